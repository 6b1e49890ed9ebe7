package com.zenvatia.effi.util;

import com.zenvatia.ecm.security.AES;
import com.zenvatia.ecm.security.Base64;
import com.zenvatia.ecm.util.Config;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public class Utils {
	private static byte[] encryptKey = Config.getProperty("com.zenvatia.effi.util.Utils.encryptKey").getBytes(); // (ecm.conf)
    
	//-----------------------------------------------------------------------------
	// string manipulation
	//-----------------------------------------------------------------------------
    /**
	 * 지정한 문자열를 구성하는 문자( 자 )를 모두 검색하여 새로운 문자열로 바꾸는 메소드<br>
     * source 문자열 내에 oldPart 문자열 검색 newPart 문자열로 변경
 	 * @param source  대상 문자열
 	 * @param oldPart 찾고자하는 문자열
 	 * @param newPart 찾은 문자열를 대신할 문자열
 	 * @return 바꾸어진 문자열을  reutrn
	 */
    public static String replace (String source, String oldPart, String newPart) {
        // A null source yields "", so safeHTML and formatHTML return "" for null.
        if(source == null) return "";
        if(oldPart == null || newPart == null) return source;
            
        StringBuffer stringbuffer = new StringBuffer();
        int last = 0;
        do   {
            int start = source.indexOf(oldPart, last);
            // The search resumes after the inserted text, so newPart is never rescanned:
            // replace("aaa", "a", "aa") gives "aaaaaa".
            if(start < 0) break;
            stringbuffer.append(source.substring(last, start));
            stringbuffer.append(newPart);
            last = start + oldPart.length();
        } while(true);
        stringbuffer.append(source.substring(last));
        return stringbuffer.toString();
    }
	
    /**
     * 지정한 문자열를 구성하는 문자(열)를 해당 문자열이 처음으로 나오는 위치를 검색하여 새로운 문자열로 바꾸는 메소드
     * @param source  대상 문자열
     * @param oldPart 찾고자하는 문자열
     * @param newPart 찾은 문자열를 대신할 문자열
     * @return 바꾸어진 문자열을  return
     */
    public static String replaceFirst (String source, String oldPart, String newPart) {
	    if(source == null) return "";
        if(oldPart == null || newPart == null) return source;
        
        StringBuffer stringbuffer = new StringBuffer();
        int pos = source.indexOf(oldPart);
        if(pos >= 0) {
            stringbuffer.append(source.substring(0, pos));
            stringbuffer.append(newPart);
            stringbuffer.append(source.substring(pos + oldPart.length()));
            return stringbuffer.toString();
        }
        else
            return source;
    }
    

    //-----------------------------------------------------------------------------
	// HTML 
	//-----------------------------------------------------------------------------
    /**
     * 엔터(CRLF키)를 HTML 줄바꿈코드로 변경하고 공백문자를 변환하는 메소드
	 * @param source  대상 문자열
     * @return 변경된 문자열을  reutrn
     */
    public static String formatHTML (String source) {
        return formatHTML(source, true);
    }
    
    /**
     * 엔터(CRLF키)를 HTML 줄바꿈코드로 변경하고 공백문자를 변환하는 메소드
	 * @param source  대상 문자열
     * @param bSafe   특수 문자를 변환하는 flag, true면 "<", ">", "(". ")" 문자를 변환함
     * @return 변경된 문자열을  reutrn
     */
    public static String formatHTML (String source, boolean bSafe) {
        String sReturn = null;
        // Escaping must run before the <br> and &nbsp; insertions, or those tags would be escaped
        // too.
        sReturn = bSafe ? safeHTML(source) : source;
        // CRLF is replaced before a lone LF so each Windows line break gives one <br>, not a stray
        // CR plus <br>.
        sReturn = replace(sReturn, "\r\n", "<br>");
        sReturn = replace(sReturn, "\n", "<br>");
        // Only pairs of spaces are converted: three spaces become "&nbsp;&nbsp; ".
        sReturn = replace(sReturn, "  ", "&nbsp;&nbsp;");
        return sReturn;
    }

    /**
     * HTML 특수 문자를 변환하는 메소드
     * 특수 문자("<", ">", "(", ")")를 HTML 특수 문자로 변환
	 * @param source  대상 문자열
     * @return 변경된 문자열을  reutrn
     */
    public static String safeHTML (String source) {
        String sReturn = source;
        sReturn = replace(sReturn, "<", "&lt;");
        sReturn = replace(sReturn, ">", "&gt;");
        sReturn = replace(sReturn, "(", "&#40;");
        sReturn = replace(sReturn, ")", "&#41;");
        return sReturn;
    }


    //-----------------------------------------------------------------------------
	// string format
	//-----------------------------------------------------------------------------
    /**
     * 금액을 천단위 문자열로 변환하는 메소드
	 * @param nMoney  대상 금액
     * @return 변경된 문자열을  reutrn
     */
    public static String formatMoney(long nMoney) {
		DecimalFormat df = new DecimalFormat();
		// 1234567 formats as "1,234,567", and -1234 as "-1,234".
		df.applyPattern("#,##0");
		String sReturn = null;
        try {
            sReturn = df.format(nMoney);
        } 
        catch(IllegalArgumentException e) {
            throw e;
        }        
		return sReturn;
	}

    public static String formatMoney(int nMoney) {
        return formatMoney((long) nMoney);
    }
    
    public static String formatMoney(String sMoney) {
        long nMoney = 0;
        try {
            // Non-digit input, including "1,000", null or "", throws NumberFormatException.
            nMoney = Long.parseLong(sMoney);
        }
        catch(NumberFormatException e) {
            throw e;
        }
        
        return formatMoney(nMoney);
    }
        
    //-----------------------------------------------------------------------------
	// Cookie관련 
	//-----------------------------------------------------------------------------
    /**
     * 쿠키값 설정
	 * @param response  HttpServletResponse 객체
     * @param key       키 이름
     * @param val       key 값
     */
    public static void setCookie(HttpServletResponse response, String key, String val) throws Exception {
        setCookie(response, key, val, null);
    }

    /**
     * 쿠키값 설정
	 * @param response HttpServletResponse 객체
     * @param key      키 이름
     * @param val      key 값
     * @param domain   쿠키를 사용할수 있는 도메인
     */
    public static void setCookie(HttpServletResponse response, String key, String val, String domain) throws Exception {
        if (val == null) return;
        // The value is URL-encoded in EUC-KR, and getCookie decodes with the same charset, so the
        // two must change together.
        Cookie cookie = new Cookie(key, URLEncoder.encode(val, "EUC-KR"));
        cookie.setPath("/");
        // Max age -1 keeps the cookie only until the browser closes.
        cookie.setMaxAge(-1);
        if (domain != null) {
            cookie.setDomain(domain);
        }
        response.addCookie(cookie);
    }


    /**
     * 쿠키값 읽기
	 * @param request  HttpServletRequest 객체
     * @param key      키 이름
     * @return key 값을 return
     */
    public static String getCookie(HttpServletRequest request, String key) throws Exception {
		  try{
	        // getCookies returns null when the request has no cookies. The resulting
	        // NullPointerException is caught and "" is returned.
	        Cookie[] acookie = request.getCookies();
	        for (int i = 0; i < acookie.length; i++) {
	            Cookie cookie = acookie[i];
	            if (cookie.getName().equals(key)) {
	                return URLDecoder.decode(cookie.getValue() , "EUC-KR");
	            }
	        }
        }catch (NullPointerException e){
          return "";
        }
        return "";
    }

    /**
     * 쿠키값 삭제
	 * @param request  HttpServletRequest 객체
	 * @param response HttpServletResponse 객체
     * @param key      키 이름
     */
    public static void deleteCookie(HttpServletRequest request, HttpServletResponse response, String key) {
		
	 		Cookie[] acookie = request.getCookies();
	 		if (acookie == null) return;
	 		for (int i = 0; i < acookie.length; i++) {
	     Cookie cookie = new Cookie(acookie[i].getName(), "");
	     if (cookie.getName().equals(key)) {
		   // Max age 0 tells the browser to drop the cookie. Path "/" matches the path setCookie
		   // uses.
		   cookie.setMaxAge(0);
		   cookie.setPath("/");
		   response.addCookie(cookie);
	     }
	 		}

		}


    //-----------------------------------------------------------------------------
	// 메시지보내기 스크립트 작성
	//-----------------------------------------------------------------------------
    /**
     * history.back()을 실행하는 스크립트 생성
	 * @param out JspWriter 객체
     * @param message 출력할 메시지
     */
    public static void sendMessage(JspWriter out, String message) throws Exception {
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html><html lang=ko><head><title> 잘못된 접근입니다.</title>\n");
        sb.append("<script language=javascript>\n");
        sb.append("    alert(\"").append(escapeScriptString(message)).append("\");\n");
        sb.append("    window.history.back();\n");
        sb.append("</script>\n</head></html>");                    
        out.println(sb.toString());
    }

    /**
     * 메시지를 출력한 뒤 지정한 페이지로 이동하는 스크립트 생성
	 * @param out JspWriter 객체
     * @param message 출력할 메시지
     * @param backURL 이동해야할 페이지
     */
    public static void sendMessage(JspWriter out, String message, String backURL) throws Exception {
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html><html lang=ko><head><title> 잘못된 접근입니다.</title>\n");
        sb.append("<script language=javascript>\n");
        sb.append("    alert(\"").append(escapeScriptString(message)).append("\");\n");
        sb.append("    window.location.href = \"").append(escapeScriptString(backURL)).append("\";\n");
        sb.append("</script>\n</head></html>");                    
        out.println(sb.toString());
    }


    /**
     * self.close()를 실행하는 스크립트 생성
	 * @param out JspWriter 객체
     * @param message 출력할 메시지
     * @param bRefreshParent Parent Window 를 Refresh 하는 flag
     */
    public static void sendPopMessage(JspWriter out, String message, boolean bRefreshParent) throws Exception {
        StringBuffer sb = new StringBuffer();                
        sb.append("<script language=javascript>\n");
        sb.append("    alert(\"").append(escapeScriptString(message)).append("\");\n");
        if(bRefreshParent) {
            sb.append("    opener.location.reload();\n");                    
        }
        sb.append("    self.close();\n");                    
        sb.append("</script>\n");                    
        out.println(sb.toString());
    }

    public static void sendPopMessage(JspWriter out, String message) throws Exception {
        sendPopMessage(out, message, false);
    }

    /**
     * 스크립트 문자열 리터럴에 들어갈 문자를 \\uXXXX 형식으로 변환
     * @param source 대상 문자열
     * @return 변경된 문자열
     */
    private static String escapeScriptString(String source) {
        // A null source becomes the text "null", not an exception.
        String src = String.valueOf(source);
        StringBuffer sb = new StringBuffer(src.length());
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            switch (c) {
                // Quotes would end the literal, and < or > could form a closing script tag. CR,
                // LF, U+2028 and U+2029 are line terminators that break a JavaScript string
                // literal.
                case '"': case '\'': case '<': case '>': case '&':
                case '\r': case '\n': case '\u2028': case '\u2029':
                    String hex = Integer.toHexString(c);
                    sb.append("\\u");
                    for (int k = hex.length(); k < 4; k++) sb.append('0');
                    sb.append(hex);
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * window.location.href 페이지 이동 스크립트 생성
	 * @param out JspWriter 객체
     * @param url 이동할 url
     */
    public static void sendHref(JspWriter out, String url) throws Exception {
        StringBuffer sb = new StringBuffer();                
        sb.append("<script language=javascript>\n");
        sb.append("    window.location.href = \"").append(escapeScriptString(url)).append("\";\n");
        sb.append("</script>\n");                    
        out.println(sb.toString());
    }
    

    /**
     * self.close()를 실행하는 스크립트 생성
	 * @param out JspWriter 객체
     */
    public static void sendClose(JspWriter out) throws Exception {
        StringBuffer sb = new StringBuffer();                
        sb.append("<script language=javascript>\n");
        sb.append("    self.close();\n");                    
        sb.append("</script>\n");                    
        out.println(sb.toString());
    }

    
    //-----------------------------------------------------------------------------
	//   String substring
	//-----------------------------------------------------------------------------
    /**
     * 문자열 자르기
	 * @param str    문자열
     * @param length 문자열 길이
     */
    public static String cutString(String str, int length) {
        return cutString(str, length, "...");
    }

    public static String cutString(String str, int length, String suffix) {
        // The cut is applied to the escaped text, so "<" counts as the four characters of "&lt;".
        str = safeHTML(str);
        int len = str.length();
        int cnt = 0;
        int index = 0;
        
        while (index < len && cnt < length) {
            // Characters below 256 count as width 1 and others as width 2. With length 4, "가나다"
            // becomes "가나...".
            if (str.charAt(index++) < 256) {
                cnt++; 
            }
            else {
                cnt += 2; 
            }
        }
        
        if (index < len) {
            str = str.substring(0, index) + suffix;
        }
        
        return str;
    }


	//-----------------------------------------------------------------------------
	// Time
	//-----------------------------------------------------------------------------
    /**
     * 시스템의 현재 날짜를 YYYYMMDD형식으로 반환
     * @return           String : 날짜
     */
    public static String getShortDateString() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd", Locale.KOREA);
        return formatter.format(new Date());
    }

    /**
     * 날짜 타입 스트링을 주어진 포맷으로 반환<br>
     *		만일 포맷이 아무것도 주어지지 않으면 yyyyMMddHHmmss 디폴트<br> 
     * @param date   날짜 타입 문자열, 문자열 길이가 4,6,8,10,12,14 중 하나가 아니면 공백으로 리턴
     * @param format  Formatting
     * @return           String : 날짜
     */
    public static String getTimeStampString() {
        // An empty date string means the current time.
        return getTimeStampString("", "yyyyMMddHHmmss");
    }

    public static String getTimeStampString(String format) {
        return getTimeStampString(new Date(), format);
    }

    public static String getTimeStampString(String date, String format) {
        try {
            if (date == null) {
                return "";
            }
            // Shorter inputs are padded to 14 digits. "202403" becomes "20240301000000", and a
            // 12-digit value gets "00" seconds. Any other length returns "".
            if (date.length() == 14 || date.length() == 0) {
    			;   // Nothing
    		}else if (date.length() != 12) {
    			if (date.length() == 10) {
    				date += "0000";
    			}else if (date.length() == 8) {
    				date += "000000";
    			}else if (date.length() == 6) {
    				date += "01000000";
    			}else if (date.length() == 4) {
    				date += "0101000000";
    			}else { return ""; } 
    		}else { date += "00";  } 

    		SimpleDateFormat tmpFormat = new SimpleDateFormat ("yyyyMMddHHmmss", Locale.KOREA);
        
    		Date d = null;
    		if( date.equals("") ){
    			d = new Date();
    		}else{
                // Lenient parsing rolls out-of-range fields over, so month 13 becomes January of
                // the next year.
                tmpFormat.setLenient(true);
                d = tmpFormat.parse(date);   // Date 포맷에 강제로 맞추기 위함.
    			}
            return getTimeStampString(d, format);
    	
        } 
        catch (Exception e) {
            e.printStackTrace();
            // A parse failure returns null, unlike the "" returned for a bad length.
            return null;
        }
    }

    /**
     * Date를 yyyy-MM-dd HH:mm:ss 포맷으로 반환
	 *      사용예:
     *      String date = Utils.getTimeStampString(new Date());
	 * @param date 변환할 날자
	 * @return 날자를 문자열로 reutrn
     */
    public static String getTimeStampString(Date date) {
        return getTimeStampString(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 날짜 타입 스트링을 주어진 포맷으로 반환
	 *      사용예:
     *      String date = Utils.getTimeStampString(new Date(), "yyyyMMddHHmmss");
	 * @param date 변환할 날자
	 * @param format 날자 출력 포맷
	 * @return 날자를 문자열로 reutrn
     */
    public static String getTimeStampString(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat (format, Locale.KOREA);
        return formatter.format(date);
    }

    
    //-----------------------------------------------------------------
	//         Null To Empty
	//-----------------------------------------------------------------
    /**
	 * String Null To Empty
	 * @param src 의심되는 대상값
     * @return 변경된 문자열
     */
    public static String NTE(String src) {
		if (src == null) {
            return "";
        }
        return src;
    }

    public static String encryptData(String src) throws Exception {
        // The value is AES-encrypted and then Base64-encoded. decryptData reverses both steps with
        // the same key, so the key must not change while encrypted values exist.
        src = Base64.encodeByte(AES.encode(src, encryptKey));
        return src;
    }

    public static String decryptData(String src) throws Exception {
        src = AES.decode(Base64.decodeByte(src), encryptKey);
        return src;
    }

    public static boolean checkScriptTag(String source) throws Exception {
        if (source == null || source.equals("")) {
            return false;
        }
        String tmp = source.toLowerCase();
        // The match is case-insensitive after lowercasing. A null or empty source returns false.
        if ((tmp.indexOf("<script ") > -1) || (tmp.indexOf("<script") > -1)) {
            return true;
        }
        return false;
    }

		public static Param splitArrayToParam(String arrList, String regex){
			Param splitParam = new Param();
		  // Split treats regex as a regular expression. Empty tokens are skipped, and each token
		  // is stored as both its own key and its value.
		  String[] splitList = arrList.split(regex);
			for (int i=0; i < splitList.length; i++){
				if (splitList[i] != null && !"".equals(splitList[i])){
				  splitParam.set(splitList[i], splitList[i]);
				}
			}
			return splitParam;
		}
		
		public static String getShortUrl(String orgUrl) {
			return com.zenvatia.ecm.util.Utils.getShortUrl(orgUrl);
		}
		
		private static byte[] encryptLCAREKey = Config.getProperty("com.zenvatia.effi.util.Utils.encryptLCAREKey").getBytes(); // (ecm.conf)
		public static String encryptLCAREData(String src) throws Exception {
			// This uses a different key from encryptData, so values from one pair cannot be
			// decrypted by the other.
			src = Base64.encodeByte(AES.encode(src, encryptLCAREKey));
			return src;
	    }

		public static String decryptLCAREData(String src) throws Exception {
			src = AES.decode(Base64.decodeByte(src), encryptLCAREKey);
			return src;
		}

		public static String encryptUseridData(String userid) throws Exception{
			return URLEncoder.encode(encryptLCAREData(userid+"|"+System.currentTimeMillis()));
		}

}
