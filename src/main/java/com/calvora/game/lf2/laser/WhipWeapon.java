/*
 * Base for whip weapons: it holds the owning fighter, a scratch target list and the time of the
 * last attack, and picks a random live enemy or child to aim at.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.IntBuffer;
import com.calvora.game.util.UwanUtility;

public abstract class WhipWeapon {
  protected BattleController fighter;
  protected IntBuffer targets;
  protected int lastAttackTime;
  
  public WhipWeapon(BattleController fighter) {
    this.fighter = fighter;
    this.targets = new IntBuffer(200);
    // With -150, the subclass test gameTime - lastAttackTime > 150 holds once game time exceeds 0,
    // so no attack is active before startAttack.
    this.lastAttackTime = -150;
  }
  
  public Enemy pickTarget(Enemy[] enemies, int time) {
    if (!LFUwanGame.isMenu) {
      this.targets.clear();
      int i;
      for (i = 0; i < 200; i++) {  // Find the enemies that can be hit by the whip in the current screen
        if (enemies[i] != null) {
          // Use i*100 to represent the main enemy, and i * 100 + n to represent the nth clone of enemy i
          if ((enemies[i].health > 0) && (LFUwanGame.getAbsoluteY(enemies[i].y) > -enemies[i].height / 2) && (enemies[i].getPolygon() != null) && (enemies[i].state == 1)) {
            // Main enemies with action 1234567 count only while inside the map; children with that
            // action are never counted.
            if ((enemies[i].action != 1234567) || (LFUwanGame.isInsideMap(enemies[i].x, enemies[i].y, enemies[i].width, enemies[i].height))) {
              this.targets.add(i * 100);
            }
          }
          if (enemies[i].children != null) {
            for (int j = 0; j < enemies[i].childCount; j++) {
              if ((enemies[i].children[j] != null) && (enemies[i].children[j].health > 0) && (LFUwanGame.getAbsoluteY(enemies[i].children[j].y) > -enemies[i].children[j].height / 2) && (enemies[i].children[j].getPolygon() != null) && (enemies[i].children[j].state == 1) && (enemies[i].children[j].action != 1234567)) {
                this.targets.add(i * 100 + (j + 1));
              }
            }
          }
        }
      }
      if (this.targets.size() == 0) { return null; }
      // Picks uniformly among the candidates; an id such as 305 decodes to enemies[3].children[4],
      // so the decoding needs childCount below 100.
      i = UwanUtility.getInstance().nextRandom() % this.targets.size();
      int target = this.targets.get(i);
      return target % 100 == 0 ? enemies[(target / 100)] : enemies[(target / 100)].children[((target % 100) - 1)];
    }
    // In menus the demo enemy is always returned and the scan is skipped.
    return LFUwanGame.demoEnemy;
  }
}
