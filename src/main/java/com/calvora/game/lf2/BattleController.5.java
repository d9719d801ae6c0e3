package com.calvora.game.lf2;

import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.lf2.laser.FlameBlastEffect;
import com.calvora.game.lf2.laser.FlameThrowerEffect;
import com.calvora.game.lf2.laser.LaserWeapon;
import com.calvora.game.lf2.laser.MissileSystem;
import com.calvora.game.lf2.laser.TargetingWeapon;
import com.calvora.game.lf2.laser.TempestLaser;
import com.calvora.game.lf2.laser.WhipLaser;
import com.calvora.game.lf2.laser.WhipLaserEffect;
import com.calvora.game.lf2.laser.WhipLaserWeapon;
import com.calvora.game.util.ParticleEmitter;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

/**
 * posX/posY are fixed point. Pixel offsets are multiplied by 100 when written to them, and
 * movement snaps them to multiples of 100.
 */
public final class BattleController {
    private static UwanGraphics graphics;
    private static SystemUtility sysUtil;
    private static final int[] speedLevels = {80, 85, 95, 100};
    private static final int[] angleTable;
    private static final int[][] colorTable;
    private static final int[][] patternTable;
    public static int activeCount;
    private int[] counters = new int[40];

    private int bestCombo;
    private int comboCount2;
    private int comboCount3;
    private int altitude;
    private int angleIndex;
    private int enemyCount;
    public int explodeIndex;
    public int activeLevel;
    public int targetIndex;
    public int[][][] frameData;
    private int sparkFrame;
    private int sparkIndex;
    private int explodeFrame;

    private int attackState;

    // per effect and particle: [0] kind, [1] x, [2] y, [5] angle, [6] hit frame
    private int[][][] effectData;
    private int[][] activeEffects;

    private int animFrame;
    private int comboCount;
    private int gravity;
    private WhipLaserWeapon backgroundLayer;
    private WhipLaserEffect bonusHandler;
    private TempestLaser effectSystem;
    private WhipLaser bodyModel;
    private FlameBlastEffect blockSkill;
    private FlameThrowerEffect debrisLayer;
    public TargetingWeapon demoController;
    private MissileSystem animator;
    private LaserWeapon chargeLayer;
    private MissileSwarm animator2;
    private int[][] enemyIds;
    private int[][] enemyStates; // animation frame
    private int[][] enemyHitTimes;
    private int[][] enemyTargets; // hit image index
    private int[][] enemyFlags;
    private int stage;
    private int bonus;
    private ParticleEmitter effectBatch;
    private int[] bulletPhase;
    private int[] bulletLastTime;
    public boolean autoFire;
    private boolean active;
    private boolean aimExpired;
    private boolean isPaused;
    private boolean isFinished;
    public boolean bombDisabled;
    private int posX;
    private int posY;
    private int chargeLevel;
    private int state;

