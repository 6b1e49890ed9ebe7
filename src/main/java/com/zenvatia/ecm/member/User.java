package com.zenvatia.ecm.member;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.security.SecretCookie;
import com.zenvatia.ecm.util.NameCheck;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class User extends DataSet {

	/**
	 * 기본 생성자
	 */
	public User() {
		setProp("member", "com.zenvatia.ecm.member.User");
	}

	/**
	 * DB 커넥션을 생성자로 넘긴다.
	 *
	 * @param db
	 */
	public User(DBBase db) {
		super(db);
		setProp("member", "com.zenvatia.ecm.member.User");
	}

	/**
	 * 사용자 아이디 사용여부 체킹
	 *
	 * @param param
	 *            조회 조건
	 * @return 사용여부
	 * @exception Exception
	 */
	public boolean userIdCheck(Record param) throws Exception {
		checkResource();
		boolean isValid = false;
		Vector validation = result("userIdCheck", param);
		Record data = (Record) validation.get(0);
		if (data.get("flag").equals("Y")) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 사용자 닉네임 사용여부 체킹
	 *
	 * @param param
	 *            조회 조건
	 * @return 사용여부
	 * @exception Exception
	 */
	public boolean userNameCheck(Record param) throws Exception {
		checkResource();
		boolean isValid = false;
		Vector validation = result("userNameCheck", param);
		Record data = (Record) validation.get(0);
		if (data.get("flag").equals("Y")) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 실명체크
	 *
	 * @param record
	 *            데이타
	 * @return 여부
	 */
	public boolean isRealName(Record record) {

		NameCheck NC = new NameCheck();
		boolean rv = true;
		String Rtn = "";

		// 환경설정용 상수들
		String SITEID = "YOUR_SITE_ID"; // 이용업체 구분
		String SITEPW = "YOUR_SITE_PASSWORD"; // 사이트 패스워드

		try {

			NC.setChkName(record.get("uname"));
			Rtn = NC.setJumin(record.get("ssn") + SITEPW);

			if (Rtn.equals("0")) {
				NC.setSiteCode(SITEID);
				NC.setTimeOut(30000);
				Rtn = NC.getRtn().trim();
			}
			if (!Rtn.equals("1"))
				rv = false;

		} catch (Exception e) {
			e.printStackTrace();
			rv = false;
		}

		return rv;
	}

	/**
	 * 사용자 중복 정보 확인 (주민번호의 SHA-256 해시, 64자)
	 *
	 * @param ssn
	 * @throws Exception
	 */
	public String getDupInfoBySSN(String ssn) throws Exception {
		return encodeSHA256(ssn);
	}

	/**
	 * 사용자 연결 정보 확인 (주민번호의 SHA-512 해시를 Base64로, 88자)
	 *
	 * @param ssn
	 * @throws Exception
	 */
	public String getConnInfoBySSN(String ssn) throws Exception {
		return com.zenvatia.ecm.security.Base64.encodeByte(MessageDigest.getInstance("SHA-512").digest(ssn.getBytes("UTF-8")));
	}

	/**
	 * 사용자 비밀번호를 갱신한다.
	 *
	 * @param record
	 *            회원 정보
	 * @exception Exception
	 */
	public void updatePasswd(Record record) throws Exception {
		checkResource();
		String hashPasswd = encodeSHA256(record.get("passwd"));
		record.set("passwd", hashPasswd);
		this.execute("masterUpdate", record);

		Record pwdInfo = new Record();
		pwdInfo.set("userid", record.get("userid"));

		Record info = getChangePasswdInfo(pwdInfo);
		if (info != null) {
			pwdInfo.clear();
			pwdInfo.set("userid", record.get("userid"));
			pwdInfo.set("siteid", record.get("referSiteid", "0"));
			pwdInfo.set("change_yn", "Y");
			this.execute("updateChangePasswd", pwdInfo);
		} else {
			pwdInfo.clear();
			pwdInfo.set("userid", record.get("userid"));
			pwdInfo.set("siteid", record.get("referSiteid", "0"));
			pwdInfo.set("change_yn", "Y");
			this.execute("insertChangePasswd", pwdInfo);
		}
	}

	/**
	 * 사용자 접속 로그 정보 입력
	 *
	 * @param record
	 *            회원 정보
	 * @exception Exception
	 */
	public void accessInsert(Record record) throws Exception {
		checkResource();
		String queryMethod = "";
		if (record.get("referSiteid").equals(record.get("siteid"))) {
			queryMethod = "accessInsert.1";
		} else {
			queryMethod = "accessInsert.2";
		}
		this.execute(queryMethod, record);
	}

	/**
	 * 사용자 접속 로그 업데이트
	 *
	 * @param record
	 *            데이타
	 * @exception Exception
	 */
	public void accessUpdate(Record record) throws Exception {
		checkResource();

		if (record.get("join_status").equals(""))
			record.set("join_status", "1");

		execute(record);
	}

	/**
	 * 사용자 접속 로그 업데이트
	 *
	 * @param record
	 *            수정할 사이트 ID 목록
	 * @param smsInfo
	 *            수정할 사이트 별 SMS 수신 상태
	 * @param mailingInfo
	 *            수정할 사이트 별 메일링 수신 상태
	 * @param userid
	 *            사용자 ID
	 * @exception Exception
	 */
	public void accessUpdate(Record record, Record smsInfo, Record mailingInfo, String userid) throws Exception {
		checkResource();

		String sSQL = loadSQL("accessUpdate");
		pstmt = conn.prepareStatement(sSQL);
		String sms = "";
		String mailing = "";
		String siteid = "";
		try {
			for (Enumeration enur = record.keys(); enur.hasMoreElements();) {
				siteid = (String) enur.nextElement();
				sms = ("".equals(smsInfo.get(siteid))) ? "N" : "Y";
				mailing = ("".equals(mailingInfo.get(siteid))) ? "N" : "Y";
				pstmt.clearParameters();
				pstmt.setString(1, sms);
				pstmt.setString(2, mailing);
				pstmt.setString(3, "1");
				pstmt.setString(4, userid);
				pstmt.setString(5, siteid);
				pstmt.addBatch();
			}
			pstmt.executeBatch();
		} catch (Exception e) {
			throw e;
		} finally {
			if (pstmt != null)
				pstmt.close();
		}
	}

	/**
	 * 사용자 접속 로그 탈퇴
	 *
	 * @param record
	 *            수정할 사이트 ID 목록
	 * @param userid
	 *            사용자 ID
	 * @exception Exception
	 */
	public void accessWithdraw(Record record, String userid) throws Exception {
		checkResource();

		String sSQL = loadSQL("accessWithdraw");
		pstmt = conn.prepareStatement(sSQL);
		String siteid = "";
		try {
			for (Enumeration enur = record.keys(); enur.hasMoreElements();) {
				siteid = (String) enur.nextElement();
				pstmt.clearParameters();
				pstmt.setString(1, userid);
				pstmt.setString(2, siteid);
				pstmt.addBatch();
			}
			pstmt.executeBatch();
		} catch (Exception e) {
			throw e;
		} finally {
			if (pstmt != null)
				pstmt.close();
		}
	}

	/**
	 * LGHomeShopping 회원정보를 전송하는 프로시저를 호출한다.
	 *
	 * @param userid
	 *            회원 ID
	 * @param type
	 *            회원 상태
	 * @exception Exception
	 */
	public void sendIFMemInfo(String userid, String type) throws Exception {
		checkResource();
		String call = loadSQL("insertLGHOMember");
		cstmt = conn.prepareCall(call);
		cstmt.setString(1, userid);
		cstmt.setString(2, type);
		cstmt.execute();
		cstmt.close();
	}

	/**
	 * 개인 회원 정보 입력
	 *
	 * @param record
	 *            회원 정보
	 * @exception Exception
	 */
	public void individualInsert(Record record) throws Exception {
		checkResource();

		String hashPasswd = encodeSHA256(record.get("passwd"));
		record.set("passwd", hashPasswd);
		record.set("uname", record.get("uname").trim());

		// 이메일은 필수로 등록해야 한다.
		if (record.get("email").equals("@"))
			throw new Exception("이메일 정보를 등록해주세요.");

		record.set("join_out", "1");
		this.execute("masterInsert", record);
		this.execute("insert", record);

		this.execute("grdInsert", record);

		Record channel = resultRow("getChanID", record);
		record.set("chanid", channel.get("chanid"));
		this.execute("cmoneySumInsert", record);

		// 주민번호를 별도로 테이블에 저장합니다.
		String ssn = record.get("ssn");
		if (ssn.length() > 9) {
			ssn = ssn.substring(0, 9);
		}

		Record encInfo = new Record();
		encInfo.set("userid", record.get("userid"));
		encInfo.set("resi_no", ssn);
		this.execute("offNoInsert", encInfo);

		Record pwdInfo = new Record();
		pwdInfo.set("userid", record.get("userid"));
		pwdInfo.set("siteid", record.get("siteid", "0"));
		pwdInfo.set("change_yn", "Y");
		this.execute("insertChangePasswd", pwdInfo);

		String call = loadSQL("insertLGHOMember");
		cstmt = conn.prepareCall(call);
		cstmt.setString(1, record.get("userid"));
		cstmt.setString(2, "INS");
		cstmt.execute();
		cstmt.close();
	}

	/**
	 * 개인 회원(결혼 예정인 사용자) 정보 입력
	 *
	 * @param record
	 *            회원 정보
	 * @exception Exception
	 */
	public void individualInsertChild(Record record) throws Exception {
		checkResource();

		String hashPasswd = encodeSHA256(record.get("passwd"));
		record.set("passwd", hashPasswd);
		record.set("join_out", "2");
		this.execute("masterInsert", record);
		this.execute("insert", record);
		this.execute("insertBefore", record);

		// 주민번호를 별도로 테이블에 저장합니다.
		Record encInfo = new Record();
		encInfo.set("userid", record.get("userid"));
		encInfo.set("resi_no", record.get("ssn").substring(0, 9));
		this.execute("offNoInsert", encInfo);

		Record pwdInfo = new Record();
		pwdInfo.set("userid", record.get("userid"));
		pwdInfo.set("siteid", record.get("siteid", "0"));
		pwdInfo.set("change_yn", "Y");
		this.execute("insertChangePasswd", pwdInfo);
	}

	/**
	 * 개인 회원의 정보를 업데이트하는 메서드
	 *
	 * @param record
	 *            회원 정보
	 * @exception Exception
	 */
	public void individualUpdate(Record record) throws Exception {
		checkResource();

		if (!record.get("passwd").equals("")) {
			String hashPasswd = encodeSHA256(record.get("passwd"));
			record.set("passwd", hashPasswd);

			Record pwdInfo = new Record();
			pwdInfo.set("userid", record.get("userid"));

			Record info = getChangePasswdInfo(pwdInfo);
			if (info != null) {
				pwdInfo.clear();
				pwdInfo.set("userid", record.get("userid"));
				pwdInfo.set("siteid", record.get("siteid", "0"));
				pwdInfo.set("change_yn", "Y");
				this.execute("updateChangePasswd", pwdInfo);
			} else {
				pwdInfo.clear();
				pwdInfo.set("userid", record.get("userid"));
				pwdInfo.set("siteid", record.get("siteid", "0"));
				pwdInfo.set("change_yn", "Y");
				this.execute("insertChangePasswd", pwdInfo);
			}
		} else {
			// 비밀번호를 비워 두면 기존 비밀번호를 그대로 둔다.
			record.remove("passwd");
		}

		// 이메일은 필수로 등록해야 한다.
		if (record.get("email").equals("@"))
			throw new Exception("이메일 정보를 등록해주세요.");

		this.execute("masterUpdate", record);
		this.execute("update", record);

		String call = loadSQL("insertLGHOMember");
		cstmt = conn.prepareCall(call);
		cstmt.setString(1, record.get("userid"));
		cstmt.setString(2, "MOD");
		cstmt.execute();
		cstmt.close();
	}

	/**
	 * 사용자 정보 갱신 날짜 업데이트
	 *
	 * @param userid
	 * @throws Exception
	 */
	public void updateDate(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		this.execute("updateDate", param);
	}

	/**
	 * 회원정보 수정로그 입력
	 *
	 * @param record
	 * @throws Exception
	 */
	public void insertUpdateLog(Record record) throws Exception {
		checkResource();
		record.set("seq", this.getNewUpdateLogSeq(record.get("userid")));
		this.execute("insertUpdateLog", record);
	}

	/**
	 * 회원정보 수정로그 시퀀스값 얻어오기
	 *
	 * @param userid
	 * @throws Exception
	 */
	private int getNewUpdateLogSeq(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		return Integer.parseInt(resultScalar("getNewUpdateLogSeq", param));
	}

	/**
	 * 해당 회원 정보 로그 존재 여부
	 *
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public boolean hasUpdateLog(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		Vector rowSet = this.result("hasUpdateLog", param);
		if (rowSet.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * 회원의 초기 정보를 로그 테이블에 입력한다.
	 *
	 * @param userid
	 * @throws Exception
	 */
	public void insertFirstUpdateLog(String userid) throws Exception {
		checkResource();
		StringBuffer query = new StringBuffer();

		query.append(" INSERT INTO lgecm.t_mem_update_log(userid, seq, udate, email, used_addr, zip, addr1, ")
				.append("             addr2, tel, mobile, office_zip, office_addr1, office_addr2, siteid, ")
				.append("             office_tel, office_fax, bdate, solar, mdate, job, mailing, sms, final) ")
				.append(" SELECT a.userid, '1', NVL(a.udate, a.join_date), a.email, ")
				.append("        b.used_addr, b.zip, b.addr1, b.addr2, b.tel, b.mobile, b.office_zip, ")
				.append("        b.office_addr1, b.office_addr2, a.siteid, b.office_tel, b.office_fax, b.bdate, ")
				.append("        b.solar, b.mdate, b.job, a.mailing, a.sms, 'N' ")
				.append(" FROM lgecm.t_mem a, lgecm.t_mem_person b ").append(" WHERE a.userid = b.userid ")
				.append(" AND a.userid = ? ");

		PreparedStatement pstmt = conn.prepareStatement(query.toString());
		try {
			pstmt.setString(1, userid);
			pstmt.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			if (pstmt != null)
				pstmt.close();
		}
	}

	/**
	 * 회원정보를 변경한 로그의 상태를 업데이트한다.
	 *
	 * @param userid
	 * @throws Exception
	 */
	public void changeUpdateLogFlag(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		execute("changeUpdateLogFlag", param);
	}

	/**
	 * 관리자가 회원정보 변경 현황 리스트 가져오기
	 *
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public Vector getUpdateLogList(Record param) throws Exception {
		checkResource();
		return this.result("getUpdateLogList", PAGING(param));
	}

	/**
	 * 관리자가 회원정보 변경 현황 리스트 카운트 가져오기
	 *
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public int getUpdateLogListCount(Record param) throws Exception {
		checkResource();
		return Integer.parseInt(resultScalar("getUpdateLogListCount", param));
	}

	/**
	 * 관리자가 회원정보 변경 현황 상세페이지 리스트 가져오기
	 *
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public Vector getUpdateDetailLogList(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		return this.result("getUpdateDetailLogList", param);
	}

	/**
	 * 사용자의 최근 정보 변경 상세 이력 조회
	 *
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public Record getRecentUpdateLogInfo(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		Vector rowSet = this.result("getRecentUpdateLogInfo", param);
		if (rowSet.size() > 0)
			return new Record(rowSet.get(0));
		else
			return null;
	}

	/**
	 * 사용자의 특정 정보 변경 상세 이력 조회
	 *
	 * @param userid
	 * @param seq
	 * @return
	 * @throws Exception
	 */
	public Record getUpdateLogInfo(String userid, int seq) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);
		param.set("seq", seq);
		Vector rowSet = this.result("getUpdateLogInfo", param);
		if (rowSet.size() > 0)
			return new Record(rowSet.get(0));
		else
			return null;
	}

	/**
	 * 개인 회원의 주소를 업데이트하는 메서드
	 *
	 * @param record
	 *            기존 쿼리 매개변수
	 * @exception Exception
	 */
	public void individualUpdateAddress(Record record) throws Exception {
		checkResource();
		this.execute("update", record);
	}

	/**
	 * 사용자 등급 등록
	 *
	 * @param record
	 *            기존 쿼리 매개변수
	 * @exception Exception
	 */
	public void grdInsert(Record record) throws Exception {
		checkResource();

		Connection conn = super.getConnection();
		// 호출한 쪽의 트랜잭션(companyInsert 등) 안이면 커밋은 그쪽에 맡긴다.
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);
		try {

			this.execute("grdInsert", record);
			this.result("accessLogList", record);
			Vector list = this.result("getChanID", record);
			Record channel = (Record) list.get(0);
			record.set("chanid", channel.get("chanid"));
			Vector cmoneyChanList = this.result("cmoneyChanList", record);
			if (cmoneyChanList.size() <= 0) {
				this.execute("cmoneySumInsert", record);
			}
			if (autoCommit)
				conn.commit();
		} catch (Exception e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autoCommit);
		}
	}

	/**
	 * 사용자 등급 변경
	 *
	 * @param record
	 *            기존 쿼리 매개변수
	 * @exception Exception
	 */
	public void grdUpdate(Record record) throws Exception {
		checkResource();

		record.set("up_reason", "관리자에 의한 등급 수정");
		String grade = this.isUserGrade(record);
		if (grade.equals("")) {
			grdInsert(record);
		} else {
			this.execute("grdUpdate", record);
		}
		this.execute("grdLogInsert", record);
	}

	/**
	 * 회원 탈퇴
	 *
	 * @param record
	 *            회원 정보
	 * @exception Exception
	 */
	public void memberOut(Record record) throws Exception {
		checkResource();

		Record uInfo = getUserInfo(record.get("userid"));

		if (uInfo.get("mem_kind").equals("1")) {
			String call = loadSQL("insertLGHOMember");
			cstmt = conn.prepareCall(call);
			cstmt.setString(1, record.get("userid"));
			cstmt.setString(2, "OUT");
			cstmt.execute();
			cstmt.close();

			this.execute("deleteMemUpdateLog", record);

			String passwd = getTempPasswd();
			record.set("passwd", passwd);
			this.execute("valishPersonInfo", record);
		}
		this.execute("memberOut", record);
	}

	/**
	 * 소문자 13자리 임시 비밀번호를 만든다.
	 */
	private String getTempPasswd() throws Exception {
		Random r = new SecureRandom();
		String passwd = "";
		for (int i = 0; i < 13; i++) {
			char alphabet = (char) (r.nextInt(26) + 'a');
			passwd = passwd + alphabet;
		}
		return passwd;
	}

	/**
	 * 개인 회원 리스트
	 *
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public Vector individualList(Record param) throws Exception {
		checkResource();
		setPage(param.getInt("page", getPage()));
		return this.result("individualList", PAGING(param));
	}

	/**
	 * 회원 리스트의 전체 건수 찾기
	 *
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public int getTotalRows(Record param) throws Exception {
		checkResource();
		Vector totalRows = null;
		if (param.get("mem_kind").equals("1")) {
			totalRows = this.result("getIdvTotalRows", param);
		} else {
			totalRows = this.result("getComTotalRows", param);
		}
		return ((Record) totalRows.get(0)).getInt("cnt");
	}

	/**
	 * 사용자 정보 상세 보기
	 *
	 * @param record
	 *            조회 조건
	 * @return 사용자 정보
	 * @exception Exception
	 */
	public Vector individualRead(Record record) throws Exception {

		checkResource();
		return this.result("individualRead", record);
	}

	/**
	 * 기업회원 입력
	 *
	 * @exception Exception
	 */
	public void companyInsert(Record record) throws Exception {
		checkResource();

		Connection conn = super.getConnection();
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);

		try {

			String hashPasswd = encodeSHA256(record.get("passwd"));
			record.set("passwd", hashPasswd);
			this.execute("masterInsert", record);
			record.set("cname", record.get("uname"));
			this.execute("comInsert", record);

			// 주민번호를 별도로 테이블에 저장합니다.
			Record encInfo = new Record();
			encInfo.set("userid", record.get("userid"));
			encInfo.set("resi_no", record.get("cssn").substring(0, 9));
			this.execute("offNoInsert", encInfo);

			grdInsert(record);

			Record pwdInfo = new Record();
			pwdInfo.set("userid", record.get("userid"));
			pwdInfo.set("siteid", record.get("siteid", "0"));
			pwdInfo.set("change_yn", "Y");
			this.execute("insertChangePasswd", pwdInfo);

			conn.commit();
		} catch (Exception e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autoCommit);
		}
	}

	/**
	 * 기업회원 수정
	 *
	 * @exception Exception
	 */
	public void companyUpdate(Record record) throws Exception {
		checkResource();

		Connection conn = super.getConnection();
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);

		try {

			// 비밀번호를 비워 두면 기존 비밀번호를 그대로 둔다.
			if (record.get("passwd").equals("")) {
				record.remove("passwd");
			} else {
				String hashPasswd = encodeSHA256(record.get("passwd"));
				record.set("passwd", hashPasswd);
			}
			this.execute("masterUpdate", record);
			this.execute("comUpdate", record);

			Record pwdInfo = new Record();
			pwdInfo.set("userid", record.get("userid"));

			Record info = getChangePasswdInfo(pwdInfo);
			if (info != null) {
				pwdInfo.clear();
				pwdInfo.set("userid", record.get("userid"));
				pwdInfo.set("siteid", record.get("siteid", "0"));
				pwdInfo.set("change_yn", "Y");
				this.execute("updateChangePasswd", pwdInfo);
			} else {
				pwdInfo.clear();
				pwdInfo.set("userid", record.get("userid"));
				pwdInfo.set("siteid", record.get("siteid", "0"));
				pwdInfo.set("change_yn", "Y");
				this.execute("insertChangePasswd", pwdInfo);
			}

			conn.commit();

		} catch (Exception e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autoCommit);
		}
	}

	public Vector getCidList(Record param) throws Exception {
		checkResource();
		String cid = param.get("cid");
		String ctype1 = param.get("ctype1");
		String ctype2 = param.get("ctype2");
		String ctype3 = param.get("ctype3");
		if (cid.equals("")) {
			param.remove("cid1");
			param.remove("cid2");
			param.remove("cid3");
			param.set("cid2", "00");
			param.set("cid3", "00");
		} else if (cid.equals("2")) {
			param.remove("cid1");
			param.remove("cid2");
			param.remove("cid3");
			param.set("cid1", ctype1);
			param.set("notCid2", "00");
			param.set("cid3", "00");
		} else if (cid.equals("3")) {
			param.remove("cid1");
			param.remove("cid2");
			param.remove("cid3");
			param.set("cid1", ctype1);
			param.set("cid2", ctype2);
		} else {
			param.remove("cid1");
			param.remove("cid2");
			param.remove("cid3");
			param.set("cid1", ctype1);
			param.set("cid2", ctype2);
			param.set("cid3", ctype3);
		}

		return this.result("cidList", param);
	}

	/**
	 * 기업회원 상세보기
	 *
	 * @param record
	 *            조회 조건
	 * @return 사용자 정보
	 * @exception Exception
	 */
	public Vector companyRead(Record record) throws Exception {

		checkResource();
		return this.result("companyRead", record);
	}

	/**
	 * 기업 회원 리스트
	 *
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public Vector companyList(Record param) throws Exception {
		checkResource();
		return this.result("companyList", PAGING(param));
	}

	/**
	 * 사용자 배송지 정보 리스트
	 *
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public Vector addressList(String userid) throws Exception {
		checkResource();
		Record record = new Record();
		record.set("userid", userid);
		return this.result("addressList", record);
	}

	/**
	 * 사용자의 배송지 정보 하나 가져오기
	 *
	 * @param seq
	 * @return
	 * @throws Exception
	 */
	public Record addressInfo(int seq) throws Exception {
		checkResource();
		Record record = new Record();
		record.set("seq", seq);
		Vector addrList = this.result("addressInfo", record);
		return (Record) addrList.get(0);
	}

	/**
	 * 사용자 접속 로그 건수 보기
	 *
	 * @param record
	 *            Record List Parameters
	 * @return 사용자 접속 로그 건수
	 * @exception Exception
	 */
	public int accessLogListCount(Record record) throws Exception {
		checkResource();
		return Integer.parseInt(resultScalar("accessLogListCount", record));
	}

	/**
	 * 사용자 접속 로그 리스트 보기
	 *
	 * @param record
	 *            Record List Parameters
	 * @return 사용자 접속 로그 리스트
	 * @exception Exception
	 */
	public Vector accessLogList(Record record) throws Exception {
		checkResource();
		return this.result("accessLogList", PAGING(record));
	}

	/**
	 * 사용자 접속 로그 리스트 보기(삭제되지 않은)
	 *
	 * @param userid
	 *            사용자 ID
	 * @return 사이트 ID 목록
	 * @exception Exception
	 */
	public Record accessLogListAll(String userid) throws Exception {
		return accessLogListAll(userid, "");
	}

	/**
	 * 사용자 접속 로그 리스트 보기(삭제되지 않은)
	 *
	 * @param userid
	 *            사용자 ID
	 * @param join_status
	 *            가입 상태
	 * @return 사이트 ID 목록
	 * @exception Exception
	 */
	public Record accessLogListAll(String userid, String join_status) throws Exception {
		checkResource();
		Record info = new Record();
		Record rc = new Record();
		rc.set("userid", userid);
		rc.set("join_status", join_status);
		Vector logList = this.result("accessLogListAll", rc);
		Record rTmp = new Record();

		if (logList.size() > 0) {
			for (int i = 0; i < logList.size(); i++) {
				rTmp = new Record(logList.get(i));
				info.set(rTmp.get("siteid"), rTmp.get("siteid"));
			}
		}
		return info;
	}

	/**
	 * 권한 그룹 리스트 보기
	 *
	 * @param record
	 *            Record List Parameters
	 * @return 권한 그룹 리스트
	 * @exception Exception
	 */
	public Vector memGrdList(Record record) throws Exception {
		checkResource();
		return this.result("memGrdList", record);
	}

	/**
	 * 사용자 등급 정보 보기
	 *
	 * @param userid
	 *            User ID
	 * @param siteid
	 *            Site ID
	 * @return 등급코드
	 */
	public String getUserGrade(String userid, String siteid) throws Exception {
		Record UKeys = new Record();
		UKeys.set("userid", userid);
		UKeys.set("siteid", siteid);
		String grade = null;

		try {
			grade = super.resultScalar("getUserGrade", UKeys);
		} catch (ArrayIndexOutOfBoundsException e) {
			grade = null;
		}
		return grade;
	}

	/**
	 * 사용자 등급 네임 보기
	 *
	 * @param userid
	 *            User ID
	 * @param siteid
	 *            Site ID
	 * @return 등급명
	 */
	public String getUserGradeName(String userid, String siteid) {
		String grnm = "";

		try {
			Record UKeys = new Record();
			UKeys.set("userid", userid);
			UKeys.set("siteid", siteid);
			grnm = super.resultScalar("getUserGradeName", UKeys);
		} catch (Exception e) {
			grnm = "";
		}

		return grnm;
	}

	/**
	 * 사용자 등급 정보 보기
	 *
	 * @param row
	 *            기존 쿼리 매개변수
	 * @return 사용자 등급
	 * @exception Exception
	 */
	public String getUserGrade(Record row) throws Exception {
		checkResource();
		String grade = this.isUserGrade(row);
		if (grade.equals("")) {
			loadSQL("regMemGrd", row);
			this.pstmt = conn.prepareStatement(this.loader.getFinalSQL());
			this.pstmt.setString(1, row.get("userid"));
			this.pstmt.setString(2, row.get("siteid"));
			pstmt.executeUpdate();

			System.out.println("사용자 등급 등록 완료");
			grade = "01"; // 등급이없는 회원이면 01로 등록
		}
		return grade;
	}

	/**
	 * 회원의 등급 정보 보기
	 *
	 * @param row
	 *            기존 쿼리 매개변수
	 * @return 사용자 등급
	 * @exception Exception
	 */
	public String isUserGrade(Record row) throws Exception {
		checkResource();
		String grade = "";

		Record temp = new Record();
		Vector rowSet = this.result("getUserGrade", row);
		if (rowSet.size() > 0) {
			temp = (Record) rowSet.get(0);
			grade = temp.get("grd_code");
			return grade;
		} else {
			return grade;
		}
	}

	/**
	 * 사용자 타입 보기
	 *
	 * @param userid
	 *            User ID
	 * @return 사용자 타입
	 */
	public String getUserType(String userid) throws Exception {
		Record UKeys = new Record();
		UKeys.set("userid", userid);
		String UserType = "";
		if (userid != null && !userid.equals("")) {
			UserType = super.resultScalar("getUserType", UKeys);
		} else {
			UserType = "";
		}
		return UserType;

	}

	/**
	 * 쿠키 생성
	 *
	 * @param userid
	 *            User ID
	 * @param siteid
	 *            Site ID
	 */
	public void setCookies(HttpServletResponse response, String userid, String siteid) throws Exception {
		checkResource();
		Record row = new Record();
		String sitename = "";
		String grade = "";

		row.set("userid", userid);
		row.set("siteid", siteid);
		Vector cookies = this.result("setCookies", row);
		if (cookies.size() > 0) {
			grade = getUserGrade(row);
			row = (Record) cookies.get(0);
			switch (Integer.parseInt(siteid.trim())) {
			case 2:
				sitename = "retem";
				break;
			case 9:
				sitename = "fabi";
				break;
			case 11:
				sitename = "careshop";
				break;
			case 14:
				sitename = "etune";
				break;
			case 16:
				sitename = "carezone";
				break;
			case 20:
				sitename = "debon";
				break;
			case 21:
				sitename = "helpkid";
				break;
			case 27:
				sitename = "maman";
				break;
			}

			if (!sitename.equals("")) {
				if (sitename.equals("careshop")) {
					SecretCookie sc = new SecretCookie(null, response);
					sc.set("siteid", siteid);
					sc.set(sitename + "_userid", row.get("userid"));
					sc.set(sitename + "_uname", row.get("uname"));
					sc.set(sitename + "_email", row.get("email"));
					sc.set(sitename + "_userlevel", grade);
					sc.set(sitename + "_tel", row.get("tel"));
					sc.set(sitename + "_ordertype", "1");
					Utils.setCookie(response, "saveid", row.get("userid"));
				} else {
					Utils.setCookie(response, "siteid", siteid);
					Utils.setCookie(response, sitename + "_userid", row.get("userid"));
					Utils.setCookie(response, sitename + "_uname", row.get("uname"));
					Utils.setCookie(response, sitename + "_email", row.get("email"));
					Utils.setCookie(response, sitename + "_userlevel", grade);
					Utils.setCookie(response, sitename + "_tel", row.get("tel"));
					Utils.setCookie(response, sitename + "_ordertype", "1");
				}
			} else {
				System.out.println("사이트 아이디 입력 오류");
			}
		}
	}

	/**
	 * 사용자 로그아웃
	 *
	 * @param request
	 *            사용자 요청정보
	 * @param response
	 *            사용자 응답정보
	 * @param siteid
	 *            Site ID
	 */
	public void executeLogout(HttpServletRequest request, HttpServletResponse response, String siteid) throws Exception {

		String sitename = "";
		Cookie[] acookie = request.getCookies();
		switch (Integer.parseInt(siteid)) {
		case 2:
			sitename = "retem";
			break;
		case 9:
			sitename = "fabi";
			break;
		case 11:
			sitename = "careshop";
			break;
		case 14:
			sitename = "etune";
			break;
		case 16:
			sitename = "carezone";
			break;
		case 20:
			sitename = "debon";
			break;
		case 21:
			sitename = "helpkid";
			break;
		case 27:
			sitename = "maman";
			break;
		}

		// 등록된 쿠키를 모두 삭제한다.
		if (acookie != null) {
			for (int i = 0; i < acookie.length; i++) {
				Cookie cookie = new Cookie(acookie[i].getName(), "");
				cookie.setMaxAge(0);
				cookie.setPath("/");
				response.addCookie(cookie);
			}
		}
	}

	/**
	 * 아이디패스워드찾기 기본정보 가져오기
	 *
	 * @param userid
	 *            User ID
	 * @return 기본정보
	 */
	public Record getParam(String userid) throws Exception {
		checkResource();
		Record row = new Record();

		row.set("userid", userid);
		Vector rowSet = this.result("getParam", row);
		row = (Record) rowSet.get(0);
		return row;
	}

	/*
	 * 회원 정보를 기업회원 정보 형식의 Record로 옮긴다.
	 */
	public Record setCompParm(Record record, String type) {

		Record row = new Record();

		row.set("userid", record.get("userid"));
		row.set("grd_code", record.get("grd_code"));
		row.set("buyer_name", record.get("sname"));
		row.set("bdate", record.get("bdate"));
		row.set("join_name", record.get("uname"));
		row.set("addr2", record.get("addr2"));
		row.set("addr1", record.get("addr1"));
		row.set("siteid", record.get("siteid"));
		row.set("passwd", record.get("passwd"));

		if (type.equals("INS")) {
			row.set("uname", record.get("cname"));
		} else if (type.equals("UPD")) {
			row.set("cname", record.get("cname"));
		}
		row.set("emp_cnt", record.get("employee"));
		row.set("buyer_email", record.get("semail"));
		row.set("zip", record.get("zip"));
		row.set("email", record.get("email"));
		row.set("tel", record.get("tel"));
		row.set("buyer_tel", record.get("stel"));
		row.set("cssn", record.get("cssn"));
		row.set("mailing", record.get("mailing"));
		row.set("mem_kind", record.get("mem_kind"));
		row.set("sms", record.get("sms"));

		return row;

	}

	/**
	 * 회원관련 비밀번호변경
	 *
	 * @param passwd
	 *            User Passwd
	 * @param userid
	 *            User ID
	 */
	public void comPwdupd(String passwd, String userid) throws Exception {

		checkResource();

		String hashPasswd = encodeSHA256(passwd);
		Record compwd = new Record();
		compwd.set("passwd", hashPasswd);
		compwd.set("userid", userid);

		Connection conn = super.getConnection();
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);

		try {
			this.execute("comPwdupd", compwd);

			Record pwdInfo = new Record();
			pwdInfo.set("userid", userid);

			Record info = getChangePasswdInfo(pwdInfo);
			if (info != null) {
				pwdInfo.clear();
				pwdInfo.set("userid", userid);
				pwdInfo.set("change_yn", "Y");
				this.execute("updateChangePasswd", pwdInfo);
			} else {
				pwdInfo.clear();
				pwdInfo.set("userid", userid);
				pwdInfo.set("siteid", "0");
				pwdInfo.set("change_yn", "Y");
				this.execute("insertChangePasswd", pwdInfo);
			}

			conn.commit();
		} catch (Exception e) {
			throw e;
		} finally {
			conn.rollback();
			conn.setAutoCommit(autoCommit);
		}

	}

	/**
	 * 아이디/비밀번호 찾기 정보 조회
	 *
	 * @param row
	 *            조회 조건
	 * @return 아이디 / 비밀번호
	 */
	public Record findlawIDnPWD(Record row) throws Exception {

		checkResource();
		Vector rowSet = new Vector();
		Record record = new Record();
		try {
			rowSet = this.result("findlawIDnPWD", row);
			record = (Record) rowSet.get(0);
		} catch (Exception e) {
			record.set("cssn", "");
		}
		return record;
	}

	/**
	 * 회원 등급명 구하기
	 *
	 * @param siteid
	 *            공용아이디
	 * @param userid
	 *            회원아이디
	 * @return 등급명
	 */
	public Record getGradeName(String siteid, String userid) throws Exception {

		checkResource();
		Record search = new Record();
		search.set("siteid", siteid);
		search.set("userid", userid);
		Vector rowSet = this.result("getGradeName", search);
		if (rowSet.size() > 0) {
			search.clear();
			search = (Record) rowSet.get(0);
		}
		return search;
	}

	/**
	 * 회원 캐쉬 정보 가져오기
	 *
	 * @param userid
	 *            회원아이디
	 * @return Cmoney & Point
	 */
	public Record getUserCmoneyinfo(String siteid, String userid) throws Exception {

		checkResource();
		Record search = new Record();
		search.set("siteid", siteid);
		search.set("userid", userid);
		Vector rowSet = this.result("getUserCmoneyinfo", search);
		if (rowSet.size() > 0) {
			search = (Record) rowSet.get(0);
		}
		return search;
	}

	/**
	 * 추가 정보
	 *
	 * @param row
	 *            회원정보
	 */
	public void insMemMore(Record row) throws Exception {
		checkResource();
		this.execute("insMemMore", row);
	}

	/**
	 * 추가 정보
	 *
	 * @param row
	 *            회원정보
	 */
	public Record getMemMore(Record row) throws Exception {
		Record info = new Record();
		Vector rowSet = this.result("getMemMore", row);
		if (rowSet.size() > 0) {
			info = (Record) rowSet.get(0);
			info.set("key", "1");
		} else {
			info.set("key", "0");
		}
		return info;
	}

	/**
	 * 회원의 mdate 정보 갱신
	 *
	 * @param userid
	 *            회원아이디
	 * @param date
	 *            mdate 값
	 */
	public void updateMdate(String userid, String date) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("userid", userid);
		search.set("mdate", date);
		this.execute("update", search);
	}

	/**
	 * 사용자의 디에코케어 14세 이상 여부
	 *
	 * @param userid
	 *            사용자 ID
	 */
	public String get14AgreeStatus(String userid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		return super.resultScalar("get14AgreeStatus", row);
	}

	/**
	 * 사용자 정보 사용자 아이디로 가져오기
	 *
	 * @param userid
	 *            사용자 ID
	 */
	public Record getUserInfo(String userid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		Vector rowSet = this.result("getUserInfo", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * 사용자 정보 사용자 아이디로 가져오기( 마일리지 회원가입용 쿼리 이용 )
	 *
	 * @param userid
	 *            사용자 ID
	 */
	public Record getUserInfoForMileage(String userid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		Vector rowSet = this.result("getUserInfoForMileage", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * 사용자 정보 사용자 아이디로 가져오기( 마일리지 회원가입용 쿼리 이용 )
	 *
	 * @param userid
	 *            사용자 ID
	 */
	public Record getUserInfoForBeyondMileage(String userid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		Vector rowSet = this.result("getUserInfoForBeyondMileage", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * DupInfo 기반으로 회원정보를 가져오기
	 *
	 * @param dupinfo
	 *            DupInfo
	 */
	public Record getUserInfoDupInfo(String dupinfo) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("dupinfo", dupinfo);
		Vector rowSet = this.result("getUserInfoDupInfo", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * 주민번호로 회원정보를 가져오기
	 *
	 * @param ssn
	 *            암호화된 주민번호
	 */
	public Record getUserInfoSSN(String ssn) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("ssn", ssn);
		Vector rowSet = this.result("getUserInfoSSN", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * 사용자 정보 사용자 아이디로 가져오기(가입 승인된 회원의)
	 *
	 * @param userid
	 *            사용자 ID
	 */
	public Record getActiveUserInfo(String userid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		row.set("join_out", "1");
		Vector rowSet = this.result("getUserInfo", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * 가입 승인된 회원의 주민번호로 회원정보를 가져오기
	 *
	 * @param ssn
	 *            암호화된 주민번호
	 */
	public Record getActiveUserInfoSSN(String ssn) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("ssn", ssn);
		row.set("join_out", "1");
		Vector rowSet = this.result("getUserInfo", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	/**
	 * 회원에 대한 가입을 승인한다.
	 *
	 * @param userid
	 *            사용자 아이디
	 */
	public void joinConfirm(String userid) throws Exception {
		checkResource();
		this.updateJoinOut(userid, "1");

		Record record = this.getUserInfo(userid);
		record.set("grd_code", "01");
		this.execute("grdInsert", record);
		this.execute("confirmBefore", record);

		Vector list = this.result("getChanID", record);
		Record channel = (Record) list.get(0);
		record.set("chanid", channel.get("chanid"));
		this.execute("cmoneySumInsert", record);
	}

	/**
	 * 회원의 가입 상태를 변경한다.
	 *
	 * @param userid
	 *            사용자 아이디
	 * @param join_out
	 *            가입 아웃값
	 */
	public void updateJoinOut(String userid, String join_out) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		row.set("join_out", join_out);
		this.execute("updateJoinOut", row);
	}

	/**
	 * 회원 기본 정보를 가지고 온다.
	 *
	 * @param tmp
	 *            회원 정보
	 */
	public Record getMemberInfo(Record tmp) throws Exception {
		checkResource();

		Vector rowSet = this.result("memberList", tmp);
		if (rowSet.size() > 0) {
			return (Record) rowSet.get(0);
		} else {
			tmp.set("error", "-1");
		}
		return tmp;
	}

	/**
	 * 회원 접속 정보를 기록한다.
	 *
	 * @param userid
	 *            회원아이디
	 * @param siteid
	 *            사이트 아이디
	 */
	public void writeAccessLog(String userid, String siteid) throws Exception {
		String call = "{ call lgecm.WRITE_ACCESS_LOG(?, ?) }";
		cstmt = conn.prepareCall(call);
		cstmt.setString(1, userid);
		cstmt.setString(2, siteid);
		cstmt.execute();
		cstmt.close();
	}

	/**
	 * 회원 접속 정보를 기록 ( sms, mailing 유무를 같이 저장 )
	 *
	 * @param userid
	 *            회원아이디
	 * @param siteid
	 *            사이트 아이디
	 */
	public void writeAccessLog(String userid, String siteid, String sms, String mail) throws Exception {
		String call = "{ call lgecm.WRITE_ACCESS_LOG_NEW(?, ?, ?, ?) }";
		cstmt = conn.prepareCall(call);
		cstmt.setString(1, userid);
		cstmt.setString(2, siteid);
		cstmt.setString(3, sms);
		cstmt.setString(4, mail);
		cstmt.execute();
		cstmt.close();
	}

	/**
	 * 정책 값을 가지고 온다.
	 *
	 */
	public Record getPolicy() throws Exception {
		checkResource();
		Vector rowSet = this.result("getPolicy", new Record());
		if (rowSet.size() > 0) {
			return (Record) rowSet.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 새로운 POLICY 시퀀스 값을 가지고 온다.
	 *
	 */
	public long getNewPolicySeq() throws Exception {
		checkResource();
		return Long.parseLong(resultScalar("getNewPolicySeq", new Record()));
	}

	/**
	 * 정책 입력
	 *
	 * @exception Exception
	 */
	public void updatePolicy(Record param) throws Exception {
		checkResource();
		long newSeq = getNewPolicySeq();
		try {
			param.set("seq", newSeq);
			String sSQL = loadSQL("updatePolicy.1");
			pstmt = conn.prepareStatement(sSQL);
			pstmt.clearParameters();
			pstmt.setLong(1, newSeq);
			pstmt.setString(2, param.get("adminid"));
			pstmt.executeUpdate();
			pstmt.close();

			sSQL = loadSQL("updatePolicy.2");
			pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			pstmt.setLong(1, newSeq);
			rs = pstmt.executeQuery();
			if (rs.next()) {

				setCLOBString(rs, "private", param.get("private"));
				setCLOBString(rs, "agreement", param.get("agreement"));
			}
		} finally {
			rs.close();
			pstmt.close();
		}
	}

	/**
	 * 패스워드 변경 유무를 조사한다.
	 *
	 * @throws Exception
	 */
	public boolean isChangePasswd(String userid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("userid", userid);

		int result = Integer.parseInt(resultScalar("isChangePasswd", param));
		return result > 0 ? true : false;
	}

	/**
	 * 패스워드 변경 유도 테이블에 내용을 입력한다. (변경하지 않음 상태로)
	 *
	 * @throws Exception
	 */
	public void insertChangePasswd(String userid, String siteid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		row.set("siteid", siteid);
		row.set("change_yn", "N");
		this.execute("insertChangePasswd", row);
	}

	/**
	 * 패스워드 변경 유도 테이블의 change_yn 값을 업데이트한다.
	 *
	 * @throws Exception
	 */
	public void updateChangePasswd(String userid, String change_yn) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		row.set("change_yn", change_yn);
		this.execute("updateChangePasswd", row);
	}

	/**
	 * 패스워드 변경 정보를 가져온다.
	 *
	 * @param param
	 *            쿼리 매개변수 값
	 * @return 패스워드 변경 정보
	 * @throws Exception
	 */
	public Record getChangePasswdInfo(Record param) throws Exception {
		checkResource();
		Vector rowSet = this.result("getChangePasswdInfo", param);
		if (rowSet.size() > 0)
			return new Record(rowSet.get(0));
		else
			return null;
	}

	/**
	 * 회원의 패스워드를 변경한다.
	 *
	 * @param userid
	 * @param password
	 * @throws Exception
	 */
	public void changeUserPassword(String userid, String password) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		row.set("passwd", password);
		this.execute("changeUserPassword", row);
	}

	/**
	 * 문자열을 SHA-256 해시의 16진수 문자열로 인코딩한다.
	 *
	 * @param sMessage
	 *            인코딩 할 정보
	 * @return 인코딩 된 내용
	 */
	public String encodeSHA256(String sMessage) {
		String encryStr = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");

			md.update(sMessage.getBytes("UTF-8"));

			byte[] byteData = md.digest();
			StringBuffer hexString = new StringBuffer();

			for (int i = 0; i < byteData.length; i++) {
				String hex = Integer.toHexString(0xff & byteData[i]);
				if (hex.length() == 1)
					hexString.append('0');
				hexString.append(hex);
			}

			encryStr = hexString.toString();

		} catch (Exception e) {
		}
		return encryStr;
	}

	/**
	 * 비밀번호를 MD5로 암호화한다.
	 *
	 * @param str
	 * @return
	 */
	public String encryptPasswd(String str) {
		String encryStr = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] md5Bytes = md5.digest();
			encryStr = Utils.bytesToHex(md5Bytes);
		} catch (Exception e) {
		}
		return encryStr;
	}

	/**
	 * 랜덤한 인증키를 생성한다.
	 *
	 * @param length
	 * @return
	 */
	public String makeRandomAuthKey(int length) {
		Random r = new SecureRandom();
		String authKey = "";
		char key = 0;
		for (int i = 0; i < length; i++) {
			int divid = r.nextInt(3);
			if (divid == 0) {
				key = (char) (r.nextInt(10) + '0');
			} else if (divid == 1) {
				key = (char) (r.nextInt(26) + 'A');
			} else if (divid == 2) {
				key = (char) (r.nextInt(26) + 'a');
			}
			authKey += String.valueOf(key);
		}
		return authKey.toLowerCase();
	}

	/**
	 * OHUI 추가 정보를 DB에 삽입
	 *
	 * @param record
	 *            DB에 삽입될 정보
	 * @throws Exception
	 */
	public void ohuiInsertMoreOHUI(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	/**
	 * OHUI 추가 정보를 DB에 수정
	 *
	 * @param record
	 *            DB에 수정될 정보
	 * @throws Exception
	 */
	public void ohuiUpdateMoreOHUI(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public Record getMemberMoreOHUI(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreOHUI", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	/**
	 * BABIENCE 추가 정보를 DB에 삽입
	 *
	 * @param record
	 *            DB에 삽입될 정보
	 * @throws Exception
	 */
	public void babienceInsertMoreBABIENCE(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	/**
	 * BABIENCE 추가 정보를 DB에 수정
	 *
	 * @param record
	 *            DB에 수정될 정보
	 * @throws Exception
	 */
	public void babienceUpdateMoreBABIENCE(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public Record getMemberMoreBABIENCE(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreBABIENCE", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public Record getMemberMoreONE(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreONE", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	/**
	 * ONE 추가 정보를 DB에 삽입
	 *
	 * @param record
	 *            DB에 삽입될 정보
	 * @throws Exception
	 */
	public void oneInsertMoreONE(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	/**
	 * ONE 추가 정보를 DB에 수정
	 *
	 * @param record
	 *            DB에 수정될 정보
	 * @throws Exception
	 */
	public void oneUpdateMoreONE(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	/**
	 * VONIN 추가 사용자 정보를 가져온다.
	 *
	 * @param record
	 * @return
	 * @throws Exception
	 */
	public Record getMoreInfoVONIN(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMoreInfoVONIN", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void insertNicknameVONIN(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public void updateNicknameVONIN(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public boolean readNicknameVONIN(String nickName) throws Exception {
		checkResource();
		Record record = new Record();
		record.set("nickname", nickName);
		int result = Integer.parseInt(resultScalar("readNicknameVONIN", record));
		return result > 0 ? false : true;
	}

	public Record getMemberMoreBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreBEAUTIPLEX", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void insertMemberBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public void updateMemberBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public Vector getGuGunListBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		return this.result("getGuGunListBEAUTIPLEX", record);
	}

	public Vector getShopListBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		return this.result("getShopListBEAUTIPLEX", record);
	}

	public Record getShopInfoBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getShopInfoBEAUTIPLEX", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public Record getMyShopBEAUTIPLEX(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMyShopBEAUTIPLEX", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void insertMemberNANASB(Record record) throws Exception {
		checkResource();
		int today = Integer.parseInt(Utils.getShortDateString());
		try {
			this.execute("insertMemberNANASB", record);
			if (today < 20130201) {
				this.execute("insertMemberPointNANASB", record);
			}
			if (!"".equals(record.get("recommid"))) {
				Record info = record.copy();
				String sSQL = loadSQL("updateRecommMemNANASB");
				pstmt = conn.prepareStatement(sSQL);
				pstmt.clearParameters();
				pstmt.setString(1, record.get("recommid"));
				int result = pstmt.executeUpdate();
				pstmt.close();
				if (result > 0) {
					info.set("userid", record.get("recommid"));
					info.set("etc", record.get("userid") + "님의 추천");
					if (today < 20130201) {
						this.execute("insetRecommMemNANASB", info);
					}
				}
			}
		} finally {
			if (pstmt != null)
				pstmt.close();
		}
	}

	public Record getMemberMoreNANASB(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreNANASB", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void updateMemberNANASB(Record record) throws Exception {
		checkResource();
		this.execute("updateMemberNANASB", record);
	}

	public Vector getSchoolListNANASB(Record record) throws Exception {
		checkResource();
		return this.result("getSchoolListNANASB", record);
	}

	/**
	 * B2B 회원 상태를 조회한다.
	 *
	 * @param record
	 * @return
	 * @throws Exception
	 */
	public String getStatusB2B(Record record) throws Exception {
		checkResource();
		return resultStrScalar(record);
	}

	public void insertMemberB2B(Record record) throws Exception {
		checkResource();
		this.execute("insertMemberB2B", record);
	}

	public void updateMemberB2B(Record record) throws Exception {
		checkResource();
		this.execute("updateMemberB2B", record);
	}

	public Record getMemberMoreB2B(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreB2B", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public Record getMoreInfoCATHYCAT(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMoreInfoCATHYCAT", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void insertNicknameCATHYCAT(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public void updateNicknameCATHYCAT(Record record) throws Exception {
		checkResource();
		this.execute(record);
	}

	public boolean readNicknameCATHYCAT(String nickName) throws Exception {
		checkResource();
		Record record = new Record();
		record.set("nick", nickName);
		int result = Integer.parseInt(resultScalar("readNicknameCATHYCAT", record));
		return result > 0 ? false : true;
	}

	public void insertMemberFROSTINE(Record record) throws Exception {
		checkResource();
		this.execute("insertMemberFROSTINE", record);
	}

	public Record getMemberMoreFROSTINE(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreFROSTINE", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void updateMemberFROSTINE(Record record) throws Exception {
		checkResource();
		this.execute("updateMemberFROSTINE", record);
	}

	/**
	 * ONEWEB 고객 정보를 가져온다.
	 *
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public Record getOnewebCustInfo(String userid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("userid", userid);
		Vector rowSet = this.result("getOnewebCustInfo", row);
		if (rowSet.size() == 0)
			return null;
		else
			return (Record) rowSet.get(0);
	}

	public Record getMemberMoreLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		Vector rowSet = this.result("getMemberMoreLGMEMBERSHOP", record);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return null;
	}

	public void insertMemberLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		this.execute("insertMemberLGMEMBERSHOP", record);
	}

	public void updateMemberLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		this.execute("updateMemberLGMEMBERSHOP", record);
	}

	public Vector getFamilyLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		return this.result("getFamilyLGMEMBERSHOP", record);
	}

	public void deleteFamilyLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		this.execute("deleteFamilyLGMEMBERSHOP", record);
	}

	public void insertFamilyLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		this.execute("insertFamilyLGMEMBERSHOP", record);
	}

	public void insertMemberGradeLogLGMEMBERSHOP(Record record) throws Exception {
		checkResource();
		this.execute("insertMemberGradeLogLGMEMBERSHOP", record);
	}

	/**
	 * CRM 회원 정보를 가져온다. (없으면 빈 Record를 반환한다.)
	 *
	 * @throws Exception
	 */
	public Record getCrmMemberInfo(String n_cust_id) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("n_cust_id", n_cust_id);
		Vector rowSet = this.result("getCrmMemberInfo", row);
		if (rowSet.size() > 0)
			return (Record) rowSet.get(0);
		else
			return new Record();
	}

}
