# product.sql : keyed SQL of com.zenvatia.ecm.product (Product, Price, ProductCode, DisplayProduct).
# SELECTs bind [key$ ...] conditions by name (a condition whose key is absent or empty drops out);
# INSERT/UPDATE/DELETE run in field mode; the keys noted "positional" bind ? in the order the code sets them.
# Lists are paged by POS_STA/POS_END.

# ---- Product: product master, packages, presents ----
com.zenvatia.ecm.product.Product.generatePID=SELECT LPAD(NVL(MAX(CAST(SUBSTR(pid, -6) AS NUMBER(12))), 0) + 1, 6, '0') newpid \
  FROM lgecm.product WHERE [prefix$ pid LIKE ?%]
com.zenvatia.ecm.product.Product.insert=INSERT INTO lgecm.product (pid, pkind, dept_code, pname, grp_code, bid1, bid2, pserial, plant, \
  sprice, point, pstatus, wadminid, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.Product.insertNewGroupCode.1=SELECT COUNT(*) cnt FROM lgecm.product_group WHERE [grp_code$ grp_code = ?]
com.zenvatia.ecm.product.Product.insertNewGroupCode.2=INSERT INTO lgecm.product_group (grp_code, name, wdate) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.product.Product.insertNewBrandCode.1=SELECT COUNT(*) cnt FROM lgecm.product_brand2 WHERE [bid2$ bid2 = ?]
com.zenvatia.ecm.product.Product.insertNewBrandCode.2=INSERT INTO lgecm.product_brand2 (bid2, bid1, name, wdate) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.Product.update=UPDATE lgecm.product SET pname = ?, grp_code = ?, bid1 = ?, bid2 = ?, pserial = ?, sprice = ?, \
  point = ?, pstatus = ?, uadminid = ?, udate = SYSDATE WHERE pid = ?
com.zenvatia.ecm.product.Product.updatePlant=UPDATE lgecm.product SET plant = ?, uadminid = ?, udate = SYSDATE WHERE pid = ?
com.zenvatia.ecm.product.Product.delete=DELETE FROM lgecm.product WHERE pid = ?
com.zenvatia.ecm.product.Product.getInfo=SELECT p.pid, p.pkind, p.dept_code, p.pname, p.grp_code, g.name grp_name, p.bid1, b1.name bid1_name, \
  p.bid2, b2.name bid2_name, p.pserial, p.plant, p.sprice, p.point, p.pstatus, TO_CHAR(p.wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.product p LEFT OUTER JOIN lgecm.product_group g ON g.grp_code = p.grp_code \
  LEFT OUTER JOIN lgecm.product_brand1 b1 ON b1.bid1 = p.bid1 LEFT OUTER JOIN lgecm.product_brand2 b2 ON b2.bid2 = p.bid2 \
  WHERE [pid$ p.pid = ?] AND [pserial$ p.pserial = ?]
com.zenvatia.ecm.product.Product.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.product p WHERE [pid$ p.pid = ?] AND [pkind$ p.pkind = ?] \
  AND [dept_code$ p.dept_code = ?] AND [grp_code$ p.grp_code = ?] AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = ?] \
  AND [pserial$ p.pserial = ?] AND [pname$ p.pname LIKE %?%]
com.zenvatia.ecm.product.Product.getList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT p.pid, p.pkind, p.dept_code, p.pname, p.grp_code, p.bid1, p.bid2, p.pserial, p.sprice, p.point, p.pstatus, \
  TO_CHAR(p.wdate, 'YYYY-MM-DD') wdate FROM lgecm.product p WHERE [pid$ p.pid = ?] AND [pkind$ p.pkind = ?] \
  AND [dept_code$ p.dept_code = ?] AND [grp_code$ p.grp_code = ?] AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = ?] \
  AND [pserial$ p.pserial = ?] AND [pname$ p.pname LIKE %?%] ORDER BY p.wdate DESC, p.pid DESC \
  ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.Product.getExcelList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT p.pid, p.pkind, p.dept_code, p.pname, p.grp_code, g.name grp_name, p.bid1, b1.name bid1_name, p.bid2, b2.name bid2_name, \
  p.pserial, p.plant, p.sprice, p.point, p.pstatus, TO_CHAR(p.wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.product p LEFT OUTER JOIN lgecm.product_group g ON g.grp_code = p.grp_code \
  LEFT OUTER JOIN lgecm.product_brand1 b1 ON b1.bid1 = p.bid1 LEFT OUTER JOIN lgecm.product_brand2 b2 ON b2.bid2 = p.bid2 \
  WHERE [pid$ p.pid = ?] AND [pkind$ p.pkind = ?] AND [dept_code$ p.dept_code = ?] AND [grp_code$ p.grp_code = ?] \
  AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = ?] AND [pserial$ p.pserial = ?] AND [pname$ p.pname LIKE %?%] \
  ORDER BY p.wdate DESC, p.pid DESC ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.Product.insertPackage=INSERT INTO lgecm.product_package (pid, pack_pid, qty, sprice, wdate) VALUES (?, ?, ?, ?, SYSDATE)
# rows are the set's components: pid is the component's pid
com.zenvatia.ecm.product.Product.getPackageList=SELECT a.pack_pid pid, a.qty, a.sprice, b.pname, b.pserial \
  FROM lgecm.product_package a LEFT OUTER JOIN lgecm.product b ON b.pid = a.pack_pid \
  WHERE [pid$ a.pid = ?] AND [pack_pid$ a.pack_pid = ?] ORDER BY a.pack_pid
com.zenvatia.ecm.product.Product.deletePackage=DELETE FROM lgecm.product_package WHERE pid = ?
com.zenvatia.ecm.product.Product.getPresents=SELECT a.chanid, a.pid, a.present_pid, a.qty, a.type, b.name, b.img, c.pserial \
  FROM lgecm.product_present a LEFT OUTER JOIN lgecm.present b ON b.present_pid = a.present_pid \
  LEFT OUTER JOIN lgecm.product c ON c.pid = a.present_pid \
  WHERE [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [present_pid$ a.present_pid = ?] ORDER BY a.present_pid
com.zenvatia.ecm.product.Product.getPresentTotalRows=SELECT COUNT(*) cnt FROM lgecm.product_present a \
  WHERE [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [present_pid$ a.present_pid = ?]
com.zenvatia.ecm.product.Product.getPresentList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.chanid, a.pid, d.sname, a.present_pid, b.name, a.qty, a.type, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate \
  FROM lgecm.product_present a LEFT OUTER JOIN lgecm.present b ON b.present_pid = a.present_pid \
  LEFT OUTER JOIN lgecm.display_product d ON d.chanid = a.chanid AND d.pid = a.pid \
  WHERE [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [present_pid$ a.present_pid = ?] ORDER BY a.chanid, a.pid, a.present_pid \
  ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.Product.insertPresent=INSERT INTO lgecm.product_present (chanid, pid, present_pid, qty, type, wadminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, SYSDATE)

# ---- Price: price option code 01 basic (master price), 02/04/05/07 the display's option rows, 03/08 personal,
# ---- 06 member group (the member's own row first); channel PST sells at the master price without points
com.zenvatia.ecm.product.Price.getPriceCode=SELECT price_code FROM lgecm.display_product WHERE [chanid$ chanid = ?] AND [pid$ pid = ?]
com.zenvatia.ecm.product.Price.initialize.1=SELECT d.chanid, d.pid, p.sprice price, p.point, p.pserial \
  FROM lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?]
com.zenvatia.ecm.product.Price.initialize.2=SELECT d.chanid, d.pid, pp.discnt_price price, pp.point_value point, p.pserial \
  FROM lgecm.display_product d, lgecm.product p, lgecm.product_price pp WHERE p.pid = d.pid AND pp.chanid = d.chanid \
  AND pp.pid = d.pid AND pp.userid IS NULL AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?] AND [price_code$ pp.price_code = ?] \
  ORDER BY pp.base_value
com.zenvatia.ecm.product.Price.initialize.3=SELECT d.chanid, d.pid, pp.discnt_price price, pp.point_value point, p.pserial \
  FROM lgecm.display_product d, lgecm.product p, lgecm.product_price pp WHERE p.pid = d.pid AND pp.chanid = d.chanid \
  AND pp.pid = d.pid AND pp.price_code = d.price_code AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?] AND [userid$ pp.userid = ?] \
  ORDER BY pp.base_value
com.zenvatia.ecm.product.Price.initialize.4=SELECT 'PST' chanid, p.pid, p.sprice price, 0 point, p.pserial FROM lgecm.product p \
  WHERE [pid$ p.pid = ?]
com.zenvatia.ecm.product.Price.initialize.5=SELECT d.chanid, d.pid, p.sprice price, 0 point, p.pserial \
  FROM lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?]
com.zenvatia.ecm.product.Price.initialize.6=SELECT d.chanid, d.pid, pp.discnt_price price, pp.point_value point, p.pserial \
  FROM lgecm.display_product d, lgecm.product p, lgecm.product_price pp WHERE p.pid = d.pid AND pp.chanid = d.chanid \
  AND pp.pid = d.pid AND pp.price_code = '06' AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?] \
  AND (pp.userid IS NULL OR [userid$ pp.userid = ?]) ORDER BY NVL2(pp.userid, 0, 1), pp.base_value
