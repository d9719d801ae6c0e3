/*
 * Builds a whip laser from five WhipTrail segments that follow the fighter and sway on a sine
 * wave. startWhip adds a segment to each trail at the fighter and stamps lastAttackTime;
 * updateWhip, applyHit and renderWhip act only within 150 game-time units of that stamp.
 * updateWhip raises a shared phase angle and moves each trail with a phase 72 degrees from the
 * next. applyHit passes damage scaled by stage and charge to the trails the stage unlocks, and
 * renderWhip draws all five trails plus a spinning spark. resetTrails zeroes the angle and puts
 * every trail back at the fighter.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class WhipLaserEffect extends WhipWeapon {
    public int[][] powerCaps;
    /**
     * Wave phase in degrees, raised in updateWhip and set to zero in resetTrails.
     */
    private int angle;
    /**
     * Base damage by stage, with column 0 for normal and column 1 for special mode; applyHit
     * scales it by charge percent.
     */
    private int[][] damageTable;
    private WhipTrail[] laserSegments;

    public WhipLaserEffect(BattleController controller) {
        super(controller);
        // Five trails; every loop handles indices 0 to 3 and then index 4 on its own.
        this.laserSegments = new WhipTrail[5];
        for (int i = 0; i < this.laserSegments.length; i++) {
            this.laserSegments[i] = new WhipTrail(3000, 30);
        }
    }

    // Sine displacement of a segment; the amplitude grows with the charge above 46.
    private int waveOffset(int phaseOffset) {
        // Amplitude is 10 up to charge 46, then grows by 10 per 54 points, so charge 73 gives 15
        // and charge 100 gives 20.
        int amplitude;
        if (this.fighter.getLaserPower() <= 46) {
            amplitude = 10;
        } else {
            amplitude = (this.fighter.getLaserPower() - 46) * 10 / 54 + 10;
        }
        // Converts degrees to radians and truncates the result to int; e.g. angle 18 with offset
        // 72 and amplitude 20 gives sin(90°)*20 = 20.
        return (int) (Math.sin(3.141592653589793 * (this.angle + phaseOffset) / 180.0) * amplitude);
    }

    /**
     * Registers both tables with the checksum; the rows for stages 0 to 2 are zero.
     */
    public void initTables() {
        this.powerCaps = new int[][]{new int[2], new int[2], new int[2], new int[]{28, 49}, new int[]{34, 66},
                new int[]{40, 83}, new int[]{46, 100}};
        UwanUtility.addToChecksum(this.powerCaps);
        this.damageTable = new int[][]{new int[2], new int[2], new int[2], new int[]{301, 480}, new int[]{209, 295},
                new int[]{152, 219}, new int[]{127, 174}};
        UwanUtility.addToChecksum(this.damageTable);
    }

    public void applyHit(Enemy enemy, int top, int bottom, int left, int right) {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            int stage = this.fighter.getStage();
            int damage;
            if (this.fighter.isSpecialMode()) {
                // Example: stage 3 in normal mode at charge 50 gives 301*50/100 = 150.
                damage = this.damageTable[stage][1] * this.fighter.getLaserPower() / 100;
            } else {
                damage = this.damageTable[stage][0] * this.fighter.getLaserPower() / 100;
            }
            // Stage 3 uses trail 0 and stage 6 uses trails 0 to 3. Trail 4 joins from stage 3
            // upward, so stages below 3 hit nothing.
            for (int i = 0; i < stage - 2; i++) {
                this.laserSegments[i].applyHits(enemy, top, bottom, left, right, damage);
            }
            if (stage >= 3) {
                this.laserSegments[4].applyHits(enemy, top, bottom, left, right, damage);
            }
        }
    }

    public void renderWhip(UwanGraphics graphics, SystemImage[] images, boolean hidden) {
        // Draws only for fighter index 6, when the charge is positive and the whip is not hidden.
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150 && LFUwanGame.currentFighterIndex == 6 && this.fighter.getLaserPower() > 0 && !hidden && this.fighter.getLaserPower() > 0) {
            int sparkScale;
            if (this.fighter.getLaserPower() > 20) {
                // Spark scale rises from 0 to 60 over charge 0..20, then by 34 per 80 points; e.g.
                // charge 10 gives 30 and charge 100 gives 94.
                sparkScale = (this.fighter.getLaserPower() - 20) * 34 / 80 + 60;
            } else {
                sparkScale = this.fighter.getLaserPower() * 60 / 20;
            }
            for (int i = 0; i < this.laserSegments.length - 1; i++) {
                this.laserSegments[i].draw(images, this.fighter.getPosX(), this.fighter.getPosY(),
                        this.fighter.getLaserPower(), 1, 1, LFUwanGame.whipLaserUIFImage,
                        LFUwanGame.whipLaserHitUIFImage);
            }
            this.laserSegments[4].draw(images, this.fighter.getPosX(), this.fighter.getPosY(),
                    this.fighter.getLaserPower(), 1, 1, LFUwanGame.whipLaserUIFImage,
                    LFUwanGame.whipLaserHitUIFImage);
            // The spark sits 21 units lower in y than the fighter's screen position and rotates
            // with game time.
            graphics.drawUIFImage(images, LFUwanGame.whipLaserSparkUIFImage,
                    LFUwanGame.getAbsoluteX(this.fighter.getPosX()),
                    LFUwanGame.getAbsoluteY(this.fighter.getPosY()) - 21.0F, 5, 255, 255, 255, 255, 1, 1,
                    LFUwanGame.getGameTime() * 3 % 360 * 10, sparkScale);
        }
    }

    public void resetTrails() {
        this.angle = 0;
        for (int i = 0; i < 4; i++) {
            this.laserSegments[i].reset(this.fighter.getPosX(), this.fighter.getPosY());
        }
        this.laserSegments[4].reset(this.fighter.getPosX(), this.fighter.getPosY());
    }

    /**
     * Adds a segment at the fighter to every trail, then opens the window and flags the sound.
     */
    public void startWhip() {
        LFUwanGame.isDesertLaserWavNeedToPlay = true;
        for (int i = 0; i < this.laserSegments.length - 1; i++) {
            this.laserSegments[i].addSegment(this.fighter.getPosX(), this.fighter.getPosY());
        }
        this.laserSegments[4].addSegment(this.fighter.getPosX(), this.fighter.getPosY());
        this.lastAttackTime = LFUwanGame.getGameTime();
    }

    public void updateWhip() {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            // The phase advances only once fighter counter 18 reaches 3. The step is 7 degrees up
            // to charge 46 and reaches 10 at charge 100.
            if (this.fighter.getCounter(18) >= 3) {
                int step = this.fighter.getLaserPower() <= 46 ? 7
                        : (this.fighter.getLaserPower() - 46) * 3 / 54 + 7;
                this.angle += step;
            }
            // Trails 0 to 3 get phases 72, 144, 216 and 288, and trail 4 gets phase 0, spacing all
            // five evenly around the wave. Each trail moves from the fighter's previous position
            // to its current one.
            for (int i = 0; i < this.laserSegments.length - 1; i++) {
                this.laserSegments[i].advance(this.fighter.getPosX(), this.fighter.getPosY(),
                        this.fighter.getPrevPosX(), this.fighter.getPrevPosY(), this.waveOffset((i + 1) * 72),
                        false);
            }
            this.laserSegments[4].advance(this.fighter.getPosX(), this.fighter.getPosY(),
                    this.fighter.getPrevPosX(), this.fighter.getPrevPosY(), this.waveOffset(0), false);
        }
    }

}
