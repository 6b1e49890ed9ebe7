package com.zenvatia.ecm.membership;

/**
 * Connection holder of the Beautiplex store (Oracle) database: data source BEAUTIPLEX in ecm.conf.
 */
public class BeautiplexDBConnection extends StoreDBConnection {

	public BeautiplexDBConnection() throws Exception {
		super("BEAUTIPLEX");
	}
}
