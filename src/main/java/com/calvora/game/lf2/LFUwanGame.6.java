package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.util.UwanUtility;

/**
 * The Class LFUwanGame contains most details of game logic.
 */
public final class LFUwanGame extends AbstractUwanGame {

	/** The index of the current chapter. */
	public static int chapterIndex;

	/** The score. */
	private static int intScore;

	/** The global scrolling speed of y axes. */
	public static int globalVY;

	// Cheat code switches
	public static boolean isCheatCodeBossMode;

	public static boolean isCheatCodeQuickPass;

	public static boolean isCheatCodeRecordingScreen;

	public static boolean isCheatCodeUnbeatable;

	/** Whether the game is run by the LF designer. */
	public static boolean isRunByLFDesigner;

	/** The item boxs array. */
	public static int[][] upgradeBox;

	/**
	 * The number of stages of each chapter.
	 */
	private static final int[] arrayNumberOfOrdinaryStages = { 7, 3 };

	public static int isActivated = 0;

	/** The stage to play in each chapter. */
	public static int[] stages = new int[2];

	/**
	 * The cheat code for the boss mode.
	 */
	private static final int[] arrayCheatCodeForRun;

	/**
	 * The cheat code for the quick pass.
	 */
	private static final int[] arrayCheatCodeForClear;

	/**
	 * The cheat code for recording the screen.
	 */
	private static final int[] arrayCheatCodeForPrint;

	/** Offsets of the points of an item box that are tested against the fighter. */
	private static final int[][] boxHitOffsets;

	/** The golden coins the store showed when the stage started. */
	private int goldAtStageStart;

	private int bossIndex;

	private int coinsMultiplier;

	/** The number of magnets. */
	private int itemSlowState;

	private int clearFrames;

	/**
	 * The frames played until the boss was met.
	 */
	private int intStageMeetBossTime;

	/**
	 * The frames played until the stage was finished.
	 */
	private int intStageTotalTime;

	/** Shared store instance. */
	private AbstractStore uwanStore;

	/** The shared menu instance. */
	private AbstractUwanMenu uwanMenu;

	private int extraCounter;

	/** The array recording the location of the bullet. */
	public int[][] enemyBullet;

	/** The fighter names. */
	private final String[] strFighterName;

	private boolean firstFlag;

	private boolean secondFlag;

	/** The fighter. */
	private BattleController fighter;

