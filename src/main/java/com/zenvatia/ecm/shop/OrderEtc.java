/*
 * Reads and updates estimate and order records, lists other-product and delayed-delivery orders
 * page by page, and mails estimate or order forms for several orders in one call. Every query runs
 * through the inherited result or execute call after checkResource, named by a key. sendMail
 * drives the mail path: for each order it picks a form page by gubun, loads contact details with
 * estimatePrivateInfo, and either saves the page through makeEstimateHtml and mails the member, or
 * mails the admin address directly. The per-order outcome table is kept in mailMessage for
 * getMailMessage to read afterwards.
 */
package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.ecm.util.TMailSender;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Vector;

public class OrderEtc extends DataSet{
  /**
   * Tab-separated outcome table from the latest sendMail call; null until sendMail has run.
   */
  private String mailMessage = null;

  public OrderEtc(){
    setProp("shop","com.zenvatia.ecm.shop.OrderEtc");
  }

  public OrderEtc(DBBase db){
    super(db);
    setProp("shop","com.zenvatia.ecm.shop.OrderEtc");
  }
  
  /**
   * Builds a fresh Config on every call and returns the value under key; a ConfigException is only
   * printed to standard output.
   */
  public String getConf(String key) {
  	Config conf = null;
  	try {
  		conf = new Config();
  	} catch (ConfigException e) {
  		System.out.println(e.toString());
  	}
  	
  	return conf.get(key);
  }
  
  //기타제품군 가져오기
  public Vector getEtcProduct(Record search) throws Exception{
  	checkResource();
  	// The page comes from the search's page value, falling back to the current page, and must be
  	// set before PAGING wraps the search.
  	setPage(search.getInt("page",getPage()));
  	return result("getEtcProduct", PAGING(search));
  }
  
  // 기타제품군 가져오는 것의 총 갯수
  public int getTotalEtcProduct( Record search ) throws Exception{
  	checkResource();
  	Vector v = result("getTotalEtcProduct",search );
  	// Count queries return one row whose cnt column holds the total; an empty result makes get(0)
  	// throw.
  	Record r = (Record)v.get(0);
  	return r.getInt("cnt");
  }

  public Vector getOrderEstimateList(Record search) throws Exception{
    checkResource();
    // Same page handling as getEtcProduct.
    setPage(search.getInt("page",getPage()));
    return result("getOrderEstimateList",PAGING(search));
  }

	//일반 주문서 (견적서) 갯수
	public int getOrderEstimateTotalRows(Record search) throws Exception {
		checkResource();
		Vector v = result("getOrderEstimateTotalRows", search);
		Record r = (Record) v.get(0);
		return r.getInt("cnt");
	}

	//일반 주문서(견적서) 리스트보기
	public Vector estimateOrderItemList(String orderid) throws Exception {
		checkResource();
		Record search = new Record();
		// The same id goes under two keys, one for each place the query uses it.
		search.set("orderid_1",orderid);
		search.set("orderid_2",orderid);
		return result("estimateOrderItemList", search);
	}

  ///견적서 메일전송을 위한 견적서 정보 보기
  public Record estimateInfoForMail(String orderid) throws Exception{
    checkResource();
    Record search = new Record();
    search.set("orderid",orderid);
    // Only the first row is returned; an order id with no match makes get(0) throw.
    return (Record)result("estimateInfoForMail",search).get(0);
  }

	//주문서 관련 고객정보 보기
	public Record estimatePrivateInfo(String orderid) throws Exception{
		checkResource();
		Record search = new Record();
		search.set("orderid",orderid);
		return (Record)result("estimatePrivateInfo",search).get(0);
	}

	//견적서가 1회 전송되면 1번으로 update하기
	public void updateEstimateState(String orderid) throws Exception{
		checkResource();
		Record search = new Record();
		search.set("orderid",orderid);
		// sendMail calls this only after a successful send with mail_type 1.
		execute("updateEstimateState", search);
	}
	
	//견적서 내용 수정
	public void updateEstimateInfo(Record search) throws Exception{
		checkResource();
		execute("updateEstimateInfo", search);
	}

	//견적서 1개 디테일 보기
  public Record estimateDetailInfo(Record search) throws Exception{
    checkResource();
    return (Record)result("estimateDetailInfo",search).get(0);
  }
  
