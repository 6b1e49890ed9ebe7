/*
 * Reads and updates a member's offline membership records across several channels. Each call
 * builds a Record of bind values and hands it to the inherited result, resultScalar or execute,
 * which run queries loaded by name under the "membership" property. getAllChannelInfo merges rows
 * read on the default connection with rows read on a separate BeautiplexDBConnection, which
 * getBeautiplexInfo swaps in around a single query. requestInfoUpdate writes one set of contact
 * data, in a single JDBC batch, to the chosen channel and to every customer number found on the
 * listed other channels, and then runs a second update.
 */
package com.zenvatia.ecm.membership;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.member.User;
import com.zenvatia.ecm.util.Record;

import java.sql.Connection;
import java.util.Vector;

public class OfflineMemInfo extends DataSet {
    /**
     * Created on the first getBeautiplexInfo call and reused afterwards; that method closes it
     * after each query.
     */
    private BeautiplexDBConnection bConn = null;
    /**
     * Only the DBBase constructor sets this, and getCustNumbers(channelId, userid) passes it to
     * Mileage.
     */
    private DBBase db = null;

    public OfflineMemInfo() {
        setProp("membership", "com.zenvatia.ecm.membership.OfflineMemInfo");
    }

    public OfflineMemInfo(DBBase db) { //#공통생성자
        super(db);
        this.db = db;
        setProp("membership", "com.zenvatia.ecm.membership.OfflineMemInfo");
    } //#공통생성자 끝

    /**
     * 주어진 조건으로 오프라인 회원 정보를 리턴하는 메소드
     * @param channelId
     * @param custNo
     * @return
     * @throws Exception
     */
    public Record getInfo(String channelId, String custNo)
            throws Exception {
        Record param = new Record();
        param.set("ch_clsf", channelId);
        param.set("cust_no", custNo);

        Vector rowSet = result("getInfo", param);

        // Only the first matching row is returned; an empty result gives null, not an empty
        // Record.
        if (rowSet.size() > 0) {
            return (Record) rowSet.get(0);
        } else {
            return null;
        }
    }

    /**
     * 통합멤버쉽 회원의 전체 채널의 정보를 리턴하는 메소드
     * @param param
     * @return
     * @throws Exception
     */
    public Vector getAllChannelInfo(Record param)
            throws Exception {

        // A non-empty userid replaces any resi_no and cust_hnm in param with the user's stored ssn
        // and uname, so the queries below match on those. The caller's Record is changed in place.
        String userid = param.get("userid");
        if (!userid.equals("")) {
            User user = new User(this);
            Record uInfo = user.getUserInfo(userid);
            if (uInfo == null || uInfo.isEmpty())
                return null;
            param.set("resi_no", uInfo.get("ssn"));
            param.set("cust_hnm", uInfo.get("uname"));
        }
        String channelId = param.get("ch_clsf");
        Vector rowSet = null;

        // An empty channel code merges all three sources. getBeautiplexInfo runs last because it
        // may cut resi_no to 9 characters inside param, and the earlier queries should see the
        // full value. Any code other than "", "10", "20", "30" or "40" leaves rowSet null.
        if (channelId.equals("")) {
            rowSet = result("getAllChannelInfo", param);
            rowSet.addAll(getBeyondInfo(param));
            rowSet.addAll(getBeautiplexInfo(param));
        } else if (channelId.equals("10") || channelId.equals("20")) {
            rowSet = result("getAllChannelInfo", param);
        } else if (channelId.equals("30")) {
            rowSet = getBeyondInfo(param);
        } else if (channelId.equals("40")) {
            rowSet = getBeautiplexInfo(param);
        }
        return rowSet;
    }

    private Vector getBeautiplexInfo(Record param)
            throws Exception {
        if (bConn == null) {
            bConn = new BeautiplexDBConnection();
        }

        // Only the first 9 characters of a longer resi_no are bound, and the shortened value is
        // written back into param.
        if (!param.get("resi_no").equals("")) {
            String ssn = param.get("resi_no");
            if (ssn.length() > 9) {
                ssn = ssn.substring(0, 9);
                param.set("resi_no", ssn);
            }
        }

        // The DataSet is pointed at the second connection for this one query and then reopened on
        // the connection it held before, so later calls use the default database again.
        Connection defaultConn = getConnection();
        super.open(bConn.getConnection());
        Vector rowSet = result("getBeautiplexInfo", param);
        super.open(defaultConn);
        bConn.close();
        return rowSet;
    }

    private Vector getBeyondInfo(Record param)
            throws Exception {
        return result("getBeyondInfo", param);
    }

    /**
     *선택 채널의 회원 정보를 업데이트하고 나머지 채널의 정보도
     *동일하게 수정할 수 있는 경우 자신,타사 채널의 정보를 모두
     *업데이트한다.
     */

