package com.calvora.game.lf2;

import com.calvora.game.AbstractUwanGame;
import com.calvora.game.lf2.enemy.BackgroundEnemy;
import com.calvora.game.lf2.enemy.Boss0;
import com.calvora.game.lf2.enemy.Boss1;
import com.calvora.game.lf2.enemy.Boss2;
import com.calvora.game.lf2.enemy.Boss3;
import com.calvora.game.lf2.enemy.Boss4;
import com.calvora.game.lf2.enemy.Boss5;
import com.calvora.game.lf2.enemy.Boss6;
import com.calvora.game.lf2.enemy.Boss7;
import com.calvora.game.lf2.enemy.Boss8;
import com.calvora.game.lf2.enemy.Boss9;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.enemy.EnemyTroop;
import com.calvora.game.lf2.enemy.FortEnemy;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.lf2.enemy.ShipEnemy;
import com.calvora.game.lf2.enemy.SummonedEnemy;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

/**
 * Game-wide state is held in static fields, so chapter, fighter and upgrade-box data are shared by
 * every instance and survive a restart of this object.
 */
public final class LFUwanGame extends AbstractUwanGame {

    public static int chapterIndex;
    public static int currentFighterIndex;
    public static UIFImage fighterFlyUIFImage;
    public static UIFImage fighterLaunchUIFImage;
    private static int score;
    public static boolean isRunByLFDesigner;
    //upgradeBox[i]: 0 x, 1 y, 5 type (-1 when the slot is free), 6 start frame, 7 direction
    public static int[][] upgradeBox;
    private static final int[] defaultStageCounts = {7, 3};
    public static UIFImage[] explodeUIFImages = new UIFImage[55];
    public static int[] stages = new int[2];
    public static UIFImage[] jewelUIFImages;
    public static UIFImage[] allFighterLaunchUIFImages;
    public static UIFImage[] allFighterFlyUIFImages;
    public static UIFImage[] allFighterBombBigUIFImages;
    private static final int[] bulletSizes;
    private static final int[] benchmarkOffsets;
    private static final int[] stageSoundtracks;
    public boolean isTutorialStage;
    public UIFImage[] itemUIFImages;
    private int benchmarkIndex;
    public SystemImage[] images;

