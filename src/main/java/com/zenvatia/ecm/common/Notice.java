/*
 * Reads and writes notice records through keyed statements of the inherited data layer: paged
 * lists, row counts, single reads, previous/next lookups, view counts, inserts, updates and
 * deletes. Every public method first calls checkResource, so a connection must be open before any
 * call. Inserts and updates store the notice body in a second step: they select the row by seq
 * through an updatable result set and write contents into its CLOB column, so the row must already
 * exist.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.sql.ResultSet;
import java.util.Vector;

/**
 공통 부분에서 처리되는 공지사항 class<br>
 DataSet<br>
 @see DataSet<br>
 */
public class Notice extends DataSet{

    /** 초기화 */
	public Notice() {
		super();
		setProp("common", "com.zenvatia.ecm.common.Notice");
	}

	/** 초기화 */
	public Notice(DBBase db) {
		super(db);
		setProp("common", "com.zenvatia.ecm.common.Notice");
	}

	/** 채널 정보 */
	public Vector channelList() throws Exception {
		checkResource();
		return result("channelList", new Record());
	}

	/** SITE LIST */
	public Vector getSiteidListToCommon() throws Exception {
		checkResource();
        return result("getSiteidListToCommon", new Record());
	}

	/** 공지사항 리스트 */
	public Vector noticeList(Record search) throws Exception {
		checkResource();
		// The page comes from the "page" field; when it is absent the current page is kept, so
		// repeated calls without it stay on the same page.
		setPage(search.getInt("page", getPage()));
		return result("noticeList", PAGING(search));
	}

	/** 유저 리스트 */
	public Vector getUserList(Record search) throws Exception {
		checkResource();
		setPage(search.getInt("page", getPage()));
		// Unlike noticeList, this resets the page size on every call and falls back to 10 rows
		// when "pagesize" is absent.
		setPageSize(search.getInt("pagesize", 10));
		return result("getUserList", PAGING(search));
	}

	/** 총 게시물의 수 */
	public int getTotalRows(Record search) throws Exception {
		checkResource();
		// The scalar comes back as text and is parsed; a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(resultScalar("getTotalRows", search));
	}

	/** 선택한 user 의 총 게시물의 수 */
	public int getUserRows(Record search) throws Exception {
		checkResource();
		return Integer.parseInt(resultScalar("getUserRows", search));
	}

	/** 공지 사항 등록 */
	public void insertNotice(Record input) throws Exception {
		checkResource();

		// seq값을 구한다.
		input.set("seq", getNewSeq());
		// The new seq is written into the caller's record, so the caller can read it after the
		// insert; page_url starts empty and the view count starts at 0.
		input.set("page_url", "");
        input.set("vcnt", 0);

		String sSQL = loadSQL("insertNotice1");

		int index = 1;
		pstmt = conn.prepareStatement(sSQL);
		// Binding is positional: these nine calls must follow the placeholder order of the
		// insertNotice1 statement.
		pstmt.setLong(index++, input.getLong("seq"));
		pstmt.setString(index++, input.get("chanid"));
		pstmt.setString(index++, input.get("title"));
		pstmt.setString(index++, input.get("show"));
		pstmt.setString(index++, input.get("ctype"));
		pstmt.setString(index++, input.get("dtype"));
		pstmt.setString(index++, input.get("page_url"));
		pstmt.setInt(index++, input.getInt("vcnt"));
		pstmt.setString(index++, input.get("adminid"));

		pstmt.executeUpdate();
		pstmt.close();

		sSQL = loadSQL("insertNotice2");

		// An updatable forward-only result set lets setCLOBString write contents straight into the
		// row just inserted; if no row with this seq is found, the body is left unwritten.
		pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setLong(1, input.getLong("seq"));
		rs = pstmt.executeQuery();

		if ( rs.next() ) {
			setCLOBString(rs, "contents", input.get("contents"));
		}

		pstmt.close();
		rs.close();
	}

	/** 공지사항 최신 seq 가져오기 */
	public int getNewSeq() throws Exception {
		checkResource();
		Vector list = result("getNewSeq", new Record());
		// Only the first row's new_seq column is read, so the query must return at least one row.
		return ((Record) list.get(0)).getInt("new_seq");
	}

	/** 해당 row 읽기 */
	public Record noticeDisplayRead(Record input) throws Exception {
		checkResource();
		Vector data = result("noticeDisplayRead", input);
		// When no notice matches, an empty Record is returned.
		if(data.size() > 0) {
			return (Record)data.get(0);
		} else {
			return new Record();
		}
	}

	/** 공지사항 현재 입력 정보 가져오기 */
	public Record getNewInfo(Record input) throws Exception {
		checkResource();
		Vector list = result("getNewInfo", input);
		if(list.size() > 0) {
			return (Record)list.get(0);
		} else {
			return new Record();
		}
	}

	/** 선택한 공지 사항 수정 */
	public void updateNotice(Record record) throws Exception {
		checkResource();
		execute("updateNotice", record);
		// The insertNotice2 select is reused to rewrite the body after the other columns are
		// updated.
		String sSQL = loadSQL("insertNotice2");

		pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setLong(1, record.getLong("seq"));
		rs = pstmt.executeQuery();

		if ( rs.next() ) {
			setCLOBString(rs, "contents", record.get("contents" ));
		}

		pstmt.close();
		rs.close();

	}

	/** 다중값 삭제 */
	public void deleteNotice(Record record) throws Exception {
		checkResource();
		execute("deleteNotice", record);
	}

	/** 이전글 가져오기 */
	public Vector getPrevNotice(Record record) throws Exception {
		checkResource();
		return result("getPrevNotice", record);
	}

	/** 다음글 가져오기 */
	public Vector getNextNotice(Record record) throws Exception {
		checkResource();
		return result("getNextNotice", record);
	}

	/** main 의 공지사항 list 가져오기 */
	public Vector getMainList(Record record) throws Exception {
		checkResource();
		return result("getMainList", record);
	}

	/** 선택한 게시물의 조회수 count 하기 */
	public void setViewCount(Record record) throws Exception {
		checkResource();
		execute("setViewCount", record);
	}
	
	//이전글 번호 가져오기
	public long getPrevSeq(long seq, Record input) throws Exception {
		checkResource();
		// The given seq overwrites the caller's seq field before the lookup, and 0 is returned
		// when no earlier notice exists.
		input.set("seq",seq);
		Vector data = result("getPrevSeq", input);
		if(data.size() > 0) {
			return ((Record)data.get(0)).getLong("seq");
		} else {
			return 0;
		}
	}
	
	//다음글 번호 가져오기
	public long getNextSeq(long seq, Record input) throws Exception {
		checkResource();
		// As in getPrevSeq, the caller's seq is replaced, and 0 means there is no next notice.
		input.set("seq",seq);
		Vector data = result("getNextSeq", input);
		if(data.size() > 0) {
			return ((Record)data.get(0)).getLong("seq");
		} else {
			return 0;
		}
	}
	
}
