/*
 * Walks a member on the ZENVATIA database from two site access rows down to none. Withdrawing from
 * one of the two sites leaves the member joined, and withdrawing from the last turns the join
 * status off. After that the test expects the password check to fail, the SSN-based duplicate
 * lookup to find no join, and update to refuse with the withdrawn-member message.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.util.Hashtable;

import org.junit.Test;

/** J38: leaving one site, then the last one withdraws the member. */
public class WithdrawTest {

	@Test
	public void leavingTheLastSiteWithdraws() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		String ssn = MemberFixture.ssn("790909123456");
		MemberFixture.join(user, "j38song", "Song", ssn, "pw38");
		Record sites = new Record();
		sites.set("0", "0");
		sites.set("1", "1");
		Record form = new Record();
		form.set("userid", "j38song");
		form.set("referSiteid", "0");
		form.set("smsList", new String[] { "0" });
		form.set("mailingList", new String[] { "0", "1" });
		user.accessInsert(form, sites);
		assertEquals(2, user.getAccessLogCount("j38song"));

		UserInfo info = new UserInfo(dbc, "j38song");
		form.set("siteidList", new String[] { "1" });
		// siteidList names the sites to leave; one of the two remains, so the status stays
		// JOIN_ON.
		user.accessWithdraw(info, form);
		assertEquals(1, user.getAccessLogCount("j38song"));
		assertEquals(User.JOIN_ON, user.getJoinStatus("j38song"));

		form.set("siteidList", new String[] { "0" });
		user.accessWithdraw(info, form);
		assertEquals(User.JOIN_OFF, user.getJoinStatus("j38song"));
		// out_siteid is expected to hold the site left last, 0 here.
		assertEquals("0", user.getLastUserInfo().get("out_siteid"));
		assertFalse(user.isRightPasswd("j38song", "pw38"));
		assertEquals(User.JOIN_NOT_FOUND, user.getJoinStatusDupInfo(user.getDupInfoBySSN(ssn)));
		// Rebuilds the join form so update gets a full person record; only the refusal message is
		// checked.
		Hashtable f = MemberFixture.person(user, "j38song", "Song", ssn, "pw38");
		f.put("email1", "j38song");
		f.put("email2", "mail.example");
		try {
			user.update(new UserInfo(f));
			fail("a withdrawn member was updated");
		} catch (Exception e) {
			assertEquals("이미 탈퇴한 회원입니다.", e.getMessage());
		}
		dbc.close();
	}
}
