/*
 * Round-trips secret data through AES, the ecm and effi SecretCookie classes, effi Utils
 * encryption and the Authentication token. Cookie tests pass state from one mock response to the
 * next mock request through nextRequest, the way a browser sends back its last "p" cookie. Values
 * written by one SecretCookie class are read by the other, so both must agree on the cookie's
 * format and key.
 */
package com.zenvatia.ecm.security;

import static org.junit.Assert.*;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.zenvatia.effi.user.Authentication;
import com.zenvatia.effi.util.Utils;

/** J04: AES, secret cookies (ecm and effi), effi Utils encryption, the Authentication token. */
public class SecretCookieTest {

	/** The next request of the browser: it sends back the last "p" cookie the response set. */
	private static MockHttpServletRequest nextRequest(MockHttpServletResponse response) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		Cookie[] cookies = response.getCookies();
		// Walks from the end so the last "p" cookie set wins when a response set it more than
		// once.
		for (int i = cookies.length - 1; i >= 0; i--) {
			if (cookies[i].getName().equals("p")) {
				request.setCookies(cookies[i]);
				break;
			}
		}
		return request;
	}

	@Test
	public void secretCookieRoundTrip() throws Exception {
		// A 16-byte key, the length that AES-128 takes.
		byte[] key = "0123456789abcdef".getBytes();
		assertEquals("plain text", AES.decode(AES.encode("plain text", key), key));

		MockHttpServletResponse res1 = new MockHttpServletResponse();
		SecretCookie sc = new SecretCookie(new MockHttpServletRequest(), res1);
		sc.set("userid", "tester01");
		sc.set("grade", "3");
		// The stored cookie value must not show the user id in plain text.
		assertFalse(res1.getCookie("p").getValue().contains("tester01"));

		MockHttpServletRequest req2 = nextRequest(res1);
		// The effi class reads what the ecm class wrote, both through an instance and through the
		// static getter.
		assertEquals("tester01", new com.zenvatia.effi.security.SecretCookie(req2, new MockHttpServletResponse()).get("userid"));
		assertEquals("3", com.zenvatia.effi.security.SecretCookie.getCookie(req2, "grade"));
		// A key absent from the cookie returns the given default, "none".
		assertEquals("none", SecretCookie.getCookie(req2, "absent", "none"));

		// two static sets in one response keep each other's key
		MockHttpServletResponse res3 = new MockHttpServletResponse();
		// Each static set rewrites the cookie; the last one set still holds a from the first, so
		// both values come back.
		SecretCookie.setCookie(res3, "a", "1");
		com.zenvatia.effi.security.SecretCookie.setCookie(res3, "b", "2");
		MockHttpServletRequest req4 = nextRequest(res3);
		assertEquals("1", SecretCookie.getCookie(req4, "a"));
		assertEquals("2", SecretCookie.getCookie(req4, "b"));

		MockHttpServletResponse res5 = new MockHttpServletResponse();
		// flush with the values of req4 leaves a reading as the empty string in the next request.
		new SecretCookie(req4, res5).flush();
		assertEquals("", SecretCookie.getCookie(nextRequest(res5), "a"));

		// a value with commas
		MockHttpServletResponse res6 = new MockHttpServletResponse();
		SecretCookie sc6 = new SecretCookie(new MockHttpServletRequest(), res6);
		// Commas inside a value must not break the parsing of the other entries, so both addr and
		// userid come back whole.
		sc6.set("addr", "Seoul, Gangnam,");
		sc6.set("userid", "tester01");
		MockHttpServletRequest req7 = nextRequest(res6);
		assertEquals("Seoul, Gangnam,", SecretCookie.getCookie(req7, "addr"));
		assertEquals("tester01", SecretCookie.getCookie(req7, "userid"));

		assertEquals("010-1234-5678", Utils.decryptData(Utils.encryptData("010-1234-5678")));
	}

	@Test
	public void authenticationTokenRoundTrip() throws Exception {
		Authentication sender = new Authentication();
		sender.setUserid("tester01");
		sender.setUname("Hong");
		sender.setEmail("hong@example.com");
		// The sender uses its own request key as the cipher key, which the receiver must then
		// report the same.
		sender.setEncCipherKey(sender.getEncRequestKey());
		String token = sender.getEncCipherData();

		Authentication receiver = new Authentication();
		// the token travels in a URL, where "+" may arrive as a space
		assertEquals("1", receiver.setCipherData(token.replace('+', ' ')));
		assertEquals("tester01", receiver.getUserid());
		assertEquals("Hong", receiver.getUname());
		assertEquals("hong@example.com", receiver.getEmail());
		// A field that was never set comes back as the empty string, not null.
		assertEquals("", receiver.getMobile());
		assertEquals(sender.getEncCipherKey(), receiver.getEncCipherKey());

		// A string that is not a token gives "-9"; an encrypted string that is not a full token
		// gives "-1".
		assertEquals("-9", new Authentication().setCipherData("bm90IGEgdG9rZW4="));
		assertEquals("-1", new Authentication().setCipherData(Authentication.encryptData("only_^_two")));
		try {
			// Encrypting a token with no user id and no key throws, with the data-encryption error
			// marker in the message.
			new Authentication().getEncCipherData();
			fail("a token without user id and key");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("[데이터암호화 오류]"));
		}
	}
}
