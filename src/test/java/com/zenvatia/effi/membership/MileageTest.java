/*
 * Checks Mileage against the shop database and five store connections. The first test gives one
 * member a customer number on each channel. It then reads channel lists, current points and
 * two-per-page bill history, plus empty results for unknown members. The second test covers card
 * look-up by resident number and the lines of one bill. Stores are seeded through their
 * ecm.membership connection classes before the main-site DBContainer is opened.
 */
package com.zenvatia.effi.membership;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.membership.BeautiplexDBConnection;
import com.zenvatia.ecm.membership.BeyondDBConnection;
import com.zenvatia.ecm.membership.CAPPlusDBConnection;
import com.zenvatia.ecm.membership.OnewebDBConnection;
import com.zenvatia.ecm.membership.WinPlusDBConnection;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Test;

/** J45: a member's mileage balances and history on each channel (shop database and the five stores). */
public class MileageTest {

	/**
	 * Runs each statement in order on the given connection and leaves the connection open.
	 */
	static void sql(Connection conn, String... statements) throws Exception {
		Statement stmt = conn.createStatement();
		for (String s : statements) stmt.execute(s);
		stmt.close();
	}

	/** three bills of a customer on a store's v_sale, newest a3 */
	static String sales(String schema, String ch, String cust) {
		// schema is put directly before the table name, so it is either empty or ends in a dot, as
		// with "LHCQSEP1.".
		return "INSERT INTO " + schema + "v_sale VALUES ('" + ch + "','" + cust + "','a1',1,'20240101','01','S',1,500,'p1','P1','c',5,0),"
				+ "('" + ch + "','" + cust + "','a2',1,'20240201','01','S',1,600,'p2','P2','c',6,0),"
				+ "('" + ch + "','" + cust + "','a3',1,'20240301','01','S',1,700,'p3','P3','c',7,0)";
	}

	/**
	 * Links the store's customer number to the shop's n_cust_id; point is spliced in as raw SQL
	 * text, so 1500.7 is stored as a number.
	 */
	static String member(String schema, String ch, String cust, String nCustId, String point) {
		return "INSERT INTO " + schema + "v_off_member VALUES ('" + ch + "','" + cust + "','" + nCustId
				+ "','Kim','8001011234567'," + point + ",0,'N','01011112222','01',TIMESTAMP '2020-01-02 03:04:05')";
	}

	/** sessions open on the CAP+, WinPlus and Beyond stores (a probe's own included) */
	static int storeSessions() throws Exception {
		int n = 0;
		// Each probe opens a new connection that counts itself and is closed after its query, so
		// calls before and after stay comparable.
		Connection[] probes = {new CAPPlusDBConnection().conn, new WinPlusDBConnection().conn, new BeyondDBConnection().conn};
		for (Connection c : probes) {
			ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
			rs.next();
			n += rs.getInt(1);
			c.close();
		}
		return n;
	}

