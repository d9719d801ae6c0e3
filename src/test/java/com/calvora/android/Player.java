package com.calvora.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.game.util.UwanUtility;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the program as PlayTest does, for the tests of other packages: the activity, frames drawn
 * through UwanRenderer, and touches on the GL view at points of the 320 x 480 layout.
 */
public class Player {
	private final GL10 gl = StandInGL10.create();
	public final LightningFighterActivity activity;
	public final LFUwanMenu menu;
	private final GLSurfaceView view;

	public Player() {
		// Without a media info, ShadowMediaPlayer refuses the logo video's source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(LightningFighterActivity.class).setup().get();
		view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// GL thread never runs under Robolectric, so the surface is created by hand before any
		// frame.
		view.renderer.onSurfaceCreated(gl, null);
		menu = LightningFighter.lfUwanMenu;
	}

	/** From the logo past the flash sale, the daily reward and the game logo to the main menu. */
	public void toMainMenu() throws InterruptedException {
		framesUntil(38);
		activity.onBackPressed();
		framesUntil(3);
		frames(11);
		tap(250, 430); // takes the daily reward (its bar, region 21)
		tap(160, 240);
		framesUntil(4);
	}

	/** From the start to the settings. */
	public void toSettings() throws InterruptedException {
		toMainMenu();
		tap(menu.getRegionCenterX(25), menu.getRegionCenterY(25));
		framesUntil(8);
	}

	/** From the main menu with the first fighter into the first stage, up to its tutorial's help page. */
	public void toFirstStage() throws InterruptedException {
		toEquip();
		tap("/menu/scene_equip.ung", -10); // go: load the stage
		framesUntil(6);
		framesUntil(16);
	}

	/** From the main menu with the first fighter to the first stage's equipment screen. */
	public void toEquip() throws InterruptedException {
		tap(menu.getRegionCenterX(21), menu.getRegionCenterY(21)); // start
		framesUntil(25);
		// the carousel shows the flash sale's fighter: drag it back to the owned first one
		short[] carousel = row("/menu/scene_fighter_selection.ung", -44);
		// Rows give offsets from the layout centre (160, 240) in [6], [7], and width and height in
		// [3], [4]. This is a point just inside the carousel's left edge at half its height.
		int x = 160 + carousel[6] + 1, y = 240 + carousel[7] + carousel[4] / 2;
		// Each drag spans the width less 2 and moves one fighter. 30 frames let the carousel
		// settle; up to 8 tries.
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
	}

	/** Frames at about the game loop's pace (the loading thread runs meanwhile) until the menu shows status. */
	public void framesUntil(int status) throws InterruptedException {
		// At most 1000 frames with 20 ms each, about 20 s, before the assert reports the status
		// reached.
		for (int i = 0; i < 1000 && menu.getMenuStatus() != status; i++) {
			frames(1);
			Thread.sleep(20);
		}
		assertEquals(status, menu.getMenuStatus());
	}

	/** Frames as UwanRenderer draws them on the GL thread, each followed by the UI thread's messages. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.renderer.onDrawFrame(gl);
			// Runs what the frame posted to the UI thread before the next frame.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The reference row id of a scene file, as the menu loads it. */
	public static short[] row(String scene, int id) {
		UwanUtility uu = UwanUtility.getInstance();
		// Only one scene file is loaded; row[0] is the row's id.
		for (short[] row : uu.loadUNGImage(uu.getResourceByUwan2(new String[] { scene }, false)[0]))
			if (row[0] == id)
				return row;
		// A missing id fails the test.
		throw new AssertionError(scene + " has no row " + id);
	}

	/** Taps the middle of a reference row (placed from the centre of the layout). */
	public void tap(String scene, int id) {
		short[] row = row(scene, id);
		// Tap the centre: a row at offset (0, 0) of size 40 × 20 gives (180, 250).
		tap(160 + row[6] + row[3] / 2, 240 + row[7] + row[4] / 2);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A touch on the GL view at a point of the layout, then the frame that hands it on. */
	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Layout points are scaled by screenRatio and shifted by the screen offsets into view
		// pixels. With ratio 2 and no offset, (160, 400) becomes (320, 800).
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Math.round(x * menu.screenRatio) + menu.screenOffsetX,
				Math.round(y * menu.screenRatio) + menu.screenOffsetY, 0));
		// A touch takes effect only on the next frame.
		frames(1);
	}
}
