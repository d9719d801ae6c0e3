package com.calvora.game.lf2.menu;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;
import java.util.Date;
import java.util.HashMap;

/**
 * Menu screen state for the game: the current status, what to return to from overlay screens,
 * touch regions, drag tracking and the images and text data each screen draws.
 */
public class LFUwanMenu extends AbstractUwanMenu {
	//menu status
	private static final int MENU_STATUS_NULL = 0;
	private static final int MENU_STATUS_UWAN_LOGO = 1;
	private static final int MENU_STATUS_LOADING_MENU = 2;
	private static final int MENU_STATUS_GAME_LOGO = 3;
	private static final int MENU_STATUS_MAIN_MENU = 4;
	private static final int MENU_STATUS_LOADING_GAME = 5;
	/**
	 * This is the only public status, so other classes can compare against it to tell whether play
	 * is running rather than a menu.
	 */
	public static final int MENU_STATUS_GAME = 6;
	private static final int MENU_STATUS_LOADING_MENU_WITH_SAVE = 7;
	private static final int MENU_STATUS_SOUND = 8;
	private static final int MENU_STATUS_BACK_TO_GAME_LOGO = 9;
	private static final int MENU_STATUS_LOADING_LANGUAGE_TEXTS = 10;
	private static final int MENU_STATUS_ABOUT = 11;
	private static final int MENU_STATUS_EQUIP = 12;
	private static final int MENU_STATUS_FIRST_LOADING = 13;
	private static final int MENU_STATUS_BACK_TO_MAIN_MENU = 14;
	private static final int MENU_STATUS_STAGE_SELECTION = 15;
	private static final int MENU_STATUS_HELP0 = 16;
	private static final int MENU_STATUS_HELP1 = 17;
	private static final int MENU_STATUS_HELP2 = 18;
	private static final int MENU_STATUS_HELP3 = 19;
	private static final int MENU_STATUS_GAME_CENTER_CONNECTING_TO_LEADERBOARD = 20;
	private static final int MENU_STATUS_GAME_CENTER_SHOW_LEADERBOARD = 21;
	private static final int MENU_STATUS_GAME_CENTER_CONNECTING_TO_ACHIEVEMENT = 22;
	private static final int MENU_STATUS_GAME_CENTER_SHOW_ACHIEVEMENT = 23;
	private static final int MENU_STATUS_RECHARGE = 24;
	private static final int MENU_STATUS_FIGHTER_SELECTION = 25;
	private static final int MENU_STATUS_CONGRATULATIONS = 26;
	private static final int MENU_STATUS_ASK_BACK_TO_MAIN_MENU = 27;
	private static final int MENU_STATUS_ACTIVITY = 28;
	private static final int MENU_STATUS_RELOAD_IMAGES = 29;
	private static final int MENU_STATUS_ICADE = 30;
	private static final int MENU_STATUS_LOCAL_CLOUD_CONFLICTION = 31;
	private static final int MENU_STATUS_ACCOUNT_CONFLICTION = 32;
	private static final int MENU_STATUS_GUIDE_BOMB = 33;
	private static final int MENU_STATUS_GUIDE_S_ATTACK = 34;
	private static final int MENU_STATUS_GUIDE_S_ATTACK_ITEM = 35;
	private static final int MENU_STATUS_GUIDE_SHIELD = 36;
	private static final int MENU_STATUS_GUIDE_MAGNET = 37;
	private static final int MENU_STATUS_PROMOTIONAL_INFO = 38;
	private static final int MENU_STATUS_GAME_PAUSE = 39;
	
	/**
	 * Count of statuses, one past the highest value (39). A new status must take the value 40 and
	 * raise this count, or arrays sized by it will be too short.
	 */
	private static final int NUMBER_OF_MENU_STATUSES = 40;
	
	//images
	public static final int IMAGE_0 = 0;
	public static final int IMAGE_1 = 1;
	public static final int IMAGE_2 = 2;
	public static final int IMAGE_3 = 3;
	public static final int IMAGE_4 = 4;
	public static final int IMAGE_5 = 5;
	public static final int IMAGE_TEXT = 6;
	public static final int IMAGE_TEXT2 = 7;
	public static final int IMAGE_TEXT3 = 8;
	public static final int IMAGE_TEXT4 = 9;
	public static final int IMAGE_Z8 = 10;
	
