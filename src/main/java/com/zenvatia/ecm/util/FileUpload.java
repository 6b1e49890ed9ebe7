package com.zenvatia.ecm.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;

/**
 * 
 * Class : FileUpload
 * 참고 : multipart/form-data 타입으로 submit 되었을때 이 데이터의 파싱을 돕는다.
 * HttpServletRequest 객체를 기반으로 파일업로드를 관리한다.
 */
public class FileUpload {
	private HttpServletRequest request = null;
	private List items = null;
	private DiskFileUpload fileUpload = null;
	private String uploadPath = null;
	private HashMap formFields = null;
	private ArrayList fileItems = new ArrayList();
	private String[] interceptExt = {"jsv","jsw","jsp","cgi"};
	
	private static final int NORMAL_MODE = 1;
	private static final int XECURE_MODE = 2;

	/**
	 * Method :  FileUpload 
	 * 참고 : FileUpload의 생성자 
	 * @param request
	 * @throws FileUploadException
	 */
	public FileUpload(HttpServletRequest request) throws FileUploadException {
		this(request, Config.getProperty("com.zenvatia.ecm.upload.defaultRepository"), 10240 * 1024 );
	}
	/**
	 * Method : FileUpload
	 * 참고 : 업로드 경로를 지정하는 생성자
	 * @param request
	 * @param uploadPath
	 * @throws FileUploadException
	 */
	public FileUpload(HttpServletRequest request, String uploadPath) throws FileUploadException{
		this(request, uploadPath, 10240 * 1024 );
	}
	/**
	 * Method : FileUpload
	 * 참고 : 업로드 경로와 최대 크기를 지정하는 생성자
	 * @param request
	 * @param uploadPath
	 * @param maxSize
	 * @throws FileUploadException
	 */
	public FileUpload(HttpServletRequest request, String uploadPath, long maxSize) throws FileUploadException {
		this( request, uploadPath, maxSize, NORMAL_MODE );
	}
	
	/**
	 * Method : FileUpload
	 * 참고 : 요청을 파싱하여 폼 필드와 파일 항목을 모은다.
	 * @param request
	 * @param uploadPath
	 * @param maxSize
	 * @param mode
	 * @throws FileUploadException
	 */
	public FileUpload(HttpServletRequest request, String uploadPath, long maxSize, int mode) throws FileUploadException {
		this.request = request;
		if( !org.apache.commons.fileupload.FileUpload.isMultipartContent(request) ) {
			throw new FileUploadException("이전폼의 enctype이 multipart/form-data으로 구성되지 않았습니다.");
		}
		fileUpload = new DiskFileUpload();
		fileUpload.setSizeMax(maxSize);
		fileUpload.setRepositoryPath(uploadPath);
		fileUpload.setSizeThreshold(1024 * 50);
		this.uploadPath = uploadPath;
		FileItem item = null;
		try {
			items = fileUpload.parseRequest(request);
			Iterator iterator = items.iterator();
			formFields = new HashMap();
			// XECURE 모드에서는 항목을 폼 필드로 옮기지 않는다.
			if( mode == XECURE_MODE )
				return;	
			while (iterator.hasNext()) {
					
					item = (FileItem) iterator.next();
			
					String fieldName = item.getFieldName();
					String value = null;
					if( item.isFormField() ){
						value = item.getString("EUC-KR");
					} else {
						value = item.getName();
						fileItems.add(item);
					}
					if( formFields.containsKey(fieldName) ) {
						ArrayList al = null;
						if( formFields.get(fieldName) instanceof String ) {
							al = new ArrayList();
							al.add(formFields.get(fieldName));
							al.add(value);
						} else {
							al = (ArrayList)formFields.get(fieldName);
							al.add(value);
						}
						formFields.put(fieldName, al);
					} else {
						formFields.put(fieldName, value);
					}
				}
			
			}
		catch(org.apache.commons.fileupload.FileUploadBase.SizeLimitExceededException le) {
			throw new FileUploadException("업로드 제한 용량 초과!!", FileUploadException.TOO_LARGE_SIZE );
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println(e);
			throw new FileUploadException("예기치 못한 오류가 발생했습니다.");
		}
	}
	
