/*
 * On the FABIANNE site, joins a member and checks its password against the stored hash. It then
 * logs in twice through afterLogin, which counts visits per site and appends to the daily access
 * log file. The ecm bean then writes an access log row for another site, sets the login cookies
 * and logs out. Every cookie that was set must come back expired.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.util.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** J35: log in with the stored hash, the access log (file and procedures), cookies, log out. */
public class LoginTest {

	@Test
	public void logInAndOut() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.FABIANNE);
		User user = new User(dbc);
		MemberFixture.join(user, "j35lee", "Lee", MemberFixture.ssn("860606123456"), "pw35lee");
		assertTrue(user.isRightPasswd("j35lee", "pw35lee"));
		// The check is case-sensitive, and an unknown id gives false rather than an exception.
		assertFalse(user.isRightPasswd("j35lee", "pw35LEE"));
		assertFalse(user.isRightPasswd("j35nobody", "pw35lee"));

		user.afterLogin("j35lee", "10.0.0.35");
		user.afterLogin("j35lee", "10.0.0.35");
		Record site = user.getAccessLogSite("j35lee", DBContainer.FABIANNE);
		// Two afterLogin calls on a freshly joined member make visit_cnt 2.
		assertEquals("2", site.get("visit_cnt"));
		// The file is named by today's short date string, the same day the calls just wrote to.
		String log = new String(Files.readAllBytes(new File("/data1/webroot/mall/ecm.ear/ecmWeb.war/access_log/"
				+ Utils.getShortDateString() + ".log").toPath()));
		assertTrue(log.contains("[9] [10.0.0.35] [j35lee]"));

		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		member.writeAccessLog("j35lee", "14", "Y", "N");
		// The row written with "14" is read back under DBContainer.ETUNE with sms "Y".
		assertEquals("Y", user.getAccessLogSite("j35lee", DBContainer.ETUNE).get("sms"));

		MockHttpServletResponse response = new MockHttpServletResponse();
		member.setCookies(response, "j35lee", "9");
		assertEquals("j35lee", response.getCookie("fabi_userid").getValue());
		assertEquals("01", response.getCookie("fabi_userlevel").getValue());

		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(response.getCookies());
		final List<Cookie> cleared = new ArrayList<Cookie>();
		// The anonymous response keeps each cookie that logout adds, so the cleared cookies can be
		// counted and checked.
		member.executeLogout(request, new MockHttpServletResponse() {
			public void addCookie(Cookie cookie) {
				cleared.add(cookie);
			}
		}, "9");
		assertEquals(response.getCookies().length, cleared.size());
		for (Cookie c : cleared)
			assertEquals(0, c.getMaxAge());
		dbc.close();
	}
}
