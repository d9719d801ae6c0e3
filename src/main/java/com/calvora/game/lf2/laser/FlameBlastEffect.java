/*
 * Drives a short flame burst made of two particle emitters, a glow that deals damage and a core
 * that does not, both drawing on the shared static ParticleEmitter.particles pool. startFlameBlast
 * stamps lastAttackTime and spawns both emitters at the fighter, with a glow strength set by stage
 * and a scale set by charge. updateFlameBlast, renderFlameBlast and applyHit then act only while
 * at most 150 game-time units have passed since that stamp. applyHit walks the pool, sizes a hit
 * box for each live particle, and lets glow particles damage the enemy, consuming the particle and
 * spawning smoke on contact. initTables must run before startFlameBlast, which indexes the table
 * it builds.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.FlameManager;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class FlameBlastEffect extends WhipWeapon {
    /**
     * Stage-indexed pairs built in initTables; rows 0 to 2 are all zero.
     */
    public int[][] powerCaps;
    /**
     * Glow strength by stage, with column 0 for normal mode and column 1 for special mode.
     * startFlameBlast passes it to the glow emitter with setBaseSpeedLimit.
     */
    private int[][] flameTable;
    /**
     * Core emitter; its particles are hit-tested and consumed on contact but always deal zero
     * damage.
     */
    private final ParticleEmitter flameCore = new ParticleEmitter(100, 1, 12, 12, 231, 121, 32, 112, 255, 150, 58, 110,
            255, 132, 3, 12, 255, 14, 1, 0);
    /**
     * Glow emitter; it is the only emitter here whose particles deal damage.
     */
    private final ParticleEmitter flameGlow = new ParticleEmitter(100, 1, 12, 12, 255, 128, 0, 0, 255, 125, 78, 255,
            223, 134, 48, 255, 255, 128, 0, 0);

    // Order in which the cells of a 3x3 grid over a particle are tested, centre first.
    private static final int[] spreadOrder = new int[] { 4, 1, 3, 5, 7, 0, 2, 6, 8 };

    public static void clearState() {
    }

    public FlameBlastEffect(BattleController controller) {
        super(controller);
    }

    /**
     * Builds both stage tables and registers each with the checksum. Stages 0 to 2 get zero rows.
     * Must run before startFlameBlast, which reads flameTable by stage.
     */
    public void initTables() {
        this.powerCaps = new int[][] { new int[2], new int[2], new int[2], new int[] { 40, 90 }, new int[] { 50, 100 },
                new int[] { 60, 120 }, new int[] { 70, 140 } };
        UwanUtility.addToChecksum(this.powerCaps);
        this.flameTable = new int[][] { new int[2], new int[2], new int[2], new int[] { 75, 121 }, new int[] { 77, 140 },
                new int[] { 81, 154 }, new int[] { 87, 164 } };
        UwanUtility.addToChecksum(this.flameTable);
    }

    /**
     * Tests every particle of this effect against one enemy. The enemy's bounds are in particle
     * coordinate units, which are 100 times the size units used for hit boxes. Returns as soon as
     * the enemy's health drops to zero.
     */
    public void applyHit(Enemy enemy, int top, int bottom, int left, int right) {
        // Outside the 150-unit window since startFlameBlast, nothing is tested.
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            // 1500 spans the shared pool; isActive picks out the slots owned by this effect's
            // emitters.
            for (int index = 0; index < 1500; index++) {
                if (this.flameGlow.isActive(index) && this.flameGlow.getRemainingLife(index) > 0 || this.flameCore.isActive(index) && this.flameCore.getRemainingLife(index) > 0) {
                    int life = ParticleEmitter.particles[index].lifetime;
                    // Age as a percentage of lifetime, e.g. age 300 of lifetime 1200 gives 25; it
                    // drives the owning emitter's start/mid/end scale curve.
                    int agePercent = ParticleEmitter.particles[index].age * 100 / life;
                    int size;
                    if (this.flameGlow.isActive(index)) {
                        size = ParticleEmitter.particles[index].baseScale
                                + ParticleEmitter.interpolate(this.flameGlow.startScale, this.flameGlow.midScale, this.flameGlow.endScale,
                                this.flameGlow.midScalePercent, agePercent);
                        // Scale is a percentage, so a size of 40 at scale 150 becomes 60.
                        size = size * ParticleEmitter.particles[index].scale / 100;
                    } else {
                        size = ParticleEmitter.particles[index].baseScale
                                + ParticleEmitter.interpolate(this.flameCore.startScale, this.flameCore.midScale, this.flameCore.endScale,
                                this.flameCore.midScalePercent, agePercent);
                        size = size * ParticleEmitter.particles[index].scale / 100;
                    }
                    int widthPercent;
                    int heightPercent;
                    // Hit-box width and height as percentages of size. Cases 8 and 11 match the
                    // first values passed to the glow and core spawns in startFlameBlast. Any
                    // other image gets a zero box, which overlaps only if the particle's centre
                    // lies inside the bounds.
                    switch (ParticleEmitter.particles[index].imageIndex) {
                        case 8:
                            widthPercent = 29;
                            heightPercent = 33;
                            break;
                        default:
                            widthPercent = 0;
                            heightPercent = 0;
                            break;
                        case 11:
                            widthPercent = 30;
                            heightPercent = 30;
                    }
                    // Example: size 60 with image 8 gives a box 17 wide and 19 high.
                    int hitWidth = widthPercent * size / 100;
                    int hitHeight = size * heightPercent / 100;
                    // Only particles whose hit box overlaps the enemy's bounds are tested further.
                    if (ParticleEmitter.particles[index].y + -hitHeight / 2 * 100 <= bottom && ParticleEmitter.particles[index].x + -hitWidth / 2 * 100 <= right &&
                            ParticleEmitter.particles[index].x + hitWidth / 2 * 100 >= left && ParticleEmitter.particles[index].y + hitHeight / 2 * 100 >= top) {
                        int damage = 0;
                        if (this.flameGlow.isActive(index)) {
                            // Glow damage falls linearly from 159% of speedLimit at birth to 100%
                            // at death. With speedLimit 75, lifetime 1000 and age 500 it is
                            // 75*(100+29)/100 = 96.
                            damage = ParticleEmitter.particles[index].speedLimit
                                    * (100 + (ParticleEmitter.particles[index].lifetime - ParticleEmitter.particles[index].age)
                                    * 59 / ParticleEmitter.particles[index].lifetime) / 100;
                        } else if (this.flameCore.isActive(index)) {
                            // Core particles still probe with zero damage, so contact consumes
                            // them without hurting the enemy.
                            damage = 0;
                        }
                        // Probes the centre first, then the edge midpoints, then the corners.
                        // cell%3-1 and cell/3-1 turn each cell into a -1, 0 or +1 multiple of half
                        // the box size.
                        for (int n = 0; n < 9; n++) {
                            int cell = spreadOrder[n];
                            int hitX = ParticleEmitter.particles[index].x + (cell % 3 - 1) * hitWidth / 2 * 100;
                            int hitY = ParticleEmitter.particles[index].y + (cell / 3 - 1) * hitHeight / 2 * 100;
                            // The first probe that isEnemyHit accepts deactivates the particle and
                            // ends the probe loop, so a particle hits at most once.
                            if (LFUwanGame.isEnemyHit(hitX, hitY, enemy, damage, 1)) {
                                ParticleEmitter.particles[index].active = false;
                                if (damage > 0) {
                                    int scale = ParticleEmitter.particles[index].scale;
                                    // Smoke size follows the particle's scale but is capped at
                                    // 122.
                                    if (scale > 122) {
                                        scale = 122;
                                    }
                                    // High quality adds black smoke and sparks on top of the
                                    // smoke; otherwise only the smoke system spawns.
                                    if (UwanUtility.getInstance().isHighQuality()) {
                                        LFUwanGame.flameSmokeParticleSystem.setMidSpeed(225, 25);
                                        LFUwanGame.flameSmokeParticleSystem.setMidScale(75, 5);
                                        // Smoke starts at the probe point shifted by half the box
                                        // height, in coordinate units.
                                        LFUwanGame.flameSmokeParticleSystem.spawn(
                                                UwanUtility.getInstance().nextRandom() % 3 + 6, 1, hitX,
                                                hitY + hitHeight / 2 * 100, 500, 150, 50, 0, 2, 0, 150, 13,
                                                0, 0, 24, 48, 260, 280, 2, 0, scale,
                                                UwanUtility.getInstance().nextRandom() % 360);
                                        LFUwanGame.flameBlackSmokeParticleSystem.setMidSpeed(225, 25);
                                        LFUwanGame.flameBlackSmokeParticleSystem.spawn(
                                                UwanUtility.getInstance().nextRandom() % 3 + 6, 1, hitX,
                                                hitY + hitHeight / 2 * 100, 500, 150, 50, 0, 3, 59, 197,
                                                11, 0, 0, 45, 59, 260, 280, 3, 0, scale,
                                                UwanUtility.getInstance().nextRandom() % 360);
                                        LFUwanGame.flameSparkParticleSystem.setMidSpeed(864, 45);
                                        // Sparks start higher in y by 20% of the capped scale,
                                        // times 100; e.g. scale 122 shifts them by 2400.
                                        LFUwanGame.flameSparkParticleSystem.spawn(12, 1, hitX,
                                                hitY - scale * 20 / 100 * 100 + hitHeight / 2 * 100, 432,
                                                81, 0, 137, 3, 39, 48, 40, 187, 0, 24, 45, 260, 280, -6,
                                                0, 100, UwanUtility.getInstance().nextRandom() % 360);
                                    } else {
                                        LFUwanGame.flameSmokeParticleSystem.setMidSpeed(225, 25);
                                        LFUwanGame.flameSmokeParticleSystem.setMidScale(75, 5);
                                        LFUwanGame.flameSmokeParticleSystem.spawn(
                                                UwanUtility.getInstance().nextRandom() % 3 + 6, 1, hitX,
                                                hitY + hitHeight / 2 * 100, 500, 150, 50, 0, 2, 0, 150, 13,
                                                0, 0, 24, 48, 260, 280, 2, 0, scale,
                                                UwanUtility.getInstance().nextRandom() % 360);
                                    }
                                }
                                // A dead enemy ends the scan, leaving the remaining particles
                                // alive for later calls.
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
    }

    /**
     * Draws core and glow in one call, then the smoke systems filled by applyHit. Each pass is
     * wrapped in endFrame and clearBuffer, except the high-quality smoke pass on a slow device.
     */
    public void renderFlameBlast(UwanGraphics graphics, SystemImage[] images) {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            graphics.endFrame();
            this.flameCore.drawWith(images, LFUwanGame.particlesUIFImage, this.flameGlow, 0);
            graphics.clearBuffer();
            if (UwanUtility.getInstance().isHighQuality()) {
                if (!FlameManager.isSlowDevice()) {
                    graphics.endFrame();
                }
                LFUwanGame.flameSmokeParticleSystem.drawWithTwo(images, LFUwanGame.particlesUIFImage,
                        LFUwanGame.flameBlackSmokeParticleSystem, LFUwanGame.flameSparkParticleSystem, 0);
                if (!FlameManager.isSlowDevice()) {
                    graphics.clearBuffer();
                }
            } else {
                graphics.endFrame();
                LFUwanGame.flameSmokeParticleSystem.drawGroup(images, LFUwanGame.particlesUIFImage, 0);
                graphics.clearBuffer();
            }
        }
    }

    /**
     * Flags the flame sound, stamps lastAttackTime to open the 150-unit window, and spawns both
     * emitters at the fighter's position offset by -900 in y.
     */
    public void startFlameBlast() {
        LFUwanGame.isFlameThrowerWavNeedToPlay = true;
        this.lastAttackTime = LFUwanGame.getGameTime();
        int speedLimit;
        // Stage 3, for example, gives 75 in normal mode and 121 in special mode.
        if (this.fighter.isSpecialMode()) {
            speedLimit = this.flameTable[this.fighter.getStage()][1];
        } else {
            speedLimit = this.flameTable[this.fighter.getStage()][0];
        }
        int scale;
        // Maps charge 0..46 onto scale 0..100, and charge above 46 onto 100 plus 50 per 54 points;
        // e.g. charge 73 gives 125 and charge 23 gives 50.
        if (this.fighter.getLaserPower() >= 46) {
            scale = (this.fighter.getLaserPower() - 46) * 50 / 54 + 100;
        } else {
            scale = this.fighter.getLaserPower() * 100 / 46;
        }
        this.flameCore.setMidSpeed(885, 50);
        this.flameCore.spawn(11, 2, this.fighter.getPosX(), this.fighter.getPosY() - 900, 1500, 0, 0,
                0, 0, 90, 36, 25, 0, 0, 24, 26, 266, 274, 0, 0, scale,
                UwanUtility.getInstance().nextRandom() % 360);
        // The stage strength goes only to the glow, the one emitter whose particles deal damage in
        // applyHit, where damage comes from each particle's speedLimit.
        this.flameGlow.setBaseSpeedLimit(speedLimit);
        this.flameGlow.setMidScale(48, 40);
        this.flameGlow.setMidSpeed(885, 50);
        this.flameGlow.spawn(8, 2, this.fighter.getPosX(), this.fighter.getPosY() - 900, 1500, 525, 0, 0,
                0, 24, 240, 30, 0, 0, 29, 31, 266, 274, 0, 0, scale,
                UwanUtility.getInstance().nextRandom() % 360);
    }

    /**
     * Steps core and glow together in one call, only while the window is open.
     */
    public void updateFlameBlast() {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            this.flameCore.updateWith(this.flameGlow);
        }
    }

}
