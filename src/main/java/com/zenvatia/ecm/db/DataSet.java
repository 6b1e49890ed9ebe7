package com.zenvatia.ecm.db;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.io.Reader;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <b>DataSet 클래스</b>
 * <p>SQLLoader를 통해 추출한 SQL로 각종 DB 작업 수행</p>
 *
 */
public class DataSet extends DBBase
{
	/** 
	 * 최근 수행한 쿼리
	 */
	private String lastExecutedSQL = "";

	/** 
	 * SQL을 로딩할 때 사용할 SQLLoader 이름
	 */
	protected String sqlLoaderName;
	
	/** propertyResource 설정시 상수 PROPERTY_ID  */
	protected String PROP_ID;
	
	/** propertyResource 설정시 상수 COMMON_KEY  */
	protected String COMMON_KEY;
	
	/** MAX_ROWS 를 넘는 열은 오버플로우로 처리함 */
	private int MAX_ROWS = 500;
	
	/** DataSet.getCallMethodName()에서 스택 트레이스 단계 */
	private int STACK_TRACE_STEP = 2;
	
	/** paging 페이지당 행 수 */
	protected int pageSize = 15;
	/** paging 현재 페이지 */
	protected int page = 1;

	/** 관리하는 SQL 로더 인스턴스 */
	protected SQLLoader loader = null;

	/**
	 * <b>DataSet 생성자</b>
	 * <p>기본 SQLLoader를 설정한다.</p>
	 */
	public DataSet()
	{
		setSQLLoader();
	}
	
	/**
	 * <b>DataSet 생성자</b>
	 * <p>기본 SQLLoader를 설정한다.</p>
	 *
	 * @param mode [AutoCommit모드]
	 */
	public DataSet(int mode)
	{
		super(mode);
		setSQLLoader();
	}
	
	/**
	 * <b>DataSet 생성자</b>
	 * <p>주어진 이름의 SQLLoader를 설정한다.</p>
	 *
	 * @param sqlLoaderName SQLLoader 이름
	 */
	public DataSet(String sqlLoaderName)
	{
		setSQLLoader(sqlLoaderName);
	}
	
	/**
	 * <b>DataSet 생성자</b>
	 * DBBase 인스턴스를 공유하도록 한다.
	 *
	 */
	public DataSet(DBBase db)
	{
		setDB(db);
		setSQLLoader();
	}
	
	/**
	 * <b>DataSet 생성자</b>
	 * DBBase 인스턴스를 공유하도록 한다.
	 *
	 */
	public DataSet(DBBase db, String propertyFile)
	{
		setDB(db);
		setSQLLoader(propertyFile);
	}
	
	/**
	 * DBBase 인스턴스를 공유하도록 설정
	 * @param db DBBase
	 */
	public void setDB(DBBase db)
	{
		if (this.conn == null)
		{
			this.conn = db.conn;
			this.resource = db.resource;
			this.rs = db.rs;
			this.stmt = db.stmt;
			this.pstmt = db.pstmt;
			this.cstmt = db.cstmt;
			this.dbInfo = db.dbInfo;
		}
	}
	
	/**
	 * SQLLoader 설정
	 * dbInfo의 인스턴스 이름으로 SQLLoader를 얻는다.
	 */
	public void setSQLLoader()
	{
		setSQLLoader(this.dbInfo.getInstanceName());
	}
	
	/**
	 * SQLLoader 설정
	 * 주어진 이름으로 SQLLoader를 얻는다.
	 *
	 * @param sqlLoaderName SQLLoader 이름
	 */
	public void setSQLLoader(String sqlLoaderName)
	{
		try {
			this.sqlLoaderName = sqlLoaderName;
			this.loader = SQLManager.getInstance(this.sqlLoaderName);
			this.MAX_ROWS = this.loader.getLimitRows();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}
	}
	
