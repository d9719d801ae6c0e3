/*
 * Builds and runs the fixed gun emplacements with enemy types 320 to 360, which fall into groups
 * that differ in health, image, hit ranges, drawing and fire pattern. The constructor sets
 * typeIndex to enemyType minus 320 and uses it to index fortEnemyUIFImages. getRanges, draw and
 * update all switch on the same type groups. update drives a three-step cycle through the
 * inherited action and stepTimer fields: wait in 1234566 until the fort scrolls past a screen
 * line, aim in 1234560, fire in 1234559, then go back to aiming. Type 350 has no image, no draw
 * case and no firing; it only has a fixed 40 by 40 size.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;

public final class FortEnemy extends Enemy {
    /**
     * animOffset shifts the ruin animation and is set randomly only for types 351 to 359.
     * phaseDuration is the stepTimer value at which firing hands back to aiming. stuckEstimate
     * counts consecutive aiming ticks in which the hull angle is steady and the target is in
     * range.
     */
    private int animOffset, phaseDuration, stuckEstimate;
    public FortEnemy(int enemyType, int x, int y, int jewelType) {
        // init gets a 16 by 16 size that the code below replaces for every type: 350 sets 40 by 40
        // in its case, and all others read the first image of their fortEnemyUIFImages entry.
        init(enemyType, 7, x, y, jewelType, 0, 0, 16, 16, 8000L, 12);
        // typeIndex runs from 0 for type 320 to 40 for type 360; every type except 350 uses it to
        // index fortEnemyUIFImages.
        typeIndex = enemyType - 320;
        if (enemyType != 350) {
            width = ImageUtil.getUNGWidth(LFUwanGame.fortEnemyUIFImages[typeIndex].data[0]);
            height = ImageUtil.getUNGHeight(LFUwanGame.fortEnemyUIFImages[typeIndex].data[0]);
        }
        // Indexed by typeIndex 0 to 2, so these tables serve only types 320 to 322; type 321, for
        // example, gets health 10000, effectId 24 and height 106.
        int[] healthTable = new int[] {
                4500, 10000, 7000
        };
        int[] heightTable = new int[] {
                80, 106, 54
        };
        switch (enemyType) {
            case 320:
            case 321:
            case 322:
                health = healthTable[typeIndex];
                effectId = typeIndex + 23;
                width = ImageUtil.getUNGWidth(LFUwanGame.fortEnemyUIFImages[typeIndex].data[0]);
                // The table height overrides the image height read above, while the width stays
                // the image width.
                height = heightTable[typeIndex];
                break;
            case 323:
            case 324:
            case 325:
            case 326:
            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 337:
            case 338:
                // Types 323 to 338 and 339 to 349 differ here only in maxHealth, 3000 against
                // 4000; in draw they use different cannon images.
                maxHealth = 3000;
                health = maxHealth;
                effectId = 26;
                animations = LFUwanGame.fortEnemyUIFImages;
                // The animation index equals typeIndex, so the animation and the images that draw
                // uses come from the same fortEnemyUIFImages entry.
                setAnimation(enemyType - 320);
                break;
            case 339:
            case 340:
            case 341:
            case 342:
            case 343:
            case 344:
            case 345:
            case 346:
            case 347:
            case 348:
            case 349:
                maxHealth = 4000;
                health = maxHealth;
                effectId = 26;
                animations = LFUwanGame.fortEnemyUIFImages;
                setAnimation(enemyType - 320);
                break;
            case 350:
                maxHealth = 100;
                health = maxHealth;
                effectId = 12;
                width = 40;
                height = 40;
                break;
            case 351:
            case 352:
            case 353:
            case 354:
            case 355:
            case 356:
            case 357:
            case 358:
            case 359:
                maxHealth = 6000;
                health = maxHealth;
                effectId = 27;
                animations = LFUwanGame.fortEnemyUIFImages;
                setAnimation(enemyType - 320);
                // This is the only place animOffset is set, so types 323 to 349 keep it at 0 and
                // their ruins step with game time alone.
                animOffset = utility.nextRandom();
                break;
            // Type 360 keeps the image size read above and draws like types 320 to 322, but update
            // returns at once for it, so it never aims or fires.
            case 360:
                maxHealth = 4000;
                health = maxHealth;
                effectId = 0;
                break;
        }
        // update fires along angle plus 90 degrees, so a fort whose angle is still 0 fires at 90
        // degrees.
        angle = 0.0;
        alwaysActive = true;
        // Every fort starts in action 1234566 and stays there until update() sees it scrolled into
        // view.
        setAction(1234566);
    }

    @Override
    public final int[][] getRanges() {
        // Types 320 to 322 get rows 0 to 2 by typeIndex, and 350, 351 to 359 and 360 get fixed
        // rows 4, 5 and 6. Every other type, including 323 to 349, falls to default row 3.
        switch (enemyType) {
            default:
                return LFUwanGame.fortEnemyRanges[3];
            case 320:
            case 321:
            case 322:
                return LFUwanGame.fortEnemyRanges[typeIndex];
            case 350:
                return LFUwanGame.fortEnemyRanges[4];
            case 351:
            case 352:
            case 353:
            case 354:
            case 355:
            case 356:
            case 357:
            case 358:
            case 359:
                return LFUwanGame.fortEnemyRanges[5];
            case 360:
                return LFUwanGame.fortEnemyRanges[6];
        }
    }

    @Override
    protected final void draw(SystemImage[] g, boolean shadow) {
        // Type 350 has no case here, so nothing is drawn for it. The angle field is passed as
        // angle times 10, matching the tenths used in path data.
        switch (enemyType) {
            case 320:
            case 321:
            case 322:
            case 360:
                // A destroyed fort of these types draws its image's second entry, data[1], at full
                // colour and alpha, instead of the live frames.
                if (state == 5 /* STATE_DESTROYED */) {
                    ImageUtil.drawUNGImage(g, LFUwanGame.fortEnemyUIFImages[typeIndex].data[1],
                            LFUwanGame.getAbsoluteX(x), LFUwanGame.getAbsoluteY(y),
                            255, 255, 255, 0xFF,
                            SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
                            (int) (angle * 10.0),
                            100.0f, 100.0f, false);
                } else if (!shadow) {
                    // Each live turret is drawn with two drawFrame calls, the final flag true then
                    // false; every cannon below uses the same pair.
                    drawFrame(g, LFUwanGame.fortEnemyUIFImages[typeIndex],
                            x, y, 0,
                            (int) (angle * 10.0), 100.0f, true);
                    drawFrame(g, LFUwanGame.fortEnemyUIFImages[typeIndex],
                            x, y, 0,
                            (int) (angle * 10.0), 100.0f, false);
                }
                break;
            case 323:
            case 324:
            case 325:
            case 326:
            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 337:
            case 338:
                // Without path data these types draw nothing at all, since the cannon mount angle
                // comes from the path.
                if (LFUwanGame.fortEnemyUIFImages[typeIndex].path != null) {
                    // path[frame][3] is stored in tenths, so dividing by 10 gives the hull
                    // angle that the cannon mount is rotated by.
                    int angle1 = LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame][3] / 10;
                    if (state == 5 /* STATE_DESTROYED */) {
                        // This local frame hides the field frame. It gives a ruin frame from 1 to
                        // length minus 1, skips data[0] and advances every 4 ticks; for example
                        // gameTime 10, animOffset 0 and length 5 give (10 / 4) % 4 + 1 = 3.
                        int frame = ((animOffset + LFUwanGame.getGameTime()) / 4)
                                % (LFUwanGame.tankRuinUIFImage.getLength() - 1) + 1;
                        // The ruin is rotated by angle1 times 10, so a path value of 457 gives
                        // angle1 45 and a rotation of 450; the last digit is dropped.
                        ImageUtil.drawUNGImage(g, LFUwanGame.tankRuinUIFImage.data[frame],
                                LFUwanGame.getAbsoluteX(x), LFUwanGame.getAbsoluteY(y),
                                255, 255, 255, 0xFF,
                                SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
                                angle1 * 10,
                                100.0f, 100.0f, false);
                    } else {
                        drawImage(g, LFUwanGame.fortEnemyUIFImages[typeIndex],
                                x, y,
                                frame, shadow);
                        if (!shadow) {
                            // x minus -300 sin and y plus -300 cos put the cannon 300 units from
                            // the hull centre along the hull angle: at angle1 90 that is (x + 300,
                            // y), at 0 it is (x, y - 300).
                            drawFrame(g, LFUwanGame.cannonUIFImages[0],
                                    (int) (x - -3.0 * Math.sin(angle1 * Math.PI / 180.0) * 100.0),
                                    (int) (y + -3.0 * Math.cos(angle1 * Math.PI / 180.0) * 100.0),
                                    0,
                                    (int) (angle * 10.0), 100.0f, true);
                            drawFrame(g, LFUwanGame.cannonUIFImages[0],
                                    (int) (x - -3.0 * Math.sin(angle1 * Math.PI / 180.0) * 100.0),
                                    (int) (y + -3.0 * Math.cos(angle1 * Math.PI / 180.0) * 100.0),
                                    0,
                                    (int) (angle * 10.0), 100.0f, false);
                        }
                    }
                }
                break;
            case 339:
            case 340:
            case 341:
            case 342:
            case 343:
            case 344:
            case 345:
            case 346:
            case 347:
            case 348:
            case 349:
                // This group reads path with no null check, so its images need path data for every
                // frame shown.
                int angle2 = LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame][3] / 10;
                if (state == 5 /* STATE_DESTROYED */) {
                    int frame = ((animOffset + LFUwanGame.getGameTime()) / 4)
                            % (LFUwanGame.tankRuinUIFImage.getLength() - 1) + 1;
                    ImageUtil.drawUNGImage(g, LFUwanGame.tankRuinUIFImage.data[frame],
                            LFUwanGame.getAbsoluteX(x), LFUwanGame.getAbsoluteY(y),
                            255, 255, 255, 0xFF,
                            SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA,
                            angle2 * 10,
                            100.0f, 100.0f, false);
                } else {
                    drawImage(g, LFUwanGame.fortEnemyUIFImages[typeIndex],
                            x, y,
                            frame, shadow);
                    if (!shadow) {
                        // The mount geometry matches types 323 to 338, with cannonUIFImages[1] in
                        // place of [0].
                        drawFrame(g, LFUwanGame.cannonUIFImages[1],
                                (int) (x - -3.0 * Math.sin(angle2 * Math.PI / 180.0) * 100.0),
                                (int) (y + -3.0 * Math.cos(angle2 * Math.PI / 180.0) * 100.0),
                                0,
                                (int) (angle * 10.0), 100.0f, true);
                        drawFrame(g, LFUwanGame.cannonUIFImages[1],
                                (int) (x - -3.0 * Math.sin(angle2 * Math.PI / 180.0) * 100.0),
                                (int) (y + -3.0 * Math.cos(angle2 * Math.PI / 180.0) * 100.0),
                                0,
                                (int) (angle * 10.0), 100.0f, false);
                    }
                }
                break;
            case 351:
            case 352:
            case 353:
            case 354:
            case 355:
            case 356:
            case 357:
            case 358:
            case 359:
                // Types 351 to 359 draw nothing when shadow is set, and they have no
                // destroyed-state drawing here.
                if (!shadow) {
                    // This cannon sits 400 units out on the opposite side from the 300-unit mounts
                    // above: x - 400 sin, y + 400 cos, so at angle3 90 it is at (x - 400, y).
                    int angle3 = LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame][3] / 10;
                    drawImage(g, LFUwanGame.fortEnemyUIFImages[typeIndex],
                            x, y,
                            frame, shadow);
                    drawFrame(g, LFUwanGame.cannonUIFImages[2],
                            (int) (x - 4.0 * Math.sin(angle3 * Math.PI / 180.0) * 100.0),
                            (int) (y + 4.0 * Math.cos(angle3 * Math.PI / 180.0) * 100.0),
                            0,
                            (int) (angle * 10.0), 100.0f, true);
                    drawFrame(g, LFUwanGame.cannonUIFImages[2],
                            (int) (x - 4.0 * Math.sin(angle3 * Math.PI / 180.0) * 100.0),
                            (int) (y + 4.0 * Math.cos(angle3 * Math.PI / 180.0) * 100.0),
                            0,
                            (int) (angle * 10.0), 100.0f, false);
                }
        }
    }

    @Override
    protected final short[][][] getAttackSeries() {
        // Shots are spawned directly in update, so there is no attack series.
        return null;
    }

    @Override
    protected final void update() {
        // Types 350 and 360 return here, so they stay in 1234566, the action the constructor sets.
        // Every other action change in this class happens below.
        if (enemyType == 350 || enemyType == 360) {
            return;
        }
        int targetAngle;
        switch (action) {
            // Firing action: it fires once on entry when stepTimer is 0, waits phaseDuration ticks,
            // and then returns to the aiming action 1234560.
            case 1234559:
                if (stepTimer == 0) {
                    // In each pattern below, the terms with the smaller factor times sin and cos
                    // give a sideways offset across targetAngle. The terms with the larger factor
                    // give the distance ahead along targetAngle.
                    targetAngle = (int) (angle + 90.0);
                    if (enemyType == 320) {
                        // Type 320 fires two shots, 700 to each side and 5000 ahead; at
                        // targetAngle 90 they spawn at (x - 700, y + 5000) and (x + 700, y +
                        // 5000).
                        spawnBullet(
                                (int) (x - 700.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y + 700.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 6);
                        spawnBullet(
                                (int) (x + 700.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y - 700.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 6);
                    } else if (enemyType == 321) {
                        // Type 321 fires three shots, one 1000 to each side and one centred, all
                        // 5000 ahead.
                        spawnBullet(
                                (int) (x - 1000.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y + 1000.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 4);
                        spawnBullet(
                                (int) (x + 1000.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y - 1000.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 5000.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 4);
                        spawnBullet(
                                (int) (x + 5000.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y + 5000.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 4);
                    } else if (enemyType == 322) {
                        // Type 322 fires the same three-shot spread with 800 sideways and 3500
                        // ahead.
                        spawnBullet(
                                (int) (x - 800.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y + 800.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 4);
                        spawnBullet(
                                (int) (x + 800.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y - 800.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 4);
                        spawnBullet(
                                (int) (x + 3500.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (y + 3500.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 4);
                    } else if (enemyType >= 351 && enemyType <= 359) {
                        // Shots start from the same cannon point that draw uses, 400 units from
                        // centre, then spread 500 to each side and 3500 ahead.
                        int angle3 = LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame][3] / 10;
                        int originX = (int) (x - 4.0 * Math.sin(angle3 * Math.PI / 180.0) * 100.0);
                        int originY = (int) (y + 4.0 * Math.cos(angle3 * Math.PI / 180.0) * 100.0);
                        spawnBullet(
                                (int) (originX - 500.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (originY + 500.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 9);
                        spawnBullet(
                                (int) (originX + 500.0 * Math.sin(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.cos(targetAngle * Math.PI / 180.0)),
                                (int) (originY - 500.0 * Math.cos(targetAngle * Math.PI / 180.0)
                                        + 3500.0 * Math.sin(targetAngle * Math.PI / 180.0)),
                                targetAngle,
                                300, 0, 9);
                    } else if (enemyType >= 323 && LFUwanGame.fortEnemyUIFImages[typeIndex].path != null) {
                        // Types 323 to 349 with path data fire one shot from the 300-unit mount
                        // point plus 2900 along targetAngle. The double negation in offsetX
                        // reduces to plus 300 sin.
                        int angle3 = LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame][3] / 10;
                        int offsetX = (int) (-(-3.0 * Math.sin(angle3 * Math.PI / 180.0)) * 100.0
                                + 2900.0 * Math.cos(targetAngle * Math.PI / 180.0));
                        int offsetY = (int) (-3.0 * Math.cos(angle3 * Math.PI / 180.0) * 100.0
                                + 2900.0 * Math.sin(targetAngle * Math.PI / 180.0));
                        spawnBullet(offsetX + x, y + offsetY, targetAngle, 300, 0, 0);
                    }
                    // nextRandom() is never negative, so this yields a range of 50 to 89 ticks.
                    phaseDuration = utility.nextRandom() % 40 + 50;
                } else if (stepTimer == phaseDuration) {
                    setAction(1234560);
                }
                break;
            // && binds before ||, so a path angle change and an out-of-range target are
            // alternative reasons to reset. The frame > 0 test keeps path[frame - 1] in bounds.
            case 1234560:
                // The counter resets while the hull path angle is still changing between path
                // steps (for types 323 to 350), or while isTargetInRange() is false. Otherwise it counts
                // up the steady ticks.
                if (frame > 0 && enemyType >= 323 && enemyType < 351
                        && LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame][3] - LFUwanGame.fortEnemyUIFImages[typeIndex].path[frame - 1][3] != 0
                        || !isTargetInRange()) {
                    stuckEstimate = 0;
                }
                else {
                    stuckEstimate++;
                }
                // The reset at stepTimer 0 discards any count carried from before this action, so
                // a shot needs three more steady ticks after entry.
                if (stepTimer == 0) {
                    stuckEstimate = 0;
                } else if (stuckEstimate > 2
                        && stepTimer > 0
                        && LFUwanGame.getAbsoluteY(y) < ((ImageUtil.getAdditionalHeight() + 480) << 2) / 5) {
                    // The fort must also sit above four fifths of (additionalHeight + 480); with
                    // additionalHeight 0 its absolute Y must be below 384.
                    setAction(1234559);
                }
                break;
            case 1234566:
                // Aiming starts once absolute Y passes one tenth of (additionalHeight + 480),
                // which is 48 when additionalHeight is 0.
                if (LFUwanGame.getAbsoluteY(y) > (ImageUtil.getAdditionalHeight() + 480) / 10) {
                    setAction(1234560);
                }
        }
    }
}
