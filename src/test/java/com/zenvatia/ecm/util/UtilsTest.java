/*
 * Checks the static helpers of both Utils classes, Param as returned by splitArrayToParam, and
 * Logger. It covers money and date formatting, HTML escaping, string cutting and splitting, a URL
 * shortener reached through a local test server, and the names createFileName picks for uploads.
 */
package com.zenvatia.ecm.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.zenvatia.effi.util.Param;

/** J11: helpers of ecm.util.Utils and effi.util.Utils, Param and Logger. */
public class UtilsTest {

	@Test
	public void helpers() throws Exception {
		assertEquals("1,234,567", Utils.formatMoney("1234567"));
		// Input that is not a number formats as "0".
		assertEquals("0", Utils.formatMoney("12a"));
		// A date with no time becomes midnight.
		assertEquals("2024.03.05 00:00", Utils.getTimeStampString("20240305", "yyyy.MM.dd HH:mm"));
		assertEquals("&lt;b&gt;&#40;1&#41;", Utils.safeHTML("<b>(1)"));
		// The four-character string keeps its first two characters, followed by "...".
		assertEquals("가나...", com.zenvatia.effi.util.Utils.cutString("가나다라", 4));
		// The empty piece between the two commas is dropped.
		assertArrayEquals(new String[] { "a", "b", "c" }, Utils.split("a,b,,c", ","));

		// Empty parts are skipped, and each remaining value is stored under itself as the key.
		Param param = com.zenvatia.effi.util.Utils.splitArrayToParam("red|blue||", "\\|");
		assertEquals(2, param.size());
		assertEquals("blue", param.get("blue"));
		// A missing key returns the given default.
		assertEquals(7, param.getInt("none", 7));

		File log = File.createTempFile("cu_logger", ".log");
		Logger logger = new Logger(log.getPath());
		logger.println("first line");
		logger.close();
		// Reopening the same file appends, so the first line survives.
		logger = new Logger(log.getPath());
		logger.println("second line");
		logger.close();
		assertEquals(Arrays.asList("first line", "second line"), Files.readAllLines(log.toPath()));
		log.delete();
	}

	@Test
	public void shortUrl() throws Exception {
		HttpServer shortener = bitly.ShortenServer.start();
		try {
			String longUrl = "http://shop.example.com/event/view.jsp?seq=10&page=2";
			String shortUrl = com.zenvatia.effi.util.Utils.getShortUrl(longUrl);
			assertTrue(shortUrl, shortUrl.startsWith("http://127.0.0.1:18089/v3/"));
			// An empty URL gives "error".
			assertEquals("error", Utils.getShortUrl(""));
		} finally {
			shortener.stop(0);
		}
	}

	@Test
	public void uploadNamesDoNotClash() throws Exception {
		File dir = Files.createTempDirectory("cu_names").toFile();
		String path = dir.getPath() + "/";
		// Names whose extension looks executable (jsp, cgi, Jsw, in any letter case) get "_"
		// appended, even when that extension is not the last one (b.cgi.txt becomes b.cgi_.txt).
		assertEquals("a.jsp_", Utils.createFileName("a.jsp", path));
		new File(dir, "a.jsp_").createNewFile();
		// When a name is taken, "(n)" goes before the extension; with p.gif and p(1).gif present,
		// n becomes 2.
		assertEquals("a(1).jsp_", Utils.createFileName("a.jsp", path));
		assertEquals("b.cgi_.txt", Utils.createFileName("b.cgi.txt", path));
		assertEquals("B.JSP_", Utils.createFileName("B.JSP", path));
		assertEquals("c.Jsw_", Utils.createFileName("c.Jsw", path));
		assertEquals("d.jsp_.cgi_", Utils.createFileName("d.jsp.cgi", path));
		new File(dir, "readme").createNewFile();
		// A name with no extension gets "(1)" at its end.
		assertEquals("readme(1)", Utils.createFileName("readme", path));
		new File(dir, "smile(.png").createNewFile();
		assertEquals("smile((1).png", Utils.createFileName("smile(.png", path));
		new File(dir, "p.gif").createNewFile();
		new File(dir, "p(1).gif").createNewFile();
		assertEquals("p(2).gif", Utils.createFileName("p.gif", path));
		for (File f : dir.listFiles()) f.delete();
		dir.delete();
	}
}
