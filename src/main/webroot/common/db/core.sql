-- core: site admin (sites, channels, codes, admin authority), postcodes, mail queue.
CREATE TABLE IF NOT EXISTS lgecm.t_site_code (
	code1 VARCHAR2(10) NOT NULL,
	code2 VARCHAR2(10) NOT NULL,
	name VARCHAR2(100),
	sort NUMBER(5) DEFAULT 0,
	PRIMARY KEY (code1, code2)
);
CREATE TABLE IF NOT EXISTS lgecm.t_site_channel (
	chanid VARCHAR2(3) PRIMARY KEY,
	name VARCHAR2(100),
	useyn CHAR(1) DEFAULT 'Y'
);
CREATE TABLE IF NOT EXISTS lgecm.t_site (
	siteid NUMBER(5) PRIMARY KEY,
	name VARCHAR2(100) NOT NULL,
	stype VARCHAR2(2),
	chanid VARCHAR2(3),
	url VARCHAR2(200),
	file1 VARCHAR2(200),
	file2 VARCHAR2(200),
	pshow CHAR(1) DEFAULT '1',
	sort NUMBER(5) DEFAULT 0,
	regdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_site_admin (
	adminid VARCHAR2(20) NOT NULL,
	siteid NUMBER(5) NOT NULL,
	PRIMARY KEY (adminid, siteid)
);
CREATE TABLE IF NOT EXISTS lgecm.t_zipcode (
	seq NUMBER(10) PRIMARY KEY,
	postno VARCHAR2(7) NOT NULL,
	sido VARCHAR2(40),
	gugun VARCHAR2(40),
	dong VARCHAR2(100),
	bunji VARCHAR2(40)
);

-- mail queue read by the mailer (TMailSender writes, the mailer sets rcode)
CREATE SCHEMA IF NOT EXISTS NMAIL;
CREATE TABLE IF NOT EXISTS nmail.ts_mailqueue (
	mid NUMBER(12) PRIMARY KEY,
	subid NUMBER(5) DEFAULT 0,
	ctnpos NUMBER(5) DEFAULT 0,
	tid NUMBER(5) DEFAULT 0,
	sname VARCHAR2(100),
	smail VARCHAR2(200),
	sid VARCHAR2(50),
	rpos NUMBER(5) DEFAULT 0,
	subject VARCHAR2(400),
	contents CLOB,
	cdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS nmail.ts_recipientinfo (
	mid NUMBER(12) NOT NULL,
	subid NUMBER(5) DEFAULT 0,
	tid NUMBER(5) DEFAULT 0,
	rid VARCHAR2(50) NOT NULL,
	rmail VARCHAR2(200),
	rname VARCHAR2(100),
	rcode VARCHAR2(3),
	sdate DATE,
	PRIMARY KEY (mid, subid, tid, rid)
);

INSERT INTO lgecm.t_site_code (code1, code2, name, sort) VALUES ('ST', '01', '기업', 1);
INSERT INTO lgecm.t_site_code (code1, code2, name, sort) VALUES ('ST', '02', '쇼핑몰', 2);
INSERT INTO lgecm.t_site_code (code1, code2, name, sort) VALUES ('ST', '03', '브랜드', 3);
INSERT INTO lgecm.t_site_code (code1, code2, name, sort) VALUES ('57', '1', '상', 1);
INSERT INTO lgecm.t_site_code (code1, code2, name, sort) VALUES ('57', '2', '중', 2);
INSERT INTO lgecm.t_site_code (code1, code2, name, sort) VALUES ('57', '3', '하', 3);

INSERT INTO lgecm.t_site_channel (chanid, name, useyn) VALUES ('E01', '사이트05', 'Y');
INSERT INTO lgecm.t_site_channel (chanid, name, useyn) VALUES ('E04', '사이트02', 'Y');
INSERT INTO lgecm.t_site_channel (chanid, name, useyn) VALUES ('E07', '사이트01', 'Y');
INSERT INTO lgecm.t_site_channel (chanid, name, useyn) VALUES ('E21', '사이트01영문', 'N');

INSERT INTO lgecm.t_site (siteid, name, stype, chanid, url, file1, file2, pshow, sort) VALUES (0, '사이트01', '02', 'E07', 'http://www.site01.example', 'site01_logo.gif', 'site01_main.jpg', '1', 1);
INSERT INTO lgecm.t_site (siteid, name, stype, chanid, url, file1, file2, pshow, sort) VALUES (1, '사이트02', '03', 'E04', 'http://www.site02.example', 'site02_logo.gif', '', '1', 2);
INSERT INTO lgecm.t_site (siteid, name, stype, chanid, url, file1, file2, pshow, sort) VALUES (3, '사이트05', '03', 'E01', 'http://www.site05.example', 'site05_logo.gif', '', '1', 3);
INSERT INTO lgecm.t_site (siteid, name, stype, chanid, url, file1, file2, pshow, sort) VALUES (42, '사이트01영문', '02', 'E21', 'http://www.site01.example/english/', '', '', '0', 4);

INSERT INTO lgecm.t_site_admin (adminid, siteid) VALUES ('admin', 0);
INSERT INTO lgecm.t_site_admin (adminid, siteid) VALUES ('admin', 1);
INSERT INTO lgecm.t_site_admin (adminid, siteid) VALUES ('admin', 3);
INSERT INTO lgecm.t_site_admin (adminid, siteid) VALUES ('admin', 42);
INSERT INTO lgecm.t_site_admin (adminid, siteid) VALUES ('brand01', 1);

INSERT INTO lgecm.t_zipcode (seq, postno, sido, gugun, dong, bunji) VALUES (1, '135-080', '서울특별시', '강남구', '역삼동', '');
INSERT INTO lgecm.t_zipcode (seq, postno, sido, gugun, dong, bunji) VALUES (2, '135-081', '서울특별시', '강남구', '역삼1동', '');
INSERT INTO lgecm.t_zipcode (seq, postno, sido, gugun, dong, bunji) VALUES (3, '135-082', '서울특별시', '강남구', '역삼2동', '');
INSERT INTO lgecm.t_zipcode (seq, postno, sido, gugun, dong, bunji) VALUES (4, '137-070', '서울특별시', '서초구', '서초동', '');
INSERT INTO lgecm.t_zipcode (seq, postno, sido, gugun, dong, bunji) VALUES (5, '150-010', '서울특별시', '영등포구', '여의도동', '');
INSERT INTO lgecm.t_zipcode (seq, postno, sido, gugun, dong, bunji) VALUES (6, '612-020', '부산광역시', '해운대구', '우동', '1-10');
