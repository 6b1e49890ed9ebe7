/*
 * Manages one site's member accounts on top of the member-layer User class. Each method builds a
 * Record of parameters, creates a fresh member User on dbc.getDBBase(), and hands the query or
 * update to it. Lookups load a UserInfo by user id, SSN or dupinfo into lastUserInfo, map its
 * join_out column to the JOIN_* codes, and compare name, dupinfo or hashed password fields with
 * caller input. Most writes follow one transaction pattern: when getInlineCommit() is true they
 * turn auto-commit off, commit on success, roll back and rethrow on any exception, and restore
 * auto-commit in finally; otherwise the caller owns the transaction. Real-name checks return NC_*
 * codes and use an SSN or a yyyyMMdd birth date to split results at age 14.
 */
package com.zenvatia.effi.user;

import com.zenvatia.ecm.util.Logger;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.user.exception.UserNotFoundException;
import com.zenvatia.effi.user.exception.UserNotMatchInfoException;
import com.zenvatia.effi.user.namecheck.PCIClientForeign;
import com.zenvatia.effi.util.UserValidator;
import com.zenvatia.effi.util.Utils;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 유저 Class
 */
public class User extends Entity {
	/**
	 * Result codes of the two checkRealName overloads: 1 and 2 mean the identity matched, split by
	 * age 14, and the higher values are kinds of failure.
	 */
	public static final int NC_SUCCESS_ADULT = 1; // 성인확인 완료
	public static final int NC_SUCCESS_CHILD = 2; // 미성년 확인 완료
	public static final int NC_FAIL_NOT_REALNAME = 3; // 실명인증 확인 실패
	public static final int NC_FAIL_INVALID_FORMAT = 4;
	public static final int NC_FAIL_NETWORK_ERROR = 5;
	public static final int NC_FAIL_PROTOCOL_ERROR = 6;
	public static final int NC_FAIL_ETC = 7;

	/**
	 * Codes returned by the getJoinStatus methods. They are not the raw join_out values: join_out
	 * "1" maps to JOIN_ON (1) and join_out "0" maps to JOIN_OFF (2).
	 */
	public static final int JOIN_NOT_FOUND = 0; // ID 없음 (회원아님)
	public static final int JOIN_ON = 1; // 회원
	public static final int JOIN_OFF = 2; // 탈퇴 회원
	public static final int JOIN_READY = 3; // 가입 대기중 회원

	/**
	 * Holds the record from the most recent lookup or successful write. getJoinStatus and the find
	 * methods overwrite it, so any method that calls them replaces what an earlier call left here.
	 * It stays null until the first such call.
	 */
	private UserInfo lastUserInfo = null;

	public User() {
	}

	public User(DBContainer dbc) throws EntityException {
		super(dbc);
	}

	/**
	 * userid를 받고 해당 아이디 회원인지 여부를 Return ID 없음 : 회원 아님 JOIN_NOT_FOUND (0) 회원 :
	 * JOIN_ON (1) 탈퇴 : JOIN_OFF(2) 가입대기 : JOIN_READY (3)
	 */
	public int getJoinStatus(String userid) throws Exception {
		// A UserNotFoundException from the load becomes JOIN_NOT_FOUND, and any other exception
		// propagates to the caller.
		try {
			lastUserInfo = new UserInfo(dbc, userid);

			// join_out "1" is an active member and "0" a withdrawn one. Any other value, including
			// an empty string, is reported as JOIN_READY.
			if (lastUserInfo.get("join_out").equals("1"))
				return JOIN_ON;
			else if (lastUserInfo.get("join_out").equals("0"))
				return JOIN_OFF;
			else
				return JOIN_READY;
		} catch (UserNotFoundException e) {
			return JOIN_NOT_FOUND;
		}
	}

	/**
	 * Uses the same join_out mapping as getJoinStatus, but locates the UserInfo by SSN through the
	 * INIT_SSN mode, so lastUserInfo afterwards holds that record.
	 */
	public int getJoinStatusSSN(String ssn) throws Exception {
		try {
			// 1 : SSN으로 조회
			lastUserInfo = new UserInfo(dbc, ssn, UserInfo.INIT_SSN);

			if (lastUserInfo.get("join_out").equals("1"))
				return JOIN_ON;
			else if (lastUserInfo.get("join_out").equals("0"))
				return JOIN_OFF;
			else
				return JOIN_READY;
		} catch (UserNotFoundException e) {
			return JOIN_NOT_FOUND;
		}
	}

	/**
	 * Uses the same join_out mapping, with the record located by dupinfo through INIT_DUPINFO.
	 */
	public int getJoinStatusDupInfo(String dupinfo) throws Exception {
		try {
			// 2 : DUPINFO로 조회
			lastUserInfo = new UserInfo(dbc, dupinfo, UserInfo.INIT_DUPINFO);

			if (lastUserInfo.get("join_out").equals("1"))
				return JOIN_ON;
			else if (lastUserInfo.get("join_out").equals("0"))
				return JOIN_OFF;
			else
				return JOIN_READY;
		} catch (UserNotFoundException e) {
			return JOIN_NOT_FOUND;
		}
	}

