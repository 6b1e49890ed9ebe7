/*
 * Checks the input validators against fixed strings and a mock request: InputPattern's format
 * tests, UserValidator's required, length, numeric and date checks with their exact messages, and
 * Validator's column-type checks on a Param. The two helpers turn an expected exception into a
 * pass and its absence into a failure. expectInvalid also matches the field name and the kind of
 * check in the message.
 */
package com.zenvatia.effi.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.zenvatia.effi.security.InvalidRequestException;
import com.zenvatia.effi.security.Validator;
import com.zenvatia.effi.user.exception.UserNotEnoughFieldException;
import com.zenvatia.effi.user.exception.UserNotValidFormatException;

/** J08: InputPattern, UserValidator and Validator on a page's request values. */
public class InputCheckTest {

	@Test
	public void inputChecks() throws Exception {
		assertTrue(InputPattern.isEmail("hong.gd+shop@mail.example.co.kr"));
		assertFalse(InputPattern.isEmail("hong@mail"));
		assertTrue(InputPattern.isTel("02-123-4567") && InputPattern.isTel("01012345678"));
		assertFalse(InputPattern.isTel("12-123-4567"));
		assertTrue(InputPattern.isURL("https://shop.example.com/list.jsp?page=2"));
		assertFalse(InputPattern.isURL("ftp://shop.example.com"));
		assertTrue(InputPattern.isSsn("800101-1234567"));
		// The rejected SSN differs from the accepted one only in the digit after the hyphen, and
		// "12a" is not a number.
		assertFalse(InputPattern.isSsn("800101-7234567") || InputPattern.isNumber("12a"));

		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("userid", "tester01");
		// "3o" holds the letter o, not a zero, so checkNumeric fails and the message quotes the
		// value.
		request.addParameter("age", "3o");
		// 2023 is not a leap year, so 20230229 fails checkDate while 20240229 passes isDate.
		request.addParameter("birth", "20230229");
		UserValidator uv = new UserValidator(request);
		uv.check("userid", 16);
		// nick is absent, and checkChoose is expected to accept it, unlike check on the missing
		// name below.
		uv.checkChoose("nick", 4);
		// tester01 has 8 characters, over the limit of 4.
		expectFormat(uv, "userid", 4, "[userid] 항목의 문자열 길이가 4보다 큰 값이 입력되었습니다.");
		try {
			uv.check("name", 10);
			fail("missing name");
		} catch (UserNotEnoughFieldException e) {
			assertEquals("[name] 항목이 정의되지 않았습니다.", e.getMessage());
		}
		try {
			uv.checkNumeric("age");
			fail("non-numeric age");
		} catch (UserNotValidFormatException e) {
			assertTrue(e.getMessage().contains("(\"3o\")"));
		}
		assertTrue(UserValidator.isDate("20240229"));
		try {
			uv.checkDate("birth");
			fail("no 29 February in 2023");
		} catch (UserNotValidFormatException e) {
			assertTrue(e.getMessage().startsWith("[birth]"));
		}

		Param param = new Param(request);
		param.set("price", "123.45");
		param.set("regdate", "2024-01-31 13:05:00");
		Validator v = new Validator(param);
		v.applyVARCHAR("userid", 20, true);
		// 123.45 fits NUMBER(5,2) with three integer digits and two decimals; 1234.5 below has
		// four integer digits and is expected to fail.
		v.applyNUMBER("price", 5, 2);
		v.applyDATE("regdate", "yyyy-mm-dd hh24:mi:ss");
		v.applyCHAR("birth", 8);
		// userid's 8 characters break a VARCHAR limit of 4, and memo is absent, so the call with
		// true is expected to report NULL.
		expectInvalid(v, "VARCHAR", "userid", 4);
		expectInvalid(v, "NULL", "memo", 0);
		param.set("price", "1234.5");
		expectInvalid(v, "NUMBER", "price", 0);
		param.set("regdate", "31/01/2024");
		expectInvalid(v, "DATE", "regdate", 0);
		// no month 13 or day 45, no trailing text; a short, empty or non-digit 12-hour value is just invalid
		for (String bad : new String[] { "2024-13-31 10:00:00", "2024-01-45 10:00:00", "2024-01-31 13:05:00 tomorrow" }) {
			param.set("regdate", bad);
			expectInvalid(v, "DATE", "regdate", 0);
		}
		assertTrue(v.isDATE("2024-01-31 11:05", "yyyy-mm-dd hh:mi"));
		assertFalse(v.isDATE("", "yyyy-mm-dd hh:mi") || v.isDATE("2024-01-31", "yyyy-mm-dd hh:mi") || v.isDATE("2024-01-31 ab:05", "yyyy-mm-dd hh:mi"));
	}

	private static void expectFormat(UserValidator uv, String field, int size, String message) {
		try {
			uv.check(field, size);
			fail(field + " too long");
		} catch (Exception e) {
			assertTrue(e instanceof UserNotValidFormatException);
			assertEquals(message, e.getMessage());
		}
	}

	private static void expectInvalid(Validator v, String kind, String key, int size) {
		try {
			// kind picks the call; size matters only for VARCHAR, and the other kinds use the same
			// limits as the set-up calls above.
			if (kind.equals("VARCHAR")) v.applyVARCHAR(key, size);
			else if (kind.equals("NULL")) v.applyVARCHAR(key, 100, true);
			else if (kind.equals("NUMBER")) v.applyNUMBER(key, 5, 2);
			else v.applyDATE(key, "yyyy-mm-dd hh24:mi:ss");
			fail(kind + " " + key);
		} catch (InvalidRequestException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("[" + key + "]") && e.getMessage().contains(kind));
		}
	}
}