    public void requestInfoUpdate(Record record)
            throws Exception {

        String channelId = record.get("ch_clsf");

        String query = super.loadSQL("requestInfoUpdate");
        // Multi-valued field: each entry is a further channel whose customer numbers get the same
        // data.
        String[] otherChannelId = record.getValues("other_ch");

        String userid = record.get("userid");

        // rowSet and rowChannel stay parallel, with one entry per customer number. For example,
        // other_ch {A, B} with two numbers on A and one on B gives rowChannel [A, A, B] and a
        // batch of four rows including the selected channel's row.
        Vector rowSet = new Vector();
        Vector rowChannel = new Vector();
        for (int i = 0; i < otherChannelId.length; i++) {
            Vector custNumbers = getCustNumbers(otherChannelId[i], userid);
            rowSet.addAll(custNumbers);
            for (int j = 0; j < custNumbers.size(); j++) rowChannel.add(otherChannelId[i]);
        }

        // Uses the inherited pstmt and conn directly instead of execute, so that every row goes
        // into one batch.
        pstmt = conn.prepareStatement(query);

        int idx = 1;

        pstmt.setString(idx++, channelId);          //채널속성코드
        pstmt.setString(idx++, record.get("cust_no")); //고객번호
        pstmt.setString(idx++, record.get("cust_hnm"));   //고객명
        pstmt.setString(idx++, record.get("resi_no"));    //주민번호
        pstmt.setString(idx++, record.get("cell_phnno")); //휴대전화번호
        pstmt.setString(idx++, record.get("home_phnno")); //자택전화번호
        pstmt.setString(idx++, record.get("home_post_cd")); //자택우편번호
        pstmt.setString(idx++, record.get("home_addr1"));   //자택주소1
        pstmt.setString(idx++, record.get("home_addr2"));   //자택주소2
        pstmt.setString(idx++, record.get("offi_post_cd")); //직장우편번호
        pstmt.setString(idx++, record.get("offi_addr1"));   //직장주소1
        pstmt.setString(idx++, record.get("offi_addr2"));   //직장주소2
        pstmt.setString(idx++, record.get("offi_phnno"));   //직장전화번호
        pstmt.setString(idx++, record.get("dm_send_loc"));  //DM발송지

        // The first batch row is the selected channel, keyed by the record's own cust_no.
        pstmt.addBatch();

        // Only the channel code and cust_no differ per row; name, resident number, phones,
        // addresses and DM location all come from the submitted record.
        for (int i = 0; i < rowSet.size(); i++) {
            Record row = new Record(rowSet.get(i));
            pstmt.clearParameters();
            idx = 1;
            pstmt.setString(idx++, (String) rowChannel.get(i));     //채널속성코드
            pstmt.setString(idx++, row.get("cust_no")); //고객번호
            pstmt.setString(idx++, record.get("cust_hnm"));   //고객명
            pstmt.setString(idx++, record.get("resi_no"));    //주민번호
            pstmt.setString(idx++, record.get("cell_phnno")); //휴대전화번호
            pstmt.setString(idx++, record.get("home_phnno")); //자택전화번호
            pstmt.setString(idx++, record.get("home_post_cd")); //자택우편번호
            pstmt.setString(idx++, record.get("home_addr1"));   //자택주소1
            pstmt.setString(idx++, record.get("home_addr2"));   //자택주소2
            pstmt.setString(idx++, record.get("offi_post_cd")); //직장우편번호
            pstmt.setString(idx++, record.get("offi_addr1"));   //직장주소1
            pstmt.setString(idx++, record.get("offi_addr2"));   //직장주소2
            pstmt.setString(idx++, record.get("offi_phnno"));   //직장전화번호
            pstmt.setString(idx++, record.get("dm_send_loc"));  //DM발송지

            pstmt.addBatch();
        }
        pstmt.executeBatch();

        //지역번호 02로 시작하는 전화번호는 002로 바꿔서 저장한다.
        if (record.get("home_phnno").startsWith("02")) {
            // For example, "0212345678" becomes "00212345678". This runs after the batch, so only
            // updateOffInfo sees the rewritten numbers.
            String homePhnno = record.get("home_phnno").substring(2, record.get("home_phnno").length());
            record.set("home_phnno", "002" + homePhnno);
        }
        if (record.get("offi_phnno").startsWith("02")) {
            String offi_phnno = record.get("offi_phnno").substring(2, record.get("offi_phnno").length());
            record.set("offi_phnno", "002" + offi_phnno);
        }
        execute("updateOffInfo", record);
    }


    public Vector updateList(String userid)
            throws Exception {
        Record param = new Record();
        param.set("userid", userid);
        return result("updateList", param);
    }

    public Vector getCustNumbers(String userid)
            throws Exception {
        Record param = new Record();
        param.set("userid", userid);
        return result("getCustNumbers", param);
    }

    /**
     * 사용자 아이디와 채널속성코드로 고객번호를 찾아주는 메소드
     * @param channelId
     * @param userid
     * @throws Exception
     */
    public Vector getCustNumbers(String channelId, String userid)
            throws Exception {

        // Customer numbers per channel come from Mileage.getChannelInfo; requestInfoUpdate reads
        // the cust_no column of each returned row.
        Mileage mileage = new Mileage(db);
        return mileage.getChannelInfo(channelId, userid);
    }

    /**
     * 주어진 조건으로 해당 채널에 대한 회원가입이 되어져 있는 지의 여부를 리턴하는 메소드.
     * @param channelId
     * @param custNo
     * @return
     * @throws Exception
     */
    public boolean isMember(String channelId, String custNo)
            throws Exception {
        Record param = new Record();
        param.set("ch_clsf", channelId);
        param.set("cust_no", custNo);

        // The scalar is parsed as an int count, and any positive count means the membership
        // exists.
        int result = Integer.parseInt(resultScalar("isMember", param));

        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 채널반대 코드를 입력하는 메소드
     * @param param
     * @throws Exception
     */
    public void insertDissent(Record param)
            throws Exception {
        // The record goes to execute without a query name, so the record itself decides what is
        // run.
        execute(param);
    }

    /**
     * 입력된 채널에 대한 반대 코드가 있는지의 여부를 리턴한다.
     * @param channel
     * @param userid
     * @return
     * @throws Exception
     */
    public boolean isDissent(String channel, String userid)
            throws Exception {

        Record param = new Record();
        param.set("channel", channel);
        param.set("userid", userid);

        // Same count check as isMember, keyed by channel and userid.
        int result = Integer.parseInt(resultScalar("isDissent", param));
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

} //#공통클래스 끝
