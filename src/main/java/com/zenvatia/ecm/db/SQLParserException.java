/*
 * Checked exception that SQLParser throws when a statement cannot be parsed; each constructor
 * passes its arguments straight to Exception.
 */
package com.zenvatia.ecm.db;

public class SQLParserException extends Exception {
	public SQLParserException() {           
        super();
    }
	
	public SQLParserException(String message) {
        super(message);
    }
	
	public SQLParserException(Throwable cause) {
        super(cause);
    }
	
	public SQLParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