# positional: chanid, pid, userid, base value (quantity); the step of the display's option reached by the quantity
# (the first step without one), the user's own row first, else the master price
com.zenvatia.ecm.product.Price.getPrice=WITH k AS (SELECT CAST(? AS VARCHAR2(10)) chanid, CAST(? AS VARCHAR2(20)) pid, \
  CAST(? AS VARCHAR2(20)) userid, CAST(? AS NUMBER) base_val FROM dual) \
  SELECT price FROM (SELECT price FROM ( \
  SELECT pp.discnt_price price, NVL2(pp.userid, 0, 1) pri, ABS(NVL(k.base_val, 0) - pp.base_value) dist \
  FROM lgecm.product_price pp, lgecm.display_product d, k WHERE d.chanid = k.chanid AND d.pid = k.pid AND pp.chanid = d.chanid \
  AND pp.pid = d.pid AND pp.price_code = d.price_code AND (pp.userid IS NULL OR pp.userid = k.userid) \
  AND pp.base_value <= NVL(k.base_val, pp.base_value) \
  UNION ALL SELECT p.sprice, 2, 0 FROM lgecm.product p, k WHERE p.pid = k.pid) ORDER BY pri, dist) WHERE ROWNUM = 1
com.zenvatia.ecm.product.Price.getPoint=WITH k AS (SELECT CAST(? AS VARCHAR2(10)) chanid, CAST(? AS VARCHAR2(20)) pid, \
  CAST(? AS VARCHAR2(20)) userid, CAST(? AS NUMBER) base_val FROM dual) \
  SELECT point FROM (SELECT point FROM ( \
  SELECT pp.point_value point, NVL2(pp.userid, 0, 1) pri, ABS(NVL(k.base_val, 0) - pp.base_value) dist \
  FROM lgecm.product_price pp, lgecm.display_product d, k WHERE d.chanid = k.chanid AND d.pid = k.pid AND pp.chanid = d.chanid \
  AND pp.pid = d.pid AND pp.price_code = d.price_code AND (pp.userid IS NULL OR pp.userid = k.userid) \
  AND pp.base_value <= NVL(k.base_val, pp.base_value) \
  UNION ALL SELECT p.point, 2, 0 FROM lgecm.product p, k WHERE p.pid = k.pid) ORDER BY pri, dist) WHERE ROWNUM = 1

# ---- ProductCode: brands, categories (levels 1-3, front, clean/beauty), product types (levels 1-3) ----
com.zenvatia.ecm.product.ProductCode.getBrand1ListCount=SELECT COUNT(*) cnt FROM lgecm.product_brand1 \
  WHERE [pshow$ pshow = ?] AND [dept_code$ dept_code = ?]
com.zenvatia.ecm.product.ProductCode.getBrand1List=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT bid1, name, dept_code, img, pshow, rank FROM lgecm.product_brand1 WHERE [pshow$ pshow = ?] AND [dept_code$ dept_code = ?] \
  ORDER BY rank, bid1 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getBrand1Info=SELECT bid1, name, dept_code, img, pshow, rank FROM lgecm.product_brand1 WHERE [bid1$ bid1 = ?]
com.zenvatia.ecm.product.ProductCode.getCategory1ListFrontCount=SELECT COUNT(*) cnt FROM lgecm.category1 WHERE pshow = '1' \
  AND [selChanid$ chanid = ?]
com.zenvatia.ecm.product.ProductCode.getCategory1ListFront=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT chanid, cid1, name, cgbn, img, rank FROM lgecm.category1 WHERE pshow = '1' AND [selChanid$ chanid = ?] \
  ORDER BY rank, cid1 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getCategory1ListFrontCleanCount=SELECT COUNT(*) cnt FROM lgecm.category1 WHERE pshow = '1' \
  AND cgbn = 'C' AND [selChanid$ chanid = ?]
com.zenvatia.ecm.product.ProductCode.getCategory1ListFrontClean=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT chanid, cid1, name, cgbn, img, rank FROM lgecm.category1 WHERE pshow = '1' AND cgbn = 'C' AND [selChanid$ chanid = ?] \
  ORDER BY rank, cid1 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getCategory1ListFrontBeautyCount=SELECT COUNT(*) cnt FROM lgecm.category1 WHERE pshow = '1' \
  AND cgbn = 'B' AND [selChanid$ chanid = ?]
com.zenvatia.ecm.product.ProductCode.getCategory1ListFrontBeauty=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT chanid, cid1, name, cgbn, img, rank FROM lgecm.category1 WHERE pshow = '1' AND cgbn = 'B' AND [selChanid$ chanid = ?] \
  ORDER BY rank, cid1 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getCategory2ListFrontCount=SELECT COUNT(*) cnt FROM lgecm.category2 WHERE pshow = '1' \
  AND [chanid$ chanid = ?] AND [cid1$ cid1 = ?]
com.zenvatia.ecm.product.ProductCode.getCategory2ListFront=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT chanid, cid1, cid2, name, rank FROM lgecm.category2 WHERE pshow = '1' AND [chanid$ chanid = ?] AND [cid1$ cid1 = ?] \
  ORDER BY rank, cid2 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getCategory3ListFrontCount=SELECT COUNT(*) cnt FROM lgecm.category3 WHERE pshow = '1' \
  AND [chanid$ chanid = ?] AND [cid1$ cid1 = ?] AND [cid2$ cid2 = ?]
com.zenvatia.ecm.product.ProductCode.getCategory3ListFront=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT chanid, cid1, cid2, cid3, name, rank FROM lgecm.category3 WHERE pshow = '1' AND [chanid$ chanid = ?] \
  AND [cid1$ cid1 = ?] AND [cid2$ cid2 = ?] ORDER BY rank, cid3 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getCategory1Info=SELECT chanid, cid1, name, cgbn, img, pshow, rank FROM lgecm.category1 \
  WHERE [chanid$ chanid = ?] AND [cid1$ cid1 = ?]
com.zenvatia.ecm.product.ProductCode.getCategory2Info=SELECT b.chanid, b.cid1, a.name cid1_name, b.cid2, b.name, b.pshow, b.rank \
  FROM lgecm.category2 b LEFT OUTER JOIN lgecm.category1 a ON a.chanid = b.chanid AND a.cid1 = b.cid1 \
  WHERE [chanid$ b.chanid = ?] AND [cid1$ b.cid1 = ?] AND [cid2$ b.cid2 = ?]
com.zenvatia.ecm.product.ProductCode.getCategory3Info=SELECT c.chanid, c.cid1, a.name cid1_name, c.cid2, b.name cid2_name, c.cid3, \
  c.name, c.pshow, c.rank FROM lgecm.category3 c LEFT OUTER JOIN lgecm.category1 a ON a.chanid = c.chanid AND a.cid1 = c.cid1 \
  LEFT OUTER JOIN lgecm.category2 b ON b.chanid = c.chanid AND b.cid1 = c.cid1 AND b.cid2 = c.cid2 \
  WHERE [chanid$ c.chanid = ?] AND [cid1$ c.cid1 = ?] AND [cid2$ c.cid2 = ?] AND [cid3$ c.cid3 = ?]
com.zenvatia.ecm.product.ProductCode.getProductType1ListFrontCount=SELECT COUNT(*) cnt FROM lgecm.product_type1 WHERE pshow = '1' \
  AND [chanid$ chanid = ?] AND [dept_code$ dept_code = ?]
com.zenvatia.ecm.product.ProductCode.getProductType1ListFront=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT tid1, chanid, dept_code, name, img, rank FROM lgecm.product_type1 WHERE pshow = '1' AND [chanid$ chanid = ?] \
  AND [dept_code$ dept_code = ?] ORDER BY rank, tid1 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getProductType2ListFrontCount=SELECT COUNT(*) cnt FROM lgecm.product_type2 WHERE pshow = '1' \
  AND [tid1$ tid1 = ?]
com.zenvatia.ecm.product.ProductCode.getProductType2ListFront=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT tid1, tid2, name, img, rank FROM lgecm.product_type2 WHERE pshow = '1' AND [tid1$ tid1 = ?] \
  ORDER BY rank, tid2 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.getProductType3ListFrontCount=SELECT COUNT(*) cnt FROM lgecm.product_type3 WHERE pshow = '1' \
  AND [tid1$ tid1 = ?] AND [tid2$ tid2 = ?]
