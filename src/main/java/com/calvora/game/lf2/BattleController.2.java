package com.calvora.game.lf2;
import com.calvora.game.util.UwanUtility;

/**
 * Holds the effect table and the per-effect buffers sized from it. initEffectData fills
 * activeEffects, bulletLastTime, bulletPhase and effectData.
 */
public final class BattleController {

    // Builds the effect table, registers it with the checksum and allocates the per-effect buffers
    private void initEffectData() {
        // The table has 160 + 1 = 161 rows, indices 0x00 to 0xA0, and every one is filled below.
        // The allocation loop at the end reads column 3 of each row, so a row left null would
        // throw NullPointerException there. Adding an effect means raising 160 as well as
        // assigning the new index. Columns a row does not assign keep Java's default of 0, which
        // is why many rows skip 0x0, 0x4 or 0xb.
        final int[][] EffectData = new int[160 + 1][];

        // Variable names count in decimal while the slot each goes into is written in hex. For
        // example, eff58 lands in 0x3A and eff100 in 0x64.
        final int[] eff0 = new int[13];
        eff0[0x0] = -1000;
        eff0[0x1] = -2300;
        eff0[0x2] = 3;
        eff0[0x3] = 50;

        eff0[0x4] = -500;
        eff0[0x5] = -1750;
        eff0[0x6] = 6;
        eff0[0x7] = 2080407424;
        eff0[0x8] = 100;
        eff0[0x9] = 20;
        eff0[0xa] = 58;
        EffectData[0x0] = eff0;

        // eff1 repeats eff0 with columns 0x0 and 0x4 negated and its own column 0xc value. Many
        // later rows pair up the same way, each with a partner that differs only in the sign of
        // those columns and in 0xc. A change to one row of such a pair has a partner row to keep
        // in step.
        final int[] eff1 = new int[13];
        eff1[0x0] = 1000;
        eff1[0x1] = -2300;
        eff1[0x2] = 3;
        eff1[0x3] = 50;

        eff1[0x4] = 500;
        eff1[0x5] = -1750;
        eff1[0x6] = 6;
        eff1[0x7] = 2080407424;
        eff1[0x8] = 100;
        eff1[0x9] = 20;
        eff1[0xa] = 58;
        // Column 0xc equals the row index for rows 1 to 9, and row 0 leaves it at 0. This does not
        // hold through the table: rows 0x18 to 0x1B reuse 20 to 23, and rows 0x41 to 0x46 repeat
        // 0x3B to 0x3D. Code reading this column cannot recover the slot from it.
        eff1[0xc] = 1;
        EffectData[0x1] = eff1;

        // eff2 leaves columns 0x0 and 0x4 at 0. Rows written like this, such as eff9, eff13 and
        // eff28, have zero in those columns rather than an unset value.
        final int[] eff2 = new int[13];
        eff2[0x1] = -2300;
        eff2[0x2] = 3;
        eff2[0x3] = 50;

        eff2[0x5] = -1900;
        eff2[0x6] = 6;
        eff2[0x7] = 2080407424;
        eff2[0x8] = 100;
        eff2[0x9] = 6;
        eff2[0xa] = 58;
        eff2[0xc] = 2;
        EffectData[0x2] = eff2;

        final int[] eff3 = new int[13];
        eff3[0x0] = -1900;
        eff3[0x1] = -1800;
        eff3[0x2] = 3;
        eff3[0x3] = 50;

        eff3[0x4] = -900;
        eff3[0x5] = -1500;
        eff3[0x6] = 6;
        eff3[0x7] = 2080407424;
        eff3[0x8] = 100;
        eff3[0x9] = 31;
        eff3[0xa] = 53;
        eff3[0xc] = 3;
        EffectData[0x3] = eff3;

        final int[] eff4 = new int[13];
        eff4[0x0] = 1900;
        eff4[0x1] = -1800;
        eff4[0x2] = 3;
        eff4[0x3] = 50;

        eff4[0x4] = 900;
        eff4[0x5] = -1500;
        eff4[0x6] = 6;
        eff4[0x7] = 2080407424;
        eff4[0x8] = 100;
        eff4[0x9] = 31;
        eff4[0xa] = 53;
        eff4[0xc] = 4;
        EffectData[0x4] = eff4;

        final int[] eff5 = new int[13];
        eff5[0x0] = -1900;
        eff5[0x1] = -1800;
        eff5[0x2] = 3;
        eff5[0x3] = 50;

        eff5[0x4] = -900;
        eff5[0x5] = -1500;
        eff5[0x6] = 6;
        eff5[0x7] = 2080407424;
        eff5[0x8] = 100;
        eff5[0x9] = 39;
        eff5[0xa] = 57;
        eff5[0xc] = 5;
        EffectData[0x5] = eff5;

        final int[] eff6 = new int[13];
        eff6[0x0] = 1900;
        eff6[0x1] = -1800;
        eff6[0x2] = 3;
        eff6[0x3] = 50;

        eff6[0x4] = 900;
        eff6[0x5] = -1500;
        eff6[0x6] = 6;
        eff6[0x7] = 2080407424;
        eff6[0x8] = 100;
        eff6[0x9] = 39;
        eff6[0xa] = 57;
        eff6[0xc] = 6;
        EffectData[0x6] = eff6;

        // Rows 7 and 8 match rows 0 and 1 in columns 0x0 to 0x8, and rows 5 and 6 match rows 3 and
        // 4 the same way. Only columns 0x9, 0xa and 0xc set them apart.
        final int[] eff7 = new int[13];
        eff7[0x0] = -1000;
        eff7[0x1] = -2300;
        eff7[0x2] = 3;
        eff7[0x3] = 50;

        eff7[0x4] = -500;
        eff7[0x5] = -1750;
        eff7[0x6] = 6;
        eff7[0x7] = 2080407424;
        eff7[0x8] = 100;
        eff7[0x9] = 28;
        eff7[0xa] = 60;
        eff7[0xc] = 7;
        EffectData[0x7] = eff7;

        final int[] eff8 = new int[13];
        eff8[0x0] = 1000;
        eff8[0x1] = -2300;
        eff8[0x2] = 3;
        eff8[0x3] = 50;

        eff8[0x4] = 500;
        eff8[0x5] = -1750;
        eff8[0x6] = 6;
        eff8[0x7] = 2080407424;
        eff8[0x8] = 100;
        eff8[0x9] = 28;
        eff8[0xa] = 60;
        eff8[0xc] = 8;
        EffectData[0x8] = eff8;

        final int[] eff9 = new int[13];
        eff9[0x1] = -2300;
        eff9[0x2] = 3;
        eff9[0x3] = 50;

        eff9[0x5] = -1900;
        eff9[0x6] = 6;
        eff9[0x7] = 2080407424;
        eff9[0x8] = 100;
        eff9[0x9] = 15;
        eff9[0xa] = 60;
        eff9[0xc] = 9;
        EffectData[0x9] = eff9;

        final int[] eff10 = new int[13];
        eff10[0x1] = -1800;
        eff10[0x2] = 4;
        eff10[0x3] = 50;

        eff10[0x5] = -1950;
        eff10[0x6] = 4;
        eff10[0x7] = 2113961856;
        eff10[0x8] = 0x00A1;
        eff10[0x9] = 0x1C;
        eff10[0xa] = 0x2E;
        eff10[0xc] = 0xA;
        EffectData[0xA] = eff10;

        final int[] eff11 = new int[13];
        eff11[0x0] = -800;
        eff11[0x1] = -1800;
        eff11[0x2] = 2;
        eff11[0x3] = 50;

        eff11[0x5] = -1950;
        eff11[0x6] = 2;
        eff11[0x7] = 973111168;
        eff11[0x8] = 117;
        eff11[0x9] = 0x0D;
        eff11[0xa] = 0x29;
        eff11[0xc] = 0xB;
        EffectData[0xB] = eff11;

        final int[] eff12 = new int[13];
        eff12[0x0] = 800;
        eff12[0x1] = -1800;
        eff12[0x2] = 2;
        eff12[0x3] = 50;

        eff12[0x5] = -1950;
        eff12[0x6] = 2;
        eff12[0x7] = 973111168;
        eff12[0x8] = 117;
        eff12[0x9] = 0x0D;
        eff12[0xa] = 0x29;
        eff12[0xc] = 0xC;
        EffectData[0xC] = eff12;

        // Column 3 is 30 here instead of the usual 50. The allocation at the end turns column 3
        // into the number of 7-int slots for the effect, so this row gets 30 slots where most get
        // 50.
        final int[] eff13 = new int[13];
        eff13[0x1] = -2100;
        eff13[0x2] = 3;
        eff13[0x3] = 30;

        eff13[0x5] = -2000;
        eff13[0x6] = 3;
        eff13[0x7] = 906002304;
        eff13[0x8] = 100;
        eff13[0x9] = 17;
        eff13[0xa] = 60;
        eff13[0xc] = 13;
        EffectData[0xD] = eff13;

        final int[] eff14 = new int[13];
        eff14[0x0] = -800;
        eff14[0x1] = -1800;
        eff14[0x2] = 2;
        eff14[0x3] = 50;

        eff14[0x5] = -2000;
        eff14[0x6] = 2;
        eff14[0x7] = 906002304;
        eff14[0x8] = 0x73;
        eff14[0x9] = 12;
        eff14[0xa] = 60;
        eff14[0xc] = 14;
        EffectData[0xE] = eff14;

        final int[] eff15 = new int[13];
        eff15[0x0] = 900;
        eff15[0x1] = -1800;
        eff15[0x2] = 2;
        eff15[0x3] = 50;

        eff15[0x5] = -2000;
        eff15[0x6] = 2;
        eff15[0x7] = 906002304;
        eff15[0x8] = 0x73;
        eff15[0x9] = 12;
        eff15[0xa] = 60;
        eff15[0xc] = 15;
        EffectData[0xF] = eff15;

        final int[] eff16 = new int[13];
        eff16[0x0] = -900;
        eff16[0x1] = -1800;
        eff16[0x2] = 2;
        eff16[0x3] = 50;

        eff16[0x5] = -1500;
        eff16[0x6] = 2;
        eff16[0x7] = 906002304;
        eff16[0x8] = 167;
        eff16[0x9] = 0x0E;
        eff16[0xa] = 0x3C;
        eff16[0xc] = 0x10;
        EffectData[0x10] = eff16;

        final int[] eff17 = new int[13];
        eff17[0x0] = 1000;
        eff17[0x1] = -1800;
        eff17[0x2] = 2;
        eff17[0x3] = 50;

        eff17[0x5] = -1500;
        eff17[0x6] = 2;
        eff17[0x7] = 906002304;
        eff17[0x8] = 167;
        eff17[0x9] = 0x0E;
        eff17[0xa] = 0x3C;
        eff17[0xc] = 0x11;
        EffectData[0x11] = eff17;

        final int[] eff18 = new int[13];
        eff18[0x1] = -1000;
        eff18[0x2] = 1;
        eff18[0x3] = 50;

        eff18[0x5] = -1800;
        eff18[0x6] = 6;
        eff18[0x7] = 2013298560;
        eff18[0x8] = 90;
        eff18[0x9] = 0x1D;
        eff18[0xa] = 0x48;
        eff18[0xc] = 0x12;
        EffectData[0x12] = eff18;

        final int[] eff19 = new int[13];
        eff19[0x1] = -1000;
        eff19[0x2] = 3;
        eff19[0x3] = 50;

        eff19[0x5] = -1900;
        eff19[0x6] = 3;
        eff19[0x7] = 1879080832;
        eff19[0x8] = 100;
        eff19[0x9] = 34;
        eff19[0xa] = 70;
        eff19[0xc] = 19;
        EffectData[0x13] = eff19;

        final int[] eff20 = new int[13];
        eff20[0x0] = -201;
        eff20[0x1] = -1600;
        eff20[0x2] = 3;
        eff20[0x3] = 50;

        eff20[0x4] = -100;
        eff20[0x5] = -1900;
        eff20[0x6] = 3;
        eff20[0x7] = 1627422702;
        eff20[0x8] = 100;
        eff20[0x9] = 20;
        eff20[0xa] = 71;
        eff20[0xc] = 20;
        EffectData[0x14] = eff20;

        final int[] eff21 = new int[13];
        eff21[0x0] = +202;
        eff21[0x1] = -1600;
        eff21[0x2] = 3;
        eff21[0x3] = 50;

        eff21[0x4] = 100;
        eff21[0x5] = -1900;
        eff21[0x6] = 3;
        eff21[0x7] = 1627422702;
        eff21[0x8] = 100;
        eff21[0x9] = 20;
        eff21[0xa] = 71;
        eff21[0xc] = 21;
        EffectData[0x15] = eff21;

        final int[] eff22 = new int[13];
        eff22[0x0] = -700;
        eff22[0x1] = -1900;
        eff22[0x2] = 3;
        eff22[0x3] = 50;

        eff22[0x4] = -500;
        eff22[0x5] = -1850;
        eff22[0x6] = 3;
        eff22[0x7] = 1627422702;
        eff22[0x8] = 100;
        eff22[0x9] = 26;
        eff22[0xa] = 69;
        eff22[0xc] = 22;
        EffectData[0x16] = eff22;

        final int[] eff23 = new int[13];
        eff23[0x0] = +703;
        eff23[0x1] = -1900;
        eff23[0x2] = 3;
        eff23[0x3] = 50;

        eff23[0x4] = 500;
        eff23[0x5] = -1850;
        eff23[0x6] = 3;
        eff23[0x7] = 1627422702;
        eff23[0x8] = 100;
        eff23[0x9] = 26;
        eff23[0xa] = 69;
        eff23[0xc] = 23;
        EffectData[0x17] = eff23;

        // Rows 0x18 to 0x1B repeat rows 0x14 to 0x17 except in columns 0x2 and 0x7. Their column
        // 0xc values, 20 to 23, are those rows' values, not their own index.
        final int[] eff24 = new int[13];
        eff24[0x0] = -201;
        eff24[0x1] = -1600;
        eff24[0x2] = 2;
        eff24[0x3] = 50;

        eff24[0x4] = -100;
        eff24[0x5] = -1900;
        eff24[0x6] = 3;
        eff24[0x7] = 1342210030;
        eff24[0x8] = 100;
        eff24[0x9] = 20;
        eff24[0xa] = 71;
        eff24[0xc] = 20;
        EffectData[0x18] = eff24;

        final int[] eff25 = new int[13];
        eff25[0x0] = +202;
        eff25[0x1] = -1600;
        eff25[0x2] = 2;
        eff25[0x3] = 50;

        eff25[0x4] = 100;
        eff25[0x5] = -1900;
        eff25[0x6] = 3;
        eff25[0x7] = 1342210030;
        eff25[0x8] = 100;
        eff25[0x9] = 20;
        eff25[0xa] = 71;
        eff25[0xc] = 21;
        EffectData[0x19] = eff25;

        final int[] eff26 = new int[13];
        eff26[0x0] = -700;
        eff26[0x1] = -1900;
        eff26[0x2] = 2;
        eff26[0x3] = 50;

        eff26[0x4] = -500;
        eff26[0x5] = -1850;
        eff26[0x6] = 3;
        eff26[0x7] = 1342210030;
        eff26[0x8] = 100;
        eff26[0x9] = 26;
        eff26[0xa] = 69;
        eff26[0xc] = 22;
        EffectData[0x1A] = eff26;

        final int[] eff27 = new int[13];
        eff27[0x0] = +703;
        eff27[0x1] = -1900;
        eff27[0x2] = 2;
        eff27[0x3] = 50;

        eff27[0x4] = 500;
        eff27[0x5] = -1850;
        eff27[0x6] = 3;
        eff27[0x7] = 1342210030;
        eff27[0x8] = 100;
        eff27[0x9] = 26;
        eff27[0xa] = 69;
        eff27[0xc] = 23;
        EffectData[0x1B] = eff27;

        // Row 0x1C is one of the three rows whose column 3 is 30. It is also the only row in the
        // table that never assigns column 0x8, so its column 0x8 stays 0.
        final int[] eff28 = new int[13];
        eff28[0x1] = -3200;
        eff28[0x2] = 1;
        eff28[0x3] = 30;

        eff28[0x5] = -1200;
        eff28[0x6] = 8;
        eff28[0x7] = 8388862;
        eff28[0x9] = 42;
        eff28[0xa] = 12;
        eff28[0xc] = 28;
        EffectData[0x1C] = eff28;

        final int[] eff29 = new int[13];
        eff29[0x1] = -1000;
        eff29[0x2] = 4;
        eff29[0x3] = 50;

        eff29[0x5] = -1800;
        eff29[0x6] = 2;
        eff29[0x7] = 1610645376;
        eff29[0x8] = 0x53;
        eff29[0x9] = 25;
        eff29[0xa] = 74;
        eff29[0xc] = 29;
        EffectData[0x1D] = eff29;

        // Rows 0x1E to 0x26 share 16 in column 0x6, the same column 0x7 value and 0x48 (72) in
        // column 0x8. Rows 0x31 to 0x36 reuse that column 0x7 value with 100 in column 0x8.
        final int[] eff30 = new int[13];
        eff30[0x0] = -2500;
        eff30[0x1] = -1000;
        eff30[0x2] = 1;
        eff30[0x3] = 50;

        eff30[0x4] = -3220;
        eff30[0x5] = -1680;
        eff30[0x6] = 16;
        eff30[0x7] = 2147483520;
        eff30[0x8] = 0x48;
        eff30[0x9] = 0x3B;
        eff30[0xa] = 0x2E;
        eff30[0xc] = 0x1E;
        EffectData[0x1E] = eff30;

        final int[] eff31 = new int[13];
        eff31[0x0] = 2500;
        eff31[0x1] = -1000;
        eff31[0x2] = 1;
        eff31[0x3] = 50;

        eff31[0x4] = 3220;
        eff31[0x5] = -1680;
        eff31[0x6] = 16;
        eff31[0x7] = 2147483520;
        eff31[0x8] = 0x48;
        eff31[0x9] = 59;
        eff31[0xa] = 0x2E;
        eff31[0xc] = 0x1F;
        EffectData[0x1F] = eff31;

        final int[] eff32 = new int[13];
        eff32[0x0] = -2200;
        eff32[0x1] = -1500;
        eff32[0x2] = 1;
        eff32[0x3] = 50;

        eff32[0x4] = -2730;
        eff32[0x5] = -2450;
        eff32[0x6] = 16;
        eff32[0x7] = 2147483520;
        eff32[0x8] = 0x48;
        eff32[0x9] = 0x34;
        eff32[0xa] = 0x35;
        eff32[0xc] = 0x20;
        EffectData[0x20] = eff32;

        final int[] eff33 = new int[13];
        eff33[0x0] = 2200;
        eff33[0x1] = -1500;
        eff33[0x2] = 1;
        eff33[0x3] = 50;

        eff33[0x4] = 2730;
        eff33[0x5] = -2450;
        eff33[0x6] = 16;
        eff33[0x7] = 2147483520;
        eff33[0x8] = 0x48;
        eff33[0x9] = 0x35;
        eff33[0xa] = 0x35;
        eff33[0xc] = 0x21;
        EffectData[0x21] = eff33;

        final int[] eff34 = new int[13];
        eff34[0x0] = -1900;
        eff34[0x1] = -1800;
        eff34[0x2] = 1;
        eff34[0x3] = 50;

        eff34[0x4] = -1890;
        eff34[0x5] = -3010;
        eff34[0x6] = 16;
        eff34[0x7] = 2147483520;
        eff34[0x8] = 0x48;
        eff34[0x9] = 0x2F;
        eff34[0xa] = 0x3B;
        eff34[0xc] = 0x22;
        EffectData[0x22] = eff34;

        final int[] eff35 = new int[13];
        eff35[0x0] = +1900;
        eff35[0x1] = -1800;
        eff35[0x2] = 1;
        eff35[0x3] = 50;

        eff35[0x4] = +1890;
        eff35[0x5] = -3010;
        eff35[0x6] = 16;
        eff35[0x7] = 2147483520;
        eff35[0x8] = 0x48;
        eff35[0x9] = 0x2F;
        eff35[0xa] = 0x3B;
        eff35[0xc] = 0x23;
        EffectData[0x23] = eff35;

        final int[] eff36 = new int[13];
        eff36[0x0] = -1000;
        eff36[0x1] = -2300;
        eff36[0x2] = 1;
        eff36[0x3] = 50;

        eff36[0x4] = -980;
        eff36[0x5] = -3220;
        eff36[0x6] = 16;
        eff36[0x7] = 2147483520;
        eff36[0x8] = 0x48;
        eff36[0x9] = 0x27;
        eff36[0xa] = 0x3E;
        eff36[0xc] = 0x24;
        EffectData[0x24] = eff36;

        final int[] eff37 = new int[13];
        eff37[0x0] = +1000;
        eff37[0x1] = -2300;
        eff37[0x2] = 1;
        eff37[0x3] = 50;

        eff37[0x4] = +980;
        eff37[0x5] = -3220;
        eff37[0x6] = 16;
        eff37[0x7] = 2147483520;
        eff37[0x8] = 0x48;
        eff37[0x9] = 0x27;
        eff37[0xa] = 0x3E;
        eff37[0xc] = 0x25;
        EffectData[0x25] = eff37;

        final int[] eff38 = new int[13];
        eff38[0x1] = -2300;
        eff38[0x2] = 1;
        eff38[0x3] = 50;

        eff38[0x5] = -3500;
        eff38[0x6] = 16;
        eff38[0x7] = 2147483520;
        eff38[0x8] = 0x48;
        eff38[0x9] = 0x21;
        eff38[0xa] = 0x3E;
        eff38[0xc] = 0x26;
        EffectData[0x26] = eff38;

        final int[] eff39 = new int[13];
        eff39[0x1] = -2300;
        eff39[0x2] = 4;
        eff39[0x3] = 50;

        eff39[0x5] = -2000;
        eff39[0x6] = 4;
        eff39[0x7] = 2014871424;
        eff39[0x8] = 100;
        eff39[0x9] = 21;
        eff39[0xa] = 59;
        eff39[0xc] = 39;
        EffectData[0x27] = eff39;

        final int[] eff40 = new int[13];
        eff40[0x0] = -800;
        eff40[0x1] = -1900;
        eff40[0x2] = 4;
        eff40[0x3] = 50;

        eff40[0x4] = -450;
        eff40[0x5] = -1850;
        eff40[0x6] = 4;
        eff40[0x7] = 2014871424;
        eff40[0x8] = 100;
        eff40[0x9] = 24;
        eff40[0xa] = 54;
        eff40[0xc] = 40;
        EffectData[0x28] = eff40;

        final int[] eff41 = new int[13];
        eff41[0x0] = 900;
        eff41[0x1] = -1900;
        eff41[0x2] = 4;
        eff41[0x3] = 50;

        eff41[0x4] = 450;
        eff41[0x5] = -1850;
        eff41[0x6] = 4;
        eff41[0x7] = 2014871424;
        eff41[0x8] = 100;
        eff41[0x9] = 24;
        eff41[0xa] = 54;
        eff41[0xc] = 41;
        EffectData[0x29] = eff41;

        final int[] eff42 = new int[13];
        eff42[0x0] = -1800;
        eff42[0x1] = -1500;
        eff42[0x2] = 4;
        eff42[0x3] = 50;

        eff42[0x4] = -450;
        eff42[0x5] = -1850;
        eff42[0x6] = 3;
        eff42[0x7] = 2014871424;
        eff42[0x8] = 100;
        eff42[0x9] = 23;
        eff42[0xa] = 56;
        eff42[0xc] = 42;
        EffectData[0x2A] = eff42;

        final int[] eff43 = new int[13];
        eff43[0x0] = +1800;
        eff43[0x1] = -1500;
        eff43[0x2] = 4;
        eff43[0x3] = 50;

        eff43[0x4] = 450;
        eff43[0x5] = -1850;
        eff43[0x6] = 3;
        eff43[0x7] = 2014871424;
        eff43[0x8] = 100;
        eff43[0x9] = 23;
        eff43[0xa] = 56;
        eff43[0xc] = 43;
        EffectData[0x2B] = eff43;

        final int[] eff44 = new int[13];
        eff44[0x0] = -1400;
        eff44[0x1] = -1300;
        eff44[0x2] = 4;
        eff44[0x3] = 50;

        eff44[0x4] = -1200;
        eff44[0x5] = -1450;
        eff44[0x6] = 3;
        eff44[0x7] = 2014871424;
        eff44[0x8] = 100;
        eff44[0x9] = 42;
        eff44[0xa] = 45;
        eff44[0xc] = 44;
        EffectData[0x2C] = eff44;

        final int[] eff45 = new int[13];
        eff45[0x0] = +1400;
        eff45[0x1] = -1300;
        eff45[0x2] = 4;
        eff45[0x3] = 50;

        eff45[0x4] = 1200;
        eff45[0x5] = -1450;
        eff45[0x6] = 4;
        eff45[0x7] = 2014871424;
        eff45[0x8] = 100;
        eff45[0x9] = 42;
        eff45[0xa] = 45;
        eff45[0xc] = 45;
        EffectData[0x2D] = eff45;

        final int[] eff46 = new int[13];
        eff46[0x0] = -2000;
        eff46[0x1] = -600;
        eff46[0x2] = 4;
        eff46[0x3] = 50;

        eff46[0x4] = -1200;
        eff46[0x5] = -1450;
        eff46[0x6] = 4;
        eff46[0x7] = 2014871424;
        eff46[0x8] = 100;
        eff46[0x9] = 40;
        eff46[0xa] = 47;
        eff46[0xc] = 46;
        EffectData[0x2E] = eff46;

        final int[] eff47 = new int[13];
        eff47[0x0] = +2000;
        eff47[0x1] = -600;
        eff47[0x2] = 4;
        eff47[0x3] = 50;

        eff47[0x4] = +1200;
        eff47[0x5] = -1450;
        eff47[0x6] = 4;
        eff47[0x7] = 2014871424;
        eff47[0x8] = 100;
        eff47[0x9] = 40;
        eff47[0xa] = 47;
        eff47[0xc] = 47;
        EffectData[0x2F] = eff47;

        final int[] eff48 = new int[13];
        eff48[0x1] = -2300;
        eff48[0x2] = 3;
        eff48[0x3] = 30;

        eff48[0x5] = -1500;
        eff48[0x6] = 6;
        eff48[0x7] = 234913664;
        eff48[0x8] = 0xC6;
        eff48[0x9] = 0xF;
        eff48[0xa] = 0x3C;
        eff48[0xc] = 0x30;
        EffectData[0x30] = eff48;

        final int[] eff49 = new int[13];
        eff49[0x0] = -2500;
        eff49[0x1] = -1000;
        eff49[0x2] = 1;
        eff49[0x3] = 50;

        eff49[0x4] = -2300;
        eff49[0x5] = -1200;
        eff49[0x6] = 16;
        eff49[0x7] = 2147483520;
        eff49[0x8] = 100;
        eff49[0x9] = 0x0083;
        eff49[0xa] = 0x005B;
        eff49[0xc] = 0x31;
        EffectData[0x31] = eff49;

        final int[] eff50 = new int[13];
        eff50[0x0] = 2500;
        eff50[0x1] = -1000;
        eff50[0x2] = 1;
        eff50[0x3] = 50;

        eff50[0x4] = 2300;
        eff50[0x5] = -1200;
        eff50[0x6] = 16;
        eff50[0x7] = 2147483520;
        eff50[0x8] = 100;
        eff50[0x9] = 0x0083;
        eff50[0xa] = 0x005C;
        eff50[0xc] = 0x32;
        EffectData[0x32] = eff50;

        final int[] eff51 = new int[13];
        eff51[0x0] = -2200;
        eff51[0x1] = -1500;
        eff51[0x2] = 1;
        eff51[0x3] = 50;

        eff51[0x4] = -2500;
        eff51[0x5] = -3000;
        eff51[0x6] = 16;
        eff51[0x7] = 2147483520;
        eff51[0x8] = 100;
        eff51[0x9] = 0x0057;
        eff51[0xa] = 0x0061;
        eff51[0xc] = 0x33;
        EffectData[0x33] = eff51;

        final int[] eff52 = new int[13];
        eff52[0x0] = +2200;
        eff52[0x1] = -1500;
        eff52[0x2] = 1;
        eff52[0x3] = 50;

        eff52[0x4] = +2500;
        eff52[0x5] = -3000;
        eff52[0x6] = 16;
        eff52[0x7] = 2147483520;
        eff52[0x8] = 100;
        eff52[0x9] = 0x0057;
        eff52[0xa] = 0x0061;
        eff52[0xc] = 0x34;
        EffectData[0x34] = eff52;

        final int[] eff53 = new int[13];
        eff53[0x0] = -1000;
        eff53[0x1] = -2300;
        eff53[0x2] = 1;
        eff53[0x3] = 50;

        eff53[0x4] = -1500;
        eff53[0x5] = -3800;
        eff53[0x6] = 16;
        eff53[0x7] = 2147483520;
        eff53[0x8] = 100;
        eff53[0x9] = 0x004D;
        eff53[0xa] = 0x006E;
        eff53[0xc] = 0x35;
        EffectData[0x35] = eff53;

        final int[] eff54 = new int[13];
        eff54[0x0] = +1000;
        eff54[0x1] = -2300;
        eff54[0x2] = 1;
        eff54[0x3] = 50;

        eff54[0x4] = +1500;
        eff54[0x5] = -3800;
        eff54[0x6] = 1;
        eff54[0x7] = 2147483520;
        eff54[0x8] = 100;
        eff54[0x9] = 0x004B;
        eff54[0xa] = 0x006E;
        eff54[0xc] = 0x36;
        EffectData[0x36] = eff54;

        final int[] eff55 = new int[13];
        eff55[0x1] = -3200;
        eff55[0x2] = 1;
        eff55[0x3] = 50;

        eff55[0x5] = -4200;
        eff55[0x6] = 1;
        eff55[0x7] = 1610612608;
        eff55[0x8] = 100;
        eff55[0x9] = 0x0041;
        eff55[0xa] = 0x0074;
        eff55[0xc] = 0x37;
        EffectData[0x37] = eff55;

        final int[] eff56 = new int[13];
        eff56[0x0] = -1200;
        eff56[0x1] = -1000;
        eff56[0x2] = 4;
        eff56[0x3] = 50;

        eff56[0x4] = -150;
        eff56[0x5] = -1800;
        eff56[0x6] = 2;
        eff56[0x7] = 1610645376;
        eff56[0x8] = 0x53;
        eff56[0x9] = 0x12;
        eff56[0xa] = 0x4B;
        eff56[0xc] = 0x38;
        EffectData[0x38] = eff56;

        final int[] eff57 = new int[13];
        eff57[0x0] = 1200;
        eff57[0x1] = -1000;
        eff57[0x2] = 4;
        eff57[0x3] = 50;

        eff57[0x4] = 150;
        eff57[0x5] = -1800;
        eff57[0x6] = 2;
        eff57[0x7] = 1610645376;
        eff57[0x8] = 0x53;
        eff57[0x9] = 0x12;
        eff57[0xa] = 0x4B;
        eff57[0xc] = 0x39;
        EffectData[0x39] = eff57;

        final int[] eff58 = new int[13];
        eff58[0x1] = -4000;
        eff58[0x2] = 3;
        eff58[0x3] = 50;

        eff58[0x5] = -2000;
        eff58[0x6] = 4;
        eff58[0x7] = 2013298560;
        eff58[0x8] = 0x012C;
        eff58[0x9] = 0x30;
        eff58[0xa] = 0x8F;
        // Column 0xb is 1 only in this row and in rows 0x3B to 0x3E. Every other row has 0 there,
        // by default or, in rows 0x6F to 0x74, written out.
        eff58[0xb] = 1;
        eff58[0xc] = 0x18;
        EffectData[0x3A] = eff58;

        // Inline rows list all 13 columns in index order, 0x0 through 0xc. Keep the length at 13
        // so index 0xc exists, as it does in the rows built with new int[13]. These four fill
        // slots 59 to 62 (0x3B to 0x3E), which is why the next variable is eff63.
        EffectData[0x3B] = new int[]{-201, -1600, 3, 50, -100, -1800, 3, 1879080942, 300, 35, 0x8E, 1, 0x19};
        EffectData[0x3C] = new int[]{+202, -1600, 3, 50, +100, -1800, 3, 1879080942, 300, 35, 0x8E, 1, 0x1A};
        EffectData[0x3D] = new int[]{-700, -1900, 3, 50, -400, -1700, 3, 1962967022, 300, 53, 0x8A, 1, 0x1B};
        EffectData[0x3e] = new int[]{+703, -1900, 3, 50, 400, -1700, 3, 1962967022, 300, 53, 0x8A, 1, 0x1C};

        final int[] eff63 = new int[13];
        eff63[0x1] = -1000;
        eff63[0x2] = 4;
        eff63[0x3] = 50;

        eff63[0x5] = -1500;
        eff63[0x6] = 3;
        eff63[0x7] = 1912602496;
        eff63[0x8] = 0x010A;
        eff63[0x9] = 0x1D;
        eff63[0xa] = 0x36;
        eff63[0xc] = 0x3A;
        EffectData[0x3F] = eff63;

        final int[] eff64 = new int[13];
        eff64[0x1] = -3900;
        eff64[0x2] = 3;
        eff64[0x3] = 50;

        eff64[0x5] = -2000;
        eff64[0x6] = 6;
        eff64[0x7] = 2080407424;
        eff64[0x8] = 0x64;
        eff64[0x9] = 0x19;
        eff64[0xa] = 0x3B;
        eff64[0xc] = 0x3C;
        EffectData[0x40] = eff64;

        final int[] eff65 = new int[13];
        eff65[0x0] = -704;
        eff65[0x1] = -200;
        eff65[0x2] = 3;
        eff65[0x3] = 50;

        eff65[0x4] = -700;
        eff65[0x5] = -1850;
        eff65[0x6] = 6;
        eff65[0x7] = 2080407534;
        eff65[0x8] = 100;
        eff65[0x9] = 0x1C;
        eff65[0xa] = 57;
        eff65[0xc] = 0x3B;
        EffectData[0x41] = eff65;

        final int[] eff66 = new int[13];
        eff66[0x0] = +4;
        eff66[0x1] = -200;
        eff66[0x2] = 3;
        eff66[0x3] = 50;

        eff66[0x5] = -2000;
        eff66[0x6] = 6;
        eff66[0x7] = 2080407534;
        eff66[0x8] = 100;
        eff66[0x9] = 0x19;
        eff66[0xa] = 0x3B;
        eff66[0xc] = 0x3C;
        EffectData[0x42] = eff66;

        final int[] eff67 = new int[13];
        eff67[0x0] = 604;
        eff67[0x1] = -200;
        eff67[0x2] = 3;
        eff67[0x3] = 50;

        eff67[0x4] = 700;
        eff67[0x5] = -1850;
        eff67[0x6] = 6;
        eff67[0x7] = 2080407534;
        eff67[0x8] = 100;
        eff67[0x9] = 0x1C;
        eff67[0xa] = 58;
        eff67[0xc] = 0x3D;
        EffectData[0x43] = eff67;

        // Rows 0x44 to 0x46 repeat rows 0x41 to 0x43 in every column but 0x0. For example, -605
        // here stands against -704 in row 0x41.
        final int[] eff68 = new int[13];
        eff68[0x0] = -605;
        eff68[0x1] = -200;
        eff68[0x2] = 3;
        eff68[0x3] = 50;

        eff68[0x4] = -700;
        eff68[0x5] = -1850;
        eff68[0x6] = 6;
        eff68[0x7] = 2080407534;
        eff68[0x8] = 100;
        eff68[0x9] = 0x1C;
        eff68[0xa] = 57;
        eff68[0xc] = 0x3B;
        EffectData[0x44] = eff68;

        final int[] eff69 = new int[13];
        eff69[0x0] = 5;
        eff69[0x1] = -200;
        eff69[0x2] = 3;
        eff69[0x3] = 50;

        eff69[0x5] = -2000;
        eff69[0x6] = 6;
        eff69[0x7] = 2080407534;
        eff69[0x8] = 100;
        eff69[0x9] = 0x19;
        eff69[0xa] = 0x3B;
        eff69[0xc] = 0x3C;
        EffectData[0x45] = eff69;

        final int[] eff70 = new int[13];
        eff70[0x0] = 705;
        eff70[0x1] = -200;
        eff70[0x2] = 3;
        eff70[0x3] = 50;

        eff70[0x4] = 700;
        eff70[0x5] = -1850;
        eff70[0x6] = 6;
        eff70[0x7] = 2080407534;
        eff70[0x8] = 100;
        eff70[0x9] = 0x1C;
        eff70[0xa] = 58;
        eff70[0xc] = 0x3D;
        EffectData[0x46] = eff70;

        final int[] eff71 = new int[13];
        eff71[0x0] = 1500;
        eff71[0x1] = -1400;
        eff71[0x2] = 3;
        eff71[0x3] = 0x32;

        eff71[0x4] = 500;
        eff71[0x5] = -1650;
        eff71[0x6] = 4;
        eff71[0x7] = 671121280;
        eff71[0x8] = 0x64;
        eff71[0x9] = 0x1B;
        eff71[0xa] = 0x3A;
        eff71[0xc] = 0x3D;
        EffectData[0x47] = eff71;

        final int[] eff72 = new int[13];
        eff72[0x0] = -1500;
        eff72[0x1] = -1400;
        eff72[0x2] = 3;
        eff72[0x3] = 0x32;

        eff72[0x4] = -500;
        eff72[0x5] = -1650;
        eff72[0x6] = 4;
        eff72[0x7] = 671121280;
        eff72[0x8] = 0x64;
        eff72[0x9] = 0x1B;
        eff72[0xa] = 0x3A;
        eff72[0xc] = 0x3B;
        EffectData[0x48] = eff72;

        final int[] eff73 = new int[13];
        eff73[0x1] = -5400;
        eff73[0x2] = 3;
        eff73[0x3] = 50;

        eff73[0x5] = -1800;
        eff73[0x6] = 5;
        eff73[0x7] = 2113961856;
        eff73[0x8] = 100;
        eff73[0x9] = 0x33;
        eff73[0xa] = 0x7B;
        eff73[0xc] = 0x41;
        EffectData[0x49] = eff73;

        final int[] eff74 = new int[13];
        eff74[0x0] = -2300;
        eff74[0x1] = -5400;
        eff74[0x2] = 3;
        eff74[0x3] = 50;

        eff74[0x4] = 600;
        eff74[0x5] = -1500;
        eff74[0x6] = 5;
        eff74[0x7] = 2113961856;
        eff74[0x8] = 100;
        eff74[0x9] = 0x3D;
        eff74[0xa] = 0x79;
        eff74[0xc] = 0x42;
        EffectData[0x4A] = eff74;

        final int[] eff75 = new int[13];
        eff75[0x0] = -4100;
        eff75[0x1] = -5400;
        eff75[0x2] = 3;
        eff75[0x3] = 50;

        eff75[0x5] = -1800;
        eff75[0x6] = 5;
        eff75[0x7] = 2113961856;
        eff75[0x8] = 100;
        eff75[0x9] = 0x33;
        eff75[0xa] = 0x7B;
        eff75[0xc] = 0x41;
        EffectData[0x4B] = eff75;

        final int[] eff76 = new int[13];
        eff76[0x0] = +2300;
        eff76[0x1] = -5400;
        eff76[0x2] = 3;
        eff76[0x3] = 50;

        eff76[0x4] = -600;
        eff76[0x5] = -1500;
        eff76[0x6] = 5;
        eff76[0x7] = 2113961856;
        eff76[0x8] = 100;
        eff76[0x9] = 0x3D;
        eff76[0xa] = 0x79;
        eff76[0xc] = 0x40;
        EffectData[0x4C] = eff76;

        final int[] eff77 = new int[13];
        eff77[0x0] = -6000;
        eff77[0x1] = -5400;
        eff77[0x2] = 3;
        eff77[0x3] = 50;

        eff77[0x4] = -600;
        eff77[0x5] = -1500;
        eff77[0x6] = 5;
        eff77[0x7] = 2113961856;
        eff77[0x8] = 100;
        eff77[0x9] = 0x3D;
        eff77[0xa] = 0x79;
        eff77[0xc] = 0x40;
        EffectData[0x4D] = eff77;

        final int[] eff78 = new int[13];
        eff78[0x0] = +4100;
        eff78[0x1] = -5400;
        eff78[0x2] = 3;
        eff78[0x3] = 50;

        eff78[0x5] = -1800;
        eff78[0x6] = 5;
        eff78[0x7] = 2113961856;
        eff78[0x8] = 100;
        eff78[0x9] = 0x33;
        eff78[0xa] = 0x7B;
        eff78[0xc] = 0x41;
        EffectData[0x4E] = eff78;

        final int[] eff79 = new int[13];
        eff79[0x0] = +6000;
        eff79[0x1] = -5400;
        eff79[0x2] = 3;
        eff79[0x3] = 50;

        eff79[0x4] = +600;
        eff79[0x5] = -1500;
        eff79[0x6] = 5;
        eff79[0x7] = 2113961856;
        eff79[0x8] = 100;
        eff79[0x9] = 0x3D;
        eff79[0xa] = 0x79;
        eff79[0xc] = 66;
        EffectData[0x4F] = eff79;

        // Rows 0x50 to 0x53 are identical except for column 0x0, which runs 6, 7, 8, 9. Rows 0x54
        // to 0x57 repeat that run of 6 to 9 over a different set of other columns.
        final int[] eff80 = new int[13];
        eff80[0x0] = +6;
        eff80[0x1] = -3900;
        eff80[0x2] = 3;
        eff80[0x3] = 50;

        eff80[0x5] = -1600;
        eff80[0x6] = 8;
        eff80[0x7] = 1879080942;
        eff80[0x8] = 0xFA;
        eff80[0x9] = 0x19;
        eff80[0xa] = 0x3B;
        eff80[0xc] = 0x3C;
        EffectData[0x50] = eff80;

        final int[] eff81 = new int[13];
        eff81[0x0] = +7;
        eff81[0x1] = -3900;
        eff81[0x2] = 3;
        eff81[0x3] = 50;

        eff81[0x5] = -1600;
        eff81[0x6] = 8;
        eff81[0x7] = 1879080942;
        eff81[0x8] = 0xFA;
        eff81[0x9] = 0x19;
        eff81[0xa] = 0x3B;
        eff81[0xc] = 0x3C;
        EffectData[0x51] = eff81;

        final int[] eff82 = new int[13];
        eff82[0x0] = +8;
        eff82[0x1] = -3900;
        eff82[0x2] = 3;
        eff82[0x3] = 50;

        eff82[0x5] = -1600;
        eff82[0x6] = 8;
        eff82[0x7] = 1879080942;
        eff82[0x8] = 0xFA;
        eff82[0x9] = 0x19;
        eff82[0xa] = 0x3B;
        eff82[0xc] = 0x3C;
        EffectData[0x52] = eff82;

        final int[] eff83 = new int[13];
        eff83[0x0] = +9;
        eff83[0x1] = -3900;
        eff83[0x2] = 3;
        eff83[0x3] = 50;

        eff83[0x5] = -1600;
        eff83[0x6] = 8;
        eff83[0x7] = 1879080942;
        eff83[0x8] = 0xFA;
        eff83[0x9] = 0x19;
        eff83[0xa] = 0x3B;
        eff83[0xc] = 0x3C;
        EffectData[0x53] = eff83;

        final int[] eff84 = new int[13];
        eff84[0x0] = +6;
        eff84[0x1] = -5400;
        eff84[0x2] = 3;
        eff84[0x3] = 50;

        eff84[0x5] = -1800;
        eff84[0x6] = 5;
        eff84[0x7] = 2113961966;
        eff84[0x8] = 100;
        eff84[0x9] = 0x33;
        eff84[0xa] = 0x7B;
        eff84[0xc] = 0x41;
        EffectData[0x54] = eff84;

        final int[] eff85 = new int[13];
        eff85[0x0] = +7;
        eff85[0x1] = -5400;
        eff85[0x2] = 3;
        eff85[0x3] = 50;

        eff85[0x5] = -1800;
        eff85[0x6] = 5;
        eff85[0x7] = 2113961966;
        eff85[0x8] = 100;
        eff85[0x9] = 0x33;
        eff85[0xa] = 0x7B;
        eff85[0xc] = 0x41;
        EffectData[0x55] = eff85;

        final int[] eff86 = new int[13];
        eff86[0x0] = +8;
        eff86[0x1] = -5400;
        eff86[0x2] = 3;
        eff86[0x3] = 50;

        eff86[0x5] = -1800;
        eff86[0x6] = 5;
        eff86[0x7] = 2113961966;
        eff86[0x8] = 100;
        eff86[0x9] = 0x33;
        eff86[0xa] = 0x7B;
        eff86[0xc] = 0x41;
        EffectData[0x56] = eff86;

        final int[] eff87 = new int[13];
        eff87[0x0] = +9;
        eff87[0x1] = -5400;
        eff87[0x2] = 3;
        eff87[0x3] = 50;

        eff87[0x5] = -1800;
        eff87[0x6] = 5;
        eff87[0x7] = 2113961966;
        eff87[0x8] = 100;
        eff87[0x9] = 0x33;
        eff87[0xa] = 0x7B;
        eff87[0xc] = 0x41;
        EffectData[0x57] = eff87;

        // Rows 0x58 to 0x5D differ only in column 0x0, running 10 to 15. The inline rows 0x6F to
        // 0x74 use the same 10 to 15 and the same column 0xc value 0x50, but their other columns
        // differ.
        final int[] eff88 = new int[13];
        eff88[0x0] = +10;
        eff88[0x1] = -3900;
        eff88[0x2] = 1;
        eff88[0x3] = 50;

        eff88[0x5] = -3000;
        eff88[0x6] = 24;
        eff88[0x7] = 2080375022;
        eff88[0x8] = 0xFA;
        eff88[0x9] = 0x19;
        eff88[0xa] = 0x3B;
        eff88[0xc] = 0x50;
        EffectData[0x58] = eff88;

        final int[] eff89 = new int[13];
        eff89[0x0] = +11;
        eff89[0x1] = -3900;
        eff89[0x2] = 1;
        eff89[0x3] = 50;

        eff89[0x5] = -3000;
        eff89[0x6] = 24;
        eff89[0x7] = 2080375022;
        eff89[0x8] = 0xFA;
        eff89[0x9] = 0x19;
        eff89[0xa] = 0x3B;
        eff89[0xc] = 0x50;
        EffectData[0x59] = eff89;

        final int[] eff90 = new int[13];
        eff90[0x0] = +12;
        eff90[0x1] = -3900;
        eff90[0x2] = 1;
        eff90[0x3] = 50;

        eff90[0x5] = -3000;
        eff90[0x6] = 24;
        eff90[0x7] = 2080375022;
        eff90[0x8] = 0xFA;
        eff90[0x9] = 0x19;
        eff90[0xa] = 0x3B;
        eff90[0xc] = 0x50;
        EffectData[0x5A] = eff90;

        final int[] eff91 = new int[13];
        eff91[0x0] = +13;
        eff91[0x1] = -3900;
        eff91[0x2] = 1;
        eff91[0x3] = 50;

        eff91[0x5] = -3000;
        eff91[0x6] = 24;
        eff91[0x7] = 2080375022;
        eff91[0x8] = 0xFA;
        eff91[0x9] = 0x19;
        eff91[0xa] = 0x3B;
        eff91[0xc] = 0x50;
        EffectData[0x5B] = eff91;

        final int[] eff92 = new int[13];
        eff92[0x0] = +14;
        eff92[0x1] = -3900;
        eff92[0x2] = 1;
        eff92[0x3] = 50;

        eff92[0x5] = -3000;
        eff92[0x6] = 24;
        eff92[0x7] = 2080375022;
        eff92[0x8] = 0xFA;
        eff92[0x9] = 0x19;
        eff92[0xa] = 0x3B;
        eff92[0xc] = 0x50;
        EffectData[0x5C] = eff92;

        final int[] eff93 = new int[13];
        eff93[0x0] = +15;
        eff93[0x1] = -3900;
        eff93[0x2] = 1;
        eff93[0x3] = 50;

        eff93[0x5] = -3000;
        eff93[0x6] = 24;
        eff93[0x7] = 2080375022;
        eff93[0x8] = 0xFA;
        eff93[0x9] = 0x19;
        eff93[0xa] = 0x3B;
        eff93[0xc] = 0x50;
        EffectData[0x5D] = eff93;

        final int[] eff94 = new int[13];
        eff94[0x0] = 100;
        eff94[0x1] = -3600;
        eff94[0x2] = 2;
        eff94[0x3] = 50;

        eff94[0x5] = -2000;
        eff94[0x6] = 3;
        eff94[0x7] = 906002304;
        eff94[0x8] = 0x64;
        eff94[0x9] = 0x2E;
        eff94[0xa] = 0x7F;
        eff94[0xc] = 0x43;
        EffectData[0x5E] = eff94;

        final int[] eff95 = new int[13];
        eff95[0x1] = -3900;
        eff95[0x2] = 2;
        eff95[0x3] = 50;

        eff95[0x5] = -1800;
        eff95[0x6] = 3;
        eff95[0x7] = 906002304;
        eff95[0x8] = 0x64;
        eff95[0x9] = 0x1F;
        eff95[0xa] = 0x7F;
        eff95[0xc] = 0x44;
        EffectData[0x5F] = eff95;

        final int[] eff96 = new int[13];
        eff96[0x0] = -2000;
        eff96[0x1] = -2600;
        eff96[0x2] = 2;
        eff96[0x3] = 50;

        eff96[0x5] = -2000;
        eff96[0x6] = 3;
        eff96[0x7] = 906002304;
        eff96[0x8] = 0x64;
        eff96[0x9] = 0x1F;
        eff96[0xa] = 0x7F;
        eff96[0xc] = 0x44;
        EffectData[0x60] = eff96;

        final int[] eff97 = new int[13];
        eff97[0x0] = +1900;
        eff97[0x1] = -2600;
        eff97[0x2] = 2;
        eff97[0x3] = 50;

        eff97[0x5] = -2000;
        eff97[0x6] = 3;
        eff97[0x7] = 906002304;
        eff97[0x8] = 0x64;
        eff97[0x9] = 0x1F;
        eff97[0xa] = 0x7F;
        eff97[0xc] = 0x44;
        EffectData[0x61] = eff97;

        final int[] eff98 = new int[13];
        eff98[0x0] = -2400;
        eff98[0x1] = -2900;
        eff98[0x2] = 2;
        eff98[0x3] = 50;

        eff98[0x4] = -742;
        eff98[0x5] = -1856;
        eff98[0x6] = 3;
        eff98[0x7] = 906002304;
        eff98[0x8] = 0x64;
        eff98[0x9] = 0x3B;
        eff98[0xa] = 0x7B;
        eff98[0xc] = 0x45;
        EffectData[0x62] = eff98;

        final int[] eff99 = new int[13];
        eff99[0x0] = +2400;
        eff99[0x1] = -2900;
        eff99[0x2] = 2;
        eff99[0x3] = 50;

        eff99[0x4] = 742;
        eff99[0x5] = -1856;
        eff99[0x6] = 3;
        eff99[0x7] = 906002304;
        eff99[0x8] = 0x64;
        eff99[0x9] = 0x3B;
        eff99[0xa] = 0x7B;
        eff99[0xc] = 0x46;
        EffectData[0x63] = eff99;

        final int[] eff100 = new int[13];
        eff100[0x0] = +100;
        eff100[0x1] = -3600;
        eff100[0x2] = 2;
        eff100[0x3] = 50;

        eff100[0x5] = -1900;
        eff100[0x6] = 3;
        eff100[0x7] = 1979744128;
        eff100[0x8] = 0x64;
        eff100[0x9] = 0x2E;
        eff100[0xa] = 0x7F;
        eff100[0xc] = 0x49;
        EffectData[0x64] = eff100;

        final int[] eff101 = new int[13];
        eff101[0x0] = -2000;
        eff101[0x1] = -2600;
        eff101[0x2] = 2;
        eff101[0x3] = 50;

        eff101[0x5] = -1900;
        eff101[0x6] = 4;
        eff101[0x7] = 2113961856;
        eff101[0x8] = 100;
        eff101[0x9] = 0x1F;
        eff101[0xa] = 0x7F;
        eff101[0xc] = 0x4A;
        EffectData[0x65] = eff101;

        final int[] eff102 = new int[13];
        eff102[0x0] = +1900;
        eff102[0x1] = -2600;
        eff102[0x2] = 2;
        eff102[0x3] = 50;

        eff102[0x5] = -1900;
        eff102[0x6] = 4;
        eff102[0x7] = 2113961856;
        eff102[0x8] = 100;
        eff102[0x9] = 0x1F;
        eff102[0xa] = 0x7F;
        eff102[0xc] = 0x4A;
        EffectData[0x66] = eff102;

        final int[] eff103 = new int[13];
        eff103[0x0] = -2400;
        eff103[0x1] = -2900;
        eff103[0x2] = 2;
        eff103[0x3] = 50;

        eff103[0x4] = -600;
        eff103[0x5] = -1500;
        eff103[0x6] = 3;
        eff103[0x7] = 2113961856;
        eff103[0x8] = 100;
        eff103[0x9] = 0x3B;
        eff103[0xa] = 0x7B;
        eff103[0xc] = 0x4B;
        EffectData[0x67] = eff103;

        final int[] eff104 = new int[13];
        eff104[0x0] = +2400;
        eff104[0x1] = -2900;
        eff104[0x2] = 2;
        eff104[0x3] = 50;

        eff104[0x4] = 600;
        eff104[0x5] = -1500;
        eff104[0x6] = 3;
        eff104[0x7] = 2113961856;
        eff104[0x8] = 100;
        eff104[0x9] = 0x3B;
        eff104[0xa] = 0x7B;
        eff104[0xc] = 0x4C;
        EffectData[0x68] = eff104;

        final int[] eff105 = new int[13];
        eff105[0x0] = +2600;
        eff105[0x1] = -1100;
        eff105[0x2] = 2;
        eff105[0x3] = 50;

        eff105[0x4] = 1100;
        eff105[0x5] = -1200;
        eff105[0x6] = 4;
        eff105[0x7] = 2113961856;
        eff105[0x8] = 100;
        eff105[0x9] = 0x005C;
        eff105[0xa] = 0x0069;
        eff105[0xc] = 0x47;
        EffectData[0x69] = eff105;

        final int[] eff106 = new int[13];
        eff106[0x0] = -2600;
        eff106[0x1] = -1100;
        eff106[0x2] = 2;
        eff106[0x3] = 50;

        eff106[0x4] = -1100;
        eff106[0x5] = -1200;
        eff106[0x6] = 4;
        eff106[0x7] = 2113961856;
        eff106[0x8] = 100;
        eff106[0x9] = 0x005C;
        eff106[0xa] = 0x006A;
        eff106[0xc] = 0x48;
        EffectData[0x6A] = eff106;

        final int[] eff107 = new int[13];
        eff107[0x0] = -500;
        eff107[0x1] = -2000;
        eff107[0x2] = 3;
        eff107[0x3] = 50;

        eff107[0x4] = -400;
        eff107[0x5] = -1900;
        eff107[0x6] = 3;
        eff107[0x7] = 1879080832;
        eff107[0x8] = 0x53;
        eff107[0x9] = 0x1E;
        eff107[0xa] = 0x42;
        eff107[0xc] = 0x4D;
        EffectData[0x6B] = eff107;

        final int[] eff108 = new int[13];
        eff108[0x0] = +500;
        eff108[0x1] = -2000;
        eff108[0x2] = 3;
        eff108[0x3] = 50;

        eff108[0x4] = 400;
        eff108[0x5] = -1900;
        eff108[0x6] = 3;
        eff108[0x7] = 1879080832;
        eff108[0x8] = 0x53;
        eff108[0x9] = 0x1F;
        eff108[0xa] = 0x41;
        eff108[0xc] = 0x4E;
        EffectData[0x6C] = eff108;

        final int[] eff109 = new int[13];
        eff109[0x1] = -2000;
        eff109[0x2] = 3;
        eff109[0x3] = 50;

        eff109[0x5] = -2000;
        eff109[0x6] = 3;
        eff109[0x7] = 1879080832;
        eff109[0x8] = 0x53;
        eff109[0x9] = 0x1D;
        eff109[0xa] = 0x42;
        eff109[0xc] = 0x4F;
        EffectData[0x6D] = eff109;

        final int[] eff110 = new int[13];
        eff110[0x1] = -2300;
        eff110[0x2] = 3;
        eff110[0x3] = 50;

        eff110[0x5] = -2000;
        eff110[0x6] = 3;
        eff110[0x7] = 1880653696;
        eff110[0x8] = 0x0186;
        eff110[0x9] = 0x1C;
        eff110[0xa] = 0x4C;
        eff110[0xc] = 0x51;
        EffectData[0x6E] = eff110;

        // These six rows differ only in column 0x0, 10 to 15. Columns 0x4 and 0xb are written as
        // 0, which matches the default the other rows rely on.
        EffectData[0x6F] = new int[]{10, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x70] = new int[]{11, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x71] = new int[]{12, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x72] = new int[]{13, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x73] = new int[]{14, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};
        EffectData[0x74] = new int[]{15, -3900, 1, 50, 0, -4000, 18, 2113929454, 100, 13, 0x48, 0, 0x50};

        final int[] eff117 = new int[13];
        eff117[0x0] = -1900;
        eff117[0x1] = -600;
        eff117[0x2] = 3;
        eff117[0x3] = 50;

        eff117[0x4] = -1743;
        eff117[0x5] = -980;
        eff117[0x6] = 1;
        eff117[0x7] = 1612218240;
        eff117[0x8] = 100;
        eff117[0x9] = 0x003A;
        eff117[0xa] = 0x0022;
        eff117[0xc] = 0x52;
        EffectData[0x75] = eff117;

        final int[] eff118 = new int[13];
        eff118[0x0] = +2500;
        eff118[0x1] = -1000;
        eff118[0x2] = 3;
        eff118[0x3] = 50;

        eff118[0x4] = 1743;
        eff118[0x5] = -980;
        eff118[0x6] = 1;
        eff118[0x7] = 1612218240;
        eff118[0x8] = 100;
        eff118[0x9] = 0x003A;
        eff118[0xa] = 0x0022;
        eff118[0xc] = 0x53;
        EffectData[0x76] = eff118;

        final int[] eff119 = new int[13];
        eff119[0x0] = -1900;
        eff119[0x1] = -1800;
        eff119[0x2] = 3;
        eff119[0x3] = 50;

        eff119[0x4] = -1000;
        eff119[0x5] = -1700;
        eff119[0x6] = 1;
        eff119[0x7] = 1612218240;
        eff119[0x8] = 100;
        eff119[0x9] = 0x002D;
        eff119[0xa] = 0x002B;
        eff119[0xc] = 0x54;
        EffectData[0x77] = eff119;

        final int[] eff120 = new int[13];
        eff120[0x0] = 1900;
        eff120[0x1] = -1800;
        eff120[0x2] = 3;
        eff120[0x3] = 50;

        eff120[0x4] = 1000;
        eff120[0x5] = -1700;
        eff120[0x6] = 1;
        eff120[0x7] = 1612218240;
        eff120[0x8] = 100;
        eff120[0x9] = 0x002D;
        eff120[0xa] = 0x002B;
        eff120[0xc] = 0x55;
        EffectData[0x78] = eff120;

        final int[] eff121 = new int[13];
        eff121[0x0] = -1000;
        eff121[0x1] = -2300;
        eff121[0x2] = 3;
        eff121[0x3] = 50;

        eff121[0x4] = -550;
        eff121[0x5] = -1900;
        eff121[0x6] = 1;
        eff121[0x7] = 1612218240;
        eff121[0x8] = 100;
        eff121[0x9] = 0x0020;
        eff121[0xa] = 0x002F;
        eff121[0xc] = 0x56;
        EffectData[0x79] = eff121;

        final int[] eff122 = new int[13];
        eff122[0x0] = +1000;
        eff122[0x1] = -2300;
        eff122[0x2] = 3;
        eff122[0x3] = 50;

        eff122[0x4] = 550;
        eff122[0x5] = -1900;
        eff122[0x6] = 1;
        eff122[0x7] = 1612218240;
        eff122[0x8] = 100;
        eff122[0x9] = 0x0020;
        eff122[0xa] = 0x002F;
        eff122[0xc] = 0x57;
        EffectData[0x7A] = eff122;

        final int[] eff123 = new int[13];
        eff123[0x1] = -2300;
        eff123[0x2] = 3;
        eff123[0x3] = 50;

        eff123[0x5] = -2000;
        eff123[0x6] = 1;
        eff123[0x7] = 1612218240;
        eff123[0x8] = 100;
        eff123[0x9] = 0x0014;
        eff123[0xa] = 0x0030;
        eff123[0xc] = 0x58;
        EffectData[0x7B] = eff123;

        final int[] eff124 = new int[13];
        eff124[0x0] = -900;
        eff124[0x1] = -2200;
        eff124[0x2] = 1;
        eff124[0x3] = 50;

        eff124[0x4] = -3857;
        eff124[0x5] = -4596;
        eff124[0x6] = 2;
        eff124[0x7] = 2147483562;
        eff124[0x8] = 100;
        eff124[0x9] = 0x0046;
        eff124[0xa] = 0x004A;
        eff124[0xc] = 0x59;
        EffectData[0x7C] = eff124;

        final int[] eff125 = new int[13];
        eff125[0x0] = +900;
        eff125[0x1] = -2200;
        eff125[0x2] = 1;
        eff125[0x3] = 50;

        eff125[0x4] = 3857;
        eff125[0x5] = -4596;
        eff125[0x6] = 2;
        eff125[0x7] = 2147483562;
        eff125[0x8] = 100;
        eff125[0x9] = 0x0046;
        eff125[0xa] = 0x004A;
        eff125[0xc] = 0x5A;
        EffectData[0x7D] = eff125;

        final int[] eff126 = new int[13];
        eff126[0x0] = -1800;
        eff126[0x1] = -3400;
        eff126[0x2] = 1;
        eff126[0x3] = 50;

        eff126[0x4] = -1553;
        eff126[0x5] = -5796;
        eff126[0x6] = 2;
        eff126[0x7] = 2147483562;
        eff126[0x8] = 100;
        eff126[0x9] = 0x0038;
        eff126[0xa] = 0x0046;
        eff126[0xc] = 0x5B;
        EffectData[0x7E] = eff126;

        final int[] eff127 = new int[13];
        eff127[0x0] = +1800;
        eff127[0x1] = -3400;
        eff127[0x2] = 1;
        eff127[0x3] = 50;

        eff127[0x4] = 1553;
        eff127[0x5] = -5796;
        eff127[0x6] = 2;
        eff127[0x7] = 2147483562;
        eff127[0x8] = 100;
        eff127[0x9] = 0x0038;
        eff127[0xa] = 0x0046;
        eff127[0xc] = 0x5C;
        EffectData[0x7F] = eff127;

        final int[] eff128 = new int[13];
        eff128[0x1] = -3000;
        eff128[0x2] = 1;
        eff128[0x3] = 50;

        eff128[0x5] = -6000;
        eff128[0x6] = 2;
        eff128[0x7] = 2147483562;
        eff128[0x8] = 100;
        eff128[0x9] = 0x002A;
        eff128[0xa] = 0x003C;
        eff128[0xc] = 0x5D;
        EffectData[0x80] = eff128;

        final int[] eff129 = new int[13];
        eff129[0x0] = -1800;
        eff129[0x1] = -2300;
        eff129[0x2] = 4;
        eff129[0x3] = 50;

        eff129[0x5] = -1500;
        eff129[0x6] = 3;
        eff129[0x7] = 1879080832;
        eff129[0x8] = 0x85;
        eff129[0x9] = 0x20;
        eff129[0xa] = 0x4F;
        eff129[0xc] = 0x5E;
        EffectData[0x81] = eff129;

        final int[] eff130 = new int[13];
        eff130[0x0] = +1800;
        eff130[0x1] = -2300;
        eff130[0x2] = 4;
        eff130[0x3] = 50;

        eff130[0x5] = -1500;
        eff130[0x6] = 3;
        eff130[0x7] = 1879080832;
        eff130[0x8] = 0x85;
        eff130[0x9] = 0x20;
        eff130[0xa] = 0x4F;
        eff130[0xc] = 0x5E;
        EffectData[0x82] = eff130;

        final int[] eff131 = new int[13];
        eff131[0x0] = -1600;
        eff131[0x1] = -2300;
        eff131[0x2] = 3;
        eff131[0x3] = 50;

        eff131[0x5] = -1450;
        eff131[0x6] = 4;
        eff131[0x7] = 1343782784;
        eff131[0x8] = 0x64;
        eff131[0x9] = 0x31;
        eff131[0xa] = 0x35;
        eff131[0xc] = 0x5F;
        EffectData[0x83] = eff131;

        final int[] eff132 = new int[13];
        eff132[0x0] = +1600;
        eff132[0x1] = -2300;
        eff132[0x2] = 3;
        eff132[0x3] = 50;

        eff132[0x5] = -1450;
        eff132[0x6] = 4;
        eff132[0x7] = 1343782784;
        eff132[0x8] = 0x64;
        eff132[0x9] = 0x31;
        eff132[0xa] = 0x35;
        eff132[0xc] = 0x5F;
        EffectData[0x84] = eff132;

        final int[] eff133 = new int[13];
        eff133[0x0] = -1800;
        eff133[0x1] = -600;
        eff133[0x2] = 3;
        eff133[0x3] = 50;

        eff133[0x4] = -1300;
        eff133[0x5] = -800;
        eff133[0x6] = 4;
        eff133[0x7] = 1343782784;
        eff133[0x8] = 0x64;
        eff133[0x9] = 0x39;
        eff133[0xa] = 0x32;
        eff133[0xc] = 0x60;
        EffectData[0x85] = eff133;

        final int[] eff134 = new int[13];
        eff134[0x0] = +2500;
        eff134[0x1] = -1000;
        eff134[0x2] = 3;
        eff134[0x3] = 50;

        eff134[0x4] = 1300;
        eff134[0x5] = -800;
        eff134[0x6] = 4;
        eff134[0x7] = 1343782784;
        eff134[0x8] = 0x64;
        eff134[0x9] = 0x39;
        eff134[0xa] = 0x32;
        eff134[0xc] = 0x61;
        EffectData[0x86] = eff134;

        final int[] eff135 = new int[13];
        eff135[0x0] = -1100;
        eff135[0x1] = -1800;
        eff135[0x2] = 3;
        eff135[0x3] = 50;

        eff135[0x4] = -700;
        eff135[0x5] = -1200;
        eff135[0x6] = 4;
        eff135[0x7] = 672694144;
        eff135[0x8] = 0x64;
        eff135[0x9] = 0x32;
        eff135[0xa] = 0x38;
        eff135[0xc] = 0x62;
        EffectData[0x87] = eff135;

        final int[] eff136 = new int[13];
        eff136[0x0] = +1100;
        eff136[0x1] = -1800;
        eff136[0x2] = 3;
        eff136[0x3] = 50;

        eff136[0x4] = 700;
        eff136[0x5] = -1200;
        eff136[0x6] = 4;
        eff136[0x7] = 672694144;
        eff136[0x8] = 0x64;
        eff136[0x9] = 0x32;
        eff136[0xa] = 0x38;
        eff136[0xc] = 0x63;
        EffectData[0x88] = eff136;

        final int[] eff137 = new int[13];
        eff137[0x0] = -1600;
        eff137[0x1] = -2300;
        eff137[0x2] = 4;
        eff137[0x3] = 50;

        eff137[0x5] = -1450;
        eff137[0x6] = 1;
        eff137[0x7] = 1612218240;
        eff137[0x8] = 100;
        eff137[0x9] = 0x003B;
        eff137[0xa] = 0x0047;
        eff137[0xc] = 0x64;
        EffectData[0x89] = eff137;

        final int[] eff138 = new int[13];
        eff138[0x0] = +1600;
        eff138[0x1] = -2300;
        eff138[0x2] = 4;
        eff138[0x3] = 50;

        eff138[0x5] = -1450;
        eff138[0x6] = 1;
        eff138[0x7] = 1612218240;
        eff138[0x8] = 100;
        eff138[0x9] = 0x003B;
        eff138[0xa] = 0x0047;
        eff138[0xc] = 0x64;
        EffectData[0x8A] = eff138;

        final int[] eff139 = new int[13];
        eff139[0x0] = -1800;
        eff139[0x1] = -600;
        eff139[0x2] = 4;
        eff139[0x3] = 50;

        eff139[0x4] = -1300;
        eff139[0x5] = -800;
        eff139[0x6] = 1;
        eff139[0x7] = 1612218240;
        eff139[0x8] = 100;
        eff139[0x9] = 0x0049;
        eff139[0xa] = 0x003F;
        eff139[0xc] = 0x65;
        EffectData[0x8B] = eff139;

        final int[] eff140 = new int[13];
        eff140[0x0] = +2500;
        eff140[0x1] = -1000;
        eff140[0x2] = 4;
        eff140[0x3] = 50;

        eff140[0x4] = +1300;
        eff140[0x5] = -800;
        eff140[0x6] = 1;
        eff140[0x7] = 1612218240;
        eff140[0x8] = 100;
        eff140[0x9] = 0x0049;
        eff140[0xa] = 0x003F;
        eff140[0xc] = 0x66;
        EffectData[0x8C] = eff140;

        final int[] eff141 = new int[13];
        eff141[0x0] = -1100;
        eff141[0x1] = -1800;
        eff141[0x2] = 4;
        eff141[0x3] = 50;

        eff141[0x4] = -700;
        eff141[0x5] = -1200;
        eff141[0x6] = 1;
        eff141[0x7] = 1612218240;
        eff141[0x8] = 100;
        eff141[0x9] = 0x003E;
        eff141[0xa] = 0x004A;
        eff141[0xc] = 0x67;
        EffectData[0x8D] = eff141;

        final int[] eff142 = new int[13];
        eff142[0x0] = +1100;
        eff142[0x1] = -1800;
        eff142[0x2] = 4;
        eff142[0x3] = 50;

        eff142[0x4] = +700;
        eff142[0x5] = -1200;
        eff142[0x6] = 1;
        eff142[0x7] = 1612218240;
        eff142[0x8] = 100;
        eff142[0x9] = 0x003E;
        eff142[0xa] = 0x004A;
        eff142[0xc] = 0x68;
        EffectData[0x8E] = eff142;

        final int[] eff143 = new int[13];
        eff143[0x1] = -4100;
        eff143[0x2] = 5;
        eff143[0x3] = 50;

        eff143[0x5] = -1500;
        eff143[0x6] = 1;
        eff143[0x7] = 1612218240;
        eff143[0x8] = 100;
        eff143[0x9] = 0x0028;
        eff143[0xa] = 0x004E;
        eff143[0xc] = 0x69;
        EffectData[0x8F] = eff143;

        final int[] eff144 = new int[13];
        eff144[0x0] = -3600;
        eff144[0x1] = -2500;
        eff144[0x2] = 3;
        eff144[0x3] = 50;

        eff144[0x4] = -950;
        eff144[0x5] = -950;
        eff144[0x6] = 6;
        eff144[0x7] = 1880653696;
        eff144[0x8] = 100;
        eff144[0x9] = 0x0038;
        eff144[0xa] = 0x0039;
        eff144[0xc] = 0x6A;
        EffectData[0x90] = eff144;

        final int[] eff145 = new int[13];
        eff145[0x0] = +3600;
        eff145[0x1] = -2500;
        eff145[0x2] = 3;
        eff145[0x3] = 50;

        eff145[0x4] = 950;
        eff145[0x5] = -950;
        eff145[0x6] = 6;
        eff145[0x7] = 1880653696;
        eff145[0x8] = 100;
        eff145[0x9] = 0x0038;
        eff145[0xa] = 0x0039;
        eff145[0xc] = 0x6B;
        EffectData[0x91] = eff145;

        final int[] eff146 = new int[13];
        eff146[0x0] = -2600;
        eff146[0x1] = -1800;
        eff146[0x2] = 4;
        eff146[0x3] = 50;

        eff146[0x4] = -450;
        eff146[0x5] = -1450;
        eff146[0x6] = 1;
        eff146[0x7] = 1612218240;
        eff146[0x8] = 100;
        eff146[0x9] = 0x001C;
        eff146[0xa] = 0x004A;
        eff146[0xc] = 0x6C;
        EffectData[0x92] = eff146;

        final int[] eff147 = new int[13];
        eff147[0x0] = +2600;
        eff147[0x1] = -1800;
        eff147[0x2] = 4;
        eff147[0x3] = 50;

        eff147[0x4] = +450;
        eff147[0x5] = -1450;
        eff147[0x6] = 1;
        eff147[0x7] = 1612218240;
        eff147[0x8] = 100;
        eff147[0x9] = 0x001C;
        eff147[0xa] = 0x004A;
        eff147[0xc] = 0x6D;
        EffectData[0x93] = eff147;

        final int[] eff148 = new int[13];
        eff148[0x0] = -2600;
        eff148[0x1] = -2300;
        eff148[0x2] = 4;
        eff148[0x3] = 50;

        eff148[0x5] = -1500;
        eff148[0x6] = 1;
        eff148[0x7] = 1612218240;
        eff148[0x8] = 100;
        eff148[0x9] = 0x0013;
        eff148[0xa] = 0x004E;
        eff148[0xc] = 0x6E;
        EffectData[0x94] = eff148;

        final int[] eff149 = new int[13];
        eff149[0x0] = +2600;
        eff149[0x1] = -2300;
        eff149[0x2] = 4;
        eff149[0x3] = 50;

        eff149[0x5] = -1500;
        eff149[0x6] = 1;
        eff149[0x7] = 1612218240;
        eff149[0x8] = 100;
        eff149[0x9] = 0x0013;
        eff149[0xa] = 0x004E;
        eff149[0xc] = 0x6F;
        EffectData[0x95] = eff149;

        final int[] eff150 = new int[13];
        eff150[0x1] = -4000;
        eff150[0x2] = 3;
        eff150[0x3] = 50;

        eff150[0x5] = -2000;
        eff150[0x6] = 6;
        eff150[0x7] = 1612218240;
        eff150[0x8] = 100;
        eff150[0x9] = 0x0068;
        eff150[0xa] = 0x00C7;
        eff150[0xc] = 0x70;
        EffectData[0x96] = eff150;

        final int[] eff151 = new int[13];
        eff151[0x0] = -1900;
        eff151[0x1] = +800;
        eff151[0x2] = 3;
        eff151[0x3] = 50;

        eff151[0x4] = -1550;
        eff151[0x5] = -450;
        eff151[0x6] = 6;
        eff151[0x7] = 1880653696;
        eff151[0x8] = 100;
        eff151[0x9] = 0x00C3;
        eff151[0xa] = 0x0066;
        eff151[0xc] = 0x71;
        EffectData[0x97] = eff151;

        final int[] eff152 = new int[13];
        eff152[0x0] = +1900;
        eff152[0x1] = +800;
        eff152[0x2] = 3;
        eff152[0x3] = 50;

        eff152[0x4] = 1550;
        eff152[0x5] = -450;
        eff152[0x6] = 6;
        eff152[0x7] = 1880653696;
        eff152[0x8] = 100;
        eff152[0x9] = 0x00C0;
        eff152[0xa] = 0x0066;
        eff152[0xc] = 0x72;
        EffectData[0x98] = eff152;

        final int[] eff153 = new int[13];
        eff153[0x0] = -3600;
        eff153[0x1] = -2500;
        eff153[0x2] = 3;
        eff153[0x3] = 50;

        eff153[0x4] = -950;
        eff153[0x5] = -950;
        eff153[0x6] = 6;
        eff153[0x7] = 1880653696;
        eff153[0x8] = 100;
        eff153[0x9] = 0x00A4;
        eff153[0xa] = 0x00A4;
        eff153[0xc] = 0x73;
        EffectData[0x99] = eff153;

        final int[] eff154 = new int[13];
        eff154[0x0] = +3600;
        eff154[0x1] = -2500;
        eff154[0x2] = 3;
        eff154[0x3] = 50;

        eff154[0x4] = 950;
        eff154[0x5] = -950;
        eff154[0x6] = 6;
        eff154[0x7] = 1880653696;
        eff154[0x8] = 100;
        eff154[0x9] = 0x00A4;
        eff154[0xa] = 0x00A4;
        eff154[0xc] = 0x74;
        EffectData[0x9A] = eff154;

        final int[] eff155 = new int[13];
        eff155[0x0] = -2600;
        eff155[0x1] = -1800;
        eff155[0x2] = 4;
        eff155[0x3] = 50;

        eff155[0x4] = -450;
        eff155[0x5] = -1450;
        eff155[0x6] = 1;
        eff155[0x7] = 1612218240;
        eff155[0x8] = 100;
        eff155[0x9] = 0x0065;
        eff155[0xa] = 0x00C4;
        eff155[0xc] = 0x75;
        EffectData[0x9B] = eff155;

        final int[] eff156 = new int[13];
        eff156[0x0] = +2600;
        eff156[0x1] = -1800;
        eff156[0x2] = 4;
        eff156[0x3] = 50;

        eff156[0x4] = 450;
        eff156[0x5] = -1450;
        eff156[0x6] = 1;
        eff156[0x7] = 1612218240;
        eff156[0x8] = 100;
        eff156[0x9] = 0x0065;
        eff156[0xa] = 0x00C4;
        eff156[0xc] = 0x76;
        EffectData[0x9C] = eff156;

        final int[] eff157 = new int[13];
        eff157[0x0] = -2600;
        eff157[0x1] = -2300;
        eff157[0x2] = 4;
        eff157[0x3] = 50;

        eff157[0x5] = -1500;
        eff157[0x6] = 1;
        eff157[0x7] = 1612218240;
        eff157[0x8] = 100;
        eff157[0x9] = 0x0051;
        eff157[0xa] = 0x00C2;
        eff157[0xc] = 0x77;
        EffectData[0x9D] = eff157;

        final int[] eff158 = new int[13];
        eff158[0x0] = +2600;
        eff158[0x1] = -2300;
        eff158[0x2] = 4;
        eff158[0x3] = 50;

        eff158[0x5] = -1500;
        eff158[0x6] = 1;
        eff158[0x7] = 1612218240;
        eff158[0x8] = 100;
        eff158[0x9] = 0x0051;
        eff158[0xa] = 0x00C2;
        eff158[0xc] = 0x78;
        EffectData[0x9E] = eff158;

        final int[] eff159 = new int[13];
        eff159[0x1] = -4000;
        eff159[0x2] = 4;
        eff159[0x3] = 50;

        eff159[0x5] = -2000;
        eff159[0x6] = 1;
        eff159[0x7] = 1612218240;
        eff159[0x8] = 100;
        eff159[0x9] = 0x0068;
        eff159[0xa] = 0x00C7;
        eff159[0xc] = 0x79;
        EffectData[0x9F] = eff159;

        final int[] eff160 = new int[13];
        eff160[0x1] = -2300;
        eff160[0x2] = 5;
        eff160[0x3] = 50;

        eff160[0x5] = -1500;
        eff160[0x6] = 1;
        eff160[0x7] = 1612218240;
        eff160[0x8] = 333;
        eff160[0x9] = 0x0037;
        eff160[0xa] = 0x005C;
        eff160[0xc] = 0x7A;
        EffectData[0xA0] = eff160;

        // This runs before the field assignment. If the call throws, activeEffects keeps whatever
        // it held before and no buffers are allocated.
        UwanUtility.addToChecksum(EffectData);
        // The field holds the local table itself, not a copy; every length and slot count below is
        // read from it.
        activeEffects = EffectData;
        // The buffers are built only on a call that finds effectData null. A later call still
        // replaces activeEffects with a fresh table but keeps the existing buffers. Their slot
        // counts therefore follow the column 3 values of the table seen first, and the lengths of
        // bulletLastTime and bulletPhase follow that table's row count.
        if (this.effectData == null) {
            // effectData is indexed [effect][slot][value]. 158 rows have 50 in column 3 and three
            // rows (0x0D, 0x1C, 0x30) have 30. This allocates 158 * 50 + 3 * 30 = 7990 slots of 7
            // ints, 55930 ints in total.
            this.effectData = new int[activeEffects.length][][];
            bulletLastTime = new int[activeEffects.length];
            // Column 3 must be zero or more in every row. A negative value makes new int[n][7]
            // throw NegativeArraySizeException after effectData has already been assigned. A later
            // call then finds effectData non-null and skips this block, so bulletPhase keeps its
            // previous value.
            for (int i = 0; i < this.effectData.length; i++) {
                // one row of 7 values per slot; the slot count is column 3 of the effect
                this.effectData[i] = new int[activeEffects[i][3]][7];
            }
            // Allocated after the loop, so it is assigned only once every slot row above has been
            // created.
            bulletPhase = new int[activeEffects.length];
        }
    }

    private int animFrame;
    /**
     * The 161-row, 13-column table set by initEffectData. Row i corresponds to index i of
     * bulletPhase, bulletLastTime and effectData.
     */
    private int[][] activeEffects;
    /**
     * One value per effect row, zero-filled when allocated; its length comes from the table seen
     * on the first allocation.
     */
    private int[] bulletPhase;
    /**
     * One value per effect row, zero-filled when allocated; allocated together with effectData and
     * bulletPhase.
     */
    private int[] bulletLastTime;
    /**
     * Indexed [effect][slot][7]. The slot count per effect is column 3 of its table row, fixed
     * when the buffers are first allocated.
     */
    private int[][][] effectData;

}