	/**
	 * One past IMAGE_Z8, so menuImages can be indexed by every IMAGE_ constant. A new image
	 * constant needs this count raised to match.
	 */
	private static final int NUMBER_OF_MENU_IMAGES = 11;
	
	/**
	 * The drag arrays below are sized with a literal 10 rather than this constant. Changing one
	 * without the other leaves them out of step.
	 */
	private static final int NUMBER_OF_RECORDED_DRAGS = 10;
	
	private static final int DAMPING = 100;
	private static final int TIME_PERIOD_TO_CHANGE_WEAPON = 120;
	
	public static final int FPS = 30;
	
	private static final int RECHARGE_LAST_INFO_X = 0;
	private static final int RECHARGE_LAST_INFO_TIME = 1;
	/**
	 * Each row holds two values, read through RECHARGE_LAST_INFO_X and RECHARGE_LAST_INFO_TIME.
	 */
	private int[][] rechargeLastInfo;
	
	//strings
	public String activityInfoString;
	private String completedActivityInfoString;
	private String gotBonusActivityInfoString;
	
	//images
	private SystemImage[] menuImages;
	private SystemImage[] menuLogoImages;

	//rect
	private int[][] regionInfo;//[region id][x, y, width, height, pressed]
	private static final int REGION_X = 0;
	private static final int REGION_Y = 1;
	private static final int REGION_WIDTH = 2;
	private static final int REGION_HEIGHT = 3;
	private static final int REGION_PRESSED = 4;
	
	/**
	 * These three arrays and the two under the scroll heading share one region id space of 100. A
	 * region id of 100 or more is out of bounds in all of them.
	 */
	private boolean[] isRegionDragged = new boolean[100];
	private boolean[] isRegionPressed = new boolean[100];
	private boolean[] isRegionUsed = new boolean[100];
	
	private int joystickX;
	private int joystickY;
	
	private int weaponChangingCounter;
	
	private int joystickVelocity = 3;
	
	public int promotionalInfo = 7;
	
	//menu status
	private boolean isNeededToLoadParse;

	/**
	 * The lastMenuStatusBefore fields each remember the screen to return to when one overlay
	 * screen closes. Keeping them separate lets one overlay open over another without losing the
	 * way back.
	 */
	private int lastMenuStatus;
	private int lastMenuStatusBeforeLoadingLanguageTexts;
	private int lastMenuStatusBeforeAbout;
	private int lastMenuStatusBeforeHelp0;
	private int lastMenuStatusBeforeRecharge;
	private int lastMenuStatusBeforeAccountConfliction;

	private boolean isLastMenuStatusUseBackward;
	
	private boolean isMenuStatusUseBackward;
	
	private int dragVX;
	private int dragVY;
	/**
	 * These three arrays are parallel: entry i of time, x and y describe the same recorded drag
	 * sample. They must keep the same length.
	 */
	private double[] dragTime = new double[10];
	private int[] dragX = new int[10];
	private int[] dragY = new int[10];
	
	/**
	 * One row per reward entry, 20 rows in all. Column 0 is read as the type and column 1 as the
	 * count, through DAILY_REWARD_INDEX_TYPE and DAILY_REWARD_INDEX_COUNT. Any index built from
	 * dailyRewardCounter has to stay within 0 to 19.
	 */
	private static final int[][] DAILY_REWARDS = 
		{
			{2, 2}, 
			{2, 2},
			{4, 1},
			{2, 2},
			{24, 3000},
			{0, 3},
			{4, 1},
			{25, 20},
			{3, 3},
			{24, 5000},
			{1, 3},
			{4, 1},
			{2, 3},
			{2, 1},
			{24, 8000},
			{4, 1},
			{0, 3},
			{25, 30},
			{2, 3},
			{24, 20000},
		};
	private static final int DAILY_REWARD_INDEX_TYPE = 0;
	private static final int DAILY_REWARD_INDEX_COUNT = 1;
	/**
	 * This counter and the last-date string are static, so they are shared by every menu instance
	 * and survive a new instance being created.
	 */
	public static int dailyRewardCounter;
	public static String dailyRewardLastDateString;
	
