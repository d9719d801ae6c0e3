package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.UIFImage;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;

public final class LFUwanGame extends AbstractUwanGame {

    public static int chapterIndex;
    public static int difficulty;
    private static int pendingStageTime;
    private static LFUwanGame instance;
    private static int score;
    public static boolean isBigBang;
    public static boolean isBossLifeBarIncreasing;
    public static int layoutIndex;
    public static short[][] rearmBombUNGData;
    public static short[][] rearmSAtkUNGData;
    public static short[][] sceneCountUNGData;
    private static final int[] defaultStageCounts = {7, 3};
    public static int[] stages = new int[2];
    public static int[] gemCounter;
    public static UIFImage[] enemyBulletUIFImages;
    public static UIFImage[] jewelUIFImages;
    private static final int[] benchmarkOffsets;
    private static final int[] bulletSizes;
    private static final int[] chapterStages;
    private int coinsAtStageStart;
    private int coinsMultiplier;
    private int itemSlowState;
    private int effectStartTime;
    private short[] bossUNGData;
    private short[] iconReferenceData;
    private short[][] chargeUNGData;
    private short[][] backgroundUNGData;
    private UIFImage lifeBarImage;
    private UIFImage backToMenuButtonUIFImage;
    private UIFImage effectUIFImage;
    public UIFImage bombButtonUIFImage;
    public UIFImage countBarGreenUIFImage;
    public UIFImage iconNumberUIFImage;
    public UIFImage[] itemUIFImages;
    private AbstractStore store;
    private AbstractUwanMenu menu;
    public short[][] mapUNGData;
    private int benchmarkIndex;
    public short[][] sceneGameUNGData;
    private int benchmarkStartTime;
    private int bonusCoins;
    private int barOffsetRight;
    private int barOffsetLeft;
    private int barOffsetCenter;
    private int barValue;
    public UIFImage[] stageTexts;
    private boolean isFinished;
    private BattleController fighter;
    public SystemImage[] images;
    public int[][] enemyBullet;
    private final Enemy[] enemies;

