/*
 * Checked exception for upload failures that carries an integer error code next to the usual
 * message and cause. The code starts as UNKNOWN and changes only through setCode or the
 * constructors that take a code.
 */
package com.zenvatia.ecm.util;

public class FileUploadException extends Exception {
	
	private static final long serialVersionUID = -7731594914221934430L;
    
    /** Unknown Exception */
    public static final int UNKNOWN = 0;
    
    /** Not Acceptable File Exception */
    public static final int NOT_ACCEPTABLE_FILE = 1;
    
    /** Too large size Exception */
    public static final int TOO_LARGE_SIZE = 2;
    
    /** need to define the store path */
    public static final int NO_DEFINED_PATH = 3;
    
    /** xecure web */
    public static final int XECUREWEB_ERROR = 4;
    
    /** xecure web session */
    public static final int XECUREWEB_SESSION = 5;

	/**
	 * Only the (int) and (String, int) constructors set this, so an exception built from a
	 * Throwable always reports UNKNOWN.
	 */
	private int errCode = UNKNOWN;
    
    public void setCode(int code){
        errCode = code;
    }
    
    public int getCode(){
        return errCode;
    }
    
    public FileUploadException(){
        super();
    }
    
    public FileUploadException(int code){
        super();
        setCode(code);
    }
    
    public FileUploadException(String message){
        super(message);
    }
    
    public FileUploadException(String message,int code){
        super(message);
        setCode(code);
    }
    
    public FileUploadException(Throwable cause){
        super(cause);
    }
    
    public FileUploadException(String message,Throwable cause){
        super(message,cause);
    }
}
