package com.cyledor.coco_dj;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the form sends with the phone number.
 */
public class JoyDevice {
	public static String Ckid(Context context) {
		// Read afresh on every call; nothing is cached here.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
