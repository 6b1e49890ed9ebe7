/*
 * Stand-in for the foreigner real-name check server that PCIClientForeign talks to (which cannot
 * be had here). It listens on this machine only, reads one request per connection (2-byte head,
 * 4-byte ID code, Base64 of the SEED-CBC encrypted fields), decrypts it and answers from what it
 * is sent: a 'G' reply with the code at characters 31-34 (7001 found, 7002 not registered), or an
 * 'E' reply with the code at 2-3 when the request cannot be read. Texts are KSC5601 both ways.
 * Checked: an I9 request (passport) needs a passport number of 6-9 letters and digits starting with
 * a letter, a name, a real birth date (yyyyMMdd, not in the future) and a 2-letter nation code; an
 * I7 request (alien registration number) needs 13 digits, the 7th 5-8, with the number's own check
 * digit.
 * Run: new ForeignCheckServer(port, key).start(), or main with port and key.
 */
package com.zenvatia.effi.user.namecheck;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForeignCheckServer extends Thread {

	private final ServerSocket server;
	private final byte[] key;

	public ForeignCheckServer(int port, String key) throws Exception {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.key = key.getBytes();
		setDaemon(true);
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket sock = server.accept()) {
				answer(sock);
			} catch (Exception e) {
			}
		}
	}

	private void answer(Socket sock) throws Exception {
		sock.setSoTimeout(5000);
		InputStream in = sock.getInputStream();
		byte[] buf = new byte[2048];
		int len = 0, n;
		// the request ends when the client stops sending (it waits for the reply after one flush)
		do {
			n = in.read(buf, len, buf.length - len);
			if (n > 0) len += n;
		} while (n > 0 && in.available() > 0);
		String reply;
		try {
			String head = new String(buf, 0, 2, "8859_1");
			String code = new String(buf, 2, 4, "8859_1");
			byte[] enc = new byte[len - 6];
			System.arraycopy(buf, 6, enc, 0, enc.length);
			String text = new String(SymmetricCipher.SEED_CBC_DECRYPT(Base64.base64Decode(enc), key), "KSC5601");
			reply = String.format("G%-30s%s", head + code + text.substring(0, 16).trim(), decide(head, text));
		} catch (Exception e) {
			reply = "E 98";
		}
		OutputStream out = sock.getOutputStream();
		out.write(Base64.base64Encode(SymmetricCipher.SEED_CBC_ENCRYPT(reply.getBytes("KSC5601"), key)));
		out.write(0);
		out.flush();
	}

	/** fields: id(16) "4" name(padded to 40) "1" [bdate na_code] "CLIENTID01" */
	private String decide(String head, String text) throws Exception {
		String id = text.substring(0, 16).trim();
		String[] rest = text.substring(17).trim().split(" +");
		String name = rest.length > 1 ? rest[0] : "";
		String tail = rest[rest.length - 1];
		boolean ok;
		if (head.equals("I9")) {
			String fields = tail.substring(1, tail.indexOf("CLIENTID01"));
			String bdate = fields.length() > 8 ? fields.substring(0, 8) : "";
			ok = id.matches("[A-Za-z][A-Za-z0-9]{5,8}") && !name.equals("") && isPastDate(bdate)
					&& fields.substring(Math.min(8, fields.length())).matches("[A-Za-z]{2}");
		} else if (head.equals("I7")) {
			ok = id.matches("\\d{6}[5-8]\\d{6}") && !name.equals("") && checkDigit(id);
		} else {
			throw new Exception("unknown request " + head);
		}
		return ok ? "7001" : "7002";
	}

	private static boolean isPastDate(String s) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			f.setLenient(false);
			return !f.parse(s).after(new Date());
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean checkDigit(String no) {
		int[] weights = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5 };
		int sum = 0;
		for (int i = 0; i < 12; i++) sum += (no.charAt(i) - '0') * weights[i];
		return (13 - sum % 11) % 10 == no.charAt(12) - '0';
	}

	/** stops listening; returns when the port is closed */
	public void close() throws Exception {
		server.close();
		join(5000);
	}

	public static void main(String[] args) throws Exception {
		ForeignCheckServer s = new ForeignCheckServer(Integer.parseInt(args[0]), args[1]);
		s.start();
		s.join();
	}
}
