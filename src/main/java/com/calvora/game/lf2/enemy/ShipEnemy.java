/*
 * Builds ship enemies of types 384 to 386 that carry FortEnemy turrets as children and end when
 * every turret is destroyed. The turretSpecs row picked by type minus 384 gives the child count,
 * the fort type and the lifeTime. The constructor places each child at an offset read from
 * reference data in the hull image; for 386, part of the offsets come from a fixed table. draw
 * renders the hull and then the children by layer, and update checks the children's state to end
 * the ship.
 */
package com.calvora.game.lf2.enemy;

import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemImage;

public final class ShipEnemy extends Enemy {
    private int[][] childOffsets;
    private short[] refData;
    /**
     * Each row, indexed by typeIndex, is {child count, FortEnemy type, lifeTime}. Type 384 gets 3
     * forts of type 322 and 385 gets 4 of type 320; 386 gets 26 slots whose fort types the
     * constructor sets itself.
     */
    private static final int[][] turretSpecs = {
            {3, 322, 2000},
            {4, 320, 2000},
            {26, 321, 1500}
    };
    /**
     * Offsets of the 18 type-350 forts on ship 386, multiplied by 100 when used.
     */
    private static final int[][] offsets = {
            {-110,    9},
            { 103,   13},
            { -12,  -64},
            {  -6,   31},
            {  -5,  175},
            {   2,  289},
            { -63, -205},
            {  62, -199},
            {  72, -336},
            {  42, -333},
            { -48, -342},
            { -72, -346},
            {  14, -275},
            { 103, -134},
            {  59,   84},
            { -95,  135},
            {  15,  178},
            {  12,  -62}
    };

    public ShipEnemy(int type, int x, int y, int jewelType) {
        super();
        // init receives the width and height fields before the next lines set them from the hull
        // image.
        this.init(type, 8, x, y, jewelType, 0, 0, this.width, this.height, 0L, 0);
        this.typeIndex = type - 384;
        this.width = ImageUtil.getUNGWidth(LFUwanGame.shipEnemyUIFImages[this.typeIndex].data[0]);
        this.height = ImageUtil.getUNGHeight(LFUwanGame.shipEnemyUIFImages[this.typeIndex].data[0]);
        this.childCount = turretSpecs[this.typeIndex][0];
        this.children = new Enemy[this.childCount];
        this.childOffsets = new int[this.childCount][2];
        int i;
        if (type == 386) {
            // Ship 386 fills its first 8 slots with type-321 forts placed by image reference data
            // and its last 18 with type-350 forts placed by offsets, so all 26 slots are filled.
            for (i = 0; i < 8; ++i) {
                this.refData = ImageUtil
                        .getReferenceUNGData(LFUwanGame.shipEnemyUIFImages[this.typeIndex].data[0], -(i + 1));
                // Each child sits at reference entry -(i + 1): values [6] and [7] plus half of [3]
                // and [4], times 100. For example, [6] = 10 and [3] = 20 give an x offset of 2000.
                this.childOffsets[i][0] = (this.refData[6] + this.refData[3] / 2) * 100;
                this.childOffsets[i][1] = (this.refData[7] + this.refData[4] / 2) * 100;
                this.children[i] = new FortEnemy(321, x + this.childOffsets[i][0],
                        this.y + this.childOffsets[i][1], 0);
            }

            for (i = 0; i < 18; ++i) {
                this.childOffsets[i + 8][0] = offsets[i][0] * 100;
                this.childOffsets[i + 8][1] = offsets[i][1] * 100;
                this.children[i + 8] = new FortEnemy(350, x + this.childOffsets[i + 8][0],
                        this.y + this.childOffsets[i + 8][1], 0);
            }
        } else {
            for (i = 0; i < this.childCount; ++i) {
                this.refData = ImageUtil
                        .getReferenceUNGData(LFUwanGame.shipEnemyUIFImages[this.typeIndex].data[0], -(i + 1));
                this.childOffsets[i][0] = (this.refData[6] + this.refData[3] / 2) * 100;
                this.childOffsets[i][1] = (this.refData[7] + this.refData[4] / 2) * 100;
                this.children[i] = new FortEnemy(turretSpecs[this.typeIndex][1],
                        x + this.childOffsets[i][0],
                        this.y + this.childOffsets[i][1], 0);
            }

            // Type 386 gets no effectId from this constructor.
            this.effectId = this.typeIndex + 28;
        }

        this.speed = 0;
        this.angle = 90.0;
        // Every ship starts with 1000 health; update sets it to 0 once all turrets are destroyed,
        // except on ship 386.
        this.health = 1000;
        this.lifeTime = turretSpecs[this.typeIndex][2];
        this.alwaysActive = true;
        this.setAction(1234566);
    }

    @Override
    public final int[][] getRanges() {
        return null;
    }

    @Override
    protected final void draw(SystemImage[] g, boolean shadow) {
        int layer = 0;
        this.drawImage(g, LFUwanGame.shipEnemyUIFImages[this.typeIndex], this.x, this.y, 0, shadow);
        // Children draw only in the non-shadow pass, after the hull, so they appear on top of it.
        if (this.children != null && !shadow) {
            // Layers are drawn in the order 0, 1, 2, 3, 4, 5, 7, 8, 9; this loop never draws a
            // child on any other layer, such as 6.
            int[] drawOrder;
            (drawOrder = new int[9])[1] = 1;
            drawOrder[2] = 2;
            drawOrder[3] = 3;
            drawOrder[4] = 4;
            drawOrder[5] = 5;
            drawOrder[6] = 7;
            drawOrder[7] = 8;
            drawOrder[8] = 9;

            for (; layer < 9; ++layer) {
                // Within a layer, children are drawn from the last one to the first.
                for (int i = this.childCount - 1; i >= 0; --i) {
                    if (this.children[i] != null && this.children[i].layer == drawOrder[layer]) {
                        this.children[i].render(g, shadow);
                    }
                }
            }
        }

    }

    @Override
    protected final short[][][] getAttackSeries() {
        return null;
    }

    @Override
    protected final void update() {
        if (this.children != null) {
            // A null child counts as destroyed, so only a child present with a state other than 5
            // keeps the ship going.
            byte allDestroyed = 1;

            for (int i = 0; i < this.childCount; ++i) {
                if (this.children[i] != null && this.children[i].state != 5) {
                    allDestroyed = 0;
                    break;
                }
            }

            if (allDestroyed != 0) {
                this.lifeTime = 0;
                // Ship 386 keeps its health when its turrets are gone; only its lifeTime is set to
                // 0.
                if (this.enemyType != 386) {
                    this.health = 0;
                }
            }

        }
    }
}
