package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;

import java.sql.ResultSet;
import java.sql.Statement;

/** Orders as the shop's order pages leave them, and reads of the rows the money jobs write. */
class MoneyFixture {

	/** Order ids of this JVM's database, rising in string order (the clearing pays the chosen orders by id). */
	private static int next = 100000;

	/** A bank-paid order of status 01 (awaiting the deposit) with one delivery and one product. */
	static String order(DBBase db, String prefix, String chanid, String bankcode, String iname, String pid, int pay) throws Exception {
		String id = prefix + next++;
		exec(db, "INSERT INTO lgecm.t_order (orderid, userid, uname, email, chanid, status, paytype, pay, bankcode, iname) VALUES ('"
				+ id + "', 'u" + id + "', 'name " + id + "', '" + id + "@mailer.example', '" + chanid + "', '01', '02', " + pay + ", '"
				+ bankcode + "', '" + iname + "')");
		exec(db, "INSERT INTO lgecm.t_order_ship (orderid, shipid, status, rname, dely_cost) VALUES ('" + id + "', 1, '01', 'kim', 2500)");
		exec(db, "INSERT INTO lgecm.t_order_item (orderid, shipid, chanid, pid, pack_pid, qty, sprice) VALUES ('" + id + "', 1, '"
				+ chanid + "', '" + pid + "', '" + pid + "', 1, " + pay + ")");
		return id;
	}

	static void exec(DBBase db, String sql) throws Exception {
		Statement st = db.getConnection().createStatement();
		st.executeUpdate(sql);
		st.close();
	}

	/** The first column of the first row, or null. */
	static String value(DBBase db, String sql) throws Exception {
		Statement st = db.getConnection().createStatement();
		ResultSet rs = st.executeQuery(sql);
		String v = rs.next() ? rs.getString(1) : null;
		st.close();
		return v;
	}
}
