package com.calvora.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilityTest {

	@Test
	public void secureSavedDataIsStoredEncodedAndReadBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		SystemUtility su = SystemUtility.getInstance();
		su.setContext(activity, 0, 0);
		su.storageSetSecureSavedData("Name", "pilot \u96f7!");
		su.storageSetSecureSavedData("Gold", 12345);
		su.storageSynchronizeSavedData();

		assertEquals("pilot \u96f7!", su.storageGetSecureSavedDataInString("Name"));
		assertEquals(12345, su.storageGetSecureSavedData("Gold"));
		assertEquals(0, su.storageGetSecureSavedData("Missing"));
		String stored = activity.getSharedPreferences("lfs", Context.MODE_PRIVATE).getString("Gold", null);
		assertNotEquals("12345", stored);
	}

	@Test
	public void imeiWithoutPhonePermissionGivesTheAppId() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		SystemUtility su = SystemUtility.getInstance();
		su.setContext(activity, 0, 0);
		assertEquals(su.getOpenUDID(), su.getIMEI());
	}
}
