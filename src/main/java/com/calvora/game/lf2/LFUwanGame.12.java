package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.GameCenter;
import com.calvora.system.SystemUtility;

public final class LFUwanGame extends AbstractUwanGame {

	public static int difficulty;// Easy(0) Normal(1) Hard(2)
	public static int[] stages = new int[2];
	public static int[][] lastStages;// [level][difficulty]
	public static int[][] highScores;// [level][difficulty]
	public static int currentFighterIndex;

	public static UIFImage[] explodeUIFImages = new UIFImage[55];
	public static int chapterIndex;
	public static int isActivated = 0;
	private static LFUwanGame instance;
	public static int enemyDataCounter;
	public static float fighterRelativeX;
	public static float fighterRelativeY;
	public static int[][] enemyBuffer;
	public static FlameManager catchingFireSystem;
	public static GameCenter gameCenter;
	private static int score;
	private static int lastStageTime;
	private static final int[] defaultStageCounts = new int[] { 7, 3 };

	private static final int[] chapterStages;

	public static float mapScale;
	public static int[][] upgradeBox;
	public static int globalVY;

	public static float bossLifeBarRatio;
	public static float subBossLifeBarRatio;
	public static boolean isBossLifeBarIncreasing;
	public static boolean isBigBang;
	public static boolean isBossDead;
	public static int[] gemCounter;

	private static final int[][] hitOffsets;

	private static final int[] bulletSizes;

	private static final int[] benchmarkOffsets;

	private int deathTimer;
	public int totalGoldenCoinsNumber;
	public int totalBossGoldenCoinsNumber;
	public boolean isStopShooting;

	private int bossPhase;
	private boolean isDemoReversed;
	private int benchmarkStartTime;
	private int demoOffsetX;
	private int barOffsetRight;
	private int barOffsetLeft;
	private int bonusCoins;
	private int coinsAtStageStart;
	private int coinCount;
	private int clearFrames;
	public String weaponPowerBenchmarkMessage;
	private double stageStartTime;
	private int stageStartMarker;

	private int lifeBarTimer;
	private int barValue;
	public int startGlobalY;
	private int explosionCount;
	private int hitCounter;
	private int comboCounter;
	private int bossLifeBarValue;
	private int barOffsetCenter;
	private int benchmarkIndex;
	private int coinsMultiplier;
	public short[][] mapUNGData;
	public short[][] sceneGameUNGData;
	private boolean bossWarningPlayed;
	private short[] bossUNGData;
	private boolean isFinished;
	private AbstractStore store;
	private AbstractUwanMenu menu;
	private BattleController fighter;
	private final Enemy[] enemies;

	public final void resetFighterWeapons() {
		fighter.resetAll();
		fighter.resetPendingAction();
	}

	public final void resetParticles() {
		// All 1500 particle slots are cleared.
		for (int i1 = 0; i1 < 1500; i1++) {
			ParticleEmitter.particles[i1].active = false;
		}

	}

	public final void setDemoFever() {
		fighter.tryTriggerUltimate();
	}

	public final void setDemoFighterFever(boolean flag) {
		fighter.setDelayMode(flag);
	}

	public final void setDemoFighterXY(int i1, int j1) {
		globalX = 0;
		globalY = 0;
		// Positions are kept at 100 times screen units, so grid values are scaled here.
		fighter.setAimX(globalX + i1 * 100);
		fighter.setAimY(globalY + j1 * 100);
		fighter.playAnimation(fighter.getAimX(), fighter.getAimY());
	}

	public final void setDemoFullEnergy() {
		fighter.setDelayTimer(9000);
	}

	public final void setDemoUpgrade(int i1, boolean flag) {
		if (fighter != null) {
			if (flag) {
				fighter.resetAll();
			}

			fighter.selectFighter(i1);
			fighter.applyUpgrades();
			fighter.spawnDemoEnemy();
		}
	}

	public final void throwBomb() {
		// The bomb lands half a screen height above the fighter, in the same 100x units as the aim
		// position.
		fighter.useBomb(fighter.getAimX(), fighter.getAimY()
				- (ug.getExtraScreenHeight() + 480) / 2 * 100);
	}

