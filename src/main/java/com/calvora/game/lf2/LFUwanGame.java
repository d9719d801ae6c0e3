package com.calvora.game.lf2;

import com.calvora.game.AbstractUwanGame;
import com.calvora.game.util.MultipleWavs;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.system.GameCenter;
import com.calvora.game.lf2.enemy.Enemy;

/**
 * Holds game-wide constants and shared mutable state as statics; every field here is global, so
 * values set by one stage or screen persist until something resets them.
 */
public final class LFUwanGame extends AbstractUwanGame {
	public final static String ADMOB_IPAD_ID = "YOUR_ADMOB_IPAD_ID";
	public final static String ADMOB_IPHONE_ID = "YOUR_ADMOB_IPHONE_ID";
	
	public final static String ADMOB_ANDROID_ID = "YOUR_ADMOB_ANDROID_ID";
	
	/** Game Center */
	public final static String GAME_CENTER_EASY_LEADERBOARD_ID = "grp.com.uwan.lf2.easy";

	public final static String GAME_CENTER_NORMAL_LEADERBOARD_ID = "grp.com.uwan.lf2.normal";

	public final static String GAME_CENTER_HARD_LEADERBOARD_ID = "grp.com.uwan.lf2.hard";

	public final static String GAME_CENTER_EASY2_LEADERBOARD_ID = "grp.com.uwan.lf2.easy2";

	public final static String GAME_CENTER_NORMAL2_LEADERBOARD_ID = "grp.com.uwan.lf2.normal2";
	
	public final static String GAME_CENTER_HARD2_LEADERBOARD_ID = "grp.com.uwan.lf2.hard2";

	public static GameCenter gameCenter;

	/** Game Func */
	public final static int NUMBER_OF_FIGHTERS = 8;
	
	/**
	 * Difficulty values 0 to 2 match the three leaderboard groups above; any new level needs both
	 * a constant and a leaderboard id.
	 */
	public final static int DIFFICULTY_EASY = 0;
	public final static int DIFFICULTY_NORMAL = 1;
	public final static int DIFFICULTY_HARD = 2;
	/**
	 * Expected to hold one of the DIFFICULTY_* values.
	 */
	public static int difficulty;

	public final static int MAX_NUMBER_OF_ENEMIES = 200;

	public final static int MAX_NUMBER_OF_ENEMY_BULLETS = 1024;

	public final static int FPS = 30;

	/** Player */
	public final static int FIGHTER_LIGHTNING = 0;

	public final static int FIGHTER_THUNDERBOLT = 1;

	public final static int FIGHTER_FIRESTORM = 2;

	public final static int FIGHTER_FIRE_TORNADO = 3;

	public final static int FIGHTER_AURORA = 4;

	public final static int FIGHTER_VOID = 5;

	public final static int FIGHTER_DESERT = 6;

	public final static int FIGHTER_TEMPEST = 7;

	/**
	 * Fighter ids 9 and 12 lie outside the range 0 to NUMBER_OF_FIGHTERS - 1, so these values do
	 * not index the eight selectable fighters.
	 */
	public final static int FIGHTER_GREEN_WHIP_LASER = 9;

	public final static int FIGHTER_DIAMOND_DUST = 12;

	public final static int WAV_POWER_FULL = 0;

	public final static int WAV_BOMB = 9;

	public final static int WAV_DAILY_REWARD = 8;
	
	public final static int WAV_POWER_UP = 4;

	/**
	 * Sound ids at or above 10000 are multiples of 10000 (30000 through 180000), while small ids
	 * run 0 to 21; the two ranges never overlap, so a new id must stay inside the range of its
	 * group to avoid colliding with an existing sound.
	 */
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

	public static int chapterIndex = 0;

	/** M4A */
	public final static int M4A_GAME = 0;
	
	/**
	 * M4A_MENU and M4A_GAME share index 0, so menu and game use the same track slot;
	 * NUMBER_OF_GAME_M4AS counts 2 slots, indexes 0 and 1.
	 */
	public final static int M4A_MENU = 0;

	public final static int M4A_BOSS = 1;

	public final static int NUMBER_OF_GAME_M4AS = 2;

	public final static int ENEMY_BULLET_TYPE0_MEDIUM = 0;

	public final static int ENEMY_BULLET_TYPE9_SMALL = 9;

	public final static int ENEMY_BULLET_TYPE4_RED_LINE = 4;

	public final static int ENEMY_BULLET_TYPE6 = 6;
	
