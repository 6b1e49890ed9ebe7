# member.sql : keyed SQL of com.zenvatia.ecm.member.User (members, grades, per-site access, extra data)
# result/resultScalar take [key$ ...] conditions; execute takes INSERT/UPDATE/DELETE in field mode;
# loadSQL texts bind by position.

# ---- look-ups ----
com.zenvatia.ecm.member.User.userIdCheck=SELECT DECODE(COUNT(*), 0, 'Y', 'N') flag FROM lgecm.t_mem WHERE [userid = ?]
com.zenvatia.ecm.member.User.userNameCheck=SELECT DECODE(COUNT(*), 0, 'Y', 'N') flag FROM lgecm.t_mem WHERE [uname = ?]
com.zenvatia.ecm.member.User.getUserInfo=\
 SELECT a.userid, a.passwd, a.uname, a.ssn, a.email, a.mem_kind, a.siteid, a.join_out, a.join_type, a.mailing, a.sms, \
        a.dupinfo, a.conninfo, a.n_cust_id, a.u_cust_yn, a.join_date, a.udate, a.out_date, a.out_siteid, \
        b.sex, b.bdate, b.solar, b.mdate, b.job, b.used_addr, b.zip, b.addr1, b.addr2, b.tel, b.mobile, \
        b.office_zip, b.office_addr1, b.office_addr2, b.office_tel, b.office_fax, b.agree14, c.cname, c.cssn \
   FROM lgecm.t_mem a LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid \
        LEFT OUTER JOIN lgecm.t_mem_company c ON a.userid = c.userid \
  WHERE [a.userid = ?] AND [a.ssn = ?] AND [a.join_out = ?]
com.zenvatia.ecm.member.User.getUserInfoSSN=\
 SELECT a.userid, a.passwd, a.uname, a.ssn, a.email, a.mem_kind, a.siteid, a.join_out, a.mailing, a.sms, \
        a.dupinfo, a.conninfo, a.n_cust_id, a.u_cust_yn, a.join_date, b.sex, b.bdate, b.tel, b.mobile \
   FROM lgecm.t_mem a LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid \
  WHERE [a.ssn = ?] ORDER BY a.join_out DESC, a.join_date DESC
com.zenvatia.ecm.member.User.getUserInfoDupInfo=\
 SELECT a.userid, a.passwd, a.uname, a.ssn, a.email, a.mem_kind, a.siteid, a.join_out, a.mailing, a.sms, \
        a.dupinfo, a.conninfo, a.n_cust_id, a.u_cust_yn, a.join_date, b.sex, b.bdate, b.tel, b.mobile \
   FROM lgecm.t_mem a LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid \
  WHERE [a.dupinfo = ?] ORDER BY a.join_out DESC, a.join_date DESC
com.zenvatia.ecm.member.User.getUserInfoForMileage=\
 SELECT a.userid, a.uname, a.ssn, a.email, a.n_cust_id, a.siteid, b.sex, b.bdate, b.zip, b.addr1, b.addr2, b.tel, b.mobile \
   FROM lgecm.t_mem a LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid WHERE [a.userid = ?]
com.zenvatia.ecm.member.User.getUserInfoForBeyondMileage=\
 SELECT a.userid, a.uname, a.ssn, a.email, a.n_cust_id, a.siteid, b.sex, b.bdate, b.solar, b.zip, b.addr1, b.addr2, \
        b.tel, b.mobile FROM lgecm.t_mem a LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid WHERE [a.userid = ?]
