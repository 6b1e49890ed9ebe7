package com.zenvatia.ecm.security;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Utils;

import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * AES 알고리즘을 활용해  Cookie의 보안을 강화시키기 위한 클래스<br>
 * 여러 쿠키 값을 담고있는 변수는 "p"로 공통 지정
 */
public class SecretCookie 
{
    private String key = Config.getProperty("com.zenvatia.ecm.security.SecretCookie.key"); // AES 암호화 키 (ecm.conf)
    private HttpServletRequest request; // HttpServletRequest
    private HttpServletResponse response; // HttpServletResponse
    private Hashtable _map = new Hashtable(); // 보안을 요하는 Stat 값을 담기 위한 해쉬테이블
    private String p = ""; // 잠시 떠돌아다니는 Stat 값 담는 변수.
    
    /**
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
    public SecretCookie(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
         this.request = request;
         this.response = response;        
         
         // 요청이 없으면(static setCookie) 이 응답에 이미 설정된 값에서 시작하여 다른 Stat를 잃지 않는다.
         this.p = request != null ? Utils.getCookie(request, "p") : getResponseCookie(response, "p");
         decode();
     }

    /**
     * 응답에 마지막으로 설정된 쿠키 값
     */
    private static String getResponseCookie(HttpServletResponse response, String key) throws Exception
    {
    	String val = "";
    	if (response == null) return val;
    	Iterator it = response.getHeaders("Set-Cookie").iterator();
    	while (it.hasNext())
    	{
    		String header = (String) it.next();
    		if (header.startsWith(key + "="))
    			val = URLDecoder.decode(header.substring(key.length() + 1).split(";")[0], "EUC-KR");
    	}
    	return val;
    }
    
    /**
     * @param key 설정하고자 하는 Stat 명
     * @param value 설정하고자 하는 Stat 값
     */
    public void set(String key, String value) throws Exception 
    {
    	_map.put(key, value);       	
        encode();
    }
    
    /**
     * @param key 얻고자 하는 Stat 명
     * @return Stat의 값
     */
    public String get(String key) throws Exception
    {
    	return get(key, "");
    }

    /**
     * @param key 얻고자 하는 Stat 명
     * @param defaultValue 기본값
     * @return Stat의 값
     */
    public String get(String key, String defaultValue) throws Exception
    {
    	decode();
    	if (_map.get(key) == null)
    		return defaultValue;
    	
    	return (String)_map.get(key);
    }

    /**
     * 저장되어있는 Stat를 모두 삭제
     */
    public void flush() throws Exception
    {
    	_map.clear();
    	this.p = "";
        Utils.setCookie(this.response, "p", "");    	
    }

    /**
     * 현재 caching된 Stat를 담고 있는 Holder의 toString
     */
    public String toString() 
    {
    	return _map.toString(); 
    }
    
    /**
     * Base64 포멧으로 인코딩된 문자열을 Hashtable 형태로 디코딩
     * @throws Exception
     */
	private void decode() throws Exception
	{ 
		if (!this.p.equals(""))
		{
			byte[] bytesBase64 = Base64.decodeByte(this.p);
			String sDecode = AES.decode(bytesBase64, this.key.getBytes());

			String[] args = sDecode.split(",", -1);			
			String key = null;
			for (int i=0; i < args.length; i++)
			{						
				String arg = args[i];
				int idx = arg.indexOf("=");
				if (idx == -1 && key != null)
				{
					// 값에 들어 있던 쉼표: 앞의 값에 이어 붙인다.
					_map.put(key, _map.get(key) + "," + arg);
					continue;
				}
				key = arg.substring(0, idx);
				String val = arg.substring(idx + 1);
				_map.put(key, val);
			}    
		}
	}

	/**
	 * 현재 Stat를 AES 알고리즘으로 암호화 하여 base64 포멧으로 인코딩, 쿠기 설정
	 */
	private void encode() throws Exception
	{		
        Enumeration e = _map.keys();

        String s = "";
        boolean isFirst = true;
        while (e.hasMoreElements())
        {
             String key = (String) e.nextElement();
             String arg = key + "=" + _map.get(key);
             s += (isFirst ? "" : ",") + arg;
             isFirst = false;
        }        
        
        byte[] bytesAES = AES.encode(s, this.key.getBytes());
        this.p = Base64.encodeByte(bytesAES);
        Utils.setCookie(this.response, "p", this.p);
    } 
    
    /**
     * 쿠키의 Stat 값 호출
     * @param request
     * @param key
     * @return
     * @throws Exception
     */
    public static String getCookie(HttpServletRequest request, String key) throws Exception
    {
    	return getCookie(request, key, "");
    }
    
    public static String getCookie(HttpServletRequest request, String key, String val) throws Exception
    {
    	SecretCookie sCookie = new SecretCookie(request, null);
    	return sCookie.get(key, val);
    }
    
    /**
     * 쿠키의 Stat 값 설정
     * @param response
     * @param key
     * @param val
     * @throws Exception
     */
    public static void setCookie(HttpServletResponse response, String key, String val) throws Exception
    {
    	SecretCookie sCookie = new SecretCookie(null, response);
    	sCookie.set(key, val);
    }
    
}
