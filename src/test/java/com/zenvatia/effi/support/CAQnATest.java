/*
 * Exercises CAQnA on the ZENVATIA site with one question that has a file and one that has none. It
 * covers the write, the SSC send status, the file URL, the queued mail, the keyword list with its
 * prev and next ids, the view count, an answer stored by the ecm QnA bean, edit and delete. A
 * second test posts refused file names and asks for SSC sends of questions that do not exist. Each
 * test opens its own container in the Before method and closes it in After.
 */
package com.zenvatia.effi.support;

import static com.zenvatia.effi.support.SupportFixture.*;
import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.UploadNotAcceptableException;
import com.zenvatia.effi.util.Param;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J26: customer Q&A. */
public class CAQnATest {

	private DBContainer dbc;
	private CAQnA qna;
	/**
	 * JUnit makes a new instance for each test, so each test gets its own token, and counts by
	 * keyword see only its own questions.
	 */
	private String tok = "q" + System.nanoTime();

	@Before
	public void open() throws Exception {
		dbc = site(DBContainer.ZENVATIA);
		qna = new CAQnA(dbc);
	}

	@After
	public void close() {
		dbc.close();
	}

	/**
	 * Every count, list and prev/next call below searches by this keyword alone.
	 */
	private Hashtable search() {
		Hashtable h = new Hashtable();
		h.put("keyword", tok);
		return h;
	}

	@Test
	public void questionWithFileIsSentListedAnsweredReadAndDeleted() throws Exception {
		String email = tok + "@mail.example";
		long qid = qna.write(upload("skin.jpg", "jpeg bytes", "writer", "Kim", "email", email, "title", "Dry skin " + tok,
				"content", "Which cream?", "division", "01"), CAQnA.MODE_NORMAL);
		Param second = new Param();
		second.set("writer", "Kim");
		second.set("title", "Refill " + tok);
		second.set("content", "When?");
		// Mail is turned off for the second question only, so the mail check below concerns the
		// first.
		qna.setIsMailSend(false);
		long qid2 = qna.write(second);

		Hashtable q = qna.getQuestion(qid);
		assertEquals("sent to the SSC Q&A system", "1", q.get("status"));
		assertEquals("http://www.shop.example/upload/qna/" + q.get("filename1"), q.get("file_url"));
		assertTrue(new File("/data1/webroot/upload/qna/" + q.get("filename1")).isFile());
		String mail = mailTo(dbc, email);
		// The content is expected in the mail body with its space turned into &nbsp;.
		assertTrue(mail, mail.contains("Kim") && mail.contains("Which&nbsp;cream?"));

		assertEquals(2, qna.getListCount(search()));
		Vector list = qna.getList(search());
		// The newer question comes first in the list, and under the same search prev of qid2 is
		// qid and next of qid is qid2.
		assertEquals(String.valueOf(qid2), ((Record) list.get(0)).get("qid"));
		assertEquals(qid, qna.getPrevQid(qid2, search()));
		assertEquals(qid2, qna.getNextQid(qid, search()));

		qna.increaseViewCount(qid);
		assertEquals("1", qna.getQuestion(qid).get("viewcnt"));

		Record answer = new Record();
		answer.set("qid", qid);
		answer.set("atitle", "Re: dry skin");
		answer.set("acontents", "Try the night cream.");
		// The answer is written by the ecm QnA bean over the same DB base and read back through
		// CAQnA.
		new com.zenvatia.ecm.support.QnA(dbc.getDBBase()).insertAnswer(answer);
		assertEquals("Try the night cream.", qna.getAnswer(qid).get("contents"));

		Hashtable edit = new Hashtable();
		edit.put("title", "Very dry skin " + tok);
		qna.update(qid, edit);
		assertEquals("Very dry skin " + tok, qna.getQuestion(qid).get("title"));

		assertTrue(qna.delete(qid));
		assertNull(qna.getQuestion(qid));
		// After the delete only qid2 still matches the keyword, so the count goes from 2 to 1.
		assertEquals(1, qna.getListCount(search()));
	}

	@Test
	public void refusedFileAndUnknownQuestionAreReportedAsTheCodeDoes() throws Exception {
		for (String name : new String[] { "page.jsp", "page.JSP", "page.jspx", "page.php", "page.html" }) {
			try {
				qna.write(upload(name, "<% %>", "writer", "Kim", "title", "Bad " + tok, "content", "x"), CAQnA.MODE_NORMAL);
				fail(name + " is refused");
			} catch (UploadNotAcceptableException e) {
			}
		}
		// A count of zero shows that none of the refused posts left a row.
		assertEquals(0, qna.getListCount(search()));

		// the SSC system answers only for a question it can read; no row, no send
		assertFalse(new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase()).sendSSCDataByQID("987654321987"));
		assertFalse(qna.sendSSCDataByQID(CAQnA.QA_SITE_ZENVATIA, "987654321987"));
		// An empty qid also gives false rather than an exception.
		assertFalse(qna.sendSSCDataByQID(CAQnA.QA_SITE_THEFACESHOP, ""));
	}
}
