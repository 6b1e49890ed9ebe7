/*
 * Admin and front-end data access for events: the event master row, its gifts, products, presents
 * and display rows, applicant lists and winner sampling. Most methods call checkResource and then
 * pass a Record of named parameters to an SQL statement named after the method, through result,
 * resultScalar or execute. Multi-row edits switch the inherited connection to manual commit,
 * commit once after the loop, roll back and rethrow on any exception, and always restore
 * auto-commit. insertEvent and reInsertEventGift call insertEventGift inside their own
 * transaction, so it opens none of its own. doSampling builds its SQL text by placeholder
 * substitution and marks winners by walking a candidate list at sorted random positions.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.db.SQLLoader;
import com.zenvatia.ecm.db.SQLManager;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

/**
 * Inherits the connection (conn), statement fields (pstmt, stmt, cstmt, rs), the loader field and
 * the query helpers from DataSet, so methods of one instance share those fields.
 */
public class Event extends DataSet {
    /**
     * Result codes of doApply; 0, 1 and 2 match the codes that the stored procedure returns in its
     * third parameter.
     */
    private static final int APPLY_SUCCESS = 0;
    private static final int APPLY_ALREADY = 1;
    private static final int APPLY_INVALID = 2;
    /**
     * Result codes of doSampling, kept apart from the apply codes so the two can't be confused.
     */
    private static final int PRIZE_INVALID = 3;
    private static final int PRIZE_SUCCESS = 4;

    /**
     * Registers the SQL group "common" and this class name. updateEvent's explicit loader.load
     * call uses the same pair, with the class name put in front of the statement name.
     */
    public Event() {
        setProp("common", "com.zenvatia.ecm.common.Event");
    }

    public Event(DBBase db) {
        super(db);
        setProp("common", "com.zenvatia.ecm.common.Event");
    }

    /**
     * Builds a new Config on each call and returns the value for key. A ConfigException is only
     * printed.
     */
    public String getConf(String key) {
        Config conf = null;

        try {
            conf = new Config ();
        } catch (ConfigException e) {
            System.out.println (e.toString ());
        }

        return conf.get(key);
    }

    /**
     * Inserts the master row and its gift rows as one transaction, so a failing gift insert also
     * removes the master row.
     */
    public void insertEvent(Record record) throws Exception {
        checkResource();
        conn.setAutoCommit(false);

        try {
            String sql = loadSQL("insertEventMaster", new Record(), 1);
            PreparedStatement pstmt = conn.prepareStatement(sql);

            int idx = 1;
            pstmt.clearParameters();
            // The 39 values are bound by position and must follow the placeholder order of the
            // insertEventMaster SQL exactly. eventid comes first here but last in updateEvent.
            pstmt.setString(idx++, record.get("eventid"));
            pstmt.setString(idx++, record.get("dept_code"));
            pstmt.setString(idx++, record.get("bid1"));  // brand code
            pstmt.setString(idx++, record.get("chanid")); // site id
            pstmt.setString(idx++, record.get("event_kind"));
            pstmt.setString(idx++, record.get("event_obj"));
            pstmt.setString(idx++, record.get("event_type"));
            pstmt.setString(idx++, record.get("title"));
            pstmt.setString(idx++, record.get("contents"));
            pstmt.setString(idx++, record.get("event_url"));
            pstmt.setString(idx++, record.get("banner_sdate"));
            pstmt.setString(idx++, record.get("banner_edate"));
            pstmt.setString(idx++, record.get("sdate"));
            pstmt.setString(idx++, record.get("edate"));
            pstmt.setString(idx++, record.get("event_state"));
            pstmt.setString(idx++, record.get("cid1"));
            pstmt.setString(idx++, record.get("disp_num"));
            pstmt.setString(idx++, record.get("mthd"));
            pstmt.setString(idx++, record.get("answ_range"));
            pstmt.setString(idx++, record.get("gift_type"));
            pstmt.setString(idx++, record.get("gift"));
            pstmt.setString(idx++, record.get("ann_day"));
            pstmt.setString(idx++, record.get("attch_file"));
            pstmt.setString(idx++, record.get("attch_file1"));
            pstmt.setString(idx++, record.get("attch_file2"));
            pstmt.setString(idx++, record.get("attch_file3"));
            pstmt.setString(idx++, record.get("attch_file4"));
            pstmt.setString(idx++, record.get("wdept"));
            pstmt.setString(idx++, record.get("wadminid"));
            pstmt.setString(idx++, record.get("rmk"));
            pstmt.setString(idx++, record.get("alarm_name1"));
            pstmt.setString(idx++, record.get("alarm_email1"));
            pstmt.setString(idx++, record.get("alarm_name2"));
            pstmt.setString(idx++, record.get("alarm_email2"));
            pstmt.setString(idx++, record.get("attch_file_text"));
            pstmt.setString(idx++, record.get("attch_file1_text"));
            pstmt.setString(idx++, record.get("attch_file2_text"));
            pstmt.setString(idx++, record.get("attch_file3_text"));
            pstmt.setString(idx++, record.get("attch_file4_text"));

            pstmt.executeUpdate();

            // Runs on the same connection before the commit, with the record's rank, gift_info and
            // wincnt lists.
            insertEventGift(record);

            conn.commit();
        } catch (Exception e) {
            // Undoes the master insert and any gift rows already written, then rethrows so the
            // caller sees the failure.
            conn.rollback();
            e.printStackTrace();
            throw e;
        } finally {
            // Restores auto-commit on success and on failure, so later single statements on this
            // connection commit on their own.
            conn.setAutoCommit(true);
        }
    }

