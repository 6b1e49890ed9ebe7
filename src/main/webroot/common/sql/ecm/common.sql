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
com.zenvatia.ecm.common.Event.applyStatisticsInfo.2=SELECT NVL(m.sex, '0') sex, COUNT(*) apply_cnt FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem m ON m.userid = a.userid WHERE [eventid$ a.eventid = ?] GROUP BY NVL(m.sex, '0') ORDER BY 1
com.zenvatia.ecm.common.Event.applyStatisticsInfo.3=SELECT NVL(SUBSTR(p.addr1, 1, 2), '-') area, COUNT(*) apply_cnt FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem_person p ON p.userid = a.userid WHERE [eventid$ a.eventid = ?] GROUP BY NVL(SUBSTR(p.addr1, 1, 2), '-') ORDER BY 1
com.zenvatia.ecm.common.Event.getLuckyGuysCnt=SELECT COUNT(*) cnt FROM lgecm.t_event_apply_mem WHERE win_yn = 'Y' AND [eventid$ eventid = ?] AND [rank$ rank = ?]
com.zenvatia.ecm.common.Event.getWillBeLuckyGuysCnt=SELECT NVL(SUM(wincnt), 0) cnt FROM lgecm.t_event_gift WHERE [eventid$ eventid = ?] AND [rank$ rank = ?]
com.zenvatia.ecm.common.Event.doSampling_init=UPDATE lgecm.t_event_apply_mem SET win_yn = 'N', rank = NULL, win_date = NULL WHERE eventid = ? AND rank = ?
com.zenvatia.ecm.common.Event.doSampling_selectCnt=SELECT COUNT(*) cnt FROM (_BEFOREPRIZEFIRST_ SELECT a.userid FROM lgecm.t_event_apply_mem a, (SELECT m.userid, m.sex, m.ssn, p.addr1 FROM lgecm.t_mem m LEFT JOIN lgecm.t_mem_person p ON p.userid = m.userid) b, lgecm.t_mem c WHERE a.eventid = _EVENTID_ AND a.win_yn = 'N' AND b.userid = a.userid AND c.userid = a.userid _SEX_ _AREA_ _AGE_ _BLACKLIST_ _BEFOREPRIZELAST_) t
com.zenvatia.ecm.common.Event.doSampling_select=_BEFOREPRIZEFIRST_ SELECT a.userid FROM lgecm.t_event_apply_mem a, (SELECT m.userid, m.sex, m.ssn, p.addr1 FROM lgecm.t_mem m LEFT JOIN lgecm.t_mem_person p ON p.userid = m.userid) b, lgecm.t_mem c WHERE a.eventid = _EVENTID_ AND a.win_yn = 'N' AND b.userid = a.userid AND c.userid = a.userid _SEX_ _AREA_ _AGE_ _BLACKLIST_ _BEFOREPRIZELAST_
com.zenvatia.ecm.common.Event.doSampling_update=UPDATE lgecm.t_event_apply_mem SET win_yn = 'Y', rank = _RANK_, win_date = SYSDATE WHERE eventid = _EVENTID_ AND userid = '_USERID_'
com.zenvatia.ecm.common.Event.getApplicantExcel=SELECT a.userid, m.uname, m.sex, p.addr1, TO_CHAR(a.apply_date, 'YYYY-MM-DD HH24:MI:SS') apply_date, a.win_yn, a.rank, g.gift_info FROM lgecm.t_event_apply_mem a LEFT JOIN lgecm.t_mem m ON m.userid = a.userid LEFT JOIN lgecm.t_mem_person p ON p.userid = a.userid LEFT JOIN (SELECT rank, gift_info FROM lgecm.t_event_gift WHERE [eventid_2$ eventid = ?]) g ON g.rank = a.rank WHERE [eventid_1$ a.eventid = ?] ORDER BY a.apply_date, a.userid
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
com.zenvatia.ecm.common.Event.channelList=SELECT code chanid, code_name chan_name FROM lgecm.t_event_code WHERE gubun = 'CHAN' ORDER BY sort_num
com.zenvatia.ecm.common.Event.getSiteidListToCommon=SELECT code siteid, code_name site_name, upper_code chanid FROM lgecm.t_event_code WHERE gubun = 'SITE' ORDER BY sort_num
com.zenvatia.ecm.common.Event.brand1List=SELECT code bid1, code_name brand_name, upper_code chanid FROM lgecm.t_event_code WHERE gubun = 'BRAND' AND [chanid$ upper_code = ?] ORDER BY sort_num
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
	d.sname FROM lgecm.t_useafter a LEFT OUTER JOIN lgecm.t_display_product d ON d.chanid = a.chanid AND d.pid = \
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
	d.sname FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq \
	DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterZenvatiaListCount=SELECT COUNT(*) FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%])
