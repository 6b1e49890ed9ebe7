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
