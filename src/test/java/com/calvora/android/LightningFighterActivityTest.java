package com.calvora.android;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LightningFighterActivityTest {
	/**
	 * Robolectric never runs the GL thread, so the surface and frames are driven by hand with this
	 * GL.
	 */
	private final GL10 gl = StandInGL10.create();
	private ActivityController<LightningFighterActivity> controller;
	private LightningFighterActivity game;
	private GLSurfaceView view;

	@Test
	public void launcherOpensTheGameWithItsSurfaceAndThreads() {
		assertSame(game, LightningFighterActivity.mInstance);
		assertTrue(view.renderer instanceof UwanRenderer);
		Set<String> threads = new HashSet<String>();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			threads.add(thread.getName());
		assertTrue(threads.contains("game loop") && threads.contains("loading"));
	}

	@Before
	public void startFromTheLauncher() throws Exception {
		// Lets ShadowMediaPlayer accept any source, so the logo video can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		COCOLogoActivity logo = Robolectric.buildActivity(COCOLogoActivity.class).setup().get();
		// A touch on the logo video finishes the logo activity and starts the game.
		logo.mVideoView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		assertTrue(logo.isFinishing());
		// Built from the intent the logo started, so the game gets exactly the launcher's extras.
		controller = Robolectric.buildActivity(LightningFighterActivity.class, shadowOf(logo).getNextStartedActivity());
		game = controller.setup().get();
		// The GL view is the only child of the content frame.
		view = (GLSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		view.renderer.onSurfaceCreated(gl, null);
	}

	@After
	public void close() throws Exception {
		controller.pause().stop().destroy();
		// nothing in the code stops the two threads; stopped here so that they don't run into the next test
		Field exit = LightningFighter.class.getDeclaredField("isGameExit");
		exit.setAccessible(true);
		exit.setBoolean(game.lightningFighter, true);
	}

	private static MotionEvent event(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}
}
