package com.calvora.android;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.calvora.game.lf2.menu.LFUwanMenu;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings as a user meets them from the start (Player): the sliders, the language arrows, help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static final String SOUND = "/menu/scene_sound.ung";
	private final Player player = new Player();
	private final LFUwanMenu menu = player.menu;
	private final SystemUtility su = SystemUtility.getInstance();

	/** Drags a slider's knob (drawn at the track's volume point, the track as wide as volume.uif) 24 units left. */
	private void dragKnob(int track, int volume) {
		short[] row = Player.row(SOUND, track);
		// The knob sits at the screen centre (160) plus the row's left offset plus volume percent
		// of the track width. Volume 50 on a 200-wide track is 100 in from the track's left. The y
		// is the middle of the row's height.
		int x = 160 + row[6] + volume * row[3] / 100, y = 240 + row[7] + row[4] / 2;
		player.touch(MotionEvent.ACTION_DOWN, x, y);
		player.touch(MotionEvent.ACTION_MOVE, x - 24, y);
		player.touch(MotionEvent.ACTION_UP, x - 24, y);
	}

	@Test
	public void settingsSlidersLanguagesAndHelp() throws Exception {
		player.toSettings();
		int sfx = su.getSFXVolume(), music = su.getMusicVolume();
		dragKnob(-5, sfx);
		// The 24-unit drag should lower the volume by 25. A tolerance of 1 allows for rounding.
		assertEquals(sfx - 25, su.getSFXVolume(), 1);
		dragKnob(-6, music);
		assertEquals(music - 25, su.getMusicVolume(), 1);

		UwanUtility uu = UwanUtility.getInstance();
		player.tap(SOUND, -18); // next language: its texts load
		assertEquals(10, menu.getMenuStatus());
		player.framesUntil(8);
		assertEquals(1, uu.getLanguage());
		player.tap(SOUND, -15); // previous
		// Each language change shows status 10 while its texts load, then returns to 8. Both are
		// awaited before the next tap.
		player.framesUntil(10);
		player.framesUntil(8);
		player.tap(SOUND, -15);
		player.framesUntil(10);
		player.framesUntil(8);
		// Two steps back from language 1 end at 5, so going back wraps round the languages.
		assertEquals(5, uu.getLanguage());

		player.tap(SOUND, -13); // help
		player.framesUntil(16);
		player.activity.onBackPressed();
		player.framesUntil(8);
	}
}
