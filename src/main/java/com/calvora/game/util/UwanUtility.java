package com.calvora.game.util;

import com.calvora.system.SystemUtility;

import java.nio.ByteBuffer;

/**
 * Game-side helpers: checksum, maths and random numbers, quality and device switches, language,
 * frame timing, the background loader and the data file parsers.
 *
 * All data files (.ung, .uif, .rang, .atk, .dat) are plain big-endian 16-bit values (Java's
 * DataOutputStream order) with no file header; only the .dat trailer has single bytes. A table
 * (.ung, .uif, .rang, .atk) is "short n, then n rows of c shorts".
 */
public final class UwanUtility {

	private static UwanUtility instance = null;
	/**
	 * A rolling hash of every added value; clearChecksum starts it again.
	 */
	private static int checksum = 0;

	private final SystemUtility su = SystemUtility.getInstance();

	private int language = 0;
	private static final int[] SUPPORTED_LANGUAGES = { 0, 1, 2, 3, 4, 5 };

	private static final int TIME_SAMPLES = 80;
	private final double[] startTimes = new double[3];
	private final double[][] totalTimes = new double[3][TIME_SAMPLES];
	private final int[] timeIndexes = new int[3];

	private int originalDragX;
	private int originalDragY;

	// Loader state: written by the GL thread (setupLoading) and the "loading" thread
	// (startLoading/finishLoading), read by both.
	private volatile int loadingIndex = -1;
	private volatile String[] loadingStrings = null;
	private volatile String[] loadedStrings = null;
	private volatile byte[][] loadingBytes = null;
	private volatile boolean noLoading = true;
	private volatile boolean loaded = false;
	public volatile byte[][] loadedB2D = null;

	private int readPosition = 0;

	private UwanUtility() {
	}

	public static synchronized UwanUtility getInstance() {
		if (instance == null) {
			instance = new UwanUtility();
		}
		return instance;
	}

	/************************************************/
	/* Checksum */
	/************************************************/
	public static void clearChecksum() {
		checksum = 0;
	}

	public static void addToChecksum(int value) {
		// Wraps on overflow as String.hashCode does. Order matters: adding 1 then 2 gives (0 * 31
		// + 1) * 31 + 2 = 33.
		checksum = checksum * 31 + value;
	}

	public static void addToChecksum(String value) {
		addToChecksum(value.hashCode());
	}

	public static void addToChecksum(int[] values) {
		for (int i = 0; i < values.length; i++) {
			addToChecksum(values[i]);
		}
	}

	public static void addToChecksum(int[][] values) {
		for (int i = 0; i < values.length; i++) {
			addToChecksum(values[i]);
		}
	}

	public static int getChecksum() {
		return checksum;
	}

	/************************************************/
	/* Maths and random numbers */
	/************************************************/
	public static int abs(int value) {
		// Integer.MIN_VALUE has no positive counterpart and comes back unchanged.
		return value < 0 ? -value : value;
	}

	public static float abs(float value) {
		return value < 0 ? -value : value;
	}

	/**
	 * Heading in degrees, 0..360, from point 1 to point 2 with y pointing down (270 = up).
	 */
	public static double getAngle(int x1, int y1, int x2, int y2) {
		// atan2 takes y first. For example, getAngle(0, 0, 0, -10) is 270, straight up.
		double angle = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
		return angle < 0 ? angle + 360 : angle;
	}

	public static int mapRange(int value, int inMin, int inMax, int outMin, int outMax) {
		// inMin equal to inMax divides by zero. The division truncates, so mapRange(5, 0, 10, 0,
		// 3) = 1.
		return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
	}

	public static int randomInt() {
		return SystemUtility.getInstance().getRandomNumber();
	}

	public static int nextRandom() {
		// Masking the sign bit keeps % results at 0..n-1, even for Integer.MIN_VALUE.
		return randomInt() & 0x7fffffff;
	}

	public int randomBetween(int min, int max) {
		// max must be at least min. For example, 3..5 gives 3 + r % 3.
		return min + nextRandom() % (max - min + 1);
	}

	public boolean chance(int percent) {
		// A percent of 0 never hits; 100 always does.
		return nextRandom() % 100 < percent;
	}

	/**
	 * Cyclic alpha for blinking: 0 up to 255 and back within 36 frames.
	 */
	public int getRepeatedAlpha(int frame) {
		int step = frame % 36;
		// Frame 9 gives 127, and frame 18 gives the peak of 255.
		return (step < 18 ? step : 36 - step) * 255 / 18;
	}

