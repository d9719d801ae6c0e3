package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.MultipleWavs;
import com.calvora.game.util.Particle;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class LFUwanGame extends AbstractUwanGame {
    public static MultipleWavs bulletMultipleWavs;

    public static FlameManager catchingFireSystem;

    public static int chapterIndex;

    public static MultipleWavs coinMultipleWavs;

    public static MultipleWavs desertMissileMultipleWavs;

    public static MultipleWavs desertSpreadshotMultipleWavs;

    public static int difficulty;

    public static MultipleWavs eballMultipleWavs;

    public static MultipleWavs explodeMediumMultipleWavs;

    public static MultipleWavs explodeSmallMultipleWavs;

    public static int fighterSpeedScale;

    public static ParticleEmitter flameBlackSmokeParticleSystem;

    public static ParticleEmitter flameSmokeParticleSystem;

    public static ParticleEmitter flameSparkParticleSystem;

    public static MultipleWavs funnelMultipleWavs;

    public static MultipleWavs funnelSMultipleWavs;

    private static int score;

    public static MultipleWavs gnMissileMultipleWavs;

    public static boolean isCheatCodeQuickPass;

    public static boolean isCheatCodeUnbeatable;

    public static boolean isCongratulations;

    public static boolean isRunByLFDesigner;

    public static MultipleWavs lockFireBallMultipleWavs;

    public static MultipleWavs lockLaserMultipleWavs;

    public static MultipleWavs lockMissileMultipleWavs;

    public static float mapScale;

    public static MultipleWavs missileMultipleWavs;

    public static UIFImage particlesUIFImage;

    public static MultipleWavs tempestMissileMultipleWavs;

    public static MultipleWavs tempestPowerShotMultipleWavs;

    public static int[][] upgradeBox;

    public static int[] weaponTypes;

    public static UIFImage whipLaserUIFImage;

    private static final int[] defaultStageCounts = {7, 3};

    public static UIFImage[] explodeUIFImages = new UIFImage[55];

    public static int isActivated = 0;

    public static int gameDifficultyByLFDesigner = 0;

    public static int[] firstStage = new int[2];

    public static int[] stages = new int[2];

    public static int[][] lastStages;

    public static int[][] highScores;

    public static int[] gemCounter;

    public static int[][] enemyBuffer;

    public static UIFImage[] enemyBulletUIFImages;

    public static UIFImage[] jewelUIFImages;

    public static UIFImage[] allFighterLaunchUIFImages;

    public static UIFImage[] allFighterFlyUIFImages;

    public static UIFImage[] allFighterBombBigUIFImages;

    public static UIFImage[] chargeUIFImages;

    public static UIFImage[] glowUIFImages;

    public static UIFImage[] hitUIFImages;

    public static UIFImage[] sparkUIFImages;

    public static UIFImage[] lockLaserHitUIFImages;

    public static int globalEnemyIDCounter;

    public static UIFImage[] troopEnemyUIFImages;

    public static int[][][] backgroundEnemyRanges;

    public static UIFImage[] fortEnemyUIFImages;

    public static UIFImage[] cannonUIFImages;

    public static UIFImage[] shipEnemyUIFImages;

    public static UIFImage[] boss0UIFImages;

    public static int[][][] boss0Ranges;

    public static UIFImage[] boss1UIFImages;

    public static int[][][] boss1Range;

    public static UIFImage[] boss2UIFImages;

    public static int[][][] boss2Ranges;

    public static UIFImage[] boss3UIFImages;

    public static int[][][] boss3Ranges;

    public static UIFImage[] boss4UIFImages;

    public static int[][][] boss4Ranges;

    public static UIFImage[] boss5UIFImages;

    public static int[][][] boss5Ranges;

    public static UIFImage[] boss6UIFImages;

    public static int[][][] boss6Ranges;

    public static UIFImage[] boss7UIFImages;

    public static int[][][] boss7Ranges;

    public static UIFImage[] boss8UIFImages;

    public static int[][][] boss8Ranges;

    public static UIFImage[] boss9UIFImages;

    public static int[][][] boss9Ranges;

    private static final int[] benchmarkOffsets;

    private static final int[] bulletSizes_DEFAULT_OFFSET;

    private static final int[] chapterStages;

    private static final int[][] hitOffsets;

    private int deathTimer;

    private int coinCount;

    private int coinsAtStageStart;

    private int goldAtStageStart;

    private int dragStartX;

    private int dragStartY;

    private int hitCounter;

    private int bossPhase;

    private int bossIndex;

    private int coinsMultiplier;

    private int benchmarkSeed;

    private int itemSlowState;

    private int benchmarkCount;

    private int explosionCount;

    private int bossLifeBarValue;

    private int clearFrames;

    private int benchmarkIndex;

    private short[] bossUNGData;

    private short[] itemUNGData;

    private short[][] chargeUNGData;

    private short[][] effectData;

    private short[][] hudUNGData;

    private UIFImage effectUIFImage;

    private UIFImage backToMenuButtonUIFImage;

    private UIFImage lifeBarUIFImage;

    public UIFImage bombButtonUIFImage;

    public UIFImage countBarGreenUIFImage;

    public short[][] enemyData;

    public int freeBombNumber;

    public UIFImage iconNumberUIFImage;

    public boolean isTutorialStage;

    public UIFImage[] itemUIFImages;

    private AbstractStore store;

    private AbstractUwanMenu menu;

    public double lastSAttackItemTime;

    public short[][] mapUNGData;

    private boolean bossWarningPlayed;

    private boolean isFinished;

    private double stageStartTime;

    private int benchmarkStartTime;

    private int bonusCoins;

    public short[][] sceneAskBackToMainMenuUNGData;

    public short[][] sceneGameUNGData;

    private int lifeBarTimer;

    public int totalBossGoldenCoinsNumber;

    public int totalGoldenCoinsNumber;

    private int barOffsetRight;

    private int barOffsetLeft;

    private int barOffsetCenter;

    private int barValue;

    private int dragOffsetX;

    private int dragOffsetY;

    public int[][] enemyBullet;

    public String weaponPowerBenchmarkMessage;

    public UIFImage[] stageTexts;

    private int[] enemySortKeys;

    private final String[] fighterNames;

    public boolean isStopShooting;

    private boolean isShowCursor;

    private boolean isDemoReversed;

    public int startGlobalY;

    private int demoOffsetX;

    private final Enemy[] enemies;

    private BattleController fighter;

    public SystemImage[] images;

    static {
        lastStages = new int[2][3];
        highScores = new int[2][3];
        gemCounter = new int[9];
        enemyBuffer = new int[99][4];
        enemyBulletUIFImages = new UIFImage[27];
        jewelUIFImages = new UIFImage[9];
        allFighterLaunchUIFImages = new UIFImage[8];
        allFighterFlyUIFImages = new UIFImage[8];
        allFighterBombBigUIFImages = new UIFImage[8];
        chargeUIFImages = new UIFImage[2];
        glowUIFImages = new UIFImage[2];
        hitUIFImages = new UIFImage[2];
        sparkUIFImages = new UIFImage[35];
        lockLaserHitUIFImages = new UIFImage[1];
        globalEnemyIDCounter = 1;
        troopEnemyUIFImages = new UIFImage[70];
        backgroundEnemyRanges = new int[4][][];
        fortEnemyUIFImages = new UIFImage[41];
        cannonUIFImages = new UIFImage[3];
        shipEnemyUIFImages = new UIFImage[3];
        boss0UIFImages = new UIFImage[9];
        boss0Ranges = new int[3][][];
        boss1UIFImages = new UIFImage[9];
        boss1Range = new int[1][][];
        boss2UIFImages = new UIFImage[11];
        boss2Ranges = new int[4][][];
        boss3UIFImages = new UIFImage[9];
        boss3Ranges = new int[3][][];
        boss4UIFImages = new UIFImage[13];
        boss4Ranges = new int[3][][];
        boss5UIFImages = new UIFImage[8];
        boss5Ranges = new int[2][][];
        boss6UIFImages = new UIFImage[18];
        boss6Ranges = new int[4][][];
        boss7UIFImages = new UIFImage[9];
        boss7Ranges = new int[3][][];
        boss8UIFImages = new UIFImage[6];
        boss8Ranges = new int[3][][];
        boss9UIFImages = new UIFImage[8];
        boss9Ranges = new int[3][][];
        benchmarkOffsets = new int[]{7, 3, 7, 0, 2, 2};
        bulletSizes_DEFAULT_OFFSET = new int[]{6, 6, 8, 0, 3, 3};
        chapterStages = new int[]{6, 2, 3, 0, 9, 9};
        hitOffsets = new int[][]{{0, 10}, {10, 0}, {0, -10}, {-10, 0}, {0, 0}};
    }

    private LFUwanGame() {
        boolean isSlowDevice = false;
        enemyBullet = new int[1024][9];
        weaponPowerBenchmarkMessage = "";

        stageTexts = new UIFImage[3];
        enemySortKeys = new int[200];
        fighterNames = new String[]{"Lightning", "Thunderbolt", "Fire Storm", "Fire Tornado", "Aurora", "Void", "Desert", "Tempest"};

        isRunByLFDesigner = false;
        isStopShooting = false;
        isShowCursor = true;
        isDemoReversed = false;
        isCongratulations = false;
        startGlobalY = 0;
        LFUwanGame.chapterIndex = 1;
        demoOffsetX = 0;
        fighterSpeedScale = 140;
        catchingFireSystem = new FlameManager();
        enemies = new Enemy[200];
        fighter = null;
        images = new SystemImage[41];
        upgradeBox = new int[300][13];
        weaponTypes = new int[]{0, 1, 2};

        if (uwanUtility.getDeviceModelIndex() == 30001 ||
                (uwanUtility.getDeviceModelIndex() == 20003)) {
            isSlowDevice = true;
        }
        explodeSmallMultipleWavs = new MultipleWavs(60000, 4);
        explodeMediumMultipleWavs = new MultipleWavs(70000, 4);
        coinMultipleWavs = new MultipleWavs(90000, isSlowDevice ? 4 : 12);
        bulletMultipleWavs = new MultipleWavs(140000, isSlowDevice ? 10 : 30);
        lockLaserMultipleWavs = new MultipleWavs(130000, isSlowDevice ? 8 : 22);
        missileMultipleWavs = new MultipleWavs(30000, isSlowDevice ? 6 : 12);
        lockMissileMultipleWavs = new MultipleWavs(40000, isSlowDevice ? 8 : 20);
        lockFireBallMultipleWavs = new MultipleWavs(50000, isSlowDevice ? 6 : 12);
        gnMissileMultipleWavs = new MultipleWavs(80000, isSlowDevice ? 4 : 8);
        eballMultipleWavs = new MultipleWavs(120000, isSlowDevice ? 6 : 14);
        funnelMultipleWavs = new MultipleWavs(110000, 3);
        funnelSMultipleWavs = new MultipleWavs(110000, isSlowDevice ? 6 : 16);
        desertMissileMultipleWavs = new MultipleWavs(150000, isSlowDevice ? 4 : 10);
        desertSpreadshotMultipleWavs = new MultipleWavs(180000, isSlowDevice ? 4 : 8);
        tempestMissileMultipleWavs = new MultipleWavs(160000, isSlowDevice ? 6 : 15);
        tempestPowerShotMultipleWavs = new MultipleWavs(170000, isSlowDevice ? 6 : 12);
        this.fighter = BattleController.getInstance();
        this.fighter.setGame(this);
        // shared particle pool for all emitters
        ParticleEmitter.emitterCount = 0;
        ParticleEmitter.particles = new Particle[1500];
        for (int particleIndex = 0; particleIndex < ParticleEmitter.particles.length; particleIndex++) {
            ParticleEmitter.particles[particleIndex] = new Particle();
        }
    }

    private static String getDifficultyName() {
        return difficulty == 1 ? "normal" : (difficulty == 2 ? "hard" : "easy");
    }

    private void addEnemy(int enemyType, int enemyTag, int enemyId, int enemyGroup) {
        for (int slot = 0; slot < 200; slot++) {
            if (enemies[slot] == null) {
                enemies[slot] = createEnemy(enemyType, enemyTag, enemyId, enemyGroup);
                break;
            }
        }
    }

    private void checkEnemyCollisions(Enemy enemy) {
        if (enemy.children != null) {
            for (int childIndex = 0; childIndex < enemy.childCount; childIndex++) {
                if (enemy.children[childIndex] != null) {
                    checkEnemyCollisions(enemy.children[childIndex]);
                }
            }
        }
        if (enemy.getImage() != null && (enemy.tag != 1234567 || isInsideMap(enemy.x, enemy.y, enemy.width, enemy.height))) {
            if (enemy.getMovePattern() > 0) {
                if (enemy.tag == 1234563 && (enemy.x / 100 < -160 || enemy.x / 100 > 560)) {
                    enemy.state = 4;
                    return;
                }
            } else if (enemy.x / 100 < -enemy.width / 2 && enemy.direction == 180.0
                    || enemy.x / 100 > enemy.width / 2 + 400 && enemy.direction == 0.0) {
                // left the screen in its moving direction
                enemy.state = 4;
                return;
            }
            if (enemy.health > 0 && getAbsoluteY(enemy.y) > -enemy.height / 2) {
                int top = enemy.y - enemy.height * 100 / 2;
                int bottom = enemy.y + enemy.height * 100 / 2;
                int left = enemy.x - enemy.width * 100 / 2;
                int right = enemy.x + enemy.width * 100 / 2;
                fighter.hitTestByBullets(enemy, top, bottom, left, right);
                fighter.hitTestWithEnemies(enemy, top, bottom, left, right, enemies);
                if (!isCheatCodeUnbeatable && (enemy.layer != 7 || enemy.getSubType() >= 653 && enemy.getSubType() <= 659)
                        && fighter.canBeHit()) {
                    fighter.hitTestWithFighter(enemy, top, bottom, left, right);
                }
            }
        }
    }

    private void drawEnemies(SystemImage[] images) {
        int i;

        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 0)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null || this.enemies[i].isExpired()) {
                this.enemies[i].draw(images, false);
            }
        }
        for (i = 1; i <= 5; i++) {
            for (int j = 0; j < 200; j++) {
                if (this.enemies[j] == null || this.enemies[j].layer != i)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[j].x, this.enemies[j].y, this.enemies[j].width, this.enemies[j].height) || this.enemies[j].children != null || this.enemies[j].isExpired()) {
                    this.enemies[j].draw(images, false);
                }
            }
        }
        // shadows of the upper layers
        if (mapScale > 0) {
            for (i = 0; i < 200; i++) {
                if (this.enemies[i] == null || this.enemies[i].layer != 7)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[i].x - 2000, this.enemies[i].y + 2000, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                    this.enemies[i].draw(images, true);
                }
            }
        }
        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 7)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null || this.enemies[i].isExpired()) {
                this.enemies[i].draw(images, false);
            }
        }
        if (mapScale > 0) {
            for (i = 0; i < 200; i++) {
                if (this.enemies[i] == null || this.enemies[i].layer != 8)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[i].x - 2000, this.enemies[i].y + 2000, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                    this.enemies[i].draw(images, true);
                }
            }
        }
        if (mapScale > 0) {
            for (i = 0; i < 200; i++) {
                if (this.enemies[i] == null || this.enemies[i].layer != 9)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[i].x - 2000, this.enemies[i].y + 2000, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                    this.enemies[i].draw(images, true);
                }
            }
        }
        if (mapScale > 0) fighter.drawScene(images, true, false);
        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 8)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                this.enemies[i].draw(images, false);
            }
        }
        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 9)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null || this.enemies[i].getType() == 49) {
                this.enemies[i].draw(images, false);
            }
        }
        if (UwanUtility.getInstance().isHighQuality()) {
            if (!FlameManager.isSlowDevice()) {
                uwanGraphics.beginEffects();
            }
            flameSmokeParticleSystem.drawWithTwo(images, LFUwanGame.particlesUIFImage, flameBlackSmokeParticleSystem, flameSparkParticleSystem, -1);
            if (!FlameManager.isSlowDevice()) {
                uwanGraphics.endEffects();
            }
        }
        // effects attached to an enemy or to one of its children, fading out over time
        for (i = 0; i < this.fighter.demoController.effectTable.length; i++) {
            if (this.fighter.demoController.effectTable[i][1] == 0)
                continue;
            boolean bltest2 = false;
            for (int j = 0; j < 200; j++) {
                if (this.enemies[j] == null)
                    continue;
                if (this.fighter.demoController.effectTable[i][0] == this.enemies[j].id) {
                    int alpha = -100 * 255 * (this.fighter.demoController.effectTable[i][1] - 10) / 90 / 100 + 255;
                    for (int k = 0; k < 3; k++) {
                        uwanGraphics.drawUNGImage(images, this.effectData, getAbsoluteX(this.enemies[j].x + this.fighter.demoController.effectOffsets[i][9]), getAbsoluteY(this.enemies[j].y + this.fighter.demoController.effectOffsets[i][10]), 255, 255, 255, alpha, 770, 771, this.fighter.demoController.effectTable[i][2] + k * 1200 + 1800, this.fighter.demoController.effectTable[i][1], this.fighter.demoController.effectTable[i][1], false);
                    }
                    break;
                }
                if (this.enemies[j].children == null)
                    continue;
                for (int k = 0; k < this.enemies[j].childCount; k++) {
                    if (this.enemies[j].children[k] == null || this.fighter.demoController.effectTable[i][0] != this.enemies[j].children[k].id)
                        continue;
                    int alpha = -100 * 255 * (this.fighter.demoController.effectTable[i][1] - 10) / 90 / 100 + 255;
                    for (int l = 0; l < 3; l++) {
                        uwanGraphics.drawUNGImage(images, this.effectData, getAbsoluteX(this.enemies[j].children[k].x + this.fighter.demoController.effectOffsets[i][9]), getAbsoluteY(this.enemies[j].children[k].y + this.fighter.demoController.effectOffsets[i][10]), 255, 255, 255, alpha, 770, 771, this.fighter.demoController.effectTable[i][2] + l * 1200 + 1800, this.fighter.demoController.effectTable[i][1], this.fighter.demoController.effectTable[i][1], false);
                    }
                    bltest2 = true;
                    break;
                }
                if (!bltest2)
                    continue;
                break;
            }
        }
    }

    private static boolean isSpecialWeapon(int weaponType) {
        return weaponType == 4 || weaponType == 5;
    }

    public static void addScore(int points) {
        score += isCheatCodeQuickPass ? (points / 13) - (points / 13) % 100 : points;
    }

    public static void addToEnemyBuffer(int enemyType, int enemyTag, int enemyId, int enemyGroup) {
        for (int slot = 0; slot < 99; slot++) {
            // a slot is free while its id is -1
            if (enemyBuffer[slot][2] != -1)
                continue;
            enemyBuffer[slot][0] = enemyType;
            enemyBuffer[slot][1] = enemyTag;
            enemyBuffer[slot][2] = enemyId;
            enemyBuffer[slot][3] = enemyGroup;
            break;
        }
    }

    private int getTotalHealth() {
        int n = 0;
        for (int i = 0; i < 200; i++) {
            if (enemies[i] != null)
                n += enemies[i].health;
        }
        return n;
    }
}
