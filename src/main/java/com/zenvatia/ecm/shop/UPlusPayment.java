/*
 * Approves a card payment for a stored order through the XPayClient library and records the
 * gateway's answer. procPayment reads the request parameters and takes the amount from the saved
 * order. It initialises the client from the config path and platform, prepares either a
 * card-authorisation transaction or an amount check followed by a payment-by-key transaction, and
 * sends it. The response fields are then copied into result. rollback and cancel reuse the shared
 * xpay client, so rollback reports on whichever transaction that client last sent.
 */
package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.util.Record;

import javax.servlet.http.HttpServletRequest;

import lgdacom.XPayClient.XPayClient;

/**
 * LG데이콤 결제 담당 클래스
 */
public class UPlusPayment {
	private HttpServletRequest request;
	/**
	 * Shared by procPayment, rollback and cancel; cancel replaces it with a fresh client.
	 */
	private XPayClient xpay = null;
	
	/**
	 * Filled by procPayment with every response field under its lower-cased name, so callers read
	 * it after a successful call.
	 */
	private Record result = new Record();
	
	private String configPath = Order.LGDACOM_CONFIG_PATH;//config 파일위치 설정
	
	public UPlusPayment(HttpServletRequest request) {
		this.request = request;
		this.xpay = new XPayClient();
	}
	
	/**
	 * Leaves request null, so this form suits cancel, which never reads request.
	 */
	public UPlusPayment() {
		this.xpay = new XPayClient();
	}
	
