package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.laser.FlameBlastEffect;
import com.calvora.game.lf2.laser.FlameThrowerEffect;
import com.calvora.game.lf2.laser.LaserWeapon;
import com.calvora.game.lf2.laser.MissileSystem;
import com.calvora.game.lf2.laser.TargetingWeapon;
import com.calvora.game.lf2.laser.TempestLaser;
import com.calvora.game.lf2.laser.WhipLaser;
import com.calvora.game.lf2.laser.WhipLaserEffect;
import com.calvora.game.lf2.laser.WhipLaserWeapon;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;

/**
 * Drives the player fighter: engine trail, contact and explosion damage, reset and firing.
 * Positions are kept scaled by 100.
 */
public final class BattleController {
	private static UwanGraphics graphics;
	// upper limit of the damage one explosion deals, per fighter
	private static final int[] damageCaps = new int[] {
		150000, 150000, 175000, 175000, 200000, 225000, 
		175000, 200000
	};
	private static final int[] angleTable;
	public static int activeCount;
	private int explodeFrame;
	private int explodeDamage;
	private int explodeX;
	private int explodeY;
	private int stateTimer;
	private int moveTimer;
	private int angleIndex;
	private int posX;
	private int posY;
	private int currentFrame;
	private int idleTime;
	private int lastHitTime;
	private int lastPosX;
	private int lastPosY;
	private int stage;
	private int lives;
	private int fireCount;
	private LFUwanGame game;
	private int chargeLevel;
	private int lockedTarget;
	private int action;
	private int weaponType;
	private int superWeaponTime;
	public boolean isDying;
	public int explodeIndex;
	public int targetIndex;
	public int[][][] frameData;
	private Enemy[] fighters;
	private AbstractStore store;
	private boolean hasFired;
	/**
	 * reset clears exactly 40 entries, so its loop must change together with this size.
	 */
	private int[] counters = new int[40];
	private int shieldEnergy;
	private WhipLaserWeapon whipLaserWeapon;
	private WhipLaserEffect whipLaserEffect;
	private TempestLaser tempestLaser;
	private WhipLaser whipLaser;
	private FlameBlastEffect flameBlast;
	private FlameThrowerEffect flameThrower;
	public TargetingWeapon demoController;
	private MissileSystem animator;
	private LaserWeapon laserWeapon;
	private MissileSwarm missileSwarm;
	private ParticleEmitter particles;
	
