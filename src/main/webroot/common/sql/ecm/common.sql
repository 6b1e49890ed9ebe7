# ---- events: com.zenvatia.ecm.common.Event ----
com.zenvatia.ecm.common.Event.getNewEventID=SELECT NVL(MAX(eventid), 0) max_id, TO_CHAR(SYSDATE, 'YYYYMMDD') today FROM lgecm.t_event_master WHERE TRUNC(eventid / 100) = TO_CHAR(SYSDATE, 'YYYYMMDD')
com.zenvatia.ecm.common.Event.checkEventID=SELECT COUNT(*) cnt FROM lgecm.t_event_master WHERE [eventid$ eventid = ?]
com.zenvatia.ecm.common.Event.insertEventMaster=INSERT INTO lgecm.t_event_master (eventid, dept_code, bid1, chanid, event_kind, event_obj, event_type, title, contents, event_url, banner_sdate, banner_edate, sdate, edate, event_state, cid1, disp_num, mthd, answ_range, gift_type, gift, ann_day, attch_file, attch_file1, attch_file2, attch_file3, attch_file4, wdept, wadminid, rmk, alarm_name1, alarm_email1, alarm_name2, alarm_email2, attch_file_text, attch_file1_text, attch_file2_text, attch_file3_text, attch_file4_text, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Event.updateEventMaster=UPDATE lgecm.t_event_master SET dept_code = ?, bid1 = ?, chanid = ?, event_kind = ?, event_obj = ?, event_type = ?, title = ?, contents = ?, event_url = ?, banner_sdate = ?, banner_edate = ?, sdate = ?, edate = ?, event_state = ?, cid1 = ?, disp_num = ?, mthd = ?, answ_range = ?, gift_type = ?, gift = ?, ann_day = ?, attch_file = ?, attch_file1 = ?, attch_file2 = ?, attch_file3 = ?, attch_file4 = ?, wdept = ?, wadminid = ?, rmk = ?, alarm_name1 = ?, alarm_email1 = ?, alarm_name2 = ?, alarm_email2 = ?, attch_file_text = ?, attch_file1_text = ?, attch_file2_text = ?, attch_file3_text = ?, attch_file4_text = ?, udate = SYSDATE WHERE eventid = ?
com.zenvatia.ecm.common.Event.eventList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.eventid, a.chanid, a.bid1, a.dept_code, a.event_kind, a.event_obj, a.event_type, a.title, a.sdate, a.edate, a.ann_day, a.event_state, a.wadminid, TO_CHAR(a.wdate, 'YYYYMMDD') wdate, (SELECT COUNT(*) FROM lgecm.t_event_apply_mem e WHERE e.eventid = a.eventid) apply_cnt FROM lgecm.t_event_master a WHERE a.eventid > 0 AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [dept_code$ a.dept_code = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [event_state$ a.event_state = ?] AND [title$ a.title LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [e_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') <= ?] AND [s_sdate$ a.sdate >= ?] AND [e_sdate$ a.sdate <= ?] AND [s_edate$ a.edate >= ?] AND [e_edate$ a.edate <= ?] AND [i_sdate$ a.edate >= ?] AND [i_edate$ a.sdate <= ?] ORDER BY a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.eventid > 0 AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [dept_code$ a.dept_code = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [event_state$ a.event_state = ?] AND [title$ a.title LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [e_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') <= ?] AND [s_sdate$ a.sdate >= ?] AND [e_sdate$ a.sdate <= ?] AND [s_edate$ a.edate >= ?] AND [e_edate$ a.edate <= ?] AND [i_sdate$ a.edate >= ?] AND [i_edate$ a.sdate <= ?]
com.zenvatia.ecm.common.Event.eventRead=SELECT a.* FROM lgecm.t_event_master a WHERE [eventid$ a.eventid = ?]
com.zenvatia.ecm.common.Event.deleteEventMaster=DELETE FROM lgecm.t_event_master WHERE eventid = ?
com.zenvatia.ecm.common.Event.insertEventProduct=INSERT INTO lgecm.t_event_product (eventid, pid, chanid, sort_num, wdate) VALUES (?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Event.getNewSortNum=SELECT NVL(MAX(sort_num), 0) + 1 new_sort_num FROM lgecm.t_event_product WHERE [eventid$ eventid = ?]
com.zenvatia.ecm.common.Event.updateEventProduct=UPDATE lgecm.t_event_product SET sort_num = ?, {limit$ limit_qty} = ? WHERE eventid = ? AND pid = ? AND chanid = ?
com.zenvatia.ecm.common.Event.deleteEventProduct=DELETE FROM lgecm.t_event_product WHERE eventid = ? AND pid = ? AND chanid = ?
com.zenvatia.ecm.common.Event.eventProductList=SELECT a.eventid, a.pid, a.chanid, a.sort_num, a.limit_qty "LIMIT" FROM lgecm.t_event_product a WHERE [eventid$ a.eventid = ?] ORDER BY a.sort_num, a.pid
com.zenvatia.ecm.common.Event.insertEventDisplay=INSERT INTO lgecm.t_event_display (seq, bid1, eventid, chanid, cid1, event_cmt, relat_url, relat_url2, img1, img2, img1_alt, img2_alt, img_link, disp_yn, sort_num, wadminid, dept, rmk, active_sitename, wdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Event.getNewSeq=SELECT lgecm.seq_event_display.NEXTVAL new_seq FROM DUAL
com.zenvatia.ecm.common.Event.updateEventDisplay=UPDATE lgecm.t_event_display SET bid1 = ?, chanid = ?, cid1 = ?, event_cmt = ?, relat_url = ?, relat_url2 = ?, img1 = ?, img2 = ?, img1_alt = ?, img2_alt = ?, img_link = ?, disp_yn = ?, sort_num = ?, dept = ?, rmk = ?, active_sitename = ?, udate = SYSDATE WHERE seq = ?
com.zenvatia.ecm.common.Event.deleteEventDisplay=DELETE FROM lgecm.t_event_display WHERE seq = ?
com.zenvatia.ecm.common.Event.getDisplayFileName=SELECT seq, img1, img2 FROM lgecm.t_event_display WHERE seq IN (?)
com.zenvatia.ecm.common.Event.eventDisplayList=SELECT a.* FROM lgecm.t_event_display a WHERE a.seq > 0 AND [eventid$ a.eventid = ?] AND [chanid$ a.chanid = ?] AND [disp_yn$ a.disp_yn = ?] ORDER BY a.sort_num, a.seq
com.zenvatia.ecm.common.Event.eventDisplayAllList=SELECT a.* FROM lgecm.t_event_display a WHERE [eventid$ a.eventid = ?] ORDER BY a.sort_num, a.seq
com.zenvatia.ecm.common.Event.eventDisplayRead=SELECT a.* FROM lgecm.t_event_display a WHERE [seq$ a.seq = ?]
com.zenvatia.ecm.common.Event.insertEventGift=INSERT INTO lgecm.t_event_gift (eventid, rank, gift_info, wincnt, wdate) VALUES (?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Event.getEventGift=SELECT eventid, rank, gift_info, wincnt FROM lgecm.t_event_gift WHERE [eventid$ eventid = ?] AND [rank$ rank = ?]
com.zenvatia.ecm.common.Event.updateEventGift=UPDATE lgecm.t_event_gift SET gift_info = ?, wincnt = ? WHERE eventid = ? AND rank = ?
com.zenvatia.ecm.common.Event.deleteEventGift=DELETE FROM lgecm.t_event_gift WHERE eventid = ? AND rank = ?
com.zenvatia.ecm.common.Event.giftList=SELECT eventid, rank, gift_info, wincnt FROM lgecm.t_event_gift WHERE [eventid$ eventid = ?] ORDER BY rank
com.zenvatia.ecm.common.Event.applyStatisticsInfo=SELECT TO_CHAR(a.apply_date, 'YYYYMMDD') apply_day, COUNT(*) apply_cnt FROM lgecm.t_event_apply_mem a WHERE [eventid$ a.eventid = ?] GROUP BY TO_CHAR(a.apply_date, 'YYYYMMDD') ORDER BY 1
com.zenvatia.ecm.common.Event.buyStatisticsInfo=SELECT TO_CHAR(a.apply_date, 'YYYYMMDD') apply_day, COUNT(*) apply_cnt, SUM(DECODE(a.win_yn, 'Y', 1, 0)) win_cnt FROM lgecm.t_event_apply_mem a WHERE [eventid$ a.eventid = ?] GROUP BY TO_CHAR(a.apply_date, 'YYYYMMDD') ORDER BY 1
com.zenvatia.ecm.common.Event.applyStatisticsInfo.2=SELECT NVL(p.sex, '0') sex, COUNT(*) apply_cnt FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem_person p ON p.userid = a.userid WHERE [eventid$ a.eventid = ?] GROUP BY NVL(p.sex, '0') ORDER BY 1
com.zenvatia.ecm.common.Event.applyStatisticsInfo.3=SELECT NVL(SUBSTR(p.addr1, 1, 2), '-') area, COUNT(*) apply_cnt FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem_person p ON p.userid = a.userid WHERE [eventid$ a.eventid = ?] GROUP BY NVL(SUBSTR(p.addr1, 1, 2), '-') ORDER BY 1
com.zenvatia.ecm.common.Event.getLuckyGuysCnt=SELECT COUNT(*) cnt FROM lgecm.t_event_apply_mem WHERE win_yn = 'Y' AND [eventid$ eventid = ?] AND [rank$ rank = ?]
com.zenvatia.ecm.common.Event.getWillBeLuckyGuysCnt=SELECT NVL(SUM(wincnt), 0) cnt FROM lgecm.t_event_gift WHERE [eventid$ eventid = ?] AND [rank$ rank = ?]
com.zenvatia.ecm.common.Event.doSampling_init=UPDATE lgecm.t_event_apply_mem SET win_yn = 'N', rank = NULL, win_date = NULL WHERE eventid = ? AND rank = ?
com.zenvatia.ecm.common.Event.doSampling_selectCnt=SELECT COUNT(*) cnt FROM (_BEFOREPRIZEFIRST_ SELECT a.userid FROM lgecm.t_event_apply_mem a, (SELECT m.userid, p.sex, m.ssn, p.addr1 FROM lgecm.t_mem m LEFT JOIN lgecm.t_mem_person p ON p.userid = m.userid) b, lgecm.t_mem c WHERE a.eventid = _EVENTID_ AND a.win_yn = 'N' AND b.userid = a.userid AND c.userid = a.userid _SEX_ _AREA_ _AGE_ _BLACKLIST_ _BEFOREPRIZELAST_) t
com.zenvatia.ecm.common.Event.doSampling_select=_BEFOREPRIZEFIRST_ SELECT a.userid FROM lgecm.t_event_apply_mem a, (SELECT m.userid, p.sex, m.ssn, p.addr1 FROM lgecm.t_mem m LEFT JOIN lgecm.t_mem_person p ON p.userid = m.userid) b, lgecm.t_mem c WHERE a.eventid = _EVENTID_ AND a.win_yn = 'N' AND b.userid = a.userid AND c.userid = a.userid _SEX_ _AREA_ _AGE_ _BLACKLIST_ _BEFOREPRIZELAST_
com.zenvatia.ecm.common.Event.doSampling_update=UPDATE lgecm.t_event_apply_mem SET win_yn = 'Y', rank = _RANK_, win_date = SYSDATE WHERE eventid = _EVENTID_ AND userid = '_USERID_'
com.zenvatia.ecm.common.Event.getApplicantExcel=SELECT a.userid, m.uname, p.sex, p.addr1, TO_CHAR(a.apply_date, 'YYYY-MM-DD HH24:MI:SS') apply_date, a.win_yn, a.rank, g.gift_info FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem m ON m.userid = a.userid LEFT JOIN lgecm.t_mem_person p ON p.userid = a.userid LEFT JOIN (SELECT rank, gift_info FROM lgecm.t_event_gift WHERE [eventid_2$ eventid = ?]) g ON g.rank = a.rank WHERE [eventid_1$ a.eventid = ?] ORDER BY a.apply_date, a.userid
com.zenvatia.ecm.common.Event.getPrizeList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.eventid, a.userid, m.uname, TO_CHAR(a.apply_date, 'YYYYMMDD') apply_date, a.win_yn, a.rank, g.gift_info FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem m ON m.userid = a.userid LEFT JOIN lgecm.t_event_gift g ON g.eventid = a.eventid AND g.rank = a.rank WHERE [eventid$ a.eventid = ?] AND [win_yn$ a.win_yn = ?] AND [rank$ a.rank = ?] AND [userid$ a.userid = ?] ORDER BY a.rank, a.apply_date, a.userid) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.getPrizeTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem m ON m.userid = a.userid LEFT JOIN lgecm.t_event_gift g ON g.eventid = a.eventid AND g.rank = a.rank WHERE [eventid$ a.eventid = ?] AND [win_yn$ a.win_yn = ?] AND [rank$ a.rank = ?] AND [userid$ a.userid = ?]
com.zenvatia.ecm.common.Event.getPrizeAllList=SELECT a.eventid, a.userid, m.uname, TO_CHAR(a.apply_date, 'YYYYMMDD') apply_date, a.win_yn, a.rank, g.gift_info FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem m ON m.userid = a.userid LEFT JOIN lgecm.t_event_gift g ON g.eventid = a.eventid AND g.rank = a.rank WHERE [eventid$ a.eventid = ?] AND [win_yn$ a.win_yn = ?] AND [rank$ a.rank = ?] AND [userid$ a.userid = ?] ORDER BY a.rank, a.apply_date, a.userid
com.zenvatia.ecm.common.Event.eventPresentList=SELECT a.eventid, a.pid, a.ord_amt, a.type, a.qty FROM lgecm.t_event_present a WHERE [eventid$ a.eventid = ?] ORDER BY a.pid
com.zenvatia.ecm.common.Event.insertEventPresent=INSERT INTO lgecm.t_event_present (eventid, pid, ord_amt, type, qty, wdate) VALUES (?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Event.updateEventPresent=UPDATE lgecm.t_event_present SET ord_amt = ?, type = ?, qty = ? WHERE eventid = ? AND pid = ?
com.zenvatia.ecm.common.Event.deleteEventPresent=DELETE FROM lgecm.t_event_present WHERE eventid = ? AND pid = ?
com.zenvatia.ecm.common.Event.eventKindList=SELECT code code, code_name code_name FROM lgecm.t_event_code WHERE gubun = 'KIND' ORDER BY sort_num
com.zenvatia.ecm.common.Event.eventObjList=SELECT code code, code_name code_name FROM lgecm.t_event_code WHERE gubun = 'OBJ' ORDER BY sort_num
com.zenvatia.ecm.common.Event.eventTypeList=SELECT code code, code_name code_name FROM lgecm.t_event_code WHERE gubun = 'TYPE' ORDER BY sort_num
com.zenvatia.ecm.common.Event.deptCodeList=SELECT code dept_code, code_name dept_name FROM lgecm.t_event_code WHERE gubun = 'DEPT' ORDER BY sort_num
com.zenvatia.ecm.common.Event.channelList=SELECT chanid chanid, name chan_name FROM lgecm.t_site_channel WHERE useyn = 'Y' ORDER BY chanid
com.zenvatia.ecm.common.Event.getSiteidListToCommon=SELECT siteid siteid, name site_name, chanid chanid FROM lgecm.t_site ORDER BY sort
com.zenvatia.ecm.common.Event.brand1List=SELECT b.bid1 bid1, b.name brand_name, c.chanid chanid FROM lgecm.product_brand1 b LEFT OUTER JOIN (SELECT DISTINCT p.bid1, d.chanid FROM lgecm.product p, lgecm.display_product d WHERE d.pid = p.pid) c ON c.bid1 = b.bid1 WHERE [chanid$ c.chanid = ?] ORDER BY b.rank, b.bid1, c.chanid
com.zenvatia.ecm.common.Event.ZenvaTiaEventListCount=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD')
com.zenvatia.ecm.common.Event.ZenvaTiaEventList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.ZenvaTiaBrandEventListCount=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [bid1$ a.bid1 = ?]
com.zenvatia.ecm.common.Event.ZenvaTiaBrandEventList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [bid1$ a.bid1 = ?] ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.ZenvaTiaLastEventListCount=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.event_state <> '00' AND (a.event_state = '02' OR a.edate < TO_CHAR(SYSDATE, 'YYYYMMDD'))
com.zenvatia.ecm.common.Event.ZenvaTiaLastEventList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.event_state <> '00' AND (a.event_state = '02' OR a.edate < TO_CHAR(SYSDATE, 'YYYYMMDD')) ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.BeautiplexEventListCount=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.chanid = 'E13' AND a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?]
com.zenvatia.ecm.common.Event.BeautiplexEventList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.chanid = 'E13' AND a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?] ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.getFrontList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [title$ a.title LIKE %?%] ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.getFrontListCount=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [title$ a.title LIKE %?%]
com.zenvatia.ecm.common.Event.getFrontMethodList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.event_state = '01' AND a.sdate <= TO_CHAR(SYSDATE, 'YYYYMMDD') AND a.edate >= TO_CHAR(SYSDATE, 'YYYYMMDD') AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [title$ a.title LIKE %?%] AND [mthd$ a.mthd = ?] ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.getFrontLastList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.* FROM lgecm.t_event_master a WHERE a.event_state <> '00' AND (a.event_state = '02' OR a.edate < TO_CHAR(SYSDATE, 'YYYYMMDD')) AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [title$ a.title LIKE %?%] ORDER BY a.sdate DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Event.getFrontLastListCount=SELECT COUNT(*) cnt FROM lgecm.t_event_master a WHERE a.event_state <> '00' AND (a.event_state = '02' OR a.edate < TO_CHAR(SYSDATE, 'YYYYMMDD')) AND [chanid$ a.chanid = ?] AND [bid1$ a.bid1 = ?] AND [event_kind$ a.event_kind = ?] AND [event_type$ a.event_type = ?] AND [title$ a.title LIKE %?%]
com.zenvatia.ecm.common.Event.getInfo=SELECT a.* FROM lgecm.t_event_master a WHERE [chanid$ a.chanid = ?] AND [eventid$ a.eventid = ?]
com.zenvatia.ecm.common.Event.isApply=SELECT a.userid FROM lgecm.t_event_apply_mem a WHERE [eventid$ a.eventid = ?] AND [userid$ a.userid = ?]
com.zenvatia.ecm.common.Event.getUserEventList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.eventid, b.chanid, b.title, b.sdate, b.edate, b.ann_day, b.event_state, TO_CHAR(a.apply_date, 'YYYYMMDD') apply_date, a.win_yn, a.rank FROM lgecm.t_event_apply_mem a JOIN lgecm.t_event_master b ON b.eventid = a.eventid WHERE [userid$ a.userid = ?] ORDER BY a.apply_date DESC, a.eventid DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
# ---- reviews: com.zenvatia.ecm.common.UseAfter (tables in db/reviews.sql) ----
com.zenvatia.ecm.common.UseAfter.getUseAfterTotList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, \
	d.sname FROM lgecm.t_useafter a LEFT OUTER JOIN lgecm.display_product d ON d.chanid = a.chanid AND d.pid = \
	a.pid WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND \
	[item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([uname$ \
	a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) AND [min_rank$ a.seq IN \
	(SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank >= ?)] AND [max_rank$ a.seq IN (SELECT b.seq FROM \
	lgecm.t_useafter_best b WHERE b.rank <= ?)] ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE \
	[POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterTotListCount=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] \
	AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ \
	a.userid = ?] AND ([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) \
	AND [min_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank >= ?)] AND [max_rank$ a.seq IN \
	(SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank <= ?)]
com.zenvatia.ecm.common.UseAfter.getUseAfterTotScore=SELECT SUM(a.score) FROM lgecm.t_useafter a WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = \
	?] AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND \
	[userid$ a.userid = ?] AND ([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents \
	LIKE %?%]) AND [min_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank >= ?)] AND \
	[max_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank <= ?)]
com.zenvatia.ecm.common.UseAfter.getEtuneList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, \
	e.imgname FROM lgecm.t_useafter a LEFT OUTER JOIN lgecm.t_useafter_etune e ON e.seq = a.seq WHERE a.seq > 0 \
	AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND \
	[cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([uname$ a.uname LIKE %?%] OR \
	[title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) AND [min_rank$ a.seq IN (SELECT b.seq FROM \
	lgecm.t_useafter_best b WHERE b.rank >= ?)] AND [max_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b \
	WHERE b.rank <= ?)] ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getEtuneListCount=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] \
	AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ \
	a.userid = ?] AND ([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) \
	AND [min_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank >= ?)] AND [max_rank$ a.seq IN \
	(SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank <= ?)]