com.zenvatia.ecm.product.ProductCode.getProductType3ListFront=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT tid1, tid2, tid3, name, img, rank FROM lgecm.product_type3 WHERE pshow = '1' AND [tid1$ tid1 = ?] AND [tid2$ tid2 = ?] \
  ORDER BY rank, tid3 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.ProductCode.insertProductType1=INSERT INTO lgecm.product_type1 (tid1, chanid, dept_code, name, img, pshow, \
  rank, wdate) VALUES (lgecm.seq_product_type.NEXTVAL, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.ProductCode.insertProductType2=INSERT INTO lgecm.product_type2 (tid2, tid1, name, img, pshow, rank, wdate) \
  VALUES (lgecm.seq_product_type.NEXTVAL, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.ProductCode.insertProductType3=INSERT INTO lgecm.product_type3 (tid3, tid1, tid2, name, img, pshow, rank, wdate) \
  VALUES (lgecm.seq_product_type.NEXTVAL, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.ProductCode.updateProductType1=UPDATE lgecm.product_type1 SET dept_code = ?, name = ?, img = ?, pshow = ?, \
  rank = ? WHERE tid1 = ?
com.zenvatia.ecm.product.ProductCode.updateProductType2=UPDATE lgecm.product_type2 SET name = ?, img = ?, pshow = ?, rank = ? WHERE tid2 = ?
com.zenvatia.ecm.product.ProductCode.updateProductType3=UPDATE lgecm.product_type3 SET name = ?, img = ?, pshow = ?, rank = ? WHERE tid3 = ?
com.zenvatia.ecm.product.ProductCode.deleteProductType1=DELETE FROM lgecm.product_type1 WHERE tid1 = ?
com.zenvatia.ecm.product.ProductCode.deleteProductType2=DELETE FROM lgecm.product_type2 WHERE tid2 = ?
com.zenvatia.ecm.product.ProductCode.deleteProductType3=DELETE FROM lgecm.product_type3 WHERE tid3 = ?

# ---- DisplayProduct ----
# ---- DisplayProduct: master look-ups, display record and sub info (CLOB), admin lists
com.zenvatia.ecm.product.DisplayProduct.getMasterProductInfo=SELECT p.pid, p.pkind, p.dept_code, p.pname, p.grp_code, p.bid1, p.bid2, p.pserial, p.sprice, p.point, p.pstatus FROM \
  lgecm.product p WHERE [pid$ p.pid = ?] AND [pserial$ p.pserial = ?]
com.zenvatia.ecm.product.DisplayProduct.getProductMaster=SELECT pid, pname, pserial, sprice, point, bid1, bid2, grp_code FROM lgecm.product WHERE [pid$ pid = ?] AND [pserial$ pserial = ?] \
  AND [pname$ pname LIKE %?%] ORDER BY pid
com.zenvatia.ecm.product.DisplayProduct.listDisplayProdRefer=SELECT d.chanid, d.pid, d.sname, d.pshow, d.price_code FROM lgecm.display_product d WHERE [pid$ d.pid = ?] ORDER BY d.chanid
com.zenvatia.ecm.product.DisplayProduct.listDisplayProdRefer2=SELECT d.chanid, d.pid, d.sname, d.pshow, d.price_code, p.pname, p.pserial, p.sprice FROM lgecm.display_product d, lgecm.product p \
  WHERE p.pid = d.pid AND [pid$ d.pid = ?] AND [chanid$ d.chanid = ?] ORDER BY d.chanid
# positional: pid, chanid
com.zenvatia.ecm.product.DisplayProduct.getProductDisplayInfo=SELECT chanid, pid, sname, lname, copy, keyword, pimg_lrg, pimg_mid, pimg_sml, sub_info, etc_info, use_info, pshow, url, \
  TO_CHAR(udate, 'YYYY-MM-DD') udate, uadminid, TO_CHAR(wdate, 'YYYY-MM-DD') wdate, wadminid, pimg_lrg_text, pimg_mid_text, \
  pimg_sml_text FROM lgecm.display_product WHERE pid = ? AND chanid = ?
com.zenvatia.ecm.product.DisplayProduct.getDisplayProductSubInfo=SELECT sub_info FROM lgecm.display_product WHERE pid = ? AND chanid = ?
# positional: chanid, pid, sname, lname, copy, keyword, pimg_lrg, pimg_mid, pimg_sml, etc_info, use_info, pshow, ssel_yn, url,
# price_code, main_yn, wadminid, pimg_lrg_text, pimg_mid_text, pimg_sml_text
com.zenvatia.ecm.product.DisplayProduct.insertDisplayProduct=INSERT INTO lgecm.display_product (chanid, pid, sname, lname, copy, keyword, pimg_lrg, pimg_mid, pimg_sml, etc_info, use_info, \
  pshow, ssel_yn, url, price_code, main_yn, wadminid, pimg_lrg_text, pimg_mid_text, pimg_sml_text, wdate) VALUES (?, ?, ?, ?, ?, ?, \
  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
# positional: chanid, pid, sname, lname, price_code, wadminid (registered hidden)
com.zenvatia.ecm.product.DisplayProduct.insertDisplayProduct02=INSERT INTO lgecm.display_product (chanid, pid, sname, lname, price_code, wadminid, pshow, wdate) VALUES (?, ?, ?, ?, ?, ?, '0', \
  SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.updateDisplayProduct=UPDATE lgecm.display_product SET sname = ?, lname = ?, copy = ?, keyword = ?, pimg_lrg = ?, pimg_mid = ?, pimg_sml = ?, etc_info = \
  ?, use_info = ?, pshow = ?, ssel_yn = ?, url = ?, price_code = ?, main_yn = ?, pimg_lrg_text = ?, pimg_mid_text = ?, pimg_sml_text \
  = ?, uadminid = ?, udate = SYSDATE WHERE chanid = ? AND pid = ?
# positional: pid, chanid; the row whose sub_info CLOB is written
com.zenvatia.ecm.product.DisplayProduct.updateDisplayProduct2=SELECT chanid, pid, sub_info FROM lgecm.display_product WHERE pid = ? AND chanid = ?
com.zenvatia.ecm.product.DisplayProduct.updatePshow=UPDATE lgecm.display_product SET pshow = ?, udate = SYSDATE WHERE chanid = ? AND pid = ?
com.zenvatia.ecm.product.DisplayProduct.getDisplayProductInfo=SELECT d.chanid, d.pid, d.sname, d.lname, d.copy, d.keyword, d.pimg_lrg, d.pimg_mid, d.pimg_sml, d.sub_info, d.etc_info, \
  d.use_info, d.pshow, d.ssel_yn, d.url, d.price_code, d.main_yn, d.hrank, d.pimg_lrg_text, d.pimg_mid_text, d.pimg_sml_text, \
  p.pname, p.pserial, p.sprice, p.point, p.bid1, b.name bid1_name, p.bid2, p.grp_code, TO_CHAR(d.wdate, 'YYYY-MM-DD') wdate FROM \
  lgecm.display_product d JOIN lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN lgecm.product_brand1 b ON b.bid1 = p.bid1 WHERE \
  [chanid$ d.chanid = ?] AND [pid$ d.pid = ?] AND [pshow$ d.pshow = ?]
com.zenvatia.ecm.product.DisplayProduct.getZenvaTiaDisplayProductInfo=SELECT d.chanid, d.pid, d.sname, d.lname, d.copy, d.keyword, d.pimg_lrg, d.pimg_mid, d.pimg_sml, d.sub_info, d.etc_info, \
  d.use_info, d.pshow, d.ssel_yn, d.url, d.price_code, d.main_yn, d.hrank, d.pimg_lrg_text, d.pimg_mid_text, d.pimg_sml_text, \
  p.pname, p.pserial, p.sprice, p.point, p.bid1, b.name bid1_name, p.bid2, p.grp_code, TO_CHAR(d.wdate, 'YYYY-MM-DD') wdate, (SELECT \
  MIN(c.cid1) FROM lgecm.product_category c WHERE c.chanid = d.chanid AND c.pid = d.pid) cid1 FROM lgecm.display_product d JOIN \
  lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN lgecm.product_brand1 b ON b.bid1 = p.bid1 WHERE [chanid$ d.chanid = ?] AND [pid$ \
  d.pid = ?] AND [pshow$ d.pshow = ?]
com.zenvatia.ecm.product.DisplayProduct.getProductDisplayName=SELECT sname FROM lgecm.display_product WHERE [chanid$ chanid = ?] AND [pid$ pid = ?]
com.zenvatia.ecm.product.DisplayProduct.getOptionMainInfo=SELECT chanid, pid, sname, price_code, pshow FROM lgecm.display_product WHERE main_yn = '1' AND [chanid$ chanid = ?] AND [pid$ pid \
  = ?]
com.zenvatia.ecm.product.DisplayProduct.listAdminInfo=SELECT d.chanid, d.pid, d.wadminid, TO_CHAR(d.wdate, 'YYYY-MM-DD') wdate, d.uadminid, TO_CHAR(d.udate, 'YYYY-MM-DD') udate FROM \
  lgecm.display_product d WHERE [chanid$ d.chanid = ?] AND [pid$ d.pid = ?]
com.zenvatia.ecm.product.DisplayProduct.listProductPackage=SELECT a.pid, a.pack_pid, a.qty, a.sprice, b.pname, b.pserial FROM lgecm.product_package a LEFT OUTER JOIN lgecm.product b ON \
  b.pid = a.pack_pid WHERE [pid$ a.pid = ?] ORDER BY a.pack_pid
com.zenvatia.ecm.product.DisplayProduct.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND [pid$ d.pid = \
  ?] AND [pshow$ d.pshow = ?] AND [price_code$ d.price_code = ?] AND [bid1$ p.bid1 = ?] AND [pserial$ p.pserial = ?] AND [sname$ \
  d.sname LIKE %?%] AND [cid1$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = d.chanid AND c.pid = d.pid AND \
  c.cid1 = ?)]
com.zenvatia.ecm.product.DisplayProduct.getList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT d.chanid, d.pid, d.sname, d.pshow, d.price_code, d.main_yn, p.pname, \
  p.pserial, p.sprice, TO_CHAR(d.wdate, 'YYYY-MM-DD') wdate, (SELECT s.rank FROM lgecm.product_sort s WHERE s.chanid = d.chanid AND \
  s.pid = d.pid AND s.sort_type = 'C') c_rank, (SELECT s.rank FROM lgecm.product_sort s WHERE s.chanid = d.chanid AND s.pid = d.pid \
  AND s.sort_type = 'B') b_rank FROM lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND \
  [pid$ d.pid = ?] AND [pshow$ d.pshow = ?] AND [price_code$ d.price_code = ?] AND [bid1$ p.bid1 = ?] AND [pserial$ p.pserial = ?] \
  AND [sname$ d.sname LIKE %?%] AND [cid1$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = d.chanid AND c.pid = \
  d.pid AND c.cid1 = ?)] ORDER BY d.wdate DESC, d.chanid, d.pid ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
# telemarketing lists: shown display products with their basic price
com.zenvatia.ecm.product.DisplayProduct.getTotalRowsTM=SELECT COUNT(*) cnt FROM lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND d.pshow = '1' AND [chanid$ d.chanid = ?] \
  AND [pserial$ p.pserial = ?] AND [sname$ d.sname LIKE %?%]
com.zenvatia.ecm.product.DisplayProduct.getListTM=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT d.chanid, d.pid, d.sname, d.price_code, p.pserial, p.sprice, p.point FROM \
  lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND d.pshow = '1' AND [chanid$ d.chanid = ?] AND [pserial$ p.pserial \
  = ?] AND [sname$ d.sname LIKE %?%] ORDER BY d.sname, d.pid ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getProductB2emallExcelList=SELECT d.chanid, d.pid, d.sname, d.pshow, p.pserial, p.sprice, pp.discnt_price, pp.point_value FROM lgecm.display_product d JOIN \
  lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN lgecm.product_price pp ON pp.chanid = d.chanid AND pp.pid = d.pid AND \
  pp.price_code = '10' AND pp.userid IS NULL WHERE [chanid$ d.chanid = ?] AND [pshow$ d.pshow = ?] ORDER BY d.pid
com.zenvatia.ecm.product.DisplayProduct.getProductHShopExcelList=SELECT d.chanid, d.pid, d.sname, d.pshow, p.pserial, p.sprice, pp.discnt_price, pp.point_value FROM lgecm.display_product d JOIN \
  lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN lgecm.product_price pp ON pp.chanid = d.chanid AND pp.pid = d.pid AND \
  pp.price_code = '09' AND pp.userid IS NULL WHERE [chanid$ d.chanid = ?] AND [pshow$ d.pshow = ?] ORDER BY d.pid
com.zenvatia.ecm.product.DisplayProduct.channelList=SELECT chanid, COUNT(*) cnt FROM lgecm.display_product GROUP BY chanid ORDER BY chanid
com.zenvatia.ecm.product.DisplayProduct.brandList=SELECT bid1, name, dept_code FROM lgecm.product_brand1 WHERE [dept_code$ dept_code = ?] AND [pshow$ pshow = ?] ORDER BY rank, bid1
com.zenvatia.ecm.product.DisplayProduct.categoryList=SELECT chanid, cid1, name, cgbn FROM lgecm.category1 WHERE [chanid$ chanid = ?] ORDER BY rank, cid1
com.zenvatia.ecm.product.DisplayProduct.spCodeList=SELECT sp_code, name FROM lgecm.special_code WHERE [sp_code$ sp_code = ?] ORDER BY sp_code
# ---- sorting (C: category rank, B: brand rank) and rank
com.zenvatia.ecm.product.DisplayProduct.insertProductSort_C=INSERT INTO lgecm.product_sort (chanid, pid, sort_type, rank) VALUES (?, ?, 'C', ?)
com.zenvatia.ecm.product.DisplayProduct.insertProductSort_B=INSERT INTO lgecm.product_sort (chanid, pid, sort_type, rank) VALUES (?, ?, 'B', ?)
com.zenvatia.ecm.product.DisplayProduct.updateProductSortC=UPDATE lgecm.product_sort SET rank = ? WHERE chanid = ? AND pid = ? AND sort_type = 'C'
com.zenvatia.ecm.product.DisplayProduct.updateProductSortB=UPDATE lgecm.product_sort SET rank = ? WHERE chanid = ? AND pid = ? AND sort_type = 'B'
com.zenvatia.ecm.product.DisplayProduct.updateProductRank=UPDATE lgecm.product_sort SET rank = ? WHERE chanid = ? AND pid = ? AND sort_type = ?
com.zenvatia.ecm.product.DisplayProduct.getProductSort=SELECT d.chanid, d.pid, (SELECT s.rank FROM lgecm.product_sort s WHERE s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = \
  'C') c_rank, (SELECT s.rank FROM lgecm.product_sort s WHERE s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = 'B') b_rank \
  FROM lgecm.display_product d WHERE [chanid$ d.chanid = ?] AND [pid$ d.pid = ?]
com.zenvatia.ecm.product.DisplayProduct.getProductRankTotalRows=SELECT COUNT(*) cnt FROM lgecm.display_product d, lgecm.product p WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND [pid$ d.pid = \
  ?] AND [pshow$ d.pshow = ?] AND [price_code$ d.price_code = ?] AND [bid1$ p.bid1 = ?] AND [pserial$ p.pserial = ?] AND [sname$ \
  d.sname LIKE %?%] AND [cid1$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = d.chanid AND c.pid = d.pid AND \
  c.cid1 = ?)]
com.zenvatia.ecm.product.DisplayProduct.getProductRankList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT d.chanid, d.pid, d.sname, d.pshow, p.bid1, (SELECT s.rank FROM \
  lgecm.product_sort s WHERE s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = 'C') c_rank, (SELECT s.rank FROM \
  lgecm.product_sort s WHERE s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = 'B') b_rank FROM lgecm.display_product d, \
  lgecm.product p WHERE p.pid = d.pid AND [chanid$ d.chanid = ?] AND [pid$ d.pid = ?] AND [pshow$ d.pshow = ?] AND [price_code$ \
  d.price_code = ?] AND [bid1$ p.bid1 = ?] AND [pserial$ p.pserial = ?] AND [sname$ d.sname LIKE %?%] AND [cid1$ EXISTS (SELECT \
  c.pid FROM lgecm.product_category c WHERE c.chanid = d.chanid AND c.pid = d.pid AND c.cid1 = ?)] ORDER BY c_rank, d.pid ) x WHERE \
  [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
# ---- relations
com.zenvatia.ecm.product.DisplayProduct.listProductRelation=SELECT r.chanid, r.pid, r.r_chanid, r.r_pid, d.sname, d.pshow, r.rank FROM lgecm.product_relation r LEFT OUTER JOIN \
  lgecm.display_product d ON d.chanid = r.r_chanid AND d.pid = r.r_pid WHERE [chanid$ r.chanid = ?] AND [pid$ r.pid = ?] ORDER BY \
  r.rank, r.r_pid
com.zenvatia.ecm.product.DisplayProduct.insertProductRelation=INSERT INTO lgecm.product_relation (chanid, pid, r_chanid, r_pid, rank, wdate) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.deleteProductRelation=DELETE FROM lgecm.product_relation WHERE chanid = ? AND pid = ? AND r_chanid = ? AND r_pid = ?
# ---- categories
com.zenvatia.ecm.product.DisplayProduct.insertProductCategory=INSERT INTO lgecm.product_category (chanid, pid, cid1, cid2, cid3, wdate) VALUES (?, ?, ?, ?, ?, SYSDATE)
# positional: cid1, cid2, cid3, chanid, old_cid1, [old_cid2], [old_cid3], pid
com.zenvatia.ecm.product.DisplayProduct.updateProductCategory=UPDATE lgecm.product_category SET cid1 = ?, cid2 = ?, cid3 = ? WHERE chanid = ? AND cid1 = ? AND [old_cid2$ cid2 = ?] AND \
  [old_cid3$ cid3 = ?] AND pid = ?
com.zenvatia.ecm.product.DisplayProduct.getCategories=SELECT c.chanid, c.pid, c.cid1, c1.name cid1_name, c.cid2, c2.name cid2_name, c.cid3, c3.name cid3_name FROM \
  lgecm.product_category c LEFT OUTER JOIN lgecm.category1 c1 ON c1.chanid = c.chanid AND c1.cid1 = c.cid1 LEFT OUTER JOIN \
  lgecm.category2 c2 ON c2.chanid = c.chanid AND c2.cid1 = c.cid1 AND c2.cid2 = c.cid2 LEFT OUTER JOIN lgecm.category3 c3 ON \
  c3.chanid = c.chanid AND c3.cid1 = c.cid1 AND c3.cid2 = c.cid2 AND c3.cid3 = c.cid3 WHERE [chanid$ c.chanid = ?] AND [pid$ c.pid = \
  ?] ORDER BY c.cid1, c.cid2, c.cid3
com.zenvatia.ecm.product.DisplayProduct.getCategoriesOf=SELECT c.chanid, c.pid, c.cid1, c1.name cid1_name, c.cid2, c2.name cid2_name, c.cid3, c3.name cid3_name FROM \
  lgecm.product_category c LEFT OUTER JOIN lgecm.category1 c1 ON c1.chanid = c.chanid AND c1.cid1 = c.cid1 LEFT OUTER JOIN \
  lgecm.category2 c2 ON c2.chanid = c.chanid AND c2.cid1 = c.cid1 AND c2.cid2 = c.cid2 LEFT OUTER JOIN lgecm.category3 c3 ON \
  c3.chanid = c.chanid AND c3.cid1 = c.cid1 AND c3.cid2 = c.cid2 AND c3.cid3 = c.cid3 WHERE c1.pshow = '1' AND [chanid$ c.chanid = \
  ?] AND [pid$ c.pid = ?] ORDER BY c.cid1, c.cid2, c.cid3
com.zenvatia.ecm.product.DisplayProduct.getDisplayProdCategory=SELECT chanid, pid, cid1, cid2, cid3 FROM lgecm.product_category WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] AND [cid1$ cid1 = \
  ?] AND [cid2$ cid2 = ?] AND [cid3$ cid3 = ?]
com.zenvatia.ecm.product.DisplayProduct.getCategoryMapList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT a.chanid, a.cid1, a.name name1, b.cid2, b.name name2, c.cid3, c.name name3 \
  FROM lgecm.category1 a LEFT OUTER JOIN lgecm.category2 b ON b.chanid = a.chanid AND b.cid1 = a.cid1 AND b.pshow = '1' LEFT OUTER \
  JOIN lgecm.category3 c ON c.chanid = b.chanid AND c.cid1 = b.cid1 AND c.cid2 = b.cid2 AND c.pshow = '1' WHERE a.pshow = '1' AND \
  [chanid$ a.chanid = ?] ORDER BY a.rank, a.cid1, b.rank, b.cid2, c.rank, c.cid3 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ \
  rnum > ?]
