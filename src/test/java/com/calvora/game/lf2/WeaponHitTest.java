/*
 * Checks that each fighter's weapons lower an enemy's health. The demo enemy is used as the target
 * after a known hit range is put into the fort range slot it reads. Each test starts a fighter
 * through BattleControllerTest.startFighter, levels its weapon with pickups, runs the fighter's
 * move and shot code, then calls the same hit tests the game runs, inside a ±30 px window round
 * the enemy.
 */
package com.calvora.game.lf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.laser.MissileSystem;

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
		// demoEnemy is shared, so its range, health and position are reset on every call.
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
		// The enemy sits 23 px above the fighter, within reach of the first shot.
		Enemy enemy = target(BattleControllerTest.SQUARE, X, Y - 2300);
		fighter.chooseMove(enemies);
		// The level-0 main shot does 100 damage.
		fighter.hitTestByBullets(enemy, enemy.y - 3000, enemy.y + 3000, enemy.x - 3000, enemy.x + 3000);
		assertEquals(8000 - 100, enemy.health);
	}

	@Test
	public void tempestMissilesFireAndHitWithTheirLoadedDamage() {
		BattleController fighter = BattleControllerTest.startFighter(7);
		for (int level = 1; level <= 3; level++) {
			fighter.selectWeapon(2);   // weapon 23, the tempest missiles
		}
		fighter.chooseMove(enemies);
		// After seven targeting updates, projectile 4 is in flight with 10 in column 2. A 2 px box
		// at its position receives the 1418 damage.
		for (int frame = 0; frame < 7; frame++) {
			fighter.targetingWeapon.update(enemies);
		}
		int[] missile = fighter.targetingWeapon.projectiles[4];
		assertEquals(10, missile[2]);
		Enemy enemy = target(new int[][]{{-1, -1}, {1, -1}, {1, 1}, {-1, 1}}, missile[0], missile[1]);
		fighter.hitTestWithEnemies(enemy, enemy.y - 3000, enemy.y + 3000, enemy.x - 3000, enemy.x + 3000, enemies);
		assertEquals(8000 - 1418, enemy.health);
	}

	@Test
	public void eachFightersSpecialWeaponHitsAnEnemyInItsPath() {
		// {fighter, pickup}: the pickup whose weapon, at level 3, starts the fighter's special weapon in
		// chooseMove (counter 6 laser, 12 whip laser, 17 whip, 18 whip effect, 21 tempest laser, 9 flame
		// blast), and fighter 6's desert missiles (20). The flame goes last: its particles stay in the
		// shared pool, and the game time, which would end them, stands still here.
		int[][] weapons = {{2, 0}, {4, 0}, {5, 2}, {6, 0}, {7, 0}, {6, 2}, {3, 0}};
		// the missiles' hit box, as a .rang gives it
		MissileSystem.hitBoxes = new int[][]{{0, -10}, {0, 10}, {-10, 0}, {10, 0}};
		// Each fighter starts afresh; the loop stops at the first damage or after 30 frames, with
		// the enemy 50 px above.
		for (int[] weapon : weapons) {
			BattleController fighter = BattleControllerTest.startFighter(weapon[0]);
			for (int level = 1; level <= 3; level++) {
				fighter.selectWeapon(weapon[1]);
			}
			Enemy enemy = target(BattleControllerTest.SQUARE, X, Y - 5000);
			// frame by frame as the game runs them: the fighter, its shots, then the enemy's hit test
			for (int frame = 0; frame < 30 && enemy.health == 8000; frame++) {
				fighter.update(enemies, -1, -1, true);
				fighter.chooseMove(enemies);
				fighter.hitTestWithEnemies(enemy, enemy.y - 3000, enemy.y + 3000, enemy.x - 3000, enemy.x + 3000, enemies);
			}
			// The message names the fighter and pickup that failed.
			assertTrue("fighter " + weapon[0] + ", pickup " + weapon[1], enemy.health < 8000);
		}
	}
}
