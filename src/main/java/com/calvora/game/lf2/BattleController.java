/*
 * Controls the player's fighter in battle. It moves the fighter toward a pointer, fires shots
 * described by a 161-row table, moves and culls those shots, and tests hits in both directions. It
 * also handles pickups, bombs, shields, the charge meter and the special mode, and draws the
 * scene. The weapon level (stage, 0 to 6) and the per-type counters that selectWeapon rebuilds
 * decide which bullet group chooseMove fires and which damage entry fireBulletGroup copies into
 * each shot. getInstance creates the single instance, and initialize must run next to build the
 * shot table, its slot buffers and the damage tables. Each frame chooseMove should come before
 * update, because update clears the active flag chooseMove sets and drops piercing-hit records
 * that hitTestByBullets did not flag since the previous update.
 */
package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.enemy.FortEnemy;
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
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

/**
 * Single shared controller: the constructor is private and the instance is kept in a static field.
 * Every weapon and effect helper it builds receives this controller.
 * Holds the effect table and the per-effect buffers sized from it. initEffectData fills
 * activeEffects, bulletLastTime, bulletPhase and effectData.
 * Drives the player fighter: engine trail, contact and explosion damage, reset and firing.
 * Positions are kept scaled by 100.
 * posX/posY are fixed point. Pixel offsets are multiplied by 100 when written to them, and
 * movement snaps them to multiples of 100.
 * Owns the fighter's weapon layers and effect state, draws the battle scene and resolves hits and
 * pickups against the fighter's position.
 */
public final class BattleController {
    /**
     * Shared service handles, filled by the constructor only when still null, so static users such
     * as drawLaunchIndicator need getInstance to have run first.
     */
    private static UwanGraphics graphics;
    private static SystemUtility systemUtility;
    private static UwanUtility utility;
    private static BattleController instance;
    // upper limit of the damage one explosion deals, per fighter
    private static final int[] damageCaps = new int[]{
            150000, 150000, 175000, 175000, 200000, 225000, 175000, 200000
    };
    /**
     * Four values that replace the two heading arguments of the trail particles for the first four
     * swarm units in update.
     */
    private static final int[] ratePercents = new int[]{80, 85, 95, 100};
    // Symmetric offset curve from -36 to 36
    private static final int[] swayOffsets = new int[]{
            -36, -36, -35, -34, -33, -31, -29, -26, -23, -20, -17, -14, -11, -7, -4, 0,
            4, 7, 11, 14, 17, 20, 23, 26, 29, 31, 33, 34, 35, 36, 36
    };
    /**
     * 每個武器等級 對應的 子彈定義 索引 (-1 = 無)
     */
    private static final int[][] partLists = new int[][]{
            {9}, {9, 0, 1}, {9, 7, 8}, {9, 2, 7, 8, 0, 1}, {9, 2, 7, 8, 0, 1, 3, 4}, {9, 2, 7, 8, 0, 1, 5, 6},
            {9, 2, 7, 8, 0, 1, 3, 4, 5, 6}, {36, 37, 38}, {10}, {11, 12}, {13}, {14, 15}, {16, 17},
            {34, 35, 36, 37, 38}, {32, 33, 34, 35, 36, 37, 38}, {30, 31, 32, 33, 34, 35, 36, 37, 38}, {18}, {39},
            {39}, {39, 40, 41}, {39, 40, 41, 42, 43}, {39, 40, 41, 42, 43, 44, 45},
            {39, 40, 41, 42, 43, 44, 45, 46, 47}, {55}, {55, 53, 54}, {55, 53, 54, 51, 52},
            {55, 53, 54, 51, 52, 49, 50}, {19}, {19, 20, 21}, {19, 24, 25}, {19, 24, 25, 22, 23},
            {19, 24, 25, 26, 27}, {58, 59, 60}, {58, 59, 60}, {58, 59, 60, 61, 62}, {58, 59, 60, 61, 62},
            {29, 56, 57}, {63}, {64}, {64, 66, 69}, {64, 66, 69, 67, 68}, {64, 65, 66, 69, 67, 68, 70},
            {64, 65, 66, 67, 68, 69, 70, 71, 72}, {73, 75, 78}, {74, 75, 76, 78}, {73, 75, 77, 78, 79},
            {73, 74, 75, 76, 77, 78, 79}, {64}, {64, 80}, {64, 80, 81}, {64, 80, 81, 82}, {64, 80, 81, 82, 83},
            {73, 84}, {73, 84, 85}, {73, 84, 85, 86}, {73, 84, 85, 86, 87}, {110}, {110, 88}, {110, 88, 89},
            {110, 88, 89, 90, 91}, {110, 88, 89, 90, 91, 92, 93}, {111}, {111, 112}, {111, 112, 113, 114},
            {111, 112, 113, 114, 115, 116}, {94}, {95, 96, 97}, {95, 96, 97, 98, 99}, {94, 96, 97, 98, 99},
            {100}, {100, 101, 102}, {100, 101, 102, 103, 104}, {100, 101, 102, 103, 104, 105, 106},
            {107, 108, 109}, {123}, {121, 122, 123}, {119, 120, 121, 122, 123}, {117, 118, 119, 120, 121, 122, 123},
            {128}, {126, 127, 128}, {126, 127, 128}, {124, 125, 126, 127, 128}, {129, 130}, {131, 132},
            {131, 132}, {131, 132, 135, 136}, {131, 132, 135, 136, 133, 134}, {137, 138}, {137, 138},
            {137, 138, 141, 142}, {137, 138, 141, 142, 139, 140}, {143, 146, 147}, {143, 146, 147, 148, 149},
            {143, 146, 147, 148, 149, 144, 145}, {143, 146, 147, 148, 149, 144, 145, 150}, {155, 156, 157, 158},
            {155, 156, 157, 158, 153, 154}, {155, 156, 157, 158, 153, 154, 151, 152},
            {155, 156, 157, 158, 153, 154, 151, 152, 159}, {160}
    };
    // Upgrade types gained in order, per weapon
    private static final int[][] rowValues = new int[][]{new int[6], {1, 1, 1, 1, 1, 1}, {2, 2, 2, 2, 2, 2},
            {3, 3, 3, 3, 3, 3}, {4, 4, 4, 4, 4, 4}, {5, 5, 5, 5, 5, 5}, {6, 6, 6, 6, 6, 6}, {7, 7, 7, 7, 7, 7},
            {8, 8, 8, 8, 8, 8}, {9, 9, 9, 9, 9, 9}, {10, 10, 10, 10, 10, 10}, {11, 11, 11, 11, 11, 11},
            {12, 12, 12, 12, 12, 12}, {13, 13, 13, 13, 13, 13}, {14, 14, 14, 14, 14, 14}, {15, 15, 15, 15, 15, 15},
            {16, 16, 16, 16, 16, 16}, {17, 17, 17, 17, 17, 17}, {18, 18, 18, 18, 18, 18}, {19, 19, 19, 19, 19, 19},
            {20, 20, 20, 20, 20, 20}, {21, 21, 21, 21, 21, 21}, {22, 22, 22, 22, 22, 22}, {23, 23, 23, 23, 23, 23}};
    public static int currentMode = 0;
    /**
     * Frames spent in state 7. update returns to state 1 once it passes 15, so the state lasts 16
     * updates.
     */
    private int attackState;
    /**
     * Index of the spark image played at the fighter's position. fireBulletGroup sets it from its
     * second argument, but only when no spark is playing.
     */
    private int sparkIndex;
    /**
     * 火花 的 幀 (-1 = 不顯示)
     */
    private int sparkFrame;
    /**
     * Counts chooseMove calls since reset; getFrameCount returns it.
     */
    private int fireCount;
    /**
     * Bank amount. It moves 5 per update toward the side the fighter travels and back toward 0
     * when the fighter stops. The checks against -36 and 36 let it settle at -40 or 40, and update
     * maps it onto angleIndex.
     */
    private int tilt;
    /**
     * Updates left of a charge boost that adds 90 charge per update. selectWeapon sets 30, which
     * is at most 2700 charge before the 9000 clamp ends it.
     */
    private int chargeBoostTicks;
    /**
     * Updates spent in state 3. The fighter is still drawn while it is below 2, and the state ends
     * once it passes 28.
     */
    private int deathFrames;
    /**
     * Weapon level, 0 to 6. selectWeapon raises it by one per pick until 6 and applies that many
     * rowValues entries. The desert spread and tempest damage tables are indexed by it directly.
     */
    private int stage;
    private int posX;
    private int posY;
    private int animFrame;
    /**
     * Game time of the last contact absorbed by charge energy. hitTestWithFighter ignores contact
     * for 60 time units after it.
     */
    private int lastHitTime;
    /**
     * Relaunches left. reset sets 3, and resetState takes one each time the fighter comes back.
     */
    private int lives;
    /**
     * Position before this update's movement. update adds the difference to shots whose flag low
     * byte is 170, so those shots move with the fighter.
     */
    private int prevPosY;
    private int phase;
    /**
     * 護盾 剩餘時間
     */
    private int shieldTicksLeft;
    private int bonus;
    private int bonusTimer;
    private int targetX;
    private int targetY;
    private int cameraY;
    private int[] enemyX;
    private int[] enemyHp;
    private int[] chainSpeedTable;
    /**
     * 子彈定義 (資料結構: [0] X 偏移, [1] Y 偏移, [2] 發射間隔, [3] 最大數量, [5] 速度,
     * [6] 射擊模式長度, [7] 旗標, [8] 傷害, [9] 寬, [10] 高, [12] 圖片編號)
     */
    private int[][] activeEffects;
    /**
     * Receives logFighterDead from killFighter, so setGame must be called before the fighter can
     * die.
     */
    private LFUwanGame game;
    /**
     * 飛行圖片 的 幀
     */
    private int angleIndex;
    /**
     * Energy for the fighter's laser helpers. update fills it toward a cap chosen by fighter and
     * stage, and drains it when the fighter's special counter is 0. hitTestWithEnemies applies the
     * helpers only while it is above 0.
     */
    private int laserPower;
    /**
     * Explosion image in explodeUIFImages. triggerBomb sets 49, and that image's frame count sets
     * both how long a bomb runs and its damage per call.
     */
    public int explodeIndex;
    /**
     * 1, 6 and 7 are the live states, 6 being special mode and 7 the 16-update step after it. 3
     * follows a death, 4 comes when no lives are left, 8 is the menu start and 13 the launch.
     * setState also restarts animFrame.
     */
    private int fighterState;
    /**
     * Length the shield was last set to. drawFighter compares it with shieldTicksLeft to fade the
     * shield in over its first 10 updates.
     */
    private int shieldDuration;
    /**
     * Current explosion frame, or -1 when no bomb is running. While it is 0 or more, enemy contact
     * is ignored and useBomb refuses a new bomb.
     */
    private int explodeFrame;
    private int ammo;
    private int[] effectFrame;
    private int[] cooldownTable;
    private int[] durationTable;
    private int[] bulletY;
    private int[] armorTable;
    private int[] itemX;
    private int[] explosionY;
    private int[] explosionFrame;
    /**
     * 每個子彈定義 上次發射時間
     */
    private int[] bulletLastTime;
    private int[] ammoRegen;
    private int[] hitboxW;
    private int[] piercingDamageTable;
    private int[] bombDamageTable;
    private int[] homingDamageTable;
    private int[] burstTable;
    private int[] sizesW;
    /**
     * 每個子彈定義 目前的 射擊模式 步驟
     */
    private int[] bulletPhase;
    private int[] enemyType;
    private int[] soundIds;
    /**
     * True while the shield countdown runs. checkHit then tests against shieldRange instead of
     * fighterRange and ignores the contact.
     */
    public boolean shielded;
    /**
     * Set by chooseMove and cleared at the end of update, so update sees it only when chooseMove
     * ran earlier in the same frame. Laser power grows from special counters only then.
     */
    public boolean active;
    /**
     * Upgrade type that reached three picks, or -1. It selects the special-mode bullet groups and
     * the swarm trail colour, and charge builds in state 1 only while it is set.
     */
    public int targetIndex;
    /**
     * Frame of the full-charge image. It climbs while charge stays at 9000 and goes back to 0 as
     * soon as charge drops.
     */
    public int activeLevel;
    public int fireIndex;
    /**
     * Hit points per bullet image, indexed [image][point][x or y] in pixels. hitTestByBullets
     * rotates every point and uses points 0 to 3 unrotated as a bounding box.
     */
    public int[][][] hitBoxes;
    /**
     * Enemy array from the last chooseMove call. It is handed to the missile system and used to
     * pick targets for swarm units 10 to 15.
     */
    private Enemy[] enemies;
    /**
     * Item inventory. setStore must be called before shields, bombs, charged attacks or coin
     * pickups are used.
     */
    private AbstractStore store;
    private boolean movingLeft;
    private boolean movingRight;
    /**
     * Set once a shield item is consumed by tryUseShield.
     */
    private boolean shieldActive;
    private boolean aimExpired;
    /**
     * 各項 升級 等級
     */
    private int[] counters = new int[40];
    /**
     * Scratch single-piece image of eight shorts, rebuilt each time drawScene draws a stretched
     * beam.
     */
    private short[][] bulletBuffer;
    /**
     * Charge meter, 0 to 9000. Special mode starts only at exactly 9000. Contact with more than
     * 3000 left costs 3000 instead of a life, and the swarm receives the meter divided by 50.
     */
    private int chargeEnergy;
    /**
     * 子彈 實體 (資料結構: [0] 狀態, [1] X, [2] Y, [5] 角度)
     */
    // per effect and particle: [0] kind, [1] x, [2] y, [5] angle, [6] hit frame
    private int[][][] effectData;
    private WhipLaserWeapon whipLaserWeapon;
    private WhipLaserEffect whipLaserEffect;
    private TempestLaser tempestLaser;
    private WhipLaser whipLaser;
    private FlameBlastEffect flameBlast;
    private FlameThrowerEffect flameThrower;
    public TargetingWeapon targetingWeapon;
    private MissileSystem missileSystem;
    private LaserWeapon laserWeapon;
    /**
     * Time of the last shot fired by fireBulletGroup. Starting at -150 keeps hitTestByBullets from
     * scanning until a shot fires, because gameTime minus -150 is at most 150 only at time 0 or
     * earlier.
     */
    private int attackStartTime;
    private int lastChargedAttackTime;
    /**
     * 24 units that orbit the fighter. applyUpgrades chooses which slots run, killFighter puts all
     * of them in state 2, and swarm-fired shots take their start point and heading from a unit.
     */
    private MissileSwarm missileSwarm;
    // Per-target hit records of piercing shots
    private int[][] enemyIds;
    /**
     * These arrays are indexed by shot - 30 and then by slot, in parallel with enemyIds.
     */
    private int[][] enemyStates; // animation frame
    private int[][] enemyHitTimes;
    private int[][] enemyTargets; // hit image index
    private int[][] enemyFlags;
    /**
     * Engine trail emitter. It is created only when effects are enabled, and renderFlames and
     * drawEffects reach it under that same setting or in high quality.
     */
    private ParticleEmitter whiteParticleEmitter;
    /**
     * Swarm trail emitter, created only when effects are enabled.
     */
    private ParticleEmitter effectBatch;
    private int prevPosX;
    /**
     * While set, it blocks bombs, enemy contact and vertical movement, and outside the menu it
     * also blocks special mode. reset clears it.
     */
    public boolean bombDisabled;
	/**
	 * Damage the running bomb has dealt so far, summed over every enemy it reached. triggerBomb
	 * sets it to 0, and damageCaps bounds it.
	 */
	private int explodeDamage;
	private int explodeX;
	private int explodeY;
	private int stateTimer;
	private int moveTimer;
	private int idleTime;
	private int lastPosX;
	private int lastPosY;
	private int lockedTarget;
	/**
	 * Variant handed to selectWeapon after a reset or a death. Every path in this class sets it to
	 * 0.
	 */
	private int weaponType;
	/**
	 * Rotation of spark image 32. drawFighter adds 20 per drawn frame and wraps it at 3600.
	 */
	private int sparkAngle;
	/**
	 * Damage tables of seven entries each, built in initialize. fireBulletGroup copies one entry
	 * into column 8 of a shot row just before the shot fires.
	 */
	private int[] slot15MainDamage;
	private int[] slot16SubDamage;
	private int[] slot16MainDamage;
	private int[] slot13SubDamage;
	private int[] slot13MainDamage;
	private int[] slot28SubDamage;
	private int[] slot28MainDamage;
	private int[] desertSpreadSubDamage;
	private int[] desertSpreadMainDamage;
	private int[] slot7SubDamage;
	private int[] slot7MainDamage;
	private int[] slot10SubDamage;
	private int[] slot10MainDamage;
	private int[] slot1SubDamage;
	private int[] slot1MainDamage;
	private int[] tempestSubDamage;
	private int[] tempestMainDamage;
	private int[] slot4SubDamage;
	private int[] slot4MainDamage;
	private int[] slot15SubDamage;
    private int stageIndex;
    private int waveIndex;
    private int killCount;
    /**
     * Current weapon, equal to currentFighterIndex * 3 + variant. selectWeapon compares it with
     * the new value to detect a repeat pick.
     */
    private int weaponIndex;

