/*
 * Runs a chained laser beam for the current fighter: fire() adds a segment at the fighter,
 * update() steers the aim angle, re-chains the segments and ages hit effects, checkHit() tests the
 * chain against one enemy box and deals damage, and render() draws the trail, beam path, hit
 * flashes and muzzle sparks. Segments live in a ring indexed by head, where head-1 is the newest
 * and each older segment is placed from its newer neighbour plus its own step. update, checkHit
 * and render all do nothing once more than 150 game-time units have passed since the last fire().
 * checkHit reads hit-scale tables that only loadTables fills.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.IntBuffer;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.PointList;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

/**
 * fighter and lastAttackTime are not declared here, so they come from WhipWeapon or one of its
 * supertypes.
 */
public final class LaserWeapon extends WhipWeapon {
	/**
	 * Ray-laser hit scale per fighter stage; column 0 is normal mode, column 1 special mode, and
	 * the array stays null until loadTables runs.
	 */
	private int[][] rayHitScales;
	/**
	 * Filled per stage by loadTables, with rows 0 to 2 all zero, and passed to the checksum.
	 */
	public int[][] rayPowerCaps;
	private int[][] whipHitScales;
	public int[][] snowPowerCaps;
	private int[][] snowHitScales;
	public int[][] whipPowerCaps;
	/**
	 * Set when a whip hit lands, which blocks further whip hits; updateSegments clears it each
	 * tick.
	 */
	private boolean hitLocked;
	/**
	 * True when the last updateSegments cut off a segment whose absolute y fell below -390; render
	 * draws the trail only while it is set.
	 */
	private boolean reachedBottom;
	/**
	 * World y of the most recent hit, or Integer.MIN_VALUE when update has cleared it and no hit
	 * has been recorded since.
	 */
	private int lastHitY;
	/**
	 * Screen y where the fire beam end was last drawn, used as the beam end when a state-3 segment
	 * exists but lastHitY is cleared.
	 */
	private int lastFireY;
	/**
	 * Counts spawnSegment calls since reset; render requires more than 10 before drawing the
	 * trail.
	 */
	private int frameCount;
	/**
	 * Aim angle in degrees that tilts the step of newly spawned segments; 0 points the step
	 * straight along y.
	 */
	private int angle;
	/**
	 * Next ring slot spawnSegment writes; the newest live segment is at head-1, and older ones are
	 * at head-2, head-3 and so on, modulo the ring length.
	 */
	private int head;
	/**
	 * Percent applied to damage; reset to 100 by each spawn and stepped down by successive ray or
	 * snow hits.
	 */
	private int damageScale;
	/**
	 * Texture phase counter copied into column 5 of the slot after each spawn; it wraps at 30 or
	 * 25 depending on the laser type.
	 */
	private int phase;
	/**
	 * Passed as the second point list to drawPathImageScaled for both beam styles.
	 */
	private final PointList whipPoints;
	/**
	 * Beam path in screen coordinates, filled from the highest index down so index 0 holds the
	 * oldest point.
	 */
	private final PointList firePoints;
	/**
	 * Trail quads, four points per pair of segments, built from segmentBuffer.
	 */
	private final PointList sparkPoints;
	// earlier fighter positions, newest first
	private final int[][] history;
	/**
	 * Holds six ints per trail pair: older x, its beam-edge x, older y, newer x, its beam-edge x,
	 * newer y.
	 */
	private final IntBuffer segmentBuffer;
	// per segment: 0/1 position, 2 state, 3/4 step, 5 phase, 6..25 earlier positions
	private final int[][] segments;
	// per effect: 0 state, 3/4 position, 6 frame
	private final int[][] hitEffects;
	private final ParticleEmitter whipEmitter;
	private final ParticleEmitter fireEmitter;
	private final ParticleEmitter sparkEmitter;
	/**
	 * Five probe offsets in units of 100 world units: (0,-10), (0,10), (-10,0), (10,0) and (0,0).
	 */
	private static final int[][] hitOffsets;

	/**
	 * Returns the x where the live beam crosses screen height targetY. It returns defaultX when
	 * targetY is within 1 of prevY, and Integer.MIN_VALUE when no active pair spans it.
	 */
	private int findIntersectionX(int targetY, int defaultX, int prevY)
	{
		if (UwanUtility.abs(targetY - prevY) >= 2)
		{
			for (int i = this.head - 1; i > this.head - this.segments.length; i--)
			{
				// The ring index wraps both ways so negative loop values map into range; prev is
				// the next older slot.
				int cur = (i + this.segments.length) % this.segments.length;
				int prev = ((cur - 1) + this.segments.length) % this.segments.length;
				if ((this.segments[cur][2] != 0) && (this.segments[prev][2] != 0))
				{
					int x1 = (int)LFUwanGame.getAbsoluteX(this.segments[cur][0]);
					int y1 = (int)LFUwanGame.getAbsoluteY(this.segments[cur][1]);
					int x2 = (int)LFUwanGame.getAbsoluteX(this.segments[prev][0]);
					int y2 = (int)LFUwanGame.getAbsoluteY(this.segments[prev][1]);
					// Only a pair whose older end is at or above targetY and whose newer end is at
					// or below it counts, so the first such pair from the newest end wins.
					if ((targetY <= y1) && (targetY >= y2)) {
						if (x1 == x2)
							targetY = x2;
						else {
							// targetY is reused to hold the result. For example, with newer
							// (50,100), older (10,0) and targetY 50, the slope is 100/40 = 2.5, so
							// the result is 50/2.5 + 10 = 30.
							targetY = (int)((targetY - y2) / ((float)(y1 - y2) / (x1 - x2)) + x2);
						}
						return targetY;
					}
				}
			}
			return Integer.MIN_VALUE;
		}
		return defaultX;
	}

