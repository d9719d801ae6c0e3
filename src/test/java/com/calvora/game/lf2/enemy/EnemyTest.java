package com.calvora.game.lf2.enemy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemyTest {

	private static final int[][] SQUARE = {{-50, -50}, {50, -50}, {50, 50}, {-50, 50}};

	@Before
	public void setUp() {
		SystemUtility.getInstance().setContext(Robolectric.buildActivity(Activity.class).create().get(), 0, 0);
		LFUwanGame.getInstance();
	}

	private static UIFImage image(int frames) {
		UIFImage image = new UIFImage();
		image.data = new short[frames][0][];
		image.setSize(frames);
		return image;
	}

	/** The last boss: plan rows {60 %: actions 0, 1} and {0 %: actions 2, 1}; 3-tick series. */
	private static Boss9 boss() {
		LFUwanGame.boss9UIFImages = new UIFImage[8];
		for (int i = 0; i < 8; i++) {
			LFUwanGame.boss9UIFImages[i] = image(2);
		}
		LFUwanGame.boss9AttackSeries = new short[3][3][0];
		LFUwanGame.boss9Ranges = new int[][][] {SQUARE, SQUARE, SQUARE};
		LFUwanGame.explodeUIFImages[54] = image(2);
		Boss9 boss = new Boss9(3776, 16000, 20000, 0);
		// The opening ends with plan row 0's first action.
		for (int i = 0; i < 10 && boss.action != 0; i++) {
			boss.tick();
		}
		assertEquals(0, boss.action);
		return boss;
	}

	@Test
	public void enemyTakingHitsExplodesAndLeavesItsRuin() {
		LFUwanGame.fortEnemyRanges = new int[][][] {null, null, null, null, SQUARE};
		LFUwanGame.explodeUIFImages[12] = image(3);
		FortEnemy fort = new FortEnemy(350, 10000, 10000, 0);

		assertTrue(LFUwanGame.isEnemyHit(10000, 10000, fort, 60, 0));
		fort.tick();
		assertEquals(1, fort.state);
		assertTrue(LFUwanGame.isEnemyHit(10000, 10000, fort, 60, 0));
		assertEquals(3, fort.state);
		fort.tick();
		fort.tick();
		assertEquals(3, fort.state);
		fort.tick();
		assertEquals(5, fort.state);
	}

	@Test
	public void bossBelowAPlanThresholdTakesTheNextRowsAction() {
		Boss9 boss = boss();
		boss.health = boss.maxHealth / 2;
		for (int i = 0; i < 10 && boss.action == 0; i++) {
			boss.tick();
		}
		// Above 60 % the row {0, 1} would have gone on with action 1.
		assertEquals(2, boss.action);
	}

	@Test
	public void beatenBossEndsTheStage() {
		SystemUtility.getInstance().loadWav("explosion_boss", LFUwanGame.WAV_EXPLODE_BOSS);
		Boss9 boss = boss();
		LFUwanGame.isBossDead = false;

		assertTrue(LFUwanGame.isEnemyHit(boss.x, boss.y, boss, boss.maxHealth, 0));
		boss.tick();
		assertTrue(LFUwanGame.isBossDead);
		boss.tick();
		assertEquals(4, boss.state);
	}

	@Test
	public void bossFiresARowOfItsAttackSeriesEachTick() {
		Boss9 boss = boss();
		// action 0: a bullet 10 px below, 5 degrees off the aim; none; one straight down
		LFUwanGame.boss9AttackSeries[0] = new short[][] {{0, 10, 1005, 300, 0, 9}, {0, 0, 0, 0, 0, -1},
				{0, 0, 90, 200, 0, 4}};
		int[][] bullets = LFUwanGame.getInstance().enemyBullet;
		LFUwanGame.getInstance().clearEnemyBullets();
		int aim = (int) boss.getAimAngle();

		boss.tick();
		boss.tick();
		assertEquals(-1, bullets[1][4]);
		boss.tick();
		boss.tick(); // the series is over: the next action
		assertEquals(1, boss.action);
		assertArrayEquals(new int[] {boss.x, boss.y + 1000, 300, 9, aim + 5},
				new int[] {bullets[0][0], bullets[0][1], bullets[0][2], bullets[0][4], bullets[0][8]});
		assertArrayEquals(new int[] {200, 4, 90}, new int[] {bullets[1][2], bullets[1][4], bullets[1][8]});
		assertEquals(-1, bullets[2][4]);
	}

	@Test
	public void boss6PieceIsDrawnOverTheFirstHalfOfItsExplosion() {
		List<String> draws = new ArrayList<String>();
		SystemGraphics.getInstance().setGL((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] {GL10.class}, (proxy, method, args) -> {
					if (method.getName().equals("glDrawArrays")) {
						draws.add(method.getName());
					}
					return null;
				}));
		UwanGraphics.getInstance().resetGlobalAlpha();
		UwanGraphics.getInstance().resetMaxUNGNumber();
		UwanGraphics.getInstance().setGlobalScale(1.0f);
		LFUwanGame.boss6UIFImages = new UIFImage[18];
		for (int i = 0; i < 18; i++) {
			LFUwanGame.boss6UIFImages[i] = image(2);
		}
		LFUwanGame.boss6UIFImages[8].data = new short[][][] {{{0, 0, 0, 8, 8, 0, 0, 0}}, {{0, 0, 0, 8, 8, 0, 0, 0}}};
		LFUwanGame.explodeUIFImages[47] = image(4);
		SystemImage texture = new SystemImage();
		texture.init(8, 8, 32, "boss6");
		texture.texture[0] = 1;
		Boss6 piece = new Boss6(3586, 16000, 20000, 0);

		piece.render(new SystemImage[] {texture}, false);
		SystemGraphics.getInstance().flushAll();
		assertEquals(1, draws.size());
		piece.explodeFrame = 2;
		piece.render(new SystemImage[] {texture}, false);
		SystemGraphics.getInstance().flushAll();
		assertEquals(1, draws.size());
	}
}
