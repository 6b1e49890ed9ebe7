/*
 * Classifies the running machine once, at class load. Windows hosts are DEV_LOCAL. Other hosts are
 * DEV_SERVER only when the server.info system property equals "dev", and REAL_SERVER otherwise.
 */
package com.zenvatia.ecm.util;

public class SystemChecker {
	public final static int REAL_SERVER	= 0;
	public final static int DEV_SERVER	= 1;
	public final static int DEV_LOCAL	= 2;

	private static boolean bWindows		= System.getProperty("os.name").startsWith("Windows");
	private static String sServer		= null;
	private static int currentSystem	= REAL_SERVER;
	
	static {
		if ( bWindows ) {
			currentSystem = DEV_LOCAL;
		} else {
			try {
				sServer = System.getProperty("server.info");
				
				if ( sServer.equals("dev") ) {
					currentSystem = DEV_SERVER;
				} else {
					currentSystem = REAL_SERVER;
				}
			} catch ( java.lang.NullPointerException e ) {
				currentSystem = REAL_SERVER;
			}
		}
	}
	
	public static int getCurrent() {
		return currentSystem;
	}
	
	public static boolean isWindows() {
		return bWindows;
	}
}