	/**
	 * Moves the whole chain one tick: it records position history, pins the newest segment to the
	 * fighter, then rebuilds each older segment from its newer neighbour. With reset false and
	 * fighter 2 active, it also spawns particles at the beam end.
	 */
	private void updateSegments(boolean reset)
	{
		this.hitLocked = false;
		if (LFUwanGame.currentFighterIndex == 2) {
			int x = 0;
			int y = Integer.MIN_VALUE;
			// Walks from head-2 to the first older slot that is inactive or in hit state 3; that
			// point is the beam end for the particles.
			for (int j = this.head - 2; j > this.head - this.segments.length; j--)
			{
				int cur = (j + this.segments.length) % this.segments.length;
				int prev = (cur - 1 + this.segments.length) % this.segments.length;
				if ((this.segments[prev][2] != 0) && (this.segments[prev][2] != 3)) continue;
				if (this.segments[prev][2] == 3)
				{
					// A state-3 end uses the recorded hit y, or lastFireY from the previous render
					// when no hit has been recorded since update cleared it.
					if (this.lastHitY == Integer.MIN_VALUE)
						y = this.lastFireY;
					else
						y = (int)LFUwanGame.getAbsoluteY(this.lastHitY);
				}
				else
					y = (int)LFUwanGame.getAbsoluteY(this.segments[cur][1]);
				x = this.segments[cur][0];
				break;
			}
			if ((y != Integer.MIN_VALUE) && (UwanUtility.getInstance().isEffectsEnabled()) && (!reset)) {
				// Particle size grows with laser power, so power 100 gives 100/2 + 50 = 100.
				int size = this.fighter.getLaserPower() / 2 + 50;
				boolean large = UwanUtility.getInstance().chance(35);
				this.whipEmitter.spawn(UwanUtility.getInstance().nextRandom() % 3 + 6, 2, x,
					LFUwanGame.globalY + y * 100, 162, 0, 37, 0, 0, 190, 240, 14, 255, 0, 34, 40, 0, 360, 0, 0, size, UwanUtility.getInstance().nextRandom() % 360);

				this.fireEmitter.spawn(1, large ? 3 : 2, x,
					LFUwanGame.globalY + y * 100, 1000, 400, 400, 0, 0, 117, 60, 5, 255, 0, 18, 20, 30, 150, 0, 0, size, UwanUtility.getInstance().nextRandom() % 360);

				this.sparkEmitter.spawn(UwanUtility.getInstance().nextRandom() % 3 + 3, 1, x,
					LFUwanGame.globalY + y * 100, 95, 150, 51, 0, 0, 27, 108, 20, 30, 120, 31, 45, 0, 360, -15, 0, size, UwanUtility.getInstance().nextRandom() % 360);
			}
		}
		// Shifts the ten stored position pairs in columns 6 to 25 one step older, and the fighter
		// history with them. History entry k and segment pair k are written in the same call,
		// which lets render offset old positions by the fighter's movement since then.
		for (int j = 8; j >= 0; j--)
		{
			for (int i = 0; i < this.segments.length; i++)
			{
				this.segments[i][(j + 1 << 1) + 6] = this.segments[i][(j << 1) + 6];
				this.segments[i][(j + 1 << 1) + 7] = this.segments[i][(j << 1) + 7];
			}
			this.history[(j + 1)][0] = this.history[j][0];
			this.history[(j + 1)][1] = this.history[j][1];
		}
		this.history[0][0] = this.fighter.getPrevPosX();
		this.history[0][1] = this.fighter.getPrevPosY();
		// Column pair 6/7 gets the position from before this tick's rebuild below.
		for (int j = 0; j < this.segments.length; j++)
		{
			this.segments[j][6] = this.segments[j][0];
			this.segments[j][7] = this.segments[j][1];
		}
		// The newest segment follows the fighter in x. In y it moves by the fighter's y change
		// minus globalVY, so it is not simply reset to the fighter.
		if (this.segments[(this.head - 1 + this.segments.length) % this.segments.length][2] != 0) {
			this.segments[(this.head - 1 + this.segments.length) % this.segments.length][0] = this.fighter.getPosX();
			this.segments[(this.head - 1 + this.segments.length) % this.segments.length][1] += this.fighter.getPosY() -
					this.fighter.getPrevPosY() - LFUwanGame.globalVY;
		}
		this.reachedBottom = false;
		// Rebuilds from newer to older, so each slot reads its already-updated newer neighbour;
		// the chain stops at the first inactive segment or inactive neighbour.
		for (int j = this.head - 2; j > this.head - this.segments.length; j--)
		{
			int idx = (j + this.segments.length) % this.segments.length;
			if (this.segments[idx][2] == 0) break;
			if (this.segments[((idx + 1) % this.segments.length)][2] == 0) break;
			this.segments[idx][2] = 10;
			// x adds the step and y subtracts it. For example, with a whip step (0,3200) each
			// older segment sits 3200 below its newer one in y.
			this.segments[idx][0] = (this.segments[((idx + 1) % this.segments.length)][0] + this.segments[idx][3]);
			this.segments[idx][1] = (this.segments[((idx + 1) % this.segments.length)][1] - this.segments[idx][4]);
			// A segment past -390 on screen is switched off, which also ends the chain for the
			// rest of the ring on the next walk.
			if (LFUwanGame.getAbsoluteY(this.segments[idx][1]) < -390.0F)
			{
				this.segments[idx][2] = 0;
				this.reachedBottom = true;
			}
		}
	}

