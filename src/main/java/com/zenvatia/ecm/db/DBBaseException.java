/*
 * SQLException subclass whose constructors pass their arguments straight to SQLException; the form
 * taking a reason and a vendor code supplies a null SQLState.
 */
package com.zenvatia.ecm.db;

import java.sql.SQLException;

/**
	DBBaseException
	@see java.sql.SQLException
*/
public class DBBaseException extends SQLException{

	public DBBaseException()
	{
		super();
	}

	public DBBaseException(String reason)
	{
		super(reason);
	}

	public DBBaseException(String reason, int vendorCode)
	{
		super( reason, null, vendorCode );
	}

	public DBBaseException(String reason, String sqlState)
	{
		super(reason, sqlState);
	}

	public DBBaseException(String reason, String sqlState, int vendorCode)
	{
		super(reason, sqlState, vendorCode );
	}

}
