-- Stand-in of the Beautiplex store database (Oracle, here H2 in Oracle mode): its members and
-- their point history in schema ZENVATIA. IF_HP_MCUSTMTB_NEW is a view of the member table.
CREATE SCHEMA IF NOT EXISTS ZENVATIA;
-- a member card (use_fg '0' in use), linked to the shop member by n_cust_id
CREATE TABLE IF NOT EXISTS ZENVATIA.IF_HP_MCUSTMTB (
  cust_seq VARCHAR2(20) PRIMARY KEY, card_no VARCHAR2(20), n_cust_id VARCHAR2(20), cust_nm VARCHAR2(60),
  resi_no VARCHAR2(13), use_fg CHAR(1), lg_pss_point NUMBER(12), del_point NUMBER(12), hp_no VARCHAR2(20),
  zip_no VARCHAR2(6), address VARCHAR2(200));
CREATE VIEW IF NOT EXISTS ZENVATIA.IF_HP_MCUSTMTB_NEW AS SELECT * FROM ZENVATIA.IF_HP_MCUSTMTB;
-- a point entry of a member (cust_lg_yn '0' shown to the member)
CREATE TABLE IF NOT EXISTS ZENVATIA.IF_HP_MCUSTHTB_NEW (
  cust_seq VARCHAR2(20), proc_id VARCHAR2(20), proc_date VARCHAR2(14), sale_date VARCHAR2(8), sale_amt NUMBER(12),
  proc_fg VARCHAR2(2), lg_input_point NUMBER(12), lg_ann_fg CHAR(1), lg_ann_point NUMBER(12),
  lg_use_point NUMBER(12), cust_remark VARCHAR2(200), ms_nm VARCHAR2(60), cust_lg_yn CHAR(1),
  PRIMARY KEY (cust_seq, proc_id));
