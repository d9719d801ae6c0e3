/*
 * Runs the shooter's stages as a lazily created singleton. Loading goes through numbered resource
 * queues: 6 for permanent assets, 7 for monster scripts and boss music, 8 for the stage, 9 for
 * fighter art and 5 for image reloads. Each queue's file list must stay in the exact order its
 * consumer reads it back. Each tick, updateGame lowers globalY, updates the fighter, enemies,
 * enemy bullets and item boxes, and spawns enemies from the layout data, while gameStatus moves
 * through stage init, play, boss beaten, fly out, score count, continue and next-stage loading.
 * World positions are in hundredths of a pixel, so most code divides by 100 before comparing with
 * the 320-wide screen or the 400-wide map. Enemies, bullets, boxes and images sit in fixed-size
 * arrays and static fields shared with the enemy and weapon classes; paint draws them by layer
 * before the HUD, and touches steer the fighter by relative drags and press the HUD buttons.
 */
package com.calvora.game.lf2;

import com.calvora.game.AbstractUwanGame;
import com.calvora.game.util.MultipleWavs;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.system.GameCenter;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.util.Particle;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.game.lf2.enemy.BackgroundEnemy;
import com.calvora.game.lf2.enemy.Boss0;
import com.calvora.game.lf2.enemy.Boss1;
import com.calvora.game.lf2.enemy.Boss2;
import com.calvora.game.lf2.enemy.Boss3;
import com.calvora.game.lf2.enemy.Boss4;
import com.calvora.game.lf2.enemy.Boss5;
import com.calvora.game.lf2.enemy.Boss6;
import com.calvora.game.lf2.enemy.Boss7;
import com.calvora.game.lf2.enemy.Boss8;
import com.calvora.game.lf2.enemy.Boss9;
import com.calvora.game.lf2.enemy.EnemyTroop;
import com.calvora.game.lf2.enemy.FortEnemy;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.lf2.enemy.ShipEnemy;
import com.calvora.game.lf2.enemy.SummonedEnemy;
import com.calvora.game.lf2.laser.MissileSystem;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemUtility;

/**
 * Holds game-wide constants and shared mutable state as statics; every field here is global, so
 * values set by one stage or screen persist until something resets them.
 *
 * Game-wide state is held in static fields, so chapter, fighter and upgrade-box data are shared by
 * every instance and survive a restart of this object.
 *
 * The Class LFUwanGame contains most details of game logic.
 *
 * Holds the game's shared images, hit ranges and scene data. Most of these are static, so enemy,
 * laser and missile code can reach them directly once loading has finished.
 *
 * Game screen for this title: draws the in-stage HUD (charge bar, coins, gems, lives), routes
 * touches to fighter movement and HUD buttons, and loads and releases the stage's images and
 * sounds. Much of its state is static, so it outlives any single instance.
 */
public final class LFUwanGame extends AbstractUwanGame {
	public final static String ADMOB_IPAD_ID = "YOUR_ADMOB_IPAD_ID";
	public final static String ADMOB_IPHONE_ID = "YOUR_ADMOB_IPHONE_ID";
	
	public final static String ADMOB_ANDROID_ID = "YOUR_ADMOB_ANDROID_ID";
	
	/** Game Center */
	public final static String GAME_CENTER_EASY_LEADERBOARD_ID = "grp.com.uwan.lf2.easy";

	/**
	 * The easy, normal and hard ids, with a 2 suffix for chapter 1, are the same literal strings
	 * updateGame passes to reportScore when a new high score is reached on the score-count screen.
	 */
	public final static String GAME_CENTER_NORMAL_LEADERBOARD_ID = "grp.com.uwan.lf2.normal";

	public final static String GAME_CENTER_HARD_LEADERBOARD_ID = "grp.com.uwan.lf2.hard";

	public final static String GAME_CENTER_EASY2_LEADERBOARD_ID = "grp.com.uwan.lf2.easy2";

	public final static String GAME_CENTER_NORMAL2_LEADERBOARD_ID = "grp.com.uwan.lf2.normal2";
	
	public final static String GAME_CENTER_HARD2_LEADERBOARD_ID = "grp.com.uwan.lf2.hard2";

	/**
	 * updateGame calls isAuthenticated on this on the first score-count frame and reports scores
	 * only when it is authenticated and the device is connected.
	 */
	public static GameCenter gameCenter;

	/** Game Func */
	public final static int NUMBER_OF_FIGHTERS = 8;
	
	/**
	 * Difficulty values index the second dimension of lastStages and highScores, choose the folder
	 * name that getDifficultyName gives .dat and .atk paths, and pick the score colour in paint.
	 */
	public final static int DIFFICULTY_EASY = 0;
	public final static int DIFFICULTY_NORMAL = 1;
	public final static int DIFFICULTY_HARD = 2;
	/**
	 * Expected to hold one of the DIFFICULTY_* values.
	 */
	// 游戏的难度
	// Easy(0) Normal(1) Hard(2)
	public static int difficulty;

	/**
	 * The enemy loops in this class use the same literal 200 for the enemies and enemySortKeys
	 * slots.
	 */
	public final static int MAX_NUMBER_OF_ENEMIES = 200;

	/**
	 * Matches the 1024 rows of enemyBullet that updateEnemyBullets, paint and clearEnemyBullets
	 * walk.
	 */
	public final static int MAX_NUMBER_OF_ENEMY_BULLETS = 1024;

	/**
	 * getStageMeetBossTime and getStageTotalTime divide frame counts by the same 30 to report
	 * seconds.
	 */
	public final static int FPS = 30;

	/** Player */
	public final static int FIGHTER_LIGHTNING = 0;

	/**
	 * FIGHTER_LIGHTNING to FIGHTER_TEMPEST run 0 to 7 in the order of fighterNames;
	 * currentFighterIndex takes these values when images, sounds and jewel frames are chosen.
	 */
	public final static int FIGHTER_THUNDERBOLT = 1;

	public final static int FIGHTER_FIRESTORM = 2;

	public final static int FIGHTER_FIRE_TORNADO = 3;

	public final static int FIGHTER_AURORA = 4;

	public final static int FIGHTER_VOID = 5;

	public final static int FIGHTER_DESERT = 6;

	public final static int FIGHTER_TEMPEST = 7;

	public final static int FIGHTER_GREEN_WHIP_LASER = 9;

	public final static int FIGHTER_DIAMOND_DUST = 12;

	/**
	 * WAV_ values below 100 are single sound slots passed to su.loadWav, playWav and releaseWav;
	 * the multiples of 10000 are the base ids the constructor hands to each MultipleWavs pool.
	 */
	public final static int WAV_POWER_FULL = 0;

	public final static int WAV_BOMB = 9;

	public final static int WAV_DAILY_REWARD = 8;
	
	public final static int WAV_POWER_UP = 4;

	public final static int WAV_COIN = 90000;

	public final static int WAV_WEAPON_LOCK_MISSILE = 40000;

	public final static int WAV_WEAPON_FUNNELS = 110000;
	
	public final static int WAV_LOCK_LASER = 130000;

	public final static int WAV_WEAPON_EBALL = 120000;

	public final static int WAV_WEAPON_GN_MISSILE = 80000;

	public final static int WAV_WEAPON_DESERT_SPREADSHOT = 180000;

	public final static int WAV_VOID_LASER_FEVER_INIT = 11;

	public final static int WAV_VOID_SPREAD_FEVER_INIT = 10;

	public final static int WAV_WEAPON_LOCK_FIRE_BALL = 50000;

	public final static int WAV_WEAPON_MISSILE = 30000;

	public final static int WAV_WEAPON_TEMPEST_LASER = 19;

	public final static int WAV_WEAPON_DESERT_LASER = 20;
	
	public final static int WAV_WEAPON_DESERT_LASER_FEVER = 21;

	public final static int WAV_WEAPON_FIRESTORM_SPREADSHOT_FEVER = 15;

	public final static int WAV_WEAPON_TEMPEST_POWER_SHOT = 170000;

	public final static int WAV_WEAPON_FIRE_LASER = 13;

	public final static int WAV_WEAPON_WHIP_LASER = 14;

	public final static int WAV_WEAPON_FLAME_THROWER = 16;

	public final static int WAV_WEAPON_DESERT_MISSILE = 150000;

	public final static int WAV_WEAPON_TEMPEST_MISSILE = 160000;

	public final static int WAV_BUTTON = 17;

	public final static int WAV_BUTTON_BACK = 18;

	public static boolean isDesertLaserWavNeedToPlay;
	
	public static boolean isTempestLaserWavNeedToPlay;
	
	public static boolean isWhipLaserWavNeedToPlay;
	
	public static boolean isFireWavNeedToPlay;

	public static boolean isFlameThrowerWavNeedToPlay;

	public final static int WAV_WIN = 3;

	/** explode wave */
	public final static int WAV_EXPLODE_SMALL = 60000;

	public final static int WAV_EXPLODE_MEDIUM = 70000;

	public final static int WAV_EXPLODE_FIGHTER = 2;

	public final static int WAV_EXPLODE_SHIP = 6;

	public final static int WAV_EXPLODE_BOAT = 7;

	public final static int WAV_EXPLODE_BOSS = 1;

	// 目前的章节索引值
	/** The index of the current chapter. */
	public static int chapterIndex = 0;

	/** M4A */
	public final static int M4A_GAME = 0;
	
	/**
	 * Tracks 0 and 1: loadStageResources loads the stage music into track 0, loadResource loads
	 * the boss music into track 1, and spawnEnemies switches to track 1 for the boss warning.
	 */
	public final static int M4A_MENU = 0;

	public final static int M4A_BOSS = 1;

	public final static int NUMBER_OF_GAME_M4AS = 2;

	public final static int ENEMY_BULLET_TYPE0_MEDIUM = 0;

	public final static int ENEMY_BULLET_TYPE9_SMALL = 9;

	public final static int ENEMY_BULLET_TYPE4_RED_LINE = 4;

	public final static int ENEMY_BULLET_TYPE6 = 6;
	
	/**
	 * Bullet types index enemyBulletUIFImages and enemyBulletRanges; -1 in column 4 of an
	 * enemyBullet row marks the row as free.
	 */
	public final static int ENEMY_BULLET_TYPE_NULL = -1;

	/**
	 * Size of enemyBuffer, the queue of enemies added with addToEnemyBuffer and created by the
	 * next spawnEnemies call.
	 */
	public final static int NUMBER_OF_ENEMY_BUFFER = 99;

	/**
	 * getEnemy returns this in menu mode instead of searching the enemy array.
	 */
	public static Enemy demoEnemy;

	public final static int NUMBER_OF_JEWELS = 9;

	public final static int X = 0;

	public final static int Y = 1;

	public final static int VX = 3;

	public final static int VY = 4;

	public final static int LAST_X = 6;

	public final static int LAST_Y = 7;

	public final static int NUMBER_OF_LAST_XY = 10;

	// 取得目前的玩家机体索引值
	public static int currentFighterIndex;

	public static int lastSmallExplodeTime;

	public static int lastMediumExplodeTime;

	/** The global scrolling speed of y axes. */
	public static int globalVY;

	/**
	 * When set, paint draws the item boxes beneath the enemies and the fighter instead of on top;
	 * stage init and pcResetStage clear it.
	 */
	public static boolean isBigBang;

	/**
	 * Percent applied to drag distance in pointerDragged; the constructor sets 140, so a 10-pixel
	 * drag moves the fighter's target 14 pixels.
	 */
	public static int fighterSpeedScale = 0;

	/**
	 * Target screen position of the fighter in pixels, passed to fighter.update every running
	 * tick; pointerReleased and stage init write -1 into both axes.
	 */
	public static float fighterRelativeX;

	public static float fighterRelativeY;

	/**
	 * Target position after the previous drag step, the base each new drag increment is added to.
	 */
	public static float fighterLastX;

	public static float fighterLastY;

	/**
	 * isInsideMap and the enemy removal test in checkEnemyCollisions use the same 400-pixel width.
	 */
	public final static int MAP_WIDTH = 400;

	// 地形和空气的速度比例
	public static float mapScale;

	/**
	 * A value of 1 switches the HUD buttons to their left-layout reference regions (-51, -52,
	 * -71); other values use the default regions.
	 */
	public static int layoutIndex;

	/**
	 * drawEnemies draws shadows at x - 2000 and y + 2000 world units, the same -20 and +20 pixels.
	 */
	public final static int SHADOW_OFFSET_X = -20;

	public final static int SHADOW_OFFSET_Y = 20;

	/**
	 * Values for column 5 of an upgradeBox row: 99 marks a box just collected, kept for 15 ticks,
	 * and -1 marks a free row.
	 */
	public final static int JEWEL_EATEN = 99;

	public final static int JEWEL_NULL = -1;

	/** The score. */
	private static int score;

	public final static int EXPLODE_TYPE_BOSS0 = 34;

	// 上次产生宝石的游戏时间
	public static int lastJewelTime;

	/**
	 * Counts the continue screens opened since initializeGame: updateGame increments it each time
	 * the continue screen opens and compares it with the store's maximum; getUsedContinues returns
	 * it.
	 */
	private static int lastStageTime;
	
	/**
	 * Same count as the explodeUIFImages array, which the EXPLODE_TYPE_ constants index.
	 */
	public final static int NUMBER_OF_EXPLODES = 55;
	
	/**
	 * Item box types: 0 to 2 are weapon boxes drawn with a per-fighter frame, 4 and 5 are coins
	 * that jump and can home in on the fighter, and 7 is the bomb item.
	 */
	public final static int JEWEL_POWER0 = 0;
	
	public final static int JEWEL_POWER1 = 1;
	
	public final static int JEWEL_POWER2 = 2;
	
	public final static int JEWEL_GOLDEN_COIN = 4;
	
	public final static int JEWEL_BIG_GOLDEN_COIN = 5;
	
	public final static int JEWEL_BOMB = 7;

	/**
	 * These are multiples of 4096, so they occupy bits 12 to 14 of a layout record's type word;
	 * spawnEnemies extracts those bits with the 0x7000 mask and passes them as the enemy's param,
	 * and isEnemyHit queues drops with 24576.
	 */
	public final static int ENEMY_TYPE_INDEX_JEWEL_0 = 4096;

	public final static int ENEMY_TYPE_INDEX_JEWEL_1 = 8192;

	public final static int ENEMY_TYPE_INDEX_JEWEL_2 = 12288;

	public final static int ENEMY_TYPE_INDEX_JEWEL_012 = 16384;

	public final static int ENEMY_TYPE_INDEX_JEWEL_BOMB = 20480;

	public final static int ENEMY_TYPE_INDEX_JEWEL_POWER = 24576;

	public final static int ENEMY_TYPE_INDEX_JEWEL_LIFE = 28672;

	public final static int NUMBER_OF_FIGHTER_BODYS = 31;
	
	/**
	 * Stage init puts the fighter into state 13 with fighter.setState.
	 */
	public final static int STATUS_LAUNCH_AGAIN = 13;
	
	public static int blockDDD;
	
	public final static int STATUS_START = 12;
	
	public final static int STATUS_READY = 11;
	
	public final static int STATUS_ACTIVE = 10;
	
	public final static int UNLOCKED = 1;

	public final static int LOCKED = 0;
	
	/**
	 * spawnUpgradeBox uses the same 80 as a literal in its drop roll.
	 */
	public static final int POWERUP_APPEAR_RATE = 80;
	
	public final static boolean IS_PARSE_ENABLED = false;
	
	public final static boolean IS_FIXED_POWERUP_TYPE = true;

	public final static int STATUS = 2;

	/**
	 * Values of layoutIndex; only 1 moves the HUD buttons to their left-layout regions.
	 */
	public final static int LAYOUT_LEFT = 1;

	public final static int LAYOUT_RIGHT = 0;

	/**
	 * Column indices of an upgradeBox row in the order spawnUpgradeBox and updateUpgradeBoxes use
	 * them: x, y, speed, angle, turn rate or state, type, start frame, tick counter, angle limit,
	 * jump velocity x and y, and target x and y in pixels.
	 */
	public final static int JEWEL_INDEX_X = 0;

	public final static int JEWEL_INDEX_Y = 1;

	public final static int JEWEL_INDEX_V = 2;

	public final static int JEWEL_INDEX_THETA = 3;

	public final static int JEWEL_INDEX_OMEGA = 4;

	public final static int JEWEL_INDEX_TYPE = 5;

	public final static int JEWEL_INDEX_INIT_ANGLE = 6;

	public final static int JEWEL_INDEX_COUNTER = 7;

	public final static int JEWEL_INDEX_TOTAL_OMEGA = 8;

	public final static int JEWEL_INDEX_JET_VX = 9;

	public final static int JEWEL_INDEX_JET_VY = 10;

	public final static int JEWEL_INDEX_TARGET_X = 11;

	public final static int JEWEL_INDEX_TARGET_Y = 12;

	/**
	 * Columns of a layout record: spawnEnemies reads y from column 1 and height from column 4 to
	 * compute the trigger position.
	 */
	public final static int ENEMY_DATA_Y = 1;

	public final static int ENEMY_DATA_HEIGHT = 4;

	/**
	 * Index of the next layout record not yet handled; stage init resets it to 0 and pcResetStage
	 * advances it past records that lie before the start position.
	 */
	public static int enemyDataCounter;

	/**
	 * Slots in images: 1 to 5 hold shared pngs, 6 to 16 the stage's a and b sheets, and 17 + 3 ×
	 * fighter + 0..2 each fighter's three sheets, so IMAGE_F7C is 17 + 21 + 2 = 40, the last of 41
	 * slots.
	 */
	public final static int IMAGE_1 = 1;

	public final static int IMAGE_2 = 2;

	public final static int IMAGE_3 = 3;

	public final static int IMAGE_4 = 4;

	public final static int IMAGE_5 = 5;

	public final static int IMAGE_A0 = 6;

	public final static int IMAGE_A1 = 7;

	public final static int IMAGE_A2 = 8;

	public final static int IMAGE_A3 = 9;

	public final static int IMAGE_A4 = 10;

	public final static int IMAGE_A5 = 11;

	public final static int IMAGE_B0 = 12;

	public final static int IMAGE_B1 = 13;

	public final static int IMAGE_B2 = 14;

	public final static int IMAGE_B3 = 15;

	public final static int IMAGE_B4 = 16;

	public final static int IMAGE_F0A = 17;

	public final static int IMAGE_F0B = 18;

	public final static int IMAGE_F0C = 19;

	public final static int IMAGE_F1A = 20;

	public final static int IMAGE_F1B = 21;

	public final static int IMAGE_F1C = 22;

	public final static int IMAGE_F2A = 23;

	public final static int IMAGE_F2B = 24;

	public final static int IMAGE_F2C = 25;

	public final static int IMAGE_F3A = 26;

	public final static int IMAGE_F3B = 27;

	public final static int IMAGE_F3C = 28;

	public final static int IMAGE_F4A = 29;

	public final static int IMAGE_F4B = 30;

	public final static int IMAGE_F4C = 31;

	public final static int IMAGE_F5A = 32;

	public final static int IMAGE_F5B = 33;

	public final static int IMAGE_F5C = 34;

	public final static int IMAGE_F6A = 35;

	public final static int IMAGE_F6B = 36;

	public final static int IMAGE_F6C = 37;

	public final static int IMAGE_F7A = 38;

	public final static int IMAGE_F7B = 39;

	public final static int IMAGE_F7C = 40;

	public final static int IMAGE_INDEX = 5;

	/**
	 * Enemy layers in drawing order: -1 in paint before the map, then 0, 1 to 5, 7, 8 and 9 in
	 * drawEnemies, with shadows of 7, 8 and 9 while mapScale is above zero.
	 */
	public final static int LAYER_UNDERGROUND = -1;

	public final static int LAYER_BG0_RENDER_TO_TEXTURE = 0;

	public final static int LAYER_BG1 = 1;

	public final static int LAYER_BG2 = 2;

	public final static int LAYER_BG3 = 3;

	public final static int LAYER_BG4 = 4;

	public final static int LAYER_BG5 = 5;

	public final static int LAYER_GROUND = 7;

	public final static int LAYER_MEDIUM = 8;

	public final static int LAYER_UPPER_AIR = 9;

	/**
	 * Indices into explodeUIFImages: 0 to 33 load in list order from the permanent resources, 48
	 * is the big explosion, 49 the current fighter's bomb, 50 reuses 33, and 34 to 47 and 51 to 54
	 * are per-boss images loaded and released with their stage.
	 */
	public final static int EXPLODE_TYPE_128 = 0;

	public final static int EXPLODE_TYPE_129 = 1;

	public final static int EXPLODE_TYPE_130 = 2;

	public final static int EXPLODE_TYPE_132 = 4;

	public final static int EXPLODE_TYPE_133 = 5;

	public final static int EXPLODE_TYPE_134 = 6;

	public final static int EXPLODE_TYPE_139 = 7;

	public final static int EXPLODE_TYPE_140 = 8;

	public final static int EXPLODE_TYPE_142 = 9;

	public final static int EXPLODE_TYPE_146 = 10;

	public final static int EXPLODE_TYPE_152 = 11;

	public final static int EXPLODE_TYPE_192 = 12;

	public final static int EXPLODE_TYPE_194 = 13;

	public final static int EXPLODE_TYPE_196 = 14;

	public final static int EXPLODE_TYPE_198 = 15;

	public final static int EXPLODE_TYPE_200 = 16;

	public final static int EXPLODE_TYPE_202 = 17;

	public final static int EXPLODE_TYPE_204 = 18;

	public final static int EXPLODE_TYPE_216 = 19;

	public final static int EXPLODE_TYPE_228 = 20;

	public final static int EXPLODE_TYPE_229 = 21;

	public final static int EXPLODE_TYPE_236 = 22;

	public final static int EXPLODE_TYPE_320 = 23;

	public final static int EXPLODE_TYPE_321 = 24;

	public final static int EXPLODE_TYPE_322 = 25;

	public final static int EXPLODE_TYPE_323 = 26;

	public final static int EXPLODE_TYPE_351 = 27;

	public final static int EXPLODE_TYPE_384 = 28;

	public final static int EXPLODE_TYPE_385 = 29;

	public final static int EXPLODE_TYPE_650 = 30;

	public final static int EXPLODE_TYPE_651 = 31;

	public final static int EXPLODE_TYPE_653 = 32;

	public final static int EXPLODE_TYPE_BOSS1 = 35;

	public final static int EXPLODE_TYPE_BOSS2 = 36;
	
	public final static int EXPLODE_TYPE_FIGHTER_EXPLODE = 33;
	
	public final static int EXPLODE_TYPE_BOSS3 = 37;

	public final static int EXPLODE_TYPE_BOSS4_3456 = 38;
	
	public final static int EXPLODE_TYPE_BOSS4_3457 = 39;
	
	public final static int EXPLODE_TYPE_BOSS4_3458 = 40;
	
	public final static int EXPLODE_TYPE_BOSS4_3459 = 41;
	
	public final static int EXPLODE_TYPE_BOSS5_3520 = 42;
	
	public final static int EXPLODE_TYPE_BOSS5_3521 = 43;

	public final static int EXPLODE_TYPE_BOSS6_3584 = 45;

	public final static int EXPLODE_TYPE_BOSS6_3585 = 46;

	public final static int EXPLODE_TYPE_BOSS6_3586 = 47;

	public final static int EXPLODE_TYPE_BOSS6_4OUT = 44;

	public final static int EXPLODE_TYPE_BIG_BANG = 48;

	public final static int EXPLODE_TYPE_FIGHTER_COLLISION_EXPLODE = 50;

