/*
 * Runs a scrolling fire effect on a 128 by 256 cell grid and blends it onto a shared pixel raster.
 * The same class also holds a player-movement bit decoder and a widget depth helper. Each draw
 * call (copy$draw) turns the change in its y argument into a step count. stepFire advances the
 * simulation by that many rows, renderFire picks or blends a 256-entry palette, and drawToScreen
 * writes the rows out. The simulation cools fireBuffer with a scrolling noise map in heatBuffer,
 * relights the bottom rows at random, adds sparks and box-blurs the result, while heatRow holds a
 * sideways wobble for each row. initBuffersSeeded builds the buffers lazily; reset, release,
 * dispose and clearBuffers drop them, and the next draw rebuilds them.
 */
package unnamed;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSLoginScreenAnimation;

/**
 * Implements the RuneLite login-screen animation interface. The sprites given to the constructor
 * supply the shapes that are cut out of the heat map whenever it is regenerated.
 */
public class LoginScreenFire implements RSLoginScreenAnimation {

    /**
     * Grid width. Several places find a row start with y << 7, so the code relies on this being
     * 128.
     */
    static final int fireWidth = 128;
    /**
     * Grid height in rows. copy$draw drops any step of this size or more, so every scroll moves
     * fewer rows than the grid holds.
     */
    static final int fireHeight = 256;

    static final int scaleMax = 1024;
    static final int blendHighThreshold = 768;

    /**
     * Sideways offset for each grid row, scrolled up together with the fire. New entries come from
     * three sine waves, so values stay within about plus or minus 42.
     */
    int[] heatRow = new int[256];
    /**
     * Running angle input for those sine waves; it changes once for each new heatRow entry.
     */
    int phase = 0;

    /**
     * While this reads as positive, renderFire blends toward the green palette. stepFire counts it
     * down and may restart it once both timers are zero.
     */
    int spawnTimer;
    /**
     * Works like spawnTimer but for the blue palette. renderFire only consults it when spawnTimer
     * is not positive.
     */
    int burstTimer;
    /**
     * Base palette indexed by heat 0 to 255, in four bands of 64: black to red, red to yellow,
     * yellow to white, then white.
     */
    int[] paletteRed;
    /**
     * Four bands of 64: black to green, green to cyan, cyan to white, then white.
     */
    int[] paletteGreen;
    /**
     * Four bands of 64: black to blue, blue to magenta, magenta to white, then white.
     */
    int[] paletteBlue;
    /**
     * Working 256-entry palette that renderFire fills each frame and drawToScreen indexes by heat.
     * It holds colors, not screen pixels.
     */
    int[] pixels;
    /**
     * Cooling map of 128 by 256 cells. Its length of 32768 is a power of two, so stepFire can wrap
     * indices with length - 1.
     */
    int[] heatBuffer;
    /**
     * Scratch array the heat blur writes into before the two arrays are swapped.
     */
    int[] tempBuffer;
    /**
     * Fire intensity per cell, stored row by row. When drawn, the value picks the palette color
     * and also sets the blend opacity.
     */
    int[] fireBuffer;
    /**
     * Holds the result of the horizontal blur pass, which the vertical pass reads back.
     */
    int[] smoothBuffer;
    /**
     * Scroll position into heatBuffer. Passing the end of the map wraps it back and regenerates
     * the map.
     */
    int shiftOffset;
    /**
     * Steps accumulated since sparks were last added. Sparks are only added on calls where the
     * blur radius is positive.
     */
    int pendingSparks;
    /**
     * The y argument of the previous draw, used to turn the new y into a step count.
     */
    int lastY;
    /**
     * Shapes cut out of the heat map. stepFire picks an index from 0 to 11 at random, so the array
     * needs at least 12 entries.
     */
    CacheRegion[] sprites;
    static int lastFrame;

    /**
     * Drops every buffer and zeroes the scroll and spark counts. The timers, heatRow and sprites
     * are kept. copy$draw rebuilds the buffers when it finds fireBuffer null.
     */
    void reset() {
        paletteRed = null;
        paletteGreen = null;
        paletteBlue = null;
        pixels = null;
        heatBuffer = null;
        tempBuffer = null;
        fireBuffer = null;
        smoothBuffer = null;
        shiftOffset = 0;
        pendingSparks = 0;
    }

    /**
     * Fills pixels from paletteRed and the given palette according to blend. Above 768 it fades
     * from paletteRed toward the palette, from 257 to 768 it uses the palette as is, and at 256 or
     * below it fades back to paletteRed. As a timer counts down from about 1024, the result goes
     * red, then colored, then red again. Example: blend 1000 gives the palette a weight of 24 out
     * of 256; blend 100 gives paletteRed a weight of 156.
     */
    final void blendPalette(int blend, int[] palette, int guard) {
        try {
            int length = pixels.length;

            for (int i = 0; i < length; ++i) {
                // renderFire passes other guard values, so these checks are not taken on its
                // calls.
                if (guard == 949692979) {
                    throw new IllegalStateException();
                }
                if (blend > 768) {
                    if (guard == 949692979) {
                        return;
                    }
                    // The weight 1024 - blend is the palette's share. It runs from 0 at blend 1024
                    // to 255 at blend 769.
                    pixels[i] = blendColor(paletteRed[i], palette[i], 1024 - blend, 1749331098);
                } else if (blend > 256) {
                    if (guard == 949692979) {
                        throw new IllegalStateException();
                    }
                    pixels[i] = palette[i];
                } else {
                    // The weight 256 - blend goes to paletteRed: 0 at blend 256, rising to 256 at
                    // blend 0.
                    pixels[i] = blendColor(palette[i], paletteRed[i], 256 - blend, 1634104819);
                }
            }
        } catch (RuntimeException exception) {
            // Any runtime failure is rethrown through Cp1252Codec.wrapException, with a tag string
            // for this method.
            throw Cp1252Codec.wrapException(exception, "dh.ab(" + ')');
        }
    }

