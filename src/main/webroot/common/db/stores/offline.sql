-- Stand-in of a CAP+ or WinPlus store database (DB2, here H2 in DB2 mode): the offline members
-- and their sales as the views v_off_member and v_sale show them (tables here). Beyond has the
-- same views in schema LHCQSEP1 (beyond.sql).
RUNSCRIPT FROM '/data1/webroot/common/db/stores/db2.sql';
-- a member of a store channel (regi_ch), linked to the shop member by n_cust_id
CREATE TABLE IF NOT EXISTS v_off_member (
  regi_ch VARCHAR(3), cust_no VARCHAR(20), n_cust_id VARCHAR(20), cust_hnm VARCHAR(60), resi_no VARCHAR(13),
  recent_point DECIMAL(12,2), rm_pt_marks DECIMAL(12,2), r_w_club VARCHAR(1), cust_tel VARCHAR(20),
  cust_grade VARCHAR(2), regi_date TIMESTAMP, PRIMARY KEY (regi_ch, cust_no));
-- one line of a sale bill (sale_date YYYYMMDD) and the points it earned or used
CREATE TABLE IF NOT EXISTS v_sale (
  ch_clsf VARCHAR(3), cust_no VARCHAR(20), sale_bill_no VARCHAR(20), sale_seq INTEGER, sale_date CHAR(8),
  sale_clsf VARCHAR(2), sale_clsf_nm VARCHAR(20), sale_qty INTEGER, rsale_amt DECIMAL(12), prod_cd VARCHAR(20),
  prod_nm VARCHAR(100), corner_nm VARCHAR(40), occur_point DECIMAL(12), use_point DECIMAL(12),
  PRIMARY KEY (ch_clsf, cust_no, sale_bill_no, sale_seq));
