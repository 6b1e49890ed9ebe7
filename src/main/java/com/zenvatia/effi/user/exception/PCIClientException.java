package com.zenvatia.effi.user.exception;

/**
 * Checked exception, so callers must catch or declare it; it holds nothing beyond message and
 * cause.
 */
public class PCIClientException extends Exception {

	private static final long serialVersionUID = 1L;

	public PCIClientException() {
	}

	/**
	 * @param message
	 */
	public PCIClientException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public PCIClientException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public PCIClientException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
	}
}
