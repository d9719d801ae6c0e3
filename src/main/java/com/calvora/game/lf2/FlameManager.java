package com.calvora.game.lf2;

import com.calvora.game.util.UwanUtility;

/**
 * Fixed pool of six flame slots; each row holds X, Y, state, target id, a particle flag and a
 * size. A slot counts as active only while its state equals 10.
 */
public class FlameManager
{
    private final int[][] slots;
    private int level;
    private int lastSpawnTime;
    private static UwanUtility utility;

    public final int getLevel()
    {
        return level;
    }

    public static boolean isSlowDevice()
    {
        final UwanUtility util = UwanUtility.getInstance();
        return util.isLowPerformance() || util.getDeviceModelIndex() == 20005;
    }

    public FlameManager()
    {
        slots = new int[6][6];
        if(utility == null)
            utility = UwanUtility.getInstance();
    }

    public final int getTargetId(final int i)
    {
        return slots[i][3];
    }

    /**
     * The level is stored before the throttle check, so it updates even when no flame is spawned.
     * At most one flame is added per call, and none when all six slots are active. The spawn time
     * is refreshed even when no free slot is found.
     */
    public final void spawnFlame(final int x, final int y, final int targetId, final int speed, final int maxAllowed, final int flameLevel)
    {
        this.level = flameLevel;

        // Don't spawn too fast
        if((LFUwanGame.getGameTime() - lastSpawnTime) < 30)
            return;

        // Count how many flames are already attached to this target
        int count = 0;
        for(int i = 0; i < 6; i++)
        {
            if(!isActive(i))
                continue;
            if(getTargetId(i) == targetId)
            {
                count++;
                // Because the check is equality, a maxAllowed of zero or less never stops the
                // spawn.
                if(count == maxAllowed)
                    return;
            }
        }

        // Find a free slot
        for(int i = 0; i < 6; i++)
        {
            if(isActive(i))
                continue;

            slots[i][0] = x;   // position X
            slots[i][1] = y;   // position Y
            slots[i][2] = 10;   // state (0 = empty, 10 = active)
            slots[i][3] = targetId;
            slots[i][4] = 1; // emit particles when extinguished
            // The size falls in 60..99 only if nextRandom is non-negative.
            slots[i][5] = 60 + (utility.nextRandom() % 40); // random size

            break;
        }

        lastSpawnTime = LFUwanGame.getGameTime();
    }

    public final int getX(final int i)
    {
        return slots[i][0];
    }

    /**
     * Only the state column is cleared; the other columns keep stale values until the slot is
     * reused.
     */
    public final void reset()
    {
        lastSpawnTime = 0;
        for(int i = 0; i < 6; i++)
            slots[i][2] = 0;
    }

    public final int getY(final int i)
    {
        return slots[i][1];
    }

    public final int getSize(final int i)
    {
        return slots[i][5];
    }

    public final boolean isActive(final int i)
    {
        return slots[i][2] == 10;
    }

    /**
     * Clears every active flame bound to the target, and takes its flame particles out of the
     * tagged draw once per matching flame.
     */
    public final void extinguishTarget(final int targetId)
    {
        for(int i = 0; i < 6; i++)
        {
            if(!isActive(i))
                continue;

            if(getTargetId(i) == targetId)
            {
                slots[i][2] = 0;
                if(slots[i][4] == 1)
                {
                    // Takes the target's smoke and sparks out of the tagged draw
                    LFUwanGame.flameSmokeParticleSystem.clearTagged(targetId, LFUwanGame.flameBlackSmokeParticleSystem, LFUwanGame.flameSparkParticleSystem, -1);
                }
            }
        }
    }
}
