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
    private int cancels;

    private List<TextView> show(SelectPaymentMethodDialog dialog) {
        dialog.show();
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<TextView> texts) {
        if (v instanceof TextView)
            texts.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            collect(((ViewGroup) v).getChildAt(i), texts);
    }

    @Test
    public void paymentShowsThePriceInYuanAndBackAfterPayIsNoCancel() {
        SelectPaymentMethodDialog dialog = new SelectPaymentMethodDialog(activity,
                new RequestParameterBy3rdBean(0, "600", "Bomb"), () -> cancels++);
        List<TextView> texts = show(dialog);
        assertEquals("支  付", texts.get(1).getText().toString());
        assertEquals("您将购买“Bomb”，购买价格为6.0元", texts.get(2).getText().toString());
        texts.get(3).performClick(); // 话费支付
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(0, cancels);
    }

    @Test
    public void backOnTheUnsubscribeCancelsOnce() {
        SelectPaymentMethodDialog dialog = new SelectPaymentMethodDialog(activity,
                new RequestParameterBy3rdBean(2, "0", "Monthly"), () -> cancels++);
        List<TextView> texts = show(dialog);
        assertEquals("包月退订", texts.get(1).getText().toString());
        assertEquals("您确定退出Monthly么", texts.get(2).getText().toString());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels);
    }
}
