package com.calvora.game.lf2;

import com.calvora.game.AbstractStore;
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
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

public final class BattleController {
    private static UwanGraphics graphics;
    private static SystemUtility systemUtility;
    private static UwanUtility utility;
    private static BattleController instance;
    private static final int[] damageCaps = {150000, 150000, 175000, 175000, 200000, 225000, 175000, 200000};
    private static final int[] speedLevels = {80, 85, 95, 100};
    private static final int[] angleTable;
    private static final int[][] angleTable2;
    // Upgrade types gained in order, per weapon
    private static final int[][] upgradeOrder;
    public static int activeCount;
    private int pendingBomb;
    private int bombTimer;
    private int powerUpTimer;
    private int posX;
    private int posY;
    private int frameCount;
    private int stageIndex;
    private int waveIndex;
    private int weaponLevel;
    private int killCount;
    private int comboCount;
    private int[] hittableStrikeRanges;
    private int[] penetratingStrikeDamages;
    private int[] circleDamages;
    private int[][] shots;
    private int state;
    private int weaponIndex;
    private int hitCount;
    private int[] ultimateDamageScales;
    private int[] collectorDamages;
    private int[] mainShotScales;
    private int[] subShotScales;
    private int[] weaponCounters;
    private int[] missileDamages;
    private int[] iceDamages;
    private int[] energyRecoveryScales;
    private int[] damageReductions;
    private int[] slidingDamageScales;
    private int[] glowwormDurations;
    private int[] shotTimes;
    private int[] coolDownScales;
    private int[] effectDurationScales;
    private int[] soundAnims;
    private int[] ceilingFloorDamages;
    private int[] invisibleDurations;
    private int[] maxEnergyIncreases;
    private int[] hittableStrikeScales;
    public boolean autoFire;
    public boolean bombDisabled;
    public int explodeIndex;
    public int explodeFrame;
    public int fullUpgradeType;
    public int[][][] hitShapes;
    private Enemy[] enemies;
    private AbstractStore store;
    private boolean initialized;
    private boolean paused;
    private boolean visible;
    private boolean bossMode;
    private int[] upgradeCounts = new int[40];
    private int power;
    private int[][][] shotParts;
    private FlameBlastEffect flameBlastEffect;
    private FlameThrowerEffect flameThrowerEffect;
    private WhipLaserEffect whipLaserEffect;
    private TargetingWeapon targetingWeapon;
    private MissileSystem missileSystem;
    private LaserWeapon laserWeapon;
    public TempestLaser tempestLaser;
    private WhipLaser whipLaser;
    private WhipLaserWeapon whipLaserWeapon;
    private int lastShotTime;
    private int score;
    private WeaponPanel weaponPanel;
    // Per-target hit records of piercing shots
    private int[][] hitTargetIds;
    /**
     * These arrays are indexed by shot - 30 and then by slot, in parallel with hitTargetIds.
     */
    private int[][] hitTargetTicks;
    private int[][] hitTargetDepths;
    private int[][] hitTargetValues;
    private int[][] hitTargetActive;

