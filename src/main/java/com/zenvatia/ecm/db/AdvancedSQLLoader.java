/*
 * Loads SQL text by key from per-ID .sql files under sqlPath. Each file is parsed into Properties
 * and cached in a static map shared by all instances, and it is parsed again only when its
 * modification time changes. Every load overload sets sqlPropertieID and sqlKey before it calls
 * loadFile, which fills sOrgSQL. The keyless overload returns that text unbound; the others pass
 * it to the superclass for binding with the search values.
 */
package com.zenvatia.ecm.db;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public abstract class AdvancedSQLLoader extends GeneralSQLLoader {

	protected static String sqlPath = null;

	private static Hashtable sqlInfoMap = new Hashtable();
  
	public String load(String sqlID, String sKey) throws Exception{
		sqlPropertieID = sqlID;
		sqlKey = sKey;
		loadFile();
		sFinalSQL = sOrgSQL; // 바인딩 된것이 없다. 
		return sFinalSQL;
	}

	public String load(String sqlID, String sKey, Hashtable search, int type) throws Exception{
		sqlPropertieID = sqlID;
		sqlKey = sKey;
		loadFile();
		return super.load(sOrgSQL, search, type);
	}

	public String load(String sqlID, String sKey, Hashtable search) throws Exception{
		sqlPropertieID = sqlID;
		sqlKey = sKey;
		loadFile();
		return super.load(sOrgSQL, search);
	}

	public String load(String sqlID, String sKey, Record search, int type) throws Exception{
		sqlPropertieID = sqlID;
		sqlKey = sKey;
		loadFile();
		return super.load(sOrgSQL, search, type);
	}

	public String load(String sqlID, String sKey, Record search) throws Exception{
		sqlPropertieID = sqlID;
		sqlKey = sKey;
		loadFile();
		return super.load(sOrgSQL, search);
	}
  
	public void loadFile() throws Exception{
		long lastModified = 0;
		Properties props = null;

		try {
			boolean isUpdate = false;
			// A missing file reports a modification time of 0. A new cache entry still has null
			// props, so the read below is attempted and its failure surfaces as
			// SQLLoaderException.
			File sqlFile = new File(sqlPath + sqlPropertieID + ".sql");
			SQLFileInfo sqlInfo = null;
			if(sqlInfoMap.containsKey(sqlPropertieID)) {
				sqlInfo = (SQLFileInfo)sqlInfoMap.get(sqlPropertieID);
			} else {
				sqlInfo = new SQLFileInfo();
			}
			props = sqlInfo.getProps();
			lastModified = sqlInfo.getLastModified();
			if((lastModified != sqlFile.lastModified()) || props == null) {
				isUpdate = true;
			}
			
			if(isUpdate) {
				
				BufferedReader reader = new BufferedReader(new FileReader(new File(sqlPath + sqlPropertieID +".sql")));
				StringBuffer sb = new StringBuffer();
				String line;
				while((line = reader.readLine()) != null) {
					line = line.trim();
					// Comment lines are kept only as line breaks.
					if(line.startsWith("#")) {
						sb.append("\n");
					} else {
						line = Utils.replace(line, "\\", "");
						sb.append(line);
						// Non-empty lines end with a backslash so Properties joins a multi-line
						// statement into one value; for example, "k = SELECT a" followed by "FROM
						// t" becomes the value "SELECT a FROM t ".
						if(line.length() != 0) sb.append(" \\");
						sb.append("\n");
					}
				}
				sb.append("\n");
				reader.close();
				
				String sSQL = sb.toString();
				
				// Properties.load(InputStream) reads these bytes as ISO-8859-1, which is why the
				// value is re-encoded below.
				InputStream in = new ByteArrayInputStream(sSQL.getBytes());
				props = new Properties();
				props.load(in);
				
				lastModified = sqlFile.lastModified();
				sqlInfo.setLastModified(lastModified);
				sqlInfo.setProps(props);
				sqlInfoMap.put(sqlPropertieID, sqlInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLLoaderException("SQL 파일을 여는 중 문제가 발생했습니다.");
		}
	
		sOrgSQL = (String) props.get(sqlKey);
	
		try{
			// Re-encoding as 8859_1 recovers the bytes produced by getBytes above, which are then
			// decoded as EUC-KR.
			if(sOrgSQL != null)
				sOrgSQL = new String(sOrgSQL.getBytes("8859_1"), "euc-kr");
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLLoaderException("문자셋을 변경하지 못했습니다.");
		}
	
		// A key that is absent from the file leaves sOrgSQL null and fails with the file path and
		// key in the message.
		if(sOrgSQL == null){
			System.out.println("SQLLoader 가져오지 못한 키 : " + sqlPath + sqlPropertieID + ".sql, " + sqlKey);
			throw new SQLLoaderException("SQL 파일에 해당 키가 존재하지 않거나, 값이 존재하지 않습니다."
				+ "\n가져오지 못한 키 : " + sqlPath + sqlPropertieID + ".sql, " + sqlKey);
		}
	}
  
	/**
	 * Cache entry that pairs a file's parsed Properties with the modification time at which they
	 * were read.
	 */
	class SQLFileInfo {
		private long lastModified = 0;
		private Properties props = null;
	
		long getLastModified() {
			return lastModified;
		}
	
		void setLastModified(long lastModified) {
			this.lastModified = lastModified;
		}
	
		Properties getProps() {
			return props;
		}
	
		void setProps(Properties props) {
			this.props = props;
		}
	}
  
}
