package com.zenvatia.effi.exception;

/**
 * Checked exception carrying only a message.
 */
public class EntityException extends Exception {

	private static final long serialVersionUID = 1L;

	public EntityException(String message) {
		super(message);
	}
}
