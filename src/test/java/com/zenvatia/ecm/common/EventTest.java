/*
 * Runs Event against a live database. Each test gets a freshly opened Event and closes it
 * afterwards. Tests create their own events and members, with titles or userids made unique by
 * System.nanoTime so repeated runs do not collide, and check the results through Event's read and
 * list calls. The tests cover creating, copying, listing and deleting events with reuse of a freed
 * id; drawing winners by sex, area and blacklist; deleting displays together with their uploaded
 * files; and gift changes that survive a close and reopen.
 */
package com.zenvatia.ecm.common;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J20 event back office and J21 winner drawing, through com.zenvatia.ecm.common.Event as the admin pages call it. */
public class EventTest {

    private Event ev;

    @Before
    public void open() throws Exception {
        ev = new Event();
        ev.open();
    }

    @After
    public void close() {
        ev.close();
    }

    /**
     * Today shifted by offset days, as yyyyMMdd; day(-1) is yesterday. The long literal makes the
     * product long, so large offsets do not overflow int.
     */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** An event of the admin form with two gift ranks; returns its new id. */
    public static String newEvent(Event ev, String chanid, String title, String state, int from, int to) throws Exception {
        Record r = new Record();
        // The id is taken before the insert; j20 relies on a deleted id being handed out again.
        String id = ev.getNewEventID();
        r.set("eventid", id);
        r.set("chanid", chanid);
        r.set("bid1", "B01");
        r.set("event_type", "01");
        r.set("title", title);
        r.set("contents", "<p>\uc774\ubca4\ud2b8 \ub0b4\uc6a9</p>");
        r.set("sdate", day(from));
        r.set("edate", day(to));
        r.set("event_state", state);
        r.set("wadminid", "admin01");
        // Record.set keeps String[] values as arrays, so Event gets every rank. The arrays are
        // parallel: rank 1 has gift A and 2 winners, and rank 2 has gift B and 1 winner.
        r.set("rank", new String[] {"1", "2"});
        r.set("gift_info", new String[] {"gift A", "gift B"});
        r.set("wincnt", new String[] {"2", "1"});
        ev.insertEvent(r);
        return id;
    }

    static void member(Statement st, String userid, String sex, String area, String blacklist) throws Exception {
        // The seventh ssn digit repeats the sex code written to t_mem_person.sex, so both tables
        // agree for each member.
        st.executeUpdate("INSERT INTO lgecm.t_mem (userid, uname, ssn, blacklist) VALUES ('" + userid + "', 'name "
                + userid + "', '800101" + sex + "000000', '" + blacklist + "')");
        st.executeUpdate("INSERT INTO lgecm.t_mem_person (userid, sex, addr1) VALUES ('" + userid + "', '" + sex + "', '" + area + " city')");
    }

    @Test
    public void j20CreateCopyListReadWithProductsAndGifts() throws Exception {
        String title = "J20 event " + System.nanoTime();
        String id = newEvent(ev, "E07", title, "01", -1, 10);
        // The id just created must report false from checkEventID.
        assertFalse(ev.checkEventID(eid(id)));

        Record info = ev.eventRead(eid(id));
        assertEquals(title, info.get("title"));
        assertEquals("<p>\uc774\ubca4\ud2b8 \ub0b4\uc6a9</p>", info.get("contents"));
        Vector gifts = ev.giftList(eid(id));
        assertEquals(2, gifts.size());
        assertEquals("gift B", ((Record) gifts.get(1)).get("gift_info"));

        Record p = eid(id);
        p.set("pids", new String[] { "P100", "P200" });
        p.set("chanids", new String[] { "E07", "E07" });
        ev.insertEventProduct(p);
        Vector products = ev.eventProductList(eid(id));
        assertEquals(2, products.size());
        // sort_num follows the order of the pids array and starts at 1, so P200 gets 2.
        assertEquals("2", ((Record) products.get(1)).get("sort_num"));

        Record d = eid(id);
        d.set("chanid", "E07");
        d.set("event_cmt", "banner");
        d.set("disp_yn", "Y");
        ev.insertEventDisplay(d);

        // The copy gets state 00 and the copying admin as its writer, whatever the source had;
        // displays are copied in a separate call.
        String copy = ev.copyEventContents(id, "admin02");
        ev.copyEventDisplay(id, copy, "admin02");
        Record copied = ev.eventRead(eid(copy));
        assertEquals(title, copied.get("title"));
        assertEquals("00", copied.get("event_state"));
        assertEquals("admin02", copied.get("wadminid"));
        assertEquals("banner", ((Record) ev.eventDisplayAllList(eid(copy)).get(0)).get("event_cmt"));

        Record search = new Record();
        search.set("title", title);
        search.set("date_type", "S");
        search.set("sdate", day(-1));
        search.set("edate", day(0));
        // The copy keeps the title and dates, so both rows match. The list returns the newer id
        // first, so the copy comes before the original.
        assertEquals(2, ev.getTotalRows(search));
        Vector list = ev.eventList(search);
        assertEquals(copy, ((Record) list.get(0)).get("eventid"));
        assertEquals(id, ((Record) list.get(1)).get("eventid"));

        ev.deleteEventContents(copy);
        assertNull(ev.eventName(eid(copy)));
        assertEquals(copy, newEvent(ev, "E07", title, "00", 1, 2)); // the freed id, with none of the old rows
        assertEquals(0, ev.eventDisplayAllList(eid(copy)).size());
    }

