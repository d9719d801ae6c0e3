/*
 * Holds one shared record of the player's name, ID, coin and gem counts, fighter unlocks, stage
 * progress, daily-reward state and item counts, plus flags saying whether local and cloud data
 * disagree. Callers reach it through getInstance and read or write the public fields directly.
 */
package com.calvora.game.lf2.menu;

public class CloudData {
	
	private static CloudData instance;
	
	private boolean isAccountConflicted = false;
	private boolean isLocalCloudConflicted = false;
	private boolean isLocalCloudTheSame = false; 
	
	public String playerName = "";
	public String playerID = "";
	
	// normal data
	public int goldenCoins;
	public int gems;
	public int isJB;
	public int isCosmosPack;
	/**
	 * One flag per fighter slot, eight slots in all.
	 */
	public int[] isFighterAvailables = new int[8];
	public int[][] lastStages = new int[2][3];
	public int lastStageEasy;
	public int lastStageNormal;
	public int lastStageHard;
	public int dailyRewardCounter;
	public String dailyRewardLastDateString;

	// item inventory
	public int itemCoinsMultiplier;
	public int itemChargedAttack;
	public int itemShield;
	public int itemBomb;
	public int itemMagnet;

	public int iapFree;
	
	private CloudData() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CloudData getInstance() {
		if (instance == null) {
			instance = new CloudData();
		}
		return instance;
	}
	
	public boolean isAccountConflicted() {
		return isAccountConflicted;
	}
	
	public boolean isLocalCloudConflicted() {
		return isLocalCloudConflicted;
	}

	public void checkIfConflicted() {
	}
	
	/**
	 * Resets only the two conflict flags and leaves isLocalCloudTheSame unchanged.
	 */
	public void clearConfliction() {
		isLocalCloudConflicted = false;
		isAccountConflicted = false;
	}
	
	public boolean isLocalCloudTheSame() {
		return isLocalCloudTheSame;
	}

	public void setLocalCloudTheSame(boolean b) {
		isLocalCloudTheSame = b;
	}

	public void useCloudData() {
	}
	
	public void useLocalData() {
	}
	
}
