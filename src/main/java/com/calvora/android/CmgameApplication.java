/*
 * Loads native library megjb, then initializes FrontiaApplication with the application context;
 * any Exception thrown is discarded.
 */
package com.calvora.android;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		try {
			System.loadLibrary("megjb");
			FrontiaApplication.initFrontiaApplication(getApplicationContext());
		} catch (Exception e) {
		}
	}

}
