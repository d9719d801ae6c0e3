// Stand-in for the Unicom SMS pay SDK's listener of SelectPaymentMethodDialog (the SDK is not
// available here): only the member the dialog calls.
package com.unicom.wounipaysms.dialog;

public interface SelectPaymentListener {
	void cancel();
}
