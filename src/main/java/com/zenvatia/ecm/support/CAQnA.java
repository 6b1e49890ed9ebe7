/*
 * Stores and reads customer inquiries keyed by a qid drawn from the newQid query, and forwards an
 * inquiry to a broker service. insert builds its own prepared statement so the content can be
 * streamed, while most other reads and writes go through the inherited result, resultScalar and
 * execute helpers with a query key. Prev/next lookups write the current qid into the caller's
 * search record and return 0 when no neighbour row exists. After a broker reply with code 00,
 * sendSSCDataByQID sets the inquiry status to 1.
 */
package com.zenvatia.ecm.support;

import COM.activesw.api.client.BrokerClient;
import COM.activesw.api.client.BrokerEvent;
import COM.activesw.api.client.BrokerException;
import COM.activesw.api.client.BrokerTimeoutException;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.RequestCallback;
import com.zenvatia.ecm.util.SystemChecker;

import java.io.StringReader;
import java.util.Vector;

public class CAQnA extends DataSet {

    public CAQnA(DBBase db) {
	super(db);
	setProp("support", "com.zenvatia.ecm.support.CAQnA");
    };

    // 새로운 문의 ID를 생성합니다.
    public long newQid() throws Exception {
	checkResource();
	return Long.parseLong(resultScalar("newQid", new Record()));

    };

    public long insert(Record row) throws Exception {
	checkResource();
	String sSQL = loadSQL("insert");
	// An empty datasource defaults to Q before binding.
	if(row.get("datasource").equals("")) row.set("datasource", "Q");
	long qid = newQid();
	pstmt = conn.prepareStatement(sSQL);
	
	// The sixteen bindings below are positional and must follow the placeholder order of the
	// insert SQL; qid comes from newQid, so the caller gets back the same id that was stored.
	int i=1;
	pstmt.setLong(i++,    qid);
	pstmt.setInt(i++,   row.getInt("source"));
	pstmt.setString(i++, row.get("division"));
	pstmt.setString(i++, row.get("type"));
	pstmt.setString(i++, row.get("userid"));
	pstmt.setString(i++, row.get("writer"));
	pstmt.setString(i++, row.get("tel"));
	pstmt.setString(i++, row.get("email"));
	pstmt.setString(i++, row.get("address"));
	pstmt.setString(i++, row.get("title"));
	// The content is bound as a character stream sized by its string length rather than with
	// setString.
	StringReader is = new StringReader(row.get("content").toString());
	pstmt.setCharacterStream(i++,is,row.get("content").toString().length());
	pstmt.setString(i++, row.get("dirpath"));
	pstmt.setString(i++, row.get("filename1"));
	pstmt.setString(i++, row.get("source2"));
	pstmt.setString(i++, row.get("datasource"));
	pstmt.setInt(i++,   row.getInt("m_useafter_seq"));
	pstmt.executeUpdate();
	pstmt.close();
	
	return qid;
    };

    public void update(Record row) throws Exception {
	checkResource();
	execute("update", row);
    };

    // 조회수를 증가시킵니다.
    public void increaseViewCount(Record info) throws Exception {
	checkResource();
	execute("increaseViewCount", info);

    };

    // 처리상태를 변경합니다.
    public void updateStatus(long qid, String status) throws Exception {
	checkResource();
	// Builds a fresh record holding only qid and status for the updateStatus query.
	Record row = new Record();
	row.set("qid", qid);
	row.set("status", status);
	execute("updateStatus", row);

    };

    public int getFrontListCount(Record search) throws Exception {
	checkResource();
	return Integer.parseInt(resultScalar("getFrontListCount", search));
    };

    public long getFrontPrevSeq(long qid, Record search) throws Exception {
	checkResource();
	// Writes qid into the caller's search record; the first result row's qid is parsed as a long,
	// and no row gives 0.
	search.set("qid", qid);
	Vector rowSet = result("getFrontPrevSeq", search);
	if (rowSet.size() > 0)
	    return Long.parseLong(((Record)rowSet.get(0)).get("qid"));
	return 0;

    };

    public long getFrontNextSeq(long qid, Record search) throws Exception {
	checkResource();
	search.set("qid", qid);
	Vector rowSet = result("getFrontNextSeq", search);
	if (rowSet.size() > 0)
	    return Long.parseLong(((Record)rowSet.get(0)).get("qid"));
	return 0;

    };

    public Vector getFrontList(Record search) throws Exception {
	checkResource();
	return result("getFrontList", PAGING(search));

    };

    public int getMypageListCount(Record search) throws Exception {
	checkResource();
	return Integer.parseInt(resultScalar("getMypageListCount", search));
    };

    public long getMypagePrevSeq(long qid, Record search) throws Exception {
	checkResource();
	search.set("qid", qid);
	Vector rowSet = result("getMypagePrevSeq", search);
	if (rowSet.size() > 0)
	    return Long.parseLong(((Record)rowSet.get(0)).get("qid"));
	return 0;

    };

    public long getMypageNextSeq(long qid, Record search) throws Exception {
	checkResource();
	search.set("qid", qid);
	Vector rowSet = result("getMypageNextSeq", search);
	if (rowSet.size() > 0)
	    return Long.parseLong(((Record)rowSet.get(0)).get("qid"));
	return 0;

    };

