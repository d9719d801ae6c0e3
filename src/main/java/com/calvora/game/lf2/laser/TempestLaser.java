/*
 * Drives three WhipTrail whips fanned around the fighter, drawn only for fighter index 7. start
 * adds a segment 1300 above the fighter to each trail and stamps lastAttackTime. steer, checkHits
 * and draw act only within 150 game-time units of that stamp. steer updates a shared lean and
 * advances the trails at lean - 30, lean and lean + 30 degrees, and checkHits reads anchorOffsets,
 * which stays null until loadTables runs.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class TempestLaser extends WhipWeapon
{
    private WhipTrail[] trails;
    /**
     * Shared tilt in degrees, kept within ±20 by steer.
     */
    private int lean;
    /**
     * Per-stage pairs for stages 0-6, registered with the checksum.
     */
    public int[][] powerCaps;
    
    /**
     * Per-stage base damage, column 0 for normal mode and column 1 for special mode; rows 0-2 are
     * zero, so those stages deal no damage.
     */
    private int [][] anchorOffsets;

    public TempestLaser(BattleController fighter)
    {
        super(fighter);
        trails = new WhipTrail[3];
        for (int i = 0; i < trails.length; i++)
            trails[i] = new WhipTrail(3000, 30);
    }

    public final void loadTables()
    {
        powerCaps = new int[][]
        { { 0, 0 },
          { 0, 0 },
          { 0, 0 },
          { 28, 49 },
          { 34, 66 },
          { 40, 83 },
          { 46, 100 }};
        UwanUtility.addToChecksum( powerCaps );
        
        
        anchorOffsets = new int[][]
        {
          { 0, 0 },
          { 0, 0 },
          { 0, 0 },
            { 168, 269 },
            { 175, 248 },
            { 171, 246 },
            { 177, 244 }
        };

        UwanUtility.addToChecksum( anchorOffsets );

    }
    

    public final void checkHits(Enemy whom, int posyMin, int posyMax, int posxMin, int posxMax)
    {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
        {
            // Damage scales the stage's base value by laser power: stage 6, normal mode, power 50
            // gives 177 * 50 / 100 = 88, and the middle trail gets double, 176.
            int stage = fighter.getStage();
            int num;
            if (fighter.isSpecialMode())
                num = anchorOffsets[stage][1] * fighter.getLaserPower() / 100;
            else
                num = anchorOffsets[stage][0] * fighter.getLaserPower() / 100;
            for (int i = 0; i < trails.length; i++)
                if (i == 1)
                    trails[i].applyHits(whom, posyMin, posyMax, posxMin, posxMax, num << 1);
                else
                    trails[i].applyHits(whom, posyMin, posyMax, posxMin, posxMax, num);
        }
    }

    public final void draw(UwanGraphics graphics, SystemImage[] sis, boolean skipRender)
    {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
            if (LFUwanGame.currentFighterIndex == 7 && fighter.getLaserPower() > 0
                    && !skipRender && fighter.getLaserPower() > 0)
            {
                // Same ramp as the whip spark but ending at 99 plus 34, so 133 at laser power
                // 100.
                int para = fighter.getLaserPower() > 20 ? (fighter.getLaserPower() - 20) * 34
                        / 80 + 33 * 3
                        : fighter.getLaserPower() * 33 * 3 / 20;
                // Outer trails 0 and 2 draw at the laser power, the middle trail at power + 30.
                for (int i = 0; i < trails.length; i += 2)
                    trails[i].draw(sis, fighter.getPosX(), fighter.getPosY(),
                            fighter.getLaserPower(), 3, 1, LFUwanGame.whipLaserUIFImage,
                            LFUwanGame.whipLaserHitUIFImage);
                trails[1].draw(sis, fighter.getPosX(), fighter.getPosY(),
                        fighter.getLaserPower() + 30, 3, 1, LFUwanGame.whipLaserUIFImage,
                        LFUwanGame.whipLaserHitUIFImage);
                // Spark at the fighter, 10 px up, spinning with game time; at power 10, para is 10
                // * 99 / 20 = 49.
                graphics.drawUIFImage(sis, LFUwanGame.whipLaserSparkUIFImage,
                        LFUwanGame.getAbsoluteX(fighter.getPosX()),
                        LFUwanGame.getAbsoluteY(fighter.getPosY()) - 10, 3, 255, 255, 255, 255, 1,
                        1, (LFUwanGame.getGameTime() * 3 % 360) * 10, para);
            }
    }

    public final void reset()
    {
        lean = 0;
        for (int i = 0; i < trails.length; i++)
            trails[i].reset(fighter.getPosX(), fighter.getPosY());
    }

    public final void start()
    {
        // Raises the sound flag, and stamping lastAttackTime below opens the 150-unit window the
        // other methods check.
        LFUwanGame.isTempestLaserWavNeedToPlay = true;
        for (int i = 0; i < trails.length; i++)
            trails[i].addSegment(fighter.getPosX(), fighter.getPosY() - 1300);
        this.lastAttackTime = LFUwanGame.getGameTime();
    }

    public final void steer()
    {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
        {
            // Every lean change waits until counter 21 reaches 3, because the whole else-if chain
            // belongs to this if; the trails below advance either way.
            if (fighter.getCounter(21) >= 3)
                if (fighter.isMovingRight())
                {
                    // Lean is clamped to ±20 and eases back to 0 by 7 per tick when the fighter
                    // moves neither way.
                    lean += 12;
                    if (lean > 20)
                        lean = 20;
                }
                else if (fighter.isMovingLeft())
                {
                    lean -= 12;
                    if (lean < -20)
                        lean = -20;
                }
                else if (lean > 0)
                {
                    lean -= 7;
                    if (lean < 0)
                        lean = 0;
                }
                else if (lean < 0)
                {
                    lean += 7;
                    if (lean > 0)
                        lean = 0;
                }
            // Adds 360 before the modulo so each angle stays within 0-359: lean -20 gives 310 for
            // trail 0, 340 for trail 1 and 10 for trail 2.
            for (int i = 0; i < trails.length; i++)
                trails[i].advance(fighter.getPosX(), fighter.getPosY(), fighter.getPrevPosX(),
                        fighter.getPrevPosY(), (lean + (i - 1) * 30 + 360) % 360, false);
        }
    }
}
