/*
 * Sends one encrypted request over TCP, to a host and port read from Config or passed in, and
 * keeps the decrypted reply for getResult. Each constructor builds a text message and calls init,
 * which opens the socket and runs MakeHeadBody, sendMessage and receive. MakeHeadBody splits the
 * message into a 2-byte head, a 4-byte ID code and a remainder that is SEED-CBC encrypted and
 * Base64 encoded. The reply is Base64 decoded, decrypted with the same key and decoded as KSC5601
 * into result. The whole exchange happens during construction, so a built object only has
 * getResult left to read.
 */
package com.zenvatia.effi.user.namecheck;

import com.zenvatia.ecm.util.Config;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public class PCIClientForeign {

    private DataInputStream in;
    private DataOutputStream out;
    private Socket sock;
    private String host = "";
    private int port = 0;
    private String flag = "";
    private String message = "";
    /**
     * Replaced by MakeHeadBody before anything is sent, so this initial array is never written to
     * the socket.
     */
    private byte[] head = new byte[2];
    private String shead = "";
    private byte[] body = null;
    private String sbody = "";
    private int sendDataLength = 0;
    private String recvData = "";
    private String strKey = "";
    /**
     * Decrypted reply text set by receive; getResult cuts fixed positions out of it.
     */
    private String result = "";
    
    /**
     * 외국인데이터 검색
     * @param ssn
     * @param uname
     * @throws Exception
     */
    public PCIClientForeign(String ssn,String uname) throws Exception {
        // Spaces are removed before padding, so "A B" becomes "AB" and takes 2 of the 40 width
        // units; a null name throws NullPointerException here.
        uname=uname.replaceAll(" ", "");
    	StringBuffer sb=new StringBuffer();
    	// Fixed-width request: 2 head chars, a 4-char ID code, the number padded to 16 width
    	// units, one char, the name padded to 40, one char, a 10-char client ID and two spaces.
    	sb.append("I")
    	  .append("7")
    	  .append("B146")
    	  .append(lengthLimitMake(ssn,16," "))
    	  .append("4")
    	  .append(lengthLimitMake(uname,40," "))
    	  .append("1")
    	  .append("CLIENTID01")
    	  .append(" ")
    	  .append(" ");
    	host = Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.host");
        // A missing or non-numeric port property makes parseInt throw NumberFormatException before
        // any socket is opened.
        port = Integer.parseInt(Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.port"));
        flag = "Y";
        message = sb.toString();
        strKey = "YOUR_SEED_KEY_16";
        init();
    }
    /**
     * 외국인데이터 검색
     * @param passno
     * @param uname
     * @param bdate
     * @param na_code
     * @throws Exception
     */
    public PCIClientForeign(String passno,String uname,String bdate,String na_code) throws Exception {
    	uname=uname.replaceAll(" ", "");
    	StringBuffer sb=new StringBuffer();
    	sb.append("I")
    	  .append("9")
    	  .append("B146")
    	  .append(lengthLimitMake(passno,16," "))
    	  .append("4")
    	  .append(lengthLimitMake(uname,40," "))
    	  .append("1")
    	  .append(bdate)
    	  .append(na_code)
    	  .append("CLIENTID01")
    	  .append(" ")
    	  .append(" ");
    	host = Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.host");
    	port = Integer.parseInt(Config.getProperty("com.zenvatia.effi.user.namecheck.PCIClientForeign.port"));
    	flag = "Y";
    	message = sb.toString();
        strKey = "YOUR_SEED_KEY_16";
        init();
    }
    
    public PCIClientForeign(String host, String port, String option, String key, String message) throws Exception {
    	this.host = host;
        this.port = Integer.parseInt(port);
        this.flag = option;
        // convertAsciiToKor turns Latin-1-held bytes back into KSC5601 text; a null input or
        // failed conversion leaves message null, which then throws in MakeHeadBody.
        this.message = convertAsciiToKor(message);
        this.strKey = key;
        
        init();
    }
    
    public void init() throws Exception {
        try {
        	// Socket
            sock = new Socket(host, port);
            in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
        } catch (Exception e) {
        	String err = "실명인증 프로세스 : \nPCIClient측 오류 : 소켓초기화오류";
            System.out.println(err + "\n" + e.toString());
            // The original exception is only printed; the thrown Exception carries a fixed message
            // and no cause.
            throw new Exception(err);
        }
        
        // The reply is read only after the head and body are flushed, so these three calls must
        // stay in this order. The socket is closed also when one of them fails.
        try {
            MakeHeadBody(message);
            sendMessage();
            receive();
        } finally {
            sock.close();
        }
    }
    
    public String lengthLimitMake(String text, int leng, String pad)
			throws Exception {
		// Width counts 1 for each char below 256 and 2 for any other, so "AB" counts 2 and one
		// Hangul syllable also counts 2.
		int strLeng = text.length();
		int cnt = 0;
		int index = 0;
		StringBuffer sb = new StringBuffer(text);

		while (index < strLeng) {
			if (text.charAt(index++) < 256)
				cnt++;
			else
				cnt = cnt + 2;
		}
		// One pad is appended per missing unit: "AB" with leng 5 gets 3 spaces, while text already
		// at or past leng comes back unchanged, never cut.
		for (int i = cnt; i < leng; i++) {
			sb.append(pad);
		}
		return sb.toString();
	}
    
    public void sendMessage() throws Exception {
        sendHead();
        sendBody();
    }
    
    public synchronized void sendHead() throws Exception {
        try {
            // The head goes into the buffered stream without a flush; the flush in sendBody sends
            // head and body together.
            out.write(head);
        } catch (Exception e) {
        	String err = "실명인증 프로세스 : \nPCIClient측 오류 : Head 소켓전송오류";
            System.out.println(err + "\n" + e.toString());
            throw new Exception(err);
        }
    }
    
    public synchronized void sendBody() throws Exception {
        try {
            out.write(body);
            out.flush();
        } catch (Exception e) {
        	String err = "실명인증 프로세스 : \nPCIClient측 오류 : Body 소켓전송오류";
            System.out.println(err + "\n" + e.toString());
            throw new Exception(err);
        }
    }
    
    public void MakeHeadBody(String text) throws Exception {
        // text needs at least 6 chars or substring throws; chars above 255 among the first six
        // become '?' under ISO-8859-1.
        head =  text.substring(0,2).getBytes("8859_1");
     
        byte[] idCode = text.substring(2, 6).getBytes("8859_1");
        
        // The remainder is encoded in KSC5601 (the protocol's charset: Hangul two bytes, as
        // lengthLimitMake counts it), then SEED-CBC encrypted with strKey's bytes and Base64 encoded.
        byte[] data = text.substring(6, text.length()).getBytes("KSC5601");

        // strKey.getBytes() uses the platform default charset, and receive makes the same call, so
        // both directions here use identical key bytes.
        byte[] encoded =  Base64.base64Encode(SymmetricCipher.SEED_CBC_ENCRYPT(data, strKey.getBytes()));
        
        // body = 4-byte ID code followed by the Base64 of the SEED-CBC encrypted data
        body = new byte[4+encoded.length];

        for (int i = 0; i < 4; i++) {
            body[i] = idCode[i];
        }

        // Encoded bytes follow the ID code: with 24 encoded bytes, body has 28, the ID code in 0-3
        // and the ciphertext text in 4-27.
        for (int i = 0; i < encoded.length; i++) {
            body[i + 4] = encoded[i];
        }

    }
    
    
    public synchronized void receive() throws Exception {
        // The reply is decrypted with the same key bytes as the request, so it must have been
        // encrypted with that key.
        byte[] data = getSocketMessage();
        byte[] decryptText = SymmetricCipher.SEED_CBC_DECRYPT(data, strKey.getBytes());
        // The decrypted bytes are decoded as KSC5601, the protocol's charset. A failure on close is
        // ignored.
        result = new String(decryptText, "KSC5601");
        try {
            // Socket Close
            sock.close();
        } catch (Exception e) {
        }

    }
    
    public byte[] getSocketMessage() throws Exception {
    	
        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
        byte[] buffer = null;
        int b;
        
        try {
            // The reply is read up to its first 0x00 byte or the end of the stream, however many
            // segments it arrives in.
            while ((b = in.read()) > 0) {
                tempBuffer.write(b);
            }
            buffer = tempBuffer.toByteArray();

            // A Base64 decode failure is caught below as well and reported as the same receive
            // error.
            return Base64.base64Decode(buffer);
        } catch (Exception e) {
        	String err = "실명인증 프로세스 : \nPCIClient측 오류 : 소켓수신오류";
            System.out.println(err + "\n" + e.toString());
            throw new Exception(err);
        }
    }

    
    private String convertAsciiToKor(String uni) {
    	String result = null;
		
    	try {
    		if (uni == null) {
    			return null;
    		}
    		// Each char's low byte under ISO-8859-1 is reread as KSC5601, so a Hangul syllable
    		// held as two Latin-1 chars becomes one char.
    		result = new String(uni.getBytes("8859_1"), "KSC5601");
    	} catch(Exception e) {
    		// On an encoding failure the exception is printed and null is returned.
    		System.out.println(e);
    	}
		return result;
	}
    
    public String getResult() throws Exception {

      String sCode = "";

      // A reply starting with "G" yields the 4 chars at 31-34, one starting with "E" the 2 chars
      // at 2-3, any other an empty string; a reply too short for its slice throws
      // StringIndexOutOfBoundsException.
      if(result.substring(0,1).equals("G")) {
        sCode = result.substring(31,35);
      }
      else if(result.substring(0,1).equals("E")) {
        sCode = result.substring(2,4);
      }

      return sCode;
    }
}