	public final static int EXPLODE_TYPE_FIGHTER_BOMB_BIG = 49;

	public final static int EXPLODE_TYPE_BOSS9 = 54;
	
	public final static int EXPLODE_TYPE_BOSS8_3713 = 53;

	public final static int EXPLODE_TYPE_BOSS8 = 52;

	public final static int EXPLODE_TYPE_BOSS7 = 51;

	/** game status */
	public final static int GAME_STATUS_INIT_STAGE = 0;

	/**
	 * Values of gameStatus driven by updateGame: 0 stage init, 1 loading the next stage, 2 play, 3
	 * boss beaten, 4 score count, 5 fly out, 6 continue offer, and 9, in which paint draws nothing
	 * and pausing is forbidden.
	 */
	public final static int GAME_STATUS_LOADING_NEXT_STAGE = 1;

	public final static int GAME_STATUS_NORMAL = 2;

	public final static int GAME_STATUS_BEAT_BOSS = 3;

	public final static int GAME_STATUS_COUNT_SCORE = 4;

	public final static int GAME_STATUS_FLY_OUT = 5;

	public final static int GAME_STATUS_CONTINUE = 6;
	
	public final static int GAME_STATUS_OUT_OF_GAME = 9;
	
	public static boolean isSavedScore;

	/**
	 * updateGame reads it in status 2, clears it, records clearFrames and moves to status 3; stage
	 * init and pcResetStage clear it as well.
	 */
	public static boolean isBossDead;

	public static boolean isCongratulations;

	// Cheat code switches
	public static boolean isCheatCodeBossMode;

	/**
	 * Stays on once matched in checkCheatCodes; it also turns on unbeatable mode, scales addScore
	 * down and lets region -17 call su.switchSpeedUp.
	 */
	public static boolean isCheatCodeQuickPass;

	public static boolean isCheatCodeRecordingScreen;

	// 作弊码(无敌)
	public static boolean isCheatCodeUnbeatable;

	/**
	 * Share of the boss life bar still full; updateGame puts the centre segment at -width × (1 -
	 * ratio), so 0.75 on a 200-pixel bar gives -50.
	 */
	public static float bossLifeBarRatio;

	/**
	 * Stage 4 only: when it is nonzero, the fill-in slide of the boss bar stops at -width × (1 -
	 * ratio) instead of at 0.
	 */
	public static float subBossLifeBarRatio;
	
	/**
	 * True while the fill-in slide of the boss bar runs, from the boss spawn until barOffsetLeft
	 * reaches its stop.
	 */
	public static boolean isBossLifeBarIncreasing;

	public final static int NUMBER_OF_HITS = 2;
	
	public final static int SET_NUMBER = 2;
	
	/**
	 * Object states as this class uses them: isEnemyHit sets 3 when an enemy starts exploding,
	 * checkEnemyCollisions sets 4 for removal, updateEnemies drops enemies in state 4, and
	 * getEnemy accepts only state 1.
	 */
	public final static int STATUS_INACTIVE = 0;
	
	public final static int STATUS_RUIN = 5;
	
	public final static int STATUS_DEAD = 4;
	
	public final static int STATUS_NORMAL = 1;
	
	public final static int STATUS_FEVER = 6;
	
	public final static int STATUS_EXPLODE = 3;
	
	public final static int STATUS_REST = 7;
	
	public final static int STATUS_RELIVE_IN_MAIN_MENU = 8;
	
	public static short[][] touchToContinueUNGData;
	
	public static short[][] sceneCountUNGData;
	
	public static short[][] rearmBombUNGData;
	
	public static short[][] rearmSAtkUNGData;
	
	/**
	 * Built in loadPermanentResourcePartB from explodeUIFImages[12] and [1], one packed int per
	 * frame after the first.
	 */
	public static int[] smallExplodePattern;

	public static int[] mediumExplodePattern;

	public static int[] weaponTypes;
	
	public static int[][] fighterRange;

	public static int[][] shieldRange;

	/**
	 * Seven hit-range sets, read from the permanent list in the order 320, 321, 322, 323, 350, 351
	 * and 360.
	 */
	public static int[][][] fortEnemyRanges;
	
	/**
	 * One range set per troop image, 70 in all.
	 */
	public static int[][][] formationEnemyRanges;

	public static int[][] fighterEatRange;

	//upgradeBox[i]: 0 x, 1 y, 5 type (-1 when the slot is free), 6 start frame, 7 direction
	/** The item boxs array. */
	public static int[][] upgradeBox;

	/**
	 * Per bullet type, a list of points in pixels around the bullet's centre; updateEnemyBullets
	 * rotates each point and passes it to fighter.checkHit.
	 */
	public static int[][][] enemyBulletRanges;

	public static short[][] shieldCircleUNGData;
	
	/**
	 * Boss attack scripts are loaded with their stage in loadStageResources and set back to null
	 * by unloadStageResources.
	 */
	public static short[][][] boss0AttackSeries;

	public static short[][][] boss1AttackSeries;

	public static short[][][] boss2AttackSeries;

	public static short[][][] boss3AttackSeries;

	public static short[][][] boss4AttackSeries;

	public static short[][][] boss5AttackSeries;

	public static short[][][] boss6AttackSeries;

	public static short[][][] boss8AttackSeries;

	public static short[][][] boss7AttackSeries;
	
	public static short[][][] boss9AttackSeries;

	/** Whether the game is run by the LF designer. */
	public static boolean isRunByLFDesigner;
	
	/**
	 * Columns of an enemyBullet row: 0 x, 1 y, 2 speed, 4 type (-1 free), 5 acceleration, 6 ticks
	 * of acceleration, 7 age and 8 direction in degrees.
	 */
	public final static int ENEMY_BULLET_X = 0;

	public final static int ENEMY_BULLET_Y = 1;

	public final static int ENEMY_BULLET_ANGLE = 8;

	public final static int ENEMY_BULLET_COUNTER = 7;

	public final static int ENEMY_BULLET_TIME1 = 6;

	public final static int ENEMY_BULLET_ACCELERATION = 5;

	public final static int ENEMY_BULLET_VELOCITY = 2;

	public final static int ENEMY_BULLET_TYPE = 4;

	/**
	 * Base id of bulletMultipleWavs.
	 */
	public final static int WAV_WEAPON_BULLET = 140000;
	
	// 燃烧管理器
	public static FlameManager catchingFireSystem;

	public static UIFImage lockLaserUIFImage;

	public static UIFImage fireLaserUIFImage;

	public static UIFImage fireLaserHitUIFImage;
	
	public static UIFImage fireLaserSparkUIFImage;
	
	public static UIFImage whipLaserHitUIFImage;
	
	public static UIFImage whipLaserSparkUIFImage;
	
	public static UIFImage jetUIFImage;

	public static UIFImage missileHitUIFImage;

	public static UIFImage particlesUIFImage;

	public final static int EXPLODE_TYPE_131 = 3;

	public static int isCosmosPack;

	public static UIFImage shieldUIFImage;

	public static UIFImage lineUIFImage;

	public static UIFImage fighterLaunchUIFImage;

	public static UIFImage fighterFlyUIFImage;

	public static UIFImage fighterBulletUIFImage;

	/**
	 * drawEnemies draws the three flame emitters together with drawWithTwo when high quality is
	 * on.
	 */
	public static ParticleEmitter flameBlackSmokeParticleSystem;

	public static ParticleEmitter flameSparkParticleSystem;

	public static ParticleEmitter flameSmokeParticleSystem;

	public static UIFImage gradientLineUIFImage;

	public static UIFImage fireBallUIFImage;
	
	public static UIFImage tankRuinUIFImage;
	
	public static UIFImage multiplesUIFImage;
	
	/**
	 * Pools of sound channels; the constructor sizes each pool, with smaller counts on the two
	 * slow device models, and loadResource releases the pools of fighters other than the current
	 * one.
	 */
	public static MultipleWavs bulletMultipleWavs;

	public static MultipleWavs funnelSMultipleWavs;
	
	public static MultipleWavs funnelMultipleWavs;

	public static MultipleWavs lockMissileMultipleWavs;
	
	public static MultipleWavs tempestMissileMultipleWavs;

	public static MultipleWavs tempestPowerShotMultipleWavs;

	public static MultipleWavs desertSpreadshotMultipleWavs;

	public static MultipleWavs lockLaserMultipleWavs;

	public static MultipleWavs lockFireBallMultipleWavs;

	public static MultipleWavs explodeSmallMultipleWavs;

	public static MultipleWavs explodeMediumMultipleWavs;

	public static MultipleWavs gnMissileMultipleWavs;
	
	public static MultipleWavs desertMissileMultipleWavs;
	
	public static MultipleWavs eballMultipleWavs;

	public static MultipleWavs coinMultipleWavs;

	public static MultipleWavs missileMultipleWavs;

	/**
	 * Held for getInstance; the constructor is private.
	 */
	private static LFUwanGame instance;

    public static UIFImage whipLaserUIFImage;

    /**
     * One entry per EXPLODE_TYPE_ value, 55 in all.
     */
    public static UIFImage[] explodeUIFImages = new UIFImage[55];

    /**
     * Set to 1 by addStore when the store needs no activation; with 0, the next-stage button opens
     * the activation dialog and the score count does not unlock the next stage.
     */
    public static int isActivated = 0;

    public static int gameDifficultyByLFDesigner = 0;

    public static int[] firstStage = new int[2];

    /**
     * The stage to play in each chapter.
     * There is one stage entry per chapter, indexed by chapterIndex, so chapterIndex must stay 0
     * or 1.
     */
    public static int[] stages = new int[2];

    // [level][difficulty]
    public static int[][] lastStages;

    // [level][difficulty]
    public static int[][] highScores;

    /**
     * Per-type count of items collected in the stage, cleared at stage init; the score screen
     * shows types 5 and 4.
     */
    public static int[] gemCounter;

    // [x,y,id,type]
    public static int[][] enemyBuffer;

    public static UIFImage[] enemyBulletUIFImages;

    public static UIFImage[] jewelUIFImages;

    public static UIFImage[] allFighterLaunchUIFImages;

    public static UIFImage[] allFighterFlyUIFImages;

    public static UIFImage[] allFighterBombBigUIFImages;

    public static UIFImage[] chargeUIFImages;

    public static UIFImage[] glowUIFImages;

    public static UIFImage[] hitUIFImages;

    public static UIFImage[] sparkUIFImages;

    public static UIFImage[] lockLaserHitUIFImages;

    public static int globalEnemyIDCounter;

    public static UIFImage[] troopEnemyUIFImages;

    public static int[][][] backgroundEnemyRanges;

    public static UIFImage[] fortEnemyUIFImages;

    public static UIFImage[] cannonUIFImages;

    public static UIFImage[] shipEnemyUIFImages;

    public static UIFImage[] boss0UIFImages;

    public static int[][][] boss0Ranges;

    public static UIFImage[] boss1UIFImages;

    public static int[][][] boss1Range;

    public static UIFImage[] boss2UIFImages;

    public static int[][][] boss2Ranges;

    public static UIFImage[] boss3UIFImages;

    public static int[][][] boss3Ranges;

    public static UIFImage[] boss4UIFImages;

    public static int[][][] boss4Ranges;

    public static UIFImage[] boss5UIFImages;

    public static int[][][] boss5Ranges;

    public static UIFImage[] boss6UIFImages;

    public static int[][][] boss6Ranges;

    public static UIFImage[] boss7UIFImages;

    public static int[][][] boss7Ranges;

    public static UIFImage[] boss8UIFImages;

    public static int[][][] boss8Ranges;

    public static UIFImage[] boss9UIFImages;

    public static int[][][] boss9Ranges;

    /**
     * Ticks spent in fighter mode 4 during play; at 20 the continue or score screen opens, and any
     * other mode resets it.
     */
    private int deathTimer;

    /**
     * Coins gained this stage, refreshed on every running tick except during the score count.
     */
    private int coinCount;

    /**
     * Store coins at stage init; paint, paintCoins and the logged coin count subtract it to show
     * this stage's gain.
     */
    private int coinsAtStageStart;

    /** The golden coins the store showed when the stage started. */
    private int goldAtStageStart;

    /**
     * Pointer position at the previous drag step; pointerDragged measures each move from here and
     * then updates it.
     */
    private int dragStartX;

    private int dragStartY;

    private int pointerX;

    /**
     * Difficulty whose monster attack scripts are in MonsterEnemy.frameData, set when loadResource
     * loads them; updateGame compares it with difficulty when the next stage loads.
     */
    private int bossPhase;

    /**
     * Stage whose boss resources are loaded, set by getBossResourceStrings; unloadStageResources
     * switches on it because updateGame advances stages before it unloads.
     */
    private int bossIndex;

    /**
     * Copied from the store when the game starts; it scales the score-screen bonus and picks the
     * frame of the HUD multiplier icon.
     */
    private int coinsMultiplier;

    /**
     * Total enemy health when a benchmark round started; computeKillRate subtracts the current
     * total from it.
     */
    private int benchmarkSeed;

    /** The number of magnets. */
    private int magnetCount;

    /**
     * Number of targets in line mode, set by pcRunWeaponPowerBenchmark.
     */
    private int benchmarkCount;

    /**
     * Running ticks in statuses 2 to 5 since stage init.
     */
    private int stageFrames;

    /**
     * The frames played until the boss was met.
     */
    private int bossMetFrames;

    /**
     * The frames played until the stage was finished.
     */
    private int clearFrames;

    /**
     * Benchmark round number; rounds 0 to 11 cover three weapons at four stages each.
     */
    private int benchmarkIndex;

    /**
     * Scratch record reused for every reference-point lookup in paint and the HUD helpers; it
     * holds whichever region was fetched last.
     */
    private short[] bossUNGData;

    private short[] itemUNGData;

    /**
     * Drawn at the bottom of the screen only when the screen ratio type is 2.
     */
    private short[][] chargeUNGData;

    /**
     * Loaded from lock.ung; drawEnemies draws it three times around each locked enemy.
     */
    private short[][] effectData;

    private short[][] hudUNGData;

    /**
     * The warning animation, played one frame per tick from bossWarningTime.
     */
    private UIFImage effectUIFImage;

    private UIFImage backToMenuButtonUIFImage;

    public UIFImage bombButtonUIFImage;

    public UIFImage countBarGreenUIFImage;

    /** The enemy data loaded from level data. */
    public short[][] enemyData;

    public int freeBombNumber;

    public UIFImage iconNumberUIFImage;

    /**
     * Read by startStageLoading, which loads the newbie layout once and clears the flag.
     */
    public boolean isTutorialStage;

    public UIFImage[] itemUIFImages;

    /** Shared store instance. */
    private AbstractStore store;

    /** The shared menu instance. */
    private AbstractUwanMenu menu;

    public double lastSAttackItemTime;

    public short[][] mapUNGData;

    /**
     * Keeps spawnEnemies from restarting the boss music on every tick while the boss record waits
     * to be reached; cleared when the boss spawns or the stage restarts.
     */
    private boolean bossWarningPlayed;

    /**
     * True while a weapon benchmark runs; isRunningWeaponBenchmark returns it.
     */
    private boolean isFinished;

    /**
     * su.currentTime() at stage init, the base of the logged play times.
     */
    private double stageStartTime;

    /**
     * Game time when the current benchmark round was reset; updateGame ends a round 10000 units
     * later.
     */
    private int benchmarkStartTime;

    /**
     * Coin bonus paid on the first score-count frame and shown on that screen.
     */
    private int bonusCoins;

    public short[][] sceneAskBackToMainMenuUNGData;

    public short[][] sceneGameUNGData;

    /**
     * Ticks since the trailing segment of the boss bar last caught up or a bomb started; the
     * segment moves only once this passes 20.
     */
    private int lifeBarTimer;

    public int totalBossGoldenCoinsNumber;

    public int totalGoldenCoinsNumber;

    /**
     * Pixel offsets of the boss bar's segments from its reference point: left is the fill-in
     * slide, centre the current health, and right a trailing segment that moves one pixel per tick
     * toward centre.
     */
    private int barOffsetRight;

    private int barOffsetLeft;

    private int barOffsetCenter;

    /**
     * Alpha of the boss bar, 0 for hidden up to 255; paintLifes also uses it to push the life
     * icons down while the bar is shown.
     */
    private int barValue;

    private int dragOffsetX;

    private int dragOffsetY;

    /** The array recording the location of the bullet. */
    public int[][] enemyBullet;

    /**
     * Kill rates of finished benchmark rounds, four to a line.
     */
    public String weaponPowerBenchmarkMessage;

    /**
     * Indexed by difficulty on the score screen, with the stage number as the frame.
     */
    public UIFImage[] stageTexts;

    /**
     * Sort keys for the per-tick ordering in updateEnemies, one per enemy slot.
     */
    private int[] enemySortKeys;

    /** The fighter names. */
    private final String[] fighterNames;

    /**
     * When true, the fighter still moves but updateGame skips chooseMove.
     */
    public boolean isStopShooting;

    private boolean isShowCursor;

    /**
     * Direction of the demo sway in updateDemo.
     */
    private boolean isDemoReversed;

    /**
     * Start scroll position in world units; 0 makes stage init derive it from the map height, and
     * loadEnemyData or pcResetStage can set it.
     */
    public int startGlobalY;

    /**
     * Demo sway in hundredths of a pixel; updateDemo swings it between -800 and 800.
     */
    private int demoOffsetX;

    /**
     * 200 slots; a null slot is free and addEnemy fills the first one it finds.
     */
    private final Enemy[] enemies;

    /** The fighter. */
    private BattleController fighter;

    /**
     * 41 sheets, indexed by slots 0 to 5 and the IMAGE_ constants.
     */
    public SystemImage[] images;

	/**
	 * Game time at which the boss warning started; stage init sets Integer.MIN_VALUE so the
	 * warning effect stays hidden until a boss warning.
	 */
	private int bossWarningTime;

	/**
	 * Repeating map part that paint draws once the scroll falls below zero.
	 */
	private short[][] backgroundUNGData;

	/**
	 * paint draws frame 0 as the base of the boss bar and frames 1 to 3 at the left, centre and
	 * right offsets.
	 */
	private UIFImage lifeBarImage;

	/**
	 * The number of stages of each chapter.
	 * Stage counts per chapter, one entry per chapter; stages holds the current stage for each of
	 * the same two chapters.
	 */
	private static final int[] arrayNumberOfOrdinaryStages = { 7, 3 };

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

	private int extraCounter;

	private boolean firstFlag;

	private boolean secondFlag;

    private static int pendingStageTime;

    /**
     * Reference point inside an item icon where its count is drawn.
     */
    private short[] iconReferenceData;

    private int pointerY;

    /**
     * Chooses a column of 651 targets instead of the 6 by 4 grid of 650 targets.
     */
    private boolean isBenchmarkLineMode;

    private static int stageCounter;

	private int comboCounter;

    static {
        // Two chapters by three difficulties.
        lastStages = new int[2][3];
        highScores = new int[2][3];
        gemCounter = new int[9];
        // Column 2 at -1 marks a free slot, and that value is only written at stage init, so until
        // then no slot counts as free.
        enemyBuffer = new int[99][4];
        // 27 images, matching the 27 enemy_bullet files in the permanent list.
        enemyBulletUIFImages = new UIFImage[27];
        jewelUIFImages = new UIFImage[9];
        allFighterLaunchUIFImages = new UIFImage[8];
        allFighterFlyUIFImages = new UIFImage[8];
        allFighterBombBigUIFImages = new UIFImage[8];
        chargeUIFImages = new UIFImage[2];
        glowUIFImages = new UIFImage[2];
        hitUIFImages = new UIFImage[2];
        // One image per spark0 to spark34 file.
        sparkUIFImages = new UIFImage[35];
        lockLaserHitUIFImages = new UIFImage[1];
        globalEnemyIDCounter = 1;
        // These sizes fix how many files each loader reads: 70 troop files 192 to 261, 41 fort
        // files 320 to 360, and 3 cannon and 3 ship files.
        troopEnemyUIFImages = new UIFImage[70];
        backgroundEnemyRanges = new int[4][][];
        fortEnemyUIFImages = new UIFImage[41];
        cannonUIFImages = new UIFImage[3];
        shipEnemyUIFImages = new UIFImage[3];
        // Each boss's image and range counts must equal the number of image and range files listed
        // for that boss.
        boss0UIFImages = new UIFImage[9];
        boss0Ranges = new int[3][][];
        boss1UIFImages = new UIFImage[9];
        boss1Range = new int[1][][];
        boss2UIFImages = new UIFImage[11];
        boss2Ranges = new int[4][][];
        boss3UIFImages = new UIFImage[9];
        boss3Ranges = new int[3][][];
        boss4UIFImages = new UIFImage[13];
        boss4Ranges = new int[3][][];
        boss5UIFImages = new UIFImage[8];
        boss5Ranges = new int[2][][];
        boss6UIFImages = new UIFImage[18];
        boss6Ranges = new int[4][][];
        boss7UIFImages = new UIFImage[9];
        boss7Ranges = new int[3][][];
        boss8UIFImages = new UIFImage[6];
        boss8Ranges = new int[3][][];
        boss9UIFImages = new UIFImage[8];
        boss9Ranges = new int[3][][];
        // Digit sequences passed with their length to menu.isCCMatched in checkCheatCodes.
        arrayCheatCodeForRun = new int[]{7, 3, 7, 0, 2, 2};
        arrayCheatCodeForClear = new int[]{6, 6, 8, 0, 3, 3};
        arrayCheatCodeForPrint = new int[]{6, 2, 3, 0, 9, 9};
        // Centre and four points 10 pixels out, in pixels; updateUpgradeBoxes multiplies them by
        // 100 before testing.
        boxHitOffsets = new int[][]{{0, 10}, {10, 0}, {0, -10}, {-10, 0}, {0, 0}};
    }