	/**
	 * Writes a new active segment into slot head at the fighter, 1300 below it in y. Its step is
	 * set by laser type and angle, then head advances. Each call also restores full damage for the
	 * shot.
	 */
	private void spawnSegment()
	{
		this.damageScale = 100;
		this.segments[this.head][0] = this.fighter.getPosX();
		this.segments[this.head][1] = (this.fighter.getPosY() - 1300);
		this.segments[this.head][2] = 10;
		// The whip check comes first and always gives a straight step of (0,3200), ignoring the
		// angle.
		if (this.fighter.getCounter(6) >= 3) {
			this.segments[this.head][3] = 0;
			this.segments[this.head][4] = 3200;
		}
		else if (this.fighter.getCounter(32) >= 3) {
			// The snow step has length 4000. For example, angle 30 gives (2000, 3464).
			this.segments[this.head][3] = (int)(4000.0D * Math.sin(this.angle * 3.141592653589793D / 180.0D));
			this.segments[this.head][4] = (int)(4000.0D * Math.cos(this.angle * 3.141592653589793D / 180.0D));
		}
		else {
			// The ray laser and the case with no laser both fall here, with step length 3000.
			this.segments[this.head][3] = (int)(Math.sin(this.angle * 3.141592653589793D / 180.0D) * 3000.0D);
			this.segments[this.head][4] = (int)(Math.cos(this.angle * 3.141592653589793D / 180.0D) * 3000.0D);
		}
		this.head = ((this.head + 1) % this.segments.length);
		// The phase is stored in the slot that head now points to, which is the slot the next
		// spawn will overwrite.
		this.segments[this.head][5] = this.phase;
		// If none of the three counters reaches 3, the phase does not advance.
		if (this.fighter.getCounter(3) >= 3)
			this.phase = ((this.phase + 1) % 30);
		else if (this.fighter.getCounter(32) >= 3)
			this.phase = ((this.phase + 1) % 30);
		else if (this.fighter.getCounter(6) >= 3)
			this.phase = ((this.phase + 1) % 25);
		this.frameCount += 1;
	}

	public LaserWeapon(BattleController controler)
	{
		super(controler);
		this.whipPoints = new PointList();
		this.firePoints = new PointList();
		this.sparkPoints = new PointList();
		this.history = new int[10][2];
		this.segmentBuffer = new IntBuffer(400);
		// Ring length grows with screen height. For example, additional height 0 gives
		// (480*200/100)/15 = 64, then 64*2 + 3 = 131 slots, each with 26 columns as laid out
		// above.
		this.segments = new int[(UwanGraphics.getInstance().getAdditionalHeight() + 480) * 200 / 100 / 15 * 2 + 3][26];
		// Thirty hit-flash slots; a slot with state 0 is free.
		this.hitEffects = new int[30][7];

		this.whipEmitter = new ParticleEmitter(100, 1, 0, 0, 111, 59, 11, 255, 67, 41, 17, 255, 40, 23, 23, 180, 0, 0, 0, 0);

		this.whipEmitter.enableAltProgress(true);
		this.whipEmitter.enableRing(true);

		this.fireEmitter = new ParticleEmitter(1, 1, 10, 10, 255, 255, 255, 0, 255, 193, 112, 33, 255, 94, 55, 66, 255, 0, 0, 100);

		this.fireEmitter.enableRing(true);

		this.sparkEmitter = new ParticleEmitter(100, 3, 0, 0, 111, 111, 111, 0, 67, 67, 67, 106, 23, 23, 23, 112, 0, 0, 0, 0);

		this.sparkEmitter.enableRing(true);
	}

