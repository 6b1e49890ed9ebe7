/*
 * Reads brand, category and product type codes and writes product type codes through named
 * statements registered under the "product" property. Every method first calls checkResource and
 * then runs one statement with a Record of parameters. Count methods parse a scalar result as an
 * int, and list methods pass the search through PAGING before calling result. Info methods build
 * their key Record from the arguments and return one row. Insert, update and delete methods hand
 * the caller's Record to execute unchanged.
 */
package com.zenvatia.ecm.product;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

/**
 * Brand, category and product type codes, on the caller's database base. Lists are paged by the
 * page and page size set on this instance; counts take the same search without paging.
 */
public class ProductCode extends DataSet {

    /**
     * Hands the caller's DBBase to DataSet, so the statements below run on that base, and sets the
     * property pair before any method here runs a statement.
     */
    public ProductCode(DBBase db) { //#공통생성자
        super(db);
        setProp("product", "com.zenvatia.ecm.product.ProductCode");
    } //#공통생성자 끝

    public int getBrand1ListCount(Record search) throws Exception {
        checkResource();
        // Integer.parseInt throws NumberFormatException if the scalar is not numeric text, an
        // empty string included, so a bad count result fails instead of reading as 0.
        return Integer.parseInt(resultScalar("getBrand1ListCount", search));
    }

    public Vector getBrand1List(Record search) throws Exception {
        checkResource();
        // Build page links from the matching count method with the same search: with 45 matching
        // rows and a page size of 10, Paging gives (45 + 9) / 10 = 5 pages.
        return result("getBrand1List", PAGING(search));
    }

    /**
     * Returns null when no brand has this bid1.
     */
    public Record getBrand1Info(String bid1) throws Exception {
        checkResource();
        // The key Record is built here, so callers pass only the id; Record.set stores a null bid1
        // as "" rather than leaving the key absent.
        Record search = new Record();
        search.set("bid1", bid1);
        return resultRow("getBrand1Info", search);
    }

    public int getCategory1ListFrontCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getCategory1ListFrontCount", search));
    }

    public Vector getCategory1ListFront(Record search) throws Exception {
        checkResource();
        return result("getCategory1ListFront", PAGING(search));
    }

    /**
     * The Front, FrontClean and FrontBeauty lists each have their own count statement, so changing
     * a list's filter needs the same change in its count statement, or page totals drift from the
     * rows shown.
     */
    public int getCategory1ListFrontCleanCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getCategory1ListFrontCleanCount", search));
    }

    public Vector getCategory1ListFrontClean(Record search) throws Exception {
        checkResource();
        return result("getCategory1ListFrontClean", PAGING(search));
    }

    public int getCategory1ListFrontBeautyCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getCategory1ListFrontBeautyCount", search));
    }

    public Vector getCategory1ListFrontBeauty(Record search) throws Exception {
        checkResource();
        return result("getCategory1ListFrontBeauty", PAGING(search));
    }

    public int getCategory2ListFrontCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getCategory2ListFrontCount", search));
    }

    public Vector getCategory2ListFront(Record search) throws Exception {
        checkResource();
        return result("getCategory2ListFront", PAGING(search));
    }

    public int getCategory3ListFrontCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getCategory3ListFrontCount", search));
    }

    public Vector getCategory3ListFront(Record search) throws Exception {
        checkResource();
        return result("getCategory3ListFront", PAGING(search));
    }

    /**
     * Category levels are looked up by chanid plus every level id down to the one asked for: level
     * 1 takes cid1, level 2 takes cid1 and cid2, and level 3 takes all three.
     */
    public Record getCategory1Info(String chanid, String cid1) throws Exception {
        checkResource();
        Record search = new Record();
        search.set("chanid", chanid);
        search.set("cid1", cid1);
        return resultRow("getCategory1Info", search);
    }

    public Record getCategory2Info(String chanid, String cid1, String cid2) throws Exception {
        checkResource();
        Record search = new Record();
        search.set("chanid", chanid);
        search.set("cid1", cid1);
        search.set("cid2", cid2);
        return resultRow("getCategory2Info", search);
    }

    public Record getCategory3Info(String chanid, String cid1, String cid2, String cid3) throws Exception {
        checkResource();
        Record search = new Record();
        search.set("chanid", chanid);
        search.set("cid1", cid1);
        search.set("cid2", cid2);
        search.set("cid3", cid3);
        return resultRow("getCategory3Info", search);
    }

    /**
     * The three product type levels follow the same count and list pairing as the categories, each
     * with its own pair of statements.
     */
    public int getProductType1ListFrontCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getProductType1ListFrontCount", search));
    }

    public Vector getProductType1ListFront(Record search) throws Exception {
        checkResource();
        return result("getProductType1ListFront", PAGING(search));
    }

    public int getProductType2ListFrontCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getProductType2ListFrontCount", search));
    }

    public Vector getProductType2ListFront(Record search) throws Exception {
        checkResource();
        return result("getProductType2ListFront", PAGING(search));
    }

    public int getProductType3ListFrontCount(Record search) throws Exception {
        checkResource();
        return Integer.parseInt(resultScalar("getProductType3ListFrontCount", search));
    }

    public Vector getProductType3ListFront(Record search) throws Exception {
        checkResource();
        return result("getProductType3ListFront", PAGING(search));
    }

    /**
     * The caller's Record goes to execute as it is, so its keys must be the names the statement
     * uses; nothing here checks or fills them.
     */
    public void insertProductType1(Record info) throws Exception {
        checkResource();
        execute("insertProductType1", info);
    }

    public void insertProductType2(Record info) throws Exception {
        checkResource();
        execute("insertProductType2", info);
    }

    public void insertProductType3(Record info) throws Exception {
        checkResource();
        execute("insertProductType3", info);
    }

    public void updateProductType1(Record info) throws Exception {
        checkResource();
        execute("updateProductType1", info);
    }

    public void updateProductType2(Record info) throws Exception {
        checkResource();
        execute("updateProductType2", info);
    }

    public void updateProductType3(Record info) throws Exception {
        checkResource();
        execute("updateProductType3", info);
    }

    /**
     * The schema deletes the type's lower levels with it.
     */
    public void deleteProductType1(Record condition) throws Exception {
        checkResource();
        execute("deleteProductType1", condition);
    }

    /**
     * Level 2 and 3 deletes pass the condition as given, in the same way as level 1.
     */
    public void deleteProductType2(Record condition) throws Exception {
        checkResource();
        execute("deleteProductType2", condition);
    }

    public void deleteProductType3(Record condition) throws Exception {
        checkResource();
        execute("deleteProductType3", condition);
    }

} //#공통클래스 끝
