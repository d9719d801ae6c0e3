/*
 * Keeps 24 missile slots, each a row of 26 ints, plus a 40-entry ring buffer of the player's
 * recent positions and headings. Each frame, update shifts everything by the map's vertical
 * scroll, records the player's position when it has changed, and moves each non-idle slot toward a
 * destination picked by its slot group: ranged slots 10-15 fly to random waypoints while firing
 * with a lock, trailing slots chase older buffer entries, orbiters 20-23 circle the player, and
 * the rest hold an offset from the aim point. setState drives each slot's lifecycle, and an idle
 * slot only leaves idle through a launch (state 1). The getters expose the per-slot columns for
 * drawing and hit handling.
 */
package com.calvora.game.lf2;

import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;

/**
 * A slot's index fixes its behaviour group, so every table below is indexed by slot number 0-23.
 */
public final class MissileSwarm
{

    /**
     * Source of the position, counters and laser power that update reads each frame.
     */
    private BattleController player;

    // Base duration per ranged slot (slots 10-15)
    private static final int tierRange[] = {
            5, 6, 7, 8, 9, 9
    };

    // Extra duration per ranged slot (slots 10-15)
    private static final int tierWeight[] = {
            2, 2, 3, 3, 4, 5
    };

    /**
     * Copied into column 9 at reset and returned unchanged by getSprite.
     */
    private static final int animationLength[] = {
            7, 7, 7, 7, 6, 6,  // slots 0-5
            10, 10, 10, 10,    // slots 6-9
            11, 11, 11, 11, 11, 11,  // slots 10-15
            10, 10, 10, 10,    // slots 16-19
            11, 11, 11, 11     // slots 20-23
    };

    /**
     * Copied into column 25 at reset and returned by getSpawnStep.
     */
    private static final int levelTable[] = {
            0, 1, 2, 3, 4, 5, 4, 4, 4, 4, 9,
            9, 9, 9, 9, 9, 8, 8, 8, 8, 9, 9, 9, 9
    };

    // Sprite image index per slot
    private static final int rateTable[] = {
            19, 20, 22, 23, 26, 26, 26, 26, 26, 26, 26, 26, 26,
            26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26
    };

    // How many history entries a follower slot trails behind
    private static final int offsetTable[] = {
            0, 0, 0, 0, 0, 0, 12, 20, 28, 36, 0, 0, 0, 0, 0, 0, 12, 20, 28, 36, 0, 0, 0, 0
    };

    // Base movement speed per slot
    private static final int pointTable[] = {
            500, 500, 500, 500, 500, 500, 500, 500, 500, 500,
            1500, 1500, 1500, 1500, 1500, 1500, 500, 500, 500, 500, 500, 500, 500, 500
    };

    // Offsets from the aim point applied to each slot on launch
    private static final int spawnPoints[][] = {
            {
                    -7400, 2100
            }, {
            -4100, 600
    }, {
            4100, 600
    }, {
            7400, 2100
    }, {
            -4000, -2900
    }, {
            4000, -2900
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            -3700, 2700
    }, {
            3700, 2700
    }, {
            -5600, -800
    }, {
            5600, -800
    }, {
            -7800, 900
    }, {
            7800, 900
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }, {
            0, 0
    }
    };

    /**
     * Fire flag from the previous update, compared by hasChanged and used to detect a rising edge
     * of fire.
     */
    private boolean triggered;
    /**
     * Next write index in history; the newest entry sits just before it.
     */
    private int head;
    /**
     * Set to 0 on the update where fire turns on after being off, otherwise counted up; reset
     * leaves it at -1.
     */
    private int framesSinceStart;
    /**
     * Aim point; update overwrites it with the player position at the start of every frame.
     */
    private int targetX;
    private int targetY;
    /**
     * Ring of [X, Y, heading] records written only when the player moves.
     */
    private final int history[][];
    /**
     * mapOffset from the previous update, used to get this frame's scroll delta.
     */
    private int lastBaseY;
    /**
     * Columns: 0/1 position, 2 state, 3/4 launch offset, 5 movement angle, 6 animation frame, 8
     * alpha, 11 trail count, 12 speed, 13 enemy index, 14 facing heading, 16 duration, 17
     * multiplier, 18/19 waypoint, 20 last hit time, 21/22 ranged speed and turn rate, 23 distance
     * moved, 24 orbit angle.
     */
    private final int units[][];

