package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

/**
 * Touch front end for the menus: converts screen coordinates to scene space, tracks per-region
 * press/drag state for region ids 1-99, and routes each gesture by menuStatus.
 */
public class LFUwanMenu extends AbstractUwanMenu {

    private LFUwanGame lfUwanGame;

    public LFStore lfStore;
    private boolean isActivatingDialogOn;

    private boolean isiCadePrompt;
    private boolean isCoinsNotEnoughDialogPop;
    private boolean isNeedToFinishPreviousDifficultyDialogPop;
    private boolean isDailyRewardPop;
    private boolean isJalvatiaPaymentDialogPop;
    private int lastRechargeX;
    private int rechargePressedX;
    private int[][] rechargeLastInfo;
    private int rechargeMaxX;
    private int rechargeX;
    private int rechargeV;

    private int menuStatus;

    private int cheatKeyBufferIndex;
    private int guideMagnetPlayedTimes;
    private SystemUtility su;
    private UwanGraphics ug;
    private UwanUtility uu;
    private short[][][] sceneUNGDatas;

    private boolean isRegionDragged[] = new boolean[100];
    private boolean isRegionPressed[] = new boolean[100];

    private double dragTime[] = new double[10];
    private int cheatKeyBuffer[] = new int[30];
    private int dragX[] = new int[10];
    private int dragY[] = new int[10];
    private int dragVX;
    private int dragVY;
    private int regionPressedTrackID[] = new int[100];
    private int regionPressedCounter[] = new int[100];
    private short[] reference;

    public int screenOffsetX;
    public int screenOffsetY;

    private UIFImage iCadeUIFImage;

    private boolean isKeysShown;

    private UIFImage volumeButtonUIFImage;

    private UIFImage volumeUIFImage;

    private UIFImage reviveGreenBarUIFImage;

    private boolean isRearmBombsDialogOn;

    private boolean isRearmSAttackDialogOn;

    private boolean isMusicPressed;

    private boolean isSFXPressed;

    public float screenRatio;

    private SlidingButtons charpterSlidingButtons;

    private SlidingButtons fighterSlidingButtons;

    private double pressedStartTime;

    private int frameCounter;

