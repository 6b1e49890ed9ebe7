package com.zenvatia.effi.user.namecheck;

/**
 * Base64 of the real-name check messages, as bytes (the socket's form).
 */
public class Base64 {

	public static byte[] base64Encode(byte[] data) throws Exception {
		return com.zenvatia.ecm.security.Base64.encodeByte(data).getBytes("8859_1");
	}

	public static byte[] base64Decode(byte[] data) throws Exception {
		return com.zenvatia.ecm.security.Base64.decodeByte(new String(data, "8859_1"));
	}
}
