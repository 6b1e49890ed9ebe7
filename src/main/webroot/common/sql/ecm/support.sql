# support: contact us, ideas, FAQ, customer Q&A, admin Q&A and counselling
# [key$ ...] parts drop out when the key is absent or empty; POS_STA/POS_END come from PAGING().

# ---- CAContactUs ----
com.zenvatia.ecm.support.CAContactUs.newCid=SELECT lgecm.seq_contactus.NEXTVAL cid FROM dual
com.zenvatia.ecm.support.CAContactUs.insert=INSERT INTO lgecm.t_contactus (cid, source, userid, name, email, tel, title, content, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.support.CAContactUs.getECMSimpleList=SELECT * FROM (SELECT cid, source, name, email, title, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_contactus WHERE [source$ source = ?] ORDER BY cid DESC) WHERE ROWNUM <= 5

# ---- CAIdea ----
com.zenvatia.ecm.support.CAIdea.newBid=SELECT lgecm.seq_idea.NEXTVAL bid FROM dual
com.zenvatia.ecm.support.CAIdea.insert=INSERT INTO lgecm.t_idea (bid, source, origin, userid, name, email, tel, title, content, filename, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)

# ---- CAFAQ ----
com.zenvatia.ecm.support.CAFAQ.getSubCodes=SELECT code, topcode, name FROM lgecm.t_faq_code WHERE [topcode$ topcode = ?] ORDER BY sortno, code
com.zenvatia.ecm.support.CAFAQ.getListCount=SELECT COUNT(*) cnt FROM lgecm.t_faq \
  WHERE [siteid$ siteid = ?] AND [dispmode$ dispmode = ?] AND [maindisp$ maindisp = ?] AND [topcode$ topcode = ?] \
  AND [subcode$ subcode = ?] AND [keyword$ title LIKE %?%]
com.zenvatia.ecm.support.CAFAQ.getList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT sid, siteid, topcode, subcode, title, content, dispmode, maindisp, readcnt, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_faq \
  WHERE [siteid$ siteid = ?] AND [dispmode$ dispmode = ?] AND [maindisp$ maindisp = ?] AND [topcode$ topcode = ?] \
  AND [subcode$ subcode = ?] AND [keyword$ title LIKE %?%] ORDER BY sortno, sid DESC \
  ) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.CAFAQ.getInfo=SELECT sid, siteid, topcode, subcode, title, content, dispmode, maindisp, readcnt, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_faq WHERE [sid$ sid = ?]
com.zenvatia.ecm.support.CAFAQ.log.1=INSERT INTO lgecm.t_faq_log (sid, userid, userip, wdate) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.support.CAFAQ.log.2=UPDATE lgecm.t_faq SET readcnt = (SELECT COUNT(*) FROM lgecm.t_faq_log WHERE sid = ?) WHERE sid = ?

# ---- FAQ (front: shown FAQs; num is a position in the list) ----
com.zenvatia.ecm.support.FAQ.getFaqList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT sid, siteid, topcode, subcode, title, readcnt, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_faq \
  WHERE dispmode = 'S' AND [siteid$ siteid = ?] AND [topcode$ topcode = ?] AND [subcode$ subcode = ?] AND [keyword$ title LIKE %?%] \
  ORDER BY sortno, sid DESC) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.FAQ.getFaqRead=SELECT sid, siteid, topcode, subcode, title, content, readcnt, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_faq WHERE dispmode = 'S' AND [sid$ sid = ?]
com.zenvatia.ecm.support.FAQ.getTotRows=SELECT COUNT(*) cnt FROM lgecm.t_faq \
  WHERE dispmode = 'S' AND [siteid$ siteid = ?] AND [topcode$ topcode = ?] AND [subcode$ subcode = ?] AND [keyword$ title LIKE %?%]
com.zenvatia.ecm.support.FAQ.getFaqSid=SELECT rnum FROM (SELECT ROWNUM rnum, a.sid FROM ( \
  SELECT sid FROM lgecm.t_faq WHERE dispmode = 'S' AND [siteid$ siteid = ?] AND [topcode$ topcode = ?] AND [subcode$ subcode = ?] \
  AND [keyword$ title LIKE %?%] ORDER BY sortno, sid DESC) a) WHERE [sid$ sid = ?]
