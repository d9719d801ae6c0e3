package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu
{
	private static final int[][]	DAILY_REWARDS;

	// --------------------------------------------------------------
	// Instances
	// --------------------------------------------------------------

	private SystemUtility			su;
	private UwanUtility				uu;
	private UwanGraphics			ug;
	private LFUwanGame				lfUwanGame;

	// --------------------------------------------------------------
	// Resources
	// --------------------------------------------------------------

	private SystemImage[]			menuImages;

	// --------------------------------------------------------------
	// UNGData
	// --------------------------------------------------------------

	private short[][][]				sceneUNGDatas;

	// --------------------------------------------------------------
	// iCade commands
	// --------------------------------------------------------------

	private int[]					iCadeCommands;

	// --------------------------------------------------------------
	// Status
	// --------------------------------------------------------------

	// Global
	private int						menuStatus;
	private int						lastMenuStatus;
	private boolean					isMenuStatusUseBackward;
	private boolean					isLastMenuStatusUseBackward;

	private boolean					isUseCloudData;
	private boolean					isUseLocalData;

	// Button status
	private boolean[]				isRegionDragged					= new boolean[100];
	private boolean[]				isRegionPressed					= new boolean[100];
	private boolean[]				isRegionUsed					= new boolean[100];

	// key status
	private boolean					isKeyLeftPressed;
	private boolean					isKeyUpPressed;
	private boolean					isKeyRightPressed;
	private boolean					isKeyDownPressed;

	// Counter for frames
	private int						frameCounter;

	// Joystick
	private boolean					isKeysShown;
	private int						joystickX;
	private int						joystickY;
	private int						joystickVelocity				= 3;

	// Drag positions
	private int[]					dragX							= new int[10];
	private int[]					dragY							= new int[10];
	private int						regionPressedCounter[]			= new int[100];

	// Store
	public LFStore					lfStore;

	// iCade
	private boolean					isiCade;
	private boolean					isiCadePrompt;

	// Activation
	private boolean					isActivatingDialogOn;
	private boolean					isActivityNotDoneDialogOn;

	// Game pause
	private boolean					isGamePausing;

	// Sound
	private boolean					isTurnDownVolume;
	private int						volumeBeforeTurnDown;

	private int						rechargePressedX;

	private int						jalvatiaPaymentPrice;

	private boolean					isNeededToLoadParse;

	private boolean					isRearmBombsDialogOn;
	private boolean					isRearmSAttackDialogOn;

	// Help
	private boolean					isHelpFromFirstTutorial;

	// Daily reward
	private boolean					isDailyRewardPop;
	private int						todayRewardCounter;
	public static int				dailyRewardCounter;
	public static String			dailyRewardLastDateString;

	// Guide
	private int						tutorialPlayedTimes;
	private int						guideMagnetPlayedTimes;
	private int						guideShieldPlayedTimes;
	private int						guideSAttackPlayedTimes;
	private int						guideSAttackItemPlayedTimes;
	private int						guideBombPlayedTimes;

	// Menu
	private int						lastMenuStatusBeforeAbout;
	private int						lastMenuStatusBeforeHelp0;
	private int						lastMenuStatusBeforeReloadImages;
	private int						lastMenuStatusBeforeRecharge;
	private int						lastMenuStatusBeforeLoadingLanguageTexts;
	private UIFImage				reviveGreenBarUIFImage;
	private UIFImage				whiteNumberUIFImage;
	private UIFImage				gemPlusIconUIFImage;
	private UIFImage				equipCurrencyUIFImage;
	private short[]					reference;
	public int						screenOffsetY;
	public float					screenRatio;

	// --------------------------------------------------------------
	// Main methods
	// --------------------------------------------------------------

	public void update()
	{
		lfStore.update();
		su.update();
		menuTime++;
		for (int i = 0; i < isRegionPressed.length; i++)
		{
			if (isRegionPressed[i] && isRegionDragged[i])
			{
				// The press animation moves 2 per frame within 0..6. drawUIFButton and
				// drawUNGButton scale buttons to 100 minus this value, so a held button shrinks to
				// 94% over three frames and springs back at the same rate.
				if (regionPressedCounter[i] < 6)
				{
					regionPressedCounter[i] += 2;
					if (regionPressedCounter[i] > 6)
					{
						regionPressedCounter[i] = 6;
					}
				}
			} else
			{
				if (regionPressedCounter[i] > 0)
				{
					regionPressedCounter[i] -= 2;
					if (regionPressedCounter[i] < 0)
					{
						regionPressedCounter[i] = 0;
					}
				}
			}
		}
		if (su.iapDuringTransaction())
		{
			// An in-app purchase transaction older than 50 time units is treated as timed out and
			// its start time is cleared to -1.
			if (su.currentTime() - su.iapGetTransactionStartTime() > 50.0)
			{
				// time out
				su.iapSetTransactionStartTime(-1.0);
			}
		}
		// Settings are written at most once per frame, whatever number of changes set
		// isSaveNeeded.
		if (isSaveNeeded)
		{
			synchronizeSettings(1);
			isSaveNeeded = false;
		}

		processLaserWavs();

		int currentMenuStatus;
		// Each pass runs the handler for the current status; if a handler calls changeMenuStatus,
		// the loop runs again so the new status is handled in the same frame, with frameCounter
		// reset to 0 for its setup step.
		do
		// repeat until the menu status stops changing within this frame
		{
			currentMenuStatus = menuStatus;
			switch (menuStatus)
			{
			case 1:
				updateUwanLogo();
				break;
			case 2:
			case 9:
				updateLoadingMenu();
				break;
			case 3:
				if (frameCounter == 0)
				{
					reference = ug.getReferenceUNGData(sceneUNGDatas[3], -5);
					int width = ug.getUIFWidth(reviveGreenBarUIFImage, 0);
					int height = ug.getUIFHeight(reviveGreenBarUIFImage, 0);
					assignRegion(21, 250 - width / 2, 430 - height / 2, width, height);
				} else
				{
					// daily reward
					if (CloudData.getInstance().isLocalCloudTheSame())
					{
						// A reward is granted at most once per menu visit. It is granted only when
						// a server epoch is known and its date falls after the last rewarded date.
						if (!isDailyRewardPop && su.dailyRewardGetServerEpoch() != 0.0)
						{
							if (su.dailyRewardIsDate1AfterDate2(su.dailyRewardGetDateFormatString(su.dailyRewardGetServerEpoch()),
									dailyRewardLastDateString))
							{
								isDailyRewardPop = true;
								su.playWav(8);

								todayRewardCounter = dailyRewardCounter;
								// The modulo makes the reward table wrap, so rewards repeat once
								// dailyRewardCounter passes the table length. Column 0 is the
								// reward kind and column 1 is the amount. Kinds 0-4 are store
								// items, 24 is coins, and 25 is gems; any other kind gives nothing
								// but still advances the counter and date.
								switch (DAILY_REWARDS[todayRewardCounter % DAILY_REWARDS.length][0])
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 4:
									lfStore.addItemNumber(DAILY_REWARDS[todayRewardCounter % DAILY_REWARDS.length][0],
											DAILY_REWARDS[todayRewardCounter % DAILY_REWARDS.length][1]);
									break;
								case 24:
									lfStore.addGoldenCoins(DAILY_REWARDS[todayRewardCounter % DAILY_REWARDS.length][1]);
									break;
								case 25:
									lfStore.addGemsByDailyReward(DAILY_REWARDS[todayRewardCounter % DAILY_REWARDS.length][1]);
									break;
								}
								dailyRewardCounter++;
								dailyRewardLastDateString = su.dailyRewardGetDateFormatString(su.dailyRewardGetServerEpoch());
							}
						}
					}
				}
				break;
			case 4:
				updateMainMenu();
				break;
			case 5:
				// Frame 0 only resets state. Frame 1 logs the start, frees menu resources and
				// picks the tutorial flag. Later frames load game resources step by step until
				// loadResource reports completion.
				if (frameCounter == 1)
				{
					su.flurryLogEvent("Start Game", LFUwanGame.firstStage[LFUwanGame.chapterIndex] + "", "Stage", LFUwanGame.difficulty + "", "Difficulty",
							LFUwanGame.currentFighterIndex + "", "Fighter");

					su.flurryLogEvent("Start Game - Settings", LFUwanGame.layoutIndex + "", "Layout", uu.getLanguage() + "", "Language",
							SystemUtility.getInstance().isJB() + "", "isJB", isiCade + "", "iCade");

					su.flurryLogEvent("Start Game - Items", lfStore.getItemNumber(2) + "", "Coin Multiplier", lfStore
							.getItemNumber(4)
							+ "", "Magnet", lfStore.getItemNumber(0)
							+ "", "Shield", lfStore.getItemNumber(1)
							+ "", "Charged Attack", lfStore.getItemNumber(3)
							+ "", "Bomb");

					releaseResource();
					if (!LFUwanGame.isRunByLFDesigner)
					{
						// Outside the designer, each new game starts the chapter at its first
						// stage.
						LFUwanGame.stages[LFUwanGame.chapterIndex] = LFUwanGame.firstStage[LFUwanGame.chapterIndex];
					}
					LFUwanGame.isMenu = false;
					if (guideBombPlayedTimes == 0 && LFUwanGame.stages[LFUwanGame.chapterIndex] == 0)
					{
						lfUwanGame.isTutorialStage = true;
					} else
					{
						lfUwanGame.isTutorialStage = false;
					}
				} else
				{
					if (lfUwanGame.loadResource(frameCounter))
					{
						LFUwanGame.isSavedScore = false;
						lfUwanGame.initializeGame();
						changeMenuStatus(6);
					}
				}
				break;
			case 6:
				boolean isMoved;
				// When the iCade prompt is pending, frame 55 of the game is skipped entirely, so
				// neither the tutorial nor the game update runs on that frame.
				if (!isiCadePrompt || lfUwanGame.getFrameCounter() != 55)
				{
					if (tutorialPlayedTimes == 0 && lfUwanGame.getFrameCounter() == 55)
					{
						// The first tutorial opens the pause (39) before help (16), so help
						// records 39 as the status to return to, and the game stays paused
						// underneath.
						isHelpFromFirstTutorial = true;
						changeMenuStatus(39);
						changeMenuStatus(16);
						logEventForJalvatia("Newbie Guide", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
								"Guide Name", "Move");
					} else if (guideBombPlayedTimes == 0 && lfUwanGame.getFrameCounter() == 650 && LFUwanGame.stages[LFUwanGame.chapterIndex] == 0
							&& lfUwanGame.getBombNumber() > 0)
					{
						changeMenuStatus(33);
						logEventForJalvatia("Newbie Guide", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
								"Guide Name", "Bomb");
					} else if (guideSAttackPlayedTimes == 0 && lfUwanGame.isFullCharged() && LFUwanGame.stages[LFUwanGame.chapterIndex] == 0
							&& AbstractUwanGame.getGameTime() - lfUwanGame.getLastSAttackItemGameTime() > 3)
					{
						changeMenuStatus(34);
						logEventForJalvatia("Newbie Guide", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
								"Guide Name", "S Attack");
					} else if (guideSAttackItemPlayedTimes == 0 && lfUwanGame.getFrameCounter() >= 3344 && LFUwanGame.stages[LFUwanGame.chapterIndex] == 0
							&& lfStore.getItemSAttackNumber() > 0)
					{
						changeMenuStatus(35);
						logEventForJalvatia("Newbie Guide", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
								"Guide Name", "S Attack Item");
					} else if (guideShieldPlayedTimes == 0 && lfUwanGame.isShieldLaunched() && LFUwanGame.stages[LFUwanGame.chapterIndex] == 0)
					{
						changeMenuStatus(36);
						logEventForJalvatia("Newbie Guide", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
								"Guide Name", "Shield");
					} else if (guideMagnetPlayedTimes == 0 && lfUwanGame.getGameStatus() == 5
							&& LFUwanGame.stages[LFUwanGame.chapterIndex] == 0)
					{
						lfUwanGame.giveAMagnetForFirstPass();
						changeMenuStatus(37);
						logEventForJalvatia("Newbie Guide", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
								"Guide Name", "Magnet");
					} else
					{
						lfUwanGame.update();
						isMoved = false;
						if (isKeyUpPressed)
						{
							joystickY -= joystickVelocity;
							isMoved = true;
						}
						if (isKeyDownPressed)
						{
							joystickY += joystickVelocity;
							isMoved = true;
						}
						if (isKeyLeftPressed)
						{
							joystickX -= joystickVelocity;
							isMoved = true;
						}
						if (isKeyRightPressed)
						{
							joystickX += joystickVelocity;
							isMoved = true;
						}
						// Held direction keys move a virtual joystick by joystickVelocity (3) per
						// key per frame, so pressing two keys moves diagonally. The result is sent
						// to the game as a drag.
						if (isMoved)
						{
							lfUwanGame.pointerDragged(0, 1, 1, joystickX, joystickY);
						}
					}
				}
				if (lfUwanGame.getGameStatus() == 9)
				{
					changeMenuStatus(7);
				}
				// falls through
			case 39:
				if (frameCounter == 0)
				{
					reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, ug.isiPhone5Rario() ? -24 : -14);

					int plusGemX = ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)) + reference[3] / 2
							- ug.getUIFWidth(equipCurrencyUIFImage, 1) - ug.getUIFWidth(whiteNumberUIFImage, 0)
							* ug.getNumberDigit(lfStore.getDisplayGems()) - ug.getUIFWidth(gemPlusIconUIFImage, 0) / 2 - 5;
					int plusGemY = ug.getReferenceY(reference);

					assignRegion(77, plusGemX - 15, plusGemY - 15, 30, 30);

				}
				break;
			case 7:
				saveScore();
			// Case 7 saves the score, then falls into case 14 so both release game resources on
			// their first frame and show the loading menu.
			case 14:
				if (frameCounter == 0)
				{
					isGamePausing = false;
					lfUwanGame.releaseResource();
				}
				updateLoadingMenu();
				break;
			case 8:
				if (frameCounter == 0)
				{
					assignRegion(51, 158, 450, 30, 30, true);
					assignRegion(52, 128, 450, 30, 30, true);
					reference = ug.getReferenceUNGData(sceneUNGDatas[8], -4);
					assignRegion(44, reference[6] + 160, reference[7] + 240 - 44, reference[3], reference[4], true);
				}
				break;
			case 10:
				updateLoadingLanguageTexts();
				break;
			case 11:
				updateAbout();
				break;
			case 12:
				if (frameCounter == 0)
				{
					assignRegion(51, 158, 450, 30, 30, true);
					assignRegion(52, 128, 450, 30, 30, true);
				}
				break;
			case 13:
				updateFirstLoading();
				break;
			case 15:
				updateStageSelection();
				break;
			case 16:
				updateHelp0();
				break;
			case 24:
				updateRecharge();
				break;
			case 25:
				updateFighterSelection();
				break;
			case 28:
				if (frameCounter == 0)
				{
					assignRegion(5, 250, 50, 50, 50);
					assignRegion(6, 180, 165, 110, 38);
					assignRegion(7, 250, 140, 50, 50);
				}
				break;
			case 29:
				updateReloadImages();
				break;
			case 30:
				if (frameCounter == 0)
				{
					assignRegion(71, 110, 335, 100, 30);
					reference = ug.getReferenceUNGData(sceneUNGDatas[8], -4);
					// In game, the region is shifted by the screen offset converted to design
					// units. For example, an offset of 40 at a ratio of 2.0 gives 20.
					int offsetY = LFUwanGame.isMenu ? 0 : (int) (screenOffsetY / screenRatio);
					assignRegion(41, reference[6] + 160, reference[7] + 240 + offsetY, reference[3], reference[4]);
				}
				break;
			case 31:
			case 32:
				if (frameCounter == 0)
				{
					isUseCloudData = false;
					isUseLocalData = false;
					assignRegion(21, 40, 90, 240, 20);
					assignRegion(22, 38, 180, 74, 20);
					assignRegion(50, 38, 200, 74, 20);
					assignRegion(41, 10, 228, 20, 20);
					assignRegion(42, 10, 258, 20, 20);
					assignRegion(43, 4, 288, 62, 20);
					assignRegion(44, 4, 318, 62, 20);
					assignRegion(45, 16, 343, 120, 40, true);
					assignRegion(46, 90, 228, 58, 20);
					assignRegion(47, 90, 258, 58, 20);
					assignRegion(48, 90, 288, 58, 20);
					assignRegion(49, 90, 318, 58, 20);
					assignRegion(23, 208, 180, 74, 20);
					assignRegion(61, 173, 228, 20, 20);
					assignRegion(62, 173, 258, 20, 20);
					assignRegion(63, 167, 288, 62, 20);
					assignRegion(64, 167, 318, 62, 20);
					assignRegion(65, 179, 343, 120, 40, true);
					assignRegion(66, 253, 228, 58, 20);
					assignRegion(67, 253, 258, 58, 20);
					assignRegion(68, 253, 288, 58, 20);
					assignRegion(69, 253, 318, 58, 20);
					assignRegion(70, 201, 200, 74, 20);
					assignRegion(71, 60, 196, 200, 41);
					assignRegion(72, 15, 248, 120, 40, true);
					assignRegion(73, 181, 248, 120, 40, true);
				}
				break;
			case 38:
				updatePromotionalInfo();
				break;
			default:
				break;
			}
		} while (currentMenuStatus != menuStatus);
		frameCounter++;
	}

	private void doChecksum()
	{
		UwanUtility.clearChecksum();
		lfStore.addToChecksum();
		lfUwanGame.addToChecksum();
		UwanUtility.addToChecksum("GWY343PRWP746QQMZ6WF");
		UwanUtility.addToChecksum("97BFJ29FTDY8C6CF6857");
		UwanUtility.addToChecksum("J3ZBSP6KPVZBFSG7KSG8");
		UwanUtility.addToChecksum("HQN2CN34DBP6PMGYGSWF");
		UwanUtility.addToChecksum("84TZ4KYFXZZCB5T4N9KN");
		UwanUtility.addToChecksum(DAILY_REWARDS);
	}

	private void checkNetworkInfo()
	{
		su.checkIfAppleReachable();
		su.checkIfUwanReachable();
		su.loadServerEpochFromUwan();
		isNeededToLoadParse = true;
		CloudData.getInstance().setLocalCloudTheSame(false);
	}

	private void activateAllStages()
	{
		su.iapAddPayment("LF2.Activ", null);
	}

	private void changeiCadeCommand(int i)
	{
		if (i < iCadeCommands.length)
		{
			// Each command cycles through 0..7 and wraps to 0. Indices past the array are ignored.
			iCadeCommands[i] = (iCadeCommands[i] + 1) % 8;
		}
	}

	private void changeMenuStatus(int nextMenuStatus)
	{
		if (nextMenuStatus != menuStatus)
		{
			// Changing to the current status is a no-op, so a screen's frame-0 setup is not
			// repeated.
			frameCounter = 0;
			isKeysShown = false;
			isActivatingDialogOn = false;
			// Status 39 keeps the lowered volume; any other new status restores the volume saved
			// before it was turned down.
			if (isTurnDownVolume && nextMenuStatus != 39)
			{
				su.m4aSetVolume(volumeBeforeTurnDown);
				isTurnDownVolume = false;
			}
			isRearmBombsDialogOn = false;
			isRearmSAttackDialogOn = false;
			isActivityNotDoneDialogOn = false;
			{

				boolean isLoop;
				int lastLastMenuStatus = lastMenuStatus;
				lastMenuStatus = menuStatus;
				menuStatus = nextMenuStatus;
				boolean isLastLastMenuStatusUseBackward = isLastMenuStatusUseBackward;
				isLastMenuStatusUseBackward = isMenuStatusUseBackward;
				isMenuStatusUseBackward = false;

				// A loop is a back-and-forth between two statuses that both use backward
				// navigation, such as returning to the status from two changes ago. In that case
				// the saved "before" status is kept, so a back action does not return into the
				// screen being left.
				if ((isLastMenuStatusUseBackward && lastLastMenuStatus == menuStatus && isLastLastMenuStatusUseBackward))
				{
					isLoop = true;
				} else
				{
					isLoop = false;
				}

				int i;
				for (i = 0; i < 10; i++)
				{
					dragX[i] = -1;
					dragY[i] = -1;
				}
				// Every region is cleared on a status change. The new screen must assign its own
				// regions, apart from region 88, which is assigned here for all screens.
				for (i = 0; i < isRegionUsed.length; i++)
				{
					isRegionUsed[i] = false;
					regionPressedCounter[i] = 0;
				}
				assignRegion(88, 105, 249, 110, 38);

				if (nextMenuStatus == 16 || nextMenuStatus == 17 || nextMenuStatus == 18
						|| nextMenuStatus == 19 || nextMenuStatus == 33 || nextMenuStatus == 37
						|| nextMenuStatus == 34 || nextMenuStatus == 35 || nextMenuStatus == 36)
				{
					LFUwanGame.isFixedForLeftLayout = true;
				} else
				{
					LFUwanGame.isFixedForLeftLayout = false;
				}

				switch (menuStatus)
				{
				case 4:
					isGamePausing = false;
					break;
				case 6:
					if (isGamePausing)
					{
						su.m4aResume(false);
					}
					isGamePausing = false;
					break;
				case 10:
					if (!isLoop)
					{
						lastMenuStatusBeforeLoadingLanguageTexts = lastMenuStatus;
					}
					isMenuStatusUseBackward = true;
					break;
				case 11:
					if (!isLoop)
					{
						lastMenuStatusBeforeAbout = lastMenuStatus;
					}
					isMenuStatusUseBackward = true;
					break;
				case 16:
					if (!isLoop)
					{
						lastMenuStatusBeforeHelp0 = lastMenuStatus;
					}
					isMenuStatusUseBackward = true;
					break;
				case 24:
					if (!isLoop)
					{
						lastMenuStatusBeforeRecharge = lastMenuStatus;
					}
					isMenuStatusUseBackward = true;
					// Integer.MIN_VALUE marks that no recharge press position has been recorded
					// yet.
					rechargePressedX = Integer.MIN_VALUE;
					break;
				case 29:
					if (!isLoop)
					{
						lastMenuStatusBeforeReloadImages = lastMenuStatus;
					}
					isMenuStatusUseBackward = true;
					break;
				case 39:
					// Music is paused or halved only when entering the pause from a non-paused
					// state, so repeated entries do not halve the volume again or overwrite
					// volumeBeforeTurnDown.
					if (!isGamePausing)
					{
						if (isTurnDownVolume)
						{
							volumeBeforeTurnDown = su.getMusicVolume();
							su.m4aSetVolume(volumeBeforeTurnDown / 2);
						} else
						{
							su.m4aPause();
						}
					}
					isGamePausing = true;
					su.resetTouches();
					isRearmBombsDialogOn = false;
					isRearmSAttackDialogOn = false;
					break;
				}
				changeADStatus(lfUwanGame.getGameStatus());
			}
		}
	}

	private void drawUIFButton(UIFImage uDImage, int offsetX, int offsetY, int index)
	{
		ug.drawUIFImageWithAngleScale(menuImages, uDImage, offsetX, offsetY, isRegionDragged[index] ? 1 : 0, 0, 100 - regionPressedCounter[index]);
	}

	private void drawUNGButton(short[][] uibData, int offsetX, int offsetY, int index)
	{
		ug.drawUNGImageWithAngleScale(menuImages, uibData, offsetX, offsetY, 0, 100 - regionPressedCounter[index]);
	}

	public int getIAPCount(String iapCode)
	{
		int count = 1;
		if (iapCode.equals("LF2.Reviv") || iapCode.equals("LF2.Activ"))

		{
			count = 1;
		} else if (iapCode.equals("LF2.RearmBombs"))
		{
			count = 3;
		} else if (iapCode.equals("LF2.RearmSAttack"))
		{
			count = 3;
		} else if (iapCode.equals("LF2.FighterDesert") || iapCode.equals("LF2.SaleFighterDesert")
				|| iapCode.equals("LF2.FighterTempest") || iapCode.equals("LF2.SaleFighterTempest"))
		{
			count = 1;
		} else
		{
			// Any code not named above must be a numeric store code, or parseInt throws
			// NumberFormatException. This path also sets jalvatiaPaymentPrice as a side effect.
			int code = Integer.parseInt(iapCode);
			jalvatiaPaymentPrice = lfStore.getRechargePayCount(lfStore.getIndexByIAPCode(code));
			count = lfStore.getRechargeGetCount(lfStore.getIndexByIAPCode(code));
		}
		return count;
	}
}
