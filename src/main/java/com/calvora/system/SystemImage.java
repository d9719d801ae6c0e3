/*
 * Holds an image's size, bit depth, file name and a one-element texture name array that
 * SystemGraphics binds when drawing it. init gives each image the next value of a static counter
 * as its id and logs a warning when either dimension is not a power of two. destroy clears size
 * and name but leaves the texture array and id as they were.
 */
package com.calvora.system;

public class SystemImage {
	private int bitsPerPixel;
	
	private String fileName;
	
	private int height;
	
	private static int nextTextureId = 0;
	
	private int textureId;
	
	private int width;
	public int[] texture;
	private static boolean isPowerOfTwo(int n) {
		// Compares log2 of n with its floor; 64 gives exactly 6 and returns true, while 48 gives
		// about 5.58 and returns false.
		if((Math.log(n) / Math.log(2.0f)  - Math.floor (Math.log(n) / Math.log(2.0f)) ) == 0) {
			return true;
		}
		
		return false;
	}
	
	public SystemImage() {
		this.texture = new int[1];
	}
	
	public void destroy() {
		this.width = 0;
		this.height = 0;
		this.fileName = "";
	}
	
	public int getBitsPerPixel() {
		return this.bitsPerPixel;
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	public int getTextureID() {
		return this.textureId;
	}
	
	public int getWidth() {
		return this.width;
	}
	
	public void init(int width, int height, int bitsPerPixel, String fileName) {
		this.width = width;
		this.height = height;
		this.bitsPerPixel = bitsPerPixel;
		this.fileName = fileName;
		this.textureId = nextTextureId;
		
		nextTextureId++;
		
		if(!isPowerOfTwo(width) || !isPowerOfTwo(height)) {
			SystemUtility.log("Warning: " + fileName + "圖檔大小(" + width + "x" + height + ")，並非2的次方。在iOS, Android會有問題!");
		}
	}
}
