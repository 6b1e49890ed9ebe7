/*
 * Looks up zipcodes through named DataSet queries; both constructors set the "util" property to
 * this class name, and each lookup calls checkResource before its query runs.
 */
package com.zenvatia.ecm.util;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;

import java.util.Vector;

public class Zipcode extends DataSet {

    public Zipcode() {
        setProp("util", "com.zenvatia.ecm.util.Zipcode");
    }

    public Zipcode(DBBase db) {
        super(db);
        setProp("util", "com.zenvatia.ecm.util.Zipcode");
    }

    public int getZipcodeCount(Record record) throws Exception {
        this.checkResource();
        // The scalar result arrives as a string, so a non-numeric result throws
        // NumberFormatException here.
        return Integer.parseInt(resultScalar("getZipcodeCount", record));
    }

    public Vector getZipcode(Record record) throws Exception {
        this.checkResource();
        // The record goes through PAGING before the "getZipcode" query runs.
        return result("getZipcode", PAGING(record));
    }
}
