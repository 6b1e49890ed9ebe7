/*
 * Reads and writes shipment data for orders by running named statements through the DataSet base:
 * result, resultScalar and execute, each given a Record of parameters. The object also holds a
 * shipment header (shipInfo) and a list of item records (shipItems); the insert methods write
 * these to the database, and insertShipItems asks Order to lower stock. parseOrder and
 * parseOrderECM take whitespace-separated pairs of "orderid-shipid" and a waybill number, move
 * eligible orders to status 22 and store the waybill. Both return a Record that holds orderidN and
 * shipidN for each pair plus a cnt, with shipid -1 marking an entry whose orderid carries an error
 * message. Both parse methods replace shipInfo and shipItems, so state set beforehand is lost.
 */
package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Record;

import java.util.StringTokenizer;
import java.util.Vector;

public class Ship extends DataSet {

	/**
	 * Shipment header. setShipInfo and the Record constructor replace it, and the parse methods
	 * reset it and reuse it as the key for each pair.
	 */
	private Record shipInfo = new Record();

	/**
	 * Item records that insertShipItems copies into rows. The parse methods overwrite it with each
	 * pair's order rows, so afterwards it holds the rows of the last pair looked up.
	 */
	private Vector shipItems = new Vector();
	private String orderid = null;

	public Ship(){
		setProp("shop","com.zenvatia.ecm.shop.Ship");
	}

	/**
	 * Construct
	 * @param db
	 */
	public Ship(DBBase db){
		super(db);
		setProp("shop","com.zenvatia.ecm.shop.Ship");
	}

	/** 
	* 배송정보와 배송 아이템으로 생성
	* 
	* @param shipInfo : 배송정보
	* @param shipItems : 배송 아이템 목록
	*/
	 
	public Ship(Record shipInfo,Vector shipItems) throws Exception {
		setProp("shop","com.zenvatia.ecm.shop.Ship");

		// The caller's Record and Vector are stored as given, so later addShipItem calls also add
		// to the caller's Vector.
		this.shipInfo = shipInfo;
		this.shipItems = shipItems;
	}

	public int getShiPid(String orderid) throws Exception{
		checkResource();
		Record tmp = new Record();
		tmp.set("orderid",orderid);

		// The scalar result is parsed as an int. A non-numeric result throws
		// NumberFormatException.
		return Integer.parseInt(resultScalar("getShiPid",tmp));

	}

	public Vector getShipMonitor(Record search) throws Exception {
		checkResource();

		// The page comes from the "page" field of search, with the current page passed as getInt's
		// second argument, and it is set before the paged query runs.
		setPage(search.getInt("page",getPage()));
		return result("getShipMonitor",PAGING(search));

	}


	public Vector shipCodeList(Record search) throws Exception {
		checkResource();

		return result("shipCodeList",search);

	}


	public int getTotalShipMonitor(Record search) throws Exception {
		checkResource();
		Vector recordSet = result("getTotalShipMonitor",search);
		// Only the first row's cnt is read. An empty result throws from Vector.get(0).
		Record record = (Record) recordSet.get(0);
		return record.getInt("cnt");
	}



	public void o_ShipComp(Record search) throws Exception {
		super.checkResource();
		super.execute("o_ShipComp",search);


	}



	public void ChangeShipCode(Record search) throws Exception {
		super.checkResource();

		super.execute("ChangeShipCode",search);

	}


	/**
	 * 배송 아이템 viewer
	 * @param idx
	 * @return
	 */
	public Record getShipItem(int idx) {
		// idx must be between 0 and itemSize()-1, or Vector.get throws.
		return (Record) shipItems.get(idx);
	}

	/**
	 * 주문번호와 배송번호로 배송 아이템 목록 조회
	 * @param orderid
	 * @param shipid
	 * @throws Exception
	 */
	public Vector getShipItems(String orderid,int shipid) throws Exception {
		checkResource();

		Record UKeys = new Record();
		UKeys.set("orderid",orderid);
		UKeys.set("shipid",shipid);

		return result("getShipItems",UKeys);
	}

