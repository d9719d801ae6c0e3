package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

/**
 * Type 3456 is the main body and 3457 the part it creates; 3458 and 3459 get no hit range.
 */
public final class Boss4 extends Enemy {
     public final int[][] getRanges() {
          return typeId == 3456 ? LFUwanGame.boss4Ranges[rangeIndex] : typeId == 3457
              ? LFUwanGame.boss4Ranges[0]
              : null;
     }

     protected final void draw(SystemImage[] g, boolean reverse) {
          // At animation 7 the children are drawn under the body; otherwise on top of it. Both
          // loops run from the last child to the first.
          if ((animation) == 7) {
               if (children != null) {
                    for (int q = childCount - 1; q >= 0; q--) {
                         if (children[q] != null) {
                              children[q].render(g, reverse);
                         }
                    }
               }
               drawImage(g, LFUwanGame.boss4UIFImages[animation], posX,
                    posY, frame, reverse);
          } else {
               drawImage(g, LFUwanGame.boss4UIFImages[animation], posX,
                    posY, frame, reverse);
               if (children != null) {
                    for (int q = childCount - 1; q >= 0; q--) {
                         if (children[q] != null) {
                              children[q].render(g, reverse);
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

     private final int[] attackOrder = new int[] {
          2, 3, 5, 6, 10,
          11, 12, 10, 10, 1
     };
     private final int[][] links = new int[][] {
          {0, 1, 4}, {1, 2, 7}
     };
     /**
      * Type 3456 uses these combos and 3457 uses altCombos; other types leave comboTable unset.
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

     private final int[][][] altCombos = new int[][][] {
          {
               {0}, {0, 1}
          }

     };

     /**
      * imageIndex becomes 0 to 3 for types 3456 to 3459.
      */
     public Boss4(int idT, int x_, int y_, int backgroundZ_) {
          init(idT, 8, x_, y_, backgroundZ_, 90,
               300,
               ImageUtil
                    .getUNGWidth(LFUwanGame.boss4UIFImages[0].data[0]),
               ImageUtil.getUNGHeight(LFUwanGame.boss4UIFImages[0].data[0]),
               getLifeScale() * 5000, 38);
          animations = LFUwanGame.boss4UIFImages;
          imageIndex = idT - 3456;

          indexTable = new int[indexMap.length];
          for (int i = 0; i < indexTable.length; i++) {
               indexTable[i] = indexMap[i];
          }
          orderTable = new int[attackOrder.length];
          for (int i = 0; i < orderTable.length; i++) {
               orderTable[i] = attackOrder[i];
          }
          linkTable = new int[links.length][];
          for (int i = 0; i < links.length; i++) {
               linkTable[i] = new int[links[i].length];
               for (int j = 0; j < links[i].length; j++) {
                    linkTable[i][j] = links[i][j];
               }
          }
          if (idT == 3456) {
               comboTable = new int[combos.length][][];
               for (int i = 0; i < combos.length; i++) {
                    comboTable[i] = new int[combos[i].length][];
                    for (int j = 0; j < combos[i].length; j++) {
                         comboTable[i][j] = new int[combos[i][j].length];
                         for (int k = 0; k < combos[i][j].length; k++) {
                              comboTable[i][j][k] = combos[i][j][k];
                         }
                    }
               }
          } else if (idT == 3457) {
               comboTable = new int[altCombos.length][][];
               for (int i = 0; i < altCombos.length; i++) {
                    comboTable[i] = new int[altCombos[i].length][];
                    for (int j = 0; j < altCombos[i].length; j++) {
                         comboTable[i][j] = new int[altCombos[i][j].length];
                         for (int k = 0; k < altCombos[i][j].length; k++) {
                              comboTable[i][j][k] = altCombos[i][j][k];
                         }
                    }
               }
          }
          switch (idT) {
          case 3456:
               kind = 38;
               setAnimation(1);
               setAction(1234566);
               childCount = 1;
               children = new Enemy[childCount];
               children[0] =
                    new Boss4(3457, x_, y_, 0);
               break;
          case 3457:
               kind = 39;
               hp = getLifeScale() * 1500;
               setAnimation(0);
               setAction(1234566);
               LFUwanGame.subBossLifeBarRatio = 0.3f;
               break;
          case 3458:
               // The 3458 and 3459 pieces start with no life and a fixed image.
               hp = 0;
               kind = 40;
               setImage(LFUwanGame.boss4UIFImages[8]);
               setAnimation(8);
               setAction(1234566);
               break;
          case 3459:
               hp = 0;
               kind = 41;
               setImage(LFUwanGame.boss4UIFImages[9]);
               setAnimation(9);
               setAction(1234566);
               break;
          }
     }

     protected final void update() {
          if (typeId == 3456) {
               if (action == 1234566) {
                    if (actionTicks == 0) {
                         setImage(LFUwanGame.boss4UIFImages[1]);
                    }
                    if (isActionDone() == true) {
                         // The body leaves its opening action only once its part is in state 3 or
                         // 4; it then switches to action 9 and the boss bar refills.
                         if (children == null || children[0].state == 3 || children[0].state == 4) {
                              setImage(LFUwanGame.boss4UIFImages[4]);
                              setAction(9);
                              LFUwanGame.isBossLifeBarIncreasing =
                                   true;
                              LFUwanGame.subBossLifeBarRatio = 0.0f;
                         }
                    }
               } else {
                    updateAttacks();
                    // On frame 0 of animation 7 the children are replaced by the two piece types,
                    // both put straight into state 3.
                    if (animation == 7 && frame == 0) {
                         childCount = 2;
                         children = new Enemy[childCount];
                         children[0] =
                              new Boss4(3458, posX, posY, 0);
                         children[0].state = 3;
                         children[1] =
                              new Boss4(3459, posX, posY, 0);
                         children[1].state = 3;
                    }
               }
          } else if (typeId == 3457) {
               if (action == 1234566) {
                    if (actionTicks == 0) {
                         setImage(LFUwanGame.boss4UIFImages[0]);
                    }
                    if (isActionDone() == true) {
                         setAction(comboTable[0][1][0]);
                         setAnimation(orderTable[comboTable[0][1][0]]);
                    }
               } else
                    updateAttacks();
          }
     }
}
