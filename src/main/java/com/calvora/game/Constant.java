/*
 * Holds the program's compile-time settings: the game id, store and social link strings, debug
 * switches, platform flags, the design resolution, status codes for saving, loading, login,
 * authentication and signup, build spec codes, analytics keys and the version string. Being final
 * with a private constructor, it only serves as a namespace for these values.
 */
package com.calvora.game;

public final class Constant {

	public static final int GAME_ID = 1;

	public static final String LF_OST_URL="https://itunes.apple.com/album/example-album/id000000000?uo=4";

	public static final String FULL_GAME_APPLE_ID = "YOUR_APPLE_APP_ID";
	public static final String FACEBOOK_APP_URL = "fb://profile/100000000000000";
	public static final String FACEBOOK_SAFARI_URL = "http://www.facebook.com/pages/ExampleStudio/100000000000000";
	public static final String TWITTER_APP_URL = "twitter:///user?screen_name=ExampleStudio";
	public static final String TWITTER_SAFARI_URL = "http://twitter.com/ExampleStudio";
	public static final String WEIBO_SAFARI_URL = "http://weibo.com/u/1000000000";
	public static final String BUY_FULL_GAME_URL = "itms-apps://ax.itunes.apple.com/WebObjects/MZStore.woa"
			+ "/wa/viewSoftware?id=YOUR_APPLE_APP_ID";

	// ---------Debug

	public static final boolean DEBUG_PERFORMANCE = false;
	public static final boolean DEBUG_STATISTICS = false;
	public static final boolean DEBUG = false;
	public static final boolean DEBUG_SHOW_RANGE = false;
	public static final boolean DEBUG_PARSE_MESSAGE = false;
	public static final boolean DEBUG_RESOURCE_OPTIMIZATION = false;
	public static final boolean DEBUG_ALL_MESSAGE = false;
	public static final boolean DEBUG_REGION = false;
	public static final boolean DEBUG_SILENT = false;
	public static final boolean DEBUG_IMAGE = false;
	public static final boolean DEBUG_FLURRY_MESSAGE = false;
	public static final boolean IS_ANDROID = true;
	/**
	 * The design space is 320 wide by 480 high, a portrait layout with a 1.5 height-to-width
	 * ratio.
	 */
	public static final int DESIGN_HEIGHT = 480;
	public static final int DESIGN_WIDTH = 320;
	public static final boolean IS_JALVATIA = true;
	public static final boolean IS_FREE_VERSION = false;
	public static final boolean IS_USING_ICADE = true;
	/**
	 * SPEC is set to 102, the 30MB Jalvatia Android build, and this agrees with IS_ANDROID and
	 * IS_JALVATIA both being true.
	 */
	public static final int SPEC = Constant.SPEC_ANDROID_JALVATIA_30MB;

	/**
	 * Each status group below uses 1, 2 and 3, so the same number means different things across
	 * groups, and an int left at its default 0 matches no status.
	 */
	public static final int SAVE_DATA_STATUS_SAVING = 1;
	public static final int SAVE_DATA_STATUS_SUCCEEDED = 2;
	public static final int SAVE_DATA_STATUS_FAILED = 3;

	public static final int LOAD_DATA_STATUS_LOADING = 1;
	public static final int LOAD_DATA_STATUS_SUCCEEDED = 2;
	public static final int LOAD_DATA_STATUS_NO_DATA_AND_NEED_TO_CREATE_ONE = 3;

	public static final int LOGIN_STATUS_LOGINING = 1;
	public static final int LOGIN_STATUS_SUCCEEDED = 2;
	public static final int LOGIN_STATUS_FAILED = 3;

	public static final int AUTHENTICATION_STATUS_LOGINING = 1;
	public static final int AUTHENTICATION_STATUS_SUCCEEDED = 2;
	public static final int AUTHENTICATION_STATUS_FAILED = 3;

	public static final int SIGNUP_DATA_STATUS_SIGNUPING = 1;
	public static final int SIGNUP_DATA_STATUS_SUCCEEDED = 2;
	public static final int SIGNUP_DATA_STATUS_FAILED = 3;

	/**
	 * iOS specs use 1 and 2 while Android specs start at 101, so the two platform ranges cannot
	 * overlap.
	 */
	public static final int SPEC_IOS_IPHONE = 1;
	public static final int SPEC_IOS_IPAD = 2;
	public static final int SPEC_ANDROID_JALVATIA_10MB = 101;
	public static final int SPEC_ANDROID_JALVATIA_30MB = 102;
	public static final int SPEC_ANDROID_GOOGLE_PLAY = 103;
	public static final String FLURRY_API_KEY_ANDROID_LF2_JALVATIA = "YOUR_FLURRY_API_KEY";
	public static final String FLURRY_API_KEY_IOS_LF2 = "YOUR_FLURRY_API_KEY";
	public static final String FLURRY_API_KEY_IOS_LF2FREE = "YOUR_FLURRY_API_KEY";
	public static final String FLURRY_API_KEY_IOS_LF2HD = "YOUR_FLURRY_API_KEY";
	public static final String FLURRY_API_KEY_IOS_LF2HDFREE = "YOUR_FLURRY_API_KEY";
	public static final String VERSION_CODE = "1.1.3.108";

	/**
	 * The private constructor blocks instances, and final blocks subclasses.
	 */
	private Constant() {}
}
