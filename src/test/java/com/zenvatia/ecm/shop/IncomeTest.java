/*
 * Tests bank deposit handling in Income. The class setup imports the deposits of a fixed range
 * twice. Each test then reads those deposits, matches them to bank-transfer orders automatically
 * or by hand, logs the import and sets a deposit aside. The second import must find nothing new. A
 * hand match that falls short must leave orders, deposits and links as they were.
 */
package com.zenvatia.ecm.shop;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J50 deposits: ecm.shop.Income as the deposit admin pages call it. The deposits come from SAP over the
 * broker (stand-in: SapDepositPeer on common/sap/deposits.txt, three deposits of two accounts in the range).
 */
public class IncomeTest {

	private static final String FROM = "20290301", TO = "20290305";
	/**
	 * Counts returned by the class setup's two imports, read by the first test.
	 */
	private static int firstRun, secondRun;
	private Income income;

	@BeforeClass
	public static void collect() throws Exception {
		// A connection of its own, since the per-test field is not set up for a static method.
		Income income = new Income();
		income.open();
		try {
			firstRun = income.insert(FROM, TO);
			// Same range again: deposits already stored are not inserted twice, so this returns 0.
			secondRun = income.insert(FROM, TO);
		} finally {
			income.close();
		}
	}

	@Before
	public void open() throws Exception {
		income = new Income();
		income.open();
	}

	@After
	public void close() {
		income.close();
	}

	private Record deposit(String iname) throws Exception {
		Record search = new Record();
		search.set("sdate", FROM);
		search.set("edate", TO);
		search.set("iname", iname);
		// First deposit in the range whose depositor name matches.
		return (Record) income.getPayBankList(search).get(0);
	}

	private static Record row(Vector rows, int i) {
		return (Record) rows.get(i);
	}

