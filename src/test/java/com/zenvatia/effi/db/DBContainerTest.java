/*
 * Checks DBContainer and the Site entity. Each public static int field of DBContainer names a site
 * whose account must open. An entity takes its site's settings and commit mode from the container.
 * Unknown sites and unopened containers raise exceptions.
 */
package com.zenvatia.effi.db;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.common.Site;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

import org.junit.Test;

/** J02: a site container per site; Entity site getters, paging and inline commit. */
public class DBContainerTest {

	@Test
	public void everySiteAccountOpens() throws Exception {
		int sites = 0;
		// Each public static int field is taken as a site id, and all other fields are skipped.
		for (Field f : DBContainer.class.getFields()) {
			if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
			DBContainer dbc = new DBContainer(f.getInt(null));
			dbc.open();
			assertNotNull(f.getName(), dbc.getConnection());
			assertFalse(f.getName(), dbc.getConnection().isClosed());
			dbc.close();
			sites++;
		}
		assertTrue(sites > 40);
	}

	@Test
	public void entityFollowsItsContainerAndCommitsOrRollsBack() throws Exception {
		DBContainer dbc = new DBContainer(DBContainer.OHUI);
		dbc.open();
		try {
			Site site = new Site(dbc);
			assertEquals("사이트02", site.getSiteName());
			assertEquals(DBContainer.OHUI, site.getSiteId());
			assertEquals("E04", site.getChanId());
			assertEquals("http://www.site02.example", site.getURL());
			// An entity made while auto-commit is on reports inline commit; one made after
			// setAutoCommit(false) reports it off.
			assertTrue(site.getInlineCommit());

			dbc.setAutoCommit(false);
			Site tx = new Site(dbc);
			assertFalse(tx.getInlineCommit());
			com.zenvatia.ecm.site.Site admin = new com.zenvatia.ecm.site.Site(dbc.getDBBase());
			Record r = new Record();
			r.set("siteid", 9201);
			r.set("name", "DBC site");
			r.set("pshow", "1");
			admin.siteInsert(r);
			// The insert runs inside the open transaction, so rollback discards it; the second
			// insert is kept by commit.
			dbc.rollback();
			assertNull(tx.getInfo(9201));
			admin.siteInsert(r);
			dbc.commit();
			assertEquals("DBC site", tx.getInfo(9201).get("name"));

			// paging: one row a page, the second page holds the second row
			tx.setPageSize(1);
			tx.setPage(2);
			Hashtable search = new Hashtable();
			search.put("stype", "03");
			assertEquals(1, tx.getList(search).size());
			// At one row a page, page 2 of the stype '03' sites holds siteid "3".
			assertEquals("3", ((Hashtable) tx.getList(search).get(0)).get("siteid"));
			// a site's info is found whatever page the entity is on
			assertEquals("DBC site", tx.getInfo(9201).get("name"));
			assertEquals(2, tx.getPage());
			// The test site is deleted and committed so that later runs can insert 9201 again.
			admin.siteDelete(r);
			dbc.commit();
		} finally {
			dbc.close();
		}
	}

	@Test
	public void unknownSiteAndUnopenedContainerAreReported() throws Exception {
		try {
			new DBContainer(999);
			fail("unknown site");
		} catch (DBContainerException e) {
			assertEquals("해당 사이트가 정의되지 않았습니다.", e.getMessage());
		}
		try {
			new Site(new DBContainer(DBContainer.ZENVATIA));
			fail("not opened");
		} catch (com.zenvatia.effi.exception.EntityException e) {
			assertTrue(e.getMessage().indexOf("com.zenvatia.effi.common.Site") > -1);
		}
	}
}
