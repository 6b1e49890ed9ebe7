/*
 * Looks up a member's mileage, point and purchase history across several separate databases,
 * choosing the source from a channel ID string. The public dispatchers (getMyDetailList,
 * getMyDetailListCount, getChannelInfo, getPointDetailList, getRecentPoint, getCustNo) send the
 * special IDs "30", "40", "50", CHANNEL_SUM and CHANNEL_BELIF to dedicated query methods. Not
 * every dispatcher handles all five. Any other ID goes to the inherited named queries or to the
 * capPlusConn source. The info lookups first turn the web user ID into a member key through User,
 * then query the channel database with it. Each source has one lazily created connection holder
 * shared by all methods of the instance, so calls on one instance must not overlap, and close()
 * releases all holders.
 */
package com.zenvatia.ecm.membership;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.member.User;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

/**
 * 마일리지 Data Set
 *
 */
public class Mileage extends DataSet {

    /**
     * SUM 채널 코드
     */
    public static String CHANNEL_SUM = "200";

    /**
     * BELIF 채널 코드
     */
    public static String CHANNEL_BELIF = "300";

    /**
     * Set only by the DBBase constructor; the no-argument constructor leaves it null. Every info
     * lookup passes this value into new User(...), so with the no-argument form those lookups hand
     * User a null.
     */
    private DBBase db = null;
    /**
     * Connection holders, one per external source: bConn for channel "40", oConn for "50",
     * winPlusConn for the WinPlus codes "20"/"30", beyondConn for "30" and capPlusConn for the
     * remaining channels. Each holder is built by the first method that needs it. Each has its own
     * conn, pstmt and rs slots, and every method writes its statement and result set into those
     * slots, so only one query can run on a holder at a time.
     */
    private BeautiplexDBConnection bConn = null;
    private OnewebDBConnection oConn = null;
    private WinPlusDBConnection winPlusConn = null;
    private BeyondDBConnection beyondConn = null;
    private CAPPlusDBConnection capPlusConn = null;

    public Mileage() {
        super();
        // Both constructors register the same "membership" property, so the two forms differ only
        // in whether db is set.
        this.setProp("membership", "com.zenvatia.ecm.membership.Mileage");
    }

    public Mileage(DBBase db) {
        super(db);
        // Kept as well as being passed to super, because the info lookups read this field when
        // they build a User.
        this.db = db;
        this.setProp("membership", "com.zenvatia.ecm.membership.Mileage");
    }
    
    /**
     * 마일리지 상세 내역
     * @param channelId 채널ID
     * @param custNo 고객번호
     * @return 마일리지 내역
     * @throws Exception
     */
    public Vector getMyDetailList(String channelId, String custNo) throws Exception {
    	
    	// A null consultId only matters for channel "50", where it is bound to consult_code; every
    	// other branch ignores it.
    	return getMyDetailList(channelId, custNo, null);
    
    }
    
    /**
     * Routes by exact string match, so a null channelId throws NullPointerException at the first
     * equals. The outer IDs CHANNEL_SUM ("200") and CHANNEL_BELIF ("300") become the WinPlus
     * channel codes "20" and "30". That WinPlus "30" is unrelated to the outer "30", which selects
     * the beyondConn path.
     */
    public Vector getMyDetailList(String channelId, String custNo, String consultId) throws Exception {
    	
    	if (channelId.equals("30")){ // 이전마일리지
    		return getBeyondDetailList(custNo);
    	}
    	else if (channelId.equals("40")){ // 뷰티플렉스마일리지
    		return getBeautiplexDetailList(custNo);
    	}
    	else if (channelId.equals("50")) { // 원웹시스템
    		return getOnewebDetailList(custNo, consultId);
    	}
    	else if (channelId.equals(CHANNEL_SUM)) { // SUM WinPlus
    		// The OLD list query is paired with getWinPlusDetailListCountOLD in the count
    		// dispatcher, so a page and its total come from matching named queries.
    		return getWinPlusDetailListOLD(custNo, "20");
    	}
    	else if (channelId.equals(CHANNEL_BELIF)) { // BELIF WinPlus
    		return getWinPlusDetailListOLD(custNo, "30");
    	}
    	else {
    		// Default channels use the inherited named query "getMyDetailList", with the
    		// parameters wrapped by PAGING. The count branch of getMyDetailListCount passes the
    		// same two keys without PAGING and must keep the same filter.
    		Record param = new Record();
    		param.set("ch_clsf", channelId);
    		param.set("cust_no", custNo);
    		return result("getMyDetailList", PAGING(param));
    	}
    	
    }
  
    /**
     * 마일리지 상세내역 Count
     * @param channelId 채널ID
     * @param custNo 고객번호
     * @return 마일리지 내역 Count
     * @throws Exception
     */
    public int getMyDetailListCount(String channelId, String custNo) throws Exception {
    	
    	return getMyDetailListCount(channelId, custNo, null);
    	
    }

    /**
     * Mirrors getMyDetailList branch for branch, so a page and its row total always come from the
     * same source; a new channel branch has to be added to both methods.
     */
    public int getMyDetailListCount(String channelId, String custNo, String consultId) throws Exception {
    	
    	if (channelId.equals("30")){ // 이전마일리지
    		return getBeyondDetailListCount(custNo);
    	}
    	else if (channelId.equals("40")){ // 뷰티플렉스마일리지
    		return getBeautiplexDetailListCount(custNo);
    	}
    	else if (channelId.equals("50")){ // 원웹시스템
    		return getOnewebDetailListCount(custNo, consultId);
    	}
    	else if (channelId.equals(CHANNEL_SUM)) { // SUM WinPlus
    		return getWinPlusDetailListCountOLD(custNo, "20");
    	}
    	else if (channelId.equals(CHANNEL_BELIF)) { // BELIF WinPlus
    		return getWinPlusDetailListCountOLD(custNo, "30");
    	}
    	else {
    		Record param = new Record();
    		param.set("ch_clsf", channelId);
    		param.set("cust_no", custNo);
    		// resultScalar yields the count as a string. If that string is null or not a decimal
    		// integer, Integer.parseInt throws NumberFormatException rather than returning 0.
    		return Integer.parseInt(resultScalar("getMyDetailListCount", param));
    	}
    }

    /**
     * 자신의 채널 정보
     * @param channelId 채널ID
     * @param userid 사용자 ID
     * @return 채널 정보
     * @throws Exception
     */
    public Vector getChannelInfo(String channelId, String userid) throws Exception {
    	
    	// The empty Vector is only a starting value; every branch below replaces it.
    	Vector channelInfo = new Vector();

    	if (channelId.equals("30")){ // 이전마일리지
    		channelInfo = getBeyondInfo (userid);
    	}
    	else if (channelId.equals("40")){ // 뷰티플렉스마일리지
    		channelInfo = getBeautiplexInfo(userid);
    	}
    	else if (channelId.equals("50")) { // 원웹시스템
    		channelInfo = getOnewebInfo(userid);
    	}
    	else if (channelId.equals(Mileage.CHANNEL_SUM)) { // SUM WinPlus
    		channelInfo = getWinPlusInfo(userid, "20");
    	}
    	else if (channelId.equals(Mileage.CHANNEL_BELIF)) { // BELIF WinPlus
    		channelInfo = getWinPlusInfo(userid, "30");
    	}
    	else {
    		// Any ID not matched above is treated as a CapPlus registration channel and compared
    		// with regi_ch, so an unknown ID returns an empty result rather than an error.
    		channelInfo = getCapPlusInfo(channelId, userid);
    	}

    	return channelInfo;
    }

    /**
     * 채널별 고객번호로 회원정보 조회.
     * 뷰티플렉스 채널만 조회하며, 그 외 채널은 null 을 반환한다.
     * @param channelId 채널ID
     * @param custNo 고객번호
     * @return 회원 정보 Vector
     * @throws Exception
     */
    public Vector getChannelInfoByCustNo(String channelId, String custNo) throws Exception {

    	Vector channelInfo = null;

    	if (channelId.equals("40")){ // 뷰티플렉스마일리지
    		channelInfo = getBeautiplexInfoByCustNo(custNo);
    	}

    	return channelInfo;
    }

