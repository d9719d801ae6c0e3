package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.util.MultipleWavs;
import com.calvora.game.util.UIFImage;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;

/**
 * Game screen for this title: draws the in-stage HUD (charge bar, coins, gems, lives), routes
 * touches to fighter movement and HUD buttons, and loads and releases the stage's images and
 * sounds. Much of its state is static, so it outlives any single instance.
 */
public final class LFUwanGame extends AbstractUwanGame
{
    /**
     * Stage counts per chapter, one entry per chapter; stages holds the current stage for each of
     * the same two chapters.
     */
    private static final int[] defaultStageCounts = new int[]{7, 3};

    public static int chapterIndex = 0;
    public static int[] stages = new int[2];
    public static int layoutIndex = 0;

    private Fighter fighter;
    public static int currentFighterIndex = 0;
    public static MultipleWavs coinMultipleWavs;
    public static MultipleWavs funnelSMultipleWavs;

    private UIFImage backToMenuButtonUIFImage;
    public UIFImage countBarGreenUIFImage;

    public static boolean isBigBang = false;
    public static boolean isBossDead = false;
    private int coinsAtStageStart = 0;
    private boolean bossWarningPlayed = false;
    private int barValue = 0;
    public static boolean isBossLifeBarIncreasing = false;
    public static int globalVY = 0;
    public static int fighterSpeedScale;
    public static float fighterLastX;
    public static float fighterLastY;
    public static float fighterRelativeX;
    public static float fighterRelativeY;
    private int benchmarkStartTime;
    private int hitCounter = 0;
    private int dragStartX;
    private int dragStartY;
    private int pointerY;
    private int benchmarkSeed;
    private int benchmarkCount;
    private static final int[] benchmarkOffsets;
    private static final int[][] hitOffsets;
    private int benchmarkIndex;
    private boolean isBenchmarkLineMode;
    public String weaponPowerBenchmarkMessage;

    public static boolean isCheatCodeUnbeatable = false;
    public static boolean isCheatCodeQuickPass = false;
    public static int isActivated = 0;
    private static int stageCounter;
    public static boolean isRunByLFDesigner = false;
    public SystemImage[] images;
    private double stageStartTime;

    private static LFUwanGame instance;
    public static short[][] sceneCountUNGData;
    public short[][] sceneGameUNGData;
    public short[][] mapUNGData;
    public short[][] enemyData;
    public static UIFImage[] jewelUIFImages;
    public static UIFImage fighterBulletUIFImage;
	public static UIFImage fighterFlyUIFImage;

	public static UIFImage[] chargeUIFImages;

    private short[] bossUNGData;
    public int startGlobalY;

    public static int enemyDataCounter = 0;

    private final Enemy[] enemies;

    private AbstractStore store;
    private AbstractUwanMenu menu;


    private boolean isFinished;


