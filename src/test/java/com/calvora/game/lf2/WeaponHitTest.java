package com.calvora.game.lf2;

import static org.junit.Assert.assertEquals;

import com.calvora.game.lf2.enemy.Enemy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fighter's weapons lowering an enemy's health, with their tables loaded by the fighter's initialisation. */
@RunWith(RobolectricTestRunner.class)
public class WeaponHitTest {
	private static final int X = BattleControllerTest.X, Y = BattleControllerTest.Y;
	private final Enemy[] enemies = new Enemy[200];

	/** The demo enemy (type 350) with the given hit range, full health, at (x, y). */
	private static Enemy target(int[][] range, int x, int y) {
		LFUwanGame.fortEnemyRanges = new int[7][][];
		LFUwanGame.fortEnemyRanges[4] = range;
		Enemy enemy = LFUwanGame.demoEnemy;
		enemy.health = 8000;
		enemy.setPosition(x, y);
		return enemy;
	}

	@Test
	public void theMainShotHitsWithItsLevelDamage() {
		BattleController fighter = BattleControllerTest.startFighter(0);
		// shot 9, the level-0 shot, is drawn with bullet image 9: its hit box, as a .rang gives it
		fighter.hitBoxes = new int[10][][];
		fighter.hitBoxes[9] = new int[][]{{0, -30}, {0, 30}, {-7, 0}, {7, 0}};
		Enemy enemy = target(BattleControllerTest.SQUARE, X, Y - 2300);
		fighter.chooseMove(enemies);
		fighter.hitTestByBullets(enemy, enemy.y - 3000, enemy.y + 3000, enemy.x - 3000, enemy.x + 3000);
		assertEquals(8000 - 100, enemy.health);
	}

	@Test
	public void tempestMissilesFireAndHitWithTheirLoadedDamage() {
		BattleController fighter = BattleControllerTest.startFighter(7);
		for (int level = 1; level <= 3; level++) {
			fighter.selectFighter(2);   // weapon 23, the tempest missiles
		}
		fighter.chooseMove(enemies);
		for (int frame = 0; frame < 7; frame++) {
			fighter.demoController.update(enemies);
		}
		int[] missile = fighter.demoController.projectiles[4];
		assertEquals(10, missile[2]);
		Enemy enemy = target(new int[][]{{-1, -1}, {1, -1}, {1, 1}, {-1, 1}}, missile[0], missile[1]);
		fighter.hitTestWithEnemies(enemy, enemy.y - 3000, enemy.y + 3000, enemy.x - 3000, enemy.x + 3000, enemies);
		assertEquals(8000 - 1418, enemy.health);
	}
}
