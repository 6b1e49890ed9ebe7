# ---- orders: com.zenvatia.ecm.shop.Order, Cart, Pay, Ship ----
com.zenvatia.ecm.shop.Order.decreaseStock=UPDATE lgecm.t_stock SET qty = qty - ?, udate = SYSDATE WHERE pid = ?
com.zenvatia.ecm.shop.Order.getOrderList=SELECT i.orderid, i.shipid, i.chanid, i.pid, i.pack_pid, i.qty, i.rqty, i.sprice, i.point, i.pserial, s.status, s.shipcode \
  FROM lgecm.t_order_item i, lgecm.t_order_ship s WHERE s.orderid = i.orderid AND s.shipid = i.shipid \
  AND [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] ORDER BY i.shipid, i.pid, i.pack_pid
com.zenvatia.ecm.shop.Order.doStatusChange.ORDER=UPDATE lgecm.t_order SET status = ?, {adminid$ uadminid} = ?, udate = SYSDATE WHERE orderid = ?
com.zenvatia.ecm.shop.Order.doStatusChange.SHIPS=UPDATE lgecm.t_order_ship SET status = ?, {adminid$ uadminid} = ?, udate = SYSDATE WHERE orderid = ?
com.zenvatia.ecm.shop.Order.doStatusChange.SHIP=UPDATE lgecm.t_order_ship SET status = ?, {adminid$ uadminid} = ?, udate = SYSDATE WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Order.getOrderInfo=SELECT o.orderid, o.userid, o.uname, o.email, o.chanid, o.status, o.paytype, o.pay, o.receipt_amt, \
  o.pay - o.receipt_amt not_pay, o.bankcode, o.iname, TO_CHAR(o.odate, 'YYYYMMDD') odate FROM lgecm.t_order o WHERE [orderid$ o.orderid = ?]
com.zenvatia.ecm.shop.Order.getStatus=SELECT status FROM lgecm.t_order WHERE [orderid$ orderid = ?]
com.zenvatia.ecm.shop.Order.updateReceiptAmt=UPDATE lgecm.t_order SET receipt_amt = ?, udate = SYSDATE WHERE orderid = ?
com.zenvatia.ecm.shop.Order.updatePaytype=UPDATE lgecm.t_order SET paytype = ?, udate = SYSDATE WHERE orderid = ?
com.zenvatia.ecm.shop.Order.getPlant=SELECT plant FROM lgecm.product WHERE [pserial$ pserial = ?]

# ---- money: com.zenvatia.ecm.shop.Income, ExactCal, OrderEtc ----
# Income: bank deposits collected from SAP (t_income_bank: state 0 collected, 1 matched), the collection log,
# matching deposits to bank-paid orders (t_order paytype 02, status 01 awaiting the deposit), pay lists
com.zenvatia.ecm.shop.Income.getPayBankList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT b.seq, b.bankcode, k.bname, b.bankacct, b.docu_numc, b.ccode, b.tran_gubn, b.tran_txt, b.iname, b.org_iname, b.idate, b.amt, \
         b.state, b.paynum, b.madminid, TO_CHAR(b.mdate, 'YYYYMMDD') mdate \
    FROM lgecm.t_income_bank b LEFT OUTER JOIN lgecm.t_bank k ON k.bankcode = b.bankcode \
   WHERE 1 = 1 AND [bankcode$ b.bankcode = ?] AND [state$ b.state = ?] AND [iname$ b.iname LIKE %?%] AND [sdate$ b.idate >= ?] \
     AND [edate$ b.idate <= ?] ORDER BY b.idate DESC, b.seq DESC \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.getTotalPayBank=SELECT COUNT(*) cnt FROM lgecm.t_income_bank b WHERE 1 = 1 AND [bankcode$ b.bankcode = ?] \
  AND [state$ b.state = ?] AND [iname$ b.iname LIKE %?%] AND [sdate$ b.idate >= ?] AND [edate$ b.idate <= ?]
com.zenvatia.ecm.shop.Income.bankExcelList=SELECT b.seq, b.bankcode, k.bname, b.bankacct, b.docu_numc, b.tran_gubn, b.tran_txt, b.iname, \
  b.org_iname, b.idate, b.amt, b.state, b.paynum, b.madminid, TO_CHAR(b.mdate, 'YYYYMMDD') mdate \
  FROM lgecm.t_income_bank b LEFT OUTER JOIN lgecm.t_bank k ON k.bankcode = b.bankcode \
 WHERE 1 = 1 AND [bankcode$ b.bankcode = ?] AND [state$ b.state = ?] AND [iname$ b.iname LIKE %?%] AND [sdate$ b.idate >= ?] \
   AND [edate$ b.idate <= ?] ORDER BY b.idate DESC, b.seq DESC
com.zenvatia.ecm.shop.Income.getPayBankIncomeList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT o.orderid, o.userid, o.uname, o.chanid, o.status, o.pay, o.receipt_amt, o.pay - o.receipt_amt not_pay, o.bankcode, k.bname, \
         o.iname, TO_CHAR(o.odate, 'YYYYMMDD') odate \
    FROM lgecm.t_order o LEFT OUTER JOIN lgecm.t_bank k ON k.bankcode = o.bankcode \
   WHERE o.paytype = '02' AND [status$ o.status = ?] AND [bankcode$ o.bankcode = ?] AND [iname$ o.iname LIKE %?%] \
     AND [sdate$ TO_CHAR(o.odate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(o.odate, 'YYYYMMDD') <= ?] ORDER BY o.odate DESC, o.orderid DESC \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.getIncomeTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_order o WHERE o.paytype = '02' AND [status$ o.status = ?] \
  AND [bankcode$ o.bankcode = ?] AND [iname$ o.iname LIKE %?%] AND [sdate$ TO_CHAR(o.odate, 'YYYYMMDD') >= ?] \
  AND [edate$ TO_CHAR(o.odate, 'YYYYMMDD') <= ?]
com.zenvatia.ecm.shop.Income.getPayBankIncomeInfo=SELECT o.orderid, o.userid, o.uname, o.email, o.chanid, o.status, o.paytype, o.pay, \
  o.pay org_pay, o.receipt_amt, o.pay - o.receipt_amt not_pay, o.bankcode, k.bname, k.bankacct, o.iname, TO_CHAR(o.odate, 'YYYYMMDD') odate \
  FROM lgecm.t_order o LEFT OUTER JOIN lgecm.t_bank k ON k.bankcode = o.bankcode WHERE [orderid$ o.orderid = ?]
com.zenvatia.ecm.shop.Income.getPayCardList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT p.paynum, p.paytype, p.amt, p.hg_amt, p.cm_amt, p.reason, p.rmk, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, \
         c.orderid, c.cardcode, f.name cardname, c.cardnumber, c.authcode, c.quotam, c.cardfee, c.feerate \
    FROM lgecm.t_payinfo p JOIN lgecm.t_payinfo_card c ON c.paynum = p.paynum LEFT OUTER JOIN lgecm.t_card_fee f ON f.cardcode = c.cardcode \
   WHERE p.paytype = '01' AND [cardcode$ c.cardcode = ?] AND [orderid$ c.orderid = ?] AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] \
     AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?] ORDER BY p.wdate DESC, p.paynum DESC \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.getTotalPayCard=SELECT COUNT(*) cnt FROM lgecm.t_payinfo p, lgecm.t_payinfo_card c WHERE c.paynum = p.paynum \
  AND p.paytype = '01' AND [cardcode$ c.cardcode = ?] AND [orderid$ c.orderid = ?] AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] \
  AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?]
