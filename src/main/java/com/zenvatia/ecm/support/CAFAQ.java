/*
 * Reads FAQ data through the inherited query helpers: sub codes under a top code, paged lists with
 * their counts, single entries by sid, and a two-statement log write on the shared connection. The
 * front methods reuse the same list and count queries as the plain ones after forcing dispmode to
 * S.
 */
package com.zenvatia.ecm.support;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

public class CAFAQ extends DataSet {

    public CAFAQ(DBBase db) {
	super(db);
	setProp("support", "com.zenvatia.ecm.support.CAFAQ");
    };

    /**
     * 최상위 코드별 하위 코드 목록을 가져옵니다.
     */
    public Vector getSubCodes(String topcode) throws Exception {
	Record search = new Record();
	search.set("topcode", topcode);
	return result("getSubCodes", search);

    };

    public int getListCount(Record search) throws Exception {
	return Integer.parseInt(resultScalar("getListCount", search));

    };

    public Vector getList(Record search) throws Exception {
	return result("getList", PAGING(search));

    };

    public int getFrontListCount(Record search) throws Exception {
	// Writes dispmode S into the caller's record, so the same record passed on to getFrontList is
	// filtered alike and the count matches the list.
	search.set("dispmode", "S");
	return Integer.parseInt(resultScalar("getListCount", search));

    };

    public Vector getFrontList(Record search) throws Exception {
	search.set("dispmode", "S");
	return result("getList", PAGING(search));

    };

    public Record getInfo(int sid) throws Exception {
	Record search = new Record();
	search.set("sid", sid);
	Vector rowSet = result("getInfo", search);
	if (rowSet.size() > 0) {
	    return (Record) rowSet.get(0);
	}
	// No matching row gives null rather than an exception.
	return null;

    };

    public void log(String sid, String userid, String userip) throws Exception {
	String sSQL = loadSQL("log.1");
	pstmt = conn.prepareStatement(sSQL);
	int idx = 1;

	pstmt.setString(idx++, sid);
	pstmt.setString(idx++, userid);
	pstmt.setString(idx++, userip);
	pstmt.executeUpdate();
	pstmt.close();
	
	// The second statement binds sid into both of its placeholders and runs after the log.1
	// statement on the same conn.
	sSQL = loadSQL("log.2");
	pstmt = conn.prepareStatement(sSQL);
	pstmt.clearParameters();
	idx = 1;
	pstmt.setString(idx++, sid);
	pstmt.setString(idx++, sid);
	pstmt.executeUpdate();
	pstmt.close();
    };

}