	public final void updateDemo(boolean flag, int i1, int j1) {
		updateGameTime();
		if (fighter.getDominantFighter() == 3
				|| fighter.getDominantFighter() == 32
				|| fighter.getDominantFighter() == 12) {
			// sway the demo fighter back and forth between -700 and 700
			if (isDemoReversed) {
				// Steps of 100 with reversal only past ±700 make the offset swing between -800 and
				// 800, which is ±8 after the divide by 100.
				demoOffsetX += 100;
				if (demoOffsetX > 700) {
					isDemoReversed = !isDemoReversed;
				}
			} else {
				demoOffsetX -= 100;
				if (demoOffsetX < -700) {
					isDemoReversed = !isDemoReversed;
				}
			}
		} else {
			// For other fighters the offset returns to 0 in steps of 100, and the next sway starts
			// to the right.
			isDemoReversed = true;
			if (demoOffsetX > 0) {
				demoOffsetX -= 100;
			} else if (demoOffsetX < 0) {
				demoOffsetX += 100;
			}
		}
		fighter.update(enemies, demoOffsetX / 100 + i1, j1, true);
		if (!flag) {
			fighter.chooseMove(enemies);
		}
	}

	public final void updateFighterJet() {
		fighter.renderFlames();
	}

	@Override
	public final void updateGame() {
		switch (getGameStatus()) {
		case 0:
			menu.logEventForJalvatia("Start Stage", "Stage", stages[chapterIndex],
					"Rank", difficulty);
			bossWarningPlayed = false;
			isBigBang = false;
			isBossDead = false;
			barValue = 0;
			isBossLifeBarIncreasing = false;
			updateMapScale();
			enemyDataCounter = 0;
			fighterRelativeX = -1F;
			fighterRelativeY = -1F;
			explosionCount = 0;
			clearFrames = 0;
			bossLifeBarValue = 0;

			removeAllEnemies();
			resetParticles();
			if (UwanUtility.getInstance().isEffectsEnabled()) {
				catchingFireSystem.reset();
			}

			for (int i1 = 0; i1 < 99; i1++) {
				enemyBuffer[i1][2] = -1;
			}

			for (int j1 = 0; j1 < upgradeBox.length; j1++) {
				upgradeBox[j1][5] = -1;
			}

			bonusCoins = 0;
			coinsAtStageStart = store.getGoldenCoins();

			// Stage 4 scrolls at half the usual speed.
			if (stages[chapterIndex] == 4) {
				globalVY = 50;
			} else {
				globalVY = 100;
			}

			// This is Integer.MIN_VALUE.
			stageStartMarker = 0x80000000;
			globalX = 4000;
			// A nonzero startGlobalY set earlier is kept, and the map-derived start is skipped.
			if (startGlobalY == 0) {
				// Map height is capped at 9990 when it is over 10000. Then one screen height (480
				// plus the extra height) and 10 more are taken off, and the result is scaled by
				// 100. Example: height 12000 with no extra height gives 9990 - 480 - 10 = 9500,
				// stored as 950000.
				startGlobalY = (ug
						.getUNGHeight(mapUNGData) <= 10000 ? ug
						.getUNGHeight(mapUNGData) : 9990) - (ug.getExtraScreenHeight() + 480)
						- 10;
				startGlobalY *= 100;
			}
			globalY = startGlobalY;
			fighter.bombDisabled = false;
			fighter.resetAll();
			fighter.setAd(13);
			if (currentFighterIndex == 5 || currentFighterIndex == 4) {
				fighter.applyFighterSpecial();
			}
			totalGoldenCoinsNumber = 0;
			totalBossGoldenCoinsNumber = 0;
			for (int k1 = 0; k1 < 9; k1++) {
				gemCounter[k1] = 0;
			}

			clearEnemyBullets();
			su.m4aStopAndClearTrackIndex();
			su.m4aPrepareAndPlay(0);
			stageStartTime = su.currentTime();
			changeGameStatus(2);
			break;

		case 1:
			// Stage progression runs once, on the first frame of this status. Later frames only
			// wait for loading and then go back to status 0.
			if (getFrameCounter() == 1) {
				menu.isCongratsNextDifficultyIsUnlockDialogPop = false;
				switch (difficulty) {
				case 0: // Easy
					// Below the last stage, the stage advances and lastStages keeps the highest
					// stage reached. On the last stage, Easy and Normal restart at the first stage
					// one difficulty higher with the score cleared.
					if (stages[chapterIndex] < getFinalStage(chapterIndex) - 1) {
						stages[chapterIndex]++;
						if (lastStages[chapterIndex][difficulty] < stages[chapterIndex]) {
							lastStages[chapterIndex][difficulty] = stages[chapterIndex];
						}
					} else {
						score = 0;
						stages[chapterIndex] = getFirstStage(chapterIndex);
						difficulty++;
					}
					break;

				case 1: // Normal
					if (stages[chapterIndex] < getFinalStage(chapterIndex) - 1) {
						stages[chapterIndex]++;
						if (lastStages[chapterIndex][difficulty] < stages[chapterIndex]) {
							lastStages[chapterIndex][difficulty] = stages[chapterIndex];
						}
					} else {
						score = 0;
						stages[chapterIndex] = getFirstStage(chapterIndex);
						difficulty++;
						// Finishing Normal also makes sure Hard has at least the first stage
						// recorded as reached.
						if (lastStages[chapterIndex][2] < getFirstStage(chapterIndex)) {
							lastStages[chapterIndex][2] = getFirstStage(chapterIndex);
						}
					}
					break;

				case 2: // Hard
					// Hard has no higher difficulty, so on its last stage nothing changes.
					if (stages[chapterIndex] < getFinalStage(chapterIndex) - 1) {
						stages[chapterIndex]++;
						if (lastStages[chapterIndex][difficulty] < stages[chapterIndex]) {
							lastStages[chapterIndex][difficulty] = stages[chapterIndex];
						}
					}
					break;
				}
				unloadStageResources();
				startStageLoading();
			} else if (getFrameCounter() > 1) {
				// Resource 8 must be loaded before stage resources are used; until then this
				// status just waits.
				if (!uu.isLoaded(8)) {
					break;
				}
				loadStageResources();
				// Patterns are reloaded only when the difficulty differs from bossPhase. The slots
				// are nulled first so old patterns are not kept while the new ones load.
				if (difficulty != bossPhase) {
					// reload the attack patterns for the current difficulty
					for (int k2 = 0; k2 < 3; k2++) {
						for (int i4 = 0; i4 < MonsterEnemy.attackPatterns[k2].length; i4++) {
							MonsterEnemy.attackPatterns[k2][i4] = null;
						}
					}

					// The three suffix groups a, b and c each list 49 files and are read back in
					// this order to fill attackPatterns[0], [1] and [2]. The list must stay in
					// step with those array lengths, or patterns land in the wrong slot or the
					// index runs past the end.
					String as1[] = {
							"/128a.atk", "/129a.atk", "/130a.atk", "/131a.atk",
							"/132a.atk", "/133a.atk", "/134a.atk", "/135a.atk",
							"/136a.atk", "/137a.atk", "/138a.atk", "/139a.atk",
							"/140a.atk", "/141a.atk", "/142a.atk", "/143a.atk",
							"/144a.atk", "/145a.atk", "/146a.atk", "/147a.atk",
							"/148a.atk", "/149a.atk", "/150a.atk", "/151a.atk",
							"/152a.atk", "/153a.atk", "/154a.atk", "/155a.atk",
							"/156a.atk", "/157a.atk", "/158a.atk", "/159a.atk",
							"/160a.atk", "/161a.atk", "/162a.atk", "/163a.atk",
							"/164a.atk", "/165a.atk", "/166a.atk", "/167a.atk",
							"/168a.atk", "/169a.atk", "/170a.atk", "/171a.atk",
							"/172a.atk", "/173a.atk", "/174a.atk", "/175a.atk",
							"/176a.atk", "/128b.atk", "/129b.atk", "/130b.atk",
							"/131b.atk", "/132b.atk", "/133b.atk", "/134b.atk",
							"/135b.atk", "/136b.atk", "/137b.atk", "/138b.atk",
							"/139b.atk", "/140b.atk", "/141b.atk", "/142b.atk",
							"/143b.atk", "/144b.atk", "/145b.atk", "/146b.atk",
							"/147b.atk", "/148b.atk", "/149b.atk", "/150b.atk",
							"/151b.atk", "/152b.atk", "/153b.atk", "/154b.atk",
							"/155b.atk", "/156b.atk", "/157b.atk", "/158b.atk",
							"/159b.atk", "/160b.atk", "/161b.atk", "/162b.atk",
							"/163b.atk", "/164b.atk", "/165b.atk", "/166b.atk",
							"/167b.atk", "/168b.atk", "/169b.atk", "/170b.atk",
							"/171b.atk", "/172b.atk", "/173b.atk", "/174b.atk",
							"/175b.atk", "/176b.atk", "/128c.atk", "/129c.atk",
							"/130c.atk", "/131c.atk", "/132c.atk", "/133c.atk",
							"/134c.atk", "/135c.atk", "/136c.atk", "/137c.atk",
							"/138c.atk", "/139c.atk", "/140c.atk", "/141c.atk",
							"/142c.atk", "/143c.atk", "/144c.atk", "/145c.atk",
							"/146c.atk", "/147c.atk", "/148c.atk", "/149c.atk",
							"/150c.atk", "/151c.atk", "/152c.atk", "/153c.atk",
							"/154c.atk", "/155c.atk", "/156c.atk", "/157c.atk",
							"/158c.atk", "/159c.atk", "/160c.atk", "/161c.atk",
							"/162c.atk", "/163c.atk", "/164c.atk", "/165c.atk",
							"/166c.atk", "/167c.atk", "/168c.atk", "/169c.atk",
							"/170c.atk", "/171c.atk", "/172c.atk", "/173c.atk",
							"/174c.atk", "/175c.atk", "/176c.atk"
					};
					// Each path gets the difficulty name as a folder prefix, so the same file
					// names load a different set per difficulty.
					for (int j3 = 0; j3 < as1.length; j3++) {
						if (as1[j3].endsWith(".atk")) {
							as1[j3] = "/" + getDifficultyName() + as1[j3];
						}
					}

					byte abyte0[][] = uu.getResourceByUwan2(as1, false);
					// This runs on across all three groups. It is not reset per group, so it
					// matches the flat order of as1.
					int l3 = 0;
					for (int k4 = 0; k4 < 3; k4++) {
						for (int l4 = 0; l4 < MonsterEnemy.attackPatterns[k4].length; l4++) {
							MonsterEnemy.attackPatterns[k4][l4] = uu.loadAttackData(
									as1[l3], abyte0[l3]);
							l3++;
						}

					}

					su.gc();
				}
				changeGameStatus(0);
			}
			break;

		case 2:
		case 3:
		case 4:
		case 5:
			// The fighter is moved by the same scroll step, so it keeps its place on screen while
			// the map moves.
			globalY -= globalVY;
			// On stage 8, mapScale shrinks by 0.5 per frame once globalY is under 105100, until it
			// is no longer positive.
			if (stages[chapterIndex] == 8 && mapScale > 0.0F && globalY < 105100) {
				mapScale -= 0.5D;
			}
			// On these stages scrolling stops when the map top is reached. Other stages keep
			// scrolling past 0.
			if ((stages[chapterIndex] == 4 || stages[chapterIndex] == 6
					|| stages[chapterIndex] == 7 || stages[chapterIndex] == 8 || stages[chapterIndex] == 9)
					&& globalY == 0) {
				globalVY = 0;
			}
			fighter.setAimY(fighter.getAimY() - globalVY);
			explosionCount++;

			// The boss bar fades out by 8 per frame while clearing. Otherwise, once started above
			// 0, it fades in by 8 per frame, and both directions are clamped to 0..255.
			if (getGameStatus() == 3) {
				barValue -= 8;
				if (barValue < 0) {
					barValue = 0;
				}
			} else if (barValue > 0 && barValue < 255) {
				barValue += 8;
				if (barValue >= 255) {
					barValue = 255;
				}
			} else if (barValue == 255 && isBossLifeBarIncreasing) {
				barOffsetLeft += 5;
				bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -5);
				if (stages[chapterIndex] == 4 && subBossLifeBarRatio != 0.0F
						&& barOffsetLeft > -bossUNGData[3]
								* (1.0F - subBossLifeBarRatio)) {
					barOffsetRight = barOffsetLeft;
					isBossLifeBarIncreasing = false;
				} else if (barOffsetLeft > 0) {
					barOffsetRight = barOffsetLeft = 0;
					isBossLifeBarIncreasing = false;
				}
			} else {
				bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -5);
				// The target offset is the missing part of the bar width. After 20 frames the
				// right offset moves toward it 1 per frame, and the timer restarts once it
				// arrives.
				barOffsetCenter = (int) (-bossUNGData[3] * (1.0F - bossLifeBarRatio));
				if (lifeBarTimer > 20) {
					if (barOffsetRight > barOffsetCenter) {
						barOffsetRight--;
					} else if (barOffsetRight < barOffsetCenter) {
						barOffsetRight++;
					}
					if (barOffsetRight == barOffsetCenter) {
						lifeBarTimer = 0;
					}
				}
				if (fighter.getLockedTarget() == 0) {
					lifeBarTimer = 0;
				}
				lifeBarTimer++;
			}
			// The screen shakes only while the locked target is a valid frame of the current
			// explosion image.
			if (fighter.getLockedTarget() != -1
					&& fighter.getLockedTarget() < explodeUIFImages[fighter.explodeIndex]
							.getLength()) {
				bombShakingX = UwanUtility.randomInt() % 4;
				bombShakingY = UwanUtility.randomInt() % 4;
			} else {
				bombShakingX = 0;
				bombShakingY = 0;
			}
			fighter.update(enemies, fighterRelativeX, fighterRelativeY,
					getGameStatus() == 2 || getGameStatus() == 3);
			if ((getGameStatus() == 2 || getGameStatus() == 3)
					&& !isStopShooting) {
				if (fighter.isActiveMode()) {
					fighter.chooseMove(enemies);
				} else if (fighter.isPausedMode()
						&& fighter.getPendingAction() > 0 && currentFighterIndex != 5) {
					fighter.chooseMove(enemies);
				}
			}
			// Coins are not recounted in status 4, so the bonus there uses the count from when the
			// stage ended.
			if (getGameStatus() != 4) {
				coinCount = store.getGoldenCoins() - coinsAtStageStart;
			}
			updateEnemies();
			updateEnemyBullets();
			updateUpgradeBoxes();
			spawnEnemies();
			// Each benchmark step lasts 10000 game-time units. Fighter index/4 and stage index%4+3
			// give 12 combinations, 3 fighters by 4 stages.
			if (isRunningWeaponBenchmark()) {
				if (benchmarkIndex == 0
						&& getGameTime() - benchmarkStartTime == 5) {
					fighter.selectFighter(benchmarkIndex / 4);
					fighter.setStage(benchmarkIndex % 4 + 3);
				}
				if (getGameTime() - benchmarkStartTime == 10000) {
					benchmarkIndex++;
					if (benchmarkIndex < 12) {
						fighter.selectFighter(benchmarkIndex / 4);
						fighter.setStage(benchmarkIndex % 4 + 3);
					}
					if (benchmarkIndex < 13) {
						// Kill rates are tab-separated, with a new line after every fourth, so
						// each fighter gets one row. The full table is logged when the index
						// reaches 12.
						if (benchmarkIndex % 4 == 0) {
							String s = weaponPowerBenchmarkMessage;
							weaponPowerBenchmarkMessage = (new StringBuilder(
									String.valueOf(s))).append(computeKillRate())
									.append("       \n").toString();
						} else {
							String s1 = weaponPowerBenchmarkMessage;
							weaponPowerBenchmarkMessage = (new StringBuilder(
									String.valueOf(s1))).append(computeKillRate())
									.append("  \t").toString();

						}
						if (benchmarkIndex == 12) {
							SystemUtility.log(weaponPowerBenchmarkMessage);
						}
					} else {
						weaponPowerBenchmarkMessage = (new StringBuilder())
								.append(computeKillRate()).toString();
					}
					pcResetWeaponPowerBenchmark();
				}
			}

