-- mileage: the store channels' offline members and mileage history as the shop database holds
-- them, the members' requests to update their offline info, and their opt-outs per channel.
CREATE TABLE IF NOT EXISTS t_off_member (
  ch_clsf VARCHAR2(3), cust_no VARCHAR2(20), n_cust_id VARCHAR2(20), cust_hnm VARCHAR2(60), resi_no VARCHAR2(13),
  cell_phnno VARCHAR2(20), home_phnno VARCHAR2(20), home_post_cd VARCHAR2(6), home_addr1 VARCHAR2(100),
  home_addr2 VARCHAR2(100), offi_post_cd VARCHAR2(6), offi_addr1 VARCHAR2(100), offi_addr2 VARCHAR2(100),
  offi_phnno VARCHAR2(20), dm_send_loc VARCHAR2(1), recent_point NUMBER(12), PRIMARY KEY (ch_clsf, cust_no));
-- a sale bill of a channel's member and its points (sale_date YYYYMMDD); channel '30' is Beyond's
CREATE TABLE IF NOT EXISTS t_off_mileage (
  ch_clsf VARCHAR2(3), cust_no VARCHAR2(20), sale_bill_no VARCHAR2(20), sale_date VARCHAR2(8),
  sale_clsf_nm VARCHAR2(20), rsale_amt NUMBER(12), occur_point NUMBER(12), use_point NUMBER(12),
  PRIMARY KEY (ch_clsf, cust_no, sale_bill_no));
CREATE SEQUENCE IF NOT EXISTS seq_off_update_req;
-- a request to update a member's info at a channel (sent on to the store)
CREATE TABLE IF NOT EXISTS t_off_update_req (
  req_seq NUMBER(10) PRIMARY KEY, ch_clsf VARCHAR2(3), cust_no VARCHAR2(20), cust_hnm VARCHAR2(60),
  resi_no VARCHAR2(13), cell_phnno VARCHAR2(20), home_phnno VARCHAR2(20), home_post_cd VARCHAR2(6),
  home_addr1 VARCHAR2(100), home_addr2 VARCHAR2(100), offi_post_cd VARCHAR2(6), offi_addr1 VARCHAR2(100),
  offi_addr2 VARCHAR2(100), offi_phnno VARCHAR2(20), dm_send_loc VARCHAR2(1), req_date DATE);
-- a member's opt-out of a channel
CREATE TABLE IF NOT EXISTS t_off_dissent (
  channel VARCHAR2(3), userid VARCHAR2(20), reg_date DATE, PRIMARY KEY (channel, userid));
