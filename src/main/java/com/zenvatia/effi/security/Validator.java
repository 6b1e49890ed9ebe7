/*
 * Checks request values held in a Param against database column types before they are used. Each
 * apply method first rejects a null value when bCheckNULL is set, then runs the matching is-method
 * on param.get(key) and throws InvalidRequestException naming the key and type. The is-methods are
 * public, and their numeric overloads convert with String.valueOf before delegating to the String
 * version.
 */
package com.zenvatia.effi.security;

import com.zenvatia.effi.util.Param;
import com.zenvatia.effi.util.Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
* 컬럼에 대한 포맷 체크를 해주는 클래스
*/
public class Validator {
	Param param = null;

	public Validator(Param param) {
		this.param = param;
	}

	public void applyVARCHAR(String key, int size, boolean bCheckNULL) throws InvalidRequestException {
		if (bCheckNULL && param.isNull(key)) {
			String err = "넘어온 [" + key + "]값은 NULL값이 허용되지 않습니다.";
			throw new InvalidRequestException(err);
		}

		if (!isVARCHAR(param.get(key), size)) {
			String err =  "넘어온 [" + key + "]값은 정확한 VARCHAR(" + size + ")형식이 아닙니다.";
			throw new InvalidRequestException(err);
		}
	}

	public void applyCHAR(String key, int size, boolean bCheckNULL) throws InvalidRequestException {
		if (bCheckNULL && param.isNull(key)) {
			String err = "넘어온 [" + key + "]값은 NULL값이 허용되지 않습니다.";
			throw new InvalidRequestException(err);
		}

		if (!isCHAR(param.get(key), size)) {
			String  err =  "넘어온 [" + key + "]값은 정확한 CHAR(" + size + ")형식이 아닙니다.";
			throw new InvalidRequestException(err);
		}
	}

	public void applyNUMBER(String key, int p, int s, boolean bCheckNULL) throws InvalidRequestException {
		if (bCheckNULL && param.isNull(key)) {
			String err = "넘어온 [" + key + "]값은 NULL값이 허용되지 않습니다.";
			throw new InvalidRequestException(err);
		}

		// Unlike the other apply methods, an empty value skips the format check here, because
		// isNUMBER rejects empty input; this lets an optional NUMBER field stay blank.
		if(! param.get(key).equals("")){
			if (!isNUMBER(param.get(key), p, s)) {
				String  err =  "넘어온 [" + key + "]값은 정확한 NUMBER(" + p + ", " + s + ")형식이 아닙니다.";
				throw new InvalidRequestException(err);
			}
		}
	}

	public void applyDATE(String key, String format, boolean bCheckNULL) throws InvalidRequestException {
		if (bCheckNULL && param.isNull(key)) {
			String err = "넘어온 [" + key + "]값은 NULL값이 허용되지 않습니다.";
			throw new InvalidRequestException(err);
		}

		if (!isDATE(param.get(key), format)) {
			String  err =  "넘어온 [" + key + "]값은 \"" + format + "\" 포맷의, 정확한 DATE형식이 아닙니다.";
			throw new InvalidRequestException(err);
		}
	}

	public void applyVARCHAR(String key, int size) throws InvalidRequestException {
		applyVARCHAR(key, size, false);
	}
	
	public void applyCHAR(String key, int size) throws InvalidRequestException {
		applyCHAR(key, size, false);
	}

	public void applyNUMBER(String key, int p, int s) throws InvalidRequestException {
		applyNUMBER(key, p, s, false);
	}

	public void applyDATE(String key, String format) throws InvalidRequestException {
		applyDATE(key, format, false);
	}

	public void applyCLOB(String key) throws InvalidRequestException {
		applyCLOB(key, false);
	}

	public void applyCLOB(String key, boolean bCheckNULL) throws InvalidRequestException {
		if (bCheckNULL && param.isNull(key)) {
			String err = "넘어온 [" + key + "]값은 NULL값이 허용되지 않습니다.";
			throw new InvalidRequestException(err);
		}

		if (!isCLOB(param.get(key))) {
			String err =  "넘어온 [" + key + "]값은 정확한 CLOB형식이 아닙니다.";
			throw new InvalidRequestException(err);
		}
	}

