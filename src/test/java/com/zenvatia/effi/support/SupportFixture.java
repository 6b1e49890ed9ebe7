package com.zenvatia.effi.support;

import com.zenvatia.effi.db.DBContainer;

import java.io.ByteArrayOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.jsp.PageContext;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

/** What the support pages hand the beans: an open site container, form posts, and a look at the rows. */
public class SupportFixture {

	public static DBContainer site(int siteid) throws Exception {
		DBContainer dbc = new DBContainer(siteid);
		dbc.open();
		return dbc;
	}

	public static PageContext form(String... nameValues) {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/support");
		for (int i = 0; i < nameValues.length; i += 2) req.addParameter(nameValues[i], nameValues[i + 1]);
		return new MockPageContext(null, req);
	}

	/** A multipart/form-data post (fields EUC-KR, as the upload reads them) with one file. */
	public static PageContext upload(String fileName, String fileBody, String... nameValues) throws Exception {
		String b = "----supportboundary";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < nameValues.length; i += 2) {
			out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"\r\n\r\n").getBytes("EUC-KR"));
			out.write((nameValues[i + 1] + "\r\n").getBytes("EUC-KR"));
		}
		out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file1\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + fileBody + "\r\n--" + b + "--\r\n").getBytes("EUC-KR"));
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/support") {
			public String getContentType() { // setContentType would need spring-web
				return "multipart/form-data; boundary=" + b;
			}
		};
		req.setContent(out.toByteArray());
		return new MockPageContext(null, req);
	}

	/** The first column of the first row, or null. */
	public static String scalar(DBContainer dbc, String sql, Object... args) throws Exception {
		PreparedStatement pstmt = dbc.getConnection().prepareStatement(sql);
		for (int i = 0; i < args.length; i++) pstmt.setObject(i + 1, args[i]);
		ResultSet rs = pstmt.executeQuery();
		String value = rs.next() ? rs.getString(1) : null;
		pstmt.close();
		return value;
	}

	/** Subject and contents of the mails queued for an address. */
	public static String mailTo(DBContainer dbc, String rmail) throws Exception {
		return scalar(dbc, "SELECT LISTAGG(q.subject || ' / ' || q.contents, ' | ') FROM nmail.TS_MAILQUEUE q, "
				+ "nmail.TS_RECIPIENTINFO r WHERE q.mid = r.mid AND r.rmail = ?", rmail);
	}
}
