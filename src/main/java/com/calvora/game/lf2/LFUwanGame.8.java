package com.calvora.game.lf2;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.lf2.laser.MissileSystem;
import com.calvora.game.util.UIFImage;
import com.calvora.system.SystemImage;

/**
 * Holds the game's shared images, hit ranges and scene data. Most of these are static, so enemy,
 * laser and missile code can reach them directly once loading has finished.
 */
public final class LFUwanGame extends AbstractUwanGame {

    private UIFImage effectUIFImage;
    public UIFImage iconNumberUIFImage;
    public UIFImage bombButtonUIFImage;
    public UIFImage countBarGreenUIFImage;
    private UIFImage backToMenuButtonUIFImage;
    public UIFImage[] itemUIFImages;
    public short[][] sceneGameUNGData;
    public short[][] sceneAskBackToMainMenuUNGData;
    public static short[][] sceneCountUNGData;
    public static short[][] rearmBombUNGData;
    public static short[][] rearmSAtkUNGData;
    private short[][] effectData;
    private short[][] chargeUNGData;

    public static int[][] fighterRange;
    public static int[][] shieldRange;
    private static LFUwanGame instance;

    public static int[][] fighterEatRange;
    public static UIFImage jetUIFImage;
    public static UIFImage lineUIFImage;
    public static UIFImage fighterBulletUIFImage;
    public static UIFImage particlesUIFImage;
    public static UIFImage whipLaserUIFImage;
    public static UIFImage gradientLineUIFImage;
    public static UIFImage missileHitUIFImage;
    public static UIFImage shieldUIFImage;
    public static UIFImage[] explodeUIFImages = new UIFImage[55];
    public static UIFImage[] enemyBulletUIFImages;

    public static UIFImage[] jewelUIFImages;
    public static UIFImage[] chargeUIFImages;
    public static UIFImage[] glowUIFImages;
    public static UIFImage[] hitUIFImages;
    public static UIFImage[] sparkUIFImages;

    public static UIFImage lockLaserUIFImage;
    public static UIFImage[] lockLaserHitUIFImages;
    public static UIFImage fireBallUIFImage;
    public static UIFImage fireLaserUIFImage;
    public static UIFImage fireLaserHitUIFImage;
    public static UIFImage fireLaserSparkUIFImage;
    public static int[][][] enemyBulletRanges;
    public static UIFImage multiplesUIFImage;
    public static int[][][] formationEnemyRanges;
    public static UIFImage[] troopEnemyUIFImages;
    public static UIFImage whipLaserHitUIFImage;
    public static UIFImage whipLaserSparkUIFImage;
    public static int[][][] fortEnemyRanges;
    public static int[][][] backgroundEnemyRanges;
    public static short[][] shieldCircleUNGData;
    public static int[][][] boss0Ranges;
    public static int[][][] boss1Range;
    public static int[][][] boss2Ranges;
    public static int[][][] boss3Ranges;
    public static int[][][] boss4Ranges;
    public static int[][][] boss5Ranges;
    public static int[][][] boss6Ranges;
    public static int[][][] boss7Ranges;
    public static int[][][] boss8Ranges;
    public static int[][][] boss9Ranges;
    private static final int[] benchmarkOffsets;
    private static final int[] chapterStages;
    private int bossLifeBarValue;
    public static int[] smallExplodePattern;
    public static int[] mediumExplodePattern;
    private int clearFrames;
    private UIFImage lifeBarImage;
    private int dragStartX;
    private static int lastStageTime;
    private static int score;
    private BattleController fighter;
    public SystemImage[] images;