com.zenvatia.ecm.common.UseAfter.getUseAfterTotList.vcnt=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT b.rank, a.seq, a.siteid, a.chanid, a.pid, a.userid, \
	a.uname, a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') \
	wdate FROM lgecm.t_useafter a, lgecm.t_useafter_best b WHERE b.seq = a.seq AND [chanid$ a.chanid = ?] AND \
	[sdate$ b.sdate >= ?] AND [edate$ b.sdate <= ?] AND [min_rank$ b.rank >= ?] AND [max_rank$ b.rank <= ?] AND \
	([keyword1$ a.title LIKE %?%] OR [keyword2$ a.contents LIKE %?%]) ORDER BY b.rank, a.vcnt DESC) x WHERE \
	[POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterZenvatiaList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, \
	d.sname FROM lgecm.t_useafter a, lgecm.display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq \
	DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterZenvatiaListCount=SELECT COUNT(*) FROM lgecm.t_useafter a, lgecm.display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterLgcareList2=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, \
	d.sname FROM lgecm.t_useafter a, lgecm.display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY \
	a.recom_cnt DESC, a.vcnt DESC, a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterLgcareListCount2=SELECT COUNT(*) FROM lgecm.t_useafter a, lgecm.display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterBestTotList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.t_useafter a WHERE a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b) AND [chanid$ a.chanid = ?] AND \
	[pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([uname$ \
	a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq DESC) x \
	WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterBestTotListCount=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b) AND \
	[chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ \
	a.userid = ?] AND ([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getMainBestList=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.title, a.score, a.status, a.cid, a.att_img1, \
	a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_useafter a WHERE a.seq IN (SELECT b.seq \
	FROM lgecm.t_useafter_best b WHERE [flag1$ b.flag = ?] AND [cid1$ b.cid1 = ?]) AND [chanid$ a.chanid = ?] AND \
	[pid$ a.pid = ?] ORDER BY a.seq DESC
