/*
 * Drives the shopping cart against the database. Each test inserts its own products, packages,
 * gifts and events, using ids made unique by a time-based suffix. It then builds a Cart on a mock
 * session and checks lines, prices, fees and what gets saved. The main test follows one cart from
 * filling, through a posted form, split deliveries, reload by the session's cart id, an order and
 * a cart rebuilt from that order, to a save that fails. Each later step relies on the state the
 * earlier ones left.
 */
package com.zenvatia.ecm.shop;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.util.Record;

import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** J47 cart: ecm.shop.Cart as the cart and order pages call it (products priced through ecm.product.Price). */
public class CartTest {

	private DBBase db;
	private Statement st;
	/**
	 * Numeric suffix from the clock, taken per test, so inserted product, event and order ids do
	 * not collide with rows from earlier runs.
	 */
	private String n;

	@Before
	public void open() throws Exception {
		db = new DBBase();
		db.open();
		st = db.getConnection().createStatement();
		n = String.valueOf(System.nanoTime() % 1000000000L);
	}

	@After
	public void close() {
		db.close();
	}

	/** A product shown on a channel at its master price. */
	private String product(String chanid, String pid, int sprice, String bid2) throws Exception {
		// Point is the price divided by 100 in integer arithmetic, so 4000 gives 40 and 1500 gives
		// 15.
		st.executeUpdate("INSERT INTO lgecm.product (pid, pname, pserial, bid2, sprice, point) VALUES ('" + pid + "', 'name " + pid
				+ "', 'S" + pid + "', '" + bid2 + "', " + sprice + ", " + sprice / 100 + ")");
		// The display row ties the product to the channel passed in; the main test's present is
		// shown on A12, not A11.
		st.executeUpdate("INSERT INTO lgecm.display_product (chanid, pid, sname) VALUES ('" + chanid + "', '" + pid + "', 'shown " + pid + "')");
		return pid;
	}

	private Record line(Cart cart, String pid, String packPid) {
		// Looks the line up on channel A11 by product and package id; a product's own line has its
		// product id as package id too.
		return cart.getItem(cart.getIndex("A11", pid, packPid));
	}

	/** What the cart page posts back: every line, with one quantity changed. */
	private Record form(Cart cart, String pid, int qty) {
		String[] keys = {"chanid", "shipid", "pid", "pack_pid", "qty", "price", "point", "pserial"};
		Record form = new Record();
		for (int k = 0; k < keys.length; k++) {
			String[] values = new String[cart.size()];
			// One array per key, with one entry per cart line in index order, so all arrays stay
			// aligned like the posted form's columns.
			for (int i = 0; i < cart.size(); i++) {
				Record item = cart.getItem(i);
				// Only the product's own line, where pid equals pack_pid, gets the new quantity;
				// its part, present and gift lines keep theirs.
				values[i] = keys[k].equals("qty") && item.get("pid").equals(pid) && item.get("pack_pid").equals(pid)
						? String.valueOf(qty) : item.get(keys[k]);
			}
			form.set("cart_" + keys[k], values);
		}
		return form;
	}

