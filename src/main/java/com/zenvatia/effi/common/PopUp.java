package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps the delegate PopUp object. Count, front list and detail lookups are pinned to the caller's
 * channel and to status "2".
 */
public class PopUp extends Entity {
    /**
     * ECM 팝업
     */
    private com.zenvatia.ecm.common.PopUp popup = null;

    /**
     * 팝업
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public PopUp(DBContainer dbc) throws EntityException {
        super(dbc);
        popup = new com.zenvatia.ecm.common.PopUp(dbc.getDBBase());
    }

    /**
     * 팝업 갯수 구하기
     * 
     * @param search
     *            검색1
     * @return 성공시 총갯수 / 실패시 0을 return
     * @throws Exception
     */
    @Override
    public int getListCount(Hashtable search) throws Exception {
        Record r = new Record(search);
        r.set("chanid", this.getChanId());
        r.set("status", "2");
        return popup.getTotalRows(r);
    }

    /**
     * 팝업 리스트를 얻는다
     * 
     * @return 성공시 해당 데이타의 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getFrontPoUpList() throws Exception {
        // The no-argument form passes an empty search, so only the channel and status filters
        // apply.
        return getFrontPoUpList(new Record());
    }

    /**
     * 팝업 리스트를 얻는다
     * 
     * @param search
     *            검색1
     * @return 성공시 해당 데이타의 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getFrontPoUpList(Hashtable search) throws Exception {
        Record r = new Record(search);
        // These puts override any chanid or status the caller supplied.
        r.set("chanid", this.getChanId());
        r.set("status", "2");
        return popup.getFrontPoUpList(r);
    }

    /**
     * 해당 PopUp 정보를 조회한다.
     * 
     * @param seq
     *            해당 데이타의 시퀀스
     * @return 성공시 해당 데이타의 정보, 실패시 null를 return
     * @throws Exception
     */
    @Override
    public Hashtable getInfo(long seq) throws Exception {
        Record r = new Record();
        r.set("seq", seq);
        r.set("chanid", this.getChanId());
        r.set("status", "2");
        Record result = popup.getInfoPopUp(r);
        // An empty record maps to null. A null from the delegate would throw on isEmpty().
        if (result.isEmpty()) {
            return null;
        } else {
            return result;
        }
    }
}
