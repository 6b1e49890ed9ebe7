package com.zenvatia.ecm.membership;

/**
 * Connection holder of the CAP+ stores (DB2) database: data source CAPPLUS in ecm.conf.
 */
public class CAPPlusDBConnection extends StoreDBConnection {

	public CAPPlusDBConnection() throws Exception {
		super("CAPPLUS");
	}
}
