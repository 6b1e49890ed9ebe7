/*
 * Checks that contact messages are stored per site and mailed to the admins that the page names.
 * Three messages are written, the list is read back through the ecm class, and each admin's mail
 * is looked up. The nanoTime token makes the titles and addresses unique to the run, so the
 * lookups see only this run's rows and mails.
 */
package com.zenvatia.effi.support;

import static com.zenvatia.effi.support.SupportFixture.*;
import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBaseException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.util.Vector;

import javax.servlet.jsp.PageContext;

import org.junit.Test;

/** J23: contact us, with the mail to the admins. */
public class CAContactUsTest {

	@Test
	public void contactIsStoredAndMailedToEachAdmin() throws Exception {
		DBContainer dbc = site(DBContainer.OHUI);
		String tok = "c" + System.nanoTime(), park = "park" + tok + "@mail.example", choi = "choi" + tok + "@mail.example";
		try {
			CAContactUs contact = new CAContactUs(dbc);
			// the page names the admins (request attributes); an admin address the visitor posts gets no mail
			contact.write(form("name", "Kang", "email", "kang@mail.example", "title", "Hi " + tok, "content", "x", "admin", "Visitor", "admin_email", "v" + park), true);
			PageContext page = form("name", "Lee", "email", "lee@mail.example", "title", "Late delivery " + tok, "content", "Where is it?");
			// The request attributes hold the admins as parallel arrays, with name i going with
			// address i.
			page.getRequest().setAttribute("admin", new String[] { "Park", "Choi" });
			page.getRequest().setAttribute("admin_email", new String[] { park, choi });
			contact.write(page, true);
			contact.write(form("name", "Lim", "email", "lim@mail.example", "title", "Coupon " + tok, "content", "Expired?"));

			Record search = new Record();
			search.set("source", DBContainer.OHUI);
			com.zenvatia.ecm.support.CAContactUs ecm = new com.zenvatia.ecm.support.CAContactUs(dbc.getDBBase());
			Vector list = ecm.getSimpleList(search);
			// Newest first: Coupon is the last message written.
			assertEquals("Coupon " + tok, ((Record) list.get(0)).get("title"));
			assertEquals("Late delivery " + tok, ((Record) list.get(1)).get("title"));
			for (String admin : new String[] { park, choi }) {
				String mail = mailTo(dbc, admin);
				assertTrue(mail, mail.contains("Late delivery " + tok) && mail.contains("Where is it?"));
			}
			assertNull(mailTo(dbc, "v" + park));

			// an empty title is refused by the database and no mail goes out
			try {
				page = form("name", "Lee", "title", "", "content", "x");
				// Here the attributes are single strings rather than arrays.
				page.getRequest().setAttribute("admin", "Park");
				page.getRequest().setAttribute("admin_email", "x" + park);
				contact.write(page, true);
				fail("empty title stored");
			} catch (DBBaseException e) {
			}
			// The test expects that a failed store sends no mail, even with an admin set on the
			// request.
			assertNull(mailTo(dbc, "x" + park));
		} finally {
			dbc.close();
		}
	}
}
