/*
 * Serves wallpaper counts, paged lists and single entries for the current site through a delegate
 * built on the container's DBBase. Each query is filtered by the site's channel ID and status "2".
 * It also builds upload and download URLs from the delegate's configuration.
 */
package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

public class WallPaper extends Entity {

	/**
	 * Shared by every query below; getList changes its paging state before each list query.
	 */
	private com.zenvatia.ecm.common.WallPaper wallpaper = null;

	public WallPaper(DBContainer dbc) throws EntityException {
		super(dbc);
		this.wallpaper = new com.zenvatia.ecm.common.WallPaper(this.dbc.getDBBase());
	}

	/**
	 * Uses the same fixed filters as getList, so the count matches the rows that getList pages
	 * through.
	 */
	public int getListCount(Hashtable search) throws Exception {
		Record cri = new Record(search);
		cri.set("chanid",this.getChanId());
		cri.set("status","2");
		return this.wallpaper.getTotalRows(cri);
	}

	public Vector getList(Hashtable search) throws Exception {

		// The page and page size come from Entity and are pushed into the delegate before the
		// query, so the list uses this entity's paging.
		this.wallpaper.setPage(this.getPage());
		this.wallpaper.setPageSize(this.getPageSize());

		Record cri = new Record(search);
		cri.set("chanid",this.getChanId());
		cri.set("status","2");
		return this.wallpaper.getWallPaperList(cri);

	}
	public Hashtable getInfo(long seq) throws Exception {
		Record rec = new Record();
		rec.set("seq",seq);
		rec.set("chanid",this.getChanId());
		rec.set("status","2");
		rec = this.wallpaper.getInfoWallPaper(rec);
		// An empty result gives null here, unlike the base Entity, which returns an empty
		// Hashtable.
		if(rec.isEmpty()) {
			return null;
		}

		return rec;
	}

	/*
	첨부파일 업로드 URL
	*/
	public String getUploadedURL() {
		String uploadUrl = "";
		if(SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
			uploadUrl = this.wallpaper.getConf("com.zenvatia.ecm.url") + "/upload/wallpaper/";
		} else {
			uploadUrl = this.wallpaper.getConf("dev.com.zenvatia.ecm.url") + "/upload/wallpaper/";
		}

		return uploadUrl;
	}

	/*
	첨부파일 DOWNLOAD URL
	*/
	public String getDownLoadURL() {
		return this.wallpaper.getConf("com.zenvatia.ecm.upload.wallpaper");
	}
}
