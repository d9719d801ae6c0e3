/*
 * Defines monster enemy types 128 to 176. Each type is indexed as type minus 128 into the static
 * images and hitRanges tables, and frameData holds three attack-series groups. The constructor
 * sizes the monster from its first image, sets health and effectId per type, and picks the random
 * frameData group that getAttackSeries returns. update shifts the monster by globalVY every tick,
 * runs a one-time opening step in action 1234566, and then hands over to an action equal to the
 * type index.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.system.SystemImage;

public final class MonsterEnemy extends Enemy
{
	public static short[][][][] frameData;
	/**
	 * The 49 entries cover types 128 to 176. images must be filled before any MonsterEnemy is
	 * built, since the constructor reads images[typeIndex].data[0].
	 */
	public static UIFImage[] images = new UIFImage[49];

	private int variant;
	public static int[][][] hitRanges;

	public MonsterEnemy(int type, int x, int y, int jewelType)
	{
		this.typeIndex = type - 128;
		init(type, 9, x, y, jewelType, 0, 0,
				ImageUtil.getUNGWidth(images[typeIndex].data[0]), ImageUtil.getUNGHeight(images[typeIndex].data[0]),
				15000L, 0);
		this.animations = images;
		setAnimation(type - 128);
		setAction(1234566);
		// nextRandom() is never negative, so variant is 0 to 2, one of the three frameData groups.
		variant = utility.nextRandom() % 3;
		switch (type)
		{
		case 128:
			effectId = 0;
			maxHealth = 10000;
			break;
		case 129:
			this.effectId = 1;
			this.maxHealth = 12000;
			break;
		case 130:
			this.effectId = 2;
			this.maxHealth = 14000;
			break;
		case 131:
			this.effectId = 3;
			this.maxHealth = 16000;
			break;
		case 132:
			this.effectId = 4;
			this.maxHealth = 12000;
			break;
		case 133:
			this.effectId = 5;
			this.maxHealth = 14000;
			break;
		case 134:
		case 135:
		case 136:
		case 137:
		case 138:
			this.effectId = 6;
			this.maxHealth = 5000;
			break;
		case 139:
			this.effectId = 7;
			this.maxHealth = 13000;
			break;
		case 140:
		case 141:
			this.effectId = 8;
			this.maxHealth = 8000;
			break;
		case 142:
		case 143:
		case 144:
		case 145:
			this.effectId = 9;
			this.maxHealth = 7000;
			break;
		case 146:
		case 147:
		case 148:
		case 149:
		case 150:
		case 151:
			this.effectId = 10;
			this.maxHealth = 16000;
			break;
		case 152:
		case 153:
			this.effectId = 11;
			this.maxHealth = 20000;
			break;
		case 154:
			this.effectId = 3;
			this.maxHealth = 20000;
			break;
		case 155:
		case 156:
		case 157:
		case 158:
			this.effectId = 6;
			this.maxHealth = 7150;
			break;
		case 159:
		case 160:
		case 161:
			this.effectId = 11;
			this.maxHealth = 34500;
			break;
		case 162:
		case 163:
		case 164:
		case 165:
			this.effectId = 11;
			this.maxHealth = 18200;
			break;
		case 166:
		case 167:
		case 168:
		case 169:
			this.effectId = 6;
			this.maxHealth = 9200;
			break;
		case 170:
		case 171:
			this.effectId = 3;
			this.maxHealth = 10000;
			break;
		case 172:
		case 173:
		case 174:
			this.effectId = 3;
			this.maxHealth = 15000;
			break;
		case 175:
			this.effectId = 3;
			this.maxHealth = 50000;
			break;
		case 176:
			this.effectId = 3;
			this.maxHealth = 30000;
			break;
		}
		// Every type from 128 to 176 has a case above, so health always starts at that type's
		// maxHealth.
		this.health = this.maxHealth;
	}

	@Override
	public final int[][] getRanges()
	{
		return hitRanges[typeIndex];
	}

	@Override
	protected final void draw(SystemImage[] g, boolean shadow)
	{
		drawImage(g, images[typeIndex], x, y, frame, shadow);
	}

	@Override
	protected final short[][][] getAttackSeries()
	{
		return frameData[variant];
	}

	@Override
	protected final void update()
	{
		// This runs before the action switch, so every action, the opening one included, shifts by
		// globalVY each tick.
		y -= LFUwanGame.globalVY;
		switch (this.action)
		{
		default:
			// Action 1234564 has no case of its own, so after it is set this branch still runs and
			// keeps calling moveStep.
			moveStep();
			if (this.isReady())
			{
				setAction(1234564);
			}
			break;
		case 1234566:
			// The spawn attack runs only on the first tick of the action.
			if (this.stepTimer != 0)
			{
				break;
			}
			switch (this.enemyType)
			{
			case 140:
			case 141:
				setImage(images[this.enemyType - 128]);
				// Types 140 and 141 also add 4500 to y when they appear.
				this.y += 4500;
				break;
			case 142:
			case 143:
			case 144:
			case 145:
				setImage(images[this.enemyType - 128]);
				break;
			default:
				setImage(images[this.enemyType - 128]);
			}
			// After the opening attack, the action is set to the type index (0 to 48); the default
			// branch then moves the monster until it dies.
			setAction(this.enemyType - 128);
			break;
		}
	}
}
