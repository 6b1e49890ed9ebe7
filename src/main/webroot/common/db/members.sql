-- members: member master, person, company, grades and their log, per-site access, change-password
-- campaign, update log, policies, address book, cyber money, per-site extra data; the access-log
-- procedures and the member send to the partner shop.
CREATE TABLE IF NOT EXISTS t_mem (
  userid VARCHAR2(20) PRIMARY KEY, passwd VARCHAR2(64), uname VARCHAR2(60), ssn VARCHAR2(20),
  email VARCHAR2(100), mem_kind VARCHAR2(1), siteid NUMBER(10), join_out VARCHAR2(1) DEFAULT '1', join_type VARCHAR2(1),
  mailing VARCHAR2(1), sms VARCHAR2(1), dupinfo VARCHAR2(64), conninfo VARCHAR2(88),
  n_cust_id VARCHAR2(20), u_cust_yn VARCHAR2(1) DEFAULT 'N', join_date DATE DEFAULT SYSDATE, udate DATE,
  out_date DATE, out_siteid NUMBER(10));
CREATE TABLE IF NOT EXISTS t_mem_person (
  userid VARCHAR2(20) PRIMARY KEY, sex VARCHAR2(1), bdate VARCHAR2(8), solar VARCHAR2(1), mdate VARCHAR2(8),
  job VARCHAR2(2), used_addr VARCHAR2(1), zip VARCHAR2(6), addr1 VARCHAR2(100), addr2 VARCHAR2(100),
  tel VARCHAR2(20), mobile VARCHAR2(20), office_zip VARCHAR2(6), office_addr1 VARCHAR2(100),
  office_addr2 VARCHAR2(100), office_tel VARCHAR2(20), office_fax VARCHAR2(20), agree14 VARCHAR2(1));
CREATE TABLE IF NOT EXISTS t_mem_company (
  userid VARCHAR2(20) PRIMARY KEY, cname VARCHAR2(60), cssn VARCHAR2(20), com_num VARCHAR2(20),
  ctype1 VARCHAR2(2), ctype2 VARCHAR2(2), ctype3 VARCHAR2(2), emp_cnt NUMBER(10), zip VARCHAR2(6),
  addr1 VARCHAR2(100), addr2 VARCHAR2(100), tel VARCHAR2(20), fax VARCHAR2(20), website VARCHAR2(50),
  join_name VARCHAR2(20), join_dept VARCHAR2(30), join_tel VARCHAR2(20), join_email VARCHAR2(50),
  buyer_name VARCHAR2(20), buyer_dept VARCHAR2(30), buyer_tel VARCHAR2(20), buyer_email VARCHAR2(50));
CREATE TABLE IF NOT EXISTS t_mem_ctype (
  cid1 VARCHAR2(2), cid2 VARCHAR2(2), cid3 VARCHAR2(2), cname VARCHAR2(60), PRIMARY KEY (cid1, cid2, cid3));
