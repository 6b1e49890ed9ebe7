/*
 * Front-end FAQ access that delegates every query to an ecm CAFAQ created once in the constructor
 * on the same database base. Each list method has a count counterpart taking the same criteria.
 * Before querying, the list methods copy this entity's page and page size onto the shared
 * delegate, and the count methods leave them alone. Main lists are filtered to maindisp Y,
 * optionally also by top code.
 */
package com.zenvatia.effi.support;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

public class CAFAQ extends Entity {
	protected com.zenvatia.ecm.support.CAFAQ faq = null;

	public CAFAQ(DBContainer dbc) throws EntityException {
		super(dbc);
		this.faq = new com.zenvatia.ecm.support.CAFAQ(dbc.getDBBase());
	}

	public Vector getSubCodes(String topcode) throws Exception {
		return faq.getSubCodes(topcode);
	}

	public int getListCount(Hashtable searchCondition) throws Exception {
	
		// The Hashtable criteria are wrapped in a Record, the form the delegate's query methods
		// accept.
		Record search  = new Record(searchCondition);
		return faq.getFrontListCount(search);
	}
	
	public Vector getList(Hashtable searchCondition) throws Exception {
		this.faq.setPage(getPage());
		this.faq.setPageSize(this.getPageSize());
		
		Record search = new Record(searchCondition);
		return faq.getFrontList(search);
	}

	public int getMainListCount(int siteid) throws Exception {
		Record search = new Record();
		search.set("siteid", siteid);
		search.set("maindisp","Y");
		return faq.getFrontListCount(search);
	}

	public Vector getMainList(int siteid) throws Exception {
		this.faq.setPage(getPage());
		this.faq.setPageSize(this.getPageSize());
		
		Record search = new Record();
		search.set("siteid", siteid);
		search.set("maindisp","Y");
		return faq.getFrontList(search);
	}

	public int getCategoryMainListCount(int siteid, String topcode) throws Exception {
		Record search = new Record();
		search.set("siteid", siteid);
		search.set("topcode", topcode);
		search.set("maindisp","Y");
		return faq.getFrontListCount(search);
	}

	public Vector getCategoryMainList(int siteid, String topcode) throws Exception {
		this.faq.setPage(getPage());
		this.faq.setPageSize(this.getPageSize());
		
		Record search = new Record();
		search.set("siteid", siteid);
		search.set("topcode", topcode);
		search.set("maindisp","Y");
		return faq.getFrontList(search);
	}

	public void log(String sid, String userid, String userip) throws Exception {
		// When inline commit is on, the log write gets its own transaction with rollback on
		// failure. Otherwise the caller manages it.
		if (this.getInlineCommit()) dbc.setAutoCommit(false);
		try {
			faq.log(sid, userid, userip);
			if (this.getInlineCommit()) dbc.commit();
		} catch (Exception e) {
			if (this.getInlineCommit()) dbc.rollback();
			throw e;
		} finally {
			if (this.getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	public Hashtable getInfo(int sid) throws Exception {
		return this.faq.getInfo(sid);
	}

}
