/*
 * Runs the clearing of unpaid orders through ExactCal, which also serves as the database
 * connection the fixture writes with. Orders are inserted and then chosen into a mock session, as
 * the clearing page would do. They are paid by bank transfer, card or gateway card, and checked
 * through order status, payment rows, the monthly calendar, the card report and the log. A second
 * test feeds the clearing bad input and checks that it refuses, or writes nothing for the failing
 * part.
 */
package com.zenvatia.ecm.shop;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** J51 settlement and unpaid orders: ecm.shop.ExactCal as the settlement pages call it. */
public class ExactCalTest {

	private ExactCal cal;

	@Before
	public void open() throws Exception {
		cal = new ExactCal();
		cal.open();
	}

	@After
	public void close() {
		cal.close();
	}

	/** The session of the clearing page: the orders chosen from the unpaid list. */
	private MockHttpSession selected(String... orderids) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The clearing calls read the chosen orders from this session attribute; a session without
		// it is refused.
		session.setAttribute("slt_list", cal.getCreditOrderList(orderids));
		return session;
	}

	private static Record record(String... pairs) {
		Record r = new Record();
		// Arguments are read as key then value, so the count must be even.
		for (int i = 0; i < pairs.length; i += 2) r.set(pairs[i], pairs[i + 1]);
		return r;
	}

	private static Record day(Vector rows, String dd) {
		// Picks the calendar row of day dd, or an empty record when the month has none for it.
		for (Object row : rows) if (((Record) row).get("dd").equals(dd)) return (Record) row;
		return new Record();
	}

	@Test
	public void j51ClearsUnpaidOrdersByBankAndCardAndTheReportsShowThem() throws Exception {
		String yyyymm = new SimpleDateFormat("yyyyMM").format(new Date()), dd = new SimpleDateFormat("dd").format(new Date());
		Record month = record("year", yyyymm.substring(0, 4), "month", yyyymm.substring(4));
		// Today's totals before any payment, so later checks compare differences and other
		// payments of the day do not matter.
		Record before = day(cal.getPayCalendar(month.copy()), dd);
		String u1 = MoneyFixture.order(cal, "MNU", "MN5", "05", "kim", "PHG60", 30000);
		String u2 = MoneyFixture.order(cal, "MNU", "MN5", "05", "kim", "PCM60", 25000);
		String u3 = MoneyFixture.order(cal, "MNU", "MN5", "05", "kim", "PHG61", 20000);
		Order order = new Order(cal);

		// by bank: 50000 pays the first order in full and the second in part
		assertTrue(cal.uncollectedBankPay(record("amt", "50000", "bankcode", "05", "iname", "kim", "rmk", "late", "adminid", "adm51"),
				selected(u1, u2)));
		// Orders are paid in order id order. The 50000 settles u1's 30000 and puts the remaining
		// 20000 against u2's 25000, so u1 moves to 02 while u2 stays 01 with 5000 unpaid.
		// getPayNum gives the number of the payment just made.
		Record bankPay = record("paynum", cal.getPayNum());
		Vector paid = cal.payCompleteOrderList(bankPay);
		assertEquals("30000", ((Record) paid.get(0)).get("amt"));
		assertEquals("20000", ((Record) paid.get(1)).get("amt"));
		assertEquals("02", order.getStatus(u1));
		assertEquals("01", order.getStatus(u2));
		assertEquals("5000", order.getOrderInfo(u2).get("not_pay"));
		Record bank = cal.payCompleteBankInfo(bankPay);
		assertEquals("50000", bank.get("amt"));
		assertEquals("WOORI", bank.get("bname"));

		// by card, with the card company's fee
		MoneyFixture.exec(cal, "INSERT INTO lgecm.t_card_fee (cardcode, name, feerate) VALUES ('MN1', 'money card', 2.5)");
		assertTrue(cal.uncollectedCreditPay(record("amt", "20000", "cardcode", "MN1", "cardnumber", "9410-00**", "authcode", "A51",
				"quotam", "00", "adminid", "adm51"), selected(u3)));
		Record credit = cal.payCompleteCreditInfo(record("paynum", cal.getPayNum()));
		assertEquals("20000", credit.get("hg_amt"));
		assertEquals("500", credit.get("cardfee"));
		// Card clearing records paytype 01 on the order.
		assertEquals("01", order.getOrderInfo(u3).get("paytype"));

		// by a card payment through the payment gateway (U+)
		String u4 = MoneyFixture.order(cal, "MNU", "MN5", "05", "kim", "PCM61", 15000);
		assertTrue(cal.uncollectedCreditUplusPay(record("amt", "15000", "lgd_tid", "T" + u4, "lgd_mid", "zenvatia", "lgd_financecode", "41",
				"adminid", "adm51"), selected(u4)));
		// Gateway payments are stored as paytype 11 with the gateway's transaction id, and the
		// order moves to 02.
		Record uplus = cal.payCompleteCreditUplusInfo(record("paynum", cal.getPayNum()));
		assertEquals("11/15000/T" + u4, uplus.get("paytype") + "/" + uplus.get("cm_amt") + "/" + uplus.get("tid"));
		assertEquals("02/11", order.getStatus(u4) + "/" + order.getOrderInfo(u4).get("paytype"));
		// Auto-commit is on again after the clearing.
		assertTrue(cal.getAutoCommit());

		// the settlement reports
		Record after = day(cal.getPayCalendar(month.copy()), dd);
		// The card total grows by both card payments, 20000 and 15000; the account total grows by
		// the 50000 bank payment.
		assertEquals(before.getLong("card_amt") + 20000 + 15000, after.getLong("card_amt"));
		assertEquals(before.getLong("account_amt") + 50000, after.getLong("account_amt"));
		// Card report for this month, department HG and channel MN5: one row for card MN1 with
		// 20000 and its 500 fee.
		ArrayList cards = cal.getCreditChanList(record("yymm", yyyymm, "dept_code", "HG", "chanid", "MN5", "siteid", "MN5"), "getCardCalList");
		assertEquals(1, cards.size());
		assertEquals("MN1/20000/500", ((Record) cards.get(0)).get("cardcode") + "/" + ((Record) cards.get(0)).get("amt") + "/"
				+ ((Record) cards.get(0)).get("cardfee"));
		// The log name joins the configured directory, uncollectedPay_ and today's short date; the
		// log must hold the number of the last payment.
		String log = new String(Files.readAllBytes(Paths.get(Config.getProperty("com.zenvatia.ecm.shop.UncollectedPayLogger.path")
				+ "uncollectedPay_" + Utils.getShortDateString() + ".log")), StandardCharsets.UTF_8);
		assertTrue(log.contains("[payNum:" + cal.getPayNum() + "]"));

		// by card on two orders whose shares each round up (7500.5 of 10000 HG and 10000 CM): the 15001 entered is stored
		String w1 = MoneyFixture.order(cal, "MNU", "MN5", "05", "kim", "PHG64", 10000);
		String w2 = MoneyFixture.order(cal, "MNU", "MN5", "05", "kim", "PCM64", 10000);
		// Each 10000 order's share of 15001 is 7500.5, and rounding both up would give 15002; the
		// amount stored must stay at the 15001 entered.
		assertTrue(cal.uncollectedCreditPay(record("amt", "15001", "cardcode", "MN1", "adminid", "adm51"), selected(w1, w2)));
		assertEquals("15001", cal.payCompleteCreditInfo(record("paynum", cal.getPayNum())).get("amt"));

		// the chosen orders' statement and rows are closed after reading them
		assertTrue(cal.pstmt.isClosed() && cal.rs.isClosed());
		// The same read, with the order ids given as keys of a Record.
		cal.getCreditOrderList(record(w1, "", w2, ""));
		assertTrue(cal.pstmt.isClosed() && cal.rs.isClosed());

		// generic keyed calls: the welfare companies
		Record company = record("company_id", "MNW1", "name", "welfare one", "useyn", "Y");
		// insert, update and delete take the record and the name of the statement to run.
		cal.insert(company, "insertWelfareCompany");
		company.set("name", "welfare 1");
		cal.update(company, "updateWelfareCompany");
		assertTrue(cal.getWelfareCompanyList().toString().contains("name=welfare 1"));
		cal.delete(company, "deleteWelfareCompany");
		assertFalse(cal.getWelfareCompanyList().toString().contains("MNW1"));
	}

	/** A session without the chosen orders, an amount used up before the last order, a card company without a fee rate. */
	@Test
	public void clearingMistakesAreReportedAndWriteNothing() throws Exception {
		Record bank = record("amt", "10000", "bankcode", "05", "iname", "lee", "adminid", "adm51");
		// No slt_list in the session, so the bank clearing is refused.
		assertFalse(cal.uncollectedBankPay(bank, new MockHttpSession()));
		String v1 = MoneyFixture.order(cal, "MNV", "MN5", "05", "lee", "PHG62", 10000);
		String v2 = MoneyFixture.order(cal, "MNV", "MN5", "05", "lee", "PHG63", 5000);
		// v1's 10000 uses up the whole amount, so v2 fails with a short-amount line in the
		// message. The call still reports success for the paid order.
		assertTrue(cal.uncollectedBankPay(bank, selected(v1, v2)));
		assertTrue(cal.getPayResultMsg().contains(v2 + "\t실패(입금액 부족)"));
		Order order = new Order(cal);
		assertEquals("02", order.getStatus(v1));
		assertEquals("01", order.getStatus(v2));
		// NOFEE has no fee row, so card clearing fails, and v2 keeps status 01 with nothing
		// received.
		assertFalse(cal.uncollectedCreditPay(record("amt", "5000", "cardcode", "NOFEE", "adminid", "adm51"), selected(v2)));
		assertEquals("01", order.getStatus(v2));
		assertEquals("0", order.getOrderInfo(v2).get("receipt_amt"));
		assertTrue(cal.getAutoCommit());
		try {
			// A month containing a quote is rejected before any query, with a message that joins
			// year and month.
			cal.getPayCalendar(record("year", "2029", "month", "1'"));
			fail("a month that is not digits");
		} catch (IllegalArgumentException e) {
			assertEquals("invalid year/month: 20291'", e.getMessage());
		}
	}
}
