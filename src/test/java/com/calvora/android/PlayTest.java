package com.calvora.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.menu.LFUwanMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The play job on the placeholder assets: the activity's LightningFighter with its loading thread,
 * frames drawn through UwanRenderer (the GL thread's part, which Robolectric never runs) and touches
 * sent to the GL view (Player), from the menu's constructor through the main menu (where back asks
 * before quitting) to the first stage and its pause button.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void menuLoadsToTheMainMenuAndFliesTheFirstStage() throws Exception {
		Player player = new Player();
		LFUwanMenu menu = player.menu;
		player.toMainMenu(); // logo, loading, the flash sale of fighter 7, the daily reward, touch to continue
		assertTrue(menu.isInMainMenu());
		player.activity.onBackPressed(); // back in the main menu asks before quitting; cancel plays on
		// The dialog is posted to the main looper; idling shows it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		// The negative button cancels, which must leave the menu in place.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isInMainMenu());
		player.toFirstStage(); // the first flight stops for the help page
		player.tap("/menu/scence_help0.ung", -1);
		player.framesUntil(6);

		LFUwanGame game = LFUwanGame.getInstance();
		int frame = game.getFrameCounter();
		player.touch(MotionEvent.ACTION_DOWN, 160, 400);
		float fighterX = LFUwanGame.fighterRelativeX;
		player.touch(MotionEvent.ACTION_MOVE, 200, 400);
		// A 40-point drag moves the fighter by 40 × fighterSpeedScale / 100, within 1.
		assertEquals(fighterX + 40 * LFUwanGame.fighterSpeedScale / 100, LFUwanGame.fighterRelativeX, 1);
		player.touch(MotionEvent.ACTION_UP, 200, 400);
		player.frames(30);
		assertEquals(2, game.getGameStatus()); // flying
		// 33 = 30 frames plus the one frame that each of the three touches draws.
		assertEquals(frame + 33, game.getFrameCounter());
		// This pause tap must be followed by the status the pause screen shows.
		player.tap("/scene_game.ung", -29); // the pause button
		player.framesUntil(39);
	}
}
