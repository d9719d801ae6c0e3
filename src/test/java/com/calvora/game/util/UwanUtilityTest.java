package com.calvora.game.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvora.system.SystemUtility;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UwanUtilityTest {

	private final UwanUtility uu = UwanUtility.getInstance();

	/**
	 * Each value is written as a big-endian 16-bit short.
	 */
	private static byte[] shorts(int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int v : values) {
			out.writeShort(v);
		}
		return bytes.toByteArray();
	}

	@Test
	public void loadingThreadHandsTheJobToTheGameThread() throws Exception {
		SystemUtility.getInstance().setContext(Robolectric.buildActivity(Activity.class).create().get(), 0, 0);
		String[] paths = { "/no_such_file.ung" };
		final AtomicBoolean loadedEarly = new AtomicBoolean();
		uu.setupLoading(6, paths);
		Thread loading = new Thread(new Runnable() {
			public void run() {
				// Runs the job only if one is pending and it is job 6.
				if (!uu.isNoLoading() && uu.getLastLoadingIndex() == 6) {
					uu.startLoading();
					// Read between start and finish, when the job must not count as loaded yet.
					loadedEarly.set(uu.isLoaded(6));
					uu.finishLoading();
				}
			}
		});
		loading.start();
		loading.join();

		assertFalse(loadedEarly.get());
		assertTrue(uu.isNoLoading());
		assertTrue(uu.isLoaded(6));
		assertFalse(uu.isLoaded(1));
		assertArrayEquals(paths, uu.getLoadedResourceStrings());
		// A missing file leaves a null slot instead of failing the job.
		assertEquals(1, uu.loadedB2D.length);
		assertNull(uu.loadedB2D[0]);
		assertTrue(uu.isLoaded(6));
		// A new job clears the loaded state.
		uu.setupLoading(1, paths);
		assertFalse(uu.isLoaded(1));
		assertFalse(uu.isNoLoading());
	}

	@Test
	public void ungAndUifRowsAreReadInDataOrder() throws IOException {
		// The first short is the row count, 2. Each row is 8 shorts.
		short[][] ung = uu.loadUNGImage(shorts(2, 0, 1, 2, 3, 4, 0, 6, 7, -5, 0, 0, 0, 20, 30, 40, 50));
		assertArrayEquals(new short[] { 0, 1, 2, 3, 4, 0, 6, 7 }, ung[0]);
		assertArrayEquals(new short[] { -5, 0, 0, 0, 20, 30, 40, 50 }, ung[1]);

		// 2 frames: frame 0 has 1 row of 8 shorts and frame 1 has none. Then 1 path row of 4.
		UIFImage uif = uu.loadUIFImage("/a.uif", shorts(2, 1, 0, 0, 0, 8, 8, 0, 0, 0, 0, 1, 10, 20, 100, 900));
		assertEquals(2, uif.getLength());
		assertEquals(1, uif.data[0].length);
		assertEquals(0, uif.data[1].length);
		assertEquals(1, uif.getPathLength());
		assertArrayEquals(new short[] { 10, 20, 100, 900 }, uif.path[0]);
		UwanUtility.releaseUIFImage(uif);
		// Releasing null is allowed.
		UwanUtility.releaseUIFImage(null);
		assertNull(uif.data);
	}

	@Test
	public void rangesAndAttackSeriesAreTables() throws IOException {
		assertArrayEquals(new int[][] { { -10, -5 }, { 10, -5 }, { 0, 12 } },
				uu.loadRanges(shorts(3, -10, -5, 10, -5, 0, 12)));
		assertArrayEquals(new short[][] { { 1, 2, 3 }, { 4, 5, 6 } },
				uu.loadAttackSeries("/easy/128a.atk", shorts(3, 2, 1, 2, 3, 4, 5, 6)));
	}

	@Test
	public void enemyLayoutReaderSharesOneCursorAndStopsAtTheEnd() throws IOException {
		// Five shorts fill bytes 0-9. Byte 10 is 3, byte 11 is skipped, and bytes 12-13 are
		// 0x012c, which is 300.
		byte[] records = shorts(88, 500, 0x1000 | 200, 0, 30);
		byte[] data = new byte[records.length + 4];
		System.arraycopy(records, 0, data, 0, records.length);
		data[10] = 3;
		data[12] = 0x01;
		data[13] = 0x2c;
		uu.resetReadPosition();
		for (int v : new int[] { 88, 500, 0x1000 | 200, 0, 30 }) {
			assertEquals(v, uu.readShort(data));
		}
		assertEquals(3, uu.readByte(data));
		uu.skip(data);
		assertEquals(300, uu.readShort(data));
		// Reading past the end gives 0.
		assertEquals(0, uu.readByte(data));
	}

	@Test
	public void checksumChangesWhenATableChanges() {
		int[][] table = { { 1, 2 }, { 3, 4 } };
		UwanUtility.clearChecksum();
		UwanUtility.addToChecksum("Daily");
		UwanUtility.addToChecksum(table);
		int before = UwanUtility.getChecksum();
		table[1][0] = 5;
		UwanUtility.clearChecksum();
		// The same string and table each time, so only the changed cell can move the checksum.
		UwanUtility.addToChecksum("Daily");
		UwanUtility.addToChecksum(table);
		assertNotEquals(before, UwanUtility.getChecksum());
	}
}
