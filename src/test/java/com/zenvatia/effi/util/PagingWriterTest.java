/*
 * Checks the HTML that PagingWriter draws for a plain list URL and for a javascript template, with
 * custom indicators and link classes.
 */
package com.zenvatia.effi.util;

import static org.junit.Assert.*;

import org.junit.Test;

/** J07: page links of PagingWriter over ecm.util.Paging. */
public class PagingWriterTest {

	@Test
	public void pageLinks() {
		// 253 rows, 10 a page: 26 pages; page 12 lies in the block 11-20
		PagingWriter pw = new PagingWriter("list.jsp?page=3&cate=7", 253, 12, 10, 10);
		// Indicators are set in the order [<<], [<], [>], [>>], separator; with 26 pages the
		// expected links send them to pages 1, 11, 13 and 21.
		pw.setPagingIndicator("[<<]", "[<]", "[>]", "[>>]", "|");
		pw.setShowMode(PagingWriter.TEXT_ALL);
		String html = pw.getHTML();
		// The page parameter already in the URL is dropped and appended last, so cate=7 comes
		// before page.
		assertTrue(html, html.startsWith("<a href=\"list.jsp?cate=7&page=1\">[<<]</a>\n<a href=\"list.jsp?cate=7&page=11\">[<]</a>"));
		assertTrue(html, html.contains("<span><b>12</b></span>\n|\n<a href=\"list.jsp?cate=7&page=13\">13</a>"));
		assertTrue(html, html.contains("<a href=\"list.jsp?cate=7&page=20\">20</a>\n\n<a href=\"list.jsp?cate=7&page=13\">[>]</a>"));
		assertTrue(html, html.endsWith("<a href=\"list.jsp?cate=7&page=21\">[>>]</a>\n"));
		assertFalse(html, html.contains("page=10\"") || html.contains("page=22"));

		// last block: pages 21-26, no next block or page
		PagingWriter last = new PagingWriter("javascript:goPage([page])", 253, 26, 10, 10, PagingWriter.SINGLE_MODE);
		last.setPagingIndicator("", "prev.gif", "next.gif", "", "|");
		last.setPagingClass("on", "cur");
		String norm = last.getNormHTML();
		// [page] in the template is replaced by the page number; the empty first and last
		// indicators draw nothing, and the current page 26 is expected as strong text rather than
		// a link.
		assertTrue(norm, norm.startsWith("<a href=\"javascript:goPage(11)\"><img src='prev.gif'"));
		assertTrue(norm, norm.contains("<a href=\"javascript:goPage(25)\" class='on'>25</a>\n|\n<strong>26</strong>\n<img src='next.gif'"));
		assertFalse(norm, norm.contains("goPage(27)") || norm.contains("goPage(31)"));

		// without setPagingIndicator nothing is drawn
		assertEquals("", new PagingWriter("list.jsp", 5, 1, 10, 10).getHTML());
	}
}