com.zenvatia.ecm.common.UseAfter.getStatusList=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.title, a.score, a.status, a.cid, a.att_img1, \
	a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM lgecm.t_useafter a WHERE a.seq > 0 AND [chanid$ \
	a.chanid = ?] AND [pid$ a.pid = ?] AND [status$ a.status = ?] ORDER BY a.seq DESC
com.zenvatia.ecm.common.UseAfter.getProductList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.t_useafter a WHERE [pid$ a.pid = ?] ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ \
	rnum > ?]
com.zenvatia.ecm.common.UseAfter.getProductListCount=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE [pid$ a.pid = ?]
com.zenvatia.ecm.common.UseAfter.getOWList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, \
	d.sname FROM lgecm.t_useafter a, lgecm.display_product d WHERE d.pid = a.pid AND [chanid2$ d.chanid = ?] AND \
	[pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([uname$ \
	a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq DESC) x \
	WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getOWListCount=SELECT COUNT(*) FROM lgecm.t_useafter a, lgecm.display_product d WHERE d.pid = a.pid AND [chanid2$ d.chanid \
	= ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getOnewebList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.user_id, a.uname, a.item_code, a.cate_code, \
	a.title, a.score, a.status, a.vcnt, a.recom_cnt, a.att_img1, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.v_useafter_oneweb a WHERE a.seq > 0 AND [item_code$ a.item_code = ?] AND [cate_code$ a.cate_code = ?] \
	AND [user_id$ a.user_id = ?] AND [status$ a.status = ?] AND ([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE \
	%?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ \
	rnum > ?]
com.zenvatia.ecm.common.UseAfter.getOnewebListCount=SELECT COUNT(*) FROM lgecm.v_useafter_oneweb a WHERE a.seq > 0 AND [item_code$ a.item_code = ?] AND \
	[cate_code$ a.cate_code = ?] AND [user_id$ a.user_id = ?] AND [status$ a.status = ?] AND ([uname$ a.uname LIKE \
	%?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getTealuSearchList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.pid, a.sname, a.cid1, a.cid2, a.userid, a.uname, \
	a.title, a.score, a.vcnt, a.recom_cnt, a.att_img1, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.v_useafter_tealu a WHERE (([cid1_1$ a.cid1 = ?] AND [cid2_1$ a.cid2 = ?]) OR ([cid1_2$ a.cid1 = ?] AND \
	[cid2_2$ a.cid2 = ?])) ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getTealuSearchListCount=SELECT COUNT(*) FROM lgecm.v_useafter_tealu a WHERE (([cid1_1$ a.cid1 = ?] AND [cid2_1$ a.cid2 = ?]) OR \
	([cid1_2$ a.cid1 = ?] AND [cid2_2$ a.cid2 = ?]))
com.zenvatia.ecm.common.UseAfter.UseAfterList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.t_useafter a WHERE a.seq > 0 AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND \
	[status$ a.status = ?] AND [userid$ a.userid = ?] AND ([keyword1$ a.title LIKE %?%] OR [keyword2$ a.contents \
	LIKE %?%]) ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getTotalRows=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE a.seq > 0 AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND \
	[cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([keyword1$ a.title LIKE %?%] OR \
	[keyword2$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterListForECM=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.t_useafter a WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] \
	AND [status$ a.status = ?] AND [sdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(a.wdate, \
	'YYYYMMDD') <= ?] AND ([keyword1$ a.title LIKE %?%] OR [keyword2$ a.contents LIKE %?%]) ORDER BY a.seq DESC) x \
	WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterListCountForECM=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] \
	AND [pid$ a.pid = ?] AND [status$ a.status = ?] AND [sdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [edate$ \
	TO_CHAR(a.wdate, 'YYYYMMDD') <= ?] AND ([keyword1$ a.title LIKE %?%] OR [keyword2$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterUseList=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.title, a.contents, a.score, a.status, a.eventid, \
	a.cid, a.att_img1, a.att_img1_text, a.ctype, a.post_url, a.etc_info1, a.etc_info2, a.etc_info3, a.vcnt, \
	a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD HH24:MI') wdate FROM lgecm.t_useafter a WHERE a.seq > 0 AND [chanid$ \
	a.chanid = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] \
	AND ([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq \
	DESC
com.zenvatia.ecm.common.UseAfter.getUseTotalRows=SELECT COUNT(*) FROM lgecm.t_useafter a WHERE a.seq > 0 AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND \
	[cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([uname$ a.uname LIKE %?%] OR \
	[title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterPrevSeq=SELECT MAX(a.seq) seq FROM lgecm.t_useafter a WHERE [seq$ a.seq < ?] AND [siteid$ a.siteid = ?] AND [chanid$ \
	a.chanid = ?] AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] \
	AND [min_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank >= ?)] AND [max_rank$ a.seq IN \
	(SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank <= ?)]
com.zenvatia.ecm.common.UseAfter.getUseAfterNextSeq=SELECT MIN(a.seq) seq FROM lgecm.t_useafter a WHERE [seq$ a.seq > ?] AND [siteid$ a.siteid = ?] AND [chanid$ \
	a.chanid = ?] AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] \
	AND [min_rank$ a.seq IN (SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank >= ?)] AND [max_rank$ a.seq IN \
	(SELECT b.seq FROM lgecm.t_useafter_best b WHERE b.rank <= ?)]
com.zenvatia.ecm.common.UseAfter.getOWPrevSeq=SELECT MAX(a.seq) seq FROM lgecm.t_useafter a, lgecm.display_product d WHERE [seq$ a.seq < ?] AND d.pid = \
	a.pid AND [chanid2$ d.chanid = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND \
	[userid$ a.userid = ?]
com.zenvatia.ecm.common.UseAfter.getOWNextSeq=SELECT MIN(a.seq) seq FROM lgecm.t_useafter a, lgecm.display_product d WHERE [seq$ a.seq > ?] AND d.pid = \
	a.pid AND [chanid2$ d.chanid = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND \
	[userid$ a.userid = ?]
com.zenvatia.ecm.common.UseAfter.getOnewebPrevSeq=SELECT NVL(MAX(a.seq), 0) FROM lgecm.v_useafter_oneweb a WHERE [seq$ a.seq < ?] AND a.seq > 0 AND [item_code$ \
	a.item_code = ?] AND [cate_code$ a.cate_code = ?] AND [user_id$ a.user_id = ?] AND [status$ a.status = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getOnewebNextSeq=SELECT NVL(MIN(a.seq), 0) FROM lgecm.v_useafter_oneweb a WHERE [seq$ a.seq > ?] AND a.seq > 0 AND [item_code$ \
	a.item_code = ?] AND [cate_code$ a.cate_code = ?] AND [user_id$ a.user_id = ?] AND [status$ a.status = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterSid=SELECT y.sid FROM (SELECT ROWNUM sid, x.seq FROM (SELECT a.seq FROM lgecm.t_useafter a WHERE a.seq > 0 AND \
	[siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] AND [item_code$ a.pid = ?] AND [cid$ \
	a.cid = ?] AND [status$ a.status = ?] ORDER BY a.seq DESC) x) y WHERE [seq$ y.seq = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterFrontNext=SELECT y.* FROM (SELECT ROWNUM sid, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate FROM \
	lgecm.t_useafter a WHERE a.seq > 0 AND [siteid$ a.siteid = ?] AND [chanid$ a.chanid = ?] AND [pid$ a.pid = ?] \
	AND [item_code$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] ORDER BY a.seq DESC) x) y WHERE \
	[sid$ y.sid = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterRead=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.title, a.contents, a.score, a.status, a.eventid, \
	a.cid, a.att_img1, a.att_img1_text, a.ctype, a.post_url, a.etc_info1, a.etc_info2, a.etc_info3, a.vcnt, \
	a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD HH24:MI') wdate FROM lgecm.t_useafter a WHERE a.seq = ?
com.zenvatia.ecm.common.UseAfter.getUseAfterFrontRead=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.title, a.contents, a.score, a.status, a.eventid, \
	a.cid, a.att_img1, a.att_img1_text, a.ctype, a.post_url, a.etc_info1, a.etc_info2, a.etc_info3, a.vcnt, \
	a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD HH24:MI') wdate, d.sname FROM lgecm.t_useafter a LEFT OUTER JOIN \
	lgecm.display_product d ON d.chanid = a.chanid AND d.pid = a.pid WHERE a.seq = ?
com.zenvatia.ecm.common.UseAfter.getUseAfterRead01=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.score, a.title, a.contents, a.cid, \
	TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, a.att_img1 FROM lgecm.t_useafter a WHERE a.seq = ?
com.zenvatia.ecm.common.UseAfter.getEtuneImg=SELECT imgname FROM lgecm.t_useafter_etune WHERE [seq$ seq = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterKMSRead=SELECT title, contents, TO_CHAR(wdate, 'YYYY-MM-DD') wdate01, TO_CHAR(udate, 'YYYY-MM-DD') wdate02, userid, \
	uname, sitename, chanid FROM lgecm.t_useafter_kms WHERE siteid = ? AND pid = ? AND seq = ?
com.zenvatia.ecm.common.UseAfter.getUseAfterKMSUpdate=UPDATE lgecm.t_useafter_kms SET title = ?, contents = ?, udate = SYSDATE WHERE siteid = ? AND pid = ? AND seq \
	= ?
com.zenvatia.ecm.common.UseAfter.getUseAfterBrand=SELECT b.name brandname FROM lgecm.product p, lgecm.product_brand1 b WHERE b.bid1 = p.bid1 AND [pid$ p.pid = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterProduct=SELECT p.pname productname FROM lgecm.product p WHERE [pid$ p.pid = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterProductList=SELECT d.pid, d.sname, COUNT(a.seq) cnt FROM lgecm.display_product d, lgecm.t_useafter a WHERE a.chanid = \
	d.chanid AND a.pid = d.pid AND [chanid$ d.chanid = ?] GROUP BY d.pid, d.sname ORDER BY d.sname
com.zenvatia.ecm.common.UseAfter.getPIDList=SELECT d.pid, d.sname FROM lgecm.display_product d WHERE d.pid IS NOT NULL AND [chanid$ d.chanid = ?] AND \
	[cid$ EXISTS (SELECT c.pid FROM lgecm.product_category c WHERE c.chanid = d.chanid AND c.pid = d.pid AND c.cid1 = ?)] ORDER BY d.sname
com.zenvatia.ecm.common.UseAfter.getSiteidList=SELECT DISTINCT a.siteid, a.chanid FROM lgecm.t_useafter a WHERE a.seq > 0 AND [chanid$ a.chanid = ?] ORDER BY \
	a.siteid
com.zenvatia.ecm.common.UseAfter.getSiteidListToCommon=SELECT DISTINCT a.siteid FROM lgecm.t_useafter a ORDER BY a.siteid
com.zenvatia.ecm.common.UseAfter.getUseAfterMaxSeq=SELECT NVL(MAX(seq), 0) + 1 FROM lgecm.t_useafter
com.zenvatia.ecm.common.UseAfter.setUseAfterInsert1=INSERT INTO lgecm.t_useafter (seq, siteid, chanid, pid, userid, uname, title, score, status, eventid, cid, \
	att_img1, att_img1_text, ctype, post_url, etc_info1, etc_info2, etc_info3, vcnt, recom_cnt, wdate) VALUES (?, \
	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 0, SYSDATE)
com.zenvatia.ecm.common.UseAfter.setUseAfterInsert2=SELECT seq, contents FROM lgecm.t_useafter WHERE seq = ? FOR UPDATE
com.zenvatia.ecm.common.UseAfter.setUseAfterUseUpdate=UPDATE lgecm.t_useafter SET title = ?, score = ?, cid = ?, pid = ?, att_img1 = ?, att_img1_text = ?, post_url \
	= ?, udate = SYSDATE WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.setUseAfterUseUpdate.2=SELECT seq, contents FROM lgecm.t_useafter WHERE seq = ? FOR UPDATE
com.zenvatia.ecm.common.UseAfter.setUseAfterUpdate=UPDATE lgecm.t_useafter SET title = ?, score = ?, status = ?, cid = ?, pid = ?, att_img1 = ?, udate = SYSDATE \
	WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.setUseAfterDelete=DELETE FROM lgecm.t_useafter WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.setUseAfterUseDelete=DELETE FROM lgecm.t_useafter WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.getCommentListCount=SELECT COUNT(*) FROM lgecm.t_useafter_comment WHERE [seq$ seq = ?]
com.zenvatia.ecm.common.UseAfter.getCommentList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT c.seq, c.cseq, c.userid, c.uname, c.contents, \
	TO_CHAR(c.wdate, 'YYYY-MM-DD HH24:MI') wdate FROM lgecm.t_useafter_comment c WHERE [seq$ c.seq = ?] ORDER BY \
	c.cseq) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.generateMaxCSeq=SELECT NVL(MAX(cseq), 0) + 1 FROM lgecm.t_useafter_comment WHERE [seq$ seq = ?]
com.zenvatia.ecm.common.UseAfter.insertComment=INSERT INTO lgecm.t_useafter_comment (seq, cseq, userid, uname, contents, wdate) VALUES (?, ?, ?, ?, ?, \
	SYSDATE)
com.zenvatia.ecm.common.UseAfter.updateComment=UPDATE lgecm.t_useafter_comment SET contents = ?, udate = SYSDATE WHERE seq = ? AND cseq = ?
com.zenvatia.ecm.common.UseAfter.deleteComment=DELETE FROM lgecm.t_useafter_comment WHERE seq = ? AND cseq = ?
com.zenvatia.ecm.common.UseAfter.deleteAllComment=DELETE FROM lgecm.t_useafter_comment WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.setVcntUp=UPDATE lgecm.t_useafter SET vcnt = NVL(vcnt, 0) + 1 WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.increaseRecomCount=UPDATE lgecm.t_useafter SET recom_cnt = NVL(recom_cnt, 0) + 1 WHERE seq = ?
com.zenvatia.ecm.common.UseAfter.getRecomLogCount=SELECT COUNT(*) FROM lgecm.t_useafter_recom_log WHERE [seq$ seq = ?] AND [userid$ userid = ?] AND [sdate$ \
	TO_CHAR(wdate, 'YYYYMMDD') >= ?] AND [edate$ TO_CHAR(wdate, 'YYYYMMDD') <= ?]
com.zenvatia.ecm.common.UseAfter.writeRecomLog=INSERT INTO lgecm.t_useafter_recom_log (seq, userid, wdate) VALUES (?, ?, SYSDATE)
com.zenvatia.ecm.common.UseAfter.newCubicSeq=SELECT NVL(MAX(seq), 0) + 1 FROM lgecm.t_useafter_cubic WHERE [userid$ userid = ?]
com.zenvatia.ecm.common.UseAfter.cubicCount=SELECT COUNT(*) FROM lgecm.t_useafter_cubic WHERE [userid$ userid = ?]
com.zenvatia.ecm.common.UseAfter.cubicInfo=SELECT cubic FROM lgecm.t_useafter_cubic_score WHERE [cid$ cid = ?]
com.zenvatia.ecm.common.UseAfter.insertUseAfterCubic=INSERT INTO lgecm.t_useafter_cubic (userid, seq, cid, cubic, wdate) VALUES (?, ?, ?, ?, SYSDATE)

# ---- boards: CF, pop-ups, shop board, wallpapers, store news and store master, news, notices ----
# Lists page by POS_STA/POS_END (DataSet.PAGING); [key$ ...] parts drop out when the key is absent or empty.

# CF board
com.zenvatia.ecm.common.CF.getCFList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.chanid, a.title, a.status, a.img_file, a.mov_file, a.adminid, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_cf a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.CF.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_cf a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%]
com.zenvatia.ecm.common.CF.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_cf
com.zenvatia.ecm.common.CF.insertCF=INSERT INTO lgecm.t_cf (seq, chanid, title, status, img_file, mov_file, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.CF.updateCF=UPDATE lgecm.t_cf SET chanid = ?, title = ?, status = ?, img_file = ?, mov_file = ?, adminid = ? \
  WHERE seq = ?
com.zenvatia.ecm.common.CF.updateCF.2=SELECT seq, contents FROM lgecm.t_cf WHERE seq = ?
com.zenvatia.ecm.common.CF.deleteCF=DELETE FROM lgecm.t_cf WHERE seq = ?
com.zenvatia.ecm.common.CF.getInfoCF=SELECT a.seq, a.chanid, a.title, a.status, a.img_file, a.mov_file, a.contents, a.adminid, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_cf a WHERE [a.seq = ?] AND [a.chanid = ?] AND [a.status = ?]

# pop-ups
com.zenvatia.ecm.common.PopUp.getPopUpList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.chanid, a.title, a.status, a.width, a.height, a.pos_x, a.pos_y, a.img_file, a.link_url, a.adminid, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_popup a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.PopUp.getFrontPoUpList=SELECT a.seq, a.title, a.width, a.height, a.pos_x, a.pos_y, a.img_file, a.link_url, a.contents \
  FROM lgecm.t_popup a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%] \
  ORDER BY a.seq DESC
com.zenvatia.ecm.common.PopUp.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_popup a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%]
com.zenvatia.ecm.common.PopUp.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_popup
com.zenvatia.ecm.common.PopUp.insertPopUp=INSERT INTO lgecm.t_popup (seq, chanid, title, status, width, height, pos_x, pos_y, img_file, link_url, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.PopUp.updatePopUp=UPDATE lgecm.t_popup SET chanid = ?, title = ?, status = ?, width = ?, height = ?, pos_x = ?, pos_y = ?, \
  img_file = ?, link_url = ?, adminid = ? WHERE seq = ?
com.zenvatia.ecm.common.PopUp.updatePopUp.2=SELECT seq, contents FROM lgecm.t_popup WHERE seq = ?
com.zenvatia.ecm.common.PopUp.deletePopUp=DELETE FROM lgecm.t_popup WHERE seq = ?
com.zenvatia.ecm.common.PopUp.getInfoPopUp=SELECT a.seq, a.chanid, a.title, a.status, a.width, a.height, a.pos_x, a.pos_y, a.img_file, a.link_url, \
  a.contents, a.adminid, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_popup a WHERE [a.seq = ?] AND [a.chanid = ?] AND [a.status = ?]

# shop board (city: lgecm.t_city_code)
com.zenvatia.ecm.common.Shop.getShopList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.chanid, a.status, a.city, c.name city_name, a.name, a.tel, a.addr, a.img_file, a.adminid, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_shop a LEFT OUTER JOIN lgecm.t_city_code c ON c.code = a.city \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [a.city = ?] AND [name$ a.name LIKE %?%] \
  ORDER BY a.city, a.name, a.seq) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Shop.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_shop a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [a.city = ?] AND [name$ a.name LIKE %?%]
com.zenvatia.ecm.common.Shop.getCityList=SELECT code, name FROM lgecm.t_city_code ORDER BY sort
com.zenvatia.ecm.common.Shop.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_shop
com.zenvatia.ecm.common.Shop.insertShop=INSERT INTO lgecm.t_shop (seq, chanid, status, city, name, tel, addr, img_file, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Shop.updateShop=UPDATE lgecm.t_shop SET chanid = ?, status = ?, city = ?, name = ?, tel = ?, addr = ?, img_file = ?, adminid = ? \
  WHERE seq = ?
com.zenvatia.ecm.common.Shop.deleteShop=DELETE FROM lgecm.t_shop WHERE seq = ?
com.zenvatia.ecm.common.Shop.getInfoShop=SELECT a.seq, a.chanid, a.status, a.city, c.name city_name, a.name, a.tel, a.addr, a.img_file, a.adminid, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_shop a LEFT OUTER JOIN lgecm.t_city_code c ON c.code = a.city \
  WHERE [a.seq = ?] AND [a.chanid = ?] AND [a.status = ?]

# wallpapers
com.zenvatia.ecm.common.WallPaper.getWallPaperList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.chanid, a.title, a.status, a.thumb_file, a.img_file1, a.img_file2, a.adminid, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_wallpaper a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.WallPaper.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_wallpaper a \
  WHERE [a.chanid = ?] AND [a.status = ?] AND [title$ a.title LIKE %?%]
com.zenvatia.ecm.common.WallPaper.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_wallpaper
com.zenvatia.ecm.common.WallPaper.insertWallPaper=INSERT INTO lgecm.t_wallpaper (seq, chanid, title, status, thumb_file, img_file1, img_file2, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.WallPaper.updateWallPaper=UPDATE lgecm.t_wallpaper SET chanid = ?, title = ?, status = ?, thumb_file = ?, img_file1 = ?, \
  img_file2 = ?, adminid = ? WHERE seq = ?
com.zenvatia.ecm.common.WallPaper.deleteWallPaper=DELETE FROM lgecm.t_wallpaper WHERE seq = ?
com.zenvatia.ecm.common.WallPaper.getInfoWallPaper=SELECT a.seq, a.chanid, a.title, a.status, a.thumb_file, a.img_file1, a.img_file2, a.adminid, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_wallpaper a WHERE [a.seq = ?] AND [a.chanid = ?] AND [a.status = ?]

# store news (lgecm.t_new_shop, channels in lgecm.t_new_shop_chanid) and store master (lgecm.t_shop_master, sites in lgecm.t_shop_display)
# The front keys keep the _REPLACEMENT_ marker where NewShop puts its area filter on a.area.
com.zenvatia.ecm.common.NewShop.getShopList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT b.seq, b.shop_code, a.shop_name, a.area, b.title, b.status, b.img_file, b.adminid, TO_CHAR(b.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_new_shop b LEFT OUTER JOIN lgecm.t_shop_master a ON a.shop_code = b.shop_code \
  WHERE [chanid$ b.seq IN (SELECT c.seq FROM lgecm.t_new_shop_chanid c WHERE c.chanid = ?)] AND [b.status = ?] \
  AND [a.area = ?] AND [b.shop_code = ?] AND [title$ b.title LIKE %?%] \
  ORDER BY b.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.NewShop.getTotalRows=SELECT COUNT(*) cnt \
  FROM lgecm.t_new_shop b LEFT OUTER JOIN lgecm.t_shop_master a ON a.shop_code = b.shop_code \
  WHERE [chanid$ b.seq IN (SELECT c.seq FROM lgecm.t_new_shop_chanid c WHERE c.chanid = ?)] AND [b.status = ?] \
  AND [a.area = ?] AND [b.shop_code = ?] AND [title$ b.title LIKE %?%]
com.zenvatia.ecm.common.NewShop.getFrontShopList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT b.seq, b.shop_code, a.shop_name, a.area, a.addr, a.tel, a.open_time, b.title, b.img_file, TO_CHAR(b.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_shop_master a, lgecm.t_new_shop b \
  WHERE a.shop_code = b.shop_code \
  AND [chanid$ b.seq IN (SELECT c.seq FROM lgecm.t_new_shop_chanid c WHERE c.chanid = ?)] AND [b.status = ?] \
  AND [title$ b.title LIKE %?%] _REPLACEMENT_ \
  ORDER BY b.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.NewShop.getFrontTotalRows=SELECT COUNT(*) cnt \
  FROM lgecm.t_shop_master a, lgecm.t_new_shop b \
  WHERE a.shop_code = b.shop_code \
  AND [chanid$ b.seq IN (SELECT c.seq FROM lgecm.t_new_shop_chanid c WHERE c.chanid = ?)] AND [b.status = ?] \
  AND [title$ b.title LIKE %?%] _REPLACEMENT_
com.zenvatia.ecm.common.NewShop.getCityList=SELECT code, name FROM lgecm.t_city_code ORDER BY sort
com.zenvatia.ecm.common.NewShop.getShopSiteList=SELECT c.seq, c.chanid, d.name FROM lgecm.t_new_shop_chanid c \
  LEFT OUTER JOIN lgecm.t_site_channel d ON d.chanid = c.chanid WHERE [c.seq = ?] ORDER BY c.chanid
com.zenvatia.ecm.common.NewShop.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_new_shop
com.zenvatia.ecm.common.NewShop.insertShop=INSERT INTO lgecm.t_new_shop (seq, shop_code, title, status, img_file, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.NewShop.newShopInsert=INSERT INTO lgecm.t_new_shop (seq, shop_code, title, status, img_file, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.NewShop.updateShop=UPDATE lgecm.t_new_shop SET shop_code = ?, title = ?, status = ?, img_file = ?, adminid = ? WHERE seq = ?
com.zenvatia.ecm.common.NewShop.newShopUpdate=UPDATE lgecm.t_new_shop SET shop_code = ?, title = ?, status = ?, img_file = ?, adminid = ? WHERE seq = ?
com.zenvatia.ecm.common.NewShop.updateShop.2=SELECT seq, contents FROM lgecm.t_new_shop WHERE seq = ?
com.zenvatia.ecm.common.NewShop.insertShopChanid=INSERT INTO lgecm.t_new_shop_chanid (seq, chanid) VALUES (?, ?)
com.zenvatia.ecm.common.NewShop.deleteShopChanid=DELETE FROM lgecm.t_new_shop_chanid WHERE seq = ?
com.zenvatia.ecm.common.NewShop.deleteShop=DELETE FROM lgecm.t_new_shop WHERE seq = ?
com.zenvatia.ecm.common.NewShop.getInfoShop=SELECT b.seq, b.shop_code, a.shop_name, a.area, a.addr, a.tel, a.open_time, b.title, b.status, \
  b.img_file, b.contents, b.adminid, TO_CHAR(b.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_new_shop b LEFT OUTER JOIN lgecm.t_shop_master a ON a.shop_code = b.shop_code \
  WHERE [b.seq = ?] AND [chanid$ b.seq IN (SELECT c.seq FROM lgecm.t_new_shop_chanid c WHERE c.chanid = ?)] AND [b.status = ?]
com.zenvatia.ecm.common.NewShop.getMasterList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.shop_code, a.shop_name, a.area, c.name area_name, a.addr, a.tel, a.open_time, a.status, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_shop_master a LEFT OUTER JOIN lgecm.t_city_code c ON c.code = a.area \
  WHERE [a.area = ?] AND [a.status = ?] AND [shop_name$ a.shop_name LIKE %?%] \
  ORDER BY a.area, a.shop_name, a.shop_code) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.NewShop.getMasterListCount=SELECT COUNT(*) cnt FROM lgecm.t_shop_master a \
  WHERE [a.area = ?] AND [a.status = ?] AND [shop_name$ a.shop_name LIKE %?%]
com.zenvatia.ecm.common.NewShop.getChannelCode=SELECT c.chanid, c.name FROM lgecm.t_site_channel c WHERE c.useyn = 'Y' ORDER BY c.chanid
com.zenvatia.ecm.common.NewShop.getShopMasterInfo=SELECT a.shop_code, a.shop_name, a.area, c.name area_name, a.addr, a.tel, a.open_time, a.status, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_shop_master a LEFT OUTER JOIN lgecm.t_city_code c ON c.code = a.area WHERE [a.shop_code = ?]
com.zenvatia.ecm.common.NewShop.getShopInfo=SELECT a.shop_code, a.shop_name, a.area, a.addr, a.tel, a.open_time, a.status, \
  (SELECT COUNT(*) FROM lgecm.t_new_shop b WHERE b.shop_code = a.shop_code) news_cnt \
  FROM lgecm.t_shop_master a WHERE [a.shop_code = ?] AND [a.shop_name = ?]
com.zenvatia.ecm.common.NewShop.shopDisplaySiteInsert=INSERT INTO lgecm.t_shop_display (shop_code, siteid, sort, wdate) VALUES (?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.NewShop.shopDisplaySiteUpdate=UPDATE lgecm.t_shop_display SET sort = ? WHERE shop_code = ? AND siteid = ?
com.zenvatia.ecm.common.NewShop.shopDisplaySiteDelete=DELETE FROM lgecm.t_shop_display WHERE shop_code = ? AND siteid = ?
com.zenvatia.ecm.common.NewShop.getShopDisplayList=SELECT d.shop_code, d.siteid, d.sort, a.shop_name, a.area, a.addr, a.tel, a.open_time \
  FROM lgecm.t_shop_display d, lgecm.t_shop_master a \
  WHERE d.shop_code = a.shop_code AND [seq$ d.siteid = ?] ORDER BY d.sort, a.shop_name
com.zenvatia.ecm.common.NewShop.newShopMasterUpdate=UPDATE lgecm.t_shop_master SET area = ?, addr = ?, tel = ?, open_time = ?, udate = SYSDATE \
  WHERE shop_code = ?
com.zenvatia.ecm.common.NewShop.newShopMasterUpdate2=UPDATE lgecm.t_shop_master SET status = ?, udate = SYSDATE WHERE area = ?
com.zenvatia.ecm.common.NewShop.shopMasterInsert=INSERT INTO lgecm.t_shop_master (shop_code, shop_name, area, addr, tel, open_time, status, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.NewShop.shopMasterUpdate=UPDATE lgecm.t_shop_master SET shop_name = ?, area = ?, addr = ?, tel = ?, open_time = ?, status = ?, \
  udate = SYSDATE WHERE shop_code = ?
com.zenvatia.ecm.common.NewShop.deleteMasterShop=DELETE FROM lgecm.t_shop_master WHERE shop_code = ?

# news (dtype 0 clean, 1 beauty, 2 company, 3 IR); previous = the next older item, next = the next newer one
com.zenvatia.ecm.common.News.channelList=SELECT c.chanid, c.name, c.useyn FROM lgecm.t_site_channel c ORDER BY c.chanid
com.zenvatia.ecm.common.News.newsList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.siteid, a.origin, a.title, a.summary, a.show, a.ctype, a.boardid, a.dtype, a.page_url1, a.page_url2, \
  a.attch_file, a.attch_file1, a.attch_file2, a.vcnt, a.adminid, a.wdate, a.template \
  FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [aorigin$ a.origin LIKE %?%] \
  AND [contents$ a.contents LIKE %?%] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.News.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [aorigin$ a.origin LIKE %?%] \
  AND [contents$ a.contents LIKE %?%]
com.zenvatia.ecm.common.News.getUserList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.siteid, a.origin, a.title, a.show, a.dtype, a.vcnt, a.adminid, a.wdate \
  FROM lgecm.t_news a \
  WHERE [a.adminid = ?] AND [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.News.getUserRows=SELECT COUNT(*) cnt FROM lgecm.t_news a \
  WHERE [a.adminid = ?] AND [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?]
com.zenvatia.ecm.common.News.getPrevSeq=SELECT seq FROM (SELECT a.seq FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [aorigin$ a.origin LIKE %?%] \
  AND [contents$ a.contents LIKE %?%] AND [a.seq < ?] \
  ORDER BY a.seq DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.News.getNextSeq=SELECT seq FROM (SELECT a.seq FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [aorigin$ a.origin LIKE %?%] \
  AND [contents$ a.contents LIKE %?%] AND [a.seq > ?] \
  ORDER BY a.seq ASC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.News.getPrevNews=SELECT * FROM (SELECT a.seq, a.title, a.origin, a.dtype, a.wdate FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [aorigin$ a.origin LIKE %?%] \
  AND [contents$ a.contents LIKE %?%] AND [a.seq < ?] \
  ORDER BY a.seq DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.News.getNextNews=SELECT * FROM (SELECT a.seq, a.title, a.origin, a.dtype, a.wdate FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [aorigin$ a.origin LIKE %?%] \
  AND [contents$ a.contents LIKE %?%] AND [a.seq > ?] \
  ORDER BY a.seq ASC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.News.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_news
com.zenvatia.ecm.common.News.insertNews=INSERT INTO lgecm.t_news (seq, siteid, origin, title, summary, show, ctype, boardid, dtype, \
  page_url1, page_url2, attch_file, attch_file1, attch_file2, vcnt, adminid, wdate, template) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
com.zenvatia.ecm.common.News.insertNews2=SELECT seq, contents FROM lgecm.t_news WHERE seq = ?
com.zenvatia.ecm.common.News.newsDisplayRead=SELECT a.seq, a.siteid, a.origin, a.title, a.summary, a.contents, a.show, a.ctype, a.boardid, a.dtype, \
  a.page_url1, a.page_url2, a.attch_file, a.attch_file1, a.attch_file2, a.vcnt, a.adminid, a.wdate, a.template \
  FROM lgecm.t_news a WHERE [a.seq = ?]
com.zenvatia.ecm.common.News.updateNews=UPDATE lgecm.t_news SET siteid = ?, origin = ?, title = ?, summary = ?, show = ?, ctype = ?, boardid = ?, \
  dtype = ?, page_url1 = ?, page_url2 = ?, attch_file = ?, attch_file1 = ?, attch_file2 = ?, adminid = ?, wdate = ?, template = ? \
  WHERE seq = ?
com.zenvatia.ecm.common.News.updateNews2=SELECT seq, contents FROM lgecm.t_news WHERE seq = ?
com.zenvatia.ecm.common.News.deleteNews=DELETE FROM lgecm.t_news WHERE seq = ?
com.zenvatia.ecm.common.News.getMainList=SELECT * FROM (SELECT a.seq, a.title, a.origin, a.dtype, a.wdate FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.dtype = ?] AND [a.show = ?] \
  ORDER BY a.wdate DESC, a.seq DESC) WHERE ROWNUM <= 5
com.zenvatia.ecm.common.News.setViewCount=UPDATE lgecm.t_news SET vcnt = NVL(vcnt, 0) + 1 WHERE seq = ?
com.zenvatia.ecm.common.News.getDispTypeList=SELECT a.dtype, COUNT(*) cnt FROM lgecm.t_news a \
  WHERE [a.siteid = ?] AND [a.show = ?] GROUP BY a.dtype ORDER BY a.dtype

# notices (s_wdate: YYYYMMDD, items written on or after it)
com.zenvatia.ecm.common.Notice.channelList=SELECT c.chanid, c.name, c.useyn FROM lgecm.t_site_channel c ORDER BY c.chanid
com.zenvatia.ecm.common.Notice.getSiteidListToCommon=SELECT s.siteid, s.name, s.chanid FROM lgecm.t_site s ORDER BY s.sort, s.siteid
com.zenvatia.ecm.common.Notice.noticeList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.chanid, a.title, a.show, a.ctype, a.dtype, a.page_url, a.vcnt, a.adminid, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  AND [aname$ a.adminid LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Notice.getTotalRows=SELECT COUNT(*) cnt FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  AND [aname$ a.adminid LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?]
com.zenvatia.ecm.common.Notice.getUserList=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM ( \
  SELECT a.seq, a.chanid, a.title, a.show, a.vcnt, a.adminid, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_notice a \
  WHERE [a.adminid = ?] AND [a.chanid = ?] AND [a.show = ?] \
  ORDER BY a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.Notice.getUserRows=SELECT COUNT(*) cnt FROM lgecm.t_notice a \
  WHERE [a.adminid = ?] AND [a.chanid = ?] AND [a.show = ?]
com.zenvatia.ecm.common.Notice.getNewSeq=SELECT NVL(MAX(seq), 0) + 1 new_seq FROM lgecm.t_notice
com.zenvatia.ecm.common.Notice.insertNotice1=INSERT INTO lgecm.t_notice (seq, chanid, title, show, ctype, dtype, page_url, vcnt, adminid, wdate) \
  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)
com.zenvatia.ecm.common.Notice.insertNotice2=SELECT seq, contents FROM lgecm.t_notice WHERE seq = ?
com.zenvatia.ecm.common.Notice.noticeDisplayRead=SELECT a.seq, a.chanid, a.title, a.contents, a.show, a.ctype, a.dtype, a.page_url, a.vcnt, a.adminid, \
  TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_notice a WHERE [a.seq = ?] AND [a.chanid = ?] AND [a.show = ?]
com.zenvatia.ecm.common.Notice.getNewInfo=SELECT * FROM (SELECT a.seq, a.chanid, a.title, a.contents, a.show, a.ctype, a.dtype, a.page_url, a.vcnt, \
  a.adminid, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate \
  FROM lgecm.t_notice a WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  ORDER BY a.seq DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.Notice.updateNotice=UPDATE lgecm.t_notice SET chanid = ?, title = ?, show = ?, ctype = ?, dtype = ?, page_url = ?, adminid = ? \
  WHERE seq = ?
com.zenvatia.ecm.common.Notice.deleteNotice=DELETE FROM lgecm.t_notice WHERE seq = ?
com.zenvatia.ecm.common.Notice.getPrevNotice=SELECT * FROM (SELECT a.seq, a.title, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  AND [aname$ a.adminid LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [a.seq < ?] \
  ORDER BY a.seq DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.Notice.getNextNotice=SELECT * FROM (SELECT a.seq, a.title, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  AND [aname$ a.adminid LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [a.seq > ?] \
  ORDER BY a.seq ASC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.Notice.getMainList=SELECT * FROM (SELECT a.seq, a.title, a.dtype, TO_CHAR(a.wdate, 'YYYY.MM.DD') regdate FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] ORDER BY a.seq DESC) WHERE ROWNUM <= 5
com.zenvatia.ecm.common.Notice.setViewCount=UPDATE lgecm.t_notice SET vcnt = NVL(vcnt, 0) + 1 WHERE seq = ?
com.zenvatia.ecm.common.Notice.getPrevSeq=SELECT seq FROM (SELECT a.seq FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  AND [aname$ a.adminid LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [a.seq < ?] \
  ORDER BY a.seq DESC) WHERE ROWNUM = 1
com.zenvatia.ecm.common.Notice.getNextSeq=SELECT seq FROM (SELECT a.seq FROM lgecm.t_notice a \
  WHERE [a.chanid = ?] AND [a.show = ?] AND [atitle$ a.title LIKE %?%] AND [acontents$ a.contents LIKE %?%] \
  AND [aname$ a.adminid LIKE %?%] AND [s_wdate$ TO_CHAR(a.wdate, 'YYYYMMDD') >= ?] AND [a.seq > ?] \
  ORDER BY a.seq ASC) WHERE ROWNUM = 1