	/**
	 * Tests the beam against the enemy box x..right by y..bottom and applies at most one hit per
	 * call, probing segments from newest to oldest.
	 */
	public final void checkHit(Enemy enemy, int y, int bottom, int x, int right)
	{
		if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
		{
			boolean beRayLaser = this.fighter.getCounter(3) >= 3;

			boolean snowLaser = this.fighter.getCounter(32) >= 3;

			boolean whipLaser = this.fighter.getCounter(6) >= 3;

			// A whip hit is taken once per tick, and not on an enemy above a hit already recorded
			// this tick.
			if ((whipLaser) && (this.hitLocked)) {
				return;
			}
			if ((whipLaser) && (this.lastHitY > enemy.y)) {
				return;
			}
			boolean hit = false;
			for (int i = this.head - 1; i > this.head - this.segments.length; i--)
			{
				int idx = (i + this.segments.length) % this.segments.length;
				// The first inactive segment ends the chain, so nothing older is tested.
				if (this.segments[idx][2] == 0)
					return;
				int segX = this.segments[idx][0];
				int segY = this.segments[idx][1];
				// Segments with negative screen y are skipped, not tested.
				if (LFUwanGame.getAbsoluteY(segY) >= 0.0F)
				{
					// A quick box reject: the segment's ±1000 probe extent must overlap the enemy
					// box on both axes before any probe is tried.
					if ((hitOffsets[0][1] * 100 + segY > bottom) || (hitOffsets[2][0] * 100 + segX > right) ||
							(hitOffsets[3][0] * 100 + segX < x) || (hitOffsets[1][1] * 100 + segY < y)) continue;
					int bendScale;
					if (beRayLaser) {
						// Ray damage grows with how sharply the beam bends here, measured as the
						// difference of the angles to the segments three slots newer and three
						// slots older.
						int ahead = (idx + 3 + this.segments.length) % this.segments.length;
						int behind = (idx - 3 + this.segments.length) % this.segments.length;
						int angleAhead = (int)UwanUtility.getInstance().getAngle(this.segments[ahead][0], this.segments[ahead][1], this.segments[idx][0], this.segments[idx][1]);
						int angleBehind = (int)UwanUtility.getInstance().getAngle(this.segments[idx][0], this.segments[idx][1], this.segments[behind][0], this.segments[behind][1]);
						int bend = UwanUtility.abs(angleAhead - angleBehind);
						// The four newest segments (head-1 to head-4) never get a bend bonus.
						if (i > this.head - 5) {
							bend = 0;
						}
						// For example, a bend of 10 gives 10*8/5 + 100 = 116 above power 80, and
						// 10*9/5 + 100 = 118 otherwise.
						if (this.fighter.getLaserPower() > 80)
							bendScale = (bend << 3) / 5 + 100;
						else
							bendScale = bend * 9 / 5 + 100;
					}
					else {
						bendScale = 100;
					}
					int hitScale;
					if (whipLaser) {
						// Whip takes priority over ray, and ray over snow, when several counters
						// are at 3. Stages 0 to 2 have zero rows, which gives zero damage.
						hitScale = this.fighter.isSpecialMode() ? this.whipHitScales[this.fighter.getStage()][1] : this.whipHitScales[this.fighter.getStage()][0];
					}
					else if (beRayLaser) {
						hitScale = this.fighter.isSpecialMode() ? this.rayHitScales[this.fighter.getStage()][1] : this.rayHitScales[this.fighter.getStage()][0];
					}
					else if (snowLaser) {
						hitScale = this.fighter.isSpecialMode() ? this.snowHitScales[this.fighter.getStage()][1] : this.snowHitScales[this.fighter.getStage()][0];
					}
					else
					{
						hitScale = 0;
					}
					for (int k = 0; k < hitOffsets.length; k++)
					{
						// Integer math is applied left to right. For example, power 100, scale
						// 15397, damageScale 100 and bend 100 give 100*15397/100 = 15397, then /30
						// = 513, and both later factors keep 513.
						if (LFUwanGame.isEnemyHit(hitOffsets[k][0] * 100 + segX, hitOffsets[k][1] * 100 + segY, enemy, this.fighter.getLaserPower() * hitScale / 100 / 30 * this.damageScale / 100 * bendScale / 100, 0))
						{
							int e;
							// Each ray or snow hit cuts damage for the rest of this shot: 100,
							// then 15, 10, 5, 2 and finally 0.
							if ((beRayLaser) || (snowLaser)) {
								if (this.damageScale == 100) {
									this.damageScale = 15;
								} else if (this.damageScale == 15) {
									this.damageScale = 10;
								} else if (this.damageScale == 10) {
									this.damageScale = 5;
								} else if (this.damageScale == 5) {
									this.damageScale = 2;
								} else if (this.damageScale == 2) {
									this.damageScale = 0;
								}
							}
							else if (whipLaser) {
								// A whip hit puts the segment into state 3 and switches off older
								// active segments whose y is below the enemy's, so the beam ends
								// at the enemy.
								this.hitLocked = true;
								this.segments[idx][2] = 3;
								for (e = idx - 1; e > this.head - this.segments.length; e--)
								{
									int older = (e + this.segments.length) % this.segments.length;
									if ((this.segments[older][2] != 0) && (this.segments[older][1] < enemy.y))
										this.segments[older][2] = 0;
								}
							}
							// A killing hit returns before lastHitY is recorded or a flash is
							// added.
							if (enemy.health <= 0) return;
							this.lastHitY = (hitOffsets[k][1] * 100 + segY);
							// Ray and snow hits always get a flash, whip hits about one time in
							// four; nothing is added when all 30 slots are busy.
							if ((beRayLaser) || (snowLaser) || ((whipLaser) && (UwanUtility.getInstance().randomInt() % 4 == 0)))
							{
								for (e = 0; e < this.hitEffects.length; e++)
									if (this.hitEffects[e][0] == 0)
									{
										this.hitEffects[e][0] = 3;
										this.hitEffects[e][3] = segX;
										this.hitEffects[e][4] = this.lastHitY;
										this.hitEffects[e][6] = 0;
										break;
									}
							}
							hit = true;
							break;
						}
					}
					if (hit) return;
				}
			}
		}
	}