	/**
	 * <b>PROPERTY_ID, COMMON_KEY를 설정</b>
	 *
	 * @param String propID
	 * @param String commonKey
	 */
	protected void setProp(String propID, String commonKey)
	{
		this.PROP_ID = propID;
		this.COMMON_KEY = commonKey;
	}
	/**
	 * <b>MAX_ROWS를 변경</b>
	 *
	 * @param int max
	 */
	public void setMaxRows(int max)
	{
		MAX_ROWS = max;
	}
	/**
	 * <b>최후에 실행된 추출 SQL 얻기</b>
	 *
	 * @return java.lang.String
	 */
	public String getLastSQL()
	{
		return lastExecutedSQL;
	}

	/**
	 * <b>SQL로 부터 ResultSet결과를 Vector에 담고 반환</b>
	 *
	 * <p>ResultSet에서 각 열의 결과는 Record에 소문자 컬럼명을 키값으로 하여 저장됨</p>
	 *
	 * @param sSQL java.lang.String
	 * @return java.util.Vector
	 * @throws Exception
	 */
	public Vector getRecords(String sSQL) throws Exception
	{
		if (!isConnectionOpened())
		{
			throw new DBBaseException(getClass().getName() + ".open()이 실행되지 않아 Connection이 생성되지 않았습니다.");
		}

		try
		{
			try {
				this.stmt = conn.createStatement();
			} catch (Exception sce) {
				System.out.println("=====Exception___[getRecords]===");
				super.open();
				this.conn = super.getConnection();
				this.stmt = conn.createStatement();
			}
			this.rs = this.stmt.executeQuery(sSQL);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			System.out.println("Exception From com.zenvatia.ecm.db.DataSet getRecords() :\n" + e.toString());
			throw new DBBaseException(e.toString());
		}

		this.lastExecutedSQL = sSQL;
		try {
			return getRecords(this.rs);
		} finally {
			this.stmt.close();
		}
	}
	
	/**
	 * 프로퍼티 ID와 키로 SQL을 로딩하여 실행한 결과를 Vector로 반환
	 *
	 * @param String propID
	 * @param key String key
	 * @return result Vector
	 * @throws Exception
	 */
	public Vector getRecords(String propID, String key) throws Exception
	{
		String sSQL = this.loader.load(propID, key);
		return getRecords(sSQL);
	}
	/**
	 * <b>ResultSet으로부터 결과를 Vector에 담고 반환</b>
	 *
	 * <p>ResultSet에서 각 열의 결과는 Record에 소문자 컬럼명을 키값으로 하여 저장됨</p>
	 *
	 * @param rs java.sql.ResultSet
	 * @return java.util.Vector
	 * @throws Exception
	 */
	public Vector getRecords(ResultSet rs) throws Exception
	{
		Vector recordSet = new Vector();
		try
		{
			ResultSetMetaData rsmd = rs.getMetaData();
			int cnt = 0;
			while (rs.next())
			{
				if (MAX_ROWS <= cnt)
				{
					String err = "Overflow Rows (Reached" + MAX_ROWS + ")";
					System.out.println("Exception From com.zenvatia.ecm.db.DataSet getRecords() :\n" + err);
					throw new DBBaseException(err);
				}

				Record row = new Record();
				for (int i = 1; i <= rsmd.getColumnCount(); i++){
					try {
					    int type = rsmd.getColumnType(i);
					    String column = rsmd.getColumnName(i).toLowerCase();
					    if (type == Types.CLOB) {
					    	row.put(column, getCLOBString(rs, column));
					    } else {
							row.put(column, rs.getString(i));						
					    }
					}catch(NullPointerException e) {}
				}
				recordSet.add(cnt, row);
				cnt++;
			}
			rs.close();
			return recordSet;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			System.out.println("Exception From com.zenvatia.ecm.db.DataSet getRecords() :\n" + e.toString());
			throw new DBBaseException(e.toString());
		}
	}

