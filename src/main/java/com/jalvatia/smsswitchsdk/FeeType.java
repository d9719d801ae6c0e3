package com.jalvatia.smsswitchsdk;

/**
 * These values match FEETYPE in FeeResult and the gateway numbers used by FeeModel.pay.
 */
public class FeeType {
	public static final int MM_TYPE = 1;
	public static final int CMG_TYPE = 0;
	public static final int UNKNOWN = -1;
}
