/*
 * Manages store news posts, store master records, their display sites and the channels each post
 * is linked to, all through DataSet queries. A post is written in two steps: the main insert or
 * update runs, then the row is reopened by seq on an updatable cursor so the contents text can be
 * stored in its CLOB column. The front-end list and count build the same area filter by replacing
 * _REPLACEMENT_ in their SQL, so the page rows and the total agree only while both filters match.
 * insertShop and updateShop also rewrite the channel links and commit, while the remaining writes
 * each run one statement.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.io.File;
import java.sql.ResultSet;
import java.util.Vector;

public class NewShop extends DataSet {

	public NewShop() {
		super();
		setProp("common", "com.zenvatia.ecm.common.NewShop");
	}
	
	public NewShop(DBBase _super) {
        super(_super);
        setProp("common", "com.zenvatia.ecm.common.NewShop");
	}
	
	/**
	 * 매장소식 List 조회
	 */
	public Vector getShopList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		
		list = result(PAGING(search));
		return list;
	}
	
	/**
	 * 매장소식 List 조회 (FRONT용)
	 */
	public Vector getFrontShopList(Record search) throws Exception {
		// The area filter is built before paging: each letter A to E stands for a fixed set of
		// area codes, any other non-empty value is matched as a single code, and an empty value
		// removes the placeholder with no filter. For example, "B" adds AND (a.area = '04' OR
		// a.area = '10' OR a.area = '11'), while O'x becomes AND a.area = 'O''x'.
		checkResource();
		Vector list = null;
		String sql = loadSQL("getFrontShopList");
		
		if(search.get("area").equals("A")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '01' OR a.area = '02' OR a.area = '08')");
		}else if(search.get("area").equals("B")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '04' OR a.area = '10' OR a.area = '11')");
		}else if(search.get("area").equals("C")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '05' OR a.area = '07' OR a.area = '12')");
		}else if(search.get("area").equals("D")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '06' OR a.area = '14' OR a.area = '15')");
		}else if(search.get("area").equals("E")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '03' OR a.area = '13')");
		}else if(!search.get("area").equals("")) {
			// 작은따옴표를 이스케이프하여 SQL 문자열 리터럴에 삽입
			sql = Utils.replace(sql,"_REPLACEMENT_","AND a.area = '" + Utils.replace(search.get("area"), "'", "''") + "'");
		}else {
			sql = Utils.replace(sql,"_REPLACEMENT_","");
		}

		// The assembled text runs with PAGING(search) as its parameters; getFrontTotalRows must
		// apply the same filter so its total matches these rows.
		list = resultFromSQL(sql, PAGING(search));
		return list;
	}

	/**
	 * 시도 LIST
	 */
	public Vector getCityList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		
		list = result(search);
		return list;
	}	
	
	/**
	 * 매장소식  Total Count 조회
	 */	
	public int getTotalRows(Record search) throws Exception {
		checkResource();
		return resultIntScalar(search);
	}

	/**
	 * (FRONT용)
	 */	
	public int getFrontTotalRows(Record search) throws Exception {
		// Uses the same area mapping as getFrontShopList; the two chains must stay identical or
		// the page count will not match the listed rows.
		checkResource();
		Vector list = null;
		Record info = new Record();
		String sql = loadSQL("getFrontTotalRows");
		
		if(search.get("area").equals("A")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '01' OR a.area = '02' OR a.area = '08')");
		}else if(search.get("area").equals("B")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '04' OR a.area = '10' OR a.area = '11')");
		}else if(search.get("area").equals("C")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '05' OR a.area = '07' OR a.area = '12')");
		}else if(search.get("area").equals("D")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '06' OR a.area = '14' OR a.area = '15')");
		}else if(search.get("area").equals("E")) {
			sql = Utils.replace(sql,"_REPLACEMENT_","AND (a.area = '03' OR a.area = '13')");
		}else if(!search.get("area").equals("")) {
			// 작은따옴표를 이스케이프하여 SQL 문자열 리터럴에 삽입
			sql = Utils.replace(sql,"_REPLACEMENT_","AND a.area = '" + Utils.replace(search.get("area"), "'", "''") + "'");
		}else {
			sql = Utils.replace(sql,"_REPLACEMENT_","");
		}
		
		// The count query is expected to return one row whose cnt column holds the total; an empty
		// result makes list.get(0) throw.
		list = resultFromSQL(sql, search);
		info = (Record)list.get(0);
		
		return info.getInt("cnt");
	}
	
	/**
	 * 매장소식상세 Site정보 List 가져오기
	 */
	public Vector getShopSiteList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		
		list = result(search);
		return list;
	}	
	
	/**
	 * 매장소식상세 Insert
	 */	
	public void insertShop(Record search) throws Exception {
		checkResource();
		String sql = null;
		String[] chanids;
		
		// The seq is fetched first and stored in search, so the insert, the CLOB reopen and every
		// channel link use the same number.
		search.set("seq", getNewSeq());
		execute(search);
		sql = loadSQL("updateShop.2");
		// Reopening the new row on an updatable cursor lets setCLOBString write the contents text
		// into its CLOB column once the row exists.
		pstmt = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setLong(1, search.getLong("seq"));
		rs = pstmt.executeQuery();
		if (rs.next()) {
            setCLOBString(rs, "contents", search.get("contents"));
		}
		pstmt.close();
		rs.close();
		
		try {
			// Here chanids arrives as one comma-separated string. "10,20" gives two
			// insertShopChanid runs, with chanid 10 and then 20, each reusing search with its
			// chanid overwritten.
			chanids = Utils.split(search.get("chanids"), ",");
			for(int q=0; q<chanids.length; q++) {
				search.set("chanid", chanids[q]);
				execute("insertShopChanid", search);
			}
			// The commit follows the last channel link. Any failure in the loop rolls back, prints
			// the trace and rethrows, so the caller still sees the error.
			conn.commit();
		} catch(Exception e) {
			conn.rollback();
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 매장소식상세  Update
	 */
	public void updateShop(Record search) throws Exception {
		checkResource();
		String sql = null;
		String[] chanids;
		execute(search);
		sql = loadSQL("updateShop.2");
		pstmt = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setLong(1, search.getLong("seq"));
		rs = pstmt.executeQuery();
		if (rs.next()) {
            setCLOBString(rs, "contents", search.get("contents"));
		}
		pstmt.close();
		rs.close();
		
		try {
			// deleteShopChanid runs before any link is inserted. Here chanids is read as a
			// multi-valued parameter through getValues, unlike insertShop, which splits one
			// comma-separated string; callers must send it in the matching form.
			execute("deleteShopChanid", search);
			chanids = search.getValues("chanids");
			for(int q=0; q<chanids.length; q++) {
				search.set("chanid", chanids[q]);
				execute("insertShopChanid", search);
			}
			conn.commit();
		} catch(Exception e) {
			conn.rollback();
			e.printStackTrace();
			throw e;
		}		
	}
	
	/**
	 * 매장소식상세 Delete
	 */
	public void deleteShop(long _seq) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("seq", _seq);
		execute(search);
	}
	
	/**
	 * 매장소식상세 New Seq
	 */
	public int getNewSeq() throws Exception {
		checkResource();
		int result;
		result = resultIntScalar(new Record());
		return result;
	}
	
	/**
	 * 매장소식상세조회
	 */
	public Record getInfoShop(Record search) throws Exception {
		checkResource();
		Vector list = null;
		Record info = new Record();
		int tmp_cnt = 0;
		
		list = result(search);
		tmp_cnt = list.size();
		if(tmp_cnt > 0)
			info = (Record)list.get(0);
		return info;
	}
	
	/**
	 * Config 값얻기
	 */ 
	public String getConf(String name) {
		// A new Config is read on every call; a ConfigException is printed to standard output
		// instead of being thrown.
		Config conf = null;
		try {
			conf = new Config();
		} catch (ConfigException e) {
			System.out.println(e.toString());
		}
		return conf.get(name);
	}	

	/**
	 * Uses the same containment check as CF.fileDelete: the target's canonical path must start
	 * with the folder's canonical path plus a separator before delete is tried. A missing file or
	 * a directory returns false.
	 */
	public boolean fileDelete(String sourceFileName, String filePath)  throws Exception {
    	boolean isDel = false;
      	File delFile = new File(filePath, sourceFileName);
      	String basePath = new File(filePath, "").getCanonicalPath();
      	if (!basePath.endsWith(File.separator)) basePath += File.separator;
      	// only a file inside filePath is deleted: a name such as "../x" resolves outside it
      	if (delFile.isFile() && delFile.getCanonicalPath().startsWith(basePath)) isDel = delFile.delete();
       	return isDel;
    }   

	/**
     * 매장 전표 List 불러오기
     */
	public Vector getMasterList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		
		list = result(PAGING(search));
		return list;
	}	
	/**
	 * 매장 전표 Total Count 조회
	 */		
	public int getMasterListCount(Record search) throws Exception {
		checkResource();
		return resultIntScalar(search);
	}
	
	/**
     * Channel Code
     */
	public Vector getChannelCode() throws Exception {
		// Runs its statement with no parameter record.
		checkResource();
		return result();
	}
	
	/**
     * 매장 전표 조회
     */
	public Record getShopMasterInfo(Record search) throws Exception {
		checkResource();
		Vector list = null;
		Record info = new Record();
		int tmp_cnt = 0;
		
		list = result(search);
		tmp_cnt = list.size();
		// With no matching row an empty Record is returned instead of null.
		if(tmp_cnt > 0)
			info = (Record)list.get(0);
		return info;
	}
	
	/**
     * 매장 조회
     */
	public Record getShopInfo(Record search) throws Exception {
		checkResource();
		Vector list = null;
		Record info = new Record();
		int tmp_cnt = 0;
		
		list = result(search);
		tmp_cnt = list.size();
		if(tmp_cnt > 0)
			info = (Record)list.get(0);
		return info;
	}
	/**
     * 매장 전시 Site 등록
     */
	public void shopDisplaySiteInsert(Record search) throws Exception {
		checkResource();
		execute(search);
	}
	/**
     * 매장 전시 Site 수정
     */
	public void shopDisplaySiteUpdate(Record search) throws Exception {
		checkResource();
		execute(search);
	}
	/**
     * 매장 전시 Site 삭제
     */
	public void shopDisplaySiteDelete(Record search) throws Exception {
		checkResource();
		execute(search);
	}
	/**
	 * 매장소식상세 Insert
	 */	
	public void newShopInsert(Record search) throws Exception {
		// Same two-step write as insertShop, but no channel links are written and no commit is
		// issued here.
		checkResource();
		String sql = null;
		
		search.set("seq", getNewSeq());
		execute(search);
		sql = loadSQL("updateShop.2");
		pstmt = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setLong(1, search.getLong("seq"));
		rs = pstmt.executeQuery();
		if (rs.next()) {
            setCLOBString(rs, "contents", search.get("contents"));
		}
		pstmt.close();
		rs.close();
	}
	public void newShopUpdate(Record search) throws Exception {
		// Update counterpart of newShopInsert: the main update runs, then the contents CLOB is
		// rewritten through the row selected by seq.
		checkResource();
		String sql = null;
		execute(search);
		
		sql = loadSQL("updateShop.2");
		pstmt = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setLong(1, search.getLong("seq"));
		rs = pstmt.executeQuery();
		if (rs.next()) {
            setCLOBString(rs, "contents", search.get("contents"));
		}
		pstmt.close();
		rs.close();		
	}
	/**
     * Display List
     */
	public Vector getShopDisplayList(String siteid) throws Exception {
		checkResource();
		Record display_param = new Record();
		
		// The site id is bound under the key seq rather than siteid.
		display_param.set("seq",siteid);
		return result(display_param);
	}

	/**
	 * 매장, 시개정보수정(전체)
	 */
	public void newShopMasterUpdate(Record search) throws Exception {
		checkResource();
		execute(search);
	}

	/**
	 * 매장, 시개정보수정(전체)
	 */
	public void newShopMasterUpdate2(Record search) throws Exception {
		// Differs from newShopMasterUpdate only in the statement it runs; each executes search
		// once.
		checkResource();
		execute(search);
	}

	/**
	 * 매장정보 등록
	 */
	public void shopMasterInsert(Record search) throws Exception {
		checkResource();
		execute(search);
	}

	/**
	 * 매장정보 수정
	 */
	public void shopMasterUpdate(Record search) throws Exception {
		checkResource();
		execute(search);
	}

	/**
	 * 매장 삭제(마스터)
	 */	
	public void deleteMasterShop(Record search) throws Exception {
		checkResource();
		execute(search);
	}		
}
