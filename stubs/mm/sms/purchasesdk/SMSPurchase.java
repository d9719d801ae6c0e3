// Stand-in for the Mobile Market SMS purchase SDK (not available here). Every order answers
// "failed" (unpaid); only a test's own call to setPaid(true) makes it answer "paid" (1001).
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	private static final int PAID = 1001, NOT_PAID = 1201;
	private static SMSPurchase instance = new SMSPurchase();
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int type) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		info.put("TradeID", "");
		listener.onBillingFinish(paid ? PAID : NOT_PAID, info);
	}

	public static String getReason(int code) {
		return code == PAID ? "paid" : "stand-in: not paid";
	}
}
