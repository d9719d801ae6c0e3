/*
 * Runs a boss through the table-driven step system of Enemy. The constructor hands indexMap,
 * attackOrder, links and combos to deltaTable, stateTable, rangeTable and planTable. update plays
 * the opening action 1234566 and afterwards calls moveStep on each tick, while draw shows the
 * current animation. The tables are assigned directly rather than copied, so moveStep reads this
 * object's own field arrays.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss0 extends Enemy {
     public final int[][] getRanges() {
          return LFUwanGame.boss0Ranges[rangeIndex];
     }

     protected final void draw(SystemImage[] g, boolean shadow) {
          if (state == 3) {
               // While state is 3 the frame is drawn with an angle argument of explodeFrame * 3
               // and a scale of 100 - explodeFrame * 0.2; at explodeFrame 10 these are 30 and 98.
               drawFrame(g, LFUwanGame.boss0UIFImages[animation], x,
                    y, frame, explodeFrame * 3,
                    100.0f - explodeFrame * 0.2f, shadow);
          } else {
               drawImage(g, LFUwanGame.boss0UIFImages[animation], x,
                    y, frame, shadow);
          }
     }

     protected final short[][][] getAttackSeries() {
          return LFUwanGame.boss0AttackSeries;
     }

     /**
      * Maps an animation to a range set; -1 entries are animations without one.
      */
     private final int[] indexMap = new int[] {
          -1, 0, 0, 1
          , 2, -1, -1, -1, -1
     };

     private final int[] attackOrder = new int[] {
          1, 2, 3, 4
     };
     private final int[][] links = new int[][] {
          {0, 1, 5}, {0, 2, 5, 7}, {1, 0, 6}, {1, 2, 7}, {2, 0, 8, 6},
          {2, 1, 8}
     };

     /**
      * Each combo holds a one-value header and a list of step indices that are looked up in
      * stateTable; update reads only the first step of combo 0.
      */
     private final int[][][] combos = new int[][][] {
          {
               {50}, {0, 1, 2}
          }, {
               {0}, {3, 2}
          }

     };

     public Boss0(int idT, int x_, int y_, int jewelType) {
          init(idT, 8, x_, y_, jewelType, 90,
               300,
               ImageUtil
                    .getUNGWidth(LFUwanGame.boss0UIFImages[0].data[0]),
               ImageUtil.getUNGHeight(LFUwanGame.boss0UIFImages[0].data[0]),
               getLifeScale() * 4000, 34);
          animations = LFUwanGame.boss0UIFImages;
          setAnimation(0);
          setAction(1234566);
          deltaTable = indexMap;
          stateTable = attackOrder;
          rangeTable = links;
          planTable = combos;
     }

     protected final void update() {
          // 1234566 is the opening action; when it ends the boss moves to the first step of combo
          // 0, with the animation read through stateTable.
          if (action == 1234566) {
               // The image is reset to animation 0 only at the start of the opening action.
               if (stepTimer == 0) {
                    setImage(LFUwanGame.boss0UIFImages[0]);
               }
               if (isReady() == true) {
                    // Step 0 gives action 0 and animation stateTable[0] = 1.
                    setAction(planTable[0][1][0]);
                    setAnimation(stateTable[planTable[0][1][0]]);
               }
          } else
               moveStep();
     }
}
