/*
 * Tracks the horizontal scroll offset of a row of equal-width pages and settles it on a page
 * boundary. Press and drag move the offset directly. Release picks state 1, which snaps to the
 * nearest page, or state 2, which flicks one page in the drag direction. update is called each
 * frame and turns either state into state 3, a decelerating glide to target, and then back to idle
 * state 0.
 */
package com.calvora.game.util;

import com.calvora.system.SystemUtility;

public class SlidingButtons {

	private static SystemUtility systemUtility;

	private int state;
	private float offset;
	private float speed;
	private float accel;
	private float target;
	private double lastTime;
	private int lastPointer;
	private int index;
	private final int pageCount;
	private final int pageWidth;

	public SlidingButtons(int pageCount, int pageWidth, int defaultPageIndex) {
		if (systemUtility == null) {
			systemUtility = SystemUtility.getInstance();
		}

		this.pageCount = pageCount;
		this.pageWidth = pageWidth;

		lastTime = 0D;
		lastPointer = 0;
		init(defaultPageIndex);

		state = 0;
	}

	public final int getIndex() {
		if (pageCount == 1) return 0;
		// Returns -1 while the offset sits between pages, which separates a settled page from a
		// moving one.
		return ((int) offset) % pageWidth == 0 && index < pageCount ? index : -1;
	}

	public final int getOffsetX() {
		if (pageCount == 1) return 0;
		return (int) offset;
	}

	public void init(int defaultPageIndex) {
		speed = 0.0F;
		index = defaultPageIndex;
		offset = pageWidth * defaultPageIndex;
		target = offset;
		state = 0;
	}

	public final void pointerDragged(int pointer) {
		// Past either end the offset moves by only a quarter of the pointer delta. The integer
		// division runs before the float cast, so deltas under 4 move nothing there.
		if (offset < 0 || offset > ((pageCount - 1) * pageWidth))
			offset += (float) ((lastPointer - pointer) / 4);
		else
			offset += (float) (lastPointer - pointer);

		lastPointer = pointer;
		lastTime = systemUtility.currentTime();
	}

	public final void pointerPressed(int pointer) {
		lastPointer = pointer;
		lastTime = systemUtility.currentTime();
	}

	public final void pointerReleased(int pointer, int timeInterval) {
		double t = (systemUtility.currentTime() - lastTime);

		// Avoids dividing by zero when the release comes at the same clock reading as the last
		// move.
		t = t == 0 ? 0.01 : t;
		speed = (float) ((lastPointer - pointer) / t / 10.0F);

		// A flick needs an earlier press or drag, a release no more than 0.5 currentTime units
		// after it, and a speed of at least 1 in magnitude.
		if (lastTime != 0D && !(systemUtility.currentTime() - lastTime > 0.5D) && !(UwanUtility.abs(speed) < 1.0F))
			state = 2;
		else
			state = 1;
	}

	public final void update() {
		switch (state) {
		case 1:
			boolean found = false;
			// Below half a page the target is page 0. Otherwise it is the first i with offset <
			// (i+0.5)*pageWidth. For example, pageWidth 100 and offset 240 give 200.
			if (offset < pageWidth / 2) {
				target = 0.0F;
				found = true;
			} else {
				for (int i = 1; i < pageCount - 1; i++) {
					if (offset < ((pageWidth * (i * 2 + 1) / 2))) {
						target = i * pageWidth;
						found = true;
						break;
					}
				}
			}

			// no nearer page found: snap to the last page
			if (!found)
				target = pageWidth * (pageCount - 1);

			// Aims to cover d = target-offset in about 15 frames. The starting speed is d/6 and
			// accel comes from d = 15v + ½a·15². For example, d=90 gives speed 15 and accel -1.2.
			speed = 5.0F * (target - offset) / 30.0F;
			accel = (target - offset - 15.0F * speed) / 15.0F / 15.0F * 2.0F;
			state = 3;
			break;
		case 2:
			boolean flag = false;
			if (speed > 0.0F) {
				// Forward targets the first boundary at or beyond the offset, and backward targets
				// the boundary below it. If none is found, state becomes 1 and the snap runs on
				// the next update.
				speed = 5 * pageWidth / 30;
				if (offset <= 0) {
					state = 1;
				} else {
					for (int j = 1; j < pageCount; j++)
						if (offset <= (j * pageWidth)) {
							target = j * pageWidth;
							flag = true;
							break;
						}

					if (!flag)
						state = 1;
				}
			} else if (speed < 0.0F) {
				speed = -5 * pageWidth / 30;
				if (offset <= 0) {
					state = 1;
				} else {
					for (int k = 1; k < pageCount; k++)
						if (offset <= (k * pageWidth)) {
							target = (k - 1) * pageWidth;
							flag = true;
							break;
						}

					if (!flag)
						state = 1;
				}
			}
			if (state != 1) {
				accel = (target - offset - 15.0F * speed) / 15.0F / 15.0F * 2.0F;
				state = 3;
			}
			break;
		case 3:
			boolean flag1 = offset > target;
			offset += speed;
			speed += accel;
			// stop when close enough or once the target has been passed
			if (UwanUtility.abs(offset - target) < 3F || flag1 != offset > target) {
				offset = target;
				// Every target set here is a multiple of pageWidth, so this gives an exact page
				// number.
				index = (int) (target / pageWidth);
				state = 0;
			}
		}
	}
}
