/*
 * Stores a Contact Us submission through the ecm CAContactUs and can mail it to administrators.
 * write builds the shared param Record from the request, so insert and sendMail depend on it
 * running first. Recipients come only from request attributes set by the page. The entry is saved
 * before any mail is tried, and mail errors are only logged.
 */
package com.zenvatia.effi.support;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.util.MailSender;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * ContactUs 등록 처리 클래스
 */
public class CAContactUs extends Entity {
	private Record param = null;
	
	/**
	 * Constructor
	 * @param dbc DBContainer
	 * @throws EntityException
	 */
	public CAContactUs(DBContainer dbc) throws EntityException {
		super(dbc);
	}
	
	/**
	 * ContactUs 글을 등록한다, 메일 전송은 없다.
	 */
	public void write(PageContext pageContext) throws Exception {
		this.write(pageContext, false);
	}

	/**
	 * ContactUs 글을 등록한다, 관리자에게 메일전송
	 * 받는 관리자(admin, admin_email: String 또는 String[])는 페이지가 request attribute로 지정한다.
	 * 방문자가 보낸 같은 이름의 파라미터로는 메일을 보내지 않는다.
	 */
	public void write(PageContext pageContext, boolean bSendMail) throws Exception {
		this.param = new Record((HttpServletRequest)pageContext.getRequest());
		for (String key : new String[] {"admin", "admin_email"}) {
			// Removing first drops visitor-sent values even when the page sets no attribute, which
			// leaves no recipients.
			param.remove(key);
			if (pageContext.getRequest().getAttribute(key) != null) param.set(key, pageContext.getRequest().getAttribute(key));
		}
		this.insert();

		if (bSendMail) {
			this.sendMail();
		}
	}

	/**
	 * ContactUs 글을 데이터베이스에 등록한다.
	 */
	private void insert() throws Exception {
		com.zenvatia.ecm.support.CAContactUs contact = new com.zenvatia.ecm.support.CAContactUs(dbc.getDBBase());
		param.set("source", getSiteId());

		// With inline commit on, the insert runs in its own transaction, rolled back on failure,
		// and auto-commit is restored either way. With it off, the caller owns the transaction.
		if (this.getInlineCommit()) dbc.setAutoCommit(false);
		try {
			contact.insert(param);
			if (this.getInlineCommit()) dbc.commit();
		} catch (Exception e) {
			if (this.getInlineCommit()) dbc.rollback();
			throw e;
		} finally {
			if (this.getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * ContactUs 등록 Mail을 보낸다.
	 */
	private void sendMail() {
                try {
                        String[] admin = param.getValues("admin");
                     	String[] admin_email = param.getValues("admin_email");

                     	// Addresses pair with names by index, so a shorter admin_email array
                     	// throws. The catch logs it after the earlier mails have gone out.
                     	for (int i=0; i<admin.length; i++) {
                            MailSender sender = new MailSender();
	                        sender.setSubject("[" + getSiteName() + ":ContactUs 문의]" + param.get("title"));
	                        sender.setFrom(getSiteName(), param.get("name"), param.get("email"));
	                        sender.setTo(admin[i], admin_email[i]);
	                        sender.setContents(param.get("content"));
	                        sender.send();
                        }
                } catch(Exception e) {
                        e.printStackTrace();
                        System.out.println(e.toString());
                }
        }
}