com.zenvatia.ecm.support.FAQ.getFaqFrontNext=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT sid, siteid, topcode, subcode, title FROM lgecm.t_faq WHERE dispmode = 'S' AND [siteid$ siteid = ?] AND [topcode$ topcode = ?] \
  AND [subcode$ subcode = ?] AND [keyword$ title LIKE %?%] ORDER BY sortno, sid DESC) a) WHERE [num$ rnum = ?]

# ---- CAQnA (customer Q&A; the answer is the t_qna_answer row of the qid) ----
com.zenvatia.ecm.support.CAQnA.newQid=SELECT lgecm.seq_qna.NEXTVAL qid FROM dual
com.zenvatia.ecm.support.CAQnA.insert=INSERT INTO lgecm.t_qna (qid, source, division, type, userid, writer, tel, email, address, title, content, \
  dirpath, filename1, source2, datasource, m_useafter_seq, status, viewcnt, surveyanswer, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '0', 0, 'N', SYSDATE)
com.zenvatia.ecm.support.CAQnA.update=UPDATE lgecm.t_qna SET division = ?, type = ?, writer = ?, tel = ?, email = ?, address = ?, title = ?, content = ?, \
  udate = SYSDATE WHERE qid = ?
com.zenvatia.ecm.support.CAQnA.increaseViewCount=UPDATE lgecm.t_qna SET viewcnt = viewcnt + 1 WHERE qid = ?
com.zenvatia.ecm.support.CAQnA.updateStatus=UPDATE lgecm.t_qna SET status = ? WHERE qid = ?
com.zenvatia.ecm.support.CAQnA.qnaUpdateStatus=UPDATE lgecm.t_qna SET status = ? WHERE qid = ?
com.zenvatia.ecm.support.CAQnA.getFrontListCount=SELECT COUNT(*) cnt FROM lgecm.t_qna WHERE status <> '6' AND [source$ source = ?] \
  AND [division$ division = ?] AND [type$ type = ?] AND [keyword$ title LIKE %?%]
