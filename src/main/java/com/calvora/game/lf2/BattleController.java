package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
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
import com.calvora.system.SystemUtility;

/**
 * Single shared controller: the constructor is private and the instance is kept in a static field.
 * Every weapon and effect helper it builds receives this controller.
 */
public final class BattleController {
    private static UwanGraphics graphics;
    private static SystemUtility systemUtility;
    private static UwanUtility utility;
    private static BattleController instance;
    /**
     * Eight caps, so valid indexes are 0 to 7. Entries are not in rising order; index 6 is lower
     * than index 5.
     */
    private static final int[] damageCaps = new int[]{
            150000, 150000, 175000, 175000, 200000, 225000, 175000, 200000
    };
    /**
     * Four percentages. Applying index 1 to a value of 1000 gives 850.
     */
    private static final int[] ratePercents = new int[]{80, 85, 95, 100};
    // Symmetric offset curve from -36 to 36
    private static final int[] swayOffsets = new int[]{
            -36, -36, -35, -34, -33, -31, -29, -26, -23, -20, -17, -14, -11, -7, -4, 0,
            4, 7, 11, 14, 17, 20, 23, 26, 29, 31, 33, 34, 35, 36, 36
    };
    /**
     * Rows differ in length and some rows repeat, so callers must read each row's length rather
     * than assume one.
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
    /**
     * Row n holds six copies of n for rows 0 to 23; the first row is zero-filled by Java.
     */
    private static final int[][] rowValues = new int[][]{new int[6], {1, 1, 1, 1, 1, 1}, {2, 2, 2, 2, 2, 2},
            {3, 3, 3, 3, 3, 3}, {4, 4, 4, 4, 4, 4}, {5, 5, 5, 5, 5, 5}, {6, 6, 6, 6, 6, 6}, {7, 7, 7, 7, 7, 7},
            {8, 8, 8, 8, 8, 8}, {9, 9, 9, 9, 9, 9}, {10, 10, 10, 10, 10, 10}, {11, 11, 11, 11, 11, 11},
            {12, 12, 12, 12, 12, 12}, {13, 13, 13, 13, 13, 13}, {14, 14, 14, 14, 14, 14}, {15, 15, 15, 15, 15, 15},
            {16, 16, 16, 16, 16, 16}, {17, 17, 17, 17, 17, 17}, {18, 18, 18, 18, 18, 18}, {19, 19, 19, 19, 19, 19},
            {20, 20, 20, 20, 20, 20}, {21, 21, 21, 21, 21, 21}, {22, 22, 22, 22, 22, 22}, {23, 23, 23, 23, 23, 23}};
    public static int currentMode = 0;
    private int attackState;
    private int sparkIndex;
    private int sparkFrame;
    private int fireCount;
    private int comboCount2;
    private int chargeLevel;
    private int comboCount;
    private int stage;
    private int posX;
    private int posY;
    private int animFrame;
    private int lastHitTime;
    private int lives;
    private int bestCombo;
    private int phase;
    private int gravity;
    private int bonus;
    private int bonusTimer;
    private int targetX;
    private int targetY;
    private int cameraY;
    private int[] enemyX;
    private int[] enemyHp;
    private int[] chainSpeedTable;
    private int[][] activeEffects;
    private LFUwanGame game;
    private int angleIndex;
    private int enemyCount;
    private int explodeIndex;
    private int fighterState;
    private int shieldTimer;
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
    private int[] bulletLastTime;
    private int[] ammoRegen;
    private int[] hitboxW;
    private int[] piercingDamageTable;
    private int[] bombDamageTable;
    private int[] homingDamageTable;
    private int[] burstTable;
    private int[] sizesW;
    private int[] bulletPhase;
    private int[] enemyType;
    private int[] soundIds;
    public boolean autoFire;
    public boolean active;
    public int targetIndex;
    public int activeLevel;
    public int fireIndex;
    public int[][][] hitBoxes;
    private Enemy[] fighters;
    private AbstractStore store;
    private boolean isPaused;
    private boolean isFinished;
    private boolean shieldActive;
    private boolean aimExpired;
    private int[] counters = new int[40];
    private short[][] bulletBuffer;
    private int altitude;
    private int[][][] effectData;
    private WhipLaserWeapon backgroundLayer;
    private WhipLaserEffect bonusHandler;
    private TempestLaser effectSystem;
    private WhipLaser bodyModel;
    private FlameBlastEffect blockSkill;
    private FlameThrowerEffect debrisLayer;
    public TargetingWeapon demoController;
    private MissileSystem animator;
    private LaserWeapon chargeLayer;
    private int attackStartTime;
    private int lastChargeTime;
    private MissileSwarm animator2;
    private int[][] enemyIds;
    private int[][] enemyStates;
    private int[][] enemyHitTimes;
    private int[][] enemyTargets;
    private int[][] enemyFlags;
    private ParticleEmitter whiteParticleEmitter;
    private ParticleEmitter effectBatch;

