package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
import com.calvora.game.AbstractUwanGame;

public final class LFUwanGame extends AbstractUwanGame {

	public static int chapterIndex;
	public static int difficulty;
	private static int lastStageTime;
	private static int score;
	/**
	 * There is one stage entry per chapter, indexed by chapterIndex, so chapterIndex must stay 0
	 * or 1.
	 */
	public static int[] stages = new int[2];
	private int goldAtStageStart;
	private int coinsMultiplier;
	private int itemSlowState;
	public int freeBombNumber;

	private AbstractStore store;
	private boolean isFinished;
	public int startGlobalY;
	private BattleController fighter;

	public final int getiPhone4OffsetY() {
		// A 40-unit vertical offset applies only when the screen does not have that ratio.
		return Screen.isiPhone5Rario() ? 0 : 40;
	}

	public final void giveAMagnetForFirstPass() {
		// This writes the same field that initializeGame fills from the magnet count, so the next
		// initializeGame overwrites it.
		itemSlowState = 1;
	}

	public final void handleCommand(int command) {
		// Commands act only while the game status is 2. In every other status they are ignored.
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
				// The aim point is shifted up by half the play height, (extraHeight + 480) / 2,
				// then scaled by 100 to match the fighter's fixed-point coordinates. The division
				// happens before the multiply, so an odd sum loses half a unit first. With
				// extraHeight 0 the shift is 240 * 100 = 24000.
				if (fighter.useBomb(fighter.getAimX(), fighter.getAimY() - (Screen.getExtraHeight() + 480) / 2 * 100)) ;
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
		// This is the exact opposite of isGoldFinal except in mode 4, where both return false. It
		// is false only on the chapter's last stage index (getFinalStage - 1) at difficulty 2. If
		// getFinalStage returns 10, that means stage 9.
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
		// Gold is recorded before any item is consumed, so later code can compare against the
		// balance at stage start.
		goldAtStageStart = store.getGoldenCoins();
		// The multiplier count is read before the loop below consumes it. This stage keeps the
		// count it started with.
		coinsMultiplier = store.getItemCoinsMultiplierNumber();
		// The magnet count is copied into itemSlowState before one magnet is consumed.
		itemSlowState = store.getItemMagnetNumber();
		store.consumeItemMagnet();
		// The multiplier is consumed as many times as its maximum allows, not as many as are
		// owned. Calls beyond the owned number rely on the store tolerating them.
		for (int i = 0; i < store.getItemCoinsMultiplierMaxNumber(); i++)
			store.consumeItemCoinsMultiplier();
		// The fighter is reset and its delay timer cleared before the status goes to 0. isLoading
		// and isPausingForbidden see a fresh fighter from that point on.
		fighter.reset(false);
		fighter.setDelayTimer(0);
		changeGameStatus(0);
	}

	public final boolean isBombExploding() {
		// A locked target of -1 means none. Any other value counts as a bomb exploding.
		return fighter.getLockedTarget() != -1;
	}

	public final boolean isFullCharged() {
		// Only a timer of exactly 9000 counts as fully charged. Any other value, higher or lower,
		// reports false.
		return fighter.getDelayTimer() == 9000;
	}

	public final boolean isGoldFinal() {
		// This holds only outside mode 4, on the last stage index of the current chapter, and at
		// difficulty 2.
		return fighter.getMode() != 4 && stages[chapterIndex] == getFinalStage(chapterIndex) - 1 && difficulty == 2;
	}

	@Override
	public final boolean isLoading() {
		// Statuses 0 and 1 both count as loading. initializeGame sets status 0, so a new game
		// reports loading until the status moves on.
		return getGameStatus() == 1 || getGameStatus() == 0;
	}

	@Override
	public final boolean isPausingForbidden() {
		// Pausing is blocked during status 0 and status 9.
		return getGameStatus() == 0 || getGameStatus() == 9;
	}

	public final boolean isRunningWeaponBenchmark() {
		return isFinished;
	}

	public final boolean isShieldLaunched() {
		return fighter.isFrozenActive();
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
			GameUtils.resetReadPosition();
			for (int i = 0; i < eStages.length; i++)
				for (int j = 0; j < eStages[i].length; j++)
					eStages[i][j] = GameUtils.readShort(data);
			// A trailer follows the enemy records. A marker of 3 is followed by a start Y that is
			// read after one skipped item.
			if (GameUtils.readByte(data) == 3) {
				GameUtils.skip(data);
				// The start Y is scaled by 100 into the same fixed-point units the fighter uses.
				startGlobalY = GameUtils.readShort(data) * 100;
			} else if (GameUtils.readByte(data) == 1) {
				GameUtils.skip(data);
			}
			return eStages;
		}
		// Null input gives a null result rather than an empty array, so callers must check for it.
		return null;
	}

	@Override
	public final void loadPermanentResourcePartA() {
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
		// The list order is the order passed to the loader along with 6, so inserting an entry
		// shifts the position of every later entry.
		GameUtils.setupLoading(6, resList);
	}

}
