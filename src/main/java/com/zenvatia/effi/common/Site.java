package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

public class Site extends Entity {
    /**
     * 사이트
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public Site(DBContainer dbc) throws EntityException {
        super(dbc);
    }

    /**
     * 사이트 갯수를 구한다.
     * 
     * @param searchCondition
     *            검색 조건
     * @return 성공시 사이트 갯수 / 실패시 0을 return
     * @throws Exception
     */
    @Override
    public int getListCount(Hashtable searchCondition) throws Exception {
        // A shallow clone keeps the pshow put out of the caller's table. A null searchCondition
        // throws NullPointerException here.
        Hashtable search = (Hashtable) searchCondition.clone();
        search.put("pshow", "1");
        // A new delegate is built per call, so paging from an earlier call does not carry over.
        com.zenvatia.ecm.site.Site site = new com.zenvatia.ecm.site.Site(dbc
                .getDBBase());
        return site.siteListCount(new Record(search));
    }

    /**
     * 사이트 리스트를 얻는다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 데이타 레코드셋, 실패시 null를 return
     * @throws Exception
     */
    @Override
    public Vector getList(Hashtable searchCondition) throws Exception {
        Hashtable search = (Hashtable) searchCondition.clone();
        com.zenvatia.ecm.site.Site site = new com.zenvatia.ecm.site.Site(dbc
                .getDBBase());

        // Paging must be set before siteList runs. The page and page size come from this entity.
        site.setPage(this.getPage());
        site.setPageSize(this.getPageSize());
        search.put("pshow", "1");

        return site.siteList(new Record(search));
    }

    /**
     * 브랜드 사이트 갯수를 구한다.
     * 
     * @return 성공시 데이타 레코드셋 갯수
     * @throws Exception
     */
    public int getBrandListCount() throws Exception {
        Hashtable search = new Hashtable();
        // stype is passed as the two-character string "03", not a number.
        search.put("stype", "03");
        return getListCount(search);
    }

    /**
     * 브랜드 사이트 리스트를 얻는다.
     * 
     * @return 성공시 데이타 레코드셋, 실패시 null를 return
     * @throws Exception
     */
    public Vector getBrandList() throws Exception {
        Hashtable search = new Hashtable();
        search.put("stype", "03");
        return getList(search);
    }

    /**
     * site 정보를 Hashtable로 가져온다 (반복적인 작업 필요시 getList()를 이용)
     * 
     * @param siteid
     *            해당 site id
     * @return site의 hashtable
     * @throws Exception
     */
    public Hashtable getInfo(int siteid) throws Exception {
        Hashtable search = new Hashtable();
        // siteid is matched as a decimal string; for example, siteid 7 becomes "7".
        search.put("siteid", Integer.toString(siteid));
        // The lookup goes through getList on the first page, whatever page this entity is on. Only
        // the first matching row is returned, and null when none match.
        int page = getPage();
        setPage(1);
        Vector rowSet = getList(search);
        setPage(page);

        if (rowSet.size() > 0) {
            return (Hashtable) rowSet.get(0);
        }
        return null;
    }

    /**
     * site 경로를 얻는다
     * 
     * @return site경로
     */
    public static String getUploadedURL() {
        // Static, so it needs no DB connection. When getCurrent() returns 1, the second address is
        // used.
        if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
            return "http://ecm.portal.example:8000/upload/site/";
        }
        return "http://devecm.portal.example/upload/site/";
    }
}