	public Record getShipItemsTEA(String orderid) throws Exception {
		checkResource();
		Record	info = new Record();

		Record UKeys = new Record();
		UKeys.set("orderid",orderid);

		Vector rowSet = result("getShipItemsTEA",UKeys);
		// When no row comes back, an empty Record is returned, while multiShipUserInfo returns
		// null in that case.
		if(rowSet.size() > 0) {
			info = (Record) rowSet.get(0);
		}

		return info;
	}

	/**
	 * 주문번호, 배송번호, 상품번호로 패키지 목록 조회
	 * @param orderid
	 * @param shipid
	 * @param pid
	 * @throws Exception
	 */
	public Vector getPackageList(String orderid,int shipid,String pid) throws Exception {
		checkResource();

		Record UKeys = new Record();
		UKeys.set("orderid",orderid);
		UKeys.set("shipid",shipid);
		UKeys.set("pid",pid);

		return result("getPackageList",UKeys);
	}


	/**
	 * shipInfo viewer
	 * @return
	 */
	public Record getShipInfo() {
		return shipInfo;
	}

	/** 
	* getShipInfo 
	* 
	* @param orderid : 주문번호
	*/
	 
	public Record getShipInfo(String orderid) throws Exception {

		checkResource();

		Record UKeys = new Record();
		UKeys.set("orderid_1",orderid);
		UKeys.set("orderid_2",orderid);
			
		// The same order id is bound as both orderid_1 and orderid_2. Only the first row is
		// returned, and no rows throws from get(0).
		Vector shipInfos = result("getShipInfo",UKeys);

		return (Record) shipInfos.get(0);
	}

	/** 
	* getShipInfo 
	* 
	* @param orderid : 주문번호
	* @param shipid : 배송번호
	*/
	 
	public Record getShipInfo(String orderid,int shipid) throws Exception {

		checkResource();

		Record UKeys = new Record();
		UKeys.set("orderid_1",orderid);
		UKeys.set("orderid_2",orderid);
		UKeys.set("shipid",shipid);
			
		// Same as the one-argument form, with shipid added as a key. An empty result throws from
		// get(0).
		Vector shipInfos = result("getShipInfo",UKeys);

		return (Record) shipInfos.get(0);

	}



	public Vector multiShipList(Record record) throws Exception {
		checkResource();
		return result("multiShipList",record);
	}

	public Record multiShipUserInfo(Record record) throws Exception {
		checkResource();
		Vector rowSet = result("multiShipUserInfo",record);
		if(rowSet.size() > 0) return (Record) rowSet.get(0);

		// Callers must check for null here.
		return null;
	}




	/**
	 * 배송 아이템 개수
	 * @return
	 */
	public int itemSize() {
		return shipItems.size();
	}

	/** 
	* addShipItem
	* 
	* @param shipItem : 추가할 배송 아이템
	*/
	 
	public void addShipItem(Record shipItem) {
		shipItems.add(shipItem);	
	}

	/** 
	* setShipInfo
	* 
	* @param shipInfo : 배송정보
	*/
	 
	public void setShipInfo(Record shipInfo) {
		this.shipInfo = shipInfo;
	}

	/** 
	* insertShipInfo(String orderid,String status,DBBase db)
	* 
	* @param orderid : 주문번호
	* @param status : 주문 상태
	* @param db
	*/
	 
	public void insertShipInfo(String orderid,String status,DBBase db) throws Exception {

		setDB(db);

		// These fields are written into the held shipInfo itself, so they stay on it after the
		// call.
		shipInfo.set("orderid",orderid);
		shipInfo.set("status",status);

		this.execute("insertShipInfo",shipInfo);
		// Items are written with the same status, so the status-02 stock rule applies to them.
		insertShipItems(orderid,status,db);
	}

	/** 
	* insertShipInfo
	* 
	* @param param : 배송정보
	*/
	 
	public void insertShipInfo(Record param) throws Exception {

		// This form neither sets the DB nor calls checkResource, so a DB must already be set on
		// this object.
		this.execute("insertShipInfo",param);
	}

