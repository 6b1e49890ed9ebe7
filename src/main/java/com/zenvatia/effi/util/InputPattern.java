/*
 * Static checks that a whole string fits a fixed regular expression for e-mail, phone number, web
 * address, a six-then-seven digit code, or plain digits.
 */
package com.zenvatia.effi.util;

import java.util.regex.Pattern;

public final class InputPattern {

	public static boolean matches(String regex, String str) {
		// Pattern.matches requires the entire input to match, so the ^ and $ anchors below do not
		// change any result. A null str throws.
		return Pattern.matches(regex, str);
	}
	public static boolean isEmail(String str) {
		String regex = "^((\\w|[\\-\\.\\+\\_])+)@((\\w|[\\-\\.])+)\\.([A-Za-z]+)$";
		return matches(regex, str);
	}
	public static boolean isTel(String str) {
		// For example, "02-123-4567" matches as 0, then 2, 123 and 4567; both hyphens are
		// optional.
		String regex = "^0(\\d{1,2})(\\-)?(\\d{3,4})(\\-)?(\\d{3,4})$";
		return matches(regex, str);
	}
	public static boolean isURL(String str) {
		boolean chk = false;
		boolean chk2 = false;
		String regex = "(?i)^(http:\\/\\/){1}([\\w-]+\\.)+[\\w-]+[\\w- .\\/\\?%=&]*$";
		String regex2 = "(?i)^(https:\\/\\/){1}([\\w-]+\\.)+[\\w-]+[\\w- .\\/\\?%=&]*$";
		
		chk = matches(regex, str);
		chk2 = matches(regex2, str);
		
		if (chk || chk2) return true;
		
		return false;
	}
	public static boolean isSsn(String str) {
		String regex = "^\\d{6}-?[123456]\\d{6}";
		return matches(regex, str);
	}
	public static boolean isNumber(String str) {
		String regex = "^\\d+$";
		return matches(regex, str);
	}
}
