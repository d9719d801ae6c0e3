package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UwanUtility;

/**
 * The game's store: coin and gem balances, the five consumable items, the eight fighters and the
 * recharge list. The menu saves and loads its state through the getters and setters.
 */
public class LFStore extends AbstractStore {

	private static LFStore instance;

	/** One row per item type (ITEM_SHIELD .. ITEM_MAGNET): currency, price, maximum number. */
	private static final int[][] ITEMS = {
		{GOLDEN_COINS, 500, 9},
		{GOLDEN_COINS, 500, 9},
		{GEMS, 10, 3},
		{GOLDEN_COINS, 300, 9},
		{GOLDEN_COINS, 300, 9},
	};

	/** The item names of the purchase records, one per item type. */
	private static final String[] ITEM_NAMES = {"Shield", "S Attack Item", "Coins Multiplier", "Bomb", "Magnet"};

	/** One row per fighter: currency, price. Only fighters 6 and 7 have product identifiers for RMB. */
	private static final int[][] FIGHTERS = {
		{GOLDEN_COINS, 0},
		{GOLDEN_COINS, 10000},
		{GOLDEN_COINS, 30000},
		{GOLDEN_COINS, 20000},
		{GEMS, 50},
		{GEMS, 100},
		{RMB, 6},
		{RMB, 6},
	};

	/**
	 * One row per recharge entry: IAP code, get currency, get count, pay currency, pay count, UIF
	 * frame. The pack comes first, as the restore button belongs to row 0.
	 */
	private static final int[][] RECHARGES = {
		{3001, PACK, 1, USD, 12, 0},
		{20001, GEMS, 20, USD, 2, 0},
		{20002, GEMS, 50, USD, 5, 1},
		{20003, GEMS, 100, USD, 10, 2},
		{20004, GOLDEN_COINS, 20000, USD, 2, 0},
		{20005, GOLDEN_COINS, 50000, USD, 5, 1},
		{20006, GOLDEN_COINS, 100000, USD, 10, 2},
	};

	private static final int SAVEME_GEMS = 10;
	private static final int MAX_SAVEME_TIMES = 1;

	private AbstractUwanMenu menu;

	private int goldenCoins;
	private int gems;
	/**
	 * Indexed by item type, in ITEMS' order.
	 */
	private int[] itemNumbers = new int[ITEMS.length];
	/**
	 * Fighter 0 is available from the start; its price is 0.
	 */
	private boolean[] isFighterAvailables = {true, false, false, false, false, false, false, false};

	public static LFStore getInstance() {
		if (instance == null) {
			instance = new LFStore();
		}
		return instance;
	}

	public void addUwanMenu(AbstractUwanMenu menu) {
		this.menu = menu;
	}

	/**
	 * The display counters show the balances as they are, so there is nothing to do per frame.
	 */
	public void update() {
	}

	public void addToChecksum() {
		// The order ITEMS, FIGHTERS, RECHARGES is part of the value, since each addition
		// multiplies the sum so far by 31.
		UwanUtility.addToChecksum(ITEMS);
		UwanUtility.addToChecksum(FIGHTERS);
		UwanUtility.addToChecksum(RECHARGES);
	}

	// Currency

	public int getGoldenCoins() {
		return goldenCoins;
	}

	public void setGoldenCoins(int goldenCoins) {
		this.goldenCoins = goldenCoins;
	}

	public void addGoldenCoins(int added) {
		goldenCoins += added;
	}

	public int getGems() {
		return gems;
	}

	public void setGems(int gems) {
		this.gems = gems;
	}

	public void addGemsByDailyReward(int added) {
		gems += added;
	}

	public int getDisplayGoldenCoins() {
		return goldenCoins;
	}

	public int getDisplayGems() {
		return gems;
	}

	/** Takes price in currency (GOLDEN_COINS or GEMS) and says whether the balance covered it. */
	private boolean pay(int currency, int price) {
		// Any currency other than GEMS is taken from coins.
		if (currency == GEMS) {
			if (gems < price) {
				return false;
			}
			gems -= price;
		} else {
			if (goldenCoins < price) {
				return false;
			}
			goldenCoins -= price;
		}
		return true;
	}

	// Items

	public int getTotalItemNumber() {
		return ITEMS.length;
	}

	public int getItemNumber(int type) {
		return itemNumbers[type];
	}

	public void setItemNumber(int type, int number) {
		itemNumbers[type] = number;
	}

	public void addItemNumber(int type, int number) {
		itemNumbers[type] += number;
	}

	public int getItemMaxNumber(int type) {
		return ITEMS[type][2];
	}

	public boolean isItemFull(int type) {
		return itemNumbers[type] >= getItemMaxNumber(type);
	}

	public int getItemCurrency(int type) {
		return ITEMS[type][0];
	}

	public int getItemPrice(int type) {
		return ITEMS[type][1];
	}

	public boolean isMoneyEnoughToBuyItem(int type) {
		return (getItemCurrency(type) == GEMS ? gems : goldenCoins) >= getItemPrice(type);
	}

	/**
	 * Buys one item. Returns false when the item is full or its currency is short.
	 */
	public boolean buyItem(int type) {
		// Full is checked first, so nothing is paid for an item that could not be added.
		if (isItemFull(type) || !pay(getItemCurrency(type), getItemPrice(type))) {
			return false;
		}
		itemNumbers[type]++;
		menu.logEventForJalvatia("Buy Item", "Item Name", ITEM_NAMES[type], "Currency",
				getItemCurrency(type) == GEMS ? "Gem" : "Coin", "Item Count", 1);
		return true;
	}

	public int getItemShieldNumber() {
		return itemNumbers[ITEM_SHIELD];
	}

