/*
 * Wraps the ecm SecretCookie with pass-through methods of the same signatures, and adds static
 * helpers that build a one-off instance for a single read or write. The read helpers pass a null
 * response and the write helper passes a null request, so each one-off instance serves only the
 * direction it was built for.
 */
package com.zenvatia.effi.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 쿠키 처리 클래스
 */
public class SecretCookie extends com.zenvatia.ecm.security.SecretCookie {
	public SecretCookie(HttpServletRequest request, HttpServletResponse response) throws Exception {
		super(request, response);
	}
	
	public void flush() throws Exception {
		super.flush();
	}
	
	public String get(String key, String val) throws Exception {
		return super.get(key, val);
	}
	
	public String get(String key) throws Exception {
		return super.get(key);
	}
	
	public void set(String key, String val) throws Exception {
		super.set(key, val);
	}
	
	public static String getCookie(HttpServletRequest request, String key) throws Exception {
		return SecretCookie.getCookie(request, key, "");
	}
	
	public static String getCookie(HttpServletRequest request, String key, String val) throws Exception {
		SecretCookie sCookie = new SecretCookie(request, null);
		return sCookie.get(key, val);
	}
	
	public static void setCookie(HttpServletResponse response, String key, String val) throws Exception {
		SecretCookie sCookie = new SecretCookie(null, response);
		sCookie.set(key, val);
	}
}
