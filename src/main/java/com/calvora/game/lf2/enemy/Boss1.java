/*
 * Drives a boss through its own action switch rather than the plan tables. It enters in action 9
 * and moves to action 0 once its absolute y reaches 179. After that, each finished action is
 * replaced through transitions, which sends 0 and 1 to 1 and sends 8 to 0. Actions 0 and 1 move by
 * moveStep and set the shared LFUwanGame.globalVY: it becomes 50 at frame 0 of action 0 and at
 * frame 124 of action 1, and 0 when a finished action 1 starts again.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class Boss1 extends Enemy {
     public final int[][] getRanges() {
          // No range set is returned while the boss is still in its entry action 9.
          return action == 9 ? null : LFUwanGame.boss1Range[0];
     }

     protected final void draw(SystemImage[] g, boolean shadow) {
          switch (action) {
          case 0:
          case 9:
               drawImage(g, LFUwanGame.boss1UIFImages[0], x,
                    y, frame, shadow);
               // Image 0 is drawn under two overlay layers; frames past the end of image 2
               // continue in images 3 and 6, with the index reduced by image 2's length, so if
               // image 2 has 40 frames, frame 45 shows frame 5 of each. Any action other than 0, 1
               // and 9 draws nothing.
               if (frame < LFUwanGame.boss1UIFImages[2].getLength()) {
                    drawImage(g, LFUwanGame.boss1UIFImages[2], x,
                         y, frame, shadow);
                    drawImage(g, LFUwanGame.boss1UIFImages[5], x,
                         y, frame, shadow);
               } else {
                    drawImage(g, LFUwanGame.boss1UIFImages[3], x,
                         y, frame
                              - LFUwanGame.boss1UIFImages[2]
                                   .getLength(),
                         shadow);
                    drawImage(g, LFUwanGame.boss1UIFImages[6], x,
                         y, frame
                              - LFUwanGame.boss1UIFImages[2]
                                   .getLength(),
                         shadow);
               }
               break;
          case 1:
               drawImage(g, LFUwanGame.boss1UIFImages[animation], x,
                    y, frame, shadow);
               drawImage(g, LFUwanGame.boss1UIFImages[4], x,
                    y, frame, shadow);
               drawImage(g, LFUwanGame.boss1UIFImages[7], x,
                    y, frame, shadow);
               break;
          }
     }

     protected final short[][][] getAttackSeries() {
          return LFUwanGame.boss1AttackSeries;
     }

     // Next action for each finished action
     private final static int[][] transitions = new int[][] {
          {1}, {1},
          {}, {}, {}, {}, {}, {},
          {0}, {}, {}, {}, {}, {}, {}
     };

     public Boss1(int idT, int x_, int y_, int jewelType) {
          init(idT, 7, x_, y_, jewelType, 90,
               300,
               ImageUtil
                    .getUNGWidth(LFUwanGame.boss1UIFImages[0].data[0]),
               ImageUtil.getUNGHeight(LFUwanGame.boss1UIFImages[0].data[0]),
               getLifeScale() * 6000, 35);
          animations = LFUwanGame.boss1UIFImages;
          setAnimation(9);
          setAction(9);
     }

     protected final void update() {
          switch (action) {
          case 0:
          case 1:
               if (action == 1 && frame == 124) {
                    LFUwanGame.globalVY = 50;
               }
               moveStep();
               break;
          case 9:
               if (frame == 0) {
                    // On the first frame of the entry the boss is kept active and placed at x =
                    // 20000.
                    alwaysActive = true;
                    x = 20000;
               }
               // The entry action ends by position, not by isReady: the switch to action 0 happens
               // once the absolute y reaches 179.
               if (LFUwanGame.getAbsoluteY(y) >= 179.0f) {
                    setAnimation(0);
                    setAction(0);
               }
               break;
          }
          if (isReady() == true) {
               // The previous action is saved so that a finished action 1 that starts again as
               // action 1 can be told apart from a change into it.
               int g0 = action;
               setAnimation(transitions[action][0]);
               setAction(transitions[action][0]);
               if ((g0 == 1) && (action == 1)) {
                    LFUwanGame.globalVY = 0;
               }
          }
          if (frame == 0 && action == 0) {
               LFUwanGame.globalVY = 50;
          }
     }
}
