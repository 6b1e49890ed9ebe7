/*
 * Data-access class for site, channel, brand and code lists, built on DataSet's named queries.
 * Most query methods call checkResource and then hand a query name and a search Record to result,
 * resultScalar or execute. Other helpers work only on row vectors the caller already holds: they
 * look up a name by code or site id, or filter channels to those an administrator may use. The
 * constructors read an upload directory from Config. fileDelete removes a file only when the name
 * resolves inside the given directory.
 */
package com.zenvatia.ecm.site;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class Site extends DataSet
{

	/**
	 * Upload directory read from the key com.zenvatia.ecm.upload.site; it stays "" when Config
	 * cannot be created.
	 */
	private String filepath = "";
	
	public Site()
	{
		// Registers this class under the "site" property before reading the upload path.
		super.setProp("site", "com.zenvatia.ecm.site.Site");
	    filePath();
	}

	public Site(DBBase db)
	{
		super(db);
		super.setProp("site", "com.zenvatia.ecm.site.Site");
		filePath();
	}

	/**
	 * code2리스트 얻기
	 */
	public Vector code2List(Record search) throws Exception
	{
	    super.checkResource();
	    return result("code2List", search);
	}

	/**
	 * 채널 코드 리스트
	 */
	public Vector channelList(Record search) throws Exception
	{
	    super.checkResource();
	    return result("channelList", search);
	}

	/**
	 * brand리스트 얻기
	 */
	public Vector brandList(Record search) throws Exception
	{
	    super.checkResource();
	    return result("brandList", search);
	}



	/**
	 * 사이트 리스트 얻기
	 */
	public Vector searchSiteList(Record search) throws Exception
	{
	    super.checkResource();
	    return result("siteList", search);
	}

	/**
	 * 전체 정보 갯수
	 */
	public int siteListCount(Record search) throws Exception
	{
	    super.checkResource();
	    // The scalar is parsed as an int, so a non-numeric result raises NumberFormatException.
	    return Integer.parseInt(resultScalar("siteListCount", search));
	}
	
	/**
	 * 사이트 검색
	 */
	public Vector siteList(Record search) throws Exception
	{
	    super.checkResource();
	    // Same query as searchSiteList, but the search record first passes through PAGING.
	    return result("siteList", PAGING(search));
	}
	public void siteInsert(Record search) throws Exception
	{
	    super.checkResource();
	    execute("siteInsert", search);
	}
	public void siteUpdate1(Record search) throws Exception
	{
	    super.checkResource();
	    execute("siteUpdate", search);
	}
	public void siteUpdate2(Record search) throws Exception
	{
	    super.checkResource();
	    execute("siteUpdate", search);
	}
	public void siteDelete(Record search) throws Exception
	{
	    super.checkResource();
	    execute("siteDelete", search);
	}
	
	/**
	 * 우선순위 get
	 */
	public String priority(Vector rowSet, String code2)
	{
 	    // Returns the name of the first row whose code1 is "57" and whose code2 matches, or ""
 	    // when none matches or rowSet is empty.
 	    String stype = "";
 	    Record row;
 	    for(int i=0;i<rowSet.size();i++)
 	    {
 	        row = (Record) rowSet.get(i);
			if(row.getString("code1").equals("57")){
				if(row.getString("code2").equals(code2)){
					return row.getString("name");
				}
			}
 	     }
 	     return stype;
	}
	
	//설정파일의 파일저장경로 정보를 얻어온다.
	private void filePath()
	{
		// A ConfigException is only printed, so construction carries on with an empty path.
		Config conf = null;
		try {
			 conf = new Config();
		}catch(ConfigException e){
			 System.out.println(e.toString());
		}
		// 설정값 가져오기...
		if(conf != null)
	    	filepath = conf.get("com.zenvatia.ecm.upload.site").trim();
	}
	// 설정파일에서 읽어온 경로를 반환한다.
	public String getFilePath() 
	{
		// Guards against filepath having been set to null, so callers always get a string.
		if(filepath == null) filepath = "";
		return filepath;
	}
    /**
    * 파일을 삭제한다.
    */
    public boolean fileDelete(String saveDirectory, String fileName) throws IOException
    {
        // Re-reads the name's bytes as ISO-8859-1 and decodes them as EUC-KR before building the
        // path.
        fileName = new String(fileName.getBytes("8859_1"), "euc-kr");
        // 실제 파일을 불러옴.
        File delFile = new File(saveDirectory + fileName);
        // a name such as "../x" that resolves outside saveDirectory is not deleted
        if (!isInside(new File(saveDirectory), delFile))
            return false;
        return fileDelete(delFile);
    }

    /**
     * The separator is appended so that a base of /data/up does not accept /data/upload2/x.
     * Canonical paths resolve ".." and symbolic links before the prefix comparison.
     */
    private static boolean isInside(File base, File file) throws IOException
    {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
            basePath += File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns false for a missing path or a directory. An exception during deletion is printed and
     * also gives false.
     */
    private boolean fileDelete(File delFile)
    {
        boolean isDelete = false;
        try {
            // 파일이있는지 검색.
            if (delFile.isFile())
                // 실제 파일제거함.
                isDelete = delFile.delete();
        } catch (Exception io) {
        	io.printStackTrace();
        }
        return isDelete;
    }
    
    
    public String[] fileName(Record search)throws Exception
    {
    	// Reads file1 and file2 from the first row of the paged site list; an empty list makes
    	// get(0) throw ArrayIndexOutOfBoundsException.
    	String[] fileName = new String[2];
    	Record row;
    	Vector rowSet = siteList(search);
    	row = (Record) rowSet.get(0);
    	for(int i=0; i<2; i++)
    	{
    		fileName[i] = row.getString("file" + (i+1));
    	}
    	return fileName;
    }
    
    public boolean getSiteCount(Record search)throws Exception
    {
    	super.checkResource();
	    Vector rowSet = result("getSiteCount", search);
	    Record row = (Record) rowSet.get(0);
	    String num = row.getString("issite");
	    // Returns false only when issite is exactly "1", and true for any other value.
	    if(num.equals("1"))
	    	return false;
	    return true;
    }
    
    //siteid에 해당하는 name을 반환
    public String getSiteName(Vector rowSet, String siteId)
    {
    	// Linear search that returns the name of the first row with a matching siteid, or "".
    	String stype = "";
 	    Record row;
 	    for(int i=0;i<rowSet.size();i++)
 	    {
 	        row = (Record) rowSet.get(i);
			if(row.getString("siteid").equals(siteId)){
				return row.getString("name");
			}
 	    }
 	     return stype;
    }
    
    /*
     * 전체 채널 리스트에서 관리자에게 해당하는 채널만 가져오기 
     * - rowSet : 전체 채널 리스트
     * - adminid : 관리자 아이디
     */
    public Vector getAuthAdminChannelList(Vector rowSet, String adminid) throws Exception {
    	// A null or empty rowSet is returned unchanged without querying the administrator's
    	// channels.
    	if(rowSet!=null && rowSet.size()>0){
    		String chanid = "", authChanid = "";
    		Vector newRowSet = new Vector();
    		Vector adminRowSet = getAuthorizedChannels(adminid);
    		Record channelParam = new Record();
    		Record authParam = new Record();
    		
    		
    		for(Iterator itr = rowSet.iterator(); itr.hasNext();){
    			channelParam = (Record)itr.next();
    			chanid = channelParam.get("chanid");
    			for(Iterator itnr = adminRowSet.iterator(); itnr.hasNext();){
    				authParam = (Record)itnr.next();
					authChanid = authParam.get("chanid");	
					if(chanid.equals(authChanid)){
						// Adds the administrator's record rather than the channel row. A chanid
						// listed twice for the administrator is added twice, and the result
						// follows rowSet's order.
						newRowSet.add(authParam);
					}
    			}
    		}// end of outer iterator
    		
    		return newRowSet;
    	}else{
    		return rowSet;		
    	}
    }

	/**
	 * get authorized sites
	 * @throws Exception 
	 */
    public Vector getAuthorizedSites(String adminid) throws Exception{
    	// Passes a record holding only adminid to result.
    	checkResource();
    	Record param = new Record();
    	param.set("adminid", adminid);
    	
    	return result(param);
    }
    
    /**
	 * get authorized channels
	 * @throws Exception 
	 */
    public Vector getAuthorizedChannels(String adminid) throws Exception{
    	checkResource();
    	Record param = new Record();
    	param.set("adminid", adminid);
    	
    	return result(param);
    }
}
