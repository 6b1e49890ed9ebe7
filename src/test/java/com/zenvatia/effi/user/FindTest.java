/*
 * Joins members through MemberFixture and checks finding the id and a new password, by resident
 * number and name or by dupinfo. It also finds a company's id by its business number through the
 * ecm member bean. A second test checks the exception each mismatch raises. A known member with a
 * wrong name or number gives UserNotMatchInfoException. An unknown number gives
 * UserNotFoundException, and the password is left as it was.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.user.exception.UserNotFoundException;
import com.zenvatia.effi.user.exception.UserNotMatchInfoException;

import org.junit.Test;

/** J39: find the id and a new password by resident number or dupinfo; the company's by its number. */
public class FindTest {

	@Test
	public void findIdAndPassword() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		String ssn = MemberFixture.ssn("771010123456");
		// The dupinfo is derived before the join from the same number that MemberFixture.person
		// stores, so the lookup by dupinfo meets the joined row.
		String dupinfo = user.getDupInfoBySSN(ssn);
		MemberFixture.join(user, "j39kang", "Kang", ssn, "pw39");
		assertEquals("j39kang", user.findUserId(ssn, "Kang"));
		assertEquals("j39kang", user.findUserIdByDupInfo("Kang", dupinfo));

		String passwd = user.findPasswd("j39kang", ssn, "Kang");
		// findPasswd stores a new 10-character password: the new one passes and the join password
		// no longer does.
		assertEquals(10, passwd.length());
		assertTrue(user.isRightPasswd("j39kang", passwd));
		assertFalse(user.isRightPasswd("j39kang", "pw39"));
		String passwd2 = user.findPasswdByDupInfo("j39kang", dupinfo, "Kang");
		assertTrue(user.isRightPasswd("j39kang", passwd2));

		Record com = new Record();
		com.set("userid", "j39corp");
		com.set("uname", "Corp39");
		com.set("passwd", "pw39c");
		com.set("email", "c39@mail.example");
		com.set("mem_kind", "2");
		com.set("siteid", "0");
		com.set("mailing", "N");
		com.set("sms", "N");
		com.set("cssn", "4408139393");
		com.set("emp_cnt", "9");
		com.set("join_name", "Nam");
		com.set("buyer_name", "Ko");
		user.join(new UserInfo(com));
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record law = new Record();
		law.set("cssn", "4408139393");
		assertEquals("j39corp", member.findlawIDnPWD(law).get("userid"));
		law.set("cssn", "4408130000");
		// An unknown business number gives a record whose userid is the empty string, not null.
		assertEquals("", member.findlawIDnPWD(law).get("userid"));
		dbc.close();
	}

	@Test
	public void wrongNameOrUnknownNumberIsRefused() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		String ssn = MemberFixture.ssn("761111123456");
		MemberFixture.join(user, "j39baek", "Baek", ssn, "pw39b");
		try {
			user.findUserId(ssn, "Paek");
			fail();
		} catch (UserNotMatchInfoException e) {
		}
		try {
			// A different last given digit yields another resident number with a valid check
			// digit, so the mismatch is in the number itself.
			user.findPasswd("j39baek", MemberFixture.ssn("761111123457"), "Baek");
			fail();
		} catch (UserNotMatchInfoException e) {
		}
		try {
			user.findUserId(MemberFixture.ssn("761111223456"), "Baek");
			fail();
		} catch (UserNotFoundException e) {
		}
		// The refused calls did not reset the password; the join password still passes.
		assertTrue(user.isRightPasswd("j39baek", "pw39b"));
		dbc.close();
	}
}
