package com.calvora.game.lf2.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calvora.android.LightningFighterActivity;
import com.calvora.game.AbstractStore;
import com.calvora.system.SystemUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LFStoreTest {

	private LFStore store;

	@Before
	public void setUp() {
		// A 480 by 800 screen, matching the menu below.
		SystemUtility.getInstance().setContext(Robolectric.buildActivity(Activity.class).create().get(), 480, 800);
		LightningFighterActivity.mInstance = Robolectric.buildActivity(LightningFighterActivity.class).get();
		LightningFighterActivity.mInstance.mHandler = new Handler(Looper.getMainLooper());
		new LFUwanMenu(480, 800); // the store logs its buys through the menu
		store = LFStore.getInstance();
		// Known amounts, so each price can be checked by subtraction.
		store.setGoldenCoins(1000);
		store.setGems(100);
	}

	@Test
	public void buyingItemsTakesTheirCurrency() {
		// Counts start at 0, so one buy gives 1.
		store.setItemNumber(AbstractStore.ITEM_SHIELD, 0);
		store.setItemNumber(AbstractStore.ITEM_COINS_MULTIPLIER, 0);
		assertTrue(store.buyItem(AbstractStore.ITEM_SHIELD));
		// The shield is paid in coins and the coins multiplier in gems.
		assertEquals(1000 - store.getItemPrice(AbstractStore.ITEM_SHIELD), store.getGoldenCoins());
		assertEquals(1, store.getItemShieldNumber());
		assertTrue(store.buyItem(AbstractStore.ITEM_COINS_MULTIPLIER));
		assertEquals(100 - store.getItemPrice(AbstractStore.ITEM_COINS_MULTIPLIER), store.getGems());
		assertEquals(1, store.getItemCoinsMultiplierNumber());
	}

	@Test
	public void buyingFightersTakesCoinsOrGems() {
		// Exactly the price, so the coins reach 0.
		store.setGoldenCoins(store.getFighterPrice(1));
		// Marked unavailable so the buys can make them available.
		store.setFighterAvailability(1, false);
		store.setFighterAvailability(4, false);
		assertTrue(store.buyFighter(1));
		assertEquals(0, store.getGoldenCoins());
		assertTrue(store.isFighterAvailable(1));
		assertTrue(store.buyFighterWithGems(4));
		assertEquals(100 - store.getFighterPrice(4), store.getGems());
		assertTrue(store.isFighterAvailable(4));
	}

	@Test
	public void notEnoughMoneyBuysNothing() {
		// No gems. The 1000 coins must stay untouched by the refused buys below.
		store.setGems(0);
		store.setItemNumber(AbstractStore.ITEM_COINS_MULTIPLIER, 0);
		store.setFighterAvailability(3, false);
		assertFalse(store.isMoneyEnoughToBuyItem(AbstractStore.ITEM_COINS_MULTIPLIER));
		assertFalse(store.buyItem(AbstractStore.ITEM_COINS_MULTIPLIER));
		assertFalse(store.buyFighter(3));
		assertEquals(0, store.getItemCoinsMultiplierNumber());
		assertFalse(store.isFighterAvailable(3));
		assertEquals(1000, store.getGoldenCoins());
	}
}