	/**
	 * Moves the item boxes, lets the fighter attract and collect them, and drops the boxes that left the screen.
	 */
	private void updateUpgradeBoxes() {
		// Each row is one box. Slot [5] is the type, where -1 means a free slot and 99 means
		// collected. Slot [7] counts frames since spawn or collection.
		for (int i = 0; i < upgradeBox.length; i++) {
			upgradeBox[i][7]++;
			// Collected boxes no longer move; they only wait out their 15 frames.
			if (upgradeBox[i][5] == 99) {
				// A collected box disappears 15 frames later
				if (upgradeBox[i][7] == 15 && upgradeBox[i][5] == 99) {
					upgradeBox[i][5] = -1;
				}
			} else if (upgradeBox[i][5] != -1) {
				// A coin that is not homing moves by its own velocity ([9], [10]), and [10] grows
				// by 20 each frame so it arcs and falls. For example, [10] = -200 rises and turns
				// back down after 10 frames.
				if (isCoinType(upgradeBox[i][5]) && upgradeBox[i][4] != 9999) {
					upgradeBox[i][0] += upgradeBox[i][9];
					upgradeBox[i][1] += upgradeBox[i][10];
					upgradeBox[i][10] += 20;
				} else {
					// Other boxes move by speed [2] along angle [3] in degrees, and globalVY is
					// subtracted so they drift with the scrolling. Positions are in hundredths of
					// a pixel: speed 300 at 90 degrees moves 3 px down.
					upgradeBox[i][0] = (int) (upgradeBox[i][0]
							+ upgradeBox[i][2] * Math.cos(upgradeBox[i][3] % 360 * 3.141592653589793 / 180.0));
					upgradeBox[i][1] = (int) (upgradeBox[i][1]
							+ upgradeBox[i][2] * Math.sin(upgradeBox[i][3] % 360 * 3.141592653589793 / 180.0)
							- globalVY);
				}
				// State 10000 accelerates by 100 per frame and stops once the speed reaches 2000.
				if (upgradeBox[i][4] == 10000) {
					if (upgradeBox[i][2] < 2000) {
						upgradeBox[i][2] += 100;
					}
				} else if (upgradeBox[i][4] == 9999 && upgradeBox[i][7] >= 0) {
					// Flies towards the fighter
					upgradeBox[i][3] = (int) UwanUtility.getAngle(upgradeBox[i][0], upgradeBox[i][1], fighter.getAimX(), fighter.getAimY());
					if (upgradeBox[i][2] < 4000) {
						upgradeBox[i][2] += 300;
					}
					// When the fighter dies, a homing box switches to state 10000 and speeds off
					// instead of chasing.
					if (!fighter.isAlive()) {
						upgradeBox[i][4] = 10000;
					}
				} else {
					if (fighter.isAlive() && isCoinType(upgradeBox[i][5])) {
						int dx = (upgradeBox[i][0] - fighter.getAimX()) / 100;
						int dy = (upgradeBox[i][1] - fighter.getAimY()) / 100;
						double distance = Math.sqrt(dx * dx + dy * dy);
						// && binds tighter than ||, so this reads as (no magnet and no bomb
						// exploding) or (type 5 coin still rising, [10] < 0). In that case the
						// fighter attracts coins only within 80 px. Otherwise the magnet or bomb
						// pulls from 1000 px.
						if (itemSlowState <= 0 && !isBombExploding() || upgradeBox[i][5] == 5 && upgradeBox[i][10] < 0) {
							if (distance < 80.0) {
								// A coin that starts homing keeps its current vertical velocity as
								// its speed, so the pull starts smoothly.
								upgradeBox[i][2] = upgradeBox[i][10];
								upgradeBox[i][4] = 9999;
							}
						} else if (distance < 1000.0) {
							upgradeBox[i][4] = 9999;
						}
					}
					// Boxes that are neither coins nor type 7 wander. In state 0, once within 20
					// px of the point ([11], [12]), they pick a random turn of +3 or -3 degrees
					// per frame and keep turning while [3] is below 1600.
					if (!isCoinType(upgradeBox[i][5]) && upgradeBox[i][5] != 7) {
						if (upgradeBox[i][4] == 0) {
							if (UwanUtility.abs(upgradeBox[i][0] / 100 - upgradeBox[i][11]) < 20
									&& UwanUtility.abs(getAbsoluteY(upgradeBox[i][1]) - upgradeBox[i][12]) < 20.0F) {
								if (uu.getRandomInt() % 2 == 0) {
									upgradeBox[i][4] = 3;
								} else {
									upgradeBox[i][4] = -3;
								}
							}
						} else if (upgradeBox[i][3] < 1600) {
							upgradeBox[i][3] += upgradeBox[i][4];
						}
					}
				}
				// Once the angle's magnitude passes the limit in [8], the box speeds up by 5 each
				// frame.
				if (UwanUtility.abs(upgradeBox[i][3]) > upgradeBox[i][8]) {
					upgradeBox[i][2] += 5;
				}
				// These bounds are in hundredths of a pixel: x from -10 to 410 px, and y from 10
				// px above globalY to 10 px past the visible height. Anything outside frees its
				// slot.
				if (upgradeBox[i][0] <= 41000 && upgradeBox[i][0] >= -1000
						&& upgradeBox[i][1] <= globalY + (ug.getExtraScreenHeight() + 480 + 10) * 100
						&& upgradeBox[i][1] >= globalY - 1000) {
					// A cheap rectangle test of ±21 px by ±27 px around the fighter gates the
					// per-point catch tests below.
					if (fighter.isAlive() && upgradeBox[i][1] + 10 >= fighter.getAimY() - 2700
							&& upgradeBox[i][0] + 10 >= fighter.getAimX() - 2100
							&& upgradeBox[i][0] - 10 <= fighter.getAimX() + 2100
							&& upgradeBox[i][1] - 10 <= fighter.getAimY() + 2700) {
						for (int j = 0; j < boxHitOffsets.length; j++) {
							if (fighter.catchUpgradeBox(upgradeBox[i][0] + boxHitOffsets[j][0] * 100,
									upgradeBox[i][1] + boxHitOffsets[j][1] * 100, upgradeBox[i][5])) {
								// Resetting [7] to 0 starts the 15-frame countdown before the slot
								// is freed.
								upgradeBox[i][5] = 99;
								upgradeBox[i][7] = 0;
								break;
							}
						}
					}
				} else {
					upgradeBox[i][5] = -1;
				}
			}
		}
	}