    /**
     * 마일리지 Point 상세 내역
     * @param channelId 채널ID
     * @param custNo 고객번호
     * @param saleBillNo 주문번호
     * @return 마일리지 Point 상세 내역
     * @throws Exception
     */
    public Vector getPointDetailList(String channelId, String custNo, String saleBillNo) throws Exception {

    	// Only "30" and the two WinPlus IDs are special here. "40", "50" and every other ID go to
    	// getCapPlusPointDetailList with the ID bound unchanged.
    	if(channelId.equals("30")) {
    		return getBeyondPointDetailList(custNo,saleBillNo);
    	} else if(channelId.equals(Mileage.CHANNEL_SUM)) {
    		return getWinPlusPointDetailList(custNo, "20", saleBillNo);
    	} else if(channelId.equals(Mileage.CHANNEL_BELIF)) {
    		return getWinPlusPointDetailList(custNo, "30", saleBillNo);
    	} else {
    		// The argument order here is (custNo, channelId, saleBillNo), unlike the WinPlus call;
    		// getCapPlusPointDetailList still binds channelId as the first placeholder.
    		return getCapPlusPointDetailList(custNo,channelId,saleBillNo);
    	}

    }

    /**
     * Return  All Members Info
     * @param userid 사용자 ID
     * @return 채널 정보
     * @throws Exception
     */
    public Vector getAllChannelInfo(String userid) throws Exception {

        Record param = new Record();
        param.set("userid", userid);
        // The vector from CapPlus channel "10" becomes the result itself, and the others are
        // appended in a fixed order: CapPlus "20", beyondConn, bConn, oConn, then WinPlus "20".
        // WinPlus "30" is not queried. Each lookup repeats its own User query and opens and closes
        // its own holder in turn.
        Vector allInfo = getCapPlusInfo("10", userid);
        Vector capPlus20Info = getCapPlusInfo("20", userid);
        Vector beyondInfo = getBeyondInfo(userid);
        Vector beautiplexInfo = getBeautiplexInfo(userid);
        Vector onewebInfo = getOnewebInfo(userid);
        Vector winPlus20Info = getWinPlusInfo(userid, "20");

        // Example: "10" gives 1 row, "20" gives 2, beyondConn 0, bConn 1, oConn 0 and WinPlus 1,
        // so the result holds 5 rows with the "10" row first. The size checks only skip empty
        // vectors; an empty addAll would change nothing anyway.
        if (capPlus20Info.size() > 0) {
        	allInfo.addAll(capPlus20Info);
        }
        if (beyondInfo.size() > 0) {
        	allInfo.addAll(beyondInfo);
        }
        if (beautiplexInfo.size() > 0) {
        	allInfo.addAll(beautiplexInfo);
        }
        if (onewebInfo.size() > 0) {
        	allInfo.addAll(onewebInfo);
        }
        if (winPlus20Info.size() > 0) {
        	allInfo.addAll(winPlus20Info);
        }
        return allInfo;
    }

    /**
     * 채널별 고객번호
     * @param String channelId : 채널ID
     * @param String userid :  userid
     * @return String custno
     * @throws Exception
     */
    public String getCustNo(String channelId, String userid) throws Exception {

    	Vector channelInfo = new Vector();
    	String custno ="";

    	// Uses the same channel mapping as getChannelInfo. The two must stay aligned so the key
    	// read below ("custid" for "50", otherwise "cust_no") matches the columns the chosen
    	// lookup returns.
    	if(channelId.equals("30")) {
    		channelInfo = getBeyondInfo(userid);
    	} else if(channelId.equals("40")) {
    		channelInfo = getBeautiplexInfo(userid);
    	} else if(channelId.equals("50")) {
    		channelInfo = getOnewebInfo(userid);
    	} else if(channelId.equals(Mileage.CHANNEL_SUM)) {
    		channelInfo = getWinPlusInfo(userid, "20");
    	} else if(channelId.equals(Mileage.CHANNEL_BELIF)) {
    		channelInfo = getWinPlusInfo(userid, "30");
    	} else {
    		channelInfo = getCapPlusInfo(channelId, userid);
    	}

    	if (channelInfo != null && channelInfo.size() > 0) {
    		// The first row is the one used. getCapPlusInfo, getWinPlusInfo and getBeyondInfo sort
    		// by recent_point descending, so for those sources it is the account with the highest
    		// balance. getBeautiplexInfo sorts by hp_no, zip_no and address instead. Oneweb rows
    		// carry the number as custid. An empty or null result leaves custno as "".
    		custno = ((Record)channelInfo.get(0)).get(channelId.equals("50") ? "custid" : "cust_no");
        }

    	return custno;
    }
    
	/**
	 * Finds cust_seq in the bConn customer table from a card number and rows whose resi_no starts
	 * with ssn, accepting only use_fg '0'. Returns "" when nothing matches, and the first row's
	 * cust_seq when several match.
	 */
	public String getCustNoBeautiPlex(String cardNo, String ssn) throws Exception {

		String custNo = "";

    	// The holder is created on first use. On later calls a fresh connection is fetched only
    	// when bConn.conn is null; otherwise the existing one is reused. The other methods repeat
    	// this set-up for their own holder.
    	if (bConn == null) { bConn = new BeautiplexDBConnection(); }
        else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

        try {

            StringBuffer query = new StringBuffer();
            query.setLength(0);
            query.append(" SELECT cust_seq FROM zenvatia.if_hp_mcustmtb ");
            query.append(" WHERE card_no = ? and resi_no like ?||'%' AND use_fg ='0'  ");

            bConn.pstmt = bConn.conn.prepareStatement(query.toString());
            bConn.pstmt.setString(1, cardNo);
            bConn.pstmt.setString(2, ssn + "%");
            bConn.rs = bConn.pstmt.executeQuery();
            if (bConn.rs.next()) {
            	custNo = bConn.rs.getString("cust_seq");
            }

            // Closed here on the success path and again in finally, which also covers the case
            // where executeQuery or next throws before reaching these lines.
            bConn.rs.close();
            bConn.pstmt.close();

        } catch (Exception e) {
            // The exception is printed to standard output and then rethrown unchanged, so callers
            // still receive the original failure. The other query methods with a catch block
            // follow the same pattern.
            System.out.println (e);
            throw e;
        } finally {
            if (bConn.rs != null) bConn.rs.close();
            if (bConn.pstmt != null) bConn.pstmt.close();
            if (bConn != null) bConn.close();
        }
        
        return custNo;

	}

    /**
     * 뷰티플랙스 상세 이용 내역
     * @param custNo 고객번호
     * @return 뷰티플랙스 이용 내역
     * @throws Exception
     */
    private Vector getBeautiplexDetailList(String custNo) throws Exception {

        if (bConn == null) { bConn = new BeautiplexDBConnection(); }
        else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

        try {
            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            // page and pageSize come from DataSet. With page 3 and pageSize 10, startRow is 20 and
            // endRow is 30, so rows numbered 21 to 30 are returned. Page 1 gives rows 1 to
            // pageSize. Page 0 gives an endRow of 0, and no rows are returned.
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            StringBuffer query = new StringBuffer();

            // The innermost select sorts by proc_date descending, the middle one numbers those
            // sorted rows as rnum, and only the outer one filters on rnum. The number must be
            // fixed before a lower bound can be applied to it. NVL turns missing dates, lg_ann_fg
            // and ms_nm into ' ' or '0' instead of null.
            query.append(" SELECT *  ");
            query.append(" FROM (SELECT ROWNUM rnum, a.* ");
            query.append("\t\tFROM (SELECT  NVL (a.proc_date, ' ') proc_date, ");
            query.append("\t\t\t\t\t  NVL (a.sale_date, ' ') sale_date, a.proc_id,  ");
            query.append("\t\t\t\t\t  a.sale_amt, proc_fg, a.lg_input_point,  ");
            query.append("\t\t\t\t\t  NVL (a.lg_ann_fg, '0') lg_ann_fg, a.lg_ann_point, ");
            query.append("\t\t\t\t\t  a.lg_use_point, a.cust_remark, ");
            query.append("\t\t\t\t\t  NVL (a.ms_nm, ' ') ms_nm  ");
            query.append("\t\t\t\tFROM zenvatia.if_hp_mcusthtb_new a");
            query.append("\t\t\t   WHERE a.cust_seq = ? AND cust_lg_yn = '0' ");
            query.append("\t\t\t   ORDER BY a.proc_date DESC) a) ");
            // The lower bound is exclusive and the upper bound inclusive. The placeholders take
            // custNo, endRow and startRow in that order, matching the setters below.
            query.append("\tWHERE rnum <= ? AND rnum > ? ");

            bConn.pstmt = bConn.conn.prepareStatement(query.toString());
            bConn.pstmt.setString(1, custNo);
            bConn.pstmt.setInt(2, endRow);
            bConn.pstmt.setInt(3, startRow);

            bConn.rs = bConn.pstmt.executeQuery();
            Vector rowSet = getRecords(bConn.rs);
            bConn.rs.close();
            bConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (bConn.rs != null) bConn.rs.close();
            if (bConn.pstmt != null) bConn.pstmt.close();
            if (bConn != null) bConn.close();
        }
    }

