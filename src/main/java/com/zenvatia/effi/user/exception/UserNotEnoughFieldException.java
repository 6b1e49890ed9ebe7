/*
 * Checked exception with only the four usual constructors (none, message, cause, message and
 * cause); it adds no fields or logic, so callers must catch or declare it.
 */
package com.zenvatia.effi.user.exception;

public class UserNotEnoughFieldException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserNotEnoughFieldException() {
	}

	/**
	 * @param message
	 */
	public UserNotEnoughFieldException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public UserNotEnoughFieldException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public UserNotEnoughFieldException(String message, Throwable cause) {
		super(message, cause);
	}
	
	

}
