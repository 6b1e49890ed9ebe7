/*
 * Manages wallpaper records: a paged list and total count, single-row reads, inserts under a newly
 * drawn seq, and updates and deletes by seq, plus config lookup and deletion of files inside a
 * given directory. Each data method checks for an open connection before it calls the inherited
 * query or execute methods.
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
 바탕화면 관리<br>
 DataSet<br>
 @see DataSet<br>
 */
public class WallPaper extends DataSet{

	/** 초기화 */
	public WallPaper() {
		super();
		setProp("common", "com.zenvatia.ecm.common.WallPaper");
	}

	/** 초기화 */
	public WallPaper(DBBase db) {
		super(db);
		setProp("common", "com.zenvatia.ecm.common.WallPaper");
	}

	/** 바탕화면 리스트 */
	public Vector getWallPaperList(Record search) throws Exception{
		checkResource();
		return result(PAGING(search));
	}
	/** 총 게시물의 수 */
	public int getTotalRows(Record search) throws Exception {
		checkResource();
		return resultIntScalar(search);
	}
		
	/** 등록 */
	public void insertWallPaper(Record search) throws Exception{
		checkResource();
		// getNewSeq runs before execute so the insert carries the new seq, which then stays in the
		// caller's record.
		search.set("seq", getNewSeq());
		execute(search);		
	}
	
	/** 수정 */
	public void updateWallPaper(Record search) throws Exception {
		checkResource();
		execute(search);
	}
	
	/** 삭제 */
	public void deleteWallPaper(long seq) throws Exception {
		checkResource();
		Record input = new Record();
		// Delete takes only the seq, wrapped in a fresh Record.
		input.set("seq", seq);
		execute(input);
	}

	/** 새로운 번호를 구한다 */
	public int getNewSeq() throws Exception {
		checkResource();
		return resultIntScalar(new Record());
	}

	/** 선택한 게시물 */
	public Record getInfoWallPaper(Record search) throws Exception {
		checkResource();
		Record info = new Record();
		Vector list = result(search);
		if(list.size() > 0) info = (Record)list.get(0);
		return info;
	}
	
	/** 환경설정값을 읽는다 */
	public String getConf(String key) {
		Config conf = null;
		try {
			conf = new Config();
		} catch(ConfigException e) {
			System.out.println(e.toString());
		}
		return conf.get(key);
	}
	
	/** 파일 삭제 */
	public boolean fileDelete(String filename, String fileCheck) throws Exception {
		boolean isDel = false;
		File baseDir = new File(fileCheck, "");
		File delFile = new File(fileCheck, filename);
		// Both paths are resolved canonically before they are compared, so a filename with ".."
		// segments is judged by where it actually resolves. False is returned when the file is
		// outside the base, is not a regular file, or is not deleted.
		if(isWithin(baseDir, delFile) && delFile.isFile()){
			isDel = delFile.delete();
		}
		return isDel;
	}

	private static boolean isWithin(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// Without the added separator, a base of /x/wall would also accept /x/wallpaper/file.
		if(!basePath.endsWith(File.separator)) basePath += File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}
		
}
