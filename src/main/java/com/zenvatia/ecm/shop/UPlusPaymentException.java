package com.zenvatia.ecm.shop;

/**
 * LG데이콤 결제 처리 중 발생하는 예외
 *
 */
public class UPlusPaymentException extends java.lang.Exception {

	public UPlusPaymentException() {
		super();
	}

	/**
	 * @param s java.lang.String
	 */
	public UPlusPaymentException(String s) {
		super(s);
	}

	/**
	 * @param cause java.lang.Throwable
	 */
	public UPlusPaymentException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message java.lang.String
	 * @param cause java.lang.Throwable
	 */
	public UPlusPaymentException(String message, Throwable cause) {
		super(message, cause);
	}

}
