/*
 * Declares the menu contract that the game talks to. It holds numeric codes for iCade keys, for
 * the commands mapped from them and for loading stages, plus a shared static menu clock and public
 * dialog flags. It also declares abstract hooks for key input, drawing, in-app purchase results,
 * activation dialogs, region hit tests and many analytics overloads. Callers pick a
 * logEventForJalvatia overload by the static types of their arguments, so a changed argument type
 * can silently route a call to a different overload.
 */
package com.calvora.game;

import com.calvora.game.util.UIFImage;
import com.calvora.system.SystemImage;

public abstract class AbstractUwanMenu {

	/**
	 * Key codes run 1 to 12 with no 0, and the 0 key maps to 10, not to 0.
	 */
	public static final int ICADE_KEYCODE_UP = 1;
	public static final int ICADE_KEYCODE_DOWN = 2;
	public static final int ICADE_KEYCODE_LEFT = 3;
	public static final int ICADE_KEYCODE_RIGHT = 4;
	public static final int ICADE_KEYCODE_5 = 5;
	public static final int ICADE_KEYCODE_6 = 6;
	public static final int ICADE_KEYCODE_7 = 7;
	public static final int ICADE_KEYCODE_8 = 8;
	public static final int ICADE_KEYCODE_9 = 9;
	public static final int ICADE_KEYCODE_0 = 10;
	public static final int ICADE_KEYCODE_E1 = 11;
	public static final int ICADE_KEYCODE_E2 = 12;
	// define command by keycodes
	public static final int ICADE_CMD_BACK = 1;
	/**
	 * Command values 1 to 7 reuse the key code numbers, so 1 is both UP and BACK; a value means
	 * something only together with the set it came from.
	 */
	public static final int ICADE_CMD_S_ITEM = 2;
	public static final int ICADE_CMD_S_ATTACK = 3;
	public static final int ICADE_CMD_BOMB = 4;
	public static final int ICADE_CMD_1X = 5;
	public static final int ICADE_CMD_2X = 6;
	public static final int ICADE_CMD_3X = 7;
	/**
	 * ICADE_CMD_NULL is 0, which lies outside the 1 to 7 used by the real commands.
	 */
	public static final int ICADE_CMD_NULL = 0;
	/**
	 * At 100 this code lies far above the iCade range 1 to 12, so the two sets cannot collide.
	 */
	public static final int PC_KEYCODE_PAGE_DOWN = 100;

	/**
	 * Loading stages are numbered 1 to 9; no stage uses 0.
	 */
	public static final int LOADING_INDEX_MENU_FIRST_LOADING = 1;
	public static final int LOADING_INDEX_MENU_LANGUAGE_TEXTS = 2;
	public static final int LOADING_INDEX_MENU = 3;
	public static final int LOADING_INDEX_ANDROID_RELOAD_MENU = 4;
	public static final int LOADING_INDEX_ANDROID_RELOAD_GAME = 5;
	public static final int LOADING_INDEX_GAME_035 = 6;
	public static final int LOADING_INDEX_GAME_124 = 7;
	public static final int LOADING_INDEX_GAME_STAGE = 8;
	public static final int LOADING_INDEX_GAME_FIGHTER = 9;

	/**
	 * Nothing in this class writes it, and being protected static, one value is shared by every
	 * menu instance and read through getMenuTime().
	 */
	protected static int menuTime;

	/**
	 * These public fields have no accessors, and until something assigns them they hold false or
	 * null.
	 */
	public UIFImage congratsNextDifficultyIsUnlockUIFImage;
	public boolean isCongratsNextDifficultyIsUnlockDialogPop;
	public boolean isSaveNeeded;
	public boolean isGemsNotEnoughDialogPop;
	public UIFImage needToFinishPreviousDifficultyUIFImage;

	public static int getMenuTime() {
		return menuTime;
	}

	public abstract void keyPressed(final int keyCode);

	public abstract void keyReleased(final int keyCode);

	public abstract void paintBuyFullGameBar(int t, int y, int h);

