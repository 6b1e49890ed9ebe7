package com.zenvatia.ecm.db;

/**
 * ECMSQLLoader throws this when a SQL file cannot be read or decoded, or lacks the key.
 */
public class SQLLoaderException extends Exception {
    public SQLLoaderException() {
        super();
    }

    public SQLLoaderException(String arg0) {
        super(arg0);
    }

    public SQLLoaderException(Throwable arg0) {
        super(arg0);
    }

    public SQLLoaderException(String arg0, Throwable arg1) {
        super(arg0, arg1);
    }
}