	public boolean isVARCHAR(String iData, int size) {
		try {
			// The 4000-byte cap is counted in UTF-8, but the size test below uses the platform
			// default charset. For example, "가나" is 6 bytes in UTF-8. Any exception, including a
			// null value, ends in false.
			int iDataBytes = iData.getBytes("UTF-8").length;
			if (iDataBytes > 4000) {
				return false;
			}
			if (iData.getBytes().length <= size) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
			return false;
		}
	}

	public boolean isVARCHAR(int iData, int size) {
		return isVARCHAR(String.valueOf(iData), size);
	}

	public boolean isVARCHAR(long iData, int size) {
		return isVARCHAR(String.valueOf(iData), size);
	}

	public boolean isVARCHAR(double iData, int size) {
		return isVARCHAR(String.valueOf(iData), size);
	}

	public boolean isVARCHAR(float iData, int size) {
		return isVARCHAR(String.valueOf(iData), size);
	}

	public boolean isCHAR(String iData, int size) {
		// Byte length must equal size exactly, so CHAR(3) accepts "abc" and rejects "ab" and
		// "abcd". Nothing is caught here, so a null value throws.
		if (iData.getBytes().length == size) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isCLOB(String iData) {
		// CLOB 타입은 모두 통과
		return true;
	}

	public boolean isCHAR(int iData, int size) {
		return isCHAR(String.valueOf(iData), size);
	}

	public boolean isCHAR(long iData, int size) {
		return isCHAR(String.valueOf(iData), size);
	}

	public boolean isCHAR(double iData, int size) {
		return isCHAR(String.valueOf(iData), size);
	}

	public boolean isCHAR(float iData, int size) {
		return isCHAR(String.valueOf(iData), size);
	}

	public boolean isNUMBER(String iData, int p, int s) {
		if(iData.equals("")) {
			return false;
		}
		String str = iData;
		String head = "";
		if (str.indexOf(".") < 0) {
			head = str;
		} else {
			head = str.substring(0, str.indexOf("."));
		}

		// The pattern must match the whole string: digits, an optional dot, then optional digits,
		// so signs, exponents and leading dots fail. Only the integer part is compared with p-s:
		// for NUMBER(5,2), "123.4567" passes (3 ≤ 3) and "1234.5" fails (4 > 3).
		if (str.matches("^[0-9]+[.]?[0-9]*")) {
			if (head.length() <= (p-s)) {
				return true;
			} else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	public boolean isNUMBER(int iData, int p) {
		return isNUMBER(String.valueOf(iData), p, 0);
	}

	public boolean isNUMBER(long iData, int p) {
		return isNUMBER(String.valueOf(iData), p, 0);
	}

	public boolean isNUMBER(double iData, int p, int s) {
		// String.valueOf on a large double can give exponent form such as "1.0E10", which the
		// pattern rejects.
		return isNUMBER(String.valueOf(iData), p, s);
	}
	
	public boolean isNUMBER(float iData, int p, int s) {
		return isNUMBER(String.valueOf(iData), p, s);
	}


	public boolean isDATE(String iData, String format) {
		// DB 포맷을 SimpleDateFormat 포맷으로 변환
		format = changeFormat(format);
		SimpleDateFormat sFormat = new SimpleDateFormat(format, Locale.KOREA);
		// 없는 월, 일과 뒤에 붙은 문자는 거부
		sFormat.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		try {
			// 12시간제(hh)에서 12를 넘는 시간은 거부
			if (format.indexOf("hh") > -1 && Integer.parseInt(iData.substring(format.indexOf("hh"), format.indexOf("hh")+2)) > 12) {
				throw new ParseException(iData, format.indexOf("hh"));
			}
			// With a ParsePosition, parse returns null instead of throwing. Requiring the index to
			// reach the end rejects trailing text: "12:30x" against "HH:mm" stops at 5 of 6.
			if (sFormat.parse(iData, pos) == null || pos.getIndex() != iData.length()) {
				throw new ParseException(iData, pos.getErrorIndex());
			}
		} catch(ParseException | IndexOutOfBoundsException | NumberFormatException pe) {
			pe.printStackTrace();
			return false;
		}

		return true;
	}

	private String changeFormat(String format) {
		// Months are uppercased before "mi" becomes "mm", so "yyyy-mm-dd hh24:mi" becomes
		// "yyyy-MM-dd HH:mm" without turning minutes into months.
		format = Utils.replace(format, "mm", "MM");
		format = Utils.replace(format, "hh24", "HH");
		format = Utils.replace(format, "mi", "mm");

		return format;
	}
}
