package com.calvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanUtility;
import com.calvora.lf.duoku.R;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every path in tools/asset_paths.txt (the names the code builds) is in the APK and its reader
 * accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void everyAssetTheCodeNamesLoadsWithItsReader() throws Exception {
		UwanUtility uu = UwanUtility.getInstance();
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// The built package is opened as a zip, because only the zip entry shows whether a sound
		// was compressed.
		ZipFile apk = new ZipFile("target/resources.ap_");
		int bulletFrames = 0;
		int bulletRanges = 0;
		for (String path : paths(uu)) {
			byte[] data;
			try (InputStream in = assets.open(path)) {
				data = in.readAllBytes();
			}
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (path.endsWith(".png")) {
				Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
				assertNotNull(path, image);
				// x & (x - 1) is 0 only for a power of two: 64 & 63 is 0, 48 & 47 is 32. Width and
				// height are ORed, so both must pass.
				assertEquals(path, 0, image.getWidth() & (image.getWidth() - 1) | image.getHeight() & (image.getHeight() - 1));
			} else if (path.endsWith(".ung")) {
				short[][] rows = uu.loadUNGImage(data);
				assertTrue(path, rows.length > 0);
				// LFUwanMenu.assignRegion skips region k when the screen's scene has row -k: the main
				// menu assigns its buttons 21-28 by hand
				for (int id = 21; name.equals("scene_main_menu.ung") && id <= 28; id++) {
					assertNull(path + " -" + id, row(rows, -id));
				}
				// the game hit-tests its buttons 40 lower on this 320x470 screen
				// (LFUwanGame.getiPhone4OffsetY): their tap areas must still be on the 320x480 layout
				for (int id : name.equals("scene_game.ung") ? new int[] { 1, 2, 51, 52, 61, 71 } : new int[0]) {
					short[] row = row(rows, -id);
					// The top is the row's offset from the 240 centre, less the 40 shift. Row y
					// -200 gives a top at 0, still on screen.
					assertTrue(path + " -" + id, row[7] + 200 >= 0 && row[7] + row[4] + 200 <= 480);
				}
			} else if (path.endsWith(".uif")) {
				UIFImage image = uu.loadUIFImage(path, data);
				for (short[][] frame : image.data) {
					assertTrue(path, frame.length > 0 && frame[0][0] >= 0);
				}
				assertTrue(path, image.getLength() > 0 && image.getPathLength() == image.getLength());
				// Keeps bullet.uif's frame count for the check after the loop.
				bulletFrames = name.equals("bullet.uif") ? image.getLength() : bulletFrames;
			} else if (path.endsWith(".rang")) {
				assertTrue(path, uu.loadRanges(data).length >= 3);
				bulletRanges += name.matches("bullet\\d+\\.rang") ? 1 : 0;
			} else if (path.endsWith(".atk")) {
				assertTrue(path, uu.loadAttackSeries(path, data).length > 0);
			} else if (path.endsWith(".dat")) {
				// the last enemy is the boss of the stage (id 3200 + 64 * stage)
				int last = data.length / 10 * 10 - 6;
				// The digit just before ".dat" is the stage. Names without one count as stage 0.
				int stage = name.matches(".*\\d\\.dat") ? name.charAt(name.length() - 5) - '0' : 0;
				// A big-endian short, keeping its low 12 bits. Stage 2 expects 3328.
				assertEquals(path, 3200 + 64 * stage, ((data[last] & 0xff) << 8 | data[last + 1] & 0xff) & 0xfff);
			} else {
				// sounds are opened with openFd, which needs them stored uncompressed in the package
				assertTrue(path, path.endsWith(".ogg") && apk.getEntry("assets/" + path).getMethod() == ZipEntry.STORED);
			}
		}
		// LFUwanGame reads one bullet<k>.rang per bullet.uif frame, and frames 92-93 directly
		assertEquals(bulletRanges, bulletFrames);
		// Frames 92 and 93 are read directly, so at least 94 frames must exist.
		assertTrue(bulletFrames >= 94);
		apk.close();
		// This is a raw resource, not an asset, so it is opened separately. A first byte of -1
		// would mean it is empty.
		assertTrue(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.company_logo).read() >= 0);
	}

	private static short[] row(short[][] rows, int id) {
		for (short[] row : rows) {
			if (row[0] == id) {
				return row;
			}
		}
		return null;
	}

	private static List<String> paths(UwanUtility uu) throws Exception {
		List<String> paths = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("tools/asset_paths.txt"))) {
			// Blank lines and lines starting with # are not paths.
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			line = line.replace("<fmt>", UwanUtility.getAudioFormat());
			// A line with <lang> is taken once per supported language. Other lines are taken once,
			// and the 0 is never substituted.
			for (int lang : line.contains("<lang>") ? uu.getSupportedLanguages() : new int[] { 0 }) {
				// <s> stands for each digit 0-9.
				for (int s = 0; s < (line.contains("<s>") ? 10 : 1); s++) {
					paths.addAll(expand(line.replace("<lang>", "" + lang).replace("<s>", "" + s)));
				}
			}
		}
		return paths;
	}

	/** {a,b} lists and {0-7} ranges, as tools/make_assets.py reads them. */
	private static List<String> expand(String path) {
		// Matches one brace group with no braces inside. The recursion below expands the remaining
		// groups one at a time.
		Matcher m = Pattern.compile("\\{([^{}]*)\\}").matcher(path);
		List<String> result = new ArrayList<>();
		if (!m.find()) {
			result.add(path);
			return result;
		}
		// The limit of -1 keeps empty items, so "{,_a}" yields a path without the suffix and one
		// with it.
		for (String item : m.group(1).split(",", -1)) {
			int dash = item.indexOf('-');
			boolean range = item.matches("\\d+-\\d+");
			// A plain item loops once, from 0 to 0. "{0-2}" yields 0, 1 and 2. A range such as
			// "5-2" yields nothing.
			for (int i = range ? Integer.parseInt(item.substring(0, dash)) : 0; i <= (range ? Integer.parseInt(item.substring(dash + 1)) : 0); i++) {
				result.addAll(expand(path.substring(0, m.start()) + (range ? "" + i : item) + path.substring(m.end())));
			}
		}
		return result;
	}
}
