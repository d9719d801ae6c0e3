package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss7 extends Enemy {
	private final int[] moveDeltas = {-1, 0, 1, 2, -1, -1, -1, -1, -1};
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
		{{50}, {0, 1}},
		{{0}, {2, 1}},
	};
	
	/**
	 * Boss 7 has a single kind and always starts in the opening action.
	 */
	public Boss7(int enemyId, int x, int y, int jewelType) {
		super();
		this.init(enemyId, 8, x, y, jewelType, 90, 300, ImageUtil.getUNGWidth(LFUwanGame.boss7UIFImages[0].data[0]), ImageUtil.getUNGHeight(LFUwanGame.boss7UIFImages[0].data[0]), this.getLifeScale() * 6000, 51);
		this.animations = LFUwanGame.boss7UIFImages;
		this.setAnimation(0);
		this.setAction(1234566);
		this.deltaTable = this.moveDeltas;
		this.stateTable = this.nextStates;
		this.rangeTable = this.rangeSource;
		this.planTable = this.attackPlans;
	}

	@Override
	public final int[][] getRanges() {
		// Unlike the other bosses, ranges are returned in every animation.
		return LFUwanGame.boss7Ranges[this.rangeIndex];
	}

	@Override
	protected final void draw(SystemImage[] images, boolean shadow) {
		if (this.state == 3) {
			// In state 3 the frame is offset by explodeFrame*3 and alpha drops 0.2 per frame. For
			// example, explode frame 100 gives offset 300 and alpha 80.
			this.drawFrame(images, LFUwanGame.boss7UIFImages[this.animation], this.x, this.y, this.frame, this.explodeFrame * 3, 100.0F - (float)this.explodeFrame * 0.2F, shadow);
		} else {
			this.drawImage(images, LFUwanGame.boss7UIFImages[this.animation], this.x, this.y, this.frame, shadow);
		}
	}

	@Override
	protected final short[][][] getAttackSeries() {
		return LFUwanGame.boss7AttackSeries;
	}

	@Override
	protected final void update() {
		// The opening goes through two waits, animation 0 and then animation 8 under action 1234565. After
		// that it starts action 0 in stateTable[0], which is animation 1.
		if (this.action == 1234566) {
			if (this.stepTimer == 0) {
				this.setImage(LFUwanGame.boss7UIFImages[0]);
			}

			if (this.isReady()) {
				this.setAnimation(8);
				this.setAction(1234565);
			}

		} else if (this.action == 1234565) {
			if (this.isReady()) {
				this.setAnimation(this.stateTable[this.planTable[0][1][0]]);
				this.setAction(this.planTable[0][1][0]);
			}

		} else {
			this.moveStep();
		}
	}
}