com.zenvatia.ecm.common.UseAfter.getUseAfterLgcareList2=SELECT * FROM (SELECT ROWNUM rnum, x.* FROM (SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, \
	a.title, a.score, a.status, a.cid, a.att_img1, a.vcnt, a.recom_cnt, TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, \
	d.sname FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
	_REPLACE_ AND [status$ a.status = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [userid$ a.userid = ?] AND \
	([uname$ a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY \
	a.recom_cnt DESC, a.vcnt DESC, a.seq DESC) x WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterLgcareListCount2=SELECT COUNT(*) FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE d.chanid = a.chanid AND d.pid = a.pid \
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
	d.sname FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE d.pid = a.pid AND [chanid2$ d.chanid = ?] AND \
	[pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND [userid$ a.userid = ?] AND ([uname$ \
	a.uname LIKE %?%] OR [title$ a.title LIKE %?%] OR [contents$ a.contents LIKE %?%]) ORDER BY a.seq DESC) x \
	WHERE [POS_END$ ROWNUM <= ?]) WHERE [POS_STA$ rnum > ?]
com.zenvatia.ecm.common.UseAfter.getOWListCount=SELECT COUNT(*) FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE d.pid = a.pid AND [chanid2$ d.chanid \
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
com.zenvatia.ecm.common.UseAfter.getOWPrevSeq=SELECT MAX(a.seq) seq FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE [seq$ a.seq < ?] AND d.pid = \
	a.pid AND [chanid2$ d.chanid = ?] AND [pid$ a.pid = ?] AND [cid$ a.cid = ?] AND [status$ a.status = ?] AND \
	[userid$ a.userid = ?]
com.zenvatia.ecm.common.UseAfter.getOWNextSeq=SELECT MIN(a.seq) seq FROM lgecm.t_useafter a, lgecm.t_display_product d WHERE [seq$ a.seq > ?] AND d.pid = \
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
	lgecm.t_display_product d ON d.chanid = a.chanid AND d.pid = a.pid WHERE a.seq = ?
com.zenvatia.ecm.common.UseAfter.getUseAfterRead01=SELECT a.seq, a.siteid, a.chanid, a.pid, a.userid, a.uname, a.score, a.title, a.contents, a.cid, \
	TO_CHAR(a.wdate, 'YYYY-MM-DD') wdate, a.att_img1 FROM lgecm.t_useafter a WHERE a.seq = ?
com.zenvatia.ecm.common.UseAfter.getEtuneImg=SELECT imgname FROM lgecm.t_useafter_etune WHERE [seq$ seq = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterKMSRead=SELECT title, contents, TO_CHAR(wdate, 'YYYY-MM-DD') wdate01, TO_CHAR(udate, 'YYYY-MM-DD') wdate02, userid, \
	uname, sitename, chanid FROM lgecm.t_useafter_kms WHERE siteid = ? AND pid = ? AND seq = ?
com.zenvatia.ecm.common.UseAfter.getUseAfterKMSUpdate=UPDATE lgecm.t_useafter_kms SET title = ?, contents = ?, udate = SYSDATE WHERE siteid = ? AND pid = ? AND seq \
	= ?
com.zenvatia.ecm.common.UseAfter.getUseAfterBrand=SELECT b.bname brandname FROM lgecm.t_product p, lgecm.t_brand b WHERE b.bid = p.bid AND [pid$ p.pid = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterProduct=SELECT p.pname productname FROM lgecm.t_product p WHERE [pid$ p.pid = ?]
com.zenvatia.ecm.common.UseAfter.getUseAfterProductList=SELECT d.pid, d.sname, COUNT(a.seq) cnt FROM lgecm.t_display_product d, lgecm.t_useafter a WHERE a.chanid = \
	d.chanid AND a.pid = d.pid AND [chanid$ d.chanid = ?] GROUP BY d.pid, d.sname ORDER BY d.sname
com.zenvatia.ecm.common.UseAfter.getPIDList=SELECT d.pid, d.sname FROM lgecm.t_display_product d WHERE d.pid IS NOT NULL AND [chanid$ d.chanid = ?] AND \
	[cid$ d.cid1 = ?] ORDER BY d.sname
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
