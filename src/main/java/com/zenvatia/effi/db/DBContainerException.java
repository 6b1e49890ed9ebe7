/*
 * Checked exception thrown when a site ID has no case in DBContainer or its database cannot be
 * opened.
 */
package com.zenvatia.effi.db;

/*
 * DBContainer 관련 Exception
 *
 */
public class DBContainerException extends Exception {

	/** serialize용 */
	private static final long serialVersionUID = 1L;
	
	public DBContainerException() {
		super();
	}

	/**
	 * DBContainer uses this form for both of its errors, so no cause is attached.
	 */
	public DBContainerException(String message) {
		super(message);
	}

	public DBContainerException(Throwable cause) {
		super(cause);
	}

	public DBContainerException(String message, Throwable cause) {
		super(message, cause);
	}
}
