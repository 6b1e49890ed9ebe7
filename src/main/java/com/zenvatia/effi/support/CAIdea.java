/*
 * Handles an Idea submission with attachments: files are written under the configured path, the
 * row is inserted through the ecm CAIdea, then administrators are mailed. The steps share the
 * upload object and the uploadedFile field, so uploadFiles must run before insert. Upload and
 * insert errors stop the sequence, and mail errors are only logged.
 */
package com.zenvatia.effi.support;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.FileUploadException;
import com.zenvatia.ecm.util.Utils;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.exception.UploadNoDefinedPathException;
import com.zenvatia.effi.exception.UploadNotAcceptableException;
import com.zenvatia.effi.exception.UploadTooLargeSizeException;
import com.zenvatia.effi.util.FileUpload;
import com.zenvatia.effi.util.MailSender;
import com.zenvatia.effi.util.Param;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
* Idea 등록 처리 클래스
*/
public class CAIdea extends Entity {

	protected String UPLOAD_PATH = Config.getProperty("com.zenvatia.cooladmin.Idea.upload.path");
	protected FileUpload upload = null;
	protected String uploadedFile = "";

	/**
	 * Constructor
	 * @param dbc DBContainer
	 * @throws EntityException
	 */
	public CAIdea(DBContainer dbc) throws EntityException {
		super(dbc);
	}

	/**
	 * Idea 글을 등록한다
	 * @param pageContext JSP의 pageContext object
	 */
	public void write(PageContext pageContext) throws Exception {
		// The limit is 50 × 1024 × 1024 = 52,428,800 bytes. The other overload reuses a parser the
		// caller configured.
		upload = new FileUpload((HttpServletRequest)pageContext.getRequest(), UPLOAD_PATH, 50L*1024*1024); //50MB
		uploadFiles();
		insert();
		sendMail();
	}
	
	/**
	 * Idea 글을 등록한다
	 * @param upload FileUpload Object
	 */
	public void write(FileUpload upload) throws Exception {
		this.upload = upload;
		uploadFiles();
		insert();
		sendMail();
	}

	/**
	 * Idea 글을 데이터베이스에 등록한다.
	 */
	private void insert() throws Exception {
		com.zenvatia.ecm.support.CAIdea idea = new com.zenvatia.ecm.support.CAIdea(dbc.getDBBase());
		Param row = new Param(upload);
		// Only the name last written in uploadFiles is stored. With no attachment it stays the
		// empty string.
		row.set("filename", uploadedFile);
		row.set("source", getSiteId());
		row.set("origin", getSiteName());

		if (this.getInlineCommit()) dbc.setAutoCommit(false);
		try {
			idea.insert(row);
			if (this.getInlineCommit()) dbc.commit();
		} catch (Exception e) {
			if (this.getInlineCommit()) dbc.rollback();
			throw e;
		} finally {
			if (this.getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * Idea 등록 Mail을 관리자(admin, admin_email)에게 보낸다.
	 * 받는 관리자(String 또는 String[])는 페이지가 request attribute로 지정한다. 방문자가 보낸 같은 이름의 필드로는 보내지 않는다.
	 */
	private void sendMail() {
		try {
			Param param = new Param(upload);
			// Visitor fields named admin or admin_email are discarded and replaced only by request
			// attributes the page set.
			for (String key : new String[] {"admin", "admin_email"}) {
				param.remove(key);
				if (upload.getRequest().getAttribute(key) != null) param.set(key, upload.getRequest().getAttribute(key));
			}
			String[] admin = param.getValues("admin");
			String[] admin_email = param.getValues("admin_email");

			for (int i=0; i<admin.length; i++) {
				MailSender sender = new MailSender();
				sender.setSubject("[" + getSiteName() + ":Idea 제안]" + param.get("title"));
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

	/**
	 * Idea 관련 파일을 업로드 한다.
	 */
	private void uploadFiles() throws Exception {
		for (int i=0; i<upload.getFileCount(); i++) {
			String sTime = Utils.getTimeStampString(new Date(), "yyyyMMddHHmmssSSS");
			if (!upload.isMissing(i)) {
				// 서버에서 실행되거나 스크립트가 되는 파일(jsp, cgi, php, html 등)은 받지 않는다.
				if (upload.getFileExt(i).matches(FileUpload.SCRIPT_EXT)) throw (new UploadNotAcceptableException(upload.getFileExt(i) + "파일은 업로드 할수 없습니다."));
				try {
					// The name is "I", a 17-digit millisecond timestamp, the file index and the
					// extension. For example, index 2 with ext pdf ends in "2.pdf". The index
					// separates files written in the same millisecond.
					String sFile = "I" + sTime + i + "." + upload.getFileExt(i);
					upload.setUploadPath(UPLOAD_PATH);
					upload.write(i, sFile);
					this.uploadedFile = sFile;
				} catch (FileUploadException e) {
					// Size-limit and missing-path codes map to this module's exceptions, and other
					// codes rethrow unchanged.
					switch(e.getCode()) {
						case FileUploadException.TOO_LARGE_SIZE: throw new UploadTooLargeSizeException();
						case FileUploadException.NO_DEFINED_PATH: throw new UploadNoDefinedPathException();
						default: throw e;
					}
				}
			}
		}
	}

}
