package com.zenvatia.ecm.membership;

/**
 * Connection holder of the WinPlus stores (DB2) database: data source WINPLUS in ecm.conf.
 */
public class WinPlusDBConnection extends StoreDBConnection {

	public WinPlusDBConnection() throws Exception {
		super("WINPLUS");
	}
}
