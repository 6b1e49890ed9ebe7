package com.zenvatia.ecm.support;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

public class CAIdea extends DataSet {

    public CAIdea(DBBase db) {
	super(db);
	setProp("support", "com.zenvatia.ecm.support.CAIdea");
    };

    /**
     * insert쿼리를 실행합니다. 상위 레코드의 쓰레드가 DB 컨넥션을 가지고 있지 않다면 insert메소드를 실행할 수
     * 없습니다.발생 예외 : 상위 레코드의 쓰레드가 DB 컨넥션을 가지고 있지 않다면 예외를 발생시킵니다.
     */
    public void insert(Record row) throws Exception {
	checkResource();
	// The bid from newBid overwrites any bid already in the row before the insert runs.
	row.set("bid", newBid());
	execute("insert", row);

    };

    public long newBid() throws Exception {
	checkResource();
	// parseLong throws if the scalar is not numeric.
	return Long.parseLong(resultScalar("newBid", new Record()));

    };

}