com.zenvatia.ecm.support.CAQnA.getFrontList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT q.qid, q.source, q.division, q.type, q.userid, q.writer, q.title, q.status, q.viewcnt, q.filename1, \
  DECODE(r.qid, NULL, 'N', 'Y') answered, TO_CHAR(q.wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna q LEFT OUTER JOIN lgecm.t_qna_answer r ON r.qid = q.qid \
  WHERE q.status <> '6' AND [source$ q.source = ?] AND [division$ q.division = ?] AND [type$ q.type = ?] AND [keyword$ q.title LIKE %?%] \
  ORDER BY q.qid DESC) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.CAQnA.getFrontPrevSeq=SELECT qid FROM (SELECT qid FROM lgecm.t_qna WHERE status <> '6' AND [source$ source = ?] \
  AND [division$ division = ?] AND [type$ type = ?] AND [keyword$ title LIKE %?%] AND [qid$ qid < ?] ORDER BY qid DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.support.CAQnA.getFrontNextSeq=SELECT qid FROM (SELECT qid FROM lgecm.t_qna WHERE status <> '6' AND [source$ source = ?] \
  AND [division$ division = ?] AND [type$ type = ?] AND [keyword$ title LIKE %?%] AND [qid$ qid > ?] ORDER BY qid) WHERE ROWNUM = 1
com.zenvatia.ecm.support.CAQnA.getMypageListCount=SELECT COUNT(*) cnt FROM lgecm.t_qna WHERE status <> '6' AND [userid$ userid = ?] AND [source$ source = ?]
com.zenvatia.ecm.support.CAQnA.getMypageList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT q.qid, q.source, q.division, q.type, q.writer, q.title, q.status, q.viewcnt, q.filename1, \
  DECODE(r.qid, NULL, 'N', 'Y') answered, TO_CHAR(q.wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna q LEFT OUTER JOIN lgecm.t_qna_answer r ON r.qid = q.qid \
  WHERE q.status <> '6' AND [userid$ q.userid = ?] AND [source$ q.source = ?] \
  ORDER BY q.qid DESC) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.CAQnA.getMypagePrevSeq=SELECT qid FROM (SELECT qid FROM lgecm.t_qna WHERE status <> '6' AND [userid$ userid = ?] \
  AND [source$ source = ?] AND [qid$ qid < ?] ORDER BY qid DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.support.CAQnA.getMypageNextSeq=SELECT qid FROM (SELECT qid FROM lgecm.t_qna WHERE status <> '6' AND [userid$ userid = ?] \
  AND [source$ source = ?] AND [qid$ qid > ?] ORDER BY qid) WHERE ROWNUM = 1
com.zenvatia.ecm.support.CAQnA.getFrontQuestion=SELECT qid, source, division, type, userid, writer, tel, email, address, title, content, dirpath, \
  filename1, source2, status, viewcnt, surveyanswer, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna WHERE status <> '6' AND [qid$ qid = ?] AND [source$ source = ?]
com.zenvatia.ecm.support.CAQnA.getFrontAnswer=SELECT qid, title, contents, adminid, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_qna_answer WHERE [qid$ qid = ?]
com.zenvatia.ecm.support.CAQnA.getECMSimpleList=SELECT * FROM (SELECT qid, source, writer, title, status, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna WHERE status <> '6' AND [source$ source = ?] ORDER BY qid DESC) WHERE ROWNUM <= 5
com.zenvatia.ecm.support.CAQnA.getAdminList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT qid, source, division, type, userid, writer, tel, email, title, status, viewcnt, source2, datasource, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna WHERE [source$ source = ?] AND [status$ status = ?] AND [division$ division = ?] AND [type$ type = ?] \
  AND [userid$ userid = ?] AND [writer$ writer LIKE %?%] AND [keyword$ title LIKE %?%] \
  ORDER BY qid DESC) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
# t_qna holds this shop's (company LG) questions; their origin key is the qid
com.zenvatia.ecm.support.CAQnA.getSSCQid=SELECT qid FROM lgecm.t_qna WHERE [company$ 'LG' = ?] AND [originkey$ qid = ?]
com.zenvatia.ecm.support.CAQnA.getSSCQAList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT qid, source, division, type, writer, title, status, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_qna \
  WHERE [status$ status = ?] AND [source$ source = ?] AND [keyword$ title LIKE %?%] \
  ORDER BY qid DESC) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.CAQnA.getSSCQAListCount=SELECT COUNT(*) cnt FROM lgecm.t_qna WHERE [status$ status = ?] AND [source$ source = ?] AND [keyword$ title LIKE %?%]
com.zenvatia.ecm.support.CAQnA.getSSCQAView=SELECT qid, source, division, type, userid, writer, tel, email, address, title, content, dirpath, filename1, \
  status, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_qna WHERE [qid$ qid = ?]