    /**
     * Private so only getInstance builds the game; it sizes the per-instance arrays, picks sound
     * channel counts, links the fighter and fills the shared particle pool.
     */
    private LFUwanGame() {
        boolean isSlowDevice = false;
        enemyBullet = new int[1024][9];
        weaponPowerBenchmarkMessage = "";

        stageTexts = new UIFImage[3];
        enemySortKeys = new int[200];
        fighterNames = new String[]{"Lightning", "Thunderbolt", "Fire Storm", "Fire Tornado", "Aurora", "Void", "Desert", "Tempest"};

        isRunByLFDesigner = false;
        isStopShooting = false;
        isShowCursor = true;
        isDemoReversed = false;
        isCongratulations = false;
        startGlobalY = 0;
        // A new instance starts in chapter 1, replacing the static default of 0.
        LFUwanGame.chapterIndex = 1;
        demoOffsetX = 0;
        fighterSpeedScale = 140;
        catchingFireSystem = new FlameManager();
        enemies = new Enemy[200];
        fighter = null;
        images = new SystemImage[41];
        // 300 box rows of 13 columns; rows count as free only after stage init writes -1 into
        // column 5.
        upgradeBox = new int[300][13];
        weaponTypes = new int[]{0, 1, 2};

        // Device models 30001 and 20003 count as slow and get smaller sound pools; 30001 is also
        // the model startStageLoading and getBossResourceStrings send to the iPad folders.
        if (uu.getDeviceModelIndex() == 30001 ||
                (uu.getDeviceModelIndex() == 20003)) {
            isSlowDevice = true;
        }
        // Each pool takes the matching WAV_ base id and a channel count, for example 12 coin
        // channels normally and 4 on a slow device.
        explodeSmallMultipleWavs = new MultipleWavs(60000, 4);
        explodeMediumMultipleWavs = new MultipleWavs(70000, 4);
        coinMultipleWavs = new MultipleWavs(90000, isSlowDevice ? 4 : 12);
        bulletMultipleWavs = new MultipleWavs(140000, isSlowDevice ? 10 : 30);
        lockLaserMultipleWavs = new MultipleWavs(130000, isSlowDevice ? 8 : 22);
        missileMultipleWavs = new MultipleWavs(30000, isSlowDevice ? 6 : 12);
        lockMissileMultipleWavs = new MultipleWavs(40000, isSlowDevice ? 8 : 20);
        lockFireBallMultipleWavs = new MultipleWavs(50000, isSlowDevice ? 6 : 12);
        gnMissileMultipleWavs = new MultipleWavs(80000, isSlowDevice ? 4 : 8);
        eballMultipleWavs = new MultipleWavs(120000, isSlowDevice ? 6 : 14);
        funnelMultipleWavs = new MultipleWavs(110000, 3);
        funnelSMultipleWavs = new MultipleWavs(100000, isSlowDevice ? 6 : 16);
        desertMissileMultipleWavs = new MultipleWavs(150000, isSlowDevice ? 4 : 10);
        desertSpreadshotMultipleWavs = new MultipleWavs(180000, isSlowDevice ? 4 : 8);
        tempestMissileMultipleWavs = new MultipleWavs(160000, isSlowDevice ? 6 : 15);
        tempestPowerShotMultipleWavs = new MultipleWavs(170000, isSlowDevice ? 6 : 12);
        // The fighter is its own singleton and keeps a back reference to this game.
        this.fighter = BattleController.getInstance();
        this.fighter.setGame(this);
        // shared particle pool for all emitters
        ParticleEmitter.emitterCount = 0;
        // 1500 particles, the same bound resetParticles loops over.
        ParticleEmitter.particles = new Particle[1500];
        for (int particleIndex = 0; particleIndex < ParticleEmitter.particles.length; particleIndex++) {
            ParticleEmitter.particles[particleIndex] = new Particle();
        }
    }

    /**
     * Folder and name part for .dat and .atk paths; any value other than 1 or 2 yields easy.
     */
    private static String getDifficultyName() {
        return difficulty == 1 ? "normal" : (difficulty == 2 ? "hard" : "easy");
    }

    /**
     * Fills the first free slot; with all 200 taken the enemy is dropped, and a null from
     * createEnemy leaves the slot free.
     */
    private void addEnemy(int x, int y, int type, int param) {
        for (int slot = 0; slot < 200; slot++) {
            if (enemies[slot] == null) {
                enemies[slot] = createEnemy(x, y, type, param);
                break;
            }
        }
    }

    /**
     * Children are tested before their parent, at any depth.
     */
    private void checkEnemyCollisions(Enemy enemy) {
        if (enemy.children != null) {
            for (int childIndex = 0; childIndex < enemy.childCount; childIndex++) {
                if (enemy.children[childIndex] != null) {
                    checkEnemyCollisions(enemy.children[childIndex]);
                }
            }
        }
        // Only enemies with a hit polygon are tested, and action 1234567 also needs the enemy
        // inside the map.
        if (enemy.getPolygon() != null && (enemy.action != 1234567 || isInsideMap(enemy.x, enemy.y, enemy.width, enemy.height))) {
            // Enemies with a move pattern are removed only for action 1234563 beyond -160 or 560
            // pixels; the rest are removed once fully past the side they head toward, so one 60
            // pixels wide at angle 180 goes once x is below -30.
            if (enemy.getMovePattern() > 0) {
                if (enemy.action == 1234563 && (enemy.x / 100 < -160 || enemy.x / 100 > 560)) {
                    enemy.state = 4;
                    return;
                }
            } else if (enemy.x / 100 < -enemy.width / 2 && enemy.angle == 180.0
                    || enemy.x / 100 > enemy.width / 2 + 400 && enemy.angle == 0.0) {
                // left the screen in its moving direction
                enemy.state = 4;
                return;
            }
            // Live enemies are tested once the lower half of their box has scrolled onto the
            // screen.
            if (enemy.health > 0 && getAbsoluteY(enemy.y) > -enemy.height / 2) {
                // Bounding box in world units: the pixel width and height times 100, halved around
                // the centre.
                int top = enemy.y - enemy.height * 100 / 2;
                int bottom = enemy.y + enemy.height * 100 / 2;
                int left = enemy.x - enemy.width * 100 / 2;
                int right = enemy.x + enemy.width * 100 / 2;
                fighter.hitTestByBullets(enemy, top, bottom, left, right);
                fighter.hitTestWithEnemies(enemy, top, bottom, left, right, enemies);
                // Body collision with the fighter skips layer 7 except subtypes 653 to 659, and is
                // off while unbeatable or when the fighter is not alive.
                if (!isCheatCodeUnbeatable && (enemy.layer != 7 || enemy.getSubType() >= 653 && enemy.getSubType() <= 659)
                        && fighter.isAlive()) {
                    fighter.hitTestWithFighter(enemy, top, bottom, left, right);
                }
            }
        }
    }