	/**
	 * Adds the store.
	 *
	 * @param uwanStore
	 *            the store
	 */
	public final void addStore(AbstractStore uwanStore) {
		this.uwanStore = uwanStore;
		fighter.setStore(uwanStore);
		// isActivated is a 0/1 flag rather than a boolean.
		if (this.uwanStore.isActivationNeeded()) {
			isActivated = 0;
		} else {
			isActivated = 1;
		}
	}

	public final void addToChecksum() {
		fighter.initialize();
		UwanUtility.addToChecksum("ADMOB_PUBLISHER_ID_1");
		UwanUtility.addToChecksum("ADMOB_PUBLISHER_ID_2");
		UwanUtility.addToChecksum("ADMOB_PUBLISHER_ID_3");

		UwanUtility.addToChecksum("http://www.facebook.com/pages/ExampleStudio/100000000000001");
		UwanUtility.addToChecksum("fb://profile/100000000000001");
		UwanUtility.addToChecksum("http://twitter.com/ExampleStudio");
		UwanUtility.addToChecksum("twitter:///user?screen_name=ExampleStudio");
		UwanUtility.addToChecksum("http://weibo.com/u/1000000001");
		UwanUtility.addToChecksum("itms-apps://ax.itunes.apple.com/WebObjects/MZStore.woa/wa/viewSoftware?id=000000000");
		UwanUtility.addToChecksum("https://itunes.apple.com/album/lightning-fighter-original/id000000000?uo=4");
		UwanUtility.addToChecksum(1000);
		UwanUtility.addToChecksum(300);
		UwanUtility.addToChecksum(500);
		UwanUtility.addToChecksum(1000);

		UwanUtility.addToChecksum(160);
		UwanUtility.addToChecksum(108);
		UwanUtility.addToChecksum(250);
		UwanUtility.addToChecksum(125);
	}

	/**
	 * Adds the item box.
	 *
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 * @param type
	 *            the type
	 */
	public final void addUpgradeBox(int x, int y, int type) {
		spawnUpgradeBox(x, y, type, 0);
	}

	/**
	 * Adds the UwanMenu.
	 *
	 * @param uwanMenu
	 *            the menu
	 */
	public final void addUwanMenu(AbstractUwanMenu uwanMenu) {
		this.uwanMenu = uwanMenu;
	}

	/**
	 * Checks the cheat codes.<br>
	 * When a cheat code is matched, it will be always switched on.
	 */
	public final void ccc() {
		// Each cheat is tested only while it is off, so once matched it stays on for the rest of
		// the run.
		if (!LFUwanGame.isCheatCodeRecordingScreen) {
			LFUwanGame.isCheatCodeRecordingScreen = uwanMenu.isCCMatched(LFUwanGame.arrayCheatCodeForPrint, LFUwanGame.arrayCheatCodeForPrint.length);
		}
		if (!LFUwanGame.isCheatCodeQuickPass) {
			LFUwanGame.isCheatCodeQuickPass = uwanMenu.isCCMatched(LFUwanGame.arrayCheatCodeForClear, LFUwanGame.arrayCheatCodeForClear.length);
			if (LFUwanGame.isCheatCodeQuickPass) {
				// Quick pass also switches on the unbeatable cheat.
				LFUwanGame.isCheatCodeUnbeatable = true;
			}
		}
		if (!LFUwanGame.isCheatCodeBossMode) {
			LFUwanGame.isCheatCodeBossMode = uwanMenu.isCCMatched(LFUwanGame.arrayCheatCodeForRun, LFUwanGame.arrayCheatCodeForRun.length);
		}
	}

	/**
	 * Change game status, clear flags if needed.
	 *
	 * @param status
	 *            the status
	 */
	public final void changeGameStatus(int status) {
		gameStatus = status;
		frameCounter = 0;

		// The stage play times are recorded when the status becomes 4, after frameCounter has
		// already been reset.
		if (status == 4) {
			recordStagePlayTime();
		}
		uwanMenu.changeADStatus(gameStatus);
	}

