/*
 * Reads named SQL statements from per-ID properties files in a directory chosen by the runtime
 * environment. It keeps each parsed file in static slots shared by every instance, and reloads a
 * file only when its modification time changes. Each load overload first stores the file ID and
 * key in inherited fields, then calls openProperties, which fills sOrgSQL. The two-argument load
 * returns that text as is; the others pass it to the superclass parser together with search
 * values.
 */
package com.zenvatia.ecm.db;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.SystemChecker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ECMSQLLoader extends GeneralSQLLoader {

	/**
	 * Directory prefix set once by the static initializer; it must end with a path separator
	 * because the file ID and ".sql" are appended directly.
	 */
	protected static String sqlPath = null;

	/**
	 * Modification time of the file last loaded into the matching Props slot; it stays 0 until
	 * that file is first read.
	 */
	private static long adminLastModified = 0;
	private static long cmoneyLastModified = 0;
	private static long commonLastModified = 0;
	private static long memberLastModified = 0;
	private static long productLastModified = 0;
	private static long shopLastModified = 0;
	private static long siteLastModified = 0;
	private static long supportLastModified = 0;
	private static long utilLastModified = 0;
	private static long membershipLastModified = 0;
	private static long etcLastModified = 0;
	/**
	 * Cached contents of each file; null means the file has not been read yet, which forces a
	 * load.
	 */
	private static Properties adminProps = null;
	private static Properties cmoneyProps = null;
	private static Properties commonProps = null;
	private static Properties memberProps = null;
	private static Properties productProps = null;
	private static Properties shopProps = null;
	private static Properties siteProps = null;
	private static Properties supportProps = null;
	private static Properties utilProps = null;
	private static Properties membershipProps = null;
	private static Properties etcProps = null;
	/** The ID whose file the etc slot holds. */
	private static String etcID = null;
	

	static {
		// 실행 환경에 따라 SQL 파일 경로를 정한다.
		if (SystemChecker.getCurrent() != SystemChecker.DEV_LOCAL) {
			// Every environment other than DEV_LOCAL reads from this fixed directory.
			sqlPath = "/data1/webroot/common/sql/ecm/";
		} else {
			sqlPath = "D:\\Projects\\ecm\\sql\\";
		}
	}

	/**
	 * 리턴 값은 SQL 문장의 원문이다.
	 */
	public String load(String sqlID, String sKey) throws Exception {

		// These fields must be set before openProperties, because it reads both of them; no parser
		// runs, so the result is the raw stored text.
		sqlPropertieID = sqlID;
		sqlKey = sKey;
		openProperties();

		sFinalSQL = sOrgSQL;

		return sFinalSQL;
	}

	public String load(
		String sqlID,
		String sKey,
		java.util.Hashtable search,
		int mode)
		throws Exception {

		sqlPropertieID = sqlID;
		sqlKey = sKey;

		openProperties();

		// super.load stores the same text in sOrgSQL again, creates a new parser and returns the
		// parsed statement.
		return super.load(sOrgSQL, search, mode);

	}

	public String load(String sqlID, String sKey, java.util.Hashtable search)
		throws Exception {

		sqlPropertieID = sqlID;
		sqlKey = sKey;

		openProperties();

		return super.load(sOrgSQL, search);

	}

	public String load(
		String sqlID,
		String sKey,
		com.zenvatia.ecm.util.Record search,
		int mode)
		throws Exception {

		sqlPropertieID = sqlID;
		sqlKey = sKey;

		openProperties();

		return super.load(sOrgSQL, search, mode);

	}

	public String load(
		String sqlID,
		String sKey,
		com.zenvatia.ecm.util.Record search)
		throws Exception {

		sqlPropertieID = sqlID;
		sqlKey = sKey;

		openProperties();

		return super.load(sOrgSQL, search);

	}

	/**
	 * Picks the cache slot for the ID, reloads the file if needed, writes the slot back, then
	 * looks up the key and converts it to Korean text; on any failure it throws
	 * SQLLoaderException.
	 */
	protected void openProperties() throws Exception {

		long lastModified 	= 0;
		Properties props 	= null;
		
		try {
			boolean isUpdate = false;
			// For the ID "member" this resolves to sqlPath + "member.sql".
			File sqlFile = new File(sqlPath + sqlPropertieID + ".sql");
			
			// Any ID not listed below uses the single etc slot, which holds only the most recently
			// loaded such file; another ID finds it empty.
			if (sqlPropertieID.equals("admin")) {
				props = adminProps;
				lastModified = adminLastModified;
			} else if (sqlPropertieID.equals("cmoney")) {
				props = cmoneyProps;
				lastModified = cmoneyLastModified;
			} else if (sqlPropertieID.equals("common")) {
				props = commonProps;
				lastModified = commonLastModified;
			} else if (sqlPropertieID.equals("member")) {
				props = memberProps;
				lastModified = memberLastModified;
			} else if (sqlPropertieID.equals("product")) {
				props = productProps;
				lastModified = productLastModified;
			} else if (sqlPropertieID.equals("shop")) {
				props = shopProps;
				lastModified = shopLastModified;
			} else if (sqlPropertieID.equals("site")) {
				props = siteProps;
				lastModified = siteLastModified;
			} else if (sqlPropertieID.equals("support")) {
				props = supportProps;
				lastModified = supportLastModified;
			} else if (sqlPropertieID.equals("util")) {
				props = utilProps;
				lastModified = utilLastModified;
			} else if (sqlPropertieID.equals("membership")) {
				props = membershipProps;
				lastModified = membershipLastModified;
			} else {
				props = sqlPropertieID.equals(etcID) ? etcProps : null;
				lastModified = etcLastModified;
			}
			
			// A changed timestamp or an empty slot triggers a reload; for example, a stored 1000
			// against a file time of 2000 rereads the file, and a missing file reports 0, so the
			// open below fails.
			if (lastModified != sqlFile.lastModified() || props == null) {
				isUpdate = true;
			}
			
			if (isUpdate) {
				props = new Properties();
				FileInputStream fin = new FileInputStream(sqlFile);
				BufferedInputStream bis = new BufferedInputStream(fin);
	
				try {
					props.load(bis);
				} finally {
					fin.close();
					bis.close();
				}
				// The time is read again after loading, and the next call compares against this
				// stored value.
				lastModified = sqlFile.lastModified();
				
				if (sqlPropertieID.equals("admin")) {
					adminLastModified = lastModified;
					adminProps = props;
				} else if (sqlPropertieID.equals("cmoney")) {
					cmoneyLastModified = lastModified;
					cmoneyProps = props;
				} else if (sqlPropertieID.equals("common")) {
					commonLastModified = lastModified;
					commonProps = props;
				} else if (sqlPropertieID.equals("member")) {
					memberLastModified = lastModified;
					memberProps = props;
				} else if (sqlPropertieID.equals("product")) {
					productLastModified = lastModified;
					productProps = props;
				} else if (sqlPropertieID.equals("shop")) {
					shopLastModified = lastModified;
					shopProps = props;
				} else if (sqlPropertieID.equals("site")) {
					siteLastModified = lastModified;
					siteProps = props;
				} else if (sqlPropertieID.equals("support")) {
					supportLastModified = lastModified;
					supportProps = props;
				} else if (sqlPropertieID.equals("util")) {
					utilLastModified = lastModified;
					utilProps = props;
				} else if (sqlPropertieID.equals("membership")) {
					membershipLastModified = lastModified;
					membershipProps = props;
				} else {
					// Storing etcID lets the lookup above reuse etcProps only for this same ID.
					etcLastModified = lastModified;
					etcProps = props;
					etcID = sqlPropertieID;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// The original exception is only printed, not attached as the cause.
			throw new SQLLoaderException("SQL 파일을 여는 중 문제가 발생했습니다.");
		}

		// props is non-null here, since every path that reaches this line either kept a cached
		// slot or loaded a new one; a missing key gives null.
		sOrgSQL = (String) props.get(sqlKey);

		try {
			// 인코딩!
			if (sOrgSQL != null) {
				// Properties.load reads the stream as ISO-8859-1, so each char holds one raw file
				// byte; encoding back to 8859_1 recovers those bytes, which are then decoded as
				// EUC-KR.
				sOrgSQL =
					new String(sOrgSQL.getBytes("8859_1"), "euc-kr");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLLoaderException("문자셋을 변경하지 못했습니다.");
		}

		// A missing key, or one the conversion could not produce, is logged with the full file
		// path and key before the exception is thrown.
		if (sOrgSQL == null) {
			System.out.println("ECMSQLLoader 가져오지 못한 키 : " + sqlPath + 
					sqlPropertieID + ".sql" + ", " + sqlKey);
			throw new SQLLoaderException(
				"SQL 파일에 해당 키가 존재하지 않거나, 값이 존재하지 않습니다.\n"
					+"가져오지 못한 키 : " +
					sqlPath + 
					sqlPropertieID + ".sql" + ", " + sqlKey);
		}

	}

	/**
	 * Reads the row limit from Config; any failure, such as a missing or non-numeric value, is
	 * printed and yields 0 instead of the superclass's 1000.
	 */
	public int getLimitRows() {
		
		  try {
			Config conf = new com.zenvatia.ecm.util.Config();
			return Integer.parseInt(conf.get("com.zenvatia.ecm.db.max.rows"));	
		}catch(Exception e) {
		
		
		System.out.println(e.toString());
		
		}
		
		return 0; 
	}

}
