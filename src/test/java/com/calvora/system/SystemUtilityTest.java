package com.calvora.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;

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
		// A CJK character and punctuation make the round trip cover text beyond ASCII.
		su.storageSetSecureSavedData("Name", "pilot \u96f7!");
		su.storageSetSecureSavedData("Gold", 12345);
		su.storageSynchronizeSavedData();

		assertEquals("pilot \u96f7!", su.storageGetSecureSavedDataInString("Name"));
		assertEquals(12345, su.storageGetSecureSavedData("Gold"));
		// A key that was never set reads back as 0.
		assertEquals(0, su.storageGetSecureSavedData("Missing"));
		// Reads the raw stored text under the same key, past the decoding getter. It must not be
		// the plain digits.
		String stored = activity.getSharedPreferences("lfs", Context.MODE_PRIVATE).getString("Gold", null);
		assertNotEquals("12345", stored);
	}
}
