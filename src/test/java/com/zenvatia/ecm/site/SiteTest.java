/*
 * Checks the admin Site class on a DBBase and the front Site class on a DBContainer, both against
 * seeded site, brand and channel rows. The admin test works through one siteid, 9301, in a fixed
 * order (insert, two updates, listing, delete). Each step relies on the state the previous one
 * left. Other tests cover the sites and channels an admin may see, deleting uploaded files whose
 * names arrive as EUC-KR bytes read as ISO-8859-1, and the error from a Site that was built
 * without a database.
 */
package com.zenvatia.ecm.site;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DBBaseException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** J12: site admin (ecm Site) and front (effi Site). */
public class SiteTest {

	@Test
	public void adminListsInsertsUpdatesAndDeletesSites() throws Exception {
		DBBase db = new DBBase();
		db.open();
		try {
			Site site = new Site(db);
			Record r = new Record();
			r.set("siteid", 9301);
			// getSiteCount returns true while the id is still free and false once a site uses it.
			assertTrue(site.getSiteCount(r));
			r.set("name", "Admin site");
			r.set("stype", "03");
			r.set("chanid", "E07");
			r.set("pshow", "1");
			r.set("file1", "a.gif");
			site.siteInsert(r);
			assertFalse(site.getSiteCount(r));

			Record u = new Record();
			u.set("siteid", 9301);
			u.set("name", "Admin site 2");
			// siteUpdate1 changes the name; siteUpdate2 then adds file2 alongside the file1 set at
			// insert.
			site.siteUpdate1(u);
			u.set("file2", "b.jpg");
			site.siteUpdate2(u);
			// fileName returns file1 then file2.
			assertArrayEquals(new String[] {"a.gif", "b.jpg"}, site.fileName(u));

			Record search = new Record();
			search.set("chanid", "E07");
			// E07 holds the seeded site and the new one.
			assertEquals(2, site.siteListCount(search));
			// With a page size of 1, page 2 holds only the second row in sort order.
			site.setPageSize(1);
			site.setPage(2);
			Vector page2 = site.siteList(search);
			assertEquals(1, page2.size());
			// ordered by sort: the new site (sort 0 by default) first, then site 0 (sort 1)
			assertEquals("사이트01", ((Record) page2.get(0)).get("name"));
			Vector all = site.searchSiteList(new Record());
			// getSiteName looks the id up in the list it is given, with no new query.
			assertEquals("사이트05", site.getSiteName(all, "3"));
			assertTrue(site.brandList(new Record()).size() >= 3);

			Record priority = new Record();
			priority.set("code1", "57");
			// The label comes from the code2 rows of code1 57, looked up by code "2".
			assertEquals("중", site.priority(site.code2List(priority), "2"));
			assertEquals(4, site.channelList(new Record()).size());

			site.siteDelete(u);
			// After the delete the id counts as free again.
			assertTrue(site.getSiteCount(u));
		} finally {
			db.close();
		}
	}

	@Test
	public void authorisedSitesAndChannelsOfAnAdmin() throws Exception {
		DBBase db = new DBBase();
		db.open();
		try {
			Site site = new Site(db);
			// brand01 is authorised for site 1 only.
			Vector sites = site.getAuthorizedSites("brand01");
			assertEquals(1, sites.size());
			assertEquals("1", ((Record) sites.get(0)).get("siteid"));
			// admin gets all four channels, the same count channelList returned for an empty
			// search.
			assertEquals(4, site.getAuthorizedChannels("admin").size());
			// Narrows the full channel list to brand01's channels, which leaves only E04.
			Vector mine = site.getAuthAdminChannelList(site.channelList(new Record()), "brand01");
			assertEquals(1, mine.size());
			assertEquals("E04", ((Record) mine.get(0)).get("chanid"));
		} finally {
			db.close();
		}
	}

	@Test
	public void deletesAFileNamedInEucKr() throws Exception {
		File dir = Files.createTempDirectory("site").toFile();
		File img = new File(dir, "로고.gif");
		assertTrue(img.createNewFile());
		Site site = new Site();
		// Built without a database, Site still reports its fixed upload folder.
		assertEquals("/data1/webroot/upload/site/", site.getFilePath());
		// the name arrives as the request's EUC-KR bytes read as ISO-8859-1
		String sent = new String("로고.gif".getBytes("euc-kr"), "8859_1");
		// true means a file was removed, so the second call on the same name returns false.
		assertTrue(site.fileDelete(dir.getPath() + "/", sent));
		assertFalse(img.exists());
		assertFalse(site.fileDelete(dir.getPath() + "/", sent));
		// a name leading out of the folder deletes nothing
		File outside = new File(dir.getParentFile(), dir.getName() + "-out.gif");
		assertTrue(outside.createNewFile());
		assertFalse(site.fileDelete(dir.getPath() + "/", "../" + outside.getName()));
		assertTrue(outside.delete());
		dir.delete();
	}

	@Test
	public void frontListsShownSitesAndBrands() throws Exception {
		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			com.zenvatia.effi.common.Site site = new com.zenvatia.effi.common.Site(dbc);
			Hashtable search = new Hashtable();
			search.put("siteid", "42");
			// Site 42 is neither counted nor returned by the front class.
			assertEquals(0, site.getListCount(search));
			assertNull(site.getInfo(42));
			assertEquals("사이트02", site.getInfo(1).get("name"));
			// The count query and the list agree.
			assertEquals(site.getBrandListCount(), site.getBrandList().size());
			assertTrue(site.getBrandListCount() >= 2);
		} finally {
			dbc.close();
		}
	}

	@Test(expected = DBBaseException.class)
	public void unopenedSiteIsReported() throws Exception {
		// Without a database the first query raises DBBaseException.
		new Site().searchSiteList(new Record());
	}
}
