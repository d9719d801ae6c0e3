/*
 * Builds a two-part boss from one class. Type 3456 is the main body and creates a 3457 sub-boss
 * child at the same spot; 3458 and 3459 are extra children made later with zero health. The body
 * waits in its opening action until the sub-boss is gone, then starts action 9 and the rising life
 * bar. From then on it runs moveStep and replaces its children with a new 3458 and 3459 pair each
 * time animation 7 is at frame 0. Only 3456 and 3457 get plan tables and behaviour in update, and
 * draw places the children below or above the body depending on the animation.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss4 extends Enemy {
     public final int[][] getRanges() {
          // 3456 follows rangeIndex, 3457 always uses range set 0, and 3458 and 3459 get null.
          return enemyType == 3456 ? LFUwanGame.boss4Ranges[rangeIndex] : enemyType == 3457
              ? LFUwanGame.boss4Ranges[0]
              : null;
     }

     protected final void draw(SystemImage[] g, boolean shadow) {
          // In animation 7 the children are drawn first so the body covers them; otherwise they
          // are drawn over the body. Children are drawn from the last index down, and null slots
          // are skipped.
          if ((animation) == 7) {
               if (children != null) {
                    for (int q = childCount - 1; q >= 0; q--) {
                         if (children[q] != null) {
                              children[q].render(g, shadow);
                         }
                    }
               }
               drawImage(g, LFUwanGame.boss4UIFImages[animation], x,
                    y, frame, shadow);
          } else {
               drawImage(g, LFUwanGame.boss4UIFImages[animation], x,
                    y, frame, shadow);
               if (children != null) {
                    for (int q = childCount - 1; q >= 0; q--) {
                         if (children[q] != null) {
                              children[q].render(g, shadow);
                         }
                    }
               }
          }
     }

     protected final short[][][] getAttackSeries() {
          return LFUwanGame.boss4AttackSeries;
     }

     private final int[] indexMap = new int[] {
          -1, 0, 0, 0,
          -1, 1, 1, -1, -1, -1
          , 2, 2, 2
     };

     /**
      * Ten entries map steps to animations: steps 4, 7 and 8 all give animation 10, and step 9
      * gives animation 1.
      */
     private final int[] attackOrder = new int[] {
          2, 3, 5, 6, 10,
          11, 12, 10, 10, 1
     };
     private final int[][] links = new int[][] {
          {0, 1, 4}, {1, 2, 7}
     };
     /**
      * Type 3456 uses these combos and 3457 uses altCombos; other types leave planTable unset.
      */
     private final int[][][] combos = new int[][][] {
          {
               {70}, {2, 3}
          }, {
               {40}, {8, 5}
          }

          , {
               {0}, {4, 4, 7, 6}
          }
     };

     /**
      * The sub-boss has one combo, whose steps 0 and 1 give animations 2 and 3.
      */
     private final int[][][] altCombos = new int[][][] {
          {
               {0}, {0, 1}
          }

     };

     /**
      * typeIndex becomes 0 to 3 for types 3456 to 3459.
      */
     public Boss4(int idT, int x_, int y_, int jewelType) {
          // init measures frame 0 of animation 0 for every type; the type-specific values set
          // further down override what they need.
          init(idT, 8, x_, y_, jewelType, 90,
               300,
               ImageUtil
                    .getUNGWidth(LFUwanGame.boss4UIFImages[0].data[0]),
               ImageUtil.getUNGHeight(LFUwanGame.boss4UIFImages[0].data[0]),
               getLifeScale() * 5000, 38);
          animations = LFUwanGame.boss4UIFImages;
          typeIndex = idT - 3456;

          deltaTable = new int[indexMap.length];
          for (int i = 0; i < deltaTable.length; i++) {
               deltaTable[i] = indexMap[i];
          }
          stateTable = new int[attackOrder.length];
          for (int i = 0; i < stateTable.length; i++) {
               stateTable[i] = attackOrder[i];
          }
          rangeTable = new int[links.length][];
          for (int i = 0; i < links.length; i++) {
               rangeTable[i] = new int[links[i].length];
               for (int j = 0; j < links[i].length; j++) {
                    rangeTable[i][j] = links[i][j];
               }
          }
          // Only 3456 and 3457 get a plan table; for 3458 and 3459, planTable stays as Enemy left
          // it.
          if (idT == 3456) {
               planTable = new int[combos.length][][];
               for (int i = 0; i < combos.length; i++) {
                    planTable[i] = new int[combos[i].length][];
                    for (int j = 0; j < combos[i].length; j++) {
                         planTable[i][j] = new int[combos[i][j].length];
                         for (int k = 0; k < combos[i][j].length; k++) {
                              planTable[i][j][k] = combos[i][j][k];
                         }
                    }
               }
          } else if (idT == 3457) {
               planTable = new int[altCombos.length][][];
               for (int i = 0; i < altCombos.length; i++) {
                    planTable[i] = new int[altCombos[i].length][];
                    for (int j = 0; j < altCombos[i].length; j++) {
                         planTable[i][j] = new int[altCombos[i][j].length];
                         for (int k = 0; k < altCombos[i][j].length; k++) {
                              planTable[i][j][k] = altCombos[i][j][k];
                         }
                    }
               }
          }
          switch (idT) {
          case 3456:
               effectId = 38;
               setAnimation(1);
               setAction(1234566);
               childCount = 1;
               children = new Enemy[childCount];
               // The child is built with type 3457, which takes another branch, so the nesting
               // stops after one level.
               children[0] =
                    new Boss4(3457, x_, y_, 0);
               break;
          case 3457:
               effectId = 39;
               // Sub-boss health uses a base of 1500 instead of the 5000 passed to init, and
               // subBossLifeBarRatio is set to 0.3 until the body resets it to 0.
               health = getLifeScale() * 1500;
               setAnimation(0);
               setAction(1234566);
               LFUwanGame.subBossLifeBarRatio = 0.3f;
               break;
          case 3458:
               // 3458 and 3459 start with zero health and a fixed image, 8 or 9.
               health = 0;
               effectId = 40;
               setImage(LFUwanGame.boss4UIFImages[8]);
               setAnimation(8);
               setAction(1234566);
               break;
          case 3459:
               health = 0;
               effectId = 41;
               setImage(LFUwanGame.boss4UIFImages[9]);
               setAnimation(9);
               setAction(1234566);
               break;
          }
     }

     protected final void update() {
          if (enemyType == 3456) {
               if (action == 1234566) {
                    if (stepTimer == 0) {
                         setImage(LFUwanGame.boss4UIFImages[1]);
                    }
                    if (isReady() == true) {
                         // The body leaves its opening only when the opening action is ready and
                         // the sub-boss is in state 3 or 4, or there is no child array; until then
                         // the opening keeps running.
                         if (children == null || children[0].state == 3 || children[0].state == 4) {
                              setImage(LFUwanGame.boss4UIFImages[4]);
                              setAction(9);
                              LFUwanGame.isBossLifeBarIncreasing =
                                   true;
                              LFUwanGame.subBossLifeBarRatio = 0.0f;
                         }
                    }
               } else {
                    moveStep();
                    // Each time animation 7 comes back to frame 0, the child array is replaced by
                    // two new children placed straight into state 3, so the old 3457 and any
                    // earlier pair are dropped.
                    if (animation == 7 && frame == 0) {
                         childCount = 2;
                         children = new Enemy[childCount];
                         children[0] =
                              new Boss4(3458, x, y, 0);
                         children[0].state = 3;
                         children[1] =
                              new Boss4(3459, x, y, 0);
                         children[1].state = 3;
                    }
               }
          } else if (enemyType == 3457) {
               if (action == 1234566) {
                    if (stepTimer == 0) {
                         setImage(LFUwanGame.boss4UIFImages[0]);
                    }
                    if (isReady() == true) {
                         // For 3457, step 0 of altCombos gives action 0 and animation
                         // stateTable[0] = 2.
                         setAction(planTable[0][1][0]);
                         setAnimation(stateTable[planTable[0][1][0]]);
                    }
               } else
                    moveStep();
          }
     }
}
