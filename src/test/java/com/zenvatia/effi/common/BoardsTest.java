/*
 * Runs the site-0 boards end to end. Each test writes rows through a com.zenvatia.ecm.common admin
 * bean, which it opens and closes itself, and reads them back through the effi.common front class
 * on a main-site DBContainer. Every title or name carries a tag made from System.nanoTime() at
 * set-up, so a tag search counts only this run's rows. Each insert writes the new seq back into
 * the record passed in. Later info look-ups, updates and deletes use that seq. The last test
 * checks that every admin bean's fileDelete stays inside its upload folder.
 */
package com.zenvatia.effi.common;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Jobs J13-J19: the admin side writes through the ecm beans, the front reads through the effi
 * wrappers of site 0 (channel E07), as the pages call them.
 */
public class BoardsTest {

	private DBContainer dbc;
	private String tag;

	@Before
	public void setUp() throws Exception {
		dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		// The tag is new on each run, so rows left by earlier runs do not match the title search.
		tag = "B" + System.nanoTime();
	}

	@After
	public void tearDown() {
		dbc.close();
	}

	/**
	 * Builds a Record from alternating key and value arguments; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	static Record rec(String... kv) {
		Record r = new Record();
		for (int i = 0; i < kv.length; i += 2) r.set(kv[i], kv[i + 1]);
		return r;
	}

	/**
	 * Same as rec, but typed as the Hashtable search map that the front classes take.
	 */
	static Hashtable search(String... kv) {
		return rec(kv);
	}

	/**
	 * Wraps a listed row in a Record and reads its seq as a long, for comparison with the seq the
	 * insert set.
	 */
	static long seq(Object row) {
		return new Record(row).getLong("seq");
	}

	@Test
	public void cfBoard() throws Exception {
		com.zenvatia.ecm.common.CF admin = new com.zenvatia.ecm.common.CF();
		admin.open();
		Record a = rec("chanid", "E07", "title", tag + " one", "status", "2", "contents", "<p>one</p>", "adminid", "adm");
		Record b = rec("chanid", "E07", "title", tag + " two", "status", "2", "contents", "two", "adminid", "adm");
		// Status '1' keeps a row off the front and '2' shows it; the front refuses this row even
		// by its exact seq.
		Record hidden = rec("chanid", "E07", "title", tag + " hidden", "status", "1", "contents", "x");
		admin.insertCF(a);
		admin.insertCF(b);
		admin.insertCF(hidden);
		b.set("contents", "two changed");
		b.set("mov_file", "two.wmv");
		// updateCF takes the whole record again, including the seq from the insert, with changed
		// contents and a new mov_file.
		admin.updateCF(b);

		CF cf = new CF(dbc);
		assertEquals(2, cf.getListCount(search("title", tag)));
		// An empty search map applies no filter, so the total counts this run's two shown rows
		// plus any others in the table.
		assertTrue(cf.getListCount(new Hashtable()) >= 2);
		cf.setPageSize(1);
		cf.setPage(2);
		// b was inserted last and sits on page 1, so page 2 holds a; the list runs newest first.
		Vector page2 = cf.getList(search("title", tag));
		assertEquals(1, page2.size());
		assertEquals(a.getLong("seq"), seq(page2.get(0)));
		Hashtable info = cf.getInfo(b.getLong("seq"));
		assertEquals("two changed", info.get("contents"));
		assertEquals("two.wmv", info.get("mov_file"));
		assertNull(cf.getInfo(hidden.getLong("seq")));
		assertEquals("http://localhost:8000/upload/cf/", cf.getUploadedURL());

		// getDownLoadURL is used as the local upload folder, the one the admin reads from the
		// com.zenvatia.ecm.upload.cf setting. The folder is made if absent so that the empty file
		// can be created.
		File dir = new File(cf.getDownLoadURL());
		dir.mkdirs();
		File f = new File(dir, tag + ".jpg");
		f.createNewFile();
		assertTrue(admin.fileDelete(f.getName(), admin.getConf("com.zenvatia.ecm.upload.cf")));
		assertFalse(f.exists());

		admin.deleteCF(a.getLong("seq"));
		assertEquals(1, cf.getListCount(search("title", tag)));
		admin.close();
	}

