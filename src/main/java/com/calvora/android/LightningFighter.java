/*
 * Runs a full-screen OpenGL game inside an Activity. onCreate prepares the window, SystemUtility,
 * a GLSurfaceView driven by UwanRenderer, the shared LFUwanMenu and a TouchEvent pool, then starts
 * two threads that both enter run() and branch on their thread name. Touches arrive in onTouch and
 * are queued as pooled TouchEvent records under this object's lock. The renderer calls
 * flushTouchEvents once per drawn frame to move that queue across and hand each event to the menu.
 * The "game loop" thread requests a render about every 33 ms while running, and less often while
 * paused or loading, while the "loading" thread keeps calling the menu's loading step.
 */
package com.calvora.android;

import android.app.Activity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.DKQuitGameCallBack;
import com.flurry.android.FlurryAgent;
import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.system.LFS;
import com.calvora.system.LightningFighterAB;
import com.calvora.system.SystemUtility;

import java.util.ArrayList;
import java.util.List;

public class LightningFighter extends LightningFighterAB implements Runnable {
	/**
	 * One buffered input record: x and y are already scaled, pointer is the MotionEvent pointer
	 * ID, and holdCount is the number of pointers down when the record was made.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;

		public int x, y, holdCount;
		public int pointer;
	}

	/**
	 * Integer division gives 33 ms per loop, roughly 30 frames per second.
	 */
	private static final int GAME_LOOP_DELAY = 1000 / 30;

	/**
	 * While this is false, onTouch takes the single-pointer branch, which tracks only slot 0.
	 */
	private static boolean IS_MULTITOUCH = false;
	private static final int MAX_TOUCHPOINTS = 10;

	/**
	 * TouchEvent objects are taken from this pool in onTouch and given back in getTouchEvents once
	 * the renderer has consumed them.
	 */
	private Pool<TouchEvent> touchEventPool;
	private boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	private float scaleX = 1.0f, scaleY = 1.0f;
	/**
	 * Pointer ID held by each slot, or -1 when the slot holds no pointer; slots are MotionEvent
	 * pointer indices.
	 */
	private int[] id = new int[MAX_TOUCHPOINTS];

	/**
	 * Last drag position per pointer ID rather than per slot, set to -1 by resetTouches; a move is
	 * queued only when both coordinates differ from these.
	 */
	private int[] lastTouchX = new int[MAX_TOUCHPOINTS];
	private int[] lastTouchY = new int[MAX_TOUCHPOINTS];

	private int[] touchX = new int[MAX_TOUCHPOINTS];
	private int[] touchY = new int[MAX_TOUCHPOINTS];

	/**
	 * Double buffer: onTouch appends to touchEventsBuffer, and getTouchEvents moves its contents
	 * into touchEvents for the GL thread; both lists are guarded by the lock on this.
	 */
	private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public static LFUwanMenu lfUwanMenu;
	private GLSurfaceView glSurfaceView;

	private long lastDraggedMillis;

	private UwanRenderer uwanRenderer;
	private boolean isGameRunning;
	private boolean isGameExit;
	private LFS lfsListener;
	private SystemUtility systemUtility;

	@Override
	public void askExitGame() {
		// runOnUiThread puts the platform's exit check on the UI thread whichever thread calls
		// askExitGame; quitCallBack runs if the player confirms.
		lightningFighterActivity.runOnUiThread(new java.lang.Runnable() {
			@Override
			public void run() {
				DKPlatform.getInstance()
						.detectDKGameExit(lightningFighterActivity, quitCallBack);
			}
		});
	}
    private DKQuitGameCallBack quitCallBack =
	new DKQuitGameCallBack() {
        @Override
        public void confirmQuitGame() {
			// The menu is shut down and the Activity finished before System.exit ends the process,
			// which also stops the game loop and loading threads.
			lfUwanMenu.exit();
			lightningFighterActivity.finish();
			LightningFighterActivity.mInstance.onDestroy();
			System.exit(0);
        }
    };    
	
