/*
 * Stand-in for the real-name check client of the identity service (which cannot be had here).
 * Only the members ecm.member.User calls. It decides from its input alone: a name must be given and
 * the resident number must carry its own check digit. Answers as the client does: setJumin gives
 * "0" when the number is accepted for checking, getRtn gives "1" for a match and "2" otherwise.
 */
package com.zenvatia.ecm.util;

public class NameCheck {

	private String name = "";
	private String jumin = "";
	private String siteCode = "";
	private int timeOut = 0;

	public void setChkName(String name) {
		this.name = name == null ? "" : name.trim();
	}

	/** The resident number followed by the site password; "0" when the number has 13 digits. */
	public String setJumin(String juminAndPassword) {
		if (juminAndPassword == null || !juminAndPassword.matches("\\d{13}.*")) {
			return "3";
		}
		jumin = juminAndPassword.substring(0, 13);
		return "0";
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public String getRtn() {
		if (name.equals("") || jumin.length() != 13) return "2";
		int[] weights = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5 };
		int sum = 0;
		for (int i = 0; i < 12; i++) sum += (jumin.charAt(i) - '0') * weights[i];
		int check = (11 - sum % 11) % 10;
		return check == jumin.charAt(12) - '0' ? "1" : "2";
	}
}
