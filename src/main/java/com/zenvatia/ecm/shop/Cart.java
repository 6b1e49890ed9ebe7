/*
 * Keeps a shopping cart for one HTTP session as a Vector of Record rows keyed by shipid, chanid,
 * pid and pack_pid. A row whose pid equals its pack_pid is a main product, and the other rows
 * under that pid are set components or presents. The session's "cartid" attribute links these rows
 * to stored rows: updateFromDB loads them, applyToDB replaces them, and every stored action runs
 * as a named query through the DataSet base class. The add and remove paths merge or drop rows
 * through addItem(Record) and deleteItem(Record), and both then rebuild the cached totals with
 * computeSummary. Component prices are a main product's price split by ratio, and getTotalSendCost
 * derives a delivery fee from per-address totals and channel rules.
 */
package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.product.Price;
import com.zenvatia.ecm.product.Product;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class Cart extends DataSet implements Serializable {
	private static final long serialVersionUID = 123465789L;
	private HttpSession session = null;
	/**
	 * Rows in insertion order. Each new row gets a seq one above the highest seq present. getData
	 * and getItem hand out this live Vector and its rows, so callers that change them change the
	 * cart.
	 */
	private Vector _data = new Vector();
	/**
	 * Stays null until a non-empty session "cartid" is found or applyToDB generates one. While it
	 * is null, isValid is false and flushDB and updateFromDB skip the database.
	 */
	private String cartId = null;

	/**
	 * With INIT_SYNCDB the constructor loads the stored rows. Any other value, such as INIT_EMPTY,
	 * leaves the cart empty.
	 */
	public static int INIT_SYNCDB = 0;
	public static int INIT_EMPTY = 1;

	/**
	 * Bit flags for updateMode in updateFromRequest, combined with OR. For example, 1|4 = 5 asks
	 * for both event presents and the special-price recompute. UPDATE_PRESENT is the same value as
	 * UPT_REQ_EVENT_PRESENT.
	 */
	public static int UPT_REQ_EVENT_PRESENT = 1;
	public static int UPT_REQ_FORM_PRICE = 2;
	public static int UPT_REQ_SEPCIAL_PRICE = 4;
	public static int UPDATE_PRESENT = UPT_REQ_EVENT_PRESENT;

	/**
	 * Cached by computeSummary. Only main rows whose pid starts with "A" or "C" count toward these
	 * totals.
	 */
	private int totalPrice = 0;
	private int totalPoint = 0;
	private int totalQty = 0;

	public Cart(HttpSession session, DBBase db) throws Exception {
		this(session, INIT_SYNCDB, db);
	}

	public Cart(HttpSession session, int initCondition, DBBase db)
			throws Exception {

		super(db);
		setProp("shop", "com.zenvatia.ecm.shop.Cart");

		this.session = session;

		// An empty "cartid" is treated like a missing one. cartId then stays null, and the first
		// applyToDB generates a new id.
		if (session.getAttribute("cartid") != null) {
			if (!((String) session.getAttribute("cartid")).equals("")) {
				cartId = (String) session.getAttribute("cartid");
			}
		}

		if (initCondition == INIT_SYNCDB) {
			updateFromDB();
		}
	}

	/**
	 * Uses an empty userid and shipid 1.
	 */
	public void addItem(String chanid, String pid, int qty) throws Exception {
		addItem(chanid, pid, qty, "", 1);
	}

	public void addItem(String chanid, String pid, int qty, String userid)
			throws Exception {
		addItem(chanid, pid, qty, userid, 1);
	}

	/**
	 * Builds the main row from Price and adjusts its price for certain price codes, then merges
	 * it. After that it adds one component row per package entry and one zero-price row per
	 * present. The same item Record is reused for every row. This works because addItem(Record)
	 * stores a copy for new rows and only reads the fields when merging.
	 */
	public void addItem(String chanid, String pid, int qty, String userid,
			int shipid) throws Exception {
		Price price = new Price(pid, chanid, userid, this);
		Record item = price.toCartItem();
		item.set("shipid", shipid);
		item.set("qty", qty);

		// 특가가 적용되는 상품일 경우 재계산
		if (price.getPriceCode() != null && price.getPriceCode().equals("04")) {
			// Finds the existing main row for this chanid, pid and shipid, so the "04" price is
			// asked for the combined quantity. For example, with 2 already in the cart and 3 being
			// added, the price and point are computed for 5.
			int tQty = 0;
			for (int i = 0; i < _data.size(); i++) {
				Record cartItem = (Record) _data.get(i);
				if ((cartItem.get("chanid").equals(chanid) && cartItem.get(
						"pid").equals(pid))
						&& (cartItem.get("pack_pid").equals(pid))
						&& (cartItem.getInt("shipid") == shipid)) {
					tQty = cartItem.getInt("qty");
					break;
				}
			}

			System.out.println("특판가 카트추가" + chanid + pid + userid + "("
					+ Integer.toString(qty + tQty) + ")");
			item.set("price", price.getPrice(chanid, pid, userid,
					Integer.toString(qty + tQty)));
			item.set("point", price.getPoint(chanid, pid, userid, qty + tQty));
		}

		// For code "09" the price comes from the getPriceHGMall query using pid and userid, and
		// the point is set to 0.
		if (price.getPriceCode() != null && price.getPriceCode().equals("09")) {
			Record searchParam = new Record();
			searchParam.set("pid", pid);
			searchParam.set("userid", userid);
			int prodPrice = resultIntScalar("getPriceHGMall", searchParam);
			item.set("price", prodPrice);
			item.set("point", "0");
		}
		
		if (price.getPriceCode() != null && price.getPriceCode().equals("10")) {			
			Record searchParam = new Record();
			searchParam.set("pid", pid);
			searchParam.set("userid", userid);
			
			// For code "10" the query price is used only when a userid is given. With an empty
			// userid the price from Price.toCartItem is kept.
			if(!userid.equals("")) 
			{
				int prodPrice = resultIntScalar("getPriceB2EMall", searchParam);
				item.set("price", prodPrice);
				item.set("point", "0");				
			}						
		}
		
		// The main row goes in first. If the same key already exists, qty is summed and price and
		// point are overwritten.
		addItem(item);

		// 오프라인 세트 상품의 구성품들 저장
		Product product = new Product(this);
		Vector packSet = product.getPackageList(pid);
		// The compound += casts each product back to int. For example, entries (qty 2, sprice
		// 1500) and (qty 1, sprice 3000) give orgPrice 6000. With no package entries, orgPrice
		// stays 0 and neither loop runs, so the ratio is never used.
		int orgPrice = 0;
		for (int j = 0; j < packSet.size(); j++) {
			Record packItem = (Record) packSet.get(j);
			orgPrice += packItem.getInt("qty") * packItem.getDouble("sprice");
		}
		int pPrice = item.getInt("price");
		int pPoint = item.getInt("point");
		// The main price is scaled onto each component's sprice. For example, a price of 4800 over
		// orgPrice 6000 gives a ratio of 0.8, so a component with sprice 1500 gets round(0.8 ×
		// 1500) = 1200.
		double ratio = (double) pPrice / (double) orgPrice;
		for (int i = 0; i < packSet.size(); i++) {
			Record packInfo = (Record) packSet.get(i);
			// The point is split by each component's share of orgPrice, not scaled by its qty. For
			// example, with sprice 1500 out of 6000 and a main point of 600, the component gets
			// round(0.25 × 600) = 150.
			double pointRatio = packInfo.getDouble("sprice")
					/ (double) orgPrice;
			item.set("pid", pid);
			item.set("pack_pid", packInfo.get("pid"));
			// Component quantity is its per-set qty times the number of sets ordered.
			item.set("qty", packInfo.getInt("qty") * qty);
			item.set("price", Math.round(ratio * packInfo.getInt("sprice")));
			item.set("point", Math.round(pointRatio * pPoint));
			item.set("pserial", packInfo.get("pserial"));
			addItem(item);
		}

		// 기획전 상품의 구성품들 저장
		Vector presentSet = product.getPresents(chanid, pid);
		// Presents are stored at zero price and zero point, with qty scaled by the ordered
		// quantity.
		for (int i = 0; i < presentSet.size(); i++) {
			Record presentInfo = (Record) presentSet.get(i);
			item.set("chanid", chanid);
			item.set("pid", pid);
			item.set("pack_pid", presentInfo.get("present_pid"));
			item.set("qty", presentInfo.getInt("qty") * qty);
			item.set("price", 0);
			item.set("point", 0);
			item.set("pserial", presentInfo.get("pserial"));
			addItem(item);
		}

	}

	/**
	 * Rows merge on shipid, chanid, pid and pack_pid. A merge adds to qty and replaces the unit
	 * price and point with the incoming values. A new row is copied and stamped with cartId when
	 * one is known. Its seq is one past the current maximum: seqs 1, 2, 5 give 6, and an empty
	 * cart gives 1. An empty rqty is set to 0 first.
	 */
	public void addItem(Record cartItem) {
		if (cartItem.get("rqty").equals(""))
			cartItem.set("rqty", 0);

		int shipid = cartItem.getInt("shipid");
		String chanid = cartItem.get("chanid");
		String pid = cartItem.get("pid");
		String pack_pid = cartItem.get("pack_pid");
		int qty = cartItem.getInt("qty");
		int price = cartItem.getInt("price");
		int point = cartItem.getInt("point");

		// 장바구니에 등록되어 있는 항목인 경우 수량만 변경
		boolean bExists = false;
		for (int i = 0; i < _data.size(); i++) {
			Record item = (Record) _data.get(i);
			if (item.getInt("shipid") == shipid
					&& item.get("chanid").equals(chanid)
					&& item.get("pid").equals(pid)
					&& item.get("pack_pid").equals(pack_pid)) {
				item.set("price", price);
				item.set("point", point);
				item.set("qty", (item.getInt("qty") + qty));
				bExists = true;
				break;
			}
		}

		// 장바구니에 등록되어 있지 않은 항목인 경우 신규 아이템으로 추가
		if (!bExists) {
			Record newItem = cartItem.copy();
			if (cartId != null)
				newItem.set("cartid", cartId);

			int max = 0;
			for (int i = 0; i < _data.size(); i++) {
				Record item = (Record) _data.get(i);
				if (item.getInt("seq") > max)
					max = item.getInt("seq");
			}
			max++;
			newItem.set("seq", max);

			_data.add(newItem);

		}

		computeSummary();
	}

	/**
	 * An empty pack_pid with shipid 1 removes the main product together with every row under its
	 * pid.
	 */
	public void deleteItem(String chanid, String pid) {
		deleteItem(chanid, pid, "", 1);

	}

	public void deleteItem(String chanid, String pid, String pack_pid) {
		deleteItem(chanid, pid, pack_pid, 1);

	}

	public void deleteItem(String chanid, String pid, String pack_pid,
			int shipid) {
		Record search = new Record();
		search.set("chanid", chanid);
		search.set("pid", pid);
		search.set("pack_pid", pack_pid);
		search.set("shipid", shipid);
		deleteItem(search);

	}

	/**
	 * Matching accepts either the given chanid or "PST". When pack_pid is empty, every row with
	 * this pid on the shipid is removed. The index advances only when nothing was removed, because
	 * a removal shifts later rows down. Otherwise only the first matching component row is
	 * removed.
	 */
	public void deleteItem(Record cartItem) {
		int shipid = cartItem.getInt("shipid");
		String chanid = cartItem.get("chanid");
		String pid = cartItem.get("pid");
		String pack_pid = cartItem.get("pack_pid");

		int cnt = 0;

		// pack_pid 가 비어 있으면 메인 상품을 의미하므로
		// pid 를 가지고 있는 항목 모두를 삭제
		if (pack_pid.equals("")) {
			while (_data.size() > cnt) {
				Record item = (Record) _data.get(cnt);
				if (item.getInt("shipid") == shipid
						&& (item.get("chanid").equals(chanid) || item.get("chanid").equals("PST"))
						&& item.get("pid").equals(pid)) {
					_data.removeElementAt(cnt);
				} else
					cnt++;
			}
		} else {

			for (int i = 0; i < _data.size(); i++) {
				Record item = (Record) _data.get(i);
				if (item.getInt("shipid") == shipid
						&& (item.get("chanid").equals(chanid) || item.get("chanid").equals("PST"))
						&& item.get("pid").equals(pid)
						&& item.get("pack_pid").equals(pack_pid)) {
					_data.removeElementAt(i);
					break;
				}
			}
		}

		computeSummary();
	}

	// 장바구니 화면에서 세트상품의 구성요소 한개만 삭제 했을 경우 pid 상품의 금액을 재계산 한다.
	public void deleteItemWithPrice(String chanid, String pid, String pack_pid) {		
		deleteItemWithPrice(chanid, pid, pack_pid, 1);
	}

	/**
	 * Both the main row and the component row must exist. getIndex ignores shipid, so the first
	 * match across addresses is used. The main row's unit price is lowered by the component's qty
	 * × price before the component is deleted. For example, 10000 − 2 × 1500 = 7000.
	 */
	public void deleteItemWithPrice(String chanid, String pid, String pack_pid,
			int shipid) {
		// A pack_pid equal to pid names the main row itself, so the whole set is removed.
		if (pid.equals(pack_pid)) {
			deleteItem(chanid, pid, "", shipid);
		} else {
			Record pCartItem = getItem(getIndex(chanid, pid, pid));
			Record cartItem = getItem(getIndex(chanid, pid, pack_pid));

			int pPrice = pCartItem.getInt("price");
			int qty = cartItem.getInt("qty");
			int price = cartItem.getInt("price");

			pPrice = pPrice - (qty * price);

			pCartItem.set("price", pPrice);

			deleteItem(chanid, pid, pack_pid, shipid);

		}
	}

	/**
	 * Totals are not recomputed here. They change at the next call that runs computeSummary.
	 */
	public void deleteItem(int idx) {
		_data.removeElementAt(idx);
	}

	/**
	 * Runs as one transaction with autocommit off. If any insert fails, the transaction is rolled
	 * back and the exception is rethrown. Autocommit is switched back on in every case.
	 */
	public void applyToDB() throws Exception {

		checkResource();
		setAutoCommit(false);

		try {

			if (cartId == null) // 카트의 아이디가 없으면(미구매고객일경우) 장바구니ID(카트ID)획득후
			{
				// 내부 값과 DB 동기화 시키고...
				cartId = generateNewCartId(); 

				// Every row is inserted under the new id, and the id is then put into the session
				// so that later Cart instances load these rows.
				for (int i = 0; i < _data.size(); i++) {
					Record item = (Record) _data.get(i);
					item.set("cartid", cartId);
					execute("applyToDB", item);
				}

				// 세션에 장바구니ID를 유지(다음 쿼리부터는 쓰인다)

				session.setAttribute("cartid", cartId);
			} else // 장바구니 아이디가 있으면(과거 구매고객일경우)
			{
				// Stored rows are deleted and all local rows are reinserted, so the database ends
				// up matching the in-memory cart exactly.
				flushDB(); // 비우고(DB에 있는 Data삭제)

				for (int i = 0; i < _data.size(); i++) {
					Record item = (Record) _data.get(i);
					item.set("cartid", cartId);
					execute("applyToDB", item); // 쌓고(DB에 Data삽입)
				}
				commit();
			}

		} catch (Exception e) {
			rollback();
			System.out.println("Exception at Cart.applyToDB \n"
					+ e.toString());
			throw e;
		} finally {
			setAutoCommit(true);
		}
	}

	/**
	 * Local rows are always cleared. With no cartId the cart stays empty. Otherwise _data is
	 * replaced by the rows stored under that id.
	 */
	public void updateFromDB() throws Exception {
		checkResource();
		flushLocal(); // 내부 값은 비우고

		if (cartId != null) {
			Record tmp = new Record();
			tmp.set("cartid", cartId);
			_data = result("updateFromDB", tmp); // 카트ID로 검색해서 나오는데이터는 내부
			// 값에 쌓고 세팅
		}

		computeSummary();
	}

	/**
	 * flush clears both local and stored rows. The order's items are then loaded and written back
	 * under this cart's id, which is generated if none exists yet.
	 */
	public void updateFromOrderItems(String orderid) throws Exception {
		checkResource();
		flush();

		Record tmp = new Record();
		tmp.set("orderid", orderid);
		_data = result("updateFromOrderItems", tmp);
		applyToDB();
		computeSummary();
	}

	// 장바구니 화면으로부터 호출시
	public void updateFromRequest(Record param) throws Exception {
		updateFromRequest(param, 0);
	}

	public void updateFromRequest(Record param, int updateMode)
			throws Exception {
		updateFromRequest(param, "", updateMode);
	}

	public void updateFromRequest(Record param, String userid)
			throws Exception {
		updateFromRequest(param, userid, 0);
	}

	/**
	 * Rebuilds the whole cart from parallel form arrays that are read by the same index.
	 * cart_shipid falls back to 1 when it is missing or its length differs from cart_pid.
	 * Component rows take their values from the closest preceding main row, so each main row must
	 * come before its components. When it finishes, the cart is written to the database.
	 */
	public void updateFromRequest(Record param, String userid,
			int updateMode) throws Exception {

		// Only the Vector is copied here, not the rows. It is taken before the clear so the old
		// main-row prices can still be read.
		Vector stored = (Vector) _data.clone(); // 주상품의 가격, 적립금을 가져올 장바구니
		flushLocal();

		String[] chanids = param.getValues("cart_chanid");
		String[] shipids = param.getValues("cart_shipid");
		String[] pids = param.getValues("cart_pid");
		String[] pack_pids = param.getValues("cart_pack_pid");
		String[] qtys = param.getValues("cart_qty");
		// Cloned because the main-row entries are overwritten below, and this keeps the request's
		// own arrays unchanged.
		String[] prices = (String[]) param.getValues("cart_price").clone();
		String[] points = (String[]) param.getValues("cart_point").clone();
		String[] pserials = param.getValues("cart_pserial");
		String[] pvqtys = null;
		String[] pvprices = null;

		if (bit(updateMode, UPT_REQ_FORM_PRICE)) {
			pvqtys = param.getValues("cart_pvqty");
			pvprices = param.getValues("cart_pvprice");
		}

		// 주상품의 가격과 적립금은 화면에서 넘어온 값이 아니라 장바구니에 담긴 값(없으면 상품의 가격)으로 한다
		for (int i = 0; i < pids.length; i++) {
			if (!pids[i].equals(pack_pids[i]))
				continue;
			Record priced = null;
			// The first stored main row with the same chanid and pid, on any shipid, supplies the
			// price and point. If there is none, current pricing from Price is used.
			for (int j = 0; j < stored.size() && priced == null; j++) {
				Record item = (Record) stored.get(j);
				if (item.get("chanid").equals(chanids[i]) && item.get("pid").equals(pids[i])
						&& item.get("pack_pid").equals(pids[i]))
					priced = item;
			}
			if (priced == null)
				priced = new Price(pids[i], chanids[i], userid, this).toCartItem();
			prices[i] = priced.get("price");
			points[i] = priced.get("point");
		}

		int p_qty = 0;
		int p_price = 0;
		int p_point = 0;
		int p_pvqty = 0;
		int p_pvprice = 0;
		int pOrgPrice = 0;
		double ratio = 1;
		int tPay = 0;

		// tPay is the sum of qty × price over all main rows, and it is sent as ord_amt when
		// presents are looked up. For example, 2 × 5000 + 1 × 3000 = 13000.
		if (bit(updateMode, UPT_REQ_EVENT_PRESENT)) {
			// 주상품(전체)의 결제금액 구하기
			for (int i = 0; i < pids.length; i++) {
				if (pids[i].equals(pack_pids[i])) {
					int nQty = Integer.parseInt(qtys[i]);
					int nPrice = Integer.parseInt(prices[i]);
					tPay += nQty * nPrice;
				}
			}
		}

		// These remember the previous main row. Its presents are added when the next main row
		// appears, and for the last main row after the loop. This places the presents after that
		// product's components.
		String prevChanid = "";
		String prevPid = "";
		int prevQty = 0;

		// 사용자의 요청 사항으로 화면에서 넘어온 세트 상품을 일괄 수정
		for (int i = 0; i < pids.length; i++) {
			Record cartItem = new Record();
			if (shipids == null) {
				cartItem.set("shipid", 1);
			} else {
				if (pids.length != shipids.length) {
					cartItem.set("shipid", 1);
				} else {
					cartItem.set("shipid", shipids[i]);
				}
			}
			cartItem.set("chanid", chanids[i]);
			cartItem.set("pid", pids[i]);
			cartItem.set("pack_pid", pack_pids[i]);

			if (pids[i].equals(pack_pids[i])) {
				cartItem.set("qty", qtys[i]);
				cartItem.set("price", prices[i]);
				cartItem.set("point", points[i]);

				p_qty = Integer.parseInt(qtys[i]);
				p_price = Integer.parseInt(prices[i]);
				p_point = Integer.parseInt(points[i]);

				if (bit(updateMode, UPT_REQ_FORM_PRICE)) {
					p_pvprice = Integer.parseInt(pvprices[i]);
					p_pvqty = Integer.parseInt(pvqtys[i]);
				}

				if (pids[i].startsWith("C")) // 오프라인 상품일경우...
				{
					// For a pid starting with "C", pOrgPrice is the package total of qty × sprice.
					// In form-price mode it is the submitted pvprice instead. Component rows then
					// use it as the denominator of their share.
					pOrgPrice = 0;
					if (!bit(updateMode, UPT_REQ_FORM_PRICE)) {
						Product product = new Product(this);
						Vector packList = product.getPackageList(cartItem
								.get("pid"));
						for (int j = 0; j < packList.size(); j++) {
							Record packItem = (Record) packList.get(j);
							pOrgPrice += packItem.getInt("qty")
									* packItem.getDouble("sprice");
						}

						if (bit(updateMode, UPT_REQ_SEPCIAL_PRICE)) {
							Price price = new Price(pids[i], chanids[i],
									userid, this);
							String priceCode = price.getPriceCode();
							// In special-price mode with code "04", the price and point are
							// recomputed for the submitted qty. p_price and p_point are updated so
							// the components share the new price.
							if (priceCode != null && priceCode.equals("04")) {
								cartItem.set("price", price.getPrice(
										chanids[i], pids[i], userid, qtys[i]));
								cartItem.set("point", price.getPoint(chanids[i],
										pids[i], userid, Integer
												.parseInt(qtys[i])));
								p_price = Integer.parseInt(cartItem.get("price"));
								p_point = Integer.parseInt(cartItem.get("point"));
							}
						}
					} else {
						pOrgPrice = p_pvprice;
					}
				}

				if (bit(updateMode, UPT_REQ_EVENT_PRESENT)) {
					// 이전 상품의 기획전 상품 등록
					if (i > 0) {
						insertEventPresent(prevChanid, prevPid, prevQty, tPay);
					}

					// 이번 상품이 주상품일 경우 이전 상품정보 변경
					prevChanid = chanids[i];
					prevPid = pids[i];
					prevQty = Integer.parseInt(qtys[i]);
				}
			} else {
				// 오프라인 세트상품인경우..
				// 세트 구성 상품의 추가
				Record subItem = null;
				// orgPrice starts at 0, so components whose pack_pid does not start with "A" get a
				// ratio of 0 and end up with zero price and point.
				int orgPrice = 0;
				int subQty = 1;

				// 구성품의 원래 가격을 구함
				Product product = new Product(this);
				if (pack_pids[i].startsWith("A")) {
					if (bit(updateMode, UPT_REQ_FORM_PRICE)) {
						orgPrice = Integer.parseInt(pvprices[i]);
						// In form-price mode the per-set qty is the component's submitted quantity
						// divided by the main row's, using integer division. For example, 6 / 2 =
						// 3.
						subQty = Integer.parseInt(pvqtys[i]) / p_pvqty;
					} else {
						subItem = product.getPackageItem(pids[i],
								pack_pids[i]);
						orgPrice = subItem.getInt("sprice");
						subQty = subItem.getInt("qty");

					}
				} else if (("A54".equals(chanids[i])) || ("CF1".equals(chanids[i])) || ("CF2".equals(chanids[i])) || ("CF3".equals(chanids[i])) || ("CF4".equals(chanids[i])) || ("CF5".equals(chanids[i])) || ("CF6".equals(chanids[i]))){
					// For these listed channels the submitted qty is used as the per-set quantity,
					// and it is still multiplied by the main qty below.
					subQty = Integer.parseInt(qtys[i]);
				} else {
					subItem = product.getPresentItem(chanids[i], pids[i],
							pack_pids[i]);
					subQty = subItem.getInt("qty");
				}

				// For example, orgPrice 1500 over pOrgPrice 6000 with p_price 4800 gives
				// round(4800 × 0.25) = 1200.
				ratio = (double) orgPrice / (double) pOrgPrice;
				cartItem.set("qty", subQty * p_qty);
				cartItem.set("price", Math.round(p_price * ratio));
				cartItem.set("point", Math.round(p_point * ratio));

			}

			cartItem.set("pserial", pserials[i]);
			addItem(cartItem);
		}

		if (bit(updateMode, UPT_REQ_EVENT_PRESENT)) {
			// 마지막 상품의 기획전 상품 등록
			if (!prevPid.equals("")) {
				insertEventPresent(prevChanid, prevPid, prevQty, tPay);
			}
		}
		applyToDB();
		computeSummary();
	}

	/**
	 * Splits every row across several ship addresses. Each row's qty is divided by the first row's
	 * qty with integer division, then multiplied by that address's quantity. For example, a
	 * first-row qty of 2, a component qty of 6 and qtys {1, 1} give 3 per address. A
	 * single-element array leaves the cart unchanged.
	 */
	public void divideShips(int[] qtys) throws Exception {
		if (qtys.length == 1) {
			return;
		}

		int orgQty = ((Record) _data.get(0)).getInt("qty");

		Vector copy = (Vector) _data.clone();
		// This clears stored rows as well as local ones, so the re-added rows replace them when
		// applyToDB runs.
		flush();

		// 배송지별로 상품갯수에 맞게 쪼개기
		for (int i = 0; i < qtys.length; i++) {
			for (int j = 0; j < copy.size(); j++) {
				Record item = (Record) copy.get(j);
				Record newItem = item.copy();
				newItem.set("shipid", i + 1);

				newItem.set("qty", (item.getInt("qty") / orgQty) * qtys[i]);
				addItem(newItem);
			}
		}

		applyToDB();
	}

	public void flush() throws Exception {
		flushLocal();
		flushDB();
	}

	public void flushLocal() {
		_data.clear();
		totalPrice = 0;
		totalPoint = 0;
		totalQty = 0;
	}

	/**
	 * Deletes only the stored rows. Local rows and totals are left untouched.
	 */
	public void flushDB() throws Exception {
		checkResource();
		if (cartId != null) {
			Record tmp = new Record();
			tmp.set("cartid", cartId);
			execute("flushDB", tmp);
		}
	}

	/**
	 * Reads the cartid column of the first row the query returns.
	 */
	public String generateNewCartId() throws Exception {
		Vector rowSet = result("generateNewCartId", new Record());
		Record row = (Record) rowSet.get(0);
		return row.get("cartid");

	}

	public String getCartId() {
		return cartId;
	}

	public HttpSession getSession() {
		return session;
	}

	public Vector getData() {
		return _data;
	}

	public Record getItem(int idx) {
		return (Record) _data.get(idx);
	}

	public int size() {
		return _data.size();
	}

	public boolean isValid() {
		return (cartId != null);
	}

	public Record getExtraInfo(int idx) throws Exception {
		return getExtraInfo(idx, "");
	}

	/**
	 * Picks a query by the kind of row and by whether an orderid is given. A pid starting with "P"
	 * uses PRESENT, a main row uses NORMAL, a component with a "P" pack_pid uses SUB.PRESENT, and
	 * any other component uses SUB.NORMAL. The "2" variants are used once an order exists.
	 */
	public Record getExtraInfo(int idx, String orderid) throws Exception {
		checkResource();
		Record pk = getItem(idx).copy();
		pk.set("cartid", getCartId());
		pk.set("orderid", orderid);
		String sPid = getItem(idx).get("pid");
		String sPackPid = getItem(idx).get("pack_pid");
		try {
			try {
				if (sPid.startsWith("P")) {
					// 기획전
					if (orderid.equals("")) { // 구매 전
						return (Record) result("getExtraInfo.PRESENT", pk)
								.get(0);
					} else { // 구매 후
						// Vector.get(0) on an empty result throws ArrayIndexOutOfBoundsException,
						// and that exception is what triggers the fallback to the plain variant.
						try {
							return (Record) result("getExtraInfo.PRESENT2",
									pk).get(0);
						} catch (ArrayIndexOutOfBoundsException e) {
							return (Record) result("getExtraInfo.PRESENT",
									pk).get(0);
						}
					}
				} else {
					if (sPid.equals(sPackPid)) {
						// 일반 상품
						if (orderid.equals("")) {
							return (Record) result("getExtraInfo.NORMAL", pk)
									.get(0);
						} else { // 구매 후
							try {
								return (Record) result("getExtraInfo.NORMAL2",
										pk).get(0);
							} catch (ArrayIndexOutOfBoundsException e) {
								return (Record) result("getExtraInfo.NORMAL",
										pk).get(0);
							}
						}
					} else {
						// 세트 구성 상품
						if (sPackPid.startsWith("P")) {
							// 기획전 구성품일 경우
							try {
								return (Record) result(
										"getExtraInfo.SUB.PRESENT"
												+ (orderid.equals("") ? "" : "2"),
												pk).get(0);
							} catch (ArrayIndexOutOfBoundsException e) {
								return (Record) result(
										"getExtraInfo.PRESENT"
												+ (orderid.equals("") ? "" : "2"),
												pk).get(0);
							}
						} else {
							if (orderid.equals("")) {
								return (Record) result("getExtraInfo.SUB.NORMAL", pk)
								.get(0);
							} else {
								try {
									return (Record) result(
											"getExtraInfo.SUB.NORMAL2", pk)
											.get(0);
								} catch (ArrayIndexOutOfBoundsException e) {
									return (Record) result(
											"getExtraInfo.SUB.NORMAL", pk)
											.get(0);
								}
							}
						}

					}
				}

			} catch (ArrayIndexOutOfBoundsException e) {
				// If even the fallback returns nothing, the failure is logged and the product's
				// default information is looked up using pack_pid as pid.
				StringBuffer sErr = new StringBuffer();
				sErr.append("Exception From Calling Cart.getExtraInfo()" + "\n");
				sErr.append("The Information replaced default product master information"
						+ "\n");
				sErr.append("cartid : " + getCartId() + "\n");
				sErr.append("orderid : " + orderid + "\n");
				sErr.append("chanid : " + getItem(idx).get("chanid") + "\n");
				sErr.append("pid : " + getItem(idx).get("pid") + "\n");
				sErr.append("pack_pid : " + getItem(idx).get("pack_pid") + "\n");
				System.out.println(sErr.toString());
				pk.clear();
				pk.set("pid", getItem(idx).get("pack_pid"));
				return (Record) result("getExtraInfo.DEFAULT", pk).get(0);
			}

		} catch (Exception e) {
			// Any other failure, including an empty result from the default query, is logged with
			// the row's keys and rethrown.
			StringBuffer sErr = new StringBuffer();
			sErr.append("Exception From Calling Cart.getExtraInfo()" + "\n");
			sErr.append("cartid : " + getCartId() + "\n");
			sErr.append("orderid : " + orderid + "\n");
			sErr.append("chanid : " + getItem(idx).get("chanid") + "\n");
			sErr.append("pid : " + getItem(idx).get("pid") + "\n");
			sErr.append("pack_pid : " + getItem(idx).get("pack_pid") + "\n");
			sErr.append(e.toString());
			System.out.println(sErr.toString());
			e.printStackTrace();
			throw e;
		}
	}

	public int getTotalPoint() {
		return this.totalPoint;
	}

	/**
	 * Returns 10% of the total price, rounded. For example, 15000 gives 1500.
	 */
	public int getTotalPrepay() {
		double self_ratio = 0.10;
		return (int) Math.round(totalPrice * self_ratio);
	}

	public int getTotalPrice() {
		return this.totalPrice;
	}

	public int getTotalQty() {
		return this.totalQty;
	}

	// 포장비 구하기(아직 미적용)
	public int getTotalPackCost() {
		return 0;
	}

	/**
	 * Calls the database each time it runs. The first pass stops at the first row whose channel
	 * matches one of the listed cases and sets only that one flag. The A11 case also requires the
	 * cart to hold exactly one row with that pid. The second pass can zero the whole fee.
	 */
	public int getTotalSendCost() throws Exception {

		// 채널에 상관 없이 적용되는 배송비 정책
		Record UKeys = new Record();
		UKeys.set("cartid", cartId);
		Vector rowSet;

		boolean isEmpEvent = false; // 임직원 몰 여부 파악
		boolean isMallProduct = false; // 제휴몰 여부 파악
		boolean isFrostineOrder = false; // 프로스틴 구매 파악
		boolean isCareshopEvent = false; // 케어샵 0원이벤트 확인
		boolean freeCost = false;	
		boolean includeTissue = false;
		boolean isHGMallOrder = false;
		String _pid = "";
		int _qty = 0;

		int dely_cost = 0;

		for (int i = 0; i < size(); i++) {
			Record cartItem = getItem(i);
			if (cartItem.get("chanid").equals("A11") && size() == 1 && cartItem.get("pid").equals("AHG05293")) {
				isCareshopEvent = true;
				break;
			}else if(cartItem.get("chanid").equals("A30")){
				isEmpEvent = true;
				break;
			}else if(cartItem.get("chanid").equals("A52")){
				isMallProduct = true;
				_pid = cartItem.get("pid");
				break;
			}else if(cartItem.get("chanid").equals("A54")){
				isFrostineOrder = true;
				break;
			}else if(cartItem.get("chanid").equals("A59")){
				isHGMallOrder = true;
				_pid = cartItem.get("pid");
				_qty = cartItem.getInt("qty");
				break;
			}
		}
		// When the A52 or A59 flag is set, the B2E variant of the query supplies the per-address
		// totals.
		if(!isMallProduct && !isHGMallOrder){
			rowSet = result("getTotalSendCost", UKeys);	
		}else{
			rowSet = result("getTotalSendCostB2E", UKeys);	
		}
		

		int cost = 0;
		for (int i = 0; i < rowSet.size(); i++) {
			Record row = (Record) rowSet.get(i);
			int price = row.getInt("price");
			dely_cost = 0; // 배송지별 배송비
			// For A52, address rows with an empty price are skipped and add no fee.
			if(isMallProduct){
				dely_cost = 0;
				if(row.get("price").equals("")){
					continue;
				}
			}
			
			// Base fee per address: below 10000 it is 3000, from 10000 to 19999 it is 2000, and
			// from 20000 up it is 0. For example, address totals of 8000 and 25000 give 3000 + 0 =
			// 3000.
			if (price >= 10000 && price < 20000) {
				dely_cost = 2000;
			} else if (price < 10000) {
				dely_cost = 3000;
			}
			
			// 제휴몰 배송지별 배송비 정책
			if(isMallProduct){
				if(price == 1000){
					Record _search = new Record();
					_search.set("pid", _pid);
					int isBargainProd = resultIntScalar("isBarginProduct", _search);
					if(isBargainProd > 0){
						dely_cost = 0;
					}
				}
				if(row.get("shipid").equals("7") || row.get("shipid").equals("17") || row.get("shipid").equals("24")){
					dely_cost = 0;
				}
				if((row.get("shipid").equals("8") || row.get("shipid").equals("20")) && price < 20000){
					dely_cost = 2500;
				}
				if(row.get("shipid").equals("9")){
					if(price < 30000){
						dely_cost = 2500;
					}else{
						dely_cost = 0;
					}
				}
				if(row.get("shipid").equals("23") || row.get("shipid").equals("25")){
					if(price < 10000){
						dely_cost = 3000;
					}else if(price < 20000){
						dely_cost = 2000;
					}else{
						dely_cost = 0;
					}
				}
				if(row.get("shipid").equals("15")){
					if(price < 30000){
						dely_cost = 3000;
					}else{
						dely_cost = 0;
					}
				}
				if(row.get("shipid").equals("34")){
					dely_cost = 0;
				}
				if(row.get("shipid").equals("36")){
					dely_cost = 0;
				}
			}
			if(isFrostineOrder){
				// For A54, any address below 50000 pays 3000. Otherwise the base fee stands.
				if(price < 50000){
					dely_cost = 3000;
				}
			}
			
			if(isHGMallOrder){
				// The daily A59 order count is queried again for every address row. A count of
				// 1000 or less makes the fee 0; above that, totals below 20000 pay 2500. The
				// exact-price and pid checks below can then set it to 0.
				int totalOrderCnt = isHGMallOrderCnt();
				if(totalOrderCnt <= 1000){
					dely_cost = 0;				
				}else if(price < 20000){
					dely_cost = 2500;
				}
				if(price == 10000){
					if(_pid.equals("CHG03921") || _pid.equals("CHG03686")){
						dely_cost = 0;
					}
				}else if(price == 2500){
					if(_pid.equals("AHG07686") || _pid.equals("AHG07687") || _pid.equals("AHG08880") || _pid.equals("AHG08879")){
						dely_cost = 0;
					}
				}else if(price == 1000){
					Record _search = new Record();
					_search.set("pid", _pid);
					int isBargainProd = resultIntScalar("isBarginProduct2", _search);
					if(isBargainProd > 0){
						dely_cost = 0;
					}
				}

				if(_pid.equals("AHG11116") && _qty >= 80){
					dely_cost = 0;
				}
			}
			
			cost += dely_cost;
			
		}

		// Any CB7 or CCB row makes the whole fee 0. For rows outside A52, a bid2 starting with
		// "1027" also makes it 0 unless the A30 flag is set, and so does the A11 case. A failed
		// product lookup is ignored and that row does not change the fee.
		for (int i = 0; i < size(); i++) {
			Record cartItem = getItem(i);
			// CB7 채널 상품은 무조건 무료배송
			if (cartItem.get("chanid").equals("CB7")) {
				cost = 0;
				break;
			}
			
			if(cartItem.get("chanid").equals("CCB")) {
				cost = 0;
				break;
			}

			String bid2 = null;
			Product product = new Product(this);
			Record search = new Record();
			search.set("pid", cartItem.get("pack_pid"));

			// 제휴사상품이 아닌 경우, 임직원몰 주문이 아니면서
			// bid2 가 1027 로 시작하는 상품이 있으면 무조건 무료배송
			
			if (!cartItem.get("chanid").equals("A52")) {

				Record info = null;
				try {
					info = product.getInfo(search);
					bid2 = info.get("bid2");
					if ((!isEmpEvent) && (bid2.indexOf("1027") == 0)) {
						cost = 0;
						break;
					}
					if(isCareshopEvent){
						cost = 0;
						break;
					}

				} catch (Exception e) {
				}
			}
		}
		if(freeCost){
			cost = 0;
		}
		return cost;
	}
	
	// HG 전용 - 해당일자 주문 건수
	public int isHGMallOrderCnt() throws Exception {
		Record param = new Record();
		param.set("chanid", "A59");
		param.set("odate", Utils.getTimeStampString("yyyyMMdd"));
		return resultIntScalar("isHGMallOrderCnt", param);
	} 
	
	// HG 전용 - 원거리 지역 여부 check
	public boolean isCheckFarArea(String zipcode) throws Exception {
		Record param = new Record();
		param.set("zipcode", zipcode);
		// True when the query returns a count above zero for the zipcode.
		if(resultIntScalar("isCheckFarArea", param) > 0){
			return true;
		}
		return false;
	} 
	
	// 총결제금액 구하기(판매가 + 포장비 + 배송비)
	public int getCartPay() throws Exception {
		// Adds the product total, the pack cost and the delivery fee. The delivery fee part
		// queries the database.
		return this.getTotalPrice() + this.getTotalPackCost() + this.getTotalSendCost();
	}

	/**
	 * Takes pid first, unlike the three-argument overload. It returns the first match on pid and
	 * chanid, ignores shipid and pack_pid, and gives -1 when nothing matches.
	 */
	public int getIndex(String pid, String chanid) {
		for (int i = 0; i < size(); i++) {
			Record item = getItem(i);
			if (item.get("pid").equals(pid) && item.get("chanid").equals(chanid)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first exact match on all three keys, ignoring shipid, or -1 when nothing
	 * matches.
	 */
	public int getIndex(String chanid, String pid, String pack_pid) {
		for (int i = 0; i < size(); i++) {
			Record item = getItem(i);
			if (item.get("chanid").equals(chanid) && item.get("pid").equals(pid)
					&& item.get("pack_pid").equals(pack_pid)) {
				return i;
			}
		}
		return -1;
	}

	public Vector getShipItems() {
		// Builds a new Vector but holds the same Record objects, so editing a row changes the
		// cart.
		Vector shipItems = new Vector();
		for (int i = 0; i < size(); i++) {
			Record row = getItem(i);
			shipItems.add(row);
		}
		return shipItems;
	}

	public Vector getShipItems(int shipid) {
		Vector shipItems = new Vector();
		for (int i = 0; i < size(); i++) {
			Record row = getItem(i);
			if (row.getInt("shipid") == shipid)
				shipItems.add(row);
		}
		return shipItems;
	}

	public boolean isEmpty() {
		if (_data.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each row returned for chanid, pid and order amount becomes a zero-price row on shipid 1
	 * under the main pid. Its qty is the row's qty times the main qty. It merges through addItem
	 * like any other row.
	 */
	public void insertEventPresent(String chanid, String pid, int qty, int pay)
			throws Exception {
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("pid", pid);
		search.set("ord_amt", pay);
		// 구성품의 구성품을 제외한 해당 구성품

		Vector rowSet = result("insertEventPresent", search);

		for (int i = 0; i < rowSet.size(); i++) {
			Record row = (Record) rowSet.get(i);
			Record cartItem = new Record();
			cartItem.set("shipid", 1);
			cartItem.set("chanid", chanid);
			cartItem.set("pid", pid);
			cartItem.set("pack_pid", row.get("pid"));
			cartItem.set("qty", row.getInt("qty") * qty);
			cartItem.set("price", 0);
			cartItem.set("point", 0);
			cartItem.set("pserial", row.get("pserial"));
			addItem(cartItem);
		}
	}

	/**
	 * Rebuilds the cart with prices for the given user. Only main rows are re-added, through the
	 * full addItem, which regenerates their components and presents. The old component rows are
	 * dropped. The result is then written to the database.
	 */
	public void updateUserPrices(String userid) throws Exception {
		Vector copy = (Vector) _data.clone();
		flushLocal();

		for (int i = 0; i < copy.size(); i++) {
			Record row = (Record) copy.get(i);
			if (row.get("pid").equals(row.get("pack_pid"))) {
				addItem(row.get("chanid"), row.get("pid"), row.getInt("qty"),
						userid, row.getInt("shipid"));
			}
		}

		applyToDB();
	}

	// Private method Section

	private void computeSummary() {
		// Only main rows whose pid starts with "A" or "C" count. For example, qty 2 at price 5000
		// with point 50 adds 10000 to the price, 2 to the qty and 100 to the point.
		totalPrice = 0;
		totalQty = 0;
		totalPoint = 0;

		for (int i = 0; i < _data.size(); i++) {
			Record item = (Record) _data.get(i);
			String pid = item.get("pid");
			String pack_pid = item.get("pack_pid");
			if (pid.equals(pack_pid)
					&& (pid.startsWith("A") || pid.startsWith("C"))) {
				totalPrice += item.getInt("price") * item.getInt("qty");
				totalQty += item.getInt("qty");
				totalPoint += item.getInt("point") * item.getInt("qty");
			}
		}
	}

	/**
	 * True when every bit of mode is set in opt. For example, opt 5 with mode 4 gives 5|4 = 5,
	 * which is true; with mode 2 it gives 7 ≠ 5, which is false.
	 */
	private boolean bit(int opt, int mode) {
		if (opt == (opt | mode))
			return true;
		else
			return false;
	}

	/**
	 * Runs the base class's result call with no query name, using the cartid passed in rather than
	 * this cart's own id.
	 */
	public Vector getShipIDList(String cartid) throws Exception {
		checkResource();
		Record param = new Record();
		param.set("cartid", cartid);
		return result(param);
	}

}
