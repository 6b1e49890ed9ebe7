/*
 * Seeds display products once and checks the front product queries per site. products() creates
 * five products with prices, a user discount, ranks, a relation, categories, a hit entry, a shared
 * type with colour, an image and a text. Each test opens a site container and reads them through
 * Product. The E04 products serve the shop front checks, and the two E07 products serve the
 * cross-channel lists and the type-based comparison. All tests depend on p1, p2, z1 and z2 being
 * set before any of them runs.
 */
package com.zenvatia.effi.product;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.product.DisplayProduct;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J32 display product front: effi Product lists, info, relations, family, main and category lists, colours, images, texts. */
public class ProductFrontTest {
	/**
	 * Generated pids of the seeded products, set by products() and read by the tests.
	 */
	private static String p1, p2, z1, z2;

	/**
	 * Takes key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Record rec(String... kv) {
		Record r = new Record();
		for (int i = 0; i < kv.length; i += 2) r.set(kv[i], kv[i + 1]);
		return r;
	}

	private static String shown(DBBase db, String chanid, String name, String price, String priceCode, String pshow) throws Exception {
		Record r = rec("pkind", "A", "dept_code", "10", "pname", name, "grp_code", "G32", "bid1", "B32", "bid2", "B32", "sprice", price);
		// insert returns the new pid, which the same Record then carries into the display row for
		// chanid; pshow 0 keeps a product off the lists.
		String pid = new com.zenvatia.ecm.product.Product(db).insert(r);
		r.set("chanid", chanid); r.set("pid", pid); r.set("sname", name); r.set("pshow", pshow); r.set("price_code", priceCode);
		new DisplayProduct(db).insertDisplayProduct(r);
		return pid;
	}

	@BeforeClass public static void products() throws Exception {
		DBBase db = new DBBase();
		db.open();
		DisplayProduct dp = new DisplayProduct(db);
		p1 = shown(db, "E04", "J32 cleanser", "30000", "01", "1");
		p2 = shown(db, "E04", "J32 balm", "45000", "03", "1");
		shown(db, "E04", "J32 hidden", "10000", "01", "0");
		z1 = shown(db, "E07", "J32 zt one", "20000", "01", "1");
		z2 = shown(db, "E07", "J32 zt two", "25000", "01", "1");
		// Only user u32 gets p2 for 40000 under price code 03; without a user the relation list
		// shows the base 45000.
		dp.insertProductPrice(rec("chanid", "E04", "pid", p2, "price_code", "03", "userid", "u32", "discnt_price", "40000"));
		// The lower rank sorts first, so p2 (rank 1) comes before p1 (rank 2) in the default list.
		dp.insertProductSort_C(rec("chanid", "E04", "pid", p1, "c_rank", "2"));
		dp.insertProductSort_C(rec("chanid", "E04", "pid", p2, "c_rank", "1"));
		dp.insertProductRelation(rec("chanid", "E04", "pid", p1, "r_chanid", "E04", "r_pid", p2));
		dp.insertProductCategory(rec("chanid", "E04", "pid", p1, "cid1", "32"));
		dp.insertProductCategory(rec("chanid", "E04", "pid", p1, "cid1", "33"));   // listed once all the same
		dp.insertProductCategory(rec("chanid", "E07", "pid", z1, "cid1", "32"));
		dp.insertProductCategory(rec("chanid", "E07", "pid", z1, "cid1", "33"));
		// MERGE with KEY updates the name when the row already exists, so the setup can run again
		// without a key clash.
		db.getConnection().createStatement().execute("MERGE INTO category1 (chanid, cid1, name, pshow) KEY (chanid, cid1) "
				+ "VALUES ('E04', '32', 'cleansing', '1')");
		Record hit = rec("pid", p1, "sp_code", "01", "pshow", "1", "rank", "1");
		hit.put("chanid", new String[] {"E04"});
		dp.displayTypeInsert(hit);
		// The comma-joined chanid and pid lists give z1 and z2 the same type ids and colour, which
		// the relation fallback and getColors rely on.
		dp.insertProductTypeDetail(rec("chanid", "E07,E07", "pid", z1 + "," + z2, "tid1", "9032", "tid2", "9033", "color", "green"));
		dp.insertProductImg(rec("chanid", "E04", "pid", p1, "seq", "1", "img_gbn", "D", "file_name", "p1.jpg", "pshow", "1"));
		dp.insertText(rec("chanid", "E04", "pid", p1, "name", "howto", "contents", "foam and rinse"));
		db.close();
	}

	private static DBContainer site(int id) throws Exception {
		DBContainer dbc = new DBContainer(id);
		dbc.open();
		return dbc;
	}

	private static String pids(Vector rows) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) sb.append(i > 0 ? "," : "").append(((Record) rows.get(i)).get("pid"));
		return sb.toString();
	}

	@Test public void frontListsOfAShop() throws Exception {
		DBContainer dbc = site(DBContainer.OHUI);
		try {
			Product product = new Product(dbc);
			Hashtable search = rec("chanid", "E04", "bid1", "B32");
			// The ranks order the list p2, p1, and the pshow 0 product is not listed.
			assertEquals(p2 + "," + p1, pids(product.getList(search)));   // by rank, hidden left out
			assertEquals(2, product.getListCount(search));
			search.put("list_sort", "1");
			// Sorted by price: 30000 comes before 45000.
			assertEquals(p1 + "," + p2, pids(product.getList(search)));   // by price
			search.put("price", "2");
			assertEquals(p1, pids(product.getList(search)));              // up to 30000
			assertEquals(1, product.getListCount(search));

			Hashtable info = product.getInfo("E04", p1);
			assertEquals("J32 cleanser", info.get("sname"));
			assertEquals("B32", info.get("bid1"));
			// An empty pid gives null rather than an empty table.
			assertNull(product.getInfo("E04", ""));

			assertEquals(1, product.getRelationListCount("E04", p1));
			assertEquals("45000", ((Record) product.getRelationList("E04", p1).get(0)).get("price"));
			assertEquals("40000", ((Record) product.getRelationList("E04", p1, "u32").get(0)).get("price"));
			assertEquals(1, product.getFamilyListCount("E04", p1));
			// Only p2 is in p1's family; the hidden product, made with the same group code, is not
			// listed.
			assertEquals(p2, pids(product.getFamilyList("E04", p1)));

			assertEquals(1, product.getMainHitProductsCount("E04"));
			assertEquals(p1, pids(product.getMainHitProducts("E04")));
			assertEquals(0, product.getMainNewProductsCount("E04"));
			assertEquals("cleansing", ((Record) product.getCategoriesOf("E04", p1).get(0)).get("cid1_name"));
			assertEquals("p1.jpg", ((Record) product.getEtcImages("E04", p1, "D", null).get(0)).get("file_name"));
			// An image kind with no rows gives an empty list.
			assertEquals(0, product.getEtcImages("E04", p1, "X", null).size());
			assertEquals("foam and rinse", product.getText("E04", p1, "howto"));
		} finally {
			dbc.close();
		}
	}

	@Test public void zenvaTiaSitesListAndCountTheSameE07Products() throws Exception {
		// Both sites search without a chanid, and each finds the two E07 products.
		for (int id : new int[] {DBContainer.LSUMER, DBContainer.ZENVATIA}) {
			DBContainer dbc = site(id);
			try {
				Product product = new Product(dbc);
				Hashtable search = rec("bid1", "B32");
				String list = pids(product.getList(search));   // newest first
				// z1 and z2 are made in one setup run, so either order passes.
				assertTrue(list, list.equals(z1 + "," + z2) || list.equals(z2 + "," + z1));
				assertEquals(2, product.getListCount(search));
			} finally {
				dbc.close();
			}
		}
	}

	@Test public void zenvaTiaComparesProductsOfTheSameTypeWhenRelationsAreFew() throws Exception {
		DBContainer dbc = site(DBContainer.ZENVATIA);
		try {
			Product product = new Product(dbc);
			// z1 has no relations of its own, so the list brings the other product of its type.
			assertEquals(z2, pids(product.getRelationList("E07", z1)));
			assertEquals(1, product.getRelationListCount("E07", z1));
			// getColors returns one colour row per product of the type, and both are green.
			assertEquals("green,green", ((Record) product.getColors("E07", z1).get(0)).get("color") + ","
					+ ((Record) product.getColors("E07", z1).get(1)).get("color"));
		} finally {
			dbc.close();
		}
	}
}