    /**
     * 뷰티플랙스 상세 이용 내역 Count
     * @param custNo 고객번호
     * @return 뷰티플랙스 상세 이용 내역 Count
     * @throws Exception
     */
    private int getBeautiplexDetailListCount(String custNo) throws Exception {

    	if (bConn == null) { bConn = new BeautiplexDBConnection(); }
        else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

        try {

            StringBuffer query = new StringBuffer();
            // Uses the same cust_seq and cust_lg_yn = '0' filter as getBeautiplexDetailList, so
            // this total matches the paged list; change both queries together.
            query.append(" SELECT COUNT(*) ")
                  .append(" FROM zenvatia.if_hp_mcusthtb_new ")
                  .append(" WHERE cust_seq = ? ")
                  .append(" AND cust_lg_yn = '0' ") ;

            bConn.pstmt = bConn.conn.prepareStatement(query.toString());
            bConn.pstmt.setString(1, custNo);
            bConn.rs = bConn.pstmt.executeQuery();

            // COUNT(*) returns one row even when nothing matches, so 0 reaches the caller through
            // that row; the default only applies if no row comes back.
            int count = 0;
            if (bConn.rs.next()) {
            	count = bConn.rs.getInt(1);
            }
            return count;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (bConn.rs != null) bConn.rs.close();
            if (bConn.pstmt != null) bConn.pstmt.close();
            if (bConn != null) bConn.close();
        }
    }

    /**
     * 이전마일리지 상세 내역
     * @param custNo 고객번호
     * @return 이전마일리지 내역
     * @throws Exception
     */
    private Vector getBeyondDetailList(String custNo) throws Exception {
        // Unlike the other channel "30" methods, this one does not use beyondConn. It runs the
        // inherited named query through result and PAGING, on the DataSet's own database.
        Record param = new Record();
        param.set("cust_no", custNo);
        return result("getBeyondDetailList", PAGING(param));
    }

    /**
     * 이전마일리지 상세내역 Count
     * @param custNo 고객번호
     * @return 이전마일리지 상세내역 Count
     * @throws Exception
     */
    private int getBeyondDetailListCount(String custNo) throws Exception {
        Record param = new Record();
        param.set("cust_no", custNo);
        return Integer.parseInt(resultScalar("getBeyondDetailListCount", param));
    }

    /**
     * 원웹시스템 마일리지 상세 내역
     * @param custNo 고객번호
     * @param consultId 컨설턴트ID
     * @return 원웹시스템 마일리지 상세 내역.
     * @throws Exception
     */
    private Vector getOnewebDetailList(String custNo, String consultId) throws Exception {

        if (oConn == null) { oConn = new OnewebDBConnection(); }
        else if ( oConn.conn == null) {  oConn.conn = oConn.getConnection(); }

        try {

            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            StringBuffer query = new StringBuffer();

            // ROWNUMBER() OVER numbers rows by order_no descending, and the outer select keeps
            // rnum in the range (startRow, endRow]. Only rows whose date is on or after
            // HEX(CURRENT DATE -1 YEARS) are included. cust_code and consult_code are renamed
            // custid and consultid.
            query.append(" SELECT * FROM ( ")
                 .append(" \t\tSELECT ROWNUMBER() OVER( ORDER BY a.order_no DESC ) as rnum, ")
                 .append("\t\t\t   order_no, cust_code as custid, consult_code as consultid, date sale_date, type_name, ")
                 .append("\t\t\t   request_by, prod_code, prod_name, unit_price, qty, mileage ")
                 .append("\t\tFROM V_HOME_CUST_MILEAGE a ")
                 .append("\t\tWHERE a.cust_code = ? ")
                 .append("\t\tAND a.consult_code = ? ")
                 .append("      AND a.date >= HEX(CURRENT DATE -1 YEARS) ")
                 .append(" ) a WHERE a.rnum <= ? ")
                 .append("   AND a.rnum > ? ")
                 .append(" ORDER BY a.order_no DESC ");
            oConn.pstmt = oConn.conn.prepareStatement(query.toString());
            oConn.pstmt.setString(1, custNo);
            oConn.pstmt.setString(2, consultId);
            // Binds customer, consultant, endRow and startRow in that order. With page 2 and
            // pageSize 20 these are endRow 40 and startRow 20.
            oConn.pstmt.setInt(3, endRow);
            oConn.pstmt.setInt(4, startRow);

            oConn.rs = oConn.pstmt.executeQuery();
            Vector rowSet = getRecords(oConn.rs);
            oConn.rs.close();
            oConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (oConn.rs != null) oConn.rs.close();
            if (oConn.pstmt != null) oConn.pstmt.close();
            if (oConn != null) oConn.close();
        }
    }

    /**
     * 원웹시스템 상세 이용 내역 Count
     * @param custNo 고객번호
     * @param consultId 컨설턴트ID
     * @return 원웹시스템 상세 이용 내역 Count
     * @throws Exception
     */
    private int getOnewebDetailListCount(String custNo, String consultId) throws Exception {

    	if (oConn == null) { oConn = new OnewebDBConnection(); }
        else if ( oConn.conn == null) {  oConn.conn = oConn.getConnection(); }

        try {

            StringBuffer query = new StringBuffer();

            // Repeats the customer, consultant and date filter of getOnewebDetailList, so the
            // total shrinks together with the list as older rows drop out of the date window.
            query.append(" SELECT COUNT(*) ")
                 .append(" FROM V_HOME_CUST_MILEAGE a ")
                 .append(" WHERE a.cust_code = ? ")
            	 .append(" AND a.consult_code = ? ")
            	 .append(" AND a.date >= HEX(CURRENT DATE -1 YEARS) ") ;

            oConn.pstmt = oConn.conn.prepareStatement(query.toString());
            oConn.pstmt.setString(1, custNo);
            oConn.pstmt.setString(2, consultId);
            oConn.rs = oConn.pstmt.executeQuery();

            int totalRows = 0;
            if (oConn.rs.next()) {
            	totalRows = oConn.rs.getInt(1);
            }

            oConn.rs.close();
            oConn.pstmt.close();

            return totalRows;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (oConn.rs != null) oConn.rs.close();
            if (oConn.pstmt != null) oConn.pstmt.close();
            if (oConn != null) oConn.close();
        }
    }


    /**
     * 마일리지 Point 상세리스트
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @param saleBillNo 주문번호
     * @return 마일리지 Point 상세리스트
     * @throws Exception
     */
    public Vector getCapPlusPointDetailList(String custNo, String channelId, String saleBillNo) throws Exception {

    	if (capPlusConn == null) { capPlusConn = new CAPPlusDBConnection(); }
        else if ( capPlusConn.conn == null) {  capPlusConn.conn = capPlusConn.getConnection(); }

        try {

            // The query text comes from the named SQL "getPointDetailList", the same key
            // getWinPlusPointDetailList uses, but here it runs on capPlusConn. Its three
            // placeholders take channel, customer and order number in that order.
            String query = loadSQL("getPointDetailList");

            capPlusConn.pstmt = capPlusConn.conn.prepareStatement(query);
            capPlusConn.pstmt.setString(1, channelId);
            capPlusConn.pstmt.setString(2, custNo);
            capPlusConn.pstmt.setString(3, saleBillNo);
            capPlusConn.rs = capPlusConn.pstmt.executeQuery();

            Vector rowSet = getRecords(capPlusConn.rs);

            capPlusConn.rs.close();
            capPlusConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (capPlusConn.rs != null) capPlusConn.rs.close();
            if (capPlusConn.pstmt != null) capPlusConn.pstmt.close();
            if (capPlusConn != null) capPlusConn.close();
        }
    }

    /**
     * SUM(채널 "20")의 마일리지 Point 상세리스트 (페이지가 부르던 형태)
     */
    public Vector getWinPlusPointDetailList(String custNo, String saleBillNo) throws Exception {
    	// Keeps the two-argument form and fixes the WinPlus channel to "20", the code that
    	// getPointDetailList uses for CHANNEL_SUM.
    	return getWinPlusPointDetailList(custNo, "20", saleBillNo);
    }

