/*
 * Drives the fighter through BattleController after a full menu setup and checks the game rules:
 * weapon pickups and levels, upgrade boxes, shield items and deaths, bombs and the charge bar.
 * startFighter builds the Android context, the activity and the menu, then swaps in a fixed square
 * hit range so that hits depend only on distance. Positions are in 1/100 px, as in the game.
 */
package com.calvora.game.lf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calvora.android.LightningFighterActivity;
import com.calvora.game.AbstractStore;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.menu.LFStore;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.system.SystemUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fighter's rules: pickups and weapon levels, being hit, bombs, the charge bar. */
@RunWith(RobolectricTestRunner.class)
public class BattleControllerTest {
	/** A 60 by 60 px square round the origin, standing in for the .rang hit ranges. */
	static final int[][] SQUARE = {{-30, -30}, {30, -30}, {30, 30}, {-30, 30}};
	/**
	 * 160 px by 400 px in world units.
	 */
	static final int X = 16000, Y = 40000;

	/**
	 * An empty enemy list for update.
	 */
	private final Enemy[] enemies = new Enemy[200];
	private BattleController fighter;
	private final AbstractStore store = LFStore.getInstance();

	/** Builds the menu, which wires game, store and fighter and initialises the fighter. */
	static BattleController startFighter(int fighterIndex) {
		// The order matters: the context and the activity with its handler come before the menu
		// that wires the game, and the ranges and position are set after the menu is built.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SystemUtility.getInstance().setContext(activity, 0, 0);
		LightningFighterActivity.mInstance = Robolectric.buildActivity(LightningFighterActivity.class).get();
		LightningFighterActivity.mInstance.mHandler = new Handler(Looper.getMainLooper());
		new LFUwanMenu(320, 480);
		LFUwanGame.fighterRange = SQUARE;
		LFUwanGame.shieldRange = SQUARE;
		LFUwanGame.fighterEatRange = SQUARE;
		LFUwanGame.isMenu = false;
		LFUwanGame.currentFighterIndex = fighterIndex;
		BattleController fighter = BattleController.getInstance();
		fighter.reset(false);
		fighter.setState(1);
		fighter.shielded = false;
		fighter.setPosX(X);
		fighter.setPosY(Y);
		return fighter;
	}

	@Before
	public void setUp() {
		fighter = startFighter(0);
	}

	@Test
	public void pickupsRaiseTheWeaponLevelToSixThenPowerUp() {
		// Each pickup of weapon 1 raises the stage by one: 1, 2, ... 6.
		for (int level = 1; level <= 6; level++) {
			fighter.selectWeapon(1);
			assertEquals(level, fighter.getStage());
		}
		assertEquals(6, fighter.getCounter(1));
		assertEquals(1, fighter.getDominantFighter());
		// the same weapon once more at the top level gives the power-up instead
		fighter.selectWeapon(1);
		assertEquals(6, fighter.getStage());
		assertEquals(30, fighter.getChargeBoostTicks());
		// another weapon keeps the level
		fighter.selectWeapon(2);
		assertEquals(6, fighter.getCounter(2));
		assertEquals(0, fighter.getCounter(1));

		int coins = store.getGoldenCoins();
		// Box 5 at the fighter's position gives 10 coins. 10000 units is 100 px, outside the 30 px
		// half-width of the square, so that pickup misses.
		assertTrue(fighter.catchUpgradeBox(X, Y, 5));
		assertEquals(coins + 10, store.getGoldenCoins());
		assertFalse(fighter.catchUpgradeBox(X + 10000, Y, 5));
	}

	@Test
	public void theThirdPickupOfAFunnelWeaponLaunchesItsOptionUnit() {
		SystemUtility.getInstance().loadWav("power_up", 4);
		// The fighter index is switched after startFighter. Three box-0 pickups take counter 15 to
		// 3 and launch swarm slot 10, not 11.
		LFUwanGame.currentFighterIndex = 5;
		fighter.catchUpgradeBox(X, Y, 0);
		fighter.catchUpgradeBox(X, Y, 0);
		assertTrue(fighter.getMissileSwarm().isIdle(10));
		fighter.catchUpgradeBox(X, Y, 0);
		assertEquals(3, fighter.getCounter(15));
		assertFalse(fighter.getMissileSwarm().isIdle(10));
		assertTrue(fighter.getMissileSwarm().isIdle(11));
	}

	@Test
	public void aShieldItemTakesTheHitOtherwiseTheFighterDiesAndRelaunches() {
		store.setItemNumber(AbstractStore.ITEM_SHIELD, 1);
		// The shield item is used up by the hit, and the fighter stays alive.
		assertTrue(fighter.checkHit(X, Y));
		assertTrue(fighter.shielded);
		assertTrue(fighter.isAlive());
		assertEquals(0, store.getItemShieldNumber());

		fighter.shielded = false;
		assertFalse(fighter.checkHit(X + 10000, Y));
		assertTrue(fighter.checkHit(X, Y));
		assertTrue(fighter.isPausedMode());
		assertEquals(3, fighter.getLives());
		// 29 updates bring mode 13 and take one life, 3 → 2.
		for (int frame = 0; frame < 29; frame++) {
			fighter.update(enemies, -1, -1, false);
		}
		assertEquals(13, fighter.getMode());
		assertEquals(2, fighter.getLives());
	}

	@Test
	public void aBombNeedsOneInStockAndNoneRunning() {
		SystemUtility.getInstance().loadWav("bomb_lightning", 9);
		store.setItemNumber(AbstractStore.ITEM_BOMB, 0);
		// With no bombs in stock the call fails; bombDisabled blocks it too. A second bomb while
		// one runs fails and keeps the count at 1.
		assertFalse(fighter.useBomb(X, Y));

		store.setItemNumber(AbstractStore.ITEM_BOMB, 2);
		fighter.bombDisabled = true;
		assertFalse(fighter.useBomb(X, Y));
		fighter.bombDisabled = false;
		assertTrue(fighter.useBomb(X, Y));
		assertEquals(1, store.getItemBombNumber());
		assertEquals(0, fighter.getExplodeFrame());
		assertTrue(fighter.shielded);
		assertFalse(fighter.useBomb(X, Y));
		assertEquals(1, store.getItemBombNumber());
	}

	@Test
	public void theChargeFillsWhileAWeaponIsMaxedAndAFullChargeStartsTheChargedAttack() {
		fighter.setChargeEnergy(0);
		// There is no charge before a weapon is maxed. Three weapon-0 pickups max it, and one
		// update then adds 5.
		fighter.update(enemies, -1, -1, true);
		assertEquals(0, fighter.getChargeEnergy());
		for (int level = 1; level <= 3; level++) {
			fighter.selectWeapon(0);
		}
		fighter.update(enemies, -1, -1, true);
		assertEquals(5, fighter.getChargeEnergy());

		assertFalse(fighter.tryTriggerUltimate());
		// 9000 energy is enough to start the charged attack.
		fighter.setChargeEnergy(9000);
		assertTrue(fighter.tryTriggerUltimate());
		assertTrue(fighter.isSpecialMode());
		assertTrue(fighter.shielded);
	}
}