    /**
     * Builds the single instance. It stores the service handles, creates every weapon helper with
     * a reference back to this controller, allocates the piercing-hit tracks and creates the
     * particle emitters. activeEffects and the damage tables stay empty until initialize runs.
     */
    private BattleController() {
        this.bulletBuffer = new short[1][8];

        if (systemUtility == null) {
            systemUtility = SystemUtility.getInstance();
        }
        if (graphics == null) {
            graphics = UwanGraphics.getInstance();
        }
        if (utility == null) {
            utility = UwanUtility.getInstance();
        }

        this.chargeEnergy = 0;
        // Left null so that the first initEffectData call allocates the per-shot buffers.
        this.effectData = null;

        this.whipLaserWeapon = new WhipLaserWeapon(this);
        this.whipLaserEffect = new WhipLaserEffect(this);
        this.tempestLaser = new TempestLaser(this);

        this.whipLaser = new WhipLaser(this);
        this.flameBlast = new FlameBlastEffect(this);
        this.flameThrower = new FlameThrowerEffect(this);
        this.targetingWeapon = new TargetingWeapon(this);

        this.missileSystem = new MissileSystem(this);
        this.laserWeapon = new LaserWeapon(this);

        this.attackStartTime = -150;
        this.lastChargedAttackTime = 0;

        this.missileSwarm = new MissileSwarm(this);

        // Nine rows, one per shot index 30 to 38, because hitTestByBullets uses shot - 30 as the
        // row. Each row has a single slot, so each track holds one enemy at a time.
        this.enemyIds = new int[9][1];
        this.enemyStates = new int[9][1];
        this.enemyHitTimes = new int[9][1];
        this.enemyTargets = new int[9][1];
        this.enemyFlags = new int[9][1];

        // The shared demo enemy. spawnDemoEnemy later moves it to the fighter's x, 20000 units
        // less in y.
        LFUwanGame.demoEnemy = new FortEnemy(350, 0, 0, 0);

        if (UwanUtility.getInstance().isEffectsEnabled()) {
            this.whiteParticleEmitter = new ParticleEmitter(0, 1, 6, 6, 255, 255, 255, 0, 255, 255, 255, 33, 255, 255, 255, 66, 255, 255, 255, 100);
        }
        if (UwanUtility.getInstance().isEffectsEnabled()) {
            this.effectBatch = new ParticleEmitter(0, 1, 6, 6, 40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
        }

        // Slow devices get their own argument sets for all three flame systems. On other devices
        // the effects setting only changes the smoke emitter's colours.
        if (FlameManager.isSlowDevice()) {
            LFUwanGame.flameSmokeParticleSystem = new ParticleEmitter(100, 2, 20, 20, 255, 0, 0, 64, 255, 169, 28, 64, 255, 74, 0, 40, 0, 0, 0, 0);

            LFUwanGame.flameBlackSmokeParticleSystem = new ParticleEmitter(100, 3, 20, 20, 0, 0, 0, 0, 0, 0, 0, 102, 40, 40, 40, 130, 122, 122, 122, 0);

            LFUwanGame.flameSparkParticleSystem = new ParticleEmitter(100, 2, 20, 20, 255, 121, 122, 0, 255, 118, 109, 255, 255, 102, 70, 255, 0, 0, 0, 0);
        } else {
            if (UwanUtility.getInstance().isEffectsEnabled()) {
                LFUwanGame.flameSmokeParticleSystem = new ParticleEmitter(100, 3, 20, 20, 255, 0, 0, 64, 255, 169, 28, 64, 255, 74, 0, 40, 0, 0, 0, 0);
            } else {
                LFUwanGame.flameSmokeParticleSystem = new ParticleEmitter(100, 3, 20, 20, 110, 10, 10, 0, 70, 30, 30, 102, 70, 30, 30, 130, 70, 30, 30, 0);
            }
            LFUwanGame.flameBlackSmokeParticleSystem = new ParticleEmitter(100, 3, 20, 20, 110, 10, 10, 0, 70, 30, 30, 102, 70, 30, 30, 130, 70, 30, 30, 0);
            LFUwanGame.flameSparkParticleSystem = new ParticleEmitter(100, 3, 20, 20, 255, 245, 0, 0, 255, 225, 0, 255, 255, 205, 0, 255, 0, 0, 0, 0);
        }
    }

    // Consumes a shield item from the store and activates the shield if one was available
    private boolean tryUseShield() {
        // Returns false when the store has no shield item, and every caller then kills the
        // fighter. A consumed item gives 150 updates of shield.
        boolean used = true;
        if (this.store.consumeItemShield()) {
            this.shieldActive = true;
            this.setShieldDuration(150);
        } else {
            used = false;
        }
        return used;
    }

    /**
     * Runs the fighter's death sequence. It sets state 3 and clears the charge boost and the dying
     * frames. It puts missileSwarm slots 0 to 23 into state 2 and resets the laser
     * helpers. It then spawns the buffer entry and upgrade boxes and logs the death.
     */
    private void killFighter() {
        int i;

        this.setState(3);
        this.chargeBoostTicks = 0;
        this.deathFrames = 0;

        for (i = 0; i < 24; i++) {
            this.missileSwarm.setState(i, 2);
        }
        this.whipLaserWeapon.resetTrails();
        this.whipLaserEffect.resetTrails();
        this.tempestLaser.reset();
        this.whipLaser.resetTrails();
        // addToEnemyBuffer takes pixel coordinates, hence the division by 100.
        LFUwanGame.addToEnemyBuffer(this.posX / 100, this.posY / 100, 2688, -1);
        // For a non-negative random value this gives 2 to 4 boxes. Each box is type 0 to 2, the
        // ids that catchUpgradeBox turns into weapon picks.
        int boxCount = utility.nextRandom() % 3 + 2;
        for (i = 0; i < boxCount; i++) {
            LFUwanGame.getInstance().addUpgradeBox(this.posX, this.posY, utility.nextRandom() % 3 + 0);
        }
        this.game.logFighterDead();
    }

    // Builds the effect table, registers it with the checksum and allocates the per-effect buffers
    private void initEffectData() {
        // 161 rows, one per shot index 0 to 160, the largest index listed in partLists. Each row
        // has 13 columns as described on activeEffects, plus column 4, the x velocity of straight
        // shots, and column 11, the hit image index.
        final int[][] EffectData = new int[160 + 1][];

        final int[] eff0 = new int[13];
        // Rows mostly come in left and right pairs with mirrored x offset and x velocity, as rows
        // 0 and 1 show. Columns that are not set stay 0, so this row uses hit image 0 and bullet
        // image 0.
        eff0[0x0] = -1000;
        eff0[0x1] = -2300;
        eff0[0x2] = 3;
        // Column 3 is the slot count. It sizes this row of effectData and limits how many of these
        // shots can be alive at once.
        eff0[0x3] = 50;

        eff0[0x4] = -500;
        eff0[0x5] = -1750;
        eff0[0x6] = 6;
        // Column 7 is read bitwise. fireBulletGroup tests bit 30 minus the current pattern step to
        // decide whether that step fires, and the low byte and the 0xf00 bits choose how the shot
        // moves, draws and hits.
        eff0[0x7] = 2080407424;
        // Column 8 is only the starting damage. For most weapon levels fireBulletGroup overwrites
        // it from a damage table every time the shot fires.
        eff0[0x8] = 100;
        // Columns 9 and 10 are width and height in pixels, used for culling and on-screen tests.
        // refreshBulletSizes replaces them with the bullet image's size.
        eff0[0x9] = 20;
        eff0[0xa] = 58;
        EffectData[0x0] = eff0;

        final int[] eff1 = new int[13];
        eff1[0x0] = 1000;
        eff1[0x1] = -2300;
        eff1[0x2] = 3;
        eff1[0x3] = 50;

        eff1[0x4] = 500;
        eff1[0x5] = -1750;
        eff1[0x6] = 6;
        eff1[0x7] = 2080407424;
        eff1[0x8] = 100;
        eff1[0x9] = 20;
        eff1[0xa] = 58;
        eff1[0xc] = 1;
        EffectData[0x1] = eff1;

        final int[] eff2 = new int[13];
        eff2[0x1] = -2300;
        eff2[0x2] = 3;
        eff2[0x3] = 50;

        eff2[0x5] = -1900;
        eff2[0x6] = 6;
        eff2[0x7] = 2080407424;
        eff2[0x8] = 100;
        eff2[0x9] = 6;
        eff2[0xa] = 58;
        eff2[0xc] = 2;
        EffectData[0x2] = eff2;

        final int[] eff3 = new int[13];
        eff3[0x0] = -1900;
        eff3[0x1] = -1800;
        eff3[0x2] = 3;
        eff3[0x3] = 50;

        eff3[0x4] = -900;
        eff3[0x5] = -1500;
        eff3[0x6] = 6;
        eff3[0x7] = 2080407424;
        eff3[0x8] = 100;
        eff3[0x9] = 31;
        eff3[0xa] = 53;
        eff3[0xc] = 3;
        EffectData[0x3] = eff3;

        final int[] eff4 = new int[13];
        eff4[0x0] = 1900;
        eff4[0x1] = -1800;
        eff4[0x2] = 3;
        eff4[0x3] = 50;

        eff4[0x4] = 900;
        eff4[0x5] = -1500;
        eff4[0x6] = 6;
        eff4[0x7] = 2080407424;
        eff4[0x8] = 100;
        eff4[0x9] = 31;
        eff4[0xa] = 53;
        eff4[0xc] = 4;
        EffectData[0x4] = eff4;

        final int[] eff5 = new int[13];
        eff5[0x0] = -1900;
        eff5[0x1] = -1800;
        eff5[0x2] = 3;
        eff5[0x3] = 50;

        eff5[0x4] = -900;
        eff5[0x5] = -1500;
        eff5[0x6] = 6;
        eff5[0x7] = 2080407424;
        eff5[0x8] = 100;
        eff5[0x9] = 39;
        eff5[0xa] = 57;
        eff5[0xc] = 5;
        EffectData[0x5] = eff5;

        final int[] eff6 = new int[13];
        eff6[0x0] = 1900;
        eff6[0x1] = -1800;
        eff6[0x2] = 3;
        eff6[0x3] = 50;

        eff6[0x4] = 900;
        eff6[0x5] = -1500;
        eff6[0x6] = 6;
        eff6[0x7] = 2080407424;
        eff6[0x8] = 100;
        eff6[0x9] = 39;
        eff6[0xa] = 57;
        eff6[0xc] = 6;
        EffectData[0x6] = eff6;

        final int[] eff7 = new int[13];
        eff7[0x0] = -1000;
        eff7[0x1] = -2300;
        eff7[0x2] = 3;
        eff7[0x3] = 50;

        eff7[0x4] = -500;
        eff7[0x5] = -1750;
        eff7[0x6] = 6;
        eff7[0x7] = 2080407424;
        eff7[0x8] = 100;
        eff7[0x9] = 28;
        eff7[0xa] = 60;
        eff7[0xc] = 7;
        EffectData[0x7] = eff7;

        final int[] eff8 = new int[13];
        eff8[0x0] = 1000;
        eff8[0x1] = -2300;
        eff8[0x2] = 3;
        eff8[0x3] = 50;

        eff8[0x4] = 500;
        eff8[0x5] = -1750;
        eff8[0x6] = 6;
        eff8[0x7] = 2080407424;
        eff8[0x8] = 100;
        eff8[0x9] = 28;
        eff8[0xa] = 60;
        eff8[0xc] = 8;
        EffectData[0x8] = eff8;

        final int[] eff9 = new int[13];
        eff9[0x1] = -2300;
        eff9[0x2] = 3;
        eff9[0x3] = 50;

        eff9[0x5] = -1900;
        eff9[0x6] = 6;
        eff9[0x7] = 2080407424;
        eff9[0x8] = 100;
        eff9[0x9] = 15;
        eff9[0xa] = 60;
        eff9[0xc] = 9;
        EffectData[0x9] = eff9;

        final int[] eff10 = new int[13];
        eff10[0x1] = -1800;
        eff10[0x2] = 4;
        eff10[0x3] = 50;

        eff10[0x5] = -1950;
        eff10[0x6] = 4;
        eff10[0x7] = 2113961856;
        eff10[0x8] = 0x00A1;
        eff10[0x9] = 0x1C;
        eff10[0xa] = 0x2E;
        eff10[0xc] = 0xA;
        EffectData[0xA] = eff10;

        final int[] eff11 = new int[13];
        eff11[0x0] = -800;
        eff11[0x1] = -1800;
        eff11[0x2] = 2;
        eff11[0x3] = 50;

        eff11[0x5] = -1950;
        eff11[0x6] = 2;
        eff11[0x7] = 973111168;
        eff11[0x8] = 117;
        eff11[0x9] = 0x0D;
        eff11[0xa] = 0x29;
        eff11[0xc] = 0xB;
        EffectData[0xB] = eff11;

        final int[] eff12 = new int[13];
        eff12[0x0] = 800;
        eff12[0x1] = -1800;
        eff12[0x2] = 2;
        eff12[0x3] = 50;

        eff12[0x5] = -1950;
        eff12[0x6] = 2;
        eff12[0x7] = 973111168;
        eff12[0x8] = 117;
        eff12[0x9] = 0x0D;
        eff12[0xa] = 0x29;
        eff12[0xc] = 0xC;
        EffectData[0xC] = eff12;

        final int[] eff13 = new int[13];
        eff13[0x1] = -2100;
        eff13[0x2] = 3;
        eff13[0x3] = 30;

        eff13[0x5] = -2000;
        eff13[0x6] = 3;
        eff13[0x7] = 906002304;
        eff13[0x8] = 100;
        eff13[0x9] = 17;
        eff13[0xa] = 60;
        eff13[0xc] = 13;
        EffectData[0xD] = eff13;

        final int[] eff14 = new int[13];
        eff14[0x0] = -800;
        eff14[0x1] = -1800;
        eff14[0x2] = 2;
        eff14[0x3] = 50;

        eff14[0x5] = -2000;
        eff14[0x6] = 2;
        eff14[0x7] = 906002304;
        eff14[0x8] = 0x73;
        eff14[0x9] = 12;
        eff14[0xa] = 60;
        eff14[0xc] = 14;
        EffectData[0xE] = eff14;

        final int[] eff15 = new int[13];
        eff15[0x0] = 900;
        eff15[0x1] = -1800;
        eff15[0x2] = 2;
        eff15[0x3] = 50;

        eff15[0x5] = -2000;
        eff15[0x6] = 2;
        eff15[0x7] = 906002304;
        eff15[0x8] = 0x73;
        eff15[0x9] = 12;
        eff15[0xa] = 60;
        eff15[0xc] = 15;
        EffectData[0xF] = eff15;

        final int[] eff16 = new int[13];
        eff16[0x0] = -900;
        eff16[0x1] = -1800;
        eff16[0x2] = 2;
        eff16[0x3] = 50;

        eff16[0x5] = -1500;
        eff16[0x6] = 2;
        eff16[0x7] = 906002304;
        eff16[0x8] = 167;
        eff16[0x9] = 0x0E;
        eff16[0xa] = 0x3C;
        eff16[0xc] = 0x10;
        EffectData[0x10] = eff16;

        final int[] eff17 = new int[13];
        eff17[0x0] = 1000;
        eff17[0x1] = -1800;
        eff17[0x2] = 2;
        eff17[0x3] = 50;

        eff17[0x5] = -1500;
        eff17[0x6] = 2;
        eff17[0x7] = 906002304;
        eff17[0x8] = 167;
        eff17[0x9] = 0x0E;
        eff17[0xa] = 0x3C;
        eff17[0xc] = 0x11;
        EffectData[0x11] = eff17;

        final int[] eff18 = new int[13];
        eff18[0x1] = -1000;
        eff18[0x2] = 1;
        eff18[0x3] = 50;

        eff18[0x5] = -1800;
        eff18[0x6] = 6;
        eff18[0x7] = 2013298560;
        eff18[0x8] = 90;
        eff18[0x9] = 0x1D;
        eff18[0xa] = 0x48;
        eff18[0xc] = 0x12;
        EffectData[0x12] = eff18;

        final int[] eff19 = new int[13];
        eff19[0x1] = -1000;
        eff19[0x2] = 3;
        eff19[0x3] = 50;

        eff19[0x5] = -1900;
        eff19[0x6] = 3;
        eff19[0x7] = 1879080832;
        eff19[0x8] = 100;
        eff19[0x9] = 34;
        eff19[0xa] = 70;
        eff19[0xc] = 19;
        EffectData[0x13] = eff19;

        final int[] eff20 = new int[13];
        eff20[0x0] = -201;
        eff20[0x1] = -1600;
        eff20[0x2] = 3;
        eff20[0x3] = 50;

        eff20[0x4] = -100;
        eff20[0x5] = -1900;
        eff20[0x6] = 3;
        eff20[0x7] = 1627422702;
        eff20[0x8] = 100;
        eff20[0x9] = 20;
        eff20[0xa] = 71;
        eff20[0xc] = 20;
        EffectData[0x14] = eff20;

        final int[] eff21 = new int[13];
        eff21[0x0] = +202;
        eff21[0x1] = -1600;
        eff21[0x2] = 3;
        eff21[0x3] = 50;

        eff21[0x4] = 100;
        eff21[0x5] = -1900;
        eff21[0x6] = 3;
        eff21[0x7] = 1627422702;
        eff21[0x8] = 100;
        eff21[0x9] = 20;
        eff21[0xa] = 71;
        eff21[0xc] = 21;
        EffectData[0x15] = eff21;

        final int[] eff22 = new int[13];
        eff22[0x0] = -700;
        eff22[0x1] = -1900;
        eff22[0x2] = 3;
        eff22[0x3] = 50;

        eff22[0x4] = -500;
        eff22[0x5] = -1850;
        eff22[0x6] = 3;
        eff22[0x7] = 1627422702;
        eff22[0x8] = 100;
        eff22[0x9] = 26;
        eff22[0xa] = 69;
        eff22[0xc] = 22;
        EffectData[0x16] = eff22;

        final int[] eff23 = new int[13];
        eff23[0x0] = +703;
        eff23[0x1] = -1900;
        eff23[0x2] = 3;
        eff23[0x3] = 50;

        eff23[0x4] = 500;
        eff23[0x5] = -1850;
        eff23[0x6] = 3;
        eff23[0x7] = 1627422702;
        eff23[0x8] = 100;
        eff23[0x9] = 26;
        eff23[0xa] = 69;
        eff23[0xc] = 23;
        EffectData[0x17] = eff23;

        final int[] eff24 = new int[13];
        eff24[0x0] = -201;
        eff24[0x1] = -1600;
        eff24[0x2] = 2;
        eff24[0x3] = 50;

        eff24[0x4] = -100;
        eff24[0x5] = -1900;
        eff24[0x6] = 3;
        eff24[0x7] = 1342210030;
        eff24[0x8] = 100;
        eff24[0x9] = 20;
        eff24[0xa] = 71;
        eff24[0xc] = 20;
        EffectData[0x18] = eff24;

        final int[] eff25 = new int[13];
        eff25[0x0] = +202;
        eff25[0x1] = -1600;
        eff25[0x2] = 2;
        eff25[0x3] = 50;

        eff25[0x4] = 100;
        eff25[0x5] = -1900;
        eff25[0x6] = 3;
        eff25[0x7] = 1342210030;
        eff25[0x8] = 100;
        eff25[0x9] = 20;
        eff25[0xa] = 71;
        eff25[0xc] = 21;
        EffectData[0x19] = eff25;

        final int[] eff26 = new int[13];
        eff26[0x0] = -700;
        eff26[0x1] = -1900;
        eff26[0x2] = 2;
        eff26[0x3] = 50;

        eff26[0x4] = -500;
        eff26[0x5] = -1850;
        eff26[0x6] = 3;
        eff26[0x7] = 1342210030;
        eff26[0x8] = 100;
        eff26[0x9] = 26;
        eff26[0xa] = 69;
        eff26[0xc] = 22;
        EffectData[0x1A] = eff26;

        final int[] eff27 = new int[13];
        eff27[0x0] = +703;
        eff27[0x1] = -1900;
        eff27[0x2] = 2;
        eff27[0x3] = 50;

        eff27[0x4] = 500;
        eff27[0x5] = -1850;
        eff27[0x6] = 3;
        eff27[0x7] = 1342210030;
        eff27[0x8] = 100;
        eff27[0x9] = 26;
        eff27[0xa] = 69;
        eff27[0xc] = 23;
        EffectData[0x1B] = eff27;

        final int[] eff28 = new int[13];
        eff28[0x1] = -3200;
        eff28[0x2] = 1;
        eff28[0x3] = 30;

        eff28[0x5] = -1200;
        eff28[0x6] = 8;
        eff28[0x7] = 8388862;
        eff28[0x9] = 42;
        eff28[0xa] = 12;
        eff28[0xc] = 28;
        EffectData[0x1C] = eff28;

        final int[] eff29 = new int[13];
        eff29[0x1] = -1000;
        eff29[0x2] = 4;
        eff29[0x3] = 50;

        eff29[0x5] = -1800;
        eff29[0x6] = 2;
        eff29[0x7] = 1610645376;
        eff29[0x8] = 0x53;
        eff29[0x9] = 25;
        eff29[0xa] = 74;
        eff29[0xc] = 29;
        EffectData[0x1D] = eff29;

        final int[] eff30 = new int[13];
        eff30[0x0] = -2500;
        eff30[0x1] = -1000;
        eff30[0x2] = 1;
        eff30[0x3] = 50;

        eff30[0x4] = -3220;
        eff30[0x5] = -1680;
        eff30[0x6] = 16;
        eff30[0x7] = 2147483520;
        eff30[0x8] = 0x48;
        eff30[0x9] = 0x3B;
        eff30[0xa] = 0x2E;
        eff30[0xc] = 0x1E;
        EffectData[0x1E] = eff30;

        final int[] eff31 = new int[13];
        eff31[0x0] = 2500;
        eff31[0x1] = -1000;
        eff31[0x2] = 1;
        eff31[0x3] = 50;

        eff31[0x4] = 3220;
        eff31[0x5] = -1680;
        eff31[0x6] = 16;
        eff31[0x7] = 2147483520;
        eff31[0x8] = 0x48;
        eff31[0x9] = 59;
        eff31[0xa] = 0x2E;
        eff31[0xc] = 0x1F;
        EffectData[0x1F] = eff31;

        final int[] eff32 = new int[13];
        eff32[0x0] = -2200;
        eff32[0x1] = -1500;
        eff32[0x2] = 1;
        eff32[0x3] = 50;

        eff32[0x4] = -2730;
        eff32[0x5] = -2450;
        eff32[0x6] = 16;
        eff32[0x7] = 2147483520;
        eff32[0x8] = 0x48;
        eff32[0x9] = 0x34;
        eff32[0xa] = 0x35;
        eff32[0xc] = 0x20;
        EffectData[0x20] = eff32;

        final int[] eff33 = new int[13];
        eff33[0x0] = 2200;
        eff33[0x1] = -1500;
        eff33[0x2] = 1;
        eff33[0x3] = 50;

        eff33[0x4] = 2730;
        eff33[0x5] = -2450;
        eff33[0x6] = 16;
        eff33[0x7] = 2147483520;
        eff33[0x8] = 0x48;
        eff33[0x9] = 0x35;
        eff33[0xa] = 0x35;
        eff33[0xc] = 0x21;
        EffectData[0x21] = eff33;

        final int[] eff34 = new int[13];
        eff34[0x0] = -1900;
        eff34[0x1] = -1800;
        eff34[0x2] = 1;
        eff34[0x3] = 50;

        eff34[0x4] = -1890;
        eff34[0x5] = -3010;
        eff34[0x6] = 16;
        eff34[0x7] = 2147483520;
        eff34[0x8] = 0x48;
        eff34[0x9] = 0x2F;
        eff34[0xa] = 0x3B;
        eff34[0xc] = 0x22;
        EffectData[0x22] = eff34;

        final int[] eff35 = new int[13];
        eff35[0x0] = +1900;
        eff35[0x1] = -1800;
        eff35[0x2] = 1;
        eff35[0x3] = 50;

        eff35[0x4] = +1890;
        eff35[0x5] = -3010;
        eff35[0x6] = 16;
        eff35[0x7] = 2147483520;
        eff35[0x8] = 0x48;
        eff35[0x9] = 0x2F;
        eff35[0xa] = 0x3B;
        eff35[0xc] = 0x23;
        EffectData[0x23] = eff35;

        final int[] eff36 = new int[13];
        eff36[0x0] = -1000;
        eff36[0x1] = -2300;
        eff36[0x2] = 1;
        eff36[0x3] = 50;

        eff36[0x4] = -980;
        eff36[0x5] = -3220;
        eff36[0x6] = 16;
        eff36[0x7] = 2147483520;
        eff36[0x8] = 0x48;
        eff36[0x9] = 0x27;
        eff36[0xa] = 0x3E;
        eff36[0xc] = 0x24;
        EffectData[0x24] = eff36;

        final int[] eff37 = new int[13];
        eff37[0x0] = +1000;
        eff37[0x1] = -2300;
        eff37[0x2] = 1;
        eff37[0x3] = 50;

        eff37[0x4] = +980;
        eff37[0x5] = -3220;
        eff37[0x6] = 16;
        eff37[0x7] = 2147483520;
        eff37[0x8] = 0x48;
        eff37[0x9] = 0x27;
        eff37[0xa] = 0x3E;
        eff37[0xc] = 0x25;
        EffectData[0x25] = eff37;

        final int[] eff38 = new int[13];
        eff38[0x1] = -2300;
        eff38[0x2] = 1;
        eff38[0x3] = 50;

        eff38[0x5] = -3500;
        eff38[0x6] = 16;
        eff38[0x7] = 2147483520;
        eff38[0x8] = 0x48;
        eff38[0x9] = 0x21;
        eff38[0xa] = 0x3E;
        eff38[0xc] = 0x26;
        EffectData[0x26] = eff38;

        final int[] eff39 = new int[13];
        eff39[0x1] = -2300;
        eff39[0x2] = 4;
        eff39[0x3] = 50;

        eff39[0x5] = -2000;
        eff39[0x6] = 4;
        eff39[0x7] = 2014871424;
        eff39[0x8] = 100;
        eff39[0x9] = 21;
        eff39[0xa] = 59;
        eff39[0xc] = 39;
        EffectData[0x27] = eff39;

        final int[] eff40 = new int[13];
        eff40[0x0] = -800;
        eff40[0x1] = -1900;
        eff40[0x2] = 4;
        eff40[0x3] = 50;

        eff40[0x4] = -450;
        eff40[0x5] = -1850;
        eff40[0x6] = 4;
        eff40[0x7] = 2014871424;
        eff40[0x8] = 100;
        eff40[0x9] = 24;
        eff40[0xa] = 54;
        eff40[0xc] = 40;
        EffectData[0x28] = eff40;

        final int[] eff41 = new int[13];
        eff41[0x0] = 900;
        eff41[0x1] = -1900;
        eff41[0x2] = 4;
        eff41[0x3] = 50;

        eff41[0x4] = 450;
        eff41[0x5] = -1850;
        eff41[0x6] = 4;
        eff41[0x7] = 2014871424;
        eff41[0x8] = 100;
        eff41[0x9] = 24;
        eff41[0xa] = 54;
        eff41[0xc] = 41;
        EffectData[0x29] = eff41;

        final int[] eff42 = new int[13];
        eff42[0x0] = -1800;
        eff42[0x1] = -1500;
        eff42[0x2] = 4;
        eff42[0x3] = 50;

        eff42[0x4] = -450;
        eff42[0x5] = -1850;
        eff42[0x6] = 3;
        eff42[0x7] = 2014871424;
        eff42[0x8] = 100;
        eff42[0x9] = 23;
        eff42[0xa] = 56;
        eff42[0xc] = 42;
        EffectData[0x2A] = eff42;

        final int[] eff43 = new int[13];
        eff43[0x0] = +1800;
        eff43[0x1] = -1500;
        eff43[0x2] = 4;
        eff43[0x3] = 50;

        eff43[0x4] = 450;
        eff43[0x5] = -1850;
        eff43[0x6] = 3;
        eff43[0x7] = 2014871424;
        eff43[0x8] = 100;
        eff43[0x9] = 23;
        eff43[0xa] = 56;
        eff43[0xc] = 43;
        EffectData[0x2B] = eff43;

        final int[] eff44 = new int[13];
        eff44[0x0] = -1400;
        eff44[0x1] = -1300;
        eff44[0x2] = 4;
        eff44[0x3] = 50;

        eff44[0x4] = -1200;
        eff44[0x5] = -1450;
        eff44[0x6] = 3;
        eff44[0x7] = 2014871424;
        eff44[0x8] = 100;
        eff44[0x9] = 42;
        eff44[0xa] = 45;
        eff44[0xc] = 44;
        EffectData[0x2C] = eff44;

        final int[] eff45 = new int[13];
        eff45[0x0] = +1400;
        eff45[0x1] = -1300;
        eff45[0x2] = 4;
        eff45[0x3] = 50;

        eff45[0x4] = 1200;
        eff45[0x5] = -1450;
        eff45[0x6] = 4;
        eff45[0x7] = 2014871424;
        eff45[0x8] = 100;
        eff45[0x9] = 42;
        eff45[0xa] = 45;
        eff45[0xc] = 45;
        EffectData[0x2D] = eff45;

        final int[] eff46 = new int[13];
        eff46[0x0] = -2000;
        eff46[0x1] = -600;
        eff46[0x2] = 4;
        eff46[0x3] = 50;

        eff46[0x4] = -1200;
        eff46[0x5] = -1450;
        eff46[0x6] = 4;
        eff46[0x7] = 2014871424;
        eff46[0x8] = 100;
        eff46[0x9] = 40;
        eff46[0xa] = 47;
        eff46[0xc] = 46;
        EffectData[0x2E] = eff46;

        final int[] eff47 = new int[13];
        eff47[0x0] = +2000;
        eff47[0x1] = -600;
        eff47[0x2] = 4;
        eff47[0x3] = 50;

        eff47[0x4] = +1200;
        eff47[0x5] = -1450;
        eff47[0x6] = 4;
        eff47[0x7] = 2014871424;
        eff47[0x8] = 100;
        eff47[0x9] = 40;
        eff47[0xa] = 47;
        eff47[0xc] = 47;
        EffectData[0x2F] = eff47;

        final int[] eff48 = new int[13];
        eff48[0x1] = -2300;
        eff48[0x2] = 3;
        eff48[0x3] = 30;

        eff48[0x5] = -1500;
        eff48[0x6] = 6;
        eff48[0x7] = 234913664;
        eff48[0x8] = 0xC6;
        eff48[0x9] = 0xF;
        eff48[0xa] = 0x3C;
        eff48[0xc] = 0x30;
        EffectData[0x30] = eff48;

        final int[] eff49 = new int[13];
        eff49[0x0] = -2500;
        eff49[0x1] = -1000;
        eff49[0x2] = 1;
        eff49[0x3] = 50;

        eff49[0x4] = -2300;
        eff49[0x5] = -1200;
        eff49[0x6] = 16;
        eff49[0x7] = 2147483520;
        eff49[0x8] = 100;
        eff49[0x9] = 0x0083;
        eff49[0xa] = 0x005B;
        eff49[0xc] = 0x31;
        EffectData[0x31] = eff49;

        final int[] eff50 = new int[13];
        eff50[0x0] = 2500;
        eff50[0x1] = -1000;
        eff50[0x2] = 1;
        eff50[0x3] = 50;

        eff50[0x4] = 2300;
        eff50[0x5] = -1200;
        eff50[0x6] = 16;
        eff50[0x7] = 2147483520;
        eff50[0x8] = 100;
        eff50[0x9] = 0x0083;
        eff50[0xa] = 0x005C;
        eff50[0xc] = 0x32;
        EffectData[0x32] = eff50;

        final int[] eff51 = new int[13];
        eff51[0x0] = -2200;
        eff51[0x1] = -1500;
        eff51[0x2] = 1;
        eff51[0x3] = 50;

        eff51[0x4] = -2500;
        eff51[0x5] = -3000;
        eff51[0x6] = 16;
        eff51[0x7] = 2147483520;
        eff51[0x8] = 100;
        eff51[0x9] = 0x0057;
        eff51[0xa] = 0x0061;
        eff51[0xc] = 0x33;
        EffectData[0x33] = eff51;

        final int[] eff52 = new int[13];
        eff52[0x0] = +2200;
        eff52[0x1] = -1500;
        eff52[0x2] = 1;
        eff52[0x3] = 50;

        eff52[0x4] = +2500;
        eff52[0x5] = -3000;
        eff52[0x6] = 16;
        eff52[0x7] = 2147483520;
        eff52[0x8] = 100;
        eff52[0x9] = 0x0057;
        eff52[0xa] = 0x0061;
        eff52[0xc] = 0x34;
        EffectData[0x34] = eff52;

        final int[] eff53 = new int[13];
        eff53[0x0] = -1000;
        eff53[0x1] = -2300;
        eff53[0x2] = 1;
        eff53[0x3] = 50;

        eff53[0x4] = -1500;
        eff53[0x5] = -3800;
        eff53[0x6] = 16;
        eff53[0x7] = 2147483520;
        eff53[0x8] = 100;
        eff53[0x9] = 0x004D;
        eff53[0xa] = 0x006E;
        eff53[0xc] = 0x35;
        EffectData[0x35] = eff53;

        final int[] eff54 = new int[13];
        eff54[0x0] = +1000;
        eff54[0x1] = -2300;
        eff54[0x2] = 1;
        eff54[0x3] = 50;

        eff54[0x4] = +1500;
        eff54[0x5] = -3800;
        eff54[0x6] = 1;
        eff54[0x7] = 2147483520;
        eff54[0x8] = 100;
        eff54[0x9] = 0x004B;
        eff54[0xa] = 0x006E;
        eff54[0xc] = 0x36;
        EffectData[0x36] = eff54;

        final int[] eff55 = new int[13];
        eff55[0x1] = -3200;
        eff55[0x2] = 1;
        eff55[0x3] = 50;

        eff55[0x5] = -4200;
        eff55[0x6] = 1;
        eff55[0x7] = 1610612608;
        eff55[0x8] = 100;
        eff55[0x9] = 0x0041;
        eff55[0xa] = 0x0074;
        eff55[0xc] = 0x37;
        EffectData[0x37] = eff55;

        final int[] eff56 = new int[13];
        eff56[0x0] = -1200;
        eff56[0x1] = -1000;
        eff56[0x2] = 4;
        eff56[0x3] = 50;

        eff56[0x4] = -150;
        eff56[0x5] = -1800;
        eff56[0x6] = 2;
        eff56[0x7] = 1610645376;
        eff56[0x8] = 0x53;
        eff56[0x9] = 0x12;
        eff56[0xa] = 0x4B;
        eff56[0xc] = 0x38;
        EffectData[0x38] = eff56;

        final int[] eff57 = new int[13];
        eff57[0x0] = 1200;
        eff57[0x1] = -1000;
        eff57[0x2] = 4;
        eff57[0x3] = 50;

        eff57[0x4] = 150;
        eff57[0x5] = -1800;
        eff57[0x6] = 2;
        eff57[0x7] = 1610645376;
        eff57[0x8] = 0x53;
        eff57[0x9] = 0x12;
        eff57[0xa] = 0x4B;
        eff57[0xc] = 0x39;
        EffectData[0x39] = eff57;

        final int[] eff58 = new int[13];
        eff58[0x1] = -4000;
        eff58[0x2] = 3;
        eff58[0x3] = 50;

        eff58[0x5] = -2000;
        eff58[0x6] = 4;
        eff58[0x7] = 2013298560;
        eff58[0x8] = 0x012C;
        eff58[0x9] = 0x30;
        eff58[0xa] = 0x8F;
        // Column 11 is 1 here and in rows 59 to 62, so hits by these shots play hit image 1.
        eff58[0xb] = 1;
        eff58[0xc] = 0x18;
        EffectData[0x3A] = eff58;

        // Literal rows list all 13 columns in order, so the twelfth value is column 11 and the
        // last is the image number.
        EffectData[0x3B] = new int[]{-201, -1600, 3, 50, -100, -1800, 3, 1879080942, 300, 35, 0x8E, 1, 0x19};
        EffectData[0x3C] = new int[]{+202, -1600, 3, 50, +100, -1800, 3, 1879080942, 300, 35, 0x8E, 1, 0x1A};
        EffectData[0x3D] = new int[]{-700, -1900, 3, 50, -400, -1700, 3, 1962967022, 300, 53, 0x8A, 1, 0x1B};
        EffectData[0x3e] = new int[]{+703, -1900, 3, 50, 400, -1700, 3, 1962967022, 300, 53, 0x8A, 1, 0x1C};

        final int[] eff63 = new int[13];
        eff63[0x1] = -1000;
        eff63[0x2] = 4;
        eff63[0x3] = 50;

        eff63[0x5] = -1500;
        eff63[0x6] = 3;
        eff63[0x7] = 1912602496;
        eff63[0x8] = 0x010A;
        eff63[0x9] = 0x1D;
        eff63[0xa] = 0x36;
        eff63[0xc] = 0x3A;
        EffectData[0x3F] = eff63;

        final int[] eff64 = new int[13];
        eff64[0x1] = -3900;
        eff64[0x2] = 3;
        eff64[0x3] = 50;

        eff64[0x5] = -2000;
        eff64[0x6] = 6;
        eff64[0x7] = 2080407424;
        eff64[0x8] = 0x64;
        eff64[0x9] = 0x19;
        eff64[0xa] = 0x3B;
        eff64[0xc] = 0x3C;
        EffectData[0x40] = eff64;

        final int[] eff65 = new int[13];
        eff65[0x0] = -704;
        eff65[0x1] = -200;
        eff65[0x2] = 3;
        eff65[0x3] = 50;

        eff65[0x4] = -700;
        eff65[0x5] = -1850;
        eff65[0x6] = 6;
        eff65[0x7] = 2080407534;
        eff65[0x8] = 100;
        eff65[0x9] = 0x1C;
        eff65[0xa] = 57;
        eff65[0xc] = 0x3B;
        EffectData[0x41] = eff65;

        final int[] eff66 = new int[13];
        eff66[0x0] = +4;
        eff66[0x1] = -200;
        eff66[0x2] = 3;
        eff66[0x3] = 50;

        eff66[0x5] = -2000;
        eff66[0x6] = 6;
        eff66[0x7] = 2080407534;
        eff66[0x8] = 100;
        eff66[0x9] = 0x19;
        eff66[0xa] = 0x3B;
        eff66[0xc] = 0x3C;
        EffectData[0x42] = eff66;

        final int[] eff67 = new int[13];
        eff67[0x0] = 604;
        eff67[0x1] = -200;
        eff67[0x2] = 3;
        eff67[0x3] = 50;

        eff67[0x4] = 700;
        eff67[0x5] = -1850;
        eff67[0x6] = 6;
        eff67[0x7] = 2080407534;
        eff67[0x8] = 100;
        eff67[0x9] = 0x1C;
        eff67[0xa] = 58;
        eff67[0xc] = 0x3D;
        EffectData[0x43] = eff67;

        final int[] eff68 = new int[13];
        eff68[0x0] = -605;
        eff68[0x1] = -200;
        eff68[0x2] = 3;
        eff68[0x3] = 50;

        eff68[0x4] = -700;
        eff68[0x5] = -1850;
        eff68[0x6] = 6;
        eff68[0x7] = 2080407534;
        eff68[0x8] = 100;
        eff68[0x9] = 0x1C;
        eff68[0xa] = 57;
        eff68[0xc] = 0x3B;
        EffectData[0x44] = eff68;

        final int[] eff69 = new int[13];
        eff69[0x0] = 5;
        eff69[0x1] = -200;
        eff69[0x2] = 3;
        eff69[0x3] = 50;

        eff69[0x5] = -2000;
        eff69[0x6] = 6;
        eff69[0x7] = 2080407534;
        eff69[0x8] = 100;
        eff69[0x9] = 0x19;
        eff69[0xa] = 0x3B;
        eff69[0xc] = 0x3C;
        EffectData[0x45] = eff69;

        final int[] eff70 = new int[13];
        eff70[0x0] = 705;
        eff70[0x1] = -200;
        eff70[0x2] = 3;
        eff70[0x3] = 50;

        eff70[0x4] = 700;
        eff70[0x5] = -1850;
        eff70[0x6] = 6;
        eff70[0x7] = 2080407534;
        eff70[0x8] = 100;
        eff70[0x9] = 0x1C;
        eff70[0xa] = 58;
        eff70[0xc] = 0x3D;
        EffectData[0x46] = eff70;

        final int[] eff71 = new int[13];
        eff71[0x0] = 1500;
        eff71[0x1] = -1400;
        eff71[0x2] = 3;
        eff71[0x3] = 0x32;

        eff71[0x4] = 500;
        eff71[0x5] = -1650;
        eff71[0x6] = 4;
        eff71[0x7] = 671121280;
        eff71[0x8] = 0x64;
        eff71[0x9] = 0x1B;
        eff71[0xa] = 0x3A;
        eff71[0xc] = 0x3D;
        EffectData[0x47] = eff71;

        final int[] eff72 = new int[13];
        eff72[0x0] = -1500;
        eff72[0x1] = -1400;
        eff72[0x2] = 3;
        eff72[0x3] = 0x32;

        eff72[0x4] = -500;
        eff72[0x5] = -1650;
        eff72[0x6] = 4;
        eff72[0x7] = 671121280;
        eff72[0x8] = 0x64;
        eff72[0x9] = 0x1B;
        eff72[0xa] = 0x3A;
        eff72[0xc] = 0x3B;
        EffectData[0x48] = eff72;

        final int[] eff73 = new int[13];
        eff73[0x1] = -5400;
        eff73[0x2] = 3;
        eff73[0x3] = 50;

        eff73[0x5] = -1800;
        eff73[0x6] = 5;
        eff73[0x7] = 2113961856;
        eff73[0x8] = 100;
        eff73[0x9] = 0x33;
        eff73[0xa] = 0x7B;
        eff73[0xc] = 0x41;
        EffectData[0x49] = eff73;

        final int[] eff74 = new int[13];
        eff74[0x0] = -2300;
        eff74[0x1] = -5400;
        eff74[0x2] = 3;
        eff74[0x3] = 50;

        eff74[0x4] = 600;
        eff74[0x5] = -1500;
        eff74[0x6] = 5;
        eff74[0x7] = 2113961856;
        eff74[0x8] = 100;
        eff74[0x9] = 0x3D;
        eff74[0xa] = 0x79;
        eff74[0xc] = 0x42;
        EffectData[0x4A] = eff74;

        final int[] eff75 = new int[13];
        eff75[0x0] = -4100;
        eff75[0x1] = -5400;
        eff75[0x2] = 3;
        eff75[0x3] = 50;

        eff75[0x5] = -1800;
        eff75[0x6] = 5;
        eff75[0x7] = 2113961856;
        eff75[0x8] = 100;
        eff75[0x9] = 0x33;
        eff75[0xa] = 0x7B;
        eff75[0xc] = 0x41;
        EffectData[0x4B] = eff75;

        final int[] eff76 = new int[13];
        eff76[0x0] = +2300;
        eff76[0x1] = -5400;
        eff76[0x2] = 3;
        eff76[0x3] = 50;

        eff76[0x4] = -600;
        eff76[0x5] = -1500;
        eff76[0x6] = 5;
        eff76[0x7] = 2113961856;
        eff76[0x8] = 100;
        eff76[0x9] = 0x3D;
        eff76[0xa] = 0x79;
        eff76[0xc] = 0x40;
        EffectData[0x4C] = eff76;

        final int[] eff77 = new int[13];
        eff77[0x0] = -6000;
        eff77[0x1] = -5400;
        eff77[0x2] = 3;
        eff77[0x3] = 50;

        eff77[0x4] = -600;
        eff77[0x5] = -1500;
        eff77[0x6] = 5;
        eff77[0x7] = 2113961856;
        eff77[0x8] = 100;
        eff77[0x9] = 0x3D;
        eff77[0xa] = 0x79;
        eff77[0xc] = 0x40;
        EffectData[0x4D] = eff77;

        final int[] eff78 = new int[13];
        eff78[0x0] = +4100;
        eff78[0x1] = -5400;
        eff78[0x2] = 3;
        eff78[0x3] = 50;

        eff78[0x5] = -1800;
        eff78[0x6] = 5;
        eff78[0x7] = 2113961856;
        eff78[0x8] = 100;
        eff78[0x9] = 0x33;
        eff78[0xa] = 0x7B;
        eff78[0xc] = 0x41;
        EffectData[0x4E] = eff78;

        final int[] eff79 = new int[13];
        eff79[0x0] = +6000;
        eff79[0x1] = -5400;
        eff79[0x2] = 3;
        eff79[0x3] = 50;

        eff79[0x4] = +600;
        eff79[0x5] = -1500;
        eff79[0x6] = 5;
        eff79[0x7] = 2113961856;
        eff79[0x8] = 100;
        eff79[0x9] = 0x3D;
        eff79[0xa] = 0x79;
        eff79[0xc] = 66;
        EffectData[0x4F] = eff79;

        final int[] eff80 = new int[13];
        // Rows 80 to 83 differ only in column 0, 6 to 9. For a swarm-fired row fireBulletGroup
        // takes |column 0| % 100 as the unit number, so such rows fire from units 6 to 9.
        eff80[0x0] = +6;
        eff80[0x1] = -3900;
        eff80[0x2] = 3;
        eff80[0x3] = 50;

        eff80[0x5] = -1600;
        eff80[0x6] = 8;
        eff80[0x7] = 1879080942;
        eff80[0x8] = 0xFA;
        eff80[0x9] = 0x19;
        eff80[0xa] = 0x3B;
        eff80[0xc] = 0x3C;
        EffectData[0x50] = eff80;

        final int[] eff81 = new int[13];
        eff81[0x0] = +7;
        eff81[0x1] = -3900;
        eff81[0x2] = 3;
        eff81[0x3] = 50;

        eff81[0x5] = -1600;
        eff81[0x6] = 8;
        eff81[0x7] = 1879080942;
        eff81[0x8] = 0xFA;
        eff81[0x9] = 0x19;
        eff81[0xa] = 0x3B;
        eff81[0xc] = 0x3C;
        EffectData[0x51] = eff81;

        final int[] eff82 = new int[13];
        eff82[0x0] = +8;
        eff82[0x1] = -3900;
        eff82[0x2] = 3;
        eff82[0x3] = 50;

        eff82[0x5] = -1600;
        eff82[0x6] = 8;
        eff82[0x7] = 1879080942;
        eff82[0x8] = 0xFA;
        eff82[0x9] = 0x19;
        eff82[0xa] = 0x3B;
        eff82[0xc] = 0x3C;
        EffectData[0x52] = eff82;

        final int[] eff83 = new int[13];
        eff83[0x0] = +9;
        eff83[0x1] = -3900;
        eff83[0x2] = 3;
        eff83[0x3] = 50;

        eff83[0x5] = -1600;
        eff83[0x6] = 8;
        eff83[0x7] = 1879080942;
        eff83[0x8] = 0xFA;
        eff83[0x9] = 0x19;
        eff83[0xa] = 0x3B;
        eff83[0xc] = 0x3C;
        EffectData[0x53] = eff83;

        final int[] eff84 = new int[13];
        eff84[0x0] = +6;
        eff84[0x1] = -5400;
        eff84[0x2] = 3;
        eff84[0x3] = 50;

        eff84[0x5] = -1800;
        eff84[0x6] = 5;
        eff84[0x7] = 2113961966;
        eff84[0x8] = 100;
        eff84[0x9] = 0x33;
        eff84[0xa] = 0x7B;
        eff84[0xc] = 0x41;
        EffectData[0x54] = eff84;

        final int[] eff85 = new int[13];
        eff85[0x0] = +7;
        eff85[0x1] = -5400;
        eff85[0x2] = 3;
        eff85[0x3] = 50;

        eff85[0x5] = -1800;
        eff85[0x6] = 5;
        eff85[0x7] = 2113961966;
        eff85[0x8] = 100;
        eff85[0x9] = 0x33;
        eff85[0xa] = 0x7B;
        eff85[0xc] = 0x41;
        EffectData[0x55] = eff85;

        final int[] eff86 = new int[13];
        eff86[0x0] = +8;
        eff86[0x1] = -5400;
        eff86[0x2] = 3;
        eff86[0x3] = 50;

        eff86[0x5] = -1800;
        eff86[0x6] = 5;
        eff86[0x7] = 2113961966;
        eff86[0x8] = 100;
        eff86[0x9] = 0x33;
        eff86[0xa] = 0x7B;
        eff86[0xc] = 0x41;
        EffectData[0x56] = eff86;

        final int[] eff87 = new int[13];
        eff87[0x0] = +9;
        eff87[0x1] = -5400;
        eff87[0x2] = 3;
        eff87[0x3] = 50;

        eff87[0x5] = -1800;
        eff87[0x6] = 5;
        eff87[0x7] = 2113961966;
        eff87[0x8] = 100;
        eff87[0x9] = 0x33;
        eff87[0xa] = 0x7B;
        eff87[0xc] = 0x41;
        EffectData[0x57] = eff87;

        final int[] eff88 = new int[13];
        eff88[0x0] = +10;
        eff88[0x1] = -3900;
        eff88[0x2] = 1;
        eff88[0x3] = 50;

        eff88[0x5] = -3000;
        eff88[0x6] = 24;
        eff88[0x7] = 2080375022;
        eff88[0x8] = 0xFA;
        eff88[0x9] = 0x19;
        eff88[0xa] = 0x3B;
        eff88[0xc] = 0x50;
        EffectData[0x58] = eff88;

        final int[] eff89 = new int[13];
        eff89[0x0] = +11;
        eff89[0x1] = -3900;
        eff89[0x2] = 1;
        eff89[0x3] = 50;

        eff89[0x5] = -3000;
        eff89[0x6] = 24;
        eff89[0x7] = 2080375022;
        eff89[0x8] = 0xFA;
        eff89[0x9] = 0x19;
        eff89[0xa] = 0x3B;
        eff89[0xc] = 0x50;
        EffectData[0x59] = eff89;

        final int[] eff90 = new int[13];
        eff90[0x0] = +12;
        eff90[0x1] = -3900;
        eff90[0x2] = 1;
        eff90[0x3] = 50;

        eff90[0x5] = -3000;
        eff90[0x6] = 24;
        eff90[0x7] = 2080375022;
        eff90[0x8] = 0xFA;
        eff90[0x9] = 0x19;
        eff90[0xa] = 0x3B;
        eff90[0xc] = 0x50;
        EffectData[0x5A] = eff90;

        final int[] eff91 = new int[13];
        eff91[0x0] = +13;
        eff91[0x1] = -3900;
        eff91[0x2] = 1;
        eff91[0x3] = 50;

        eff91[0x5] = -3000;
        eff91[0x6] = 24;
        eff91[0x7] = 2080375022;
        eff91[0x8] = 0xFA;
        eff91[0x9] = 0x19;
        eff91[0xa] = 0x3B;
        eff91[0xc] = 0x50;
        EffectData[0x5B] = eff91;

        final int[] eff92 = new int[13];
        eff92[0x0] = +14;
        eff92[0x1] = -3900;
        eff92[0x2] = 1;
        eff92[0x3] = 50;

        eff92[0x5] = -3000;
        eff92[0x6] = 24;
        eff92[0x7] = 2080375022;
        eff92[0x8] = 0xFA;
        eff92[0x9] = 0x19;
        eff92[0xa] = 0x3B;
        eff92[0xc] = 0x50;
        EffectData[0x5C] = eff92;

        final int[] eff93 = new int[13];
        eff93[0x0] = +15;
        eff93[0x1] = -3900;
        eff93[0x2] = 1;
        eff93[0x3] = 50;

        eff93[0x5] = -3000;
        eff93[0x6] = 24;
        eff93[0x7] = 2080375022;
        eff93[0x8] = 0xFA;
        eff93[0x9] = 0x19;
        eff93[0xa] = 0x3B;
        eff93[0xc] = 0x50;
        EffectData[0x5D] = eff93;

        final int[] eff94 = new int[13];
        eff94[0x0] = 100;
        eff94[0x1] = -3600;
        eff94[0x2] = 2;
        eff94[0x3] = 50;

        eff94[0x5] = -2000;
        eff94[0x6] = 3;
        eff94[0x7] = 906002304;
        eff94[0x8] = 0x64;
        eff94[0x9] = 0x2E;
        eff94[0xa] = 0x7F;
        eff94[0xc] = 0x43;
        EffectData[0x5E] = eff94;

        final int[] eff95 = new int[13];
        eff95[0x1] = -3900;
        eff95[0x2] = 2;
        eff95[0x3] = 50;

        eff95[0x5] = -1800;
        eff95[0x6] = 3;
        eff95[0x7] = 906002304;
        eff95[0x8] = 0x64;
        eff95[0x9] = 0x1F;
        eff95[0xa] = 0x7F;
        eff95[0xc] = 0x44;
        EffectData[0x5F] = eff95;

        final int[] eff96 = new int[13];
        eff96[0x0] = -2000;
        eff96[0x1] = -2600;
        eff96[0x2] = 2;
        eff96[0x3] = 50;

        eff96[0x5] = -2000;
        eff96[0x6] = 3;
        eff96[0x7] = 906002304;
        eff96[0x8] = 0x64;
        eff96[0x9] = 0x1F;
        eff96[0xa] = 0x7F;
        eff96[0xc] = 0x44;
        EffectData[0x60] = eff96;

        final int[] eff97 = new int[13];
        eff97[0x0] = +1900;
        eff97[0x1] = -2600;
        eff97[0x2] = 2;
        eff97[0x3] = 50;

        eff97[0x5] = -2000;
        eff97[0x6] = 3;
        eff97[0x7] = 906002304;
        eff97[0x8] = 0x64;
        eff97[0x9] = 0x1F;
        eff97[0xa] = 0x7F;
        eff97[0xc] = 0x44;
        EffectData[0x61] = eff97;

        final int[] eff98 = new int[13];
        eff98[0x0] = -2400;
        eff98[0x1] = -2900;
        eff98[0x2] = 2;
        eff98[0x3] = 50;

        eff98[0x4] = -742;
        eff98[0x5] = -1856;
        eff98[0x6] = 3;
        eff98[0x7] = 906002304;
        eff98[0x8] = 0x64;
        eff98[0x9] = 0x3B;
        eff98[0xa] = 0x7B;
        eff98[0xc] = 0x45;
        EffectData[0x62] = eff98;

        final int[] eff99 = new int[13];
        eff99[0x0] = +2400;
        eff99[0x1] = -2900;
        eff99[0x2] = 2;
        eff99[0x3] = 50;

        eff99[0x4] = 742;
        eff99[0x5] = -1856;
        eff99[0x6] = 3;
        eff99[0x7] = 906002304;
        eff99[0x8] = 0x64;
        eff99[0x9] = 0x3B;
        eff99[0xa] = 0x7B;
        eff99[0xc] = 0x46;
        EffectData[0x63] = eff99;

        final int[] eff100 = new int[13];
        eff100[0x0] = +100;
        eff100[0x1] = -3600;
        eff100[0x2] = 2;
        eff100[0x3] = 50;

        eff100[0x5] = -1900;
        eff100[0x6] = 3;
        eff100[0x7] = 1979744128;
        eff100[0x8] = 0x64;
        eff100[0x9] = 0x2E;
        eff100[0xa] = 0x7F;
        eff100[0xc] = 0x49;
        EffectData[0x64] = eff100;

        final int[] eff101 = new int[13];
        eff101[0x0] = -2000;
        eff101[0x1] = -2600;
        eff101[0x2] = 2;
        eff101[0x3] = 50;

        eff101[0x5] = -1900;
        eff101[0x6] = 4;
        eff101[0x7] = 2113961856;
        eff101[0x8] = 100;
        eff101[0x9] = 0x1F;
        eff101[0xa] = 0x7F;
        eff101[0xc] = 0x4A;
        EffectData[0x65] = eff101;

        final int[] eff102 = new int[13];
        eff102[0x0] = +1900;
        eff102[0x1] = -2600;
        eff102[0x2] = 2;
        eff102[0x3] = 50;

        eff102[0x5] = -1900;
        eff102[0x6] = 4;
        eff102[0x7] = 2113961856;
        eff102[0x8] = 100;
        eff102[0x9] = 0x1F;
        eff102[0xa] = 0x7F;
        eff102[0xc] = 0x4A;
        EffectData[0x66] = eff102;

        final int[] eff103 = new int[13];
        eff103[0x0] = -2400;
        eff103[0x1] = -2900;
        eff103[0x2] = 2;
        eff103[0x3] = 50;

        eff103[0x4] = -600;
        eff103[0x5] = -1500;
        eff103[0x6] = 3;
        eff103[0x7] = 2113961856;
        eff103[0x8] = 100;
        eff103[0x9] = 0x3B;
        eff103[0xa] = 0x7B;
        eff103[0xc] = 0x4B;
        EffectData[0x67] = eff103;

        final int[] eff104 = new int[13];
        eff104[0x0] = +2400;
        eff104[0x1] = -2900;
        eff104[0x2] = 2;
        eff104[0x3] = 50;

        eff104[0x4] = 600;
        eff104[0x5] = -1500;
        eff104[0x6] = 3;
        eff104[0x7] = 2113961856;
        eff104[0x8] = 100;
        eff104[0x9] = 0x3B;
        eff104[0xa] = 0x7B;
        eff104[0xc] = 0x4C;
        EffectData[0x68] = eff104;

        final int[] eff105 = new int[13];
        eff105[0x0] = +2600;
        eff105[0x1] = -1100;
        eff105[0x2] = 2;
        eff105[0x3] = 50;

        eff105[0x4] = 1100;
        eff105[0x5] = -1200;
        eff105[0x6] = 4;
        eff105[0x7] = 2113961856;
        eff105[0x8] = 100;
        eff105[0x9] = 0x005C;
        eff105[0xa] = 0x0069;
        eff105[0xc] = 0x47;
        EffectData[0x69] = eff105;

        final int[] eff106 = new int[13];
        eff106[0x0] = -2600;
        eff106[0x1] = -1100;
        eff106[0x2] = 2;
        eff106[0x3] = 50;

        eff106[0x4] = -1100;
        eff106[0x5] = -1200;
        eff106[0x6] = 4;
        eff106[0x7] = 2113961856;
        eff106[0x8] = 100;
        eff106[0x9] = 0x005C;
        eff106[0xa] = 0x006A;
        eff106[0xc] = 0x48;
        EffectData[0x6A] = eff106;

        final int[] eff107 = new int[13];
        eff107[0x0] = -500;
        eff107[0x1] = -2000;
        eff107[0x2] = 3;
        eff107[0x3] = 50;

        eff107[0x4] = -400;
        eff107[0x5] = -1900;
        eff107[0x6] = 3;
        eff107[0x7] = 1879080832;
        eff107[0x8] = 0x53;
        eff107[0x9] = 0x1E;
        eff107[0xa] = 0x42;
        eff107[0xc] = 0x4D;
        EffectData[0x6B] = eff107;

        final int[] eff108 = new int[13];
        eff108[0x0] = +500;
        eff108[0x1] = -2000;
        eff108[0x2] = 3;
        eff108[0x3] = 50;

        eff108[0x4] = 400;
        eff108[0x5] = -1900;
        eff108[0x6] = 3;
        eff108[0x7] = 1879080832;
        eff108[0x8] = 0x53;
        eff108[0x9] = 0x1F;
        eff108[0xa] = 0x41;
        eff108[0xc] = 0x4E;
        EffectData[0x6C] = eff108;

        final int[] eff109 = new int[13];
        eff109[0x1] = -2000;
        eff109[0x2] = 3;
        eff109[0x3] = 50;

        eff109[0x5] = -2000;
        eff109[0x6] = 3;
        eff109[0x7] = 1879080832;
        eff109[0x8] = 0x53;
        eff109[0x9] = 0x1D;
        eff109[0xa] = 0x42;
        eff109[0xc] = 0x4F;
        EffectData[0x6D] = eff109;

        final int[] eff110 = new int[13];
        eff110[0x1] = -2300;
        eff110[0x2] = 3;
        eff110[0x3] = 50;

        eff110[0x5] = -2000;
        eff110[0x6] = 3;
        eff110[0x7] = 1880653696;
        eff110[0x8] = 0x0186;
        eff110[0x9] = 0x1C;
        eff110[0xa] = 0x4C;
        eff110[0xc] = 0x51;
        EffectData[0x6E] = eff110;

        // Rows 111 to 116 differ only in column 0, 10 to 15. Under the same unit-number rule they
        // map to units 10 to 15, and fireBulletGroup gives these rows their own sound.
        EffectData[0x6F] = new int[]{10, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x70] = new int[]{11, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x71] = new int[]{12, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x72] = new int[]{13, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x73] = new int[]{14, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x74] = new int[]{15, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};

        final int[] eff117 = new int[13];
        eff117[0x0] = -1900;
        eff117[0x1] = -600;
        eff117[0x2] = 3;
        eff117[0x3] = 50;

        eff117[0x4] = -1743;
        eff117[0x5] = -980;
        eff117[0x6] = 1;
        eff117[0x7] = 1612218240;
        eff117[0x8] = 100;
        eff117[0x9] = 0x003A;
        eff117[0xa] = 0x0022;
        eff117[0xc] = 0x52;
        EffectData[0x75] = eff117;

        final int[] eff118 = new int[13];
        eff118[0x0] = +2500;
        eff118[0x1] = -1000;
        eff118[0x2] = 3;
        eff118[0x3] = 50;

        eff118[0x4] = 1743;
        eff118[0x5] = -980;
        eff118[0x6] = 1;
        eff118[0x7] = 1612218240;
        eff118[0x8] = 100;
        eff118[0x9] = 0x003A;
        eff118[0xa] = 0x0022;
        eff118[0xc] = 0x53;
        EffectData[0x76] = eff118;

        final int[] eff119 = new int[13];
        eff119[0x0] = -1900;
        eff119[0x1] = -1800;
        eff119[0x2] = 3;
        eff119[0x3] = 50;

        eff119[0x4] = -1000;
        eff119[0x5] = -1700;
        eff119[0x6] = 1;
        eff119[0x7] = 1612218240;
        eff119[0x8] = 100;
        eff119[0x9] = 0x002D;
        eff119[0xa] = 0x002B;
        eff119[0xc] = 0x54;
        EffectData[0x77] = eff119;

        final int[] eff120 = new int[13];
        eff120[0x0] = 1900;
        eff120[0x1] = -1800;
        eff120[0x2] = 3;
        eff120[0x3] = 50;

        eff120[0x4] = 1000;
        eff120[0x5] = -1700;
        eff120[0x6] = 1;
        eff120[0x7] = 1612218240;
        eff120[0x8] = 100;
        eff120[0x9] = 0x002D;
        eff120[0xa] = 0x002B;
        eff120[0xc] = 0x55;
        EffectData[0x78] = eff120;

        final int[] eff121 = new int[13];
        eff121[0x0] = -1000;
        eff121[0x1] = -2300;
        eff121[0x2] = 3;
        eff121[0x3] = 50;

        eff121[0x4] = -550;
        eff121[0x5] = -1900;
        eff121[0x6] = 1;
        eff121[0x7] = 1612218240;
        eff121[0x8] = 100;
        eff121[0x9] = 0x0020;
        eff121[0xa] = 0x002F;
        eff121[0xc] = 0x56;
        EffectData[0x79] = eff121;

        final int[] eff122 = new int[13];
        eff122[0x0] = +1000;
        eff122[0x1] = -2300;
        eff122[0x2] = 3;
        eff122[0x3] = 50;

        eff122[0x4] = 550;
        eff122[0x5] = -1900;
        eff122[0x6] = 1;
        eff122[0x7] = 1612218240;
        eff122[0x8] = 100;
        eff122[0x9] = 0x0020;
        eff122[0xa] = 0x002F;
        eff122[0xc] = 0x57;
        EffectData[0x7A] = eff122;

        final int[] eff123 = new int[13];
        eff123[0x1] = -2300;
        eff123[0x2] = 3;
        eff123[0x3] = 50;

        eff123[0x5] = -2000;
        eff123[0x6] = 1;
        eff123[0x7] = 1612218240;
        eff123[0x8] = 100;
        eff123[0x9] = 0x0014;
        eff123[0xa] = 0x0030;
        eff123[0xc] = 0x58;
        EffectData[0x7B] = eff123;

        final int[] eff124 = new int[13];
        eff124[0x0] = -900;
        eff124[0x1] = -2200;
        eff124[0x2] = 1;
        eff124[0x3] = 50;

        eff124[0x4] = -3857;
        eff124[0x5] = -4596;
        eff124[0x6] = 2;
        eff124[0x7] = 2147483562;
        eff124[0x8] = 100;
        eff124[0x9] = 0x0046;
        eff124[0xa] = 0x004A;
        eff124[0xc] = 0x59;
        EffectData[0x7C] = eff124;

        final int[] eff125 = new int[13];
        eff125[0x0] = +900;
        eff125[0x1] = -2200;
        eff125[0x2] = 1;
        eff125[0x3] = 50;

        eff125[0x4] = 3857;
        eff125[0x5] = -4596;
        eff125[0x6] = 2;
        eff125[0x7] = 2147483562;
        eff125[0x8] = 100;
        eff125[0x9] = 0x0046;
        eff125[0xa] = 0x004A;
        eff125[0xc] = 0x5A;
        EffectData[0x7D] = eff125;

        final int[] eff126 = new int[13];
        eff126[0x0] = -1800;
        eff126[0x1] = -3400;
        eff126[0x2] = 1;
        eff126[0x3] = 50;

        eff126[0x4] = -1553;
        eff126[0x5] = -5796;
        eff126[0x6] = 2;
        eff126[0x7] = 2147483562;
        eff126[0x8] = 100;
        eff126[0x9] = 0x0038;
        eff126[0xa] = 0x0046;
        eff126[0xc] = 0x5B;
        EffectData[0x7E] = eff126;

        final int[] eff127 = new int[13];
        eff127[0x0] = +1800;
        eff127[0x1] = -3400;
        eff127[0x2] = 1;
        eff127[0x3] = 50;

        eff127[0x4] = 1553;
        eff127[0x5] = -5796;
        eff127[0x6] = 2;
        eff127[0x7] = 2147483562;
        eff127[0x8] = 100;
        eff127[0x9] = 0x0038;
        eff127[0xa] = 0x0046;
        eff127[0xc] = 0x5C;
        EffectData[0x7F] = eff127;

        final int[] eff128 = new int[13];
        eff128[0x1] = -3000;
        eff128[0x2] = 1;
        eff128[0x3] = 50;

        eff128[0x5] = -6000;
        eff128[0x6] = 2;
        eff128[0x7] = 2147483562;
        eff128[0x8] = 100;
        eff128[0x9] = 0x002A;
        eff128[0xa] = 0x003C;
        eff128[0xc] = 0x5D;
        EffectData[0x80] = eff128;

        final int[] eff129 = new int[13];
        eff129[0x0] = -1800;
        eff129[0x1] = -2300;
        eff129[0x2] = 4;
        eff129[0x3] = 50;

        eff129[0x5] = -1500;
        eff129[0x6] = 3;
        eff129[0x7] = 1879080832;
        eff129[0x8] = 0x85;
        eff129[0x9] = 0x20;
        eff129[0xa] = 0x4F;
        eff129[0xc] = 0x5E;
        EffectData[0x81] = eff129;

        final int[] eff130 = new int[13];
        eff130[0x0] = +1800;
        eff130[0x1] = -2300;
        eff130[0x2] = 4;
        eff130[0x3] = 50;

        eff130[0x5] = -1500;
        eff130[0x6] = 3;
        eff130[0x7] = 1879080832;
        eff130[0x8] = 0x85;
        eff130[0x9] = 0x20;
        eff130[0xa] = 0x4F;
        eff130[0xc] = 0x5E;
        EffectData[0x82] = eff130;

        final int[] eff131 = new int[13];
        eff131[0x0] = -1600;
        eff131[0x1] = -2300;
        eff131[0x2] = 3;
        eff131[0x3] = 50;

        eff131[0x5] = -1450;
        eff131[0x6] = 4;
        eff131[0x7] = 1343782784;
        eff131[0x8] = 0x64;
        eff131[0x9] = 0x31;
        eff131[0xa] = 0x35;
        eff131[0xc] = 0x5F;
        EffectData[0x83] = eff131;

        final int[] eff132 = new int[13];
        eff132[0x0] = +1600;
        eff132[0x1] = -2300;
        eff132[0x2] = 3;
        eff132[0x3] = 50;

        eff132[0x5] = -1450;
        eff132[0x6] = 4;
        eff132[0x7] = 1343782784;
        eff132[0x8] = 0x64;
        eff132[0x9] = 0x31;
        eff132[0xa] = 0x35;
        eff132[0xc] = 0x5F;
        EffectData[0x84] = eff132;

        final int[] eff133 = new int[13];
        eff133[0x0] = -1800;
        eff133[0x1] = -600;
        eff133[0x2] = 3;
        eff133[0x3] = 50;

        eff133[0x4] = -1300;
        eff133[0x5] = -800;
        eff133[0x6] = 4;
        eff133[0x7] = 1343782784;
        eff133[0x8] = 0x64;
        eff133[0x9] = 0x39;
        eff133[0xa] = 0x32;
        eff133[0xc] = 0x60;
        EffectData[0x85] = eff133;

        final int[] eff134 = new int[13];
        eff134[0x0] = +2500;
        eff134[0x1] = -1000;
        eff134[0x2] = 3;
        eff134[0x3] = 50;

        eff134[0x4] = 1300;
        eff134[0x5] = -800;
        eff134[0x6] = 4;
        eff134[0x7] = 1343782784;
        eff134[0x8] = 0x64;
        eff134[0x9] = 0x39;
        eff134[0xa] = 0x32;
        eff134[0xc] = 0x61;
        EffectData[0x86] = eff134;

        final int[] eff135 = new int[13];
        eff135[0x0] = -1100;
        eff135[0x1] = -1800;
        eff135[0x2] = 3;
        eff135[0x3] = 50;

        eff135[0x4] = -700;
        eff135[0x5] = -1200;
        eff135[0x6] = 4;
        eff135[0x7] = 672694144;
        eff135[0x8] = 0x64;
        eff135[0x9] = 0x32;
        eff135[0xa] = 0x38;
        eff135[0xc] = 0x62;
        EffectData[0x87] = eff135;

        final int[] eff136 = new int[13];
        eff136[0x0] = +1100;
        eff136[0x1] = -1800;
        eff136[0x2] = 3;
        eff136[0x3] = 50;

        eff136[0x4] = 700;
        eff136[0x5] = -1200;
        eff136[0x6] = 4;
        eff136[0x7] = 672694144;
        eff136[0x8] = 0x64;
        eff136[0x9] = 0x32;
        eff136[0xa] = 0x38;
        eff136[0xc] = 0x63;
        EffectData[0x88] = eff136;

        final int[] eff137 = new int[13];
        eff137[0x0] = -1600;
        eff137[0x1] = -2300;
        eff137[0x2] = 4;
        eff137[0x3] = 50;

        eff137[0x5] = -1450;
        eff137[0x6] = 1;
        eff137[0x7] = 1612218240;
        eff137[0x8] = 100;
        eff137[0x9] = 0x003B;
        eff137[0xa] = 0x0047;
        eff137[0xc] = 0x64;
        EffectData[0x89] = eff137;

        final int[] eff138 = new int[13];
        eff138[0x0] = +1600;
        eff138[0x1] = -2300;
        eff138[0x2] = 4;
        eff138[0x3] = 50;

        eff138[0x5] = -1450;
        eff138[0x6] = 1;
        eff138[0x7] = 1612218240;
        eff138[0x8] = 100;
        eff138[0x9] = 0x003B;
        eff138[0xa] = 0x0047;
        eff138[0xc] = 0x64;
        EffectData[0x8A] = eff138;

        final int[] eff139 = new int[13];
        eff139[0x0] = -1800;
        eff139[0x1] = -600;
        eff139[0x2] = 4;
        eff139[0x3] = 50;

        eff139[0x4] = -1300;
        eff139[0x5] = -800;
        eff139[0x6] = 1;
        eff139[0x7] = 1612218240;
        eff139[0x8] = 100;
        eff139[0x9] = 0x0049;
        eff139[0xa] = 0x003F;
        eff139[0xc] = 0x65;
        EffectData[0x8B] = eff139;

        final int[] eff140 = new int[13];
        eff140[0x0] = +2500;
        eff140[0x1] = -1000;
        eff140[0x2] = 4;
        eff140[0x3] = 50;

        eff140[0x4] = +1300;
        eff140[0x5] = -800;
        eff140[0x6] = 1;
        eff140[0x7] = 1612218240;
        eff140[0x8] = 100;
        eff140[0x9] = 0x0049;
        eff140[0xa] = 0x003F;
        eff140[0xc] = 0x66;
        EffectData[0x8C] = eff140;

        final int[] eff141 = new int[13];
        eff141[0x0] = -1100;
        eff141[0x1] = -1800;
        eff141[0x2] = 4;
        eff141[0x3] = 50;

        eff141[0x4] = -700;
        eff141[0x5] = -1200;
        eff141[0x6] = 1;
        eff141[0x7] = 1612218240;
        eff141[0x8] = 100;
        eff141[0x9] = 0x003E;
        eff141[0xa] = 0x004A;
        eff141[0xc] = 0x67;
        EffectData[0x8D] = eff141;

        final int[] eff142 = new int[13];
        eff142[0x0] = +1100;
        eff142[0x1] = -1800;
        eff142[0x2] = 4;
        eff142[0x3] = 50;

        eff142[0x4] = +700;
        eff142[0x5] = -1200;
        eff142[0x6] = 1;
        eff142[0x7] = 1612218240;
        eff142[0x8] = 100;
        eff142[0x9] = 0x003E;
        eff142[0xa] = 0x004A;
        eff142[0xc] = 0x68;
        EffectData[0x8E] = eff142;

        final int[] eff143 = new int[13];
        eff143[0x1] = -4100;
        eff143[0x2] = 5;
        eff143[0x3] = 50;

        eff143[0x5] = -1500;
        eff143[0x6] = 1;
        eff143[0x7] = 1612218240;
        eff143[0x8] = 100;
        eff143[0x9] = 0x0028;
        eff143[0xa] = 0x004E;
        eff143[0xc] = 0x69;
        EffectData[0x8F] = eff143;

        final int[] eff144 = new int[13];
        eff144[0x0] = -3600;
        eff144[0x1] = -2500;
        eff144[0x2] = 3;
        eff144[0x3] = 50;

        eff144[0x4] = -950;
        eff144[0x5] = -950;
        eff144[0x6] = 6;
        eff144[0x7] = 1880653696;
        eff144[0x8] = 100;
        eff144[0x9] = 0x0038;
        eff144[0xa] = 0x0039;
        eff144[0xc] = 0x6A;
        EffectData[0x90] = eff144;

        final int[] eff145 = new int[13];
        eff145[0x0] = +3600;
        eff145[0x1] = -2500;
        eff145[0x2] = 3;
        eff145[0x3] = 50;

        eff145[0x4] = 950;
        eff145[0x5] = -950;
        eff145[0x6] = 6;
        eff145[0x7] = 1880653696;
        eff145[0x8] = 100;
        eff145[0x9] = 0x0038;
        eff145[0xa] = 0x0039;
        eff145[0xc] = 0x6B;
        EffectData[0x91] = eff145;

        final int[] eff146 = new int[13];
        eff146[0x0] = -2600;
        eff146[0x1] = -1800;
        eff146[0x2] = 4;
        eff146[0x3] = 50;

        eff146[0x4] = -450;
        eff146[0x5] = -1450;
        eff146[0x6] = 1;
        eff146[0x7] = 1612218240;
        eff146[0x8] = 100;
        eff146[0x9] = 0x001C;
        eff146[0xa] = 0x004A;
        eff146[0xc] = 0x6C;
        EffectData[0x92] = eff146;

        final int[] eff147 = new int[13];
        eff147[0x0] = +2600;
        eff147[0x1] = -1800;
        eff147[0x2] = 4;
        eff147[0x3] = 50;

        eff147[0x4] = +450;
        eff147[0x5] = -1450;
        eff147[0x6] = 1;
        eff147[0x7] = 1612218240;
        eff147[0x8] = 100;
        eff147[0x9] = 0x001C;
        eff147[0xa] = 0x004A;
        eff147[0xc] = 0x6D;
        EffectData[0x93] = eff147;

        final int[] eff148 = new int[13];
        eff148[0x0] = -2600;
        eff148[0x1] = -2300;
        eff148[0x2] = 4;
        eff148[0x3] = 50;

        eff148[0x5] = -1500;
        eff148[0x6] = 1;
        eff148[0x7] = 1612218240;
        eff148[0x8] = 100;
        eff148[0x9] = 0x0013;
        eff148[0xa] = 0x004E;
        eff148[0xc] = 0x6E;
        EffectData[0x94] = eff148;

        final int[] eff149 = new int[13];
        eff149[0x0] = +2600;
        eff149[0x1] = -2300;
        eff149[0x2] = 4;
        eff149[0x3] = 50;

        eff149[0x5] = -1500;
        eff149[0x6] = 1;
        eff149[0x7] = 1612218240;
        eff149[0x8] = 100;
        eff149[0x9] = 0x0013;
        eff149[0xa] = 0x004E;
        eff149[0xc] = 0x6F;
        EffectData[0x95] = eff149;

        final int[] eff150 = new int[13];
        eff150[0x1] = -4000;
        eff150[0x2] = 3;
        eff150[0x3] = 50;

        eff150[0x5] = -2000;
        eff150[0x6] = 6;
        eff150[0x7] = 1612218240;
        eff150[0x8] = 100;
        eff150[0x9] = 0x0068;
        eff150[0xa] = 0x00C7;
        eff150[0xc] = 0x70;
        EffectData[0x96] = eff150;

        final int[] eff151 = new int[13];
        eff151[0x0] = -1900;
        eff151[0x1] = +800;
        eff151[0x2] = 3;
        eff151[0x3] = 50;

        eff151[0x4] = -1550;
        eff151[0x5] = -450;
        eff151[0x6] = 6;
        eff151[0x7] = 1880653696;
        eff151[0x8] = 100;
        eff151[0x9] = 0x00C3;
        eff151[0xa] = 0x0066;
        eff151[0xc] = 0x71;
        EffectData[0x97] = eff151;

        final int[] eff152 = new int[13];
        eff152[0x0] = +1900;
        eff152[0x1] = +800;
        eff152[0x2] = 3;
        eff152[0x3] = 50;

        eff152[0x4] = 1550;
        eff152[0x5] = -450;
        eff152[0x6] = 6;
        eff152[0x7] = 1880653696;
        eff152[0x8] = 100;
        eff152[0x9] = 0x00C0;
        eff152[0xa] = 0x0066;
        eff152[0xc] = 0x72;
        EffectData[0x98] = eff152;

        final int[] eff153 = new int[13];
        eff153[0x0] = -3600;
        eff153[0x1] = -2500;
        eff153[0x2] = 3;
        eff153[0x3] = 50;

        eff153[0x4] = -950;
        eff153[0x5] = -950;
        eff153[0x6] = 6;
        eff153[0x7] = 1880653696;
        eff153[0x8] = 100;
        eff153[0x9] = 0x00A4;
        eff153[0xa] = 0x00A4;
        eff153[0xc] = 0x73;
        EffectData[0x99] = eff153;

        final int[] eff154 = new int[13];
        eff154[0x0] = +3600;
        eff154[0x1] = -2500;
        eff154[0x2] = 3;
        eff154[0x3] = 50;

        eff154[0x4] = 950;
        eff154[0x5] = -950;
        eff154[0x6] = 6;
        eff154[0x7] = 1880653696;
        eff154[0x8] = 100;
        eff154[0x9] = 0x00A4;
        eff154[0xa] = 0x00A4;
        eff154[0xc] = 0x74;
        EffectData[0x9A] = eff154;

        final int[] eff155 = new int[13];
        eff155[0x0] = -2600;
        eff155[0x1] = -1800;
        eff155[0x2] = 4;
        eff155[0x3] = 50;

        eff155[0x4] = -450;
        eff155[0x5] = -1450;
        eff155[0x6] = 1;
        eff155[0x7] = 1612218240;
        eff155[0x8] = 100;
        eff155[0x9] = 0x0065;
        eff155[0xa] = 0x00C4;
        eff155[0xc] = 0x75;
        EffectData[0x9B] = eff155;

        final int[] eff156 = new int[13];
        eff156[0x0] = +2600;
        eff156[0x1] = -1800;
        eff156[0x2] = 4;
        eff156[0x3] = 50;

        eff156[0x4] = 450;
        eff156[0x5] = -1450;
        eff156[0x6] = 1;
        eff156[0x7] = 1612218240;
        eff156[0x8] = 100;
        eff156[0x9] = 0x0065;
        eff156[0xa] = 0x00C4;
        eff156[0xc] = 0x76;
        EffectData[0x9C] = eff156;

        final int[] eff157 = new int[13];
        eff157[0x0] = -2600;
        eff157[0x1] = -2300;
        eff157[0x2] = 4;
        eff157[0x3] = 50;

        eff157[0x5] = -1500;
        eff157[0x6] = 1;
        eff157[0x7] = 1612218240;
        eff157[0x8] = 100;
        eff157[0x9] = 0x0051;
        eff157[0xa] = 0x00C2;
        eff157[0xc] = 0x77;
        EffectData[0x9D] = eff157;

        final int[] eff158 = new int[13];
        eff158[0x0] = +2600;
        eff158[0x1] = -2300;
        eff158[0x2] = 4;
        eff158[0x3] = 50;

        eff158[0x5] = -1500;
        eff158[0x6] = 1;
        eff158[0x7] = 1612218240;
        eff158[0x8] = 100;
        eff158[0x9] = 0x0051;
        eff158[0xa] = 0x00C2;
        eff158[0xc] = 0x78;
        EffectData[0x9E] = eff158;

        final int[] eff159 = new int[13];
        eff159[0x1] = -4000;
        eff159[0x2] = 4;
        eff159[0x3] = 50;

        eff159[0x5] = -2000;
        eff159[0x6] = 1;
        eff159[0x7] = 1612218240;
        eff159[0x8] = 100;
        eff159[0x9] = 0x0068;
        eff159[0xa] = 0x00C7;
        eff159[0xc] = 0x79;
        EffectData[0x9F] = eff159;

        final int[] eff160 = new int[13];
        eff160[0x1] = -2300;
        eff160[0x2] = 5;
        eff160[0x3] = 50;

        eff160[0x5] = -1500;
        eff160[0x6] = 1;
        eff160[0x7] = 1612218240;
        eff160[0x8] = 333;
        eff160[0x9] = 0x0037;
        eff160[0xa] = 0x005C;
        eff160[0xc] = 0x7A;
        EffectData[0xA0] = eff160;

        // The table is registered before it is stored. fireBulletGroup, hitTestByBullets and
        // refreshBulletSizes later write columns 8, 9 and 10 of these same row arrays.
        UwanUtility.addToChecksum(EffectData);
        activeEffects = EffectData;
        // Buffers are allocated on the first call only. A later call swaps in a fresh table but
        // keeps the old buffers, so the slot counts in column 3 must not change between calls.
        if (this.effectData == null) {
            this.effectData = new int[activeEffects.length][][];
            bulletLastTime = new int[activeEffects.length];
            for (int i = 0; i < this.effectData.length; i++) {
                // one row of 7 values per slot; the slot count is column 3 of the effect
                this.effectData[i] = new int[activeEffects[i][3]][7];
            }
            bulletPhase = new int[activeEffects.length];
        }
    }

	/**
	 * 失去一條命後 重設狀態
	 */
	private void resetState() {
		lives--;
		stateTimer = 0;
		moveTimer = 0;
		angleIndex = 15;
		chargeBoostTicks = 0;
		for (int i = 0; i < 40; i++) {
			counters[i] = 0;
		}
		weaponType = 0;
		if (LFUwanGame.isRunByLFDesigner) {
			weaponType = 0;
		}
		// Stage 2 plus the increment in selectWeapon gives level 3, and stage 5 in the menu gives
		// 6. Because every rowValues row repeats its own index, level 3 makes targetIndex equal
		// the new weapon.
		stage = LFUwanGame.isMenu ? 5 : 2;
		selectWeapon(weaponType);
	}

	/**
	 * Creates the controller on first use. initialize must still run before shots are fired, moved
	 * or drawn, since activeEffects is null until then.
	 */
	public static BattleController getInstance() {
		if (instance == null) {
			instance = new BattleController();
		}
		return instance;
	}

	/**
	 * Static, so it relies on the graphics handle that the constructor stores, and getInstance
	 * must have run first.
	 */
	public static void drawLaunchIndicator(SystemImage[] images, int x, int y, boolean flag) {
		// First piece of the launch image's last frame. Its element 7 and half of that frame's
		// height lift the drawing so it sits 4 pixels above y.
		short[] frameData = LFUwanGame.fighterLaunchUIFImage.data[LFUwanGame.fighterLaunchUIFImage.getLength() - 1][0];
		graphics.drawUIFImage(images, LFUwanGame.fighterLaunchUIFImage, x,
				y - 4 - frameData[7]
				- graphics.getUIFHeight(LFUwanGame.fighterLaunchUIFImage, LFUwanGame.fighterLaunchUIFImage.getLength() - 1) / 2,
				LFUwanGame.fighterLaunchUIFImage.getLength() - 1);
	}

	/**
	 * Draws the spark, then the fighter or its shadow, then the glow. asShadow draws a black
	 * translucent copy offset by a distance that grows as the map shrinks, and skips the shield.
	 * The shield appears over the normal fighter while shielded or with the unbeatable cheat.
	 */
	private void drawFighter(SystemImage[] images, boolean asShadow) {
		if (sparkFrame != -1) {
			int offsetY;
			// Image 32 spins and sits 4 pixels higher. The rotation argument in this class is 10 ×
			// degrees, so 20 per frame turns it 2 degrees.
			if (sparkIndex == 32) {
				sparkAngle = (sparkAngle + 20) % 3600;
				offsetY = -4;
			} else {
				sparkAngle = 0;
				offsetY = 0;
			}
			graphics.drawUIFImage(images, LFUwanGame.sparkUIFImages[sparkIndex], LFUwanGame.getAbsoluteX(posX),
					LFUwanGame.getAbsoluteY(posY) + offsetY, sparkFrame, 255, 255, 255, 255, 1, 1, sparkAngle, 100.0F);
		}
		if (asShadow) {
			// mapScale 100 gives scale 1 and distance about 1.67, so the shadow is offset about
			// -33 in x and +33 in y. Below 37.5 the distance is held at its value for 37.5, since
			// 1 / 0.375 is 8/3, which gives about 2.72 and an offset of about 54.
			float scale = LFUwanGame.mapScale / 100.0F;
			float distance = 1.6666666F
					* (float) (LFUwanGame.mapScale < 37.5 ? Math.sqrt(2.6666666666666665) : Math.sqrt(1.0F / scale));
			graphics.drawUIFImage(images, LFUwanGame.fighterFlyUIFImage, (int) (LFUwanGame.getAbsoluteX(posX) + -20.0F * distance),
					(int) (distance * 20.0F + LFUwanGame.getAbsoluteY(posY)), angleIndex, 0, 0, 0, (int) (120.0F * scale), SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0,
					scale * 60.0F);
		} else {
			graphics.drawUIFImage(images, LFUwanGame.fighterFlyUIFImage, LFUwanGame.getAbsoluteX(posX),
					LFUwanGame.getAbsoluteY(posY), angleIndex);
			if (LFUwanGame.isCheatCodeUnbeatable || shielded) {
				// 護盾 開始 與 結束 時 淡入淡出
				int alpha = 255;
				// The fade-out covers the last 45 updates. For example, 30 updates left give alpha
				// 30 * 255 / 45 = 170. The fade-in covers the first 10 updates after the shield is
				// set.
				if (shieldTicksLeft < 45) {
					alpha = shieldTicksLeft * 255 / 45;
				} else if (shieldDuration - shieldTicksLeft < 10) {
					alpha = (shieldDuration - shieldTicksLeft) * 255 / 10;
				}
				graphics.drawUIFImage(images, LFUwanGame.shieldUIFImage, LFUwanGame.getAbsoluteX(posX),
						LFUwanGame.getAbsoluteY(posY) - 4.0F,
						LFUwanGame.getGameTime() % LFUwanGame.shieldUIFImage.getLength(), alpha, alpha * 134 / 255, alpha, alpha, 1,
						1, 0, 100.0F);
				graphics.drawUNGImage(images, LFUwanGame.shieldCircleUNGData, LFUwanGame.getAbsoluteX(posX),
						LFUwanGame.getAbsoluteY(posY) - 4.0F, alpha, alpha, alpha, alpha, 1, 1, 0, 100.0F, 100.0F, false);
			}
		}
		int glowIndex;
		// Fighter 3 uses glow image 1 and the others use 0. The glow frame advances every 3 time
		// units.
		if (LFUwanGame.currentFighterIndex == 3) {
			glowIndex = 1;
		} else {
			glowIndex = 0;
		}
		graphics.drawUIFImage(images, LFUwanGame.glowUIFImages[glowIndex], LFUwanGame.getAbsoluteX(posX), LFUwanGame.getAbsoluteY(posY),
				LFUwanGame.getGameTime() / 3 % LFUwanGame.glowUIFImages[glowIndex].getLength(), 255, 255, 255, 255, 1, 1, 0,
				110.0F);
	}

	/**
	 * Fires one step of every shot listed in partLists[weaponLevel]. A shot acts only on time
	 * units divisible by its column 2 interval. It then claims its first free slot, fires if the
	 * flag bit for its current pattern step is set, and advances the step either way. sparkIndex
	 * picks the spark shown at the fighter. Levels past the end of partLists do nothing.
	 */
	private void fireBulletGroup(int weaponLevel, int sparkIndex) {
		int soundPlayed = 0;
		if (weaponLevel < partLists.length) {
			for (int j = 0; j < partLists[weaponLevel].length; j++) {
				int bulletIndex = partLists[weaponLevel][j];
				// With an interval of 3, for example, a row acts at times 0, 3, 6 and so on. At
				// other times it is skipped and its step does not move.
				if (bulletIndex != -1 && LFUwanGame.getGameTime() % activeEffects[bulletIndex][2] == 0) {
					for (int slot = 0; slot < activeEffects[bulletIndex][3]; slot++) {
						// Only the first slot in state 0 is used, and the break below ends the
						// slot loop after it. A row with no free slot therefore neither fires nor
						// advances its step.
						if (effectData[bulletIndex][slot][0] == 0) {
							// 旗標 的 位元 決定 此步驟 是否發射
							if ((activeEffects[bulletIndex][7] >> 30 - bulletPhase[bulletIndex] & 1) != 0) {
								// State 10 marks a live shot. update moves and culls it, drawScene
								// draws it, and hitTestByBullets tests it.
								effectData[bulletIndex][slot][0] = 10;
								bulletLastTime[bulletIndex] = LFUwanGame.getGameTime();
								attackStartTime = LFUwanGame.getGameTime();
								// The damage source depends on the level range. Levels 1 to 6 and
								// 7, 13, 14 and 15 read tables indexed by counters[1]. Most other
								// ranges read their weapon's counter, and levels 83 to 98 read
								// stage. Levels in no range, such as 0, 8 to 12 or 16, keep
								// whatever column 8 holds.
								if (weaponLevel > 0 && weaponLevel <= 6) {
									activeEffects[bulletIndex][8] = slot1MainDamage[counters[1]];
									if (bulletIndex >= 5 && bulletIndex <= 9) {
										// Rows 5 to 9 deal double, since shifting left by one
										// doubles, for example 64 to 128.
										activeEffects[bulletIndex][8] <<= 1;
									}
								} else if (weaponLevel != 7 && weaponLevel != 13 && weaponLevel != 14 && weaponLevel != 15) {
									if (weaponLevel >= 17 && weaponLevel <= 22) {
										activeEffects[bulletIndex][8] = slot4MainDamage[counters[4]];
										if (bulletIndex == 39) {
											activeEffects[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 23 && weaponLevel <= 26) {
										activeEffects[bulletIndex][8] = slot4SubDamage[counters[4]];
									} else if (weaponLevel >= 27 && weaponLevel <= 31) {
										activeEffects[bulletIndex][8] = slot7MainDamage[counters[7]];
										if (bulletIndex == 19) {
											activeEffects[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 32 && weaponLevel <= 35) {
										activeEffects[bulletIndex][8] = slot7SubDamage[counters[7]];
										if (bulletIndex == 24) {
											activeEffects[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 38 && weaponLevel <= 42) {
										activeEffects[bulletIndex][8] = slot10MainDamage[counters[10]];
										if (bulletIndex == 71 || bulletIndex == 72) {
											// Rows 71 and 72 deal one and a half times the table
											// value. For example, 201 * 150 / 100 truncates to
											// 301.
											activeEffects[bulletIndex][8] = activeEffects[bulletIndex][8] * 150 / 100;
										}
									} else if (weaponLevel >= 43 && weaponLevel <= 46) {
										activeEffects[bulletIndex][8] = slot10SubDamage[counters[10]];
									} else if (weaponLevel >= 47 && weaponLevel <= 51) {
										activeEffects[bulletIndex][8] = slot28MainDamage[counters[28]];
									} else if (weaponLevel >= 52 && weaponLevel <= 55) {
										activeEffects[bulletIndex][8] = slot28SubDamage[counters[28]];
									} else if (weaponLevel >= 56 && weaponLevel <= 60) {
										if (bulletIndex != 110) {
											activeEffects[bulletIndex][8] = slot15MainDamage[counters[15]];
										}
									} else if (weaponLevel >= 61 && weaponLevel <= 64) {
										activeEffects[bulletIndex][8] = slot15SubDamage[counters[15]];
									} else if (weaponLevel >= 65 && weaponLevel <= 68) {
										activeEffects[bulletIndex][8] = slot13MainDamage[counters[13]];
										if (bulletIndex == 94) {
											activeEffects[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 69 && weaponLevel <= 72) {
										activeEffects[bulletIndex][8] = slot13SubDamage[counters[13]];
										if (bulletIndex == 100) {
											activeEffects[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 74 && weaponLevel <= 77) {
										activeEffects[bulletIndex][8] = slot16MainDamage[counters[16]];
									} else if (weaponLevel >= 78 && weaponLevel <= 81) {
										activeEffects[bulletIndex][8] = slot16SubDamage[counters[16]];
									} else if (weaponLevel >= 83 && weaponLevel <= 86) {
										activeEffects[bulletIndex][8] = desertSpreadMainDamage[stage];
										if (bulletIndex == 133 || bulletIndex == 134) {
											// Rows 133 and 134 get half, rounded toward zero by
											// integer division.
											activeEffects[bulletIndex][8] /= 2;
										}
									} else if (weaponLevel >= 87 && weaponLevel <= 90) {
										activeEffects[bulletIndex][8] = desertSpreadSubDamage[stage];
										if (bulletIndex == 139 || bulletIndex == 140) {
											activeEffects[bulletIndex][8] /= 2;
										}
									} else if (weaponLevel >= 91 && weaponLevel <= 94) {
										activeEffects[bulletIndex][8] = tempestMainDamage[stage];
										if (bulletIndex == 150) {
											activeEffects[bulletIndex][8] *= 3;
										}
									} else if (weaponLevel >= 95 && weaponLevel <= 98) {
										activeEffects[bulletIndex][8] = tempestSubDamage[stage];
									}
								} else {
									activeEffects[bulletIndex][8] = slot1SubDamage[counters[1]];
								}
								// 238: 由 浮游砲 發射, 位置與角度 取自 浮游砲
								if ((activeEffects[bulletIndex][7] & 0xff) == 238) {
									// The unit number is |column 0| % 100, so a row with column 0
									// equal to 10 fires from unit 10. The same column 0 is also
									// the x offset that gets rotated below.
									int funnelIndex = UwanUtility.abs(activeEffects[bulletIndex][0]) % 100;
									effectData[bulletIndex][slot][5] = missileSwarm.getHeading(funnelIndex);
									// The offset is rotated by heading - 270 degrees with the
									// usual 2D rotation, so a unit heading 270 keeps the stored
									// offset and a unit heading 0 turns it by -270 degrees.
									int rotation = effectData[bulletIndex][slot][5] - 270;
									int offsetX = activeEffects[bulletIndex][0];
									int offsetY = activeEffects[bulletIndex][1];
									int rotatedX = (int) (offsetX * Math.cos(rotation * 3.141592653589793 / 180.0)
											- offsetY * Math.sin(rotation * 3.141592653589793 / 180.0));
									double sinPart = offsetX * Math.sin(rotation * 3.141592653589793 / 180.0);
									int rotatedY = (int) (offsetY * Math.cos(rotation * 3.141592653589793 / 180.0) + sinPart);
									effectData[bulletIndex][slot][1] = rotatedX + missileSwarm.getUnitX(funnelIndex);
									effectData[bulletIndex][slot][2] = rotatedY + missileSwarm.getUnitY(funnelIndex);
									// Starts the unit's own flash at frame 0 when none is playing,
									// and stamps the unit's last firing time.
									if (missileSwarm.getFrame(funnelIndex) == -1) {
										missileSwarm.resetFrame(funnelIndex, 0);
									}
									missileSwarm.setLastHitTime(funnelIndex, LFUwanGame.getGameTime());
								} else {
									// Normal shots start at the fighter plus the row's offset with
									// heading 270, which update treats as straight travel using
									// columns 4 and 5.
									effectData[bulletIndex][slot][1] = posX + activeEffects[bulletIndex][0];
									effectData[bulletIndex][slot][2] = posY + activeEffects[bulletIndex][1];
									effectData[bulletIndex][slot][5] = 270;
									// The spark is started only when none is playing, so within
									// one call the first row that fires decides which spark shows.
									if (sparkFrame == -1) {
										sparkFrame = 0;
										this.sparkIndex = sparkIndex;
									}
									// 170: 扇形 散射
									if ((activeEffects[bulletIndex][7] & 0xff) == 170) {
										// Rows 124 to 128 get fixed headings of 230, 310, 255, 285
										// and 270. Column 5 is set to -6000. update uses its
										// absolute value as the speed of angled shots, and uses it
										// directly as the y velocity of heading 270.
										if (bulletIndex == 124) {
											effectData[bulletIndex][slot][5] = 230;
										} else if (bulletIndex == 125) {
											effectData[bulletIndex][slot][5] = 310;
										} else if (bulletIndex == 126) {
											effectData[bulletIndex][slot][5] = 255;
										} else if (bulletIndex == 127) {
											effectData[bulletIndex][slot][5] = 285;
										} else if (bulletIndex == 128) {
											effectData[bulletIndex][slot][5] = 270;
										}
										activeEffects[bulletIndex][5] = -6000;
									}
								}
								// soundPlayed is set outside the loops and only ever set to 1.
								// After any sound plays in a call, later shots in the same call
								// skip the default sound.
								if (bulletPhase[bulletIndex] == 1 && bulletIndex == 88) {
									LFUwanGame.funnelMultipleWavs.playWavWithVolume(50, 1);
									soundPlayed = 1;
								}
								if (bulletIndex >= 111 && bulletIndex <= 116) {
									// Below 1100 charge, rows 111 to 116 play a sound on every
									// shot. From 1100 on they play only on pattern step 1.
									if (chargeEnergy < 1100) {
										LFUwanGame.funnelSMultipleWavs.playWavWithVolume(100, 4);
										soundPlayed = 1;
									} else if (bulletPhase[bulletIndex] == 1) {
										LFUwanGame.funnelSMultipleWavs.playWavWithVolume(100, 1);
										soundPlayed = 1;
									}
								}
								if (bulletIndex == 150) {
									LFUwanGame.tempestPowerShotMultipleWavs.playWavWithVolume(50, 3);
									soundPlayed = 1;
								} else if (weaponLevel >= 95 && weaponLevel <= 98) {
									LFUwanGame.tempestPowerShotMultipleWavs.playWavWithVolume(100, 3);
									soundPlayed = 1;
								}
								if (soundPlayed == 0) {
									switch (weaponLevel) {
										case 7:
										case 13:
										case 14:
										case 15:
										case 23:
										case 24:
										case 25:
										case 26:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(100, 2);
											break;
										case 16:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(40, 3);
											break;
										case 28:
										case 29:
										case 30:
										case 31:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(30, 3);
											break;
										case 32:
										case 33:
										case 34:
										case 35:
											systemUtility.playWavWithVolume(15, 70);
											break;
										case 39:
										case 40:
										case 41:
										case 42:
										case 43:
										case 44:
										case 45:
										case 46:
											if (bulletIndex != 71 && bulletIndex != 72) {
												LFUwanGame.bulletMultipleWavs.playWavWithVolume(30, 3);
											}
											break;
										case 83:
										case 84:
										case 85:
										case 86:
										case 87:
										case 88:
										case 89:
										case 90:
											LFUwanGame.desertSpreadshotMultipleWavs.playWavWithVolume(30, 4);
											break;
										default:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(30, 1);
											break;
									}
									soundPlayed = 1;
								}
							}
							// setBurst receives the step before it is advanced below.
							if ((activeEffects[bulletIndex][7] & 0xff) == 238) {
								int funnelIndex = UwanUtility.abs(activeEffects[bulletIndex][0]) % 100;
								missileSwarm.setBurst(funnelIndex, bulletPhase[bulletIndex], activeEffects[bulletIndex][2]);
							}
							// In special mode with targetIndex 15 the step wraps at the unit's
							// duration instead of column 6. With column 6 equal to 3, for example,
							// steps run 0, 1, 2, 0 and test bits 30, 29 and 28 of the flags.
							if (isSpecialMode() && targetIndex == 15) {
								int funnelIndex = UwanUtility.abs(activeEffects[bulletIndex][0]) % 100;
								bulletPhase[bulletIndex] = (bulletPhase[bulletIndex] + 1) % missileSwarm.getDuration(funnelIndex);
							} else {
								bulletPhase[bulletIndex] = (bulletPhase[bulletIndex] + 1) % activeEffects[bulletIndex][6];
							}
							if ((activeEffects[bulletIndex][7] & 0xff) == 238) {
								int targetStep = isSpecialMode() ? 10 : 3;
								int funnelIndex = UwanUtility.abs(activeEffects[bulletIndex][0]) % 100;
								// Funnels 10 to 15 pick a new target only when the step reaches 3,
								// or 10 in hyper mode. The target becomes -1 when there is no
								// enemy with health above zero.
								if (bulletPhase[bulletIndex] == targetStep && funnelIndex >= 10 && funnelIndex <= 15) {
									Enemy target = missileSystem.pickTarget(enemies, 0);
									int targetId = -1;
									if (target != null && target.health > 0) {
										targetId = target.id;
									}
									missileSwarm.setEnemyIndex(funnelIndex, targetId);
								}
							}
							break;
						}
					}
				}
			}
			return;
		}
	}

	/**
	 * Starts a bomb at world x, y. It clears the damage dealt, starts explosion image 49 at frame
	 * 0 and turns enemy bullets into coins. It also requests 60 updates of shield, which
	 * setShieldDuration ignores when a longer shield is already running.
	 */
	private void triggerBomb(int x, int y) {
		explodeDamage = 0;
		explodeFrame = 0;
		explodeX = x;
		explodeY = y;
		LFUwanGame.getInstance().convertEnemyBulletsToGoldenCoins();
		explodeIndex = 49;
		LFUwanGame.addToEnemyBuffer(explodeX / 100, explodeY / 100, 2689, -1);
		systemUtility.playWav(9);
		setShieldDuration(60);
	}

	/**
	 * Sets both the length and the countdown, but while shielded only if the new length is at
	 * least the time left, so a shorter request cannot cut a running shield. With 40 updates left,
	 * a request of 30 does nothing and a request of 60 restarts at 60. A length of 0 leaves
	 * shielded unchanged.
	 */
	private void setShieldDuration(int shieldDuration) {
		if (!shielded || shieldDuration >= shieldTicksLeft) {
			if (shieldDuration > 0) {
				shielded = true;
			}
			this.shieldDuration = shieldDuration;
			shieldTicksLeft = shieldDuration;
		}
	}

	public final boolean isMovingLeft() {
		return movingLeft;
	}

	public final boolean isMovingRight() {
		return movingRight;
	}

	public final boolean isShieldActive() {
		return shieldActive;
	}

	/**
	 * Returns true when special mode starts or is already running. It starts only from state 1 at
	 * exactly 9000 charge, then gives 180 updates of shield. Fighters 5 and 6 with the listed
	 * counter at 3 or more also play a start sound.
	 */
	public final boolean tryTriggerUltimate() {
		boolean started = true;
		if (fighterState != 6) {
			// && binds tighter than ||, so bombDisabled blocks the start only outside the menu.
			if (bombDisabled && !LFUwanGame.isMenu || chargeEnergy != 9000 || fighterState != 1) {
				started = false;
			} else {
				setState(6);
				setShieldDuration(180);
				if (LFUwanGame.currentFighterIndex == 5 && counters[17] >= 3) {
					systemUtility.playWav(11);
				} else if (LFUwanGame.currentFighterIndex == 5 && counters[16] >= 3) {
					systemUtility.playWav(10);
				} else if (LFUwanGame.currentFighterIndex == 6 && counters[18] >= 3) {
					systemUtility.playWav(21);
				}
			}
		}
		return started;
	}

	/**
	 * Needs more than 90 time units since the last charged attack, state 1 and an item. Because &&
	 * stops early, the store item is taken only after the first two checks pass. It fills the
	 * meter and tries special mode, and returns true even if that attempt fails.
	 */
	public final boolean tryChargedAttack() {
		boolean used = true;
		if (AbstractUwanGame.getGameTime() - lastChargedAttackTime > 90 && fighterState == 1 && store.consumeItemChargedAttack()) {
			chargeEnergy = 9000;
			tryTriggerUltimate();
			lastChargedAttackTime = AbstractUwanGame.getGameTime();
		} else {
			used = false;
		}
		return used;
	}

	/**
	 * Copies each row's width and height from the bullet image frame named in column 12. The
	 * culling, drawing and hit tests read columns 9 and 10.
	 */
	public final void refreshBulletSizes() {
		for (int i = 0; i < activeEffects.length; i++) {
			activeEffects[i][9] = graphics.getUIFWidth(LFUwanGame.fighterBulletUIFImage, activeEffects[i][12]);
			activeEffects[i][10] = graphics.getUIFHeight(LFUwanGame.fighterBulletUIFImage, activeEffects[i][12]);
		}
	}

	public final void resetMissileSwarm() {
		missileSwarm.reset();
	}

	/**
	 * Frees every shot slot and pattern step, clears all nine piercing-hit tracks to -1 with flags
	 * 0, and resets every weapon helper. It reads activeEffects, so initialize must have run.
	 */
	public final void resetAll() {
		for (int i = 0; i < activeEffects.length; i++) {
			bulletPhase[i] = 0;
			for (int slot = 0; slot < activeEffects[i][3]; slot++) {
				effectData[i][slot][0] = 0;
			}
		}
		missileSwarm.reset();
		for (int i = 0; i < enemyHitTimes.length; i++) {
			for (int j = 0; j < enemyHitTimes[i].length; j++) {
				enemyIds[i][j] = -1;
				enemyStates[i][j] = -1;
				enemyHitTimes[i][j] = -1;
				enemyTargets[i][j] = -1;
				enemyFlags[i][j] = 0;
			}
		}
		whipLaserWeapon.resetTrails();
		whipLaserEffect.resetTrails();
		FlameBlastEffect.clearState();
		tempestLaser.reset();
		whipLaser.resetTrails();
		FlameThrowerEffect.clearState();
		targetingWeapon.clearProjectiles();
		missileSystem.clear();
		laserWeapon.reset();
	}

	/**
	 * Places the shared demo enemy at the fighter's x and 20000 units, 200 pixels, less in y.
	 */
	public final void spawnDemoEnemy() {
		LFUwanGame.demoEnemy.setPosition(posX, posY - 20000);
	}
	
	// emits the engine trail along the path moved since the previous frame
	public final void renderFlames()
	{
		// Movement since the previous call in world units. The four particle pairs below are
		// spread along it. lastPosX and lastPosY are refreshed even when nothing spawns, so the
		// delta always spans a single call.
		int deltaX = posX - lastPosX;
		int deltaY = posY - lastPosY;
		if(UwanUtility.getInstance().isEffectsEnabled() && isAlive())
		{
			int rightOffset;
			int leftOffset;
			int offsetY;
			int particleSize;
			int spread;
			// For each fighter this sets the trail colour keyframes, the left and right nozzle
			// pixel nudges, the y offset, the particle size and spread, the nozzle distance from
			// the centre. Fighter 5 and unlisted fighters use the default.
			switch(LFUwanGame.currentFighterIndex)
			{
			case 0:
				whiteParticleEmitter.setKeyframes(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = -1;
				leftOffset = 0;
				offsetY = 11;
				particleSize = 18;
				spread = 5;
				break;
			
			case 1:
				whiteParticleEmitter.setKeyframes(30, 255, 30, 0, 100, 220, 100, 98, 250, 120, 1, 99, 250, 120, 1, 100);
				rightOffset = -1;
				leftOffset = 0;
				offsetY = 9;
				particleSize = 16;
				spread = 5;
				break;
			
			case 2:
				whiteParticleEmitter.setKeyframes(187, 91, 50, 0, 250, 120, 1, 98, 250, 120, 1, 99, 250, 120, 1, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 20;
				spread = 5;
				break;
			
			case 3:
				whiteParticleEmitter.setKeyframes(187, 91, 50, 0, 255, 246, 20, 98, 255, 246, 20, 99, 255, 246, 20, 100);
				rightOffset = 0;
				leftOffset = 0;
				offsetY = 9;
				particleSize = 20;
				spread = 5;
				break;
			
			case 4:
				whiteParticleEmitter.setKeyframes(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 19;
				spread = 5;
				break;
			
			case 6:
				whiteParticleEmitter.setKeyframes(187, 91, 50, 0, 250, 120, 1, 98, 250, 120, 1, 99, 250, 120, 1, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 20;
				spread = 5;
				break;
			
			case 7:
				whiteParticleEmitter.setKeyframes(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = 0;
				leftOffset = 0;
				offsetY = 12;
				particleSize = 19;
				spread = 8;
				break;
			
			default:
				whiteParticleEmitter.setKeyframes(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
				rightOffset = 0;
				leftOffset = -1;
				offsetY = 9;
				particleSize = 19;
				spread = 5;
				break;
			}
			// Banking narrows the nozzle distance by the cosine of the sway angle. At angleIndex 0
			// the offset is -36 degrees, and cos 36° ≈ 0.81 turns a spread of 5 into 4.
			if(!LFUwanGame.isMenu && angleIndex < swayOffsets.length)
				spread = (int) (spread * Math.cos(swayOffsets[angleIndex] * 3.141592653589793 / 180.0));
			for(int step = 0; step < 4; step++)
			{
				// Step s places a particle at (s + 1) / 4 of the move, so a move of 800 in x gives
				// 200, 400, 600 and 800. The right nozzle sits one pixel further out than the
				// left.
				whiteParticleEmitter.spawn(10, 1, posX + leftOffset * 100 - UwanUtility.abs(spread) * 100 + (step + 1) * deltaX / 4,
						posY + offsetY * 100 + (step + 1) * deltaY / 4, 300, 0, 0, 0, 0, particleSize, 4, 0, 255, 0, 6, 11,
						90, 90, 0, 0, 100, 0);
				whiteParticleEmitter.spawn(10, 1, posX + rightOffset * 100 + (UwanUtility.abs(spread) + 1) * 100 + (step + 1) * deltaX / 4,
						posY + offsetY * 100 + (step + 1) * deltaY / 4, 300, 0, 0, 0, 0, particleSize, 4, 0, 255, 0, 6, 11,
						90, 90, 0, 0, 100, 0);
			}
		}
		lastPosX = posX;
		lastPosY = posY;
		if(UwanUtility.getInstance().isEffectsEnabled())
			whiteParticleEmitter.update();
	}
	
	public final void setState(int fighterState)
	{
		// animFrame restarts here, and states 8 and 13 use it to time their sequences.
		this.fighterState = fighterState;
		animFrame = 0;
	}
	
	public final void setStore(AbstractStore store)
	{
		this.store = store;
	}
	
	public final void setGame(LFUwanGame game)
	{
		this.game = game;
	}
	
	/**
	 * Tests enemy contact with the fighter. The enemy's bounds must overlap a box 21 pixels to
	 * each side and 27 above and below the centre, then each fighterRange point is tested. A hit
	 * costs the enemy 100 health and costs the fighter 3000 charge, else a shield item, else its
	 * life. Contact is ignored for 60 time units after a charge-absorbed hit, during a bomb, with
	 * the unbeatable cheat or while bombs are disabled.
	 */
	public final void hitTestWithFighter(Enemy enemy, int top, int bottom, int left, int right)
	{
		if(LFUwanGame.getGameTime() - lastHitTime >= 60 && !LFUwanGame.isCheatCodeUnbeatable && !bombDisabled
				&& explodeFrame < 0 && bottom >= posY - 2700 && left <= posX + 2100 && right >= posX - 2100
				&& top <= posY + 2700)
		{
			for(int index = 0; index < LFUwanGame.fighterRange.length; index++)
				if(LFUwanGame.isEnemyHit(posX + LFUwanGame.fighterRange[index][0] * 100,
						posY + LFUwanGame.fighterRange[index][1] * 100, enemy, 0, 0))
				{
					// The enemy loses 100 health on any contact, before the fighter's outcome is
					// decided.
					enemy.health -= 100;
					// the shield absorbs the hit while it has enough energy left
					if(chargeEnergy > 3000)
					{
						chargeEnergy -= 3000;
						lastHitTime = LFUwanGame.getGameTime();
						LFUwanGame.addToEnemyBuffer(posX / 100, posY / 100, 2690, -1);
						return;
					}
					if(!tryUseShield())
						killFighter();
					return;
				}
		}
	}
	
	/**
	 * Applies the fighter's own attacks to one enemy. The laser helpers apply only while
	 * laserPower is above 0, the targeting and missile weapons apply every time, and the bomb
	 * applies while its explosion runs. Enemies without a polygon are skipped entirely.
	 */
	public final void hitTestWithEnemies(Enemy enemy, int top, int bottom, int left, int right, Enemy[] enemies)
	{
		if(enemy.getPolygon() != null)
		{
			if(laserPower > 0)
			{
				whipLaserWeapon.applyHits(enemy, top, bottom, left, right);
				whipLaserEffect.applyHit(enemy, top, bottom, left, right);
				tempestLaser.checkHits(enemy, top, bottom, left, right);
				flameBlast.applyHit(enemy, top, bottom, left, right);
				flameThrower.applyHit(enemy, top, bottom, left, right);
				whipLaser.checkHits(enemy, top, bottom, left, right);
				laserWeapon.checkHit(enemy, top, bottom, left, right);
			}
			targetingWeapon.applyHits(enemy, top, bottom, left, right);
			missileSystem.checkHits(enemy, top, bottom, left, right);
			int currentFighterIndex = LFUwanGame.currentFighterIndex;
			if(currentFighterIndex >= damageCaps.length)
				currentFighterIndex = 0;
			// Each call during a running explosion takes cap / (frames / 3) from the bomb's
			// budget. A 30-frame image with a cap of 150000 spends 15000 per call until 150000 has
			// been used. The budget is shared by every enemy tested meanwhile.
			if(explodeFrame != -1 && explodeDamage < damageCaps[currentFighterIndex])
			{
				int distanceX = (explodeX - enemy.x) / 100;
				int distanceY = (explodeY - enemy.y) / 100;
				int distance = (int) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
				int damage = damageCaps[currentFighterIndex] / (LFUwanGame.explodeUIFImages[explodeIndex].getLength() / 3);
				if(explodeDamage + damage > damageCaps[currentFighterIndex])
					damage = damageCaps[currentFighterIndex] - explodeDamage;
				explodeDamage += damage;
				// Radius is the width of the current explosion frame, compared with distance in
				// pixels.
				int ungWidth = graphics.getUNGWidth(LFUwanGame.explodeUIFImages[explodeIndex].data[explodeFrame]);
				// the damage falls off outside the explosion's radius
				if(distance > ungWidth * 3)
					damage /= 2;
				else if(distance > ungWidth)
					damage -= (distance - ungWidth) * damage / (ungWidth << 1) / 2;
				// Falloff example with radius 50 and 15000 damage: at distance 100 it loses 50 *
				// 15000 / 100 / 2 = 3750, and at 150 it loses half, matching the flat halving
				// beyond three radii. The budget counts the amount before falloff.
				enemy.health -= damage;
			}
		}
	}
	
	/**
	 * Starts a new run or a continue with 3 lives, stage 0, no counters and no bomb running. The
	 * menu goes to state 8. In play, all shots and the swarm are cleared and the fighter goes to
	 * launch state 13. A continue also cuts the score by 10 percent. Upgrades are applied last so
	 * the swarm matches the new counters.
	 */
	public final void reset(boolean isContinue)
	{
		active = false;
		bombDisabled = false;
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
		weaponType = 0;
		laserPower = 0;
		chargeBoostTicks = 0;
		lastHitTime = 0;
		for(int index = 0; index < 40; index++)
			counters[index] = 0;
		if(LFUwanGame.isRunByLFDesigner)
			weaponType = 0;
		if(LFUwanGame.isMenu)
			setState(8);
		else
		{
			missileSwarm.reset();
			resetAll();
			// Stage 5 plus the increment in selectWeapon gives level 6, which makes
			// counters[weapon] equal to 6.
			if(isContinue || LFUwanGame.stages[LFUwanGame.chapterIndex] > 0
					&& LFUwanGame.stages[LFUwanGame.chapterIndex] != 7)
			{
				stage = 5;
				selectWeapon(weaponType);
			}
			setState(13);
		}
		if(isContinue)
			LFUwanGame.decreaseScore10Percent();
		applyUpgrades();
	}
	
	/**
	 * Fires for one frame. The fighter's special helper runs when its counter has reached 3 or
	 * laser power remains. Below a full counter the normal shots fire too. In special mode they
	 * come from groups chosen by targetIndex and stage, and otherwise from the first matching
	 * counter in a fixed priority chain. The method stores enemies, counts the call and sets
	 * active for update.
	 */
	public final void chooseMove(Enemy[] enemies)
	{
		this.enemies = enemies;
		// specialWeaponFull is set only when the fighter's own counter has reached 3. While only
		// laser power is left, the special fires and the normal shots below still follow.
		boolean specialWeaponFull = false;
		// Fighters 1, 2 and 9 share laserWeapon, and any of the three counters qualifies, not only
		// the fighter's own.
		if((LFUwanGame.currentFighterIndex == 1 || LFUwanGame.currentFighterIndex == 9
				|| LFUwanGame.currentFighterIndex == 2)
				&& (counters[3] >= 3 || counters[32] >= 3 || counters[6] >= 3 || laserPower > 0))
		{
			laserWeapon.fire();
			if(counters[3] >= 3 || counters[32] >= 3 || counters[6] >= 3)
				specialWeaponFull = true;
		} else if(LFUwanGame.currentFighterIndex == 4 && (counters[12] >= 3 || laserPower > 0))
		{
			whipLaserWeapon.startAttack();
			if(counters[12] >= 3)
				specialWeaponFull = true;
		} else if(LFUwanGame.currentFighterIndex == 6 && (counters[18] >= 3 || laserPower > 0))
		{
			whipLaserEffect.startWhip();
			if(counters[18] >= 3)
				specialWeaponFull = true;
		} else if(LFUwanGame.currentFighterIndex == 7 && (counters[21] >= 3 || laserPower > 0))
		{
			tempestLaser.start();
			if(counters[21] >= 3)
				specialWeaponFull = true;
		} else if(LFUwanGame.currentFighterIndex == 5 && (counters[17] >= 3 || laserPower > 0))
		{
			whipLaser.update(counters[17]);
			if(counters[17] >= 3)
				specialWeaponFull = true;
		} else if(LFUwanGame.currentFighterIndex == 3 && (counters[9] >= 3 || laserPower > 0))
		{
			flameBlast.startFlameBlast();
			if(counters[9] >= 3)
				specialWeaponFull = true;
		} else if(LFUwanGame.currentFighterIndex == 12 && (counters[35] >= 3 || laserPower > 0))
		{
			flameThrower.startFlame();
			if(counters[35] >= 3)
				specialWeaponFull = true;
		}
		if(!specialWeaponFull)
		{
			// In this mode, only the listed target indices at stages 3 to 6 add a bullet group.
			// Any other pair fires just the targetingWeapon and missileSystem waves.
			if(isSpecialMode())
			{
				targetingWeapon.fireWeapon(targetIndex, stage);
				missileSystem.tickFire(targetIndex, stage, this.enemies);
				// Each targetIndex maps stages 3 to 6 onto four consecutive levels. For example,
				// targetIndex 4 at stage 5 fires level 25 with spark 14. Stages below 3 add no
				// group.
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
				// The first match wins, so a counter checked earlier hides every later one. For
				// example, counters[0] of 5 or more fires level 9 whatever the others hold. With
				// no counter set, level 0 fires.
				targetingWeapon.periodicFire();
				missileSystem.startWave(stage, this.enemies);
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
		fireCount++;
		active = true;
	}

    /**
     * Advances one update. p2x and p2y are the pointer in screen pixels, with -1 meaning none, and
     * isBattle gates charge gain and laser power. The order is: shield countdown, movement and
     * tilt for live states, charge, the state machine, engine trail, then shot movement and
     * culling, the spark and the swarm. After those come the swarm trails, piercing-hit records,
     * weapon helpers, laser power, the explosion and the particles.
     */
    public final void update(Enemy[] enemies, float p2x, float p2y, boolean isBattle) {

        // Saved before movement so that shots moving with the fighter can add this update's
        // displacement.
        prevPosX = posX;
        prevPosY = posY;

        movingLeft = false;
        movingRight = false;

        int i, j, k, l;

        // When the countdown reaches zero, shielded and aimExpired are both cleared. At zero or
        // below nothing happens.
        if (shieldTicksLeft > 0) {
            shieldTicksLeft--;
            if (shieldTicksLeft <= 0) {
                shielded = false;
                aimExpired = false;
            }
        }
        int swarmDir = 270;
        if ((fighterState == 1 || fighterState == 6 || fighterState == 7)) {
            ///////////////// X AND Y MOVEMENT
            float dx = p2x - LFUwanGame.getAbsoluteX(posX);
            float dy = p2y - LFUwanGame.getAbsoluteY(posY);

            // dx and dy are the pointer offset in screen pixels and diff is its length, so a diff
            // of 0 means the fighter is already on the pointer and nothing moves.
            double diff = Math.sqrt(dx * dx + dy * dy);
            if (diff > 0) {
                if (p2x != -1) {
                    if (p2x > LFUwanGame.getAbsoluteX(posX)) {
                        movingRight = true;
                    }
                    if (LFUwanGame.getAbsoluteX(posX) > p2x) {
                        movingLeft = true;
                    }

                    // If a full 4000-unit step along the direction would pass the pointer, the
                    // fighter moves by the remaining dx scaled by 100. Otherwise it steps 4000
                    // units and snaps to a whole pixel. With dx 300, dy 400 and diff 500 the step
                    // is 2400 in x and 3200 in y.
                    if ((dx > 0 && p2x - LFUwanGame
                            .getAbsoluteX((int) (posX + 4000.0F * dx / diff))
                            < 0) || (dx < 0 && p2x - LFUwanGame.getAbsoluteX((int) (posX
                            + 4000.0F * dx / diff)) > 0)) {
                        posX = (int) (posX + dx * 100.0F);
                    } else {
                        posX = (int) (4000.0F * dx / diff + posX);
                        posX -= posX % 100;
                    }
                }

                if (!LFUwanGame.isMenu) {
                    // The camera x follows the fighter at 80/358 of its offset from 2100, clamped
                    // and snapped to whole pixels. For example, posX 16000 gives 13900 * 80 / 358
                    // = 3106, which snaps to 3100.
                    LFUwanGame.globalX = ((posX - 2100) * 80) / 358;
                    int tempX = 0;
                    if (graphics.getScreenRatioType() == 3) {
                        // On screen ratio type 3 the clamp range shrinks by the side margin at
                        // both ends.
                        tempX = (int) Math.ceil(graphics.getOffsetX2() / graphics.getScreenRatio()) * 100;
                    }
                    if (LFUwanGame.globalX < tempX) {
                        LFUwanGame.globalX = tempX;
                    } else if (LFUwanGame.globalX > 8000 - tempX) {
                        LFUwanGame.globalX = 8000 - tempX;
                    }

                    LFUwanGame.globalX -= LFUwanGame.globalX % 100;
                }

                if (p2y != -1) {
                    // Vertical movement is frozen while bombs are disabled.
                    if (!bombDisabled) {
                        if ((dy > 0 && p2y - LFUwanGame.getAbsoluteY(
                                (int) (posY + 4000.0F * dy / diff)) < 0)
                                || (dy < 0 && p2y - LFUwanGame.getAbsoluteY(
                                (int) (posY + 4000.0F * dy / diff)) > 0)) {
                            posY = (int) (posY + 100.0F * dy);
                        } else {
                            posY = (int) (posY + dy * 4000.0F / diff);
                            posY -= posY % 100;
                        }
                    }
                }
            }

            //////////// animation
            if (movingLeft) {
                // Tilt changes in steps of 5 from 0, so it stops at -40 or 40 and returns exactly
                // to 0 when the fighter stops.
                if (tilt > -36) {
                    tilt -= 5;
                }
            } else if (movingRight) {
                if (tilt < 36) {
                    tilt += 5;
                }
            } else if (tilt >= 5) {
                tilt -= 5;
            } else if (tilt <= -5) {
                tilt += 5;
            }
            angleIndex = 15;
            // Integer division truncates toward zero, so the -1 and +1 make both sides round away
            // from zero symmetrically. A tilt of -5 gives 12 and 5 gives 18. A tilt of ±40
            // gives 35 or -5, which is clamped to 30 or 0.
            if (tilt < 0) {
                angleIndex += (tilt - 1) / 2;
                if (angleIndex < 0) {
                    angleIndex = 0;
                }
            } else if (tilt > 0) {
                angleIndex += (tilt + 1) / 2;
                if (angleIndex > 30) {
                    angleIndex = 30;
                }
            }
        }
        //// /////////////////////CHARGE/////////////////////////

        if (chargeBoostTicks > 0) {
            // A boost adds 90 per update and ends early once the meter hits 9000.
            chargeEnergy += 90;
            chargeBoostTicks--;
            if (chargeEnergy > 9000) {
                chargeEnergy = 9000;
                chargeBoostTicks = 0;
            }
        }

        switch (fighterState) {
            case 1:
                // Charge builds only in battle with a target type set, 5 per update, so an empty
                // meter fills in 1800 updates.
                if (targetIndex != -1 && isBattle) {
                    chargeEnergy += 5;
                    if (chargeEnergy > 9000) {
                        chargeEnergy = 9000;
                    }

                    // At full charge, the sound plays only on the first full frame, while
                    // activeLevel is still 0. activeLevel then climbs to the last frame index of
                    // the charge image and stays there. Any drop below 9000 resets it.
                    if (chargeEnergy == 9000) {
                        if (activeLevel == 0) {
                            systemUtility.playWav(0);
                        }
                        if (activeLevel < LFUwanGame.chargeUIFImages[1].getLength() - 1) {
                            activeLevel++;
                        }
                    } else {
                        activeLevel = 0;
                    }
                }
                break;
            // State 3 leaves after its 29th frame: to launch (13) when a bonus is pending,
            // otherwise to state 4. laserPower drains by 5 each frame meanwhile.
            case 3:
                laserPower -= 5;
                if (laserPower < 0) {
                    laserPower = 0;
                }
                deathFrames++;
                if (deathFrames > 28) {
                    // lives is checked before resetState takes one. Starting from 3, the fighter
                    // relaunches three times and the fourth death goes to state 4.
                    if (lives > 0) {
                        missileSwarm.reset();
                        resetState();
                        setState(13);
                    } else {
                        setState(4);
                    }
                }
                break;
            case 6:
                // With a target type set, the meter drains 50 per update. From 9000 it reaches 0
                // after 180 updates and goes negative on the 181st, which ends the mode. The
                // 30-update shield request takes effect once the initial 180 runs down to 30.
                // Without a target type nothing drains.
                if (targetIndex != -1) {
                    chargeEnergy -= 50;
                    setShieldDuration(30);
                }

                if (chargeEnergy < 0) {
                    chargeEnergy = 0;
                    setState(7);
                    attackState = 0;
                }
                break;
            case 7:
                attackState++;

                if (attackState > 15) {
                    setState(1);
                }
                break;
            // BEGIN
            case 8:
                // animFrame is 0 after setState and is incremented at the end of update, so frame
                // 1 is the second update in state 8. It resets everything, which also takes a life
                // through resetState. At animFrame 31 the fighter goes live with 150 updates of
                // shield.
                if (animFrame == 1) {
                    missileSwarm.reset();
                    resetAll();
                    resetState();
                    setShieldDuration(150);

                    if (!LFUwanGame.isMenu) {
                        // Outside the menu the fighter starts 16000 units, 160 pixels, to the
                        // right of the camera x, with its y tied to the launch image's last frame.
                        posX = LFUwanGame.globalX + 16000;
                        posY = LFUwanGame.globalY + (240 + graphics.getAdditionalHeight() + UwanGraphics
                                .getMinY(LFUwanGame.fighterLaunchUIFImage
                                        .data[(LFUwanGame.fighterLaunchUIFImage.getLength() - 1)]))
                                * 100 - UwanGraphics.getMinY(LFUwanGame
                                .fighterFlyUIFImage.data[LFUwanGame.fighterFlyUIFImage.getLength()
                                / 2]);
                    }
                    LFUwanGame.fighterRelativeX = LFUwanGame.getAbsoluteX(posX);
                    LFUwanGame.fighterRelativeY = LFUwanGame.getAbsoluteY(posY);
                    LFUwanGame.fighterLastX = LFUwanGame.fighterRelativeX;
                    LFUwanGame.fighterLastY = LFUwanGame.fighterRelativeY;
                } else if (animFrame > 30) {
                    setShieldDuration(150);
                    setState(1);
                }
                break;
            // LAUNCH
            case 13:
                // During launch the fighter follows the launch animation frame by frame, offset by
                // the difference between that frame's minimum x and y and those of the middle
                // flight frame. On the last frame it gets 150 updates of shield, upgrades apply
                // and it goes live.
                if (animFrame == LFUwanGame.fighterLaunchUIFImage.getLength() - 1) {
                    setShieldDuration(150);
                    applyUpgrades();
                    setState(1);
                } else {
                    posX = LFUwanGame.globalX + ((UwanGraphics.getMinX(LFUwanGame
                            .fighterLaunchUIFImage
                            .data[animFrame]) + 160) - UwanGraphics
                            .getMinX(LFUwanGame.fighterFlyUIFImage.data[LFUwanGame
                                    .fighterFlyUIFImage.getLength() / 2])) * 100;

                    posY = LFUwanGame.globalY + (240 + graphics.getAdditionalHeight() + UwanGraphics
                            .getMinY(LFUwanGame.fighterLaunchUIFImage.data[animFrame]) - UwanGraphics
                            .getMinY(LFUwanGame.fighterFlyUIFImage.data[LFUwanGame.fighterFlyUIFImage
                                    .getLength() / 2])) * 100;

                    LFUwanGame.fighterRelativeX = LFUwanGame.getAbsoluteX(posX);
                    LFUwanGame.fighterRelativeY = LFUwanGame.getAbsoluteY(posY);
                    LFUwanGame.fighterLastX = LFUwanGame.fighterRelativeX;
                    LFUwanGame.fighterLastY = LFUwanGame.fighterRelativeY;
                }
                break;
            default:
                break;
        } // switch (state)
        animFrame++;
        renderFlames();

        // EFFECTS DATA
        for (i = 0; i < activeEffects.length; i++) {
            // Only rows fired within the last 150 time units are moved. Older rows are left as
            // they are, slots included.
            if (LFUwanGame.getGameTime() - bulletLastTime[i] < 150) {
                for (j = 0; j < activeEffects[i][3]; j++) {
                    if (effectData[i][j][0] == 10) {
                        // Angled shots move by |column 5| along their heading and do not subtract
                        // the camera's vertical speed. Straight shots add columns 4 and 5 and
                        // subtract globalVY.
                        if (effectData[i][j][5] != 270) {
                            effectData[i][j][1] = (int) (effectData[i][j][1]
                                                         + UwanUtility.abs(activeEffects[i][5])
                            * Math.cos(effectData[i][j][5] * Math.PI / 180)); // override vX, vY
                            effectData[i][j][2] = (int) (effectData[i][j][2]
                                                         + UwanUtility.abs(activeEffects[i][5])
                            * Math.sin(effectData[i][j][5] * Math.PI / 180));
                        } else {
                            effectData[i][j][1] += activeEffects[i][4]; // vX+
                            effectData[i][j][2] +=
                                    activeEffects[i][5] - LFUwanGame.globalVY; // vY+
                        }

                        // fighter's movement affects bullet
                        if ((activeEffects[i][7] & 0xff) == 170) {
                            effectData[i][j][1] += posX - prevPosX;
                            effectData[i][j][2] += posY - prevPosY;
                        }

                        // A shot is freed once its box lies fully above the camera top, fully
                        // below the screen bottom, or fully outside x 0 to 40000. Half sizes are
                        // divided before scaling, so a height of 59 counts as 2900.
                        if (effectData[i][j][2] + activeEffects[i][10] / 2 * 100
                                < LFUwanGame.globalY || effectData[i][j][2]
                                - activeEffects[i][10] / 2 * 100 > LFUwanGame.globalY
                                + Math.ceil(graphics.getScreenHeight() / graphics.getScreenRatio())
                                * 100.0
                                || effectData[i][j][1] + activeEffects[i][9] / 2
                                * 100
                                < 0 || effectData[i][j][1]
                                - activeEffects[i][9] / 2 * 100
                                > 40 * 1000) {
                            effectData[i][j][0] = 0;
                        }
                    } else {
                        // State 3 plays the hit image named by column 11, one frame per update,
                        // and frees the slot after the last frame.
                        if (effectData[i][j][0] == 3) {
                            effectData[i][j][6]++;
                            if (effectData[i][j][6] == LFUwanGame.hitUIFImages[activeEffects[i][11]]
                                    .getLength()) {
                                effectData[i][j][0] = 0;
                            }
                        }
                    }
                }
            }
        }

        // The spark stops after its last frame, as long as an image exists for its index.
        if (sparkFrame != -1) {
            sparkFrame++;

            if (LFUwanGame.sparkUIFImages[sparkIndex] != null) {
                if (sparkFrame >= LFUwanGame.sparkUIFImages[sparkIndex].getLength()) {
                    sparkFrame = -1;
                }
            }
        }

        // Animator2
        if (missileSwarm.hasChanged(isSpecialMode())) {
            for (i = 0; i < bulletPhase.length; i++) {
                bulletPhase[i] = 0;
            }

            // After the missileSystem changes, all phases are cleared. Only the indices listed in
            // partLists[64] (special) or [60] are set again, and only when counters[15] is at
            // least 3.
            if (counters[15] >= 3) {
                if (isSpecialMode()) {
                    for (i = 0; i < partLists[64].length; i++) {
                        j = partLists[64][i];
                        bulletPhase[j] = 7;
                    }
                } else {
                    for (i = 0; i < partLists[60].length; i++) {
                        j = partLists[60][i];
                        bulletPhase[j] = 4;
                    }
                }
            }
        }


        // counters[17] at 3 or more holds the swarm heading at 270. Otherwise the heading follows
        // the whip laser weapon's swing.
        if (counters[17] >= 3) {
            swarmDir = 270;
        } else {
            swarmDir = whipLaserWeapon.getSwing() + 270;
        }

        isAlive();
        boolean isSpecial = isSpecialMode();
        // The swarm receives the charge meter divided by 50, from 0 to 180.
        missileSwarm.update(LFUwanGame.sparkUIFImages, LFUwanGame.globalY, enemies, isSpecial,
                counters[15] >= 3, swarmDir, chargeEnergy / 50);
        if (isAlive() && UwanUtility
                .getInstance()
                .isEffectsEnabled()) {
            int alpha = 0, alpha2 = 0, alpha3, alpha7, radius;
            // Only targetIndex 7, and 10, 12, 15 and 17, set new trail keyframes. Other values
            // keep the emitter's last keyframes and use a radius of 800.
            switch (targetIndex) {
                case 7:
                    effectBatch.setKeyframes(200, 50, 255, 0, 200, 50, 168, 98, 100, 255, 255, 99,
                            100, 255, 255, 100);
                    radius = 600;
                    break;
                case 12:
                case 10:
                case 15:
                case 17:
                    effectBatch.setKeyframes(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99,
                            100, 255, 255, 100);
                    radius = 300;
                    break;
                default:
                    radius = 800;
                    break;
            }
            // x offset applied to every unit once the first units are reached
            alpha7 = 0;
            for (i = 0; i < 24; i++) {
                int alpha8;
                if (isSpecialMode() && targetIndex == 15) {
                    alpha8 = 7;
                } else {
                    alpha8 = 4;
                }
                // alpha is the reversed heading. alpha2 and alpha3 equal radius × cos and radius ×
                // sin of it, since -sin(a - 90°) = cos a and cos(a - 90°) = sin a, which places
                // the trail start radius units behind the unit.
                alpha = (missileSwarm.getHeading(i) + 180) % 360;
                alpha2 = -(int) (radius * Math.sin((alpha - 90) * Math.PI / 180));
                alpha3 = (int) (radius * Math.cos((alpha - 90) * Math.PI / 180));
                // j and k form the unit's distance vector. The alpha8 particles are spread from
                // that point back to the unit in equal steps, for example four steps of a quarter
                // each.
                j = (int) (missileSwarm.getDistance(i) * Math
                        .cos(missileSwarm.getAngle(i) * Math.PI / 180));
                k = (int) (missileSwarm.getDistance(i) * Math
                        .sin(missileSwarm.getAngle(i) * Math.PI / 180));
                // The first four units pass ratePercents[i] as the two spawn values. Later units
                // pass the reversed heading instead.
                if (i < 4) {
                    alpha = ratePercents[i];
                    if (i < 3) {
                        alpha7 = 100;
                    }
                }
                for (l = 0; l < alpha8; l++) {
                    if (!missileSwarm.isDying(i) && !missileSwarm.isIdle(i)) {
                        effectBatch.spawn(10, 1,
                                missileSwarm.getUnitX(i) + alpha7 + alpha2 - j
                                        + (l + 1) * j / alpha8,
                                missileSwarm.getUnitY(i) + alpha3 - k
                                        + (l + 1) * k / alpha8, 300,
                                0, 0, 0, 0, 20, 1, 0, 255, 0, 7,
                                12, alpha, alpha, 0, 0, 100, 0);
                    }
                }
            }
        }

        // A tracked piercing hit survives only while hitTestByBullets flags it between two
        // updates. Unflagged slots are cleared, flagged slots advance their hit animation and
        // scroll with the camera, and then every flag is dropped for the next update.
        for (i = 0; i < enemyHitTimes.length; i++) {
            for (j = 0; j < enemyHitTimes[i].length; j++) {
                if (enemyFlags[i][j] == 0) {
                    enemyIds[i][j] = -1;
                    enemyStates[i][j] = -1;
                    enemyHitTimes[i][j] = -1;
                    enemyTargets[i][j] = -1;
                } else {
                    enemyStates[i][j] = (enemyStates[i][j] + 1)
                                        % LFUwanGame.hitUIFImages[enemyTargets[i][j]]
                                                .getLength();
                    enemyHitTimes[i][j] -= LFUwanGame.globalVY;
                }
            }
            for (j = 0; j < enemyHitTimes[i].length; j++) {
                enemyFlags[i][j] = 0;
            }
        }

        // The weapon helpers update after the shots and the swarm, in this order.
        whipLaserWeapon.update();
        whipLaserEffect.updateWhip();
        tempestLaser.steer();
        flameBlast.updateFlameBlast();
        flameThrower.updateFlame();
        whipLaser.advanceTrails();

        targetingWeapon.update(enemies);

        missileSystem.move(enemies);

        laserWeapon.update();

        // Limits
        int laserPowerCap;
        // The cap comes from the fighter's helper table, row stage, column 1 in special mode and
        // column 0 otherwise.
        if (LFUwanGame.currentFighterIndex == 2) {
            laserPowerCap = laserWeapon.whipPowerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 3) {
            laserPowerCap = flameBlast.powerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 12) {
            laserPowerCap = flameThrower.powerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 5) {
            laserPowerCap = whipLaser.powerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 4) {
            laserPowerCap = whipLaserWeapon.powerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 6) {
            laserPowerCap = whipLaserEffect.powerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 7) {
            laserPowerCap = tempestLaser.powerCaps[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 9) {
            laserPowerCap = laserWeapon.snowPowerCaps[stage][isSpecialMode() ? 1 : 0];
        } else {
            laserPowerCap = laserWeapon.rayPowerCaps[stage][isSpecialMode() ? 1 : 0];
        }

        // When the current fighter's weapon counter is 0, laserPower drains. At zero, the weapon
        // layers are reset once.
        if (counters[3] == 0 && LFUwanGame.currentFighterIndex == 1
            || counters[32] == 0 && LFUwanGame.currentFighterIndex == 9
            || counters[18] == 0 && LFUwanGame.currentFighterIndex == 6
            || counters[21] == 0 && LFUwanGame.currentFighterIndex == 7
            || counters[6] == 0 && LFUwanGame.currentFighterIndex == 2
            || counters[9] == 0 && LFUwanGame.currentFighterIndex == 3
            || counters[35] == 0 && LFUwanGame.currentFighterIndex == 12
            || counters[12] == 0 && LFUwanGame.currentFighterIndex == 4
            || counters[17] == 0 && LFUwanGame.currentFighterIndex == 5) {
            // Draining takes 5 per update for fighter 3 and 6 for the others. Reaching 0 resets
            // the laser layers once, since this branch acts only while laserPower is above 0.
            if (laserPower > 0) {
                if (LFUwanGame.currentFighterIndex == 3) {
                    laserPower -= 5;
                } else {
                    laserPower -= 6;
                }
                if (laserPower <= 0) {
                    laserPower = 0;
                    laserWeapon.reset();
                    whipLaserWeapon.resetTrails();
                    whipLaserEffect.resetTrails();
                    tempestLaser.reset();
                    whipLaser.resetTrails();
                }
            }
        } else if (laserPower < laserPowerCap
                   && (laserWeapon.getReachedBottom() || active && counters[6] >= 3
                       || active && counters[9] >= 3 || active && counters[35] >= 3
                       || active && counters[18] >= 3
                       || active && counters[21] >= 3 || active && counters[12] >= 3
                       || active && counters[17] >= 3)) {
            // Growth needs the bottom flag from laserWeapon, or a chooseMove call in this frame
            // with a special counter at 3 or more. Special mode adds 12, or 2 for fighter 5,
            // clamped to the cap. Otherwise it adds 1 per update except in state 3, and the <
            // check keeps it within the cap.
            if (isSpecialMode()) {
                if (LFUwanGame.currentFighterIndex == 5) {
                    laserPower += 2;
                } else {
                    laserPower += 12;
                }
                if (laserPower > laserPowerCap) {
                    laserPower = laserPowerCap;
                }
            } else {
                if (fighterState != 3) {
                    laserPower++;
                }
            }
        } else if (laserPower > laserPowerCap) {
            // Above the cap, power decays. Fighter 5 loses 5 every second time unit, fighter 3
            // loses 1 per update and the others lose 2.
            if (LFUwanGame.currentFighterIndex == 5) {
                if (LFUwanGame.getGameTime() % 2 == 0) {
                    laserPower -= 5;
                }
            } else if (LFUwanGame.currentFighterIndex == 3) {
                laserPower -= 1;
            } else {
                laserPower -= 2;
            }
        }

        // Outside battle laserPower is forced to 0 every frame, whatever the branches above did.
        if (!isBattle) {
            laserPower = 0;
        }

        // The explosion lasts as many updates as its image has frames. explodeFrame then returns
        // to -1, which allows contact and bombs again.
        if (explodeFrame >= 0) {
            explodeFrame++;

            if (explodeFrame > LFUwanGame.explodeUIFImages[explodeIndex].getLength() - 1) {
                explodeFrame = -1;
            }
        }

        // Cleared so the next update sees active only if chooseMove runs again before it.
        active = false;

        if (UwanUtility.getInstance().isEffectsEnabled()) {
            effectBatch.update();
        }

        // The flame particle systems live on the game class and are updated here on every update,
        // whatever the effects setting.
        LFUwanGame.flameSmokeParticleSystem.updateWithTwo(LFUwanGame.flameBlackSmokeParticleSystem,
                LFUwanGame.flameSparkParticleSystem);
    }
	
	/**
	 * Draws the engine exhaust. High quality draws the trail particles. Otherwise, for a live
	 * fighter, two jet sprites tinted per fighter are drawn num pixels to each side and aa pixels
	 * lower, bobbing one pixel every two time units.
	 */
	public final void drawEffects(final SystemImage[] buffer)
	{
		if (UwanUtility.getInstance().isHighQuality())
		{
			whiteParticleEmitter.draw(buffer, LFUwanGame.particlesUIFImage);
		}
		else
		{
			if (isAlive())
			{
				int num = 5;
				int red, green, blue;
				final int aa;
				
				switch (LFUwanGame.currentFighterIndex)
				{
					case 0:
					{
						red = 102;
						green = 255;
						blue = 255;
						aa = 22;
						break;
					}
					case 1:
					{
						red = 109;
						green = 255;
						blue = 96;
						aa = 22;
						break;
					}
					case 2:
					case 6:
					{
						red = 255;
						green = 224;
						blue = 8;
						aa = 22;
						break;
					}
					case 3:
					{
						red = 255;
						green = 230;
						blue = 48;
						aa = 22;
						break;
					}
					case 4:
					{
						red = 102;
						green = 255;
						blue = 255;
						aa = 22;
						break;
					}
					case 7:
					{
						red = 102;
						green = 255;
						blue = 255;
						num = 8;
						aa = 24;
						break;
					}
					default:
					{
						red = 102;
						green = 255;
						blue = 255;
						aa = 22;
						break;
					}
				}
				
				if (!LFUwanGame.isMenu && angleIndex < swayOffsets.length)
				{
					// num is an int, so the compound assignment truncates. At angleIndex 0, 5 *
					// cos 36° ≈ 4.05 becomes 4.
					num *= Math.cos(swayOffsets[angleIndex] * 3.141592653589793 / 180.0);
				}
				
				graphics.drawUIFImage(buffer, LFUwanGame.jetUIFImage, LFUwanGame.getAbsoluteX(posX) - UwanUtility.abs(num), LFUwanGame.getAbsoluteY(posY) + aa + AbstractUwanGame.getGameTime() / 2 % 2, 0, red, green, blue, 255, 1, 1, 0, 100.0f);
				graphics.drawUIFImage(buffer, LFUwanGame.jetUIFImage, LFUwanGame.getAbsoluteX(posX) + UwanUtility.abs(num), LFUwanGame.getAbsoluteY(posY) + aa + AbstractUwanGame.getGameTime() / 2 % 2, 0, red, green, blue, 255, 1, 1, 0, 100.0f);
			}
		}
	}
	
	/**
	 * Draws shots, laser helpers, the swarm, particles and the fighter. In map view the shots,
	 * helpers and exhaust are skipped, and live swarm units and the fighter appear as shadows.
	 * Shot drawing sits between endFrame and clearBuffer, except for fighter 5 with counters[16]
	 * at 3 or more in special mode.
	 */
	public final void drawScene(final SystemImage[] buffer, final boolean mapView, final boolean toonShadingEnabled)
	{
		if (!mapView)
		{
			if (LFUwanGame.currentFighterIndex != 5 || counters[16] < 3 || !isSpecialMode())
			{
				graphics.endFrame();
			}
			
			for (int i = 0; i < activeEffects.length; i++)
			{
				if (LFUwanGame.getGameTime() - bulletLastTime[i] < 150)
				{
					// Rows whose flag low byte is 170 are drawn as one stretched beam. It starts
					// at the on-screen live part with the largest screen y and takes that part's
					// heading. num2 starts at 1 and counts parts, so three parts give num2 of 4
					// and a length of 240.
					if ((activeEffects[i][7] & 0xFF) == 170)
					{
						float x = 0;
						float y = -12345678;
						float y2 = 12345678;
						int num = 270;
						int num2 = 1;
						
						for (int j = 0; j < activeEffects[i][3]; j++)
						{
							if (effectData[i][j][0] == 10 && LFUwanGame.isInsideScreen(effectData[i][j][1], effectData[i][j][2], activeEffects[i][9], activeEffects[i][10]))
							{
								num2++;
								
								if (y < LFUwanGame.getAbsoluteY(effectData[i][j][2]))
								{
									x = LFUwanGame.getAbsoluteX(effectData[i][j][1]);
									y = LFUwanGame.getAbsoluteY(effectData[i][j][2]);
									num = 10 * (effectData[i][j][5] - 270);
								}
								
								if (y2 > LFUwanGame.getAbsoluteY(effectData[i][j][2]))
								{
									y2 = LFUwanGame.getAbsoluteY(effectData[i][j][2]);
								}
							}
						}
						
						if (num2 > 1)
						{
							final short imageWidth = LFUwanGame.fighterBulletUIFImage.data[93][0][3];
							
							// The beam is two layers built in bulletBuffer from frames 93 and 92.
							// The second layer's third value moves by 20 per time unit over a
							// 10-unit cycle, which scrolls it.
							bulletBuffer[0][0] = LFUwanGame.fighterBulletUIFImage.data[93][0][0];
							bulletBuffer[0][1] = LFUwanGame.fighterBulletUIFImage.data[93][0][1];
							bulletBuffer[0][2] = LFUwanGame.fighterBulletUIFImage.data[93][0][2];
							bulletBuffer[0][3] = imageWidth;
							bulletBuffer[0][4] = (short)(num2 * 60);
							bulletBuffer[0][5] = 1;
							bulletBuffer[0][6] = (short)(-imageWidth / 2);
							bulletBuffer[0][7] = (short)(-30 - (num2 - 1) * 60);
							
							graphics.drawUNGImage(buffer, bulletBuffer, x, y, 255, 255, 255, 255, 1, 1, num, 100.0f, 100.0f, false);
							
							final short imageWidth2 = LFUwanGame.fighterBulletUIFImage.data[92][0][3];
							
							bulletBuffer[0][0] = LFUwanGame.fighterBulletUIFImage.data[92][0][0];
							bulletBuffer[0][1] = LFUwanGame.fighterBulletUIFImage.data[92][0][1];
							bulletBuffer[0][2] = (short)(LFUwanGame.fighterBulletUIFImage.data[92][0][2] + LFUwanGame.getGameTime() % 10 * 20);
							bulletBuffer[0][3] = imageWidth2;
							bulletBuffer[0][4] = (short)(num2 * 60);
							bulletBuffer[0][5] = 0;
							bulletBuffer[0][6] = (short)(-imageWidth2 / 2);
							bulletBuffer[0][7] = (short)(-30 - (num2 - 1) * 60);
							
							graphics.drawUNGImage(buffer, bulletBuffer, x, y, 255, 255, 255, 255, 1, 1, num, 100.0f, 100.0f, false);
						}
					}
					else
					{
						for (int j = 0; j < activeEffects[i][3]; j++)
						{
							if (effectData[i][j][0] == 10)
							{
								if (LFUwanGame.isInsideScreen(effectData[i][j][1], effectData[i][j][2], activeEffects[i][9], activeEffects[i][10]))
								{
									// Image 81 is drawn with colour values 137, 255, 161 instead
									// of plain white.
									if (activeEffects[i][12] == 81)
									{
										graphics.drawUIFImage(buffer,
												LFUwanGame.fighterBulletUIFImage,
												LFUwanGame.getAbsoluteX(effectData[i][j][1]),
												LFUwanGame.getAbsoluteY(effectData[i][j][2]),
												activeEffects[i][12],
												137,
												255,
												161,
												255,
												1,
												1,
												10 * (effectData[i][j][5] - 270),
												100.0f);
									}
									else
									{
										graphics.drawUIFImage(buffer,
												LFUwanGame.fighterBulletUIFImage,
												LFUwanGame.getAbsoluteX(effectData[i][j][1]),
												LFUwanGame.getAbsoluteY(effectData[i][j][2]),
												activeEffects[i][12],
												255,
												255,
												255,
												255,
												1,
												1,
												10 * (effectData[i][j][5] - 270),
												100.0f);
									}
								}
							}
							else if (effectData[i][j][0] == 3 && (activeEffects[i][7] & 0xFF) != 254)
							{
								// Hits are drawn at their stored position, columns 3 and 4, 12
								// pixels up, except for rows whose flag low byte is 254.
								graphics.drawUIFImage(buffer,
										LFUwanGame.hitUIFImages[activeEffects[i][11]],
										LFUwanGame.getAbsoluteX(effectData[i][j][3]),
										LFUwanGame.getAbsoluteY(effectData[i][j][4]) - 12,
										effectData[i][j][6],
										255, 255, 255, 255, 1, 1, 0, 100.0f);
							}
						}
					}
				}
			}
			
			if (LFUwanGame.currentFighterIndex != 5 || counters[16] < 3 || !isSpecialMode())
			{
				graphics.clearBuffer();
			}
		}
		
		missileSystem.draw(graphics, buffer, mapView);
		
		if (!mapView)
		{
			whipLaserWeapon.draw(graphics, buffer, toonShadingEnabled);
			
			whipLaserEffect.renderWhip(graphics, buffer, toonShadingEnabled);
			
			tempestLaser.draw(graphics, buffer, toonShadingEnabled);
			
			flameBlast.renderFlameBlast(graphics, buffer);
			
			flameThrower.renderFlame(graphics, buffer);
			
			whipLaser.draw(graphics, buffer, toonShadingEnabled);
			
			targetingWeapon.render(graphics, buffer);
			
			laserWeapon.render(graphics, buffer, toonShadingEnabled);
		}
		
		// In high quality the swarm trail particles are drawn between their own endFrame and
		// clearBuffer.
		if (!mapView && UwanUtility.getInstance().isHighQuality())
		{
			graphics.endFrame();
			
			effectBatch.draw(buffer, LFUwanGame.particlesUIFImage);
			
			graphics.clearBuffer();
		}
		
		// missileSwarm always has 24 slots, and idle ones are skipped.
		for (int i = 0; i < 24; i++)
		{
			if (!missileSwarm.isIdle(i))
			{
				final int num = 10 * (missileSwarm.getHeading(i) - 270);
				
				// Dying units fade with their own alpha. Live units draw their flash, a bobbing
				// sprite in low quality, then the main sprite. In map view a live unit is only a
				// black shadow, offset by the same formula as drawFighter.
				if (missileSwarm.isDying(i))
				{
					graphics.drawUIFImage(buffer,
							LFUwanGame.multiplesUIFImage,
							LFUwanGame.getAbsoluteX(missileSwarm.getUnitX(i)),
							LFUwanGame.getAbsoluteY(missileSwarm.getUnitY(i)),
							missileSwarm.getSpawnStep(i),
							255, 255, 255, missileSwarm.getAlpha(i),
							SystemGraphics.SG_GL_SRC_ALPHA,
							SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
							num,
							100.0f);
				}
				else
				{
					if (!mapView)
					{
						if (missileSwarm.getFrame(i) != -1)
						{
							int b = missileSwarm.getImageIndex(i);
							
							// Flash image 26 becomes 27 at stage 5 and 28 at stage 6.
							if (b == 26)
							{
								if (stage == 5)
								{
									b = 27;
								}
								else if (stage == 6)
								{
									b = 28;
								}
							}
							
							graphics.drawUIFImage(buffer,
									LFUwanGame.sparkUIFImages[b],
									LFUwanGame.getAbsoluteX(missileSwarm.getUnitX(i)),
									LFUwanGame.getAbsoluteY(missileSwarm.getUnitY(i)),
									missileSwarm.getFrame(i),
									255, 255, 255, 255, 1, 1, num, 100.0f);
						}
						
						if (!UwanUtility.getInstance().isHighQuality())
						{
							graphics.drawUIFImage(buffer,
									LFUwanGame.multiplesUIFImage,
									AbstractUwanGame.getAbsoluteX(missileSwarm.getUnitX(i)),
									AbstractUwanGame.getAbsoluteY(missileSwarm.getUnitY(i)) + AbstractUwanGame.getGameTime() / 2 % 2,
									missileSwarm.getSprite(i),
									255, 255, 255, 255, 1, 1, num, 100.0f);
						}
						
						graphics.drawUIFImage(buffer,
								LFUwanGame.multiplesUIFImage,
								LFUwanGame.getAbsoluteX(missileSwarm.getUnitX(i)),
								LFUwanGame.getAbsoluteY(missileSwarm.getUnitY(i)),
								missileSwarm.getSpawnStep(i),
								255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, num, 100.0f);
					}
					else
					{
						final float num2 = LFUwanGame.mapScale / 100.0f;
						final float n = (LFUwanGame.mapScale < 37.5 ? (float)Math.sqrt(2.6666666666666665) : (float)Math.sqrt(1.0f / num2)) * 1.6666666f;
						
						graphics.drawUIFImage(buffer,
								LFUwanGame.multiplesUIFImage,
								(int)(LFUwanGame.getAbsoluteX(missileSwarm.getUnitX(i)) + -20.0f * n),
								(int)(LFUwanGame.getAbsoluteY(missileSwarm.getUnitY(i)) + 20.0f * n),
								missileSwarm.getSpawnStep(i),
								0, 0, 0, (int)(120.0f * num2),
								SystemGraphics.SG_GL_SRC_ALPHA,
								SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
								num,
								60.0f * num2);
					}
				}
			}
		}
		
		if (!mapView)
		{
			graphics.endFrame();
			drawEffects(buffer);
			graphics.clearBuffer();
		}
		
		// In the menu only the spark is drawn, not the fighter.
		if (LFUwanGame.isMenu)
		{
			if (sparkFrame != -1)
			{
				graphics.drawUIFImage(buffer,
						LFUwanGame.sparkUIFImages[sparkIndex],
						LFUwanGame.getAbsoluteX(posX),
						LFUwanGame.getAbsoluteY(posY),
						sparkFrame,
						255, 255, 255, 255, 1, 1, 0, 100.0f);
			}
		}
		else switch (fighterState)
		{
			case 1:
			case 6:
			case 7:
			{
				drawFighter(buffer, mapView);
				break;
			}
			case 3:
			{
				// A dying fighter is drawn only for its first two death updates.
				if (deathFrames < 2)
				{
					drawFighter(buffer, mapView);
				}
				break;
			}
			case 8:
			{
				if (animFrame > 30)
				{
					drawFighter(buffer, mapView);
				}
				break;
			}
			case 13:
			{
				// The launch image is drawn at a fixed screen spot, 160 across and 240 plus the
				// extra height down. The map view shadow adds 138 in y when mapScale is not 100
				// and 70 when it is.
				if (mapView)
				{
					final float num3 = LFUwanGame.mapScale / 100.0f;
					final float n2 = (LFUwanGame.mapScale < 37.5f ? (float)Math.sqrt(2.6666667461395264) : (float)Math.sqrt(1.0f / num3)) * 1.6666666f;
					
					graphics.drawUIFImage(buffer,
							LFUwanGame.fighterLaunchUIFImage,
							(int)(160.0f + -20.0f * n2),
							(int)(BattleController.graphics.getAdditionalHeight() + 240 + 20.0f * n2 + ((LFUwanGame.mapScale != 100.0f) ? 138 : 70)),
							animFrame,
							0, 0, 0, (int)(120.0f * num3),
							SystemGraphics.SG_GL_SRC_ALPHA,
							SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
							0,
							60.0f * num3);
				}
				else
				{
					graphics.drawUIFImage(buffer,
							LFUwanGame.fighterLaunchUIFImage,
							160.0f,
							BattleController.graphics.getAdditionalHeight() + 240,
							animFrame);
				}
				break;
			}
			default: break;
		}
	}
	
	/**
	 * The two arguments are the point tested against the polygon around posX/posY. The return is
	 * true on any contact, even when the shield or the unbeatable cheat absorbs it. While shielded
	 * and with no cheat, contact has no further effect here.
	 */
	public final boolean checkHit(final int x, final int y)
	{
		boolean hit = false;
		
		if (LFUwanGame.isPointInsidePolygon(x, y, posX, posY, shielded ? LFUwanGame.shieldRange : LFUwanGame.fighterRange))
		{
			hit = true;
			
			// With the cheat, each contact extends a 60-update shield and costs nothing. Without
			// it, a shield item is taken if one exists, and only then does the fighter die.
			if (LFUwanGame.isCheatCodeUnbeatable)
			{
				setShieldDuration(60);
			}
			else if (!shielded)
			{
				if (!tryUseShield())
				{
					killFighter();
				}
			}
		}
		
		return hit;
	}
	
	/**
	 * Collects a pickup when the point given by the first two arguments lies inside
	 * fighterEatRange around the fighter, and returns whether it did. spriteId 0 to 8 are counted
	 * in gemCounter. Ids 0 to 2 select that weapon variant, 4 and 5 give 1 and 10 coins unless the
	 * quick-pass cheat is on, and 7 starts a bomb without using an item. Ids 3, 6 and 8 are only
	 * counted.
	 */
	public final boolean catchUpgradeBox(final int turretShootProbability, final int turretTurnProbability, final int spriteId)
	{
		boolean bl = false;
		
		if (LFUwanGame.isPointInsidePolygon(turretShootProbability, turretTurnProbability, posX, posY, LFUwanGame.fighterEatRange))
		{
			bl = true;
			
			if (spriteId >= 0 && spriteId < 9)
			{
				LFUwanGame.gemCounter[spriteId]++;
			}
			
			// This is captured before selectWeapon so a change to bonusTimer selects sound 0
			// instead of 4.
			final int numBonuses = bonusTimer;
			
			switch (spriteId)
			{
				case 0:
				{
					selectWeapon(0);
					
					if (numBonuses != bonusTimer)
					{
						systemUtility.playWav(0);
					}
					else
					{
						systemUtility.playWav(4);
					}
					break;
				}
				case 1:
				{
					selectWeapon(1);
					
					if (numBonuses != bonusTimer)
					{
						systemUtility.playWav(0);
					}
					else
					{
						systemUtility.playWav(4);
					}
					break;
				}
				case 2:
				{
					selectWeapon(2);
					
					if (numBonuses != bonusTimer)
					{
						systemUtility.playWav(0);
					}
					else
					{
						systemUtility.playWav(4);
					}
					break;
				}
				case 4:
				{
					LFUwanGame.coinMultipleWavs.playWavWithVolume(20, 1);
					if (!LFUwanGame.isCheatCodeQuickPass)
					{
						store.addGoldenCoins(1);
					}
					break;
				}
				case 5:
				{
					LFUwanGame.coinMultipleWavs.playWavWithVolume(20, 1);
					if (!LFUwanGame.isCheatCodeQuickPass)
					{
						store.addGoldenCoins(10);
					}
					break;
				}
				case 7:
				{
					// The bomb goes off 160 pixels right of the camera x and a third of the way
					// down a 480-plus-extra-height screen. With no extra height that is 16000
					// units down.
					triggerBomb(AbstractUwanGame.globalX + 16000, AbstractUwanGame.globalY + (BattleController.graphics.getAdditionalHeight() + 480) / 3 * 100);
					break;
				}
				default: break;
			}
			
			// Upgrades are applied after selectWeapon has run for ids 0 to 2.
			if (spriteId == 0 || spriteId == 1 || spriteId == 2)
			{
				applyUpgrades();
			}
		}
		
		return bl;
	}
	
	/**
	 * No range check is made, so n must be 0 to 39.
	 */
	public final int getCounter(final int n)
	{
		return counters[n];
	}

    /**
     * Chooses which of the 24 swarm slots run. All start at 3, and the first matching counter sets
     * its slots to 1. counters[7] of 3 or 4 turns on slots 1 and 2, and above 4 slots 0 to 3.
     * Otherwise counters[10], [28], [12], [15] and [17], in that order, turn on slots 4 and 5, 6
     * to 9, 16 to 19, 10 to 15 or 20 to 23, more of them at higher counts.
     */
    public final void applyUpgrades() {
        int[] slotStates = new int[24];
        for (int i = 0; i < 24; i++) {
            slotStates[i] = 3;
        }
        if (counters[7] != 3 && counters[7] != 4) {
            if (counters[7] > 4) {
                slotStates[0] = 1;
                slotStates[1] = 1;
                slotStates[2] = 1;
                slotStates[3] = 1;
            } else if (counters[10] > 2) {
                slotStates[4] = 1;
                slotStates[5] = 1;
            } else if (counters[28] == 6) {
                slotStates[6] = 1;
                slotStates[7] = 1;
                slotStates[8] = 1;
                slotStates[9] = 1;
            } else if (counters[28] == 5) {
                slotStates[6] = 1;
                slotStates[7] = 1;
                slotStates[8] = 1;
            } else if (counters[28] == 4) {
                slotStates[6] = 1;
                slotStates[7] = 1;
            } else if (counters[28] == 3) {
                slotStates[6] = 1;
            } else if (counters[12] == 6) {
                slotStates[16] = 1;
                slotStates[17] = 1;
                slotStates[18] = 1;
                slotStates[19] = 1;
            } else if (counters[12] == 5) {
                slotStates[16] = 1;
                slotStates[17] = 1;
                slotStates[18] = 1;
            } else if (counters[12] == 4) {
                slotStates[16] = 1;
                slotStates[17] = 1;
            } else if (counters[12] == 3) {
                slotStates[16] = 1;
            } else if (counters[15] == 6) {
                slotStates[10] = 1;
                slotStates[11] = 1;
                slotStates[12] = 1;
                slotStates[13] = 1;
                slotStates[14] = 1;
                slotStates[15] = 1;
            } else if (counters[15] == 5) {
                slotStates[10] = 1;
                slotStates[11] = 1;
                slotStates[12] = 1;
                slotStates[13] = 1;
            } else if (counters[15] == 4) {
                slotStates[10] = 1;
                slotStates[11] = 1;
            } else if (counters[15] == 3) {
                slotStates[10] = 1;
            } else if (counters[17] == 6) {
                slotStates[20] = 1;
                slotStates[21] = 1;
                slotStates[22] = 1;
                slotStates[23] = 1;
            } else if (counters[17] == 5) {
                slotStates[20] = 1;
                slotStates[21] = 1;
                slotStates[22] = 1;
            } else if (counters[17] == 4) {
                slotStates[20] = 1;
                slotStates[21] = 1;
            } else if (counters[17] == 3) {
                slotStates[20] = 1;
            }
        } else {
            slotStates[1] = 1;
            slotStates[2] = 1;
        }
        for (int i = 0; i < 24; i++) {
            missileSwarm.setState(i, slotStates[i]);
        }
    }

    public final void setSwarmTarget(int x, int y) {
        missileSwarm.setTarget(x, y);
    }

    /**
     * Tests every live shot part against one enemy, whose bounds are given in world units. Each
     * part rotates its image's hit points by heading - 270 and asks isEnemyHit with the shot's
     * damage, and the first point that hits decides the part's fate. Piercing rows stay alive and
     * record the enemy, weak rows stay alive with less damage, and the rest turn into a hit
     * animation.
     */
    public final void hitTestByBullets(Enemy enemy, int top, int bottom, int left, int right) {
        // The whole scan is skipped unless some shot was fired within the last 150 time units, and
        // the check below applies the same window to each shot's own fire time.
        if (LFUwanGame.getGameTime() - attackStartTime <= 150) {
            for (int shot = 0; shot < activeEffects.length; shot++) {
                if (LFUwanGame.getGameTime() - bulletLastTime[shot] < 150) {
                    // activeEffects[shot][3] is the number of live parts of the shot. Only parts whose
                    // state field is 10 are tested, so a part moved to state 3 below is not tested
                    // again.
                    for (int part = 0; part < activeEffects[shot][3]; part++) {
                        if (effectData[shot][part][0] == 10) {
                            // A shot is weak when the low byte of activeEffects[shot][7] is 170. Its
                            // damage is cut on every hit, both for this call and in the stored
                            // value.
                            boolean weakShot = (activeEffects[shot][7] & 0xff) == 170;
                            int shape = activeEffects[shot][12];
                            int baseX = effectData[shot][part][1];
                            // The box test next uses points 0 to 3 unrotated: point 0's y against
                            // bottom, point 1's y against top, point 2's x against right and point
                            // 3's x against left.
                            int baseY = effectData[shot][part][2];
                            // Rough bounding-box test before the per-point checks
                            if (hitBoxes[shape][0][1] * 100 + baseY <= bottom && hitBoxes[shape][2][0] * 100 + baseX <= right
                                    && hitBoxes[shape][3][0] * 100 + baseX >= left && hitBoxes[shape][1][1] * 100 + baseY >= top) {
                                for (int point = 0; point < hitBoxes[activeEffects[shot][12]].length; point++) {
                                    int px = hitBoxes[shape][point][0] * 100;
                                    int py = hitBoxes[shape][point][1] * 100;
                                    int angle = effectData[shot][part][5] - 270;
                                    // Usual 2D rotation of the point by the heading offset, so a
                                    // shot heading 270 uses its points as stored.
                                    int hitX = (int) (baseX + px * Math.cos(angle * Math.PI / 180.0)
                                            - py * Math.sin(angle * Math.PI / 180.0));
                                    double rotatedY = baseY + px * Math.sin(angle * Math.PI / 180.0);
                                    int hitY = (int) (Math.cos(angle * Math.PI / 180.0) * py + rotatedY);
                                    int damage = activeEffects[shot][8];
                                    if (weakShot) {
                                        // Weak shots use 90 percent, so 100 becomes 90.
                                        damage = damage * 90 / 100;
                                    }
                                    if (LFUwanGame.isEnemyHit(hitX, hitY, enemy, damage, 0)) {
                                        // Rows whose 0xf00 bits equal 768 pierce. Row shot - 30 of
                                        // the hit tracks must exist, which holds for shots 30 to
                                        // 38. A known enemy's record keeps the largest y seen, and
                                        // a new enemy takes a free slot. The slot then gets this
                                        // row's hit image and a flag that keeps it alive through
                                        // the next update.
                                        if ((activeEffects[shot][7] & 0xf00) == 768) {
                                            int track = shot - 30;
                                            int found = -1;
                                            for (int j = 0; j < enemyHitTimes[track].length; j++) {
                                                if (enemyIds[track][j] == enemy.id) {
                                                    if (enemyHitTimes[track][j] < baseY) {
                                                        enemyHitTimes[track][j] = baseY;
                                                    }
                                                    found = j;
                                                    break;
                                                }
                                            }
                                            int slot = found;
                                            if (found == -1) {
                                                for (int j = 0; j < enemyHitTimes[track].length; j++) {
                                                    if (enemyIds[track][j] == -1) {
                                                        enemyIds[track][j] = enemy.id;
                                                        enemyStates[track][j] = 0;
                                                        enemyHitTimes[track][j] = baseY;
                                                        slot = j;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (slot != -1) {
                                                enemyTargets[track][slot] = activeEffects[shot][11];
                                                if (enemyFlags[track][slot] == 0) {
                                                    enemyFlags[track][slot] = 1;
                                                }
                                            }
                                        } else if (weakShot) {
                                            // A weak shot stays alive but its stored damage drops
                                            // to 30 percent on each hit, for example 100 to 30 and
                                            // then 9, until fireBulletGroup next rewrites column
                                            // 8.
                                            activeEffects[shot][8] = activeEffects[shot][8] * 30 / 100;
                                        } else {
                                            // Other shots become a hit animation placed at the
                                            // part's position plus nextRandom() % 500 in each
                                            // axis. For images 24 to 28 the base also adds half of
                                            // the hit point's offset. The animation restarts at
                                            // frame 0.
                                            if (shape >= 24 && shape <= 28) {
                                                int[] partData = effectData[shot][part];
                                                int centerX = baseX + hitBoxes[shape][point][0] * 100 / 2;
                                                partData[3] = centerX + UwanUtility.nextRandom() % 500;
                                                int[] partData1 = effectData[shot][part];
                                                int centerY = hitBoxes[shape][point][1] * 100 / 2 + baseY;
                                                partData1[4] = centerY + UwanUtility.nextRandom() % 500;
                                            } else {
                                                int[] partData = effectData[shot][part];
                                                partData[3] = UwanUtility.nextRandom() % 500 + baseX;
                                                int[] partData1 = effectData[shot][part];
                                                partData1[4] = UwanUtility.nextRandom() % 500 + baseY;
                                            }
                                            effectData[shot][part][0] = 3;
                                            effectData[shot][part][6] = 0;
                                        }
                                        // Once the enemy is dead the scan for it stops. Otherwise
                                        // only the first hitting point of a part counts, and the
                                        // scan moves on to the next part.
                                        if (enemy.health <= 0) {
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
        }
    }

    /**
     * A revive fills the meter and tries special mode, which starts only if the fighter is already
     * in state 1. Without a revive the fighter is set to state 1.
     */
    public final void setDelayMode(boolean revive) {
        if (revive) {
            // On revive, the charge energy is set to 9000, the same value selectWeapon caps it at.
            chargeEnergy = 9000;
            tryTriggerUltimate();
        } else {
            setState(1);
        }
    }

    /**
     * Must run after getInstance and before firing, updating, resetAll or drawing shots, since it
     * builds activeEffects, the per-shot buffers and the damage tables. Indexing a table by a
     * counter stays in range because selectWeapon keeps every counter at or below stage.
     */
    public final void initialize() {
        initEffectData();
        // Each table holds seven entries, and stage as raised in selectWeapon also ranges
        // over 0 to 6. Every table built here is passed to addToChecksum.
        UwanUtility.addToChecksum(slot28SubDamage = new int[]{100, 100, 100, 321, 264, 235, 237});
        // In most tables entries 0 to 2 are 100. The values differ from index 3 on, where counters
        // and stage sit once a type has three picks.
        UwanUtility.addToChecksum(slot28MainDamage = new int[]{100, 100, 632, 422, 334, 289, 264});
        UwanUtility.addToChecksum(slot1SubDamage = new int[]{100, 100, 100, 144, 107, 95, 89});
        UwanUtility.addToChecksum(slot1MainDamage = new int[]{100, 100, 100, 61, 64, 62, 64});
        UwanUtility.addToChecksum(slot4SubDamage = new int[]{100, 100, 100, 452, 187, 140, 119});
        UwanUtility.addToChecksum(slot4MainDamage = new int[]{100, 100, 100, 159, 136, 117, 112});
        UwanUtility.addToChecksum(slot7SubDamage = new int[]{100, 100, 100, 547, 678, 508, 608});
        UwanUtility.addToChecksum(slot7MainDamage = new int[]{100, 100, 100, 176, 185, 159, 169});
        UwanUtility.addToChecksum(slot10SubDamage = new int[]{100, 100, 100, 467, 438, 438, 374});
        UwanUtility.addToChecksum(slot10MainDamage = new int[]{100, 100, 100, 201, 153, 125, 119});
        UwanUtility.addToChecksum(slot13SubDamage = new int[]{100, 100, 100, 565, 350, 291, 262});
        UwanUtility.addToChecksum(slot13MainDamage = new int[]{100, 100, 100, 303, 255, 176, 175});
        UwanUtility.addToChecksum(slot15SubDamage = new int[]{100, 100, 100, 2267, 1378, 932, 779});
        UwanUtility.addToChecksum(slot15MainDamage = new int[]{100, 100, 100, 450, 354, 222, 193});
        UwanUtility.addToChecksum(slot16SubDamage = new int[]{100, 100, 100, 598, 247, 308, 222});
        UwanUtility.addToChecksum(slot16MainDamage = new int[]{100, 100, 100, 809, 341, 234, 200});
        UwanUtility.addToChecksum(desertSpreadSubDamage = new int[]{100, 100, 100, 966, 1216, 759, 727});
        UwanUtility.addToChecksum(desertSpreadMainDamage = new int[]{100, 100, 100, 524, 665, 381, 364});
        UwanUtility.addToChecksum(tempestSubDamage = new int[]{100, 100, 100, 542, 508, 507, 529});
        UwanUtility.addToChecksum(tempestMainDamage = new int[]{100, 100, 100, 278, 206, 185, 181});
        // Each weapon then builds its own tables.
        whipLaserWeapon.initTables();
        whipLaserEffect.initTables();
        tempestLaser.loadTables();
        flameBlast.initTables();
        flameThrower.initTables();
        whipLaser.loadTables();
        targetingWeapon.initDamageTables();
        missileSystem.loadDamageTables();
        laserWeapon.loadTables();
    }

    /**
     * Sets the level and reapplies the current weapon. stage becomes level - 1 and selectWeapon
     * raises it back, so 4 gives 3 and then 4. At 7 stage stays 6 and the same weapon counts as a
     * repeat, which starts a charge boost. The variant survives because weaponIndex % 3 equals it.
     */
    public final void setStage(int level) {
        stage = level - 1;
        selectWeapon(weaponIndex);
        applyUpgrades();
    }

    public final boolean useBomb(int x, int y) {
        boolean used = true;
        int itemBombNumber = store.getItemBombNumber();
        // A bomb can be used only in states 1, 6 or 8, with at least one in stock, none pending
        // (explodeFrame is -1) and bombs not disabled.
        if (fighterState != 1 && fighterState != 6 && fighterState != 8 || itemBombNumber <= 0 || explodeFrame != -1 || bombDisabled) {
            used = false;
        } else {
            // The item is consumed before the bomb starts. triggerBomb then clears enemy bullets
            // and requests 60 updates of shield.
            store.consumeItemBomb();
            triggerBomb(x, y);
        }
        return used;
    }

    public final void resetLaserPower() {
        laserPower = 0;
    }

    /**
     * No clamp is applied. Special mode starts only at exactly 9000, so other values there can
     * block it.
     */
    public final void setChargeEnergy(int chargeEnergy) {
        this.chargeEnergy = chargeEnergy;
    }

    public final int getExplodeFrame() {
        return explodeFrame;
    }

    public final void setPosX(int x) {
        posX = x;
    }

    public final int getBombCount() {
        return store.getItemBombNumber();
    }

    public final void setPosY(int y) {
        posY = y;
    }

    public final int getDominantFighter() {
        return targetIndex;
    }

    /**
     * Switches to variant weapon % 3 of the current fighter and raises the level by one, up to 6.
     * At level 6, picking the current weapon again gives a 30-update charge boost instead.
     * Counters and targetIndex are then rebuilt from rowValues, which has rows only for new weapon
     * values 0 to 23.
     */
    public final void selectWeapon(int weapon) {
        int i = 0;
        // For example, fighter 2 with weapon 4 gives variant 1 and newWeapon 7.
        int variant = weapon % 3;
        int newWeapon = LFUwanGame.currentFighterIndex * 3 + variant;
        // These effects are activated only while the counters entry at the new weapon's index
        // is still zero. The check runs before the counts are rebuilt below.
        if (newWeapon == 3 && counters[3] == 0 || newWeapon == 32 && counters[32] == 0
                || newWeapon == 6 && counters[6] == 0) {
            laserWeapon.reset();
        } else if (newWeapon == 18 && counters[18] == 0) {
            whipLaserEffect.resetTrails();
        } else if (newWeapon == 21 && counters[21] == 0) {
            tempestLaser.reset();
        } else if (newWeapon == 12 && counters[12] == 0) {
            whipLaserWeapon.resetTrails();
        } else if (newWeapon == 17 && counters[17] == 0) {
            whipLaser.resetTrails();
        }
        // Picking the same weapon at full level gives a power-up instead of a level
        boolean maxedRepeat;
        if (stage < 6) {
            stage++;
            maxedRepeat = false;
        } else if (weaponIndex == newWeapon) {
            chargeBoostTicks = 30;
            // The boost does not change the meter at this point. The clamp only trims a meter
            // already above 9000.
            if (chargeEnergy > 9000) {
                chargeEnergy = 9000;
            }
            maxedRepeat = true;
        } else {
            maxedRepeat = false;
        }
        // Pattern steps are cleared on any real change of weapon or level. The target locks are
        // cleared only when the weapon itself changes.
        if (!maxedRepeat) {
            if (weaponIndex != newWeapon) {
                targetingWeapon.resetLocks();
            }
            for (int j = 0; j < bulletPhase.length; j++) {
                bulletPhase[j] = 0;
            }
        }
        weaponIndex = newWeapon;
        // The counts are rebuilt from scratch from the first stage entries of the weapon's
        // row in rowValues. For example, with level 4 and the order {7, 7, 10, 7, ...},
        // counters[7] becomes 3, counters[10] becomes 1, and targetIndex becomes 7.
        for (int j = 0; j < 40; j++) {
            counters[j] = 0;
        }
        targetIndex = -1;
        // targetIndex ends as the last type in order that reached three picks, or -1 if none
        // did. Each row needs at least six entries, and every entry must be below 40.
        for (; i < stage; i++) {
            // Every rowValues row repeats its own index, so level s gives counters[weapon] = s and
            // targetIndex = weapon once s reaches 3.
            counters[rowValues[weaponIndex][i]]++;
            if (counters[rowValues[weaponIndex][i]] >= 3) {
                targetIndex = rowValues[weaponIndex][i];
            }
        }
    }

    public final float getScreenX() {
        return LFUwanGame.getAbsoluteX(posX);
    }

    public final float getScreenY() {
        return LFUwanGame.getAbsoluteY(posY);
    }

    public final int getChargeEnergy() {
        return chargeEnergy;
    }

    public final int getChargeBoostTicks() {
        return chargeBoostTicks;
    }

    public final int getPosX() {
        return posX;
    }

    public final int getPosY() {
        return posY;
    }

    public final int getLastChargedAttackTime() {
        return lastChargedAttackTime;
    }

    public final int getStageIndex() {
        return stageIndex;
    }

    public final int getWaveIndex() {
        return waveIndex;
    }

    public final int getKillCount() {
        return killCount;
    }

    public final MissileSwarm getMissileSwarm() {
        return missileSwarm;
    }

    public final int getPrevPosX() {
        return prevPosX;
    }

    public final int getMode() {
        return fighterState;
    }

    public final int getStage() {
        return stage;
    }

    public final int getWeaponIndex() {
        return weaponIndex;
    }

    public final int getLaserPower() {
        return laserPower;
    }

    /**
     * States 1, 6 and 7 count as alive. The engine trail, exhaust and swarm trails depend on this
     * set.
     */
    public final boolean isAlive() {
        return fighterState == 1 || fighterState == 6 || fighterState == 7;
    }

    public final boolean isPausedMode() {
        return fighterState == 3;
    }

    public final boolean isSpecialMode() {
        return fighterState == 6;
    }

    public final int getPrevPosY() {
        return prevPosY;
    }

    public final int getFrameCount() {
        return fireCount;
    }

    public final int getLives() {
        return lives;
    }
}
