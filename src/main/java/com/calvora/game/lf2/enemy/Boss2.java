/*
 * Follows the same table-driven boss pattern, but the constructor copies indexMap, attackOrder,
 * links and combos element by element into new deltaTable, stateTable, rangeTable and planTable
 * arrays, so later writes to those tables leave the field arrays unchanged. update runs the
 * opening action 1234566 and switches to the first step of combo 0 when it ends; otherwise it
 * calls moveStep. While state is 3, draw turns and shrinks the frame.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss2 extends Enemy {
     public final int[][] getRanges() {
          return LFUwanGame.boss2Ranges[rangeIndex];
     }

     protected final void draw(SystemImage[] g, boolean shadow) {
          if (state == 3) {
               // At explodeFrame 20 the angle argument is 60 and the scale is 96.
               drawFrame(g, LFUwanGame.boss2UIFImages[animation], x,
                    y, frame, explodeFrame * 3,
                    100.0f - explodeFrame * 0.2f, shadow);
          } else {
               drawImage(g, LFUwanGame.boss2UIFImages[animation], x,
                    y, frame, shadow);
          }
     }

     protected final short[][][] getAttackSeries() {
          return LFUwanGame.boss2AttackSeries;
     }

     /**
      * Animations 4 and 5 share range set 3; -1 marks animations with no range set.
      */
     private final int[] indexMap = new int[] {
          -1, 0, 1, 2, 3, 3, -1, -1
          , -1, -1, -1
     };

     /**
      * With five entries, combo steps can run from 0 to 4; combo 1 uses steps 3 and 4, which give
      * animations 4 and 5, and those share range set 3 in indexMap.
      */
     private final int[] attackOrder = new int[] {
          1, 2, 3, 4, 5
     };
     private final int[][] links = new int[][] {
          {0, 1, 6}, {0, 2, 6, 8}, {1, 0, 7}, {1, 2, 8}, {2, 0, 9, 7},
          {2, 1, 9}, {0, 3, 6, 8, 10}, {1, 3, 8, 10}, {2, 3, 10}
     };

     /**
      * Combo 0 has header 40 and steps 0, 1 and 2, which map to animations 1, 2 and 3; combo 1 has
      * header 0.
      */
     private final int[][][] combos = new int[][][] {
          {
               {40}, {0, 1, 2}
          }, {
               {0}, {3, 4}
          }

     };

     public Boss2(int idT, int x_, int y_, int jewelType) {
          init(idT, 8, x_, y_, jewelType, 90,
               300,
               ImageUtil
                    .getUNGWidth(LFUwanGame.boss2UIFImages[0].data[0]),
               ImageUtil.getUNGHeight(LFUwanGame.boss2UIFImages[0].data[0]),
               getLifeScale() * 4500, 36);
          animations = LFUwanGame.boss2UIFImages;
          setAnimation(0);
          setAction(1234566);
          deltaTable = new int[indexMap.length];
          for (int i = 0; i < deltaTable.length; i++) {
               deltaTable[i] = indexMap[i];
          }
          stateTable = new int[attackOrder.length];
          for (int i = 0; i < stateTable.length; i++) {
               stateTable[i] = attackOrder[i];
          }
          // Each row gets its own array of the source row's length, so rows of different lengths
          // are copied exactly.
          rangeTable = new int[links.length][];
          for (int i = 0; i < links.length; i++) {
               rangeTable[i] = new int[links[i].length];
               for (int j = 0; j < links[i].length; j++) {
                    rangeTable[i][j] = links[i][j];
               }
          }
          // The copy goes three levels deep, so no planTable row shares storage with combos.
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
     }

     protected final void update() {
          // The opening action leads into the first step of combo 0, with the animation taken
          // through stateTable.
          if (action == 1234566) {
               if (stepTimer == 0) {
                    setImage(LFUwanGame.boss2UIFImages[0]);
               }
               if (isReady() == true) {
                    // The first step of combo 0 is step 0, which gives action 0 with animation
                    // stateTable[0] = 1.
                    setAction(planTable[0][1][0]);
                    setAnimation(stateTable[planTable[0][1][0]]);
               }
          } else
               moveStep();
     }
}