	/** 
	* insertShipItems(String orderid,String status,DBBase db)
	* 
	* @param orderid : 주문번호
	* @param status : 주문 상태
	* @param db
	*/
	 
	public void insertShipItems(String orderid,String status,DBBase db) throws Exception {
		
		setDB(db);

		// Order is built on the same db handle, which is used here only for the stock decrease.
		Order order = new Order(db);

		for(int i=0;i<this.shipItems.size();i++) {

			Record cartItem = (Record) shipItems.get(i);

			Record item = new Record();

			item.set("orderid",orderid);
			item.set("shipid",cartItem.get("shipid"));
			item.set("chanid",cartItem.get("chanid"));
			item.set("pid",cartItem.get("pid"));
			item.set("pack_pid",cartItem.get("pack_pid"));
			item.set("qty",cartItem.get("qty"));
			// rqty starts at 0, and sprice is copied from the cart item's price field.
			item.set("rqty",0);
			item.set("sprice",cartItem.get("price"));
			item.set("point",cartItem.get("point"));
			item.set("pserial",cartItem.get("pserial"));

			this.execute("insertShipItem",item);

			// 상태 02이고 pid와 pack_pid가 같은 아이템만 재고 차감
			if(status != null && status.equals("02")) {
				// Example: status "02" with pid P1, pack_pid P1 and qty 3 decreases P1's stock by
				// 3, while pid P2 with pack_pid P1 changes no stock.
				if(cartItem.get("pid").equals(cartItem.get("pack_pid"))){
					order.decreaseStock(cartItem.get("pid"),cartItem.getInt("qty"));
				}
			}
		}
	}

	public void insertShipItems(String orderid,DBBase db) throws Exception {
		// A null status fails the status check, so this form never decreases stock.
		insertShipItems(orderid,null,db);
	}

	public void deleteShipItems(String orderid,int shipid,DBBase db) throws Exception {

		setDB(db);
		Record row = new Record();

		row.set("orderid",orderid);
		row.set("shipid",shipid);

		// Deletes the items of one shipment, while deleteAllShipItems deletes those of every
		// shipment of the order.
		this.execute("deleteShipItems",row);

	}


	public void deleteAllShipItems(String orderid,DBBase db) throws Exception {

		setDB(db);
		Record row = new Record();
		row.set("orderid",orderid);
		this.execute("deleteAllShipItems",row);
	}


	/**
	 * Ship Data parsing 를 담당함.
	 * @param infoStr
	 * @param adminid
	 * @param db
	 */
	public Record parseOrder(String infoStr, String adminid, DBBase db) throws Exception{
		// An empty plant matches none of the plant codes, so rows in the A52 and A58 channels take
		// the plain ChangeShipCode update.
		return parseOrder(infoStr, adminid, db, "");
	}