	@Test
	public void popUps() throws Exception {
		com.zenvatia.ecm.common.PopUp admin = new com.zenvatia.ecm.common.PopUp();
		admin.open();
		Record a = rec("chanid", "E07", "title", tag + " a", "status", "2", "width", "300", "height", "200", "contents", "pop a");
		// b has no height and starts hidden; the update below shows it, so both rows reach the
		// front.
		Record b = rec("chanid", "E07", "title", tag + " b", "status", "1", "width", "400", "contents", "pop b");
		admin.insertPopUp(a);
		admin.insertPopUp(b);
		b.set("status", "2");
		b.set("contents", "pop b shown");
		admin.updatePopUp(b);
		assertEquals(2, admin.getTotalRows(rec("title", tag)));
		assertEquals(2, admin.getPopUpList(rec("title", tag, "chanid", "E07")).size());

		PopUp popup = new PopUp(dbc);
		Vector front = popup.getFrontPoUpList(search("title", tag));
		assertEquals(2, front.size());
		// With no search map, the front list returns every shown popup, at least these two.
		assertTrue(popup.getFrontPoUpList().size() >= 2);
		// The front list's order is not checked, so rows are keyed by seq to compare each row's
		// contents.
		Hashtable shown = new Hashtable();
		for (Object row : front) shown.put(new Record(row).get("seq"), new Record(row).get("contents"));
		assertEquals("pop a", shown.get(a.get("seq")));
		assertEquals("pop b shown", shown.get(b.get("seq")));
		assertEquals(2, popup.getListCount(search("title", tag)));
		assertEquals("400", popup.getInfo(b.getLong("seq")).get("width"));

		admin.deletePopUp(a.getLong("seq"));
		assertNull(popup.getInfo(a.getLong("seq")));
		admin.close();
	}

	@Test
	public void shopBoard() throws Exception {
		com.zenvatia.ecm.common.Shop admin = new com.zenvatia.ecm.common.Shop();
		admin.open();
		Record a = rec("chanid", "E07", "status", "2", "city", "01", "name", tag + " Gangnam", "tel", "02-000-0000");
		Record b = rec("chanid", "E07", "status", "2", "city", "15", "name", tag + " Haeundae");
		admin.insertShop(a);
		admin.insertShop(b);
		b.set("addr", "Busan");
		admin.updateShop(b);
		// A blank search record gives 15 cities in the admin city list.
		assertEquals(15, admin.getCityList(new Record()).size());

		Shop shop = new Shop(dbc);
		assertEquals(2, shop.getListCount(search("name", tag)));
		// The city filter narrows the tagged rows to b alone, which is in city '15'.
		assertEquals(1, shop.getListCount(search("name", tag, "city", "15")));
		Vector list = shop.getList(search("name", tag, "city", "15"));
		assertEquals(b.getLong("seq"), seq(list.get(0)));
		Hashtable info = shop.getInfo(b.getLong("seq"));
		assertEquals("Busan", info.get("addr"));
		// The test never sets city_name; it comes with the info row for city '15'.
		assertEquals("Busan", info.get("city_name"));
		assertEquals("http://localhost:8000/upload/shop/", shop.getUploadedURL());

		admin.deleteShop(a.getLong("seq"));
		assertEquals(1, shop.getListCount(search("name", tag)));
		admin.close();
	}

