package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps the delegate Notice object. Every list-style query forces the caller's channel and show
 * "2".
 */
public class Notice extends Entity {
    /**
     * ECM 공지
     */
    private com.zenvatia.ecm.common.Notice notice = null;

    /**
     * 공지
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public Notice(DBContainer dbc) throws EntityException {
        super(dbc);
        notice = new com.zenvatia.ecm.common.Notice(dbc.getDBBase());
    }

    /**
     * 공지 리스트 갯수를 구한다.
     * 
     * @param search
     *            검색 조건
     * @return 성공시 총 갯수 / 실패시 0을 return
     * @throws Exception
     */
    @Override
    public int getListCount(Hashtable search) throws Exception {
        Record r = new Record(search);
        r.set("chanid", this.getChanId());
        r.set("show", "2");
        // title, contents and name are copied to atitle, acontents and aname, and the original
        // keys stay in the record. The count, list, previous and next methods must map the same
        // keys so totals and navigation match the list.
        r.set("atitle", r.get("title"));
        r.set("acontents", r.get("contents"));
        r.set("aname", r.get("name"));
        r.set("s_wdate", r.get("s_wdate"));
        return notice.getTotalRows(r);
    }

    /**
     * 공지 리스트를 구한다.
     * 
     * @param search
     *            검색 조건
     * @return 성공시 가져온 갯수 시작 index부터 레코드셋 / 실패시 null를 return
     * @throws Exception
     */
    @Override
    public Vector getList(Hashtable search) throws Exception {
        Record r = new Record(search);
        // Paging is set on the shared delegate and persists for later calls on this object.
        notice.setPage(this.getPage());
        notice.setPageSize(this.getPageSize());
        r.set("chanid", this.getChanId());
        r.set("s_wdate", r.get("s_wdate"));
        r.set("show", "2");
        r.set("atitle", r.get("title"));
        r.set("acontents", r.get("contents"));
        r.set("aname", r.get("name"));
        return notice.noticeList(r);
    }

    /**
     * 공지 글 이전글 sequence 구하기
     * 
     * @param seq
     *            현재글의 sequence
     * @param search
     *            검색조건
     * @return 성공시 이전글의 sequence / 실패시 0을 return
     * @throws Exception
     */
    public long getPrevSeq(long seq, Hashtable search) throws Exception {
        // Same key mapping and forced values as getList, so the neighbour found is the one the
        // list shows next to seq.
        Record r = new Record(search);
        r.set("atitle", r.get("title"));
        r.set("acontents", r.get("contents"));
        r.set("aname", r.get("name"));
        r.set("chanid", this.getChanId());
        r.set("show", "2");
        r.set("s_wdate", r.get("s_wdate"));
        return notice.getPrevSeq(seq, r);
    }

    /**
     * 공지 글 다음글 sequence 구하기
     * 
     * @param seq
     *            현재글의 sequence
     * @param search
     *            검색조건
     * @return 성공시 다음글의 sequence / 실패시 0을 return
     * @throws Exception
     */
    public long getNextSeq(long seq, Hashtable search) throws Exception {
        // Same filter as getPrevSeq. Only the direction of the lookup differs.
        Record r = new Record(search);
        r.set("atitle", r.get("title"));
        r.set("acontents", r.get("contents"));
        r.set("aname", r.get("name"));
        r.set("chanid", this.getChanId());
        r.set("show", "2");
        r.set("s_wdate", r.get("s_wdate"));
        return notice.getNextSeq(seq, r);
    }

    /**
     * 해당 sequence로된 공지 글 정보를 구한다.
     * 
     * @param seq
     *            현재 글의 sequence
     * @return 성공시 공지 글 정보를 return / 실패시 null를 return
     * @throws Exception
     */
    @Override
    public Hashtable getInfo(long seq) throws Exception {
        Record r = new Record();
        r.set("seq", seq);
        // Only seq and channel are filtered here. No show value is forced, unlike the list
        // queries.
        r.set("chanid", this.getChanId());
        Record result = notice.noticeDisplayRead(r);
        // An empty record maps to null. A null from the delegate would throw on isEmpty().
        if (result.isEmpty()) {
            return null;
        } else {
            return notice.noticeDisplayRead(r);
        }
    }

    /**
     * 검색조건에 해당하는 공지 글 하나의 정보를 구한다.
     * 
     * @param search
     *            검색조건
     * @return 성공시 공지 글 정보 / 실패시 null를 return
     * @throws Exception
     */
    public Hashtable getNewInfo(Hashtable search) throws Exception {
        Record r = new Record(search);
        // Maps title and contents but not name. No show filter is forced, unlike the list queries.
        r.set("chanid", this.getChanId());
        r.set("atitle", r.get("title"));
        r.set("acontents", r.get("contents"));
        Record result = notice.getNewInfo(r);
        if (result.isEmpty()) {
            return null;
        } else {
            return notice.getNewInfo(r);
        }
    }

    /**
     * 공지 글의 조회수를 증가시킨다.
     * 
     * @param seq
     *            현재글의 sequence
     * @throws Exception
     */
    public void increaseViewCount(long seq) throws Exception {
        Record r = new Record();
        r.set("seq", seq);
        notice.setViewCount(r);
    }

    public String getUploadedURL() {
        // When getCurrent() returns 1, the second address is used; every other value gets the
        // first.
        if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
            return "http://ecm.portal.example:8000/upload/notice/";
        }
        return "http://devecm.portal.example/upload/notice/";
    }
}
