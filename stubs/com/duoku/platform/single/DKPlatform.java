// Stand-in for the DKPlatform class of the Duoku single-player SDK (not available here): only the
// exit confirmation the game calls, shown as a plain dialog.
package com.duoku.platform.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.duoku.platform.single.callback.DKQuitGameCallBack;

public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	/** Asks whether to quit; OK calls back confirmQuitGame, cancel does nothing. */
	public void detectDKGameExit(Activity activity, final DKQuitGameCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.confirmQuitGame();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
