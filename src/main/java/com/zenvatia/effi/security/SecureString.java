package com.zenvatia.effi.security;

/**
 * Blocks the HTML tags a posting may not carry: their opening bracket is escaped, so they show as
 * text instead of running.
 */
public class SecureString {

	private static final String NOT_AUTH_TAGS = "script|iframe|frame|frameset|object|embed|applet|form|meta|link|style|base|xml";

	public static String checkNotAuthTag(String source) {
		if (source == null) return "";
		return source.replaceAll("(?i)<(/?\\s*(" + NOT_AUTH_TAGS + ")\\b)", "&lt;$1");
	}
}
