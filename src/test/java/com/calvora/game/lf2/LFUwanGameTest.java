package com.calvora.game.lf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calvora.android.LightningFighterActivity;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.menu.LFStore;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LFUwanGameTest {

	private LFUwanMenu menu;
	private LFUwanGame game;
	/** The scene region (negative UNG reference id) the player taps. */
	private int tapped;

	@Before
	public void setUp() {
		SystemUtility.getInstance().setContext(Robolectric.buildActivity(Activity.class).create().get(), 480, 800);
		LightningFighterActivity.mInstance = Robolectric.buildActivity(LightningFighterActivity.class).get();
		LightningFighterActivity.mInstance.mHandler = new Handler(Looper.getMainLooper());
		menu = new LFUwanMenu(480, 800) {
			@Override
			public boolean isInsideRegionWithPressedXY(short[][] ungData, int ungIndex, int x, int y) {
				return ungIndex == tapped;
			}
		};
		game = LFUwanGame.getInstance();
		// as the menu does when a game starts
		LFUwanGame.chapterIndex = 0;
		LFUwanGame.stages[0] = LFUwanGame.firstStage[0];
		LFUwanGame.isMenu = false;
	}

	/** Loads the files as the menu and its loading thread do, then starts the first stage. */
	private void startFirstStage() {
		UwanUtility uu = UwanUtility.getInstance();
		// the sounds loaded with the menu's files (groups 1 and 3)
		for (int group : new int[] { 1, 3 }) {
			uu.setupLoading(group, new String[0]);
			menu.loading();
		}
		game.loadPermanentResourcePartA();
		menu.loading();
		game.loadPermanentResourcePartB();
		for (int progress = 0; !game.loadResource(progress); progress++) {
			menu.loading();
		}
		game.initializeGame();
		game.update();
	}

	/** The boss dies, as Enemy reports it; the game plays on until the result is counted. */
	private void beatBoss() {
		LFUwanGame.isBossDead = true;
		for (int frame = 0; frame < 2000 && !(game.getGameStatus() == 4 && game.getFrameCounter() > 1); frame++) {
			game.update();
		}
		assertEquals(4, game.getGameStatus());
	}

	@Test
	public void beatenBossLeadsToTheResultAndTheNextStageOnlyWhenActivated() {
		startFirstStage();
		beatBoss();
		assertEquals(0, LFUwanGame.lastStages[0][0]);
		tapped = -8; // next stage
		game.pointerReleased(0, 1, 1, 0, 0, null);
		assertEquals(4, game.getGameStatus());
		assertTrue(menu.isActivatingDialogShown()); // asks for LF2.Activ

		LFUwanGame.isActivated = 1; // the paid answer to LF2.Activ
		game.initializeGame();
		game.update();
		beatBoss();
		assertEquals(1, LFUwanGame.lastStages[0][0]);
		game.pointerReleased(0, 1, 1, 0, 0, null);
		assertEquals(1, game.getGameStatus());
	}

	@Test
	public void stageEnemyEntersFromAboveComesDownAndIsRemovedOnlyOnceItHasLeftTheMap() throws Exception {
		startFirstStage();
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
		assertTrue(LFUwanGame.getAbsoluteY(first.y) - first.height / 2 > 480); // left through the bottom
	}

	@Test
	public void reviveByGemsCostsItsGemPriceAndATenthOfTheScore() {
		LFStore store = LFStore.getInstance();
		game.initializeGame();
		LFUwanGame.addScore(1000);
		store.setGems(store.getSavemeGems());
		game.changeGameStatus(6); // the revive offer after the fighter died
		tapped = -1; // revive with gems
		game.pointerReleased(0, 1, 1, 0, 0, null);
		assertEquals(2, game.getGameStatus());
		assertEquals(0, store.getGems());
		assertEquals(900, game.getScore());

		game.changeGameStatus(6);
		game.pointerReleased(0, 1, 1, 0, 0, null);
		assertEquals(6, game.getGameStatus());
		assertTrue(menu.isGemsNotEnoughDialogPop);
	}

	@Test
	public void scoreAndHighScoreAreKept() {
		SystemUtility.getInstance().checkIfAppleReachable(); // high scores are kept when they can be reported
		startFirstStage();
		LFUwanGame.addScore(1200);
		beatBoss();
		assertEquals(1200, LFUwanGame.highScores[0][0]);

		game.initializeGame();
		game.update();
		LFUwanGame.addScore(500);
		beatBoss();
		assertEquals(500, game.getScore());
		assertEquals(1200, LFUwanGame.highScores[0][0]);
	}
}