	/**
	 * Method : isMultipartContent
	 * 참고 : multipart 요청인지 여부를 반환한다.
	 * @param request
	 * @return
	 */
	public static boolean isMultipartContent(HttpServletRequest request){
		return org.apache.commons.fileupload.FileUpload.isMultipartContent( request );
	}
	/**
	 * Method : getParameter
	 * 참고 : 폼 필드 값을 반환한다.
	 * @param field
	 * @return
	 */
	public String getParameter(String field) {
		Object value = formFields.get(field);
		// 같은 이름으로 여러 값이 오면(체크박스 등) 첫 번째 값
		if( value instanceof ArrayList )
			value = ((ArrayList)value).get(0);
		return (String)value;
	}
	/**
	 * Method : setParameter
	 * 참고 : 폼 필드 값을 지정한다.
	 * @param field
	 * @param value
	 */
	public void setParameter(String field,String value) {
		setParameter((Object)field, (Object)value);
	}
	
	/**
	 * Method : setParameter
	 * 참고 : 폼 필드 값을 지정한다.
	 * @param field
	 * @param value
	 */
	public void setParameter(Object field,Object value) {
		formFields.put(field, value);
	}
	
	/**
	 * Method : getParameterValues
	 * 참고 : 폼 필드의 모든 값을 배열로 반환한다.
	 * @param field
	 * @return
	 * @throws Exception
	 */
	public String[] getParameterValues(String field) throws Exception {
		
		String[] sr = null;
		Object value = formFields.get(field);
		
		if( value instanceof String ) {
			sr = new String[1];
			sr[0] = (String)value;
		} else if( value instanceof ArrayList ) {
			ArrayList arr = (ArrayList)value;
			sr = new String[arr.size()];
			for(int i=0; i < arr.size() ; i++ ) {
				sr[i] = (String)arr.get(i);
			}
		} else {
			sr = new String[0];
		}
		return sr;
	}

	/**
	 * Method : getFileCount
	 * 참고 : 파일 항목 수를 반환한다.
	 * @return
	 */
	public int getFileCount(){
		return fileItems.size();
	}
	/**
	 * Method : getFileName
	 * 참고 : 경로를 뺀 파일 이름을 반환한다.
	 * @param idx
	 * @return
	 */
	public String getFileName(int idx) {
		String filename = null;
		String separator = "\\";
		FileItem item = (FileItem)fileItems.get(idx);
		filename	= item.getName();
		filename = filename.substring( filename.lastIndexOf(separator)+1 );
		return filename;
	}
	
	/**
	 * Method : getFileExt
	 * 참고 : 확장자를 반환한다.
	 * @param field
	 * @return
	 */
	public String getFileExt(String field){
		int idx = getFileIndexOf(field);
		if( idx == -1 ) {
			return "";
		}
		return getFileExt(idx);
	}
	
	/**
	 * Method : getFileExt
	 * 참고 : 확장자를 반환한다.
	 * @param idx
	 * @return
	 */
	public String getFileExt(int idx){
		FileItem item = (FileItem)fileItems.get(idx);
		String ext  = item.getName();
		ext = ext.substring(ext.lastIndexOf(".")+1);
		return ext;
	}
	
	/**
	 * Method : getFileName
	 * 참고 : 경로를 뺀 파일 이름을 반환한다.
	 * @param field
	 * @return
	 */
	public String getFileName(String field){
		int idx = getFileIndexOf(field);
		if( idx == -1 ) {
			return "";
		}
		return getFileName(idx);
	}
	
	
	/**
	 * Method : getFileSize
	 * 참고 : 파일 사이즈를 반환한다.
	 * @param field
	 * @return
	 */
	public long getFileSize(String field) {
		int idx = getFileIndexOf(field);
		if( idx == -1 ) {
			return 0;
		}
		return getFileSize( idx );
	}
	
	/**
	 * Method : getFileSize
	 * 참고 : 파일 사이즈를 반환한다.
	 * @param idx
	 * @return
	 */
	public long getFileSize( int idx ) {
		FileItem item = (FileItem)fileItems.get(idx);
		return item.getSize();
	}
	
	/**
	 * Method : getFieldName
	 * 참고 : 이름을 반환한다.
	 * @param idx
	 * @return
	 */
	public String getFieldName(int idx) {
		FileItem item = (FileItem)fileItems.get(idx);
		return item.getFieldName();
	}

	public boolean isMissing(String field){
		int idx = getFileIndexOf(field);
		return isMissing(idx);
	}
	