	//points & dragged
	private boolean isKeysShown;
	private boolean isKeyLeftPressed;
	private boolean isKeyRightPressed;
	private boolean isKeyUpPressed;
	private boolean isKeyDownPressed;
	private boolean isSFXPressed;
	private boolean isMusicPressed;
	private boolean isGamePausing;
	
	private boolean isUseLocalData;
	private boolean isUseCloudData;
	
	private int rechargePressedX;
	private int rechargeX;
	private int rechargeSlidingSpeed;
	private int rechargeV;
	private int rechargeMaxX;
	
	private int frameCounter;
	private SlidingButtons charpterSlidingButtons;
	private SlidingButtons fighterSlidingButtons;
	private int screenWidth;
	private int screenHeight;
	public int screenOffsetX;
	public int screenOffsetY;
	
	private int todayRewardCounter;
	
	private int tutorialPlayedTimes;
	private int guideSAttackPlayedTimes;
	private int guideSAttackItemPlayedTimes;
	private int guideBombPlayedTimes;
	private int guideShieldPlayedTimes;
	private int guideMagnetPlayedTimes;
	
	private boolean isAndroidOpenGLContextReleased;
	
	private int lastRechargeX;
	
	//Payment
	private boolean isJalvatiaPaymentDialogPop;
	private SystemImage jalvatiaSystemImage;
	private int jalvatiaPaymentPrice;
	private String jalvatiaPayProductIdentifier;
	
	//Testing
	public static final boolean DEBUG_JALVATIA = false;
	
	//Activity
	private int activityStage;
	private int activityDifficulty;
	private int activityBonusCoins;
	
	//Dialog
	private boolean isRearmBombsDialogOn;
	private boolean isRearmSAttackDialogOn;
	private boolean isActivatingDialogOn;

	private LFUwanGame lfUwanGame;

	private SystemUtility su;
	private UwanGraphics ug;
	private UwanUtility uu;

	//scroll
	private int[] regionPressedCounter = new int[100];
	private int[] regionPressedTrackID = new int[100];
	
	private int vHelpTextX;
	private int vHelpTextY;
	
	private static final int FIRST_ICADE_SHOW_TIME = 55;

	//Uwan Logo
	private double uwanLogoStartTime;
	private int savedChecksum;
	
	private boolean isFirstRun;
	
	private boolean isHelpFromFirstTutorial;
	
	private boolean isADOn;
	private boolean isNetworkStatusNeededToCheck;
	private boolean isLastADOn;
	HashMap<String, String> parameters;
	private int pxByKey;
	
	public LFStore lfStore;
	
	private int stage789NewCounter;
	private int synchronizeStatus;
	private int synchronizeCounter;
	
	//iCade
	private boolean isiCade;
	
	/**
	 * Eight entries, one per layout slot 0 to 7. The ICADE_LAYOUT_ constants name slots 0 to 3 and
	 * 5 to 7, while slot 4 has no name but still holds a value.
	 */
	private static final int[] ICADE_DEFAULT_COMMANDS = {3, 4, 2, 1, 7, 0, 6, 5};
	private static final int ICADE_LAYOUT_JOYSTICK = 0;
	private static final int ICADE_LAYOUT_RED_BUTTON = 1;
	private static final int ICADE_LAYOUT_BLACK_BUTTON = 2;
	private static final int ICADE_LAYOUT_WHITE_BUTTON = 3;
	private static final int ICADE_LAYOUT_1X = 5;
	private static final int ICADE_LAYOUT_2X = 6;
	private static final int ICADE_LAYOUT_3X = 7;
	
	/**
	 * Per-slot command table with the same eight-slot layout as ICADE_DEFAULT_COMMANDS.
	 */
	private int[] iCadeCommands;
	
	//UNG Datas
	private short[][][] textEquipUNGDatas;
	private short[][][] stageDarkUNGDatas;
	private short[][][] stageLightUNGDatas;
	private short[][][] sceneUNGDatas;
	
