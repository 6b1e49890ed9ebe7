package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Vector;

/**
 팝업 관리<br>
 DataSet<br>
 @see DataSet<br>
 */
public class PopUp extends DataSet{

	/**
	 * 초기화
	 */
	public PopUp() {
		super();
		setProp("common", "com.zenvatia.ecm.common.PopUp");
	}

	/**
	 * 초기화
	 * @param conn DBBase
	 */
	public PopUp(DBBase conn) {
		super(conn);
		setProp("common", "com.zenvatia.ecm.common.PopUp");
	}

	/**
	 * List
	 * @param data 팝업 정보
	 */
	public Vector getPopUpList(Record data) throws Exception{
		checkResource();
		return result(PAGING(data));
	}

	/**
	 * List
	 * @param data 팝업 정보
	 */
	public Vector getFrontPoUpList(Record data) throws Exception{
		checkResource();
		return result(data);
	}

	/**
	 * 총팝업 정보의 수 구하기
	 */
	public int getTotalRows(Record data) throws Exception {
		checkResource();
		return resultIntScalar(data);
	}

	/**
	 * 팝업 관리 등록
	 * @param data 팝업 정보
	 */
	public void insertPopUp(Record data) throws Exception{
		int i = 1;
		checkResource();
		try{
			// Locking this instance keeps the new seq and the insert together only for calls on
			// the same PopUp object. Other instances or processes are not held back.
			synchronized (this){
				data.set("seq", getNewSeq());
				execute(data);
				// Insert and update both use the same "updatePopUp.2" select to fill the contents
				// CLOB, located by seq.
				String sSQL = loadSQL("updatePopUp.2");
				pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
				pstmt.clearParameters();
				// seq is bound as an int, matching the int that getNewSeq returns.
				pstmt.setInt(i++, data.getInt("seq"));
				rs = pstmt.executeQuery();
				if(rs.next()) {
					setCLOBString(rs, "contents", data.get("contents"));
				}
			}
		}finally{
			pstmt.close();
			rs.close();
		}
	}

	/**
	 * 팝업 관리 정보 수정
	 * @param data 팝업 정보
	 */
	public void updatePopUp(Record data) throws Exception {
		int i = 1;
		checkResource();
		try{
			execute(data);
			String sSQL = loadSQL("updatePopUp.2");
			pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			pstmt.clearParameters();
			pstmt.setInt(i++, data.getInt("seq"));
			rs = pstmt.executeQuery();
			if(rs.next()) setCLOBString(rs, "contents", data.get("contents"));
		}finally{
			pstmt.close();
			rs.close();
		}
	}

	/**
	 * 팝업 삭제
	 * @param seq 팝업 번호
	 */
	public void deletePopUp(long seq) throws Exception {
		checkResource();
		Record input = new Record();
		input.set("seq", seq);
		execute(input);
	}

	/**
	 * 새로운 팝업 번호를 구한다.
	 */
	public int getNewSeq() throws Exception {
		checkResource();
		return resultIntScalar(new Record());
	}

	/**
	 * 선택한 팝업 정보
	 * @param data 팝업 번호
	 */
	public Record getInfoPopUp(Record data) throws Exception {
		checkResource();
		Record info = new Record();
		Vector list = result(data);
		if(list.size() > 0) info = (Record)list.get(0);
		return info;
	}
	
	/**
	 * 환경설정값을 읽는다.
	 * @param key 설정파일에서 프로퍼티의 키
	 * @return config 설정값
	 */
	public String getConf(String key) {
		Config conf = null;
		try {
			// A new Config is built on every call.
			conf = new Config();
		} catch(ConfigException e) {
			System.out.println(e.toString());
		}
		return conf.get(key);
	}
	
	/**
	 * 파일 삭제
	 * @param filename 이미지 파일 이름
	 */
	public boolean fileDelete(String filename, String fileCheck) throws Exception {
		boolean isDel = false;
		// Appending the empty child name gives the fileCheck directory itself as the base for the
		// containment check.
		File baseDir = new File(fileCheck, "");
		File delFile = new File(fileCheck, filename);
		// Only a regular file inside fileCheck is deleted. A missing file, a directory or a path
		// outside the base returns false.
		if(isWithin(baseDir, delFile) && delFile.isFile()){
			isDel = delFile.delete();
		}
		return isDel;
	}

	private static boolean isWithin(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator stops a sibling from passing: "/img2/a.gif" must not count as
		// inside "/img".
		if(!basePath.endsWith(File.separator)) basePath += File.separator;
		// Canonical paths resolve "." and ".." segments, so a name like "../x" that leaves the
		// base is rejected.
		return file.getCanonicalPath().startsWith(basePath);
	}
		
}
