// Stand-in for the Duoku SDK's exit callback (not available here).
package com.duoku.platform.single.callback;

public interface DKQuitGameCallBack {
	void confirmQuitGame();
}
