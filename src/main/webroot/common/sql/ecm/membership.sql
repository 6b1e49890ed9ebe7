# membership.sql : keys of com.zenvatia.ecm.membership.Mileage and OfflineMemInfo (read by
# ECMSQLLoader; [key$ ...] parts are optional). The keys read with loadSQL alone run as written on a
# store database (DB2) and bind their ? in order.

# ---- Mileage: the shop database ----
com.zenvatia.ecm.membership.Mileage.getMyDetailList = \
	SELECT * FROM ( \
		SELECT ROWNUM AS rnum, a.* FROM ( \
			SELECT ch_clsf, cust_no, sale_bill_no, sale_date, sale_clsf_nm, rsale_amt, occur_point, use_point \
			FROM lgecm.t_off_mileage \
			WHERE [ch_clsf$ ch_clsf = ?] AND [cust_no$ cust_no = ?] \
			ORDER BY sale_date DESC, sale_bill_no DESC \
		) a WHERE [POS_END$ ROWNUM <= ?] \
	) WHERE [POS_STA$ rnum > ?]

com.zenvatia.ecm.membership.Mileage.getMyDetailListCount = \
	SELECT COUNT(*) AS cnt FROM lgecm.t_off_mileage WHERE [ch_clsf$ ch_clsf = ?] AND [cust_no$ cust_no = ?]

com.zenvatia.ecm.membership.Mileage.getBeyondDetailList = \
	SELECT * FROM ( \
		SELECT ROWNUM AS rnum, a.* FROM ( \
			SELECT ch_clsf, cust_no, sale_bill_no, sale_date, sale_clsf_nm, rsale_amt, occur_point, use_point \
			FROM lgecm.t_off_mileage \
			WHERE ch_clsf = '30' AND [cust_no$ cust_no = ?] \
			ORDER BY sale_date DESC, sale_bill_no DESC \
		) a WHERE [POS_END$ ROWNUM <= ?] \
	) WHERE [POS_STA$ rnum > ?]

com.zenvatia.ecm.membership.Mileage.getBeyondDetailListCount = \
	SELECT COUNT(*) AS cnt FROM lgecm.t_off_mileage WHERE ch_clsf = '30' AND [cust_no$ cust_no = ?]

# ---- Mileage: the CAP+ and WinPlus stores (channel, customer[, bill | , end row, start row]) ----
com.zenvatia.ecm.membership.Mileage.getPointDetailList = \
	SELECT ch_clsf, cust_no, sale_bill_no, sale_seq, sale_date, sale_clsf_nm, prod_cd, prod_nm, corner_nm, \
	       sale_qty, rsale_amt, occur_point, use_point \
	FROM v_sale WHERE ch_clsf = ? AND cust_no = ? AND sale_bill_no = ? ORDER BY sale_seq

com.zenvatia.ecm.membership.Mileage.getCapPlusDetailList = \
	SELECT * FROM ( \
		SELECT ROW_NUMBER() OVER (ORDER BY a.sale_date DESC, a.sale_bill_no DESC) AS rnum, a.* FROM ( \
			SELECT ch_clsf, cust_no, sale_bill_no, sale_date, SUM(rsale_amt) AS rsale_amt, \
			       SUM(occur_point) AS occur_point, SUM(use_point) AS use_point \
			FROM v_sale WHERE ch_clsf = ? AND cust_no = ? \
			GROUP BY ch_clsf, cust_no, sale_bill_no, sale_date \
		) a \
	) b WHERE rnum <= ? AND rnum > ? ORDER BY rnum

com.zenvatia.ecm.membership.Mileage.getCapPlusDetailListCount = \
	SELECT COUNT(DISTINCT sale_bill_no) FROM v_sale WHERE ch_clsf = ? AND cust_no = ?

com.zenvatia.ecm.membership.Mileage.getWinPlusDetailList = \
	SELECT * FROM ( \
		SELECT ROW_NUMBER() OVER (ORDER BY a.sale_date DESC, a.sale_bill_no DESC) AS rnum, a.* FROM ( \
			SELECT ch_clsf, cust_no, sale_bill_no, sale_date, SUM(rsale_amt) AS rsale_amt, \
			       SUM(occur_point) AS occur_point, SUM(use_point) AS use_point \
			FROM v_sale WHERE ch_clsf = ? AND cust_no = ? \
			GROUP BY ch_clsf, cust_no, sale_bill_no, sale_date \
		) a \
	) b WHERE rnum <= ? AND rnum > ? ORDER BY rnum