	public Record parseOrder(String infoStr, String adminid, DBBase db,String plant) throws Exception{
		super.checkResource();

		shipInfo = new Record();
		shipItems = new Vector();

		Record search = new Record();
		Order order = new Order(db);
		// With no delimiter argument, StringTokenizer splits on spaces, tabs and line breaks, and
		// tokens are then consumed two at a time.
		StringTokenizer st = new StringTokenizer(infoStr);

		// The arrays are sized to the token count, which is at least the number of pairs, so cnt
		// stays within bounds.
		String orderid[] = new String[st.countTokens()];
		int shipid[] = new int[st.countTokens()];
		String ordshipid =new String();
		String shipcode =new String();

		int cnt=0;

		// 처음 토큰은 "주문번호-배송번호", 두번째 토큰은 운송장 번호
		while(st.hasMoreTokens()) {
			try{
				shipInfo.clear();

				ordshipid = st.nextToken();
				// An odd trailing token gets an empty waybill, which fails Long.parseLong below
				// and is reported as a missing waybill number.
				shipcode = st.hasMoreTokens() ? st.nextToken() : "";

				int dash=ordshipid.indexOf("-");

				if(dash == -1){
					// orderid[cnt] stays null here; the message is built from the raw token.
					ordshipid = ordshipid + " : - 를 넣어서 입력하세요.";
					//오류는 -1로 표시
					shipid[cnt] = -1;
					search.set("orderid" + cnt,ordshipid);
					search.set("shipid" + cnt,shipid[cnt]);
					cnt++;
					continue;
				}else{
					orderid[cnt] = ordshipid.substring(0,dash);
					// Example: "100234-2" gives orderid "100234" and shipid 2. A non-numeric part
					// after the dash throws into the catch below.
					shipid[cnt]  = Integer.parseInt(ordshipid.substring(dash+1));
				}


				// The parsed values are discarded. These calls only check that the order id and
				// the waybill are numeric and throw NumberFormatException otherwise.
				Long.parseLong(orderid[cnt].trim());
				Long.parseLong(shipcode.trim());

			shipInfo.set("orderid",orderid[cnt].trim());
			shipInfo.set("shipid",shipid[cnt]);


			// Only the first returned row's status and chanid decide the branch taken.
			shipItems = order.getOrderList(shipInfo);

			if(shipItems.size() > 0 ) {

				Record row = (Record) shipItems.get(0);


				// Status 21 always moves to 22. Channels other than A52 and A58 get
				// ChangeShipCode. Those two channels pick the statement by plant: for example, A58
				// with plant 3150 sets shipcode3 and runs ChangeShipCode3.
				if(row.get("status").equals("21")){

					shipInfo.set("shipcode",shipcode);
					order.doStatusChange(orderid[cnt],shipid[cnt],"22",adminid);

					if(!row.get("chanid").equals("A52") && !row.get("chanid").equals("A58")){
						execute("ChangeShipCode",shipInfo);
					}else if(plant.equals("3000")){
						execute("ChangeShipCode",shipInfo);
					}else if(plant.equals("3100")){
						shipInfo.set("shipcode2",shipcode);
						execute("ChangeShipCode2",shipInfo);
					}else if(plant.equals("3150")){
						shipInfo.set("shipcode3",shipcode);
						execute("ChangeShipCode3",shipInfo);
					}else{
						execute("ChangeShipCode",shipInfo);
					}
				}else {

			//출고지시 완료된 송장이 아닐때
			if(!row.get("status").equals("12") && !row.get("status").equals("13") && !row.get("status").equals("14")  && !row.get("status").equals("15")  && !row.get("status").equals("22") ) {

				orderid[cnt] =  orderid[cnt] + " : 배송가능 상태가 아닙니다.";
				shipid[cnt] = -1;
				search.set("orderid" + cnt,orderid[cnt]);
				search.set("shipid" + cnt,shipid[cnt]);
				cnt++;
				continue;
			}

				shipInfo.set("shipcode",shipcode);
			        // In this branch only A52 routes by plant, and only A52 rows in status 15 move
			        // to 22. Other channels, A58 included, keep their status and get
			        // ChangeShipCode.
			        if(row.get("chanid").equals("A52"))
        			{

			                if(row.get("status").equals("15")){
				                order.doStatusChange(orderid[cnt],shipid[cnt],"22",adminid);
				        }

						if(plant.equals("3000")){
					        	execute("ChangeShipCode",shipInfo);
						}else if(plant.equals("3100")){
							shipInfo.set("shipcode2",shipcode);
					        	execute("ChangeShipCode2",shipInfo);
						}else if(plant.equals("3150")){
							shipInfo.set("shipcode3",shipcode);
					        	execute("ChangeShipCode3",shipInfo);
						}else{
					        	execute("ChangeShipCode",shipInfo);
						}
                		}
            			else
            			{
		         		execute("ChangeShipCode",shipInfo);
                		}

				}

				// A successful entry keeps the plain order id and the real shipid.
				search.set("orderid" + cnt,orderid[cnt]);
				search.set("shipid" + cnt,shipid[cnt]);

				}else{
					orderid[cnt] = orderid[cnt] + " : 주문리스트가 존재하지 않습니다.";
					shipid[cnt] = -1;
					search.set("orderid" + cnt,orderid[cnt]);
					search.set("shipid" + cnt,shipid[cnt]);

					cnt++;
					continue;
				}

			// Successful pairs increase cnt here, while each error path increases it before its
			// continue.
			cnt++;

			}catch(NumberFormatException e){

				// An empty shipcode means this pair has no waybill number, so the failure is reported
				// as a missing waybill number.
				if(shipcode.equals("")) {
					orderid[cnt] = orderid[cnt] + " : 운송장 번호를 입력하세요.";
					shipid[cnt] = -1;
				}else {
					orderid[cnt] = orderid[cnt] + " : 숫자로 입력하세요.";
					shipid[cnt] = -1;
				}

				search.set("orderid" + cnt,orderid[cnt]);
				search.set("shipid" + cnt,shipid[cnt]);
				cnt++;
				System.out.println(e.toString());
			}

		}
		// Entries run from index 0 to cnt-1.
		search.set("cnt",cnt);
		return search;
	}



