/*
 * Runs a pool of 84 homing projectile slots that the player's fighter fires as lock lasers, fire
 * balls, missiles or bullets, chosen by which of the fighter counters 8, 0, 31 or 23 is positive.
 * fireWeapon and periodicFire pick slots and call spawnProjectile. update moves each slot through
 * its launching, homing and hit states, calling pickTarget to choose a random eligible enemy and,
 * for lasers, to hold a lock on it; applyHits tests homing slots against one enemy's bounds, and
 * render draws them. All slots share attackType, so the type spawned last decides how every live
 * slot is moved, hit-tested and drawn. initDamageTables must run before the first laser, fire ball
 * or missile spawn, because those spawns read damage tables that stay null until then, and update,
 * applyHits and render do nothing once more than 150 game-time units have passed since
 * lastAttackTime was set.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.PointList;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;

/**
 * Uses fighter, targets and lastAttackTime from WhipWeapon or above, since none of them is
 * declared here.
 */
public final class TargetingWeapon extends WhipWeapon
{
	/**
	 * Fan angle in degrees for each slot, the 7-value cycle 0, 15, -15, 25, -25, 5, -5 repeated,
	 * so slot id uses the spread at id % 7. Its absolute value offsets the spawn point, and update
	 * rotates laser and fire-ball courses by it about their origin.
	 */
	private static final int[] spreadAngles;
	/**
	 * Spawn heading for lasers and fire balls, 270 for every slot; its length, 84, sizes
	 * projectiles, locks and both trail arrays, and the slot searches wrap at it.
	 */
	private static final int[] baseAngles;
	/**
	 * Non-special bullet headings by slot, all 270; periodicFire steps through it in strides of
	 * 14, which gives 6 tries per target entry.
	 */
	private static final int[] fighterAngles;
	/**
	 * Non-special missile headings, one 14-entry row repeated 6 times; entries 10 to 13 of each
	 * row are 0, and the missile target table only names entries 2 to 9.
	 */
	private static final int[] missileAngles;
	/**
	 * Per-level slot lists: row counter-1 names base slot indexes, and periodicFire tries index,
	 * index+7 (or +14 for bullets and missiles) and so on until one is free. Laser row 2, {0, 3,
	 * 4}, therefore fires at spreads 0, 25 and -25.
	 */
	private static final int[][] lockLaserTargets;
	private static final int[][] fireBallTargets;
	private static final int[][] fighterTargets;
	private static final int[][] missileTargets;
	/**
	 * Five probe points, in units of 100 around a projectile: above, below, left, right and
	 * centre. applyHits uses the first four as a cross-shaped bounding box before testing each
	 * point.
	 */
	private static final int[][] hitOffsets;
	
	/**
	 * Points kept in each trail; lasers and bullets draw the head plus all 12, missiles the head
	 * plus the first 7.
	 */
	private static final int LASER_LENGTH = 12;
	
	private final PointList drawOffset;
	/**
	 * Scratch path reused for every slot drawn; setCount resizes it before each use.
	 */
	private final PointList polygonPoints;
	
	// projectile state in [2]: 0 idle, 11 launching, 10 homing, 3 hit
	public int[][] projectiles;
	/**
	 * Lock per slot: [0] enemy id, [1] nonzero while active (set to 100, then cut by 9 per update
	 * down to 10), [2] starts at 1800 and gains 180 per cut, [3] is 1 for locks made by
	 * pickTarget, which lets a hit release them.
	 */
	public int[][] locks;
	/**
	 * Trail positions per slot, index 0 newest; spawnProjectile fills every point with the spawn
	 * point so a new trail never reaches back to an earlier shot.
	 */
	private final int[][] trailX;
	private final int[][] trailY;
	
	// weapon fired last: 0 lock laser, 8 fire ball, 23 missiles, 31 fighter bullets
	private int attackType;
	/**
	 * Set on each spawn; starting at -150 makes gameTime - lastLaunchTime equal 150 at time 0, so
	 * applyHits already returns before any launch.
	 */
	private int lastLaunchTime;
	/**
	 * Slot where fireWeapon's search starts; it moves to the slot last filled, and periodicFire
	 * resets it to 0.
	 */
	private int targetCursor;

	/**
	 * Damage per level for each type; only indices 3 to 6 are set and the rest stay 0. The Alt
	 * tables are used in special mode. All are null until initDamageTables runs.
	 */
	private int[] fireBallDamage;
	private int[] fireBallDamageAlt;
	private int[] laserDamage;
	private int[] laserDamageAlt;
	private int[] missileDamage;
	private int[] missileDamageAlt;
	
	/**
	 * Particle sources used only for fire balls: update spawns into them, and render draws spark,
	 * smoke, then flame, each between endFrame and clearBuffer.
	 */
	private final ParticleEmitter flameEmitter;
	private final ParticleEmitter smokeEmitter;
	private final ParticleEmitter sparkEmitter;
	
	/**
	 * Builds empty pools sized by baseAngles and three emitters whose colour and size settings are
	 * fixed here; ring mode is enabled only on the spark emitter.
	 */
	public TargetingWeapon(BattleController parent)
	{
		super(parent);
		
		drawOffset = new PointList();
		polygonPoints = new PointList();
		
		lastLaunchTime = -150;
		
		projectiles = new int[baseAngles.length][25];
		trailX = new int[baseAngles.length][LASER_LENGTH];
		trailY = new int[baseAngles.length][LASER_LENGTH];
		locks = new int[baseAngles.length][4];
		
		for (int j = 0; j < locks.length; j++)
		{
			locks[j][1] = 0;
		}
		
		flameEmitter = new ParticleEmitter(0, 1, 0, 0, 255, 255, 255, 0, 255, 160, 68, 33, 192, 80, 34, 66, 0, 0, 0, 100);
		smokeEmitter = new ParticleEmitter(2, 3, 0, 0, 60, 60, 60, 0, 40, 40, 40, 33, 20, 20, 20, 66, 0, 0, 0, 100);
		sparkEmitter = new ParticleEmitter(1, 1, 10, 10, 255, 255, 255, 0, 255, 193, 112, 33, 255, 94, 55, 66, 255, 0, 0, 100);
		sparkEmitter.enableRing(true);
	}