com.zenvatia.ecm.shop.Income.cardExcelList=SELECT p.paynum, p.amt, p.hg_amt, p.cm_amt, p.reason, p.rmk, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, \
  c.orderid, c.cardcode, f.name cardname, c.cardnumber, c.authcode, c.quotam, c.cardfee, c.feerate \
  FROM lgecm.t_payinfo p JOIN lgecm.t_payinfo_card c ON c.paynum = p.paynum LEFT OUTER JOIN lgecm.t_card_fee f ON f.cardcode = c.cardcode \
 WHERE p.paytype = '01' AND [cardcode$ c.cardcode = ?] AND [orderid$ c.orderid = ?] AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] \
   AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?] ORDER BY p.wdate DESC, p.paynum DESC
com.zenvatia.ecm.shop.Income.getPayUplusCardList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT p.paynum, p.paytype, p.mid, p.amt, p.hg_amt, p.cm_amt, p.reason, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, po.orderid, \
         po.amt order_amt, u.tid, u.cardnum, u.cardinstallmonth, u.financeauthnum, u.financecode, u.financename, u.paydate \
    FROM lgecm.t_payinfo p JOIN lgecm.t_payinfo_uplus_card u ON u.paynum = p.paynum JOIN lgecm.t_pay_order po ON po.paynum = p.paynum \
   WHERE p.paytype = '11' AND [financecode$ u.financecode = ?] AND [orderid$ po.orderid = ?] AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] \
     AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?] ORDER BY p.wdate DESC, p.paynum DESC, po.orderid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.cardUplusExcelList=SELECT p.paynum, p.mid, p.amt, p.hg_amt, p.cm_amt, p.reason, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, \
  po.orderid, po.amt order_amt, u.tid, u.cardnum, u.cardinstallmonth, u.financeauthnum, u.financecode, u.financename, u.paydate \
  FROM lgecm.t_payinfo p JOIN lgecm.t_payinfo_uplus_card u ON u.paynum = p.paynum JOIN lgecm.t_pay_order po ON po.paynum = p.paynum \
 WHERE p.paytype = '11' AND [financecode$ u.financecode = ?] AND [orderid$ po.orderid = ?] AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] \
   AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?] ORDER BY p.wdate DESC, p.paynum DESC, po.orderid
