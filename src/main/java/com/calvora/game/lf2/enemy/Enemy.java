/*
 * Base of every enemy, run once per game tick through tick(). tick checks for death, plays the
 * explosion, calls the subclass's update(), plays the current action's attack-series row and moves
 * the enemy along its image path, then ticks its children. moveStep() is the shared action
 * planner: when isReady() reports the action done, it picks the next action from the health-based
 * planTable and plays any transition animations between range sets first. All enemies share global
 * game state in LFUwanGame: the enemyBullet pool, the flame particle systems, the score and the
 * boss bar.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.FlameManager;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

/**
 * Base of every enemy. Positions are in 1/100 px of the world; sizes in px. state is 1 normal,
 * 3 exploding, 4 removed, 5 ruin. action is an index into getAttackSeries() (one row per tick)
 * or one of the special values 1234559..1234567.
 */
public abstract class Enemy {
	protected static final UwanGraphics ImageUtil = UwanGraphics.getInstance();
	protected static final UwanUtility utility = UwanUtility.getInstance();

	/**
	 * id is unique per enemy and tags this enemy's flames and particles. Only the first childCount
	 * slots of children are ticked.
	 */
	public int x, y, width, height, health, maxHealth, state, layer, id, action, childCount;
	public double angle;
	public Enemy[] children;

	/**
	 * stepTimer counts ticks since setAction and indexes the attack-series row; rangeIndex is the
	 * current range set, and -1 makes the enemy unhittable.
	 */
	protected int speed, enemyType, typeIndex, effectId, jewelType, stepTimer, frame, animation, rangeIndex,
			explodeFrame, moveType, spin;
	protected boolean alwaysActive;
	/** The ship's lifetime; the ship explodes once it is 0. */
	protected int lifeTime = -1;
	protected UIFImage[] animations;
	/** Range set of each animation, animation of each action, transitions, health plans. */
	protected int[] deltaTable, stateTable;
	protected int[][] rangeTable;
	protected int[][][] planTable;

	/**
	 * When set, image overrides animations[animation] until the next setAnimation clears it.
	 */
	private UIFImage image;
	/**
	 * planStep indexes the current plan row; transitionStep indexes transition from 2, past its
	 * two range-set entries.
	 */
	private int planStep, transitionStep;
	private int[] transition;
	/**
	 * onMap only latches from false to true; burning is recomputed every tick.
	 */
	private boolean onMap, burning;

	public abstract int[][] getRanges();

	protected abstract void draw(SystemImage[] g, boolean shadow);

	protected abstract short[][][] getAttackSeries();

	protected abstract void update();

	protected final void init(int enemyType, int layer, int x, int y, int jewelType, int angle, int speed,
			int width, int height, long maxHealth, int effectId) {
		this.enemyType = enemyType;
		this.layer = layer;
		this.x = x;
		this.y = y;
		this.jewelType = jewelType;
		this.angle = angle;
		this.speed = speed;
		this.width = width;
		this.height = height;
		this.health = this.maxHealth = (int) maxHealth;
		this.effectId = effectId;
		state = 1;
		// This value is past any real attack-series index, so actionSeries returns null and no row
		// plays until setAction is called.
		action = 1234567;
		id = LFUwanGame.globalEnemyIDCounter++;
	}