    /**
     * Advances the fighter by one frame toward (p2x, p2y) in screen coordinates.
     */
    public final void update(Enemy[] enemies, float p2x, float p2y, boolean isBattle) {

        // These hold the position from the start of the frame, so the bullets tagged 170 below can
        // be moved by the same distance the fighter moved this frame.
        comboCount3 = posX;
        bestCombo = posY;

        // These flags are recomputed each frame from which side of the fighter the target is on,
        // and they drive the tilt below.
        isPaused = false;
        isFinished = false;

        int i, j, k, l;

        // When the countdown reaches zero, autoFire and aimExpired are both cleared. At zero or
        // below nothing happens.
        if (gravity > 0) {
            gravity--;
            if (gravity <= 0) {
                autoFire = false;
                aimExpired = false;
            }
        }
        int swarmDir = 270;
        if ((state == 1 || state == 6 || state == 7)) {
            ///////////////// X AND Y MOVEMENT
            float dx = p2x - LFUwanGame.getAbsoluteX(posX);
            float dy = p2y - LFUwanGame.getAbsoluteY(posY);

            double diff = Math.sqrt(dx * dx + dy * dy);
            if (diff > 0) {
                // -1 means no target on that axis, and the position on it is left unchanged.
                if (p2x != -1) {
                    if (p2x > LFUwanGame.getAbsoluteX(posX)) {
                        isFinished = true;
                    }
                    if (LFUwanGame.getAbsoluteX(posX) > p2x) {
                        isPaused = true;
                    }

                    // When a full 4000-unit step would carry the fighter past p2x, the remaining
                    // gap is applied scaled by 100 instead. This lands it on the target rather
                    // than jittering across it; otherwise it steps 4000 and snaps to a multiple of
                    // 100.
                    if ((dx > 0 && p2x - LFUwanGame
                            .getAbsoluteX((int) (posX + 4000.0F * dx / diff))
                            < 0) || (dx < 0 && p2x - LFUwanGame.getAbsoluteX((int) (posX
                            + 4000.0F * dx / diff)) > 0)) {
                        posX = (int) (posX + dx * 100.0F);
                    } else {
                        posX = (int) (4000.0F * dx / diff + posX);
                        posX -= posX % 100;
                    }
                }

                if (!LFUwanGame.isMenu) {
                    // The camera follows the fighter. posX 2100 gives globalX 0, and posX 38000
                    // gives (35900 * 80) / 358 = 8022, which is then clamped to 8000 - tempX. The
                    // multiply runs before the integer divide.
                    LFUwanGame.globalX = ((posX - 2100) * 80) / 358;
                    int tempX = 0;
                    if (graphics.getScreenRatioType() == 3) {
                        tempX = (int) Math.ceil(graphics.getOffsetX2() / graphics.getScreenRatio()) * 100;
                    }
                    if (LFUwanGame.globalX < tempX) {
                        LFUwanGame.globalX = tempX;
                    } else if (LFUwanGame.globalX > 8000 - tempX) {
                        LFUwanGame.globalX = 8000 - tempX;
                    }

                    LFUwanGame.globalX -= LFUwanGame.globalX % 100;
                }

                if (p2y != -1) {
                    // bombDisabled freezes only vertical movement.
                    if (!bombDisabled) {
                        if ((dy > 0 && p2y - LFUwanGame.getAbsoluteY(
                                (int) (posY + 4000.0F * dy / diff)) < 0)
                                || (dy < 0 && p2y - LFUwanGame.getAbsoluteY(
                                (int) (posY + 4000.0F * dy / diff)) > 0)) {
                            posY = (int) (posY + 100.0F * dy);
                        } else {
                            posY = (int) (posY + dy * 4000.0F / diff);
                            posY -= posY % 100;
                        }
                    }
                }
            }

            //////////// animation
            if (isPaused) {
                if (comboCount2 > -36) {
                    comboCount2 -= 5;
                }
            } else if (isFinished) {
                if (comboCount2 < 36) {
                    comboCount2 += 5;
                }
            } else if (comboCount2 >= 5) {
                comboCount2 -= 5;
            } else if (comboCount2 <= -5) {
                comboCount2 += 5;
            }
            angleIndex = 15;
            // Integer division truncates toward zero, so the -1 and +1 make both sides round away
            // from zero symmetrically. comboCount2 of -5 gives 12 and 5 gives 18. Tilt of ±40
            // gives 35 or -5, which is clamped to 30 or 0.
            if (comboCount2 < 0) {
                angleIndex += (comboCount2 - 1) / 2;
                if (angleIndex < 0) {
                    angleIndex = 0;
                }
            } else if (comboCount2 > 0) {
                angleIndex += (comboCount2 + 1) / 2;
                if (angleIndex > 30) {
                    angleIndex = 30;
                }
            }
        }
        //// /////////////////////CHARGE/////////////////////////

        if (chargeLevel > 0) {
            altitude += 90;
            chargeLevel--;
            if (altitude > 9000) {
                altitude = 9000;
                chargeLevel = 0;
            }
        }

        switch (state) {
            case 1:
                if (targetIndex != -1 && isBattle) {
                    altitude += 5;
                    if (altitude > 9000) {
                        altitude = 9000;
                    }

                    // At full altitude, the sound plays only on the first full frame, while
                    // activeLevel is still 0. activeLevel then climbs to the last frame index of
                    // the charge image and stays there. Any drop below 9000 resets it.
                    if (altitude == 9000) {
                        if (activeLevel == 0) {
                            sysUtil.playWav(0);
                        }
                        if (activeLevel < LFUwanGame.chargeUIFImages[1].getLength() - 1) {
                            activeLevel++;
                        }
                    } else {
                        activeLevel = 0;
                    }
                }
                break;
            // State 3 leaves after its 29th frame: to launch (13) when a bonus is pending,
            // otherwise to state 4. enemyCount drains by 5 each frame meanwhile.
            case 3:
                enemyCount -= 5;
                if (enemyCount < 0) {
                    enemyCount = 0;
                }
                comboCount++;
                if (comboCount > 28) {
                    if (bonus > 0) {
                        animator2.reset();
                        resetState();
                        setState(13);
                    } else {
                        setState(4);
                    }
                }
                break;
            case 6:
                // The shield is renewed every frame while descending, so it lasts until 30 frames
                // after landing.
                if (targetIndex != -1) {
                    altitude -= 50;
                    setShieldDuration(30);
                }

                if (altitude < 0) {
                    altitude = 0;
                    setState(7);
                    attackState = 0;
                }
                break;
            case 7:
                attackState++;

                // attackState starts at 0, so state 7 holds for 16 frames before returning to
                // state 1.
                if (attackState > 15) {
                    setState(1);
                }
                break;
            // BEGIN
            case 8:
                // Setup runs once, when animFrame is 1. Current and last screen positions are set
                // to the same point, so the placement shows no movement.
                if (animFrame == 1) {
                    animator2.reset();
                    resetAll();
                    resetState();
                    setShieldDuration(150);

                    if (!LFUwanGame.isMenu) {
                        posX = LFUwanGame.globalX + 16000;
                        posY = LFUwanGame.globalY + (240 + graphics.getAdditionalHeight() + UwanGraphics
                                .getMinY(LFUwanGame.fighterLaunchUIFImage
                                        .data[(LFUwanGame.fighterLaunchUIFImage.getLength() - 1)]))
                                * 100 - UwanGraphics.getMinY(LFUwanGame
                                .fighterFlyUIFImage.data[LFUwanGame.fighterFlyUIFImage.getLength()
                                / 2]);
                    }
                    LFUwanGame.fighterRelativeX = LFUwanGame.getAbsoluteX(posX);
                    LFUwanGame.fighterRelativeY = LFUwanGame.getAbsoluteY(posY);
                    LFUwanGame.fighterLastX = LFUwanGame.fighterRelativeX;
                    LFUwanGame.fighterLastY = LFUwanGame.fighterRelativeY;
                } else if (animFrame > 30) {
                    setShieldDuration(150);
                    setState(1);
                }
                break;
            // LAUNCH
            case 13:
                if (animFrame == LFUwanGame.fighterLaunchUIFImage.getLength() - 1) {
                    setShieldDuration(150);
                    applyUpgrades();
                    setState(1);
                } else {
                    posX = LFUwanGame.globalX + ((UwanGraphics.getMinX(LFUwanGame
                            .fighterLaunchUIFImage
                            .data[animFrame]) + 160) - UwanGraphics
                            .getMinX(LFUwanGame.fighterFlyUIFImage.data[LFUwanGame
                                    .fighterFlyUIFImage.getLength() / 2])) * 100;

                    posY = LFUwanGame.globalY + (240 + graphics.getAdditionalHeight() + UwanGraphics
                            .getMinY(LFUwanGame.fighterLaunchUIFImage.data[animFrame]) - UwanGraphics
                            .getMinY(LFUwanGame.fighterFlyUIFImage.data[LFUwanGame.fighterFlyUIFImage
                                    .getLength() / 2])) * 100;

                    LFUwanGame.fighterRelativeX = LFUwanGame.getAbsoluteX(posX);
                    LFUwanGame.fighterRelativeY = LFUwanGame.getAbsoluteY(posY);
                    LFUwanGame.fighterLastX = LFUwanGame.fighterRelativeX;
                    LFUwanGame.fighterLastY = LFUwanGame.fighterRelativeY;
                }
                break;
            default:
                break;
        } // switch (state)
        animFrame++;
        renderFlames();

        // EFFECTS DATA
        for (i = 0; i < activeEffects.length; i++) {
            // Only effects fired within the last 150 game-time units are advanced. Older ones are
            // left untouched.
            if (LFUwanGame.getGameTime() - bulletLastTime[i] < 150) {
                for (j = 0; j < activeEffects[i][3]; j++) {
                    if (effectData[i][j][0] == 10) {
                        // At angle 270 the stored vX/vY are used and the camera scroll is
                        // subtracted. Any other angle moves at |vY| along that angle, ignoring vX.
                        if (effectData[i][j][5] != 270) {
                            effectData[i][j][1] = (int) (effectData[i][j][1]
                                                         + UwanUtility.abs(activeEffects[i][5])
                            * Math.cos(effectData[i][j][5] * Math.PI / 180)); // override vX, vY
                            effectData[i][j][2] = (int) (effectData[i][j][2]
                                                         + UwanUtility.abs(activeEffects[i][5])
                            * Math.sin(effectData[i][j][5] * Math.PI / 180));
                        } else {
                            effectData[i][j][1] += activeEffects[i][4]; // vX+
                            effectData[i][j][2] +=
                                    activeEffects[i][5] - LFUwanGame.globalVY; // vY+
                        }

                        // fighter's movement affects bullet
                        if ((activeEffects[i][7] & 0xff) == 170) {
                            effectData[i][j][1] += posX - comboCount3;
                            effectData[i][j][2] += posY - bestCombo;
                        }

                        // A bullet is dropped once fully outside the view. The width [9] and
                        // height [10] are halved before the *100, so an odd size loses a pixel: a
                        // width of 9 gives 400. The horizontal bound is 40000.
                        if (effectData[i][j][2] + activeEffects[i][10] / 2 * 100
                                < LFUwanGame.globalY || effectData[i][j][2]
                                - activeEffects[i][10] / 2 * 100 > LFUwanGame.globalY
                                + Math.ceil(graphics.getScreenHeight() / graphics.getScreenRatio())
                                * 100.0
                                || effectData[i][j][1] + activeEffects[i][9] / 2
                                * 100
                                < 0 || effectData[i][j][1]
                                - activeEffects[i][9] / 2 * 100
                                > 40 * 1000) {
                            effectData[i][j][0] = 0;
                        }
                    } else {
                        // Kind 3 is a hit animation. [6] counts its frames, and the slot is freed
                        // when the count reaches the animation length.
                        if (effectData[i][j][0] == 3) {
                            effectData[i][j][6]++;
                            if (effectData[i][j][6] == LFUwanGame.hitUIFImages[activeEffects[i][11]]
                                    .getLength()) {
                                effectData[i][j][0] = 0;
                            }
                        }
                    }
                }
            }
        }

        if (sparkFrame != -1) {
            sparkFrame++;

            if (LFUwanGame.sparkUIFImages[sparkIndex] != null) {
                if (sparkFrame >= LFUwanGame.sparkUIFImages[sparkIndex].getLength()) {
                    sparkFrame = -1;
                }
            }
        }

        // Animator2
        if (animator2.hasChanged(isSpecialMode())) {
            for (i = 0; i < bulletPhase.length; i++) {
                bulletPhase[i] = 0;
            }

            // After the animator changes, all phases are cleared. Only the indices listed in
            // colorTable[64] (special) or [60] are set again, and only when counters[15] is at
            // least 3.
            if (counters[15] >= 3) {
                if (isSpecialMode()) {
                    for (i = 0; i < colorTable[64].length; i++) {
                        j = colorTable[64][i];
                        bulletPhase[j] = 7;
                    }
                } else {
                    for (i = 0; i < colorTable[60].length; i++) {
                        j = colorTable[60][i];
                        bulletPhase[j] = 4;
                    }
                }
            }
        }


        // With counters[17] at 3 or more the swarm heads straight at 270, ignoring the swing.
        if (counters[17] >= 3) {
            swarmDir = 270;
        } else {
            swarmDir = backgroundLayer.getSwing() + 270;
        }

        isActiveMode();
        boolean isSpecial = isSpecialMode();
        animator2.update(LFUwanGame.sparkUIFImages, LFUwanGame.globalY, enemies, isSpecial,
                counters[15] >= 3, swarmDir, altitude / 50);
        if (isActiveMode() && UwanUtility
                .getInstance()
                .isEffectsEnabled()) {
            int alpha = 0, alpha2 = 0, alpha3, alpha7, radius;
            switch (targetIndex) {
                case 7:
                    effectBatch.setKeyframes(200, 50, 255, 0, 200, 50, 168, 98, 100, 255, 255, 99,
                            100, 255, 255, 100);
                    radius = 600;
                    break;
                case 12:
                case 10:
                case 15:
                case 17:
                    effectBatch.setKeyframes(40, 200, 251, 0, 100, 255, 255, 98, 100, 255, 255, 99,
                            100, 255, 255, 100);
                    radius = 300;
                    break;
                // Other targets keep whatever keyframes were set before and use radius 800.
                default:
                    radius = 800;
                    break;
            }
            // x offset applied to every unit once the first units are reached
            alpha7 = 0;
            for (i = 0; i < 24; i++) {
                int alpha8;
                if (isSpecialMode() && targetIndex == 15) {
                    alpha8 = 7;
                } else {
                    alpha8 = 4;
                }
                alpha = (animator2.getHeading(i) + 180) % 360;
                alpha2 = -(int) (radius * Math.sin((alpha - 90) * Math.PI / 180));
                alpha3 = (int) (radius * Math.cos((alpha - 90) * Math.PI / 180));
                j = (int) (animator2.getDistance(i) * Math
                        .cos(animator2.getAngle(i) * Math.PI / 180));
                k = (int) (animator2.getDistance(i) * Math
                        .sin(animator2.getAngle(i) * Math.PI / 180));
                // The first four units pass speedLevels[i] as the two spawn values. Later units
                // pass the reversed heading instead.
                if (i < 4) {
                    alpha = speedLevels[i];
                    if (i < 3) {
                        alpha7 = 100;
                    }
                }
                // Particles are spread evenly from the unit position minus (j, k) up to the unit
                // itself. With 4 segments they sit at -3/4, -1/2, -1/4 and 0 of that vector.
                for (l = 0; l < alpha8; l++) {
                    if (!animator2.isDying(i) && !animator2.isIdle(i)) {
                        effectBatch.spawn(10, 1,
                                animator2.getUnitX(i) + alpha7 + alpha2 - j
                                        + (l + 1) * j / alpha8,
                                animator2.getUnitY(i) + alpha3 - k
                                        + (l + 1) * k / alpha8, 300,
                                0, 0, 0, 0, 20, 1, 0, 255, 0, 7,
                                12, alpha, alpha, 0, 0, 100, 0);
                    }
                }
            }
        }

        // enemyFlags must be set again every frame: unflagged slots are wiped to -1 here, and all
        // flags are cleared right after. Clearing the flags before this pass would wipe every
        // slot.
        for (i = 0; i < enemyHitTimes.length; i++) {
            for (j = 0; j < enemyHitTimes[i].length; j++) {
                if (enemyFlags[i][j] == 0) {
                    enemyIds[i][j] = -1;
                    enemyStates[i][j] = -1;
                    enemyHitTimes[i][j] = -1;
                    enemyTargets[i][j] = -1;
                } else {
                    // A flagged hit loops through its hit animation and scrolls with the camera by
                    // globalVY.
                    enemyStates[i][j] = (enemyStates[i][j] + 1)
                                        % LFUwanGame.hitUIFImages[enemyTargets[i][j]]
                                                .getLength();
                    enemyHitTimes[i][j] -= LFUwanGame.globalVY;
                }
            }
            for (j = 0; j < enemyHitTimes[i].length; j++) {
                enemyFlags[i][j] = 0;
            }
        }

        backgroundLayer.update();
        bonusHandler.updateWhip();
        effectSystem.steer();
        blockSkill.updateFlameBlast();
        debrisLayer.updateFlame();
        bodyModel.advanceTrails();

        demoController.update(enemies);

        animator.move(enemies);

        chargeLayer.update();

        // Limits
        int specialNumber;
        if (LFUwanGame.currentFighterIndex == 2) {
            specialNumber = chargeLayer.fireRanges[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 3) {
            specialNumber = blockSkill.frameTable[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 12) {
            specialNumber = debrisLayer.frameTable[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 5) {
            specialNumber = bodyModel.frameSizes[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 4) {
            specialNumber = backgroundLayer.offsets[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 6) {
            specialNumber = bonusHandler.rangeTable[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 7) {
            specialNumber = effectSystem.frameSizes[stage][isSpecialMode() ? 1 : 0];
        } else if (LFUwanGame.currentFighterIndex == 9) {
            specialNumber = chargeLayer.fireLevels[stage][isSpecialMode() ? 1 : 0];
        } else {
            specialNumber = chargeLayer.whipLevels[stage][isSpecialMode() ? 1 : 0];
        }

        // When the current fighter's weapon counter is 0, enemyCount drains. At zero, the weapon
        // layers are reset once.
        if (counters[3] == 0 && LFUwanGame.currentFighterIndex == 1
            || counters[32] == 0 && LFUwanGame.currentFighterIndex == 9
            || counters[18] == 0 && LFUwanGame.currentFighterIndex == 6
            || counters[21] == 0 && LFUwanGame.currentFighterIndex == 7
            || counters[6] == 0 && LFUwanGame.currentFighterIndex == 2
            || counters[9] == 0 && LFUwanGame.currentFighterIndex == 3
            || counters[35] == 0 && LFUwanGame.currentFighterIndex == 12
            || counters[12] == 0 && LFUwanGame.currentFighterIndex == 4
            || counters[17] == 0 && LFUwanGame.currentFighterIndex == 5) {
            if (enemyCount > 0) {
                if (LFUwanGame.currentFighterIndex == 3) {
                    enemyCount -= 5;
                } else {
                    enemyCount -= 6;
                }
                if (enemyCount <= 0) {
                    enemyCount = 0;
                    chargeLayer.reset();
                    backgroundLayer.resetTrails();
                    bonusHandler.updateLasers();
                    effectSystem.reset();
                    bodyModel.track();
                }
            }
        } else if (enemyCount < specialNumber
                   && (chargeLayer.getReachedBottom() || active && counters[6] >= 3
                       || active && counters[9] >= 3 || active && counters[35] >= 3
                       || active && counters[18] >= 3
                       || active && counters[21] >= 3 || active && counters[12] >= 3
                       || active && counters[17] >= 3)) {
            if (isSpecialMode()) {
                if (LFUwanGame.currentFighterIndex == 5) {
                    enemyCount += 2;
                } else {
                    enemyCount += 12;
                }
                if (enemyCount > specialNumber) {
                    enemyCount = specialNumber;
                }
            } else {
                if (state != 3) {
                    enemyCount++;
                }
            }
        } else if (enemyCount > specialNumber) {
            if (LFUwanGame.currentFighterIndex == 5) {
                if (LFUwanGame.getGameTime() % 2 == 0) {
                    enemyCount -= 5;
                }
            } else if (LFUwanGame.currentFighterIndex == 3) {
                enemyCount -= 1;
            } else {
                enemyCount -= 2;
            }
        }

        // Outside battle enemyCount is forced to 0 every frame, whatever the branches above did.
        if (!isBattle) {
            enemyCount = 0;
        }

        // -1 means no explosion is playing. Otherwise the frame advances until it passes the last
        // one.
        if (explodeFrame >= 0) {
            explodeFrame++;

            if (explodeFrame > LFUwanGame.explodeUIFImages[explodeIndex].getLength() - 1) {
                explodeFrame = -1;
            }
        }

        // active is read only by the limit check above and is cleared every frame, so it has to be
        // set again before each update to have an effect.
        active = false;

        if (UwanUtility.getInstance().isEffectsEnabled()) {
            effectBatch.update();
        }

        LFUwanGame.flameSmokeParticleSystem.updateWith(LFUwanGame.flameBlackSmokeParticleSystem,
                LFUwanGame.flameSparkParticleSystem);
    }

}
