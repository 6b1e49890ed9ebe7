/*
 * Builds and sends a single HTML mail per instance through JavaMail. The constructor loads
 * ecm.conf from a directory chosen by SystemChecker, then creates a Session for the configured
 * SMTP host and an empty MimeMessage. Callers then set the body from a file, a string, a URL or a
 * file named in the properties, set the sender, subject and recipient, and call send. Values given
 * through setArgs replace [_name_] marks only in file or string bodies. They must be set before
 * setHtml, because parse runs inside it.
 */
package com.zenvatia.ecm.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender {
	private static long	lastModified = 0L;
	private	Properties	props = null;
	private	static	boolean	isWindows = System.getProperty("os.name").startsWith("Windows");
	
	/**
	 * Chosen once at class load from SystemChecker's result; each path ends with a separator so
	 * that "ecm.conf" can be appended directly.
	 */
	private static String	PATH = null;	
	static {
		if ( SystemChecker.getCurrent() == SystemChecker.REAL_SERVER ) {
			PATH = "/data1/webroot/common/conf/";
		} else if ( SystemChecker.getCurrent() == SystemChecker.DEV_SERVER ) {
			PATH = "D:\\webroot\\mall\\ecm\\conf\\";
		} else {
			PATH = "D:\\Projects\\ecm\\conf\\";
		}
	}
	private Session		session		= null;
	private Message		msg			= null;
	private Hashtable	args		= new Hashtable();

	private String		sSMTP		= null;
	private	int			port		= 0;
	
    public MailSender() throws MailSenderException {
    	try {
            boolean	isUpdate = false;
            
			File confFile = new File(PATH + "ecm.conf");
				
			// props is an instance field that starts null, so every new instance reloads the file
			// whatever the static timestamp says.
			if ( lastModified != confFile.lastModified() || props == null ) {
				isUpdate	=	true;
			}
			
			if ( isUpdate ) {
				props = new Properties();
				FileInputStream fin = new FileInputStream(confFile);
				BufferedInputStream bis = new BufferedInputStream(fin);

				try {
					props.load(bis);
				} finally {
					fin.close();
					bis.close();
				}
				
				lastModified = confFile.lastModified();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new MailSenderException("Mail 설정파일을 여는데 문제가 발생했습니다.");
        }
        
        sSMTP	=	(String) props.get("com.zenvatia.ecm.mail.smtp");
        port	=	80;

            
		try {
			Properties sessionProps = new Properties();
			// Only the host is given; every other mail.smtp setting takes the JavaMail default.
			sessionProps.put("mail.smtp.host", this.props.get("com.zenvatia.ecm.mail.smtp") );
			// getDefaultInstance returns the JVM-wide shared session created on its first call, so
			// later instances get that same session and their properties are not applied.
			session = Session.getDefaultInstance(sessionProps, null);
			
			session.setDebug(false);
			
			msg = new MimeMessage(session);		
			// The sent date is the construction time, not the time send is called.
			msg.setSentDate(new Date());
        } 
        catch (Exception e) {
            e.printStackTrace();
            throw new MailSenderException("Mail 설정을 초기화 하는중 문제가 발생했습니다.");
        }
    }
    
    /**
     * Reads the file with the platform default charset and ends every line with "\n", so a last
     * line with no newline gains one. It then passes the text to setHtml(String) for placeholder
     * substitution. Any failure, including one from parse or setContent, becomes a
     * MailSenderException.
     */
    public void setHtml(File f) throws MailSenderException {
        BufferedReader in = null;
        
        try {
            in = new BufferedReader(new FileReader(f));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            
            while ( (line = in.readLine()) != null) {
                buffer.append(line + "\n");
            }
            
            setHtml(buffer.toString());
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new MailSenderException("HTML파일을 여는데 문제가 발생했습니다.");
        } finally {
        	try {
        		if ( in != null ) in.close();
        	} catch (Exception e) {}
        }
    }
    
    /**
     * 지정한 문자열을 HTML형태로 변환합니다.
     * 
     * @param	source 변환할 문자열
     */
    public void setHtml(String source) throws Exception {        
        String content = parse(source);
        msg.setContent( content, "text/html; charset=euc-kr" );
		msg.setHeader("Content-Transfer-Encoding", "7bit");
    }

    /**
     * Same as setHtml(String) but without parse, so [_name_] marks stay as written.
     */
    public void setContent(String content) throws Exception {        
        msg.setContent( content, "text/html; charset=euc-kr" );
		msg.setHeader("Content-Transfer-Encoding", "7bit");
    }

    public String getContent() throws Exception {
    	return (String)msg.getContent();
    }

    /**
     * Drops everything before the first lowercase "<html>", so "X<html>a" gives "<html>a". If the
     * tag is absent, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    public String removeHeader( String content ) throws Exception {
    	int index = content.indexOf("<html>");
    	content = content.substring( index );
    	return content;
    }
    /**
     * 주소를 지정해서 JSP파일을 가져와서 설정합니다.
     * 
     * @param	contentURL JSP파일 주소
     */
    public void setJSP(String contentURL) throws Exception {
    	// Fetches the URL with a plain GET and reads it in the platform default charset. The text
    	// becomes the body through setContent, so no placeholder substitution happens.
    	java.net.URL				url		= new java.net.URL(contentURL);
    	java.net.HttpURLConnection	urlc	= (HttpURLConnection)url.openConnection();
    	java.io.BufferedReader		urlreader	= new BufferedReader( new InputStreamReader(urlc.getInputStream()));
    	
    	StringBuffer sb = new StringBuffer();
    	String line = null;
    	
    	try {
            while ( (line = urlreader.readLine()) != null) {
                sb.append(line + "\n");
            }
    	} finally {
    		// Both calls are in finally, so the connection is released even when reading fails.
    		urlreader.close();
    		urlc.disconnect();
    	}
        
        setContent(sb.toString());
    }
    
    /**
     * Properties파일에 지정된 파일에서 HTML형태의 문자열을 가져와서 값을 설정합니다.
     * 
     * @param	sKey 파일을 구분할 키
     */
    public void setHtmlFromProps(String sKey) throws Exception {
    	// The property value is a file path. A missing key gives null, and new File(null) throws
    	// NullPointerException, which passes out unwrapped.
    	setHtml(new File((String)this.props.get(sKey)));
    }

    public void setFrom(String email,String name) throws Exception {
    	InternetAddress from = new InternetAddress(email,name);
    	
    	msg.setFrom(from);
    }

    public void setSubject(String subject) throws Exception {
		((MimeMessage)msg).setSubject(subject, "euc-kr");
    }

    public void setRecipient(String email,String name) throws Exception {
    	InternetAddress[] to = {
    			new InternetAddress(email , name)
    		};
    		
    	// setRecipients replaces any earlier TO list, so each call leaves exactly one recipient.
    	msg.setRecipients(Message.RecipientType.TO, to);
    }

    public void setArgs(String name,String value) {
        // Hashtable throws NullPointerException on a null name or value; a repeated name replaces
        // the earlier value.
        args.put(name,value);
    }
    /**
     * [_name_] 표시를 args에 설정된 값(HTML 변환)으로 치환합니다.
     */
    private String parse(String s) {
        int position;
        int markEndPos;
        String remainder;
        StringBuffer content = new StringBuffer();
    
        // Example with args name=Kim and s="Hi [_ name _]!". position is 3, so "Hi " is copied and
        // remainder is " name _]!". markEndPos is 6, so argname is the trimmed "name", and
        // formatHTML("Kim") is appended. s becomes "!", which the next pass copies as it is.
        while(s.length() > 0) {
            position = s.indexOf("[_");
            if(position == -1) {
                content.append(s);
                break;
            } else if(position != 0) {
                content.append(s.substring(0, position));
            }
            // An unclosed "[_" (also one at the very end) is kept with all text after it.
            if(s.length() == position + 2) {
                content.append(s.substring(position));
                break;
            }
            
            remainder = s.substring(position + 2);
            markEndPos = remainder.indexOf("_]");
            if(markEndPos == -1) {
                content.append(s.substring(position));
                break;
            } else {
	            String argname = remainder.substring(0, markEndPos).trim();
	            String value = (String)args.get(argname);
	            
	            // A name with no value removes the mark and leaves nothing in its place.
	            if(value != null) {
	                content.append(Utils.formatHTML(value));
	            }
	            // The mark ended the text, so nothing is left to copy.
	            if(remainder.length() == markEndPos + 2)
	                break;
	            
	            s = remainder.substring(markEndPos + 2);
            }
        }
	
        return content.toString();
    }
	/**
	 *	메일보네기
	 */
	public void send() throws Exception {
		// Transport.send saves the message changes and delivers to the recipients through the
		// session's SMTP host.
		Transport.send(msg);
    }
    
    public static void main(String args[]) {
    	try {
    		// Sends one test mail built from a fixed file path; any error is printed, not
    		// rethrown.
    		MailSender mail = new MailSender();
			mail.setHtml(new File("/data1/webroot/mall/ecm/html/support/qna/MailSend.jsp"));
    		mail.setFrom("user@mail.example","TestUser");
    		mail.setRecipient("user@mail.example", "testuser");
    		mail.setSubject("xxxxxxxxx");
			
			mail.send();
    	} catch ( Exception e ) {System.out.println(e);}
    }
}
