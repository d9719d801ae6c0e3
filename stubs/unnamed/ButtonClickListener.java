// Stand-in for the Unicom SMS pay SDK's button listener of SelectPaymentMethodDialog (the SDK is
// not available here). Index 0 = pay (confirm), 1 = back (cancel); both close the dialog.
package unnamed;

import android.view.View;

import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

public class ButtonClickListener implements View.OnClickListener {
	private final SelectPaymentMethodDialog dialog;
	private final int index;

	public ButtonClickListener(SelectPaymentMethodDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (index == 0) {
			dialog.mbClickEnsure = true;
		} else if (dialog.listener != null) {
			dialog.listener.cancel();
		}
		dialog.dismiss();
	}
}
