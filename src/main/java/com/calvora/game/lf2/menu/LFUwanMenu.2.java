package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.GameCenter;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

import java.util.Date;

/**
 * Main menu controller. It owns the touch regions, the cheat key ring buffer and the letterbox
 * layout, and it registers itself with the utility, store and game singletons.
 */
public class LFUwanMenu extends AbstractUwanMenu {

	public static int dailyRewardCounter;

	public static String dailyRewardLastDateString;

	private static final int[] ICADE_DEFAULT_COMMANDS;

	private boolean[] isRegionDragged = new boolean[100];

	private boolean[] isRegionPressed = new boolean[100];
	private boolean[] isRegionUsed = new boolean[100];

	public int promotionalInfo = 7;

	private int[] cheatKeyBuffer = new int[30];
	private int[] regionPressedCounter = new int[100];
	private int[] regionPressedTrackID = new int[100];
	private int[] savedData = new int[1024];
	private int[][] fingerDemoXY;

	private int[][] rechargeLastInfo;
	private int[][] regionInfo;

	public String activityInfoString;
	private String completedActivityInfoString;
	private String gotBonusActivityInfoString;

	private Date activityEndDate;
	private Date activityStartDate;
	private Date currentDate;

	private double gameStartTime;

	private SystemUtility su;
	private UwanGraphics ug;
	private UwanUtility uu;

	public LFStore lfStore;
	private LFUwanGame lfUwanGame;

	private UIFImage bigWhiteNumberUIFImage;
	private UIFImage equipCurrencyUIFImage;
	private UIFImage gemPlusIconUIFImage;
	private UIFImage whiteNumberUIFImage;

	private short[][] allGoldUNGData;
	private short[][] backToMainMenuRedTextUNGData;
	private short[][] backToMainMenuTextUNGData;
	private short[][] countScoreTitleUNGData;
	private short[][] goldDoubleTextUNGData;
	private short[][] goldGotThisTimeTextUNGData;
	private short[][] nextStageUNGData;
	private short[][] nextTextUNGData;
	private short[][] scoreTextUNGData;
	private short[][] tryAgainTextUNGData;

	private short[][][] textEquipUNGDatas;

	private short[][][] stageDarkUNGDatas;
	private short[][][] stageLightUNGDatas;
	private short[][][] sceneUNGDatas;

	private SystemImage[] menuImages;
	private SystemImage[] menuLogoImages;

	public int screenOffsetX;
	public int screenOffsetY;

	private int screenWidth;
	private int screenHeight;

	public float screenRatio;

	private int activityDifficulty;

	private int activityStage;

	private int cheatKeyBufferIndex;

	private int menuStatus;

	private int resourceProgressCounter;

	private int[] iCadeCommands;

	private boolean isActivatingDialogOn;
	private boolean isGamePausing;

	private boolean isKeyDownPressed;
	private boolean isKeyLeftPressed;
	private boolean isKeyRightPressed;
	private boolean isKeyUpPressed;

	private boolean isCheatCodePerformanceShown;

	private int savedChecksum;

	private int stage789NewCounter;

	private int loadingThreadSleepMilliseconds;

	private boolean isADOn;
	private boolean isNetworkStatusNeededToCheck;
	private boolean isLastADOn;
	private boolean isiCade;
	private boolean isiCadePrompt;
	private boolean isHelpFromFirstTutorial;
	private boolean isCoinsNotEnoughDialogPop;
	private boolean isNeedToFinishPreviousDifficultyDialogPop;
	private boolean isDailyRewardPop;
	private boolean isJalvatiaPaymentDialogPop;

	private double systemStartTime;