	//Loading
	private int loadingThreadSleepMilliseconds;
	private int resourceProgressCounter;

	//Cheat mode
	private static final int[] CHEAT_CODE_PERFORMANCE_SHOWN = {6, 6, 0, 0, 5, 5};
	private static final int[] CHEAT_CODE_ANDROID_RELEASE_OPENGL_CONTEXT = {9, 9, 9, 9, 5, 5};
	/**
	 * cheatKeyBufferIndex marks the next write position in this buffer and must stay within 0 to
	 * 29.
	 */
	private int[] cheatKeyBuffer = new int[30];
	private boolean isCheatCodePerformanceShown;
	private int cheatKeyBufferIndex;
	
	public static final int PERFORMANCE_PROBE_UPDATE = 0;
	public static final int PERFORMANCE_PROBE_PAINT = 1;
	public static final int PERFORMANCE_PROBE_WHOLE_FRAME = 2;
	
	private UwanParse uwanParse;
	private boolean isDailyRewardPop;
	
	private short[] reference;
	private short[] reference2;
	
	/**
	 * A permutation of 0 to 7 that sets the display order of the eight fighters. Every fighter
	 * index must appear exactly once.
	 */
	private static int[] fighterOrders = {0, 1, 3, 6, 2, 7, 4, 5};
	private int lastUsingGemsGameTime;
	
	private int lastMenuStatusBeforeReloadImages;
	private int lastMenuStatusBeforeLocalCloudConfliction;
	
	private boolean isiCadePrompt;
	
	/**
	 * Fixed store of 1024 ints. The LOAD and SAVE constants select the transfer direction, and any
	 * slot index used with it must stay below 1024.
	 */
	private int savedData[] = new int[1024];
	
	//date
	private Date currentDate;
	private Date activityStartDate;
	private Date activityEndDate;
	private String activityTimeString;

	private boolean isActivityNotDoneDialogOn;
	
	private int itemsForNewbieToken;
	
	private boolean isTurnDownVolume;
	private int volumeBeforeTurnDown;
	/**
	 * One row per weapon, eight in all, with two power values each. The second is the first scaled
	 * up. For example, row 0 gives 800 × 1.3 = 1040, and row 2 gives 1700 × 1.4 = 2380. The first
	 * two rows use a 1.3 factor and the rest use 1.4.
	 */
	public static final int[][] WEAPON_POWERS = 
		{
			{800, 1040},
			{1000, 1300},
			{1700, 2380},
			{1200, 1680},
			{2400, 3360},
			{3000, 4200},
			{1400, 1960},
			{1900, 2660},
		};
	
	private double pressedStartTime;
	
	private boolean isActivityOn;
	
	private boolean isCoinsNotEnoughDialogPop;
	
	private boolean isNeedToFinishPreviousDifficultyDialogPop;
	
	//animation
	private double systemStartTime;
	private double gameStartTime;
	public float screenRatio;
	
	private int creditsY;
	private int creditsHeight; 
	
	private int[][] fingerDemoXY;
	
