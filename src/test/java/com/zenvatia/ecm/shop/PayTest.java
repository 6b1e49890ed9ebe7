/*
 * Tests payments on orders. Pay splits one payment across several orders and departments and
 * stores card, bank and escrow rows. UPlusPayment approves or declines through the gateway client.
 * The client declines unless a test turns on its private approving flag by reflection, and the
 * flag is turned off again after every test. Orders are inserted directly, with a time-based id
 * and status 01.
 */
package com.zenvatia.ecm.shop;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.Vector;

import lgdacom.XPayClient.XPayClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** J48 payment: ecm.shop.Pay (payments on orders, card-pay admin, escrow) and ecm.shop.UPlusPayment. */
public class PayTest {

	private DBBase db;

	@Before
	public void open() throws Exception {
		db = new DBBase();
		db.open();
	}

	/** Switches the gateway stand-in to approving, or back to declining, through its own private flag. */
	static void approving(boolean approve) throws Exception {
		// approving is a static field, so the object passed to set is null.
		Field flag = XPayClient.class.getDeclaredField("approving");
		flag.setAccessible(true);
		flag.set(null, approve);
	}

	@After
	public void close() throws Exception {
		// Puts the client back to declining, so a test that fails midway cannot leave approval on
		// for the next one.
		approving(false);
		db.close();
	}

	/** An order of status 01 with one delivery holding one product; returns its id. */
	static String order(DBBase db, String prefix, String pid, int qty, int sprice) throws Exception {
		// Id built from the prefix and the clock; the order's pay is qty x sprice.
		String id = prefix + System.nanoTime() % 1000000000L;
		Statement st = db.getConnection().createStatement();
		st.executeUpdate("INSERT INTO lgecm.t_order (orderid, userid, chanid, status, paytype, pay) VALUES ('" + id + "', 'u" + id
				+ "', 'A11', '01', '02', " + qty * sprice + ")");
		st.executeUpdate("INSERT INTO lgecm.t_order_ship (orderid, shipid, status, rname) VALUES ('" + id + "', 1, '01', 'kim')");
		st.executeUpdate("INSERT INTO lgecm.t_order_item (orderid, shipid, chanid, pid, pack_pid, qty, sprice) VALUES ('" + id
				+ "', 1, 'A11', '" + pid + "', '" + pid + "', " + qty + ", " + sprice + ")");
		st.close();
		return id;
	}

	private MockHttpServletRequest payForm(String mid, String oid, String amount) {
		// The fields the payment result page receives from the gateway's form, with the order id
		// used both as LGD_OID and inside the pay key.
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/order/payres.jsp");
		req.addParameter("CST_PLATFORM", "test");
		req.addParameter("CST_MID", mid);
		req.addParameter("LGD_PAYKEY", "key" + oid);
		req.addParameter("LGD_AMOUNT", amount);
		req.addParameter("LGD_OID", oid);
		return req;
	}

	@Test
	public void j48CardPaymentOnTwoOrdersSplitByDepartmentWithFees() throws Exception {
		String o1 = order(db, "P", "AHG48001", 2, 15000);
		String o2 = order(db, "P", "ACM48001", 1, 20000);
		// MERGE keyed on cardcode keeps a single 2.5 percent fee row however often the test runs.
		db.getConnection().createStatement().executeUpdate("MERGE INTO lgecm.t_card_fee KEY (cardcode) VALUES ('48', 'card 48', 2.5)");
		Record ext = new Record();
		ext.set("cardcode", "48");
		ext.set("authcode", "A1");
		Record ext2 = ext.copy();
		ext.set("orderid", o1);
		ext2.set("orderid", o2);

		// Auto-commit is off, so the payment rows are committed together below.
		db.setAutoCommit(false);
		Pay pay = new Pay(db);
		// o1 pays 25000 of its 30000 and o2 its full 20000, as one card payment of paytype 01,
		// each order with its own card record.
		pay.initialize(new String[] {o1, o2}, new int[] {25000, 20000}, "01", "order", "", "", new Record[] {ext, ext2});
		pay.insertPay();
		db.commit();

		Vector cards = pay.getPayCardList(o1);
		assertEquals(1, cards.size());
		Record card = (Record) cards.get(0);
		// 625 is 2.5 percent of 25000, o1's part of the payment.
		assertEquals("625", card.get("cardfee"));
		Vector orders = pay.getPayOrder(card.get("paynum"));
		assertEquals(2, orders.size());
		// The index assumes the rows come sorted by order id, and takes o2's row.
		assertEquals("20000", ((Record) orders.get(o1.compareTo(o2) < 0 ? 1 : 0)).get("amt"));
		// the items are worth 50000 (HG 30000, CM 20000); the 45000 paid is split in that ratio
		Record info = (Record) new DataSet(db).getRecords("SELECT amt, hg_amt, cm_amt, tfs_amt FROM lgecm.t_payinfo WHERE paynum = '" + card.get("paynum") + "'").get(0);
		assertEquals("45000", info.get("amt"));
		assertEquals("27000", info.get("hg_amt"));
		assertEquals("18000", info.get("cm_amt"));
		assertEquals("0", info.get("tfs_amt"));
		// A card payment leaves no bank row.
		assertEquals(0, pay.getPayBankList(o1).size());

		// parts that each round up (2500.5 of 10000 HG and 10000 CM) still store the 5001 paid
		String o3 = order(db, "P", "AHG48004", 1, 10000);
		String o4 = order(db, "P", "ACM48004", 1, 10000);
		Pay half = new Pay(db);
		// Paytype 02 with empty extra records: 2500 and 2501 make 5001, whose two halves of 2500.5
		// would each round up to 2501.
		half.initialize(new String[] {o3, o4}, new int[] {2500, 2501}, "02", "order", "", "", new Record[] {new Record(), new Record()});
		half.insertPay();
		assertEquals("5001", MoneyFixture.value(db, "SELECT p.amt FROM lgecm.t_payinfo p, lgecm.t_pay_order o WHERE p.paynum = o.paynum AND o.orderid = '" + o3 + "'"));
	}