# ---- prices and price policies (a step's price is discnt_price, its point point_value)
com.zenvatia.ecm.product.DisplayProduct.insertProductPrice=INSERT INTO lgecm.product_price (chanid, pid, price_code, base_value, userid, discnt_rate, discnt_price, point_rate, point_value, \
  wadminid, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.insertProductPrice2=INSERT INTO lgecm.product_price (chanid, pid, price_code, base_value, discnt_rate, discnt_price, point_rate, point_value, \
  wadminid, wdate) VALUES (?, ?, '04', ?, ?, ?, ?, ?, ?, SYSDATE)
# positional: discnt_rate, discnt_price, point_rate, point_value, uadminid, base_value, chanid, pid, price_code, old_base_value
com.zenvatia.ecm.product.DisplayProduct.updateProductPriceSliding=UPDATE lgecm.product_price SET discnt_rate = ?, discnt_price = ?, point_rate = ?, point_value = ?, uadminid = ?, udate = SYSDATE, \
  base_value = ? WHERE chanid = ? AND pid = ? AND price_code = ? AND base_value = ? AND userid IS NULL
com.zenvatia.ecm.product.DisplayProduct.listPricePolicy=SELECT price_code, name FROM lgecm.price_policy WHERE [price_code$ price_code = ?] ORDER BY price_code
com.zenvatia.ecm.product.DisplayProduct.listProductPrice=SELECT chanid, pid, price_code, base_value, userid, discnt_rate, discnt_price, point_rate, point_value FROM lgecm.product_price \
  WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] AND [price_code$ price_code = ?] ORDER BY price_code, base_value, userid
