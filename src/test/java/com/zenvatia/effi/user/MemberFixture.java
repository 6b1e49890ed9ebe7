package com.zenvatia.effi.user;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.util.Hashtable;

/** Sites, members and resident numbers that the member tests join as the join pages would. */
class MemberFixture {

	static DBContainer open(int siteid) throws Exception {
		DBContainer dbc = new DBContainer(siteid);
		dbc.open();
		return dbc;
	}

	/** a resident number: the 12 digits given and their check digit */
	static String ssn(String twelve) {
		int[] w = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5 };
		int sum = 0;
		for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * w[i];
		return twelve + (11 - sum % 11) % 10;
	}

	/** the join form of an individual, with the dupinfo the real-name check page hands on */
	static Hashtable person(User user, String userid, String uname, String ssn, String passwd) throws Exception {
		Record f = new Record();
		f.set("userid", userid);
		f.set("uname", uname);
		f.set("passwd", passwd);
		f.set("ssn", ssn);
		f.set("dupinfo", user.getDupInfoBySSN(ssn));
		f.set("conninfo", user.getConnInfoBySSN(ssn));
		f.set("email", userid + "@mail.example");
		f.set("mem_kind", "1");
		f.set("siteid", user.getSiteId());
		f.set("mailing", "Y");
		f.set("sms", "N");
		f.set("solar", "1");
		f.set("job", "3");
		f.set("used_addr", "1");
		f.set("zip", "135080");
		f.set("addr1", "Seoul");
		f.set("addr2", "1-1");
		f.set("tel", "02-555-0101");
		f.set("bdate", "19" + ssn.substring(0, 6));
		return f;
	}

	/** joins an individual through effi User.join */
	static void join(User user, String userid, String uname, String ssn, String passwd) throws Exception {
		user.join(new UserInfo(person(user, userid, uname, ssn, passwd)));
	}
}