	@Test
	public void gatewayDeclinesUnlessATestApprovesAndCancelsWhatItApproved() throws Exception {
		String o = order(db, "G", "AHG48002", 1, 30000);
		// The client declines by default, so procPayment throws with the gateway's failure
		// message.
		UPlusPayment declined = new UPlusPayment(payForm("zenvatia", o, "30000"));
		try {
			declined.procPayment();
			fail("the stand-in approved a payment");
		} catch (UPlusPaymentException e) {
			assertEquals("최종결제요청이 실패하였습니다.", e.getMessage());
		}

		// the shop id is the settings' and the amount the stored order's, whatever the form says
		approving(true);
		// The form's shop id and its amount of 300 are replaced: the result carries the configured
		// shop id and the stored order's 30000.
		UPlusPayment up = new UPlusPayment(payForm("othershop", o, "300"));
		up.procPayment();
		Record res = up.getResult();
		assertEquals("0000", res.get("lgd_respcode"));
		assertEquals("zenvatia/30000", res.get("lgd_mid") + "/" + res.get("lgd_amount"));

		db.setAutoCommit(false);
		// The gateway result becomes the extra record of a paytype 11 payment, and its tid is
		// stored on the card row.
		new Pay(o, 30000, "11", "order", "", res, db).insertPay();
		db.commit();
		Record card = (Record) new Pay(db).getPayCardList(o).get(0);
		assertEquals(res.get("lgd_tid"), card.get("tid"));
		assertEquals("11", card.get("paytype"));

		// Cancels the approved transaction at the end.
		up.cancel(res.get("lgd_tid"));
	}

	@Test
	public void cardPayAdminAndEscrowSending() throws Exception {
		Pay pay = new Pay(db);
		Record form = new Record();
		String uname = "cp" + System.nanoTime();
		form.set("dept", "HG");
		form.set("chanid", "A11");
		form.set("pname", "goods");
		form.set("uname", uname);
		form.set("pay", "50000");
		form.set("cardcode", "48");
		form.set("odate", "2024-03-05");
		form.set("status", "A");
		// insertCardPay puts the new payno into the form record.
		pay.insertCardPay(form);
		String payno = form.get("payno");
		Record search = new Record();
		search.set("uname", uname);
		assertEquals(1, pay.getCardPayTotalRows(search));
		assertEquals(payno, ((Record) pay.getCardPayList(search).get(0)).get("payno"));
		// The gateway type is filled in even though the form gave none.
		assertEquals("INICIS", pay.getCardPayInfo(payno).get("pg_type"));

		Record upd = new Record();
		upd.set("payno", payno);
		upd.set("oyear", "2024");
		upd.set("omonth", "3");
		upd.set("oday", "7");
		upd.set("pay", "45000");
		// The date is rebuilt from year, month and day without zero padding, so month 3 and day 7
		// come out as -3-7.
		pay.updateCardPay(upd);
		// Cancelling sets status C; pname, absent from the update, stays as it was.
		pay.cancelCardPay(upd);
		Record info = pay.getCardPayInfo(payno);
		assertEquals("2024-3-7", info.get("odate"));
		assertEquals("45000", info.get("pay"));
		assertEquals("goods", info.get("pname"));
		assertEquals("C", info.get("status"));

		// an escrow transfer is sent once its delivery has a waybill
		String o = order(db, "E", "AHG48003", 1, 10000);
		Record ext = new Record();
		ext.set("lgd_tid", "tid" + o);
		ext.set("lgd_escrowyn", "Y");
		// Paytype 12, with escrow flag Y taken from the gateway result.
		new Pay(o, 10000, "12", "order", "", ext, db).insertPay();
		Record byOrder = new Record();
		byOrder.set("orderid", o);
		// Not sendable before the delivery has a waybill code.
		assertEquals(0, pay.getSendableEscrowList(byOrder).size());
		db.getConnection().createStatement().executeUpdate("UPDATE lgecm.t_order_ship SET shipcode = '123' WHERE orderid = '" + o + "'");
		assertEquals(1, pay.getSendableEscrowList(byOrder).size());
		// A failed send keeps the transfer in the sendable list; only a success takes it out.
		pay.updateEscrowSendFail(o, "no answer");
		assertEquals(1, pay.getSendableEscrowList(byOrder).size());
		pay.updateEscrowSendSuccess(o);
		assertEquals(0, pay.getSendableEscrowList(byOrder).size());
		// The escrow payment appears among the bank payments with its Y flag.
		assertEquals("Y", ((Record) pay.getPayBankList(o).get(0)).get("escrowyn"));
	}
}
