package com.calvora.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvora.game.lf2.menu.LFStore;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.system.SystemUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The stores as a user meets them from the start (Player): the recharge store's packs, the equipment screen's items. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private final Player player = new Player();
	private final LFUwanMenu menu = player.menu;
	private final SystemUtility su = SystemUtility.getInstance();

	@Test
	public void rechargePacksReachThePickerAndItemsBoughtPostARecord() throws Exception {
		player.toSettings();
		player.tap(menu.getRegionCenterX(51), menu.getRegionCenterY(51)); // the store
		player.framesUntil(24);
		LFStore store = LFStore.getInstance();
		int gems = store.getGems();
		player.tap("/menu/scene_recharge.ung", -52); // the smallest gems pack
		player.tap(142, 241); // the picker's first way to pay
		assertTrue(logged("doBilling 20001 payType 3"));
		// The billing request is logged, yet the gem count must not change.
		assertEquals(gems, store.getGems());

		// Two backs leave the picker and the store. The later frames let the menu settle before
		// the equipment screen.
		player.activity.onBackPressed();
		player.framesUntil(8);
		player.activity.onBackPressed();
		player.framesUntil(4);
		player.frames(15);
		player.toEquip();
		// Exactly the price of item 0, so the shield bought below leaves no coins over.
		store.setGoldenCoins(store.getItemPrice(0));
		int shields = store.getItemShieldNumber();
		player.tap("/menu/scene_equip.ung", -21); // a shield
		assertEquals(shields + 1, store.getItemShieldNumber());
		assertTrue(logged("purchase record: " + su.getIMEI() + ",Shield,1,Coin"));
	}

	private static boolean logged(String message) {
		// Only messages under the tag "LF2" that equal the text in full count.
		return ShadowLog.getLogsForTag("LF2").stream().anyMatch(log -> log.msg.equals(message));
	}
}
