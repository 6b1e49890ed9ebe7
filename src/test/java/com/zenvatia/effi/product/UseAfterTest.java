/*
 * Exercises the review classes against site databases. Four site containers are opened once for
 * the class and shared by every test. Helpers build display products, review tables and hand-made
 * multipart forms, and each test writes reviews through one site class and reads them back through
 * list, count, paging and previous/next queries. Paging is state on the review object, so
 * setPageSize and setPage must come before the list call they affect. A review written through the
 * tea site's object is read back through the main site's object.
 */
package com.zenvatia.effi.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.product.DisplayProduct;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.UploadNotAcceptableException;
import com.zenvatia.effi.util.FileUpload;
import com.zenvatia.effi.util.FileUploadException;
import com.zenvatia.effi.util.Param;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * J33 reviews, called as the review pages call them: effi.product.UseAfter and its site variants
 * over ecm.common.UseAfter and the common.sql keys.
 */
public class UseAfterTest {

	/**
	 * Stored file names are appended directly to this value, so it has to end with a path
	 * separator.
	 */
	private static final String UPLOAD_DIR = Config.getProperty("com.zenvatia.useafter.upload.url");
	/**
	 * Opened in open() and closed in close(); the tests share them and leave their rows behind.
	 */
	private static DBContainer zen, tealu, oneweb, ohui;

	@BeforeClass
	public static void open() throws Exception {
		zen = open(DBContainer.ZENVATIA);
		tealu = open(DBContainer.TEALU);
		oneweb = open(DBContainer.ONEWEB);
		ohui = open(DBContainer.OHUI);
	}

	private static DBContainer open(int site) throws Exception {
		DBContainer dbc = new DBContainer(site);
		dbc.open();
		return dbc;
	}

	@AfterClass
	public static void close() {
		zen.close();
		tealu.close();
		oneweb.close();
		ohui.close();
	}

	/**
	 * Runs raw SQL on the main site's connection; it is used to seed the daily best table.
	 */
	private static void sql(String s) throws Exception {
		Statement st = zen.getConnection().createStatement();
		st.execute(s);
		st.close();
	}

	/** A display product of the products area, in one category, made as the product admin makes it. */
	private static void shown(String chanid, String pid, String sname, String cid1, String cid2) throws Exception {
		// A separate DBBase is opened and closed on each call, so the product rows do not go
		// through the shared site containers.
		DBBase db = new DBBase();
		db.open();
		DisplayProduct dp = new DisplayProduct(db);
		dp.insertDisplayProduct(new Record(cond("chanid", chanid, "pid", pid, "sname", sname, "pshow", "1", "price_code", "01")));
		dp.insertProductCategory(new Record(cond("chanid", chanid, "pid", pid, "cid1", cid1, "cid2", cid2)));
		db.close();
	}

	/**
	 * uname is derived from userid and cid is always RC1, so category queries on RC1 can reach
	 * every review made here.
	 */
	private static Hashtable review(String siteid, String chanid, String pid, String userid, String title, String score, String contents) {
		Hashtable h = new Hashtable();
		h.put("siteid", siteid);
		h.put("chanid", chanid);
		h.put("pid", pid);
		h.put("userid", userid);
		h.put("uname", "name " + userid);
		h.put("title", title);
		h.put("score", score);
		h.put("cid", "RC1");
		h.put("contents", contents);
		return h;
	}