			// game status
			switch (getGameStatus()) {
			case 2:
				if (isBossDead) {
					clearFrames = explosionCount;
					isBossDead = false;
					changeGameStatus(3);
				} else if (fighter.getMode() == 4) { //我方人物死亡
					// Death is acted on after 20 frames. Until the save-me limit is used up, it
					// goes to status 6, then to game over in status 4.
					deathTimer++;
					if (deathTimer == 20) {
						if (lastStageTime < store.getMaxSavemeTimes()) {
							lastStageTime++;
							changeGameStatus(6);
						} else {
							changeGameStatus(4);
						}
					}
				} else {
					// This counter restarts whenever the fighter is not dead, so the 20 frames
					// must be in a row.
					deathTimer = 0;
				}
				break;

			case 3:
				// After the boss dies, music stops at frame 90. After frame 150 a sound plays,
				// bombs are disabled, and the fighter flies out.
				if (getFrameCounter() == 90) {
					su.m4aStopAndClearTrackIndex();
				} else if (getFrameCounter() > 150) {
					su.playWav(3);
					fighter.bombDisabled = true;
					changeGameStatus(5);
				}
				break;

			case 4:
				fighter.setAimY(fighter.getAimY() - 1000);
				if (getFrameCounter() == 1) {
					// The bonus is half of the coins collected times the multiplier. Example: 40
					// coins with multiplier 2 gives 40 * 2 * 50 / 100 = 40.
					bonusCoins = coinCount * coinsMultiplier * 50 / 100;
					store.addGoldenCoins(bonusCoins);
					menu.checkIfActivityCompleted();
					// The next stage is unlocked only when the fighter is alive, a next stage
					// exists and isActivated is 1.
					if (fighter.getMode() != 4 && hasNextStage()
							&& isActivated == 1) {
						int i5 = stages[chapterIndex] + 1;
						if (lastStages[chapterIndex][difficulty] < i5) {
							lastStages[chapterIndex][difficulty] = i5;
						}
					}
					// The high score is stored only when it can also be reported. The leaderboard
					// id depends on difficulty, with a "2" suffix for chapter 1.
					if (gameCenter.isAuthenticated()
							&& uu
							.isConnectedToApple()
							&& highScores[chapterIndex][difficulty] < score) {
						highScores[chapterIndex][difficulty] = score;
						switch (difficulty) {
						case 0: // Easy
							if (chapterIndex == 1) {
								gameCenter
								.reportScore(
										highScores[chapterIndex][difficulty],
										"grp.com.uwan.lf2.easy2",
										gameCenter
										.getMyContext());
							} else {
								gameCenter
								.reportScore(
										highScores[chapterIndex][difficulty],
										"grp.com.uwan.lf2.easy",
										gameCenter
										.getMyContext());
							}
							break;

						case 1: // Normal
							if (chapterIndex == 1) {
								gameCenter
								.reportScore(
										highScores[chapterIndex][difficulty],
										"grp.com.uwan.lf2.normal2",
										gameCenter
								.getMyContext());
							} else {
								gameCenter
										.reportScore(
												highScores[chapterIndex][difficulty],
												"grp.com.uwan.lf2.normal",
												gameCenter
												.getMyContext());
							}
							break;

						case 2: // Hard
							if (chapterIndex == 1) {
								gameCenter
								.reportScore(
										highScores[chapterIndex][difficulty],
										"grp.com.uwan.lf2.hard2",
										gameCenter
											.getMyContext());
							} else {
								gameCenter
								.reportScore(
										highScores[chapterIndex][difficulty],
										"grp.com.uwan.lf2.hard",
										gameCenter.getMyContext());
							}
							break;
						}
					}
					// If the boss was not killed, clear time falls back to the frames played so
					// far.
					if (clearFrames == 0) {
						clearFrames = explosionCount;
					}
					su
					.flurryLogEvent(
							"Count Score - Score",
							(new StringBuilder(String.valueOf(score)))
							.toString(),
							"Score",
							(new StringBuilder(String.valueOf(stages[chapterIndex])))
							.toString(),
							"Stage",
							(new StringBuilder(
									String.valueOf(currentFighterIndex)))
									.toString(),
									"Fighter",
									(new StringBuilder(
											String.valueOf(getStageTotalTime())))
											.toString(), "Total Time");
					su
					.flurryLogEvent(
							"Count Score - Coins",
							(new StringBuilder(
									String.valueOf(store.getGoldenCoins()
											- coinsAtStageStart))).toString(),
											"Coins",
											(new StringBuilder(
													String.valueOf(stages[chapterIndex])))
													.toString(),
													"Stage",
													(new StringBuilder(
															String.valueOf(currentFighterIndex)))
															.toString(),
															"Fighter",
															(new StringBuilder(
																	String.valueOf(coinsMultiplier)))
																	.toString(), "Coins Multiplier");

					menu.isSaveNeeded = true;
				}
				break;

			case 5:
				fighter.setAimY(fighter.getAimY() - 1000);
				// Once the fighter is half a screen above the top, the stage ends. Clearing the
				// last Normal stage before Hard is reached shows the unlock dialog.
				if (getAbsoluteY(fighter.getAimY()) < -((ug.getExtraScreenHeight() + 480) / 2)) {
					changeGameStatus(4);
					if (difficulty == 1
							&& stages[chapterIndex] == getFinalStage(chapterIndex) - 1
							&& lastStages[chapterIndex][2] < getFirstStage(chapterIndex)) {
						menu.isCongratsNextDifficultyIsUnlockDialogPop = true;
					}
				}
				break;
			}
			break;

		default:
			break;
		}
	}

	public final void removeAllEnemies(){
		// All 200 enemy slots are emptied, children first, so no child references remain.
		for(int i1 = 0; i1 < 200; i1++){
			if(enemies[i1] != null){
				if(enemies[i1].children != null){
					for(int i2 = 0;i2 < enemies[i1].childCount;i2++){
						if(enemies[i1].children[i2] != null){
							enemies[i1].children[i2] = null;
						}
					}
					enemies[i1].children = null;
				}
				enemies[i1] = null;
			}
		}
	}

}