	/**
	 * Marks the absence of a bullet type; it is -1 so it cannot clash with a real type index,
	 * which starts at 0.
	 */
	public final static int ENEMY_BULLET_TYPE_NULL = -1;

	public final static int NUMBER_OF_ENEMY_BUFFER = 99;

	public static Enemy demoEnemy;

	public final static int NUMBER_OF_JEWELS = 9;

	/**
	 * Offsets into per-object numeric arrays; indexes 2 and 5 are skipped, and LAST_X and LAST_Y
	 * are 6 and 7, so an array must hold at least 8 entries for these offsets to be valid.
	 */
	public final static int X = 0;

	public final static int Y = 1;

	public final static int VX = 3;

	public final static int VY = 4;

	public final static int LAST_X = 6;

	public final static int LAST_Y = 7;

	/**
	 * Count of stored past positions, separate from the LAST_X and LAST_Y offsets above.
	 */
	public final static int NUMBER_OF_LAST_XY = 10;

	public static int currentFighterIndex;

	public static int lastSmallExplodeTime;

	public static int lastMediumExplodeTime;

	public static int globalVY;

	public static boolean isBigBang;

	public static int fighterSpeedScale = 0;

	public static float fighterRelativeX;

	public static float fighterRelativeY;

	public static float fighterLastX;

	public static float fighterLastY;

	public final static int MAP_WIDTH = 400;

	public static float mapScale;

	public static int layoutIndex;

	/**
	 * The shadow is drawn 20 units to the left of and 20 units below its object.
	 */
	public final static int SHADOW_OFFSET_X = -20;

	public final static int SHADOW_OFFSET_Y = 20;

	/**
	 * 99 marks a jewel already collected and -1 marks an empty slot; both sit outside the real
	 * jewel type range of 0 to 7.
	 */
	public final static int JEWEL_EATEN = 99;

	/**
	 * Empty jewel slot value; it must stay distinct from every JEWEL_* type and from JEWEL_EATEN.
	 */
	public final static int JEWEL_NULL = -1;

	/**
	 * Private, so any change to it must go through code in this class.
	 */
	private static int score;

	public final static int EXPLODE_TYPE_BOSS0 = 34;

	public static int lastJewelTime;

	private static int lastStageTime;
	
	/**
	 * Explosion type values run 0 to 54, so any new EXPLODE_TYPE_* must stay below this count or
	 * the count must grow.
	 */
	public final static int NUMBER_OF_EXPLODES = 55;
	
	public final static int JEWEL_POWER0 = 0;
	
	public final static int JEWEL_POWER1 = 1;
	
	public final static int JEWEL_POWER2 = 2;
	
	public final static int JEWEL_GOLDEN_COIN = 4;
	
	public final static int JEWEL_BIG_GOLDEN_COIN = 5;
	
	public final static int JEWEL_BOMB = 7;

	/**
	 * These type indexes step by 4096 (4096, 8192, ... 28672), so each value is the jewel slot
	 * number shifted left by 12 bits; 28672 is 7 * 4096.
	 */
	public final static int ENEMY_TYPE_INDEX_JEWEL_0 = 4096;

	public final static int ENEMY_TYPE_INDEX_JEWEL_1 = 8192;

	public final static int ENEMY_TYPE_INDEX_JEWEL_2 = 12288;

	public final static int ENEMY_TYPE_INDEX_JEWEL_012 = 16384;

	public final static int ENEMY_TYPE_INDEX_JEWEL_BOMB = 20480;

	public final static int ENEMY_TYPE_INDEX_JEWEL_POWER = 24576;

	public final static int ENEMY_TYPE_INDEX_JEWEL_LIFE = 28672;

	public final static int NUMBER_OF_FIGHTER_BODYS = 31;
	
	public final static int STATUS_LAUNCH_AGAIN = 13;
	
	public static int blockDDD;
	
	public final static int STATUS_START = 12;
	
	public final static int STATUS_READY = 11;
	
	public final static int STATUS_ACTIVE = 10;
	
	/**
	 * 1 and 0 stand for the unlocked and locked state of an item.
	 */
	public final static int UNLOCKED = 1;

	public final static int LOCKED = 0;
	
	public static final int POWERUP_APPEAR_RATE = 80;
	
	public final static boolean IS_PARSE_ENABLED = false;
	
	public final static boolean IS_FIXED_POWERUP_TYPE = true;

