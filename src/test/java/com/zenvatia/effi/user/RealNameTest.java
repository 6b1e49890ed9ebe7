package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.effi.user.namecheck.ForeignCheckServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** J40: real-name checks of residents (NameCheck) and of foreigners (PCIClientForeign over SEED-CBC). */
public class RealNameTest {

	@Test
	public void residentCheck() throws Exception {
		User user = new User();
		assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("Kim", MemberFixture.ssn("850101123456")));
		assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("Kim", MemberFixture.ssn("010101323456")));
		assertEquals(User.NC_SUCCESS_CHILD, user.checkRealName("Kim", MemberFixture.ssn("150101323456")));
		String bad = MemberFixture.ssn("850101123456");
		bad = bad.substring(0, 12) + (char) ('0' + (bad.charAt(12) - '0' + 1) % 10);
		assertEquals(User.NC_FAIL_NOT_REALNAME, user.checkRealName("Kim", bad));
		assertTrue(user.isAdults2("19900101"));
		assertFalse(user.isAdults2(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime())));
	}

	@Test
	public void foreignerCheck() throws Exception {
		User user = new User();
		String child = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		int port = Integer.parseInt(Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.port"));
		ForeignCheckServer server = new ForeignCheckServer(port, "YOUR_SEED_KEY_16");
		server.start();
		try {
			assertEquals(User.NC_SUCCESS_ADULT, user.checkRealName("M1234567", "John Smith", "19800315", "US"));
			assertEquals(User.NC_SUCCESS_CHILD, user.checkRealName("M7654321", "Amy Smith", child, "US"));
			assertEquals(User.NC_FAIL_NOT_REALNAME, user.checkRealName("12", "John Smith", "19800315", "US"));
		} finally {
			server.close();
		}
		assertEquals(User.NC_FAIL_NETWORK_ERROR, user.checkRealName("M1234567", "John Smith", "19800315", "US"));
	}
}