    @Test
    public void j21DrawWinnersByRulesAndListThem() throws Exception {
        String id = newEvent(ev, "E07", "J21 event", "01", -1, 1);
        // nanoTime modulo 10^9 keeps the prefix to at most 12 characters while still varying
        // between runs.
        String t = "j21" + System.nanoTime() % 1000000000L;
        Statement st = ev.getConnection().createStatement();
        String[] women = {t + "w1", t + "w2", t + "w3"};
        for (String w : women) member(st, w, "2", "SE", "0");
        member(st, t + "m1", "1", "SE", "0");
        member(st, t + "m5", "1", "SE", "0");
        member(st, t + "m2", "1", "BU", "1");
        member(st, t + "m4", "1", "BU", "1");
        // Each of the seven applications returns 0.
        for (String u : new String[] {women[0], women[1], women[2], t + "m1", t + "m5", t + "m2", t + "m4"})
            assertEquals(0, ev.doApply(id, u));

        Record r1 = eid(id);
        r1.set("giftnum", "1");
        r1.set("sex", "2");
        // A completed draw returns 4, and drawing the same rank again returns 4 too. Rank 1 keeps
        // 2 winners, matching its wincnt, and the total still to be won is 2 + 1 = 3.
        assertEquals(4, ev.doSampling(r1));
        assertEquals(4, ev.doSampling(r1)); // a second draw of a rank replaces its winners
        assertEquals(2, ev.getLuckyGuysCnt(id, "1"));
        assertEquals(3, ev.getWillBeLuckyGuysCnt(id));

        // area and blacklist leave no one: the drawing is refused
        Record r2 = eid(id);
        r2.set("giftnum", "2");
        r2.set("sex", "1");
        r2.set("apply_area", new String[] {"BU"});
        r2.set("blacklist", "Y");
        // The return value 3 marks the refused draw. After the blacklist rule is removed, one of
        // m2 or m4 fills the single rank-2 place, which brings the winners to 3.
        assertEquals(3, ev.doSampling(r2));
        r2.remove("blacklist");
        assertEquals(4, ev.doSampling(r2));
        assertEquals(3, ev.getLuckyGuysCnt(id));

        Record q = eid(id);
        q.set("win_yn", "Y");
        assertEquals(3, ev.getPrizeTotalRows(q));
        Vector winners = ev.getPrizeAllList(q);
        for (int i = 0; i < 3; i++) {
            Record w = (Record) winners.get(i);
            assertEquals(i < 2 ? "gift A" : "gift B", w.get("gift_info"));
            // Winners come in rank order: the first two are women, whose ids contain w, with gift
            // A; the third is m2 or m4 with gift B.
            assertTrue(w.get("userid"), i < 2 ? w.get("userid").contains("w") : w.get("userid").matches(".*m[24]"));
        }
        q.set("page", "2");
        q.set("pagesize", "2");
        // Page 2 with a page size of 2 over 3 winners holds only the third.
        assertEquals(1, ev.getPrizeList(q).size());
        // The applicant export is not paged, so it returns all 7 applications.
        assertEquals(7, ev.getApplicantExcel(eid(id)).size());
        Vector bySex = ev.statisticsList2(eid(id));
        // Applicants grouped by sex: first the 4 men (code 1), then the 3 women (code 2).
        assertEquals("4", ((Record) bySex.get(0)).get("apply_cnt"));
        assertEquals("3", ((Record) bySex.get(1)).get("apply_cnt"));
    }

