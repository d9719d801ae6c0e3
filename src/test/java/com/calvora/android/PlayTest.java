package com.calvora.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.game.util.UwanUtility;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The play job on the placeholder assets: the activity's LightningFighter with its loading thread,
 * frames drawn through UwanRenderer (the GL thread's part, which Robolectric never runs) and touches
 * sent to the GL view, from the menu's constructor through the main menu (where back asks before
 * quitting) to the first stage.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private final GL10 gl = StandInGL10.create();
	private GLSurfaceView view;
	private LFUwanMenu menu;

	@Test
	public void menuLoadsToTheMainMenuAndFliesTheFirstStage() throws Exception {
		// the music is a real clip, but Robolectric's MediaPlayer plays only what it is told of
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		LightningFighterActivity activity = Robolectric.buildActivity(LightningFighterActivity.class).setup().get();
		view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.renderer.onSurfaceCreated(gl, null);
		menu = LightningFighter.lfUwanMenu;
		framesUntil(38); // logo, loading, then the flash sale of fighter 7
		activity.onBackPressed();
		framesUntil(3);
		frames(11);
		tap(160, 240); // touch to continue
		framesUntil(4);
		assertTrue(menu.isInMainMenu());
		activity.onBackPressed(); // back in the main menu asks before quitting; cancel plays on
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isInMainMenu());
		tap(menu.getRegionCenterX(21), menu.getRegionCenterY(21)); // start
		framesUntil(25);
		// the carousel shows the flash sale's fighter: drag it back to the owned first one
		short[] carousel = row("/menu/scene_fighter_selection.ung", -44);
		int x = 160 + carousel[6] + 1, y = 240 + carousel[7] + carousel[4] / 2;
		for (int i = 0; i < 8 && LFUwanGame.currentFighterIndex != 0; i++) {
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_MOVE, x + carousel[3] - 2, y);
			touch(MotionEvent.ACTION_UP, x + carousel[3] - 2, y);
			frames(30);
		}
		assertEquals(0, LFUwanGame.currentFighterIndex);
		tap("/menu/scene_fighter_selection.ung", -4); // ok
		framesUntil(15);
		tap("/menu/scene_stage_select.ung", -35); // stage 1
		framesUntil(12);
		tap("/menu/scene_equip.ung", -10); // go: load the stage
		framesUntil(6);
		framesUntil(16); // the first flight stops for the help page
		tap("/menu/scence_help0.ung", -1);
		framesUntil(6);

		LFUwanGame game = LFUwanGame.getInstance();
		int frame = game.getFrameCounter();
		touch(MotionEvent.ACTION_DOWN, 160, 400);
		float fighterX = LFUwanGame.fighterRelativeX;
		touch(MotionEvent.ACTION_MOVE, 200, 400);
		assertEquals(fighterX + 40 * LFUwanGame.fighterSpeedScale / 100, LFUwanGame.fighterRelativeX, 1);
		touch(MotionEvent.ACTION_UP, 200, 400);
		frames(30);
		assertEquals(2, game.getGameStatus()); // flying
		assertEquals(frame + 33, game.getFrameCounter());
	}

	/** Frames at about the game loop's pace (the loading thread runs meanwhile) until the menu shows status. */
	private void framesUntil(int status) throws InterruptedException {
		for (int i = 0; i < 1000 && menu.getMenuStatus() != status; i++) {
			frames(1);
			Thread.sleep(20);
		}
		assertEquals(status, menu.getMenuStatus());
	}

	/** Frames as UwanRenderer draws them on the GL thread, each followed by the UI thread's messages. */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.renderer.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The reference row id of a scene file, as the menu loads it. */
	private static short[] row(String scene, int id) {
		UwanUtility uu = UwanUtility.getInstance();
		for (short[] row : uu.loadUNGImage(uu.getResourceByUwan2(new String[] { scene }, false)[0]))
			if (row[0] == id)
				return row;
		throw new AssertionError(scene + " has no row " + id);
	}

	/** Taps the middle of a reference row (placed from the centre of the 320 x 480 layout). */
	private void tap(String scene, int id) {
		short[] row = row(scene, id);
		tap(160 + row[6] + row[3] / 2, 240 + row[7] + row[4] / 2);
	}

	private void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A touch on the GL view at a point of the 320 x 480 layout, then the frame that hands it on. */
	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Math.round(x * menu.screenRatio) + menu.screenOffsetX,
				Math.round(y * menu.screenRatio) + menu.screenOffsetY, 0));
		frames(1);
	}
}
