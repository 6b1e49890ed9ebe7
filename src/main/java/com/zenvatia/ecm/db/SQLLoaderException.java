/*
 * Checked exception that ECMSQLLoader throws when a SQL file cannot be read, its text cannot be
 * converted, or a key is missing.
 */
package com.zenvatia.ecm.db;

public class SQLLoaderException extends Exception {
    public SQLLoaderException() {
        super();
    }

    public SQLLoaderException(String message) {
        super(message);
    }

    public SQLLoaderException(Throwable cause) {
        super(cause);
    }

    public SQLLoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
