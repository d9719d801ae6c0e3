/*
 * Draws layered sprite layouts onto the screen through the shared SystemGraphics, converting
 * logical coordinates to screen pixels as value * screenRatio plus offsetX or offsetY. A layout is
 * a short[][] in which each row holds an image index, a source rectangle, a transform code and a
 * destination offset; rows with a negative image index are markers rather than parts. Digit, price
 * and cached-text helpers work out positions and then send every part through the full
 * drawUNGImage overload. That overload reads the frame-wide state kept on the one shared instance:
 * alpha, scale, mirroring, clip, part limit and batching. The fields globalAlpha, globalScale and
 * maxUNGNumber start at zero, and with those defaults drawUNGImage draws nothing, so callers must
 * set them first.
 */
package com.calvora.game.util;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.system.SystemGraphics;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public final class UwanGraphics {

    /**
     * Sizes the four parallel text-cache arrays. A slot number is also passed to
     * createImageFromString and getFontUNGData, which ties the rendered image and its layout to
     * that slot.
     */
    public static final int MAX_TEXT_NUMBERS = 32;
    /**
     * The DATA_ constants are column indices into one layout row, so each row needs at least eight
     * shorts. drawImageDirectly builds its row with exactly eight.
     */
    public static final int DATA_IMAGE_INDEX = 0;
    public static final int DATA_SRC_X = 1;
    public static final int DATA_SRC_Y = 2;
    public static final int DATA_WIDTH = 3;
    public static final int DATA_HEIGHT = 4;
    /**
     * The low three bits (value % 8) select one of the TRANS_ codes. The value shifted right by 3
     * is a per-part size percentage, where 0 means 100. For example, 402 gives 402 >> 3 = 50 and
     * 402 % 8 = 2, which is TRANS_MIRROR at 50 percent.
     */
    public static final int DATA_TRANSFORM = 5;
    public static final int DATA_DEST_X = 6;
    public static final int DATA_DEST_Y = 7;
    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR = 2;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT270 = 6;
    public static final int TRANS_MIRROR_ROT90 = 7;
    /**
     * Anchor flags are combined bitwise. The horizontal flags are tested in the order HCENTER,
     * LEFT, RIGHT and the vertical flags in the order VCENTER, TOP, BOTTOM, so the first flag set
     * in each group wins.
     */
    public static final int ANCHOR_HCENTER = 1;
    public static final int ANCHOR_VCENTER = 2;
    public static final int ANCHOR_LEFT = 16;
    public static final int ANCHOR_RIGHT = 32;
    public static final int ANCHOR_TOP = 4;
    public static final int ANCHOR_BOTTOM = 8;
    public static final int SCREEN_RATIO_TYPE_IPHONE4 = 1;
    public static final int SCREEN_RATIO_TYPE_IPHONE5_SAMSUNG_GALAXY_S3 = 2;
    public static final int SCREEN_RATIO_TYPE_IPAD = 3;
    private static UwanGraphics instance = null;
    /**
     * Holds the image of the last part drawn while batching. drawUNGImage flushes and restarts the
     * batch whenever a part uses a different image.
     */
    private SystemImage lastImage;
    private boolean batching;
    private boolean mirror;
    /**
     * Multiplies each call's scale percentage, so a globalScale of 1 with a call scale of 100
     * draws at natural size. The default of 0 hides every part.
     */
    private float globalScale;
    /**
     * Multiplies logical coordinates into screen pixels before offsetX and offsetY are added. Both
     * are set by setupScreen.
     */
    private float screenRatio;
    /**
     * Combined with each call's alpha as globalAlpha * alpha / 255. For example, 128 and 200 give
     * 100, and a result of 0 or less skips the whole draw.
     */
    private int globalAlpha;
    /**
     * The four clip fields are in logical coordinates and are only read while clipEnabled is true.
     */
    private int clipHeight;
    private int clipWidth;
    private int clipX;
    private int clipY;
    /**
     * Caps how many rows of a layout drawUNGImage examines, with marker rows counted. The default
     * of 0 draws nothing until resetMaxUNGNumber raises it.
     */
    private int maxUNGNumber;
    /**
     * Set by recordPressedXY and read by isInsideRegionWithPressedXY.
     */
    private int pressedX;
    private int pressedY;
    private int screenHeight;
    private int offsetX;
    private int offsetY;
    private int screenRatioType;
    private int screenWidth;
    private int fontSize = 25;
    /**
     * Holds, per cache slot, the menu time at which drawString last drew that slot. cacheFont
     * evicts the slot with the smallest value.
     */
    private int[] lastUsedTimes = new int[MAX_TEXT_NUMBERS];
    private int[] cachedSizes = new int[MAX_TEXT_NUMBERS];
    /**
     * Receives the glyph indices that drawLocalizedPrice parses, with -1 standing for a space.
     */
    private IntBuffer numberList = new IntBuffer(50);
    /**
     * Holds the layout rows for each cached string's rendered image, indexed by the same slot as
     * cachedStrings.
     */
    private short[][][] fontData = new short[MAX_TEXT_NUMBERS][][];
    private String[] cachedStrings = new String[MAX_TEXT_NUMBERS];
    private SystemImage[] cachedImages = new SystemImage[MAX_TEXT_NUMBERS];
    /**
     * Only stored and returned; no drawing code in this class reads it.
     */
    private int additionalHeight = 0;
    private final CurveSmoother geometry;
    private final SystemGraphics graphics;
    private boolean clipEnabled = false;

    private UwanGraphics() {
        geometry = CurveSmoother.getInstance();
        graphics = SystemGraphics.getInstance();
    }

    /**
     * An index of -1 marks a price space, which takes half the width of glyph 0. For example, a
     * glyph 0 that is 20 wide gives a space of 10.
     */
    private int getFrameWidth(UIFImage ungData, int dataIndex) {

        int tempFrameW;
        if (dataIndex == -1) {
            tempFrameW = getUNGWidth(ungData.data[0]) / 2;
        } else {
            tempFrameW = getUNGWidth(ungData.data[dataIndex]);
        }
        return tempFrameW;
    }

    /**
     * This may insert the text into the cache as a side effect. It returns 0 whenever cacheFont
     * gives -1.
     */
    private int getStringHeight(String text) {

        int dataIndex = cacheFont(text, fontSize);
        int result = 0;
        if (dataIndex != -1) {
            result = getUNGHeight(fontData[dataIndex]);
        }
        return result;
    }

    /**
     * Looks up a slot in three phases: first an exact match on text and size, then the first empty
     * slot, which it fills by rendering the text, and otherwise the eviction of the least recently
     * drawn slot. It returns the slot number, or -1 for null text or when an eviction takes place.
     */
    private int cacheFont(String text, int size) {

        int menuTime = 0;
        int index = -1;
        int oldIndex = 0;
        int dataIndex = -1;
        if (text != null) {
            oldIndex = 0;
            while (oldIndex < MAX_TEXT_NUMBERS) {

                // Both text and size must match, so the same text at two sizes occupies two slots.
                if (cachedStrings[oldIndex] != null && text.equals(cachedStrings[oldIndex]) && size == cachedSizes[oldIndex]) {

                    dataIndex = oldIndex;
                    return dataIndex;
                }
                oldIndex++;
            }
            // menuTime starts at the current time and becomes the running minimum, so only slots
            // last drawn before now can be evicted.
            menuTime = AbstractUwanMenu.getMenuTime();
            for (oldIndex = 0; oldIndex < MAX_TEXT_NUMBERS; oldIndex++) {

                if (cachedStrings[oldIndex] == null) {

                    dataIndex = oldIndex;
                    cachedStrings[dataIndex] = text;
                    cachedImages[dataIndex] = SystemUtility.getInstance().createImageFromString(cachedStrings[dataIndex], dataIndex, size);
                    fontData[dataIndex] = SystemUtility.getInstance().getFontUNGData(dataIndex);
                    cachedSizes[dataIndex] = size;
                    return dataIndex;
                }

                // The comparison is strict, so ties keep the lower slot. If every slot is stamped
                // with the current time, index stays -1 and nothing is replaced.
                if (menuTime > lastUsedTimes[oldIndex]) {

                    index = oldIndex;
                    menuTime = lastUsedTimes[index];
                }
            }
            // Cache is full: replace the least recently used entry, but report nothing for this call
            if (index != -1) {

                // The old image is released before the slot is overwritten with the new rendering.
                SystemUtility.getInstance().releaseImage(cachedImages[index]);
                cachedStrings[index] = text;
                cachedImages[index] = SystemUtility.getInstance().createImageFromString(cachedStrings[index], index, size);
                fontData[index] = SystemUtility.getInstance().getFontUNGData(index);
                cachedSizes[index] = size;
            }
            return dataIndex;
        }
        return dataIndex;
    }

    /**
     * Returns the smallest destination x among the rows that have a non-negative image index. An
     * empty array gives 0, but an array holding only marker rows gives Integer.MAX_VALUE.
     */
    public static int getMinX(short[][] ungData) {

        int minX = 0;
        if (ungData.length == 0) {
            return minX;
        }
        minX = Integer.MAX_VALUE;
        for (int i = 0; i < ungData.length; i++) {

            if (ungData[i][DATA_IMAGE_INDEX] >= 0 && ungData[i][UwanGraphics.DATA_DEST_X] < minX) {
                minX = ungData[i][UwanGraphics.DATA_DEST_X];
            }
        }
        return minX;
    }

    private void drawLine(SystemImage[] imgArray, UIFImage uifData, float startX, float startY, float endX, float endY, int lineWidth) {

        graphics.flushBatch();
    }

    /**
     * Works like getMinX on the destination y column, with the same results for empty and
     * marker-only input.
     */
    public static int getMinY(short[][] array) {

        if (array.length == 0) {
            return 0;
        }

        int minY = Integer.MAX_VALUE;
        for (int i = 0; i < array.length; i++) {

            if (array[i][DATA_IMAGE_INDEX] >= 0 && array[i][UwanGraphics.DATA_DEST_Y] < minY) {

                minY = array[i][UwanGraphics.DATA_DEST_Y];
            }
        }
        return minY;
    }

    public static UwanGraphics getInstance() {

        if (instance == null) {
            instance = new UwanGraphics();
        }
        return instance;
    }

    /**
     * Forwards the flush to SystemGraphics but leaves the batching flag set, unlike flushBatch.
     */
    public final void clearBuffer() {
        graphics.flushBatch();
    }

    /**
     * Does nothing when strokeWidth is zero or less. The controlPoints are converted to screen
     * pixels in place, so calling it twice on the same list scales the points twice. Only the
     * first entry of curveData supplies the texture.
     */
    public final void drawPathImage(SystemImage[] imgArray, short[][] curveData, int strokeWidth, PointList controlPoints, PointList curve, int strokes, int points) {

        if (strokeWidth <= 0) {
            return;
        }
        else {
            
            int i = 0;
            while (i < controlPoints.getCount()) {

                // The conversion is logical to screen pixels. For example, with ratio 2 and
                // offsetX 64, x = 100 becomes 264.
                controlPoints.points[i][0] = (int)(controlPoints.points[i][0] * screenRatio + offsetX);
                controlPoints.points[i][1] = (int)(controlPoints.points[i][1] * screenRatio + offsetY);
                i++;
            }
            geometry.subdivide(controlPoints, curve);
            // The stroke width is scaled by screenRatio as well, so a width of 4 at ratio 2 draws
            // 8 pixels wide.
            graphics.drawStroke(imgArray[curveData[0][DATA_IMAGE_INDEX]], curveData[0][DATA_SRC_X], curveData[0][DATA_SRC_Y], curveData[0][DATA_WIDTH], curveData[0][DATA_HEIGHT], curve, screenRatio * strokeWidth, 1, 1);
        }
    }

    /**
     * Converts the control points in place in the same way as drawPathImage, so the same reuse
     * rule applies. It subdivides with the strokes and points counts and draws fully opaque.
     */
    public final void drawPathImageScaled(SystemImage[] imgArray, short[][] curveData, int strokeWidth, PointList controlPoints, PointList curve, int strokes, int points, int lines, int endX, int endY, int gap, int offset, int origin) {

        if (strokeWidth <= 0) {
            return;
        }
        else {
            
            int i = 0;
            while (i < controlPoints.getCount()) {

                controlPoints.points[i][0] = (int)(controlPoints.points[i][0] * screenRatio + offsetX);
                controlPoints.points[i][1] = (int)(controlPoints.points[i][1] * screenRatio + offsetY);
                i++;
            }
            geometry.subdivideWithGaps(controlPoints, curve, strokes, points);
            graphics.drawCurve(imgArray[curveData[0][DATA_IMAGE_INDEX]], curveData[0][DATA_SRC_X], curveData[0][DATA_SRC_Y], curveData[0][DATA_WIDTH], curveData[0][DATA_HEIGHT], curve, strokes, points, strokeWidth * screenRatio, lines, endX, endY, 255, 1, 1);
        }
    }

    /**
     * Converts the points of polygon to screen pixels in place before drawing, so the list
     * must not be reused unconverted.
     */
    public final void drawUNGImageAt(SystemImage[] imgArray, short[][] ungData, PointList polygon, int red, int green, int blue, int points, int colors, int offset) {
        
        int i = 0;
        while (i < polygon.getCount()) {

            polygon.points[i][0] = (int)(polygon.points[i][0] * screenRatio + offsetX);
            polygon.points[i][1] = (int)(polygon.points[i][1] * screenRatio + offsetY);
            i++;
        }
        // Only the first layout row supplies the texture rectangle for the polygon fill, and alpha
        // is fixed at 255.
        graphics.drawPolygon(imgArray[ungData[0][DATA_IMAGE_INDEX]], ungData[0][DATA_SRC_X], ungData[0][DATA_SRC_Y], ungData[0][DATA_WIDTH], ungData[0][DATA_HEIGHT], polygon, red, green, blue, 255, 1, 1);
    }

    public final int getAdditionalHeight() {
        return additionalHeight;
    }

    /**
     * Returns the offset in screen pixels, not in logical units.
     */
    public final int getOffsetX2() {
        return offsetX;
    }

    public final void clearScreen(int red, int green, int blue, int alpha) {
        graphics.clearScreen(red, green, blue, alpha);
    }

    public final int getOffsetY2() {
        return offsetY;
    }

    /**
     * Wraps one image and source rectangle in a one-row layout with destination (0, 0) and no
     * transform, then draws it at (dstX, dstY) with scale as a percentage. Values outside the
     * short range are truncated by the casts.
     */
    public final void drawImageDirectly(SystemImage imgArray, int x, int y, int width, int height, float dstX, float dstY, float scale) {
        
        SystemImage[] arr = new SystemImage[1];
        arr[0] = imgArray;

        short[][] ungData = new short[1][8];
        ungData[0][DATA_IMAGE_INDEX] = 0;
        ungData[0][DATA_SRC_X] = (short)x;
        ungData[0][DATA_SRC_Y] = (short)y;
        ungData[0][DATA_WIDTH] = (short)width;
        ungData[0][DATA_HEIGHT] = (short)height;
        ungData[0][DATA_TRANSFORM] = 0;

        drawUNGImageWithAngleScale(arr, ungData, dstX, dstY, 0, scale);
    }

    /**
     * Draws a price string centred on x. The text is split greedily into glyphs from
     * PRICE_CHAR_STRINGS, where the first entry that prefixes the rest of the text wins. It
     * returns false for null text or an unknown character, and true once everything has been
     * drawn.
     */
    public final boolean drawLocalizedPrice(SystemImage[] imgArray, UIFImage uifData, int x, int y, String text, boolean dimmed, int scale) {

        if (text != null) {
            numberList.clear();
            boolean match = false;
            int position = 0;
            int i = 0;
            // The counter i only bounds the number of tokens. Parsing is driven by position, which
            // each token advances.
            for (i = 0; i < text.length(); i++) {

                for (int j = 0; j < SystemGraphics.getPriceCharCount(); j++) {

                    if (text.substring(position).startsWith(SystemGraphics.PRICE_CHAR_STRINGS[j])) {

                        match = true;
                        numberList.add(j);
                        // The position advances by the matched glyph's character length, so a
                        // multi-character entry consumes several characters at once.
                        position += SystemGraphics.getPriceCharLength(j);
                        break;
                    }
                }

                if (!match) {

                    if (text.substring(position).startsWith(" ")) {

                        numberList.add(-1);
                        position++;
                    }
                    else {

                        // Drawing only happens after parsing finishes, so an unknown character
                        // leaves nothing drawn.
                        return false;
                    }
                }

                if (position >= text.length()) {
                    break;
                }
                match = false;
            }

            // Each glyph adds one pixel of spacing. For example, widths 20, 10 and 20 give 21 + 11
            // + 21 = 53.
            int length = 0;
            for (i = 0; i < numberList.size(); i++) {

                length += getFrameWidth(uifData, numberList.get(i)) + 1;
            }

            // The running x offset starts at half the first glyph's width so that each glyph is
            // placed by its centre.
            int glyphOffsetX = (getFrameWidth(uifData, numberList.get(0))) / 2;
            // Space entries (-1) move the position forward but draw nothing.
            for (i = 0; i < numberList.size(); i++) {

                if (numberList.get(i) >= 0) {

                    // Dimmed glyphs are tinted to RGB 120 grey.
                    if (dimmed) {

                        drawUNGImage(imgArray, uifData.data[numberList.get(i)], (x - length / 2) + glyphOffsetX, y, 120, 120, 120, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, scale, scale, false);
                    }
                    else {

                        drawUNGImage(imgArray, uifData.data[numberList.get(i)], (x - length / 2) + glyphOffsetX, y, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, scale, scale, false);
                    }
                }

                if (i != numberList.size() - 1) {
                    // The step between neighbouring centres is half of each glyph plus 1. For
                    // example, widths 20 and 10 give 10 + 5 + 1 = 16.
                    glyphOffsetX += (getFrameWidth(uifData, numberList.get(i))) / 2 + (getFrameWidth(uifData, numberList.get(i + 1))) / 2 + 1;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Draws white, opaque and at 100 percent, without thousands gaps or extra spacing.
     */
    public final int drawNumber(SystemImage[] imgArray, UIFImage uifData, int num, int x, int y, int anchor) {
        return drawNumber(imgArray, uifData, num, x, y, anchor, false, 0, 255, 255, 255, 255, 100);
    }

    /**
     * Draws num digit by digit, using uifData.data[d] as the glyph for digit d. It returns the
     * left edge of the last digit drawn, which is the leftmost one, or -1 when uifData is null.
     */
    public final int drawNumber(SystemImage[] imgArray, UIFImage uifData, int num, int x, int y, int anchor, boolean thousandsGap, int extraSpacing, int red, int green, int blue, int alpha, int scale) {
        
        if (uifData == null) {
            return -1;
        }

        // scale is a percentage, so 100 keeps the glyph size. extraSpacing adds spacing in
        // unscaled pixels.
        int ungWidth = (getUNGWidth(uifData.data[0]) + extraSpacing) * scale / 100;
        int height = getUNGHeight(uifData.data[0]) * scale / 100;
        int xOffset = 0;
        int groupGap = 0;
        if (thousandsGap) {

            // The thousands gap is a third of a glyph. For example, width 30 gives 10.
            groupGap = ungWidth / 3;
        }
        int digitCount = 0;
        int gapCount = 0;
        int test1 = num;
        // Counts digits, and adds a gap when the count reaches 4, 7, 10 and so on. For example,
        // 1234567 gives 7 digits and 2 gaps.
        while (0 != test1) {

            digitCount++;
            test1 /= 10;

            // one extra gap for every group of three digits
            if ((digitCount - 1) % 3 == 0 && digitCount >= 4) {
                gapCount++;
            }
        }
        // Zero leaves the loop untouched, so it is counted as one digit here.
        if (0 == num) {
            digitCount = 1;
        }
        // xOffset is the centre of the rightmost digit relative to x. For 3 digits of width 30
        // with no gaps, HCENTER gives 45 - 15 = 30, LEFT gives 90 - 15 = 75, and RIGHT gives -15,
        // which puts the right edge on x. With no horizontal flag, the rightmost digit is centred
        // on x.
        if ((anchor & ANCHOR_HCENTER) != 0) {
            xOffset = ((digitCount * ungWidth + gapCount * groupGap) / 2) - ungWidth / 2;
        } else if ((anchor & ANCHOR_LEFT) != 0) {
            xOffset = (digitCount * ungWidth + gapCount * groupGap) - ungWidth / 2;
        } else if ((anchor & ANCHOR_RIGHT) != 0) {
            xOffset = -ungWidth / 2;
        }
        int rowOffset;
        // Glyphs are drawn around their centre, so TOP moves them down by half a height and BOTTOM
        // moves them up by half.
        if ((anchor & ANCHOR_VCENTER) != 0) {
            rowOffset = 0;
        } else if ((anchor & ANCHOR_TOP) != 0) {
            rowOffset = height / 2;
        } else if ((anchor & ANCHOR_BOTTOM) != 0) {
            rowOffset = -height / 2;
        } else {
            rowOffset = 0;
        }
        int line = 0;
        int result;
        int test2 = UwanUtility.abs(num);
        // digits are drawn from the last one to the first, moving left
        do {

            // The current lowest digit is test2 % 10. Each later digit is drawn one glyph width
            // further left.
            drawUNGImage(imgArray, uifData.data[UwanUtility.abs(test2) % 10], x - line * ungWidth + xOffset, y + rowOffset, red, green, blue, alpha, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, scale, scale, false);
            // This is overwritten on every pass, so it ends as the left edge of the final,
            // leftmost digit.
            result = x + xOffset - (line * ungWidth) - (ungWidth / 2);
            line++;

            // After every third digit from the right, later digits shift left by one gap. The gap
            // is ungWidth / 3 when thousandsGap is set, and 0 otherwise.
            if ((line % 3) == 0) {
                xOffset -= groupGap;
            }
            test2 /= 10;
        } while (test2 != 0);
        return result;
    }

    /**
     * Works like the short drawNumber overload but with thousands gaps turned on.
     */
    public final int drawNumberWithKGAP(SystemImage[] imgArray, UIFImage uifData, int num, int x, int y, int anchor) {
        return drawNumber(imgArray, uifData, num, x, y, anchor, true, 0, 255, 255, 255, 255, 100);
    }

    public final void drawRect(SystemImage[] imgArray, UIFImage uifData, float x, float y, float width, float height, int lineWidth) {

        drawLine(imgArray, uifData, x, y, x + width, y, lineWidth);
        drawLine(imgArray, uifData, x, y, x, y + height, lineWidth);
        drawLine(imgArray, uifData, x + width, y, x + width, y + height, lineWidth);
        drawLine(imgArray, uifData, x, y + height, x + width, y + height, lineWidth);
    }

    /**
     * Draws cached rendered text. Nothing is drawn when cacheFont gives -1, and the slot is
     * stamped as used only after a draw.
     */
    public final void drawString(int x, int y, String text, int anchor) {

        if (text == null) {
            return;
        }

        int dataIndex = cacheFont(text, fontSize);
        if (dataIndex == -1) {
            return;
        }

        int column = 0;
        int row = 0;
        // The text layout is drawn around the point, so LEFT shifts right by half the width to
        // make x the left edge, and RIGHT shifts left by half.
        if ((anchor & ANCHOR_HCENTER) != 0) {
            column = 0;
        }
        else
            if ((anchor & ANCHOR_LEFT) != 0) {
                // getStringWidth calls cacheFont again, which now finds the slot just filled.
                column = getStringWidth(text) / 2;
            }
        else
            if ((anchor & ANCHOR_RIGHT) != 0) {
                column = -getStringWidth(text) / 2;
            }
        else {
            column = 0;
        }

        if ((anchor & ANCHOR_VCENTER) != 0) {
            row = 0;
        }
        else
            if ((anchor & ANCHOR_TOP) != 0) {
                row = getStringHeight(text) / 2;
            }
        else
            if ((anchor & ANCHOR_BOTTOM) != 0) {
                row = -getStringHeight(text) / 2;
            }
        else {
            row = 0;
        }

        // The cached layout rows index into cachedImages through their image-index column.
        drawUNGImage(cachedImages, fontData[dataIndex], column + x, row + y);
        lastUsedTimes[dataIndex] = AbstractUwanMenu.getMenuTime();
    }

    public final void drawUIFImage(SystemImage[] imgArray, UIFImage uifData, float x, float y, int dataIndex) {
        drawUIFImage(imgArray, uifData, x, y, dataIndex, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F);
    }

    /**
     * When dataIndex has a path entry, column 2 adds to the scale at 30 percent per 400 units and
     * column 3 adds to the angle. For example, a path value of 400 at scale 100 gives (100 + 30) *
     * 100 / 100 = 130. A valid dataIndex runs from 0 to getLength() - 1.
     */
    public final void drawUIFImage(SystemImage[] imgArray, UIFImage uifData, float x, float y, int dataIndex, int red, int green, int blue, int alpha, int srcFactor, int dstFactor, int angle, float scale) {
        
        if (uifData != null && uifData.data != null && dataIndex >= 0 && dataIndex <= uifData.getLength() - 1) {

            if (dataIndex < uifData.getPathLength()) {

                scale = (100.0F + uifData.path[dataIndex][2] * 30.0F / 400.0F) * scale / 100.0F;
                angle += uifData.path[dataIndex][3];
            }
            drawUNGImage(imgArray, uifData.data[dataIndex], x, y, red, green, blue, alpha, srcFactor, dstFactor, angle, scale, scale, false);
        }
    }

    /**
     * Unlike the single-scale overload, this one ignores path entries and takes separate
     * horizontal and vertical scales.
     */
    public final void drawUIFImage(SystemImage[] imgArray, UIFImage uifData, float x, float y, int dataIndex, int red, int green, int blue, int alpha, int srcFactor, int dstFactor, int angle, float scaleX, float scaleY) {

        if (uifData == null || uifData.data == null || dataIndex < 0 || dataIndex > uifData.getLength() - 1) {
            return;
        }

        drawUNGImage(imgArray, uifData.data[dataIndex], x, y, red, green, blue, alpha, srcFactor, dstFactor, angle, scaleX, scaleY, false);
    }

    /**
     * Draws white and opaque with normal alpha blending, at the given angle and scale percentage.
     */
    public final void drawUIFImageWithAngleScale(SystemImage[] imgArray, UIFImage uifData, float x, float y, int dataIndex, int angle, float scale) {

        if (dataIndex >= 0 && uifData != null && dataIndex <= uifData.getLength() - 1) {
            drawUIFImage(imgArray, uifData, x, y, dataIndex, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, angle, scale);
        }
    }

    /**
     * Draws white, unrotated and at 100 percent, with caller-chosen blend factors.
     */
    public final void drawUIFImageWithSDFactor(SystemImage[] imgArray, UIFImage uifData, float x, float y, int dataIndex, int srcFactor, int dstFactor) {

        if (dataIndex >= 0 && dataIndex <= uifData.getLength() - 1) {
            drawUIFImage(imgArray, uifData, x, y, dataIndex, 255, 255, 255, 255, srcFactor, dstFactor, 0, 100.0F);
        }
    }

    public final void drawUNGImage(SystemImage[] imgArray, short[][] ungData, float x, float y) {
        drawUNGImage(imgArray, ungData, x, y, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F, 100.0F, false);
    }

    public final void drawUNGImage(SystemImage[] imgArray, short[][] ungData, float x, float y, int alpha) {
        drawUNGImage(imgArray, ungData, x, y, 255, 255, 255, alpha, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100.0F, 100.0F, false);
    }

    /**
     * Draws each row with a non-negative image index as one part at (x, y) plus its destination
     * offset scaled by percent. Negative rows are markers, and a marker may rescale the parts
     * after it. Setting flag true turns off the off-screen culling.
     */
    public final void drawUNGImage(SystemImage[] imgArray, short[][] ungData, float x, float y, int red, int green, int blue, int alpha, int srcFactor, int dstFactor, int angle, float scaleX, float scaleY, boolean flag) {

        if (ungData == null) {
            return;
        }

        // For example, globalAlpha 128 with alpha 200 gives 100. Any non-positive scale or empty
        // layout also skips the call.
        int finalAlpha = globalAlpha * alpha / 255;
        float scale1 = scaleX * globalScale;
        float scale2 = scaleY * globalScale;
        if (finalAlpha <= 0 || ungData.length <= 0 || scale1 <= 0.0F || scale2 <= 0.0F) {
            return;
        }

        int srcX;
        int srcY;
        float markerScale = 1.0F;
        // Only the first maxUNGNumber rows are examined, and marker rows count toward that limit.
        for (int i = 0; i < ungData.length && i < maxUNGNumber; i++) {

            if (ungData[i][DATA_IMAGE_INDEX] < 0) {

                // marker entry (-88, 88, 88) carrying a scale percentage for the following parts
                if (ungData[i][DATA_IMAGE_INDEX] == -88 && ungData[i][DATA_SRC_X] == 88 && ungData[i][DATA_SRC_Y] == 88) {

                    // The marker's scale stays in force for every later part in this call. For
                    // example, a width column of 50 halves them.
                    markerScale = ungData[i][DATA_WIDTH] / 100.0F;
                }
            }
            else {

                float xscale = scale1 * markerScale;
                float yscale = scale2 * markerScale;
                srcX = ungData[i][DATA_SRC_X];
                srcY = ungData[i][DATA_SRC_Y];
                int srcWidth = ungData[i][DATA_WIDTH];
                int srcHeight = ungData[i][DATA_HEIGHT];
                int destX = ungData[i][DATA_DEST_X];
                short destY = ungData[i][DATA_DEST_Y];

                // Mirroring reflects the part across x. A part spanning destX to destX + width
                // moves to span -(destX + width) to -destX; for example, destX 10 with width 20
                // becomes -30. A per-part percentage from the transform code scales that width
                // first.
                if (mirror) {

                    if (ungData[i][DATA_TRANSFORM] == 0) {

                        destX = -(destX + srcWidth);
                    }
                    else {

                        destX = -(destX + ((ungData[i][DATA_TRANSFORM] >> 3) == 0 ? 100 : (ungData[i][DATA_TRANSFORM] >> 3)) * srcWidth / 100);
                    }
                }

                // Parts whose image slot is missing or zero-sized are skipped.
                if (imgArray[ungData[i][DATA_IMAGE_INDEX]] == null || imgArray[ungData[i][DATA_IMAGE_INDEX]].getWidth() == 0 || imgArray[ungData[i][DATA_IMAGE_INDEX]].getHeight() == 0) {
                    continue;
                }

                float x4 = 0.0F;
                float y4 = 0.0F;
                // The position is computed the same way in both branches, and only the size is
                // changed by the per-part percentage. A code of 71 is applied as 72 percent, and
                // any other nonzero code as that percentage.
                if (ungData[i][DATA_TRANSFORM] >> 3 != 0) {

                    // For example, x 160 with destX -20 at xscale 100 gives x4 = 140.
                    x4 = x + destX * xscale / 100.0F;
                    y4 = destY * yscale / 100.0F + y;
                    if (ungData[i][DATA_TRANSFORM] >> 3 == 71) {

                        yscale = yscale * 72.0F / 100.0F;
                        xscale = xscale * 72.0F / 100.0F;
                    }
                    else {

                        xscale = xscale * (ungData[i][DATA_TRANSFORM] >> 3) / 100.0F;
                        yscale = yscale * (ungData[i][DATA_TRANSFORM] >> 3) / 100.0F;
                    }
                }
                else {

                    x4 = x + destX * xscale / 100.0F;
                    y4 = destY * yscale / 100.0F + y;
                }
                // Mirroring swaps TRANS_NONE and TRANS_MIRROR and leaves the other transforms
                // unchanged.
                int transform = ungData[i][DATA_TRANSFORM] % 8;
                if (mirror) {

                    if (transform == 0) {
                        transform = TRANS_MIRROR;
                    } else if (transform == TRANS_MIRROR) {
                        transform = 0;
                    }
                }
                // Trims the source rectangle so that only the part inside the clip is sent,
                // converting logical overhang back to source pixels with * 100 / scale. For
                // example, with clipX 0, x4 -10 and xscale 100, srcX grows by 10, srcWidth shrinks
                // by 10 and x4 becomes 0. Only transforms 0, 1 and 2 are trimmed.
                if (clipEnabled) {

                    switch (transform) {

                        case TRANS_NONE /* 0 */:
                            if (x4 < clipX) {

                                srcX += (int)((clipX - x4) * 100.0F / xscale);
                                srcWidth -= (int)((clipX - x4) * 100.0F / xscale);
                                x4 += clipX - x4;
                            }
                            if (srcWidth * xscale / 100.0F + x4 > clipX + clipWidth) {
                                srcWidth = (int)((clipX + clipWidth - x4) * 100.0F / xscale);
                            }
                            if (y4 < clipY) {

                                srcY += (int)((clipY - y4) * 100.0F / yscale);
                                srcHeight -= (int)((clipY - y4) * 100.0F / yscale);
                                y4 += clipY - y4;
                            }
                            if (srcHeight * yscale / 100.0F + y4 > clipY + clipHeight) {
                                srcHeight = (int)((clipY + clipHeight - y4) * 100.0F / yscale);
                            }
                            break;
                        // Here the source is flipped vertically, so a cut at the top shortens the
                        // source without moving srcY, while a cut at the bottom moves srcY
                        // forward.
                        case TRANS_MIRROR_ROT180 /* 1 */:
                            if (x4 < clipX) {

                                srcX += (int)((clipX - x4) * 100.0F / xscale);
                                srcWidth -= (int)((clipX - x4) * 100.0F / xscale);
                                x4 += clipX - x4;
                            }
                            if (srcWidth + x4 > clipX + clipWidth) {
                                srcWidth = (int)((clipX + clipWidth - x4) * 100.0F / xscale);
                            }
                            if (y4 < clipY) {

                                srcHeight -= (int)((clipY - y4) * 100.0F / yscale);
                                y4 = clipY;
                            }
                            if (srcHeight + y4 > clipY + clipHeight) {

                                srcY += (int)((srcHeight - (clipY + clipHeight - y4)) * 100.0F / yscale);
                                srcHeight = (int)((clipY + clipHeight - y4) * 100.0F / yscale);
                            }
                            break;
                        // Here the source is flipped horizontally, so a cut at the left shortens
                        // the source without moving srcX, and the right-edge case recomputes srcX.
                        case TRANS_MIRROR /* 2 */:
                            if (x4 < clipX) {

                                srcWidth -= (int) ((clipX - x4) * 100.0F / xscale);
                                x4 += clipX - x4;
                            }
                            if (srcWidth + x4 > clipX + clipWidth) {
                                srcX = (int) ((srcX + srcWidth - (clipX + clipWidth - x4)) * 100.0F / xscale);
                                srcWidth = (int) ((clipX + clipWidth - x4) * 100.0F / xscale);
                            }
                            if (y4 < clipY) {

                                srcY += (int) ((clipY - y4) * 100.0F / yscale);
                                srcHeight -= (int) ((clipY - y4) * 100.0F / yscale);
                                y4 += clipY - y4;
                            }
                            if (srcHeight + y4 > clipY + clipHeight) {
                                srcHeight = (int) ((clipY + clipHeight - y4) * 100.0F / yscale);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Parts trimmed to nothing are dropped, as are parts whose source origin falls
                // before the negative logical screen offset.
                if (srcX < -Math.ceil(offsetX / screenRatio) || srcWidth <= 0 || srcY < -Math.ceil(offsetY / screenRatio) || srcHeight <= 0) {
                    continue;
                }

                // From here on, coordinates are in screen pixels.
                float x1 = x4 * screenRatio;
                float screenX = x1 + offsetX;
                float screenY = y4 * screenRatio + offsetY;
                
                boolean flag1 = (int)(srcWidth * xscale / 100F) == 360 && (int)(srcHeight * yscale / 100F) == 570 && x == 160.0F && y == 240.0F;
                if (flag1 && screenX < 0.0F && screenX > -1F) {
                    screenX = 0.0F;
                }

                // Culling is skipped for rotated parts, because the rotation pivot (x, y) can move
                // them back onto the screen.
                if (!flag && angle == 0) {

                    // skip parts that lie completely outside the screen
                    switch (transform) {
                        case TRANS_NONE /* 0 */:
                        case TRANS_ROT180 /* 3 */:
                            if (screenX > screenWidth || screenY > screenHeight || srcWidth * screenRatio * xscale / 100F + screenX < 0.0F) {
                                continue;
                            }
                            if (srcHeight * screenRatio * yscale / 100F + screenY < 0.0F) {
                                continue;
                            }
                            break;
                        case TRANS_MIRROR_ROT180 /* 1 */:
                        // Transforms 1 and 2 are never culled.
                        case TRANS_MIRROR /* 2 */:
                            break;
                        default:
                            // Transforms 4 to 7 turn the part by 90 or 270 degrees, so height and
                            // width swap roles on screen.
                            if (screenX > screenWidth || screenY > screenHeight || srcHeight * screenRatio * yscale / 100F + screenX < 0.0F) {
                                continue;
                            }
                            if (srcWidth * screenRatio * xscale / 100F + screenY < 0.0F) {
                                continue;
                            }
                            break;
                    }
                }

                // Consecutive parts that share an image stay in one batch. A change of image
                // flushes the pending draws, and startBatch then re-enables batching after
                // flushBatch cleared it.
                if (batching) {

                    if (lastImage == null) {
                        lastImage = imgArray[ungData[i][DATA_IMAGE_INDEX]];
                    }
                    else
                        if (lastImage != imgArray[ungData[i][DATA_IMAGE_INDEX]]) {

                        flushBatch();
                        startBatch();
                        lastImage = imgArray[ungData[i][DATA_IMAGE_INDEX]];
                    }
                }
                
                
                // The scales passed on include screenRatio, and the last two arguments are the
                // rotation pivot (x, y) in screen pixels.
                graphics.drawImage(imgArray[ungData[i][DATA_IMAGE_INDEX]], srcX, srcY, srcWidth, srcHeight, transform, screenX, screenY, red, green, blue, finalAlpha, srcFactor, dstFactor, angle, xscale * screenRatio, yscale * screenRatio, screenRatio * x + offsetX, screenRatio * y + offsetY);
            }
        }
    }

    /**
     * Draws white and opaque with normal alpha blending, using one scale percentage for both axes.
     */
    public final void drawUNGImageWithAngleScale(SystemImage[] imgArray, short[][] ungData, float x, float y, int angle, float scale) {
        drawUNGImage(imgArray, ungData, x, y, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA, SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, angle, scale, scale, false);
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Clips to the whole visible screen in logical units, with a margin of 10. For example, ratio
     * 2, offsetX 64 and screenWidth 768 give clipX -32 and clipWidth 394.
     */
    public final void updateClipBounds() {

        clipEnabled = true;
        clipX = (int) -Math.ceil(offsetX / screenRatio);
        clipY = (int) -Math.ceil(offsetY / screenRatio);
        clipWidth = (int) Math.ceil(screenWidth / screenRatio) + 10;
        clipHeight = (int) Math.ceil(screenHeight / screenRatio) + 10;
    }

    /**
     * Flushes pending draws and leaves batching mode. Later parts are not batched until startBatch
     * is called.
     */
    public final void flushBatch() {

        graphics.flushBatch();
        batching = false;
    }

    /**
     * Starts a new batch in SystemGraphics but does not set this class's batching flag or reset
     * lastImage.
     */
    public final void endFrame() {
        graphics.beginBatch();
    }

    /**
     * Returns the destination x of the first row whose image index is strictly above 0, so rows
     * using image 0 are skipped. It returns 0 when there is no such row.
     */
    public final int getDestX(short[][] ungData) {

        int x = 0;
        if (ungData != null) {

            int i = 0;
            while (i < ungData.length) {

                if (ungData[i][DATA_IMAGE_INDEX] > 0) {

                    x = ungData[i][DATA_DEST_X];
                    return x;
                }
                i++;
            }
        }
        return x;
    }

    /**
     * Zero counts as one digit. Division truncates toward zero, so -45 gives 2.
     */
    public final int getNumberDigit(int number) {

        int count = 0;
        if (number != 0) {

            int temp = number;
            while (0 != temp) {

                count++;
                temp /= 10;
            }
        }
        else {
            count = 1;
        }
        return count;
    }

    /**
     * This must match drawNumber's layout: digits times glyph width, plus one third of a glyph for
     * each thousands gap when thousandsGap is set. For example, 1234567 with width 30 gives
     * 7 * 30 + 2 * 10 = 230.
     */
    public final int getNumberWidth(UIFImage uifData, int num, boolean thousandsGap) {

        int strokes = 0;
        int value1 = 0;
        int value2 = 0;
        int test = num;
        while (0 != test) {

            value2++;
            test /= 10;

            if ((value2 - 1) % 3 == 0 && value2 >= 4) {
                value1++;
            }
        }
        if (0 == num) {
            value2 = 1;
        }
        // The width of glyph 0 stands for every digit, as it does in drawNumber.
        int ungWidth = getUNGWidth(uifData.data[0]);
        if (thousandsGap) {

            strokes = ungWidth / 3;
        }
        return value1 * strokes + value2 * ungWidth;
    }

    /**
     * Returns the centre x of one row relative to the layout origin: half its width plus its
     * destination x.
     */
    public final int getOffsetX(short[] ungData) {

        if (ungData != null) {
            return ungData[DATA_WIDTH] / 2 + ungData[DATA_DEST_X];
        } else {
            return 0;
        }
    }

    /**
     * Returns the centre y of one row relative to the layout origin: half its height plus its
     * destination y.
     */
    public final int getOffsetY(short[] ungData) {

        if (ungData != null) {
            return ungData[DATA_HEIGHT] / 2 + ungData[DATA_DEST_Y];
        } else {
            return 0;
        }
    }

    /**
     * Returns the first row whose image index equals end, or null when there is none or the layout
     * is null.
     */
    public final short[] getReferenceUNGData(short[][] ungData, int end) {

        short[] ungs = null;
        if (ungData != null) {

            int i = 0;
            while (i < ungData.length) {

                if (ungData[i][DATA_IMAGE_INDEX] == end) {

                    ungs = ungData[i];
                    return ungs;
                }
                i++;
            }
        }
        return ungs;
    }

    /**
     * Works like getOffsetX but measured from the logical centre, so null gives 160.
     */
    public final int getReferenceX(short[] ungData) {

        if (ungData != null) {
            return 160 + (ungData[DATA_WIDTH] / 2) + ungData[DATA_DEST_X];
        } else {
            return 160;
        }
    }

    /**
     * Works like getOffsetY but measured from the logical centre, so null gives 240.
     */
    public final int getReferenceY(short[] ungData) {

        if (ungData != null) {
            return 240 + (ungData[DATA_HEIGHT] / 2) + ungData[DATA_DEST_Y];
        } else {
            return 240;
        }
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final float getScreenRatio() {
        return screenRatio;
    }

    public final int getScreenRatioType() {
        return screenRatioType;
    }

    /**
     * May insert the string into the text cache, and returns 0 when cacheFont gives -1.
     */
    public final int getStringWidth(String start) {

        int end = cacheFont(start, fontSize);
        int result = 0;
        if (end != -1) {
            result = getUNGWidth(fontData[end]);
        }
        return result;
    }

    /**
     * Returns 0 for a null image or an index outside 0 to getLength() - 1.
     */
    public final int getUIFHeight(UIFImage uifData, int dataIndex) {

        if (dataIndex < 0 || uifData == null || dataIndex >= uifData.getLength()) {
            return 0;
        }

        return getUNGHeight(uifData.data[dataIndex]);
    }

    public final int getUIFWidth(UIFImage uifData, int dataIndex) {

        if (dataIndex < 0 || uifData == null || dataIndex >= uifData.getLength()) {
            return 0;
        }

        return getUNGWidth(uifData.data[dataIndex]);
    }

    /**
     * Measures the bounding height of all parts, from the smallest destination y to the furthest
     * bottom edge. For example, rows at -10 with height 20 and at 5 with height 30 give 35 - (-10)
     * = 45. Transforms 4 to 7 are turned, so the width column supplies their height.
     */
    public final int getUNGHeight(short[][] ungData) {

        if (ungData == null || ungData.length == 0) {
            return 0;
        }

        float markerScale = 1.0F;
        int min_y = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < ungData.length; i++) {

            if (ungData[i][DATA_IMAGE_INDEX] < 0) {

                if (ungData[i][DATA_IMAGE_INDEX] == -88 && ungData[i][DATA_SRC_X] == 88 && ungData[i][DATA_SRC_Y] == 88) {

                    markerScale = ungData[i][DATA_WIDTH] / 100.0F;
                }
            }
            else {

                if (ungData[i][DATA_DEST_Y] < min_y) {
                    min_y = ungData[i][DATA_DEST_Y];
                }
                // The part scale comes from the transform code divided by 8, matching the shift in
                // drawUNGImage.
                int partScale = ungData[i][DATA_TRANSFORM] / 8 == 0 ? 100 : ungData[i][DATA_TRANSFORM] / 8;
                switch (ungData[i][DATA_TRANSFORM] % 8) {
                    case TRANS_NONE /* 0 */:
                    case TRANS_MIRROR_ROT180 /* 1 */:
                    case TRANS_MIRROR /* 2 */:
                    case TRANS_ROT180 /* 3 */:
                        if (ungData[i][DATA_DEST_Y] + (ungData[i][DATA_HEIGHT] * partScale / 100) > maxY) {
                            maxY = (int) (ungData[i][DATA_DEST_Y] + partScale * (ungData[i][DATA_HEIGHT] * markerScale) / 100.0F);
                        }
                        break;
                    default:
                        if (ungData[i][DATA_DEST_Y] + (ungData[i][DATA_WIDTH] * partScale / 100) > maxY) {
                            maxY = (int) (ungData[i][DATA_DEST_Y] + partScale * (ungData[i][DATA_WIDTH] * markerScale) / 100.0F);
                        }
                        break;
                }
            }
        }

        return maxY - min_y;
    }

    /**
     * Works like getUNGHeight across x, using the height column for the turned transforms 4 to 7.
     */
    public final int getUNGWidth(short[][] ungData) {

        if (ungData == null || ungData.length == 0) {
            return 0;
        }
        float markerScale = 1.0F;
        int min_x = Integer.MAX_VALUE;
        int max_x = Integer.MIN_VALUE;
        for (int i = 0; i < ungData.length; i++) {

            if (ungData[i][DATA_IMAGE_INDEX] < 0) {

                if (ungData[i][DATA_IMAGE_INDEX] == -88 && ungData[i][DATA_SRC_X] == 88 && ungData[i][DATA_SRC_Y] == 88) {

                    markerScale = ungData[i][DATA_WIDTH] / 100.0F;
                }
            }
            else {

                if (ungData[i][DATA_DEST_X] < min_x) {
                    min_x = ungData[i][DATA_DEST_X];
                }
                int partScale = ungData[i][DATA_TRANSFORM] / 8 == 0 ? 100 : ungData[i][DATA_TRANSFORM] / 8;
                switch (ungData[i][DATA_TRANSFORM] % 8) {
                    case TRANS_NONE /* 0 */:
                    case TRANS_MIRROR_ROT180 /* 1 */:
                    case TRANS_MIRROR /* 2 */:
                    case TRANS_ROT180 /* 3 */:
                        if (ungData[i][DATA_DEST_X] + (ungData[i][DATA_WIDTH] * partScale / 100) > max_x) {
                            max_x = (int) (ungData[i][DATA_DEST_X] + partScale * (ungData[i][DATA_WIDTH] * markerScale) / 100.0F);
                        }
                        break;
                    default:
                        if (ungData[i][DATA_DEST_X] + (ungData[i][DATA_HEIGHT] * partScale / 100) > max_x) {
                            max_x = (int) (ungData[i][DATA_DEST_X] + partScale * (ungData[i][DATA_HEIGHT] * markerScale) / 100.0F);
                        }
                        break;
                }
            }
        }
        return max_x - min_x;
    }

    /**
     * Returns the screen offset in logical units, positive for x right of 160 and negative
     * otherwise. For example, offsetX 64 at ratio 2 gives 32 or -32.
     */
    public final int getiPadOffsetX(int x) {
        return x > 160 ? (int)(offsetX / screenRatio) : (int)(-offsetX / screenRatio);
    }

    /**
     * Returns a positive result when flag is false and a negative one when it is true.
     */
    public final int getiPadOffsetX(boolean flag) {
        return !flag ? (int)(offsetX / screenRatio) : (int)(-offsetX / screenRatio);
    }

    /**
     * The region is a width x height box centred on (initialX, initialY), with edges counting as
     * inside.
     */
    public final boolean isInsideRegion(int pressedX, int pressedY, int initialX, int initialY, int width, int height) {
        return pressedX >= initialX - (width / 2) && pressedX <= (width / 2) + initialX && pressedY >= initialY - (height / 2) && pressedY <= (height / 2) + initialY;
    }

    /**
     * Uses the whole layout's bounding size as a box centred on (initialX, initialY).
     */
    public final boolean isInsideRegion(int pressedX, int pressedY, int initialX, int initialY, short[][] ungData) {
        return isInsideRegion(pressedX, pressedY, initialX, initialY, UwanGraphics.getInstance().getUNGWidth(ungData), UwanGraphics.getInstance().getUNGHeight(ungData));
    }

    public final boolean isInsideRegion(short[][] ungData, int imageIndex, int x, int y) {

        boolean bool = false;
        if (ungData != null) {

            int entry = 0;
            while (entry < ungData.length && ungData[entry][DATA_IMAGE_INDEX] != imageIndex) {
                entry++;
            }
            if (entry >= ungData.length) {
                // The value Integer.MAX_VALUE marks "not found", and the short-circuit then stops
                // the entry from being indexed.
                entry = Integer.MAX_VALUE;
            }

            // Entry coordinates are relative to the logical centre (160, 240), so a hit entry adds
            // that back. Edges count as inside. The entry is the first one whose image index
            // equals imageIndex.
            if (entry == Integer.MAX_VALUE || x < ungData[entry][DATA_DEST_X] + 160 || x > ungData[entry][DATA_DEST_X] + 160 + ungData[entry][DATA_WIDTH] || y < ungData[entry][DATA_DEST_Y] + 240 || y > ungData[entry][DATA_DEST_Y] + 240 + ungData[entry][DATA_HEIGHT]) {
                return bool;
            }
            else {
                bool = true;
                return bool;
            }

        }
        return bool;
    }

    /**
     * Works like isInsideRegion for one entry, but measures from (originX, originY) instead of the
     * logical centre. ungData must not be null.
     */
    public final boolean isInsideRegionForSFXMusic(short[][] ungData, int imageIndex, int x, int y, int originX, int originY) {

        int entry = 0;
        while (entry < ungData.length && ungData[entry][DATA_IMAGE_INDEX] != imageIndex) {
            entry++;
        }
        if (entry >= ungData.length) {
            entry = Integer.MAX_VALUE;
        }
        boolean inside = false;
        if (entry != Integer.MAX_VALUE && x >= ungData[entry][DATA_DEST_X] + originX && x <= ungData[entry][DATA_DEST_X] + originX + ungData[entry][DATA_WIDTH] && y >= ungData[entry][DATA_DEST_Y] + originY && y <= ungData[entry][DATA_DEST_Y] + originY + ungData[entry][DATA_HEIGHT]) {

            inside = true;
        }
        return inside;
    }

    public final boolean isInsideRegionWithPressedXY(short[][] ungData, int imageIndex, int x, int y) {
        // Requires both the current point and the recorded press point to fall in the same entry.
        return isInsideRegionWithoutPressedXY(ungData, imageIndex, x, y) && isInsideRegionWithoutPressedXY(ungData, imageIndex, pressedX, pressedY);
    }

    /**
     * Works the same test as isInsideRegion(ungData, imageIndex, x, y), but ungData must not be
     * null.
     */
    public final boolean isInsideRegionWithoutPressedXY(short[][] ungData, int imageIndex, int x, int y) {

        int entry = 0;
        while (entry < ungData.length && ungData[entry][DATA_IMAGE_INDEX] != imageIndex) {
            entry++;
        }
        if (entry >= ungData.length) {
            entry = Integer.MAX_VALUE;
        }
        boolean inside = false;
        if (entry != Integer.MAX_VALUE && x >= ungData[entry][DATA_DEST_X] + 160 && x <= ungData[entry][DATA_DEST_X] + 160 + ungData[entry][DATA_WIDTH] && y >= ungData[entry][DATA_DEST_Y] + 240 && y <= ungData[entry][DATA_DEST_Y] + 240 + ungData[entry][DATA_HEIGHT]) {

            inside = true;
        }
        return inside;
    }

    /**
     * Compares the aspect ratio in thousandths. For example, height 960 over width 480 gives 2000
     * and returns true, while 480 over 320 gives 1500 and returns false.
     */
    public final boolean isiPhone5Rario() {
        return screenHeight * 1000 / screenWidth >= 1775;
    }

    public final void recordPressedXY(int x, int y) {

        pressedX = x;
        pressedY = y;
    }

    public final void resetGlobalAlpha() {
        globalAlpha = 255;
    }

    public final void resetGlobalClip() {
        clipEnabled = false;
    }

    public final void resetMaxUNGNumber() {
        maxUNGNumber = Integer.MAX_VALUE;
    }

    /**
     * Only the string keys are cleared. The slots then count as empty, so cacheFont refills them
     * from slot 0 and renders each string again.
     */
    public final void resetOpenGLStatus() {
        
        graphics.resetOpenGLStatus();
        int index = 0;
        while (index < MAX_TEXT_NUMBERS) {

            cachedStrings[index] = null;
            index++;
        }
    }

    /**
     * Clearing lastImage lets the first part drawn afterwards bind its own image without a flush.
     */
    public final void startBatch() {
        
        graphics.beginBatch();
        lastImage = null;
        batching = true;
    }

    public final void setAdditionalHeight(int additionalHeight) {
        this.additionalHeight = additionalHeight;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Negative values clamp to 0, while values above 255 are stored unchanged.
     */
    public final void setGlobalAlpha(int globalAlpha) {

        if (globalAlpha < 0) {
            this.globalAlpha = 0;
        } else {
            this.globalAlpha = globalAlpha;
        }
    }
    
    /**
     * Takes the rectangle in logical coordinates, the same space as the positions passed to
     * drawUNGImage.
     */
    public final void setGlobalClip(int x, int y, int width, int height) {

        clipEnabled = true;
        clipX = x;
        clipY = y;
        clipWidth = width;
        clipHeight = height;
    }

    public final void setGlobalClip(short[][] ungData, int imageIndex, int extraY) {

        if (ungData != null) {

            int entry = 0;
            while (entry < ungData.length && ungData[entry][DATA_IMAGE_INDEX] != imageIndex) {
                entry++;
            }
            if (entry >= ungData.length) {
                entry = -1;
            }

            if (entry == -1) {
                return;
            }

            clipEnabled = true;
            this.clipX = ungData[entry][DATA_DEST_X] + 160;
            // The clip comes from the entry whose image index equals imageIndex, moved to the
            // logical centre (160, 240), and extraY moves it down. Nothing changes when no such
            // entry exists.
            this.clipY = ungData[entry][DATA_DEST_Y] + 240 + extraY;
            this.clipWidth = ungData[entry][DATA_WIDTH];
            clipHeight = ungData[entry][DATA_HEIGHT];
            if (this.clipX == 0 && this.clipY == 0 && this.clipWidth == 320) {
                return;
            }
        }
    }

    /**
     * Multiplies the per-call scale percentages, so 1 keeps the natural size.
     */
    public final void setGlobalScale(float globalScale) {
        this.globalScale = globalScale;
    }

    public final void setMirror(boolean enabled) {
        mirror = enabled;
    }

    public final void setScreenRatioType(int ratioType) {
        screenRatioType = ratioType;
    }

    /**
     * Sets the logical-to-screen mapping. For example, ratio 2 with x 64 puts logical 0 at screen
     * pixel 64. It also turns off mirroring and batching, but leaves the clip and lastImage as
     * they were.
     */
    public final void setupScreen(int width, int height, float ratio, int x, int y) {
        
        screenWidth = width;
        screenHeight = height;
        screenRatio = ratio;
        offsetX = x;
        offsetY = y;
        graphics.setScreenHeight(width, height);
        mirror = false;
        batching = false;
    }


}