	/**
	 * Draws the beam for fighters 1, 9 and 2 in layers: the trail, then the beam path, then hit
	 * flashes, then the muzzle sparks.
	 */
	public final void render(UwanGraphics g, SystemImage[] images, boolean hideLaser)
	{
		if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
		{
			if (this.fighter.getLaserPower() > 0)
			{
				if (!hideLaser) {
					int whipFighter = LFUwanGame.currentFighterIndex == 1 ? 1 : 0;

					int altWhipFighter = LFUwanGame.currentFighterIndex == 9 ? 1 : 0;

					int fireFighter = LFUwanGame.currentFighterIndex == 2 ? 1 : 0;

					if (UwanUtility.getInstance().isTrailEnabled())
					{
						// The trail is shown only for fighters 1 and 9, after more than 10 spawns,
						// and only while a segment was cut off in the last update.
						if ((this.reachedBottom) && (this.frameCount > 10) && ((whipFighter != 0) || (altWhipFighter != 0)))
						{
							// For example, power 40 gives 400/200 + 5 = 7. Power 100 gives 10,
							// which is capped to 9 so history indexing stays in range.
							int trailLength = this.fighter.getLaserPower() * 10 / 200 + 5;

							if (trailLength >= this.history.length) {
								trailLength = this.history.length - 1;
							}
							int headX = (int)LFUwanGame.getAbsoluteX(this.segments[(this.head - 1 + this.segments.length) % this.segments.length][0]);
							int headY = (int)LFUwanGame.getAbsoluteY(this.segments[(this.head - 1 + this.segments.length) % this.segments.length][1]);

							this.segmentBuffer.clear();
							for (int j = this.head - trailLength; j > this.head - this.segments.length; j--)
							{
								int cur = (j + this.segments.length) % this.segments.length;
								int prev = ((cur - 1) + this.segments.length) % this.segments.length;
								// Reads each segment's stored position from trailLength-1 ticks
								// ago, shifted by how far the fighter has moved since then.
								int x1 = (int)LFUwanGame.getAbsoluteX(this.segments[cur][(trailLength - 1 << 1) + 6] + (this.fighter.getPosX() - this.history[(trailLength - 1)][0]));
								int y1 = (int)LFUwanGame.getAbsoluteY(this.segments[cur][(trailLength - 1 << 1) + 7] + (this.fighter.getPosY() - this.history[(trailLength - 1)][1]));
								int x2 = (int)LFUwanGame.getAbsoluteX(this.segments[prev][(trailLength - 1 << 1) + 6] + (this.fighter.getPosX() - this.history[(trailLength - 1)][0]));
								int y2 = (int)LFUwanGame.getAbsoluteY(this.segments[prev][(trailLength - 1 << 1) + 7] + (this.fighter.getPosY() - this.history[(trailLength - 1)][1]));

								// A pair is kept only if its newer end is on screen and lies below
								// its older end; the edge x values come from the live beam at the
								// same heights.
								if (y1 >= 0) {
									if (y1 > y2)
									{
										int edgeX2 = findIntersectionX(y2, headX, headY);
										int edgeX1 = findIntersectionX(y1, headX, headY);
										this.segmentBuffer.add(x2);
										this.segmentBuffer.add(edgeX2);
										this.segmentBuffer.add(y2);
										this.segmentBuffer.add(x1);
										this.segmentBuffer.add(edgeX1);
										this.segmentBuffer.add(y1);
									}
								}
							}

							// Every six buffered ints become four points. The quads are written
							// from the end of the list backward, so the first pair lands last.
							this.sparkPoints.setCount(this.segmentBuffer.size() * 4 / 6);
							int k = this.sparkPoints.getCount() - 1;
							if (k - 3 >= 0) {
								for (int i = 0; i < this.segmentBuffer.size(); i += 6) {
									int x2 = this.segmentBuffer.get(i);
									int edgeX2 = this.segmentBuffer.get(i + 1);
									int y2 = this.segmentBuffer.get(i + 2);
									int x1 = this.segmentBuffer.get(i + 3);
									int edgeX1 = this.segmentBuffer.get(i + 4);
									int y1 = this.segmentBuffer.get(i + 5);
									this.sparkPoints.points[(k - 3)][0] = x2; this.sparkPoints.points[(k - 3)][1] = y2;
									this.sparkPoints.points[(k - 2)][0] = edgeX2; this.sparkPoints.points[(k - 2)][1] = y2;
									this.sparkPoints.points[(k - 1)][0] = x1; this.sparkPoints.points[(k - 1)][1] = y1;
									this.sparkPoints.points[k][0] = edgeX1; this.sparkPoints.points[k][1] = y1;
									k -= 4;
									if (k - 3 < 0) {
										break;
									}
								}
							}
							if (altWhipFighter != 0)
								g.drawUNGImageAt(images, LFUwanGame.gradientLineUIFImage.data[2], this.sparkPoints, 255, 255, 255, 255, 1, 1);
							else {
								g.drawUNGImageAt(images, LFUwanGame.gradientLineUIFImage.data[0], this.sparkPoints, 255, 255, 255, 255, 1, 1);
							}
						}
					}

					// Counts the eligible pairs first, because setCount needs the final size
					// before the path is filled.
					if ((whipFighter != 0) || (altWhipFighter != 0)) {
						int count = 0;
						for (int j = this.head - 2; j > this.head - this.segments.length; j--)
						{
							int cur = (j + this.segments.length) % this.segments.length;
							int prev = ((cur - 1) + this.segments.length) % this.segments.length;
							if (((LFUwanGame.getAbsoluteY(this.segments[cur][1]) < -30.0F) && (LFUwanGame.getAbsoluteY(this.segments[prev][1]) < -30.0F)) || (this.segments[cur][5] >= 30) ||
									(this.segments[prev][2] == 0) || (this.segments[cur][2] == 0)) continue;
							count++;
						}
						// With N eligible pairs the path has N+1 points. Newer ends fill indices N
						// down to 1, and the last pair's older end fills index 0.
						this.firePoints.setCount(count + 1);
						int startPhase = 0;
						for (int j = this.head - 2; j > this.head - this.segments.length; j--)
						{
							int cur = (j + this.segments.length) % this.segments.length;
							int prev = ((cur - 1) + this.segments.length) % this.segments.length;
							if (((LFUwanGame.getAbsoluteY(this.segments[cur][1]) < -30.0F) && (LFUwanGame.getAbsoluteY(this.segments[prev][1]) < -30.0F)) || (this.segments[cur][5] >= 30) ||
									(this.segments[prev][2] == 0) || (this.segments[cur][2] == 0)) continue;
							this.firePoints.points[count][0] = ((int)LFUwanGame.getAbsoluteX(this.segments[cur][0]));
							this.firePoints.points[count][1] = ((int)LFUwanGame.getAbsoluteY(this.segments[cur][1]));
							// The pair that brings count to 0 also supplies startPhase. With N =
							// 0, the single point is never written.
							if ((--count == 0))
							{
								this.firePoints.points[count][0] = ((int)LFUwanGame.getAbsoluteX(this.segments[prev][0]));
								this.firePoints.points[count][1] = ((int)LFUwanGame.getAbsoluteY(this.segments[prev][1]));
								startPhase = this.segments[cur][5];
							}
						}
						if (altWhipFighter != 0)
							g.drawPathImageScaled(images, LFUwanGame.whipLaserUIFImage.data[2], this.fighter.getLaserPower(), this.firePoints, this.whipPoints, 90, startPhase, 255, 255, 255, 255, 1, 1);
						else
							g.drawPathImageScaled(images, LFUwanGame.whipLaserUIFImage.data[0], this.fighter.getLaserPower(), this.firePoints, this.whipPoints, 90, startPhase, 255, 255, 255, 255, 1, 1);
					}
					else if (fireFighter != 0) {
						// The fire beam counts visible active pairs up to the first slot that is
						// inactive or in state 3; a state-3 end adds one point for the hit end.
						int count = 0;
						for (int j = this.head - 2; j > this.head - this.segments.length; j--)
						{
							int cur = (j + this.segments.length) % this.segments.length;
							int prev = ((cur - 1) + this.segments.length) % this.segments.length;
							if ((this.segments[cur][2] != 0) && (this.segments[prev][2] != 0)
									&& ((LFUwanGame.getAbsoluteY(this.segments[cur][1]) >= 0.0F) || (LFUwanGame.getAbsoluteY(this.segments[prev][1]) >= 0.0F)))
								count++;
							// The state checks run even for pairs not counted, so the walk always
							// stops at the beam end.
							if ((this.segments[prev][2] != 0) && (this.segments[prev][2] != 3)) continue;
							if (this.segments[prev][2] == 3) {
								count++;
							}
							break;
						}
						this.firePoints.setCount(count + 1);
						int startPhase = 0;
						for (int j = this.head - 2; j > this.head - this.segments.length; j--)
						{
							int cur = (j + this.segments.length) % this.segments.length;
							int prev = ((cur - 1) + this.segments.length) % this.segments.length;
							if ((this.segments[cur][2] != 0) && (this.segments[prev][2] != 0)
									&& ((LFUwanGame.getAbsoluteY(this.segments[cur][1]) >= 0.0F) || (LFUwanGame.getAbsoluteY(this.segments[prev][1]) >= 0.0F)))
							{
								this.firePoints.points[count][0] = ((int)LFUwanGame.getAbsoluteX(this.segments[cur][0]));
								this.firePoints.points[count][1] = ((int)LFUwanGame.getAbsoluteY(this.segments[cur][1]));
								startPhase = this.segments[cur][5];
								count--;
								this.firePoints.points[count][0] = ((int)LFUwanGame.getAbsoluteX(this.segments[prev][0]));
								this.firePoints.points[count][1] = ((int)LFUwanGame.getAbsoluteY(this.segments[prev][1]));
							}
							if ((this.segments[prev][2] != 0) && (this.segments[prev][2] != 3)) continue;
							if (this.segments[prev][2] == 3) {
								// The hit end is drawn at the older segment's x but at the hit y,
								// falling back to lastFireY.
								int hitY = (this.lastHitY == Integer.MIN_VALUE ? this.lastFireY : (int)LFUwanGame.getAbsoluteY(this.lastHitY));
								this.firePoints.points[count][0] = ((int)LFUwanGame.getAbsoluteX(this.segments[cur][0]));
								this.firePoints.points[count][1] = ((int)LFUwanGame.getAbsoluteY(this.segments[cur][1]));
								int below = count - 1;
								this.firePoints.points[below][0] = ((int)LFUwanGame.getAbsoluteX(this.segments[prev][0]));
								this.firePoints.points[below][1] = hitY;
								startPhase = this.segments[cur][5];
							}
							break;
						}
						g.drawPathImageScaled(images, LFUwanGame.fireLaserUIFImage.data[0], this.fighter.getLaserPower(), this.firePoints, this.whipPoints, 50, startPhase, 255, 255, 255, 255, 1, 1);

						// Outside menus, the same walk finds the beam end again to draw the hit
						// flash there.
						if (!LFUwanGame.isMenu)
						{
							for (int j = this.head - 2; j > this.head - this.segments.length; j--)
							{
								int cur = (j + this.segments.length) % this.segments.length;
								int prev = ((cur - 1) + this.segments.length) % this.segments.length;
								if ((this.segments[prev][2] != 0) && (this.segments[prev][2] != 3)) continue;
								int endY;
								if (this.segments[prev][2] == 3) {
									if (this.lastHitY == Integer.MIN_VALUE)
										endY = this.lastFireY;
									else {
										endY = (int)LFUwanGame.getAbsoluteY(this.lastHitY);
									}
								}
								else endY = (int)LFUwanGame.getAbsoluteY(this.segments[cur][1]);
								// Stored so that updateSegments and the next render have a beam
								// end when no hit y is recorded.
								this.lastFireY = endY;
								g.drawUIFImage(images, LFUwanGame.fireLaserHitUIFImage, LFUwanGame.getAbsoluteX(this.segments[cur][0]), endY, LFUwanGame.getGameTime() % LFUwanGame.fireLaserHitUIFImage.getLength(), 255, 255, 255, 255, 1, 1, 0, this.fighter.getLaserPower());
								break;
							}

						}

						// Particles for the fire beam are drawn after the current frame is ended,
						// with a buffer clear between the fire group and the combined whip and
						// spark draw.
						g.endFrame();

						this.fireEmitter.drawGroup(images, LFUwanGame.particlesUIFImage, 0);

						g.clearBuffer();

						this.whipEmitter.drawWith(images, LFUwanGame.particlesUIFImage, this.sparkEmitter, 0);
					}

					// Only slots in state 3 are drawn, and only for fighters 1 and 9; fighter 9's
					// flashes are tinted.
					for (int j = 0; j < this.hitEffects.length; j++)
					{
						if (this.hitEffects[j][0] != 3) {
							continue;
						}
						// A frame index past the image length is not drawn, even when update has
						// not yet freed the slot.
						if (whipFighter != 0) {
							if (this.hitEffects[j][6] >= LFUwanGame.whipLaserHitUIFImage.getLength()) {
								continue;
							}
							g.drawUIFImage(images, LFUwanGame.whipLaserHitUIFImage,
								LFUwanGame.getAbsoluteX(this.hitEffects[j][3]),
								LFUwanGame.getAbsoluteY(this.hitEffects[j][4]),
								this.hitEffects[j][6], 255, 255, 255, 255, 1, 1, 0, this.fighter.getLaserPower());
						}
						else if (altWhipFighter != 0) {
							if (this.hitEffects[j][6] >= LFUwanGame.whipLaserHitUIFImage.getLength()) {
								continue;
							}
							g.drawUIFImage(images, LFUwanGame.whipLaserHitUIFImage,
								LFUwanGame.getAbsoluteX(this.hitEffects[j][3]),
								LFUwanGame.getAbsoluteY(this.hitEffects[j][4]),
								this.hitEffects[j][6], 55, 255, 55, 255, 1, 1, 0, this.fighter.getLaserPower());
						}
					}

					if (whipFighter != 0) {
						// The rotation argument cycles with game time: (time*3 % 360) * 10.
						g.drawUIFImage(images, LFUwanGame.whipLaserSparkUIFImage,
							LFUwanGame.getAbsoluteX(this.fighter.getPosX()),
							LFUwanGame.getAbsoluteY(this.fighter.getPosY()) - 10.0F, 0, 255, 255, 255, 255, 1, 1, LFUwanGame.getGameTime() * 3 % 360 * 10, this.fighter.getLaserPower());
					}
					else if (altWhipFighter != 0) {
						g.drawUIFImage(images, LFUwanGame.whipLaserSparkUIFImage,
							LFUwanGame.getAbsoluteX(this.fighter.getPosX()),
							LFUwanGame.getAbsoluteY(this.fighter.getPosY()) - 10.0F, 3, 255, 255, 31, 255, 1, 1, LFUwanGame.getGameTime() * 3 % 360 * 10, this.fighter.getLaserPower());
					}
					else if (fireFighter != 0) {
						g.drawUIFImage(images, LFUwanGame.fireLaserSparkUIFImage,
							LFUwanGame.getAbsoluteX(this.fighter.getPosX()),
							LFUwanGame.getAbsoluteY(this.fighter.getPosY()) - 10.0F, 0, 255, 255, 255, 255, 1, 1, 0, this.fighter.getLaserPower());

						g.drawUIFImage(images, LFUwanGame.fireLaserSparkUIFImage,
							LFUwanGame.getAbsoluteX(this.fighter.getPosX()),
							LFUwanGame.getAbsoluteY(this.fighter.getPosY()) - 10.0F, 1, 255, 255, 255, 255, 1, 1, LFUwanGame.getGameTime() * 3 % 360 * 10, this.fighter.getLaserPower());
					}
				}
			}
		}
	}

