/*
 * Maintains product rows, with their package and present rows, through queries loaded under the
 * "product" property; each public method first calls checkResource. insert is the only multi-step
 * path. It adds the group and brand codes when they are absent, builds a new pid from the product
 * kind, a department prefix and a database-supplied suffix, inserts the product, and returns the
 * pid. The other methods each wrap one named query and return its rows, its first row, or the cnt
 * column of its first row; getList and getExcelList set the page before running a paged query.
 */
package com.zenvatia.ecm.product;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

public class Product extends DataSet {
    public Product() { //#공통생성자
        setProp("product", "com.zenvatia.ecm.product.Product");
    } //#공통생성자 끝

    public Product(DBBase db) { //#공통생성자
        super(db);
        setProp("product", "com.zenvatia.ecm.product.Product");
    } //#공통생성자 끝


    /**
     * Builds pid as pkind + department prefix + newpid. The generatePID query receives the prefix
     * built so far and returns the next suffix for it.
     */
    private String generatePID(Record info)
            throws Exception { //pid생성

        checkResource();
        StringBuffer sPid = new StringBuffer();

        String dept_code = info.get("dept_code");

        // Codes 10, 50 and 30 map to HG, CM and TF; any other dept_code is used as given. For
        // example, pkind "A" with dept_code "50" gives prefix "ACM", and newpid is appended to
        // that.
        if (dept_code.equals("10")) {
            dept_code = "HG";
        } else if (dept_code.equals("50")) {
            dept_code = "CM";
        } else if (dept_code.equals("30")) {
            dept_code = "TF";
        }

        sPid.append(info.get("pkind"));

        sPid.append(dept_code);

        Record search = new Record();
        search.put("prefix", sPid.toString());

        Vector recordSet = result("generatePID", search);
        Record record = (Record) recordSet.get(0);

        sPid.append(record.get("newpid"));

        return sPid.toString();
    }

    public String insert(Record info)
            throws Exception {
        checkResource();
        // Group and brand codes are added before the product row is inserted, and the pid is
        // generated just before the insert, so the insert receives it in info.
        insertNewGroupCode(info);
        insertNewBrandCode(info);

        info.set("pid", generatePID(info));

        execute("insert", info);

        return info.get("pid");
    }


    public void insertNewGroupCode(Record info)
            throws Exception {
        checkResource();
        System.out.println(info.toString());
        // A count of 0 from insertNewGroupCode.1 means the group is absent, and only then is
        // insertNewGroupCode.2 run.
        int cnt = Integer.parseInt(resultScalar("insertNewGroupCode.1", info));
        if (cnt == 0) {
            // A copy is used so that setting name to grp_name does not change the caller's info,
            // which the brand-code step and the product insert still use.
            Record tmp = info.copy();
            tmp.set("name", tmp.get("grp_name"));
            System.out.println(tmp.toString());
            execute("insertNewGroupCode.2", tmp);
        }
    }

    public void insertNewBrandCode(Record info)
            throws Exception {
        checkResource();
        // Same pattern as the group code, with name taken from bid2_name.
        int cnt = Integer.parseInt(resultScalar("insertNewBrandCode.1", info));
        if (cnt == 0) {
            Record tmp = info.copy();
            tmp.set("name", tmp.get("bid2_name"));
            execute("insertNewBrandCode.2", tmp);
        }
    }

    public void insertPackage(Record info)
            throws Exception {
        checkResource();
        execute("insertPackage", info);
    } //#공통insert 끝

    public Vector getPackageList(String pid)
            throws Exception {
        checkResource();
        Record info = new Record();
        info.set("pid", pid);

        return result("getPackageList", info);
    }

    public Record getPackageItem(String pid, String pack_pid)
            throws Exception {
        checkResource();
        Record info = new Record();
        info.set("pid", pid);
        info.set("pack_pid", pack_pid);

        // Reuses the getPackageList query with an extra pack_pid key. An empty result returns an
        // empty Record rather than null.
        Vector rowSet = result("getPackageList", info);
        Record row = new Record();
        if (rowSet.size() > 0) {
            row = (Record) rowSet.get(0);
        }

        return row;
    }

    public Record getPresentItem(String chanid, String pid, String present_pid)
            throws Exception {
        checkResource();
        Record info = new Record();
        info.set("chanid", chanid);
        info.set("pid", pid);
        info.set("present_pid", present_pid);

        // Reuses the getPresents query with an extra present_pid key; returns an empty Record when
        // nothing matches.
        Vector rowSet = result("getPresents", info);
        Record row = new Record();
        if (rowSet.size() > 0) {
            row = (Record) rowSet.get(0);
        }

        return row;
    }

    public void deletePackage(String pid)
            throws Exception {
        checkResource();
        Record info = new Record();
        info.set("pid", pid);

        execute("deletePackage", info);
    }

    public Vector getPresents(String chanid, String pid)
            throws Exception {
        checkResource();
        Record info = new Record();
        info.set("chanid", chanid);
        info.set("pid", pid);

        return result("getPresents", info);
    }

    public Vector getPresentList(Record search)
            throws Exception {
        checkResource();
        return result("getPresentList", search);
    }

    public int getPresentTotalRows(Record search)
            throws Exception {
        checkResource();
        Vector recordSet = result("getPresentTotalRows", search);
        Record record = (Record) recordSet.get(0);
        // The count is read from the cnt column of the first row.
        return record.getInt("cnt");
    }

    public void insertPresent(Record info)
            throws Exception {
        checkResource();
        execute("insertPresent", info);
    }

    public void update(Record infoNcondition)
            throws Exception {

        checkResource();
        execute("update", infoNcondition);
    }

    public void updatePlant(Record infoNcondition)
            throws Exception {

        checkResource();
        execute("updatePlant", infoNcondition);
    }


    public void delete(Record condition)
            throws Exception {
        checkResource();
        execute("delete", condition);

    }

    public Record getProName(Record search)
            throws Exception {
        checkResource();

        // The row count is checked first so that no match returns null, where getInfo would throw
        // on get(0).
        int cnt = getTotalRows(search);
        if (cnt > 0) {
            Vector recordSet = result("getInfo", search);
            return (Record) recordSet.get(0);

        } else {
            return null;
        }
    }

    public Record getInfo(Record search)
            throws Exception {
        checkResource();
        Vector recordSet = result("getInfo", search);
        // Throws ArrayIndexOutOfBoundsException when nothing matches.
        return (Record) recordSet.get(0);
    }


    public int getTotalRows(Record search)
            throws Exception {
        checkResource();
        Vector recordSet = result("getTotalRows", search);
        Record record = (Record) recordSet.get(0);
        return record.getInt("cnt");
    }


    public Vector getList(Record search)
            throws Exception {
        checkResource();
        // The page comes from the search's page field, or the current page when that field is
        // absent, and is set before PAGING prepares the search for the paged query.
        setPage(search.getInt("page", getPage()));

        Vector recordSet = result("getList", PAGING(search));
        return recordSet;
    }

    public Vector getExcelList(Record search)
            throws Exception {
        checkResource();
        setPage(search.getInt("page", getPage()));

        Vector recordSet = result("getExcelList", PAGING(search));
        return recordSet;
    }


} //#공통클래스 끝
