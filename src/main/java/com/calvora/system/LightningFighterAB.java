/*
 * Abstract base with a public Activity field; subclasses implement exit prompting, touch reset and
 * LFS access.
 */
package com.calvora.system;

import android.app.Activity;

public abstract class LightningFighterAB {
	public Activity lightningFighterActivity;
	
	public abstract void askExitGame();
	
	public abstract void resetTouches();  
	
	public abstract LFS getLFSListener();  
}
