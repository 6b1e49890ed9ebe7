/*
 * Joins three members whose ids share the prefix j41p on the CATHYCAT site and checks the ecm
 * bean's admin look-ups. These cover counts and a paged list, user type, member info and its error
 * marker, grade names, the grade list and cyber money per site. A grade set on a site with no
 * grade yet is read after the container is reopened. A second test shows a member flagged as a CRM
 * customer is checked against the CRM password, not the web one.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.sql.Statement;
import java.util.Vector;

import org.junit.Test;

/** J41: member look-ups, the admin's paged lists, grades and their log, cyber money, CRM log-in. */
public class LookupTest {

	@Test
	public void listsAndGrades() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.CATHYCAT);
		User user = new User(dbc);
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		MemberFixture.join(user, "j41pa", "Ma", MemberFixture.ssn("750101123451"), "pw41");
		MemberFixture.join(user, "j41pb", "Mb", MemberFixture.ssn("750101123452"), "pw41");
		MemberFixture.join(user, "j41pc", "Mc", MemberFixture.ssn("750101123453"), "pw41");

		Record search = new Record();
		search.set("userid", "j41p");
		search.set("mem_kind", "1");
		// The prefix matches all three ids; with a page size of 2, page 2 holds only the third,
		// j41pc.
		assertEquals(3, member.getTotalRows(search));
		member.setPageSize(2);
		search.set("page", "2");
		Vector page2 = member.individualList(search);
		assertEquals(1, page2.size());
		assertEquals("j41pc", ((Record) page2.get(0)).get("userid"));

		assertEquals("1", member.getUserType("j41pb"));
		search.clear();
		search.set("userid", "j41pb");
		assertEquals("Mb", member.getMemberInfo(search).get("uname"));
		search.set("userid", "j41none");
		// An unknown id gives a record with error "-1" instead of null or an exception.
		assertEquals("-1", member.getMemberInfo(search).get("error"));

		user.updateGrade("j41pb", "03", "good buyer");
		assertEquals("03", user.getLastUserInfo().getUserGrade());
		assertEquals("GOLD", member.getUserGradeName("j41pb", "6"));
		// getUserGradeName takes the id and then the site, while getGradeName takes the site and
		// then the id.
		assertEquals("GOLD", member.getGradeName("6", "j41pb").get("grd_name"));
		assertEquals(4, member.memGrdList(new Record()).size());
		assertEquals("0", member.getUserCmoneyinfo("6", "j41pb").get("cmoney"));
		// On site "1" the member has no cyber money yet, so the value is "" where site "6" gives
		// "0".
		assertEquals("", member.getUserCmoneyinfo("1", "j41pb").get("cmoney"));

		// the admin grades a member on a site where she has no grade yet: grade and cyber money kept
		Record grd = new Record();
		grd.set("userid", "j41pc");
		grd.set("siteid", "1");
		grd.set("grd_code", "02");
		member.grdUpdate(grd);
		assertTrue(dbc.getConnection().getAutoCommit());
		dbc.close();
		// Reopening shows that the grade and a cyber money of "0" for site "1" were kept, not just
		// seen on the old connection.
		dbc = MemberFixture.open(DBContainer.CATHYCAT);
		member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		assertEquals("02", member.isUserGrade(grd));
		assertEquals("0", member.getUserCmoneyinfo("1", "j41pc").get("cmoney"));
		dbc.close();
	}

	@Test
	public void crmMemberLogsInWithCrmPassword() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		MemberFixture.join(user, "j41crm", "Crm", MemberFixture.ssn("740202123456"), "pw41web");
		Statement st = dbc.getConnection().createStatement();
		// Marks the member as CRM customer C41, and the next insert stores its CRM password in the
		// same SHA-256 encoding the bean produces.
		st.executeUpdate("UPDATE lgecm.t_mem SET u_cust_yn = 'Y', n_cust_id = 'C41' WHERE userid = 'j41crm'");
		st.executeUpdate("INSERT INTO lgecm.t_mem_crm (n_cust_id, u_login_pw) VALUES ('C41', '"
				+ user.encodeSHA256("pw41crm") + "')");
		st.close();
		assertTrue(user.isRightPasswd("j41crm", "pw41crm"));
		// With the flag set, only the CRM password passes and the web password fails.
		assertFalse(user.isRightPasswd("j41crm", "pw41web"));
		dbc.close();
	}
}
