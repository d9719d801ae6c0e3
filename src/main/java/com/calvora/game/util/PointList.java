/*
 * Reusable point buffer whose logical count can be smaller than its backing array.
 */
package com.calvora.game.util;

public final class PointList {

	private int count;

	public int[][] points;

	public final int getCount() {
		return count;
	}

	/**
	 * Reallocates only when the array is too small, then makes size*2 rows and drops the old
	 * contents.
	 */
	public final void setCount(int size) {
		if (points == null || points.length < size) {
			points = new int[size << 1][2];
		}
		count = size;
	}
}