com.zenvatia.ecm.membership.Mileage.getWinPlusDetailListCount = \
	SELECT COUNT(DISTINCT sale_bill_no) FROM v_sale WHERE ch_clsf = ? AND cust_no = ?

com.zenvatia.ecm.membership.Mileage.getWinPlusDetailListOLD = \
	SELECT * FROM ( \
		SELECT ROW_NUMBER() OVER (ORDER BY sale_date DESC, sale_bill_no DESC, sale_seq) AS rnum, \
		       ch_clsf, cust_no, sale_bill_no, sale_seq, sale_date, sale_clsf_nm, prod_nm, sale_qty, rsale_amt, \
		       occur_point, use_point \
		FROM v_sale WHERE ch_clsf = ? AND cust_no = ? \
	) a WHERE rnum <= ? AND rnum > ? ORDER BY rnum

com.zenvatia.ecm.membership.Mileage.getWinPlusDetailListCountOLD = \
	SELECT COUNT(*) FROM v_sale WHERE ch_clsf = ? AND cust_no = ?

# ---- Mileage: the Beyond store (customer[, bill | , end row, start row]) ----
com.zenvatia.ecm.membership.Mileage.getBeyondPointDetailList = \
	SELECT ch_clsf, cust_no, sale_bill_no, sale_seq, sale_date, sale_clsf_nm, prod_cd, prod_nm, corner_nm, \
	       sale_qty, rsale_amt, occur_point, use_point \
	FROM LHCQSEP1.v_sale WHERE cust_no = ? AND sale_bill_no = ? ORDER BY sale_seq

com.zenvatia.ecm.membership.Mileage.getBeyondDB2DetailList = \
	SELECT * FROM ( \
		SELECT ROW_NUMBER() OVER (ORDER BY sale_date DESC, sale_bill_no DESC, sale_seq) AS rnum, \
		       ch_clsf, cust_no, sale_bill_no, sale_seq, sale_date, sale_clsf_nm, prod_nm, sale_qty, rsale_amt, \
		       occur_point, use_point \
		FROM LHCQSEP1.v_sale WHERE cust_no = ? \
	) a WHERE rnum <= ? AND rnum > ? ORDER BY rnum

com.zenvatia.ecm.membership.Mileage.getBeyondDB2DetailListCount = \
	SELECT COUNT(*) FROM LHCQSEP1.v_sale WHERE cust_no = ?

com.zenvatia.ecm.membership.Mileage.getBeyondDB2NewDetailList = \
	SELECT * FROM ( \
		SELECT ROW_NUMBER() OVER (ORDER BY a.sale_date DESC, a.sale_bill_no DESC) AS rnum, a.* FROM ( \
			SELECT cust_no, sale_bill_no, sale_date, SUM(rsale_amt) AS rsale_amt, \
			       SUM(occur_point) AS occur_point, SUM(use_point) AS use_point \
			FROM LHCQSEP1.v_sale WHERE cust_no = ? GROUP BY cust_no, sale_bill_no, sale_date \
		) a \
	) b WHERE rnum <= ? AND rnum > ? ORDER BY rnum

com.zenvatia.ecm.membership.Mileage.getBeyondDB2NewDetailListCount = \
	SELECT COUNT(DISTINCT sale_bill_no) FROM LHCQSEP1.v_sale WHERE cust_no = ?

com.zenvatia.ecm.membership.Mileage.getBeyondDB2NewDetailList2011 = \
	SELECT * FROM ( \
		SELECT ROW_NUMBER() OVER (ORDER BY a.sale_date DESC, a.sale_bill_no DESC) AS rnum, a.* FROM ( \
			SELECT cust_no, sale_bill_no, sale_date, SUM(rsale_amt) AS rsale_amt, \
			       SUM(occur_point) AS occur_point, SUM(use_point) AS use_point \
			FROM LHCQSEP1.v_sale WHERE cust_no = ? AND sale_date >= '20110101' \
			GROUP BY cust_no, sale_bill_no, sale_date \
		) a \
	) b WHERE rnum <= ? AND rnum > ? ORDER BY rnum

com.zenvatia.ecm.membership.Mileage.getBeyondDB2NewDetailListCount2011 = \
	SELECT COUNT(DISTINCT sale_bill_no) FROM LHCQSEP1.v_sale WHERE cust_no = ? AND sale_date >= '20110101'

