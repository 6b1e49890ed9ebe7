-- events: event master, products, displays, gifts, presents, applicants and winners, code lists,
-- and the apply procedure (com.zenvatia.ecm.common.Event).
CREATE TABLE IF NOT EXISTS t_event_master (
  eventid NUMBER(10) PRIMARY KEY, dept_code VARCHAR2(10), bid1 VARCHAR2(10), chanid VARCHAR2(10),
  event_kind VARCHAR2(2), event_obj VARCHAR2(2), event_type VARCHAR2(2), title VARCHAR2(300),
  contents CLOB, event_url VARCHAR2(300), banner_sdate VARCHAR2(8), banner_edate VARCHAR2(8),
  sdate VARCHAR2(8), edate VARCHAR2(8), event_state VARCHAR2(2), cid1 VARCHAR2(10),
  disp_num VARCHAR2(10), mthd VARCHAR2(2), answ_range VARCHAR2(1000), gift_type VARCHAR2(2),
  gift VARCHAR2(1000), ann_day VARCHAR2(8), attch_file VARCHAR2(200), attch_file1 VARCHAR2(200),
  attch_file2 VARCHAR2(200), attch_file3 VARCHAR2(200), attch_file4 VARCHAR2(200),
  wdept VARCHAR2(20), wadminid VARCHAR2(20), rmk VARCHAR2(1000), alarm_name1 VARCHAR2(60),
  alarm_email1 VARCHAR2(100), alarm_name2 VARCHAR2(60), alarm_email2 VARCHAR2(100),
  attch_file_text VARCHAR2(200), attch_file1_text VARCHAR2(200), attch_file2_text VARCHAR2(200),
  attch_file3_text VARCHAR2(200), attch_file4_text VARCHAR2(200),
  wdate DATE DEFAULT SYSDATE, udate DATE);

-- an event's gifts, products, displays, presents and applicants go with it (Event.deleteEventContents
-- deletes the master only, and the next new event takes the deleted one's id)
CREATE TABLE IF NOT EXISTS t_event_gift (
  eventid NUMBER(10) REFERENCES t_event_master (eventid) ON DELETE CASCADE, rank NUMBER(3), gift_info VARCHAR2(500), wincnt NUMBER(6),
  wdate DATE DEFAULT SYSDATE, PRIMARY KEY (eventid, rank));

CREATE TABLE IF NOT EXISTS t_event_product (
  eventid NUMBER(10) REFERENCES t_event_master (eventid) ON DELETE CASCADE, pid VARCHAR2(20), chanid VARCHAR2(10), sort_num NUMBER(6),
  limit_qty NUMBER(8), wdate DATE DEFAULT SYSDATE, PRIMARY KEY (eventid, pid, chanid));

CREATE SEQUENCE IF NOT EXISTS seq_event_display START WITH 1;
CREATE TABLE IF NOT EXISTS t_event_display (
  seq NUMBER(10) PRIMARY KEY, bid1 VARCHAR2(10),
  eventid NUMBER(10) REFERENCES t_event_master (eventid) ON DELETE CASCADE, chanid VARCHAR2(10),
  cid1 VARCHAR2(10), event_cmt VARCHAR2(1000), relat_url VARCHAR2(300), relat_url2 VARCHAR2(300),
  img1 VARCHAR2(200), img2 VARCHAR2(200), img1_alt VARCHAR2(200), img2_alt VARCHAR2(200),
  img_link VARCHAR2(300), disp_yn CHAR(1), sort_num NUMBER(6), wadminid VARCHAR2(20),
  dept VARCHAR2(20), rmk VARCHAR2(1000), active_sitename VARCHAR2(100),
  wdate DATE DEFAULT SYSDATE, udate DATE);

CREATE TABLE IF NOT EXISTS t_event_present (
  eventid NUMBER(10) REFERENCES t_event_master (eventid) ON DELETE CASCADE, pid VARCHAR2(20), ord_amt NUMBER(12), type VARCHAR2(2), qty NUMBER(6),
  wdate DATE DEFAULT SYSDATE, PRIMARY KEY (eventid, pid));

