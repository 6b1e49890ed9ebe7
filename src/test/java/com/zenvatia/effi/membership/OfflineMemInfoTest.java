/*
 * Checks offline member info against seeded rows. setUp writes one web member, one channel-10
 * offline account and one account in a second member database, all tied by the same n_cust_id.
 * Both tests then read, search and request updates through them. requestInfoUpdate sends a change
 * to the requesting channel and to each listed other channel that holds an account, and updateList
 * reports those entries row by row. The first test also records a per-channel opt-out.
 */
package com.zenvatia.effi.membership;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.membership.BeautiplexDBConnection;
import com.zenvatia.ecm.membership.CAPPlusDBConnection;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.util.Param;

import java.sql.Connection;
import java.util.Vector;

import org.junit.Test;

/** J46: offline member info (read, request an update on this and other channels, opt out). */
public class OfflineMemInfoTest {

	/**
	 * The id suffix builds every key (userid off+id, cust_no C+id and K+id, n_cust_id N+id,
	 * resi_no 77+id+1234567), so runs with 4601 and 4602 stay apart. The row in the second
	 * database is the one that later shows as channel 40.
	 */
	static void setUp(String id) throws Exception {
		DBBase db = new DBBase();
		db.open();
		MileageTest.sql(db.getConnection(),
				"INSERT INTO t_mem (userid, uname, ssn, n_cust_id) VALUES ('off" + id + "', 'Kim', '77" + id + "1234567', 'N" + id + "')",
				"INSERT INTO t_off_member (ch_clsf, cust_no, n_cust_id, cust_hnm, resi_no, home_phnno, recent_point)"
						+ " VALUES ('10', 'C" + id + "', 'N" + id + "', 'Kim', '77" + id + "1234567', '021112222', 1500)");
		db.close();
		MileageTest.sql(new BeautiplexDBConnection().conn, "INSERT INTO zenvatia.if_hp_mcustmtb VALUES "
				+ "('S" + id + "','K" + id + "','N" + id + "','Kim','77" + id + "1234567','0',700,0,'','','')");
	}

	/**
	 * Phone numbers come as three parts each; for example 02, 333 and 4444 become 023334444 in the
	 * update request.
	 */
	static Param request(String id) {
		Param r = new Param();
		r.set("ch_clsf", "10");
		r.set("cust_no", "C" + id);
		r.set("userid", "off" + id);
		r.set("cust_hnm", "Kim");
		r.set("resi_no", "77" + id + "1234567");
		r.set("home_tel1", "02");
		r.set("home_tel2", "333");
		r.set("home_tel3", "4444");
		r.set("offi_tel1", "031");
		r.set("offi_tel2", "555");
		r.set("offi_tel3", "6666");
		r.set("mobile1", "010");
		r.set("mobile2", "7777");
		r.set("mobile3", "8888");
		r.set("home_addr1", "Seoul");
		r.set("dm_send_loc", "1");
		// CAP+ channel 20 has no account of this member, Beautiplex has one
		r.put("other_ch", new String[] {"20", "40"});
		return r;
	}

	/** A member's update requests as updateList gives them back. */
	static String requests(Vector rows) {
		StringBuffer sb = new StringBuffer();
		// One "channel cust_no home cell;" entry per row, in updateList order, so a single
		// assertEquals checks count, order and values together.
		for (int i = 0; i < rows.size(); i++) {
			Record r = (Record) rows.get(i);
			sb.append(r.get("ch_clsf")).append(' ').append(r.get("cust_no")).append(' ')
					.append(r.get("home_phnno")).append(' ').append(r.get("cell_phnno")).append(';');
		}
		return sb.toString();
	}

	@Test
	public void readsRequestsAnUpdateAndRecordsAnOptOut() throws Exception {
		setUp("4601");
		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			OfflineMemInfo off = new OfflineMemInfo(dbc);
			assertEquals("021112222", off.getInfo("10", "C4601").get("home_phnno"));
			assertTrue(off.isMember("10", "C4601"));
			// Membership is per channel: the same cust_no on channel 20 is not a member.
			assertFalse(off.isMember("20", "C4601"));

			off.requestInfoUpdate(request("4601"));
			// Channel 20 gets no entry because it holds no account; channel 40 gets the K-number
			// from the second database.
			assertEquals("10 C4601 023334444 01077778888;40 K4601 023334444 01077778888;", requests(off.updateList("off4601")));
			Param info = off.getInfo("10", "C4601");
			// Read back, the parts 02, 333, 4444 give 0023334444, while 031, 555, 6666 give
			// 0315556666.
			assertEquals("0023334444", info.get("home_phnno"));
			assertEquals("0315556666", info.get("offi_phnno"));
			assertEquals("Seoul", info.get("home_addr1"));

			assertFalse(off.isDissent("20", "off4601"));
			Param optOut = new Param();
			optOut.set("channel", "20");
			optOut.set("userid", "off4601");
			off.insertDissent(optOut);
			// The opt-out is keyed by channel and userid, so channel 10 for the same user is not
			// affected.
			assertTrue(off.isDissent("20", "off4601"));
			assertFalse(off.isDissent("10", "off4601"));
		} finally {
			dbc.close();
		}
	}

	@Test
	public void allChannelsThenAnUpdateOnTheShopConnection() throws Exception {
		setUp("4602");
		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			// This is the ecm class, built over the container's DBBase rather than the container
			// itself.
			com.zenvatia.ecm.membership.OfflineMemInfo off = new com.zenvatia.ecm.membership.OfflineMemInfo(dbc.getDBBase());
			Record search = new Record();
			search.set("resi_no", "7746021234567");
			search.set("cust_hnm", "Kim");
			// The search by resident number and name finds the channel-10 row and the second
			// database's row, the latter second.
			Vector all = off.getAllChannelInfo(search);
			assertEquals(2, all.size());
			assertEquals("K4602", ((Record) all.get(1)).get("cust_no"));

			Param r = request("4602");
			// An explicit home_phnno wins over the home_tel parts here: the expected entries carry
			// 021234567, not 023334444.
			r.set("home_phnno", "021234567");
			r.set("offi_phnno", "0315556666");
			r.set("cell_phnno", "01077778888");
			off.requestInfoUpdate(r);
			assertEquals("10 C4602 021234567 01077778888;40 K4602 021234567 01077778888;", requests(off.updateList("off4602")));
		} finally {
			dbc.close();
		}
	}
}
