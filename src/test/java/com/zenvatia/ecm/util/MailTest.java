/*
 * Checks the effi MailSender and TMailSender, which store each message in a table rather than
 * sending it, and reads each message back by mid through getResultMessageByMid. The ecm MailSender
 * sends over SMTP instead, and its test catches the message with a Wiser server on localhost:25.
 * Contents can come from a file, a URL served by a local HttpServer or a plain string. [_name_]
 * placeholders are filled from setArgs. An incomplete message throws and stores nothing, and so
 * does a subject longer than 400 characters.
 */
package com.zenvatia.ecm.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.zenvatia.effi.util.MailSender;
import com.zenvatia.effi.util.Param;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

/** J06: mail queued by TMailSender (effi MailSender) and read back by mid; ecm MailSender over SMTP. */
public class MailTest {

	/**
	 * A separate sender reads the stored row and is closed even when the lookup throws.
	 */
	private Param resultOf(String mid) throws Exception {
		MailSender reader = new MailSender();
		try {
			return reader.getResultMessageByMid(mid);
		} finally {
			reader.close();
		}
	}

	@Test
	public void queuesMailFromFileUrlAndStringAndReadsItBack() throws Exception {
		File template = File.createTempFile("mail", ".html");
		template.deleteOnExit();
		// The second placeholder has spaces inside its brackets and is still filled.
		Files.write(template.toPath(), "<p>[_name_]님, 아이디는 [_ userid _] 입니다.</p>".getBytes(StandardCharsets.UTF_8));
		MailSender mail = new MailSender();
		mail.setContents(template);
		mail.setArgs("name", "홍 길동");
		mail.setArgs("userid", "hong01");
		mail.setFrom("zenvatia", "사이트01", "help@site01.example");
		mail.setTo("홍길동", "hong@mailer.example");
		mail.setSubject("아이디 안내");
		mail.send();
		Param row = resultOf(mail.getMaxMid());
		assertEquals("아이디 안내", row.get("subject"));
		// The two-argument setTo gives no recipient id, so rid is stored as "NOT_DEFINE"; the
		// three-argument form on the URL sender stores "kim01".
		assertEquals("NOT_DEFINE", row.get("rid"));
		assertEquals("hong@mailer.example", row.get("rmail"));
		// The space in the argument becomes &nbsp; and a newline is appended after the template's
		// last line.
		assertEquals("<p>홍&nbsp;길동님, 아이디는 hong01 입니다.</p>\n", row.get("contents"));

		// Port 0 lets the system choose a free port, read back through getAddress for the URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/mail.html", ex -> {
			byte[] body = "Hello [_who_]".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		http.start();
		try {
			TMailSender byUrl = new TMailSender();
			byUrl.setContents(new URL("http://127.0.0.1:" + http.getAddress().getPort() + "/mail.html"));
			byUrl.setArgs("who", "Kim");
			byUrl.setFrom("zenvatia", "Site", "help@site01.example");
			byUrl.setTo("kim01", "Kim", "kim@mailer.example");
			byUrl.setSubject("url");
			// The send date is stored as cdate.
			byUrl.setSendDate("20301231");
			byUrl.send();
			Param row2 = resultOf(byUrl.getMaxMid());
			assertEquals("Hello Kim\n", row2.get("contents"));
			assertEquals("20301231", row2.get("cdate"));
			assertEquals("kim01", row2.get("rid"));
		} finally {
			http.stop(0);
		}

		TMailSender direct = new TMailSender(TMailSender.DIRECT_CONNECT);
		direct.setContents("direct body");
		direct.setFrom("zenvatia", "Site", "help@site01.example");
		direct.setTo("lee01", "Lee", "lee@mailer.example");
		direct.setSubject("direct");
		direct.send("KR");
		assertEquals("direct body", resultOf(direct.getMaxMid()).get("contents"));

		TMailSender failing = new TMailSender(TMailSender.DIRECT_CONNECT);
		failing.setContents("direct body");
		failing.setFrom("zenvatia", "Site", "help@site01.example");
		failing.setTo("lee01", "Lee", "lee@mailer.example");
		// The subject is 401 's' characters, built from a char array of nulls.
		failing.setSubject(new String(new char[401]).replace('\0', 's'));
		try {
			failing.send("KR");
			fail("a subject longer than its column is not queued");
		} catch (Exception e) {
			// Nothing is stored under the last mid after the failed send.
			assertTrue(resultOf(failing.getMaxMid()).isEmpty());
		}
	}

	@Test
	public void incompleteMailIsRefused() throws Exception {
		MailSender mail = new MailSender();
		try {
			mail.setFrom("zenvatia", "Site", "help@site01.example");
			// An empty recipient name is refused with MailSenderException before anything is
			// stored.
			mail.setTo("", "nobody@mailer.example");
			mail.setSubject("s");
			mail.setContents("c");
			mail.send();
			fail("no recipient name");
		} catch (MailSenderException e) {
			assertEquals("받는 사람 이름이 지정되지 않았습니다.", e.getMessage());
		} finally {
			mail.close();
		}
		assertTrue(resultOf("-1").isEmpty());
	}

	@Test
	public void sendsThroughTheSmtpServerSetInEcmConf() throws Exception {
		Wiser smtp = new Wiser();
		smtp.setHostname("localhost");
		// localhost is the SMTP host ecm.conf sets, and 25 is the standard SMTP port.
		smtp.setPort(25);
		smtp.start();
		try {
			com.zenvatia.ecm.util.MailSender mail = new com.zenvatia.ecm.util.MailSender();
			mail.setArgs("name", "홍길동");
			mail.setHtml("<html><b>[_name_]</b> 고객님</html>");
			mail.setFrom("help@site01.example", "사이트01");
			mail.setRecipient("hong@mailer.example", "홍길동");
			mail.setSubject("안내 메일");
			mail.send();
			assertEquals(1, smtp.getMessages().size());
			WiserMessage got = smtp.getMessages().get(0);
			assertEquals("hong@mailer.example", got.getEnvelopeReceiver());
			MimeMessage msg = got.getMimeMessage();
			assertEquals("안내 메일", msg.getSubject());
			// The body is trimmed before comparing, so surrounding whitespace is ignored.
			assertEquals("<html><b>홍길동</b> 고객님</html>", ((String) msg.getContent()).trim());
		} finally {
			smtp.stop();
		}
	}
}