	@Test
	public void wallpapers() throws Exception {
		com.zenvatia.ecm.common.WallPaper admin = new com.zenvatia.ecm.common.WallPaper();
		admin.open();
		Record a = rec("chanid", "E07", "title", tag + " spring", "status", "2", "thumb_file", "s.jpg", "img_file1", "s1024.jpg");
		// b starts hidden with no files; the update shows it and adds a second image file.
		Record b = rec("chanid", "E07", "title", tag + " winter", "status", "1");
		admin.insertWallPaper(a);
		admin.insertWallPaper(b);
		b.set("status", "2");
		b.set("img_file2", "w1280.jpg");
		admin.updateWallPaper(b);

		WallPaper wp = new WallPaper(dbc);
		assertEquals(2, wp.getListCount(search("title", tag)));
		assertEquals(2, wp.getList(search("title", tag)).size());
		assertTrue(wp.getListCount(new Hashtable()) >= 2);
		assertEquals("w1280.jpg", wp.getInfo(b.getLong("seq")).get("img_file2"));
		assertEquals("s1024.jpg", wp.getInfo(a.getLong("seq")).get("img_file1"));
		assertEquals("http://localhost:8000/upload/wallpaper/", wp.getUploadedURL());
		// The local folder path has no trailing slash, unlike the URL above.
		assertEquals("/data1/webroot/upload/wallpaper", wp.getDownLoadURL());

		admin.deleteWallPaper(b.getLong("seq"));
		assertNull(wp.getInfo(b.getLong("seq")));
		assertEquals(1, wp.getListCount(search("title", tag)));
		admin.close();
	}

	@Test
	public void storeNewsAndMaster() throws Exception {
		com.zenvatia.ecm.common.NewShop admin = new com.zenvatia.ecm.common.NewShop();
		admin.open();
		// Each code is a one-letter prefix plus up to eight digits of nanoTime, so every run works
		// on new shop codes.
		String codeA = "A" + (System.nanoTime() % 100000000L), codeB = "B" + (System.nanoTime() % 100000000L);
		admin.shopMasterInsert(rec("shop_code", codeA, "shop_name", tag + " Suwon", "area", "02", "status", "1"));
		admin.shopMasterInsert(rec("shop_code", codeB, "shop_name", tag + " Cheongju", "area", "04", "status", "1"));
		// The update record names the shop only by shop_code and sets just tel and open_time.
		admin.shopMasterUpdate(rec("shop_code", codeA, "tel", "031-000-0000", "open_time", "10-20"));
		assertEquals(2, admin.getMasterListCount(rec("shop_name", tag)));
		assertEquals(1, admin.getMasterList(rec("shop_name", tag, "area", "04")).size());
		assertEquals("10-20", admin.getShopMasterInfo(rec("shop_code", codeA)).get("open_time"));
		// Links shop A to site 0 with sort 1, so its code appears in that site's display list.
		admin.shopDisplaySiteInsert(rec("shop_code", codeA, "siteid", "0", "sort", "1"));
		assertTrue(admin.getShopDisplayList("0").toString().contains(codeA));

		// A form that sends chanids twice gives a Record holding both E07 and E04; b carries a
		// single chanids string instead.
		MockHttpServletRequest form = new MockHttpServletRequest();
		form.addParameter("chanids", "E07", "E04");
		Record a = new Record(form);
		a.putAll(rec("shop_code", codeA, "title", tag + " open", "status", "2", "contents", "news a"));
		Record b = rec("shop_code", codeB, "title", tag + " sale", "status", "2", "contents", "news b", "chanids", "E07");
		admin.insertShop(a);
		admin.insertShop(b);
		// a's two chanids give it one site row each.
		assertEquals(2, admin.getShopSiteList(rec("seq", a.get("seq"))).size());

		NewShop front = new NewShop(dbc);
		assertEquals(2, front.getListCount(search("title", tag)));
		// A front bound to the OHUI container sees only a, the one news row that also lists E04.
		DBContainer site02 = new DBContainer(DBContainer.OHUI);
		site02.open();
		assertEquals(1, new NewShop(site02).getListCount(search("title", tag)));
		assertEquals(1, front.getListCount(search("title", tag, "area", "A")));
		// A value that carries quotes and an OR clause matches no row, so the area filter compares
		// it as plain text.
		assertEquals(0, front.getListCount(search("title", tag, "area", "02' OR 'x'='x")));
		Vector list = front.getList(search("title", tag, "area", "04"));
		assertEquals(1, list.size());
		assertEquals(b.getLong("seq"), seq(list.get(0)));
		assertEquals("news a", front.getInfo(a.getLong("seq")).get("contents"));

		b.set("contents", "news b moved");
		// chanids given as a String array replace b's channels with E04 and E01 and drop E07. The
		// main site's front loses b, while the admin read still returns b's new contents.
		b.put("chanids", new String[] { "E04", "E01" });
		admin.updateShop(b);
		assertNull(front.getInfo(b.getLong("seq")));
		assertEquals(1, front.getListCount(search("title", tag)));
		assertEquals("news b moved", admin.getInfoShop(rec("seq", b.get("seq"))).get("contents"));
		// Narrowing a to E04 alone leaves the main front with no tagged rows and gives the OHUI
		// front both.
		a.set("chanids", "E04");
		admin.updateShop(a);
		assertEquals(0, front.getListCount(search("title", tag)));
		assertEquals(2, new NewShop(site02).getListCount(search("title", tag)));
		site02.close();

		admin.deleteShop(a.getLong("seq"));
		// Deleting b's master row by shop_code leaves one master row, codeA's.
		admin.deleteMasterShop(rec("shop_code", codeB));
		assertEquals(0, front.getListCount(search("title", tag)));
		assertEquals(1, admin.getMasterListCount(rec("shop_name", tag)));
		admin.close();
	}

