/*
 * Records a payment for one or more orders under a generated payment number, and reads and
 * maintains card payment, escrow and per-order payment rows. Callers fill the parallel arrays of
 * order ids, amounts and extra payment info through a constructor or initialize, then call
 * insertPay. insertPay generates paynum, writes one link row per order, then one summary row whose
 * amount calcHGCMAmt splits into three parts, then per-order extra rows chosen by paytype. Card
 * payment entry uses its own payno from generateCardPayno. All database work goes through the
 * inherited DataSet calls, keyed by query name.
 */
package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

/**
 * 주문한 후에 결재 방법을 선택한 후에는  paynum 을 생생해야하고,  amt, paytype 등을 paynum에 매인다.
 */
public class Pay extends DataSet{
	/**
	 * orderids, amts and payExtInfo are parallel: index i of each describes the same order, and
	 * amts and payExtInfo must be at least as long as orderids.
	 */
	private  String[] orderids = null;
	private int[] amts = null;
	/**
	 * Set by generatePaynum and written into every row that insertPay creates.
	 */
	private String paynum = null;
	private String paytype = null;
	private String rmk = null;  
	private String reason = "";  
	private String mid = "";
	private Record[] payExtInfo = null;
	/**
	 * Set by generateCardPayno for insertCardPay.
	 */
	private String payno = null;
	
	public Pay(){
		setProp("shop","com.zenvatia.ecm.shop.Pay");
	}
	
	public Pay(DBBase db){
		super(db);
		setProp("shop","com.zenvatia.ecm.shop.Pay");
	}	

	/**
	 * This constructor has no mid parameter, so the field's initial empty string is passed on;
	 * instance fields are initialised before this body runs.
	 */
	public Pay(String orderid,int amt,String paytype,String reason,String rmk,Record payExtInfo,DBBase db){
		super(db);
		setProp("shop","com.zenvatia.ecm.shop.Pay");
		// The single order is wrapped in one-element arrays so the insert loops can treat it like
		// a multi-order payment.
		String[] orderids = new String[1];orderids[0] = orderid;
		int[] amts = new int[1]; amts[0] = amt;
		Record[] payExtInfo_ = new Record[1]; payExtInfo_[0] = payExtInfo;
		initialize(orderids,amts,paytype,reason,rmk,mid,payExtInfo_);
	}
	
	public Pay(String orderid, int amt, String paytype, String reason, String rmk, String mid, Record payExtInfo, DBBase db){
		super(db);
		setProp("shop","com.zenvatia.ecm.shop.Pay");
		String[] orderids = new String[1];orderids[0] = orderid;
		int[] amts = new int[1]; amts[0] = amt;
		Record[] payExtInfo_ = new Record[1]; payExtInfo_[0] = payExtInfo;
		initialize(orderids,amts,paytype,reason,rmk,mid,payExtInfo_);
	}
	
	/**
	 * Stores references to the caller's arrays, not copies, so later changes by the caller are
	 * seen by insertPay.
	 */
	public void initialize(String[] orderids,int[] amts,String paytype,String reason,String rmk,String mid,Record[] payExtInfo){
		this.orderids = orderids;
		this.amts = amts;
		this.paytype = paytype;
		this.payExtInfo = payExtInfo;
		this.reason = reason;
		this.rmk = rmk;
		this.mid = mid;
	}

	public void setReason(String reason){
	  this.reason = reason;
	}
	
	public void generatePaynum() throws Exception{
		checkResource();
		paynum = resultScalar("generatePaynum",new Record());
	}
	
	public void insertPay() throws Exception{
		// Order matters: paynum must exist before any row is written, and the link rows go in
		// before the summary row, whose split comes from a query keyed by the same paynum.
		generatePaynum();
		insertPayOrder();
		insertPayInfo();
		insertPayExtInfo();
	}
	
	private void insertPayInfo() throws Exception{
		checkResource();
		// The entered amounts are split into three part amounts by calcHGCMAmt.
		Record hgcmAmt = calcHGCMAmt();
		Record row = new Record();
		row.set("paynum",paynum);
		row.set("hg_amt",hgcmAmt.get("hg_amt"));
		row.set("cm_amt",hgcmAmt.get("cm_amt"));
		row.set("tfs_amt",hgcmAmt.get("tfs_amt"));
		row.set("paytype",paytype);
		row.set("reason",reason);
		row.set("mid",mid);
		// The total is the amount entered, not the sum of the rounded parts, which can differ from
		// it. For example, parts 333/333/334 scaled by 0.5 round to 167+167+167=501, not 500.
		int amt = 0;
		for(int i=0;i<amts.length;i++){
			amt += amts[i];
		}
		row.set("amt",amt);
		row.set("rmk",rmk);
		execute("insertPayInfo",row);
	}
	