	/**
	 * One game tick of a top-level enemy and its children: death check, explosion, the subclass's
	 * update, animation and path movement, boss bar.
	 */
	public final void tick() {
		if (state == 4) {
			return;
		}
		// Health at or below 0 counts only while the enemy is hittable. lifeTime counts only at
		// exactly 0, and the default -1 never triggers. A fixed enemy (a boss) must also be on
		// screen before it starts exploding.
		if (state == 1 && (health <= 0 && getPolygon() != null || lifeTime == 0)
				&& (!isFixed() || LFUwanGame.isInsideScreen(x, y, 10, 10))) {
			state = 3;
		}
		if (state == 3) {
			// explodeFrame is still 0 only on the first explosion tick, so explode runs once.
			if (explodeFrame == 0) {
				explode();
			}
			// For a 20-frame explosion, explodeFrame runs 1..20 and the state changes on the tick
			// it reaches 20. A FortEnemy becomes 5 and keeps being rendered, because render skips
			// only state 4.
			if (++explodeFrame >= LFUwanGame.explodeUIFImages[effectId].getLength()) {
				state = this instanceof FortEnemy ? 5 : 4;
			}
		}
		if (deltaTable != null) {
			rangeIndex = deltaTable[animation];
		}
		// The increment comes before update and playAttackRow, so after setAction sets -1, the
		// next tick plays row 0.
		stepTimer++;
		update();
		playAttackRow();
		UIFImage img = currentImage();
		if (img != null && ++frame >= img.getLength()) {
			frame = 0;
		}
		// Frame 0 is skipped so that wrapping back doesn't jump. Path points are in px, hence the
		// * 100: path[3] = (5, 2) after path[2] = (4, 0) moves x by 100 and y by 200.
		if (img != null && frame > 0 && frame < img.getPathLength()) {
			x += (img.path[frame][0] - img.path[frame - 1][0]) * 100;
			y += (img.path[frame][1] - img.path[frame - 1][1]) * 100;
		}
		FlameManager fire = LFUwanGame.catchingFireSystem;
		burning = false;
		// There are six flame slots. Each one aimed at this id marks the enemy burning and spawns
		// particles at the slot's offset every tick.
		for (int i = 0; i < 6; i++) {
			if (fire.isActive(i) && fire.getTargetId(i) == id) {
				burning = true;
				spawnFlame(x + fire.getX(i), y + fire.getY(i), fire.getSize(i));
			}
		}
		// Example: 3000 health of 12000 sets the bar to 0.25. The bar is only updated while the
		// boss is alive and hittable.
		if (state == 1 && isBoss(enemyType) && getPolygon() != null) {
			LFUwanGame.bossLifeBarRatio = (float) health / maxHealth;
		}
		// Children tick after their parent, recursively; null slots are skipped.
		for (int i = 0; children != null && i < childCount; i++) {
			if (children[i] != null) {
				children[i].tick();
			}
		}
		// Once the enemy is removed, its children are dropped, so none of them tick again.
		if (state == 4) {
			children = null;
		}
	}

	/** The first tick of the explosion: stage end, score, sound and the carried item. */
	private void explode() {
		// Of the boss types (3200..3839), only those with enemyType % 64 == 0, such as 3200, set
		// isBossDead.
		if (isBoss(enemyType) && enemyType % 64 == 0) {
			LFUwanGame.isBossDead = true;
		}
		LFUwanGame.addScore(maxHealth);
		if (isBoss(enemyType)) {
			SystemUtility.getInstance().playWav(LFUwanGame.WAV_EXPLODE_BOSS);
		} else if (this instanceof ShipEnemy) {
			SystemUtility.getInstance().playWav(LFUwanGame.WAV_EXPLODE_SHIP);
		} else {
			(maxHealth < 5000 ? LFUwanGame.explodeSmallMultipleWavs : LFUwanGame.explodeMediumMultipleWavs).playWav(4);
		}
		// jewelType >> 12: 1..3 = JEWEL_0..2, 4 = JEWEL_012 (one of the three, as a dying fighter
		// drops), 5 = JEWEL_BOMB; 6 = JEWEL_POWER and 7 = JEWEL_LIFE take the coins, 4 and 5.
		int box = jewelType <= 0 ? -1 : new int[] {-1, 0, 1, 2, utility.nextRandom() % 3, 7, 4, 5}[jewelType >> 12];
		if (box >= 0) {
			LFUwanGame.getInstance().addUpgradeBox(x, y, box);
		}
	}

