package com.calvora.game.lf2.menu;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {

	private UwanGraphics ug;
	private UwanUtility uu;
	private LFUwanGame lfUwanGame;
	private int menuStatus;
	private int lastMenuStatusBeforeLoadingLanguageTexts;
	private boolean isRearmBombsDialogOn;
	private boolean isRearmSAttackDialogOn;
	private boolean isActivatingDialogOn;
	private boolean isCoinsNotEnoughDialogPop;
	private boolean isJalvatiaPaymentDialogPop;
	private boolean isNeedToFinishPreviousDifficultyDialogPop;
	private int lastUsingGemsGameTime;
	private boolean isCheatCodePerformanceShown;
	private boolean isiCadePrompt;
	private int frameCounter;
	
	private int[] iCadeCommands;

	private boolean[] isRegionDragged = new boolean[100];
	private int[] regionPressedCounter = new int[100];

	/********************* screen *******************/
	public int screenOffsetX;
	public int screenOffsetY;
	private int screenWidth;
	private int screenHeight;
	public float screenRatio;

	/********************* images *******************/
	private SystemImage[] menuImages;

	/********************* UIF images *******************/
	private UIFImage loadingCycleUIFImage;
	private UIFImage pauseUIFImage;
	private UIFImage playUIFImage;
	private UIFImage iCadeUIFImage;
	private UIFImage closeButtonUIFImage;
	private UIFImage reviveGreenBarUIFImage;

	private UIFImage whiteNumberUIFImage;
	private UIFImage buyFullGameUIFImage;
	
	private UIFImage fighterSelectionUIFImage;

	/********************* image datas of some menu statuses *******************/
	private short[][][] sceneUNGDatas;

	private short[][] sceneBlack;
	private short[][] settingTextUNGData;
	private short[][] textBuyFullGameUNGData;
	private short[][] resumeGameTextUNGData;
	private short[][] yesTextUNGData;
	private short[][] noTextUNGData;
	private short[][] activationUNGData;
	private short[][] rechargeTextUNGData;
	private short[][] askbackToMainMenuTextUNGData;
	private short[][] noticeTextUNGData;
	private short[][] coinsNotEnoughTextUNGData;
	private short[][] gemsNotEnoughTextUNGData;
	
	private short[][] congratulationSpeechUNGData;
	private short[][] sceneCongratulations2UNGData;

	/********************* reference datas *******************/
	private short[] reference;
	private short[] reference2;

	/********************* F/W caller *******************/
	private SystemUtility su;

	public void paint() {
		ug.clearScreen(0, 0, 0, 0);

		// The vertical screen offset is applied only when isScreenOffsetYUsed() allows it;
		// otherwise the screen is set up with a zero Y offset and only the X offset takes effect.
		if (isScreenOffsetYUsed()) {
			ug.setupScreen(screenWidth, screenHeight, screenRatio, screenOffsetX, screenOffsetY);
		} else {
			ug.setupScreen(screenWidth, screenHeight, screenRatio, screenOffsetX, 0);
		}

		// Clip, alpha, UNG count limit and scale are reset at the start of every frame so state
		// left by the previous frame or by another status cannot leak into this one.
		ug.resetGlobalClip();
		ug.resetGlobalAlpha();
		ug.resetMaxUNGNumber();
		ug.setGlobalScale(1.0f);

		// menuStatus selects a single screen to draw. Several loading statuses share paintLoading,
		// and 6 and 39 share the in-game drawing path.
		switch (menuStatus) {
		case 1:
			paintUwanLogo();
			break;
		case 2:
		case 5:
		case 7:
		case 9:
		case 13:
		case 14:
		case 29:
			paintLoading();
			break;
		case 3:
			paintGameLogo();
			break;
		case 4:
			paintMainMenu();
			break;
		case 6:
		case 39:
			// While the game is still loading, only the loading screen is drawn and none of the
			// in-game overlays or buttons are painted.
			if (lfUwanGame.isLoading()) {
				paintLoading();
			} else {
				lfUwanGame.paint(menuImages);
				if (lfUwanGame.getGameStatus() == 6) {
					paintContinue();
				} else if (lfUwanGame.getGameStatus() == 4 && isActivatingDialogOn) {
					paintActivation();
				}
				// The bombs rearm dialog takes precedence; the special attack rearm dialog is
				// shown only when the bombs dialog is off.
				if (isRearmBombsDialogOn) {
					paintRearmBombs();
				} else if (isRearmSAttackDialogOn) {
					paintRearmSAttack();
				}
				// gems counter stays visible for a while after gems were used, then fades out
				int alpha = 0;
				// Elapsed game time since gems were last used. For the first 30 ticks the counter
				// is fully opaque, then it loses 5 alpha per tick, so at t = 40 alpha is 255 - 200
				// = 55 and from t = 51 onward it is 0 and the counter is not drawn.
				int t = (LFUwanGame.getGameTime() - lastUsingGemsGameTime);
				if (t < 30) {
					alpha = 255;
				} else if ((255 - t * 5) > 0) {
					alpha = 255 - t * 5;
				}
				// The counter is drawn only while alpha is positive, and global alpha is reset
				// right after so later drawing is not faded.
				if (alpha > 0) {
					ug.setGlobalAlpha(alpha);
					lfUwanGame.paintGems(menuImages);
					ug.resetGlobalAlpha();
				}
				// The pause button is shown only in status 6 and only when the game does not
				// forbid pausing. Region 29 is the same region used for the pause and play
				// buttons.
				if (menuStatus == 6 && !lfUwanGame.isPausingForbidden()) {
					reference = ug.getReferenceUNGData(sceneUNGDatas[39], -29);
					// The frame is 1 while region 29 is dragged. The last argument shrinks the
					// button by the region's press counter, so a counter of 10 draws it at 90.
					ug.drawUIFImage(menuImages, pauseUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), isRegionDragged[29] ? 1 : 0, 255, 255, 255, 255, 1, 769, 0, 100 - regionPressedCounter[29]);
				}
			}
			// The iCade command prompt is drawn only on the frame where the game's frame counter
			// equals 55, laid out as eight command slots in four columns.
			if (isiCadePrompt && lfUwanGame.getFrameCounter() == 55) {
				ug.drawUNGImage(menuImages, sceneUNGDatas[39], 160.0f, 240.0f);
				ug.drawUIFImage(menuImages, iCadeUIFImage, 64, 240, 0);
				paintiCadeCommand(140, 217, iCadeCommands[0], 1);
				paintiCadeCommand(140, 262, iCadeCommands[1], 1);
				paintiCadeCommand(188, 210, iCadeCommands[2], 2);
				paintiCadeCommand(188, 256, iCadeCommands[3], 2);
				paintiCadeCommand(233, 210, iCadeCommands[4], 2);
				paintiCadeCommand(233, 256, iCadeCommands[5], 2);
				paintiCadeCommand(279, 217, iCadeCommands[6], 3);
				paintiCadeCommand(279, 262, iCadeCommands[7], 3);
				ug.drawUIFImage(menuImages, closeButtonUIFImage, 295.0f, 162.0f, 0);
			}
			// During cheat code recording only the pause button is added, and the break skips the
			// pause overlay below.
			if (LFUwanGame.isCheatCodeRecordingScreen) {
				reference = ug.getReferenceUNGData(sceneUNGDatas[39], -29);
				ug.drawUIFImage(menuImages, pauseUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), isRegionDragged[29] ? 1 : 0, 255, 255, 255, 255, 1, 769, 0, 100 - regionPressedCounter[29]);
				break;
			}
			// The pause overlay for status 39 is suppressed while either rearm dialog is open, so
			// the dialog is not covered.
			if (menuStatus == 39 && !isRearmBombsDialogOn && !isRearmSAttackDialogOn) {
				ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0f, 240.0f);
				reference = ug.getReferenceUNGData(sceneUNGDatas[39], -29);
				ug.drawUIFImage(menuImages, playUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), isRegionDragged[29] ? 1 : 0, 255, 255, 255, 255, 1, 769, 0, 100 - regionPressedCounter[29]);
				lfUwanGame.paintGamePause(menuImages, sceneUNGDatas[menuStatus]);
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
				drawUNGButton(settingTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 2);
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
				drawUNGButton(resumeGameTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
				lfUwanGame.paintCoins(menuImages);
				lfUwanGame.paintGems(menuImages);
			}
			break;
		case 8:
			paintSound();
			break;
		case 10:
			// When language texts are reloaded from status 13, the loading screen is shown; in
			// every other case the sound screen stays visible with a spinner over it.
			if (lastMenuStatusBeforeLoadingLanguageTexts == 13) {
				paintLoading();
			} else {
				paintSound();
				// The spinner advances one frame every 2 menu frames and wraps over the image
				// length, so at frameCounter 9 with a length of 4 it shows frame (9 / 2) % 4 = 0.
				ug.drawUIFImage(menuImages, loadingCycleUIFImage, 160.0f, 240.0f, (frameCounter / 2) % loadingCycleUIFImage.getLength());
			}
			break;
		case 11:
			paintAbout();
			break;
		case 12:
			paintEquip();
			break;
		case 15:
			paintStageSelection();
			break;
		case 16:
			paintHelp0();
			break;
		case 17:
			paintHelp1();
			break;
		case 18:
			paintHelp2();
			break;
		case 19:
			paintHelp3();
			break;
		case 24:
			paintRecharge();
			break;
		case 25:
			paintFighterSelection();
			break;
		case 26:
			// Chapter 1 uses its own congratulations background; other chapters use the scene data
			// for this status.
			if (LFUwanGame.chapterIndex == 1) {
				ug.drawUNGImage(menuImages, sceneCongratulations2UNGData, 160.0f, 240.0f);
			} else {
				ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0f, 240.0f);
			}
			ug.drawUNGImage(menuImages, congratulationSpeechUNGData, 160.0f, 240.0f);
			// The fighter portrait is drawn mirrored. Each fighter index has its own position, and
			// an index outside 0 to 7 draws no portrait. Mirroring is turned off again so later
			// drawing is not flipped.
			ug.setMirror(true);
			int index = LFUwanGame.currentFighterIndex;
			switch (index) {
			case 0:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 183.0f, 300.0f, index);
				break;
			case 1:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 183.0f, 290.0f, index);
				break;
			case 2:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 183.0f, 290.0f, index);
				break;
			case 3:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 183.0f, 290.0f, index);
				break;
			case 4:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 183.0f, 290.0f, index);
				break;
			case 5:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 183.0f, 300.0f, index);
				break;
			case 6:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 193.0f, 300.0f, index);
				break;
			case 7:
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, 173.0f, 305.0f, index);
				break;
			}
			ug.setMirror(false);
			// The touch-to-continue text appears only after 30 menu frames and blinks by an alpha
			// derived from the frame counter.
			if (frameCounter > 30) {
				int rgb = 255;
				ug.drawUNGImage(menuImages, LFUwanGame.touchToContinueUNGData, 160.0f, 432.0f, rgb, rgb, rgb, uu.getRepeatedAlpha(frameCounter), 770, 771, 0, 100.0f, 100.0f, false);
			}
			break;
		case 27:
			lfUwanGame.paint(menuImages);
			ug.drawUNGImage(menuImages, sceneBlack, 160.0f, 240.0f);
			lfUwanGame.paintBackToMainMenu(sceneUNGDatas[menuStatus]);
			// With no magnets and no coin multipliers, the question is centered between the two
			// reference points and the notice is omitted.
			if (lfUwanGame.getNumberOfMagnet() == 0 && lfUwanGame.getNumberOfCoinsMultiplier() == 0) {
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -8);
				reference2 = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -7);
				ug.drawUNGImage(menuImages, askbackToMainMenuTextUNGData, ug.getReferenceX(reference), (ug.getReferenceY(reference) + ug.getReferenceY(reference2)) / 2);
			} else {
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -8);
				ug.drawUNGImage(menuImages, askbackToMainMenuTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -7);
				ug.drawUNGImage(menuImages, noticeTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
				reference2 = ug.getReferenceUNGData(noticeTextUNGData, -1);
				// A missing item is drawn at alpha 125. Coin multipliers 1 to 3 pick frames 0 to
				// 2, and counts above 3 draw no icon.
				if (lfUwanGame.getNumberOfCoinsMultiplier() == 0) {
					ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[2], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), 3, 255, 255, 255, 125, 770, 771, 0, 66.0f);
				} else if (lfUwanGame.getNumberOfCoinsMultiplier() <= 3) {
					ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[2], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), lfUwanGame.getNumberOfCoinsMultiplier() - 1, 0, 66.0f);
				}
				reference2 = ug.getReferenceUNGData(noticeTextUNGData, -2);
				if (lfUwanGame.getNumberOfMagnet() == 0) {
					ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[4], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), 1, 255, 255, 255, 125, 770, 771, 0, 66.0f);
				} else {
					ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[4], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), 0, 0, 66.0f);
				}
			}
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
			drawUNGButton(yesTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 5);
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -6);
			drawUNGButton(noTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 6);
			break;
		case 28:
			paintActivity();
			break;
		case 30:
			paintiCade();
			break;
		case 31:
			paintLocalCloudConfliction();
			break;
		case 32:
			paintAccountConfliction();
			break;
		case 33:
			paintGuideBomb();
			break;
		case 34:
			paintGuideSAttack();
			break;
		case 35:
			paintGuideSAttackItem();
			break;
		case 36:
			paintGuideShield();
			break;
		case 37:
			paintGuideMagnet();
			break;
		case 38:
			paintPromotionalInfo();
			break;
		}
		// Only one popup dialog is drawn per frame, checked in this order of priority.
		if (isCoinsNotEnoughDialogPop) {
			ug.drawUNGImage(menuImages, sceneBlack, 160.0f, 240.0f);
			ug.drawUNGImage(menuImages, activationUNGData, 160.0f, 240.0f);
			drawUIFButton(reviveGreenBarUIFImage, getRegionCenterX(88), getRegionCenterY(88), 88);
			drawUNGButton(rechargeTextUNGData, getRegionCenterX(88), getRegionCenterY(88), 88);
			reference = ug.getReferenceUNGData(activationUNGData, -2);
			ug.drawUNGImage(menuImages, coinsNotEnoughTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));

			reference = ug.getReferenceUNGData(activationUNGData, -3);
			drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
		} else if (isGemsNotEnoughDialogPop) {
			// During play (not in the menu), the gems dialog uses the in-game overlay without a
			// recharge button.
			if (!AbstractUwanGame.isMenu) {
				ug.drawUNGImage(menuImages, sceneUNGDatas[39], 160.0f, 240.0f);
				ug.drawUNGImage(menuImages, gemsNotEnoughTextUNGData, 160.0f, 240.0f);
				reference = ug.getReferenceUNGData(activationUNGData, -3);
				drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
			} else {
				ug.drawUNGImage(menuImages, sceneBlack, 160.0f, 240.0f);
				ug.drawUNGImage(menuImages, activationUNGData, 160.0f, 240.0f);
				drawUIFButton(reviveGreenBarUIFImage, getRegionCenterX(88), getRegionCenterY(88), 88);
				drawUNGButton(rechargeTextUNGData, getRegionCenterX(88), getRegionCenterY(88), 88);
				reference = ug.getReferenceUNGData(activationUNGData, -2);
				ug.drawUNGImage(menuImages, gemsNotEnoughTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
				reference = ug.getReferenceUNGData(activationUNGData, -3);
				drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
			}
		} else if (isJalvatiaPaymentDialogPop) {
			paintJalvatiaPaymentDialog();
		} else if (isNeedToFinishPreviousDifficultyDialogPop) {
			ug.drawUNGImage(menuImages, sceneBlack, 160.0f, 240.0f);
			ug.drawUNGImage(menuImages, activationUNGData, 160.0f, 240.0f);

			reference = ug.getReferenceUNGData(activationUNGData, -2);
			// The image frame is difficulty - 1, so difficulty 1 shows frame 0; the unlock dialog
			// uses difficulty itself as the frame.
			ug.drawUIFImage(menuImages, needToFinishPreviousDifficultyUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + 15, LFUwanGame.difficulty - 1);

			reference = ug.getReferenceUNGData(activationUNGData, -3);
			drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
		} else if (isCongratsNextDifficultyIsUnlockDialogPop) {
			ug.drawUNGImage(menuImages, sceneBlack, 160.0f, 240.0f);
			ug.drawUNGImage(menuImages, activationUNGData, 160.0f, 240.0f);

			reference = ug.getReferenceUNGData(activationUNGData, -2);
			ug.drawUIFImage(menuImages, congratsNextDifficultyIsUnlockUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + 15, LFUwanGame.difficulty);

			reference = ug.getReferenceUNGData(activationUNGData, -3);
			drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
		}
		// While an in-app purchase is in progress, a dimmed spinner covers everything drawn before
		// it.
		if (su.iapDuringTransaction()) {
			ug.drawUNGImage(menuImages, sceneBlack, 160.0f, 240.0f);
			ug.drawUIFImage(menuImages, loadingCycleUIFImage, 160.0f, 240.0f, (frameCounter / 2) % loadingCycleUIFImage.getLength());
		}

		paintRegion();

		// Performance numbers are drawn only when their images are loaded and cheat recording is
		// not running.
		if (isCheatCodePerformanceShown && !LFUwanGame.isCheatCodeRecordingScreen && menuImages != null && whiteNumberUIFImage != null) {
			paintPerformance();
		}
	}

	@Override
	public void paintBuyFullGameBar(int x, int y, int regionIndex) {
		// The bar animation advances one frame per menu frame and wraps over its length, and the
		// text is drawn on top within the same region.
		drawUNGButton(buyFullGameUIFImage.data[frameCounter % buyFullGameUIFImage.getLength()], x, y, regionIndex);
		drawUNGButton(textBuyFullGameUNGData, x, y, regionIndex);
	}

}
