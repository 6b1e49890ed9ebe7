/*
 * Stand-in for the LG U+ payment gateway client (lgdacom.XPayClient.XPayClient), which no registry
 * serves. Only ecm.shop.UPlusPayment calls it. It reads the shop keys from <config path>/conf/mall.conf
 * ("shop id = key") and answers in process as a gateway that approves nothing: an amount check passes
 * when a pay key and a whole amount are given, a payment (PaymentByKey, CardAuth) is declined, a cancel
 * or rollback succeeds only for a transaction it approved. No call here switches it to approving: only
 * test code may, by setting its private flag. TX() is false only when the request could not be sent (no
 * settings, an unknown shop id); the outcome is in m_szResCode ("0000" approved) and the responses.
 */
package lgdacom.XPayClient;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class XPayClient {

	private static boolean approving = false;
	private static long lastTid = 0;
	/** pay key -> amount checked for it; approved tid -> shop id */
	private static final Map checked = new HashMap();
	private static final Map approved = new HashMap();

	public String m_szResCode = "";

	private Properties mall = null;
	private String mid = null;
	private final Map request = new HashMap();
	private final ArrayList names = new ArrayList();
	private final Map response = new HashMap();

	public boolean Init(String configPath, String platform) {
		mall = null;
		if (!"test".equals(platform) && !"service".equals(platform)) return false;
		try {
			FileInputStream in = new FileInputStream(new File(configPath, "conf/mall.conf"));
			Properties p = new Properties();
			p.load(in);
			in.close();
			mall = p;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean Init_TX(String mid) {
		request.clear();
		names.clear();
		response.clear();
		m_szResCode = "";
		this.mid = (mall != null && mid != null && !mall.getProperty(mid, "").trim().equals("")) ? mid : null;
		return this.mid != null;
	}

	public boolean Set(String name, String value) {
		request.put(name, value == null ? "" : value);
		return true;
	}

	public boolean TX() {
		names.clear();
		response.clear();
		if (mid == null) {
			m_szResCode = "";
			return false;
		}
		String tx = req("LGD_TXNAME");
		synchronized (XPayClient.class) {
			if (tx.equals("AmountCheck")) {
				if (req("LGD_PAYKEY").equals("") || !req("LGD_AMOUNT").matches("[1-9][0-9]*")) {
					answer("XA01", "amount check failed");
				} else {
					checked.put(req("LGD_PAYKEY"), req("LGD_AMOUNT"));
					answer("0000", "amount checked");
				}
			} else if (tx.equals("PaymentByKey") || tx.equals("CardAuth")) {
				String amount = tx.equals("CardAuth") ? req("LGD_AMOUNT") : (String) checked.remove(req("LGD_PAYKEY"));
				if (!approving || amount == null) {
					answer("XP01", "payment declined");
				} else {
					String tid = "standin" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++lastTid);
					approved.put(tid, mid);
					answer("0000", "payment approved");
					put("LGD_TID", tid);
					put("LGD_MID", mid);
					put("LGD_OID", req("LGD_OID"));
					put("LGD_AMOUNT", amount);
					put("LGD_PAYDATE", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
					String pan = req("LGD_PAN");
					put("LGD_CARDNUM", pan.length() > 4 ? pan.substring(0, pan.length() - 4) + "****" : "");
					put("LGD_CARDINSTALLMONTH", req("LGD_INSTALL").equals("") ? "00" : req("LGD_INSTALL"));
					put("LGD_FINANCEAUTHNUM", String.valueOf(lastTid));
				}
			} else if (tx.equals("Cancel")) {
				if (approved.remove(req("LGD_TID")) != null) answer("0000", "cancelled");
				else answer("XC01", "no such transaction");
			} else {
				answer("XT01", "unknown transaction");
			}
		}
		return true;
	}

	public int ResponseNameCount() {
		return names.size();
	}

	public int ResponseCount() {
		return names.size() > 0 ? 1 : 0;
	}

	public String ResponseName(int i) {
		return (String) names.get(i);
	}

	public String Response(String name, int i) {
		String value = (String) response.get(name);
		return (value == null || i != 0) ? "" : value;
	}

	/** Cancels the transaction this client has just approved. */
	public boolean Rollback(String reason) {
		synchronized (XPayClient.class) {
			return approved.remove(Response("LGD_TID", 0)) != null;
		}
	}

	private String req(String name) {
		String value = (String) request.get(name);
		return value == null ? "" : value;
	}

	private void answer(String code, String message) {
		m_szResCode = code;
		put("LGD_RESPCODE", code);
		put("LGD_RESPMSG", message);
	}

	private void put(String name, String value) {
		if (!response.containsKey(name)) names.add(name);
		response.put(name, value);
	}
}