	/**
	 * The smoke, black smoke and sparks of a burning flame at (fx, fy), as a flame blast's hit
	 * throws them, tagged with the enemy's id until extinguishTarget lets them go.
	 */
	private void spawnFlame(int fx, int fy, int scale) {
		// The particle systems are shared by every burning enemy, so mid speed and scale are set
		// again before each spawn. The id passed in tags the particles for render's drawWithTwo.
		LFUwanGame.flameSmokeParticleSystem.setMidSpeed(225, 25);
		LFUwanGame.flameSmokeParticleSystem.setMidScale(75, 5);
		LFUwanGame.flameSmokeParticleSystem.spawn(utility.nextRandom() % 3 + 6, 1, fx, fy, 500, 150, 50, 0, 2, 0, 150, 13,
				0, 0, 24, 48, 260, 280, 2, id, scale, utility.nextRandom() % 360);
		// The black smoke and sparks are only spawned in high quality, matching render, which only
		// draws flames in high quality.
		if (utility.isHighQuality()) {
			LFUwanGame.flameBlackSmokeParticleSystem.setMidSpeed(225, 25);
			LFUwanGame.flameBlackSmokeParticleSystem.spawn(utility.nextRandom() % 3 + 6, 1, fx, fy, 500, 150, 50, 0, 3, 59,
					197, 11, 0, 0, 45, 59, 260, 280, 3, id, scale, utility.nextRandom() % 360);
			LFUwanGame.flameSparkParticleSystem.setMidSpeed(864, 45);
			// The spark start is raised by scale * 20 / 100 whole px, with integer division: scale
			// 250 gives 50 px, which is 5000 in world units.
			LFUwanGame.flameSparkParticleSystem.spawn(12, 1, fx, fy - scale * 20 / 100 * 100, 432, 81, 0, 137, 3, 39, 48,
					40, 187, 0, 24, 45, 260, 280, -6, id, 100, utility.nextRandom() % 360);
		}
	}

	/**
	 * Draws the enemy (not its children, which their parent draws), its burning flames and, in
	 * state 3, its explosion.
	 */
	public void render(SystemImage[] g, boolean shadow) {
		if (state == 4) {
			return;
		}
		// The shadow pass draws only the body; flames and explosion are drawn only in the normal
		// pass.
		draw(g, shadow);
		if (burning && !shadow && utility.isHighQuality()) {
			if (!FlameManager.isSlowDevice()) {
				ImageUtil.endFrame();
			}
			// Only particles tagged with this enemy's id are drawn here.
			LFUwanGame.flameSmokeParticleSystem.drawWithTwo(g, LFUwanGame.particlesUIFImage,
					LFUwanGame.flameBlackSmokeParticleSystem, LFUwanGame.flameSparkParticleSystem, id);
			if (!FlameManager.isSlowDevice()) {
				ImageUtil.clearBuffer();
			}
		}
		if (state == 3 && !shadow) {
			ImageUtil.drawUIFImage(g, LFUwanGame.explodeUIFImages[effectId], LFUwanGame.getAbsoluteX(x),
					LFUwanGame.getAbsoluteY(y), explodeFrame);
		}
	}

	protected void setAction(int action) {
		this.action = action;
		// -1 makes the next tick's increment land on row 0.
		stepTimer = -1;
	}

	protected void setAnimation(int animation) {
		this.animation = animation;
		frame = 0;
		// Clearing image lets the new animation's own image time and move the enemy; the frame
		// restarts at 0.
		image = null;
		if (deltaTable != null) {
			rangeIndex = deltaTable[animation];
		}
	}

	/** Names the image that times and moves the current action. */
	protected void setImage(UIFImage image) {
		this.image = image;
	}

	private UIFImage currentImage() {
		return image != null ? image
				: animations != null && animation < animations.length ? animations[animation] : null;
	}

	/**
	 * Done when every row of the action's attack series has been played; without a series, when
	 * the image has played; never without an image.
	 */
	protected boolean isReady() {
		// Example: a 40-row series is done once stepTimer reaches 40, after row 39 has played.
		// With neither a series nor an image, moveStep waits forever.
		short[][] rows = actionSeries();
		if (rows != null) {
			return stepTimer >= rows.length;
		}
		return currentImage() != null && stepTimer >= currentImage().getLength();
	}

