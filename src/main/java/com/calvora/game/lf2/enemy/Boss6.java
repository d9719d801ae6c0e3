/*
 * Runs a boss with three kinds chosen by id: 3584 is the body that fights, and 3585 and 3586 are
 * pieces it spawns. update branches on enemyType; the body waits out action 1234566, then hands
 * each tick to moveStep, and on frame 0 of animations 2 and 7 it resets its health to a share of
 * maxHealth, calls dropRewards and swaps in a new single child. draw renders the children before
 * the body and only in the non-shadow pass, and only the body returns hit ranges.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss6 extends Enemy {
	private final int[] moveDeltas = {-1, 0, -1, -1, 1, -1, 2, -1, -1, -1, -1, -1, -1, -1, 3, 3, 3, 3};
	private final int[] nextStates = {1, 4, 6, 14, 15, 16, 17, 6};
	private final int[][] rangeSource = {{0, 1, 2}, {1, 2, 5}, {2, 3, 7, 9, 11, 12}};
	private int threshold;
	private final int[][][] attackPlans = {{{85}, {0}}, {{70}, {1}}, {{50}, {2, 7}}, {{0}, {3, 4, 5, 6}}};

	public Boss6(int enemyId, int x, int y, int jewelType) {
		super();

		// Maximum health scales with getLifeScale(); for example, a factor of 2 gives 20000.
		this.init(enemyId, 8, x, y, jewelType, 90, 300, ImageUtil.getUNGWidth(LFUwanGame.boss6UIFImages[0].data[0]), ImageUtil.getUNGHeight(LFUwanGame.boss6UIFImages[0].data[0]), this.getLifeScale() * 10000, 45);
		this.animations = LFUwanGame.boss6UIFImages;
		this.typeIndex = enemyId - 3584;
		// The four tables are assigned by reference, not copied, so each instance's tables are its
		// own field arrays.
		this.deltaTable = this.moveDeltas;
		this.stateTable = this.nextStates;
		this.rangeTable = this.rangeSource;
		this.planTable = this.attackPlans;

		// Ids other than these three get no animation, action or effectId from this switch.
		switch (enemyId) {
			case 3584:
				this.effectId = 45;
				this.setAnimation(0);
				this.setAction(1234566);
				break;
			case 3585:
				this.effectId = 46;
				this.health = 0;
				this.alwaysActive = true;
				this.setAnimation(3);
				this.setAction(1234566);
				break;
			case 3586:
				this.effectId = 47;
				this.health = 0;
				this.state = 3;
				this.alwaysActive = true;
				// threshold is half the explode animation's length, rounded down by integer
				// division, and draw stops drawing the body in animation 8 once explodeFrame
				// reaches it.
				this.threshold = LFUwanGame.explodeUIFImages[this.effectId].getLength() / 2;
				this.setAnimation(8);
				this.setAction(1234566);
		}

	}

	/**
	 * On difficulty 1 the base is scaled by 160/108, so 200 gives 296; on difficulty 2 it is
	 * doubled, so 200 gives 400; other difficulties keep it. The result goes to both coin totals,
	 * then spawns one type-5 box per full ten and one type-4 box per unit left over, so 296 gives
	 * 29 and 6.
	 */
	private void dropRewards(int base) {
		int allocationBase = base;
		int remainder;

		switch (LFUwanGame.difficulty) {
			case 1:
				allocationBase = base * 160 / 108;
				break;
			case 2:
				allocationBase = base * 250 / 125;
		}

		LFUwanGame.getInstance().totalGoldenCoinsNumber += allocationBase;
		LFUwanGame.getInstance().totalBossGoldenCoinsNumber += allocationBase;

		for (remainder = 0; remainder < allocationBase / 10; ++remainder) {
			LFUwanGame.getInstance().addUpgradeBox(this.x, this.y, 5);
		}

		for (remainder = 0; remainder < allocationBase % 10; ++remainder) {
			LFUwanGame.getInstance().addUpgradeBox(this.x, this.y, 4);
		}

	}

	@Override
	public final int[][] getRanges() {
		// Only the main body (3584) can be hit, and never in animation 5 or animations 7 to 13.
		return this.enemyType == 3584 && this.animation != 5 && (this.animation < 7 || this.animation > 13) ? LFUwanGame.boss6Ranges[this.rangeIndex] : null;
	}

	@Override
	protected final void draw(SystemImage[] images, boolean shadow) {
		// Nothing at all is drawn in the shadow pass.
		if (!shadow) {
			if (this.children != null) {
				// Children go from the highest index down and before the body, so the body is
				// painted over them.
				for (int i = this.childCount - 1; i >= 0; --i) {
					if (this.children[i] != null) {
						this.children[i].render(images, shadow);
					}
				}
			}

			// In animation 8 the body stops being drawn once the explode frame reaches the threshold,
			// half of the piece's explosion.
			if (this.animation != 8 || this.explodeFrame < this.threshold) {
				this.drawImage(images, LFUwanGame.boss6UIFImages[this.animation], this.x, this.y, this.frame, shadow);
			}

			// Animation 12 draws image 13 as an extra layer over the body.
			if (this.animation == 12) {
				this.drawImage(images, LFUwanGame.boss6UIFImages[13], this.x, this.y, this.frame, shadow);
			}

			// This overlay matches the playEffect call in update: both run only while frame is
			// within the length of explode image 44. The last two values grow with frame; at frame
			// 10 they are 30 and 99.
			if (this.animation == 5 && this.frame < LFUwanGame.explodeUIFImages[44].getLength()) {
				ImageUtil.drawUIFImage(images, LFUwanGame.explodeUIFImages[44], LFUwanGame.getAbsoluteX(this.x), LFUwanGame.getAbsoluteY(this.y), this.frame, 255, 255, 255, 255, 1, 1, this.frame * 3, 100.0F - (float) this.frame * 0.1F);
			}

		}
	}

	@Override
	protected final short[][][] getAttackSeries() {
		return LFUwanGame.boss6AttackSeries;
	}

	@Override
	protected final void update() {
		switch (this.enemyType) {
			case 3584:
				switch (this.action) {
					case 1234566:
						// The image is set once, when the wait's step timer is still 0.
						if (this.stepTimer == 0) {
							this.setImage(LFUwanGame.boss6UIFImages[0]);
						}

						if (this.isReady()) {
							this.setAction(this.planTable[0][1][0]);
							// planTable[0][1][0] is action 0, and stateTable[0] maps it to
							// animation 1.
							this.setAnimation(this.stateTable[this.planTable[0][1][0]]);
						}
						break;
					default:
						this.moveStep();

						// At frame 140 of animation 7 the body jumps to the path point. The point is
						// offset by 200,240 and scaled by 100, and Y also gets globalY.
						if (this.animation == 7 && this.frame == 140) {
							this.x = (LFUwanGame.boss6UIFImages[7].path[this.frame][0] + 200) * 100;
							this.y = (LFUwanGame.boss6UIFImages[7].path[this.frame][1] + 240) * 100 + LFUwanGame.globalY;
						}

						if (this.animation == 5 && this.frame < LFUwanGame.explodeUIFImages[44].getLength()) {
							this.playEffect(44, this.frame);
						}

						// These phase changes run once, on the first frame of animations 2 and 7.
						if (this.frame == 0) {
							switch (this.animation) {
								case 2:
									// For example, a maxHealth of 20000 resets to 17000.
									this.health = this.maxHealth * 85 / 100;
									this.dropRewards(200);
									this.childCount = 1;
									this.children = new Enemy[this.childCount];
									// The piece is placed 100 below the body, and the body then
									// moves 100 to the right.
									this.children[0] = new Boss6(3585, this.x, this.y + 100, 0);
									this.x += 100;
									break;
								case 7:
									// For example, a maxHealth of 20000 resets to 10000.
									this.health = this.maxHealth * 50 / 100;
									this.dropRewards(350);
									this.childCount = 1;
									this.children = new Enemy[this.childCount];
									this.children[0] = new Boss6(3586, this.x, this.y, 0);
									// The piece keeps the body's old position, and the body moves
									// up 2000.
									this.y -= 2000;
							}
						}
				}
				break;

			case 3585:
				// Kind 3585 switches to state 3 at frame 30 of its animation.
				if (this.frame == 30) {
					this.state = 3;
				}
				break;

			case 3586:
				// Kind 3586 moves from animation 8 to animation 10, shifting down 900. It switches to state
				// 4 when that action ends.
				if (this.animation == 8) {
					if (this.isReady()) {
						this.setImage(LFUwanGame.boss6UIFImages[10]);
						this.y += 900;
						this.setAnimation(10);
						this.setAction(10);
					}
				} else if (this.animation == 10 && this.isReady()) {
					this.state = 4;
				}
		}
	}

}
