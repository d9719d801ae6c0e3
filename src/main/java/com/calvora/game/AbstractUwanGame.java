/*
 * Base class for a game screen that a frame loop drives through update(). Each call runs the
 * subclass's updateGame() and then advances the shared static game time and this instance's frame
 * counter. The constructor resets that static time and fills the static helper references from
 * their getInstance() calls, so building a new game restarts getGameTime() for every reader.
 * Static offsets and shake values turn scaled world coordinates into draw positions through
 * getAbsoluteX and getAbsoluteY.
 */
package com.calvora.game;

import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public abstract class AbstractUwanGame {

	public static final int MAX_NUMBER_OF_PRESSED = 100;
	public static final int SCALE = 100;


	// ---------Other

	protected static SystemUtility su;
	protected static UwanGraphics ug;
	protected static UwanUtility uu;
	private static int gameTime;

	public static boolean isMenu = false;
	public static int bombShakingX;
	public static int bombShakingY;

	public static int globalX;
	public static int globalY;


	public static float totalNumberOf1024x1024Textures;

	public static boolean isFixedForLeftLayout;


	// ---------Game

	protected int frameCounter;
	protected int gameStatus;

	protected AbstractUwanGame() {
		gameTime = 0;
		// ---------Initialization
		su = SystemUtility.getInstance();
		ug = UwanGraphics.getInstance();
		uu = UwanUtility.getInstance();

	}

	/**
	 * Divides in float so fractions survive: x=25050, globalX=5000 and bombShakingX=3 give
	 * 20050/100+3 = 203.5.
	 */
	public static float getAbsoluteX(int x) {
		return ((float) (x - globalX)) / SCALE + bombShakingX;
	}

	public static float getAbsoluteY(int y) {
		return ((float) (y - globalY)) / SCALE + bombShakingY;
	}

	// ---------Logic

	public static int getGameTime() {
		return gameTime;
	}

	/**
	 * A subclass that calls this from updateGame() adds a step on top of the one update() adds, so
	 * gameTime then grows by two per frame.
	 */
	protected void updateGameTime() {
		gameTime++;
	}

	/**
	 * Updates the game status.
	 */
	public abstract void updateGame();

	/**
	 * Final, so the counters always advance after updateGame(); inside updateGame(), getGameTime()
	 * still returns the count from before this frame.
	 */
	public final void update() {
		updateGame();
		gameTime++;
		frameCounter++;
	}

	/**
	 * how to draw onto back buffer when you need a snapshot to reuse
	 * 
	 * @param systemImages
	 */
	public abstract void paint(SystemImage[] systemImages);

	public int getFrameCounter() {
		return frameCounter;
	}

	public abstract void pointerPressed(int x, int y, int ox, int oy,
			int pointerEventTag);

	public abstract void pointerDragged(int x, int y, int ox, int oy,
			int pointerEventTag);

	public abstract void pointerReleased(int x, int y, int ox, int oy,
			int pointerEventTag, short[][] dataArray);

	public final int getGameStatus() {
		return gameStatus;
	}

	public abstract boolean loadResource(int rid);

	public abstract void releaseResource();

	public abstract void initializeGame();


	

	public abstract void loadPermanentResourcePartA();

		public abstract void loadPermanentResourcePartB();
	public abstract boolean isLoading();

	public abstract boolean isPausingForbidden();
	

}
