/*
 * Reads and writes customer-center entries through DataSet, calling checkResource before every
 * query. List and count queries run with paging. Insert and update write the row first, then
 * reopen it by seq on an updatable cursor to store the contents text in its CLOB column. A new
 * entry takes its seq from getNewSeq before the insert runs. fileDelete removes an uploaded file
 * only when it resolves inside the given folder.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.sql.ResultSet;
import java.util.Vector;

public class CF extends DataSet {
    public CF() {
		super();
		// Both constructors register the same "common" value naming this class, the same group and
		// class-name form that News passes to loader.load for its statements.
		setProp("common", "com.zenvatia.ecm.common.CF");
	}
	public CF(DBBase _super) {
        super(_super);
        setProp("common", "com.zenvatia.ecm.common.CF");
    }
    
	/**
	 * 고객센터 List 조회
	 */
	public Vector getCFList(Record search) throws Exception {
		checkResource();
		Vector list = null;
		list = result(PAGING(search));
		return list;
	}
	/**
	 * 고객센터  Total Count 조회
	 */	
	public int getTotalRows(Record search) throws Exception {
		checkResource();
		return resultIntScalar(search);
	}
	/**
	 * 고객센터상세 Insert
	 */	
	public void insertCF(Record search) throws Exception {
		checkResource();
		int idx  = 1;
		String sSQL = null;
		
		
        try {
        	// The lock on this instance keeps reading the next seq and running the insert with it
        	// together, so two inserts through the same object cannot interleave between the two
        	// steps; separate instances are not covered.
        	synchronized(this) {
    			search.set("seq", getNewSeq());
    			execute(search);
    			sSQL = loadSQL("updateCF.2");
    			// The forward-only, updatable cursor lets setCLOBString write contents into the
    			// row just inserted, selected by the seq stored in search.
    			pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
    			pstmt.clearParameters();
    			pstmt.setInt(idx++, search.getInt("seq"));
    			rs = pstmt.executeQuery();
    			if (rs.next()) {
                    setCLOBString(rs, "contents", search.get("contents"));
    			}
        	}
        }finally {
        		pstmt.close();
        		rs.close();
        }
		
	}
	/**
	 * 고객센터상세  Update
	 */
	public void updateCF(Record search) throws Exception {
		checkResource();
		int idx  = 1;
		String sSQL = null;
        try {
    			execute(search);
    			sSQL = loadSQL("updateCF.2");
    			pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
    			pstmt.clearParameters();
    			pstmt.setInt(idx++, search.getInt("seq"));
    			rs = pstmt.executeQuery();
    			if (rs.next()) {
                    setCLOBString(rs, "contents", search.get("contents"));
    			}
	        }finally {
	    		pstmt.close();
	    		rs.close();
	     }
	}
	/**
	 * 고객센터상세 Delete
	 */
	public void deleteCF(long _seq) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("seq", _seq);
		execute(search);
	}
	
	/**
	 * 고객센터상세 New Seq
	 */
	public int getNewSeq() throws Exception {
		checkResource();
		int result;
		result = resultIntScalar(new Record());
		return result;
	}
	/**
	 * 고객센터상세조회
	 */
	public Record getInfoCF(Record search) throws Exception {
		// With no matching row an empty Record is returned instead of null.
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
		Config conf = null;
		try {
			conf = new Config();
		} catch (ConfigException e) {
			System.out.println(e.toString());
		}
		return conf.get(name);
	}	

    public boolean fileDelete(String sourceFileName, String filePath)  throws Exception {
    	boolean isDel = false;
      	File delFile = new File(filePath, sourceFileName);
      	String basePath = new File(filePath, "").getCanonicalPath();
      	// The trailing separator stops a sibling folder from passing the prefix test: with
      	// filePath /data/up, the file /data/up2/a starts with "/data/up" but not with "/data/up/".
      	if (!basePath.endsWith(File.separator)) basePath += File.separator;
      	// only a file inside filePath is deleted: a name such as "../x" resolves outside it
      	if (delFile.isFile() && delFile.getCanonicalPath().startsWith(basePath)) isDel = delFile.delete();
       	return isDel;
    }            
    
}