    /**
     * Singletons shared by all instances, fetched once by the first constructor.
     */
    private static UwanUtility utility;
    private static UwanGraphics graphics;
    private static SystemUtility system;


    public MissileSwarm(final BattleController role)
    {
        history = new int[40][3];  // 40-frame position buffer (X, Y, heading)
        units = new int[24][26];   // 24 missile slots, 26 parameters each
        if(system == null)
            system = SystemUtility.getInstance();
        if(graphics == null)
            graphics = UwanGraphics.getInstance();
        if(utility == null)
            utility = UwanUtility.getInstance();
        player = role;
        // Fills the per-slot defaults and table values; without it columns 6, 13 and 14 would
        // start at 0 rather than their idle defaults.
        reset();
    }

    private boolean isFollower(final int i)
    {
        // Column 10 is only written from offsetTable, so this holds just for slots 6-9 and 16-19.
        return units[i][10] > 0;
    }

    private static boolean isRangedSlot(final int i)
    {
        return i >= 10 && i <= 15;
    }

    private static boolean isOrbiter(final int i)
    {
        return i >= 20 && i <= 23;
    }

    public final int getAlpha(final int i)
    {
        // Starts at 255 when a slot begins fading and drops by 15 each update down to 0.
        return units[i][8];
    }

    // Resets all slots and the position history
    public final void reset()
    {
        triggered = false;
        head = 0;
        framesSinceStart = -1;
        for(int i = 0; i < 24; i++)
        {
            units[i][0] = 0;   // position X
            units[i][1] = 0;   // position Y
            units[i][3] = 0;   // offset X
            units[i][4] = 0;   // offset Y
            units[i][2] = 0;   // state: idle
            units[i][6] = -1;   // animation frame (-1 = not playing)
            units[i][11] = 0;
            // No enemy bound yet.
            units[i][13] = -1;
            units[i][14] = 270;   // default heading up
            // A waypoint X of -1 forces a ranged slot to pick a new waypoint on its first locked
            // update.
            units[i][18] = -1;
            units[i][19] = -1;
            if(isRangedSlot(i))
            {
                // A multiplier of 1 keeps the game-time modulo and the speed and turn divisions in
                // update from dividing by zero before setBurst is called.
                units[i][16] = 30;  // traversal duration
                units[i][17] = 1;   // fire rate multiplier
            }
        }
        // Entries of -1 make update skip the player-drag step until a real position has been
        // recorded.
        for(int i = 0; i < 40; i++)
        {
            history[i][0] = -1;   // X position
            history[i][1] = -1;   // Y position
            history[i][2] = 270;  // heading
        }
        for(int i = 0; i < 24; i++)
        {
            units[i][9] = animationLength[i];
            units[i][25] = levelTable[i];
            units[i][7] = rateTable[i];
            units[i][10] = offsetTable[i];
            units[i][12] = pointTable[i];
        }
    }

    // Sets the aim point
    public final void setTarget(final int newTX, final int newTY)
    {
        // update replaces this with the player position, so it only matters for setState launches
        // made before the next update.
        targetX = newTX;
        targetY = newTY;
    }

    public final void setBurst(final int missileSlot, final int level, final int multiplier)
    {
        // A level of 10 makes the ranged slot re-pick its waypoint whenever the game time is a
        // multiple of the multiplier.
        units[missileSlot][15] = level;
        units[missileSlot][17] = multiplier;
    }

