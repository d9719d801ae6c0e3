package com.calvora.game.lf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.calvora.android.Player;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.menu.LFStore;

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
 * one flight): stage enemies coming down, the revive by gems, the score and high score at the result, and the next stage
 * behind the LF2.Activ payment.
 */
@RunWith(RobolectricTestRunner.class)
public class LFUwanGameTest {
	private final Player player = new Player();
	private final LFUwanGame game = LFUwanGame.getInstance();

	@After
	public void unpaid() {
		GameInterface.setPaid(false);
		SMSPurchase.setPaid(false);
	}

	@Test
	public void firstStageRevivesByGemsKeepsTheScoreAndGoesOnOnlyWhenPaid() throws Exception {
		player.toMainMenu();
		player.toFirstStage();
		player.activity.onBackPressed(); // back on the tutorial's help page returns to the game
		player.framesUntil(6);

		LFStore store = LFStore.getInstance();
		LFUwanGame.addScore(1000);
		store.setGems(store.getSavemeGems());
		game.changeGameStatus(6); // the revive offer after the fighter died
		player.tap("/menu/scene_revive.ung", -1); // revive with gems
		assertEquals(2, game.getGameStatus());
		assertEquals(0, store.getGems());
		assertEquals(900, game.getScore());
		game.changeGameStatus(6);
		player.tap("/menu/scene_revive.ung", -1);
		assertEquals(6, game.getGameStatus());
		assertTrue(player.menu.isGemsNotEnoughDialogPop);
		player.activity.onBackPressed(); // closes the notice

		game.changeGameStatus(2);
		// a stage enemy enters from above, comes down, and is removed only once it has left the map
		Field slots = LFUwanGame.class.getDeclaredField("enemies");
		slots.setAccessible(true);
		List<Enemy> enemies = Arrays.asList((Enemy[]) slots.get(game));
		Enemy first = null;
		for (int frame = 0; frame < 600 && first == null; frame++) {
			game.update();
			first = enemies.stream().filter(e -> e != null).findFirst().orElse(null);
		}
		assertTrue(LFUwanGame.getAbsoluteY(first.y) < 0); // placed above the view
		boolean seen = false;
		for (int frame = 0; frame < 2000 && enemies.contains(first); frame++) {
			game.update();
			seen |= LFUwanGame.isInsideScreen(first.x, first.y, first.width, first.height);
		}
		assertTrue(seen);
		assertFalse(enemies.contains(first));

		LFUwanGame.isBossDead = true; // as Enemy reports it; the game plays on until the result is counted
		for (int frame = 0; frame < 2000 && !(game.getGameStatus() == 4 && game.getFrameCounter() > 1); frame++) {
			if (player.menu.getMenuStatus() == 37)
				player.tap("/menu/unlock_stage.ung", -1); // the first pass's magnet guide
			if (player.menu.getMenuStatus() == 36)
				player.tap("/menu/scence_help0.ung", -2); // the first hit's shield guide
			player.frames(1);
		}
		assertEquals(4, game.getGameStatus());
		assertTrue(game.getScore() >= 900);
		assertEquals(game.getScore(), LFUwanGame.highScores[0][0]);

		player.tap("/scene_count.ung", -8); // next stage
		assertTrue(player.menu.isActivatingDialogShown()); // asks for LF2.Activ
		assertEquals(4, game.getGameStatus());
		GameInterface.setPaid(true);
		SMSPurchase.setPaid(true);
		player.tap("/menu/unlock_stage.ung", -1); // activate: the picker
		player.tap(142, 241); // its first way to pay
		assertEquals(1, LFUwanGame.isActivated);
		player.tap("/scene_count.ung", -8);
		assertEquals(1, game.getGameStatus());
	}
}
