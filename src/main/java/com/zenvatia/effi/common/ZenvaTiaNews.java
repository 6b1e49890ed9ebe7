package com.zenvatia.effi.common;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Category views over News. Each method builds a fresh filter table from the caller's search. Only
 * title, origin and contents are taken from it, and title and origin are renamed to atitle and
 * aorigin. Any other caller key, including paging keys, is dropped. siteid "0" and show "2" are
 * always forced, and dtype selects the category.
 */
public class ZenvaTiaNews extends News {
    /**
     * CLEAN & BEAUTY뉴스 생성자
     * 
     * @param dbc
     *            로그인 된 사용자가 가진 DB정보
     * @exception EntityException
     */
    public ZenvaTiaNews(DBContainer dbc) throws EntityException {
        super(dbc);

    }

    /**
     * BEAUTY 뉴스 리스트 레코드 갯수를 구한다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 레코드 갯수, 실패시 0을 return
     * @throws Exception
     */
    public int getBeautyListCount(Hashtable searchCondition) throws Exception {
        // The count, previous, next and list methods of one category must build the same filter.
        // Otherwise the page totals and the prev/next links disagree with the rows the list shows.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        // Hashtable rejects null values. If Record.get yields null for a missing key, this put
        // throws NullPointerException, so callers should pass title, origin and contents.
        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "1"); // 1 BEAUTY 구분
        h.put("show", "2");
        return getListCount(h);
    }

    /**
     * BEAUTY 뉴스 이전글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 이전글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getBeautyPrevSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Navigation reuses the list filter, so the neighbour found for seq is the one the
        // filtered list would place next to it. 0 means there is none.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "1"); // 1 BEAUTY 구분
        h.put("show", "2");
        return getPrevSeq(seq, h);
    }

    /**
     * BEAUTY 뉴스 다음글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 다음글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getBeautyNextSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Must stay identical to the filter in getBeautyPrevSeq. Otherwise previous and next can
        // step through different row sets.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "1"); // 1 BEAUTY 구분
        h.put("show", "2");
        return getNextSeq(seq, h);
    }

    /**
     * BEAUTY 뉴스 리스트를 얻는다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 BEAUTY 뉴스 데이타 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getBeautyList(Hashtable searchCondition) throws Exception {
        // No paging keys are put here. The inherited getList adds page and pagesize from this
        // entity's own settings.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "1"); // 1 BEAUTY 구분
        h.put("show", "2");
        return getList(h);
    }

    /**
     * CLEAN 뉴스 리스트 레코드 갯수를 구한다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 레코드 갯수, 실패시 0을 return
     * @throws Exception
     */
    public int getCleanListCount(Hashtable searchCondition) throws Exception {
        // Same filter shape as the BEAUTY methods, with dtype "0". A key changed here must change
        // in all four CLEAN methods together.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "0"); // 0 CLEAN 구분
        h.put("show", "2");
        return getListCount(h);
    }

    /**
     * CLEAN 뉴스 이전글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 이전글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getCleanPrevSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Same filter as getCleanListCount, so navigation stays inside the rows that were counted.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "0"); // 0 CLEAN 구분
        h.put("show", "2");
        return getPrevSeq(seq, h);
    }

    /**
     * CLEAN 뉴스 다음글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 다음글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getCleanNextSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Same filter as getCleanPrevSeq. Only the direction of the lookup differs.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "0"); // 0 CLEAN 구분
        h.put("show", "2");
        return getNextSeq(seq, h);
    }

    /**
     * CLEAN 뉴스 리스트를 얻는다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 CLEAN 뉴스 데이타 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getCleanList(Hashtable searchCondition) throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "0"); // 0 CLEAN 구분
        h.put("show", "2");
        return getList(h);
    }

    /**
     * IR 뉴스 리스트 레코드 갯수를 구한다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 레코드 갯수, 실패시 0을 return
     * @throws Exception
     */
    public int getIRListCount(Hashtable searchCondition) throws Exception {
        // Same filter shape as the BEAUTY methods, with dtype "3". Keep all four IR methods in
        // step.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "3"); // 3 IR 구분
        h.put("show", "2");
        return getListCount(h);
    }

    /**
     * IR 뉴스 이전글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 이전글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getIRPrevSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Same filter as getIRListCount, so navigation stays inside the counted rows.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "3"); // 3 IR 구분
        h.put("show", "2");
        return getPrevSeq(seq, h);
    }

    /**
     * IR 뉴스 다음글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 다음글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getIRNextSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Same filter as getIRPrevSeq. Only the direction of the lookup differs.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "3"); // 3 IR 구분
        h.put("show", "2");
        return getNextSeq(seq, h);
    }

    /**
     * IR 뉴스 리스트를 얻는다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 IR 뉴스 데이타 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getIRList(Hashtable searchCondition) throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "3"); // 3 IR 구분
        h.put("show", "2");
        return getList(h);
    }

    /**
     * COMPANY 뉴스 리스트 레코드 갯수를 구한다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 레코드 갯수, 실패시 0을 return
     * @throws Exception
     */
    public int getCompanyListCount(Hashtable searchCondition) throws Exception {
        // Same filter shape as the BEAUTY methods, with dtype "2". Keep all four COMPANY methods
        // in step.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getListCount(h);
    }

    /**
     * COMPANY 뉴스 이전글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 이전글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getCompanyPrevSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Same filter as getCompanyListCount, so navigation stays inside the counted rows.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getPrevSeq(seq, h);
    }

    /**
     * COMPANY 뉴스 다음글 sequence 구한다.
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 다음글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getCompanyNextSeq(long seq, Hashtable searchCondition)
            throws Exception {
        // Same filter as getCompanyPrevSeq. Only the direction of the lookup differs.
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getNextSeq(seq, h);
    }

    /**
     * COMPANY 뉴스 리스트를 얻는다.
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 COMPANY 뉴스 데이타 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getCompanyList(Hashtable searchCondition) throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getList(h);
    }

    /**
     * CEO 뉴스 리스트 레코드 갯수를 구한다.(CEO소식)
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 레코드 갯수, 실패시 0을 return
     * @throws Exception
     */
    public int getCEOListCount(Hashtable searchCondition) throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getListCount(h);
    }

    /**
     * CEO 뉴스 이전글 sequence 구한다.(CEO소식)
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 이전글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getCEOPrevSeq(long seq, Hashtable searchCondition)
            throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getPrevSeq(seq, h);
    }

    /**
     * CEO 뉴스 다음글 sequence 구한다.(CEO소식)
     * 
     * @param seq
     *            해당 데이타의 sequence
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 NEWS 데이타의 다음글 sequence, 실패시 0을 return
     * @throws Exception
     */
    public long getCEONextSeq(long seq, Hashtable searchCondition)
            throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getNextSeq(seq, h);
    }

    /**
     * CEO 뉴스 리스트를 얻는다.(CEO소식)
     * 
     * @param searchCondition
     *            검색조건 해시테이블
     * @return 성공시 CEO 뉴스 데이타 레코드셋, 실패시 null을 return
     * @throws Exception
     */
    public Vector getCEOList(Hashtable searchCondition) throws Exception {
        Record r = new Record(searchCondition);
        Hashtable h = new Hashtable();

        h.put("atitle", r.get("title"));
        h.put("aorigin", r.get("origin"));
        h.put("contents", r.get("contents"));
        h.put("siteid", "0");
        h.put("dtype", "2"); // 2 COMPANY 구분
        h.put("show", "2");
        return getList(h);
    }
}