com.zenvatia.ecm.product.DisplayProduct.getDiscountPriceTotCnt=SELECT COUNT(*) cnt FROM lgecm.product_price pp JOIN lgecm.display_product d ON d.chanid = pp.chanid AND d.pid = pp.pid JOIN \
  lgecm.product p ON p.pid = pp.pid WHERE [price_code$ pp.price_code = ?] AND [chanid$ pp.chanid = ?] AND [pid$ pp.pid = ?] AND \
  [pserial$ p.pserial = ?] AND [pname$ p.pname LIKE %?%]
com.zenvatia.ecm.product.DisplayProduct.getDiscountPriceList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT pp.chanid, pp.pid, d.sname, p.pname, p.pserial, p.sprice, pp.price_code, \
  pp.base_value, pp.userid, pp.discnt_rate, pp.discnt_price, pp.point_rate, pp.point_value FROM lgecm.product_price pp JOIN \
  lgecm.display_product d ON d.chanid = pp.chanid AND d.pid = pp.pid JOIN lgecm.product p ON p.pid = pp.pid WHERE [price_code$ \
  pp.price_code = ?] AND [chanid$ pp.chanid = ?] AND [pid$ pp.pid = ?] AND [pserial$ p.pserial = ?] AND [pname$ p.pname LIKE %?%] \
  ORDER BY pp.chanid, pp.pid, pp.base_value ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getBaseValueList=SELECT DISTINCT base_value FROM lgecm.product_price WHERE [price_code$ price_code = ?] AND [chanid$ chanid = ?] AND [pid$ pid = ?] \
  ORDER BY base_value
# ---- product types of display products
com.zenvatia.ecm.product.DisplayProduct.listProductType1=SELECT tid1, chanid, dept_code, name FROM lgecm.product_type1 WHERE [chanid$ chanid = ?] AND [dept_code$ dept_code = ?] ORDER BY \
  rank, tid1