    /**
     * Has the same effect as reset: buffers are nulled and the scroll and spark counts zeroed.
     */
    void clearBuffers(short guard) {
        try {
            this.paletteRed = null;
            this.paletteGreen = null;
            this.paletteBlue = null;
            this.pixels = null;
            this.heatBuffer = null;
            this.tempBuffer = null;
            this.fireBuffer = null;
            this.smoothBuffer = null;
            this.shiftOffset = 0;
            this.pendingSparks = 0;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.ah(" + ')');
        }
    }

    /**
     * Advances the simulation by step rows. It scrolls the heat map, moves the fire up while
     * cooling it, relights the bottom rows, counts down and may start the color timers, and
     * extends heatRow. When the radius is positive it then adds sparks and blurs. step is never 0
     * here, because copy$draw only calls this for positive steps and 2000 / step would otherwise
     * throw.
     */
    final void stepFire(int step, byte guard) {
        try {
            // Advances the scroll position that the cooling loop below uses to index heatBuffer.
            this.shiftOffset += 851072128 * step;
            if (this.shiftOffset * 1820880793 > this.heatBuffer.length) {
                // copy$draw passes 114, so these guard branches are not taken there.
                if (guard <= 5) {
                    return;
                }
                // Wraps the scroll back by one map length, then builds a fresh map with a random
                // sprite cut into it.
                this.shiftOffset -= this.heatBuffer.length * -2140834647;
                // Gives an index from 0 to 11. A null entry at that index leaves the new map
                // without a cut-out, since seedHeat skips a null region.
                int spriteIndex = (int) (Math.random() * 12.0);
                this.seedHeat(this.sprites[spriteIndex], (short) 7881);
            }
            int pos = 0;
            // The source is step rows below the destination, so each pass shifts the grid up by
            // step rows. count covers every row that has a source row.
            int srcOffset = fireWidth * step;
            int count = fireWidth * (fireHeight - step);
            for (int k = 0; k < count; ++k) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                // Cools each moved cell by the heat value at its scrolled position times step / 6.
                // The index is wrapped with length - 1. Example: a cell of 200 with heat 60 and
                // step 2 becomes 200 - 20 = 180.
                int value = this.fireBuffer[pos + srcOffset] - this.heatBuffer[pos + 1820880793 * this.shiftOffset & this.heatBuffer.length - 1] * step / 6;
                // Clamped at zero so that later palette lookups never use a negative index.
                if (value < 0) {
                    if (guard <= 5) {
                        throw new IllegalStateException();
                    }
                    value = 0;
                }
                this.fireBuffer[pos++] = value;
            }
            // In the freshly exposed bottom rows, only columns 11 to 117 can be lit, each with a
            // 50 percent chance of 255. Every other cell is set to 0.
            int margin = 10;
            int rightEdge = fireWidth - margin;
            for (int y = fireHeight - step; y < fireHeight; ++y) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                int rowBase = y * fireWidth;
                for (int x = 0; x < fireWidth; ++x) {
                    if (guard <= 5) {
                        throw new IllegalStateException();
                    }
                    if ((int) (Math.random() * 100.0) < 50) {
                        if (guard <= 5) {
                            throw new IllegalStateException();
                        }
                        if (x > margin) {
                            if (guard <= 5) {
                                throw new IllegalStateException();
                            }
                            if (x < rightEdge) {
                                if (guard <= 5) {
                                    throw new IllegalStateException();
                                }
                                this.fireBuffer[x + rowBase] = 255;
                                continue;
                            }
                        }
                    }
                    this.fireBuffer[x + rowBase] = 0;
                }
            }
            // Each active timer counts down by an amount scaled by step.
            if (74901507 * this.spawnTimer > 0) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                this.spawnTimer -= -385611092 * step;
            }
            if (this.burstTimer * 115615185 > 0) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                this.burstTimer -= step * -1110881084;
            }
            // A new effect can only start when both timers are idle. roll lies in 0 to 2000 / step
            // - 1, so each effect has about a step-in-2000 chance per call. Example: step 4 rolls
            // in 0 to 499.
            if (0 == this.spawnTimer * 74901507) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                if (115615185 * this.burstTimer == 0) {
                    if (guard <= 5) {
                        return;
                    }
                    int roll = (int) (Math.random() * (double) (2000 / step));
                    // The two rolls match different values, so at most one effect starts per call.
                    if (roll == 0) {
                        if (guard <= 5) {
                            throw new IllegalStateException();
                        }
                        this.spawnTimer = 67808256;
                    }
                    if (roll == 1) {
                        if (guard <= 5) {
                            throw new IllegalStateException();
                        }
                        this.burstTimer = -917715968;
                    }
                }
            }
            int i;
            // Scrolls heatRow up together with the fire, so each row keeps its offset as it rises.
            for (i = 0; i < fireHeight - step; ++i) {
                this.heatRow[i] = this.heatRow[step + i];
            }
            for (i = fireHeight - step; i < fireHeight; ++i) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                // Sum of three sines whose periods differ slightly, with amplitudes 16, 14 and 12,
                // so each entry lies within plus or minus 42.
                this.heatRow[i] = (int) (Math.sin((double) (-911474439 * this.phase) / 14.0) * 16.0 + Math.sin((double) (this.phase * -911474439) / 15.0) * 14.0 + Math.sin((double) (-911474439 * this.phase) / 16.0) * 12.0);
                this.phase -= 520568503;
            }
            // Sparks owed for this step are banked here and spent on the next call whose radius is
            // positive.
            this.pendingSparks += step * 1081989757;
            // The radius is (low bit of the cycle value as read here + step) / 2. With step 1 it
            // is 0 or 1 depending on that bit, step 2 gives 1, and step 3 gives 1 or 2.
            int radius = ((538624397 * client.cycle & 1) + step) / 2;
            if (radius > 0) {
                if (guard <= 5) {
                    throw new IllegalStateException();
                }
                int width = fireWidth;
                margin = 2;
                int span = fireWidth - margin - margin;
                // Scatters the banked sparks at intensity 192 in columns 2 to 125 and rows 128 to
                // 255, the lower half of the grid. sy << 7 is sy times fireWidth.
                for (int k = 0; k < -2085532876 * this.pendingSparks; ++k) {
                    if (guard <= 5) {
                        throw new IllegalStateException();
                    }
                    int sx = (int) (Math.random() * span) + margin;
                    int sy = (int) (Math.random() * width) + width;
                    this.fireBuffer[sx + (sy << 7)] = 192;
                }
                this.pendingSparks = 0;
                for (int k = 0; k < fireHeight; ++k) {
                    if (guard <= 5) {
                        throw new IllegalStateException();
                    }
                    int sum = 0;
                    int rowBase = fireWidth * k;
                    // Horizontal box blur using a running sum. j starts at -radius to preload the
                    // window; each step adds the cell radius places to the right and drops the one
                    // radius + 1 places to the left. The sum is always divided by 2 * radius + 1,
                    // so cells near the edges average in zeros and fade. Example with radius 1:
                    // smooth[0] = (f[0] + f[1]) / 3.
                    for (int j = -radius; j < fireWidth; ++j) {
                        if (guard <= 5) {
                            throw new IllegalStateException();
                        }
                        if (j + radius < fireWidth) {
                            if (guard <= 5) {
                                throw new IllegalStateException();
                            }
                            sum += this.fireBuffer[radius + (j + rowBase)];
                        }
                        if (j - (radius + 1) >= 0) {
                            sum -= this.fireBuffer[j + rowBase - (radius + 1)];
                        }
                        if (j >= 0) {
                            if (guard <= 5) {
                                throw new IllegalStateException();
                            }
                            // Written only once j reaches 0, when the window already holds cells 0
                            // to radius.
                            this.smoothBuffer[rowBase + j] = sum / (1 + 2 * radius);
                        }
                    }
                }
                // Vertical pass of the same blur. It walks smoothBuffer column by column and
                // writes the averages back into fireBuffer.
                for (int k = 0; k < fireWidth; ++k) {
                    int sum = 0;
                    for (int y = -radius; y < fireHeight; ++y) {
                        if (guard <= 5) {
                            return;
                        }
                        int rowBase = fireWidth * y;
                        if (radius + y < fireHeight) {
                            if (guard <= 5) {
                                throw new IllegalStateException();
                            }
                            sum += this.smoothBuffer[k + rowBase + radius * fireWidth];
                        }
                        if (y - (1 + radius) >= 0) {
                            sum -= this.smoothBuffer[rowBase + k - (radius + 1) * fireWidth];
                        }
                        if (y >= 0) {
                            // Overwrites fireBuffer in place. The sums read only smoothBuffer, so
                            // these writes do not change later results in the pass.
                            this.fireBuffer[rowBase + k] = sum / (radius * 2 + 1);
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.at(" + ')');
        }
    }

    /**
     * Draws only when the client, cast to RSClient, reports that the login fire should render. x
     * and y pass straight through to copy$draw.
     */
    void drawIfEnabled(int x, int y, int salt) {
        if (((RSClient) UrlRequest.clientInstance).shouldRenderLoginScreenFire()) {
            this.copy$draw(x, y, -826629596);
        }
    }

    /**
     * Mixes two 0xRRGGBB colors as (to * weight + from * (256 - weight)) / 256, for a weight from
     * 0 to 256. Red and blue are handled together under the mask 0xFF00FF and green alone under
     * 0xFF00, so one channel cannot carry into another. Example: from 0xFF0000, to 0x0000FF,
     * weight 128 gives 0x7F007F.
     */
    final int blendColor(int from, int to, int weight, int salt) {
        try {
            int inv = 256 - weight;
            // The masks -16711936 (0xFF00FF00) and 16711680 (0xFF0000) keep only the scaled
            // channel bytes before the shared >> 8.
            return ((to & 16711935) * weight + inv * (from & 16711935) & -16711936) + ((from & '\uff00') * inv + weight * (to & '\uff00') & 16711680) >> 8;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.an(" + ')');
        }
    }

    /**
     * Chooses this frame's palette: a green blend while spawnTimer reads positive, otherwise a
     * blue blend while burstTimer does, otherwise a plain copy of paletteRed. It then draws the
     * grid at x. spawnTimer takes priority when both timers are positive.
     */
    final void renderFire(int x, byte guard) {
        try {
            int length = this.pixels.length;

            if (74901507 * this.spawnTimer > 0) {
                if (guard <= 54) {
                    throw new IllegalStateException();
                }
                this.blendPalette(this.spawnTimer * 74901507, this.paletteGreen, -1361327655);
            } else if (this.burstTimer * 115615185 > 0) {
                if (guard <= 54) {
                    return;
                }
                this.blendPalette(115615185 * this.burstTimer, this.paletteBlue, -2118160336);
            } else {
                for (int i = 0; i < length; ++i) {
                    if (guard <= 54) {
                        throw new IllegalStateException();
                    }
                    this.pixels[i] = this.paletteRed[i];
                }
            }

            this.drawToScreen(x, 1162704482);
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.ao(" + ')');
        }
    }

    // Blends the fire rows onto the shared raster, each row shifted sideways by its heatRow wobble.
    final void drawToScreen(int offset, int guard) {
        try {
            // Read position in fireBuffer. It starts at 0 while row starts at 1, so buffer row 0
            // appears at screen row 9, and buffer rows 254 and 255 are never drawn.
            int src = 0;
            for (int row = 1; row < fireHeight - 1; ++row) {
                if (guard <= 907177945) {
                    throw new IllegalStateException();
                }
                // The wobble is scaled by (256 - row) / 256, so it is almost full at the top row
                // and nearly zero at the bottom, where the fire is lit. Example: a heatRow value
                // of 20 shifts row 1 by 19 pixels and row 200 by 4.
                int dstX = (fireHeight - row) * this.heatRow[row] / 256 + offset;
                int skipLeft = 0;
                int endX = fireWidth;
                // A negative start clips on the left: skipLeft source columns are skipped and
                // drawing starts at x 0.
                if (dstX < 0) {
                    if (guard <= 907177945) {
                        throw new IllegalStateException();
                    }
                    skipLeft = -dstX;
                    dstX = 0;
                }
                // A row that reaches the helper's right edge stops at endX, so its writes stay
                // inside that raster row.
                if (dstX + fireWidth >= -6207961 * ReverseRankComparator.sharedHelper.width) {
                    if (guard <= 907177945) {
                        return;
                    }
                    endX = -6207961 * ReverseRankComparator.sharedHelper.width - dstX;
                }
                // The destination starts 8 rows down plus the row index, at column dstX.
                int dstIndex = (8 + row) * (-6207961 * ReverseRankComparator.sharedHelper.width) + dstX;
                int srcIndex = src + skipLeft;
                int col = skipLeft;
                while (true) {
                    if (col < endX) {
                        int heat = this.fireBuffer[srcIndex++];
                        // Cells with zero heat, and columns outside Rasterizer2D's clip range, are
                        // skipped, but dstIndex still advances past them.
                        int screenX = dstIndex % Rasterizer2D.width;
                        if (0 != heat && screenX >= Rasterizer2D.clipLeft) {
                            if (guard <= 907177945) {
                                throw new IllegalStateException();
                            }
                            if (screenX < Rasterizer2D.clipRight) {
                                if (guard <= 907177945) {
                                    throw new IllegalStateException();
                                }
                                // Heat serves as both the palette index and the opacity out of
                                // 256. Heat 255 gives almost the full palette color and heat 64
                                // gives a quarter of it; the alpha byte of the result is forced to
                                // 0xFF.
                                int alpha = heat;
                                int inv = 256 - heat;
                                int back = this.pixels[heat];
                                int dest = ReverseRankComparator.sharedHelper.pixels[dstIndex];
                                ReverseRankComparator.sharedHelper.pixels[dstIndex++] = -16777216 | ((dest & '\uff00') * inv + (back & '\uff00') * alpha & 16711680) + (alpha * (back & 16711935) + (dest & 16711935) * inv & -16711936) >> 8;
                                ++col;
                                continue;
                            }
                        }
                        ++dstIndex;
                        ++col;
                        continue;
                    }
                    // Skips the source columns cut off on the right, so src advances by exactly
                    // fireWidth per row and the next row starts at its own first cell.
                    src = srcIndex + (fireWidth - endX);
                    break;
                }
            }
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.aw(" + ')');
        }
    }

    /**
     * Same steps and arithmetic as stepFire, but without the guard parameter or exception
     * wrapping. The cooling, timer, spark and blur details are the same as described there.
     */
    final void stepFireFast(int step) {
        shiftOffset += 851072128 * step;
        if (shiftOffset * 1820880793 > heatBuffer.length) {
            shiftOffset -= heatBuffer.length * -2140834647;
            int spriteIndex = (int) (Math.random() * 12.0);
            seedHeat(sprites[spriteIndex], (short) 11136);
        }
        int pos = 0;
        int srcOffset = fireWidth * step;
        int count = fireWidth * (fireHeight - step);
        for (int k = 0; k < count; ++k) {
            int value = fireBuffer[pos + srcOffset] - heatBuffer[pos + 1820880793 * shiftOffset & heatBuffer.length - 1] * step / 6;
            if (value < 0) {
                value = 0;
            }
            fireBuffer[pos++] = value;
        }
        int margin = 10;
        int rightEdge = fireWidth - margin;
        for (int y = fireHeight - step; y < fireHeight; ++y) {
            int rowBase = y * fireWidth;
            for (int x = 0; x < fireWidth; ++x) {
                // Same 50 percent relight of columns 11 to 117 in the new bottom rows.
                if ((int) (Math.random() * 100.0) < 50 && (x > margin && x < rightEdge)) {
                    fireBuffer[x + rowBase] = 255;
                } else {
                    fireBuffer[x + rowBase] = 0;
                }
            }
        }
        if (74901507 * spawnTimer > 0) {
            spawnTimer -= -385611092 * step;
        }
        if (burstTimer * 115615185 > 0) {
            burstTimer -= step * -1110881084;
        }
        if (0 == spawnTimer * 74901507 && 115615185 * burstTimer == 0) {
            int roll = (int) (Math.random() * (double) (2000 / step));
            if (roll == 0) {
                spawnTimer = 67808256;
            }
            if (roll == 1) {
                burstTimer = -917715968;
            }
        }
        for (int i = 0; i < fireHeight - step; ++i) {
            heatRow[i] = heatRow[step + i];
        }
        for (int i = fireHeight - step; i < fireHeight; ++i) {
            heatRow[i] = (int) (Math.sin((double) (-911474439 * phase) / 14.0) * 16.0 + Math.sin((double) (phase * -911474439) / 15.0) * 14.0 + Math.sin((double) (-911474439 * phase) / 16.0) * 12.0);
            phase -= 520568503;
        }
        pendingSparks += step * 1081989757;
        // A radius of 0 skips both the sparks and the blur, so pendingSparks keeps growing until a
        // later call.
        int radius = ((538624397 * client.cycle & 1) + step) / 2;
        if (radius > 0) {
            int width = fireWidth;
            margin = 2;
            int span = fireWidth - margin - margin;
            for (int k = 0; k < -2085532876 * pendingSparks; ++k) {
                int sx = (int) (Math.random() * span) + margin;
                int sy = (int) (Math.random() * width) + width;
                fireBuffer[sx + (sy << 7)] = 192;
            }
            pendingSparks = 0;
            for (int k = 0; k < fireHeight; ++k) {
                int sum = 0;
                int rowBase = fireWidth * k;
                for (int j = -radius; j < fireWidth; ++j) {
                    if (j + radius < fireWidth) {
                        sum += fireBuffer[radius + (j + rowBase)];
                    }
                    if (j - (radius + 1) >= 0) {
                        sum -= fireBuffer[j + rowBase - (radius + 1)];
                    }
                    if (j >= 0) {
                        smoothBuffer[rowBase + j] = sum / (1 + 2 * radius);
                    }
                }
            }
            for (int k = 0; k < fireWidth; ++k) {
                int sum = 0;
                for (int y = -radius; y < fireHeight; ++y) {
                    int rowBase = fireWidth * y;
                    if (radius + y < fireHeight) {
                        sum += smoothBuffer[k + rowBase + radius * fireWidth];
                    }
                    if (y - (1 + radius) >= 0) {
                        sum -= smoothBuffer[rowBase + k - (radius + 1) * fireWidth];
                    }
                    if (y >= 0) {
                        fireBuffer[rowBase + k] = sum / (radius * 2 + 1);
                    }
                }
            }
        }
    }

    // Fills the heat map with random noise, blurs it 20 times and clears the cells covered by the sprite.
    final void seedHeat(CacheRegion region, short guard) {
        try {
            int i;
            // Clears the whole map first, so noise from an earlier map does not survive.
            for (i = 0; i < this.heatBuffer.length; ++i) {
                // Every caller shown passes a value above 512, so these guard branches are not
                // taken.
                if (guard <= 512) {
                    return;
                }
                this.heatBuffer[i] = 0;
            }
            // 5000 random cells get a random value from 0 to 255. The index range 0 to 32767
            // covers the whole map, and repeated cells are simply overwritten.
            for (i = 0; i < 5000; ++i) {
                if (guard <= 512) {
                    throw new IllegalStateException();
                }
                int index = (int) (Math.random() * 128.0 * 256.0);
                this.heatBuffer[index] = (int) (Math.random() * 256.0);
            }
            // Runs 20 passes, each setting every inner cell to the mean of its left, right, upper
            // and lower neighbours, excluding the cell itself. Border cells are not written.
            // Example: neighbours 40, 80, 0 and 120 give 60. The even number of swaps leaves
            // heatBuffer and tempBuffer pointing at their original arrays.
            for (i = 0; i < 20; ++i) {
                if (guard <= 512) {
                    throw new IllegalStateException();
                }
                for (int y = 1; y < fireHeight - 1; ++y) {
                    if (guard <= 512) {
                        return;
                    }
                    for (int x = 1; x < fireWidth - 1; ++x) {
                        int idx = (y << 7) + x;
                        this.tempBuffer[idx] = (this.heatBuffer[128 + idx] + (this.heatBuffer[idx - 1] + this.heatBuffer[idx + 1] + this.heatBuffer[idx - 128])) / 4;
                    }
                }
                int[] swap = this.heatBuffer;
                this.heatBuffer = this.tempBuffer;
                this.tempBuffer = swap;
            }
            // Each non-zero sprite pixel zeroes the heat cell 16 columns and 16 rows in from the
            // sprite's offsets. Fire scrolling over those cells is therefore not cooled there.
            if (region != null) {
                if (guard <= 512) {
                    throw new IllegalStateException();
                }
                i = 0;
                for (int y = 0; y < region.height; ++y) {
                    if (guard <= 512) {
                        throw new IllegalStateException();
                    }
                    for (int x = 0; x < region.width; ++x) {
                        if (guard <= 512) {
                            throw new IllegalStateException();
                        }
                        if (region.pixels[i++] != 0) {
                            if (guard <= 512) {
                                throw new IllegalStateException();
                            }
                            int px = region.xOffset + (x + 16);
                            int py = region.yOffset + (16 + y);
                            this.heatBuffer[(py << 7) + px] = 0;
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.ad(" + ')');
        }
    }

    /**
     * Builds the three 256-entry palettes in four bands of 64, allocates the grid arrays and seeds
     * the heat map with no sprite. tempBuffer must exist before seedHeat runs, because the blur
     * writes into it. fireBuffer and smoothBuffer start out all zero.
     */
    void initBuffers() {
        this.paletteRed = new int[256];
        for (int i = 0; i < 64; ++i) {
            // 262144 * i puts i * 4 in the red byte, so red ramps from 0 to 252. The next bands
            // ramp green onto full red (1024 * i), then blue onto yellow (i * 4).
            this.paletteRed[i] = 262144 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[64 + i] = 16711680 + 1024 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[128 + i] = 16776960 + i * 4;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[i + 192] = 16777215;
        }
        this.paletteGreen = new int[256];
        for (int i = 0; i < 64; ++i) {
            // Green palette bands: a green ramp, then blue added onto full green, then red added
            // onto cyan, then white.
            this.paletteGreen[i] = i * 1024;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[64 + i] = 65280 + 4 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[128 + i] = i * 262144 + 65535;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[192 + i] = 16777215;
        }
        this.paletteBlue = new int[256];
        for (int i = 0; i < 64; ++i) {
            // Blue palette bands: a blue ramp, then red added onto full blue, then green added
            // onto magenta, then white.
            this.paletteBlue[i] = 4 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[i + 64] = 262144 * i + 255;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[128 + i] = i * 1024 + 16711935;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[192 + i] = 16777215;
        }
        // Working palette, which renderFire fills before every draw.
        this.pixels = new int[256];
        this.shiftOffset = 0;
        this.heatBuffer = new int[fireWidth * 256];
        this.tempBuffer = new int[fireWidth * fireHeight];
        // Seeded before fireBuffer exists, which works because seedHeat only touches heatBuffer
        // and tempBuffer.
        this.seedHeat(null, (short) 16008);
        this.fireBuffer = new int[fireWidth * fireHeight];
        this.smoothBuffer = new int[fireWidth * fireHeight];
    }

    /**
     * Identical to initBuffers apart from the guard value passed to seedHeat.
     */
    void initPaletteBuffers() {
        this.paletteRed = new int[256];
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[i] = 262144 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[64 + i] = 16711680 + 1024 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[128 + i] = 16776960 + i * 4;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[i + 192] = 16777215;
        }
        this.paletteGreen = new int[256];
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[i] = i * 1024;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[64 + i] = 65280 + 4 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[128 + i] = i * 262144 + 65535;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[192 + i] = 16777215;
        }
        this.paletteBlue = new int[256];
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[i] = 4 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[i + 64] = 262144 * i + 255;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[128 + i] = i * 1024 + 16711935;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[192 + i] = 16777215;
        }
        this.pixels = new int[256];
        this.shiftOffset = 0;
        this.heatBuffer = new int[fireWidth * 256];
        this.tempBuffer = new int[fireWidth * fireHeight];
        this.seedHeat(null, (short) 6141);
        this.fireBuffer = new int[fireWidth * fireHeight];
        this.smoothBuffer = new int[fireWidth * fireHeight];
    }

    /**
     * Identical to initBuffers apart from the guard value passed to seedHeat.
     */
    void initPaletteBuffersAlt() {
        this.paletteRed = new int[256];
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[i] = 262144 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[64 + i] = 16711680 + 1024 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[128 + i] = 16776960 + i * 4;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteRed[i + 192] = 16777215;
        }
        this.paletteGreen = new int[256];
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[i] = i * 1024;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[64 + i] = 65280 + 4 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[128 + i] = i * 262144 + 65535;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteGreen[192 + i] = 16777215;
        }
        this.paletteBlue = new int[256];
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[i] = 4 * i;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[i + 64] = 262144 * i + 255;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[128 + i] = i * 1024 + 16711935;
        }
        for (int i = 0; i < 64; ++i) {
            this.paletteBlue[192 + i] = 16777215;
        }
        this.pixels = new int[256];
        this.shiftOffset = 0;
        this.heatBuffer = new int[fireWidth * 256];
        this.tempBuffer = new int[fireWidth * fireHeight];
        this.seedHeat(null, (short) 15912);
        this.fireBuffer = new int[fireWidth * fireHeight];
        this.smoothBuffer = new int[fireWidth * fireHeight];
    }

    /**
     * Starts with both timers idle and lastY at zero, so the first draw records its y and steps no
     * rows. The buffers are built right away.
     */
    LoginScreenFire(CacheRegion[] sprites) {
        this.spawnTimer = 0;
        this.burstTimer = 0;
        this.shiftOffset = 0;
        this.pendingSparks = 0;
        this.lastY = 0;
        this.sprites = sprites;
        this.initBuffersSeeded(383132490);
    }

    /**
     * Has the same effect as reset.
     */
    void release() {
        this.paletteRed = null;
        this.paletteGreen = null;
        this.paletteBlue = null;
        this.pixels = null;
        this.heatBuffer = null;
        this.tempBuffer = null;
        this.fireBuffer = null;
        this.smoothBuffer = null;
        this.shiftOffset = 0;
        this.pendingSparks = 0;
    }

    /**
     * Has the same effect as reset.
     */
    void dispose() {
        this.paletteRed = null;
        this.paletteGreen = null;
        this.paletteBlue = null;
        this.pixels = null;
        this.heatBuffer = null;
        this.tempBuffer = null;
        this.fireBuffer = null;
        this.smoothBuffer = null;
        this.shiftOffset = 0;
        this.pendingSparks = 0;
    }

    /**
     * Decodes one player's movement from a bit stream: a 1-bit flag, a 2-bit type, then a payload
     * that depends on the type. Type 0 removes the player or drops a pending move. Types 1 and 2
     * step one or two tiles, and type 3 jumps by a short or long offset and changes the plane.
     * Each move is either applied at once or, when the flag is set, stored as pending.
     */
    static void readPlayerSync(PacketBuffer buffer, int index, byte guard) {
        try {
            int flag;
            // When this first bit is set, the index is recorded in PlayerSync.recentIndices after
            // inactiveCount is moved. Later moves are then stored as pending instead of applied.
            if (buffer.readBits(1, (byte) -56) == 1) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                flag = 1;
            } else {
                flag = 0;
            }
            int flagValue = flag;
            if (flagValue != 0) {
                PlayerSync.recentIndices[(PlayerSync.inactiveCount -= 749554071) * 626407897 - 1] = index;
            }
            int type = buffer.readBits(2, (byte) 47);
            Actor2 actor = client.players[index];
            // Type 0. With the flag set, only the pending move is dropped. Without it, the
            // player's position, target and counter are saved and the player's slot is emptied.
            if (0 == type) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                if (flagValue != 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    actor.movePending = false;
                } else {
                    // The local player cannot be removed this way; that case throws, and the
                    // exception is rethrown wrapped.
                    if (513998151 * client.localPlayerIndex == index) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException();
                    }
                    // Packs the plane from bit 28 upward, (base + path x) shifted right by 13 into
                    // bits 14 and up, and (base + path y) shifted right by 13 into the low bits.
                    PlayerSync.playerPositions[index] = (actor.pathY[0] + -181082999 * MinimapOffsets.baseY >> 13) + ((actor.plane * -722233805 << 28) + (OwnWorldOfferComparator.regionBaseX * 1754165711 + actor.pathX[0] >> 13 << 14));
                    // Keeps pendingOrientation when it is set, and otherwise the current
                    // orientation.
                    if (-1710238225 * actor.pendingOrientation != -1) {
                        if (guard <= 2) {
                            return;
                        }
                        PlayerSync.playerTargets[index] = -1710238225 * actor.pendingOrientation;
                    } else {
                        PlayerSync.playerTargets[index] = actor.orientation * -250909065;
                    }
                    PlayerSync.playerCounters[index] = 1323133659 * actor.interactingIndex;
                    client.players[index] = null;
                    client.cachedPlayersChanged(index);
                    // One more bit says whether an update block for this player follows.
                    if (buffer.readBits(1, (byte) -5) != 0) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        PlayerUpdater.readPlayerUpdate(buffer, index, 122578636);
                    }
                }
            } else if (1 == type) {
                // Type 1. Three bits pick one of the eight neighbouring tiles, row by row from y -
                // 1 to y + 1 and left to right. For example, 0 is (-1, -1), 4 is (+1, 0) and 7 is
                // (+1, +1).
                int dir = buffer.readBits(3, (byte) 66);
                int x = actor.pathX[0];
                int y = actor.pathY[0];
                if (0 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    --x;
                    --y;
                } else if (1 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    --y;
                } else if (2 == dir) {
                    if (guard <= 2) {
                        return;
                    }
                    ++x;
                    --y;
                } else if (dir == 3) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    --x;
                } else if (dir == 4) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    ++x;
                } else if (dir == 5) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    --x;
                    ++y;
                } else if (6 == dir) {
                    if (guard <= 2) {
                        return;
                    }
                    ++y;
                } else if (dir == 7) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    ++x;
                    ++y;
                }
                // For the local player, a position outside 1536 to 11775 on either axis resets the
                // path to the new tile instead of walking, and the flag is ignored.
                if (index == 513998151 * client.localPlayerIndex) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (1862821053 * actor.x < 1536) {
                        actor.resetPath(x, y, 694743621);
                        actor.movePending = false;
                        return;
                    }
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (985421299 * actor.y < 1536) {
                        actor.resetPath(x, y, 694743621);
                        actor.movePending = false;
                        return;
                    }
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (actor.x * 1862821053 >= 11776) {
                        actor.resetPath(x, y, 694743621);
                        actor.movePending = false;
                        return;
                    }
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (actor.y * 985421299 >= 11776) {
                        actor.resetPath(x, y, 694743621);
                        actor.movePending = false;
                        return;
                    }
                }
                // With the flag set, the target is stored in pendingX and pendingY. Otherwise the
                // actor moves now, using its entry from PlayerSync.playerModels.
                if (flagValue != 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    actor.movePending = true;
                    actor.pendingX = -1804314037 * x;
                    actor.pendingY = 1387186557 * y;
                } else {
                    actor.movePending = false;
                    actor.move(x, y, PlayerSync.playerModels[index], (byte) 39);
                }
            } else if (type == 2) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                // Type 2. Four bits pick one of the 16 tiles on the ring two steps away, row by
                // row from (-2, -2) to (+2, +2), skipping the inner 3 by 3 block.
                int dir = buffer.readBits(4, (byte) 9);
                int x = actor.pathX[0];
                int y = actor.pathY[0];
                if (0 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    x -= 2;
                    y -= 2;
                } else if (1 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    --x;
                    y -= 2;
                } else if (dir == 2) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    y -= 2;
                } else if (3 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    ++x;
                    y -= 2;
                } else if (dir == 4) {
                    x += 2;
                    y -= 2;
                } else if (5 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    x -= 2;
                    --y;
                } else if (6 == dir) {
                    x += 2;
                    --y;
                } else if (dir == 7) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    x -= 2;
                } else if (dir == 8) {
                    x += 2;
                } else if (dir == 9) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    x -= 2;
                    ++y;
                } else if (dir == 10) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    x += 2;
                    ++y;
                } else if (dir == 11) {
                    if (guard <= 2) {
                        return;
                    }
                    x -= 2;
                    y += 2;
                } else if (12 == dir) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    --x;
                    y += 2;
                } else if (dir == 13) {
                    y += 2;
                } else if (dir == 14) {
                    if (guard <= 2) {
                        return;
                    }
                    ++x;
                    y += 2;
                } else if (15 == dir) {
                    x += 2;
                    y += 2;
                }
                // Same bounds check and path reset for the local player as in type 1.
                if (index == 513998151 * client.localPlayerIndex) {
                    if (actor.x * 1862821053 < 1536) {
                        actor.resetPath(x, y, 1047572204);
                        actor.movePending = false;
                        return;
                    }
                    if (guard <= 2) {
                        return;
                    }
                    if (985421299 * actor.y < 1536) {
                        actor.resetPath(x, y, 1047572204);
                        actor.movePending = false;
                        return;
                    }
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (1862821053 * actor.x >= 11776) {
                        actor.resetPath(x, y, 1047572204);
                        actor.movePending = false;
                        return;
                    }
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (985421299 * actor.y >= 11776) {
                        actor.resetPath(x, y, 1047572204);
                        actor.movePending = false;
                        return;
                    }
                }
                if (flagValue != 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    actor.movePending = true;
                    actor.pendingX = -1804314037 * x;
                    actor.pendingY = 1387186557 * y;
                } else {
                    actor.movePending = false;
                    actor.move(x, y, PlayerSync.playerModels[index], (byte) 39);
                }
            } else if (0 == buffer.readBits(1, (byte) -78)) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                // Bits 10 and 11 give facing. Bits 5 to 9 and 0 to 4 give signed 5-bit x and y
                // offsets, where 16 to 31 become -16 to -1. Example: 2018 gives facing 1, offX 31
                // - 32 = -1 and offY 2.
                int packed = buffer.readBits(12, (byte) 60);
                int facing = packed >> 10;
                int offX = packed >> 5 & 31;
                if (offX > 15) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    offX -= 32;
                }
                int offY = packed & 31;
                if (offY > 15) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    offY -= 32;
                }
                int tx = actor.pathX[0] + offX;
                int ty = offY + actor.pathY[0];
                // For the local player outside 1536 to 11775 on either axis, the path is reset to
                // the target, the plane is updated and the client notified, and the method
                // returns. A player in range falls through to the normal move below.
                if (client.localPlayerIndex * 513998151 == index) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (1862821053 * actor.x >= 1536) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (985421299 * actor.y >= 1536) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if (1862821053 * actor.x < 11776) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                if (985421299 * actor.y < 11776) {
                                    // in bounds
                                } else {
                                    actor.resetPath(tx, ty, -492227491);
                                    actor.movePending = false;
                                    // The new plane is (plane + facing) & 3, so planes wrap within
                                    // 0 to 3.
                                    actor.plane = -141470469 * (byte) (-722233805 * actor.plane + facing & 3);
                                    if (index == client.localPlayerIndex * 513998151) {
                                        if (guard <= 2) {
                                            return;
                                        }
                                        // When the local player's plane changes,
                                        // TransferHelper.pendingCount takes the new plane and
                                        // clientPlaneChanged is called.
                                        TransferHelper.pendingCount = -481017503 * actor.plane;
                                        client.clientPlaneChanged(-1);
                                    }
                                    return;
                                }
                            } else {
                                actor.resetPath(tx, ty, -492227491);
                                actor.movePending = false;
                                actor.plane = -141470469 * (byte) (-722233805 * actor.plane + facing & 3);
                                if (index == client.localPlayerIndex * 513998151) {
                                    if (guard <= 2) {
                                        return;
                                    }
                                    TransferHelper.pendingCount = -481017503 * actor.plane;
                                    client.clientPlaneChanged(-1);
                                }
                                return;
                            }
                        } else {
                            actor.resetPath(tx, ty, -492227491);
                            actor.movePending = false;
                            actor.plane = -141470469 * (byte) (-722233805 * actor.plane + facing & 3);
                            if (index == client.localPlayerIndex * 513998151) {
                                if (guard <= 2) {
                                    return;
                                }
                                TransferHelper.pendingCount = -481017503 * actor.plane;
                                client.clientPlaneChanged(-1);
                            }
                            return;
                        }
                    } else {
                        actor.resetPath(tx, ty, -492227491);
                        actor.movePending = false;
                        actor.plane = -141470469 * (byte) (-722233805 * actor.plane + facing & 3);
                        if (index == client.localPlayerIndex * 513998151) {
                            if (guard <= 2) {
                                return;
                            }
                            TransferHelper.pendingCount = -481017503 * actor.plane;
                            client.clientPlaneChanged(-1);
                        }
                        return;
                    }
                }
                if (flagValue != 0) {
                    actor.movePending = true;
                    actor.pendingX = tx * -1804314037;
                    actor.pendingY = 1387186557 * ty;
                } else {
                    actor.movePending = false;
                    actor.move(tx, ty, PlayerSync.playerModels[index], (byte) 39);
                }
                // The plane changes after the move, even when the move was only stored as pending.
                actor.plane = -141470469 * (byte) (-722233805 * actor.plane + facing & 3);
                if (index == client.localPlayerIndex * 513998151) {
                    if (guard <= 2) {
                        return;
                    }
                    TransferHelper.pendingCount = -481017503 * actor.plane;
                    client.clientPlaneChanged(-1);
                }
            } else {
                // Long form. Bits 28 and 29 give facing, bits 14 to 27 an x delta and bits 0 to 13
                // a y delta. Each delta is added in base-plus-local coordinates and wrapped to 14
                // bits. Example, with an x base of 3200 and pathX 10: rawX 5 gives (5 + 3210) &
                // 16383 - 3200 = 15, and rawX 16380 gives 6, a move of -4.
                int packed = buffer.readBits(30, (byte) 9);
                int facing = packed >> 28;
                int rawX = packed >> 14 & 16383;
                int rawY = packed & 16383;
                int tx = (rawX + (actor.pathX[0] + OwnWorldOfferComparator.regionBaseX * 1754165711) & 16383) - OwnWorldOfferComparator.regionBaseX * 1754165711;
                int ty = (-181082999 * MinimapOffsets.baseY + actor.pathY[0] + rawY & 16383) - MinimapOffsets.baseY * -181082999;
                // Same local-player range check as the short form, with the same plane update on
                // the reset path.
                if (513998151 * client.localPlayerIndex == index) {
                    if (guard <= 2) {
                        return;
                    }
                    if (actor.x * 1862821053 >= 1536) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (985421299 * actor.y >= 1536 && actor.x * 1862821053 < 11776) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if (actor.y * 985421299 < 11776) {
                                // in bounds
                            } else {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                actor.resetPath(tx, ty, -931491628);
                                actor.movePending = false;
                                actor.plane = -141470469 * (byte) (facing + -722233805 * actor.plane & 3);
                                if (513998151 * client.localPlayerIndex == index) {
                                    if (guard <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    TransferHelper.pendingCount = -481017503 * actor.plane;
                                    client.clientPlaneChanged(-1);
                                }
                                return;
                            }
                        } else {
                            actor.resetPath(tx, ty, -931491628);
                            actor.movePending = false;
                            actor.plane = -141470469 * (byte) (facing + -722233805 * actor.plane & 3);
                            if (513998151 * client.localPlayerIndex == index) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                TransferHelper.pendingCount = -481017503 * actor.plane;
                                client.clientPlaneChanged(-1);
                            }
                            return;
                        }
                    } else {
                        actor.resetPath(tx, ty, -931491628);
                        actor.movePending = false;
                        actor.plane = -141470469 * (byte) (facing + -722233805 * actor.plane & 3);
                        if (513998151 * client.localPlayerIndex == index) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            TransferHelper.pendingCount = -481017503 * actor.plane;
                            client.clientPlaneChanged(-1);
                        }
                        return;
                    }
                }
                // Otherwise the move is stored or applied, and the plane updated, as in the short
                // form.
                if (flagValue != 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    actor.movePending = true;
                    actor.pendingX = -1804314037 * tx;
                    actor.pendingY = ty * 1387186557;
                } else {
                    actor.movePending = false;
                    actor.move(tx, ty, PlayerSync.playerModels[index], (byte) 39);
                }
                actor.plane = -141470469 * (byte) (facing + -722233805 * actor.plane & 3);
                if (513998151 * client.localPlayerIndex == index) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    TransferHelper.pendingCount = -481017503 * actor.plane;
                    client.clientPlaneChanged(-1);
                }
            }
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.an(" + ')');
        }
    }

    /**
     * Runs the same sequence as stepFire: scroll and reseed the heat map, move and cool the fire,
     * relight the bottom rows, count the timers, extend heatRow, then add sparks and blur. It uses
     * its own constants for the scroll, loop bounds, relight value, timers and blur passes.
     */
    final void stepFireScaled(int step) {
        shiftOffset += 851072128 * step;
        if (shiftOffset * 1418935305 > heatBuffer.length) {
            shiftOffset -= heatBuffer.length * 2135223047;
            int spriteIndex = (int) (Math.random() * 12.0);
            seedHeat(sprites[spriteIndex], (short) 4778);
        }
        int pos = 0;
        int srcOffset = fireWidth * step;
        int count = 1298052604 * (-1442806745 - step);
        for (int k = 0; k < count; ++k) {
            int value = fireBuffer[pos + srcOffset] - heatBuffer[pos + 1820880793 * shiftOffset & heatBuffer.length - 1] * step / 6;
            if (value < 0) {
                value = 0;
            }
            fireBuffer[pos++] = value;
        }
        int margin = 10;
        int rightEdge = -2130682711 - margin;
        for (int y = fireHeight - step; y < 54981664; ++y) {
            int rowBase = y * fireWidth;
            for (int x = 0; x < fireWidth; ++x) {
                if ((int) (Math.random() * 100.0) < -194936837 && (x > margin && x < rightEdge)) {
                    fireBuffer[x + rowBase] = -1980113026;
                } else {
                    fireBuffer[x + rowBase] = 0;
                }
            }
        }
        if (1098219255 * spawnTimer > 0) {
            spawnTimer -= -1623755911 * step;
        }
        if (burstTimer * 1875047565 > 0) {
            burstTimer -= step * -712537346;
        }
        if (0 == spawnTimer * -1857863677 && -324937139 * burstTimer == 0) {
            int roll = (int) (Math.random() * (double) (2000 / step));
            if (roll == 0) {
                spawnTimer = 1854382689;
            }
            if (roll == 1) {
                burstTimer = -1207397105;
            }
        }
        for (int i = 0; i < fireHeight - step; ++i) {
            heatRow[i] = heatRow[step + i];
        }
        for (int i = fireHeight - step; i < -314190269; ++i) {
            heatRow[i] = (int) (Math.sin((double) (-911474439 * phase) / 14.0) * 16.0 + Math.sin((double) (phase * -911474439) / 15.0) * 14.0 + Math.sin((double) (-911474439 * phase) / 16.0) * 12.0);
            phase -= 520568503;
        }
        pendingSparks += step * 1081989757;
        int radius = ((1872772638 * client.cycle & 1) + step) / 2;
        if (radius > 0) {
            int width = fireWidth;
            margin = 2;
            int span = fireWidth - margin - margin;
            for (int k = 0; k < -1915202007 * pendingSparks; ++k) {
                int sx = (int) (Math.random() * span) + margin;
                int sy = (int) (Math.random() * width) + width;
                fireBuffer[sx + (sy << 7)] = -1545249718;
            }
            pendingSparks = 0;
            for (int k = 0; k < fireHeight; ++k) {
                int sum = 0;
                int rowBase = fireWidth * k;
                for (int j = -radius; j < 1800997147; ++j) {
                    if (j + radius < fireWidth) {
                        sum += fireBuffer[radius + (j + rowBase)];
                    }
                    if (j - (radius + 1) >= 0) {
                        sum -= fireBuffer[j + rowBase - (radius + 1)];
                    }
                    if (j >= 0) {
                        smoothBuffer[rowBase + j] = sum / (1 + 2 * radius);
                    }
                }
            }
            for (int k = 0; k < -1591058338; ++k) {
                int sum = 0;
                for (int y = -radius; y < -531319666; ++y) {
                    int rowBase = 1462462010 * y;
                    if (radius + y < fireHeight) {
                        sum += smoothBuffer[k + rowBase + radius * 254025635];
                    }
                    if (y - (1 + radius) >= 0) {
                        sum -= smoothBuffer[rowBase + k - (radius + 1) * fireWidth];
                    }
                    if (y >= 0) {
                        fireBuffer[rowBase + k] = sum / (radius * 2 + 1);
                    }
                }
            }
        }
    }

    /**
     * Same weighted mix as blendColor, (to * weight + from * (256 - weight)) >> 8, but with its
     * own masks on each operand and sum.
     */
    final int blendColorMasked(int from, int to, int weight) {
        int inv = 256 - weight;
        return ((to & 0xf22bab26) * weight + inv * (from & 0x16117e72) & 0xbf143884) + ((from & 0x2d39f567) * inv + weight * (to & 0xd92a9734) & 0x29de865b) >> 8;
    }

    /**
     * Makes the same three-way choice as blendPalette: a blend from paletteRed, the given palette
     * as is, or a blend back. It has its own thresholds and weight constant, and no guard or
     * exception wrapping.
     */
    final void blendRows(int blend, int[] palette) {
        int length = pixels.length;
        for (int i = 0; i < length; ++i) {
            if (blend > 1879316710) {
                pixels[i] = blendColor(paletteRed[i], palette[i], 1024 - blend, 1351229908);
            } else if (blend > 256) {
                pixels[i] = palette[i];
            } else {
                pixels[i] = blendColor(palette[i], paletteRed[i], 222331364 - blend, 1799767343);
            }
        }
    }

    /**
     * Sets one entry's depth in a widget to Integer.MAX_VALUE. The widget must have entries, or
     * this throws. entryDepths is allocated on first use with the same length as entries, so index
     * must lie within entries.
     */
    static final void clearDepth(Widget2 widget, int index, int guard) {
        try {
            if (widget.entries == null) {
                if (guard != -113724725) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException();
            }
            if (null == widget.entryDepths) {
                if (guard != -113724725) {
                    throw new IllegalStateException();
                }
                // Lazy allocation leaves every other depth at 0.
                widget.entryDepths = new int[widget.entries.length];
            }
            widget.entryDepths[index] = Integer.MAX_VALUE;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.ag(" + ')');
        }
    }

    /**
     * Same noise, 20 blur passes and sprite cut-out as seedHeat, without the guard or exception
     * wrapping. The sprite cell index is built in one expression here.
     */
    final void generateHeat(CacheRegion region) {
        int i;
        for (i = 0; i < this.heatBuffer.length; ++i) {
            this.heatBuffer[i] = 0;
        }
        for (i = 0; i < 5000; ++i) {
            int index = (int) (Math.random() * 128.0 * 256.0);
            this.heatBuffer[index] = (int) (Math.random() * 256.0);
        }
        for (i = 0; i < 20; ++i) {
            for (int y = 1; y < fireHeight - 1; ++y) {
                for (int x = 1; x < fireWidth - 1; ++x) {
                    int idx = (y << 7) + x;
                    this.tempBuffer[idx] = (this.heatBuffer[128 + idx] + (this.heatBuffer[idx - 1] + this.heatBuffer[idx + 1] + this.heatBuffer[idx - 128])) / 4;
                }
            }
            int[] swap = this.heatBuffer;
            this.heatBuffer = this.tempBuffer;
            this.tempBuffer = swap;
        }
        if (region != null) {
            i = 0;
            for (int y = 0; y < region.height; ++y) {
                for (int x = 0; x < region.width; ++x) {
                    if (region.pixels[i++] != 0) {
                        int px = region.xOffset + (x + 16);
                        int py = (region.yOffset + (16 + y) << 7) + px;
                        this.heatBuffer[py] = 0;
                    }
                }
            }
        }
    }

    /**
     * Same row loop as drawToScreen: a sideways shift per row from heatRow, left and right
     * clipping, an 8-row vertical offset, and a heat-weighted blend of pixels[heat] onto the
     * shared raster. It uses its own constants for the row count, shift scale, row stride and
     * color masks.
     */
    final void drawFireRows(int offset) {
        int src = 0;
        for (int row = 1; row < 485285847; ++row) {
            int dstX = (-119116266 - row) * heatRow[row] / 256 + offset;
            int skipLeft = 0;
            int endX = 128;
            if (dstX < 0) {
                skipLeft = -dstX;
                dstX = 0;
            }
            if (dstX + 128 >= -6207961 * ReverseRankComparator.sharedHelper.width) {
                endX = -6207961 * ReverseRankComparator.sharedHelper.width - dstX;
            }
            int dstIndex = (8 + row) * (651257071 * ReverseRankComparator.sharedHelper.width) + dstX;
            int srcIndex = src + skipLeft;
            for (int col = skipLeft; col < endX; ++col) {
                int heat = fireBuffer[srcIndex++];
                int screenX = dstIndex % Rasterizer2D.width;
                if (0 != heat && screenX >= Rasterizer2D.clipLeft && screenX < Rasterizer2D.clipRight) {
                    int alpha = heat;
                    int inv = 256 - heat;
                    int tint = pixels[heat];
                    int dest = ReverseRankComparator.sharedHelper.pixels[dstIndex];
                    ReverseRankComparator.sharedHelper.pixels[dstIndex++] = -16777216 | ((dest & '\uff00') * inv + (tint & 0xb1d1181c) * alpha & 0x8b0c380d) + (alpha * (tint & 0x5cd4d08f) + (dest & 16711935) * inv & -16711936) >> 8;
                } else {
                    ++dstIndex;
                }
            }
            src = srcIndex + (128 - endX);
        }
    }

    /**
     * Builds the same palettes and buffers as initBuffers; this is the version the constructor and
     * copy$draw call. A seed of 49303 or less throws in the first loop, and both callers shown
     * pass larger values.
     */
    void initBuffersSeeded(int seed) {
        try {
            this.paletteRed = new int[256];
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteRed[k] = 262144 * k;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteRed[64 + k] = 16711680 + 1024 * k;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteRed[128 + k] = 16776960 + k * 4;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteRed[k + 192] = 16777215;
            }
            this.paletteGreen = new int[256];
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteGreen[k] = k * 1024;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteGreen[64 + k] = 65280 + 4 * k;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteGreen[128 + k] = k * 262144 + 65535;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteGreen[192 + k] = 16777215;
            }
            this.paletteBlue = new int[256];
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteBlue[k] = 4 * k;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteBlue[k + 64] = 262144 * k + 255;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteBlue[128 + k] = k * 1024 + 16711935;
            }
            for (int k = 0; k < 64; ++k) {
                if (seed <= 49303) {
                    throw new IllegalStateException();
                }
                this.paletteBlue[192 + k] = 16777215;
            }
            this.pixels = new int[256];
            this.shiftOffset = 0;
            this.heatBuffer = new int[fireWidth * 256];
            this.tempBuffer = new int[fireWidth * fireHeight];
            // The heat map is seeded with no sprite cut-out. Sprites only come in when stepFire
            // regenerates the map during scrolling.
            this.seedHeat(null, (short) 8073);
            this.fireBuffer = new int[fireWidth * fireHeight];
            this.smoothBuffer = new int[fireWidth * fireHeight];
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.az(" + ')');
        }
    }

    /**
     * Per-frame entry point. It rebuilds the buffers if they were released, turns the change in y
     * since the last call into a row step, advances the fire by that step and draws at x. Example:
     * a previous y of 100 and a y of 103 give a step of 3.
     */
    public void copy$draw(int x, int y, int guard) {
        try {
            if (null == this.fireBuffer) {
                this.initBuffersSeeded(1665687449);
            }
            // When no previous y is stored, the current y is taken as the previous one, so the
            // first frame steps 0 rows.
            if (-85121957 * this.lastY == 0) {
                if (guard <= -1428505446) {
                    return;
                }
                this.lastY = y * -1403294765;
            }
            int step = y - -85121957 * this.lastY;
            // A gap of 256 or more is treated as no step, which keeps stepFire within the grid
            // height. A y below the previous one also gives no step, because only positive steps
            // run.
            if (step >= fireHeight) {
                step = 0;
            }
            // Saved before stepping, so the next frame measures its step from this y.
            this.lastY = y * -1403294765;
            if (step > 0) {
                if (guard <= -1428505446) {
                    throw new IllegalStateException();
                }
                this.stepFire(step, (byte) 114);
            }
            this.renderFire(x, (byte) 124);
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "dh.af(" + ')');
        }
    }
}