	public final boolean getReachedBottom() {
		return this.reachedBottom;
	}

	/**
	 * Builds the four per-stage tables, indexed by fighter stage 0 to 6 with rows 0 to 2 all zero,
	 * and adds each to the checksum.
	 */
	public final void loadTables()
	{
		this.rayPowerCaps = new int[][] { new int[2], new int[2], new int[2], { 30, 70 }, { 45, 100 }, { 60, 120 }, { 75, 170 } };

		UwanUtility.addToChecksum(this.rayPowerCaps); UwanUtility.addToChecksum(this.rayHitScales = new int[][] { new int[2], new int[2], new int[2], { 15397, 18856 }, { 13106, 16318 }, { 11277, 16801 }, { 10763, 14377 } });

		this.snowPowerCaps = new int[][] { new int[2], new int[2], new int[2], { 30, 70 }, { 45, 100 }, { 60, 120 }, { 75, 170 } };
		UwanUtility.addToChecksum(this.snowPowerCaps);
		UwanUtility.addToChecksum(this.snowHitScales = new int[][] { new int[2], new int[2], new int[2], { 15264, 12462 }, { 12995, 10784 }, { 11178, 11104 }, { 10671, 9502 } });

		UwanUtility.addToChecksum(this.whipPowerCaps = new int[][] { new int[2], new int[2], new int[2], { 30, 70 }, { 45, 100 }, { 60, 120 }, { 75, 170 } });

		UwanUtility.addToChecksum(this.whipHitScales = new int[][] { new int[2], new int[2], new int[2], { 18257, 22166 }, { 15387, 19155 }, { 13237, 19723 }, { 12635, 16878 } });
	}

