-- reviews: product reviews (com.zenvatia.ecm.common.UseAfter), their comments, recommendation log,
-- best ranks, cubic points; the Oneweb and TeaLu views of them.

-- reviews; contents is written through the selected row (DataSet.setCLOBString)
CREATE TABLE IF NOT EXISTS t_useafter (
  seq NUMBER(10) PRIMARY KEY,
  siteid NUMBER(5),
  chanid VARCHAR2(3),
  pid VARCHAR2(20),
  userid VARCHAR2(20),
  uname VARCHAR2(50),
  title VARCHAR2(200),
  contents CLOB,
  score NUMBER(2),
  status CHAR(1) DEFAULT '1',
  eventid VARCHAR2(20),
  cid VARCHAR2(10),
  att_img1 VARCHAR2(200),
  att_img1_text VARCHAR2(400),
  ctype CHAR(1) DEFAULT '0',
  post_url VARCHAR2(400),
  etc_info1 VARCHAR2(400),
  etc_info2 VARCHAR2(400),
  etc_info3 VARCHAR2(400),
  vcnt NUMBER(10) DEFAULT 0,
  recom_cnt NUMBER(10) DEFAULT 0,
  wdate DATE DEFAULT SYSDATE,
  udate DATE
);

-- comments and recommendations go with their review (the next review takes a deleted one's seq)
CREATE TABLE IF NOT EXISTS t_useafter_comment (
  seq NUMBER(10) REFERENCES t_useafter (seq) ON DELETE CASCADE,
  cseq NUMBER(10),
  userid VARCHAR2(20),
  uname VARCHAR2(50),
  contents VARCHAR2(2000),
  wdate DATE DEFAULT SYSDATE,
  udate DATE,
  PRIMARY KEY (seq, cseq)
);

-- one row per recommendation (the once-a-day rule reads it)
CREATE TABLE IF NOT EXISTS t_useafter_recom_log (
  seq NUMBER(10) REFERENCES t_useafter (seq) ON DELETE CASCADE,
  userid VARCHAR2(20),
  wdate DATE DEFAULT SYSDATE
);

-- best (honour) reviews ranked per day: flag 2 best of category cid1, 3 best of all;
-- ranks 1-50 the beauty items, 51-99 the clean items
CREATE TABLE IF NOT EXISTS t_useafter_best (
  sdate CHAR(8),
  rank NUMBER(3),
  seq NUMBER(10),
  flag CHAR(1),
  cid1 VARCHAR2(10),
  PRIMARY KEY (sdate, rank)
);

-- cubic points a review earns in a category, and the points given per member
CREATE TABLE IF NOT EXISTS t_useafter_cubic_score (
  cid VARCHAR2(10) PRIMARY KEY,
  cubic NUMBER(10)
);
CREATE TABLE IF NOT EXISTS t_useafter_cubic (
  userid VARCHAR2(20),
  seq NUMBER(10),
  cid VARCHAR2(10),
  cubic NUMBER(10) DEFAULT 0,
  wdate DATE DEFAULT SYSDATE,
  PRIMARY KEY (userid, seq)
);

-- Etune review images, and reviews kept in the KMS
CREATE TABLE IF NOT EXISTS t_useafter_etune (
  seq NUMBER(10) PRIMARY KEY,
  imgname VARCHAR2(200)
);
CREATE TABLE IF NOT EXISTS t_useafter_kms (
  siteid NUMBER(5),
  pid VARCHAR2(20),
  seq NUMBER(10),
  chanid VARCHAR2(3),
  sitename VARCHAR2(100),
  userid VARCHAR2(20),
  uname VARCHAR2(50),
  title VARCHAR2(200),
  contents CLOB,
  wdate DATE DEFAULT SYSDATE,
  udate DATE,
  PRIMARY KEY (siteid, pid, seq)
);

-- Oneweb (A44) reviews under the names its pages use
CREATE OR REPLACE VIEW v_useafter_oneweb AS
  SELECT a.seq, a.userid user_id, a.uname, a.pid item_code, a.cid cate_code, a.title, a.contents,
         a.score, a.status, a.vcnt, a.recom_cnt, a.att_img1, a.wdate
    FROM t_useafter a WHERE a.chanid = 'A44';

-- TeaLu (E25) reviews with the two category levels of their product (display products and their
-- categories are the products area's tables, db/products.sql)
CREATE OR REPLACE VIEW v_useafter_tealu AS
  SELECT a.seq, a.pid, d.sname, c.cid1, c.cid2, a.userid, a.uname, a.title, a.score, a.status,
         a.vcnt, a.recom_cnt, a.att_img1, a.wdate
    FROM t_useafter a, display_product d, product_category c
   WHERE d.chanid = a.chanid AND d.pid = a.pid AND c.chanid = a.chanid AND c.pid = a.pid AND a.chanid = 'E25';