	/************************************************/
	/* Quality and device switches */
	/************************************************/
	public boolean is2x() {
		return false;
	}

	public boolean is4x() {
		return false;
	}

	public boolean isHighQuality() {
		return true;
	}

	public boolean isMediumQuality() {
		return false;
	}

	public boolean isEffectsEnabled() {
		return true;
	}

	public boolean isFlameEnabled() {
		return true;
	}

	public boolean isTrailEnabled() {
		return true;
	}

	/**
	 * Devices with less than 512 MB of memory count as slow.
	 */
	public boolean isLowPerformance() {
		long memory = su.getTotalMemory();
		// A size of 0 or below (unknown) does not count as slow.
		return memory > 0 && memory < 512L * 1024 * 1024;
	}

	public int getDeviceModelIndex() {
		return 0;
	}

	public int getDeviceGroupIndex() {
		return 0;
	}

	public int getGroupName() {
		return 0;
	}

	public void logDeviceInfo() {
		SystemUtility.log("device model: " + su.getModelName());
	}

	public boolean isConnectedToApple() {
		return su.getAppleInternetStatus() != 0;
	}

	public boolean isConnectedToUwan() {
		return su.getUwanInternetStatus() != 0;
	}

	/************************************************/
	/* Language: index = folder menu/<index>/ */
	/************************************************/
	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public int[] getSupportedLanguages() {
		return SUPPORTED_LANGUAGES;
	}

	/************************************************/
	/* Frame timing: slot 0 update, 1 paint, 2 whole frame */
	/************************************************/
	public void recordStartTime(int slot) {
		startTimes[slot] = su.currentTime();
	}

	public void recordTotalTime(int slot) {
		// A ring of the last 80 samples per slot; the oldest is overwritten.
		totalTimes[slot][timeIndexes[slot]] = su.currentTime() - startTimes[slot];
		timeIndexes[slot] = (timeIndexes[slot] + 1) % TIME_SAMPLES;
	}

	public double getTotalTime(int slot, int sample) {
		return totalTimes[slot][sample];
	}

	public double getAvgTotalTime(int slot) {
		double total = 0;
		for (int i = 0; i < TIME_SAMPLES; i++) {
			total += totalTimes[slot][i];
		}
		// Divides by all 80 slots, so the average reads low until 80 frames have been recorded.
		return total / TIME_SAMPLES;
	}

	public void setOriginalDragXY(int x, int y) {
		originalDragX = x;
		originalDragY = y;
	}

	/************************************************/
	/* Loader: one job at a time. The GL thread calls setupLoading and polls isLoaded; the */
	/* "loading" thread calls isNoLoading, startLoading, getLastLoadingIndex, finishLoading. */
	/************************************************/
	public static String getAudioFormat() {
		return ".ogg";
	}

	public void setupLoading(int index, String[] paths) {
		loaded = false;
		loadingIndex = index;
		loadingStrings = paths;
		// noLoading is written last, so once the loading thread sees it false, the index and paths
		// are already set.
		noLoading = false;
	}

	public boolean isNoLoading() {
		return noLoading;
	}

	public void startLoading() {
		loadingBytes = getResourceByUwan2(loadingStrings, false);
	}

	public int getLastLoadingIndex() {
		return loadingIndex;
	}

	public void finishLoading() {
		loadedB2D = loadingBytes;
		loadingBytes = null;
		loadedStrings = loadingStrings;
		// loaded is set after loadedB2D and loadedStrings, so a GL thread that sees isLoaded true
		// finds the bytes.
		loaded = true;
		// Cleared last, so the next job is taken only after this one is published.
		noLoading = true;
	}

	/**
	 * Stays true for the finished job until the next setupLoading.
	 */
	public boolean isLoaded(int index) {
		// The index check keeps a poll for an older job from matching a newer job's result.
		return loaded && loadingIndex == index;
	}

	public String[] getLoadedResourceStrings() {
		return loadedStrings;
	}

	/**
	 * Reads each path as an asset (the leading "/" dropped); a missing file gives null.
	 */
	public byte[][] getResourceByUwan2(String[] paths, boolean unused) {
		byte[][] bytes = new byte[paths.length][];
		for (int i = 0; i < paths.length; i++) {
			bytes[i] = su.readFileToBytes(paths[i].startsWith("/") ? paths[i].substring(1) : paths[i]);
		}
		return bytes;
	}