    /** Next event ID: today + "01" when none exists yet, otherwise max id + 1. */
    public synchronized String getNewEventID() throws Exception {
        checkResource();
        Record record = new Record();
        // getNewEventID returns one row with max_id and today.
        Vector newID = result("getNewEventID", record);

        Record data = (Record) newID.get(0);
        String id = data.get("max_id");
        // A max_id of "0" means no event exists yet. With today T the id becomes T followed by
        // "01".
        if (id.equals("0")) {
            id = data.get ("today") + "01";
        } else {
            // Otherwise max_id + 1; for example, a max_id of "1234" gives formatDecimal(1235).
            // Integer.parseInt throws NumberFormatException for a max_id beyond the int range. The
            // method is synchronized, which serializes calls only on this one Event instance.
            id = Utils.formatDecimal (Integer.parseInt (id) + 1);
        }

        return id;
    }

	// true if the eventid is not used yet
    public boolean checkEventID(Record record) throws Exception {
        checkResource();
        Vector cnt = result("checkEventID", record);
        Record data = (Record) cnt.get(0);
        // A cnt of 0 (or below) means the id is free.
        return data.getInt("cnt") <= 0;
    }

	// updates the event master row
    public void updateEvent(Record record) throws Exception {
        checkResource();

        try {
            // Uses the DataSet transaction wrappers instead of conn directly, and loads the SQL by
            // its full class-qualified name.
            super.setAutoCommit(false);
            SQLLoader loader = SQLManager.getInstance(
                                   "com.zenvatia.ecm.db.ECMSQLLoader");

            String sSQL = loader.load("common",
                                      "com.zenvatia.ecm.common.Event.updateEventMaster");
            pstmt = conn.prepareStatement(sSQL);
            pstmt.clearParameters();

            int idx = 1;
            pstmt.setString(idx++, record.get("dept_code"));
            pstmt.setString(idx++, record.get("bid1"));  // brand code
            pstmt.setString(idx++, record.get("chanid")); // site id
            pstmt.setString(idx++, record.get("event_kind"));
            pstmt.setString(idx++, record.get("event_obj"));
            pstmt.setString(idx++, record.get("event_type"));
            pstmt.setString(idx++, record.get("title"));
            pstmt.setString(idx++, record.get("contents"));
            pstmt.setString(idx++, record.get("event_url"));
            pstmt.setString(idx++, record.get("banner_sdate"));
            pstmt.setString(idx++, record.get("banner_edate"));
            pstmt.setString(idx++, record.get("sdate"));
            pstmt.setString(idx++, record.get("edate"));
            pstmt.setString(idx++, record.get("event_state"));
            pstmt.setString(idx++, record.get("cid1"));
            pstmt.setString(idx++, record.get("disp_num"));
            pstmt.setString(idx++, record.get("mthd"));
            pstmt.setString(idx++, record.get("answ_range"));
            pstmt.setString(idx++, record.get("gift_type"));
            pstmt.setString(idx++, record.get("gift"));
            pstmt.setString(idx++, record.get("ann_day"));
            pstmt.setString(idx++, record.get("attch_file"));
            pstmt.setString(idx++, record.get("attch_file1"));
            pstmt.setString(idx++, record.get("attch_file2"));
            pstmt.setString(idx++, record.get("attch_file3"));
            pstmt.setString(idx++, record.get("attch_file4"));
            pstmt.setString(idx++, record.get("wdept"));
            pstmt.setString(idx++, record.get("wadminid"));
            pstmt.setString(idx++, record.get("rmk"));
            pstmt.setString(idx++, record.get("alarm_name1"));
            pstmt.setString(idx++, record.get("alarm_email1"));
            pstmt.setString(idx++, record.get("alarm_name2"));
            pstmt.setString(idx++, record.get("alarm_email2"));
            pstmt.setString(idx++, record.get("attch_file_text"));
            pstmt.setString(idx++, record.get("attch_file1_text"));
            pstmt.setString(idx++, record.get("attch_file2_text"));
            pstmt.setString(idx++, record.get("attch_file3_text"));
            pstmt.setString(idx++, record.get("attch_file4_text"));
            // eventid is bound last, after the 38 column values, which matches the placeholder
            // order of updateEventMaster.
            pstmt.setString(idx++, record.get("eventid"));

            pstmt.executeUpdate();

            super.commit();
        } catch (Exception e) {
            super.rollback();
            e.printStackTrace();
            throw e;
        } finally {
            super.setAutoCommit(true);
            if (pstmt != null) {
                pstmt.close();
            }
        }
    }      
    
    
    /**
     * The caller's record is changed: the range keys chosen by date_type are added to it.
     */
    public Vector eventList(Record record) throws Exception {
        checkResource();
        String sdate = record.get("sdate");
        String edate = record.get("edate");
        String dateType = record.get("date_type");

        // date_type picks which date range is searched (W, S, E, I)
        if (dateType.equals("W")) {
            // Each date_type copies sdate/edate into its own pair of keys. Any other date_type
            // sets none of them.
            record.set("s_wdate", sdate);
            record.set("e_wdate", edate);
        } else if (dateType.equals("S")) {
            record.set("s_sdate", sdate);
            record.set("e_sdate", edate);
        } else if (dateType.equals("E")) {
            record.set("s_edate", sdate);
            record.set("e_edate", edate);
        } else if (dateType.equals("I")) {
            record.set("i_sdate", sdate);
            record.set("i_edate", edate);
        }

        // Uses the record's page if present, otherwise keeps the page already set on this object.
        setPage(record.getInt("page", getPage ()));

        return result("eventList", PAGING(record));
    }

	
    /**
     * Copies an event's master row under a new id. The attachment file names are cleared, the
     * state is set to "00", the writer is replaced by adminid, and all other columns are kept. It
     * returns the new id.
     */
    public String copyEventContents(String eventid,
                                    String adminid) throws Exception {
        checkResource();
        conn.setAutoCommit(false);

        String newEventID = "";

        try {
            Record param = new Record();
            param.set("eventid", eventid);
            param.set("adminid", adminid);

            // The id is taken before the insert and inside this transaction. copyEventDisplay
            // takes such an id as its newEventID.
            newEventID = getNewEventID();

            Vector list = result("eventRead", param);
            // Throws if eventid matches no event, and the catch block rolls back.
            Record info = (Record) list.get(0);

            String sql = loadSQL("insertEventMaster", new Record(), 1);
            PreparedStatement pstmt = conn.prepareStatement(sql);

            int idx = 1;
            pstmt.clearParameters();
            pstmt.setString(idx++, newEventID);
            pstmt.setString(idx++, info.get("dept_code"));
            pstmt.setString(idx++, info.get("bid1"));  // brand code
            pstmt.setString(idx++, info.get("chanid")); // site id
            pstmt.setString(idx++, info.get("event_kind"));
            pstmt.setString(idx++, info.get("event_obj"));
            pstmt.setString(idx++, info.get("event_type"));
            pstmt.setString(idx++, info.get("title"));
            pstmt.setString(idx++, info.get("contents"));
            pstmt.setString(idx++, info.get("event_url"));
            pstmt.setString(idx++, info.get("banner_sdate"));
            pstmt.setString(idx++, info.get("banner_edate"));
            pstmt.setString(idx++, info.get("sdate"));
            pstmt.setString(idx++, info.get("edate"));
            // The copy always starts in state "00", whatever state the source had.
            pstmt.setString(idx++, "00"); // event_state
            pstmt.setString(idx++, info.get("cid1"));
            pstmt.setString(idx++, info.get("disp_num"));
            pstmt.setString(idx++, info.get("mthd"));
            pstmt.setString(idx++, info.get("answ_range"));
            pstmt.setString(idx++, info.get("gift_type"));
            pstmt.setString(idx++, info.get("gift"));
            pstmt.setString(idx++, info.get("ann_day"));
            // The five attachment names are blanked, but their caption texts further down are
            // copied.
            pstmt.setString(idx++, ""); // attch_file
            pstmt.setString(idx++, ""); // attch_file1
            pstmt.setString(idx++, ""); // attch_file2
            pstmt.setString(idx++, ""); // attch_file3
            pstmt.setString(idx++, ""); // attch_file4
            pstmt.setString(idx++, info.get("wdept"));
            // Takes adminid from param, not the source's wadminid, so the copy is credited to the
            // admin who made it.
            pstmt.setString(idx++, param.get("adminid"));
            pstmt.setString(idx++, info.get("rmk"));
            pstmt.setString(idx++, info.get("alarm_name1"));
            pstmt.setString(idx++, info.get("alarm_email1"));
            pstmt.setString(idx++, info.get("alarm_name2"));
            pstmt.setString(idx++, info.get("alarm_email2"));
            pstmt.setString(idx++, info.get("attch_file_text"));
            pstmt.setString(idx++, info.get("attch_file1_text"));
            pstmt.setString(idx++, info.get("attch_file2_text"));
            pstmt.setString(idx++, info.get("attch_file3_text"));
            pstmt.setString(idx++, info.get("attch_file4_text"));
            pstmt.executeUpdate();
            conn.commit();

            return newEventID;
        } catch (Exception e) {
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Copies every display row of eventid to newEventID. Each row gets a fresh seq from getNewSeq,
     * and its five image-related columns are blank.
     */
    public void copyEventDisplay(String eventid, String newEventID,
                                 String adminid) throws Exception {
        checkResource();

        Record info = new Record();
        info.set("eventid", eventid);

        // The rows are read before auto-commit is turned off, so the read is not part of the
        // insert transaction.
        Vector rowSet = eventDisplayAllList(info);

        // All inserts commit together: if any row fails, none of the copied rows remain.
        conn.setAutoCommit(false);

        try {
            Record record = new Record();

            for (int i = 0; i < rowSet.size(); i++) {
                record = (Record) rowSet.get(i);
                // Each row needs its own seq; getNewSeq is queried again for every row within this
                // transaction.
                record.set("seq", getNewSeq());

                String sql = loadSQL("insertEventDisplay", new Record(), 1);
                PreparedStatement pstmt = conn.prepareStatement(sql);

                int idx = 1;
                pstmt.clearParameters();
                pstmt.setString(idx++, record.get("seq"));
                pstmt.setString(idx++, record.get("bid1"));              // brand code
                // Binds the new event id instead of the source row's eventid, so the copy attaches
                // to the new event.
                pstmt.setString(idx++, newEventID);
                pstmt.setString(idx++, record.get("chanid"));
                pstmt.setString(idx++, record.get("cid1"));
                pstmt.setString(idx++, record.get("event_cmt"));
                pstmt.setString(idx++, record.get("relat_url"));
                pstmt.setString(idx++, record.get("relat_url2"));
                // Five empty strings fill the image and file columns of the insertEventDisplay SQL
                // for the copy.
                pstmt.setString(idx++, "");
                pstmt.setString(idx++, "");
                pstmt.setString(idx++, "");
                pstmt.setString(idx++, "");
                pstmt.setString(idx++, "");
                pstmt.setString(idx++, record.get("disp_yn"));
                pstmt.setString(idx++, record.get("sort_num"));
                pstmt.setString(idx++, adminid);
                pstmt.setString(idx++, record.get("dept"));
                pstmt.setString(idx++, record.get("rmk"));
                pstmt.setString(idx++, record.get("active_sitename"));

                pstmt.executeUpdate();
            }

            conn.commit();
        } catch (Exception e) {
            System.out.println (e.toString ());
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Deletes only through the deleteEventMaster statement, in auto-commit mode. Gift, product and
     * display rows are not touched here.
     */
    public void deleteEventContents(String eventid) throws Exception {
        checkResource();

        Record record = new Record();
        record.set("eventid", eventid);

        execute("deleteEventMaster", record);
    }

    /**
     * Repeats eventList's date_type mapping, so the count uses the same filter as the list. Both
     * methods must be changed together.
     */
    public int getTotalRows(Record record) throws Exception {
        checkResource();

        String sdate = record.get("sdate");
        String edate = record.get("edate");
        String dateType = record.get("date_type");

        // date_type picks which date range is searched (W, S, E, I)
        if (dateType.equals("W")) {
            record.set("s_wdate", sdate);
            record.set("e_wdate", edate);
        } else if (dateType.equals("S")) {
            record.set("s_sdate", sdate);
            record.set("e_sdate", edate);
        } else if (dateType.equals("E")) {
            record.set("s_edate", sdate);
            record.set("e_edate", edate);
        } else if (dateType.equals("I")) {
            record.set("i_sdate", sdate);
            record.set("i_edate", edate);
        }

        // resultScalar returns text, and a non-numeric result makes parseInt throw.
        return Integer.parseInt(resultScalar("getTotalRows", record));
    }

    /** event Applicants data */
    public int getPrizeTotalRows(Record record) throws Exception {
        checkResource();

        return Integer.parseInt(resultScalar("getPrizeTotalRows", record));
    }

    /**
     * Returns the first matching event, or null when none matches, unlike eventRead.
     */
    public Record eventName(Record search) throws Exception {
        checkResource();

        Vector list = result("eventRead", search);

        if (list.size() > 0) {
            return (Record) list.get(0);
        }
        return null;
    }

    /**
     * Assumes a match: an empty result makes Vector.get(0) throw ArrayIndexOutOfBoundsException.
     */
    public Record eventRead(Record record) throws Exception {
        checkResource();

        Vector list = result("eventRead", record);

        return (Record) list.get(0);
    }

    /**
     * Same eventRead query, but returns all rows, so an empty Vector means no match.
     */
    public Vector eventSearch(Record record) throws Exception {
        checkResource();

        Vector list = result("eventRead", record);

        return list;
    }

    /** adds the given products to an event */
    public void insertEventProduct(Record record) throws Exception {
        checkResource();
        conn.setAutoCommit(false);

        try {
            // pids and chanids are comma-separated lists paired by position. chanids must have at
            // least as many entries as pids, or the loop throws and everything rolls back.
            String[] pids = Utils.split(record.get("pids"), ",");
            String[] chanids = Utils.split(record.get("chanids"), ",");

            for (int i = 0; i < pids.length; i++) {
                record.remove("pid");
                record.remove("chanid");
                record.remove("sort_num");

                record.set("pid", pids[i]);
                record.set("chanid", chanids[i]);
                // The next sort number is read per product, after the previous product's insert on
                // this connection, so each product added in one call gets its own number.
                record.set("sort_num", getNewSortNum(record));

                execute("insertEventProduct", record);
            }
            conn.commit();
        } catch (Exception e) {
            conn.rollback();
            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Returns 1 when new_sort_num can't be read as a number, through getInt's default.
     */
    public synchronized int getNewSortNum(Record record) throws Exception {
        checkResource();

        Vector tmp = result("getNewSortNum", record);

        return ((Record) tmp.get(0)).getInt("new_sort_num", 1);
    }

    /**
     * The values of pid, chanid, sort_num and limit are parallel arrays of every listed row. idx
     * holds the positions of the rows to update.
     */
    public void updateEventProduct(Record record) throws Exception {
        checkResource();

        conn.setAutoCommit(false);

        try {
            String[] pids = record.getValues("pid");
            String[] chanids = record.getValues("chanid");
            String[] index = record.getValues("idx");
            String[] sortNums = record.getValues("sort_num");
            String[] limit = record.getValues("limit");

            // Example: idx {"0","2"} updates only the rows at positions 0 and 2. An idx beyond the
            // arrays throws and rolls back the whole batch.
            for (int i = 0; i < index.length; i++) {
                record.remove("pid");
                record.remove("chanid");
                record.remove("sort_num");
                record.remove("limit");

                record.set("pid", pids[Integer.parseInt(index[i])]);
                record.set("chanid", chanids[Integer.parseInt(index[i])]);
                record.set("sort_num", sortNums[Integer.parseInt(index[i])]);
                record.set("limit", limit[Integer.parseInt(index[i])]);

                execute("updateEventProduct", record);
            }

            conn.commit();
        } catch (Exception e) {
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    public Vector eventProductList(Record record) throws Exception {
        checkResource();

        return result("eventProductList", record);
    }

    public Vector eventDisplayList(Record record) throws Exception {
        checkResource();

        return result("eventDisplayList", record);
    }

    public Vector eventDisplayAllList(Record record) throws Exception {
        checkResource();

        return result("eventDisplayAllList", record);
    }

    public Record eventDisplayRead(Record record) throws Exception {
        checkResource();

        Vector list = result("eventDisplayRead", record);

        return (Record) list.get(0);
    }

    /**
     * Like updateEventProduct, idx picks which positions of the parallel pid/chanid arrays are
     * deleted, all in one transaction.
     */
    public void deleteEventProduct(Record record) throws Exception {
        checkResource();

        conn.setAutoCommit(false);

        try {
            String[] pids = record.getValues("pid");
            String[] chanids = record.getValues("chanid");
            String[] index = record.getValues("idx");

            for (int i = 0; i < index.length; i++) {
                record.remove("pid");
                record.remove("chanid");

                record.set("pid", pids[Integer.parseInt(index[i])]);
                record.set("chanid", chanids[Integer.parseInt(index[i])]);

                execute("deleteEventProduct", record);
            }

            conn.commit();
        } catch (Exception e) {
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Adds a display row with a seq taken from getNewSeq, in auto-commit mode.
     */
    public void insertEventDisplay(Record record) throws Exception {
        checkResource();

        record.set("seq", getNewSeq());

        execute("insertEventDisplay", record);
    }

    /**
     * Reads new_seq from the getNewSeq statement; the value depends entirely on that SQL.
     */
    public int getNewSeq() throws Exception {
        checkResource();

        Vector list = result("getNewSeq", new Record());

        return ((Record) list.get(0)).getInt("new_seq");
    }

    public void updateEventDisplay(Record record) throws Exception {
        checkResource();

        execute("updateEventDisplay", record);
    }

    /**
     * Deletes the display rows listed in seq_ and their img1/img2 files from the event upload
     * directory.
     */
    public void multiDeleteEventDisplay(Record record) throws Exception {
        checkResource();

        String[] seqes = record.getValues("seq_");
        String path = getConf ("com.zenvatia.ecm.upload.event"); //path
        StringBuffer seq = new StringBuffer ();
        conn.setAutoCommit (false);

        try {
            // the list is put into the SQL text as is, so only numbers are let through
            for (int i = 0; i < seqes.length; i++) {
                // Example: seq_ {" 12","15"} builds "12,15,". Any non-number throws
                // NumberFormatException before anything is deleted.
                seq.append (Long.parseLong (seqes[i].trim ())).append (",");
            }

            // Drops the trailing comma. With an empty seq_ list the buffer is empty and
            // deleteCharAt(-1) throws.
            seq.deleteCharAt (seq.length () - 1);

            record.clear();
            // The record is cleared, so only the joined seq list reaches getDisplayFileName.
            record.set("seq", seq.toString());


            // delete each display row and its image files
            Vector list = getDisplayFileName(record);
            // Each row is deleted and then its files are removed. A later rollback restores the
            // rows, but files already deleted stay deleted.
            for (int i = 0; i < list.size(); i++) {
                Record data = (Record) list.get(i);
                execute("deleteEventDisplay", data);

                fileDelete(data.get("img1"), path);
                fileDelete(data.get("img2"), path);
            }

            conn.commit();
        } catch (Exception e) {
            e.printStackTrace();
            conn.rollback();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Deletes one display row and then each name listed in old_file from the upload directory,
     * without a transaction.
     */
    public void deleteEventDisplay(Record record) throws Exception {
        checkResource();

        execute("deleteEventDisplay", record);

        String[] oldFiles = record.getValues("old_file");
        String path = getConf("com.zenvatia.ecm.upload.event");   //path

        for (int i = 0; i < oldFiles.length; i++) {
            fileDelete(oldFiles[i], path);
        }
    }

    /**
     * Returns true only when a regular file inside path was actually deleted. A missing file, a
     * directory or a name that resolves outside path gives false.
     */
    public boolean fileDelete(String filename, String path) throws Exception {
        boolean isDel = false;
        File delFile = new File(path, filename);
        String basePath = new File(path, "").getCanonicalPath();
        // Without the trailing separator, a base of "/up" would also match "/upload/x"; with it,
        // only paths under "/up/" pass.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }

        // only a file inside path is deleted: a name such as "../x" resolves outside it
        if (delFile.isFile() && delFile.getCanonicalPath().startsWith(basePath)) {
            isDel = delFile.delete();
        }

        return isDel;
    }

    /**
     * The statement is loaded as text, not prepared, because the seq list has a variable number of
     * values.
     */
    public Vector getDisplayFileName(Record record) throws Exception {
        checkResource();

        String sql = loadSQL("getDisplayFileName", new Record(), 0);

        // The comma list (for example "12,15") is spliced in where '?' stands. This is why
        // multiDeleteEventDisplay admits only numbers.
        sql = Utils.replace(sql, "?", record.get("seq"));

        return resultFromSQL(sql, new Record());
    }

    /**
     * Opens no transaction of its own; it uses whatever commit mode the caller set.
     */
    public void insertEventGift(Record record) throws Exception {
        checkResource();

        String[] rank = record.getValues("rank");
        String[] giftInfo = record.getValues("gift_info");
        String[] wincnt = record.getValues("wincnt");

        // rank, gift_info and wincnt are parallel lists. One gift row is inserted per rank, so
        // gift_info and wincnt need at least as many entries as rank.
        for (int i = 0; i < rank.length; i++) {
            record.remove("rank");
            record.remove("gift_info");
            record.remove("wincnt");

            record.set("rank", rank[i]);
            record.set("gift_info", giftInfo[i]);
            record.set("wincnt", wincnt[i]);
            execute("insertEventGift", record);
        }
    }

    /**
     * Returns an empty Record instead of null when the event has no gift row.
     */
    public Record getEventGift(Record record) throws Exception {
        checkResource();

        Vector rowSet = result("getEventGift", record);

        if (rowSet.size() > 0) {
            return (Record) rowSet.get(0);
        } else {
            return new Record();
        }
    }

    /**
     * Updates each rank's gift in place, all in one transaction.
     */
    public void updateEventGift(Record record) throws Exception {
        checkResource();

        Connection conn = this.conn;
        conn.setAutoCommit(false);

        try {
            String[] rank = record.getValues("rank");
            String[] giftInfo = record.getValues("gift_info");
            String[] wincnt = record.getValues("wincnt");

            for (int i = 0; i < rank.length; i++) {
                record.remove("rank");
                record.remove("gift_info");
                record.remove("wincnt");

                record.set("rank", rank[i]);
                record.set("gift_info", giftInfo[i]);
                record.set("wincnt", wincnt[i]);
                execute("updateEventGift", record);
            }
            conn.commit();
        } catch (Exception e) {
            e.printStackTrace();
            conn.rollback();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Replaces the gift rows: the existing ranks are deleted one by one, then the record's lists
     * are inserted, with one commit for the whole swap.
     */
    public void reInsertEventGift(Record record) throws Exception {
        checkResource();

        Connection conn = this.conn;
        conn.setAutoCommit(false);
        // The current ranks are read after auto-commit is off but before the try block.
        Vector rankList = giftList(record);

        try {
            for (int i = 0; i < rankList.size(); i++) {
                Record data = (Record) rankList.get(i);
                // Each row from giftList is passed whole as the delete parameters.
                deleteEventGift(data);
            }

            insertEventGift(record);
            conn.commit();
        } catch (Exception e) {
            e.printStackTrace();
            conn.rollback();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }
    
    public void deleteEventGift(Record record) throws Exception {
        checkResource();

        execute("deleteEventGift", record);
    }

    public Vector giftList(Record record) throws Exception {
        checkResource();

        return result("giftList", record);
    }

    /**
     * event_type "05" selects the buy statistics query; every other type uses the apply statistics
     * query.
     */
    public Vector statisticsList(Record record) throws Exception {
        checkResource();

        if (record.get ("event_type").equals ("05")) {
            return result("buyStatisticsInfo", record);
        } else {
            return result("applyStatisticsInfo", record);
        }
    }

    public Vector statisticsList2(Record record) throws Exception {
        checkResource();

        return result("applyStatisticsInfo.2", record);
    }

    public Vector statisticsList3(Record record) throws Exception {
        checkResource();

        return result("applyStatisticsInfo.3", record);
    }

    /**
     * Counts winners of the event across all ranks; the two-argument form narrows the count to one
     * rank.
     */
    public int getLuckyGuysCnt(String eventid) throws Exception {
        checkResource();

        Record rcd = new Record();
        rcd.set("eventid", eventid);

        return Integer.parseInt(resultScalar("getLuckyGuysCnt", rcd));
    }

    public int getLuckyGuysCnt(String eventid, String rank) throws Exception {
        checkResource();

        Record rcd = new Record();
        rcd.set("eventid", eventid);
        rcd.set("rank", rank);

        return Integer.parseInt(resultScalar("getLuckyGuysCnt", rcd));
    }

    /**
     * Reads the planned number of winners. doSampling uses the per-rank form as the number to
     * draw.
     */
    public int getWillBeLuckyGuysCnt(String eventid) throws Exception {
        checkResource();

        Record rcd = new Record();
        rcd.set("eventid", eventid);

        return Integer.parseInt(resultScalar("getWillBeLuckyGuysCnt", rcd));
    }

    public int getWillBeLuckyGuysCnt(String eventid,
                                     String rank) throws Exception {
        checkResource();

        Record rcd = new Record();
        rcd.set("eventid", eventid);
        rcd.set("rank", rank);

        return Integer.parseInt(resultScalar("getWillBeLuckyGuysCnt", rcd));
    }

    /**
     * Draws winners for one gift rank. It counts the candidates that pass the filters, picks
     * willBeLuckyGuysCnt random row positions, and then updates the rows at those positions.
     */
    public int doSampling(Record record) throws Exception {
        checkResource();
        Statement stmt_tmp = null;

        // The record must contain eventid, giftnum, sex, start_age, end_age, blacklist and
        // beforeprize; apply_area may have several values.
        String eventid = record.get("eventid").trim();
        String giftnum = record.get("giftnum").trim();
        String sex = record.get("sex");

        // eventid and giftnum are put into the SQL text as is, so only numbers are let through
        Long.parseLong(eventid);
        // Called only for the NumberFormatException they throw on non-numeric input; the results
        // are discarded.
        Long.parseLong(giftnum);
        // start_age and end_age are turned into an SQL clause below, where both are parsed as
        // integers.
        String start_age = record.get("start_age");
        String end_age = record.get("end_age");
        String apply_area = "";
        String blacklist = record.get("blacklist");
        String beforeprize = record.get("beforeprize");

        String beforeprizeFirst = "";
        String beforeprizeLast = "";
        String chanid = "";

        // chanid of the event
        chanid = ((Record) result("eventRead", record).get(0)).get("chanid");

        // quoted, comma separated list of areas
        for (int i = 0; i < record.getValues("apply_area").length; i++) {
            // Quotes are doubled inside each value. Example: areas A and B build 'A','B', followed
            // by a trailing comma that is cut off next.
            apply_area = apply_area + "'" + String.valueOf(record.getValues("apply_area")[i]).replace("'", "''") + "',";
        }

        // With no apply_area values the string stays empty, and the area filter is replaced by
        // nothing.
        if (!apply_area.equals("")) {
            apply_area = apply_area.substring(0, apply_area.length() - 1);
        }

        // The number of winners to draw for this rank.
        int willBeLuckyGuysCnt = getWillBeLuckyGuysCnt(eventid, giftnum);

        int maxGuys = 0;

        record.set("rank", giftnum);
        // Runs with rank set to giftnum, before the candidate count.
        execute("doSampling_init", record);

        stmt = conn.createStatement();
        String sql = loadSQL("doSampling_selectCnt");
        String tmp_sql = "";

        // Each _NAME_ marker in the loaded SQL text is replaced by a filter clause, or by an empty
        // string when that filter is not used.
        sql = sql.replaceAll("_EVENTID_", eventid);

        // sex string
        if (!sex.equals("")) {
            // An empty sex leaves the marker replaced by an empty string, so no sex filter
            // applies.
            sex = " AND b.sex = '" + sex.replace("'", "''") + "'";
        }

        sql = sql.replaceAll("_SEX_", sex);

        // apply_area string
        if (!apply_area.equals("")) {
            apply_area = " AND SUBSTR (b.addr1, 1, 2) IN (" + apply_area + ")";
        }

        sql = sql.replaceAll("_AREA_", apply_area);

        // start_age / end_age string
        if (!start_age.equals("")) {
            // If start_age is given, end_age must also be a number, or parseInt throws. Both are
            // parsed as integers, so only numbers reach the SQL text.
            start_age = " AND 1 || TO_CHAR (SYSDATE, 'yy') - SUBSTR (b.ssn, 1, 2) + 1 BETWEEN " + Integer.parseInt(start_age.trim()) + " AND " + Integer.parseInt(end_age.trim());
        }

        sql = sql.replaceAll("_AGE_", start_age);

        if (!blacklist.equals("")) {
            // Any non-empty blacklist value turns the filter on; the value itself is not used.
            blacklist = " AND c.blacklist = '0' ";
        }

        sql = sql.replaceAll("_BLACKLIST_", blacklist);

        // leave out users who already won an event of this channel
        if (!beforeprize.equals("")) {
            // Wraps the candidate query in an outer join that drops every user with win_yn 'Y' on
            // any event of the same channel.
            beforeprizeFirst = " select userid from ( select a.userid, b.userid beforeid from\t( ";

            beforeprizeLast = " \t) a,  \t(  \tselect a.userid from lgecm.t_event_apply_mem a, lgecm.t_event_master b  where a.eventid = b.eventid and b.chanid = '_CHANID_'   \tand win_yn = 'Y'  \t) b where a.userid = b.userid(+)  ) where beforeid is null\t";
        }

        sql = sql.replaceAll("_BEFOREPRIZEFIRST_", beforeprizeFirst);
        sql = sql.replaceAll("_BEFOREPRIZELAST_", beforeprizeLast);
        // Must come after _BEFOREPRIZELAST_ is replaced, because that inserted text contains the
        // _CHANID_ marker itself.
        sql = sql.replaceAll("_CHANID_", chanid);

        // The count query returns one row with cnt, the number of eligible candidates.
        rs = stmt.executeQuery(sql);
        rs.next();

        maxGuys = rs.getInt("cnt");

        // Fails when the candidates do not outnumber the planned winners. Example: 3 candidates
        // and 3 winners return PRIZE_INVALID, after doSampling_init has already run.
        if (maxGuys <= willBeLuckyGuysCnt) {
            return PRIZE_INVALID;
        }

        // Positions are counted from 0 in the candidate rows. Sorting lets a single pass over the
        // result set match them in order.
        int[] ranN = Utils.getRandomNumbers(maxGuys, willBeLuckyGuysCnt);
        Arrays.sort(ranN);

        rs.close();
        loader = SQLManager.getInstance(
                "com.zenvatia.ecm.db.ECMSQLLoader");
        sql = loader.load("common",
                "com.zenvatia.ecm.common.Event.doSampling_select");

        // Applies the same filters as the count query, so the positions drawn refer to the same
        // candidate set.
        sql = sql.replaceAll("_EVENTID_", eventid);
        sql = sql.replaceAll("_SEX_", sex);
        sql = sql.replaceAll("_AREA_", apply_area);
        sql = sql.replaceAll("_AGE_", start_age);
        sql = sql.replaceAll("_BLACKLIST_", blacklist);
        sql = sql.replaceAll("_BEFOREPRIZEFIRST_", beforeprizeFirst);
        sql = sql.replaceAll("_BEFOREPRIZELAST_", beforeprizeLast);
        sql = sql.replaceAll("_CHANID_", chanid);

        rs = stmt.executeQuery(sql);

        loader = SQLManager.getInstance(
                "com.zenvatia.ecm.db.ECMSQLLoader");
        sql = loader.load("common",
                "com.zenvatia.ecm.common.Event.doSampling_update");

        // pos indexes ranN, and cnt is the zero-based position of the current row.
        int pos = 0;
        int cnt = 0;

        stmt_tmp = conn.createStatement();

        // mark the candidates whose row position is one of the sorted random numbers
        while (rs.next() && pos < ranN.length) {
            // Example: getRandomNumbers yields {7,1,4}, sorting gives {1,4,7}, and rows 1, 4 and 7
            // are marked. The loop stops once all three are found.
            if (ranN[pos] == cnt) {
                String luckyGuy = rs.getString("userid");
                // The update is built per winner from the doSampling_update text, with eventid,
                // rank and userid substituted in.
                tmp_sql = sql.replaceAll("_EVENTID_", eventid).replaceAll(
                        "_RANK_", giftnum).replaceAll("_USERID_", luckyGuy);
                stmt_tmp.executeUpdate(tmp_sql);
                pos++;
            }

            cnt++;
        }

        stmt_tmp.close();
        stmt_tmp = null;

        stmt.close();
        stmt = null;

        // The updates run in the connection's current commit mode; this method neither commits nor
        // rolls back.
        return PRIZE_SUCCESS;
    }


    /** event Applicants data(excel) */
    public Vector getApplicantExcel(Record record) throws Exception {
        checkResource();

        /** the query binds eventid twice */
        String eventid = record.get("eventid");

        // The caller's record gains eventid_1 and eventid_2 with the same value.
        record.set("eventid_1", eventid);
        record.set("eventid_2", eventid);

        return result("getApplicantExcel", record);
    }

    /** event Applicants data, paged */
    public Vector getPrizeList(Record record) throws Exception {
        checkResource();

        setPage(record.getInt("page", getPage ()));
        // The page size is 10 when the record has no pagesize.
        setPageSize(record.getInt("pagesize", 10));

        return result("getPrizeList", PAGING(record));
    }

    public Vector getPrizeAllList(Record record) throws Exception {
        checkResource();
        return result("getPrizeAllList", record);
    }

    public Vector eventPresentList(Record record) throws Exception {
        checkResource();

        return result("eventPresentList", record);
    }

    public void insertEventPresent(Record record) throws Exception {
        checkResource();
        conn.setAutoCommit(false);

        try {
            // Inserts one present row per comma-separated pid, all committed together.
            String[] pids = Utils.split(record.get("pids"), ",");

            for (int i = 0; i < pids.length; i++) {
                record.remove("pid");
                record.set("pid", pids[i]);
                execute("insertEventPresent", record);
            }
            conn.commit();
        } catch (Exception e) {
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    public void updateEventPresent(Record record) throws Exception {
        checkResource();

        conn.setAutoCommit(false);

        try {
            String[] index = record.getValues("idx");
            String[] pids = record.getValues("pid");
            String[] ord_amt = record.getValues("ord_amt");
            // The types arrive under the request key "type_" but are stored as "type" for the
            // statement.
            String[] type = record.getValues("type_");
            String[] qty = record.getValues("qty");

            int idx = 0;

            for (int i = 0; i < index.length; i++) {
                // idx picks a position in the parallel pid, ord_amt, type_ and qty arrays; a
                // non-numeric entry throws and rolls back.
                idx = Integer.parseInt(index[i]);

                record.remove("pid");
                record.remove("ord_amt");
                record.remove("type");
                record.remove("qty");

                record.set("pid", pids[idx]);
                record.set("ord_amt", ord_amt[idx]);
                record.set("type", type[idx]);
                record.set("qty", qty[idx]);
                execute("updateEventPresent", record);
            }

            conn.commit();
        } catch (Exception e) {
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Deletes the presents whose positions are listed in idx, in one transaction.
     */
    public void deleteEventPresent(Record record) throws Exception {
        checkResource();

        conn.setAutoCommit(false);

        try {
            String[] pids = record.getValues("pid");
            String[] index = record.getValues("idx");

            for (int i = 0; i < index.length; i++) {
                record.remove("pid");
                record.set("pid", pids[Integer.parseInt(index[i])]);
                execute("deleteEventPresent", record);
            }
            conn.commit();
        } catch (Exception e) {
            conn.rollback();

            e.printStackTrace();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Lookup lists with no filter, each from a fixed statement name.
     */
    public Vector eventKindList() throws Exception {
        checkResource();
        return result("eventKindList", new Record());
    }

    public Vector eventObjList() throws Exception {
        checkResource();
        return result("eventObjList", new Record());
    }

    public Vector eventTypeList() throws Exception {
        checkResource();
        return result("eventTypeList", new Record());
    }

    public Vector deptCodeList() throws Exception {
        checkResource();
        return result("deptCodeList", new Record());
    }

    public Vector channelList() throws Exception {
        checkResource();
        return result("channelList", new Record());
    }

    public Vector getSiteidListToCommon() throws Exception {
        checkResource();
        return result("getSiteidListToCommon", new Record());
    }

    public Vector brandList(Record record) throws Exception {
        checkResource();

        return result("brand1List", record);
    }
	
    /**
     * Unlike most methods, the ZenvaTia and Beautiplex queries do not call checkResource first.
     */
    public int ZenvaTiaEventListCount() throws Exception {
        return Integer.parseInt(resultScalar("ZenvaTiaEventListCount", new Record()));
    }

    public Vector ZenvaTiaEventList() throws Exception {
        // No setPage call here, unlike eventList, so paging relies on page state set earlier on
        // this object.
        return result("ZenvaTiaEventList", PAGING(new Record()));
    }

    public int ZenvaTiaBrandEventListCount(String bid1) throws Exception {
        Record search = new Record();
        search.set("bid1", bid1);

        return Integer.parseInt(resultScalar("ZenvaTiaBrandEventListCount", search));
    }

    public Vector ZenvaTiaBrandEventList(String bid1) throws Exception {
        Record search = new Record();
        search.set("bid1", bid1);
        return result("ZenvaTiaBrandEventList", PAGING(search));
    }

    public int ZenvaTiaLastEventListCount() throws Exception {
        return Integer.parseInt(resultScalar("ZenvaTiaLastEventListCount", new Record()));
    }

    public Vector ZenvaTiaLastEventList() throws Exception {
        return result("ZenvaTiaLastEventList", PAGING(new Record()));
    }
	
    /**
     * The count and list share the same search record, so the paged list and its total use one
     * filter.
     */
    public int BeautiplexEventListCount(Record search) throws Exception {
        return Integer.parseInt(resultScalar("BeautiplexEventListCount", search));
    }

    public Vector BeautiplexEventList(Record search) throws Exception {
        return result("BeautiplexEventList", PAGING(search));
    }

	//event front list
    public Vector getFrontList(Record record) throws Exception {
        // Paged front-end list; getFrontListCount gives the matching total for the same record.
        checkResource();
        return result("getFrontList", PAGING(record));
    }

	//event count
    public int getFrontListCount(Record record) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getFrontListCount", record));
    }

    public Vector getFrontMethodList(Record record) throws Exception {
        checkResource();
        return result("getFrontMethodList", PAGING(record));
    }

    public Vector getFrontLastList(Record record) throws Exception {
        checkResource();
        return result("getFrontLastList", PAGING(record));
    }

    public int getFrontLastListCount(Record record) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getFrontLastListCount", record));
    }

	//event apply
    public int doApply(String eventid,
                       String userid) throws Exception {
        checkResource();

        // The procedure takes the event id and user id and returns its result code in the third,
        // numeric parameter.
        String call = "{ call lgecm.common_event_apply(?, ?, ?) }";

        cstmt = conn.prepareCall(call);
        // eventid must be numeric; otherwise parseInt throws before the call.
        cstmt.setInt(1, Integer.parseInt(eventid));
        cstmt.setString(2, userid);
        cstmt.registerOutParameter(3, java.sql.Types.NUMERIC);
        cstmt.execute();

        int nReturn = cstmt.getInt(3);
        cstmt.close();

        // Codes 0, 1 and 2 map to constants of the same value; any other code is returned
        // unchanged.
        if (nReturn == 0) {
            nReturn = APPLY_SUCCESS;
        } else if (nReturn == 1) {
            nReturn = APPLY_ALREADY;
        } else if (nReturn == 2) {
            nReturn = APPLY_INVALID;
        }

        return nReturn;
    }

	// event info by chanid and eventid, or null
    public Record getInfo(String chanid,
                          String eventid) throws Exception {
        checkResource();

        Record search = new Record();
        search.set("chanid", chanid);
        search.set("eventid", eventid);
        Vector vc = result("getInfo", search);

        // Returns the first matching row, or null when the chanid/eventid pair matches nothing.
        if (vc.size() > 0) {
            return (Record) vc.get(0);
        }

        return null;
    }

	// whether the user has already applied to the event
    public boolean isApply(String eventId,
                           String userId) throws Exception {
        checkResource();

        Record param = new Record();
        param.set("eventid", eventId);
        param.set("userid", userId);

        // Any returned row counts as an existing application.
        Vector vc = result("isApply", param);

        if (vc.size() > 0) {
            return true;
        }

        return false;
    }

    public Vector getUserEventList(String userid) throws Exception {
        checkResource();

        Record record = new Record();
        record.set("userid", userid);

        // Paged like the other front lists, using the page state already on this object.
        return result("getUserEventList", PAGING(record));
    }
}
