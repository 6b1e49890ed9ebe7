/*
 * Packs a user's identity fields into one encrypted string and unpacks such a string back into
 * fields. getEncCipherData joins userid, name, email, phone numbers, two extra values and a cipher
 * key with a separator. It then AES-encrypts the text and Base64-encodes it, using a key read once
 * from configuration. setCipherData reverses this and assigns the parts by position, so both
 * methods must keep the same field order. getEncRequestKey supplies a random key as the MD5 hex
 * digest of makeRandomAuthKey output, and the public static SSL URL fields are not used by these
 * methods.
 */
package com.zenvatia.effi.user;

import com.zenvatia.ecm.security.AES;
import com.zenvatia.ecm.security.Base64;
import com.zenvatia.ecm.util.Config;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

public class Authentication {

    /** 데이터 암호화 KEY */
    private static byte[] encryptKey = Config.getProperty("com.zenvatia.effi.user.Authentication.encryptKey").getBytes(); // (ecm.conf)

    /**
     * setCipherData splits on these same three characters, so a field value that contains them
     * shifts every later field to the wrong slot.
     */
    private String metaKey = "_^_";							//구분자
 
    /**
     * Each successful setCipherData adds one labelled line per field, and toString returns the
     * text; it is never cleared, so repeated calls on one instance keep adding.
     */
    private StringBuffer sBuffer = new StringBuffer();
    
    private String userid = ""; //회원ID
    private String uname = ""; //인증실명
 
    private String mobile = ""; //휴대전화번호
    private String tel = ""; //전화번호
    private String email = ""; //이메일주소
    private String etcInfo1 = "";
    private String etcInfo2 = "";
    
    /** 암복호 잠금키 (setCipherData() 시 입력됨) */
    private String encCipherKey = ""; //암복호 키

 
    /*************************************************** SSL ********************************************************/
	// * 각사별 SSL정보 
    /** SSL URL */
    public static String ZENVATIA_SSL_URL = "https://secure.alpha.example:543"; 
    
    /** SSL URL (회원정보수정) */
    public static String ZENVATIA_MEMBER_EDIT_SSL_URL = "https://secure.alpha.example:543/member/MemberEditSite.jsp"; 

    /** SSL URL */
    public static String THEFACESHOP_SSL_URL = "https://secure.beta.example:643"; 

    /** SSL URL */
    public static String CCHB_SSL_URL = ""; 
    
    /** SSL URL */
    public static String CCBK_SSL_URL = "https://secure.gamma.example:743"; 
    /******************************************************************************************************************/
 
    
    /**
     *  Constructor
     */
    public Authentication() throws Exception {
    } 
    
    public String getUserid() {
		return userid;
	}


	public void setUserid(String userid) {
		this.userid = userid;
	}


	public String getUname() {
		return uname;
	}


	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getEncCipherKey() {
		return encCipherKey;
	}


	public void setEncCipherKey(String encCipherKey) {
		this.encCipherKey = encCipherKey;
	}


