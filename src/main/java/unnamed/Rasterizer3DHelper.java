/*
 * Routes 3D triangle and scanline drawing to one of two rasterizers that share a single
 * RasterizerClip, and builds the lookup tables they read. The static initializer fills fixed-point
 * reciprocal, sine and cosine tables and allocates the colour table. It then creates the shared
 * state, builds both rasterizers around it, and starts on the software one. setTextureMode and its
 * copies switch the active rasterizer, and every draw method forwards its arguments unchanged to
 * whichever rasterizer is active at call time, so the mode must be chosen before drawing.
 * setViewport turns a clip rectangle into a width, a height and per-row start offsets; the
 * buildColourTable methods fill the colour table from HSL indices with gamma. Many members are
 * copies with the same or nearly the same body under suffixed names, so a change to one must be
 * repeated in each copy.
 */
package unnamed;

import net.runelite.rs.api.RSRasterizer3D;

public class Rasterizer3DHelper implements RSRasterizer3D {
    /**
     * Built once in the static initializer around the shared renderState; it becomes active only
     * through setTextureMode and its copies, and only while Rasterizer2D.depth is non-null.
     */
    static final AbstractRasterizer texturedRasterizer;
    /**
     * Entry i holds 32768 / i, truncated, for i from 1 to 511 (for example 3 gives 10922); entry 0
     * stays 0.
     */
    static int[] reciprocalShortTable;
    /**
     * Entry i holds 65536 / i, truncated, for i from 1 to 2047 (for example 100 gives 655); entry
     * 0 stays 0, so a caller must not rely on it as a reciprocal.
     */
    static int[] reciprocalTable;
    /**
     * 512 palette rows of 128 entries each, indexed as row * 128 + lightness step. It stays all
     * zero until a buildColourTable method runs, and the range builders never store 0 in an entry
     * they write.
     */
    public static int[] colourTable;
    /**
     * A single instance passed to both rasterizers, so the viewport, row offsets and texture
     * loader set through this class apply to whichever rasterizer is active.
     */
    public static RasterizerClip renderState;
    /**
     * 2048 entries of cos(i * 0.0030679615) scaled by 65536 and truncated toward zero, so each
     * value is fixed point with 16 fractional bits.
     */
    public static int[] cosTable;
    /**
     * Starts as softwareRasterizer. Only the setTextureMode methods and tintPixels replace it, and
     * each draw method reads it at call time.
     */
    static AbstractRasterizer activeRasterizer;
    /**
     * Built in the static initializer around the same renderState as texturedRasterizer, and used
     * whenever textures are off or Rasterizer2D.depth is null.
     */
    static final AbstractRasterizer softwareRasterizer;
    /**
     * Same layout and scaling as cosTable, but holds the sine of each step.
     */
    public static int[] sinTable;

    /**
     * Passes all twelve arguments in order to rasterizeBlock, so the result depends on which
     * rasterizer the last mode switch left active.
     */
    static void drawTriangleFlat(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float bone1, final float bone2, final float bone3, final int ivar100, final int ivar101, final int ivar102) {
        Rasterizer3DHelper.activeRasterizer.rasterizeBlock(x1, y1, x2, y2, x3, y3, bone1, bone2, bone3, ivar100, ivar101, ivar102);
    }

    /**
     * The textured rasterizer is chosen only when textures are requested and Rasterizer2D.depth is
     * non-null; any other case falls back to the software rasterizer.
     */
    public static void setTextureMode(final boolean textured) {
        // Rasterizer2D.depth is read only here, so if it becomes null or non-null later the mode
        // has to be set again to take effect.
        if (textured && Rasterizer2D.depth != null) {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.texturedRasterizer;
        }
        else {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.softwareRasterizer;
        }
    }

