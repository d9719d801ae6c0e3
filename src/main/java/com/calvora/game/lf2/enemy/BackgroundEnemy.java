/*
 * Builds and draws scenery enemies chosen by a type id from 640 upward. The constructor uses the
 * id to pick a frame set, movement, speed and a random look. getRanges returns a range set for
 * some ids and null for the rest, and draw renders each group of ids in its own way. Positions are
 * kept in hundredths, so screen offsets are multiplied by 100 before use. update and draw share
 * offsetY: update raises it by one per call while state is 5, and draw shifts the middle layer of
 * types 653 to 659 down by that amount.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

/**
 * Scenery enemies whose type ids run from 640 upward; each type id picks its frame set through
 * frames[enemyType - 640], so a type id above 659 would overrun the 20-slot array.
 */
public final class BackgroundEnemy extends Enemy {
     public static UIFImage[] frames = new UIFImage[20];
     /**
      * cycle is the number of ticks per animation step for types 650 and 651; scale, rotation and
      * the inherited spin are given values only for those two types.
      */
     private int cycle = 2, scale, rotation, offsetY;

     /**
      * Any type other than 650, 651 and 653 to 659 falls through the switch and gets null.
      */
     public final int[][] getRanges() {
          int res[][] = null;
          switch (enemyType) {
          case 650:
               res = LFUwanGame.backgroundEnemyRanges[0];
               break;
          case 651:
               res = LFUwanGame.backgroundEnemyRanges[1];
               break;
          case 653:
          case 654:
          case 655:
          case 656:
          case 657:
               res = LFUwanGame.backgroundEnemyRanges[2];
               break;
          case 658:
          case 659:
               res = LFUwanGame.backgroundEnemyRanges[3];
               break;
          }
          return res;
     }

     protected final void draw(SystemImage[] g, boolean shadow) {
          switch (enemyType) {
          case 650:
          case 651:
               int drawIndex = frame;
               // Only a frame set of exactly 360 frames is animated over time: the index moves one
               // step every cycle ticks and wraps, so with frame 10, 7 ticks and cycle 2 it is (10
               // + 3) % 360 = 13. Other sets keep the fixed frame.
               if (frames[typeIndex].getLength() == 360) {
                    drawIndex = (frame + getTicks() / cycle) % frames[typeIndex].getLength();

               }
               // In weapon benchmark mode the tick count is divided by 100 before it is multiplied
               // by spin, so the sprite turns far more slowly than with the normal rotation +
               // ticks * spin.
               if (LFUwanGame.getInstance().isRunningWeaponBenchmark() == true)
                    drawFrame(g, frames[typeIndex], x, y, drawIndex, rotation + getTicks()
                         / 100 * spin, scale, shadow);
               else
                    drawFrame(g, frames[typeIndex], x, y, drawIndex, rotation + getTicks() * spin, scale,
                         shadow);
               break;
          case 658:
          case 659:
               // These types are not drawn at all when shadow is true.
               if (!shadow) {
                    // Drawn in three passes: a layer with last argument 3, then frame 1 shifted
                    // down by offsetY * 100, then a layer with last argument 0 at the unshifted
                    // position, so each later pass paints over the earlier ones.
                    ImageUtil.drawUIFImage(g, frames[typeIndex],
                         LFUwanGame.getAbsoluteX(x), LFUwanGame
                              .getAbsoluteY(y), 3);
                    drawImage(g, frames[typeIndex], x, y + offsetY * 100, 1, shadow);
                    ImageUtil.drawUIFImage(g, frames[typeIndex],
                         LFUwanGame.getAbsoluteX(x), LFUwanGame
                              .getAbsoluteY(y), 0);
               }
               break;
          case 653:
          case 654:
          case 655:
          case 656:
          case 657:
               // Same as types 658 and 659, but without the first pass.
               if (!shadow) {
                    drawImage(g, frames[typeIndex], x, y + offsetY * 100, 1, shadow);
                    ImageUtil.drawUIFImage(g, frames[typeIndex],
                         LFUwanGame.getAbsoluteX(x), LFUwanGame
                              .getAbsoluteY(y), 0);
               }
               break;
          default:
               drawImage(g, frames[typeIndex], x, y, frame, shadow);
          }
     }

