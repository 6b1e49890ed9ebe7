-- orders: carts, orders with their deliveries and items, stock, payments (payment numbers, the orders
-- each one pays, one extension row per pay type), card payments taken by the back office.
-- Statuses are two-digit codes that only move forward (ecm.shop.Order.isStatusChangable): an order's
-- t_order.status, a delivery's t_order_ship.status.
CREATE SEQUENCE IF NOT EXISTS lgecm.seq_cart;
CREATE TABLE IF NOT EXISTS lgecm.t_cart (
	cartid VARCHAR2(20) NOT NULL, seq NUMBER(6) NOT NULL, shipid NUMBER(4) DEFAULT 1, chanid VARCHAR2(10),
	pid VARCHAR2(20), pack_pid VARCHAR2(20), qty NUMBER(8) DEFAULT 0, rqty NUMBER(8) DEFAULT 0,
	price NUMBER(12) DEFAULT 0, point NUMBER(12) DEFAULT 0, pserial VARCHAR2(40), wdate DATE DEFAULT SYSDATE,
	PRIMARY KEY (cartid, seq)
);
-- postcodes of far areas (islands) where delivery costs more (ecm.shop.Cart.isCheckFarArea)
CREATE TABLE IF NOT EXISTS lgecm.t_far_area (zipcode VARCHAR2(7) PRIMARY KEY, name VARCHAR2(100));
-- pay: the amount to pay; receipt_amt: what has been received; bankcode/iname: the deposit account
-- and the depositor's name given at ordering
CREATE TABLE IF NOT EXISTS lgecm.t_order (
	orderid VARCHAR2(20) PRIMARY KEY, userid VARCHAR2(20), uname VARCHAR2(60), email VARCHAR2(100),
	chanid VARCHAR2(10), status VARCHAR2(2), paytype VARCHAR2(2), pay NUMBER(12) DEFAULT 0,
	receipt_amt NUMBER(12) DEFAULT 0, bankcode VARCHAR2(10), iname VARCHAR2(60),
	odate DATE DEFAULT SYSDATE, uadminid VARCHAR2(20), udate DATE
);
-- one row per delivery of an order; shipcode is the waybill number (shipcode2/3 for the plants 3100/3150)
CREATE TABLE IF NOT EXISTS lgecm.t_order_ship (
	orderid VARCHAR2(20) NOT NULL, shipid NUMBER(4) NOT NULL, status VARCHAR2(2), rname VARCHAR2(60),
	rzip VARCHAR2(7), raddr1 VARCHAR2(200), raddr2 VARCHAR2(200), rtel VARCHAR2(20), rhp VARCHAR2(20),
	msg VARCHAR2(400), dely_cost NUMBER(12) DEFAULT 0, shipcode VARCHAR2(30), shipcode2 VARCHAR2(30),
	shipcode3 VARCHAR2(30), shipdate DATE, wdate DATE DEFAULT SYSDATE, uadminid VARCHAR2(20), udate DATE,
	PRIMARY KEY (orderid, shipid)
);
-- the items of a delivery: a product (pid = pack_pid), the parts of a set and the presents (pack_pid)
CREATE TABLE IF NOT EXISTS lgecm.t_order_item (
	orderid VARCHAR2(20) NOT NULL, shipid NUMBER(4) NOT NULL, chanid VARCHAR2(10) NOT NULL,
	pid VARCHAR2(20) NOT NULL, pack_pid VARCHAR2(20) NOT NULL, qty NUMBER(8) DEFAULT 0, rqty NUMBER(8) DEFAULT 0,
	sprice NUMBER(12) DEFAULT 0, point NUMBER(12) DEFAULT 0, pserial VARCHAR2(40), wdate DATE DEFAULT SYSDATE,
	PRIMARY KEY (orderid, shipid, chanid, pid, pack_pid)
);
CREATE TABLE IF NOT EXISTS lgecm.t_stock (pid VARCHAR2(20) PRIMARY KEY, qty NUMBER(10) DEFAULT 0, udate DATE);

