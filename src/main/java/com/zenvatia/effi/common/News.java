package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Unlike the other entities, no channel or status filter is added here. The caller's search table
 * reaches the delegate unchanged, so subclasses must put their own filters in.
 */
public class News extends Entity {
    /**
     * ECM 뉴스
     */
    private com.zenvatia.ecm.common.News news = null;

    /**
     * 뉴스
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public News(DBContainer dbc) throws EntityException {
        super(dbc);
        news = new com.zenvatia.ecm.common.News(dbc.getDBBase());
    }

    /**
     * 뉴스 글 갯수 구하기
     * 
     * @param search
     *            검색1
     * @return 성공시 총갯수 / 실패시 0을 return
     * @throws Exception
     */
    @Override
    public int getListCount(Hashtable search) throws Exception {
        Record r = new Record(search);
        return news.getTotalRows(r);
    }

    /**
     * 뉴스 글 이전글 sequence 구하기
     * 
     * @param seq
     *            현재글의 sequence
     * @param search
     *            검색조건
     * @return 성공시 이전글의 sequence / 실패시 0을 return
     * @throws Exception
     */
    public long getPrevSeq(long seq, Hashtable search) throws Exception {
        // A new delegate is built per call, so paging set on the field's delegate has no effect on
        // this lookup.
        com.zenvatia.ecm.common.News news = new com.zenvatia.ecm.common.News(dbc
                .getDBBase());
        Record r = new Record(search);
        return news.getPrevSeq(seq, r);
    }

    /**
     * 뉴스 글 다음글 sequence 구하기
     * 
     * @param seq
     *            현재글의 sequence
     * @param search
     *            검색조건
     * @return 성공시 다음글의 sequence / 실패시 0을 return
     * @throws Exception
     */
    public long getNextSeq(long seq, Hashtable search) throws Exception {
        com.zenvatia.ecm.common.News news = new com.zenvatia.ecm.common.News(dbc
                .getDBBase());
        Record r = new Record(search);
        return news.getNextSeq(seq, r);
    }

    /**
     * 뉴스 글 리스트를 얻는다
     * 
     * @param search
     *            검색1
     * @return 성공시 해당 갯수로 된 레코드셋 / 실패시 null을 return
     * @throws Exception
     */
    @Override
    public Vector getList(Hashtable search) throws Exception {
        Record r = new Record(search);
        // Paging travels inside the record as page and pagesize rather than through setters on the
        // delegate.
        r.set("page", this.getPage());
        r.set("pagesize", this.getPageSize());
        return news.newsList(r);
    }

    /**
     * 해당 sequence로된 글 하나의 정보를 구한다.
     * 
     * @param seq
     *            현재글의 sequence
     * @return 성공시 글 정보 / 실패시 null를 return
     * @throws Exception
     */
    @Override
    public Hashtable getInfo(long seq) throws Exception {
        Record r = new Record();
        r.set("seq", seq);
        // The delegate's result is returned as is. There is no empty-to-null mapping here, unlike
        // the other entities.
        return news.newsDisplayRead(r);
    }

    /**
     * 뉴스 글의 조회수를 증가시킨다.
     * 
     * @param seq
     *            현재글의 sequence
     * @throws Exception
     */
    public void increaseViewCount(long seq) throws Exception {
        Record r = new Record();
        r.set("seq", seq);
        news.setViewCount(r);
    }

    public String getUploadedURL() {
        // When getCurrent() returns 1, the second address is used; every other value gets the
        // first.
        if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
            return "http://ecm.portal.example:8000/upload/news/";
        }
        return "http://devecm.portal.example/upload/news/";
    }
}
