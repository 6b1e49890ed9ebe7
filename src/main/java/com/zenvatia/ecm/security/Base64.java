package com.zenvatia.ecm.security;

/**
 * Base64 text of encrypted bytes, for cookies and stored values.
 */
public class Base64 {

	public static String encodeByte(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decodeByte(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
