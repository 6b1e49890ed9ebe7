/*
 * Exercises a member's site access records on the LACVERT database that MemberFixture.open gives:
 * a member joins, gets access rows for sites 3 and 5, widens them with site 19, then the paged log
 * and the interface rows are read back. The steps share one form Record, so each accessUpdate call
 * sees the sms and mailing lists left in it by the step before, and the assertions depend on that
 * order.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** J42: joining further sites, their sms/mailing choices, the access-log list, the partner-shop send. */
public class SiteAccessTest {

	@Test
	public void joinAndUpdateSites() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.LACVERT);
		User user = new User(dbc);
		MemberFixture.join(user, "j42yoon", "Yoon", MemberFixture.ssn("730303123456"), "pw42");
		Record sites = new Record();
		sites.set("3", "3");
		sites.set("5", "5");
		Record form = new Record();
		form.set("userid", "j42yoon");
		form.set("referSiteid", "3");
		form.set("smsList", new String[] { "5" });
		form.set("mailingList", new String[] { "3" });
		// smsList holds only site 5 and mailingList only site 3, so the test expects sms N for
		// site 3 and Y for site 5.
		user.accessInsert(form, sites);
		assertEquals("N", user.getAccessLogSite("j42yoon", 3).get("sms"));
		assertEquals("Y", user.getAccessLogSite("j42yoon", 5).get("sms"));

		form.set("smsList", new String[] { "3", "19" });
		form.set("mailingList", new String[0]);
		Record more = new Record();
		more.set("19", "19");
		// The form now names sites 3 and 19 for sms and no mailing sites; the two-argument update
		// adds site 19 from more, and a count of 3 means sites 3, 5 and 19.
		user.accessUpdate(form, more);
		assertEquals(3, user.getAccessLogCount("j42yoon"));
		assertEquals("Y", user.getAccessLogSite("j42yoon", 19).get("sms"));
		// The one-argument update reapplies the same lists to the sites already recorded: site 3
		// gains sms, site 5 loses it, and site 3 loses mailing because mailingList is empty.
		user.accessUpdate(form);
		assertEquals("Y", user.getAccessLogSite("j42yoon", 3).get("sms"));
		assertEquals("N", user.getAccessLogSite("j42yoon", 5).get("sms"));
		assertEquals("N", user.getAccessLogSite("j42yoon", 3).get("mailing"));

		// With 3 rows and 2 a page, page 2 holds a single row, which is expected to be site 19.
		user.setPageSize(2);
		user.setPage(2);
		assertEquals("19", ((Record) user.getAccessLog("j42yoon").get(0)).get("siteid"));

		user.sendIFMemInfo("j42yoon", "MOD");
		Statement st = dbc.getConnection().createStatement();
		// The test expects the INS row left by the join to come before the MOD row just sent, in
		// seq order.
		ResultSet rs = st.executeQuery("SELECT if_type FROM lgecm.t_if_lgho_member WHERE userid = 'j42yoon' ORDER BY seq");
		assertTrue(rs.next());
		assertEquals("INS", rs.getString(1));
		assertTrue(rs.next());
		assertEquals("MOD", rs.getString(1));
		st.close();
		dbc.close();
	}
}
