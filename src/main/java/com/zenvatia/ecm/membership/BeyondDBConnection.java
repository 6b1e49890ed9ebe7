package com.zenvatia.ecm.membership;

/**
 * Connection holder of the Beyond stores (DB2) database: data source BEYOND in ecm.conf.
 */
public class BeyondDBConnection extends StoreDBConnection {

	public BeyondDBConnection() throws Exception {
		super("BEYOND");
	}
}