CREATE TABLE IF NOT EXISTS t_mem_before (
  userid VARCHAR2(20) PRIMARY KEY, ncuname VARCHAR2(20), ncssn VARCHAR2(13), ncemail VARCHAR2(100),
  confirm_yn VARCHAR2(1) DEFAULT 'N', reg_date DATE, confirm_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_offno (userid VARCHAR2(20) PRIMARY KEY, resi_no VARCHAR2(20), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_grd_code (grd_code VARCHAR2(2) PRIMARY KEY, grd_name VARCHAR2(30));
MERGE INTO t_mem_grd_code KEY (grd_code) VALUES ('01', 'FAMILY'), ('02', 'SILVER'), ('03', 'GOLD'), ('04', 'VIP');
CREATE TABLE IF NOT EXISTS t_mem_grd (
  userid VARCHAR2(20), siteid NUMBER(10), grd_code VARCHAR2(2), reg_date DATE, upd_date DATE,
  PRIMARY KEY (userid, siteid));
CREATE SEQUENCE IF NOT EXISTS seq_mem_grd_log;
CREATE TABLE IF NOT EXISTS t_mem_grd_log (
  seq NUMBER(10) PRIMARY KEY, userid VARCHAR2(20), siteid NUMBER(10), grd_code VARCHAR2(2), up_reason VARCHAR2(200),
  reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_channel (siteid NUMBER(10) PRIMARY KEY, chanid VARCHAR2(3));
MERGE INTO t_mem_channel KEY (siteid) VALUES
  (0, 'E07'), (1, 'E04'), (82, 'E12'), (83, 'E13'), (3, 'E01'), (5, 'E03'), (6, 'E08'), (9, 'E10'),
  (50, 'A50'), (11, 'A11'), (14, 'A14'), (15, 'A15'), (33, 'A23'), (80, 'E11'), (20, 'E09'),
  (19, 'E19'), (36, 'E02'), (52, 'A52'), (53, 'E53'), (54, 'A54'), (55, 'E55'), (39, 'E20'),
  (40, 'E24'), (41, 'E25'), (42, 'E21'), (43, 'A43'), (44, 'A44'), (45, 'A45'), (46, 'A46'),
  (47, 'A47'), (48, 'A48'), (49, 'A49'), (51, 'A51'), (56, 'A56'), (57, 'A57'), (59, 'A59'),
  (60, 'E60'), (61, 'E61'), (62, 'A62'), (63, 'A63'), (67, 'E22'), (68, 'E62'), (21, 'E14'),
  (32, 'E05');
CREATE TABLE IF NOT EXISTS t_cmoney_sum (
  userid VARCHAR2(20), chanid VARCHAR2(3), cmoney NUMBER(10) DEFAULT 0, point NUMBER(10) DEFAULT 0, reg_date DATE,
  PRIMARY KEY (userid, chanid));
CREATE TABLE IF NOT EXISTS t_mem_crm (n_cust_id VARCHAR2(20) PRIMARY KEY, u_login_pw VARCHAR2(64), cust_nm VARCHAR2(60));
CREATE TABLE IF NOT EXISTS t_mem_access (
  userid VARCHAR2(20), siteid NUMBER(10), sms VARCHAR2(1), mailing VARCHAR2(1), join_status VARCHAR2(1),
  referSiteid NUMBER(10), join_date DATE, out_date DATE, last_date DATE, visit_cnt NUMBER(10) DEFAULT 0,
  PRIMARY KEY (userid, siteid));
CREATE TABLE IF NOT EXISTS t_mem_chg_passwd (
  userid VARCHAR2(20) PRIMARY KEY, siteid NUMBER(10), change_yn VARCHAR2(1), reg_date DATE, upd_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_update_log (
  userid VARCHAR2(20), seq NUMBER(10), udate DATE, email VARCHAR2(100), used_addr VARCHAR2(1), zip VARCHAR2(6),
  addr1 VARCHAR2(100), addr2 VARCHAR2(100), tel VARCHAR2(20), mobile VARCHAR2(20), office_zip VARCHAR2(6),
  office_addr1 VARCHAR2(100), office_addr2 VARCHAR2(100), siteid NUMBER(10), office_tel VARCHAR2(20),
  office_fax VARCHAR2(20), bdate VARCHAR2(8), solar VARCHAR2(1), mdate VARCHAR2(8), job VARCHAR2(2),
  mailing VARCHAR2(1), sms VARCHAR2(1), final VARCHAR2(1), PRIMARY KEY (userid, seq));
CREATE SEQUENCE IF NOT EXISTS seq_policy;
CREATE TABLE IF NOT EXISTS t_policy (seq NUMBER(10) PRIMARY KEY, adminid VARCHAR2(20), private CLOB, agreement CLOB, reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_addr (
  seq NUMBER(10) PRIMARY KEY, userid VARCHAR2(20), addr_name VARCHAR2(60), rcv_name VARCHAR2(60), zip VARCHAR2(6),
  addr1 VARCHAR2(100), addr2 VARCHAR2(100), tel VARCHAR2(20), mobile VARCHAR2(20), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_more (
  userid VARCHAR2(20), siteid NUMBER(10), more1 VARCHAR2(200), more2 VARCHAR2(200), more3 VARCHAR2(200), reg_date DATE,
  PRIMARY KEY (userid, siteid));
CREATE SEQUENCE IF NOT EXISTS seq_if_lgho_member;
CREATE TABLE IF NOT EXISTS t_if_lgho_member (seq NUMBER(10) PRIMARY KEY, userid VARCHAR2(20), if_type VARCHAR2(3), reg_date DATE);
-- per-site extra data
CREATE TABLE IF NOT EXISTS t_mem_ohui (
  userid VARCHAR2(20) PRIMARY KEY, skin_type VARCHAR2(2), skin_trouble VARCHAR2(20), interest VARCHAR2(100),
  reg_date DATE, upd_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_babience (
  userid VARCHAR2(20) PRIMARY KEY, baby_name VARCHAR2(60), baby_bdate VARCHAR2(8), baby_sex VARCHAR2(1),
  due_date VARCHAR2(8), reg_date DATE, upd_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_one (
  userid VARCHAR2(20) PRIMARY KEY, skin_type VARCHAR2(2), interest VARCHAR2(100), reg_date DATE, upd_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_vonin (userid VARCHAR2(20) PRIMARY KEY, nickname VARCHAR2(40), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_cathycat (id VARCHAR2(20) PRIMARY KEY, nick VARCHAR2(40), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_beautiplex_shop (
  shopno VARCHAR2(10) PRIMARY KEY, shopname VARCHAR2(60), area VARCHAR2(20), gugun VARCHAR2(20),
  address VARCHAR2(200), tel VARCHAR2(20));
CREATE TABLE IF NOT EXISTS t_mem_beautiplex (userid VARCHAR2(20) PRIMARY KEY, shopno VARCHAR2(10), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_nanasb_school (
  school_code VARCHAR2(10) PRIMARY KEY, schoolnm VARCHAR2(60), schoolgubun VARCHAR2(1), addr VARCHAR2(200));
CREATE TABLE IF NOT EXISTS t_mem_nanasb (
  userid VARCHAR2(20) PRIMARY KEY, school_code VARCHAR2(10), schoolnm VARCHAR2(60), grade VARCHAR2(2),
  recommid VARCHAR2(20), recomm_cnt NUMBER(10) DEFAULT 0, reg_date DATE);
CREATE SEQUENCE IF NOT EXISTS seq_nanasb_point;
CREATE TABLE IF NOT EXISTS t_nanasb_point (seq NUMBER(10) PRIMARY KEY, userid VARCHAR2(20), point NUMBER(10), etc VARCHAR2(100), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_b2b (
  userid VARCHAR2(20) PRIMARY KEY, company_name VARCHAR2(60), biz_no VARCHAR2(20), dept VARCHAR2(30),
  status VARCHAR2(1), reg_date DATE, upd_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_frostine (
  userid VARCHAR2(20) PRIMARY KEY, hair_type VARCHAR2(2), scalp_type VARCHAR2(2), interest VARCHAR2(100),
  reg_date DATE, upd_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_lgmembershop (
  userid VARCHAR2(20) PRIMARY KEY, emp_no VARCHAR2(20), company VARCHAR2(60), dept VARCHAR2(60),
  grd_code VARCHAR2(2), reg_date DATE, upd_date DATE);
CREATE SEQUENCE IF NOT EXISTS seq_lgms_family;
CREATE TABLE IF NOT EXISTS t_mem_lgms_family (
  seq NUMBER(10) PRIMARY KEY, userid VARCHAR2(20), fname VARCHAR2(60), relation VARCHAR2(20), bdate VARCHAR2(8));
CREATE SEQUENCE IF NOT EXISTS seq_lgms_grd_log;
CREATE TABLE IF NOT EXISTS t_mem_lgms_grd_log (
  seq NUMBER(10) PRIMARY KEY, userid VARCHAR2(20), grd_code VARCHAR2(2), reason VARCHAR2(200), reg_date DATE);
CREATE TABLE IF NOT EXISTS t_mem_oneweb (userid VARCHAR2(20) PRIMARY KEY, custid VARCHAR2(20));
-- lgecm.WRITE_ACCESS_LOG(userid, siteid): a log-in on a site; the site's access row is made on the first one.
CREATE ALIAS IF NOT EXISTS WRITE_ACCESS_LOG AS $$
void writeAccessLog(java.sql.Connection conn, String userid, String siteid) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE lgecm.t_mem_access SET last_date = SYSDATE, "
        + "visit_cnt = NVL(visit_cnt, 0) + 1 WHERE userid = ? AND siteid = ?");
    ps.setString(1, userid);
    ps.setString(2, siteid);
    if (ps.executeUpdate() == 0) {
        ps.close();
        ps = conn.prepareStatement("INSERT INTO lgecm.t_mem_access (userid, siteid, join_status, join_date, "
            + "last_date, visit_cnt) VALUES (?, ?, '1', SYSDATE, SYSDATE, 1)");
        ps.setString(1, userid);
        ps.setString(2, siteid);
        ps.executeUpdate();
    }
    ps.close();
}
$$;
-- lgecm.WRITE_ACCESS_LOG_NEW(userid, siteid, sms, mailing): the same, keeping the site's sms and mailing choice.
CREATE ALIAS IF NOT EXISTS WRITE_ACCESS_LOG_NEW AS $$
void writeAccessLogNew(java.sql.Connection conn, String userid, String siteid, String sms, String mail)
        throws java.sql.SQLException {
    java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE lgecm.t_mem_access SET last_date = SYSDATE, "
        + "visit_cnt = NVL(visit_cnt, 0) + 1, sms = ?, mailing = ? WHERE userid = ? AND siteid = ?");
    ps.setString(1, sms);
    ps.setString(2, mail);
    ps.setString(3, userid);
    ps.setString(4, siteid);
    if (ps.executeUpdate() == 0) {
        ps.close();
        ps = conn.prepareStatement("INSERT INTO lgecm.t_mem_access (userid, siteid, sms, mailing, join_status, "
            + "join_date, last_date, visit_cnt) VALUES (?, ?, ?, ?, '1', SYSDATE, SYSDATE, 1)");
        ps.setString(1, userid);
        ps.setString(2, siteid);
        ps.setString(3, sms);
        ps.setString(4, mail);
        ps.executeUpdate();
    }
    ps.close();
}
$$;
-- lgecm.INSERT_LGHO_MEMBER(userid, type): the member sent on to the partner shop (INS, MOD, OUT), recorded here.
CREATE ALIAS IF NOT EXISTS INSERT_LGHO_MEMBER AS $$
void insertLghoMember(java.sql.Connection conn, String userid, String type) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO lgecm.t_if_lgho_member (seq, userid, "
        + "if_type, reg_date) VALUES (lgecm.seq_if_lgho_member.NEXTVAL, ?, ?, SYSDATE)");
    ps.setString(1, userid);
    ps.setString(2, type);
    ps.executeUpdate();
    ps.close();
}
$$;
