package com.zenvatia.ecm.security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES 
{
	/**
	 * 문자열을 AES 알고리즘으로 암호화
	 * @param source org 문자열
	 * @param abyKey AES 암호화 키
	 * @return AES 암호화 결과
	 * @throws Exception
	 */
    public static byte[] encode(String source, byte[] abyKey) throws Exception{
        String algorithm = "AES";
        Cipher cipher = null;
        
        SecretKeySpec sKeySpec = new SecretKeySpec(abyKey, algorithm);
        
        cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
        
        byte[] originalBytes = source.getBytes();
        
        return cipher.doFinal(originalBytes);
    }
    
    /**
     * AES 알고리즘으로 암호화된 문자열을 복호화
     * @param encoded AES 암호화된 문자열
     * @param abyKey AES 암호화 키
     * @return 복호화된 문자열
     * @throws Exception
     */
	public static String decode(byte[] encoded, byte[] abyKey) throws Exception
	{
        String algorithm = "AES";
        Cipher cipher = null;

        SecretKeySpec sKeySpec = new SecretKeySpec(abyKey, algorithm);
		
        cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
        
        byte[] originalBytes = cipher.doFinal(encoded);
        return new String(originalBytes);
	}

}