	/**
	 * The value 2 here is an array offset, unlike the other STATUS_* values, which are states.
	 */
	public final static int STATUS = 2;

	public final static int LAYOUT_LEFT = 1;

	/**
	 * Right layout is 0 and left layout is 1; layoutIndex holds one of these.
	 */
	public final static int LAYOUT_RIGHT = 0;

	/**
	 * Offsets 0 to 12 into a single jewel's data array, so each jewel record needs at least 13
	 * entries.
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

	public final static int ENEMY_DATA_Y = 1;

	public final static int ENEMY_DATA_HEIGHT = 4;

	public static int enemyDataCounter;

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
	 * Layers are ordered from -1 (below the ground) up to 9 (upper air); 6 is unused, so drawing
	 * by ascending number puts the ground under the air layers.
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
	 * The number in each name differs from the constant's value; the value, 0 up to
	 * NUMBER_OF_EXPLODES - 1 (54), is what indexes the explosions.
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

	/**
	 * The value 44 comes before 45 to 47 even though it is declared after them; together the
	 * boss-6 types take 44 to 47.
	 */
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

	public final static int GAME_STATUS_LOADING_NEXT_STAGE = 1;

	public final static int GAME_STATUS_NORMAL = 2;

	public final static int GAME_STATUS_BEAT_BOSS = 3;

	public final static int GAME_STATUS_COUNT_SCORE = 4;

	public final static int GAME_STATUS_FLY_OUT = 5;

	public final static int GAME_STATUS_CONTINUE = 6;
	
	public final static int GAME_STATUS_OUT_OF_GAME = 9;
	
	public static boolean isSavedScore;

	public static boolean isBossDead;

	public static boolean isCongratulations;

	public static boolean isCheatCodeBossMode;

	public static boolean isCheatCodeQuickPass;

	public static boolean isCheatCodeRecordingScreen;

	public static boolean isCheatCodeUnbeatable;

	public static float bossLifeBarRatio;

	public static float subBossLifeBarRatio;
	
	public static boolean isBossLifeBarIncreasing;

	public final static int NUMBER_OF_HITS = 2;
	
	public final static int SET_NUMBER = 2;
	
	/**
	 * These status values are shared with other STATUS_* constants: STATUS_ACTIVE through
	 * STATUS_LAUNCH_AGAIN use 10 to 13, so they never overlap with 0 to 8.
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
	
	public static int[] smallExplodePattern;

	public static int[] mediumExplodePattern;

	public static int[] weaponTypes;
	
	public static int[][] fighterRange;

	public static int[][] shieldRange;

	public static int[][][] fortEnemyRanges;
	
	public static int[][][] formationEnemyRanges;

	public static int[][] fighterEatRange;

	public static int[][] upgradeBox;

	public static int[][][] enemyBulletRanges;

	public static short[][] shieldCircleUNGData;
	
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

	public static boolean isRunByLFDesigner;
	
	/**
	 * Offsets into one enemy bullet's data array; 3 is unused and the highest is 8, so each record
	 * needs at least 9 entries.
	 */
	public final static int ENEMY_BULLET_X = 0;

	public final static int ENEMY_BULLET_Y = 1;

	public final static int ENEMY_BULLET_ANGLE = 8;

	public final static int ENEMY_BULLET_COUNTER = 7;

	public final static int ENEMY_BULLET_TIME1 = 6;

	public final static int ENEMY_BULLET_ACCELERATION = 5;

	public final static int ENEMY_BULLET_VELOCITY = 2;

	public final static int ENEMY_BULLET_TYPE = 4;

	public final static int WAV_WEAPON_BULLET = 140000;
	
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

	/**
	 * Stored as an int even though the name reads like a flag.
	 */
	public static int isCosmosPack;

	public static UIFImage shieldUIFImage;

	public static UIFImage lineUIFImage;

	public static UIFImage fighterLaunchUIFImage;

	public static UIFImage fighterFlyUIFImage;

	public static UIFImage fighterBulletUIFImage;

	public static ParticleEmitter flameBlackSmokeParticleSystem;

	public static ParticleEmitter flameSparkParticleSystem;

	public static ParticleEmitter flameSmokeParticleSystem;

	public static UIFImage gradientLineUIFImage;

	public static UIFImage fireBallUIFImage;
	
	public static UIFImage tankRuinUIFImage;
	
	public static UIFImage multiplesUIFImage;
	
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

	private static LFUwanGame instance;
}
