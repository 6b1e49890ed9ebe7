/*
 * Resolves a product's price record for one channel and, optionally, one user, and answers
 * separate price and point queries through queries loaded under the "product" property. The
 * four-argument constructor stores pid, chanid and userid and runs initialize. initialize chooses
 * one of the initialize.N queries from the channel, the pid prefix and the price option code, and
 * keeps the first row in priceInfo, which getPriceInfo and toCartItem read. getPrice and getPoint
 * do not use that state: they bind their own arguments into a prepared statement on the inherited
 * connection.
 */
package com.zenvatia.ecm.product;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

public class Price extends DataSet {
    private String pid = null;
    private String chanid = null;
    private String userid = null;
    /**
     * Cached price option code; null until getPriceCode finds one.
     */
    private String priceCode = null;
    /**
     * Starts empty, and stays empty when only the DBBase constructor is used.
     */
    private Record priceInfo = new Record();

    public Price(DBBase db) throws Exception { //#공통생성자
        super(db);
        setProp("product", "com.zenvatia.ecm.product.Price");
    } //#공통생성자 끝

    public Price(String pid, String chanid, String userid, DBBase db)
            throws Exception {
        super(db);
        setProp("product", "com.zenvatia.ecm.product.Price");

        this.pid = pid;
        this.chanid = chanid;
        this.userid = userid;
        initialize();
    }

    private void initialize()
            throws Exception {
        checkResource();
        Record pk = new Record();
        pk.set("pid", pid);
        pk.set("chanid", chanid);
        try {
            // Channel "PST" ignores the price code and chooses by pid prefix: a pid starting with
            // "P" uses initialize.4, any other pid uses initialize.5.
            if (chanid.equals("PST")) {
                if (pid.startsWith("P")) {
                    priceInfo = (Record) result("initialize.4", pk).get(0);
                } else {
                    priceInfo = (Record) result("initialize.5", pk).get(0);
                }
            } else {
                priceCode = getPriceCode();
                if (priceCode == null) { // no price option code row: the basic price, as for an unknown code
                    priceInfo = (Record) result("initialize.1", pk).get(0);
                } else if (userid.equals("")) {
                    if (priceCode.equals("05")) {
                        pk.set("price_code", priceCode);
                        priceInfo = (Record) result("initialize.2", pk).
                                get(0);
                    } else {
                        priceInfo = (Record) result("initialize.1", pk).get(0);
                    }
                } else { //회원
                    // For members, codes 02, 04, 05 and 07 bind price_code for initialize.2, codes
                    // 03 and 08 bind userid for initialize.3, code 06 binds userid for
                    // initialize.6, and 01 or any other code uses initialize.1.
                    if (priceCode.equals("01")) {
                        priceInfo = (Record) result("initialize.1", pk).get(0);
                    } else if ((priceCode.equals("02")) ||
                               (priceCode.equals("04")) ||
                               (priceCode.equals("05")) ||
                               (priceCode.equals("07"))) {
                        pk.set("price_code", priceCode);
                        priceInfo = (Record) result("initialize.2", pk).
                                get(0);
                    } else if ((priceCode.equals("03")) ||
                               (priceCode.equals("08"))) {
                        pk.set("userid", userid);
                        priceInfo = (Record) result("initialize.3", pk)
                                .get(0);
                    } else if (priceCode.equals("06")) {
                        pk.set("userid", userid);
                        priceInfo = (Record) result("initialize.6", pk)
                                .get(0);
                    } else { //디폴트 
                        priceInfo = (Record) result("initialize.1", pk).get(0);
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Vector.get(0) on an empty result throws ArrayIndexOutOfBoundsException, so a missing
            // row on any branch falls back to the basic price query.
            priceInfo = (Record) result("initialize.1", pk).get(0);
        }
    }

    /**
     * 가격옵션코드를 가져오는 메소드
     * @return
     * @throws Exception
     */
    public String getPriceCode()
            throws Exception {
        checkResource();
        // Returns the cached code without querying again; a null result is not cached, so the
        // lookup repeats on the next call.
        if (priceCode != null) {
            return priceCode;
        }

        Record displayInfo = new Record();
        displayInfo.set("pid", pid);
        displayInfo.set("chanid", chanid);
        try {
            // An ArrayIndexOutOfBoundsException from the lookup is swallowed and leaves priceCode
            // null, which initialize treats as the basic price.
            priceCode = resultScalar("getPriceCode", displayInfo);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return priceCode;

    }

    public Record getPriceInfo() {
        return priceInfo;
    }

    public int getPrice(String chanid, String pid)
            throws Exception {
        // A null userid or base_val is bound as SQL NULL in the four-argument form.
        return getPrice(chanid, pid, null, null);
    }

    public int getPrice(String chanid, String pid, String userid)
            throws Exception {
        return getPrice(chanid, pid, userid, null);
    }

    public int getPrice(String chanid, String pid, String userid, String base_val)
            throws Exception {
        String sSQL = loadSQL("getPrice");
        pstmt = conn.prepareStatement(sSQL);

        pstmt.setString(1, chanid);

        pstmt.setString(2, pid);

        // Only null becomes SQL NULL here; an empty userid is bound as "". getPoint treats both
        // cases as NULL.
        if (userid == null) {
            pstmt.setNull(3, java.sql.Types.VARCHAR);
        } else {
            pstmt.setString(3, userid);
        }

        if (base_val == null) {
            pstmt.setNull(4, java.sql.Types.NUMERIC);
        } else {
            pstmt.setString(4, base_val);

        }

        // The price is read from the first column of the first row.
        rs = pstmt.executeQuery();
        rs.next();

        return rs.getInt(1);
    }

    public int getPoint(String chanid, String pid)
            throws Exception {
        // -1 marks "no base value" and is bound as NUMERIC NULL.
        return getPoint(chanid, pid, null, -1);
    }

    public int getPoint(String chanid, String pid, String userid)
            throws Exception {
        return getPoint(chanid, pid, userid, -1);
    }

    public int getPoint(String chanid, String pid, String userid, int base_val)
            throws Exception {

        String sSQL = loadSQL("getPoint");

        pstmt = conn.prepareStatement(sSQL);

        pstmt.setString(1, chanid);

        pstmt.setString(2, pid);

        // Both null and "" bind a VARCHAR NULL for the user.
        if ((userid == null) || (userid.equals(""))) {
            pstmt.setNull(3, java.sql.Types.VARCHAR);
        } else {
            pstmt.setString(3, userid);
        }

        if (base_val == -1) {
            pstmt.setNull(4, java.sql.Types.NUMERIC);
        } else {
            pstmt.setInt(4, base_val);

        }

        rs = pstmt.executeQuery();
        rs.next();

        return rs.getInt(1);
    }

    public Record toCartItem() {
        Record cartItem = new Record();
        cartItem.set("chanid", priceInfo.get("chanid"));
        cartItem.set("pid", priceInfo.get("pid"));
        // pack_pid repeats the product's own pid, and qty is fixed at 1, so the cart item stands
        // for a single unpackaged unit.
        cartItem.set("pack_pid", priceInfo.get("pid"));
        cartItem.set("qty", 1);
        cartItem.set("price", priceInfo.get("price"));
        cartItem.set("point", priceInfo.get("point"));
        cartItem.set("pserial", priceInfo.get("pserial"));
        return cartItem;
    }

} //#공통클래스 끝
