/*
 * Stand-in for the DB2 JDBC driver of the offline stores' DB2 servers (which cannot be had here).
 * A URL jdbc:db2:REST opens the H2 database jdbc:h2:REST (in DB2 mode, set in the URL). The
 * statements the code prepares are DB2 SQL; the DB2 syntax that H2 does not parse is rewritten to
 * its H2 form first: ROWNUMBER() is ROW_NUMBER(), a labeled duration such as 1 YEARS is 1 YEAR,
 * and ROWNUM, an ordinary name in DB2 but reserved in H2, is quoted. Text inside quotes is left as
 * it is. The DB2 functions H2 lacks (HEX, INTEGER) come from the stand-in databases' schema.
 */
package com.ibm.db2.jcc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver {

	private static final String PREFIX = "jdbc:db2:";

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		final Connection h2 = DriverManager.getConnection("jdbc:h2:" + url.substring(PREFIX.length()), info);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getName().startsWith("prepare") && args != null && args[0] instanceof String) {
							args[0] = toH2((String) args[0]);
						}
						try {
							return m.invoke(h2, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	/** Rewrites the DB2 syntax H2 does not parse, outside quoted text. */
	static String toH2(String sql) {
		String[] parts = sql.split("'", -1);
		for (int i = 0; i < parts.length; i += 2) {
			parts[i] = parts[i].replaceAll("(?i)\\bROWNUMBER\\s*\\(\\s*\\)", "ROW_NUMBER()")
					.replaceAll("(?i)\\b(\\d+)\\s+(YEAR|MONTH|DAY|HOUR|MINUTE|SECOND)S\\b", "$1 $2")
					.replaceAll("(?i)(?<![\\w\"])ROWNUM(?![\\w\"])", "\"ROWNUM\"");
		}
		return String.join("'", parts);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 4;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
