/*
 * Runs a pool of 150 missile rows for the weapon kinds 2, 5, 11, 14 and 20: it spawns them, moves
 * them, checks hits and draws them. tickFire and startWave choose slots and timing and call
 * spawnMissile, which writes a row's position, heading, speed, damage and starting state. move
 * then advances each row through its states, checkHits turns rows that touch an enemy into
 * explosions, and draw renders sprites, shadows and particles. All of these share the
 * missileStates array, in which column 2 is the state and 0 means free. move, draw and checkHits
 * do nothing once more than 150 game-time units have passed since the last spawn set
 * lastAttackTime, and loadDamageTables must run before any spawn.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;

public final class MissileSystem
  extends WhipWeapon
{
  /**
   * Sprite sheets read by draw: missileImage for kind 2 rows and shellImage for every other kind.
   * The frame count of missileImage also sets how long a kind 2 missile rises in move.
   */
  public static UIFImage missileImage;
  public static UIFImage shellImage;
  /**
   * Point offsets that checkHits multiplies by 100 to reach position units. Its box prefilter
   * reads only the y of rows 0 and 1 and the x of rows 2 and 3, treating them as the smallest y,
   * largest y, smallest x and largest x.
   */
  public static int[][] hitBoxes;
  /**
   * Six launch headings in degrees, repeated 25 times. The length, 150, sets the number of pool
   * rows, and for kind 2 the slot picks its heading here, so slot % 6 always maps to the same
   * heading.
   */
  private static final int[] launchAngles = {
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135,
    330, 210, 0, 180, 45, 135 };
  /**
   * Kind 2 launch speed, indexed by slot % 6 so each entry pairs with the heading at the same
   * place in launchAngles; for example, slot 2 starts at heading 0 with speed 400.
   */
  private static final int[] speeds = { 350, 350, 400, 400, 300, 300 };
  /**
   * Kind 2 wave lanes, one row per value of counter 2 minus 1. Each lane is a slot residue mod 6,
   * so counter 4 launches the headings 330, 210, 0 and 180.
   */
  private static final int[][] launchSlotsA = {new int[1], {0, 1}, {0, 1}, {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3, 4, 5}};
  /**
   * Kind 11 wave lanes, one row per value of counter 11 minus 1. The lane is slot % 6, which picks
   * the entry in angleOffsetsSmall and speedTableSmall.
   */
  private static final int[][] launchSlotsB = {new int[1], {0, 1}, {0, 1}, {0, 1, 2}, {0, 1, 2, 3}, {0, 1, 2, 3, 4, 5}};
  /**
   * Per-level damage tables, null until loadDamageTables runs. frontDamage and backDamage serve
   * kind 2 firing and wave; lockDamageB and lockDamageA serve kind 5 firing and wave.
   */
  private int[] frontDamage;
  private int[] backDamage;
  private int[] lockDamageB;
  private int[] lockDamageA;
  /**
   * Frame counter for the kind 5 and kind 14 timing in tickFire, wrapped at 180. For levels 3 to
   * 6, 180 is divisible by every period used there (2 to 6), so the timing has no seam at the
   * wrap.
   */
  private int tick;
  /**
   * Next slot for kind 2, advanced by 1, and sweep position for kind 20, advanced by 2; both wrap
   * at the pool size.
   */
  private int cursor;
  /**
   * Kind 11 firing lanes: slot % 8 picks a heading offset from 270, truncated to whole degrees,
   * and the matching speedTable entry.
   */
  private static final float[] angleOffsets = { 16.69F, -16.69F, 66.24F, -66.24F, 65.55F, -65.55F, 64.53F, -64.53F };
  private static final float[] angleOffsetsSmall = { 66.24F, -66.24F, 65.55F, -65.55F, 64.53F, -64.53F };
  /**
   * Kind 14 wave layout by level. groupCounts gives the number of lanes and so the spacing 360 /
   * count, and groupOffsets rotates the whole ring; the count is a divisor in startWave and
   * spawnMissile, so the wave path needs a level with a nonzero count.
   */
  private static final int[] groupCounts = { 0, 0, 0, 3, 4, 5, 7 };
  private static final int[] groupOffsets = { 0, 0, 0, 30, 45, 54, 13 };
  /**
   * Damage tables for kinds 11, 14 and 20, each with a firing variant and a wave variant, indexed
   * by level.
   */
  private int[] guidedDamage;
  private int[] guidedWaveDamage;
  private int[] eballDamage;
  private int[] eballWaveDamage;
  private int[] desertDamage;
  private int[] desertWaveDamage;
  /**
   * Kind 11 firing base speeds by lane. spawnMissile turns each into a per-frame deceleration of
   * one eighth of the value and a start speed four times that deceleration.
   */
  private static final int[] speedTable = { 2088, 2088, 2731, 2731, 4833, 4833, 6977, 6977 };
  private static final int[] speedTableSmall = { 2731, 2731, 4833, 4833, 6977, 6977 };
  /**
   * Kind 20 wave positions, indexed by angle % 6: a heading offset from 270 plus x and y offsets
   * from the fighter. Entries 3 to 5 repeat entries 0 to 2.
   */
  private static final float[] angleSpread = { -16.5F, 0.0F, 16.5F, -16.5F, 0.0F, 16.5F };
  private static final int[] xOffsets = { -2000, 0, 2000, -2000, 0, 2000 };
  private static final int[] yOffsets = { -1500, -2800, -1500, -1500, -2800, -1500 };
  /**
   * One row per pool slot, 25 columns: 0 and 1 position, 2 state (0 free, 3 exploding, 10
   * cruising, 11 launching, 12 rising), 3 turn rate, 4 speed, 5 target id, 6 kind 14 scale, 7
   * heading in degrees, 8 explosion frame, 9 and 10 aim offset inside the target, 11 kind, 12 to
   * 15 copies of the start position, 16 rotation base, 17 frames counted in the current phases, 19
   * acceleration, 20 firing flag, 21 fire-trail flag, 22 pulse phase, 23 spawn time, 24 damage.
   */
  private int[][] missileStates;
  private ParticleEmitter fireEffect;
  private ParticleEmitter trailEffect;
  
  public MissileSystem(BattleController fighter)
  {
    super(fighter);
    
    // New rows are all zeros, so every slot starts free with state 0.
    this.missileStates = new int[launchAngles.length][25];
    // The emitters exist only when effects are enabled, and every use in draw and move checks the
    // same flag first.
    if (UwanUtility.getInstance().isEffectsEnabled())
    {
      this.fireEffect = new ParticleEmitter(102, 3, 0, 0, 255, 255, 255, 50, 255, 255, 255, 150, 255, 255, 255, 70, 255, 255, 255, 0);
      this.trailEffect = new ParticleEmitter(1, 1, 8, 12, 110, 255, 0, 0, 130, 255, 65, 33, 205, 255, 0, 66, 0, 0, 0, 100);
    }
  }
  
  /**
   * Fills row slot for the weapon kind. angle is an angle or seed, where -1 means choose a
   * default. fireTrail turns on the fire trail for kind 5. level indexes the damage tables.
   * firing selects the firing variant over the wave variant. The row is overwritten without
   * checking whether it is free, so callers must pass a slot whose state is 0.
   */
  private void spawnMissile(int slot, int kind, int angle, boolean fireTrail, int level, boolean firing, Enemy[] enemies)
  {
    // The kind column drives the branches in move and draw. Refreshing lastAttackTime here keeps
    // move, draw and checkHits running for another 150 game-time units.
    this.missileStates[slot][11] = kind;
    this.lastAttackTime = LFUwanGame.getGameTime();
    Enemy localEnemy;
    if (kind == 5)
    {
      // Kind 5 starts directly in state 10, so it cruises and homes from its first move with no
      // launch phase, turning up to 6 degrees per frame.
      this.missileStates[slot][2] = 10;
      this.missileStates[slot][3] = 6;
      this.missileStates[slot][21] = (fireTrail ? 1 : 0);
      if (angle != -1)
      {
        this.missileStates[slot][7] = angle;
        this.missileStates[slot][24] = this.lockDamageB[level];
      }
      else
      {
        this.missileStates[slot][24] = this.lockDamageA[level];
        // startWave launches waves only when frameCount % 40 is 0 or 3. The first volley therefore
        // leaves at 290 or 250 and the follow-up at 310 or 230, with even slots on one side and
        // odd slots on the other.
        if (this.fighter.getFrameCount() % 40 == 0)
        {
          if (slot % 2 == 0) {
            this.missileStates[slot][7] = 290;
          } else {
            this.missileStates[slot][7] = 250;
          }
        }
        else if (slot % 2 == 0) {
          this.missileStates[slot][7] = 310;
        } else {
          this.missileStates[slot][7] = 230;
        }
      }
      // The start point is 1000 units out along the heading, shifted a further 400 units in y.
      this.missileStates[slot][0] = ((int)(this.fighter.getPosX() + 1000.0D * Math.cos(this.missileStates[slot][7] * 3.141592653589793D / 180.0D)));
      this.missileStates[slot][1] = ((int)(this.fighter.getPosY() + 400 + 1000.0D * Math.sin(this.missileStates[slot][7] * 3.141592653589793D / 180.0D)));
      this.missileStates[slot][4] = 1400;
      
      LFUwanGame.lockMissileMultipleWavs.playWavWithVolume(firing ? 100 : 80, 4);
      
      localEnemy = pickTarget(enemies, slot);
      if (localEnemy != null)
      {
        this.missileStates[slot][5] = localEnemy.id;
        // The aim point is a random offset of up to half the enemy's width and height, scaled by
        // 100, retried up to 300 times until it falls inside the enemy polygon; after 300 misses
        // the last offset is kept.
        for (int i = 0; i < 300; i++)
        {
          this.missileStates[slot][9] = (UwanUtility.getInstance().randomInt() % (localEnemy.width / 2) * 100);
          this.missileStates[slot][10] = (UwanUtility.getInstance().randomInt() % (localEnemy.height / 2) * 100);
          if (LFUwanGame.isPointInsidePolygon(this.missileStates[slot][9], this.missileStates[slot][10], 0, 0, localEnemy.getPolygon())) {
            break;
          }
        }
      }
    }
    else if (kind == 11)
    {
      this.missileStates[slot][2] = 11;
      
      int i;
      int j;
      if (firing)
      {
        this.missileStates[slot][3] = 2;
        this.missileStates[slot][24] = this.guidedDamage[level];
        // Firing: lane slot % 8 sets the heading, a deceleration of speedTable / 8 per frame, and
        // a start speed four times that, so speed reaches exactly 0 after four frames in move.
        // Lane 0 gives heading 286, deceleration -261 and speed 1044.
        this.missileStates[slot][7] = ((int)angleOffsets[(slot % 8)] + 270);
        this.missileStates[slot][19] = (speedTable[(slot % 8)] * -2 / 16);
        this.missileStates[slot][4] = (-this.missileStates[slot][19] << 2);
      }
      else
      {
        this.missileStates[slot][3] = 2;
        this.missileStates[slot][24] = this.guidedWaveDamage[level];
        // Wave: the deceleration is two twenty-fifths of speedTableSmall, truncated, and the start
        // speed five times it, so the missile stops after five frames; 2731 gives -218 and 1090.
        // At level 4, slots with slot % 6 == 2 get heading 270 and speed 0, and switch to rising
        // on their first move.
        if ((level == 4) && (slot % 6 == 2))
        {
          i = 0;
          j = 0;
        }
        else
        {
          i = speedTableSmall[(slot % 6)];
          j = (int)angleOffsetsSmall[(slot % 6)];
        }
        this.missileStates[slot][7] = (270 + j);
        this.missileStates[slot][19] = (i * -2 / 25);
        this.missileStates[slot][4] = (-this.missileStates[slot][19] * 5);
      }
      this.missileStates[slot][0] = ((int)(this.fighter.getPosX() + 1000.0D * Math.cos(this.missileStates[slot][7] * 3.141592653589793D / 180.0D)));
      // Kind 11 starts 1000 units out along the heading, 500 units toward smaller y from the
      // fighter.
      this.missileStates[slot][1] = ((int)(this.fighter.getPosY() - 500 + 1000.0D * Math.sin(this.missileStates[slot][7] * 3.141592653589793D / 180.0D)));
      
      localEnemy = pickTarget(enemies, slot);
      if (localEnemy != null)
      {
        this.missileStates[slot][5] = localEnemy.id;
        for (j = 0; j < 300; j++)
        {
          this.missileStates[slot][9] = (UwanUtility.getInstance().randomInt() % (localEnemy.width / 2) * 100);
          this.missileStates[slot][10] = (UwanUtility.getInstance().randomInt() % (localEnemy.height / 2) * 100);
          if (LFUwanGame.isPointInsidePolygon(this.missileStates[slot][9], this.missileStates[slot][10], 0, 0, localEnemy.getPolygon())) {
            break;
          }
        }
      }
    }
    else if (kind == 14)
    {
      // Kind 14 starts at the fighter in state 11. It gets a random start speed that move lowers
      // by 30 per frame, a later rising acceleration in column 19, a scale in column 6, and a
      // pulse phase of 90 or 270 in column 22.
      this.missileStates[slot][2] = 11;
      this.missileStates[slot][0] = this.fighter.getPosX();
      this.missileStates[slot][1] = this.fighter.getPosY();
      this.missileStates[slot][4] = (UwanUtility.getInstance().nextRandom() % 130 + 450);
      this.missileStates[slot][19] = (UwanUtility.getInstance().nextRandom() % 100 + 700);
      this.missileStates[slot][6] = (UwanUtility.getInstance().nextRandom() % 31 + 70);
      this.missileStates[slot][22] = (UwanUtility.getInstance().nextRandom() % 2 == 0 ? 90 : 270);
      this.missileStates[slot][23] = LFUwanGame.getGameTime();
      
      this.missileStates[slot][16] = (UwanUtility.getInstance().nextRandom() % 360);
      
      localEnemy = pickTarget(enemies, slot);
      if (localEnemy != null) {
        this.missileStates[slot][5] = localEnemy.id;
      }
      // Firing gives a random heading. The wave variant spaces lanes 360 / count apart plus the
      // level offset: at level 3 this is 120 * slot + 30, and since startWave gives lane j the
      // slots 3k + j, the lanes fly at 30, 150 and 270 degrees whatever k is.
      if (firing)
      {
        this.missileStates[slot][7] = (UwanUtility.getInstance().randomInt() % 360);
        this.missileStates[slot][24] = this.eballDamage[level];
      }
      else
      {
        int i = groupCounts[level];
        int j = groupOffsets[level];
        this.missileStates[slot][7] = (360 / i * slot + j);
        this.missileStates[slot][24] = this.eballWaveDamage[level];
      }
    }
    else if (kind == 20)
    {
      // In the firing variant, angle is an angle offset. The missile starts on an ellipse
      // around the fighter, 5000 units wide and 2000 high. In the wave variant, angle mod 6
      // selects one of six fixed positions.
      if (firing)
      {
        // Angle 0 starts 2000 units toward smaller y, straight ahead at heading 270. Angle 18
        // starts about 1545 units to the side and 1902 ahead, at heading 288.
        this.missileStates[slot][7] = (angle + 270);
        this.missileStates[slot][0] = ((int)(this.fighter.getPosX() + 5000.0D * Math.sin(angle * 3.141592653589793D / 180.0D)));
        this.missileStates[slot][1] = ((int)(this.fighter.getPosY() - 2000.0D * Math.cos(angle * 3.141592653589793D / 180.0D)));
        this.missileStates[slot][24] = this.desertDamage[level];
      }
      else
      {
        this.missileStates[slot][7] = ((int)angleSpread[(angle % 6)] + 270);
        this.missileStates[slot][0] = (this.fighter.getPosX() + xOffsets[(angle % 6)]);
        this.missileStates[slot][1] = (this.fighter.getPosY() + yOffsets[(angle % 6)]);
        this.missileStates[slot][24] = this.desertWaveDamage[level];
      }
      // Kind 20 starts cruising in state 10 at a fixed 1450 per frame; it has no launch phase, and
      // move never steers it.
      LFUwanGame.desertMissileMultipleWavs.playWavWithVolume(50, 6);
      this.missileStates[slot][2] = 10;
      this.missileStates[slot][4] = 1450;
    }
    else
    {
      // The callers here reach this branch only with kind 2. It starts 1000 units out along
      // launchAngles[slot] and 700 units further in y, in state 11; move lowers its speed by 25
      // per frame, so slot 2's 400 reaches 0 after 16 frames.
      this.missileStates[slot][0] = ((int)(this.fighter.getPosX() + 1000.0D * Math.cos(launchAngles[slot] * 3.141592653589793D / 180.0D)));
      this.missileStates[slot][1] = ((int)(this.fighter.getPosY() + 700 + 1000.0D * Math.sin(launchAngles[slot] * 3.141592653589793D / 180.0D)));
      this.missileStates[slot][2] = 11;
      this.missileStates[slot][24] = (firing ? this.frontDamage[level] : this.backDamage[level]);
      // Column 19 is the acceleration applied later, while the missile rises in state 12.
      this.missileStates[slot][19] = (UwanUtility.getInstance().nextRandom() % 60 + 140);
      if (firing)
      {
        // Firing adds random jitter to heading and speed; the wave variant uses the table values
        // unchanged.
        this.missileStates[slot][7] = (launchAngles[slot] + UwanUtility.getInstance().randomInt() % 15);
        this.missileStates[slot][4] = (speeds[(slot % speeds.length)] + UwanUtility.getInstance().randomInt() % 150);
      }
      else
      {
        this.missileStates[slot][7] = launchAngles[slot];
        this.missileStates[slot][4] = speeds[(slot % speeds.length)];
      }
    }
    // The firing flag later picks the trail settings for kind 11 in move.
    this.missileStates[slot][20] = (firing ? 1 : 0);
    
    // The start position is copied into columns 12 to 15. Column 17 is cleared so the phase frame
    // count starts from 0.
    this.missileStates[slot][12] = this.missileStates[slot][0];
    this.missileStates[slot][13] = this.missileStates[slot][1];
    this.missileStates[slot][14] = this.missileStates[slot][0];
    this.missileStates[slot][15] = this.missileStates[slot][1];
    this.missileStates[slot][16] = 0;
    this.missileStates[slot][17] = 0;
  }
  
  /**
   * Launches one desert missile in the first free slot. If the pool is full, nothing is launched.
   * The kind is unused.
   */
  private void spawnNext(int kind, int angle, int level, boolean firing, Enemy[] enemies)
  {
    // Scans from row 0 on each call, so launches fill the lowest free rows. angle is passed on
    // unchanged: it is an ellipse angle when firing and a position index otherwise.
    for (int i = 0; i < launchAngles.length; i++) {
      if (this.missileStates[i][2] == 0)
      {
        spawnMissile(i, 20, angle, false, level, firing, enemies);
        break;
      }
    }
  }
  
  /**
   * Hit damage tables indexed by level. Each is added to the checksum as it is created, so changing
   * a value changes the checksum as well.
   */
  public final void loadDamageTables()
  {
    // Must run before the first spawn, because spawnMissile reads these fields by level and they
    // stay null until here.
    UwanUtility.addToChecksum(this.frontDamage = new int[] { 0, 0, 0, 672, 751, 781, 749 });
    UwanUtility.addToChecksum(this.backDamage = new int[] { 0, 0, 0, 1675, 1263, 1260, 1112 });
    UwanUtility.addToChecksum(this.lockDamageB = new int[] { 0, 0, 0, 1992, 1983, 1858, 1484 });
    UwanUtility.addToChecksum(this.lockDamageA = new int[] { 0, 0, 0, 3271, 2416, 1967, 1877 });
    UwanUtility.addToChecksum(this.guidedDamage = new int[] { 100, 100, 100, 903, 561, 467, 420 });
    UwanUtility.addToChecksum(this.guidedWaveDamage = new int[] { 100, 100, 100, 1828, 1840, 1682, 1425 });
    UwanUtility.addToChecksum(this.eballDamage = new int[] { 100, 100, 100, 1630, 1697, 1694, 1523 });
    UwanUtility.addToChecksum(this.eballWaveDamage = new int[] { 100, 100, 100, 1481, 1645, 1608, 1462 });
    UwanUtility.addToChecksum(this.desertDamage = new int[] { 100, 100, 100, 1216, 1217, 1139, 909 });
    UwanUtility.addToChecksum(this.desertWaveDamage = new int[] { 100, 100, 100, 2548, 1245, 1130, 949 });
  }
  
  /**
   * Per-frame firing for the weapon kind at the level. Higher levels skip fewer frames.
   * The cursor and tick persist between calls and are reset by startWave.
   */
  public final void tickFire(int kind, int level, Enemy[] enemies)
  {
    int i;
    // Kind 2 launches at the cursor on 3 of every 5 frames at level 3 (remainders 2 to 4), 4 of 6
    // at level 4, 4 of 5 at level 5 and every frame at level 6. The cursor steps on every call,
    // even when nothing launches, so headings cycle through the six launchAngles in order.
    if (kind == 2)
    {
      switch (level)
      {
      case 3: 
        if (this.fighter.getFrameCount() % 5 > 1) {
          spawnMissile(this.cursor, 2, -1, false, level, true, enemies);
        }
        break;
      case 4: 
        if (this.fighter.getFrameCount() % 6 > 1) {
          spawnMissile(this.cursor, 2, -1, false, level, true, enemies);
        }
        break;
      case 5: 
        if (this.fighter.getFrameCount() % 5 > 0) {
          spawnMissile(this.cursor, 2, -1, false, level, true, enemies);
        }
        break;
      case 6: 
        spawnMissile(this.cursor, 2, -1, false, level, true, enemies);
      }
      // 150 is a multiple of 6, so the heading cycle carries on unbroken across the wrap.
      this.cursor = ((this.cursor + 1) % launchAngles.length);
    }
    else if (kind == 20)
    {
      // Kind 20 fires every (8 - level) frames, every 5th at level 3 and every 2nd at level 6,
      // launching a pair mirrored about straight ahead.
      if (this.fighter.getFrameCount() % (8 - level) == 0)
      {
        // cursor * 3 % 42 forms a triangle wave: cursor 0, 2, 4 and 6 give 0, 6, 12 and 18; cursor
        // 8 gives 24, takes the else branch and yields 21 - 3 = 18; then come 12 and 6, and cursor
        // 14 returns to 0.
        if (this.cursor * 3 % 42 < 21)
        {
          spawnNext(20, this.cursor * 3 % 21, level, true, enemies);
          spawnNext(20, -(this.cursor * 3 % 21), level, true, enemies);
        }
        else
        {
          spawnNext(20, 21 - this.cursor * 3 % 21, level, true, enemies);
          spawnNext(20, -(21 - this.cursor * 3 % 21), level, true, enemies);
        }
        this.cursor = ((this.cursor + 2) % launchAngles.length);
      }
    }
    else if (kind == 11)
    {
      // Kind 11 fires every 4th frame, one missile per lane; level - 2 << 1 parses as (level - 2)
      // << 1, giving 2 lanes at level 3 and 8 at level 6. Lane i owns rows j * 8 + i, so slot % 8
      // equals the lane and picks its heading and speed in spawnMissile.
      if (this.fighter.getFrameCount() % 4 == 0) {
        for (i = 0; i < level - 2 << 1; i++) {
          for (int j = 0; j < this.missileStates.length / 8; j++)
          {
            int k = j * 8 + i;
            if (this.missileStates[k][2] == 0)
            {
              spawnMissile(k, 11, -1, false, level, true, enemies);
              break;
            }
          }
        }
      }
    }
    else if (kind == 5)
    {
      // Kind 5 fires once every (8 - level) ticks, every 5th at level 3, into the first free row,
      // with a heading of nextRandom() % 120 + 210.
      i = 6 - level + 2;
      
      int j = 0;
      if (UwanUtility.getInstance().isEffectsEnabled()) {
        // With effects on, about a third of calls allow a fire trail, and then only on volleys
        // whose count, tick / i, is a multiple of a random divisor.
        j = UwanUtility.getInstance().chance(33) ? 45 : 0;
      }
      if (this.tick % i == 0)
      {
        boolean k = j > 0 ? (this.tick / i % UwanUtility.getInstance().randomBetween(45 / i, 45) == 0) : false;
        int m = UwanUtility.getInstance().nextRandom() % 120 + 210;
        for (int n = 0; n < launchAngles.length; n++) {
          if (this.missileStates[n][2] == 0)
          {
            spawnMissile(n, 5, m, k, level, true, enemies);
            break;
          }
        }
      }
    }
    else if (kind == 14)
    {
      // Kind 14 fires when tick % (i + 1) is one of its last two remainders, so 2 of every i + 1
      // ticks: ticks 4 and 5 of every 6 at level 3, and 2 of every 3 at level 6.
      i = 6 - level + 2;
      if (this.tick % (i + 1) >= i - 1) {
        for (int j = 0; j < launchAngles.length; j++) {
          if (this.missileStates[j][2] == 0)
          {
            spawnMissile(j, 14, 0, false, level, true, enemies);
            break;
          }
        }
      }
    }
    this.tick = ((this.tick + 1) % 180);
  }
  
  /**
   * Launches the wave volleys for each weapon the fighter owns, mostly on frames divisible by 40.
   * The wave level indexes the damage and group tables.
   */
  public final void startWave(int level, Enemy[] enemies)
  {
    // Zeroing both counters on every call means a later tickFire restarts its timing and slot
    // sweep from 0.
    this.tick = 0;
    this.cursor = 0;
    int i;
    int j;
    // Counter 2, from 1 to 6, selects a launchSlotsA row. Each lane gets one missile in its first
    // free row j * 6 + lane, so slot % 6 keeps the lane's heading and speed.
    if (this.fighter.getCounter(2) > 0) {
      if (this.fighter.getFrameCount() % 40 == 0)
      {
        for (i = 0; i < launchSlotsA[(this.fighter.getCounter(2) - 1)].length; i++) {
          for (j = 0; j < launchAngles.length / 6; j++)
          {
            int k = j * 6 + launchSlotsA[(this.fighter.getCounter(2) - 1)][i];
            if (this.missileStates[k][2] == 0)
            {
              spawnMissile(k, 2, -1, false, level, false, enemies);
              break;
            }
          }
        }
      }
    }
    // Kind 11 uses the same lane scheme with launchSlotsB: counter 4 fires lanes 0, 1 and 2 at
    // 336, 204 and 335 degrees, with lane 2 at 270 instead when level is 4.
    if (this.fighter.getCounter(11) > 0) {
      if (this.fighter.getFrameCount() % 40 == 0)
      {
        for (i = 0; i < launchSlotsB[(this.fighter.getCounter(11) - 1)].length; i++) {
          for (j = 0; j < launchAngles.length / 6; j++)
          {
            int k = j * 6 + launchSlotsB[(this.fighter.getCounter(11) - 1)][i];
            if (this.missileStates[k][2] == 0)
            {
              spawnMissile(k, 11, -1, false, level, false, enemies);
              break;
            }
          }
        }
      }
    }
    if (this.fighter.getCounter(5) > 0) {
      // Kind 5 fires when frame % 40 == 0, and also when frame % 40 == 3 once counter 5 exceeds 4.
      // An even counter sends 2 missiles per volley and an odd one sends 1, but a counter above 4
      // always sends 2 on the first volley: counter 5 gives 2 then 1, and counter 3 gives 1 only.
      if ((this.fighter.getFrameCount() % 40 == 0) || ((this.fighter.getFrameCount() % 40 == 3) && (this.fighter.getCounter(5) > 4)))
      {
        i = this.fighter.getCounter(5) % 2 == 0 ? 2 : 1;
        int waveCount = (this.fighter.getFrameCount() % 40 == 0) && (this.fighter.getCounter(5) > 4) ? 2 : i;
        for (j = 0; j < waveCount; j++) {
          for (int k = 0; k < launchAngles.length / 2; k++)
          {
            // Lane j owns the rows of parity j, and slot parity picks the left or right heading in
            // spawnMissile, so a lone missile always takes the even-slot side.
            int m = k * 2 + j;
            if (this.missileStates[m][2] == 0)
            {
              spawnMissile(m, 5, -1, UwanUtility.getInstance().isEffectsEnabled(), level, false, enemies);
              break;
            }
          }
        }
      }
    }
    if (this.fighter.getCounter(20) > 2) {
      // Kind 20 wave volleys come when frame % 24 == 0 for positions 0 to 2, and when frame % 24
      // == 6 for positions 3 to 5.
      if ((this.fighter.getFrameCount() % 24 == 0) || (this.fighter.getFrameCount() % 24 == 6))
      {
        for (j = 0; j < 3; j++)
        {
          int k = this.fighter.getFrameCount() % 24 == 6 ? j + 3 : j;
          // Level filter: level 3 launches only position 1 (centered, heading 270); level 4
          // launches positions 0 to 2, so nothing on the second volley; level 5 launches all but 3
          // and 5; any other level launches all six.
          if (level == 3 ? k == 1 : level == 4 ? k <= 2 : (level != 5) || ((k != 3) && (k != 5))) {
            spawnNext(20, k, level, false, enemies);
          }
        }
      }
    }
    if (this.fighter.getCounter(14) > 2) {
      if (this.fighter.getFrameCount() % 40 == 0)
      {
        // Kind 14 wave: groupCounts[level] lanes, lane j owning rows count * k + j. At level 4 the
        // four lanes fly at 45, 135, 225 and 315 degrees.
        i = groupCounts[level];
        for (j = 0; j < i; j++) {
          for (int k = 0; k < launchAngles.length / i; k++)
          {
            int m = i * k + j;
            if (this.missileStates[m][2] == 0)
            {
              spawnMissile(m, 14, 0, false, level, false, enemies);
              break;
            }
          }
        }
      }
    }
  }
  
  /**
   * The enemy bounds are given in the same units as the missile positions. top and bottom
   * are the y limits, and left and right are the x limits.
   */
  public final void checkHits(Enemy enemy, int top, int bottom, int left, int right)
  {
    // This is the same idle cut-off as in move and draw, so rows left over after it neither move
    // nor hit.
    if (LFUwanGame.getGameTime() - this.lastAttackTime > 150) {
      return;
    }
    for (int i = 0; i < this.missileStates.length; i++) {
      // Only flying rows (states 10, 11 and 12) can hit; exploding and free rows are skipped.
      if ((this.missileStates[i][2] == 10) || (this.missileStates[i][2] == 11) || (this.missileStates[i][2] == 12))
      {
        int j = this.missileStates[i][0];
        int k = this.missileStates[i][1];
        // A cheap box test against the enemy bounds runs before the per-point test, reading one
        // extreme offset per side from hitBoxes rows 0 to 3.
        if ((k + hitBoxes[0][1] * 100 <= bottom) && (j + hitBoxes[2][0] * 100 <= right) && (j + hitBoxes[3][0] * 100 >= left) && (k + hitBoxes[1][1] * 100 >= top)) {
          for (int m = 0; m < hitBoxes.length; m++)
          {
            int n = j + hitBoxes[m][0] * 100;
            int i1 = k + hitBoxes[m][1] * 100;
            // The first point that isEnemyHit accepts ends this missile: it switches to state 3
            // with its explosion at frame 0, and checking stops at once if the enemy's health is
            // now 0 or below.
            if (LFUwanGame.isEnemyHit(n, i1, enemy, this.missileStates[i][24], 0))
            {
              this.missileStates[i][2] = 3;
              this.missileStates[i][8] = 0;
              if (enemy.health <= 0) {
                return;
              }
              break;
            }
          }
        }
      }
    }
  }
  
  public final void draw(UwanGraphics graphics, SystemImage[] images, boolean shadow)
  {
    float f1;
    float f3;
    if (LFUwanGame.getGameTime() - this.lastAttackTime > 150) {
      return;
    }
    if (!shadow) {
      // Particles are flushed in their own batch before the missile sprites. When shadow is
      // set, the call draws shadows and skips the particles.
      if (UwanUtility.getInstance().isEffectsEnabled())
      {
        graphics.endFrame();
        this.fireEffect.draw(images, LFUwanGame.particlesUIFImage);
        this.trailEffect.draw(images, LFUwanGame.particlesUIFImage);
        graphics.clearBuffer();
      }
    }
    // First batch: missile and shell sprites, or their shadows when shadow is set.
    graphics.endFrame();
    for (int i = 0; i < this.missileStates.length; i++) {
      if (this.missileStates[i][2] != 0)
      {
        // f1 turns mapScale into a factor, and f3 grows as the map shrinks, capped below mapScale
        // 37.5. At mapScale 100, f3 is about 1.67, so a shadow sits about 33 units left of and
        // below the sprite; at 37.5 or less, f3 stays about 2.72.
        f1 = LFUwanGame.mapScale / 100.0F;
        
        f3 = (float)(LFUwanGame.mapScale < 37.5D ? Math.sqrt(2.6666666666666665D) : Math.sqrt(1.0F / f1)) * 1.6666666F;
        // A kind 2 sprite depends on its state. It is hidden while exploding and shows frame 0
        // while launching. While rising it shows frame column 17 / 2, a phase that move ends when
        // column 17 reaches twice the frame count. While cruising it shows the last frame, turned
        // to its heading.
        if (this.missileStates[i][11] == 2)
        {
          switch (this.missileStates[i][2])
          {
          case 3: 
            break;
          default: 
            // A shadow is the same frame drawn black, offset by -20 * f3 in x and +20 * f3 in y,
            // with alpha and scale multiplied by f1.
            if (shadow)
            {
              graphics.drawUIFImage(images, missileImage, (int)(LFUwanGame.getAbsoluteX(this.missileStates[i][0]) + -20.0F * f3), (int)(f3 * 20.0F + LFUwanGame.getAbsoluteY(this.missileStates[i][1])), missileImage.getLength() - 1, 0, 0, 0, (int)(f1 * 120.0F), SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, (this.missileStates[i][7] - 270) * 10, f1 * 60.0F);
            }
            else
            {
              graphics.drawUIFImage(images, missileImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), missileImage.getLength() - 1, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, (this.missileStates[i][7] - 270) * 10, 100.0F);
            }
            break;
          case 11: 
            if (shadow)
            {
              graphics.drawUIFImage(images, missileImage, (int)(LFUwanGame.getAbsoluteX(this.missileStates[i][0]) + -20.0F * f3), (int)(f3 * 20.0F + LFUwanGame.getAbsoluteY(this.missileStates[i][1])), 0, 0, 0, 0, (int)(f1 * 120.0F), SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, f1 * 60.0F);
            }
            else
            {
              graphics.drawUIFImage(images, missileImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), 0);
            }
            break;
          case 12: 
            if (shadow)
            {
              graphics.drawUIFImage(images, missileImage, (int)(LFUwanGame.getAbsoluteX(this.missileStates[i][0]) + -20.0F * f3), (int)(f3 * 20.0F + LFUwanGame.getAbsoluteY(this.missileStates[i][1])), this.missileStates[i][17] / 2, 0, 0, 0, (int)(f1 * 120.0F), SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, f1 * 60.0F);
            }
            else
            {
              graphics.drawUIFImage(images, missileImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), this.missileStates[i][17] / 2);
            }
            break;
          }
        }
        else if (this.missileStates[i][11] == 14)
        {
          if (!shadow) {
            // Kind 14 draws no shadow. Its shell spins 4 degrees per game-time unit since spawn,
            // starting from column 16, with column 6 as the scale.
            graphics.drawUIFImage(images, shellImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), 3, 255, 255, 255, 255, 1, 1, (this.missileStates[i][16] + (LFUwanGame.getGameTime() - this.missileStates[i][23]) * 4) * 10, this.missileStates[i][6]);
          }
        }
        else
        {
          // Kinds 20 and 11 use shellImage frames 4 and 2, and any other kind uses frame 1. Kind
          // 11 stays unrotated until column 17 reaches 9, which covers its launch, its 7 rising
          // frames and the start of cruising.
          int i1 = (this.missileStates[i][7] - 270) * 10;
          int i2;
          if (this.missileStates[i][11] == 20) {
            i2 = 4;
          } else if (this.missileStates[i][11] == 11) {
            i2 = 2;
          } else {
            i2 = 1;
          }
          if (this.missileStates[i][11] == 11) {
            if (this.missileStates[i][17] < 9) {
              i1 = 0;
            }
          }
          // Exploding rows draw no shell; their explosion comes in the second batch.
          if (this.missileStates[i][2] != 3) {
            if (shadow) {
              graphics.drawUIFImage(images, shellImage, (int)(LFUwanGame.getAbsoluteX(this.missileStates[i][0]) + -20.0F * f3), (int)(f3 * 20.0F + LFUwanGame.getAbsoluteY(this.missileStates[i][1])), i2, 0, 0, 0, (int)(f1 * 120.0F), SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, i1, f1 * 60.0F);
            } else {
              graphics.drawUIFImage(images, shellImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), i2, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, i1, 100.0F);
            }
          }
        }
      }
    }
    graphics.clearBuffer();
    
    // Second batch: explosion frames for rows in state 3, issued after every sprite. Kind 11
    // explosions are tinted green, and none are drawn in the shadow pass.
    graphics.endFrame();
    for (int i = 0; i < this.missileStates.length; i++) {
      if (this.missileStates[i][2] != 0) {
        if (this.missileStates[i][11] == 2) {
          switch (this.missileStates[i][2])
          {
          case 3: 
            if (!shadow)
            {
              graphics.drawUIFImage(images, LFUwanGame.missileHitUIFImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), this.missileStates[i][8], 255, 255, 255, 255, 1, 1, 0, 100.0F);
            }
            break;
          }
        } else if (this.missileStates[i][2] == 3) {
          if (!shadow) {
            if (this.missileStates[i][11] == 11) {
              graphics.drawUIFImage(images, LFUwanGame.missileHitUIFImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), this.missileStates[i][8], 100, 255, 100, 255, 1, 1, 0, 100.0F);
            } else {
              graphics.drawUIFImage(images, LFUwanGame.missileHitUIFImage, LFUwanGame.getAbsoluteX(this.missileStates[i][0]), LFUwanGame.getAbsoluteY(this.missileStates[i][1]), this.missileStates[i][8], 255, 255, 255, 255, 1, 1, 0, 100.0F);
            }
          }
        }
      }
    }
    graphics.clearBuffer();
  }
  
  public final void move(Enemy[] enemies)
  {
    if (LFUwanGame.getGameTime() - this.lastAttackTime > 150) {
      return;
    }
    // The particle update runs once per call, before any row is advanced.
    if (UwanUtility.getInstance().isEffectsEnabled()) {
      this.fireEffect.updateWith(this.trailEffect);
    }
    for (int i = 0; i < this.missileStates.length; i++)
    {
      // Kind 14 scale pulses between 87 and 99, moving 180 degrees of phase per game-time unit. It
      // is recomputed for every row of this kind, whatever its state.
      if (this.missileStates[i][11] == 14) {
        this.missileStates[i][6] = ((int)(93.0D + 6.0D * Math.sin((this.missileStates[i][22] + (LFUwanGame.getGameTime() - this.missileStates[i][23]) * 180) * 3.141592653589793D / 180.0D)));
      }
      if (this.missileStates[i][2] == 11)
      {
        // Kind 11 launch: speed changes by the negative column 19 each frame, reaching 0 after the
        // 4 or 5 frames set up in spawnMissile. The missile then rises with acceleration 240,
        // because spawnMissile always sets turn rate 2 for this kind. States 11, 12 and 3 subtract
        // globalVY from y; cruising does not.
        if (this.missileStates[i][11] == 11)
        {
          this.missileStates[i][4] += this.missileStates[i][19];
          this.missileStates[i][0] = ((int)(this.missileStates[i][0] + this.missileStates[i][4] * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
          this.missileStates[i][1] = ((int)(this.missileStates[i][1] + this.missileStates[i][4] * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D) - LFUwanGame.globalVY));
          if (this.missileStates[i][4] <= 0)
          {
            this.missileStates[i][4] = 0;
            this.missileStates[i][2] = 12;
            
            this.missileStates[i][19] = (this.missileStates[i][3] == 0 ? 300 : 240);
          }
        }
        else if (this.missileStates[i][11] == 14)
        {
          // Kind 14 slows by 30 per frame. It then waits a short random pause, with column 17
          // counting up from a negative value, before it rises and the sound plays.
          if ((this.missileStates[i][4] > 0) && (this.missileStates[i][17] == 0))
          {
            this.missileStates[i][4] -= 30;
            this.missileStates[i][0] = ((int)(this.missileStates[i][0] + this.missileStates[i][4] * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
            this.missileStates[i][1] = ((int)(this.missileStates[i][1] + this.missileStates[i][4] * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D) - LFUwanGame.globalVY));
            if (this.missileStates[i][4] <= 0) {
              this.missileStates[i][17] = (-(UwanUtility.getInstance().nextRandom() % 3 + 1));
            }
          }
          else if (this.missileStates[i][17] < 0)
          {
            this.missileStates[i][17] += 1;
            if (this.missileStates[i][17] >= 0)
            {
              this.missileStates[i][2] = 12;
              LFUwanGame.eballMultipleWavs.playWavWithVolume(this.fighter.isSpecialMode() ? 60 : 50, 2);
            }
          }
        }
        else
        {
          // Kind 2, like any kind not matched above, slows by 25 per frame and starts rising with
          // a sound when its speed reaches 0; a start speed of 350 takes 14 frames.
          this.missileStates[i][4] -= 25;
          this.missileStates[i][0] = ((int)(this.missileStates[i][0] + this.missileStates[i][4] * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
          this.missileStates[i][1] = ((int)(this.missileStates[i][1] + this.missileStates[i][4] * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D) - LFUwanGame.globalVY));
          if (this.missileStates[i][4] <= 0)
          {
            this.missileStates[i][4] = 0;
            this.missileStates[i][2] = 12;
            
            LFUwanGame.missileMultipleWavs.playWavWithVolume(this.fighter.isSpecialMode() ? 60 : 50, 4);
          }
        }
      }
      else if (this.missileStates[i][2] == 12)
      {
        // Rising (state 12): the heading is forced to 270 and speed grows by column 19 each frame.
        // Kind 11 starts cruising after 7 frames, kind 14 after 3, and the rest after twice the
        // missileImage frame count, matching the frame / 2 animation in draw.
        this.missileStates[i][17] += 1;
        this.missileStates[i][7] = 270;
        this.missileStates[i][4] += this.missileStates[i][19];
        this.missileStates[i][0] = ((int)(this.missileStates[i][0] + this.missileStates[i][4] * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
        this.missileStates[i][1] = ((int)(this.missileStates[i][1] + this.missileStates[i][4] * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D) - LFUwanGame.globalVY));
        if (this.missileStates[i][11] == 11)
        {
          if (this.missileStates[i][17] == 7)
          {
            this.missileStates[i][2] = 10;
            LFUwanGame.gnMissileMultipleWavs.playWavWithVolume(this.fighter.isSpecialMode() ? 70 : 50, 1);
          }
        }
        else if (this.missileStates[i][11] == 14)
        {
          // Kind 14 re-aims at the target's x and y on each rising frame; without a target it
          // keeps heading 270.
          Enemy localEnemy = LFUwanGame.getEnemy(enemies, this.missileStates[i][5]);
          if (localEnemy != null) {
            this.missileStates[i][7] = ((int)UwanUtility.getInstance().getAngle(this.missileStates[i][0], this.missileStates[i][1], localEnemy.x, localEnemy.y));
          }
          if (this.missileStates[i][17] == 3) {
            this.missileStates[i][2] = 10;
          }
        }
        else if (this.missileStates[i][17] == missileImage.getLength() << 1)
        {
          this.missileStates[i][2] = 10;
        }
      }
      else if (this.missileStates[i][2] == 10)
      {
        this.missileStates[i][17] += 1;
        // Kind 5 homes only after 5 cruising frames, and in the menu it stops homing after 15.
        if (this.missileStates[i][11] == 5)
        {
          Enemy localEnemy = LFUwanGame.getEnemy(enemies, this.missileStates[i][5]);
          if ((LFUwanGame.isMenu) && (this.missileStates[i][17] > 15)) {
            localEnemy = null;
          }
          if ((this.missileStates[i][17] > 5) && (localEnemy != null) && (this.missileStates[i][3] != 0))
          {
            int j = (int)UwanUtility.getInstance().getAngle(this.missileStates[i][0], this.missileStates[i][1], localEnemy.x + this.missileStates[i][9], localEnemy.y + this.missileStates[i][10]);
            
            // k is the heading minus the target angle, mod 360. Steering happens only when the
            // plain difference is at most 90 degrees. The heading snaps to the target when within
            // one turn step, and otherwise turns by the rate toward it: heading 300 with target
            // 280 gives k = 20 and a new heading of 294; heading 280 with target 300 gives k = 340
            // and 286.
            int k = (this.missileStates[i][7] + 360 - j) % 360;
            if (UwanUtility.abs(this.missileStates[i][7] - j) <= 90) {
              if (k < this.missileStates[i][3]) {
                this.missileStates[i][7] = j;
              } else if (k < 180) {
                this.missileStates[i][7] = ((this.missileStates[i][7] + 360 - this.missileStates[i][3]) % 360);
              } else if (k > 360 - this.missileStates[i][3]) {
                this.missileStates[i][7] = j;
              } else {
                this.missileStates[i][7] = ((this.missileStates[i][7] + this.missileStates[i][3]) % 360);
              }
            }
          }
          if ((this.missileStates[i][21] == 1) && (UwanUtility.getInstance().isEffectsEnabled()))
          {
            // The fire trail spawns 1800 units behind the missile, opposite its heading.
            int j = -(int)(1800.0D * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D));
            int k = -(int)(1800.0D * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D));
            this.fireEffect.spawn(UwanUtility.getInstance().nextRandom() % 3 + 6, 1, j + this.missileStates[i][0], k + this.missileStates[i][1], 0, 0, 0, 0, 0, 50, 60, 10, 200, 50, 35, 45, 0, 360, -(UwanUtility.getInstance().nextRandom() % 6 + 3), 0, 100, (this.missileStates[i][7] + 90) % 360);
          }
        }
        else if (this.missileStates[i][11] == 11)
        {
          Enemy localEnemy = LFUwanGame.getEnemy(enemies, this.missileStates[i][5]);
          if ((LFUwanGame.isMenu) && (this.missileStates[i][17] > 0)) {
            localEnemy = null;
          }
          // Kind 11 steers only while below its target (larger y), from its second cruising frame,
          // and never in the menu. It turns toward smaller headings only above 240 and toward
          // larger ones only below 300, clamping at the target angle, so it stays near straight
          // up.
          if ((this.missileStates[i][17] > 1) && (localEnemy != null) && (this.missileStates[i][3] != 0) && (this.missileStates[i][1] > localEnemy.y))
          {
            int j = (int)UwanUtility.getInstance().getAngle(this.missileStates[i][0], this.missileStates[i][1], localEnemy.x + this.missileStates[i][9], localEnemy.y + this.missileStates[i][10]);
            if ((this.missileStates[i][7] > j) && (this.missileStates[i][7] > 240))
            {
              this.missileStates[i][7] -= this.missileStates[i][3];
              if (this.missileStates[i][7] < j) {
                this.missileStates[i][7] = j;
              }
            }
            else if ((this.missileStates[i][7] < j) && (this.missileStates[i][7] < 300))
            {
              this.missileStates[i][7] += this.missileStates[i][3];
              if (this.missileStates[i][7] > j) {
                this.missileStates[i][7] = j;
              }
            }
          }
          int j = -(int)(1800.0D * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D));
          int k = -(int)(1800.0D * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D));
          
          boolean bool1 = this.missileStates[i][20] == 1;
          if (UwanUtility.getInstance().isEffectsEnabled()) {
            this.trailEffect.spawn(2, bool1 ? 1 : 3, j + this.missileStates[i][0], k + this.missileStates[i][1], 200, 100, 50, 100, 0, 30, 0, bool1 ? 35 : 15, 255, 0, 10, 15, 0, 360, 0, 0, 100, 0);
          }
        }
        if ((this.missileStates[i][17] > 16) && (100.0D * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D) * Math.cos(this.missileStates[i][16] * 3.141592653589793D / 180.0D) < 70.0D) && (this.missileStates[i][16] > 0)) {
          this.missileStates[i][16] -= 1;
        }
        // Cruising moves along the heading without the globalVY correction used in the other
        // states.
        this.missileStates[i][0] = ((int)(this.missileStates[i][0] + this.missileStates[i][4] * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
        this.missileStates[i][1] = ((int)(this.missileStates[i][1] + this.missileStates[i][4] * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
        // Column 17 counts from spawn for kinds 5 and 20, but for kinds 2, 11 and 14 it carries
        // over the launch and rise count, so their off-screen grace period may already be used up.
        if (this.missileStates[i][17] > 30)
        {
          int j = this.missileStates[i][0];
          int k = this.missileStates[i][1];
          
          // Remove the missile once it has left the visible area by more than 10000 units
          boolean bool2 = (k + 10000 < LFUwanGame.globalY) || (k - 10000 > LFUwanGame.globalY + (UwanGraphics.getInstance().getAdditionalHeight() + 480) * 100) || (j - 10000 > 40000) || (j + 10000 < 0);
          if (bool2) {
            this.missileStates[i][2] = 0;
          }
        }
      }
      else if (this.missileStates[i][2] == 3)
      {
        // A hit kind 14 keeps gliding, losing 150 speed and 7 scale per frame, and is freed when
        // either goes negative. Other kinds move only by the globalVY correction and play the
        // explosion until its last missileHitUIFImage frame.
        if (this.missileStates[i][11] == 14)
        {
          this.missileStates[i][0] = ((int)(this.missileStates[i][0] + this.missileStates[i][4] * Math.cos(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
          this.missileStates[i][1] = ((int)(this.missileStates[i][1] + this.missileStates[i][4] * Math.sin(this.missileStates[i][7] * 3.141592653589793D / 180.0D)));
          this.missileStates[i][4] -= 150;
          
          this.missileStates[i][6] -= 7;
          if ((this.missileStates[i][6] < 0) || (this.missileStates[i][4] < 0)) {
            this.missileStates[i][2] = 0;
          }
        }
        else
        {
          this.missileStates[i][1] -= LFUwanGame.globalVY;
          this.missileStates[i][8] += 1;
          if (this.missileStates[i][8] >= LFUwanGame.missileHitUIFImage.getLength()) {
            this.missileStates[i][2] = 0;
          }
        }
      }
    }
  }
  
  public final void clear()
  {
    // Only column 2 is reset; the other columns keep their values until spawnMissile overwrites
    // them, and move skips free rows apart from the kind 14 scale update.
    for (int i = 0; i < this.missileStates.length; i++) {
      this.missileStates[i][2] = 0;
    }
  }
}