	/**
	 * Method : isMissing
	 * 참고 : 파일 이름이 비어 있는지 여부를 반환한다.
	 * @param idx
	 * @return
	 */
	public boolean isMissing(int idx){
		FileItem item = (FileItem)fileItems.get(idx);
		if( item.getName().length()==0 )
			return true;
		else
			return false;
	}
	/**
	 * Method : isInterceptExt
	 * 참고 : 차단된 확장자인지 여부를 반환한다.
	 * @param field
	 * @return
	 */
	public boolean isInterceptExt(String field){
		return isInterceptExt( getFileIndexOf(field) );
	}
	
	/**
	 * Method : isInterceptExt
	 * 참고 : 차단된 확장자인지 여부를 반환한다.
	 * @param idx
	 * @return
	 */
	public boolean isInterceptExt( int idx ){
		
		String tmpExt=getFileExt( idx );
	
		for(int i=0;i<interceptExt.length ; i++ ) {
			if( tmpExt.equalsIgnoreCase( interceptExt[i] ) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Method : write
	 * 참고 : 파일을 생성한다. 
	 * @param idx
	 * @param filename
	 * @throws Exception
	 */
	public void write(int idx, String filename) throws Exception  {
		if( uploadPath == null || uploadPath.equals("") ) {
			throw new FileUploadException("업로드 디렉토리가 지정되지 않았습니다.", FileUploadException.NO_DEFINED_PATH );
		}
		if( isInterceptExt( idx ) ) {
			throw new FileUploadException("차단된 확장자 입니다.", FileUploadException.NOT_ACCEPTABLE_FILE );
		}
		try {
			if( filename.length() > 0 ) {
				java.io.File file = new java.io.File(uploadPath + filename);
				if( !isInside(new File(uploadPath), file) ) {
					throw new FileUploadException("잘못된 파일 이름입니다.");
				}
				FileItem item = (FileItem)fileItems.get(idx);
				item.write(file);
			}
		}
		catch(org.apache.commons.fileupload.FileUploadBase.SizeLimitExceededException le) {
			throw new FileUploadException("파일 사이즈가 제한된 크기보다 큽니다.", FileUploadException.TOO_LARGE_SIZE );
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println(e);
			throw e;
		}
	}
	
	/**
	 * Method : write
	 * 참고 : 파일을 생성한다.
	 * @param field
	 * @param filename
	 * @throws Exception
	 */
	public void write(String field, String filename) throws Exception {
		int idx = getFileIndexOf(field);
		if( idx == -1 ) {
			throw new FileUploadException("업로드할 ["+field+"]필드를 찾을수 없습니다.");
		}
		write( idx , filename );		
	}
	
	/**
	 * Method : getFileIndexOf
	 * 참고 : 필드 이름에 해당하는 파일 항목의 위치를 반환한다. 없으면 -1.
	 * @param field
	 * @return
	 */
	private int getFileIndexOf(String field) {
		
		for(int i =0 ; i < fileItems.size() ; i++ ) {
			FileItem item = (FileItem)fileItems.get(i);
			if( item.getFieldName().equals(field) ) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Method : getRequest
	 * 참고 : 원래 요청을 반환한다.
	 * @return
	 */
	public HttpServletRequest getRequest() {
		return request;
	}
	/**
	 * Method : getMap
	 * 참고 : 폼 필드 맵을 반환한다.
	 * @return
	 */
	public Map getMap() {
		return formFields;
	}
	/**
	 * Method : setUploadPath
	 * 참고 : 업로드 경로를 지정한다.
	 * @param path
	 */
	public void setUploadPath(String path) {
		uploadPath = path;
	}
	/**
	 * Method : getUploadPath
	 * 참고 : 업로드 경로를 반환한다.
	 * @return
	 */
	public String getUploadPath() {
		return uploadPath;
	}
	
	/**
	 * Method : delete
	 * 참고 : 지정한 경로의 파일을 삭제한다.
	 * @param filename
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public boolean delete(String filename, String path) throws Exception {
		boolean isDel = false;
		File delFile = new File(path , filename);
		if( !isInside(new File(path == null ? "" : path), delFile) )
			return false;
		if(delFile.isFile())
			isDel = delFile.delete();
		return isDel;
	}

	private static boolean isInside(File base, File file) throws java.io.IOException {
		String basePath = base.getCanonicalPath();
		if( !basePath.endsWith(File.separator) )
			basePath += File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}
}
