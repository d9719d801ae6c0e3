package com.unicom.wounipaysms.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectPaymentMethodDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private SelectPaymentMethodDialog dialog;
    /**
     * Counts calls of the cancel listener. It starts at 0 because JUnit makes a new object for
     * each test.
     */
    private int cancels;

    /** Shows the dialog for this request, as the pay SDK does, and gives its texts in order. */
    private List<TextView> show(int payIndex, String price, String subject) {
        dialog = new SelectPaymentMethodDialog(activity, new RequestParameterBy3rdBean(payIndex, price, subject),
                () -> cancels++);
        dialog.show();
        List<TextView> texts = new ArrayList<>();
        // The walk is depth-first, each view before its children, so the indexes used in the tests
        // follow the layout's order.
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<TextView> texts) {
        if (v instanceof TextView)
            texts.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            collect(((ViewGroup) v).getChildAt(i), texts);
    }

    private void back() {
        // Only a key-down is sent. Android's stock Dialog closes on the key-up, so this passes
        // only while the dialog closes on the down.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paymentShowsThePriceInYuanAndBackAfterPayIsNoCancel() {
        // The price "600" is in cents: 600 / 100 gives the 6.0 yuan shown.
        List<TextView> texts = show(0, "600", "Bomb");
        assertEquals("支  付", texts.get(1).getText().toString());
        assertEquals("您将购买“Bomb”，购买价格为6.0元", texts.get(2).getText().toString());
        texts.get(3).performClick(); // 话费支付
        // After a payment choice, back closes the dialog without calling the cancel listener.
        back();
        assertEquals(0, cancels);
    }

    @Test
    public void backOnTheUnsubscribeCancelsOnce() {
        List<TextView> texts = show(2, "0", "Monthly");
        assertEquals("包月退订", texts.get(1).getText().toString());
        assertEquals("您确定退出Monthly么", texts.get(2).getText().toString());
        // On the unsubscribe screen, back calls the cancel listener exactly once.
        back();
        assertEquals(1, cancels);
    }
}