	@Test
	public void news() throws Exception {
		com.zenvatia.ecm.common.News admin = new com.zenvatia.ecm.common.News();
		admin.open();
		Record a = rec("siteid", "0", "origin", "Daily", "title", tag + " lotion", "show", "2", "dtype", "1", "contents", "beauty a");
		Record b = rec("siteid", "0", "origin", "Weekly", "title", tag + " cream", "show", "2", "dtype", "1", "contents", "beauty b");
		// dtype '1' puts a row in the beauty list and '0' puts it in the clean list; c has no
		// origin.
		Record c = rec("siteid", "0", "title", tag + " soap", "show", "2", "dtype", "0", "contents", "clean c");
		admin.insertNews(a);
		admin.insertNews(b);
		admin.insertNews(c);
		// seq is put on the read record before updateNews, which uses it to pick the row to
		// change.
		Record upd = admin.newsDisplayRead(rec("seq", b.get("seq")));
		upd.set("seq", b.get("seq"));
		upd.set("contents", "beauty b changed");
		admin.updateNews(upd);

		ZenvaTiaNews news = new ZenvaTiaNews(dbc);
		assertEquals(2, news.getBeautyListCount(search("title", tag)));
		// The origin search matches part of a value: "Week" finds only the "Weekly" row.
		assertEquals(1, news.getBeautyListCount(search("title", tag, "origin", "Week")));
		assertEquals(1, news.getCleanList(search("title", tag)).size());
		assertTrue(news.getBeautyListCount(new Hashtable()) >= 2);
		assertEquals(b.getLong("seq"), seq(news.getBeautyList(search("title", tag)).get(0)));
		// Prev and next move within the same search: a is before b and b is after a. Past the
		// newest row the result is 0.
		assertEquals(a.getLong("seq"), news.getBeautyPrevSeq(b.getLong("seq"), search("title", tag)));
		assertEquals(b.getLong("seq"), news.getBeautyNextSeq(a.getLong("seq"), search("title", tag)));
		assertEquals(0, news.getBeautyNextSeq(b.getLong("seq"), search("title", tag)));
		Hashtable info = news.getInfo(b.getLong("seq"));
		assertEquals("beauty b changed", info.get("contents"));
		assertEquals("Weekly", info.get("origin"));
		assertEquals(8, ((String) info.get("wdate")).length());
		news.increaseViewCount(b.getLong("seq"));
		// One increase takes the new row's vcnt to "1".
		assertEquals("1", news.getInfo(b.getLong("seq")).get("vcnt"));

		admin.deleteNews(rec("seq", a.get("seq")));
		assertEquals(1, news.getBeautyListCount(search("title", tag)));
		admin.close();
	}