	/** The current action's attack series; none during a transition. */
	private short[][] actionSeries() {
		short[][][] series = getAttackSeries();
		// During a transition no series is returned, so no bullets fire, and isReady waits for the
		// transition image's length instead.
		return transition == null && series != null && action >= 0 && action < series.length ? series[action] : null;
	}

	/** Spawns the bullets of this tick's row of the action's attack series (see loadAttackSeries). */
	private void playAttackRow() {
		short[][] rows = actionSeries();
		if (rows != null && stepTimer >= 0 && stepTimer < rows.length) {
			short[] row = rows[stepTimer];
			// Rows hold groups of six shorts: dx, dy (px), angle, speed, acceleration, type. A
			// trailing partial group is ignored and type -1 is skipped. An angle of 500 or more is
			// relative to the aim: 1010 fires at aim + 10 and 990 at aim - 10.
			for (int k = 0; k + 5 < row.length; k += 6) {
				if (row[k + 5] != -1) {
					spawnBullet(x + row[k] * 100, y + row[k + 1] * 100,
							row[k + 2] < 500 ? row[k + 2] : (int) getAimAngle() + row[k + 2] - 1000, row[k + 3],
							row[k + 4], row[k + 5]);
				}
			}
		}
	}

	/**
	 * When the action is done, picks the next one from the plan row for the current health, after
	 * the transition animations between their range sets.
	 */
	protected void moveStep() {
		// Without a planTable the subclass picks its own actions. With one, rangeTable, deltaTable
		// and stateTable must be set as well.
		if (planTable == null || !isReady()) {
			return;
		}
		// Each transition animation is timed by its image. setAction(action) restarts stepTimer,
		// so once the transition ends, the action's series plays from row 0.
		if (transition != null) {
			if (++transitionStep < transition.length) {
				setAnimation(transition[transitionStep]);
			} else {
				transition = null;
				setAnimation(stateTable[action]);
			}
			setAction(action);
			return;
		}
		int p = 0;
		// Thresholds descend; the first band whose threshold lies below the integer health percent
		// wins, and the last row is the fallback. With thresholds 70 and 40: 80% picks p = 0, 50%
		// picks p = 1, and 30% picks p = 2.
		while (p < planTable.length - 1 && health * 100 / maxHealth <= planTable[p][0][0]) {
			p++;
		}
		int[] row = planTable[p][1];
		// The cycle advances only if the current action sits at planStep, and otherwise restarts.
		// With row {3, 5, 7}, planStep 1 and action 5, it moves to 7; after 7 it wraps to 3.
		planStep = row[planStep % row.length] == action ? (planStep + 1) % row.length : 0;
		setAction(row[planStep]);
		// This finds a rangeTable link from the current range set to the new action's set; the
		// last match wins, and with no match the action's animation starts directly.
		for (int[] link : rangeTable) {
			if (link[0] == deltaTable[animation] && link[1] == deltaTable[stateTable[action]]) {
				transition = link;
			}
		}
		transitionStep = 2;
		setAnimation(transition != null ? transition[2] : stateTable[action]);
	}

	protected int getLifeScale() {
		// Difficulty 0 gives a scale of 1.
		return LFUwanGame.difficulty + 1;
	}

	protected void drawImage(SystemImage[] g, UIFImage img, int x, int y, int frame, boolean shadow) {
		drawFrame(g, img, x, y, frame, 0, 100f, shadow);
	}

	/**
	 * rotation in tenths of a degree, scale in percent; the shadow is black, offset by (-20, +20)
	 * px and as strong as the map is large.
	 */
	protected void drawFrame(SystemImage[] g, UIFImage img, int x, int y, int frame, int rotation, float scale,
			boolean shadow) {
		// A SHADOW_OFFSET in px times 100 gives world units. Shadow alpha is 1.2 × mapScale,
		// truncated: a mapScale of 100 gives 120.
		int color = shadow ? 0 : 255;
		int offset = shadow ? 100 : 0;
		ImageUtil.drawUIFImage(g, img, LFUwanGame.getAbsoluteX(x + LFUwanGame.SHADOW_OFFSET_X * offset),
				LFUwanGame.getAbsoluteY(y + LFUwanGame.SHADOW_OFFSET_Y * offset), frame, color, color, color,
				shadow ? (int) (1.2f * LFUwanGame.mapScale) : 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, rotation, scale);
	}