	@Test
	public void j47FillChangeSplitSaveAndReloadWithTotalsAndFees() throws Exception {
		String a1 = product("A11", "AOR" + n + "1", 4000, "B01");
		String a2 = product("A11", "AOR" + n + "2", 1500, "B01");
		String set = product("A11", "COR" + n, 6000, "B01");
		String part1 = product("A11", "AOR" + n + "P1", 5000, "B01");
		String part2 = product("A11", "AOR" + n + "P2", 1000, "B01");
		String a5 = product("A11", "AOR" + n + "5", 2500, "B01");
		String gift = product("A11", "AOR" + n + "G", 3000, "B01");
		String present = product("A12", "P" + n, 0, "B01");
		st.executeUpdate("INSERT INTO lgecm.product_package (pid, pack_pid, qty, sprice) VALUES ('" + set + "', '" + part1 + "', 1, 5000)");
		st.executeUpdate("INSERT INTO lgecm.product_package (pid, pack_pid, qty, sprice) VALUES ('" + set + "', '" + part2 + "', 2, 1000)");
		st.executeUpdate("INSERT INTO lgecm.present (present_pid, name) VALUES ('" + present + "', 'pouch')");
		st.executeUpdate("INSERT INTO lgecm.product_present (chanid, pid, present_pid, qty) VALUES ('A11', '" + a5 + "', '" + present + "', 1)");
		// a purchase event gives one gift per a1 bought on orders of 20000 or more
		long eventid = 4700000000L + System.nanoTime() % 100000000L;
		// The event starts and ends today, so it is active while the test runs.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		st.executeUpdate("INSERT INTO lgecm.t_event_master (eventid, event_type, sdate, edate) VALUES (" + eventid + ", '05', '" + today + "', '" + today + "')");
		st.executeUpdate("INSERT INTO lgecm.t_event_product (eventid, pid, chanid) VALUES (" + eventid + ", '" + a1 + "', 'A11')");
		st.executeUpdate("INSERT INTO lgecm.t_event_present (eventid, pid, ord_amt, qty) VALUES (" + eventid + ", '" + gift + "', 20000, 1)");

		MockHttpSession session = new MockHttpSession();
		Cart cart = new Cart(session, db);
		cart.addItem("A11", a1, 2);
		cart.addItem("A11", a2, 2);
		cart.addItem("A11", set, 2);
		cart.addItem("A11", a5, 2);
		assertEquals(7, cart.size());
		// the set's 6000 is shared by its parts as their list prices (5000 and 2 x 1000) stand
		assertEquals("4286", line(cart, set, part1).get("price"));
		// Two of part 2 per set times two sets.
		assertEquals("4", line(cart, set, part2).get("qty"));
		// The present follows its product's quantity, one per a5 bought, and its line takes the
		// present product's serial.
		assertEquals("2", line(cart, a5, present).get("qty"));
		assertEquals("S" + present, line(cart, a5, present).get("pserial"));
		// Only the products' own lines add up; the present, priced 0, adds nothing.
		assertEquals(8000 + 3000 + 12000 + 5000, cart.getTotalPrice());
		// 8 is the four added quantities of 2, so part and present lines are not counted.
		assertEquals(8, cart.getTotalQty());
		// No cart id is in the session yet; it appears only after the form update below.
		assertNull(session.getAttribute("cartid"));

		// a price or point changed in the form is not taken: the cart keeps its own
		Record changed = form(cart, a2, 4);
		// Tampered price and point on a2's line; the arrays follow cart order, so getIndex finds
		// the matching entry.
		changed.getValues("cart_price")[cart.getIndex("A11", a2, a2)] = "1";
		changed.getValues("cart_point")[cart.getIndex("A11", a2, a2)] = "9999";
		cart.updateFromRequest(changed, Cart.UPT_REQ_EVENT_PRESENT);
		// 28000 plus two more a2 at 1500 is 31000; the posted price of 1 is ignored.
		assertEquals(31000, cart.getTotalPrice());
		assertEquals("1500/15", line(cart, a2, a2).get("price") + "/" + line(cart, a2, a2).get("point"));
		// At 31000 the order clears the event's 20000 floor, so a1's two units bring two gifts, on
		// a new line under a1.
		assertEquals("2", line(cart, a1, gift).get("qty"));
		assertEquals("857", line(cart, set, part2).get("price"));
		// The update saved the cart and put its id in the session.
		assertEquals(cart.getCartId(), session.getAttribute("cartid"));
		// the gift is no part of a1's set: its line is described from the product master instead
		assertEquals("name " + gift, cart.getExtraInfo(cart.getIndex("A11", a1, gift)).get("pname"));

		// to two addresses, half each: 4000 + 6000 + 6000 + 2500 = 15500 a delivery, 2000 fee each
		cart.divideShips(new int[] {1, 1});
		assertEquals(16, cart.size());
		assertEquals(8, cart.getShipItems(2).size());
		assertEquals("2", line(cart, a2, a2).get("qty"));
		assertEquals(31000, cart.getTotalPrice());
		// Each delivery holds 4000 + 3000 + 6000 + 2500 = 15500 and pays 2000.
		assertEquals(4000, cart.getTotalSendCost());
		assertEquals(35000, cart.getCartPay());

		MockHttpSession next = new MockHttpSession();
		next.setAttribute("cartid", session.getAttribute("cartid"));
		// A fresh session carrying only the cart id reloads the saved cart, both deliveries
		// included.
		Cart again = new Cart(next, db);
		assertEquals(16, again.size());
		assertEquals(31000, again.getTotalPrice());
		assertEquals(2, again.getShipIDList(again.getCartId()).size());

		// delivery 1 ordered, then a cart made again from the order
		String orderid = "47" + n;
		// 17500 is delivery 1's 15500 plus its 2000 fee.
		st.executeUpdate("INSERT INTO lgecm.t_order (orderid, chanid, status, pay) VALUES ('" + orderid + "', 'A11', '01', 17500)");
		Record to = new Record();
		to.set("shipid", 1);
		to.set("rname", "receiver");
		// Writes delivery 1's lines under the order as its first shipment.
		new Ship(to, again.getShipItems(1)).insertShipInfo(orderid, "01", db);
		Cart reorder = new Cart(new MockHttpSession(), Cart.INIT_EMPTY, db);
		// Rebuilt from the order, the cart holds delivery 1's eight lines at 15500 and gets a cart
		// id of its own.
		reorder.updateFromOrderItems(orderid);
		assertEquals(8, reorder.size());
		assertEquals(15500, reorder.getTotalPrice());
		assertTrue(reorder.isValid());
		assertFalse(reorder.getCartId().equals(cart.getCartId()));
		// The part line is described from the order's data, the present line from the present
		// table's name.
		assertEquals("name " + part1, reorder.getExtraInfo(reorder.getIndex("A11", set, part1), orderid).get("pname"));
		assertEquals("pouch", reorder.getExtraInfo(reorder.getIndex("A11", a5, present)).get("pname"));

		// a quantity the cart table cannot hold fails the save, and the saved cart stays as it was
		reorder.addItem("A11", a1, 100000000);
		try {
			reorder.applyToDB();
			fail("a cart the table cannot hold was taken as saved");
		} catch (Exception e) {
			// Reloading by the same session shows the eight lines last saved, so the failed save
			// changed none of them.
			assertEquals(8, new Cart(reorder.getSession(), db).size());
		}
	}