  //현재 카트에서  복수의 주문 id에 대해 mail 발송
  public boolean sendMail(Record search) throws Exception{
    checkResource();
    boolean isSuccess = false;
    boolean isMake = false;
		
    String makeYN = "";
    String sendYN = "";
    StringBuffer resultMsg = new StringBuffer();
		
    String[] orderid = search.getValues("orderid");
    String[] gubun = search.getValues("gubun");
    search.getValues("send_yn");
    
    String mailURL = null;
    String mailTitle = null;
    String http = null;
    
    //system local / development / product 구분
    if( SystemChecker.getCurrent() ==0 ) {
	    http = getConf("com.zenvatia.ecm.url");
    } else if( SystemChecker.getCurrent() ==1 ) {
    	//development
    	http = getConf("dev.com.zenvatia.ecm.url");
    } else {
    	//development
    	http = getConf("dev.com.zenvatia.ecm.url");		
    }
    
    TMailSender mail = null;
	
    // Header row; each row ends with a literal backslash followed by n, because the doubled
    // backslash in the source yields two characters rather than a newline.
    resultMsg.append("No	견적번호(주문번호)	html 파일 생성 여부	메일발송 여부\\n");
			
    System.out.println(orderid.length);
    // Each order runs in its own try block, so one failure adds a failure row and the loop moves
    // on; gubun needs an entry for every orderid, or the index error is caught as a failure for
    // that order.
    for(int i=0;i<orderid.length;i++){
      isMake = false;
      isSuccess = false;
      try{
      	mail = new TMailSender();
			
				// gubun 2 selects the estimate form and title; any other value selects the online
				// order form.
				if(gubun[i].equals("2")){
					// 기타제품군 mail
	    		mailURL = http + "/shop/etc/estimateMailForm.jsp?orderid=" + orderid[i];
	      	mailTitle = "LG생활건강에서 발행한 전자견적서 입니다.";			
				}else{
					// 계좌번호 거래시, mail
					mailURL = http + "/shop/etc/onlineOrderMailForm.jsp?orderid=" + orderid[i];
	      	mailTitle = "LG생활건강에서 발행한 전자주문서 입니다.";										
				}
      
      //1. 회원정보 DB로 부터 얻어오기 
      Record privateInfo = estimatePrivateInfo(orderid[i]);
      
      //2. 메일발송 처리
      mail.setContents(new URL(mailURL));
      System.out.println("mailURL" + mailURL);
      
			// The sender is always the admin name and address from the private-info row.
			mail.setFrom(null,privateInfo.get("admin_name"), privateInfo.get("admin_email")); 
				
	    // mail_type 1 saves the mail body as an HTML file named after the order id and mails the
	    // member; any other value skips the file and mails the admin address. A missing mail_type
	    // throws here and is caught as a failure.
	    if(search.get("mail_type").equals("1")){
				//html 파일로 저장하기
				isMake = makeEstimateHtml(orderid[i],mail.getContents());
			 	mail.setTo( "", privateInfo.get("mem_name"), privateInfo.get("mem_email"));
				
			}else{
				//직접 다운받기
				isMake = true;
				mail.setTo( null, privateInfo.get("admin_name"), privateInfo.get("admin_email"));  
			}
			
      mail.setSubject(mailTitle);
      
			// Sending happens only when the file was saved or skipped; a failed save marks both
			// columns as failed without sending.
			if(isMake){
      	mail.send();
      	makeYN = "성공"; 
      	sendYN = "성공";
      	isSuccess = true;
      	
			}else{
				makeYN = "실패";
				sendYN = "실패";
				isSuccess = false;
			}
        
			//3.mail 발송 성공시 상태를 1로 바꿔주기
			if(isSuccess && search.get("mail_type").equals("1")){
				updateEstimateState(orderid[i]);
			} 
			
			// For example, a second order 1001 that saved and sent adds the row 2, 1001, 성공, 성공,
			// separated by tabs.
			resultMsg.append(i+1).append("	").append(orderid[i]).append("		").append(makeYN).append("		").append(sendYN).append("\\n");
			privateInfo.clear();
				    
      }catch(Exception e){
        e.printStackTrace();
        // The flags show how far the order got before the exception: a saved file followed by a
        // failed send reads 성공 then 실패.
        if(isMake){makeYN = "성공";}else{makeYN = "실패";} 
				if(isSuccess){sendYN = "성공";}else{sendYN = "실패";}
				
				resultMsg.append(i+1).append("	").append(orderid[i]).append("		").append(makeYN).append("		").append(sendYN).append("\\n");
			}
    }
    setMailMessage(resultMsg.toString());
		
    // Only the last order's outcome is returned, and false when orderid is empty; the full table
    // is read through getMailMessage.
    return isSuccess;
  }

	//견적서 메일 (html소스)을 html 파일로 저장
	public boolean makeEstimateHtml(String htmlFileName,String mailContent) throws Exception{
    checkResource();
	boolean isMake = false;
			
    // The configured directory is joined to the name by plain concatenation, so it needs a
    // trailing separator.
    String htmlFilePath = getConf("com.zenvatia.ecm.estimate.html.storage");

    try {
	    // Names containing a slash, backslash or NUL throw IllegalArgumentException, which the
	    // catch below turns into false; a null name passes and yields null.html.
	    if (htmlFileName != null
	        && (htmlFileName.indexOf('/') >= 0 || htmlFileName.indexOf('\\') >= 0 || htmlFileName.indexOf('\0') >= 0)) {
	      throw new IllegalArgumentException("invalid file name: " + htmlFileName);
	    }
	    String fileName = htmlFileName + ".html";
	  	File file = new File(htmlFilePath + fileName);
			FileOutputStream fos = new FileOutputStream( file );
			// Bytes are encoded with the platform default charset.
			fos.write(mailContent.getBytes());
			fos.close();
			isMake = true;
			
    } catch (Exception e) {
      e.printStackTrace();
      isMake = false;
    }
		
		return isMake;
	}


	public String getMailMessage() {
		return mailMessage;
	}
	public void setMailMessage(String mailMessage) {
		this.mailMessage = mailMessage;
	}


	// -- 배송지연 SMS
	
	//배송지연 주문 갯수 가져오기
	public int getOrderDelayTotalRows(Record search) throws Exception {
		checkResource();
		Vector v = result("getOrderDelayTotalRows", search);
		Record r = (Record) v.get(0);
		return r.getInt("cnt");
	}
	//배송지연 주문 list 가져오기
	public Vector getOrderDelayList(Record search) throws Exception {
		checkResource();
		// Same page handling as getEtcProduct.
		setPage(search.getInt("page", getPage()));
		return result("getOrderDelayList", PAGING(search));
	}

}
