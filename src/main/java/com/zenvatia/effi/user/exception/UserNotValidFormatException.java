/*
 * Checked exception holding nothing beyond Exception's message and cause, set through its four
 * constructors; it adds no behaviour, so callers must catch or declare it.
 */
package com.zenvatia.effi.user.exception;

public class UserNotValidFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserNotValidFormatException() {
	}

	/**
	 * @param message
	 */
	public UserNotValidFormatException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public UserNotValidFormatException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public UserNotValidFormatException(String message, Throwable cause) {
		super(message, cause);
	}

}
