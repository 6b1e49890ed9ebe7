/*
 * Checked exception for an upload that is not accepted, with optional message and cause
 * constructors.
 */
package com.zenvatia.effi.exception;

public class UploadNotAcceptableException extends Exception {

	public UploadNotAcceptableException() {
	}

	public UploadNotAcceptableException(String message) {
		super(message);
	}

	public UploadNotAcceptableException(Throwable cause) {
		super(cause);
	}

	public UploadNotAcceptableException(String message, Throwable cause) {
		super(message, cause);
	}

}
