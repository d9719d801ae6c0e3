package com.calvora.game.lf2.menu;

import android.util.Log;
import com.calvora.android.LightningFighterActivity;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {
	private static final int[] ICADE_DEFAULT_COMMANDS;
	private short[][] activationUNGData;
	private int activityBonusCoins;
	private SlidingButtons charpterSlidingButtons;
	private SlidingButtons fighterSlidingButtons;
	private int frameCounter;
	private int guideBombPlayedTimes;
	private int guideMagnetPlayedTimes;
	private int guideSAttackItemPlayedTimes;
	private int guideSAttackPlayedTimes;
	private int guideShieldPlayedTimes;
	private boolean isActivatingDialogOn;
	private boolean isActivityNotDoneDialogOn;
	private boolean isGamePausing;
	private boolean isKeysShown;
	private boolean isMusicPressed;
	private boolean isRearmBombsDialogOn;
	private boolean isRearmSAttackDialogOn;
	private boolean isSFXPressed;
	private boolean isUseCloudData;
	private boolean isUseLocalData;
	private int lastMenuStatusBeforeAccountConfliction;
	private int lastMenuStatusBeforeHelp0;
	private int lastMenuStatusBeforeLocalCloudConfliction;
	private int lastMenuStatusBeforeRecharge;
	private int lastRechargeX;
	private int lastUsingGemsGameTime;
	private int menuStatus;
	private double pressedStartTime;
	private int rechargeMaxX;
	private int rechargePressedX;
	private int rechargeSlidingSpeed;
	private int rechargeV;
	private int rechargeX;
	private UIFImage reviveGreenBarUIFImage;
	private short[][] sceneContinueInGameUNGData;
	private int tutorialPlayedTimes;
	private boolean[] isRegionDragged = new boolean[100];
	private boolean[] isRegionPressed = new boolean[100];
	public int promotionalInfo = 7;
	private int[] regionPressedCounter = new int[100];
	private int[] regionPressedTrackID = new int[100];
	private int[][] rechargeLastInfo;
	public String activityInfoString;
	private String completedActivityInfoString;
	private String gotBonusActivityInfoString;
	private SystemUtility su;
	private UwanGraphics ug;
	private UwanUtility uu;
	public LFStore lfStore;
	private LFUwanGame lfUwanGame;
	private boolean isHelpFromFirstTutorial;
	private boolean isCoinsNotEnoughDialogPop;
	private boolean isNeedToFinishPreviousDifficultyDialogPop;
	private boolean isDailyRewardPop;
	private boolean isJalvatiaPaymentDialogPop;
	private int[] iCadeCommands;
	private short[][][] sceneUNGDatas;
	public int screenOffsetX;
	public int screenOffsetY;
	public float screenRatio;

	@Override
	public void pointerReleased(int trackID, int tapCount, int holdCount,
			int rawX, int rawY) {
		// Touches are ignored while an in-app purchase is in progress. The pressed-region state
		// below is also left as is, so it is cleared by the first release after the transaction
		// ends.
		if (!this.su.iapDuringTransaction()) {
			// Map raw touch coordinates into the menu's logical coordinate space
			int screenX = Math.round((rawX - this.screenOffsetX)
					/ this.screenRatio);
			int screenY;
			// The Y offset is removed only in the menu and in statuses 8 and 24. In-game screens
			// use the raw Y scaled by the ratio, while X always has its offset removed.
			if (LFUwanGame.isMenu || this.menuStatus == 8
					|| this.menuStatus == 24) {
				screenY = Math.round((rawY - this.screenOffsetY)
						/ this.screenRatio);
			} else {
				screenY = Math.round(rawY / this.screenRatio);
			}
			// Pop-up dialogs are checked before the status switch, in this fixed order. Only the
			// first open dialog gets the release, and screens below it get nothing until it
			// closes.
			if (this.isCoinsNotEnoughDialogPop) {
				if (isInsideRegionWithPressedXY(this.activationUNGData, -3,
						screenX, screenY)) {
					this.isCoinsNotEnoughDialogPop = false;
				} else if (isInsideRegionForPointerReleased(screenX, screenY,
						88)) {
					// Presetting rechargeX scrolls the recharge list so the relevant items are
					// visible when status 24 opens. The coin entry uses -466, gems -238 and the
					// plain button 0.
					this.rechargeX = -466;
					this.isCoinsNotEnoughDialogPop = false;
					this.su.playWav(17);
					changeMenuStatus(24);
				}
			} else if (this.isGemsNotEnoughDialogPop) {
				if (isInsideRegionWithPressedXY(this.activationUNGData, -3,
						screenX, screenY)) {
					this.isGemsNotEnoughDialogPop = false;
				} else if (isInsideRegionForPointerReleased(screenX, screenY,
						88)
						&& AbstractUwanGame.isMenu) {
					this.rechargeX = -238;
					this.isGemsNotEnoughDialogPop = false;
					this.su.playWav(17);
					changeMenuStatus(24);
				}
			} else if (this.isJalvatiaPaymentDialogPop) {
				pointerReleasedJalvatiaPaymentDialog(screenX, screenY);
			} else if (this.isNeedToFinishPreviousDifficultyDialogPop) {
				if (isInsideRegionWithPressedXY(this.activationUNGData, -3,
						screenX, screenY)) {
					this.isNeedToFinishPreviousDifficultyDialogPop = false;
				}
			} else if (this.isCongratsNextDifficultyIsUnlockDialogPop) {
				if (isInsideRegionWithPressedXY(this.activationUNGData, -3,
						screenX, screenY)) {
					this.isCongratsNextDifficultyIsUnlockDialogPop = false;
				}
			} else if (this.isDailyRewardPop) {
				if (isInsideRegionForPointerReleased(screenX, screenY, 21)) {
					this.su.playWav(17);
					this.isDailyRewardPop = false;
				}
			} else {
				switch (this.menuStatus) {
				case 3:
					// The first ten frames of this screen ignore taps, so a release left over from
					// an earlier touch cannot skip it.
					if (this.frameCounter > 10) {
						this.su.playWav(17);
						changeMenuStatus(4);
						break;
					}
					break;
				case 4:
					if (isInsideRegionForPointerReleased(screenX, screenY, 21)) {
						onOKPressed(0);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 22)) {
						this.su.playWav(17);
						changeMenuStatus(11);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 23)) {
						this.su.playWav(17);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 24)) {
						this.su.playWav(17);
						this.su.askExitGame();
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 25)) {
						this.su.playWav(17);
						changeMenuStatus(8);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 26)) {
						this.su.playWav(17);
						LightningFighterActivity.mInstance.mHandler
								.sendMessage(LightningFighterActivity.mInstance.mHandler
										.obtainMessage(30000));
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 27)) {
						this.su.playWav(17);
						changeMenuStatus(16);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 28)
							&& this.activityInfoString.length() != 0) {
						this.su.playWav(17);
						Log.e("ooooo", "activityInfoString = "
								+ this.activityInfoString);
						getActivityInfo();
						changeMenuStatus(28);
						break;
					}
					break;
				case 6:
					// The pause button is checked before the game sees the release. When pausing
					// is forbidden, the tap goes to the game instead.
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[39], -29, screenX, screenY)
							&& !this.lfUwanGame.isPausingForbidden()) {
						this.su.playWav(17);
						changeMenuStatus(39);
					} else {
						this.lfUwanGame.pointerReleased(trackID, tapCount,
								holdCount, screenX, screenY,
								this.sceneContinueInGameUNGData);
					}
					// Status 4 of the game is the end-of-stage screen. An open activation dialog
					// takes the tap before the score buttons do.
					if (this.lfUwanGame.getGameStatus() == 4) {
						if (this.isActivatingDialogOn) {
							if (isInsideRegionWithPressedXY(
									this.activationUNGData, -3, screenX,
									screenY)) {
								this.isActivatingDialogOn = false;
								break;
							} else if (isInsideRegionWithPressedXY(
									this.activationUNGData, -1, screenX,
									screenY)) {
								activateAllStages();
								break;
							}
						} else if (isInsideRegionWithPressedXY(
								LFUwanGame.sceneCountUNGData, -7, screenX,
								screenY)) {
							this.su.playWav(17);
							// Without a next stage, the flow ends at status 14 instead of going on
							// through 27.
							if (this.lfUwanGame.hasNextStage()) {
								changeMenuStatus(27);
								break;
							} else {
								this.su
										.flurryLogEvent(
												"Count Score Action(no next stage)",
												"Main Menu", "Action");
								changeMenuStatus(14);
								break;
							}
						} else if (this.lfUwanGame.isGoldFinal()
								&& isInsideRegionWithPressedXY(
										LFUwanGame.sceneCountUNGData, -8,
										screenX, screenY)) {
							this.su.playWav(17);
							LFUwanGame.isCongratulations = true;
							this.su
									.flurryLogEvent(
											"Count Score Action(no next stage)",
											"Congratulations", "Action");
							changeMenuStatus(14);
							break;
						}
					} else if (this.lfUwanGame.getGameStatus() == 6) {
						break;
					}
					break;
				case 8:
					int offsetY0;
					// In status 8 screenY already had the screen offset removed. When the pause
					// screen is shown over the game, the offset is added back in logical units so
					// the test matches the in-game pause region of scene 39.
					if (LFUwanGame.isMenu) {
						offsetY0 = 0;
					} else {
						offsetY0 = (int) (this.screenOffsetY / this.screenRatio);
					}
					if (this.isGamePausing
							&& isInsideRegionWithPressedXY(
									this.sceneUNGDatas[39], -29, screenX,
									screenY + offsetY0)) {
						changeMenuStatus(6);
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -14, screenX,
							screenY)) {
						this.su.playWav(17);
						changeMenuStatus(11);
						this.su.flurryLogEvent("View About");
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -13, screenX,
							screenY)) {
						this.su.playWav(17);
						changeMenuStatus(16);
						this.su.flurryLogEvent("View Help");
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 51)
							&& LFUwanGame.isMenu) {
						this.rechargeX = 0;
						this.su.playWav(17);
						changeMenuStatus(24);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 52)
							&& LFUwanGame.isMenu) {
						this.rechargeX = -466;
						this.su.playWav(17);
						changeMenuStatus(24);
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -20, screenX,
							screenY)) {
						this.su.playWav(18);
						LFUwanGame.layoutIndex = 0;
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -19, screenX,
							screenY)) {
						this.su.playWav(18);
						LFUwanGame.layoutIndex = 1;
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -21, screenX,
							screenY)) {
						this.su.playWav(17);
						if (LFUwanGame.layoutIndex == 1) {
							LFUwanGame.layoutIndex = 0;
							break;
						} else {
							LFUwanGame.layoutIndex = 1;
							break;
						}
					} else {
						if (isInsideRegionWithPressedXY(
								this.sceneUNGDatas[this.menuStatus], -15,
								screenX, screenY)) {
							// Find the index of the current language. If it is not in the
							// supported list, i ends equal to the list length.
							int oldLanguage = this.uu.getLanguage();
							int i = 0;
							while (true) {
								if (i >= this.uu
										.getSupportedLanguages().length) {
									break;
								} else if (this.uu.getLanguage() == this.uu
										.getSupportedLanguages()[i]) {
									break;
								} else {
									i++;
								}
							}
							// Step back one language, wrapping. With 4 languages and i = 0, (4 + 0
							// - 1) % 4 = 3, which is the last one. An unlisted language (i = 4)
							// also lands on index 3.
							this.uu
									.setLanguage(this.uu
											.getSupportedLanguages()[((this.uu
											.getSupportedLanguages().length + i) - 1)
											% this.uu
													.getSupportedLanguages().length]);
							// The screen reloads only when the language actually changed, so a
							// list with one language does nothing.
							if (oldLanguage != this.uu.getLanguage()) {
								this.su.playWav(18);
								changeMenuStatus(10);
								break;

							}
						} else if (!isInsideRegionWithPressedXY(
								this.sceneUNGDatas[this.menuStatus], -16,
								screenX, screenY)
								&& !isInsideRegionWithPressedXY(
										this.sceneUNGDatas[this.menuStatus],
										-18, screenX, screenY)) {
							// Which back button is live depends on whether ads are shown and on
							// the screen ratio. The two regions are never both checked.
							if (!this.su.isAD()
									|| this.ug.isiPhone5Rario()) {
								if (isInsideRegionWithPressedXY(
										this.sceneUNGDatas[this.menuStatus],
										-4, screenX, screenY)) {
									onBackPressed();
									break;
								}
							} else if (isInsideRegionForPointerReleased(
									screenX, screenY, 44)) {
								onBackPressed();
								break;
							}
						} else {
							int oldLanguage = this.uu.getLanguage();
							int i = 0;
							while (true) {
								if (i >= this.uu
										.getSupportedLanguages().length) {
									break;
								} else if (this.uu.getLanguage() == this.uu
										.getSupportedLanguages()[i]) {
									break;
								} else {
									i++;
								}
							}
							// Step forward one language, wrapping. With 4 languages, i = 3 gives
							// (3 + 1) % 4 = 0. An unlisted language (i = 4) gives index 1.
							this.uu
									.setLanguage(this.uu
											.getSupportedLanguages()[(i + 1)
											% this.uu
													.getSupportedLanguages().length]);
							if (oldLanguage != this.uu.getLanguage()) {
								this.su.playWav(18);
								changeMenuStatus(10);
								break;
							}
						}
					}
					break;
				case 11:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -9, screenX,
							screenY)) {
						onBackPressed();
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -40, screenX,
							screenY)
							&& this.su.currentTime()
									- this.pressedStartTime > 5.0d) {
						this.isKeysShown = true;
						break;
					}
					break;
				case 12:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -10, screenX,
							screenY)) {
						onOKPressed(0);
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -50, screenX,
							screenY)) {
						onBackPressed();
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 51)) {
						this.rechargeX = 0;
						this.su.playWav(17);
						changeMenuStatus(24);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 52)) {
						this.rechargeX = -466;
						this.su.playWav(17);
						changeMenuStatus(24);
						break;
					}
					break;
				case 15:
					if (this.isActivatingDialogOn) {
						if (isInsideRegionWithPressedXY(this.activationUNGData,
								-3, screenX, screenY)) {
							this.isActivatingDialogOn = false;
							break;
						} else if (isInsideRegionWithPressedXY(
								this.activationUNGData, -1, screenX, screenY)) {
							activateAllStages();
							break;
						}
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -21, screenX,
							screenY)) {
						this.su.playWav(18);
						// Difficulty is kept within 0 to 2. Taps past either end only play the
						// sound.
						if (LFUwanGame.difficulty < 2) {
							LFUwanGame.difficulty++;
							break;
						} else {
							break;
						}
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -22, screenX,
							screenY)) {
						this.su.playWav(18);
						if (LFUwanGame.difficulty > 0) {
							LFUwanGame.difficulty--;
							break;
						} else {
							break;
						}
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -64, screenX,
							screenY)) {
						onBackPressed();
						break;
					} else {
						if (isInsideRegionForPointerReleased(screenX, screenY,
								51)) {
							this.rechargeX = 0;
							this.su.playWav(17);
							changeMenuStatus(24);
							break;
						} else if (isInsideRegionForPointerReleased(screenX,
								screenY, 52)) {
							this.rechargeX = -466;
							this.su.playWav(17);
							changeMenuStatus(24);
							break;
						} else {
							// Stage buttons of chapters 0 and 1 use region IDs -(stage + 35). X is
							// shifted by the chapter slider offset so the hit test follows the
							// scrolled buttons. Each break leaves only the inner while, so the for
							// goes on with the next chapter.
							for (int chapter = 0; chapter < 2; chapter++) {
								int stage = this.lfUwanGame.getFirstStage(chapter);
								while (true) {
									if (stage < this.lfUwanGame.getFinalStage(chapter)) {
										if (isInsideRegionWithPressedXY(
												this.sceneUNGDatas[this.menuStatus],
												-(stage + 35),
												this.charpterSlidingButtons
														.getOffsetX() + screenX,
												screenY)) {
											LFUwanGame.chapterIndex = chapter;
											// A stage beyond the last one cleared on this chapter
											// and difficulty is locked. Without activation the
											// activation dialog opens. With -1 the previous
											// difficulty must be finished first. Otherwise the tap
											// does nothing.
											if (stage > LFUwanGame.lastStages[LFUwanGame.chapterIndex][LFUwanGame.difficulty]) {
												if (LFUwanGame.isActivated == 0) {
													this.isActivatingDialogOn = true;
													break;
												} else if (LFUwanGame.lastStages[LFUwanGame.chapterIndex][LFUwanGame.difficulty] == -1) {
													this.isNeedToFinishPreviousDifficultyDialogPop = true;
													break;
												} else {
													break;
												}
											} else {
												// An unlocked stage becomes the chapter's starting
												// stage before the screen moves on to status 12.
												LFUwanGame.firstStage[LFUwanGame.chapterIndex] = stage;
												this.su.playWav(17);
												changeMenuStatus(12);
												break;
											}
										} else {
											stage++;
										}
									} else {
										break;
									}
								}
							}
							break;
						}
					}
				case 16:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -1, screenX,
							screenY)) {
						this.su.playWav(17);
						// Help opened from the first tutorial returns straight to the game and
						// counts one tutorial play. Help opened otherwise returns to the status
						// saved before it.
						if (this.isHelpFromFirstTutorial) {
							this.isHelpFromFirstTutorial = false;
							this.tutorialPlayedTimes++;
							changeMenuStatus(6);
							logEventForJalvatia("Newbie Guide End", "IMEI",
									this.su.getIMEI(), "TimeStamp",
									this.su.currentTime(), "Guide Name",
									"Move");
							break;
						} else {
							changeMenuStatus(this.lastMenuStatusBeforeHelp0);
							break;
						}
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -2, screenX,
							screenY)) {
						this.su.playWav(17);
						if (LFUwanGame.isMenu) {
							changeMenuStatus(17);
							break;
						} else {
							logEventForJalvatia("Newbie Guide End", "IMEI",
									this.su.getIMEI(), "TimeStamp",
									this.su.currentTime(), "Guide Name",
									"Move");
							logEventForJalvatia("Newbie Guide", "IMEI",
									this.su.getIMEI(), "TimeStamp",
									this.su.currentTime(), "Guide Name",
									"Info");
							changeMenuStatus(19);
							break;
						}
					} else {
						break;
					}
				case 17:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -1, screenX,
							screenY)) {
						this.su.playWav(17);
						if (this.isHelpFromFirstTutorial) {
							this.isHelpFromFirstTutorial = false;
							this.tutorialPlayedTimes++;
							changeMenuStatus(6);
							break;
						} else {
							changeMenuStatus(this.lastMenuStatusBeforeHelp0);
							break;
						}
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -2, screenX,
							screenY)) {
						this.su.playWav(17);
						changeMenuStatus(18);
						break;
					}
					break;
				case 18:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -1, screenX,
							screenY)) {
						this.su.playWav(17);
						if (this.isHelpFromFirstTutorial) {
							this.isHelpFromFirstTutorial = false;
							this.tutorialPlayedTimes++;
							changeMenuStatus(6);
							break;
						} else {
							changeMenuStatus(this.lastMenuStatusBeforeHelp0);
							break;
						}
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -2, screenX,
							screenY)) {
						this.su.playWav(17);
						changeMenuStatus(19);
						break;
					}
					break;
				case 19:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -2, screenX,
							screenY)) {
						this.su.playWav(17);
						if (this.isHelpFromFirstTutorial) {
							this.isHelpFromFirstTutorial = false;
							this.tutorialPlayedTimes++;
							changeMenuStatus(6);
							logEventForJalvatia("Newbie Guide End", "IMEI",
									this.su.getIMEI(), "TimeStamp",
									this.su.currentTime(), "Guide Name",
									"Info");
							break;
						} else {
							changeMenuStatus(this.lastMenuStatusBeforeHelp0);
							break;
						}
					} else {
						break;
					}
				case 20:
				case 21:
				case 22:
				case 23:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[20], -3, screenX, screenY)) {
						this.su.playWav(18);
						changeMenuStatus(4);
						break;
					}
					break;
				case 24:
					// Purchases need a connection. They also need the list to have moved less than
					// 50 px since the press, so a drag that ends over an item does not buy it.
					if (this.uu.isConnectedToUwan()
							&& Math.abs(this.lastRechargeX - this.rechargeX) < 50) {
						for (int rechargeIndex = 0; rechargeIndex < this.lfStore
								.getTotalRechargeNumber(); rechargeIndex++) {
							// In game, only items whose get-currency is 1 can be tapped. Buy
							// regions are -(index + 51) and restore regions -(index + 81).
							if ((LFUwanGame.isMenu || this.lfStore
									.getRechargeGetCurrency(rechargeIndex) == 1)
									&& isInsideRegionWithPressedXY(
											this.sceneUNGDatas[this.menuStatus],
											-(rechargeIndex + 51), screenX - this.rechargeX,
											screenY)) {
								// Item 3001 cannot be bought again once isCosmosPack is 101.
								if (this.lfStore.getRechargeIAPCode(rechargeIndex) != 3001
										|| LFUwanGame.isCosmosPack != 101) {
									// Pay-currency 1 is paid with gems only when the balance
									// covers the price. Pay-currency 2 goes through the store
									// payment. Any other case does nothing.
									if (this.lfStore.getRechargePayCurrency(rechargeIndex) == 1
											&& this.lfStore.getGems() >= this.lfStore
													.getRechargePayCount(rechargeIndex)) {
										this.lfStore.buyCoinsWithGems(this.lfStore
												.getRechargeIAPCode(rechargeIndex));
									} else if (this.lfStore.getRechargePayCurrency(rechargeIndex) == 2) {
										// The payment is always requested with a null player ID.
										String playerIDString = null;
										this.su
												.iapAddPayment(
														getProductIdentifier(this.lfStore
																.getRechargeIAPCode(rechargeIndex)),
														playerIDString);
									}
								}
							} else if ((LFUwanGame.isMenu || this.lfStore
									.getRechargeGetCurrency(rechargeIndex) == 1)
									&& isInsideRegionWithPressedXY(
											this.sceneUNGDatas[this.menuStatus],
											-(rechargeIndex + 81), screenX - this.rechargeX,
											screenY)
									&& this.lfStore.getRechargeIAPCode(rechargeIndex) == 3001) {
								this.su.iapRestoreAll();
							}
						}
					}
					// Integer.MIN_VALUE marks that no press on the list is active.
					this.rechargePressedX = Integer.MIN_VALUE;
					// Estimate the sliding speed from the recent pointer samples
					int lastTimeStamp = this.rechargeLastInfo.length - 1;
					int infoIndex = this.rechargeLastInfo.length - 1;
					while (true) {
						if (infoIndex > 0) {
							if (this.rechargeLastInfo[0][1]
									- this.rechargeLastInfo[infoIndex][1] < 5) {
								lastTimeStamp = infoIndex;
								break;
							} else {
								infoIndex--;
							}
						} else {
							break;
						}
					}
					// Equal times give zero speed, which also avoids division by zero.
					if (this.rechargeLastInfo[lastTimeStamp][1] == this.rechargeLastInfo[0][1]) {
						this.rechargeV = 0;
					} else {
						// Integer speed. With row 0 at x = 100, t = 50 and the chosen row at x =
						// 70, t = 46, (70 - 100) / (46 - 50) = 7. The result is capped to -30
						// through 30.
						this.rechargeV = (this.rechargeLastInfo[lastTimeStamp][0] - this.rechargeLastInfo[0][0])
								/ (this.rechargeLastInfo[lastTimeStamp][1] - this.rechargeLastInfo[0][1]);
						if (Math.abs(this.rechargeV) > 30) {
							if (this.rechargeV > 0) {
								this.rechargeV = 30;
							} else {
								this.rechargeV = -30;
							}
						}
					}
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -40, screenX,
							screenY)) {
						this.su.playWav(18);
						changeMenuStatus(this.lastMenuStatusBeforeRecharge);
					}
					// Inside 0 through -rechargeMaxX the list just glides. Past either edge it
					// springs back at one seventh of the overshoot; for example rechargeX = 70
					// gives speed 10.
					if (this.rechargeX <= 0
							&& this.rechargeX >= (-this.rechargeMaxX)) {
						break;
					} else if (this.rechargeX > 0) {
						this.rechargeSlidingSpeed = Math
								.abs(this.rechargeX) / 7;
						break;
					} else if (this.rechargeX < (-this.rechargeMaxX)) {
						this.rechargeSlidingSpeed = Math
								.abs(this.rechargeX + this.rechargeMaxX) / 7;
						break;
					} else {
						break;
					}
				case 25:
					this.fighterSlidingButtons.pointerReleased(screenX, screenY);
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -4, screenX,
							screenY)) {
						onOKPressed(0);
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -9, screenX,
							screenY)) {
						this.su.playWav(18);
						changeMenuStatus(4);
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -8, screenX,
							screenY)) {
						this.su.playWav(18);
						changeMenuStatus(4);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 51)) {
						this.rechargeX = 0;
						this.su.playWav(17);
						changeMenuStatus(24);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 52)) {
						this.rechargeX = -466;
						this.su.playWav(17);
						changeMenuStatus(24);
						break;
					}
					break;
				case 26:
					// This screen can be left only after 30 frames.
					if (this.frameCounter > 30) {
						this.su.playWav(17);
						changeMenuStatus(4);
						break;
					}
					break;
				case 27:
					if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -5, screenX,
							screenY)) {
						onOKPressed(0);
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -6, screenX,
							screenY)) {
						onBackPressed();
						break;
					}
					break;
				case 28:
					if (this.isActivityNotDoneDialogOn) {
						if (isInsideRegionForPointerReleased(screenX, screenY,
								7)) {
							this.isActivityNotDoneDialogOn = false;
							break;
						}
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 5)) {
						this.su.playWav(18);
						changeMenuStatus(4);
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 6)) {
						// The bonus is paid only when the current activity equals the completed
						// one. gotBonusActivityInfoString keeps it to one payment per activity,
						// and a repeat tap does nothing.
						if (this.completedActivityInfoString != null
								&& this.activityInfoString
										.equals(this.completedActivityInfoString)) {
							if (!this.completedActivityInfoString
									.equals(this.gotBonusActivityInfoString)) {
								this.gotBonusActivityInfoString = this.completedActivityInfoString;
								this.lfStore.addGoldenCoins(this.activityBonusCoins);
								break;
							}
						} else {
							this.isActivityNotDoneDialogOn = true;
							break;
						}
					}
					break;
				case 30:
					// The green bar at 160, 350 resets every iCade command to its default.
					// iCadeCommands must be at least as long as ICADE_DEFAULT_COMMANDS.
					if (this.ug.isInsideRegion(screenX, screenY,
							160, 350, this.ug.getUIFWidth(
									this.reviveGreenBarUIFImage, 0),
							this.ug.getUIFHeight(
									this.reviveGreenBarUIFImage, 0))) {
						for (int commandIndex = 0; commandIndex < ICADE_DEFAULT_COMMANDS.length; commandIndex++) {
							this.iCadeCommands[commandIndex] = ICADE_DEFAULT_COMMANDS[commandIndex];
						}
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 41)) {
						onBackPressed();
						break;
					}
					break;
				case 31:
				case 32:
					// Conflict resolution takes two taps. The first picks cloud or local, then 72
					// confirms and 73 cancels. Status 32 returns to the status saved before the
					// account conflict, 31 to the one saved before the local/cloud conflict.
					if (!this.isUseCloudData) {
						if (!this.isUseLocalData) {
							if (isInsideRegionForPointerReleased(screenX,
									screenY, 45)) {
								this.isUseCloudData = true;
								break;
							} else if (isInsideRegionForPointerReleased(screenX,
									screenY, 65)) {
								this.isUseLocalData = true;
								break;
							}
						} else if (isInsideRegionForPointerReleased(screenX,
								screenY, 73)) {
							this.isUseLocalData = false;
							break;
						} else if (isInsideRegionForPointerReleased(screenX,
								screenY, 72)) {
							this.isUseCloudData = false;
							CloudData.getInstance().useLocalData();
							CloudData.getInstance().clearConfliction();
							if (this.menuStatus == 32) {
								changeMenuStatus(this.lastMenuStatusBeforeAccountConfliction);
								break;
							} else {
								// Choosing local data marks local and cloud as the same only for
								// status 31. Choosing cloud data always marks them the same.
								CloudData.getInstance().setLocalCloudTheSame(
										true);
								changeMenuStatus(this.lastMenuStatusBeforeLocalCloudConfliction);
								break;
							}
						}
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 73)) {
						this.isUseCloudData = false;
						break;
					} else if (isInsideRegionForPointerReleased(screenX,
							screenY, 72)) {
						this.isUseCloudData = false;
						CloudData.getInstance().useCloudData();
						CloudData.getInstance().clearConfliction();
						CloudData.getInstance().setLocalCloudTheSame(true);
						if (this.menuStatus == 32) {
							changeMenuStatus(this.lastMenuStatusBeforeAccountConfliction);
							break;
						} else {
							changeMenuStatus(this.lastMenuStatusBeforeLocalCloudConfliction);
							break;
						}
					}
					break;
				case 33:
					// Tutorial steps 33 to 35 wait for a tap on the real in-game button. The tap
					// is mapped into game coordinates with the iPad X offset and the iPhone 4 Y
					// offset, then fires the action, counts the guide and resumes the game.
					if (this.ug.isInsideRegion(
							this.lfUwanGame.sceneGameUNGData, -52,
							screenX - this.ug.getiPadOffsetX(true),
							this.lfUwanGame.getiPhone4OffsetY() + screenY)) {
						this.lfUwanGame.throwBomb();
						this.guideBombPlayedTimes++;
						changeMenuStatus(6);
						logEventForJalvatia("Newbie Guide End", "IMEI",
								this.su.getIMEI(), "TimeStamp",
								this.su.currentTime(), "Guide Name", "Bomb");
						break;
					}
					break;
				case 34:
					if (this.ug.isInsideRegion(
							this.lfUwanGame.sceneGameUNGData, -51,
							screenX - this.ug.getiPadOffsetX(true),
							this.lfUwanGame.getiPhone4OffsetY() + screenY)) {
						this.lfUwanGame.launchSAttack();
						this.guideSAttackPlayedTimes++;
						changeMenuStatus(6);
						logEventForJalvatia("Newbie Guide End", "IMEI",
								this.su.getIMEI(), "TimeStamp",
								this.su.currentTime(), "Guide Name",
								"S Attack");
						break;
					}
					break;
				case 35:
					if (this.ug.isInsideRegion(
							this.lfUwanGame.sceneGameUNGData, -71,
							screenX - this.ug.getiPadOffsetX(true),
							this.lfUwanGame.getiPhone4OffsetY() + screenY)) {
						this.lfUwanGame.launchSAttackItem();
						this.guideSAttackItemPlayedTimes++;
						changeMenuStatus(6);
						logEventForJalvatia("Newbie Guide End", "IMEI",
								this.su.getIMEI(), "TimeStamp",
								this.su.currentTime(), "Guide Name",
								"S Attack Item");
						break;
					}
					break;
				case 36:
					if (isInsideRegionWithPressedXY(this.sceneUNGDatas[16],
							-2, screenX, screenY)) {
						this.guideShieldPlayedTimes++;
						changeMenuStatus(6);
						logEventForJalvatia("Newbie Guide End", "IMEI",
								this.su.getIMEI(), "TimeStamp",
								this.su.currentTime(), "Guide Name", "Shield");
						break;
					}
					break;
				case 37:
					if (isInsideRegionWithPressedXY(this.activationUNGData, -1,
							screenX, screenY)) {
						this.guideMagnetPlayedTimes++;
						changeMenuStatus(6);
						logEventForJalvatia("Newbie Guide End", "IMEI",
								this.su.getIMEI(), "TimeStamp",
								this.su.currentTime(), "Guide Name", "Magnet");
						break;
					}
					break;
				case 38:
					if (isInsideRegion(screenX, screenY, 60)) {
						onBackPressed();
						break;
					} else if (isInsideRegionWithPressedXY(
							this.sceneUNGDatas[this.menuStatus], -3, screenX,
							screenY)) {
						// Only promotions 6 and 7 are handled. Fighter currency 1 means a gem
						// purchase; otherwise it goes through the store payment.
						if (this.promotionalInfo == 6) {
							if (this.lfStore.getFighterCurrency(6) == 1) {
								boolean bought = this.lfStore
										.buyFighterWithGems(6);
								if (!bought) {
									this.isGemsNotEnoughDialogPop = true;
									break;
								} else {
									changeMenuStatus(15);
									break;
								}
							} else {
								this.su.iapAddPayment(
										"LF2.SaleFighterDesert", null);
								break;
							}
						} else if (this.promotionalInfo == 7) {
							if (this.lfStore.getFighterCurrency(7) == 1) {
								boolean bought = this.lfStore
										.buyFighterWithGems(7);
								if (!bought) {
									this.isGemsNotEnoughDialogPop = true;
									break;
								} else {
									changeMenuStatus(15);
									break;
								}
							} else {
								this.su.iapAddPayment(
										"LF2.SaleFighterTempest", null);
								break;
							}
						}
					}
					break;
				case 39:
					if (this.isRearmBombsDialogOn) {
						if (isInsideRegionWithPressedXY(this.activationUNGData,
								-3, screenX, screenY)) {
							// Declining the rearm resets counter 3 before returning to the game.
							this.regionPressedCounter[3] = 0;
							changeMenuStatus(6);
							break;
						} else if (isInsideRegionWithPressedXY(
								this.activationUNGData, -1, screenX, screenY)) {
							// lastUsingGemsGameTime records the game time of a gem rearm.
							if (this.lfStore.isUsingGemsToRearm()) {
								boolean bought = this.lfStore
										.buy3ItemWithGemsInGame(3, 20);
								if (bought) {
									this.lastUsingGemsGameTime = LFUwanGame
											.getGameTime();
									changeMenuStatus(6);
									break;
								} else {
									this.isGemsNotEnoughDialogPop = true;
									break;
								}
							} else {
								this.su.iapAddPayment(
										"LF2.RearmBombs", null);
								break;
							}
						} else {
							break;
						}
					} else {
						if (this.isRearmSAttackDialogOn) {
							if (isInsideRegionWithPressedXY(
									this.activationUNGData, -3, screenX,
									screenY)) {
								this.regionPressedCounter[3] = 0;
								changeMenuStatus(6);
								break;
							} else if (isInsideRegionWithPressedXY(
									this.activationUNGData, -1, screenX,
									screenY)) {
								if (this.lfStore.isUsingGemsToRearm()) {
									boolean bought = this.lfStore
											.buy3ItemWithGemsInGame(1, 20);
									if (bought) {
										this.lastUsingGemsGameTime = LFUwanGame
												.getGameTime();
										changeMenuStatus(6);
										break;
									} else {
										this.isGemsNotEnoughDialogPop = true;
										break;
									}
								} else {
									this.su.iapAddPayment(
											"LF2.RearmSAttack", null);
									break;
								}
							} else {
								break;
							}
						} else if (isInsideRegionWithPressedXY(
								this.sceneUNGDatas[this.menuStatus], -2,
								screenX, screenY)) {
							this.su.playWav(17);
							changeMenuStatus(8);
							break;
						} else if (isInsideRegionWithPressedXY(
								this.sceneUNGDatas[this.menuStatus], -3,
								screenX, screenY)) {
							this.su.playWav(17);
							changeMenuStatus(27);
							break;
						} else if (isInsideRegionWithPressedXY(
								this.sceneUNGDatas[39], -29, screenX, screenY)
								|| isInsideRegionWithPressedXY(
										this.sceneUNGDatas[this.menuStatus],
										-4, screenX, screenY)) {
							this.su.playWav(17);
							changeMenuStatus(6);
							break;
						} else {
							break;
						}
					}
				}
			}
			// Sound and music toggles give their click on release. Both flags are always cleared
			// here.
			if (this.isSFXPressed) {
				this.su.playWav(17);
			}
			this.isMusicPressed = false;
			this.isSFXPressed = false;
			// holdCount 0 means no finger is left down, so every region is released. Otherwise
			// only regions held by this track are released. Track -1 means none.
			for (int regionIndex = 0; regionIndex < 100; regionIndex++) {
				if (holdCount == 0 || this.isRegionPressed[regionIndex]
						&& this.regionPressedTrackID[regionIndex] == trackID) {
					this.isRegionPressed[regionIndex] = false;
					this.isRegionDragged[regionIndex] = false;
					this.regionPressedTrackID[regionIndex] = -1;
				}
			}
		}
	}
}
