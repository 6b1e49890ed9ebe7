/*
 * Checks that Ship and Order together write an order's shipping, take the sold sets out of stock,
 * accept waybill numbers and answer monitor and ship-id queries. Each test opens a fresh DBBase
 * before it runs and closes it afterwards. shippedOrder inserts an order row and a stock row, then
 * writes one delivery of three lines through Ship.insertShipInfo. Tests then move shipment
 * statuses with Order.doStatusChange before entering waybills, because whether a waybill is
 * accepted depends on that status. Bulk entry goes through parseOrder or parseOrderECM, which
 * report each pair's outcome in a Record indexed by pair.
 */
package com.zenvatia.ecm.shop;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.sql.Statement;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J49 shipping: ecm.shop.Ship with ecm.shop.Order (write an order's shipping, waybills, monitor, ship ids). */
public class ShipTest {

	/**
	 * Shared by every helper and test in one run; Ship and Order are built on it.
	 */
	private DBBase db;
	private Statement st;

	@Before
	public void open() throws Exception {
		db = new DBBase();
		db.open();
		// Taken from db's own connection, so the fixture rows go through the same connection as
		// the calls under test.
		st = db.getConnection().createStatement();
	}

	@After
	public void close() {
		db.close();
	}

	/**
	 * shipid 1 and chanid A11 match the order row that shippedOrder inserts; pid is always the
	 * set, while pack_pid names either the set itself or one of its parts.
	 */
	private Record item(String pid, String packPid, int qty, int price) {
		Record r = new Record();
		r.set("shipid", 1);
		r.set("chanid", "A11");
		r.set("pid", pid);
		r.set("pack_pid", packPid);
		r.set("qty", qty);
		r.set("price", price);
		r.set("point", 0);
		return r;
	}

	private String scalar(String sql) throws Exception {
		// get(0) throws when the query returns no rows.
		Record row = (Record) new DataSet(db).getRecords(sql).get(0);
		// Returns the value under the first key the Record enumerates, so this is meant only for
		// one-column queries.
		return row.get((String) row.keys().nextElement());
	}

	/** A paid order with one delivery of a set (AHG49xxx) and its two parts, written through Ship. */
	private String shippedOrder(String status) throws Exception {
		// Ids stay distinct within a run: a nanoTime of 12345678901234 gives 678901234 and the id
		// "9678901234"; there is no zero padding, so lengths can vary.
		String id = "9" + System.nanoTime() % 1000000000L;
		st.executeUpdate("INSERT INTO lgecm.t_order (orderid, userid, uname, chanid, status, pay) VALUES ('" + id + "', 'u49', 'buyer " + id
				+ "', 'A11', '02', 30000)");
		Record info = new Record();
		info.set("shipid", 1);
		info.set("rname", "receiver");
		info.set("raddr1", "Seoul");
		Vector items = new Vector();
		// The first line is the set itself (pack_pid equals pid, qty 2); the next two are its
		// parts.
		items.add(item("AHG49" + id, "AHG49" + id, 2, 15000));
		items.add(item("AHG49" + id, "AHG49P1", 2, 9000));
		items.add(item("AHG49" + id, "AHG49P2", 4, 3000));
		// Stock is seeded for the set's pid only, with 10 units.
		st.executeUpdate("INSERT INTO lgecm.t_stock (pid, qty) VALUES ('AHG49" + id + "', 10)");
		new Ship(info, items).insertShipInfo(id, status, db);
		return id;
	}

	@Test
	public void j49WriteShippingLowerStockEnterWaybillsAndMonitor() throws Exception {
		String a = shippedOrder("02");
		String b = shippedOrder("02");
		// 10 - 2 = 8: the set line's qty is taken from the set's stock row.
		assertEquals("8", scalar("SELECT qty FROM lgecm.t_stock WHERE pid = 'AHG49" + a + "'"));
		Ship ship = new Ship(db);
		assertEquals(1, ship.getShiPid(a));
		assertEquals("receiver", ship.getShipInfo(a, 1).get("rname"));
		assertEquals(3, ship.getShipItems(a, 1).size());
		// Two of the three lines come back when the package list is asked for by the set's pid.
		assertEquals(2, ship.getPackageList(a, 1, "AHG49" + a).size());

		Order order = new Order(db);
		// Shipment statuses are set first because they decide which waybills the bulk entry
		// accepts and whether a status moves.
		order.doStatusChange(a, 1, "21", "admin49");
		order.doStatusChange(b, 1, "13", "admin49");
		// one waybill entered from the form, then both in bulk: a (status 21) moves to 22
		Record one = new Record();
		one.set("orderid", a);
		one.set("shipid", 1);
		one.set("shipcode", "5550001");
		ship.ChangeShipCode(one);
		// Input is whitespace-separated pairs of "orderid-shipid" and waybill; cnt counts the
		// pairs and shipidN holds each pair's shipid.
		Record res = ship.parseOrder(a + "-1 5550002 " + b + "-1 5550003", "admin49", db);
		assertEquals("2", res.get("cnt"));
		assertEquals("1", res.get("shipid0"));
		assertEquals("1", res.get("shipid1"));
		// The shipment's status moves to 22 while the order's own status stays "02".
		assertEquals("22", ((Record) order.getOrderList(one).get(0)).get("status"));
		assertEquals("02", order.getStatus(a));

		Record search = new Record();
		search.set("orderid", b);
		assertEquals(1, ship.getTotalShipMonitor(search));
		Record row = (Record) ship.getShipMonitor(search).get(0);
		assertEquals("5550003", row.get("shipcode"));
		// b keeps status 13 even though its waybill was stored.
		assertEquals("13", row.get("status"));
		search.set("orderid", a);
		// The bulk waybill replaced the one entered from the form.
		assertEquals("5550002", ((Record) ship.shipCodeList(search).get(0)).get("shipcode"));
	}

	@Test
	public void bulkWaybillsReportEachPairsMistakes() throws Exception {
		String a = shippedOrder("01");
		String b = shippedOrder("01");
		// b moves to 15, while a keeps the "01" it was written with.
		new Order(db).doStatusChange(b, 1, "15", "admin49");
		Ship ship = new Ship(db);
		// no dash, waybill not a number, unshippable status, unknown order, last pair without its waybill
		Record res = ship.parseOrder(a + " 1 " + b + "-1 12x " + a + "-1 777 " + "1-1 778 " + b + "-1", "admin49", db);
		// All five pairs are counted, failures included; orderidN holds the message for pair N.
		assertEquals("5", res.get("cnt"));
		assertEquals(a + " : - 를 넣어서 입력하세요.", res.get("orderid0"));
		assertEquals(b + " : 숫자로 입력하세요.", res.get("orderid1"));
		assertEquals(a + " : 배송가능 상태가 아닙니다.", res.get("orderid2"));
		assertEquals("1 : 주문리스트가 존재하지 않습니다.", res.get("orderid3"));
		assertEquals(b + " : 운송장 번호를 입력하세요.", res.get("orderid4"));
		for (int i = 0; i < 5; i++) assertEquals("-1", res.get("shipid" + i));
		// No failing pair wrote a waybill, so b's shipcode is still NULL.
		assertEquals("1", scalar("SELECT COUNT(*) FROM lgecm.t_order_ship WHERE shipcode IS NULL AND orderid = '" + b + "'"));
	}

	@Test
	public void bulkWaybillsEachInItsOwnTransaction() throws Exception {
		String a = shippedOrder("01");
		String b = shippedOrder("01");
		Order order = new Order(db);
		order.doStatusChange(a, 1, "21", "admin49");
		order.doStatusChange(b, 1, "21", "admin49");
		// This variant builds its own Ship with no DBBase; "b-x" fails because the shipid after
		// the dash is not a number.
		Record res = new Ship().parseOrderECM(a + "-1 6660001 " + b + "-x 6660002", "admin49", "3000");
		assertEquals("1", res.get("shipid0"));
		assertEquals("-1", res.get("shipid1"));
		// The first pair was kept even though the second one failed.
		assertEquals("22 6660001", scalar("SELECT status || ' ' || shipcode FROM lgecm.t_order_ship WHERE orderid = '" + a + "'"));
		// A result of only "21" shows that b's shipcode stayed empty.
		assertEquals("21", scalar("SELECT status || shipcode FROM lgecm.t_order_ship WHERE orderid = '" + b + "'"));
	}

	@Test
	public void shipIdsByBrandAndByPlant() throws Exception {
		// n keeps pid and pserial distinct between runs.
		String n = String.valueOf(System.nanoTime() % 1000000000L);
		st.executeUpdate("INSERT INTO lgecm.product (pid, pserial, plant) VALUES ('AOR4901" + n + "', 'S1" + n + "', '3400')");
		st.executeUpdate("INSERT INTO lgecm.product (pid, pserial, plant) VALUES ('AOR4902" + n + "', 'S2" + n + "', '3000')");
		Ship ship = new Ship(db);
		// The same pid gives 14 or 1 depending on the second argument.
		assertEquals(14, ship.getShipId("AOR4901" + n, "A521010"));
		assertEquals(1, ship.getShipId("AOR4901" + n, "B000000"));
		// By pid alone, the product with plant 3400 gives 4 and the one with plant 3000 gives 1.
		assertEquals(4, ship.getShipIdByPid("AOR4901" + n));
		assertEquals(1, ship.getShipIdByPid("AOR4902" + n));
	}
}