-- payments: t_payinfo is one payment (paynum); hg/cm/tfs_amt split it by the department of the items
-- (HG, CM in the pid, tfs the rest); t_pay_order holds the part of it paid on each order
CREATE SEQUENCE IF NOT EXISTS lgecm.seq_paynum;
CREATE TABLE IF NOT EXISTS lgecm.t_payinfo (
	paynum VARCHAR2(20) PRIMARY KEY, paytype VARCHAR2(2), amt NUMBER(12) DEFAULT 0, hg_amt NUMBER(12) DEFAULT 0,
	cm_amt NUMBER(12) DEFAULT 0, tfs_amt NUMBER(12) DEFAULT 0, reason VARCHAR2(200), mid VARCHAR2(30),
	rmk VARCHAR2(400), adminid VARCHAR2(20), wdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_pay_order (
	paynum VARCHAR2(20) NOT NULL, orderid VARCHAR2(20) NOT NULL, amt NUMBER(12) DEFAULT 0,
	wdate DATE DEFAULT SYSDATE, PRIMARY KEY (paynum, orderid)
);
-- card companies' fee rates (percent) for paytype 01
CREATE TABLE IF NOT EXISTS lgecm.t_card_fee (cardcode VARCHAR2(10) PRIMARY KEY, name VARCHAR2(60), feerate NUMBER(5,2) DEFAULT 0);
-- paytype 01: card
CREATE TABLE IF NOT EXISTS lgecm.t_payinfo_card (
	paynum VARCHAR2(20) NOT NULL, orderid VARCHAR2(20), cardcode VARCHAR2(10), cardnumber VARCHAR2(30),
	authcode VARCHAR2(20), quotam VARCHAR2(4), cardfee NUMBER(12) DEFAULT 0, feerate NUMBER(5,2) DEFAULT 0,
	wdate DATE DEFAULT SYSDATE
);
-- paytypes 11, 12, 13 through the payment gateway (card, account transfer, virtual account)
CREATE TABLE IF NOT EXISTS lgecm.t_payinfo_uplus_card (
	paynum VARCHAR2(20) NOT NULL, tid VARCHAR2(50), mid VARCHAR2(30), cardnum VARCHAR2(30),
	cardinstallmonth VARCHAR2(4), cardnointyn CHAR(1), financeauthnum VARCHAR2(20), financecode VARCHAR2(10),
	financename VARCHAR2(60), paydate VARCHAR2(14), wdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_payinfo_uplus_bank (
	paynum VARCHAR2(20) NOT NULL, tid VARCHAR2(50), mid VARCHAR2(30), cashreceiptnum VARCHAR2(30),
	cashreceiptselfyn CHAR(1), cashreceiptkind VARCHAR2(2), financecode VARCHAR2(10), financename VARCHAR2(60),
	paydate VARCHAR2(14), escrowyn CHAR(1) DEFAULT 'N', escrow_send_yn CHAR(1), escrow_send_date DATE,
	escrow_errmsg VARCHAR2(400), wdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_payinfo_uplus_vbank (
	paynum VARCHAR2(20) NOT NULL, tid VARCHAR2(50), financecode VARCHAR2(10), financename VARCHAR2(60),
	paydate VARCHAR2(14), wdate DATE DEFAULT SYSDATE
);
-- card payments keyed in by the back office (status A approved, C cancelled)
CREATE SEQUENCE IF NOT EXISTS lgecm.seq_cardpay;
CREATE TABLE IF NOT EXISTS lgecm.t_cardpay (
	payno VARCHAR2(20) PRIMARY KEY, dept VARCHAR2(20), chanid VARCHAR2(10), pname VARCHAR2(200), uname VARCHAR2(60),
	pay NUMBER(12) DEFAULT 0, saleman VARCHAR2(60), payman VARCHAR2(60), comments VARCHAR2(1000), txid VARCHAR2(50),
	cardcode VARCHAR2(10), authcode VARCHAR2(20), odate VARCHAR2(10), status CHAR(1), quotam VARCHAR2(4),
	cardnumber VARCHAR2(30), pg_type VARCHAR2(10), wdate DATE DEFAULT SYSDATE, udate DATE
);