    public final void refreshPanel() {
        // Every slot defaults to 3, and the first matching branch below decides which slots become
        // 1. This makes the branch order a priority order.
        int[] slotStates = new int[24];
        for (int i = 0; i < 24; i++) {
            slotStates[i] = 3;
        }
        // A count of 3 or 4 for type 7 lights only slots 1 and 2, and no other type is checked.
        if (upgradeCounts[7] != 3 && upgradeCounts[7] != 4) {
            if (upgradeCounts[7] > 4) {
                slotStates[0] = 1;
                slotStates[1] = 1;
                slotStates[2] = 1;
                slotStates[3] = 1;
            } else if (upgradeCounts[10] > 2) {
                slotStates[4] = 1;
                slotStates[5] = 1;
            } else if (upgradeCounts[28] == 6) {
                slotStates[6] = 1;
                slotStates[7] = 1;
                slotStates[8] = 1;
                slotStates[9] = 1;
            } else if (upgradeCounts[28] == 5) {
                slotStates[6] = 1;
                slotStates[7] = 1;
                slotStates[8] = 1;
            } else if (upgradeCounts[28] == 4) {
                slotStates[6] = 1;
                slotStates[7] = 1;
            } else if (upgradeCounts[28] == 3) {
                slotStates[6] = 1;
            } else if (upgradeCounts[12] == 6) {
                slotStates[16] = 1;
                slotStates[17] = 1;
                slotStates[18] = 1;
                slotStates[19] = 1;
            } else if (upgradeCounts[12] == 5) {
                slotStates[16] = 1;
                slotStates[17] = 1;
                slotStates[18] = 1;
            } else if (upgradeCounts[12] == 4) {
                slotStates[16] = 1;
                slotStates[17] = 1;
            } else if (upgradeCounts[12] == 3) {
                slotStates[16] = 1;
            } else if (upgradeCounts[15] == 6) {
                slotStates[10] = 1;
                slotStates[11] = 1;
                slotStates[12] = 1;
                slotStates[13] = 1;
                slotStates[14] = 1;
                slotStates[15] = 1;
            } else if (upgradeCounts[15] == 5) {
                slotStates[10] = 1;
                slotStates[11] = 1;
                slotStates[12] = 1;
                slotStates[13] = 1;
            } else if (upgradeCounts[15] == 4) {
                slotStates[10] = 1;
                slotStates[11] = 1;
            } else if (upgradeCounts[15] == 3) {
                slotStates[10] = 1;
            } else if (upgradeCounts[17] == 6) {
                slotStates[20] = 1;
                slotStates[21] = 1;
                slotStates[22] = 1;
                slotStates[23] = 1;
            } else if (upgradeCounts[17] == 5) {
                slotStates[20] = 1;
                slotStates[21] = 1;
                slotStates[22] = 1;
            } else if (upgradeCounts[17] == 4) {
                slotStates[20] = 1;
                slotStates[21] = 1;
            } else if (upgradeCounts[17] == 3) {
                slotStates[20] = 1;
            }
        } else {
            slotStates[1] = 1;
            slotStates[2] = 1;
        }
        for (int i = 0; i < 24; i++) {
            weaponPanel.setSlotState(i, slotStates[i]);
        }
    }

    public final void touchPanel(int x, int y) {
        weaponPanel.onTouch(x, y);
    }

