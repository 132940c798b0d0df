package unnamed;

import net.runelite.rs.api.RSTiles;

public final class SceneTileData implements RSTiles {

    static short[][][] underlayIds;
    static byte[][][] tileFlags = new byte[4][104][104];
    static int[][][] tileHeights = new int[4][105][105];
    static byte[][][] overlayPaths;
    static byte[][][] overlayIds;
    static int minLevel = -502021319;
    static int[] tileSettings;
    static final int TILE_HALF = 51;
    static final int ZONE_SIZE = 585;
    static final int[] DIRECTION_FLAGS = new int[]{
            1, 2, 4, 8
    };
    static final int PAINT_DEPTH = 20;
    static final int[] DX = new int[]{
            1, 0, -1, 0
    };
    static final int[] DY = new int[]{
            0, -1, 0, 1
    };
    static final int[] DIAG_DX = new int[]{
            1, -1, -1, 1
    };
    static final int[] DIAG_DY = new int[]{
            -1, -1, 1, 1
    };
    static int randomOffsetX = ((int) (Math.random() * 17.0D) - 8) * 54168293;
    static int randomOffsetY = ((int) (Math.random() * 33.0D) - 16) * -793620487;
    static PageCache activeScene;
    static final int[] WALL_CORNER_FLAGS = new int[]{
            16, 32, 64, 128
    };

    static final int packTileKey(int hue, int saturation, int lightness) {
        if (lightness > 179) {
            saturation /= 2;
        }

        if (lightness > 192) {
            saturation /= 2;
        }

        if (lightness > 217) {
            saturation /= 2;
        }

        if (lightness > 243) {
            saturation /= 2;
        }

        int tileColour = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
        return tileColour;
    }

    static boolean isClientFlag2(int value) {
        try {
            if (0 != (client.drawPlayerNames * 1238176185 & 2)) {
                if (value != -904736388) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "dm.jr(" + ')');
        }
    }


    static void allocateArrays() {
        minLevel = -502021319;
        underlayIds = new short[4][104][104];
        CacheFile.cacheBlocks = new short[4][104][104];
        overlayPaths = new byte[4][104][104];
        overlayIds = new byte[4][104][104];
        OcclusionFlags.flags = new int[4][105][105];
        TileShading.tileData = new byte[4][105][105];
        TileGrid.cells = new int[105][105];
        WorldEntry.sortColumnsBackup = new int[104];
        SceneSizes.sizeTable = new int[104];
        SampleBuffer.samples = new int[104];
        tileSettings = new int[104];
        IndexBuffer.indexTable = new int[104];
    }

    static void releaseArrays() {
        underlayIds = (short[][][]) null;
        CacheFile.cacheBlocks = (short[][][]) null;
        overlayPaths = (byte[][][]) null;
        overlayIds = (byte[][][]) null;
        OcclusionFlags.flags = (int[][][]) null;
        TileShading.tileData = (byte[][][]) null;
        TileGrid.cells = (int[][]) null;
        WorldEntry.sortColumnsBackup = null;
        SceneSizes.sizeTable = null;
        SampleBuffer.samples = null;
        tileSettings = null;
        IndexBuffer.indexTable = null;
    }


    /**
     * Sets the shading of every tile in the rectangle to 127 and copies
     * the heights of the outside neighbours onto its edges.
     */
    static final void fillRegionEdges(int x, int y, int width, int height) {
        for (int ty = y; ty <= height + y; ty++) {
            for (int tx = x; tx <= width + x; tx++) {
                if (tx >= 0 && tx < 104 && ty >= 0 && ty < 104) {
                    TileShading.tileData[0][tx][ty] = 127;

                    if (tx == x && tx > 0) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx - 1][ty];
                    }

                    if (width + x == tx && tx < 103) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx + 1][ty];
                    }