	/**
	 * Password 확인.
	 */
	public boolean isRightPasswd(String userid, String inputPasswd) throws Exception {

		String hashPasswd = "";
		boolean result = false;
		// The helper is built up front because both branches below need it to reach the stored
		// password data.
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		try {
			lastUserInfo = new UserInfo(dbc, userid);

			// Accounts flagged u_cust_yn = "Y" keep their password in the CRM record keyed by
			// n_cust_id, compared as a SHA-256 hash; the local passwd column is not consulted for
			// them.
			if (lastUserInfo.get("u_cust_yn").equals("Y")) {
				hashPasswd = encodeSHA256(inputPasswd);//해쉬값

				Record info = user.getCrmMemberInfo(lastUserInfo.get("n_cust_id"));
				// Succeeds only when the hash matches and join_out is "1", the string form of
				// JOIN_ON, so withdrawn or pending accounts fail even with the right password.
				if (info.get("u_login_pw").equals(hashPasswd) && lastUserInfo.get("join_out").equals(Integer.toString(JOIN_ON))) {
					result = true;
				}
			} else {
				// For other accounts the hashing depends on whether a password-change event row
				// with change_yn "Y" exists for the user. If it does, the raw input is hashed with
				// SHA-256; if not, encryptPasswd is applied to user id plus input.
				Record pwdInfo = new Record();
				pwdInfo.set("userid", userid);
				pwdInfo.set("change_yn", "Y");

				Record info = user.getChangePasswdInfo(pwdInfo);// 비밀번호 변경 이벤트 대상 정보가 있는지
				if (info != null) {
					hashPasswd = encodeSHA256(inputPasswd);//해쉬값
				} else {
					// The user id is prefixed before hashing. For example, id "abc" with password
					// "pw1" hashes the string "abcpw1", so the same password under two ids gives
					// different values.
					hashPasswd = encryptPasswd(userid + inputPasswd);
				}

				if (lastUserInfo.get("passwd").equals(hashPasswd) && lastUserInfo.get("join_out").equals(Integer.toString(JOIN_ON)))
					result = true;
			}

			return result;
		} catch (UserNotFoundException e) {
			// An unknown id returns false rather than throwing, so callers see the same result for
			// a missing account and a wrong password.
			return false;
		}
	}

	/**
	 * Both isRightPasswd and doPasswordChangeEvent use this hash, so whatever the member layer
	 * computes here decides which stored passwords match.
	 */
	public String encodeSHA256(String str) {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		return user.encodeSHA256(str);
	}

	/**
	 * The caller passes user id and password already concatenated, as isRightPasswd does.
	 */
	public String encryptPasswd(String pwd) {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		return user.encryptPasswd(pwd);
	}

	/**
	 * 회원정보 확인시 필요한 dupinfo(회원 dup값)를 반환.
	 */
	public String getDupInfoBySSN(String ssn) throws Exception {
		// Only delegates; the dupinfo it returns is the key that findUserId and the INIT_DUPINFO
		// lookups use.
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		return user.getDupInfoBySSN(ssn);
	}

