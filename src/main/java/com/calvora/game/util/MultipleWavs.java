/*
 * Plays count consecutive sound IDs starting at baseId in round-robin order through the shared
 * SystemUtility. Sounds play only between loadAllWavs and releaseAllWavs. Each play is throttled
 * by a minimum interval measured in AbstractUwanGame game time.
 */
package com.calvora.game.util;

import com.calvora.game.AbstractUwanGame;
import com.calvora.system.SystemUtility;

public class MultipleWavs {
	private static SystemUtility systemUtility;
	private int baseId;
	private int count;
	private int cursor;
	private boolean loaded;
	private int lastPlayTime;
	
	public MultipleWavs(int baseId, int count) {
		if (systemUtility == null) {
			systemUtility = SystemUtility.getInstance();
		}
		
		this.baseId = baseId;
		this.count = count;
		this.cursor = 0;
		this.loaded = false;
		this.lastPlayTime = 0;
	}
	
	public final void loadAllWavs(String path) {
		systemUtility.loadMultipleWav(path, baseId, count);
		loaded = true;
	}
	
	public final void releaseAllWavs() {
		if (loaded) {
			systemUtility.releaseMultiplWav(baseId, count);
			loaded = false;
		}
	}
	
	public final void playWav(int minimumInterval) {
		playWavWithVolume(100, minimumInterval);
	}
	
	public final void playWavWithVolume(int volume, int minimumInterval) {
		if (loaded) {
			// A play that is skipped neither advances the cursor nor resets the timer.
			if (AbstractUwanGame.getGameTime() - lastPlayTime >= minimumInterval) {
				systemUtility.playMultiplWavWithVolume(baseId + cursor, volume);
				// Wraps around, so count 3 cycles through baseId, baseId+1 and baseId+2. count
				// must be positive.
				cursor = (cursor + 1) % count;
				lastPlayTime = AbstractUwanGame.getGameTime();
			}
		}
	}

}