	/**
	 * 테이블의 필드명을 반환한다.
	 *
	 * @param tableName String
	 * @return result Record
	 * @throws Exception
	 */
	public Record getColumnNames(String tableName) throws Exception
	{
		String sql = "SELECT * FROM " + tableName + " WHERE ROWNUM <= 1";
		try {
			try {
				this.pstmt = conn.prepareStatement(sql);
			} catch (Exception sce) {
				System.out.println("=====Exception___[getColumnNames]===");
				super.open();
				this.conn = super.getConnection();
				this.pstmt = conn.prepareStatement(sql);
			}
			ResultSet rs = pstmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			Record row = new Record();
			for (int i = 1; i <= rsmd.getColumnCount(); i++)
				row.put(String.valueOf(i), rsmd.getColumnName(i).toLowerCase());
			rs.close();
			pstmt.close();
			return row;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new DBBaseException(e.toString());
		}
	}

	/**
	 * 사전 파악된 쿼리와 주어진 파라미터를 이용해 변수가 설정된 PreparedStatement실행해
	 * 결과 레코드 ResultSet로 부터 getRecords(ResultSet)을 통해 반환한다.
	 *
	 * @param sSQL 실행할 SQL
	 * @param search 바인딩할 파라미터 레코드
	 * @return 결과 레코드 Vector
	 * @throws Exception
	 */
	public Vector resultFromSQL(String sSQL, Record search) throws Exception
	{
		Vector rowSet = new Vector();
		String sql = this.loader.load(sSQL, search);

		try
		{
			try {
				this.pstmt = this.conn.prepareStatement(sql);
			} catch (Exception sce) {
				System.out.println("=====Exception___[resultFromSQL]===");
				super.open();
				this.conn = super.getConnection();
				this.pstmt = this.conn.prepareStatement(sql);
			}
			for (int i = 0; i < this.loader.getParser().getMatchSize(); i++)
			{
				Hashtable arguInfo = this.loader.getParser().getArgumentInfo(this.loader.getParser().
						getMatchKey(i));
	    			String operator =  (String)arguInfo.get("operator");

		    		if(operator.equals("LIKE_BOTH"))
		    			pstmt.setString(i+1, "%" +
					search.getString(this.loader.getParser().getMatchKey(i)) + "%");
		    		else if(operator.equals("LIKE_LEFT"))
		    			pstmt.setString(i+1, "%" +
					search.getString(this.loader.getParser().getMatchKey(i)));
		    		else if(operator.equals("LIKE_RIGHT"))
		    			pstmt.setString(i+1, search.getString(this.loader.getParser().
					getMatchKey(i)) + "%");
		    	   	else
		    	   		pstmt.setString(i+1, search.getString(this.loader.getParser().getMatchKey(i)));
			}
			this.rs = pstmt.executeQuery();
			rowSet = getRecords(this.rs);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception From com.zenvatia.ecm.db.DataSet resultFromSQL() :\n" + e.toString());
			System.out.println("Excuted Query : \n" + sql);
			System.out.println("Parameters : \n" + search.toString());
			throw new DBBaseException(e.toString());
		}
		finally
		{
			if (this.rs != null)
				this.rs.close();
			if (this.pstmt != null)
				this.pstmt.close();
		}
		this.lastExecutedSQL = sql;
		return rowSet;
	}

	/**
	 * SQL문 실행
	 *
	 * @param sSQL String
	 * @throws Exception
	 */
	public void executeFromSQL(String sSQL) throws Exception
	{
		try {
			this.pstmt = this.conn.prepareStatement(sSQL);
		} catch (Exception sce) {
			System.out.println("=====Exception___[executeFromSQL]===");
			super.open();
			this.conn = super.getConnection();
			this.pstmt = this.conn.prepareStatement(sSQL);
		}
		this.pstmt.executeUpdate();
		this.pstmt.close();
	}