-- applicants; win_yn/rank/win_date are set by the winner drawing
CREATE TABLE IF NOT EXISTS t_event_apply_mem (
  eventid NUMBER(10) REFERENCES t_event_master (eventid) ON DELETE CASCADE, userid VARCHAR2(20), apply_date DATE DEFAULT SYSDATE,
  win_yn CHAR(1) DEFAULT 'N', rank NUMBER(3), win_date DATE, PRIMARY KEY (eventid, userid));

-- code lists of the event back office: KIND, OBJ, TYPE, DEPT (channels and sites are core's tables, brands the products area's)
CREATE TABLE IF NOT EXISTS t_event_code (
  gubun VARCHAR2(10), code VARCHAR2(10), code_name VARCHAR2(100), upper_code VARCHAR2(10),
  sort_num NUMBER(4), PRIMARY KEY (gubun, code));
MERGE INTO t_event_code KEY (gubun, code) VALUES
  ('KIND', '01', 'Online', NULL, 1), ('KIND', '02', 'Offline', NULL, 2),
  ('OBJ', '01', 'All', NULL, 1), ('OBJ', '02', 'Members', NULL, 2),
  ('TYPE', '01', 'Apply', NULL, 1), ('TYPE', '02', 'Comment', NULL, 2), ('TYPE', '03', 'Quiz', NULL, 3),
  ('TYPE', '04', 'Survey', NULL, 4), ('TYPE', '05', 'Purchase', NULL, 5),
  ('DEPT', '100', 'Marketing', NULL, 1), ('DEPT', '200', 'E-business', NULL, 2);

-- member data the winner drawing and the applicant lists read (owned by the members area; only the
-- columns read here are made sure of)
CREATE TABLE IF NOT EXISTS t_mem (userid VARCHAR2(20) PRIMARY KEY);
ALTER TABLE t_mem ADD COLUMN IF NOT EXISTS uname VARCHAR2(60);
ALTER TABLE t_mem ADD COLUMN IF NOT EXISTS ssn VARCHAR2(13);
ALTER TABLE t_mem ADD COLUMN IF NOT EXISTS blacklist CHAR(1) DEFAULT '0';
CREATE TABLE IF NOT EXISTS t_mem_person (userid VARCHAR2(20) PRIMARY KEY);
ALTER TABLE t_mem_person ADD COLUMN IF NOT EXISTS sex VARCHAR2(1);
ALTER TABLE t_mem_person ADD COLUMN IF NOT EXISTS addr1 VARCHAR2(100);

-- lgecm.common_event_apply(eventid, userid, OUT result): 0 applied, 1 already applied, 2 not an
-- open event. The OUT value is the third column of the returned row (how H2 answers OUT parameters).
CREATE ALIAS IF NOT EXISTS common_event_apply AS $$
import java.sql.*;
@CODE
ResultSet commonEventApply(Connection conn, Integer eventid, String userid, Integer result) throws SQLException {
    int code = 2;
    if (!conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
        PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) FROM lgecm.t_event_master WHERE eventid = ?"
                + " AND event_state = '01' AND TO_CHAR(SYSDATE, 'YYYYMMDD') BETWEEN sdate AND edate");
        ps.setObject(1, eventid);
        ResultSet rs = ps.executeQuery();
        rs.next();
        if (rs.getInt(1) > 0) {
            ps.close();
            ps = conn.prepareStatement("SELECT COUNT(*) FROM lgecm.t_event_apply_mem WHERE eventid = ? AND userid = ?");
            ps.setObject(1, eventid);
            ps.setString(2, userid);
            rs = ps.executeQuery();
            rs.next();
            code = rs.getInt(1) > 0 ? 1 : 0;
            if (code == 0) {
                ps.close();
                ps = conn.prepareStatement("INSERT INTO lgecm.t_event_apply_mem (eventid, userid, apply_date, win_yn)"
                        + " VALUES (?, ?, SYSDATE, 'N')");
                ps.setObject(1, eventid);
                ps.setString(2, userid);
                ps.executeUpdate();
            }
        }
        ps.close();
    }
    PreparedStatement out = conn.prepareStatement("SELECT CAST(? AS NUMBER(10)) eventid, CAST(? AS VARCHAR2(20)) userid,"
            + " CAST(? AS NUMBER(1)) result FROM DUAL");
    out.setObject(1, eventid);
    out.setString(2, userid);
    out.setInt(3, code);
    return out.executeQuery();
}
$$;
