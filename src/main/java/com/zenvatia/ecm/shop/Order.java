package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;

import java.util.Vector;

/**
 * 주문 업무 Class<br>
 * 주문 상태, 입금액, 결제방법, 재고, 플랜트 조회를 담당한다. 호출한 쪽의 DBBase(Connection)를 공유하며
 * 스스로 commit 하지 않는다.
 */
public class Order extends DataSet {

	/** LG데이콤 결제모듈 환경파일 위치 (ecm.conf) */
	public static String LGDACOM_CONFIG_PATH = Config.getProperty("com.zenvatia.ecm.shop.Order.lgdacom.config");

	/** 상태변경 모드 : 해당 배송지만 */
	public static final int STATUS_CHANGE_MODE_A = 1;
	/** 상태변경 모드 : 주문과 주문의 모든 배송지 */
	public static final int STATUS_CHANGE_MODE_B = 2;

	public Order() {
		setProp("shop", "com.zenvatia.ecm.shop.Order");
	}

	public Order(DBBase db) {
		super(db);
		setProp("shop", "com.zenvatia.ecm.shop.Order");
	}

	/** 결제모듈 상점아이디 */
	public String getMID() {
		return Config.getProperty("com.zenvatia.ecm.shop.Order.mid");
	}

	/** 결제모듈 서비스 구분 (test:테스트, service:서비스) */
	public String getPLATFORM() {
		return Config.getProperty("com.zenvatia.ecm.shop.Order.platform");
	}

	/** 재고 차감 */
	public void decreaseStock(String pid, int qty) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("qty", qty);
		row.set("pid", pid);
		execute("decreaseStock", row);
	}

	/** 주문번호(orderid), 배송번호(shipid)로 배송 아이템과 배송 상태 조회 */
	public Vector getOrderList(Record search) throws Exception {
		checkResource();
		return result("getOrderList", search);
	}

	public void doStatusChange(String orderid, int shipid, String status, String adminid) throws Exception {
		doStatusChange(orderid, shipid, status, adminid, STATUS_CHANGE_MODE_A);
	}

	public void doStatusChange(String orderid, int shipid, String status, String adminid, int mode) throws Exception {
		doStatusChange(orderid, shipid, status, adminid, mode, true);
	}

	/**
	 * 주문 상태변경. MODE_A 는 해당 배송지의 상태만, MODE_B 는 주문과 모든 배송지의 상태를 바꾼다.
	 * @param check 변경 가능한 상태인지 확인 (변경할 수 없으면 예외)
	 */
	public void doStatusChange(String orderid, int shipid, String status, String adminid, int mode, boolean check) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("orderid", orderid);
		row.set("shipid", shipid);
		row.set("status", status);
		row.set("adminid", adminid);

		if (check) {
			String current = getStatus(orderid);
			if (mode == STATUS_CHANGE_MODE_A) {
				Vector items = getOrderList(row);
				current = items.size() > 0 ? ((Record) items.get(0)).get("status") : "";
			}
			if (!isStatusChangable(current, status)) {
				throw new Exception("주문상태를 변경할 수 없습니다. (" + orderid + "-" + shipid + " : " + current + " -> " + status + ")");
			}
		}

		if (mode == STATUS_CHANGE_MODE_B) {
			execute("doStatusChange.ORDER", row);
			execute("doStatusChange.SHIPS", row);
		} else {
			execute("doStatusChange.SHIP", row);
		}
	}

	/** 상태는 앞으로만 바뀐다 : 현재 상태보다 큰 코드로만 변경 가능 */
	public boolean isStatusChangable(String status, String newStatus) {
		if (status == null || status.equals("") || newStatus == null) return false;
		return newStatus.compareTo(status) > 0;
	}

	/** 주문정보 (주문이 없으면 빈 Record) */
	public Record getOrderInfo(String orderid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("orderid", orderid);
		Vector rowSet = result("getOrderInfo", row);
		if (rowSet.size() > 0) return (Record) rowSet.get(0);
		return new Record();
	}

	/** 주문 상태 */
	public String getStatus(String orderid) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("orderid", orderid);
		return NTE(resultStrScalar("getStatus", row));
	}

	/** 입금액 갱신 (orderid, receipt_amt) */
	public void updateReceiptAmt(Record record) throws Exception {
		checkResource();
		execute("updateReceiptAmt", record);
	}

	/** 결제방법 갱신 */
	public void updatePaytype(String orderid, String paytype) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("paytype", paytype);
		row.set("orderid", orderid);
		execute("updatePaytype", row);
	}

	/** 자재번호(pserial)의 플랜트 */
	public String getPlant(String pserial) throws Exception {
		checkResource();
		Record row = new Record();
		row.set("pserial", pserial);
		return NTE(resultStrScalar("getPlant", row));
	}
}
