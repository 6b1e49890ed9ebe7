/*
 * Drives DisplayProduct, the admin side of products shown in a channel, against a database opened
 * fresh before each test and closed after it. Each test first makes master products with
 * Product.insert and shows them in a channel through shown, so every later call has a real channel
 * and pid pair to act on. Inputs shaped like submitted list forms are built by putting String
 * arrays into a Record: chbox holds the indexes of checked rows, and parallel arrays hold the
 * values of each row. Some calls delete upload files, so the tests create files in the configured
 * upload folders and check afterwards that they are gone.
 */
package com.zenvatia.ecm.product;

import static org.junit.Assert.*;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J31 display product admin: record and sub info, sorting and rank, relations, categories, prices, types, presents, images, display types, texts. */
public class DisplayProductTest {
	/**
	 * Shared by dp and by the Product instances each test creates, so all of them work on one
	 * connection.
	 */
	private DBBase db;
	private DisplayProduct dp;

	@Before public void open() throws Exception { db = new DBBase(); db.open(); dp = new DisplayProduct(db); }
	@After public void close() { db.close(); }

	/**
	 * Inserts a master product priced 5000, then reuses the same record with display fields added
	 * for insertDisplayProduct, and returns the new pid.
	 */
	private String shown(String chanid, String name) throws Exception {
		Record r = new Record();
		r.set("pkind", "A"); r.set("dept_code", "30"); r.set("pname", name); r.set("grp_code", "G31"); r.set("bid2", "B31");
		r.set("sprice", "5000");
		String pid = new Product(db).insert(r);
		r.set("chanid", chanid); r.set("pid", pid); r.set("sname", name); r.set("pshow", "1"); r.set("price_code", "01");
		r.set("sub_info", "<p>" + name + " sub info</p>");
		dp.insertDisplayProduct(r);
		return pid;
	}