	@Test
	public void notices() throws Exception {
		com.zenvatia.ecm.common.Notice admin = new com.zenvatia.ecm.common.Notice();
		admin.open();
		Record a = rec("chanid", "E07", "title", tag + " holiday", "show", "2", "contents", "closed on monday", "adminid", "kim");
		Record b = rec("chanid", "E07", "title", tag + " delivery", "show", "2", "contents", "late delivery", "adminid", "lee");
		Record hidden = rec("chanid", "E07", "title", tag + " draft", "show", "1", "contents", "draft");
		admin.insertNotice(a);
		admin.insertNotice(b);
		admin.insertNotice(hidden);
		b.set("contents", "late delivery this week");
		admin.updateNotice(b);

		Notice notice = new Notice(dbc);
		assertEquals(2, notice.getListCount(search("title", tag)));
		// The contents filter matches part of the updated text.
		assertEquals(1, notice.getListCount(search("title", tag, "contents", "this week")));
		// The name key is matched against the admin id, so only a's row is found.
		assertEquals(1, notice.getList(search("title", tag, "name", "kim")).size());
		assertTrue(notice.getListCount(new Hashtable()) >= 2);
		assertEquals(a.getLong("seq"), notice.getPrevSeq(b.getLong("seq"), search("title", tag)));
		assertEquals(b.getLong("seq"), notice.getNextSeq(a.getLong("seq"), search("title", tag)));
		assertEquals(0, notice.getNextSeq(b.getLong("seq"), search("title", tag)));
		assertEquals("late delivery this week", notice.getInfo(b.getLong("seq")).get("contents"));
		// getNewInfo returns a single row for the search, here b found by its full title.
		assertEquals(b.getLong("seq"), seq(notice.getNewInfo(search("title", tag + " delivery"))));
		notice.increaseViewCount(a.getLong("seq"));
		assertEquals("1", notice.getInfo(a.getLong("seq")).get("vcnt"));

		admin.deleteNotice(rec("seq", b.get("seq")));
		assertNull(notice.getInfo(b.getLong("seq")));
		assertEquals(1, notice.getListCount(search("title", tag)));
		admin.close();
	}

	@Test
	public void fileDeleteKeepsToTheUploadFolder() throws Exception {
		com.zenvatia.ecm.common.PopUp popup = new com.zenvatia.ecm.common.PopUp();
		String path = popup.getConf("com.zenvatia.ecm.upload.popup");
		File inside = new File(path, tag + ".gif");
		// outside has the same name as inside but sits in the parent of the popup upload folder.
		File outside = new File(new File(path).getParentFile(), tag + ".gif");
		inside.getParentFile().mkdirs();
		inside.createNewFile();
		outside.createNewFile();
		// This name climbs one folder up to outside; every bean's fileDelete must refuse it and
		// return false.
		String escape = "../" + outside.getName();
		assertFalse(popup.fileDelete(escape, path));
		assertFalse(new com.zenvatia.ecm.common.Shop().fileDelete(escape, popup.getConf("com.zenvatia.ecm.upload.shop")));
		assertFalse(new com.zenvatia.ecm.common.WallPaper().fileDelete(escape, popup.getConf("com.zenvatia.ecm.upload.wallpaper")));
		// These three folders are made first, so each of those beans is asked about a folder that
		// exists.
		for (String f : new String[] {"cf", "news", "shop"}) new File(popup.getConf("com.zenvatia.ecm.upload." + f)).mkdirs();
		assertFalse(new com.zenvatia.ecm.common.CF().fileDelete(escape, popup.getConf("com.zenvatia.ecm.upload.cf")));
		assertFalse(new com.zenvatia.ecm.common.News().fileDelete(escape, popup.getConf("com.zenvatia.ecm.upload.news")));
		assertFalse(new com.zenvatia.ecm.common.NewShop().fileDelete(escape, popup.getConf("com.zenvatia.ecm.upload.shop")));
		assertTrue(outside.exists());
		// A plain name inside the folder is deleted and returns true; once the file is gone,
		// asking again returns false.
		assertTrue(popup.fileDelete(inside.getName(), path));
		assertFalse(inside.exists());
		assertFalse(popup.fileDelete(inside.getName(), path));
		outside.delete();
	}
}
