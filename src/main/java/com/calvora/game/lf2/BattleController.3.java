package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.laser.FlameBlastEffect;
import com.calvora.game.lf2.laser.FlameThrowerEffect;
import com.calvora.game.lf2.laser.LaserWeapon;
import com.calvora.game.lf2.laser.MissileSystem;
import com.calvora.game.lf2.laser.TargetingWeapon;
import com.calvora.game.lf2.laser.TempestLaser;
import com.calvora.game.lf2.laser.WhipLaser;
import com.calvora.game.lf2.laser.WhipLaserEffect;
import com.calvora.game.lf2.laser.WhipLaserWeapon;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

@SuppressWarnings("unused")
public final class BattleController {
	private static UwanGraphics graphics;
	private static SystemUtility systemUtility;
	private static BattleController instance;
	/**
	 * 每個武器等級 對應的 子彈定義 索引 (-1 = 無)
	 */
	private static final int[][] weaponBulletIndices;
	public static int globalState;
	private int bombTimer;
	private int bombFrame;
	private int bombX;
	private int bombY;
	private int stateTimer;
	private int moveTimer;
	/**
	 * 飛行圖片 的 幀
	 */
	private int flyFrame;
	private int posX;
	private int posY;
	private int chargeTimer;
	private int specialWeaponLevel;
	private int lives;
	/**
	 * 護盾 剩餘時間
	 */
	private int shieldTimeLeft;
	private int[] slot15MainDamage;
	private int[] slot16SubDamage;
	private int[] slot16MainDamage;
	/**
	 * 子彈定義 (資料結構: [0] X 偏移, [1] Y 偏移, [2] 發射間隔, [3] 最大數量, [5] 速度,
	 * [6] 射擊模式長度, [7] 旗標, [8] 傷害, [9] 寬, [10] 高, [12] 圖片編號)
	 */
	private int[][] bulletDefinitions;
	private int sparkAngle;
	/**
	 * 火花 的 幀 (-1 = 不顯示)
	 */
	private int sparkFrame;
	private int sparkType;
	private int state;
	private int shieldDuration;
	private int powerLevel;
	private int[] slot13SubDamage;
	private int[] slot13MainDamage;
	private int[] slot28SubDamage;
	private int[] slot28MainDamage;
	/**
	 * 每個子彈定義 目前的 射擊模式 步驟
	 */
	private int[] bulletPatternSteps;
	private int[] desertSpreadSubDamage;
	private int[] desertSpreadMainDamage;
	private int[] slot7SubDamage;
	private int[] slot7MainDamage;
	private int[] slot10SubDamage;
	private int[] slot10MainDamage;
	/**
	 * 每個子彈定義 上次發射時間
	 */
	private int[] lastFireTimes;
	private int[] slot1SubDamage;
	private int[] slot1MainDamage;
	private int[] tempestSubDamage;
	private int[] tempestMainDamage;
	private int[] slot4SubDamage;
	private int[] slot4MainDamage;
	private int[] slot15SubDamage;
	public boolean isShielded;
	public boolean isControlLocked;
	public int bombTime;
	public int optionCount;
	public int optionMode;
	public int[][][] hitData;
	private Enemy[] enemies;
	private AbstractStore store;
	private boolean isActive;
	private boolean isVisible;
	private boolean isFinished;
	/**
	 * 各項 升級 等級
	 */
	private int[] upgradeLevels = new int[40];
	private int chargeValue;
	/**
	 * 子彈 實體 (資料結構: [0] 狀態, [1] X, [2] Y, [5] 角度)
	 */
	private int[][][] bulletInstances;
	private WhipLaserWeapon whipLaserWeapon;
	private WhipLaserEffect whipLaserEffect;
	private FlameBlastEffect flameBlastEffect;
	private FlameThrowerEffect flameThrowerEffect;
	private TempestLaser tempestLaser;
	private WhipLaser whipLaser;
	public TargetingWeapon targetingWeapon;
	private MissileSystem missileSystem;
	private LaserWeapon laserWeapon;
	private int lastShotTime;
	private int lastChargedAttackTime;
	private FunnelManager funnelManager;
	private int[][] markerX;
	private int[][] markerY;
	private int[][] markerTarget;
	private int[][] markerType;
	private int[][] markerTimer;

