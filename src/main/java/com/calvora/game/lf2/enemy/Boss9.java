package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss9 extends Enemy {
	private final int[] moveDeltas = {-1, 0, 1, 2, -1, -1, -1, -1};
	private final int[] nextStates = {1, 2, 3};
	private final int[][] rangeSource = {
		{0, 1, 4},
		{0, 2, 4, 6},
		{1, 0, 5},
		{1, 2, 6},
		{2, 0, 7, 5},
		{2, 1, 7}
	};
	private final int[][][] attackPlans = {
		{{60}, {0, 1}},
		{{0}, {2, 1}},
	};
	
	/**
	 * This is the same layout as Boss7 but with more health (factor*11000) and a 60 plan weight.
	 * The opening goes straight to action 0 in animation 1.
	 */
	public Boss9(int enemyId, int x, int y, int jewelType) {
		super();
		this.init(enemyId, 8, x, y, jewelType, 90, 300, ImageUtil.getUNGWidth(LFUwanGame.boss9UIFImages[0].data[0]), ImageUtil.getUNGHeight(LFUwanGame.boss9UIFImages[0].data[0]), this.getLifeScale() * 11000, 54);
		this.animations = LFUwanGame.boss9UIFImages;
		this.setAnimation(0);
		this.setAction(1234566);
		this.deltaTable = this.moveDeltas;
		this.stateTable = this.nextStates;
		this.rangeTable = this.rangeSource;
		this.planTable = this.attackPlans;
	}

	@Override
	public final int[][] getRanges() {
		return LFUwanGame.boss9Ranges[this.rangeIndex];
	}

	@Override
	protected final void draw(SystemImage[] images, boolean shadow) {
		if (this.state == 3) {
			this.drawFrame(images, LFUwanGame.boss9UIFImages[this.animation], this.x, this.y, this.frame, this.explodeFrame * 3, 100.0F - (float)this.explodeFrame * 0.2F, shadow);
		} else {
			this.drawImage(images, LFUwanGame.boss9UIFImages[this.animation], this.x, this.y, this.frame, shadow);
		}
	}

	@Override
	protected final short[][][] getAttackSeries() {
		return LFUwanGame.boss9AttackSeries;
	}

	@Override
	protected final void update() {
		if (this.action == 1234566) {
			if (this.stepTimer == 0) {
				this.setImage(LFUwanGame.boss9UIFImages[0]);
			}

			// When the opening wait ends, plan row 0's first action and its mapped animation are
			// applied together.
			if (this.isReady()) {
				this.setAnimation(this.stateTable[this.planTable[0][1][0]]);
				this.setAction(this.planTable[0][1][0]);
			}

		} else {
			this.moveStep();
		}
	}
}
