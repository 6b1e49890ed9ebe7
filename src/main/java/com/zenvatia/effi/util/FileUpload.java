/*
 * Wraps a com.zenvatia.ecm.util.FileUpload built from a servlet request and forwards every query,
 * parameter and write call to it. The constructors and both write methods turn the wrapped
 * library's FileUploadException into this package's FileUploadException with the same message and
 * code. Because that type extends the library one, catch blocks for either type still catch it.
 * The delegate is created once in a constructor and never replaced, so field lookups, writes and
 * upload-path changes all act on that same upload.
 */
package com.zenvatia.effi.util;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * FileUpload class를 정의한 Class.
 * <ul>
 *  <li> 관련 API 레퍼런스 링크 : {@link com.zenvatia.ecm.util.FileUpload <i>FileUpload</i>} </li>
 *  </ul> 
 */
public class FileUpload {
	/** 서버에서 실행되거나 스크립트가 되는 파일의 확장자(대소문자 무관): 업로드를 받지 않는다. */
	public static final String SCRIPT_EXT = "(?i)jspx?|jspf|jsv|jsw|cgi|php|aspx?|pl|sh|html?";

	/**
	 * Set by each constructor. If the library constructor throws, the exception propagates and no
	 * instance exists, so the methods below never see this null.
	 */
	private com.zenvatia.ecm.util.FileUpload ecmFileUpload = null;

	/**
	 * The four constructors differ only in how many settings they pass to the library. Each one
	 * converts the library's failure into the local exception type.
	 */
	public FileUpload(HttpServletRequest req) throws FileUploadException {
		try {
			ecmFileUpload = new com.zenvatia.ecm.util.FileUpload(req);
		} catch (com.zenvatia.ecm.util.FileUploadException fu) {
			throw new FileUploadException(fu.getMessage(), fu.getCode());
		} 
	}

	public FileUpload(HttpServletRequest req, String uploadPath) throws FileUploadException {
		try {
			ecmFileUpload = new com.zenvatia.ecm.util.FileUpload(req, uploadPath);
		} catch (com.zenvatia.ecm.util.FileUploadException fu) {
			throw new FileUploadException(fu.getMessage(), fu.getCode());
		} 
	}

	public FileUpload(HttpServletRequest req, String uploadPath, long maxSize) throws FileUploadException {
		try {
			ecmFileUpload = new com.zenvatia.ecm.util.FileUpload(req, uploadPath, maxSize);
		} catch (com.zenvatia.ecm.util.FileUploadException fu) {
			throw new FileUploadException(fu.getMessage(), fu.getCode());
		} 
	}

	public FileUpload(HttpServletRequest req, String uploadPath, long maxSize, int uploadMode) throws FileUploadException {
		try {
			ecmFileUpload = new com.zenvatia.ecm.util.FileUpload(req, uploadPath, maxSize, uploadMode);
		} catch (com.zenvatia.ecm.util.FileUploadException fu) {
			throw new FileUploadException(fu.getMessage(), fu.getCode());
		} 
	}

	public String getFieldName(int idx) {
		return ecmFileUpload.getFieldName(idx);
	}
	public int getFileCount() {
		return ecmFileUpload.getFileCount();
	}
	public String getFileName(int idx) {
		return ecmFileUpload.getFileName(idx);
	}
	public String getFileName(String field) {
		return ecmFileUpload.getFileName(field);
	}
	public long getFileSize(int idx) {
		return ecmFileUpload.getFileSize(idx);
	}
	public long getFileSize(String field) {
		return ecmFileUpload.getFileSize(field);
	}
	public String getFileExt(int idx) {
		return ecmFileUpload.getFileExt(idx);
	}
	public String getFileExt(String field) {
		return ecmFileUpload.getFileExt(field);
	}
	public String getParameter(String field) {
		return ecmFileUpload.getParameter(field);
	}
	public void setParameter(String field,String value) {
		// The casts send this call to the Object overload. Without them the call would resolve to
		// this same method and recurse until the stack overflows.
		setParameter((Object)field, (Object)value);
	}
	public void setParameter(Object field,Object value) {
		ecmFileUpload.setParameter(field,value);
	}
	public String[] getParameterValues(String field) throws Exception {
		return ecmFileUpload.getParameterValues(field); 
	}
	public HttpServletRequest getRequest() {
		return ecmFileUpload.getRequest();
	}
	public boolean isMissing(int idx) {
		return ecmFileUpload.isMissing(idx);
	}
	public boolean isMissing(String field) {
		return ecmFileUpload.isMissing(field);
	}
	public void write(int idx,String filename) throws Exception   {
		try {
			// Only the library's upload exception is converted; any other exception is rethrown
			// unchanged by the second catch. An exception thrown from the first catch is not
			// caught by the clause that follows it.
			ecmFileUpload.write(idx,filename);
		} catch (com.zenvatia.ecm.util.FileUploadException fu) {
			throw new FileUploadException(fu.getMessage(), fu.getCode());
		} catch (Exception e) {
			throw e;	
		} 
	}
	public void write(String field,String filename) throws Exception {
		try {
			ecmFileUpload.write(field,filename);
		} catch (com.zenvatia.ecm.util.FileUploadException fu) {
			throw new FileUploadException(fu.getMessage(), fu.getCode());
		} catch (Exception e) {
			throw e;
		}
	}
	public void setUploadPath(String path) {
		ecmFileUpload.setUploadPath(path);
	}
	public String getUploadPath() {
		return ecmFileUpload.getUploadPath();
	}
	public Map getMap() {
		return ecmFileUpload.getMap();
	}	
	
    /**
     * Returns true if request is multipart/form-data content
     */
    public static boolean isMultipartContent(HttpServletRequest req) {   
      // Static, so a caller can test the request before deciding to build an instance.
      return com.zenvatia.ecm.util.FileUpload.isMultipartContent(req);
    }	
	
	public static final int NORMAL_MODE = 1;
	public static final int XECURE_MODE = 2;
}