	/**
	 * Ship Data parsing 를 담당함. 건별로 트랜잭션을 열어 처리한다.
	 * @param infoStr
	 * @param adminid
	 * @param plant
	 */
	public Record parseOrderECM(String infoStr, String adminid, String plant) throws Exception{

		// Unlike parseOrder, no checkResource is called. Each pair runs on its own connection from
		// a new DBBase.
		shipInfo = new Record();
		shipItems = new Vector();

		Record search = new Record();

		StringTokenizer st = new StringTokenizer(infoStr);

		String orderid[] = new String[st.countTokens()];
		int shipid[] = new int[st.countTokens()];
		String ordshipid =new String();
		String shipcode =new String();

		int cnt=0;

		// 처음 토큰은 "주문번호-배송번호", 두번째 토큰은 운송장 번호
		DBBase db = new DBBase();
		while(st.hasMoreTokens()) {
			
			// The connection is reopened on every pass because the finally block closes it after
			// each pair. Ship and Order work on it in one transaction, so Order is also rebuilt here.
			db.open();
			// With auto-commit off, a pair's status change and waybill update commit or roll back
			// together.
			db.setAutoCommit(false);
			// Binds this DataSet to the same connection, so that execute and commit act inside the
			// pair's transaction.
			open(db.getConnection());
			Order order = new Order(db);
			
			try{

				shipInfo.clear();

				ordshipid = st.nextToken();
				shipcode = st.hasMoreTokens() ? st.nextToken() : "";

				int dash=ordshipid.indexOf("-");

				if(dash == -1){

					ordshipid = ordshipid + " : - 를 넣어서 입력하세요.";
					//오류는 -1로 표시
					shipid[cnt] = -1;
					search.set("orderid" + cnt,ordshipid);
					search.set("shipid" + cnt,shipid[cnt]);
					cnt++;
					// Every early continue in this loop comes before any write, so skipping commit
					// loses nothing. The finally block still closes the connection.
					continue;
				}else{
					orderid[cnt] = ordshipid.substring(0,dash);
					shipid[cnt]  = Integer.parseInt(ordshipid.substring(dash+1));
				}

				Long.parseLong(orderid[cnt].trim());
				Long.parseLong(shipcode.trim());

	 			shipInfo.set("orderid",orderid[cnt].trim());
				shipInfo.set("shipid",shipid[cnt]);

				//운송장 업데이트
				shipItems = order.getOrderList(shipInfo);

				if(shipItems.size() > 0 ) {

					Record row = (Record) shipItems.get(0);

					if(row.get("status").equals("21")){

						shipInfo.set("shipcode",shipcode);
					        order.doStatusChange(orderid[cnt],shipid[cnt],"22",adminid);

				                // Unlike parseOrder, only A52 routes by plant in the status 21
				                // branch, and A58 gets ChangeShipCode.
				                if(row.get("chanid").equals("A52"))
                			{
						        	if(plant.equals("3000")){
								        	execute("ChangeShipCode",shipInfo);
								}else if(plant.equals("3100")){
									shipInfo.set("shipcode2",shipcode);
										execute("ChangeShipCode2",shipInfo);
								}else if(plant.equals("3150")){
									shipInfo.set("shipcode3",shipcode);
							        	execute("ChangeShipCode3",shipInfo);
								}else{
							        	execute("ChangeShipCode",shipInfo);
								}
                           		}
                            		else
                            		{
                                    		execute("ChangeShipCode",shipInfo);
                            		}

					}else {

						//출고지시 완료된 송장이 아닐때
						if(!row.get("status").equals("12") && !row.get("status").equals("13") && !row.get("status").equals("14")  && !row.get("status").equals("15") && !row.get("status").equals("22") ) {

							orderid[cnt] =  orderid[cnt] + " : 배송가능 상태가 아닙니다.";
							shipid[cnt] = -1;
							search.set("orderid" + cnt,orderid[cnt]);
							search.set("shipid" + cnt,shipid[cnt]);
							cnt++;
							continue;
						}

						shipInfo.set("shipcode",shipcode);

						if(row.get("chanid").equals("A52"))
						{
							// Stricter than parseOrder: an A52 row must be in status 15 or 22, so
							// statuses 12 to 14 are rejected here.
							if(!row.get("status").equals("15") && !row.get("status").equals("22"))
							{
								orderid[cnt] =  orderid[cnt] + " : 배송가능 상태가 아닙니다.";
								shipid[cnt] = -1;
								search.set("orderid" + cnt,orderid[cnt]);
								search.set("shipid" + cnt,shipid[cnt]);
								cnt++;
								continue;
							}

			                		if(row.get("status").equals("15")){
			                    			order.doStatusChange(orderid[cnt],shipid[cnt],"22",adminid);
			                		}

							if(plant.equals("3000")){
						        	execute("ChangeShipCode",shipInfo);
							}else if(plant.equals("3100")){
								shipInfo.set("shipcode2",shipcode);
						        	execute("ChangeShipCode2",shipInfo);
							}else if(plant.equals("3150")){
								shipInfo.set("shipcode3",shipcode);
						        	execute("ChangeShipCode3",shipInfo);
							}else{
						        	execute("ChangeShipCode",shipInfo);
							}
            					}
            					else
            					{
		         	        		execute("ChangeShipCode",shipInfo);
            					}

					}

	                		search.set("orderid" + cnt,orderid[cnt]);
        	        		search.set("shipid" + cnt,shipid[cnt]);

				}else{

       			 		orderid[cnt] = orderid[cnt] + " : 주문리스트가 존재하지 않습니다.";
        			 		shipid[cnt] = -1;

        			 		search.set("orderid" + cnt,orderid[cnt]);
        			 		search.set("shipid" + cnt,shipid[cnt]);
        			 		cnt++;
        			 		continue;
				}
                  
				cnt++;
				// Both the db connection and this DataSet are committed, and only after a
				// successful pair.
				db.commit();
				commit();
            			
            			
			}catch(NumberFormatException e){
				
				// Rolls back any writes made for this pair, for example a status change done
				// before a failed waybill update.
				db.rollback();
				rollback();
				
				if(shipcode.equals("")) {
					orderid[cnt] = orderid[cnt] + " : 운송장 번호를 입력하세요.";
					shipid[cnt] = -1;
				}else {
					orderid[cnt] = orderid[cnt] + " : 숫자로 입력하세요.";
					shipid[cnt] = -1;
				}

				search.set("orderid" + cnt,orderid[cnt]);
				search.set("shipid" + cnt,shipid[cnt]);
				cnt++;
				System.out.println(e.toString());
			} catch(Exception e){
				
				// Database and other failures are rolled back and reported with the same two
				// waybill messages as parse errors. Because db.open sits outside the try, a
				// failure to open leaves the method.
				db.rollback();
				rollback();
				
				if(shipcode.equals("")) {
					orderid[cnt] = orderid[cnt] + " : 운송장 번호를 입력하세요.";
					shipid[cnt] = -1;
				}else {
					orderid[cnt] = orderid[cnt] + " : 숫자로 입력하세요.";
					shipid[cnt] = -1;
				}

				search.set("orderid" + cnt,orderid[cnt]);
				search.set("shipid" + cnt,shipid[cnt]);
				cnt++;
				System.out.println(e.toString());
			} finally {
				
				// Auto-commit is restored before the connection is closed.
				db.setAutoCommit(true);
				db.close();
			}
		}





		search.set("cnt",cnt);
		return search;
	}