com.zenvatia.ecm.product.DisplayProduct.insertProductType=INSERT INTO lgecm.product_type_detail (chanid, pid, tid1, tid2, tid3, color, file_name, rank, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, \
  ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.insertProductTypeDetail=INSERT INTO lgecm.product_type_detail (chanid, pid, tid1, tid2, tid3, color, file_name, rank, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, \
  ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.updateProductTypeDetail=UPDATE lgecm.product_type_detail SET color = ?, file_name = ?, rank = ? WHERE chanid = ? AND pid = ? AND tid1 = ? AND [tid2$ tid2 \
  = ?] AND [tid3$ tid3 = ?]
com.zenvatia.ecm.product.DisplayProduct.deleteProductTypeDetail=DELETE FROM lgecm.product_type_detail WHERE chanid = ? AND pid = ? AND tid1 = ? AND [tid2$ tid2 = ?] AND [tid3$ tid3 = ?]
com.zenvatia.ecm.product.DisplayProduct.productType1TotalRows=SELECT COUNT(*) cnt FROM lgecm.product_type1 a WHERE [chanid$ a.chanid = ?] AND [dept_code$ a.dept_code = ?]
com.zenvatia.ecm.product.DisplayProduct.productType1List=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT a.tid1, a.chanid, a.dept_code, a.name, a.img, a.pshow, a.rank, (SELECT \
  COUNT(*) FROM lgecm.product_type2 b WHERE b.tid1 = a.tid1) sub_cnt FROM lgecm.product_type1 a WHERE [chanid$ a.chanid = ?] AND \
  [dept_code$ a.dept_code = ?] ORDER BY a.rank, a.tid1 ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.productType2TotalRows=SELECT COUNT(*) cnt FROM lgecm.product_type2 WHERE [tid1$ tid1 = ?]
com.zenvatia.ecm.product.DisplayProduct.productType2List=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT b.tid1, (SELECT a.name FROM lgecm.product_type1 a WHERE [tid1_1$ a.tid1 = ?]) \
  tid1_name, b.tid2, b.name, b.img, b.pshow, b.rank, (SELECT COUNT(*) FROM lgecm.product_type3 c WHERE c.tid2 = b.tid2 AND [tid1_3$ \
  c.tid1 = ?]) sub_cnt FROM lgecm.product_type2 b WHERE [tid1_2$ b.tid1 = ?] ORDER BY b.rank, b.tid2 ) x WHERE [POS_END$ ROWNUM <= \
  ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.productType3TotalRows=SELECT COUNT(*) cnt FROM lgecm.product_type3 WHERE [tid1$ tid1 = ?] AND [tid2$ tid2 = ?]
com.zenvatia.ecm.product.DisplayProduct.productType3List=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT c.tid1, (SELECT a.name FROM lgecm.product_type1 a WHERE [tid1_1$ a.tid1 = ?]) \
  tid1_name, c.tid2, (SELECT b.name FROM lgecm.product_type2 b WHERE [tid2_1$ b.tid2 = ?]) tid2_name, c.tid3, c.name, c.img, \
  c.pshow, c.rank FROM lgecm.product_type3 c WHERE [tid1_2$ c.tid1 = ?] AND [tid2_2$ c.tid2 = ?] ORDER BY c.rank, c.tid3 ) x WHERE \
  [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.productTypeList=SELECT a.tid1, a.name name1, b.tid2, b.name name2, c.tid3, c.name name3 FROM lgecm.product_type1 a LEFT OUTER JOIN \
  lgecm.product_type2 b ON b.tid1 = a.tid1 LEFT OUTER JOIN lgecm.product_type3 c ON c.tid2 = b.tid2 WHERE [chanid$ a.chanid = ?] AND \
  [dept_code$ a.dept_code = ?] ORDER BY a.rank, a.tid1, b.rank, b.tid2, c.rank, c.tid3
com.zenvatia.ecm.product.DisplayProduct.productTypeSkinList=SELECT b.tid1, b.tid2, b.name, COUNT(t.pid) cnt FROM lgecm.product_type2 b LEFT OUTER JOIN lgecm.product_type_detail t ON t.tid2 = \
  b.tid2 WHERE b.pshow = '1' AND [tid1$ b.tid1 = ?] GROUP BY b.tid1, b.tid2, b.name, b.rank ORDER BY b.rank, b.tid2
com.zenvatia.ecm.product.DisplayProduct.productTypeDetailList1=SELECT t.chanid, t.pid, d.sname, t.tid1, t.tid2, t.tid3, t.color, t.file_name, t.rank FROM lgecm.product_type_detail t LEFT OUTER \
  JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid WHERE [tid1$ t.tid1 = ?] ORDER BY t.rank, t.pid
com.zenvatia.ecm.product.DisplayProduct.productTypeDetailList2=SELECT t.chanid, t.pid, d.sname, t.tid1, t.tid2, t.tid3, t.color, t.file_name, t.rank FROM lgecm.product_type_detail t LEFT OUTER \
  JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid WHERE [tid1$ t.tid1 = ?] AND [tid2$ t.tid2 = ?] ORDER BY \
  t.rank, t.pid
com.zenvatia.ecm.product.DisplayProduct.productTypeDetailList3=SELECT t.chanid, t.pid, d.sname, t.tid1, t.tid2, t.tid3, t.color, t.file_name, t.rank FROM lgecm.product_type_detail t LEFT OUTER \
  JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid WHERE [tid1$ t.tid1 = ?] AND [tid2$ t.tid2 = ?] AND [tid3$ \
  t.tid3 = ?] ORDER BY t.rank, t.pid
com.zenvatia.ecm.product.DisplayProduct.getTypeCodes=SELECT tid1, tid2, tid3 FROM lgecm.product_type_detail WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] ORDER BY rank, tid1
com.zenvatia.ecm.product.DisplayProduct.getFrColors=SELECT t.chanid, t.pid, t.color, t.file_name, t.tid1, t.tid2, t.tid3 FROM lgecm.product_type_detail t WHERE [chanid$ t.chanid = ?] \
  AND [pid$ t.pid = ?] ORDER BY t.rank
com.zenvatia.ecm.product.DisplayProduct.getColorsOfProductType=SELECT o.chanid, o.pid, d.sname, o.color, o.file_name FROM lgecm.product_type_detail t JOIN lgecm.product_type_detail o ON \
  o.chanid = t.chanid AND o.tid1 = t.tid1 AND NVL(o.tid2, 0) = NVL(t.tid2, 0) JOIN lgecm.display_product d ON d.chanid = o.chanid \
  AND d.pid = o.pid AND d.pshow = '1' WHERE [chanid$ t.chanid = ?] AND [pid$ t.pid = ?] ORDER BY o.rank, o.pid
# ---- presents
com.zenvatia.ecm.product.DisplayProduct.listProductPresent=SELECT a.chanid, a.pid, a.present_pid, b.name, a.qty, a.type FROM lgecm.product_present a LEFT OUTER JOIN lgecm.present b ON \
  b.present_pid = a.present_pid LEFT OUTER JOIN lgecm.display_product d ON d.chanid = a.chanid AND d.pid = a.pid WHERE [chanid$ \
  a.chanid = ?] AND [pid$ a.pid = ?] ORDER BY a.present_pid
com.zenvatia.ecm.product.DisplayProduct.getPresentTotalRows=SELECT COUNT(*) cnt FROM lgecm.present WHERE [present_pid$ present_pid = ?] AND [pshow$ pshow = ?] AND [pname$ name LIKE %?%]
com.zenvatia.ecm.product.DisplayProduct.presentManageList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT present_pid, name, qty, img, pshow, wadminid, TO_CHAR(wdate, 'YYYY-MM-DD') \
  wdate, uadminid FROM lgecm.present WHERE [present_pid$ present_pid = ?] AND [pshow$ pshow = ?] AND [pname$ name LIKE %?%] ORDER BY \
  wdate DESC, present_pid ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.presentManageRead=SELECT present_pid, name, qty, img, pshow, wadminid, TO_CHAR(wdate, 'YYYY-MM-DD') wdate, uadminid FROM lgecm.present WHERE \
  [present_pid$ present_pid = ?]
com.zenvatia.ecm.product.DisplayProduct.presentManageInsert=INSERT INTO lgecm.present (present_pid, name, qty, img, pshow, wadminid, wdate) VALUES (?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.presentManageUpdate=UPDATE lgecm.present SET name = ?, qty = ?, img = ?, pshow = ?, uadminid = ?, udate = SYSDATE WHERE present_pid = ?
com.zenvatia.ecm.product.DisplayProduct.prodPresentList=SELECT a.chanid, a.pid, d.sname, a.present_pid, b.name, a.qty, a.type FROM lgecm.product_present a LEFT OUTER JOIN lgecm.present b \
  ON b.present_pid = a.present_pid LEFT OUTER JOIN lgecm.display_product d ON d.chanid = a.chanid AND d.pid = a.pid WHERE \
  [present_pid$ a.present_pid = ?] AND [chanid$ a.chanid = ?] ORDER BY a.chanid, a.pid
com.zenvatia.ecm.product.DisplayProduct.prodPresentCount=SELECT COUNT(*) cnt FROM lgecm.product_present WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] AND [present_pid$ present_pid = ?]
com.zenvatia.ecm.product.DisplayProduct.prodPresentInsert=INSERT INTO lgecm.product_present (chanid, pid, present_pid, qty, type, wadminid, wdate) VALUES (?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.prodPresentUpdate=UPDATE lgecm.product_present SET qty = ?, type = ? WHERE chanid = ? AND pid = ? AND present_pid = ?
com.zenvatia.ecm.product.DisplayProduct.prodPresentDelete=DELETE FROM lgecm.product_present WHERE chanid = ? AND pid = ? AND present_pid = ?
# ---- images
com.zenvatia.ecm.product.DisplayProduct.listProductImg=SELECT chanid, pid, seq, img_gbn, img_name, file_name, pshow FROM lgecm.product_img WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] \
  ORDER BY seq
com.zenvatia.ecm.product.DisplayProduct.getProductImg=SELECT chanid, pid, seq, img_gbn, img_name, file_name, pshow FROM lgecm.product_img WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] \
  AND [seq$ seq = ?] AND [img_gbn$ img_gbn = ?] AND [img_name$ img_name = ?] AND [pshow$ pshow = ?] ORDER BY seq