	/**
	 * Clears the beam, then fills the whole ring by running spawn and update once per slot without
	 * particles, so the chain starts at full length.
	 */
	public final void reset()
	{
		this.phase = (this.angle = this.head = 0);
		for (int j = 0; j < this.hitEffects.length; j++)
			this.hitEffects[j][0] = 0;
		for (int j = 0; j < this.segments.length; j++)
		{
			this.segments[j][2] = 0;
			this.segments[j][6] = this.fighter.getPosX();
			// Every history column starts 50000 above globalY, which keeps old trail positions far
			// from the screen until real history replaces them.
			this.segments[j][7] = (LFUwanGame.globalY - 50000);
		}
		for (int j = 0; j < 10; j++)
		{
			this.history[j][0] = this.fighter.getPosX();
			this.history[j][1] = this.fighter.getPosY();
		}
		for (int j = 0; j < this.segments.length; j++)
		{
			spawnSegment();
			updateSegments(true);
		}
		// Cleared after the fill because the fill loop can set reachedBottom and raise frameCount.
		this.reachedBottom = false;
		this.frameCount = 0;
	}

	/**
	 * Adds one segment, requests the sound for fighter 2 or for fighters 1 and 9, and restarts the
	 * 150-unit active window that the other methods check.
	 */
	public final void fire()
	{
		spawnSegment();
		if (LFUwanGame.currentFighterIndex == 2)
			LFUwanGame.isFireWavNeedToPlay = true;
		else if ((LFUwanGame.currentFighterIndex == 1) || (LFUwanGame.currentFighterIndex == 9))
			LFUwanGame.isWhipLaserWavNeedToPlay = true;
		this.lastAttackTime = LFUwanGame.getGameTime();
	}

