/*
 * Drives a five-strand laser whip for one fighter: strands 0 to 3 trail from missile-swarm units
 * 16 to 19, and strand 4 trails from the fighter itself. startAttack seeds a segment on each
 * strand and stamps lastAttackTime. update, applyHits and draw then act only while game time stays
 * within 150 of that stamp. update steers each strand and swings strand 4 with the fighter's
 * sideways movement; applyHits turns the stage's power row into damage per strand; draw renders
 * the strands plus a spark at each anchor.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class WhipLaserWeapon extends WhipWeapon {
  /**
   * Per-stage pair of values filled by initTables, with rows 0 to 2 all zero.
   */
  public int[][] powerCaps;
  /**
   * Angle in degrees fed to strand 4 as its target, kept within -20..20 by update.
   */
  private int swing;
  /**
   * Indexed [stage][0 normal, 1 special mode]; initTables must run before applyHits reads it.
   */
  private int[][] powerTable;
  private WhipTrail[] trails = new WhipTrail[5];
  /**
   * Swarm-unit positions from the previous update, passed to advance as each strand's prior anchor
   * position.
   */
  private int[] prevX = new int[4];
  private int[] prevY = new int[4];

  
  public WhipLaserWeapon(BattleController fighter) { 
    super(fighter);
    for (int i = 0; i < this.trails.length; i++) {
      this.trails[i] = new WhipTrail(3000, 30);
    }
  }

  public final int getSwing() { return this.swing; }

  public final void applyHits(Enemy fighter, int hitTop, int hitBottom, int hitLeft, int hitRight) {
    // Outside the 150-unit window after startAttack no strand deals damage.
    if (LFUwanGame.getGameTime() - this.lastAttackTime > 150) { return; }
    int stage = this.fighter.getStage();
    int power;
    // Power comes from the stage row (special mode uses column 1), scaled by getLaserPower as a
    // percentage.
    if (this.fighter.isSpecialMode()) { power = this.powerTable[stage][1] * this.fighter.getLaserPower() / 100; }
    else { power = this.powerTable[stage][0] * this.fighter.getLaserPower() / 100; }
    int i;
    // Strands 0 to stage-3 hit: stage 3 uses strand 0 only and stage 6 uses all four swarm
    // strands. Stages below 3 hit nothing here and also skip strand 4.
    for (i = 0; i < stage - 2; i++) { this.trails[i].applyHits(fighter, hitTop, hitBottom, hitLeft, hitRight, power); }
    if (stage >= 3) { this.trails[4].applyHits(fighter, hitTop, hitBottom, hitLeft, hitRight, power); }
  }

  public final void draw(UwanGraphics graphics, SystemImage[] whipImage, boolean hidden) {
    // Draws only for fighter index 4, inside the attack window, with positive laser power and when
    // not hidden.
    if ((LFUwanGame.getGameTime() - this.lastAttackTime > 150) || (LFUwanGame.currentFighterIndex != 4) || (this.fighter.getLaserPower() <= 0) || (hidden) || (this.fighter.getLaserPower() <= 0)) { return; }
    int i;
    int sparkX;
    // Spark scale ramps 0..99 over power 0..20, then 99..133 over 20..100; e.g. power 60 gives 99
    // + 34*40/80 = 116, and power 10 gives 49.
    if (this.fighter.getLaserPower() > 20) { i = 99 + 34 * (this.fighter.getLaserPower() - 20) / 80; }
    else { i = 99 * this.fighter.getLaserPower() / 20; }
    for (int j = 0; j < this.trails.length - 1; j++) {
      this.trails[j].draw(whipImage, this.fighter.getMissileSwarm().getUnitX(j + 16), this.fighter.getMissileSwarm().getUnitY(j + 16), this.fighter.getLaserPower(), 0, 0, LFUwanGame.whipLaserUIFImage, LFUwanGame.whipLaserHitUIFImage);
      int angle = this.fighter.getMissileSwarm().getHeading(j + 16);
      // The spark sits 700 units along the unit's heading, converted from degrees to radians.
      sparkX = (int)(700.0D * Math.cos(angle * 3.141592653589793D / 180.0D));
      int sparkY = (int)(700.0D * Math.sin(angle * 3.141592653589793D / 180.0D));
      // Rotation cycles with game time, and swarm-unit sparks use 70% of the computed scale.
      graphics.drawUIFImage(whipImage, LFUwanGame.whipLaserSparkUIFImage, LFUwanGame.getAbsoluteX(sparkX + this.fighter.getMissileSwarm().getUnitX(j + 16)), LFUwanGame.getAbsoluteY(sparkY + this.fighter.getMissileSwarm().getUnitY(j + 16)), 1, 255, 255, 255, 255, 1, 1, LFUwanGame.getGameTime() * 3 % 360 * 10, i * 70 / 100);
    }
    // Strand 4 is drawn at the fighter, with its full-scale spark 10 less in screen y.
    this.trails[4].draw(whipImage, this.fighter.getPosX(), this.fighter.getPosY(), this.fighter.getLaserPower(), 0, 0, LFUwanGame.whipLaserUIFImage, LFUwanGame.whipLaserHitUIFImage);
    graphics.drawUIFImage(whipImage, LFUwanGame.whipLaserSparkUIFImage, LFUwanGame.getAbsoluteX(this.fighter.getPosX()), LFUwanGame.getAbsoluteY(this.fighter.getPosY()) - 10.0F, 1, 255, 255, 255, 255, 1, 1, LFUwanGame.getGameTime() * 3 % 360 * 10, i);
  }

  public final void initTables() {
    UwanUtility.addToChecksum(this.powerCaps = new int[][] { new int[2], new int[2], new int[2], new int[] { 28, 49 }, new int[] { 34, 66 }, new int[] { 40, 83 }, new int[] { 46, 100 } });
    // Damage per stage is the chosen column times laser power over 100; e.g. stage 3 at power 50
    // gives 373*50/100 = 186 normally, or 297 in special mode.
    UwanUtility.addToChecksum(this.powerTable = new int[][] { new int[2], new int[2], new int[2], new int[] { 373, 595 }, new int[] { 259, 366 }, new int[] { 189, 272 }, new int[] { 157, 216 } });
  }

  /**
   * Snaps the swing to 0 and restarts every strand at its current anchor.
   */
  public final void resetTrails() { this.swing = 0;
    for (int i = 0; i < 4; i++) { this.trails[i].reset(this.fighter.getMissileSwarm().getUnitX(i + 16), this.fighter.getMissileSwarm().getUnitY(i + 16)); }
    this.trails[4].reset(this.fighter.getPosX(), this.fighter.getPosY());
  }

  /**
   * Raises the sound flag and opens the 150-unit window by stamping lastAttackTime after the
   * segments are added.
   */
  public final void startAttack() { LFUwanGame.isWhipLaserWavNeedToPlay = true;
    for (int i = 0; i < this.trails.length - 1; i++) { this.trails[i].addSegment(this.fighter.getMissileSwarm().getUnitX(i + 16), this.fighter.getMissileSwarm().getUnitY(i + 16)); }
    // Strand 4's new segment starts 1300 less in y than the fighter.
    this.trails[4].addSegment(this.fighter.getPosX(), this.fighter.getPosY() - 1300);
    this.lastAttackTime = LFUwanGame.getGameTime();
  }

  public final void update() {
    if (LFUwanGame.getGameTime() - this.lastAttackTime > 150) { return; }
    // Swing reacts only once counter 12 reaches 3. Moving adds or subtracts 6 per update, clamped
    // to ±20; with no movement it relaxes by 3 toward 0, e.g. 20, 17, ..., 2, then 0.
    if (this.fighter.getCounter(12) >= 3) {
      if (this.fighter.isMovingRight()) {
        this.swing += 6;
        if (this.swing > 20) { this.swing = 20; }
      } else if (this.fighter.isMovingLeft()) {
        this.swing -= 6;
        if (this.swing < -20) { this.swing = -20; }
      } else if (this.swing > 0) {
        this.swing -= 3;
        if (this.swing < 0) { this.swing = 0; }
      } else if (this.swing < 0) {
        this.swing += 3;
        if (this.swing > 0) { this.swing = 0; }
      }
    }
    for (int i = 0; i < this.trails.length - 1; i++) {
      // The target angle is the unit's heading minus 270, and the stored previous position
      // supplies the strand's frame displacement.
      this.trails[i].advance(this.fighter.getMissileSwarm().getUnitX(i + 16), this.fighter.getMissileSwarm().getUnitY(i + 16), this.prevX[i], this.prevY[i], this.fighter.getMissileSwarm().getHeading(i + 16) - 270, false);
      // Stored after advancing so that the next update sees this frame's position as the previous
      // one.
      this.prevX[i] = this.fighter.getMissileSwarm().getUnitX(i + 16);
      this.prevY[i] = this.fighter.getMissileSwarm().getUnitY(i + 16);
    }
    // Trail 4 follows the fighter; its position at the frame's start feeds the history and the
    // vertical offset.
    this.trails[4].advance(this.fighter.getPosX(), this.fighter.getPosY(), this.fighter.getPrevPosX(), this.fighter.getPrevPosY(), this.swing, false);
  }
}