	public String getConnInfoBySSN(String ssn) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		return user.getConnInfoBySSN(ssn);
	}

	/**
	 * 마일리지 연동시 사용자 정보
	 */
	public Record getUserInfoForMileage(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		return user.getUserInfoForMileage(userid);
	}

	/**
	 * UESRID찾기 : 주민등록번호, 사용자이름 확인 후 일치시 userid넘겨주기
	 */
	public String findUserId(String ssn, String uname) throws Exception {
		// The SSN is first turned into a dupinfo value and the account is then loaded by dupinfo,
		// so this path never looks the account up by SSN directly.
		String dupinfo = "";
		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			dupinfo = user.getDupInfoBySSN(ssn);
			lastUserInfo = new UserInfo(dbc, dupinfo, UserInfo.INIT_DUPINFO);
		} catch (UserNotFoundException e) {
			// Any not-found from the load is rethrown with a fixed message, which hides whether
			// the SSN or the account was missing.
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
		}

		// Only active accounts (join_out "1") are returned. Withdrawn or pending ones are reported
		// as not found, not as mismatches.
		if (!lastUserInfo.get("join_out").equals("1")) {
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
		}
		// The name must match exactly under String.equals, so differences in case or spacing cause
		// UserNotMatchInfoException.
		if (lastUserInfo.get("uname").equals(uname))
			return lastUserInfo.get("userid");
		else
			throw new UserNotMatchInfoException("주민등록번호와 사용자이름이 일치하지 않습니다.");
	}

	/**
	 * Runs the same checks as findUserId, but the caller supplies dupinfo directly and the SSN
	 * conversion is skipped.
	 */
	public String findUserIdByDupInfo(String uname, String dupinfo) throws Exception {
		try {
			lastUserInfo = new UserInfo(dbc, dupinfo, UserInfo.INIT_DUPINFO);
		} catch (UserNotFoundException e) {
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
		}

		if (!lastUserInfo.get("join_out").equals("1")) {
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
		}

		if (lastUserInfo.get("uname").equals(uname)) {
			return lastUserInfo.get("userid");
		} else {
			throw new UserNotMatchInfoException("DUPINFO와 사용자이름이 일치하지 않습니다.");
		}

	}

	/**
	 * PASSWORD 찾기 : UESRID, 주민등록번조, 사용자이름 확인 후 일치시 새 Password 넘겨주기
	 */
	public String findPasswd(String userid, String ssn, String uname) throws Exception {
		String dupinfo = "";

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			dupinfo = user.getDupInfoBySSN(ssn);
			// Loads the record by user id. The getJoinStatus call right after reloads the same id
			// into lastUserInfo, and any status other than JOIN_ON is turned into not found.
			lastUserInfo = new UserInfo(dbc, userid);

			if (getJoinStatus(userid) != JOIN_ON) {
				throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
			}
		} catch (UserNotFoundException e) {
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
		}

		String newRandomPasswd = "";

		// User id, the dupinfo derived from the SSN, and the name must all equal the stored values
		// before a reset happens. A mismatch throws without touching the database.
		if (lastUserInfo.get("userid").equals(userid) && lastUserInfo.get("dupinfo").equals(dupinfo) && lastUserInfo.get("uname").equals(uname)) {
			// With inline commit on, this method owns the transaction: auto-commit goes off here,
			// the commit follows the update, a failure is rolled back and rethrown, and finally
			// restores auto-commit on every exit.
			if (getInlineCommit())
				dbc.setAutoCommit(false);
			try {
				com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
				// A random 10-character key becomes the new password and is returned to the caller
				// in plain form.
				newRandomPasswd = user.makeRandomAuthKey(10);

				Record passInfo = new Record();
				passInfo.set("userid", userid);
				passInfo.set("passwd", newRandomPasswd);

				// The plain key is what goes to updatePasswd in the passwd field and into
				// lastUserInfo.
				user.updatePasswd(passInfo);
				lastUserInfo.set("passwd", newRandomPasswd);

				if (getInlineCommit())
					dbc.commit();
			} catch (Exception e) {
				if (getInlineCommit())
					dbc.rollback();
				throw e;
			} finally {
				if (getInlineCommit())
					dbc.setAutoCommit(true);
			}
			return newRandomPasswd;
		} else {
			throw new UserNotMatchInfoException("사용자계정, 주민등록번호, 사용자이름이 일치하지 않습니다.");
		}
	}

	public String findPasswdByDupInfo(String userid, String dupinfo, String uname) throws Exception {
		try {
			// The record is first loaded by dupinfo. getJoinStatus(userid) then replaces
			// lastUserInfo with the record for userid, so the comparison below checks that the
			// stored dupinfo and name of that user id equal the given ones.
			lastUserInfo = new UserInfo(dbc, dupinfo, UserInfo.INIT_DUPINFO);

			if (getJoinStatus(userid) != JOIN_ON) {
				throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
			}
		} catch (UserNotFoundException e) {
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
		}

		String newRandomPasswd = "";

		// All three values must match before a new password is generated; the transaction handling
		// is the same as in findPasswd.
		if (lastUserInfo.get("userid").equals(userid) && lastUserInfo.get("dupinfo").equals(dupinfo) && lastUserInfo.get("uname").equals(uname)) {
			if (getInlineCommit())
				dbc.setAutoCommit(false);
			try {
				com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
				newRandomPasswd = user.makeRandomAuthKey(10);

				Record passInfo = new Record();
				passInfo.set("userid", userid);
				passInfo.set("passwd", newRandomPasswd);

				user.updatePasswd(passInfo);
				lastUserInfo.set("passwd", newRandomPasswd);

				if (getInlineCommit())
					dbc.commit();
			} catch (Exception e) {
				if (getInlineCommit())
					dbc.rollback();
				throw e;
			} finally {
				if (getInlineCommit())
					dbc.setAutoCommit(true);
			}
			return newRandomPasswd;
		} else {
			throw new UserNotMatchInfoException("사용자계정, 주민등록번호, 사용자이름이 일치하지 않습니다.");
		}
	}

	/**
	 * Domestic real-name check: the member layer verifies the name against the SSN, and only on
	 * success is the SSN's birth date used to choose the adult or child code.
	 */
	public int checkRealName(String name, String ssn) throws Exception {
		// This helper is built without the database base, unlike the member User instances
		// elsewhere in this class.
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User();
		Record record = new Record();
		record.set("uname", name);
		record.set("ssn", ssn);
		if (!user.isRealName(record))
			return NC_FAIL_NOT_REALNAME;
		return isAdult(ssn) ? NC_SUCCESS_ADULT : NC_SUCCESS_CHILD;
	}

	/**
	 * 외국인 실명인증 처리. NC_SUCCESS_ADULT : 1 (1:성인) NC_SUCCESS_CHILD : 2 (2:미성년자)
	 * NC_FAIL_NOT_REALNAME: 3 (3:미등록 외국인) NC_FAIL_INVALID_FORMAT: 4 (4:기타
	 * 응답) NC_FAIL_NETWORK_ERROR : 5 (5:네트워크 오류)
	 */
	public int checkRealName(String passportNo, String uname, String bdate, String na_code) throws Exception {

		int result = 0;
		String resultCode = "";
		// Every exception from building or querying the client ends as NC_FAIL_NETWORK_ERROR, so
		// this overload returns a code instead of throwing.
		try {
			System.out.println("실명인증 프로세스 : PCIClientForeign Start.");
			PCIClientForeign pciClient = new PCIClientForeign(passportNo, uname, bdate, na_code);
			resultCode = pciClient.getResult();
			System.out.println("실명인증 프로세스 : PCIClientForeign End.");
			// Codes 7001 and 7007 count as a match. The adult/child split then uses bdate, which
			// isAdultForForeign parses as yyyyMMdd.
			if (resultCode.equals("7001") || resultCode.equals("7007")) {
				if (isAdultForForeign(bdate)) //성인 실명인증 완료 
					result = NC_SUCCESS_ADULT;
				else
					result = NC_SUCCESS_CHILD;
			} else if (resultCode.equals("7002") || resultCode.equals("7003")) { // 미등록 
				// Codes 7002 and 7003 map to NC_FAIL_NOT_REALNAME.
				System.out.println("실명인증 프로세스 : PCIClientForeign측 응답 : [" + resultCode + "] 미 등록된 외국인");
				result = NC_FAIL_NOT_REALNAME;
			} else if (resultCode.equals("99")) {
				// Code 99 is reported as a network error.
				System.out.println("실명인증 프로세스 : PCIClientForeign측 응답 : ["+resultCode+"] 네트웤 오류");
				result = NC_FAIL_NETWORK_ERROR;
			} else {
				System.out.println("실명인증 프로세스 : PCIClientForeign측 응답 : ["+resultCode+"] 기타 Invalid Format");
				// Any other code, including an empty one, falls through to NC_FAIL_INVALID_FORMAT.
				result = NC_FAIL_INVALID_FORMAT;
			}

		} catch (Exception e) {
			result = NC_FAIL_NETWORK_ERROR;
		}
		System.out.println("실명인증 프로세스 : 최종 수행코드 값: " + result);

		return result;

	}

	/**
	 * SSN에서 숫자로된 나이알 추출해서 성인, 어린이 구분
	 */
	private boolean isAdult(String ssn) {
		// The seventh SSN character selects the century: 3, 4, 7 or 8 give a 20xx birth year and
		// anything else gives 19xx. The first six characters are read as yyMMdd, so the SSN needs
		// at least seven digit characters or substring or parseInt throws.
		String s = ssn.substring(6, 7);
		String century = (s.equals("3") || s.equals("4") || s.equals("7") || s.equals("8")) ? "20" : "19";

		String sDate = century + ssn.substring(0, 6);

		int byear = Integer.parseInt(sDate.substring(0, 4));
		int bmonth = Integer.parseInt(sDate.substring(4, 6));
		int bday = Integer.parseInt(sDate.substring(6, 8));

		Calendar today = Calendar.getInstance();
		int cyear = today.get(Calendar.YEAR);
		int cmonth = today.get(Calendar.MONTH) + 1;
		int cday = today.get(Calendar.DATE);

		// Both dates are packed as yyyyMMdd integers, so the difference divided by 10000 counts
		// completed years. Birth month-day 0515 against today's 0514 fourteen years later gives
		// 140000 - 1 = 139999, which is 13; today's 0515 gives 140000, which is 14.
		int age = (cyear * 10000 + cmonth * 100 + cday - (byear * 10000 + bmonth * 100 + bday)) / 10000;

		// Age 14 or over returns true.
		if (age < 14)
			return false;
		else
			return true;
	}

	/**
	 * Applies the same age-14 rule as isAdult, but takes a full yyyyMMdd birthday instead of
	 * deriving one from an SSN.
	 */
	public boolean isAdults2(String birthday) {

		int byear = Integer.parseInt(birthday.substring(0, 4));
		int bmonth = Integer.parseInt(birthday.substring(4, 6));
		int bday = Integer.parseInt(birthday.substring(6, 8));

		Calendar today = Calendar.getInstance();
		int cyear = today.get(Calendar.YEAR);
		int cmonth = today.get(Calendar.MONTH) + 1;
		int cday = today.get(Calendar.DATE);

		int age = (cyear * 10000 + cmonth * 100 + cday - (byear * 10000 + bmonth * 100 + bday)) / 10000;

		if (age < 14) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Birth의 날자로된 나이알 추출해서 성인, 어린이 구분
	 */
	private boolean isAdultForForeign(String sDate) {
		// Uses the same arithmetic as isAdults2 and serves the foreign real-name path.
		int byear = Integer.parseInt(sDate.substring(0, 4));
		int bmonth = Integer.parseInt(sDate.substring(4, 6));
		int bday = Integer.parseInt(sDate.substring(6, 8));

		Calendar today = Calendar.getInstance();
		int cyear = today.get(Calendar.YEAR);
		int cmonth = today.get(Calendar.MONTH) + 1;
		int cday = today.get(Calendar.DATE);

		int age = (cyear * 10000 + cmonth * 100 + cday - (byear * 10000 + bmonth * 100 + bday)) / 10000;

		if (age < 14)
			return false;
		else
			return true;
	}

	/**
	 * 입력한 정보로 회원 가입
	 */
	public void join(UserInfo userInfo) throws Exception {
		// A plain join uses grade code "01".
		join(userInfo, "01");
	}

	public void join(UserInfo userInfo, String userGrade) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);
		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			// grd_code is set on the Record passed to the insert, not on userInfo.
			Record rUserInfo = new Record(userInfo.getUserInfo());

			rUserInfo.set("grd_code", userGrade);

			// mem_kind "1" is inserted as an individual member. Any other value, including empty,
			// goes through companyInsert.
			if (userInfo.get("mem_kind").equals("1")) {
				user.individualInsert(rUserInfo);
			} else {
				user.companyInsert(rUserInfo);
			}

			if (getInlineCommit())
				dbc.commit();
			// lastUserInfo changes only after a successful insert, and after the commit when
			// inline commit is on.
			lastUserInfo = userInfo;
		} catch (Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 입력한 정보로 자녀 가입하기. 보호자정보는 parentInfo로 검증
	 */
	public void joinChild(UserInfo userInfo) throws Exception {

		// Guardian name, SSN and email are gathered only for validation; the insert uses the full
		// userInfo. Validation runs before the transaction starts, so a rejected field never
		// changes auto-commit.
		Record parentInfo = new Record();
		parentInfo.set("ncuname", userInfo.get("ncuname"));
		parentInfo.set("ncssn", userInfo.get("ncssn"));
		parentInfo.set("ncemail", userInfo.get("ncemail"));

		UserValidator v = new UserValidator(parentInfo);
		// Length limits: guardian name 20 and email 100. The SSN goes to check2 with 13 and must
		// pass checkNumeric.
		v.check("ncuname", 20);
		v.check2("ncssn", 13);
		v.checkNumeric("ncssn");
		v.check("ncemail", 100);

		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			Record rUserInfo = new Record(userInfo.getUserInfo());
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			user.individualInsertChild(rUserInfo);

			if (getInlineCommit())
				dbc.commit();
			lastUserInfo = userInfo;
		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 회원가입 확인 처리.
	 */
	public void joinConfirm(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		if (getInlineCommit())
			dbc.setAutoCommit(false);
		try {
			user.joinConfirm(userid);

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 회원정보 변경 처리.
	 */
	public void update(UserInfo userInfo) throws Exception {
		// The single-argument form also writes the password.
		update(userInfo, true);
	}

	/**
	 * isChangePasswd이 false일 경우 Password를 제외한 정보만 업데이트를 한다.
	 */
	public void update(final UserInfo userInfo, boolean isChangePasswd) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);
		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			Record rUserInfo = new Record(userInfo.getUserInfo());
			String userid = userInfo.get("userid");

			// Both email parts must be non-empty before anything is written. The check sits inside
			// the try, so with inline commit the still-empty transaction is rolled back.
			if ("".equals(userInfo.get("email1")) || "".equals(userInfo.get("email2"))) {
				throw new Exception("이메일 정보를 등록해주세요.");
			}

			// Withdrawn members are refused. This call also reloads lastUserInfo for userid, but a
			// successful update overwrites it with userInfo at the end.
			int joinStatus = getJoinStatus(userid);
			if (joinStatus == JOIN_OFF) {
				throw new Exception("이미 탈퇴한 회원입니다.");
			}

			// The update log row is created on a user's first edit and only flagged on later
			// edits, before the member row itself changes.
			if (!user.hasUpdateLog(userid)) {
				user.insertFirstUpdateLog(userid);
			} else {
				user.changeUpdateLogFlag(userid);
			}

			if (userInfo.get("mem_kind").equals("1")) {
				// Removing passwd keeps the stored password. This applies only to individual
				// members; the company path sends the whole record.
				if (!isChangePasswd) {
					rUserInfo.remove("passwd");
				}
				user.individualUpdate(rUserInfo);
			} else {
				user.companyUpdate(rUserInfo);
			}

			user.updateDate(userid);

			// siteid in the log row is replaced with the connection's site id, whatever the caller
			// put in userInfo.
			rUserInfo.remove("siteid");
			rUserInfo.set("siteid", dbc.getSiteId());
			user.insertUpdateLog(rUserInfo);

			if (getInlineCommit())
				dbc.commit();
			lastUserInfo = userInfo;
		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 비밀번호 변경 처리.
	 */
	public void updatePasswd(Hashtable passInfo) throws Exception {

		if (getInlineCommit())
			dbc.setAutoCommit(false);
		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			// passInfo is passed on unchanged. findPasswd calls the same member method with userid
			// and passwd keys.
			Record rUserInfo = new Record(passInfo);

			user.updatePasswd(rUserInfo);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 집주소, 연락처 등 Update 처리.
	 */
	public void updateHomeAddress(String userid, Hashtable addrInfo) throws Exception {
		UserValidator v = new UserValidator(addrInfo);
		v.check("email", 100);
		v.check2("zip", 6);
		v.checkNumeric("zip");
		v.check("addr1", 100);
		v.check("addr2", 100);
		v.check("tel", 20);

		// userid is written into the caller's table, so the argument itself is changed by this
		// call.
		addrInfo.put("userid", userid);

		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			// Address fields go through individualUpdate, the same member method update uses for
			// individual members.
			user.individualUpdate(new Record(addrInfo));
			if (getInlineCommit())
				dbc.commit();

		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 회원 탈퇴 처리 WITHDRAW
	 */
	public void withDraw(String userid, String siteid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record record = new Record();
		record.set("userid", userid);
		// out_siteid records which site the withdrawal came from.
		record.set("out_siteid", siteid);

		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			user.memberOut(record);

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 유저가 로그인 한 후 afterLogin 처리(accessLog 등록)
	 */
	public void afterLogin(String userid) throws Exception {
		// An empty IP is passed here, so no file line is written and only the database access log
		// is recorded.
		afterLogin(userid, Integer.toString(getSiteId()), "");
	}

	public void afterLogin(String userid, String userip) throws Exception {
		afterLogin(userid, Integer.toString(getSiteId()), userip);
	}

	public void afterLogin(String userid, String siteid, String userip) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		Logger logger = null;

		try {
			// The file line is written only when an IP is given. It goes to a file named from
			// Utils.getShortDateString and holds time, site, IP and user id in brackets.
			if (!"".equals(userip)) {
				String currentTime = Utils.getTimeStampString("yyyy-MM-dd HH:mm:ss.SS");
				String logPath = "/data1/webroot/mall/ecm.ear/ecmWeb.war/access_log/";
				logger = new Logger(logPath + Utils.getShortDateString() + ".log");
				logger.println("[" + currentTime + "] [" + siteid + "] [" + userip + "] [" + userid + "]");
				logger.close();
			}

			// The database log sits in the transaction block, so a failure here rolls back
			// database work but leaves any file line already written.
			writeAccessLog(userid, siteid);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			// Closes the file if an exception came after the logger was opened.
			if (logger != null) {
				logger.close();
			}
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 유저 로그인시 로그인 정보 기록
	 */
	private void writeAccessLog(String userid, String siteid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.writeAccessLog(userid, siteid);
	}

	public int getAccessLogCount(String userid) throws Exception {
		// An empty siteid is passed through to the member layer as the filter value.
		return getAccessLogCount(userid, "");
	}

	public int getAccessLogCount(String userid, String siteid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record search = new Record();
		search.set("userid", userid);
		search.set("siteid", siteid);

		return user.accessLogListCount(search);
	}

	public Vector getAccessLog(String userid) throws Exception {
		return getAccessLog(userid, "");
	}

	public Vector getAccessLog(String userid, String siteid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		// Paging comes from this entity's page and page size, which the caller sets before
		// calling.
		user.setPage(getPage());
		user.setPageSize(getPageSize());

		Record search = new Record();
		search.set("userid", userid);
		search.set("siteid", siteid);

		return user.accessLogList(search);
	}

	public Record getAccessLogSite(String userid, int siteid) throws Exception {
		// Takes the first row of the paged list for that site, or an empty Record when the list is
		// empty.
		Vector accessLog = getAccessLog(userid, siteid + "");
		Record record = new Record();
		if (accessLog.size() > 0)
			record = (Record) accessLog.get(0);

		return record;
	}

	/**
	 * 방문 사이트 Insert 처리
	 */
	public void accessInsert(Record record, Record siteidInfo) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			Record smsInfo = null;
			Record mailInfo = null;
			// smsList and mailingList are multi-valued fields of site ids. Each is joined with
			// trailing commas and split back into a Record, which is then looked up by site id
			// below.
			String[] smsArr = record.getValues("smsList");
			String[] mailingArr = record.getValues("mailingList");

			String smsList = "";
			for (int i = 0; i < smsArr.length; i++)
				smsList += smsArr[i] + ",";

			smsInfo = Utils.splitArrayToParam(smsList, ",");

			String mailingList = "";
			for (int i = 0; i < mailingArr.length; i++)
				mailingList += mailingArr[i] + ",";

			mailInfo = Utils.splitArrayToParam(mailingList, ",");

			String siteid = "";
			String sms = "";
			String mailing = "";
			Record rc = new Record();
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			// Holds the user's existing access rows, checked per site below so that already-joined
			// sites are skipped.
			Record accessLogListAll = user.accessLogListAll(record.get("userid"));

			for (Enumeration enur = siteidInfo.keys(); enur.hasMoreElements();) {
				rc = new Record();
				siteid = (String) enur.nextElement();
				// A site gets "Y" for SMS or mailing when its lookup in the matching list is
				// non-empty, and "N" otherwise.
				sms = ("".equals(smsInfo.get(siteid)) ? "N" : "Y");
				mailing = ("".equals(mailInfo.get(siteid)) ? "N" : "Y");

				// Only sites with no existing row are inserted, so repeating the call with the
				// same sites adds nothing.
				if (accessLogListAll.get(siteid).equals("")) {
					rc.set("siteid", siteid);
					rc.set("userid", record.get("userid"));
					rc.set("referSiteid", record.get("referSiteid"));
					rc.set("sms", sms);
					rc.set("mailing", mailing);

					user.accessInsert(rc);
				}
			}

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}		
	}

	/**
	 * 방문 사이트 Delete 처리
	 */
	public void accessWithdraw(UserInfo userInfo, Record record) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			// referSiteid defaults to "0" when absent and is passed on as the site of a full
			// withdrawal.
			String referSiteid = record.get("referSiteid", "0");
			String[] siteidArr = record.getValues("siteidList");
			String userid = record.get("userid");

			// Uses the paged getAccessLog, so the count compared below depends on the current page
			// settings.
			Vector siteList = getAccessLog(userid);

			String siteidList = "";
			for (int i = 0; i < siteidArr.length; i++) {
				siteidList += siteidArr[i] + ",";
			}

			Record siteidInfo = Utils.splitArrayToParam(siteidList, ",");
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			// When the number of selected sites equals the number of listed sites, the whole
			// membership is withdrawn; otherwise only the selected sites are removed. Only the
			// sizes are compared, not the ids.
			if (siteList.size() == siteidInfo.size()) {

				// withDraw has its own inline-commit handling, so with inline commit on, its
				// commit and auto-commit reset happen inside this block before the outer commit.
				withDraw(userInfo.get("userid"), referSiteid);

			} else {
				user.accessWithdraw(siteidInfo, userid);

			}

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 방문 사이트 Modify 처리
	 */
	public void accessUpdate(Record record) throws Exception {
		// The empty site Record selects the branch of the two-argument form that adds no sites.
		accessUpdate(record, new Record());
	}

	/**
	 * IF 업데이트 처리
	 */
	public void sendIFMemInfo(String userid, String type) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		user.sendIFMemInfo(userid, type);
	}

	/**
	 * 방문 사이트 Modify 처리
	 */
	public void accessUpdate(Record record, Record siteidInfo) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			Record smsInfo = null;
			Record mailInfo = null;
			Record newAddSite = null;
			String[] smsArr = record.getValues("smsList");
			String[] mailingArr = record.getValues("mailingList");

			String smsList = "";
			for (int i = 0; i < smsArr.length; i++)
				smsList += smsArr[i] + ",";

			smsInfo = Utils.splitArrayToParam(smsList, ",");

			String mailingList = "";
			for (int i = 0; i < mailingArr.length; i++)
				mailingList += mailingArr[i] + ",";

			mailInfo = Utils.splitArrayToParam(mailingList, ",");

			String siteid = "";
			Record rc = new Record();
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			// When site ids are given, any not yet joined are inserted and the flag update covers
			// exactly those ids. When none are given, the update covers the sites returned by
			// accessLogListAll(userid, "1").
			if (siteidInfo.size() > 0) {
				String sms = "";
				String mailing = "";
				Record accessLogListAll = user.accessLogListAll(record.get("userid"));
				// newAddSite, taken from siteidInfo.copy(), is the set whose SMS and mailing flags
				// are updated at the end.
				newAddSite = siteidInfo.copy();

				for (Enumeration enur = siteidInfo.keys(); enur.hasMoreElements();) {
					rc = new Record();
					siteid = (String) enur.nextElement();

					if (accessLogListAll.get(siteid).equals("")) {
						sms = ("".equals(smsInfo.get(siteid)) ? "N" : "Y");
						mailing = ("".equals(mailInfo.get(siteid)) ? "N" : "Y");

						rc.set("siteid", siteid);
						rc.set("userid", record.get("userid"));
						rc.set("sms", sms);
						rc.set("mailing", mailing);

						user.accessInsert(rc);
					}
				}
			} else {
				newAddSite = user.accessLogListAll(record.get("userid"), "1");

				// Site ids 53 and 54 are left out of the flag update in this branch.
				newAddSite.remove("53");
				newAddSite.remove("54");
			}

			// Flags for every site in newAddSite are set from smsInfo and mailInfo, including the
			// sites just inserted above.
			user.accessUpdate(newAddSite, smsInfo, mailInfo, record.get("userid"));

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 회원 추가 정보 저장
	 */
	public void insertMoreInfo(Hashtable moreInfo) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record rc = new Record(moreInfo);
		// The connection's site id replaces any siteid in moreInfo. There is no inline-commit
		// handling here, so the insert runs in whatever commit mode dbc is in.
		rc.set("siteid", dbc.getSiteId());

		user.insMemMore(rc);
	}

	/**
	 * 마지막 처리한 개체를 반환한다.
	 */
	public UserInfo getLastUserInfo() {
		return lastUserInfo;
	}

	public boolean isCompany(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		// User type "2" means a company; any other value, including empty, does not.
		if (user.getUserType(userid).equals("2"))
			return true;
		else
			return false;
	}

	public void updateGrade(String userid, String grdCode, String reason) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			// The grade row carries the connection's site id and the reason text along with the
			// new code.
			Record row = new Record();
			row.set("userid", userid);
			row.set("siteid", dbc.getSiteId());
			row.set("grd_code", grdCode);
			row.set("up_reason", reason);

			user.grdUpdate(row);

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}

		// Reloads after the transaction so lastUserInfo shows the new grade. It is reached only
		// when the update did not throw.
		lastUserInfo = new UserInfo(dbc, userid);
	}

	public String getTextOfAgreement() throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		// Both policy texts come from the same row, and each call fetches it again.
		Record row = user.getPolicy();
		return row.get("agreement");
	}

	public String getTextOfPrivate() throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record row = user.getPolicy();
		return row.get("private");
	}

	/**
	 * 비밀번호 변경 이벤트 대상 Insert
	 */
	public void insertChangePasswd(String userid, String siteid) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			user.insertChangePasswd(userid, siteid);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 비밀번호 변경 캠페인");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 비밀번호 변경 이벤트 대상 Update
	 */
	public void updateChangePasswd(String userid, String change_yn) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			user.updateChangePasswd(userid, change_yn);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 비밀번호 변경 캠페인");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 비밀번호 변경 이벤트에 대한 정보 확인
	 */
	public Record getChangePasswdInfo(Record param) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		return user.getChangePasswdInfo(param);
	}

	public boolean isChangePasswd(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		boolean result = user.isChangePasswd(userid);
		// Returns true at once when the member layer reports a change. Otherwise the event row
		// decides: no row gives false, change_yn "N" with term 30 or more gives false, and any
		// other row gives true; for example, change_yn "N" with term 12 returns true.
		if (!result) {
			Record param = new Record();
			param.set("userid", userid);
			Record info = user.getChangePasswdInfo(param);
			if (info != null) {
				if (info.get("change_yn").equals("N") && info.getInt("term") >= 30) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * 비밀번호 변경 이벤트 처리
	 */
	public void doPasswordChangeEvent(String userid, String password, String siteid) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			// The new password is stored as SHA-256, the same hash isRightPasswd applies when an
			// event row with change_yn "Y" exists.
			String hashPasswd = encodeSHA256(password);

			user.changeUserPassword(userid, hashPasswd);
			// updateDate runs after the password change in the same transaction, so a failure in
			// either rolls back both when inline commit is on.
			user.updateDate(userid);

			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 비밀번호 변경 캠페인");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 오휘 부가정보 등록
	 */
	public void ohuiInsertMore(Record record) throws Exception {
		// The extra-info insert and update methods from here up to the site-specific reads use the
		// inline-commit pattern; later writes call the member layer without it.
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			user.ohuiInsertMoreOHUI(record);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 부가정보 등록");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 오휘 부가정보 수정
	 */
	public void ohuiUpdateMore(Record record) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			user.ohuiUpdateMoreOHUI(record);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 부가정보 등록");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 오휘 부가정보 정보 가져오기
	 */
	public Record getMemberMoreOHUI(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreOHUI(record);
	}

	/**
	 * 베비언스 부가정보 등록
	 */
	public void babienceInsertMore(Record record) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			user.babienceInsertMoreBABIENCE(record);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 부가정보 등록");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 베비언스 부가정보 수정
	 */
	public void babienceUpdateMore(Record record) throws Exception {
		if (getInlineCommit())
			dbc.setAutoCommit(false);

		try {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

			user.babienceUpdateMoreBABIENCE(record);
			if (getInlineCommit())
				dbc.commit();
		} catch (Exception e) {
			System.out.println("Exception From : 부가정보 등록");
			if (getInlineCommit())
				dbc.rollback();
			throw e;
		} finally {
			if (getInlineCommit())
				dbc.setAutoCommit(true);
		}
	}

	/**
	 * 베비언스 부가정보 정보 가져오기
	 */
	public Record getMemberMoreBABIENCE(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreBABIENCE(record);
	}

	/**
	 * ONE 부가정보 가져오기
	 */
	public Record getMemberMoreONE(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreONE(record);
	}

	/**
	 * ONE 부가정보 등록
	 */
	public void oneInsertMoreONE(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		// There is no transaction handling here, so this write runs in whatever commit mode dbc is
		// in.
		user.oneInsertMoreONE(record);
	}

	/**
	 * ONE 부가정보 수정
	 */
	public void oneUpdateMoreONE(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.oneUpdateMoreONE(record);
	}

	/**
	 * 보닌몰 nick 중복여부 판단
	 */
	public boolean readNicknameVONIN(String nickName) throws Exception {
		boolean result = false;

		boolean notNick = false;
		// Reserved nicknames are matched exactly and case-sensitively. A match returns false
		// without a database query; any other name gets the member layer's answer.
		String[] notNickname = { "보닌", "VONIN", "vonin", "admin", "ADMIN", "관리자", "운영자", "어드민" };

		for (int i = 0; i < notNickname.length; i++) {
			if (notNickname[i].equals(nickName)) {
				notNick = true;
				break;
			}
		}

		if (!notNick) {
			com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
			result = user.readNicknameVONIN(nickName);
		}

		return result;
	}

	/**
	 * 보닌몰 부가정보 불러오기
	 */
	public Record getMoreInfoVONIN(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMoreInfoVONIN(record);
	}

	/**
	 * 보닌몰 부가정보 insert처리
	 */
	public void insertNicknameVONIN(String userid, String nickname) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);
		record.set("nickname", nickname);

		user.insertNicknameVONIN(record);
	}

	/**
	 * 보닌몰 부가정보 update처리
	 */
	public void updateNicknameVONIN(String userid, String nickname) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record record = new Record();
		record.set("userid", userid);
		record.set("nickname", nickname);

		user.updateNicknameVONIN(record);
	}

	/**
	 * 뷰티플렉스 부가정보 불러오기
	 */
	public Record getMemberMoreBEAUTIPLEX(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreBEAUTIPLEX(record);
	}

	/**
	 * 뷰티플렉스 구군 목록 불러오기
	 */
	public Vector getGuGunListBEAUTIPLEX(String area) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("area", area);

		return user.getGuGunListBEAUTIPLEX(record);
	}

	/**
	 * 뷰티플렉스 매장 목록 불러오기
	 */
	public Vector getShopListBEAUTIPLEX(String area, String address) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("area", area);
		record.set("address", address);

		return user.getShopListBEAUTIPLEX(record);
	}

	/**
	 * 뷰티플렉스 매장 정보 불러오기
	 */
	public Record getShopInfoBEAUTIPLEX(String shopno) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("shopno", shopno);

		return user.getShopInfoBEAUTIPLEX(record);
	}

	/**
	 * 뷰티플렉스 회원 매장 불러오기
	 */
	public Record getMyShopBEAUTIPLEX(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMyShopBEAUTIPLEX(record);
	}

	/**
	 * 뷰티플렉스 부가정보 등록
	 */
	public void insertMemberBEAUTIPLEX(String userid, String shopno) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);
		record.set("shopno", shopno);

		user.insertMemberBEAUTIPLEX(record);
	}

	/**
	 * 뷰티플렉스 부가정보 수정
	 */
	public void updateMemberBEAUTIPLEX(String userid, String shopno) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);
		record.set("shopno", shopno);

		user.updateMemberBEAUTIPLEX(record);
	}

	/**
	 * 나나스비 추가정보 불러오기
	 */
	public Record getMemberMoreNANASB(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreNANASB(record);
	}

	/**
	 * 나나스비 추가정보 등록
	 */
	public void insertMemberNANASB(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.insertMemberNANASB(record);
	}

	/**
	 * 나나스비 추가정보 수정
	 */
	public void updateMemberNANASB(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.updateMemberNANASB(record);
	}

	/**
	 * 나나스비 학교 목록 불러오기
	 */
	public Vector getSchoolListNANASB(String schoolnm, String schoolgubun) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record record = new Record();
		record.set("schoolnm", schoolnm);
		record.set("schoolgubun", schoolgubun);

		return user.getSchoolListNANASB(record);
	}

	/**
	 * B2B 회원 상태 불러오기
	 */
	public String getStatusB2B(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record record = new Record();
		record.set("userid", userid);

		return user.getStatusB2B(record);
	}

	/**
	 * B2B 추가정보 등록
	 */
	public void insertMemberB2B(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.insertMemberB2B(record);
	}

	/**
	 * B2B 추가정보 수정
	 */
	public void updateMemberB2B(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.updateMemberB2B(record);
	}

	/**
	 * b2b 추가 정보 불러오기
	 */
	public Record getMemberMoreB2B(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreB2B(record);
	}

	/**
	 * CATHYCAT nick 중복여부 판단
	 */
	public boolean readNicknameCATHYCAT(String nickName) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		return user.readNicknameCATHYCAT(nickName);
	}

	/**
	 * CATHYCAT 부가정보 불러오기
	 */
	public Record getMoreInfoCATHYCAT(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		// This site's extra info is keyed by "id" and "nick" instead of "userid" and "nickname".
		record.set("id", userid);

		return user.getMoreInfoCATHYCAT(record);
	}

	/**
	 * CATHYCAT 부가정보 insert처리
	 */
	public void insertNicknameCATHYCAT(String userid, String nickname) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("id", userid);
		record.set("nick", nickname);

		user.insertNicknameCATHYCAT(record);
	}

	/**
	 * CATHYCAT 부가정보 update처리
	 */
	public void updateNicknameCATHYCAT(String userid, String nickname) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());

		Record record = new Record();
		record.set("id", userid);
		record.set("nick", nickname);

		user.updateNicknameCATHYCAT(record);
	}

	/**
	 * 프로스틴 추가정보 불러오기
	 */
	public Record getMemberMoreFROSTINE(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreFROSTINE(record);
	}

	/**
	 * 프로스틴 추가정보 등록
	 */
	public void insertMemberFROSTINE(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.insertMemberFROSTINE(record);
	}

	/**
	 * 프로스틴 추가정보 수정
	 */
	public void updateMemberFROSTINE(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.updateMemberFROSTINE(record);
	}

	/**
	 * LGMEMBERSHOP 추가정보 불러오기
	 */
	public Record getMemberMoreLGMEMBERSHOP(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getMemberMoreLGMEMBERSHOP(record);
	}

	/**
	 * LGMEMBERSHOP 추가정보 등록
	 */
	public void insertMemberLGMEMBERSHOP(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.insertMemberLGMEMBERSHOP(record);
	}

	/**
	 * LGMEMBERSHOP 추가정보 수정
	 */
	public void updateMemberLGMEMBERSHOP(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.updateMemberLGMEMBERSHOP(record);
	}

	/**
	 * 가족정보 불러오기
	 */
	public Vector getFamilyLGMEMBERSHOP(String userid) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		Record record = new Record();
		record.set("userid", userid);

		return user.getFamilyLGMEMBERSHOP(record);
	}

	/**
	 * 가족정보 삭제
	 */
	public void deleteFamilyLGMEMBERSHOP(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.deleteFamilyLGMEMBERSHOP(record);
	}

	/**
	 * 가족정보 등록
	 */
	public void insertFamilyLGMEMBERSHOP(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.insertFamilyLGMEMBERSHOP(record);
	}

	/**
	 * 회원 등급 로그 등록
	 */
	public void insertMemberGradeLogLGMEMBERSHOP(Record record) throws Exception {
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		user.insertMemberGradeLogLGMEMBERSHOP(record);
	}

}