	/**
	 * Advances the beam one tick while the fire window is open. It clears lastHitY, steers the
	 * angle for ray or snow, and, unless the fighter is in mode 13, moves the chain and ages hit
	 * flashes.
	 */
	public final void update()
	{
		if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
			// Particles keep updating even when the chain is frozen by mode 13.
			this.sparkEmitter.updateWithTwo(this.whipEmitter, this.fireEmitter);
			if ((this.fighter.getCounter(3) >= 3) || (this.fighter.getCounter(32) >= 3) || (this.fighter.getCounter(6) >= 3) || (this.fighter.getLaserPower() > 0))
			{
				boolean beRayLaser = this.fighter.getCounter(3) >= 3;

				boolean snowLaser = this.fighter.getCounter(32) >= 3;

				boolean whipLaser = this.fighter.getCounter(6) >= 3;
				// Cleared every tick, so lastHitY only ever reflects hits recorded since the last
				// update.
				this.lastHitY = Integer.MIN_VALUE;
				// Moving right turns the ray laser up to 42 degrees and moving left turns it down
				// to -42. Otherwise it returns toward 0 by 8 per tick. The snow laser uses a
				// limit of 25 and a return step of 7.
				if (beRayLaser) {
					if (this.fighter.isMovingRight()) {
						this.angle += 12;
						if (this.angle > 42) this.angle = 42; 
					}
					else if (this.fighter.isMovingLeft()) {
						this.angle -= 12;
						if (this.angle < -42) this.angle = -42; 
					}
					else if (this.angle > 0) {
						this.angle -= 8;
						if (this.angle < 0) {
							this.angle = 0;
						}
					} else if (this.angle < 0) {
						this.angle += 8;
						if (this.angle > 0) this.angle = 0; 
					}
				}
				else if (snowLaser) {
					if (this.fighter.isMovingRight()) {
						this.angle += 12;
						if (this.angle > 25) this.angle = 25; 
					}
					else if (this.fighter.isMovingLeft()) {
						this.angle -= 12;
						if (this.angle < -25) this.angle = -25;
					} else if (this.angle > 0) {
						this.angle -= 7;
						if (this.angle < 0) this.angle = 0; 
					}
					else if (this.angle < 0) {
						this.angle += 7;
						if (this.angle > 0) this.angle = 0; 
					}

				}

				// Mode 13 freezes the chain and the hit flashes, but the angle still changes
				// above.
				if (this.fighter.getMode() != 13) {
					updateSegments(false);
					if (LFUwanGame.whipLaserHitUIFImage != null) {
						for (int i = 0; i < this.hitEffects.length; i++) {
							if (this.hitEffects[i][0] == 3) {
								this.hitEffects[i][6] += 1;
								// Ray and snow flashes free their slot when the frame reaches
								// (length + 8) * 2, so length 10 frees it at frame 36; whip
								// flashes free at the image length. With no laser type set, frames
								// advance without freeing.
								if ((beRayLaser) || (snowLaser)) {
									if (this.hitEffects[i][6] == (LFUwanGame.whipLaserHitUIFImage.getLength() + 8 << 1)) {
										this.hitEffects[i][0] = 0;
									}
								}
								else if ((whipLaser) && (this.hitEffects[i][6] >= LFUwanGame.whipLaserHitUIFImage.getLength()))
									this.hitEffects[i][0] = 0;
							}
						}
					}
				}
			}
		}
	}

	static
	{
		// The first, second, third and fourth rows are the only ones the box reject in checkHit
		// reads, as y, y, x and x extents.
		hitOffsets = new int[][] { { 0, 0xFFFFFFF6 }, { 0, 10 }, { 0xFFFFFFF6, 0 }, { 10, 0 }, { 0, 0 } };
	}
}
