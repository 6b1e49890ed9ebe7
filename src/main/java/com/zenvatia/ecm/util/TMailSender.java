package com.zenvatia.ecm.util;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.db.SQLLoader;
import com.zenvatia.ecm.db.SQLManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Vector;

import javax.mail.Message;

/**
 * Use it in this order: construct, set the sender, recipient, subject and contents (and optional
 * arguments and send date), then call send() once. The mail is written to the queue tables, not
 * delivered directly.
 */
public class TMailSender {

	///		DataMember		 /////////////////////////////////////////////////////////////////////
	private Message msg = null;
	Connection connection = null;
	Statement stmt = null;
	DBBase db = null;
	DataSet ds = null;			// DB Controller
	Record arguments = new Record();
	
	private String mid = null;			// 메일 식별자
	private String rid = null;			// 받는 사람 ID
	private String rname = null;		// 받는 사람 이름
	private String rmail = null;			// 받는 사람 메일주소
	
	private String sid = null;			// 보내는 사이트 ID
	private String sname = null;			// 보내는 사람 이름
	private String smail = null;			// 보내는 사람 메일주소
	
	private String subject = null;			// 메일 제목
	private String contents = null;			// 메일 내용
	private String sendDate = null;			// 메일 보내는 시간 (CDATE)
	private boolean formatHtml = true;

	public static final int WEBAPP_CONNECT = 0;
	public static final int DIRECT_CONNECT = 1;
	//////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * DataSet Controller의 생성
	 *
	 */
	public TMailSender() throws MailSenderException {
		this(WEBAPP_CONNECT);
	}
	/**
	 * Any failure while opening the connection is printed and rethrown as
	 * MailSenderException("Connection Failed!") without the cause.
	 */
	public TMailSender(int connMode) throws MailSenderException {
		try {
			if(connMode == DIRECT_CONNECT){
				// The direct driver, URL and account come from ecm.conf (com.zenvatia.ecm.mail.direct.*).
				Config conf = new Config();
				Class.forName(conf.get("com.zenvatia.ecm.mail.direct.driver"));
				Connection conn = DriverManager.getConnection(conf.get("com.zenvatia.ecm.mail.direct.url"),
						conf.get("com.zenvatia.ecm.mail.direct.user"), conf.get("com.zenvatia.ecm.mail.direct.password"));
				
				db = new DBBase();
				db.open(conn);				
			}else{
				db = new DBBase("LGECM", "", "");
				db.open();
			}
			ds = new DataSet(db);
		}
		catch(Exception e) {
			e.printStackTrace();
			System.out.println(e.toString());
			throw new MailSenderException("Connection Failed!");
		}
	}

	
	
	///////////////////////////////    Entry Point    //////////////////////////////////////////////////