    public void pointerDragged(int trackID, int tapCount, int holdCount, int x, int y) {
        uu.setOriginalDragXY(x, y);
        int rawX = x;

        int i, b, index = -1;
        int i2;
        if (su.iapDuringTransaction()) {
            return;
        }
        // map screen coordinates onto the scene's coordinate space
        x = Math.round((x - screenOffsetX) / screenRatio);
        // Only the menu, menuStatus 8 and menuStatus 24 subtract the vertical offset; other
        // screens scale y alone, so hit regions there are laid out without the offset.
        if (LFUwanGame.isMenu || menuStatus == 8 || menuStatus == 24) {
            y = Math.round((y - screenOffsetY) / screenRatio);
        } else {
            y = Math.round(y / screenRatio);
        }

        // keep a short history of drag positions to estimate the drag velocity
        for (i = 9; i > 0; --i) {
            dragX[i] = dragX[i - 1];
            dragY[i] = dragY[i - 1];
            dragTime[i] = dragTime[i - 1];
        }

        dragX[0] = x * 100;
        dragY[0] = y * 100;
        dragTime[0] = su.currentTime();

        // Walks back through consecutive samples less than one time unit apart; the first larger
        // gap ends the run, so index marks the oldest sample of the current continuous drag.
        for (i = 0; i < 9; ++i) {
            if (dragTime[i] - dragTime[i + 1] < 1) {
                index = i;
            } else {
                break;
            }
        }

        // index 0 would mean only the current sample is recent, and the span would divide by zero,
        // so the velocity is only updated once at least two samples fall within the window.
        if (index > 0) {
            // Positions are stored times 100, so the velocity keeps two decimal places of
            // precision in integer form; dividing by 30 scales it per frame assuming roughly 30
            // updates per second. Example: 6000 units over 0.5 time units gives 12000, then 400.
            dragVX = (int) (((dragX[0] - dragX[index]) / (dragTime[0] - dragTime[index])) / 30);
            dragVY = (int) (((dragY[0] - dragY[index]) / (dragTime[0] - dragTime[index])) / 30);
        }
        short[][] sceneUNGData = getSceneUNGDataForTouch();
        // Region 0 is never tested. Only regions already pressed are rechecked, so a drag can mark
        // a region as left or re-entered but never start a new press.
        for (i = 1; i < 100; ++i) {

            if (isRegionPressed[i]) {
                // On menuStatus 24 every region except 40 scrolls with the list, so x is shifted
                // back by rechargeX before hit testing.
                if (menuStatus == 24 && i != 40) {
                    isRegionDragged[i] = ug.isInsideRegion(sceneUNGData, -i, x - rechargeX, y) || isInsideRegion(x - rechargeX, y, i);
                } else if (menuStatus == 15 && i >= 35
                        && i <= 50) {
                    isRegionDragged[i] = ug.isInsideRegion(sceneUNGData, -i, charpterSlidingButtons.getOffsetX() + x, y) || isInsideRegion(charpterSlidingButtons.getOffsetX() + x, y, i);
                } else {
                    isRegionDragged[i] = ug.isInsideRegion(sceneUNGData, -i, x, y) || isInsideRegion(x, y, i);
                }
            }
        }

        // While any blocking dialog is up, region state is still tracked but screen-specific
        // handling is skipped.
        if (isGemsNotEnoughDialogPop || isCoinsNotEnoughDialogPop || isJalvatiaPaymentDialogPop
                || isDailyRewardPop || isNeedToFinishPreviousDifficultyDialogPop
                || isCongratsNextDifficultyIsUnlockDialogPop) {
            return;
        }

        switch (menuStatus) {

            case 6:

                if (lfUwanGame.getGameStatus() == 4 && isActivatingDialogOn
                        || isRearmBombsDialogOn || isRearmSAttackDialogOn) {
                    return;
                }
                lfUwanGame.pointerDragged(trackID, tapCount, holdCount, x, y);
                break;

            case 8:
                if (isSFXPressed) {
                    reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
                    int w = ug.getUIFWidth(volumeUIFImage, 0);
                    // The knob sits at offsetX, from -w at volume 0 up to 0 at volume 100,
                    // relative to the reference centre.
                    int offsetX = -w + (su.getSFXVolume() * w / 100);
                    if (x != ug.getReferenceX(reference) + offsetX + w / 2) {
                        // Inverts the knob placement. Example with w = 200 and reference centre
                        // 300: x = 250 gives ((250 - 300 + 200) * 100) / 200 = 75. The value is
                        // clamped afterwards because a drag past either end yields below 0 or
                        // above 100.
                        su.setSFXVolume(((x - (ug.getReferenceX(reference) + w / 2) + w) * 100) / w);
                        if (su.getSFXVolume() < 0) {
                            su.setSFXVolume(0);
                        } else if (su.getSFXVolume() > 100) {
                            su.setSFXVolume(100);
                        }
                    }
                }
                if (isMusicPressed) {
                    reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -6);
                    int w = ug.getUIFWidth(volumeUIFImage, 0);
                    int offsetX = -w + (su.getMusicVolume() * w / 100);
                    if (x != ug.getReferenceX(reference) + offsetX + w / 2) {
                        // Same mapping as the SFX slider, applied to music volume.
                        su.m4aSetVolume(((x - (ug.getReferenceX(reference) + w / 2) + w) * 100) / w);
                        if (su.getMusicVolume() < 0) {
                            su.m4aSetVolume(0);
                        } else if (su.getMusicVolume() > 100) {
                            su.m4aSetVolume(100);
                        }
                    }
                }
                break;
            case 15:
                isInsideRegion(x, y, 7);
                for (b = 0; b < 2; ++b) {
                    // Only stages from the chapter's first stage up to the last one unlocked for
                    // this difficulty, and below the final stage, are selectable. Stage buttons
                    // use region id stage + 35.
                    for (i2 = lfUwanGame.getFirstStage(b); i2 <= LFUwanGame.lastStages[b][LFUwanGame.difficulty]
                            && i2 < lfUwanGame.getFinalStage(b); ++i2) {
                        if (isInsideRegionWithPressedXY(sceneUNGDatas[menuStatus], -(i2 + 35), charpterSlidingButtons.getOffsetX() + x, y)) {
                            LFUwanGame.chapterIndex = b;
                            LFUwanGame.firstStage[LFUwanGame.chapterIndex] = i2;
                        }
                    }
                }

                break;

            case 24:
                if (LFUwanGame.isMenu) {
                    // past either end the list follows the finger at half speed
                    if (lastRechargeX + (x - rechargePressedX) > 0) {
                        rechargeX = (lastRechargeX + (x - rechargePressedX)) / 2;
                    } else if (lastRechargeX + (x - rechargePressedX) < -rechargeMaxX) {
                        rechargeX = (lastRechargeX + (x - rechargePressedX) + rechargeMaxX) / 2 - rechargeMaxX;
                    } else {
                        rechargeX = lastRechargeX + (x - rechargePressedX);
                    }
                    // Records the unscaled x and the frame of each drag sample, newest first,
                    // presumably so release can derive a fling speed.
                    for (i = rechargeLastInfo.length - 1; i > 0; --i) {
                        rechargeLastInfo[i][0] = rechargeLastInfo[i - 1][0];
                        rechargeLastInfo[i][1] = rechargeLastInfo[i - 1][1];
                    }
                    rechargeLastInfo[0][0] = rawX;
                    rechargeLastInfo[0][1] = frameCounter;
                }
                break;

            case 25:
                if (isInsideRegionWithPressedXY(sceneUNGDatas[25], -44, x, y)) {
                    fighterSlidingButtons.pointerDragged(x);
                }
                break;
            default:
                break;
        }
    }

    /*
     * Touch
     */
    public void pointerPressed(int trackID, int tapCount, int holdCount, int x, int y) {
        int i, b, i2;
        if (su.iapDuringTransaction()) {
            return;
        }
        x = Math.round((x - screenOffsetX) / screenRatio);
        if (LFUwanGame.isMenu || menuStatus == 8 || menuStatus == 24) {
            y = Math.round((y - screenOffsetY) / screenRatio);
        } else {
            y = Math.round(y / screenRatio);
        }

        dragX[0] = x * 100;
        dragY[0] = y * 100;
        dragTime[0] = su.currentTime();
        // A press starts a fresh gesture: velocity is zeroed and only slot 0 of the history is
        // reset, so older slots still hold the previous gesture.
        pressedStartTime = su.currentTime();
        dragVX = 0;
        dragVY = 0;

        short[][] sceneUNGData = getSceneUNGDataForTouch();
        for (i = 1; i < 100; ++i) {
            if (menuStatus == 24 && i != 40) {
                if (ug.isInsideRegion(sceneUNGData, -i, x - rechargeX, y) || isInsideRegion(x - rechargeX, y, i)) {
                    isRegionPressed[i] = true;
                    isRegionDragged[i] = true;
                    // Remembers which touch owns the region so concurrent touches can be told
                    // apart.
                    regionPressedTrackID[i] = trackID;
                    regionPressedCounter[i] = 1;
                }
            } else if (menuStatus == 15 && i >= 35 && i <= 50) {
                if (ug.isInsideRegion(sceneUNGData, -i, charpterSlidingButtons.getOffsetX() + x, y) || isInsideRegion(charpterSlidingButtons.getOffsetX() + x, y, i)) {
                    isRegionPressed[i] = true;
                    isRegionDragged[i] = true;
                    regionPressedTrackID[i] = trackID;
                    regionPressedCounter[i] = 1;
                }
            } else {
                if (ug.isInsideRegion(sceneUNGData, -i, x, y) || isInsideRegion(x, y, i)) {
                    isRegionPressed[i] = true;
                    isRegionDragged[i] = true;
                    regionPressedTrackID[i] = trackID;
                    regionPressedCounter[i] = 1;
                }
            }
        }

        if (isGemsNotEnoughDialogPop || isCoinsNotEnoughDialogPop || isJalvatiaPaymentDialogPop
                || isDailyRewardPop || isNeedToFinishPreviousDifficultyDialogPop
                || isCongratsNextDifficultyIsUnlockDialogPop) {
            return;
        }

        switch (menuStatus) {

            case 30:
                // Eight fixed-position buttons map to iCade commands 0-7; the first match wins, so
                // overlapping boxes favour the lower command.
                if (ug.isInsideRegion(x, y, 140, 217, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(0);
                } else if (ug.isInsideRegion(x, y, 140, 262, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(1);
                } else if (ug.isInsideRegion(x, y, 188, 210, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(2);
                } else if (ug.isInsideRegion(x, y, 188, 256, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(3);
                } else if (ug.isInsideRegion(x, y, 233, 210, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(4);
                } else if (ug.isInsideRegion(x, y, 233, 256, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(5);
                } else if (ug.isInsideRegion(x, y, 279, 217, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(6);
                } else if (ug.isInsideRegion(x, y, 279, 262, ug.getUIFWidth(iCadeUIFImage, 1),
                        ug.getUIFHeight(iCadeUIFImage, 1))) {
                    changeiCadeCommand(7);
                } else if (ug.isInsideRegion(x, y, 160, 350, ug.getUIFWidth(reviveGreenBarUIFImage, 0),
                        ug.getUIFHeight(reviveGreenBarUIFImage, 0))) {
                    regionPressedTrackID[71] = trackID;
                    isRegionPressed[71] = true;
                }
                // Region -4 comes from the menuStatus 8 scene. Outside the menu, y was not
                // offset-corrected, so the scaled offset is added to its y instead.
                i2 = LFUwanGame.isMenu ? 0 : (int) (screenOffsetY / screenRatio);

                reference = ug.getReferenceUNGData(sceneUNGDatas[8], -4);
                if (ug.isInsideRegion(x, y, ug.getReferenceX(reference), ug.getReferenceY(reference) + i2, reference[3], reference[4])) {
                    regionPressedTrackID[41] = trackID;
                    isRegionPressed[41] = true;
                    break;
                }
                break;

            case 6:
                // While the iCade prompt is shown, every tap is consumed; only the 60x60 box at
                // 295,162 closes it.
                if (isiCadePrompt) {
                    if (ug.isInsideRegion(x, y, 295, 162, 60, 60)) {
                        isiCadePrompt = false;
                    }
                    return;
                }
                if (lfUwanGame.getGameStatus() == 4 && isActivatingDialogOn
                        || isRearmBombsDialogOn || isRearmSAttackDialogOn) {
                    return;
                }
                lfUwanGame.pointerPressed(trackID, tapCount, holdCount, x, y);
                break;

            case 8: {
                reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
                // Frame 1 width is used here while the music slider and dragging use frame 0, so
                // the SFX hit box can differ from where it is dragged if the frames differ in
                // width.
                int w = ug.getUIFWidth(volumeUIFImage, 1);
                int offsetX = -w + (su.getSFXVolume() * w / 100);
                if (ug.isInsideRegionForSFXMusic(volumeButtonUIFImage.data[0], -1, x, y,
                        ug.getReferenceX(reference) + offsetX + w / 2, ug.getReferenceY(reference))) {
                    isSFXPressed = true;
                }
                reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -6);
                w = ug.getUIFWidth(volumeUIFImage, 0);
                offsetX = -w + (su.getMusicVolume() * w / 100);
                if (ug.isInsideRegionForSFXMusic(volumeButtonUIFImage.data[0], -1, x, y,
                        ug.getReferenceX(reference) + offsetX + w / 2, ug.getReferenceY(reference))) {
                    isMusicPressed = true;
                }
                break;
            }

            case 11:
                // a fifth tap on region 22 reveals the cheat keys
                if (isInsideRegionWithPressedXY(sceneUNGDatas[menuStatus], -22, x, y) && tapCount == 5) {
                    isKeysShown = true;
                    break;
                }
                if (isKeysShown) {
                    for (i = 0; i < 10; ++i) {
                        if (isInsideRegionWithPressedXY(sceneUNGDatas[menuStatus], -(i + 30), x, y)) {
                            cheatKeyBuffer[cheatKeyBufferIndex] = i;
                            // The cheat buffer is a 30-entry ring; the oldest digit is overwritten
                            // once full.
                            cheatKeyBufferIndex = (cheatKeyBufferIndex + 1) % 30;
                            break;
                        }
                    }
                }
                break;

            case 12: {
                int itemIndex = -1;
                // Store items use region id index + 21; with overlaps the highest index wins.
                for (i = 0; i < lfStore.getTotalItemNumber(); ++i) {
                    if (isInsideRegionWithPressedXY(sceneUNGDatas[menuStatus], -(i + 21), x, y)) {
                        itemIndex = i;
                    }
                }
                // Item 4 is not bought while guideMagnetPlayedTimes is 0 and play is at chapter 0,
                // first stage 0.
                if (itemIndex != -1 && (itemIndex != 4 || guideMagnetPlayedTimes != 0
                        || LFUwanGame.chapterIndex != 0 || LFUwanGame.firstStage[0] != 0)) {
                    boolean isSuccessfullyBought = lfStore.buyItem(itemIndex);
                    if (!isSuccessfullyBought) {
                        // A failed purchase only raises a dialog when the cause is shortage of the
                        // item's currency (1 gems, 0 coins); the gems check breaks first, so both
                        // dialogs never show together.
                        if (lfStore.getItemCurrency(itemIndex) == 1
                                && lfStore.getGems() < lfStore.getItemPrice(itemIndex)) {
                            isGemsNotEnoughDialogPop = true;
                            break;
                        }
                        if (lfStore.getItemCurrency(itemIndex) == 0
                                && lfStore.getGoldenCoins() < lfStore.getItemPrice(itemIndex)) {
                            isCoinsNotEnoughDialogPop = true;
                        }
                    }
                }
                break;
            }

            case 15:
                isInsideRegion(x, y, 7);
                for (b = 0; b < 2; ++b) {
                    for (i2 = lfUwanGame.getFirstStage(b); i2 <= LFUwanGame.lastStages[b][LFUwanGame.difficulty]
                            && i2 < lfUwanGame.getFinalStage(b); ++i2) {
                        if (isInsideRegionWithPressedXY(sceneUNGDatas[menuStatus], -(i2 + 35), charpterSlidingButtons.getOffsetX() + x, y)) {
                            LFUwanGame.chapterIndex = b;
                            LFUwanGame.firstStage[LFUwanGame.chapterIndex] = i2;
                        }
                    }
                }

                break;

            case 24:
                // The drag is measured from this press point against the scroll position at press
                // time, and the sample history is cleared so stale samples do not affect the new
                // gesture.
                rechargePressedX = x;
                lastRechargeX = rechargeX;
                rechargeV = 0;
                for (i = rechargeLastInfo.length - 1; i >= 0; --i) {
                    rechargeLastInfo[i][0] = 0;
                    rechargeLastInfo[i][1] = 0;
                }
                break;

            case 25:
                if (isInsideRegionWithPressedXY(sceneUNGDatas[25], -44, x, y)) {
                    fighterSlidingButtons.pointerPressed(x);
                }
                break;
            default:
                break;
        }
    }

}
