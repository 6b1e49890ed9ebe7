/*
 * Wraps the common-layer event calls for this web layer, mostly as list and count pairs. The
 * getList family scopes searches to this entity's channel, while the Beautiplex and ZenvaTia
 * methods pass their arguments through without it. doApply returns an application result code, and
 * checker turns an event's stored state and its start and end dates into one of three status
 * codes. getUploadedURL is static and needs no database; it only chooses a configuration key by
 * server type.
 */
package com.zenvatia.effi.event;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.util.Param;
import com.zenvatia.effi.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Facade over com.zenvatia.ecm.common.Event. Each call builds a new common Event on this container's
 * DB base, so no state is kept between calls. List methods copy this entity's page and page size
 * onto it first; count methods do not.
 */
public class Event extends Entity {

	/**
	 * Result codes returned by doApply: 0 means applied, 1 already applied, 2 invalid.
	 */
	public final static int APPLY_SUCCESS = 0;
	public final static int APPLY_ALREADY = 1;
	public final static int APPLY_INVALID = 2;
	
	/**
	 * Status codes returned by checker; they are a separate code space from the APPLY codes, so
	 * INVALID_EVENT and APPLY_ALREADY share the value 1 with different meanings.
	 */
	public final static int INVALID_EVENT = 1;
	public final static int PAST_EVENT	= 2;
	public final static int CURRENT_EVENT = 3;
	
    public Event(DBContainer dbc) throws EntityException {
        super(dbc);
    }

    public int ZenvaTiaEventListCount() throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        return event.ZenvaTiaEventListCount();
    }
    
    public Vector ZenvaTiaEventList() throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.ZenvaTiaEventList();
    }
    
    public int ZenvaTiaBrandEventListCount(String bid1) throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        return event.ZenvaTiaBrandEventListCount(bid1);
    }

    public Vector ZenvaTiaBrandEventList(String bid1) throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.ZenvaTiaBrandEventList(bid1);
    }
    
    public int ZenvaTiaLastEventListCount() throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        return event.ZenvaTiaLastEventListCount();
    }

    public Vector ZenvaTiaLastEventList() throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.ZenvaTiaLastEventList();
    }
    
    /**
     * Reads the dev-prefixed property only when the current server is DEV_SERVER; every other
     * server type uses the plain key.
     */
    public static String getUploadedURL(){
    	if(SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) 
    		return Config.getProperty("com.zenvatia.ecm.event.upload.url");
    	else
    		return Config.getProperty("dev.com.zenvatia.ecm.event.upload.url");
    }
    
    public Vector getList(Hashtable search) throws Exception {
        // The caller's search values are wrapped first and then chanid is added from this entity,
        // so the front list is always filtered by this entity's channel id.
        Record param = new Record(search);
        param.set("chanid", this.getChanId());
        
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.getFrontList(param);
    }
    
    /**
     * Builds the same chanid-scoped parameters as getList, but leaves page and page size unset
     * because only a total is wanted.
     */
    public int getListCount(Hashtable search) throws Exception {
        Record param = new Record(search);
        param.set("chanid", this.getChanId());
        
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        return event.getFrontListCount(param);
    }

    /**
     * Same parameter and paging setup as getList, but the query goes to the common layer's method
     * list.
     */
    public Vector getMethodList(Hashtable search) throws Exception {
        Record param = new Record(search);
        param.set("chanid", this.getChanId());
        
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.getFrontMethodList(param);
    }
    
    public Vector getLastList(Hashtable search) throws Exception {
        Record param = new Record(search);
        param.set("chanid", this.getChanId());
        
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.getFrontLastList(param);
    }

    public int getLastListCount(Hashtable search) throws Exception {
        Record param = new Record(search);
        param.set("chanid", this.getChanId());
        
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        return event.getFrontLastListCount(param);
    }
        
    /**
     * Returns 0, 1 or 2 as APPLY_SUCCESS, APPLY_ALREADY or APPLY_INVALID; any other code from the
     * common layer falls through the mapping and is returned unchanged.
     */
    public int doApply(String eventid, String userid) throws Exception {
    	com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
		int nReturn = event.doApply(eventid, userid);
		
		// map the common layer's result codes onto this class's codes
		if (nReturn == 0) nReturn = APPLY_SUCCESS;
		else if (nReturn == 1) nReturn = APPLY_ALREADY;
		else if (nReturn == 2) nReturn = APPLY_INVALID;
		
		return nReturn;
    }
    
    public Hashtable getInfo(String chanid, String eventid) throws Exception {
    	com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
    	
    	return event.getInfo(chanid, eventid);
    }
    
    /**
     * Unlike getListCount, no chanid is added; only the caller's search values reach the common
     * layer.
     */
    public int BeautiplexEventListCount(Hashtable search) throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        return event.BeautiplexEventListCount(new Record(search));
    }
    
    public Vector BeautiplexEventList(Hashtable search) throws Exception {
        com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
        
        event.setPage(this.getPage());
        event.setPageSize(this.getPageSize());
        
        return event.BeautiplexEventList(new Record(search));
    }

    /**
     * Reports whether the user has applied to the event, without changing anything, unlike
     * doApply.
     */
    public boolean isApply(String eventid, String userid) throws Exception {
    	com.zenvatia.ecm.common.Event event = new com.zenvatia.ecm.common.Event(this.dbc.getDBBase());
    	
    	return event.isApply(eventid, userid);
    }    
    
    /**
     * A null info table means no such event for this channel and yields INVALID_EVENT before any
     * field is read.
     */
    public int checker(String chanId, String eventId) throws Exception{
    	Hashtable eInfo = this.getInfo(chanId, eventId);
    	if(eInfo == null) return INVALID_EVENT;
    	
    	// The info is fetched a second time and wrapped in Param, which supplies the string values
    	// read below.
    	Param info = new Param(this.getInfo(chanId, eventId));
    	
    	// The dates are parsed as plain integers before the state is checked, so a non-numeric
    	// sdate or edate throws NumberFormatException even for a "00" or "02" event; today's short
    	// date string must use the same digit form for the comparisons to hold.
    	int sdate = Integer.parseInt(info.get("sdate"));
    	int edate = Integer.parseInt(info.get("edate"));
    	int today = Integer.parseInt(Utils.getShortDateString());
    	
    	// State "00" is invalid and "02" is past whatever the dates say; only "01" is checked
    	// against today.
    	if(info.get("event_state").equals("00")) return INVALID_EVENT;
    	else if(info.get("event_state").equals("02")) return PAST_EVENT;
    	else if(info.get("event_state").equals("01")) {
    		// The range is inclusive at both ends: with sdate 100, edate 200 and today 200, edate
    		// < today is false and sdate > today is false, so the result is CURRENT_EVENT; at
    		// today 201 it would be PAST_EVENT, and at today 99 INVALID_EVENT.
    		if(edate < today) return PAST_EVENT;
    		else if(sdate > today) return INVALID_EVENT;
    		else return CURRENT_EVENT;
    	}
    	// Any event_state other than "00", "01" or "02" counts as invalid.
    	return INVALID_EVENT;
    }
    
}