	/**
	 * 메일 본문 - 파일
	 * @param template File
	 * @exception MailSenderException
	 */
	public void setContents(File template) throws MailSenderException {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(template));
			StringBuffer buffer = new StringBuffer();
			String line = null;
			while((line = in.readLine())!= null) {
				// Every line gets "\n", so line endings become "\n" and non-empty text always ends
				// with one. The file is read with the platform default charset.
				buffer.append(line +"\n");
			}
			contents = buffer.toString();
		}
		catch(Exception e){
			e.printStackTrace();
			throw new MailSenderException("HTML파일을 여는데 문제가 발생했습니다.");
		}
		finally
		{
			// If the file could not be opened, in is null and the close failure is ignored here.
			try {in.close();} catch (Exception e) {}
		}
	}

	/**
	 * 메일 본문 - 문자열
	 * @param contents String
	 */
	public void setContents(String contents){
		this.contents = contents;
	}
	public void setFormatHTML(boolean formatHtml){
		this.formatHtml = formatHtml;
	}

	/**
	 * 메일에 사용할 HTML을 URL로부터 가져옴
	 * @param contentURL URL
	 * @exception MailSenderException
	 */
	public void setContents(URL contentURL) throws MailSenderException {
		BufferedReader urlreader = null;
		try {
			HttpURLConnection urlc = (HttpURLConnection) contentURL.openConnection();
			// The response is decoded with the platform default charset, not the charset the
			// server declares.
			urlreader = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
			StringBuffer sb = new StringBuffer();
			String line = null;
			while((line = urlreader.readLine())!= null)
				sb.append(line +"\n");
			contents = sb.toString();
		}
		catch(Exception e){
			e.printStackTrace();
			throw new MailSenderException("URL을 참조하는데 문제가 발생했습니다.");
		}
		finally{
			try{
				urlreader.close(); 		
			}catch(Exception e){}
		}

	}

	/**
	 * mail을 보내는 사람 정보를 setting
	 * @param sid String
	 * @param sname String
	 * @param smail String
	 */
	public void setFrom(String sid, String sname, String smail) {
		setSendID(sid);
		setSendName(sname);
		setSendEmail(smail);
	}

	/**
	 * mail을 받는 사람 정보를 setting
	 * @param rid String
	 * @param rname String
	 * @param rmail String
	 */
	public void setTo(String rid, String rname, String rmail) {
		setRecipientID(rid);
		setRecipientName(rname);
		setRecipientEmail(rmail);
	}

	public void setRecipientID(String rid){
		// An empty or missing ID is stored as "NOT_DEFINE", so the recipient row always has a
		// non-empty rid.
		if(rid==null || rid.equals("")) 
			this.rid = "NOT_DEFINE";
		else
			this.rid = rid;
	}
	
	public void setRecipientName(String rname) {
		this.rname = rname;
	}

	public void setRecipientEmail(String rmail) {
		this.rmail = rmail;
	}

	public void setSendID(String sid) {
		if(sid==null || sid.equals("")) 
			this.sid = "NOT_DEFINE";
		else
			this.sid = sid;		
	}
	
	public void setSendName(String sname) {
		this.sname = sname;
	}

	public void setSendEmail(String smail) {
		this.smail = smail;
	}

	/**
	 * mail의 제목
	 * @param subject String
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * 메일을 보내는 시간
	 * @param sendDate String
	 */
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getRecipientID(){ return rid; }
	
	public String getRecipientName(){ return rname; }
	public String getRecipientEmail() { return rmail; }

	public String getSendID(){ return sid; }
	public String getSendName(){ return sname; }
	public String getSendEmail(){ return smail; }

	public String getSubject(){ return subject; }
	public String getContents(){ return contents; }
	public String getSendDate(){ return sendDate; }

	
	/////////////////////		Private		/////////////////////////////////
	//1. 접속시도 2. 데이터 Validate 3. 파싱 4. SQL문 Insert
	private void parse(){
		// With no arguments set, contents is left untouched, so "[_..._]" markers stay in the mail
		// as written.
		if(!arguments.isEmpty()){
			StringBuffer sb = new StringBuffer();
			int position = 0; String argname = null; String value = null;
			try{
				// Replaces each "[_name_]" with the argument stored under the trimmed name, e.g.
				// "Hi [_ who _]!" with who=Kim gives "Hi Kim!". A name with no argument is
				// replaced by nothing. Any exception is only printed, and contents still becomes
				// whatever was built so far.
				while(contents.length() > 0){// substring에서의 offset이 length와 같거나 크면 exception이 발생한다.
					position = contents.indexOf("[_");
					if(position == -1) {
						sb.append(contents);break;
					}
					if(position != 0) 
						sb.append(contents.substring(0,position));	// "[_" 앞부분
						
					if(contents.length() == position + 2) {
						sb.append(contents.substring(position));break;	// 닫히지 않은 "[_"는 그대로 둔다
					}
					String remainder = contents.substring(position+2);
					int markEndPos = remainder.indexOf("_]");
					if(markEndPos == -1) {
						sb.append(contents.substring(position));	// 닫히지 않은 "[_" 뒷부분도 그대로 둔다
						break;
					}
					argname = remainder.substring(0,markEndPos).trim();
					value = arguments.get(argname);
					if(value != null){
						// When formatHtml is true, every value goes through Utils.formatHTML
						// before insertion. Text outside the markers is never passed through it.
						if(this.formatHtml){
							sb.append(Utils.formatHTML(value));
						}else{
							sb.append(value);
						}
					}
					if(remainder.length() == markEndPos+2) {
						break;
					}else{
						contents = remainder.substring(markEndPos+2);	// "_]" 뒷부분
					}
				}
			}catch(Exception e){System.out.println(e);}
			// parse() overwrites contents, so a second send on the same instance works on the
			// already substituted text.
			contents = sb.toString();
		}
	}

	/**
	 * DB에 TMP_RECIPIENTINFO 에 정보 저장
	 * @param Record param
	 * @exception Exception
	 */
	private void setRecipientInfo(Record param) throws Exception {
		// 1. get Connection
		ds.checkResource();
		
		// 2. Call SQLLoader
		SQLLoader loader = SQLManager.getInstance("com.zenvatia.ecm.db.ECMSQLLoader");
		// 2-1. SQL Load
		loader.load("util", "com.zenvatia.ecm.util.TMailSender.setRecipientInfo");
		ds.executeFromSQL(loader.getFinalSQL(), param);

	}
	
	
	/**
	 * DB에 TS_MAILQUEUE 에 정보 저장
	 * @param Record param
	 * @exception Exception
	 */
	private void setMailQueue(Record param) throws Exception {
		// 1. get Connection
		ds.checkResource();
		
		StringBuffer query = new StringBuffer();
		// The column list and the bind count depend on sendDate. Without it, six values are bound
		// and cdate is omitted. With it, a seventh value is bound as an 8-digit yyyymmdd string.
		if(getSendDate() == null)
			query
			.append(" INSERT INTO nmail.TS_MAILQUEUE (mid,subid, ctnpos, tid, sname, smail,sid, rpos,subject, contents) ")
			.append(" VALUES(?,0,0,0,?,?,?,0,?,?) ");
		else
			query
			.append(" INSERT INTO nmail.TS_MAILQUEUE (mid,subid, ctnpos, tid, sname, smail,sid, rpos,subject, contents, cdate) ")
			.append(" VALUES(?,0,0,0,?,?,?,0,?,?, TO_DATE(?, 'yyyymmdd')) ");
		
		PreparedStatement pstmt = null;
		StringReader reader = null;
		try{
			int idx = 1;
			pstmt = ds.getConnection().prepareStatement(query.toString());
			pstmt.setString(idx++, param.get("mid"));
			pstmt.setString(idx++, param.get("sname"));
			pstmt.setString(idx++, param.get("smail"));
			pstmt.setString(idx++, param.get("sid"));
			pstmt.setString(idx++, param.get("subject"));
			reader = new StringReader(param.get("contents"));
			// The stream length is the character count of contents. A null contents fails here,
			// but checkValidMail rejects that first.
			pstmt.setCharacterStream(idx++, reader, param.get("contents").length());
			if(getSendDate() != null)
				pstmt.setString(idx, getSendDate());
			pstmt.executeUpdate();
		}catch(Exception e){
			throw e;
		}finally{
			if(pstmt != null)			pstmt.close();
			if(reader != null )			reader.close();
		}
	}

	

	/**
	 * 현재 mail sequence의 최대값 저장
	 */
	private void setMaxMid() throws Exception {
		ds.checkResource();
		// mid comes from the query named getMaxMid and is used as the key for both inserts.
		mid = ds.resultScalar("util", "com.zenvatia.ecm.util.TMailSender.getMaxMid", new Record());
	}

	/**
	 * mail sequence의 최대값 return
	 * @return String
	 */
	public String getMaxMid(){
		return mid;
	}

	
	//--  Insert시 파램터 Setting  ---------------------
	/**
	 * 내용을 기재하도록 Argument setting
	 * @param key String
	 * @param val String
	 */
	public void setArgs(String key, String val) {
		arguments.set(key, val);
	}


	/**
	 * Record getter
	 * @return Record
	 */
	public Record getArgs(){
		return arguments;
	}


	/**
	 * DB에 Mail Info를 Insert
	 *		- 실제 Mail Queue DB에 Data를 넣는 메소드
	 * @exception Exception
	 */
	private void insertMail() throws Exception {
		Record param = new Record();

		param.set("rid", getRecipientID());
		param.set("rname", getRecipientName());
		param.set("rmail", getRecipientEmail());
		
		param.set("sid", getSendID());
		param.set("sname", getSendName());
		param.set("smail", getSendEmail());
		
		param.set("subject", getSubject());
		param.set("contents", getContents());
		// A failure of this first lookup is only logged. The second call below decides, and its
		// exception aborts the insert.
		try{
			setMaxMid();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println(e.toString());
		}
		setMaxMid();
		param.set("mid", getMaxMid());     // SetMailInfo

		// The recipient row is written before the queue row, both with the same mid. send()
		// commits or rolls back the two together.
		setRecipientInfo(param);
		setMailQueue(param);
	}
	
	/**
	 * Direct 로 Mail Queue에 Insert
	 * @param Unicod String
	 * @exception Exception
	 */
	private void insertMail(String Unicod) throws Exception{
		
		// Mail Number 생성 (TS_MAILQUEUE의 MID를 getMaxMid로 얻어옴)
		try{
			setMaxMid();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println(e.toString());
		}
		setMaxMid();
		System.out.println(this.getMaxMid());    // DEBUG
		
		// 받는사람 정보 DB에 INSERT
		String qry_Recipient = " INSERT INTO nmail.TS_RECIPIENTINFO (mid,subid,tid,rid,rmail,rname) VALUES ";
			   qry_Recipient +=" ( ?, 0,0, ?, ?, ?)";
		PreparedStatement pstmt = connection.prepareStatement(qry_Recipient);
		pstmt.setString(1, getMaxMid());
		pstmt.setString(2, getRecipientID());
		pstmt.setString(3, getRecipientEmail());
		pstmt.setString(4, getRecipientName());
		pstmt.executeUpdate();
        pstmt.close();
	
	    // MailQueue InfoData Insert 
        String cDate = null;
        // Without a send date, the database clock fills cdate. Otherwise the seventh bind carries
        // the yyyymmdd string.
        if(getSendDate() == null)
        	cDate = "SYSDATE";
        else
        	cDate = "TO_DATE(?, 'yyyymmdd')";
        
		String qry_MailQueue="INSERT INTO nmail.TS_MAILQUEUE (mid,subid, ctnpos, tid, sname, smail,sid, rpos,subject, contents, cdate) "; 
		       qry_MailQueue+=" VALUES ";
		       qry_MailQueue+="(?,0,0,0,?,?,?,0,?,?, " + cDate +") ";
        pstmt = connection.prepareStatement(qry_MailQueue);
        StringReader reader = new StringReader(getContents());
        pstmt.setString(1, getMaxMid());
        pstmt.setString(2, getSendName());
        pstmt.setString(3, getSendEmail());
        pstmt.setString(4, getSendID());
        pstmt.setString(5, getSubject());
        pstmt.setCharacterStream(6, reader, getContents().length());
        if(getSendDate() != null)
        	pstmt.setString(7, getSendDate());
		pstmt.executeUpdate();
		pstmt.close(); 
		reader.close();
	}
	
	/**
	 * 메일 전송
	 * - 예약을 걸은 게 아니면 (sendDate == null) 바로 전송됨
	 * @exception Exception
	 */
	public void send() throws Exception {
		checkValidMail();
		
		parse();				// Replace the Arguments when it can be
		// Both inserts run in one transaction. Autocommit is restored and ds is closed whether or
		// not the send succeeded, so a sender serves one send().
		ds.setAutoCommit(false);

		try {
			insertMail();
			ds.commit();
		}catch(Exception e) {
			System.out.println(e);
			ds.rollback();
			throw e;
		}finally {
			ds.setAutoCommit(true);
			ds.close();
		}
	}

	/**
	 * Connection을 직접 사용하는 전송 메소드 (Connection Direct 접속)
	 * @param UniCode String
	 * @exception Exception
	 */	
	public void send(String UniCode) throws Exception {
		
		// As in send(), a failed insert here is rolled back and rethrown to the caller.
		checkValidMail();
		
		parse();						// Replace the Arguments when it can be
		
			connection = ds.getConnection();
			
			connection.setAutoCommit(false);
			try {
				insertMail(UniCode);	// DirectConnection 으로 Insert
				connection.commit();
			}catch(Exception e) {
				connection.rollback();
				e.printStackTrace();
				System.out.println(e.toString());
				throw e;
			}finally {
				connection.setAutoCommit(true);
				// Closes the connection obtained from ds, so this instance cannot send again.
				connection.close();					// 커넥션 닫아준다.
			}
	}
	
	/**
	 * Sending 결과 출력
	 * @param mid String
	 * @return Record
	 * @exception Exception
	 */
	public Record getResultByMid(String mid) throws Exception {
		ds.checkResource();

		Record record = new Record();
		record.set("mid", mid);
		Vector rows = ds.result("util", "com.zenvatia.ecm.util.TMailSender.getResultByMid",   record);
		
		// Only the first returned row is used. null means no row exists for the mid.
		if(rows.size() > 0) {
			Record info = (Record)rows.get(0);
			info.set("message", getResultMessage(info.get("rcode")));
			return info;
		} else {
			return null;
		}
	}

	public String getResultMessage(String rcode) {
		Record info = new Record();
		info.set("1", "발송 성공");
		info.set("2", "네트워크 에러로 인한 발송 실패");
		info.set("3", "호스트 없음");
		info.set("4", "메일서버가 없음");
		info.set("5", "로컬호스트로 메일서버가 지정되어있음");
		info.set("6", "계정 없음");
		info.set("7", "사용자 저장소 공간 부족");
		info.set("8", "시스템 저장소 공간 부족");
		info.set("9", "트랜잭션 실패");
		info.set("10", "프로세싱 에러");
		info.set("11", "문법오류");
		info.set("12", "서비스 사용 불가");
		info.set("13", "메일박스 접근 불가");
		info.set("14", "프로토콜 에러");
		info.set("15", "명령 오류");
		info.set("16", "서비스 장애");
		info.set("17", "서비스 오류(스팸 메일로 처리되는 경우가 많음)");
		info.set("18", "서비스 장애");
		info.set("19", "수신자 오류");
		info.set("20", "서비스 장애");
		info.set("21", "데이터 처리 오류");
		info.set("41", "수신자 이메일 에러");
		info.set("42", "컨덴츠 생성 에러");
		
		// Whitespace around the code is trimmed, e.g. " 1 " maps to the first message. Codes 22 to
		// 40 and unknown codes return null. A null rcode throws NullPointerException.
		return info.get(rcode.trim());
	}

	/**
	 * Checks run in this order and stop at the first missing field. rid is never checked.
	 */
	public void checkValidMail() throws Exception {
		if(rname == null || rname.equals("" ) ) throw new MailSenderException("받는 사람 이름이 지정되지 않았습니다.");
		if(rmail == null || rmail.equals("" ) ) throw new MailSenderException("받는 사람 이메일주소가  지정되지 않았습니다.");
		// setSendID turns null or "" into "NOT_DEFINE", so this only fails when no sender ID was
		// ever set.
		if(sid == null || sid.equals("") ) throw new MailSenderException("사이트가 지정되지 않았습니다.");
		if(sname == null || sname.equals("") ) throw new MailSenderException("보내는 사람 이름이 지정되지 않았습니다.");
		if(smail == null || smail.equals("") ) throw new MailSenderException("보내는 사람 이메일주소가  지정되지 않았습니다.");
		if(subject == null || subject.equals("") ) throw new MailSenderException("메일 타이틀 정보가 없습니다.");
		if(contents == null || contents.equals("") ) throw new MailSenderException("메일 내용 정보가 없습니다.");
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// TEST Code
	public static void main(String[] args) throws Exception
	{
		TMailSender mail = new TMailSender();
		mail.setContents(
			new URL("http://www.shop.example/mail/member_idpw_mail.html")
		);
		mail.setSubject("[Sample Shop] 비밀번호를 알려드립니다.");
		mail.setFrom(null, "Sample Shop", "sender@mailer.example");
		mail.setTo("", "홍길동", "recipient@mailer.example");
		mail.send("japan");
		System.out.println("sendok");
	}
	
	public void close() {
		ds.close();
	}

}
