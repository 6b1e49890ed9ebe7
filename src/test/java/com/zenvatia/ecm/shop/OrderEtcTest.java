/*
 * Checks estimates and order-form mails through OrderEtc. A web server with the mail views runs
 * for the whole class. Each test makes bank-transfer orders flagged as estimates or order forms.
 * Mails are checked in the mail queue tables, the sending report and the saved estimate page.
 * Bodies are built at send time, so an item added after the estimate was made still appears in
 * them.
 */
package com.zenvatia.ecm.shop;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.web.ShopWebServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J52 estimates and order mails: ecm.shop.OrderEtc as the estimate admin pages call it. The mail forms are
 * the views under src/main/webroot/shop/etc, served by the web server stand-in at the shop's address
 * (com.zenvatia.ecm.url).
 */
public class OrderEtcTest {

	private static Server web;
	private OrderEtc etc;

	@BeforeClass
	public static void serveViews() throws Exception {
		// Started once for the class and stopped after its last test, since the mail forms are
		// fetched from it.
		web = ShopWebServer.start();
	}

	@AfterClass
	public static void stopViews() throws Exception {
		web.stop();
	}

	@Before
	public void open() throws Exception {
		etc = new OrderEtc();
		etc.open();
	}

	@After
	public void close() {
		etc.close();
	}

	/** An order issued as an estimate (gubun 2) or an order form (gubun 1), ordered days ago and not shipped. */
	private String estimate(String gubun, int daysAgo) throws Exception {
		String id = MoneyFixture.order(etc, "MNQ", "A11", "05", "park", "PHG70", 70000);
		// Moves the order date back by daysAgo days, so the delay list can treat the order as
		// late.
		MoneyFixture.exec(etc, "UPDATE lgecm.t_order SET odate = SYSDATE - " + daysAgo + " WHERE orderid = '" + id + "'");
		// gubun 2 is an estimate and 1 an order form; the admin e-mail is unique to the order, so
		// its mail can be found.
		MoneyFixture.exec(etc, "INSERT INTO lgecm.t_order_estimate (orderid, gubun, adminid, admin_name, admin_email) VALUES ('" + id
				+ "', '" + gubun + "', 'adm52', 'Sales Kim', 's" + id + "@shop.example')");
		return id;
	}

	/** The subject and recipient name of the mail queued to an address. */
	private String mailTo(String rmail) throws Exception {
		// Joins queued mail and recipient on mid; value returns only the first row, so each test
		// uses an address of its own.
		return MoneyFixture.value(etc, "SELECT q.subject || '|' || r.rname FROM nmail.ts_mailqueue q, nmail.ts_recipientinfo r"
				+ " WHERE r.mid = q.mid AND r.rmail = '" + rmail + "'");
	}

	/** The contents of the mail queued to an address. */
	private String mailBody(String rmail) throws Exception {
		return MoneyFixture.value(etc, "SELECT q.contents FROM nmail.ts_mailqueue q, nmail.ts_recipientinfo r"
				+ " WHERE r.mid = q.mid AND r.rmail = '" + rmail + "'");
	}