    /**
     * Loads the second half of the permanent resources from the buffers already in uu. Every load
     * reads resourceStrings[id] and b2D[id] and then advances id by exactly one, so the statement
     * order here must match the order of entries in the resource data. Adding, removing or
     * reordering any load shifts every entry after it onto the wrong data.
     */
    @Override
    public final void loadPermanentResourcePartB() {

        String[] resourceStrings = LFUwanGame.uu.getLoadedResourceStrings();
        byte[][] b2D = LFUwanGame.uu.loadedB2D;
        int id = 0;
        // Only image slots 0, 3 and 5 are filled in this method.
        images[0] = su.loadImage(resourceStrings[id], b2D[id]);
        id++;
        images[3] = su.loadImage(resourceStrings[id], b2D[id]);
        id++;
        images[5] = su.loadImage(resourceStrings[id], b2D[id]);
        id++;
        // UNG data carries no resource string, so only b2D is read here, and id still advances by
        // one.
        sceneGameUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        fighterBulletUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        particlesUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        for (int i = 0; i < 2; i++) {
            hitUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        fireBallUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        fireLaserUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        fireLaserHitUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        fireLaserSparkUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        multiplesUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        gradientLineUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        whipLaserUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        whipLaserHitUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        whipLaserSparkUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        MissileSystem.shellImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        MissileSystem.missileImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        // The length of lockLaserHitUIFImages decides how many entries are read here. The array
        // must already exist when this method runs.
        for (int i = 0; i < lockLaserHitUIFImages.length; i++) {
            lockLaserHitUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        lockLaserUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        iconNumberUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        bombButtonUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        // The item array is created here with five slots, which consumes five consecutive entries.
        itemUIFImages = new UIFImage[5];
        for (int i = 0; i < itemUIFImages.length; i++) {
            itemUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        glowUIFImages[0] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        glowUIFImages[1] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        jetUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        jewelUIFImages[0] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        lineUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        for (int i = 0; i < sparkUIFImages.length; i++) {
            sparkUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        // Range blocks take no resource string, only the byte buffer at the current id.
        fighterRange = LFUwanGame.uu.loadRanges(b2D[id++]);
        shieldRange = LFUwanGame.uu.loadRanges(b2D[id++]);
        MissileSystem.hitBoxes = LFUwanGame.uu.loadRanges(b2D[id++]);
        fighterEatRange = LFUwanGame.uu.loadRanges(b2D[id++]);
        // This is sized by the frame count of fighterBulletUIFImage, so that image must be loaded
        // above before this line runs. One hit-box block is read for each bullet frame.
        fighter.hitBoxes = new int[fighterBulletUIFImage.getLength()][][];
        for (int i = 0; i < fighter.hitBoxes.length; i++) {
            fighter.hitBoxes[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        // MonsterEnemy.frames must already be set before this runs, because its length decides how
        // many range blocks are read here.
        MonsterEnemy.hitRanges = new int[MonsterEnemy.frames.length][][];
        for (int i = 0; i < MonsterEnemy.hitRanges.length; i++) {
            MonsterEnemy.hitRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        // troopEnemyUIFImages must already be filled before this runs. Its length decides how many
        // range blocks are read, and so where every later entry starts.
        formationEnemyRanges = new int[troopEnemyUIFImages.length][][];
        for (int i = 0; i < formationEnemyRanges.length; i++) {
            formationEnemyRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        // The count of fort range blocks is fixed at 7 here, independent of any image.
        fortEnemyRanges = new int[7][][];
        for (int i = 0; i < fortEnemyRanges.length; i++) {
            fortEnemyRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        // The lengths of this array and the boss range arrays below come from wherever they were
        // allocated. Changing any of those lengths changes how many entries are read, and so
        // shifts all later entries.
        for (int i = 0; i < backgroundEnemyRanges.length; i++) {
            backgroundEnemyRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss0Ranges.length; i++) {
            boss0Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss1Range.length; i++) {
            boss1Range[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss2Ranges.length; i++) {
            boss2Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss3Ranges.length; i++) {
            boss3Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss4Ranges.length; i++) {
            boss4Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss5Ranges.length; i++) {
            boss5Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss6Ranges.length; i++) {
            boss6Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss7Ranges.length; i++) {
            boss7Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss8Ranges.length; i++) {
            boss8Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss9Ranges.length; i++) {
            boss9Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }



        // This is sized by enemyBulletUIFImages.length before those images are loaded further
        // down, so only the array length matters at this point.
        enemyBulletRanges = new int[enemyBulletUIFImages.length][][];
        for (int i = 0; i < enemyBulletRanges.length; i++) {
            enemyBulletRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        sceneAskBackToMainMenuUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);

        sceneCountUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);

        lifeBarImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        chargeUIFImages[0] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        chargeUIFImages[1] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        chargeUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        countBarGreenUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        backToMenuButtonUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        effectData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        missileHitUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        shieldUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        shieldCircleUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        rearmBombUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        rearmSAtkUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        effectUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;


        // Only slots 4 to 7 are filled here. Slot 0 was filled above, and slots 1 to 3 are not
        // touched by this method.
        for (int i = 4; i < 8; i++) {
            jewelUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        for (int i = 0; i < enemyBulletUIFImages.length; i++) {
            enemyBulletUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        // This reads 34 entries into slots 0 to 33. Slots above 33 are left alone except for 48
        // and 50 below.
        for (int i = 0; i <= 33; i++) {
            explodeUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        // Slot 50 holds the same image object as slot 33 rather than a separate load, so it uses
        // no resource entry.
        explodeUIFImages[50] = explodeUIFImages[33];
        // This is the last entry read, so id is not advanced afterwards. Any load added after this
        // line must advance id first.
        explodeUIFImages[48] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);



        // Packs three values of each frame's first entry (skipping frame 0) into one int
        smallExplodePattern = new int[explodeUIFImages[12].getLength() - 1];
        // For example, if the first entry holds 5, 10 and 3, the packed value is (10 << 16) + (3
        // << 8) + 5 = 656133. Each field stays separate only while its value is below 256; larger
        // values carry into the next field up. An image with a single frame produces an empty
        // pattern.
        for (int i = 0; i < smallExplodePattern.length; i++) {
            smallExplodePattern[i] = (explodeUIFImages[12].data[i + 1][0][1] << 16) + (explodeUIFImages[12].data[i + 1][0][2] << 8) + (explodeUIFImages[12].data[i + 1][0][0]);
        }
        // This uses the same packing as smallExplodePattern, but for explodeUIFImages[1].
        mediumExplodePattern = new int[explodeUIFImages[1].getLength() - 1];
        for (int i = 0; i < mediumExplodePattern.length; i++) {
            mediumExplodePattern[i] = (explodeUIFImages[1].data[i + 1][0][1] << 16) + (explodeUIFImages[1].data[i + 1][0][2] << 8) + (explodeUIFImages[1].data[i + 1][0][0]);
        }
        // From this point the raw buffers are released, so nothing after this line can read from
        // b2D. All parsing must happen above.
        LFUwanGame.uu.loadedB2D = null;
        su.gc();

        // This must run after fighter.hitBoxes and fighterBulletUIFImage are loaded, since both
        // are set above in this method.
        fighter.refreshBulletSizes();
    }
}
