package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {

    private static int[] fighterOrders;

    private int menuStatus;

    private int[] cheatKeyBuffer = new int[30];
    private int cheatKeyBufferIndex;
    private boolean isDailyRewardPop;
    private boolean isJalvatiaPaymentDialogPop;
    private boolean isGamePausing;
    private boolean isCoinsNotEnoughDialogPop;
    private boolean isNeedToFinishPreviousDifficultyDialogPop;

    private int lastMenuStatusBeforeAbout;
    private int lastMenuStatusBeforeRecharge;

    private int frameCounter;

    private short sceneContinueInGameUNGData[][];
    private SlidingButtons fighterSlidingButtons;

    private SystemUtility su;
    public LFStore lfStore;
    private LFUwanGame lfUwanGame;

    /**
     * Closes only the topmost open dialog per press, checked in this fixed order; the menu state
     * changes only when no dialog flag is set.
     */
    public void onBackPressed() {
        if (isJalvatiaPaymentDialogPop) {
            isJalvatiaPaymentDialogPop = false;
        } else if (isDailyRewardPop) {
            isDailyRewardPop = false;
        } else if (isGemsNotEnoughDialogPop) {
            isGemsNotEnoughDialogPop = false;
        } else if (isCoinsNotEnoughDialogPop) {
            isCoinsNotEnoughDialogPop = false;
        } else if (isCongratsNextDifficultyIsUnlockDialogPop) {
            isCongratsNextDifficultyIsUnlockDialogPop = false;
        } else if (isNeedToFinishPreviousDifficultyDialogPop) {
            isNeedToFinishPreviousDifficultyDialogPop = false;
        } else {

            // Captured before the switch so the sound check below can tell whether any case moved
            // the menu.
            int oldMenuStatus = menuStatus; // for playing wav

            switch (menuStatus) {
                case 39:
                    su.playWav(17);
                    changeMenuStatus(6);
                    break;

                case 11:
                    // Resets the entered key sequence when leaving state 11, so a partial sequence
                    // cannot carry over to a later visit; -1 marks an empty slot in all 30
                    // entries.
                    cheatKeyBufferIndex = 0;
                    for (int i = 0; i < 30; i++) {
                        cheatKeyBuffer[i] = -1;
                    }
                    su.playWav(18);
                    // Returns to whichever state was recorded on entry, so that field must be set
                    // before state 11 is shown.
                    changeMenuStatus(lastMenuStatusBeforeAbout);
                    break;

                case 8:
                    su.playWav(18);
                    if (isGamePausing) {
                        changeMenuStatus(39);
                    } else {
                        changeMenuStatus(4);
                    }
                    break;

                case 6:
                    su.playWav(18);
                    changeMenuStatus(39);
                    break;

                case 27:
                    su.playWav(18);
                    // Game status 4 returns to state 6 instead of 39.
                    if (lfUwanGame.getGameStatus() == 4) {
                        changeMenuStatus(6);
                    } else {
                        changeMenuStatus(39);
                    }
                    break;

                case 24:
                    su.playWav(18);
                    changeMenuStatus(lastMenuStatusBeforeRecharge);
                    break;

                case 38:
                    changeMenuStatus(3);
                    break;

                case 25:
                    changeMenuStatus(4);
                    break;

                case 16:
                    changeMenuStatus(4);
                    break;

                case 15:
                    changeMenuStatus(25);
                    break;

                case 30:
                    su.playWav(18);
                    changeMenuStatus(8);
                    break;

                case 12:
                    changeMenuStatus(15);
                    break;
                case 28:
                    changeMenuStatus(4);
                    break;
            }

            // Any transition not already announced gets the back sound here, so cases 38, 25, 16,
            // 15, 12 and 28 sound without calling playWav themselves. Cases that already played 18
            // play it a second time, and case 39 plays 17 then 18.
            if (oldMenuStatus != menuStatus) {
                su.playWav(18);
            }
        }
    }

    public void onOKPressed(int keyCode) {
        switch (menuStatus) {
            case 3:
                // Ignores OK for the first 11 frames of this state, so a press carried over from
                // the previous screen does not skip it; state 26 waits 31 frames.
                if (frameCounter > 10) {
                    su.playWav(17);
                    changeMenuStatus(4);
                }
                break;
            case 4:
                su.playWav(17);
                changeMenuStatus(25);
                break;
            case 25:
                int selectedFighterIndex = fighterSlidingButtons.getIndex();
                // -1 means no button is selected, and then OK does nothing.
                if (selectedFighterIndex != -1) {
                    // Maps the button position to a fighter id; the store calls below take that
                    // id, not the position.
                    selectedFighterIndex = fighterOrders[selectedFighterIndex];
                    if (lfStore.isFighterAvailable(selectedFighterIndex)) {
                        su.playWav(17);
                        lfUwanGame.setDemoUpgrade(1, false);
                        changeMenuStatus(15);
                    } else {
                        // Fighters 6 and 7 with currency 4 go through an in-app payment. Currency
                        // 1 buys with gems and currency 0 with coins, and either one raises its
                        // shortage dialog if the purchase returns false.
                        if (lfStore.getFighterCurrency(selectedFighterIndex) == 4
                                && selectedFighterIndex == 6
                                ) {
                            su.iapAddPayment("LF2.FighterDesert",
                                    null);
                        } else if (lfStore.getFighterCurrency(selectedFighterIndex) == 4
                                && selectedFighterIndex == 7
                                    ) {
                            su.iapAddPayment("LF2.FighterTempest",
                                    null);
                        } else if (lfStore.getFighterCurrency(selectedFighterIndex) == 1
                        		&& !lfStore.buyFighterWithGems(selectedFighterIndex)) {
                            isGemsNotEnoughDialogPop = true;
                        } else if (lfStore.getFighterCurrency(selectedFighterIndex) == 0
                                && !lfStore.buyFighter(selectedFighterIndex)) {
                            isCoinsNotEnoughDialogPop = true;
                        }
                    }
                }
                break;
            case 6:
                if (lfUwanGame.getGameStatus() == 4) {
                    if (lfUwanGame.isGoldFinal()) {
                        su.playWav(17);
                        su.flurryLogEvent("Count Score Action(no next stage)", "Congratulations", "Action");
                        LFUwanGame.isCongratulations = true;
                        changeMenuStatus(14);
                    } else {
                        // Feeds a synthetic press and release at a fixed point into the game's
                        // pointer handling rather than changing the state directly.
                        lfUwanGame.pointerPressed(0, 1, 1, 242, 365);
                        lfUwanGame.pointerReleased(0, 1, 1, 242, 365,
                                sceneContinueInGameUNGData);
                    }
                }
                break;
            case 12:
                su.playWav(17);
                changeMenuStatus(5);
                break;
            case 15:
                // Moves on only while the chapter's first stage does not exceed the last stage for
                // the current difficulty.
                if (LFUwanGame.firstStage[LFUwanGame.chapterIndex] <= LFUwanGame.lastStages[LFUwanGame.chapterIndex][LFUwanGame.difficulty]) {
                    su.playWav(17);
                    changeMenuStatus(12);
                }
                break;
            case 26:
                if (frameCounter > 30) {
                    su.playWav(17);
                    changeMenuStatus(4);
                }
                break;
            case 27:
                lfUwanGame.recordStagePlayTime();
                su.playWav(17);
                changeMenuStatus(14);
                break;
        }
    }

}
