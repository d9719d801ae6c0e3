/*
 * Follows the same table-driven boss pattern as the other numbered bosses, with its tables copied
 * into fresh arrays by the constructor. update plays the opening action 1234566, then starts step
 * 0 of combo 0, and hands every later tick to moveStep. Unlike the others, draw has no separate
 * look for state 3 and always draws the current animation frame unchanged.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss3 extends Enemy {
     public final int[][] getRanges() {
          return LFUwanGame.boss3Ranges[rangeIndex];
     }

     protected final void draw(SystemImage[] g, boolean shadow) {
          drawImage(g, LFUwanGame.boss3UIFImages[animation], x,
               y, frame, shadow);
     }

     protected final short[][][] getAttackSeries() {
          return LFUwanGame.boss3AttackSeries;
     }

     /**
      * Animations 1 and 2 share range set 0, animation 3 uses set 1 and animation 4 uses set 2; -1
      * marks animations with no range set.
      */
     private final int[] indexMap = new int[] {
          -1, 0, 0, 1, 2, -1
          , -1, -1, -1
     };

     /**
      * Step 4 maps back to animation 1, the same as step 0, so combo 0 (steps 0, 1 and 4) begins
      * and ends on animation 1.
      */
     private final int[] attackOrder = new int[] {
          1, 2, 3, 4, 1
     };
     private final int[][] links = new int[][] {
          {0, 1, 5}, {0, 2, 5, 7}, {1, 0, 6}, {1, 2, 7}, {2, 0, 8, 6},
          {2, 1, 8}
     };

     private final int[][][] combos = new int[][][] {
          {
               {50}, {0, 1, 4}
          }, {
               {0}, {2, 3}
          }

     };

     public Boss3(int idT, int x_, int y_, int jewelType) {
          init(idT, 8, x_, y_, jewelType, 90,
               300,
               ImageUtil
                    .getUNGWidth(LFUwanGame.boss3UIFImages[0].data[0]),
               ImageUtil.getUNGHeight(LFUwanGame.boss3UIFImages[0].data[0]),
               getLifeScale() * 5000, 37);
          animations = LFUwanGame.boss3UIFImages;
          setAnimation(0);
          setAction(1234566);
          // The tables are copied rather than shared, so changes made through deltaTable and the
          // other tables do not reach these fields.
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
          if (action == 1234566) {
               if (stepTimer == 0) {
                    setImage(LFUwanGame.boss3UIFImages[0]);
               }
               if (isReady() == true) {
                    // Step 0 gives action 0 and animation 1.
                    setAction(planTable[0][1][0]);
                    setAnimation(stateTable[planTable[0][1][0]]);
               }
          } else
               moveStep();
     }
}
