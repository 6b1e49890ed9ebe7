/*
 * Stores two ideas through CAIdea on the LACVERT site, then checks the stored rows, the saved
 * upload file and the mail queue. One idea has a PNG file and the admin named by request
 * attributes. The other has no file and admin fields posted in the form. Script and markup file
 * names must then each be refused, with no row written.
 */
package com.zenvatia.effi.support;

import static com.zenvatia.effi.support.SupportFixture.*;
import static org.junit.Assert.*;

import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.UploadNotAcceptableException;

import java.io.File;

import javax.servlet.jsp.PageContext;

import org.junit.Test;

/** J24: ideas with an attached file. */
public class CAIdeaTest {

	@Test
	public void ideaWithFileIsStoredAndMailedToTheAdmin() throws Exception {
		DBContainer dbc = site(DBContainer.LACVERT);
		// The nanoTime token makes titles and the admin address unique to this run, so queries by
		// title or address find only this run's rows and mail.
		String tok = "i" + System.nanoTime(), admin = "han" + tok + "@mail.example";
		try {
			// the page names the admin (request attributes); an admin address the visitor posts gets no mail
			PageContext page = upload("refill.png", "png bytes", "name", "Han", "email", "han@mail.example", "title", "Refill " + tok,
					"content", "Sell refills");
			page.getRequest().setAttribute("admin", "Han");
			page.getRequest().setAttribute("admin_email", admin);
			new CAIdea(dbc).write(page);
			// An empty file name posts an empty file part, and the row is then expected with a
			// NULL filename.
			new CAIdea(dbc).write(upload("", "", "name", "Oh", "email", "oh@mail.example", "title", "Samples " + tok, "content", "More samples", "admin", "Visitor", "admin_email", "v" + admin));

			String file = scalar(dbc, "SELECT filename FROM lgecm.t_idea WHERE title = ? AND source = ?", "Refill " + tok, DBContainer.LACVERT);
			// Only the shape of the stored name is checked: it starts with "I" and ends in
			// "0.png".
			assertTrue(file, file.startsWith("I") && file.endsWith("0.png"));
			assertTrue(new File("/data1/webroot/upload/idea/" + file).isFile());
			assertEquals("Oh", scalar(dbc, "SELECT name FROM lgecm.t_idea WHERE title = ? AND filename IS NULL", "Samples " + tok));
			String mail = mailTo(dbc, admin);
			assertTrue(mail, mail.contains("Refill " + tok) && mail.contains("Sell refills"));
			assertNull(mailTo(dbc, "v" + admin));

			// Upper-case JSP and jspx show that the refusal does not rest on the exact case or the
			// plain jsp extension.
			for (String name : new String[] { "run.jsp", "run.JSP", "run.jspx", "run.php", "page.html" }) {
				try {
					new CAIdea(dbc).write(upload(name, "<% %>", "name", "Han", "title", "Bad " + tok, "content", "x"));
					fail(name + " is refused");
				} catch (UploadNotAcceptableException e) {
				}
			}
			assertNull(scalar(dbc, "SELECT bid FROM lgecm.t_idea WHERE title = ?", "Bad " + tok));
		} finally {
			dbc.close();
		}
	}
}
