/*
 * Seeds a category pair and four FAQs under a site id taken from the clock, then reads them
 * through CAFAQ and the front FAQ class. The checks cover sub-codes, lists by code, the main list,
 * the read log, and paging with previous and next. The sids are siteid * 10 plus 1 to 4, so each
 * run uses its own keys.
 */
package com.zenvatia.effi.support;

import static com.zenvatia.effi.support.SupportFixture.*;
import static org.junit.Assert.*;

import com.zenvatia.ecm.support.FAQ;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** J25: FAQ by category, read count, front reading with previous/next. */
public class CAFAQTest {

	@Test
	public void faqsAreListedByCategoryCountedAndPaged() throws Exception {
		DBContainer dbc = site(DBContainer.ZENVATIA);
		// For example, siteid 712345 gives sid 7123450 and FAQ sids 7123451 to 7123454.
		int siteid = 700000 + (int) (System.nanoTime() % 100000), sid = siteid * 10;
		String top = "T" + siteid;
		try {
			Statement st = dbc.getConnection().createStatement();
			st.execute("INSERT INTO lgecm.t_faq_code (code, topcode, name, sortno) VALUES ('" + top + "b', '" + top + "', 'Refund', 2)");
			st.execute("INSERT INTO lgecm.t_faq_code (code, topcode, name, sortno) VALUES ('" + top + "a', '" + top + "', 'Delivery', 1)");
			// Each row gives the number, sub-code, dispmode, maindisp and title; the number also
			// sets the sid offset, the sortno and the answer text.
			String[][] faqs = { { "1", top + "a", "S", "Y", "When does it ship?" }, { "2", top + "a", "S", "N", "Can I track it?" },
					{ "3", top + "b", "S", "Y", "How do I return?" }, { "4", top + "b", "H", "Y", "Hidden draft" } };
			for (String[] f : faqs)
				st.execute("INSERT INTO lgecm.t_faq (sid, siteid, topcode, subcode, title, content, dispmode, maindisp, sortno) VALUES ("
						+ (sid + Integer.parseInt(f[0])) + ", " + siteid + ", '" + top + "', '" + f[1] + "', '" + f[4] + "', 'Answer " + f[0]
						+ "', '" + f[2] + "', '" + f[3] + "', " + f[0] + ")");
			st.close();

			CAFAQ faq = new CAFAQ(dbc);
			Vector codes = faq.getSubCodes(top);
			// Sub-codes sort by sortno, so Delivery (1) comes before Refund (2) whatever the
			// insert order.
			assertEquals("Delivery", ((Record) codes.get(0)).get("name"));
			assertEquals(2, codes.size());

			Hashtable byCode = new Hashtable();
			byCode.put("siteid", String.valueOf(siteid));
			byCode.put("subcode", top + "a");
			// Both a-code FAQs are counted, including the one with maindisp N.
			assertEquals(2, faq.getListCount(byCode));
			assertEquals("When does it ship?", ((Record) faq.getList(byCode).get(0)).get("title"));
			// the hidden one stays off the front
			assertEquals(2, faq.getCategoryMainListCount(siteid, top));
			// Only FAQs 1 and 3 have dispmode S and maindisp Y, and the second of them is the
			// return question.
			assertEquals("How do I return?", ((Record) faq.getCategoryMainList(siteid, top).get(1)).get("title"));

			faq.log(String.valueOf(sid + 3), "kim", "10.0.0.1");
			faq.log(String.valueOf(sid + 3), "lee", "10.0.0.2");
			// Each log call adds one read, so two calls give readcnt 2.
			assertEquals("2", faq.getInfo(sid + 3).get("readcnt"));
			assertEquals("Answer 3", faq.getInfo(sid + 3).get("content"));

			FAQ front = new FAQ(dbc.getDBBase());
			Record info = new Record();
			info.set("siteid", siteid);
			info.set("page", 2);
			front.setPageSize(2);
			// Three FAQs reach the front, since 4 is hidden; page 2 of size 2 starts with the
			// third by sortno.
			assertEquals(3, front.getTotRows(info));
			assertEquals("How do I return?", ((Record) front.getFaqList(info).get(0)).get("title"));
			info.set("sid", sid + 2);
			assertEquals("Answer 2", front.getFaqRead(info).get("content"));
			// From sid+2, MAX gives the next visible sid above it and MIN the one below.
			assertEquals("How do I return?", front.getFaqFrontNext(info, "MAX").get("title"));
			assertEquals("When does it ship?", front.getFaqFrontNext(info, "MIN").get("title"));
			info.set("sid", sid + 3);
			// Above sid+3 only the hidden FAQ remains, so the result is empty.
			assertTrue(front.getFaqFrontNext(info, "MAX").isEmpty());
		} finally {
			dbc.close();
		}
	}
}