     public BackgroundEnemy(int idT, int x_, int y_, int jewelType) {
          // typeIndex must be set before init, because the init call reads the size of frame 0 of
          // this type's frame set.
          typeIndex = idT - 640;
          init(idT, 7, x_, y_, jewelType, 0, 0,
               ImageUtil.getUNGWidth(frames[typeIndex].data[0]),
               ImageUtil.getUNGHeight(frames[typeIndex].data[0]), 15000L, 0);
          alwaysActive = true;
          angle = 90.0D;
          frame = 0;
          offsetY = 0;
          switch (idT) {
          case 640:
               moveType = 2;
               x = 20000;
               speed = 7000;
               break;
          case 649:
               // With non-negative random values, moveType is 3 to 5 and x is 0 to 39900 in
               // hundredths (0 to 399 units).
               moveType = (utility.nextRandom() % 3) + 3;
               // frame is chosen before y is adjusted, so the upward lift of half that frame's
               // height plus 30 units uses the chosen frame; speed for 649 ends up between 2000
               // and 6900.
               frame = utility.nextRandom() % frames[typeIndex].getLength();
               x = (utility.nextRandom() % 400) * 100;
               y += (-(ImageUtil.getUNGHeight(frames[typeIndex].data[frame]) / 2) - 30) * 100;
               speed = ((utility.nextRandom() % 50) + 20) * 100;
               break;
          case 650:
          case 651:
               if (idT == 650) {
                    maxHealth = 5000;
                    effectId = 30;
                    // With non-negative random values, type 650 gets speed 2500 to 6400, scale 60
                    // or 70 and cycle 2 or 3, while 651 gets speed 2500 to 4900, scale 100 and
                    // cycle 1 or 2.
                    speed = ((utility.nextRandom() % 40) + 25) * 100;
                    frame = utility.nextRandom() % frames[typeIndex].getLength();
                    scale = 60 + (UwanUtility.nextRandom() % 2) * 10;
                    cycle = (utility.nextRandom() % 2) + 2;
               } else if (idT == 651) {
                    maxHealth = 12000;
                    effectId = 31;
                    speed = ((utility.nextRandom() % 25) + 25) * 100;
                    frame = utility.nextRandom() % frames[typeIndex].getLength();
                    scale = 100;
                    cycle = (utility.nextRandom() % 2) + 1;
               }

               if (LFUwanGame.getInstance()
                    .isRunningWeaponBenchmark() == true) {
                    // In benchmark mode the target gets a very large health and a speed of 0.
                    maxHealth = 100000000;
                    speed = 0;
               }
               // moveType is 8 or 9 at random; with non-negative random values rotation is 0 to
               // 3599 and spin is 1 to 3.
               moveType = ((utility.nextRandom() % 2) == 0)
                    ? 8 : 9;
               rotation = utility.nextRandom() % 3600;
               spin = utility.nextRandom() % 3 + 1;
               break;
          }
          // Types that leave maxHealth unset get the value init set.
          health = maxHealth;
          // Size is read again from the chosen frame, since init measured frame 0 and types 649 to
          // 651 may pick another frame; 658 and 659 then have their height forced to 400.
          width = ImageUtil.getUNGWidth(frames[typeIndex].data[frame]);
          height = ImageUtil.getUNGHeight(frames[typeIndex].data[frame]);
          setAction(1234566);
          if (idT == 658 || idT == 659) {
               height = 400;
          }
     }

     protected final short[][][] getAttackSeries() {
          // Scenery has no attack series.
          return null;
     }

     protected final void update() {
          switch (enemyType) {
          case 653:
          case 654:
          case 655:
          case 656:
          case 657:
               // While state is 5, offsetY grows by one per update and stops at 110, so draw moves
               // the middle layer down by at most 11000; for 658 and 659 it stops at 106.
               if (state == 5 && offsetY < 110)
                    offsetY++;
               break;
          case 658:
          case 659:
               if (state == 5 && offsetY < 106)
                    offsetY++;
               break;
          }
     }
}
