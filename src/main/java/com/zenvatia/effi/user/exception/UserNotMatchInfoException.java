/*
 * Checked exception that only passes its optional message and cause to Exception, with no state of
 * its own; any method throwing it must declare it.
 */
package com.zenvatia.effi.user.exception;

public class UserNotMatchInfoException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserNotMatchInfoException() {
	}

	/**
	 * @param message
	 */
	public UserNotMatchInfoException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public UserNotMatchInfoException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public UserNotMatchInfoException(String message, Throwable cause) {
		super(message, cause);
	}
}
