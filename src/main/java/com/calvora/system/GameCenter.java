/*
 * Answers game-center queries from one availability flag fixed at construction: player alias and
 * ID are fixed strings when available and null otherwise, authentication and availability mirror
 * the flag, and the report and show methods change no state.
 */
package com.calvora.system;

public class GameCenter {
	private boolean available;

	/**
	 * Holds 0 from construction until loadMyContext runs, then one fixed nonzero value.
	 */
	private int context;

	public GameCenter(boolean available) {
		this.available = available;
		this.context = 0;
	}

	public void authenticateLocalPlayer() {
		if (!available) {
		}
	}

	public int getAuthenticationStatus() {
		return 0;
	}

	public String getKeyChainPassword() {
		return "";
	}

	public String getKeyChainUserName() {
		return "";
	}

	public String getLocalPlayerAlias() {
		if (!available) {
			return null;
		}

		return "Android User";
	}

	public String getLocalPlayerID() {
		if (!available) {
			return null;
		}

		return "Android ID";
	}

	public int getMyContext() {
		return this.context;
	}

	/**
	 * Returns true whether or not the service is available.
	 */
	public boolean isAchievementFinished() {
		if (!available) {
		}

		return true;
	}

	public boolean isAuthenticated() {
		return available;
	}

	public boolean isGameCenterAuthenticationDialogPopUp() {
		return false;
	}

	public boolean isGameCenterAvailable() {
		return available;
	}

	public boolean isLeaderboardFinished() {
		if (!available) {
		}

		return true;
	}

	/**
	 * None of the three arguments is read; every call stores the same fixed value.
	 */
	public void loadMyContext(String uid, String pwd, boolean firstAuthentication) {
		this.context = 1234567;
	}

	public void reportScore(int score, String leaderboardIdentifier,
			long sessionID) {
		if (!available) {
		}
	}

	public void resetKeyChain() {
	}

	public void showAchievement() {
		if (!available) {
		}
	}

	public void showLeaderboard() {

		if (!available) {
		}
	}

}
