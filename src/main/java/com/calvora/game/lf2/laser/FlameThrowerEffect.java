/*
 * Runs a flame thrower from three emitters: core, spark and glow. startFlame stamps
 * lastAttackTime, takes the glow strength from a stage table and a scale from the charge, and
 * spawns all three with additive blending and the alternate progress mode. updateFlame,
 * renderFlame and applyHit act only within 150 game-time units of that stamp. applyHit walks the
 * shared pool and sizes a hit box per particle from its image; only glow particles deal damage,
 * but any particle of the three is consumed on the first probe that touches the enemy. initTables
 * must run first, because startFlame indexes flameTable by stage.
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

/**
 * Flame thrower built from three emitters that share the global ParticleEmitter particle pool;
 * each emitter is told apart by isActive.
 */
public final class FlameThrowerEffect extends WhipWeapon {
    /**
     * Stage-indexed pairs built in initTables; rows 0 to 2 are zero.
     */
    public int[][] powerCaps;
    /**
     * Glow strength by stage, with column 0 for normal and column 1 for special mode; stage 3
     * gives 73 or 80.
     */
    private int[][] flameTable;
    /**
     * All three emitters are built from identical arguments; they differ only in what startFlame
     * spawns into them.
     */
    private final ParticleEmitter flameCore = new ParticleEmitter(0, 1, 12, 12, 235, 254, 255, 0, 235, 243, 255, 23,
            141, 170, 208, 80, 199, 213, 239, 100);
    private final ParticleEmitter flameGlow = new ParticleEmitter(0, 1, 12, 12, 235, 254, 255, 0, 235, 243, 255, 23,
            141, 170, 208, 80, 199, 213, 239, 100);
    private final ParticleEmitter flameSpark = new ParticleEmitter(0, 1, 12, 12, 235, 254, 255, 0, 235, 243, 255, 23,
            141, 170, 208, 80, 199, 213, 239, 100);

    // Order in which the cells of a 3x3 grid over a particle are tested, centre first.
    private static final int[] spreadOrder = new int[] { 4, 1, 3, 5, 7, 0, 2, 6, 8 };

    public static void clearState() {
    }

    public FlameThrowerEffect(BattleController controller) {
        super(controller);
    }

    /**
     * Builds both tables and registers them with the checksum; the rows for stages 0 to 2 stay
     * zero.
     */
    public void initTables() {
        this.powerCaps = new int[][] { new int[2], new int[2], new int[2], new int[] { 40, 90 }, new int[] { 50, 100 },
                new int[] { 60, 120 }, new int[] { 70, 140 } };
        UwanUtility.addToChecksum(this.powerCaps);
        this.flameTable = new int[][] { new int[2], new int[2], new int[2], new int[] { 73, 80 }, new int[] { 76, 94 },
                new int[] { 80, 104 }, new int[] { 87, 110 } };
        UwanUtility.addToChecksum(this.flameTable);
    }