	static String rnums(Vector rows, String column) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) sb.append(i > 0 ? "," : "").append(((Record) rows.get(i)).get(column));
		return sb.toString();
	}

	@Test
	public void balancesAndPagedHistoryOfEveryChannel() throws Exception {
		DBBase db = new DBBase();
		db.open();
		// mlg45 carries n_cust_id N45, which the store member rows share; channels 10 and 30 also
		// get three bills each here.
		sql(db.getConnection(),
				"INSERT INTO t_mem (userid, uname, ssn, n_cust_id) VALUES ('mlg45', 'Kim', '8001011234567', 'N45')",
				"INSERT INTO t_mem_oneweb (userid, custid) VALUES ('mlg45', 'OB45')",
				"INSERT INTO t_off_mileage VALUES ('10','C45','a1','20240101','S',500,5,0),('10','C45','a2','20240201','S',600,6,0),"
						+ "('10','C45','a3','20240301','S',700,7,0),('30','B45','a1','20240101','S',500,5,0),"
						+ "('30','B45','a2','20240201','S',600,6,0),('30','B45','a3','20240301','S',700,7,0)");
		db.close();
		sql(new CAPPlusDBConnection().conn, member("", "10", "C45", "N45", "1500.7"));
		sql(new WinPlusDBConnection().conn, member("", "20", "W45", "N45", "300"), sales("", "20", "W45"));
		sql(new BeyondDBConnection().conn, member("LHCQSEP1.", "30", "B45", "N45", "800"));
		sql(new BeautiplexDBConnection().conn,
				"INSERT INTO zenvatia.if_hp_mcustmtb VALUES ('S45','K45','N45','Kim','8001011234567','0',700,0,'010','12345','addr')",
				"INSERT INTO zenvatia.if_hp_mcusthtb_new VALUES "
						+ "('S45','a1','20240101120000','20240101',100,'01',1,'0',0,0,'','m','0'),"
						+ "('S45','a2','20240201120000','20240201',100,'01',1,'0',0,0,'','m','0'),"
						+ "('S45','a3','20240301120000','20240301',100,'01',1,'0',0,0,'','m','0'),"
						+ "('S45','a4','20240401120000','20240401',100,'01',1,'0',0,0,'','m','1')");
		// three orders in the last year and one older than a year (not listed)
		sql(new OnewebDBConnection().conn,
				"INSERT INTO HOME_CUST VALUES ('OC45','OB45','CS45','Lee','\uc815\uc0c1',5000,1200,9000,0,'20240101')",
				"INSERT INTO V_HOME_CUST_MILEAGE SELECT 'a' || X, 'OC45', 'CS45', HEX(CURRENT DATE - X DAY), 'T', 'R', 'p', 'P', 100, 1, 10"
						+ " FROM SYSTEM_RANGE(1, 3)",
				"INSERT INTO V_HOME_CUST_MILEAGE VALUES ('a0','OC45','CS45','20000101','T','R','p','P',100,1,10)");

		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			int sessions = storeSessions();
			Mileage ml = new Mileage(dbc);
			// CAP+ 10, Beyond, Beautiplex, Oneweb, WinPlus SUM
			Vector all = ml.getAllChannelInfo("mlg45");
			// One row per channel, in the order given above; the channel 50 row has no cust_no and
			// carries custid instead.
			assertEquals("C45,B45,K45,,W45", rnums(all, "cust_no"));
			assertEquals("OC45", ((Record) all.get(3)).get("custid"));
			assertEquals("OC45", ml.getCustNo("50", "mlg45"));
			assertEquals("S45", ((Record) ml.getChannelInfo("40", "mlg45").get(0)).get("cust_seq"));

			// The stored 1500.7 comes back as 1500, so the fraction is cut, not rounded.
			assertEquals(1500, ml.getRecentPoint("10", "C45"));
			assertEquals(800, ml.getRecentPoint("30", "B45"));
			assertEquals(700, ml.getRecentPoint("40", "S45"));
			assertEquals(3800, ml.getRecentPoint("50", "OC45", "CS45"));
			assertEquals(300, ml.getRecentPoint(Mileage.CHANNEL_SUM, "W45"));
			assertEquals("4000", ml.getChannelMileageInfo("OC45", "CS45").get("used_mileage"));

			// Each row holds the channel, the customer numbers passed on (null where only one is
			// taken) and the column that holds the bill number.
			String[][] channels = {{"10", "C45", null, "sale_bill_no"}, {"30", "B45", null, "sale_bill_no"},
					{"40", "S45", null, "proc_id"}, {"50", "OC45", "CS45", "order_no"}, {Mileage.CHANNEL_SUM, "W45", null, "sale_bill_no"}};
			ml.setPageSize(2);
			for (String[] c : channels) {
				ml.setPage(1);
				// With two rows a page and three bills, page 1 holds a3 and a2 and page 2 holds
				// a1; the channel is the assertion message.
				assertEquals(c[0], "a3,a2", rnums(ml.getMyDetailList(c[0], c[1], c[2]), c[3]));
				assertEquals(c[0], 3, ml.getMyDetailListCount(c[0], c[1], c[2]));
				ml.setPage(2);
				assertEquals(c[0], "a1", rnums(ml.getMyDetailList(c[0], c[1], c[2]), c[3]));
			}
			// an unknown customer has no history and no points
			ml.setPage(1);
			assertEquals(0, ml.getMyDetailList("40", "S00").size());
			assertEquals(0, ml.getMyDetailListCount("10", "C00"));
			// An unknown channel 50 customer gets 0 points and an empty info map, not null.
			assertEquals(0, ml.getRecentPoint("50", "OC00", "CS45"));
			assertTrue(ml.getChannelMileageInfo("OC00", "CS45").isEmpty());
			// a userid with no member record has no channels
			assertEquals(0, ml.getAllChannelInfo("nobody45").size());
			assertEquals(0, ml.getChannelInfo("40", "nobody45").size());
			// getCustNo gives an empty string when the userid has no member.
			assertEquals("", ml.getCustNo(Mileage.CHANNEL_SUM, "nobody45"));
			// close() releases the store connections the point look-ups left open
			ml.getRecentPoint("10", "C45");
			ml.getRecentPoint("30", "B45");
			ml.getRecentPoint(Mileage.CHANNEL_SUM, "W45");
			ml.close();
			assertEquals(sessions, storeSessions());
		} finally {
			dbc.close();
		}
	}

	@Test
	public void beautiplexCardInUseByResidentNumberAndLinesOfABill() throws Exception {
		// Card K46 has two rows; only S46b has flag '0', and that is the row returned below.
		sql(new BeautiplexDBConnection().conn, "INSERT INTO zenvatia.if_hp_mcustmtb VALUES "
				+ "('S46a','K46','N46','Kim','8001011234567','1',0,0,'','',''),('S46b','K46','N46','Kim','8001011234567','0',0,0,'','','')");
		sql(new CAPPlusDBConnection().conn, sales("", "20", "C46"),
				"INSERT INTO v_sale VALUES ('20','C46','a2',2,'20240201','01','S',2,900,'p9','P9','c',9,0)");
		// a SUM and a BELIF bill under the same number on WinPlus
		sql(new WinPlusDBConnection().conn, sales("", "20", "W46"), sales("", "30", "W46"),
				"INSERT INTO v_sale VALUES ('30','W46','a2',2,'20240201','01','S',2,900,'p9','P9','c',9,0)");
		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			Mileage ml = new Mileage(dbc);
			// the page passes the resident number first, then the card
			assertEquals("S46b", ml.getCustNoBeautiPlex("800101", "K46"));
			// A different or empty resident-number prefix gives an empty string.
			assertEquals("", ml.getCustNoBeautiPlex("900101", "K46"));
			assertEquals("", ml.getCustNoBeautiPlex("", "K46"));
			// Bill a2 of C46 has a second line, p9, so both lines come back in line order.
			assertEquals("p2,p9", rnums(ml.getPointDetailList("20", "C46", "a2"), "prod_cd"));
			// Both a2 bills share customer W46 and the bill number and differ only in the channel
			// column, so CHANNEL_SUM gets the one-line bill and CHANNEL_BELIF the two-line bill.
			assertEquals("p2", rnums(ml.getPointDetailList(Mileage.CHANNEL_SUM, "W46", "a2"), "prod_cd"));
			assertEquals("p2,p9", rnums(ml.getPointDetailList(Mileage.CHANNEL_BELIF, "W46", "a2"), "prod_cd"));
		} finally {
			dbc.close();
		}
	}
}
