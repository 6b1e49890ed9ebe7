package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps the delegate CF object built from the caller's DB base. Every query here is pinned to the
 * caller's channel and to status "2", whatever the search table holds for those keys.
 */
public class CF extends Entity {
    /**
     * ECM CF
     */
    private com.zenvatia.ecm.common.CF cf = null;

    /**
     * CF
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public CF(DBContainer dbc) throws EntityException {
        super(dbc);
        cf = new com.zenvatia.ecm.common.CF(dbc.getDBBase());
    }

    /**
     * CF 갯수 구하기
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
        return cf.getTotalRows(r);
    }

    /**
     * CF 리스트를 얻는다
     * 
     * @param search
     *            검색1
     * @return 성공시 해당 데이타의 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    @Override
    public Vector getList(Hashtable search) throws Exception {
        // Paging is set on the shared delegate before the query, and it stays set for any later
        // call on this object.
        cf.setPage(this.getPage());
        cf.setPageSize(this.getPageSize());
        Record r = new Record(search);
        r.set("chanid", this.getChanId());
        r.set("status", "2");
        return cf.getCFList(r);
    }

    /**
     * CF 정보를 조회한다.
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
        Record result = cf.getInfoCF(r);
        // An empty record becomes null, so callers test only for null. The delegate must return a
        // non-null Record, or isEmpty() throws.
        if (result.isEmpty()) {
            return null;
        } else {
            return result;
        }
    }

    public String getUploadedURL() {
        String uploadUrl = "";
        // When getCurrent() returns 1, the dev.-prefixed key is read; every other value reads the
        // plain key. If the setting is null, String.valueOf turns it into the text "null" instead
        // of throwing.
        if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
            uploadUrl = cf.getConf("com.zenvatia.ecm.url") + "/upload/cf/";
        } else {
            uploadUrl = cf.getConf("dev.com.zenvatia.ecm.url") + "/upload/cf/";

        }
        return uploadUrl;
    }

    public String getDownLoadURL() {
        return cf.getConf("com.zenvatia.ecm.upload.cf");
    }

}
