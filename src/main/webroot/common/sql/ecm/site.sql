# site.sql : keys of com.zenvatia.ecm.site.Site (read by ECMSQLLoader; [key$ ...] parts are optional)

com.zenvatia.ecm.site.Site.code2List = \
	SELECT code1, code2, name FROM lgecm.t_site_code \
	WHERE [code1$ code1 = ?] \
	ORDER BY code1, sort, code2

com.zenvatia.ecm.site.Site.channelList = \
	SELECT chanid, name, useyn FROM lgecm.t_site_channel \
	WHERE [useyn$ useyn = ?] \
	ORDER BY chanid

com.zenvatia.ecm.site.Site.brandList = \
	SELECT siteid, name, chanid, url FROM lgecm.t_site \
	WHERE stype = '03' AND [chanid$ chanid = ?] AND [pshow$ pshow = ?] \
	ORDER BY sort, siteid

com.zenvatia.ecm.site.Site.siteList = \
	SELECT * FROM ( \
		SELECT ROWNUM AS rnum, a.* FROM ( \
			SELECT siteid, name, stype, chanid, url, file1, file2, pshow, sort, TO_CHAR(regdate, 'YYYY-MM-DD') AS regdate \
			FROM lgecm.t_site \
			WHERE [siteid$ siteid = ?] AND [stype$ stype = ?] AND [chanid$ chanid = ?] \
			AND [pshow$ pshow = ?] AND [name$ name LIKE %?%] \
			ORDER BY sort, siteid \
		) a WHERE [POS_END$ ROWNUM <= ?] \
	) WHERE [POS_STA$ rnum > ?]

com.zenvatia.ecm.site.Site.siteListCount = \
	SELECT COUNT(*) AS cnt FROM lgecm.t_site \
	WHERE [siteid$ siteid = ?] AND [stype$ stype = ?] AND [chanid$ chanid = ?] \
	AND [pshow$ pshow = ?] AND [name$ name LIKE %?%]

com.zenvatia.ecm.site.Site.getSiteCount = \
	SELECT COUNT(*) AS issite FROM lgecm.t_site WHERE [siteid$ siteid = ?]

com.zenvatia.ecm.site.Site.siteInsert = \
	INSERT INTO lgecm.t_site (siteid, name, stype, chanid, url, file1, file2, pshow, sort, regdate) \
	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE)

com.zenvatia.ecm.site.Site.siteUpdate = \
	UPDATE lgecm.t_site SET name = ?, stype = ?, chanid = ?, url = ?, file1 = ?, file2 = ?, pshow = ?, sort = ? \
	WHERE siteid = ?

com.zenvatia.ecm.site.Site.siteDelete = \
	DELETE FROM lgecm.t_site WHERE siteid = ?

com.zenvatia.ecm.site.Site.getAuthorizedSites = \
	SELECT s.siteid, s.name, s.chanid, s.url FROM lgecm.t_site s, lgecm.t_site_admin a \
	WHERE s.siteid = a.siteid AND [adminid$ a.adminid = ?] \
	ORDER BY s.sort, s.siteid

com.zenvatia.ecm.site.Site.getAuthorizedChannels = \
	SELECT DISTINCT c.chanid, c.name FROM lgecm.t_site_channel c, lgecm.t_site s, lgecm.t_site_admin a \
	WHERE c.chanid = s.chanid AND s.siteid = a.siteid AND [adminid$ a.adminid = ?] \
	ORDER BY c.chanid
