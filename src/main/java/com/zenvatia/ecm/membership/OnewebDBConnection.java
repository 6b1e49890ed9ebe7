package com.zenvatia.ecm.membership;

/**
 * Connection holder of the Oneweb system (DB2) database: data source ONEWEB in ecm.conf.
 */
public class OnewebDBConnection extends StoreDBConnection {

	public OnewebDBConnection() throws Exception {
		super("ONEWEB");
	}
}
