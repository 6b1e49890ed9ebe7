package com.zenvatia.ecm.membership;

import com.zenvatia.ecm.db.ConnectionResource;
import com.zenvatia.ecm.util.Config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Connection holder of an offline store's database, shared by the five store holders. The store's
 * data source is set in ecm.conf as com.zenvatia.ecm.db.SOURCE.driver/url/user/password and opened
 * through ConnectionResource. The constructor opens the connection; close() releases it and
 * leaves conn null, and getConnection() opens it again when conn is null.
 */
abstract class StoreDBConnection {

	public Connection conn = null;
	public PreparedStatement pstmt = null;
	public ResultSet rs = null;

	private String source = null;
	private ConnectionResource resource = null;

	StoreDBConnection(String source) throws Exception {
		this.source = source;
		getConnection();
	}

	public Connection getConnection() throws Exception {
		if (conn == null) {
			Class.forName(new Config().get("com.zenvatia.ecm.db." + source + ".driver"));
			resource = new ConnectionResource(source, null, null);
			conn = resource.getConnection();
		}
		return conn;
	}

	public void close() {
		if (resource != null) resource.release();
		resource = null;
		conn = null;
	}
}
