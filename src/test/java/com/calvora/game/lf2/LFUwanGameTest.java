package com.calvora.game.lf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.calvora.android.Player;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.menu.LFStore;
import com.calvora.game.lf2.menu.LFUwanMenu;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first stage from the start (Player, which needs a JVM of its own, so the stage's jobs run in
 * one flight): stage enemies coming down, the revive offer after the fighter died, the revive by
 * gems or LF2.Reviv, the score and high score at the result, and the next stage behind LF2.Activ.
 */
@RunWith(RobolectricTestRunner.class)
public class LFUwanGameTest {
	private final Player player = new Player();
	private final LFUwanGame game = LFUwanGame.getInstance();

	@After
	public void unpaid() {
		// The paid flags are static, so they are cleared and a later test starts unpaid.
		GameInterface.setPaid(false);
		SMSPurchase.setPaid(false);
	}

	@Test
	public void firstStageEndsInTheReviveOfferRevivesByGemsKeepsTheScoreAndGoesOnOnlyWhenPaid() throws Exception {
		player.toMainMenu();
		player.toFirstStage();
		player.activity.onBackPressed(); // back on the tutorial's help page returns to the game
		player.framesUntil(6);

		// left where it starts, in the way of the stage's enemies, the fighter dies until the revive
		// offer shows. A stage enemy enters from above and comes down.
		Field slots = LFUwanGame.class.getDeclaredField("enemies");
		slots.setAccessible(true);
		List<Enemy> enemies = Arrays.asList((Enemy[]) slots.get(game));
		Enemy first = null;
		boolean seen = false;
		// Status 6 is the revive offer, capped at 1500 frames.
		for (int frame = 0; frame < 1500 && game.getGameStatus() != 6; frame++) {
			// Status 36 is the shield guide, which must be closed for play to go on.
			if (player.menu.getMenuStatus() == 36)
				player.tap("/menu/scence_help0.ung", -2); // the first hit's shield guide
			if (first == null) {
				first = enemies.stream().filter(e -> e != null).findFirst().orElse(null);
				assertTrue(first == null || LFUwanGame.getAbsoluteY(first.y) < 0); // placed above the view
			} else
				seen |= LFUwanGame.isInsideScreen(first.x, first.y, first.width, first.height);
			player.frames(1);
		}
		assertEquals(6, game.getGameStatus());
		assertTrue(seen);
		LFStore store = LFStore.getInstance();
		// No gems at the start, so the first gem revive must fail.
		assertEquals(0, store.getGems());
		player.tap("/menu/scene_revive.ung", -1); // revive with gems, with none
		assertEquals(6, game.getGameStatus());
		assertTrue(player.menu.isGemsNotEnoughDialogPop);
		player.activity.onBackPressed(); // closes the notice
		Field picker = LFUwanMenu.class.getDeclaredField("isJalvatiaPaymentDialogPop");
		picker.setAccessible(true);
		player.tap("/menu/scene_revive.ung", -2); // LF2.Reviv: the picker
		assertTrue(picker.getBoolean(player.menu));
		player.tap(142, 241); // its first way to pay, unpaid
		assertFalse(picker.getBoolean(player.menu));
		assertEquals(6, game.getGameStatus());
		int score = game.getScore();
		// Exactly the revive price, so the revive leaves 0 gems.
		store.setGems(store.getSavemeGems());
		player.tap("/menu/scene_revive.ung", -1);
		assertEquals(2, game.getGameStatus());
		assertEquals(0, store.getGems());
		// A revive keeps 90 % of the score, truncated: 1234 becomes 1110.
		assertEquals(score * 90 / 100, game.getScore());
		player.frames(10);
		// Forced back to the offer to test declining it.
		game.changeGameStatus(6); // offered again
		player.tap("/menu/scene_revive.ung", -9); // declines: the result
		player.frames(2);
		assertEquals(4, game.getGameStatus());
		assertTrue(game.getScore() > 0);
		assertEquals(game.getScore(), LFUwanGame.highScores[0][0]);
		// Waits up to 1000 frames for the first enemy's slot to be freed.
		for (int frame = 0; frame < 1000 && enemies.contains(first); frame++)
			player.frames(1);
		assertFalse(enemies.contains(first)); // once it has left the map

		player.tap("/scene_count.ung", -8); // next stage
		assertTrue(player.menu.isActivatingDialogShown()); // asks for LF2.Activ
		assertEquals(4, game.getGameStatus());
		// Set before paying, so the picker's payment below succeeds.
		GameInterface.setPaid(true);
		SMSPurchase.setPaid(true);
		player.tap("/menu/unlock_stage.ung", -1); // activate: the picker
		player.tap(142, 241); // its first way to pay
		assertEquals(1, LFUwanGame.isActivated);
		player.tap("/scene_count.ung", -8);
		assertEquals(1, game.getGameStatus());
	}
}
