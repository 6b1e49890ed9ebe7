/*
 * Appends text lines to a file through a PrintStream that callers can also reach directly.
 * setLogFile opens the file in append mode. Open and write errors are printed to standard output
 * rather than thrown.
 */
package com.zenvatia.ecm.util;

import java.io.FileOutputStream;
import java.io.PrintStream;

public class Logger {

    private PrintStream p;
    private FileOutputStream out;
    private String logFile;
    
    public Logger() {
    }
    
    public Logger(String logFile) {
        setLogFile(logFile);
    }
    
    public void setLogFile(String logFile) {
        this.logFile = logFile;
        try {
            out = new FileOutputStream(logFile, true);
            p = new PrintStream(out);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
    
    /**
     * If no file was opened, p is null, and the NullPointerException is caught and printed.
     */
    public void println(String line) {
        try {
            p.println(line);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
    
    public PrintStream getPrintStream(){
        return p;
    }
    
    /**
     * Each stream is closed in its own try block, so a failure or null on one still lets the other
     * close.
     */
    public void close(){
    	try {
        	p.close();
    	}
    	catch(Exception e) {
    	}
    	try {
        	out.close();
    	}
    	catch(Exception e) {
    	}
    }
}