    @Override
    public final void paint(SystemImage[] images) {
        switch (getGameStatus()) {
            case 9:
                break;
            default:
                // This loop covers the first 200 slots of enemies. It draws only entries in state
                // -1 that are on screen, carry an attached object, or report themselves visible.
                // Entries in other states are left to drawEnemies.
                for (int i = 0; i < 200; i++) {
                    if ((this.enemies[i] != null) && (this.enemies[i].state == -1) && ((isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height)) || (this.enemies[i].attachedObject != null) || (this.enemies[i].isVisible()))) {
                        this.enemies[i].draw(this.images, false);
                    }
                }
                SystemGraphics.getInstance().enableNearestFilter();
                if (globalY > 0) {
                    ug.updateClipBounds();
                    // The map is drawn only between updateClipBounds and resetGlobalClip, so the
                    // clip must be reset before any later layer draws. bombShakingX is added to
                    // both axes, so the shake moves diagonally.
                    ug.drawUNGImage(this.images, mapUNGData, -globalX / 100 + bombShakingX, -globalY / 100 + bombShakingX);
                    ug.resetGlobalClip();
                } else if (backgroundUNGData != null) {
                    int ungHeight = ug.getUNGHeight(backgroundUNGData);
                    // globalY is stored at 100x screen scale, so dividing by 100 gives pixels;
                    // Java's % keeps the sign of the dividend, so a negative globalY yields a
                    // negative remainder that must be shifted into 0..ungHeight-1.
                    int mapOffsetY = globalY / 100 % ungHeight;
                    if (mapOffsetY < 0) {
                        mapOffsetY += ungHeight;
                    }
                    // While the scroll has not yet passed one background height above the origin,
                    // the map is still partly on screen and is drawn clipped, with a single
                    // background copy behind it. Past that point only the background is drawn.
                    if (globalY / 100 > -ungHeight) {
                        ug.updateClipBounds();
                        ug.drawUNGImage(this.images, mapUNGData, -globalX / 100 + bombShakingX, -globalY / 100 + bombShakingX);
                        ug.resetGlobalClip();
                        ug.drawUNGImage(this.images, backgroundUNGData, -globalX / 100 + bombShakingX, -mapOffsetY + bombShakingX);
                    } else {
                        ug.drawUNGImage(this.images, backgroundUNGData, -globalX / 100 + bombShakingX, -mapOffsetY + bombShakingX);
                        // A second copy is drawn one ungHeight further down so that the wrapped
                        // background leaves no gap. For example, with ungHeight 480 and mapOffsetY
                        // 100, the copies start at -100 and 380 and together cover the screen.
                        ug.drawUNGImage(this.images, backgroundUNGData, -globalX / 100 + bombShakingX, ungHeight + (-mapOffsetY + bombShakingX));
                    }
                }
                SystemGraphics.getInstance().disableNearestFilter();
                // During a big bang the upgrade boxes are drawn first and end up underneath the
                // enemies and the fighter. Otherwise they are drawn last and sit on top.
                if (isBigBang) {
                    drawUpgradeBoxes(this.images);
                    drawEnemies(this.images);
                    this.fighter.drawScene(this.images, false, false);
                } else {
                    drawEnemies(this.images);
                    this.fighter.drawScene(this.images, false, false);
                    drawUpgradeBoxes(this.images);
                }
                SystemImage[] frameImages = this.images;
                // The batched world layers are flushed here, before the enemy bullets are drawn.
                ug.endFrame();
                // The bullet table has 1024 rows. Column 4 holds the type, and -1 marks a free
                // slot. Columns 0 and 1 hold the position, column 7 a tick counter and column 8
                // the heading. A bullet is drawn only when its 54x54 box is on screen and its type
                // indexes enemyBulletUIFImages; any other type is skipped silently.
                for (int j = 0; j < 1024; j++) {
                    if ((this.enemyBullet[j][4] != -1) && (isInsideScreen(this.enemyBullet[j][0], this.enemyBullet[j][1], 54, 54))) {
                        int bulletType = this.enemyBullet[j][4];
                        // The heading is shifted by 90 and scaled by 10 for the renderer. For
                        // example, a heading of 180 gives 900.
                        int angle = this.enemyBullet[j][8] - 90;
                        if (this.enemyBullet[j][4] < enemyBulletUIFImages.length) {
                            // The frame advances every 2 ticks and wraps at the image length. For
                            // example, tick 7 on a 3-frame image gives 7/2 = 3, and 3 % 3 = 0.
                            int frame = this.enemyBullet[j][7] / 2 % enemyBulletUIFImages[bulletType].getLength();
                            ug.drawUNGImageWithAngleScale(frameImages, enemyBulletUIFImages[this.enemyBullet[j][4]].data[frame], getAbsoluteX(this.enemyBullet[j][0]), getAbsoluteY(this.enemyBullet[j][1]), angle * 10, 100.0F);
                        }
                    }
                }
                // The HUD starts here, on a cleared buffer, so none of the world transforms carry
                // over.
                ug.clearBuffer();
                if (ug.getScreenRatioType() == 2) {
                    ug.drawUNGImage(this.images, this.chargeUNGData, 160.0F, ug.getAdditionalHeight() + 480, 255, 255, 255, 255, 770, 771, 0, 100.0F, 100.0F, true);
                }
                SystemImage[] hudImages = this.images;
                ug.drawUNGImage(hudImages, sceneGameUNGData, 160.0F, 240.0F);
                // bossUNGData is reused as a scratch reference for every HUD anchor. Each block
                // reads it again before drawing, so the order of these blocks does not matter, but
                // any new block must fetch its own reference first.
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -63);
                // With no multiplier the coin icon is drawn dimmed at alpha 125. A multiplier of 1
                // to 3 selects frame multiplier-1. Values above 3 draw nothing at all.
                if (this.coinsMultiplier == 0) {
                    ug.drawUIFImage(hudImages, itemUIFImages[2], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 3, 255, 255, 255, 125, 770, 771, 0, 66.0F);
                } else if (this.coinsMultiplier <= 3) {
                    ug.drawUIFImageWithAngleScale(hudImages, itemUIFImages[2], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), this.coinsMultiplier - 1, 0, 66.0F);
                }
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -60);
                if (this.store.getItemShieldNumber() == 0) {
                    ug.drawUIFImage(hudImages, itemUIFImages[0], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, 125, 770, 771, 0, 66.0F);
                } else {
                    ug.drawUIFImageWithAngleScale(hudImages, itemUIFImages[0], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 0, 0, 66.0F);
                    this.iconReferenceData = ug.getReferenceUNGData(itemUIFImages[0].data[0], -1);
                    ug.drawNumber(hudImages, this.iconNumberUIFImage, this.store.getItemShieldNumber(), ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)) + ug.getOffsetX(this.iconReferenceData), ug.getReferenceY(this.bossUNGData) + ug.getOffsetY(this.iconReferenceData), 3);
                }
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -62);
                if (this.itemSlowState == 0) {
                    ug.drawUIFImage(hudImages, itemUIFImages[4], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, 125, 770, 771, 0, 66.0F);
                } else {
                    ug.drawUIFImageWithAngleScale(hudImages, itemUIFImages[4], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 0, 0, 66.0F);
                    this.iconReferenceData = ug.getReferenceUNGData(itemUIFImages[4].data[0], -1);
                    ug.drawNumber(hudImages, this.iconNumberUIFImage, this.itemSlowState, ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)) + ug.getOffsetX(this.iconReferenceData), ug.getReferenceY(this.bossUNGData) + ug.getOffsetY(this.iconReferenceData), 3);
                }
                // The boss bar is drawn only while barValue is positive, and barValue also serves
                // as the alpha of every bar piece. The fill pieces are clipped to reference -5 so
                // the offsets can slide them without spilling outside the frame.
                if (this.barValue > 0) {
                    this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -5);
                    ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 0, 255, 255, 255, this.barValue, 770, 771, 0, 100.0F);
                    ug.setGlobalClip(sceneGameUNGData, -5, 0);
                    // While the bar is increasing, only the left piece and frame 2 are drawn at
                    // barOffsetLeft. Otherwise frames 1, 3 and 2 are drawn at the left, right and
                    // centre offsets.
                    if (isBossLifeBarIncreasing) {
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetLeft, ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, this.barValue, 770, 771, 0, 100.0F);
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetLeft, ug.getReferenceY(this.bossUNGData), 2, 255, 255, 255, this.barValue, 770, 771, 0, 100.0F);
                    } else {
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetLeft, ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, this.barValue, 770, 771, 0, 100.0F);
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetRight, ug.getReferenceY(this.bossUNGData), 3, 255, 255, 255, this.barValue, 770, 771, 0, 100.0F);
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetCenter, ug.getReferenceY(this.bossUNGData), 2, 255, 255, 255, this.barValue, 770, 771, 0, 100.0F);
                    }
                    ug.resetGlobalClip();
                }
                paintLifes();
                // The left layout, chosen either by layoutIndex 1 or by isFixedForLeftLayout, uses
                // mirrored anchors: -71 instead of -61, and -52 instead of -2. The iPad offset is
                // given the same flag so the icons stay on the chosen side.
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, layoutIndex != 1 && !isFixedForLeftLayout ? -61 : -71);
                if (this.store.getItemSAttackNumber() == 0) {
                    ug.drawUIFImage(hudImages, this.itemUIFImages[1], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY(), 1, 255, 255, 255, 125, 770, 771, 0, 100.0F);
                    ug.drawUNGImage(hudImages, rearmSAtkUNGData, ug.getReferenceX(this.bossUNGData) - 0.5F + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - 0.5F - getiPhone4OffsetY());
                } else {
                    ug.drawUIFImage(hudImages, this.itemUIFImages[1], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY(), 0);
                    this.iconReferenceData = ug.getReferenceUNGData(this.itemUIFImages[1].data[0], -1);
                    ug.drawNumber(hudImages, this.iconNumberUIFImage, this.store.getItemSAttackNumber(), ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)) + ug.getOffsetX(this.iconReferenceData), ug.getReferenceY(this.bossUNGData) + ug.getOffsetY(this.iconReferenceData) - getiPhone4OffsetY(), 3);
                }
                paintChargingBar(hudImages);
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, layoutIndex != 1 && !isFixedForLeftLayout ? -2 : -52);
                // The bomb button frame equals the bomb count, so the image needs one frame for
                // every count that can occur. The rearm overlay is shown only when the count is 0.
                ug.drawUIFImage(hudImages, this.bombButtonUIFImage, ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY(), getBombNumber());
                if (getBombNumber() == 0) {
                    ug.drawUNGImage(hudImages, rearmBombUNGData, 1.5F + ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY());
                }
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -4);
                // The score colour depends on difficulty 0, 1 or 2; any other value leaves the
                // score undrawn.
                switch (difficulty) {
                    default:
                        break;
                    case 0:
                        ug.drawNumber(images, this.menu.getWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData) + 7, 34, false, 0, 91, 255, 0, 255, 100);
                        break;
                    case 1:
                        ug.drawNumber(images, this.menu.getWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData) + 7, 34, false, 0, 255, 255, 255, 255, 100);
                        break;
                    case 2:
                        ug.drawNumber(images, this.menu.getWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData) + 7, 34, false, 0, 255, 240, 0, 255, 100);
                        break;
                }
                paintCoins(images);
                int effectFrame = getGameTime() - this.effectStartTime;
                // The effect plays one frame per game tick, starting from effectStartTime, and is
                // hidden outside 0..length-1. It sits at two fifths of the screen height. For
                // example, (0 + 480) * 2 / 5 = 192.
                if ((effectFrame < this.effectUIFImage.getLength()) && (effectFrame >= 0)) {
                    ug.drawUIFImage(hudImages, this.effectUIFImage, 160.0F, (ug.getAdditionalHeight() + 480 << 1) / 5, effectFrame, 255, 255, 255, 255, 1, 1, 0, 100.0F);
                }
                // Status 4 overlays the stage result panel on top of the HUD.
                if (getGameStatus() == 4) {
                    ug.drawUNGImage(this.images, sceneCountUNGData, 160.0F, 240.0F);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -1);
                    ug.drawUNGImage(images, this.menu.getCountScoreTitleUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -20);
                    ug.drawUIFImage(images, this.stageTexts[difficulty], ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), stages[chapterIndex]);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -2);
                    ug.drawUNGImage(images, this.menu.getScoreTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -9);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 3, false, 3, 255, 255, 255, 255, 100);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -3);
                    ug.drawUIFImage(this.images, jewelUIFImages[5], ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), getGameTime() % jewelUIFImages[5].getLength());
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -13);
                    int digitWidth = ug.getUIFWidth(this.menu.getBigWhiteNumberUIFImage(), 0) * 80 / 100;
                    int separatorWidth = ug.getUIFWidth(this.menu.getBigWhiteNumberUIFImage(), 10) * 80 / 100;
                    // The count and its suffix are centred on the anchor. With 80% glyph widths,
                    // the total width is (digits + 2) digits, plus 10 pixels of spacing, plus one
                    // separator. drawNumber returns the end x, which places the separator at 5
                    // pixels and the suffix "10" at 10 pixels from it.
                    int numberX = ug.getReferenceX(this.bossUNGData) + ((ug.getNumberDigit(gemCounter[5]) + 2) * digitWidth + 10 + separatorWidth) / 2;
                    int numberEnd = ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), gemCounter[5], numberX, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    ug.drawUIFImageWithAngleScale(images, this.menu.getBigWhiteNumberUIFImage(), numberEnd - 5 - separatorWidth / 2, ug.getReferenceY(this.bossUNGData), 10, 0, 80.0F);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), 10, numberEnd - 10 - separatorWidth, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -4);
                    ug.drawUIFImage(this.images, jewelUIFImages[4], ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), getGameTime() % jewelUIFImages[4].getLength());
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -14);
                    // The same layout is used with one suffix digit, "1", so the width takes
                    // digits + 1.
                    numberX = ug.getReferenceX(this.bossUNGData) + ((ug.getNumberDigit(gemCounter[4]) + 1) * digitWidth + 10 + separatorWidth) / 2;
                    numberEnd = ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), gemCounter[4], numberX, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    ug.drawUIFImageWithAngleScale(images, this.menu.getBigWhiteNumberUIFImage(), numberEnd - 5 - separatorWidth / 2, ug.getReferenceY(this.bossUNGData), 10, 0, 80.0F);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), 1, numberEnd - 10 - separatorWidth, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -10);
                    ug.drawUNGImage(images, this.menu.getGoldDoubleTextUNGData(), ug.getReferenceX(this.bossUNGData) - this.bossUNGData[3] / 2 + ug.getUNGWidth(this.menu.getGoldDoubleTextUNGData()) / 2, ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -11);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), this.bonusCoins, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -5);
                    ug.drawUNGImage(images, this.menu.getGoldGotThisTimeTextUNGData(), ug.getReferenceX(this.bossUNGData) - this.bossUNGData[3] / 2 + ug.getUNGWidth(this.menu.getGoldGotThisTimeTextUNGData()) / 2, ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -15);
                    // The amount earned this stage is the displayed total minus the total at stage
                    // start; the difference covers all coin sources.
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), this.store.getDisplayGoldenCoins() - this.coinsAtStageStart, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -6);
                    ug.drawUNGImage(images, this.menu.getAllGoldUNGData(), ug.getReferenceX(this.bossUNGData) - this.bossUNGData[3] / 2 + ug.getUNGWidth(this.menu.getAllGoldUNGData()) / 2, ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -16);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), this.store.getDisplayGoldenCoins(), ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 90);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -7);
                    // The left button is red and returns to the menu when a next stage exists.
                    // Otherwise it is green unless this is the gold final, when it is omitted.
                    if (hasNextStage()) {
                        this.menu.drawUIFButton(this.images, this.backToMenuButtonUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                        this.menu.drawUNGButton(images, this.menu.getBackToMainMenuRedTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                    } else if (!isGoldFinal()) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                        this.menu.drawUNGButton(images, this.menu.getBackToMainMenuTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                    }
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -8);
                    // The right button shows, in priority order, "next" at the gold final, "next
                    // stage" when one remains, and "try again" when the fighter is in mode 4. If
                    // none of these apply, no button is drawn.
                    if (isGoldFinal()) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                        this.menu.drawUNGButton(images, this.menu.getNextTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                    } else if (hasNextStage()) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                        this.menu.drawUNGButton(images, this.menu.getNextStageUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                    } else if (this.fighter.getMode() == 4) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                        this.menu.drawUNGButton(images, this.menu.getTryAgainTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                    }
                }
                break;
        }
    }
}