    /**
     * The static helpers are fetched only while null, so every later construction reuses the first
     * ones.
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

        this.altitude = 0;
        this.effectData = null;

        this.backgroundLayer = new WhipLaserWeapon(this);
        this.bonusHandler = new WhipLaserEffect(this);
        this.effectSystem = new TempestLaser(this);

        this.bodyModel = new WhipLaser(this);
        this.blockSkill = new FlameBlastEffect(this);
        this.debrisLayer = new FlameThrowerEffect(this);
        this.demoController = new TargetingWeapon(this);

        this.animator = new MissileSystem(this);
        this.chargeLayer = new LaserWeapon(this);

        this.attackStartTime = -150;
        this.lastChargeTime = 0;

        this.animator2 = new MissileSwarm(this);

        // Nine rows of one slot each; all five tables share this shape.
        this.enemyIds = new int[9][1];
        this.enemyStates = new int[9][1];
        this.enemyHitTimes = new int[9][1];
        this.enemyTargets = new int[9][1];
        this.enemyFlags = new int[9][1];

        // This static field on the game is overwritten on every construction, replacing any
        // earlier demo enemy.
        LFUwanGame.demoEnemy = new FortEnemy(350, 0, 0, 0);

        // When effects are disabled this emitter stays null, so users must check it first.
        if (UwanUtility.getInstance().isEffectsEnabled()) {
            this.whiteParticleEmitter = new ParticleEmitter(0, 1, 6, 6, 255, 255, 255, 0, 255, 255, 255, 33, 255, 255, 255, 66, 255, 255, 255, 100);
        }
        if (UwanUtility.getInstance().isEffectsEnabled()) {
            this.effectBatch = new ParticleEmitter(0, 1, 6, 6, 40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99, 100, 255, 255, 100);
        }

        // On slow devices all three flame emitters take 2 as the second argument for smoke and
        // spark, not 3. This branch ignores the effects setting.
        if (FlameManager.isSlowDevice()) {
            LFUwanGame.flameSmokeParticleSystem = new ParticleEmitter(100, 2, 20, 20, 255, 0, 0, 64, 255, 169, 28, 64, 255, 74, 0, 40, 0, 0, 0, 0);

            LFUwanGame.flameBlackSmokeParticleSystem = new ParticleEmitter(100, 3, 20, 20, 0, 0, 0, 0, 0, 0, 0, 102, 40, 40, 40, 130, 122, 122, 122, 0);

            LFUwanGame.flameSparkParticleSystem = new ParticleEmitter(100, 2, 20, 20, 255, 121, 122, 0, 255, 118, 109, 255, 255, 102, 70, 255, 0, 0, 0, 0);
        } else {
            // Outside slow devices, only the smoke colours depend on the effects setting. Black
            // smoke always gets the dim red set.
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
        boolean used = true;
        if (this.store.consumeItemShield()) {
            this.shieldActive = true;
            // The timer is set only when the store gives up an item. A refusal leaves the shield
            // flag and timer unchanged.
            this.setShieldTimer(150);
        } else {
            used = false;
        }
        return used;
    }

    /**
     * Despite its name, this runs the fighter's death sequence. It sets state 3 and clears the
     * charge and combo counts. It puts animator2 slots 0 to 23 into state 2 and resets the laser
     * helpers. It then spawns the buffer entry and upgrade boxes and logs the death.
     */
    private void initGameState() {
        int i;

        this.setFighterState(3);
        this.chargeLevel = 0;
        this.comboCount = 0;

        for (i = 0; i < 24; i++) {
            this.animator2.setState(i, 2);
        }
        this.backgroundLayer.resetTrails();
        this.bonusHandler.updateLasers();
        this.effectSystem.reset();
        this.bodyModel.track();
        // The buffer takes position divided by 100, while the upgrade boxes take the raw position.
        // A posX of 12345 gives 123 here.
        LFUwanGame.addToEnemyBuffer(this.posX / 100, this.posY / 100, 2688, -1);
        // For a non-negative random value this yields 2 to 4 boxes, each with a type from 0 to 2.
        int boxCount = utility.nextRandom() % 3 + 2;
        for (i = 0; i < boxCount; i++) {
            LFUwanGame.getInstance().addUpgradeBox(this.posX, this.posY, utility.nextRandom() % 3 + 0);
        }
        this.game.logFighterDead();
    }

    private boolean isLeavingField() {
        // && binds tighter than ||, so a defeated fighter always counts as leaving. Otherwise it
        // counts only in state 13 during the last nine frames. With a length of 40 that is frame
        // 31 onward.
        return this.isDefeated() || this.fighterState == 13 && this.animFrame > LFUwanGame.fighterLaunchUIFImage.getLength() - 10;
    }
}