	private void insertPayOrder() throws Exception{
		checkResource();
		// One link row per order, each carrying its own amount.
		for(int i=0;i<orderids.length;i++){
			Record row = new Record();
			row.set("paynum",paynum);
			row.set("orderid",orderids[i]);
			row.set("amt",amts[i]);
			execute("insertPayOrder",row);
		}
	}
	
	private void insertPayExtInfo() throws Exception{
		checkResource();
		for(int i=0;i<orderids.length;i++){
			// Type 02 and any unlisted type write no extra row; the other types each fill
			// payExtInfo[i] in place before inserting it.
			if(paytype.equals("01")){
				String feeRate = resultScalar("insertPayExtInfo.1",payExtInfo[i]);
				// The fee is the amount times the looked-up percentage, rounded: 10000 at a rate
				// of 2.5 gives 250; a rate that is not a number throws NumberFormatException.
				int cardfee = Math.round((float)amts[i]*Float.parseFloat(feeRate)/(float)100);
				payExtInfo[i].set("paynum",paynum);
				payExtInfo[i].set("cardfee",cardfee);
				payExtInfo[i].set("feerate",feeRate);
				execute("insertPayExtInfo.2",payExtInfo[i]);
			}else if(paytype.equals("02")){ //계좌 이체

			}else if(paytype.equals("11")){ //신용카드 결제
				// Type 11 copies each lgd_-prefixed value to the unprefixed key the insert reads.
				payExtInfo[i].set("paynum",paynum);
				payExtInfo[i].set("tid",payExtInfo[i].get("lgd_tid"));
				payExtInfo[i].set("cardnum",payExtInfo[i].get("lgd_cardnum"));
				payExtInfo[i].set("cardinstallmonth",payExtInfo[i].get("lgd_cardinstallmonth"));
				payExtInfo[i].set("cardnointyn",payExtInfo[i].get("lgd_cardnointyn"));
				payExtInfo[i].set("financeauthnum",payExtInfo[i].get("lgd_financeauthnum"));
				payExtInfo[i].set("financecode",payExtInfo[i].get("lgd_financecode"));
				payExtInfo[i].set("financename",payExtInfo[i].get("lgd_financename"));
				payExtInfo[i].set("paydate",payExtInfo[i].get("lgd_paydate"));
				execute("insertPayExtInfo.3",payExtInfo[i]);
			}else if(paytype.equals("12")){ //실시간 계좌이체
				payExtInfo[i].set("paynum",paynum);
				payExtInfo[i].set("tid",payExtInfo[i].get("lgd_tid"));
				payExtInfo[i].set("cashreceiptnum",payExtInfo[i].get("lgd_cashreceiptnum"));
				payExtInfo[i].set("cashreceiptselfyn",payExtInfo[i].get("lgd_cashreceiptselfyn"));
				payExtInfo[i].set("cashreceiptkind",payExtInfo[i].get("lgd_cashreceiptkind"));
				payExtInfo[i].set("financecode",payExtInfo[i].get("lgd_financecode"));
				payExtInfo[i].set("financename",payExtInfo[i].get("lgd_financename"));
				payExtInfo[i].set("paydate",payExtInfo[i].get("lgd_paydate"));
				payExtInfo[i].set("mid",payExtInfo[i].get("lgd_mid"));
				payExtInfo[i].set("escrowyn",payExtInfo[i].get("lgd_escrowyn"));
				// Escrow payments start with escrow_send_yn set to N; other payments leave that
				// key unset.
				if(payExtInfo[i].get("escrowyn").equals("Y")){
					payExtInfo[i].set("escrow_send_yn", "N");
				}
				execute("insertPayExtInfo.4",payExtInfo[i]);
			}else if(paytype.equals("13")){
				// Type 13 copies a smaller set of lgd_ values than type 12.
				payExtInfo[i].set("paynum",paynum);
				payExtInfo[i].set("tid",payExtInfo[i].get("lgd_tid"));
				payExtInfo[i].set("financecode",payExtInfo[i].get("lgd_financecode"));
				payExtInfo[i].set("financename",payExtInfo[i].get("lgd_financename"));
				payExtInfo[i].set("paydate",payExtInfo[i].get("lgd_paydate"));
				execute("insertPayExtInfo.5",payExtInfo[i]);
			}
		}
	}
	