	/**
	 * Fills slot id only when it is idle and returns whether it did. The type follows counter
	 * priority 8, 0, 31, 23 whatever the caller, and sets speed [4], tilt [16] (75 only for
	 * lasers), turn limit [3] and damage [24]. Other fields: [0],[1] position, [5] target id (-1
	 * none), [7] heading, [8] hit frame (-1 none), [12],[13] origin, [14],[15] position before fan
	 * rotation, [17] tick count, [18] 0 at level 6, [19],[20] bullet cooldown and hit count,
	 * [21],[22] bullet hit point, [23] special mode.
	 */
	private boolean spawnProjectile(int id, int level, int baseAngle)
	{
		if (projectiles[id][2] == 0)
		{
			int spawnAngle = baseAngles[id];
			
			if (fighter.getCounter(8) > 0)
			{
				attackType = 8;
				projectiles[id][4] = 1500;
				projectiles[id][16] = 0;
				projectiles[id][3] = 16;
				projectiles[id][24] = fighter.isSpecialMode() ? fireBallDamageAlt[level] : fireBallDamage[level];
				LFUwanGame.lockFireBallMultipleWavs.playWavWithVolume(fighter.isSpecialMode() ? 80 : 50, 3);
			}
			else if (fighter.getCounter(0) > 0)
			{
				attackType = 0;
				projectiles[id][4] = 3600;
				projectiles[id][16] = 75;
				projectiles[id][3] = 16;
				projectiles[id][24] = fighter.isSpecialMode() ? laserDamageAlt[level] : laserDamage[level];
			}
			else if (fighter.getCounter(31) > 0)
			{
				// Special-mode bullets leave at a random heading; otherwise each uses its slot's
				// table heading.
				spawnAngle = fighter.isSpecialMode() ? UwanUtility.getInstance().nextRandom() % 360 : fighterAngles[id];
				attackType = 31;
				projectiles[id][4] = 2500;
				projectiles[id][16] = 0;
				projectiles[id][3] = 7;
				projectiles[id][24] = 50;
				projectiles[id][19] = 0;
				projectiles[id][20] = 0;
			}
			else if (fighter.getCounter(23) > 0)
			{
				// baseAngle only matters for special-mode missiles; periodicFire passes 0 while
				// fireWeapon passes a random angle.
				spawnAngle = fighter.isSpecialMode() ? baseAngle : missileAngles[id];
				attackType = 23;
				projectiles[id][4] = 1400;
				projectiles[id][16] = 0;
				projectiles[id][3] = 5;
				projectiles[id][24] = fighter.isSpecialMode() ? missileDamageAlt[level] : missileDamage[level];
			}
			
			lastAttackTime = LFUwanGame.getGameTime();
			// Spawn point sits 1500 out along the heading, scaled by the spread: heading 270 and
			// spread 0 give (posX, posY + 700), while spread 15 gives about posY + 700 - 388 =
			// posY + 312, since sin 270 is -1.
			projectiles[id][0] = (int) (fighter.getPosX() + 1500 * Math.cos(spawnAngle * Math.PI / 180) * 
				Math.cos(UwanUtility.abs(spreadAngles[id]) * Math.PI / 180));
			projectiles[id][1] = (int) (fighter.getPosY() + 7 * 100 + 1500 * Math.sin(spawnAngle * Math.PI / 180) * 
				Math.sin(UwanUtility.abs(spreadAngles[id]) * Math.PI / 180));
			// Launching state; update counts [17] from 0 and only turns the slot to homing at tick
			// 7.
			projectiles[id][2] = 11;
			lastLaunchTime = LFUwanGame.getGameTime();
			projectiles[id][12] = projectiles[id][0];
			projectiles[id][13] = projectiles[id][1];
			projectiles[id][14] = projectiles[id][0];
			projectiles[id][15] = projectiles[id][1];
			projectiles[id][5] = -1;
			projectiles[id][7] = spawnAngle;
			projectiles[id][17] = 0;
			projectiles[id][8] = -1;
			projectiles[id][23] = fighter.isSpecialMode() ? 1 : 0;
			// Level 6 shots get 0 here, which render reads to choose the wider path and larger hit
			// images.
			projectiles[id][18] = level == 6 ? 0 : 1;
			
			for (int i = 0; i < trailX[id].length; i++)
			{
				trailX[id][i] = projectiles[id][0];
				trailY[id][i] = projectiles[id][1];
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * In the menu the demo enemy is returned every time. Otherwise every enemy and child with
	 * health above 0, absolute Y above minus half its height, a polygon and state 1 goes into
	 * targets as j*100 for enemy j or j*100+w+1 for its child w, so code 305 means
	 * enemies[3].children[4]. Only lasers lock: a slot with an active lock returns its locked
	 * enemy as soon as the scan reaches it, and a slot without one locks onto the random pick.
	 */
	@Override
	public final Enemy pickTarget(Enemy[] enemies, int projectileIndex)
	{
		if (LFUwanGame.isMenu)
		{
			return LFUwanGame.demoEnemy;
		}
		
		boolean locking = false;
		
		if (attackType == 0)
		{
			locking = true;
		}
		
		targets.clear();
		
		// Scans exactly 200 entries, so enemies must hold at least that many.
		for (int j = 0; j < 200; j++)
		{
			if (enemies[j] != null)
			{
				// Top-level enemies with action 1234567 qualify only inside the map; children with
				// that action never qualify.
				if (enemies[j].health > 0 && LFUwanGame.getAbsoluteY(enemies[j].y) > -enemies[j].height / 2 && 
					enemies[j].getPolygon() != null && enemies[j].state == 1 && 
					(enemies[j].action != 1234567 || LFUwanGame.isInsideMap(enemies[j].x, enemies[j].y, enemies[j].width, enemies[j].height)))
				{
					targets.add(j * 100);
					
					if (locking && locks[projectileIndex][1] != 0 && locks[projectileIndex][0] == enemies[j].id)
					{
						return enemies[j];
					}
				}
				
				if (enemies[j].children != null)
				{
					for (int w = 0; w < enemies[j].childCount; w++)
					{
						if (enemies[j].children[w] != null && enemies[j].children[w].health > 0 && 
							LFUwanGame.getAbsoluteY(enemies[j].children[w].y) > -enemies[j].children[w].height / 2 && 
							enemies[j].children[w].getPolygon() != null && enemies[j].children[w].state == 1 && 
							enemies[j].children[w].action != 1234567)
						{
							targets.add(j * 100 + (w + 1));
							
							if (locking && locks[projectileIndex][1] != 0 && locks[projectileIndex][0] == enemies[j].children[w].id)
							{
								return enemies[j].children[w];
							}
						}
					}
				}
			}
		}
		
		// No candidate gives null, which update treats as no target found.
		if (targets.size() == 0)
		{
			return null;
		}
		
		int target = targets.get(UwanUtility.getInstance().nextRandom() % 
			targets.size());
		
		// A code ending in 00 is a top-level enemy; otherwise the last two digits minus 1 give the
		// child index.
		if (target % 100 == 0)
		{
			if (locking && locks[projectileIndex][1] == 0)
			{
				locks[projectileIndex][0] = enemies[target / 100].id;
				locks[projectileIndex][1] = 100;
				locks[projectileIndex][2] = 1800;
				locks[projectileIndex][3] = 1;
			}
			
			return enemies[target / 100];
		}
		
		if (locking && locks[projectileIndex][1] == 0)
		{
			locks[projectileIndex][0] = enemies[target / 100].children[target % 100 - 1].id;
			locks[projectileIndex][1] = 100;
			locks[projectileIndex][2] = 1800;
			locks[projectileIndex][3] = 1;
		}
		
		return enemies[target / 100].children[target % 100 - 1];
	}
	
	/**
	 * Builds the six damage tables, indexed by level 3 to 6, and passes each array to
	 * UwanUtility.addToChecksum once it is filled.
	 */
	public final void initDamageTables()
	{
		laserDamageAlt = new int[7];
		laserDamageAlt[3] = 756;
		laserDamageAlt[4] = 937;
		laserDamageAlt[5] = 1170;
		laserDamageAlt[6] = 1402;
		UwanUtility.addToChecksum(laserDamageAlt);
		
		laserDamage = new int[7];
		laserDamage[3] = 1420;
		laserDamage[4] = 1468;
		laserDamage[5] = 1547;
		laserDamage[6] = 1982;
		UwanUtility.addToChecksum(laserDamage);
		
		fireBallDamageAlt = new int[7];
		fireBallDamageAlt[3] = 1349;
		fireBallDamageAlt[4] = 1687;
		fireBallDamageAlt[5] = 2106;
		fireBallDamageAlt[6] = 2524;
		UwanUtility.addToChecksum(fireBallDamageAlt);
		
		fireBallDamage = new int[7];
		fireBallDamage[3] = 4177;
		fireBallDamage[4] = 3199;
		fireBallDamage[5] = 2593;
		fireBallDamage[6] = 2463;
		UwanUtility.addToChecksum(fireBallDamage);
		
		missileDamageAlt = new int[7];
		missileDamageAlt[3] = 1271;
		missileDamageAlt[4] = 1265;
		missileDamageAlt[5] = 1183;
		missileDamageAlt[6] = 945;
		UwanUtility.addToChecksum(missileDamageAlt);
		
		missileDamage = new int[7];
		missileDamage[3] = 1418;
		missileDamage[4] = 2046;
		missileDamage[5] = 1647;
		missileDamage[6] = 1555;
		UwanUtility.addToChecksum(missileDamage);
	}
	
	/**
	 * Fires only on gated frames: lasers, bullets and fire balls every 3rd frame, missiles every
	 * (8 - level)th, so every 5th at level 3 and every 2nd at level 6. The level given to
	 * spawnProjectile is the fighter's counter for the type; the level argument only sets the
	 * missile rate.
	 */
	public final void fireWeapon(int type, int level)
	{
		int lvl = 0;
		boolean can = false;
		
		if (type == 0)
		{
			lvl = fighter.getCounter(0);
			
			if (fighter.getFrameCount() % 3 == 0)
			{
				LFUwanGame.lockLaserMultipleWavs.playWavWithVolume(60, 3);
				can = true;
			}
		}
		else if (type == 31)
		{
			lvl = fighter.getCounter(31);
			
			if (fighter.getFrameCount() % 3 == 0)
			{
				LFUwanGame.lockLaserMultipleWavs.playWav(1);
				can = true;
			}
		}
		else if (type == 23)
		{
			lvl = fighter.getCounter(23);
			
			if (fighter.getFrameCount() % (8 - level) == 0)
			{
				LFUwanGame.tempestMissileMultipleWavs.playWavWithVolume(70, 3);
				can = true;
			}
		}
		else if (type == 8)
		{
			lvl = fighter.getCounter(8);
			
			if (fighter.getFrameCount() % 3 == 0)
			{
				can = true;
			}
		}
		
		if (can)
		{
			// Missiles spawn twice per firing, one with a base angle of 285 to 344 and one of 195
			// to 254 when nextRandom is non-negative; the first spawn makes its slot busy, so the
			// second search from the same cursor takes the next free slot. The cursor is not moved
			// here.
			if (type == 23)
			{
				for (int c = 0; c < baseAngles.length; c++)
				{
					if (spawnProjectile((targetCursor + c) % baseAngles.length, lvl, UwanUtility.getInstance().nextRandom() % 60 + 285))
					{
						break;
					}
				}
				
				for (int c = 0; c < baseAngles.length; c++)
				{
					if (spawnProjectile((targetCursor + c) % baseAngles.length, lvl, UwanUtility.getInstance().nextRandom() % 60 + 195))
					{
						break;
					}
				}
			}
			else
			{
				// Takes the first free slot from the cursor onward, wrapping at 84, and leaves the
				// cursor on it so the next search begins there.
				for (int c = 0; c < baseAngles.length; c++)
				{
					if (spawnProjectile((targetCursor + c) % baseAngles.length, lvl, 0))
					{
						targetCursor = (c + targetCursor) % baseAngles.length;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Applies homing slots to one enemy whose bounds come in the same scaled units as slot
	 * positions. Acts only within 150 of both the last attack and the last launch.
	 */
	public final void applyHits(Enemy enemy, int minY, int maxY, int minX, int maxX)
	{
		if (LFUwanGame.getGameTime() - lastAttackTime <= 150)
		{
			if (LFUwanGame.getGameTime() - lastLaunchTime >= 150)
			{
				return;
			}
			
			for (int j = 0; j < projectiles.length; j++)
			{
				if (projectiles[j][2] == 10)
				{
					int baseX = projectiles[j][0];
					int baseY = projectiles[j][1];
					
					// Bullets skip every enemy while cooling down after a hit.
					if (attackType == 31 && projectiles[j][19] > 0)
					{
						continue;
					}
					
					// The probes' cross-shaped box, 500 each way around the slot, must overlap the
					// bounds before any point is tested.
					if (hitOffsets[0][1] * 100 + baseY <= maxY && hitOffsets[2][0] * 100 + baseX <= maxX && 
						hitOffsets[3][0] * 100 + baseX >= minX && hitOffsets[1][1] * 100 + baseY >= minY)
					{
						// Stops at the first probe that hits, so a slot hits at most once per
						// call; fire balls pass 1 as the last isEnemyHit argument.
						for (int s = 0; s < hitOffsets.length; s++)
						{
							int currentHealth = enemy.health;
							boolean firedly = false;
							
							if (attackType == 8)
							{
								firedly = true;
							}
							
							if (LFUwanGame.isEnemyHit(hitOffsets[s][0] * 100 + baseX, hitOffsets[s][1] * 100 + baseY, enemy, 
								projectiles[j][24], firedly ? 1 : 0))
							{
								// Bullet damage passed goes 50, 25, 25, then 0: the first hit
								// halves it, the third zeroes it, and each hit sets a 15-update
								// cooldown and starts a hit flash at the recorded point.
								if (attackType == 31)
								{
									if (projectiles[j][20] == 0)
									{
										projectiles[j][24] /= 2;
									}
									else if (projectiles[j][20] == 2)
									{
										projectiles[j][24] = 0;
									}
								
									projectiles[j][19] = 15;
									projectiles[j][20]++;
									projectiles[j][21] = projectiles[j][0];
									projectiles[j][22] = projectiles[j][1];
									projectiles[j][8] = 0;
								}
								else
								{
									// Other types lose the enemy's health as it was before the
									// hit, so a laser with 1420 damage hitting 500 health keeps
									// 920 and flies on; missiles end on any hit.
									projectiles[j][24] -= currentHealth;
								
									if (projectiles[j][24] <= 0 || attackType == 23)
									{
										projectiles[j][2] = 3;
										projectiles[j][8] = 0;
									}
								}
							
								// Once the enemy is dead no further slot is tested against it.
								if (enemy.health <= 0)
								{
									return;
								}
								
								break;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws every non-idle slot in the style of the shared attackType, then hit images. Lasers and
	 * fire-ball particles are drawn between endFrame and clearBuffer calls on g.
	 */
	public final void render(UwanGraphics g, SystemImage[] imageList)
	{
		if (LFUwanGame.getGameTime() - lastAttackTime <= 150)
		{
			if (attackType == 0)
			{
				g.endFrame();
				
				for (int f = 0; f < projectiles.length; f++)
				{
					if (projectiles[f][2] != 0)
					{
						// The path is the head plus 12 trail points; width 60 at level 6 and 50
						// otherwise.
						polygonPoints.setCount(13);
						polygonPoints.points[0][0] = (int) LFUwanGame.getAbsoluteX(projectiles[f][0]);
						polygonPoints.points[0][1] = (int) LFUwanGame.getAbsoluteY(projectiles[f][1]);
						
						for (int i = 0; i < trailX[i].length; i++)
						{
							polygonPoints.points[i + 1][0] = (int) LFUwanGame.getAbsoluteX(trailX[f][i]);
							polygonPoints.points[i + 1][1] = (int) LFUwanGame.getAbsoluteY(trailY[f][i]);
						}
						
						g.drawPathImage(imageList, LFUwanGame.lockLaserUIFImage.data[0], projectiles[f][18] == 0 ? 60 : 50, 
							polygonPoints, drawOffset, 1, 1);
					}
				}
				
				g.clearBuffer();
			}
			else if (attackType == 31)
			{
				for (int f = 0; f < projectiles.length; f++)
				{
					if (projectiles[f][2] != 0)
					{
						polygonPoints.setCount(13);
						polygonPoints.points[0][0] = (int) LFUwanGame.getAbsoluteX(projectiles[f][0]);
						polygonPoints.points[0][1] = (int) LFUwanGame.getAbsoluteY(projectiles[f][1]);
						
						for (int i = 0; i < trailX[i].length; i++)
						{
							polygonPoints.points[i + 1][0] = (int) LFUwanGame.getAbsoluteX(trailX[f][i]);
							polygonPoints.points[i + 1][1] = (int) LFUwanGame.getAbsoluteY(trailY[f][i]);
						}
						
						g.drawPathImage(imageList, LFUwanGame.fighterBulletUIFImage.data[74], projectiles[f][18] == 0 ? 60 : 50, 
							polygonPoints, drawOffset, 1, 1);
					}
				}
			}
			else if (attackType == 23)
			{
				for (int f = 0; f < projectiles.length; f++)
				{
					if (projectiles[f][2] != 0)
					{
						// Missiles use a shorter path, the head plus 7 trail points.
						polygonPoints.setCount(8);
						polygonPoints.points[0][0] = (int) LFUwanGame.getAbsoluteX(projectiles[f][0]);
						polygonPoints.points[0][1] = (int) LFUwanGame.getAbsoluteY(projectiles[f][1]);
						
						for (int i = 0; i < trailX[i].length - 5; i++)
						{
							polygonPoints.points[i + 1][0] = (int) LFUwanGame.getAbsoluteX(trailX[f][i]);
							polygonPoints.points[i + 1][1] = (int) LFUwanGame.getAbsoluteY(trailY[f][i]);
						}
						
						g.drawPathImage(imageList, MissileSystem.shellImage.data[6], projectiles[f][18] == 0 ? 60 : 50, 
							polygonPoints, drawOffset, 1, 1);
						
						if (projectiles[f][2] == 10)
						{
							int underm;
							
							// On the first homing tick [17] is 0 and the trail head can still
							// equal the position, so the stored heading is used instead of the
							// angle from the trail.
							if (projectiles[f][17] == 0)
							{
								underm = projectiles[f][7];
							}
							else
							{
								underm = (int) UwanUtility.getAngle(trailX[f][0], trailY[f][0], projectiles[f][0], projectiles[f][1]);
							}
							
							// Heading 270 gives rotation 0; the offset from 270 is multiplied by
							// 10 for drawUIFImage.
							g.drawUIFImage(imageList, MissileSystem.shellImage, LFUwanGame.getAbsoluteX(projectiles[f][0]), 
								LFUwanGame.getAbsoluteY(projectiles[f][1]), 5, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 
								(underm - 270) * 10, 100.0F);
						}
					}
				}
			}
			else if (attackType == 8)
			{
				g.endFrame();
				sparkEmitter.draw(imageList, LFUwanGame.particlesUIFImage);
				g.clearBuffer();
				g.endFrame();
				smokeEmitter.draw(imageList, LFUwanGame.particlesUIFImage);
				g.clearBuffer();
				g.endFrame();
				flameEmitter.draw(imageList, LFUwanGame.particlesUIFImage);
				g.clearBuffer();
				
				for (int f = 0; f < projectiles.length; f++)
				{
					if (projectiles[f][2] != 0)
					{
						g.drawUIFImage(imageList, LFUwanGame.fireBallUIFImage, LFUwanGame.getAbsoluteX(projectiles[f][0]), 
							LFUwanGame.getAbsoluteY(projectiles[f][1]), 0, 255, 255, 255, 255, 1, 1, 0, 100.0F);
					}
				}
			}
			
			// A second pass draws hit images over all paths: the bullet flash at its recorded hit
			// point while [8] is not -1, and end-of-shot animations for slots in hit state 3.
			for (int f = 0; f < projectiles.length; f++)
			{
				if (projectiles[f][2] != 0)
				{
					if (attackType == 31 && projectiles[f][8] != -1)
					{
						g.drawUIFImage(imageList, LFUwanGame.missileHitUIFImage, LFUwanGame.getAbsoluteX(projectiles[f][21]), 
							LFUwanGame.getAbsoluteY(projectiles[f][22]), projectiles[f][8], 255, 255, 255, 255, 1, 1, 0, 70.0F);
					}
					
					if (projectiles[f][2] == 3)
					{
						if (attackType == 0)
						{
							g.drawUIFImage(imageList, LFUwanGame.lockLaserHitUIFImages[0], LFUwanGame.getAbsoluteX(projectiles[f][0]), 
								LFUwanGame.getAbsoluteY(projectiles[f][1]), projectiles[f][8], 255, 255, 255, 255, 1, 1, 0, 
								projectiles[f][18] == 0 ? 100 : 65);
						}
						else if (attackType == 23)
						{
							g.drawUIFImage(imageList, LFUwanGame.missileHitUIFImage, LFUwanGame.getAbsoluteX(projectiles[f][0]), 
								LFUwanGame.getAbsoluteY(projectiles[f][1]), projectiles[f][8], 45, 145, 255, 255, 1, 1, 0, 100.0F);
						}
						else if (attackType == 8)
						{
							g.drawUIFImage(imageList, LFUwanGame.hitUIFImages[1], LFUwanGame.getAbsoluteX(projectiles[f][0]), 
								LFUwanGame.getAbsoluteY(projectiles[f][1]), projectiles[f][8], 255, 255, 255, 255, 1, 1, 0, 
								projectiles[f][18] == 0 ? 100 : 65);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Advances the emitters, the locks and every slot by one tick, but only within 150 of the last
	 * attack.
	 */
	public final void update(Enemy[] enemies)
	{
		if (LFUwanGame.getGameTime() - lastAttackTime <= 150)
		{
			flameEmitter.updateWithTwo(smokeEmitter, sparkEmitter);
			
			for (int lock = 0; lock < locks.length; lock++)
			{
				if (locks[lock][1] == 0)
				{
					continue;
				}
				
				// Lock strength drops 100, 91, and so on to 10 over ten updates, then holds; [2]
				// rises from 1800 to 3600 meanwhile.
				if (locks[lock][1] > 10)
				{
					locks[lock][1] -= 9;
					locks[lock][2] += 180;
				}
				
				// A lock survives only if its enemy or child id is still found with a state other
				// than 3.
				boolean enemyFree = false;
				
				for (int e = 0; e < 200; e++)
				{
					if (enemies[e] == null)
					{
						continue;
					}
					
					if (locks[lock][0] == enemies[e].id)
					{
						if (enemies[e].state != 3)
						{
							enemyFree = true;
						}
						
						break;
					}
					
					if (enemies[e].children != null)
					{
						for (int w = 0; w < enemies[e].childCount; w++)
						{
							if (enemies[e].children[w] == null || locks[lock][0] != enemies[e].children[w].id)
							{
								continue;
							}
							
							if (enemies[e].children[w].state != 3)
							{
								enemyFree = true;
							}
							
							break;
						}
						
						if (enemyFree)
						{
							break;
						}
					}
				}
				
				if (!enemyFree)
				{
					locks[lock][1] = 0;
				}
			}
			
			for (int j = 0; j < projectiles.length; j++)
			{
				// Launching: slot j picks its target on tick j % 4 + 1, which spreads pickTarget
				// calls over four ticks, and starts homing on tick 7 with its counter reset.
				if (projectiles[j][2] == 11)
				{
					projectiles[j][17]++;
					
					if (projectiles[j][17] == j % 4 + 1)
					{
						Enemy target = pickTarget(enemies, j);
						
						if (target != null)
						{
							projectiles[j][5] = target.id;
							
							if (attackType == 31)
							{
								projectiles[j][9] = 0;
								projectiles[j][10] = 0;
							}
							else
							{
								// The aim point is a random offset, scaled by 100, within a third
								// of the width and half the height, retried up to 300 times until
								// it lies inside the enemy polygon; after 300 misses the last
								// offset stays. Bullets aim at offset 0,0.
								for (int tries = 0; tries < 300; tries++)
								{
									projectiles[j][9] = UwanUtility.getInstance().randomInt() % (target.width / 3) * 100;
									projectiles[j][10] = UwanUtility.getInstance().randomInt() % (target.height / 2) * 100;
									
									if (LFUwanGame.isPointInsidePolygon(projectiles[j][9], projectiles[j][10], 0, 0, target.getPolygon()))
									{
										break;
									}
								}
							}
						}
					}
					else if (projectiles[j][17] == 7)
					{
						projectiles[j][17] = 0;
						projectiles[j][2] = 10;
					}
				}
				else if (projectiles[j][2] == 10)
				{
					Enemy enemy = LFUwanGame.getEnemy(enemies, projectiles[j][5]);
					
					// In the menu, shots stop homing after 15 ticks.
					if (LFUwanGame.isMenu && projectiles[j][17] > 15)
					{
						enemy = null;
					}
					
					// A target without a polygon is dropped for good, so the slot then keeps its
					// heading.
					if (enemy != null && enemy.getPolygon() == null)
					{
						projectiles[j][5] = -1;
						enemy = null;
					}
					
					int lastAngle = projectiles[j][7];
					int mSpread;
					
					if (attackType == 31 && projectiles[j][19] > 0)
					{
						projectiles[j][19]--;
					}
					else
					{
						// Steering turns the heading at most [3] degrees per tick toward the
						// target angle, and snaps to it once within half of that. diff is (heading
						// - target) mod 360; under 180 the heading turns down, otherwise up. With
						// limit 16, heading 270 and target 300: diff 330 gives 286, then diff 346
						// gives 294, then diff 354 snaps to 300.
						mSpread = projectiles[j][3] / 2;
						
						if (enemy != null && projectiles[j][3] != 0)
						{
							int angle = (int) UwanUtility.getAngle(projectiles[j][0], projectiles[j][1], enemy.x + projectiles[j][9], 
								enemy.y + projectiles[j][10]);
							int diff = 360;
							diff = (diff + projectiles[j][7] - angle) % 360;
							
							if (diff < projectiles[j][3])
							{
								if (diff < mSpread + 1)
								{
									projectiles[j][7] = angle;
								}
								else
								{
									projectiles[j][7] = (360 + projectiles[j][7] - mSpread) % 360;
								}
							}
							else
							{
								if (diff < 180)
								{
									projectiles[j][7] = (360 + projectiles[j][7] - projectiles[j][3]) % 360;
								}
								else if (diff > 360 - projectiles[j][3])
								{
									if (diff > 360 - 1 - mSpread)
									{
										projectiles[j][7] = angle;
									}
									else
									{
										projectiles[j][7] = (projectiles[j][7] + mSpread) % 360;
									}
								}
								else
								{
									projectiles[j][7] = (projectiles[j][7] + projectiles[j][3]) % 360;
								}
							}
						}
					}
					
					// whole is this tick's turn in degrees, used below to slow the shot in sharp
					// turns.
					int whole = UwanUtility.abs(lastAngle - projectiles[j][7]);
					
					// Shifts the trail back one slot; each shift subtracts globalVY again, so a
					// point n slots back has had it subtracted n times since it was the head.
					for (int i = trailX[j].length - 1; i > 0; i--)
					{
						trailX[j][i] = trailX[j][i - 1];
						trailY[j][i] = trailY[j][i - 1] - LFUwanGame.globalVY;
					}
					
					projectiles[j][17]++;
					trailX[j][0] = projectiles[j][0];
					trailY[j][0] = projectiles[j][1];
					
					// After 12 ticks speed is scaled by cos(4 * whole): a 16-degree turn gives cos
					// 64 ≈ 0.44, so 3600 becomes about 1578, while an 8-degree turn keeps about
					// 85%. The tilt [16] also drops by 1 per tick unless cos(heading) * cos(tilt)
					// reaches 0.7, which never holds at heading 270.
					if (projectiles[j][17] > 12)
					{
						if ((100 * Math.cos(projectiles[j][7] * Math.PI / 180) * Math.cos(projectiles[j][16] * 
							Math.PI / 180) < 70) && projectiles[j][16] > 0)
						{
							projectiles[j][16]--;
						}
						
						projectiles[j][14] = (int) (projectiles[j][14] + projectiles[j][4] * Math.cos(projectiles[j][7] * Math.PI / 180) * 
							Math.cos(4 * whole * Math.PI / 180));
						projectiles[j][15] = (int) (projectiles[j][15] + projectiles[j][4] * Math.sin(projectiles[j][7] * Math.PI / 180) * 
							Math.cos(4 * whole * Math.PI / 180));
					}
					else
					{
						projectiles[j][14] = (int) (projectiles[j][14] + projectiles[j][4] * Math.cos(projectiles[j][7] * Math.PI / 180)); 
						projectiles[j][15] = (int) (projectiles[j][15] + projectiles[j][4] * Math.sin(projectiles[j][7] * Math.PI / 180));
					}
					
					// Horizontal travel from the origin is compressed by the cosine of the tilt:
					// at tilt 75 about 26% shows, rising to the full amount as the tilt reaches 0.
					projectiles[j][0] = (int) ((projectiles[j][14] - projectiles[j][12]) * 
						Math.cos(projectiles[j][16] * Math.PI / 180) + projectiles[j][12]);
					projectiles[j][1] = projectiles[j][15];
					
					// Lasers and fire balls then rotate their displacement about the origin by the
					// slot's spread: dy = -1000 with spread 15 becomes about (-259, -966). The y
					// line runs first and both lines read the same x, so the rotation stays
					// consistent.
					if (attackType != 31 && attackType != 23)
					{
						projectiles[j][1] = (int) ((projectiles[j][0] - projectiles[j][12]) * 
							-Math.sin(spreadAngles[j] * Math.PI / 180) + (projectiles[j][15] - projectiles[j][13]) * 
							Math.cos(spreadAngles[j] * Math.PI / 180) + projectiles[j][13]);
						projectiles[j][0] = (int) ((projectiles[j][0] - projectiles[j][12]) * 
							Math.cos(spreadAngles[j] * Math.PI / 180) + projectiles[j][12] + 
							(projectiles[j][15] - projectiles[j][13]) * Math.sin(spreadAngles[j] * Math.PI / 180));
					}
					
					// The bullet hit flash advances each tick and returns to -1 after its last
					// frame.
					if (attackType == 31 && projectiles[j][8] != -1)
					{
						projectiles[j][8]++;
						
						if (projectiles[j][8] >= LFUwanGame.missileHitUIFImage.getLength())
						{
							projectiles[j][8] = -1;
						}
					}
					
					// After 30 ticks (100 for bullets) the slot is freed once its oldest trail
					// point lies more than 5000 outside the visible area: x from 0 to 40000, y
					// from globalY over (480 + additional height) * 100.
					int minLen = 30;
					
					if (attackType == 31)
					{
						minLen = 100;
					}
					
					if (projectiles[j][17] > minLen)
					{
						int x = trailX[j][trailX[j].length - 1];
						int y = trailY[j][trailY[j].length - 1];
						
						if (!(y + 5000 >= LFUwanGame.globalY && y - 5000 <= LFUwanGame.globalY + 
							(UwanGraphics.getInstance().getAdditionalHeight() + 480) * 100 && x - 5000 <= 40000 && 
							x + 5000 >= 0))
						{
							projectiles[j][2] = 0;
						}
					}
					
					// Fire balls emit flame every tick along the perpendicular to their backward
					// direction, plus, depending on the quality setting and chance, sparks within
					// 10 degrees of backward and smoke outside special mode.
					if (attackType == 8)
					{
						int angle = (int) UwanUtility.getAngle(projectiles[j][0], projectiles[j][1], trailX[j][0], trailY[j][0]);
						int sideAngle = (angle + 90) % 360;
						flameEmitter.spawn(2, 2, projectiles[j][0], projectiles[j][1], 50, 0, 50, 25, 0, 100, 36, 18, 255, 0, 
							fighter.isSpecialMode() ? 5 : 8, fighter.isSpecialMode() ? 8 : 12, 0, 360, 0, 0, 100, sideAngle);
						
						if (UwanUtility.getInstance().isHighQuality() && UwanUtility.getInstance().chance(35))
						{
							sparkEmitter.emitDefault(1, 3, projectiles[j][0], projectiles[j][1], 300, 0, 100, 0, 0, 70, 0, 10, 
								255, 0, fighter.isSpecialMode() ? 9 : 13, fighter.isSpecialMode() ? 13 : 17, (angle - 10 + 360) % 360, 
								(angle + 10) % 360, 0, 0, 80, 0);
							
							if (!fighter.isSpecialMode() && UwanUtility.getInstance().chance(45))
							{
								smokeEmitter.spawn(2, 1, projectiles[j][0], projectiles[j][1], 50, 0, 50, 25, 0, 90, 36, 0, 120, 0, 15, 
									19, 0, 360, -5, 0, 100, sideAngle);
							}
						}
						else if (UwanUtility.getInstance().isMediumQuality() && UwanUtility.getInstance().chance(40))
						{
							if (!fighter.isSpecialMode())
							{
								sparkEmitter.emitDefault(1, 2, projectiles[j][0], projectiles[j][1], 300, 0, 100, 0, 0, 70, 0, 10, 
									255, 0, 11, 15, (angle - 10 + 360) % 360, (angle + 10) % 360, 0, 0, 80, 0);
							}
						}
					}
				}
				else if (projectiles[j][2] == 3)
				{
					// Hit state: releases the slot's lock if pickTarget set it; j % locks.length
					// equals j because both arrays hold 84 rows.
					if (locks[j % locks.length][1] != 0 && locks[j % locks.length][3] == 1)
					{
						locks[j % locks.length][1] = 0;
					}
					
					// The trail keeps shifting, and the hit point drifts by globalVY in the same
					// way as the trail points.
					for (int i = trailX[j].length - 1; i > 0; i--)
					{
						trailX[j][i] = trailX[j][i - 1];
						trailY[j][i] = trailY[j][i - 1] - LFUwanGame.globalVY;
					}
					
					trailX[j][0] = projectiles[j][0];
					trailY[j][0] = projectiles[j][1];
					projectiles[j][1] -= LFUwanGame.globalVY;
					
					// The hit animation advances only on even game times and frees the slot after
					// its last frame.
					if (LFUwanGame.getGameTime() % 2 == 0)
					{
						projectiles[j][8]++;
						
						if (attackType == 0)
						{
							if (projectiles[j][8] >= LFUwanGame.lockLaserHitUIFImages[0].getLength())
							{
								projectiles[j][2] = 0;
							}
						}
						else if (attackType == 8)
						{
							if (projectiles[j][8] >= LFUwanGame.hitUIFImages[1].getLength())
							{
								projectiles[j][2] = 0;
							}
						}
						else if (attackType == 23)
						{
							if (projectiles[j][8] >= LFUwanGame.hitUIFImages[1].getLength())
							{
								projectiles[j][2] = 0;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Deactivates every lock; ids and the other fields stay until a new lock overwrites them.
	 */
	public final void resetLocks()
	{
		for (int i = 0; i < locks.length; i++)
		{
			locks[i][1] = 0;
		}
	}
	
	/**
	 * Idles every slot; fields other than state stay until spawnProjectile overwrites them, and
	 * render and applyHits ignore idle slots.
	 */
	public final void clearProjectiles()
	{
		for (int i = 0; i < projectiles.length; i++)
		{
			projectiles[i][2] = 0;
		}
	}
	
	/**
	 * Runs the timed volleys: each active counter, on its frame period (45 for lasers and fire
	 * balls, 100 for bullets, 50 for missiles), clears all locks and spawns one shot per entry of
	 * its level row. Level-3 missiles, {4, 5, 6, 7}, leave at 235, 245, 295 and 305 degrees
	 * outside special mode. spawnProjectile picks the type by its own priority, so with two
	 * counters active a volley may be of the other type.
	 */
	public final void periodicFire()
	{
		targetCursor = 0;
		
		if (fighter.getCounter(0) > 0)
		{
			if (fighter.getFrameCount() % 45 == 0)
			{
				for (int l = 0; l < locks.length; l++)
				{
					locks[l][1] = 0;
				}
				
				LFUwanGame.lockLaserMultipleWavs.playWav(1);
				
				// For each entry, tries entry, entry+7 and so on over the 12 groups until a slot
				// is free; the slot keeps the entry's spread because spreads repeat every 7.
				for (int c = 0; c < lockLaserTargets[fighter.getCounter(0) - 1].length; c++)
				{
					for (int i = 0; i < baseAngles.length / 7; i++)
					{
						if (spawnProjectile(lockLaserTargets[fighter.getCounter(0) - 1][c] + i * 
							7, fighter.getCounter(0), 0))
						{
							break;
						}
					}
				}
			}
		}
		
		if (fighter.getCounter(31) > 0)
		{
			if (fighter.getFrameCount() % 100 == 0)
			{
				for (int l = 0; l < locks.length; l++)
				{
					locks[l][1] = 0;
				}
				
				LFUwanGame.lockLaserMultipleWavs.playWav(1);
				
				for (int c = 0; c < fighterTargets[fighter.getCounter(31) - 1].length; c++)
				{
					// Bullets step by 14, so each entry gets 6 tries.
					for (int i = 0; i < fighterAngles.length / 14; i++)
					{
						if (spawnProjectile(fighterTargets[fighter.getCounter(31) - 
							1][c] + i * 14, fighter.getCounter(31), 0))
						{
							break;
						}
					}
				}
			}
		}
		
		if (fighter.getCounter(23) > 0)
		{
			if (fighter.getFrameCount() % 50 == 0)
			{
				for (int l = 0; l < locks.length; l++)
				{
					locks[l][1] = 0;
				}
				
				LFUwanGame.tempestMissileMultipleWavs.playWav(1);
				
				for (int c = 0; c < missileTargets[fighter.getCounter(23) - 1].length; c++)
				{
					for (int i = 0; i < missileAngles.length / 14; i++)
					{
						if (spawnProjectile(missileTargets[fighter.getCounter(23) - 
							1][c] + i * 14, fighter.getCounter(23), 0))
						{
							break;
						}
					}
				}
			}
		}
		
		if (fighter.getCounter(8) > 0)
		{
			if (fighter.getFrameCount() % 45 == 0)
			{
				for (int l = 0; l < locks.length; l++)
				{
					locks[l][1] = 0;
				}
				
				for (int c = 0; c < fireBallTargets[fighter.getCounter(8) - 1].length; c++)
				{
					for (int i = 0; i < baseAngles.length / 7; i++)
					{
						if (spawnProjectile(fireBallTargets[fighter.getCounter(8) - 1][c] + 
							i * 7, fighter.getCounter(8), 0))
						{
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Every per-slot table here has 84 entries, the length that the constructor and the slot
	 * searches rely on.
	 */
	static
	{
		spreadAngles = new int[]{
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5,
			0, 15, -15, 25, -25, 5, -5
		};
		lockLaserTargets = new int[][]{
			{0},
			{1, 2},
			{0, 3, 4},
			{3, 4, 5, 6},
			{3, 4, 5, 6},
			{3, 4, 5, 6}
		};
		fireBallTargets = new int[][]{
			{0},
			{0},
			{0},
			{1, 2},
			{0, 3, 4},
			{3, 4, 5, 6}
		};
		fighterTargets = new int[][]{
			{0},
			{0},
			{6, 7, 8, 9},
			{5, 6, 7, 8, 9, 10},
			{4, 5, 6, 7, 8, 9, 10, 11},
			{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}
		};
		baseAngles = new int[]{
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270
		};
		fighterAngles = new int[]{
			270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270,
			270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270, 270
		};
		hitOffsets = new int[][]{
			{0, -5},
			{0, 5},
			{-5, 0},
			{5, 0},
			{0, 0}
		};
		missileAngles = new int[]{
			205, 335, 215, 225, 235, 245, 295, 305, 315, 325, 0, 0, 0, 0,
			205, 335, 215, 225, 235, 245, 295, 305, 315, 325, 0, 0, 0, 0,
			205, 335, 215, 225, 235, 245, 295, 305, 315, 325, 0, 0, 0, 0,
			205, 335, 215, 225, 235, 245, 295, 305, 315, 325, 0, 0, 0, 0,
			205, 335, 215, 225, 235, 245, 295, 305, 315, 325, 0, 0, 0, 0,
			205, 335, 215, 225, 235, 245, 295, 305, 315, 325, 0, 0, 0, 0
		};
		missileTargets = new int[][]{
			{0},
			{0},
			{4, 5, 6, 7},
			{4, 5, 6, 7},
			{3, 4, 5, 6, 7, 8},
			{2, 3, 4, 5, 6, 7, 8, 9}
		};
	}
}