	/**
	 * 사전 수행된 SQL문을 이용하여 2단계로 Query수행
	 * @param sSQL : 수행할 SQL
	 * @param record : 수행시 필요한 Parameter
	 * @throws Exception
	 */
	public void executeFromSQL(String sSQL, Record record) throws Exception
	{
		String sql = this.loader.load(sSQL, record, SQLParser.MODE_FIELD);
		this.lastExecutedSQL = sql;
		char headChar = sql.charAt(0);
		try
		{
			if (Character.toUpperCase(headChar) == 'I')
			{
				try {
					this.pstmt = this.conn.prepareStatement(sql);
				} catch (Exception sce) {
					System.out.println("=====Exception___[executeFromSQL]===");
					super.open();
					this.conn = super.getConnection();
					this.pstmt = this.conn.prepareStatement(sql);
				}
				for (int i = 0; i < this.loader.getParser().getMatchSize(); i++)
				{
					String sKey = this.loader.getParser().getMatchKey(i);
					try
					{
						this.pstmt.setString(i+1, record.getString(sKey));
					}
					catch(Exception e)
					{
						try
						{
							StringReader reader = new StringReader(record.getString(sKey));
							this.pstmt.setCharacterStream(i+1, reader, record.getString(sKey).length());
						}
						catch(Exception ex)
						{
							System.out.println(e.toString());
							throw e;
						}	
					}	
				}
			}
			else if (Character.toUpperCase(headChar) == 'U' || Character.toUpperCase(headChar) == 'D')
			{
				if(sql.toUpperCase().indexOf("WHERE") < 0) throw new DBBaseException("DataSet.executeFromSQL() : WHERE절이 없는 일괄 업데이트는 허용되지 않습니다.");

				try {
					this.pstmt = this.conn.prepareStatement(sql);
				} catch (Exception sce) {
					System.out.println("=====Exception___[executeFromSQL]===");
					super.open();
					this.conn = super.getConnection();
					this.pstmt = this.conn.prepareStatement(sql);
				}
				for (int i = 0; i < this.loader.getParser().getMatchSize(); i++)
					{
						Hashtable arguInfo = this.loader.getParser().getArgumentInfo(this.loader.getParser().getMatchKey(i));
	    				String operator =  (String)arguInfo.get("operator");
		    		if(operator.equals("LIKE_BOTH"))
		    			pstmt.setString(i+1, "%" + record.getString(this.loader.getParser().getMatchKey(i)) + "%");
		    		else if(operator.equals("LIKE_LEFT"))
		    			pstmt.setString(i+1, "%" + record.getString(this.loader.getParser().getMatchKey(i)));
		    		else if(operator.equals("LIKE_RIGHT"))
		    			pstmt.setString(i+1, record.getString(this.loader.getParser().getMatchKey(i)) + "%");
		    	   	else
					{
						try
						{
							this.pstmt.setString(i+1, record.getString(this.loader.getParser().getMatchKey(i)));
						}
						catch(Exception e)
						{
							try
							{
								StringReader reader = new StringReader(record.getString(this.loader.getParser().getMatchKey(i)));
								this.pstmt.setCharacterStream(i+1, reader, record.getString(this.loader.getParser().getMatchKey(i)).length());
							}
							catch(Exception ex)
							{
								System.out.println(e.toString());
								throw e;
							}	
						}
					}
				}
			}
			else
			{
				throw new DBBaseException("DataSet.executeFromSQL() : INSERT, UPDATE, DELETE를 위한 SQL문이 아닙니다.");
			}
			this.pstmt.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
			System.out.println("Exception From com.zenvatia.ecm.db.DataSet executeFromSQL() :\n" + e.toString());
			System.out.println("Excuted Query : \n" + sql);
			System.out.println("Parameters : \n" + record.toString());
			throw new DBBaseException(e.toString());
		}
		finally
		{
			if (this.pstmt != null)
				this.pstmt.close();
		}
	}


	/**
	 * 현재 실행되는 함수의 이름과 같은 이름을 가진 SQL을 수행
	 * @return 내부에서 이용한 SQL문을 수행하여 얻은 결과 레코드
	 * @throws Exception
	 */
	public Vector result() throws Exception
	{
		return this.result(getCallMethodName(), new Record());
	}