	public String getMobile() {
		return mobile;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getTel() {
		return tel;
	}


	public void setTel(String tel) {
		this.tel = tel;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String getEtcInfo1() {
		return etcInfo1;
	}


	public void setEtcInfo1(String etcInfo1) {
		this.etcInfo1 = etcInfo1;
	}


	public String getEtcInfo2() {
		return etcInfo2;
	}


	public void setEtcInfo2(String etcInfo2) {
		this.etcInfo2 = etcInfo2;
	}


	/**
     *  암호화데이터 리턴
     *  
     *  @return String  
     */
    public String getEncCipherData() throws Exception {
 

 		// Only userid and the cipher key are required; other fields may be empty and still keep
 		// their slot between separators.
 		if( "".equals(getUserid()) || "".equals(getEncCipherKey())) {
			throw new Exception("[데이터암호화 오류] : 값이 부족합니다.");
		}
		
		StringBuffer sb = new StringBuffer();
		
		// This order fixes the index each value gets in setCipherData: userid 0, uname 1, email 2,
		// mobile 3, tel 4, etcInfo1 5, etcInfo2 6, key 7. For example, userid "kim" and key "ab"
		// with all else empty gives "kim_^__^__^__^__^__^__^_ab".
		sb.append(getUserid()).append(metaKey);
		sb.append(getUname()).append(metaKey);

		sb.append(getEmail()).append(metaKey);
		sb.append(getMobile()).append(metaKey);
		sb.append(getTel()).append(metaKey);
		sb.append(getEtcInfo1()).append(metaKey);
		sb.append(getEtcInfo2()).append(metaKey);
		
		// The key goes last and must be non-empty, so the joined text never ends in a separator
		// and splitting keeps all eight slots.
		sb.append(getEncCipherKey());


		return encryptData( sb.toString() );
	 

	   
    } 
    
    /**
     * 암호해제키를 Generation 하여 리턴.
     */
    public String getEncRequestKey(){
    	String encryStr = "";
         
    	String str = makeRandomAuthKey();
    	
    	try{
    		MessageDigest md5 = MessageDigest.getInstance("MD5");
    		md5.update(str.getBytes());
    		byte[] md5Bytes = md5.digest();
    		// An MD5 digest is 16 bytes, so the hex string is 32 lowercase characters.
    		encryStr = bytesToHex(md5Bytes);
    	}
    	catch(Exception e) {
    	}
    	
    	// If the digest step throws, the exception is dropped and the empty string is returned.
    	return encryStr;
    }
     
    /* utility */
    private String bytesToHex(byte[] ba) {

    	if (ba == null || ba.length == 0)
    		return null;
    	
    	StringBuffer sb = new StringBuffer(ba.length * 2);
    	
    	for (int x=0; x < ba.length; x++) {
    		// Masking with 0xff turns a negative byte into 0..255; the leading "0" plus the last
    		// two characters pads to two digits, so 0x0a gives "0a" and 0xff gives "0ff" then
    		// "ff".
    		String hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
    		sb.append(hexNumber.substring(hexNumber.length() - 2));
    	}
    	
    	return sb.toString();
    }
    
    
    /**
     * 무작위 인증키 생성 
     * @return  String 무작위 생성된 키값
     */
    public String makeRandomAuthKey(){
    	Random r = new SecureRandom(); 
        int divid = 0;
        char key;
        String authKey = "";

        for(int i=0; i<10; i++){
         key = 0;
         // Each of the ten positions first picks one of three character classes with equal chance,
         // then a character within that class.
         divid = r.nextInt(3);

          if(divid == 0){
        	  // The offsets are ASCII codes: 48 is '0', 65 is 'A' and 97 is 'a'.
        	  key = (char) ((r.nextInt(10)) + 48);
          } else if(divid == 1)
          {
        	  key = (char) ((r.nextInt(26)) + 65);
          } else if(divid == 2)
          {
        	  key = (char) ((r.nextInt(26)) + 97);
          }

          authKey = authKey + key;
        }
    
        // Lowercasing folds uppercase picks into lowercase, so the key holds only digits and a-z;
        // for example, an uppercase pick of 2 gives 'C' and then 'c'.
        return authKey.toLowerCase();
    }
    
  
    /**
     *  데이터 셋팅
     *  
     *  @param encData
     */
    public String setCipherData(String encData) {
    	// The result is "1" on success, "-1" when fewer than eight parts come out, and "-9" on any
    	// other failure such as bad Base64 or a wrong key; "0" is only the starting value.
    	String result = "0";
    	try {
 
    		String decData = decryptData(encData);
    		// The regex escapes the separator characters, and String.split drops trailing empty
    		// strings, so decrypted text that ends with an empty field yields fewer than eight
    		// parts.
    		String[] decKeyArr = decData.split("\\_\\^\\_");
     
    		
    		// Setters run one by one, so when a later index is missing and "-1" is returned, the
    		// earlier fields of this object have already been overwritten.
    		this.setUserid( decKeyArr[0] );
    		this.setUname( decKeyArr[1] );
    		this.setEmail( decKeyArr[2] );
    		this.setMobile( decKeyArr[3] );
    		this.setTel( decKeyArr[4] );
    		this.setEtcInfo1( decKeyArr[5] );
    		this.setEtcInfo2( decKeyArr[6] );

    		
    		//암호해제키 암호화 문자열 저장.
    		this.setEncCipherKey( decKeyArr[7] );
    		
 
    		sBuffer.append("[USERID:").append(decKeyArr[0]).append("]\n");
    		sBuffer.append("[UNAME:").append(decKeyArr[1]).append("]\n");
    		sBuffer.append("[EMAIL:").append(decKeyArr[2]).append("]\n");
    		sBuffer.append("[MOBILE:").append(decKeyArr[3]).append("]\n");
    		sBuffer.append("[TEL:").append(decKeyArr[4]).append("]\n");
    		sBuffer.append("[ETCINFO1:").append(decKeyArr[5]).append("]\n");
    		sBuffer.append("[ETCINFO2:").append(decKeyArr[6]).append("]\n");
    		
    		
    		sBuffer.append("[ENC:").append(decKeyArr[7]).append("]\n");
     		
    		
    		result = "1";
    	} catch (ArrayIndexOutOfBoundsException e ) {
    		System.out.println(" setDecCipherData : Decrypt ArrayIndexOutOfBoundsException Warning!! ");
    		e.printStackTrace();
    		
    		result = "-1"; //ArrayIndexOutOfBoundsException
    	} catch (Exception e ) {
    		System.out.println(" setDecCipherData : Decrypt ETC Error!! ");
    		System.out.println( e ); 
    		e.printStackTrace();
    		
    		result = "-9"; //ETC예외 발생
    	}
		return result;
	}
    

    
    public String toString(){
        return sBuffer.toString();
    }
    
  
   /**
    * AES를 이용한 데이터 암호화,복호화
    *
    * @param src String 암호화하기 전문
    * @return String 암호화 된 데이터
    */    
   public static String encryptData(String src) throws Exception {
		// The configured key is applied with AES, then the bytes become Base64 text so the result
		// can travel as a string.
		src = Base64.encodeByte( AES.encode(src, encryptKey) );
		return src;
	}
    
    public static String decryptData(String src) throws Exception {
		// A Base64 '+' arrives as a space after URL form decoding; for example, "ab+c" received as
		// "ab c" is restored before decoding.
		src = src.replaceAll(" ", "+");
		// This uses the same static key as encryptData, so only text produced under the same
		// configured key decrypts.
		src = AES.decode(Base64.decodeByte(src), encryptKey);
		return src;
	}
      
    
}