# ---- OfflineMemInfo: the shop database ----
com.zenvatia.ecm.membership.OfflineMemInfo.getInfo = \
	SELECT ch_clsf, cust_no, cust_hnm, resi_no, cell_phnno, home_phnno, home_post_cd, home_addr1, home_addr2, \
	       offi_post_cd, offi_addr1, offi_addr2, offi_phnno, dm_send_loc, recent_point \
	FROM lgecm.t_off_member WHERE [ch_clsf$ ch_clsf = ?] AND [cust_no$ cust_no = ?]

com.zenvatia.ecm.membership.OfflineMemInfo.getAllChannelInfo = \
	SELECT ch_clsf, cust_no, cust_hnm, resi_no, recent_point FROM lgecm.t_off_member \
	WHERE ch_clsf IN ('10', '20') AND [ch_clsf$ ch_clsf = ?] AND [resi_no$ resi_no = ?] AND [cust_hnm$ cust_hnm = ?] \
	ORDER BY ch_clsf, cust_no

com.zenvatia.ecm.membership.OfflineMemInfo.getBeyondInfo = \
	SELECT ch_clsf, cust_no, cust_hnm, resi_no, recent_point FROM lgecm.t_off_member \
	WHERE ch_clsf = '30' AND [resi_no$ resi_no = ?] AND [cust_hnm$ cust_hnm = ?] \
	ORDER BY cust_no

com.zenvatia.ecm.membership.OfflineMemInfo.requestInfoUpdate = \
	INSERT INTO lgecm.t_off_update_req (req_seq, ch_clsf, cust_no, cust_hnm, resi_no, cell_phnno, home_phnno, \
	       home_post_cd, home_addr1, home_addr2, offi_post_cd, offi_addr1, offi_addr2, offi_phnno, dm_send_loc, req_date) \
	VALUES (lgecm.seq_off_update_req.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)

# a member's update requests: those carrying the member's resident number
com.zenvatia.ecm.membership.OfflineMemInfo.updateList = \
	SELECT r.req_seq, r.ch_clsf, r.cust_no, r.cust_hnm, r.cell_phnno, r.home_phnno, r.home_post_cd, r.home_addr1, r.home_addr2, \
	       r.offi_post_cd, r.offi_addr1, r.offi_addr2, r.offi_phnno, r.dm_send_loc, TO_CHAR(r.req_date, 'YYYYMMDD') req_date \
	FROM lgecm.t_off_update_req r, lgecm.t_mem m WHERE r.resi_no = m.ssn AND [userid$ m.userid = ?] ORDER BY r.req_seq

com.zenvatia.ecm.membership.OfflineMemInfo.updateOffInfo = \
	UPDATE lgecm.t_off_member SET cust_hnm = ?, cell_phnno = ?, home_phnno = ?, home_post_cd = ?, home_addr1 = ?, \
	       home_addr2 = ?, offi_post_cd = ?, offi_addr1 = ?, offi_addr2 = ?, offi_phnno = ?, dm_send_loc = ? \
	WHERE ch_clsf = ? AND cust_no = ?

com.zenvatia.ecm.membership.OfflineMemInfo.getCustNumbers = \
	SELECT o.ch_clsf, o.cust_no FROM lgecm.t_off_member o, lgecm.t_mem m \
	WHERE o.n_cust_id = m.n_cust_id AND [userid$ m.userid = ?] ORDER BY o.ch_clsf, o.cust_no

com.zenvatia.ecm.membership.OfflineMemInfo.isMember = \
	SELECT COUNT(*) AS cnt FROM lgecm.t_off_member WHERE [ch_clsf$ ch_clsf = ?] AND [cust_no$ cust_no = ?]

com.zenvatia.ecm.membership.OfflineMemInfo.insertDissent = \
	INSERT INTO lgecm.t_off_dissent (channel, userid, reg_date) VALUES (?, ?, SYSDATE)

com.zenvatia.ecm.membership.OfflineMemInfo.isDissent = \
	SELECT COUNT(*) AS cnt FROM lgecm.t_off_dissent WHERE [channel$ channel = ?] AND [userid$ userid = ?]

# ---- OfflineMemInfo: the Beautiplex store (resident number prefix, name) ----
com.zenvatia.ecm.membership.OfflineMemInfo.getBeautiplexInfo = \
	SELECT '40' AS ch_clsf, cust_seq, card_no AS cust_no, cust_nm AS cust_hnm, resi_no, lg_pss_point AS recent_point \
	FROM zenvatia.if_hp_mcustmtb \
	WHERE use_fg = '0' AND [resi_no$ resi_no LIKE ?%] AND [cust_hnm$ cust_nm = ?] \
	ORDER BY cust_seq