    public final void paintBackToMainMenu(short[][] offset)
    {
       ug.drawUNGImage(images, offset,
                160.0F,
                240.0F);

        // bossUNGData is reused as a scratch slot for whichever layout reference is being drawn,
        // so its value after any paint method only reflects the last lookup.
        bossUNGData = ug.getReferenceUNGData(offset, -5);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 5);
        bossUNGData = ug.getReferenceUNGData(offset,-6);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 6);
    }

    public final void paintBenchmark() {
        // Stress draw: 500 iterations, each drawing one jewel frame and one bullet frame at random
        // positions inside a 320x480 area. Angle and scale are derived from the position, e.g.
        // x=10, y=20 gives angle 250 and scale 200 % 100 = 0.
        for (int i = 0; i < 500; i++) {
            int x = uu.nextRandom() % 320;
            int y = uu.nextRandom() % 480;
            int index = uu.nextRandom() % jewelUIFImages[0].getLength();

            ug.drawUIFImageWithAngleScale(images, jewelUIFImages[0], x, y, index, 5 * x + y * 10, x * y % 100);

            int x1 = uu.nextRandom() % 320;
            int y1 = uu.nextRandom() % 480;
            // Frame index is taken modulo 88, so the bullet image needs at least 88 frames.
            int index1 = uu.nextRandom() % 88;

            ug.drawUIFImageWithAngleScale(images, fighterBulletUIFImage, x1, y1, index1, 5 * x1 + y1 * 10, x1 * y1 % 100);
        }
    }

    public final void paintChargingBar(SystemImage[] sImage)
    {
        // With no target the bar is not drawn at all.
        if (fighter.targetIndex == -1)
            return;
        // Layout 1, or the fixed left layout, uses reference -51 instead of -1; the same switch
        // selects the matching iPad x offset below.
        int r0 = layoutIndex==1 || isFixedForLeftLayout? -51 :  -1;
        bossUNGData = LFUwanGame.ug.getReferenceUNGData(sceneGameUNGData, r0);

        int scaleType = 100;

        // Higher-density screens halve the scale, and a full charge on 4x halves it again, giving
        // 25.
        if (uu.is2x() || uu.is4x())
            scaleType /=2;


        // 9000 is the charge timer's full value; at that value the full-charge image is drawn with
        // the charge level as its frame.
        if (fighter.getChargeTimer() == 9000)
        {
            if (uu.is4x())
                scaleType/=2;

            LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[1],
            LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
            LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
            fighter.chargeLevel, 0, scaleType);
        }
        else
        {
            // Maps the charge timer onto the frames of chargeUIFImages[0]. With 11 frames and a
            // timer of 4500, (11-1)*4500/9000 gives frame 5. Frame 0 is the empty bar, and the
            // filled frame is drawn over it.
            int uifIndex = (chargeUIFImages[0].getLength() - 1) * fighter.getChargeTimer() / 9000;
            // While invulnerable, the fill blinks: getGameTime() % 4 / 2 is 0 for two ticks out of
            // every four, and on those ticks the plain draw path is used.
            if (fighter.getInvulnTimer() > 0 && getGameTime() % 4 / 2 == 0)
            {
                LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[0],
                        LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                        LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                        0,0, scaleType);

                LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[0],
                        LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                        LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                        uifIndex,0, scaleType);

            }
            else
            {
                LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[0],
                        LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                        LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                        0, 0, scaleType);

                // Frame 0 has already been drawn as the background, so drawing it again is
                // skipped.
                if (uifIndex > 0)
                    LFUwanGame.ug.drawUIFImage(sImage, chargeUIFImages[0],
                            LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                            LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                            uifIndex, 0xFF, 0xFF, 0xFF, 0xFF, 1, 1, 0, scaleType);
            }

        }
    }

    public final void paintCoins(SystemImage[] sImage)
    {
        // On the iPhone 5 ratio the coin counter uses reference -23 instead of -13.
        bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, ug.isiPhone5Rario() ? -23 : -13);
        int uifWidth = ug.getUIFWidth(menu.getEquipCurrencyUIFImage(), 0);
        ug.drawUIFImage(sImage, menu.getEquipCurrencyUIFImage(),
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData)) - bossUNGData[3] / 2 + uifWidth / 2,
                ug.getReferenceY(bossUNGData), 0);
        // Shows only the coins earned in this stage, measured against the count stored at stage
        // start.
        ug.drawNumber(sImage, menu.getWhiteNumberUIFImage(), store.getDisplayGoldenCoins() - coinsAtStageStart,
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData)) - bossUNGData[3] / 2 + uifWidth,
                ug.getReferenceY(bossUNGData),
                18);
    }

    public final void paintContinue(short[][] pi, SystemImage[] sImage)
    {
          bossUNGData = ug.getReferenceUNGData(pi, -5);
          Fighter.drawLaunchEffect(images, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), false);


          bossUNGData = ug.getReferenceUNGData(pi, -6);
          Fighter.drawLaunchEffect(images, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), false);

          paintGems(sImage);
    }

    public final void paintDemo(boolean isReviewMode) {
        fighter.drawScene(images, false, isReviewMode);
    }

    public final void paintDemoFighterJet() {
        fighter.drawEffects(images);
    }

    public final void paintDemoJewel(int x, int y)
    {
        // Jewel frame: three frames per fighter, picked by the current slot modulo 3. For fighter
        // 2, slot 4 this gives 2*3+1 = 7.
        int l = currentFighterIndex * 3 + (fighter.getCurrentSlot() % 3);


        // Orbits the jewel on a radius of 24 around (x, y), turning 2 degrees per game tick in the
        // negative direction.
        ug.drawUIFImage(images,
                jewelUIFImages[0],
                (float) (x + Math.cos((-getGameTime() << 1) * Math.PI / 180.0) * 24.0),
                (float) (y + Math.sin((-getGameTime() << 1) * Math.PI / 180.0) * 24.0),
                l);
    }

	public final void paintGamePause(SystemImage[] sImage, short[][] pi)
    {
        bossUNGData = ug.getReferenceUNGData(pi, -3);
        menu.drawUIFButton(images, backToMenuButtonUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 3);
        menu.drawUNGButton(sImage,  menu.getBackToMainMenuRedTextUNGData(), ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 3);


        bossUNGData = ug.getReferenceUNGData(pi, -2);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 2);

        bossUNGData = ug.getReferenceUNGData(pi, -4);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 4);

    }

    public final void paintGems(SystemImage[] sImage)
    {

        // On the iPhone 5 ratio the gem counter uses reference -24 instead of -14.
        bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, ug.isiPhone5Rario() ? -24 : -14);
        int uifWidth =  ug.getUIFWidth(menu.getEquipCurrencyUIFImage(), 1);
        ug.drawUIFImage(sImage, menu.getEquipCurrencyUIFImage(),
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData))+ bossUNGData[3] / 2 - uifWidth / 2,
                ug.getReferenceY(bossUNGData), 1);

        ug.drawNumber(sImage, menu.getWhiteNumberUIFImage(), store.getDisplayGems(),
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData))+ bossUNGData[3] / 2 - uifWidth,
                ug.getReferenceY(bossUNGData),
                34);
    }

    public final void paintLifes()
    {
        // Icon spacing is 60% of the width of frame 15, matching the 60.0f scale used when
        // drawing.
        int scale = ug.getUIFWidth(fighterFlyUIFImage, 15) * 60 / 100;
        for(int i = 0; i < fighter.getBonus(); ++i)
        {
            bossUNGData =  ug.getReferenceUNGData(sceneGameUNGData, -62);

            // barValue (0..255) slides the life icons down by up to (height - 3) of reference -62.
            int y3 = (bossUNGData[4] - 3) * barValue / 255;
            if (ug.isiPhone5Rario())
            {
                ug.drawUIFImageWithAngleScale(images, fighterFlyUIFImage, ug.getReferenceX(bossUNGData) - (scale + 1) * i, ug.getReferenceY(bossUNGData) + bossUNGData[4] + 3 + y3, 15, 0, 60.0f);
            }
            else
            {
                ug.drawUIFImageWithAngleScale(images, fighterFlyUIFImage, ug.getReferenceX(bossUNGData) - (scale + 1) * i + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData)), ug.getReferenceY(bossUNGData) + bossUNGData[4] + 3 + y3, 15, 0, 60.0f);
            }
        }

    }

    public final short[][] pcGetMapUNGData() {
        return mapUNGData;
    }

    /**
     * Only takes effect when run by the designer tool. It resets boss and bar state, then starts
     * the map at scroll position y.
     */
    public final void pcResetStage(int y) {

        if(isRunByLFDesigner) {
            bossWarningPlayed = false;
            isBigBang = false;
            isBossDead = false;
            barValue = 0;
            isBossLifeBarIncreasing = false;
            LFUwanGame.updateMapScale();
            resetParticles();
            enemyDataCounter = 0;
            initializeGame();
            startGlobalY = y;
            globalY = startGlobalY;

            removeAllEnemies();

            // skip the enemies that lie before the start position
            int i = globalY / 100;
            while(enemyDataCounter < enemyData.length && enemyData[enemyDataCounter][1] + enemyData[enemyDataCounter][4] / 2 + 10 > i)
            {

                enemyDataCounter++;

            }
            fighter.selectFighter(0);
        }
    }


    public final void pcResetWeaponPowerBenchmark() {
        removeAllEnemies();
        if(isBenchmarkLineMode) {
            for(int i = 0; i < benchmarkCount; i++) {
                // Line mode spawns benchmarkCount enemies of type 651 in a column, 50 apart.
                // Otherwise a 6x4 grid of type 650 is spawned, spaced 50 by 70.
                spawnEnemy(globalX / 100 + 160, globalY / 100 + 50 + 50 * i, 651, -1);
            }
        } else {
            for(int i = 0; i < 6; i++) {
                for(int j = 0; j < 4; j++) {
                    spawnEnemy(globalX / 100 + i * 50 + 30, globalY / 100 + j * 70 + 50, 650, -1);
                }
            }
        }
        benchmarkStartTime = getGameTime();
        // Records the starting time and the total enemy health, which serve as the baseline for
        // measuring weapon damage.
        benchmarkSeed = getTotalHealth();
    }

    /**
     * benchmarkType is stored as the enemy count used by line mode.
     */
    public final void pcRunWeaponPowerBenchmark(boolean startBenchmark, boolean isBenchmarkLineMode, int benchmarkType) {
        this.isBenchmarkLineMode = isBenchmarkLineMode;
        this.benchmarkCount = benchmarkType;
        if (startBenchmark) {
            isFinished = true;
            globalVY = 0;
            benchmarkIndex = 0;
            weaponPowerBenchmarkMessage = "";
            pcResetWeaponPowerBenchmark();
        } else {
            removeAllEnemies();
            isFinished = false;
        }
    }

    public final void pcSetUnbeatable(boolean _isCheatCodeUnbeatable) {
        isCheatCodeUnbeatable = _isCheatCodeUnbeatable;
    }

    public final void pcSupplyBombs() {
        // Sets item 3 to a count of 3.
        store.setItemNumber(3, 3);
    }


    @Override
    public final void pointerDragged(int pointId, int time, int action, int x, int y)
    {
        if(pointId == 0)
        {
            // Clamps the y drag to non-negative values before the delta is taken.
            if (y < 0)
            {
                y = 0;
            }

            hitCounter = x;
            pointerY = y;
            // The fighter moves by the finger's delta scaled by fighterSpeedScale percent; at 150,
            // a 10 px drag moves it 15. The integer division truncates the result before it is
            // added.
            fighterRelativeX = fighterLastX + (hitCounter - dragStartX) * fighterSpeedScale / 100;
            fighterRelativeY = fighterLastY + (pointerY - dragStartY) * fighterSpeedScale / 100;

            // Horizontal limits are 21..299, widened on each side by the extra screen width
            // converted to game units, so the fighter can reach the side margins.
            if (fighterRelativeX < 21.0 - Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()))
            {
                fighterRelativeX = (int) (21.0 - Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()));
            }
            else if (fighterRelativeX > 299+Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()))
            {
                fighterRelativeX = (int)(299+Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()));
            }


            // Vertical limits are 27 from the top and 27 from the bottom, including any additional
            // screen height.
            if (fighterRelativeY < 27)
            {
                fighterRelativeY = 27;
            }
            else if (fighterRelativeY > 480 - 27 + ug.getAdditionalHeight())
            {
                fighterRelativeY = 480 - 27 + ug.getAdditionalHeight();
            }

            // Re-anchors the drag so the next event only applies its own delta.
            dragStartX = hitCounter;
            dragStartY = pointerY;

            fighterLastX = fighterRelativeX;
            fighterLastY = fighterRelativeY;
        }
    }

    @Override
    public final void pointerPressed(int pointId, int time, int action, int x, int y)
    {
        if(pointId == 0)
        {
            hitCounter = x;
            pointerY = y;
            // Starts from the fighter's current aim in screen coordinates, so a fresh touch does
            // not make the fighter jump to the finger.
            fighterRelativeX = getAbsoluteX(fighter.getAimX());
            fighterRelativeY = getAbsoluteY(fighter.getAimY());

            dragStartX = hitCounter;
            dragStartY = pointerY;

            fighterLastX = fighterRelativeX;
            fighterLastY = fighterRelativeY;
        }

        boolean layout = layoutIndex == 1;
        switch(getGameStatus())
        {
	        // Status 2 is active play. The HUD buttons are tested in order: bomb, ultimate,
	        // charged attack. A successful action ends the handling so the touch triggers nothing
	        // else.
	        case 2:

                // a successful action consumes the touch
	            if (ug.isInsideRegion(sceneGameUNGData,
                        layout ? -52 : -2,
                        x - ug.getiPadOffsetX(layoutIndex==1), y + getiPhone4OffsetY()))
	            {
	                if (store.getItemBombNumber() == 0)
	                {
	                    menu.showRearmBombsDialog();
	                }
	                else if (fighter.useBomb(fighter.getAimX(), fighter.getAimY() - (480 + ug.getAdditionalHeight()) / 2 * 100))
	                {
                        break;
	                }
	            }

	            if (ug.isInsideRegion(sceneGameUNGData,
                        layout ? -51 : -1,
                        x - ug.getiPadOffsetX(layoutIndex==1), y + getiPhone4OffsetY())
                        && fighter.tryTriggerUltimate())
	            {
                    break;
	            }

	           if (ug.isInsideRegion(sceneGameUNGData,
                       layout ? -71 : -61,
                       x - ug.getiPadOffsetX(layoutIndex == 1), y + getiPhone4OffsetY()))
               {
                   if (store.getItemSAttackNumber() == 0)
	               {
	                    menu.showRearmSAttackDialog();
	               }
	               else if (fighter.tryChargedAttack())
	               {
                        break;
                   }
	            }

                // Tapping region -17 only toggles speed-up when the quick-pass cheat is on; hit
                // testing here ignores the iPad and iPhone 4 offsets.
                if (isCheatCodeQuickPass && ug.isInsideRegion(sceneGameUNGData,-17, x, y))
                {
                    su.switchSpeedUp();
                }
	            break;
            default:
                break;
        }
    }



    @Override
    public final void pointerReleased(int pointId, int time, int action, int x, int y, short[][] pi)
    {
        if(pointId == 0)
        {
            // -1 marks that no finger is down.
            fighterRelativeX = -1.0f;
            fighterRelativeY = -1.0f;
        }


        switch(getGameStatus())
        {

	        case 4:
	            if (menu.isInsideRegionWithPressedXY(sceneCountUNGData, -8, x, y))
	            {
	                 if (fighter.getMode() != 4)
	                 {
	                     // Moving to the next stage needs activation; without it the dialog is
	                     // shown and the release handling stops.
	                     if (hasNextStage())
                         {
                             if (isActivated == 0)
                             {
                                 menu.showActivationDialog();
                                 return;
                             }
	                         su.playWav(17);
	                         changeGameStatus(1);

                         }
	                 }
	                 else
                    {
	                    su.flurryLogEvent("Count Score Action(no next stage)", "Try Again", "Action");

	                    initializeGame();
	                }
	            }
	            break;
            case 6:
                if (menu.isInsideRegionWithPressedXY(pi, -1, x, y))
                {
                    // Status 6 is the revive prompt. Reviving with gems resumes play, and if there
                    // are not enough gems a flag is set for the menu to show its notice.
                    if(store.buySavemeWithGems())
                    {
                        fighter.reset(true);
                        su.m4aResume(false);
                        changeGameStatus(2);
                        su.flurryLogEvent("Revive Action", "Normal Revive", "Action");
                        menu.logEventForJalvatia("Revive Action", "Action", "Revive by Gems");
                        menu.logEventForJalvatia("Revive by Gems", "Gems", store.getSavemeGems());

                    }
                    else
                    {
                        menu.isGemsNotEnoughDialogPop = true;
                    }

                }
                else if (menu.isInsideRegionWithPressedXY(pi, -2, x, y))
                {
                    // Paid revive only starts the purchase; the revive itself happens in
                    // provideIAPFastRevive.
                    su.iapAddPayment("LF2.Reviv", null);
                    menu.logEventForJalvatia("Revive Action", "Action", "Revive by RMB");

                }
                else if (menu.isInsideRegionWithPressedXY(pi, -9, x, y))
                {
                    changeGameStatus(4);
                    su.flurryLogEvent("Revive Action", "Cancel", "Action");
                    menu.logEventForJalvatia("Revive Action", "Action", "Cancel");
                }
                break;
        }
    }

    public final void provideIAPFastRevive() {
        fighter.reset(true);
        changeGameStatus(2);
        su.flurryLogEvent("Revive Action", "Advanced Revive", "Action");
    }

    public final void recordStagePlayTime()
    {
        menu.logEventForJalvatia("Stage Play Time", "Stage", stages[chapterIndex], "Total Time", (int)(su.currentTime() - stageStartTime));
    }

    public final void releaseAllImagesInAndroidTest()
    {
        for (int i = 0; i < images.length; i++) {
            su.releaseImageWithoutImageDestroy(images[i]);
        }

    }

    @Override
    public final void releaseResource()
    {
    	unloadStageResources();


        // Images 17..40 belong to the game screen; images 1, 2 and 4 are released separately
        // below.
        for(int i = 17; i < 41; i++) {
            su.releaseImage(images[i]);
        }
        su.m4aReleaseAll();
        changeGameStatus(0);
        su.releaseImage(images[1]);
        su.releaseImage(images[2]);
        su.releaseImage(images[4]);
        for(int i = 0; i < 3; i++)
        {
            for (int k = 0; k<  MonsterEnemy.resourceCache[i].length; k++)
                MonsterEnemy.resourceCache[i][k] = null;
        }

        // Each row of the monster cache is cleared before the cache is dropped. This assumes all
        // three rows exist.
        MonsterEnemy.resourceCache = null;
        coinMultipleWavs.releaseAllWavs();
        su.releaseWav(9);
        su.releaseWav(15);
        su.releaseWav(10);
        su.releaseWav(11);
        funnelSMultipleWavs.releaseAllWavs();
        SystemGraphics.getInstance().disableNearestFilter();
    }

    public final void reloadImagesPartA() {
        int size = 0;
        // Counts the images that have a file name, so the path array below is filled in the same
        // order that reloadImagesPartB expects.
        for (int i = 0; i < images.length; i++) {
            if(images[i] != null && !images[i].getFileName().equals("")) {
                size++;
            }
        }

        String[] resourcePaths = new String[size];
        int index = 0;
        for (int i = 0; i < images.length; i++) {
            if(images[i] != null && !images[i].getFileName().equals("")) {
                resourcePaths[index++] = images[i].getFileName();
            }
        }

        // Part A starts the loading; part B must run after it, once the loaded bytes are ready.
        uu.setupLoading(5, resourcePaths);
    }

    public final void reloadImagesPartB()
    {
        String[] resourcePaths  = uu.getLoadedResourceStrings();
        byte[][] resourceBytes = uu.loadedB2D;
        int index = 0;
        // Walks images with the same filter as part A, so index stays aligned with the loaded
        // paths and bytes.
        for (int i = 0; i < images.length; i++)
        {
            if(images[i] != null && !images[i].getFileName().equals(""))
            {
                images[i] = su.loadImage(resourcePaths[index], resourceBytes[index]);
                index++;
            }
        }
        // The loaded bytes are dropped once the images are built.
        uu.loadedB2D = null;
        su.gc();
    }
}
