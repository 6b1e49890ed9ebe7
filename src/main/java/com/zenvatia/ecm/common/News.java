/*
 * Serves news content: paged content and user lists, previous and next lookups by seq, single-item
 * reads, view counts, and writes whose contents text lives in a CLOB column. insertNews binds
 * every column itself from search. It then loads the insertNews2 statement through SQLManager and
 * writes contents through an updatable cursor on the new row. updateNews repeats that second step
 * after its main update. List methods set the page and page size on this object before
 * PAGING(search) runs.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.db.SQLManager;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Vector;

public class News extends DataSet {
	
	public News()
	{
		super();
		setProp("common", "com.zenvatia.ecm.common.News");
	}
	
	public News(DBBase _super)
	{
		super(_super);
		setProp("common", "com.zenvatia.ecm.common.News");
	}
	

	/**
	 * 채널정보
	 */
	public Vector channelList() throws Exception {
		checkResource();
		Vector news = null;
		news = result("channelList", new Record());
		return news;
	}
	
	/**
	 * 이전글의 seq 구하기  
	 */
	public long getPrevSeq(long newsSeq, Record search) throws Exception {
		checkResource();
		// search is modified in place: its seq is overwritten with newsSeq before the query, and 0
		// comes back when no row is found.
		search.set("seq", newsSeq);
		Vector rowSet = result("getPrevSeq", search);
		Record row  = null;
	    if (rowSet.size() > 0) {
	        row = (Record)rowSet.get(0);
	        return row.getLong("seq");
	    } else {
	    	return 0;
	    }
	}
	
	/**
	 * 다음글의 seq 구하기 
	 */
	public long getNextSeq(long newsSeq, Record search) throws Exception {
		checkResource();
		// Mirror of getPrevSeq using the getNextSeq statement; 0 again means no row was found.
		search.set("seq", newsSeq);
		Vector rowSet = result("getNextSeq", search);
		Record row  = null;
	    if (rowSet.size() > 0) {
	        row = (Record)rowSet.get(0);
	        return row.getLong("seq");
	    } else {
	    	return 0;
	    }
	}
	
	/**
	 * 컨텐츠 List 조회 
	 */
	public Vector newsList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		
		// When search lacks them, page falls back to the page already set on this object and
		// pagesize to 10; both are set before PAGING(search) runs.
		setPage(search.getInt("page", getPage()));
		setPageSize(search.getInt("pagesize", 10));
	
		list = result("newsList", PAGING(search));
		return list;
	}	
	
	
	public Vector getUserList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		
		setPage(search.getInt("page", getPage()));
		setPageSize(search.getInt("pagesize", 10));
	
		list = result("getUserList", PAGING(search));
		return list;
	}	
	
	/**
	 * 컨텐츠 Total Count 조회  
	 */
	public int getTotalRows(Record search) throws Exception {
		checkResource();
		// The scalar comes back as text and is parsed, so a non-numeric result throws
		// NumberFormatException.
		return Integer.parseInt(resultScalar("getTotalRows", search));
	}	
	public int getUserRows(Record search) throws Exception {
		checkResource();
		return Integer.parseInt(resultScalar("getUserRows", search));
	}	
	
	public void insertNews(Record search) throws Exception {
		checkResource();
		String sql = null;
		Calendar today = null;
		String wdate = null;
		int idx  = 1;
		
		// seq comes from getNewSeq and vcnt starts at 0; both are written into search so the binds
		// below and the CLOB step read the same values.
		search.set("seq", getNewSeq());
		search.set("vcnt", 0);
		
		sql = loadSQL("insertNews");
		pstmt = conn.prepareStatement(sql);
		
		wdate = search.get("wdate");
		// An empty wdate is replaced with today as an eight-digit number: year*10000 +
		// (month+1)*100 + day. The +1 is needed because Calendar months count from 0.
		if(wdate.equals("")) {
			today = Calendar.getInstance();
			wdate =  Integer.toString((today.get(Calendar.YEAR)*10000)+((today.get(Calendar.MONTH)+1)*100)+(today.get(Calendar.DATE)));
		}
		
		// Eighteen values are bound in a fixed order from seq to template; this order must match
		// the placeholder order in the insertNews SQL.
		pstmt.setInt(idx++, search.getInt("seq"));
		pstmt.setString(idx++, search.get("siteid"));
		pstmt.setString(idx++, search.get("origin"));
		pstmt.setString(idx++, search.get("title"));
		pstmt.setString(idx++, search.get("summary"));
		pstmt.setString(idx++, search.get("show"));
		pstmt.setString(idx++, search.get("ctype"));
		pstmt.setString(idx++, search.get("boardid"));
		pstmt.setString(idx++, search.get("dtype"));
		pstmt.setString(idx++, search.get("page_url1"));
		pstmt.setString(idx++, search.get("page_url2"));
		pstmt.setString(idx++, search.get("attch_file"));
		pstmt.setString(idx++, search.get("attch_file1"));
		pstmt.setString(idx++, search.get("attch_file2"));
		pstmt.setString(idx++, search.get("vcnt"));
		pstmt.setString(idx++, search.get("adminid"));
		pstmt.setString(idx++, wdate);
		pstmt.setString(idx++, search.get("template"));
		pstmt.executeUpdate();
		pstmt.close();

		// The second statement is loaded directly by its full key, group "common" plus this class
		// name and insertNews2. It runs on an updatable cursor so setCLOBString can write contents
		// into the new row.
		loader = SQLManager.getInstance("com.zenvatia.ecm.db.ECMSQLLoader");
		loader.load("common", "com.zenvatia.ecm.common.News.insertNews2");
		pstmt = conn.prepareStatement(loader.getSQL(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.setInt(1, search.getInt("seq"));
		rs = pstmt.executeQuery();
		if (rs.next()) {
			setCLOBString(rs, "contents", search.get("contents"));
		}
	}

	/**
	 * 새 seq 값을 return 한다.
	 */
	public int getNewSeq() throws Exception {
		checkResource();
		Vector rowSet = result("getNewSeq", new Record() );
		// Reads new_seq from the first row; the query must return at least one row or get(0)
		// throws.
		Record row = (Record)rowSet.get(0);
		return row.getInt("new_seq");
	}	
	
	public Record newsDisplayRead(Record search) throws Exception {
		checkResource();
		String sql = null;
		Record row = new Record();
		int idx  = 1;
		
		sql = loadSQL("newsDisplayRead", search);
		pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, search.get("seq"));
		rs = pstmt.executeQuery();
		// Each column is copied into a new Record with null turned into an empty string, except
		// vcnt, which defaults to "0"; contents is read from its CLOB. No matching row yields an
		// empty Record.
		if(rs.next()) {
			row.set("siteid", rs.getString("siteid"));
			row.set("origin", rs.getString("origin")== null ? "" : rs.getString("origin"));
			row.set("title", rs.getString("title")== null ? "" : rs.getString("title"));
			row.set("summary", rs.getString("summary")== null ? "" : rs.getString("summary"));
			row.set("contents", getCLOBString(rs, "contents"));
			row.set("show", rs.getString("show")== null ? "" : rs.getString("show"));
			row.set("ctype", rs.getString("ctype")== null ? "" : rs.getString("ctype"));
			row.set("boardid", rs.getString("boardid")== null ? "" : rs.getString("boardid"));
			row.set("dtype", rs.getString("dtype")== null ? "" : rs.getString("dtype"));
			row.set("page_url1", rs.getString("page_url1")== null ? "" : rs.getString("page_url1"));
			row.set("page_url2", rs.getString("page_url2")== null ? "" : rs.getString("page_url2"));
			row.set("attch_file", rs.getString("attch_file")== null ? "" : rs.getString("attch_file"));
			row.set("attch_file1", rs.getString("attch_file1")== null ? "" : rs.getString("attch_file1"));
			row.set("attch_file2", rs.getString("attch_file2")== null ? "" : rs.getString("attch_file2"));
			row.set("vcnt", rs.getString("vcnt")== null ? "0" : rs.getString("vcnt"));
			row.set("adminid", rs.getString("adminid")== null ? "" : rs.getString("adminid"));
			row.set("wdate", rs.getString("wdate")== null ? "" : rs.getString("wdate"));
			row.set("template", rs.getString("template")== null ? "" : rs.getString("template"));
		}
		return row;
	}	
	public void updateNews(Record search) throws Exception {
		checkResource();
		execute("updateNews", search);
		loadSQL("updateNews2");
		// After the main update the row is reselected by seq on an updatable cursor, and its
		// contents CLOB is rewritten from search.
		pstmt = conn.prepareStatement(loader.getSQL(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.setString(1, search.get("seq"));
		rs = pstmt.executeQuery();
		if (rs.next()) {
			setCLOBString(rs, "contents", search.get("contents"));
		}
	}
	public void deleteNews(Record search) throws Exception {
		checkResource();
		execute("deleteNews", search);
	}		
	
	/**
	 * 이전컨텐츠
	 */
	public Vector getPrevNews(Record search) throws Exception {
		checkResource();
		return this.result("getPrevNews", search);
	}
	/**
	 * 다음컨텐츠
	 */
	public Vector getNextNews(Record search) throws Exception {
		checkResource();
		return this.result("getNextNews", search);
	}	
	
	/**
	 * 메인 뉴스리스트 
	 */
	public Vector getMainList(Record info) throws Exception {
		checkResource();
		// Any dtype other than "2", including an empty one, is overwritten with "3" in the
		// caller's record before the query.
		if(!info.get("dtype").equals("2")) {
			info.set("dtype", "3");
		}
		return this.result("getMainList", info);
	}	
	
	/**
	 * 조회수 증가
	 */
	public void setViewCount(Record info) throws Exception {
		checkResource();
		execute("setViewCount", info);
	}		
	
    /**
     * Same canonical-path check as CF.fileDelete; the appended separator keeps a sibling folder
     * such as up2 from matching a base named up.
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
    
    public Vector getDispTypeList(Record search) throws Exception {
    	checkResource();
    	Vector rtnList = null;
		rtnList = this.result("getDispTypeList", search);
        return rtnList;
    }
    
	public String getConf(String name)
	{
		// A new Config is read on every call; a ConfigException is printed to standard output
		// instead of being thrown.
		Config conf = null;
		
		try
		{
			conf = new Config();
		}
		catch (ConfigException e)
		{
			System.out.println(e.toString());
		}

		return conf.get(name);
	}	    
	
}