com.zenvatia.ecm.member.User.getOnewebCustInfo=SELECT userid, custid FROM lgecm.t_mem_oneweb WHERE [userid = ?]
com.zenvatia.ecm.member.User.getCrmMemberInfo=SELECT n_cust_id, u_login_pw, cust_nm FROM lgecm.t_mem_crm WHERE [n_cust_id = ?]
com.zenvatia.ecm.member.User.getUserType=SELECT mem_kind FROM lgecm.t_mem WHERE [userid = ?]
com.zenvatia.ecm.member.User.get14AgreeStatus=SELECT NVL(agree14, 'N') agree14 FROM lgecm.t_mem_person WHERE [userid = ?]
com.zenvatia.ecm.member.User.getParam=SELECT userid, uname, email, mem_kind, join_out FROM lgecm.t_mem WHERE [userid = ?]
com.zenvatia.ecm.member.User.memberList=\
 SELECT userid, uname, email, mem_kind, siteid, join_out, mailing, sms, join_date, udate FROM lgecm.t_mem \
  WHERE [userid = ?] AND [uname = ?] AND [email = ?]
com.zenvatia.ecm.member.User.setCookies=\
 SELECT a.userid, a.uname, a.email, NVL(b.tel, c.tel) tel FROM lgecm.t_mem a \
        LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid LEFT OUTER JOIN lgecm.t_mem_company c ON a.userid = c.userid \
  WHERE [a.userid = ?]
com.zenvatia.ecm.member.User.findlawIDnPWD=\
 SELECT a.userid, a.uname, a.email, c.cname, c.cssn FROM lgecm.t_mem a, lgecm.t_mem_company c \
  WHERE a.userid = c.userid AND a.join_out = '1' AND [c.cssn = ?] AND [a.userid = ?] AND [a.email = ?]

# ---- member lists (admin) ----
com.zenvatia.ecm.member.User.individualList=\
 SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
   SELECT a.userid, a.uname, a.email, a.siteid, a.join_out, a.join_date, b.sex, b.bdate, b.tel, b.mobile \
     FROM lgecm.t_mem a, lgecm.t_mem_person b \
    WHERE a.userid = b.userid AND a.mem_kind = '1' AND [userid$ a.userid LIKE %?%] AND [uname$ a.uname LIKE %?%] \
      AND [siteid$ a.siteid = ?] AND [join_out$ a.join_out = ?] ORDER BY a.join_date DESC, a.userid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.member.User.getIdvTotalRows=\
 SELECT COUNT(*) cnt FROM lgecm.t_mem a WHERE a.mem_kind = '1' AND [userid$ a.userid LIKE %?%] \
    AND [uname$ a.uname LIKE %?%] AND [siteid$ a.siteid = ?] AND [join_out$ a.join_out = ?]
com.zenvatia.ecm.member.User.companyList=\
 SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
   SELECT a.userid, a.uname, a.email, a.siteid, a.join_out, a.join_date, c.cname, c.cssn, c.tel, c.join_name \
     FROM lgecm.t_mem a, lgecm.t_mem_company c \
    WHERE a.userid = c.userid AND a.mem_kind = '2' AND [userid$ a.userid LIKE %?%] AND [cname$ c.cname LIKE %?%] \
      AND [siteid$ a.siteid = ?] AND [join_out$ a.join_out = ?] ORDER BY a.join_date DESC, a.userid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.member.User.getComTotalRows=\
 SELECT COUNT(*) cnt FROM lgecm.t_mem a, lgecm.t_mem_company c WHERE a.userid = c.userid AND a.mem_kind = '2' \
    AND [userid$ a.userid LIKE %?%] AND [cname$ c.cname LIKE %?%] AND [siteid$ a.siteid = ?] AND [join_out$ a.join_out = ?]
com.zenvatia.ecm.member.User.individualRead=\
 SELECT a.userid, a.uname, a.email, a.mem_kind, a.siteid, a.join_out, a.mailing, a.sms, a.join_date, a.udate, \
        b.sex, b.bdate, b.solar, b.mdate, b.job, b.used_addr, b.zip, b.addr1, b.addr2, b.tel, b.mobile, \
        b.office_zip, b.office_addr1, b.office_addr2, b.office_tel, b.office_fax \
   FROM lgecm.t_mem a, lgecm.t_mem_person b WHERE a.userid = b.userid AND [a.userid = ?]
