/*
 * Stores two policy texts through the ecm bean and checks that the effi User reads the latest
 * terms and privacy text and that getPolicy returns the storing admin.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import org.junit.Test;

/** J44: the admin stores new terms and privacy texts; the join pages read the latest. */
public class PolicyTest {

	@Test
	public void latestPolicyIsRead() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record policy = new Record();
		policy.set("adminid", "admin44");
		policy.set("agreement", "이용약관 제1조");
		policy.set("private", "개인정보 처리방침 v1");
		member.updatePolicy(policy);
		policy.set("private", "개인정보 처리방침 v2");
		// The record still carries the first terms, so only the privacy text changes between the
		// two stores.
		member.updatePolicy(policy);

		User user = new User(dbc);
		assertEquals("이용약관 제1조", user.getTextOfAgreement());
		assertEquals("개인정보 처리방침 v2", user.getTextOfPrivate());
		assertEquals("admin44", member.getPolicy().get("adminid"));
		dbc.close();
	}
}