	/**
	 * Called from UwanRenderer.onDrawFrame on the GL thread; dispatches every event queued since
	 * the previous frame to the menu, in arrival order.
	 */
	public void flushTouchEvents() {
		List<TouchEvent> touchEvents = getTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent touchEvent = touchEvents.get(i);

			switch (touchEvent.type) {
			case TouchEvent.TOUCH_DOWN:
				lfUwanMenu.pointerPressed(touchEvent.pointer, 1,
						touchEvent.holdCount, touchEvent.x, touchEvent.y);
				break;
			case TouchEvent.TOUCH_UP:
				lfUwanMenu.pointerReleased(touchEvent.pointer, 1,
						touchEvent.holdCount, touchEvent.x, touchEvent.y);
				break;
			case TouchEvent.TOUCH_DRAGGED:
				lfUwanMenu.pointerDragged(touchEvent.pointer, 1,
						touchEvent.holdCount, touchEvent.x, touchEvent.y);
				lastDraggedMillis = System.currentTimeMillis();
				break;
			}
		}
	}

	@Override
	public LFS getLFSListener() {
		return lfsListener;
	}

	public List<TouchEvent> getTouchEvents() {
		// The lock is shared with onTouch, so the buffer cannot grow mid-swap. The previous batch
		// goes back to the pool first, so a returned list and its events are valid only until the
		// next call. For example, a DOWN and a DRAGGED queued between frames are returned once and
		// freed on the following frame.
		synchronized (this) {
			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				touchEventPool.free(touchEvents.get(i));
			}
			touchEvents.clear();

			touchEvents.addAll(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}

	public boolean isGameRunning() {
		return isGameRunning;
	}

	public void onBackPressed() {
		// Outside the main menu, Back is handled by the menu; on the main menu it opens the exit
		// confirmation.
		if (!lfUwanMenu.isInMainMenu()) {
			lfUwanMenu.onBackPressed();
		} else {
			askExitGame();
		}
	}

	public void onCreate(Activity lightningFighterActivity) {
		this.lightningFighterActivity = lightningFighterActivity;

		// requestWindowFeature has to come before setContentView below, or Android rejects it.
		lightningFighterActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		lightningFighterActivity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Display display = lightningFighterActivity.getWindowManager()
				.getDefaultDisplay();

		// SystemUtility, the renderer and the menu all receive the same display width and height.
		systemUtility = SystemUtility.getInstance();
		systemUtility.setLightningFighterAB(this);
		systemUtility.setContext(lightningFighterActivity, display.getWidth(),
				display.getHeight());

		glSurfaceView = new GLSurfaceView(lightningFighterActivity);
		uwanRenderer = new UwanRenderer(this, display.getWidth(),
				display.getHeight());

		glSurfaceView.setRenderer(this.uwanRenderer);
		// render only when requested by the game loop
		glSurfaceView.setRenderMode(0);
		lightningFighterActivity.setContentView(glSurfaceView);
		glSurfaceView.setPreserveEGLContextOnPause(true);

		lfUwanMenu = new LFUwanMenu(display.getWidth(), display.getHeight());

		Pool.PoolObjectFactory<TouchEvent> factory = new Pool.PoolObjectFactory<TouchEvent>() {
			@Override
			public TouchEvent createObject() {
				return new TouchEvent();
			}
		};
		touchEventPool = new Pool<TouchEvent>(factory, 100);
		resetTouches();

		// The threads start last because both call into lfUwanMenu straight away; their names must
		// match the strings tested in run().
		new Thread(this, "game loop").start();
		new Thread(this, "loading").start();
	}

	public void onDestroy() {
		systemUtility.destroy();
		lfUwanMenu.exit();
	}

	public void onPause() {
		// Clearing isGameRunning stops render requests and makes onDrawFrame skip its work; the
		// loop then waits about 330 ms per pass.
		isGameRunning = false;
		lfUwanMenu.enterBackground();
		glSurfaceView.onPause();
	}

	public void onResume() {
		isGameRunning = true;
		lfUwanMenu.enterForeground();
		glSurfaceView.onResume();
		// Forgetting the last drag positions means the first move after resuming is compared with
		// -1 rather than with stale coordinates.
		resetTouches();
	}

	public void onStart() {
		FlurryAgent.onStartSession(lightningFighterActivity,
				"YOUR_FLURRY_API_KEY");
	}

	public void onStop() {
		FlurryAgent.onEndSession(lightningFighterActivity);
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (IS_MULTITOUCH) {
			synchronized (this) {
				// The low bits give the action kind; the pointer bits give the index of the
				// pointer that went down or up.
				int action = event.getAction() & MotionEvent.ACTION_MASK;
				int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				int pointerId;
				int pointerCount = event.getPointerCount();

				TouchEvent touchEvent;
				try {
					for (int i = 0; i < MAX_TOUCHPOINTS; i++) {
						// Slots past the current pointer count are cleared on every call.
						if (i >= pointerCount) {
							isTouched[i] = false;
							id[i] = -1;
							continue;
						}
						pointerId = event.getPointerId(i);

						// For down and up, only the slot of the acting pointer produces an event,
						// while a move checks every pointer. Example: a second finger going down
						// gives POINTER_DOWN with index 1 and two pointers, so slot 0 is skipped
						// and slot 1 queues TOUCH_DOWN with holdCount 2.
						if (event.getAction() != MotionEvent.ACTION_MOVE
								&& i != pointerIndex) {
							continue;
						}

						switch (action) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_POINTER_DOWN:
							touchEvent = touchEventPool.newObject();
							touchEvent.type = TouchEvent.TOUCH_DOWN;
							touchEvent.pointer = pointerId;
							touchX[i] = (int) (event.getX(i) * scaleX);
							touchY[i] = (int) (event.getY(i) * scaleY);
							touchEvent.x = touchX[i];
							touchEvent.y = touchY[i];
							touchEvent.holdCount = event.getPointerCount();
							isTouched[i] = true;
							id[i] = pointerId;
							touchEventsBuffer.add(touchEvent);
							break;

						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_POINTER_UP:
						case MotionEvent.ACTION_CANCEL:
							touchEvent = touchEventPool.newObject();
							touchEvent.type = TouchEvent.TOUCH_UP;
							touchEvent.pointer = pointerId;
							touchX[i] = (int) (event.getX(i) * scaleX);
							touchY[i] = (int) (event.getY(i) * scaleY);
							touchEvent.x = touchX[i];
							touchEvent.y = touchY[i];
							touchEvent.holdCount = event.getPointerCount();
							isTouched[i] = false;
							id[i] = -1;
							touchEventsBuffer.add(touchEvent);
							break;

						case MotionEvent.ACTION_MOVE:
							touchX[i] = (int) (event.getX(i) * scaleX);
							touchY[i] = (int) (event.getY(i) * scaleY);
							// Example: with the last drag at (100, 200), a move to (105, 200)
							// queues nothing, while (105, 210) queues a drag and becomes the new
							// last position.
							if (lastTouchX[pointerId] == touchX[i]
									|| lastTouchY[pointerId] == touchY[i]) {
								break;
							}

							touchEvent = touchEventPool.newObject();
							touchEvent.type = TouchEvent.TOUCH_DRAGGED;
							touchEvent.pointer = pointerId;
							touchEvent.x = touchX[i];
							touchEvent.y = touchY[i];
							touchEvent.holdCount = event.getPointerCount();
							isTouched[i] = true;
							id[i] = pointerId;
							touchEventsBuffer.add(touchEvent);
							lastTouchX[pointerId] = touchX[i];
							lastTouchY[pointerId] = touchY[i];
							break;
						}
					}
				} catch (Exception e) {
				}
				return true;
			}
		} else {
			synchronized (this) {
				// Each MotionEvent here yields one queued event in slot 0, using the primary
				// pointer's coordinates.
				TouchEvent touchEvent = touchEventPool.newObject();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchEvent.type = TouchEvent.TOUCH_DOWN;
					isTouched[0] = true;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					touchEvent.type = TouchEvent.TOUCH_UP;
					isTouched[0] = false;
					break;
				case MotionEvent.ACTION_MOVE:
					touchEvent.type = TouchEvent.TOUCH_DRAGGED;
					isTouched[0] = true;
					break;
				}

				touchEvent.x = touchX[0] = (int) (event.getX() * scaleX);
				touchEvent.y = touchY[0] = (int) (event.getY() * scaleY);
				touchEventsBuffer.add(touchEvent);
			}
			return true;
		}
	}

	public void reloadImages() {
		lfUwanMenu.reloadImages();
	}

	@Override
	public void resetTouches() {
		// Sets every last drag position to -1, so no earlier position suppresses the next move.
		for (int i = 0; i < lastTouchX.length; i++) {
			lastTouchX[i] = -1;
			lastTouchY[i] = -1;
		}
	}

	@Override
	public void run() {
		// Both threads started in onCreate run this method; the thread name chooses the role.
		if (Thread.currentThread().getName().equals("loading")) {
			while (!isGameExit) {
				lfUwanMenu.loading();
				try {
					// The menu decides the pause between loading steps.
					Thread.sleep(lfUwanMenu.getLoadingThreadSleepMilliseconds());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else if (Thread.currentThread().getName().equals("game loop")) {
			isGameExit = false;
			isGameRunning = true;
			long startTimeMillis, totalTimeMillis;
			while (!isGameExit) {
				startTimeMillis = System.currentTimeMillis();

				if (isGameRunning) {
					// This only asks the surface to draw; update and paint happen later on the GL
					// thread in UwanRenderer.onDrawFrame.
					glSurfaceView.requestRender();
				}

				totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
				// The time is passed in seconds, so 2 ms becomes 0.002.
				systemUtility.setTotalTime(totalTimeMillis / 1000.0D);

				// Loop period is 231 ms while loading, 33 ms while running and 330 ms while
				// paused, each shortened by the time this pass took.
				if (lfUwanMenu.isLoading()) {
					delayWithoutTotalTime(231, totalTimeMillis);
				} else {
					delayWithoutTotalTime(
							isGameRunning ? GAME_LOOP_DELAY
									: 330, totalTimeMillis);
				}
			}
		}
	}

	public void setLFSListener(LFS listener) {
		this.lfsListener = listener;
	}

	public void setOnTouchListener(View.OnTouchListener listener) {
		// Attaches to the GL surface, so it can only be called after onCreate has built it.
		glSurfaceView.setOnTouchListener(listener);
	}

	private void delayWithoutTotalTime(long sleepMilliseconds, long totalTimeMillis) {
		try {
			// Sleeps for what is left of the period, so a 33 ms period with 5 ms spent sleeps 28
			// ms. When 3 ms or less remains, including when the pass overran, it only yields.
			long timeout = sleepMilliseconds - totalTimeMillis;
			if(timeout > 3)
				Thread.sleep(sleepMilliseconds - totalTimeMillis);
			else Thread.yield();
		} catch (Exception e) {
		}

	}
}