com.zenvatia.ecm.product.DisplayProduct.getNextProductImgSeq=SELECT NVL(MAX(seq), 0) + 1 seq FROM lgecm.product_img WHERE [chanid$ chanid = ?] AND [pid$ pid = ?]
com.zenvatia.ecm.product.DisplayProduct.insertProductImg=INSERT INTO lgecm.product_img (chanid, pid, seq, img_gbn, img_name, file_name, pshow, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.updateProductImg=UPDATE lgecm.product_img SET img_gbn = ?, img_name = ?, file_name = ?, pshow = ? WHERE chanid = ? AND pid = ? AND seq = ?
com.zenvatia.ecm.product.DisplayProduct.deleteProductImg=DELETE FROM lgecm.product_img WHERE chanid = ? AND pid = ? AND seq = ?
# ---- display types (special displays: sp_code 01 hit, 02 new, 04 recommended, 06 MD; no cid1 = main page)
com.zenvatia.ecm.product.DisplayProduct.generateNewSeq=SELECT lgecm.seq_display_type.NEXTVAL seq FROM dual
# positional: seq, pid, chanid, sp_code, bid1, cid1, pshow, adminid, rank
com.zenvatia.ecm.product.DisplayProduct.displayTypeInsert=INSERT INTO lgecm.display_type (seq, pid, chanid, sp_code, bid1, cid1, pshow, adminid, rank, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, \
  ?, ?, SYSDATE)
com.zenvatia.ecm.product.DisplayProduct.displayTypeUpdate=UPDATE lgecm.display_type SET sp_code = ?, bid1 = ?, cid1 = ?, img = ?, pshow = ?, adminid = ?, rank = ? WHERE seq = ?
com.zenvatia.ecm.product.DisplayProduct.displayTypeDelete=DELETE FROM lgecm.display_type WHERE seq = ?
com.zenvatia.ecm.product.DisplayProduct.displayTypeRead=SELECT t.seq, t.pid, t.chanid, d.sname, t.sp_code, t.bid1, t.cid1, t.img, t.pshow, t.adminid, t.rank, TO_CHAR(t.wdate, \
  'YYYY-MM-DD') wdate FROM lgecm.display_type t LEFT OUTER JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid \
  WHERE [seq$ t.seq = ?]
com.zenvatia.ecm.product.DisplayProduct.getDisplayTypeRows=SELECT COUNT(*) cnt FROM lgecm.display_type t LEFT OUTER JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid \
  WHERE [chanid$ t.chanid = ?] AND [sp_code$ t.sp_code = ?] AND [bid1$ t.bid1 = ?] AND [cid1$ t.cid1 = ?] AND [pshow$ t.pshow = ?]
com.zenvatia.ecm.product.DisplayProduct.displayTypeList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT t.seq, t.pid, t.chanid, d.sname, t.sp_code, t.bid1, t.cid1, t.img, t.pshow, \
  t.adminid, t.rank, TO_CHAR(t.wdate, 'YYYY-MM-DD') wdate FROM lgecm.display_type t LEFT OUTER JOIN lgecm.display_product d ON \
  d.chanid = t.chanid AND d.pid = t.pid WHERE [chanid$ t.chanid = ?] AND [sp_code$ t.sp_code = ?] AND [bid1$ t.bid1 = ?] AND [cid1$ \
  t.cid1 = ?] AND [pshow$ t.pshow = ?] ORDER BY t.sp_code, t.rank, t.seq ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
# ---- texts (contents CLOB)
com.zenvatia.ecm.product.DisplayProduct.getTextList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT chanid, pid, seq, name, contents, TO_CHAR(wdate, 'YYYY-MM-DD') wdate FROM \
  lgecm.product_text WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] AND [name$ name = ?] ORDER BY seq ) x WHERE [POS_END$ ROWNUM <= \
  ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getTextListCount=SELECT COUNT(*) cnt FROM lgecm.product_text WHERE [chanid$ chanid = ?] AND [pid$ pid = ?]
com.zenvatia.ecm.product.DisplayProduct.getTextMaxSeq=SELECT NVL(MAX(seq), 0) + 1 seq FROM lgecm.product_text WHERE [chanid$ chanid = ?] AND [pid$ pid = ?]
com.zenvatia.ecm.product.DisplayProduct.isExistsText=SELECT COUNT(*) cnt FROM lgecm.product_text WHERE [chanid$ chanid = ?] AND [pid$ pid = ?] AND [name$ name = ?] AND [seq$ seq <> ?]
com.zenvatia.ecm.product.DisplayProduct.insertText=INSERT INTO lgecm.product_text (chanid, pid, seq, name, wdate) VALUES (?, ?, ?, ?, SYSDATE)
# positional: chanid, pid, seq; the row whose contents CLOB is written
com.zenvatia.ecm.product.DisplayProduct.insertText.2=SELECT chanid, pid, seq, contents FROM lgecm.product_text WHERE chanid = ? AND pid = ? AND seq = ?
# positional: name, chanid, pid, seq
com.zenvatia.ecm.product.DisplayProduct.updateText=UPDATE lgecm.product_text SET name = ? WHERE chanid = ? AND pid = ? AND seq = ?
com.zenvatia.ecm.product.DisplayProduct.deleteText=DELETE FROM lgecm.product_text WHERE chanid = ? AND pid = ? AND seq = ?
# ---- front lists, one row a product (its first category or the one searched); _REPLACEMENT_ is the member's id (or NULL) for personal prices, _ORDER_BY_ the list's order
com.zenvatia.ecm.product.DisplayProduct.getFrontListCount=SELECT COUNT(*) cnt FROM (SELECT * FROM (SELECT d.chanid, d.pid, d.sname, d.lname, d.copy, d.pimg_lrg, d.pimg_mid, d.pimg_sml, \
  d.price_code, d.hrank, p.bid1, p.bid2, p.sprice, NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = \
  d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND \
  pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code \
  = d.price_code)), p.sprice) price, NVL((SELECT MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND \
  pp.pid = d.pid AND pp.price_code = d.price_code AND (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT \
  MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), \
  p.point) point, NVL(s.rank, 0) rank, c.cid1, c.cid2, c.cid3, d.wdate, ROW_NUMBER() OVER (PARTITION BY d.chanid, d.pid ORDER BY c.cid1, c.cid2, c.cid3) rn FROM lgecm.display_product d JOIN lgecm.product p ON p.pid = \
  d.pid LEFT OUTER JOIN lgecm.product_category c ON c.chanid = d.chanid AND c.pid = d.pid LEFT OUTER JOIN lgecm.product_sort s ON \
  s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = 'C' WHERE d.pshow = '1' AND [chanid$ d.chanid = ?] AND [cid1$ c.cid1 = ?] \
  AND [cid2$ c.cid2 = ?] AND [cid3$ c.cid3 = ?] AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = ?] AND [tid1$ EXISTS (SELECT t.pid FROM \
  lgecm.product_type_detail t WHERE t.chanid = d.chanid AND t.pid = d.pid AND t.tid1 = ?)] AND [tid2$ EXISTS (SELECT t.pid FROM \
  lgecm.product_type_detail t WHERE t.chanid = d.chanid AND t.pid = d.pid AND t.tid2 = ?)] AND [r_pid$ d.pid <> ?] AND [key$ d.sname \
  LIKE %?%]) WHERE rn = 1 AND [downward$ price <= ?] AND [above$ price > ?])
com.zenvatia.ecm.product.DisplayProduct.getFrontList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT * FROM (SELECT d.chanid, d.pid, d.sname, d.lname, d.copy, d.pimg_lrg, \
  d.pimg_mid, d.pimg_sml, d.price_code, d.hrank, p.bid1, p.bid2, p.sprice, NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price \
  pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND (pp.userid IS NULL OR pp.userid = \
  _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = \
  d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT MIN(pp.point_value) FROM lgecm.product_price pp WHERE \
  pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND \
  pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code \
  = d.price_code)), p.point) point, NVL(s.rank, 0) rank, c.cid1, c.cid2, c.cid3, d.wdate, ROW_NUMBER() OVER (PARTITION BY d.chanid, d.pid ORDER BY c.cid1, c.cid2, c.cid3) rn FROM lgecm.display_product d JOIN \
  lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN lgecm.product_category c ON c.chanid = d.chanid AND c.pid = d.pid LEFT OUTER JOIN \
  lgecm.product_sort s ON s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = 'C' WHERE d.pshow = '1' AND [chanid$ d.chanid = ?] \
  AND [cid1$ c.cid1 = ?] AND [cid2$ c.cid2 = ?] AND [cid3$ c.cid3 = ?] AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = ?] AND [tid1$ \
  EXISTS (SELECT t.pid FROM lgecm.product_type_detail t WHERE t.chanid = d.chanid AND t.pid = d.pid AND t.tid1 = ?)] AND [tid2$ \
  EXISTS (SELECT t.pid FROM lgecm.product_type_detail t WHERE t.chanid = d.chanid AND t.pid = d.pid AND t.tid2 = ?)] AND [r_pid$ \
  d.pid <> ?] AND [key$ d.sname LIKE %?%]) WHERE rn = 1 AND [downward$ price <= ?] AND [above$ price > ?] _ORDER_BY_ ) x WHERE [POS_END$ ROWNUM \
  <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getZenvaTiaFrontListCount=SELECT COUNT(*) cnt FROM (SELECT * FROM (SELECT d.chanid, d.pid, d.sname, d.lname, d.copy, d.pimg_lrg, d.pimg_mid, d.pimg_sml, \
  d.price_code, d.hrank, p.bid1, p.bid2, p.sprice, NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = \
  d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) \
  FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.sprice) price, \
  NVL((SELECT MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = \
  d.price_code AND pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = \
  d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.point) point, NVL(s.rank, 0) rank, c.cid1, c.cid2, c.cid3, d.wdate, ROW_NUMBER() OVER (PARTITION BY d.chanid, d.pid ORDER BY c.cid1, c.cid2, c.cid3) rn \
  FROM lgecm.display_product d JOIN lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN lgecm.product_category c ON c.chanid = d.chanid \
  AND c.pid = d.pid LEFT OUTER JOIN lgecm.product_sort s ON s.chanid = d.chanid AND s.pid = d.pid AND s.sort_type = 'C' WHERE \
  d.pshow = '1' AND [chanid$ d.chanid = ?] AND [cid1$ c.cid1 = ?] AND [cid2$ c.cid2 = ?] AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = \
  ?] AND [key$ d.sname LIKE %?%]) WHERE rn = 1 AND [min_price$ price >= ?] AND [max_price$ price <= ?])