                    if (ty == y && ty > 0) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx][ty - 1];
                    }

                    if (height + y == ty && ty < 103) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx][ty + 1];
                    }
                }
            }
        }
    }

    static final int scaleHslLightness(int hsl, int scale) {
        if (hsl == -1) {
            return 12345678;
        } else {
            int lightness = scale * (hsl & 127) / 128;

            if (lightness < 2) {
                lightness = 2;
            } else if (lightness > 126) {
                lightness = 126;
            }

            return (hsl & 65408) + lightness;
        }
    }

    /**
     * Sets the shading of every tile in the rectangle to 127 and copies
     * the heights of the outside neighbours onto its edges.
     */
    static final void fillRegionBorders(int startX, int startY, int endX, int endY) {
        for (int x = startY; x <= endY + startY; x++) {
            for (int y = startX; y <= endX + startX; y++) {
                if (y >= 0 && y < 104 && x >= 0 && x < 104) {
                    TileShading.tileData[0][y][x] = 127;
                    if (y == startX && y > 0) {
                        tileHeights[0][y][x] = tileHeights[0][y - 1][x];
                    }

                    if (startX + endX == y && y < 103) {
                        tileHeights[0][y][x] = tileHeights[0][y + 1][x];
                    }

                    if (startY == x && x > 0) {
                        tileHeights[0][y][x] = tileHeights[0][y][x - 1];
                    }

                    if (startY + endY == x && x < 103) {
                        tileHeights[0][y][x] = tileHeights[0][y][x + 1];
                    }
                }
            }
        }
    }

    /**
     * Decodes one tile's terrain entry; entries of tiles outside the scene are read and skipped.
     */
    static final void readTileData(Buffer buffer, int plane, int x, int y, int worldX, int worldY, int rotation) {
        if (plane >= 0 && plane < 4 && x >= 0 && x < 104 && y >= 0 && y < 104) {
            tileFlags[plane][x][y] = 0;

            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 109)) != 0) {
                if (opcode == 1) {
                    int heightValue = buffer.readUnsignedByte(-2124086451);
                    if (1 == heightValue) {
                        heightValue = 0;
                    }

                    if (plane == 0) {
                        tileHeights[0][x][y] = -heightValue * 8;
                    } else {
                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - heightValue * 8;
                    }

                    return;
                }

                if (opcode <= 49) {
                    CacheFile.cacheBlocks[plane][x][y] = (short) buffer.readUnsignedShort((byte) 13);
                    overlayPaths[plane][x][y] = (byte) ((opcode - 2) / 4);
                    overlayIds[plane][x][y] = (byte) (rotation + opcode - 2 & 3);
                } else if (opcode <= 81) {
                    tileFlags[plane][x][y] = (byte) (opcode - 49);
                } else {
                    underlayIds[plane][x][y] = (short) (opcode - 81);
                }
            }

            if (0 == plane) {
                final int offX = worldX + 932731;
                final int offY = worldY + 556238;
                final int noiseX = 45365 + offX;
                final int noiseY = offY + 91923;
                final int noise = InventoryDefinition.interpolate(noiseX, noiseY, 4, 1029321332) - 128 + (InventoryDefinition.interpolate(10294 + offX, offY + 37821, 2, 209670875) - 128 >> 1) + (InventoryDefinition.interpolate(offX, offY, 1, 565442487) - 128 >> 2);
                int height = (int) (noise * 0.3D) + 35;

                if (height < 10) {
                    height = 10;
                } else if (height > 60) {
                    height = 60;
                }

                tileHeights[0][x][y] = -height * 8;
            } else {
                tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - 240;
            }
        } else {
            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) -42)) != 0) {
                if (opcode == 1) {
                    buffer.readUnsignedByte(-1311910380);
                    return;
                }

                if (opcode <= 49) {
                    buffer.readUnsignedShort((byte) 13);
                }
            }
        }
    }

    /**
     * Clears collision flag bits across the region, then decodes the region's terrain.
     */
    static final void loadRegionClearFlags(byte[] data, int baseX, int baseY, int offsetX, int offsetY, SceneState[] pathContexts) {
        for (int p = 0; p < 4; p++) {
            for (int dx = 0; dx < 64; dx++) {
                for (int dy = 0; dy < 64; dy++) {
                    if (dx + baseX > 0 && baseX + dx < 103 && baseY + dy > 0 && baseY + dy < 103) {
                        pathContexts[p].collisionFlags[dx + baseX][baseY + dy] &= 0xfeffffff;
                    }
                }
            }
        }

        Buffer buffer = new Buffer(data);

        for (int p = 0; p < 4; p++) {
            for (int dx = 0; dx < 64; dx++) {
                for (int dy = 0; dy < 64; dy++) {
                    int worldX = baseX + dx;
                    int worldY = baseY + dy;
                    readTileData(buffer, p, worldX, worldY, offsetX + worldX, offsetY + worldY, 0);
                }
            }
        }

    }

    /**
     * Zeroes an 8x8 block of heights and copies the heights of the neighbouring tiles onto its west and south edges.
     */
    static final void resetTileHeightBlock(int plane, int x, int y) {
        int tileXStart = x;
        int tileYStart = y;

        for (int dx = 0; dx < ZONE_SIZE / 73; dx++) {
            for (int dy = 0; dy < ZONE_SIZE / 73; dy++) {
                tileHeights[plane][dx + x][dy + y] = 0;
            }
        }

        if (tileXStart > 0) {
            for (int d = 1; d < ZONE_SIZE / 73; d++) {
                tileHeights[plane][tileXStart][d + y] = tileHeights[plane][tileXStart - 1][d + y];
            }
        }

        if (tileYStart > 0) {
            for (int d = 1; d < ZONE_SIZE / 73; d++) {
                tileHeights[plane][d + x][tileYStart] = tileHeights[plane][d + x][tileYStart - 1];
            }
        }

        if (tileXStart > 0 && 0 != tileHeights[plane][tileXStart - 1][tileYStart]) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart - 1][tileYStart];
        } else if (tileYStart > 0 && tileHeights[plane][tileXStart][tileYStart - 1] != 0) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart][tileYStart - 1];
        } else if (tileXStart > 0 && tileYStart > 0 && tileHeights[plane][tileXStart - 1][tileYStart - 1] != 0) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart - 1][tileYStart - 1];
        }

    }

    /**
     * Clears a collision flag bit across the region, then decodes the region's terrain.
     */
    static final void loadRegionClearBit(byte[] data, int baseX, int baseY, int offsetX, int offsetY, SceneState[] pathContexts) {
        for (int p = 0; p < 4; p++) {
            for (int dx = 0; dx < 64; dx++) {
                for (int dy = 0; dy < 64; dy++) {
                    if (dx + baseX > 0 && baseX + dx < 103 && baseY + dy > 0 && baseY + dy < 103) {
                        pathContexts[p].collisionFlags[dx + baseX][baseY + dy] &= 0xfeffffff;
                    }
                }
            }
        }

        Buffer buffer = new Buffer(data);

        for (int p = 0; p < 4; p++) {
            for (int dx = 0; dx < 64; dx++) {
                for (int dy = 0; dy < 64; dy++) {
                    int worldX = baseX + dx;
                    int worldY = baseY + dy;
                    readTileData(buffer, p, worldX, worldY, offsetX + worldX, offsetY + worldY, 0);
                }
            }
        }

    }

    /**
     * Decode object placements from region data and add them to the scene and collision maps.
     */
    static final void loadLocations(byte[] data, int baseX, int baseY, Scene scene, SceneState[] pathContexts) {
        Buffer buffer = new Buffer(data);
        int locId = -1;

        int delta;
        while ((delta = buffer.readSmartDelta(-2128089551)) != 0) {
            locId += delta;
            int packed = 0;

            int offset;
            while ((offset = buffer.readSmart(-996260704)) != 0) {
                packed += offset - 1;
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                int plane = packed >> 12;
                int attributes = buffer.readUnsignedByte(-1957994164);
                int type = attributes >> 2;
                int orientation = attributes & 3;
                int worldX = baseX + localX;
                int worldY = baseY + localY;
                if (worldX > 0 && worldY > 0 && worldX < 103 && worldY < 103) {
                    int level = plane;
                    if (2 == (tileFlags[1][worldX][worldY] & 2)) {
                        level = plane - 1;
                    }

                    SceneState pathContext = null;
                    if (level >= 0) {
                        pathContext = pathContexts[level];
                    }

                    placeLocation(plane, worldX, worldY, locId, orientation, type, scene, pathContext);
                }
            }
        }

    }

    /**
     * Read a map chunk with rotation, decoding only the targeted rotated square's terrain data.
     */
    static final void loadRotatedChunk(byte[] data, int plane, int x, int y, int targetPlane, int baseX, int baseY, int rotation, int sizeX, int sizeY, SceneState[] pathContexts) {
        for (int dx = 0; dx < 8; dx++) {
            for (int dy = 0; dy < 8; dy++) {
                if (x + dx > 0 && x + dx < 103 && y + dy > 0 && y + dy < 103) {
                    pathContexts[plane].collisionFlags[x + dx][y + dy] &= 0xfeffffff;
                }
            }
        }

        Buffer buffer = new Buffer(data);

        for (int p = 0; p < 4; p++) {
            for (int dx = 0; dx < 64; dx++) {
                for (int dy = 0; dy < 64; dy++) {
                    if (targetPlane == p && dx >= baseX && dx < 8 + baseX && dy >= baseY && dy < baseY + 8) {
                        int worldX = x + TileOrientation.rotateLocalX(dx & 7, dy & 7, rotation);
                        int worldY = y;
                        int lx = dx & 7;
                        int ly = dy & 7;
                        int r = rotation & 3;
                        int tileY;
                        if (r == 0) {
                            tileY = ly;
                        } else if (r == 1) {
                            tileY = 7 - lx;
                        } else if (2 == r) {
                            tileY = 7 - ly;
                        } else {
                            tileY = lx;
                        }

                        readTileData(buffer, plane, worldX, tileY + worldY, x + sizeX + (dx & 7), y + sizeY + (dy & 7), rotation);
                    } else {
                        readTileData(buffer, 0, -1, -1, 0, 0, 0);
                    }
                }
            }
        }

    }

    /**
     * Blends two shade values with a cosine weight.
     */
    static final int lerpShade(int a, int b, int t, int range) {
        t = t * 1024 / range;
        int weight = 65536 - Rasterizer3DHelper.cosTable[t] >> 1;
        int result = (weight * b >> 16) + ((65536 - weight) * a >> 16);
        return result;
    }

    /**
     * Zeroes an 8x8 block of heights and copies the heights of the neighbouring tiles onto its west and south edges.
     */
    static final void resetHeightsAndCopyNeighbors(int plane, int x, int y) {
        int tileXStart = x;
        int tileYStart = y;

        for (int dx = 0; dx < ZONE_SIZE / 73; dx++) {
            for (int dy = 0; dy < ZONE_SIZE / 73; dy++) {
                tileHeights[plane][dx + x][dy + y] = 0;
            }
        }

        if (tileXStart > 0) {
            for (int d = 1; d < ZONE_SIZE / 73; d++) {
                tileHeights[plane][tileXStart][d + y] = tileHeights[plane][tileXStart - 1][d + y];
            }
        }

        if (tileYStart > 0) {
            for (int d = 1; d < ZONE_SIZE / 73; d++) {
                tileHeights[plane][d + x][tileYStart] = tileHeights[plane][d + x][tileYStart - 1];
            }
        }

        if (tileXStart > 0 && 0 != tileHeights[plane][tileXStart - 1][tileYStart]) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart - 1][tileYStart];
        } else if (tileYStart > 0 && tileHeights[plane][tileXStart][tileYStart - 1] != 0) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart][tileYStart - 1];
        } else if (tileXStart > 0 && (tileYStart > 0 && tileHeights[plane][tileXStart - 1][tileYStart - 1] != 0)) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart - 1][tileYStart - 1];
        }

    }

    /**
     * Zeroes an 8x8 block of heights and copies the heights of the neighbouring tiles onto its west and south edges.
     */
    static final void resetHeightsAndCopyWest(int plane, int x, int y) {
        int tileXStart = x;
        int tileYStart = y;

        for (int dx = 0; dx < ZONE_SIZE / 73; dx++) {
            for (int dy = 0; dy < ZONE_SIZE / 73; dy++) {
                tileHeights[plane][dx + x][dy + y] = 0;
            }
        }

        if (tileXStart > 0) {
            for (int d = 1; d < ZONE_SIZE / 73; d++) {
                tileHeights[plane][tileXStart][d + y] = tileHeights[plane][tileXStart - 1][d + y];
            }
        }

        if (tileYStart > 0) {
            for (int d = 1; d < ZONE_SIZE / 73; d++) {
                tileHeights[plane][d + x][tileYStart] = tileHeights[plane][d + x][tileYStart - 1];
            }
        }

        if (tileXStart > 0 && 0 != tileHeights[plane][tileXStart - 1][tileYStart]) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart - 1][tileYStart];
        } else if (tileYStart > 0 && tileHeights[plane][tileXStart][tileYStart - 1] != 0) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart][tileYStart - 1];
        } else if (tileXStart > 0 && tileYStart > 0 && tileHeights[plane][tileXStart - 1][tileYStart - 1] != 0) {
            tileHeights[plane][tileXStart][tileYStart] = tileHeights[plane][tileXStart - 1][tileYStart - 1];
        }

    }

    static final void readTileDataV2(Buffer buffer, int plane, int x, int y, int worldX, int worldY, int rotation) {
        if (plane >= 0 && plane < 4 && x >= 0 && x < 104 && y >= 0 && y < 104) {
            tileFlags[plane][x][y] = 0;

            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 124)) != 0) {
                if (opcode == 1) {
                    int heightValue = buffer.readUnsignedByte(-56388786);
                    if (1 == heightValue) {
                        heightValue = 0;
                    }

                    if (plane == 0) {
                        tileHeights[0][x][y] = -heightValue * 8;
                    } else {
                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - heightValue * 8;
                    }

                    return;
                }

                if (opcode <= 49) {
                    CacheFile.cacheBlocks[plane][x][y] = (short) buffer.readUnsignedShort((byte) 13);
                    overlayPaths[plane][x][y] = (byte) ((opcode - 2) / 4);
                    overlayIds[plane][x][y] = (byte) (rotation + opcode - 2 & 3);
                } else if (opcode <= 81) {
                    tileFlags[plane][x][y] = (byte) (opcode - 49);
                } else {
                    underlayIds[plane][x][y] = (short) (opcode - 81);
                }
            }

            if (0 == plane) {
                final int offX = worldX + 932731;
                final int offY = worldY + 556238;
                final int noiseX = 45365 + offX;
                final int noiseY = offY + 91923;
                final int noise = InventoryDefinition.interpolate(noiseX, noiseY, 4, 1652346620) - 128 + (InventoryDefinition.interpolate(10294 + offX, offY + 37821, 2, -1325829945) - 128 >> 1) + (InventoryDefinition.interpolate(offX, offY, 1, -1615101634) - 128 >> 2);
                int height = (int) (noise * 0.3D) + 35;

                if (height < 10) {
                    height = 10;
                } else if (height > 60) {
                    height = 60;
                }

                tileHeights[0][x][y] = -height * 8;
            } else {
                tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - 240;
            }
        } else {
            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 25)) != 0) {
                if (opcode == 1) {
                    buffer.readUnsignedByte(-1833453149);
                    return;
                }

                if (opcode <= 49) {
                    buffer.readUnsignedShort((byte) 13);
                }
            }
        }

    }

    static final void readTileDataV3(Buffer buffer, int plane, int x, int y, int worldX, int worldY, int rotation) {
        if (plane >= 0 && plane < 4 && x >= 0 && x < 104 && y >= 0 && y < 104) {
            tileFlags[plane][x][y] = 0;

            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 115)) != 0) {
                if (opcode == 1) {
                    int heightValue = buffer.readUnsignedByte(108059548);
                    if (1 == heightValue) {
                        heightValue = 0;
                    }

                    if (plane == 0) {
                        tileHeights[0][x][y] = -heightValue * 8;
                    } else {
                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - heightValue * 8;
                    }

                    return;
                }

                if (opcode <= 49) {
                    CacheFile.cacheBlocks[plane][x][y] = (short) buffer.readUnsignedShort((byte) 13);
                    overlayPaths[plane][x][y] = (byte) ((opcode - 2) / 4);
                    overlayIds[plane][x][y] = (byte) (rotation + opcode - 2 & 3);
                } else if (opcode <= 81) {
                    tileFlags[plane][x][y] = (byte) (opcode - 49);
                } else {
                    underlayIds[plane][x][y] = (short) (opcode - 81);
                }
            }

            if (0 == plane) {
                final int offX = worldX + 932731;
                final int offY = worldY + 556238;
                final int noiseX = 45365 + offX;
                final int noiseY = 91923 + offY;
                final int noise = InventoryDefinition.interpolate(noiseX, noiseY, 4, -1941338287) - 128 + (InventoryDefinition.interpolate(10294 + offX, offY + 37821, 2, -2146564206) - 128 >> 1) + (InventoryDefinition.interpolate(offX, offY, 1, 1996795543) - 128 >> 2);
                int height = (int) (noise * 0.3D) + 35;

                if (height < 10) {
                    height = 10;
                } else if (height > 60) {
                    height = 60;
                }

                tileHeights[0][x][y] = -height * 8;
            } else {
                tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - 240;
            }
        } else {
            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 121)) != 0) {
                if (opcode == 1) {
                    buffer.readUnsignedByte(-636823633);
                    return;
                }

                if (opcode <= 49) {
                    buffer.readUnsignedShort((byte) 13);
                }
            }
        }

    }

    static final void readTileDataV4(Buffer buffer, int plane, int x, int y, int worldX, int worldY, int rotation) {
        if (plane >= 0 && plane < 4 && x >= 0 && x < -1315773039 && y >= 0 && y < 215646531) {
            tileFlags[plane][x][y] = 0;

            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 44)) != 0) {
                if (opcode == 1) {
                    int heightValue = buffer.readUnsignedByte(50874018);
                    if (1 == heightValue) {
                        heightValue = 0;
                    }

                    if (plane == 0) {
                        tileHeights[0][x][y] = -heightValue * 8;
                    } else {
                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - heightValue * 8;
                    }

                    return;
                }

                if (opcode <= 49) {
                    CacheFile.cacheBlocks[plane][x][y] = (short) buffer.readUnsignedShort((byte) 13);
                    overlayPaths[plane][x][y] = (byte) ((opcode - 2) / 4);
                    overlayIds[plane][x][y] = (byte) (rotation + opcode - 2 & 3);
                } else if (opcode <= 81) {
                    tileFlags[plane][x][y] = (byte) (opcode - 926073476);
                } else {
                    underlayIds[plane][x][y] = (short) (opcode - -327782371);
                }
            }

            if (0 == plane) {
                final int offX = worldX - 719236449;
                final int offY = -944856289 + worldY;
                final int noiseX = -358988776 + offX;
                final int noiseY = offY + 91923;
                final int noise = InventoryDefinition.interpolate(noiseX, noiseY, 4, -1143404199) - 128 + (InventoryDefinition.interpolate(-76429741 + offX, offY + 37821, 2, 77813764) - 128 >> 1) + (InventoryDefinition.interpolate(offX, offY, 1, 2131192054) - 1251440830 >> 2);
                int height = (int) (noise * 0.3D) + 448448088;

                if (height < 10) {
                    height = 10;
                } else if (height > 431490592) {
                    height = 60;
                }

                tileHeights[0][x][y] = -height * 8;
            } else {
                tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - 1006643023;
            }
        } else {
            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) -5)) != 0) {
                if (opcode == 1) {
                    buffer.readUnsignedByte(-179819452);
                    return;
                }

                if (opcode <= 49) {
                    buffer.readUnsignedShort((byte) 13);
                }
            }
        }

    }

    static final int getTileShadeAlt(int hue, int saturation, int lightness) {
        if (lightness > 179) {
            saturation /= 2;
        }

        if (lightness > 192) {
            saturation /= 2;
        }

        if (lightness > 217) {
            saturation /= 2;
        }

        if (lightness > 243) {
            saturation /= 2;
        }

        int tileColour = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
        return tileColour;
    }

    /**
     * Sets the shading of every tile in the rectangle to 127 and copies
     * the heights of the outside neighbours onto its edges.
     */
    static final void fillRegionBordersAlt(int x, int y, int width, int height) {
        for (int ty = y; ty <= height + y; ++ty) {
            for (int tx = x; tx <= width + x; ++tx) {
                if (tx >= 0 && tx < 104 && ty >= 0 && ty < 104) {
                    TileShading.tileData[0][tx][ty] = 127;
                    if (tx == x && tx > 0) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx - 1][ty];
                    }

                    if (width + x == tx && tx < 103) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx + 1][ty];
                    }

                    if (y == ty && ty > 0) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx][ty - 1];
                    }

                    if (y + height == ty && ty < 103) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx][ty + 1];
                    }
                }
            }
        }

    }

    /**
     * Checks that the models of all locations in the region data are loaded.
     */
    static final boolean checkLocationsValid(byte[] data, int baseX, int baseY) {
        boolean valid = true;
        Buffer buffer = new Buffer(data);
        int locId = -1;

        int delta;
        while ((delta = buffer.readSmartDelta(-2128089551)) != 0) {
            locId += delta;
            int packed = 0;
            boolean found = false;

            while (true) {
                if (found) {
                    if (0 == buffer.readSmart(-1205453123)) {
                        break;
                    }

                    buffer.readUnsignedByte(-697540633);
                } else {
                    int offset;
                    if ((offset = buffer.readSmart(243107372)) == 0) {
                        break;
                    }

                    packed += offset - 1;
                    int localY = packed & 63;
                    int localX = packed >> 6 & 63;
                    int type = buffer.readUnsignedByte(-108405429) >> 2;
                    int worldX = localX + baseX;
                    int worldY = localY + baseY;
                    if (worldX > 0 && worldY > 0 && worldX < 103 && worldY < 103) {
                        ModelHolder def = MouseRecorder.loadDefinition(locId, -1126485821);
                        if (type != 22 || !client.lowMemory || -1633724723 * def.interactType != 0 || 1 == 944222055 * def.clipType || def.forceDecoration) {
                            if (!def.isLoadable(365024694)) {
                                client.pendingLocModels -= 1954556867;
                                valid = false;
                            }

                            found = true;
                        }
                    }
                }
            }
        }

        return valid;
    }

    static final void readTileDataV5(Buffer buffer, int plane, int x, int y, int worldX, int worldY, int rotation) {
        if (plane >= 0 && plane < 4 && x >= 0 && x < 104 && y >= 0 && y < -1959444539) {
            tileFlags[plane][x][y] = 0;

            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) -34)) != 0) {
                if (opcode == 1) {
                    int heightValue = buffer.readUnsignedByte(-1598561900);
                    if (1 == heightValue) {
                        heightValue = 0;
                    }

                    if (plane == 0) {
                        tileHeights[0][x][y] = -heightValue * 8;
                    } else {
                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - heightValue * 8;
                    }

                    return;
                }

                if (opcode <= 49) {
                    CacheFile.cacheBlocks[plane][x][y] = (short) buffer.readUnsignedShort((byte) 13);
                    overlayPaths[plane][x][y] = (byte) ((opcode - 2) / 4);
                    overlayIds[plane][x][y] = (byte) (rotation + opcode - 2 & 3);
                } else if (opcode <= -769077672) {
                    tileFlags[plane][x][y] = (byte) (opcode - 1407455741);
                } else {
                    underlayIds[plane][x][y] = (short) (opcode - 1857057906);
                }
            }

            if (0 == plane) {
                final int offX = worldX + 1713664599;
                final int offY = worldY + 556238;
                final int noiseX = 45365 + offX;
                final int noiseY = offY + 91923;
                final int noise = InventoryDefinition.interpolate(noiseX, noiseY, 4, 272575900) - 128 + (InventoryDefinition.interpolate(-953602480 + offX, offY + 37821, 2, -1076853976) - 128 >> 1) + (InventoryDefinition.interpolate(offX, offY, 1, -2095088898) - 1600016584 >> 2);
                int height = (int) (noise * 0.3D) + 1710083787;

                if (height < 10) {
                    height = 10;
                } else if (height > 1747079668) {
                    height = -1457001367;
                }

                tileHeights[0][x][y] = -height * 8;
            } else {
                tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - 1078938397;
            }
        } else {
            int opcode;
            while ((opcode = buffer.readUnsignedShort((byte) 119)) != 0) {
                if (opcode == 1) {
                    buffer.readUnsignedByte(-675022162);
                    return;
                }

                if (opcode <= 49) {
                    buffer.readUnsignedShort((byte) 13);
                }
            }
        }

    }

    /**
     * Decodes the locations of one 8x8 chunk of the source plane and adds them,
     * rotated, to the scene at the given offset.
     */
    static final void loadLocationsInArea(byte[] data, int plane, int offsetX, int offsetY, int sourcePlane, int chunkX, int chunkY, int rotation, Scene scene, SceneState[] pathContexts) {
        Buffer buffer = new Buffer(data);
        int mapLocationId = -1;

        int delta;
        while ((delta = buffer.readSmartDelta(-2128089551)) != 0) {
            mapLocationId += delta;
            int idx = 0;

            int offset;
            while ((offset = buffer.readSmart(1320647148)) != 0) {
                idx += offset - 1;
                int localY = idx & 63;
                int localX = idx >> 6 & 63;
                int locPlane = idx >> 12;
                int attributes = buffer.readUnsignedByte(-168278428);
                int type = attributes >> 2;
                int orientation = attributes & 3;
                if (locPlane == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY && localY < chunkY + 8) {
                    ModelHolder def = MouseRecorder.loadDefinition(mapLocationId, -1126485821);
                    int chunkLocalX = localX & 7;
                    int chunkLocalY = localY & 7;
                    int width = def.sizeX * 1982522955;
                    int length = def.sizeY * 1688733667;
                    if ((orientation & 1) == 1) {
                        int swap = width;
                        width = length;
                        length = swap;
                    }

                    int turns = rotation & 3;
                    int rotatedX;
                    if (turns == 0) {
                        rotatedX = chunkLocalX;
                    } else if (1 == turns) {
                        rotatedX = chunkLocalY;
                    } else if (turns == 2) {
                        rotatedX = 7 - chunkLocalX - (width - 1);
                    } else {
                        rotatedX = 7 - chunkLocalY - (length - 1);
                    }

                    int worldX = rotatedX + offsetX;
                    int worldY = offsetY + MiscUtils.rotateTile(localX & 7, localY & 7, rotation, def.sizeX * 1982522955, 1688733667 * def.sizeY, orientation, 1380235671);
                    if (worldX > 0 && worldY > 0 && worldX < 103 && worldY < 103) {
                        int level = plane;
                        if ((tileFlags[1][worldX][worldY] & 2) == 2) {
                            level = plane - 1;
                        }

                        SceneState pathContext = null;
                        if (level >= 0) {
                            pathContext = pathContexts[level];
                        }

                        placeLocation(plane, worldX, worldY, mapLocationId, orientation + rotation & 3, type, scene, pathContext);
                    }
                }
            }
        }

    }

    static final void placeLocationAlt(int plane, int x, int y, int id, int orientation, int type, Scene scene, SceneState pathContext) {
        if (client.lowMemory && (tileFlags[0][x][y] & 2) == 0 && 0 != (tileFlags[plane][x][y] & 0x10)) {
            return;
        }

        if (plane < minLevel * 1803998331) {
            minLevel = plane * 1513351859;
        }

        ModelHolder def = MouseRecorder.loadDefinition(id, -1126485821);
        int sizeX;
        int sizeY;
        if (orientation != 1 && 3 != orientation) {
            sizeX = 1982522955 * def.sizeX;
            sizeY = def.sizeY * 1688733667;
        } else {
            sizeX = 1688733667 * def.sizeY;
            sizeY = def.sizeX * 1982522955;
        }

        int x0;
        int x1;
        if (x + sizeX <= 104) {
            x0 = x + (sizeX >> 1);
            x1 = (1 + sizeX >> 1) + x;
        } else {
            x0 = x;
            x1 = 1 + x;
        }

        int y0;
        int y1;
        if (sizeY + y <= 104) {
            y0 = (sizeY >> 1) + y;
            y1 = (1 + sizeY >> 1) + y;
        } else {
            y0 = y;
            y1 = y + 1;
        }

        int[][] tileHeight = tileHeights[plane];
        int height = tileHeight[x1][y1] + tileHeight[x0][y1] + tileHeight[x1][y0] + tileHeight[x0][y0] >> 2;
        int centerX = (x << 7) + (sizeX << 6);
        int centerY = (y << 7) + (sizeY << 6);
        long tag = LabelledValue.packKey(x, y, 2, def.interactType * -1633724723 == 0, id, -1693185743);
        int config = (orientation << 6) + type;
        if (1 == -2071322713 * def.renderMode) {
            config += 256;
        }

        if (def.hasAmbientSound((byte) 62)) {
            JagNetWorker.addAmbientSound(plane, x, y, def, orientation, (byte) -42);
        }

        if (type == 22) {
            if (client.lowMemory && 0 == def.interactType * -1633724723 && 1 != 944222055 * def.clipType && !def.forceDecoration) {
                return;
            }

            Renderable renderable;
            if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                renderable = def.buildModel(22, orientation, tileHeight, centerX, height, centerY, 108075600);
            } else {
                renderable = new TileLocation(id, 22, orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
            }

            scene.addWall(plane, x, y, height, renderable, tag, config);
            if (944222055 * def.clipType == 1 && null != pathContext) {
                pathContext.addBlock(x, y, 1730115401);
            }
        } else if (type != 10 && 11 != type) {
            if (type >= 12) {
                Renderable model;
                if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                    model = def.buildModel(type, orientation, tileHeight, centerX, height, centerY, 108075600);
                } else {
                    model = new TileLocation(id, type, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (type >= 12 && (type <= 17 && type != 13 && plane > 0)) {
                    OcclusionFlags.flags[plane][x][y] |= 0x924;
                }

                if (944222055 * def.clipType != 0 && null != pathContext) {
                    pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, -1735044578);
                }
            } else {
                Renderable model;
                if (type == 0) {
                    if (def.animationId * 1992329689 == -1 && def.transforms == null) {
                        model = def.buildModel(0, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 0, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, tag, config);
                    if (0 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y] = 50;
                            TileShading.tileData[plane][x][1 + y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                        }
                    } else if (orientation == 1) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                            TileShading.tileData[plane][x + 1][1 + y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][1 + y] |= 0x492;
                        }
                    } else if (2 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][1 + x][y] = 50;
                            TileShading.tileData[plane][x + 1][y + 1] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x + 1][y] |= 0x249;
                        }
                    } else if (3 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y] = 50;
                            TileShading.tileData[plane][x + 1][y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                        }
                    }

                    if (0 != def.clipType * 944222055 && pathContext != null) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1868806564);
                    }

                    if (16 != 1065789327 * def.decorOffset) {
                        scene.setLocationOffset(plane, x, y, def.decorOffset * 1065789327);
                    }
                } else if (1 == type) {
                    if (1992329689 * def.animationId == -1 && null == def.transforms) {
                        model = def.buildModel(1, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 1, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                    if (def.castsShadow) {
                        if (0 == orientation) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                        } else if (1 == orientation) {
                            TileShading.tileData[plane][x + 1][1 + y] = 50;
                        } else if (2 == orientation) {
                            TileShading.tileData[plane][x + 1][y] = 50;
                        } else if (3 == orientation) {
                            TileShading.tileData[plane][x][y] = 50;
                        }
                    }

                    if (0 != 944222055 * def.clipType && null != pathContext) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1537559253);
                    }
                } else if (2 == type) {
                    int nextOrientation = 1 + orientation & 3;
                    Renderable first;
                    Renderable second;
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        first = def.buildModel(2, orientation + 4, tileHeight, centerX, height, centerY, 108075600);
                        second = def.buildModel(2, nextOrientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        first = new TileLocation(id, 2, orientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                        second = new TileLocation(id, 2, nextOrientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, first, second, DIRECTION_FLAGS[orientation], DIRECTION_FLAGS[nextOrientation], tag, config);
                    if (def.occludes) {
                        if (0 == orientation) {
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                            OcclusionFlags.flags[plane][x][y + 1] |= 0x492;
                        } else if (orientation == 1) {
                            OcclusionFlags.flags[plane][x][1 + y] |= 0x492;
                            OcclusionFlags.flags[plane][1 + x][y] |= 0x249;
                        } else if (orientation == 2) {
                            OcclusionFlags.flags[plane][x + 1][y] |= 0x249;
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                        } else if (3 == orientation) {
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                        }
                    }

                    if (0 != def.clipType * 944222055 && pathContext != null) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 202289451);
                    }

                    if (1065789327 * def.decorOffset != 16) {
                        scene.setLocationOffset(plane, x, y, 1065789327 * def.decorOffset);
                    }
                } else if (type == 3) {
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        model = def.buildModel(3, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 3, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                    if (def.castsShadow) {
                        if (0 == orientation) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                        } else if (1 == orientation) {
                            TileShading.tileData[plane][1 + x][1 + y] = 50;
                        } else if (2 == orientation) {
                            TileShading.tileData[plane][1 + x][y] = 50;
                        } else if (3 == orientation) {
                            TileShading.tileData[plane][x][y] = 50;
                        }
                    }

                    if (def.clipType * 944222055 != 0 && null != pathContext) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, -17351514);
                    }
                } else if (9 == type) {
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        model = def.buildModel(type, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, type, orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                    }

                    scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                    if (def.clipType * 944222055 != 0 && pathContext != null) {
                        pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, -629064544);
                    }

                    if (def.decorOffset * 1065789327 != 16) {
                        scene.setLocationOffset(plane, x, y, def.decorOffset * 1065789327);
                    }
                } else if (type == 4) {
                    if (def.animationId * 1992329689 == -1 && null == def.transforms) {
                        model = def.buildModel(4, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, 0, 0, tag, config);
                } else if (5 == type) {
                    int offset = 16;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327;
                    }

                    if (def.animationId * 1992329689 == -1 && def.transforms == null) {
                        model = def.buildModel(4, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, DX[orientation] * offset, offset * DY[orientation], tag, config);
                } else if (type == 6) {
                    int offset = 8;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                    }

                    if (1992329689 * def.animationId == -1 && def.transforms == null) {
                        model = def.buildModel(4, 4 + orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, 4 + orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, 256, orientation, DIAG_DX[orientation] * offset, offset * DIAG_DY[orientation], tag, config);
                } else if (type == 7) {
                    int nextOrientation = orientation + 2 & 3;
                    if (-1 == 1992329689 * def.animationId && null == def.transforms) {
                        model = def.buildModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, nextOrientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, 256, nextOrientation, 0, 0, tag, config);
                } else if (type == 8) {
                    int offset = 8;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                    }

                    int nextOrientation = 2 + orientation & 3;
                    Renderable first;
                    Renderable second;
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        first = def.buildModel(4, orientation + 4, tileHeight, centerX, height, centerY, 108075600);
                        second = def.buildModel(4, nextOrientation + 4, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        first = new TileLocation(id, 4, orientation + 4, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                        second = new TileLocation(id, 4, nextOrientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, first, second, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
                }
            }
        } else {
            Renderable renderable;
            if (1992329689 * def.animationId == -1 && def.transforms == null) {
                renderable = def.buildModel(10, orientation, tileHeight, centerX, height, centerY, 108075600);
            } else {
                renderable = new TileLocation(id, 10, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
            }

            if (null != renderable && (scene.addLocationSized(plane, x, y, height, sizeX, sizeY, renderable, type == 11 ? 256 : 0, tag, config) && def.castsShadow)) {
                int shadow = 15;
                if (renderable instanceof ModelRender) {
                    shadow = ((ModelRender) renderable).getModelHeight() / 4;
                    if (shadow > 30) {
                        shadow = 30;
                    }
                }

                for (int dx = 0; dx <= sizeX; ++dx) {
                    for (int dy = 0; dy <= sizeY; ++dy) {
                        if (shadow > TileShading.tileData[plane][dx + x][y + dy]) {
                            TileShading.tileData[plane][x + dx][y + dy] = (byte) shadow;
                        }
                    }
                }
            }

            if (def.clipType * 944222055 != 0 && null != pathContext) {
                pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, -1968431159);
            }
        }

    }

    /**
     * Decodes the locations of one 8x8 chunk of the source plane and adds them,
     * rotated, to the scene at the given offset.
     */
    static final void loadLocationsRotated(byte[] data, int plane, int offsetX, int offsetY, int sourcePlane, int chunkX, int chunkY, int rotation, Scene scene, SceneState[] pathContexts) {
        Buffer buffer = new Buffer(data);
        int id = -1;

        int delta;
        while ((delta = buffer.readSmartDelta(-2128089551)) != 0) {
            id += delta;
            int packed = 0;

            int offset;
            while ((offset = buffer.readSmart(710387549)) != 0) {
                packed += offset - 1;
                int localY = packed & 0x3f;
                int localX = packed >> 6 & 0x3f;
                int locPlane = packed >> 12;
                int attributes = buffer.readUnsignedByte(-632725819);
                int type = attributes >> 2;
                int orientation = attributes & 3;
                if (locPlane == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY && localY < chunkY + 8) {
                    ModelHolder def = MouseRecorder.loadDefinition(id, -1126485821);
                    int chunkLocalX = localX & 7;
                    int chunkLocalY = localY & 7;
                    int width = def.sizeX * 1982522955;
                    int length = def.sizeY * 1688733667;
                    if ((orientation & 1) == 1) {
                        int swap = width;
                        width = length;
                        length = swap;
                    }

                    int turns = rotation & 3;
                    int rotatedX;
                    if (turns == 0) {
                        rotatedX = chunkLocalX;
                    } else if (1 == turns) {
                        rotatedX = chunkLocalY;
                    } else if (turns == 2) {
                        rotatedX = 7 - chunkLocalX - (width - 1);
                    } else {
                        rotatedX = 7 - chunkLocalY - (length - 1);
                    }

                    int worldX = rotatedX + offsetX;
                    int worldY = offsetY + MiscUtils.rotateTile(localX & 7, localY & 7, rotation, def.sizeX * 1982522955, 1688733667 * def.sizeY, orientation, 2023087854);
                    if (worldX > 0 && worldY > 0 && worldX < 103 && worldY < 103) {
                        int level = plane;
                        if ((tileFlags[1][worldX][worldY] & 2) == 2) {
                            level = plane - 1;
                        }

                        SceneState pathContext = null;
                        if (level >= 0) {
                            pathContext = pathContexts[level];
                        }

                        placeLocation(plane, worldX, worldY, id, orientation + rotation & 3, type, scene, pathContext);
                    }
                }
            }
        }

    }

    static final int interpolateNoise(int x, int y, int scale) {
        int cellX = x / scale;
        int fracX = x & scale - 1;
        int cellY = y / scale;
        int fracY = y & scale - 1;
        int noise00 = SmoothMilliClock.smoothNoise(cellX, cellY, 580773379);
        int noise10 = SmoothMilliClock.smoothNoise(1 + cellX, cellY, 1292220256);
        int noise01 = SmoothMilliClock.smoothNoise(cellX, 1 + cellY, -27807244);
        int noise11 = SmoothMilliClock.smoothNoise(1 + cellX, 1 + cellY, -1069719809);
        return MathUtil.interpolate(MathUtil.interpolate(noise00, noise10, fracX, scale, 98399932), MathUtil.interpolate(noise01, noise11, fracX, scale, 1769050567), fracY, scale, 1277353307);
    }

    /**
     * Sets the shading of every tile in the rectangle to 127 and copies
     * the heights of the outside neighbours onto its edges.
     */
    static final void fillRegionEdgesCopy(int x, int y, int width, int height) {
        for (int ty = y; ty <= height + y; ++ty) {
            for (int tx = x; tx <= width + x; ++tx) {
                if (tx >= 0 && tx < 104 && ty >= 0 && ty < 104) {
                    TileShading.tileData[0][tx][ty] = 127;
                    if (tx == x && tx > 0) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx - 1][ty];
                    }

                    if (width + x == tx && tx < 103) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx + 1][ty];
                    }

                    if (y == ty && ty > 0) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx][ty - 1];
                    }

                    if (y + height == ty && ty < 103) {
                        tileHeights[0][tx][ty] = tileHeights[0][tx][ty + 1];
                    }
                }
            }
        }

    }

    static final int lerpShadeNeg(int a, int b, int t, int range) {
        t = t * 1024 / range;
        int weight = -1587959483 - Rasterizer3DHelper.cosTable[t] >> 1;
        int result = (weight * b >> 16) + ((65536 - weight) * a >> 16);
        return result;
    }

    static final int lerpShadeCopy(int a, int b, int t, int range) {
        t = t * 1024 / range;
        int weight = 65536 - Rasterizer3DHelper.cosTable[t] >> 1;
        int result = (weight * b >> 16) + ((65536 - weight) * a >> 16);
        return result;
    }

    static final int lerpShadeScaled(int a, int b, int t, int range) {
        t = t * 1024 / range;
        int weight = 65536 - Rasterizer3DHelper.cosTable[t] >> 1;
        int result = (weight * b >> 16) + ((65536 - weight) * a >> 16);
        return result;
    }

    static final int getSmoothedNoise(int x, int y) {
        int corners = hashNoise(x - 1, y - 1) + hashNoise(1 + x, y - 1) + hashNoise(x - 1, 1 + y) + hashNoise(1 + x, 1 + y);
        int sides = hashNoise(x - 1, y) + hashNoise(1 + x, y) + hashNoise(x, y - 1) + hashNoise(x, 1 + y);
        int center = hashNoise(x, y);
        return corners / 16 + sides / 8 + center / 4;
    }

    static final int getSmoothedNoiseAlt(int x, int y) {
        int corners = hashNoise(x - 1, y - 1) + hashNoise(1 + x, y - 1) + hashNoise(x - 1, 1 + y) + hashNoise(1 + x, 1 + y);
        int sides = hashNoise(x - 1, y) + hashNoise(1 + x, y) + hashNoise(x, y - 1) + hashNoise(x, 1 + y);
        int center = hashNoise(x, y);
        return corners / 16 + sides / 8 + center / 4;
    }

    static final int getSmoothedNoiseAlt2(int x, int y) {
        int corners = hashNoise(x - 1, y - 1) + hashNoise(1 + x, y - 1) + hashNoise(x - 1, 1 + y) + hashNoise(1 + x, 1 + y);
        int sides = hashNoise(x - 1, y) + hashNoise(1 + x, y) + hashNoise(x, y - 1) + hashNoise(x, 1 + y);
        int center = hashNoise(x, y);
        return corners / 16 + sides / 8 + center / 4;
    }

    static final int hashNoise(int x, int y) {
        int n = x + y * 57;
        n ^= n << 13;
        int hash = (n * (n * n * 15731 + 789221) + 1376312589 & 0x7FFFFFFF) >> 19;
        return hash & 255;
    }

    static final int hashNoiseAlt(int x, int y) {
        int n = x + y * 57;
        n ^= n << 13;
        int hash = (n * (n * n * 15731 + 789221) + 1376312589 & 0x7FFFFFFF) >> 19;
        return hash & 255;
    }

    static final int hashNoiseSalt(int x, int y) {
        int n = x + y * 922657085;
        n ^= n << 13;
        int hash = (n * (n * n * -1962435928 - 1284344398) + 1376312589 & 0x7FFFFFFF) >> 19;
        return hash & 255;
    }

    static final int hashNoiseMasked(int x, int y) {
        int n = x + y * 57;
        n ^= n << 13;
        int hash = (n * (n * n * 15731 + 1646507562) - 1368900812 & 0xa7bc0b) >> 19;
        return hash & 0x3fb46d74;
    }

    /**
     * Clears a collision flag bit in an 8x8 block, then decodes the terrain of the
     * targeted source chunk rotated into that block.
     */
    static final void loadRotatedChunkMasked(byte[] data, int plane, int x, int y, int targetPlane, int baseX, int baseY, int rotation, int sizeX, int sizeY, SceneState[] pathContexts) {
        for (int dx = 0; dx < 8; dx++) {
            for (int dy = 0; dy < 8; dy++) {
                if (x + dx > 0 && x + dx < 103 && y + dy > 0 && y + dy < 103) {
                    pathContexts[plane].collisionFlags[x + dx][y + dy] &= 0xfeffffff;
                }
            }
        }

        Buffer buffer = new Buffer(data);

        for (int p = 0; p < 4; p++) {
            for (int dx = 0; dx < 64; dx++) {
                for (int dy = 0; dy < 64; dy++) {
                    if (targetPlane == p && dx >= baseX && dx < 8 + baseX && dy >= baseY && dy < baseY + 8) {
                        int worldX = x + TileOrientation.rotateLocalX(dx & 7, dy & 7, rotation);
                        int worldY = y;
                        int lx = dx & 7;
                        int ly = dy & 7;
                        int r = rotation & 3;
                        int tileY;
                        if (r == 0) {
                            tileY = ly;
                        } else if (r == 1) {
                            tileY = 7 - lx;
                        } else if (2 == r) {
                            tileY = 7 - ly;
                        } else {
                            tileY = lx;
                        }

                        readTileData(buffer, plane, worldX, tileY + worldY, x + sizeX + (dx & 7), y + sizeY + (dy & 7), rotation);
                    } else {
                        readTileData(buffer, 0, -1, -1, 0, 0, 0);
                    }
                }
            }
        }

    }

    static final void placeLocation(int plane, int x, int y, int id, int orientation, int type, Scene scene, SceneState pathContext) {
        if (client.lowMemory && (tileFlags[0][x][y] & 2) == 0 && 0 != (tileFlags[plane][x][y] & 0x10)) {
            return;
        }

        if (plane < minLevel * 1803998331) {
            minLevel = plane * 1513351859;
        }

        ModelHolder def = MouseRecorder.loadDefinition(id, -1126485821);
        int sizeX;
        int sizeY;
        if (orientation != 1 && 3 != orientation) {
            sizeX = 1982522955 * def.sizeX;
            sizeY = def.sizeY * 1688733667;
        } else {
            sizeX = 1688733667 * def.sizeY;
            sizeY = def.sizeX * 1982522955;
        }

        int x0;
        int x1;
        if (x + sizeX <= 104) {
            x1 = x + (sizeX >> 1);
            x0 = (1 + sizeX >> 1) + x;
        } else {
            x1 = x;
            x0 = 1 + x;
        }

        int y0;
        int y1;
        if (sizeY + y <= 104) {
            y0 = (sizeY >> 1) + y;
            y1 = (1 + sizeY >> 1) + y;
        } else {
            y0 = y;
            y1 = y + 1;
        }

        int[][] tileHeight = tileHeights[plane];
        int height = tileHeight[x0][y1] + tileHeight[x1][y1] + tileHeight[x0][y0] + tileHeight[x1][y0] >> 2;
        int centerX = (x << 7) + (sizeX << 6);
        int centerY = (y << 7) + (sizeY << 6);
        long tag = LabelledValue.packKey(x, y, 2, def.interactType * -1633724723 == 0, id, -1269004079);
        int config = (orientation << 6) + type;
        if (1 == -2071322713 * def.renderMode) {
            config += 256;
        }

        if (def.hasAmbientSound((byte) 111)) {
            JagNetWorker.addAmbientSound(plane, x, y, def, orientation, (byte) -55);
        }

        if (type == 22) {
            if (client.lowMemory && (0 == def.interactType * -1633724723 && 1 != 944222055 * def.clipType && !def.forceDecoration)) {
                return;
            }

            Renderable renderable;
            if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                renderable = def.buildModel(22, orientation, tileHeight, centerX, height, centerY, 108075600);
            } else {
                renderable = new TileLocation(id, 22, orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
            }

            scene.addWall(plane, x, y, height, renderable, tag, config);
            if (944222055 * def.clipType == 1 && null != pathContext) {
                pathContext.addBlock(x, y, 1738083097);
            }
        } else if (type != 10 && 11 != type) {
            if (type >= 12) {
                Renderable model;
                if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                    model = def.buildModel(type, orientation, tileHeight, centerX, height, centerY, 108075600);
                } else {
                    model = new TileLocation(id, type, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (type >= 12 && (type <= 17 && type != 13 && plane > 0)) {
                    OcclusionFlags.flags[plane][x][y] |= 0x924;
                }

                if (944222055 * def.clipType != 0 && null != pathContext) {
                    pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 1330075781);
                }
            } else {
                Renderable model;
                if (type == 0) {
                    if (def.animationId * 1992329689 == -1 && def.transforms == null) {
                        model = def.buildModel(0, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 0, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, tag, config);
                    if (0 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y] = 50;
                            TileShading.tileData[plane][x][1 + y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                        }
                    } else if (orientation == 1) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                            TileShading.tileData[plane][x + 1][1 + y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][1 + y] |= 0x492;
                        }
                    } else if (2 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][1 + x][y] = 50;
                            TileShading.tileData[plane][x + 1][y + 1] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x + 1][y] |= 0x249;
                        }
                    } else if (3 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y] = 50;
                            TileShading.tileData[plane][x + 1][y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                        }
                    }

                    if (0 != def.clipType * 944222055 && pathContext != null) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, -250355133);
                    }

                    if (16 != 1065789327 * def.decorOffset) {
                        scene.setLocationOffset(plane, x, y, def.decorOffset * 1065789327);
                    }
                } else if (1 == type) {
                    if (1992329689 * def.animationId == -1 && null == def.transforms) {
                        model = def.buildModel(1, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 1, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                    if (def.castsShadow) {
                        if (0 == orientation) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                        } else if (1 == orientation) {
                            TileShading.tileData[plane][x + 1][1 + y] = 50;
                        } else if (2 == orientation) {
                            TileShading.tileData[plane][x + 1][y] = 50;
                        } else if (3 == orientation) {
                            TileShading.tileData[plane][x][y] = 50;
                        }
                    }

                    if (0 != 944222055 * def.clipType && null != pathContext) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, -103396943);
                    }
                } else if (2 == type) {
                    int nextOrientation = 1 + orientation & 3;
                    Renderable first;
                    Renderable second;
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        first = def.buildModel(2, orientation + 4, tileHeight, centerX, height, centerY, 108075600);
                        second = def.buildModel(2, nextOrientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        first = new TileLocation(id, 2, orientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                        second = new TileLocation(id, 2, nextOrientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, first, second, DIRECTION_FLAGS[orientation], DIRECTION_FLAGS[nextOrientation], tag, config);
                    if (def.occludes) {
                        if (0 == orientation) {
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                            OcclusionFlags.flags[plane][x][y + 1] |= 0x492;
                        } else if (orientation == 1) {
                            OcclusionFlags.flags[plane][x][1 + y] |= 0x492;
                            OcclusionFlags.flags[plane][1 + x][y] |= 0x249;
                        } else if (orientation == 2) {
                            OcclusionFlags.flags[plane][x + 1][y] |= 0x249;
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                        } else if (3 == orientation) {
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                        }
                    }

                    if (0 != def.clipType * 944222055 && pathContext != null) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1237335666);
                    }

                    if (1065789327 * def.decorOffset != 16) {
                        scene.setLocationOffset(plane, x, y, 1065789327 * def.decorOffset);
                    }
                } else if (type == 3) {
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        model = def.buildModel(3, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 3, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                    if (def.castsShadow) {
                        if (0 == orientation) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                        } else if (1 == orientation) {
                            TileShading.tileData[plane][1 + x][1 + y] = 50;
                        } else if (2 == orientation) {
                            TileShading.tileData[plane][1 + x][y] = 50;
                        } else if (3 == orientation) {
                            TileShading.tileData[plane][x][y] = 50;
                        }
                    }

                    if (def.clipType * 944222055 != 0 && null != pathContext) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 102659813);
                    }
                } else if (9 == type) {
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        model = def.buildModel(type, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, type, orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                    }

                    scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                    if (def.clipType * 944222055 != 0 && pathContext != null) {
                        pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, -1407566024);
                    }

                    if (def.decorOffset * 1065789327 != 16) {
                        scene.setLocationOffset(plane, x, y, def.decorOffset * 1065789327);
                    }
                } else if (type == 4) {
                    if (def.animationId * 1992329689 == -1 && null == def.transforms) {
                        model = def.buildModel(4, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, 0, 0, tag, config);
                } else if (5 == type) {
                    int offset = 16;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327;
                    }

                    if (def.animationId * 1992329689 == -1 && def.transforms == null) {
                        model = def.buildModel(4, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, DX[orientation] * offset, offset * DY[orientation], tag, config);
                } else if (type == 6) {
                    int offset = 8;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                    }

                    if (1992329689 * def.animationId == -1 && def.transforms == null) {
                        model = def.buildModel(4, 4 + orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, 4 + orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, 256, orientation, DIAG_DX[orientation] * offset, offset * DIAG_DY[orientation], tag, config);
                } else if (type == 7) {
                    int nextOrientation = orientation + 2 & 3;
                    if (-1 == 1992329689 * def.animationId && null == def.transforms) {
                        model = def.buildModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, nextOrientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, 256, nextOrientation, 0, 0, tag, config);
                } else if (type == 8) {
                    int offset = 8;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                    }

                    int nextOrientation = 2 + orientation & 3;
                    Renderable first;
                    Renderable second;
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        first = def.buildModel(4, orientation + 4, tileHeight, centerX, height, centerY, 108075600);
                        second = def.buildModel(4, nextOrientation + 4, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        first = new TileLocation(id, 4, orientation + 4, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                        second = new TileLocation(id, 4, nextOrientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, first, second, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
                }
            }
        } else {
            Renderable renderable;
            if (1992329689 * def.animationId == -1 && def.transforms == null) {
                renderable = def.buildModel(10, orientation, tileHeight, centerX, height, centerY, 108075600);
            } else {
                renderable = new TileLocation(id, 10, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
            }

            if (null != renderable && (scene.addLocationSized(plane, x, y, height, sizeX, sizeY, renderable, type == 11 ? 256 : 0, tag, config) && def.castsShadow)) {
                int shadow = 15;
                if (renderable instanceof ModelRender) {
                    shadow = ((ModelRender) renderable).getModelHeight() / 4;
                    if (shadow > 30) {
                        shadow = 30;
                    }
                }

                for (int dx = 0; dx <= sizeX; ++dx) {
                    for (int dy = 0; dy <= sizeY; ++dy) {
                        if (shadow > TileShading.tileData[plane][dx + x][y + dy]) {
                            TileShading.tileData[plane][x + dx][y + dy] = (byte) shadow;
                        }
                    }
                }
            }

            if (def.clipType * 944222055 != 0 && null != pathContext) {
                pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 1243840649);
            }
        }

    }

    /**
     * Decodes the locations of one 8x8 chunk of the source plane and adds them,
     * rotated, to the scene at the given offset.
     */
    static final void loadLocationsInChunk(byte[] data, int plane, int offsetX, int offsetY, int sourcePlane, int chunkX, int chunkY, int rotation, Scene scene, SceneState[] pathContexts) {
        Buffer buffer = new Buffer(data);
        int id = -1;

        int delta;
        while ((delta = buffer.readSmartDelta(-2128089551)) != 0) {
            id += delta;
            int packed = 0;

            int offset;
            while ((offset = buffer.readSmart(1160368837)) != 0) {
                packed += offset - 1;
                int localY = packed & 0x3F;
                int localX = packed >> 6 & 0x3F;
                int locPlane = packed >> 12;
                int attributes = buffer.readUnsignedByte(-1191785857);
                int type = attributes >> 2;
                int orientation = attributes & 3;
                if (locPlane == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY && localY < chunkY + 8) {
                    ModelHolder def = MouseRecorder.loadDefinition(id, -1126485821);
                    int chunkLocalX = localX & 7;
                    int chunkLocalY = localY & 7;
                    int width = def.sizeX * 1982522955;
                    int length = def.sizeY * 1688733667;
                    if ((orientation & 1) == 1) {
                        int swap = width;
                        width = length;
                        length = swap;
                    }

                    int turns = rotation & 3;
                    int rotatedX;
                    if (turns == 0) {
                        rotatedX = chunkLocalX;
                    } else if (1 == turns) {
                        rotatedX = chunkLocalY;
                    } else if (turns == 2) {
                        rotatedX = 7 - chunkLocalX - (width - 1);
                    } else {
                        rotatedX = 7 - chunkLocalY - (length - 1);
                    }

                    int worldX = rotatedX + offsetX;
                    int worldY = offsetY + MiscUtils.rotateTile(localX & 7, localY & 7, rotation, def.sizeX * 1982522955, 1688733667 * def.sizeY, orientation, 1584361082);
                    if (worldX > 0 && worldY > 0 && worldX < 103 && worldY < 103) {
                        int level = plane;
                        if ((tileFlags[1][worldX][worldY] & 2) == 2) {
                            level = plane - 1;
                        }

                        SceneState pathContext = null;
                        if (level >= 0) {
                            pathContext = pathContexts[level];
                        }

                        placeLocation(plane, worldX, worldY, id, orientation + rotation & 3, type, scene, pathContext);
                    }
                }
            }
        }

    }

    static final void placeLocationChecked(int plane, int x, int y, int id, int orientation, int type, Scene scene, SceneState pathContext) {
        if (client.lowMemory && (tileFlags[0][x][y] & 2) == 0 && 0 != (tileFlags[plane][x][y] & 0x10)) {
            return;
        }

        if (plane < minLevel * 1803998331) {
            minLevel = plane * 1513351859;
        }

        ModelHolder def = MouseRecorder.loadDefinition(id, -1126485821);
        int sizeX;
        int sizeY;
        if (orientation != 1 && 3 != orientation) {
            sizeX = 1982522955 * def.sizeX;
            sizeY = def.sizeY * 1688733667;
        } else {
            sizeX = 1688733667 * def.sizeY;
            sizeY = def.sizeX * 1982522955;
        }

        int x0;
        int x1;
        if (x + sizeX <= 104) {
            x0 = x + (sizeX >> 1);
            x1 = (1 + sizeX >> 1) + x;
        } else {
            x0 = x;
            x1 = 1 + x;
        }

        int y0;
        int y1;
        if (sizeY + y <= 104) {
            y0 = (sizeY >> 1) + y;
            y1 = (1 + sizeY >> 1) + y;
        } else {
            y0 = y;
            y1 = y + 1;
        }

        int[][] tileHeight = tileHeights[plane];
        int height = tileHeight[x1][y1] + tileHeight[x0][y1] + tileHeight[x1][y0] + tileHeight[x0][y0] >> 2;
        int centerX = (x << 7) + (sizeX << 6);
        int centerY = (y << 7) + (sizeY << 6);
        long tag = LabelledValue.packKey(x, y, 2, def.interactType * -1633724723 == 0, id, -491209930);
        int config = (orientation << 6) + type;
        if (1 == -2071322713 * def.renderMode) {
            config += 256;
        }

        if (def.hasAmbientSound((byte) 50)) {
            JagNetWorker.addAmbientSound(plane, x, y, def, orientation, (byte) 32);
        }

        if (type == 22) {
            if (client.lowMemory && 0 == def.interactType * -1633724723 && 1 != 944222055 * def.clipType && !def.forceDecoration) {
                return;
            }

            Renderable renderable;
            if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                renderable = def.buildModel(22, orientation, tileHeight, centerX, height, centerY, 108075600);
            } else {
                renderable = new TileLocation(id, 22, orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
            }

            scene.addWall(plane, x, y, height, renderable, tag, config);
            if (944222055 * def.clipType == 1 && null != pathContext) {
                pathContext.addBlock(x, y, 1582774384);
            }
        } else if (type != 10 && 11 != type) {
            if (type >= 12) {
                Renderable model;
                if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                    model = def.buildModel(type, orientation, tileHeight, centerX, height, centerY, 108075600);
                } else {
                    model = new TileLocation(id, type, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (type >= 12 && (type <= 17 && type != 13 && plane > 0)) {
                    OcclusionFlags.flags[plane][x][y] |= 0x924;
                }

                if (944222055 * def.clipType != 0 && null != pathContext) {
                    pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, -171146377);
                }
            } else {
                Renderable model;
                if (type == 0) {
                    if (def.animationId * 1992329689 == -1 && def.transforms == null) {
                        model = def.buildModel(0, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 0, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, tag, config);
                    if (0 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y] = 50;
                            TileShading.tileData[plane][x][1 + y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                        }
                    } else if (orientation == 1) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                            TileShading.tileData[plane][x + 1][1 + y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][1 + y] |= 0x492;
                        }
                    } else if (2 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][1 + x][y] = 50;
                            TileShading.tileData[plane][x + 1][y + 1] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x + 1][y] |= 0x249;
                        }
                    } else if (3 == orientation) {
                        if (def.castsShadow) {
                            TileShading.tileData[plane][x][y] = 50;
                            TileShading.tileData[plane][x + 1][y] = 50;
                        }

                        if (def.occludes) {
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                        }
                    }

                    if (0 != def.clipType * 944222055 && pathContext != null) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 244541579);
                    }

                    if (16 != 1065789327 * def.decorOffset) {
                        scene.setLocationOffset(plane, x, y, def.decorOffset * 1065789327);
                    }
                } else if (1 == type) {
                    if (1992329689 * def.animationId == -1 && null == def.transforms) {
                        model = def.buildModel(1, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 1, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                    if (def.castsShadow) {
                        if (0 == orientation) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                        } else if (1 == orientation) {
                            TileShading.tileData[plane][x + 1][1 + y] = 50;
                        } else if (2 == orientation) {
                            TileShading.tileData[plane][x + 1][y] = 50;
                        } else if (3 == orientation) {
                            TileShading.tileData[plane][x][y] = 50;
                        }
                    }

                    if (0 != 944222055 * def.clipType && null != pathContext) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1901963282);
                    }
                } else if (2 == type) {
                    int nextOrientation = 1 + orientation & 3;
                    Renderable first;
                    Renderable second;
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        first = def.buildModel(2, orientation + 4, tileHeight, centerX, height, centerY, 108075600);
                        second = def.buildModel(2, nextOrientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        first = new TileLocation(id, 2, orientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                        second = new TileLocation(id, 2, nextOrientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, first, second, DIRECTION_FLAGS[orientation], DIRECTION_FLAGS[nextOrientation], tag, config);
                    if (def.occludes) {
                        if (0 == orientation) {
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                            OcclusionFlags.flags[plane][x][y + 1] |= 0x492;
                        } else if (orientation == 1) {
                            OcclusionFlags.flags[plane][x][1 + y] |= 0x492;
                            OcclusionFlags.flags[plane][1 + x][y] |= 0x249;
                        } else if (orientation == 2) {
                            OcclusionFlags.flags[plane][x + 1][y] |= 0x249;
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                        } else if (3 == orientation) {
                            OcclusionFlags.flags[plane][x][y] |= 0x492;
                            OcclusionFlags.flags[plane][x][y] |= 0x249;
                        }
                    }

                    if (0 != def.clipType * 944222055 && pathContext != null) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1573854545);
                    }

                    if (1065789327 * def.decorOffset != 16) {
                        scene.setLocationOffset(plane, x, y, 1065789327 * def.decorOffset);
                    }
                } else if (type == 3) {
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        model = def.buildModel(3, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 3, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                    if (def.castsShadow) {
                        if (0 == orientation) {
                            TileShading.tileData[plane][x][y + 1] = 50;
                        } else if (1 == orientation) {
                            TileShading.tileData[plane][1 + x][1 + y] = 50;
                        } else if (2 == orientation) {
                            TileShading.tileData[plane][1 + x][y] = 50;
                        } else if (3 == orientation) {
                            TileShading.tileData[plane][x][y] = 50;
                        }
                    }

                    if (def.clipType * 944222055 != 0 && null != pathContext) {
                        pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 998741427);
                    }
                } else if (9 == type) {
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        model = def.buildModel(type, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, type, orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                    }

                    scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                    if (def.clipType * 944222055 != 0 && pathContext != null) {
                        pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 528575979);
                    }

                    if (def.decorOffset * 1065789327 != 16) {
                        scene.setLocationOffset(plane, x, y, def.decorOffset * 1065789327);
                    }
                } else if (type == 4) {
                    if (def.animationId * 1992329689 == -1 && null == def.transforms) {
                        model = def.buildModel(4, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, 0, 0, tag, config);
                } else if (5 == type) {
                    int offset = 16;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327;
                    }

                    if (def.animationId * 1992329689 == -1 && def.transforms == null) {
                        model = def.buildModel(4, orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, DX[orientation] * offset, offset * DY[orientation], tag, config);
                } else if (type == 6) {
                    int offset = 8;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                    }

                    if (1992329689 * def.animationId == -1 && def.transforms == null) {
                        model = def.buildModel(4, 4 + orientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, 4 + orientation, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, 256, orientation, DIAG_DX[orientation] * offset, offset * DIAG_DY[orientation], tag, config);
                } else if (type == 7) {
                    int nextOrientation = orientation + 2 & 3;
                    if (-1 == 1992329689 * def.animationId && null == def.transforms) {
                        model = def.buildModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        model = new TileLocation(id, 4, nextOrientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, model, null, 256, nextOrientation, 0, 0, tag, config);
                } else if (type == 8) {
                    int offset = 8;
                    long wallTag = scene.getLocationKey(plane, x, y);
                    if (0L != wallTag) {
                        offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                    }

                    int nextOrientation = 2 + orientation & 3;
                    Renderable first;
                    Renderable second;
                    if (-1 == def.animationId * 1992329689 && def.transforms == null) {
                        first = def.buildModel(4, orientation + 4, tileHeight, centerX, height, centerY, 108075600);
                        second = def.buildModel(4, nextOrientation + 4, tileHeight, centerX, height, centerY, 108075600);
                    } else {
                        first = new TileLocation(id, 4, orientation + 4, plane, x, y, def.animationId * 1992329689, def.animationOption, null);
                        second = new TileLocation(id, 4, nextOrientation + 4, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
                    }

                    scene.addLocationDual(plane, x, y, height, first, second, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
                }
            }
        } else {
            Renderable renderable;
            if (1992329689 * def.animationId == -1 && def.transforms == null) {
                renderable = def.buildModel(10, orientation, tileHeight, centerX, height, centerY, 108075600);
            } else {
                renderable = new TileLocation(id, 10, orientation, plane, x, y, 1992329689 * def.animationId, def.animationOption, null);
            }

            if (null != renderable && (scene.addLocationSized(plane, x, y, height, sizeX, sizeY, renderable, type == 11 ? 256 : 0, tag, config) && def.castsShadow)) {
                int shadow = 15;
                if (renderable instanceof ModelRender) {
                    shadow = ((ModelRender) renderable).getModelHeight() / 4;
                    if (shadow > 30) {
                        shadow = 30;
                    }
                }

                for (int dx = 0; dx <= sizeX; ++dx) {
                    for (int dy = 0; dy <= sizeY; ++dy) {
                        if (shadow > TileShading.tileData[plane][dx + x][y + dy]) {
                            TileShading.tileData[plane][x + dx][y + dy] = (byte) shadow;
                        }
                    }
                }
            }

            if (def.clipType * 944222055 != 0 && null != pathContext) {
                pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 665603974);
            }
        }

    }

    static final int rotatedTileIndexA(int hsl, int scale) {
        if (hsl == -1) {
            return 779547572;
        } else {
            int lightness = scale * (hsl & 0xcf9e9dc2) / 128;
            if (lightness < 2) {
                lightness = 2;
            } else if (lightness > 727020923) {
                lightness = 1386305966;
            }

            return (hsl & 0x96030ea9) + lightness;
        }
    }

    static final int computeShade(int hue, int saturation, int lightness) {
        if (lightness > 179) {
            saturation /= 2;
        }

        if (lightness > 409662662) {
            saturation /= 2;
        }

        if (lightness > 117130685) {
            saturation /= 2;
        }

        if (lightness > 243) {
            saturation /= 2;
        }

        return (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
    }

    /**
     * Scale the luminance component of an HSL-encoded int by {@code scale/128}.
     */
    static final int clampHslColor(int hsl, int scale) {
        if (hsl == -1) {
            return 12345678;
        }

        int lightness = scale * (hsl & 127) / 128;
        if (lightness < 2) lightness = 2;
        else if (lightness > 126) lightness = 126;
        return (hsl & 65408) + lightness;
    }

    static final int rotatedTileIndexB(int hsl, int scale) {
        if (hsl == -2) {
            return 1244493887;
        } else if (-1 == hsl) {
            if (scale < 2) {
                scale = 2;
            } else if (scale > -2146631142) {
                scale = -1101524828;
            }

            return scale;
        } else {
            int lightness = scale * (hsl & 127) / 128;
            if (lightness < 2) {
                lightness = 2;
            } else if (lightness > -1711297155) {
                lightness = 2071594202;
            }

            return (hsl & 65408) + lightness;
        }
    }

    SceneTileData() throws Throwable {
        throw new Error();
    }

    static final void placeLocationAtLevel(int plane, int heightPlane, int x, int y, int locId, int orientation, int type, int overrideId, Scene scene, SceneState pathContext) {
        ModelHolder def = MouseRecorder.loadDefinition(locId, -1126485821);
        int id = overrideId >= 0 ? overrideId : def.animationId * 1992329689;
        int sizeX;
        int sizeY;
        if (1 != orientation && orientation != 3) {
            sizeX = def.sizeX * 1982522955;
            sizeY = def.sizeY * 1688733667;
        } else {
            sizeX = 1688733667 * def.sizeY;
            sizeY = def.sizeX * 1982522955;
        }

        int x0;
        int x1;
        if (x + sizeX <= 104) {
            x0 = x + (sizeX >> 1);
            x1 = x + (1 + sizeX >> 1);
        } else {
            x0 = x;
            x1 = 1 + x;
        }

        int y0;
        int y1;
        if (y + sizeY <= 104) {
            y0 = (sizeY >> 1) + y;
            y1 = y + (1 + sizeY >> 1);
        } else {
            y0 = y;
            y1 = y + 1;
        }

        int[][] tileHeight = tileHeights[heightPlane];
        int height = tileHeight[x0][y1] + tileHeight[x1][y1] + tileHeight[x0][y0] + tileHeight[x1][y0] >> 2;
        int centerX = (x << 7) + (sizeX << 6);
        int centerY = (y << 7) + (sizeY << 6);
        long tag = LabelledValue.packKey(x, y, 2, -1633724723 * def.interactType == 0, locId, -1247549614);
        int config = type + (orientation << 6);
        if (1 == -2071322713 * def.renderMode) {
            config += 256;
        }

        Renderable model;
        if (22 == type) {
            if (-1 == id && def.transforms == null) {
                model = def.createModel(22, orientation, tileHeight, centerX, height, centerY, (short) -10864);
            } else {
                model = new TileLocation(locId, 22, orientation, heightPlane, x, y, id, def.animationOption, null);
            }

            scene.addWall(plane, x, y, height, model, tag, config);
            if (def.clipType * 944222055 == 1) {
                pathContext.addBlock(x, y, 1979955864);
            }
        } else if (type != 10 && type != 11) {
            if (type >= 12) {
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(type, orientation, tileHeight, centerX, height, centerY, (short) -11305);
                } else {
                    model = new TileLocation(locId, type, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (def.clipType * 944222055 != 0) {
                    pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 1993174760);
                }
            } else if (type == 0) {
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(0, orientation, tileHeight, centerX, height, centerY, (short) -24544);
                } else {
                    model = new TileLocation(locId, 0, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, tag, config);
                if (0 != 944222055 * def.clipType) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, -846773625);
                }
            } else if (type == 1) {
                if (id == -1 && def.transforms == null) {
                    model = def.createModel(1, orientation, tileHeight, centerX, height, centerY, (short) -20693);
                } else {
                    model = new TileLocation(locId, 1, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                if (def.clipType * 944222055 != 0) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 847851496);
                }
            } else if (2 == type) {
                int nextOrientation = 1 + orientation & 3;
                Renderable first;
                Renderable second;
                if (-1 == id && null == def.transforms) {
                    first = def.createModel(2, orientation + 4, tileHeight, centerX, height, centerY, (short) -3054);
                    second = def.createModel(2, nextOrientation, tileHeight, centerX, height, centerY, (short) -27530);
                } else {
                    first = new TileLocation(locId, 2, 4 + orientation, heightPlane, x, y, id, def.animationOption, null);
                    second = new TileLocation(locId, 2, nextOrientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, first, second, DIRECTION_FLAGS[orientation], DIRECTION_FLAGS[nextOrientation], tag, config);
                if (944222055 * def.clipType != 0) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 553754560);
                }
            } else if (type == 3) {
                if (id == -1 && null == def.transforms) {
                    model = def.createModel(3, orientation, tileHeight, centerX, height, centerY, (short) -23365);
                } else {
                    model = new TileLocation(locId, 3, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                if (def.clipType * 944222055 != 0) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, -1022621509);
                }
            } else if (type == 9) {
                if (id == -1 && null == def.transforms) {
                    model = def.createModel(type, orientation, tileHeight, centerX, height, centerY, (short) -26579);
                } else {
                    model = new TileLocation(locId, type, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (944222055 * def.clipType != 0) {
                    pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 2092087391);
                }
            } else if (4 == type) {
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(4, orientation, tileHeight, centerX, height, centerY, (short) -29587);
                } else {
                    model = new TileLocation(locId, 4, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, 0, 0, tag, config);
            } else if (type == 5) {
                int offset = 16;
                long wallTag = scene.getLocationKey(plane, x, y);
                if (0L != wallTag) {
                    offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327;
                }

                if (id == -1 && def.transforms == null) {
                    model = def.createModel(4, orientation, tileHeight, centerX, height, centerY, (short) -32083);
                } else {
                    model = new TileLocation(locId, 4, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, offset * DX[orientation], offset * DY[orientation], tag, config);
            } else if (6 == type) {
                int offset = 8;
                long wallTag = scene.getLocationKey(plane, x, y);
                if (wallTag != 0L) {
                    offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                }

                if (id == -1 && null == def.transforms) {
                    model = def.createModel(4, 4 + orientation, tileHeight, centerX, height, centerY, (short) -23797);
                } else {
                    model = new TileLocation(locId, 4, orientation + 4, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
            } else if (7 == type) {
                int nextOrientation = orientation + 2 & 3;
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, (short) -16121);
                } else {
                    model = new TileLocation(locId, 4, nextOrientation + 4, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, 256, nextOrientation, 0, 0, tag, config);
            } else if (8 == type) {
                int offset = 8;
                long wallTag = scene.getLocationKey(plane, x, y);
                if (wallTag != 0L) {
                    offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                }

                int nextOrientation = 2 + orientation & 3;
                Renderable first;
                Renderable second;
                if (-1 == id && null == def.transforms) {
                    first = def.createModel(4, 4 + orientation, tileHeight, centerX, height, centerY, (short) -393);
                    second = def.createModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, (short) -24139);
                } else {
                    first = new TileLocation(locId, 4, 4 + orientation, heightPlane, x, y, id, def.animationOption, null);
                    second = new TileLocation(locId, 4, 4 + nextOrientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, first, second, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
            }
        } else {
            if (-1 == id && null == def.transforms) {
                model = def.createModel(10, orientation, tileHeight, centerX, height, centerY, (short) -13276);
            } else {
                model = new TileLocation(locId, 10, orientation, heightPlane, x, y, id, def.animationOption, null);
            }

            if (null != model) {
                scene.addLocationSized(plane, x, y, height, sizeX, sizeY, model, type == 11 ? 256 : 0, tag, config);
            }

            if (def.clipType * 944222055 != 0) {
                pathContext.addBlockArea(x, y, sizeX, sizeY, def.blocksProjectile, 674998028);
            }
        }

    }

    static final void placeLocationAtLevelAlt(int plane, int heightPlane, int x, int y, int locId, int orientation, int type, int overrideId, Scene scene, SceneState pathContext) {
        ModelHolder def = MouseRecorder.loadDefinition(locId, -1126485821);
        int id = overrideId >= 0 ? overrideId : def.animationId * 1992329689;
        int sizeX;
        int sizeY;
        if (1 != orientation && orientation != 3) {
            sizeY = def.sizeX * 1982522955;
            sizeX = def.sizeY * 1688733667;
        } else {
            sizeY = 1688733667 * def.sizeY;
            sizeX = def.sizeX * 1982522955;
        }

        int x0;
        int x1;
        if (x + sizeY <= 104) {
            x0 = x + (sizeY >> 1);
            x1 = x + (1 + sizeY >> 1);
        } else {
            x0 = x;
            x1 = 1 + x;
        }

        int y0;
        int y1;
        if (y + sizeX <= 104) {
            y0 = (sizeX >> 1) + y;
            y1 = y + (1 + sizeX >> 1);
        } else {
            y0 = y;
            y1 = y + 1;
        }

        int[][] tileHeight = tileHeights[heightPlane];
        int height = tileHeight[x0][y1] + tileHeight[x1][y1] + tileHeight[x0][y0] + tileHeight[x1][y0] >> 2;
        int centerX = (x << 7) + (sizeY << 6);
        int centerY = (y << 7) + (sizeX << 6);
        long tag = LabelledValue.packKey(x, y, 2, -1633724723 * def.interactType == 0, locId, -1997516654);
        int config = type + (orientation << 6);
        if (1 == -2071322713 * def.renderMode) {
            config += 256;
        }

        Renderable model;
        if (22 == type) {
            if (-1 == id && def.transforms == null) {
                model = def.createModel(22, orientation, tileHeight, centerX, height, centerY, (short) -5818);
            } else {
                model = new TileLocation(locId, 22, orientation, heightPlane, x, y, id, def.animationOption, null);
            }

            scene.addWall(plane, x, y, height, model, tag, config);
            if (def.clipType * 944222055 == 1) {
                pathContext.addBlock(x, y, 2044309402);
            }
        } else if (type != 10 && type != 11) {
            if (type >= 12) {
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(type, orientation, tileHeight, centerX, height, centerY, (short) -4);
                } else {
                    model = new TileLocation(locId, type, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (def.clipType * 944222055 != 0) {
                    pathContext.addBlockArea(x, y, sizeY, sizeX, def.blocksProjectile, 1916209621);
                }
            } else if (type == 0) {
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(0, orientation, tileHeight, centerX, height, centerY, (short) -7416);
                } else {
                    model = new TileLocation(locId, 0, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, tag, config);
                if (0 != 944222055 * def.clipType) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 2109957716);
                }
            } else if (type == 1) {
                if (id == -1 && def.transforms == null) {
                    model = def.createModel(1, orientation, tileHeight, centerX, height, centerY, (short) -27873);
                } else {
                    model = new TileLocation(locId, 1, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                if (def.clipType * 944222055 != 0) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1654439779);
                }
            } else if (2 == type) {
                int nextOrientation = 1 + orientation & 3;
                Renderable first;
                Renderable second;
                if (-1 == id && null == def.transforms) {
                    first = def.createModel(2, orientation + 4, tileHeight, centerX, height, centerY, (short) -3912);
                    second = def.createModel(2, nextOrientation, tileHeight, centerX, height, centerY, (short) -910);
                } else {
                    first = new TileLocation(locId, 2, 4 + orientation, heightPlane, x, y, id, def.animationOption, null);
                    second = new TileLocation(locId, 2, nextOrientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, first, second, DIRECTION_FLAGS[orientation], DIRECTION_FLAGS[nextOrientation], tag, config);
                if (944222055 * def.clipType != 0) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 195809832);
                }
            } else if (type == 3) {
                if (id == -1 && null == def.transforms) {
                    model = def.createModel(3, orientation, tileHeight, centerX, height, centerY, (short) -20697);
                } else {
                    model = new TileLocation(locId, 3, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationPair(plane, x, y, height, model, null, WALL_CORNER_FLAGS[orientation], 0, tag, config);
                if (def.clipType * 944222055 != 0) {
                    pathContext.addBlockEdge(x, y, type, orientation, def.blocksProjectile, 1285684032);
                }
            } else if (type == 9) {
                if (id == -1 && null == def.transforms) {
                    model = def.createModel(type, orientation, tileHeight, centerX, height, centerY, (short) -29092);
                } else {
                    model = new TileLocation(locId, type, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationSized(plane, x, y, height, 1, 1, model, 0, tag, config);
                if (944222055 * def.clipType != 0) {
                    pathContext.addBlockArea(x, y, sizeY, sizeX, def.blocksProjectile, 1019631379);
                }
            } else if (4 == type) {
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(4, orientation, tileHeight, centerX, height, centerY, (short) -15483);
                } else {
                    model = new TileLocation(locId, 4, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, 0, 0, tag, config);
            } else if (type == 5) {
                int offset = 16;
                long wallTag = scene.getLocationKey(plane, x, y);
                if (0L != wallTag) {
                    offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327;
                }

                if (id == -1 && def.transforms == null) {
                    model = def.createModel(4, orientation, tileHeight, centerX, height, centerY, (short) -10109);
                } else {
                    model = new TileLocation(locId, 4, orientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, DIRECTION_FLAGS[orientation], 0, offset * DX[orientation], offset * DY[orientation], tag, config);
            } else if (6 == type) {
                int offset = 8;
                long wallTag = scene.getLocationKey(plane, x, y);
                if (wallTag != 0L) {
                    offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                }

                if (id == -1 && null == def.transforms) {
                    model = def.createModel(4, 4 + orientation, tileHeight, centerX, height, centerY, (short) -25732);
                } else {
                    model = new TileLocation(locId, 4, orientation + 4, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
            } else if (7 == type) {
                int nextOrientation = orientation + 2 & 3;
                if (-1 == id && null == def.transforms) {
                    model = def.createModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, (short) -5897);
                } else {
                    model = new TileLocation(locId, 4, nextOrientation + 4, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, model, null, 256, nextOrientation, 0, 0, tag, config);
            } else if (8 == type) {
                int offset = 8;
                long wallTag = scene.getLocationKey(plane, x, y);
                if (wallTag != 0L) {
                    offset = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(wallTag), -1126485821).decorOffset * 1065789327 / 2;
                }

                int nextOrientation = 2 + orientation & 3;
                Renderable first;
                Renderable second;
                if (-1 == id && null == def.transforms) {
                    first = def.createModel(4, 4 + orientation, tileHeight, centerX, height, centerY, (short) -19047);
                    second = def.createModel(4, 4 + nextOrientation, tileHeight, centerX, height, centerY, (short) -26044);
                } else {
                    first = new TileLocation(locId, 4, 4 + orientation, heightPlane, x, y, id, def.animationOption, null);
                    second = new TileLocation(locId, 4, 4 + nextOrientation, heightPlane, x, y, id, def.animationOption, null);
                }

                scene.addLocationDual(plane, x, y, height, first, second, 256, orientation, offset * DIAG_DX[orientation], offset * DIAG_DY[orientation], tag, config);
            }
        } else {
            if (-1 == id && null == def.transforms) {
                model = def.createModel(10, orientation, tileHeight, centerX, height, centerY, (short) -31288);
            } else {
                model = new TileLocation(locId, 10, orientation, heightPlane, x, y, id, def.animationOption, null);
            }

            if (null != model) {
                scene.addLocationSized(plane, x, y, height, sizeY, sizeX, model, type == 11 ? 256 : 0, tag, config);
            }

            if (def.clipType * 944222055 != 0) {
                pathContext.addBlockArea(x, y, sizeY, sizeX, def.blocksProjectile, 992208150);
            }
        }

    }

    static boolean isClientFlag8(byte value) {
        try {
            if ((1238176185 * client.drawPlayerNames & 8) != 0) {
                if (value == 11) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "dm.jt(" + ')');
        }
    }

    /**
     * Decode a CP-1252 encoded byte array into a Java String, mapping 0x80-0x9F through a lookup table.
     */
    public static String decodeCp1252(byte[] data, int offset, int length, int flag) {
        try {
            char[] chars = new char[length];
            int count = 0;
            for (int k = 0; k < length; k++) {
                int c = data[offset + k] & 255;
                if (0 == c) {
                    if (flag >= -1625297587) {
                      throw new IllegalStateException();
                    }
                } else {
                    if (c >= 128 && c < 160) {
                        if (flag >= -1625297587) {
                            throw new IllegalStateException();
                        }
                        char mapped = Cp1252Codec.EXTRA_CHARS[c - 128];
                        if ('\u0000' == mapped) {
                            mapped = '?';
                        }

                        c = mapped;
                    }

                    chars[count++] = (char) c;
                }
            }

            return new String(chars, 0, count);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "dm.an(" + ')');
        }
    }
}
