/*
 * Base loader that turns SQL text into a final statement. Each call to load(sql, search[, mode])
 * saves the text, creates a new SQLParser, runs it with the search values and keeps the parser's
 * output in sFinalSQL. The overloads that take an ID and key return null here, so subclasses must
 * override them to supply the text.
 */
package com.zenvatia.ecm.db;

abstract public class GeneralSQLLoader implements SQLLoader {
    /**
     * Set by subclasses before they look up stored SQL.
     */
    protected String     sqlPropertieID = null;
    protected String     sqlKey = null;

    protected String     sOrgSQL = null;
    protected String     sFinalSQL = null;

    /**
     * Replaced on every load call, so getParser returns the parser from the latest call.
     */
    protected SQLParser  parser = null;
    
    
    public GeneralSQLLoader() {
    }


    public String load(String sql, java.util.Hashtable search, int mode) throws Exception {
        sOrgSQL = sql;
        invokeParser();

        // mode is passed straight to the parser; this class does not interpret it.
        parser.run(sOrgSQL, search, mode);
        sFinalSQL = parser.getFinalSQL();

        return sFinalSQL;
    }
    
    public String load(String sql, java.util.Hashtable search) throws Exception {
        sOrgSQL = sql;
        invokeParser();

        parser.run(sOrgSQL, search);
        sFinalSQL = parser.getFinalSQL();

        return sFinalSQL;
    }
    
    public String load(String sql, com.zenvatia.ecm.util.Record search, int mode) throws Exception {
        sOrgSQL = sql;
        invokeParser();

        parser.run(sOrgSQL, search, mode);
        sFinalSQL = parser.getFinalSQL();

        return sFinalSQL;
    }

    public String load(String sql, com.zenvatia.ecm.util.Record search) throws Exception {
        sOrgSQL = sql;
        invokeParser();

        parser.run(sOrgSQL, search);
        sFinalSQL = parser.getFinalSQL();

        return sFinalSQL;
    }

    public String load(String sqlID, String sKey, java.util.Hashtable search, int mode) throws Exception {
        // Returns null; only overrides such as ECMSQLLoader look up text by ID and key.
        return null;
    }


    public String load(String sqlID, String sKey, java.util.Hashtable search) throws Exception {
        return null;
    }


    public String load(String sqlID, String sKey, com.zenvatia.ecm.util.Record search, int mode) throws Exception {
        return null;
    }

    public String load(String sqlID, String sKey, com.zenvatia.ecm.util.Record search) throws Exception {
        return null;
    }

    public String load(String sqlID, String sKey) throws Exception {
        return null;
    }


    protected void invokeParser() {
        parser = new SQLParser() ;
    }

    /**
     * 리턴 값은 파서가 처리한 최종 SQL 문장이다.
     */
    public String getSQL() {
        // null until a load has completed on this instance.
        return sFinalSQL;
    }

    /**
     * 리턴 값은 파서가 처리한 최종 SQL 문장이다.
     */
    public String getFinalSQL() {
        return sFinalSQL;
    }
    
    /**
     * 리턴 값은 SQLParser 객체이다.
     */
    public SQLParser getParser() {
        return parser;
    }
    
    
    public int getLimitRows() {
    	// Default row limit; ECMSQLLoader replaces it with a configured value.
    	return 1000;
    }
}
