package com.zenvatia.ecm.db;

import com.zenvatia.ecm.util.SystemChecker;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
	DBBase 업무 Class<br>
	@see java.sql.Connection
*/
public class DBBase{

	/**
	 * Each instance holds one connection and one shared rs, stmt and pstmt for subclasses; close()
	 * releases them.
	 */
	protected Connection conn		 = null;
	protected ConnectionResource resource = null;

	protected ResultSet rs			 = null;
	protected Statement stmt			 = null;
	protected PreparedStatement pstmt	 = null;
	protected CallableStatement cstmt	 = null;

	protected String source			 = null;
	protected String user			 = null;
	protected String password		 = null;

	private int mode					= 0;
	protected DBInfo dbInfo			= null;

	/**
	 * 생성자
	 */
	public DBBase(){
		this.mode = 0;
		dbInfo = new DBInfo(mode);
	}

	/**
	 * 생성자
	 * @param mode DataBase Mode
	 */
	public DBBase(int mode){
		this.mode = mode;
		dbInfo = new DBInfo(mode);
	}

	/**
	 * 생성자
	 * @param source DataBase 를 지정한다.
	 * @param user 유져를 지정한다.
	 * @param password password 를 지정한다.
	 */
	public DBBase(String source, String user, String password){
		this.mode = 0;
		dbInfo = new DBInfo(mode);
		
		this.source = source;
		this.user = user;
		this.password = password;
	}

	/**
	 * Connection
	 * @return Connection Connection Object
	 */
	public Connection getConnection(){
		return conn;
	}

	/**
	 * Connection Open
	 * false가 리턴되면 close() 를 개발자가 명시적으로 호출하도록 한다.
	 * @return boolean Connection Open
	 */
	protected boolean isConnectionOpened(){
		// false means open() has not run or did not succeed.
		return conn != null;
	}
	
	/**
	 * DB Open
	 * @param conn java.sql.Connection
	 */
	public void open(Connection conn){
		 this.conn = conn;
	}

	/**
	 * DB Open
	 * Connection Pool 처리 해야 함.<br>
	 * DataSource 등을 이용.<br>
	 */
	public void open() throws Exception{
		
		try{
			// DBInfo credentials are used only when no source was given. The three-argument
			// constructor supplies its own source, user and password.
			if(source == null)
			{
				source = dbInfo.getSource();
				user = dbInfo.getUserId();
				password = dbInfo.getPassword();
			}

			// 시스템 구분값이 2가 아니면 Connection Pool을 사용한다.
			if(SystemChecker.getCurrent() != SystemChecker.DEV_LOCAL){

				// The pooled path keeps resource, so close() releases it and isPool() returns
				// true.
				resource = new ConnectionResource(source,  user, password);
				conn = resource.getConnection();

			}else{
				// Direct path: the driver is loaded explicitly, the fixed URL ignores source, and
				// resource stays null.
				Class.forName("oracle.jdbc.driver.OracleDriver");

				conn = DriverManager.getConnection(
						"jdbc:oracle:thin:@203.0.113.10:1521:LGECMDEV",
						user,
						password
						);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Any failure is rethrown as a DBBaseException carrying only the original message
			// text.
			throw new DBBaseException(e.toString());
		}
	}

	/**
	 * DB Close
	 */
	public void close(){

		// Each close has its own try, so one failure does not skip the rest; errors are ignored.
		try{if(rs!=null) rs.close();}catch(SQLException e){}
		try{if(stmt!=null) stmt.close();}catch(SQLException e){}
		try{if(pstmt!=null) pstmt.close();}catch(SQLException e){}
		try{
			if(conn!=null) {
				// Work not committed is rolled back before auto-commit is switched on again, which
				// would otherwise commit it.
				if (!conn.getAutoCommit() ) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
				conn.close();
			}
		}catch(SQLException e){}
		
		// Runs even if conn.close() failed.
		if(resource != null) resource.release();
	
	}

	/**
	 * commit()
	 */
	public void commit() throws Exception{
		// There is no checkResource here; open() must have succeeded first.
		conn.commit();
	}
			
	/**
	 *  rollback() 
	 */
	public void rollback() throws Exception{
		conn.rollback();
	}
		
	/**
	 * setAutoCommit(boolean autoCommit)<br>
	 * 이 메소드는 이 Connection 개체의 자동 커밋 모드를 지정된 상태로 설정합니다.
	 * @param  flag  boolean   타입의 자동 커밋 상태
	 */
	public void setAutoCommit(boolean flag) throws Exception{
		conn.setAutoCommit(flag);
	}
							
	/**
	 * getAutoCommit()<br>
	 * 이 메소드는 Connection 개체가 SQL 문을 실행 직후 자동으로 커밋할지 여부를 검색합니다.
	 */
	public boolean getAutoCommit() throws Exception {
		return conn.getAutoCommit();
	}

	/** Connection이 열려 있지 않으면 예외를 던진다. */
	public void checkResource() throws DBBaseException{
		// The message names the runtime subclass, not DBBase.
		if(!isConnectionOpened()){
			throw new DBBaseException(this.getClass().getName()+".open()이 실행되지 않아 Connection이 생성되지 않았습니다.");
		}
	}

	/** Connection Pool 사용 여부 */
	public boolean isPool() throws DBBaseException{
		checkResource();
		// true only on the pooled path of open().
		if(resource != null){
			return true;
		}
		return false;
	}

}
