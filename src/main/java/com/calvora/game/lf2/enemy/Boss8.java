/*
 * Runs a boss with two kinds: 3712 is the body, and 3713 is a piece with fixed health. Only the
 * body acts in update. After its opening wait it steps with moveStep, and each time animation 4
 * starts it replaces its child piece and queues enemy 2693 at its position. In animation 4, draw
 * shifts the body lower after frame 46 and then draws the child over it.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss8 extends Enemy {
	private final int[] moveDeltas = {-1, 0, 1, 1, -1, -1};
	private final int[] nextStates = {1, 2, 3};
	private final int[][] rangeSource = {{0, 1, 4}};
	private final int[][][] attackPlans = {{{80}, {0}}, {{0}, {1, 2}}};
	
	/**
	 * Boss 8 has two kinds. 3712 is the body, and 3713 is the piece spawned when animation 4 starts.
	 */
	public Boss8(int enemyId, int x, int y, int jewelType) {
		super();
		// Maximum health is the life scale times 9000; for example, a factor of 2 gives 18000.
		this.init(enemyId, 8, x, y, jewelType, 90, 300, ImageUtil.getUNGWidth(LFUwanGame.boss8UIFImages[0].data[0]), ImageUtil.getUNGHeight(LFUwanGame.boss8UIFImages[0].data[0]), this.getLifeScale() * 9000, 52);
		this.animations = LFUwanGame.boss8UIFImages;
		this.deltaTable = this.moveDeltas;
		this.stateTable = this.nextStates;
		this.rangeTable = this.rangeSource;
		this.planTable = this.attackPlans;
		switch (enemyId) {
		case 3712:
			this.setAnimation(0);
			this.setAction(1234566);
			break;
		case 3713:
			// The piece's health is a fixed 50000 and does not follow getLifeScale().
			this.health = 50000;
			this.effectId = 53;
			this.alwaysActive = true;
			this.setAnimation(5);
			this.setAction(1234566);
		}

	}

	@Override
	public final int[][] getRanges() {
		// Both kinds return ranges in every animation.
		return LFUwanGame.boss8Ranges[this.rangeIndex];
	}

	@Override
	protected final void draw(SystemImage[] images, boolean shadow) {
		if (this.animation == 4) {
			// After frame 46 of animation 4 the body is drawn 2800 units lower. Its logical position
			// does not change.
			if (this.frame > 46) {
				this.drawImage(images, LFUwanGame.boss8UIFImages[this.animation], this.x, this.y + 2800, this.frame, shadow);
			} else {
				this.drawImage(images, LFUwanGame.boss8UIFImages[this.animation], this.x, this.y, this.frame, shadow);
			}

            // The children array stays null until animation 4 first starts, so both checks are needed.
            if (this.children != null && this.children[0] != null) {
            	this.children[0].render(images, shadow);
			}
      } else if (this.state == 3) {
			// The frame offset grows by 3 and alpha falls by 0.2 per explode frame; for example,
			// explode frame 250 gives offset 750 and alpha 50.
			this.drawFrame(images, LFUwanGame.boss8UIFImages[this.animation], this.x, this.y, this.frame, this.explodeFrame * 3, 100.0F - (float)this.explodeFrame * 0.2F, shadow);
		} else {
			this.drawImage(images, LFUwanGame.boss8UIFImages[this.animation], this.x, this.y, this.frame, shadow);
		}
	}

	@Override
	protected final short[][][] getAttackSeries() {
		return LFUwanGame.boss8AttackSeries;
	}

	@Override
	protected final void update() {
		// Only the body is handled, so kind 3713 never changes its own action here.
		if (this.enemyType == 3712) {
			if (this.action == 1234566) {
				if (this.stepTimer == 0) {
					this.setImage(LFUwanGame.boss8UIFImages[0]);
				}

				if (this.isReady()) {
					this.setAnimation(this.stateTable[this.planTable[0][1][0]]);
					// Plan row 0's first action is 0, which stateTable maps to animation 1.
					this.setAction(this.planTable[0][1][0]);
				}

			} else {
				this.moveStep();
         // This runs once per animation-4 entry, on frame 0. Each entry replaces the previous child.
         if (this.animation == 4 && this.frame == 0) {
            this.childCount = 1;
            this.children = new Enemy[this.childCount];
            // The piece sits at the body's position shifted by the offset difference between image
            // 5 and image 4.
            int childX = this.x + this.getImageOffset(LFUwanGame.boss8UIFImages[5]) - this.getImageOffset(LFUwanGame.boss8UIFImages[4]);
            int childY = this.y + this.getImageOffset(LFUwanGame.boss8UIFImages[5]) - this.getImageOffset(LFUwanGame.boss8UIFImages[4]);
            this.children[0] = new Boss8(3713, childX, childY, 0);
            // The buffer takes the position divided by 100, so an x of 12345 becomes 123. 2693 is
            // one of the ids SummonedEnemy accepts, and it gives effect 53.
            LFUwanGame.addToEnemyBuffer(this.x / 100, this.y / 100, 2693, -1);
            
				}
			}
		}
	}
}
