/*
 * Checks admin counselling and front Q&A through QnA, run on the DBBase of a DBContainer opened by
 * SupportFixture.site. Before each test a fresh Q&A admin row is inserted, keyed by a per-instance
 * token, so searches and the mail lookup find only this test's rows. The tests register questions
 * with answers and check reads, counts, feedback, hiding, mail to the admin and file deletion.
 * reopen replaces the container and QnA, so later reads show what stayed stored after the
 * connection closed.
 */
package com.zenvatia.ecm.support;

import static com.zenvatia.effi.support.SupportFixture.*;
import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J27: admin Q&A and counselling. */
public class QnATest {

	private DBContainer dbc;
	private QnA qna;
	/**
	 * tok is nanoTime modulo 10^11, and the admin id and mail address are built from it.
	 */
	private String tok = String.valueOf(System.nanoTime() % 100000000000L), admin = "a" + tok, adminMail = admin + "@mail.example";

	@Before
	public void open() throws Exception {
		dbc = site(DBContainer.ZENVATIA);
		qna = new QnA(dbc.getDBBase());
		dbc.getConnection().createStatement().execute("INSERT INTO lgecm.t_qna_admin (adminid, aname, email, type) VALUES ('"
				+ admin + "', 'Yoon', '" + adminMail + "', '01')");
	}

	@After
	public void close() {
		dbc.close();
	}

	private Record rec(String... nameValues) {
		Record r = new Record();
		// Arguments are read as name/value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException at nameValues[i + 1].
		for (int i = 0; i < nameValues.length; i += 2) r.set(nameValues[i], nameValues[i + 1]);
		return r;
	}

	@Test
	public void counsellingIsRegisteredWithItsAnswerMailedListedAndFedBack() throws Exception {
		Record r = rec("type2", "ALL", "m_chanid", "E07", "uname", "Song" + tok, "tel", "010-1234-5678", "qtitle", "Rash " + tok,
				"qcontents", "Red spots", "atitle", "Re: rash", "acontents", "Stop using it", "adminid", admin, "status", "01");
		// One call stores both the question and its answer; get_RegNum then yields the new qid
		// used for every later lookup.
		qna.selectInsert(r);
		Record byQid = rec("qid", qna.get_RegNum());
		Record q = (Record) qna.qnaQuestList(byQid).get(0);
		assertEquals("Rash " + tok, q.get("title"));
		// The stored question status is "04", not the "01" in r.
		assertEquals("04", q.get("status"));
		Record a = (Record) qna.qnaAnsList(byQid).get(0);
		assertEquals("the answer belongs to the question", "Re: rash", a.get("atitle"));

		// Mail goes to the address of adminid's row; mailTo then reads that message back for the
		// address.
		assertTrue(qna.sendMail(r));
		String mail = mailTo(dbc, adminMail);
		assertTrue(mail, mail.contains("Rash " + tok) && mail.contains("Red spots"));

		Record search = rec("uname", "Song" + tok);
		assertEquals(1, qna.getConsultTotalRows(search));
		assertEquals("Re: rash", ((Record) qna.getConsultList(search).get(0)).get("atitle"));
		assertEquals("010-1234-5678", ((Record) qna.searchUserList(search).get(0)).get("tel"));

		Record fb = rec("qid", byQid.get("qid"), "req_contents", "Still red");
		qna.regFeedBack(fb);
		assertEquals(1, qna.existFeedback(byQid));
		// Flag A writes the answer: ans_yn becomes "1" and wdate gets 14 characters, while the
		// request text stays as it was.
		qna.updateFeedBack(rec("qid", byQid.get("qid"), "flag", "A", "ans_contents", "See a doctor"));
		Record f = (Record) qna.qnaFeedList(byQid).get(0);
		assertEquals("1", f.get("ans_yn"));
		assertEquals(14, f.get("wdate").length());
		assertEquals("Still red", f.get("req_contents"));
		// Flag Q with an empty answer sets ans_yn back to "0" and empties wdate.
		qna.updateFeedBack(rec("qid", byQid.get("qid"), "flag", "Q", "req_contents", "Worse now", "ans_contents", ""));
		f = (Record) qna.qnaFeedList(byQid).get(0);
		assertEquals("0", f.get("ans_yn"));
		assertEquals("", f.get("wdate"));
		qna.deleteFeedBack(byQid);
		assertEquals(0, qna.existFeedback(byQid));
	}

