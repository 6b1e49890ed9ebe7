/*
 * Checks the price and point that Price resolves from the channel, the user and the product's
 * price option code, the quantity steps under code 04, and the cart item built from a Price. shown
 * makes a master product at 12000 with point 120 and shows it under a chosen code, and step adds
 * price rows in channel T29. Each test runs on a DBBase opened before it and closed after it.
 */
package com.zenvatia.ecm.product;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.util.Record;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J29 pricing: price and point by channel, user and price option code; cart item. */
public class PriceTest {
	private DBBase db;
	private DisplayProduct dp;

	@Before public void open() throws Exception { db = new DBBase(); db.open(); dp = new DisplayProduct(db); }
	@After public void close() { db.close(); }

	/** a master product at 12000 (point 120) shown in channel T29 with the given price option */
	private String shown(String kind, String priceCode) throws Exception {
		Record r = new Record();
		r.set("pkind", kind); r.set("dept_code", "50"); r.set("pname", "J29 " + priceCode);
		r.set("grp_code", "G29"); r.set("bid2", "B29"); r.set("pserial", "S29"); r.set("sprice", "12000"); r.set("point", "120");
		String pid = new Product(db).insert(r);
		// Kind P products are shown in channel PST and all others in T29; step writes only T29
		// rows.
		r.set("chanid", kind.equals("P") ? "PST" : "T29"); r.set("pid", pid); r.set("sname", "J29"); r.set("pshow", "1");
		r.set("price_code", priceCode);
		dp.insertDisplayProduct(r);
		return pid;
	}

	private void step(String pid, String code, String userid, String base, String price, String point) throws Exception {
		Record r = new Record();
		r.set("chanid", "T29"); r.set("pid", pid); r.set("price_code", code); r.set("base_value", base);
		// A null userid leaves the key unset, so the row applies to every user.
		if (userid != null) r.set("userid", userid);
		r.set("discnt_price", price); r.set("point_value", point);
		dp.insertProductPrice(r);
	}

	private Record priced(String pid, String userid) throws Exception {
		return new Price(pid, "T29", userid, db).getPriceInfo();
	}

	@Test public void priceByOptionCodeAndUser() throws Exception {
		String member = shown("A", "02");
		step(member, "02", null, "0", "9000", "90");
		// Under code 02 a guest ("") gets the basic 12000, while user u29 gets the row's 9000 and
		// 90 points.
		assertEquals("12000", priced(member, "").get("price"));   // a guest pays the basic price
		assertEquals("9000", priced(member, "u29").get("price"));
		assertEquals("90", priced(member, "u29").get("point"));

		String personal = shown("A", "03");
		// Under code 03 the row carries userid u29, so only that user gets 7000.
		step(personal, "03", "u29", "0", "7000", "0");
		assertEquals("7000", priced(personal, "u29").get("price"));
		assertEquals("12000", priced(personal, "x29").get("price"));   // no personal row: basic price
		assertEquals(7000, new Price(db).getPrice("T29", personal, "u29"));
		// Without a user, getPrice falls back to the basic price.
		assertEquals(12000, new Price(db).getPrice("T29", personal));

		String guest = shown("A", "05");
		step(guest, "05", null, "0", "10000", "0");
		assertEquals("10000", priced(guest, "").get("price"));

		String gift = shown("P", "01");
		// A kind P product in PST keeps the price 12000, but its point is 0 although the master
		// point is 120.
		Record pst = new Price(gift, "PST", "u29", db).getPriceInfo();
		assertEquals("12000", pst.get("price"));
		assertEquals("0", pst.get("point"));

		// not shown in the channel (no price option code): reported as a missing row, as for channel PST
		for (String chanid : new String[] {"T28", "PST"}) {
			try {
				// With no display row for the channel, the constructor throws
				// ArrayIndexOutOfBoundsException.
				new Price(member, chanid, "u29", db);
				fail(chanid);
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
	}

	@Test public void quantitySlidingAndCartItem() throws Exception {
		String pid = shown("A", "04");
		step(pid, "04", null, "0", "11000", "110");
		// Two steps: from 0 pieces 11000, from 10 pieces 10000; quantity 3 therefore gets 11000
		// and quantity 12 gets 10000.
		step(pid, "04", null, "10", "10000", "100");
		Price price = new Price(pid, "T29", "u29", db);
		assertEquals("04", price.getPriceCode());
		assertEquals(11000, price.getPrice("T29", pid, null, "3"));
		assertEquals(10000, price.getPrice("T29", pid, null, "12"));
		assertEquals(100, price.getPoint("T29", pid, "", 12));
		// Without a quantity the point comes from the first step, 110.
		assertEquals(110, price.getPoint("T29", pid));

		// The cart item is built for one piece, so it carries the first step's price 11000 and the
		// master's pserial.
		Record item = price.toCartItem();
		assertEquals(pid, item.get("pack_pid"));
		assertEquals("1", item.get("qty"));
		assertEquals("11000", item.get("price"));
		assertEquals("S29", item.get("pserial"));

		// the admin moves the second step to 20 pieces
		Record r = new Record();
		r.set("discnt_price", "9500"); r.set("point_value", "95"); r.set("uadminid", "adm"); r.set("base_value", "20");
		r.set("chanid", "T29"); r.set("pid", pid); r.set("price_code", "04"); r.set("old_base_value", "10");
		// old_base_value 10 finds the step to move to 20; the same Price object then reads the new
		// rows, so 12 pieces fall back to 11000 and 20 pieces get 9500.
		dp.update(r, "updateProductPriceSliding");
		assertEquals(11000, price.getPrice("T29", pid, null, "12"));
		assertEquals(9500, price.getPrice("T29", pid, null, "20"));
	}
}
