/*
 * Provides status, error-code, readiness and back-to-logo accessors, plus integer codes for the
 * authentication, login, sign-up, load and save phases. The state fields start at their defaults:
 * status 0, error code 0 and not ready. The shown methods only read or reset these fields.
 */
package com.calvora.game.lf2.menu;

public class UwanParse {
	
	/**
	 * Status starts at 0, so isNormalStatus returns true until something changes status.
	 */
	private static final int STATUS_NORMAL = 0x0000;

	private boolean isReady;
	
	private boolean isBackToGameLogo = false;
	
	private int status;
	
	private int errorCode;
	
	public static final int ERROR_CODE_FAIL_TO_LOGIN_GAME_CENTER_AND_HAS_NO_KEYCHAIN = 0x0001;
	
	/**
	 * Each phase group reuses the values 1, 2 and 3, so a code only has meaning together with the
	 * phase it came from.
	 */
	public static final int AUTHENTICATION_STATUS_LOGINING = 0x0001;
	public static final int AUTHENTICATION_STATUS_SUCCEEDED = 0x0002;
	public static final int AUTHENTICATION_STATUS_FAILED = 0x0003;
	
	public static final int LOGIN_STATUS_LOGINING = 0x0001;
	public static final int LOGIN_STATUS_SUCCEEDED = 0x0002;
	public static final int LOGIN_STATUS_FAILED = 0x0003;
	
	public static final int SIGNUP_DATA_STATUS_SIGNUPING = 0x0001;
	public static final int SIGNUP_DATA_STATUS_SUCCEEDED = 0x0002;
	public static final int SIGNUP_DATA_STATUS_FAILED = 0x0003;
	
	public static final int LOAD_DATA_STATUS_LOADING = 0x0001;
	public static final int LOAD_DATA_STATUS_SUCCEEDED = 0x0002;
	public static final int LOAD_DATA_STATUS_NO_DATA_AND_NEED_TO_CREATE_ONE = 0x0003;
	
	public static final int SAVE_DATA_STATUS_SAVING = 0x0001;
	public static final int SAVE_DATA_STATUS_SUCCEEDED = 0x0002;
	public static final int SAVE_DATA_STATUS_FAILED = 0x0003;
	
	public UwanParse(String appID, String clientKey, String parseClassNameOfGameData) {
		
	}
	
	public String getUserName() {
		return "";
	}
	
	public void saveDataToParse() {
	}
	
	public void loadDataFromParse() {
	}
	
	public boolean isReady() {
		return isReady;
	}
	
	public void update() {
		
	}

	public boolean isNormalStatus() {
		return status == STATUS_NORMAL;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Resets to 0, which none of the error constants use.
	 */
	public void clearErrorCode() {
		errorCode = 0;
	}
	
	public int getStatus() {
		return status;
	}
	
	public boolean isBackToGameLogo() {
		return isBackToGameLogo;
	}
	
	public void clearBackToGameLogo() {
		isBackToGameLogo = false;
	}
}