	/**
	 * images
	 */
	private short[][] uwanLogoUNGData;
	private short[][] onePixelUNGData;
	private short[][] whitePointUNGData;
	private short[][] lfOSTUNGData;
	private short[][] lfOSTTextUNGData;
	private short[][] moreGamesTextUNGData;
	private short[][] activationUNGData;
	private short[][] textBuyFullGameUNGData;
	private short[][] availableOniTunesUNGData;
	private short[][] reviveAdvancedUNGData;
	private short[][] reviveInstantUNGData;
	private short[][] reviveUNGData;
	private short[][] settingTitleUNGData;
	private short[][] startGameTextUNGData;
	private short[][] exitTextUNGData;
	private short[][] settingTextUNGData;
	private short[][] scoreTextUNGData;
	private short[][] passTextUNGData;
	private short[][] keysUNGData;
	private short[][] selectTextUNGData;
	private short[][] nextTextUNGData;
	private short[][] yesTextUNGData;
	private short[][] noTextUNGData;
	private short[][] goTextUNGData;
	private short[][] checkUNGData;
	private short[][] fingerUNGData;
	private short[][] countScoreTitleUNGData;
	private short[][] sceneCongratulations2UNGData;
	private short[][] sceneGameCenterErrorUNGData;
	private short[][] cosmosPackTitleUNGData;
	private short[][] noticeTextUNGData;
	private short[][] tryAgainTextUNGData;
	private short[][] resumeGameTextUNGData;
	private short[][] backToMainMenuTextUNGData;
	private short[][] backToMainMenuRedTextUNGData;
	private short[][] askbackToMainMenuTextUNGData;
	private short[][] resetTextUNGData;
	private short[][] sceneContinueInGameUNGData;
	private short[][] equipTextUNGData;
	private short[][] equipTitleUNGData;
	private short[][] storeTitleUNGData;
	private short[][] nextStageUNGData;
	private short[][] helpTextUNGData;
	private short[][] helpBackgroundUNGData;
	private short[][] help0TextUNGData;
	private short[][] help1TextUNGData;
	private short[][] help2TextUNGData;
	private short[][] help3aTextUNGData;
	private short[][] help3bTextUNGData;
	private short[][] levelTextUNGData;
	private short[][] powerTextUNGData;
	private short[][] goldDoubleTextUNGData;
	private short[][] congratulationSpeechUNGData;
	private short[][] allGoldUNGData;
	private short[][] goldGotThisTimeTextUNGData;
	private short[][] textTodaysRewardUNGData;
	private short[][] textKeepThisUNGData;
	private short[][] textRearmUNGData;
	private short[][] rewardBarUNGData;
	private short[][] chargeFullUNGData;
	private short[][] cosmosPackTextUNGData;
	private short[][] sceneBlack;
	private short[][] aboutContentUNGData;
	private short[][] aboutTextUNGData;
	private short[][] fighterSelectionTextUNGData;
	private short[][] fighterSelectionBGUNGData;
	private short[][] stageSelectionTextUNGData;
	private short[][] vHelpTextUNGData; 
	
	private short[][] optionsBackgroundUNGData;
	private short[][] serviceTextUNGData;
	private short[][] difficultyTextUNGData;
	private short[][] rechargeTextUNGData;
	private short[][] rechargeInGameBackgroundUNGData;
	private short[][] coinsNotEnoughTextUNGData;
	private short[][] gemsNotEnoughTextUNGData;
	private short[][] unlockAllStagesTextUNGData;
	
	private short[][] unlockTextUNGData;
	private short[][] textSureUNGData;
	private short[][] textNewChallengeUNGData;
	private short[][] textNormalStageUNGData;
	private short[][] textCancelUNGData;
	
	private short[][] textTakeUNGData;

	private short[][] textContinueUNGData;
	private short[][] textYouGotUNGData;
	private short[][] textSwitchToThisAccountUNGData;
	private short[][] textReplaceWithNewAccountUNGData;
	
	private short[][] lockUNGData;
	private short[][] guideArrowUNGData;

	private short[][] goldGemBarUNGData;
	
	private short[][] twitterUNGData;
	private short[][] fbUNGData;
	private short[][] weiboUNGData;

	//Animation
	private short[][] loadingCycleUNGData;
	
	private short[][] textRearmSAttackUNGData;
	private short[][] textRearmBombUNGData;
	private short[][] textActivityUNGData;
	private short[][] textAccountConflictionUNGData;
	private short[][] textFailedToUseAccount2UNGData;
	private short[][] textFailedToUseAccount1UNGData;
	private short[][] textChallengeUNGData;
	private short[][] textDailyRewardTitleUNGData;
	private short[][] textLocalDataUNGData;
	private short[][] textCloudDataUNGData;
	private short[][] textUseCloudUNGData;
	private short[][] textUseLocalUNGData;
	private short[][] textMusicUNGData;
	private short[][] textSFXUNGData;
	private short[][] textUseCloudConfirmUNGData;
	private short[][] textLocalCloudConflictionUNGData;
	private short[][] textUseLocalConfirmUNGData;
	private short[][] textGuideSAttackUNGData;
	private short[][] textGuideShieldUNGData;
	private short[][] textGuideMagnetUNGData;
	private short[][] textSaleTitleTempestUNGData;
	private short[][] textSaleTitleDesertUNGData;
	private short[][] textSaleBuyUNGData;
	private short[][] textComingSoonUNGData;
	private short[][] textGuideSAttackItemUNGData;
	private short[][] textGuideBombUNGData;
	private short[][] textSaleContentTempestUNGData;
	private short[][] textSaleContentDesertUNGData;
	private short[][] textSaleContentWithGemsTempestUNGData;
	private short[][] textSaleContentWithGemsDesertUNGData;
	private short[][] textSalePriceTempestUNGData;
	private short[][] textSalePriceDesertUNGData;
	private short[][] textSalePriceWithGemsTempestUNGData;
	private short[][] textSalePriceWithGemsDesertUNGData;
	private short[][] textStageProgressUNGData;
	private short[][] textOwnedFightersUNGData;
	
