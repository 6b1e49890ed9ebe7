/*
 * Checks the Product master against a database opened before each test and closed after it. The
 * first test inserts two products and follows one pid through lookup, update, paged listing, a
 * package, a present and delete. The second inserts group and brand codes twice to show they are
 * created only once, and the last expects a lookup of an absent pid to throw.
 */
package com.zenvatia.ecm.product;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J28 product master: new pid, group/brand codes, update, lists, packages, presents, delete. */
public class ProductTest {
	private DBBase db;

	@Before public void open() throws Exception { db = new DBBase(); db.open(); }
	@After public void close() { db.close(); }

	/**
	 * Every product from item shares group G28 and brand B2801, so list searches on G28 and "J28"
	 * find both.
	 */
	private Record item(String name) {
		Record r = new Record();
		r.set("pkind", "A"); r.set("dept_code", "10"); r.set("pname", name);
		r.set("grp_code", "G28"); r.set("grp_name", "group 28");
		r.set("bid1", "B28"); r.set("bid2", "B2801"); r.set("bid2_name", "brand 28-01");
		r.set("pserial", "S-" + name); r.set("sprice", "12000"); r.set("point", "120");
		return r;
	}

	@Test public void productMasterWithPackageAndPresent() throws Exception {
		Product product = new Product(db);
		String pid = product.insert(item("J28 cream"));
		String next = product.insert(item("J28 lotion"));
		// kind + HG for department 10 + a running number of the prefix
		assertTrue(pid, pid.matches("AHG\\d{6}"));
		// Two inserts in a row get consecutive running numbers, for example AHG000041 then
		// AHG000042.
		assertEquals(Integer.parseInt(pid.substring(3)) + 1, Integer.parseInt(next.substring(3)));

		Record search = new Record();
		search.set("pid", pid);
		Record info = product.getInfo(search);
		assertEquals("J28 cream", info.get("pname"));
		assertEquals("group 28", info.get("grp_name"));
		assertEquals("brand 28-01", info.get("bid2_name"));

		Record upd = new Record();
		upd.set("pid", pid); upd.set("sprice", "15000"); upd.set("uadminid", "adm");
		// Only sprice is sent, and the read-back shows pname unchanged.
		product.update(upd);
		info = product.getInfo(search);
		assertEquals("15000", info.get("sprice"));
		assertEquals("J28 cream", info.get("pname"));

		Record list = new Record();
		list.set("grp_code", "G28"); list.set("pname", "J28");
		assertEquals(2, product.getTotalRows(list));
		list.set("page", "2");
		// With page size 1, page 2 is the second row, and that row is the first product inserted,
		// pid.
		product.setPageSize(1);
		Vector page2 = product.getList(list);
		assertEquals(1, page2.size());
		assertEquals(pid, ((Record) page2.get(0)).get("pid"));

		// a set made of the two products, and a present on it
		Record pack = new Record();
		// The package CHG28SET holds two of next; the list reports that item as pid together with
		// its pserial from the master.
		pack.set("pid", "CHG28SET"); pack.set("pack_pid", next); pack.set("qty", "2"); pack.set("sprice", "8000");
		product.insertPackage(pack);
		Vector packs = product.getPackageList("CHG28SET");
		assertEquals(1, packs.size());
		assertEquals(next, ((Record) packs.get(0)).get("pid"));
		assertEquals("S-J28 lotion", ((Record) packs.get(0)).get("pserial"));
		assertEquals("2", product.getPackageItem("CHG28SET", next).get("qty"));
		// An item not in the package gives an empty Record rather than null.
		assertTrue(product.getPackageItem("CHG28SET", pid).isEmpty());

		Record present = new Record();
		present.set("chanid", "T28"); present.set("pid", pid); present.set("present_pid", "PHG28GIFT"); present.set("qty", "3");
		product.insertPresent(present);
		assertEquals(1, product.getPresents("T28", pid).size());
		assertEquals("3", product.getPresentItem("T28", pid, "PHG28GIFT").get("qty"));
		Record ps = new Record();
		ps.set("chanid", "T28");
		// The present total counts rows by channel, here the one present of T28.
		assertEquals(1, product.getPresentTotalRows(ps));

		product.deletePackage("CHG28SET");
		assertEquals(0, product.getPackageList("CHG28SET").size());
		product.delete(search);
		// After delete, getProName returns null for the pid.
		assertNull(product.getProName(search));
	}

	@Test public void groupAndBrandCodesAreMadeOnce() throws Exception {
		Product product = new Product(db);
		Record r = item("J28 once");
		r.set("grp_code", "G28B"); r.set("bid2", "B28B");
		product.insertNewGroupCode(r);
		// The second call with the same codes adds no row, as the count of "1" below shows.
		product.insertNewGroupCode(r);
		product.insertNewBrandCode(r);
		product.insertNewBrandCode(r);
		Record s = new Record();
		s.set("grp_code", "G28B");
		// Statement key "insertNewGroupCode.1" counts the rows of group G28B.
		assertEquals("1", product.resultScalar("insertNewGroupCode.1", s));
		// the caller's name is left alone
		assertEquals("J28 once", r.get("pname"));
		assertFalse(r.containsKey("name"));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void infoOfAMissingProductThrows() throws Exception {
		Record s = new Record();
		s.set("pid", "AHG28NONE");
		// No row matches, so getInfo throws ArrayIndexOutOfBoundsException.
		new Product(db).getInfo(s);
	}
}