	/**
	 * 현재 실행되는 함수의 이름과 같은 이름을 가진 SQL을 수행
	 * @param record 수행시 필요한 Parameter를 가지고 있는 레코드
	 * @return 내부에서 이용한 SQL문을 수행하여 얻은 결과 레코드 Vector
	 * @throws Exception
	 */
	public Vector result(Record record) throws Exception
	{
		return this.result(getCallMethodName(), record);
	}

	/**
	 * COMMON_KEY와 주어진 키로 찾은 SQL을 수행
	 * @param sSimpleKey 이용할 SQL값의 키
	 * @param record 수행시 필요한 Parameter를 가지고 있는 레코드
	 * @return 내부에서 이용한 SQL문을 수행하여 얻은 결과 레코드 Vector
	 * @throws Exception
	 */
	public Vector result(String sSimpleKey, Record record) throws Exception
	{
		return result(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record);
	}

	/**
	 * 주어진 프로퍼티 ID와 키로 찾은 SQL을 수행
	 * @param sqlPropID 수행할 SQL값들을 가진 Property의 ID
	 * @param sKey 이용할 SQL값의 키
	 * @param search 수행시 필요한 Parameter를 가지고 있는 레코드
	 * @throws Exception
	 */
	public Vector result(String sqlPropID, String sKey, Record search) throws Exception
	{
		String sSQL = this.loader.load(sqlPropID, sKey);
		return resultFromSQL(sSQL, search);
	}

	public Record resultRow(Record record) throws Exception
	{
		return this.resultRow(getCallMethodName(), record);
	}

	public Record resultRow(String sSimpleKey, Record record) throws Exception
	{
		Vector rowSet = this.result(sSimpleKey, record);
		if (rowSet.size() == 1)
			return (Record)rowSet.get(0);
		else if (rowSet.size() == 0)
			return null;

		String msg = "쿼리 결과가 다수의 열을 반환합니다. 단 하나의 열만 반환하여야 합니다.";
		System.out.println("Exception From com.zenvatia.ecm.db.DataSet resultRow() : "
				+ this.COMMON_KEY + "." + sSimpleKey + " : " + msg + "\n");
		System.out.println("Parameters : \n" + record.toString());
		throw new DBBaseException(msg);
	}

	public void execute(Record record) throws Exception
	{
		execute(getCallMethodName(), record);
	}

	public void execute(String sSimpleKey, Record record) throws Exception
	{
		execute(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record);
	}

	public void execute(String sqlPropID, String sKey, Record record) throws Exception
	{
		String sSQL = this.loader.load(sqlPropID, sKey);
		executeFromSQL(sSQL, record);
	}	

	public String resultScalar() throws Exception
	{
		return this.resultScalar(getCallMethodName(), new Record());
	}

	public String resultScalar(Record record) throws Exception
	{
		return this.resultScalar(getCallMethodName(), record);
	}

	public String resultScalar(String sSimpleKey, Record record) throws Exception
	{
		return this.resultScalar(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record);
	}

	public String resultScalar(String sqlPropID, String sKey, Record record) throws Exception
	{
		Vector rowSet = this.result(sqlPropID, sKey, record);
		Record row = new Record();
		String key = null;
		if(rowSet.size() < 1) return null;

		row = (Record)rowSet.get(0);
		Enumeration e = row.keys();
		key = (String)e.nextElement();
		return row.get(key);
	}
	
	public int resultIntScalar() throws Exception
	{
		return this.resultIntScalar(getCallMethodName(), new Record());
	}

	public int resultIntScalar(Record record) throws Exception
	{
		return this.resultIntScalar(getCallMethodName(), record);
	}

	public int resultIntScalar(String sSimpleKey, Record record) throws Exception
	{
		return this.resultIntScalar(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record);
	}

	public int resultIntScalar(String sqlPropID, String sKey, Record record) throws Exception
	{
		return Integer.parseInt(this.resultStrScalar(sqlPropID, sKey, record));
	}

