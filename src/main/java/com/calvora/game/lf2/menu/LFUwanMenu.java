package com.calvora.game.lf2.menu;
import android.os.Message;
import android.util.Log;
import com.calvora.android.LightningFighterActivity;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.GameCenter;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;
import com.flurry.android.FlurryAgent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Menu screen state for the game: the current status, what to return to from overlay screens,
 * touch regions, drag tracking and the images and text data each screen draws.
 *
 * Main menu controller. It owns the touch regions, the cheat key ring buffer and the letterbox
 * layout, and it registers itself with the utility, store and game singletons.
 *
 * Touch front end for the menus: converts screen coordinates to scene space, tracks per-region
 * press/drag state for region ids 1-99, and routes each gesture by menuStatus.
 *
 * Menu screens for the fighter game: fighter selection, the logo screen with the daily reward
 * popup, and the bomb guide. Each paint method draws the scene in sceneUNGDatas[menuStatus] and
 * places items at its negative reference ids.
 *
 * Paints the help and guide overlays. Each screen looks up anchor points in scene data by negative
 * id and draws bars, text and buttons at them. The layout for the help pages comes from
 * sceneUNGDatas[menuStatus], so menuStatus must be a valid index into it.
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
	/** 此变量用于控制点击屏幕回馈 */
	private boolean[] isRegionDragged = new boolean[100];
	private boolean[] isRegionPressed = new boolean[100];
	private boolean[] isRegionUsed = new boolean[100];
	
	private int joystickX;
	private int joystickY;
	
	private int weaponChangingCounter;
	
	private int joystickVelocity = 3;
	
	// 6: desert set promotion, 7: tempest set promotion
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
	
	/**
	 * A shared scratch field that every getReferenceUNGData call overwrites. Each draw must read
	 * it before the next lookup, so the order of lookups and draws matters.
	 */
	private short[] reference;
	/**
	 * A second anchor taken from an item icon's own data. It places the count number relative to
	 * that icon without disturbing reference.
	 */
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
		
		checkNetworkInfo();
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
			
			checkNetworkInfo();
			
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

	@Override
	public void keyPressed(int key) {
		isiCade = true;
		switch (menuStatus) {
		case 6:
			// The virtual joystick is pressed at a fixed origin (160, 240) only on the first of
			// the four direction keys going down; a later direction key while one is held does not
			// re-press it.
			if (!isKeyUpPressed && !isKeyDownPressed && !isKeyLeftPressed && !isKeyRightPressed) {
				joystickX = 160;
				joystickY = 240;
				lfUwanGame.pointerPressed(0, 1, 1, joystickX, joystickY);
			}
			switch (key) {
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				// iCade buttons 5..12 map onto the configured command table
				int keyCommand = iCadeCommands[key - 5];
				if (keyCommand == 1) {
					// The first back command after the prompt only clears the prompt flag; a
					// second one plays the button sound and moves to menu 39.
					if (isiCadePrompt) {
						isiCadePrompt = !isiCadePrompt;

						return;
					}
					su.playWav(17);

					changeMenuStatus(39);

					return;
				} else if (keyCommand == 5) {
					joystickVelocity = 3;
				} else if (keyCommand == 6) {
					joystickVelocity = 6;
				} else if (keyCommand == 7) {
					joystickVelocity = 9;
				} else {
					lfUwanGame.handleCommand(keyCommand);
				}
				break;
			}
			break;
		case 25:
			switch (key) {
			case 3:
			case 4:
				// Left and right both press at x = 160. The direction comes from the release point
				// in keyReleased.
				pxByKey = 160;
				fighterSlidingButtons.pointerPressed(pxByKey);
				break;
			}
			break;
		case 30:
			switch (key) {
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				changeiCadeCommand(key - 5);
				break;
			}
			break;
		case 15:
			switch (key) {
			case 1:
				// Advances the first stage only while it stays short of the chapter's final stage
				// minus one and within the last stage allowed for the current difficulty. For
				// example, with a final stage of 10, the first stage stops at 9.
				if (LFUwanGame.firstStage[lfUwanGame.chapterIndex] != lfUwanGame.getFinalStage(lfUwanGame.chapterIndex) - 1 && LFUwanGame.firstStage[lfUwanGame.chapterIndex] + 1 <= LFUwanGame.lastStages[lfUwanGame.chapterIndex][lfUwanGame.difficulty]) {
					LFUwanGame.firstStage[lfUwanGame.chapterIndex]++;
				}
				break;
			case 2:
				if (LFUwanGame.firstStage[lfUwanGame.chapterIndex] > lfUwanGame.getFirstStage(lfUwanGame.chapterIndex)) {
					LFUwanGame.firstStage[lfUwanGame.chapterIndex]--;
				}
				break;
			case 3:
				// Difficulty is kept within 0..2. It is read through the instance but written
				// through the class, so both refer to the same static field.
				if (lfUwanGame.difficulty > 0) {
					LFUwanGame.difficulty--;
				}
				break;
			case 4:
				if (lfUwanGame.difficulty < 2) {
					LFUwanGame.difficulty++;
				}
				break;
			}
			break;
		}
		switch (key) {
		case 1:
			isKeyUpPressed = true;

			break;
		case 2:
			isKeyDownPressed = true;

			break;
		case 3:
			isKeyLeftPressed = true;
			break;
		case 4:
			isKeyRightPressed = true;

			break;
		case 5:
		case 6:
			// Returning here skips the back-command check below, so keys 5 and 6 trigger
			// onOKPressed and never onBackPressed, even when their command slot holds 1.
			onOKPressed(key);
			return;
		}

		// Runs after the menu-specific switch, so a back-mapped key first gets its per-menu
		// effect; keys 5 and 6 never reach here because they return above. The bounds check keeps
		// keys below 5 or past the table end from indexing out of range.
		if (key - 5 > -1 && key - 5 < iCadeCommands.length && iCadeCommands[key - 5] == 1) {
			if (menuStatus != 30) {
				onBackPressed();
			}
		}

	}

	@Override
	public void keyReleased(int key) {
		switch (key) {
		case 1:
			isKeyUpPressed = false;
			break;
		case 2:
			isKeyDownPressed = false;
			break;
		case 3:
			isKeyLeftPressed = false;
			break;
		case 4:
			isKeyRightPressed = false;
			break;
		}
		switch (menuStatus) {
		case 6:
			// The joystick is released at its last position only when no direction key is still
			// held, which mirrors the press condition in keyPressed.
			if (!isKeyUpPressed && !isKeyDownPressed && !isKeyLeftPressed && !isKeyRightPressed) {
				lfUwanGame.pointerReleased(0, 1, 1, joystickX, joystickY, sceneContinueInGameUNGData);
			}
			break;
		case 25:
			switch (key) {
			case 3:

				// The two release points lie 160 px to either side of the press point at 160, so
				// the sliding buttons read left as a drag to the right and right as a drag to the
				// left. The left branch returns and the right branch breaks, but nothing follows
				// the switch, so both end the same way.
				fighterSlidingButtons.pointerReleased(240, 350);
				return;
			case 4:

				fighterSlidingButtons.pointerReleased(80, 350);
				break;
			}
			break;
		}
	}

	/**
	 * Loads the sound group chosen by the last loading index. A case not listed here just starts
	 * and finishes loading without loading anything. The loader sleeps 50 ms between steps while
	 * loading and 150 ms once finished.
	 */
	public void loading() {
		if (!uu.isNoLoading()) {
			loadingThreadSleepMilliseconds = 50;
			uu.startLoading();
			switch (uu.getLastLoadingIndex()) {
			case 1:
				su.loadWav("explosion_boss", 1);
				su.loadWav("explosion_fighter", 2);
				su.loadWav("explosion_ship", 6);
				su.loadWav("power_full", 0);
				su.loadWav("power_up", 4);
				su.loadWav("button", 17);
				su.loadWav("button_back", 18);
				su.loadWav("win", 3);
				su.loadWav("coin", 8);
				LFUwanGame.bulletMultipleWavs.loadAllWavs("bullet");
				LFUwanGame.explodeSmallMultipleWavs.loadAllWavs("explosion_small");
				LFUwanGame.explodeMediumMultipleWavs.loadAllWavs("explosion_medium");

				break;

			case 3:
				// The boolean passed to loadWav differs per sound. Keep each one as it is when
				// adding new sounds.
				su.loadWav("thunderbolt_laser", 14, true);
				LFUwanGame.lockLaserMultipleWavs.loadAllWavs("lightning_lock_laser");

				LFUwanGame.missileMultipleWavs.loadAllWavs("lightning_missile");
				LFUwanGame.lockMissileMultipleWavs.loadAllWavs("thunderbolt_lock_missile");
				// fire storm
				su.loadWav("firestorm_laser", 13, true);
				LFUwanGame.lockFireBallMultipleWavs.loadAllWavs("firestorm_fire_ball");
				// fire tornado
				su.loadWav("fire_tornado_flamethrower", 16, true);
				LFUwanGame.gnMissileMultipleWavs.loadAllWavs("fire_tornado_gn_missile");
				LFUwanGame.eballMultipleWavs.loadAllWavs("aurora_eball");
				LFUwanGame.funnelMultipleWavs.loadAllWavs("void_funnel");
				LFUwanGame.desertMissileMultipleWavs.loadAllWavs("desert_missile");
				LFUwanGame.desertSpreadshotMultipleWavs.loadAllWavs("desert_spreadshot");
				su.loadWav("desert_laser", 20, true);
				su.loadWav("desert_laser_s", 21, false);

				LFUwanGame.tempestMissileMultipleWavs.loadAllWavs("tempest_missile");
				LFUwanGame.tempestPowerShotMultipleWavs.loadAllWavs("tempest_power_shoot");
				su.loadWav("tempest_laser", 19, true);
				break;
			case 7:
				lfUwanGame.loadWavResource();

				break;
			}
			uu.finishLoading();
			loadingThreadSleepMilliseconds = 150;

		}
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, int paraValue1) {
		// A new map is created on every call and stored in the field, so each event carries only
		// its own parameters.
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, int paraValue1, String paraName2, int paraValue2) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, String paraValue2, String paraName3, int paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		// A "Buy Item" event posts message 80001 instead. Its payload is the IMEI, then value 1,
		// value 3 and value 2, in that order.
		if ("Buy Item".equals(eventId)) {
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80001);
			String obj = su.getIMEI() + "," + paraValue1 + "," + paraValue3 + "," + paraValue2;
			msg.obj = obj;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		} else {
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
			msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		}
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, String paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		String obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
		msg.obj = obj;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, int paraValue1, String paraName2, int paraValue2, String paraName3, int paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		// A "Buy Fighter" event posts message 80001 with the IMEI, "Fighter" followed by value 1,
		// a fixed count of 1 and "Coin". For example, value 1 = 4 gives "<imei>,Fighter4,1,Coin".
		if ("Buy Fighter".equals(eventId)) {
			// Fighter
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80001);
			String obj = su.getIMEI() + "," + "Fighter" + paraValue1 + "," + 1 + "," + "Coin";
			msg.obj = obj;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		} else {
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
			msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		}
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, double paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, int paraValue4) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, String paraValue4) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, int paraValue4, String paraName5, int paraValue5) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4 + "," + paraName5 + "|" + paraValue5;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, int paraValue4, String paraName5, String paraValue5) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4 + "," + paraName5 + "|" + paraValue5;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, double paraValue3, String paraName4, int paraValue4, String paraName5, int paraValue5) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4 + "," + paraName5 + "|" + paraValue5;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, String paraValue3, String paraName4, int paraValue4, String paraName5, String paraValue5, String paraName6, int paraValue6) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		parameters.put(paraName6, "" + paraValue6);
		FlurryAgent.logEvent(eventId, parameters);
		// This overload always posts 80001, not 80000. Its payload has values 1, 3, 4 and 5 with
		// no IMEI and no event id.
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80001);
		String obj = paraValue1 + "," + paraValue3 + "," + paraValue4 + "," + paraValue5;
		msg.obj = obj;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, String paraValue4, String paraName5, String paraValue5, String paraName6, int paraValue6) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		parameters.put(paraName6, "" + paraValue6);
		// This overload only logs to Flurry and posts no handler message.
		FlurryAgent.logEvent(eventId, parameters);
	}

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
                    // as the page's close button (region -1)
                    if (isHelpFromFirstTutorial) {
                        isHelpFromFirstTutorial = false;
                        tutorialPlayedTimes++;
                        changeMenuStatus(6);
                        logEventForJalvatia("Newbie Guide End", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(),
                                "Guide Name", "Move");
                    } else {
                        changeMenuStatus(lastMenuStatusBeforeHelp0);
                    }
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
				ug.drawUNGImage(menuImages, LFUwanGame.touchToContinueUNGData, 160.0f, 432.0f, rgb, rgb, rgb, uu.getRepeatedAlpha(frameCounter), SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0f, 100.0f, false);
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
					ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[2], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), 3, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0f);
				} else if (lfUwanGame.getNumberOfCoinsMultiplier() <= 3) {
					ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[2], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), lfUwanGame.getNumberOfCoinsMultiplier() - 1, 0, 66.0f);
				}
				reference2 = ug.getReferenceUNGData(noticeTextUNGData, -2);
				if (lfUwanGame.getNumberOfMagnet() == 0) {
					ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[4], ug.getReferenceX(reference) + ug.getOffsetX(reference2), ug.getReferenceY(reference), 1, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0f);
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
							// The screen reloads only when the language actually changed.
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

    /**
     * Delivers the content of a purchased product, then synchronizes the settings.
     */
    @Override
    public void provideIAPContent(String productIdentifier, boolean isFromRestore) {
        if (productIdentifier.equals("LF2.SmallGemsPack"))
        {
            lfStore.buyGemsWithUSD(1000);
        }else
        if (productIdentifier.equals("LF2.MediumGemsPack"))
        {
            lfStore.buyGemsWithUSD(1001);
        }else
        if (productIdentifier.equals("LF2.LargeGemsPack"))
        {
            lfStore.buyGemsWithUSD(1002);
        }else
        if (productIdentifier.equals("LF2.XLargeGemsPack"))
        {
            lfStore.buyGemsWithUSD(1003);
        }else
        if (productIdentifier.equals("LF2.SmallCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2000);
        }else
        if (productIdentifier.equals("LF2.MediumCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2001);
        }else
        if (productIdentifier.equals("LF2.LargeCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2002);
        }else
        if (productIdentifier.equals("LF2.XLargeCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2003);
        }else
        if (productIdentifier.equals("LF2.CosmosPack"))
        {
            lfStore.buyPack(3001, isFromRestore);
        }else
        if (productIdentifier.equals("LF2.Activ"))
        {
            isActivatingDialogOn = false;
            LFUwanGame.isActivated = 1;
            for (int i = 0; i < 2; i++) {
            	for (int j = 0; j < LFUwanGame.lastStages[i].length; j++) {
            		LFUwanGame.lastStages[i][j] = lfUwanGame.getFinalStage(i);
            	}
            }
        }else
        if (productIdentifier.equals("LF2.RearmBombs"))
        {
            isRearmBombsDialogOn = false;
            lfStore.addItemNumber(3, 3);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Bomb", "Item Count", 3, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.RearmSAttack"))
        {
            isRearmSAttackDialogOn = false;
            lfStore.addItemNumber(1, 3);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "S Attack Item", "Item Count", 3, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.FighterDesert"))
        {
            lfStore.unlockFighter(6);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Desert", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.FighterTempest"))
        {
            lfStore.unlockFighter(7);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Tempest", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.SaleFighterDesert"))
        {
            lfStore.unlockFighter(6);
            changeMenuStatus(15);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Desert(Promotion)", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.SaleFighterTempest"))
        {
            lfStore.unlockFighter(7);
            changeMenuStatus(15);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Tempest(Promotion)", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.Reviv"))
        {
            lfUwanGame.provideIAPFastRevive();
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Fast Saveme", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("20001"))
        {
            lfStore.buyGemsWithUSD(20001);
        }else
        if (productIdentifier.equals("20002"))
        {
            lfStore.buyGemsWithUSD(20002);
        }else
        if (productIdentifier.equals("20003"))
        {
            lfStore.buyGemsWithUSD(20003);
        }else
        if (productIdentifier.equals("20004"))
        {
            lfStore.buyCoinsWithUSD(20004);
        }else
        if (productIdentifier.equals("20005"))
        {
            lfStore.buyCoinsWithUSD(20005);
        }else
        if (productIdentifier.equals("20006"))
        {
            lfStore.buyCoinsWithUSD(20006);
        }else
        if (productIdentifier.equals("30001"))
        {
            lfStore.buyGemsWithUSD(30001);
        }else
        if (productIdentifier.equals("30002"))
        {
            lfStore.buyGemsWithUSD(30002);
        }else
        if (productIdentifier.equals("30003"))
        {
            lfStore.buyGemsWithUSD(30003);
        }else
        if (productIdentifier.equals("30004"))
        {
            lfStore.buyCoinsWithUSD(30004);
        }else
        if (productIdentifier.equals("30005"))
        {
            lfStore.buyCoinsWithUSD(30005);
        }else
        if (productIdentifier.equals("30006"))
        {
            lfStore.buyCoinsWithUSD(30006);
        }
        synchronizeSettings(1);
    }

    public void reloadImages() {
    	changeMenuStatus(29);
    }

    /**
     * Restores the non-consumable IAP items.
     */
    @Override
    public void restoreNonConsumableIAP() //non-consumables only
    {
        provideIAPContent("LF2.CosmosPack", true);
    }

    @Override
    public void setUwanLogoStartTime(double time) {
		this.uwanLogoStartTime = time;
	}

    @Override
    public void showActivationDialog()
    {
        isActivatingDialogOn = true;
    }

    // sets the price of the given product and pops the payment dialog
    @Override
    public void showPayMethod(String productIdentifier)
    {
        jalvatiaPayProductIdentifier = productIdentifier;
        if (productIdentifier.equals("LF2.Activ"))
        {
            jalvatiaPaymentPrice = 4;
        } else if (productIdentifier.equals("LF2.Reviv"))
        {
            jalvatiaPaymentPrice = 1;
        } else if (productIdentifier.equals("LF2.RearmBombs"))
        {
            jalvatiaPaymentPrice = 2;
        } else if (productIdentifier.equals("LF2.RearmSAttack"))
        {
            jalvatiaPaymentPrice = 2;
        } else if (productIdentifier.equals("LF2.FighterDesert") || productIdentifier.equals("LF2.SaleFighterDesert"))
        {
            jalvatiaPaymentPrice = lfStore.getFighterPrice(6);
        } else if (productIdentifier.equals("LF2.FighterTempest") || productIdentifier.equals("LF2.SaleFighterTempest"))
        {
            jalvatiaPaymentPrice = lfStore.getFighterPrice(7);
        } else if (productIdentifier.equals("LF2.CosmosPack"))
        {
            jalvatiaPaymentPrice = lfStore.getRechargePayCount(lfStore.getIndexByIAPCode(3001));
        } else
        {
            int iapCode = Integer.parseInt(productIdentifier);
            jalvatiaPaymentPrice = lfStore.getRechargePayCount(lfStore.getIndexByIAPCode(iapCode));
        }
        isJalvatiaPaymentDialogPop = true;
    }

    @Override
    public void showRearmBombsDialog()
    {
        isTurnDownVolume = true;
        changeMenuStatus(39);
    	isRearmBombsDialogOn = true;
    }

    @Override
    public void showRearmSAttackDialog()
    {
        isTurnDownVolume = true;
        changeMenuStatus(39);
    	isRearmSAttackDialogOn = true;
    }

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
					// The cloud load that checkNetworkInfo asks for finds no cloud service here
					// (UwanParse), so the local data stands as the cloud's.
					if (isNeededToLoadParse)
					{
						isNeededToLoadParse = false;
						CloudData.getInstance().setLocalCloudTheSame(true);
					}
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
		su.dailyRewardLoadServerEpoch();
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

  /**
   * Maps a product identifier to a display name. The named products are matched by exact,
   * case-sensitive string equality; a null productIdentifier throws NullPointerException on the
   * first equals call.
   */
  public String getIAPName(String productIdentifier) {
    String name;
    if (productIdentifier.equals("LF2.Reviv")) {
      name = "Fast Revive";
    } else if (productIdentifier.equals("LF2.Activ")) {
      name = "LF2.Activ";
    } else if (productIdentifier.equals("LF2.RearmBombs")) {
      name = "Rearm Bombs";
    } else if (productIdentifier.equals("LF2.RearmSAttack")) {
      name = "Rearm S Attack";
    } else if (productIdentifier.equals("LF2.FighterDesert")) {
      name = "Fighter Desert";
    } else if (productIdentifier.equals("LF2.SaleFighterDesert")) {
      name = "Fighter Desert(Promotion)";
    } else if (productIdentifier.equals("LF2.FighterTempest")) {
      name = "Fighter Tempest";
    } else if (productIdentifier.equals("LF2.SaleFighterTempest")) {
      name = "Fighter Tempest(Promotion)";
    } else {
      // Any identifier not matched above must be a decimal IAP code; a non-numeric string throws
      // NumberFormatException here. As a side effect the price of that recharge entry is stored in
      // jalvatiaPaymentPrice.
      int iapCode = Integer.parseInt(productIdentifier);
      jalvatiaPaymentPrice = lfStore.getRechargePayCount(lfStore.getIndexByIAPCode(iapCode));
      // Currency type 0 is labelled Gold, 1 Gems, and any other value Unknown; the store index is
      // looked up once per comparison, so up to three times.
      name = (lfStore.getRechargeGetCurrency(lfStore.getIndexByIAPCode(iapCode)) == 0) ? "Gold"
          : ((lfStore.getRechargeGetCurrency(lfStore.getIndexByIAPCode(iapCode)) == 1) ? "Gems" : "Unknown");
    }

    return name;

  }

  /**
   * Maps an IAP code to a product identifier; codes without a case fall back to their decimal
   * text, e.g. 4000 becomes "4000", which getIAPName then parses back as a number.
   */
  private String getProductIdentifier(int iapCode) {
    String productIdentifier;
    switch (iapCode) {
      case 1000:
        productIdentifier = "LF2.SmallGemsPack";
        break;

      case 1001:
        productIdentifier = "LF2.MediumGemsPack";
        break;

      case 1002:
        productIdentifier = "LF2.LargeGemsPack";
        break;

      case 1003:
        productIdentifier = "LF2.XLargeGemsPack";
        break;

      case 2000:
        productIdentifier = "LF2.SmallCoinsPack";
        break;

      case 2001:
        productIdentifier = "LF2.MediumCoinsPack";
        break;

      case 2002:
        productIdentifier = "LF2.LargeCoinsPack";
        break;

      case 2003:
        productIdentifier = "LF2.XLargeCoinsPack";
        break;

      case 3001:
        productIdentifier = "LF2.CosmosPack";
        break;

      default:
        productIdentifier = new StringBuilder().append(iapCode).toString();
        break;
    }

    return productIdentifier;

  }

  private int getRegionLeftX(int index) {
    return regionInfo[index][0];
  }

  private int getRegionRightX(int index) {
    return regionInfo[index][0] + regionInfo[index][2];
  }

  /**
   * Chooses the region layout that touch handling uses for the current menu status. An open gems,
   * coins, rearm, difficulty or congratulations dialog takes precedence over every screen, because
   * it is checked first.
   */
  private short[][] getSceneUNGDataForTouch() {
    short[][] sceneUNGData = null;
    // The status needs a non-empty scene in sceneUNGDatas; otherwise only statuses 36 and 37 get a
    // layout, and any other status returns null.
    if ((sceneUNGDatas[menuStatus] != null) && (sceneUNGDatas[menuStatus].length > 0)) {
      sceneUNGData = sceneUNGDatas[menuStatus];
      if (isGemsNotEnoughDialogPop || isCoinsNotEnoughDialogPop || isRearmBombsDialogOn
          || isRearmSAttackDialogOn || isNeedToFinishPreviousDifficultyDialogPop
          || isCongratsNextDifficultyIsUnlockDialogPop) {
        sceneUNGData = activationUNGData;
      } else if ((menuStatus == 6) && (lfUwanGame.getGameStatus() == 6)) {
        sceneUNGData = sceneContinueInGameUNGData;
      } else if ((menuStatus == 6) && (lfUwanGame.getGameStatus() == 4)) {
        if (isActivatingDialogOn) {
          sceneUNGData = activationUNGData;
        } else {
          sceneUNGData = LFUwanGame.sceneCountUNGData;
        }
      } else if ((menuStatus == 15) && isActivatingDialogOn) {
        sceneUNGData = activationUNGData;
      }
    } else {
      if (menuStatus == 36) {
        // Status 36 has no scene of its own and borrows the regions of status 16.
        sceneUNGData = sceneUNGDatas[16];
      } else if (menuStatus == 37) {
        sceneUNGData = activationUNGData;
      }
    }

    return sceneUNGData;

  }

  /**
   * Returns true while LFUwanGame.isMenu is set; outside the menu only statuses 2, 5, 7, 9, 13 and
   * 14 keep the vertical screen offset.
   */
  private boolean isScreenOffsetYUsed() {
    boolean isUsed = true;
    if (!LFUwanGame.isMenu) {
      switch (menuStatus) {
        case 2:
        case 5:
        case 7:
        case 9:
        case 13:
        case 14:
          break;

        default:
          isUsed = false;
      }

    }

    return isUsed;

  }

  private void loadLoadingResource() {
    // The old image in slot 1 is released before it is replaced, so slot 1 must not be drawn until
    // the load below finishes.
    su.releaseImage(menuImages[1]);
    String[] resourceStrings = {"/menu/1_0.png", "/menu/loading.uif", "/menu/loading_cycle.ung"};
    byte resourceBytes[][] = uu.getResourceByUwan2(resourceStrings, false);

    // The post-increment index ties each loader to its entry in resourceStrings, so the order of
    // the three lines must match the array order.
    int i = 0;
    menuImages[1] = su.loadImage(resourceStrings[i], resourceBytes[i++]);
    loadingUIFImage = uu.loadUIFImage(resourceStrings[i], resourceBytes[i++]);
    loadingCycleUNGData = uu.loadUNGImage(resourceBytes[i++]);

    resourceBytes = null;
    resourceStrings = null;
  }

  private void loadJalvaTiaImages() {
    jalvatiaSystemImage = su.loadImageDirectly("jalvatia_pay_16.png");
  }

  private void paintAbout() {
    // Inside the menu the about scene is drawn on its own; otherwise the game frame is painted
    // first and dimmed with sceneBlack underneath.
    if (LFUwanGame.isMenu) {
      ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
    } else {
      lfUwanGame.paint(menuImages);
      ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
    }

    // Clips drawing to reference area -1 of the scene, so the scrolling credits do not show
    // outside their frame; the clip is reset before the back button is drawn.
    ug.setGlobalClip(sceneUNGDatas[menuStatus], -1, 0);

    reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
    int aboutHeight = ug.getUNGHeight(aboutContentUNGData);
    // The credits are drawn twice, one creditsHeight apart, so the scrolled text wraps without a
    // gap. creditsY is kept in hundredths of a pixel, e.g. 12345 moves the text 123 px.
    ug.drawUNGImage(menuImages, aboutContentUNGData, ug.getReferenceX(reference),
        ug.getReferenceY(reference) + (aboutHeight / 2) - (reference[4] / 2)
            + (creditsY / 100) - creditsHeight);


    ug.drawUNGImage(menuImages, aboutContentUNGData, ug.getReferenceX(reference),
        ug.getReferenceY(reference) + (aboutHeight / 2) - (reference[4] / 2)
            + (creditsY / 100));

    ug.resetGlobalClip();

    reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -9);
    drawUIFButton(backUIFImage, ug.getReferenceX(reference),
        ug.getReferenceY(reference), 9);


    if (isKeysShown) {
      ug.drawUNGImage(menuImages, keysUNGData, 160.0F, 240.0F);

      // Lays the 30 buffered keys out in rows of ten, 20 px apart starting at (50, 350); only the
      // digits 0 to 9 are drawn, so any other value leaves its slot blank.
      for (int i = 0; i < 30; i++) {
        if ((cheatKeyBuffer[i] >= 0) && (cheatKeyBuffer[i] <= 9)) {
          ug.drawNumber(menuImages, whiteNumberUIFImage, cheatKeyBuffer[i],
              50 + (i % 10) * 20, 350 + (i / 10) * 20, 3);
        }

      }

      ug.drawNumber(menuImages, whiteNumberUIFImage, uu.getDeviceGroupIndex(), 30, 50,
          18, false, 0, 0, 255, 255, 255, 80);
      ug.drawNumber(menuImages, whiteNumberUIFImage, uu.getDeviceModelIndex(), 30, 70,
          18, false, 0, 0, 255, 255, 255, 80);
    }
  }

  /**
   * Shows the cloud account, top half, against the local account, bottom half. Each half shows
   * currencies, owned fighters as "count / 8" and a stage-progress percent.
   */
  private void paintAccountConfliction() {
    ug.drawUNGImage(menuImages, sceneUNGDatas[11], 160.0F, 240.0F);

    ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);

    ug.drawUNGImage(menuImages, textAccountConflictionUNGData,
        getRegionCenterX(21), getRegionCenterY(21));
    ug.drawUNGImage(menuImages, textCloudDataUNGData, getRegionCenterX(22),
        getRegionCenterY(22));

    ug.drawString(getRegionCenterX(50), getRegionCenterY(50),
        CloudData.getInstance().playerName, 3);

    ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(41),
        getRegionCenterY(41), 0);
    ug.drawNumber(menuImages, blueNumberUIFImage,
        CloudData.getInstance().goldenCoins, getRegionRightX(46),
        getRegionCenterY(46), 34);


    ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(42),
        getRegionCenterY(42), 1);
    ug.drawNumber(menuImages, blueNumberUIFImage, CloudData.getInstance().gems,
        getRegionRightX(47), getRegionCenterY(47), 34);


    ug.drawUNGImage(menuImages, textOwnedFightersUNGData, getRegionLeftX(43)
        + (ug.getUNGWidth(textOwnedFightersUNGData) / 2.0F), getRegionCenterY(43));
    // drawNumber returns the left edge of the drawn total 8; the separator glyph 10 and the owned
    // count are drawn leftward from that edge.
    int leftX =
        ug.drawNumber(menuImages, blueNumberUIFImage, 8,
            getRegionRightX(48), getRegionCenterY(48), 34);
    ug.drawUIFImage(menuImages, blueNumberUIFImage,
        leftX - ug.getUIFWidth(blueNumberUIFImage, 10) / 2, getRegionCenterY(48), 10);
    int count = 0;
    // Each isFighterAvailables entry is added as a number, so the total is correct only while
    // entries hold 0 or 1.
    for (int i = 0; i < CloudData.getInstance().isFighterAvailables.length; i++) {
      count += CloudData.getInstance().isFighterAvailables[i];
    }
    ug.drawNumber(menuImages, blueNumberUIFImage, count, leftX
        - ug.getUIFWidth(blueNumberUIFImage, 10),
        getRegionCenterY(48), 34);


    ug.drawUNGImage(menuImages, textStageProgressUNGData, getRegionLeftX(44)
        + (ug.getUNGWidth(textStageProgressUNGData) / 2.0F), getRegionCenterY(44));
    int stageCounter = 0;
    int availableCounter = 0;
    // Counts every stage of groups 0 and 1 against every cloud slot, so stageCounter equals the
    // stage count per group times lastStages[g].length, summed over both groups.
    for (int g = 0; g < 2; g++) {
      for (int s = lfUwanGame.getFirstStage(g); s < lfUwanGame.getFinalStage(g); s++) {
        for (int i = 0; i < CloudData.getInstance().lastStages[g].length; i++) {
          stageCounter++;
          if (s <= CloudData.getInstance().lastStages[g][i]) {
            availableCounter++;
          }

        }

      }

    }

    ug.drawUIFImage(menuImages, blueNumberUIFImage, getRegionRightX(49)
        - (ug.getUIFWidth(blueNumberUIFImage, 11) / 2) + 3, getRegionCenterY(49), 11);
    // Percent of (group, stage, slot) checks where the cloud slot has reached the stage; e.g. 30
    // of 40 gives 75. stageCounter is 0 when every group has no stages or lastStages rows are
    // empty, and the division then throws ArithmeticException.
    ug.drawNumber(menuImages, blueNumberUIFImage, availableCounter * 100 / stageCounter,
        getRegionRightX(49) - ug.getUIFWidth(blueNumberUIFImage, 11),
        getRegionCenterY(49), 34);

    // The button shows frame 1 while its region is dragged, and shrinks as regionPressedCounter
    // rises; a counter of 20 draws it at scale 80.
    ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
        getRegionCenterX(45),
        getRegionCenterY(45), isRegionDragged[45] ? 1 : 0, 0,
        100 - regionPressedCounter[45]);
    ug.drawUNGImageWithAngleScale(menuImages, textSwitchToThisAccountUNGData,
        getRegionCenterX(45),
        getRegionCenterY(45), 0, 100 - regionPressedCounter[45]);

    ug.drawUNGImage(menuImages, textLocalDataUNGData, getRegionCenterX(23),
        getRegionCenterY(23));

    ug.drawString(getRegionCenterX(70),
        getRegionCenterY(70), LFUwanGame.gameCenter.getLocalPlayerAlias(), 3);

    ug.drawUIFImage(menuImages, equipCurrencyUIFImage,
        getRegionCenterX(61),
        getRegionCenterY(61), 0);
    ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getDisplayGoldenCoins(),
        getRegionRightX(66),
        getRegionCenterY(66), 34);


    ug.drawUIFImage(menuImages, equipCurrencyUIFImage,
        getRegionCenterX(62), getRegionCenterY(62), 1);
    ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getDisplayGems(),
        getRegionRightX(67),
        getRegionCenterY(67), 34);


    ug.drawUNGImage(menuImages, textOwnedFightersUNGData, getRegionLeftX(63)
        + (ug.getUNGWidth(textOwnedFightersUNGData) / 2.0F), getRegionCenterY(63));
    leftX =
        ug.drawNumber(menuImages, blueNumberUIFImage, 8, getRegionRightX(68),
            getRegionCenterY(68), 34);
    ug.drawUIFImage(menuImages, blueNumberUIFImage,
        leftX - ug.getUIFWidth(blueNumberUIFImage, 10) / 2, getRegionCenterY(68), 10);
    count = 0;
    for (int i = 0; i < 8; i++) {
      if (lfStore.isFighterAvailable(i)) {
        count++;
      }

    }

    ug.drawNumber(menuImages, blueNumberUIFImage, count, leftX
        - ug.getUIFWidth(blueNumberUIFImage, 10),
        getRegionCenterY(68), 34);


    ug.drawUNGImage(menuImages, textStageProgressUNGData, getRegionLeftX(64)
        + (ug.getUNGWidth(textStageProgressUNGData) / 2.0F), getRegionCenterY(64));
    stageCounter = 0;
    availableCounter = 0;
    for (int g = 0; g < 2; g++) {
      for (int s = lfUwanGame.getFirstStage(g); s < lfUwanGame.getFinalStage(g); s++) {
        for (int i = 0; i < LFUwanGame.lastStages[g].length; i++) {
          stageCounter++;
          if (s <= LFUwanGame.lastStages[g][i]) {
            availableCounter++;
          }

        }

      }

    }

    ug.drawUIFImage(menuImages, blueNumberUIFImage, getRegionRightX(69)
        - (ug.getUIFWidth(blueNumberUIFImage, 11) / 2) + 3, getRegionCenterY(69), 11);
    // Same percentage as the cloud block, computed from the local LFUwanGame.lastStages; the same
    // division by zero occurs when stageCounter stays 0.
    ug.drawNumber(menuImages, blueNumberUIFImage, availableCounter * 100 / stageCounter,
        getRegionRightX(69) - ug.getUIFWidth(blueNumberUIFImage, 11),
        getRegionCenterY(69), 34);

    ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
        getRegionCenterX(65), getRegionCenterY(65),
        isRegionDragged[65] ? 1 : 0, 0, 100 - regionPressedCounter[65]);
    ug.drawUNGImageWithAngleScale(menuImages, textKeepThisUNGData,
        getRegionCenterX(65), getRegionCenterY(65),
        0, 100 - regionPressedCounter[65]);

    // The cloud-data and local-data confirmation overlays are exclusive; when both flags are set
    // only the cloud one is drawn.
    if (isUseCloudData) {
      ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, sceneGameCenterErrorUNGData, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, textReplaceWithNewAccountUNGData,
          getRegionCenterX(71),
          getRegionCenterY(71));
      reference2 =
          ug.getReferenceUNGData(textReplaceWithNewAccountUNGData, -1);
      // Language 4 lays the name out mirrored from the other languages; it centres the name from
      // the opposite edge of reference area -1.
      if (uu.getLanguage() == 4) {
        ug.drawString(
            getRegionCenterX(71)
                + ug.getOffsetX(reference2) + (reference2[3] / 2)
                - (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      } else {
        ug.drawString(
            getRegionCenterX(71)
                + ug.getOffsetX(reference2) - (reference2[3] / 2)
                + (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      }
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(72),
          getRegionCenterY(72), isRegionDragged[72] ? 1 : 0, 0,
          100 - regionPressedCounter[72]);
      ug.drawUNGImageWithAngleScale(menuImages, textSureUNGData,
          getRegionCenterX(72),
          getRegionCenterY(72), 0, 100 - regionPressedCounter[72]);
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(73),
          getRegionCenterY(73), isRegionDragged[73] ? 1 : 0, 0,
          100 - regionPressedCounter[73]);
      ug.drawUNGImageWithAngleScale(menuImages, textCancelUNGData,
          getRegionCenterX(73),
          getRegionCenterY(73), 0, 100 - regionPressedCounter[73]);
    } else if (isUseLocalData) {
      int offsetX =
          (-(ug.getUNGWidth(textFailedToUseAccount1UNGData) + ug
              .getStringWidth(CloudData.getInstance().playerName)) / 2)
              - ug.getDestX(textFailedToUseAccount1UNGData);
      // Language 4 drops the centring shift. Languages 3 and 5 move the line a further half of the
      // second text's width left, because that text follows the name.
      if (uu.getLanguage() == 4) {
        offsetX = 0;
      } else if ((uu.getLanguage() == 3)
          || (uu.getLanguage() == 5)) {
        offsetX += -(ug.getUNGWidth(textFailedToUseAccount2UNGData) / 2);
      }

      ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, sceneGameCenterErrorUNGData, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, textFailedToUseAccount1UNGData,
          getRegionCenterX(71) + offsetX,
          getRegionCenterY(71));
      reference2 = ug.getReferenceUNGData(textFailedToUseAccount1UNGData, -1);
      if (uu.getLanguage() == 4) {
        ug.drawString(
            getRegionCenterX(71) + offsetX
                + ug.getOffsetX(reference2) + (reference2[3] / 2)
                - (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      } else {
        ug.drawString(
            getRegionCenterX(71) + offsetX
                + ug.getOffsetX(reference2) - (reference2[3] / 2)
                + (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      }
      if ((uu.getLanguage() == 3)
          || (uu.getLanguage() == 5)) {
        // Only in languages 3 and 5 is the second text drawn, placed straight after the player
        // name's right end.
        ug.drawUNGImage(menuImages, textFailedToUseAccount2UNGData,
            getRegionCenterX(71) + offsetX
                + ug.getOffsetX(reference2) - (reference2[3] / 2)
                + (ug.getStringWidth(CloudData.getInstance().playerName))
                + (ug.getUNGWidth(textFailedToUseAccount2UNGData) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2));
      }
      // Reference area -2 of the same text places the local player alias, so reference2 is reused
      // after the -1 layout above.
      reference2 = ug.getReferenceUNGData(textFailedToUseAccount1UNGData, -2);
      ug.drawString(
          getRegionCenterX(71) + offsetX
              + ug.getOffsetX(reference2) - (reference2[3] / 2)
              + (ug.getStringWidth(LFUwanGame.gameCenter.getLocalPlayerAlias()) / 2),
          getRegionCenterY(71)
              + ug.getOffsetY(reference2), LFUwanGame.gameCenter.getLocalPlayerAlias(), 3);
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(72),
          getRegionCenterY(72), isRegionDragged[72] ? 1 : 0, 0,
          100 - regionPressedCounter[72]);
      ug.drawUNGImageWithAngleScale(menuImages, textSureUNGData,
          getRegionCenterX(72),
          getRegionCenterY(72), 0, 100 - regionPressedCounter[72]);
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(73),
          getRegionCenterY(73), isRegionDragged[73] ? 1 : 0, 0,
          100 - regionPressedCounter[73]);
      ug.drawUNGImageWithAngleScale(menuImages, textCancelUNGData,
          getRegionCenterX(73),
          getRegionCenterY(73), 0, 100 - regionPressedCounter[73]);
    }
  }

	/**
	 * Draws the unlock dialog: a dimming layer, the dialog body, then the unlock button (region
	 * 1), its caption and the close button (region 3), each placed from a negative reference id in
	 * activationUNGData.
	 */
	private void paintActivation() {
		ug.drawUNGImage(menuImages, sceneBlack, 160, 240);
		
		ug.drawUNGImage(menuImages, activationUNGData, 160, 240);

		reference = ug.getReferenceUNGData(activationUNGData, -1);
		// unlock button
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug
				.getReferenceY(reference), 1);
		 drawUNGButton(unlockTextUNGData, ug.getReferenceX(reference),
		 ug
		 .getReferenceY(reference), 1);

		reference = ug.getReferenceUNGData(activationUNGData, -2);
		ug.drawUNGImage(menuImages, unlockAllStagesTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference));

		reference = ug.getReferenceUNGData(activationUNGData, -3);
		// close button
		drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference),
				3);
	}

	private void paintActivity() {
		// Nothing is painted for the activity screen, not even the main menu behind it, until
		// activityInfoString is set.
		if (activityInfoString != null) {
			ug.drawString(-500, -300, "123", 18);

			paintMainMenu();

			ug.drawUNGImage(menuImages, sceneBlack, 160, 240);

			ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160, 240);
			ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160, 240);
			ug.drawUNGImage(menuImages, textChallengeUNGData, 160, 99);

			ug.setFontSize(35);
			ug.drawString(30, 180, "挑战活动", 18);
			ug.drawString(30, 225, "活动时间:", 18);
			ug.setFontSize(27);
			ug.drawString(30, 250, activityTimeString, 18);
			ug.drawString(30, 300, activityContentString1, 18);
			ug.drawString(30, 320, activityContentString2, 18);
			
			// activity claim coin: active only when completed and bonus not yet taken
			if (completedActivityInfoString != null && activityInfoString.equals(completedActivityInfoString)
					&& !completedActivityInfoString.equals(gotBonusActivityInfoString)) {
				// The claim button is live only when the current activity matches the completed
				// one and differs from the one whose bonus was taken; a null
				// completedActivityInfoString keeps it disabled, and a null
				// gotBonusActivityInfoString leaves it enabled once completed.
				drawUIFButton(reviveYellowBarUIFImage, getRegionCenterX(6), getRegionCenterY(6),
						 6);
			}else {
				// When the claim is not available, both bars are drawn at region 6 with the same
				// extra arguments instead of a pressable button, so no region 6 button is
				// registered.
				ug.drawUIFImage(menuImages, reviveYellowBarUIFImage, getRegionCenterX(6), getRegionCenterY(6),
						0, 255, 255, 255, 122, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100);
				ug.drawUIFImage(menuImages, reviveGreenBarUIFImage, getRegionCenterX(6), getRegionCenterY(6),
						0, 255, 255, 255, 122, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100);
			}
			// The bonus coin amount is drawn 12 pixels left of region 6's center in every case,
			// over either the live button or the dimmed bars.
			paintGoldCoins(getRegionCenterX(6) - 12, getRegionCenterY(6), activityBonusCoins, false);

			// activity close button
			drawUIFButton(closeButtonUIFImage, getRegionCenterX(5), getRegionCenterY(5), 5);

			// The not-done dialog is painted after the activity panel and its close button, so it
			// and its own close button (region 7) sit on top of everything drawn above.
			if (isActivityNotDoneDialogOn) {
				ug.drawUNGImage(menuImages, sceneBlack, 160, 240);
				ug.drawUNGImage(menuImages, activationUNGData, 160, 240);

				drawUIFButton(closeButtonUIFImage, getRegionCenterX(7),
							getRegionCenterY(7),
							7);

			  ug.setFontSize(27);
				ug.drawString(160, 230, "伟大的战机操纵者，您还未完成", 3);
				ug.drawString(160, 250, "挑战任务，请您再接再厉！！！", 3);
			}

			// The coin/gem bar and both counters are placed from reference points of
			// sceneUNGDatas[12], not of the current menuStatus scene, then shifted by this fixed
			// offset.
			final int dx = +20;
			final int dy = -80;
			
			reference = ug.getReferenceUNGData(sceneUNGDatas[12], -77);
			ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference) + dx,
					ug.getReferenceY(reference) + dy);

			// coin
			reference = ug.getReferenceUNGData(sceneUNGDatas[12], -13);
			// Coins are drawn from the left edge of reference -13 (center minus half its width)
			// and gems from the right edge of reference -14 with alignment 34, so the two counters
			// grow away from each other.
			ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(), 
					ug.getReferenceX(reference) - reference[3] / 2	+ dx, ug.getReferenceY(reference) + dy,
					18);
								
			// gem
			reference = ug.getReferenceUNGData(sceneUNGDatas[12], -14);			
			ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(), 
											ug.getReferenceX(reference) + reference[3] / 2 + dx,
											ug.getReferenceY(reference) + dy, 34);
		}
	}

	/**
	 * Draws the in-game continue screen: gem cost, gem revive button (region 1), the price label,
	 * instant revive button (region 2) and close image, then lets the game paint its own part last
	 * so it appears above the menu.
	 */
	private void paintContinue() {
		ug.drawUNGImage(menuImages, sceneContinueInGameUNGData, 160, 240);

		//gem
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -3);
		paintGem(ug.getReferenceX(reference), ug.getReferenceY(reference), lfStore.getSavemeGems(), true);
		//revive with gems
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -1);
		
		drawUIFButton(reviveGreenBarUIFImage,ug. getReferenceX(reference),ug.  getReferenceY(reference),  1);
		drawUNGButton(reviveUNGData, ug.getReferenceX(reference), ug
		 																.getReferenceY(reference), 1);
		
		//price
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -4);		
		ug.drawLocalizedPrice(menuImages, whiteNumberUIFImage, ug.getReferenceX(reference), 
																					ug.getReferenceY(reference), "¥1", false, 100);
		//instant revive
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -2);		
		drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference), ug
				.getReferenceY(reference), 2);
		drawUNGButton(reviveInstantUNGData, ug.getReferenceX(reference),  ug
				.getReferenceY(reference), 2);
		
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -9);
		// The close image here is not registered as a button; only its pressed frame follows
		// isRegionPressed[9].
		ug.drawUIFImage(menuImages, closeButtonUIFImage, ug.getReferenceX(reference), ug
				.getReferenceY(reference), isRegionPressed[9] ? 1 : 0);

		lfUwanGame.paintContinue(sceneContinueInGameUNGData, menuImages);
	}

	/**
	 * Draws the equipment store: one bar per store item, the coin/gem bar with its plus buttons
	 * (regions 51, 52), GO (region 10) and back (region 50).
	 */
	private void paintEquip() {
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160, 240);
		// title
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -12);
		ug.drawUNGImage(menuImages, equipTitleUNGData, 160, ug.getReferenceY(reference));

		// vertical text offset depending on language
		int dy = 0;
		// Language 0 shifts the item text 3 pixels down, language 4 by 1, all others not at all;
		// the same dy also moves the currency icon and price.
		if (uu.getLanguage() == 0) {
			dy = 3;
		} else if (uu.getLanguage() == 4) {
			dy = 1;
		} else {
			dy = 0;
		}

		for (int i = 0; i < lfStore.getTotalItemNumber(); i++) {
			// Item i uses reference -(i + 1) for its bar and -(i + 41) for its name, and press
			// region 21 + i, so the scene data must hold these ids for every item the store
			// reports.
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 1));
			// perk bar
			boolean isFull = lfStore.isItemFull(i);
			int buttonFrame = 0;

			// A full item or a pressed bar shows frame 1; an item with zero count shows frame 2;
			// otherwise frame 0. Fullness is checked before the zero count, so an item with a
			// maximum of 0 shows frame 1.
			if (isRegionPressed[21 + i] || (lfStore.getItemNumber(i) == lfStore.getItemMaxNumber(i))) {
				buttonFrame = 1;

			} else {
				if (lfStore.getItemNumber(i) == 0) {
					buttonFrame = 2;
				} else {
					buttonFrame = 0;
				}
			}

			ug.drawUIFImage(menuImages, equipBarUIFImage, ug.getReferenceX(reference), ug
					.getReferenceY(reference), buttonFrame);

			// item name
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 41));
			int width;
			width = ug.getUNGWidth(textEquipUNGDatas[i]);

			ug.drawUNGImage(menuImages, textEquipUNGDatas[i],
					ug.getReferenceX(reference) - reference[3] / 2 + width / 2, ug
							.getReferenceY(reference)
							+ dy - 1);

			// Reference is reloaded because it was replaced by the name reference just above; the
			// remaining parts are offsets inside the bar image.
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 1));
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -5);
			ug.drawUNGImage(menuImages, equipTextUNGData, ug.getReferenceX(reference)
					+ ug.getOffsetX(reference2) - 1, ug.getReferenceY(reference)
					+ ug.getOffsetY(reference2));

			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -1);
			ug.drawUIFImage(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[i], ug
					.getReferenceX(reference)
					+ ug.getOffsetX(reference2), ug.getReferenceY(reference)
					+ ug.getOffsetY(reference2), 0);
			// item number
			int gap = 0;
			// The count is drawn one slash-glyph width left of the slash and the maximum one width
			// right of it, giving "count/max" around frame 10 of the number image.
			gap = ug.getUIFWidth(blueNumberUIFImage, 10);

			// horizontal number offset depending on language and resolution
			int dx = -1;
			// Language 0 moves the count 3 pixels right on 4x resolution and 1 pixel otherwise;
			// every other language moves it 1 pixel left.
			if (uu.getLanguage() == 0) {
				if (uu.is4x()) {
					dx = 3;
				} else {
					dx = 1;
				}
			}
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -4);
			ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getItemNumber(i), ug
					.getReferenceX(reference)
					+ ug.getOffsetX(reference2)
					- gap
					+ 1 + dx, ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
			// "/"
			ug.drawUIFImage(menuImages, blueNumberUIFImage,
					ug.getReferenceX(reference) + ug.getOffsetX(reference2) + 1 + dx,
					ug.getReferenceY(reference) + ug.getOffsetY(reference2), 10);
			ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getItemMaxNumber(i), ug
					.getReferenceX(reference)
					+ ug.getOffsetX(reference2)
					+ gap
					+ dx, ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);

			// currency
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -2);
			ug.drawUIFImageWithAngleScale(menuImages, isFull ? equipCurrencyGrayUIFImage
					: equipCurrencyUIFImage, ug.getReferenceX(reference)
					+ ug.getOffsetX(reference2), ug.getReferenceY(reference)
					+ ug.getOffsetY(reference2) + dy, lfStore.getItemCurrency(i), 0, 80);

			// price number
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -3);
			int price = lfStore.getItemPrice(i);
			int x = ug.getReferenceX(reference) + ug.getOffsetX(reference2) + reference2[3] / 2;

			// The price is drawn white when it can be afforded or the item is already full, red
			// only when it is not full and money is short.
			if (lfStore.isMoneyEnoughToBuyItem(i) || isFull) {
				ug.drawNumberWithKGAP(menuImages,  whiteNumberUIFImage, price, x,
						ug.getReferenceY(reference) + ug.getOffsetY(reference2) + dy,
						34);
			} else {
				ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, price, x,
						ug.getReferenceY(reference) + ug.getOffsetY(reference2) + dy, 34);
			}
		}

		// coin bar
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -77);
		ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug
				.getReferenceY(reference));

		// add gems / add coins buttons
		drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51),
				51);

		drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52),
				52);

		// coin
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -13);
		ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(), ug
				.getReferenceX(reference)
				- reference[3] / 2, ug.getReferenceY(reference), 18);

		// gem
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -14);
		ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(), ug
				.getReferenceX(reference)
				+ reference[3] / 2, ug.getReferenceY(reference), 34);

		// GO button
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -10);
		drawUIFButton(selectUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 10);
		drawUNGButton(goTextUNGData, ug.getReferenceX(reference), ug
		 																.getReferenceY(reference), 10);

		// back button
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -50);
		drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 50);
	}

	private void paintFighterSelection()
	{
		ug.drawUNGImage(menuImages, fighterSelectionBGUNGData, 160.0F, 240.0F);
		// The flag is true only while no carousel slot is snapped to the centre.
		lfUwanGame.paintDemo(fighterSlidingButtons.getIndex() == -1);

		ug.drawUIFImage(menuImages, fighterUIFImage, lfUwanGame.getDemoFighterX(), lfUwanGame.getDemoFighterY(), LFUwanGame.currentFighterIndex);
		// The jewel is drawn before the scene image, so the scene frame overlays it.
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		lfUwanGame.paintDemoJewel(ug.getReferenceX(reference), ug.getReferenceY(reference));
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		ug.drawUNGImage(menuImages, fighterSelectionTextUNGData, 160.0F, ug.getReferenceY(reference));

		//SCORE
		paintPowerBars();

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -21);
		int w = reference[3];
		int midPosIndex = -1;
		int zoomPercentage = 85;
		for (int i = 0; i < 8; i++)
		{
			// A slot counts as centred when the scroll offset is within half a slot width of it.
			// That slot is skipped here and drawn after the loop so it sits on top of its
			// neighbours.
			boolean flag = Math.abs(fighterSlidingButtons.getOffsetX() - i * w) < (w / 2);
			if (flag)
				midPosIndex = i;
			else
			{
				// Size shrinks by a third of the pixel distance from centre, with 66 as the floor.
				// For example, at 60 px the size is 100 - 19 = 81, and from about 104 px it stays
				// at 66. Line 109 then scales it again, so 81 * 85 / 100 = 68.
				int zoom = 100 - Math.abs(fighterSlidingButtons.getOffsetX() - i * w) * 33 / 100;
				if (zoom < 66)
					zoom = 66;
				int color;

				// Locked fighters are drawn at about half brightness. At zoom 81 an available
				// fighter gets 206 and a locked one gets 101.
				if (lfStore.isFighterAvailable(i))
					color = zoom * 255 / 100;
				else
					color = zoom * 125 / 100;

				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 21));
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference), fighterOrders[i], color, color, color, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, zoom * zoomPercentage / 100);
			}
		}

		if (midPosIndex != -1)
		{
			// Same zoom formula as the side slots, so the centred fighter grows smoothly as it
			// snaps in.
			int zoom = 100 - Math.abs(fighterSlidingButtons.getOffsetX() - midPosIndex * w) * 33 / 100;
			int color = 255;
			if (zoom < 66)
				zoom = 66;

			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(midPosIndex + 21));

			if (lfStore.isFighterAvailable(fighterOrders[midPosIndex]))
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference), fighterOrders[midPosIndex], color, color, color, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, zoom * zoomPercentage / 100);
			else
			{
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference), fighterOrders[midPosIndex], color, color, color, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, zoom * zoomPercentage / 100);
				// A locked centred fighter gets the lock icon drawn over its portrait.
				ug.drawUNGImage(menuImages, lockUNGData, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference));
			}
		}

		//Select
		{
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);

			int index = fighterSlidingButtons.getIndex();
			if (index != -1)
			{
				{
					// The slider index is a carousel position. fighterOrders maps it to the
					// fighter id that the store and the names image use.
					index = fighterOrders[index];
					// The last frame of the names image is drawn first as the backdrop for the
					// name frame.
					ug.drawUIFImageWithSDFactor(menuImages, fighterNamesUIFImage, ug.getiPadOffsetX(0) + 160, 240.0F, fighterNamesUIFImage.getLength() - 1, 1, 1);
					ug.drawUIFImage(menuImages, fighterNamesUIFImage, 160.0F, 240.0F, index);
					
					if (lfStore.isFighterAvailable(index))
					{
						drawUIFButton(smallSelectUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
						drawUNGButton(selectTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
					}
					else
					{
						// The price is drawn from the horizontal centre of reference -3 in the
						// unlock button image.
						reference2= ug.getReferenceUNGData(unlockUIFImage.data[0], -3);
						int coinX=ug.getReferenceX(reference2)+reference2[3]/2;
						
						// price in gold coins
						if(lfStore.getFighterCurrency(index)==0)
						{
							// When coins are short, a different button frame and a red price are
							// used in place of the white one.
							if(lfStore.getGoldenCoins()<lfStore.getFighterPrice(index))
							{
								drawUNGButton(unlockUIFImage.data[2], ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
								ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, lfStore.getFighterPrice(index), coinX, ug.getReferenceY(reference),34);								
							}
							else
							{
								drawUIFButton(unlockUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
								ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, lfStore.getFighterPrice(index), coinX, ug.getReferenceY(reference),34);								
							}
						}

						//SALE
						if (lfStore.getFighterCurrency(index) == 1)
						{
							if (index == 6)
							{
								// Two copies of the bar, shifted left and right, are clipped to
								// the two screen halves. They overlap by 10 px, which makes one
								// wider bar. The clip must be reset before the text is drawn.
								ug.setGlobalClip(0, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 15, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 15, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceWithGemsDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
							}
							else if (index == 7)
							{
								ug.setGlobalClip(0, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 15, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 15, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceWithGemsTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
							}
						}
						else if (lfStore.getFighterCurrency(index) == 4)
						{
							if (index == 6)
							{
								ug.setGlobalClip(0, 0, 160, 480);
								// This sale variant shifts the halves by 10 instead of 15, so the
								// bar is narrower.
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 10, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 10, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);

							}
							else if (index == 7)
							{
								ug.setGlobalClip(0, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 10, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 10, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);

							}
						}
					}

				}

			}
		}

		//Gold and gem
		{

			//PLUS BUTTON//
			{
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -77);
				ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));

				//COIN AND GEMS 
				drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51), 51);
				drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52), 52);

				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -13);
				// Coins are drawn from the left edge of reference -13 and gems from the right edge
				// of reference -14.
				ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(), ug.getReferenceX(reference) - reference[3] / 2,
					ug.getReferenceY(reference), 12 + 6);

				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -14);
				ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(),
					ug.getReferenceX(reference) + reference[3] / 2, ug.getReferenceY(reference), 34);
			}

			//BACK//
			{
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -8);
				drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 8);
			}

			//FIGHTER WHITE POINTS
			{
				int offX = 16;
				int startX = 160 - 56;
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
				for (int i = 0; i < 8; i++)
				{
					// Dots sit 16 px apart starting at x 104, so eight dots span 104 to 216. The
					// current fighter's dot is opaque and the others use alpha 76.
					if (i == LFUwanGame.currentFighterIndex)
						ug.drawUNGImage(menuImages, whitePointUNGData, i * offX + 104, ug.getReferenceY(reference));
					else
						ug.drawUNGImage(menuImages, whitePointUNGData, i * offX + 104, ug.getReferenceY(reference), 76);
				}

			}


			//BACK
			{
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -9);
				ug.drawUIFImage(menuImages, backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference),
					isRegionPressed[9] ? 1 : 0);
			}
		}
	}

	private void paintGameLogo()
	{
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		
		if (frameCounter > 10)
		{
			ug.drawUNGImage(menuImages, LFUwanGame.touchToContinueUNGData, 160.0F, 384.0F,
				255, 255, 255,
				uu.getRepeatedAlpha(frameCounter),//frame counter
				SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0,//mode
				100.0F, 100.0F, false);
		}
		
		
		if(isDailyRewardPop)
		{
			// The black overlay is drawn twice so it stacks darker over the logo.
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			
			ug.drawUNGImage(menuImages, sceneContinueInGameUNGData, 160.0F, 240.0F);
			ug.drawUNGImage(menuImages, sceneContinueInGameUNGData, 160.0F, 282.0F);
			
			int i, j;
			for (i = 0; i < 4; i++)
			{
				// Four reward rows are stacked from y 160, each one bar height apart.
				ug.drawUNGImage(menuImages, rewardBarUNGData, 160.0F, ug.getUNGHeight(rewardBarUNGData) * i + 80 + 80);
			}
			
			
			ug.drawUIFImage(menuImages, equipBarUIFImage, 160.0F, 366.0F, 3);
			
			drawUIFButton(reviveGreenBarUIFImage, getRegionCenterX(21), getRegionCenterY(21), 21);
			drawUNGButton(textContinueUNGData, getRegionCenterX(21), getRegionCenterY(21), 21);
			
			//DAILY REWARD 
			int postureDegrees = 70;

			for (i = 0; i < 5; i++)
			{
				for (j = 0; j < 4; j++)
				{
					// The grid holds 5 columns by 4 rows, which is days 1 to 20 in reading order.
					// DAILY_REWARDS needs at least 20 entries.
					int index= j * 5 + i;
					int px = 40 + i * 61;
					int py = 80 + 2 + ug.getUNGHeight(rewardBarUNGData) * j;

					//Today new item
					if (frameCounter < 54 && j * 5 + i == todayRewardCounter%DAILY_REWARDS.length)
					{
						py -= uu.getRepeatedAlpha(frameCounter * 2) / 15; 
					}

					// Column 0 of a reward is its kind and column 1 its amount or frame. Kinds 24
					// and 25 use the currency icons, frame 0 for coins and frame 1 for gems. Any
					// other unlisted kind draws nothing.
					switch (DAILY_REWARDS[index][0])
					{
						case 0:
						case 1:
						case 3:
						case 4:
							ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[DAILY_REWARDS[index][0]], px, py, 0,
								0,
								postureDegrees);
							break;
						case 2:
							ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[DAILY_REWARDS[index][0]], px, py,
								DAILY_REWARDS[index][1]
									- 1,
								0,
								65);
							break;
						case 24:
							ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 0);
							break;

						case 25:
							ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 1);
							break;
					}

					//Check mark
					if ((j * 5 + i) == (todayRewardCounter% DAILY_REWARDS.length))
					{
						// Today's check mark appears once the bob ends, at frame 54. It pulses in
						// size until frame 72 and then settles at 100 %.
						if(frameCounter>(18*3))//Today
						{

							int palpha = uu.getRepeatedAlpha(frameCounter * 2-36*3)/8;
							
							if(frameCounter>(18*4)){
								palpha = 0;
							}
							ug.drawUNGImageWithAngleScale(menuImages, checkUNGData, px, py, 0, 100 + palpha);
						}
					}
					else if ((j * 5 + i) < (todayRewardCounter% DAILY_REWARDS.length))//Old
					{
						ug.drawUNGImage(menuImages, checkUNGData, px, py);
					}
				}
			}

			//DAILY REWARD Numbers
			for (i = 0; i < 5; i++)
			{
				for (j = 0; j < 4; j++)
				{
					//number of day
					ug.drawNumber(menuImages, whiteNumberUIFImage, i + 1 + j * 5,
						14 + i * 61, 80 + ug.getUNGHeight(rewardBarUNGData) * j + 64 + 2,
						18, false, 0, 255, 255, 255, 255, 80);
				}
			}
			
			{
				int textScale = 78;
				int offx1 = 30;
				// For language codes 5 and 3 the title is centred without the 30 px shift.
				if (uu.getLanguage() == 5 ||
					uu.getLanguage() == 3)
				{
					offx1 = 0;
				}

				ug.drawUNGImageWithAngleScale(menuImages, textDailyRewardTitleUNGData, offx1 + 160, 122.0F, 0, textScale);

				//TODAY'S REWARD REWARD
				ug.drawUNGImageWithAngleScale(menuImages, textTodaysRewardUNGData, 160.0F, 352.0F, 0, textScale);

				int py = 375;
				int px = 165;
				
									ug.drawUNGImageWithAngleScale(menuImages, textYouGotUNGData, 160-ug.getUNGWidth( textYouGotUNGData)/2, py, 0,
										90.0F);

								// The summary line repeats today's reward. Item kinds show the
								// icon, then frame 10 of the big number image, then the amount.
								switch (DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][0])
								{
									case 0:
									case 1:
									case 3:
									case 4:
										ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages
											[DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][0]],
											160 + ug.getUIFWidth(lfUwanGame.itemUIFImages
												[DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][0]], 0) * postureDegrees / 100 / 2 + 5,
											py,
											0,
											0,
											postureDegrees);

										ug.drawUIFImageWithAngleScale(menuImages, bigWhiteNumberUIFImage, px + 40, py, 10, 0, postureDegrees);
										ug.drawNumber(menuImages, bigWhiteNumberUIFImage,
												DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][1],
											px + 70, py,
											34);
										break;
									case 2:
										ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[DAILY_REWARDS
												[todayRewardCounter% DAILY_REWARDS.length][0]],
												ug.getUIFWidth(lfUwanGame.itemUIFImages[DAILY_REWARDS
													[todayRewardCounter% DAILY_REWARDS.length][0]], 1) * postureDegrees / 100 / 2 +
															160,
												py,
												DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][1] - 1,
												0,
												postureDegrees);
										break;
									case 24:
										// Currency rewards draw the amount first. The icon is
										// placed past the measured number width plus half the icon
										// width and 2 px.
										ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, DAILY_REWARDS[todayRewardCounter
											% DAILY_REWARDS.length][1],
											px, py + 1,
											18);
										ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px
											+ ug.getNumberWidth(whiteNumberUIFImage, DAILY_REWARDS
												[todayRewardCounter% DAILY_REWARDS.length][1],
												true)
											+ ug.getUIFWidth(equipCurrencyUIFImage, 0) / 2 + 2,
											py,
											0);
										break;

									case 25:
										ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, DAILY_REWARDS[todayRewardCounter
											% DAILY_REWARDS.length][1],
											px, py + 1,
											18);
									
										ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px
											+ ug.getNumberWidth(whiteNumberUIFImage, DAILY_REWARDS
												[todayRewardCounter% DAILY_REWARDS.length][1],
												true)
											+ ug.getUIFWidth(equipCurrencyUIFImage, 1) / 2 + 2,
											py,
											1);
										break;
								}
			}

		}

	}

	private void paintGem(int px, int py, int gem, boolean forSale)
	{
		int offestX = 0;
		// In sale mode, a price higher than the displayed balance is drawn in red.
		if (forSale && lfStore.getDisplayGems() < gem)
		{
			offestX = ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, gem, px, py, 3);
		}
		else
		{
			offestX = ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, gem, px, py, 3);
		}

		px = px - offestX + px + ug.getUIFWidth(equipCurrencyUIFImage, 1) / 2 + 4;
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 1);
	}

	private void paintGoldCoins(int px, int py, int goldGoins, boolean forSale)
	{
		int offestX = 0;
		if (forSale && lfStore.getDisplayGoldenCoins() < goldGoins)
		{
			offestX = ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, goldGoins, px, py, 3);
		}
		else
		{
			offestX = ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, goldGoins, px, py, 3);
		}

		px = px - offestX + px + ug.getUIFWidth(equipCurrencyUIFImage, 0) / 2 + 4;
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 0);
	}

	private void paintGuideBomb()
	{
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		// This uses the scene at index 17 regardless of menuStatus.
		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + 40, 1);

			ug.drawUNGImage(menuImages, textGuideBombUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) + 40);

		{
			// The bomb button is placed at the in-game scene's reference -52 with the same device
			// offsets as in play, so the guide points at its real spot.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -52);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.bombButtonUIFImage, ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
					ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), lfUwanGame.getBombNumber());

			// the arrow bobs up and down above the bomb button
			ug.drawUNGImage(menuImages, guideArrowUNGData, ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
					ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY() - 50 + (int) (Math.sin(frameCounter * 12 * Math.PI / 180.0) * 5.0));
		}
	}

	private void paintGuideMagnet() {
		paintHelpBackground();
		// The dimming layer is drawn at the fixed point (160, 240) rather than at an anchor, so it
		// does not follow layout data.
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
		ug.drawUNGImage(menuImages, activationUNGData, 160.0F, 240.0F);
		// This lookup must come after the overlay draws and before the buttons. Anchor -1 holds
		// the take button, and anchor -2 below places the magnet text.
		reference = ug.getReferenceUNGData(activationUNGData, -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
		drawUNGButton(textTakeUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(activationUNGData, -2);
		ug.drawUNGImage(menuImages, textGuideMagnetUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference));
	}

	private void paintGuideSAttack() {
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		// The guide screens borrow their help-bar anchor from scene 17, whatever the value of
		// menuStatus. Each guide applies its own y shift (+5, -30, -170) and its own bar frame.
		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) + 5, 1);
		ug.drawUNGImage(menuImages, textGuideSAttackUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference) + 5);
		// The real charging bar is drawn, so the guide shows the current in-game state rather than
		// a picture.
		lfUwanGame.paintChargingBar(lfUwanGame.images);

		// the arrow bobs up and down with the frame counter
		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -51);
		// The y offset sin(frameCounter * 12°) * 5 repeats every 30 frames and stays within -5..5.
		// For example, at frameCounter 5 it is sin 60° * 5 ≈ 4.33, and the int cast truncates
		// toward zero to 4.
		ug.drawUNGImage(menuImages, guideArrowUNGData,
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
				ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY()  - 50+ (int) (Math.sin(frameCounter * 12 * Math.PI / 180) * 5));
	}

	private void paintGuideSAttackItem() {
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) - 30, 1);
		ug.drawUNGImage(menuImages, textGuideSAttackItemUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference) - 30);

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -71);
		ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
				ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 0);
		// The number position is the item anchor plus the icon's own -1 offset, with the same iPad
		// and iPhone 4 corrections as the icon. Changing one correction without the other
		// separates the number from the icon.
		reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[1].data[0], -1);

		ug.drawNumber(lfUwanGame.images, lfUwanGame.iconNumberUIFImage, lfStore.getItemSAttackNumber(),
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true)
						+ ug.getOffsetX(reference2), ug.getReferenceY(reference)
						+ ug.getOffsetY(reference2) - lfUwanGame.getiPhone4OffsetY(), 3);

		ug.drawUNGImage(menuImages, guideArrowUNGData,
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
				ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY()  - 50+ (int) (Math.sin(frameCounter * 12 * Math.PI / 180) * 5));
	}

	private void paintGuideShield() {
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) - 170, 2);
		ug.drawUNGImage(menuImages, textGuideShieldUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference) - 170);

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -60);
		// The iPad offset here is computed from the anchor's x, while the S-attack guides pass
		// true. Keep each icon and its number using the same form.
		ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[0], ug.getReferenceX(reference)
				+ ug.getiPadOffsetX(ug.getReferenceX(reference)), ug.getReferenceY(reference), 0, 0, 66.0F);
		// The count is drawn only when it is positive, so an empty shield shows just the icon.
		if (lfStore.getItemShieldNumber() > 0) {
			reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[0].data[0], -1);
			ug.drawNumber(
					lfUwanGame.images,
					lfUwanGame.iconNumberUIFImage,
					lfStore.getItemShieldNumber(),
					ug.getReferenceX(reference)
							+ ug.getiPadOffsetX(ug.getReferenceX(reference))
							+ ug.getOffsetX(reference2),
					ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
		}

		// The continue button comes from scene 16, not from the help layout in menuStatus.
		reference = ug.getReferenceUNGData(sceneUNGDatas[16], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(textContinueUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
	}

	private void paintHelp0() {
		paintHelpBackground();

		// In the menu a demo fighter is painted and the finger tracks it. In game the finger sits
		// at the fixed scene anchor.
		if (LFUwanGame.isMenu) {

			lfUwanGame.paintDemoFighterJet();
			ug.drawUIFImage(menuImages, fighterUIFImage,
					lfUwanGame.getDemoFighterX(), lfUwanGame.getDemoFighterY(),
					LFUwanGame.currentFighterIndex);

			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
			// This is the distance from anchor -4 to the demo fighter. Adding it to anchor -5
			// makes the finger follow the fighter as it moves, keeping the two the same distance
			// apart as in the scene layout.
			float menuOffsetX = lfUwanGame.getDemoFighterX() - ug.getReferenceX(reference);
			float menuOffsetY = lfUwanGame.getDemoFighterY() - ug.getReferenceY(reference);
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
			ug.drawUNGImage(menuImages, fingerUNGData, ug.getReferenceX(reference) + menuOffsetX,
					ug.getReferenceY(reference) + menuOffsetY);

		} else {

			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
			ug.drawUNGImage(menuImages, fingerUNGData,
					ug.getReferenceX(reference), ug.getReferenceY(reference));

		}

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 0);
		ug.drawUNGImage(menuImages, help0TextUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference));

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		drawUNGButton(passTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(nextTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);

	}

	private void paintHelp1() {
		paintHelpBackground();
		paintHelp1Items();

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		ug.drawUNGImage(menuImages, help1TextUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference));

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		drawUNGButton(passTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(nextTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);

	}

	private void paintHelp1Items() {

		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[17], -4);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
					ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 0);
		} else {

			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -71);
			// With no items left, the icon is drawn dimmed through the same alpha-125 blend and no
			// number is drawn, so a zero count never shows.
			if (lfStore.getItemSAttackNumber() == 0) {
				ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
						ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
						ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 1, 255, 255, 255,
						125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
			} else {
				ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
						ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
						ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 0);

				reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[1].data[0], -1);
				ug.drawNumber(
						lfUwanGame.images,
						lfUwanGame.iconNumberUIFImage,
						lfStore.getItemSAttackNumber(),
						ug.getReferenceX(reference) + ug.getiPadOffsetX(true)
								+ ug.getOffsetX(reference2),
						ug.getReferenceY(reference) + ug.getOffsetY(reference2)
								- lfUwanGame.getiPhone4OffsetY(), 3);
			}
		}

		// The menu shows a static full-charge image, while the game draws the live charging bar.
		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[17], -5);
			ug.drawUNGImage(menuImages, chargeFullUNGData, ug.getReferenceX(reference)
					+ ug.getiPadOffsetX(true), ug.getReferenceY(reference)
					- lfUwanGame.getiPhone4OffsetY());
		} else {
			lfUwanGame.paintChargingBar(lfUwanGame.images);
		}

		if (LFUwanGame.isMenu) {

			reference = ug.getReferenceUNGData(sceneUNGDatas[17], -6);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.bombButtonUIFImage, ug
					.getReferenceX(reference) + ug.getiPadOffsetX(true), ug
					.getReferenceY(reference)
					- lfUwanGame.getiPhone4OffsetY(), 3);

		} else {

			// In game the bomb button frame is the current bomb count, so this count must be a
			// valid frame of bombButtonUIFImage. The menu always uses frame 3.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -52);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.bombButtonUIFImage, ug
					.getReferenceX(reference) + ug.getiPadOffsetX(true), ug
					.getReferenceY(reference)
					- lfUwanGame.getiPhone4OffsetY(), lfUwanGame.getBombNumber());

		}
	}

	private void paintHelp2() {
		paintHelpBackground();
		paintHelp2Items();

		// The bar and text share this shift so the text stays centred on the bar.
		int helpBarOffsetY = -10;

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) + helpBarOffsetY, 2);
		ug.drawUNGImage(menuImages, help2TextUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference)
						+ helpBarOffsetY);

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		drawUNGButton(passTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(nextTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);

	}

	private void paintHelp2Items() {

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -63);
		// Outside the menu, a multiplier of 0 draws frame 3 at alpha 125 with alpha blending, so
		// the icon shows dimmed. Values 1..3 select
		// frame value-1, and the menu always uses frame 0. Values above 3 draw nothing.
		if (lfUwanGame.getNumberOfCoinsMultiplier() == 0 && (!LFUwanGame.isMenu)) {
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[2],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 3, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0F);
		} else if (lfUwanGame.getNumberOfCoinsMultiplier() <= 3) {
			ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[2],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), LFUwanGame.isMenu ? 1 - 1
							: lfUwanGame.getNumberOfCoinsMultiplier() - 1, 0, 66.0F);
		}

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -60);
		// Outside the menu, an empty shield stock draws frame 1 dimmed with no count. The menu
		// always shows the normal icon, also with no count.
		if (lfStore.getItemShieldNumber() == 0 && (!LFUwanGame.isMenu)) {
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[0],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 1, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0F);
		} else {
			ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[0],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 0, 0, 66.0F);
			if (!LFUwanGame.isMenu) {
				reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[0].data[0], -1);

				ug.drawNumber(
						lfUwanGame.images,
						lfUwanGame.iconNumberUIFImage,
						lfStore.getItemShieldNumber(),
						ug.getReferenceX(reference)
								+ ug.getiPadOffsetX(ug.getReferenceX(reference))
								+ ug.getOffsetX(reference2),
						ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
			}
		}

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -62);
		// The magnet follows the same rule as the shield: dimmed frame 1 when the count is 0 in
		// game, and the normal icon, with its count only in game, otherwise.
		if (lfUwanGame.getNumberOfMagnet() == 0 && (!LFUwanGame.isMenu)) {

			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[4],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 1, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0F);

		} else {

			ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[4],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 0, 0, 66.0F);

			if (!LFUwanGame.isMenu) {
				reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[4].data[0], -1);

				ug.drawNumber(
						lfUwanGame.images,
						lfUwanGame.iconNumberUIFImage,
						lfUwanGame.getNumberOfMagnet(),
						ug.getReferenceX(reference)
								+ ug.getiPadOffsetX(ug.getReferenceX(reference))
								+ ug.getOffsetX(reference2),
						ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
			}

		}

		//paint life
		if (LFUwanGame.isMenu) {
			// The width is 60% of the fighter frame, matching the 60.0F scale below. For example,
			// a 50 px frame gives 30.
			int lifeWidth = ug.getUIFWidth(fighterUIFImage, LFUwanGame.currentFighterIndex) * 60 / 100;
			for (int i = 0; i < 1; i++) {
				ug.drawUIFImageWithAngleScale(menuImages, fighterUIFImage,
						ug.getReferenceX(reference) - (lifeWidth + 1) * i + ug.getiPadOffsetX(ug.getReferenceX(reference)),
						ug.getReferenceY(reference) + reference[4], LFUwanGame.currentFighterIndex, 0, 60.0F);
			}
		} else {
			lfUwanGame.paintLifes();
		}
	}

	private void paintHelp3() {
		paintHelpBackground();
		paintHelp3Items();

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		// The bar and the text share the same -7/-10 shift. Change both together.
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference) - 7,
				ug.getReferenceY(reference) - 10, 3);
		ug.drawUNGImage(menuImages, help3aTextUNGData,
				ug.getReferenceX(reference) - 7, ug.getReferenceY(reference) - 10);

		if (LFUwanGame.isMenu) {
		
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
			ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
					ug.getReferenceY(reference), 4);
			ug.drawUNGImage(menuImages, help3bTextUNGData,
					ug.getReferenceX(reference), ug.getReferenceY(reference));
		} else {

			// The anchor id depends on ug.isiPhone5Rario(), because the in-game layout differs by
			// screen ratio. The +40/-55 shift applies to both ids.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData,
					ug.isiPhone5Rario() ? -23 : -13);
			ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference) + 40,
					ug.getReferenceY(reference) - 55, 4);
			ug.drawUNGImage(menuImages, help3bTextUNGData,
					ug.getReferenceX(reference) + 40, ug.getReferenceY(reference) - 55);
		}

		// The menu and the game take this anchor from different scene data. The help bar below is
		// drawn once at whichever anchor was picked.
		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[19], -7);

		} else {
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -4);
		}
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) + 7, 5);

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(textContinueUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
	}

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

		ug.startBatch();

		int startX = 320 - 20;
		int baseY = 160 - 20;

		// Guide lines are drawn every 14 samples, at x steps of 2 pixels per sample. baseY marks
		// 30 fps. baseY - 30 and baseY - 60 mark 60 and 90 fps, and baseY + 30 marks 0 fps.
		for (int j = 0; j < 80; j += 14) {
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY, 0, 0xff, 0xff, 0x0ff, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0,
					100.0F, 100.0F, false);
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - 30, 0xff, 0xff, 0xff, 0x0ff, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
					0, 100.0F, 100.0F, false);
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - 60, 0xff, 0xff, 0xff, 0x0ff, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
					0, 100.0F, 100.0F, false);
			ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY + 30, 0xff, 0xff, 0xff, 0x0ff, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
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
				ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - (FPS - 30) * 1, 0, 0xff, 0, 0xff, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F, 100.0F, false);
			} else {
				ug.drawUNGImage(menuImages, onePixelUNGData, startX - j * 2, baseY - (FPS - 30) * 1, 0xff, 0, 0, 0xff, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F, 100.0F, false);
			}
		}
		ug.flushBatch();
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

    private void paintPowerBars()
    {
        int offsetX = 170;
        int offsetY = (int)lfUwanGame.getDemoFighterY() - 153;
        
        int maxPower = 423;
        // Powers are stored ten times larger than shown. For example, a stored value of 2500
        // displays as 250.
        int lv3power = WEAPON_POWERS[LFUwanGame.currentFighterIndex][0]/10;
        int lv6power = WEAPON_POWERS[LFUwanGame.currentFighterIndex][1]/10;

        // Both powers are capped at 423 so the bars never exceed 100%. For example, a lv6 power of
        // 300 gives 300 * 100 / 423 = 70 percent.
        if(lv6power > maxPower)
            lv6power = maxPower;
        if(lv3power > maxPower)
            lv3power = maxPower;
        
        ug.drawUIFImage(menuImages, powerBarUIFImage, offsetX, offsetY, 0);
        // The lv6 bar is drawn before the lv3 bar. Where they overlap, the lv3 bar covers the lv6
        // bar.
        ug.drawUNGImage(menuImages, powerBarUIFImage.data[1], offsetX + 2, offsetY + 2,
                255, 255, 255, 255,
                SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
                0, lv6power * 100 / maxPower, 100.0F, false);
        ug.drawUNGImage(menuImages, powerBarUIFImage.data[2], offsetX + 2, offsetY + 2,
                255, 255, 255, 255,
                SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
                0, lv3power * 100 / maxPower, 100.0F, false);
        
        // The text is centred on its anchor. So the cursor advances half its width to the centre,
        // then the other half plus 2 to its right edge.
        offsetX += ug.getUNGWidth(powerTextUNGData)/2;
        ug.drawUNGImage(menuImages, powerTextUNGData, offsetX, offsetY - 8);
        
        offsetX += ug.getUNGWidth(powerTextUNGData)/2 + 2;
        ug.drawNumber(menuImages, powerNumberUIFImage, lv3power, offsetX, offsetY - 8, 18);

        offsetX += ug.getNumberWidth(powerNumberUIFImage, lv3power, false) + 4;
        // Frame 10 of the number image is drawn as the separator between the two values.
        ug.drawUIFImage(menuImages, powerNumberUIFImage, offsetX, offsetY - 6, 10);

        offsetX += 4;
        
        ug.drawNumber(menuImages, powerNumberUIFImage, lv6power, offsetX, offsetY - 8, 18);
    }

	private void paintPromotionalInfo()
	{
		ug.drawUNGImage(menuImages, sceneUNGDatas[3], 160.0F, 240.0F);
        ug.drawUNGImage(menuImages, fighterSelectionBGUNGData, 160.0F, 267.0F);

        // The demo receives true only when no fighter button is selected, that is when getIndex()
        // returns -1.
        lfUwanGame.paintDemo(fighterSlidingButtons.getIndex() == -1);
        
        ug.drawUIFImage(menuImages, fighterUIFImage, lfUwanGame.getDemoFighterX(), lfUwanGame.getDemoFighterY(), LFUwanGame.currentFighterIndex);
       
        // Redraws the top band of scene 3 over the demo, so the fighter stays hidden under that
        // part of the frame.
        ug.setGlobalClip(-40, -100, 400, 150);
        
        
        ug.drawUNGImage(menuImages, sceneUNGDatas[3], 160.0F, 240.0F);
        ug.resetGlobalClip();
        
        // The jewel position comes from reference -3 of scene 25, not from the current scene.
        reference = ug.getReferenceUNGData(sceneUNGDatas[25], -3);
        lfUwanGame.paintDemoJewel(ug.getReferenceX(reference), ug.getReferenceY(reference));
	        
        ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);

        paintPowerBars();
        
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
        // Only promotion values 6 and 7 draw a fighter and sale text. Any other value leaves only
        // the background and the buy button.
        if(promotionalInfo == 6)
        {
            ug.drawUIFImageWithAngleScale(menuImages, fighterSelectionUIFImage, 220.0F, 340.0F, LFUwanGame.currentFighterIndex, 0, 70.0F);
            ug.drawUNGImage(menuImages, textSaleTitleDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
            // Currency 1 selects the text variant that names gems as the price.
            if(lfStore.getFighterCurrency(promotionalInfo) == 1)
            {
                ug.drawUNGImage(menuImages, textSaleContentWithGemsDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
            else
            {
                ug.drawUNGImage(menuImages, textSaleContentDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
        }
        else if(promotionalInfo == 7)
        {
            ug.drawUIFImageWithAngleScale(menuImages, fighterSelectionUIFImage, 240.0F, 340.0F, LFUwanGame.currentFighterIndex, 0, 70.0F);
            ug.drawUNGImage(menuImages, textSaleTitleTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
            if(lfStore.getFighterCurrency(promotionalInfo) == 1)
            {
                ug.drawUNGImage(menuImages, textSaleContentWithGemsTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
            else
            {
                ug.drawUNGImage(menuImages, textSaleContentTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
        }
        
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
        // The buy button and its label share touch region 3.
        drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
        drawUNGButton(textSaleBuyUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
	}

	private void paintJalvatiaPaymentDialog()
	{
	    // Copies a 512x395 region starting at row 64 of the payment image onto the screen at (140,
	    // 60), with scale 6.
	    ug.drawImageDirectly(jalvatiaSystemImage, 0, 64, 512, 395, 6.0F, 140.0F, 60.0F);
	}

    private void paintRearmBombs()
    {
        ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
        ug.drawUNGImage(menuImages, activationUNGData, 160.0F, 240.0F);

        reference = ug.getReferenceUNGData(activationUNGData, -1);
        drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        
        if(lfStore.isUsingGemsToRearm())
        {
            // In gem mode the gem cost and the player's gem total replace the rearm label on the
            // green button.
            paintGem(ug.getReferenceX(reference), ug.getReferenceY(reference), 20, true);
            lfUwanGame.paintGems(menuImages);
        }
        else
        {
            drawUNGButton(textRearmUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        }
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        ug.drawUNGImage(menuImages, textRearmBombUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) - 17);

        reference = ug.getReferenceUNGData(activationUNGData, -3);
        drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);

        // These offsets place the item icon. The multiply sign (frame 10) and the count 3 are
        // drawn 27 and 47 units to the right of it.
        int offsetX = -17;
        int offsetY = 12;
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[3],
                ug.getReferenceX(reference) + offsetX,
                ug.getReferenceY(reference) + offsetY, 0, 0, 80.0F);

        ug.drawUIFImageWithAngleScale(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 27 + offsetX,
                ug.getReferenceY(reference) + offsetY, 10, 0, 80.0F);

        ug.drawUIFImage(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 47 + offsetX,
                ug.getReferenceY(reference) + offsetY, 3);
    }

    private void paintRearmSAttack()
    {
        ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
        ug.drawUNGImage(menuImages, activationUNGData, 160.0F, 240.0F);
        

        reference = ug.getReferenceUNGData(activationUNGData, -1);
        drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        
        if(lfStore.isUsingGemsToRearm())
        {
            paintGem(ug.getReferenceX(reference), ug.getReferenceY(reference), 20, true);
            lfUwanGame.paintGems(menuImages);
        }
        else
        {
            drawUNGButton(textRearmUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        }
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        ug.drawUNGImage(menuImages, textRearmSAttackUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) - 17);
        
        reference = ug.getReferenceUNGData(activationUNGData, -3);
        drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);

        
        int offsetX = -17;
        int offsetY = 12;
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        // The same layout as paintRearmBombs, but it uses item image 1 instead of item image 3.
        ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
                ug.getReferenceX(reference) + offsetX,
                ug.getReferenceY(reference) + offsetY, 0, 0, 80.0F);

        ug.drawUIFImageWithAngleScale(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 27 + offsetX,
                ug.getReferenceY(reference) + offsetY, 10, 0, 80.0F);

        ug.drawUIFImage(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 47 + offsetX,
                ug.getReferenceY(reference) + offsetY, 3);
        

    }

    private void paintRegion()
	{
	    
	}

    private void paintRecharge()
    {
        int y;
        if(LFUwanGame.isMenu)
        {
            y = 0;
            ug.drawUNGImage(menuImages, optionsBackgroundUNGData, 160.0F, 240.0F);
            ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], rechargeX + 160, 240.0F);
        }
        else
        {
            // Converts the pixel offset into layout units by dividing by screenRatio. For example,
            // an offset of 60 with a ratio of 1.5 gives y = 40.
            y = (int)(screenOffsetY / screenRatio);
            // The game frame is drawn first so that the black scene and the recharge background
            // can cover it.
            lfUwanGame.paint(menuImages);
            if(lfUwanGame.getGameStatus() == 6)
            {
                paintContinue();
            }
            
            ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
            ug.drawUNGImage(menuImages, rechargeInGameBackgroundUNGData, 160.0F, y + 240);
        }
    
        // Shared by the menu store and the in-game overlay. In the menu, y is 0 and rechargeX
        // shifts every item horizontally. In game, y pushes rows down by the screen offset, and
        // rechargeX shifts the items but not the title.
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -45);
        ug.drawUNGImage(menuImages, storeTitleUNGData, 160.0F, ug.getReferenceY(reference) + y);
        for(int i = 0; i < lfStore.getTotalRechargeNumber(); i++)
        {
            // Item i's slot is anchored on the reference point -(i + 1) of the current scene. So
            // the scene must define -1 through -N for N recharge items.
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 1));
            
            if(lfStore.getRechargeGetCurrency(i) == 1)
            {
                ug.drawUIFImage(menuImages, rechargeGemsUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference) + y, lfStore.getRechargeUIFIndex(i));
                reference2 = ug.getReferenceUNGData(rechargeGemsUIFImage.data[0], -2);
                paintGem(ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                        ug.getReferenceY(reference) + ug.getOffsetY(reference2) + y,
                        lfStore.getRechargeGetCount(i),
                        false);
            }
            else if(lfStore.getRechargeGetCurrency(i) == 0)
            {
                // Golden coin items are only offered in the menu store
                if(!LFUwanGame.isMenu)
                {
                    // Skipping here also skips this item's buy bar, because continue passes over
                    // the -(i + 51) button drawn below.
                    continue;
                }
                // The golden coin and pack rows do not add y. They are only drawn in the menu,
                // where y is 0.
                ug.drawUIFImage(menuImages, rechargeGoldenCoinsUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference), lfStore.getRechargeUIFIndex(i));
                reference2 = ug.getReferenceUNGData(rechargeGoldenCoinsUIFImage.data[0], -2);
                paintGoldCoins(ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                        ug.getReferenceY(reference) + ug.getOffsetY(reference2),
                        lfStore.getRechargeGetCount(i),
                        false);
            }
            else if(lfStore.getRechargeGetCurrency(i) == 3)
            {
                // Pack items are only offered in the menu store
                if(!LFUwanGame.isMenu)
                {
                    continue;
                }
                if(LFUwanGame.isCosmosPack == 101)
                {
                    
                }
                ug.drawUIFImage(menuImages, rechargePackUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference), lfStore.getRechargeUIFIndex(i));
                // For language 4, the pack title and text are drawn with their own scales (90 and
                // 65) and a lower offset than for the other languages.
                if(uu.getLanguage() == 4)
                {
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -32);
                    ug.drawUNGImageWithAngleScale(menuImages, cosmosPackTitleUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2) - 1,
                            0, 90.0F);
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -33);
                    ug.drawUNGImageWithAngleScale(menuImages, cosmosPackTextUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2) - 1,
                            0, 65.0F);
                }
                else if(rechargePackUIFImage != null)
                {
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -32);
                    ug.drawUNGImage(menuImages, cosmosPackTitleUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2) + 3);
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -33);
                    ug.drawUNGImageWithAngleScale(menuImages, cosmosPackTextUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX + 2,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2),
                            0, 70.0F);                        
                }
                // Restore button
                reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -81);
                drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference), 81);
                drawUNGButton(iapRestoreTextUNGData, ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference), 81);
            }

            // The buy bar for item i uses the reference point and touch region i + 51. For
            // example, item 0 maps to 51 and item 2 maps to 53. regionPressedCounter has 100
            // slots, so i + 51 must stay below 100.
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 51));
            drawUIFButton(rechargeBarUIFImage, ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference) + y, i + 51);
            if(lfStore.getRechargePayCurrency(i) == 1)
            {
                // The price label does not add y, unlike the bar it sits on. In game, the price
                // and its bar are placed at different heights when y is not 0.
                paintGem(ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference),
                        lfStore.getRechargePayCount(i),
                        true);
            }
            else if(lfStore.getRechargePayCurrency(i) == 2)
            {
                // Pay currency 2 is shown as a yen-prefixed number built from the pay count.
                String price = "\u00a5" + lfStore.getRechargePayCount(i);
                ug.drawLocalizedPrice(menuImages, whiteNumberUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference),
                        price, false, 100 - regionPressedCounter[i + 51]);
            }
        }
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -77);
        ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) + y);

        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -43);
        ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(),
                ug.getReferenceX(reference) - reference[3] / 2,
                ug.getReferenceY(reference)+ y, 18);

        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -44);
        ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(),
                ug.getReferenceX(reference) + reference[3] / 2,
                ug.getReferenceY(reference) + y, 34);
        

        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -40);
        drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + y, 40);
    }

	private void paintSound() {
		int offsetY=0;
		// Coin and gem counters and their plus buttons are drawn only in the menu branch, so they
		// never show over a running game.
		if(LFUwanGame.isMenu){//未开始游戏 背景变成菜单的
			offsetY=0;
			ug.drawUNGImage(menuImages, optionsBackgroundUNGData, 160.0F, 240.0F);
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -11);
			ug.drawUNGImage(menuImages, settingTitleUNGData, 160.0F,
					ug.getReferenceY(reference));
			reference = ug.getReferenceUNGData(optionsBackgroundUNGData, -77);
			ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
			drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51), 51);
			drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52), 52);
			
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -25);
			// The coin count is anchored at the reference's left edge (x - width/2) and the gem
			// count at its right edge (x + width/2); the last argument of each call differs (18
			// and 34).
			ug.drawNumber(menuImages, whiteNumberUIFImage, 
					lfStore.getDisplayGoldenCoins(),ug.getReferenceX(reference)
					-reference[3]/2, ug.getReferenceY(reference),
					18);
		
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -26);
			ug.drawNumber(menuImages, whiteNumberUIFImage, 
					lfStore.getDisplayGems(),ug.getReferenceX(reference)
					+reference[3]/2, ug.getReferenceY(reference),
					34);
		}else{
			// In game the settings panel is shifted down by the screen offset converted to design
			// units; every element below adds offsetY so the panel stays in one piece.
			offsetY=(int) (screenOffsetY / screenRatio);
			// 游戏画面上加黑色遮罩作为设置背景
			lfUwanGame.paint(menuImages);
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -11);
			ug.drawUNGImage(menuImages, settingTitleUNGData, 160.0F,
					ug.getReferenceY(reference)+offsetY);
		}
		ug.drawUNGImage(menuImages, sceneUNGDatas[8], 160.0F, 240+offsetY);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -12);
		ug.drawUIFImage(menuImages, optionsItemBarUIFImage, 
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, 
				0);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -18);
		ug.drawUIFImage(menuImages, languagesUIFImage,
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, 
				uu.getLanguage());

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -15);
		// For each paired button, frames 0/1 are the normal and dragged states of one arrow, and
		// frames 2/3 those of the other arrow.
		drawUNGButton(isRegionDragged[15] ? 
				layoutMenuButtonUIFImage .data[1]
				: layoutMenuButtonUIFImage .data[0], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				15);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -16);
		drawUNGButton(isRegionDragged[16] ? 
			layoutMenuButtonUIFImage .data[3]
				: layoutMenuButtonUIFImage .data[2], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				16);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -4);
		// When isAD() is true and the screen is not an iPhone5 ratio, the back button moves to
		// region 44; otherwise it uses region 4 at the layout reference. Input handling has to
		// match whichever region id is drawn.
		if(su.isAD() && !ug.isiPhone5Rario()){
			drawUIFButton(backUIFImage, getRegionCenterX(44), getRegionCenterY(44), 44);
		}else{
			drawUIFButton(backUIFImage, ug.getReferenceX(reference),
					ug.getReferenceY(reference)+offsetY, 4);
		}
		
		// The highlight sits on reference -22 when layoutIndex is 1 and on -23 otherwise; the text
		// frame on line 155 follows the same test.
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], LFUwanGame.layoutIndex==1?-22:-23);
		ug.drawUIFImage(menuImages, layoutButtonsUIFImage, 
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, 0);

		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -21);
		ug.drawUIFImage(menuImages, layoutTextUIFImage, 
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, LFUwanGame.layoutIndex==1?0:1);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -19);
		
		drawUNGButton(isRegionDragged[19] ? 
				layoutMenuButtonUIFImage .data[1]
				: layoutMenuButtonUIFImage .data[0], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				19);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -20);
		drawUNGButton(isRegionDragged[20] ? 
			layoutMenuButtonUIFImage .data[3]
				: layoutMenuButtonUIFImage .data[2], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				20);
		


		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -13);
		drawUIFButton(optionsItemBarUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				13);
		drawUNGButton(helpTextUNGData, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				13);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -14);
		drawUIFButton(optionsItemBarUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				14);
		drawUNGButton(aboutTextUNGData, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				14);

		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -5);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				0);
		int w = ug.getUIFWidth(volumeUIFImage, 1);
		// Fill offset runs from -w at volume 0 to 0 at volume 100, so the bar slides left into the
		// clip rather than scaling. Example: w=120, volume 50 gives 120*50/100 = 60 and an offset
		// of -60. The multiply comes before the divide so integer division keeps precision.
		int offset = -w + su.getSFXVolume()
				* w / 100;
		// The clip has to be set before the fill is drawn, so the part shifted left by offset is
		// hidden behind the track; it is reset right after so later drawing is not clipped.
		ug.setGlobalClip(sceneUNGDatas[8], -50,offsetY);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference)
				+ offset, ug.getReferenceY(reference)+offsetY, 
				1);
		ug.resetGlobalClip();
		// The knob sits at the right edge of the visible fill: offset + w/2 puts it at the track's
		// left edge at volume 0 and at its right edge at volume 100.
		ug.drawUIFImage(menuImages, volumeButtonUIFImage, 
				ug.getReferenceX(reference)
				+ offset+w/2, ug.getReferenceY(reference)
				+offsetY, 
				 (isSFXPressed ? 1 : 0));
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -8);
		ug.drawUNGImage(menuImages, textSFXUNGData, 
				ug.getReferenceX(reference) , 
				ug.getReferenceY(reference)+offsetY);
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -6);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				0);
		// This reuses w from the SFX bar, which only holds while both sliders draw the same
		// volumeUIFImage frame 1.
		offset = -w + su.getMusicVolume()
				* w / 100;
		ug.setGlobalClip(sceneUNGDatas[8], -60,offsetY);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference)
				+ offset, ug.getReferenceY(reference)
				+offsetY, 
				1);
		ug.resetGlobalClip();
		ug.drawUIFImage(menuImages, volumeButtonUIFImage, 
				ug.getReferenceX(reference)
				+ offset+w/2, ug.getReferenceY(reference)
				+offsetY, 
				 (isMusicPressed ? 1 : 0));

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -9);
		ug.drawUNGImage(menuImages, textMusicUNGData, 
				ug.getReferenceX(reference) , 
				ug.getReferenceY(reference)+offsetY);
	}

	private void paintStageSelection() {
		
		// sceneUNGDatas is indexed by menuStatus, so this method relies on menuStatus being the
		// stage selection scene whenever it runs.
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		ug.drawUNGImage(menuImages, difficultyTextUNGData, 
				ug.getReferenceX(reference) , 
				ug.getReferenceY(reference));
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -16);
		ug.drawUNGImage(menuImages, stageSelectionTextUNGData, 
				160.0F , 
				ug.getReferenceY(reference));
		
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -66);
		ug.drawUIFImage(menuImages, textLevelUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference), LFUwanGame.difficulty);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -65);
		ug.drawUNGImage(menuImages, levelTextUNGData, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference));
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -22);
		drawUNGButton(isRegionDragged[22] ? layoutMenuButtonUIFImage .data[1]
						: layoutMenuButtonUIFImage .data[0], ug.getReferenceX(reference)-5, 
						ug.getReferenceY(reference), 22);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -21);
		drawUNGButton(isRegionDragged[21] ? 
				layoutMenuButtonUIFImage .data[3]
						: layoutMenuButtonUIFImage .data[2], ug.getReferenceX(reference)+5,
				ug.getReferenceY(reference), 21);
		
		int offsetX=charpterSlidingButtons.getOffsetX();
	
		// 关卡按钮的区域号从35开始, 与ung同步
		for(int s=0;s<2;s++){
			for (int i = lfUwanGame.getFirstStage(s); i <lfUwanGame.getFinalStage(s);i++) {

				// Stage i uses layout reference -(35+i) and hit region 35+i, so the layout data
				// and input regions must keep the same numbering.
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(35+i));
				// Stages past the last unlocked one for this group and difficulty draw the lock
				// frame (data[3]) in place of the stage art.
				if(i <= LFUwanGame.lastStages[s][LFUwanGame.difficulty]){
					drawUNGButton(i==LFUwanGame.firstStage[LFUwanGame.chapterIndex]?
							stageLightUNGDatas[i]:stageDarkUNGDatas[i], 
							ug.getReferenceX(reference)-offsetX, 
							ug.getReferenceY(reference), 
							35+i);

				}
				else{
					drawUNGButton(levelUIFImage.data[3], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference), 35+i);
				}
				// The unlock test here uses chapterIndex, not the loop's group s. Only the
				// highlighted stage takes this branch, which skips the difficulty badge and the
				// activity bonus.
				if(i==LFUwanGame.firstStage[LFUwanGame.chapterIndex] 
				        && i <= LFUwanGame.lastStages[LFUwanGame.chapterIndex][LFUwanGame.difficulty]){
					// The "new" badge shows only for stages 7 through 9, and only while
					// stage789NewCounter is under 10.
					if (stage789NewCounter<10 && i>=7 && i<=9 ) {
						drawUIFButton(stageNewUIFImage, ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference), i + 35);
					}
				}
				else{
					switch (LFUwanGame.difficulty) {
					case 0:
						drawUNGButton(levelUIFImage.data[0], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+1, 
								i + 35);
						break;
					case 1:
						drawUNGButton(levelUIFImage.data[1], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+1, 
								i + 35);
						break;
					// There is no break after case 2, so execution falls into default, which only
					// breaks; the result is the same.
					case 2:
					
						drawUNGButton(levelUIFImage.data[2], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+1, 
								i + 35);
					default:
						break;
					}
					if(isActivityOn
							&& LFUwanGame.difficulty==activityDifficulty
							&& i==activityStage ){
						
						// drawNumber returns a value that feeds the X position of the currency
						// icon, placing it next to the bonus number.
						int offset=ug.drawNumber(menuImages, whiteNumberUIFImage, activityBonusCoins,
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+17, 
								3, true, 0, 255, 255, 255, 255, 80);
						offset=ug.getReferenceX(reference)-offsetX-offset
								+ (ug.getReferenceX(reference)-offsetX)
								+ ug.getUIFWidth(equipCurrencyUIFImage, 0)/2;
						ug.drawUIFImage(menuImages, equipCurrencyUIFImage, 
								offset, 
								ug.getReferenceY(reference)+17, 
								0, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 80.0F);
					}
					if (stage789NewCounter<10 && i>=7 && i<=9 ) {
						drawUIFButton(stageNewUIFImage, ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference), i + 35);
					}
				}
			}
		}
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -80);

		ug.drawUNGImage(menuImages, textComingSoonUNGData, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference));
		
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -81);

		ug.drawUNGImage(menuImages, textComingSoonUNGData, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference));
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -9);
		ug.drawUIFImageWithSDFactor(menuImages, fighterNamesUIFImage, 
				ug.getReferenceX(reference),
				ug.getReferenceY(reference)-45, 
				fighterNamesUIFImage.getLength()-1, 1, 1);
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -8);
		// If the centered label would spill past the left edge, it is pinned so its left edge sits
		// at x=0. Otherwise it is drawn right-aligned to the reference's right edge.
		if(ug.getReferenceX(reference)
				-ug.getUNGWidth(textNewChallengeUNGData)/2<0){
			ug.drawUNGImage(menuImages, textNewChallengeUNGData, 
					ug.getUNGWidth(textNewChallengeUNGData)/2,
					ug.getReferenceY(reference));
		}
		else{
			ug.drawUNGImage(menuImages, textNewChallengeUNGData, 
				ug.getReferenceX(reference)
					+reference[3]/2
					-ug.getUNGWidth(textNewChallengeUNGData)/2,
					ug.getReferenceY(reference));
		}
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -7);
		ug.drawUIFImageWithSDFactor(menuImages, fighterNamesUIFImage, 
				ug.getReferenceX(reference),
				ug.getReferenceY(reference)-45, 
				fighterNamesUIFImage.getLength()-1, 1, 1);
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -6);
		if(ug.getReferenceX(reference)
				-ug.getUNGWidth(textNormalStageUNGData)/2<0){

			ug.drawUNGImage(menuImages, textNormalStageUNGData, 
					ug.getUNGWidth(textNormalStageUNGData)/2,
					ug.getReferenceY(reference));
		}
		else{

			ug.drawUNGImage(menuImages, textNormalStageUNGData, 
				ug.getReferenceX(reference)
					+reference[3]/2
					-ug.getUNGWidth(textNormalStageUNGData)/2,
					ug.getReferenceY(reference));
		}
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -64);
		drawUIFButton(backUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference), 
				64);
		
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus],-77);
		ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
		drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51), 51);
		drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52), 52);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus],-13);
		ug.drawNumber(menuImages, whiteNumberUIFImage, 
				lfStore.getDisplayGoldenCoins(),ug.getReferenceX(reference)
				-reference[3]/2, ug.getReferenceY(reference),
				18);
	
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus],-14);
		ug.drawNumber(menuImages, whiteNumberUIFImage, 
				lfStore.getDisplayGems(),ug.getReferenceX(reference)
				+reference[3]/2, ug.getReferenceY(reference),
				34);
		
		// The activation dialog is painted last so that it covers the whole stage screen.
		if(isActivatingDialogOn){
			paintActivation();
		}
	}

	private void paintUwanLogo(){
		// The logo is drawn only during the first 1.5 time units after uwanLogoStartTime; after
		// that this method draws nothing.
		if(su.currentTime()-uwanLogoStartTime < 1.5){
			ug.clearScreen(255, 255, 255, 255);
			ug.drawUNGImage(menuLogoImages, uwanLogoUNGData, 160.0F, 240.0F);
		}
	}

	/**
	 * 支付对话框的点击事件
	 */
	private void pointerReleasedJalvatiaPaymentDialog(int pX, int pY){
		// Hit boxes are fixed design coordinates and must match the positions where the dialog art
		// is drawn.
		if(ug.isInsideRegion(pX, pY, 284, 156, 30, 30)){
			SystemUtility.log("Cancel payment");
			isJalvatiaPaymentDialogPop = false;
		}
		else if (ug.isInsideRegion(pX, pY, 102, 216, 80, 50)) {
			SystemUtility.log("支付宝支付"+jalvatiaPayProductIdentifier);
			// The second argument picks the payment channel: 3, 4 and 5 for the three buttons
			// here.
			LightningFighterActivity.mInstance.doBilling(jalvatiaPayProductIdentifier, 3);
		}
		else if (ug.isInsideRegion(pX, pY, 228, 216, 80, 50)) {
			SystemUtility.log("银行卡支付"+jalvatiaPayProductIdentifier);
			LightningFighterActivity.mInstance.doBilling(jalvatiaPayProductIdentifier, 4);
		} else if(ug.isInsideRegion(pX, pY, 102, 300, 80, 50)){
			SystemUtility.log("神州付支付"+jalvatiaPayProductIdentifier);
			LightningFighterActivity.mInstance.doBilling(jalvatiaPayProductIdentifier, 5);
		}
	}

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
                lfUwanGame.checkCheatCodes();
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

    /**
     * Staged loading driven by frameCounter: frame 1 queues the menu files on loader slot 1, a
     * later frame unpacks them once slot 1 reports loaded, and a frame after that finishes once
     * slot 6 is loaded. The 1 and 6 passed to setupLoading and isLoaded are loader slot numbers.
     */
    private void updateFirstLoading() {
		if (frameCounter == 1) {
			String[] menuNormalImagesPaths = {
				"/menu/4.png",																	// 0
				"/menu/5.png",																	// 1
				"/menu/options_background.ung",													// 2
				"/menu/recharge_bg_in_game.ung",												// 3
				"/menu/help_background.ung",													// 4
				"/menu/finger.ung",																// 5
				"/menu/chargbar_full.ung",														// 6
				"/menu/help_text_bar.uif",														// 7
				"/menu/gold_gem_bar.ung",														// 8
				"/menu/scene_black.ung",														// 9
				"/menu/scene_about.ung",														// 10
				"/menu/scene_activity.ung",														// 11
				"/menu/scene_game_logo.ung",													// 12
				"/menu/scene_main_menu.ung",													// 13
				"/menu/scene_pause.ung",														// 14
				"/menu/scene_sound.ung",														// 15
				"/menu/scene_stage_select.ung",													// 16
				"/menu/scene_equip.ung",														// 17
				"/menu/scene_recharge.ung",														// 18
				"/menu/scence_help0.ung",														// 19
				"/menu/scence_help1.ung",														// 20
				"/menu/scence_help2.ung",														// 21
				"/menu/scence_help3.ung",														// 22
				"/menu/scene_game_center_connect.ung",											// 23
				"/menu/scene_game_center_show_leaderboard.ung",									// 24
				"/menu/scene_fighter_selection.ung",											// 25
				"/menu/scene_congratulations.ung",												// 26
				"/menu/scene_congratulations2.ung",												// 27
				"/menu/scene_flash_sale.ung",													// 28
				"/menu/scene_revive.ung",														// 29
				"/menu/scene_game_center_error.ung",											// 30
				"/menu/scene_account_confliction.ung",											// 31
				"/menu/power_bar.uif",															// 32
				"/menu/power_number.uif",														// 33
				"/menu/check.ung",																// 34
				"/menu/one_pixel.ung",															// 35
				"/menu/icade.uif",																// 36
				"/menu/text_languages.uif",														// 37
				"/menu/back_to_login.uif",														// 38
				"/menu/revive_bar_a.uif",														// 39
				"/menu/revive_bar_b.uif",														// 40
				"/menu/revive_back_close.uif",													// 41
				"/menu/unlock_stage.ung",														// 42
				"/menu/level.uif",																// 43
				"/menu/fighter.uif",															// 44
				"/menu/fighter_selection.uif",													// 45
				"/menu/scene_fighter_selection_bg.ung",											// 46
				"/menu/unlock.uif",																// 47
				"/menu/loadingCycle.uif",														// 48
				"/menu/layout_buttons.uif",														// 49
				"/menu/layout_menu_button.uif",													// 50
				"/menu/blue_number.uif",														// 51
				"/menu/red_number.uif",															// 52
				"/menu/white_number.uif",														// 53
				"/menu/big_white_number.uif",													// 54
				"/menu/select.uif",																// 55
				"/menu/select_bar.uif",															// 56
				"/menu/white_point.ung",														// 57
				"/menu/equip_bar.uif",															// 58
				"/menu/equip_currency.uif",														// 59
				"/menu/equip_currency_gray.uif",												// 60
				"/menu/buy_diamond.uif", 														// 61
				"/menu/buy_gold.uif", 															// 62
				"/menu/buy_pack.uif", 															// 63
				"/menu/recharge_bar.uif",														// 64
				"/menu/login_bar.uif", 															// 65
				"/menu/icon_help.uif", 															// 66
				"/menu/icon_lf_ost.ung",														// 67
				"/menu/availiable_on_itunes.ung",												// 68
				"/menu/icon_plus_coin.uif",														// 69
				"/menu/icon_plus_gem.uif",														// 70
				"/menu/guide_arrow.ung",														// 71
				"/menu/stage_new.uif",															// 72
				"/menu/buy_full_game_bar.uif",													// 73
				"/menu/reward_bar.ung",															// 74
				"/menu/volume.uif",																// 75
				"/menu/volume_button.uif",														// 76
				"/menu/back.uif",																// 77
				"/menu/play.uif",																// 78
				"/menu/pause.uif",																// 79
				"/menu/options_item_bar.uif",													// 80
				"/menu/menu_item_setting.uif",													// 81
				"/menu/info_icon.uif",															// 82
				"/menu/lock.ung",																// 83
				"/menu/keys.ung",																// 84
				"/menu/facebook.ung",															// 85
				"/menu/twitter.ung",															// 86
				"/menu/weibo.ung",																// 87
				"/menu/icon_mail.uif",															// 88
				"/menu/icon_rank.uif"							 								// 89
			};
			uu.setupLoading(1, menuNormalImagesPaths);
		} else if (frameCounter > 1 && uu.isLoaded(1)) {
			String[] imagePaths = uu.getLoadedResourceStrings();
			byte[][] dataB2D = uu.loadedB2D;
		
			int index = 0;

			// The order of these reads must match menuNormalImagesPaths entry for entry, since
			// index only advances and is never checked against the paths; inserting or moving a
			// path without moving its line here shifts every later asset into the wrong field.
			menuImages[4] = su.loadImage(imagePaths[index], dataB2D[index++]);
			menuImages[5] = su.loadImage(imagePaths[index], dataB2D[index++]);
			
			optionsBackgroundUNGData = uu.loadUNGImage(dataB2D[index++]);
			rechargeInGameBackgroundUNGData = uu.loadUNGImage(dataB2D[index++]);
			helpBackgroundUNGData = uu.loadUNGImage(dataB2D[index++]);
			fingerUNGData = uu.loadUNGImage(dataB2D[index++]);
			chargeFullUNGData = uu.loadUNGImage(dataB2D[index++]);
			// The .uif loads take the path as well as the bytes, while the .ung loads take bytes
			// only, so imagePaths and dataB2D must stay aligned at the same index.
			helpBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			goldGemBarUNGData = uu.loadUNGImage(dataB2D[index++]);
			
			sceneBlack = uu.loadUNGImage(dataB2D[index++]);
			// Scene slots are filled out of numeric order; the slot used here, not the position in
			// the path list, is what the rest of the menu indexes by menuStatus.
			sceneUNGDatas[11] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[28] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[3] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[4] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[39] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[8] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[15] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[12] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[24] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[16] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[17] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[18] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[19] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[20] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[21] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[25] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[26] = uu.loadUNGImage(dataB2D[index++]);
			sceneCongratulations2UNGData = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[38] = uu.loadUNGImage(dataB2D[index++]);
			sceneContinueInGameUNGData = uu.loadUNGImage(dataB2D[index++]);
			sceneGameCenterErrorUNGData = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[31] = uu.loadUNGImage(dataB2D[index++]);
			// Slot 32 shares the same array object as slot 31, so a change made through either
			// slot shows in both.
			sceneUNGDatas[32] = sceneUNGDatas[31];
			
			powerBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			powerNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			checkUNGData = uu.loadUNGImage(dataB2D[index++]);
			onePixelUNGData = uu.loadUNGImage(dataB2D[index++]);
			iCadeUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			languagesUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			homeUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			reviveGreenBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			reviveYellowBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			closeButtonUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			activationUNGData = uu.loadUNGImage(dataB2D[index++]);
			levelUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			fighterUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			fighterSelectionUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			fighterSelectionBGUNGData = uu.loadUNGImage(dataB2D[index++]);
			unlockUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			loadingCycleUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			layoutButtonsUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			layoutMenuButtonUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			blueNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			redNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			whiteNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			bigWhiteNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			selectUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			smallSelectUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			whitePointUNGData = uu.loadUNGImage(dataB2D[index++]);
			equipBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			equipCurrencyUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			equipCurrencyGrayUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargeGemsUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargeGoldenCoinsUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargePackUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargeBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			loginBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			loginHelpIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			lfOSTUNGData = uu.loadUNGImage(dataB2D[index++]);
			availableOniTunesUNGData = uu.loadUNGImage(dataB2D[index++]);
			coinPlusIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			gemPlusIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			guideArrowUNGData = uu.loadUNGImage(dataB2D[index++]);
			stageNewUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			buyFullGameUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rewardBarUNGData = uu.loadUNGImage(dataB2D[index++]);
			volumeUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			volumeButtonUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			backUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			playUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			pauseUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			optionsItemBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			settingsIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			infoIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			lockUNGData = uu.loadUNGImage(dataB2D[index++]);
			keysUNGData = uu.loadUNGImage(dataB2D[index++]);
			fbUNGData = uu.loadUNGImage(dataB2D[index++]);
			twitterUNGData = uu.loadUNGImage(dataB2D[index++]);
			weiboUNGData = uu.loadUNGImage(dataB2D[index++]);
			mailIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rankIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			
			
			// The loaded byte arrays are dropped before su.gc() so the raw file data can be
			// released once it has been turned into images.
			dataB2D = null;
			imagePaths = null;
			uu.loadedB2D = null;
			su.gc();
			
			// This runs after the loaded bytes are dropped.
			loadJalvaTiaImages();
			
			// The credits layout reads a reference element from scene 11 (loaded above from the
			// path at position 10); with reference[4] = 40, creditsY is 40 / 2 + 20 = 40 and
			// creditsHeight is the about-content height plus 40.
			reference = ug.getReferenceUNGData(sceneUNGDatas[11], -1);
			// aboutContentUNGData is not set anywhere in this method, so it must already be loaded
			// when this line runs.
			creditsHeight = ug.getUNGHeight(aboutContentUNGData) + (reference[4] / 2 + 20);
			creditsY = reference[4] / 2 + 20;
			
			// The fighter carousel width comes from column 3 of the reference element -21 in scene
			// 25, so scene 25 must be loaded before the SlidingButtons is built.
			reference = ug.getReferenceUNGData(sceneUNGDatas[25], -21);
			fighterSlidingButtons = new SlidingButtons(8, reference[3], LFUwanGame.currentFighterIndex);
			charpterSlidingButtons = new SlidingButtons(1, 184, LFUwanGame.chapterIndex);
			// Part A is started only after the menu assets are in place; the next branch waits on
			// loader slot 6 before running part B.
			lfUwanGame.loadPermanentResourcePartA();
			

		} else if (frameCounter > 1 && uu.isLoaded(6)) {
			lfUwanGame.loadPermanentResourcePartB();
			// Scenes 6 and 27 are borrowed from the game object rather than loaded here, so they
			// exist only after part B has run.
			sceneUNGDatas[6] = lfUwanGame.sceneGameUNGData;
			sceneUNGDatas[27] = lfUwanGame.sceneAskBackToMainMenuUNGData;
			lfUwanGame.initializeFighter();
			
			// Each entry: {scene index}, then {element type, x offset} pairs to shift for wider screens
			int[][][] translations = {
					{
						{25}, {-8, ug.getiPadOffsetX(false) / 2},
						{-46, ug.getiPadOffsetX(false) / 2}
					},
					{ {8}, {-4, ug.getiPadOffsetX(false) / 2} },
					{ {24}, {-40, ug.getiPadOffsetX(false) / 2} },
					{ {15}, {-64, ug.getiPadOffsetX(false) / 2} },
					{ {12}, {-50, ug.getiPadOffsetX(false) / 2} },
					{ {39}, {-29, ug.getiPadOffsetX(true)} },
					{
						{11},
						{-40, ug.getiPadOffsetX(false) / 2},
						{-41, ug.getiPadOffsetX(false) / 2},
						{-42, ug.getiPadOffsetX(false) / 2},
						{-9, ug.getiPadOffsetX(false) / 2},
						}
			};
			
			// The translations are applied after every scene they name has been loaded, including
			// those filled from the game object just above.
			for (int i = 0; i < translations.length; i++) {
				// Each translation applies to every element of its target scene, so a scene listed
				// twice would be shifted twice.
				for (int j = 0; j < sceneUNGDatas[translations[i][0][0]].length; j++) {
					for (int k = 1; k < translations[i].length; k++) {
						// Column 0 of an element row is matched against the element type; every
						// pair whose type matches adds its offset, so duplicate types in one entry
						// stack.
						if (sceneUNGDatas[translations[i][0][0]][j][0] == translations[i][k][0]) {
							// Column 6 is the value the offsets accumulate into; this runs once
							// per load, and running it again would shift the elements a second
							// time.
							sceneUNGDatas[translations[i][0][0]][j][6] += translations[i][k][1];
						}
					}
				}
			}
			
			// The switch to menu status 2 comes last so that no scene is drawn before its offsets
			// are applied.
			changeMenuStatus(2);
			su.startiRate();
		}
	}

    /**
     * The demo fighter is moved only while the game is in menu mode; in every other mode this
     * method does nothing.
     */
    private void updateHelp0() {
		if (LFUwanGame.isMenu) {
			// Reference element -4 of the current scene is the anchor that the demo path is drawn
			// around.
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
			// On frame 0 the fighter is placed on the anchor with fever turned off, so each
			// showing of the help screen starts from the same state.
			if (frameCounter == 0) {
				lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference), ug.getReferenceY(reference));
				lfUwanGame.setDemoFighterFever(false);
			} else {
				// The finger path loops by frame number; with 5 entries, frame 7 uses entry 7 % 5
				// = 2. An empty fingerDemoXY would throw ArithmeticException here.
				int i = frameCounter % fingerDemoXY.length;
				// Both branches give the same position, so the last entry is handled the same as
				// every other one.
				if (i != fingerDemoXY.length - 1) {
					lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference) + fingerDemoXY[i][0]
							, ug.getReferenceY(reference) + fingerDemoXY[i][1]);
				} else {
					lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference) + fingerDemoXY[i][0]
							, ug.getReferenceY(reference) + fingerDemoXY[i][1]);
				}
			}
			// The jet update runs on every menu frame, including frame 0.
			lfUwanGame.updateFighterJet();
		}
	}

	/**
	 * Runs across frames: on frame 1 it releases the old language sheets and queues every language
	 * resource on loader slot 2, and on a later frame, once slot 2 reports loaded, it decodes them
	 * all at once and returns to the menu status saved before loading began.
	 */
	private void updateLoadingLanguageTexts() {
		if (frameCounter == 1) {	
			// When the previous status was 13 the four sheets are not released here; every other
			// status frees them before the new language's copies are queued, so two sets are not
			// held at once.
			if (lastMenuStatusBeforeLoadingLanguageTexts != 13) {
				su.releaseImage(menuImages[6]);
				su.releaseImage(menuImages[7]);
				su.releaseImage(menuImages[8]);
				su.releaseImage(menuImages[9]);
			}
			// Collects after releasing so the freed sheets are reclaimed before the new batch is
			// read in.
			su.gc();
			
			// The order of this list is the contract with the load step: the first four are the
			// menuImages[6..9] sheets, and the stage, equipment and stage-name groups are read
			// back by loops whose lengths come from lfUwanGame and lfStore, so the count of paths
			// in each group must match those lengths.
			String[] resourceStrings = {
					"/text.png",
					"/text2.png",
					"/text3.png",
					"/text4.png",
					"/about_content.ung",
					"/difficulty.ung",
					"/fighter_names.uif",
					"/fighter_selection_text.ung",
					"/equip_text.ung",
					"/prepare.ung",
					"/text_level.uif",
					"/level.ung",
					"/text_select.ung",
					"/text_unlock0.ung",
					"/text_unlock1.ung",
					"/text_revive0.ung",
					"/text_revive1.ung",
					"/text_revive2.ung",
					"/evaluation.ung",
					"/score_text.ung",
					"/double_gold.ung",
					"/gold_gained.ung",
					"/amassed_gold.ung",
					"/back_to_main_menu.ung",
					"/back_to_main_menu_red.ung",
					"/next_stage.ung",
					"/text_back_main_menu.ung",
					"/text_no.ung",
					"/text_notice.ung",
					"/text_yes.ung",
					"/text_resume_game.ung",
					"/text_settings.ung",
					"/setting_text.ung",
					"/try_again.ung",
					"/text_help.ung",
					"/text_about.ung",
					"/text_store.ung",
					"/text_lf_ost.ung",
					"/help_text_0.ung",
					"/help_text_1.ung",
					"/help_text_2.ung",
					"/help_text_3a.ung",
					"/help_text_3b.ung",
					"/text_next_step.ung",
					"/text_pass.ung",
					"/text_layout.uif",
					"/congratulatory_speech.ung",
					"/text_super_pack0.ung",
					"/text_super_pack1.ung",
					"/text_restore.ung",
					"/text_continue.ung",
					"/text_account_confliction.ung",
					"/text_cloud_data.ung",
					"/text_local_data.ung",
					"/text_owned_fighter.ung",
					"/text_stage_progress.ung",
					"/text_use_cloud.ung",
					"/text_use_cloud_confirm.ung",
					"/text_use_local.ung",
					"/text_use_local_confirm.ung",
					"/text_cancel.ung",
					"/text_data_warnning_1.ung",
					"/text_failed_using_new_ac0.ung",
					"/text_failed_using_new_ac1.ung",
					"/text_keep_this.ung",
					"/text_replace_with_new_ac.ung",
					"/text_sure.ung",
					"/text_switch_to_this.ung",
					"/text_add.ung",
					"/text_add_bomb.ung",
					"/text_add_s.ung",
					"/guide_bomb.ung",
					"/guide_magnet.ung",
					"/guide_s_attack.ung",
					"/guide_s_attack_item.ung",
					"/guide_shield.ung",
					"/text_take.ung",
					"/text_flash_sale_0.ung",
					"/text_flash_sale_1.ung",
					"/text_sale_intro_0.ung",
					"/text_sale_intro_1.ung",
					"/text_sale_buy.ung",
					"/text_sale_price_desert.ung",
					"/text_sale_price_tempest.ung",
					"/text_sale_intro_2.ung",
					"/text_sale_intro_3.ung",
					"/text_sale_price_desert1.ung",
					"/text_sale_price_tempest1.ung",
					"/text_buy_full_game.ung",
					"/stages_bronze.uif",
					"/stages_silver.uif",
					"/stages_gold.uif",
					"/text_level_reminder0.uif",
					"/text_level_reminder1.uif",
					"/text_coming_soon.ung",
					"/text_new_challenge.ung",
					"/text_normal_stage.ung",
					"/text_activity.ung",
					"/text_challenge.ung",
					"/text_power.ung",
					"/menu_item_sound.ung",
					"/menu_item_sfx.ung",
					"/text_reset.ung",
					"/text_login_bonus_0.ung",
					"/text_login_bonus_1.ung",
					"/text_login_bonus_2.ung",
					"/select_text.ung",	
					"/text_equip0.ung",	
					"/text_equip1.ung",	
					"/text_equip2.ung",
					"/text_equip3.ung",
					"/text_equip4.ung",
					"/stage_dk_1.ung",
					"/stage_dk_2.ung",
					"/stage_dk_3.ung",
					"/stage_dk_4.ung",
					"/stage_dk_5.ung",
					"/stage_dk_6.ung",
					"/stage_dk_7.ung",
					"/stage_dk_8.ung",
					"/stage_dk_9.ung",
					"/stage_dk_10.ung",
					"/stage_lt_1.ung",
					"/stage_lt_2.ung",
					"/stage_lt_3.ung",
					"/stage_lt_4.ung",
					"/stage_lt_5.ung",
					"/stage_lt_6.ung",
					"/stage_lt_7.ung",
					"/stage_lt_8.ung",
					"/stage_lt_9.ung",
					"/stage_lt_10.ung",
					"/stage_select.ung",
					"/touch_to_continue.ung",
					"/text_exit.ung",
					"/text_more_game.ung",
					"/text_service.ung",
					"/text_start_game.ung",
					"/text_vhelp.ung",
					"/text_more_coin.ung",
					"/text_more_gem.ung",
					"/text_recharge.ung",	
			};
			
			// Each bare file name becomes a path under the current language's menu folder, e.g.
			// "/text.png" with language "en" becomes "/menu/en/text.png".
			for (int i = 0; i < resourceStrings.length; i++) {
				resourceStrings[i] = "/menu/" + uu.getLanguage() + resourceStrings[i];
			}
			
			// Slot 2 is the slot polled below with isLoaded(2); the two must use the same number.
			uu.setupLoading(2, resourceStrings);
		} else if (frameCounter > 1 && uu.isLoaded(2)) {
			// Each assignment below consumes the next entry of loadedData in the order
			// resourceStrings was built, so every field must stay in the same position as its path
			// in the list; inserting, removing or reordering a path without moving its assignment
			// shifts every later field onto the wrong resource.
			int dataIndex = 0;
			// The strings are taken from the loader rather than the local array, because the local
			// array from frame 1 no longer exists on this call.
			String[] resourceStrings = uu.getLoadedResourceStrings();
			byte[][] loadedData = uu.loadedB2D;
			
			// UIF images and the png sheets are passed their path as well as their bytes, while
			// UNG data is decoded from bytes alone.
			menuImages[6] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			menuImages[7] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			menuImages[8] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			menuImages[9] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			
			aboutContentUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			difficultyTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			fighterNamesUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			fighterSelectionTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			equipTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			equipTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textLevelUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			levelTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			selectTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			unlockTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			unlockAllStagesTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			reviveUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			reviveAdvancedUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			reviveInstantUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			countScoreTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			scoreTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			goldDoubleTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			goldGotThisTimeTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			allGoldUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			backToMainMenuTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			backToMainMenuRedTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			nextStageUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			askbackToMainMenuTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			noTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			noticeTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			yesTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);			dataIndex++;
			resumeGameTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			settingTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			settingTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			tryAgainTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			helpTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			aboutTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			storeTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			lfOSTTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help0TextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help1TextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help2TextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help3aTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			help3bTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			nextTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			passTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			layoutTextUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);		dataIndex++;
			congratulationSpeechUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			cosmosPackTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			cosmosPackTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			iapRestoreTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			textContinueUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textLocalCloudConflictionUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textCloudDataUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textLocalDataUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textOwnedFightersUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textStageProgressUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseCloudUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseCloudConfirmUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseLocalUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseLocalConfirmUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textCancelUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textAccountConflictionUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textFailedToUseAccount1UNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textFailedToUseAccount2UNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textKeepThisUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textReplaceWithNewAccountUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSureUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSwitchToThisAccountUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textRearmUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textRearmBombUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textRearmSAttackUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideBombUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideMagnetUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideSAttackUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideSAttackItemUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideShieldUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textTakeUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleTitleDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleTitleTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleBuyUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentWithGemsDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentWithGemsTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceWithGemsDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceWithGemsTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textBuyFullGameUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
		
			// One UIF image per entry of stageTexts; the three stages_* paths in the list supply
			// them, so stageTexts must hold exactly that many entries or later fields read the
			// wrong data.
			for (int i = 0; i < lfUwanGame.stageTexts.length; i++) {
				lfUwanGame.stageTexts[i] = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			}
			
			congratsNextDifficultyIsUnlockUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			needToFinishPreviousDifficultyUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			
			textComingSoonUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textNewChallengeUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textNormalStageUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textActivityUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textChallengeUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			powerTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textMusicUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSFXUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			resetTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;

			textDailyRewardTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textTodaysRewardUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textYouGotUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			goTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			// Consumes getTotalItemNumber() entries; the list supplies five text_equip paths, so
			// the store's item count and the number of those paths must agree, and
			// textEquipUNGDatas must be at least that long.
			for (int i = 0; i < lfStore.getTotalItemNumber(); i++) {
				textEquipUNGDatas[i] = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			}
			
			// Dark stage names for both difficulties come first, in difficulty order, as the
			// half-open range from getFirstStage to getFinalStage; with ten stage_dk paths, the
			// two ranges together must cover ten stages.
			for (int difficulty = 0; difficulty < 2; difficulty++) {
				for (int i = lfUwanGame.getFirstStage(difficulty); i < lfUwanGame.getFinalStage(difficulty); i++) {
					stageDarkUNGDatas[i] = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
				}
			}
			
			// Light stage names follow the dark ones in the same difficulty and stage order, so
			// the stage_lt paths must keep the same count and ordering as the stage_dk group.
			for (int difficulty = 0; difficulty < 2; difficulty++) {
				for (int i = lfUwanGame.getFirstStage(difficulty); i < lfUwanGame.getFinalStage(difficulty); i++) {
					stageLightUNGDatas[i] = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
				}
			}
			
			stageSelectionTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			LFUwanGame.touchToContinueUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			exitTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			moreGamesTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			serviceTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			startGameTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			vHelpTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			coinsNotEnoughTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			gemsNotEnoughTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			rechargeTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			// Dropping these references, including the loader's shared byte table, lets the raw
			// bytes be collected now that every field holds its decoded form.
			resourceStrings = null;
			loadedData = null;
			uu.loadedB2D = null;
			su.gc();
		
			// Restores the status saved when loading started, so the player returns to the same
			// screen with texts in the new language.
			changeMenuStatus(lastMenuStatusBeforeLoadingLanguageTexts);
		}
	}

	private void updateLoadingMenu(){
		if(frameCounter == 1){
			LFUwanGame.isMenu = true;
			String[] resourceStrings = new String[]{
				"/menu/0a.png"
				,"/menu/2.png"
				,"/menu/3.png"
				,"/menu/z8.png"
				,"/menu/main_menu" + UwanUtility.getAudioFormat()
			};
			uu.setupLoading(3, resourceStrings);
		}else if(frameCounter > 1 && uu.isLoaded(3)){
			// Slot 3 being unloaded is the sign that this batch has not been applied yet. Once it
			// is set, later frames skip the decode and only handle the status switch.
			if(menuImages[3] == null || menuImages[3].getWidth() == 0){
				String[] resourceStrings = uu.getLoadedResourceStrings();
				byte[][] loadedBytes = uu.loadedB2D;
				int i = 0;
				// The read order must match the order of resourceStrings in the setup above,
				// because i steps through both arrays together. Entry 4 is the menu music, not an
				// image.
				menuImages[0] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				menuImages[2] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				menuImages[3] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				menuImages[10] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				su.m4aLoad(loadedBytes[i++], 0, -1);
				// The raw bytes are dropped before gc so only the decoded images stay in memory.
				loadedBytes = null;
				resourceStrings = null;
				uu.loadedB2D = null;
				su.gc();
				su.m4aPlay(0);
			}
			
			switch(menuStatus){
				case 2:
					double firstLoadingTime = 3.0;
					if(su.currentTime() - uwanLogoStartTime > firstLoadingTime){
						if(promotionalInfo != -1){
							changeMenuStatus(38);
						}else{
							changeMenuStatus(3);
						}
						// Runs after the choice above so that this status overrides it.
						if(LFUwanGame.isRunByLFDesigner){
							changeMenuStatus(5);
						}
					}
					break;
				
				case 7:
					changeMenuStatus(25);
					break;
				
				case 9:
					changeMenuStatus(3);
					break;
				
				case 14:
					if(LFUwanGame.isCongratulations){
						LFUwanGame.isCongratulations = false;
						changeMenuStatus(26);
					}else{
						changeMenuStatus(4);
					}
					break;
				
				default:
					changeMenuStatus(4);
					break;
			}
		}
	}

	private void updateMainMenu(){
		// Evaluates to 253. The four main buttons share this x and differ only in y.
		startGameTextX = 240 - 40 + 53;
		startGameTextY = 365;
		aboutTextX = 240 - 40 + 53;
		aboutTextY = 410;
		moreGamesTextX = 240 - 40 + 53;
		moreGamesTextY = 1210;
		exitTextX = 240 - 40 + 53;
		exitTextY = 455;
		activityTextX	= (ug.getiPadOffsetX(true) + 6);
		activityTextY	= 110;
		serviceTextX	= (ug.getiPadOffsetX(true) + 6);
		serviceTextY	= 200;
		vHelpTextX		= (ug.getiPadOffsetX(true) + 6);
		vHelpTextY		= 290;
		settingTextX	= ug.getiPadOffsetX(true)/2 + 22;
		settingTextY	= 457;
		if(frameCounter == 0){
			// The publisher logo is not needed after the first main-menu frame, so it is released
			// here.
			su.releaseImage(menuLogoImages[0]);
			int w, h;
			w = ug.getUIFWidth(loginBarUIFImage, 0);
			h = ug.getUIFHeight(loginBarUIFImage, 0);
			// Hit regions are sized from frame 0 of the UIF image and centred on the text
			// position.
			assignRegion(21, startGameTextX - w/2, startGameTextY - h/2, w, h);
			assignRegion(22, aboutTextX - w/2, aboutTextY - h/2, w, h);
			assignRegion(23, moreGamesTextX - w/2, moreGamesTextY - h/2, w, h);
			assignRegion(24, exitTextX - w/2, exitTextY - h/2, w, h);
			w = ug.getUIFWidth(settingsIconUIFImage, 0);
			h = ug.getUIFHeight(settingsIconUIFImage, 0);
			assignRegion(25, settingTextX - w/2, settingTextY - h/2, w, h);
			w = ug.getUIFHeight(loginBarUIFImage, 0) * 80/100;
			h = ug.getUIFWidth(loginBarUIFImage, 0) * 80/100;
			assignRegion(26, serviceTextX - w/2, serviceTextY - h/2, w, h);
			assignRegion(27, vHelpTextX - w/2, vHelpTextY - h/2, w, h);
			assignRegion(28, activityTextX - w/2, activityTextY - h/2, w, h);
		}
		
	}

	private void updatePromotionalInfo() {
		if(frameCounter == 0){
			assignRegion(60, 272, 12, 50, 50, true);
			// If promoted fighter 6 or 7 is already available, the promotion is skipped and the
			// menu goes to status 3. Otherwise that fighter is preselected for the selection
			// screen.
			if(promotionalInfo == 6){
				if(lfStore.isFighterAvailable(6)){
					changeMenuStatus(3);
				}else{
					LFUwanGame.currentFighterIndex = 6;
				}
			}else if(promotionalInfo == 7){
				if(lfStore.isFighterAvailable(7)){
					changeMenuStatus(3);
				}else{
					LFUwanGame.currentFighterIndex = 7;
				}
			}
		}
		// changeMenuStatus above may have left this screen already, so fighter selection only runs
		// while still on it.
		if(menuStatus != 3){
			updateFighterSelection();
		}
	}

	private void updateRecharge(){
		// only scroll on its own while the list is not being dragged
		if(rechargePressedX == Integer.MIN_VALUE){
			// Scroll limit in pixels, by number of recharge entries: 156 for 5–6, 308 for 7–8, 460
			// for 9–10, and 612 for any other count. Each two extra entries add 152.
			switch(lfStore.getTotalRechargeNumber()){
				case 5:
				case 6:
					rechargeMaxX = 156;
					break;
				case 7:
				case 8:
					rechargeMaxX = 308;
					break;
				case 9:
				case 10:
					rechargeMaxX = 460;
					break;
				default:
					rechargeMaxX = 612;
					break;
			}
			// rechargeX runs from 0 down to -rechargeMaxX. A fling moves by rechargeV and loses 2
			// speed per frame, so a speed of 10 travels 10+8+6+4+2 = 30 pixels before it stops.
			if(rechargeX <= 0 && rechargeX >= -rechargeMaxX){
				// inside the bounds: keep moving with decreasing speed
				if(rechargeV != 0){
					rechargeX += rechargeV;
					int acceleration = 2;
					// Hitting either edge stops the fling at once instead of letting it slide
					// past.
					if(rechargeX > 0){
						rechargeX = 0;
						rechargeV = 0;
					}else if(rechargeX < -rechargeMaxX){
						rechargeX = -rechargeMaxX;
						rechargeV = 0;
					}
					if(rechargeV > 0){
						rechargeV -= acceleration;
						if(rechargeV < 0){
							rechargeV = 0;
						}
					}else{
						rechargeV += acceleration;
						if(rechargeV > 0){
							rechargeV = 0;
						}
					}
				}
			}else{
				// outside the bounds: slide back to the nearest edge
				if(rechargeSlidingSpeed < 3){
					rechargeSlidingSpeed = 3;
				}
				if(rechargeX > 0){
					rechargeX -= rechargeSlidingSpeed;
					if(rechargeX < 0){
						rechargeX = 0;
					}
				}else if(rechargeX < -rechargeMaxX){
					rechargeX += rechargeSlidingSpeed;
					if(rechargeX > -rechargeMaxX){
						rechargeX = -rechargeMaxX;
					}
				}
			}
		}
	}

	public void setJalvatiaPaymentDialogHid(){
		isJalvatiaPaymentDialogPop = false;
	}

	private void updateReloadImages(){
		if(frameCounter == 0){
			ug.resetOpenGLStatus();
			// Any open dialog flags are cleared so that no dialog comes back over the reloaded
			// screen.
			isCoinsNotEnoughDialogPop = false;
			isGemsNotEnoughDialogPop = false;
			isNeedToFinishPreviousDifficultyDialogPop = false;
			isCongratsNextDifficultyIsUnlockDialogPop = false;
			loadLoadingResource();
		}else if(frameCounter == 1){
			loadJalvaTiaImages();
			int totalResourceStrings = 0;
			// Both passes use the same filter, so the loaded results come back in slot order. That
			// lets k map each result back to the slot it came from.
			for(int i = 0; i < menuImages.length; i++){
				if(menuImages[i] != null && !menuImages[i].getFileName().equals("")){
					totalResourceStrings++;
				}
			}
			String[] resourceStrings = new String[totalResourceStrings];
			int j = 0;
			for(int i = 0; i < menuImages.length; i++){
				if(menuImages[i] != null && !menuImages[i].getFileName().equals("")){
					resourceStrings[j] = menuImages[i].getFileName();
					j++;
				}
			}
			uu.setupLoading(4, resourceStrings);
		}else if(frameCounter > 1 && uu.isLoaded(4)){
			String[] resourceStrings = uu.getLoadedResourceStrings();
			byte[][] loadedBytes = uu.loadedB2D;
			int k = 0;
			for(int i = 0; i < menuImages.length; i++){
				if(menuImages[i] != null && !menuImages[i].getFileName().equals("")){
					menuImages[i] = su.loadImage(resourceStrings[k], loadedBytes[k]);
					k++;
				}
			}
			loadedBytes = null;
			resourceStrings = null;
			uu.loadedB2D = null;
			su.gc();
			lfUwanGame.reloadImagesPartA();
		}else if(frameCounter > 1 && uu.isLoaded(5)){
			lfUwanGame.reloadImagesPartB();
			changeMenuStatus(lastMenuStatusBeforeReloadImages);
		}
	}

	private void updateStageSelection(){
		if(frameCounter == 0){
			assignRegion(51, 158, 450, 30, 30, true);
			assignRegion(52, 128, 450, 30, 30, true);
			assignRegion(53, 10, 208, 30, 30, false);
			assignRegion(54, 280, 208, 30, 30, false);
			
			assignRegion(7, -20, 70, 360, 290, false);
			
			for(int s = 0;s < 2;s++){
				// The saved last stage for each of the two modes is raised to at least the first
				// stage. The second column is raised only when the game is activated.
				if(LFUwanGame.lastStages[s][0] < LFUwanGame.getInstance().getFirstStage(s)){
					LFUwanGame.lastStages[s][0] = LFUwanGame.getInstance().getFirstStage(s);
				}
				if(LFUwanGame.isActivated == 1 && LFUwanGame.lastStages[s][1] < LFUwanGame.getInstance().getFirstStage(s)){
					LFUwanGame.lastStages[s][1] = LFUwanGame.getInstance().getFirstStage(s);
				}
			}
			
			if(activityStartDate != null){
				// Both ends are exclusive, so the activity is off at its exact start and end
				// minute. It also stays off when there is no info string or when that string
				// matches the completed one.
				isActivityOn = currentDate.after(activityStartDate) && currentDate.before(activityEndDate);
				if(activityInfoString == null || activityInfoString.equals(completedActivityInfoString)){
					isActivityOn = false;
				}
			}
		}
	}

	private void updateUwanLogo(){

		if(frameCounter == 0){
			loadingThreadSleepMilliseconds = 50;
			
			String[] resourceStrings = new String[]{
				"/menu/0.png"
				,"/menu/publisher.ung"
			};
			byte[][] loadedBytes = uu.getResourceByUwan2(resourceStrings, false);
			int i = 0;
			// This loads synchronously, unlike the threaded loader, because the logo must be ready
			// on the very first frame.
			menuLogoImages[0] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
			uwanLogoUNGData = uu.loadUNGImage(loadedBytes[i++]);
			loadedBytes = null;
			resourceStrings = null;
			
			stage789NewCounter++;
		}
		else if(frameCounter == 1){
			loadLoadingResource();
			// The logo display time is measured from here. The loading screen uses it to wait 3
			// seconds.
			uwanLogoStartTime = su.currentTime();
		}else if(frameCounter == 2){
			uu.logDeviceInfo();
			changeMenuStatus(13);
			changeMenuStatus(10);
		}
	}

	private void getActivityInfo() {
		try{
		if(activityInfoString.length() != 0){
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			// StringTokenizer treats each character of "<br>" as a separate delimiter. Any run of
			// '<', 'b', 'r' and '>' therefore splits fields, so no field may contain those
			// characters. The fields must come in order: start, end, difficulty, stage, coins.
			StringTokenizer st = new StringTokenizer(activityInfoString, "<br>");
			activityStartDate = simpleDateFormat.parse(st.nextToken());
			activityEndDate = simpleDateFormat.parse(st.nextToken());
			// Difficulty and stage are 1-based in the text and become array indexes here.
			// Difficulty must be 1–3 and stage must be 1–10, or the lookups below throw.
			activityDifficulty = Integer.parseInt(st.nextToken()) - 1;
			activityStage = Integer.parseInt(st.nextToken()) - 1;
			activityBonusCoins = Integer.parseInt(st.nextToken());
			currentDate = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(activityStartDate);
			// Time strings are built from Calendar fields without padding, so minute 5 shows as
			// ":5".
			activityTimeString = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" +
					calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + "—";
			calendar.setTime(activityEndDate);
			activityTimeString += (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" +
					calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			String[] difficultysStrings = new String[]{"青铜","白银","黄金"};
			String[] stageStrings = new String[]{"第一","第二","第三","第四","第五","第六","第七","上海","台北","东京"};
			activityContentString1 = "活动期间，凡通关" + difficultysStrings[activityDifficulty] + "级别"
						+ stageStrings[activityStage] + "关卡的";
			activityContentString2 = "玩家，可以获得" + activityBonusCoins + "金";
		}else{
			activityStartDate = null;
			activityEndDate = null;
		}
		}catch(Exception e){
				e.printStackTrace();
				activityStartDate = null;
				activityEndDate = null;
		}
}
}