# ---- QnA (admin Q&A and counselling) ----
com.zenvatia.ecm.support.QnA.searchUserList=SELECT * FROM (SELECT ROWNUM rnum, a.* FROM ( \
  SELECT userid, uname, tel, email FROM lgecm.t_qna_question WHERE [userid1$ userid = ?] AND [uname1$ uname LIKE %?%] AND [tel1$ tel = ?] \
  UNION SELECT userid, writer uname, tel, email FROM lgecm.t_qna WHERE [userid2$ userid = ?] AND [uname2$ writer LIKE %?%] AND [tel2$ tel = ?] \
  ORDER BY uname) a WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.QnA.searchUserCnt=SELECT COUNT(*) cnt FROM ( \
  SELECT userid, uname, tel, email FROM lgecm.t_qna_question WHERE [userid$ userid = ?] AND [uname$ uname LIKE %?%] AND [tel$ tel = ?] \
  UNION SELECT userid, writer uname, tel, email FROM lgecm.t_qna WHERE [userid$ userid = ?] AND [uname$ writer LIKE %?%] AND [tel$ tel = ?])
com.zenvatia.ecm.support.QnA.getQnaAdmin=SELECT adminid, aname, email, type FROM lgecm.t_qna_admin WHERE [adminid$ adminid = ?] AND [type$ type = ?] ORDER BY adminid
com.zenvatia.ecm.support.QnA.regNum=SELECT lgecm.seq_qna.NEXTVAL qid FROM dual
com.zenvatia.ecm.support.QnA.qidNum=SELECT lgecm.seq_qna.NEXTVAL qid FROM dual
com.zenvatia.ecm.support.QnA.insertQuestion=INSERT INTO lgecm.t_qna_question (qid, m_chanid, source, type, pid, userid, uname, email, tel, title, contents, \
  status, adminid, filename, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.support.QnA.regQnaQue=INSERT INTO lgecm.t_qna_question (qid, m_chanid, source, type, pid, userid, uname, email, tel, title, contents, \
  filename, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.support.QnA.setMamanIns=INSERT INTO lgecm.t_qna_question (qid, m_chanid, source, type, pid, userid, uname, email, tel, title, contents, \
  filename, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.support.QnA.insertAnswer=INSERT INTO lgecm.t_qna_answer (qid, title, contents, adminid, good_yn, good_title, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.support.QnA.updateStatus=UPDATE lgecm.t_qna_question SET status = ? WHERE qid = ?
com.zenvatia.ecm.support.QnA.updateQuest=UPDATE lgecm.t_qna_question SET {qtitle$ title} = ?, {qcontents$ contents} = ?, type = ?, status = ?, \
  adminid = ?, uname = ?, email = ?, tel = ? WHERE qid = ?
com.zenvatia.ecm.support.QnA.updateAnswer=UPDATE lgecm.t_qna_answer SET title = ?, contents = ?, adminid = ?, good_yn = ?, good_title = ? WHERE qid = ?
com.zenvatia.ecm.support.QnA.cntUpdate=UPDATE lgecm.t_qna_question SET readcnt = readcnt + 1 WHERE qid = ?
com.zenvatia.ecm.support.QnA.regFeedBack=INSERT INTO lgecm.t_qna_feedback (qid, req_contents, ans_yn, rdate) VALUES (?, ?, '0', SYSDATE)
com.zenvatia.ecm.support.QnA.updateFeedBack=UPDATE lgecm.t_qna_feedback SET req_contents = ?, ans_contents = ?, ans_yn = ?, wdate = ? WHERE qid = ?
com.zenvatia.ecm.support.QnA.updateReq_contents=UPDATE lgecm.t_qna_feedback SET req_contents = ? WHERE qid = ?
com.zenvatia.ecm.support.QnA.deleteFeedBack=DELETE FROM lgecm.t_qna_feedback WHERE qid = ?
com.zenvatia.ecm.support.QnA.qnaQuestList=SELECT qid, m_chanid, source, type, pid, userid, uname, email, tel, title, contents, status, adminid, del_chk, \
  readcnt, filename, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_qna_question \
  WHERE [qid$ qid = ?] AND [userid$ userid = ?] AND [status$ status = ?] AND [adminid$ adminid = ?] ORDER BY qid DESC
com.zenvatia.ecm.support.QnA.qnaAnsList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.qid, a.title atitle, a.contents acontents, a.adminid, a.good_yn, a.good_title, TO_CHAR(a.wdate, 'YYYY-MM-DD') awdate, \
  q.title qtitle, q.uname, q.status FROM lgecm.t_qna_answer a, lgecm.t_qna_question q \
  WHERE a.qid = q.qid AND [qid$ a.qid = ?] AND [good_yn$ a.good_yn = ?] AND [adminid$ a.adminid = ?] \
  AND ([good_title$ a.good_title LIKE %?%] OR [atitle$ a.title LIKE %?%] OR [acontents$ a.contents LIKE %?%]) \
  ORDER BY a.qid DESC) x WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.QnA.getTotalAns=SELECT COUNT(*) cnt FROM lgecm.t_qna_answer a, lgecm.t_qna_question q \
  WHERE a.qid = q.qid AND [qid$ a.qid = ?] AND [good_yn$ a.good_yn = ?] AND [adminid$ a.adminid = ?] \
  AND ([good_title$ a.good_title LIKE %?%] OR [atitle$ a.title LIKE %?%] OR [acontents$ a.contents LIKE %?%])
com.zenvatia.ecm.support.QnA.qnaFeedList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT f.qid, f.req_contents, f.ans_yn, f.ans_contents, f.wdate, TO_CHAR(f.rdate, 'YYYY-MM-DD') rdate, q.title, q.userid, q.uname \
  FROM lgecm.t_qna_feedback f, lgecm.t_qna_question q WHERE f.qid = q.qid AND [qid$ f.qid = ?] AND [ans_yn$ f.ans_yn = ?] \
  AND [userid$ q.userid = ?] ORDER BY f.qid DESC) x WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.QnA.getTotalFeed=SELECT COUNT(*) cnt FROM lgecm.t_qna_feedback f, lgecm.t_qna_question q \
  WHERE f.qid = q.qid AND [qid$ f.qid = ?] AND [ans_yn$ f.ans_yn = ?] AND [userid$ q.userid = ?]
com.zenvatia.ecm.support.QnA.getConsultList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT q.qid, q.userid, q.uname, q.tel, q.title qtitle, q.status, q.adminid, q.type, q.del_chk, TO_CHAR(q.wdate, 'YYYY-MM-DD') wdate, \
  a.title atitle FROM lgecm.t_qna_question q LEFT OUTER JOIN lgecm.t_qna_answer a ON a.qid = q.qid \
  WHERE [userid$ q.userid = ?] AND [uname$ q.uname LIKE %?%] AND [tel$ q.tel = ?] AND [status$ q.status = ?] AND [adminid$ q.adminid = ?] \
  AND [type$ q.type = ?] ORDER BY q.qid DESC) x WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.QnA.getConsultTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_qna_question q \
  WHERE [userid$ q.userid = ?] AND [uname$ q.uname LIKE %?%] AND [tel$ q.tel = ?] AND [status$ q.status = ?] AND [adminid$ q.adminid = ?] \
  AND [type$ q.type = ?]
com.zenvatia.ecm.support.QnA.getQnaQue=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT qid, m_chanid, source, type, userid, uname, title, contents, status, readcnt, filename, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna_question WHERE del_chk = 'N' AND pid IS NULL AND [m_chanid$ m_chanid = ?] AND [qid$ qid = ?] AND [userid$ userid = ?] \
  AND [keyword$ title LIKE %?%] ORDER BY qid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.support.QnA.getTotalQnaQue=SELECT COUNT(*) cnt FROM lgecm.t_qna_question WHERE del_chk = 'N' AND pid IS NULL \
  AND [m_chanid$ m_chanid = ?] AND [userid$ userid = ?] AND [keyword$ title LIKE %?%]
com.zenvatia.ecm.support.QnA.getQnaProd=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT qid, m_chanid, source, type, pid, userid, uname, title, contents, status, readcnt, TO_CHAR(wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.t_qna_question WHERE del_chk = 'N' AND pid IS NOT NULL AND [m_chanid$ m_chanid = ?] AND [pid$ pid = ?] AND [qid$ qid = ?] \
  ORDER BY qid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.support.QnA.getTotalQnaProd=SELECT COUNT(*) cnt FROM lgecm.t_qna_question WHERE del_chk = 'N' AND pid IS NOT NULL \
  AND [m_chanid$ m_chanid = ?] AND [pid$ pid = ?]
com.zenvatia.ecm.support.QnA.getMyQnaQue=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT qid, m_chanid, type, pid, title, status, readcnt, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_qna_question \
  WHERE del_chk = 'N' AND [m_chanid$ m_chanid = ?] AND [userid$ userid = ?] ORDER BY qid DESC) x WHERE ROWNUM <= [POS_END$ ?]) WHERE rnum > [POS_STA$ ?]
com.zenvatia.ecm.support.QnA.getQnaAns=SELECT qid, title atitle, contents acontents, adminid, TO_CHAR(wdate, 'YYYY-MM-DD') awdate FROM lgecm.t_qna_answer WHERE [qid$ qid = ?]