	@Test
	public void deliveryFeesPerDeliveryAndFreeShippingRules() throws Exception {
		Cart cart = new Cart(new MockHttpSession(), db);
		// The last argument puts each product in its own delivery, 1 to 3.
		cart.addItem("A11", product("A11", "AOR" + n + "09", 9000, "B01"), 1, "", 1);
		cart.addItem("A11", product("A11", "AOR" + n + "15", 15000, "B01"), 1, "", 2);
		cart.addItem("A11", product("A11", "AOR" + n + "25", 25000, "B01"), 1, "", 3);
		cart.applyToDB();
		// Fees are worked out per delivery: 9000 pays 3000, 15000 pays 2000 and 25000 ships free.
		assertEquals(3000 + 2000 + 0, cart.getTotalSendCost());
		// products of brand 1027... ship free
		cart.addItem("A11", product("A11", "AOR" + n + "F", 1000, "1027001"), 1, "", 1);
		cart.applyToDB();
		assertEquals(0, cart.getTotalSendCost());

		// the HG mall: free while the day's HG mall orders are at most 1000, then 2500 under 20000 a delivery
		Cart hg = new Cart(new MockHttpSession(), db);
		hg.addItem("A59", product("A59", "AOR" + n + "H1", 15000, "B01"), 1, "", 1);
		hg.addItem("A59", product("A59", "AOR" + n + "H2", 25000, "B01"), 1, "", 2);
		hg.applyToDB();
		// Inserts 1000 A59 orders in one statement from SYSTEM_RANGE, bringing the day's count up
		// to the free limit.
		st.executeUpdate("INSERT INTO lgecm.t_order (orderid, chanid, status) SELECT 'HG" + n + "-' || X, 'A59', '01' FROM SYSTEM_RANGE(1, 1000)");
		try {
			assertEquals(0, hg.getTotalSendCost());
			st.executeUpdate("INSERT INTO lgecm.t_order (orderid, chanid, status) VALUES ('HG" + n + "-0', 'A59', '01')");
			// One more order passes the limit: the 15000 delivery pays 2500 and the 25000 one
			// stays free.
			assertEquals(2500, hg.getTotalSendCost());
		} finally {
			// Removes the inserted orders even when an assertion fails, since they would count
			// toward the day's total on later runs.
			st.executeUpdate("DELETE FROM lgecm.t_order WHERE orderid LIKE 'HG" + n + "-%'");
		}
	}

	@Test
	public void deletingASetOrOnePartOfIt() throws Exception {
		String set = product("A11", "COR" + n + "D", 6000, "B01");
		String part1 = product("A11", "AOR" + n + "D1", 5000, "B01");
		String part2 = product("A11", "AOR" + n + "D2", 1000, "B01");
		st.executeUpdate("INSERT INTO lgecm.product_package (pid, pack_pid, qty, sprice) VALUES ('" + set + "', '" + part1 + "', 1, 5000)");
		st.executeUpdate("INSERT INTO lgecm.product_package (pid, pack_pid, qty, sprice) VALUES ('" + set + "', '" + part2 + "', 1, 1000)");
		Cart cart = new Cart(new MockHttpSession(), db);
		cart.addItem("A11", set, 1);
		// Dropping part 2 leaves the set with part 1 only, and the set's line is then priced at
		// part 1's 5000.
		cart.deleteItemWithPrice("A11", set, part2);
		assertEquals(2, cart.size());
		assertEquals("5000", line(cart, set, set).get("price"));
		// Deleting by the set id alone removes every line left under it.
		cart.deleteItem("A11", set);
		assertTrue(cart.isEmpty());
	}
}
