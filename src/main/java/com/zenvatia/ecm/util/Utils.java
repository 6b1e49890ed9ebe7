package com.zenvatia.ecm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Clob;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * 자주 쓰이는 메소드를 Static으로 제작. Util을 instance로 생성할 필요가 없다.
 *
 */
public class Utils{

	/**
	 * String  Replace	Method
	 * @param String pSource (원본 스트림)
	 * @param String pOld   (찾을 값)
	 * @param String pNew   (치환 될값)
	 * @return String (남겨진 값).
	 */
	public static String replace(String pSource, String pOld, String pNew) {

	 	if ( pSource == null )     return "";
	 	if ( pOld == null || pNew == null )	return pSource;

	 	StringBuffer rtnSbff = new StringBuffer();
		int oldLen = pOld.length();
		int startPos = 0;
		int pos = 0;

		while ( true ) {

		 	pos = pSource.indexOf(pOld,startPos);

		 	if ( pos < 0 ) break;

		 	rtnSbff.append(pSource.substring(startPos,pos));
		 	rtnSbff.append(pNew);
		 	startPos = pos + oldLen;
		}

		rtnSbff.append(pSource.substring(startPos));
		return rtnSbff.toString();

	}



	/**
	 * String Replace First Method (Replace Until First)
	 * @param String pSource (원본 스트림)
	 * @param String pOld   (찾을 값)
	 * @param String pNew   (치환 될값)
	 * @return String (남겨진 값).
	 */
	public static String replaceFirst(String pSource, String pOld, String pNew) {

		if ( pSource == null )
			return	"";
		if ( pOld == null || pNew == null )
			return	pSource;

		StringBuffer rtnSbff = new StringBuffer();

		int pos = pSource.indexOf(pOld);

		if (pos >= 0) {
			rtnSbff.append(pSource.substring(0, pos));
			rtnSbff.append(pNew);
			rtnSbff.append(pSource.substring(pos + pOld.length()));
			return rtnSbff.toString();
		} else {
			return  pSource;
		}
	}

	/**
	 * pSource에 공백(" ")을 기준으로 tokenizing.
	 * @param String pSource (원본 스트림)
	 * @return String[] (분리된 값).
	 */
	public static String[] split(String pSource) {
		return split(pSource, " ");
	}


	/**
	 * pSource를 Delim 기준으로 tokenizing
	 * @param String  pSource (원본 스트림)
	 * @param String  Delim (구분자)
	 * @return String[] (분리된 값).
	 */
	public static String[] split(String pSource, String Delim) {
		StringTokenizer st = new StringTokenizer(pSource, Delim);
		String sReturn[] = new String[st.countTokens()];
		for (int i = 0; st.hasMoreElements(); i++) {
			sReturn[i] = st.nextToken();
		}
		return sReturn;
	}

	/**
	 * pSource의 태그 적용
 	 * @param String  (원본 스트림)
 	 * @return String (변환된 값).
	 */
	public static String formatHTML(String pSource) {

		String sReturn = pSource;
		sReturn = replace(sReturn, "\r\n", "<br>");
		sReturn = replace(sReturn, "\n", "<br>");
		sReturn = replace(sReturn, " ", "&nbsp;");
		return sReturn;
	}



	/**
	 * pSource의 태그 적용
	 * @param String pSource (원본 스트림)
	 * @param Boolean bSafe (안전한 HTML) 안전하게 HTML을 적용할지를 설정한다.
	 * @return String (변환된 값).
	 */
	public static String formatHTML(String pSource, boolean bSafe)
	{

		String sReturn = bSafe ?  safeHTML(pSource) : pSource;

		return formatHTML(sReturn);
	}

	/**
   * 금액표시 포맷
   * 
   * @param nMoney
   *            long 금액
   * @return String 천 단위 구분 기호가 적용된 값
   */
  public static String formatMoney(long nMoney) {
    DecimalFormat df = new DecimalFormat();
    df.applyPattern("#,##0");
    String sReturn = null;

    try {
      sReturn = df.format(nMoney);
    } catch (IllegalArgumentException e) {
      throw e;
    }

    return sReturn;
  }