	/**
	 * Clear enemy bullets.
	 */
	public final void clearEnemyBullets() {
		// This assumes enemyBullet has at least 1024 rows; setting [4] to -1 marks a row as free.
		for (int i = 0; i < 1024; i++) {
			enemyBullet[i][4] = -1;
		}
	}

	/**
	 * Turns every live enemy bullet into a golden coin box.
	 */
	public final void convertEnemyBulletsToGoldenCoins() {
		for (int i = 0; i < 1024; i++) {
			if (enemyBullet[i][4] != -1) {
				// The converted coins are spawned before the bullets are cleared, because the
				// bullet positions are still needed here.
				spawnUpgradeBox(enemyBullet[i][0], enemyBullet[i][1], 4, -10);
			}
		}
		clearEnemyBullets();
	}

	/**
	 * Gets how many bombs the fighter has.
	 *
	 * @return the bomb number.
	 */
	public final int getBombNumber() {
		int bombCount = fighter.getBombCount();
		// The count shown is capped at 3 even when the fighter holds more bombs.
		return bombCount <= 3 ? bombCount : 3;
	}

	/**
	 * Gets the boss resource strs.
	 *
	 * @return the boss resource strs
	 */
	public final String[] getBossResourceStrings() {
		String[] resources;
		String fullPath = "/stage" + LFUwanGame.stages[LFUwanGame.chapterIndex];

		// Gets version name, iPad is different to iPhone.
		if (uu.getDeviceModelIndex() == 30001 // device id
				&& (LFUwanGame.stages[LFUwanGame.chapterIndex] == 7 || // boss id
				LFUwanGame.stages[LFUwanGame.chapterIndex] == 8 || // boss id
				LFUwanGame.stages[LFUwanGame.chapterIndex] == 9)) { // boss id
			fullPath += "iPad"; // device id
		}

		// if used by LFDesigner, we need to give a specific one.
		if (LFUwanGame.isRunByLFDesigner) {
			// The designer always loads from the same folder, whatever the stage.
			fullPath = "/stage" + "999";
		}

		// bossIndex is set even when the stage has no case and null is returned.
		bossIndex = LFUwanGame.stages[LFUwanGame.chapterIndex]; // boss id
		switch (LFUwanGame.stages[LFUwanGame.chapterIndex]) { // boss id
			case 0:
				resources = new String[] {
						"/boss0_in.uif",// 0
						"/boss0_attack1.uif",// 1
						"/boss0_attack2.uif",// 2
						"/boss0_attack3.uif",// 3
						"/boss0_attack4.uif",// 4
						"/boss0_transform0.uif",// 5
						"/boss0_transform0_back.uif",// 6
						"/boss0_transform1.uif",// 7
						"/boss0_transform1_back.uif",// 8
						"/boss0_atk1_1.atk",// 9
						"/boss0_atk2_1.atk",// 10
						"/boss0_atk3_1.atk",// 11
						"/boss0_atk4_1.atk",// 12
						"/expboss0.uif",// 13
				};
				// .atk files go under the difficulty folder, everything else under the stage
				// folder. For stage 0 this gives "/stage0/boss0_in.uif" and
				// "/<difficulty>/boss0_atk1_1.atk".
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 1:
				resources = new String[] {
						"/boss1_1_body.uif",// 0
						"/boss1_2_body.uif",// 1
						"/boss1_1_sidegun.uif",// 2
						"/boss1_1_sidegun_transform.uif",// 3
						"/boss1_2_sidegun.uif",// 4
						"/boss1_1_cannon.uif",// 5
						"/boss1_1_cannon_transform.uif",// 6
						"/boss1_2_cannon.uif",// 7
						"/boss1_0_boss.uif",// 8
						"/boss1_atk1_1.atk",// 9
						"/boss1_atk2_1.atk",// 10
						"/expboss1.uif",// 11
				};

				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 2:
				resources = new String[] {
						"/boss2_in.uif",// 0
						"/boss2_attack1.uif",// 1
						"/boss2_attack2.uif",// 2
						"/boss2_attack3.uif",// 3
						"/boss2_attack4.uif",// 4
						"/boss2_attack5.uif",// 5
						"/boss2_transform0.uif",// 6
						"/boss2_transform0_back.uif",// 7
						"/boss2_transform1.uif",// 8
						"/boss2_transform1_back.uif",// 9
						"/boss2_transform2.uif",// 10
						"/boss2_atk1_1.atk",// 11
						"/boss2_atk2_1.atk",// 12
						"/boss2_atk3_1.atk",// 13
						"/boss2_atk4_1.atk",// 14
						"/boss2_atk5_1.atk",// 15
						"/expboss2.uif",// 16
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 3:
				resources = new String[] {
						"/boss3_in.uif",// 0
						"/boss3_attack1.uif",// 1
						"/boss3_attack2.uif",// 2
						"/boss3_attack3.uif",// 3
						"/boss3_attack4.uif",// 4
						"/boss3_transform0.uif",// 5
						"/boss3_transform0_back.uif",// 6
						"/boss3_transform1.uif",// 7
						"/boss3_transform1_back.uif",// 8
						"/boss3_atk1_1.atk",// 9
						"/boss3_atk2_1.atk",// 10
						"/boss3_atk3_1.atk",// 11
						"/boss3_atk4_1.atk",// 12
						"/boss3_atk1_2.atk",// 13
						"/expboss3.uif",// 14
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 4:
				resources = new String[] {
						"/boss4_child_in.uif",// 0
						"/boss4_mother_in1.uif",// 1
						"/boss4_child_attack1.uif",// 2
						"/boss4_child_attack2.uif",// 3
						"/boss4_mother_in2.uif",// 4
						"/boss4_mother_attack1.uif",// 5
						"/boss4_mother_attack2.uif",// 6
						"/boss4_mother_in3.uif",// 7
						"/boss4_mother_left.uif",// 8
						"/boss4_mother_right.uif",// 9
						"/boss4_mother_attack3.uif",// 10
						"/boss4_mother_attack4.uif",// 11
						"/boss4_mother_attack5.uif",// 12
						"/boss4_catk1_1.atk",// 13
						"/boss4_catk2_1.atk",// 14
						"/boss4_atk1_1.atk",// 15
						"/boss4_atk2_1.atk",// 16
						"/boss4_atk3_1a.atk",// 17
						"/boss4_atk4_1.atk",// 18
						"/boss4_atk5_1.atk",// 19
						"/boss4_atk3_1b.atk",// 20
						"/boss4_atk3_2.atk",// 21
						"/expboss4_3456.uif",// 22
						"/expboss4_3457.uif",// 23
						"/expboss4_3458.uif",// 24
						"/expboss4_3459.uif",// 25
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 5:
				resources = new String[] {
						"/boss5_attack1.uif",// 0
						"/boss5_attack2.uif",// 1
						"/boss5_attack3.uif",// 2
						"/boss5_attack4.uif",// 3
						"/boss5_in.uif",// 4
						"/boss5_shell_out.uif",// 5
						"/boss5_transform0.uif",// 6
						"/boss5_wing.uif",// 7
						"/boss5_atk1_1.atk",// 8
						"/boss5_atk2_1.atk",// 9
						"/boss5_atk3_1.atk",// 10
						"/boss5_atk4_1.atk",// 11
						"/boss5_atk2_2.atk",// 12
						"/boss5_atk3_2.atk",// 13
						"/expboss5_3520.uif",// 14
						"/expboss5_3521.uif",// 15
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 6:
				resources = new String[] {
						"/boss6_1_in.uif",// 0
						"/boss6_1_attack.uif",// 1
						"/boss6_2_in.uif",// 2
						"/boss6_2_out.uif",// 3
						"/boss6_3_attack.uif",// 4
						"/boss6_4_out_transform.uif",// 5
						"/boss6_5_attack.uif",// 6
						"/boss6_6_in.uif",// 7
						"/boss6_6_out.uif",// 8
						"/boss6_7_transform.uif",// 9
						"/boss6_7_shell_in.uif",// 10
						"/boss6_8.uif",// 11
						"/boss6_9.uif",// 12
						"/boss6_9_eye.uif",// 13
						"/boss6_9b_attack.uif",// 14
						"/boss6_9c_attack.uif",// 15
						"/boss6_9d_attack.uif",// 16
						"/boss6_9e_attack.uif",// 17
						"/boss6_atk1_1.atk",// 18
						"/boss6_atk3_1.atk",// 19
						"/boss6_atk5_1.atk",// 20
						"/boss6_atk9_1.atk",// 21
						"/boss6_atk9_2.atk",// 22
						"/boss6_atk9_3.atk",// 23
						"/boss6_atk9_4.atk",// 24
						"/boss6_atk5_2.atk",// 25
						"/expboss6_4out.uif",// 26
						"/expboss6_3584.uif",// 27
						"/expboss6_3585.uif",// 28
						"/expboss6_3586.uif",// 29
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 7:
				resources = new String[] {
						"/boss7_in_1.uif",// 0
						"/boss7_1_attack1.uif",// 1
						"/boss7_3_attack2.uif",// 2
						"/boss7_5_attack3.uif",// 3
						"/boss7_2_transform.uif",// 4
						"/boss7_2_transform_back.uif",// 5
						"/boss7_4_transform2.uif",// 6
						"/boss7_4_transform2_back.uif",// 7
						"/boss7_in_2.uif",// 8
						"/boss7_atk1_" + getDifficultyName() + ".atk",// 9
						"/boss7_atk2_" + getDifficultyName() + ".atk",// 10
						"/boss7_atk3_" + getDifficultyName() + ".atk",// 11
						"/expboss7.uif",// 12
				};
				for (int i = 0; i < resources.length; i++) {
					// For stages 7 to 9 the difficulty name ends up both in the folder and in the
					// file name.
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 8:
				resources = new String[] {
						"/boss8_0_in.uif",// 0
						"/boss8_1_attack1.uif",// 1
						"/boss8_3_attack2.uif",// 2
						"/boss8_5_attack3.uif",// 3
						"/boss8_1_transform1.uif",// 4
						"/boss8_2_transform2.uif",// 5
						"/boss8_atk1_" + getDifficultyName() + ".atk",// 6
						"/boss8_atk2_" + getDifficultyName() + ".atk",// 7
						"/boss8_atk3_" + getDifficultyName() + ".atk",// 8
						"/expboss8.uif", // 9
						"/expboss8_3713.uif", // 10
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
			case 9:
				resources = new String[] {
						"/boss9_0_in.uif",// 0
						"/boss9_1_attack1.uif",// 1
						"/boss9_3_attack2.uif",// 2
						"/boss9_5_attack3.uif",// 3
						"/boss9_2_transform1.uif",// 4
						"/boss9_2_transform1_back.uif",// 5
						"/boss9_4_transform2.uif",// 6
						"/boss9_4_transform2_back.uif",// 7
						"/boss9_atk1_" + getDifficultyName() + ".atk",// 8
						"/boss9_atk2_" + getDifficultyName() + ".atk",// 9
						"/boss9_atk3_" + getDifficultyName() + ".atk",// 10
						"/expboss9.uif", // 11
				};
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						resources[i] = "/" + getDifficultyName() + resources[i];
					} else {
						resources[i] = fullPath + resources[i];
					}
				}
				return resources;
		}
		// Reached for any stage outside 0 to 9; callers get null.
		return null;
	}

	/**
	 * Gets the x axes of the demo fighter.
	 *
	 * @return the demo fighter x
	 */
	public final float getDemoFighterX() {
		return fighter.getAimScreenX();
	}

	/**
	 * Gets the y axes of the demo fighter.
	 *
	 * @return the demo fighter y
	 */
	public final float getDemoFighterY() {
		return fighter.getAimScreenY();
	}

	/**
	 * Gets the fighter.
	 *
	 * @return the fighter
	 */
	public final BattleController getFighter() {
		return fighter;
	}

	/**
	 * Gets the fighter name via fighter id.
	 *
	 * @param index
	 *            the index
	 * @return the fighter name
	 */
	public final String getFighterName(int index) {
		// Indexes out of range give "N/A" instead of throwing.
		return index >= 0 && index < strFighterName.length ? strFighterName[index] : "N/A";
	}

	/**
	 * Gets the fighter x.
	 *
	 * @return the fighter x
	 */
	public final int getFighterX() {
		if (fighter.getMode() == 4) {
			// In mode 4 the position is fixed at 160 px right of and 384 px below the global
			// origin, in hundredths of a pixel.
			return globalX + 16000;
		}
		return fighter.getAimX();
	}

	/**
	 * Gets the fighter y.
	 *
	 * @return the fighter y
	 */
	public final int getFighterY() {
		if (fighter.getMode() == 4) {
			// Same fixed position as getFighterX for mode 4.
			return globalY + 38400;
		}
		return fighter.getAimY();
	}

	/**
	 * Gets the final stage for mode.
	 *
	 * @param stageType
	 *            the stage type
	 * @return the final stage for mode
	 */
	public final int getFinalStage(int stageType) {
		int sn = 0;
		// The result is an exclusive end. Chapter 0 gives 7 and chapter 1 gives 10, so chapter 1
		// covers stages 7 to 9 while getFirstStage(1) is 7. A stageType past the array length
		// throws.
		for (int i = 0; i <= stageType; i++) {
			sn += LFUwanGame.arrayNumberOfOrdinaryStages[i];
		}
		return sn;
	}

	/**
	 * Gets the first stage for mode.
	 *
	 * @param stageType
	 *            the stage type
	 * @return the first stage for mode
	 */
	public final int getFirstStage(int stageType) {
		int sn = 0;
		// This is the inclusive first stage. It is the sum of the stage counts of the earlier
		// chapters, so chapter 0 starts at 0.
		for (int i = 0; i < stageType; i++) {
			sn += LFUwanGame.arrayNumberOfOrdinaryStages[i];
		}
		return sn;
	}

	public final int getGoldGainedThisTime() {
		return uwanStore.getDisplayGoldenCoins() - goldAtStageStart;
	}

	/**
	 * Gets the game time of the last special attack item.
	 *
	 * @return the game time of the last special attack item
	 */
	public final int getLastSAttackItemGameTime() {
		return fighter.getSpinCount();
	}

	/**
	 * Gets the number of coins multipliers.
	 *
	 * @return the number of coins multipliers
	 */
	public final int getNumberOfCoinsMultiplier() {
		return coinsMultiplier;
	}

	/**
	 * Gets how many magnets the fighter has.
	 *
	 * @return the magnet number
	 */
	public final int getNumberOfMagnet() {
		return itemSlowState;
	}

	/**
	 * Gets the stage number of a specific mode.
	 *
	 * @param index
	 *            the index
	 * @return the number of stages
	 */
	public final int getNumberOfStages(int index) {
		// Indexes out of range count as 0 stages.
		return index >= 0 && index < LFUwanGame.arrayNumberOfOrdinaryStages.length ? LFUwanGame.arrayNumberOfOrdinaryStages[index] : 0;
	}

	/**
	 * Gets the parse application id.
	 *
	 * @return the parse application id
	 */
	public final String getParseApplicationID() {
		return "";
	}

	/**
	 * Gets the parse client key.
	 *
	 * @return the parse client key
	 */
	public final String getParseClientKey() {
		return "";
	}

	/**
	 * Gets the parse rest api key.
	 *
	 * @return the parse rest api key
	 */
	public final String getParseRestApiKey() {
		return "";
	}

	/**
	 * Gets the parse windows key.
	 *
	 * @return the parse windows key
	 */
	public final String getParseWindowsKey() {
		return "";
	}

	/**
	 * Gets the score.
	 *
	 * @return the score
	 */
	public final int getScore() {
		return LFUwanGame.intScore;
	}

	/**
	 * Gets the seconds played until the boss was met; while it was not met, the seconds played so far.
	 *
	 * @return the stage meet boss time
	 */
	public final int getStageMeetBossTime() {
		// Times are stored in frames at 30 per second, and 0 means not recorded yet. For example,
		// 900 frames gives 30 seconds.
		return intStageMeetBossTime == 0 ? clearFrames / 30 : intStageMeetBossTime / 30;
	}

	/**
	 * Gets the seconds played in the stage; while it is not finished, the seconds played so far.
	 *
	 * @return the stage total time
	 */
	public final int getStageTotalTime() {
		// The same 30 frames per second and the same 0 meaning unrecorded apply here.
		return intStageTotalTime == 0 ? clearFrames / 30 : intStageTotalTime / 30;
	}

	/**
	 * Gets the whip laser power percentage.
	 *
	 * @return the whip laser power percentage
	 */
	public final int getWhipLaserPowerPercentage() {
		return fighter.getPendingAction();
	}
}
