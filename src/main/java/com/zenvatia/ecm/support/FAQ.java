/*
 * Reads FAQ questions through the inherited query helpers: a paged list, its total row count, one
 * question, and the neighbouring question found from the current sid.
 */
package com.zenvatia.ecm.support;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

public class FAQ extends DataSet {

    public FAQ(DBBase db) {
	super(db);
	setProp("support", "com.zenvatia.ecm.support.FAQ");
    };

    /**
     * 질문리스트를 가져옵니다.
     */
    public Vector getFaqList(Record info) throws Exception {
	checkResource();
	// The page number comes from info's page value, falling back to the current page, before
	// PAGING is applied.
	setPage(info.getInt("page",getPage()));
	return result("getFaqList", PAGING(info));
    }

    /**
     * 질문을 읽어옵니다.
     */
    public Record getFaqRead(Record info) throws Exception {
	checkResource();
	Vector rowSet = result("getFaqRead", info);
	// Takes the first row; an empty result set makes Vector.get(0) throw.
	Record row = (Record) rowSet.get(0);
	return row;
    };
    
    public int getTotRows(Record info) throws Exception {
	checkResource();
	return Integer.parseInt(resultScalar("getTotRows", info));
    }
    
    public int getFaqSid(Record info) throws Exception {
	checkResource();
	return Integer.parseInt(resultScalar("getFaqSid", info));
    }

    /**
     * FAQ이전 다음 가져오기
     */
    public Record getFaqFrontNext(Record info, String gubn) throws Exception {
	checkResource();
	
	Record row = new Record();
	
	int num = getFaqSid(info);
	
	// MAX steps the sid up by one and MIN down by one, while any other gubn keeps it; for example,
	// sid 7 with MAX queries num 8. No row returns an empty Record, not null.
	if(gubn.equals("MAX"))
	    num = num + 1;
	else if(gubn.equals("MIN"))
	    num = num - 1;
	
	info.set("num",num);
	
	Vector recordSet = result("getFaqFrontNext",info);
	if( recordSet.size() >= 1 ){
	    row = (Record) recordSet.get(0);
	}
	return row;
    }
}
