/*
 * On the OHUI site, edits a joined member's profile and home address and a company's profile, then
 * checks the change log. After each edit the password must still pass, including edits with the
 * password field left empty.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** J36: profile edit, home address, company edit and the change log. */
public class ProfileTest {

	@Test
	public void editsAreLogged() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.OHUI);
		User user = new User(dbc);
		String ssn = MemberFixture.ssn("830707123456");
		MemberFixture.join(user, "j36park", "Park", ssn, "pw36park");
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Hashtable f = MemberFixture.person(user, "j36park", "Park", ssn, "pw36park");
		f.put("email1", "j36park");
		f.put("email2", "mail.example");
		f.put("tel", "02-777-3636");
		// After this edit the detail log holds two entries: entry 1 keeps the join tel, and the
		// most recent has the new one.
		user.update(new UserInfo(f), false);
		Vector log = member.getUpdateDetailLogList("j36park");
		assertEquals(2, log.size());
		assertEquals("02-555-0101", member.getUpdateLogInfo("j36park", 1).get("tel"));
		assertEquals("02-777-3636", member.getRecentUpdateLogInfo("j36park").get("tel"));
		// The profile edit carried the same password, and it still passes afterwards.
		assertTrue(user.isRightPasswd("j36park", "pw36park"));
		// an edit with the password field left empty keeps the password
		Record edit = new Record(f);
		edit.set("passwd", "");
		member.individualUpdate(edit);
		assertTrue(user.isRightPasswd("j36park", "pw36park"));

		Hashtable addr = new Hashtable();
		addr.put("email", "park@mail.example");
		addr.put("zip", "463400");
		addr.put("addr1", "Seongnam");
		addr.put("addr2", "2-2");
		addr.put("tel", "031-700-3636");
		user.updateHomeAddress("j36park", addr);
		Record read = (Record) member.individualRead(new Record(addr)).get(0);
		assertEquals("Seongnam", read.get("addr1"));
		assertEquals("park@mail.example", read.get("email"));
		Record search = new Record();
		search.set("userid", "j36park");
		// This count for the id is 1, while the detail list above held two entries.
		assertEquals(1, member.getUpdateLogListCount(search));

		Record com = new Record();
		com.set("userid", "j36corp");
		com.set("uname", "Corp36");
		com.set("passwd", "pw36corp");
		com.set("email", "c36@mail.example");
		com.set("mem_kind", "2");
		com.set("siteid", "1");
		com.set("mailing", "N");
		com.set("sms", "N");
		com.set("cssn", "2208136363");
		com.set("emp_cnt", "5");
		com.set("join_name", "Seo");
		com.set("buyer_name", "Ahn");
		user.join(new UserInfo(com));
		com.set("email1", "c36");
		com.set("email2", "mail.example");
		com.set("emp_cnt", "50");
		// The company edit uses the one-argument update; the employee count read back is the new
		// 50.
		user.update(new UserInfo(com));
		assertEquals("50", ((Record) member.companyRead(com).get(0)).get("emp_cnt"));
		assertTrue(user.isRightPasswd("j36corp", "pw36corp"));

		// the company edits its profile with the password field left empty: the password stays
		com.set("passwd", "");
		com.set("emp_cnt", "60");
		member.companyUpdate(com);
		// Autocommit is still on after companyUpdate, so later work on the connection is not left
		// uncommitted.
		assertTrue(dbc.getConnection().getAutoCommit());
		assertEquals("60", ((Record) member.companyRead(com).get(0)).get("emp_cnt"));
		assertTrue(user.isRightPasswd("j36corp", "pw36corp"));
		dbc.close();
	}
}
