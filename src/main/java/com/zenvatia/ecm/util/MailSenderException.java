/*
 * Checked exception that MailSender throws for configuration, setup and HTML file failures. It
 * only passes message and cause on to Exception.
 */
package com.zenvatia.ecm.util;

public class MailSenderException extends Exception {
    
    public MailSenderException() {
        super();
    }
    
    public MailSenderException(String message) {
        super(message);
    }
    
    public MailSenderException(Throwable cause) {
        super(cause);
    }
    
    public MailSenderException(String message,Throwable cause) {
        super(message,cause);
    }
}
