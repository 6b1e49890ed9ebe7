/*
 * Manages shop records: a paged list with a total count, a city list, single-row reads, inserts
 * under a newly drawn seq, updates and deletes, plus config lookup and removal of files inside a
 * given directory. Each data method calls checkResource before passing a Record to the inherited
 * query or execute call.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 쇼핑몰 관리<br>
 DataSet<br>
 @see DataSet<br>
 */
public class Shop extends DataSet{
	
	/** 초기화 */
	public Shop() {
		super();
		setProp("common", "com.zenvatia.ecm.common.Shop");
	}

	/** 초기화 */
	public Shop(DBBase db) {
		super(db);
		setProp("common", "com.zenvatia.ecm.common.Shop");
	}

	/**  리스트 */
	public Vector getShopList(Record search) throws Exception{
		checkResource();
		return result(PAGING(search));
	}
	/**  총 게시물의 수 */
	public int getTotalRows(Record search) throws Exception {
		checkResource();
		return resultIntScalar(search);
	}
	
	/**  등록 */
	public void insertShop (Record search) throws Exception{
		checkResource();
		// The new seq is stored in the caller's record before the insert, so the caller can see it
		// afterwards.
		search.set("seq", getNewSeq());
		execute(search);
	}
	
	/**  수정 */
	public void updateShop(Record search) throws Exception {
		checkResource();
		execute(search);
	}
	
	/**  도시 리스트 */
	public Vector getCityList(Record search) throws Exception{
		checkResource();
		return result(search);
	}
	
	/**  삭제 */
	public void deleteShop(long seq) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("seq", seq);
		execute(search);
	}

	/** 새로운 번호를 구한다 */
	public int getNewSeq() throws Exception {
		checkResource();
		return resultIntScalar(new Record());
	}

	/** 선택한 게시물 */
	public Record getInfoShop(Record search) throws Exception {
		checkResource();
		Record info = new Record();
		Vector list = result(search);
		// When no row matches, the result is an empty Record.
		if(list.size() > 0) info = (Record)list.get(0);
		return info;
	}
	
	/** 환경설정값을 읽는다 */
	public String getConf(String key) {
		Config conf = null;
		try {
			// A fresh Config is built on every call.
			conf = new Config();
		} catch(ConfigException e) {
			System.out.println(e.toString());
		}
		return conf.get(key);
	}
	
	/**  파일 삭제 */
	public boolean fileDelete(String filename, String fileCheck) throws Exception {
		boolean isDel = false;
		File baseDir = new File(fileCheck, "");
		File delFile = new File(fileCheck, filename);
		// A file is deleted only when its canonical path lies under the canonical base directory
		// and it is a regular file. For base /data/img and filename ../a.jpg, the target resolves
		// to /data/a.jpg, so nothing is deleted and false is returned.
		if(isWithin(baseDir, delFile) && delFile.isFile()){
			isDel = delFile.delete();
		}
		return isDel;
	}

	private static boolean isWithin(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator keeps a sibling such as /data/img2 from matching the base
		// /data/img.
		if(!basePath.endsWith(File.separator)) basePath += File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}
		
}