    /**
     * Copies the current Rasterizer2D clip rectangle into the 3D state; call it after that
     * rectangle changes so 3D drawing uses the same area and row offsets.
     */
    public static void resetViewport() {
        setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom);
    }

    /**
     * Fills all 512 rows, which is every entry of colourTable. brightness is the gamma exponent:
     * above 1 darkens mid tones (a channel at half gives 0.5^2 = 0.25 at gamma 2) and below 1
     * lightens them.
     */
    public static void buildColourTable(final double brightness) {
        buildColourTableRange(brightness, 0, 512);
    }

    /**
     * Returns renderState.clipMidX, the same field that getClipRightB, getClipRightC,
     * getClipRightD and getCenterX return.
     */
    static int getClipRight() {
        return Rasterizer3DHelper.renderState.clipMidX;
    }

    // Raises each 8-bit channel of an RGB value to the given gamma.
    static int gammaCorrectChannel(final int rgb, final double gamma) {
        // Each channel is divided by 256, raised to gamma, multiplied by 256 and truncated, e.g.
        // 128 at gamma 2 gives 64. The red shift has no mask, so bits above 23 must be clear. For
        // gamma above zero, each result stays below 256 and no channel carries into the next.
        return ((int)(Math.pow((rgb >> 16) / 256.0, gamma) * 256.0) << 16) + ((int)(Math.pow((rgb >> 8 & 0xFF) / 256.0, gamma) * 256.0) << 8) + (int)(Math.pow((rgb & 0xFF) / 256.0, gamma) * 256.0);
    }

    /**
     * Returns clipMidX, the same value as getClipRight.
     */
    static int getClipRightB() {
        return Rasterizer3DHelper.renderState.clipMidX;
    }

    /**
     * Returns clipMidY; getClipBottomB and getClipBottomC read the same field.
     */
    static int getClipBottom() {
        return Rasterizer3DHelper.renderState.clipMidY;
    }

    /**
     * Returns clipNegativeMidX, the field that all the getClipLeft copies share.
     */
    static int getClipLeft() {
        return Rasterizer3DHelper.renderState.clipNegativeMidX;
    }

    /**
     * Returns clipMidX2, which is a separate field from the clipMidX returned by getClipRight.
     */
    static int getClipTop() {
        return Rasterizer3DHelper.renderState.clipMidX2;
    }

    /**
     * Same selection rule as setTextureMode.
     */
    public static void setTextureModeB(final boolean textured) {
        if (textured && Rasterizer2D.depth != null) {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.texturedRasterizer;
        }
        else {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.softwareRasterizer;
        }
    }

    /**
     * If tint is null while the textured rasterizer is active, the switch to software is not
     * undone, so later draw calls also run on the software rasterizer until the mode is set again.
     */
    public static void tintPixels(final int[] region, final int offset, final int length, final float[] tint) {
        if (tint == null && Rasterizer3DHelper.activeRasterizer == Rasterizer3DHelper.texturedRasterizer) {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.softwareRasterizer;
        }
        Rasterizer3DHelper.activeRasterizer.drawScanline(region, offset, length, tint);
    }

    /**
     * Passes the position, float and palette arguments in order to drawPaletteTriangle on the
     * active rasterizer.
     */
    static void drawTriangleLit(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float tM, final float bM, final float nM, final int colour, final byte light, final byte saturation, final byte hue, final byte shadow) {
        Rasterizer3DHelper.activeRasterizer.drawPaletteTriangle(x1, y1, x2, y2, x3, y3, tM, bM, nM, colour, light, saturation, hue, shadow);
    }

    /**
     * Returns clipMaxX, which setViewport sets to right minus left.
     */
    static int getClipWidth() {
        return Rasterizer3DHelper.renderState.clipMaxX;
    }

    /**
     * Returns renderState.zoom, the field that getPixelCountB and getPixelCountC also read.
     */
    public static int getPixelCount() {
        return Rasterizer3DHelper.renderState.zoom;
    }

    /**
     * Same as resetViewport; it goes through setViewport, not setViewportB.
     */
    public static void resetViewportB() {
        setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom);
    }

    /**
     * Returns clipMidY.
     */
    static int getClipBottomB() {
        return Rasterizer3DHelper.renderState.clipMidY;
    }

    /**
     * Delegates to centerClipOnRasterE on the shared state. setViewport calls it right after
     * storing the new width and height and before it rebuilds the row offsets.
     */
    public static void clearBuffer() {
        Rasterizer3DHelper.renderState.centerClipOnRasterE();
    }

    public static void fillScanline(final int loop, final int col) {
        // buffer[0] is the pixel index of the viewport's top-left corner, which setViewport
        // writes.
        final int pointBuffer = Rasterizer3DHelper.renderState.buffer[0];
        // Splits that index into row and column of the Rasterizer2D image. With width 765 and
        // index 3830, the row is 5 and the column is 3830 - 3825 = 5. Rasterizer2D.width must be
        // non-zero.
        final int rowStart = pointBuffer / Rasterizer2D.width;
        final int pixelOffset = pointBuffer - rowStart * Rasterizer2D.width;
        // The column and the row are passed in that order, with loop and col around them.
        Rasterizer3DHelper.renderState.setClipFrame(loop, pixelOffset, col, rowStart);
    }

    public static void fillSpan(final int offset, final int startColumn, final int value) {
        // Forwards its three arguments unchanged to updateClipFlag on the shared state.
        Rasterizer3DHelper.renderState.updateClipFlag(offset, startColumn, value);
    }

    static void drawTexturedTriangle(final int xA, final int yA, final int xB, final int yB, final int xC, final int yC, final float uA, final float uB, final float uC, final int xA2, final int xB2, final int xC2, final int yA2, final int yB2, final int yC2, final int eAp, final int eBp, final int eCp, final int vAp, final int vBp, final int vCp, final int plane) {
        // All 22 arguments go to drawShaded in the order received.
        Rasterizer3DHelper.activeRasterizer.drawShaded(xA, yA, xB, yB, xC, yC, uA, uB, uC, xA2, xB2, xC2, yA2, yB2, yC2, eAp, eBp, eCp, vAp, vBp, vCp, plane);
    }

    public static void drawShadedTriangle(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float bone1, final float bone2, final float bone3, final int hslc) {
        // Forwards to rasterizeLine, not rasterizeBlock, which drawTriangleFlat and
        // drawShadedTriangleB use.
        Rasterizer3DHelper.activeRasterizer.rasterizeLine(x1, y1, x2, y2, x3, y3, bone1, bone2, bone3, hslc);
    }

    static int getClipWidthB() {
        return Rasterizer3DHelper.renderState.clipMaxX;
    }

    static void drawGouraudTriangle(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float xV, final float yV, final float zV, final int topRgb, final int bottomRgb, final int midRgb, final int topA, final int bottomA, final int midA, final int topShade, final int midShade, final int bottomShade, final int texture, final int middleY, final int bottomY, final int topY) {
        // The colour, alpha and shade groups arrive in top, bottom, middle order for colour and
        // alpha but top, middle, bottom for shade, and are passed on exactly as received.
        Rasterizer3DHelper.activeRasterizer.rasterizeSpan(x1, y1, x2, y2, x3, y3, xV, yV, zV, topRgb, bottomRgb, midRgb, topA, bottomA, midA, topShade, midShade, bottomShade, texture, middleY, bottomY, topY);
    }

    public static void setTextureSource(final TextureCache2 textures) {
        // Stored in the shared state, so both rasterizers read textures through this loader after
        // one call.
        Rasterizer3DHelper.renderState.textureLoader = textures;
    }

    static int getClipBottomC() {
        return Rasterizer3DHelper.renderState.clipMidY;
    }

    public static void setTextureModeC(final boolean textured) {
        // Same rule as setTextureMode.
        if (textured && Rasterizer2D.depth != null) {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.texturedRasterizer;
        }
        else {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.softwareRasterizer;
        }
    }

    static void setViewport(final int left, final int top, final int right, final int bottom) {
        // A width and a height are stored rather than the edges. If right is less than left, or
        // bottom is less than top, the stored value is negative.
        Rasterizer3DHelper.renderState.clipMaxX = right - left;
        Rasterizer3DHelper.renderState.clipMaxY = bottom - top;
        clearBuffer();
        // The row array is only ever grown, never shrunk. Entries past the new height keep the
        // offsets of an earlier, taller viewport.
        if (Rasterizer3DHelper.renderState.buffer.length < Rasterizer3DHelper.renderState.clipMaxY) {
            // The new length is rounded up by nextPowerOfTwo, so small increases in height do not
            // reallocate each time.
            Rasterizer3DHelper.renderState.buffer = new int[ChatHelper.nextPowerOfTwo(Rasterizer3DHelper.renderState.clipMaxY, 1002263786)];
        }
        // Row-major index of the viewport's top-left pixel in Rasterizer2D's image.
        int num = top * Rasterizer2D.width + left;
        // Each row's start is one image width past the previous one. With width 765, left 4 and
        // top 4, rows begin at 3064, 3829, 4594 and so on. A height of zero or less writes
        // nothing.
        for (int maxY = 0; maxY < Rasterizer3DHelper.renderState.clipMaxY; ++maxY) {
            Rasterizer3DHelper.renderState.buffer[maxY] = num;
            num += Rasterizer2D.width;
        }
    }

    public static void setTextureModeD(final boolean textured) {
        // Same rule as setTextureMode.
        if (textured && Rasterizer2D.depth != null) {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.texturedRasterizer;
        }
        else {
            Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.softwareRasterizer;
        }
    }

    static int getCenterX() {
        // Returns clipMidX, the same field as getClipRight.
        return Rasterizer3DHelper.renderState.clipMidX;
    }

    public static void setTextureSourceB(final TextureCache2 textures) {
        // Same as setTextureSource.
        Rasterizer3DHelper.renderState.textureLoader = textures;
    }

    public static void setTextureSourceC(final TextureCache2 textures) {
        // Same as setTextureSource.
        Rasterizer3DHelper.renderState.textureLoader = textures;
    }

    public static void buildColourTableB(final double brightness) {
        // Same as buildColourTable.
        buildColourTableRange(brightness, 0, 512);
    }

    public static void buildColourTableC(final double brightness) {
        // Same as buildColourTable.
        buildColourTableRange(brightness, 0, 512);
    }

    static int getCenterY() {
        // Returns clipMidY2, not the clipMidY that getClipBottom returns.
        return Rasterizer3DHelper.renderState.clipMidY2;
    }

    // Converts each HSL palette entry to RGB with gamma applied; 0 is replaced by 1.
    static void buildColourTableRange(final double brightness, final int rangeStart, final int rangeEnd) {
        // Output starts at rangeStart * 128, so a partial range rewrites only its own rows and
        // leaves the rest of the table as it was.
        int num = rangeStart * 128;
        for (int i = rangeStart; i < rangeEnd; ++i) {
            // Hue comes from the top six bits of the index plus half a step. For i = 100, 100 >> 3
            // = 12, giving 12/64 + 1/128 = 0.1953125.
            final double b31 = (i >> 3) / 64.0 + 0.0078125;
            // Saturation comes from the low three bits plus 1/16. For i = 100, 100 & 7 = 4, giving
            // 0.5 + 0.0625 = 0.5625.
            final double b32 = (i & 0x7) / 8.0 + 0.0625;
            for (int random = 0; random < 128; ++random) {
                // Lightness runs from 0 to 127/128 across the row's 128 entries.
                double getUseBottom = random / 128.0;
                double incrumentCount = getUseBottom;
                double controllerIndex = getUseBottom;
                double temp = 0.0;
                if (b32 == 0.0) {
                    controllerIndex = (temp = (getUseBottom = getUseBottom));
                }
                else {
                    // Upper bound of the channel range: lightness times one plus saturation below
                    // half, otherwise l + s - l*s. For l = 0.25 and s = 0.5625 this gives
                    // 0.390625.
                    if (getUseBottom < 0.5) {
                        incrumentCount = getUseBottom * (1.0 + b32);
                    }
                    else {
                        incrumentCount = getUseBottom + b32 - getUseBottom * b32;
                    }
                    // The lower bound is 2l minus the upper bound: 0.5 - 0.390625 = 0.109375 in
                    // the same example.
                    final double storedUDT = 2.0 * getUseBottom - incrumentCount;
                    // Hue is sampled a third ahead for red, as is for green and a third behind for
                    // blue, and each sample is wrapped back into 0 to 1.
                    temp = b31 + 0.3333333333333333;
                    if (temp > 1.0) {
                        --temp;
                    }
                    final double d_time = b31;
                    double motionTimer = b31 - 0.3333333333333333;
                    if (motionTimer < 0.0) {
                        ++motionTimer;
                    }
                    // Each channel follows the same piecewise rule: it ramps up from the lower to
                    // the upper bound below 1/6, holds the upper bound below 1/2, ramps down below
                    // 2/3, and holds the lower bound after that.
                    if (6.0 * temp < 1.0) {
                        controllerIndex = storedUDT + (incrumentCount - storedUDT) * 6.0 * temp;
                    }
                    else if (2.0 * temp < 1.0) {
                        controllerIndex = incrumentCount;
                    }
                    else if (3.0 * temp < 2.0) {
                        // With hue 0.1953125 the red sample is 0.5286458. Its double is not under
                        // 1 but its triple is under 2, so red ramps down to about 0.109375 +
                        // 0.28125 * 0.138 * 6, roughly 0.342.
                        controllerIndex = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - temp) * 6.0;
                    }
                    else {
                        controllerIndex = storedUDT;
                    }
                    if (6.0 * d_time < 1.0) {
                        // temp is overwritten with green only here, after the red block has read
                        // it as the red hue sample; moving this block earlier would corrupt red.
                        temp = storedUDT + (incrumentCount - storedUDT) * 6.0 * d_time;
                    }
                    else if (2.0 * d_time < 1.0) {
                        temp = incrumentCount;
                    }
                    else if (3.0 * d_time < 2.0) {
                        temp = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - d_time) * 6.0;
                    }
                    else {
                        temp = storedUDT;
                    }
                    if (6.0 * motionTimer < 1.0) {
                        getUseBottom = storedUDT + (incrumentCount - storedUDT) * 6.0 * motionTimer;
                    }
                    else if (2.0 * motionTimer < 1.0) {
                        getUseBottom = incrumentCount;
                    }
                    else if (3.0 * motionTimer < 2.0) {
                        getUseBottom = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - motionTimer) * 6.0;
                    }
                    else {
                        getUseBottom = storedUDT;
                    }
                }
                // Each channel fraction is scaled by 256 and packed as red, green and blue bytes
                // before the gamma step.
                final int finalBrightness = gammaCorrectChannel(((int)(controllerIndex * 256.0) << 16) + ((int)(temp * 256.0) << 8) + (int)(getUseBottom * 256.0), brightness);
                Rasterizer3DHelper.colourTable[num++] = ((finalBrightness == 0) ? 1 : finalBrightness);
            }
        }
    }

    static void buildColourTableRangeB(final double brightness, final int rangeStart, final int rangeEnd) {
        // Same body as buildColourTableRange, including the call to gammaCorrectChannel rather
        // than a suffixed copy.
        int num = rangeStart * 128;
        for (int i = rangeStart; i < rangeEnd; ++i) {
            final double b31 = (i >> 3) / 64.0 + 0.0078125;
            final double b32 = (i & 0x7) / 8.0 + 0.0625;
            for (int random = 0; random < 128; ++random) {
                double getUseBottom = random / 128.0;
                double incrumentCount = getUseBottom;
                double controllerIndex = getUseBottom;
                double temp = 0.0;
                if (b32 == 0.0) {
                    controllerIndex = (temp = (getUseBottom = getUseBottom));
                }
                else {
                    if (getUseBottom < 0.5) {
                        incrumentCount = getUseBottom * (1.0 + b32);
                    }
                    else {
                        incrumentCount = getUseBottom + b32 - getUseBottom * b32;
                    }
                    final double storedUDT = 2.0 * getUseBottom - incrumentCount;
                    temp = b31 + 0.3333333333333333;
                    if (temp > 1.0) {
                        --temp;
                    }
                    final double d_time = b31;
                    double motionTimer = b31 - 0.3333333333333333;
                    if (motionTimer < 0.0) {
                        ++motionTimer;
                    }
                    if (6.0 * temp < 1.0) {
                        controllerIndex = storedUDT + (incrumentCount - storedUDT) * 6.0 * temp;
                    }
                    else if (2.0 * temp < 1.0) {
                        controllerIndex = incrumentCount;
                    }
                    else if (3.0 * temp < 2.0) {
                        controllerIndex = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - temp) * 6.0;
                    }
                    else {
                        controllerIndex = storedUDT;
                    }
                    if (6.0 * d_time < 1.0) {
                        temp = storedUDT + (incrumentCount - storedUDT) * 6.0 * d_time;
                    }
                    else if (2.0 * d_time < 1.0) {
                        temp = incrumentCount;
                    }
                    else if (3.0 * d_time < 2.0) {
                        temp = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - d_time) * 6.0;
                    }
                    else {
                        temp = storedUDT;
                    }
                    if (6.0 * motionTimer < 1.0) {
                        getUseBottom = storedUDT + (incrumentCount - storedUDT) * 6.0 * motionTimer;
                    }
                    else if (2.0 * motionTimer < 1.0) {
                        getUseBottom = incrumentCount;
                    }
                    else if (3.0 * motionTimer < 2.0) {
                        getUseBottom = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - motionTimer) * 6.0;
                    }
                    else {
                        getUseBottom = storedUDT;
                    }
                }
                final int finalBrightness = gammaCorrectChannel(((int)(controllerIndex * 256.0) << 16) + ((int)(temp * 256.0) << 8) + (int)(getUseBottom * 256.0), brightness);
                Rasterizer3DHelper.colourTable[num++] = ((finalBrightness == 0) ? 1 : finalBrightness);
            }
        }
    }

    static int gammaCorrectChannelB(final int rgb, final double gamma) {
        // Same as gammaCorrectChannel.
        return ((int)(Math.pow((rgb >> 16) / 256.0, gamma) * 256.0) << 16) + ((int)(Math.pow((rgb >> 8 & 0xFF) / 256.0, gamma) * 256.0) << 8) + (int)(Math.pow((rgb & 0xFF) / 256.0, gamma) * 256.0);
    }

    static int gammaCorrectChannelC(final int rgb, final double gamma) {
        // Same as gammaCorrectChannel.
        return ((int)(Math.pow((rgb >> 16) / 256.0, gamma) * 256.0) << 16) + ((int)(Math.pow((rgb >> 8 & 0xFF) / 256.0, gamma) * 256.0) << 8) + (int)(Math.pow((rgb & 0xFF) / 256.0, gamma) * 256.0);
    }

    static int getCenterXB() {
        // Unlike getCenterX, this reads clipNegativeMidY.
        return Rasterizer3DHelper.renderState.clipNegativeMidY;
    }

    static int getClipRightC() {
        // Returns clipMidX.
        return Rasterizer3DHelper.renderState.clipMidX;
    }

    static int getClipRightD() {
        // Returns clipMidX.
        return Rasterizer3DHelper.renderState.clipMidX;
    }

    static int getCenterYB() {
        // Returns clipMidY2, as getCenterY does.
        return Rasterizer3DHelper.renderState.clipMidY2;
    }

    static void drawTexturedTriangleB(final int val1, final int val2, final int val3, final int val4, final int val5, final int val6, final float val7, final float val8, final float val9, final int val10, final int val11, final int val12, final int val13, final int val14, final int val15, final int val16, final int val17, final int val18, final int val19, final int val20, final int val21, final int val22) {
        // Same forwarding to drawShaded as drawTexturedTriangle.
        Rasterizer3DHelper.activeRasterizer.drawShaded(val1, val2, val3, val4, val5, val6, val7, val8, val9, val10, val11, val12, val13, val14, val15, val16, val17, val18, val19, val20, val21, val22);
    }

    static int getClipLeftB() {
        // Returns clipNegativeMidX.
        return Rasterizer3DHelper.renderState.clipNegativeMidX;
    }

    static int getClipLeftC() {
        // Returns clipNegativeMidX.
        return Rasterizer3DHelper.renderState.clipNegativeMidX;
    }

    static void drawTriangleSmooth(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float xM, final float yM, final float zM, final int colour1, final int colour2, final int colour3, final byte satA, final byte satB, final byte satC, final byte diff) {
        // All sixteen arguments go to drawShadedAlt in the order received.
        Rasterizer3DHelper.activeRasterizer.drawShadedAlt(x1, y1, x2, y2, x3, y3, xM, yM, zM, colour1, colour2, colour3, satA, satB, satC, diff);
    }

    static int getClipLeftD() {
        // Returns clipNegativeMidX.
        return Rasterizer3DHelper.renderState.clipNegativeMidX;
    }

    static int getClipTopB() {
        // Returns clipMidX2, as getClipTop does.
        return Rasterizer3DHelper.renderState.clipMidX2;
    }

    static int getCenterYC() {
        // Returns clipMidY2.
        return Rasterizer3DHelper.renderState.clipMidY2;
    }

    public static void setTextureSourceD(final TextureCache2 textures) {
        // Same as setTextureSource.
        Rasterizer3DHelper.renderState.textureLoader = textures;
    }

    static int getCenterYD() {
        // Returns clipMidY2.
        return Rasterizer3DHelper.renderState.clipMidY2;
    }

    static int getCenterXC() {
        // Returns clipNegativeMidY, as getCenterXB does.
        return Rasterizer3DHelper.renderState.clipNegativeMidY;
    }

    static int getClipLeftE() {
        // Returns clipNegativeMidX.
        return Rasterizer3DHelper.renderState.clipNegativeMidX;
    }

    static int getCenterXD() {
        // Returns clipNegativeMidY.
        return Rasterizer3DHelper.renderState.clipNegativeMidY;
    }

    static void drawGouraudTriangleB(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float xV, final float yV, final float zV, final int topRgb, final int bottomRgb, final int midRgb, final int topA, final int bottomA, final int midA, final int topShade, final int midShade, final int bottomShade, final int texture, final int middleY, final int bottomY, final int topY) {
        // Same forwarding to rasterizeSpan as drawGouraudTriangle.
        Rasterizer3DHelper.activeRasterizer.rasterizeSpan(x1, y1, x2, y2, x3, y3, xV, yV, zV, topRgb, bottomRgb, midRgb, topA, bottomA, midA, topShade, midShade, bottomShade, texture, middleY, bottomY, topY);
    }

    public static int getPixelCountB() {
        // Returns zoom.
        return Rasterizer3DHelper.renderState.zoom;
    }

    static int getClipWidthC() {
        // Returns clipMaxX.
        return Rasterizer3DHelper.renderState.clipMaxX;
    }

    static void drawTexturedTriangleC(final int xV, final int yV, final int xV2, final int yV2, final int xV3, final int yV3, final float animationValue, final float totalAnimTime, final float absolutePlayTime, final int cumulativePlayTime, final int lastTriangleInterp, final int interpAros, final int hFloor, final int hFloor2, final int rotDistance, final int rotDirection, final int yawOffset, final int animTotal, final int absolutePlayCount, final int currentFrame, final int absoluteGroupCount, final int totalFrameDist) {
        // Despite its parameter names, this forwards to drawShaded exactly as drawTexturedTriangle
        // does.
        Rasterizer3DHelper.activeRasterizer.drawShaded(xV, yV, xV2, yV2, xV3, yV3, animationValue, totalAnimTime, absolutePlayTime, cumulativePlayTime, lastTriangleInterp, interpAros, hFloor, hFloor2, rotDistance, rotDirection, yawOffset, animTotal, absolutePlayCount, currentFrame, absoluteGroupCount, totalFrameDist);
    }

    public static void resetViewportD() {
        // Same as resetViewport.
        setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom);
    }

    public static int getPixelCountC() {
        // Returns zoom.
        return Rasterizer3DHelper.renderState.zoom;
    }

    static void setViewportB(final int left, final int top, final int right, final int bottom) {
        // Same steps as setViewport; only the second argument to nextPowerOfTwo differs.
        Rasterizer3DHelper.renderState.clipMaxX = right - left;
        Rasterizer3DHelper.renderState.clipMaxY = bottom - top;
        clearBuffer();
        if (Rasterizer3DHelper.renderState.buffer.length < Rasterizer3DHelper.renderState.clipMaxY) {
            Rasterizer3DHelper.renderState.buffer = new int[ChatHelper.nextPowerOfTwo(Rasterizer3DHelper.renderState.clipMaxY, 518090961)];
        }
        int num = top * Rasterizer2D.width + left;
        for (int maxY = 0; maxY < Rasterizer3DHelper.renderState.clipMaxY; ++maxY) {
            Rasterizer3DHelper.renderState.buffer[maxY] = num;
            num += Rasterizer2D.width;
        }
    }

    static void setViewportC(final int left, final int top, final int right, final int bottom) {
        // Same steps as setViewport; only the second argument to nextPowerOfTwo differs.
        Rasterizer3DHelper.renderState.clipMaxX = right - left;
        Rasterizer3DHelper.renderState.clipMaxY = bottom - top;
        clearBuffer();
        if (Rasterizer3DHelper.renderState.buffer.length < Rasterizer3DHelper.renderState.clipMaxY) {
            Rasterizer3DHelper.renderState.buffer = new int[ChatHelper.nextPowerOfTwo(Rasterizer3DHelper.renderState.clipMaxY, 2107871419)];
        }
        int num = top * Rasterizer2D.width + left;
        for (int maxY = 0; maxY < Rasterizer3DHelper.renderState.clipMaxY; ++maxY) {
            Rasterizer3DHelper.renderState.buffer[maxY] = num;
            num += Rasterizer2D.width;
        }
    }

    public static void clearBufferB() {
        // Same as clearBuffer.
        Rasterizer3DHelper.renderState.centerClipOnRasterE();
    }

    Rasterizer3DHelper() throws Throwable {
        // Construction always throws, so the class is reached only through its static members.
        throw new Error();
    }

    public static void fillSpanB(final int offset, final int startColumn, final int value) {
        // Same as fillSpan.
        Rasterizer3DHelper.renderState.updateClipFlag(offset, startColumn, value);
    }

    public static void fillSpanC(final int offset, final int startColumn, final int value) {
        // Same as fillSpan.
        Rasterizer3DHelper.renderState.updateClipFlag(offset, startColumn, value);
    }

    public static void fillSpanD(final int offset, final int startColumn, final int value) {
        // Same as fillSpan.
        Rasterizer3DHelper.renderState.updateClipFlag(offset, startColumn, value);
    }

    static void drawShadedTriangleB(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float bone1, final float bone2, final float bone3, final int ivar100, final int ivar101, final int ivar102) {
        // Forwards to rasterizeBlock, as drawTriangleFlat does, not to rasterizeLine like the
        // other drawShadedTriangle methods.
        Rasterizer3DHelper.activeRasterizer.rasterizeBlock(x1, y1, x2, y2, x3, y3, bone1, bone2, bone3, ivar100, ivar101, ivar102);
    }

    public static void drawShadedTriangleC(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float bone1, final float bone2, final float bone3, final int hslc) {
        // Same as drawShadedTriangle.
        Rasterizer3DHelper.activeRasterizer.rasterizeLine(x1, y1, x2, y2, x3, y3, bone1, bone2, bone3, hslc);
    }

    public static void drawShadedTriangleD(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float bone1, final float bone2, final float bone3, final int hslc) {
        // Same as drawShadedTriangle.
        Rasterizer3DHelper.activeRasterizer.rasterizeLine(x1, y1, x2, y2, x3, y3, bone1, bone2, bone3, hslc);
    }

    public static void resetViewportC() {
        // Same as resetViewport.
        setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom);
    }

    static void drawTexturedTriangleD(final int xA, final int yA, final int xB, final int yB, final int xC, final int yC, final float uA, final float uB, final float uC, final int xA2, final int xB2, final int xC2, final int yA2, final int yB2, final int yC2, final int eAp, final int eBp, final int eCp, final int vAp, final int vBp, final int vCp, final int plane) {
        // Same as drawTexturedTriangle.
        Rasterizer3DHelper.activeRasterizer.drawShaded(xA, yA, xB, yB, xC, yC, uA, uB, uC, xA2, xB2, xC2, yA2, yB2, yC2, eAp, eBp, eCp, vAp, vBp, vCp, plane);
    }

    static void drawTriangleLitB(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float tM, final float bM, final float nM, final int colour, final byte light, final byte saturation, final byte hue, final byte shadow) {
        // Same as drawTriangleLit.
        Rasterizer3DHelper.activeRasterizer.drawPaletteTriangle(x1, y1, x2, y2, x3, y3, tM, bM, nM, colour, light, saturation, hue, shadow);
    }

    static void drawGouraudTriangleC(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float xV, final float yV, final float zV, final int topRgb, final int bottomRgb, final int midRgb, final int topA, final int bottomA, final int midA, final int topShade, final int midShade, final int bottomShade, final int texture, final int middleY, final int bottomY, final int topY) {
        // Same as drawGouraudTriangle.
        Rasterizer3DHelper.activeRasterizer.rasterizeSpan(x1, y1, x2, y2, x3, y3, xV, yV, zV, topRgb, bottomRgb, midRgb, topA, bottomA, midA, topShade, midShade, bottomShade, texture, middleY, bottomY, topY);
    }

    public static void clearBufferC() {
        // Same as clearBuffer.
        Rasterizer3DHelper.renderState.centerClipOnRasterE();
    }

    static void drawTriangleSmoothB(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float xM, final float yM, final float zM, final int colour1, final int colour2, final int colour3, final byte satA, final byte satB, final byte satC, final byte diff) {
        // Same as drawTriangleSmooth.
        Rasterizer3DHelper.activeRasterizer.drawShadedAlt(x1, y1, x2, y2, x3, y3, xM, yM, zM, colour1, colour2, colour3, satA, satB, satC, diff);
    }

    static void drawTriangleSmoothC(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float xM, final float yM, final float zM, final int colour1, final int colour2, final int colour3, final byte satA, final byte satB, final byte satC, final byte diff) {
        // Same as drawTriangleSmooth.
        Rasterizer3DHelper.activeRasterizer.drawShadedAlt(x1, y1, x2, y2, x3, y3, xM, yM, zM, colour1, colour2, colour3, satA, satB, satC, diff);
    }

    public static void buildColourTableD(final double brightness) {
        // Goes through buildColourTableRangeC, whose body matches buildColourTableRange, so the
        // table comes out the same as from buildColourTable.
        buildColourTableRangeC(brightness, 0, 512);
    }

    static void drawTriangleLitC(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final float tM, final float bM, final float nM, final int colour, final byte light, final byte saturation, final byte hue, final byte shadow) {
        Rasterizer3DHelper.activeRasterizer.drawPaletteTriangle(x1, y1, x2, y2, x3, y3, tM, bM, nM, colour, light, saturation, hue, shadow);
    }

    static void buildColourTableRangeC(final double brightness, final int rangeStart, final int rangeEnd) {
        // Same body as buildColourTableRange, so edits to the colour conversion must be made in
        // all three range builders.
        int num = rangeStart * 128;
        for (int i = rangeStart; i < rangeEnd; ++i) {
            final double b31 = (i >> 3) / 64.0 + 0.0078125;
            final double b32 = (i & 0x7) / 8.0 + 0.0625;
            for (int random = 0; random < 128; ++random) {
                double getUseBottom = random / 128.0;
                double incrumentCount = getUseBottom;
                double controllerIndex = getUseBottom;
                double temp = 0.0;
                if (b32 == 0.0) {
                    controllerIndex = (temp = (getUseBottom = getUseBottom));
                }
                else {
                    if (getUseBottom < 0.5) {
                        incrumentCount = getUseBottom * (1.0 + b32);
                    }
                    else {
                        incrumentCount = getUseBottom + b32 - getUseBottom * b32;
                    }
                    final double storedUDT = 2.0 * getUseBottom - incrumentCount;
                    temp = b31 + 0.3333333333333333;
                    if (temp > 1.0) {
                        --temp;
                    }
                    final double d_time = b31;
                    double motionTimer = b31 - 0.3333333333333333;
                    if (motionTimer < 0.0) {
                        ++motionTimer;
                    }
                    if (6.0 * temp < 1.0) {
                        controllerIndex = storedUDT + (incrumentCount - storedUDT) * 6.0 * temp;
                    }
                    else if (2.0 * temp < 1.0) {
                        controllerIndex = incrumentCount;
                    }
                    else if (3.0 * temp < 2.0) {
                        controllerIndex = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - temp) * 6.0;
                    }
                    else {
                        controllerIndex = storedUDT;
                    }
                    if (6.0 * d_time < 1.0) {
                        temp = storedUDT + (incrumentCount - storedUDT) * 6.0 * d_time;
                    }
                    else if (2.0 * d_time < 1.0) {
                        temp = incrumentCount;
                    }
                    else if (3.0 * d_time < 2.0) {
                        temp = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - d_time) * 6.0;
                    }
                    else {
                        temp = storedUDT;
                    }
                    if (6.0 * motionTimer < 1.0) {
                        getUseBottom = storedUDT + (incrumentCount - storedUDT) * 6.0 * motionTimer;
                    }
                    else if (2.0 * motionTimer < 1.0) {
                        getUseBottom = incrumentCount;
                    }
                    else if (3.0 * motionTimer < 2.0) {
                        getUseBottom = storedUDT + (incrumentCount - storedUDT) * (0.6666666666666666 - motionTimer) * 6.0;
                    }
                    else {
                        getUseBottom = storedUDT;
                    }
                }
                final int finalBrightness = gammaCorrectChannel(((int)(controllerIndex * 256.0) << 16) + ((int)(temp * 256.0) << 8) + (int)(getUseBottom * 256.0), brightness);
                Rasterizer3DHelper.colourTable[num++] = ((finalBrightness == 0) ? 1 : finalBrightness);
            }
        }
    }

    static {
        // Sizes are fixed here. The reciprocal loops below start at 1, so index 0 of each
        // reciprocal table stays 0 instead of dividing by zero.
        Rasterizer3DHelper.reciprocalShortTable = new int[512];
        Rasterizer3DHelper.reciprocalTable = new int[2048];
        Rasterizer3DHelper.sinTable = new int[2048];
        Rasterizer3DHelper.cosTable = new int[2048];
        // 65536 entries is exactly 512 rows times 128, the span that a full buildColourTable call
        // writes.
        Rasterizer3DHelper.colourTable = new int[65536];
        for (int i = 1; i < 512; ++i) {
            Rasterizer3DHelper.reciprocalShortTable[i] = 32768 / i;
        }
        for (int i = 1; i < 2048; ++i) {
            Rasterizer3DHelper.reciprocalTable[i] = 65536 / i;
        }
        for (int i = 0; i < 2048; ++i) {
            // Truncation toward zero makes values near a peak fall just short of a whole 65536, so
            // they are not exact.
            Rasterizer3DHelper.sinTable[i] = (int)(65536.0 * Math.sin(i * 0.0030679615));
            Rasterizer3DHelper.cosTable[i] = (int)(65536.0 * Math.cos(i * 0.0030679615));
        }
        // The shared state must exist before the two rasterizers below, because each constructor
        // receives it.
        Rasterizer3DHelper.renderState = new RasterizerClip();
        softwareRasterizer = new SoftwareRasterizer(Rasterizer3DHelper.renderState);
        texturedRasterizer = new TexturedRasterizer(Rasterizer3DHelper.renderState);
        // Software is the starting mode until a setTextureMode call finds depth data.
        Rasterizer3DHelper.activeRasterizer = Rasterizer3DHelper.softwareRasterizer;
    }
}
