/*
 * Joins members in several ways on the ZENVATIA site and reads back their join status. The cases
 * are an individual from a Record form, one from a plain Hashtable, a company from request
 * parameters, and one through the ecm bean's companyInsert. A child stays JOIN_READY until
 * joinConfirm, and a foreigner joins with a passport number. A bad field and a taken id are
 * refused. Each test opens and closes its own container.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.user.exception.UserNotValidFormatException;

import java.util.Hashtable;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** J34: join of individuals, a child and a company, join confirm; the join form's checks. */
public class JoinTest {

	@Test
	public void individualsAndCompanyJoin() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		String ssn = MemberFixture.ssn("850101123456");
		MemberFixture.join(user, "j34kim", "Kim", ssn, "pw34kim");
		assertEquals(User.JOIN_ON, user.getJoinStatus("j34kim"));
		// The form holds no sex or grade, so the join sets them: for 850101-1… sex is "1", and for
		// 860202-2… at the Lee join it is "2".
		UserInfo info = user.getLastUserInfo();
		assertEquals("1", info.get("sex"));
		assertEquals("01", info.getUserGrade());
		// The status is found by the member id, by the dupinfo derived from the same number, and
		// by the number itself.
		assertEquals(User.JOIN_ON, user.getJoinStatusDupInfo(user.getDupInfoBySSN(ssn)));

		assertEquals(User.JOIN_ON, user.getJoinStatusSSN(ssn));

		// a join form handed on as a plain Hashtable, without the join type field
		user.join(new UserInfo(new Hashtable(MemberFixture.person(user, "j34lee", "Lee", MemberFixture.ssn("860202223456"), "pw34lee"))));
		assertEquals("2", user.getLastUserInfo().get("sex"));
		assertEquals(User.JOIN_ON, user.getJoinStatus("j34lee"));

		MockHttpServletRequest com = new MockHttpServletRequest();
		com.addParameter("userid", "j34corp");
		com.addParameter("uname", "Corp Ltd");
		com.addParameter("passwd", "pw34corp");
		com.addParameter("email", "corp@mail.example");
		com.addParameter("mem_kind", "2");
		com.addParameter("siteid", "0");
		com.addParameter("mailing", "N");
		com.addParameter("sms", "N");
		com.addParameter("cssn", "1208147521");
		com.addParameter("emp_cnt", "30");
		com.addParameter("join_name", "Lee");
		com.addParameter("buyer_name", "Park");
		// UserInfo is built here straight from request parameters rather than from a map.
		user.join(new UserInfo(com));
		assertTrue(user.isCompany("j34corp"));
		assertEquals(User.JOIN_ON, user.getJoinStatus("j34corp"));

		// a company joined by the bean alone leaves the connection committing the page's later work
		Record corp = new Record(new UserInfo(com).getUserInfo());
		// The copy keeps the first company's fields and changes only the id, with grd_code set on
		// the record passed to companyInsert.
		corp.set("userid", "j34corp2");
		corp.set("grd_code", "01");
		new com.zenvatia.ecm.member.User(dbc.getDBBase()).companyInsert(corp);
		assertTrue(dbc.getConnection().getAutoCommit());
		assertTrue(user.isCompany("j34corp2"));
		dbc.close();
	}

	@Test
	public void childWaitsForConfirm() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		Hashtable f = MemberFixture.person(user, "j34child", "Choi", MemberFixture.ssn("120505312345"), "pw34ch");
		// The nc fields add a second person's name, number and email to the child's form.
		f.put("ncuname", "ChoiMom");
		f.put("ncssn", MemberFixture.ssn("800202234567"));
		f.put("ncemail", "mom@mail.example");
		user.joinChild(new UserInfo(f));
		// joinChild leaves the member JOIN_READY; only joinConfirm below turns it to JOIN_ON.
		assertEquals(User.JOIN_READY, user.getJoinStatus("j34child"));
		user.joinConfirm("j34child");
		assertEquals(User.JOIN_ON, user.getJoinStatus("j34child"));
		dbc.close();
	}

	@Test
	public void foreignerJoinsWithPassportNumber() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		Hashtable f = MemberFixture.person(user, "j34smith", "Smith", "M1234567", "pw34s");
		f.put("join_type", "2");
		// person derives bdate from the first six characters of the number, which here would give
		// "19M12345", so it is set explicitly.
		f.put("bdate", "19800315");
		user.join(new UserInfo(f));
		assertEquals(User.JOIN_ON, user.getJoinStatus("j34smith"));
		dbc.close();
	}

	@Test
	public void joinRefusesBadFieldAndTakenId() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.ZENVATIA);
		User user = new User(dbc);
		Hashtable f = MemberFixture.person(user, "j34bad", "Bad", MemberFixture.ssn("900303123456"), "pw");
		// person's six-digit zip passes, while a five-digit one makes the UserInfo constructor
		// throw before any join.
		f.put("zip", "13508");
		try {
			new UserInfo(f);
			fail("a 5-digit zip passed");
		} catch (UserNotValidFormatException e) {
		}
		MemberFixture.join(user, "j34taken", "Han", MemberFixture.ssn("870404123456"), "pw34a");
		try {
			// Any exception counts as a refusal; the name check below shows the first member's row
			// survived.
			MemberFixture.join(user, "j34taken", "Yun", MemberFixture.ssn("880505123456"), "pw34b");
			fail("a taken id joined");
		} catch (Exception e) {
		}
		assertEquals("Han", new UserInfo(dbc, "j34taken").get("uname"));
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record id = new Record();
		id.set("userid", "j34taken");
		assertFalse(member.userIdCheck(id));
		id.set("userid", "j34free");
		assertTrue(member.userIdCheck(id));
		// The refused form was never joined, so its id has no status.
		assertEquals(User.JOIN_NOT_FOUND, user.getJoinStatus("j34bad"));
		dbc.close();
	}
}