    public final void update(final UIFImage sprites[], final int mapOffset, final Enemy enemies[], final boolean fire,
                             final boolean lock, final int angle, final int tierIndex)
    {
        if(triggered || !fire)
            framesSinceStart++;
        else
            framesSinceStart = 0;
        triggered = fire;
        targetX = player.getPosX();
        targetY = player.getPosY();
        // Scroll delta applied to every stored Y so positions follow the map; for example
        // lastBaseY 1000 and mapOffset 1200 give -200, which raises each Y by 200. It is zero in
        // the menu.
        int dTerrarYOffset;
        if(LFUwanGame.isMenu)
            dTerrarYOffset = 0;
        else
            dTerrarYOffset = lastBaseY - mapOffset;
        lastBaseY = mapOffset;
        for(int i = 0; i < 40; i++)
            history[i][1] -= dTerrarYOffset;

        // Adding 40 before the modulo keeps the index non-negative, so head 0 gives 39.
        int prevHead = (head - 1 + 40) % 40;
        // Recording only on movement means trailing slots stop when the player stands still.
        if(history[prevHead][0] != player.getPosX() || history[prevHead][1] != player.getPosY())
        {
            history[head][0] = player.getPosX();
            history[head][1] = player.getPosY();
            history[head][2] = angle;
            head = (head + 1) % 40;
        }
        for(int i = 0; i < 24; i++)
        {
            if(isIdle(i))
                continue;
            // Fading slots only lose alpha and do not move; from 255 it takes 18 updates to drop
            // below zero, after which the slot is parked on the aim point while staying in state
            // 2.
            if(units[i][2] == 2)
            {
                units[i][8] -= 15;
                if(units[i][8] < 0)
                {
                    units[i][8] = 0;
                    units[i][0] = targetX;
                    units[i][1] = targetY;
                }
                continue;
            }
            if(units[i][6] != -1)
            {
                units[i][6]++;
                // The frame counter stops at the sprite's length and goes back to -1 (not
                // playing).
                if(units[i][6] == sprites[units[i][7]].getLength())
                    units[i][6] = -1;
            }
            int speed = units[i][12];
            int xdest, ydest;
            if(fire && lock && isRangedSlot(i))
            {
                // Since && binds tighter than ||, a new waypoint is picked on a burst tick, on the
                // first frame of firing, or when no waypoint exists yet.
                if(units[i][15] == 10 && LFUwanGame.getGameTime() % units[i][17] == 0
                        || framesSinceStart == 0 || units[i][18] == -1)
                {
                    Enemy enemy = LFUwanGame.getEnemy(enemies, units[i][13]);
                    int aimX = player.getPosX();
                    // Default aim is the player's X at mapOffset + 5000; an enemy replaces it only
                    // when its absolute Y exceeds 70.
                    int aimY = mapOffset + 5000;
                    if(enemy != null && LFUwanGame.getAbsoluteY(enemy.y) > 70F)
                    {
                        aimX = enemy.x;
                        aimY = enemy.y;
                    }
                    // Pick a random waypoint far enough from the current position
                    int distance = 1;
                    // Up to 20 tries for a waypoint more than 10600 units away; if none qualifies
                    // the last try is kept.
                    for(int attempt = 0; attempt < 20; attempt++)
                    {
                        // Adding 160 to the value mod 176 gives 160..335, scaled by 100 into world units.
                        units[i][18] = LFUwanGame.globalX + (UwanUtility.nextRandom() % 176 + 160) * 100;
                        // With H = additionalHeight + 480, the Y term is H/8 plus a random value
                        // modulo H*300/480, times 100; for H = 480 that is 60 plus a value below
                        // 300.
                        units[i][19] = LFUwanGame.globalY + ((graphics.getAdditionalHeight() + 480) / 8 + utility.nextRandom() % ((graphics.getAdditionalHeight() + 480) * 300 / 480)) * 100;
                        int dx = units[i][18] - units[i][0];
                        int dy = units[i][19] - units[i][1];
                        // The +1 keeps the root above zero when the waypoint equals the position.
                        distance = (int) Math.sqrt(dx * dx + dy * dy + 1);
                        if(distance / 100 > 106)
                            break;
                    }

                    int baseDuration = tierRange[i - 10];
                    int extra = tierWeight[i - 10];
                    // Example for slot 10 with multiplier 1 and tierIndex 20: 20 < 39, so extra =
                    // 20 - 11 = 9 and the duration becomes 15 + 9 = 24.
                    if(tierIndex < units[i][17] * 39)
                        extra = tierIndex - (baseDuration + 6) * units[i][17];
                    units[i][16] = (baseDuration + 10) + extra;
                    int turn = (int) UwanUtility.getAngle(aimX, aimY, units[i][18], units[i][19]);
                    turn = UwanUtility.abs(turn - units[i][14]);
                    // The divisor simplifies to multiplier times the base duration, because extra
                    // cancels; a 12000-unit distance on slot 10 with multiplier 1 gives a speed of
                    // 2400 per frame.
                    units[i][21] = distance / (units[i][17] * (units[i][16] - (extra + 10)));
                    units[i][22] = turn / (units[i][17] * (units[i][16] - (extra + 10)));
                }
                // The stored speed and waypoint carry over on frames where the waypoint is not
                // recomputed.
                speed = units[i][21];
                xdest = units[i][18];
                ydest = units[i][19];
            }
            else
            if(isFollower(i) && units[i][2] != 3)
            {
                // While launched, the trail count grows by one per update up to the slot's limit,
                // so the slot drops back gradually from the newest record (count 1) to, for
                // example, the twelfth newest.
                if(units[i][2] == 1 && units[i][11] < units[i][10])
                    units[i][11]++;
                xdest = history[(head + 40 - units[i][11]) % 40][0];
                ydest = history[(head + 40 - units[i][11]) % 40][1];
            }
            else
            if(isOrbiter(i))
            {
                // Counter 17 at zero means orbiting is off and the slot just chases the player.
                if(player.getCounter(17) == 0)
                {
                    xdest = player.getPosX();
                    ydest = player.getPosY();
                } else
                {
                    int power = 46;
                    if(player.getLaserPower() > 46)
                        power = player.getLaserPower();
                    int count = player.getCounter(17) - 2;
                    // Power is floored at 46 and passed to mapRange with 46..100 mapped to 10..15
                    // degrees per frame.
                    int step = UwanUtility.mapRange(power, 46, 100, 10, 15);
                    units[i][24] = (units[i][24] + step) % 360;
                    if(i > 20)
                    {
                        // Nudge towards even spacing relative to the first orbiter
                        int leadAngle = units[20][24];
                        int spacing = ((i - 20) * 360) / count;
                        // Steers a quarter step toward the lead angle plus an even share of the
                        // circle; with lead 0, count 4 and slot 21 at 80, the gap to 90 is 10,
                        // below 180, so the angle increases.
                        if(((leadAngle + spacing) % 360 - units[i][24] + 360) % 360 < 180)
                            units[i][24] = (units[i][24] + step / 4) % 360;
                        else
                            units[i][24] = (units[i][24] - step / 4 + 360) % 360;
                    }
                    int radius = UwanUtility.mapRange(power, 46, 100, 45, 80) * 100;
                    xdest = (int) ((double) player.getPosX() + (double) radius
                            * Math.cos(((units[i][24] * 3.1415926535897931D) / 180D)));
                    ydest = (int) ((double) player.getPosY() + (double) radius
                            * Math.sin(((units[i][24] * 3.1415926535897931D) / 180D)));
                    units[i][14] = 270;
                    // The local speed was read before this branch, so the new speed only applies
                    // from the next update.
                    units[i][12] = UwanUtility.mapRange(power, 46, 100, 7, 28) * 100;
                }
            } else
            {
                // Returning slots have zero offsets and therefore head to the aim point itself.
                int offsetX = units[i][3];
                xdest = targetX + offsetX;
                ydest = units[i][4] + targetY;
            }
            units[i][1] -= dTerrarYOffset;
            units[i][5] = (int) UwanUtility.getAngle(units[i][0], units[i][1], xdest, ydest);
            int stepX = (int) ((double) speed
                    * Math.cos(((units[i][5] * 3.1415926535897931D) / 180D)));
            int stepY = (int) ((double) speed
                    * Math.sin(((units[i][5] * 3.1415926535897931D) / 180D)));
            int oldX = units[i][0];
            int oldY = units[i][1];
            // When not locked, non-trailing slots are dragged by the player's move since the last
            // recorded position, and this is skipped while history still holds -1.
            if(!lock && !isFollower(i) && history[prevHead][0] != -1 && history[prevHead][1] != -1)
            {
                units[i][0] += targetX - history[prevHead][0];
                units[i][1] += targetY - history[prevHead][1];
            }
            // Each axis steps toward the destination and is clamped so it cannot overshoot; x
            // 1000, destination 1300, step 500 ends at 1300.
            if(units[i][0] < xdest)
            {
                units[i][0] += stepX;
                if(units[i][0] > xdest)
                    units[i][0] = xdest;
            }
            if(units[i][0] > xdest)
            {
                units[i][0] += stepX;
                if(units[i][0] < xdest)
                    units[i][0] = xdest;
            }
            if(units[i][1] < ydest)
            {
                units[i][1] += stepY;
                if(units[i][1] > ydest)
                    units[i][1] = ydest;
            }
            if(units[i][1] > ydest)
            {
                units[i][1] += stepY;
                if(units[i][1] < ydest)
                    units[i][1] = ydest;
            }
            int movedX = units[i][0] - oldX;
            int movedY = units[i][1] - oldY;
            // Covers the drag and the step, rounded down.
            units[i][23] = (int) Math.sqrt(movedX * movedX + movedY * movedY);
            // A returning slot goes idle only once it sits exactly on its destination.
            if(units[i][2] == 3 && units[i][0] == xdest
                    && units[i][1] == ydest)
                units[i][2] = 0;
            // Slots 6-9 face the default aim point, slots 16-19 take the heading stored with their
            // trail entry, and ranged slots turn toward their enemy only when more than 2 ticks
            // have passed since the last hit.
            if(i >= 6 && i <= 9)
                units[i][14] = (int) UwanUtility.getAngle(units[i][0], units[i][1], player.getPosX(),
                        mapOffset + 5000);
            else
            if(i >= 16 && i <= 19)
                units[i][14] = history[(head + 40 - units[i][11]) % 40][2];
            else
            if(isRangedSlot(i) && LFUwanGame.getGameTime() - units[i][20] > 2)
            {
                // Turns 10 degrees per frame when not firing; while firing it uses the rate
                // computed with the waypoint.
                int turnRate = 10;
                if(fire)
                    turnRate = units[i][22];
                Enemy target = LFUwanGame.getEnemy(enemies, units[i][13]);
                int goalX = player.getPosX();
                int goalY = mapOffset + 5000;
                if(target != null)
                {
                    goalX = target.x;
                    goalY = target.y;
                }
                int goalAngle = (int) UwanUtility.getAngle(units[i][0], units[i][1], goalX, goalY);
                // Heading minus goal, wrapped into 0..359; with heading 100, goal 60 and rate 10
                // the difference is 40, so the heading becomes 90.
                int diff = ((units[i][14] + 360) - goalAngle) % 360;
                if(diff < turnRate || diff > 360 - turnRate)
                    units[i][14] = goalAngle;
                else
                if(diff < 180)
                    units[i][14] = ((units[i][14] + 360) - turnRate) % 360;
                else
                    units[i][14] = (units[i][14] + turnRate) % 360;
            }
        }
    }