com.zenvatia.ecm.product.DisplayProduct.getZenvaTiaFrontList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT * FROM (SELECT d.chanid, d.pid, d.sname, d.lname, d.copy, d.pimg_lrg, \
  d.pimg_mid, d.pimg_sml, d.price_code, d.hrank, p.bid1, p.bid2, p.sprice, NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price \
  pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND pp.userid IS NULL AND pp.base_value = \
  (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = \
  d.price_code)), p.sprice) price, NVL((SELECT MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid \
  = d.pid AND pp.price_code = d.price_code AND pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM \
  lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.point) point, NVL(s.rank, \
  0) rank, c.cid1, c.cid2, c.cid3, d.wdate, ROW_NUMBER() OVER (PARTITION BY d.chanid, d.pid ORDER BY c.cid1, c.cid2, c.cid3) rn FROM lgecm.display_product d JOIN lgecm.product p ON p.pid = d.pid LEFT OUTER JOIN \
  lgecm.product_category c ON c.chanid = d.chanid AND c.pid = d.pid LEFT OUTER JOIN lgecm.product_sort s ON s.chanid = d.chanid AND \
  s.pid = d.pid AND s.sort_type = 'C' WHERE d.pshow = '1' AND [chanid$ d.chanid = ?] AND [cid1$ c.cid1 = ?] AND [cid2$ c.cid2 = ?] \
  AND [bid1$ p.bid1 = ?] AND [bid2$ p.bid2 = ?] AND [key$ d.sname LIKE %?%]) WHERE rn = 1 AND [min_price$ price >= ?] AND [max_price$ price <= \
  ?] ORDER BY wdate DESC, rank, pid ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getFrRelationListCount=SELECT COUNT(*) cnt FROM lgecm.product_relation r JOIN lgecm.display_product d ON d.chanid = r.r_chanid AND d.pid = r.r_pid AND \
  d.pshow = '1' JOIN lgecm.product p ON p.pid = d.pid WHERE [chanid$ r.chanid = ?] AND [pid$ r.pid = ?]
com.zenvatia.ecm.product.DisplayProduct.getFrRelationList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT d.chanid, d.pid, d.sname, d.pimg_lrg, d.pimg_mid, d.pimg_sml, p.sprice, \
  NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = \
  d.price_code AND (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM \
  lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT \
  MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND \
  (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE \
  q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.point) point, r.rank FROM lgecm.product_relation r JOIN \
  lgecm.display_product d ON d.chanid = r.r_chanid AND d.pid = r.r_pid AND d.pshow = '1' JOIN lgecm.product p ON p.pid = d.pid WHERE \
  [chanid$ r.chanid = ?] AND [pid$ r.pid = ?] AND [cid1$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = \
  d.chanid AND c.pid = d.pid AND c.cid1 = ?)] AND [cid2$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = \
  d.chanid AND c.pid = d.pid AND c.cid2 = ?)] AND [cid3$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = \
  d.chanid AND c.pid = d.pid AND c.cid3 = ?)] ORDER BY r.rank, d.pid ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getFrFamilyListCount=SELECT COUNT(*) cnt FROM lgecm.display_product md JOIN lgecm.product mp ON mp.pid = md.pid JOIN lgecm.product p ON p.grp_code = \
  mp.grp_code AND p.pid <> mp.pid JOIN lgecm.display_product d ON d.chanid = md.chanid AND d.pid = p.pid AND d.pshow = '1' WHERE \
  [chanid$ md.chanid = ?] AND [pid$ md.pid = ?]
com.zenvatia.ecm.product.DisplayProduct.getFrFamilyList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT d.chanid, d.pid, d.sname, d.pimg_lrg, d.pimg_mid, d.pimg_sml, p.sprice, \
  NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = \
  d.price_code AND (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM \
  lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT \
  MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND \
  (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE \
  q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.point) point FROM lgecm.display_product md JOIN \
  lgecm.product mp ON mp.pid = md.pid JOIN lgecm.product p ON p.grp_code = mp.grp_code AND p.pid <> mp.pid JOIN \
  lgecm.display_product d ON d.chanid = md.chanid AND d.pid = p.pid AND d.pshow = '1' WHERE [chanid$ md.chanid = ?] AND [pid$ md.pid \
  = ?] ORDER BY d.sname, d.pid ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.product.DisplayProduct.getFrSpecialPrices=SELECT pp.base_value, pp.discnt_rate, pp.discnt_price, pp.point_rate, pp.point_value FROM lgecm.product_price pp JOIN \
  lgecm.display_product d ON d.chanid = pp.chanid AND d.pid = pp.pid AND d.price_code = pp.price_code WHERE pp.userid IS NULL AND \
  [chanid$ pp.chanid = ?] AND [pid$ pp.pid = ?] ORDER BY pp.base_value
com.zenvatia.ecm.product.DisplayProduct.getFrMainSpecialListCount=SELECT COUNT(*) cnt FROM lgecm.display_type t JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid AND d.pshow = \
  '1' JOIN lgecm.product p ON p.pid = d.pid WHERE t.pshow = '1' AND t.cid1 IS NULL AND [chanid$ t.chanid = ?] AND [sp_code$ \
  t.sp_code = ?]
com.zenvatia.ecm.product.DisplayProduct.getFrMainSpecialList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT t.seq, t.chanid, t.pid, t.sp_code, t.img, t.rank, d.sname, d.pimg_lrg, \
  d.pimg_mid, d.pimg_sml, p.sprice, NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND \
  pp.pid = d.pid AND pp.price_code = d.price_code AND pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM \
  lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT \
  MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND \
  pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = \
  d.pid AND q.price_code = d.price_code)), p.point) point FROM lgecm.display_type t JOIN lgecm.display_product d ON d.chanid = \
  t.chanid AND d.pid = t.pid AND d.pshow = '1' JOIN lgecm.product p ON p.pid = d.pid WHERE t.pshow = '1' AND t.cid1 IS NULL AND \
  [chanid$ t.chanid = ?] AND [sp_code$ t.sp_code = ?] ORDER BY t.rank, t.seq ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum \
  > ?]
com.zenvatia.ecm.product.DisplayProduct.getFrSpecialListCount=SELECT COUNT(*) cnt FROM lgecm.display_type t JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid AND d.pshow = \
  '1' JOIN lgecm.product p ON p.pid = d.pid WHERE t.pshow = '1' AND [chanid$ t.chanid = ?] AND [cid1$ t.cid1 = ?] AND [sp_code$ \
  t.sp_code = ?]
com.zenvatia.ecm.product.DisplayProduct.getFrSpecialList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( SELECT t.seq, t.chanid, t.pid, t.sp_code, t.img, t.rank, d.sname, d.pimg_lrg, \
  d.pimg_mid, d.pimg_sml, p.sprice, NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND \
  pp.pid = d.pid AND pp.price_code = d.price_code AND pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM \
  lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT \
  MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND \
  pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = \
  d.pid AND q.price_code = d.price_code)), p.point) point FROM lgecm.display_type t JOIN lgecm.display_product d ON d.chanid = \
  t.chanid AND d.pid = t.pid AND d.pshow = '1' JOIN lgecm.product p ON p.pid = d.pid WHERE t.pshow = '1' AND [chanid$ t.chanid = ?] \
  AND [cid1$ t.cid1 = ?] AND [sp_code$ t.sp_code = ?] ORDER BY t.rank, t.seq ) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum \
  > ?]
com.zenvatia.ecm.product.DisplayProduct.getFrSpecialListBid=SELECT t.seq, t.chanid, t.pid, t.sp_code, t.img, t.rank, d.sname, d.pimg_lrg, d.pimg_mid, d.pimg_sml, p.sprice, NVL((SELECT \
  MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code \
  AND pp.userid IS NULL AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid \
  = d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT MIN(pp.point_value) FROM lgecm.product_price pp WHERE \
  pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND pp.userid IS NULL AND pp.base_value = (SELECT \
  MIN(q.base_value) FROM lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), \
  p.point) point FROM lgecm.display_type t JOIN lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid AND d.pshow = '1' \
  JOIN lgecm.product p ON p.pid = d.pid WHERE t.pshow = '1' AND [chanid$ t.chanid = ?] AND [bid1$ t.bid1 = ?] AND [sp_code$ \
  t.sp_code = ?] ORDER BY t.rank, t.seq
com.zenvatia.ecm.product.DisplayProduct.getFrMainList=SELECT * FROM (SELECT t.seq, t.chanid, t.pid, t.sp_code, t.img, t.rank, d.sname, d.pimg_lrg, d.pimg_mid, d.pimg_sml, p.sprice, \
  NVL((SELECT MIN(pp.discnt_price) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = \
  d.price_code AND (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM \
  lgecm.product_price q WHERE q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.sprice) price, NVL((SELECT \
  MIN(pp.point_value) FROM lgecm.product_price pp WHERE pp.chanid = d.chanid AND pp.pid = d.pid AND pp.price_code = d.price_code AND \
  (pp.userid IS NULL OR pp.userid = _REPLACEMENT_) AND pp.base_value = (SELECT MIN(q.base_value) FROM lgecm.product_price q WHERE \
  q.chanid = d.chanid AND q.pid = d.pid AND q.price_code = d.price_code)), p.point) point FROM lgecm.display_type t JOIN \
  lgecm.display_product d ON d.chanid = t.chanid AND d.pid = t.pid AND d.pshow = '1' JOIN lgecm.product p ON p.pid = d.pid WHERE \
  t.pshow = '1' AND t.cid1 IS NULL AND [chanid$ t.chanid = ?] AND [sp_code$ t.sp_code = ?] ORDER BY t.rank, t.seq) WHERE [rows$ \
  ROWNUM <= ?]
