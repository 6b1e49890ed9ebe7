/*
 * Changes a member's password through updatePasswd and then runs the change-password campaign. A
 * hash of id plus password is written directly and still accepted, the member is marked "N", and
 * doPasswordChangeEvent sets a new password before marking "Y". A company's password is then
 * changed through comPwdupd, and autocommit is checked afterwards.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import org.junit.Test;

/** J37: password change, company password, the change-password campaign over old MD5 passwords. */
public class PasswordTest {

	@Test
	public void passwordsChange() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		MemberFixture.join(user, "j37jung", "Jung", MemberFixture.ssn("810808123456"), "pw37a");

		Record pass = new Record();
		pass.set("userid", "j37jung");
		pass.set("passwd", "pw37b");
		user.updatePasswd(pass);
		assertTrue(user.isRightPasswd("j37jung", "pw37b"));
		assertFalse(user.isRightPasswd("j37jung", "pw37a"));

		// a member still on the old MD5 password is asked to change it
		member.changeUserPassword("j37jung", member.encryptPasswd("j37jung" + "old37"));
		user.updateChangePasswd("j37jung", "N");
		assertTrue(user.isRightPasswd("j37jung", "old37"));
		assertEquals("N", user.getChangePasswdInfo(pass).get("change_yn"));
		// After the event only the new password passes, and isChangePasswd is true once change_yn
		// is "Y".
		user.doPasswordChangeEvent("j37jung", "new37", "0");
		user.updateChangePasswd("j37jung", "Y");
		assertTrue(user.isRightPasswd("j37jung", "new37"));
		assertFalse(user.isRightPasswd("j37jung", "old37"));
		assertTrue(user.isChangePasswd("j37jung"));

		Record com = new Record();
		com.set("userid", "j37corp");
		com.set("uname", "Corp37");
		com.set("passwd", "pw37c");
		com.set("email", "c37@mail.example");
		com.set("mem_kind", "2");
		com.set("siteid", "0");
		com.set("mailing", "N");
		com.set("sms", "N");
		com.set("cssn", "3308137373");
		com.set("emp_cnt", "7");
		com.set("join_name", "Oh");
		com.set("buyer_name", "Yoo");
		user.join(new UserInfo(com));
		// comPwdupd takes the new password first and the id second.
		member.comPwdupd("pw37d", "j37corp");
		assertTrue(user.isRightPasswd("j37corp", "pw37d"));
		assertFalse(user.isRightPasswd("j37corp", "pw37c"));
		// the page's later work on the connection is not left uncommitted
		assertTrue(dbc.getConnection().getAutoCommit());
		dbc.close();
	}
}