	/**
	 * Takes key, value pairs; an odd count throws on the last key.
	 */
	private static Hashtable cond(String... kv) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) h.put(kv[i], kv[i + 1]);
		return h;
	}

	/**
	 * Builds a comma list of seq in list order, so one assertEquals checks both the rows and their
	 * order.
	 */
	private static String seqs(Vector rows) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) sb.append(i == 0 ? "" : ",").append(((Record) rows.get(i)).get("seq"));
		return sb.toString();
	}

	/** A multipart review form: field/value pairs, then the file fields as name, file name, bytes. */
	private static FileUpload form(String[] fields, Object[] files) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			// Each field becomes one part opened by --RVB and is encoded as EUC-KR, like the rest
			// of the body.
			body.write(("--RVB\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes("EUC-KR"));
		}
		// Files come in triples; an empty file name with no bytes models an image input left
		// blank.
		for (int i = 0; i < files.length; i += 3) {
			body.write(("--RVB\r\nContent-Disposition: form-data; name=\"" + files[i] + "\"; filename=\"" + files[i + 1]
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("EUC-KR"));
			body.write((byte[]) files[i + 2]);
			body.write("\r\n".getBytes("EUC-KR"));
		}
		body.write("--RVB--\r\n".getBytes("EUC-KR"));
		// The request is subclassed so that getContentType reports the RVB boundary used in the
		// body, which FileUpload needs to split the parts.
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/useafter/write.jsp") {
			public String getContentType() {
				return "multipart/form-data; boundary=RVB";
			}
		};
		req.setContent(body.toByteArray());
		return new FileUpload(req, System.getProperty("java.io.tmpdir"));
	}

	@Test
	public void writeWithImagesReadUpdateDelete() throws Exception {
		UseAfter ua = new UseAfter(zen);
		String[] fields = { "siteid", "0", "chanid", "E07", "pid", "RVT-W1", "userid", "rvw1", "uname", "writer", "title", "My soap",
				"score", "5", "cid", "RC1", "contents", "good soap, no sex <script>alert(1)</script>" };
		Hashtable info = ua.uploadFiles(form(fields, new Object[] { "att_img1", "C:\\pics\\soap.JPG", new byte[] { 1, 2, 3 }, "att_img2", "", new byte[0] }));
		String img = (String) info.get("att_img1");
		// The stored name is UA_, the field name, an underscore, 17 digits and the extension as
		// sent (JPG here); the C:\pics directory part is not kept.
		assertTrue(img, img.matches("UA_att_img1_\\d{17}\\.JPG"));
		assertEquals(3, new File(UPLOAD_DIR + img).length());
		// The file is removed at once so the run leaves nothing in the upload directory; the row
		// keeps only the name.
		new File(UPLOAD_DIR + img).delete();

		int seq = ua.insert(info);
		Hashtable row = ua.getInfo(seq);
		// On insert, a listed word becomes ***** and each < becomes &lt;, so the tag is stored
		// escaped; > is left as it is.
		assertEquals("good soap, no ***** &lt;script>alert(1)&lt;/script>", row.get("contents"));
		assertEquals(img, row.get("att_img1"));
		assertEquals("My soap", row.get("title"));
		assertEquals("0", row.get("status"));          // site 0 stores a review as pending

		Hashtable change = new Hashtable();
		change.put("title", "My soap, again");
		change.put("score", "4");
		change.put("contents", "still good, FUCK");
		// update masks the new contents the same way and keeps att_img1, which the change leaves
		// out.
		ua.update(seq, change);
		row = ua.getInfo(seq);
		assertEquals("My soap, again", row.get("title"));
		assertEquals("4", row.get("score"));
		assertEquals("still good, *****", row.get("contents"));
		assertEquals(img, row.get("att_img1"));

		int other = new UseAfter(tealu).insert(review("41", "E25", "RVT-W1", "rvw2", "Tea", "3", "fine"));
		// A review written by site 41 is read through the main site's object and shows status 1.
		assertEquals("1", ua.getInfo(other).get("status"));   // any other site stores it approved

		ua.delete(seq);
		// delete removes only the given seq; the site 41 review stays.
		assertNull(ua.getInfo(seq));
		assertNotNull(ua.getInfo(other));
	}

	@Test
	public void uploadRefusesOtherTypesAndLargeImages() throws Exception {
		UseAfter ua = new UseAfter(zen);
		try {
			// The .exe file is refused by its extension before any size check applies.
			ua.uploadFiles(form(new String[] { "title", "t" }, new Object[] { "att_img1", "run.exe", new byte[] { 1 } }));
			fail("exe accepted");
		} catch (UploadNotAcceptableException e) {
			assertEquals("첨부파일은 jpg, gif, png 형식의 파일만 업로드 할수 있습니다.", e.getMessage());
		}
		try {
			// 2097153 bytes is one byte over 2 * 1024 * 1024 and fails, while the next call's
			// 2097152 bytes pass, so the limit is inclusive.
			ua.uploadFiles(form(new String[] { "title", "t" }, new Object[] { "att_img1", "big.png", new byte[2097153] }));
			fail("image over 2MB accepted");
		} catch (FileUploadException e) {
			assertEquals("업로드 이미지파일의  사이즈는 최대 2MB입니다.", e.getMessage());
		}
		String ok = (String) ua.uploadFiles(form(new String[] { "title", "t" }, new Object[] { "att_img1", "ok.gif", new byte[2097152] })).get("att_img1");
		assertTrue(new File(UPLOAD_DIR + ok).delete());
	}

	@Test
	public void listsCountsScoreAndPrevNext() throws Exception {
		UseAfter ua = new UseAfter(zen);
		// The product is placed in category RC1/RC11 so the category lists can find its reviews.
		shown("E07", "RVT-L1", "Bamboo tape", "RC1", "RC11");
		int a = ua.insert(review("0", "E07", "RVT-L1", "rvl1", "Sticky tape", "5", "holds well"));
		int b = ua.insert(review("0", "E07", "RVT-L1", "rvl2", "Bamboo", "3", "smells of charcoal"));
		// The reviews are written in the order a, b, c, and the lists below give them newest
		// first.
		int c = ua.insert(review("0", "E07", "RVT-L1", "rvl3", "Tape again", "4", "charcoal is nice"));

		// by product (integrated search channel), one page of two
		ua.setPageSize(2);
		ua.setPage(2);
		assertEquals(3, ua.getListCount("E25", "RVT-L1"));
		// E25 also counts the E07 reviews; page 2 of size 2 holds the third newest, a.
		assertEquals("" + a, seqs(ua.getList("E25", "RVT-L1")));
		ua.setPage(1);
		assertEquals(c + "," + b, seqs(ua.getList("E07", "RVT-L1")));
		assertEquals(3, ua.getListCount("E07", "RVT-L1"));

		// by category, with a keyword on title and contents, and for several members
		ua.setPageSize(10);
		Hashtable kw = cond("chanid", "E07", "cid", "RC1", "pid", "RVT-L1", "keyword", "charcoal");
		// charcoal appears only in the contents of b and c.
		assertEquals(c + "," + b, seqs(ua.getCategoryList(kw)));
		assertEquals(2, ua.getCategoryListCount(kw));
		// manyuserid carries a ready SQL condition on alias a rather than a list of ids.
		Hashtable many = cond("pid", "RVT-L1", "manyuserid", "AND a.userid IN ('rvl1', 'rvl3')");
		assertEquals(c + "," + a, seqs(ua.getCategoryList(many)));
		assertEquals(2, ua.getCategoryListCount(many));
		Param score = new Param(cond("pid", "RVT-L1", "keyword", "charcoal"));
		// Sums the scores of the keyword matches: b's 3 + c's 4 = 7.
		assertEquals(7, ua.getTotalScore(score));

		// mixed lists of the channel groups
		assertEquals(3, ua.getUseAfterZenvatiaListCount(cond("pid", "RVT-L1", "type", "H")));
		assertEquals(0, ua.getUseAfterZenvatiaListCount(cond("pid", "RVT-L1", "type", "B")));
		assertEquals(c + "," + b + "," + a, seqs(ua.getUseAfterZenvatiaList(cond("pid", "RVT-L1", "type", ""))));
		assertEquals(1, ua.getUseAfterZenvatiaListCount2(cond("pid", "RVT-L1", "userid", "rvl2")));
		ua.increaseRecomCount(b);
		// After b's recommendation, list 2 puts b first, followed by c and a, newest first.
		assertEquals(b + "," + c + "," + a, seqs(ua.getUseAfterZenvatiaList2(cond("pid", "RVT-L1"))));

		Hashtable list = cond("chanid", "E07", "pid", "RVT-L1");
		// Prev is the older neighbour and next the newer one in the same list; a has no older
		// review, which gives 0.
		assertEquals(a, ua.getCategoryPrevSeq(b, list));
		assertEquals(c, ua.getCategoryNextSeq(b, list));
		assertEquals(0, ua.getCategoryPrevSeq(a, list));
	}

	@Test
	public void bestListsAndDailyRanks() throws Exception {
		ZenvaTiaUseAfter ua = new ZenvaTiaUseAfter(zen);
		int beauty = ua.insert(review("0", "E07", "RVT-B1", "rvb1", "Cream", "5", "soft"));
		int clean = ua.insert(review("0", "E07", "RVT-B1", "rvb2", "Brush", "4", "clean"));
		int plain = ua.insert(review("0", "E07", "RVT-B1", "rvb3", "Plain", "2", "so so"));
		// Both best rows are dated today by the database clock, so the daily lists find them. They
		// differ only in rank (1 and 51), and that difference alone puts beauty in the beauty list
		// and clean in the clean list.
		sql("INSERT INTO t_useafter_best (sdate, rank, seq, flag, cid1) VALUES (TO_CHAR(SYSDATE, 'YYYYMMDD'), 1, " + beauty + ", '2', 'RC1')");
		sql("INSERT INTO t_useafter_best (sdate, rank, seq, flag, cid1) VALUES (TO_CHAR(SYSDATE, 'YYYYMMDD'), 51, " + clean + ", '2', 'RC1')");

		Hashtable pid = cond("pid", "RVT-B1");
		// The product's best list holds only the two ranked reviews, clean first.
		assertEquals(clean + "," + beauty, seqs(ua.getCategoryBestList(pid)));
		assertEquals(2, ua.getCategoryBestListCount(pid));
		assertEquals(3, ua.getCategoryListCount(cond("pid", "RVT-B1")));

		ua.setPageSize(3);
		assertEquals("" + beauty, seqs(ua.getBeautyBestListDaily()));
		assertEquals("" + clean, seqs(ua.getCleanBestListDaily()));
		assertEquals(beauty + "," + clean, seqs(ua.getBestListDaily()));
		assertEquals("" + beauty, seqs(ua.getBeautyCategoryList(cond("pid", "RVT-B1"))));
		assertEquals(1, ua.getCleanCategoryListCount(cond("pid", "RVT-B1")));
		// plain, the newest, heads the full category list even though it has no best row.
		assertTrue(seqs(ua.getCategoryList(pid)).startsWith(plain + ","));
	}

	@Test
	public void comments() throws Exception {
		UseAfter ua = new UseAfter(zen);
		int seq = ua.insert(review("0", "E07", "RVT-C1", "rvc1", "Lotion", "4", "light"));
		ua.insertComment(seq, cond("userid", "rvc2", "uname", "second", "contents", "agreed"));
		ua.insertComment(seq, cond("userid", "rvc3", "uname", "third", "contents", "me too"));
		assertEquals(2, ua.getCommentListCount(seq));
		ua.setPageSize(1);
		// With one comment per page, page 2 holds the second comment written.
		ua.setPage(2);
		Vector page = ua.getCommentList(seq);
		assertEquals(1, page.size());
		assertEquals("me too", ((Record) page.get(0)).get("contents"));

		ua.updateComment(seq, 2, cond("contents", "me too, twice"));
		ua.deleteComment(seq, 1);
		ua.setPage(1);
		page = ua.getCommentList(seq);
		// cseq numbers stay as given: after deleting 1, the remaining comment is still 2.
		assertEquals("2:me too, twice", ((Record) page.get(0)).get("cseq") + ":" + ((Record) page.get(0)).get("contents"));
		ua.deleteAllComment(seq);
		assertEquals(0, ua.getCommentListCount(seq));
		ua.insertComment(seq, cond("userid", "rvc2", "contents", "again"));
		ua.delete(seq);
		assertEquals(0, ua.getCommentListCount(seq));   // a later review taking this seq starts without them
	}

	@Test
	public void viewAndRecommendCounts() throws Exception {
		UseAfter ua = new UseAfter(zen);
		int one = ua.insert(review("0", "E07", "RVT-R1", "rvr1", "Shampoo", "4", "foamy"));
		int two = ua.insert(review("0", "E07", "RVT-R1", "rvr2", "Rinse", "3", "ok"));
		ua.increaseViewCount(one);
		ua.increaseViewCount(one);

		assertTrue(ua.increaseRecomCount1(one, "rvr9"));
		// The same member cannot recommend the same review twice in one day, and an empty userid
		// is refused.
		assertFalse(ua.increaseRecomCount1(one, "rvr9"));      // the same member, the same day
		assertTrue(ua.increaseRecomCount1(one, "rvr8"));
		assertFalse(ua.increaseRecomCount1(one, ""));
		// rvr9's recommendation of one already counts for today, so increaseRecomCount2 refuses
		// rvr9 on another review.
		assertFalse(ua.increaseRecomCount2(two, "rvr9"));      // already recommended a review today
		assertTrue(ua.increaseRecomCount2(two, "rvr7"));

		// Two views, and two recommendations from rvr9 and rvr8.
		assertEquals("2/2", ua.getInfo(one).get("vcnt") + "/" + ua.getInfo(one).get("recom_cnt"));
		assertEquals("1", ua.getInfo(two).get("recom_cnt"));
	}

	@Test
	public void onewebTeaLuAndOwSites() throws Exception {
		OnewebUseAfter ow1 = new OnewebUseAfter(oneweb);
		int o1 = ow1.insert(review("44", "A44", "RVT-O1", "rvo1", "Serum", "5", "bright skin"));
		ow1.insert(review("44", "A44", "RVT-O1", "rvo2", "Toner", "4", "fresh"));
		int o3 = ow1.insert(review("44", "A44", "RVT-O1", "rvo3", "Serum two", "5", "bright again"));
		Hashtable search = cond("item_code", "RVT-O1", "keyword", "bright");
		// bright appears in o1 and o3, and o3 is the newer one.
		assertEquals(o3 + "," + o1, seqs(ow1.getSearchList(search)));
		assertEquals(2, ow1.getSearchListCount(search));
		search.put("seq", "" + o3);
		// seq in the search sets the review to step from: the previous of o3 is o1, and since
		// nothing is newer, next gives 0.
		assertEquals(o1, ow1.getPrevSeq(search));
		assertEquals(0, ow1.getNextSeq(search));
		// An empty keyword matches all three.
		assertEquals(3, ow1.getSearchListCount(cond("item_code", "RVT-O1", "keyword", "")));

		shown("E25", "RVT-T1", "Green tea", "RT1", "RT11");
		shown("E25", "RVT-T2", "Black tea", "RT2", "RT21");
		TeaLuUseAfter tea = new TeaLuUseAfter(tealu);
		int t1 = tea.insert(review("41", "E25", "RVT-T1", "rvt1", "Green", "5", "grassy"));
		int t2 = tea.insert(review("41", "E25", "RVT-T2", "rvt2", "Black", "4", "malty"));
		// Each of the two condition tables picks one category, and the results are merged newest
		// first.
		assertEquals(t2 + "," + t1, seqs(tea.getSearchList(cond("cid1", "RT1", "cid2", "RT11"), cond("cid1", "RT2"))));
		assertEquals(1, tea.getSearchListCount(cond("cid1", "RT1"), new Hashtable()));

		// the E04 site lists the reviews of its products written on any channel
		shown("E04", "RVT-H1", "Night cream", "RH1", "RH11");
		UseAfter ow = new UseAfter(ohui);
		int h1 = ow.insert(review("0", "E07", "RVT-H1", "rvh1", "Night", "5", "rich"));
		int h2 = ow.insert(review("1", "E04", "RVT-H1", "rvh2", "Night two", "4", "richer"));
		Hashtable e04 = cond("chanid", "E04", "pid", "RVT-H1");
		assertEquals(h2 + "," + h1, seqs(ow.getCategoryList(e04)));
		assertEquals(2, ow.getCategoryListCount(e04));
		// Previous and next work across the channels the E04 list spans: h1 from E07 and h2 from
		// E04.
		assertEquals(h1, ow.getCategoryPrevSeq(h2, e04));
		assertEquals(h2, ow.getCategoryNextSeq(h1, e04));
	}
}
