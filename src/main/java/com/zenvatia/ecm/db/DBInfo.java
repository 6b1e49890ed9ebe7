package com.zenvatia.ecm.db;

/**
 * DBInfo
 */
public class DBInfo {

	public static final int PRIMARY = 0;
	public static final int ESM = 1;

	private String source 	= null;
	private String user 	= null;
	private String password = null;

	private int mode = PRIMARY;
	private String instanceName = "com.zenvatia.ecm.db.ECMSQLLoader";

	/**
	 * DBInfo
	 */
	public DBInfo(){
		this(PRIMARY);
	}

	/**
	 * DBInfo
	 * @param mode int
	 */
	public DBInfo(int mode){
		this.mode=mode;
		// Only a default branch exists, so every mode, PRIMARY and ESM included, gets the same
		// loader name and settings.
		switch(mode){
			default :
				instanceName = "com.zenvatia.ecm.db.ECMSQLLoader";
				source = "LGECM";
				user = "lgecm";
				password = "PASSWORD_PLACEHOLDER";
				break;

		}
	}

	/**
	 * Mode
	 * @return int mode
	 */
	public int getMode(){
		return mode;
	}

	/**
	 * Instance Name
	 * @return String InstanceName
	 */
	public String getInstanceName(){
		return instanceName;
	}

	/**
	 * Source
	 * @return String Source
	 */
	public String getSource(){
		// Never returns null: a null is replaced by "" and kept.
		if(source == null) source = "";
		return source;
	}

	/**
	 * UserId
	 * @return String UserId
	 */
	public String getUserId(){
		// A null user becomes "" and is stored.
		if(user == null) user = "";
		return user;
	}

	/**
	 * Password
	 * @return String Password
	 */
	public String getPassword(){
		// A null password becomes "" and is stored.
		if(password==null) password="";
		return password;
	}
}
