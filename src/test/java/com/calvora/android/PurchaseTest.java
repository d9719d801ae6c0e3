package com.calvora.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.menu.LFStore;
import com.calvora.game.lf2.menu.LFUwanMenu;

import java.lang.reflect.Field;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private final LightningFighterActivity activity = Robolectric.buildActivity(LightningFighterActivity.class).setup().get();

    @After
    public void unpaid() {
        // The paid flags are static; cleared so the next test starts unpaid.
        GameInterface.setPaid(false);
        SMSPurchase.setPaid(false);
    }

    private boolean buy(String product) throws Exception {
        Field picker = LFUwanMenu.class.getDeclaredField("isJalvatiaPaymentDialogPop");
        picker.setAccessible(true);
        activity.iapAddPayment(product);
        // iapAddPayment must open the picker before billing.
        assertTrue(picker.getBoolean(LightningFighter.lfUwanMenu));
        activity.doBilling(product, 3);
        // The billing result is posted to the main looper; after idling, the picker must be
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.getBoolean(LightningFighter.lfUwanMenu);
    }

    @Test
    public void unpaidPurchaseCreditsNothingAndClosesThePicker() throws Exception {
        assertFalse(buy("LF2.Activ"));
        assertEquals(0, LFUwanGame.isActivated);
    }

    @Test
    public void paidPurchaseCreditsExactlyItsProduct() throws Exception {
        LFStore store = LFStore.getInstance();
        int gems = store.getGems();
        GameInterface.setPaid(true);
        SMSPurchase.setPaid(true);
        assertFalse(buy("LF2.Activ"));
        assertEquals(1, LFUwanGame.isActivated);
        // Activation alone adds no gems and doesn't unlock fighter 6.
        assertEquals(gems, store.getGems());
        assertFalse(store.isFighterAvailable(6));
        assertFalse(buy("20001"));
        // A recharge adds the count of the store entry found through its IAP code.
        gems += store.getRechargeGetCount(store.getIndexByIAPCode(20001));
        assertEquals(gems, store.getGems());
        // The fighter product unlocks fighter 6 and leaves the gems unchanged.
        assertFalse(buy("LF2.FighterDesert"));
        assertTrue(store.isFighterAvailable(6));
        assertEquals(gems, store.getGems());
    }
}
