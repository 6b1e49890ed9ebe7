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
com.zenvatia.ecm.shop.Cart.isCheckFarArea=SELECT COUNT(*) cnt FROM lgecm.t_far_area WHERE [zipcode$ zipcode = ?]
com.zenvatia.ecm.shop.Cart.insertEventPresent=SELECT p.pid, p.qty, pr.pserial FROM lgecm.t_event_present p JOIN lgecm.t_event_product e ON e.eventid = p.eventid \
  JOIN lgecm.t_event_master m ON m.eventid = p.eventid LEFT OUTER JOIN lgecm.product pr ON pr.pid = p.pid \
  WHERE m.event_type = '05' AND TO_CHAR(SYSDATE, 'YYYYMMDD') BETWEEN m.sdate AND m.edate \
  AND [chanid$ e.chanid = ?] AND [pid$ e.pid = ?] AND [ord_amt$ p.ord_amt <= ?] ORDER BY p.pid
com.zenvatia.ecm.shop.Cart.getShipIDList=SELECT DISTINCT shipid FROM lgecm.t_cart WHERE [cartid$ cartid = ?] ORDER BY shipid
