package com.zenvatia.effi.user.exception;

/**
 * Checked exception carrying only a message.
 */
public class UserNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserNotFoundException(String message) {
		super(message);
	}
}
