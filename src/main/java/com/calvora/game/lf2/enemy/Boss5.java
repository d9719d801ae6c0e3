package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss5 extends Enemy {
	/**
	 * These tables are copied element by element in the constructor. Base-class writes to
	 * deltaTable, stateTable, rangeTable or planTable therefore never reach these literals.
	 */
	private final int[] moveDeltas = {0, 1, 1, 1, -1, -1, -1, -1};
	private final int[] nextStates = {0, 1, 2, 3, 1, 2};
	private final int[][] rangeSource = {
			{0, 1, 6},
	};
	private final int[][][] attackPlans = {
			{ {70}, {0} }, {{40}, {1, 2} }, {{0}, {4, 5, 3} }
	};
	
	public Boss5(int enemyId, int x, int y, int jewelType) {
		super();
		
		// Maximum health scales with getLifeScale(). For example, a factor of 2 gives
		// 14000.
		this.init(enemyId, 8, x, y, jewelType, 90, 300, ImageUtil.getUNGWidth(LFUwanGame.boss5UIFImages[0].data[0]), ImageUtil.getUNGHeight(LFUwanGame.boss5UIFImages[0].data[0]), this.getLifeScale() * 7000, 42);
		this.animations = LFUwanGame.boss5UIFImages;
		// typeIndex is the offset from 3520, so it is 0, 1 or 2 for the three kinds.
		this.typeIndex = enemyId - 3520;
		this.deltaTable = new int[this.moveDeltas.length];
		
		int i;
		for (i = 0; i < this.deltaTable.length; ++i) {
			this.deltaTable[i] = this.moveDeltas[i];
		}

		this.stateTable = new int[this.nextStates.length];

		for (i = 0; i < this.stateTable.length; ++i) {
			this.stateTable[i] = this.nextStates[i];
		}
		
		this.rangeTable = new int[this.rangeSource.length][];

		for (i = 0; i < this.rangeSource.length; ++i) {
			this.rangeTable[i] = new int[this.rangeSource[i].length];

			for (int j = 0; j < this.rangeSource[i].length; ++j) {
				this.rangeTable[i][j] = this.rangeSource[i][j];
			}
		}
		
		// The plan table is copied three levels deep, so every inner array is this instance's own.
		this.planTable = new int[this.attackPlans.length][][];

		for (i = 0; i < this.attackPlans.length; ++i) {
			this.planTable[i] = new int[this.attackPlans[i].length][];

			for (int j = 0; j < this.attackPlans[i].length; ++j) {
				this.planTable[i][j] = new int[this.attackPlans[i][j].length];

				for (int k = 0; k < this.attackPlans[i][j].length; ++k) {
					this.planTable[i][j][k] = this.attackPlans[i][j][k];
				}
			}
		}
		
		switch (enemyId) {
		case 3520:
			this.setAnimation(4);
			this.setAction(1234566);
			break;
		case 3521:
			// This part starts at zero health. It is drawn faded because state 3 takes the alpha
			// branch in draw.
			this.health = 0;
			this.effectId = 43;
			this.state = 3;
			this.alwaysActive = true;
			this.setAnimation(5);
			this.setAction(1234566);
			break;
		case 3522:
			this.alwaysActive = true;
			this.setAnimation(7);
			this.setAction(1234566);
			break;
		}

	}

	@Override
	public final int[][] getRanges() {
		// Only the main body has hit ranges. Both spawned parts return null.
		return this.enemyType == 3520 ? LFUwanGame.boss5Ranges[this.rangeIndex] : null;
	}

	@Override
	protected final void draw(SystemImage[] images, boolean shadow) {
		
		// In animation 6, child 0 is drawn over the body until frame 75, then behind it. Child 1 is
		// always drawn last, on top.
		if (this.animation == 6) {
			if (this.frame < 75) {      
				this.drawImage(images, LFUwanGame.boss5UIFImages[this.animation], this.x, this.y, this.frame, shadow);
				// The child slots are checked for null because the array is only filled when animation
				// 6 starts.
				if (this.children[0] != null) {
					this.children[0].render(images, shadow);
				}
	  
				if (this.children[1] != null) {
					this.children[1].render(images, shadow);
				}
  	  
			} else {
				if (this.children[0] != null) {
					this.children[0].render(images, shadow);
				}
	    	
				this.drawImage(images, LFUwanGame.boss5UIFImages[this.animation], this.x, this.y, this.frame, shadow);
              if (this.children[1] != null) {
                 this.children[1].render(images, shadow);
              }
           }
		} else if (this.state == 3) {
			// Alpha falls by 0.1 for each explode frame. For example, frame 200 gives 80.
			this.drawFrame(images, LFUwanGame.boss5UIFImages[this.animation], this.x, this.y, this.frame, 0, 100.0F - (float)this.explodeFrame * 0.1F, shadow);
        } else {
			this.drawImage(images, LFUwanGame.boss5UIFImages[this.animation], this.x, this.y, this.frame, shadow);
        }
	}

	@Override
	protected final short[][][] getAttackSeries() {
		return LFUwanGame.boss5AttackSeries;
	}

	@Override
	protected final void update() {
		// Kind 3522 switches to state 4 as soon as its current action finishes.
		if (this.enemyType == 3522) {
			if (this.isReady()) {
           this.state = 4;
        }

		} else if (this.enemyType == 3520) {
			// 1234566 is the opening action. The body holds image 4 until isReady, then starts
			// plan row 0's first action. That action is 0, and stateTable[0] is also 0.
			if (this.action == 1234566) {
				if (this.stepTimer == 0) {
					this.setImage(LFUwanGame.boss5UIFImages[4]);
				}

				if (this.isReady()) {
					this.setAction(this.planTable[0][1][0]);
					this.setAnimation(this.stateTable[this.planTable[0][1][0]]);
				}

			} else {
				this.moveStep();
        // Both parts spawn once, on frame 0 of animation 6. Each is placed by the difference between
        // its image offset and image 6's offset, measured from the body.
        if (this.animation == 6 && this.frame == 0) {
           this.childCount = 2;
           this.children = new Enemy[this.childCount];
           int childX = this.x + this.getImageOffset(LFUwanGame.boss5UIFImages[5]) - this.getImageOffset(LFUwanGame.boss5UIFImages[6]);
           int childY = this.y + this.getImageOffset(LFUwanGame.boss5UIFImages[5]) - this.getImageOffset(LFUwanGame.boss5UIFImages[6]);
           this.children[0] = new Boss5(3521, childX, childY, 0);
           childX = this.x + this.getImageOffset(LFUwanGame.boss5UIFImages[7]) - this.getImageOffset(LFUwanGame.boss5UIFImages[6]);
           childY = this.y + this.getImageOffset(LFUwanGame.boss5UIFImages[7]) - this.getImageOffset(LFUwanGame.boss5UIFImages[6]);
           this.children[1] = new Boss5(3522, childX, childY, 0);
				}
			}
		}
	}
}