    public Vector getMypageList(Record search) throws Exception {
	checkResource();
	return result("getMypageList", PAGING(search));

    };

    public Record getFrontQuestion(Record search) throws Exception {
	checkResource();
	Vector rowSet = result("getFrontQuestion", search);
	if (rowSet.size() > 0)
	    return (Record) rowSet.get(0);
	return null;

    };

    public Record getFrontAnswer(Record search) throws Exception {
	checkResource();
	Vector rowSet = result("getFrontAnswer", search);
	if (rowSet.size() > 0)
	    return (Record) rowSet.get(0);
	return null;

    };

    public Vector getSimpleList(Record param) throws Exception {
	checkResource();
	return result("getECMSimpleList", param);

    };

    public Vector getAdminList(Record search) throws Exception {
	checkResource();
	return result("getAdminList", PAGING(search));

    }

    public Vector getSSCQAList(Record row) throws Exception {
	checkResource();
	// Uses the result overload without a query key, with paging applied to the record.
	return result(PAGING(row));
    }

    public int getSSCQAListCount(Record row) throws Exception {
	checkResource();
	return resultIntScalar(row);
    }

    public Record getSSCQAView(Record row) throws Exception {
	checkResource();
	
	Record view = null;
	Vector rowSet = result(row);
	// A null or empty result set gives null; otherwise the first row is returned.
	if (rowSet != null && rowSet.size() > 0) {
	    view = (Record) rowSet.get(0);
	} else {
	    return null;
	}

	return view;

    }
    
    public boolean sendSSCDataByQID(String company, String origKey) throws Exception{
	checkResource();
	
	Record info = new Record();
	info.set("originkey", origKey);
	info.set("company", company);
	
	// An empty company or origKey returns false before any lookup is run.
	if(company.equals("") || origKey.equals(""))
	    return false;
	
	String qid = resultStrScalar("getSSCQid", info);
	
	// When getSSCQid finds nothing, the null from resultStrScalar ends the send with false.
	if(qid != null)
	    return sendSSCDataByQID(qid);
	else
	    return false;
    }
    
    public boolean sendSSCDataByQID(String qid) throws Exception{
	boolean result=false;
	
	String broker_host		= "";
	String broker_name		= "";
	String client_group		= "";
	
	String interfaceName = "ReceiveInternetQA";
	String docType = "wm::is::VOC::ReceiveInternetQA::docs::ReceiveInternetQA_Req";
	
	// When SystemChecker.getCurrent() returns 1, the .dev host property and the second broker and
	// client group names are used; any other value takes the first set.
	if(SystemChecker.getCurrent() != 1) {
	    	broker_host		= Config.getProperty("com.zenvatia.ecm.support.CAQnA.broker.host");
		broker_name		= "ZenvaTiaBroker";
		client_group	= "ISM_CG";
	}else{
		broker_host		= Config.getProperty("com.zenvatia.ecm.support.CAQnA.broker.host.dev");
		broker_name		= "ZenvaTiaQASBroker";
		client_group	= "SD_API_CG";
	}
	
	// timeout*1000 = 100000 is what publishRequestAndWait receives as its wait limit.
	int timeout = 100;
	BrokerClient client = null;
	
	try {
	    client = new BrokerClient(broker_host,
	            broker_name,
	            null,
	    		client_group,
	    		interfaceName,
	            null);
		
		BrokerEvent event = new BrokerEvent(client, docType);
		
		// The request carries a tag from makeTag and a single QID string field.
		int tag = client.makeTag();
		event.setTag(tag);
		event.setStringField("QID", qid);
		
		RequestCallback callback = new RequestCallback();
	    client.registerCallback(callback, null);
		
	    // publish the request and wait for the reply
	    BrokerEvent[] events = client.publishRequestAndWait(event, timeout*1000);
	    
	    // Only the first reply event is read; a RECODE of 00 means success, and any other code
	    // prints the qid and RETEXT.
	    BrokerEvent outEvent = events[0];
		
	    String resultCode = outEvent.getStringField("RECODE");
		
	    if (resultCode.equals("00")) {
	    	result = true;
	    } else {
		      System.out.println("SSC QA TRAN ERROR! QID : " + qid);
	      System.out.println("SSC QA TRAN ERROR! MSG : " + outEvent.getStringField("RETEXT"));
	    }
	    
	    // 전송에 성공하면 처리상태를 갱신합니다.
	    if(result){
		// The status update runs only after success, using the qnaUpdateStatus query key rather
		// than updateStatus.
		Record info = new Record();
		info.set("qid",    qid);
		info.set("status", "1");
		
		execute("qnaUpdateStatus", info);
	    }
	    
	} catch (BrokerTimeoutException e) {
	    // Timeouts, broker errors and other exceptions are printed and swallowed, so the method
	    // returns false instead of throwing; the finally block destroys the client either way.
	    System.out.println("timeout!!!");
		    
	} catch (BrokerException ex) {
	    ex.printStackTrace();
	    System.out.println("BrokerException 발생");
	} catch (Exception ex) {
	    ex.printStackTrace();		    
	    System.out.println("Exception 발생");
	} finally {
	    // destroy the client
	    if (client != null) client.destroy();
	}

	return result;
    }

}