	public int getItemSAttackNumber() {
		return itemNumbers[ITEM_S_ATTACK];
	}

	public int getItemMagnetNumber() {
		return itemNumbers[ITEM_MAGNET];
	}

	public int getItemBombNumber() {
		return itemNumbers[ITEM_BOMB];
	}

	public int getItemCoinsMultiplierNumber() {
		return itemNumbers[ITEM_COINS_MULTIPLIER];
	}

	public int getItemCoinsMultiplierMaxNumber() {
		return getItemMaxNumber(ITEM_COINS_MULTIPLIER);
	}

	private boolean consumeItem(int type) {
		// Never goes below 0; with none left, nothing changes and the result is false.
		if (itemNumbers[type] == 0) {
			return false;
		}
		itemNumbers[type]--;
		return true;
	}

	public boolean consumeItemCoinsMultiplier() {
		return consumeItem(ITEM_COINS_MULTIPLIER);
	}

	public boolean consumeItemShield() {
		return consumeItem(ITEM_SHIELD);
	}

	public boolean consumeItemChargedAttack() {
		return consumeItem(ITEM_S_ATTACK);
	}

	public boolean consumeItemMagnet() {
		return consumeItem(ITEM_MAGNET);
	}

	public boolean consumeItemBomb() {
		return consumeItem(ITEM_BOMB);
	}

	/** The rearm dialogs take gems; the LF2.Rearm* payments are the other way. */
	public boolean isUsingGemsToRearm() {
		return true;
	}

	public boolean buy3ItemWithGemsInGame(int type, int gems) {
		if (!pay(GEMS, gems)) {
			return false;
		}
		// Adds three without the maximum check that buyItem makes.
		itemNumbers[type] += 3;
		return true;
	}

	// Revive

	public int getSavemeGems() {
		return SAVEME_GEMS;
	}

	public boolean buySavemeWithGems() {
		return pay(GEMS, SAVEME_GEMS);
	}

	public int getMaxSavemeTimes() {
		return MAX_SAVEME_TIMES;
	}

	/** The paid revive goes through the LF2.Reviv payment, so nothing is bought here. */
	public boolean buyAdvancedSaveMe() {
		return false;
	}

	// Fighters

	public boolean isFighterAvailable(int index) {
		return isFighterAvailables[index];
	}

	public void setFighterAvailability(int index, boolean isAvailable) {
		isFighterAvailables[index] = isAvailable;
	}

	public int getFighterCurrency(int index) {
		return FIGHTERS[index][0];
	}

	public int getFighterPrice(int index) {
		return FIGHTERS[index][1];
	}

	public boolean buyFighter(int index) {
		// The caller picks this method or buyFighterWithGems by getFighterCurrency; this one takes
		// the price in coins.
		if (!pay(GOLDEN_COINS, getFighterPrice(index))) {
			return false;
		}
		unlockFighter(index);
		// Only coin purchases of fighters are logged.
		menu.logEventForJalvatia("Buy Fighter", "Fighter", index, "Gold", getFighterPrice(index), "Item Count", 1);
		return true;
	}

	public boolean buyFighterWithGems(int index) {
		if (!pay(GEMS, getFighterPrice(index))) {
			return false;
		}
		unlockFighter(index);
		return true;
	}

	public void unlockFighter(int index) {
		isFighterAvailables[index] = true;
	}

	/** The Cosmos pack holds every fighter. */
	public void unlockCosmosPack() {
		// Covers all eight, including fighters already unlocked.
		for (int i = 0; i < isFighterAvailables.length; i++) {
			unlockFighter(i);
		}
	}

	// Activation

	/** Later stages wait for the LF2.Activ payment. */
	public boolean isActivationNeeded() {
		return true;
	}

	// Recharge

	public int getTotalRechargeNumber() {
		return RECHARGES.length;
	}

	public int getRechargeIAPCode(int index) {
		return RECHARGES[index][0];
	}

	public int getRechargeGetCurrency(int index) {
		return RECHARGES[index][1];
	}

	public int getRechargeGetCount(int index) {
		return RECHARGES[index][2];
	}

	public int getRechargePayCurrency(int index) {
		return RECHARGES[index][3];
	}

	public int getRechargePayCount(int index) {
		return RECHARGES[index][4];
	}

	public int getRechargeUIFIndex(int index) {
		return RECHARGES[index][5];
	}

	/** Returns -1 for a code that no row has. */
	public int getIndexByIAPCode(int iapCode) {
		for (int i = 0; i < RECHARGES.length; i++) {
			if (RECHARGES[i][0] == iapCode) {
				return i;
			}
		}
		return -1;
	}

	/** The caller has checked that the gems cover the row's price. */
	public void buyCoinsWithGems(int iapCode) {
		int index = getIndexByIAPCode(iapCode);
		// iapCode must be in RECHARGES; with -1 the array access throws.
		gems -= getRechargePayCount(index);
		goldenCoins += getRechargeGetCount(index);
	}

	/** Called once the row's payment has gone through. */
	public void buyGemsWithUSD(int iapCode) {
		// As with buyCoinsWithGems, an unknown code throws.
		gems += getRechargeGetCount(getIndexByIAPCode(iapCode));
	}

	/** Called once the row's payment has gone through. */
	public void buyCoinsWithUSD(int iapCode) {
		goldenCoins += getRechargeGetCount(getIndexByIAPCode(iapCode));
	}

	/** Called once the pack's payment or restore has gone through; the pack is kept by isCosmosPack. */
	public void buyPack(int iapCode, boolean isFromRestore) {
		// Sets isCosmosPack, which keeps the pack, then unlocks every fighter. A restore does the
		// same as a purchase.
		LFUwanGame.isCosmosPack = 101;
		unlockCosmosPack();
	}
}