    /**
     * Fills the first free upgradeBox slot. When every slot is taken the drop is lost without
     * notice. Types 0 to 2 drop only when the roll passes; every other type always drops.
     */
    private static void spawnUpgradeBox(int x, int y, int type, int direction) {
        //upgrade box drop rate is about 80% for bio-weapon
        if (uu.nextRandom() % 100 <= 80 || (type != 0 && type != 1 && type != 2)) {
            for (int i = 0; i < upgradeBox.length; i++) {
                // A type of -1 marks a free slot, so releasing a box means setting index 5 back to
                // -1.
                if (upgradeBox[i][5] == -1) {
                    upgradeBox[i][0] = x;
                    upgradeBox[i][1] = y;
                    upgradeBox[i][5] = type;
                    //random initial frame
                    upgradeBox[i][6] = uu.nextRandom() % 360;
                    upgradeBox[i][4] = 0;
                    //set direction
                    upgradeBox[i][7] = direction;
                    // it has different y when falling
                    if (type == 0 || type == 1 || type == 2) {
                        // Types 0 to 2 get a count of 1440..2159 and a target height near three
                        // fifths of (absolute height + 480). For a height of 320 that is 800 * 3 /
                        // 5 = 480, plus up to 79.
                        upgradeBox[i][8] = uu.nextRandom() % 720 + 720 * 2;
                        upgradeBox[i][12] = (ug.getAbsoluteHeight() + 480) * 3 / 5 + (UwanUtility.nextRandomInt() % ((ug.getAbsoluteHeight() + 480) / 10));
                    } else {
                        // Other types get a count of 360..1079 and a target height near the
                        // middle. For a height of 320 that is 800 / 2 = 400, plus up to 79.
                        upgradeBox[i][8] = uu.nextRandom() % 720 + 360;
                        upgradeBox[i][12] = (ug.getAbsoluteHeight() + 480) / 2 + (UwanUtility.nextRandomInt() % ((ug.getAbsoluteHeight() + 480) / 10));
                    }

                    if (isSpecialWeapon(type) || type == 7) {
                        upgradeBox[i][9] = UwanUtility.nextRandomInt() % 100;
                        // Special weapons and type 7 start with a negative speed of -400..-499 and
                        // a fixed angle of 90. Type 7 also gets a speed of 300 on index 2.
                        upgradeBox[i][10] = -(uu.nextRandom() % 100 + 400);
                        upgradeBox[i][2] = 0;
                        // 320 / 4 gives a range of 0..79, so the target x is 200..279.
                        upgradeBox[i][11] = UwanUtility.nextRandomInt() % 320 / 4 + 200;
                        upgradeBox[i][3] = 90;
                        if (type == 7) {
                            upgradeBox[i][2] = 300;
                        }
                    } else {
                        upgradeBox[i][2] = uu.nextRandom() % 100 + 150;
                        upgradeBox[i][11] = UwanUtility.nextRandomInt() % 320 / 4 + 200;
                        // The angle is aimed from the spawn point at the target. The target
                        // coordinates are scaled by 100 into the same fixed-point units as x and
                        // y, which matches createEnemy's "* 100".
                        upgradeBox[i][3] = (int) UwanUtility.getAngle(x, y, upgradeBox[i][11] * 100, upgradeBox[i][12] * 100 + LFUwanGame.globalY);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Two batches are drawn. Jewels of types 4 and 5 come first, then the weapon boxes of types 0
     * to 2 and the type 7 item, so the second batch is drawn over the first. Type 99 is skipped in
     * both passes, like a free slot.
     */
    private void drawUpgradeBoxes(SystemImage[] images) {
        final int fighterDataOffset = 3;
        //draw jewel boxes
        ug.beginDraw();
        for (int i = 0; i < upgradeBox.length; i++) {
            if (upgradeBox[i][5] != -1 && upgradeBox[i][5] != 99) {
                switch (upgradeBox[i][5]) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    case 4:
                    case 5:
                        // Frame = (direction + start frame) modulo the animation length, so the
                        // frame index always stays inside the jewel animation.
                        ug.drawUIFImage(images, jewelUIFImages[upgradeBox[i][5]], getAbsoluteX(upgradeBox[i][0]), getAbsoluteY(upgradeBox[i][1]), (upgradeBox[i][7] + upgradeBox[i][6]) % jewelUIFImages[upgradeBox[i][5]].getLength());
                        break;
                }
            }
        }
        ug.endDraw();

        //draw weapon-based upgrade box
        ug.beginDraw();
        for (int i = 0; i < upgradeBox.length; i++) {
            if (upgradeBox[i][5] != -1 && upgradeBox[i][5] != 99) {
                switch (upgradeBox[i][5]) {
                    case 4:
                    case 5:
                    case 6:
                        break;
                    case 0:
                    case 1:
                    case 2:
                        // jewelUIFImages[0] holds three frames per fighter. Fighter 2 with type 1
                        // uses frame 2 * 3 + 1 = 7.
                        int spriteFrame = currentFighterIndex * fighterDataOffset + upgradeBox[i][5];
                        ug.drawUIFImage(images, jewelUIFImages[0], getAbsoluteX(upgradeBox[i][0]), getAbsoluteY(upgradeBox[i][1]), spriteFrame);
                        break;
                    case 7:
                        ug.drawUIFImage(images, itemUIFImages[3], getAbsoluteX(upgradeBox[i][0]), getAbsoluteY(upgradeBox[i][1]), 0);
                        break;
                }
            }
        }
        ug.endDraw();
    }

    /**
     * The loaded resources are expected in this order: the three images of the current fighter,
     * then launch, fly and big-bomb data for each of fighters 0 to 7. That makes 3 + 24 entries.
     */
    private void loadFighterImages() {
        final String[] fighterDataNames = uu.getLoadedResourceStrings();
        final byte[][] fighterAssets = uu.loadedB2D;
        // load the current fighter's three images
        images[currentFighterIndex * 3 + 17] = su.loadImage(fighterDataNames[0], fighterAssets[0]);
        images[currentFighterIndex * 3 + 18] = su.loadImage(fighterDataNames[1], fighterAssets[1]);
        images[currentFighterIndex * 3 + 19] = su.loadImage(fighterDataNames[2], fighterAssets[2]);

        //load all fighter launch, fly and big bomb animations, from 0 to 7
        if (allFighterLaunchUIFImages[0] == null) {
            for (int i = 0, resourcesIndex = 3; i < 8; i++) {
                allFighterLaunchUIFImages[i] = uu.loadUIFImage(fighterDataNames[resourcesIndex], fighterAssets[resourcesIndex++]);
                allFighterFlyUIFImages[i] = uu.loadUIFImage(fighterDataNames[resourcesIndex], fighterAssets[resourcesIndex++]);
                allFighterBombBigUIFImages[i] = uu.loadUIFImage(fighterDataNames[resourcesIndex], fighterAssets[resourcesIndex++]);
            }
            fighterLaunchUIFImage = allFighterLaunchUIFImages[0];
            fighterFlyUIFImage = allFighterFlyUIFImages[0];
            explodeUIFImages[49] = allFighterBombBigUIFImages[0];
        }
        // The current fighter's animations are chosen on every call, so the assignments to fighter
        // 0 just above are overwritten at once.
        fighterLaunchUIFImage = allFighterLaunchUIFImages[currentFighterIndex];
        fighterFlyUIFImage = allFighterFlyUIFImages[currentFighterIndex];
        // Slot 49 of the explosion table is always the current fighter's big bomb.
        explodeUIFImages[49] = allFighterBombBigUIFImages[currentFighterIndex];

        // The raw byte arrays are dropped after decoding so the collector can free them.
        uu.loadedB2D = null;
        su.gc();
    }

    /**
     * The enemy class is chosen by type / 64; x and y are scaled by 100 into fixed-point units.
     * For example, type 700 gives 700 / 64 = 10, a background enemy. Null is returned for type
     * 350, for an unlisted range, for the excluded background types, or when a constructor throws.
     */
    public static Enemy createEnemy(final int x, final int y, final int type, final int param) {
        Enemy result = null;

        if (type != 350) {
            try {
                switch (type / 64) {
                    case 2:
                        result = new MonsterEnemy(type, x * 100, y * 100, param);
                        break;
                    case 6:
                        result = new ShipEnemy(type, x * 100, y * 100, param);
                        break;
                    case 5:
                        result = new FortEnemy(type, x * 100, y * 100, param);
                        break;
                    case 10:
                        // These background types in the 640..659 block get no object, so they
                        // return null.
                        if (type != 642 && type != 643 && type != 644 && type != 645 && type != 646 && type != 647 && type != 648
                                && type != 653 && type != 654 && type != 655 && type != 656 && type != 657 && type != 658 && type != 659 && type != 652) {
                            result = new BackgroundEnemy(type, x * 100, y * 100, param);
                        }
                        break;
                    case 3:
                    case 4:
                        result = new EnemyTroop(type, x * 100, y * 100, param);
                        break;
                    case 50:
                        result = new Boss0(type, x * 100, y * 100, param);
                        break;
                    case 51:
                        result = new Boss1(type, x * 100, y * 100, param);
                        break;
                    case 52:
                        result = new Boss2(type, x * 100, y * 100, param);
                        break;
                    case 53:
                        result = new Boss3(type, x * 100, y * 100, param);
                        break;
                    case 54:
                        result = new Boss4(type, x * 100, y * 100, param);
                        break;
                    case 55:
                        result = new Boss5(type, x * 100, y * 100, param);
                        break;
                    case 56:
                        result = new Boss6(type, x * 100, y * 100, param);
                        break;
                    case 57:
                        result = new Boss7(type, x * 100, y * 100, param);
                        break;
                    case 58:
                        result = new Boss8(type, x * 100, y * 100, param);
                        break;
                    case 59:
                        result = new Boss9(type, x * 100, y * 100, param);
                        break;
                    case 42:
                        result = new SummonedEnemy(type, x * 100, y * 100, param);
                        break;
                }
            } catch (Exception e) {
                //set null when exception caught

            }
        }
        return result;
    }

    //build the resource list of the current stage and start loading it
    private void startStageLoading() {
        // On device model 30001, stages 7 to 9 use their "iPad" folder. The designer path
        // /stage999 applies only when that case does not.
        String stagePath = "/stage" + stages[chapterIndex];
        if (uu.getDeviceModelIndex() == 30001 && (stages[chapterIndex] == 7 || stages[chapterIndex] == 8 || stages[chapterIndex] == 9)) {
            stagePath = stagePath + "iPad";
        } else if (isRunByLFDesigner) {
            stagePath = "/stage999";
        }
        String levelFilesPrefix = "/android";
        String enemyLayoutPath;
        if (isTutorialStage) {
            // The tutorial flag applies to a single load, because it is cleared here as soon as it
            // is used.
            isTutorialStage = false;
            enemyLayoutPath = levelFilesPrefix + "/enemy_layout_newbie.dat";
        } else {
            enemyLayoutPath = levelFilesPrefix + "/" + getDifficultyName() + "/enemy_layout" + stages[chapterIndex] + ".dat";
        }
        // Entry 0 is a placeholder audio path. It is replaced after the loop, so its prefix here
        // does not matter.
        String[] resourcePaths = {"/stage2" + UwanUtility.getAudioFormat(), "/a0.png", "/a1.png", "/a2.png", "/a3.png", "/a4.png",
                "/a5.png", "/b0.png", "/b1.png", "/b2.png", "/b3.png", "/b4.png", enemyLayoutPath,
                "/map" + stages[chapterIndex] + ".ung", "/map" + stages[chapterIndex] + "_repeated.ung", "/128.uif",
                "/129.uif", "/130.uif", "/131.uif", "/132.uif", "/133.uif", "/134.uif", "/135.uif", "/136.uif",
                "/137.uif", "/138.uif", "/139.uif", "/140.uif", "/141.uif", "/142.uif", "/143.uif", "/144.uif",
                "/145.uif", "/146.uif", "/147.uif", "/148.uif", "/149.uif", "/150.uif", "/151.uif", "/152.uif",
                "/153.uif", "/154.uif", "/155.uif", "/156.uif", "/157.uif", "/158.uif", "/159.uif", "/160.uif",
                "/161.uif", "/162.uif", "/163.uif", "/164.uif", "/165.uif", "/166.uif", "/167.uif", "/168.uif",
                "/169.uif", "/170.uif", "/171.uif", "/172.uif", "/173.uif", "/174.uif", "/175.uif", "/176.uif",
                "/192.uif", "/193.uif", "/194.uif", "/195.uif", "/196.uif", "/197.uif", "/198.uif", "/199.uif",
                "/200.uif", "/201.uif", "/202.uif", "/203.uif", "/204.uif", "/205.uif", "/206.uif", "/207.uif",
                "/208.uif", "/209.uif", "/210.uif", "/211.uif", "/212.uif", "/213.uif", "/214.uif", "/215.uif",
                "/216.uif", "/217.uif", "/218.uif", "/219.uif", "/220.uif", "/221.uif", "/222.uif", "/223.uif",
                "/224.uif", "/225.uif", "/226.uif", "/227.uif", "/228.uif", "/229.uif", "/230.uif", "/231.uif",
                "/232.uif", "/233.uif", "/234.uif", "/235.uif", "/236.uif", "/237.uif", "/238.uif", "/239.uif",
                "/240.uif", "/241.uif", "/242.uif", "/243.uif", "/244.uif", "/245.uif", "/246.uif", "/247.uif",
                "/248.uif", "/249.uif", "/250.uif", "/251.uif", "/252.uif", "/253.uif", "/254.uif", "/255.uif",
                "/256.uif", "/257.uif", "/258.uif", "/259.uif", "/260.uif", "/261.uif", "/320.uif", "/321.uif",
                "/322.uif", "/323.uif", "/324.uif", "/325.uif", "/326.uif", "/327.uif", "/328.uif", "/329.uif",
                "/330.uif", "/331.uif", "/332.uif", "/333.uif", "/334.uif", "/335.uif", "/336.uif", "/337.uif",
                "/338.uif", "/339.uif", "/340.uif", "/341.uif", "/342.uif", "/343.uif", "/344.uif", "/345.uif",
                "/346.uif", "/347.uif", "/348.uif", "/349.uif", "/350.uif", "/351.uif", "/352.uif", "/353.uif",
                "/354.uif", "/355.uif", "/356.uif", "/357.uif", "/358.uif", "/359.uif", "/360.uif", "/cannon0.uif",
                "/cannon1.uif", "/cannon2.uif", "/tank_ruin.uif", "/384.uif", "/385.uif", "/386.uif", "/640.uif",
                "/641.uif", "/642.uif", "/643.uif", "/644.uif", "/645.uif", "/646.uif", "/647.uif", "/648.uif",
                "/649.uif", "/650.uif", "/651.uif", "/652.uif", "/653.uif", "/654.uif", "/655.uif", "/656.uif",
                "/657.uif", "/658.uif", "/659.uif"};
        // stages 8 and 9 take their shared resources from stage 7, from /128.uif on
        boolean useStage7Resources = false;
        // Paths ending in .dat are stage-prefixed only under the designer. The rest get the stage
        // folder, except in stages 8 and 9, where b2 to b4 and everything from /128.uif onward
        // (and after the flag is set) are read from stage 7.
        for (int i = 0; i < resourcePaths.length; i++) {
            if (resourcePaths[i].endsWith(".dat")) {
                if (isRunByLFDesigner) {
                    resourcePaths[i] = stagePath + resourcePaths[i];
                }
            } else if (stages[chapterIndex] != 8 && stages[chapterIndex] != 9 || !useStage7Resources && !resourcePaths[i].equals("/b2.png")
                    && !resourcePaths[i].equals("/b3.png") && !resourcePaths[i].equals("/b4.png") && !resourcePaths[i].equals("/128.uif")) {
                resourcePaths[i] = stagePath + resourcePaths[i];
            } else {
                if (resourcePaths[i].equals("/128.uif")) {
                    useStage7Resources = true;
                }
                if (uu.getDeviceModelIndex() == 30001 && (stages[chapterIndex] == 7 || stages[chapterIndex] == 8 || stages[chapterIndex] == 9)) {
                    resourcePaths[i] = "/stage7iPad" + resourcePaths[i];
                } else {
                    resourcePaths[i] = "/stage7" + resourcePaths[i];
                }
            }
        }
        // Chapter 1 uses the stage 7 soundtrack and every other chapter uses stage 2's, whatever
        // prefix the loop gave entry 0.
        if (LFUwanGame.chapterIndex == 1) {
            resourcePaths[0] = "/stage7" + UwanUtility.getAudioFormat();
        } else {
            resourcePaths[0] = "/stage2" + UwanUtility.getAudioFormat();
        }
        // add boss resources
        final String[] bossResources = getBossResourceStrings();
        // Boss resources are appended after the stage list, so the indices of the stage entries do
        // not change.
        int resourcesLength = resourcePaths.length + bossResources.length;
        final String[] resources = new String[resourcesLength];
        for (int i = 0; i < resourcePaths.length; i++) {
            resources[i] = resourcePaths[i];
        }
        for (int i = 0; i < bossResources.length; i++) {
            resources[resourcePaths.length + i] = bossResources[i];
        }
        uu.setupLoading(8, resources);
    }

    public static void decreaseScore10Percent() {
        // Integer arithmetic rounds toward zero, so a score of 15 becomes 13 and 9 becomes 8.
        score = score * (100 - 10) / 100;
    }
}
