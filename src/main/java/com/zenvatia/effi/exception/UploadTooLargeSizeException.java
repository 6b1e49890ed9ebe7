/*
 * Checked exception for an upload whose size is too large, built with an optional message, cause,
 * or both.
 */
package com.zenvatia.effi.exception;

public class UploadTooLargeSizeException extends Exception {

    public UploadTooLargeSizeException() {
    }

    public UploadTooLargeSizeException(String message) {
        super(message);
    }

    public UploadTooLargeSizeException(Throwable cause) {
        super(cause);
    }

    public UploadTooLargeSizeException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