  public static String formatMoney(int nMoney) {
    return formatMoney((long) nMoney);
  }

	/**
	 * 숫자 문자열을 금액 포맷으로 변환. 숫자가 아니면 0으로 처리
	 */
	public static String formatMoney(String sMoney) {
		try {
			return formatMoney(Long.parseLong(sMoney));
		} catch (NumberFormatException e) {
			System.out.println("Non NumberFormat Value is "+sMoney);
			return formatMoney(0);
		}
	}
	/**
	 * 쿠키에 값을 저장
	 */
	public static void setCookie(HttpServletResponse response, String key, String val) throws Exception{
		setCookie(response, key, val, null);
	}

	/**
	 * 쿠키에 값을 저장
	 */
	public static void setCookie(HttpServletResponse response, String key, String val, String domain) throws Exception{
		if(val==null) return;
		Cookie cookie = new Cookie(key, URLEncoder.encode(val, "EUC-KR"));
		cookie.setPath("/");
		cookie.setMaxAge(-1);  // 음수로 설정하면 브라우저 종료시 삭제
		if(domain != null){
			cookie.setDomain(domain);
		}
		response.addCookie(cookie);
	}

	/**
	 * 쿠키값을 가져온다.
	 */
	public static String getCookie(HttpServletRequest request, String key) throws Exception{

		try{
			Cookie cookie[] = request.getCookies();
			Cookie tmp = null;
			for(int i=0; i<cookie.length; i++) {
				tmp = cookie[i];
				if(tmp.getName().equals(key)){
					return URLDecoder.decode(tmp.getValue(), "EUC-KR");
				}
			}
		}
		catch(NullPointerException npe) {  }
		return "";
	}

	/**
	 * 쿠키에 값을 삭제.
	 */
	public static void deleteCookie(HttpServletRequest request, HttpServletResponse response, String key) {

		Cookie cookie[] = request.getCookies();
		if(cookie == null) return;
		for(int i=0; i<cookie.length; i++) {

			Cookie delCookie = new Cookie(cookie[i].getName(), "");

			if(delCookie.getName().equals(key)){
				delCookie.setMaxAge(0);
				delCookie.setPath("/");
				response.addCookie(delCookie);
			}
		}
	}