	/************************************************/
	/* Parsers (formats: big-endian shorts, see each) */
	/************************************************/
	private static short[][] readTable(ByteBuffer buffer, int columns) {
		// ByteBuffer.wrap reads big-endian by default, matching the files. A negative count or
		// truncated data throws.
		short[][] table = new short[buffer.getShort()][columns];
		for (int i = 0; i < table.length; i++) {
			for (int j = 0; j < columns; j++) {
				table[i][j] = buffer.getShort();
			}
		}
		return table;
	}

	/**
	 * .ung: short rows, then rows x 8 shorts in UwanGraphics' DATA_* order (image index, src x,
	 * src y, width, height, transform, dest x, dest y). A negative image index is a marker or
	 * reference row. Null bytes give null.
	 */
	public short[][] loadUNGImage(byte[] data) {
		return data == null ? null : readTable(ByteBuffer.wrap(data), 8);
	}

	/**
	 * .uif: short frames, then each frame as a .ung (short rows, rows x 8 shorts); then short
	 * pathRows, then pathRows x 4 shorts (x, y, scale, angle in tenths of a degree), one path row
	 * per frame or none. Null bytes give null.
	 */
	public UIFImage loadUIFImage(String path, byte[] data) {
		if (data == null) {
			return null;
		}
		ByteBuffer buffer = ByteBuffer.wrap(data);
		UIFImage image = new UIFImage();
		image.data = new short[buffer.getShort()][][];
		for (int i = 0; i < image.data.length; i++) {
			image.data[i] = readTable(buffer, 8);
		}
		// The path table follows the last frame; a path count of 0 is allowed.
		image.path = readTable(buffer, 4);
		image.setSize(image.data.length);
		image.setPathLength(image.path.length);
		UIFImage.totalNumberOfUIFImages++;
		return image;
	}

	public static void releaseUIFImage(UIFImage image) {
		// A second release, or a release of an image with no data, leaves the count unchanged.
		if (image != null && image.data != null) {
			image.data = null;
			image.path = null;
			UIFImage.totalNumberOfUIFImages--;
		}
	}

	/**
	 * .rang: short points, then points x 2 shorts {x, y} in pixels relative to the object origin.
	 */
	public int[][] loadRanges(byte[] data) {
		// Unlike loadUNGImage, this does not accept null data.
		short[][] table = readTable(ByteBuffer.wrap(data), 2);
		int[][] ranges = new int[table.length][2];
		for (int i = 0; i < table.length; i++) {
			ranges[i][0] = table[i][0];
			ranges[i][1] = table[i][1];
		}
		return ranges;
	}

	/**
	 * .atk: short columns, then a table of that width (short rows, rows x columns shorts). One
	 * row per tick of the attack; a row holds columns / 6 bullets of 6 shorts each, as Enemy
	 * passes them to spawnBullet: x and y in px relative to the enemy, angle, speed (1/100 px a
	 * tick), acceleration, type (an enemy_bullet index; -1 is no bullet). An angle below 500 is a
	 * heading in degrees (0 = right, 90 = down); 1000 + d is d degrees off the heading to the
	 * fighter (getAimAngle).
	 */
	public short[][] loadAttackSeries(String path, byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		// The argument is evaluated before readTable runs, so the column count is read first. For
		// example, 12 columns hold two bullets.
		return readTable(buffer, buffer.getShort());
	}

	/**
	 * Reader with one shared position, used for .dat enemy layouts: records of 5 shorts (x on a
	 * 176-wide layout, trigger y, id | type << 12, unused, height), then a trailer of a marker
	 * byte; marker 3 is followed by one skipped byte and the start-Y short. Reading past the end
	 * gives 0.
	 */
	public void resetReadPosition() {
		readPosition = 0;
	}

	public short readShort(byte[] data) {
		// Operands are evaluated left to right, so the first byte is the high one. The low byte is
		// masked so its sign does not spread: bytes 0x01, 0xFF give 511.
		return (short) ((readByte(data) << 8) | (readByte(data) & 0xff));
	}

	public byte readByte(byte[] data) {
		// Past the end, this returns 0 without advancing.
		return readPosition < data.length ? data[readPosition++] : 0;
	}

	public void skip(byte[] data) {
		// Advances even past the end; later reads then give 0.
		readPosition++;
	}
}
