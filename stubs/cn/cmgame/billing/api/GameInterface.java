// Stand-in for the China Mobile game billing SDK (not available here). Every billing answers
// "failed" (unpaid); only a test's own call to setPaid(true) makes it answer "paid".
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity) {
	}

	/** Answers at once: 1 = paid, 2 = failed. */
	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, paid ? null : "stand-in: not paid");
	}
}