com.zenvatia.ecm.member.User.companyRead=\
 SELECT a.userid, a.uname, a.email, a.mem_kind, a.siteid, a.join_out, a.mailing, a.sms, a.join_date, a.udate, \
        c.cname, c.cssn, c.com_num, c.ctype1, c.ctype2, c.ctype3, c.emp_cnt, c.zip, c.addr1, c.addr2, c.tel, c.fax, \
        c.website, c.join_name, c.join_dept, c.join_tel, c.join_email, c.buyer_name, c.buyer_dept, c.buyer_tel, c.buyer_email \
   FROM lgecm.t_mem a, lgecm.t_mem_company c WHERE a.userid = c.userid AND [a.userid = ?]
com.zenvatia.ecm.member.User.cidList=\
 SELECT cid1, cid2, cid3, cname FROM lgecm.t_mem_ctype WHERE [cid1 = ?] AND [cid2 = ?] AND [notCid2$ cid2 <> ?] \
    AND [cid3 = ?] ORDER BY cid1, cid2, cid3
com.zenvatia.ecm.member.User.addressList=\
 SELECT seq, userid, addr_name, rcv_name, zip, addr1, addr2, tel, mobile FROM lgecm.t_mem_addr WHERE [userid = ?] ORDER BY seq
com.zenvatia.ecm.member.User.addressInfo=\
 SELECT seq, userid, addr_name, rcv_name, zip, addr1, addr2, tel, mobile FROM lgecm.t_mem_addr WHERE [seq = ?]