    /**
     * Hit-tests every particle of the three emitters against one enemy. The bounds are in particle
     * coordinate units, 100 times the hit-box size units. Returns once the enemy's health reaches
     * zero.
     */
    public void applyHit(Enemy enemy, int top, int bottom, int left, int right) {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            for (int index = 0; index < 1500; index++) {
                // A slot counts if any of the three emitters owns it and it still has life left.
                if (this.flameGlow.isActive(index) && this.flameGlow.getRemainingLife(index) > 0 || this.flameCore.isActive(index) && this.flameCore.getRemainingLife(index) > 0 || this.flameSpark.isActive(index) && this.flameSpark.getRemainingLife(index) > 0) {
                    int life = ParticleEmitter.particles[index].lifetime;
                    int agePercent = ParticleEmitter.particles[index].age * 100 / life;
                    int size;
                    // Size comes from the owning emitter's scale curve at the particle's age
                    // percentage, then from the particle's own scale percentage.
                    if (this.flameGlow.isActive(index)) {
                        size = ParticleEmitter.particles[index].baseScale
                                + ParticleEmitter.interpolate(this.flameGlow.startScale, this.flameGlow.midScale, this.flameGlow.endScale,
                                this.flameGlow.midScalePercent, agePercent);
                        size = size * ParticleEmitter.particles[index].scale / 100;
                    } else if (this.flameSpark.isActive(index)) {
                        size = ParticleEmitter.particles[index].baseScale
                                + ParticleEmitter.interpolate(this.flameSpark.startScale, this.flameSpark.midScale, this.flameSpark.endScale,
                                this.flameSpark.midScalePercent, agePercent);
                        size = size * ParticleEmitter.particles[index].scale / 100;
                    } else {
                        size = ParticleEmitter.particles[index].baseScale
                                + ParticleEmitter.interpolate(this.flameCore.startScale, this.flameCore.midScale, this.flameCore.endScale,
                                this.flameCore.midScalePercent, agePercent);
                        size = size * ParticleEmitter.particles[index].scale / 100;
                    }
                    int widthPercent;
                    int heightPercent;
                    // Cases 11, 13 and 14 match the spark, core and glow spawns in startFlame, so
                    // the glow gets the largest box at 30% of size. Other images get a zero box,
                    // which overlaps only when the particle's centre lies inside the bounds.
                    switch (ParticleEmitter.particles[index].imageIndex) {
                        case 11:
                            widthPercent = 20;
                            heightPercent = 20;
                            break;
                        default:
                            widthPercent = 0;
                            heightPercent = 0;
                            break;
                        case 13:
                            widthPercent = 10;
                            heightPercent = 10;
                            break;
                        case 14:
                            widthPercent = 30;
                            heightPercent = 30;
                    }
                    // Example: a glow particle of size 80 gets a 24 by 24 box, reaching 1200
                    // coordinate units either side of its centre.
                    int hitWidth = widthPercent * size / 100;
                    int hitHeight = size * heightPercent / 100;
                    // Only particles whose hit box overlaps the enemy's bounds are tested further.
                    if (ParticleEmitter.particles[index].y + -hitHeight / 2 * 100 <= bottom && ParticleEmitter.particles[index].x + -hitWidth / 2 * 100 <= right &&
                            ParticleEmitter.particles[index].x + hitWidth / 2 * 100 >= left && ParticleEmitter.particles[index].y + hitHeight / 2 * 100 >= top) {
                        int damage = 0;
                        if (this.flameGlow.isActive(index)) {
                            // Damage is speedLimit times 100% to 159%, higher the younger the
                            // particle. With speedLimit 80 and a newly born particle it is
                            // 80*159/100 = 127.
                            damage = ParticleEmitter.particles[index].speedLimit
                                    * (100 + (ParticleEmitter.particles[index].lifetime - ParticleEmitter.particles[index].age)
                                    * 59 / ParticleEmitter.particles[index].lifetime) / 100;
                        } else if (this.flameCore.isActive(index)) {
                            // Core and spark particles still probe with zero damage, so contact
                            // consumes them without harm.
                            damage = 0;
                        } else if (this.flameSpark.isActive(index)) {
                            damage = 0;
                        }
                        // Nine probes, centre first and spaced half a box apart. The first probe
                        // that isEnemyHit accepts deactivates the particle and ends the loop.
                        for (int n = 0; n < 9; n++) {
                            int cell = spreadOrder[n];
                            int hitX = ParticleEmitter.particles[index].x + (cell % 3 - 1) * hitWidth / 2 * 100;
                            int hitY = ParticleEmitter.particles[index].y + (cell / 3 - 1) * hitHeight / 2 * 100;
                            if (LFUwanGame.isEnemyHit(hitX, hitY, enemy, damage, 1)) {
                                ParticleEmitter.particles[index].active = false;
                                if (damage > 0) {
                                    int scale = ParticleEmitter.particles[index].scale;
                                }
                                // A dead enemy ends the whole scan.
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
     * Core, glow and spark draw in one call, followed by the smoke systems in LFUwanGame that the
     * flame blast also uses. In high quality on a slow device, the smoke pass is not wrapped in
     * endFrame and clearBuffer.
     */
    public void renderFlame(UwanGraphics graphics, SystemImage[] images) {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            graphics.endFrame();
            this.flameCore.drawWithTwo(images, LFUwanGame.particlesUIFImage, this.flameGlow, this.flameSpark, 0);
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
     * Opens the 150-unit window and flags the flame sound before anything is spawned.
     */
    public void startFlame() {
        LFUwanGame.isFlameThrowerWavNeedToPlay = true;
        this.lastAttackTime = LFUwanGame.getGameTime();
        int speedLimit;
        if (this.fighter.isSpecialMode()) {
            speedLimit = this.flameTable[this.fighter.getStage()][1];
        } else {
            speedLimit = this.flameTable[this.fighter.getStage()][0];
        }
        int scale;
        // Charge 0..46 maps onto scale 0..100; above 46, scale grows by 50 per 54 points, so
        // charge 100 gives 150.
        if (this.fighter.getLaserPower() >= 46) {
            scale = (this.fighter.getLaserPower() - 46) * 50 / 54 + 100;
        } else {
            scale = this.fighter.getLaserPower() * 100 / 46;
        }
        // Each emitter gets additive blending and the alternate progress mode before its own spawn
        // call.
        this.flameCore.setAdditiveBlend(1);
        this.flameCore.enableAltProgress(true);
        this.flameCore.spawn(13, 2, this.fighter.getPosX(), this.fighter.getPosY() - 900, 3000, 3000, 430,
                50, 0, 40, 80, 50, 50, 115, 24, 26, 266, 274, 0, 0,
                scale, UwanUtility.getInstance().nextRandom() % 360);
        this.flameSpark.setAdditiveBlend(1);
        this.flameSpark.enableAltProgress(true);
        this.flameSpark.spawn(11, 2, this.fighter.getPosX(), this.fighter.getPosY() - 900, 3000, 3000, 430,
                50, 0, 100, 200, 30, 28, 155, 26, 30, 266, 274, 0, 0,
                scale, UwanUtility.getInstance().nextRandom() % 360);
        this.flameGlow.setAdditiveBlend(1);
        this.flameGlow.setBaseSpeedLimit(speedLimit);
        this.flameGlow.enableAltProgress(true);
        // The glow's start y also shifts by a random multiple of 100 taken from nextRandom() % 30,
        // so glow particles do not all start at one height.
        this.flameGlow.spawn(14, 2, this.fighter.getPosX(), this.fighter.getPosY() - 900 - UwanUtility.getInstance().nextRandom() % 30 * 100, 3000, 3000, 430, 50, 0, 15, 45, 25, 255, 255, 26, 31, 265, 275, 0, 0, scale, UwanUtility.getInstance().nextRandom() % 360);
    }

    /**
     * Steps all three emitters in one call, only inside the window.
     */
    public void updateFlame() {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150) {
            this.flameCore.updateWithTwo(this.flameGlow, this.flameSpark);
        }
    }

}