	public LFUwanMenu(int width, int height) {
		
		// Offsets of the demo finger, one {x, y} pair per frame
		fingerDemoXY = new int[][] {
			{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
			{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
			{0, 0}, {-5, 0}, {-10, 0}, {-15, 1}, {-20, 2}, {-24, 3}, {-29, 4}, {-33, 6},
			{-37, 8}, {-40, 10}, {-43, 12}, {-45, 14}, {-47, 17}, {-48, 19}, {-49, 22}, {-50, 24},
			{-49, 27}, {-48, 30}, {-47, 32}, {-45, 35}, {-43, 37}, {-40, 39}, {-37, 41}, {-33, 43},
			{-29, 45}, {-25, 46}, {-20, 47}, {-15, 48}, {-10, 49}, {-5, 49}, {0, 50}, {5, 49},
			{10, 49}, {15, 48}, {20, 47}, {25, 46}, {29, 45}, {33, 43}, {37, 41}, {40, 39},
			{43, 37}, {45, 35}, {47, 32}, {48, 30}, {49, 27}, {50, 25}, {49, 22}, {48, 19},
			{47, 17}, {45, 14}, {43, 12}, {40, 10}, {37, 8}, {33, 6}, {29, 4}, {24, 3},
			{20, 2}, {15, 1}, {12, 0}, {10, 0}, {7, 0}, {5, 0}, {2, 0}, {0, 0},
			{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
			{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
			{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
			{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}
		};
		
		rechargeLastInfo = new int[10][2];
		regionInfo = new int[100][5];
		
		activityInfoString = "";
		completedActivityInfoString = "";
		gotBonusActivityInfoString = "";
		
		su = SystemUtility.getInstance();
		su.setUwanMenu(this);
		ug = UwanGraphics.getInstance();
		uu = UwanUtility.getInstance();
		lfStore = LFStore.getInstance();
		lfStore.addUwanMenu(this);
		lfUwanGame = LFUwanGame.getInstance();
		lfUwanGame.addUwanMenu(this);
		lfUwanGame.addStore(lfStore);
		
		// The checksum is computed before the saved fields are reset below.
		doChecksum();
		
		LFUwanGame.isCheatCodeRecordingScreen = false;
		LFUwanGame.isCheatCodeQuickPass = false;
		LFUwanGame.isCheatCodeUnbeatable = false;
		LFUwanGame.isCheatCodeBossMode = false;
		isCheatCodePerformanceShown = false;
		
		LFUwanGame.currentFighterIndex = 0;
		
		// Zero marks that no background checksum has been taken yet. enterForeground relies on
		// this.
		savedChecksum = 0;
		
		resourceProgressCounter = 0;
		stage789NewCounter = 0;
		
		loadingThreadSleepMilliseconds = 150;
		
		promotionalInfo = 7;
		
		isADOn = false;
		isNetworkStatusNeededToCheck = false;
		isLastADOn = false;
		isiCade = false;
		isiCadePrompt = false;
		isHelpFromFirstTutorial = false;
		isCoinsNotEnoughDialogPop = false;
		isCongratsNextDifficultyIsUnlockDialogPop = false;
		isNeedToFinishPreviousDifficultyDialogPop = false;
		isDailyRewardPop = false;
		isGemsNotEnoughDialogPop = false;
		isJalvatiaPaymentDialogPop = false;
		
		
		LFUwanGame.isMenu = true;
		
		LFUwanGame.isFireWavNeedToPlay = false;
		LFUwanGame.isFlameThrowerWavNeedToPlay = false;
		LFUwanGame.isWhipLaserWavNeedToPlay = false;
		LFUwanGame.isTempestLaserWavNeedToPlay = false;
		LFUwanGame.isDesertLaserWavNeedToPlay = false;
		UIFImage.totalNumberOfUIFImages = 0;
		cheatKeyBufferIndex = 0;
		
		systemStartTime = su.currentTime();
		dailyRewardCounter = 0;
		dailyRewardLastDateString = SystemUtility.getInstance()
				.dailyRewardGetDateFormatString(0.0);
		
		LFUwanGame.difficulty = 0;
		
		// Column 1 of lastStages is set only when activation is not needed. Otherwise it stays -1.
		if (lfStore.isActivationNeeded()) {
			for (int i = 0; i < 2; i++) {
				LFUwanGame.lastStages[i][0] = lfUwanGame.getFirstStage(i);
				LFUwanGame.lastStages[i][1] = -1;
				LFUwanGame.lastStages[i][2] = -1;
			}
		} else {
			for (int i = 0; i < 2; i++) {
				LFUwanGame.lastStages[i][0] = lfUwanGame.getFirstStage(i);
				LFUwanGame.lastStages[i][1] = lfUwanGame.getFirstStage(i);
				LFUwanGame.lastStages[i][2] = -1;
			}
		}
		
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < LFUwanGame.highScores[i].length; j++) {
				LFUwanGame.highScores[i][j] = 0;
			}
		}
		
		LFUwanGame.layoutIndex = 1;
		
		for (int i = 0; i < 2; i++) {
			LFUwanGame.firstStage[i] = lfUwanGame.getFirstStage(i);
		}
		
		// Each slot gets a distinct descending value, starting at 0x7fffFFf9 for slot 0.
		for (int i = 0; i < savedData.length; i++) {
			savedData[i] = 0x7fffFFf9 - i;
		}
		
		iCadeCommands = new int[ICADE_DEFAULT_COMMANDS.length];
		
		for (int i = 0; i < ICADE_DEFAULT_COMMANDS.length; i++) {
			iCadeCommands[i] = ICADE_DEFAULT_COMMANDS[i];
		}
		
		textEquipUNGDatas = new short[lfStore.getTotalItemNumber()][][];
		
		// There is one stage image slot per stage up to the final stage of chapter 1.
		stageDarkUNGDatas = new short[lfUwanGame.getFinalStage(1)][][];
		stageLightUNGDatas = new short[lfUwanGame.getFinalStage(1)][][];
		sceneUNGDatas = new short[40][][];
		
		menuImages = new SystemImage[11];
		menuLogoImages = new SystemImage[1];
		
		su.m4aInit(2);
		
		for (int i = 0; i < 30; i++) {
			cheatKeyBuffer[i] = -1;
		}
		
		for (int i = 0; i < 100; i++) {
			isRegionPressed[i] = false;
			regionPressedTrackID[i] = -1;
		}
		
		LFUwanGame.gameCenter = new GameCenter(true);
		
		// The group name becomes the first recorded key. cheatKeyBufferIndex then points at slot
		// 1.
		cheatKeyBuffer[cheatKeyBufferIndex++] =	uu.getGroupName();
		
		// Settings are loaded after the defaults above, so stored values override them.
		synchronizeSettings(0);
		
		float baseRatio = 1;
		
		screenOffsetX = 0;
		screenOffsetY = 0;
		screenWidth = width;
		screenHeight = height;
		
		// The layout is designed for 320x480 and scaled by the smaller axis ratio, which
		// letterboxes the other axis. For example, 640x1136 gives widthRatio 2 and heightRatio
		// about 2.37. That picks 2, and offsetY = (1136 - 960) / 2 = 88.
		float widthRatio = width / (320 * baseRatio);
		float heightRatio = height / (480 * baseRatio);
		
		if (widthRatio < heightRatio) {
			screenRatio = widthRatio;
			screenOffsetY = (int) (screenHeight - 480 * baseRatio * widthRatio) / 2;
			
			ug.setScreenRatioType(2);
			
			// This is the screen height rescaled to a 320 width. 1136 becomes 568, which is above
			// 565, so the additional height is 28. Shorter screens get a fixed 25.
			int height320 = screenHeight * 320 / screenWidth;
			
			if (height320 > 565) {
				ug.setAdditionalHeight(height320 - 540);
			} else {
				ug.setAdditionalHeight(25);
			}
		} else {
			screenRatio = heightRatio;
			
			// Equal ratios fall through to type 1 with no offset on either axis.
			if (widthRatio > heightRatio) {
				screenOffsetX = (int) (screenWidth - 320 * baseRatio  * heightRatio) / 2;
				
				ug.setScreenRatioType(3);
			} else {
				ug.setScreenRatioType(1);
			}
		}
		
		// The menu state is entered only after the screen ratio is set, since layout depends on
		// it.
		changeMenuStatus(1);
	}

	@Override
	public void assignRegion(int regionIndex, int x, int y, int regionWidth,
		int regionHeight) {
		assignRegion(regionIndex, x, y, regionWidth, regionHeight, false);
	}

	@Override
	public void assignRegion(int regionIndex, int x, int y, int regionWidth,
		int regionHeight, boolean isPressedRegion) {
		
		if (regionIndex < 0 || regionIndex >= isRegionUsed.length) {
			return;
		}
		
		// A scene entry whose first value is -regionIndex means that region is already described
		// by the scene data, so no manual rectangle is stored for it.
		short[][] ungImage = sceneUNGDatas[menuStatus];
		
		if (ungImage != null) {
			for (int i = 0; i < ungImage.length; i++) {
				if (ungImage[i][0] >= 0) {
					continue;
				}
				
				if (ungImage[i][0] == -regionIndex) {
					return;
				}
			}
		}
		
		// The first assignment wins. Later calls for the same index are ignored while isRegionUsed
		// stays set.
		if (!isRegionUsed[regionIndex]) {
			regionInfo[regionIndex][0] = x;
			regionInfo[regionIndex][1] = y;
			regionInfo[regionIndex][2] = regionWidth;
			regionInfo[regionIndex][3] = regionHeight;
			// Column 4 stores the pressed-region flag as 1 or 0. Columns 0 to 3 hold x, y, width
			// and height of the top-left anchored rectangle.
			regionInfo[regionIndex][4] = (isPressedRegion ? 1 : 0);
			
			isRegionUsed[regionIndex] = true;
		}
	}

	@Override
	public void changeADStatus(int gameStatus) {
		isLastADOn = isADOn;
		
		// && binds tighter than ||, so gameStatus 4 turns ads on whatever the pause or menu state
		// is. Otherwise ads show only while paused outside menu states 16 to 19.
		if (isGamePausing &&
			menuStatus != 16 &&
			menuStatus != 17 &&
			menuStatus != 18 &&
			menuStatus != 19 ||
			gameStatus == 4) {
			
			isADOn = true;
		} else {
			isADOn = false;
		}
		
		if (!isLastADOn && isADOn) {
		} else if (isLastADOn && !isADOn) {
		}
	}

	@Override
	public void checkIfActivityCompleted() {
		// With no activity loaded there is nothing to compare. currentDate and activityEndDate are
		// read without a null check past this point.
		if (activityStartDate == null) {
			return;
		}
		
		// after() and before() are strict, so a time exactly at the start or the end does not
		// count.
		if (currentDate.after(activityStartDate) &&
				currentDate.before(activityEndDate)) {
			if (LFUwanGame.stages[LFUwanGame.chapterIndex] ==
					activityStage &&
					LFUwanGame.difficulty == activityDifficulty ) {
				
				completedActivityInfoString = activityInfoString;
			}
		}
	}

	@Override
	public void drawUIFButton(SystemImage[] systemImages, UIFImage uifImage,
		int centerX, int centerY, int regionIndex) {
		// A dragged button is drawn with frame 1. The scale shrinks from 100 by the pressed
		// counter.
		ug.drawUIFImageWithAngleScale(systemImages, uifImage,
				centerX, centerY,
				(isRegionDragged[regionIndex]) ? 1 : 0,
				0, 100 - regionPressedCounter[regionIndex]);
	}

	@Override
	public void drawUNGButton(SystemImage[] systemImages, short[][] ungData,
		int centerX, int centerY, int regionIndex) {
		ug.drawUNGImageWithAngleScale(systemImages, ungData,
				centerX, centerY, 0,
				100 - regionPressedCounter[regionIndex]);
	}

	public void enterBackground() {
		// Leaving the app mid-purchase skips saving and pausing, so the store flow is not
		// interrupted.
		if (su.iapDuringTransaction()) {
			return;
		}
		
		// Only in-game states are diverted to state 39. State 27 is left as it is.
		if (!LFUwanGame.isMenu && menuStatus != 27) {
			changeMenuStatus(39);
		}
		
		try {
			su.m4aStop();
		} catch (Exception e) {
		}
		
		su.enterBackground();
		
		logEventForJalvatia("Game End", "IMEI", su.getIMEI(),
			"TimeStamp", su.currentTime(),
			"Total Time", su.currentTime() - gameStartTime);
		
		synchronizeSettings(1);
		
		// The checksum taken here is compared on return to foreground.
		doChecksum();
		
		savedChecksum = UwanUtility.getChecksum();
	}

	public void enterForeground() {
		if (su.iapDuringTransaction() ||
			su.isIAPJustCanceled()) {
			
			return;
		}
		
		doChecksum();
		
		// A savedChecksum of 0 means no background snapshot exists yet, so the first foreground
		// pass is not treated as a mismatch.
		if (savedChecksum != UwanUtility.getChecksum() &&
			savedChecksum != 0) {
			
			su.flurryLogEvent("8da");
			
			changeADStatus(0);
		} else {
			logEventForJalvatia("Game Start", "IMEI", su.getIMEI(),
				"TimeStamp", su.currentTime(),
				"Gold", lfStore.getGoldenCoins(), "Gems", lfStore.getGems());
			
			gameStartTime = su.currentTime();
			
			// The direction keys are cleared so a key held when the app left does not stay
			// latched.
			isKeyUpPressed = false;
			isKeyDownPressed = false;
			isKeyLeftPressed = false;
			isKeyRightPressed = false;
			
			// Menu music resumes. In-game audio is only prepared, so it can start with the game
			// loop.
			if (LFUwanGame.isMenu) {
				su.m4aResume(false);
			} else {
				su.m4aPrepare();
			}
			
			su.enterForeground();
		}
	}

	public void exit() {
		synchronizeSettings(1);
		
		su.m4aReleaseAll();
	}

	@Override
	public short[][] getAllGoldUNGData() {
		return allGoldUNGData;
	}

	@Override
	public short[][] getBackToMainMenuRedTextUNGData() {
		return backToMainMenuRedTextUNGData;
	}

	@Override
	public short[][] getBackToMainMenuTextUNGData() {
		return backToMainMenuTextUNGData;
	}

	@Override
	public UIFImage getBigWhiteNumberUIFImage() {
		return bigWhiteNumberUIFImage;
	}

	@Override
	public short[][] getCountScoreTitleUNGData() {
		return countScoreTitleUNGData;
	}

	@Override
	public UIFImage getEquipCurrencyUIFImage() {
		return equipCurrencyUIFImage;
	}

	@Override
	public UIFImage getGemPlusIconUIFImage() {
		return gemPlusIconUIFImage;
	}

	@Override
	public short[][] getGoldDoubleTextUNGData() {
		return goldDoubleTextUNGData;
	}

	@Override
	public short[][] getGoldGotThisTimeTextUNGData() {
		return goldGotThisTimeTextUNGData;
	}

	public int getLoadingThreadSleepMilliseconds() {
		return loadingThreadSleepMilliseconds;
	}

	public int getMenuStatus() {
		return menuStatus;
	}

	@Override
	public short[][] getNextStageUNGData() {
		return nextStageUNGData;
	}

	@Override
	public short[][] getNextTextUNGData() {
		return nextTextUNGData;
	}

	@Override
	public int getRegionCenterX(int regionIndex) {
		// This is the center of the stored rectangle, with integer halving. For example, x 10 and
		// width 21 give 20.
		return regionInfo[regionIndex][0] + regionInfo[regionIndex][2] / 2;
	}

	@Override
	public int getRegionCenterY(int regionIndex) {
		return regionInfo[regionIndex][1] + regionInfo[regionIndex][3] / 2;
	}

	@Override
	public short[][] getScoreTextUNGData() {
		return scoreTextUNGData;
	}

	@Override
	public short[][] getTryAgainTextUNGData() {
		return tryAgainTextUNGData;
	}

	@Override
	public UIFImage getWhiteNumberUIFImage() {
		return whiteNumberUIFImage;
	}

	@Override
	public boolean isActivatingDialogShown() {
		return isActivatingDialogOn;
	}

	@Override
	public boolean isCCMatched(int[] candidates, int candidateNumber) {
		for (int i = 0; i < candidateNumber; i++) {
			// The last 30 keys sit in a ring, and cheatKeyBufferIndex is the next slot to write.
			// The last candidateNumber keys are compared oldest first. Adding 30 keeps the index
			// non-negative. For example, index 2 with 4 candidates reads slots 28, 29, 0 and 1.
			// candidateNumber must not exceed 30.
			if (cheatKeyBuffer[(cheatKeyBufferIndex -
					candidateNumber +
					i + 30) % 30] != candidates[i]) {
				
				return false;
			}
		}
		
		// The sound plays only on a full match.
		su.playWav(3);
		
		return true;
	}

	public boolean isInMainMenu() {
		return menuStatus == 4;
	}

	public boolean isInsideRegion(int x, int y, int regionIndex) {
		// Indices outside 0 to 99, or regions never assigned, never report a hit.
		if (regionIndex < 0 || regionIndex >= isRegionUsed.length) {
			return false;
		} else {
			if (!isRegionUsed[regionIndex]) {
				return false;
			}
			
			// The stored rectangle is top-left based, but ug.isInsideRegion takes a center, hence
			// the half width and height.
			return ug.isInsideRegion(x, y,
					regionInfo[regionIndex][0] + regionInfo[regionIndex][2] / 2,
					regionInfo[regionIndex][1] + regionInfo[regionIndex][3] / 2,
					regionInfo[regionIndex][2], regionInfo[regionIndex][3]);
		}
	}

	public boolean isInsideRegionForPointerReleased(int x, int y, int regionIndex) {
		// A release counts only if the pointer is still inside the region and the region was
		// marked dragged.
		return isInsideRegion(x, y, regionIndex) && isRegionDragged[regionIndex];
	}

	@Override
	public boolean isInsideRegionWithPressedXY(short[][] ungData, int ungIndex,
		int pressedX, int pressedY) {
		
		if (!ug.isInsideRegion(
			ungData, ungIndex, pressedX, pressedY)) {
			
			return false;
		}
		
		// Scene-data regions are keyed by negative indices, so negating ungIndex gives the slot in
		// isRegionDragged.
		return isRegionDragged[-ungIndex];
	}

	public boolean isLoading() {
		return !uu.isNoLoading();
	}

	@Override
	public boolean isRegionPressed(int regionIndex) {
		// Out-of-range indices read as not pressed rather than throwing.
		if (regionIndex < 0 || regionIndex >= isRegionPressed.length) {
			return false;
		} else {
			return isRegionPressed[regionIndex];
		}
	}
}