com.zenvatia.ecm.shop.Income.getPayOtherList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT p.paynum, p.paytype, p.mid, p.amt, p.hg_amt, p.cm_amt, p.reason, p.rmk, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, \
         po.orderid, po.amt order_amt \
    FROM lgecm.t_payinfo p JOIN lgecm.t_pay_order po ON po.paynum = p.paynum \
   WHERE p.paytype NOT IN ('01', '02', '11') AND [paytype$ p.paytype = ?] AND [orderid$ po.orderid = ?] \
     AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?] ORDER BY p.wdate DESC, p.paynum DESC, po.orderid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.getTotalPayOther=SELECT COUNT(*) cnt FROM lgecm.t_payinfo p, lgecm.t_pay_order po WHERE po.paynum = p.paynum \
  AND p.paytype NOT IN ('01', '02', '11') AND [paytype$ p.paytype = ?] AND [orderid$ po.orderid = ?] \
  AND [sdate$ TO_CHAR(p.wdate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(p.wdate, 'YYYYMMDD') <= ?]
com.zenvatia.ecm.shop.Income.getAutoMatchList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT b.seq, b.bankcode, b.bankacct, b.iname, b.idate, b.amt, o.orderid, o.uname, o.status, o.pay, o.receipt_amt, \
         o.pay - o.receipt_amt not_pay, TO_CHAR(o.odate, 'YYYYMMDD') odate \
    FROM lgecm.t_income_bank b, lgecm.t_order o \
   WHERE b.state = '0' AND o.paytype = '02' AND o.status = '01' AND o.bankcode = b.bankcode AND o.iname = b.iname \
     AND o.pay - o.receipt_amt = b.amt AND [s_idate$ b.idate >= ?] AND [e_idate$ b.idate <= ?] \
     AND [s_odate$ TO_CHAR(o.odate, 'YYYYMMDD') >= ?] AND [e_odate$ TO_CHAR(o.odate, 'YYYYMMDD') <= ?] AND [bankcode$ b.bankcode = ?] \
   ORDER BY b.idate, b.seq, o.orderid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.getAutoMatchTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_income_bank b, lgecm.t_order o \
 WHERE b.state = '0' AND o.paytype = '02' AND o.status = '01' AND o.bankcode = b.bankcode AND o.iname = b.iname \
   AND o.pay - o.receipt_amt = b.amt AND [s_idate$ b.idate >= ?] AND [e_idate$ b.idate <= ?] \
   AND [s_odate$ TO_CHAR(o.odate, 'YYYYMMDD') >= ?] AND [e_odate$ TO_CHAR(o.odate, 'YYYYMMDD') <= ?] AND [bankcode$ b.bankcode = ?]
com.zenvatia.ecm.shop.Income.generatePaynum=SELECT TO_CHAR(SYSDATE, 'YYYYMMDD') || LPAD(lgecm.seq_paynum.NEXTVAL, 6, '0') paynum FROM DUAL
com.zenvatia.ecm.shop.Income.insertPayOrder=INSERT INTO lgecm.t_pay_order (paynum, orderid, amt, wdate) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Income.updateBankIncomeState=UPDATE lgecm.t_income_bank SET state = '1', paynum = ?, {adminid$ madminid} = ?, mdate = SYSDATE WHERE seq = ?
com.zenvatia.ecm.shop.Income.matchCompleteList=SELECT b.seq, b.bankcode, b.iname, b.idate, b.amt, b.paynum, b.madminid, TO_CHAR(b.mdate, 'YYYYMMDD') mdate, \
  po.orderid, po.amt pay_amt, o.uname, o.status, o.pay, o.receipt_amt \
  FROM lgecm.t_income_bank b, lgecm.t_pay_order po, lgecm.t_order o \
 WHERE b.state = '1' AND po.paynum = b.paynum AND o.orderid = po.orderid AND [paynum$ b.paynum = ?] AND [seq$ b.seq = ?] \
   AND [sdate$ TO_CHAR(b.mdate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(b.mdate, 'YYYYMMDD') <= ?] ORDER BY b.seq, po.orderid
com.zenvatia.ecm.shop.Income.getBankList=SELECT bankcode, bname, bankacct FROM lgecm.t_bank ORDER BY bankcode
com.zenvatia.ecm.shop.Income.generateNewSeq=SELECT NVL(MAX(seq), 'New') seq FROM lgecm.t_income_bank WHERE [seq$ seq LIKE ?%]
com.zenvatia.ecm.shop.Income.generateLogMaxSeq=SELECT NVL(MAX(seq), 0) + 1 seq FROM lgecm.t_income_log
com.zenvatia.ecm.shop.Income.insertLog=INSERT INTO lgecm.t_income_log (seq, fromdate, todate, cnt, adminid, wdate) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Income.getLogListCount=SELECT COUNT(*) cnt FROM lgecm.t_income_log
com.zenvatia.ecm.shop.Income.getLogList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT seq, fromdate, todate, cnt, adminid, TO_CHAR(wdate, 'YYYY-MM-DD HH24:MI:SS') wdate FROM lgecm.t_income_log ORDER BY seq DESC \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Income.getLastLogDate=SELECT NVL(TO_CHAR(MAX(wdate), 'YYYY-MM-DD HH24:MI:SS'), '-') wdate FROM lgecm.t_income_log
# bound by position: seq, bankcode, bankacct, docu_numc, ccode, tran_gubn, tran_txt, iname, idate, amt, org_iname
com.zenvatia.ecm.shop.Income.insert=INSERT INTO lgecm.t_income_bank (seq, bankcode, bankacct, docu_numc, ccode, tran_gubn, tran_txt, iname, idate, amt, org_iname, state, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '0', SYSDATE)
com.zenvatia.ecm.shop.Income.existsRow=SELECT COUNT(*) cnt FROM lgecm.t_income_bank WHERE [bankcode = ?] AND [bankacct = ?] AND [idate = ?] \
  AND [docu_numc = ?] AND [tran_gubn = ?]

# ExactCal: unpaid orders (getOrderList is followed by "and A.orderid IN (...)"), their payments, settlement reports
# (card 01 and 11, account 02 and 12; _REPLACEMENT_ is the year and month yyyyMM)
com.zenvatia.ecm.shop.ExactCal.getOrderList=SELECT A.orderid, A.userid, A.uname, A.chanid, A.status, A.paytype, A.pay, A.receipt_amt, \
  A.pay - A.receipt_amt outstanding, TO_CHAR(A.odate, 'YYYYMMDD') odate FROM lgecm.t_order A WHERE A.pay > A.receipt_amt
com.zenvatia.ecm.shop.ExactCal.payCompleteOrderList=SELECT po.paynum, po.orderid, po.amt, o.uname, o.chanid, o.status, o.paytype, o.pay, \
  o.receipt_amt, o.pay - o.receipt_amt outstanding FROM lgecm.t_pay_order po, lgecm.t_order o \
 WHERE o.orderid = po.orderid AND [paynum$ po.paynum = ?] ORDER BY po.orderid
com.zenvatia.ecm.shop.ExactCal.payCompleteBankInfo=SELECT p.paynum, p.paytype, p.amt, p.hg_amt, p.cm_amt, p.tfs_amt, p.rmk, b.bankcode, k.bname, \
  b.iname, b.adminid, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate \
  FROM lgecm.t_payinfo p JOIN lgecm.t_payinfo_bank b ON b.paynum = p.paynum LEFT OUTER JOIN lgecm.t_bank k ON k.bankcode = b.bankcode \
 WHERE [paynum$ p.paynum = ?]
com.zenvatia.ecm.shop.ExactCal.payCompleteCreditInfo=SELECT p.paynum, p.paytype, p.amt, p.hg_amt, p.cm_amt, p.reason, p.rmk, c.cardcode, \
  f.name cardname, c.cardnumber, c.authcode, c.quotam, c.cardfee, c.feerate, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate \
  FROM lgecm.t_payinfo p JOIN lgecm.t_payinfo_card c ON c.paynum = p.paynum LEFT OUTER JOIN lgecm.t_card_fee f ON f.cardcode = c.cardcode \
 WHERE [paynum$ p.paynum = ?]
com.zenvatia.ecm.shop.ExactCal.payCompleteCreditUplusInfo=SELECT p.paynum, p.paytype, p.mid, p.amt, p.hg_amt, p.cm_amt, p.reason, p.rmk, u.tid, \
  u.cardnum, u.cardinstallmonth, u.cardnointyn, u.financeauthnum, u.financecode, u.financename, u.paydate, \
  TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate FROM lgecm.t_payinfo p, lgecm.t_payinfo_uplus_card u \
 WHERE u.paynum = p.paynum AND [paynum$ p.paynum = ?]
com.zenvatia.ecm.shop.ExactCal.getCardCalList=SELECT chanid, cardcode, COUNT(*) cnt, SUM(amt) amt, SUM(cardfee) cardfee FROM ( \
  SELECT o.chanid, c.cardcode, po.amt, c.cardfee FROM lgecm.t_payinfo p, lgecm.t_payinfo_card c, lgecm.t_pay_order po, lgecm.t_order o \
   WHERE c.paynum = p.paynum AND po.paynum = p.paynum AND o.orderid = po.orderid AND p.paytype = '01' \
     AND [yymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [dept_code$ DECODE(?, 'HG', p.hg_amt, 'CM', p.cm_amt, p.tfs_amt) > 0] AND [chanid$ o.chanid = ?] \
  UNION ALL \
  SELECT o.chanid, u.financecode, po.amt, 0 FROM lgecm.t_payinfo p, lgecm.t_payinfo_uplus_card u, lgecm.t_pay_order po, lgecm.t_order o \
   WHERE u.paynum = p.paynum AND po.paynum = p.paynum AND o.orderid = po.orderid AND p.paytype = '11' \
     AND [yymm2$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [dept_code2$ DECODE(?, 'HG', p.hg_amt, 'CM', p.cm_amt, p.tfs_amt) > 0] AND [chanid2$ o.chanid = ?] \
 ) GROUP BY chanid, cardcode ORDER BY chanid, cardcode
com.zenvatia.ecm.shop.ExactCal.getPayCalendar=SELECT TO_CHAR(p.wdate, 'DD') dd, COUNT(*) cnt, SUM(p.amt) amt, \
  SUM(DECODE(p.paytype, '01', p.amt, '11', p.amt, 0)) card_amt, SUM(DECODE(p.paytype, '02', p.amt, '12', p.amt, 0)) account_amt, \
  SUM(p.hg_amt) hg_amt, SUM(p.cm_amt) cm_amt, SUM(p.tfs_amt) tfs_amt \
  FROM lgecm.t_payinfo p WHERE TO_CHAR(p.wdate, 'YYYYMM') = '_REPLACEMENT_' AND [paytype$ p.paytype = ?] \
 GROUP BY TO_CHAR(p.wdate, 'DD') ORDER BY 1
com.zenvatia.ecm.shop.ExactCal.getWelfareCalList=SELECT TO_CHAR(w.wdate, 'DD') dd, COUNT(*) cnt, SUM(w.point) point FROM lgecm.t_order_welfare w \
 WHERE TO_CHAR(w.wdate, 'YYYYMM') = '_REPLACEMENT_' AND [company_id$ w.company_id = ?] GROUP BY TO_CHAR(w.wdate, 'DD') ORDER BY 1
com.zenvatia.ecm.shop.ExactCal.getWelfareCompanyList=SELECT company_id, name, useyn FROM lgecm.t_welfare_company WHERE useyn = 'Y' ORDER BY company_id
com.zenvatia.ecm.shop.ExactCal.getWelfareDailyCalList=SELECT TO_CHAR(p.wdate, 'DD') dd, SUM(po.amt) total_amt, SUM(DECODE(p.paytype, '11', po.amt, 0)) card_amt, \
  SUM(DECODE(p.paytype, '12', po.amt, 0)) account_amt, SUM(NVL(w.point, 0)) welfare_amt \
  FROM lgecm.t_payinfo p JOIN lgecm.t_pay_order po ON po.paynum = p.paynum LEFT OUTER JOIN lgecm.t_order_welfare w ON w.orderid = po.orderid \
 WHERE p.paytype IN ('11', '12') AND [regdate$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [company_id$ w.company_id = ?] \
 GROUP BY TO_CHAR(p.wdate, 'DD') ORDER BY 1
com.zenvatia.ecm.shop.ExactCal.getWelfarePayCalInfo=SELECT NVL(SUM(DECODE(p.paytype, '11', p.hg_amt, 0)), 0) card_hg_amt, \
  NVL(SUM(DECODE(p.paytype, '12', p.hg_amt, 0)), 0) account_hg_amt, NVL(SUM(DECODE(p.paytype, '11', p.cm_amt, 0)), 0) card_cm_amt, \
  NVL(SUM(DECODE(p.paytype, '12', p.cm_amt, 0)), 0) account_cm_amt, NVL(SUM(p.amt), 0) total_amt, NVL(SUM(w.point), 0) welfare_point \
  FROM lgecm.t_payinfo p JOIN lgecm.t_pay_order po ON po.paynum = p.paynum JOIN lgecm.t_order_welfare w ON w.orderid = po.orderid \
 WHERE p.paytype IN ('11', '12') AND [regdate$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [company_id$ w.company_id = ?]
com.zenvatia.ecm.shop.ExactCal.getCalCMEventShopPayInfo=SELECT po.orderid, o.uname, o.chanid, SUM(DECODE(p.paytype, '11', po.amt, 0)) card_amt, \
  SUM(DECODE(p.paytype, '12', po.amt, 0)) account_amt, SUM(DECODE(p.paytype, '11', DECODE(w.orderid, NULL, 0, po.amt), 0)) welfare_card_amt, \
  SUM(DECODE(p.paytype, '12', DECODE(w.orderid, NULL, 0, po.amt), 0)) welfare_account_amt, SUM(DECODE(w.orderid, NULL, 0, po.amt)) welfare_total_amt, \
  NVL(MAX(w.point), 0) welfare_point \
  FROM lgecm.t_payinfo p JOIN lgecm.t_pay_order po ON po.paynum = p.paynum JOIN lgecm.t_order o ON o.orderid = po.orderid \
       LEFT OUTER JOIN lgecm.t_order_welfare w ON w.orderid = po.orderid \
 WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [daynum$ TO_CHAR(p.wdate, 'DD') = ?] AND [chanid$ o.chanid = ?] \
 GROUP BY po.orderid, o.uname, o.chanid ORDER BY po.orderid
com.zenvatia.ecm.shop.ExactCal.getCalUplusShopPayInfo=SELECT '109714' sap_channel, NVL(SUM(DECODE(p.paytype, '11', p.hg_amt, 0)), 0) card_amt, \
  NVL(SUM(DECODE(p.paytype, '12', p.hg_amt, 0)), 0) account_amt FROM lgecm.t_payinfo p \
 WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] \
 UNION ALL SELECT '506875' sap_channel, NVL(SUM(DECODE(p.paytype, '11', p.cm_amt, 0)), 0) card_amt, \
  NVL(SUM(DECODE(p.paytype, '12', p.cm_amt, 0)), 0) account_amt FROM lgecm.t_payinfo p \
 WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?]
com.zenvatia.ecm.shop.ExactCal.getUplusCardPayCalList=SELECT p.mid, COUNT(*) cnt, NVL(SUM(DECODE(p.paytype, '11', p.amt, 0)), 0) card_amt, \
  NVL(SUM(DECODE(p.paytype, '12', p.amt, 0)), 0) account_amt, NVL(SUM(p.amt), 0) amt FROM lgecm.t_payinfo p \
 WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] \
   AND [company_id$ p.paynum IN (SELECT po.paynum FROM lgecm.t_pay_order po, lgecm.t_order_welfare w WHERE w.orderid = po.orderid AND w.company_id = ?)] \
 GROUP BY p.mid ORDER BY p.mid
com.zenvatia.ecm.shop.ExactCal.getUplusPayCalList=SELECT TO_CHAR(p.wdate, 'DD') dd, COUNT(*) cnt, NVL(SUM(DECODE(p.paytype, '11', p.amt, 0)), 0) card_amt, \
  NVL(SUM(DECODE(p.paytype, '12', p.amt, 0)), 0) account_amt, NVL(SUM(p.amt), 0) amt FROM lgecm.t_payinfo p \
 WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] \
   AND [company_id$ p.paynum IN (SELECT po.paynum FROM lgecm.t_pay_order po, lgecm.t_order_welfare w WHERE w.orderid = po.orderid AND w.company_id = ?)] \
 GROUP BY TO_CHAR(p.wdate, 'DD') ORDER BY 1
com.zenvatia.ecm.shop.ExactCal.getUplusPayList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT p.paynum, p.paytype, p.mid, p.amt, p.hg_amt, p.cm_amt, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, NVL(u.tid, b.tid) tid, \
         NVL(u.financename, b.financename) financename, u.cardnum, u.financeauthnum \
    FROM lgecm.t_payinfo p LEFT OUTER JOIN lgecm.t_payinfo_uplus_card u ON u.paynum = p.paynum \
         LEFT OUTER JOIN lgecm.t_payinfo_uplus_bank b ON b.paynum = p.paynum \
   WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [daynum$ TO_CHAR(p.wdate, 'DD') = ?] ORDER BY p.wdate, p.paynum \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.ExactCal.getUplusPayListCount=SELECT COUNT(*) cnt FROM lgecm.t_payinfo p WHERE p.paytype IN ('11', '12') \
  AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [daynum$ TO_CHAR(p.wdate, 'DD') = ?]
com.zenvatia.ecm.shop.ExactCal.getUplusPayCalExcel=SELECT p.paynum, p.paytype, p.mid, p.amt, p.hg_amt, p.cm_amt, TO_CHAR(p.wdate, 'YYYY-MM-DD HH24:MI:SS') wdate, \
  NVL(u.tid, b.tid) tid, NVL(u.financename, b.financename) financename, u.cardnum, u.financeauthnum \
  FROM lgecm.t_payinfo p LEFT OUTER JOIN lgecm.t_payinfo_uplus_card u ON u.paynum = p.paynum \
       LEFT OUTER JOIN lgecm.t_payinfo_uplus_bank b ON b.paynum = p.paynum \
 WHERE p.paytype IN ('11', '12') AND [yyyymm$ TO_CHAR(p.wdate, 'YYYYMM') = ?] AND [daynum$ TO_CHAR(p.wdate, 'DD') = ?] ORDER BY p.wdate, p.paynum
# the welfare companies kept through the generic insert/update/delete
com.zenvatia.ecm.shop.ExactCal.insertWelfareCompany=INSERT INTO lgecm.t_welfare_company (company_id, name, useyn, wdate) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.ExactCal.updateWelfareCompany=UPDATE lgecm.t_welfare_company SET name = ?, useyn = ? WHERE company_id = ?
com.zenvatia.ecm.shop.ExactCal.deleteWelfareCompany=DELETE FROM lgecm.t_welfare_company WHERE company_id = ?

# OrderEtc: other products, estimates and order forms (t_order_estimate on t_order), deliveries not yet shipped
com.zenvatia.ecm.shop.OrderEtc.getEtcProduct=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT p.pid, p.pname, p.dept_code, p.pkind, p.sprice, p.pserial FROM lgecm.product p \
   WHERE p.pstatus = '1' AND [dept_code$ p.dept_code = ?] AND [pkind$ p.pkind = ?] AND [pname$ p.pname LIKE %?%] ORDER BY p.pname, p.pid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.OrderEtc.getTotalEtcProduct=SELECT COUNT(*) cnt FROM lgecm.product p WHERE p.pstatus = '1' AND [dept_code$ p.dept_code = ?] \
  AND [pkind$ p.pkind = ?] AND [pname$ p.pname LIKE %?%]
com.zenvatia.ecm.shop.OrderEtc.getOrderEstimateList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT e.orderid, e.gubun, e.send_state, e.adminid, e.admin_name, e.valid_date, o.userid, o.uname, o.email, o.chanid, o.status, o.pay, \
         o.receipt_amt, TO_CHAR(o.odate, 'YYYYMMDD') odate \
    FROM lgecm.t_order_estimate e, lgecm.t_order o \
   WHERE o.orderid = e.orderid AND [gubun$ e.gubun = ?] AND [send_state$ e.send_state = ?] AND [adminid$ e.adminid = ?] \
     AND [uname$ o.uname LIKE %?%] AND [sdate$ TO_CHAR(o.odate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(o.odate, 'YYYYMMDD') <= ?] \
   ORDER BY o.odate DESC, e.orderid DESC \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.OrderEtc.getOrderEstimateTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_order_estimate e, lgecm.t_order o \
 WHERE o.orderid = e.orderid AND [gubun$ e.gubun = ?] AND [send_state$ e.send_state = ?] AND [adminid$ e.adminid = ?] \
   AND [uname$ o.uname LIKE %?%] AND [sdate$ TO_CHAR(o.odate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(o.odate, 'YYYYMMDD') <= ?]
com.zenvatia.ecm.shop.OrderEtc.estimateOrderItemList=SELECT i.shipid, '1' kind, i.pid, i.qty, i.sprice, i.qty * i.sprice amt FROM lgecm.t_order_item i \
 WHERE i.pid = i.pack_pid AND [orderid_1$ i.orderid = ?] \
 UNION ALL SELECT s.shipid, '2', 'DELY', 1, s.dely_cost, s.dely_cost FROM lgecm.t_order_ship s WHERE s.dely_cost > 0 AND [orderid_2$ s.orderid = ?] \
 ORDER BY shipid, kind, pid
com.zenvatia.ecm.shop.OrderEtc.estimateInfoForMail=SELECT e.orderid, e.gubun, e.valid_date, e.dely_term, e.pay_term, e.rmk, e.admin_name, e.admin_email, \
  o.uname, o.email, o.pay, o.bankcode, k.bname, k.bankacct, TO_CHAR(o.odate, 'YYYYMMDD') odate \
  FROM lgecm.t_order_estimate e JOIN lgecm.t_order o ON o.orderid = e.orderid LEFT OUTER JOIN lgecm.t_bank k ON k.bankcode = o.bankcode \
 WHERE [orderid$ e.orderid = ?]
com.zenvatia.ecm.shop.OrderEtc.estimatePrivateInfo=SELECT e.orderid, e.admin_name, e.admin_email, NVL(m.uname, o.uname) mem_name, \
  NVL(m.email, o.email) mem_email FROM lgecm.t_order_estimate e JOIN lgecm.t_order o ON o.orderid = e.orderid \
       LEFT OUTER JOIN lgecm.t_mem m ON m.userid = o.userid WHERE [orderid$ e.orderid = ?]
com.zenvatia.ecm.shop.OrderEtc.updateEstimateState=UPDATE lgecm.t_order_estimate SET send_state = '1', udate = SYSDATE WHERE orderid = ?
com.zenvatia.ecm.shop.OrderEtc.updateEstimateInfo=UPDATE lgecm.t_order_estimate SET valid_date = ?, dely_term = ?, pay_term = ?, rmk = ?, \
  adminid = ?, admin_name = ?, admin_email = ?, udate = SYSDATE WHERE orderid = ?
com.zenvatia.ecm.shop.OrderEtc.estimateDetailInfo=SELECT e.orderid, e.gubun, e.send_state, e.adminid, e.admin_name, e.admin_email, e.valid_date, \
  e.dely_term, e.pay_term, e.rmk, o.userid, o.uname, o.email, o.status, o.pay, o.receipt_amt, TO_CHAR(o.odate, 'YYYYMMDD') odate \
  FROM lgecm.t_order_estimate e, lgecm.t_order o WHERE o.orderid = e.orderid AND [orderid$ e.orderid = ?]
com.zenvatia.ecm.shop.OrderEtc.getOrderDelayTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_order o, lgecm.t_order_ship s \
 WHERE s.orderid = o.orderid AND s.shipcode IS NULL AND s.shipdate IS NULL AND [delay_days$ o.odate <= SYSDATE - CAST(? AS NUMBER)] \
   AND [status$ o.status = ?] AND [chanid$ o.chanid = ?] AND [orderid$ o.orderid = ?]
com.zenvatia.ecm.shop.OrderEtc.getOrderDelayList=SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
  SELECT o.orderid, s.shipid, o.uname, o.chanid, o.status, s.status ship_status, s.rname, s.rhp, TO_CHAR(o.odate, 'YYYYMMDD') odate \
    FROM lgecm.t_order o, lgecm.t_order_ship s \
   WHERE s.orderid = o.orderid AND s.shipcode IS NULL AND s.shipdate IS NULL AND [delay_days$ o.odate <= SYSDATE - CAST(? AS NUMBER)] \
     AND [status$ o.status = ?] AND [chanid$ o.chanid = ?] AND [orderid$ o.orderid = ?] ORDER BY o.odate, o.orderid, s.shipid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Pay.generatePaynum=SELECT TO_CHAR(SYSDATE, 'YYYYMMDD') || LPAD(lgecm.seq_paynum.NEXTVAL, 6, '0') paynum FROM DUAL
com.zenvatia.ecm.shop.Pay.insertPayOrder=INSERT INTO lgecm.t_pay_order (paynum, orderid, amt, wdate) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.insertPayInfo=INSERT INTO lgecm.t_payinfo (paynum, paytype, amt, hg_amt, cm_amt, tfs_amt, reason, mid, rmk, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.calcHGCMAmt=SELECT \
  (SELECT NVL(SUM(i.sprice * i.qty), 0) FROM lgecm.t_pay_order p, lgecm.t_order_item i WHERE i.orderid = p.orderid AND i.pid = i.pack_pid AND SUBSTR(i.pid, 2, 2) = 'HG' AND [paynum1$ p.paynum = ?]) hg_amt, \
  (SELECT NVL(SUM(i.sprice * i.qty), 0) FROM lgecm.t_pay_order p, lgecm.t_order_item i WHERE i.orderid = p.orderid AND i.pid = i.pack_pid AND SUBSTR(i.pid, 2, 2) = 'CM' AND [paynum2$ p.paynum = ?]) cm_amt, \
  (SELECT NVL(SUM(i.sprice * i.qty), 0) FROM lgecm.t_pay_order p, lgecm.t_order_item i WHERE i.orderid = p.orderid AND i.pid = i.pack_pid AND SUBSTR(i.pid, 2, 2) NOT IN ('HG', 'CM') AND [paynum3$ p.paynum = ?]) tfs_amt \
  FROM DUAL
com.zenvatia.ecm.shop.Pay.insertPayExtInfo.1=SELECT feerate FROM lgecm.t_card_fee WHERE [cardcode$ cardcode = ?]
com.zenvatia.ecm.shop.Pay.insertPayExtInfo.2=INSERT INTO lgecm.t_payinfo_card (paynum, orderid, cardcode, cardnumber, authcode, quotam, cardfee, feerate, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.insertPayExtInfo.3=INSERT INTO lgecm.t_payinfo_uplus_card (paynum, tid, mid, cardnum, cardinstallmonth, cardnointyn, financeauthnum, financecode, financename, paydate, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.insertPayExtInfo.4=INSERT INTO lgecm.t_payinfo_uplus_bank (paynum, tid, mid, cashreceiptnum, cashreceiptselfyn, cashreceiptkind, financecode, financename, paydate, escrowyn, escrow_send_yn, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.insertPayExtInfo.5=INSERT INTO lgecm.t_payinfo_uplus_vbank (paynum, tid, financecode, financename, paydate, wdate) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.getCardPayList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.payno, a.dept, a.chanid, a.pname, a.uname, a.pay, a.saleman, a.payman, a.txid, a.cardcode, a.authcode, a.odate, a.status, a.quotam, a.cardnumber, a.pg_type \
  FROM lgecm.t_cardpay a WHERE a.payno IS NOT NULL AND [dept$ a.dept = ?] AND [chanid$ a.chanid = ?] AND [status$ a.status = ?] AND [uname$ a.uname LIKE %?%] \
  AND [sdate$ a.wdate >= TO_DATE(?, 'YYYYMMDD')] AND [edate$ a.wdate < TO_DATE(?, 'YYYYMMDD') + 1] ORDER BY a.payno DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Pay.getCardPayTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_cardpay a WHERE a.payno IS NOT NULL AND [dept$ a.dept = ?] AND [chanid$ a.chanid = ?] \
  AND [status$ a.status = ?] AND [uname$ a.uname LIKE %?%] AND [sdate$ a.wdate >= TO_DATE(?, 'YYYYMMDD')] AND [edate$ a.wdate < TO_DATE(?, 'YYYYMMDD') + 1]
com.zenvatia.ecm.shop.Pay.generateCardPayno=SELECT 'C' || TO_CHAR(SYSDATE, 'YYYYMMDD') || LPAD(lgecm.seq_cardpay.NEXTVAL, 5, '0') payno FROM DUAL
com.zenvatia.ecm.shop.Pay.insertCardPay=INSERT INTO lgecm.t_cardpay (payno, dept, chanid, pname, uname, pay, saleman, payman, comments, txid, cardcode, authcode, odate, status, quotam, cardnumber, pg_type, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Pay.updateCardPay=UPDATE lgecm.t_cardpay SET dept = ?, chanid = ?, pname = ?, uname = ?, pay = ?, saleman = ?, payman = ?, comments = ?, cardcode = ?, \
  authcode = ?, odate = ?, status = ?, quotam = ?, cardnumber = ?, udate = SYSDATE WHERE payno = ?
com.zenvatia.ecm.shop.Pay.cancelCardPay=UPDATE lgecm.t_cardpay SET status = 'C', udate = SYSDATE WHERE payno = ?
com.zenvatia.ecm.shop.Pay.getCardPayInfo=SELECT a.* FROM lgecm.t_cardpay a WHERE [payno$ a.payno = ?]
com.zenvatia.ecm.shop.Pay.getCardPayExcel=SELECT a.payno, a.dept, a.chanid, a.pname, a.uname, a.pay, a.saleman, a.payman, a.comments, a.txid, a.cardcode, a.authcode, a.odate, a.status, a.quotam, a.cardnumber, a.pg_type \
  FROM lgecm.t_cardpay a WHERE a.payno IS NOT NULL AND [dept$ a.dept = ?] AND [chanid$ a.chanid = ?] AND [status$ a.status = ?] AND [uname$ a.uname LIKE %?%] \
  AND [sdate$ a.wdate >= TO_DATE(?, 'YYYYMMDD')] AND [edate$ a.wdate < TO_DATE(?, 'YYYYMMDD') + 1] ORDER BY a.payno DESC
com.zenvatia.ecm.shop.Pay.getPayCardList=SELECT p.paynum, p.paytype, po.orderid, po.amt, TO_CHAR(p.wdate, 'YYYYMMDDHH24MISS') wdate, c.cardcode, NVL(c.cardnumber, u.cardnum) cardnum, \
  c.authcode, NVL(c.quotam, u.cardinstallmonth) quotam, c.cardfee, c.feerate, u.tid, u.financeauthnum, u.financename \
  FROM lgecm.t_pay_order po JOIN lgecm.t_payinfo p ON p.paynum = po.paynum LEFT OUTER JOIN lgecm.t_payinfo_card c ON c.paynum = p.paynum AND NVL(c.orderid, po.orderid) = po.orderid LEFT OUTER JOIN lgecm.t_payinfo_uplus_card u ON u.paynum = p.paynum \
  WHERE p.paytype IN ('01', '11') AND [orderid$ po.orderid = ?] ORDER BY p.paynum
com.zenvatia.ecm.shop.Pay.getPayBankList=SELECT p.paynum, p.paytype, po.orderid, po.amt, TO_CHAR(p.wdate, 'YYYYMMDDHH24MISS') wdate, NVL(b.tid, v.tid) tid, \
  NVL(b.financename, v.financename) financename, b.cashreceiptnum, b.escrowyn \
  FROM lgecm.t_pay_order po JOIN lgecm.t_payinfo p ON p.paynum = po.paynum LEFT OUTER JOIN lgecm.t_payinfo_uplus_bank b ON b.paynum = p.paynum LEFT OUTER JOIN lgecm.t_payinfo_uplus_vbank v ON v.paynum = p.paynum \
  WHERE p.paytype IN ('02', '12', '13') AND [orderid$ po.orderid = ?] ORDER BY p.paynum
com.zenvatia.ecm.shop.Pay.getPayOrder=SELECT po.paynum, po.orderid, po.amt, p.paytype, o.status, o.pay FROM lgecm.t_pay_order po, lgecm.t_payinfo p, lgecm.t_order o \
  WHERE p.paynum = po.paynum AND o.orderid = po.orderid AND [paynum$ po.paynum = ?] ORDER BY po.orderid
com.zenvatia.ecm.shop.Pay.getSendableEscrowList=SELECT po.orderid, b.paynum, b.tid, b.mid, s.shipid, s.shipcode, TO_CHAR(s.shipdate, 'YYYYMMDDHH24MISS') shipdate \
  FROM lgecm.t_payinfo_uplus_bank b, lgecm.t_pay_order po, lgecm.t_order_ship s WHERE b.escrowyn = 'Y' AND b.escrow_send_yn = 'N' AND po.paynum = b.paynum \
  AND s.orderid = po.orderid AND s.shipcode IS NOT NULL AND [orderid$ po.orderid = ?] ORDER BY po.orderid, s.shipid
com.zenvatia.ecm.shop.Pay.updateEscrowSendSuccess=UPDATE lgecm.t_payinfo_uplus_bank SET escrow_send_yn = 'Y', escrow_send_date = SYSDATE WHERE paynum IN (SELECT paynum FROM lgecm.t_pay_order WHERE orderid = ?)
com.zenvatia.ecm.shop.Pay.updateEscrowSendFail=UPDATE lgecm.t_payinfo_uplus_bank SET escrow_errmsg = ? WHERE escrow_send_yn = 'N' AND paynum IN (SELECT paynum FROM lgecm.t_pay_order WHERE orderid = ?)
com.zenvatia.ecm.shop.Ship.getShiPid=SELECT NVL(MAX(shipid), 0) shipid FROM lgecm.t_order_ship WHERE [orderid$ orderid = ?]
com.zenvatia.ecm.shop.Ship.getShipMonitor=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT s.orderid, s.shipid, s.status, s.rname, s.shipcode, s.shipcode2, s.shipcode3, TO_CHAR(s.shipdate, 'YYYYMMDD') shipdate, \
  o.userid, o.uname, o.chanid, TO_CHAR(o.odate, 'YYYYMMDD') odate FROM lgecm.t_order_ship s, lgecm.t_order o WHERE o.orderid = s.orderid \
  AND [orderid$ s.orderid = ?] AND [status$ s.status = ?] AND [chanid$ o.chanid = ?] AND [uname$ o.uname LIKE %?%] AND [rname$ s.rname LIKE %?%] \
  AND [sdate$ o.odate >= TO_DATE(?, 'YYYYMMDD')] AND [edate$ o.odate < TO_DATE(?, 'YYYYMMDD') + 1] \
  ORDER BY s.orderid DESC, s.shipid) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.shop.Ship.getTotalShipMonitor=SELECT COUNT(*) cnt FROM lgecm.t_order_ship s, lgecm.t_order o WHERE o.orderid = s.orderid \
  AND [orderid$ s.orderid = ?] AND [status$ s.status = ?] AND [chanid$ o.chanid = ?] AND [uname$ o.uname LIKE %?%] AND [rname$ s.rname LIKE %?%] \
  AND [sdate$ o.odate >= TO_DATE(?, 'YYYYMMDD')] AND [edate$ o.odate < TO_DATE(?, 'YYYYMMDD') + 1]
com.zenvatia.ecm.shop.Ship.shipCodeList=SELECT s.orderid, s.shipid, s.status, s.shipcode, s.shipcode2, s.shipcode3, TO_CHAR(s.shipdate, 'YYYYMMDD') shipdate \
  FROM lgecm.t_order_ship s WHERE COALESCE(s.shipcode, s.shipcode2, s.shipcode3) IS NOT NULL AND [orderid$ s.orderid = ?] AND [status$ s.status = ?] \
  AND [sdate$ s.shipdate >= TO_DATE(?, 'YYYYMMDD')] AND [edate$ s.shipdate < TO_DATE(?, 'YYYYMMDD') + 1] ORDER BY s.orderid, s.shipid
com.zenvatia.ecm.shop.Ship.o_ShipComp=UPDATE lgecm.t_order_ship SET status = '22', shipdate = SYSDATE, {adminid$ uadminid} = ?, udate = SYSDATE WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Ship.ChangeShipCode=UPDATE lgecm.t_order_ship SET shipcode = ?, shipdate = SYSDATE, udate = SYSDATE WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Ship.ChangeShipCode2=UPDATE lgecm.t_order_ship SET shipcode2 = ?, shipdate = SYSDATE, udate = SYSDATE WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Ship.ChangeShipCode3=UPDATE lgecm.t_order_ship SET shipcode3 = ?, shipdate = SYSDATE, udate = SYSDATE WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Ship.getShipItems=SELECT i.orderid, i.shipid, i.chanid, i.pid, i.pack_pid, i.qty, i.rqty, i.sprice, i.point, i.pserial, p.pname \
  FROM lgecm.t_order_item i LEFT OUTER JOIN lgecm.product p ON p.pid = i.pack_pid WHERE [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] \
  ORDER BY i.pid, DECODE(i.pack_pid, i.pid, 0, 1), i.pack_pid
com.zenvatia.ecm.shop.Ship.getShipItemsTEA=SELECT i.orderid, i.shipid, i.chanid, i.pid, i.qty, i.sprice, i.pserial, p.pname \
  FROM lgecm.t_order_item i LEFT OUTER JOIN lgecm.product p ON p.pid = i.pid WHERE i.pid = i.pack_pid AND [orderid$ i.orderid = ?] ORDER BY i.shipid, i.pid
com.zenvatia.ecm.shop.Ship.getPackageList=SELECT i.pack_pid pid, i.qty, i.sprice, i.pserial, p.pname \
  FROM lgecm.t_order_item i LEFT OUTER JOIN lgecm.product p ON p.pid = i.pack_pid WHERE i.pack_pid <> i.pid \
  AND [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] AND [pid$ i.pid = ?] ORDER BY i.pack_pid
com.zenvatia.ecm.shop.Ship.getShipInfo=SELECT s.orderid, s.shipid, s.status, s.rname, s.rzip, s.raddr1, s.raddr2, s.rtel, s.rhp, s.msg, s.dely_cost, \
  s.shipcode, s.shipcode2, s.shipcode3, TO_CHAR(s.shipdate, 'YYYYMMDD') shipdate, o.userid, o.uname, o.chanid, \
  (SELECT COUNT(*) FROM lgecm.t_order_ship c WHERE [orderid_1$ c.orderid = ?]) ship_cnt \
  FROM lgecm.t_order_ship s, lgecm.t_order o WHERE o.orderid = s.orderid AND [orderid_2$ s.orderid = ?] AND [shipid$ s.shipid = ?] ORDER BY s.shipid
com.zenvatia.ecm.shop.Ship.multiShipList=SELECT s.orderid, s.shipid, s.status, s.rname, s.rzip, s.raddr1, s.raddr2, s.rtel, s.rhp, s.msg, s.dely_cost, s.shipcode, \
  (SELECT NVL(SUM(i.qty), 0) FROM lgecm.t_order_item i WHERE i.orderid = s.orderid AND i.shipid = s.shipid AND i.pid = i.pack_pid) qty \
  FROM lgecm.t_order_ship s WHERE [orderid$ s.orderid = ?] ORDER BY s.shipid
com.zenvatia.ecm.shop.Ship.multiShipUserInfo=SELECT o.orderid, o.userid, o.uname, o.email, o.chanid, o.status, o.pay, \
  (SELECT COUNT(*) FROM lgecm.t_order_ship s WHERE s.orderid = o.orderid) ship_cnt FROM lgecm.t_order o WHERE [orderid$ o.orderid = ?]
com.zenvatia.ecm.shop.Ship.insertShipInfo=INSERT INTO lgecm.t_order_ship (orderid, shipid, status, rname, rzip, raddr1, raddr2, rtel, rhp, msg, dely_cost, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Ship.insertShipItem=INSERT INTO lgecm.t_order_item (orderid, shipid, chanid, pid, pack_pid, qty, rqty, sprice, point, pserial, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Ship.deleteShipItems=DELETE FROM lgecm.t_order_item WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Ship.deleteAllShipItems=DELETE FROM lgecm.t_order_item WHERE orderid = ?
com.zenvatia.ecm.shop.Ship.updateShipInfo=UPDATE lgecm.t_order_ship SET rname = ?, rzip = ?, raddr1 = ?, raddr2 = ?, rtel = ?, rhp = ?, msg = ?, dely_cost = ?, \
  {adminid$ uadminid} = ?, udate = SYSDATE WHERE orderid = ? AND shipid = ?
com.zenvatia.ecm.shop.Ship.getPserialByPid=SELECT NVL((SELECT pserial FROM lgecm.product WHERE [pid1$ pid = ?]), \
  (SELECT MIN(b.pserial) FROM lgecm.product_package a, lgecm.product b WHERE b.pid = a.pack_pid AND [pid2$ a.pid = ?])) pserial FROM DUAL
com.zenvatia.ecm.shop.Cart.getPriceHGMall=SELECT pp.discnt_price price FROM lgecm.product_price pp WHERE pp.price_code = '09' AND [pid$ pp.pid = ?] ORDER BY pp.base_value
com.zenvatia.ecm.shop.Cart.getPriceB2EMall=SELECT pp.discnt_price price FROM lgecm.product_price pp WHERE pp.price_code = '10' AND [pid$ pp.pid = ?] \
  AND (pp.userid IS NULL OR [userid$ pp.userid = ?]) ORDER BY DECODE(pp.userid, NULL, 1, 0), pp.base_value
com.zenvatia.ecm.shop.Cart.applyToDB=INSERT INTO lgecm.t_cart (cartid, seq, shipid, chanid, pid, pack_pid, qty, rqty, price, point, pserial, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.shop.Cart.updateFromDB=SELECT cartid, seq, shipid, chanid, pid, pack_pid, qty, rqty, price, point, pserial FROM lgecm.t_cart WHERE [cartid$ cartid = ?] ORDER BY seq
com.zenvatia.ecm.shop.Cart.updateFromOrderItems=SELECT shipid, chanid, pid, pack_pid, qty, rqty, sprice price, point, pserial, \
  ROW_NUMBER() OVER (ORDER BY shipid, pid, DECODE(pack_pid, pid, 0, 1), pack_pid) seq FROM lgecm.t_order_item WHERE [orderid$ orderid = ?] \
  ORDER BY shipid, pid, DECODE(pack_pid, pid, 0, 1), pack_pid
com.zenvatia.ecm.shop.Cart.flushDB=DELETE FROM lgecm.t_cart WHERE cartid = ?
com.zenvatia.ecm.shop.Cart.generateNewCartId=SELECT TO_CHAR(SYSDATE, 'YYYYMMDD') || LPAD(lgecm.seq_cart.NEXTVAL, 8, '0') cartid FROM DUAL
com.zenvatia.ecm.shop.Cart.getExtraInfo.NORMAL=SELECT d.chanid, d.pid, d.sname pname, d.pimg_sml img, p.pserial, p.sprice FROM lgecm.display_product d, lgecm.product p \
  WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.NORMAL2=SELECT d.chanid, d.pid, d.sname pname, d.pimg_sml img, i.pserial, i.sprice, i.qty FROM lgecm.t_order_item i, lgecm.display_product d \
  WHERE d.chanid = i.chanid AND d.pid = i.pid AND i.pack_pid = i.pid AND [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] AND [chanid$ i.chanid = ?] AND [pid$ i.pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.PRESENT=SELECT pr.present_pid pid, pr.name pname, pr.img FROM lgecm.present pr WHERE [pack_pid$ pr.present_pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.PRESENT2=SELECT i.pack_pid pid, pr.name pname, pr.img, i.qty FROM lgecm.t_order_item i, lgecm.present pr WHERE pr.present_pid = i.pack_pid \
  AND [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] AND [pid$ i.pid = ?] AND [pack_pid$ i.pack_pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.SUB.PRESENT=SELECT pp.present_pid pid, pr.name pname, pr.img, pp.qty FROM lgecm.product_present pp, lgecm.present pr \
  WHERE pr.present_pid = pp.present_pid AND [chanid$ pp.chanid = ?] AND [pid$ pp.pid = ?] AND [pack_pid$ pp.present_pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.SUB.PRESENT2=SELECT i.pack_pid pid, pr.name pname, pr.img, i.qty FROM lgecm.t_order_item i, lgecm.present pr WHERE pr.present_pid = i.pack_pid \
  AND [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] AND [chanid$ i.chanid = ?] AND [pid$ i.pid = ?] AND [pack_pid$ i.pack_pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.SUB.NORMAL=SELECT pk.pack_pid pid, p.pname, p.pserial, pk.qty, pk.sprice FROM lgecm.product_package pk, lgecm.product p \
  WHERE p.pid = pk.pack_pid AND [pid$ pk.pid = ?] AND [pack_pid$ pk.pack_pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.SUB.NORMAL2=SELECT i.pack_pid pid, p.pname, i.pserial, i.qty, i.sprice FROM lgecm.t_order_item i, lgecm.product p WHERE p.pid = i.pack_pid \
  AND [orderid$ i.orderid = ?] AND [shipid$ i.shipid = ?] AND [chanid$ i.chanid = ?] AND [pid$ i.pid = ?] AND [pack_pid$ i.pack_pid = ?]
com.zenvatia.ecm.shop.Cart.getExtraInfo.DEFAULT=SELECT p.pid, p.pname, p.pserial, p.sprice FROM lgecm.product p WHERE [pid$ p.pid = ?]
com.zenvatia.ecm.shop.Cart.getTotalSendCost=SELECT shipid, SUM(price * qty) price FROM lgecm.t_cart WHERE pid = pack_pid AND [cartid$ cartid = ?] GROUP BY shipid ORDER BY shipid
com.zenvatia.ecm.shop.Cart.getTotalSendCostB2E=SELECT shipid, SUM(DECODE(pid, pack_pid, price * qty, NULL)) price FROM lgecm.t_cart WHERE [cartid$ cartid = ?] GROUP BY shipid ORDER BY shipid
com.zenvatia.ecm.shop.Cart.isBarginProduct=SELECT COUNT(*) cnt FROM lgecm.display_product WHERE chanid = 'A52' AND ssel_yn = 'Y' AND [pid$ pid = ?]
com.zenvatia.ecm.shop.Cart.isBarginProduct2=SELECT COUNT(*) cnt FROM lgecm.display_product WHERE chanid = 'A59' AND ssel_yn = 'Y' AND [pid$ pid = ?]
com.zenvatia.ecm.shop.Cart.isHGMallOrderCnt=SELECT COUNT(*) cnt FROM lgecm.t_order WHERE [chanid$ chanid = ?] AND [odate$ TO_CHAR(odate, 'YYYYMMDD') = ?]
com.zenvatia.ecm.shop.Cart.isCheckFarArea=SELECT COUNT(*) cnt FROM lgecm.t_far_area WHERE [zipcode$ zipcode = ?]
com.zenvatia.ecm.shop.Cart.insertEventPresent=SELECT p.pid, p.qty, pr.pserial FROM lgecm.t_event_present p JOIN lgecm.t_event_product e ON e.eventid = p.eventid \
  JOIN lgecm.t_event_master m ON m.eventid = p.eventid LEFT OUTER JOIN lgecm.product pr ON pr.pid = p.pid \
  WHERE m.event_type = '05' AND TO_CHAR(SYSDATE, 'YYYYMMDD') BETWEEN m.sdate AND m.edate \
  AND [chanid$ e.chanid = ?] AND [pid$ e.pid = ?] AND [ord_amt$ p.ord_amt <= ?] ORDER BY p.pid
com.zenvatia.ecm.shop.Cart.getShipIDList=SELECT DISTINCT shipid FROM lgecm.t_cart WHERE [cartid$ cartid = ?] ORDER BY shipid
