# util.sql : keys of com.zenvatia.ecm.util.Zipcode and TMailSender (read by ECMSQLLoader; [key$ ...] parts are optional)

com.zenvatia.ecm.util.Zipcode.getZipcodeCount = \
	SELECT COUNT(*) AS cnt FROM lgecm.t_zipcode \
	WHERE [dong$ dong LIKE %?%] AND [postno$ postno LIKE ?%]

com.zenvatia.ecm.util.Zipcode.getZipcode = \
	SELECT * FROM ( \
		SELECT ROWNUM AS rnum, a.* FROM ( \
			SELECT seq, postno, sido, gugun, dong, bunji FROM lgecm.t_zipcode \
			WHERE [dong$ dong LIKE %?%] AND [postno$ postno LIKE ?%] \
			ORDER BY postno, seq \
		) a WHERE [POS_END$ ROWNUM <= ?] \
	) WHERE [POS_STA$ rnum > ?]

com.zenvatia.ecm.util.TMailSender.getMaxMid = \
	SELECT NVL(MAX(mid), 0) + 1 AS mid FROM nmail.ts_mailqueue

com.zenvatia.ecm.util.TMailSender.setRecipientInfo = \
	INSERT INTO nmail.ts_recipientinfo (mid, subid, tid, rid, rmail, rname) VALUES (?, 0, 0, ?, ?, ?)

com.zenvatia.ecm.util.TMailSender.getResultByMid = \
	SELECT q.mid, q.subject, q.sname, q.smail, q.sid, q.contents, TO_CHAR(q.cdate, 'YYYYMMDD') AS cdate, \
	r.rid, r.rname, r.rmail, r.rcode \
	FROM nmail.ts_mailqueue q, nmail.ts_recipientinfo r \
	WHERE q.mid = r.mid AND [mid$ q.mid = ?]
