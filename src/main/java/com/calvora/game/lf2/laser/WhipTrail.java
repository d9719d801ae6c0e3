/*
 * Simulates and renders one whip strand as a ring buffer of chained segments. addSegment pushes a
 * new head point carrying a fixed offset taken from the current angle. advance moves the newest
 * point with its anchor and re-chains every older live point onto its newer neighbour, killing
 * points that leave the view, while also shifting a ten-step position history. draw turns live
 * points into a textured path, optionally adds gradient lines toward where the strand sat several
 * steps earlier, and draws hit sparks. applyHits tests live points against an enemy and spawns
 * those sparks.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.IntBuffer;
import com.calvora.game.util.PointList;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

final class WhipTrail {
  private static SystemUtility system;
  private static UwanGraphics graphics;
  private static UwanUtility utility;
  /**
   * Probe points around a segment, scaled by 100 in applyHits: up, down, left, right and centre.
   */
  private static final int[][] hitOffsets = { new int[] { 0, -10 }, new int[] { 0, 10 }, new int[] { -10, 0 }, new int[] { 10, 0 }, new int[2] };
  private int frameCount;
  private int angle;
  /**
   * Next ring slot to write; head-1 is the newest segment.
   */
  private int head;
  /**
   * Texture frame number stamped on each new segment, cycling from 0 to segmentCount-1.
   */
  private int segmentIndex;
  private final PointList tailBuffer = new PointList();
  private final PointList pointBuffer = new PointList();
  private final PointList lineBuffer = new PointList();
  /**
   * Anchor positions for the last ten advance calls, newest at index 0.
   */
  private final int[][] history = new int[10][2];
  private int segmentLength;
  private int segmentCount;
  /**
   * Row layout: 0 x, 1 y, 2 live flag (10 live, 0 dead), 3 and 4 the x and y offset from the newer
   * neighbour, 5 frame number, and 6 to 25 ten past (x, y) pairs with the newest at 6 and 7.
   */
  private final int[][] segments;
  /**
   * Slot 0 is 3 while a spark is active and 0 when the slot is free; slots 3 and 4 hold its
   * position and slot 6 its animation frame.
   */
  private final int[][] sparks = new int[30][7];
  private final IntBuffer lineCollector;
  /**
   * Percentage of hitStrength the next hit deals; reset to 100 by addSegment and stepped down by
   * each hit.
   */
  private int hitPower;
  
  public WhipTrail(int segmentLength, int segmentCount) {
    if (system == null) { system = SystemUtility.getInstance(); }
    if (graphics == null) { graphics = UwanGraphics.getInstance(); }
    if (utility == null) { utility = UwanUtility.getInstance(); }
    this.segmentLength = 3000;
    this.segmentCount = 30;
    // The ring spans the screen height plus 15% at 15 pixels per segment, doubled, plus 3; with no
    // extra height that is 480*115/100 = 552, /15 = 36, *2 = 72, +3 = 75 rows.
    this.segments = new int[((graphics.getAdditionalHeight() + 480) * 115 / 100 / 15 * 2) + 3][26];
    this.lineCollector = new IntBuffer(240);
  }
  
  public final void reset(int headX, int headY) {
    this.angle = 0;
    this.head = 0;
    this.segmentIndex = 0;
    for (int i = 0; i < this.sparks.length; i++) {
      this.sparks[i][0] = 0;
    }
    for (int i = 0; i < this.segments.length; i++) {
      this.segments[i][2] = 0;
      for (int j = 0; j < 10; j++) {
        this.segments[i][(6 + (j << 1))] = headX;
        this.segments[i][(7 + (j << 1))] = (LFUwanGame.globalY - 50000);
      }
    }
    for (int i = 0; i < 10; i++) {
      this.history[i][0] = headX;
      this.history[i][1] = headY;
    }
    // A frameCount of 0 makes the next addSegment prime the whole ring.
    this.frameCount = 0;
  }
  
  public final void advance(int headX, int headY, int historyX, int historyY, int targetAngle, boolean bypass) {
    // Fighter index 6 turns the angle toward the target by at most 8 per call; other fighters snap
    // straight to it.
    if (LFUwanGame.currentFighterIndex == 6) {
      if (this.angle > targetAngle) {
        this.angle -= 8;
        if (this.angle < targetAngle) { this.angle = targetAngle; }
      } else if (this.angle < targetAngle) {
        this.angle += 8;
        if (this.angle > targetAngle) { this.angle = targetAngle; }
      }
    } else { this.angle = targetAngle; }
    int j;
    // Shifts from slot 8 down to 0 so each pair is copied before being overwritten; slot 9's old
    // value is dropped.
    for (int i = 8; i >= 0; i--) {
      for (j = 0; j < this.segments.length; j++) {
        this.segments[j][(6 + (i + 1 << 1))] = this.segments[j][(6 + (i << 1))];
        this.segments[j][(7 + (i + 1 << 1))] = this.segments[j][(7 + (i << 1))];
      }
      this.history[(i + 1)][0] = this.history[i][0];
      this.history[(i + 1)][1] = this.history[i][1];
    }
    this.history[0][0] = historyX;
    this.history[0][1] = historyY;
    // Slot 0 of the past pairs records each segment's position before this step's move.
    for (int i = 0; i < this.segments.length; i++) {
      this.segments[i][6] = this.segments[i][0];
      this.segments[i][7] = this.segments[i][1];
    }
    // Only the newest live segment follows the anchor: x copies it, and y adds the anchor's step
    // displacement, minus the scroll speed unless bypass is set.
    if (this.segments[((this.head - 1 + this.segments.length) % this.segments.length)][2] != 0) {
      this.segments[((this.head - 1 + this.segments.length) % this.segments.length)][0] = headX;
      if (bypass) {
        this.segments[((this.head - 1 + this.segments.length) % this.segments.length)][1] += headY - historyY;
      } else {
        this.segments[((this.head - 1 + this.segments.length) % this.segments.length)][1] += headY - historyY - LFUwanGame.globalVY;
      }
    }
    // Older segments are re-chained newest first, each taking its newer neighbour's position plus
    // its stored offset. The walk stops at the first dead segment or dead neighbour, so everything
    // past a break stays frozen.
    for (int i = this.head - 2; i > this.head - this.segments.length; i--) {
      j = (this.segments.length + i) % this.segments.length;
      if ((this.segments[j][2] == 0) || (this.segments[((j + 1) % this.segments.length)][2] == 0)) { break; }
      this.segments[j][2] = 10;
      this.segments[j][0] = (this.segments[((j + 1) % this.segments.length)][0] + this.segments[j][3]);
      this.segments[j][1] = (this.segments[((j + 1) % this.segments.length)][1] - this.segments[j][4]);
      if (LFUwanGame.currentFighterIndex == 7) {
        // Points leaving the view die: above -(segmentLength/100)*13, which is -390 for length
        // 3000, below 720, or outside -320..640 horizontally (-640..960 for fighter index 7).
        if ((LFUwanGame.getAbsoluteY(this.segments[j][1]) < -(this.segmentLength / 100) * 13) || (LFUwanGame.getAbsoluteX(this.segments[j][0]) < -640.0F) || (LFUwanGame.getAbsoluteX(this.segments[j][0]) > 960.0F) || (LFUwanGame.getAbsoluteY(this.segments[j][1]) > 720.0F)) {
          this.segments[j][2] = 0;
        }
      } else if ((LFUwanGame.getAbsoluteY(this.segments[j][1]) < -(this.segmentLength / 100) * 13) || (LFUwanGame.getAbsoluteX(this.segments[j][0]) < -320.0F) || (LFUwanGame.getAbsoluteX(this.segments[j][0]) > 640.0F) || (LFUwanGame.getAbsoluteY(this.segments[j][1]) > 720.0F)) {
        this.segments[j][2] = 0;
      }
    }
    if (LFUwanGame.whipLaserHitUIFImage != null) {
      for (int i = 0; i < this.sparks.length; i++) {
        if (this.sparks[i][0] == 3) {
          this.sparks[i][6] += 1;
          // Shift binds looser than plus, so a spark frees after (length + 8) * 2 frames; e.g.
          // length 10 frees at frame 36, though draw stops showing it at frame 10.
          if (this.sparks[i][6] == LFUwanGame.whipLaserHitUIFImage.getLength() + 8 << 1) { this.sparks[i][0] = 0; }
        }
      }
    }
  }
  
  // Returns -2147483648 when no visible segment spans absY
  private int interpolateX(int absY, int defaultAbsX, int flagY) {
    // Within 3 pixels of flagY the default x is returned directly. Otherwise pairs are walked
    // newest first, and the first live pair whose y range holds absY is interpolated linearly;
    // e.g. (100,200) and (140,100) at absY 150 give 50 / (100 / -40) + 140 = 120. A vertical pair
    // returns its shared x.
    if (UwanUtility.abs(absY - flagY) >= 3) {
      for (int i = this.head - 1; i > this.head - this.segments.length; i--) {
        int j = (this.segments.length + i) % this.segments.length;
        int k = (j - 1 + this.segments.length) % this.segments.length;
        if ((this.segments[j][2] != 0) && (this.segments[k][2] != 0)) {
          int absX1 = (int)LFUwanGame.getAbsoluteX(this.segments[j][0]);
          int absY1 = (int)LFUwanGame.getAbsoluteY(this.segments[j][1]);
          int absX2 = (int)LFUwanGame.getAbsoluteX(this.segments[k][0]);
          int absY2 = (int)LFUwanGame.getAbsoluteY(this.segments[k][1]);
          if ((absY <= absY1) && (absY >= absY2)) {
            return absX1 == absX2 ? absX2 : (int)((absY - absY2) / ((float)(absY1 - absY2) / (absX1 - absX2)) + absX2);
          }
        }
      }
      return -2147483648;
    }
    return defaultAbsX;
  }
  
  public final void draw(SystemImage[] whipImage, int headX, int historyY, int flagX, int flagY, int imageIndex, UIFImage whipUIFImage, UIFImage hitUIFImage) {
    // flagX acts as the strand's power: it sets the path width, the ghost depth and the spark
    // scale, and it is capped at 46 for fighter index 6.
    if ((LFUwanGame.currentFighterIndex == 6) && (flagX > 46)) { flagX = 46; }
    int headAbsX;
    int headAbsY;
    int historyAbsX1;
    int historyAbsY1;
    int historyAbsX2;
    int historyAbsY2;
    int m;
    if ((UwanUtility.getInstance().isHighQuality()) && (flagX > 3) && (LFUwanGame.currentFighterIndex != 7)) {
      // Ghost depth grows with power: 40 gives 2 + 5 = 7 steps back, and 100 gives 10, which is
      // clamped to 9 by the history length.
      int k = (flagX * 10 / 200) + 5;
      headAbsX = (int)LFUwanGame.getAbsoluteX(this.segments[((this.head - 1 + this.segments.length) % this.segments.length)][0]);
      headAbsY = (int)LFUwanGame.getAbsoluteY(this.segments[((this.head - 1 + this.segments.length) % this.segments.length)][1]);
      this.lineCollector.clear();
      if (k >= this.history.length) { k = this.history.length - 1; }       
      for (int j = this.head - k; j > this.head - this.segments.length; j--) {
        m = (this.segments.length + j) % this.segments.length;
        int n = (m - 1 + this.segments.length) % this.segments.length;
        // Past positions are shifted by how far the anchor has moved since then, so the ghost path
        // travels with the anchor.
        historyAbsX1 = (int)LFUwanGame.getAbsoluteX(this.segments[m][(6 + (k - 1 << 1))] + (headX - this.history[(k - 1)][0]));
        historyAbsY1 = (int)LFUwanGame.getAbsoluteY(this.segments[m][(7 + (k - 1 << 1))] + (historyY - this.history[(k - 1)][1]));
        historyAbsX2 = (int)LFUwanGame.getAbsoluteX(this.segments[n][(6 + (k - 1 << 1))] + (headX - this.history[(k - 1)][0]));
        historyAbsY2 = (int)LFUwanGame.getAbsoluteY(this.segments[n][(7 + (k - 1 << 1))] + (historyY - this.history[(k - 1)][1]));
        int interX1;
        int interX2;
        if ((historyAbsY1 >= 0) && (historyAbsY1 > historyAbsY2)) {
          interX1 = interpolateX(historyAbsY2, headAbsX, headAbsY);
          interX2 = interpolateX(historyAbsY1, headAbsX, headAbsY);
          // A pair is kept only when its newer end is on screen with larger screen y than the
          // older end, both ends are no lower than the live head, both rows meet the live strand,
          // each horizontal gap is at most 160 pixels, and the gaps are not both zero.
          if (((historyAbsX2 != interX1) || (historyAbsX1 != interX2)) && (historyAbsY1 <= headAbsY) && (historyAbsY2 <= headAbsY) && (interX1 != -2147483648) && (interX2 != -2147483648) && (Math.abs(historyAbsX2 - interX1) <= 160) && (Math.abs(historyAbsX1 - interX2) <= 160)) {
            this.lineCollector.add(historyAbsX2);
            this.lineCollector.add(interX1);
            this.lineCollector.add(historyAbsY2);
            this.lineCollector.add(historyAbsX1);
            this.lineCollector.add(interX2);
            this.lineCollector.add(historyAbsY1);
          }
        }
      }
      this.lineBuffer.setCount((this.lineCollector.size() << 2) / 6); // << 2 = * 2(number of points in each line) * 2(2 lines, up and down each needs 2 points)
      // Quads fill lineBuffer from its end backward, four points per kept pair, each point pair
      // forming a horizontal line from the ghost x to the live x.
      int p = this.lineBuffer.getCount() - 1;
      // At least one full quad of four points is needed before anything is drawn.
      if (p - 3 >= 0) {
        for (int q = 0; q < this.lineCollector.size(); q += 6) {
          int lowerX = this.lineCollector.get(q);
          int lowerInterX = this.lineCollector.get(q + 1);
          int lowerY = this.lineCollector.get(q + 2);
          int upperX = this.lineCollector.get(q + 3);
          int upperInterX = this.lineCollector.get(q + 4);
          int upperY = this.lineCollector.get(q + 5);
          this.lineBuffer.points[(p - 3)][0] = lowerX;
          this.lineBuffer.points[(p - 3)][1] = lowerY;
          this.lineBuffer.points[(p - 2)][0] = lowerInterX;
          this.lineBuffer.points[(p - 2)][1] = lowerY;
          this.lineBuffer.points[(p - 1)][0] = upperX;
          this.lineBuffer.points[(p - 1)][1] = upperY;
          this.lineBuffer.points[p][0] = upperInterX;
          this.lineBuffer.points[p][1] = upperY;
          p -= 4;
          if (p - 3 < 0) { break; }
        }
        // Fighter index 6 tints the lines with fixed colours chosen by special mode; other
        // fighters use imageIndex's gradient untinted.
        if (LFUwanGame.currentFighterIndex == 6) {
          if (BattleController.getInstance().isSpecialMode()) {
            graphics.drawUNGImageAt(whipImage, LFUwanGame.gradientLineUIFImage.data[2], this.lineBuffer, 130, 95, 65, 255, 1, 1);
          } else {
            graphics.drawUNGImageAt(whipImage, LFUwanGame.gradientLineUIFImage.data[2], this.lineBuffer, 195, 155, 70, 255, 1, 1);
          }
        } else { graphics.drawUNGImageAt(whipImage, LFUwanGame.gradientLineUIFImage.data[imageIndex], this.lineBuffer, 255, 255, 255, 255, 1, 1); }
      }
    }
    int j = 0;
    // First pass counts live pairs with either end at or below screen y -(segmentLength/100),
    // which is -30 for length 3000, to size the path.
    for (int i = this.head - 2; i > this.head - this.segments.length; i--) {
      m = (this.segments.length + i) % this.segments.length;
      int prev = (m - 1 + this.segments.length) % this.segments.length;
      if ((this.segments[m][2] != 0) && (this.segments[prev][2] != 0) && ((LFUwanGame.getAbsoluteY(this.segments[m][1]) >= -(this.segmentLength / 100)) || (LFUwanGame.getAbsoluteY(this.segments[prev][1]) >= -(this.segmentLength / 100)))) {
        j++;
      }
    }
    this.pointBuffer.setCount(j + 1);
    int startFrame = 0;
    // Second pass writes the same pairs from the top index down, so points run from oldest to
    // newest. When the count reaches 0, the older end of the last pair fills slot 0 and its frame
    // number becomes the texture start.
    for (int i = this.head - 2; i > this.head - this.segments.length; i--) {
      m = (this.segments.length + i) % this.segments.length;
      int prev = (m - 1 + this.segments.length) % this.segments.length;
      if ((this.segments[m][2] != 0) && (this.segments[prev][2] != 0)&& ((LFUwanGame.getAbsoluteY(this.segments[m][1]) >= -(this.segmentLength / 100)) || (LFUwanGame.getAbsoluteY(this.segments[prev][1]) >= -(this.segmentLength / 100)))) {        
        this.pointBuffer.points[j][0] = (int)LFUwanGame.getAbsoluteX(this.segments[m][0]);
        this.pointBuffer.points[j][1] = (int)LFUwanGame.getAbsoluteY(this.segments[m][1]);
        j--;
        if (j == 0) {
          this.pointBuffer.points[j][0] = (int)LFUwanGame.getAbsoluteX(this.segments[prev][0]);
          this.pointBuffer.points[j][1] = (int)LFUwanGame.getAbsoluteY(this.segments[prev][1]);
          startFrame = this.segments[m][5];
        }
      }
    }
    // Index 6 picks colours by special mode and quality, index 7 uses the full flagX as width, and
    // other fighters use half of it.
    if (LFUwanGame.currentFighterIndex == 6) {
      if (BattleController.getInstance().isSpecialMode()) {
        graphics.drawPathImageScaled(whipImage, whipUIFImage.data[2], flagX * 50 / 100, this.pointBuffer, this.tailBuffer, this.segmentCount * 3, startFrame, 120, 90, 105, 255, 1, 1);
      } else if (UwanUtility.getInstance().isHighQuality()) {
        graphics.drawPathImageScaled(whipImage, whipUIFImage.data[2], flagX * 50 / 100, this.pointBuffer, this.tailBuffer, this.segmentCount * 3, startFrame, 50, 25, 110, 255, 1, 1);
      } else {
        graphics.drawPathImageScaled(whipImage, whipUIFImage.data[2], flagX * 50 / 100, this.pointBuffer, this.tailBuffer, this.segmentCount * 3, startFrame, 120, 90, 47, 255, 1, 1);
      }
    } else if (LFUwanGame.currentFighterIndex == 7) {
      graphics.drawPathImageScaled(whipImage, whipUIFImage.data[flagY], flagX, this.pointBuffer, this.tailBuffer, this.segmentCount * 3, startFrame, 255, 255, 255, 255, 1, 1);
    } else { graphics.drawPathImageScaled(whipImage, whipUIFImage.data[flagY], flagX * 50 / 100, this.pointBuffer, this.tailBuffer, this.segmentCount * 3, startFrame, 255, 255, 255, 255, 1, 1); }
    for (int i = 0; i < this.sparks.length; i++) {
      // Sparks show only while their frame is below the hit image length; advance frees the slot
      // later.
      if ((this.sparks[i][0] == 3) && (this.sparks[i][6] < hitUIFImage.getLength())) {
        graphics.drawUIFImage(whipImage, hitUIFImage, LFUwanGame.getAbsoluteX(this.sparks[i][3]), LFUwanGame.getAbsoluteY(this.sparks[i][4]), this.sparks[i][6], 255, 255, 255, 255, 1, 1, 0, flagX * 70 / 100);
      }
    }
  }
  
  public final boolean applyHits(Enemy fighter, int hitTop, int hitBottom, int hitLeft, int hitRight, int hitStrength) {
    
    // Walks live segments newest first and stops at the first dead one; segments above the screen
    // are skipped.
    for (int m = this.head - 1; m > this.head - this.segments.length; m--) {
      int k = (this.segments.length + m) % this.segments.length;
      if (this.segments[k][2] == 0) { break; }
      int roofX = this.segments[k][0];
      int baseY = this.segments[k][1];
      if (LFUwanGame.getAbsoluteY(baseY) < 0.0F) { continue; }
      // Cheap overlap check: the ±1000 box around the point must meet the hit rectangle before the
      // five probe points are tested.
      if ((hitOffsets[0][1] * 100 + baseY <= hitBottom) && (hitOffsets[2][0] * 100 + roofX <= hitRight) && (hitOffsets[3][0] * 100 + roofX >= hitLeft) && (hitOffsets[1][1] * 100 + baseY >= hitTop)) {
        boolean hit = false;
        for (int j = 0; j < hitOffsets.length; j++) {
          // Damage is hitPower percent of hitStrength; e.g. strength 186 deals 186 on a fresh
          // segment, then 37 after the first step down to 20.
          if (LFUwanGame.isEnemyHit(hitOffsets[j][0] * 100 + roofX, hitOffsets[j][1] * 100 + baseY, fighter, this.hitPower * hitStrength / 100, 0)) {
            hit = true;
            if ((LFUwanGame.currentFighterIndex == 6) || (LFUwanGame.currentFighterIndex == 7)) {
              // Each hit steps hitPower down its ladder toward 0, so the strand stops hurting
              // after five hits until the next addSegment.
              if (this.hitPower == 100) { this.hitPower = 15; }
              else if (this.hitPower == 15) { this.hitPower = 10; }
              else if (this.hitPower == 10) { this.hitPower = 5; }
              else if (this.hitPower == 5) { this.hitPower = 2; }
              else if (this.hitPower == 2) { this.hitPower = 0; }
            } else {
              if (this.hitPower == 100) { this.hitPower = 20; }
              else if (this.hitPower == 20) { this.hitPower = 15; } 
              else if (this.hitPower == 15) { this.hitPower = 10; }
              else if (this.hitPower == 10) { this.hitPower = 5; }
              else if (this.hitPower == 5) { this.hitPower = 0; }
            }
            // Returns true as soon as the enemy's health reaches 0 or below, before any spark is
            // spawned.
            if (fighter.health <= 0) { return true; }
            // One spark takes the first free slot, or none if all 30 are busy; the method then
            // returns false, so each call lands at most one hit.
            for (int i = 0; i < this.sparks.length; i++) {
              if (this.sparks[i][0] == 0) {
                this.sparks[i][0] = 3;
                this.sparks[i][3] = roofX;
                this.sparks[i][4] = (hitOffsets[j][1] * 100 + baseY);
                this.sparks[i][6] = 0;
                break;
              }
            }
            if (hit) { return false; }
          }
        }
      }
    }
    return false;
  }
  
  public final void addSegment(int x, int y) {
    this.hitPower = 100;
    this.segments[this.head][0] = x;
    this.segments[this.head][1] = y;
    this.segments[this.head][2] = 10;
    // Offsets come from the current angle in degrees: at 0 the x offset is 0 and the y offset
    // 3000, so each older point sits 3000 less in y; at 90 the whole 3000 goes to x.
    this.segments[this.head][3] = (int)(this.segmentLength * Math.sin(this.angle * 3.141592653589793D / 180.0D));
    this.segments[this.head][4] = (int)(this.segmentLength * Math.cos(this.angle * 3.141592653589793D / 180.0D));
    this.segments[this.head][5] = this.segmentIndex;
    this.segmentIndex = ((this.segmentIndex + 1) % this.segmentCount);
    this.head = ((this.head + 1) % this.segments.length);
    this.frameCount += 1;
    // The first segment after construction or reset primes the ring by adding twice its length of
    // segments at the same point with bypass set, so the strand starts fully chained. The nested
    // calls see frameCount above 1 and do not repeat this.
    if (this.frameCount == 1) {
      for (int i = 0; i < (this.segments.length << 1); i++) {
        advance(x, y, x, y, 0, true);
        addSegment(x, y);
      }
    }
  }
}
