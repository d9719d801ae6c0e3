package com.calvora.android;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The framework's GL view with the game's Renderer, which also gets told of swaps and exit and is
 * handed the chosen config wrapped in an EglConfigInfo.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {
	public interface Renderer {
		void logLastSwapDuration(long nanoTimeBeforeEglSwap, long nanoTimeAfterEglSwap);

		void onDrawFrame(GL10 gl);

		void onExit();

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onSurfaceCreated(GL10 gl, EglConfigInfo config);
	}

	public static class EglConfigInfo {
		public final EGLConfig eglConfig;

		EglConfigInfo(EGLConfig eglConfig) {
			this.eglConfig = eglConfig;
		}
	}

	Renderer renderer;

	public GLSurfaceView(Context context) {
		super(context);
	}

	/**
	 * Wraps the game's renderer in the framework's. Like the framework's own setRenderer, this may
	 * be called only once per view.
	 */
	public void setRenderer(final Renderer renderer) {
		this.renderer = renderer;
		// This wrapper forwards only the framework's three callbacks. logLastSwapDuration and
		// onExit are not called from it.
		super.setRenderer(new android.opengl.GLSurfaceView.Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				// A fresh EglConfigInfo is made on every surface creation, which happens again
				// whenever the framework recreates the EGL context.
				renderer.onSurfaceCreated(gl, new EglConfigInfo(config));
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				renderer.onSurfaceChanged(gl, width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				renderer.onDrawFrame(gl);
			}
		});
	}
}
