/*
 * Draws the game on the GL thread of the GLSurfaceView. Each requested frame flushes buffered
 * touch input, updates and paints the shared menu, then flushes SystemGraphics, with timings
 * recorded in UwanUtility slots. On surface creation it sets a pixel-sized orthographic projection
 * and hands the GL object to SystemGraphics and SystemUtility. It keeps the last GL object so that
 * a new one can trigger an image reload.
 */
package com.calvora.android;

import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemUtility;

import javax.microedition.khronos.opengles.GL10;

public class UwanRenderer implements GLSurfaceView.Renderer {
	private final LightningFighter lightningFighter;
	private final int screenWidth, screenHeight;
	public GL10 lastGL;

	public UwanRenderer(LightningFighter lightningFighterActivity,
			int screenWidth, int screenHeight) {
		super();
		this.lightningFighter = lightningFighterActivity;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		lastGL = null;
	}

	@Override
	public void logLastSwapDuration(long nanoTimeBeforeEglSwap,
			long nanoTimeAfterEglSwap) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// While paused the frame does nothing, and queued touches stay buffered until the game
		// runs again.
		if (lightningFighter.isGameRunning()) {
			// timing slots: 2 = whole frame, 0 = update, 1 = paint
			UwanUtility.getInstance().recordStartTime(2);
			// An exception in update or paint is printed, but the graphics flush and the closing
			// of timing slots 1 and 2 still happen.
			try {
				lightningFighter.flushTouchEvents();

				UwanUtility.getInstance().recordStartTime(0);
				LightningFighter.lfUwanMenu.update();
				UwanUtility.getInstance().recordTotalTime(0);

				UwanUtility.getInstance().recordStartTime(1);
				LightningFighter.lfUwanMenu.paint();

			} catch (Exception e) {
				e.printStackTrace();
			}

			SystemGraphics.getInstance().flushAll();

			UwanUtility.getInstance().recordTotalTime(1);
			UwanUtility.getInstance().recordTotalTime(2);
		}
	}

	@Override
	public void onExit() {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, GLSurfaceView.EglConfigInfo config) {
		// The first creation has no previous GL object and reloads nothing; a later one with a
		// different GL object makes the menu reload its images for the new context.
		if (lastGL != null) {
			if (gl != lastGL) {
				lightningFighter.reloadImages();
			}
		}

		gl.glViewport(0, 0, screenWidth, screenHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// One unit per pixel with the origin at the bottom left, so on an 800-pixel-tall screen y
		// = 800 is the top edge.
		gl.glOrthof(0, screenWidth, 0, screenHeight, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_BLEND);

		SystemGraphics.getInstance().setGL(gl);
		SystemUtility.getInstance().setGL(gl);

		this.lastGL = gl;
	}
}
