/*
 * Reads and updates offline membership data through one common-layer OfflineMemInfo created in the
 * constructor. requestInfoUpdate is the only method with logic of its own; every other method
 * forwards its arguments unchanged, with getInfo wrapping its result in Param.
 */
package com.zenvatia.effi.membership;

import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.util.Param;

import java.util.Vector;

public class OfflineMemInfo extends Entity {
    private com.zenvatia.ecm.membership.OfflineMemInfo offMem = null;

    public OfflineMemInfo(DBContainer dbc) throws Exception{
        super(dbc);
        
        offMem = new com.zenvatia.ecm.membership.OfflineMemInfo(this.dbc.getDBBase());
    }

    public Param getInfo(String channelId, String custNo) throws Exception {
    	return new Param(offMem.getInfo(channelId, custNo));
    }

    /**
     * Writes home_phnno, offi_phnno and cell_phnno into the caller's own record, each joined from
     * three parts with no separator, before the record is passed on; for example, parts "12",
     * "345" and "6789" become "123456789".
     */
    public void requestInfoUpdate(Param record) throws Exception {
    	String homeTel1 = record.get("home_tel1");
    	String homeTel2 = record.get("home_tel2");
    	String homeTel3 = record.get("home_tel3");
        record.set("home_phnno", homeTel1 + homeTel2 + homeTel3);

    	String offiTel1 = record.get("offi_tel1");
    	String offiTel2 = record.get("offi_tel2");
    	String offiTel3 = record.get("offi_tel3");
        record.set("offi_phnno", offiTel1 + offiTel2 + offiTel3);

    	String mobile1 = record.get("mobile1");
    	String mobile2 = record.get("mobile2");
    	String mobile3 = record.get("mobile3");
        record.set("cell_phnno", mobile1 + mobile2 + mobile3);
        
        offMem.requestInfoUpdate(record);
    }
    
    public Vector updateList(String userid) throws Exception {
        return offMem.updateList(userid);
    }
    
    public Vector getCustNumbers(String userid) throws Exception {
        return offMem.getCustNumbers(userid);
    }
    
    public Vector getCustNumbers(String channelId, String userid) throws Exception {
        return offMem.getCustNumbers(channelId, userid);
    }
    
    public boolean isMember(String channelId, String custNo) throws Exception {
        return offMem.isMember(channelId, custNo);
    }
    
    /**
     * Records a dissent entry from the given parameters; isDissent below checks for one by channel
     * and user id.
     */
    public void insertDissent(Param param) throws Exception{
    	offMem.insertDissent(param);
    }
    
    public boolean isDissent(String channel, String userid) throws Exception{
    	return offMem.isDissent(channel, userid);
    }
}