    /**
     * Draws enemies by layer from lowest to highest, with shadows of layers 7, 8 and 9 and the
     * fighter's shadow placed before the higher layers, then the flame particles and the lock
     * markers.
     */
    private void drawEnemies(SystemImage[] images) {
        int i;

        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 0)
                continue;
            // Enemies with children or that have expired are drawn even when their own box is off
            // screen.
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null || this.enemies[i].isExpired()) {
                this.enemies[i].render(images, false);
            }
        }
        for (i = 1; i <= 5; i++) {
            for (int j = 0; j < 200; j++) {
                if (this.enemies[j] == null || this.enemies[j].layer != i)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[j].x, this.enemies[j].y, this.enemies[j].width, this.enemies[j].height) || this.enemies[j].children != null || this.enemies[j].isExpired()) {
                    this.enemies[j].render(images, false);
                }
            }
        }
        // shadows of the upper layers
        if (mapScale > 0) {
            for (i = 0; i < 200; i++) {
                if (this.enemies[i] == null || this.enemies[i].layer != 7)
                    continue;
                // Shadows test visibility at the shadow's own place, 20 pixels left and 20 down,
                // and render with the shadow flag set.
                if (LFUwanGame.isInsideScreen(this.enemies[i].x - 2000, this.enemies[i].y + 2000, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                    this.enemies[i].render(images, true);
                }
            }
        }
        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 7)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null || this.enemies[i].isExpired()) {
                this.enemies[i].render(images, false);
            }
        }
        if (mapScale > 0) {
            for (i = 0; i < 200; i++) {
                if (this.enemies[i] == null || this.enemies[i].layer != 8)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[i].x - 2000, this.enemies[i].y + 2000, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                    this.enemies[i].render(images, true);
                }
            }
        }
        if (mapScale > 0) {
            for (i = 0; i < 200; i++) {
                if (this.enemies[i] == null || this.enemies[i].layer != 9)
                    continue;
                if (LFUwanGame.isInsideScreen(this.enemies[i].x - 2000, this.enemies[i].y + 2000, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                    this.enemies[i].render(images, true);
                }
            }
        }
        // The fighter's shadow is drawn after the enemy shadows and before layers 8 and 9.
        if (mapScale > 0) fighter.drawScene(images, true, false);
        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 8)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null) {
                this.enemies[i].render(images, false);
            }
        }
        for (i = 0; i < 200; i++) {
            if (this.enemies[i] == null || this.enemies[i].layer != 9)
                continue;
            if (LFUwanGame.isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height) || this.enemies[i].children != null || this.enemies[i].getType() == 49) {
                this.enemies[i].render(images, false);
            }
        }
        // High quality only: flame particles are drawn, wrapped in endFrame and clearBuffer unless
        // FlameManager reports a slow device.
        if (UwanUtility.getInstance().isHighQuality()) {
            if (!FlameManager.isSlowDevice()) {
                ug.endFrame();
            }
            flameSmokeParticleSystem.drawWithTwo(images, LFUwanGame.particlesUIFImage, flameBlackSmokeParticleSystem, flameSparkParticleSystem, -1);
            if (!FlameManager.isSlowDevice()) {
                ug.clearBuffer();
            }
        }
        // effects attached to an enemy or to one of its children, fading out over time
        for (i = 0; i < this.fighter.targetingWeapon.locks.length; i++) {
            // Column 1 of a lock is its counter, with 0 meaning the lock is unused, and column 0
            // is the target's id.
            if (this.fighter.targetingWeapon.locks[i][1] == 0)
                continue;
            boolean bltest2 = false;
            for (int j = 0; j < 200; j++) {
                if (this.enemies[j] == null)
                    continue;
                if (this.fighter.targetingWeapon.locks[i][0] == this.enemies[j].id) {
                    // Fades from 255 at counter 10 to 0 at counter 100; counter 55 gives 255 - 127
                    // = 128. The same counter is the draw scale.
                    int alpha = -100 * 255 * (this.fighter.targetingWeapon.locks[i][1] - 10) / 90 / 100 + 255;
                    for (int k = 0; k < 3; k++) {
                        // Three copies 1200 apart in the angle argument, offset by columns 9 and
                        // 10 of the matching projectile.
                        ug.drawUNGImage(images, this.effectData, getAbsoluteX(this.enemies[j].x + this.fighter.targetingWeapon.projectiles[i][9]), getAbsoluteY(this.enemies[j].y + this.fighter.targetingWeapon.projectiles[i][10]), 255, 255, 255, alpha, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, this.fighter.targetingWeapon.locks[i][2] + k * 1200 + 1800, this.fighter.targetingWeapon.locks[i][1], this.fighter.targetingWeapon.locks[i][1], false);
                    }
                    break;
                }
                if (this.enemies[j].children == null)
                    continue;
                for (int k = 0; k < this.enemies[j].childCount; k++) {
                    if (this.enemies[j].children[k] == null || this.fighter.targetingWeapon.locks[i][0] != this.enemies[j].children[k].id)
                        continue;
                    int alpha = -100 * 255 * (this.fighter.targetingWeapon.locks[i][1] - 10) / 90 / 100 + 255;
                    for (int l = 0; l < 3; l++) {
                        ug.drawUNGImage(images, this.effectData, getAbsoluteX(this.enemies[j].children[k].x + this.fighter.targetingWeapon.projectiles[i][9]), getAbsoluteY(this.enemies[j].children[k].y + this.fighter.targetingWeapon.projectiles[i][10]), 255, 255, 255, alpha, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, this.fighter.targetingWeapon.locks[i][2] + l * 1200 + 1800, this.fighter.targetingWeapon.locks[i][1], this.fighter.targetingWeapon.locks[i][1], false);
                    }
                    bltest2 = true;
                    break;
                }
                // Stops scanning enemies once one of their children matched.
                if (!bltest2)
                    continue;
                break;
            }
        }
    }

    /**
     * Types 4 and 5, the coin types, which jump under gravity and which a magnet can pull from far
     * away.
     */
    private static boolean isSpecialWeapon(int weaponType) {
        return weaponType == 4 || weaponType == 5;
    }

    /**
     * Quick-pass mode keeps a thirteenth rounded down to hundreds: 5200 becomes 400, and 1950
     * becomes 150 - 50 = 100.
     */
    public static void addScore(int points) {
        score += isCheatCodeQuickPass ? (points / 13) - (points / 13) % 100 : points;
    }

    /**
     * Queued entries become enemies in the next spawnEnemies call; when all 99 slots are taken the
     * entry is dropped.
     */
    public static void addToEnemyBuffer(int x, int y, int type, int param) {
        for (int slot = 0; slot < 99; slot++) {
            // a slot is free while its id is -1
            if (enemyBuffer[slot][2] != -1)
                continue;
            enemyBuffer[slot][0] = x;
            enemyBuffer[slot][1] = y;
            enemyBuffer[slot][2] = type;
            enemyBuffer[slot][3] = param;
            break;
        }
    }

    /**
     * Sums only top-level enemies; children are not counted.
     */
    private int getTotalHealth() {
        int n = 0;
        for (int i = 0; i < 200; i++) {
            if (enemies[i] != null)
                n += enemies[i].health;
        }
        return n;
    }

    /**
     * Fills the first free box row and returns, adding nothing when all 300 rows are taken. Only
     * weapon boxes 0 to 2 go through the drop roll, which passes on a remainder from 0 to 80;
     * every other type is always spawned.
     */
    private static void spawnUpgradeBox(int x, int y, int type, int direction) {
        //upgrade box drop rate is about 80% for bio-weapon
        if (uu.nextRandom() % 100 <= 80 || (type != 0 && type != 1 && type != 2)) {
            for (int i = 0; i < upgradeBox.length; i++) {
                if (upgradeBox[i][5] == -1) {
                    upgradeBox[i][0] = x;
                    upgradeBox[i][1] = y;
                    upgradeBox[i][5] = type;
                    //random initial frame
                    upgradeBox[i][6] = uu.nextRandom() % 360;
                    upgradeBox[i][4] = 0;
                    //set direction
                    upgradeBox[i][7] = direction;
                    // it has different y when falling
                    if (type == 0 || type == 1 || type == 2) {
                        // Weapon boxes get an angle limit of 1440 to 2159 and aim three fifths
                        // down the screen, 288 to 335 on a 480 screen; other types get 360 to 1079
                        // and aim at the middle, 240 to 287.
                        upgradeBox[i][8] = uu.nextRandom() % 720 + 720 * 2;
                        upgradeBox[i][12] = (ug.getAdditionalHeight() + 480) * 3 / 5 + (UwanUtility.nextRandom() % ((ug.getAdditionalHeight() + 480) / 10));
                    } else {
                        upgradeBox[i][8] = uu.nextRandom() % 720 + 360;
                        upgradeBox[i][12] = (ug.getAdditionalHeight() + 480) / 2 + (UwanUtility.nextRandom() % ((ug.getAdditionalHeight() + 480) / 10));
                    }

                    // Coins and bombs are thrown with jump velocity x 0 to 99 and y -400 to -499.
                    // Bombs also get speed 300 at angle 90, because updateUpgradeBoxes moves only
                    // coins by their jump velocity.
                    if (isSpecialWeapon(type) || type == 7) {
                        upgradeBox[i][9] = UwanUtility.nextRandom() % 100;
                        upgradeBox[i][10] = -(uu.nextRandom() % 100 + 400);
                        upgradeBox[i][2] = 0;
                        // Target x falls between 200 and 279 pixels.
                        upgradeBox[i][11] = UwanUtility.nextRandom() % 320 / 4 + 200;
                        upgradeBox[i][3] = 90;
                        if (type == 7) {
                            upgradeBox[i][2] = 300;
                        }
                    } else {
                        // Weapon boxes move at 150 to 249 toward their target point, whose world y
                        // is the screen y times 100 plus globalY.
                        upgradeBox[i][2] = uu.nextRandom() % 100 + 150;
                        upgradeBox[i][11] = UwanUtility.nextRandom() % 320 / 4 + 200;
                        upgradeBox[i][3] = (int) UwanUtility.getAngle(x, y, upgradeBox[i][11] * 100, upgradeBox[i][12] * 100 + LFUwanGame.globalY);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Two batches: coins first, then weapon boxes and bomb items, so the latter draw over coins.
     * Collected boxes and types 3 and 6 are not drawn.
     */
    private void drawUpgradeBoxes(SystemImage[] images) {
        final int fighterDataOffset = 3;
        //draw jewel boxes
        ug.startBatch();
        for (int i = 0; i < upgradeBox.length; i++) {
            if (upgradeBox[i][5] != -1 && upgradeBox[i][5] != 99) {
                switch (upgradeBox[i][5]) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    case 4:
                    case 5:
                        // Coin frames advance with the counter in column 7 from the random start
                        // in column 6.
                        ug.drawUIFImage(images, jewelUIFImages[upgradeBox[i][5]], getAbsoluteX(upgradeBox[i][0]), getAbsoluteY(upgradeBox[i][1]), (upgradeBox[i][7] + upgradeBox[i][6]) % jewelUIFImages[upgradeBox[i][5]].getLength());
                        break;
                }
            }
        }
        ug.flushBatch();

        //draw weapon-based upgrade box
        ug.startBatch();
        for (int i = 0; i < upgradeBox.length; i++) {
            if (upgradeBox[i][5] != -1 && upgradeBox[i][5] != 99) {
                switch (upgradeBox[i][5]) {
                    case 4:
                    case 5:
                    case 6:
                        break;
                    case 0:
                    case 1:
                    case 2:
                        // Each fighter owns three frames in the shared jewel sheet, so fighter 2's
                        // type 1 box uses frame 7.
                        int spriteFrame = currentFighterIndex * fighterDataOffset + upgradeBox[i][5];
                        ug.drawUIFImage(images, jewelUIFImages[0], getAbsoluteX(upgradeBox[i][0]), getAbsoluteY(upgradeBox[i][1]), spriteFrame);
                        break;
                    case 7:
                        ug.drawUIFImage(images, itemUIFImages[3], getAbsoluteX(upgradeBox[i][0]), getAbsoluteY(upgradeBox[i][1]), 0);
                        break;
                }
            }
        }
        ug.flushBatch();
    }

    /**
     * Reads queue 9 in the order loadResource listed it: the current fighter's three pngs, then
     * launch, jet and bomb animations for all eight fighters.
     */
    private void loadFighterImages() {
        final String[] fighterDataNames = uu.getLoadedResourceStrings();
        final byte[][] fighterAssets = uu.loadedB2D;
        // load the current fighter's three images
        images[currentFighterIndex * 3 + 17] = su.loadImage(fighterDataNames[0], fighterAssets[0]);
        images[currentFighterIndex * 3 + 18] = su.loadImage(fighterDataNames[1], fighterAssets[1]);
        images[currentFighterIndex * 3 + 19] = su.loadImage(fighterDataNames[2], fighterAssets[2]);

        //load all fighter launch, fly and big bomb animations, from 0 to 7
        if (allFighterLaunchUIFImages[0] == null) {
            // resourcesIndex starts after the three pngs and steps through one triple per fighter.
            for (int i = 0, resourcesIndex = 3; i < 8; i++) {
                allFighterLaunchUIFImages[i] = uu.loadUIFImage(fighterDataNames[resourcesIndex], fighterAssets[resourcesIndex++]);
                allFighterFlyUIFImages[i] = uu.loadUIFImage(fighterDataNames[resourcesIndex], fighterAssets[resourcesIndex++]);
                allFighterBombBigUIFImages[i] = uu.loadUIFImage(fighterDataNames[resourcesIndex], fighterAssets[resourcesIndex++]);
            }
            fighterLaunchUIFImage = allFighterLaunchUIFImages[0];
            fighterFlyUIFImage = allFighterFlyUIFImages[0];
            explodeUIFImages[49] = allFighterBombBigUIFImages[0];
        }
        // Every call points the shared images at the current fighter, even when the full set was
        // loaded earlier.
        fighterLaunchUIFImage = allFighterLaunchUIFImages[currentFighterIndex];
        fighterFlyUIFImage = allFighterFlyUIFImages[currentFighterIndex];
        explodeUIFImages[49] = allFighterBombBigUIFImages[currentFighterIndex];

        // Dropping loadedB2D lets su.gc() reclaim the raw bytes.
        uu.loadedB2D = null;
        su.gc();
    }

    /**
     * Type divided by 64 picks the class: 130 falls in bucket 2 (MonsterEnemy) and 3456 in bucket
     * 54 (Boss4). Pixel positions become world units times 100. Type 350, unlisted buckets, the
     * excluded bucket-10 types and a constructor that throws all return null.
     */
    public static Enemy createEnemy(final int x, final int y, final int type, final int param) {
        Enemy result = null;

        if (type != 350) {
            try {
                switch (type / 64) {
                    case 2:
                        result = new MonsterEnemy(type, x * 100, y * 100, param);
                        break;
                    case 6:
                        result = new ShipEnemy(type, x * 100, y * 100, param);
                        break;
                    case 5:
                        result = new FortEnemy(type, x * 100, y * 100, param);
                        break;
                    case 10:
                        // These bucket-10 types do not become background enemies here.
                        if (type != 642 && type != 643 && type != 644 && type != 645 && type != 646 && type != 647 && type != 648
                                && type != 653 && type != 654 && type != 655 && type != 656 && type != 657 && type != 658 && type != 659 && type != 652) {
                            result = new BackgroundEnemy(type, x * 100, y * 100, param);
                        }
                        break;
                    case 3:
                    case 4:
                        result = new EnemyTroop(type, x * 100, y * 100, param);
                        break;
                    case 50:
                        result = new Boss0(type, x * 100, y * 100, param);
                        break;
                    case 51:
                        result = new Boss1(type, x * 100, y * 100, param);
                        break;
                    case 52:
                        result = new Boss2(type, x * 100, y * 100, param);
                        break;
                    case 53:
                        result = new Boss3(type, x * 100, y * 100, param);
                        break;
                    case 54:
                        result = new Boss4(type, x * 100, y * 100, param);
                        break;
                    case 55:
                        result = new Boss5(type, x * 100, y * 100, param);
                        break;
                    case 56:
                        result = new Boss6(type, x * 100, y * 100, param);
                        break;
                    case 57:
                        result = new Boss7(type, x * 100, y * 100, param);
                        break;
                    case 58:
                        result = new Boss8(type, x * 100, y * 100, param);
                        break;
                    case 59:
                        result = new Boss9(type, x * 100, y * 100, param);
                        break;
                    case 42:
                        result = new SummonedEnemy(type, x * 100, y * 100, param);
                        break;
                }
            } catch (Exception e) {
                //set null when exception caught

            }
        }
        return result;
    }

    //build the resource list of the current stage and start loading it
    private void startStageLoading() {
        // Builds the resource list of the current stage plus its boss and queues it as 8. The iPad
        // model 30001 has separate folders for stages 7 to 9, and the designer loads stage 999
        // instead.
        String stagePath = "/stage" + stages[chapterIndex];
        if (uu.getDeviceModelIndex() == 30001 && (stages[chapterIndex] == 7 || stages[chapterIndex] == 8 || stages[chapterIndex] == 9)) {
            stagePath = stagePath + "iPad";
        } else if (isRunByLFDesigner) {
            stagePath = "/stage999";
        }
        String levelFilesPrefix = "/android";
        String enemyLayoutPath;
        // The tutorial layout is used once; the flag is cleared here.
        if (isTutorialStage) {
            isTutorialStage = false;
            enemyLayoutPath = levelFilesPrefix + "/enemy_layout_newbie.dat";
        } else {
            enemyLayoutPath = levelFilesPrefix + "/" + getDifficultyName() + "/enemy_layout" + stages[chapterIndex] + ".dat";
        }
        // Order must match loadStageResources: music, eleven pngs for images 6 to 16, the layout,
        // map and repeated map, then monster, troop, fort, cannon, tank ruin, ship and background
        // files.
        String[] resourcePaths = {"/stage2" + UwanUtility.getAudioFormat(), "/a0.png", "/a1.png", "/a2.png", "/a3.png", "/a4.png",
                "/a5.png", "/b0.png", "/b1.png", "/b2.png", "/b3.png", "/b4.png", enemyLayoutPath,
                "/map" + stages[chapterIndex] + ".ung", "/map" + stages[chapterIndex] + "_repeated.ung", "/128.uif",
                "/129.uif", "/130.uif", "/131.uif", "/132.uif", "/133.uif", "/134.uif", "/135.uif", "/136.uif",
                "/137.uif", "/138.uif", "/139.uif", "/140.uif", "/141.uif", "/142.uif", "/143.uif", "/144.uif",
                "/145.uif", "/146.uif", "/147.uif", "/148.uif", "/149.uif", "/150.uif", "/151.uif", "/152.uif",
                "/153.uif", "/154.uif", "/155.uif", "/156.uif", "/157.uif", "/158.uif", "/159.uif", "/160.uif",
                "/161.uif", "/162.uif", "/163.uif", "/164.uif", "/165.uif", "/166.uif", "/167.uif", "/168.uif",
                "/169.uif", "/170.uif", "/171.uif", "/172.uif", "/173.uif", "/174.uif", "/175.uif", "/176.uif",
                "/192.uif", "/193.uif", "/194.uif", "/195.uif", "/196.uif", "/197.uif", "/198.uif", "/199.uif",
                "/200.uif", "/201.uif", "/202.uif", "/203.uif", "/204.uif", "/205.uif", "/206.uif", "/207.uif",
                "/208.uif", "/209.uif", "/210.uif", "/211.uif", "/212.uif", "/213.uif", "/214.uif", "/215.uif",
                "/216.uif", "/217.uif", "/218.uif", "/219.uif", "/220.uif", "/221.uif", "/222.uif", "/223.uif",
                "/224.uif", "/225.uif", "/226.uif", "/227.uif", "/228.uif", "/229.uif", "/230.uif", "/231.uif",
                "/232.uif", "/233.uif", "/234.uif", "/235.uif", "/236.uif", "/237.uif", "/238.uif", "/239.uif",
                "/240.uif", "/241.uif", "/242.uif", "/243.uif", "/244.uif", "/245.uif", "/246.uif", "/247.uif",
                "/248.uif", "/249.uif", "/250.uif", "/251.uif", "/252.uif", "/253.uif", "/254.uif", "/255.uif",
                "/256.uif", "/257.uif", "/258.uif", "/259.uif", "/260.uif", "/261.uif", "/320.uif", "/321.uif",
                "/322.uif", "/323.uif", "/324.uif", "/325.uif", "/326.uif", "/327.uif", "/328.uif", "/329.uif",
                "/330.uif", "/331.uif", "/332.uif", "/333.uif", "/334.uif", "/335.uif", "/336.uif", "/337.uif",
                "/338.uif", "/339.uif", "/340.uif", "/341.uif", "/342.uif", "/343.uif", "/344.uif", "/345.uif",
                "/346.uif", "/347.uif", "/348.uif", "/349.uif", "/350.uif", "/351.uif", "/352.uif", "/353.uif",
                "/354.uif", "/355.uif", "/356.uif", "/357.uif", "/358.uif", "/359.uif", "/360.uif", "/cannon0.uif",
                "/cannon1.uif", "/cannon2.uif", "/tank_ruin.uif", "/384.uif", "/385.uif", "/386.uif", "/640.uif",
                "/641.uif", "/642.uif", "/643.uif", "/644.uif", "/645.uif", "/646.uif", "/647.uif", "/648.uif",
                "/649.uif", "/650.uif", "/651.uif", "/652.uif", "/653.uif", "/654.uif", "/655.uif", "/656.uif",
                "/657.uif", "/658.uif", "/659.uif"};
        // stages 8 and 9 take their shared resources from stage 7, from /128.uif on
        boolean useStage7Resources = false;
        // .dat paths keep their /android prefix unless the designer runs. For stages 8 and 9, b2,
        // b3 and b4 also come from stage 7, and the remaining earlier files use the stage's own
        // folder.
        for (int i = 0; i < resourcePaths.length; i++) {
            if (resourcePaths[i].endsWith(".dat")) {
                if (isRunByLFDesigner) {
                    resourcePaths[i] = stagePath + resourcePaths[i];
                }
            } else if (stages[chapterIndex] != 8 && stages[chapterIndex] != 9 || !useStage7Resources && !resourcePaths[i].equals("/b2.png")
                    && !resourcePaths[i].equals("/b3.png") && !resourcePaths[i].equals("/b4.png") && !resourcePaths[i].equals("/128.uif")) {
                resourcePaths[i] = stagePath + resourcePaths[i];
            } else {
                if (resourcePaths[i].equals("/128.uif")) {
                    useStage7Resources = true;
                }
                if (uu.getDeviceModelIndex() == 30001 && (stages[chapterIndex] == 7 || stages[chapterIndex] == 8 || stages[chapterIndex] == 9)) {
                    resourcePaths[i] = "/stage7iPad" + resourcePaths[i];
                } else {
                    resourcePaths[i] = "/stage7" + resourcePaths[i];
                }
            }
        }
        // Music is chosen by chapter and replaces the prefixed entry 0.
        if (LFUwanGame.chapterIndex == 1) {
            resourcePaths[0] = "/stage7" + UwanUtility.getAudioFormat();
        } else {
            resourcePaths[0] = "/stage2" + UwanUtility.getAudioFormat();
        }
        // add boss resources
        final String[] bossResources = getBossResourceStrings();
        int resourcesLength = resourcePaths.length + bossResources.length;
        final String[] resources = new String[resourcesLength];
        for (int i = 0; i < resourcePaths.length; i++) {
            resources[i] = resourcePaths[i];
        }
        for (int i = 0; i < bossResources.length; i++) {
            resources[resourcePaths.length + i] = bossResources[i];
        }
        // Queue 8; loadResource and updateGame wait for it before calling loadStageResources.
        uu.setupLoading(8, resources);
    }

    /**
     * Integer math: 12345 becomes 11110.
     */
    public static void decreaseScore10Percent() {
        score = score * (100 - 10) / 100;
    }

	/**
	 * Consumes queue 8 with the running index currRes, so each loop's count must match the files
	 * startStageLoading and getBossResourceStrings listed.
	 */
	private void loadStageResources()
	{
		final String[] loadedStrings = uu.getLoadedResourceStrings();
		final byte[][] resourceData = uu.loadedB2D;

		int i;
		int currRes;

		// Stage music goes into track 0.
		su.m4aLoad(resourceData[0], 0, -1);

		// Eleven pngs go into images 6 to 16.
		for (currRes = 1, i = 6; i <= 16; i++, currRes++)
		{
			images[i] = su.loadImage(loadedStrings[currRes], resourceData[currRes]);
		}

		enemyData = loadEnemyData(resourceData[currRes++]);
		mapUNGData = uu.loadUNGImage(resourceData[currRes++]);
		backgroundUNGData = uu.loadUNGImage(resourceData[currRes++]);

		for (i = 0; i < MonsterEnemy.images.length; i++, currRes++)
		{
			MonsterEnemy.images[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
		}

		for (i = 0; i < troopEnemyUIFImages.length; i++, currRes++)
		{
			troopEnemyUIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
		}

		for (i = 0; i < fortEnemyUIFImages.length; i++, currRes++)
		{
			fortEnemyUIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
		}

		for (i = 0; i < cannonUIFImages.length; i++, currRes++)
		{
			cannonUIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
		}

		tankRuinUIFImage = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);

		for (i = 0; i < shipEnemyUIFImages.length; i++, currRes++)
		{
			shipEnemyUIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
		}

		for (i = 0; i < BackgroundEnemy.frames.length; i++, currRes++)
		{
			BackgroundEnemy.frames[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
		}

		// Boss part: each case reads images, attack scripts and explosion images in the order of
		// that boss's list.
		switch (stages[chapterIndex])
		{
		case 0:
			for (i = 0; i < boss0UIFImages.length; i++, currRes++)
			{
				boss0UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss0AttackSeries = new short[4][][];

			for (i = 0; i < boss0AttackSeries.length; i++, currRes++)
			{
				boss0AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[34] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 1:
			for (i = 0; i < boss1UIFImages.length; i++, currRes++)
			{
				boss1UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss1AttackSeries = new short[2][][];

			for (i = 0; i < boss1AttackSeries.length; i++, currRes++)
			{
				boss1AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[35] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 2:
			for (i = 0; i < boss2UIFImages.length; i++, currRes++)
			{
				boss2UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss2AttackSeries = new short[5][][];

			for (i = 0; i < boss2AttackSeries.length; i++, currRes++)
			{
				boss2AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[36] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 3:
			for (i = 0; i < boss3UIFImages.length; i++, currRes++)
			{
				boss3UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss3AttackSeries = new short[5][][];

			for (i = 0; i < boss3AttackSeries.length; i++, currRes++)
			{
				boss3AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[37] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 4:
			for (i = 0; i < boss4UIFImages.length; i++, currRes++)
			{
				boss4UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss4AttackSeries = new short[9][][];

			for (i = 0; i < boss4AttackSeries.length; i++, currRes++)
			{
				boss4AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[38] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			explodeUIFImages[39] = uu.loadUIFImage(loadedStrings[++currRes], resourceData[currRes++]);

			explodeUIFImages[40] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);

			explodeUIFImages[41] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 5:
			for (i = 0; i < boss5UIFImages.length; i++, currRes++)
			{
				boss5UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss5AttackSeries = new short[6][][];

			for (i = 0; i < boss5AttackSeries.length; i++, currRes++)
			{
				boss5AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[42] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);
			explodeUIFImages[43] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 6:
			for (i = 0; i < boss6UIFImages.length; i++, currRes++)
			{
				boss6UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss6AttackSeries = new short[8][][];

			for (i = 0; i < boss6AttackSeries.length; i++, currRes++)
			{
				boss6AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[44] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);

			explodeUIFImages[45] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);

			explodeUIFImages[46] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);

			explodeUIFImages[47] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 7:
			for (i = 0; i < boss7UIFImages.length; i++, currRes++)
			{
				boss7UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss7AttackSeries = new short[3][][];

			for (i = 0; i < boss7AttackSeries.length; i++, currRes++)
			{
				boss7AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[51] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 8:
			for (i = 0; i < boss8UIFImages.length; i++, currRes++)
			{
				boss8UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss8AttackSeries = new short[3][][];

			for (i = 0; i < boss8AttackSeries.length; i++, currRes++)
			{
				boss8AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[52] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes++]);

			explodeUIFImages[53] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		case 9:
			for (i = 0; i < boss9UIFImages.length; i++, currRes++)
			{
				boss9UIFImages[i] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);
			}

			boss9AttackSeries = new short[3][][];

			for (i = 0; i < boss9AttackSeries.length; i++, currRes++)
			{
				boss9AttackSeries[i] = uu.loadAttackSeries(loadedStrings[currRes], resourceData[currRes]);
			}

			explodeUIFImages[54] = uu.loadUIFImage(loadedStrings[currRes], resourceData[currRes]);

			break;
		}

		uu.loadedB2D = null;

		su.gc();

		// Stage 1 adds the boat explosion sound in slot 7, which unloadStageResources releases.
		if (stages[chapterIndex] == 1)
		{
			su.loadWav("explosion_boat", 7);
		}

		// Logs the stage start with difficulty, stage and fighter name.
		menu.logEventForJalvatia("Stage Start", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(), "Difficulty", difficulty,
				"Stage", stages[chapterIndex], "Fighter", fighterNames[currentFighterIndex]);
	}

	/**
	 * Health removed per 30 time units since the benchmark started.
	 */
	private int computeKillRate()
	{
		// For example, 60000 health removed over 300 units gives 60000 × 30 / 300 = 6000.
		return (benchmarkSeed - getTotalHealth()) * 30 / (getGameTime() - benchmarkStartTime);
	}

	/**
	 * Creates enemies in game based on enemy data
	 */
	private void spawnEnemies()
	{
		// Layout positions are in pixels, so the scroll is compared in pixels.
		int globalYTemp = globalY / 100;
		int enemyDataTemp;
		int enemyPositionTemp;
		int enemyId;

		// Walks the layout from enemyDataCounter and stops at the first record not yet reached, so
		// records must be ordered by falling trigger position.
		while (enemyDataCounter < enemyData.length)
		{
			// trigger position of the current entry
			enemyPositionTemp = enemyData[enemyDataCounter][1] + enemyData[enemyDataCounter][4] / 2;
			// A record at y 500 with height 40 triggers at 500 + 20 + 10 = 530, once the top of
			// the screen is above pixel 530.
			enemyPositionTemp += 10;

			// The low 12 bits are the type; bits 12 to 14 are passed as the param.
			enemyId = enemyData[enemyDataCounter][2] & 0xfff;

			// The boss warning fires 30 pixels before the boss triggers, switches to track 1, and
			// re-examines the same record, which the set flag then lets through.
			if (!bossWarningPlayed && Enemy.isBoss(enemyId) && globalYTemp < enemyPositionTemp + 30)
			{
				su.m4aStopAndClearTrackIndex();
				su.m4aPrepareAndPlay(1);
				bossWarningPlayed = true;
				bossWarningTime = getGameTime();
				continue;
			}

			if (enemyPositionTemp <= globalYTemp)
			{
				break;
			}

			// Records reached while globalY is negative are passed over without spawning.
			if (globalY >= 0)
			{
				// Meeting the boss records the frame and starts the life bar fade-in at alpha 1,
				// with its left segment one bar width to the left.
				if (Enemy.isBoss(enemyId))
				{
					bossMetFrames = stageFrames;
					bossWarningPlayed = false;
					isBossLifeBarIncreasing = true;
					barValue = 1;
					barOffsetLeft = -ug.getUIFWidth(lifeBarImage, 1);
				}

				// Spawn and configure enemies
				if (isCheatCodeBossMode
						&& enemyId != 3200
						&& enemyId != 3264
						&& enemyId != 3328
						&& enemyId != 3392
						&& enemyId != 3456
						&& enemyId != 3520
						&& enemyId != 3584
						&& enemyId != 3648
						&& enemyId != 3712
						&& enemyId != 3776)
				{
					// Boss mode: the listed ids are 64 times 50 to 59, the first type of each boss
					// bucket in createEnemy. Any other record is skipped and the scroll jumps to
					// the next record's position, moving the fighter by the same distance so it
					// keeps its place on screen.
					globalYTemp = enemyData[enemyDataCounter + 1][1] + enemyData[enemyDataCounter + 1][4] / 2;

					// skip this entry and jump the scroll position to the next one
					fighter.setPosY(fighter.getPosY() - (globalY - globalYTemp * 100));
					globalY = globalYTemp * 100;
				}
				else
				{
					// Layout x is in a 176-wide space; x 88 maps to 160.
					enemyDataTemp = enemyData[enemyDataCounter][0] * 320 / 176;

					addEnemy(enemyDataTemp, enemyData[enemyDataCounter][1], enemyData[enemyDataCounter][2] & 0xfff,
							enemyData[enemyDataCounter][2] & 0x7000);
				}
			}

			enemyDataCounter++;
		}

		// Randomly spawn enemy 649 in part of stage 4
		if (stages[chapterIndex] == 4
				&& globalY / 100 < 1450
				&& globalY / 100 > 740
				&& uu.nextRandom() % 100 < 4)
		{
			// Appears at x 0 and the top of the screen, on ticks where the random remainder is
			// below 4, while the scroll is between 740 and 1450 pixels.
			addEnemy(0, globalY / 100, 649, 0);
		}

		// Queued enemies are created from slot 0 up to the first free slot, and each slot is freed
		// as it is used.
		int enemyBufferCounter = 0;

		for (; enemyBufferCounter < 99 && enemyBuffer[enemyBufferCounter][2] != -1; enemyBufferCounter++)
		{
			int[] buf = enemyBuffer[enemyBufferCounter];
			addEnemy(buf[0], buf[1], buf[2], buf[3]);
			buf[2] = -1;
		}

		return;
	}

	/**
	 * Gets an enemy from an enemy list by id
	 * 
	 * @param enemies
	 * @param id
	 */
	public static Enemy getEnemy(Enemy[] enemies, int id)
	{
		int x;
		int y;

		// In menu mode every lookup returns the demo enemy.
		if (isMenu)
		{
			return demoEnemy;
		}

		for (x = 0; x < 200; x++)
		{
			if (enemies[x] != null)
			{
				// Only objects in state 1 match, so exploding or removed ones are never returned.
				if (enemies[x].id == id && enemies[x].state == 1)
				{
					return enemies[x];
				}

				if (enemies[x].children != null)
				{
					for (y = 0; y < enemies[x].childCount; y++)
					{
						if (enemies[x].children[y] != null
								&& enemies[x].children[y].id == id && enemies[x].children[y].state == 1)
						{
							return enemies[x].children[y];
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Retrieves the singleton instance of the game
	 */
	public static LFUwanGame getInstance()
	{
		// Created on first use; the constructor also links the fighter singleton back to it.
		if (instance == null)
		{
			instance = new LFUwanGame();
		}

		return instance;
	}

	/**
	 * Get the number of continues used.
	 */
	public static int getUsedContinues()
	{
		// lastStageTime counts the continue screens opened since initializeGame.
		return lastStageTime;
	}

	/**
	 * 释放图像,音效,物件等暂存资料
	 */
	private void unloadStageResources() {
		// Logs the stage end with the time since stageStartTime.
		menu.logEventForJalvatia("Stage End",
				"IMEI", su.getIMEI(),
				"TimeStamp", su.currentTime(),
				"Total Time", su.currentTime() - stageStartTime,
				"Difficulty", difficulty,
				"Stage", stages[chapterIndex]);
		// Releases the stage sheets 6 to 16 and the per-stage enemy images, then the boss set
		// chosen by bossIndex.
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
		// Switches on bossIndex because updateGame has already advanced stages when it calls this.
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
		enemyData = null;
		mapUNGData = null;
		backgroundUNGData = null;
		UwanUtility.releaseUIFImage(tankRuinUIFImage);
		// Slot 7 and track 0 hold the boat explosion and the stage music.
		su.releaseWav(7);
		su.m4aRelease(0);
		for (int i = 0; i < BackgroundEnemy.frames.length; i++) {
			UwanUtility.releaseUIFImage(BackgroundEnemy.frames[i]);
		}
		// Clears every enemy slot and its children.
		removeAllEnemies();
	}

	// 设定地形与空气之间的速度比例
	private static void updateMapScale() {
		// mapScale 0 turns off every shadow in drawEnemies; stage 8 starts at 75 and updateGame
		// lowers it by 0.5 per tick near the map top, reaching 0 after 150 ticks.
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
		// Stages 7 to 9, which getFirstStage and getFinalStage assign to chapter 1.
		return stages[chapterIndex] >= 7;
	}

	// 判断目标 obj 是否被攻击
	// (x,y)是取得目标偏移位置的任意点，伤害值damage，weaponType 武器种类
	public static boolean isEnemyHit(int x, int y, Enemy enemy,
	                                 int damage, int weaponType) {
		boolean isHit;

		// Polygon points are pixels relative to the enemy; the hit point and the enemy position
		// are world units.
		if (!isPointInsidePolygon(x, y, enemy.x, enemy.y, enemy.getPolygon())) {
			isHit = false;
		} else {
			isHit = true;
			// Damage is applied on every hit.
			enemy.health -= damage;
			if (enemy.health <= 0) {
				// A fixed enemy at 0 health starts exploding only once its centre is on screen;
				// until then it stays with health at or below 0.
				if (enemy.isFixed()) {
					if (isInsideScreen(enemy.x, enemy.y, 10, 10)) {
						enemy.state = 3;
					}
				} else {
					enemy.state = 3;
				}
			} else if (UwanUtility.getInstance().isFlameEnabled()) {
				// Burning needs weapon type 1, a burnable enemy and a 50 percent roll; then
				// fighter 3 ignites on 1 roll in 4 at rate 4, and fighter 2 on 80 in 100 at rate
				// 3.
				if (weaponType == 1 && enemy.isBurnable() && uu.chance(50)) {
					int fire_rate;
					boolean isNeedFlame = false;
					if (currentFighterIndex == 3 && uu.nextRandom() % 4 == 0) {
						fire_rate = 4;
						isNeedFlame = true;
					}// if
					else if (currentFighterIndex == 2 && uu.nextRandom() % 100 < 80) {
						fire_rate = 3;
						isNeedFlame = true;
					}// else if
					else {
						fire_rate = 0;
					}// else

					int fire_level;
					if (isNeedFlame) {
						// Fire level by max health: below 5000 is 1, below 20000 is 2, below
						// 100000 is 3, and anything higher is 4.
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
						// The flame position is stored relative to the enemy.
						catchingFireSystem.spawnFlame(x - enemy.x,
								y - enemy.y, enemy.id, 1, fire_level, fire_rate);
					}// if
				}// if
			}// else if

			// Fixed enemies drop a power item more often as they weaken: 1 in 3 + health × 50 /
			// maxHealth, so 1 in 28 at half health and 1 in 3 near death, at most once per 600
			// game-time units.
			if (enemy.health > 0 && enemy.isFixed()
					&& uu.nextRandom() % (3 + enemy.health * 50 / enemy.maxHealth) == 0
					&& getGameTime() - lastJewelTime > 600) {
				// Queued through the enemy buffer at the hit x and a random offset of up to a
				// third of the height from the centre.
				addToEnemyBuffer((x / 100), ((enemy.y / 100) + UwanUtility.randomInt() %
						(enemy.height / 3)), 2692, 24576);
				lastJewelTime = getGameTime();
			}

			// Hit effects run on every hit, including the killing one.
			enemy.applyHitEffects();
		}

		return isHit;
	}// isEnemyHit

	// 世界座标系统的点目标是否在地图内
	public static boolean isInsideMap(int x, int y, int width, int height) {
		// True while any part of the box overlaps the 400-pixel map width and the screen's
		// vertical span; for a 480-pixel screen at scroll pixel 1000 that span is 1000 to 1480.
		return (y / 100 + height / 2 >= (globalY / 100))
				&& (x / 100 + width / 2 >= 0)
				&& (x / 100 - width / 2 <= 400)
				&& (y / 100 - height / 2 <= ((globalY / 100) + (ug.getAdditionalHeight()
				+ 480)));
	}// isInsideMap

	// 世界座标系统的点目标是否在荧幕内
	public static boolean isInsideScreen(int x, int y,
	                                     int width, int height) {
		// The visible area is widened by getOffsetX2 and getOffsetY2 divided by the screen ratio,
		// so objects in the extra side or top bands still count as visible.
		return !((y / 100 + height / 2 < (globalY / 100) - Math
				.ceil(ug.getOffsetY2() / ug.getScreenRatio())) ||
				(x / 100 + width / 2 < (globalX / 100) - Math.ceil(ug.getOffsetX2() / ug.getScreenRatio())) ||
				(x / 100 - width / 2 > (globalX / 100) + Math.ceil((-ug.getOffsetX2() + ug.getScreenWidth()) / ug.getScreenRatio())) ||
				(y / 100 - height / 2 > (globalY / 100) + Math.ceil((-ug.getOffsetY2() + ug.getScreenHeight()) / ug.getScreenRatio())));
	}// isInsideScreen

	// 世界座标系统的点目标必须位于多边形内
	public static boolean isPointInsidePolygon(int x, int y, int offsetX, int offsetY, int[][] polygon) {
		// A missing polygon never hits.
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
		// Counts crossings of a ray running right from the point, and tracks the bounding box in
		// the same pass.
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
			// Strict bounds skip horizontal edges and edges whose end lies exactly at the point's
			// y.
			if (y > yLow && y < yHigh && x < (x1 > x2 ? x1 : x2)) {
				if (x1 == x2) {
					count++;
				} else if (x <= (y - y1) * (x2 - x1) / (y2 - y1) + x1) {
					count++;
				}// else if
			}// if
		}// for

		// Example: the square ±10 around the origin, with the point at its centre; only the right
		// edge is crossed, the count is 1, so the point is inside.
		if (y < min_y || y > max_y || x < min_x || x > max_x) {
			return false;
		}// if
		return count % 2 != 0;
	}// isPointInsidePolygon

	private void updateEnemies() {
		int i, j, temp_index;
		// Insertion sort of slot indices by y, largest first, so enemies lower on the map tick
		// first; empty slots get Integer.MIN_VALUE and sort last.
		int[] sequence = new int[200];

		for (i = 0; i < 200; i++) {
			sequence[i] = i;
			if (enemies[i] == null) {
				enemySortKeys[i] = Integer.MIN_VALUE;
			} else {
				enemySortKeys[i] = enemies[i].y;
			}
		}// for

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
				// Each enemy ticks and is tested against the fighter's weapons and body, then is
				// removed if it has no children and is either in state 4 or not fixed, removable
				// off map and outside the map.
				enemies[temp_index].tick();

				checkEnemyCollisions(enemies[temp_index]);

				if (enemies[temp_index].children == null
						&& (enemies[temp_index].state == 4 || !enemies[temp_index]
						.isFixed()
						&& enemies[temp_index].isRemovableOffMap() &&
						!isInsideMap(enemies[temp_index].x,
								enemies[temp_index].y, enemies[temp_index].width,
								enemies[temp_index].height))) {
					// Flames on a removed burnable enemy are put out.
					if (UwanUtility.getInstance().isFlameEnabled()) {
						if (enemies[temp_index].isBurnable()) {
							catchingFireSystem
									.extinguishTarget((enemies[temp_index].id));
						}
					}
					enemies[temp_index] = null;
				}// if
			}// if
		}// for

		// Flame slots 0 to 5 whose target id no longer matches a burnable enemy or one of its
		// children are extinguished.
		if (UwanUtility.getInstance().isFlameEnabled()) {
			int numOfEnemies;
			for (i = 0; i < 6; i++) {
				if (catchingFireSystem.isActive(i)) {
					numOfEnemies = 0;
					for (j = 0; j < 200; j++) {
						if (enemies[j] != null && enemies[j].isBurnable()) {
							if (enemies[j].id == catchingFireSystem.getTargetId(i)) {
								numOfEnemies++;
								break;
							}// if
							if (enemies[j].children != null) {
								for (int k = enemies[j].childCount - 1; k >= 0; k--) {
									if (enemies[j].children[k] != null
											&& enemies[j].children[k].id == catchingFireSystem.getTargetId(i)) {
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
		// Free rows have type -1 in column 4.
		for (int i = 0; i < 1024; i++) {

			if (enemyBullet[i][4] != -1) {
				// Angle in degrees: 90 moves the bullet straight down by its speed.
				enemyBullet[i][0] += (int) (enemyBullet[i][2] *
								Math.cos(enemyBullet[i][8] * Math.PI / 180));
				enemyBullet[i][1] += (int) (enemyBullet[i][2] *
								Math.sin(enemyBullet[i][8] * Math.PI / 180));
				// Speed changes by column 5 each tick until the age in column 7 reaches column 6.
				if (enemyBullet[i][7] < enemyBullet[i][6]) {
					enemyBullet[i][2] += enemyBullet[i][5]; // 子弹速度为逐渐改变
				}// if

				enemyBullet[i][7]++;

				// A bullet is freed 27 pixels past the map sides or the screen's top and bottom;
				// 42700 is 400 + 27 pixels.
				if ((enemyBullet[i][0] > 42700)
						|| (enemyBullet[i][0] < -2700)
						|| (enemyBullet[i][1] > (globalY + (ug.getAdditionalHeight()
						+ 480 + 27) * 100))
						|| (enemyBullet[i][1] < (globalY - 2700))) {
					enemyBullet[i][4] = -1;
				} else {
					// 判定是否打到玩家
					if (fighter.isAlive()) {
						// 取得角度
						int rotation = enemyBullet[i][8] - 90;
						boolean bool;
						// Broad phase: box half-sizes of 21 by 27 pixels around the fighter,
						// widened to 38 across and 44 above and 36 below while shielded or
						// unbeatable, each padded by 27.
						if (isCheatCodeUnbeatable || fighter.shielded) {
							bool = (enemyBullet[i][1] + 27 >= fighter.getPosY() - 4400)
									&&
									(enemyBullet[i][0] + 27 >= fighter.getPosX() - 3800)
									&&
									(enemyBullet[i][0] - 27 <= fighter.getPosX() + 3800)
									&&
									(enemyBullet[i][1] - 27 <= fighter.getPosY() + 3600);
						} else {
							bool = (enemyBullet[i][1] + 27 >= fighter.getPosY() - 2700)
									&&
									(enemyBullet[i][0] + 27 >= fighter.getPosX() - 2100)
									&&
									(enemyBullet[i][0] - 27 <= fighter.getPosX() + 2100)
									&&
									(enemyBullet[i][1] - 27 <= fighter.getPosY() + 2700);
						}
						int temp_x, temp_y;

						if (bool) {
							int temp_type = enemyBullet[i][4];
							// Narrow phase: each range point is rotated by angle - 90, so a bullet
							// heading down uses its points as stored, and the first point
							// fighter.checkHit accepts frees the bullet.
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

	/**
	 * Moves the item boxes, lets the fighter attract and collect them, and drops the boxes that left the screen.
	 */
	private void updateUpgradeBoxes() {
		for (int i = 0; i < upgradeBox.length; i++) {
			// Column 7 counts ticks for every row, whether free or not.
			upgradeBox[i][7]++;
			if (upgradeBox[i][5] == 99) {
				// A collected box disappears 15 frames later
				if (upgradeBox[i][7] == 15 && upgradeBox[i][5] == 99) {
					upgradeBox[i][5] = -1;
				}
			} else if (upgradeBox[i][5] != -1) {
				// Coins that are not homing move by their jump velocity with gravity 20 per tick;
				// everything else moves by speed and angle, and subtracting globalVY keeps it in
				// place on screen apart from its own motion.
				if (isSpecialWeapon(upgradeBox[i][5]) && upgradeBox[i][4] != 9999) {
					upgradeBox[i][0] += upgradeBox[i][9];
					upgradeBox[i][1] += upgradeBox[i][10];
					upgradeBox[i][10] += 20;
				} else {
					upgradeBox[i][0] = (int) (upgradeBox[i][0]
							+ upgradeBox[i][2] * Math.cos(upgradeBox[i][3] % 360 * 3.141592653589793 / 180.0));
					upgradeBox[i][1] = (int) (upgradeBox[i][1]
							+ upgradeBox[i][2] * Math.sin(upgradeBox[i][3] % 360 * 3.141592653589793 / 180.0)
							- globalVY);
				}
				// State 10000 speeds up to 2000 on its last heading. Homing, state 9999, applies
				// only once column 7 is 0 or more, so converted bullets, which start at -10, wait
				// 10 ticks.
				if (upgradeBox[i][4] == 10000) {
					if (upgradeBox[i][2] < 2000) {
						upgradeBox[i][2] += 100;
					}
				} else if (upgradeBox[i][4] == 9999 && upgradeBox[i][7] >= 0) {
					// Flies towards the fighter
					upgradeBox[i][3] = (int) UwanUtility.getAngle(upgradeBox[i][0], upgradeBox[i][1], fighter.getPosX(), fighter.getPosY());
					// Homing speed rises by 300 per tick up to 4000; if the fighter dies the box
					// switches to state 10000.
					if (upgradeBox[i][2] < 4000) {
						upgradeBox[i][2] += 300;
					}
					if (!fighter.isAlive()) {
						upgradeBox[i][4] = 10000;
					}
				} else {
					// Without a magnet or a bomb, coins within 80 pixels start homing at their
					// current vertical jump speed; with either, any coin within 1000 pixels homes.
					// A big coin still rising always uses the 80-pixel rule.
					if (fighter.isAlive() && isSpecialWeapon(upgradeBox[i][5])) {
						int dx = (upgradeBox[i][0] - fighter.getPosX()) / 100;
						int dy = (upgradeBox[i][1] - fighter.getPosY()) / 100;
						double distance = Math.sqrt(dx * dx + dy * dy);
						if (magnetCount <= 0 && !isBombExploding() || upgradeBox[i][5] == 5 && upgradeBox[i][10] < 0) {
							if (distance < 80.0) {
								upgradeBox[i][2] = upgradeBox[i][10];
								upgradeBox[i][4] = 9999;
							}
						} else if (distance < 1000.0) {
							upgradeBox[i][4] = 9999;
						}
					}
					// Weapon boxes drift to their target point, then turn 3 a tick in a random
					// direction until the angle reaches 1600.
					if (!isSpecialWeapon(upgradeBox[i][5]) && upgradeBox[i][5] != 7) {
						if (upgradeBox[i][4] == 0) {
							if (UwanUtility.abs(upgradeBox[i][0] / 100 - upgradeBox[i][11]) < 20
									&& UwanUtility.abs(getAbsoluteY(upgradeBox[i][1]) - upgradeBox[i][12]) < 20.0F) {
								if (uu.nextRandom() % 2 == 0) {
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
				// Once the turned angle passes the limit in column 8, the box speeds up by 5 per
				// tick.
				if (UwanUtility.abs(upgradeBox[i][3]) > upgradeBox[i][8]) {
					upgradeBox[i][2] += 5;
				}
				// Boxes within the map plus a 10-pixel margin are tested; any others are freed.
				if (upgradeBox[i][0] <= 41000 && upgradeBox[i][0] >= -1000
						&& upgradeBox[i][1] <= globalY + (ug.getAdditionalHeight() + 480 + 10) * 100
						&& upgradeBox[i][1] >= globalY - 1000) {
					// Broad box around the fighter, then five points tested with catchUpgradeBox;
					// a catch marks the box 99 and restarts its counter so it clears 15 ticks
					// later.
					if (fighter.isAlive() && upgradeBox[i][1] + 10 >= fighter.getPosY() - 2700
							&& upgradeBox[i][0] + 10 >= fighter.getPosX() - 2100
							&& upgradeBox[i][0] - 10 <= fighter.getPosX() + 2100
							&& upgradeBox[i][1] - 10 <= fighter.getPosY() + 2700) {
						for (int j = 0; j < boxHitOffsets.length; j++) {
							if (fighter.catchUpgradeBox(upgradeBox[i][0] + boxHitOffsets[j][0] * 100,
									upgradeBox[i][1] + boxHitOffsets[j][1] * 100, upgradeBox[i][5])) {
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
		// The fighter is given the same store.
		this.store = uwanStore;
		fighter.setStore(uwanStore);
		if (this.store.isActivationNeeded()) {
			isActivated = 0;
		} else {
			isActivated = 1;
		}
	}

	public final void addToChecksum() {
		// Initialises the fighter, then feeds fixed strings and numbers into UwanUtility's
		// checksum in a fixed order.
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
		// Direction 0, so the box may home at once and its frames start from the random start
		// frame.
		spawnUpgradeBox(x, y, type, 0);
	}

	/**
	 * Adds the UwanMenu.
	 *
	 * @param uwanMenu
	 *            the menu
	 */
	public final void addUwanMenu(AbstractUwanMenu uwanMenu) {
		this.menu = uwanMenu;
	}

	/**
	 * Checks the cheat codes.<br>
	 * When a cheat code is matched, it will be always switched on.
	 */
	public final void checkCheatCodes() {
		// Each code is tested only while it is still off.
		if (!LFUwanGame.isCheatCodeRecordingScreen) {
			LFUwanGame.isCheatCodeRecordingScreen = menu.isCCMatched(LFUwanGame.arrayCheatCodeForPrint, LFUwanGame.arrayCheatCodeForPrint.length);
		}
		if (!LFUwanGame.isCheatCodeQuickPass) {
			LFUwanGame.isCheatCodeQuickPass = menu.isCCMatched(LFUwanGame.arrayCheatCodeForClear, LFUwanGame.arrayCheatCodeForClear.length);
			if (LFUwanGame.isCheatCodeQuickPass) {
				LFUwanGame.isCheatCodeUnbeatable = true;
			}
		}
		if (!LFUwanGame.isCheatCodeBossMode) {
			LFUwanGame.isCheatCodeBossMode = menu.isCCMatched(LFUwanGame.arrayCheatCodeForRun, LFUwanGame.arrayCheatCodeForRun.length);
		}
	}

	/**
	 * Change game status, clear flags if needed.
	 *
	 * @param status
	 *            the status
	 */
	public final void changeGameStatus(int status) {
		// Resetting frameCounter makes getFrameCounter count from the change, which the timed
		// steps in updateGame rely on.
		gameStatus = status;
		frameCounter = 0;

		// Entering the score count logs the stage play time.
		if (status == 4) {
			recordStagePlayTime();
		}
		// The menu adjusts its ads for each status.
		menu.changeADStatus(gameStatus);
	}

	/**
	 * Clear enemy bullets.
	 */
	public final void clearEnemyBullets() {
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
				// Direction -10 delays homing by 10 ticks and offsets the animation frame.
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
		// The count is the bomb button's frame, so frames above 3 are never asked for.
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
			fullPath = "/stage" + "999";
		}

		// Records which boss is loaded, for unloadStageResources.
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
				for (int i = 0; i < resources.length; i++) {
					if (resources[i].endsWith(".atk")) {
						// Attack scripts come from the difficulty folder, images from the stage
						// folder.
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
				// Bosses 7 to 9 also carry the difficulty in the script name, giving paths such as
				// /hard/boss7_atk1_hard.atk.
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
		// Stages outside 0 to 9 have no boss list.
		return null;
	}

	/**
	 * Gets the x axes of the demo fighter.
	 *
	 * @return the demo fighter x
	 */
	public final float getDemoFighterX() {
		return fighter.getScreenX();
	}

	/**
	 * Gets the y axes of the demo fighter.
	 *
	 * @return the demo fighter y
	 */
	public final float getDemoFighterY() {
		return fighter.getScreenY();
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
		// Indices outside 0 to 7 give N/A.
		return index >= 0 && index < fighterNames.length ? fighterNames[index] : "N/A";
	}

	/**
	 * Gets the fighter x.
	 *
	 * @return the fighter x
	 */
	public final int getFighterX() {
		// In mode 4, which updateGame treats as the fighter's death, a fixed point is returned:
		// 160 pixels right of and 384 pixels below the scroll origin.
		if (fighter.getMode() == 4) {
			return globalX + 16000;
		}
		return fighter.getPosX();
	}

	/**
	 * Gets the fighter y.
	 *
	 * @return the fighter y
	 */
	public final int getFighterY() {
		if (fighter.getMode() == 4) {
			return globalY + 38400;
		}
		return fighter.getPosY();
	}

	/**
	 * Gets the final stage for mode.
	 *
	 * @param stageType
	 *            the stage type
	 * @return the final stage for mode
	 */
	public final int getFinalStage(int stageType) {
		// One past the chapter's last stage: chapter 0 gives 7 and chapter 1 gives 7 + 3 = 10.
		int sn = 0;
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
		// Chapter 0 starts at stage 0 and chapter 1 at stage 7.
		int sn = 0;
		for (int i = 0; i < stageType; i++) {
			sn += LFUwanGame.arrayNumberOfOrdinaryStages[i];
		}
		return sn;
	}

	public final int getGoldGainedThisTime() {
		// goldAtStageStart is set only by initializeGame, so the gain covers the whole run.
		return store.getDisplayGoldenCoins() - goldAtStageStart;
	}

	/**
	 * Gets the game time of the last special attack item.
	 *
	 * @return the game time of the last special attack item
	 */
	public final int getLastSAttackItemGameTime() {
		return fighter.getLastChargedAttackTime();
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
		return magnetCount;
	}

	/**
	 * Gets the stage number of a specific mode.
	 *
	 * @param index
	 *            the index
	 * @return the number of stages
	 */
	public final int getNumberOfStages(int index) {
		// Chapters out of range give 0.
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
		return LFUwanGame.score;
	}

	/**
	 * Gets the seconds played until the boss was met; while it was not met, the seconds played so far.
	 *
	 * @return the stage meet boss time
	 */
	public final int getStageMeetBossTime() {
		// At 30 ticks a second, 900 frames give 30 seconds.
		return bossMetFrames == 0 ? stageFrames / 30 : bossMetFrames / 30;
	}

	/**
	 * Gets the seconds played in the stage; while it is not finished, the seconds played so far.
	 *
	 * @return the stage total time
	 */
	public final int getStageTotalTime() {
		return clearFrames == 0 ? stageFrames / 30 : clearFrames / 30;
	}

	/**
	 * Gets the whip laser power percentage.
	 *
	 * @return the whip laser power percentage
	 */
	public final int getWhipLaserPowerPercentage() {
		return fighter.getLaserPower();
	}

	public final int getiPhone4OffsetY() {
		// HUD buttons are drawn 40 pixels higher when the screen is not the taller ratio, and
		// pointerPressed adds the same offset to touch y.
		return ug.isiPhone5Rario() ? 0 : 40;
	}

	public final void giveAMagnetForFirstPass() {
		magnetCount = 1;
	}

	public final void handleCommand(int command) {
		// Commands act only during play: 2 is the charged attack, 3 the ultimate, and 4 a bomb
		// aimed half a screen above the fighter, 240 pixels on a 480 screen.
		switch (getGameStatus()) {
		case 2:
			switch (command) {
			case 2:
				if (fighter.tryChargedAttack()) ;
				break;
			case 3: {
				if (fighter.tryTriggerUltimate()) ;
				break;
			}
			case 4: {
				if (fighter.useBomb(fighter.getPosX(), fighter.getPosY() - (ug.getAdditionalHeight() + 480) / 2 * 100)) ;
				break;
			}
			default:
				break;
			}// end switch
			break;
		default:break;
		}
	}

	public final boolean hasNextStage() {
		// False after death and on the last stage on hard; on the last stage of easy or normal it
		// is true, and loading then restarts the chapter on the next difficulty.
		return fighter.getMode() != 4 && (stages[chapterIndex] != getFinalStage(chapterIndex) - 1 || difficulty != 2);
	}

	public final void initializeFighter() {
		fighter.reset(false);
	}

	@Override
	public final void initializeGame() {
		// initial game
		lastStageTime = 0;
		score = 0;
		freeBombNumber = 1;
		// Gold at the start of the run, read back by getGoldGainedThisTime.
		goldAtStageStart = store.getGoldenCoins();
		// The multiplier count is copied first, then the loop consumes up to the store's maximum
		// so the whole stock is used by this run.
		coinsMultiplier = store.getItemCoinsMultiplierNumber();
		// The store's magnet count is copied into magnetCount before one magnet is consumed.
		magnetCount = store.getItemMagnetNumber();
		store.consumeItemMagnet();
		for (int i = 0; i < store.getItemCoinsMultiplierMaxNumber(); i++)
			store.consumeItemCoinsMultiplier();
		fighter.reset(false);
		fighter.setChargeEnergy(0);
		// Status 0 makes the next tick initialise the stage.
		changeGameStatus(0);
	}

	public final boolean isBombExploding() {
		// An explode frame of -1 means none. Any other value counts as a bomb exploding.
		return fighter.getExplodeFrame() != -1;
	}

	public final boolean isFullCharged() {
		// Only a charge of exactly 9000 counts as fully charged. Any other value, higher or lower,
		// reports false.
		return fighter.getChargeEnergy() == 9000;
	}

	public final boolean isGoldFinal() {
		// For a live fighter this is the opposite of hasNextStage: the last stage on hard.
		return fighter.getMode() != 4 && stages[chapterIndex] == getFinalStage(chapterIndex) - 1 && difficulty == 2;
	}

	@Override
	public final boolean isLoading() {
		return getGameStatus() == 1 || getGameStatus() == 0;
	}

	@Override
	public final boolean isPausingForbidden() {
		return getGameStatus() == 0 || getGameStatus() == 9;
	}

	public final boolean isRunningWeaponBenchmark() {
		return isFinished;
	}

	public final boolean isShieldLaunched() {
		return fighter.isShieldActive();
	}

	public final void launchSAttack() {
		fighter.tryTriggerUltimate();
	}

	public final void launchSAttackItem() {
		fighter.tryChargedAttack();
	}

	public final short[][] loadEnemyData(byte[] data) {
		if (data != null) {
			// five shorts per enemy record, ten bytes each
			short[][] eStages = new short[data.length / 10][5];
			uu.resetReadPosition();
			for (int i = 0; i < eStages.length; i++)
				for (int j = 0; j < eStages[i].length; j++)
					eStages[i][j] = uu.readShort(data);
			// A trailing marker of 3 sets the start scroll from the file: 1200 pixels becomes
			// 120000 world units.
			if (uu.readByte(data) == 3) {
				uu.skip(data);
				startGlobalY = uu.readShort(data) * 100;
			} else if (uu.readByte(data) == 1) {
				uu.skip(data);
			}
			return eStages;
		}
		return null;
	}

	@Override
	public final void loadPermanentResourcePartA() {
		// Order is read back by loadPermanentResourcePartB: images 0, 3 and 5, the HUD scene,
		// weapon and effect sheets, 35 sparks, range files for fighter, shield, missile, pickup,
		// every fighter bullet frame, monsters, troops, forts, backgrounds, bosses and enemy
		// bullets, then scenes, HUD images, pickups, enemy bullets and explosions.
		String[] resList = { "/0.png", "/3.png", "/5.png", "/scene_game.ung", "/bullet.uif", "/particles.uif", "/hit.uif", "/fire_hit.uif", "/fire_ball.uif", "/fire_laser.uif",
				"/fire_laser_hit.uif", "/fire_laser_spark.uif", "/multiples.uif", "/gradient.uif", "/plasma.uif", "/plasma_hit.uif", "/plasma_spark.uif", "/lock_missile.uif",
				"/lock_missile_ready.uif", "/lock_hit.uif", "/lock_laser.uif", "/icon_number.uif", "/bomb_button.uif", "/equip_item0.uif", "/equip_item1.uif", "/equip_item2.uif",
				"/equip_item3.uif", "/equip_item4.uif", "/glow0.uif", "/glow1.uif", "/jet.uif", "/powerup.uif", "/line.uif", "/spark0.uif", "/spark1.uif", "/spark2.uif", "/spark3.uif",
				"/spark4.uif", "/spark5.uif", "/spark6.uif", "/spark7.uif", "/spark8.uif", "/spark9.uif", "/spark10.uif", "/spark11.uif", "/spark12.uif", "/spark13.uif", "/spark14.uif",
				"/spark15.uif", "/spark16.uif", "/spark17.uif", "/spark18.uif", "/spark19.uif", "/spark20.uif", "/spark21.uif", "/spark22.uif", "/spark23.uif", "/spark24.uif",
				"/spark25.uif", "/spark26.uif", "/spark27.uif", "/spark28.uif", "/spark29.uif", "/spark30.uif", "/spark31.uif", "/spark32.uif", "/spark33.uif", "/spark34.uif",
				"/fighter.rang", "/shield.rang", "/missile.rang", "/fighter_eat.rang", "/bullet0.rang", "/bullet1.rang", "/bullet2.rang", "/bullet3.rang", "/bullet4.rang",
				"/bullet5.rang", "/bullet6.rang", "/bullet7.rang", "/bullet8.rang", "/bullet9.rang", "/bullet10.rang", "/bullet11.rang", "/bullet12.rang", "/bullet13.rang",
				"/bullet14.rang", "/bullet15.rang", "/bullet16.rang", "/bullet17.rang", "/bullet18.rang", "/bullet19.rang", "/bullet20.rang", "/bullet21.rang", "/bullet22.rang",
				"/bullet23.rang", "/bullet24.rang", "/bullet25.rang", "/bullet26.rang", "/bullet27.rang", "/bullet28.rang", "/bullet29.rang", "/bullet30.rang", "/bullet31.rang",
				"/bullet32.rang", "/bullet33.rang", "/bullet34.rang", "/bullet35.rang", "/bullet36.rang", "/bullet37.rang", "/bullet38.rang", "/bullet39.rang", "/bullet40.rang",
				"/bullet41.rang", "/bullet42.rang", "/bullet43.rang", "/bullet44.rang", "/bullet45.rang", "/bullet46.rang", "/bullet47.rang", "/bullet48.rang", "/bullet49.rang",
				"/bullet50.rang", "/bullet51.rang", "/bullet52.rang", "/bullet53.rang", "/bullet54.rang", "/bullet55.rang", "/bullet56.rang", "/bullet57.rang", "/bullet58.rang",
				"/bullet59.rang", "/bullet60.rang", "/bullet61.rang", "/bullet62.rang", "/bullet63.rang", "/bullet64.rang", "/bullet65.rang", "/bullet66.rang", "/bullet67.rang",
				"/bullet68.rang", "/bullet69.rang", "/bullet70.rang", "/bullet71.rang", "/bullet72.rang", "/bullet73.rang", "/bullet74.rang", "/bullet75.rang", "/bullet76.rang",
				"/bullet77.rang", "/bullet78.rang", "/bullet79.rang", "/bullet80.rang", "/bullet81.rang", "/bullet82.rang", "/bullet83.rang", "/bullet84.rang", "/bullet85.rang",
				"/bullet86.rang", "/bullet87.rang", "/bullet88.rang", "/bullet89.rang", "/bullet90.rang", "/bullet91.rang", "/bullet92.rang", "/bullet93.rang", "/bullet94.rang",
				"/bullet95.rang", "/bullet96.rang", "/bullet97.rang", "/bullet98.rang", "/bullet99.rang", "/bullet100.rang", "/bullet101.rang", "/bullet102.rang", "/bullet103.rang",
				"/bullet104.rang", "/bullet105.rang", "/bullet106.rang", "/bullet107.rang", "/bullet108.rang", "/bullet109.rang", "/bullet110.rang", "/bullet111.rang", "/bullet112.rang",
				"/bullet113.rang", "/bullet114.rang", "/bullet115.rang", "/bullet116.rang", "/bullet117.rang", "/bullet118.rang", "/bullet119.rang", "/bullet120.rang", "/bullet121.rang",
				"/bullet122.rang", "/128.rang", "/129.rang", "/130.rang", "/131.rang", "/132.rang", "/133.rang", "/134.rang", "/135.rang", "/136.rang", "/137.rang", "/138.rang",
				"/139.rang", "/140.rang", "/141.rang", "/142.rang", "/143.rang", "/144.rang", "/145.rang", "/146.rang", "/147.rang", "/148.rang", "/149.rang", "/150.rang", "/151.rang",
				"/152.rang", "/153.rang", "/154.rang", "/155.rang", "/156.rang", "/157.rang", "/158.rang", "/159.rang", "/160.rang", "/161.rang", "/162.rang", "/163.rang", "/164.rang",
				"/165.rang", "/166.rang", "/167.rang", "/168.rang", "/169.rang", "/170.rang", "/171.rang", "/172.rang", "/173.rang", "/174.rang", "/175.rang", "/176.rang", "/192.rang",
				"/193.rang", "/194.rang", "/195.rang", "/196.rang", "/197.rang", "/198.rang", "/199.rang", "/200.rang", "/201.rang", "/202.rang", "/203.rang", "/204.rang", "/205.rang",
				"/206.rang", "/207.rang", "/208.rang", "/209.rang", "/210.rang", "/211.rang", "/212.rang", "/213.rang", "/214.rang", "/215.rang", "/216.rang", "/217.rang", "/218.rang",
				"/219.rang", "/220.rang", "/221.rang", "/222.rang", "/223.rang", "/224.rang", "/225.rang", "/226.rang", "/227.rang", "/228.rang", "/229.rang", "/230.rang", "/231.rang",
				"/232.rang", "/233.rang", "/234.rang", "/235.rang", "/236.rang", "/237.rang", "/238.rang", "/239.rang", "/240.rang", "/241.rang", "/242.rang", "/243.rang", "/244.rang",
				"/245.rang", "/246.rang", "/247.rang", "/248.rang", "/249.rang", "/250.rang", "/251.rang", "/252.rang", "/253.rang", "/254.rang", "/255.rang", "/256.rang", "/257.rang",
				"/258.rang", "/259.rang", "/260.rang", "/261.rang", "/320.rang", "/321.rang", "/322.rang", "/323.rang", "/350.rang", "/351.rang", "/360.rang", "/650.rang", "/651.rang",
				"/653.rang", "/658.rang", "/boss0a.rang", "/boss0b.rang", "/boss0c.rang", "/boss1a.rang", "/boss2a.rang", "/boss2b.rang", "/boss2c.rang", "/boss2d.rang", "/boss3a.rang",
				"/boss3b.rang", "/boss3c.rang", "/boss4a.rang", "/boss4b.rang", "/boss4c.rang", "/boss5a.rang", "/boss5b.rang", "/boss6a.rang", "/boss6b.rang", "/boss6c.rang", "/boss6d.rang",
				"/boss7a.rang", "/boss7b.rang", "/boss7c.rang", "/boss8a.rang", "/boss8b.rang", "/boss8c.rang", "/boss9a.rang", "/boss9b.rang", "/boss9c.rang", "/enemy_bullet0.rang",
				"/enemy_bullet1.rang", "/enemy_bullet2.rang", "/enemy_bullet3.rang", "/enemy_bullet4.rang", "/enemy_bullet5.rang", "/enemy_bullet6.rang", "/enemy_bullet7.rang",
				"/enemy_bullet8.rang", "/enemy_bullet9.rang", "/enemy_bullet10.rang", "/enemy_bullet11.rang", "/enemy_bullet12.rang", "/enemy_bullet13.rang", "/enemy_bullet14.rang",
				"/enemy_bullet15.rang", "/enemy_bullet16.rang", "/enemy_bullet17.rang", "/enemy_bullet18.rang", "/enemy_bullet19.rang", "/enemy_bullet20.rang", "/enemy_bullet21.rang",
				"/enemy_bullet22.rang", "/enemy_bullet23.rang", "/enemy_bullet24.rang", "/enemy_bullet25.rang", "/enemy_bullet26.rang","/scene_back_to_main_menu.ung", "/scene_count.ung", "/boss_blood.uif", "/chargebar0.uif",
				"/chargebar1.uif", "/control_panel.ung", "/countbar.uif", "/countbar1.uif", "/lock.ung", "/lock_missile_hit.uif", "/shield.uif", "/shield_circle.ung", "/add_bomb.ung", "/add_s.ung",
				"/warning.uif", "/jewel0.uif", "/jewel1.uif", "/jewel2.uif", "/bomb.uif", "/enemy_bullet0.uif", "/enemy_bullet1.uif", "/enemy_bullet2.uif", "/enemy_bullet3.uif", "/enemy_bullet4.uif",
				"/enemy_bullet5.uif", "/enemy_bullet6.uif", "/enemy_bullet7.uif", "/enemy_bullet8.uif", "/enemy_bullet9.uif", "/enemy_bullet10.uif", "/enemy_bullet11.uif", "/enemy_bullet12.uif",
				"/enemy_bullet13.uif", "/enemy_bullet14.uif", "/enemy_bullet15.uif", "/enemy_bullet16.uif", "/enemy_bullet17.uif", "/enemy_bullet18.uif", "/enemy_bullet19.uif", "/enemy_bullet20.uif",
				"/enemy_bullet21.uif", "/enemy_bullet22.uif", "/enemy_bullet23.uif", "/enemy_bullet24.uif", "/enemy_bullet25.uif", "/enemy_bullet26.uif", "/exp128.uif", "/exp129.uif", "/exp130.uif",
				"/exp131.uif", "/exp132.uif", "/exp133.uif", "/exp134.uif", "/exp139.uif", "/exp140.uif", "/exp142.uif", "/exp146.uif", "/exp152.uif", "/exp192.uif", "/exp194.uif", "/exp196.uif",
				"/exp198.uif", "/exp200.uif", "/exp202.uif", "/exp204.uif", "/exp216.uif", "/exp228.uif", "/exp229.uif", "/exp236.uif", "/exp320.uif", "/exp321.uif", "/exp322.uif", "/exp323.uif",
				"/exp351.uif", "/exp384.uif", "/exp385.uif", "/exp650.uif", "/exp651.uif", "/exp653.uif", "/expfighter_explode.uif", "/expbig.uif" };
		// Queue 6.
		uu.setupLoading(6, resList);
	}

    @Override
    public final void loadPermanentResourcePartB() {

        // Every read advances id, so a file added to or removed from part A must be mirrored here
        // at the same position.
        String[] resourceStrings = LFUwanGame.uu.getLoadedResourceStrings();
        byte[][] b2D = LFUwanGame.uu.loadedB2D;
        int id = 0;
        images[0] = su.loadImage(resourceStrings[id], b2D[id]);
        id++;
        images[3] = su.loadImage(resourceStrings[id], b2D[id]);
        id++;
        images[5] = su.loadImage(resourceStrings[id], b2D[id]);
        id++;
        sceneGameUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        fighterBulletUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        particlesUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        for (int i = 0; i < 2; i++) {
            hitUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        fireBallUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        fireLaserUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        fireLaserHitUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        fireLaserSparkUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        multiplesUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        gradientLineUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        whipLaserUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        whipLaserHitUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        whipLaserSparkUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        MissileSystem.shellImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        MissileSystem.missileImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        for (int i = 0; i < lockLaserHitUIFImages.length; i++) {
            lockLaserHitUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        lockLaserUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        iconNumberUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        bombButtonUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        itemUIFImages = new UIFImage[5];
        for (int i = 0; i < itemUIFImages.length; i++) {
            itemUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        glowUIFImages[0] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        glowUIFImages[1] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        jetUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        jewelUIFImages[0] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        lineUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        for (int i = 0; i < sparkUIFImages.length; i++) {
            sparkUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        fighterRange = LFUwanGame.uu.loadRanges(b2D[id++]);
        shieldRange = LFUwanGame.uu.loadRanges(b2D[id++]);
        MissileSystem.hitBoxes = LFUwanGame.uu.loadRanges(b2D[id++]);
        fighterEatRange = LFUwanGame.uu.loadRanges(b2D[id++]);
        // One range file per fighter bullet frame; the list supplies bullet0 to bullet122.
        fighter.hitBoxes = new int[fighterBulletUIFImage.getLength()][][];
        for (int i = 0; i < fighter.hitBoxes.length; i++) {
            fighter.hitBoxes[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        // MonsterEnemy.images must already be set before this runs, because its length decides how
        // many range blocks are read here.
        MonsterEnemy.hitRanges = new int[MonsterEnemy.images.length][][];
        for (int i = 0; i < MonsterEnemy.hitRanges.length; i++) {
            MonsterEnemy.hitRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        formationEnemyRanges = new int[troopEnemyUIFImages.length][][];
        for (int i = 0; i < formationEnemyRanges.length; i++) {
            formationEnemyRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        // Seven fort range files.
        fortEnemyRanges = new int[7][][];
        for (int i = 0; i < fortEnemyRanges.length; i++) {
            fortEnemyRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < backgroundEnemyRanges.length; i++) {
            backgroundEnemyRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss0Ranges.length; i++) {
            boss0Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss1Range.length; i++) {
            boss1Range[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss2Ranges.length; i++) {
            boss2Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss3Ranges.length; i++) {
            boss3Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss4Ranges.length; i++) {
            boss4Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss5Ranges.length; i++) {
            boss5Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss6Ranges.length; i++) {
            boss6Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        for (int i = 0; i < boss7Ranges.length; i++) {
            boss7Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss8Ranges.length; i++) {
            boss8Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }
        for (int i = 0; i < boss9Ranges.length; i++) {
            boss9Ranges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }



        // One range file per enemy bullet type, 27 in all.
        enemyBulletRanges = new int[enemyBulletUIFImages.length][][];
        for (int i = 0; i < enemyBulletRanges.length; i++) {
            enemyBulletRanges[i] = LFUwanGame.uu.loadRanges(b2D[id++]);
        }

        sceneAskBackToMainMenuUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);

        sceneCountUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);

        lifeBarImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;

        chargeUIFImages[0] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        chargeUIFImages[1] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        chargeUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        countBarGreenUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        backToMenuButtonUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        effectData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        missileHitUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        shieldUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;
        shieldCircleUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        rearmBombUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        rearmSAtkUNGData = LFUwanGame.uu.loadUNGImage(b2D[id++]);
        effectUIFImage = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
        id++;


        for (int i = 4; i < 8; i++) {
            jewelUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        for (int i = 0; i < enemyBulletUIFImages.length; i++) {
            enemyBulletUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        for (int i = 0; i <= 33; i++) {
            explodeUIFImages[i] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);
            id++;
        }
        // The collision explosion shares the fighter explosion image.
        explodeUIFImages[50] = explodeUIFImages[33];
        explodeUIFImages[48] = LFUwanGame.uu.loadUIFImage(resourceStrings[id], b2D[id]);



        // Packs three values of each frame's first entry (skipping frame 0) into one int
        smallExplodePattern = new int[explodeUIFImages[12].getLength() - 1];
        for (int i = 0; i < smallExplodePattern.length; i++) {
            smallExplodePattern[i] = (explodeUIFImages[12].data[i + 1][0][1] << 16) + (explodeUIFImages[12].data[i + 1][0][2] << 8) + (explodeUIFImages[12].data[i + 1][0][0]);
        }
        mediumExplodePattern = new int[explodeUIFImages[1].getLength() - 1];
        for (int i = 0; i < mediumExplodePattern.length; i++) {
            mediumExplodePattern[i] = (explodeUIFImages[1].data[i + 1][0][1] << 16) + (explodeUIFImages[1].data[i + 1][0][2] << 8) + (explodeUIFImages[1].data[i + 1][0][0]);
        }
        LFUwanGame.uu.loadedB2D = null;
        su.gc();

        fighter.refreshBulletSizes();
    }

    @Override
    public final boolean loadResource(int progress) {
        // Step 2 releases sounds the chosen fighter does not use and queues 7: shared pngs, the
        // chapter's boss music and three groups of monster attack scripts with the difficulty
        // prefix.
        if (progress == 2) {
            // The whip laser sound in slot 14 stays for fighters 1, 4, 5 and 9.
            if (currentFighterIndex != 1 && currentFighterIndex != 9 && currentFighterIndex != 4 && currentFighterIndex != 5) {
                su.releaseWav(14);
            }
            
            if (currentFighterIndex != 0) {
                lockLaserMultipleWavs.releaseAllWavs();
                missileMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 1) {
                lockMissileMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 2) {
                su.releaseWav(13);
                lockFireBallMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 3) {
                su.releaseWav(16);
                gnMissileMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 4) {
                eballMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 5) {
                funnelMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 6) {
                desertMissileMultipleWavs.releaseAllWavs();
                desertSpreadshotMultipleWavs.releaseAllWavs();
                su.releaseWav(20);
                su.releaseWav(21);
            }
            
            if (currentFighterIndex != 7) {
                tempestMissileMultipleWavs.releaseAllWavs();
                tempestPowerShotMultipleWavs.releaseAllWavs();
                su.releaseWav(19);
            }
            
            String[] stageResources = {
                "/1.png",
                
                "/2.png",
                
                "/4.png",
                
                "/boss" + chapterIndex + UwanUtility.getAudioFormat(),
                
                "/128a.atk",
                "/129a.atk",
                "/130a.atk",
                "/131a.atk",
                "/132a.atk",
                "/133a.atk",
                "/134a.atk",
                "/135a.atk",
                "/136a.atk",
                "/137a.atk",
                "/138a.atk",
                "/139a.atk",
                "/140a.atk",
                "/141a.atk",
                "/142a.atk",
                "/143a.atk",
                "/144a.atk",
                "/145a.atk",
                "/146a.atk",
                "/147a.atk",
                "/148a.atk",
                "/149a.atk",
                "/150a.atk",
                "/151a.atk",
                "/152a.atk",
                "/153a.atk",
                "/154a.atk",
                "/155a.atk",
                "/156a.atk",
                "/157a.atk",
                "/158a.atk",
                "/159a.atk",
                "/160a.atk",
                "/161a.atk",
                "/162a.atk",
                "/163a.atk",
                "/164a.atk",
                "/165a.atk",
                "/166a.atk",
                "/167a.atk",
                "/168a.atk",
                "/169a.atk",
                "/170a.atk",
                "/171a.atk",
                "/172a.atk",
                "/173a.atk",
                "/174a.atk",
                "/175a.atk",
                "/176a.atk",
                
                "/128b.atk",
                "/129b.atk",
                "/130b.atk",
                "/131b.atk",
                "/132b.atk",
                "/133b.atk",
                "/134b.atk",
                "/135b.atk",
                "/136b.atk",
                "/137b.atk",
                "/138b.atk",
                "/139b.atk",
                "/140b.atk",
                "/141b.atk",
                "/142b.atk",
                "/143b.atk",
                "/144b.atk",
                "/145b.atk",
                "/146b.atk",
                "/147b.atk",
                "/148b.atk",
                "/149b.atk",
                "/150b.atk",
                "/151b.atk",
                "/152b.atk",
                "/153b.atk",
                "/154b.atk",
                "/155b.atk",
                "/156b.atk",
                "/157b.atk",
                "/158b.atk",
                "/159b.atk",
                "/160b.atk",
                "/161b.atk",
                "/162b.atk",
                "/163b.atk",
                "/164b.atk",
                "/165b.atk",
                "/166b.atk",
                "/167b.atk",
                "/168b.atk",
                "/169b.atk",
                "/170b.atk",
                "/171b.atk",
                "/172b.atk",
                "/173b.atk",
                "/174b.atk",
                "/175b.atk",
                "/176b.atk",
                
                "/128c.atk",
                "/129c.atk",
                "/130c.atk",
                "/131c.atk",
                "/132c.atk",
                "/133c.atk",
                "/134c.atk",
                "/135c.atk",
                "/136c.atk",
                "/137c.atk",
                "/138c.atk",
                "/139c.atk",
                "/140c.atk",
                "/141c.atk",
                "/142c.atk",
                "/143c.atk",
                "/144c.atk",
                "/145c.atk",
                "/146c.atk",
                "/147c.atk",
                "/148c.atk",
                "/149c.atk",
                "/150c.atk",
                "/151c.atk",
                "/152c.atk",
                "/153c.atk",
                "/154c.atk",
                "/155c.atk",
                "/156c.atk",
                "/157c.atk",
                "/158c.atk",
                "/159c.atk",
                "/160c.atk",
                "/161c.atk",
                "/162c.atk",
                "/163c.atk",
                "/164c.atk",
                "/165c.atk",
                "/166c.atk",
                "/167c.atk",
                "/168c.atk",
                "/169c.atk",
                "/170c.atk",
                "/171c.atk",
                "/172c.atk",
                "/173c.atk",
                "/174c.atk",
                "/175c.atk",
                "/176c.atk",
                
            };
            
            // Add difficulty string for script files
            for (int i = 0; i < stageResources.length; i++) {
                if (stageResources[i].endsWith(".atk")) {
                    stageResources[i] = "/" + getDifficultyName() + stageResources[i];
                }
            }
            
            uu.setupLoading(7, stageResources);
            return false;
        }
        
        // Later steps poll the queues in order 7, 8, 9; each finished queue starts the next one,
        // and only finishing queue 9 returns true.
        if (progress > 2 && uu.isLoaded(7)) {
            String[] fileNames = uu.getLoadedResourceStrings();
            byte[] fileBytes[] = uu.loadedB2D;
            
            images[1] = su.loadImage(fileNames[0], fileBytes[0]);
            images[2] = su.loadImage(fileNames[1], fileBytes[1]);
            images[4] = su.loadImage(fileNames[2], fileBytes[2]);
            
            // Boss music goes into track 1, the track the boss warning plays.
            su.m4aLoad(fileBytes[3], 1, -1);
            
            // Three script sets per monster image, read from file 4 on in the a, b, c order
            // listed.
            MonsterEnemy.frameData = new short[3][MonsterEnemy.images.length][][];
            for (int m = 0, s = 4; m < 3; m++) {
                for (int j = 0; j < MonsterEnemy.frameData[m].length; j++, s++) {
                    MonsterEnemy.frameData[m][j] = uu.loadAttackSeries(fileNames[s], fileBytes[s]);
                }
            }
            
            // Records which difficulty's scripts are now loaded.
            bossPhase = difficulty;
            
            uu.loadedB2D = null;
            
            su.gc();
            startStageLoading();
            
            return false;
        } else if (progress > 2 && uu.isLoaded(8)) {
            loadStageResources();
            
            String[] tempCardResources = {
                "/f" + currentFighterIndex + "a.png",
                "/f" + currentFighterIndex + "b.png",
                "/f" + currentFighterIndex + "c.png",
                "/fighter0_launch.uif",
                "/fighter0_jet.uif",
                "/bomb0_expand.uif",
                "/fighter1_launch.uif",
                "/fighter1_jet.uif",
                "/bomb1_expand.uif",
                "/fighter2_launch.uif",
                "/fighter2_jet.uif",
                "/bomb2_expand.uif",
                "/fighter3_launch.uif",
                "/fighter3_jet.uif",
                "/bomb3_expand.uif",
                "/fighter4_launch.uif",
                "/fighter4_jet.uif",
                "/bomb4_expand.uif",
                "/fighter5_launch.uif",
                "/fighter5_jet.uif",
                "/bomb5_expand.uif",
                "/fighter6_launch.uif",
                "/fighter6_jet.uif",
                "/bomb6_expand.uif",
                "/fighter7_launch.uif",
                "/fighter7_jet.uif",
                "/bomb7_expand.uif",
            };
            
            // Queue 9, read by loadFighterImages.
            uu.setupLoading(9, tempCardResources);
        } else if (progress > 2 && uu.isLoaded(9)) {
            loadFighterImages();
            return true;
        }
        return false;
    }

    public final void loadWavResource() {
        String sound = null;
        // Coin sounds for every fighter, then the current fighter's bomb sound in slot 9, plus
        // extra weapon sounds for fighters 2 and 5; releaseResource frees the same slots.
        coinMultipleWavs.loadAllWavs("coin");
        
        switch (currentFighterIndex) {
            case 0:
                sound = "bomb_lightning";
                su.loadWav(sound, 9);
                break;
            case 1:
                sound = "bomb_thunderbolt";
                su.loadWav(sound, 9);
                break;
            case 2:
                sound = "bomb_firestorm";
                su.loadWav(sound, 9);
                
                sound = "firestorm_spread_s";
                su.loadWav(sound, 15);
                break;
            case 3:
                sound = "bomb_firetornado";
                su.loadWav(sound, 9);
                break;
            case 4:
                sound = "bomb_aurora";
                su.loadWav(sound, 9);
                break;
            case 5:
                sound = "bomb_void";
                su.loadWav(sound, 9);
                
                sound = "void_laser_s";
                su.loadWav(sound, 11);
                
                sound = "void_spread_s";
                su.loadWav(sound, 10);
                
                funnelSMultipleWavs.loadAllWavs("void_funnel_s");
                
                break;
            case 6:
                sound = "bomb_desert";
                su.loadWav(sound, 9);
                break;
            case 7:
                sound = "bomb_tempest";
                su.loadWav(sound, 9);
                break;
        }
        
    }

    public final void logFighterDead() {
        menu.logEventForJalvatia("Fighter Dead", "Fighter Index", currentFighterIndex, "Stage", stages[chapterIndex]);
        
    }

    @Override
    public final void paint(SystemImage[] images) {
        // Status 9 paints nothing; every other status draws the full play scene and HUD.
        switch (getGameStatus()) {
            case 9:
                break;
            default:
                // This loop covers the first 200 slots of enemies. It draws only entries in layer
                // -1 that are on screen, have children, or have expired.
                // Entries in other layers are left to drawEnemies.
                for (int i = 0; i < 200; i++) {
                    if ((this.enemies[i] != null) && (this.enemies[i].layer == -1) && ((isInsideScreen(this.enemies[i].x, this.enemies[i].y, this.enemies[i].width, this.enemies[i].height)) || (this.enemies[i].children != null) || (this.enemies[i].isExpired()))) {
                        this.enemies[i].render(this.images, false);
                    }
                }
                // The map is drawn with nearest filtering, switched off again before the sprites.
                SystemGraphics.getInstance().enableNearestFilter();
                // Above zero only the map is drawn. Below zero the repeated background takes over,
                // offset by the scroll modulo its height: with height 800 at scroll pixel -300 the
                // offset is 500, and from -800 on two stacked copies cover the screen.
                if (globalY > 0) {
                    ug.updateClipBounds();
                    ug.drawUNGImage(this.images, mapUNGData, -globalX / 100 + bombShakingX, -globalY / 100 + bombShakingX);
                    ug.resetGlobalClip();
                } else if (backgroundUNGData != null) {
                    int ungHeight = ug.getUNGHeight(backgroundUNGData);
                    int mapOffsetY = globalY / 100 % ungHeight;
                    if (mapOffsetY < 0) {
                        mapOffsetY += ungHeight;
                    }
                    if (globalY / 100 > -ungHeight) {
                        ug.updateClipBounds();
                        ug.drawUNGImage(this.images, mapUNGData, -globalX / 100 + bombShakingX, -globalY / 100 + bombShakingX);
                        ug.resetGlobalClip();
                        ug.drawUNGImage(this.images, backgroundUNGData, -globalX / 100 + bombShakingX, -mapOffsetY + bombShakingX);
                    } else {
                        ug.drawUNGImage(this.images, backgroundUNGData, -globalX / 100 + bombShakingX, -mapOffsetY + bombShakingX);
                        ug.drawUNGImage(this.images, backgroundUNGData, -globalX / 100 + bombShakingX, ungHeight + (-mapOffsetY + bombShakingX));
                    }
                }
                SystemGraphics.getInstance().disableNearestFilter();
                // With isBigBang the boxes are drawn beneath enemies and fighter; otherwise on
                // top.
                if (isBigBang) {
                    drawUpgradeBoxes(this.images);
                    drawEnemies(this.images);
                    this.fighter.drawScene(this.images, false, false);
                } else {
                    drawEnemies(this.images);
                    this.fighter.drawScene(this.images, false, false);
                    drawUpgradeBoxes(this.images);
                }
                SystemImage[] frameImages = this.images;
                ug.endFrame();
                // Enemy bullets are drawn between endFrame and clearBuffer, and their frame
                // advances every second tick of age.
                for (int j = 0; j < 1024; j++) {
                    if ((this.enemyBullet[j][4] != -1) && (isInsideScreen(this.enemyBullet[j][0], this.enemyBullet[j][1], 54, 54))) {
                        int bulletType = this.enemyBullet[j][4];
                        int angle = this.enemyBullet[j][8] - 90;
                        if (this.enemyBullet[j][4] < enemyBulletUIFImages.length) {
                            int frame = this.enemyBullet[j][7] / 2 % enemyBulletUIFImages[bulletType].getLength();
                            ug.drawUNGImageWithAngleScale(frameImages, enemyBulletUIFImages[this.enemyBullet[j][4]].data[frame], getAbsoluteX(this.enemyBullet[j][0]), getAbsoluteY(this.enemyBullet[j][1]), angle * 10, 100.0F);
                        }
                    }
                }
                ug.clearBuffer();
                // Screen ratio type 2 adds the bottom panel.
                if (ug.getScreenRatioType() == 2) {
                    ug.drawUNGImage(this.images, this.chargeUNGData, 160.0F, ug.getAdditionalHeight() + 480, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F, 100.0F, true);
                }
                SystemImage[] hudImages = this.images;
                ug.drawUNGImage(hudImages, sceneGameUNGData, 160.0F, 240.0F);
                // Coin multiplier icon: dimmed frame 3 when 0, frames 0 to 2 for 1 to 3, nothing
                // above 3.
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -63);
                if (this.coinsMultiplier == 0) {
                    ug.drawUIFImage(hudImages, itemUIFImages[2], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 3, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0F);
                } else if (this.coinsMultiplier <= 3) {
                    ug.drawUIFImageWithAngleScale(hudImages, itemUIFImages[2], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), this.coinsMultiplier - 1, 0, 66.0F);
                }
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -60);
                // Shield and magnet icons are dimmed at 0; otherwise they are drawn with their
                // count at the icon's reference point.
                if (this.store.getItemShieldNumber() == 0) {
                    ug.drawUIFImage(hudImages, itemUIFImages[0], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0F);
                } else {
                    ug.drawUIFImageWithAngleScale(hudImages, itemUIFImages[0], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 0, 0, 66.0F);
                    this.iconReferenceData = ug.getReferenceUNGData(itemUIFImages[0].data[0], -1);
                    ug.drawNumber(hudImages, this.iconNumberUIFImage, this.store.getItemShieldNumber(), ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)) + ug.getOffsetX(this.iconReferenceData), ug.getReferenceY(this.bossUNGData) + ug.getOffsetY(this.iconReferenceData), 3);
                }
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -62);
                if (this.magnetCount == 0) {
                    ug.drawUIFImage(hudImages, itemUIFImages[4], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 66.0F);
                } else {
                    ug.drawUIFImageWithAngleScale(hudImages, itemUIFImages[4], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)), ug.getReferenceY(this.bossUNGData), 0, 0, 66.0F);
                    this.iconReferenceData = ug.getReferenceUNGData(itemUIFImages[4].data[0], -1);
                    ug.drawNumber(hudImages, this.iconNumberUIFImage, this.magnetCount, ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(this.bossUNGData)) + ug.getOffsetX(this.iconReferenceData), ug.getReferenceY(this.bossUNGData) + ug.getOffsetY(this.iconReferenceData), 3);
                }
                // Boss life bar, only while its alpha is above 0, clipped to region -5.
                if (this.barValue > 0) {
                    this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -5);
                    ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 0, 255, 255, 255, this.barValue, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                    ug.setGlobalClip(sceneGameUNGData, -5, 0);
                    if (isBossLifeBarIncreasing) {
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetLeft, ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, this.barValue, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetLeft, ug.getReferenceY(this.bossUNGData), 2, 255, 255, 255, this.barValue, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                    } else {
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetLeft, ug.getReferenceY(this.bossUNGData), 1, 255, 255, 255, this.barValue, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetRight, ug.getReferenceY(this.bossUNGData), 3, 255, 255, 255, this.barValue, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                        ug.drawUIFImage(hudImages, this.lifeBarImage, ug.getReferenceX(this.bossUNGData) + this.barOffsetCenter, ug.getReferenceY(this.bossUNGData), 2, 255, 255, 255, this.barValue, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                    }
                    ug.resetGlobalClip();
                }
                paintLifes();
                // Left layout uses regions -71, -51 and -52 for the S-attack, charge bar and bomb;
                // the default uses -61, -1 and -2.
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, layoutIndex != 1 && !isFixedForLeftLayout ? -61 : -71);
                if (this.store.getItemSAttackNumber() == 0) {
                    ug.drawUIFImage(hudImages, this.itemUIFImages[1], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY(), 1, 255, 255, 255, 125, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
                    ug.drawUNGImage(hudImages, rearmSAtkUNGData, ug.getReferenceX(this.bossUNGData) - 0.5F + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - 0.5F - getiPhone4OffsetY());
                } else {
                    ug.drawUIFImage(hudImages, this.itemUIFImages[1], ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY(), 0);
                    this.iconReferenceData = ug.getReferenceUNGData(this.itemUIFImages[1].data[0], -1);
                    ug.drawNumber(hudImages, this.iconNumberUIFImage, this.store.getItemSAttackNumber(), ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)) + ug.getOffsetX(this.iconReferenceData), ug.getReferenceY(this.bossUNGData) + ug.getOffsetY(this.iconReferenceData) - getiPhone4OffsetY(), 3);
                }
                paintChargingBar(hudImages);
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, layoutIndex != 1 && !isFixedForLeftLayout ? -2 : -52);
                ug.drawUIFImage(hudImages, this.bombButtonUIFImage, ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY(), getBombNumber());
                // With no bombs, the rearm prompt is drawn over the button.
                if (getBombNumber() == 0) {
                    ug.drawUNGImage(hudImages, rearmBombUNGData, 1.5F + ug.getReferenceX(this.bossUNGData) + ug.getiPadOffsetX((layoutIndex == 1) || (isFixedForLeftLayout)), ug.getReferenceY(this.bossUNGData) - getiPhone4OffsetY());
                }
                this.bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, -4);
                // Score colour depends on difficulty.
                switch (difficulty) {
                    default:
                        break;
                    case 0:
                        ug.drawNumber(images, this.menu.getWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData) + 7, 34, false, 0, 91, 255, 0, 255, 100);
                        break;
                    case 1:
                        ug.drawNumber(images, this.menu.getWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData) + 7, 34, false, 0, 255, 255, 255, 255, 100);
                        break;
                    case 2:
                        ug.drawNumber(images, this.menu.getWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData) + 7, 34, false, 0, 255, 240, 0, 255, 100);
                        break;
                }
                paintCoins(images);
                // Before any warning, bossWarningTime is Integer.MIN_VALUE and game time minus it
                // overflows to a negative int, so 100 gives -2147483548 and the effect stays
                // hidden.
                int effectFrame = getGameTime() - this.bossWarningTime;
                // The effect plays one frame per game tick, starting from bossWarningTime, and is
                // hidden outside 0..length-1. It sits at two fifths of the screen height. For
                // example, (0 + 480) * 2 / 5 = 192.
                if ((effectFrame < this.effectUIFImage.getLength()) && (effectFrame >= 0)) {
                    ug.drawUIFImage(hudImages, this.effectUIFImage, 160.0F, (ug.getAdditionalHeight() + 480 << 1) / 5, effectFrame, 255, 255, 255, 255, 1, 1, 0, 100.0F);
                }
                // Score-count overlay: score, collected counts of item types 5 and 4, the bonus,
                // coins gained this stage and in total, and buttons 7 and 8.
                if (getGameStatus() == 4) {
                    ug.drawUNGImage(this.images, sceneCountUNGData, 160.0F, 240.0F);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -1);
                    ug.drawUNGImage(images, this.menu.getCountScoreTitleUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -20);
                    ug.drawUIFImage(images, this.stageTexts[difficulty], ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), stages[chapterIndex]);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -2);
                    ug.drawUNGImage(images, this.menu.getScoreTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -9);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), score, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 3, false, 3, 255, 255, 255, 255, 100);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -3);
                    ug.drawUIFImage(this.images, jewelUIFImages[5], ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), getGameTime() % jewelUIFImages[5].getLength());
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -13);
                    int digitWidth = ug.getUIFWidth(this.menu.getBigWhiteNumberUIFImage(), 0) * 80 / 100;
                    int separatorWidth = ug.getUIFWidth(this.menu.getBigWhiteNumberUIFImage(), 10) * 80 / 100;
                    // Centres the count with its glyph and number: the digit count + 2 digit
                    // widths, plus 10 pixels and one glyph width, halved.
                    int numberX = ug.getReferenceX(this.bossUNGData) + ((ug.getNumberDigit(gemCounter[5]) + 2) * digitWidth + 10 + separatorWidth) / 2;
                    int numberEnd = ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), gemCounter[5], numberX, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    ug.drawUIFImageWithAngleScale(images, this.menu.getBigWhiteNumberUIFImage(), numberEnd - 5 - separatorWidth / 2, ug.getReferenceY(this.bossUNGData), 10, 0, 80.0F);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), 10, numberEnd - 10 - separatorWidth, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -4);
                    ug.drawUIFImage(this.images, jewelUIFImages[4], ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), getGameTime() % jewelUIFImages[4].getLength());
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -14);
                    numberX = ug.getReferenceX(this.bossUNGData) + ((ug.getNumberDigit(gemCounter[4]) + 1) * digitWidth + 10 + separatorWidth) / 2;
                    numberEnd = ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), gemCounter[4], numberX, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    ug.drawUIFImageWithAngleScale(images, this.menu.getBigWhiteNumberUIFImage(), numberEnd - 5 - separatorWidth / 2, ug.getReferenceY(this.bossUNGData), 10, 0, 80.0F);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), 1, numberEnd - 10 - separatorWidth, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -10);
                    ug.drawUNGImage(images, this.menu.getGoldDoubleTextUNGData(), ug.getReferenceX(this.bossUNGData) - this.bossUNGData[3] / 2 + ug.getUNGWidth(this.menu.getGoldDoubleTextUNGData()) / 2, ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -11);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), this.bonusCoins, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -5);
                    ug.drawUNGImage(images, this.menu.getGoldGotThisTimeTextUNGData(), ug.getReferenceX(this.bossUNGData) - this.bossUNGData[3] / 2 + ug.getUNGWidth(this.menu.getGoldGotThisTimeTextUNGData()) / 2, ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -15);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), this.store.getDisplayGoldenCoins() - this.coinsAtStageStart, ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 80);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -6);
                    ug.drawUNGImage(images, this.menu.getAllGoldUNGData(), ug.getReferenceX(this.bossUNGData) - this.bossUNGData[3] / 2 + ug.getUNGWidth(this.menu.getAllGoldUNGData()) / 2, ug.getReferenceY(this.bossUNGData));
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -16);
                    ug.drawNumber(images, this.menu.getBigWhiteNumberUIFImage(), this.store.getDisplayGoldenCoins(), ug.getReferenceX(this.bossUNGData) + this.bossUNGData[3] / 2, ug.getReferenceY(this.bossUNGData), 34, false, 4, 255, 255, 255, 255, 90);
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -7);
                    // Button 7 is the red back-to-menu when another stage follows, or the green
                    // one when the run ends and this is not the hard final; button 8 is next on
                    // the hard final, next stage when one follows, or try again after death.
                    if (hasNextStage()) {
                        this.menu.drawUIFButton(this.images, this.backToMenuButtonUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                        this.menu.drawUNGButton(images, this.menu.getBackToMainMenuRedTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                    } else if (!isGoldFinal()) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                        this.menu.drawUNGButton(images, this.menu.getBackToMainMenuTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 7);
                    }
                    this.bossUNGData = ug.getReferenceUNGData(sceneCountUNGData, -8);
                    if (isGoldFinal()) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                        this.menu.drawUNGButton(images, this.menu.getNextTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                    } else if (hasNextStage()) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                        this.menu.drawUNGButton(images, this.menu.getNextStageUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                    } else if (this.fighter.getMode() == 4) {
                        this.menu.drawUIFButton(this.images, this.countBarGreenUIFImage, ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                        this.menu.drawUNGButton(images, this.menu.getTryAgainTextUNGData(), ug.getReferenceX(this.bossUNGData), ug.getReferenceY(this.bossUNGData), 8);
                    }
                }
                break;
        }
    }

    public final void paintBackToMainMenu(short[][] offset)
    {
       // Draws the dialog centred at 160, 240 with green buttons at regions -5 and -6.
       ug.drawUNGImage(images, offset,
                160.0F,
                240.0F);

        bossUNGData = ug.getReferenceUNGData(offset, -5);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 5);
        bossUNGData = ug.getReferenceUNGData(offset,-6);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 6);
    }

    public final void paintBenchmark() {
        // Draws 500 jewel and 500 bullet sprites at random places, frames, angles and scales.
        for (int i = 0; i < 500; i++) {
            int x = uu.nextRandom() % 320;
            int y = uu.nextRandom() % 480;
            int index = uu.nextRandom() % jewelUIFImages[0].getLength();

            ug.drawUIFImageWithAngleScale(images, jewelUIFImages[0], x, y, index, 5 * x + y * 10, x * y % 100);

            int x1 = uu.nextRandom() % 320;
            int y1 = uu.nextRandom() % 480;
            int index1 = uu.nextRandom() % 88;

            ug.drawUIFImageWithAngleScale(images, fighterBulletUIFImage, x1, y1, index1, 5 * x1 + y1 * 10, x1 * y1 % 100);
        }
    }

    public final void paintChargingBar(SystemImage[] sImage)
    {
        // Nothing is drawn while the fighter's target index is -1.
        if (fighter.targetIndex == -1)
            return;
        int r0 = layoutIndex==1 || isFixedForLeftLayout? -51 :  -1;
        bossUNGData = LFUwanGame.ug.getReferenceUNGData(sceneGameUNGData, r0);

        // Scale 100 is halved on 2x and 4x assets, and halved again for the full-charge image on
        // 4x, giving 25.
        int scaleType = 100;

        if (uu.is2x() || uu.is4x())
            scaleType /=2;


        if (fighter.getChargeEnergy() == 9000)
        {
            if (uu.is4x())
                scaleType/=2;

            LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[1],
            LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
            LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
            fighter.activeLevel, 0, scaleType);
        }
        else
        {
            // The fill frame follows the charge: with 11 frames, 4500 of 9000 gives frame 5.
            int uifIndex = (chargeUIFImages[0].getLength() - 1) * fighter.getChargeEnergy() / 9000;
            // While the charge boost lasts, the fill blinks: getGameTime() % 4 / 2 is 0 for two ticks
            // out of every four, and on those ticks the plain draw path is used.
            if (fighter.getChargeBoostTicks() > 0 && getGameTime() % 4 / 2 == 0)
            {
                LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[0],
                        LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                        LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                        0,0, scaleType);

                LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[0],
                        LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                        LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                        uifIndex,0, scaleType);

            }
            else
            {
                LFUwanGame.ug.drawUIFImageWithAngleScale(sImage, chargeUIFImages[0],
                        LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                        LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                        0, 0, scaleType);

                if (uifIndex > 0)
                    LFUwanGame.ug.drawUIFImage(sImage, chargeUIFImages[0],
                            LFUwanGame.ug.getReferenceX(bossUNGData) + LFUwanGame.ug.getiPadOffsetX(layoutIndex==1 || isFixedForLeftLayout),
                            LFUwanGame.ug.getReferenceY(bossUNGData) - getiPhone4OffsetY(),
                            uifIndex, 0xFF, 0xFF, 0xFF, 0xFF, 1, 1, 0, scaleType);
            }

        }
    }

    public final void paintCoins(SystemImage[] sImage)
    {
        // Shows the coins gained this stage beside the coin icon, which is aligned to the left
        // edge of the region.
        bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, ug.isiPhone5Rario() ? -23 : -13);
        int uifWidth = ug.getUIFWidth(menu.getEquipCurrencyUIFImage(), 0);
        ug.drawUIFImage(sImage, menu.getEquipCurrencyUIFImage(),
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData)) - bossUNGData[3] / 2 + uifWidth / 2,
                ug.getReferenceY(bossUNGData), 0);
        ug.drawNumber(sImage, menu.getWhiteNumberUIFImage(), store.getDisplayGoldenCoins() - coinsAtStageStart,
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData)) - bossUNGData[3] / 2 + uifWidth,
                ug.getReferenceY(bossUNGData),
                18);
    }

    public final void paintContinue(short[][] pi, SystemImage[] sImage)
    {
          bossUNGData = ug.getReferenceUNGData(pi, -5);
          BattleController.drawLaunchIndicator(images, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), false);


          bossUNGData = ug.getReferenceUNGData(pi, -6);
          BattleController.drawLaunchIndicator(images, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), false);

          paintGems(sImage);
    }

    public final void paintDemo(boolean isReviewMode) {
        fighter.drawScene(images, false, isReviewMode);
    }

    public final void paintDemoFighterJet() {
        fighter.drawEffects(images);
    }

    public final void paintDemoJewel(int x, int y)
    {
        // Circles the point at radius 24, two degrees per tick, using the current fighter's frame
        // for its weapon.
        int l = currentFighterIndex * 3 + (fighter.getWeaponIndex() % 3);


        ug.drawUIFImage(images,
                jewelUIFImages[0],
                (float) (x + Math.cos((-getGameTime() << 1) * Math.PI / 180.0) * 24.0),
                (float) (y + Math.sin((-getGameTime() << 1) * Math.PI / 180.0) * 24.0),
                l);
    }

	public final void paintGamePause(SystemImage[] sImage, short[][] pi)
    {
        bossUNGData = ug.getReferenceUNGData(pi, -3);
        menu.drawUIFButton(images, backToMenuButtonUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 3);
        menu.drawUNGButton(sImage,  menu.getBackToMainMenuRedTextUNGData(), ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 3);


        bossUNGData = ug.getReferenceUNGData(pi, -2);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 2);

        bossUNGData = ug.getReferenceUNGData(pi, -4);
        menu.drawUIFButton(images, countBarGreenUIFImage, ug.getReferenceX(bossUNGData), ug.getReferenceY(bossUNGData), 4);

    }

    public final void paintGems(SystemImage[] sImage)
    {

        // The gem icon is aligned to the right edge of the region, and the store's gem total is
        // drawn beside it.
        bossUNGData = ug.getReferenceUNGData(sceneGameUNGData, ug.isiPhone5Rario() ? -24 : -14);
        int uifWidth =  ug.getUIFWidth(menu.getEquipCurrencyUIFImage(), 1);
        ug.drawUIFImage(sImage, menu.getEquipCurrencyUIFImage(),
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData))+ bossUNGData[3] / 2 - uifWidth / 2,
                ug.getReferenceY(bossUNGData), 1);

        ug.drawNumber(sImage, menu.getWhiteNumberUIFImage(), store.getDisplayGems(),
                ug.getReferenceX(bossUNGData) + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData))+ bossUNGData[3] / 2 - uifWidth,
                ug.getReferenceY(bossUNGData),
                34);
    }

    public final void paintLifes()
    {
        // Icons are 60 percent of frame 15's width and are spaced one pixel apart, to the left of
        // region -62.
        int scale = ug.getUIFWidth(fighterFlyUIFImage, 15) * 60 / 100;
        for(int i = 0; i < fighter.getLives(); ++i)
        {
            bossUNGData =  ug.getReferenceUNGData(sceneGameUNGData, -62);

            // Lives slide down as the boss bar fades in: a region height of 23 gives 20 pixels at
            // alpha 255.
            int y3 = (bossUNGData[4] - 3) * barValue / 255;
            if (ug.isiPhone5Rario())
            {
                ug.drawUIFImageWithAngleScale(images, fighterFlyUIFImage, ug.getReferenceX(bossUNGData) - (scale + 1) * i, ug.getReferenceY(bossUNGData) + bossUNGData[4] + 3 + y3, 15, 0, 60.0f);
            }
            else
            {
                ug.drawUIFImageWithAngleScale(images, fighterFlyUIFImage, ug.getReferenceX(bossUNGData) - (scale + 1) * i + ug.getiPadOffsetX(ug.getReferenceX(bossUNGData)), ug.getReferenceY(bossUNGData) + bossUNGData[4] + 3 + y3, 15, 0, 60.0f);
            }
        }

    }

    public final short[][] pcGetMapUNGData() {
        return mapUNGData;
    }

    public final void pcResetStage(int y) {

        // Designer only: restarts the current stage at scroll y without reloading resources.
        if(isRunByLFDesigner) {
            bossWarningPlayed = false;
            isBigBang = false;
            isBossDead = false;
            barValue = 0;
            isBossLifeBarIncreasing = false;
            LFUwanGame.updateMapScale();
            resetParticles();
            enemyDataCounter = 0;
            initializeGame();
            startGlobalY = y;
            globalY = startGlobalY;

            removeAllEnemies();

            // skip the enemies that lie before the start position
            int i = globalY / 100;
            // A record is skipped when its trigger position, y + height / 2 + 10, lies above the
            // start pixel, since every such record would otherwise spawn on the first tick.
            while(enemyDataCounter < enemyData.length && enemyData[enemyDataCounter][1] + enemyData[enemyDataCounter][4] / 2 + 10 > i)
            {

                enemyDataCounter++;

            }
            fighter.selectWeapon(0);
        }
    }

    public final void pcResetWeaponPowerBenchmark() {
        removeAllEnemies();
        // Line mode places benchmarkCount type-651 targets in a column at x 160, 50 pixels apart;
        // grid mode places 6 by 4 type-650 targets 50 by 70 pixels apart.
        if(isBenchmarkLineMode) {
            for(int i = 0; i < benchmarkCount; i++) {
                addEnemy(globalX / 100 + 160, globalY / 100 + 50 + 50 * i, 651, -1);
            }
        } else {
            for(int i = 0; i < 6; i++) {
                for(int j = 0; j < 4; j++) {
                    addEnemy(globalX / 100 + i * 50 + 30, globalY / 100 + j * 70 + 50, 650, -1);
                }
            }
        }
        // The start time and total health are the baseline for computeKillRate.
        benchmarkStartTime = getGameTime();
        benchmarkSeed = getTotalHealth();
    }

    public final void pcRunWeaponPowerBenchmark(boolean startBenchmark, boolean isBenchmarkLineMode, int benchmarkType) {
        this.isBenchmarkLineMode = isBenchmarkLineMode;
        this.benchmarkCount = benchmarkType;
        // Starting stops the scroll and resets the round and message; stopping clears the targets.
        if (startBenchmark) {
            isFinished = true;
            globalVY = 0;
            benchmarkIndex = 0;
            weaponPowerBenchmarkMessage = "";
            pcResetWeaponPowerBenchmark();
        } else {
            removeAllEnemies();
            isFinished = false;
        }
    }

    public final void pcSetUnbeatable(boolean _isCheatCodeUnbeatable) {
        isCheatCodeUnbeatable = _isCheatCodeUnbeatable;
    }

    public final void pcSupplyBombs() {
        store.setItemNumber(3, 3);
    }

    @Override
    public final void pointerDragged(int pointId, int time, int action, int x, int y)
    {
        // Only the first pointer steers.
        if(pointId == 0)
        {
            if (y < 0)
            {
                y = 0;
            }

            pointerX = x;
            pointerY = y;
            // Relative steering: the new target is the last target plus the pointer's move times
            // fighterSpeedScale percent.
            fighterRelativeX = fighterLastX + (pointerX - dragStartX) * fighterSpeedScale / 100;
            fighterRelativeY = fighterLastY + (pointerY - dragStartY) * fighterSpeedScale / 100;

            // Clamped to 21 to 299 pixels, widened by the side offset, and vertically to 27 to 453
            // plus the extra height.
            if (fighterRelativeX < 21.0 - Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()))
            {
                fighterRelativeX = (int) (21.0 - Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()));
            }
            else if (fighterRelativeX > 299+Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()))
            {
                fighterRelativeX = (int)(299+Math.ceil(ug.getOffsetX2()/ug.getScreenRatio()));
            }


            if (fighterRelativeY < 27)
            {
                fighterRelativeY = 27;
            }
            else if (fighterRelativeY > 480 - 27 + ug.getAdditionalHeight())
            {
                fighterRelativeY = 480 - 27 + ug.getAdditionalHeight();
            }

            // Rebasing every step means only the move since the last event is applied.
            dragStartX = pointerX;
            dragStartY = pointerY;

            fighterLastX = fighterRelativeX;
            fighterLastY = fighterRelativeY;
        }
    }

    @Override
    public final void pointerPressed(int pointId, int time, int action, int x, int y)
    {
        if(pointId == 0)
        {
            // Pressing captures the fighter's current screen position, so the drag starts from
            // where the fighter is.
            pointerX = x;
            pointerY = y;
            fighterRelativeX = getAbsoluteX(fighter.getPosX());
            fighterRelativeY = getAbsoluteY(fighter.getPosY());

            dragStartX = pointerX;
            dragStartY = pointerY;

            fighterLastX = fighterRelativeX;
            fighterLastY = fighterRelativeY;
        }

        boolean layout = layoutIndex == 1;
        switch(getGameStatus())
        {
	        case 2:

                // a successful action consumes the touch
	            if (ug.isInsideRegion(sceneGameUNGData,
                        layout ? -52 : -2,
                        x - ug.getiPadOffsetX(layoutIndex==1), y + getiPhone4OffsetY()))
	            {
	                // With no bombs in the store the rearm dialog opens instead.
	                if (store.getItemBombNumber() == 0)
	                {
	                    menu.showRearmBombsDialog();
	                }
	                else if (fighter.useBomb(fighter.getPosX(), fighter.getPosY() - (480 + ug.getAdditionalHeight()) / 2 * 100))
	                {
                        break;
	                }
	            }

	            // The charge bar region triggers the ultimate.
	            if (ug.isInsideRegion(sceneGameUNGData,
                        layout ? -51 : -1,
                        x - ug.getiPadOffsetX(layoutIndex==1), y + getiPhone4OffsetY())
                        && fighter.tryTriggerUltimate())
	            {
                    break;
	            }

	           if (ug.isInsideRegion(sceneGameUNGData,
                       layout ? -71 : -61,
                       x - ug.getiPadOffsetX(layoutIndex == 1), y + getiPhone4OffsetY()))
               {
                   if (store.getItemSAttackNumber() == 0)
	               {
	                    menu.showRearmSAttackDialog();
	               }
	               else if (fighter.tryChargedAttack())
	               {
                        break;
                   }
	            }

                // Quick-pass mode: region -17 calls su.switchSpeedUp.
                if (isCheatCodeQuickPass && ug.isInsideRegion(sceneGameUNGData,-17, x, y))
                {
                    su.switchSpeedUp();
                }
	            break;
            default:
                break;
        }
    }

    @Override
    public final void pointerReleased(int pointId, int time, int action, int x, int y, short[][] pi)
    {
        if(pointId == 0)
        {
            // Release writes -1 into both axes, the same value stage init writes.
            fighterRelativeX = -1.0f;
            fighterRelativeY = -1.0f;
        }


        switch(getGameStatus())
        {

	        // Score screen: button 8 goes to the next stage, asking for activation first, or after
	        // death restarts the run with initializeGame.
	        case 4:
	            if (menu.isInsideRegionWithPressedXY(sceneCountUNGData, -8, x, y))
	            {
	                 if (fighter.getMode() != 4)
	                 {
	                     if (hasNextStage())
                         {
                             if (isActivated == 0)
                             {
                                 menu.showActivationDialog();
                                 return;
                             }
	                         su.playWav(17);
	                         changeGameStatus(1);

                         }
	                 }
	                 else
                    {
	                    su.flurryLogEvent("Count Score Action(no next stage)", "Try Again", "Action");

	                    initializeGame();
	                }
	            }
	            break;
            // Continue screen: region -1 revives for gems, -2 starts the revive purchase, and -9
            // gives up and goes to the score count.
            case 6:
                if (menu.isInsideRegionWithPressedXY(pi, -1, x, y))
                {
                    if(store.buySavemeWithGems())
                    {
                        fighter.reset(true);
                        su.m4aResume(false);
                        changeGameStatus(2);
                        su.flurryLogEvent("Revive Action", "Normal Revive", "Action");
                        menu.logEventForJalvatia("Revive Action", "Action", "Revive by Gems");
                        menu.logEventForJalvatia("Revive by Gems", "Gems", store.getSavemeGems());

                    }
                    else
                    {
                        menu.isGemsNotEnoughDialogPop = true;
                    }

                }
                else if (menu.isInsideRegionWithPressedXY(pi, -2, x, y))
                {
                    su.iapAddPayment("LF2.Reviv", null);
                    menu.logEventForJalvatia("Revive Action", "Action", "Revive by RMB");

                }
                else if (menu.isInsideRegionWithPressedXY(pi, -9, x, y))
                {
                    changeGameStatus(4);
                    su.flurryLogEvent("Revive Action", "Cancel", "Action");
                    menu.logEventForJalvatia("Revive Action", "Action", "Cancel");
                }
                break;
        }
    }

    public final void provideIAPFastRevive() {
        // Completes a purchased revive: resets the fighter and resumes play.
        fighter.reset(true);
        changeGameStatus(2);
        su.flurryLogEvent("Revive Action", "Advanced Revive", "Action");
    }

    public final void recordStagePlayTime()
    {
        menu.logEventForJalvatia("Stage Play Time", "Stage", stages[chapterIndex], "Total Time", (int)(su.currentTime() - stageStartTime));
    }

    public final void releaseAllImagesInAndroidTest()
    {
        for (int i = 0; i < images.length; i++) {
            su.releaseImageWithoutImageDestroy(images[i]);
        }

    }

    @Override
    public final void releaseResource()
    {
    	// Unloads the stage, fighter sheets 17 to 40, all music, shared pngs 1, 2 and 4, the
    	// monster scripts and the sounds loadWavResource loaded.
    	unloadStageResources();


        for(int i = 17; i < 41; i++) {
            su.releaseImage(images[i]);
        }
        su.m4aReleaseAll();
        changeGameStatus(0);
        su.releaseImage(images[1]);
        su.releaseImage(images[2]);
        su.releaseImage(images[4]);
        for(int i = 0; i < 3; i++)
        {
            for (int k = 0; k<  MonsterEnemy.frameData[i].length; k++)
                MonsterEnemy.frameData[i][k] = null;
        }

        MonsterEnemy.frameData = null;
        coinMultipleWavs.releaseAllWavs();
        su.releaseWav(9);
        su.releaseWav(15);
        su.releaseWav(10);
        su.releaseWav(11);
        funnelSMultipleWavs.releaseAllWavs();
        SystemGraphics.getInstance().disableNearestFilter();
    }

    public final void reloadImagesPartA() {
        int size = 0;
        // Two passes with the same test count and then list every image with a file name in slot
        // order; reloadImagesPartB walks the slots the same way, so images must not change between
        // the two calls.
        for (int i = 0; i < images.length; i++) {
            if(images[i] != null && !images[i].getFileName().equals("")) {
                size++;
            }
        }

        String[] resourcePaths = new String[size];
        int index = 0;
        for (int i = 0; i < images.length; i++) {
            if(images[i] != null && !images[i].getFileName().equals("")) {
                resourcePaths[index++] = images[i].getFileName();
            }
        }

        uu.setupLoading(5, resourcePaths);
    }

    public final void reloadImagesPartB()
    {
        String[] resourcePaths  = uu.getLoadedResourceStrings();
        byte[][] resourceBytes = uu.loadedB2D;
        int index = 0;
        for (int i = 0; i < images.length; i++)
        {
            if(images[i] != null && !images[i].getFileName().equals(""))
            {
                images[i] = su.loadImage(resourcePaths[index], resourceBytes[index]);
                index++;
            }
        }
        uu.loadedB2D = null;
        su.gc();
    }

	public final void resetFighterWeapons() {
		fighter.resetAll();
		fighter.resetLaserPower();
	}

	public final void resetParticles() {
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
		// The demo uses scroll origin 0, so pixel inputs become world units times 100.
		globalX = 0;
		globalY = 0;
		fighter.setPosX(globalX + i1 * 100);
		fighter.setPosY(globalY + j1 * 100);
		fighter.setSwarmTarget(fighter.getPosX(), fighter.getPosY());
	}

	public final void setDemoFullEnergy() {
		fighter.setChargeEnergy(9000);
	}

	public final void setDemoUpgrade(int i1, boolean flag) {
		if (fighter != null) {
			if (flag) {
				fighter.resetAll();
			}

			fighter.selectWeapon(i1);
			fighter.applyUpgrades();
			fighter.spawnDemoEnemy();
		}
	}

	public final void throwBomb() {
		fighter.useBomb(fighter.getPosX(), fighter.getPosY()
				- (ug.getAdditionalHeight() + 480) / 2 * 100);
	}

	public final void updateDemo(boolean flag, int i1, int j1) {
		updateGameTime();
		// Fighters reporting 3, 32 or 12 sway between -8 and 8 pixels at one pixel per tick;
		// others ease back to centre.
		if (fighter.getDominantFighter() == 3
				|| fighter.getDominantFighter() == 32
				|| fighter.getDominantFighter() == 12) {
			// sway the demo fighter back and forth between -700 and 700
			if (isDemoReversed) {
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
		// Status machine: 0 sets up a stage, 1 loads the next one, and 2 to 5 run the scrolling
		// game with status-specific steps at the end.
		switch (getGameStatus()) {
		case 0:
			// Status 0 initialises the stage from the loaded resources and switches to play on the
			// same tick.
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
			stageFrames = 0;
			clearFrames = 0;
			bossMetFrames = 0;

			removeAllEnemies();
			resetParticles();
			if (UwanUtility.getInstance().isEffectsEnabled()) {
				catchingFireSystem.reset();
			}

			// Frees every queued enemy and item box row.
			for (int i1 = 0; i1 < 99; i1++) {
				enemyBuffer[i1][2] = -1;
			}

			for (int j1 = 0; j1 < upgradeBox.length; j1++) {
				upgradeBox[j1][5] = -1;
			}

			bonusCoins = 0;
			coinsAtStageStart = store.getGoldenCoins();

			// Stage 4 scrolls half a pixel per tick, other stages one pixel.
			if (stages[chapterIndex] == 4) {
				globalVY = 50;
			} else {
				globalVY = 100;
			}

			// Integer.MIN_VALUE keeps the warning effect hidden until a boss warning sets the
			// time.
			bossWarningTime = 0x80000000;
			globalX = 4000;
			// Default start: the map height, capped at 9990 for maps over 10000, minus the screen
			// and 10 pixels; a 3000-pixel map on a 480 screen starts at 2510, stored as 251000.
			if (startGlobalY == 0) {
				startGlobalY = (ug
						.getUNGHeight(mapUNGData) <= 10000 ? ug
						.getUNGHeight(mapUNGData) : 9990) - (ug.getAdditionalHeight() + 480)
						- 10;
				startGlobalY *= 100;
			}
			globalY = startGlobalY;
			fighter.bombDisabled = false;
			fighter.resetAll();
			// State 13 is STATUS_LAUNCH_AGAIN.
			fighter.setState(13);
			if (currentFighterIndex == 5 || currentFighterIndex == 4) {
				fighter.resetMissileSwarm();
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
			// Frame 1 advances the stage and starts loading; later frames wait for queue 8.
			if (getFrameCounter() == 1) {
				menu.isCongratsNextDifficultyIsUnlockDialogPop = false;
				switch (difficulty) {
				case 0: // Easy
					// Easy and normal wrap from the last stage to the chapter's first on the next
					// difficulty with the score reset, and normal also unlocks hard's first stage;
					// hard stays on its last stage.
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
						if (lastStages[chapterIndex][2] < getFirstStage(chapterIndex)) {
							lastStages[chapterIndex][2] = getFirstStage(chapterIndex);
						}
					}
					break;

				case 2: // Hard
					if (stages[chapterIndex] < getFinalStage(chapterIndex) - 1) {
						stages[chapterIndex]++;
						if (lastStages[chapterIndex][difficulty] < stages[chapterIndex]) {
							lastStages[chapterIndex][difficulty] = stages[chapterIndex];
						}
					}
					break;
				}
				// Unloading happens first and uses bossIndex, which still names the previous boss.
				unloadStageResources();
				startStageLoading();
			} else if (getFrameCounter() > 1) {
				if (!uu.isLoaded(8)) {
					break;
				}
				loadStageResources();
				// If difficulty differs from bossPhase, the monster scripts are reloaded here
				// synchronously with getResourceByUwan2.
				if (difficulty != bossPhase) {
					// reload the attack patterns for the current difficulty
					for (int k2 = 0; k2 < 3; k2++) {
						for (int i4 = 0; i4 < MonsterEnemy.frameData[k2].length; i4++) {
							MonsterEnemy.frameData[k2][i4] = null;
						}
					}

					// The three suffix groups a, b and c each list 49 files and are read back in
					// this order to fill frameData[0], [1] and [2]. The list must stay in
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
					for (int j3 = 0; j3 < as1.length; j3++) {
						if (as1[j3].endsWith(".atk")) {
							as1[j3] = "/" + getDifficultyName() + as1[j3];
						}
					}

					byte abyte0[][] = uu.getResourceByUwan2(as1, false);
					int l3 = 0;
					for (int k4 = 0; k4 < 3; k4++) {
						for (int l4 = 0; l4 < MonsterEnemy.frameData[k4].length; l4++) {
							MonsterEnemy.frameData[k4][l4] = uu.loadAttackSeries(
									as1[l3], abyte0[l3]);
							l3++;
						}

					}

					su.gc();
				}
				// Back to status 0 to start the new stage.
				changeGameStatus(0);
			}
			break;

		case 2:
		case 3:
		case 4:
		case 5:
			// globalY falls by globalVY, and the fighter moves by the same amount so it keeps its
			// screen place.
			globalY -= globalVY;
			// Stage 8 fades out its shadows: mapScale drops 0.5 per tick once the scroll is below
			// 1051 pixels, until it reaches 0.
			if (stages[chapterIndex] == 8 && mapScale > 0.0F && globalY < 105100) {
				mapScale -= 0.5D;
			}
			// These stages stop scrolling at the map top; the computed start is a multiple of 100,
			// so steps of 50 or 100 land exactly on 0.
			if ((stages[chapterIndex] == 4 || stages[chapterIndex] == 6
					|| stages[chapterIndex] == 7 || stages[chapterIndex] == 8 || stages[chapterIndex] == 9)
					&& globalY == 0) {
				globalVY = 0;
			}
			fighter.setPosY(fighter.getPosY() - globalVY);
			stageFrames++;

			// Boss bar: fade out by 8 in status 3; otherwise fade in by 8 up to 255 (32 ticks from
			// 1), then slide in the left segment 5 pixels per tick, then let the right segment
			// trail the centre.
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
				if (fighter.getExplodeFrame() == 0) {
					lifeBarTimer = 0;
				}
				lifeBarTimer++;
			}
			// The screen shakes only while the explode frame is a valid frame of the current
			// explosion image.
			if (fighter.getExplodeFrame() != -1
					&& fighter.getExplodeFrame() < explodeUIFImages[fighter.explodeIndex]
							.getLength()) {
				bombShakingX = UwanUtility.randomInt() % 4;
				bombShakingY = UwanUtility.randomInt() % 4;
			} else {
				bombShakingX = 0;
				bombShakingY = 0;
			}
			// Controls and firing are live only in statuses 2 and 3.
			fighter.update(enemies, fighterRelativeX, fighterRelativeY,
					getGameStatus() == 2 || getGameStatus() == 3);
			if ((getGameStatus() == 2 || getGameStatus() == 3)
					&& !isStopShooting) {
				// A fighter that is not alive but in paused mode keeps firing while laser power
				// remains, except fighter 5.
				if (fighter.isAlive()) {
					fighter.chooseMove(enemies);
				} else if (fighter.isPausedMode()
						&& fighter.getLaserPower() > 0 && currentFighterIndex != 5) {
					fighter.chooseMove(enemies);
				}
			}
			// Frozen during the score count, so the bonus paid on its first frame is based on
			// coins before the bonus.
			if (getGameStatus() != 4) {
				coinCount = store.getGoldenCoins() - coinsAtStageStart;
			}
			// Order each tick: enemies, enemy bullets, item boxes, then spawning, so new enemies
			// first tick on the next frame.
			updateEnemies();
			updateEnemyBullets();
			updateUpgradeBoxes();
			spawnEnemies();
			// Benchmark: 5 units in, round 0 selects weapon 0 at stage 3; every 10000 units the
			// rate is recorded and the next round starts with weapon index / 4 at stage index % 4
			// + 3, so round 5 is weapon 1 at stage 4.
			if (isRunningWeaponBenchmark()) {
				if (benchmarkIndex == 0
						&& getGameTime() - benchmarkStartTime == 5) {
					fighter.selectWeapon(benchmarkIndex / 4);
					fighter.setStage(benchmarkIndex % 4 + 3);
				}
				if (getGameTime() - benchmarkStartTime == 10000) {
					benchmarkIndex++;
					if (benchmarkIndex < 12) {
						fighter.selectWeapon(benchmarkIndex / 4);
						fighter.setStage(benchmarkIndex % 4 + 3);
					}
					if (benchmarkIndex < 13) {
						// Rates are tab-separated with a line break after every fourth, one line
						// per weapon; after round 12 the message is logged, and later rounds keep
						// only the latest rate.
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
				// A boss kill records the clear time and moves to status 3. After death, 20 ticks
				// pass before the continue screen, while continues remain, or the score count.
				if (isBossDead) {
					clearFrames = stageFrames;
					isBossDead = false;
					changeGameStatus(3);
				} else if (fighter.getMode() == 4) { //我方人物死亡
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
					deathTimer = 0;
				}
				break;

			case 3:
				// Tick 90 stops the music; after tick 150, five seconds, the win sound plays,
				// bombs are disabled and the fighter flies out.
				if (getFrameCounter() == 90) {
					su.m4aStopAndClearTrackIndex();
				} else if (getFrameCounter() > 150) {
					su.playWav(3);
					fighter.bombDisabled = true;
					changeGameStatus(5);
				}
				break;

			case 4:
				// The fighter keeps climbing 10 pixels per tick off screen.
				fighter.setPosY(fighter.getPosY() - 1000);
				if (getFrameCounter() == 1) {
					// The bonus is half the coins times the multiplier: 300 coins with multiplier
					// 2 pays 300.
					bonusCoins = coinCount * coinsMultiplier * 50 / 100;
					store.addGoldenCoins(bonusCoins);
					menu.checkIfActivityCompleted();
					// The next stage is unlocked only for a live, activated run that has one.
					if (fighter.getMode() != 4 && hasNextStage()
							&& isActivated == 1) {
						int i5 = stages[chapterIndex] + 1;
						if (lastStages[chapterIndex][difficulty] < i5) {
							lastStages[chapterIndex][difficulty] = i5;
						}
					}
					// A new best score is stored and reported to the board for its chapter and
					// difficulty, but only while signed in and connected.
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
					// clearFrames falls back to the current frame count for runs that ended
					// without a boss kill.
					if (clearFrames == 0) {
						clearFrames = stageFrames;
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

					// Asks the menu to save progress.
					menu.isSaveNeeded = true;
				}
				break;

			case 5:
				// Fly out: once the fighter is half a screen above the top, the score count
				// starts, with the congratulations flag raised when normal's final stage first
				// unlocks hard.
				fighter.setPosY(fighter.getPosY() - 1000);
				if (getAbsoluteY(fighter.getPosY()) < -((ug.getAdditionalHeight() + 480) / 2)) {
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
		// Children are cleared before their parent slot is emptied.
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
