package com.zenvatia.effi.util;

/**
 * FileUploadException class를 정의한 Class.
 * <ul>
 *  <li> 관련 API 레퍼런스 링크 : {@link com.zenvatia.ecm.util.FileUploadException <i>FileUploadException</i>} </li>
 *  </ul> 
 */
public class FileUploadException extends com.zenvatia.ecm.util.FileUploadException {
	/**
	 * This class subclasses the library type, so a catch for either type receives what the
	 * FileUpload wrapper throws. The fixed UID keeps the serialized form stable.
	 */
	private static final long serialVersionUID = -1003932359057588320L;

	public FileUploadException() {
		super();
	}

	/**
	 * @param code Error Code
	 */
	public FileUploadException(int code) {
		super(code);
	}

	/**
	 * @param message Message
	 */
	public FileUploadException(String message) {
		super(message);
	}

	/**
	 * @param message Message
	 * @param code Error Code
	 */
	public FileUploadException(String message, int code) {
		super(message, code);
	}

	/**
	 * @param cause Cause
	 */
	public FileUploadException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message Message
	 * @param cause Cause
	 */
	public FileUploadException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