	/** Turns angle + 90 toward the fighter by 2 degrees a tick; true once within 3 degrees. */
	protected boolean isTargetInRange() {
		// d is normalised to [0, 360). Example: aim 180 and angle 80 give d = 10, so angle becomes
		// 82 this tick.
		double d = (getAimAngle() - 90 - angle) % 360;
		if (d < 0) {
			d += 360;
		}
		if (d < 3 || d > 357) {
			return true;
		}
		angle += d < 180 ? 2 : -2;
		return false;
	}

	/** Writes a free enemyBullet row; only a living enemy fires. */
	protected void spawnBullet(int x, int y, int angle, int speed, int acceleration, int type) {
		int[][] bullets = LFUwanGame.getInstance().enemyBullet;
		// The pool has 1024 rows, and a row is free while column 4 is -1; the first free row is
		// taken. If no row is free, or the enemy is not in state 1, the bullet is dropped. Column
		// 3 is not written.
		for (int i = 0; state == 1 && i < 1024; i++) {
			if (bullets[i][4] == -1) {
				bullets[i][0] = x;
				bullets[i][1] = y;
				bullets[i][2] = speed;
				bullets[i][4] = type;
				bullets[i][5] = acceleration;
				bullets[i][6] = 0;
				bullets[i][7] = 0;
				bullets[i][8] = angle;
				return;
			}
		}
	}

	protected double getAimAngle() {
		BattleController f = BattleController.getInstance();
		// The angle is taken from this enemy's position to the fighter's.
		return UwanUtility.getAngle(x, y, f.getPosX(), f.getPosY());
	}

	/** Has left the screen through the bottom or a side (enemies enter from above). */
	protected boolean isOffScreen() {
		// The Y > 0 test keeps enemies still entering above the screen from counting as off
		// screen.
		return !LFUwanGame.isInsideScreen(x, y, width, height) && LFUwanGame.getAbsoluteY(y) > 0;
	}

	protected int getTicks() {
		return LFUwanGame.getGameTime();
	}

	/** The images' offsets are not known from the code; 0 starts each part where the body is. */
	protected int getImageOffset(UIFImage image) {
		return 0;
	}

	/** The sound of a frame of a boss's own explosion effect. */
	protected void playEffect(int effect, int frame) {
		LFUwanGame.explodeMediumMultipleWavs.playWav(8);
	}

	/** The hit polygon, none while the range index is -1. */
	public final int[][] getPolygon() {
		// rangeIndex -1 also keeps tick's health check from killing the enemy.
		return rangeIndex < 0 ? null : getRanges();
	}

	public static boolean isBoss(int type) {
		// Types 3200 (50 * 64) through 3839 (59 * 64 + 63) are bosses.
		return type / 64 >= 50 && type / 64 <= 59;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getSubType() {
		return enemyType;
	}

	public int getType() {
		// Returns effectId, the index into explodeUIFImages, not enemyType, which getSubType
		// returns.
		return effectId;
	}

	public int getMovePattern() {
		return moveType;
	}

	/** Bosses die only on screen, drop jewels while hit and are never removed off the map. */
	public boolean isFixed() {
		return isBoss(enemyType);
	}

	public boolean isBurnable() {
		return true;
	}

	/**
	 * Asked each tick of a top-level enemy that is not fixed: an enemy enters the map from above,
	 * so it is removable off the map only once it has been on it.
	 */
	public boolean isRemovableOffMap() {
		// The |= keeps onMap true once set, even after the enemy leaves the map.
		return onMap |= LFUwanGame.isInsideMap(x, y, width, height);
	}

	public boolean isExpired() {
		return false;
	}

	public void applyHitEffects() {
	}
}
