package com.zenvatia.effi.util;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.user.exception.UserNotEnoughFieldException;
import com.zenvatia.effi.user.exception.UserNotValidFormatException;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * 클래스명	UserValidator
 * 프로그램 설명 요청 정보에 대한 유효성을 체크하는 클래스
 * 						 클래스의 Constructor의 인자는 HttpServletRequest 또는 Hashtalbe이고,
 *						 검사를 원하는 항목명과 필드길이를 인자로 차례로 호출하면 된다.<br>
 *						 예를 들면<br>
 *				v.check("userid", 16)<br>
 *				v.checkNumeric("age")<br>
 *						 이것은 http파라미터에서 userid 항목의 값이 정의되었으며 16 bytes 이하인지 확인한다.<br>
 *						 에러가 검출되면 UserNotEnoughFieldException 또는 UserNotValidFormatException 예외를 발생시킨다.<br>
 */
public class UserValidator {
	
	// 검사대상 데이터
	Record info = null;

	// HttpServletRequest로 부터 생성
	public UserValidator(HttpServletRequest request) {
		// Each constructor wraps its source in a Record; every check reads field values from that
		// Record.
		info = new Record(request);
	}


	// Map으로 부터 생성
	public UserValidator(Hashtable info) {
		this.info = new Record(info);	
	}


	/**
	 * The field must be non-empty and at most size bytes. The existence check runs first, so an
	 * empty value raises UserNotEnoughFieldException.
	 */
	public void check(String field, int size) throws Exception {
		this.checkExist(field);
		this.checkSize(field, size);
	}
					

	/**
	 * The field must be non-empty and exactly size bytes long.
	 */
	public void check2(String field, int size) throws Exception {
		this.checkExist(field);
		this.checkExactSize(field, size);
	}


	/**
	 * An empty value passes. Only a non-empty value is limited to size bytes.
	 */
	public void checkChoose(String field, int size) throws Exception {
		// 때에 따라서 객체에 있어도 되고, 없어도 된다.
		if (!info.get(field).equals(""))
			this.checkSize(field, size);
	}


	public void checkChoose2(String field, int size) throws Exception {
		// 때에 따라서 객체에 있어도 되고, 없어도 된다.
		if (!info.get(field).equals(""))
			this.checkExactSize(field, size);
	}


	/**
	 *
	 * 설명 : <pre>값이 있는지 확인.
	 *@param field 항목명
	 *</pre>
	 */
	public void checkExist(String field) throws UserNotEnoughFieldException {
		// A value equal to the empty string counts as undefined.
		if (info.get(field).equals(""))
			this.throwNotExist(field);
	}


	public void checkSize(String field, int size) throws UserNotValidFormatException {
		// This measures bytes in the platform default charset, not characters, so a Hangul
		// character counts as more than one.
		if (info.get(field).getBytes().length > size)
			this.throwTooLongSize(field, size);
	}


	public void checkExactSize(String field, int size) throws UserNotValidFormatException {
		if (info.get(field).getBytes().length != size)
			this.throwNotExactSize(field, size);
	}


	public void checkNumeric(String field) throws UserNotValidFormatException {
		if (!isNumeric(info.get(field)))
			this.throwNonNumeric(field);
	}


	public void checkDate(String field) throws UserNotValidFormatException {
		if (!isDate(info.get(field)))
			this.throwNonDate(field);
	}


	public void throwNotExist(String field) throws UserNotEnoughFieldException {
		throw new UserNotEnoughFieldException("[" + field + "] 항목이 정의되지 않았습니다.");
	}


	public void throwTooLongSize(String field, int size) throws UserNotValidFormatException {
		throw new UserNotValidFormatException("[" + field + "] 항목의 문자열 길이가 " + size + "보다 큰 값이 입력되었습니다.");
	}


	public void throwNotExactSize(String field, int size) throws UserNotValidFormatException {
		throw new UserNotValidFormatException("[" + field + "] 항목의 문자열 길이가 " + size + "이(가) 아닌 값이 입력되었습니다.");
	}


	/**
	 * The message quotes the rejected value so the caller can show it.
	 */
	public void throwNonNumeric(String field) throws UserNotValidFormatException {
		throw new UserNotValidFormatException("[" + field + "] 항목에 Non Numeric 값이 정의되었습니다.(\"" + info.get(field) + "\")");
	}


	public void throwNonDate(String field) throws UserNotValidFormatException {
		throw new UserNotValidFormatException("[" + field + "] 항목에 Non Date 값이 정의되었습니다.(\"" + info.get(field) + "\")");
	}


	public void throwNotValid(String field) throws UserNotValidFormatException {
		throw new UserNotValidFormatException("[" + field + "] 항목에 부적절한 값이 정의되었습니다.(\"" + info.get(field) + "\")");
	}


	/**
	 * An empty string returns true, because no character fails the test.
	 */
	public static boolean isNumeric(String val) {
		String numChars = "01234567890";
		for (int i = 0; i < val.length(); i++)
			if (numChars.indexOf(val.charAt(i)) < 0)
				return false;
		return true;
	}


	public static boolean isDate(String sDate) {
		int year, month, date;
		// check data format
		if (sDate.length() != 8) {
			return false;
		}

		if (!isNumeric(sDate)) {
			return false;
		}

		// The length and digit checks above guarantee three clean numeric slices.
		year = Integer.parseInt(sDate.substring(0, 4));
		month = Integer.parseInt(sDate.substring(4, 6));
		date = Integer.parseInt(sDate.substring(6, 8));

		// check date value
		if (month < 1 || month > 12 || date < 1) {
			return false;
		}
		// February allows 29 here. The leap-year test below rejects the 29th in other years:
		// 20000229 passes, but 19000229 and 20230229 fail.
		int[] months = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		if (date > months[month - 1]) {
			return false;
		}

		// check for leap year
		if (month == 2 && date == 29) {
			if (year % 4 != 0 || (year % 100 == 0 && year % 400 != 0))
				return false;
		}

		return true;
	}
	
}
