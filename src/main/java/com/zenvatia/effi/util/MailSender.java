/*
 * Subclass of TMailSender whose methods forward unchanged to the superclass. It adds a shorter
 * setTo form and a result lookup that returns a Param.
 */
package com.zenvatia.effi.util;

import com.zenvatia.ecm.util.MailSenderException;
import com.zenvatia.ecm.util.TMailSender;

import java.io.File;
import java.net.URL;

/**
 * MailSender class를 정의한 Class.
 * <ul>
 *  <li> 관련 API 레퍼런스 링크 : {@link com.zenvatia.ecm.util.TMailSender <i>TMailSender</i>} </li>
 *  </ul> 
 */
public class MailSender extends TMailSender {
	/**
	 * Runs the superclass no-argument constructor implicitly.
	 */
	public MailSender() throws MailSenderException {
	}

	public MailSender(int connMode) throws MailSenderException {
		super(connMode);
	}

	public void setContents(File template) throws MailSenderException {
		super.setContents(template);
	}

	public void setContents(URL url) throws MailSenderException {
		super.setContents(url);
	}

	public void setContents(String contents) {
		super.setContents(contents);
	}

	public void setFrom(String siteName, String name, String address) {
		super.setFrom(siteName, name, address);
	}

	public void setTo(String name, String address) {
		// The two-argument form passes null as the userid.
		super.setTo(null, name, address);
	}

	public void setTo(String userid, String name, String address) {
		super.setTo(userid, name, address);
	}

	public void setSubject(String subject) {
		super.setSubject(subject);
	}

	public void setArgs(String key, String val) {
		super.setArgs(key, val);
	}

	public String getMaxMid() {
		return super.getMaxMid();
	}

	public void send() throws Exception {
		super.send();
	}

	public Param getResultMessageByMid(String mid) throws Exception {
		// Wraps the superclass result with the Param(Object) constructor, so callers read it
		// through Param's typed getters.
		return new Param(super.getResultByMid(mid));
	}

	public void send(String Unicode) throws Exception {
		super.send(Unicode);
	}
	
	public void close() {
		super.close();
	}


	/***
	 * 웹앱 연결 방식
	 */
	public static final int WEBAPP_CONNECT = 0;

	/***
	 * 직접 연결 방식
	 */
	public static final int DIRECT_CONNECT = 1;
}
