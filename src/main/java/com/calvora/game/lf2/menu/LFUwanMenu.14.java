package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public class LFUwanMenu extends AbstractUwanMenu {

	private UwanGraphics ug;
	private UwanUtility uu;

	private short[][][] sceneUNGDatas;
	private short[] reference;

	private int menuStatus;
	private int frameCounter;
	private LFUwanGame lfUwanGame;
	private int resourceProgressCounter;

	/** 此变量用于控制点击屏幕回馈 */
	private boolean[] isRegionDragged = new boolean[100];
	private boolean[] isRegionPressed = new boolean[100];
	private int[] regionPressedCounter = new int[100];

	public  int screenOffsetY;
	public  float screenRatio;

	private UIFImage loginBarUIFImage;
	private UIFImage iCadeUIFImage;
	private SystemImage[] menuImages;
	private UIFImage loadingUIFImage;
	private UIFImage blueNumberUIFImage;
	private UIFImage whiteNumberUIFImage;
	private UIFImage settingsIconUIFImage;
	private UIFImage reviveGreenBarUIFImage;

	private short[][] startGameTextUNGData;
	private short[][] aboutTextUNGData;
	private short[][] vHelpTextUNGData;
	private short[][] exitTextUNGData;
	private short[][] moreGamesTextUNGData;
	private short[][] yesTextUNGData;
	private short[][] noTextUNGData;
	private short[][] textOwnedFightersUNGData;
	private short[][] textStageProgressUNGData;
	private short[][] textActivityUNGData;
	private short[][] textLocalCloudConflictionUNGData;
	private short[][] textCloudDataUNGData;
	private short[][] textUseCloudUNGData;
	private short[][] textUseCloudConfirmUNGData;
	private short[][] textLocalDataUNGData;
	private short[][] textUseLocalUNGData;
	private short[][] textUseLocalConfirmUNGData;
	private short[][] resetTextUNGData;
	private short[][] chargeFullUNGData;
	private short[][] sceneGameCenterErrorUNGData;
	private short[][] loadingCycleUNGData;
	private short[][] onePixelUNGData;
	private short[][] serviceTextUNGData;
	private short[][] helpBackgroundUNGData;
	private short[][] sceneBlack;
	private int settingTextX;
	private int settingTextY;
	private int serviceTextY;
	private int serviceTextX;
	private int activityTextX;
	private int activityTextY;
	private int vHelpTextX;
	private int vHelpTextY;
	private int startGameTextX;
	private int startGameTextY;
	private int moreGamesTextX;
	private int moreGamesTextY;
	private int aboutTextY;
	private int aboutTextX;
	private int exitTextY;
	private int exitTextX;

	private UIFImage equipCurrencyUIFImage;
	private UIFImage backUIFImage;

	private UIFImage pauseUIFImage;
	private int[] iCadeCommands;
	private boolean isUseCloudData = false;
	private boolean isUseLocalData = false;
	public LFStore lfStore;
	public String activityInfoString;

	private void paintiCade() {
		paintSound();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
		ug.drawUNGImage(menuImages, sceneUNGDatas[39], 160.0F, 240.0F);
		ug.drawUIFImage(menuImages, iCadeUIFImage, 64, 240, 0);
		paintiCadeCommand(140, 217, iCadeCommands[0], 1);
		paintiCadeCommand(140, 262, iCadeCommands[1], 1);
		paintiCadeCommand(188, 210, iCadeCommands[2], 2);
		paintiCadeCommand(188, 256, iCadeCommands[3], 2);
		paintiCadeCommand(233, 210, iCadeCommands[4], 2);
		paintiCadeCommand(233, 256, iCadeCommands[5], 2);
		paintiCadeCommand(279, 217, iCadeCommands[6], 3);
		paintiCadeCommand(279, 262, iCadeCommands[7], 3);

		drawUIFButton(reviveGreenBarUIFImage, getRegionCenterX(71), getRegionCenterY(71), 71);
		drawUNGButton(resetTextUNGData, getRegionCenterX(71), getRegionCenterY(71), 71);
		// Outside the menu, the back button is shifted down by the screen offset, converted
		// through screenRatio. In the menu no shift is applied.
		int paddingTop = LFUwanGame.isMenu ? 0 : (int) (screenOffsetY / screenRatio);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -4);
		drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + paddingTop, 41);
	}

	private void paintiCadeCommand(int i, int j, int iCadeCommandStatic, int iVCadeCommandDynamic) {
		// commands 3 and 4 always use the second button frame
		int iCadeCommandDynamic = (iCadeCommandStatic == 4) ? 2 : iVCadeCommandDynamic;
		// Commands 3 and 4 always use button frame 2, whatever frame the caller passed. Frames 1
		// and 3 apply only to the other commands.
		iCadeCommandDynamic = (iCadeCommandStatic == 3) ? 2 : iCadeCommandDynamic;
		ug.drawUIFImage(menuImages, iCadeUIFImage, i, j, iCadeCommandDynamic);
		// Commands 5 to 7 draw the matching iCade frame as their icon, offset by one pixel. Any
		// other value leaves just the button background.
		switch (iCadeCommandStatic) {

		case 1:
			ug.drawUIFImage(menuImages, backUIFImage, i + 0.5f, j + 0.5f, 0);
			break;
		case 2:
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1], i + 0.5f, j + 0.5f, 0);
			break;
		case 3:
			ug.drawUNGImageWithAngleScale(menuImages, chargeFullUNGData, i + 0.5f, j + 0.5f, 0, 80.0f);
			break;
		case 4:
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[3], i + 0.5f, j + 0.5f, 0);
			break;
		case 5:
			ug.drawUIFImage(menuImages, iCadeUIFImage, i + 1f, j + 1f, 5);
			break;
		case 6:
			ug.drawUIFImage(menuImages, iCadeUIFImage, i + 1f, j + 1f, 6);
			break;
		case 7:
			ug.drawUIFImage(menuImages, iCadeUIFImage, i + 1f, j + 1f, 7);
			break;
		}

	}

	private void paintLoading() {
		// The angle grows by 300 on every call, because resourceProgressCounter is advanced at the
		// end of this method; the spinner only turns while the loading screen keeps being painted.
		int loadingCycleAngle = resourceProgressCounter * 300;
		ug.drawUNGImageWithAngleScale(menuImages, loadingCycleUNGData, 320 - ug.getUIFWidth(loadingUIFImage, loadingUIFImage.getLength() - 1) - 25 + ug.getiPadOffsetX(false), 480 - ug.getUIFHeight(loadingUIFImage, 0), loadingCycleAngle, 80.0f);
		// The loading animation frame is frameCounter modulo the frame count, so it wraps. For
		// example, frame 7 of a 5-frame image shows frame 2.
		ug.drawUIFImage(menuImages, loadingUIFImage, 320 - ug.getUIFWidth(loadingUIFImage, loadingUIFImage.getLength() - 1) / 2 - 10 + ug.getiPadOffsetX(false), 480 - ug.getUIFHeight(loadingUIFImage, 0), frameCounter % loadingUIFImage.getLength());
		resourceProgressCounter++;
		paintUwanLogo();
	}

	private void paintLocalCloudConfliction() {
		ug.drawUNGImage(menuImages, sceneUNGDatas[11], 160.0F, 240.0F);
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);

		ug.drawUNGImage(menuImages, textLocalCloudConflictionUNGData, getRegionCenterX(21), getRegionCenterY(21));

		ug.drawUNGImage(menuImages, textCloudDataUNGData, getRegionCenterX(22), getRegionCenterY(22));

		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(41), getRegionCenterY(41), 0);
		ug.drawNumber(menuImages, blueNumberUIFImage, CloudData.getInstance().goldenCoins, getRegionRightX(46), getRegionCenterY(46), 34);
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(42), getRegionCenterY(42), 1);
		ug.drawNumber(menuImages, blueNumberUIFImage, CloudData.getInstance().gems, getRegionRightX(47), getRegionCenterY(47), 34);

		ug.drawUNGImage(menuImages, textOwnedFightersUNGData, getRegionLeftX(43) + ug.getUNGWidth(textOwnedFightersUNGData) / 2f, getRegionCenterY(43));
		// drawNumber returns the x where the drawn digits end, and the following glyphs are placed
		// from it. The fixed total of 8 is drawn first, then separator glyph 10 just left of it,
		// then the owned count left of that. This reads as "owned/8".
		int drawX = ug.drawNumber(menuImages, blueNumberUIFImage, 8, getRegionRightX(48), getRegionCenterY(48), 34);
		ug.drawUIFImage(menuImages, blueNumberUIFImage, drawX - ug.getUIFWidth(blueNumberUIFImage, 10) / 2, getRegionCenterY(48), 10);
		int drawn = 0;
		// The entries are summed as they stand. The total is only an owned count if each entry is
		// 0 or 1.
		for (int i = 0; i < CloudData.getInstance().isFighterAvailables.length; i++) {
			drawn += CloudData.getInstance().isFighterAvailables[i];
		}
		ug.drawNumber(menuImages, blueNumberUIFImage, drawn, drawX - ug.getUIFWidth(blueNumberUIFImage, 10), getRegionCenterY(48), 34);
		ug.drawUNGImage(menuImages, textStageProgressUNGData, getRegionLeftX(44) + ug.getUNGWidth(textStageProgressUNGData) / 2f, getRegionCenterY(44));
		int stageCount = 0;
		int unlockedStageCount = 0;
		// Only stage sets 0 and 1 are counted. Every stage j in a set is checked against every
		// entry of lastStages for that set. Stage j counts as unlocked when j is at most that
		// entry.
		for (int i = 0; i < 2; i++) {
			for (int j = lfUwanGame.getFirstStage(i); j < lfUwanGame.getFinalStage(i); j++) {
				for (int h = 0; h < CloudData.getInstance().lastStages[i].length; h++) {
					stageCount++;
					if (j <= CloudData.getInstance().lastStages[i][h]) {
						unlockedStageCount++;
					}

				}
			}
		}
		// Glyph 11 goes at the right edge of region 49. The percentage number is then
		// right-aligned one glyph width to its left.
		ug.drawUIFImage(menuImages, blueNumberUIFImage, getRegionRightX(49) - ug.getUIFWidth(blueNumberUIFImage, 11) / 2 + 3, getRegionCenterY(49), 11);
		// Integer percentage, truncated. For example, 7 unlocked of 12 checks gives 700 / 12 = 58.
		ug.drawNumber(menuImages, blueNumberUIFImage, unlockedStageCount * 100 / stageCount, getRegionRightX(49) - ug.getUIFWidth(blueNumberUIFImage, 11), getRegionCenterY(49), 34);
		// Frame 1 shows while the region is dragged. The scale is 100 minus the press counter, so
		// the button shrinks as it is held.
		ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage, getRegionCenterX(45), getRegionCenterY(45), isRegionDragged[45] ? 1 : 0, 0, 100 - regionPressedCounter[45]);
		ug.drawUNGImageWithAngleScale(menuImages, textUseCloudUNGData, getRegionCenterX(45), getRegionCenterY(45), 0, 100 - regionPressedCounter[45]);

		ug.drawUNGImage(menuImages, textLocalDataUNGData, getRegionCenterX(23), getRegionCenterY(23));
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(61), getRegionCenterY(61), 0);
		ug.drawNumber(menuImages, blueNumberUIFImage,  lfStore.getDisplayGoldenCoins(), getRegionRightX(66), getRegionCenterY(66), 34);
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(62), getRegionCenterY(62), 1);
		ug.drawNumber(menuImages, blueNumberUIFImage,  lfStore.getDisplayGems(), getRegionRightX(67), getRegionCenterY(67), 34);
		ug.drawUNGImage(menuImages, textOwnedFightersUNGData, getRegionLeftX(63) + ug.getUNGWidth(textOwnedFightersUNGData) / 2f, getRegionCenterY(63));
		drawX =  ug.drawNumber(menuImages, blueNumberUIFImage, 8, getRegionRightX(68), getRegionCenterY(68), 34);
		ug.drawUIFImage(menuImages, blueNumberUIFImage, drawX - ug.getUIFWidth(blueNumberUIFImage, 10) / 2, getRegionCenterY(68), 10);
		drawn = 0;
		// The local side always checks exactly fighters 0 to 7, matching the fixed total of 8
		// drawn above.
		for (int i = 0; i < 8; i++) {
			drawn += lfStore.isFighterAvailable(i) ? 1 : 0;
		}
		ug.drawNumber(menuImages, blueNumberUIFImage, drawn, drawX - ug.getUIFWidth(blueNumberUIFImage, 10), getRegionCenterY(68), 34);
		ug.drawUNGImage(menuImages, textStageProgressUNGData, getRegionLeftX(64) + ug.getUNGWidth(textStageProgressUNGData) / 2f, getRegionCenterY(64));
		stageCount = 0;
		unlockedStageCount = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = lfUwanGame.getFirstStage(i); j < lfUwanGame.getFinalStage(i); j++) {
				// The local side reads the static LFUwanGame.lastStages, while the cloud side
				// above reads CloudData's copy. Otherwise both calculations follow the same rule.
				for (int h = 0; h < LFUwanGame.lastStages[i].length; h++) {
					stageCount++;
					if (j <= LFUwanGame.lastStages[i][h]) {
						unlockedStageCount++;
					}

				}
			}
		}
		ug.drawUIFImage(menuImages, blueNumberUIFImage, getRegionRightX(69) - ug.getUIFWidth(blueNumberUIFImage, 11) / 2 + 3, getRegionCenterY(69), 11);
		ug.drawNumber(menuImages, blueNumberUIFImage, unlockedStageCount * 100 / stageCount, getRegionRightX(69) - ug.getUIFWidth(blueNumberUIFImage, 11), getRegionCenterY(69), 34);
		ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage, getRegionCenterX(65), getRegionCenterY(65), isRegionDragged[65] ? 1 : 0, 0, 100 - regionPressedCounter[65]);
		ug.drawUNGImageWithAngleScale(menuImages, textUseLocalUNGData, getRegionCenterX(65), getRegionCenterY(65), 0, 100 - regionPressedCounter[65]);

		// The confirmation overlay is painted last, so it covers both data panels. If both flags
		// are set, the cloud text is the one shown.
		if (isUseCloudData || isUseLocalData) {
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			ug.drawUNGImage(menuImages, sceneGameCenterErrorUNGData, 160.0F, 240.0F);
			if (isUseCloudData) {
				ug.drawUNGImage(menuImages, textUseCloudConfirmUNGData, getRegionCenterX(71), getRegionCenterY(71));
			} else {
				ug.drawUNGImage(menuImages, textUseLocalConfirmUNGData, getRegionCenterX(71), getRegionCenterY(71));
			}
			ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage, getRegionCenterX(72), getRegionCenterY(72), isRegionDragged[72] ? 1 : 0, 0, 100 - regionPressedCounter[72]);

			ug.drawUNGImageWithAngleScale(menuImages, yesTextUNGData, getRegionCenterX(72), getRegionCenterY(72), 0, 100 - regionPressedCounter[72]);

			ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage, getRegionCenterX(73), getRegionCenterY(73), isRegionDragged[73] ? 1 : 0, 0, 100 - regionPressedCounter[73]);
			ug.drawUNGImageWithAngleScale(menuImages, noTextUNGData, getRegionCenterX(73), getRegionCenterY(73), 0, 100 - regionPressedCounter[73]);
		}

	}

	private void paintMainMenu() {
		ug.drawUNGImage(menuImages, sceneUNGDatas[4], 160.0F, 240.0F);
		drawUIFButton(loginBarUIFImage, startGameTextX, startGameTextY, 21);
		drawUNGButton(startGameTextUNGData, startGameTextX, startGameTextY, 21);
		drawUIFButton(loginBarUIFImage, aboutTextX, aboutTextY, 22);
		drawUNGButton(aboutTextUNGData, aboutTextX, aboutTextY, 22);
		drawUIFButton(loginBarUIFImage, moreGamesTextX, moreGamesTextY, 23);
		drawUNGButton(moreGamesTextUNGData, moreGamesTextX, moreGamesTextY, 23);
		drawUIFButton(loginBarUIFImage, exitTextX, exitTextY, 24);
		drawUNGButton(exitTextUNGData, exitTextX, exitTextY, 24);
		// These side buttons are rotated 900 and drawn at 80% of the press-shrunk scale. For
		// example, a press counter of 10 gives (100 - 10) * 80 / 100 = 72.
		ug.drawUIFImageWithAngleScale(menuImages, loginBarUIFImage, serviceTextX, serviceTextY, isRegionDragged[26] ? 1 : 0, 900, (100 - regionPressedCounter[26]) * 80 / 100);
		drawUNGButton(serviceTextUNGData, serviceTextX + 3, serviceTextY, 26);
		ug.drawUIFImageWithAngleScale(menuImages, loginBarUIFImage, vHelpTextX, vHelpTextY, isRegionDragged[27] ? 1 : 0, 900, (100 - regionPressedCounter[27]) * 80 / 100);
		drawUNGButton(vHelpTextUNGData, vHelpTextX + 3, vHelpTextY, 27);
		// The activity button is drawn only when there is activity text. An empty string hides it.
		if (activityInfoString.length() != 0) {
			ug.drawUIFImageWithAngleScale(menuImages, loginBarUIFImage, activityTextX, activityTextY, isRegionDragged[28] ? 1 : 0, 900, (100 - regionPressedCounter[28]) * 80 / 100);
			drawUNGButton(textActivityUNGData, activityTextX + 3, activityTextY, 28);
		}
		drawUIFButton(settingsIconUIFImage, settingTextX, settingTextY, 25);
	}

	private void paintPerformance() {
		int alpha = 80;
		// The frame rate is the reciprocal of the averaged time in slot 2. Rates below 30 are
		// drawn in a different colour.
		int FPS = (int) (1d / uu.getAvgTotalTime(2));
		if (FPS < 30) {
			ug.drawNumber(menuImages, whiteNumberUIFImage, FPS, 30, 20, 3, false, 0, 0xff, 0, 0, 0xff, alpha);
		} else {
			ug.drawNumber(menuImages, whiteNumberUIFImage, FPS, 30, 20, 3, false, 0, 0, 0xff, 0, 0xff, alpha);
		}
		ug.drawNumber(menuImages, whiteNumberUIFImage, (int) (uu.getAvgTotalTime(0) * 1000), 30, 50, 3, false, 0, 0xff, 0xff, 0, 0xff, alpha);
		ug.drawNumber(menuImages, whiteNumberUIFImage, (int) (uu.getAvgTotalTime(1) * 1000), 30, 70, 3, false, 0, 0xff, 0xff, 0, 0xff, alpha);

		ug.sbr();

		int startX = 320 - 20;
		int baseY = 160 - 20;

		// Guide lines are drawn every 14 samples, at x steps of 2 pixels per sample. baseY marks
		// 30 fps. baseY - 30 and baseY - 60 mark 60 and 90 fps, and baseY + 30 marks 0 fps.
		for (int j = 0; j < 80; j += 14) {
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY, 0, 0xff, 0xff, 0x0ff, 770, 771, 0,
					100.0F, 100.0F, false);
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - 30, 0xff, 0xff, 0xff, 0x0ff, 770, 771,
					0, 100.0F, 100.0F, false);
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - 60, 0xff, 0xff, 0xff, 0x0ff, 770, 771,
					0, 100.0F, 100.0F, false);
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY + 30, 0xff, 0xff, 0xff, 0x0ff, 770, 771,
					0, 100.0F, 100.0F, false);
		}
		// Sample 0 is plotted at startX, and each later sample is 2 pixels further left. All 80
		// samples span 160 pixels.
		for (int j = 0; j < 80; j++) {
			double total = uu.getTotalTime(2, j);
			// A zero sample is replaced with 0.001 so the division stays finite. That gives 1000,
			// which is then capped to 100.
			if (total == 0) {
				total = 0.001f;
			}
			FPS = (int) (1d / total);
			if (FPS > 100) {
				FPS = 100;
			}
			// Each sample is plotted one pixel per fps above or below the 30 fps line. Samples
			// above 30 use one colour and the rest another.
			if (FPS > 30) {// 大于
				ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - (FPS - 30) * 1, 0, 0xff, 0, 0xff, 770, 771, 0, 100.0F, 100.0F, false);
			} else {
				ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - (FPS - 30) * 1, 0xff, 0, 0, 0xff, 770, 771, 0, 100.0F, 100.0F, false);
			}
		}
		ug.fbr();
	}

	private void paintHelpBackground() {
		if (LFUwanGame.isMenu) {
			ug.drawUNGImage(menuImages, helpBackgroundUNGData, 160.0F, 240.0F);
		} else {
			lfUwanGame.paint(menuImages);
		}
		// The help items are drawn under the dark overlay. The help scene is then painted on top,
		// so it stays fully visible.
		paintHelp1Items();
		paintHelp2Items();
		paintHelp3Items();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
		// Some menu states have no scene data; for them only the dark overlay is drawn.
		if (sceneUNGDatas[menuStatus] != null) {
			ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		}

	}

	private void paintHelp3Items() {

		reference = ug.getReferenceUNGData(sceneUNGDatas[39], -29);
		ug.drawUIFImage(menuImages, pauseUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), isRegionPressed[29] ? 1 : 0, 255, 255, 255, 255, 1, 769, 0, 100.0F);
		int score = 0, width;
		// In the menu, fixed sample values stand in for the score and gold, because no game is
		// running.
		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[19], -7);
			score = 99999;
		} else {
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -4);
			score = lfUwanGame.getScore();
		}

		// The score starts half the reference width right of the reference x.
		ug.drawNumber(menuImages, whiteNumberUIFImage, score, ug.getReferenceX(reference) + reference[3] / 2, ug.getReferenceY(reference) + 7, 34);
		int gold = 0;
		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[19], -6);
			gold = 123;
		} else {
			// Which reference is used for gold depends on the screen ratio check.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, ug.isiPhone5Rario() ? -23 : -13);
			gold = lfUwanGame.getGoldGainedThisTime();
		}

		width = ug.getUIFWidth(equipCurrencyUIFImage, 0);
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, ug.getReferenceX(reference)
				+ ug.getiPadOffsetX(ug.getReferenceX(reference)) - reference[3] / 2 + width / 2, ug.getReferenceY(reference), 0);
		// The gold amount begins one currency-icon width right of the reference's left edge, just
		// after the icon drawn above.
		ug.drawNumber(menuImages, whiteNumberUIFImage, gold, ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)) - reference[3] / 2 + width, ug.getReferenceY(reference), 18);
	}

}
