/*
 * Checked exception for an upload with no defined target path, carrying an optional message and
 * cause.
 */
package com.zenvatia.effi.exception;

public class UploadNoDefinedPathException extends Exception {

	public UploadNoDefinedPathException() {
	}

	public UploadNoDefinedPathException(String message) {
		super(message);
	}

	public UploadNoDefinedPathException(Throwable cause) {
		super(cause);
	}

	public UploadNoDefinedPathException(String message, Throwable cause) {
		super(message, cause);
	}

}
