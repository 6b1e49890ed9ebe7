/*
 * Checks real-name checks of residents through User.checkRealName with a name and resident number.
 * It checks foreigners with passport, name, birth date and country against a local
 * ForeignCheckServer on the configured port. A second test plays the check server itself with
 * OneExchange. It decrypts the request to check its length and KSC5601 name field, replies in two
 * parts of over 1024 bytes in all, and checks that the client closes its socket, also when the
 * reply cannot be read.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.effi.user.namecheck.Base64;
import com.zenvatia.effi.user.namecheck.ForeignCheckServer;
import com.zenvatia.effi.user.namecheck.PCIClientForeign;
import com.zenvatia.effi.user.namecheck.SymmetricCipher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/** J40: real-name checks of residents (NameCheck) and of foreigners (PCIClientForeign over SEED-CBC). */
public class RealNameTest {

	@Test
	public void residentCheck() throws Exception {
		User user = new User();
		assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("Kim", MemberFixture.ssn("850101123456")));
		// With the same seventh digit 3, birth 010101 counts as adult and 150101 as a child.
		assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("Kim", MemberFixture.ssn("010101323456")));
		assertEquals(User.NC_SUCCESS_CHILD, user.checkRealName("Kim", MemberFixture.ssn("150101323456")));
		String bad = MemberFixture.ssn("850101123456");
		// Adds one modulo 10 to the check digit, so 7 would become 8 and 9 would become 0, and the
		// number no longer checks.
		bad = bad.substring(0, 12) + (char) ('0' + (bad.charAt(12) - '0' + 1) % 10);
		assertEquals(User.NC_FAIL_NOT_REALNAME, user.checkRealName("Kim", bad));
		assertTrue(user.isAdults2("19900101"));
		// A birth date of today is never adult.
		assertFalse(user.isAdults2(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime())));
	}

	@Test
	public void foreignerCheck() throws Exception {
		User user = new User();
		// Today as the birth date makes the second foreigner a child.
		String child = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		int port = Integer.parseInt(Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.port"));
		ForeignCheckServer server = new ForeignCheckServer(port, "YOUR_SEED_KEY_16");
		server.start();
		try {
			assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("M1234567", "John Smith", "19800315", "US"));
			assertEquals(User.NC_SUCCESS_CHILD, user.checkRealName("M7654321", "Amy Smith", child, "US"));
			assertEquals(User.NC_FAIL_NOT_REALNAME, user.checkRealName("12", "John Smith", "19800315", "US"));
			assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("M2345678", "김철수", "19800315", "KR"));
		} finally {
			server.close();
		}
		// Once the server is closed nothing listens on the port, and the check reports a network
		// error instead of throwing.
		assertEquals(User.NC_FAIL_NETWORK_ERROR, user.checkRealName("M1234567", "John Smith", "19800315", "US"));
	}

	@Test
	public void foreignerCheckSpeaksKSC5601AndReadsTheWholeReply() throws Exception {
		// a reply with a Hangul name, over 1024 bytes, arriving in two parts
		String text = String.format("G%-30s7001%1000s", "I7B146김철수", "");
		// The reply is SEED-CBC encrypted under KEY and then Base64-encoded before it is sent.
		OneExchange server = new OneExchange(Base64.base64Encode(SymmetricCipher.SEED_CBC_ENCRYPT(text.getBytes("KSC5601"), KEY)));
		// The constructor performs the whole exchange, and join then waits up to 5 seconds for the
		// server thread to finish.
		PCIClientForeign client = new PCIClientForeign("5603125123456", "김 철수");
		server.join(5000);
		// id(16) "4" name(40, Hangul two bytes a character) "1" "CLIENTID01" "  "
		assertEquals(70, server.request.length);
		// 16+1+40+1+10+2 = 70 bytes. Bytes 17 to 57 are the 40-byte name, and "김 철수" arrives
		// without its inner space.
		assertEquals("김철수", new String(Arrays.copyOfRange(server.request, 17, 57), "KSC5601").trim());
		assertEquals("7001", client.getResult());
		// closed is true only if the server's read after its reply hit end of stream.
		assertTrue(server.closed);

		// a reply that cannot be read fails the exchange and its socket is closed all the same
		server = new OneExchange("!!!!".getBytes());
		try {
			new PCIClientForeign("5603125123456", "Kim");
			fail("unreadable reply");
		} catch (Exception e) {
		}
		server.join(5000);
		assertTrue(server.closed);
	}

	/**
	 * The server thread and the test use this key to encrypt replies and decrypt requests.
	 */
	private static final byte[] KEY = "YOUR_SEED_KEY_16".getBytes();

	/** The check server for one exchange: keeps the decrypted request fields, answers in two parts, sees the client close. */
	private static class OneExchange extends Thread {
		/**
		 * It is bound in the constructor before start(), so the port is already listening when the
		 * client connects.
		 */
		final ServerSocket listen;
		final byte[] reply;
		/**
		 * It starts empty, so a failed exchange shows as length 0 in the assertion rather than a
		 * null.
		 */
		byte[] request = new byte[0];
		boolean closed;

		OneExchange(byte[] reply) throws Exception {
			this.listen = new ServerSocket(Integer.parseInt(Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.port")), 1,
					InetAddress.getLoopbackAddress());
			this.reply = reply;
			start();
		}

		public void run() {
			try (Socket sock = listen.accept()) {
				// The listener is closed after its one accept, freeing the port for the next
				// OneExchange in the same test.
				listen.close();
				InputStream in = sock.getInputStream();
				ByteArrayOutputStream got = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// The client does not close its output after sending, so reading ends when 500 ms
				// pass without data.
				sock.setSoTimeout(500); // the client sends once and waits
				try {
					for (int n; (n = in.read(buf)) > 0;) got.write(buf, 0, n);
				} catch (SocketTimeoutException e) {
				}
				byte[] req = got.toByteArray();
				// The first 6 bytes of what arrived are skipped; the rest is Base64-decoded and
				// decrypted with KEY.
				request = SymmetricCipher.SEED_CBC_DECRYPT(Base64.base64Decode(Arrays.copyOfRange(req, 6, req.length)), KEY);
				OutputStream out = sock.getOutputStream();
				// The first half is flushed, then after a 300 ms pause the rest and a zero byte
				// follow, so the client must keep reading until the whole reply arrives.
				out.write(reply, 0, reply.length / 2);
				out.flush();
				Thread.sleep(300);
				out.write(reply, reply.length / 2, reply.length - reply.length / 2);
				out.write(0);
				out.flush();
				sock.setSoTimeout(2000);
				// Any timeout or error here is swallowed, which leaves closed false.
				closed = in.read() == -1;
			} catch (Exception e) {
			}
		}
	}
}
