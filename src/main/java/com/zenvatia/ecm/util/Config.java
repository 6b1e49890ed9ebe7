package com.zenvatia.ecm.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * 
 * Class : Config 
 * 참고 : 자주쓰는 conf 파일의 Property값을 가져온다.
 * <pre>
 * Example : System.out.println(Config.getProperty("key"));
 * or
 * Config conf = new Config();
 * conf.get("key");
 * or
 * Config conf = new Config("common");
 * conf.get("key");
 * </pre>
 */
public class Config {
	private static Hashtable lastModified = new Hashtable(); // conf 파일별 수정 시각
	private static Hashtable propsMap = new Hashtable(); // conf 파일별 Properties
	private Properties props = null;
	private static String PATH = null;
	private String propsID = null;
	
	static {
		if(SystemChecker.getCurrent()!=SystemChecker.DEV_LOCAL) {
			PATH = "/data1/webroot/common/conf/";
		} else {
			PATH = "D:\\Projects\\ecm\\conf\\";
		}
	}
	
	/**
	 * Method : Config 
	 * 참고 : 기본생성자
	 * @throws ConfigException
	 */
	public Config() throws ConfigException{
		propsID = "ecm";
		initialize();
	}
	
	/**
	 * Method : Config 
	 * 참고 : 지정한 이름의 conf 파일을 사용한다.
	 * @param propsid
	 * @throws ConfigException
	 */
	public Config(String propsid) throws ConfigException{
		propsID = propsid;
		initialize();
	}
	
	/**
	 * Method : initialize
	 * 참고 : 처음이거나 conf파일이 변경되었을 때 Properties객체에 conf파일 정보를 읽습니다.
	 * @throws ConfigException
	 */
	private void initialize() throws ConfigException {
		try {
			boolean isUpdate = false;
			File file = new File(PATH+propsID+".conf");
			Long modified = (Long)lastModified.get(propsID);
			props = (Properties)propsMap.get(propsID);
			
			if(modified == null || modified.longValue() != file.lastModified() || props==null)
				isUpdate = true;
			
			if(isUpdate) {
				// 다 읽은 뒤에 바꾸어, 같은 때 get 하는 다른 스레드가 빈 Properties를 보지 않게 한다.
				Properties newProps = new Properties();
				
				FileInputStream fin = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(fin);
				try {
					newProps.load(bis);
				} finally {
					fin.close();
					bis.close();
				}
				
				props = newProps;
				propsMap.put(propsID, props);
				lastModified.put(propsID, new Long(file.lastModified()));
			}
		}
		catch(Exception e){ 
			e.printStackTrace();
			throw new ConfigException("파일을 여는 중 문제가 발생했습니다."); 
		}
	}
	
	/**
	 * Method : get
	 * 참고 : Property값을 가져옵니다.
	 * <pre>
	 * Example : System.out.println(Config.getProperty("key"));
	 * or
	 * Config conf = new Config();
	 * conf.get("key");
	 * or
	 * Config conf = new Config("common");
	 * conf.get("key");
	 * </pre>
	 * @param sKey
	 * @return
	 */
	public String get(String sKey) {
		String sVal = (String)props.get(sKey);
		
		try {
			if(sVal!=null)
				sVal = new String(sVal.getBytes("8859_1"),"euc-kr");
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("문자셋을 변경하지 못했습니다.");
			sVal = "";
		}
		
		if(sVal == null) {
			System.out.println("Config 가져오지 못한 키 : ecm.conf, " + sKey);
			System.out.println("파일에 해당 키가 존재하지 않거나, "+"값이 존재하지 않습니다.\n"+"가져오지 못한 키 : "+ PATH+propsID+".conf, " + sKey);
			sVal = "";
		}
		return sVal;
	}
	
	/**
	 * Method : getProperty
	 * 참고 : properties값을 가져옵니다.
	 * <pre>
	 * Example : System.out.println(Config.getProperty("key"));
	 * </pre>
	 * @param sKey
	 * @return
	 */
	public static String getProperty(String sKey) {
		try {
			Config conf = new Config();
			
			return conf.get(sKey);
		} catch(ConfigException e) {
			e.printStackTrace();
			System.out.println(e.toString());
			return null;
		}
	}
}
