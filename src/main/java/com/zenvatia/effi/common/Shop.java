package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps the delegate Shop object. Count, list and detail lookups are pinned to the caller's
 * channel and to status "2".
 */
public class Shop extends Entity {
    /**
     * ECM 매장
     */
    private com.zenvatia.ecm.common.Shop shop = null;

    /**
     * 매장
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public Shop(DBContainer dbc) throws EntityException {
        super(dbc);
        shop = new com.zenvatia.ecm.common.Shop(dbc.getDBBase());
    }

    /**
     * 매장 갯수 구하기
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
        // The count must use the same filter as getShopList, or page totals and the listed rows
        // disagree.
        return shop.getTotalRows(r);
    }

    /**
     * 매장 리스트를 얻는다
     * 
     * @param search
     *            검색1
     * @return 성공시 해당 데이타의 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    @Override
    public Vector getList(Hashtable search) throws Exception {
        // Paging is set on the shared delegate before the query and persists for later calls on
        // this object.
        shop.setPage(this.getPage());
        shop.setPageSize(this.getPageSize());
        Record r = new Record(search);
        r.set("chanid", this.getChanId());
        r.set("status", "2");
        return shop.getShopList(r);
    }

    /**
     * 해당 매장 정보를 조회한다.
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
        Record result = shop.getInfoShop(r);
        // An empty record maps to null. A null from the delegate would throw on isEmpty().
        if (result.isEmpty()) {
            return null;
        } else {
            return result;
        }
    }

    public String getUploadedURL() {
        String uploadUrl = "";
        // When getCurrent() returns 1, the dev.-prefixed key is read. If the setting is null,
        // String.valueOf gives the text "null".
        if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
            uploadUrl = shop.getConf("com.zenvatia.ecm.url") + "/upload/shop/";
        } else {
            uploadUrl = shop.getConf("dev.com.zenvatia.ecm.url") + "/upload/shop/";

        }
        return uploadUrl;
    }

}