    /**
     * 마일리지 Point 상세리스트
     * @param custNo 고객번호
     * @param channelId WinPlus 채널ID (SUM "20", BELIF "30")
     * @param saleBillNo 주문번호
     * @return 마일리지 Point 상세리스트
     * @throws Exception
     */
    public Vector getWinPlusPointDetailList(String custNo, String channelId, String saleBillNo) throws Exception {

    	if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        try {

            // Same named query and bind order as getCapPlusPointDetailList, but run against
            // winPlusConn.
            String query = loadSQL("getPointDetailList");

            winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query);
            winPlusConn.pstmt.setString(1, channelId);
            winPlusConn.pstmt.setString(2, custNo);
            winPlusConn.pstmt.setString(3, saleBillNo);

            winPlusConn.rs = winPlusConn.pstmt.executeQuery();

            Vector rowSet = getRecords(winPlusConn.rs);

            winPlusConn.rs.close();
            winPlusConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (winPlusConn.rs != null) winPlusConn.rs.close();
            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
            if (winPlusConn != null) winPlusConn.close();
        }
    }

    /**
     * 이전DB의 마일리지 Point 상세리스트
     * @param custNo 고객번호
     * @param saleBillNo 주문번호
     * @return 이전DB의 마일리지 Point 상세리스트
     * @throws Exception
     */
    public Vector getBeyondPointDetailList(String custNo, String saleBillNo) throws Exception {

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try {

            // This named query takes only customer and order number; there is no channel
            // placeholder, because the beyondConn source is reached for a single outer channel ID.
            String query = loadSQL("getBeyondPointDetailList");

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.pstmt.setString(2, saleBillNo);

            beyondConn.rs = beyondConn.pstmt.executeQuery();

            Vector rowSet = getRecords(beyondConn.rs);

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }
    
    /**
     * 이전마일리지 포인트 상세 내역.(DB2 적용)
     * @param custNo 고객번호
     * @return 이전마일리지 내역.(DB2 적용)
     * @throws Exception
     */
    public Vector getBeyondDB2DetailList(String custNo) throws Exception {
    	
        if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try{

            // The three list/count pairs below differ only in their named SQL keys. Each list
            // binds customer, endRow and startRow in that order, and should be paired with the
            // count from the same key family so page totals agree.
            String query = loadSQL("getBeyondDB2DetailList");
            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            // Same paging arithmetic as the other list methods: page 4 with pageSize 5 binds
            // endRow 20 and startRow 15.
            int endRow      = page * pageSize;

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.pstmt.setInt(2, endRow);
            beyondConn.pstmt.setInt(3, startRow);

            beyondConn.rs = beyondConn.pstmt.executeQuery();

            Vector rowSet = getRecords(beyondConn.rs);

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return rowSet;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }
    
    /**
     * 이전마일리지 포인트 상세 Count.(DB2 적용)
     * @param custNo 고객번호
     * @return 이전마일리지 포인트 상세 Count.(DB2 적용)
     * @throws Exception
     */
    public int getBeyondDB2DetailListCount(String custNo) throws Exception {

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try {

            // Binds only the customer number. COUNT-style queries give one row, so totalRows stays
            // 0 only if the query returns no row at all.
            String query = loadSQL("getBeyondDB2DetailListCount");

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.rs = beyondConn.pstmt.executeQuery();

            int totalRows = 0;
            if (beyondConn.rs.next()) {
            	totalRows = beyondConn.rs.getInt(1);
            }

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return totalRows;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }
    
    /**
     * 이전마일리지 포인트 상세 내역.(DB2 Upgrade 적용)
     * @param custNo 고객번호
     * @return 이전마일리지 내역.(DB2 Upgrade 적용)
     * @throws Exception
     */
    public Vector getBeyondDB2NewDetailList(String custNo) throws Exception {
    	
        if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try{

            // Second key family of the same list/count pattern; the paging and bind order are
            // unchanged from getBeyondDB2DetailList.
            String query = loadSQL("getBeyondDB2NewDetailList");
            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.pstmt.setInt(2, endRow);
            beyondConn.pstmt.setInt(3, startRow);

            beyondConn.rs = beyondConn.pstmt.executeQuery();

            Vector rowSet = getRecords(beyondConn.rs);

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return rowSet;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }
    
    /**
     * 이전마일리지 포인트 상세 Count.(DB2 Upgrade 적용)
     * @param custNo 고객번호
     * @return 이전마일리지 포인트 상세 Count.(DB2 Upgrade 적용)
     * @throws Exception
     */
    public int getBeyondDB2NewDetailListCount(String custNo) throws Exception {

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try {

            // Count for the second key family; it must filter the same rows as
            // getBeyondDB2NewDetailList for the page count to be right.
            String query = loadSQL("getBeyondDB2NewDetailListCount");

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.rs = beyondConn.pstmt.executeQuery();

            int totalRows = 0;
            if (beyondConn.rs.next()) {
            	totalRows = beyondConn.rs.getInt(1);
            }

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return totalRows;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }
    
    /**
     * 이전마일리지 포인트 상세 내역.(DB2 Upgrade 적용, 2011)
     * @param custNo 고객번호
     * @return 이전마일리지 내역.(DB2 Upgrade 적용, 2011)
     * @throws Exception
     */
    public Vector getBeyondDB2NewDetailList2011(String custNo) throws Exception {
    	
        if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try{

            // Third key family; same paging and bind order as the two list methods above it.
            String query = loadSQL("getBeyondDB2NewDetailList2011");
            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.pstmt.setInt(2, endRow);
            beyondConn.pstmt.setInt(3, startRow);

            beyondConn.rs = beyondConn.pstmt.executeQuery();

            Vector rowSet = getRecords(beyondConn.rs);

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return rowSet;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }
    
    /**
     * 이전마일리지 포인트 상세 Count.(DB2 Upgrade 적용, 2011)
     * @param custNo 고객번호
     * @return 이전마일리지 포인트 상세 Count.(DB2 Upgrade 적용, 2011)
     * @throws Exception
     */
    public int getBeyondDB2NewDetailListCount2011(String custNo) throws Exception {

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try {

            // Count for the third key family, bound with the customer number only.
            String query = loadSQL("getBeyondDB2NewDetailListCount2011");

            beyondConn.pstmt = beyondConn.conn.prepareStatement(query);
            beyondConn.pstmt.setString(1, custNo);
            beyondConn.rs = beyondConn.pstmt.executeQuery();

            int totalRows = 0;
            if (beyondConn.rs.next()) {
            	totalRows = beyondConn.rs.getInt(1);
            }

            beyondConn.rs.close();
            beyondConn.pstmt.close();

            return totalRows;
        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }

    /**
     * CAP+ 마일리지 내역
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return CAP+ 마일리지 내역
     * @throws Exception
     */
    public Vector getCapPlusDetailList(String custNo, String channelId) throws Exception {

        if (capPlusConn == null) { capPlusConn = new CAPPlusDBConnection(); }
        else if ( capPlusConn.conn == null) {  capPlusConn.conn = capPlusConn.getConnection(); }

        try {

            // Binds channelId before custNo, then endRow and startRow. With page 2 and pageSize 15
            // these bounds are 30 and 15.
            String query = loadSQL("getCapPlusDetailList");
            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            capPlusConn.pstmt = capPlusConn.conn.prepareStatement(query);
            capPlusConn.pstmt.setString(1, channelId);
            capPlusConn.pstmt.setString(2, custNo);
            capPlusConn.pstmt.setInt(3, endRow);
            capPlusConn.pstmt.setInt(4, startRow);

            capPlusConn.rs = capPlusConn.pstmt.executeQuery();

            Vector rowSet = getRecords(capPlusConn.rs);

            capPlusConn.rs.close();
            capPlusConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (capPlusConn.rs != null) capPlusConn.rs.close();
            if (capPlusConn.pstmt != null) capPlusConn.pstmt.close();
            if (capPlusConn != null) capPlusConn.close();
        }
    }

    /**
     * CAP+ 마일리지 상세 Count
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return CAP+ 마일리지 상세 Count
     * @throws Exception
     */
    public int getCapPlusDetailListCount(String custNo, String channelId) throws Exception {

        if (capPlusConn == null) { capPlusConn = new CAPPlusDBConnection(); }
        else if ( capPlusConn.conn == null) {  capPlusConn.conn = capPlusConn.getConnection(); }

        try {

            String query = loadSQL("getCapPlusDetailListCount");

            capPlusConn.pstmt = capPlusConn.conn.prepareStatement(query);
            // Same channel and customer binds as getCapPlusDetailList without the bounds, giving
            // the total those pages are cut from.
            capPlusConn.pstmt.setString(1, channelId);
            capPlusConn.pstmt.setString(2, custNo);
            capPlusConn.rs = capPlusConn.pstmt.executeQuery();

            int totalRows = 0;
            if (capPlusConn.rs.next()) {
            	totalRows = capPlusConn.rs.getInt(1);
            }

            capPlusConn.rs.close();
            capPlusConn.pstmt.close();

            return totalRows;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (capPlusConn.rs != null) capPlusConn.rs.close();
            if (capPlusConn.pstmt != null) capPlusConn.pstmt.close();
            if (capPlusConn != null) capPlusConn.close();
        }
    }

    /**
     * WinPlus 마일리지 내역
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return 마일리지 내역
     * @throws Exception
     */
    public Vector getWinPlusDetailList(String custNo, String channelId) throws Exception {

        if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        try {

            // The dispatchers in this class call the OLD pair instead; this pair reads the
            // "getWinPlusDetailList" keys and binds channel, customer, endRow and startRow.
            String query = loadSQL("getWinPlusDetailList");
            // 페이징 처리
        	int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query);
            winPlusConn.pstmt.setString(1, channelId);
            winPlusConn.pstmt.setString(2, custNo);
            winPlusConn.pstmt.setInt(3, endRow);
            winPlusConn.pstmt.setInt(4, startRow);

            winPlusConn.rs = winPlusConn.pstmt.executeQuery();

            Vector rowSet = getRecords(winPlusConn.rs);

            winPlusConn.rs.close();
            winPlusConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (winPlusConn.rs != null) winPlusConn.rs.close();
            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
            if (winPlusConn != null) winPlusConn.close();
        }
    }

    /**
     * WinPlus 포인트 상세 Count
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return Point 상세 Count
     * @throws Exception
     */
    public int getWinPlusDetailListCount(String custNo, String channelId) throws Exception {

        if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        try {

            // Counterpart of getWinPlusDetailList, bound with channel and customer only.
            String query = loadSQL("getWinPlusDetailListCount");

            winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query);
            winPlusConn.pstmt.setString(1, channelId);
            winPlusConn.pstmt.setString(2, custNo);
            winPlusConn.rs = winPlusConn.pstmt.executeQuery();

            int totalRows = 0;
            if (winPlusConn.rs.next()) {
            	totalRows = winPlusConn.rs.getInt(1);
            }

            winPlusConn.rs.close();
            winPlusConn.pstmt.close();

            return totalRows;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (winPlusConn.rs != null) winPlusConn.rs.close();
            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
            if (winPlusConn != null) winPlusConn.close();
        }
    }
    
    /**
     * 벨리프 회원 구매내역.
     * @param custNo 고객번호
     * @param channel_id 채널ID
     * @return 벨리프 회원 구매내역
     * @throws Exception
     */
    public Vector getBelifDetailList (String custNo, String channel_id) throws Exception {

    	if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        try {
            StringBuffer query = new StringBuffer();
            
            query.append(" SELECT * FROM ( ");
            // Rows are numbered by sale_bill_no descending, so each page takes a block of bills by
            // number. The final ORDER BY sale_date only reorders rows inside that page. The number
            // column is aliased ROWNUM, and the outer WHERE filters on that alias.
            query.append(" \t\t SELECT ROWNUMBER() OVER( ORDER BY a.sale_bill_no DESC ) AS ROWNUM, ch_clsf, cust_no,  \t");
            query.append(" \t\t \t\tsale_bill_no, sale_date, sale_clsf, sale_qty, rsale_amt, prod_cd, prod_nm, \t\t");
            query.append("\t\t\t\tcorner_nm , sale_clsf_nm  ");
            query.append("\t\t   FROM v_sale a \t\t");
            query.append("\t\t  WHERE a.ch_clsf = ?\t");
            query.append("\t\t  \tAND a.cust_no =\t? \t");
            query.append("\t  \t) t\t ");
            query.append("\tWHERE ROWNUM <= ?  AND ROWNUM > ? ORDER BY t.sale_date DESC ");

            int page        = super.getPage();
            int pageSize    = super.getPageSize();
            int startRow    = (page - 1) * pageSize;
            int endRow      = page * pageSize;

            winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query.toString());
            // channel_id is bound as given, so the caller passes the WinPlus code ("30" for the
            // channel this method is named after), not the outer CHANNEL_BELIF value.
            winPlusConn.pstmt.setString(1, channel_id);
            winPlusConn.pstmt.setString(2, custNo);
            winPlusConn.pstmt.setInt(3, endRow);
            winPlusConn.pstmt.setInt(4, startRow);
            
            winPlusConn.rs = winPlusConn.pstmt.executeQuery();

            Vector rowSet = getRecords(winPlusConn.rs);

            winPlusConn.rs.close();
            winPlusConn.pstmt.close();

            return rowSet;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (winPlusConn.rs != null) winPlusConn.rs.close();
            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
            if (winPlusConn != null) winPlusConn.close();
        }
    	
    }
    
    /**
     * 벨리프 회원 구매내역 Count
     * @param custNo 고객번호
     * @param channel_id 채널ID
     * @return 벨리프 회원 카운드
     * @throws Exception
     */
    public int getBelifDetailListCount (String custNo, String channel_id) throws Exception {
    	    	
    	if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        try {
            StringBuffer query = new StringBuffer();

            // Counts the same ch_clsf and cust_no rows of v_sale without paging, giving the total
            // that getBelifDetailList pages through.
            query.append(" SELECT COUNT(*) \t\t\t");
            query.append("\t FROM v_sale a \t\t\t");
            query.append("\tWHERE a.ch_clsf = ?\t\t");
            query.append("\t  AND a.cust_no =\t?\t");

            winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query.toString());
            winPlusConn.pstmt.setString(1, channel_id);
            winPlusConn.pstmt.setString(2, custNo);
            winPlusConn.rs = winPlusConn.pstmt.executeQuery();

            int totalRows = 0;
            if (winPlusConn.rs.next()) {
            	totalRows = winPlusConn.rs.getInt(1);
            }

            winPlusConn.rs.close();
            winPlusConn.pstmt.close();

            return totalRows;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (winPlusConn.rs != null) winPlusConn.rs.close();
            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
            if (winPlusConn != null) winPlusConn.close();
        }
    	
    }

    /**
     * WinPlus 마일리지 내역
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return 마일리지 내역
     * @throws Exception
     */
   	public Vector getWinPlusDetailListOLD(String custNo, String channelId) throws Exception {
		// Reached from getMyDetailList for CHANNEL_SUM and CHANNEL_BELIF, with the WinPlus codes
		// "20" and "30" as channelId.
		if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
	    else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

	    try {

	        String query = loadSQL("getWinPlusDetailListOLD");
	        // 페이징 처리
	    	int page        = super.getPage();
	        int pageSize    = super.getPageSize();
	        int startRow    = (page - 1) * pageSize;
	        int endRow      = page * pageSize;

	        winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query);
	        winPlusConn.pstmt.setString(1, channelId);
	        winPlusConn.pstmt.setString(2, custNo);
	        winPlusConn.pstmt.setInt(3, endRow);
	        winPlusConn.pstmt.setInt(4, startRow);

	        winPlusConn.rs = winPlusConn.pstmt.executeQuery();

	        Vector rowSet = getRecords(winPlusConn.rs);

	        winPlusConn.rs.close();
	        winPlusConn.pstmt.close();

	        return rowSet;

	    } catch (Exception e) {
	        System.out.println (e);
	        throw e;
	    } finally {
	        if (winPlusConn.rs != null) winPlusConn.rs.close();
	        if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
	        if (winPlusConn != null) winPlusConn.close();
	    }
    }
    
    /**
     * WinPlus 포인트 상세 Count
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return Point 상세 Count
     * @throws Exception
     */
    public int getWinPlusDetailListCountOLD(String custNo, String channelId) throws Exception {
    	
		 if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
	        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

	        try {

	            // Count for the OLD list query, bound with channel and customer in the same order
	            // as getWinPlusDetailListOLD.
	            String query = loadSQL("getWinPlusDetailListCountOLD");
	            winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query);
	            winPlusConn.pstmt.setString(1, channelId);
	            winPlusConn.pstmt.setString(2, custNo);
	            winPlusConn.rs = winPlusConn.pstmt.executeQuery();

	            int totalRows = 0;
	            if (winPlusConn.rs.next()) {
	            	totalRows = winPlusConn.rs.getInt(1);
	            }

	            winPlusConn.rs.close();
	            winPlusConn.pstmt.close();

	            return totalRows;

	        } catch (Exception e) {
	            System.out.println (e);
	            throw e;
	        } finally {
	            if (winPlusConn.rs != null) winPlusConn.rs.close();
	            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
	            if (winPlusConn != null) winPlusConn.close();
	        }
    }

    /**
     * 이전 마일리지
     * @param userid 사용자 ID
     * @return 이전 마일리지
     * @throws Exception
     */
    private Vector getBeyondInfo(String userid) throws Exception {

        //회원정보 조회
        User user = new User(this.db);
        // The user record is wrapped in a new Record, and its n_cust_id value is the key into the
        // member view.
        Record uInfo = new Record(user.getUserInfoForMileage(userid));

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        try {

        	// With an empty user record there is no key to search with, so an empty Vector is
        	// returned without querying. getAllChannelInfo and getCustNo both treat that as no
        	// accounts.
        	if(uInfo.size() > 0) {
            	StringBuffer query = new StringBuffer();
            	query.append(" SELECT * FROM ( ");
            	// COUNT(*) OVER () puts the total match count on every row, so three member rows
            	// each carry info_cnt 3. recent_point is cast to an integer, and regi_date is cut
            	// to the first 14 characters of its HEX form. These rows have no ch_clsf column,
            	// unlike the rows from the other sources.
            	query.append(" \t\t SELECT COUNT (*) OVER () info_cnt, cust_no, cust_hnm, resi_no, ");
            	query.append("\t\t\t\tINTEGER(recent_point) recent_point, rm_pt_marks,");
            	query.append("  \t\t\tcust_tel, cust_grade, SUBSTR(HEX(regi_date),1, 14) regi_date ");
            	query.append("\t\t   FROM LHCQSEP1.v_off_member ");
            	query.append("\t\t  WHERE n_cust_id = ? ) a ");
            	query.append("\tORDER BY a.recent_point DESC ");

            	beyondConn.pstmt = beyondConn.conn.prepareStatement(query.toString());
            	beyondConn.pstmt.setString(1, uInfo.get("n_cust_id"));
            	beyondConn.rs = beyondConn.pstmt.executeQuery();
            	Vector info = getRecords(beyondConn.rs);
            	beyondConn.rs.close();
            	beyondConn.pstmt.close();

            	return info;

        	} else {

        		return new Vector();
        	}

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (beyondConn.rs != null) beyondConn.rs.close();
            if (beyondConn.pstmt != null) beyondConn.pstmt.close();
            if (beyondConn != null) beyondConn.close();
        }
    }

    /**
     * CapPlus 마일리지
     * @param channelId 채널ID
     * @param userid 사용자 ID
     * @return 마일리지
     * @throws Exception
     */
    private Vector getCapPlusInfo(String channelId, String userid) throws Exception {

        //회원정보 조회
        User user = new User(this.db);
        Record uInfo = new Record(user.getUserInfoForMileage(userid));

    	if (capPlusConn == null) { capPlusConn = new CAPPlusDBConnection(); }
        else if ( capPlusConn.conn == null) {  capPlusConn.conn = capPlusConn.getConnection(); }

        try {

        	if(uInfo.size() > 0) {
            	StringBuffer query = new StringBuffer();
            	query.append(" SELECT * FROM ( ");
            	// regi_ch is returned as ch_clsf, so after getAllChannelInfo merges the vectors,
            	// each CapPlus row still shows which registration channel it came from. r_w_club
            	// appears only in this source's rows.
            	query.append(" \t\tSELECT COUNT (*) OVER () info_cnt, regi_ch ch_clsf, cust_no, cust_hnm, resi_no, ");
            	query.append("\t\t\t\tINTEGER(recent_point) recent_point, rm_pt_marks, r_w_club, ");
            	query.append("  \t\t\tcust_tel, cust_grade, SUBSTR(HEX(regi_date),1, 14) regi_date ");
            	query.append("\t \t  FROM v_off_member ");
            	query.append("\t\t WHERE regi_ch = ? ");
            	query.append("\t  \t   AND  n_cust_id = ?  ) a ");
            	query.append("\tORDER BY a.recent_point DESC ");

            	capPlusConn.pstmt = capPlusConn.conn.prepareStatement(query.toString());
            	capPlusConn.pstmt.setString(1, channelId);
            	capPlusConn.pstmt.setString(2, uInfo.get("n_cust_id"));
            	capPlusConn.rs = capPlusConn.pstmt.executeQuery();
            	Vector info = getRecords(capPlusConn.rs);
            	capPlusConn.rs.close();
            	capPlusConn.pstmt.close();

            	return info;

        	} else {

        		return new Vector();
        	}

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (capPlusConn.rs != null) capPlusConn.rs.close();
            if (capPlusConn.pstmt != null) capPlusConn.pstmt.close();
            if (capPlusConn != null) capPlusConn.close();
        }
    }

    /**
     * 원웹 마일리지 조회.(DB2)
     * @param userid 사용자 ID
     * @return 원웹 마일리지
     * @throws Exception
     */
    private Vector getOnewebInfo(String userid) throws Exception {

        //회원정보 조회
        User user = new User(this.db);
        // Uses getOnewebCustInfo rather than getUserInfoForMileage, and its custid value is the
        // key. A null record leaves custNo as "", and an empty Vector is returned without
        // querying.
        Record uInfo = user.getOnewebCustInfo(userid);

    	if (oConn == null) { oConn = new OnewebDBConnection(); }
        else if ( oConn.conn == null) {  oConn.conn = oConn.getConnection(); }

        String custNo = "";

        try {

        	StringBuffer query = new StringBuffer();

        	if( uInfo != null ) {
        		custNo = uInfo.get("custid");
        	}

        	if(!"".equals(custNo)) {

		        query.setLength(0);
		        // Matches on cust_code_b but returns cust_code as custid, which getCustNo reads
		        // back for channel "50". recent_point is current_mileage minus request_mileage:
		        // 5000 current and 1200 requested give 3800. used_mileage is total_mileage minus
		        // current_mileage. Only rows with the cust_status value in the query are returned.
		        query.append(" SELECT '50' as ch_clsf, cust_code as custid, cust_code_b as custid_b, consult_code as consultid, ")
		        		.append("        consult_name as cname,  ")
		        		.append(" \t\t  a.current_mileage - a.request_mileage recent_point, ")
		        		.append("\t\t  a.current_mileage, a.request_mileage, a.total_mileage, a.last_buy_date, ")
		        		.append("        a.total_mileage - a.current_mileage used_mileage, a.delete_mileage ")
		        		.append("        FROM V_HOME_CUST_LIST_B a ")
				        .append("       WHERE a.cust_code_b = ? ")
				        .append("         AND a.cust_status = '정상' ");
		        oConn.pstmt = oConn.conn.prepareStatement(query.toString());
		        oConn.pstmt.setString(1, custNo);
		        oConn.rs = oConn.pstmt.executeQuery();
		        Vector info = getRecords(oConn.rs);
		        oConn.rs.close();
		        oConn.pstmt.close();

		        return info;

        	} else {

        		return new Vector();
        	}

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (oConn.rs != null) oConn.rs.close();
            if (oConn.pstmt != null) oConn.pstmt.close();
            if (oConn != null) oConn.close();
        }
    }

    /**
     * ChannelMileage의 현재점수 조회 요청.
     * @param custid
     * @param consultid
     * @return Record
     * @throws Exception
     */
    public Record getChannelMileageInfo(String custid, String consultid) throws Exception {
    	return getOnewebMileageInfo(custid, consultid);
    }

    /**
     * 원웹DB의 고객마일리지 조회(DB2)
     * @param custid        고객회원번호
     * @param consultid     컨설턴트회원번호
     * @return Record
     * @throws Exception
     */
    public Record getOnewebMileageInfo(String custid, String consultid) throws Exception {

    	if (oConn == null) { oConn = new OnewebDBConnection(); }
        else if ( oConn.conn == null) {  oConn.conn = oConn.getConnection(); }

        try {

        	StringBuffer query = new StringBuffer();

        	// The query runs when at least one argument is not the empty string; a null counts as
        	// non-empty here. If one argument is empty, that empty string is still bound to its
        	// column. When both are empty, an empty Record is returned without a database call.
        	if( !"".equals(custid) || !"".equals(consultid) ) {

		        query.setLength(0);
		        query.append(" SELECT a.current_mileage - a.request_mileage recent_point, ")
		        	 .append("\t\t  a.current_mileage, a.request_mileage, a.total_mileage, a.last_buy_date, ")
		        	 .append("        a.total_mileage - a.current_mileage used_mileage, a.delete_mileage ")
		        	 .append("   FROM V_HOME_CUST_LIST a ")
		             .append("  WHERE a.cust_code = ? ")
		             .append("    AND a.consult_code = ? ");
		        oConn.pstmt = oConn.conn.prepareStatement(query.toString());
		        oConn.pstmt.setString(1, custid);
		        oConn.pstmt.setString(2, consultid);
		        oConn.rs = oConn.pstmt.executeQuery();
		        Vector info = getRecords(oConn.rs);
		        oConn.rs.close();
		        oConn.pstmt.close();

		        // Only the first row is kept. When nothing matches, the Record is empty, so
		        // callers see missing keys rather than a null.
		        Record record = new Record();
		        if(info.size() > 0 ) {
		        	record = new Record(info.get(0));
		        }

		        return record;

        	} else {
        		return new Record();
        	}

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (oConn.rs != null) oConn.rs.close();
            if (oConn.pstmt != null) oConn.pstmt.close();
            if (oConn != null) oConn.close();
        }
    }

    /**
     * WinPlus 회원 마일리지 정보
     * @param userid 사용자 ID
     * @param channelId 채널ID
     * @return 여러가지 마일리지 정보
     * @throws Exception
     */
    private Vector getWinPlusInfo(String userid, String channelId) throws Exception {

        //회원정보 조회
        User user = new User(this.db);
        Record uInfo = new Record(user.getUserInfoForMileage(userid));

    	if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        try {

        	StringBuffer query = new StringBuffer();
        	// Unlike the CapPlus and beyondConn lookups, there is no emptiness check on the user
        	// record; the query always runs with whatever uInfo.get("n_cust_id") yields. regi_ch
        	// comes back as ch_clsf, holding "20" or "30", not the outer channel ID.
        	query.append(" SELECT regi_ch ch_clsf, cust_no, cust_hnm, resi_no, INTEGER(recent_point) recent_point, rm_pt_marks, ");
        	query.append("  \t  cust_tel, cust_grade, SUBSTR(HEX(regi_date),1, 14) regi_date ");
        	query.append("\t FROM v_off_member ");
        	query.append("\tWHERE regi_ch = ? ");
        	query.append("\t  and n_cust_id = ?  ");
        	query.append("\tORDER BY recent_point DESC ");

        	winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query.toString());
        	winPlusConn.pstmt.setString(1, channelId);
        	winPlusConn.pstmt.setString(2, uInfo.get("n_cust_id"));

        	winPlusConn.rs = winPlusConn.pstmt.executeQuery();
        	Vector info = getRecords(winPlusConn.rs);
        	winPlusConn.rs.close();
        	winPlusConn.pstmt.close();

        	return info;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (winPlusConn.rs != null) winPlusConn.rs.close();
            if (winPlusConn.pstmt != null) winPlusConn.pstmt.close();
            if (winPlusConn != null) winPlusConn.close();
        }
    }

    /**
     * 뷰티플렉스 포인트 정보
     * @param userid 사용자 ID
     * @return 뷰티플렉스 포인트 정보
     * @throws Exception
     */
    private Vector getBeautiplexInfo(String userid) throws Exception {

        //회원정보 조회
        User user = new User(this.db);
        Vector info = new Vector();
        Record uInfo = new Record(user.getUserInfoForMileage(userid));

        if (bConn == null) { bConn = new BeautiplexDBConnection(); }
        else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

        try {

        	StringBuffer query = new StringBuffer();
        	query.setLength(0);
        	// card_no is returned as cust_no and cust_seq as a separate column; the recent-point
        	// lookup for channel "40" matches on cust_seq. info_cnt counts the rows in the table
        	// that share this row's resi_no and cust_nm, and these need not belong to the same
        	// n_cust_id. Rows are ordered by hp_no, zip_no and address, not by balance.
        	query.append(" SELECT '40' ch_clsf, cust_seq, card_no cust_no, lg_pss_point recent_point, del_point, ")
        		 .append("\t\t  (SELECT COUNT(*) FROM zenvatia.IF_HP_MCUSTMTB_NEW WHERE resi_no = a.resi_no AND cust_nm = a.cust_nm) info_cnt ")
        		 .append(" FROM zenvatia.IF_HP_MCUSTMTB_NEW a ")
                 .append(" WHERE n_cust_id = ?  ")
                 .append(" ORDER BY hp_no, zip_no, address ");

            bConn.pstmt = bConn.conn.prepareStatement(query.toString());
            bConn.pstmt.setString(1, uInfo.get("n_cust_id"));
            bConn.rs = bConn.pstmt.executeQuery();

            info = getRecords(bConn.rs);

            bConn.rs.close();
            bConn.pstmt.close();

            return info;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (bConn.rs != null) bConn.rs.close();
            if (bConn.pstmt != null) bConn.pstmt.close();
            if (bConn != null) bConn.close();
        }
    }

    public Vector getBeautiplexInfo2(String userid, String card_no) throws Exception {

        //회원정보 조회
        User user = new User(this.db);
        Vector info = new Vector();
        Record uInfo = new Record(user.getUserInfoForMileage(userid));

        if (bConn == null) { bConn = new BeautiplexDBConnection(); }
        else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

        try {

        	StringBuffer query = new StringBuffer();
        	query.setLength(0);
        	// Same columns and ordering as getBeautiplexInfo, with an added card_no filter, so
        	// only rows for that card under the user's n_cust_id come back.
        	query.append(" SELECT '40' ch_clsf, cust_seq, card_no cust_no, lg_pss_point recent_point, del_point, ")
        		 .append("\t\t  (SELECT COUNT(*) FROM zenvatia.IF_HP_MCUSTMTB_NEW WHERE resi_no = a.resi_no AND cust_nm = a.cust_nm) info_cnt ")
        		 .append(" FROM zenvatia.IF_HP_MCUSTMTB_NEW a ")
                 .append(" WHERE n_cust_id = ?  ")
                 .append("    AND  card_no = ?  ")
                 .append(" ORDER BY hp_no, zip_no, address ");

            bConn.pstmt = bConn.conn.prepareStatement(query.toString());
            bConn.pstmt.setString(1, uInfo.get("n_cust_id"));
            bConn.pstmt.setString(2, card_no);
            bConn.rs = bConn.pstmt.executeQuery();

            info = getRecords(bConn.rs);

            bConn.rs.close();
            bConn.pstmt.close();

            return info;

        } catch (Exception e) {
            System.out.println (e);
            throw e;
        } finally {
            if (bConn.rs != null) bConn.rs.close();
            if (bConn.pstmt != null) bConn.pstmt.close();
            if (bConn != null) bConn.close();
        }
    }

    /**
     * Mypage에 보여줄 현재 Point를 얻어 오는 메소드
     * @param channelId 채널ID
     * @param custNo 고객번호
     * @return 현재 Point
     * @throws Exception
     */
    public int getRecentPoint(String channelId, String custNo) throws Exception {
    	// The null consultId is only bound when channelId is "50".
    	return getRecentPoint(channelId, custNo, null);
    }

    /**
     * 채널별 정보에 따른 Mypage에 보여줄 현재 Point를 얻어 오는 메소드.
     * @param channelId
     * @param custNo
     * @param consultId
     * @return 현재 Point
     */
    public int getRecentPoint(String channelId, String custNo, String consultId) throws Exception {

    	// Same mapping as getMyDetailList: the outer IDs "200" and "300" become WinPlus codes "20"
    	// and "30", and unlisted IDs fall through to the CapPlus lookup.
    	if (channelId.equals("30")){ // 이전마일리지
    		return getBeyondRecentPoint(custNo);
    	}
    	else if (channelId.equals("40")){ // 뷰티플렉스마일리지
    		return getBeautiplexRecentPoint(custNo);
    	}
    	else if (channelId.equals("50")){ // 원웹시스템
    		return getOnewebRecentPoint(custNo, consultId);
    	}
    	else if (channelId.equals(CHANNEL_SUM)) { // SUM WinPlus
    		return getWinPlusInfoRecentPoint(custNo, "20");
    	}
    	else if (channelId.equals(CHANNEL_BELIF)) { // BELIF WinPlus
    		return getWinPlusInfoRecentPoint(custNo, "30");
    	}
    	else {
    		return getCapPlusInfoRecentPoint(channelId, custNo);
    	}

    }

    /**
     * 원웹 시스템의 현재 Point를 얻어 오는 메소드(DB2)
     * @param custNo    고객회원번호
     * @param consultId 컨설턴트회원번호
     * @return          현재 Point
     * @throws Exception
     */
    public int getOnewebRecentPoint(String custNo, String consultId) throws Exception {

    	try {

    		if(oConn == null) { oConn = new OnewebDBConnection(); }
    		else if ( oConn.conn == null) {  oConn.conn = oConn.getConnection(); }

    		StringBuffer query = new StringBuffer();
    		query.setLength(0);
    		// Returns current_mileage minus request_mileage from the first matching row, or 0 when
    		// no row matches. Unlike getOnewebMileageInfo, it has no check for empty arguments.
    		// The catch only rethrows, and there is no finally, so the holder keeps what it holds
    		// until close().
    		query.append(" SELECT current_mileage - request_mileage recent_point ")
        	   	 .append(" FROM V_HOME_CUST_LIST ")
        	   	 .append(" WHERE cust_code = ? ")
   	       		 .append(" AND consult_code = ? ");
   	        oConn.pstmt = oConn.conn.prepareStatement(query.toString());
   	        oConn.pstmt.setString(1, custNo);
   	        oConn.pstmt.setString(2, consultId);
   	        oConn.rs = oConn.pstmt.executeQuery();

   	        int recentPoint = 0;
   	        if (oConn.rs.next()) {
   	        	recentPoint = oConn.rs.getInt(1);
   	        }
   	        oConn.rs.close();
   	        oConn.pstmt.close();

   	        return recentPoint;

        } catch(Exception e) {
        	throw e;
        }
    }

    /**
     * 뷰티플렉스 현재 Point를 얻어 오는 메소드
     * @param custNo 고객번호
     * @return 현재 Point
     * @throws Exception
     */
    private int getBeautiplexRecentPoint(String custNo) throws Exception {

    	try {

    		if(bConn == null) { bConn = new BeautiplexDBConnection(); }
    		else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

    		StringBuffer query = new StringBuffer();
    		query.setLength(0);
        	// Reads if_hp_mcustmtb by cust_seq, not the _NEW table that getBeautiplexInfo uses. A
        	// missing customer gives 0, the same as a zero balance.
        	query.append(" SELECT lg_pss_point recent_point ")
        		 .append(" FROM zenvatia.if_hp_mcustmtb a ")
        		 .append(" WHERE cust_seq = ? ");
   	        bConn.pstmt = bConn.conn.prepareStatement(query.toString());
   	        bConn.pstmt.setString(1, custNo);
   	        bConn.rs = bConn.pstmt.executeQuery();

   	        int recentPoint = 0;
   	        if (bConn.rs.next()) {
   	        	recentPoint = bConn.rs.getInt(1);
   	        }
   	        bConn.rs.close();
   	        bConn.pstmt.close();

   	        return recentPoint;

        } catch(Exception e) {
        	throw e;
        }
    }

    /**
     * CapPlus의 회원 Point정보를 얻어오는 메소드
     * @param channelId 채널ID
     * @param custNo 고객번호
     * @return Point
     * @throws Exception
     */
    private int getCapPlusInfoRecentPoint(String channelId, String custNo) throws Exception {

    	if (capPlusConn == null) { capPlusConn = new CAPPlusDBConnection(); }
        else if ( capPlusConn.conn == null) {  capPlusConn.conn = capPlusConn.getConnection(); }

        int recentPoint = 0;

        StringBuffer query = new StringBuffer();
        // ORDER BY recent_point DESC makes the first row the largest balance when several rows
        // share a channel and cust_no; balances of 300 and 1200 yield 1200. There is no
        // try/finally here, so a failure leaves the statement and result set on the holder until
        // close().
        query.append(" \t\tSELECT INTEGER(recent_point) recent_point ");
        query.append("\t \t  FROM v_off_member ");
        query.append("\t\t WHERE regi_ch = ? ");
        query.append("\t  \t   AND cust_no = ? ");
        query.append("\t  ORDER BY recent_point DESC ");

        capPlusConn.pstmt = capPlusConn.conn.prepareStatement(query.toString());
        capPlusConn.pstmt.setString(1, channelId);
        capPlusConn.pstmt.setString(2, custNo);
        capPlusConn.rs = capPlusConn.pstmt.executeQuery();

    	if(capPlusConn.rs.next()) {
    		recentPoint = capPlusConn.rs.getInt(1);
    	}

    	capPlusConn.rs.close();
    	capPlusConn.pstmt.close();

    	return recentPoint;

    }

    /**
     * WinPlus회원 정보 Point를 얻어오는 메소드
     * @param custNo 고객번호
     * @param channelId 채널ID
     * @return Point
     * @throws Exception
     */
    private int getWinPlusInfoRecentPoint(String custNo, String channelId) throws Exception {

    	if (winPlusConn == null) { winPlusConn = new WinPlusDBConnection(); }
        else if ( winPlusConn.conn == null) {  winPlusConn.conn = winPlusConn.getConnection(); }

        int recentPoint = 0;

        StringBuffer query = new StringBuffer();
        // Same query shape as getCapPlusInfoRecentPoint, run on winPlusConn with the WinPlus code
        // "20" or "30" bound as regi_ch.
        query.append(" \t\tSELECT INTEGER(recent_point) recent_point ");
        query.append("\t \t  FROM v_off_member ");
        query.append("\t\t WHERE regi_ch = ? ");
        query.append("\t  \t   AND cust_no = ?  ");
        query.append("\t  ORDER BY recent_point DESC ");

        winPlusConn.pstmt = winPlusConn.conn.prepareStatement(query.toString());
        winPlusConn.pstmt.setString(1, channelId);
        winPlusConn.pstmt.setString(2, custNo);
        winPlusConn.rs = winPlusConn.pstmt.executeQuery();

    	if(winPlusConn.rs.next()) {
    		recentPoint = winPlusConn.rs.getInt(1);
    	}

    	winPlusConn.rs.close();
    	winPlusConn.pstmt.close();

    	return recentPoint;

    }

	private int getBeyondRecentPoint(String custNo) throws Exception {

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        int recentPoint = 0;

        StringBuffer query = new StringBuffer();
        // Matches on cust_no only, with no channel filter, and takes the largest recent_point when
        // several rows match.
        query.append(" \t\tSELECT INTEGER(recent_point) recent_point ");
        query.append("\t \t  FROM LHCQSEP1.v_off_member ");
        query.append("\t\t WHERE cust_no = ?  ");
        query.append("\t  ORDER BY recent_point DESC ");

        beyondConn.pstmt = beyondConn.conn.prepareStatement(query.toString());
        beyondConn.pstmt.setString(1, custNo);
        beyondConn.rs = beyondConn.pstmt.executeQuery();

    	if(beyondConn.rs.next()) {
    		recentPoint = beyondConn.rs.getInt(1);
    	}

    	beyondConn.rs.close();
    	beyondConn.pstmt.close();

    	return recentPoint;
	}

	public long getBeyondTotalAmt(String custNo) throws Exception {

    	if (beyondConn == null) { beyondConn = new BeyondDBConnection(); }
        else if ( beyondConn.conn == null) {  beyondConn.conn = beyondConn.getConnection(); }

        long totalAmt = 0;

        StringBuffer query = new StringBuffer();
        // Sums rsale_amt for the customer over rows whose first four sale_date characters equal
        // the first four characters of HEX(CURRENT DATE). When no row matches, SUM yields SQL NULL
        // and getLong returns 0, so 0 means either no sales or a zero total.
        query.append(" \t\tSELECT sum(rsale_amt)  ");
        query.append("\t \t  FROM LHCQSEP1.v_sale  ");
        query.append("\t\t WHERE left(sale_date,4) = left(HEX(CURRENT DATE),4) ");
        query.append("\t  \t   AND cust_no = ?  ");

        beyondConn.pstmt = beyondConn.conn.prepareStatement(query.toString());
        beyondConn.pstmt.setString(1, custNo);
        beyondConn.rs = beyondConn.pstmt.executeQuery();

    	if(beyondConn.rs.next()) {
    		totalAmt = beyondConn.rs.getLong(1);
    	}

    	beyondConn.rs.close();
    	beyondConn.pstmt.close();

    	return totalAmt;
	}

    private Vector getBeautiplexInfoByCustNo(String custNo) throws Exception {

        new User(this.db);
        Vector info = new Vector();

        if (bConn == null) { bConn = new BeautiplexDBConnection(); }
        else if ( bConn.conn == null) {  bConn.conn = bConn.getConnection(); }

        StringBuffer query = new StringBuffer();
    	query.setLength(0);
    	// Same column list and ordering as getBeautiplexInfo, but read from if_hp_mcustmtb by
    	// cust_seq. This is the table and key that getBeautiplexRecentPoint uses, so its rows line
    	// up with that point lookup.
    	query.append(" SELECT '40' ch_clsf, cust_seq, card_no cust_no, lg_pss_point recent_point, del_point, ")
    		 .append("\t\t  (SELECT COUNT(*) FROM zenvatia.if_hp_mcustmtb WHERE resi_no = a.resi_no AND cust_nm = a.cust_nm) info_cnt ")
    		 .append(" FROM zenvatia.if_hp_mcustmtb a ")
             .append(" WHERE cust_seq = ? ")
             .append(" ORDER BY hp_no, zip_no, address ");

        bConn.pstmt = bConn.conn.prepareStatement(query.toString());
        bConn.pstmt.setString(1, custNo);
        bConn.rs = bConn.pstmt.executeQuery();

        info = getRecords(bConn.rs);

        bConn.rs.close();
        bConn.pstmt.close();

        return info;
    }

   	@Override
    public void close(){
		// Every holder is closed and cleared here, so a later call builds a new one. The
		// recent-point and total-amount methods leave their holders open, and this is where they
		// are released.
		super.close();

        // super.close() runs first, then each holder that was ever created is closed; holders
        // never used by this instance are still null and are skipped.
        if (bConn != null) bConn.close();
        if (oConn != null) oConn.close();
        if (winPlusConn != null) winPlusConn.close();
        if (beyondConn != null) beyondConn.close();
        if (capPlusConn != null) capPlusConn.close();
        bConn = null;
        oConn = null;
        winPlusConn = null;
        beyondConn = null;
        capPlusConn = null;
    }

}