	public String resultStrScalar() throws Exception
	{
		return this.resultStrScalar(getCallMethodName(), new Record());
	}

	public String resultStrScalar(Record record) throws Exception
	{ 
		return this.resultStrScalar(getCallMethodName(), record);
	}

	public String resultStrScalar(String sSimpleKey, Record record) throws Exception
	{
		return this.resultStrScalar(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record);
	}

	public String resultStrScalar(String sqlPropID, String sKey, Record record) throws Exception
	{
		Vector rowSet = this.result(sqlPropID, sKey, record);
		Record row = new Record();
		String key = null;
		if(rowSet.size() < 1) return null;

		row = (Record)rowSet.get(0);
		Enumeration e = row.keys();
		if (e.hasMoreElements())
		{
			key = (String)e.nextElement();
			return row.get(key);
		}
		return null;
	}

	
	/**
     * SELECT된 CLOB LOB의 Reader로부터 내용추출
     */
    public String getCLOBString(ResultSet rs, String column)
	throws Exception
    {
		Reader reader = rs.getCharacterStream(column);	
		
		StringBuffer sb = new StringBuffer();
		try {
			while(true) {
			    int c = reader.read();
			    if(c == -1) break;
			    sb.append((char)c);
			}
		}catch (NullPointerException e) { 
			return "";
		}
		reader.close();
		return sb.toString();
    }
    
    /**
     * SELECT된 행의 CLOB 컬럼에 내용 저장 (rs must come from an updatable select that includes the row's key)
     */
    public void setCLOBString(ResultSet rs, String column, String value)
	throws Exception
    {
		rs.updateString(column, value);
		rs.updateRow();
    }

	public int getPageSize(){
		return this.pageSize;
	}

	public void setPageSize(int pagesize){
		this.pageSize = pagesize;
	}

	public void setPage(int page){
		this.page = page;
	}
	public int getPage(){
		return this.page;
	}

	protected Record PAGING(Record src){
		return this.PAGING(src, "page");
	}

	protected Record PAGING(Record src, String pageKey){
		Record added = src.copy();
		int nStart = (this.page-1)*this.pageSize;
		int nEnd = this.page*this.pageSize;
		added.put("POS_END", Integer.toString(nEnd));
		added.put("POS_STA", Integer.toString(nStart));
		return added;
	}

	public Record initResultSet(ResultSet rs) {
	    Record row = new Record();
	    try {
		ResultSetMetaData rsmd = rs.getMetaData();
		if(rs.isBeforeFirst())rs.next();
		for (int i = 1 ; i <= rsmd.getColumnCount() ; i++) {
		    if(rsmd.getColumnTypeName(i).equals("CLOB")) {
			row.set(rsmd.getColumnName(i).toLowerCase() , Utils.getClob(rs.getClob(i)));
		    }else {
			row.set(rsmd.getColumnName(i).toLowerCase() , (rs.getString(i) == null)?"":rs.getString(i));
		    }
		}

		return row;
	    }catch(Exception e) {
		System.out.println(e);
		return row;
	    }
	}

    public String loadSQL(String sSimpleKey) throws Exception{
	return this.loader.load(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey);
	}

    public String loadSQL(String sSimpleKey, Record record) throws Exception{
   	    return this.loader.load(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record);
    }

    public String loadSQL(String sSimpleKey, Record record, int mode) throws Exception{
	    return this.loader.load(this.PROP_ID, this.COMMON_KEY + "." + sSimpleKey, record, mode);
    }
	
	protected String NTE(String src){
		if(src == null) return "";
		return src;
	}

	/**
	 * 스택 트레이스에서 STACK_TRACE_STEP 단계 위의 호출 메소드 이름을 얻는다.
	 */
	private String getCallMethodName()
	{
		StackTraceElement[] ele = new Throwable().getStackTrace();
		return ele[STACK_TRACE_STEP].getMethodName();
	}

}
