/*
 * Defines the store contract. It holds string product identifiers for in-app purchases, integer
 * codes for items and currencies, and abstract methods that a concrete store implements to report
 * and change coin, gem and item counts, spend items and buy save-me options. The class holds no
 * state, so every count and purchase rule lives in the subclass.
 */
package com.calvora.game;

public abstract class AbstractStore {

	public static final String IAP_REARM_BOMBS = "LF2.RearmBombs";
	public static final String IAP_REARM_S_ATTACK = "LF2.RearmSAttack";
	public static final String IAP_PROMOTION_FIGHTER_DESERT = "LF2.SaleFighterDesert"; //沙漠猛兽
	public static final String IAP_PROMOTION_FIGHTER_TEMPEST = "LF2.SaleFighterTempest"; //时空猛兽
	public static final String IAP_FIGHTER_DESERT = "LF2.FighterDesert";
	public static final String IAP_FIGHTER_TEMPEST = "LF2.FighterTempest";
	public static final String IAP_ACTIVATION_OF_STAGE_STRING = "LF2.Activ";
	public static final String IAP_FAST_REVIVE = "LF2.Reviv";
	/**
	 * Item codes 0 to 4 are contiguous, but coins and gems jump to 24 and 25, so an array indexed
	 * by item code needs room for those higher values.
	 */
	public static final int ITEM_SHIELD = 0;
	public static final int ITEM_S_ATTACK = 1;
	public static final int ITEM_COINS_MULTIPLIER = 2;
	public static final int ITEM_BOMB = 3;
	public static final int ITEM_MAGNET = 4;
	public static final int ITEM_COINS = 24;
	public static final int ITEM_GEMS = 25;
	/**
	 * Currency codes are a separate numbering that reuses 0 and 1 from the item codes, so 0 means
	 * shield or golden coins only by context; PACK takes 3 and RMB takes 4, out of declaration
	 * order.
	 */
	public static final int GOLDEN_COINS = 0;
	public static final int GEMS = 1;
	public static final int USD = 2;
	public static final int RMB = 4;
	public static final int PACK = 3;

	public abstract boolean buySavemeWithGems();

	public abstract int getGoldenCoins();

	public abstract void addGoldenCoins(int added);

	public abstract int getSavemeGems();

	public abstract void setItemNumber(int type, int number);

	public abstract int getItemShieldNumber();

	public abstract int getItemSAttackNumber();

	public abstract int getItemMagnetNumber();

	public abstract int getItemBombNumber();

	public abstract int getItemCoinsMultiplierNumber();

	public abstract int getItemCoinsMultiplierMaxNumber();

	public abstract boolean consumeItemCoinsMultiplier();

	public abstract boolean consumeItemShield();

	public abstract boolean consumeItemChargedAttack();

	public abstract boolean consumeItemMagnet();

	public abstract boolean consumeItemBomb();

	public abstract int getMaxSavemeTimes();

	public abstract int getDisplayGoldenCoins();

	public abstract int getDisplayGems();

	public abstract boolean isActivationNeeded();

	public abstract boolean buyAdvancedSaveMe();

}
