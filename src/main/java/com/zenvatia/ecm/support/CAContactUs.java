package com.zenvatia.ecm.support;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

public class CAContactUs extends DataSet {

    public CAContactUs(DBBase db) {
	super(db);
	setProp("support", "com.zenvatia.ecm.support.CAContactUs");
    };

    /**
     * insert쿼리를 실행합니다. 상위 레코드의 쓰레드가 DB 컨넥션을 가지고 있지 않다면 insert메소드를 실행할 수
     * 없습니다.발생 예외 : 상위 레코드의 쓰레드가 DB 컨넥션을 가지고 있지 않다면 예외를 발생시킵니다.
     */
    public void insert(Record row) throws Exception {
	checkResource();
	// The cid from newCid overwrites any cid already in the row before the insert runs.
	row.set("cid", newCid());
	execute("insert", row);

    };

    public long newCid() throws Exception {
	checkResource();
	// A non-numeric scalar result makes parseLong throw NumberFormatException.
	return Long.parseLong(resultScalar("newCid", new Record()));

    };

    public Vector getSimpleList(Record param) throws Exception {
	checkResource();
	return result("getECMSimpleList", param);

    };

}
