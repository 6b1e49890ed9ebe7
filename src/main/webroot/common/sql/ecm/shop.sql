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