    public final boolean hasChanged(final boolean flag)
    {
        // True when the flag differs from the fire value seen by the last update.
        return triggered ^ flag;
    }

    public final int getAngle(final int i)
    {
        // Direction of travel from the last update, which can differ from the facing heading.
        return units[i][5];
    }

    // Binds a locked-on target to a missile slot
    public final void setEnemyIndex(final int missileIndex, final int targetIndex)
    {
        units[missileIndex][13] = targetIndex;
    }

    // How long it takes this missile to reach its destination
    public final int getDuration(final int missileIndex)
    {
        // 30 for ranged slots after reset and recomputed with each new waypoint.
        return units[missileIndex][16];
    }

    public final void setLastHitTime(final int appearIndex, final int gameTime)
    {
        // Pauses ranged turning until more than 2 game ticks have passed after this time.
        units[appearIndex][20] = gameTime;
    }

    public final int getSpawnStep(final int i)
    {
        return units[i][25];
    }

    public final void resetFrame(final int type, final int index)
    {
        // Starts the slot's animation; update then advances it each frame until the sprite's
        // length.
        units[type][6] = 0;
    }

    public final int getSprite(final int i)
    {
        return units[i][9];
    }

    // Switches a missile slot to a new lifecycle state
    // (0 = idle, 1 = launched, 2 = fading out, 3 = returning to the aim point)
    public final void setState(final int missile, final int newState)
    {
        // Same-state requests are ignored, and an idle slot accepts only a launch; for example,
        // asking an idle slot to fade does nothing.
        if(units[missile][2] == newState || units[missile][2] == 0 && newState != 1)
            return;
        switch(newState)
        {
        case 1:
            // A launch puts the slot on the aim point and stores its offset from spawnPoints.
            units[missile][3] = spawnPoints[missile][0];
            units[missile][4] = spawnPoints[missile][1];
            units[missile][0] = targetX;
            units[missile][1] = targetY;
            // Launching slot 6 fills history with a quadratic curve, start point at the last
            // entry; at step 20 the X works out to (start + 2*control + end) / 4, that is the aim
            // X plus 5750.
            if(missile == 6)
            {
                // Fill the history with a quadratic curve away from the aim point
                int startX = targetX;
                int startY = targetY;
                int ctrlX = targetX + 6000;
                int ctrlY = targetY + 5000;
                int endX = targetX + 11000;
                int endY = targetY - 6000;
                for(int step = 0; step < 40; step++)
                {
                    history[39 - step][0] = ((40 - step) * ((40 - step) * startX + step * ctrlX) + ((40 - step) * ctrlX + step * endX) * step) / 40 / 40;
                    history[39 - step][1] = ((40 - step) * ((40 - step) * startY + step * ctrlY) + ((40 - step) * ctrlY + step * endY) * step) / 40 / 40;
                }

                // Every slot's trail count is cleared, so all trailing slots restart from the new
                // buffer.
                for(int slot = 0; slot < 24; slot++)
                    units[slot][11] = 0;

                head = 0;
            } else
            if(missile == 16)
            {
                // Launching slot 16 stacks every entry on the aim point with heading 270, so slots
                // 16-19 start together there.
                for(int entry = 0; entry < 40; entry++)
                {
                    history[entry][0] = targetX;
                    history[entry][1] = targetY;
                    history[entry][2] = 270;
                }

                for(int slot = 0; slot < 24; slot++)
                    units[slot][11] = 0;

                head = 0;
            } else
            if(isOrbiter(missile))
                if(missile == 20)
                    units[missile][24] = 0;
                else
                    units[missile][24] = (units[missile - 1][24] + 90) % 360;
            break;

        case 2:
            // Fading starts at full alpha.
            units[missile][8] = 255;
            break;

        case 3:
            // With zero offsets the slot heads back to the aim point and update sets it idle on
            // arrival.
            units[missile][3] = 0;
            units[missile][4] = 0;
            break;

        case 0:
            break;
        }
        // The new state is stored only after the case-specific setup has run.
        units[missile][2] = newState;
    }

    // Distance moved during the last update
    public final int getDistance(final int type)
    {
        // Column 23, written by update.
        return units[type][23];
    }

    public final int getHeading(final int direction)
    {
        // Facing used for drawing and turning, distinct from the movement angle.
        return units[direction][14];
    }

    // Returns current animation frame for this missile's sprite
    public final int getFrame(final int damagedMissile)
    {
        return units[damagedMissile][6];
    }

    // Returns the sprite image index assigned to this missile
    public final int getImageIndex(final int type)
    {
        return units[type][7];
    }

    public final int getUnitX(final int i)
    {
        return units[i][0];
    }

    public final int getUnitY(final int i)
    {
        return units[i][1];
    }

    public final boolean isDying(final int i)
    {
        // State 2 is the fade-out state.
        return units[i][2] == 2;
    }

    public final boolean isIdle(final int i)
    {
        return units[i][2] == 0;
    }


}
