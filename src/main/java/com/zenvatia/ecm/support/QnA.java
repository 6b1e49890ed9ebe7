/*
 * Data access for a Q&A support board built on DataSet. Most methods run a named mapped statement
 * through result, resultScalar or execute, calling checkResource first; list methods set the
 * current page from the record's "page" and pass the record through PAGING. The record is renamed
 * and filled in place before a mapped statement runs, so callers see those changes afterwards.
 * Question and answer inserts share state through qid_: insertQuestion stores the new qid there,
 * and insertAnswer and insertParam read it back. A few methods use raw JDBC on the inherited conn,
 * pstmt and rs, and sendMail opens its own DBBase.
 */
package com.zenvatia.ecm.support;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.TMailSender;
import com.zenvatia.ecm.util.Utils;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.Vector;

public class QnA extends DataSet {
	
	private String filepath = "";
	/**
	 * Holds the qid of the last question inserted by insertQuestion on this instance; stays ""
	 * until one succeeds.
	 */
	private String qid_ 	= "";
	public QnA() {
		setProp("support","com.zenvatia.ecm.support.QnA");
	}
	
	public QnA(DBBase db) {
		super(db);
		setProp("support","com.zenvatia.ecm.support.QnA");
	}
	
	/**
	 * Method : searchUserList 
	 * 참고 : 사용자를 검색한다.
	 * @param record
	 * @return
	 * @throws Exception
	 */
	public Vector searchUserList(Record record) throws Exception {
		super.checkResource();
		// Each search term is copied under two keys so the mapped statement can bind it twice by
		// name; the original keys stay in the record.
		record.set("userid1", record.get("userid"));
		record.set("userid2", record.get("userid"));
		record.set("uname1", record.get("uname"));
		record.set("uname2", record.get("uname"));
		record.set("tel1", record.get("tel"));
		record.set("tel2", record.get("tel"));
		setPage(record.getInt("page", getPage()));
		return result("searchUserList",PAGING(record));
	}
	
	/**
	 * Method : regFeedBack 
	 * 참고 : 고객피드백을 등록한다.
	 * @param record
	 * @throws Exception
	 */
	public void regFeedBack(Record record) throws Exception {
		super.checkResource();
		execute("regFeedBack", record);
	}
	
	/**
	 * Method : getQnaAdmin 
	 * 참고 : 전담관리자를 가져온다.
	 * @param record
	 * @return
	 * @throws Exception
	 */
	public Vector getQnaAdmin(Record record) throws Exception {
		super.checkResource();
		return result("getQnaAdmin", record);
	}
	
	public String regNum() throws Exception {
		// Runs the "regNum" query with an empty record and returns the qid column of its first
		// row; an empty result throws from get(0).
		super.checkResource();
		Record record = new Record();
		Vector rowSet = result("regNum", record);
		record = (Record)rowSet.get(0);
		return record.get("qid");
	}
	
	public String get_RegNum() {
		return qid_;
	}
	
	public void set_RegNum(String qid) {
		qid_ = qid;
	}
	
