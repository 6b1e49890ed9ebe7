/*
 * Checks, for one member on the OHUI database, the calls that keep each brand site's extra member
 * data: the insert, update and read of each site's row, the nickname checks, the shop lookups, the
 * NANASB recommendation count, the B2B status, the family list, and the generic more-info row read
 * through the ecm member class. Each block writes and then reads back. The reads after partial
 * updates show that an update is expected to keep the fields it is not given. A shop row is seeded
 * with raw SQL so that the lookups have data.
 */
package com.zenvatia.effi.user;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.sql.Statement;

import org.junit.Test;

/** J43: each site's extra member data, set, changed and read back. */
public class SiteDataTest {

	/**
	 * Builds a Record from alternating keys and values, so rec("userid", "x", "grade", "3") sets
	 * two fields; an odd count throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Record rec(String... kv) {
		Record r = new Record();
		for (int i = 0; i < kv.length; i += 2) r.set(kv[i], kv[i + 1]);
		return r;
	}

	@Test
	public void extraDataOfEachSite() throws Exception {
		DBContainer dbc = MemberFixture.open(DBContainer.OHUI);
		User user = new User(dbc);
		String id = "j43lim";
		MemberFixture.join(user, id, "Lim", MemberFixture.ssn("720404123456"), "pw43");

		user.ohuiInsertMore(rec("userid", id, "skin_type", "01"));
		user.ohuiUpdateMore(rec("userid", id, "skin_type", "02", "interest", "spa"));
		assertEquals("02", user.getMemberMoreOHUI(id).get("skin_type"));
		user.babienceInsertMore(rec("userid", id, "baby_name", "Bo"));
		user.babienceUpdateMore(rec("userid", id, "baby_sex", "2"));
		assertEquals("Bo", user.getMemberMoreBABIENCE(id).get("baby_name"));
		user.oneInsertMoreONE(rec("userid", id, "skin_type", "03"));
		user.oneUpdateMoreONE(rec("userid", id, "interest", "hair"));
		assertEquals("hair", user.getMemberMoreONE(id).get("interest"));

		// readNicknameVONIN is expected to return true while a nickname is free: "limmy" is free
		// before the insert and taken after it, and "admin" is reported as taken though this test
		// never inserts it.
		assertTrue(user.readNicknameVONIN("limmy"));
		user.insertNicknameVONIN(id, "limmy");
		assertFalse(user.readNicknameVONIN("limmy"));
		assertFalse(user.readNicknameVONIN("admin"));
		user.updateNicknameVONIN(id, "limmy2");
		assertEquals("limmy2", user.getMoreInfoVONIN(id).get("nickname"));
		user.insertNicknameCATHYCAT(id, "cat43");
		assertFalse(user.readNicknameCATHYCAT("cat43"));
		user.updateNicknameCATHYCAT(id, "cat43b");
		assertEquals("cat43b", user.getMoreInfoCATHYCAT(id).get("nick"));

		Statement st = dbc.getConnection().createStatement();
		// Seeds a shop directly so the lookups below have a row; the shop search is expected to
		// find it from the partial text "Teheran", and the gugun list is expected to offer GANGNAM
		// for SEOUL.
		st.executeUpdate("INSERT INTO lgecm.t_beautiplex_shop (shopno, shopname, area, gugun, address) "
				+ "VALUES ('S43', 'Shop43', 'SEOUL', 'GANGNAM', 'Teheran-ro 43')");
		st.close();
		assertEquals("S43", ((Record) user.getShopListBEAUTIPLEX("SEOUL", "Teheran").get(0)).get("shopno"));
		assertEquals("GANGNAM", ((Record) user.getGuGunListBEAUTIPLEX("SEOUL").get(0)).get("gugun"));
		// Joins shop S00 first and then moves to S43, so getMyShopBEAUTIPLEX is expected to give
		// the name of the updated shop.
		user.insertMemberBEAUTIPLEX(id, "S00");
		user.updateMemberBEAUTIPLEX(id, "S43");
		assertEquals("Shop43", user.getMyShopBEAUTIPLEX(id).get("shopname"));
		assertEquals("Teheran-ro 43", user.getShopInfoBEAUTIPLEX("S43").get("address"));

		user.insertMemberNANASB(rec("userid", id, "schoolnm", "Hana"));
		// A second member joins naming id as recommender, which is expected to raise id's
		// recomm_cnt to 1.
		user.insertMemberNANASB(rec("userid", "j43friend", "schoolnm", "Hana", "recommid", id));
		user.updateMemberNANASB(rec("userid", id, "grade", "3"));
		assertEquals("1", user.getMemberMoreNANASB(id).get("recomm_cnt"));
		assertEquals("3", user.getMemberMoreNANASB(id).get("grade"));
		// Before any B2B row exists the status is null; the update from 0 to 1 is then read back.
		assertNull(user.getStatusB2B(id));
		user.insertMemberB2B(rec("userid", id, "company_name", "B2B43", "status", "0"));
		user.updateMemberB2B(rec("userid", id, "status", "1"));
		assertEquals("1", user.getStatusB2B(id));
		assertEquals("B2B43", user.getMemberMoreB2B(id).get("company_name"));
		user.insertMemberFROSTINE(rec("userid", id, "hair_type", "01"));
		user.updateMemberFROSTINE(rec("userid", id, "scalp_type", "02"));
		assertEquals("01", user.getMemberMoreFROSTINE(id).get("hair_type"));

		user.insertMemberLGMEMBERSHOP(rec("userid", id, "emp_no", "E43"));
		user.updateMemberLGMEMBERSHOP(rec("userid", id, "dept", "Sales"));
		assertEquals("Sales", user.getMemberMoreLGMEMBERSHOP(id).get("dept"));
		user.insertFamilyLGMEMBERSHOP(rec("userid", id, "fname", "Son"));
		// Deleting by userid alone clears the first family row, so only Daughter remains and the
		// list size is 1.
		user.deleteFamilyLGMEMBERSHOP(rec("userid", id));
		user.insertFamilyLGMEMBERSHOP(rec("userid", id, "fname", "Daughter"));
		assertEquals(1, user.getFamilyLGMEMBERSHOP(id).size());
		user.insertMemberGradeLogLGMEMBERSHOP(rec("userid", id, "grd_code", "02"));

		user.insertMoreInfo(rec("userid", id, "more1", "likes tea"));
		com.zenvatia.ecm.member.User member = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		// The ecm member class reads back the row for site 1 with key "1" and the stored more1;
		// site 2 has no row and is expected to give key "0".
		Record more = member.getMemMore(rec("userid", id, "siteid", "1"));
		assertEquals("1", more.get("key"));
		assertEquals("likes tea", more.get("more1"));
		assertEquals("0", member.getMemMore(rec("userid", id, "siteid", "2")).get("key"));
		dbc.close();
	}
}