	public abstract UIFImage getEquipCurrencyUIFImage();

	public abstract void showRearmBombsDialog();

	public abstract void showRearmSAttackDialog();

	public abstract void provideIAPContent(String productIdentifier,
			boolean isApproved);

	public abstract void setUwanLogoStartTime(double startTime);

	public abstract void changeADStatus(final int status);

	public abstract boolean isActivatingDialogShown();

	public abstract void showActivationDialog();

	public abstract void checkIfActivityCompleted();

	public abstract boolean isCCMatched(final int[] CC, int CCSize);

	public abstract short[][] getScoreTextUNGData();

	public abstract short[][] getCountScoreTitleUNGData();
	
	public abstract void showPayMethod(String description);

	public abstract UIFImage getGemPlusIconUIFImage();


	public abstract short[][] getNextStageUNGData();

	public abstract UIFImage getBigWhiteNumberUIFImage();

	public abstract short[][] getGoldGotThisTimeTextUNGData();

	public abstract short[][] getAllGoldUNGData();

	public abstract short[][] getGoldDoubleTextUNGData();

	public abstract short[][] getNextTextUNGData();

	public abstract UIFImage getWhiteNumberUIFImage();

	public abstract short[][] getTryAgainTextUNGData();

	public abstract short[][] getBackToMainMenuTextUNGData();

	public abstract short[][] getBackToMainMenuRedTextUNGData();

	public abstract boolean isInsideRegionWithPressedXY(short[][] dataArray,
			int x, int y, int selectedArrayIndex);

	/**
	 * This overload and the ones at 314, 343 and 352 all take seven arguments and differ only in
	 * types, so with seven arguments the int or String at positions three, five and seven chooses
	 * the overload.
	 */
	public abstract void logEventForJalvatia(String key1,
			String mode, int value,
			String effect_1, int blockID_1,
			String effect_2_name, int blockID_2);

	/**
	 * With three arguments, an int third argument selects the (mode, type, gameID) overload, while
	 * a String third argument selects the (eventName, key, value) overload.
	 */
	public abstract void logEventForJalvatia(String mode, String type,
			int gameID, String strategy_name, int revenueForCookies);

	public abstract void logEventForJalvatia(String mode, String type, int gameID);

	public abstract void logEventForJalvatia(String eventName, String key,
			String value);

	/**
	 * An int passed for value2 widens to double, so an int score still matches these double
	 * parameters.
	 */
	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			double value3);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			double value3, String key4, int value4, String key5, int value5);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			int value3, String key4, int value4);

	/**
	 * This overload and the next differ only in the type of value5, so an int or a String there
	 * picks between them.
	 */
	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			int value3, String key4, int value4, String key5, int value5);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			int value3, String key4, int value4, String key5, String value5);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			int value3, String key4, String value4);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			int value3, String key4, String value4, String key5,
			String value5, String key6, int value6);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			String value3);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, double value2, String key3,
			String value3, String key4, int value4, String key5,
			String value5, String key6, int value6);

	public abstract void logEventForJalvatia(String eventName, String key1,
			String value1, String key2, String value2, String key3,
			int value3);

	public abstract void restoreNonConsumableIAP();

	public abstract void drawUNGButton(SystemImage[] systemImages,
			short[][] dataArray, int i, int j, int k);

	public abstract void drawUIFButton(SystemImage[] systemImages,
			UIFImage loadingUIFImage, int tx, int ty, int selectedArrayIndex);

	public abstract int getRegionCenterX(int regionHiResWidth);

	public abstract boolean isRegionPressed(int regionHiResWidth);

	/**
	 * The two assignRegion overloads differ only in this trailing boolean, so a call with five
	 * ints goes to the other one.
	 */
	public abstract void assignRegion(int regionHiResWidth, int min, int i,
			int x, int xHalfWidth, boolean equals);

	public abstract int getRegionCenterY(int regionHiResWidth);

	public abstract void assignRegion(int regionHiResWidth, int min, int i,
			int x, int xHalfWidth);

}
