/*
 * Checks the front event class against five events that the admin bean makes under one shared
 * title. It covers the listing of current and ended events, the checker's verdict for each event,
 * and applying as a user. The title carries nanoTime, so only this run's events match the search.
 */
package com.zenvatia.effi.event;

import static org.junit.Assert.*;

import com.zenvatia.ecm.common.EventTest;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** J22 event front and applying, through com.zenvatia.effi.event.Event as the shop pages call it. */
public class EventFrontTest {

    @Test
    public void j22FrontListsCheckerAndApplying() throws Exception {
        DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
        dbc.open();
        try {
            com.zenvatia.ecm.common.Event admin = new com.zenvatia.ecm.common.Event(dbc.getDBBase());
            String title = "J22 " + System.nanoTime();
            // The EventTest helper gets a channel, a status code and two numbers for each event's
            // period; closed differs by status "02" and other by channel E04.
            String past = EventTest.newEvent(admin, "E07", title, "01", -10, -5);
            String current = EventTest.newEvent(admin, "E07", title, "01", 0, 0);
            String future = EventTest.newEvent(admin, "E07", title, "01", 5, 10);
            String closed = EventTest.newEvent(admin, "E07", title, "02", -1, 1);
            String other = EventTest.newEvent(admin, "E04", title, "01", -1, 1);

            Event front = new Event(dbc);
            Hashtable search = new Hashtable();
            search.put("title", title);
            // Of the five events, only current is listed; the ended list holds closed, then past.
            assertEquals(1, front.getListCount(search));
            assertEquals(current, ((Hashtable) front.getList(search).get(0)).get("eventid"));
            assertEquals(2, front.getLastListCount(search));
            Vector last = front.getLastList(search);
            assertEquals(closed, ((Hashtable) last.get(0)).get("eventid"));
            assertEquals(past, ((Hashtable) last.get(1)).get("eventid"));

            assertEquals(Event.PAST_EVENT, front.checker("E07", past));
            assertEquals(Event.PAST_EVENT, front.checker("E07", closed));
            assertEquals(Event.CURRENT_EVENT, front.checker("E07", current));
            // future and the E04 event both count as invalid on E07, yet getInfo still finds the
            // E04 event under its own channel.
            assertEquals(Event.INVALID_EVENT, front.checker("E07", future));
            assertEquals(Event.INVALID_EVENT, front.checker("E07", other));
            assertEquals("E04", front.getInfo("E04", other).get("chanid"));

            // A fresh user id on each run, so no earlier application exists.
            String u = "j22" + System.nanoTime() % 1000000000L;
            assertFalse(front.isApply(current, u));
            // Applying twice gives success, then already. Events that are not current return
            // APPLY_INVALID and add nothing to the user's list.
            assertEquals(Event.APPLY_SUCCESS, front.doApply(current, u));
            assertEquals(Event.APPLY_ALREADY, front.doApply(current, u));
            assertEquals(Event.APPLY_INVALID, front.doApply(future, u));
            assertEquals(Event.APPLY_INVALID, front.doApply(past, u));
            assertTrue(front.isApply(current, u));
            assertFalse(front.isApply(future, u));
            Vector mine = admin.getUserEventList(u);
            assertEquals(1, mine.size());
            assertEquals(title, ((Record) mine.get(0)).get("title"));
        } finally {
            dbc.close();
        }
    }
}
