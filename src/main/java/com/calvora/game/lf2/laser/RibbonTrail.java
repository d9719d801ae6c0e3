/*
 * Simulates and draws one laser whip as a ring of nodes launched from a moving anchor, each then
 * drifting by its own velocity plus part of the fighter's motion. addPoint writes a new head node,
 * and advance moves the head to the anchor, ages the other nodes and drops those that leave the
 * screen. checkHits tests the live chain against an enemy with falling damage, and draw renders a
 * glow from snapshot history, then the ribbon and hit sparks. Per-node snapshots in columns 6-25
 * and the anchor history are shifted together on each advance, so draw's offset must be the same
 * anchor that advance receives.
 */
package com.calvora.game.lf2.laser;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.lf2.enemy.Enemy;
import com.calvora.game.util.IntBuffer;
import com.calvora.game.util.PointList;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

/**
 * Ribbon-based whip effect that draws a continuous strip from head to tail.
 */
final class RibbonTrail
{
    /**
     * Point lists kept across draw calls: ribbonBuffer holds the ribbon path, glowBuffer the glow
     * quad corners, and edgeBuffer is handed to the path draw along with the path.
     */
    private final PointList edgeBuffer = new PointList();
    private final PointList ribbonBuffer = new PointList();
    private final PointList glowBuffer = new PointList();
    /**
     * Anchor positions from the last 10 advance calls, newest in slot 0; slot k pairs with node
     * columns 6 + 2k and 7 + 2k, which hold node positions from the same call.
     */
    private final int[][] history = new int[10][2];
    /**
     * Launch speed for new nodes, recomputed from laser power on every advance; addPoint turns it
     * into a velocity.
     */
    private int speed;
    /**
     * Set when the latest advance dropped a node off the screen; draw builds the glow only in that
     * case.
     */
    private boolean offscreen;

    /**
     * Counts addPoint calls since the last reset; reset zeroes it after its own fill, so only real
     * points count toward draw's more-than-10 check.
     */
    private int tailMask;
    /**
     * Spark slots: column 0 is 0 when free and 3 while active, columns 3-4 hold the world impact
     * point, and column 6 holds the frame counter.
     */
    private final int[][] hitEffects;
    /**
     * Glow segments gathered by draw, six ints per segment.
     */
    private final IntBuffer strip;
    /**
     * Current launch angle in degrees, eased toward the steer target by advance.
     */
    private int angle;
    /**
     * Ring index that the next addPoint writes; the head is front - 1 wrapped into range.
     */
    private int front;
    /**
     * Modulus for the serial numbers stored in column 5.
     */
    private int maxNodes;
    private final int[][] nodes;
    /**
     * Singletons shared by all instances, fetched by the first constructor that finds them unset.
     */
    private static SystemUtility systemUtil;
    private static UwanGraphics graphics;
    private static UwanUtility utility;
    /**
     * Offsets, multiplied by 100 into world units, of the five probe points checked per node: up,
     * down, left, right and centre.
     */
    private static final int[][] corners;
    /**
     * Damage percent for the next hit, separate from the laser power passed to advance and draw;
     * addPoint restores it to 100 and checkHits steps it down.
     */
    private int power;
    /**
     * Next serial to stamp into column 5, counting from 0 to maxNodes - 1 and then wrapping.
     */
    private int tailSerial;

    static
    {
        corners = new int[][]
        { {0, -10}, {0, 10}, {-10, 0}, {10, 0}, {0, 0} };
    }

