package com.calvora.game.lf2;

import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.BackgroundEnemy;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.util.UIFImage;
import com.calvora.system.SystemImage;

public final class LFUwanGame extends AbstractUwanGame
{
	public static UIFImage[] explodeUIFImages = new UIFImage[55];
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
	public static int currentFighterIndex;
	public static int chapterIndex;
	public static Enemy demoEnemy;
	public static int[] stages = new int[2];
	public static int difficulty;
	public static boolean isCheatCodeBossMode;
	public static boolean isBossLifeBarIncreasing;

	private static final int[] benchmarkOffsets;

	private boolean bossWarningPlayed;
	private int bossWarningTime;
	private int bossLifeBarValue;
	private int barValue;
	private int explosionCount;
	private int barOffsetLeft;
	private int benchmarkSeed;
	private int benchmarkIndex;
	private static int lastStageTime;
	private int benchmarkStartTime;
	private static int score;
	private static final int[] defaultStageCounts = { 7, 3 };
	private final String[] fighterNames;

	private BattleController fighter;
	public static UIFImage[] troopEnemyUIFImages;
	public static UIFImage[] fortEnemyUIFImages;
	public static UIFImage[] cannonUIFImages;
	public static UIFImage tankRuinUIFImage;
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
	public SystemImage[] images;
	public static int[][] enemyBuffer;// [x,y,id,type]
	public static int enemyDataCounter;
	/** The enemy data loaded from level data. */
	public short[][] enemyData;
	public short[][] mapUNGData;
	private short[][] backgroundUNGData;
	private AbstractUwanMenu menu;
	private UIFImage lifeBarImage;
	private static LFUwanGame instance;

	private void loadStageResources()
	{
		final String[] loadedStrings = uu.getLoadedResourceStrings();
		final byte[][] resourceData = uu.loadedB2D;

		int i;
		int currRes;

		// Resource 0 is always the music data; every other index below is positional, so the
		// packing order of the stage resource file must match this method step for step.
		su.m4aLoad(resourceData[0], 0, -1);

		// Images go into slots 6..16 inclusive, eleven in all, reading resources 1..11; currRes
		// ends at 12, which the next loads depend on.
		for (currRes = 1, i = 6; i <= 16; i++, currRes++)
		{
			images[i] = su.loadImage(loadedStrings[currRes], resourceData[currRes]);
		}

		// From here each loader takes the next resource in sequence, so reordering any loop or
		// array length shifts every later image onto the wrong data.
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

		// Only the current stage's boss assets are loaded; each case relies on its boss image
		// array already being allocated with the length its resources expect, and the attack
		// series count is fixed here per boss.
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

			// The pre-increment moves past the image just read at index 38 before loading 39; the
			// name and data both use that new index, then the post-increment advances again for
			// 40.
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

		// Dropping the raw byte arrays lets them be collected once every image has been built from
		// them.
		uu.loadedB2D = null;

		su.gc();

		if (stages[chapterIndex] == 1)
		{
			su.loadWav("explosion_boat", 7);
		}

		menu.logEventForJalvatia("Stage Start", "IMEI", su.getIMEI(), "TimeStamp", su.currentTime(), "Difficulty", difficulty,
				"Stage", stages[chapterIndex], "Fighter", fighterNames[currentFighterIndex]);
	}

	/**
	 * Health removed per 30 time units since the benchmark started.
	 */
	private int computeKillRate()
	{
		// Example: seed 900, health now 600, 60 units elapsed gives 300 * 30 / 60 = 150. Dividing
		// by zero throws if called in the same time unit the benchmark started.
		return (benchmarkSeed - getTotalHealth()) * 30 / (getGameTime() - benchmarkStartTime);
	}

	/**
	 * Creates enemies in game based on enemy data
	 */
	private void spawnEnemies()
	{
		int globalYTemp = globalY / 100;
		int enemyDataTemp;
		int enemyPositionTemp;
		int enemyId;

		// Entries are consumed in order while their trigger position is still ahead of the scroll
		// position, which decreases as the stage scrolls; the first entry not yet reached stops
		// the loop.
		while (enemyDataCounter < enemyData.length)
		{
			// trigger position of the current entry
			enemyPositionTemp = enemyData[enemyDataCounter][1] + enemyData[enemyDataCounter][4] / 2;
			enemyPositionTemp += 10;

			enemyId = enemyData[enemyDataCounter][2] & 0xfff;

			// The warning fires once, 30 units before the boss entry's trigger point; continue
			// re-checks the same entry with the flag now set, so it does not advance the counter.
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

			// While globalY is negative, reached entries are consumed without being spawned.
			if (globalY >= 0)
			{
				if (Enemy.isBoss(enemyId))
				{
					// Arms the boss life bar to grow from 1, starting off screen to the left by
					// one life bar frame width.
					bossLifeBarValue = explosionCount;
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
						&& enemyId != 3584)
				{
					globalYTemp = enemyData[enemyDataCounter + 1][1] + enemyData[enemyDataCounter + 1][4] / 2;

					// skip this entry and jump the scroll position to the next one
					fighter.setAimY(fighter.getAimY() - (globalY - globalYTemp * 100));
					// Both the fighter's aim and the scroll move by the same amount, keeping the
					// fighter's position relative to the view unchanged.
					globalY = globalYTemp * 100;
				}
				else
				{
					// Scales x from a 176-wide layout to 320; e.g. 88 becomes 160.
					enemyDataTemp = enemyData[enemyDataCounter][0] * 320 / 176;

					// The low 12 bits of field 2 are the enemy id and bits 12..14 are passed as
					// the type; bit 15 is ignored.
					spawnEnemy(enemyDataTemp, enemyData[enemyDataCounter][1], enemyData[enemyDataCounter][2] & 0xfff,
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
			spawnEnemy(0, globalY / 100, 649, 0);
		}

		int enemyBufferCounter = 0;

		// Deferred spawns are drained from the front until the first slot whose id is -1, so the
		// buffer must be packed without gaps; each drained slot is reset to -1, and at most 99
		// slots are read.
		for (; enemyBufferCounter < 99 && enemyBuffer[enemyBufferCounter][2] != -1; enemyBufferCounter++)
		{
			int[] buf = enemyBuffer[enemyBufferCounter];
			spawnEnemy(buf[0], buf[1], buf[2], buf[3]);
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

		// In menus there is no live enemy list, so the demo enemy stands in regardless of id.
		if (isMenu)
		{
			return demoEnemy;
		}

		// Scans a fixed 200 slots, so enemies must have at least that length; null slots are
		// skipped. Only enemies in state 1 match, and a top level enemy is checked before its
		// children.
		for (x = 0; x < 200; x++)
		{
			if (enemies[x] != null)
			{
				if (enemies[x].id == id && enemies[x].state == 1)
				{
					return enemies[x];
				}

				if (enemies[x].children != null)
				{
					// Only the first childCount children are searched, and a null child slot is
					// skipped.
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
		// Lazily created and not synchronized; callers are expected to use it from a single
		// thread.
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
		// Returns the value kept in lastStageTime.
		return lastStageTime;
	}
}