	/**
	 * 失去一條命後 重設狀態
	 */
	private void startNextLife() {
		// Losing a life clears all 40 upgrade levels and the power level. The special weapon level
		// restarts at 5 in the menu and at 2 otherwise.
		lives--;
		stateTimer = 0;
		moveTimer = 0;
		flyFrame = 15;
		chargeTimer = 0;
		for (int i = 0; i < 40; i++) {
			upgradeLevels[i] = 0;
		}
		powerLevel = 0;
		if (LFUwanGame.isRunByLFDesigner) {
			powerLevel = 0;
		}
		specialWeaponLevel = LFUwanGame.isMenu ? 5 : 2;
		setPowerLevel(powerLevel);
	}

	/**
	 * The single instance is created on the first call and reused after that.
	 */
	public static BattleController getInstance() {
		if (instance == null) {
			instance = new BattleController();
		}
		return instance;
	}

	public static void drawLaunchIndicator(SystemImage[] images, int x, int y, boolean flag) {
		// This draws the last frame of the launch image. It is raised by 4, by frame field [7] and
		// by half the frame's height.
		short[] frameData = LFUwanGame.fighterLaunchUIFImage.data[LFUwanGame.fighterLaunchUIFImage.getLength() - 1][0];
		graphics.drawUIFImage(images, LFUwanGame.fighterLaunchUIFImage, x,
				y - 4 - frameData[7]
				- graphics.getUIFHeight(LFUwanGame.fighterLaunchUIFImage, LFUwanGame.fighterLaunchUIFImage.getLength() - 1) / 2,
				LFUwanGame.fighterLaunchUIFImage.getLength() - 1);
	}

	private void drawFighter(SystemImage[] images, boolean asShadow) {
		if (sparkFrame != -1) {
			int offsetY;
			if (sparkType == 32) {
				// The spark angle wraps at 3600, and only spark type 32 rotates and is raised by
				// 4.
				sparkAngle = (sparkAngle + 20) % 3600;
				offsetY = -4;
			} else {
				sparkAngle = 0;
				offsetY = 0;
			}
			graphics.drawUIFImage(images, LFUwanGame.sparkUIFImages[sparkType], LFUwanGame.getAbsoluteX(posX),
					LFUwanGame.getAbsoluteY(posY) + offsetY, sparkFrame, 255, 255, 255, 255, 1, 1, sparkAngle, 100.0F);
		}
		if (asShadow) {
			float scale = LFUwanGame.mapScale / 100.0F;
			// Below map scale 37.5 the factor is capped at sqrt(1 / 0.375). At scale 100 the
			// distance is 1.67, so the shadow sits about 33 left and 33 below the fighter.
			float distance = 1.6666666F
					* (float) (LFUwanGame.mapScale < 37.5 ? Math.sqrt(2.6666666666666665) : Math.sqrt(1.0F / scale));
			graphics.drawUIFImage(images, LFUwanGame.fighterFlyUIFImage, (int) (LFUwanGame.getAbsoluteX(posX) + -20.0F * distance),
					(int) (distance * 20.0F + LFUwanGame.getAbsoluteY(posY)), flyFrame, 0, 0, 0, (int) (120.0F * scale), 770, 771, 0,
					scale * 60.0F);
		} else {
			graphics.drawUIFImage(images, LFUwanGame.fighterFlyUIFImage, LFUwanGame.getAbsoluteX(posX),
					LFUwanGame.getAbsoluteY(posY), flyFrame);
			if (LFUwanGame.isCheatCodeUnbeatable || isShielded) {
				// 護盾 開始 與 結束 時 淡入淡出
				int alpha = 255;
				// The last 45 ticks fade the shield out, so 30 ticks left gives alpha 170. The
				// first 10 ticks fade it in. The fade-out wins when both apply.
				if (shieldTimeLeft < 45) {
					alpha = shieldTimeLeft * 255 / 45;
				} else if (shieldDuration - shieldTimeLeft < 10) {
					alpha = (shieldDuration - shieldTimeLeft) * 255 / 10;
				}
				graphics.drawUIFImage(images, LFUwanGame.shieldUIFImage, LFUwanGame.getAbsoluteX(posX),
						LFUwanGame.getAbsoluteY(posY) - 4.0F,
						LFUwanGame.getGameTime() % LFUwanGame.shieldUIFImage.getLength(), alpha, alpha * 134 / 255, alpha, alpha, 1,
						1, 0, 100.0F);
				graphics.drawUNGImage(images, LFUwanGame.shieldCircleUNGData, LFUwanGame.getAbsoluteX(posX),
						LFUwanGame.getAbsoluteY(posY) - 4.0F, alpha, alpha, alpha, alpha, 1, 1, 0, 100.0F, 100.0F, false);
			}
		}
		int glowIndex;
		if (LFUwanGame.currentFighterIndex == 3) {
			glowIndex = 1;
		} else {
			glowIndex = 0;
		}
		// The glow frame advances once every 3 game ticks. Fighter 3 uses the second glow image.
		graphics.drawUIFImage(images, LFUwanGame.glowUIFImages[glowIndex], LFUwanGame.getAbsoluteX(posX), LFUwanGame.getAbsoluteY(posY),
				LFUwanGame.getGameTime() / 3 % LFUwanGame.glowUIFImages[glowIndex].getLength(), 255, 255, 255, 255, 1, 1, 0,
				110.0F);
	}

