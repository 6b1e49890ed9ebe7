/*
 * Checks product code look-ups on the main site's container. Brands, three category levels and one
 * channel's clean and beauty first-level categories are read through the effi.codes classes. Types
 * are written through DisplayProduct and read back through ProductType. Seed rows use MERGE on
 * their key columns, so a repeated run updates the same rows instead of adding more.
 */
package com.zenvatia.effi.codes;

import static org.junit.Assert.*;

import com.zenvatia.ecm.product.DisplayProduct;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;

import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J30 product codes: brands, categories and types at each level through effi.codes; type admin through DisplayProduct. */
public class ProductCodesTest {
	private DBContainer dbc;

	@Before public void open() throws Exception {
		dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
	}
	@After public void close() { dbc.close(); }

	/**
	 * Runs each statement in order on the container's own connection through one Statement; a
	 * failing statement throws and stops the rest.
	 */
	private void sql(String... statements) throws Exception {
		Statement st = dbc.getConnection().createStatement();
		for (String s : statements) st.execute(s);
		st.close();
	}

	/**
	 * Joins one column of the rows, read as Record, with commas in list order; an empty list gives
	 * an empty string, so each assertion checks both members and order.
	 */
	private static String col(Vector rows, String key) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) sb.append(i > 0 ? "," : "").append(((Record) rows.get(i)).get(key));
		return sb.toString();
	}

	@Test public void brandsAndCategoriesAtEachLevel() throws Exception {
		sql("MERGE INTO product_brand1 (bid1, name, dept_code, pshow, rank) KEY (bid1) VALUES "
				+ "('B30A', 'brand A', 'D30', '1', 1), ('B30B', 'brand B', 'D30', '1', 2), ('B30C', 'brand C', 'D30', '0', 3)",
			"MERGE INTO category1 (chanid, cid1, name, cgbn, pshow, rank) KEY (chanid, cid1) VALUES "
				+ "('T30', '10', 'skin', 'C', '1', 1), ('T30', '20', 'hair', 'B', '1', 2), ('T30', '30', 'old', 'C', '0', 3), "
				+ "('E07', '30C', 'clean 30', 'C', '1', 1), ('E07', '30B', 'beauty 30', 'B', '1', 1)",
			"MERGE INTO category2 (chanid, cid1, cid2, name) KEY (chanid, cid1, cid2) VALUES ('T30', '10', '11', 'toner'), ('T30', '10', '12', 'lotion')",
			"MERGE INTO category3 (chanid, cid1, cid2, cid3, name) KEY (chanid, cid1, cid2, cid3) VALUES ('T30', '10', '11', '111', 'mist')");

		ProductBrand brand = new ProductBrand(dbc);
		// B30C has pshow '0', so only the two shown brands come back, B30A then B30B.
		assertEquals("B30A,B30B", col(brand.getBrands1("D30"), "bid1"));   // hidden brands stay out
		assertEquals(2, brand.getBrands1Count("D30"));
		// At one brand a page, page 2 holds the second shown brand.
		brand.setPageSize(1);
		brand.setPage(2);
		assertEquals("B30B", col(brand.getBrands1("D30"), "bid1"));
		assertEquals("brand A", brand.getBrand1Info("B30A").get("name"));
		assertNull(brand.getBrand1Info("B30X"));

		ProductCategory category = new ProductCategory(dbc);
		// Category 30 of T30 is hidden by pshow '0', which leaves 10 and 20.
		assertEquals("10,20", col(category.getCategories1("T30"), "cid1"));
		assertEquals(2, category.getCategories1Count("T30"));
		assertEquals("11,12", col(category.getCategories2("T30", "10"), "cid2"));
		assertEquals(2, category.getCategories2Count("T30", "10"));
		assertEquals("111", col(category.getCategories3("T30", "10", "11"), "cid3"));
		assertEquals(1, category.getCategories3Count("T30", "10", "11"));
		assertEquals("skin", category.getCategoryInfo("T30", "10").get("name"));
		// Given a second-level code, the call adds the parent's name as cid1_name; the
		// four-argument form adds cid2_name in the same way.
		assertEquals("skin", category.getCategoryInfo("T30", "10", "12").get("cid1_name"));
		Hashtable third = category.getCategoryInfo("T30", "10", "11", "111");
		assertEquals("mist", third.get("name"));
		assertEquals("toner", third.get("cid2_name"));

		ZenvaTiaProductCategory zt = new ZenvaTiaProductCategory(dbc);
		// The two seeded E07 rows differ only in cgbn: 30C (cgbn 'C') must appear only in the
		// clean list and 30B (cgbn 'B') only in the beauty list.
		Vector clean = zt.getCleanCategories1();
		Vector beauty = zt.getBeautyCategories1();
		assertTrue(col(clean, "cid1").contains("30C"));
		assertFalse(col(clean, "cid1").contains("30B"));
		assertTrue(col(beauty, "cid1").contains("30B"));
		assertEquals(clean.size(), zt.getCleanCategories1Count());
		assertEquals(beauty.size(), zt.getBeautyCategories1Count());
	}

	@Test public void typesMadeChangedAndDeletedThroughDisplayProduct() throws Exception {
		DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
		ProductType types = new ProductType(dbc);
		Record r = new Record();
		// pType picks the level that the DisplayProduct call writes. The record is reused below,
		// so later levels keep chanid, dept_code and pshow and override only the keys they set.
		r.set("pType", "1"); r.set("chanid", "T30"); r.set("dept_code", "D30"); r.set("name", "cream"); r.set("pshow", "1");
		dp.insertProductTypeId(r);
		Vector level1 = types.getTypes1("T30", "D30");
		assertEquals("cream", col(level1, "name"));
		assertEquals(1, types.getTypes1Count("T30"));
		// The new level-1 key is read back from the listed row and drives the level-2 and level-3
		// calls.
		String tid1 = ((Record) level1.get(0)).get("tid1");

		r.set("pType", "2"); r.set("tid1", tid1); r.set("name", "dry skin");
		dp.insertProductTypeId(r);
		String tid2 = ((Record) types.getTypes2(tid1).get(0)).get("tid2");
		r.set("pType", "3"); r.set("tid2", tid2); r.set("name", "50ml");
		dp.insertProductTypeId(r);
		assertEquals("50ml", col(types.getTypes3(tid1, tid2), "name"));
		assertEquals(1, types.getTypes3Count(tid1, tid2));

		Record upd = new Record();
		upd.set("pType", "2"); upd.set("tid2", tid2); upd.set("name", "oily skin");
		// The update record carries only pType, tid2 and the new name, so the level-2 row is found
		// by tid2 alone.
		dp.updateProductTypeId(upd);
		assertEquals("oily skin", col(types.getTypes2(tid1), "name"));

		// deleting level 1 takes its lower levels with it and clears tid1 from the caller's record
		Record del = new Record();
		del.set("pType", "1"); del.set("tid1", tid1);
		dp.deleteProductTypeId(del);
		assertFalse(del.containsKey("tid1"));
		assertEquals(0, types.getTypes1Count("T30", "D30"));
		assertEquals(0, types.getTypes2Count(tid1));
		assertEquals(0, types.getTypes3Count(tid1, tid2));
	}

	@Test public void basicCodeLists() throws Exception {
		BasicCode codes = new BasicCode(dbc);
		Vector jobs = codes.getJobCodes();
		// The first job row holds exactly two entries, code and name.
		assertEquals("01", ((Record) jobs.get(0)).get("code"));
		assertEquals("회사원", ((Record) jobs.get(0)).get("name"));
		assertEquals(2, ((Record) jobs.get(0)).size());
		assertEquals("02", ((Record) codes.getTelRegionCodes().get(0)).get("code"));
		// The mobile prefixes must come back as exactly these six, in this order.
		assertEquals("010,011,016,017,018,019", col(codes.getMobileCodes(), "code"));
		assertEquals(25, codes.getAreaCodes().size());
		assertEquals("생일", ((Record) codes.getAnniversaryCodes().get(0)).get("name"));
		assertEquals("본인", ((Record) codes.getFamilyCodes().get(0)).get("name"));
	}
}
