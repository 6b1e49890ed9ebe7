-- money: bank deposits collected from SAP and their collection log, bank pay info, welfare points,
-- estimates; the procedures of bank payments and deposit states. ASCII only.
-- the company's deposit accounts by ECM bank code (Income.convertToECMBankCode: sap_code -> bankcode)
CREATE TABLE IF NOT EXISTS lgecm.t_bank (
	bankcode VARCHAR2(2) PRIMARY KEY, bname VARCHAR2(60), bankacct VARCHAR2(20), sap_code VARCHAR2(2)
);
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('01', 'KB', '81120302801002', '20');
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('02', 'KEB', '317250004321', '04');
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('03', 'SHINHAN', '25305017460', '26');
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('04', 'HANA', '06113443225', '05');
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('05', 'WOORI', '36101104731', '21');
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('06', 'IBK', '35810031873', '23');
INSERT INTO lgecm.t_bank (bankcode, bname, bankacct, sap_code) VALUES ('07', 'NH', '08301321291', '53');
-- a deposit as SAP reports it; seq: SAP bank code + collection day (yyyyMMdd) + 6 digits.
-- state: 0 collected, 1 matched to orders (paynum), any other code set by hand (change_income_status)
CREATE TABLE IF NOT EXISTS lgecm.t_income_bank (
	seq VARCHAR2(16) PRIMARY KEY, bankcode VARCHAR2(2), bankacct VARCHAR2(20), docu_numc VARCHAR2(20),
	ccode VARCHAR2(10), tran_gubn VARCHAR2(4), tran_txt VARCHAR2(100), iname VARCHAR2(100), idate VARCHAR2(8),
	amt NUMBER(12) DEFAULT 0, org_iname VARCHAR2(100), state CHAR(1) DEFAULT '0', paynum VARCHAR2(20),
	madminid VARCHAR2(20), mdate DATE, wdate DATE DEFAULT SYSDATE
);
-- one row a collection run (Income.insertLog)
CREATE TABLE IF NOT EXISTS lgecm.t_income_log (
	seq NUMBER(10) PRIMARY KEY, fromdate VARCHAR2(8), todate VARCHAR2(8), cnt NUMBER(8) DEFAULT 0,
	adminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE
);
-- paytype 02: bank deposit (written by regist_payinfo_bank)
CREATE TABLE IF NOT EXISTS lgecm.t_payinfo_bank (
	paynum VARCHAR2(20) PRIMARY KEY, bankcode VARCHAR2(2), iname VARCHAR2(100), rmk VARCHAR2(400),
	adminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE
);
-- welfare point companies and the points they pay on an order
CREATE TABLE IF NOT EXISTS lgecm.t_welfare_company (
	company_id VARCHAR2(10) PRIMARY KEY, name VARCHAR2(100), useyn CHAR(1) DEFAULT 'Y', wdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_order_welfare (
	orderid VARCHAR2(20) PRIMARY KEY, company_id VARCHAR2(10), point NUMBER(12) DEFAULT 0, wdate DATE DEFAULT SYSDATE
);
-- an order issued as an estimate (gubun 2) or an order form paid into an account (gubun 1);
-- send_state 1 once mailed to the member; admin_name/admin_email: the issuer, the mail's sender
CREATE TABLE IF NOT EXISTS lgecm.t_order_estimate (
	orderid VARCHAR2(20) PRIMARY KEY, gubun CHAR(1) DEFAULT '2', send_state CHAR(1) DEFAULT '0',
	adminid VARCHAR2(20), admin_name VARCHAR2(60), admin_email VARCHAR2(100), valid_date VARCHAR2(8),
	dely_term VARCHAR2(200), pay_term VARCHAR2(200), rmk VARCHAR2(1000), wdate DATE DEFAULT SYSDATE, udate DATE
);
-- lgecm.regist_payinfo_bank(paynum, bankcode, iname, rmk, adminid): the pay info of a bank payment whose
-- orders are in t_pay_order: amt is their sum, split into hg/cm/tfs by the paid orders' items (HG, CM in
-- the pid, tfs the rest). Runs in the caller's transaction.
CREATE ALIAS IF NOT EXISTS regist_payinfo_bank AS $$
void registPayinfoBank(java.sql.Connection conn, String paynum, String bankcode, String iname, String rmk,
        String adminid) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = conn.prepareStatement("SELECT (SELECT NVL(SUM(amt), 0) FROM lgecm.t_pay_order "
        + "WHERE paynum = ?), NVL(SUM(CASE WHEN SUBSTR(i.pid, 2, 2) = 'HG' THEN i.sprice * i.qty ELSE 0 END), 0), "
        + "NVL(SUM(CASE WHEN SUBSTR(i.pid, 2, 2) = 'CM' THEN i.sprice * i.qty ELSE 0 END), 0), NVL(SUM(i.sprice * i.qty), 0) "
        + "FROM lgecm.t_pay_order p, lgecm.t_order_item i WHERE i.orderid = p.orderid AND i.pid = i.pack_pid AND p.paynum = ?");
    ps.setString(1, paynum);
    ps.setString(2, paynum);
    java.sql.ResultSet rs = ps.executeQuery();
    rs.next();
    long amt = rs.getLong(1), items = rs.getLong(4);
    long hg = items == 0 ? 0 : Math.round((double) rs.getLong(2) * amt / items);
    long cm = items == 0 ? 0 : Math.round((double) rs.getLong(3) * amt / items);
    ps.close();
    ps = conn.prepareStatement("INSERT INTO lgecm.t_payinfo (paynum, paytype, amt, hg_amt, cm_amt, tfs_amt, rmk, "
        + "adminid, wdate) VALUES (?, '02', ?, ?, ?, ?, ?, ?, SYSDATE)");
    ps.setString(1, paynum);
    ps.setLong(2, amt);
    ps.setLong(3, hg);
    ps.setLong(4, cm);
    ps.setLong(5, amt - hg - cm);
    ps.setString(6, rmk);
    ps.setString(7, adminid);
    ps.executeUpdate();
    ps.close();
    ps = conn.prepareStatement("INSERT INTO lgecm.t_payinfo_bank (paynum, bankcode, iname, rmk, adminid, wdate) "
        + "VALUES (?, ?, ?, ?, ?, SYSDATE)");
    ps.setString(1, paynum);
    ps.setString(2, bankcode);
    ps.setString(3, iname);
    ps.setString(4, rmk);
    ps.setString(5, adminid);
    ps.executeUpdate();
    ps.close();
}
$$;
-- lgecm.change_income_status(seq, state): sets a deposit's state by hand. Runs in the caller's transaction.
CREATE ALIAS IF NOT EXISTS change_income_status AS $$
void changeIncomeStatus(java.sql.Connection conn, String seq, String state) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE lgecm.t_income_bank SET state = ?, mdate = SYSDATE "
        + "WHERE seq = ?");
    ps.setString(1, state);
    ps.setString(2, seq);
    ps.executeUpdate();
    ps.close();
}
$$;
