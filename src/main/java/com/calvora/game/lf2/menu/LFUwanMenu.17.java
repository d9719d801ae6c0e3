package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {
    public static int dailyRewardCounter;
    public static String dailyRewardLastDateString;
    
    private static final int[] CHEAT_CODE_PERFORMANCE_SHOWN;
    private static final int[] CHEAT_CODE_ANDROID_RELEASE_OPENGL_CONTEXT;
    private static int[] fighterOrders;
    private boolean[] isRegionPressed = new boolean[100];
    private int dragVY;
    private boolean isKeyLeftPressed;
    private boolean isKeyRightPressed;
    private int pxByKey;
    private boolean isKeysShown;
    private boolean isFirstRun;
    private int synchronizeStatus;
    private int synchronizeCounter;
    private int[] savedData = new int[1024];
    
    public String activityInfoString;
    private String completedActivityInfoString;
    private String gotBonusActivityInfoString;
    
    public LFStore lfStore;
    
    private int menuStatus;
    private int tutorialPlayedTimes;
    private int guideBombPlayedTimes;
    private int guideMagnetPlayedTimes;
    private int guideSAttackPlayedTimes;
    private int guideSAttackItemPlayedTimes;
    private int guideShieldPlayedTimes;
    private int itemsForNewbieToken;
    private int[] iCadeCommands;
    
    private short[] reference;
    private short[][][] sceneUNGDatas;
    private SystemImage[] menuImages;
    private SystemUtility su;
    private UwanUtility uu;
    private UwanGraphics ug;
    private SlidingButtons fighterSlidingButtons;
    private int weaponChangingCounter;
    private int frameCounter;
    
    private int creditsY;
    private int creditsHeight;
    private int stage789NewCounter;
    
    private boolean isAndroidOpenGLContextReleased;
    private boolean isCheatCodePerformanceShown;
    private LFUwanGame lfUwanGame;
    
    private void processLaserWavs() {
        if (LFUwanGame.isFireWavNeedToPlay) {
            if (!su.isWavPlaying(13)) {
                su.playWavWithVolume(13, lfUwanGame.getWhipLaserPowerPercentage() * 100 / 170);
            } else {
                su.setLoopWavVolume(13, lfUwanGame.getWhipLaserPowerPercentage() * 100 / 170);
            }
        } else {
            if (!su.isLoopWavStopped(13)) {
                su.stopLoopWav(13);
            }
        }
        LFUwanGame.isFireWavNeedToPlay = false;
        
        if (LFUwanGame.isFlameThrowerWavNeedToPlay) {
            if (!su.isWavPlaying(16)) {
                su.playWavWithVolume(16, lfUwanGame.getWhipLaserPowerPercentage() * 100 / 140);
            } else {
                su.setLoopWavVolume(16, lfUwanGame.getWhipLaserPowerPercentage() * 100 / 140);
            }
        } else {
            if (!su.isLoopWavStopped(16)) {
                su.stopLoopWav(16);
            }
        }
        LFUwanGame.isFlameThrowerWavNeedToPlay = false;
        
        if (LFUwanGame.isWhipLaserWavNeedToPlay) {
            if (LFUwanGame.currentFighterIndex == 1 || LFUwanGame.currentFighterIndex == 9) {
                if (!su.isWavPlaying(14)) {
                    su.playWavWithVolume(14, lfUwanGame.getWhipLaserPowerPercentage() * 100 / 170);
                } else {
                    su.setLoopWavVolume(14, lfUwanGame.getWhipLaserPowerPercentage() * 100 / 170);
                }
            } else {
                if (!su.isWavPlaying(14)) {
                    su.playWavWithVolume(14, lfUwanGame.getWhipLaserPowerPercentage());
                } else {
                    su.setLoopWavVolume(14, lfUwanGame.getWhipLaserPowerPercentage());
                }
            }
        } else {
            if (!su.isLoopWavStopped(14)) {
                su.stopLoopWav(14);
            }
        }
        LFUwanGame.isWhipLaserWavNeedToPlay = false;
        
        if (LFUwanGame.isTempestLaserWavNeedToPlay) {
            if (LFUwanGame.currentFighterIndex == 7) {
                if (!su.isWavPlaying(19)) {
                    su.playWavWithVolume(19, lfUwanGame.getWhipLaserPowerPercentage());
                } else {
                    su.setLoopWavVolume(19, lfUwanGame.getWhipLaserPowerPercentage());
                }
            }
        } else {
            if (!su.isLoopWavStopped(19)) {
                su.stopLoopWav(19);
            }
        }
        LFUwanGame.isTempestLaserWavNeedToPlay = false;
        
        if (LFUwanGame.isDesertLaserWavNeedToPlay) {
            if (LFUwanGame.currentFighterIndex == 6) {
                if (!su.isWavPlaying(20)) {
                    su.playWavWithVolume(20, lfUwanGame.getWhipLaserPowerPercentage());
                } else {
                    su.setLoopWavVolume(20, lfUwanGame.getWhipLaserPowerPercentage());
                }
            }
        } else {
            if (!su.isLoopWavStopped(20)) {
                su.stopLoopWav(20);
            }
        }
        LFUwanGame.isDesertLaserWavNeedToPlay = false;
    }
    
    private void releaseAllImagesInAndroidTest() {
        for (int i = 0; i < menuImages.length; i++) {
            su.releaseImageWithoutImageDestroy(menuImages[i]);
        }
    }
    
    private void releaseResource() {
        su.releaseImage(menuImages[0]);
        su.releaseImage(menuImages[2]);
        su.releaseImage(menuImages[3]);
        su.releaseImage(menuImages[10]);
        su.m4aReleaseAll();
    }
    
    private void saveScore() {
        if (!LFUwanGame.isSavedScore) {
            LFUwanGame.isSavedScore = true;
        }
    }
    
    // Status 0 loads the stored value (unless first run), status 1 stores the value if it changed.
    private int synchronizeInt(String key, int value) {
        // Load pass: a stored value replaces the default only when storage returns something other
        // than Integer.MIN_VALUE, which is taken as "no entry". On a first run the default passes
        // through unchanged and nothing is cached.
        if (synchronizeStatus == 0 && !isFirstRun) {
            int tmpValue = su.storageGetSavedData(key);
            if (tmpValue != Integer.MIN_VALUE) {
                value = tmpValue;
            }
            // The value is cached by call position, not by key, so savedData slot N always belongs
            // to the Nth synchronize call. Reordering, inserting or removing calls in
            // synchronizeSettings shifts every later slot and makes the next store pass compare
            // against the wrong values.
            if (synchronizeCounter < savedData.length) {
                savedData[synchronizeCounter] = value;
            }
        } else if (synchronizeStatus == 1) {
            // Store pass: writes only when the value differs from the one cached at the same
            // position, which avoids rewriting unchanged keys. Positions past the 1024-slot cache
            // are always written.
            if (synchronizeCounter < savedData.length) {
                if (value != savedData[synchronizeCounter]) {
                    su.storageSetSavedData(key, value);
                    savedData[synchronizeCounter] = value;
                }
            } else {
                su.storageSetSavedData(key, value);
            }
        }
        // The position advances even when neither pass runs (status 0 on a first run), so slot
        // numbering stays the same on both passes.
        synchronizeCounter++;
        return value;
    }
    
    /**
     * Same position-keyed caching as synchronizeInt, but read and written through the secure
     * storage calls. Both kinds share one counter and one savedData array.
     */
    private int synchronizeSecureInt(String key, int value) {
        if (synchronizeStatus == 0 && !isFirstRun) {
            int tmpValue = su.storageGetSecureSavedData(key);
            if (tmpValue != Integer.MIN_VALUE) {
                value = tmpValue;
            }
            if (synchronizeCounter < savedData.length) {
                savedData[synchronizeCounter] = value;
            }
        } else if (synchronizeStatus == 1) {
            if (synchronizeCounter < savedData.length) {
                if (value != savedData[synchronizeCounter]) {
                    su.storageSetSecureSavedData(key, value);
                    savedData[synchronizeCounter] = value;
                }
            } else {
                su.storageSetSecureSavedData(key, value);
            }
        }
        synchronizeCounter++;
        return value;
    }
    
    /**
     * Strings are not cached and do not advance synchronizeCounter, so they can be added or moved
     * without shifting the int slots. On the load pass an empty stored string keeps the current
     * value, and the store pass always writes.
     */
    private String synchronizeSecureString(String key, String value) {
        if (synchronizeStatus == 0 && !isFirstRun) {
            String tmpValue = su.storageGetSecureSavedDataInString(key);
            if (!tmpValue.equals("")) {
                value = tmpValue;
            }
        } else if (synchronizeStatus == 1) {
            su.storageSetSecureSavedData(key, value);
        }
        return value;
    }
    
    /**
     * Runs the load pass (0) or store pass (1) over every persisted setting in a fixed order. That
     * order is the slot layout of savedData, so both passes must make the same calls in the same
     * sequence.
     */
    private void synchronizeSettings(int synchronizeStatus) {
        this.synchronizeStatus = synchronizeStatus;
        synchronizeCounter = 0;
        // A first run is any storage whose "Data" marker is not 77. The marker is written only at
        // the end of a store pass, so a store pass that never finishes leaves the next start
        // treated as a first run.
        isFirstRun = su.storageGetSavedData("Data") != 77;
        
        su.m4aSetVolume(synchronizeInt("MusicVolume", su.getMusicVolume()));
        su.setSFXVolume(synchronizeInt("SoundVolume", su.getSFXVolume()));
        
        uu.setLanguage(synchronizeInt("Language", uu.getLanguage()));
        LFUwanGame.layoutIndex = synchronizeInt("layout", LFUwanGame.layoutIndex);
        LFUwanGame.difficulty = synchronizeInt("Difficulty", LFUwanGame.difficulty);
        LFUwanGame.currentFighterIndex = synchronizeInt("FighterIndex", LFUwanGame.currentFighterIndex);
        stage789NewCounter = synchronizeInt("stage789NewCounter", stage789NewCounter);
        
        tutorialPlayedTimes = synchronizeInt("Tutorial", tutorialPlayedTimes);
        guideBombPlayedTimes = synchronizeInt("GuideBomb", guideBombPlayedTimes);
        guideMagnetPlayedTimes = synchronizeInt("GuideMagnet", guideMagnetPlayedTimes);
        guideSAttackPlayedTimes = synchronizeInt("GuideSAttack", guideSAttackPlayedTimes);
        guideSAttackItemPlayedTimes = synchronizeInt("GuideSAttackItem", guideSAttackItemPlayedTimes);
        guideShieldPlayedTimes = synchronizeInt("GuideShield", guideShieldPlayedTimes);
        
        activityInfoString = synchronizeSecureString("activityInfo", activityInfoString);
        completedActivityInfoString = synchronizeSecureString("completedActivityInfo", completedActivityInfoString);
        gotBonusActivityInfoString = synchronizeSecureString("gotBonusActivityInfo", gotBonusActivityInfoString);
        // Newbie items are granted while the token is still 0. The token is loaded only later in
        // this method, so on a load pass the check sees the value held before loading. Moving this
        // block below the "itemsForNewbieToken" sync changes when the grant happens.
        if (itemsForNewbieToken == 0) {
            lfStore.addItemNumber(0, 1);
            lfStore.addItemNumber(3, 3);
            lfStore.addItemNumber(1, 3);
            itemsForNewbieToken++;
        }
        
        for (int i = 0; i < iCadeCommands.length; i++) {
            iCadeCommands[i] = synchronizeInt("iCadeCommands" + i, iCadeCommands[i]);
        }
        
        // When run by LFDesigner the chapter is neither loaded nor stored, which drops one int
        // slot. Every later secure int then sits one position earlier in savedData.
        if (!LFUwanGame.isRunByLFDesigner) {
            LFUwanGame.chapterIndex = synchronizeSecureInt("chapter", LFUwanGame.chapterIndex);
        }
        itemsForNewbieToken = synchronizeSecureInt("itemsForNewbieToken", itemsForNewbieToken);
        
        LFUwanGame.highScores[0][0] = synchronizeSecureInt("HS0", LFUwanGame.highScores[0][0]);
        LFUwanGame.highScores[0][1] = synchronizeSecureInt("HS1", LFUwanGame.highScores[0][1]);
        LFUwanGame.highScores[0][2] = synchronizeSecureInt("HS2", LFUwanGame.highScores[0][2]);
        // Only set 1 is synchronized here. Row 0 uses the unsuffixed keys above, and rows from 2
        // up are not persisted.
        for (int i = 1; i < 2; i++) {
            LFUwanGame.highScores[i][0] = synchronizeSecureInt("HS0SET" + i, LFUwanGame.highScores[i][0]);
            LFUwanGame.highScores[i][1] = synchronizeSecureInt("HS1SET" + i, LFUwanGame.highScores[i][1]);
            LFUwanGame.highScores[i][2] = synchronizeSecureInt("HS2SET" + i, LFUwanGame.highScores[i][2]);
        }
        
        LFStore.getInstance().setGoldenCoins(synchronizeSecureInt("LFD", LFStore.getInstance().getGoldenCoins()));
        LFStore.getInstance().setGems(synchronizeSecureInt("LFG", LFStore.getInstance().getGems()));
        su.iapFree = synchronizeSecureInt("IFree", su.iapFree);
        LFUwanGame.isCosmosPack = synchronizeSecureInt("CosmosPack", LFUwanGame.isCosmosPack);
        
        for (int i = 0; i < 8; i++) {
            int fighterData = synchronizeSecureInt("F" + i, LFStore.getInstance().isFighterAvailable(i)?1:0);
            // Only bit 0 of the stored fighter value is used, so a stored 3 still means available.
            if ((fighterData & 0x1) == 1) {
                LFStore.getInstance().setFighterAvailability(i, true);
            } else {
                LFStore.getInstance().setFighterAvailability(i, false);
            }
        }
        // 101 is the only value that unlocks the pack. Any other stored value leaves it locked.
        if (LFUwanGame.isCosmosPack == 101) {
            LFStore.getInstance().unlockCosmosPack();
        }
        
        // Activation is persisted only when the store needs it. Otherwise it is forced to 1 and
        // the "S0" slot is skipped, which shifts later positions.
        if (lfStore.isActivationNeeded()) {
            LFUwanGame.isActivated = synchronizeSecureInt("S0", LFUwanGame.isActivated);
        } else {
            LFUwanGame.isActivated = 1;
        }
        
        LFUwanGame.lastStages[0][0] = synchronizeSecureInt("S1", LFUwanGame.lastStages[0][0]);
        LFUwanGame.lastStages[0][1] = synchronizeSecureInt("S2", LFUwanGame.lastStages[0][1]);
        LFUwanGame.lastStages[0][2] = synchronizeSecureInt("S3", LFUwanGame.lastStages[0][2]);
        
        for (int i = 1; i < 2; i++) {
            LFUwanGame.lastStages[i][0] = synchronizeSecureInt("S1SET" + i, LFUwanGame.lastStages[i][0]);
            LFUwanGame.lastStages[i][1] = synchronizeSecureInt("S2SET" + i, LFUwanGame.lastStages[i][1]);
            LFUwanGame.lastStages[i][2] = synchronizeSecureInt("S3SET" + i, LFUwanGame.lastStages[i][2]);
        }
        
        lfStore.setItemNumber(3, synchronizeSecureInt("ITEM_BO", lfStore.getItemNumber(3)));
        lfStore.setItemNumber(1, synchronizeSecureInt("ITEM_CA", lfStore.getItemNumber(1)));
        lfStore.setItemNumber(2, synchronizeSecureInt("ITEM_CM", lfStore.getItemNumber(2)));
        lfStore.setItemNumber(4, synchronizeSecureInt("ITEM_MA", lfStore.getItemNumber(4)));
        lfStore.setItemNumber(0, synchronizeSecureInt("ITEM_SH", lfStore.getItemNumber(0)));
        
        dailyRewardCounter = synchronizeSecureInt("dailyRewardCounter", dailyRewardCounter);
        dailyRewardLastDateString = synchronizeSecureString("dailyRewardDate", dailyRewardLastDateString);
        
        CloudData.getInstance().playerID = synchronizeSecureString("playerID", CloudData.getInstance().playerID);
        CloudData.getInstance().playerName = synchronizeSecureString("playerName", CloudData.getInstance().playerName);
        
        // Applied after loading, so the designer's difficulty overrides whatever was stored.
        if (LFUwanGame.isRunByLFDesigner) {
            LFUwanGame.difficulty = LFUwanGame.gameDifficultyByLFDesigner;
        }
        
        // The marker goes in last, and only on the store pass, so the save counts as complete only
        // after every key has been written.
        if (synchronizeStatus == 1) {
            su.storageSetSavedData("Data", 77); //saved
            su.storageSynchronizeSavedData();
        }
    }
    
    private void updateAbout() {
        if (!isRegionPressed[1]) {
            if (dragVY != 0) {
                creditsY += dragVY;
                if (dragVY > 0) {
                    // Inertial scrolling: fast drags above 1000 lose one fifteenth per frame and
                    // slower ones lose 100. For example, 1500 becomes 1400 and then 1307. The
                    // clamp stops the speed from overshooting past zero.
                    if (dragVY > 1000) {
                        dragVY -= dragVY / 15;
                    } else {
                        dragVY -= 100;
                    }
                    if (dragVY < 0) {
                        dragVY = 0;
                    }
                } else {
                    if (dragVY < -1000) {
                        dragVY += UwanUtility.abs(dragVY) / 15;
                    } else {
                        dragVY += 100;
                    }
                    if (dragVY > 0) {
                        dragVY = 0;
                    }
                }
            } else {
                // With no drag the credits scroll automatically by 80, which is 0.8 px because
                // positions are scaled by 100.
                creditsY -= 80;
            }
            
            // Wraps within 0 to creditsHeight*100 so the credits loop.
            if (creditsY < 0) {
                creditsY = creditsHeight * 100;
            } else if (creditsY >= creditsHeight * 100) {
                creditsY %= creditsHeight * 100;
            }
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[11], -1);
            // The scroll result is overwritten here with the position of the scene reference, so
            // the credits are shown where the UNG scene places them.
            creditsY = (ug.getReferenceY(reference) - 120) * 100;
        }
        
        if (LFUwanGame.isMenu) {
            // Cheat flags are cleared only on the first frame of the screen, so a matched code
            // stays active for the rest of this visit.
            if (frameCounter == 1) {
                LFUwanGame.isCheatCodeRecordingScreen = false;
                LFUwanGame.isCheatCodeQuickPass = false;
                LFUwanGame.isCheatCodeUnbeatable = false;
                LFUwanGame.isCheatCodeBossMode = false;
                isCheatCodePerformanceShown = false;
                isAndroidOpenGLContextReleased = false;
            }
            
            if (isKeysShown) {
                lfUwanGame.ccc();
                if (!isCheatCodePerformanceShown) {
                    isCheatCodePerformanceShown = isCCMatched(CHEAT_CODE_PERFORMANCE_SHOWN, CHEAT_CODE_PERFORMANCE_SHOWN.length);
                }
                if (!isAndroidOpenGLContextReleased) {
                    isAndroidOpenGLContextReleased = isCCMatched(CHEAT_CODE_ANDROID_RELEASE_OPENGL_CONTEXT, CHEAT_CODE_ANDROID_RELEASE_OPENGL_CONTEXT.length);
                    // Releasing the images and reloading them at once exercises the path used when
                    // the Android OpenGL context is lost. The flag keeps this to once per visit.
                    if (isAndroidOpenGLContextReleased) {
                        releaseAllImagesInAndroidTest();
                        lfUwanGame.releaseAllImagesInAndroidTest();
                        reloadImages();
                    }
                }
            }
        }
    }
    
    private void updateFighterSelection() {
        // Frame 0 initializes the screen and later frames update it. The sliding buttons start at
        // the position in fighterOrders that holds the current fighter, or at 0 when none does.
        if (frameCounter == 0) {
            assignRegion(51, 158, 450, 30, 30, true);
            assignRegion(52, 128, 450, 30, 30, true);
            
            weaponChangingCounter = 0;
            int viewIndex = 0;
            for (int i = 0; i < fighterOrders.length; i++) {
                if (fighterOrders[i] == LFUwanGame.currentFighterIndex) {
                    viewIndex = i;
                    break;
                }
            }
            
            fighterSlidingButtons.init(viewIndex);
            
            lfUwanGame.resetParticles();
            lfUwanGame.setDemoFighterFever(false);
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[25], -2);
            // Status 38 draws the demo fighter 40 px below the reference instead of 13. The same
            // offset must be used in the update branch below.
            if (menuStatus == 38) {
                lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference), ug.getReferenceY(reference) + 40);
            } else {
                lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference), ug.getReferenceY(reference) + 13);
            }
            for (int i = 0; i < 6; i++) {
                lfUwanGame.setDemoUpgrade(weaponChangingCounter % 360 / 120, false);
            }
            lfUwanGame.resetFighterWeapons();
        } else {
            boolean isChanged = false;
            fighterSlidingButtons.update();
            // An index of -1 means no settled selection, and the demo is updated in that state.
            if (fighterSlidingButtons.getIndex() != -1) {
                if (LFUwanGame.currentFighterIndex != fighterOrders[fighterSlidingButtons.getIndex()]) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
                LFUwanGame.currentFighterIndex = fighterOrders[fighterSlidingButtons.getIndex()];
                
                //reset to 0 if user changed fighter
                if (isChanged) {
                    weaponChangingCounter = 0;
                }
            }
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[25], -2);
            if (menuStatus == 38) {
                lfUwanGame.updateDemo(fighterSlidingButtons.getIndex() == -1, ug.getReferenceX(reference), ug.getReferenceY(reference) + 40);
            } else {
                lfUwanGame.updateDemo(fighterSlidingButtons.getIndex() == -1, ug.getReferenceX(reference), ug.getReferenceY(reference) + 13);
            }
            
            // The demo cycles through three weapon upgrades every 120 frames, using counter % 360
            // / 120. For example, frame 250 gives level 2. A fighter change restarts the cycle at
            // once.
            if (weaponChangingCounter % 120 == 0 || isChanged) {
                lfUwanGame.setDemoUpgrade(weaponChangingCounter % 360 / 120, isChanged);
            }
            weaponChangingCounter++;
            
            int speed = 10;
            // Keys simulate a drag of 10 px per frame within 0 to 320. Right decreases the offset
            // and left increases it.
            if (isKeyRightPressed) {
                if (pxByKey > 0) {
                    pxByKey -= speed;
                    fighterSlidingButtons.pointerDragged(pxByKey);
                }
            } else if (isKeyLeftPressed) {
                if (pxByKey < 320) {
                    pxByKey += speed;
                    fighterSlidingButtons.pointerDragged(pxByKey);
                }
            }
        }
    }

}
