/*
 * Contract for SQL loaders. One group of load overloads takes a file ID and key and fetches the
 * stored SQL; the other takes SQL text directly. Both can fill in search values given as a
 * Hashtable or a Record, optionally with a mode, and the getters expose the last result and the
 * parser.
 */
package com.zenvatia.ecm.db;

public interface SQLLoader {
	
	public String getSQL();
	public String getFinalSQL();
	public SQLParser getParser();
    
    
    /**
     * load(sqlID, sKey, search, mode);
     * 
     */
    public String load(String sqlID, String sKey, java.util.Hashtable search, int mode) throws Exception ;
    /**
     * Same as the Hashtable form, but search values come from a Record.
     */
    public String load(String sqlID, String sKey, com.zenvatia.ecm.util.Record search, int mode) throws Exception ;
        
    /**
     * load(sqlID, sKey, search);
     * 
     */
    public String load(String sqlID, String sKey, java.util.Hashtable search) throws Exception ;
    public String load(String sqlID, String sKey, com.zenvatia.ecm.util.Record search) throws Exception ;
    
    
    /**
     * load(sql, search, mode);
     * 
     */
    public String load(String sql, java.util.Hashtable search, int mode) throws Exception ;
    public String load(String sql, com.zenvatia.ecm.util.Record search, int mode) throws Exception ;
        
    /**
     * load(sql, search);
     * 
     */
    public String load(String sql, java.util.Hashtable search) throws Exception ;
    public String load(String sql, com.zenvatia.ecm.util.Record search) throws Exception ;
    
     
    /**
     * In ECMSQLLoader this returns the stored text without running a parser.
     */
    public String load(String sqlID, String sKey) throws Exception ;
     
     
    /**
     * Row limit the loader reports; the value depends on the implementation.
     */
    public int getLimitRows();
        
}