	public void updateShipInfo(Record row) throws Exception {

		checkResource();
		execute("updateShipInfo",row);
	}




public int getShipId(String pid, String brand2) throws Exception {


	int shipid = 1;
	// brand2 values A521001 to A521033 map to the three-digit suffix plus 4, so A521010 gives 14.
	// Any other value gives 1.
	if(brand2.equals("A521001")){
		shipid = 5;
	}else if(brand2.equals("A521002")){

		shipid = 6;
	}else if(brand2.equals("A521003")){
		shipid = 7;
	}else if(brand2.equals("A521004")){
		shipid = 8;
	}else if(brand2.equals("A521005")){
		shipid = 9;


	}else if(brand2.equals("A521006")){
		shipid = 10;
	}else if(brand2.equals("A521007")){
		shipid = 11;
	}else if(brand2.equals("A521008")){
		shipid = 12;
	}else if(brand2.equals("A521009")){
		shipid = 13;

	}else if(brand2.equals("A521010")){
		shipid = 14;
	}else if(brand2.equals("A521011")){
		shipid = 15;
	}else if(brand2.equals("A521012")){
		shipid = 16;
	}else if(brand2.equals("A521013")){
		shipid = 17;

	}else if(brand2.equals("A521014")){
		shipid = 18;
	}else if(brand2.equals("A521015")){
		shipid = 19;
	}else if(brand2.equals("A521016")){
		shipid = 20;
	}else if(brand2.equals("A521017")){
		shipid = 21;

	}else if(brand2.equals("A521018")){
		shipid = 22;
	}else if(brand2.equals("A521019")){
		shipid = 23;
	}else if(brand2.equals("A521020")){
		shipid = 24;

	}else if(brand2.equals("A521021")){
		shipid = 25;
	}else if(brand2.equals("A521022")){
		shipid = 26;
	}else if(brand2.equals("A521023")){
		shipid = 27;
	}else if(brand2.equals("A521024")){
		shipid = 28;

	}else if(brand2.equals("A521025")){
		shipid = 29;
	}else if(brand2.equals("A521026")){
		shipid = 30;
	}else if(brand2.equals("A521027")){
		shipid = 31;
	}else if(brand2.equals("A521028")){
		shipid = 32;

	}else if(brand2.equals("A521029")){
		shipid = 33;
	}else if(brand2.equals("A521030")){
		shipid = 34;
	}else if(brand2.equals("A521031")){
		shipid = 35;
	}else if(brand2.equals("A521032")){
		shipid = 36;
	}else if(brand2.equals("A521033")){
		shipid = 37;
	}else{
		shipid = 1;
	}

	return shipid;
}

	public int getShipIdByPid(String pid) throws Exception {

		int shipid = 4;
		String plant = "";

		Record search = new Record();
		search.set("pid1",pid);
		search.set("pid2",pid);

		// The first row's pserial is used, so a pid with no row throws from get(0).
		Vector list = result("getPserialByPid",search);

		Record info = (Record) list.get(0);
		String pserial = info.get("pserial");

		// The Order is built from this DataSet, so the plant lookup uses this object's resource.
		Order order = new Order(this);
		plant = order.getPlant(pserial);

		// Plant 3400 gives shipid 4 and every other plant gives 1, so the initial 4 is always
		// overwritten.
		if(plant.equals("3400")){
			shipid = 4;
		}else{ //3400 이외의 플랜트
			shipid = 1;
		}

		return shipid;
	}





}
