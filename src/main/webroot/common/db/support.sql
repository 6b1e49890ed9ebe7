-- support: contact us, ideas, FAQ, customer Q&A, admin Q&A and counselling
CREATE SEQUENCE IF NOT EXISTS lgecm.seq_contactus;
CREATE TABLE IF NOT EXISTS lgecm.t_contactus (
  cid NUMBER PRIMARY KEY, source NUMBER, userid VARCHAR2(20), name VARCHAR2(60) NOT NULL,
  email VARCHAR2(100), tel VARCHAR2(20), title VARCHAR2(400) NOT NULL, content VARCHAR2(4000) NOT NULL,
  wdate DATE DEFAULT SYSDATE);

CREATE SEQUENCE IF NOT EXISTS lgecm.seq_idea;
CREATE TABLE IF NOT EXISTS lgecm.t_idea (
  bid NUMBER PRIMARY KEY, source NUMBER, origin VARCHAR2(100), userid VARCHAR2(20), name VARCHAR2(60) NOT NULL,
  email VARCHAR2(100), tel VARCHAR2(20), title VARCHAR2(400) NOT NULL, content VARCHAR2(4000) NOT NULL,
  filename VARCHAR2(200), wdate DATE DEFAULT SYSDATE);

-- FAQ: topcode is a top category (topcode NULL) or a sub category of it
CREATE TABLE IF NOT EXISTS lgecm.t_faq_code (
  code VARCHAR2(10) PRIMARY KEY, topcode VARCHAR2(10), name VARCHAR2(100), sortno NUMBER DEFAULT 0);
CREATE TABLE IF NOT EXISTS lgecm.t_faq (
  sid NUMBER PRIMARY KEY, siteid NUMBER, topcode VARCHAR2(10), subcode VARCHAR2(10), title VARCHAR2(400),
  content CLOB, dispmode CHAR(1) DEFAULT 'S', maindisp CHAR(1) DEFAULT 'N', sortno NUMBER DEFAULT 0,
  readcnt NUMBER DEFAULT 0, wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS lgecm.t_faq_log (
  sid NUMBER, userid VARCHAR2(20), userip VARCHAR2(40), wdate DATE DEFAULT SYSDATE);

-- Q&A: one numbering for the customer questions (t_qna) and the admin/counselling questions
-- (t_qna_question); an answer (t_qna_answer) belongs to either by qid.
CREATE SEQUENCE IF NOT EXISTS lgecm.seq_qna;
-- status: 0 received, 1 sent to the SSC Q&A system, 6 deleted by the writer
CREATE TABLE IF NOT EXISTS lgecm.t_qna (
  qid NUMBER PRIMARY KEY, source NUMBER, division VARCHAR2(10), type VARCHAR2(10), userid VARCHAR2(20),
  writer VARCHAR2(60), tel VARCHAR2(20), email VARCHAR2(100), address VARCHAR2(400), title VARCHAR2(400) NOT NULL,
  content CLOB NOT NULL, dirpath VARCHAR2(200), filename1 VARCHAR2(200), source2 VARCHAR2(20),
  datasource VARCHAR2(10), m_useafter_seq NUMBER, status VARCHAR2(2) DEFAULT '0', viewcnt NUMBER DEFAULT 0,
  surveyanswer CHAR(1) DEFAULT 'N', wdate DATE DEFAULT SYSDATE, udate DATE);
-- status: 01 received .. 04 answered; del_chk Y hides a question from the front
CREATE TABLE IF NOT EXISTS lgecm.t_qna_question (
  qid NUMBER PRIMARY KEY, m_chanid VARCHAR2(3), source NUMBER, type VARCHAR2(2), pid VARCHAR2(20),
  userid VARCHAR2(20), uname VARCHAR2(60), email VARCHAR2(100), tel VARCHAR2(20), title VARCHAR2(400) NOT NULL,
  contents CLOB, status VARCHAR2(2) DEFAULT '01', adminid VARCHAR2(20), del_chk CHAR(1) DEFAULT 'N',
  readcnt NUMBER DEFAULT 0, filename VARCHAR2(200), wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS lgecm.t_qna_answer (
  qid NUMBER PRIMARY KEY, title VARCHAR2(400), contents CLOB, adminid VARCHAR2(20),
  good_yn CHAR(1) DEFAULT '0', good_title VARCHAR2(400), wdate DATE DEFAULT SYSDATE);
-- the customer's feedback on an answer and the admin's reply to it (wdate: yyyyMMddHHmmss)
CREATE TABLE IF NOT EXISTS lgecm.t_qna_feedback (
  qid NUMBER PRIMARY KEY, req_contents VARCHAR2(4000), ans_yn CHAR(1) DEFAULT '0',
  ans_contents VARCHAR2(4000), wdate VARCHAR2(14), rdate DATE DEFAULT SYSDATE);
-- the admins in charge of Q&A
CREATE TABLE IF NOT EXISTS lgecm.t_qna_admin (
  adminid VARCHAR2(20) PRIMARY KEY, aname VARCHAR2(60), email VARCHAR2(100), type VARCHAR2(2));