	//UIF images
	private UIFImage buyFullGameUIFImage;
	private UIFImage optionsItemBarUIFImage;
	private UIFImage loginBarUIFImage;
	private UIFImage loginHelpIconUIFImage;
	private UIFImage equipBarUIFImage;
	private UIFImage equipCurrencyGrayUIFImage;
	private UIFImage equipCurrencyUIFImage;
	private UIFImage helpBarUIFImage;
	private UIFImage reviveYellowBarUIFImage;
	private UIFImage reviveGreenBarUIFImage;
	private UIFImage rechargeBarUIFImage;
	private UIFImage rechargeGemsUIFImage;
	private UIFImage rechargeGoldenCoinsUIFImage;
	private UIFImage rechargePackUIFImage;
	private UIFImage loadingUIFImage;
	private UIFImage loadingCycleUIFImage;
	private UIFImage backUIFImage;
	private UIFImage homeUIFImage;
	private UIFImage playUIFImage;
	private UIFImage pauseUIFImage;
	private UIFImage closeButtonUIFImage;
	private UIFImage selectUIFImage;
	private UIFImage smallSelectUIFImage;
	private UIFImage unlockUIFImage;
	private UIFImage stageNewUIFImage;
	private UIFImage levelUIFImage;
	private UIFImage textLevelUIFImage;
	private UIFImage fighterUIFImage;
	private UIFImage fighterNamesUIFImage;
	private UIFImage fighterSelectionUIFImage;
	private UIFImage powerBarUIFImage;
	private UIFImage powerNumberUIFImage;
	private UIFImage whiteNumberUIFImage;
	private UIFImage bigWhiteNumberUIFImage;
	private UIFImage blueNumberUIFImage;
	private UIFImage redNumberUIFImage;
	private UIFImage coinPlusIconUIFImage;
	private UIFImage gemPlusIconUIFImage;
	private UIFImage infoIconUIFImage;
	private UIFImage mailIconUIFImage;
	private UIFImage rankIconUIFImage;
	private UIFImage settingsIconUIFImage;
	private UIFImage languagesUIFImage;
	private UIFImage volumeUIFImage;
	private UIFImage volumeButtonUIFImage;
	private UIFImage iCadeUIFImage;
	private UIFImage layoutButtonsUIFImage;
	private UIFImage layoutMenuButtonUIFImage;
	private UIFImage layoutTextUIFImage;
	
	private int aboutTextX;
	private int aboutTextY;
	
	private int menuStatus;
	
	private short[][] iapRestoreTextUNGData;
	
	/**
	 * Direction flags for a single load-or-save routine, so one code path serves both ways.
	 */
	private static final int LOAD = 0;
	private static final int SAVE = 1;
	
	private String activityContentString1;
	private String activityContentString2;
	
	private int activityTextX;
	private int activityTextY;
	
	private int serviceTextX;
	private int serviceTextY;
	
	private int settingTextX;
	private int settingTextY;
	
	private int startGameTextX;
	private int startGameTextY;
	
	private int exitTextX;
	private int exitTextY;
	
	private int moreGamesTextX;
	private int moreGamesTextY;

	private static final String PARSE_CLASS_NAME = "LF2_iOS";

}