	private void fireBullets(int weaponLevel, int sparkType) {
		int soundPlayed = 0;
		if (weaponLevel < weaponBulletIndices.length) {
			for (int j = 0; j < weaponBulletIndices[weaponLevel].length; j++) {
				int bulletIndex = weaponBulletIndices[weaponLevel][j];
				// A definition can fire only on ticks that are a multiple of its interval [2], so
				// [2] must not be zero.
				if (bulletIndex != -1 && LFUwanGame.getGameTime() % bulletDefinitions[bulletIndex][2] == 0) {
					for (int slot = 0; slot < bulletDefinitions[bulletIndex][3]; slot++) {
						// Only the first free slot (state 0) is used, because the break below ends
						// the search. If every slot is busy, the pattern step does not advance
						// this tick.
						if (bulletInstances[bulletIndex][slot][0] == 0) {
							// 旗標 的 位元 決定 此步驟 是否發射
							if ((bulletDefinitions[bulletIndex][7] >> 30 - bulletPatternSteps[bulletIndex] & 1) != 0) {
								bulletInstances[bulletIndex][slot][0] = 10;
								lastFireTimes[bulletIndex] = LFUwanGame.getGameTime();
								lastShotTime = LFUwanGame.getGameTime();
								// Damage is re-read from the upgrade tables on every shot, so an
								// upgrade applies from the next shot on. Levels 1 to 6 use slot 1
								// main damage. Levels 7 and 13 to 15 fall to slot 1 sub damage
								// below. Levels matching no range, such as 0, 8 to 12, 16, 36, 37,
								// 73 and 82, leave [8] as it is.
								if (weaponLevel > 0 && weaponLevel <= 6) {
									bulletDefinitions[bulletIndex][8] = slot1MainDamage[upgradeLevels[1]];
									if (bulletIndex >= 5 && bulletIndex <= 9) {
										bulletDefinitions[bulletIndex][8] <<= 1;
									}
								} else if (weaponLevel != 7 && weaponLevel != 13 && weaponLevel != 14 && weaponLevel != 15) {
									if (weaponLevel >= 17 && weaponLevel <= 22) {
										bulletDefinitions[bulletIndex][8] = slot4MainDamage[upgradeLevels[4]];
										if (bulletIndex == 39) {
											bulletDefinitions[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 23 && weaponLevel <= 26) {
										bulletDefinitions[bulletIndex][8] = slot4SubDamage[upgradeLevels[4]];
									} else if (weaponLevel >= 27 && weaponLevel <= 31) {
										bulletDefinitions[bulletIndex][8] = slot7MainDamage[upgradeLevels[7]];
										if (bulletIndex == 19) {
											bulletDefinitions[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 32 && weaponLevel <= 35) {
										bulletDefinitions[bulletIndex][8] = slot7SubDamage[upgradeLevels[7]];
										if (bulletIndex == 24) {
											bulletDefinitions[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 38 && weaponLevel <= 42) {
										bulletDefinitions[bulletIndex][8] = slot10MainDamage[upgradeLevels[10]];
										if (bulletIndex == 71 || bulletIndex == 72) {
											// Integer scaling by 1.5, for example 40 becomes 60
											// and 7 becomes 10.
											bulletDefinitions[bulletIndex][8] = bulletDefinitions[bulletIndex][8] * 150 / 100;
										}
									} else if (weaponLevel >= 43 && weaponLevel <= 46) {
										bulletDefinitions[bulletIndex][8] = slot10SubDamage[upgradeLevels[10]];
									} else if (weaponLevel >= 47 && weaponLevel <= 51) {
										bulletDefinitions[bulletIndex][8] = slot28MainDamage[upgradeLevels[28]];
									} else if (weaponLevel >= 52 && weaponLevel <= 55) {
										bulletDefinitions[bulletIndex][8] = slot28SubDamage[upgradeLevels[28]];
									} else if (weaponLevel >= 56 && weaponLevel <= 60) {
										if (bulletIndex != 110) {
											bulletDefinitions[bulletIndex][8] = slot15MainDamage[upgradeLevels[15]];
										}
									} else if (weaponLevel >= 61 && weaponLevel <= 64) {
										bulletDefinitions[bulletIndex][8] = slot15SubDamage[upgradeLevels[15]];
									} else if (weaponLevel >= 65 && weaponLevel <= 68) {
										bulletDefinitions[bulletIndex][8] = slot13MainDamage[upgradeLevels[13]];
										if (bulletIndex == 94) {
											bulletDefinitions[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 69 && weaponLevel <= 72) {
										bulletDefinitions[bulletIndex][8] = slot13SubDamage[upgradeLevels[13]];
										if (bulletIndex == 100) {
											bulletDefinitions[bulletIndex][8] <<= 1;
										}
									} else if (weaponLevel >= 74 && weaponLevel <= 77) {
										bulletDefinitions[bulletIndex][8] = slot16MainDamage[upgradeLevels[16]];
									} else if (weaponLevel >= 78 && weaponLevel <= 81) {
										bulletDefinitions[bulletIndex][8] = slot16SubDamage[upgradeLevels[16]];
									} else if (weaponLevel >= 83 && weaponLevel <= 86) {
										bulletDefinitions[bulletIndex][8] = desertSpreadMainDamage[specialWeaponLevel];
										if (bulletIndex == 133 || bulletIndex == 134) {
											// Integer halving, for example 7 becomes 3.
											bulletDefinitions[bulletIndex][8] /= 2;
										}
									} else if (weaponLevel >= 87 && weaponLevel <= 90) {
										bulletDefinitions[bulletIndex][8] = desertSpreadSubDamage[specialWeaponLevel];
										if (bulletIndex == 139 || bulletIndex == 140) {
											bulletDefinitions[bulletIndex][8] /= 2;
										}
									} else if (weaponLevel >= 91 && weaponLevel <= 94) {
										bulletDefinitions[bulletIndex][8] = tempestMainDamage[specialWeaponLevel];
										if (bulletIndex == 150) {
											bulletDefinitions[bulletIndex][8] *= 3;
										}
									} else if (weaponLevel >= 95 && weaponLevel <= 98) {
										bulletDefinitions[bulletIndex][8] = tempestSubDamage[specialWeaponLevel];
									}
								} else {
									bulletDefinitions[bulletIndex][8] = slot1SubDamage[upgradeLevels[1]];
								}
								// 238: 由 浮游砲 發射, 位置與角度 取自 浮游砲
								if ((bulletDefinitions[bulletIndex][7] & 0xff) == 238) {
									// The funnel index is the last two digits of the X offset's
									// magnitude. For example, an offset of -1203 gives funnel 3.
									// The same offset is also rotated as a position below.
									int funnelIndex = UwanUtility.abs(bulletDefinitions[bulletIndex][0]) % 100;
									bulletInstances[bulletIndex][slot][5] = funnelManager.getAngle(funnelIndex);
									// The offset is rotated by the funnel's angle minus 270. A
									// funnel at 270 uses the offset unchanged. At 360 the rotation
									// is 90, so (x, y) becomes (-y, x), truncated to int.
									int rotation = bulletInstances[bulletIndex][slot][5] - 270;
									int offsetX = bulletDefinitions[bulletIndex][0];
									int offsetY = bulletDefinitions[bulletIndex][1];
									int rotatedX = (int) (offsetX * Math.cos(rotation * 3.141592653589793 / 180.0)
											- offsetY * Math.sin(rotation * 3.141592653589793 / 180.0));
									double sinPart = offsetX * Math.sin(rotation * 3.141592653589793 / 180.0);
									int rotatedY = (int) (offsetY * Math.cos(rotation * 3.141592653589793 / 180.0) + sinPart);
									bulletInstances[bulletIndex][slot][1] = rotatedX + funnelManager.getX(funnelIndex);
									bulletInstances[bulletIndex][slot][2] = rotatedY + funnelManager.getY(funnelIndex);
									// A funnel in state -1 is moved to state 0 by its first shot.
									if (funnelManager.getState(funnelIndex) == -1) {
										funnelManager.setState(funnelIndex, 0);
									}
									funnelManager.setLastFireTime(funnelIndex, LFUwanGame.getGameTime());
								} else {
									bulletInstances[bulletIndex][slot][1] = posX + bulletDefinitions[bulletIndex][0];
									bulletInstances[bulletIndex][slot][2] = posY + bulletDefinitions[bulletIndex][1];
									bulletInstances[bulletIndex][slot][5] = 270;
									if (sparkFrame == -1) {
										sparkFrame = 0;
										this.sparkType = sparkType;
									}
									// 170: 扇形 散射
									if ((bulletDefinitions[bulletIndex][7] & 0xff) == 170) {
										if (bulletIndex == 124) {
											bulletInstances[bulletIndex][slot][5] = 230;
										} else if (bulletIndex == 125) {
											bulletInstances[bulletIndex][slot][5] = 310;
										} else if (bulletIndex == 126) {
											bulletInstances[bulletIndex][slot][5] = 255;
										} else if (bulletIndex == 127) {
											bulletInstances[bulletIndex][slot][5] = 285;
										} else if (bulletIndex == 128) {
											bulletInstances[bulletIndex][slot][5] = 270;
										}
										// Every fan shot resets speed [5] to -6000, which
										// overrides the stored value.
										bulletDefinitions[bulletIndex][5] = -6000;
									}
								}
								// Definition 88 plays its sound only on pattern step 1, not on
								// every shot.
								if (bulletPatternSteps[bulletIndex] == 1 && bulletIndex == 88) {
									LFUwanGame.funnelMultipleWavs.playWavWithVolume(50, 1);
									soundPlayed = 1;
								}
								if (bulletIndex >= 111 && bulletIndex <= 116) {
									// Below 1100 charge every shot plays. At or above it, only
									// step 1 plays.
									if (chargeValue < 1100) {
										LFUwanGame.funnelSMultipleWavs.playWavWithVolume(100, 4);
										soundPlayed = 1;
									} else if (bulletPatternSteps[bulletIndex] == 1) {
										LFUwanGame.funnelSMultipleWavs.playWavWithVolume(100, 1);
										soundPlayed = 1;
									}
								}
								if (bulletIndex == 150) {
									LFUwanGame.tempestPowerShotMultipleWavs.playWavWithVolume(50, 3);
									soundPlayed = 1;
								} else if (weaponLevel >= 95 && weaponLevel <= 98) {
									LFUwanGame.tempestPowerShotMultipleWavs.playWavWithVolume(100, 3);
									soundPlayed = 1;
								}
								// soundPlayed lives for the whole call, so only the first shot in
								// a call gets the generic sound. The special sounds for 88, 111 to
								// 116, 150 and levels 95 to 98 can still play for later shots.
								if (soundPlayed == 0) {
									switch (weaponLevel) {
										case 7:
										case 13:
										case 14:
										case 15:
										case 23:
										case 24:
										case 25:
										case 26:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(100, 2);
											break;
										case 16:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(40, 3);
											break;
										case 28:
										case 29:
										case 30:
										case 31:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(30, 3);
											break;
										case 32:
										case 33:
										case 34:
										case 35:
											systemUtility.playWavWithVolume(15, 70);
											break;
										case 39:
										case 40:
										case 41:
										case 42:
										case 43:
										case 44:
										case 45:
										case 46:
											if (bulletIndex != 71 && bulletIndex != 72) {
												LFUwanGame.bulletMultipleWavs.playWavWithVolume(30, 3);
											}
											break;
										case 83:
										case 84:
										case 85:
										case 86:
										case 87:
										case 88:
										case 89:
										case 90:
											LFUwanGame.desertSpreadshotMultipleWavs.playWavWithVolume(30, 4);
											break;
										default:
											LFUwanGame.bulletMultipleWavs.playWavWithVolume(30, 1);
											break;
									}
									soundPlayed = 1;
								}
							}
							if ((bulletDefinitions[bulletIndex][7] & 0xff) == 238) {
								int funnelIndex = UwanUtility.abs(bulletDefinitions[bulletIndex][0]) % 100;
								funnelManager.updatePattern(funnelIndex, bulletPatternSteps[bulletIndex], bulletDefinitions[bulletIndex][2]);
							}
							if (isHyperMode() && optionMode == 15) {
								int funnelIndex = UwanUtility.abs(bulletDefinitions[bulletIndex][0]) % 100;
								// The step wraps at the funnel's pattern length in hyper mode with
								// option mode 15, and at [6] otherwise. The divisor must not be
								// zero.
								bulletPatternSteps[bulletIndex] = (bulletPatternSteps[bulletIndex] + 1) % funnelManager.getPatternLength(funnelIndex);
							} else {
								bulletPatternSteps[bulletIndex] = (bulletPatternSteps[bulletIndex] + 1) % bulletDefinitions[bulletIndex][6];
							}
							if ((bulletDefinitions[bulletIndex][7] & 0xff) == 238) {
								int targetStep = isHyperMode() ? 10 : 3;
								int funnelIndex = UwanUtility.abs(bulletDefinitions[bulletIndex][0]) % 100;
								// Funnels 10 to 15 pick a new target only when the step reaches 3,
								// or 10 in hyper mode. The target becomes -1 when there is no
								// enemy with hp above zero.
								if (bulletPatternSteps[bulletIndex] == targetStep && funnelIndex >= 10 && funnelIndex <= 15) {
									Enemy target = missileSystem.findTarget(enemies, 0);
									int targetId = -1;
									if (target != null && target.hp > 0) {
										targetId = target.id;
									}
									funnelManager.setTarget(funnelIndex, targetId);
								}
							}
							break;
						}
					}
				}
			}
			// Weapon levels past the end of the table fire nothing.
			return;
		}
	}

	private void triggerBomb(int x, int y) {
		bombTimer = 0;
		bombFrame = 0;
		bombX = x;
		bombY = y;
		LFUwanGame.getInstance().convertEnemyBulletsToGoldenCoins();
		bombTime = 49;
		// The bomb position is divided by 100 before it goes into the enemy buffer, so 12345
		// becomes 123.
		LFUwanGame.addToEnemyBuffer(bombX / 100, bombY / 100, 2689, -1);
		systemUtility.playWav(9);
		// A bomb also grants a 60-tick shield, but it does not cut a longer one.
		startShield(60);
	}

	private void startShield(int shieldDuration) {
		// A shorter shield never cuts a longer one that is still running. A duration of 0 resets
		// the timers but does not turn the shield on.
		if (!isShielded || shieldDuration >= shieldTimeLeft) {
			if (shieldDuration > 0) {
				isShielded = true;
			}
			this.shieldDuration = shieldDuration;
			shieldTimeLeft = shieldDuration;
		}
	}

	public final boolean isActive() {
		return isActive;
	}

	public final boolean isVisible() {
		return isVisible;
	}

	public final boolean isFinished() {
		return isFinished;
	}

	public final boolean tryChargedAttack() {
		boolean started = true;
		if (state != 6) {
			// A charged attack needs the charge at exactly 9000 and state 1. It also needs
			// controls unlocked, except in the menu. A call while already in state 6 still returns
			// true.
			if (isControlLocked && !LFUwanGame.isMenu || chargeValue != 9000 || state != 1) {
				started = false;
			} else {
				setState(6);
				startShield(180);
				if (LFUwanGame.currentFighterIndex == 5 && upgradeLevels[17] >= 3) {
					systemUtility.playWav(11);
				} else if (LFUwanGame.currentFighterIndex == 5 && upgradeLevels[16] >= 3) {
					systemUtility.playWav(10);
				} else if (LFUwanGame.currentFighterIndex == 6 && upgradeLevels[18] >= 3) {
					systemUtility.playWav(21);
				}
			}
		}
		return started;
	}

	public final boolean useChargedAttackItem() {
		boolean used = true;
		// The item is consumed only after the 90-tick cooldown and the state check pass, because
		// && stops at the first false test.
		if (AbstractUwanGame.getGameTime() - lastChargedAttackTime > 90 && state == 1 && store.consumeItemChargedAttack()) {
			chargeValue = 9000;
			tryChargedAttack();
			lastChargedAttackTime = AbstractUwanGame.getGameTime();
		} else {
			used = false;
		}
		return used;
	}

	public final void updateBulletSizes() {
		for (int i = 0; i < bulletDefinitions.length; i++) {
			// Bullet sizes come from the image frame at [12], so the bullet image must be loaded
			// before this call.
			bulletDefinitions[i][9] = graphics.getUIFWidth(LFUwanGame.fighterBulletUIFImage, bulletDefinitions[i][12]);
			bulletDefinitions[i][10] = graphics.getUIFHeight(LFUwanGame.fighterBulletUIFImage, bulletDefinitions[i][12]);
		}
	}

	public final void resetFunnels() {
		funnelManager.reset();
	}

	public final void clearAllBullets() {
		for (int i = 0; i < bulletDefinitions.length; i++) {
			bulletPatternSteps[i] = 0;
			// Only the first [3] slots of each definition are cleared, because that is all the
			// firing loop ever uses.
			for (int slot = 0; slot < bulletDefinitions[i][3]; slot++) {
				bulletInstances[i][slot][0] = 0;
			}
		}
		funnelManager.reset();
		for (int i = 0; i < markerTarget.length; i++) {
			for (int j = 0; j < markerTarget[i].length; j++) {
				markerX[i][j] = -1;
				markerY[i][j] = -1;
				markerTarget[i][j] = -1;
				markerType[i][j] = -1;
				markerTimer[i][j] = 0;
			}
		}
		whipLaserWeapon.clear();
		whipLaserEffect.reset();
		flameBlastEffect.reset();
		TempestLaser.reset();
		WhipLaser.reset();
		flameThrowerEffect.reset();
		targetingWeapon.clear();
		missileSystem.reset();
		laserWeapon.clear();
	}

	public final void placeDemoEnemy() {
		// The demo enemy is placed 20000 units above the fighter.
		LFUwanGame.demoEnemy.setPosition(posX, posY - 20000);
	}
}