	/**
	 * 결과값을 반환한다.
	 * @return
	 */
	public Record getResult() {
		return this.result;
	}
	public void procPayment() throws UPlusPaymentException {
		Record _param = new Record(request);
		
		Order order = new Order();
		String CST_PLATFORM			= order.getPLATFORM(); 	//LG유플러스 결제 서비스 선택(test:테스트, service:서비스) : 설정값
		String CST_MID				= order.getMID();	  	//상점아이디 : 설정값
		String LGD_MID				= CST_MID;
		String LGD_PAYKEY			= _param.get("LGD_PAYKEY");					//인증시 리턴받은 PAYKEY
		String LGD_CUSTOM_PROCESSTIMEOUT = _param.get("LGD_CUSTOM_PROCESSTIMEOUT");			//결제타임아웃 길이 설정
		String VBV_ECI				= _param.get("VBV_ECI");
		// The amount comes from the stored order rather than the request; with an empty LGD_OID it
		// stays "".
		String LGD_AMOUNT			= "";	//결제금액 : 저장된 주문의 결제금액
		try {
			order.open();
			if (!_param.get("LGD_OID").equals("")) LGD_AMOUNT = order.getOrderInfo(_param.get("LGD_OID")).get("pay");
		} catch (Exception e) {
			throw new UPlusPaymentException("주문정보를 조회하는 데 실패하였습니다. " + e.getMessage());
		} finally {
			// Closes the order connection whether the lookup succeeded or threw.
			order.close();
		}
		
		boolean isInitOK = xpay.Init(configPath, CST_PLATFORM);
		
		if ( !isInitOK ) {
			//API 초기화 실패 화면처리
			throw new UPlusPaymentException("결제요청을 초기화 하는데 실패하였습니다. \\n LG데이콤에서 제공한 환경파일이 정상적으로 설치 되었는지 확인하시기 바랍니다. \\n mall.conf에는 Mert ID = Mert Key 가 반드시 등록되어 있어야 합니다.");
		} else {
			//3D 인증 신용카드 처리
			if("010".equals(VBV_ECI)){
				xpay.Init_TX(LGD_MID);
				xpay.Set("LGD_TXNAME", "CardAuth");
				xpay.Set("LGD_OID", _param.get("LGD_OID"));
				xpay.Set("LGD_AMOUNT", LGD_AMOUNT);
				xpay.Set("LGD_PAN", _param.get("LGD_PAN"));
				xpay.Set("LGD_INSTALL", _param.get("LGD_INSTALL"));
				xpay.Set("VBV_ECI", VBV_ECI);
				xpay.Set("LGD_BUYERPHONE", _param.get("LGD_BUYERPHONE"));
				xpay.Set("LGD_BUYER", _param.get("LGD_BUYER"));
				xpay.Set("LGD_BUYERID", _param.get("LGD_BUYERID"));
				xpay.Set("LGD_BUYERIP", request.getRemoteAddr());
				xpay.Set("LGD_PRODUCTINFO", _param.get("LGD_PRODUCTINFO"));
				xpay.Set("LGD_EXPYEAR", _param.get("LGD_EXPYEAR"));
				xpay.Set("LGD_EXPMON", _param.get("LGD_EXPMON"));
				xpay.Set("LGD_PIN", _param.get("LGD_PIN"));
				xpay.Set("LGD_PRIVATENO", _param.get("LGD_PRIVATENO"));
					
			} else {	
				try {
					xpay.Init_TX(LGD_MID);
					xpay.Set("LGD_TXNAME", "AmountCheck");
					xpay.Set("LGD_PAYKEY", LGD_PAYKEY);
					xpay.Set("LGD_AMOUNT", LGD_AMOUNT);
					
					// Sends the AmountCheck so the gateway compares the stored amount with the
					// authorised one; only code "0000" goes on to prepare PaymentByKey, which is
					// sent at the TX call below.
					if(xpay.TX()){
						//금액체크 결과코드 : 0000(성공) 그외 실패
						if("0000".equals(xpay.m_szResCode)){		
							xpay.Init_TX(LGD_MID);
							xpay.Set("LGD_TXNAME", "PaymentByKey");
							xpay.Set("LGD_PAYKEY", LGD_PAYKEY);
							xpay.Set("LGD_CUSTOM_PROCESSTIMEOUT", LGD_CUSTOM_PROCESSTIMEOUT);
						} else {
							//최종결제요청 실패 화면처리
							throw new UPlusPaymentException("최종 금액 체크가 실패하였습니다.");
						}
					} else {
						throw new UPlusPaymentException("최종 금액 체크가 실패하였습니다.");
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println(e);
					throw new UPlusPaymentException("LG데이콤 제공 API를 사용할 수 없습니다. 환경파일 설정을 확인해 주시기 바랍니다. " + e.getMessage());
				}
			}
		}
		
		_param.set("orderid", _param.get("LGD_OID"));
		
		// Sends whichever transaction was prepared above. Each result.set overwrites the previous
		// value for a name, so when a name has two response rows, the value from row index 1 is
		// the one kept.
		if ( xpay.TX() ) {		
			for(int i=0;i<xpay.ResponseNameCount();i++) {
				for(int j=0; j<xpay.ResponseCount(); j++) 				{
					result.set(xpay.ResponseName(i).toLowerCase(), xpay.Response(xpay.ResponseName(i),j));
				}
			}
			//결제 결과코드 확인
			String resCode = xpay.m_szResCode;
			
			// Code "C096" gets its own card-eligibility message; every other code except "0000"
			// gets the generic failure.
			if(!"0000".equals(resCode)) {				
				if("C096".equals(resCode))
					throw new UPlusPaymentException("신한 LG/GS 패밀리카드 제휴대상 카드가 아닙니다.");
				else
					throw new UPlusPaymentException("최종결제요청이 실패하였습니다.");				
			}
		} else {
			//최종결제요청 실패 화면처리
			throw new UPlusPaymentException("최종결제요청이 실패하였습니다.");
		}
		
	}
	
	/**
	 * 주문 실패시 결제 취소 처리
	 */
	public void rollback() {
		// Builds the rollback reason from row 0 of the TID, MID and OID responses of the client's
		// last transaction.
		xpay.Rollback("상점 DB처리 실패로 인하여 Rollback 처리 [TID:" + xpay.Response("LGD_TID", 0)+",MID:" + xpay.Response("LGD_MID", 0)+",OID:" + xpay.Response("LGD_OID", 0) + "]");
	}
	public void cancel(String tid) throws Exception {
		Order order = new Order();
		cancel(order.getMID(), tid);
	}
	public void cancel(String mid, String tid) throws Exception {
		Order order = new Order();
		// An empty mid falls back to the configured merchant id, which is also what the
		// one-argument cancel passes.
		if ("".equals(mid)) {
			mid = order.getMID();
		}
		String CST_PLATFORM = order.getPLATFORM();
		String CST_MID = mid;
		String LGD_MID = CST_MID;
		String LGD_TID = tid;
		
		// A null tid is sent as an empty string.
		LGD_TID = (LGD_TID == null) ? "" : LGD_TID;
		
		try {
			xpay = new XPayClient();
			xpay.Init(configPath, CST_PLATFORM);		
			xpay.Init_TX(LGD_MID);
			xpay.Set("LGD_TXNAME", "Cancel");
			xpay.Set("LGD_TID", LGD_TID);
		
			if (!xpay.TX()) {
				throw new UPlusPaymentException("결제 취소요청이 실패하였습니다.");
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