	/**
	 *  공통 문자 전송 (JS)
	 *  해당메세지는 자바스크립트를 이용한 메세지 박스 형태로
	 *  출력이 되며, 중간에 재스크립트 코딩을 못할수도 있기 때문에
	 *  주로 if문 체크후 세션등의 문제를 로그인 이동등의 문제로 이어질때
	 *  사용하는 메세지 문자열창
	 *
	 *  메세지 나타난후 브라우져는 이전페이지로 이동
	 * @param out (JSP 소스내부의 out)
	 * @param message (전달할 메세지)
	 */
	public static void sendMessage(JspWriter out, String message) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("<script language=javascript>\n");
		sb.append("    alert(\"").append(message).append("\");\n");
		sb.append("    window.history.back();\n");
		sb.append("</script>\n");
		out.println(sb.toString());


	}

	/**
	 *  공통 문자 전송 (JS)----> 특정 URL 강제 삽입
	 *  해당메세지는 자바스크립트를 이용한 메세지 박스 형태로
	 *  출력이 되며, 중간에 재스크립트 코딩을 못할수도 있기 때문에
	 *  주로 if문 체크후 세션등의 문제를 로그인 이동등의 문제로 이어질때
	 *  사용하는 메세지 문자열창
	 *
	 *  메세지 나타난후 브라우져는 입력한 URL 이동
	 * @param out (JSP 소스내부의 out)
	 * @param message (전달할 메세지)
	 * @param backURL (특정 URL 강제 삽입)
	 */
	public static void sendMessage(JspWriter out, String message, String backURL) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("<script language=javascript>\n");
		sb.append("    alert(\"").append(message).append("\");\n");
		sb.append("    window.location.href = \"").append(backURL).append("\";\n");
		sb.append("</script>\n");
		out.println(sb.toString());

	}


	/**
	 *  팝업용 공통 문자 전송 (JS)
	 *  해당메세지는 자바스크립트를 이용한 메세지 박스 형태로
	 *  출력이 되며, 중간에 재스크립트 코딩을 못할수도 있기 때문에
	 *  주로 if문 체크후 세션등의 문제를 로그인 이동등의 문제로 이어질때
	 *  사용하는 메세지 문자열창
	 *
	 *  중간중간 자바스크립트 코딩을 할 수 복잡하게 처리작업이 이루어질때
	 *  이용은 가능하나, 명확하게 Exception이 초기에 발생되는 부분은
	 *  상관없지만, 나중에 Exception을 발생되는 부분에 대해서는
	 *  resultScalar, result 부분에 이중 트랜젝션 문제를 야기할수도 있기 때문에
	 *
	 *  사용자 특성에 따라서 문맥이 바뀔수 있으니, 꼼꼼하게 테스트를 하고 사용할것
	 *
	 *  메세지 나타난후 브라우저는 close()
	 * @param out (JSP 소스내부의 out)
	 * @param message (전달할 메세지)
	 * @param bRefreshParent (부모창 새로고침 여부)
	 */
	public static void sendPopMessage(JspWriter out, String message, boolean bRefreshParent) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("<script language=javascript>\n");
		sb.append("    alert(\"").append(message).append("\");\n");
		if(bRefreshParent) {
			sb.append("    opener.location.reload();\n");
		}
		sb.append("    self.close();\n");
		sb.append("</script>\n");
		out.println(sb.toString());


	}

	/**
	 *  팝업용 공통 문자 전송 (JS)
	 *  해당메세지는 자바스크립트를 이용한 메세지 박스 형태로
	 *  출력이 되며, 중간에 재스크립트 코딩을 못할수도 있기 때문에
	 *  주로 if문 체크후 세션등의 문제를 로그인 이동등의 문제로 이어질때
	 *  사용하는 메세지 문자열창
	 *
	 *  중간중간 자바스크립트 코딩을 할 수 복잡하게 처리작업이 이루어질때
	 *  이용은 가능하나, 명확하게 Exception이 초기에 발생되는 부분은
	 *  상관없지만, 나중에 Exception을 발생되는 부분에 대해서는
	 *  resultScalar, result 부분에 이중 트랜젝션 문제를 야기할수도 있기 때문에
	 *
	 *  사용자 특성에 따라서 문맥이 바뀔수 있으니, 꼼꼼하게 테스트를 하고 사용할것
	 *
	 *  메세지 나타난후 브라우저는 close()
	 * @param out (JSP 소스내부의 out)
	 * @param message (전달할 메세지)
	 */
	public static void sendPopMessage(JspWriter out, String message) throws Exception {

		sendPopMessage(out, message, false);
    }


	/**
	* Javascript 이동
	*/
	public static void sendHref(JspWriter out, String url) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("<script language=javascript>\n");
		sb.append("    window.location.href = \"").append(url).append("\";\n");
		sb.append("</script>\n");
		out.println(sb.toString());

	}


	/**
	* 팝업 클로즈
	*/
	public static void sendClose(JspWriter out) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("<script language=javascript>\n");
		sb.append("    self.close();\n");
		sb.append("</script>\n");
		out.println(sb.toString());

	}

	/**
	 * 주민번호 처리
	 */
	public static String formatSsn(String ssn) {
		ssn = ssn.substring(0, 6) + "-" + "*******";
		return ssn;
	}

	private static String formatDecimal(Object obj) {

		DecimalFormat df = new DecimalFormat("00");
		return df.format(obj);
	}


	/**
	 * 숫자를 두 자리("00") 형식으로 변환
	 */
	public static String formatDecimal(int data) {

		return formatDecimal(new Integer(data));
	}

	public static String formatDecimal(String data) {

		return formatDecimal(new Double(data));
	}

	public static String formatter(Object obj, String pattern) {

		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(obj);
	}


	public static String formatter(String data, String pattern) {

		return formatter(new Double(data), pattern);
	}

	public static String formatter(int data, String pattern) {

		return formatter(new Integer(data), pattern);
	}




	/**
	 * 파일 업로드시 동일한 파일명이 존재시 새로운 파일명 생성
	 * @param fileName	String, 파일 이름+확장자
	 * @param path		String, 경로
	 * @return String	새로운 파일명
	 */
	public static String createFileName(String fileName, String path) {
		File fs = new File(path + fileName);
		String newName = "";
		String ext = "";
		String pName = "";
		int count = 0;
		int openPos = 0;
		int closePos = 0;
		int dotPos = 0;

		// jsp나 cgi 등(FileUpload의 차단 확장자, 대소문자 구분 없이)을 업로드시 보안 문제 발생가능
		if (fileName.matches("(?i).*\\.(jsp|jsv|jsw|cgi)(?!_).*")) {
			fileName = fileName.replaceAll("(?i)\\.(jsp|jsv|jsw|cgi)(?!_)", "$0_");
			fs = new File(path + fileName);
		}

		// 동일한 파일 명이 존재할 경우..
		if(fs.isFile()){
			openPos = fileName.lastIndexOf("(");
			closePos = fileName.lastIndexOf(")");
			dotPos = fileName.lastIndexOf(".");
			if(dotPos == -1) dotPos = fileName.length();	// 확장자가 없는 경우
			ext = fileName.substring(dotPos);
			// 파일 명에 ( )가 없을 경우
			if(openPos == -1 || closePos < openPos){
				newName = fileName.substring(0,dotPos) + "(1)" + ext;
			} else{
				pName = fileName.substring(openPos+1, closePos);
				// 파일 명앞의 ( )의 안의 문자열이 숫자일 경우만 처리
				if(isNumber(pName)){
					count = Integer.parseInt(pName) + 1;
					newName = fileName.substring(0,openPos) + "(" + count + ")" + ext ;
				} else{
					newName = fileName.substring(0,dotPos) + "(1)" + ext;
				}
			}
			// jsp나 cgi 등을 막기 위한 부분
			if (newName.lastIndexOf(".jsp") == -1 || newName.lastIndexOf(".cgi") == -1) return createFileName(newName, path);
			if (newName.lastIndexOf(".jsp") != -1) {
				newName = replace(newName,".jsp",".jsp_");
				return createFileName(newName, path);
			} else if (newName.lastIndexOf(".cgi") != -1) {
				newName = replace(newName,".cgi",".cgi_");
				return createFileName(newName, path);
			}
		}
		return fileName;
	}

	/**
	 * 주어진 문자열이 숫자로만 이루어졌는지 판단
	 * @param str
	 * @return boolean
	 */
	public static boolean isNumber(String str) {
        boolean b = true;
        for(int i = 0; i < str.length(); i++)
            if(str.charAt(i) < '0' || str.charAt(i) > '9') b = false;

        return b;
    }

	/**
	 * 주어진 문자열이 숫자로만 이루어졌는지 판단
	 * @param param
	 * @return boolean
	 */
	public static boolean isNumeric(String param) {
		return isNumber(param);
	}


	/**
	 * 문자열 인코딩을 한글로 설정
	 */
	public static String toKor(String param) {
		if(param==null) return "";
		try{
			System.out.println("value = ["+param+"]");
			System.out.println("value = ["+new String(param.getBytes("8859_1"), "euc-kr")+"]");

			if(param==null){
				param = "";
			}
			else{
	            param = new String(param.getBytes("8859_1"), "euc-kr");
	        }

		}catch(Exception e){
			e.printStackTrace();
		}
		return param;
	}


	/**
	* 현재 타임 스템프 값을 가져온다.
	*/
	public static String getTimeStampString () {

		return getTimeStampString("", "yyyyMMddHHmmss");
	}

	/**
	* 현재 타임 스템프 값을 가져온다.
	*/
	public static String getTimeStampString (String format){

		return getTimeStampString(new Date(), format);
	}

	/**
	 * 날짜 문자열을 주어진 포맷으로 변환한다. 빈 문자열이면 현재 시각을 사용한다.
	 * @param input_date (yyyyMMddHHmmss)
	 * @param format yyyy.MM.dd hh:mm 형태로 출력하려면 yyyy.MM.dd hh:mm을 인자로 넘겨준다.
	 * @return String
	 */
	public static String getTimeStampString(String input_date, String format) {

		try {

			if(input_date == null)
				return "";

			if(input_date.length() != 0 && input_date.length() != 14){
				if((input_date.length() == 12)){

					// 초부분이 없을경우 00을 붙여준다.
					input_date = input_date + "00";
				}
				else if((input_date.length() == 10)){

					// 분, 초 부분이 없을경우 0000을 붙여준다.
					input_date = input_date + "0000";
				}
				else if((input_date.length() == 8)){

					// 시, 분, 초 부분이 없을경우 000000을 붙여준다.
					input_date = input_date + "000000";
				}
				else if((input_date.length() == 6)){

					// 일, 시, 분, 초 부분이 없을경우 01000000을 붙여준다.
					input_date = input_date + "01000000";
				}
				else if((input_date.length() == 4)){

					// 월일, 시, 분, 초 부분이 없을경우 0101000000을 붙여준다.
					input_date = input_date + "0101000000";
				}
				else{
					return "";
				}
			}

			SimpleDateFormat dtz = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
			Date d = null;

			if(input_date.equals("")){

				d = new Date();
			}
			else{

				dtz.setLenient(true);
				d = dtz.parse(input_date);
			}


			return getTimeStampString(d, format);
		}
		catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	* Date를 바탕으로 하여 이를 TimeStampString 타입으로 변환 시켜준다.
	* 인자가 Date 수동적으로 변환 시켜야 할경우 등등...
	* @param d
	* @return String
	*/
	public static String getTimeStampString(Date d) {

		return getTimeStampString(d, "yyyy-MM-dd HH:mm:ss");
	}


	/**
	* Date를 바탕으로 하여 이를 TimeStampString 타입으로 변환 시켜준다.
	* 인자가 Date 수동적으로 변환 시켜야 할경우 등등...
	* @param d
	* @return String
	*/
	public static String getTimeStampString(Date d, String format) {

		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.KOREA);
		return formatter.format(d);
	}

	/**
	* 현재일자를 yyyyMMdd 로 받고 싶을때..
	* @return String
	*/
	public static String getShortDateString() {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
		return formatter.format(new Date());
	}


	/**
	 * 현재 시각을 밀리초 문자열로 반환
	 */
	public static String getMilliTimeStampString() {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		return String.valueOf(cal.getTimeInMillis ());
	}

	public static String byteString(String param) {
		byte[] bt = param.getBytes();
		String sRet = "";
		for (int i=0; i<bt.length; i++) {
			sRet += Byte.toString(bt[i]) + " ";
		}
		return sRet;
	}

	/**
	 * 문자열을 int로 변환. 실패시 -1
	 */
	public static int stringToInt(String string){
		try{
			return Integer.parseInt(string);
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}


	/**
	 * str문자열에서 뒤에서 idx번째 글자 반환
	 */
	public static char getPrice(String str, int idx) {
		try{
			return str.charAt(str.length()-idx);
		}
		catch(IndexOutOfBoundsException e){
			return ' ';
		}
	}


	/**
	 * 글자수 제한 함수 정의
	 * 동일 글자 자리에서 특정글자 수 이상인 경우 글자 수 제한
	 */
	public static String cutString(String str, int length) {
		return cutString(str, length, "...");
	}

	public static String cutString(String str, int length, String footer) {

		str   = safeHTML(str);
		int cnt=0;
		int index=0;
		int len = str.length();

		while (index < len && cnt < length ){

			if (str.charAt(index++) < 256) cnt++;
			else cnt += 2;

		}

		if (index < len) str = str.substring(0,index) + footer;

		return str;
	}

	/**
	 * null값을 빈공백 ""로 전환해 준다.
	 */
	public static String NTE(String src) {

		if (src == null) return "";

		return src;

	}

	/**
	 * 오라클 Clob Type을 String로 변환
	 */
	public static String getClob(Clob clob) {

		try {
			Reader reader = clob.getCharacterStream();
			StringBuffer stringbuffer = new StringBuffer();
			int len = 0;
			char buf[] = new char[10];
			while((len = reader.read(buf)) != -1) {
				stringbuffer.append(buf, 0, len);
			}
			reader.close();
			return new String(stringbuffer);
		}
		catch(Exception exception) {
			System.out.println("Clob Reading Error");
			return "";
		}

	}

	/**
	 * 중복되지 않는 랜덤 리스트 추출
	 * @param maxInt 총 숫자 리스트 수
	 * @param wishInt 원하는 랜덤 숫자 갯수
	 * @return int[] (랜덤 숫자 배열).
	 */
	public static int[] getRandomNumbers(int maxInt, int wishInt) {

		//set up the ranNum array
		int ranNum[] = new int[wishInt];

		//loop through the array postions
		for (int i=0; i < ranNum.length; i++) {

			//get a random number between 0 and maxInt
			ranNum[i] = (int) Math.floor(Math.random() * maxInt);

			//loop through the previous positions to see if the current number is a duplicate
			for (int j = 0; j < i; j++) {

				while ( ranNum[j] == ranNum[i] ) {

					//we don't want duplicates....get a new random number
					ranNum[i] = ( int ) Math.floor (Math.random() * maxInt);

					//reset the loop to check for duplicates again
					j = 0;
				}
			}
		}
		return ranNum;
	}


	/**
	 * '&', '#', '<', '>', '(', ')' 문자를 HTML 엔티티로 치환한다.
	 *
	 * @param pSource
	 * @return
	 */
	public static String safeHTML(String pSource)
	{

		String sReturn = pSource;

		sReturn = replace(sReturn, "&", "&#38;");
		sReturn = replace(sReturn, "#", "&#35;");
		sReturn = replace(sReturn, "<", "&lt;");
		sReturn = replace(sReturn, ">", "&gt;");
		sReturn = replace(sReturn, "(", "&#40;");
		sReturn = replace(sReturn, ")", "&#41;");
		return sReturn;
	}

	/**
	 * 윤년인지 평년인지 판별하고, 월별 날짜를 리턴
	 * @param year
	 * @param month
	 * @return
	 */
	public static int checkLeapYear(int year, int month){

		boolean stat=false;
		int dday = 31;

		if(year%4 == 0)
			if(year%100 == 0)
				if(year%400 == 0)
					stat=true;
				else
					stat = false;
        else
            stat = true;
    else
        stat = false;

		if(stat == true){
			switch(month){
				case 1 : dday=31;
						break;
				case 2 : dday=29;
						break;
				case 3 : dday=31;
						break;
				case 4 : dday=30;
						break;
				case 5 : dday=31;
					break;
				case 6 : dday=30;
					break;
				case 7 : dday=31;
					break;
				case 8 : dday=31;
					break;
				case 9 : dday=30;
					break;
				case 10 : dday=31;
					break;
				case 11 : dday=30;
					break;
				case 12 : dday=31;
					break;
			}
		}else{
				switch(month){
				case 1 : dday=31;
						break;
				case 2 : dday=28;
						break;
				case 3 : dday=31;
						break;
				case 4 : dday=30;
						break;
				case 5 : dday=31;
					break;
				case 6 : dday=30;
					break;
				case 7 : dday=31;
					break;
				case 8 : dday=31;
					break;
				case 9 : dday=30;
					break;
				case 10 : dday=31;
					break;
				case 11 : dday=30;
					break;
				case 12 : dday=31;
					break;
			}
		}
		return dday;
	}


	/**
	 * byte형으로 변경된 값을 HEX로 변환
	 * @param ba
	 * @return
	 */
	public static String bytesToHex(byte[] ba) {
		String hexNumber="";

		if ( ba == null || ba.length == 0 )
			return null;

		StringBuffer sb = new StringBuffer(ba.length * 2);
		for (int x = 0; x < ba.length; x++){
			hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
			sb.append(hexNumber.substring(hexNumber.length() - 2));
		}
		return sb.toString();
	}


	/**
	 * 해당하는 날짜가 요일로 얼마 일지를 계산한다.
	 * @param day
	 * @return
	 */
	public static int getDayOfWeek(String day) {
		String year = day.substring(0, 4);
		String month = day.substring(4, 6);
		String date = day.substring(6, 8);
		return getDayOfWeek(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date));
	}


	/**
	 * 년, 월, 일 문자열로 요일을 계산한다.
	 */
	public static int getDayOfWeek(String year, String month, String date) {
		return getDayOfWeek(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date));
	}


	public static int getDayOfWeek(int year, int month, int date) {
		/* Calendar의 월은 0부터 시작하므로 1을 빼준다. */
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, date);
		return cal.get(Calendar.DAY_OF_WEEK);
	}


	/**
	 * URL을 통해서 긁어오기
	 * @param urlString
	 * @return
	 * @throws Exception
	 */
	public static String getUrlContents(String urlString) throws Exception {

		if( urlString==null || urlString.equals("") ) return "";

		String htmlString = "";
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setDoOutput(true);
		BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "euc-kr"));
		String line = null;
		while ((line = br.readLine()) != null) {
			htmlString += line + "\n";
		}
		br.close();
		return htmlString;
	}


	/**
	* bit.ly URL Shorten API에 요청하여 짧은 URL을 받는다. 실패하면 "error"를 반환한다.
	* API 주소는 설정 com.zenvatia.ecm.shorturl.api 에서 읽는다.
	*
	* BitLy API 가이드
	* http://dev.bitly.com/api.html
	*
	* @param orgUrl
	* @return
	*/
	// http://api.bit.ly/v3/shorten?login=***&apiKey=***&longUrl=***
	public static String getShortUrl(String orgUrl) {
	    String shortUrl = "error";

	    // bit.ly 아이디(자신의 계정)
	    String loginID = "YOUR_BITLY_LOGIN";

	    // bit.ly API Key
	    String apiKEY = "YOUR_BITLY_API_KEY";

	    String apiUrl = Config.getProperty("com.zenvatia.ecm.shorturl.api");

	    StringBuffer param = new StringBuffer();

	    try{
		param.append("login=").append(loginID).append("&");
		param.append("apiKey=").append(apiKEY).append("&");
		param.append("longUrl=").append(URLEncoder.encode(orgUrl, "utf-8")).append("&");
		param.append("format=json");

		// 응답(JSON)의 data.url 값이 짧은 URL
		String result = getUrlContents(apiUrl + param.toString());
		int pos = result.indexOf("\"url\"");
		if(pos > -1) {
			int sta = result.indexOf("\"", result.indexOf(":", pos)) + 1;
			shortUrl = replace(result.substring(sta, result.indexOf("\"", sta)), "\\/", "/");
		}
	    }catch(Exception e)
	    {
			System.out.println(e);
	    }
	    return shortUrl;
	}


} //end of class Utils