# ---- join ----
com.zenvatia.ecm.member.User.masterInsert=\
 INSERT INTO lgecm.t_mem (userid, passwd, uname, ssn, email, mem_kind, siteid, join_out, join_type, mailing, sms, \
        dupinfo, conninfo, join_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.insert=\
 INSERT INTO lgecm.t_mem_person (userid, sex, bdate, solar, mdate, job, used_addr, zip, addr1, addr2, tel, mobile, \
        office_zip, office_addr1, office_addr2, office_tel, office_fax, agree14) \
 VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
com.zenvatia.ecm.member.User.comInsert=\
 INSERT INTO lgecm.t_mem_company (userid, cname, cssn, com_num, ctype1, ctype2, ctype3, emp_cnt, zip, addr1, addr2, \
        tel, fax, website, join_name, join_dept, join_tel, join_email, buyer_name, buyer_dept, buyer_tel, buyer_email) \
 VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
com.zenvatia.ecm.member.User.insertBefore=\
 INSERT INTO lgecm.t_mem_before (userid, ncuname, ncssn, ncemail, confirm_yn, reg_date) VALUES (?, ?, ?, ?, 'N', SYSDATE)
com.zenvatia.ecm.member.User.confirmBefore=UPDATE lgecm.t_mem_before SET confirm_yn = 'Y', confirm_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.offNoInsert=INSERT INTO lgecm.t_mem_offno (userid, resi_no, reg_date) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateJoinOut=UPDATE lgecm.t_mem SET join_out = ? WHERE userid = ?
com.zenvatia.ecm.member.User.getChanID=SELECT chanid FROM lgecm.t_mem_channel WHERE [siteid = ?]
com.zenvatia.ecm.member.User.cmoneySumInsert=\
 INSERT INTO lgecm.t_cmoney_sum (userid, chanid, cmoney, point, reg_date) VALUES (?, ?, 0, 0, SYSDATE)
com.zenvatia.ecm.member.User.cmoneyChanList=\
 SELECT userid, chanid, cmoney, point FROM lgecm.t_cmoney_sum WHERE [userid = ?] AND [chanid = ?]
com.zenvatia.ecm.member.User.getUserCmoneyinfo=\
 SELECT s.userid, s.chanid, s.cmoney, s.point FROM lgecm.t_cmoney_sum s, lgecm.t_mem_channel c \
  WHERE s.chanid = c.chanid AND [c.siteid = ?] AND [s.userid = ?]
com.zenvatia.ecm.member.User.insertLGHOMember={ call lgecm.INSERT_LGHO_MEMBER(?, ?) }

# ---- profile and change log ----
com.zenvatia.ecm.member.User.masterUpdate=\
 UPDATE lgecm.t_mem SET passwd = ?, uname = ?, email = ?, mailing = ?, sms = ?, dupinfo = ?, conninfo = ?, udate = SYSDATE \
  WHERE userid = ?
com.zenvatia.ecm.member.User.update=\
 UPDATE lgecm.t_mem_person SET bdate = ?, solar = ?, mdate = ?, job = ?, used_addr = ?, zip = ?, addr1 = ?, addr2 = ?, \
        tel = ?, mobile = ?, office_zip = ?, office_addr1 = ?, office_addr2 = ?, office_tel = ?, office_fax = ?, agree14 = ? \
  WHERE userid = ?
com.zenvatia.ecm.member.User.comUpdate=\
 UPDATE lgecm.t_mem_company SET cname = ?, com_num = ?, ctype1 = ?, ctype2 = ?, ctype3 = ?, emp_cnt = ?, zip = ?, \
        addr1 = ?, addr2 = ?, tel = ?, fax = ?, website = ?, join_name = ?, join_dept = ?, join_tel = ?, join_email = ?, \
        buyer_name = ?, buyer_dept = ?, buyer_tel = ?, buyer_email = ? WHERE userid = ?
com.zenvatia.ecm.member.User.updateDate=UPDATE lgecm.t_mem SET udate = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.hasUpdateLog=SELECT seq FROM lgecm.t_mem_update_log WHERE [userid = ?]
com.zenvatia.ecm.member.User.getNewUpdateLogSeq=SELECT NVL(MAX(seq), 0) + 1 seq FROM lgecm.t_mem_update_log WHERE [userid = ?]
com.zenvatia.ecm.member.User.changeUpdateLogFlag=UPDATE lgecm.t_mem_update_log SET final = 'N' WHERE userid = ?
com.zenvatia.ecm.member.User.insertUpdateLog=\
 INSERT INTO lgecm.t_mem_update_log (userid, seq, udate, email, used_addr, zip, addr1, addr2, tel, mobile, office_zip, \
        office_addr1, office_addr2, siteid, office_tel, office_fax, bdate, solar, mdate, job, mailing, sms, final) \
 VALUES (?, ?, SYSDATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')
com.zenvatia.ecm.member.User.deleteMemUpdateLog=DELETE FROM lgecm.t_mem_update_log WHERE userid = ?
com.zenvatia.ecm.member.User.getUpdateLogList=\
 SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
   SELECT l.userid, m.uname, l.seq, l.udate, l.siteid, l.email, l.tel, l.mobile FROM lgecm.t_mem_update_log l, lgecm.t_mem m \
    WHERE l.userid = m.userid AND l.final = 'Y' AND [userid$ l.userid = ?] AND [uname$ m.uname LIKE %?%] \
      AND [siteid$ l.siteid = ?] ORDER BY l.udate DESC, l.userid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.member.User.getUpdateLogListCount=\
 SELECT COUNT(*) cnt FROM lgecm.t_mem_update_log l, lgecm.t_mem m WHERE l.userid = m.userid AND l.final = 'Y' \
    AND [userid$ l.userid = ?] AND [uname$ m.uname LIKE %?%] AND [siteid$ l.siteid = ?]
com.zenvatia.ecm.member.User.getUpdateDetailLogList=SELECT * FROM lgecm.t_mem_update_log WHERE [userid = ?] ORDER BY seq DESC
com.zenvatia.ecm.member.User.getRecentUpdateLogInfo=SELECT * FROM lgecm.t_mem_update_log WHERE [userid = ?] AND final = 'Y'
com.zenvatia.ecm.member.User.getUpdateLogInfo=SELECT * FROM lgecm.t_mem_update_log WHERE [userid = ?] AND [seq = ?]

# ---- passwords and the change-password campaign ----
com.zenvatia.ecm.member.User.comPwdupd=UPDATE lgecm.t_mem SET passwd = ?, udate = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.changeUserPassword=UPDATE lgecm.t_mem SET passwd = ? WHERE userid = ?
com.zenvatia.ecm.member.User.getChangePasswdInfo=\
 SELECT userid, siteid, change_yn, EXTRACT(DAY FROM CAST(SYSDATE AS TIMESTAMP) - CAST(reg_date AS TIMESTAMP)) term FROM lgecm.t_mem_chg_passwd \
  WHERE [userid = ?] AND [change_yn = ?]
com.zenvatia.ecm.member.User.isChangePasswd=\
 SELECT COUNT(*) cnt FROM lgecm.t_mem_chg_passwd WHERE [userid = ?] AND change_yn = 'Y'
com.zenvatia.ecm.member.User.insertChangePasswd=\
 INSERT INTO lgecm.t_mem_chg_passwd (userid, siteid, change_yn, reg_date) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateChangePasswd=\
 UPDATE lgecm.t_mem_chg_passwd SET change_yn = ?, siteid = ?, upd_date = SYSDATE WHERE userid = ?

# ---- withdraw ----
com.zenvatia.ecm.member.User.valishPersonInfo=\
 UPDATE lgecm.t_mem SET passwd = ?, ssn = NULL, dupinfo = NULL, conninfo = NULL WHERE userid = ?
com.zenvatia.ecm.member.User.memberOut=\
 UPDATE lgecm.t_mem SET join_out = '0', out_siteid = ?, out_date = SYSDATE WHERE userid = ?

# ---- grades ----
com.zenvatia.ecm.member.User.grdInsert=\
 INSERT INTO lgecm.t_mem_grd (userid, siteid, grd_code, reg_date) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.grdUpdate=\
 UPDATE lgecm.t_mem_grd SET grd_code = ?, upd_date = SYSDATE WHERE userid = ? AND siteid = ?
com.zenvatia.ecm.member.User.grdLogInsert=\
 INSERT INTO lgecm.t_mem_grd_log (userid, seq, siteid, grd_code, up_reason, reg_date) \
 VALUES (?, lgecm.seq_mem_grd_log.NEXTVAL, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.regMemGrd=\
 INSERT INTO lgecm.t_mem_grd (userid, siteid, grd_code, reg_date) VALUES (?, ?, '01', SYSDATE)
com.zenvatia.ecm.member.User.getUserGrade=SELECT grd_code FROM lgecm.t_mem_grd WHERE [userid = ?] AND [siteid = ?]
com.zenvatia.ecm.member.User.getUserGradeName=\
 SELECT b.grd_name FROM lgecm.t_mem_grd a, lgecm.t_mem_grd_code b WHERE a.grd_code = b.grd_code \
    AND [a.userid = ?] AND [a.siteid = ?]
com.zenvatia.ecm.member.User.getGradeName=\
 SELECT a.userid, a.siteid, a.grd_code, b.grd_name FROM lgecm.t_mem_grd a, lgecm.t_mem_grd_code b \
  WHERE a.grd_code = b.grd_code AND [a.siteid = ?] AND [a.userid = ?]
com.zenvatia.ecm.member.User.memGrdList=SELECT grd_code, grd_name FROM lgecm.t_mem_grd_code WHERE [grd_code = ?] ORDER BY grd_code

# ---- per-site membership and access log ----
com.zenvatia.ecm.member.User.accessInsert.1=\
 INSERT INTO lgecm.t_mem_access (userid, siteid, sms, mailing, join_status, join_date, last_date, visit_cnt) \
 VALUES (?, ?, ?, ?, '1', SYSDATE, SYSDATE, 1)
com.zenvatia.ecm.member.User.accessInsert.2=\
 INSERT INTO lgecm.t_mem_access (userid, siteid, sms, mailing, join_status, referSiteid, join_date, visit_cnt) \
 VALUES (?, ?, ?, ?, '1', ?, SYSDATE, 0)
com.zenvatia.ecm.member.User.accessUpdate=\
 UPDATE lgecm.t_mem_access SET sms = ?, mailing = ?, join_status = ? WHERE userid = ? AND siteid = ?
com.zenvatia.ecm.member.User.accessWithdraw=\
 UPDATE lgecm.t_mem_access SET join_status = '0', out_date = SYSDATE WHERE userid = ? AND siteid = ?
com.zenvatia.ecm.member.User.accessLogListCount=\
 SELECT COUNT(*) cnt FROM lgecm.t_mem_access WHERE join_status = '1' AND [userid = ?] AND [siteid = ?]
com.zenvatia.ecm.member.User.accessLogList=\
 SELECT * FROM (SELECT ROWNUM rnum, z.* FROM ( \
   SELECT userid, siteid, sms, mailing, join_status, join_date, last_date, visit_cnt FROM lgecm.t_mem_access \
    WHERE join_status = '1' AND [userid = ?] AND [siteid = ?] ORDER BY siteid \
 ) z WHERE 1 = 1 AND [POS_END$ ROWNUM <= ?]) WHERE 1 = 1 AND [POS_STA$ rnum > ?]
com.zenvatia.ecm.member.User.accessLogListAll=\
 SELECT siteid FROM lgecm.t_mem_access WHERE [userid = ?] AND [join_status = ?] ORDER BY siteid

# ---- per-site extra data ----
com.zenvatia.ecm.member.User.insMemMore=\
 INSERT INTO lgecm.t_mem_more (userid, siteid, more1, more2, more3, reg_date) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.getMemMore=\
 SELECT userid, siteid, more1, more2, more3 FROM lgecm.t_mem_more WHERE [userid = ?] AND [siteid = ?]
com.zenvatia.ecm.member.User.ohuiInsertMoreOHUI=\
 INSERT INTO lgecm.t_mem_ohui (userid, skin_type, skin_trouble, interest, reg_date) VALUES (?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.ohuiUpdateMoreOHUI=\
 UPDATE lgecm.t_mem_ohui SET skin_type = ?, skin_trouble = ?, interest = ?, upd_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.getMemberMoreOHUI=SELECT userid, skin_type, skin_trouble, interest FROM lgecm.t_mem_ohui WHERE [userid = ?]
com.zenvatia.ecm.member.User.babienceInsertMoreBABIENCE=\
 INSERT INTO lgecm.t_mem_babience (userid, baby_name, baby_bdate, baby_sex, due_date, reg_date) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.babienceUpdateMoreBABIENCE=\
 UPDATE lgecm.t_mem_babience SET baby_name = ?, baby_bdate = ?, baby_sex = ?, due_date = ?, upd_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.getMemberMoreBABIENCE=\
 SELECT userid, baby_name, baby_bdate, baby_sex, due_date FROM lgecm.t_mem_babience WHERE [userid = ?]
com.zenvatia.ecm.member.User.oneInsertMoreONE=\
 INSERT INTO lgecm.t_mem_one (userid, skin_type, interest, reg_date) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.oneUpdateMoreONE=\
 UPDATE lgecm.t_mem_one SET skin_type = ?, interest = ?, upd_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.getMemberMoreONE=SELECT userid, skin_type, interest FROM lgecm.t_mem_one WHERE [userid = ?]
com.zenvatia.ecm.member.User.getMoreInfoVONIN=SELECT userid, nickname FROM lgecm.t_mem_vonin WHERE [userid = ?]
com.zenvatia.ecm.member.User.insertNicknameVONIN=INSERT INTO lgecm.t_mem_vonin (userid, nickname, reg_date) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateNicknameVONIN=UPDATE lgecm.t_mem_vonin SET nickname = ? WHERE userid = ?
com.zenvatia.ecm.member.User.readNicknameVONIN=SELECT COUNT(*) cnt FROM lgecm.t_mem_vonin WHERE [nickname = ?]
com.zenvatia.ecm.member.User.getMoreInfoCATHYCAT=SELECT id, nick FROM lgecm.t_mem_cathycat WHERE [id = ?]
com.zenvatia.ecm.member.User.insertNicknameCATHYCAT=INSERT INTO lgecm.t_mem_cathycat (id, nick, reg_date) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateNicknameCATHYCAT=UPDATE lgecm.t_mem_cathycat SET nick = ? WHERE id = ?
com.zenvatia.ecm.member.User.readNicknameCATHYCAT=SELECT COUNT(*) cnt FROM lgecm.t_mem_cathycat WHERE [nick = ?]
com.zenvatia.ecm.member.User.getMemberMoreBEAUTIPLEX=\
 SELECT m.userid, m.shopno, s.shopname FROM lgecm.t_mem_beautiplex m LEFT OUTER JOIN lgecm.t_beautiplex_shop s \
     ON m.shopno = s.shopno WHERE [m.userid = ?]
com.zenvatia.ecm.member.User.insertMemberBEAUTIPLEX=INSERT INTO lgecm.t_mem_beautiplex (userid, shopno, reg_date) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateMemberBEAUTIPLEX=UPDATE lgecm.t_mem_beautiplex SET shopno = ? WHERE userid = ?
com.zenvatia.ecm.member.User.getGuGunListBEAUTIPLEX=SELECT DISTINCT gugun FROM lgecm.t_beautiplex_shop WHERE [area = ?] ORDER BY gugun
com.zenvatia.ecm.member.User.getShopListBEAUTIPLEX=\
 SELECT shopno, shopname, area, gugun, address, tel FROM lgecm.t_beautiplex_shop WHERE [area = ?] AND [address LIKE %?%] \
  ORDER BY shopname
com.zenvatia.ecm.member.User.getShopInfoBEAUTIPLEX=\
 SELECT shopno, shopname, area, gugun, address, tel FROM lgecm.t_beautiplex_shop WHERE [shopno = ?]
com.zenvatia.ecm.member.User.getMyShopBEAUTIPLEX=\
 SELECT s.shopno, s.shopname, s.area, s.gugun, s.address, s.tel FROM lgecm.t_mem_beautiplex m, lgecm.t_beautiplex_shop s \
  WHERE m.shopno = s.shopno AND [m.userid = ?]
com.zenvatia.ecm.member.User.insertMemberNANASB=\
 INSERT INTO lgecm.t_mem_nanasb (userid, school_code, schoolnm, grade, recommid, reg_date) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.insertMemberPointNANASB=\
 INSERT INTO lgecm.t_nanasb_point (userid, seq, point, etc, reg_date) VALUES (?, lgecm.seq_nanasb_point.NEXTVAL, 1000, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateRecommMemNANASB=UPDATE lgecm.t_mem_nanasb SET recomm_cnt = NVL(recomm_cnt, 0) + 1 WHERE userid = ?
com.zenvatia.ecm.member.User.insetRecommMemNANASB=\
 INSERT INTO lgecm.t_nanasb_point (userid, seq, point, etc, reg_date) VALUES (?, lgecm.seq_nanasb_point.NEXTVAL, 500, ?, SYSDATE)
com.zenvatia.ecm.member.User.getMemberMoreNANASB=\
 SELECT userid, school_code, schoolnm, grade, recommid, recomm_cnt FROM lgecm.t_mem_nanasb WHERE [userid = ?]
com.zenvatia.ecm.member.User.updateMemberNANASB=\
 UPDATE lgecm.t_mem_nanasb SET school_code = ?, schoolnm = ?, grade = ? WHERE userid = ?
com.zenvatia.ecm.member.User.getSchoolListNANASB=\
 SELECT school_code, schoolnm, schoolgubun, addr FROM lgecm.t_nanasb_school WHERE [schoolnm LIKE %?%] AND [schoolgubun = ?] \
  ORDER BY schoolnm
com.zenvatia.ecm.member.User.getStatusB2B=SELECT status FROM lgecm.t_mem_b2b WHERE [userid = ?]
com.zenvatia.ecm.member.User.insertMemberB2B=\
 INSERT INTO lgecm.t_mem_b2b (userid, company_name, biz_no, dept, status, reg_date) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateMemberB2B=\
 UPDATE lgecm.t_mem_b2b SET company_name = ?, biz_no = ?, dept = ?, status = ?, upd_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.getMemberMoreB2B=SELECT userid, company_name, biz_no, dept, status FROM lgecm.t_mem_b2b WHERE [userid = ?]
com.zenvatia.ecm.member.User.insertMemberFROSTINE=\
 INSERT INTO lgecm.t_mem_frostine (userid, hair_type, scalp_type, interest, reg_date) VALUES (?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateMemberFROSTINE=\
 UPDATE lgecm.t_mem_frostine SET hair_type = ?, scalp_type = ?, interest = ?, upd_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.getMemberMoreFROSTINE=\
 SELECT userid, hair_type, scalp_type, interest FROM lgecm.t_mem_frostine WHERE [userid = ?]
com.zenvatia.ecm.member.User.getMemberMoreLGMEMBERSHOP=\
 SELECT userid, emp_no, company, dept, grd_code FROM lgecm.t_mem_lgmembershop WHERE [userid = ?]
com.zenvatia.ecm.member.User.insertMemberLGMEMBERSHOP=\
 INSERT INTO lgecm.t_mem_lgmembershop (userid, emp_no, company, dept, grd_code, reg_date) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updateMemberLGMEMBERSHOP=\
 UPDATE lgecm.t_mem_lgmembershop SET emp_no = ?, company = ?, dept = ?, grd_code = ?, upd_date = SYSDATE WHERE userid = ?
com.zenvatia.ecm.member.User.getFamilyLGMEMBERSHOP=\
 SELECT seq, userid, fname, relation, bdate FROM lgecm.t_mem_lgms_family WHERE [userid = ?] ORDER BY seq
com.zenvatia.ecm.member.User.deleteFamilyLGMEMBERSHOP=DELETE FROM lgecm.t_mem_lgms_family WHERE userid = ?
com.zenvatia.ecm.member.User.insertFamilyLGMEMBERSHOP=\
 INSERT INTO lgecm.t_mem_lgms_family (userid, seq, fname, relation, bdate) VALUES (?, lgecm.seq_lgms_family.NEXTVAL, ?, ?, ?)
com.zenvatia.ecm.member.User.insertMemberGradeLogLGMEMBERSHOP=\
 INSERT INTO lgecm.t_mem_lgms_grd_log (userid, seq, grd_code, reason, reg_date) VALUES (?, lgecm.seq_lgms_grd_log.NEXTVAL, ?, ?, SYSDATE)

# ---- terms and privacy texts ----
com.zenvatia.ecm.member.User.getPolicy=\
 SELECT seq, adminid, private, agreement, reg_date FROM lgecm.t_policy \
  WHERE seq = (SELECT MAX(seq) FROM lgecm.t_policy WHERE agreement IS NOT NULL)
com.zenvatia.ecm.member.User.getNewPolicySeq=SELECT lgecm.seq_policy.NEXTVAL seq FROM dual
com.zenvatia.ecm.member.User.updatePolicy.1=INSERT INTO lgecm.t_policy (seq, adminid, reg_date) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.member.User.updatePolicy.2=SELECT seq, private, agreement FROM lgecm.t_policy WHERE seq = ?