	private static String view(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void j52EstimateMadeListedMailedAndItsDelayListed() throws Exception {
		String id = estimate("2", 5);
		Record terms = new Record();
		terms.set("orderid", id);
		terms.set("valid_date", "20291231");
		terms.set("dely_term", "3 days");
		terms.set("pay_term", "bank");
		terms.set("rmk", "net");
		terms.set("adminid", "adm52");
		terms.set("admin_name", "Sales Kim");
		terms.set("admin_email", "s" + id + "@shop.example");
		// Saves the validity, delivery and payment terms, with the admin, on the estimate.
		etc.updateEstimateInfo(terms);
		Record search = new Record();
		search.set("uname", "name " + id);
		search.set("gubun", "2");
		assertEquals(1, etc.getOrderEstimateTotalRows(search));
		Record listed = (Record) etc.getOrderEstimateList(search).get(0);
		// send_state is 0 until a mail goes out.
		assertEquals("20291231/0", listed.get("valid_date") + "/" + listed.get("send_state"));
		Vector items = etc.estimateOrderItemList(id);
		assertEquals("PHG70", ((Record) items.get(0)).get("pid"));
		// The item list's second row holds the delivery's 2500 cost from the fixture.
		assertEquals("2500", ((Record) items.get(1)).get("amt"));
		assertEquals("3 days", etc.estimateInfoForMail(id).get("dely_term"));

		// An item added after the checks above, two at 15000: the mail then shows 30,000 and a
		// total of 70000 + 30000 + 2500 = 102,500.
		MoneyFixture.exec(etc, "INSERT INTO lgecm.t_order_item (orderid, shipid, chanid, pid, pack_pid, qty, sprice) VALUES ('" + id
				+ "', 1, 'A11', 'PHG30', 'PHG30', 2, 15000)");
		Record mail = new Record();
		mail.set("orderid", new String[] { id });
		mail.set("gubun", new String[] { "2" });
		// mail_type 1 mails the customer at the order's e-mail; type 2, in the next test, mails
		// the admin.
		mail.set("mail_type", "1");
		assertTrue(etc.sendMail(mail));
		assertTrue(etc.getMailMessage().contains(id + "\t\t성공\t\t성공"));
		// The estimate page is also saved as a file named by the order id, under the configured
		// storage directory.
		String saved = view(Config.getProperty("com.zenvatia.ecm.estimate.html.storage") + id + ".html");
		assertTrue(saved.contains("전자견적서") && saved.contains("name " + id) && saved.contains("3 days"));
		assertTrue(saved.contains("PHG70") && saved.contains("PHG30") && saved.contains("30,000") && saved.contains("102,500"));
		assertTrue(mailTo(id + "@mailer.example").endsWith("전자견적서 입니다.|name " + id));
		// After sending, send_state is 1.
		assertEquals("1", etc.estimateDetailInfo(terms).get("send_state"));

		Record late = new Record();
		late.set("delay_days", "3");
		late.set("orderid", id);
		// Ordered 5 days ago and not shipped: late at a 3-day limit, but not at 7.
		assertEquals(1, etc.getOrderDelayTotalRows(late));
		assertEquals("kim", ((Record) etc.getOrderDelayList(late).get(0)).get("rname"));
		late.set("delay_days", "7");
		assertEquals(0, etc.getOrderDelayTotalRows(late));
	}

	/** Each order of one sending is reported on its own: a missing order after a mailed one fails. */
	@Test
	public void missingOrderAfterAMailedOneIsReportedFailed() throws Exception {
		String id = estimate("1", 0);
		Record mail = new Record();
		// The second id has no order, so its line fails while the first order still sends.
		mail.set("orderid", new String[] { id, "MNQ-NONE" });
		mail.set("gubun", new String[] { "1", "1" });
		mail.set("mail_type", "2");
		assertFalse(etc.sendMail(mail));
		assertTrue(etc.getMailMessage().contains("1\t" + id + "\t\t성공\t\t성공"));
		assertTrue(etc.getMailMessage().contains("2\tMNQ-NONE\t\t실패\t\t실패"));
		// mail_type 2 goes to the admin address, with the admin name as recipient.
		assertTrue(mailTo("s" + id + "@shop.example").endsWith("전자주문서 입니다.|Sales Kim"));
		String body = mailBody("s" + id + "@shop.example");
		// 72,500 is the order's 70000 plus the 2500 delivery cost.
		assertTrue(body.contains("전자주문서") && body.contains("name " + id) && body.contains("PHG70") && body.contains("72,500"));
		assertTrue(body.contains("70,000") && body.contains("WOORI 36101104731"));
		String other = estimate("1", 0);
		mail.set("orderid", new String[] { other });
		mail.set("gubun", new String[] { "1" });
		assertTrue(etc.sendMail(mail));
		// A later sending builds a body of its own rather than reusing the previous one.
		assertNotEquals(body, mailBody("s" + other + "@shop.example"));
		Record search = new Record();
		search.set("orderid", id);
		// Order-form mails leave send_state at 0.
		assertEquals("0", etc.estimateDetailInfo(search).get("send_state"));
		// An id that climbs out of the storage directory is refused.
		assertFalse(etc.makeEstimateHtml("../" + id, "<html/>"));
	}
}
