/*
 * Handles incoming payments: paged and unpaged list queries for bank, card and other payments,
 * collection of bank deposit records into a table, matching deposits to orders, and recording card
 * payments. Collection runs receive, which sends one broker request per account in its table, then
 * insert, which cleans the payer name, skips rows already stored and writes the rest under a
 * generated sequence. The matching methods create pay-order and bank pay records, change order
 * status through Order and update receipt amounts. They then leave a per-order result text in
 * payResultMsg for the caller to read. Paged lists take their page from the record's page value
 * before the query runs, and most queries run by name through the inherited DataSet helpers.
 */
package com.zenvatia.ecm.shop;

import COM.activesw.api.client.BrokerClient;
import COM.activesw.api.client.BrokerEvent;
import COM.activesw.api.client.BrokerTimeoutException;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.RequestCallback;
import com.zenvatia.ecm.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class Income extends DataSet {
      /**
       * Result text of the last autoMatchBankToOrder or manualMatchBankToOrder call on this
       * instance. It stays until the next match call replaces it, so read it right after the call.
       */
      private String payResultMsg = null;
      private String excelResultMsg = null;
      public String getPayResultMsg(){
              return payResultMsg;
      }
      private void setPayResultMsg(String payResultMsg){
              this.payResultMsg = payResultMsg;
      }

      public String getExcelResultMsg(){
              return excelResultMsg;
      }

      private void setExcelResultMsg(String excelResultMsg){
              this.excelResultMsg = excelResultMsg;
      }

      public Income(){
          setProp("shop", "com.zenvatia.ecm.shop.Income");
      }

      public Income(DBBase db){
          super(db);
          setProp("shop", "com.zenvatia.ecm.shop.Income");
	  }

	  /**
	   * Builds a new Config on every call and returns its value for key, so nothing is cached
	   * between calls.
	   */
	  public String getConf(String key){
			Config conf = null;
			try{
				conf = new Config();
			}catch(ConfigException e){
				System.out.println(e.toString());
			}
			return conf.get(key);
	  }

	/**
	 *	입금내역 관리에서 검색을한다.
	 */
      public Vector getPayBankList(Record search) throws Exception {
          checkResource();
          // The page must be set before PAGING wraps the search, so that the query returns that
          // page. A missing page value keeps the instance's current page.
          this.setPage(search.getInt("page",this.getPage()));
          return result("getPayBankList",PAGING(search));
	  }

	/**
	 *	입금내역관리의 article의 결과를 엑셀로 변환하기 위한 기능
	 */
      public Vector getPayExcelBankList(Record search) throws Exception {
          checkResource();
          // Runs the same named query as getPayBankList, but without PAGING, so every matching row
          // comes back for the spreadsheet export.
          return result("getPayBankList",search);
	  }

	  public int getTotalPayBank(Record search) throws Exception {
          checkResource();
          Vector recordSet=result("getTotalPayBank",search);
          // The count query gives one row whose cnt column is the total that the paged list uses.
          Record record=(Record)recordSet.get(0);
		  return record.getInt("cnt");
	  }
	  /**
	   *	입금오더 리스트를 가져온다.
	   */
	  public Vector getPayBankIncomeList(Record record) throws Exception {
          checkResource();
          this.setPage(record.getInt("page", this.getPage()));
          return result("getPayBankIncomeList", PAGING(record));
	  }

	  /**
	   *	입금오더 정보를 상세히보여준다.
	   */
	  public Record getPayBankIncomeInfo(Record record) throws Exception {
	      checkResource();
	      Vector recordSet = result("getPayBankIncomeInfo",record);
	      // Only the first row is returned; if no row matches, get(0) throws.
	      return (Record)recordSet.get(0);
	  }

	  /**
	   * 입금오더 리스트의 전체rows를 가져온다.
	   */
	  public int getIncomeTotalRows(Record record) throws Exception {
          checkResource();
          Vector recordSet = result("getIncomeTotalRows",record);
          Record data = (Record)recordSet.get(0);
		  return data.getInt("cnt");
	  }



	/**
	 *	입금관리에서 카드입금내역리스트
	 */
      public Vector getPayCardList(Record search) throws Exception {
          checkResource();
          this.setPage(search.getInt("page",this.getPage()));
          return result("getPayCardList",PAGING(search));
	  }

	  /**
	   *	카드입금내역 리스트를 가져온다.
	   */
	  public Vector getPayExcelCardList(Record search) throws Exception {
	  	  checkResource();
	  	  // Runs the same query as getPayCardList without paging, so all matching rows are
	  	  // returned.
	  	  return result("getPayCardList", search);
	  }

      public Vector getPayUplusCardList(Record search) throws Exception {
         checkResource();
         this.setPage(search.getInt("page",this.getPage()));
         return result("getPayUplusCardList",PAGING(search));
      }

      public Vector cardUplusExcelList(Record search) throws Exception {
         checkResource();
         // Unpaged, so every row matching search is returned.
         return result("cardUplusExcelList",search);
      }



	  public int getTotalPayCard(Record search) throws Exception {
          checkResource();
          Vector recordSet=result("getTotalPayCard",search);
          Record record=(Record)recordSet.get(0);
		  return record.getInt("cnt");
	  }

	/**
	 *	입금관리에서 기타 입금 리스트
	 */
      public Vector getPayOtherList(Record search) throws Exception {
          checkResource();
          this.setPage(search.getInt("page",this.getPage()));
          return result("getPayOtherList",PAGING(search));
	  }

	  public int getTotalPayOther(Record search) throws Exception {
          checkResource();
          Vector recordSet=result("getTotalPayOther",search);
          Record record=(Record)recordSet.get(0);
		  return record.getInt("cnt");
	  }

      public Vector cardExcelList(Record search) throws Exception {
          checkResource();
          return result("cardExcelList",search);
	  }

/**카드 승인일자가 1~7일이면 8일, 8~15일이면 16일, 16~23일이면 24일로 세팅
24일 이후이면 다음 월 1일로 세팅 */
		public String authDay(String authday) throws ParseException{

			// Moves a card approval time forward to the next cut-off day and keeps the time of
			// day. The input must match yyyy-MM-dd HH:mm:ss, or parse throws ParseException.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.KOREA);
			Date d = formatter.parse(authday);
			Calendar cal  = Calendar.getInstance();
			cal.setTime(d);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			int mon = cal.get(Calendar.MONTH)+1;
			int year = cal.get(Calendar.YEAR);
			int sec = cal.get(Calendar.SECOND);
			int min = cal.get(Calendar.MINUTE);
			int hour = cal.get(Calendar.HOUR_OF_DAY);

			// Day 5 becomes 8, day 15 becomes 16, day 23 becomes 24, and day 24 or later rolls to
			// day 1 of the next month.
			if(1<=day && day<8){
				day = 8;
			}
			else if(8<=day && day<16){
				day = 16;
			}
			else if(16<=day && day<24){
				day = 24;
			}
			else if(24<=day){
				// Month 5 becomes 6, and month 12 becomes 1 with the year raised by one, so a day
				// after the 23rd in the last month lands on the first day of the next year.
				mon = mon % 12 + 1;
				day = 1;
				if(mon == 1){
					year++;
				}
			}

			StringBuffer strresultday = new StringBuffer();
			strresultday.append(String.valueOf(year));
			strresultday.append("-");
			strresultday.append(String.valueOf(mon));
			strresultday.append("-");
			strresultday.append(String.valueOf(day));
			strresultday.append(" ");
			strresultday.append(String.valueOf(hour));
			strresultday.append(":");
			strresultday.append(String.valueOf(min));
			strresultday.append(":");
			strresultday.append(String.valueOf(sec));

			authday = strresultday.toString();

			// The built text has no zero padding (month 3, day 8 gives "3-8"). Parsing it and
			// formatting it again returns the full yyyy-MM-dd HH:mm:ss pattern, here "03-08".
			d = formatter.parse(authday);
			return formatter.format(d);
		}

	  public Vector bankExcelList(Record search) throws Exception {
		  checkResource();
          return result("bankExcelList",search);
	  }


	  /**********************************************************************************
	   *	MATCH 처리부분
	   * 	자동 매칭을 통해 가져온 데이터
	   * 	수집 및 수동매칭
	   **********************************************************************************
	   */
	  public Vector getAutoMatchList(Record record) throws Exception {
		  checkResource();

          String sdate = record.get("sdate");
          String edate = record.get("edate");
          String dateType = record.get("date_type");

          // A date_type of "i" copies sdate/edate into s_idate/e_idate, and "o" copies them into
          // s_odate/e_odate. Any other value sets neither pair.
          if(dateType.equals("i")){
          	record.set("s_idate",sdate);
          	record.set("e_idate",edate);
          }else if (dateType.equals("o")){
          	record.set("s_odate",sdate);
          	record.set("e_odate",edate);
          }

 		  this.setPage(record.getInt("page", this.getPage()));
		  return result("getAutoMatchList", PAGING(record));
	  }

	  public int getAutoMatchTotalRows(Record record) throws Exception {
          checkResource();
          String sdate = record.get("sdate");
          String edate = record.get("edate");
          String dateType = record.get("date_type");

          // Applies the same date mapping as getAutoMatchList, so the total counts the same rows
          // the list shows.
          if(dateType.equals("i")){
          	record.set("s_idate",sdate);
          	record.set("e_idate",edate);
          }else if (dateType.equals("o")){
          	record.set("s_odate",sdate);
          	record.set("e_odate",edate);
          }


          Vector recordSet = result("getAutoMatchTotalRows",record);
          Record data = (Record)recordSet.get(0);
		  return data.getInt("cnt");
	  }


	  /**
	   *	자동으로 매칭한다
	   *	merge문을 사용하지 않으나 , 업데이트 오류시 이전에 업데이트한 정보는 Rollback 되어야하기 때문에
	   *	setAutoCommit를 False로 의도적으로 설정한다.
	   */
	  public int autoMatchBankToOrder(Record record) throws Exception {
	  	  checkResource();

          StringBuffer resultMsg = new StringBuffer();

          // "\\n" in the Java source appends a backslash and the letter n, not a line break. The
          // tabs are real tab characters.
          resultMsg.append("결제 번호 \t\t 주문번호 \t\t 성공여부\\n");

          Record data = new Record();
          // orderid and seq are parallel arrays. index holds positions into them, so only the
          // checked rows are processed.
          String[] orderid = record.getValues("orderid");
          String[] seq = record.getValues("seq");
		  String[] index = record.getValues("index");

          String adminid = record.get("adminid");
          int idx = 0;
          Order order = new Order(this);
		  int nSuccess = 0;
		  String newPayNum;
          for(int i=0 ; i<index.length ; i++){
		   	  // Each checked row gets its own pay number from the generatePaynum query.
		   	  newPayNum = resultScalar("generatePaynum", new Record());
		  	  data.set("paynum",newPayNum);
		  	  // index[i] selects the checked row: its seq, its order and the order's amount.
		  	  idx = Integer.parseInt(index[i]);
		  	  int amt = 0;
			  Record orderInfo = order.getOrderInfo(orderid[idx]);
			  // The amount recorded is the order's full pay value from getOrderInfo, not an amount
			  // read from the bank row.
			  amt = orderInfo.getInt("pay");
		  	  data.set("seq",seq[idx]);
		  	  data.set("orderid",orderid[idx]);
		  	  data.set("amt",amt);
		  	  data.set("bankcode",orderInfo.get("bankcode"));
		  	  data.set("iname",orderInfo.get("iname"));
		  	  data.set("adminid",adminid);

		  	  // Each row runs in its own transaction. A failure rolls back only that row, earlier
		  	  // commits stay, and the loop goes on with the next row. Autocommit is restored in
		  	  // finally.
		  	  this.setAutoCommit(false);
		  	  boolean bSuccess = false;
		  	  try{
		  	  	order.doStatusChange(orderid[idx], 1, "03", adminid, order.STATUS_CHANGE_MODE_B, false);
			  	insertPayOrder(data);
			  	insertBankPayInfo(data);
			  	execute("updateBankIncomeState", data);
			  	data.remove("receipt_amt");
			  	// The receipt amount written to the order is the same full pay amount used for the
			  	// pay record.
			  	data.set("receipt_amt",amt);
			  	order.updateReceiptAmt(data);
			  	this.commit();
				bSuccess = true;
		  	  }catch(Exception e){
		  	    this.rollback();
				bSuccess = false;
				System.out.println(e);
				e.printStackTrace();
		  	  }finally{
		  	  	this.setAutoCommit(true);
		  	  }

		  	  if(bSuccess){
		  	  	resultMsg.append(newPayNum).append("\t\t").append(orderid[idx]).append("\t\t 성공\\n");
		  	  	nSuccess++;
		  	  }else{
	  	  		resultMsg.append(newPayNum).append("\t\t").append(orderid[idx]).append("\t\t 실패\\n");
		  	  }
	      }

		  // Ends the message with the count of committed rows, which is also the return value.
		  resultMsg.append("\\n총 ").append(nSuccess).append("건의 데이터가 입금처리되었습니다.");
	      setPayResultMsg(resultMsg.toString());

		  return nSuccess;
	  }


	  /**
	   *	수동매칭이다
	   */
	  public int manualMatchBankToOrder(Record record) throws Exception {
	  	  checkResource();

          StringBuffer resultMsg = new StringBuffer();

          resultMsg.append("결제 번호 \t\t 주문번호 \t\t 성공여부\\n");

          // The whole call is one transaction: every order is committed together at the end, or
          // all are rolled back on the first exception.
          try{
           	  String[] orderid = record.getValues("orderid");
          	  String[] pay = record.getValues("pay");
          	  String[] not_pay = record.getValues("not_pay");
          	  String[] org_pay = record.getValues("org_pay");
          	  String seq = record.get("seq");
          	  String adminid = record.get("adminid");
          	  String iname = record.get("iname");
          	  String bankCode = record.get("bankcode");
          	  conn.setAutoCommit(false);
		  	  String  newPayNum = getNewPayNum();
			  // totalAmt is the deposit amount still to hand out. It shrinks as it is applied to
			  // each order in the order given.
			  int	totalAmt = record.getInt("amt");
			  boolean	isCompletePay = false;
			  String 	payMsg = null;
			  Order order = new Order(this);
	      	  record.set("paynum",newPayNum);
		  	  record.set("seq",seq);
		  	  record.set("iname",iname);
		  	  record.set("bankcode",bankCode);
		      // With amt 50000 and pay values 30000 and 40000, the first order gets 30000 (20000
		      // left) and the second gets 20000 (0 left). Orders after that are reported as short.
		      for(int i=0 ; i<orderid.length ; i++){
		  		  if(totalAmt > 0){
		  		  	  record.remove("orderid");
		  		  	  record.remove("amt");
		  		  	  record.set("orderid",orderid[i]);
		  		  	  int intPay = Integer.parseInt(pay[i]);
		  		  	  if(intPay > totalAmt){
						record.set("amt",totalAmt);
		  		  	  	intPay = totalAmt;
		  		  	  	totalAmt = 0;
		  		  	  }else{
		  		  	  	record.set("amt",intPay);
		  		  	  	totalAmt -= intPay;
		  		  	  }

		  		  	  // not_pay is the amount still owed. If it is larger than the amount applied
		  		  	  // now, the order counts as partly paid.
		  		  	  if(Integer.parseInt(not_pay[i]) > intPay){
		  		  	  	isCompletePay = false;
		  		   	  	payMsg = "(부분 입금)";
		  		  	  }else{
		  		  	 	isCompletePay = true;
		  		   	  	payMsg = "(전액 입금)";
		  		  	  }
		  		  	  this.insertPayOrder(record);

		  		 	  // A partly paid order, or one whose status cannot change to "03", throws
		  		 	  // here. That rolls back every order in this call, so a successful call fully
		  		 	  // pays each order that receives money.
		  		 	  if(isCompletePay && order.isStatusChangable(order.getStatus(orderid[i]), "03")){
		  		 	  	order.doStatusChange(orderid[i],1, "03", adminid,  order.STATUS_CHANGE_MODE_B);// 주문상태변경
		  		 	  }else{
		  		 	  	throw new Exception("해당주문의 주문상태와 금액을  확인하시기 바랍니다.");
		  		 	  }

			  		  // The new receipt amount is what was already received plus this payment. For
			  		  // example, org_pay 40000, not_pay 20000 and intPay 20000 give 20000 + 20000
			  		  // = 40000.
			  		  int receiptAmt = Integer.parseInt(org_pay[i])-Integer.parseInt(not_pay[i])+intPay;
					  record.remove("receipt_amt");
					  record.set("receipt_amt",receiptAmt);
			  		  order.updateReceiptAmt(record);
		  			  resultMsg.append(newPayNum).append("\t\t").append(orderid[i]).append("\t성공").append(payMsg).append("\\n");
		  		  }else{
		  			  // Once the deposit is used up, later orders are only listed as failed;
		  			  // nothing is written for them.
		  			  resultMsg.append(newPayNum).append("\t\t").append(orderid[i]).append("\t실패(입금액 부족)\\n");
		  		  }
		  	  }

		  	  // One bank pay record is written for the pay number that all matched orders share.
		  	  this.insertBankPayInfo(record);

			  execute("updateBankIncomeState", record);

	          this.commit();
			  // Returns 1 when everything committed and 0 after a rollback; the details are in
			  // payResultMsg.
			  return 1;
		  }catch(Exception e){
		  	  e.printStackTrace();
		  	  System.out.println("com.zenvatia.ecm.shop.Income.maualMatchBankToOrder : 수동Match 실패"+"\n"+e.toString());
  		  	  this.rollback();
		  	  return 0;
		  }finally{
		      // This runs on success and on failure. After a failure the message lists only the
		      // orders handled before the exception. Autocommit is restored so that later work on
		      // the same connection commits per statement again.
		      setPayResultMsg(resultMsg.toString());
		      this.setAutoCommit(true);
		  }

	  }

	  public void insertPayOrder(Record record) throws Exception {
	  	  checkResource();
		  execute("insertPayOrder", record);
	  }

	  public void insertBankPayInfo(Record record) throws Exception {
	  	  checkResource();

       	  // Calls a stored procedure. The record must hold paynum, bankcode, iname, rmk and
       	  // adminid, which are bound in that order.
       	  String call = "{ call lgecm.regist_payinfo_bank(?, ?, ?, ?,?) }";
       	  cstmt = conn.prepareCall(call);
       	  cstmt.setString(1, record.get("paynum"));
      	  cstmt.setString(2, record.get("bankcode"));
      	  cstmt.setString(3, record.get("iname"));
      	  cstmt.setString(4, record.get("rmk"));
		  cstmt.setString(5, record.get("adminid"));
		  cstmt.execute();
	  }

      public void insertUplusCardPayInfo(Record record) throws Exception {
      	  checkResource();
          Pay pay = new Pay(this);
          Record payExtInfo = new Record();


      	  // The received input_amt is split into hg_amt and cm_amt in proportion to the stored
      	  // split for this pay number.
      	  Record hgcmAmt = calcHGCMAmt(record.get("paynum"),record.getInt("input_amt"));
      	  record.set("hg_amt",hgcmAmt.get("hg_amt"));
      	  record.set("cm_amt", hgcmAmt.get("cm_amt"));
      	  // This path stores pay type "11", while insertCreditPayInfo stores "01".
      	  record.set("paytype", "11");
  	  	  record.remove("amt");
      	  // The stored amount is input_amt, the amount received, not the sum of the rounded shares,
      	  // which can be off from it by rounding.
      	  record.set("amt", record.getInt("input_amt"));
      	  pay.execute("insertPayInfo", record);

      	  // The card details go into a separate extension record keyed by the same paynum.
      	  payExtInfo.set("paynum", record.get("paynum"));
      	  payExtInfo.set("tid", record.get("tid"));
      	  payExtInfo.set("cardnum", record.get("cardnum"));
      	  payExtInfo.set("cardinstallmonth", record.get("cardinstallmonth"));
      	  payExtInfo.set("cardnointyn", record.get("cardnointyn"));
      	  payExtInfo.set("financeauthnum", record.get("financeauthnum"));
      	  payExtInfo.set("financecode", record.get("financecode"));
      	  payExtInfo.set("financename", record.get("financename"));
      	  payExtInfo.set("paydate", record.get("paydate"));
      	  pay.execute("insertPayExtInfo.3", payExtInfo);
      }

      public void insertCreditPayInfo(Record record) throws Exception {
          checkResource();
          // The logger records a timestamp at each step so the duration of each database call can
          // be read from its output.
          UncollectedPayLogger logger = new UncollectedPayLogger();
          logger.println("[Start insertCreditPayInfo Method............]       "+new Date(System.currentTimeMillis()));
      	  Pay pay = new Pay(this);
      	  logger.println("[Pay Class instance............]       "+new Date(System.currentTimeMillis()));

      	  Record hgcmAmt = calcHGCMAmt(record.get("paynum"),record.getInt("input_amt"));
      	  logger.println("[calculate HG or CM amt end..]       "+new Date(System.currentTimeMillis()));
      	  record.set("hg_amt",hgcmAmt.get("hg_amt"));
      	  record.set("cm_amt", hgcmAmt.get("cm_amt"));
      	  record.set("paytype", "01");
          record.remove("amt");
      	  record.set("amt", record.getInt("input_amt"));

      	  logger.println("[insertPayInfo start...]       "+new Date(System.currentTimeMillis()));
      	  pay.execute("insertPayInfo", record);
      	  logger.println("[insertPayInfo end...]       "+new Date(System.currentTimeMillis()));
      	  // The fee rate comes back as a decimal string read as a percentage; a non-numeric value
      	  // makes parseFloat throw.
      	  String feeRate = pay.resultScalar("insertPayExtInfo.1",record);
      	  logger.println("[getFeeRate end...]       "+new Date(System.currentTimeMillis()));
      	  // For example, input_amt 10000 at rate 2.5 gives round(25000 / 100) = 250. The math is
      	  // in float before rounding.
      	  int cardfee = Math.round((record.getInt("input_amt")*Float.parseFloat(feeRate))/100);
      	  record.set("cardfee", cardfee);
      	  record.set("feerate", feeRate);
		  pay.execute("insertPayExtInfo.2", record);
		  logger.println("[insertCardPayInfo end...]       "+new Date(System.currentTimeMillis()));
		  logger.println("[End insertCreditPayInfo Method............]       "+new Date(System.currentTimeMillis()));
		  logger.close();
      }

      private Record calcHGCMAmt(String payNum, int amt) throws Exception{
    	  UncollectedPayLogger logger = new UncollectedPayLogger();
          logger.println("[Start calcHGCMAmt Method............]       "+new Date(System.currentTimeMillis()));
    	  Pay pay = new Pay(this);

          //Step.1) 결제번호에 해당하는PAYINFO에서 HG_AMT와 CM_AMT를 조회해 온다.
          Record UKeys = new Record();
          // The same pay number is bound under two keys because the named query takes it twice.
          UKeys.set("paynum1",payNum);
          UKeys.set("paynum2",payNum);
          Record amtValues = (Record) pay.result("calcHGCMAmt", UKeys).get(0);
          logger.println("[get calcHGCMAmt From DB...]       "+new Date(System.currentTimeMillis()));
          //Step.2) HG_AMT와 CM_AMT의 합으로 원금을 계산한다.
          int orgAmt = amtValues.getInt("hg_amt") + amtValues.getInt("cm_amt");
          int inputAmt = amt; //총합금

          //Step.3) 실입금액을 HG와 CM에 비례하도록 분배한다.
          double ratio = (double)inputAmt/orgAmt ;
          amtValues.set("hg_amt", Math.round(amtValues.getInt("hg_amt")*ratio));
          amtValues.set("cm_amt", Math.round(amtValues.getInt("cm_amt")*ratio));

          logger.println("[End calcHGCMAmt Method............]       "+new Date(System.currentTimeMillis()));
          logger.close();
          return amtValues;
      }

      /**
       *	새로운 결제 번호를 가져온다.
       */
      public synchronized String getNewPayNum() throws Exception {
      	  checkResource();
		  // Synchronized on this instance, so two callers sharing one Income get their numbers one
		  // after the other.
		  return resultScalar("generatePaynum", new Record());
      }


	  /**
	   *	MATCH 처리부분
	   * 	입금 오더 Match List
	   */
	  public Vector matchCompleteList(Record record) throws Exception {
          checkResource();
          return result("matchCompleteList",record);
	  }


	  /**
	   *	은행과 연계가된 은행명 코드
	   */
	  public Vector getBankList() throws Exception {
	      checkResource();
	      return result("getBankList",new Record());
	  }

	  /**
	   *	중복된 입금내역(IncomeBank)을 추가하려 할 경우 색인번호를 새로 생성한다.
	   *	(예)입금  입금 계좌이름 입금액 은 같은데 시간만 다를 경우
	   */
	  public String generateNewSeq(String seq) throws Exception {
	      checkResource();
          Record record = new Record();
          record.set("seq",seq);
          // The query returns "New" when no sequence exists yet for this prefix; otherwise it
          // returns a sequence value.
          String newSeq = super.resultScalar("generateNewSeq", record);

          // A first sequence becomes the given seq followed by 000001.
          if(newSeq.trim().equals("New"))
          	newSeq = seq+"000001";
          else{
          	// The first ten characters are kept and the numeric tail is raised by one and padded
          	// to six digits. For example, a tail of 000041 becomes 000042.
          	String prefix = newSeq.substring(0,10);
          	int index = Integer.parseInt(newSeq.substring(10));
          	index = index+1;
    	  	newSeq = prefix+Utils.formatter(index,"000000");
          }
          return newSeq;
	  }

	  
 	  /**
 	   *	받아온 로그에 대한 max번호
 	   */
 	  public long generateLogMaxSeq() throws Exception{
 	  	  // A non-numeric query result makes parseLong throw NumberFormatException.
 	  	  return Long.parseLong(resultScalar("generateLogMaxSeq",new Record()));
 	  }

 	  /**
 	   * 입금관리에서 실행했던 로그들을 입력
 	   */
	  public void insertLog(String fromDate,String toDate, int cnt,String adminid) throws Exception{
	  	  // The value from generateLogMaxSeq is used unchanged as the new log row's seq.
	  	  long seq = generateLogMaxSeq();
	  	  Record row = new Record();
	  	  row.set("seq", seq);
	  	  row.set("fromdate", fromDate);
	  	  row.set("todate", toDate);
	  	  row.set("cnt",cnt);
	  	  row.set("adminid",adminid);
	  	  execute("insertLog", row);
	  }

	  /**
	   * 로그수를 가져온다.
	   */
	  public long getLogListCount() throws Exception{
	      return Long.parseLong(resultScalar("getLogListCount",new Record()));
	  }
	  /**
	   *로그 리스트를 가져온다.
	   */
	  public Vector getLogList() throws Exception{
	      // Uses an empty search, so the page is whatever this instance's page already is.
	      return result("getLogList",PAGING(new Record()));
	  }

      /**
       *	수집과정
       *	입금정보 수집
       */
	  public synchronized int insert(String fromDate, String toDate){
	      // Collects deposits for the date range and returns how many new rows were inserted. It
	      // is synchronized, so two collections on one instance do not run at once.
	      Vector received = receive(fromDate, toDate);

	      int cnt = 0;
	      Calendar today = Calendar.getInstance();
	      int year = today.get(Calendar.YEAR);
	      int month = today.get(Calendar.MONTH);
	      int date = today.get(Calendar.DATE);

	      // Builds today as yyyyMMdd with zero padding: a month index of 2 gives "03" and a date
	      // of 7 gives "07".
	      String sToday =
	      	Integer.toString(year)
	      	+ ((month+1)<10 ? "0"+Integer.toString(month+1): Integer.toString(month+1))
	      	+ (date<10?"0"+Integer.toString(date):Integer.toString(date));

		  System.out.println("SAP DATA SIZE : "+ received.size());

	      for(int i=0; i<received.size(); i++){
			  Record receivedRow = (Record)received.get(i);
			  // Unknown source codes map to "", and the row is still processed with that code.
			  String bankCode = convertToECMBankCode(receivedRow.get("bank_code"));

			  String iname = receivedRow.get("ipgm_name");
			  String org_iname = iname;

			  try{
			  	  // Turns full-width spaces into normal spaces and trims, so the name matches the
			  	  // way it is typed.
			  	  iname = fixSAPString(iname);

			  	  // 은행코드 07은 입금자명에서 '*' 이후를 잘라낸다.
			  	  if(bankCode.equals("07")){
			  	  	// "ABC*12" becomes "ABC". A '*' in the first position is not cut, because the
			  	  	// result would be empty.
			  	  	if(!iname.equals("") && iname.indexOf("*") > 0){
			  	  		iname = iname.substring(0,iname.indexOf("*"));
			  	  	}
			  	  }

			  	  // A row counts as already collected when bank code, account, date, document
			  	  // number and tran_gubn all match. Running the same range again inserts only the
			  	  // new rows.
			  	  if(!existsRow(bankCode,receivedRow.get("ipgm_acct"),receivedRow.get("tran_date"),receivedRow.get("docu_numc"),receivedRow.get("tran_gubn"))){
			  	      // The sequence prefix is the received bank code plus today. A two-character
			  	      // code plus eight date digits gives the ten characters that generateNewSeq
			  	      // keeps.
			  	      String seq = generateNewSeq(receivedRow.get("bank_code")+sToday);
			  	      String sSQL = loadSQL("insert");
			        	pstmt = conn.prepareStatement(sSQL);
					  	pstmt.clearParameters();
					  	pstmt.setString(1, seq);
					  	pstmt.setString(2, bankCode);
					  	pstmt.setString(3, receivedRow.get("ipgm_acct"));
					  	pstmt.setString(4, receivedRow.get("docu_numc"));
					    pstmt.setString(5, receivedRow.get("split")); //ccode
      					pstmt.setString(6, receivedRow.get("tran_gubn"));
					  	pstmt.setString(7, receivedRow.get("tran_txt"));
					  	pstmt.setString(8, iname);
					  	pstmt.setString(9, receivedRow.get("tran_date"));
					  	pstmt.setString(10, receivedRow.get("tran_amt"));
					  	pstmt.setString(11,org_iname);
					  	pstmt.executeUpdate();
					  	pstmt.close();
					  	// Counted only after executeUpdate succeeds, so the return value counts
					  	// rows actually written.
					  	cnt++;
			  	  }
		      }catch(Exception e){
			   		// A failure on one row is logged with the row and skipped; the loop goes on
			   		// with the remaining rows.
			   		try {pstmt.close();} catch(Exception pe) { }
			   		e.printStackTrace();
			   		System.out.println(e.toString());
			   		System.out.println("SAP INCOME ERROR : "+receivedRow.toString());
		      }
	      }
	      return cnt;
	  }

	private String fixSAPString(String text){
		String sReturn = null;

		// 전각 공백을 일반 공백으로 바꾼다.
		sReturn = text.replaceAll(Character.toString('\u3000')," ");
		// Trimming after the replacement also removes full-width spaces at either end.
		sReturn = sReturn.trim();
		return sReturn;
	}

      public String convertToECMBankCode(String sapBankCode){
		  // Maps the source bank code to the local code. The inputs are the same keys used in
		  // receive, and any other value gives "".
		  if(sapBankCode.equals("21")) return "05";
		  else if(sapBankCode.equals("05"))  return "04";
		  else if(sapBankCode.equals("26")) return "03";
		  else if(sapBankCode.equals("53"))  return "07";
		  else if(sapBankCode.equals("04"))  return "02";
		  else if(sapBankCode.equals("23"))  return "06";
		  else if(sapBankCode.equals("20"))  return "01";
		  else return "";

      }



      private Vector receive(String fromDate, String toDate){
          Vector received = new Vector();

        // Bank code to account table; one broker request is sent per entry.
        Hashtable bankInfo = new Hashtable();
          bankInfo.put("21","36101104731");			// 우리
          bankInfo.put("05","06113443225");			// 하나
          bankInfo.put("26","25305017460");			// 신한
          bankInfo.put("53","08301321291");			// 농협 구로
          bankInfo.put("04","317250004321");		// 외환
          bankInfo.put("23","35810031873");			// 기업
          bankInfo.put("20","81120302801002");        // 국민

          // Hashtable gives no fixed key order, so the accounts are queried, and their rows added,
          // in no set order.
          Enumeration e = bankInfo.keys();
		  while(e.hasMoreElements()){
          	String bankCode = (String)e.nextElement();
          	String account = (String)bankInfo.get(bankCode);
			String broker_host = Const.BROKER_HOST;
			String broker_name = Const.BROKER_NAME;	// broker명
			String client_group = "FI_API_CG";                              		// Client Group
			// The timeout is in seconds and becomes 50000 ms in the wait call below.
			int timeout = 50;                                                     	// Request Timeout(초단위)


			BrokerClient client = null;
	        try {
	        	// A new broker client is opened for each account and destroyed in finally, even
	        	// after a failure.
	        	client = new BrokerClient( broker_host, broker_name, null, client_group, "NotificationCrtDetail", null);

				BrokerEvent event = new BrokerEvent(client, "FI::SearchIpgmInfo::Request");

				// The tag is set on the request so the broker can pair the reply with it.
				int tag = client.makeTag();
				event.setTag(tag);

				event.setStringField("I_BANK_CODE",bankCode);
				event.setStringField("I_IPGM_ACCT",account);
				event.setStringField("I_TRAN_DATE1",fromDate);
				event.setStringField("I_TRAN_DATE2",toDate);
				event.setStringField("I_BUKRS","1000");

				RequestCallback callback = new RequestCallback();
				client.registerCallback(callback,null);

				BrokerEvent[] events = client.publishRequestAndWait( event, timeout*1000 );

				// Only the first reply event is read.
				BrokerEvent outEvent = events[0];

				// Null and error replies are only printed; the code still goes on to read MTYPE
				// from the same event.
				if( outEvent.isNullReply() ) {
					System.out.println("Null reply received");
				} else if( outEvent.isErrorReply() ) {
					System.out.println("Error reply received");
				}

				String mtype = outEvent.getStringField("O_ZEAIMSG.MTYPE");
				System.out.println("Income.receive().mtype : MTYPE : "+ mtype);
				// Deposit rows are read only when MTYPE, trimmed, is neither "01" nor "02".
				if(!mtype.trim().equals("01")	&&	!mtype.trim().equals("02")) {
					// Each element k of T_IPGMINFO is read by its indexed field path into one
					// Record with lower-case keys.
					int count = outEvent.getSequenceFieldSize("T_IPGMINFO");
					for(int k=0;k<count;k++){
					    Record row = new Record();
						row.set("bank_code",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".BANK_CODE"));
						row.set("ipgm_acct",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".IPGM_ACCT"));
						row.set("tran_date",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".TRAN_DATE"));
						row.set("docu_numc",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".DOCU_NUMC"));
						row.set("split",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".SPLIT"));
						row.set("tran_gubn",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".TRAN_GUBN"));
						row.set("tran_txt",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".TRAN_TXT"));
						row.set("tran_amt",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".TRAN_AMT"));
						row.set("ipgm_name",outEvent.getStringField("T_IPGMINFO" + "["+k+"]" + ".IPGM_NAME"));
						received.add(row);
					}
				}

	        } catch( BrokerTimeoutException ee ) {
	        	// A timeout or failure for one account is printed, and the loop moves on to the
	        	// next account.
	        	System.out.println("시간초과");
	        } catch( Exception ex ) {
	        	ex.printStackTrace();
				System.out.println("send fail!!");
	        } finally {
	        	// 실패하거나 시간이 초과되어도 broker 연결을 닫는다
	        	try { if (client != null) client.destroy(); } catch( Exception de ) { }
	        }
        }
		// Holds the rows from every account that answered; it is empty when none did.
		return received;
      }
      /**
       *	테이블에 해당 row가 존재하는지
       *	존재하면 true, 아니면 false
       */
      public boolean existsRow(String bankcode,String bankacct, String idate, String docu_numc, String tran_gubn) throws Exception {
          Record search = new Record();
          search.set("bankcode",bankcode);
          search.set("bankacct",bankacct);
          search.set("idate",idate);
		  search.set("docu_numc",docu_numc);
	      search.set("tran_gubn",tran_gubn);

          // Any non-zero count from the query means the row already exists.
          int cnt = Integer.parseInt(resultScalar("existsRow", search));
          if(cnt != 0){
      	  	return true;
          }else{
      	  	return false;
          }
      }

      /**
       * 마지막으로 수집한 로그의 일시
       */
      public String getLastLogDate() throws Exception{
          // Returns the collection time of the most recent log as the query gives it.
          return resultScalar("getLastLogDate", new Record());
      }

      /**
       *상태 변경
       */
      public void doStatusChange(String seq, String new_status) throws Exception{
      	  // Calls a stored procedure with the sequence and the new status; no checkResource call
      	  // comes first.
      	  String call = "{ call lgecm.change_income_status(?, ?) }";
          cstmt = conn.prepareCall(call);
          cstmt.setString(1, seq);
          cstmt.setString(2, new_status);
          cstmt.execute();
      }
}
