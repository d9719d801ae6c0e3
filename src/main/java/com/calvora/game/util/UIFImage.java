/*
 * Holds nested short arrays of image and path data. Its length and pathLength are set separately
 * and are not derived from those arrays.
 */
package com.calvora.game.util;

public class UIFImage {

	public static int totalNumberOfUIFImages = 0;

	public short[][][] data = null;
	public short[][] path = null;
	
	private int length = 0;
	private int pathLength = 0;

	public int getLength() {
		return length;
	}

	public int getPathLength() {
		return pathLength;
	}
	
	public void setPathLength(int pathLength) {
		this.pathLength = pathLength;
	}

	public void setSize(int length) {
		this.length = length;
	}
}