	/**
	 * Scales the three part amounts from the calcHGCMAmt query so they follow the entered total:
	 * parts of 600, 300 and 100 with entries summing to 500 give a ratio of 0.5 and 300, 150 and
	 * 50. paynum goes under three keys, one for each use in the query, and each scaled value is
	 * stored as the long returned by Math.round(double).
	 */
	private Record calcHGCMAmt() throws Exception{
		Record UKeys = new Record();
		UKeys.set("paynum1",paynum);UKeys.set("paynum2",paynum);UKeys.set("paynum3",paynum);
		Record amtValues = (Record)result("calcHGCMAmt",UKeys).get(0);
		int hgcmAmt = amtValues.getInt("hg_amt")+amtValues.getInt("cm_amt")+amtValues.getInt("tfs_amt");
		int inputAmt = 0;
		for(int i=0;i<amts.length;i++){
			inputAmt += amts[i];
		}
		// Dividing as doubles keeps the fraction; integer division would turn 500/1000 into 0.
		double ratio = (double)inputAmt/(double)hgcmAmt;
		amtValues.set("hg_amt",Math.round(amtValues.getInt("hg_amt")*ratio));
		amtValues.set("cm_amt",Math.round(amtValues.getInt("cm_amt")*ratio));
		amtValues.set("tfs_amt",Math.round(amtValues.getInt("tfs_amt")*ratio));
		return amtValues;
	}
	
	
    //신용카드 결제 관련 delegate method
	public Vector getCardPayList(Record search) throws Exception{
		checkResource();
		setPage(search.getInt("page",getPage()));
		return result("getCardPayList",PAGING(search));
	}
	
	public int getCardPayTotalRows(Record search) throws Exception{
		checkResource();
		Vector v = result("getCardPayTotalRows",search);
		Record r = (Record)v.get(0);
		return r.getInt("cnt");
	}
	
	public void generateCardPayno() throws Exception{
		checkResource();
		payno = resultScalar("generateCardPayno",new Record());
	}
	
	public void insertCardPay(Record search) throws Exception{
		checkResource();
		// The new payno is also put into search, so the caller can read it after the insert.
		generateCardPayno();
		search.set("payno",payno);
		// This insert binds by position, so the seventeen setString calls must stay in the order
		// of the loaded SQL's placeholders.
		String sSQL = loadSQL("insertCardPay");
		pstmt = conn.prepareStatement(sSQL);
		int idx =1;
		pstmt.setString(idx++,search.get("payno"));
		pstmt.setString(idx++,search.get("dept"));
		pstmt.setString(idx++,search.get("chanid"));
		pstmt.setString(idx++,search.get("pname"));
		pstmt.setString(idx++,search.get("uname"));
		pstmt.setString(idx++,search.get("pay"));
		pstmt.setString(idx++,search.get("saleman"));
		pstmt.setString(idx++,search.get("payman"));
		pstmt.setString(idx++,search.get("comments"));
		pstmt.setString(idx++,search.get("txid"));
		pstmt.setString(idx++,search.get("cardcode"));
		pstmt.setString(idx++,search.get("authcode"));
		pstmt.setString(idx++,search.get("odate"));
		pstmt.setString(idx++,search.get("status"));
		pstmt.setString(idx++,search.get("quotam"));
		pstmt.setString(idx++,search.get("cardnumber"));
		// pg_type falls back to a fixed default when the search has none.
		pstmt.setString(idx++,search.get("pg_type","INICIS"));
		pstmt.executeUpdate();
	}
	
	public void updateCardPay(Record search) throws Exception{
		checkResource();
		// odate is rebuilt from the year, month and day fields joined by hyphens, replacing any
		// odate passed in.
		search.set("odate",search.get("oyear") + "-" + search.get("omonth") + "-" + search.get("oday"));
		execute("updateCardPay",search);
	}
	
	
	public void cancelCardPay(Record search) throws Exception{
		checkResource();
		execute("cancelCardPay",search);
	}
	
	public Record getCardPayInfo(String payno) throws Exception{
		checkResource();
		Record search = new Record();
		search.set("payno",payno);
		Vector v = result("getCardPayInfo",search);
		// Only the first row is returned; an unknown payno makes get(0) throw.
		return (Record)v.get(0);
	}
		
	public Vector getCardPayExcel(Record search) throws Exception{
		checkResource();
		return result("getCardPayExcel",search);
	}
	
	//업체 거래내역에서의 카드결제 및 계좌이체 내역
	public Vector getPayCardList(String orderid) throws Exception{
		checkResource();
		Record row = new Record();
		row.set("orderid",orderid);
		return result("getPayCardList",row);
	}
	
	public Vector getPayBankList(String orderid) throws Exception{
		checkResource();
		Record row = new Record();
		row.set("orderid",orderid);
		return result("getPayBankList",row);		
	}
	
	public Vector getPayOrder(String paynum) throws Exception{
		checkResource();
		Record row = new Record();
		row.set("paynum",paynum);
		return result("getPayOrder",row);				
	}

	public Vector getSendableEscrowList(Record param) throws Exception {
		checkResource();
		return result("getSendableEscrowList", param);
	}
	
	public void updateEscrowSendSuccess(String orderid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("orderid",orderid);	
		execute("updateEscrowSendSuccess", row);
	}
	
	public void updateEscrowSendFail(String orderid, String errMsg) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("orderid", orderid);
		row.set("escrow_errmsg", errMsg);
		execute("updateEscrowSendFail", row);	
	}

}
