-- products: product master, packages, presents, codes (groups, brands, categories, types),
-- prices and price policies, display products and their sorting, relations, images, display types, texts
CREATE TABLE IF NOT EXISTS product_group (grp_code VARCHAR2(20) PRIMARY KEY, name VARCHAR2(200), wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product_brand1 (bid1 VARCHAR2(20) PRIMARY KEY, name VARCHAR2(200), dept_code VARCHAR2(10),
  img VARCHAR2(200), pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product_brand2 (bid2 VARCHAR2(20) PRIMARY KEY, bid1 VARCHAR2(20), name VARCHAR2(200), wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product (pid VARCHAR2(20) PRIMARY KEY, pkind VARCHAR2(2), dept_code VARCHAR2(10), pname VARCHAR2(200),
  grp_code VARCHAR2(20), bid1 VARCHAR2(20), bid2 VARCHAR2(20), pserial VARCHAR2(40), plant VARCHAR2(10),
  sprice NUMBER(12) DEFAULT 0, point NUMBER(12) DEFAULT 0, pstatus VARCHAR2(2) DEFAULT '1',
  wadminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE, uadminid VARCHAR2(20), udate DATE);
CREATE TABLE IF NOT EXISTS product_package (pid VARCHAR2(20), pack_pid VARCHAR2(20), qty NUMBER(12) DEFAULT 1, sprice NUMBER(12) DEFAULT 0,
  wdate DATE DEFAULT SYSDATE, PRIMARY KEY (pid, pack_pid));
CREATE TABLE IF NOT EXISTS present (present_pid VARCHAR2(20) PRIMARY KEY, name VARCHAR2(200), qty NUMBER(12) DEFAULT 0, img VARCHAR2(200),
  pshow CHAR(1) DEFAULT '1', wadminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE, uadminid VARCHAR2(20), udate DATE);
CREATE TABLE IF NOT EXISTS product_present (chanid VARCHAR2(10), pid VARCHAR2(20), present_pid VARCHAR2(20), qty NUMBER(12) DEFAULT 1,
  type VARCHAR2(2), wadminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE, PRIMARY KEY (chanid, pid, present_pid));
CREATE TABLE IF NOT EXISTS price_policy (price_code VARCHAR2(2) PRIMARY KEY, name VARCHAR2(100));
MERGE INTO price_policy KEY (price_code) VALUES ('01', 'basic'), ('02', 'member'), ('03', 'personal'), ('04', 'quantity sliding'),
  ('05', 'non-member'), ('06', 'member group'), ('07', 'event'), ('08', 'personal special'), ('09', 'HG mall'), ('10', 'B2E mall');
-- one row per price option of a display product; base_value is the quantity a sliding step starts from, userid
-- is set for a personal price
CREATE TABLE IF NOT EXISTS product_price (chanid VARCHAR2(10), pid VARCHAR2(20), price_code VARCHAR2(2), base_value NUMBER(12) DEFAULT 0,
  userid VARCHAR2(20), discnt_rate NUMBER(12,2) DEFAULT 0, discnt_price NUMBER(12) DEFAULT 0, point_rate NUMBER(12,2) DEFAULT 0,
  point_value NUMBER(12) DEFAULT 0, wadminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE, uadminid VARCHAR2(20), udate DATE);
CREATE TABLE IF NOT EXISTS display_product (chanid VARCHAR2(10), pid VARCHAR2(20), sname VARCHAR2(200), lname VARCHAR2(400),
  copy VARCHAR2(400), keyword VARCHAR2(400), pimg_lrg VARCHAR2(200), pimg_mid VARCHAR2(200), pimg_sml VARCHAR2(200),
  sub_info CLOB, etc_info VARCHAR2(4000), use_info VARCHAR2(4000), pshow CHAR(1) DEFAULT '1', ssel_yn CHAR(1), url VARCHAR2(400),
  price_code VARCHAR2(2) DEFAULT '01', main_yn CHAR(1), hrank NUMBER(12) DEFAULT 0, pimg_lrg_text VARCHAR2(200),
  pimg_mid_text VARCHAR2(200), pimg_sml_text VARCHAR2(200), wadminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE,
  uadminid VARCHAR2(20), udate DATE, PRIMARY KEY (chanid, pid));
-- sort_type C: category rank, B: brand rank
CREATE TABLE IF NOT EXISTS product_sort (chanid VARCHAR2(10), pid VARCHAR2(20), sort_type CHAR(1), rank NUMBER(12) DEFAULT 0,
  PRIMARY KEY (chanid, pid, sort_type));
CREATE TABLE IF NOT EXISTS product_relation (chanid VARCHAR2(10), pid VARCHAR2(20), r_chanid VARCHAR2(10), r_pid VARCHAR2(20),
  rank NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE, PRIMARY KEY (chanid, pid, r_chanid, r_pid));
-- cgbn of a level-1 category: C clean, B beauty
CREATE TABLE IF NOT EXISTS category1 (chanid VARCHAR2(10), cid1 VARCHAR2(10), name VARCHAR2(200), cgbn CHAR(1), img VARCHAR2(200),
  pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, PRIMARY KEY (chanid, cid1));
CREATE TABLE IF NOT EXISTS category2 (chanid VARCHAR2(10), cid1 VARCHAR2(10), cid2 VARCHAR2(10), name VARCHAR2(200),
  pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, PRIMARY KEY (chanid, cid1, cid2));
CREATE TABLE IF NOT EXISTS category3 (chanid VARCHAR2(10), cid1 VARCHAR2(10), cid2 VARCHAR2(10), cid3 VARCHAR2(10), name VARCHAR2(200),
  pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, PRIMARY KEY (chanid, cid1, cid2, cid3));
CREATE TABLE IF NOT EXISTS product_category (chanid VARCHAR2(10), pid VARCHAR2(20), cid1 VARCHAR2(10), cid2 VARCHAR2(10),
  cid3 VARCHAR2(10), wdate DATE DEFAULT SYSDATE);
CREATE SEQUENCE IF NOT EXISTS seq_product_type;
CREATE TABLE IF NOT EXISTS product_type1 (tid1 NUMBER(12) PRIMARY KEY, chanid VARCHAR2(10), dept_code VARCHAR2(10), name VARCHAR2(200),
  img VARCHAR2(200), pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product_type2 (tid2 NUMBER(12) PRIMARY KEY, tid1 NUMBER(12) REFERENCES product_type1 (tid1) ON DELETE CASCADE,
  name VARCHAR2(200), img VARCHAR2(200), pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product_type3 (tid3 NUMBER(12) PRIMARY KEY, tid1 NUMBER(12), tid2 NUMBER(12) REFERENCES product_type2 (tid2) ON DELETE CASCADE,
  name VARCHAR2(200), img VARCHAR2(200), pshow CHAR(1) DEFAULT '1', rank NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE);
-- a display product's place in the types, with its colour and swatch file
CREATE TABLE IF NOT EXISTS product_type_detail (chanid VARCHAR2(10), pid VARCHAR2(20), tid1 NUMBER(12), tid2 NUMBER(12), tid3 NUMBER(12),
  color VARCHAR2(100), file_name VARCHAR2(200), rank NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product_img (chanid VARCHAR2(10), pid VARCHAR2(20), seq NUMBER(12), img_gbn VARCHAR2(10), img_name VARCHAR2(200),
  file_name VARCHAR2(200), pshow CHAR(1) DEFAULT '1', wdate DATE DEFAULT SYSDATE, PRIMARY KEY (chanid, pid, seq));
CREATE TABLE IF NOT EXISTS special_code (sp_code VARCHAR2(2) PRIMARY KEY, name VARCHAR2(100));
MERGE INTO special_code KEY (sp_code) VALUES ('01', 'hit'), ('02', 'new'), ('04', 'recommended'), ('06', 'MD recommended');
CREATE SEQUENCE IF NOT EXISTS seq_display_type;
CREATE TABLE IF NOT EXISTS display_type (seq NUMBER(12) PRIMARY KEY, pid VARCHAR2(20), chanid VARCHAR2(10), sp_code VARCHAR2(2),
  bid1 VARCHAR2(20), cid1 VARCHAR2(10), img VARCHAR2(200), pshow CHAR(1) DEFAULT '1', adminid VARCHAR2(20), rank NUMBER(12) DEFAULT 0,
  wdate DATE DEFAULT SYSDATE);
CREATE TABLE IF NOT EXISTS product_text (chanid VARCHAR2(10), pid VARCHAR2(20), seq NUMBER(12), name VARCHAR2(200), contents CLOB,
  wdate DATE DEFAULT SYSDATE, PRIMARY KEY (chanid, pid, seq));
-- code groups of effi.codes.BasicCode (job, telephone region, mobile prefix, Seoul district, anniversary, family),
-- read through Site.code2List from core's t_site_code (core.sql)
MERGE INTO lgecm.t_site_code (code1, code2, name, sort) KEY (code1, code2) VALUES ('JOB', '01', '회사원', 1), ('JOB', '02', '공무원', 2), ('JOB', '03', '자영업', 3), ('JOB', '04', '전문직', 4), ('JOB', '05', '학생', 5), ('JOB', '06', '주부', 6), ('JOB', '07', '기타', 7);
MERGE INTO lgecm.t_site_code (code1, code2, name, sort) KEY (code1, code2) VALUES ('TEL', '02', '서울', 1), ('TEL', '031', '경기', 2), ('TEL', '032', '인천', 3), ('TEL', '033', '강원', 4), ('TEL', '041', '충남', 5), ('TEL', '042', '대전', 6), ('TEL', '043', '충북', 7), ('TEL', '044', '세종', 8), ('TEL', '051', '부산', 9), ('TEL', '052', '울산', 10), ('TEL', '053', '대구', 11), ('TEL', '054', '경북', 12), ('TEL', '055', '경남', 13), ('TEL', '061', '전남', 14), ('TEL', '062', '광주', 15), ('TEL', '063', '전북', 16), ('TEL', '064', '제주', 17);
MERGE INTO lgecm.t_site_code (code1, code2, name, sort) KEY (code1, code2) VALUES ('MOBILE', '010', '010', 1), ('MOBILE', '011', '011', 2), ('MOBILE', '016', '016', 3), ('MOBILE', '017', '017', 4), ('MOBILE', '018', '018', 5), ('MOBILE', '019', '019', 6);
MERGE INTO lgecm.t_site_code (code1, code2, name, sort) KEY (code1, code2) VALUES ('AREA', '01', '종로구', 1), ('AREA', '02', '중구', 2), ('AREA', '03', '용산구', 3), ('AREA', '04', '성동구', 4), ('AREA', '05', '광진구', 5), ('AREA', '06', '동대문구', 6), ('AREA', '07', '중랑구', 7), ('AREA', '08', '성북구', 8), ('AREA', '09', '강북구', 9), ('AREA', '10', '도봉구', 10), ('AREA', '11', '노원구', 11), ('AREA', '12', '은평구', 12), ('AREA', '13', '서대문구', 13), ('AREA', '14', '마포구', 14), ('AREA', '15', '양천구', 15), ('AREA', '16', '강서구', 16), ('AREA', '17', '구로구', 17), ('AREA', '18', '금천구', 18), ('AREA', '19', '영등포구', 19), ('AREA', '20', '동작구', 20), ('AREA', '21', '관악구', 21), ('AREA', '22', '서초구', 22), ('AREA', '23', '강남구', 23), ('AREA', '24', '송파구', 24), ('AREA', '25', '강동구', 25);
MERGE INTO lgecm.t_site_code (code1, code2, name, sort) KEY (code1, code2) VALUES ('ANNIV', '01', '생일', 1), ('ANNIV', '02', '결혼기념일', 2), ('ANNIV', '03', '기타', 3);
MERGE INTO lgecm.t_site_code (code1, code2, name, sort) KEY (code1, code2) VALUES ('FAMILY', '01', '본인', 1), ('FAMILY', '02', '배우자', 2), ('FAMILY', '03', '자녀', 3), ('FAMILY', '04', '부모', 4), ('FAMILY', '05', '형제자매', 5), ('FAMILY', '06', '기타', 6);
