/*
 * Runs five RibbonTrail whips: trails 0-3 follow missile swarm units 20-23, and trail 4 follows
 * the fighter. update adds a point to each trail and stamps lastAttackTime, and advanceTrails,
 * checkHits and draw act only within 150 game-time units of that stamp. Each unit trail is
 * advanced with its unit as anchor and the previous call's position from prevX/prevY. draw passes
 * that same unit position, which RibbonTrail needs to line up its snapshot history. checkHits uses
 * anchorOffsets, which only loadTables sets.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.BattleController;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class WhipLaser extends WhipWeapon
{

    /**
     * Frame value from the previous update, used to find the trails that the new frame covers for
     * the first time.
     */
    private int lastFrame;
    public int[][] powerCaps;
    private int[][] anchorOffsets;
    private final RibbonTrail[] trails = new RibbonTrail[5];
    /**
     * Unit positions from the previous advanceTrails, passed as each trail's previous anchor.
     */
    private final int[] prevX = new int[4];
    private final int[] prevY = new int[4];

    public WhipLaser(BattleController fighter)
    {
        super(fighter);
        for (int i = 0; i < trails.length; i++)
            trails[i] = new RibbonTrail(3000, 30);
    }

    public final void loadTables()
    {
        powerCaps = new int[][]
        { {0, 0}, {0, 0}, {0, 0}, {28, 49}, {34, 66}, {40, 83}, {46, 100}};
        
        UwanUtility.addToChecksum( powerCaps );
        
        anchorOffsets = new int[][]
        { {0, 0}, {0, 0}, {0, 0}, {420, 674}, {292, 428}, {214, 307}, {177, 244}};
        UwanUtility.addToChecksum( anchorOffsets );
    }

    public final void update(int frame)
    {
        // When frame has changed and lastFrame is at least 2, trails lastFrame - 2 through frame -
        // 3 restart at their units; for example, lastFrame 3 and frame 5 reset trails 1 and 2. A
        // lower frame resets none.
        if (lastFrame != frame && lastFrame - 2 >= 0)
            for (int i = lastFrame - 2; i < frame - 2; i++)
                trails[i].reset(fighter.getMissileSwarm().getUnitX(i + 20), fighter.getMissileSwarm().getUnitY(i + 20));
        LFUwanGame.isWhipLaserWavNeedToPlay = true;
        for (int i = 0; i < 4; i++)
            trails[i].addPoint(fighter.getMissileSwarm().getUnitX(i + 20), fighter.getMissileSwarm().getUnitY(i + 20));
        // The fighter trail launches from 1300 above the fighter.
        trails[4].addPoint(fighter.getPosX(), fighter.getPosY() - 1300);
        this.lastAttackTime = LFUwanGame.getGameTime();
        this.lastFrame = frame;
    }

    public final void checkHits(Enemy whom, int posyMin, int posyMax, int posxMin, int posxMax)
    {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
        {
            int stage = fighter.getStage();
            int num;
            // Example: stage 3, normal mode, laser power 100 gives 420 * 100 / 100 = 420.
            if (fighter.isSpecialMode())
                num = anchorOffsets[stage][1] * fighter.getLaserPower() / 100;
            else
                num = anchorOffsets[stage][0] * fighter.getLaserPower() / 100;
            // Stage s enables unit trails 0 through s - 3, plus the fighter trail from stage 3
            // onward; stage 5 checks trails 0, 1, 2 and 4, and stage 2 or lower checks none.
            for (int i = 0; i < stage - 2; i++)
                trails[i].checkHits(whom, posyMin, posyMax, posxMin, posxMax, num);
            if (stage >= 3)
                trails[4].checkHits(whom, posyMin, posyMax, posxMin, posxMax, num);
        }
    }

    public final void draw(UwanGraphics graphics, SystemImage[] sis, boolean skipRender)
    {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
            if (fighter.getLaserPower() > 0 && LFUwanGame.currentFighterIndex == 5
                    && !skipRender)
            {
                for (int i = 0; i < trails.length - 1; i++)
                {
                    trails[i].draw(sis, fighter.getMissileSwarm().getUnitX(i + 20),
                            fighter.getMissileSwarm().getUnitY(i + 20), fighter.getLaserPower(), 1, 1,
                            LFUwanGame.whipLaserUIFImage, LFUwanGame.whipLaserHitUIFImage);

                    // A spark sits 700 world units from the unit along its heading in degrees,
                    // sized laser power / 3 + 66.
                    int ang = fighter.getMissileSwarm().getHeading(i + 20);
                    int smx = (int)(700 * Math.cos(ang * Math.PI / 180));
                    int smy = (int)(700 * Math.sin(ang * Math.PI / 180));
                    graphics.drawUIFImage(sis, LFUwanGame.whipLaserSparkUIFImage,
                            LFUwanGame.getAbsoluteX(smx + fighter.getMissileSwarm().getUnitX(i + 20)),
                            LFUwanGame.getAbsoluteY(smy + fighter.getMissileSwarm().getUnitY(i + 20)), 4, 255,
                            255, 255, 255, 1, 1, (LFUwanGame.getGameTime() * 3 % 360) * 10,
                            fighter.getLaserPower() / 3 + 22 * 3);
                }
                // The fighter trail and its spark are drawn after the four unit trails.
                trails[4].draw(sis, fighter.getPosX(), fighter.getPosY(),
                        fighter.getLaserPower(), 1, 1, LFUwanGame.whipLaserUIFImage,
                        LFUwanGame.whipLaserHitUIFImage);
                // Spark size ramps linearly to 66 at laser power 20, then by 34/80 per point,
                // reaching 100 at 100.
                int para = fighter.getLaserPower() > 20 ? (fighter.getLaserPower() - 20) * 34
                        / 80 + 22 * 3
                        : fighter.getLaserPower() * 22 * 3 / 20;
                graphics.drawUIFImage(sis, LFUwanGame.whipLaserSparkUIFImage,
                        LFUwanGame.getAbsoluteX(fighter.getPosX()),
                        LFUwanGame.getAbsoluteY(fighter.getPosY()) - 10, 3, 255, 255, 255, 255, 1, 1,
                        (LFUwanGame.getGameTime() * 3 % 360) * 10, para);
            }
    }

    public final void resetTrails()
    {
        for (int i = 0; i < 4; i++)
            trails[i].reset(fighter.getMissileSwarm().getUnitX(i + 20), fighter.getMissileSwarm().getUnitY(i + 20));
        trails[4].reset(fighter.getPosX(), fighter.getPosY());
    }

    public void advanceTrails()
    {
        if (LFUwanGame.getGameTime() - this.lastAttackTime <= 150)
        {
            for (int i = 0; i < trails.length - 1; i++)
            {
                // Unit trails steer by heading - 270; each unit's current position is saved after
                // the call to serve as the previous anchor next time.
                trails[i].advance(fighter.getPosX(), fighter.getPosY(), fighter.getPrevPosX(),
                        fighter.getPrevPosY(), fighter.getMissileSwarm().getUnitX(i + 20),
                        fighter.getMissileSwarm().getUnitY(i + 20), prevX[i], prevY[i],
                        fighter.getMissileSwarm().getHeading(i + 20) - 270, fighter.getLaserPower());
                prevX[i] = fighter.getMissileSwarm().getUnitX(i + 20);
                prevY[i] = fighter.getMissileSwarm().getUnitY(i + 20);
            }
            // The fighter trail uses the fighter as both mover and anchor, with no steering.
            trails[4].advance(fighter.getPosX(), fighter.getPosY(), fighter.getPrevPosX(),
                    fighter.getPrevPosY(), fighter.getPosX(), fighter.getPosY(),
                    fighter.getPrevPosX(), fighter.getPrevPosY(), 0, fighter.getLaserPower());
        }
    }
}
