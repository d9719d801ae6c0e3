/*
 * Wraps device services behind one lazily created instance: asset loading, OpenGL texture creation
 * from decoded images and rendered text, sound effects through SoundPool, music tracks through
 * MediaPlayer, network status, dates, and key/value storage. setContext must run before anything
 * that touches assets, system services or storage, and setGL before any texture work, because
 * those methods read the activity, prefs and gl fields. Sound effects are keyed by caller-chosen
 * integers mapped to SoundPool sample ids. Looping effects also record their stream ids so they
 * can be queried, re-volumed and stopped. Music slots are an array of players sized by m4aInit,
 * with trackIndex naming the current slot or -1 when none is current.
 */
package com.calvora.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLUtils;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.util.UwanUtility;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public final class SystemUtility implements MediaPlayer.OnPreparedListener {

	/**
	 * Set by setContext; used for assets, the cache directory, system services and starting
	 * intents.
	 */
	private Activity activity;
	/**
	 * Set by setGL; every texture upload, texture deletion and image load goes through it, and
	 * loadImageFromStream returns null while it is unset.
	 */
	private GL10 gl;

	/**
	 * Created on the first getInstance call and then reused for every later call.
	 */
	private static SystemUtility instance = null;

	public static final int PLATFORM_PC = 1;
	public static final int PLATFORM_IOS = 2;
	public static final int PLATFORM_ANDROID = 3;
	/**
	 * Fixed at PLATFORM_ANDROID, so getPlarform always returns 3.
	 */
	public static final int PLATFORM = PLATFORM_ANDROID;

	/**
	 * Set by setLightningFighterAB; askExitGame, resetTouches and iapAddPayment dereference it.
	 */
	private LightningFighterAB game;

	/**
	 * Caller value to SoundPool sample id, for the samples loaded with isLoop set;
	 * playWavWithVolume checks it to choose infinite looping.
	 */
	private HashMap loopingSounds = new HashMap();
	/**
	 * Normalized pool key to the sample id most recently loaded into that key's pool.
	 */
	private HashMap multiSoundIds = new HashMap();
	/**
	 * Normalized pool key to its own SoundPool, created on the first loadMultipleWav for that key.
	 */
	private HashMap multiSoundPools = new HashMap();
	/**
	 * Caller value to the stream id of a currently looping effect; presence of a key is what
	 * isWavPlaying and isLoopWavStopped report.
	 */
	private HashMap loopStreams = new HashMap();
	/**
	 * Caller value to SoundPool sample id for every sample loaded by loadWav.
	 */
	private HashMap sounds = new HashMap();
	/**
	 * Shared pool for single effects, allowing up to 20 simultaneous streams.
	 */
	private SoundPool soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

	private final Random random = new Random();

	/**
	 * Slot in players treated as current by pause, resume, stop, volume and onPrepared; -1 means
	 * no current slot.
	 */
	private int trackIndex = -1;
	/**
	 * Percent values from 0 to 100; they are divided by 100 for MediaPlayer, or multiplied by a
	 * second percentage and divided by 10000 for SoundPool.
	 */
	private int musicVolume = 70;
	private int sfxVolume = 70;

	/**
	 * 0 until a reachability check sees a connection; then 1 for Wi-Fi or 2 for mobile.
	 */
	private int internetStatus;

	private SecurePreferences prefs;
	/**
	 * One editor shared by every storage setter; its writes persist only when
	 * storageSynchronizeSavedData commits them.
	 */
	private SecurePreferences.Editor prefsEditor;

	private double serverEpoch;
	private double totalTime;

	public final static int MAX_INTEGER = 2147483647;
	/**
	 * Hex literal for the smallest int, -2147483648.
	 */
	public final static int MIN_INTEGER = 0x80000000;

	/**
	 * Up to 32 two-row tables filled by createImageFromString and returned by getFontUNGData for
	 * the same index.
	 */
	private short[][][] fontData = new short[32][][];

	/**
	 * Null until m4aInit, so every m4a method before it throws NullPointerException.
	 */
	private MediaPlayer[] players;

	/************************************************/
	/* Singleton */
	/************************************************/
	private SystemUtility() {
		new ArrayList();
	}

	public static SystemUtility getInstance() {
		if (instance == null) {
			instance = new SystemUtility();
		}
		return instance;
	}

	public static int getPlarform() {
		return PLATFORM;
	}

	public static void log(String message) {
		System.out.println(message);
	}

	public final void destroy() {

	}

	public final void flurryStartSession(String key) {
	}

	public final void flurryLogEvent(String msg) {
	}

	public final void flurryLogEvent(String msg, String key1, String value1) {
	}

	public final void flurryLogEvent(String msg, String key1, String value1,
			String key2, String value2) {
	}

	public final void flurryLogEvent(String msg, String key1, String value1,
			String key2, String value2, String key3, String value3) {
	}

	public final void flurryLogEvent(String msg, String key1, String value1,
			String key2, String value2, String key3, String value3,
			String key4, String value4) {
	}

	public final void flurryLogEvent(String msg, String key1, String value1,
			String key2, String value2, String key3, String value3,
			String key4, String value4, String key5, String value5) {
	}

	public final void endFlurryTimed(String msg) {
	}

	// keys above 10000 are grouped by their block of 10000
	private static int normalizeKey(int key) {
		// Example: 23456 becomes 20000 and 29999 also becomes 20000, while 10000 and 9999 stay
		// unchanged, so all keys in one block above 10000 share a single pool.
		return (key > 10000 ? key - key % 10000 : key);
	}

	public final String getStringByBytes(byte[] bytes) {
		String text = null;
		try {
			// Returns null if decoding throws; the exception is swallowed.
			text = new String(bytes, "UTF-8");
		} catch (Exception ex) {

		}
		return text;
	}

	public final String getModelName() {
		return Build.MODEL;
	}

	public final void checkIfUwanReachable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info1 = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo info2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// If neither connection is up, internetStatus keeps its previous value.
			if (info1.isConnected()) {
				internetStatus = 1;
			} else if (info2.isConnected()) {
				internetStatus = 2;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public final int getUwanInternetStatus() {
		return internetStatus;
	}

	/**
	 * Same check as checkIfUwanReachable, writing the same shared internetStatus field.
	 */
	public final void checkIfAppleReachable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info1 = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo info2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (info1.isConnected()) {
				internetStatus = 1;
			} else if (info2.isConnected()) {
				internetStatus = 2;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public final int getAppleInternetStatus() {
		return internetStatus;
	}

	public final void stopLoopWav(int index) {
		// The index must have a recorded looping stream; otherwise get returns null and unboxing
		// throws NullPointerException.
		int streamID = ((Integer) loopStreams.get(Integer.valueOf(index)))
				.intValue();
		soundPool.stop(streamID);

		// Removing the entry is what makes isLoopWavStopped report true for this index afterward.
		loopStreams.remove(Integer.valueOf(index));
	}

	public final void launchLFOST() {
	}

	public final void printResourceTags() {
	}

	public final void clearResourceTags() {
	}

	public final void mailToUwan(String appName) {
	}

	public final boolean isiPad() {
		return false;
	}

	public final boolean isGyroAvailable() {
		return false;
	}

	public final boolean isVideoPlaying() {
		return false;
	}

	public final void launchFacebook() {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.facebook.com/pages/ExampleStudio/100000000000000"));
		activity.startActivity(intent);
	}

	public final void launchTwitter() {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://twitter.com/ExampleStudio"));
		activity.startActivity(intent);
	}

	public final void launchWeibo() {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://weibo.com/u/1000000000"));
		activity.startActivity(intent);
	}

	public final void launchBuyFullVersion() {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("itms-apps://ax.itunes.apple.com/WebObjects/MZStore.woa/wa/viewSoftware?id=000000000"));
		activity.startActivity(intent);
	}

	public final void setUwanMenu(final AbstractUwanMenu menu) {
	}

	public final boolean iapDuringTransaction() {
		return false;
	}

	public final void switchSpeedUp() {
	}

	public final void setTotalTime(final double time) {
		totalTime = time;
	}

	public final void iapSetTransactionStartTime(final double time) {
	}

	public final double getTotalTime() {
		return totalTime;
	}

	public final int getTodayMonth() {
		final Calendar now = Calendar.getInstance();
		return now.get(Calendar.MONTH);
	}

	public final int getTodayDay() {
		final Calendar now = Calendar.getInstance();
		return now.get(Calendar.DATE);
	}

	public final int getTodayYear() {
		final Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR);
	}

	public final long getFileLength(final String fileName) {
		long lenght = 0;
		try {
			InputStream is = activity.getAssets().open(fileName);
			// The length is what available() reports for the asset stream; it stays 0 if opening
			// fails.
			lenght = is.available();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lenght;
	}

	public final long getTotalMemory() {
		final String str1 = "/proc/meminfo";
		String str2;
		final String[] arrayOfString;
		long initial_memory = -1;
		try {
			final FileReader localFileReader = new FileReader(str1);
			final BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			str2 = localBufferedReader.readLine(); // meminfo
			// The first line has the form label, number, unit; for example "MemTotal: 2048 kB"
			// gives 2048 * 1024 = 2097152 bytes, and -1 stays on an IOException.
			arrayOfString = str2.split("\\s+");
			initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
			localBufferedReader.close();

		} catch (IOException e) {
		}
		return initial_memory;
	}

	public final boolean isIAPJustCanceled() {
		return false;
	}

	public final int iapGetTransactionStartTime() {
		return 0;
	}

	public final void update() {
	}

	public final int getRandomNumber() {
		return random.nextInt();
	}

	public final boolean isWavPlaying(final int poolId) {
		// Only looping effects are recorded, so a one-shot effect never counts as playing here.
		return (loopStreams.get(Integer.valueOf(poolId)) != null) ? true
				: false;
	}

	public final boolean isLoopWavStopped(final int poolId) {
		return (loopStreams.get(Integer.valueOf(poolId)) == null) ? true
				: false;
	}

	public final String getOpenUDID() {
		return "137891ec369c899b01cc3df6cad90360514827e7";
	}

	public final boolean isStringEndsWith(String text, String suffix) {
		return text.endsWith(suffix);
	}

	public final void setLightningFighterAB(final LightningFighterAB game) {
		this.game = game;
	}

	public final void startiRate() {
	}

	public final boolean isAD() {
		return false;
	}

	public final void buyFullGame() {
	}

	public final String getPreferredLanguageCode() {
		return "cn";
	}

	public final void setJB(boolean jb) {

	}

	public final boolean isJB() {
		return false;
	}

	public final void setAD(boolean ad) {
	}

	public final void askExitGame() {
		game.askExitGame();
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// Acts on the current slot rather than on the mp argument; it runs after prepareAsync in
		// m4aPrepareAndPlay completes.
		if (players[trackIndex] != null) {
			// Volume 70 becomes 0.7 on both channels.
			players[trackIndex].setVolume(musicVolume / (float) 100,
					musicVolume / (float) 100);
			players[trackIndex].seekTo(0);
			if (!players[trackIndex].isPlaying()) {
				players[trackIndex].start();
			}
		}
	}

	public final void m4aInit(int count) {
		players = new MediaPlayer[count];
	}

	public final void m4aPrepare() {
	}

	public final void m4aPause() {
		// Unlike m4aStop, pausing keeps trackIndex, so m4aResume can continue the same slot.
		if (trackIndex != -1 && players[trackIndex].isPlaying()) {
			players[trackIndex].pause();
		}
	}

	public final void m4aResume(final boolean isSeek) {
		if (trackIndex == -1)
			return;
		players[trackIndex].setVolume(musicVolume / (float) 100, musicVolume
				/ (float) 100);
		try {
			// prepare is attempted on each resume, and a failure is only logged, so start is still
			// tried.
			players[trackIndex].prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// isSeek forces start even when the player is already playing.
		if (!players[trackIndex].isPlaying() || isSeek) {
			players[trackIndex].start();
		}
	}

	public final void m4aStop() {
		if (trackIndex != -1 && players[trackIndex].isPlaying()) {
			players[trackIndex].stop();
		}
	}

	public final void m4aStopAndClearTrackIndex() {
		// The slot's player is kept, but with trackIndex at -1 the pause, resume and volume
		// methods ignore it.
		if (trackIndex != -1) {
			players[trackIndex].stop();
			trackIndex = -1;
		}
	}

	public final void m4aLoad(byte[] buffer, int track, int loops) {
		try {
			// MediaPlayer is given a file descriptor, so the bytes are first written to a
			// temporary file in the cache directory; the "mp3" suffix has no dot.
			File temp = File.createTempFile("track", "mp3", activity.getCacheDir());
			temp.deleteOnExit();
			FileOutputStream fos = new FileOutputStream(temp);
			fos.write(buffer);
			fos.close();

			players[track] = new MediaPlayer();
			FileInputStream fis = new FileInputStream(temp);

			players[track].setDataSource(fis.getFD());
			// Only -1 means endless looping; any other loops value plays once.
			if (loops == -1) {
				players[track].setLooping(true);
			}
			// Prepared synchronously here, before the input stream is closed; if an exception is
			// caught, the slot may keep an unprepared player.
			players[track].prepare();
			fis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void m4aPrepare(int track) {
		this.trackIndex = track;
		try {
			players[track].prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing for an empty slot; otherwise it makes the slot current, applies the music
	 * volume and restarts from position 0.
	 */
	public final void m4aPlay(int track) {
		if (players[track] != null) {
			players[track].setVolume(musicVolume / (float) 100,
					musicVolume / (float) 100);
			this.trackIndex = track;
			players[track].seekTo(0);
			if (!players[track].isPlaying()) {
				players[track].start();
			}
		}
	}

	public final int m4aGetTrackIndex() {
		return trackIndex;
	}

	public final void m4aPrepareAndPlay(int track) {
		this.trackIndex = track;
		try {
			// trackIndex has already been set to track, so this stops the player in the requested
			// slot before preparing it asynchronously.
			players[trackIndex].stop();
			players[track].setOnPreparedListener(this);
			players[track].prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void m4aRelease(int track) {
		// The slot becomes null, but trackIndex is left unchanged.
		players[track].stop();
		players[track].release();
		players[track] = null;
	}

	public final void m4aReleaseAll() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				players[i].stop();
				players[i].release();
				players[i] = null;
			}
		}
		trackIndex = -1;
	}

	public final void m4aSetVolume(final int volume) {
		// Clamps to 0 to 100, so 150 becomes 100 and -5 becomes 0, before it is applied to the
		// current player.
		musicVolume = (volume < 0) ? 0 : volume;
		musicVolume = (musicVolume <= 100) ? musicVolume : 100;
		if (trackIndex != -1) {
			players[trackIndex].setVolume(musicVolume / (float) 100,
					musicVolume / (float) 100);
		}
	}

	public final void setSFXVolume(final int volume) {
		// Stored as given, without the clamping that m4aSetVolume applies.
		sfxVolume = volume;
	}

	public final int getMusicVolume() {
		return this.musicVolume;
	}

	public final void setLoopWavVolume(final int poolId, final int volumeRatio) {
		int streamID = ((Integer) loopStreams.get(Integer.valueOf(poolId)))
				.intValue();
		// Effect volume 70 with a ratio of 50 gives 70 * 50 / 10000 = 0.35 per channel; the same
		// lookup rule as stopLoopWav applies to poolId.
		soundPool.setVolume(streamID, sfxVolume * volumeRatio / (float) 10000,
				sfxVolume * volumeRatio / (float) 10000);
	}

	public final int getSFXVolume() {
		return this.sfxVolume;
	}

	public final void resetTouches() {
		game.resetTouches();
	}

	/**
	 * The fileProvider and page arguments are not used here.
	 */
	public final void setContext(final Activity context,
			final int fileProvider, final int page) {
		activity = context;
		// Every storage method reads or writes this private "lfs" store through the
		// SecurePreferences wrapper.
		prefs = new SecurePreferences(activity, activity.getSharedPreferences("lfs", Activity.MODE_PRIVATE));
		prefsEditor = prefs.edit();
	}

	public final Context getContext() {
		return activity;
	}

	public final void setGL(GL10 gl) {
		this.gl = gl;
	}

	public final GL10 getGL() {
		return this.gl;
	}

	public final void printMemoryInfo(String tag) {
	}

	public final byte[] readFileToBytesForPC(String filename) {
		return null;
	}

	public final byte[] readFileToBytes(String filename) {
		byte[] buffer = null;
		try {
			InputStream is = activity.getAssets().open(filename);
			// The buffer is sized from available() and filled with readFully; on any exception the
			// method returns null or an unfilled buffer.
			int size = is.available();
			buffer = new byte[size];
			new DataInputStream(is).readFully(buffer);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return buffer;
	}

	public final SystemImage loadImage(final String name, final byte[] inData) {
		return (inData == null) ? null : loadImageFromStream(
				new ByteArrayInputStream(inData), name);
	}

	private SystemImage loadImageFromStream(InputStream is,
			final String resourceName) {
		// Returns null when the name is null, gl is unset, or decoding fails; otherwise one
		// texture is generated, bound, uploaded and filtered.
		if (resourceName == null) {
			return null;
		}

		final SystemImage image = new SystemImage();

		int numberOfBitPerPixel = 16;
		Bitmap bitmap = null;

		if (gl == null) {
			log("Error in UwanUtility.loadImage(): gl = " + gl);
			return null;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();

		// The recorded bit depth comes only from the name suffix: names ending in _p16.jpg or
		// _p16.png record 16, others record 32.
		if (resourceName.endsWith("_p16.jpg") || resourceName.endsWith("_p16.png")) {
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			numberOfBitPerPixel = 16;
		} else {
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			numberOfBitPerPixel = 32;
		}

		bitmap = BitmapFactory.decodeStream(is);

		if (bitmap == null) {
			log("Error in loadImage: bitmap = null");

			return null;
		}

		// get bitmap data
		int textureWidth = bitmap.getWidth();
		int textureHeight = bitmap.getHeight();

		gl.glGenTextures(1, image.texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// The pixels are already uploaded to the texture, so the bitmap memory can be freed before
		// init.
		bitmap.recycle();

		image.init(textureWidth,
				textureHeight, numberOfBitPerPixel, resourceName);

		return image;
	}

	public final SystemImage loadImageDirectly(final String resourceName) {
		SystemImage image = null;

		try {
			// Any exception, including a missing asset, yields null.
			InputStream is = activity.getAssets().open(resourceName);
			image = loadImageFromStream(is, resourceName);
		} catch (final Exception e) {
		}

		return image;
	}

	/**
	 * Deletes the GL texture and then destroys the image; releaseImageWithoutImageDestroy deletes
	 * only the texture.
	 */
	public final void releaseImage(final SystemImage image) {
		if (image != null) {
			gl.glDeleteTextures(1, image.texture, 0);
			image.destroy();
		}
	}

	public final void releaseImageWithoutImageDestroy(final SystemImage image) {
		if (image != null) {
			gl.glDeleteTextures(1, image.texture, 0);
		}
	}

	public final double currentTime() {
		// Seconds since the epoch, with milliseconds kept as the fraction.
		return System.currentTimeMillis() / 1000D;
	}

	public final SystemImage createImageFromString(final String text, int index, int textSize) {
		if (text == null) {
			return null;
		}

		Paint paint = null;
		paint = new Paint();
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setARGB(0xff, 0xff, 0xff, 0xff);

		// Example: a width of 37.3 rounds to 37, ascent -15.2 gives baseline 15, and descent 3.9
		// gives height (int)(15 + 3.9 + 0.5) = 19.
		int textWidth = (int) (paint.measureText(text) + 0.5f); // round
		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		int textHeight = (int) (baseline + paint.descent() + 0.5f);

		// texture sizes are powers of two, starting at 16
		int powTextWidth = 16;
		// Doubles from 16 until it covers the text, so 37 becomes 64 and 19 becomes 32; after 10
		// doublings it stops at 16384 whatever the text size.
		for(int i = 0; i < 10; i++) {
			if(powTextWidth >= textWidth) {
				break;
			}
			powTextWidth <<= 1;
		}

		int powTextHeight = 16;
		for(int i = 0; i < 10; i++) {
			if(powTextHeight >= textHeight) {
				break;
			}
			powTextHeight <<= 1;
		}

		Bitmap bitmap = Bitmap.createBitmap(powTextWidth, powTextHeight,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		// Clears the bitmap to transparent so only the white glyphs carry alpha; text is drawn at
		// x 0 on the rounded baseline.
		bitmap.eraseColor(0);
		canvas.drawText(text, 0, baseline, paint);

		SystemImage image = new SystemImage();
		int textureWidth = bitmap.getWidth();
		int textureHeight = bitmap.getHeight();

		gl.glGenTextures(1, image.texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		bitmap.recycle();

		// Texture size is the power-of-two bitmap, while fontData keeps the measured text size.
		image.init(textureWidth, textureHeight, 16, "text_" + text);
		fontData[index] = new short[2][8];
		fontData[index][0][0] = -88;
		fontData[index][0][1] = 88;
		fontData[index][0][2] = 88;
		fontData[index][0][5] = 0;
		// 25 when is4x, else 50 when is2x, else 100.
		fontData[index][0][3] = (short) (UwanUtility.getInstance().is4x() ? 25
				: UwanUtility.getInstance().is2x() ? 50 : 100);
		fontData[index][0][4] = 0;
		fontData[index][0][6] = 0;
		fontData[index][0][7] = 0;

		fontData[index][1][0] = (short) (index);
		fontData[index][1][1] = 0;
		fontData[index][1][2] = 0;
		fontData[index][1][5] = 0;
		fontData[index][1][3] = (short) (textWidth);
		fontData[index][1][4] = (short) (textHeight);
		// Negated halves of the measured size, using integer division, so a width of 37 gives -18.
		fontData[index][1][6] = (short) (-textWidth / 2);
		fontData[index][1][7] = (short) (-textHeight / 2);

		return image;
	}

	public final short[][] getFontUNGData(int index) {
		return fontData[index];
	}

	public final String getIMEI() {
		TelephonyManager telephonyManager = ((TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE));
		return telephonyManager.getDeviceId();
	}

	public final void loadWav(final String resourceName, final int value) {
		loadWav(resourceName, value, false);
	}

	public final void loadWav(final String resourceName, final int value,
			final boolean isLoop) {
		try {
			// The ".ogg" extension is appended to the given name; an IOException is printed and no
			// mapping is added.
			AssetFileDescriptor afd = activity.getAssets().openFd(
					resourceName + ".ogg");
			int soundId = soundPool.load(afd, 1);
			sounds.put(Integer.valueOf(value), Integer.valueOf(soundId));

			if (isLoop) {
				loopingSounds.put(Integer.valueOf(value),
						Integer.valueOf(soundId));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void playWav(final int value) {
		playWavWithVolume(value, 100);
	}

	public final void playWavWithVolume(final int value, final int volume) {
		// The value must have been loaded; otherwise unboxing null throws NullPointerException.
		int soundId = ((Integer) sounds.get(Integer.valueOf(value))).intValue();
		boolean isLooping = (loopingSounds.get(value) != null) ? true : false;
		if (isLooping) {
			// A loop count of -1 repeats forever; the stream id is recorded only when it is
			// non-zero, since SoundPool returns 0 when play fails.
			int streamID = soundPool.play(soundId, sfxVolume * volume
					/ (float) 10000, sfxVolume * volume / (float) 10000, 1,
					-1, 1.0f);
			if (streamID != 0) {
				loopStreams.put(Integer.valueOf(value),
						Integer.valueOf(streamID));
			}
		} else {
			// Volume 100 with effect volume 70 gives 0.7; one-shot streams are not tracked.
			soundPool.play(soundId, sfxVolume * volume / (float) 10000,
					sfxVolume * volume / (float) 10000, 1, 0, 1.0f);
		}
	}

	public final void releaseWav(final int value) {
		Integer soundId = ((Integer) sounds.get(Integer.valueOf(value)));
		if (soundId != null) {
			soundPool.unload(soundId);
		}
	}

	public final String iapGetPrice(String productID) {
		return "$0.99";
	}

	public final void iapAddPayment(String productID, String developerPayload) {
		game.getLFSListener().iapAddPayment(productID);
	}

	public final void iapRestoreAll() {
	}

	public final void requestIAPData(String[] array) {
	}

	public final boolean isPickingiPodMusicFailed() {
		return false;
	}

	public final void loadMultipleWav(String resourceName, int poolId,
			int sampleSize) {
		try {
			SoundPool soundPool = (SoundPool) multiSoundPools
					.get(normalizeKey(poolId));
			if (soundPool == null) {
				soundPool = new SoundPool(sampleSize, AudioManager.STREAM_MUSIC, 0);
				multiSoundPools.put(normalizeKey(poolId), soundPool);
			}

			AssetFileDescriptor afd = activity.getAssets().openFd(
					resourceName + ".ogg");
			int id = soundPool.load(afd, 1);
			multiSoundIds.put(normalizeKey(poolId), id);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void releaseMultiplWav(int poolId, int sampleSize) {
		SoundPool soundPool = (SoundPool) multiSoundPools
				.get(normalizeKey(poolId));
		if (soundPool != null) {
			// Releasing the pool frees all of its samples, so both maps drop the key and a later
			// load creates a fresh pool.
			soundPool.release();

			multiSoundIds.remove(Integer.valueOf(normalizeKey(poolId)));
			multiSoundPools.remove(Integer.valueOf(normalizeKey(poolId)));
		}
	}

	/**
	 * Pool keys with no loaded pool are skipped silently, and any other exception is printed.
	 */
	public final void playMultiplWavWithVolume(int multiplSoundId, int volume) {
		try {
			SoundPool soundPool = (SoundPool) multiSoundPools
					.get(normalizeKey(multiplSoundId));
			if (soundPool != null) {
				soundPool.play(
						((Integer) multiSoundIds.get(normalizeKey(multiplSoundId)))
								.intValue(), sfxVolume * volume / (float) 10000,
						sfxVolume * volume / (float) 10000, 1, 0, 1.0f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void dailyRewardLoadServerEpoch() {
		// Takes the epoch from the local clock, in seconds.
		serverEpoch = currentTime();
		currentTime();
	}

	public final double dailyRewardGetServerEpoch() {
		return serverEpoch;
	}

	public final String dailyRewardGetDateFormatString(double epoch) {
		SimpleDateFormat formatter = null;
		formatter = new SimpleDateFormat("yyyy.MM.dd");
		// Zero is special-cased; other values are truncated to whole seconds by the long cast
		// before being scaled to milliseconds.
		if (epoch == 0) {
			return "1970.01.01";
		} else {
			return formatter.format(new Date((long) epoch * 1000));
		}
	}

	public final boolean dailyRewardIsDate1AfterDate2(final String strDate1,
			final String strDate2) {
		SimpleDateFormat formatter = null;
		boolean isDate1Later = false;
		try {
			formatter = new SimpleDateFormat("yyyy.MM.dd");
			// Returns false for equal dates and for any string that fails to parse in the
			// yyyy.MM.dd pattern.
			isDate1Later = formatter.parse(strDate1).after(
					formatter.parse(strDate2));
		} catch (Exception e) {
		}
		return isDate1Later;
	}

	public final void loadServerEpochFromUwan() {
	}

	public final void storageSetSecureSavedData(String key, String utf8) {
		// Secure and plain setters write to the same editor, so the same key in both overwrites
		// one entry; nothing persists until storageSynchronizeSavedData.
		prefsEditor.putString(key, utf8);
	}

	public final String storageGetSecureSavedDataInString(String key) {
		// An absent key reads as an empty string; the int getters return 0.
		return prefs.getString(key, "");
	}
	
	public final void storageSetSecureSavedData(String key, int initVal) {
		prefsEditor.putInt(key, initVal);
	}

	public final int storageGetSecureSavedData(String key) {
		return prefs.getInt(key, 0);
	}
	
	public final void storageSetSavedData(String key, int initVal) {
		prefsEditor.putInt(key, initVal);
	}
	
	public final int storageGetSavedData(String key) {
		return prefs.getInt(key, 0);
	}
	
	public final void storageSynchronizeSavedData() {
		prefsEditor.commit();
	}

	public final void enterForeground() {
	}

	public final void enterBackground() {
		// Stops every recorded looping stream and clears the map, so every pool id then reports as
		// stopped.
		Iterator localIterator = loopStreams.entrySet().iterator();
		while (localIterator.hasNext()) {
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			int streamID = ((Integer) localEntry.getValue()).intValue();
			soundPool.stop(streamID);
		}
		loopStreams.clear();
	}

	public final void yield() {
		try {
			Thread.yield();
		} catch (Exception e) {

		}
	}

	public final void gc() {
		System.gc();
	}

	/**
	 * Public counter initialized to 0; nothing in this class reads or writes it.
	 */
	public int iapFree = 0;

}
