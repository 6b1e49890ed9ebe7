package com.zenvatia.effi.security;

/**
 * Checked exception for a request value that breaks its column's format.
 */
public class InvalidRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidRequestException(String message) {
		super(message);
	}
}