	@Test
	public void frontQuestionIsReadWithItsAnswerCountedAndHidden() throws Exception {
		Record r = rec("m_chanid", "E07", "userid", "u" + tok, "uname", "Jung", "title", "Pores " + tok, "contents", "Big pores");
		// regQnaQue puts the new qid into r, which the following calls read back.
		qna.regQnaQue(r);
		qna.insertAnswer(rec("qid", r.get("qid"), "atitle", "Re: pores", "acontents", "Use a toner"));
		// Marking the answer good with good_title makes it findable by goodAnswerList under that
		// title.
		qna.updateAnswer(rec("qid", r.get("qid"), "atitle", "Re: pores", "acontents", "Use a toner", "good_yn", "1", "good_title",
				"Toner " + tok));
		Record list = rec("key", "list", "userid", "u" + tok);
		assertEquals(1, qna.getTotalQnaQue(list));
		assertEquals("Pores " + tok, ((Record) qna.getQnaQue(list).get(0)).get("title"));
		assertEquals("Use a toner", ((Record) qna.goodAnswerList(rec("keyword", "Toner " + tok)).get(0)).get("acontents"));

		// The view returns the question first and its answer second, and counts this read.
		Vector view = qna.getQnaQue(rec("key", "view", "potion", "4", "qid", r.get("qid")));
		assertEquals("1", ((Record) view.get(0)).get("readcnt"));
		assertEquals("Use a toner", ((Record) view.get(1)).get("acontents"));

		// Once hidden, the question drops out of the user's list.
		qna.getPublic(r);
		assertEquals(0, qna.getQnaQue(list).size());
	}

	@Test
	public void questionAndViewCountAndLaterCallsAreKeptAfterClose() throws Exception {
		qna.selectInsert(rec("type2", "Q", "m_chanid", "E07", "uname", "Han", "qtitle", "Dry " + tok, "qcontents", "Dry skin"));
		Record byQid = rec("qid", qna.get_RegNum());
		// This call runs on the connection that selectInsert used, before it is closed.
		qna.getPublic(byQid); // a later call on the same connection
		reopen();
		Record q = (Record) qna.qnaQuestList(byQid).get(0);
		assertEquals("Dry " + tok, q.get("title"));
		// After the first getPublic del_chk reads "Y"; a second call changes it back to "N".
		assertEquals("Y", q.get("del_chk"));

		qna.getQnaQue(rec("key", "view", "qid", byQid.get("qid")));
		qna.getPublic(byQid);
		reopen();
		q = (Record) qna.qnaQuestList(byQid).get(0);
		assertEquals("1", q.get("readcnt"));
		assertEquals("N", q.get("del_chk"));
	}

	/**
	 * Closing and reopening means later reads see only what stayed stored.
	 */
	private void reopen() throws Exception {
		dbc.close();
		dbc = site(DBContainer.ZENVATIA);
		qna = new QnA(dbc.getDBBase());
	}

	@Test
	public void mailToAnUnknownAdminFailsAndFilesAreDeletedByTheirKoreanName() throws Exception {
		// An adminid with no admin row makes sendMail return false.
		assertFalse(qna.sendMail(rec("adminid", "x" + tok, "qtitle", "Rash", "qcontents", "Red")));

		File dir = Files.createTempDirectory("qna").toFile();
		File file = new File(dir, "상담.txt");
		assertTrue(file.createNewFile());
		// the admin page hands the name on as its EUC-KR bytes read as ISO-8859-1
		assertTrue(qna.fileDelete(dir.getPath() + "/", new String("상담.txt".getBytes("EUC-KR"), "ISO-8859-1")));
		assertFalse(file.exists());
		dir.delete();
	}
}
