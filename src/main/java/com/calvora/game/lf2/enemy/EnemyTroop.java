/*
 * Builds a troop enemy whose type code, from 192 to 261, picks its health, its image entry and a
 * fixed timetable of aimed shots. The constructor resolves the two random type codes, sets health,
 * typeIndex and size, and starts action 1234566. On each update the troop scrolls by the global
 * vertical speed. It then fires at set stepTimer values, or after counts of in-range updates,
 * depending on its type, and switches to action 1234564 once off screen. For three groups of
 * types, draw writes a rotation into the shared static image table before drawing, so the angle
 * update sets is seen only through that table.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class EnemyTroop extends Enemy {
    /**
     * hitCount counts shots already fired by the types whose firing depends on it (204 to 227 and
     * 229 to 235). waitCount counts consecutive updates in which isTargetInRange returned true and
     * drops to 0 on any update where it returned false. level is set per type in the constructor.
     */
    private int level, hitCount, waitCount;

    /**
     * Frame of the first shot for types 229 to 235, indexed by enemyType - 229, so its seven
     * entries cover exactly those seven types.
     */
    final private static int[] firstStrikeFrames = {80, 80, 80, 78, 80, 84, 80};
    /**
     * Frame of the second shot, with the same indexing; type 231 (index 2) fires at 80 and then
     * 103.
     */
    final private static int[] secondStrikeFrames = {120, 107, 103, 106, 104, 104, 110};
    /**
     * Start of the early firing window for types 204 to 227. Each even/odd pair shares one entry
     * through the index (enemyType - 204) / 2, so 204 and 205 use 31 and 216 and 217 use 54. draw
     * also reads this table for 216 to 227.
     */
    final private static int[] earlyStrikeFrames = {31, 34, 30, 40, 33, 33, 54, 65, 71, 55, 49, 60};
    /**
     * Start of the late window, with the same indexing and 7 added at each use: type 205 enters it
     * at stepTimer 160 + 7 = 167, and type 227 (index 11) at 146 + 7 = 153.
     */
    final private static int[] attackWindowFrames = {160, 164, 137, 151, 155, 157, 145, 139, 145, 162, 146, 146};

    public EnemyTroop(final int type, final int x, final int y, final int jewelType) {
        // Everything below works on enemyType as it stands after this init call, so the random
        // draw and the tables all see the value init leaves.
        this.init(type, 9, x, y, jewelType, 0, 0, 0x19, 0x19, 1500L, 12);
        if (this.enemyType == 204) {  //random
            // % binds before <<, so a non-negative random gives 0, 2, ..., 10 and an even type
            // from 204 to 214. The x test below then picks the odd partner.
            this.enemyType = 204 + (UwanUtility.getInstance().nextRandom() % 6 << 1);
            if (x > 20000) {
                this.enemyType += 1;
            }
        } else if (this.enemyType == 216) {  //random
            // Same draw as above, giving an even type from 216 to 226, with the odd partner chosen
            // when x is above 20000.
            this.enemyType = 216 + (UwanUtility.getInstance().nextRandom() % 6 << 1);
            if (x > 20000) {
                this.enemyType += 1;
            }
        }

        // Maps each type group to its level and maxHealth. For a code not listed, both keep the
        // values they held before the switch, and health below copies maxHealth either way.
        switch (this.enemyType) {
            case 200:
            case 201:
                this.level = 16;
                this.maxHealth = 400;
                break;
            case 194:
            case 195:
                this.level = 13;
                this.maxHealth = 300;
                break;
            case 196:
            case 197:
                this.level = 14;
                this.maxHealth = 300;
                break;
            case 228:
                this.level = 20;
                this.maxHealth = 1500;
                break;
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                this.level = 18;
                this.maxHealth = 1000;
                break;
            case 216:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 222:
            case 223:
            case 224:
            case 225:
            case 226:
            case 227:
                this.level = 19;
                this.maxHealth = 1000;
                break;
            case 202:
            case 203:
                this.level = 17;
                this.maxHealth = 1000;
                break;
            case 192:
            case 193:
                this.level = 12;
                this.maxHealth = 300;
                break;
            case 198:
            case 199:
                this.level = 15;
                this.maxHealth = 300;
                break;
            case 229:
            case 230:
            case 231:
            case 232:
            case 233:
            case 234:
            case 235:
                this.level = 21;
                this.maxHealth = 1200;
                break;
            case 236:
            case 237:
            case 238:
            case 239:
            case 240:
            case 241:
            case 242:
            case 243:
            case 244:
            case 245:
                this.level = 22;
                this.maxHealth = 1500;
                break;
            case 248:
            case 249:
            case 250:
            case 251:
                this.level = 17;
                this.maxHealth = 1200;
                break;
            case 256:
            case 257:
            case 254:
            case 255:
                this.level = 17;
                this.maxHealth = 1000;
                break;
            case 252:
            case 253:
            case 246:
            case 247:
                this.level = 17;
                this.maxHealth = 1200;
                break;
            case 258:
            case 259:
            case 260:
            case 261:
                this.level = 17;
                this.maxHealth = 1400;
                break;
        }
        this.health = this.maxHealth;
        // typeIndex is the offset into the per-type tables, 0 for 192 and 36 for 228. update uses
        // the same offset directly as enemyType - 192.
        this.typeIndex = this.enemyType - 192;

        // Size is taken from the first image of the type's entry, so it must be read after
        // typeIndex is set.
        this.width = ImageUtil.getUNGWidth(LFUwanGame.troopEnemyUIFImages[this.typeIndex].data[0]);
        this.height = ImageUtil.getUNGHeight(LFUwanGame.troopEnemyUIFImages[this.typeIndex].data[0]);

        // The shared static image table also serves as the animation set, so the rotation values
        // draw writes into it are the ones these animations play.
        this.animations = LFUwanGame.troopEnemyUIFImages;
        this.setAnimation(this.enemyType - 192);
        this.setAction(1234566);
    }

    @Override
    public final int[][] getRanges() {
        // Returns the shared per-type row itself, not a copy, so writing into it changes the
        // ranges of every troop with the same typeIndex.
        return LFUwanGame.formationEnemyRanges[this.typeIndex];
    }

    @Override
    protected void update() {
        // The scroll runs on every update, in any action and before the type logic, so shots fired
        // in this update start from the already scrolled position.
        this.y -= LFUwanGame.globalVY;
        switch (this.enemyType) {
            case 200:
            case 201:
                // Every type acts only in action 1234566, the action the constructor sets. In any
                // other action it just scrolls and gets the off-screen check.
                if (this.action == 1234566) {
                    // stepTimer 0 is the first tick of the action, so the image is set once.
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 30 || (LFUwanGame.isCityStages() && this.stepTimer == 72)) {
                        // The aim angle is taken at the firing update and cast to int, which
                        // truncates any fraction toward zero.
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }

                    // Late window: from attackWindowFrames + 7 on, a shot follows 4 consecutive
                    // in-range updates while hitCount is 0 or 1. waitCount carries over from the
                    // early window and is not reset after a late shot. With no early shot, the
                    // troop therefore fires on two updates in a row (counts 4 and 5, hitCount 0
                    // then 1); after an early shot it fires once more.
                    if (this.stepTimer >= EnemyTroop.attackWindowFrames[(this.enemyType - 204) / 2] + 7) {
                        if (this.isTargetInRange()) {
                            ++this.waitCount;
                        } else {
                            this.waitCount = 0;
                        }

                        if (this.waitCount > 3 && this.hitCount <= 1) {
                            this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                            this.hitCount++;
                        }
                    } else if (this.stepTimer >= EnemyTroop.earlyStrikeFrames[(this.enemyType - 204) / 2]) {
                        // Early window, from earlyStrikeFrames up to the late window. Only the
                        // first shot is possible here, after more than 20 consecutive in-range
                        // updates. waitCount then restarts at 0, so the late window needs 4 fresh
                        // in-range updates before it fires.
                        if (this.isTargetInRange()) {
                            ++this.waitCount;
                        } else {
                            this.waitCount = 0;
                        }

                        if (this.waitCount > 20 && this.hitCount == 0) {
                            this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                            this.hitCount++;

                            this.waitCount = 0;
                        }
                    } else {
                        // Before the early window the range check still runs, but its result is
                        // not used and waitCount stays as it is.
                        this.isTargetInRange();
                    }
                }

                break;
            case 228:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 0) {
                        // Applied once, on the first update and after the scroll. A non-negative
                        // random gives an offset from 0 to 6400 in steps of 100; a random of 100
                        // gives 100 % 65 = 35, so y grows by 3500.
                        this.y += utility.nextRandom() % 65 * 100;
                    } else if (LFUwanGame.isCityStages() && this.stepTimer == 25) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    } else if (stepTimer == 66) {
                        // Sets a fixed heading of 90 before the turn. draw subtracts 90 from
                        // it, so this draws with no rotation.
                        this.angle = 90;
                        // A non-zero spin also enables the rotation write in draw. For a
                        // random of 20 this is (500 / 2) * 20000 / 900 = 5555 in integer
                        // arithmetic.
                        this.spin = ((utility.nextRandom() + 480) / 2) * 100 * 100 * 2 / 900;
                    } else if (stepTimer > 66 && stepTimer < 74) {
                        // From stepTimer 67 to 73, seven updates, the heading turns 2 degrees per
                        // update toward the aim angle, so it can move at most 14 degrees away from
                        // 90.
                        final double v = this.getAimAngle();
                        // One wrap brings any difference between -360 and 720 into the range 0 to
                        // 360.
                        double tAngle = this.angle - v;
                        if (tAngle > 360) {
                            tAngle -= 360;
                        } else if (tAngle < 0) {
                            tAngle += 360;
                        }
                        // A difference under 3 counts as aimed, and the heading holds. Otherwise
                        // angle 90 with aim 60 gives 30, below 180, and steps down to 88; aim 120
                        // gives -30, wrapped to 330, and steps up to 92.
                        if (tAngle < 3) {  // aimed at it
                        } else {  // adjust the angle
                            if (tAngle < 180) {
                                this.angle -= 2;
                            } else {
                                this.angle += 2;
                            }
                        }
                    }
                }
                break;
            case 216:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 222:
            case 223:
            case 224:
            case 225:
            case 226:
            case 227:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }

                    // Same two windows as types 204 to 215. The same (enemyType - 204) / 2 index
                    // here reaches entries 6 to 11, and unlike that group there is no range check
                    // before the early window.
                    if (this.stepTimer >= EnemyTroop.attackWindowFrames[(this.enemyType - 204) / 2] + 7) {
                        if (this.isTargetInRange()) {
                            ++this.waitCount;
                        } else {
                            this.waitCount = 0;
                        }

                        if (this.waitCount > 3 && this.hitCount <= 1) {
                            this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                            this.hitCount++;
                        }
                    } else if (this.stepTimer >= EnemyTroop.earlyStrikeFrames[(this.enemyType - 204) / 2]) {
                        if (this.isTargetInRange()) {
                            ++this.waitCount;
                        } else {
                            this.waitCount = 0;
                        }

                        if (this.waitCount > 20 && this.hitCount == 0) {
                            this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                            this.hitCount++;

                            this.waitCount = 0;
                        }
                    }
                }
                break;
            case 194:
            case 195:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // One shot at 50 in every stage; these types add no city-stage shot.
                    if (this.stepTimer == 50) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 196:
            case 197:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 40 || (LFUwanGame.isCityStages() && this.stepTimer == 68)) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 192:
            case 193:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // City stages add shots at 52 and 109, for three in all.
                    if (this.stepTimer == 33 || (LFUwanGame.isCityStages() && (this.stepTimer == 52 || this.stepTimer == 109))) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 198:
            case 199:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // Two shots at 44 and 94 in every stage, and a third at 71 in city stages.
                    if (this.stepTimer == 44 || this.stepTimer == 94 || (LFUwanGame.isCityStages() && this.stepTimer == 71)) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 229:
            case 230:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // hitCount makes the second shot wait for the first. Type 229 (index 0) fires
                    // at 80 and 120, and 230 at 80 and 107. As with the window types, the shot
                    // speed argument is 250 in city stages instead of 200.
                    if (this.hitCount == 0 && this.stepTimer == EnemyTroop.firstStrikeFrames[this.enemyType - 229]) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                        this.hitCount++;
                    } else if (this.hitCount == 1 && this.stepTimer == EnemyTroop.secondStrikeFrames[this.enemyType - 229]) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                        this.hitCount++;
                    }
                }
                break;
            case 231:
            case 232:
            case 233:
            case 234:
            case 235:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // Same logic as 229 and 230, using indexes 2 to 6; type 235 fires at 80 and
                    // then 110.
                    if (this.hitCount == 0 && this.stepTimer == EnemyTroop.firstStrikeFrames[this.enemyType - 229]) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                        this.hitCount++;
                    } else if (this.hitCount == 1 && this.stepTimer == EnemyTroop.secondStrikeFrames[this.enemyType - 229]) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), (LFUwanGame.isCityStages() ? 250 : 200), 1, 9);
                        this.hitCount++;
                    }
                }
                break;
            case 202:
            case 203:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 73) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 236:
            case 237:
            case 238:
            case 239:
            case 240:
            case 241:
            case 242:
            case 243:
            case 244:
            case 245:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // City stages add shots at 34 and 170 around the one at 77.
                    if (this.stepTimer == 77 || (LFUwanGame.isCityStages() && (this.stepTimer == 34 || this.stepTimer == 170))) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 246:
            case 247:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 37) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 248:
            case 249:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 50 || (LFUwanGame.isCityStages() && this.stepTimer == 88)) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 250:
            case 251:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 42 || (LFUwanGame.isCityStages() && this.stepTimer == 83)) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 252:
            case 253:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // Three shots at 51, 87 and 97 in every stage.
                    if (this.stepTimer == 51 || this.stepTimer == 87 || this.stepTimer == 97) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 256:
            case 257:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 53 || this.stepTimer == 67) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 254:
            case 255:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 55 || this.stepTimer == 70) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 258:
            case 259:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    if (this.stepTimer == 43 || this.stepTimer == 73) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
            case 260:
            case 261:
                if (this.action == 1234566) {
                    if (this.stepTimer == 0) {
                        this.setImage(LFUwanGame.troopEnemyUIFImages[this.enemyType - 192]);
                    }
                    // Two shots, 60 updates apart, in every stage.
                    if (this.stepTimer == 17 || this.stepTimer == 77) {
                        this.spawnBullet(this.x, this.y, (int) this.getAimAngle(), 200, 1, 9);
                    }
                }
                break;
        }

        // Once the troop leaves the screen it is moved to action 1234564, which stops the per-type
        // logic above.
        if (this.isOffScreen()) {
            this.setAction(1234564);
        }
    }

    @Override
    protected short[][][] getAttackSeries() {
        // Troops have no attack series; update times their shots itself.
        return null;
    }

    @Override
    protected void draw(final SystemImage[] targetImages, final boolean shadow) {
        // Each branch that writes path[frame][3] changes the shared static image data for that
        // animation and frame. The value stays until the next write and is seen by every troop
        // drawn from the same entry and frame.
        switch (this.enemyType) {
            case 228:
                if (spin != 0) {
                    // Rotation is stored in tenths, relative to the heading of 90 set at frame 66.
                    // Before spin is set, whatever rotation is already stored stays in place.
                    LFUwanGame.troopEnemyUIFImages[this.animation].path[this.frame][3] = (short) ((this.angle - 90) * 10);
                }
                this.drawImage(targetImages, LFUwanGame.troopEnemyUIFImages[this.animation], this.x, this.y, this.frame, shadow);
                break;
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                // Writes the angle in tenths with no offset, so 45 becomes 450, then falls through
                // to the default draw because there is no break.
                LFUwanGame.troopEnemyUIFImages[this.animation].path[this.frame][3] = (short) ((this.angle) * 10);
            // Reached by that fall-through and by every type without a case of its own; those
            // types draw with no rotation write.
            default:
                this.drawImage(targetImages, LFUwanGame.troopEnemyUIFImages[this.animation], this.x, this.y, this.frame, shadow);
                break;
            case 216:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 222:
            case 223:
            case 224:
            case 225:
            case 226:
            case 227:
                // This compares the drawn frame, not stepTimer, with the early-window threshold. Before it
                // is passed the stored rotation is left as it is.
                if (this.frame > EnemyTroop.earlyStrikeFrames[(this.enemyType - 204) / 2]) {
                    LFUwanGame.troopEnemyUIFImages[this.animation].path[this.frame][3] = (short) ((this.angle) * 10);
                }
                this.drawImage(targetImages, LFUwanGame.troopEnemyUIFImages[this.animation], this.x, this.y, this.frame, shadow);
                break;
        }
    }
}
