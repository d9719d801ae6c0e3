// Stand-in for the Mobile Market SMS purchase SDK's listener (the SDK is not available here).
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, HashMap info);

	void onInitFinish(int code);
}