    @Test
    public void multiDeleteRemovesDisplaysAndTheirUploadedImages() throws Exception {
        String id = newEvent(ev, "E04", "J20 displays", "00", 1, 2);
        // The upload folder comes from ecm.conf and is created in case it does not exist.
        File dir = new File(Config.getProperty("com.zenvatia.ecm.upload.event"));
        dir.mkdirs();
        Record d = eid(id);
        d.set("img1", "ev" + id + "a.jpg");
        d.set("img2", "ev" + id + "b.jpg");
        ev.insertEventDisplay(d);
        ev.insertEventDisplay(eid(id));
        assertTrue(new File(dir, d.get("img1")).createNewFile());
        assertTrue(new File(dir, d.get("img2")).createNewFile());

        Vector rows = ev.eventDisplayAllList(eid(id));
        Record del = new Record();
        // The leading space on the second seq checks that padded seqs still match their rows.
        del.set("seq_", new String[] {((Record) rows.get(0)).get("seq"), " " + ((Record) rows.get(1)).get("seq")});
        ev.multiDeleteEventDisplay(del);
        assertEquals(0, ev.eventDisplayAllList(eid(id)).size());
        // Deleting the display rows also removes the image files named by img1 and img2.
        assertFalse(new File(dir, d.get("img1")).exists());
        assertFalse(new File(dir, d.get("img2")).exists());

        // deleteEventDisplay deletes the old files named by the page, only inside the upload folder
        File inside = new File(dir, "ev" + id + "c.jpg");
        File outside = new File(dir.getParentFile(), "ev" + id + "d.jpg");
        assertTrue(inside.createNewFile());
        assertTrue(outside.createNewFile());
        ev.insertEventDisplay(eid(id));
        Record one = (Record) ev.eventDisplayAllList(eid(id)).get(0);
        one.set("old_file", new String[] {inside.getName(), "../" + outside.getName()});
        ev.deleteEventDisplay(one);
        assertFalse(inside.exists());
        assertTrue(outside.exists());
        // The test removes the outside file itself, so no stray file is left behind.
        outside.delete();
    }

    @Test
    public void giftChangesAndLaterCallsAreKeptAfterClose() throws Exception {
        String id = newEvent(ev, "E07", "J20 gifts", "00", 1, 2);
        Record g = eid(id);
        g.set("rank", new String[] {"1", "2"});
        g.set("gift_info", new String[] {"gift C", "gift D"});
        g.set("wincnt", new String[] {"3", "1"});
        ev.updateEventGift(g);
        ev.insertEventDisplay(eid(id)); // a later call on the same connection
        // After close and open, both the gift change and the display written after it must still
        // read back.
        ev.close();
        ev.open();
        assertEquals("gift C", ((Record) ev.giftList(eid(id)).get(0)).get("gift_info"));
        assertEquals(1, ev.eventDisplayAllList(eid(id)).size());

        Record re = eid(id);
        re.set("rank", new String[] {"1"});
        re.set("gift_info", new String[] {"gift E"});
        re.set("wincnt", new String[] {"5"});
        // reInsertEventGift replaces the whole gift set, so the two ranks become the single one
        // given.
        ev.reInsertEventGift(re);
        ev.insertEventDisplay(eid(id));
        ev.close();
        ev.open();
        Vector gifts = ev.giftList(eid(id));
        assertEquals(1, gifts.size());
        assertEquals("gift E", ((Record) gifts.get(0)).get("gift_info"));
        assertEquals(2, ev.eventDisplayAllList(eid(id)).size());
    }

    /**
     * Returns a new Record holding only eventid. Each call gets its own Record, so keys set on one
     * do not leak into later calls.
     */
    static Record eid(String id) {
        Record r = new Record();
        r.set("eventid", id);
        return r;
    }
}