	@Test
	public void j50CollectsTwoAccountsOnceMatchesAutomaticallyAndByHandAndLogs() throws Exception {
		assertEquals(3, firstRun);
		assertEquals(0, secondRun);
		Record range = new Record();
		range.set("sdate", FROM);
		range.set("edate", TO);
		assertEquals(3, income.getTotalPayBank(range));
		// A deposit found by its short depositor name; org_iname keeps the longer text as first
		// imported.
		Record nh = deposit("이순신");
		assertEquals("07", nh.get("bankcode"));
		assertEquals("08301321291", nh.get("bankacct"));
		assertEquals("이순신*농협구로", nh.get("org_iname"));
		assertEquals("김영희", deposit("김영희").get("iname"));
		// Logs the first import's count of 3 for the range.
		income.insertLog(FROM, TO, firstRun, "adm50");
		Record log = row(income.getLogList(), 0);
		assertEquals("3", log.get("cnt"));
		assertEquals(FROM, log.get("fromdate"));
		assertFalse(income.getLastLogDate().equals("-"));

		// automatic: each deposit is offered with the order of its account, name and amount; the checked row is matched
		String hong = MoneyFixture.order(income, "MNA", "A11", "05", "홍길동", "PHG50", 50000);
		String kim = MoneyFixture.order(income, "MNA", "A11", "05", "김영희", "PCM50", 32000);
		Record auto = new Record();
		auto.set("date_type", "i");
		auto.set("sdate", "20290302");
		auto.set("edate", "20290302");
		auto.set("bankcode", "05");
		// Deposits of bank 05 received on the range's second day, each offered with the order
		// whose account, name and amount match.
		Vector offered = income.getAutoMatchList(auto);
		assertEquals(2, income.getAutoMatchTotalRows(auto));
		assertEquals(kim, row(offered, 1).get("orderid"));
		Record form = new Record();
		form.set("orderid", new String[] { row(offered, 0).get("orderid"), kim });
		form.set("seq", new String[] { row(offered, 0).get("seq"), row(offered, 1).get("seq") });
		// index lists the checked positions: 1 picks only the second offered row, the one paired
		// with the order in kim.
		form.set("index", new String[] { "1" });
		form.set("adminid", "adm50");
		// One deposit matched: its order reaches 03 with 32000 received, while the order of the
		// unchecked row stays 01.
		assertEquals(1, income.autoMatchBankToOrder(form));
		Order order = new Order(income);
		assertEquals("03", order.getStatus(kim));
		assertEquals("32000", order.getOrderInfo(kim).get("receipt_amt"));
		assertEquals("01", order.getStatus(hong));
		Record matched = deposit("김영희");
		// State 1 marks the deposit as matched, and its paynum leads to the payment.
		assertEquals("1", matched.get("state"));
		Record paid = new Record();
		paid.set("paynum", matched.get("paynum"));
		assertEquals(kim, row(income.matchCompleteList(paid), 0).get("orderid"));
		// A bank payment, paytype 02, of 32000, all of it in cm_amt, with the matching admin on
		// the bank row.
		assertEquals("02/32000/32000/adm50", MoneyFixture.value(income, "SELECT p.paytype || '/' || p.amt || '/' || p.cm_amt || '/' || b.adminid"
				+ " FROM lgecm.t_payinfo p, lgecm.t_payinfo_bank b WHERE b.paynum = p.paynum AND p.paynum = '" + matched.get("paynum") + "'"));

		// by hand: one deposit spent on two orders in turn
		String m1 = MoneyFixture.order(income, "MNM", "A11", "07", "이순신", "PHG51", 40000);
		String m2 = MoneyFixture.order(income, "MNM", "A11", "07", "이순신", "PCM51", 30000);
		Record hand = new Record();
		hand.set("seq", nh.get("seq"));
		hand.set("amt", nh.get("amt"));
		hand.set("iname", nh.get("iname"));
		hand.set("bankcode", "07");
		hand.set("adminid", "adm50");
		hand.set("orderid", new String[] { m1, m2 });
		hand.set("pay", new String[] { "40000", "30000" });
		hand.set("not_pay", new String[] { "40000", "30000" });
		hand.set("org_pay", new String[] { "40000", "30000" });
		// The one deposit pays both orders in full, 40000 then 30000, and auto-commit is back on
		// afterwards.
		assertEquals(1, income.manualMatchBankToOrder(hand));
		assertTrue(income.getAutoCommit());
		assertTrue(income.getPayResultMsg().contains(m2 + "\t성공(전액 입금)"));
		assertEquals("03", order.getStatus(m1));
		assertEquals("30000", order.getOrderInfo(m2).get("receipt_amt"));
		String paynum = deposit("이순신").get("paynum");
		// One payment of 70000, split into 40000 HG and 30000 CM across the two orders.
		assertEquals("70000/40000/30000", MoneyFixture.value(income, "SELECT amt || '/' || hg_amt || '/' || cm_amt FROM lgecm.t_payinfo WHERE paynum = '" + paynum + "'"));

		// the deposit left over is put aside by hand
		income.doStatusChange(deposit("홍길동").get("seq"), "9");
		range.set("state", "9");
		assertEquals("홍길동", row(income.getPayExcelBankList(range), 0).get("iname"));
	}

	/** A deposit short of the order's amount fails the whole hand match: nothing of it stays. */
	@Test
	public void handMatchShortOfTheOrderRollsBack() throws Exception {
		Record hong = deposit("홍길동");
		String big = MoneyFixture.order(income, "MNE", "A11", "05", "홍길동", "PHG53", 60000);
		Record hand = new Record();
		hand.set("seq", hong.get("seq"));
		hand.set("amt", hong.get("amt"));
		hand.set("iname", hong.get("iname"));
		hand.set("bankcode", "05");
		hand.set("adminid", "adm50");
		hand.set("orderid", new String[] { big });
		hand.set("pay", new String[] { "60000" });
		hand.set("not_pay", new String[] { "60000" });
		hand.set("org_pay", new String[] { "60000" });
		// The deposit falls short of 60000, so the call returns 0 and nothing it wrote is kept.
		assertEquals(0, income.manualMatchBankToOrder(hand));
		assertTrue(income.getAutoCommit());
		assertEquals("01", new Order(income).getStatus(big));
		// No order link is left; the deposit keeps its state and has no payment number.
		assertEquals("0", MoneyFixture.value(income, "SELECT COUNT(*) FROM lgecm.t_pay_order WHERE orderid = '" + big + "'"));
		assertEquals(hong.get("state"), deposit("홍길동").get("state"));
		assertEquals("", deposit("홍길동").get("paynum"));
	}
}
