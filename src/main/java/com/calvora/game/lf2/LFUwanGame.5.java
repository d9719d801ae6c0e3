package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.BackgroundEnemy;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class LFUwanGame extends AbstractUwanGame {

	public static short[][][] boss0AttackSeries;
	public static short[][][] boss1AttackSeries;
	public static short[][][] boss2AttackSeries;
	public static short[][][] boss3AttackSeries;
	public static short[][][] boss4AttackSeries;
	public static short[][][] boss5AttackSeries;
	public static short[][][] boss6AttackSeries;
	public static short[][][] boss7AttackSeries;
	public static short[][][] boss8AttackSeries;
	public static short[][][] boss9AttackSeries;
	public static FlameManager catchingFireSystem; // 燃烧管理器
	public static int    chapterIndex;                // 目前的章节索引值
	public static int    currentFighterIndex;            // 取得目前的玩家机体索引值
	public static int    difficulty;               // 游戏的难度
	public static int[][][] enemyBulletRanges;
	private static LFUwanGame   instance;
	private static int          score;
	public static boolean    isCheatCodeUnbeatable;  // 作弊码(无敌)
	public static int    lastJewelTime;              // 上次产生宝石的游戏时间
	public static float  mapScale;                   // 地形和空气的速度比例
	public static UIFImage tankRuinUIFImage;
	private static final int[] defaultStageCounts = new int[]{7, 3};
	public static UIFImage[] explodeUIFImages   = new UIFImage[55];
	public static int[]      stages             = new int[2];
	public static UIFImage[] troopEnemyUIFImages;
	public static UIFImage[] fortEnemyUIFImages;
	public static UIFImage[] cannonUIFImages;
	public static UIFImage[] shipEnemyUIFImages;
	public static UIFImage[] boss0UIFImages;
	public static UIFImage[] boss1UIFImages;
	public static UIFImage[] boss2UIFImages;
	public static UIFImage[] boss3UIFImages;
	public static UIFImage[] boss4UIFImages;
	public static UIFImage[] boss5UIFImages;
	public static UIFImage[] boss6UIFImages;
	public static UIFImage[] boss7UIFImages;
	public static UIFImage[] boss8UIFImages;
	public static UIFImage[] boss9UIFImages;

	/**
	 * 释放图像,音效,物件等暂存资料
	 */
	private void unloadStageResources() {
		menu.logEventForJalvatia("Stage End",
				"IMEI", su.getIMEI(),
				"TimeStamp", su.currentTime(),
				"Total Time", su.currentTime() - stageStartTime,
				"Difficulty", difficulty,
				"Stage", stages[chapterIndex]);
		// Image slots 6 to 16 are the stage-specific ones freed here.
		for (int i = 6; i <= 16; i++) {
			su.releaseImage(images[i]);
		}
		for (int i = 0; i < MonsterEnemy.images.length; i++) {
			UwanUtility.releaseUIFImage(MonsterEnemy.images[i]);
		}
		for (int i = 0; i < troopEnemyUIFImages.length; i++) {
			UwanUtility.releaseUIFImage(troopEnemyUIFImages[i]);
		}
		for (int i = 0; i < fortEnemyUIFImages.length; i++) {
			UwanUtility.releaseUIFImage(fortEnemyUIFImages[i]);
		}
		for (int i = 0; i < cannonUIFImages.length; i++) {
			UwanUtility.releaseUIFImage(cannonUIFImages[i]);
		}
		for (int i = 0; i < shipEnemyUIFImages.length; i++) {
			UwanUtility.releaseUIFImage(shipEnemyUIFImages[i]);
		}
		switch (bossIndex) {
			case 0:
				for (int i = 0; i < boss0UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss0UIFImages[i]);
				}
				boss0AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[34]);
				break;
			case 1:
				for (int i = 0; i < boss1UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss1UIFImages[i]);
				}
				boss1AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[35]);
				break;
			case 2:
				for (int i = 0; i < boss2UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss2UIFImages[i]);
				}
				boss2AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[36]);
				break;
			case 3:
				for (int i = 0; i < boss3UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss3UIFImages[i]);
				}
				boss3AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[37]);
				break;
			case 4:
				for (int i = 0; i < boss4UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss4UIFImages[i]);
				}
				boss4AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[38]);
				UwanUtility.releaseUIFImage(explodeUIFImages[39]);
				UwanUtility.releaseUIFImage(explodeUIFImages[40]);
				UwanUtility.releaseUIFImage(explodeUIFImages[41]);
				break;
			case 5:
				for (int i = 0; i < boss5UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss5UIFImages[i]);
				}
				boss5AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[42]);
				UwanUtility.releaseUIFImage(explodeUIFImages[43]);
				break;
			case 6:
				for (int i = 0; i < boss6UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss6UIFImages[i]);
				}
				boss6AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[44]);
				UwanUtility.releaseUIFImage(explodeUIFImages[45]);
				UwanUtility.releaseUIFImage(explodeUIFImages[46]);
				UwanUtility.releaseUIFImage(explodeUIFImages[47]);
				break;
			case 7:
				for (int i = 0; i < boss7UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss7UIFImages[i]);
				}
				boss7AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[51]);
				break;
			case 8:
				for (int i = 0; i < boss8UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss8UIFImages[i]);
				}
				boss8AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[52]);
				UwanUtility.releaseUIFImage(explodeUIFImages[53]);
				break;
			case 9:
				for (int i = 0; i < boss9UIFImages.length; i++) {
					UwanUtility.releaseUIFImage(boss9UIFImages[i]);
				}
				boss9AttackSeries = null;
				UwanUtility.releaseUIFImage(explodeUIFImages[54]);
				break;
			default:
				break;
		}
		// The stage data is dropped before removeAllEnemies, so nothing may read it after this
		// point.
		enemyData = null;
		mapUNGData = null;
		backgroundUNGData = null;
		UwanUtility.releaseUIFImage(tankRuinUIFImage);
		su.releaseWav(7);
		su.m4aRelease(0);
		for (int i = 0; i < BackgroundEnemy.frames.length; i++) {
			UwanUtility.releaseUIFImage(BackgroundEnemy.frames[i]);
		}
		removeAllEnemies();
	}

	// 设定地形与空气之间的速度比例
	private static void updateMapScale() {
		switch (stages[chapterIndex]) {
			case 3:
			case 4:
			case 9:
				mapScale = 0;
				break;
			case 7:
				mapScale = 50;
				break;
			case 8:
				mapScale = 75;
				break;
			default:
				mapScale = 100;
		}
	}

	// 是否为城市关卡
	public static boolean isCityStages() {
		return stages[chapterIndex] >= 7;
	}

	// 判断目标 obj 是否被攻击
	// (x,y)是取得目标偏移位置的任意点，伤害值damage，weaponType 武器种类
	public static boolean isEnemyHit(int x, int y, Enemy enemy,
	                                 int damage, int weaponType) {
		boolean isHit;

		if (!isPointInsidePolygon(x, y, enemy.x, enemy.y, enemy.getPolygon())) {
			isHit = false;
		} else {
			isHit = true;
			enemy.health -= damage;
			if (enemy.health <= 0) {
				// A fixed enemy at zero health only switches to state 3 while it is on screen. Off
				// screen it stays in its current state with health at or below zero until a later
				// hit lands on screen.
				if (enemy.isFixed()) {
					if (isInsideScreen(enemy.x, enemy.y, 10, 10)) {
						enemy.state = 3;
					}
				} else {
					enemy.state = 3;
				}
			} else if (UwanUtility.getInstance().isFlameEnabled()) {
				// Burning is only tried on flame weapons (type 1) that hit a burnable enemy, with
				// a 50% first roll. Fighter 3 then needs 1 in 4 and fighter 2 needs 80%. Other
				// fighters never set fire.
				if (weaponType == 1 && enemy.isBurnable() && uu.chance(50)) {
					int fire_rate;
					boolean isNeedFlame = false;
					if (currentFighterIndex == 3 && uu.nextInt() % 4 == 0) {
						fire_rate = 4;
						isNeedFlame = true;
					}// if
					else if (currentFighterIndex == 2 && uu.nextInt() % 100 < 80) {
						fire_rate = 3;
						isNeedFlame = true;
					}// else if
					else {
						fire_rate = 0;
					}// else

					int fire_level;
					if (isNeedFlame) {
						// Flame level grows with maxHealth: below 5000 gives 1, below 20000 gives
						// 2, below 100000 gives 3, otherwise 4. For example, maxHealth 12000 gives
						// level 2.
						if (enemy.maxHealth < 100000) {
							if (enemy.maxHealth < 20000) {
								if (enemy.maxHealth < 5000) {
									fire_level = 1;
								} else {
									fire_level = 2;
								}
							} else {
								fire_level = 3;
							}
						} else {
							fire_level = 4;
						}
						// The flame position is stored relative to the enemy so it can follow the
						// enemy.
						catchingFireSystem.spawnFlame(x - enemy.x,
								y - enemy.y, enemy.flameId, 1, fire_level, fire_rate);
					}// if
				}// if
			}// else if

			// Jewels only drop from living fixed enemies, with odds of 1 in (3 +
			// health*50/maxHealth). For example, at half health 3 + 25 gives 1 in 28, and near
			// death it gives 1 in 3. At least 600 game-time units must pass between drops.
			if (enemy.health > 0 && enemy.isFixed()
					&& uu.nextInt() % (3 + enemy.health * 50 / enemy.maxHealth) == 0
					&& getGameTime() - lastJewelTime > 600) {
				// x is used as given while enemy.y is converted to pixels. The drop lands at a
				// random height within a third of the enemy height. enemy.height must be at least
				// 3, or the modulo divides by zero.
				addToEnemyBuffer((x / 100), ((enemy.y / 100) + UwanUtility.randomInt() %
						(enemy.height / 3)), 2692, 24576);
				lastJewelTime = getGameTime();
			}

			enemy.applyHitEffects();
		}

		return isHit;
	}// isEnemyHit

	// 世界座标系统的点目标是否在地图内
	public static boolean isInsideMap(int x, int y, int width, int height) {
		return (y / 100 + height / 2 >= (globalY / 100))
				&& (x / 100 + width / 2 >= 0)
				&& (x / 100 - width / 2 <= 400)
				&& (y / 100 - height / 2 <= ((globalY / 100) + (ug.getExtraHeight()
				+ 480)));
	}// isInsideMap

	// 世界座标系统的点目标是否在荧幕内
	public static boolean isInsideScreen(int x, int y,
	                                     int width, int height) {
		return !((y / 100 + height / 2 < (globalY / 100) - Math
				.ceil(ug.getOffsetY() / ug.getScreenRatio())) ||
				(x / 100 + width / 2 < (globalX / 100) - Math.ceil(ug.getOffsetX() / ug.getScreenRatio())) ||
				(x / 100 - width / 2 > (globalX / 100) + Math.ceil((-ug.getOffsetX() + ug.getScreenWidth()) / ug.getScreenRatio())) ||
				(y / 100 - height / 2 > (globalY / 100) + Math.ceil((-ug.getOffsetY() + ug.getScreenHeight()) / ug.getScreenRatio())));
	}// isInsideScreen

	// 世界座标系统的点目标必须位于多边形内
	public static boolean isPointInsidePolygon(int x, int y, int offsetX, int offsetY, int[][] polygon) {
		if (polygon == null) {
			return false;
		}
		int min_x, max_x, min_y, max_y, x1, y1, x2, y2, count, p1, p2, yLow, yHigh;
		count = 0;
		// prepare
		min_x = Integer.MAX_VALUE;
		min_y = Integer.MAX_VALUE;
		max_x = Integer.MIN_VALUE;
		max_y = Integer.MIN_VALUE;
		for (int i = 0; i < polygon.length; i++) {
			p1 = i;
			p2 = (i + 1) % polygon.length;
			x1 = polygon[p1][0] * 100 + offsetX;
			y1 = polygon[p1][1] * 100 + offsetY;
			x2 = polygon[p2][0] * 100 + offsetX;
			y2 = polygon[p2][1] * 100 + offsetY;
			if (min_x > x1) {
				min_x = x1;
			}// if
			if (max_x < x1) {
				max_x = x1;
			}// if
			if (min_y > y1) {
				min_y = y1;
			}// if
			if (max_y < y1) {
				max_y = y1;
			}// if
			if (y1 > y2) {
				yHigh = y1;
				yLow = y2;
			} else {
				yHigh = y2;
				yLow = y1;
			}// else
			// Counts the edges crossed by a ray running from the point toward +x. The strict y
			// bounds skip horizontal edges, so y2 - y1 below is never zero. They also keep a
			// vertex lying exactly on the ray's row from being counted twice.
			if (y > yLow && y < yHigh && x < (x1 > x2 ? x1 : x2)) {
				if (x1 == x2) {
					count++;
				} else if (x <= (y - y1) * (x2 - x1) / (y2 - y1) + x1) {
					count++;
				}// else if
			}// if
		}// for

		// The bounding box is only filled in by the loop, so this early rejection has to come
		// after it. A point on the box edge still falls through to the parity test.
		if (y < min_y || y > max_y || x < min_x || x > max_x) {
			return false;
		}// if
		return count % 2 != 0;
	}// isPointInsidePolygon

	private static final int[]   benchmarkOffsets;
	private static final int[]   bulletSizes;
	private double               stageStartTime;
	private int                  bonusCoins;
	public int[][]               enemyBullet;
	private int[]                enemySortKeys;
	private BattleController     fighter;
	private static final int[][] collisionPointOffsets;
	private int                  bossIndex;
	private int                  benchmarkStartTime;
	private short[][]            backgroundUNGData;
	private int                  bossLifeBarValue;
	public short[][]           enemyData;
	public short[][]             mapUNGData;
	private final Enemy[]        enemies;
	private AbstractStore store;
	private AbstractUwanMenu     menu;

	public SystemImage[] images;

	/**
	 * Enemies are updated in order of descending y. Empty slots get Integer.MIN_VALUE as their key
	 * so they sort to the end.
	 */
	private void updateEnemies() {
		int i, j, temp_index;
		int[] sequence = new int[200];

		for (i = 0; i < 200; i++) {
			sequence[i] = i;
			if (enemies[i] == null) {
				enemySortKeys[i] = Integer.MIN_VALUE;
			} else {
				enemySortKeys[i] = enemies[i].y;
			}
		}// for

		// Insertion sort over all 200 slots. sequence is permuted along with the keys, so
		// sequence[i] is the slot to visit i-th. The enemies array itself is never reordered.
		for (i = 1; i < 200; i++) {
			for (j = i; j > 0; j--) {
				if (enemySortKeys[j] > enemySortKeys[j - 1]) {
					temp_index = enemySortKeys[j];
					enemySortKeys[j] = enemySortKeys[j - 1];
					enemySortKeys[j - 1] = temp_index;
					temp_index = sequence[j];
					sequence[j] = sequence[j - 1];
					sequence[j - 1] = temp_index;
				}// if
			}// for j
		}// for i

		for (i = 0; i < 200; i++) {
			temp_index = sequence[i];
			if (enemies[temp_index] != null) {
				enemies[temp_index].update();

				updateEnemy(enemies[temp_index]);

				// A slot is freed only when the enemy has no children. It must then be in state 4,
				// or be a non-fixed enemy that allows removal off the map and has left it. Fixed
				// enemies are never dropped just for leaving the map.
				if (enemies[temp_index].children == null
						&& (enemies[temp_index].state == 4 || !enemies[temp_index]
						.isFixed()
						&& enemies[temp_index].isRemovableOffMap() &&
						!isInsideMap(enemies[temp_index].x,
								enemies[temp_index].y, enemies[temp_index].width,
								enemies[temp_index].height))) {
					if (UwanUtility.getInstance().isFlameEnabled()) {
						if (enemies[temp_index].isBurnable()) {
							catchingFireSystem
									.extinguishTarget((enemies[temp_index].flameId));
						}
					}
					enemies[temp_index] = null;
				}// if
			}// if
		}// for

		// Puts out any of the 6 flame slots whose target id no longer belongs to a burnable enemy
		// or to one of its children. Without this, fire would keep burning on removed enemies.
		if (UwanUtility.getInstance().isFlameEnabled()) {
			int numOfEnemies;
			for (i = 0; i < 6; i++) {
				if (catchingFireSystem.isActive(i)) {
					numOfEnemies = 0;
					for (j = 0; j < 200; j++) {
						if (enemies[j] != null && enemies[j].isBurnable()) {
							if (enemies[j].flameId == catchingFireSystem.getTargetId(i)) {
								numOfEnemies++;
								// Only presence matters, so the scan stops at the first match.
								// numOfEnemies is therefore never more than 1.
								break;
							}// if
							if (enemies[j].children != null) {
								for (int k = enemies[j].childCount - 1; k >= 0; k--) {
									if (enemies[j].children[k] != null
											&& enemies[j].children[k].flameId == catchingFireSystem.getTargetId(i)) {
										numOfEnemies++;
										break;
									}// if
								}// for k
							}// if
						}// if enemies[j]
					}// for j
					if (numOfEnemies == 0) {
						catchingFireSystem.extinguishTarget(catchingFireSystem.getTargetId(i));
					}// if
				}// if
			}// for i
		}// if
	}// updateEnemies

	private void updateEnemyBullets() {
		for (int i = 0; i < 1024; i++) {

			// A type of -1 in column 4 marks a free bullet slot. Columns used here: 0,1 position;
			// 2 speed; 5 per-frame speed change; 6 frames to keep changing speed; 7 age in frames;
			// 8 heading in degrees.
			if (enemyBullet[i][4] != -1) {
				enemyBullet[i][0] += (int) (enemyBullet[i][2] *
								Math.cos(enemyBullet[i][8] * Math.PI / 180));
				enemyBullet[i][1] += (int) (enemyBullet[i][2] *
								Math.sin(enemyBullet[i][8] * Math.PI / 180));
				if (enemyBullet[i][7] < enemyBullet[i][6]) {
					enemyBullet[i][2] += enemyBullet[i][5]; // 子弹速度为逐渐改变
				}// if

				enemyBullet[i][7]++;

				// A bullet is freed once it passes 27 px beyond the 0..400 px width or beyond the
				// visible height above and below. Positions are in 1/100 px.
				if ((enemyBullet[i][0] > 42700)
						|| (enemyBullet[i][0] < -2700)
						|| (enemyBullet[i][1] > (globalY + (ug.getExtraHeight()
						+ 480 + 27) * 100))
						|| (enemyBullet[i][1] < (globalY - 2700))) {
					enemyBullet[i][4] = -1;
				} else {
					// 判定是否打到玩家
					if (fighter.isAlive()) {
						// 取得角度
						int rotation = enemyBullet[i][8] - 90;
						boolean bool;
						// Cheap box test before the exact per-point check. The box is wider when
						// unbeatable or auto-firing.
						if (isCheatCodeUnbeatable || fighter.autoFire) {
							bool = (enemyBullet[i][1] + 27 >= fighter.getAimY() - 4400)
									&&
									(enemyBullet[i][0] + 27 >= fighter.getAimX() - 3800)
									&&
									(enemyBullet[i][0] - 27 <= fighter.getAimX() + 3800)
									&&
									(enemyBullet[i][1] - 27 <= fighter.getAimY() + 3600);
						} else {
							bool = (enemyBullet[i][1] + 27 >= fighter.getAimY() - 2700)
									&&
									(enemyBullet[i][0] + 27 >= fighter.getAimX() - 2100)
									&&
									(enemyBullet[i][0] - 27 <= fighter.getAimX() + 2100)
									&&
									(enemyBullet[i][1] - 27 <= fighter.getAimY() + 2700);
						}
						int temp_x, temp_y;

						if (bool) {
							int temp_type = enemyBullet[i][4];
							// Types without an entry in enemyBulletRanges never hit the fighter.
							if (temp_type < enemyBulletRanges.length) {
								for (int b = 0; b < enemyBulletRanges[temp_type].length; b++) {
									temp_x = (int) ((enemyBulletRanges[temp_type][b][0] * 100) *
											Math.cos(rotation * Math.PI / 180) -
											(enemyBulletRanges[temp_type][b][1] * 100) *
													Math.sin(rotation * Math.PI / 180));

									temp_y = (int) ((enemyBulletRanges[temp_type][b][0] * 100) *
											Math.sin(rotation * Math.PI / 180) +
											(enemyBulletRanges[temp_type][b][1] * 100) *
													Math.cos(rotation * Math.PI / 180));

									if (fighter.checkHit(temp_x + enemyBullet[i][0],
											temp_y + enemyBullet[i][1])) {
										// The bullet is spent on its first hit, so at most one hit
										// is registered per bullet per frame.
										enemyBullet[i][4] = -1;
										break;
									}// if
								}// b
							}// if
						}// if
					}// if
				}// else
			}// if
		}// i
	}// updateEnemyBullets

}// LFUwanGame