	/**
	 * Takes alternating key and value arguments; an odd count makes kv[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Record rec(String... kv) {
		Record r = new Record();
		for (int i = 0; i < kv.length; i += 2) r.set(kv[i], kv[i + 1]);
		return r;
	}

	@Test public void displayRecordSortingRelationsCategoriesAndPrices() throws Exception {
		String pid = shown("T31", "J31 cream");
		String other = shown("T31", "J31 toner");
		Record key = rec("chanid", "T31", "pid", pid);
		assertEquals("<p>J31 cream sub info</p>", ((Record) dp.getProductDisplayInfo(key).get(0)).get("sub_info"));

		Record upd = rec("chanid", "T31", "pid", pid, "sname", "J31 rich cream", "sub_info", "new sub info", "uadminid", "adm");
		dp.updateDisplayProduct(upd);
		assertEquals("new sub info", dp.getDisplayProductSubInfo(key));
		assertEquals("J31 rich cream", dp.getProductDisplayName(key));
		assertEquals("01", ((Record) dp.getDisplayProductInfo(key).get(0)).get("price_code"));

		Record hide = rec("pshow_u", "0");
		// chbox {"1"} checks only the second row, so only other gets pshow 0; the count of 1 and
		// the pid of other confirm this.
		hide.put("chbox", new String[] {"1"});
		hide.put("pid", new String[] {pid, other});
		hide.put("chanid_u", new String[] {"T31", "T31"});
		dp.updatePshow(hide);
		// The name search "J31" matches both products, but only the hidden one also has pshow 0.
		assertEquals(1, dp.getTotalRows(rec("chanid", "T31", "pshow", "0", "sname", "J31")));
		assertEquals(other, ((Record) dp.getList(rec("chanid", "T31", "pshow", "0")).get(0)).get("pid"));

		Record sort = rec("chanid", "T31", "pid", pid, "c_rank", "5", "b_rank", "7");
		dp.insertProductSort_C(sort);
		dp.insertProductSort_B(sort);
		Record rank = new Record();
		// chbox {"0"} selects index 0 of the _u arrays, the only row here.
		rank.put("chbox", new String[] {"0"});
		rank.put("chanid_u", new String[] {"T31"});
		rank.put("pid_u", new String[] {pid});
		rank.put("c_rank", new String[] {"2"});
		rank.put("b_rank", new String[] {"3"});
		dp.updateProductRank(rank);
		Record ranks = (Record) dp.getProductSort(key).get(0);
		assertEquals("2", ranks.get("c_rank"));
		assertEquals("3", ranks.get("b_rank"));

		Record rel = rec("chanid", "T31", "pid", pid, "r_chanid", "T31", "r_pid", other, "rank", "1");
		dp.insertProductRelation(rel);
		assertEquals(other, ((Record) dp.listProductRelation(key).get(0)).get("r_pid"));
		dp.deleteProductRelation(rel);
		assertEquals(0, dp.listProductRelation(key).size());
		// The generic insert and getInfo, given a statement name, give the same result as the
		// dedicated relation methods.
		dp.insert(rel, "insertProductRelation");
		assertEquals(1, dp.getInfo(key, "listProductRelation").size());

		dp.insertProductCategory(rec("chanid", "T31", "pid", pid, "cid1", "10", "cid2", "11"));
		dp.insertProductCategory(rec("chanid", "T31", "pid", pid, "cid1", "10", "cid2", "12"));
		// The row to change is found by the old_ values, so only the (10, 11) category becomes
		// (20, 21) and the (10, 12) one stays.
		dp.updateProductCategory(rec("chanid", "T31", "pid", pid, "cid1", "20", "cid2", "21", "cid3", "",
				"old_cid1", "10", "old_cid2", "11", "old_cid3", ""));
		Vector cats = dp.getCategories("T31", pid);
		assertEquals(2, cats.size());
		assertEquals("12", ((Record) cats.get(0)).get("cid2"));   // the other category is left alone
		assertEquals("21", ((Record) cats.get(1)).get("cid2"));
		assertTrue(dp.isDisplayProdCategory(rec("chanid", "T31", "pid", pid, "cid1", "20")));
		// cid2 11 no longer exists after the update, so the check is false.
		assertFalse(dp.isDisplayProdCategory(rec("chanid", "T31", "pid", pid, "cid2", "11")));

		dp.insertProductPrice(rec("chanid", "T31", "pid", pid, "price_code", "02", "discnt_rate", "10", "discnt_price", "4500"));
		assertEquals("4500", ((Record) dp.listProductPrice(key).get(0)).get("discnt_price"));
		// S_-prefixed keys are the search conditions of the discount price list.
		Record disc = rec("S_price_code", "02", "S_chanid", "T31");
		assertEquals(1, dp.getDiscountPriceTotCnt(disc));
		assertEquals(pid, ((Record) dp.getDiscountPriceList(disc).get(0)).get("pid"));
	}

	@Test public void typesPresentsImagesDisplayTypesAndTexts() throws Exception {
		String pid = shown("T31B", "J31 serum");
		String other = shown("T31B", "J31 mask");
		Record key = rec("chanid", "T31B", "pid", pid);

		// a bad pair rolls back the whole batch
		try {
			// Comma-separated chanid and pid lists are paired by position; the second pid does not
			// fit the column, and the empty list afterwards shows the first pair was not kept
			// either.
			dp.insertProductTypeDetail(rec("chanid", "T31B,T31B", "pid", pid + ",TOO-LONG-PID-FOR-THE-COLUMN", "tid1", "9031"));
			fail();
		} catch (Exception e) {}
		assertEquals(0, dp.productTypeDetailList(rec("pType", "1", "tid1", "9031")).size());
		dp.insertProductTypeDetail(rec("chanid", "T31B,T31B", "pid", pid + "," + other, "tid1", "9031", "color", "red"));
		assertEquals(2, dp.productTypeDetailList(rec("pType", "1", "tid1", "9031")).size());
		dp.updateProductTypeDetail(rec("chanid", "T31B", "pid", other, "tid1", "9031", "color", "blue"));
		// The type holding pid lists red then blue, so the update changed only the row of other.
		assertEquals("red,blue", colors(dp.getColorsOfProductType("T31B", pid)));
		File dir = new File(new Config().get("com.zenvatia.ecm.upload.productType"));
		dir.mkdirs();
		File swatch = new File(dir, "j31-swatch.gif");
		swatch.createNewFile();
		// With sub_yn 1, index 1 picks old_file[1], j31-swatch.gif, which is removed from the
		// productType upload folder along with the row.
		Record del = rec("chanid", "T31B", "pid", other, "tid1", "9031", "sub_yn", "1", "index", "1");
		del.put("old_file", new String[] {"", "j31-swatch.gif"});
		dp.deleteProductTypeDetail(del);
		assertFalse(swatch.exists());
		assertEquals(1, dp.productTypeDetailList(rec("pType", "1", "tid1", "9031")).size());

		// Type INS inserts the present; the next call, without type, updates the name.
		dp.presentManageUpdate(rec("type", "INS", "present_pid", "PTF31", "name", "pouch", "qty", "100"));
		dp.presentManageUpdate(rec("present_pid", "PTF31", "name", "big pouch"));
		assertEquals("big pouch", ((Record) dp.presentManageRead(rec("present_pid", "PTF31")).get(0)).get("name"));
		Record gift = rec("present_pid", "PTF31", "qty", "1");
		gift.set("pid_", new String[] { pid, other });
		gift.set("chanid_", new String[] { "T31B", "T31B" });
		// prodPresentInsert returns how many pairs it added: 2 the first time, 0 when both pairs
		// already have the present.
		assertEquals(2, dp.prodPresentInsert(gift));
		assertEquals(0, dp.prodPresentInsert(gift));   // pairs already given are skipped
		// Among the pids NONE and other, only other has the present, so the count "i" is 1.
		Record found = dp.prodPresentCount(rec("pid_", "NONE," + other, "chanid_", "T31B,T31B", "present_pid", "PTF31"));
		assertEquals("1", found.get("i"));
		// checked marks only the second row, so qty 4 is written for other alone; the delete that
		// follows removes only other, leaving one row in the list.
		dp.prodPresentUpdate(checked(rec("present_pid", "PTF31"), pid, other));
		assertEquals("4", new Product(db).getPresentItem("T31B", other, "PTF31").get("qty"));
		dp.prodPresentDelete(checked(rec("present_pid", "PTF31"), pid, other));
		assertEquals(1, dp.prodPresentList(rec("present_pid", "PTF31", "chanid", "T31B")).size());

		// The next sequence is computed from the images present; after one insert it is seq + 1.
		long seq = dp.getNextProductImgSeq("T31B", pid);
		dp.insertProductImg(rec("chanid", "T31B", "pid", pid, "seq", "" + seq, "img_gbn", "D", "file_name", "a.jpg", "pshow", "1"));
		dp.updateProductImg(rec("chanid", "T31B", "pid", pid, "seq", "" + seq, "file_name", "b.jpg"));
		assertEquals("b.jpg", ((Record) dp.getProductImg(key).get(0)).get("file_name"));
		assertEquals(seq + 1, dp.getNextProductImgSeq("T31B", pid));
		dp.deleteProductImg(rec("chanid", "T31B", "pid", pid, "seq", "" + seq));
		assertEquals(0, dp.listProductImg(key).size());

		Record type = rec("pid", pid, "sp_code", "02", "pshow", "1", "adminid", "adm", "rank", "1");
		// A chanid array makes one display-type row per channel, so channel T31C gets its own row.
		type.put("chanid", new String[] {"T31B", "T31C"});
		dp.displayTypeInsert(type);
		Vector types = dp.displayTypeList(rec("pid", pid, "sp_code", "02", "chanid", "T31C"));
		assertEquals(1, dp.getDisplayTypeRows(rec("sp_code", "02", "chanid", "T31C")));
		String tseq = ((Record) types.get(0)).get("seq");
		dp.displayTypeUpdate(rec("seq", tseq, "rank", "9"));
		assertEquals("9", ((Record) dp.displayTypeRead(rec("seq", tseq)).get(0)).get("rank"));
		File banner = new File(new Config().get("com.zenvatia.ecm.upload.displayType"), "j31-banner.gif");
		banner.getParentFile().mkdirs();
		banner.createNewFile();
		// fileDelete returns false for a name whose ../ leads out of the given folder.
		assertFalse(dp.fileDelete("../display/j31-banner.gif", banner.getParent() + "/sub"));   // outside the folder
		Record dt = rec("seq", tseq);
		dt.put("old_file", new String[] {"j31-banner.gif"});
		// Deleting the display type also removes the file named in old_file from the displayType
		// upload folder.
		dp.displayTypeDelete(dt);
		assertFalse(banner.exists());
		assertEquals(0, dp.getDisplayTypeRows(rec("sp_code", "02", "chanid", "T31C")));

		dp.insertText(rec("chanid", "T31B", "pid", pid, "name", "howto", "contents", "apply twice"));
		dp.insertText(rec("chanid", "T31B", "pid", pid, "name", "notice", "contents", "keep cool"));
		assertEquals("apply twice", dp.getText("T31B", pid, "howto"));
		assertTrue(dp.isExistsText("T31B", pid, "howto"));
		assertFalse(dp.isExistsText("T31B", pid, "howto", 1));
		// Sequence 2 is the second text inserted, notice, which becomes care; deleting sequence 1
		// removes howto and leaves care as the only text.
		dp.updateText(rec("chanid", "T31B", "pid", pid, "seq", "2", "name", "care", "contents", "keep cold"));
		assertEquals("keep cold", dp.getText("T31B", pid, "care"));
		dp.deleteText("T31B", pid, 1);
		assertEquals(1, dp.getTextListCount("T31B", pid));
		assertEquals("care", ((Record) dp.getTextList("T31B", pid).get(0)).get("name"));
	}

	/** the form of the present list with the second row checked */
	private static Record checked(Record r, String pid, String other) {
		// idx {"1"} checks the second row of the parallel pid, chanid, qty and type arrays.
		r.put("idx", new String[] {"1"});
		r.put("pid", new String[] {pid, other});
		r.put("chanid", new String[] {"T31B", "T31B"});
		r.put("qty", new String[] {"1", "4"});
		r.put("type", new String[] {"A", "B"});
		return r;
	}

	/**
	 * Joins the color column of the rows in order with commas, for example "red,blue".
	 */
	private static String colors(Vector rows) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) sb.append(i > 0 ? "," : "").append(((Record) rows.get(i)).get("color"));
		return sb.toString();
	}
}
