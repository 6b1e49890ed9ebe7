package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * 기능 : 정산기능과 결제입력 기능을 담당함.
 */

public class ExactCal extends DataSet {
	protected Connection conn = null;
	protected ResultSet rs = null;
	protected Statement stmt=null;
	protected PreparedStatement pstmt=null;
	protected CallableStatement cstmt=null;

	private String payNum = null;
	private String payResultMsg = null;	//결제결과 메세지
	
	public String getPayNum() {
		return payNum;
	}
	
	private void setPayNum(String payNum) {
		this.payNum = payNum;
	}
	
	public String getPayResultMsg() {
		return payResultMsg;
	}

	private void setPayResultMsg(String payResultMsg) {
		this.payResultMsg = payResultMsg;
	}

	public ExactCal() {
		setProp("shop", "com.zenvatia.ecm.shop.ExactCal");
	}
	
	public ExactCal(DBBase db) {
		super(db);
		setProp("shop", "com.zenvatia.ecm.shop.ExactCal");		
	}
	
	/**
	 * 단순 ResultSet정보를 Record에 넣음(NULL값은 "" 처리)
	 * @param rs
	 * @param row
	 */
    private void initResultSet(ResultSet rs, Record row) {
    	try {
    		ResultSetMetaData rsmd = rs.getMetaData();
    		// Moves to the first row only when the cursor has not moved yet. Callers that already
    		// called next() get the current row read.
    		if(rs.isBeforeFirst()) {
    			rs.next();	//CURSOR IN RESULTSET
    		}
    		
			for(int i=1;i<=rsmd.getColumnCount();i++) {
				// Column names are lowercased as keys, and SQL NULL becomes "".
				row.set(rsmd.getColumnName(i).toLowerCase(), (rs.getString(i)==null)?"":rs.getString(i));
			}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }//end of initResultSet(ResultSet rs, Record row)
	
	public void insert(Record info,String strKey)throws Exception{
		checkResource();
		execute(strKey,info);
	}//end of insert(Record info,String strKey)
	
	public void update(Record info,String strKey)throws Exception{
		checkResource();
		execute(strKey,info);		
	}//end of update(Record info,String strKey)
	
	public void delete(Record info,String strKey) throws Exception{
		checkResource();
		execute(strKey,info);				
	}//end of delete(Record info,String strKey) 
	
	/**
	 * select 한 결과가 1건일때의 쿼리 실행
	 * @param info key value
	 * @param strKey query Key
	 * @return
	 * @throws Exception
	 */
	public Vector getInfo(Record info,String strKey) throws Exception{ 
		checkResource();
		return result(strKey,info);
	}//end of public Vector getInfo(Record info,String strKey)
	
	public int getTotalRows(Record search,String strKey) throws Exception{
		checkResource();
		Vector recordSet = result(strKey,search); 
		// Expects at least one row carrying a cnt column.
		Record record = (Record)recordSet.get(0);
		return record.getInt("cnt");	
	}
	
	/**
	 * 리스트 가져오기
	 * @param search
	 * @param strKey
	 * @return
	 * @throws Exception
	 */
	public Vector getList(Record search,String strKey) throws Exception{
		checkResource();
		// The page comes from search's "page" and defaults to the current page. It must be set
		// before PAGING builds the paging values.
		setPage(search.getInt("page", getPage()));
		return  result(strKey, super.PAGING(search));		
	}
	
	/**
	 * 정산상세 정보 리스트
	 * @param info
	 * @return
	 * @throws Exception
	 */
	public Vector getCardCalList(Record info) throws Exception{
		checkResource();
		return  result("getCardCalList", info);		
	}//end of public Vector getCardCalList(Record info)
	
	public ArrayList getCreditChanList(Record info,String strKey) throws Exception{
		checkResource();	
		Record rcTemp = new Record();
		ArrayList rt_value  = new ArrayList();
		rcTemp.set("yymm",info.get("yymm"));
		rcTemp.set("yymm2",info.get("yymm"));
		rcTemp.set("dept_code",info.get("dept_code"));
		rcTemp.set("dept_code2",info.get("dept_code"));
		rcTemp.set("chanid",info.get("chanid"));
		rcTemp.set("chanid2",info.get("chanid"));
		
		Vector data_list = result(strKey, rcTemp);
		 for(int i= 0; i<data_list.size();i++){
		 	Record tmp = (Record)data_list.get(i);
		 	// An empty siteid keeps every row. Otherwise only rows whose chanid equals siteid are
		 	// kept.
		 	if(!info.get("siteid").equals("")){
		 		if(info.get("siteid").equals(tmp.get("chanid"))){
			 		rt_value.add(tmp);
			 	}
		 	}else{ 
		 		rt_value.add(tmp);
		 	}
		 }
		return rt_value;
	}//end of getCreditChanList(Record info,String strKey)
	
	/**
	 * 주문정보 얻어내기
	 * 
	 * @param slt - 주문번호 배열
	 * @return 주문정보 리스트
	 */
	public ArrayList getCreditOrderList(String[] slt)throws Exception
	{
		StringBuffer sql = new StringBuffer();
		ArrayList rt_value = new ArrayList();
		Record row = new Record();
		// Assigns this class's own conn field, not the inherited one.
		conn = super.getConnection();
		
		loadSQL("getOrderList",row);
		sql.append(loader.getFinalSQL());
		String condition = "";
		
		// Builds one placeholder per order ID, so three IDs give "?,?,?".
		for(int i=0;i<slt.length;i++)
		{
			if(i == slt.length - 1)
				condition = condition + "?";
			else
				condition = condition + "?,";
				
		}
		// This is appended to the loaded statement, so that statement must end in a condition that
		// can take a following " and ...".
		sql.append(" and A.orderid IN ( ").append(condition).append(" ) ");
		sql.append(" order by\tA.orderid ");
		System.out.println("getOrderList>>>1{" + sql.toString() + "}");

		pstmt = conn.prepareStatement(sql.toString());
		try {
			//주문번호는 바인드 변수로 전달
			for(int i=0;i<slt.length;i++) {
				// JDBC parameters are 1-based, and the order matches slt.
				pstmt.setString(i + 1, slt[i]);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Record tmp = new Record();
				initResultSet(rs, tmp);
				rt_value.add(tmp);
			}
		} finally {
			pstmt.close();	// 결과셋도 함께 닫힌다
		}
		
		return rt_value;
	}//end of getCreditOrderList(String[] slt)
	
	public ArrayList getCreditOrderList(Record item)throws Exception
	{
		StringBuffer sql = new StringBuffer();
		ArrayList rt_value = new ArrayList();
		ArrayList ids = new ArrayList();
		Record row = new Record();
		conn = super.getConnection();
		
		loadSQL("getOrderList",row);
		sql.append(loader.getFinalSQL());

		String condition = "";
		// Only the keys of item are used as order IDs. The values are ignored.
		Enumeration enumeration = item.keys();
 
		while(enumeration.hasMoreElements()){
			String id =  (String)enumeration.nextElement();		
			condition = condition + "?,"; 
			ids.add(id);
 		}
		//맨마지막에 붙은 ,제거
		condition = condition.substring(0, condition.lastIndexOf(",")); 
		sql.append(" and A.orderid IN ( ").append(condition).append(" ) ");		
		sql.append(" order by\tA.orderid ");
	
		pstmt = conn.prepareStatement(sql.toString());
		try {
			//주문번호는 바인드 변수로 전달
			for(int i=0;i<ids.size();i++) {
				pstmt.setString(i + 1, (String)ids.get(i));
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Record tmp = new Record();
				initResultSet(rs, tmp);
				rt_value.add(tmp);
			}
		} finally {
			pstmt.close();	// 결과셋도 함께 닫힌다
		}
		
		return rt_value;
	}//end of getCreditOrderList(Record item)

	
	/**
	 * 미수채권 정리 중 즉시입금 처리
	 * @param Record(금액,입금자명,입금일,계좌번호), HttpSession(세션에 '즉시입금처리 해줄 주문번호' 리스트가 담겨있음)
	 */
	public boolean uncollectedBankPay(Record record, HttpSession session) throws Exception {
		return uncollectedCommonPay(record, session, "BANK");
	}
	
	/**
	 * 미수채권 정리 중 즉시입금 처리
	 * @param Record(금액,입금자명,입금일,계좌번호), HttpSession(세션에 '즉시입금처리 해줄 주문번호' 리스트가 담겨있음)
	 */
	public boolean uncollectedCreditPay(Record record, HttpSession session) throws Exception {
		return uncollectedCommonPay(record, session, "CREDIT");
	}
	
	/**
	 * 미수채권 정리 중 즉시입금 처리
	 * @param Record(금액,입금자명,입금일,계좌번호), HttpSession(세션에 '즉시입금처리 해줄 주문번호' 리스트가 담겨있음)
	 */
	public boolean uncollectedCreditUplusPay(Record record, HttpSession session) throws Exception {
		return uncollectedCommonPay(record, session, "UPLUS");
	}
	
	/**
	 * 미수채권 정리 중 즉시입금(통합) 처리
	 * @param Record(금액,입금자명,입금일,계좌번호,payType), HttpSession(세션에 '즉시입금처리 해줄 주문번호' 리스트가 담겨있음)
	 */
	private boolean uncollectedCommonPay(Record record, HttpSession session, String payType) throws Exception {
		checkResource();
		
		StringBuffer resultMsg = new StringBuffer();
		// "\\n" puts a backslash and an n into the message, not a line break, while \t is a real
		// tab.
		resultMsg.append("결제 번호 \t\t 주문번호 \t\t 결과\\n");
		UncollectedPayLogger logger = new UncollectedPayLogger();	//미수채권 정리 LOG
		
		try {
			Income income = new Income(this);
			Order order = new Order(this);
			
			// All order updates and the final payment-info insert share this connection and are
			// committed together below, or rolled back together in the catch. super.conn is the
			// connection inherited from DataSet, not the conn field declared in this class, which
			// hides it.
			super.conn.setAutoCommit(false);	//트랜잭션 작업 config
			
			// Returns null when the session has no slt_list. The size() call then throws, so the
			// catch rolls back and returns false.
			ArrayList orderList = initSession(session);		//결제처리할 리스트가 담김.
			
			logger.println("===StartLogger===");
			logger.println("[Start Time] =>" + new Date(System.currentTimeMillis()));
			
			//payment의 한 트랜잭션 번호 생성
			String payNum = income.getNewPayNum();			
			logger.println("[payNum:" + payNum + "]");
			
			int totalAmt = record.getInt("amt");		//총 결제금액
			// Keeps the full entered amount, because totalAmt is drawn down by the loop. The card
			// and UPLUS info rows record this original figure as input_amt.
			int inputAmt = totalAmt;
			String adminid = record.get("adminid");
			
			Record tmpData = new Record();
			Record inputData = new Record();
			inputData.set("paynum", payNum);
			
			boolean isCompletePay = false;	//결제완료여부
			String payMsg = null;
			
			for(int i=0 ; i<orderList.size() ; i++)
			{
				logger.println("--------[ pay process start time ]--------- =>" + new Date(System.currentTimeMillis()));
				tmpData = (Record)orderList.get(i);
				
				// Once the entered amount is used up, the remaining orders get only a failure line
				// in the message and nothing is written for them.
				if(totalAmt>0) {
					//1.결제정보 업데이트 insert 결제내역
					inputData.remove("orderid");
					inputData.remove("amt");
					inputData.set("orderid", tmpData.get("orderid"));
					
					// A strict comparison, so an order whose outstanding equals the remaining
					// amount counts as fully paid. For example, with 50000 entered and orders
					// owing 30000 and 25000, the first is paid in full (30000, 20000 left) and the
					// second gets a partial 20000, leaving 0.
					if(tmpData.getInt("outstanding") > totalAmt) {	//부분결제
						inputData.set("amt", totalAmt);
						totalAmt = 0;
						isCompletePay = false;
						payMsg = "(부분 입금)";
					} else {	//완전결제
						inputData.set("amt", tmpData.get("outstanding"));
						totalAmt -= tmpData.getInt("outstanding");		//입잠처리 된 금액은 제외시킴
						isCompletePay = true;
						payMsg = "(전액 입금)";
					}
					
					logger.println("[PayInfo] =>" + inputData.toString());
					logger.println("[Result] =>" + payMsg);
					
					//insert 결제내역
					income.insertPayOrder(inputData);
					logger.println("[insertPayOrder Time] =>" + new Date(System.currentTimeMillis()));

					//2.결제완료됐으면 상태변경
					if(isCompletePay) {
						//입잠처리가 오더상태에서 가능하면 업데이트...
						if(order.isStatusChangable(tmpData.get("status"), "02")) {
							order.doStatusChange(tmpData.get("orderid"), 1, "02", adminid, Order.STATUS_CHANGE_MODE_B);
						}
					}
					logger.println("[statusChange End Time] =>" + new Date(System.currentTimeMillis()));
					
					//3.결제완료됐으면 결제방식 업데이트
					if(isCompletePay) {
						String newPayType = null;
						
						// Only these three pay types change the order's pay type. Any other value
						// leaves it as it is.
						if(payType.equals("BANK")) {
							newPayType = "02";
						} else if(payType.equals("CREDIT")) {
							newPayType = "01";
						} else if(payType.equals("UPLUS")) {
							newPayType = "11";
						}
						
						if(newPayType != null) order.updatePaytype(tmpData.get("orderid"), newPayType);
					}
					logger.println("[updatePaytype End Time] =>" + new Date(System.currentTimeMillis()));

					// Total received so far on the order is the amount already paid before this
					// run plus this payment. For example, pay 100000, outstanding 40000 and amt
					// 25000 give 85000.
					int receiptAmt = tmpData.getInt("pay") - tmpData.getInt("outstanding") + inputData.getInt("amt");
					
					inputData.remove("receipt_amt");
					inputData.set("receipt_amt", receiptAmt);		//입금액 누적하여 업데이트
					order.updateReceiptAmt(inputData);
					logger.println("[Update receipt amt end time] =>" + new Date(System.currentTimeMillis()));
					
					resultMsg.append(payNum).append("\t\t").append(tmpData.get("orderid")).append("\t성공").append(payMsg).append("\\n");
				} else {
					resultMsg.append(payNum).append("\t\t").append(tmpData.get("orderid")).append("\t실패(입금액 부족)").append("\\n");
				}

				logger.println("--------[ pay process end time ]--------- =>" + new Date(System.currentTimeMillis()));
			}
			
			// After the loop, inputData still holds the last processed order's orderid and amt
			// along with paynum. One payment-info row is written per payNum, not per order.
			if(payType.equals("BANK")) {
				inputData.set("bankcode",record.get("bankcode"));
				inputData.set("iname",record.get("iname"));
				inputData.set("iname",record.get("iname"));
				inputData.set("rmk",record.get("rmk"));					
				inputData.set("adminid",record.get("adminid"));
				//송금정보 입력
				income.insertBankPayInfo(inputData);
			} else if(payType.equals("UPLUS")) {
				inputData.set("tid",record.get("lgd_tid"));
	    		inputData.set("mid",record.get("lgd_mid"));
	    		inputData.set("cardnum",record.get("lgd_cardnum"));
	    		inputData.set("cardinstallmonth",record.get("lgd_cardinstallmonth"));
	    		inputData.set("cardnointyn",record.get("lgd_cardnointyn"));
	    		inputData.set("financeauthnum",record.get("lgd_financeauthnum"));
	    		inputData.set("financecode",record.get("lgd_financecode"));
	    		inputData.set("financename",record.get("lgd_financename"));
	    		inputData.set("paydate",record.get("lgd_paydate"));
	    		inputData.set("rmk",record.get("rmk"));					
				inputData.set("reason","미수채권 정리");
				inputData.set("input_amt", inputAmt);
				
				//UPLUS 카드결제 정보 입력
				income.insertUplusCardPayInfo(inputData);
			} else {
				inputData.set("input_amt", inputAmt);
				inputData.set("tid", record.get("tid"));
				inputData.set("cardcode", record.get("cardcode"));
				inputData.set("cardnumber", record.get("cardnumber"));
				inputData.set("authcode", record.get("authcode"));
				inputData.set("quotam", record.get("quotam"));
				inputData.set("rmk", record.get("rmk"));
				inputData.set("reason","미수채권 정리");
				
				//카드결제 정보 입력
				income.insertCreditPayInfo(inputData);
			}
			
			setPayNum(payNum);		//결과정보
			commit();
			
			logger.println("[final pay info insert end time ] ==>" + new Date(System.currentTimeMillis()));
			logger.println("====EndLogger====");
			logger.close();

			return true;
		} catch(Exception e) {
			e.printStackTrace();
			
			System.out.println("com.zenvatia.ecm.shop.ExactCal.uncollectedCreditPay : 미수채권 수금입력 실패\n" + e.toString());
			logger.println("com.zenvatia.ecm.shop.ExactCal.uncollectedCreditPay : 미수채권 수금입력 실패\n" + e.toString());
			logger.println("====EndLogger====");
			logger.close();
			rollback();
			return false;
		} finally {
			// This runs on both success and failure. After a failure the message still lists the
			// orders handled before the exception, although their writes were rolled back. Autocommit
			// is restored so that later work on the connection commits per statement again.
			setPayResultMsg(resultMsg.toString());		//결과정보
			setAutoCommit(true);
		}
	}//end of uncollectedCommonPay(Record record,  HttpSession session, String payType)
	
	public Vector payCompleteOrderList(Record record) throws Exception {
		checkResource();
		
		// Writes only the call time to the log, then closes it before running the query.
		UncollectedPayLogger logger = new UncollectedPayLogger();	//미수채권 정리 LOG
		logger.println("[call 'payCompleteOrderList' method ] ==>" + new Date(System.currentTimeMillis()));
		logger.close();
		
		return result("payCompleteOrderList", record);
	}
	
	public Record payCompleteBankInfo(Record record) throws Exception {
		checkResource();
		// Expects at least one row. An empty result makes Vector.get throw
		// ArrayIndexOutOfBoundsException.
		return (Record)result("payCompleteBankInfo", record).get(0);
	}
	
	public Record payCompleteCreditInfo(Record record) throws Exception {
		checkResource();
		return (Record)result("payCompleteCreditInfo", record).get(0);
	}
	
	public Record payCompleteCreditUplusInfo(Record record) throws Exception {
		checkResource();
		return (Record)result("payCompleteCreditUplusInfo", record).get(0);
	}	
	
	/**
	 * 결제처리할 주문정보 리스트를 담고있는 session을 리스트로 변환하는 매소드
	 * 
	 * @param HttpSession 	session 
	 * @return ArrayList
	 * @throw Exception
	 */
	
	public ArrayList initSession(HttpSession session) throws Exception {
		// Returns null when the attribute is absent, and a ClassCastException if it holds
		// something other than an ArrayList.
		return session.getAttribute("slt_list")==null ? null : (ArrayList)session.getAttribute("slt_list");
	}//end of initSession(HttpSession session)
	
	/**
	 * 입금내역 달력 가져오기
	 */
	public Vector getPayCalendar(Record record) throws Exception {
		checkResource();
		// Year and month are joined as text, so month must already be two digits, for example
		// "2009" and "12" give "200912".
		String regdate = record.get("year") + record.get("month");
		record.set("regdate",regdate);
		
		String sSQL = loadSQL("getPayCalendar");
		// regdate is placed into the SQL text as is, so it must pass the digits-only check first.
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", requireDigits(regdate));
		return resultFromSQL(sSQL, record);
	}
	
	/**
	 * 복지포인트 달력 가져오기
	 */
	public Vector getWelfareCalList(Record record) throws Exception {
		checkResource();
		String regdate = record.get("year") + record.get("month");
		record.set("regdate",regdate);
		
		String sSQL = loadSQL("getWelfareCalList");
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", requireDigits(regdate));
		return resultFromSQL(sSQL, record);
	}
	
	/**
	 * 년월(yyyyMM) 값이 숫자로만 이루어졌는지 확인
	 */
	private static String requireDigits(String value) {
		// Rejects null and any value with a non-digit character.
		if(value == null || !value.matches("\\d*")) {
			throw new IllegalArgumentException("invalid year/month: " + value);
		}
		return value;
	}
	
	/**
	 * 복지포인트 가맹점 리스트
	 */
	public Vector getWelfareCompanyList() throws Exception {
		return result("getWelfareCompanyList", new Record());
	}
	
	/**
	 * 날별 전체/카드/계좌이체/복지 총액, 금액정보를 가져온다.
	 */
	public Vector getWelfareDailyCalList(Record param) throws Exception {
		return result("getWelfareDailyCalList", param);
	}	
	
	/**
	 * 달력에 쓰이는 정보 Record형태로 가져오기 yyyyMM식으로 년월 FORMAT
	 * @param year (yyyy)
	 * @param month(MM)
	 * @return
	 * @throws Exception
	 */
	public static Record getCalanderInfo(String year,String month) throws Exception {
		// Non-numeric input throws NumberFormatException.
		return getCalanderInfo(Integer.parseInt(year),Integer.parseInt(month));
	}
	
	/**
	 * 달력에 쓰이는 정보 Record형태로 가져오기
	 * @param year (yyyy)
	 * @param month(MM)
	 * @return
	 * @throws Exception
	 */
	public static Record getCalanderInfo(int year,int month) throws Exception {
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, hence month-1. The day is set to 1 so DAY_OF_WEEK gives the
		// weekday of the first of the month.
		cal.set(year,(month-1),1);
		
		//해당 월의 1일의 요일(일요일 1 ~ 토요일 7)
		//해당 월의 총 일수
		Record info = new Record();
		info.set("firstdayweek", cal.get(Calendar.DAY_OF_WEEK));
		// For example, month 2 in a leap year gives 29.
		info.set("lastday", cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return info;
	}
	
	 /**
	 * UPLUS CARD 계약번호별 결제내역
	 * @param yyyymm		년월 (ex) 200912
	 * @param company_id	회사ID
	 * @return
	 * @throws Exception
	 */
	public Vector getUplusCardPayCalList(Record record) throws Exception {
		checkResource();
		return result("getUplusCardPayCalList", record);
	}//end of getUplusCardPayCalList(Record record)
	
	 /**
	 * UPLUS CARD 날짜별 결제내역
	 * @param yyyymm		년월 (ex) 200912
	 * @param company_id	회사ID
	 * @return
	 * @throws Exception
	 */
	public Vector getUplusPayCalList(Record record) throws Exception {
		checkResource();
		return result("getUplusPayCalList", record);
	}//end of getUplusPayCalList(Record record)
	
	/**
	* UPLUS CARD 결제내역 리스트
	* @param Record(yyyymm,daynum)
	*/
	 public Vector getUplusPayList(Record record) throws Exception{
	 	checkResource();
		setPage(record.getInt("page",getPage()));
		return result("getUplusPayList",super.PAGING(record));
	}//end of getUplusPayList(Record record)
	 
	 /**
	 * UPLUS CARD 날짜별 결제내역
	 * @param yyyymm		년월 (ex) 200912
	 * @param dayNum		일
	 * @return
	 * @throws Exception
	 */
	public Vector getUplusPayCalExcel(Record record) throws Exception {
		checkResource();
		return result("getUplusPayCalExcel", record);
	}//end of getUplusPayCalExcel(Record record)
	
	/**
	 * UPLUS 가맹점 코드별 금합 가져오기.
	 * @param record (yyyymm)
	 * @return (card_hg_amt,account_hg_amt,card_cm_amt,account_cm_amt,card_amt,account_amt)
	 * @throws Exception
	 */
	public Record getCalUplusShopPayInfo(Record record) throws Exception {
		checkResource();
		Record payInfo = new Record();
		payInfo.set("sap_channel", "114189");	// 총액
		Vector payInfoList = result("getCalUplusShopPayInfo",record);
		Record row = null;
		long cardAmt = 0;			// 총카드환산액
		long accountAmt = 0;		// 총계좌환산액
		
		for(int i=0; i<payInfoList.size() ; i++) {
			row = (Record)payInfoList.get(i);
			
			// Only these two channel codes fill the hg and cm fields. Rows of any other channel
			// count only toward the totals.
			if(row.get("sap_channel").equals("109714")) {
				payInfo.set("card_hg_amt", row.get("card_amt"));
				payInfo.set("account_hg_amt", row.get("account_amt"));
			} else if(row.get("sap_channel").equals("506875")) {
				payInfo.set("card_cm_amt", row.get("card_amt"));
				payInfo.set("account_cm_amt", row.get("account_amt"));
			}
			
			// Totals include every row returned, including the two channels above.
			cardAmt = cardAmt + row.getLong("card_amt");
			accountAmt = accountAmt + row.getLong("account_amt");
		}
		
		payInfo.set("card_amt", cardAmt);
		payInfo.set("account_amt", accountAmt);
		
		return payInfo;
	}
	
	/**
	 * TV홈쇼핑 개별 주문별 정산내역을 가져온다.
	 * @param yyyymm
	 * @param daynum
	 * @return
	 * @throws Exception
	 */
	public Vector getCalCMEventShopPayInfo(Record record) throws Exception {
		checkResource();
		Vector payInfoList = result("getCalCMEventShopPayInfo",record);
		Vector newPayInfoList = new Vector();
		Record payInfo = null;
		double cardAmt = 0;
		double accountAmt = 0;
		
		double welfare_card_amt = 0;
		double welfare_account_amt = 0;
		double welfareAmt = 0;
		double welfarePoint = 0;
		
		long wefareCardAmt = 0;
		long wefareAccountAmt = 0;
		long uplusCardAmt = 0;
		long uplusAccountAmt = 0;
		
		for(int i=0; i<payInfoList.size(); i++) {
			payInfo = (Record)payInfoList.get(i);
			cardAmt = payInfo.getDouble("card_amt");	// 총카드환산액
			accountAmt = payInfo.getDouble("account_amt");	// 총계좌환산액
			welfare_card_amt = payInfo.getDouble("welfare_card_amt");
			welfare_account_amt = payInfo.getDouble("welfare_account_amt");
			welfareAmt = payInfo.getDouble("welfare_total_amt");
			welfarePoint = payInfo.getDouble("welfare_point");
			
			// 카드복지포인트 환산 = 카드복지포인트 / 복지포인트 총액 * 복지포인트금액
			wefareCardAmt = Math.round(welfare_card_amt/welfareAmt*welfarePoint);
			
			// 계좌이체복지포인트 환산 = 계좌이체복지포인트 / 복지포인트 총액 * 복지포인트금액
			wefareAccountAmt = Math.round(welfare_account_amt/welfareAmt*welfarePoint);
			
			// UPLUS 카드액 = 총카드환산액 - 카드복지포인트
			uplusCardAmt = Math.round(cardAmt - welfare_card_amt);
			
			// UPLUS 계좌이체액 = 총계좌환산액 - 계좌이체복지포인트
			uplusAccountAmt = Math.round(accountAmt - welfare_account_amt);
			
			// Record에 설정 - TV법인 카드
			payInfo.set("uplusCardAmt", uplusCardAmt);
			
			// Record에 설정 - TV법인 계좌이체
			payInfo.set("uplusAccountAmt", uplusAccountAmt);
			
			// Record에 설정 - 복지포인트 카드
			payInfo.set("wefareCardAmt", wefareCardAmt);
			
			// Record에 설정 - 계좌이체복지포인트 
			payInfo.set("wefareAccountAmt", wefareAccountAmt);
			
			// 합계
			payInfo.set("wefareTotalAmt", wefareCardAmt+wefareAccountAmt);
			
			// The records from the query are updated in place and the same objects are returned in
			// a new Vector.
			newPayInfoList.add(payInfo);
		}
		
		return newPayInfoList;
	}
	
	/**
	 * 복지포인트 결제내역 가져오기.
	 * @param record (regdate)
	 * @return (wefareCardHGamt,wefareAccountHGamt,wefareCardCMamt,wefareAccountCMamt,wefareCardAmt,wefareAccountAmt,wefareTotalAmt)
	 * @throws Exception
	 */
	public Record getWelfarePayCalInfo(Record record) throws Exception {
		checkResource();
		
		// May be null, and null is returned unchanged to the caller.
		Record welfareInfo = resultRow("getWelfarePayCalInfo", record);	
		
		if(welfareInfo != null) {
			double cardHGamt = welfareInfo.getDouble("card_hg_amt");
			double accountHGamt = welfareInfo.getDouble("account_hg_amt");
			double cardCMamt = welfareInfo.getDouble("card_cm_amt");
			double accountCMamt = welfareInfo.getDouble("account_cm_amt");
			double totalAmt = welfareInfo.getDouble("total_amt");
			double welfareAmt = welfareInfo.getDouble("welfare_point");
			
			// The same proportional split as above. The totals below add the rounded parts, so
			// they always equal the sum of the four rounded values.
			long wefareCardHGamt = Math.round(cardHGamt/totalAmt*welfareAmt);
			long wefareAccountHGamt = Math.round(accountHGamt/totalAmt*welfareAmt);
			long wefareCardCMamt = Math.round(cardCMamt/totalAmt*welfareAmt);
			long wefareAccountCMamt = Math.round(accountCMamt/totalAmt*welfareAmt);
			
			welfareInfo.set("wefareCardHGamt", wefareCardHGamt);
			welfareInfo.set("wefareAccountHGamt", wefareAccountHGamt);
			welfareInfo.set("wefareCardCMamt", wefareCardCMamt);
			welfareInfo.set("wefareAccountCMamt", wefareAccountCMamt);
			welfareInfo.set("wefareCardAmt", wefareCardHGamt+wefareCardCMamt);
			welfareInfo.set("wefareAccountAmt", wefareAccountHGamt+wefareAccountCMamt);
			welfareInfo.set("wefareTotalAmt", wefareCardHGamt+wefareAccountHGamt+wefareCardCMamt+wefareAccountCMamt);
		}
		
		return welfareInfo;
	}
	
	 /**
	* UPLUS CARD 결제내역 페이징 Counting
	* @param Record(yyyymm,daynum)
	 */
	public int getUplusPayListCount(Record record) throws Exception{
		checkResource();
		return resultIntScalar("getUplusPayListCount", record);
	}
}
