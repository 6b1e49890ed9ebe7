package com.zenvatia.ecm.db;

import com.zenvatia.ecm.util.Config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands out a connection of a named data source. Each source is set in ecm.conf by
 * com.zenvatia.ecm.db.SOURCE.url/user/password (the source's own account, as a container's pool
 * has it); .init is a statement run once per database URL when it is first opened (here it
 * creates the stand-in's schema).
 */
public class ConnectionResource {

	private static final Set initialised = new HashSet();

	private Connection conn = null;

	public ConnectionResource(String source, String user, String password) throws Exception {
		Config conf = new Config();
		String prefix = "com.zenvatia.ecm.db." + source;
		String url = conf.get(prefix + ".url");
		if (url.equals("")) {
			throw new DBBaseException("데이터 소스가 설정되지 않았습니다 : " + source);
		}
		conn = DriverManager.getConnection(url, conf.get(prefix + ".user"), conf.get(prefix + ".password"));
		synchronized (initialised) {
			if (!initialised.contains(url)) {
				String init = conf.get(prefix + ".init");
				if (!init.equals("")) {
					Statement stmt = conn.createStatement();
					stmt.execute(init);
					stmt.close();
				}
				initialised.add(url);
			}
		}
	}

	public Connection getConnection() {
		return conn;
	}

	public void release() {
		try {
			if (conn != null && !conn.isClosed()) conn.close();
		} catch (Exception e) {
		}
		conn = null;
	}
}
