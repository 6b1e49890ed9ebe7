package com.zenvatia.ecm.security;

public class ByteString 
{
	/**
	 * byte 배열을 string으로 변환
	 * @param bytes 변환할 byte 배열
	 * @return 변환된 string
	 */
	 public static String toHexString(byte[] bytes){
      String string = "";
      for(int i=0;i<bytes.length;i++){
          String unit = Integer.toHexString(bytes[i]+128);
          if(unit.length()<2) unit = "0"+unit;
          string += unit;
      }        
      return string;
	 }
	/**
	 * string을 byte 배열로 변환
	 * @param value 변환할 String
	 * @return 변환된 byte 배열
	 */
	 public static byte[] toBytes(String value){
      byte[] bytes = new byte[value.length()/2];
      for(int i=0;i<bytes.length;i++){
	         String sUnit = value.substring(i*2, (i+1)*2);
	         int nUnit = toNumber(sUnit.charAt(0))*16 + toNumber(sUnit.charAt(1));
	         nUnit = nUnit - 128;
	         bytes[i] = (byte)nUnit;
	     }
	     return bytes;
	 }

	private static int toNumber(char c){
		if 	  (c == 'f') return 15;
	    else if (c == 'e') return 14;
	    else if (c == 'd') return 13;
	    else if (c == 'c') return 12;
	    else if (c == 'b') return 11;
	    else if (c == 'a') return 10;
		return c - 48;
	}
}
