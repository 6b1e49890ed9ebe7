package com.zenvatia.effi.util;

/**
 * PagingWriterException class를 정의한 Class.
 * 
 */
public class PagingWriterException extends Exception {
	/**
	 * This is a checked exception, but getHTML and getNormHTML throw and catch it themselves, so
	 * it never leaves them.
	 */
	private static final long serialVersionUID = -5602841214944425449L;

	/**
	 * @param s Message
	 */
	public PagingWriterException(String s) {
		super(s);
	}
}