    // Returns the ribbon's screen x at targetY, or Integer.MIN_VALUE when no segment spans it
    private int findEdgeX(int targetY, int stripCount, int startY)
    {
        // When the target row is within 2 px of the head row, the caller's fallback x (the head's
        // x in draw) is returned without searching.
        if (UwanUtility.abs(targetY - startY) < 2)
            return stripCount;

        // Walks each adjacent pair from the head back over nodes.length - 1 steps, skipping pairs
        // with a dead end instead of stopping, and returns at the first pair whose screen y span
        // holds targetY.
        for (int i = front - 1; i > front - nodes.length; i--)
        {
            int next = ((nodes.length + i) % nodes.length);
            int prev = ((next - 1 + nodes.length) % nodes.length);
            if (nodes[next][2] != 0 && nodes[prev][2] != 0)
            {
                int fix = (int)LFUwanGame.getAbsoluteX(nodes[next][0]);
                int fiy = (int)LFUwanGame.getAbsoluteY(nodes[next][1]);
                int fjx = (int)LFUwanGame.getAbsoluteX(nodes[prev][0]);
                int fjy = (int)LFUwanGame.getAbsoluteY(nodes[prev][1]);
                // Matches only when the newer node is at or below the older one on screen;
                // segments that run upward never match.
                if (targetY <= fiy && targetY >= fjy)
                {
                    // Linear interpolation along the segment, where a vertical segment returns its
                    // x directly. Example: older (100,200) and newer (140,300) give 100 / 40 = 2.5
                    // px of y per x; targetY 250 gives 50 / 2.5 = 20, so x = 120.
                    stripCount = fix == fjx ? fjx
                            : (int)((float)(targetY - fjy) / ((float)(fiy - fjy) / (fix - fjx))
                                    + fjx);
                    return stripCount;
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    public RibbonTrail(int spd, int maxN)
    {
        if (systemUtil == null)
            systemUtil = SystemUtility.getInstance();
        if (graphics == null)
            graphics = UwanGraphics.getInstance();
        if (utility == null)
            utility = UwanUtility.getInstance();
        speed = 3000;
        maxNodes = 30;
        // node columns: 0-1 position, 2 alive flag, 3-4 velocity, 5 serial, 6-25 position history
        nodes = new int[(480 + graphics.getAdditionalHeight()) * 115 / 100 / 15 * 2 + 3][26];
        // Thirty spark slots; when all of them are active, a new hit spawns no spark.
        hitEffects = new int[30][7];
        strip = new IntBuffer(240);
    }

    // Clears the trail and fills it with points at the given position
    public final void reset(int x, int y)
    {
        // Returns the angle to straight ahead and both ring counters to slot 0.
        angle = 0;
        front = tailSerial = 0;
        for (int i = 0; i < hitEffects.length; i++)
            hitEffects[i][0] = 0;
        for (int i = 0; i < nodes.length; i++)
        {
            nodes[i][2] = 0;
            // park the history of inactive nodes far away
            nodes[i][6] = x;
            nodes[i][7] = LFUwanGame.globalY - 50000;
        }
        // Refills the ring with one addPoint and one resting advance per slot, using steer 0 and
        // the floor power 46. Each earlier point is therefore moved by the later advances, and any
        // that leave the screen are dropped as they would be in play.
        for (int i = 0; i < nodes.length; i++)
        {
            addPoint(x, y);
            advance(0, 0, 0, 0, x, y, x, y, 0, 46);
        }
        // Clears the flags the fill just set, so draw skips the glow until real points are added
        // and a real drop happens.
        offscreen = false;
        tailMask = 0;
    }

    public final void advance(int fighterX, int fighterY, int prevFighterX, int prevFighterY, int anchorX,
            int anchorY, int prevAnchorX, int prevAnchorY, int steerDegrees, int power)
    {
        // Laser power below 46 is treated as 46, mapped by mapRange from 46-100 onto 37-99, and
        // multiplied by 100 into world units per advance.
        speed = UwanUtility.mapRange(power <= 46 ? 46 : power, 46, 100, 37, 99) * 100;
        // Eases the launch angle 8 degrees per call toward steerDegrees without overshooting; for
        // example, 0 moving toward 20 goes 8, 16, 20.
        if (angle > steerDegrees)
        {
            angle -= 8;
            if (angle < steerDegrees)
                angle = steerDegrees;
        }
        else if (angle < steerDegrees)
        {
            angle += 8;
            if (angle > steerDegrees)
                angle = steerDegrees;
        }

        // shift history to next slot
        for (int i = history.length - 2; i >= 0; i--)
        {
            for (int j = 0; j < nodes.length; j++)
            {
                nodes[j][((i + 1) << 1) + 6] = nodes[j][(i << 1) + 6];
                nodes[j][((i + 1) << 1) + 7] = nodes[j][(i << 1) + 7];
            }
            history[i + 1][0] = history[i][0];
            history[i + 1][1] = history[i][1];
        }
        // remember the previous anchor position
        history[0][0] = prevAnchorX;
        history[0][1] = prevAnchorY;

        // record current node positions into the first history slot
        for (int i = 0; i < nodes.length; i++)
        {
            // Snapshots take positions from before this call's movement, with y reduced by
            // globalVY.
            nodes[i][6] = nodes[i][0];
            nodes[i][7] = nodes[i][1] - LFUwanGame.globalVY;
        }

        // move head to the anchor
        if (nodes[((front - 1 + nodes.length) % nodes.length)][2] != 0)
        {
            nodes[((front - 1 + nodes.length) % nodes.length)][0] = anchorX;
            nodes[((front - 1 + nodes.length) % nodes.length)][1] +=
                    anchorY - prevAnchorY - LFUwanGame.globalVY;
        }

        offscreen = false;
        // Moves nodes from the second newest back toward the tail and stops at the first pair with
        // a dead node. After a drop, the next pair contains the dropped node, so older nodes are
        // not moved in that call.
        for (int i = front - 2; i > front - nodes.length; i--)
        {
            int a = ((nodes.length + i) % nodes.length);
            int b = ((a + 1) % nodes.length);
            if (nodes[a][2] == 0 || nodes[b][2] == 0)
                break;

            // keep the node alive and move it
            nodes[a][2] = 10;
            // Adds the node's own velocity plus 80% of the fighter's move. Velocity is subtracted
            // from y, so vy 3000 with a fighter move of +100 changes y by -3000 + 80 = -2920.
            nodes[a][0] += nodes[a][3] + ((fighterX - prevFighterX) * 80 / 100);
            nodes[a][1] -= nodes[a][4] - ((fighterY - prevFighterY) * 80 / 100);
            // Drops nodes above a margin that grows with speed, or below 5/4 of the screen height.
            // At speed 3700 the top limit is -37 * 13 = -481, and with no extra height the bottom
            // limit is 600.
            if (LFUwanGame.getAbsoluteY(nodes[a][1]) < -(speed / 100) * 13
                    || LFUwanGame.getAbsoluteY(nodes[a][1]) > (480 + graphics.getAdditionalHeight())
                            * 5 / 4)
            {
                nodes[a][2] = 0;// drop the node
                offscreen = true;
            }
        }

        // Ages active sparks one step per advance; a slot frees when its counter equals (length +
        // 8) << 1. With a 6-frame image the slot stays busy for 28 calls, while draw shows only
        // the first 6.
        if (LFUwanGame.whipLaserHitUIFImage != null)
        {
            for (int i = 0; i < hitEffects.length; i++)
            {
                if (hitEffects[i][0] == 3)
                {
                    hitEffects[i][6]++;
                    if (hitEffects[i][6] == LFUwanGame.whipLaserHitUIFImage.getLength() + 8 << 1)
                        hitEffects[i][0] = 0;
                }
            }
        }
    }

    public final void checkHits(Enemy enemy, int posyMin, int posyMax, int posxMin, int posxMax,
            int extraPower)
    {
        boolean isHit = false;
        // Walks from the head toward the tail and stops at the first dead node, so at most one hit
        // lands per call, on the first touching node nearest the head.
        for (int i = front - 1; i > front - nodes.length; i--)
        {
            int idx = ((nodes.length + i) % nodes.length);
            if (nodes[idx][2] == 0)
                break;
            int px = nodes[idx][0];
            int py = nodes[idx][1];
            // Nodes above the top of the screen cannot hit.
            if (LFUwanGame.getAbsoluteY(py) < 0)
                continue;
            // Quick reject: skips any node whose ±1000 probe box lies wholly outside the enemy
            // bounds, before isEnemyHit is called.
            if (py + corners[0][1] * 100 > posyMax || px + corners[2][0] * 100 > posxMax
                    || px + corners[3][0] * 100 < posxMin || py + corners[1][1] * 100 < posyMin)
                continue;
            for (int k = 0; k < corners.length; k++)
            {
                // Damage is power percent of extraPower; for example, extraPower 244 deals 244 on
                // the first hit, then 20 * 244 / 100 = 48 on the next.
                if (LFUwanGame.isEnemyHit(px + corners[k][0] * 100, py + corners[k][1] * 100, enemy,
                        power * extraPower / 100, 0))
                {
                    // each further hit deals less damage
                    if (power == 100)
                        power = 20;
                    else if (power == 20)
                        power = 15;
                    else if (power == 15)
                        power = 10;
                    else if (power == 10)
                        power = 5;
                    else if (power == 5)
                        power = 0;

                    // A kill ends the call after the damage step-down but before any spark is
                    // placed.
                    if (enemy.health <= 0)
                        return;
                    // spawn hit spark at impact position in a free slot
                    for (int j = 0; j < hitEffects.length; j++)
                    {
                        if (hitEffects[j][0] == 0)
                        {
                            hitEffects[j][0] = 3;
                            hitEffects[j][3] = px;
                            hitEffects[j][4] = py + corners[k][1] * 100;
                            hitEffects[j][6] = 0;
                            break;
                        }
                    }
                    // Ends both loops after the first hit.
                    isHit = true;
                    break;
                }
            }
            if (isHit)
                break;
        }
    }

    public final void draw(SystemImage[] sis, int offsetX, int offsetY, int power, int alpha1,
            int alpha2, UIFImage beamUifImage, UIFImage hitUifImage)

    {
        // width picks the history slot index; laser power 100 gives 10, the last slot. Values
        // over 100 would index past the 10-slot history.
        int width = power * 10 / 100;
        // The glow is built only when effects are enabled, the last advance dropped a node, more
        // than 10 points were added since reset, and width is at least 1, which needs laser power
        // 10 or more.
        if (utility.isEffectsEnabled() && offscreen && tailMask > 10 && width > 0)
        {
            // The head's screen position is the fallback edge that findEdgeX returns for rows near
            // it.
            int baseX = (int)LFUwanGame.getAbsoluteX(
                    nodes[((front - 1 + nodes.length) % nodes.length)][0]);
            int baseY = (int)LFUwanGame.getAbsoluteY(
                    nodes[((front - 1 + nodes.length) % nodes.length)][1]);

            strip.clear();

            boolean failed = false;
            // Pairs each node with its older neighbour, starting width nodes back from front. Both
            // are read from snapshot slot width - 1 and translated by how far the anchor has moved
            // since that snapshot (offset minus the stored anchor).
            for (int i = front - width; i > front - nodes.length; i--)
            {
                int a = ((nodes.length + i) % nodes.length);
                int b = ((a - 1 + nodes.length) % nodes.length);
                int sxA = (int)LFUwanGame.getAbsoluteX(
                        nodes[a][(width - 1 << 1) + 6] + (offsetX - history[width - 1][0]));
                int syA = (int)LFUwanGame.getAbsoluteY(
                        nodes[a][(width - 1 << 1) + 7] + (offsetY - history[width - 1][1]));
                int sxB = (int)LFUwanGame.getAbsoluteX(
                        nodes[b][(width - 1 << 1) + 6] + (offsetX - history[width - 1][0]));
                int syB = (int)LFUwanGame.getAbsoluteY(
                        nodes[b][(width - 1 << 1) + 7] + (offsetY - history[width - 1][1]));
                // Keeps only segments whose newer end is on screen and below the older end,
                // matching the direction findEdgeX searches.
                if (syA >= 0 && syA > syB)
                {
                    // exB and exA are the current ribbon's x at the snapshot's two rows, so each
                    // entry spans the gap between the old chain and the current one.
                    int exB = findEdgeX(syB, baseX, baseY);
                    int exA = findEdgeX(syA, baseX, baseY);
                    // pack as x0,x1,y0, x2,x3,y1 for glow quad computation
                    strip.add(sxB);
                    strip.add(exB);
                    strip.add(syB);
                    strip.add(sxA);
                    strip.add(exA);
                    strip.add(syA);
                    // give up when a segment spreads too far
                    if (UwanUtility.abs(sxB - exB) > 200 || UwanUtility.abs(sxA - exA) > 200
                            || UwanUtility.abs(syB - syA) > graphics.getAdditionalHeight() + 480)
                    {
                        failed = true;
                        break;
                    }
                }
            }
            if (!failed)
            {
                // Four corners per six-int entry; for example, three segments give 18 ints and 12
                // points.
                glowBuffer.setCount((strip.size() << 2) / 6);

                // four corners per quad, filled from the end of the buffer
                int gi = glowBuffer.getCount() - 1;
                // At least one full quad of four points is needed before drawing.
                if (gi - 3 >= 0)
                {
                    int si = 0;
                    while (gi - 3 >= 0 && si < strip.size())
                    {
                        // read: x0,x1,y0, x2,x3,y1 from strip
                        int x0 = strip.get(si);
                        int x1 = strip.get(si + 1);
                        int y0 = strip.get(si + 2);
                        int x2 = strip.get(si + 3);
                        int x3 = strip.get(si + 4);
                        int y1 = strip.get(si + 5);
                        // Corner order per quad: snapshot x and current x at y0, then snapshot x
                        // and current x at y1.
                        glowBuffer.points[gi - 3][0] = x0;
                        glowBuffer.points[gi - 3][1] = y0;
                        glowBuffer.points[gi - 2][0] = x1;
                        glowBuffer.points[gi - 2][1] = y0;
                        glowBuffer.points[gi - 1][0] = x2;
                        glowBuffer.points[gi - 1][1] = y1;
                        glowBuffer.points[gi][0] = x3;
                        glowBuffer.points[gi][1] = y1;
                        gi -= 4;
                        si += 6;
                    }

                    // The nearest filter is switched on only around this one draw call.
                    SystemGraphics.getInstance().enableNearestFilter();
                    graphics.drawUNGImageAt(sis, LFUwanGame.gradientLineUIFImage.data[1], glowBuffer,
                            255, 255, 255, 255, 1, 1);
                    SystemGraphics.getInstance().disableNearestFilter();
                }
            }
        }

        // count visible segments, stop where the chain turns upward
        int len = 0;
        // Pairs start at front - 2 and its older neighbour, so the head node itself is not part of
        // the ribbon. Dead pairs and pairs lying fully above the screen are skipped rather than
        // ending the count.
        for (int i = front - 2; i > front - nodes.length; i--)
        {
            int a = ((nodes.length + i) % nodes.length);
            int b = ((a - 1 + nodes.length) % nodes.length);
            if (nodes[a][2] == 0 || nodes[b][2] == 0)
                continue;
            if ((LFUwanGame.getAbsoluteY(nodes[a][1]) < 0
                    && LFUwanGame.getAbsoluteY(nodes[b][1]) < 0))
                continue;
            if ((LFUwanGame.getAbsoluteY(nodes[a][1]) - LFUwanGame.getAbsoluteY(nodes[b][1])) < 0)
                break;
            len++;
        }
        // At least two segments are needed. The fill loop below must apply exactly the same three
        // tests in the same order; otherwise it visits a different number of pairs than len
        // counted and indexes past ribbonBuffer's range.
        if (len > 1)
        {// build the ribbon in screen coords
            // len segments give len + 1 points, filled from the last index downward, so index 0
            // ends up holding the oldest point.
            ribbonBuffer.setCount(len + 1);
            int u = 0;
            for (int i = front - 2; i > front - nodes.length; i--)
            {
                int a = ((nodes.length + i) % nodes.length);
                int b = ((a - 1 + nodes.length) % nodes.length);
                if (nodes[a][2] == 0 || nodes[b][2] == 0)
                    continue;
                if ((LFUwanGame.getAbsoluteY(nodes[a][1]) < 0
                        && LFUwanGame.getAbsoluteY(nodes[b][1]) < 0))
                    continue;
                if ((LFUwanGame.getAbsoluteY(nodes[a][1]) - LFUwanGame.getAbsoluteY(nodes[b][1])) < 0)
                    break;
                ribbonBuffer.points[len][0] = (int)LFUwanGame.getAbsoluteX(nodes[a][0]);
                ribbonBuffer.points[len][1] = (int)LFUwanGame.getAbsoluteY(nodes[a][1]);
                len--;
                if (len == 0)
                {
                    // The last pair also writes its older node into slot 0, and u takes the serial
                    // of that pair's newer node.
                    ribbonBuffer.points[len][0] = (int)LFUwanGame.getAbsoluteX(nodes[b][0]);
                    ribbonBuffer.points[len][1] = (int)LFUwanGame.getAbsoluteY(nodes[b][1]);
                    u = nodes[a][5];
                }
            }

            // Laser power below 46 counts as 46; mapRange's 0-100 to 0-70 result is halved before
            // the call, which also receives maxNodes * 3 (here 90) and the serial u.
            int fade = UwanUtility.mapRange(power > 46 ? power : 46, 0, 100, 0, 70);
            graphics.drawPathImageScaled(sis, beamUifImage.data[1], fade * 50/100, ribbonBuffer, edgeBuffer,
                    maxNodes*3, u, 255,255,255, 255, 1, 1);
        }

        // A spark is drawn while its counter is below the image's frame count, with the counter
        // used as the frame index; advance keeps the slot busy for longer than that.
        for (int i = 0; i < hitEffects.length; i++)
        {
            if (hitEffects[i][0] == 3 && hitEffects[i][6] < hitUifImage.getLength())
            {
                graphics.drawUIFImage(sis, hitUifImage, LFUwanGame.getAbsoluteX(hitEffects[i][3]),
                        LFUwanGame.getAbsoluteY(hitEffects[i][4]), hitEffects[i][6], 255, 255, 255,
                        255, 1, 1, 0, power * 70 / 100);
            }
        }
    }

    public final void addPoint(int x, int y)
    {
        // Every new point restores full damage for the next hit.
        power = 100;
        nodes[front][0] = x;
        nodes[front][1] = y;
        nodes[front][2] = 10;
        // Velocity comes from speed and the eased angle. Angle 0 gives (0, speed), which advance
        // subtracts from y; 30 degrees at speed 3000 gives about (1500, 2598).
        nodes[front][3] = (int)(speed * Math.sin(angle * Math.PI / 180));
        nodes[front][4] = (int)(speed * Math.cos(angle * Math.PI / 180));
        front = (front + 1) % nodes.length;
        // The serial goes into the slot the next call will fill, and it survives there because
        // addPoint writes only columns 0-4.
        nodes[front][5] = tailSerial;
        tailSerial = (tailSerial + 1) % maxNodes;
        tailMask++;
    }
}