	// emits the engine trail along the path moved since the previous frame
	public final void updateTrail()
	{
		// The deltas must be taken before lastPosX and lastPosY are overwritten below.
		int deltaX = posX - lastPosX;
		int deltaY = posY - lastPosY;
		if(UwanUtility.getInstance().isEffectsEnabled() && isVisible())
		{
			int rightOffset;
			int leftOffset;
			int offsetY;
			int particleSize;
			int spread;
			// Index 5 and any index not listed use the default colours and offsets.
			switch(LFUwanGame.currentFighterIndex)
			{
			case 0:
				particles.setColors(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = -1;
				leftOffset = 0;
				offsetY = 11;
				particleSize = 18;
				spread = 5;
				break;
			
			case 1:
				particles.setColors(30, 255, 30, 0, 100, 220, 100, 98, 250, 120, 1, 99, 250, 120, 1, 100);
				rightOffset = -1;
				leftOffset = 0;
				offsetY = 9;
				particleSize = 16;
				spread = 5;
				break;
			
			case 2:
				particles.setColors(187, 91, 50, 0, 250, 120, 1, 98, 250, 120, 1, 99, 250, 120, 1, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 20;
				spread = 5;
				break;
			
			case 3:
				particles.setColors(187, 91, 50, 0, 255, 246, 20, 98, 255, 246, 20, 99, 255, 246, 20, 100);
				rightOffset = 0;
				leftOffset = 0;
				offsetY = 9;
				particleSize = 20;
				spread = 5;
				break;
			
			case 4:
				particles.setColors(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 19;
				spread = 5;
				break;
			
			case 6:
				particles.setColors(187, 91, 50, 0, 250, 120, 1, 98, 250, 120, 1, 99, 250, 120, 1, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 20;
				spread = 5;
				break;
			
			case 7:
				particles.setColors(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = 0;
				leftOffset = 0;
				offsetY = 12;
				particleSize = 19;
				spread = 8;
				break;
			
			default:
				particles.setColors(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 19;
				spread = 5;
				break;
			}
			if(!LFUwanGame.isMenu && angleIndex < angleTable.length)
				spread = (int) (spread * Math.cos(angleTable[angleIndex] * 3.141592653589793 / 180.0));
			// Four puffs per nozzle are spaced along the path moved this frame, so fast moves
			// leave no gaps. For example, deltaX 800 places them at +200, +400, +600 and +800.
			for(int step = 0; step < 4; step++)
			{
				// Offsets are scaled by 100. The left nozzle sits |spread| left of leftOffset, and
				// the right one |spread| + 1 right of rightOffset.
				particles.emit(10, 1, posX + leftOffset * 100 - UwanUtility.abs(spread) * 100 + (step + 1) * deltaX / 4,
						posY + offsetY * 100 + (step + 1) * deltaY / 4, 300, 0, 0, 0, 0, particleSize, 4, 0, 255, 0, 6, 11,
						90, 90, 0, 0, 100, 0);
				particles.emit(10, 1, posX + rightOffset * 100 + (UwanUtility.abs(spread) + 1) * 100 + (step + 1) * deltaX / 4,
						posY + offsetY * 100 + (step + 1) * deltaY / 4, 300, 0, 0, 0, 0, particleSize, 4, 0, 255, 0, 6, 11,
						90, 90, 0, 0, 100, 0);
			}
		}
		// Updated even when hidden or with effects off, so the trail never streaks across a jump
		// when the fighter shows again.
		lastPosX = posX;
		lastPosY = posY;
		// Existing particles keep ageing while the fighter is hidden.
		if(UwanUtility.getInstance().isEffectsEnabled())
			particles.update();
	}
	
	/**
	 * Restarting at frame 0 keeps a new action from resuming partway through the previous one's
	 * frames.
	 */
	public final void setAction(int action)
	{
		this.action = action;
		currentFrame = 0;
	}
	
	public final void setStore(AbstractStore store)
	{
		this.store = store;
	}
	
	public final void setGame(LFUwanGame game)
	{
		this.game = game;
	}
	
	public final void checkEnemyCollision(Enemy enemy, int top, int bottom, int left, int right)
	{
		// Positions are kept scaled by 100, so the box reaches 21 units to each side and 27 up and
		// down. A hit also needs 60 game-time ticks since lastHitTime.
		if(LFUwanGame.getGameTime() - lastHitTime >= 60 && !LFUwanGame.isCheatCodeUnbeatable && !isDying
				&& explodeFrame < 0 && bottom >= posY - 2700 && left <= posX + 2100 && right >= posX - 2100
				&& top <= posY + 2700)
		{
			for(int index = 0; index < LFUwanGame.fighterRange.length; index++)
				if(LFUwanGame.isEnemyHit(posX + LFUwanGame.fighterRange[index][0] * 100,
						posY + LFUwanGame.fighterRange[index][1] * 100, enemy, 0, 0))
				{
					// Contact always costs the enemy 100 health, whether or not the shield absorbs
					// the hit.
					enemy.health -= 100;
					// the shield absorbs the hit while it has enough energy left
					if(shieldEnergy > 3000)
					{
						// This needs strictly more than 3000. At exactly 3000 the shield no longer
						// absorbs, and a life is spent instead.
						shieldEnergy -= 3000;
						// Only a shield absorb restarts the 60-tick window here.
						lastHitTime = LFUwanGame.getGameTime();
						LFUwanGame.addToEnemyBuffer(posX / 100, posY / 100, 2690, -1);
						return;
					}
					if(!tryUseLife())
						die();
					// Returning on the first touching point limits one contact to a single hit per
					// call.
					return;
				}
		}
	}
	
	public final void applyWeaponDamage(Enemy enemy, int top, int bottom, int left, int right, Enemy[] enemies)
	{
		if(enemy.getSprite() != null)
		{
			if(superWeaponTime > 0)
			{
				whipLaserWeapon.checkHit(enemy, top, bottom, left, right);
				whipLaserEffect.checkHit(enemy, top, bottom, left, right);
				tempestLaser.checkHit(enemy, top, bottom, left, right);
				flameBlast.checkHit(enemy, top, bottom, left, right);
				flameThrower.checkHit(enemy, top, bottom, left, right);
				whipLaser.checkHit(enemy, top, bottom, left, right);
				laserWeapon.checkHit(enemy, top, bottom, left, right);
			}
			demoController.checkHit(enemy, top, bottom, left, right);
			animator.checkHit(enemy, top, bottom, left, right);
			int currentFighterIndex = LFUwanGame.currentFighterIndex;
			// Fighter indices past the table, such as 9 or 12 tested in chooseMove, fall back to
			// the first cap.
			if(currentFighterIndex >= damageCaps.length)
				currentFighterIndex = 0;
			// An explodeFrame of -1 means no explosion is running, and reset sets it so.
			if(explodeFrame != -1 && explodeDamage < damageCaps[currentFighterIndex])
			{
				int distanceX = (explodeX - enemy.posX) / 100;
				int distanceY = (explodeY - enemy.posY) / 100;
				int distance = (int) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
				// The per-call damage is the cap spread over a third of the explosion's frame
				// count. For example, a cap of 150000 with 30 frames gives 150000 / 10 = 15000 per
				// call.
				int damage = damageCaps[currentFighterIndex] / (LFUwanGame.explodeUIFImages[explodeIndex].getLength() / 3);
				// Clamp so the running total ends exactly at the cap and never passes it.
				if(explodeDamage + damage > damageCaps[currentFighterIndex])
					damage = damageCaps[currentFighterIndex] - explodeDamage;
				// explodeDamage is one running total for the whole explosion, shared by every
				// enemy it touches. Once it reaches the cap, no later enemy takes explosion damage
				// from that blast.
				explodeDamage += damage;
				// The cap is charged with the damage before falloff, so distant enemies use up the
				// budget at the full rate.
				int ungWidth = graphics.getUNGWidth(LFUwanGame.explodeUIFImages[explodeIndex].data[explodeFrame]);
				// the damage falls off outside the explosion's radius
				if(distance > ungWidth * 3)
					damage /= 2;
				else if(distance > ungWidth)
					damage -= (distance - ungWidth) * damage / (ungWidth << 1) / 2;
				// Between ungWidth and three times ungWidth, the cut grows linearly up to one
				// half, meeting the flat halving beyond. For example, width 20 at distance 40
				// loses a quarter.
				enemy.health -= damage;
			}
		}
	}
	
	public final void reset(boolean isContinue)
	{
		hasFired = false;
		isDying = false;
		explodeFrame = -1;
		targetIndex = -1;
		stateTimer = 0;
		angleIndex = 15;
		idleTime = 0;
		LFUwanGame.lastJewelTime = LFUwanGame.getGameTime();
		stage = 0;
		lives = 3;
		lockedTarget = -1;
		fireCount = 0;
		// weaponType is 0 here, so selectWeapon below always picks weapon 0.
		weaponType = 0;
		superWeaponTime = 0;
		chargeLevel = 0;
		lastHitTime = 0;
		for(int index = 0; index < 40; index++)
			counters[index] = 0;
		if(LFUwanGame.isRunByLFDesigner)
			weaponType = 0;
		if(LFUwanGame.isMenu)
			setAction(8);
		else
		{
			missileSwarm.reset();
			resetPosition();
			// A continue, or a chapter whose stage value is above 0 and not 7, starts at stage 5
			// with a weapon selected.
			if(isContinue || LFUwanGame.stages[LFUwanGame.chapterIndex] > 0
					&& LFUwanGame.stages[LFUwanGame.chapterIndex] != 7)
			{
				stage = 5;
				selectWeapon(weaponType);
			}
			setAction(13);
		}
		if(isContinue)
			LFUwanGame.decreaseScore10Percent();
		// Runs last, so it sees every field set above.
		updateStatus();
	}
	
	public final void chooseMove(Enemy[] fighters)
	{
		this.fighters = fighters;
		// var2 is set only when the fighter's own counter has reached 3. During superWeaponTime
		// alone, the special fires and the normal shots below still follow.
		boolean var2 = false;
		// Only the first matching fighter branch runs in one call.
		if((LFUwanGame.currentFighterIndex == 1 || LFUwanGame.currentFighterIndex == 9
				|| LFUwanGame.currentFighterIndex == 2)
				&& (counters[3] >= 3 || counters[32] >= 3 || counters[6] >= 3 || superWeaponTime > 0))
		{
			laserWeapon.fire();
			if(counters[3] >= 3 || counters[32] >= 3 || counters[6] >= 3)
				var2 = true;
		} else if(LFUwanGame.currentFighterIndex == 4 && (counters[12] >= 3 || superWeaponTime > 0))
		{
			whipLaserWeapon.startAttack();
			if(counters[12] >= 3)
				var2 = true;
		} else if(LFUwanGame.currentFighterIndex == 6 && (counters[18] >= 3 || superWeaponTime > 0))
		{
			whipLaserEffect.startWhip();
			if(counters[18] >= 3)
				var2 = true;
		} else if(LFUwanGame.currentFighterIndex == 7 && (counters[21] >= 3 || superWeaponTime > 0))
		{
			tempestLaser.start();
			if(counters[21] >= 3)
				var2 = true;
		} else if(LFUwanGame.currentFighterIndex == 5 && (counters[17] >= 3 || superWeaponTime > 0))
		{
			whipLaser.update(counters[17]);
			if(counters[17] >= 3)
				var2 = true;
		} else if(LFUwanGame.currentFighterIndex == 3 && (counters[9] >= 3 || superWeaponTime > 0))
		{
			flameBlast.startFlameBlast();
			if(counters[9] >= 3)
				var2 = true;
		} else if(LFUwanGame.currentFighterIndex == 12 && (counters[35] >= 3 || superWeaponTime > 0))
		{
			flameThrower.startFlame();
			if(counters[35] >= 3)
				var2 = true;
		}
		if(!var2)
		{
			// In this mode, only the listed target indices at stages 3 to 6 add a bullet group.
			// Any other pair fires just the demoController and animator waves.
			if(isSpecialMode())
			{
				demoController.fireWeapon(targetIndex, stage);
				animator.startWave(targetIndex, stage, this.fighters);
				if(targetIndex == 1)
				{
					if(stage == 3)
						fireBulletGroup(7, 3);
					else if(stage == 4)
						fireBulletGroup(13, 2);
					else if(stage == 5)
						fireBulletGroup(14, 1);
					else if(stage == 6)
						fireBulletGroup(15, 0);
				} else if(targetIndex == 4)
				{
					if(stage == 3)
						fireBulletGroup(23, 17);
					else if(stage == 4)
						fireBulletGroup(24, 16);
					else if(stage == 5)
						fireBulletGroup(25, 14);
					else if(stage == 6)
						fireBulletGroup(26, 13);
				} else if(targetIndex == 7)
				{
					if(stage == 3)
						fireBulletGroup(32, 21);
					else if(stage == 4)
						fireBulletGroup(33, 21);
					else if(stage == 5)
						fireBulletGroup(34, 21);
					else if(stage == 6)
						fireBulletGroup(35, 21);
				} else if(targetIndex == 10)
				{
					if(stage == 3)
						fireBulletGroup(43, 27);
					else if(stage == 4)
						fireBulletGroup(44, 27);
					else if(stage == 5)
						fireBulletGroup(45, 27);
					else if(stage == 6)
						fireBulletGroup(46, 27);
				} else if(targetIndex == 13)
				{
					if(stage == 3)
						fireBulletGroup(69, 30);
					else if(stage == 4)
						fireBulletGroup(70, 29);
					else if(stage == 5)
						fireBulletGroup(71, 29);
					else if(stage == 6)
						fireBulletGroup(72, 29);
				} else if(targetIndex == 16)
				{
					if(stage == 3)
						fireBulletGroup(78, 32);
					else if(stage == 4)
						fireBulletGroup(79, 32);
					else if(stage == 5)
						fireBulletGroup(80, 32);
					else if(stage == 6)
						fireBulletGroup(81, 32);
				} else if(targetIndex == 15)
				{
					if(stage == 3)
						fireBulletGroup(61, 15);
					else if(stage == 4)
						fireBulletGroup(62, 14);
					else if(stage == 5)
						fireBulletGroup(63, 13);
					else if(stage == 6)
						fireBulletGroup(64, 12);
				} else if(targetIndex == 19)
				{
					if(stage == 3)
						fireBulletGroup(87, 34);
					else if(stage == 4)
						fireBulletGroup(88, 34);
					else if(stage == 5)
						fireBulletGroup(89, 34);
					else if(stage == 6)
						fireBulletGroup(90, 33);
				} else if(targetIndex == 22)
				{
					if(stage == 3)
						fireBulletGroup(95, 3);
					else if(stage == 4)
						fireBulletGroup(96, 2);
					else if(stage == 5)
						fireBulletGroup(97, 1);
					else if(stage == 6)
						fireBulletGroup(98, 0);
				} else if(targetIndex == 28)
					if(stage == 3)
						fireBulletGroup(52, 27);
					else if(stage == 4)
						fireBulletGroup(53, 27);
					else if(stage == 5)
						fireBulletGroup(54, 27);
					else if(stage == 6)
						fireBulletGroup(55, 27);
			} else
			{
				demoController.periodicFire();
				animator.startWave(stage, this.fighters);
				// The first match wins, so a counter tested earlier hides every later one. Counter
				// 16 is tested before 15, and 28 after 22. With every tested counter empty, group
				// 0 fires.
				if(counters[0] >= 5)
					fireBulletGroup(9, 6);
				else if(counters[0] > 0)
					fireBulletGroup(8, 7);
				else if(counters[1] == 6)
					fireBulletGroup(6, 0);
				else if(counters[1] == 5)
					fireBulletGroup(5, 1);
				else if(counters[1] == 4)
					fireBulletGroup(4, 2);
				else if(counters[1] == 3)
					fireBulletGroup(3, 3);
				else if(counters[1] == 2)
					fireBulletGroup(2, 4);
				else if(counters[1] == 1)
					fireBulletGroup(1, 5);
				else if(counters[2] >= 5)
					fireBulletGroup(12, 8);
				else if(counters[2] >= 3)
					fireBulletGroup(11, 9);
				else if(counters[2] > 0)
					fireBulletGroup(10, 10);
				else if(counters[4] == 6)
					fireBulletGroup(22, 12);
				else if(counters[4] == 5)
					fireBulletGroup(21, 13);
				else if(counters[4] == 4)
					fireBulletGroup(20, 14);
				else if(counters[4] == 3)
					fireBulletGroup(19, 15);
				else if(counters[4] == 2)
					fireBulletGroup(18, 17);
				else if(counters[4] == 1)
					fireBulletGroup(17, 17);
				else if(counters[5] > 0)
					fireBulletGroup(16, 11);
				else if(counters[7] == 6)
					fireBulletGroup(31, 21);
				else if(counters[7] == 5)
					fireBulletGroup(30, 21);
				else if(counters[7] == 4)
					fireBulletGroup(29, 21);
				else if(counters[7] == 3)
					fireBulletGroup(28, 21);
				else if(counters[7] == 2)
					fireBulletGroup(27, 21);
				else if(counters[8] > 0)
					fireBulletGroup(36, 10);
				else if(counters[10] == 6)
					fireBulletGroup(42, 1);
				else if(counters[10] == 5)
					fireBulletGroup(41, 25);
				else if(counters[10] == 4)
					fireBulletGroup(40, 25);
				else if(counters[10] == 3)
					fireBulletGroup(39, 25);
				else if(counters[10] == 2)
					fireBulletGroup(38, 25);
				else if(counters[11] > 0)
					fireBulletGroup(37, 16);
				else if(counters[13] == 6)
					fireBulletGroup(68, 29);
				else if(counters[13] == 5)
					fireBulletGroup(67, 29);
				else if(counters[13] == 4)
					fireBulletGroup(66, 29);
				else if(counters[13] == 3)
					fireBulletGroup(65, 30);
				else if(counters[14] >= 3 && counters[14] <= 6)
					fireBulletGroup(73, 27);
				else if(counters[16] == 6)
					fireBulletGroup(77, 0);
				else if(counters[16] == 5)
					fireBulletGroup(76, 1);
				else if(counters[16] == 4)
					fireBulletGroup(75, 3);
				else if(counters[16] == 3)
					fireBulletGroup(74, 5);
				else if(counters[15] == 6)
					fireBulletGroup(60, 6);
				else if(counters[15] == 5)
					fireBulletGroup(59, 6);
				else if(counters[15] == 4)
					fireBulletGroup(58, 6);
				else if(counters[15] == 3)
					fireBulletGroup(57, 6);
				else if(counters[15] == 2)
					fireBulletGroup(56, 6);
				else if(counters[19] == 6)
					fireBulletGroup(86, 33);
				else if(counters[19] == 5)
					fireBulletGroup(85, 34);
				else if(counters[19] == 4)
					fireBulletGroup(84, 34);
				else if(counters[19] == 3)
					fireBulletGroup(83, 34);
				else if(counters[22] == 6)
					fireBulletGroup(94, 0);
				else if(counters[22] == 5)
					fireBulletGroup(93, 1);
				else if(counters[22] == 4)
					fireBulletGroup(92, 2);
				else if(counters[22] == 3)
					fireBulletGroup(91, 3);
				else if(counters[28] == 6)
					fireBulletGroup(51, 24);
				else if(counters[28] == 5)
					fireBulletGroup(50, 25);
				else if(counters[28] == 4)
					fireBulletGroup(49, 25);
				else if(counters[28] == 3)
					fireBulletGroup(48, 25);
				else if(counters[28] == 2)
					fireBulletGroup(47, 25);
				else if(counters[20] >= 3)
					fireBulletGroup(82, 31);
				else if(counters[23] >= 3)
					fireBulletGroup(99, 4);
				else
					fireBulletGroup(0, 11);
			}
		}
		// Counted on every call, whichever branch ran, including special-weapon-only shots.
		fireCount++;
		hasFired = true;
	}
}
