/*
 * Stands for an enemy that starts with zero health in state 3, never drawn, never hit, with no
 * attack series and an empty update. Its id only picks effectId.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.system.SystemImage;

public final class SummonedEnemy extends Enemy {

	public SummonedEnemy(int enemyId, int x, int y, int jewelType) {
		super();
		// Health is 0, and state 3 together with alwaysActive is set for every id.
		this.init(enemyId, 9, x, y, jewelType, 90, 0, 23, 26, 0L, 12);
		this.state = 3;
		this.alwaysActive = true;
		
		// Ids 2688 to 2693 each pick an effect; any other id skips this switch.
		switch(enemyId) {
		case 2688:
			this.effectId = 33;
			break;
		case 2689:
			this.effectId = 49;
			break;
		case 2690:
			this.effectId = 50;
			break;
		case 2691:
			this.effectId = 48;
			break;
		case 2692:
			this.effectId = 12;
			break;
		case 2693:
			this.effectId = 53;
		}

	}

	@Override
	public final int[][] getRanges() {
		return null;
	}

	@Override
	protected final void draw(SystemImage[] images, boolean shadow) {
	}

	@Override
	protected final short[][][] getAttackSeries() {
		return null;
	}

	@Override
	protected final void update() {
	}
}