    public final void checkShotHits(Enemy enemy, int top, int bottom, int left, int right) {
        // The whole scan is skipped unless some shot was fired within the last 150 time units, and
        // line 192 applies the same window to each shot's own fire time.
        if (LFUwanGame.getGameTime() - lastShotTime <= 150) {
            for (int shot = 0; shot < shots.length; shot++) {
                if (LFUwanGame.getGameTime() - shotTimes[shot] < 150) {
                    // shots[shot][3] is the number of live parts of the shot. Only parts whose
                    // state field is 10 are tested, so a part moved to state 3 below is not tested
                    // again.
                    for (int part = 0; part < shots[shot][3]; part++) {
                        if (shotParts[shot][part][0] == 10) {
                            // A shot is weak when the low byte of shots[shot][7] is 170. Its
                            // damage is cut on every hit, both for this call and in the stored
                            // value.
                            boolean weakShot = (shots[shot][7] & 0xff) == 170;
                            int shape = shots[shot][12];
                            int baseX = shotParts[shot][part][1];
                            int baseY = shotParts[shot][part][2];
                            // Rough bounding-box test before the per-point checks
                            if (hitShapes[shape][0][1] * 100 + baseY <= bottom && hitShapes[shape][2][0] * 100 + baseX <= right
                                    && hitShapes[shape][3][0] * 100 + baseX >= left && hitShapes[shape][1][1] * 100 + baseY >= top) {
                                for (int point = 0; point < hitShapes[shots[shot][12]].length; point++) {
                                    int px = hitShapes[shape][point][0] * 100;
                                    int py = hitShapes[shape][point][1] * 100;
                                    // The stored heading is offset by 270 degrees, so a part
                                    // heading at 270 uses the hit shape unrotated.
                                    int angle = shotParts[shot][part][5] - 270;
                                    // Rotates the shape point (scaled by 100) by the heading
                                    // around the part's base. The results are truncated to int.
                                    int hitX = (int) (baseX + px * Math.cos(angle * Math.PI / 180.0)
                                            - py * Math.sin(angle * Math.PI / 180.0));
                                    double rotatedY = baseY + px * Math.sin(angle * Math.PI / 180.0);
                                    int hitY = (int) (Math.cos(angle * Math.PI / 180.0) * py + rotatedY);
                                    int damage = shots[shot][8];
                                    if (weakShot) {
                                        // Integer division truncates; for example, 1000 becomes
                                        // 900 and 15 becomes 13.
                                        damage = damage * 90 / 100;
                                    }
                                    if (LFUwanGame.isEnemyHit(hitX, hitY, enemy, damage, 0)) {
                                        // Bits 8 to 11 equal to 3 (0x300) mark a piercing shot.
                                        // Its hits are recorded per target, and the part stays in
                                        // flight.
                                        if ((shots[shot][7] & 0xf00) == 768) {
                                            // Piercing shots must use shot indices of 30 or more.
                                            // A lower index would give a negative row and throw.
                                            int track = shot - 30;
                                            int found = -1;
                                            // If this enemy already has a record, only the deepest
                                            // baseY seen is kept.
                                            for (int j = 0; j < hitTargetDepths[track].length; j++) {
                                                if (hitTargetIds[track][j] == enemy.id) {
                                                    if (hitTargetDepths[track][j] < baseY) {
                                                        hitTargetDepths[track][j] = baseY;
                                                    }
                                                    found = j;
                                                    break;
                                                }
                                            }
                                            int slot = found;
                                            if (found == -1) {
                                                // A new enemy takes the first free slot, marked by
                                                // id -1. When every slot is taken, slot stays -1 and
                                                // the hit is not recorded.
                                                for (int j = 0; j < hitTargetDepths[track].length; j++) {
                                                    if (hitTargetIds[track][j] == -1) {
                                                        hitTargetIds[track][j] = enemy.id;
                                                        hitTargetTicks[track][j] = 0;
                                                        hitTargetDepths[track][j] = baseY;
                                                        slot = j;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (slot != -1) {
                                                // The value is refreshed on every hit, while the
                                                // tick count is reset only when the slot is first
                                                // claimed.
                                                hitTargetValues[track][slot] = shots[shot][11];
                                                if (hitTargetActive[track][slot] == 0) {
                                                    hitTargetActive[track][slot] = 1;
                                                }
                                            }
                                        } else if (weakShot) {
                                            // Each hit keeps 30% of the weak shot's stored damage,
                                            // so 1000 becomes 300 and then 90.
                                            shots[shot][8] = shots[shot][8] * 30 / 100;
                                        } else {
                                            // Shapes 24 to 28 scatter the impact around the
                                            // midpoint between the base and the hitting point.
                                            // Other shapes scatter it around the base.
                                            if (shape >= 24 && shape <= 28) {
                                                int[] partData = shotParts[shot][part];
                                                int centerX = baseX + hitShapes[shape][point][0] * 100 / 2;
                                                partData[3] = centerX + UwanUtility.random() % 500;
                                                int[] partData1 = shotParts[shot][part];
                                                int centerY = hitShapes[shape][point][1] * 100 / 2 + baseY;
                                                partData1[4] = centerY + UwanUtility.random() % 500;
                                            } else {
                                                int[] partData = shotParts[shot][part];
                                                partData[3] = UwanUtility.random() % 500 + baseX;
                                                int[] partData1 = shotParts[shot][part];
                                                partData1[4] = UwanUtility.random() % 500 + baseY;
                                            }
                                            // State 3 takes the part out of hit testing, because
                                            // only state 10 is tested.
                                            shotParts[shot][part][0] = 3;
                                            shotParts[shot][part][6] = 0;
                                        }
                                        // Stop as soon as the enemy is dead. Otherwise leave the
                                        // point loop, so each part hits this enemy at most once
                                        // per call.
                                        if (enemy.hp <= 0) {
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
        }
    }

    public final void resume(boolean revive) {
        if (revive) {
            // On revive, power is set to 9000, the same value selectWeapon caps it at.
            power = 9000;
            revive();
        } else {
            setState(1);
        }
    }

    public final void init() {
        resetState();
        // Each table holds seven entries, and weaponLevel as raised in selectWeapon also ranges
        // over 0 to 6. Every table built here is passed to addToChecksum.
        UwanUtility.addToChecksum(mainShotScales = new int[]{100, 100, 100, 321, 264, 235, 237});
        UwanUtility.addToChecksum(subShotScales = new int[]{100, 100, 632, 422, 334, 289, 264});
        UwanUtility.addToChecksum(coolDownScales = new int[]{100, 100, 100, 144, 107, 95, 89});
        UwanUtility.addToChecksum(effectDurationScales = new int[]{100, 100, 100, 61, 64, 62, 64});
        UwanUtility.addToChecksum(invisibleDurations = new int[]{100, 100, 100, 452, 187, 140, 119});
        UwanUtility.addToChecksum(maxEnergyIncreases = new int[]{100, 100, 100, 159, 136, 117, 112});
        UwanUtility.addToChecksum(energyRecoveryScales = new int[]{100, 100, 100, 547, 678, 508, 608});
        UwanUtility.addToChecksum(damageReductions = new int[]{100, 100, 100, 176, 185, 159, 169});
        UwanUtility.addToChecksum(slidingDamageScales = new int[]{100, 100, 100, 467, 438, 438, 374});
        UwanUtility.addToChecksum(glowwormDurations = new int[]{100, 100, 100, 201, 153, 125, 119});
        UwanUtility.addToChecksum(ultimateDamageScales = new int[]{100, 100, 100, 565, 350, 291, 262});
        UwanUtility.addToChecksum(collectorDamages = new int[]{100, 100, 100, 303, 255, 176, 175});
        UwanUtility.addToChecksum(hittableStrikeScales = new int[]{100, 100, 100, 2267, 1378, 932, 779});
        UwanUtility.addToChecksum(hittableStrikeRanges = new int[]{100, 100, 100, 450, 354, 222, 193});
        UwanUtility.addToChecksum(penetratingStrikeDamages = new int[]{100, 100, 100, 598, 247, 308, 222});
        UwanUtility.addToChecksum(circleDamages = new int[]{100, 100, 100, 809, 341, 234, 200});
        UwanUtility.addToChecksum(missileDamages = new int[]{100, 100, 100, 966, 1216, 759, 727});
        UwanUtility.addToChecksum(iceDamages = new int[]{100, 100, 100, 524, 665, 381, 364});
        UwanUtility.addToChecksum(soundAnims = new int[]{100, 100, 100, 542, 508, 507, 529});
        UwanUtility.addToChecksum(ceilingFloorDamages = new int[]{100, 100, 100, 278, 206, 185, 181});
        // The weapon effects are reset after the tables are built.
        flameBlastEffect.reset();
        flameThrowerEffect.reset();
        whipLaserEffect.reset();
        missileSystem.reset();
        laserWeapon.reset();
        targetingWeapon.reset();
        tempestLaser.reset();
        whipLaser.reset();
        whipLaserWeapon.reset();
    }

    public final void setWeaponLevel(int level) {
        // The level is stored one lower because selectWeapon raises it again when it is below 6.
        // For example, a level of 3 is stored as 2 and ends at 3.
        weaponLevel = level - 1;
        // Passing the current weapon keeps the variant and the fighter, so the weapon itself does
        // not change.
        selectWeapon(weaponIndex);
        refreshPanel();
    }

    public final boolean useBomb(int x, int y) {
        boolean used = true;
        int itemBombNumber = store.getItemBombNumber();
        // A bomb can be used only in states 1, 6 or 8, with at least one in stock, none pending
        // (pendingBomb is -1) and bombs not disabled.
        if (state != 1 && state != 6 && state != 8 || itemBombNumber <= 0 || pendingBomb != -1 || bombDisabled) {
            used = false;
        } else {
            // The stored bomb is consumed before the bomb is detonated.
            store.consumeItemBomb();
            detonateBomb(x, y);
        }
        return used;
    }

    public final void resetHitCount() {
        hitCount = 0;
    }

    public final void setPower(int power) {
        this.power = power;
    }

    public final int getPendingBomb() {
        return pendingBomb;
    }

    public final void setPosX(int x) {
        posX = x;
    }

    public final int getBombCount() {
        return store.getItemBombNumber();
    }

    public final void setPosY(int y) {
        posY = y;
    }

    public final int getFullUpgradeType() {
        return fullUpgradeType;
    }

    public final void selectWeapon(int weapon) {
        int i = 0;
        int variant = weapon % 3;
        // Each fighter owns three consecutive weapon indices, and the argument only selects the
        // variant through weapon % 3.
        int newWeapon = LFUwanGame.currentFighterIndex * 3 + variant;
        // These effects are activated only while the upgradeCounts entry at the new weapon's index
        // is still zero. The check runs before the counts are rebuilt below.
        if (newWeapon == 3 && upgradeCounts[3] == 0 || newWeapon == 32 && upgradeCounts[32] == 0
                || newWeapon == 6 && upgradeCounts[6] == 0) {
            whipLaserWeapon.activate();
        } else if (newWeapon == 18 && upgradeCounts[18] == 0) {
            flameThrowerEffect.activate();
        } else if (newWeapon == 21 && upgradeCounts[21] == 0) {
            whipLaserEffect.activate();
        } else if (newWeapon == 12 && upgradeCounts[12] == 0) {
            flameBlastEffect.activate();
        } else if (newWeapon == 17 && upgradeCounts[17] == 0) {
            targetingWeapon.activate();
        }
        // Picking the same weapon at full level gives a power-up instead of a level
        boolean maxedRepeat;
        if (weaponLevel < 6) {
            weaponLevel++;
            maxedRepeat = false;
        } else if (weaponIndex == newWeapon) {
            powerUpTimer = 30;
            if (power > 9000) {
                power = 9000;
            }
            maxedRepeat = true;
        } else {
            maxedRepeat = false;
        }
        // Counters are cleared on any real change of weapon or level. The tempest laser is stopped
        // only when the weapon itself changes.
        if (!maxedRepeat) {
            if (weaponIndex != newWeapon) {
                tempestLaser.stop();
            }
            for (int j = 0; j < weaponCounters.length; j++) {
                weaponCounters[j] = 0;
            }
        }
        weaponIndex = newWeapon;
        // The counts are rebuilt from scratch from the first weaponLevel entries of the weapon's
        // row in upgradeOrder. For example, with level 4 and the order {7, 7, 10, 7, ...},
        // counts[7] becomes 3, counts[10] becomes 1, and fullUpgradeType becomes 7.
        for (int j = 0; j < 40; j++) {
            upgradeCounts[j] = 0;
        }
        fullUpgradeType = -1;
        // fullUpgradeType ends as the last type in order that reached three picks, or -1 if none
        // did. Each row needs at least six entries, and every entry must be below 40.
        for (; i < weaponLevel; i++) {
            upgradeCounts[upgradeOrder[weaponIndex][i]]++;
            if (upgradeCounts[upgradeOrder[weaponIndex][i]] >= 3) {
                fullUpgradeType = upgradeOrder[weaponIndex][i];
            }
        }
    }

    public final float getAbsoluteX() {
        return LFUwanGame.getAbsoluteX(posX);
    }

    public final float getAbsoluteY() {
        return LFUwanGame.getAbsoluteY(posY);
    }

    public final int getPower() {
        return power;
    }

    public final int getPowerUpTimer() {
        return powerUpTimer;
    }

    public final int getPosX() {
        return posX;
    }

    public final int getPosY() {
        return posY;
    }

    public final int getScore() {
        return score;
    }

    public final int getStageIndex() {
        return stageIndex;
    }

    public final int getWaveIndex() {
        return waveIndex;
    }

    public final int getKillCount() {
        return killCount;
    }

    public final WeaponPanel getWeaponPanel() {
        return weaponPanel;
    }

    public final int getComboCount() {
        return comboCount;
    }

    public final int getState() {
        return state;
    }

    public final int getWeaponLevel() {
        return weaponLevel;
    }

    public final int getWeaponIndex() {
        return weaponIndex;
    }

    public final int getHitCount() {
        return hitCount;
    }

    public final boolean isActive() {
        // States 1, 6 and 7 count as active. useBomb accepts 1, 6 and 8 instead.
        return state == 1 || state == 6 || state == 7;
    }

    public final boolean isFinished() {
        return state == 3;
    }

    public final boolean isBonusStage() {
        return state == 6;
    }
}