	public void insertQuestion(Record record) throws Exception {
		super.checkResource();
		String qid = null;
		Record tmp = null;
		// inside insertParam's transaction auto-commit is already off: that one commits
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);
		try {
			// The question's qid comes from regNum here, replacing any qid already in the record.
			qid = regNum();
			// tmp and record are the same object, so the caller's record keeps the new qid,
			// contents and title after the call.
			tmp = record;
			tmp.set("qid", qid);
			tmp.set("contents", record.get("qcontents"));
			tmp.set("title", record.get("qtitle"));
			execute("insertQuestion", tmp);
			set_RegNum(qid);
			// Commits only when auto-commit was on at entry; if a caller already turned it off,
			// the insert stays part of that caller's transaction.
			if(autoCommit) conn.commit();
		} catch(Exception e) {
			conn.rollback();
			e.printStackTrace();
			throw e;
		} finally {
			// Restores whatever auto-commit mode was in force at entry, whether the insert
			// succeeded or failed.
			conn.setAutoCommit(autoCommit);
		}
	}
	
	public void insertAnswer(Record record) throws Exception {
		super.checkResource();
		Record tmp = new Record();
		try {
			tmp = record;
			// A missing or empty qid falls back to the qid of the last question inserted through
			// this instance, which is how an answer gets linked to a question inserted just
			// before.
			if(record.get("qid", "").equals("")) {
				tmp.set("qid", get_RegNum());
			}
			tmp.set("contents", record.get("acontents"));
			tmp.set("title", record.get("atitle"));
			
			execute("insertAnswer", record);
		} catch(Exception e) {
			conn.rollback();
			e.printStackTrace();
			throw e;
		}
	}
	
	public void updateStatus(Record record) throws Exception {
		super.checkResource();
		try {
			execute("updateStatus", record);
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	public int existFeedback(Record record) throws Exception{
		// Counts the feedback rows stored for the record's qid; returns 0 when the query gives no
		// row.
		super.checkResource();
		int cnt = 0;
		String sql = "SELECT count(*) from lgecm.t_qna_feedback where qid = ? ";
		pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, record.get("qid"));
		rs = pstmt.executeQuery();
		if(rs.next()) {
			cnt = rs.getInt(1); 
		}
		return cnt;
	}
	
	public void updateFeedBack(Record record) throws Exception{
		super.checkResource();
		// Flag "A" marks the feedback answered with the current timestamp; flag "Q" with non-empty
		// ans_contents runs only updateReq_contents and returns; flag "Q" with empty ans_contents
		// clears the answer mark and date; any other flag runs updateFeedBack with the record
		// unchanged.
		String flag = record.get("flag");
		if (flag.equals("A")) {
			record.set("ans_yn", "1");
			record.set("wdate",  Utils.getTimeStampString());
		} else if(flag.equals("Q")) {
			if(!record.get("ans_contents").equals("")) {
				execute("updateReq_contents", record);
				return;
			} else {
				record.set("ans_yn", "0");
				record.set("wdate", "");
			}
		}
		execute("updateFeedBack", record);
	}
	
	public void deleteFeedBack(Record record) throws Exception{
		super.checkResource();
		execute("deleteFeedBack", record);
	}
	
	public void updateAnswer(Record record) throws Exception {
		super.checkResource();
		// Renames acontents to contents and atitle to title, removing the old keys, so
		// updateAnswer binds the same names as insertAnswer.
		Record tmp = new Record();
		tmp.set("contents",record.get("acontents"));
		record.remove("acontents");
		record.set("contents",tmp.get("contents"));
		tmp.set("title",record.get("atitle"));
		record.remove("atitle");
		record.set("title",tmp.get("title"));
		execute("updateAnswer", record);
	}
	
	public void updateQuest(Record record) throws Exception{
		super.checkResource();
		execute("updateQuest", record);
	}
	
	public Vector qnaQuestList(Record record) throws Exception {
		super.checkResource();
		Vector rowSet = result("qnaQuestList", record);
		return rowSet;
	}
	
	public Vector qnaAnsList(Record record) throws Exception {
		super.checkResource();
		setPage(record.getInt("page", getPage()));
		return result("qnaAnsList", PAGING(record));
	}

	public Vector qnaFeedList(Record record) throws Exception{
		super.checkResource();
		setPage(record.getInt("page", getPage()));
		return result("qnaFeedList", PAGING(record));
	}

	/**
	 * Reads the config key formed by appending type to "com.zenvatia.ecm.upload.support", e.g.
	 * type "img" gives "com.zenvatia.ecm.upload.supportimg", trims it and caches it in filepath
	 * for getFilePath.
	 */
	public String filePath(String type) {
		Config conf = null;
		try {
			conf = new Config(); 
		} catch (ConfigException e) {
			System.out.println(e.toString());
		}
	
		return filepath = conf.get("com.zenvatia.ecm.upload.support"+type).trim();
	}
	
	public int getTotalFeed(Record record) throws Exception{
		super.checkResource();
		Vector rowSet = result("getTotalFeed",record);
		Record row = (Record)rowSet.get(0);
		return row.getInt("cnt");
	}

	public int getTotalAns(Record record) throws Exception{
		super.checkResource();
		Vector rowSet = result("getTotalAns",record);
		Record row = (Record)rowSet.get(0);
		return row.getInt("cnt");
	}

	public int searchUserCnt(Record record) throws Exception {
		super.checkResource();
		Vector rowSet = result("searchUserCnt",record);
		Record row = (Record)rowSet.get(0);
		return row.getInt("cnt");
	}
	
	public String getFilePath() {
		// Returns "" until filePath has been called.
		if (filepath == null) {
			filepath = "";
		}
		return filepath;
	}

	public boolean fileDelete(String saveDirectory, String fileName) throws IOException {
		// Rebuilds the name by treating its bytes as ISO-8859-1 and decoding them as EUC-KR, as
		// request parameters here arrive in that form.
		fileName = new String(fileName.getBytes("8859_1"), "euc-kr");
		// The name is appended directly, so saveDirectory needs its trailing separator: "/up/"
		// with "a.txt" gives "/up/a.txt".
		File delFile = new File(saveDirectory + fileName);
		// Refuses names that resolve outside saveDirectory: "/up/" with "../x" resolves to "/x"
		// and returns false without deleting.
		if (!isInside(new File(saveDirectory), delFile)) {
			return false;
		}
		return fileDelete(delFile);
	}

	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		// Adding the separator keeps a sibling such as "/up2/a" from matching the base "/up" by
		// prefix alone.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	private boolean fileDelete(File delFile) {
		boolean isDelete = false;
		try {
			// Only a regular file is deleted; directories and missing paths return false.
			if(delFile.isFile()) {
				isDelete = delFile.delete();
			}
		} catch(Exception io) {
			io.printStackTrace();
		}
		return isDelete;
	}
	
	public void insertParam(Record record) throws Exception {
		super.checkResource();
		Record tmp = null;
		// Turning auto-commit off here puts the question insert and the answer insert in one
		// transaction, committed or rolled back together.
		conn.setAutoCommit(false);
		String qid = "";
		try {
			qid = regNum();
			tmp = record;
			tmp.set("qid", qid);
			tmp.set("contents", record.get("qcontents"));
			tmp.set("title", record.get("qtitle"));
			// insertQuestion fetches its own qid from regNum again, overwriting the one set above,
			// and stores that value in qid_.
			insertQuestion(tmp);
			
			tmp = record;
			// Reads back the qid insertQuestion actually used, so the answer row points at the
			// inserted question.
			tmp.set("qid", get_RegNum());
			tmp.set("contents", record.get("acontents"));
			tmp.set("title", record.get("atitle"));
			insertAnswer(tmp);
			conn.commit();
		} catch(Exception e) {
			conn.rollback();
			e.printStackTrace();
			throw e;
		} finally {
			// Leaves the connection in auto-commit mode afterwards, whatever mode it had before.
			conn.setAutoCommit(true);
		}
	}
	
	public Vector getConsultList(Record record) throws Exception {
		checkResource();
		setPage(record.getInt("page", getPage()));
		return result("getConsultList", PAGING(record));
	}
	
	public int getConsultTotalRows(Record record) throws Exception {
		checkResource();
		Vector rows = result("getConsultTotalRows", record);
		// Returns 0 when the first row has no cnt value.
		return ((Record)rows.get(0)).getInt("cnt", 0);
	}
	
	public void getPublic(Record record) throws Exception {
		// Uses the connection directly, without checkResource, and runs immediately under the
		// connection's current auto-commit mode.
		conn = super.getConnection();
		// DECODE swaps 'Y' and 'N'; any other del_chk value, including NULL, becomes NULL.
		String sql = " UPDATE lgecm.t_qna_question SET del_chk = DECODE(del_chk, 'Y','N','N','Y') WHERE qid = ? ";
		pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, record.get("qid"));
		pstmt.executeUpdate();
	}
	
	public Vector goodAnswerList(Record record) throws Exception{
		super.checkResource();
		// A non-empty keyword is copied into the title, answer title and answer contents search
		// fields; good_yn is always forced to "1" before the paged answer query.
		if(!record.get("keyword").equals("")) {
			record.set("good_title", record.get("keyword"));
			record.set("atitle", record.get("keyword"));
			record.set("acontents", record.get("keyword"));
		}
		record.set("good_yn", "1");

		return qnaAnsList(record);
	}
	
	public void selectInsert(Record record) throws Exception{
		String type2 = record.get("type2");
		// type2 "Q" inserts only a question, "A" updates the status and then inserts an answer,
		// "ALL" inserts both with status forced to "04"; any other value does nothing.
		if(type2.equals("Q")) {
			insertQuestion(record);
		} else if(type2.equals("A")) {
			updateStatus(record);
			insertAnswer(record);
		} else if(type2.equals("ALL")) {
			record.remove("status");
			record.set("status", "04");
			insertParam(record);
		}
	}
	
	public boolean sendMail(Record record) {
		// Uses a separate DBBase opened and closed here, so mail lookup does not touch this
		// instance's connection.
		DBBase db = new DBBase();
		Record tmp = new Record();
		tmp.set("adminid", record.get("adminid"));
		try {
			db.open();
			// 전담관리자에게 문의 내용을 보낸다 (adminid가 없으면 전담관리자 모두에게).
			Vector admin = new QnA(db).getQnaAdmin(tmp);
			// Returns false when no admin row matches, without sending anything.
			if(admin.size() == 0) return false;
			// Sends one mail per admin row, addressed from and to that admin's own email, with the
			// question title prefixed by "[Q&A] ".
			for(int i=0; i<admin.size(); i++) {
				Record info = (Record)admin.get(i);
				TMailSender mail = new TMailSender();
				mail.setFrom("QnA", info.get("aname"), info.get("email"));
				mail.setTo(info.get("adminid"), info.get("aname"), info.get("email"));
				mail.setSubject("[Q&A] " + record.get("qtitle"));
				mail.setContents(record.get("qcontents"));
				mail.send();
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Any failure, including a failed send partway through the loop, returns false; mails
			// already sent stay sent.
			return false;
		} finally {
			db.close();
		}
		return true;
	}
	
	// 01. getQnaQue()
	/**
	 * Method : getQnaQue 
	 * 참고 : <b>Q&A - 문의하기 리스트</b>
	 * key가 list가 아니면 조회수를 올리고, potion이 4이면 답변을 결과 끝에 붙인다.
	 * @param row
	 * @return rowSet 값
	 * @throws Exception
	 * <pre>
	 * Example :  MAPPING ID : getQnaQue
	 * </pre>
	 */
	public Vector getQnaQue(Record row) throws Exception {
		checkResource();
		Vector rowSet = new Vector();
		Record record = new Record();
		boolean flag = false;
		// Key "list" runs the paged list query; any other key runs the query unpaged and first
		// updates the count row through cntUpdate.
		if(row.get("key").equals("list")) {
			setPage(row.getInt("page", getPage()));
			row =  PAGING(row);
		} else {
			if(row.get("potion").equals("4")) {
				// The answer is fetched before the main query and appended as the last element of
				// the returned rows, so callers find it at size()-1.
				record = getQnaAns(row);
				flag = true;
			}
			cntUpdate(row);
		}
		rowSet = result("getQnaQue", row);
		if(flag) {
			rowSet.add(record);
		}
		return rowSet;
	}

	// 01. getMyQnaQue()
	/**
	 * Method : getMyQnaQue 
	 * 참고 : <b>Q&A - 사용자의 문의하기 리스트</b> (1페이지)
	 * @param chanid
	 * @param userid
	 * @return rowSet 값
	 * @throws Exception
	 * <pre>
	 * Example :  MAPPING ID : getMyQnaQue
	 *		rowSet = qna.getMyQnaQue(chanid, userid);
	 * </pre>
	 */
	public Vector getMyQnaQue(String chanid, String userid) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("m_chanid", chanid);
		search.set("userid", userid);
		// The page is always 1: setPage receives the "page" value just set.
		search.set("page", 1);
		setPage(search.getInt("page", getPage()));

		return result("getMyQnaQue", PAGING(search));
	}
		
	// 01. getQnaProd()
	/**
	 * Method : getQnaProd 
	 * 참고 : <b>getQnaProd 리스트</b>
	 * key가 list가 아니면 조회수를 올리고, potion이 4이면 답변을 결과 끝에 붙인다.
	 * @param row
	 * @return rowSet 값
	 * @throws Exception
	 * <pre>
	 * Example :  MAPPING ID : getQnaProd
	 * </pre>
	 */
	public Vector getQnaProd(Record row) throws Exception {
		checkResource();
		Vector rowSet = new Vector();
		Record record = new Record();
		boolean flag = false;
		if(row.get("key").equals("list")) {
			// Same flow as getQnaQue, against the getQnaProd mapping.
			setPage(row.getInt("page", getPage()));
			row =  PAGING(row);
		} else {
			if(row.get("potion").equals("4")) {
				record = getQnaAns(row);
				flag = true;
			}
			cntUpdate(row);
		}
		rowSet = result("getQnaProd", row);
		if(flag) {
			rowSet.add(record);
		}
		return rowSet;
	}
	
	// 01. getTotalQnaQue()
	/**
	 * Method : getTotalQnaQue
	 * 참고 : <b>Q&A - 문의하기 전체 건수</b>
	 * @param row
	 * @return 건수
	 * @throws Exception
	 * <pre>
	 * Example :  MAPPING ID : getTotalQnaQue
	 * </pre>
	 */
	public int getTotalQnaQue(Record row) throws Exception {
		checkResource();
		// Throws NumberFormatException if the scalar is not a plain integer string.
		return Integer.parseInt(resultScalar("getTotalQnaQue", row));
	}

	// 01. getTotalQnaProd()
	/**
	 * Method : getTotalQnaProd
	 * 참고 : <b>getQnaProd 리스트의 전체 건수</b>
	 * @param row
	 * @return 건수
	 * @throws Exception
	 * <pre>
	 * Example :  MAPPING ID : getTotalQnaProd
	 * </pre>
	 */
	public int getTotalQnaProd(Record row) throws Exception {
		checkResource();
		return Integer.parseInt(resultScalar("getTotalQnaProd", row));
	}

	// 01. getQnaAns()
	/**
	 * Method : getQnaAns
	 * 참고 : <b>Q&A - 문의하기 답변</b> (첫 번째 행)
	 * @param row
	 * @return rowSet 값
	 * @throws Exception
	 * <pre>
	 * Example :  MAPPING ID : getQnaAns
	 * </pre>
	 */
	public Record getQnaAns(Record row) throws Exception {
		checkResource();
		// Only the first answer row is returned; no row throws from get(0).
		return (Record)result("getQnaAns", row).get(0);
	}

	// 01. regQnaQue()
	/**
	 * Method : regQnaQue
	 * 참고 : <b>Q&A - 문의하기 등록</b> mapping Id : regQnaQue
	 * @param row
	 * @throws Exception
	 */
	public void regQnaQue(Record row) throws Exception {
		checkResource();
		// The qid is taken from qidNum in a separate query before the insert runs.
		int qid = qidNum();
			try {
				row.set("qid", qid);
				execute("regQnaQue", row);
			} catch(Exception e) {
				System.out.println(e.toString());
				throw e;
			}
	}
	
	// 01. qidNum()
	/**
	 * Method : qidNum
	 * 참고 : <b>Q&A - 문의하기</b> mapping Id : qidNum
	 * @return int
	 * @throws Exception
	 * <pre>
	 * Example :
	 *		int qid = qna.qidNum();
	 *		row.set("qid", qid);
	 * </pre>
	 */
	public int qidNum() throws Exception {
		checkResource();
		Record row = new Record();
		Vector rowSet = result("qidNum", row);
		// Reads the qid column of the first row of the "qidNum" query as an int.
		row = (Record)rowSet.get(0);
		return row.getInt("qid");
	}
	
	// 01. cntUpdate()
	/**
	 * Method : cntUpdate
	 * 참고 : <b>Q&A - 문의하기</b> mapping Id : cntUpdate
	 * @param row
	 * @throws Exception
	 */
	public void cntUpdate(Record row) throws Exception {
		checkResource();
		Connection conn = super.getConnection();
		// Commits the count update on its own and always leaves the connection in auto-commit mode
		// afterwards.
		conn.setAutoCommit(false);
		try {
			execute("cntUpdate",row);
			conn.commit();
	
		} catch(Exception e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(true);
		}
		
	}
	

	public void setMamanIns(Record row) throws Exception {
		checkResource();
		int qid = qidNum();
		// The qid is fetched from qidNum before the insert.
		row.set("qid", qid);
		// source, type, 채널 아이디는 고정값으로 등록한다.
		row.set("source", "27");
		row.set("type", "01");
		row.set("m_chanid", "A17");
		execute("setMamanIns", row);
	}

	public void setQnaIns(Record row) throws Exception {
		checkResource();
		// Uses the same setMamanIns mapping as setMamanIns but keeps whatever source, type and
		// m_chanid the caller put in the record.
		int qid = qidNum();
		row.set("qid", qid);
		execute("setMamanIns", row);
	}
}
