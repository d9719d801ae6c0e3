// Stand-in for the Unicom SMS pay SDK's button touch listener (the SDK is not available here):
// it leaves every touch to the button.
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

public class ButtonTouchListener implements View.OnTouchListener {
	public ButtonTouchListener(SelectPaymentMethodDialog dialog, int index) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
