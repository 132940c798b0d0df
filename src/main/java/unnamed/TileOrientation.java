/*
 * Stateless helpers that map coordinates in the 0..7 range under a quarter-turn rotation, plus a
 * bitfield extractor and a string reader. Every rotation argument is masked with 3, so only its
 * low two bits matter.
 */
package unnamed;

import net.runelite.rs.api.RSNetFileRequest;

public class TileOrientation implements RSNetFileRequest {

    static final int TILE_BITS = 14;

    static final int PLANE_COUNT = 83;

    static final int ROTATION_BITS = 2;

    static final int LEVEL_LIMIT = 16;

    public static final int REGION_SHIFT = 18;

    public static int lastTileIndex = 0;

    /**
     * Rotation 0 returns y, 1 returns 7 - x - (sizeX - 1), 2 returns 7 - y - (sizeY - 1) and 3
     * returns x, so a footprint's far edge stays within 0..7: x 2 with sizeX 3 under rotation 1
     * gives 3.
     */
    public static int mapTileCoordX(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
        // odd object rotations swap the footprint's dimensions
        if (1 == (objectRotation & 1)) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        // Masking wraps any rotation value, so -1 acts as 3 and 5 acts as 1.
        rotation &= 3;
        if (rotation == 0) {
            return y;
        } else if (rotation == 1) {
            return 7 - x - (sizeX - 1);
        } else {
            return rotation == 2 ? 7 - y - (sizeY - 1) : x;
        }
    }

    /**
     * Rotation 0 returns x, 1 returns y, 2 returns 7 - x and 3 returns 7 - y; x 1 under rotation 2
     * gives 6. The Y, Z and W variants below return the same results for the same arguments.
     */
    public static int rotateLocalX(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return 2 == rotation ? 7 - x : 7 - y;
        }
    }

    public static int rotateLocalY(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return 2 == rotation ? 7 - x : 7 - y;
        }
    }

    public static int rotateLocalZ(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return 2 == rotation ? 7 - x : 7 - y;
        }
    }

    public static int rotateLocalW(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return 2 == rotation ? 7 - x : 7 - y;
        }
    }

    /**
     * Returns bits 11 to 16 of packed as a value in 0..63; 129024, which is 63 shifted left by 11,
     * gives 63. The guard argument is not read.
     */
    public static int extractBitfield(int packed, int guard) {
        try {
            return packed >> 11 & 63;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "no.az(" + ')');
        }
    }

    /**
     * Returns the same result as mapTileCoordX for the same arguments, as does mapTileCoordZ.
     */
    public static int mapTileCoordY(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
        if (1 == (objectRotation & 1)) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        rotation &= 3;
        if (rotation == 0) {
            return y;
        } else if (rotation == 1) {
            return 7 - x - (sizeX - 1);
        } else {
            return rotation == 2 ? 7 - y - (sizeY - 1) : x;
        }
    }

    public static int mapTileCoordZ(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
        if (1 == (objectRotation & 1)) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        rotation &= 3;
        if (rotation == 0) {
            return y;
        } else if (rotation == 1) {
            return 7 - x - (sizeX - 1);
        } else {
            return rotation == 2 ? 7 - y - (sizeY - 1) : x;
        }
    }

    TileOrientation() throws Throwable {
        throw new Error();
    }

    /**
     * Delegates to StateRecord.readBoundedString with a limit of 32767; guard is not read.
     */
    public static String readString(Buffer buffer, int guard) {
        try {
            return StateRecord.readBoundedString(buffer, 32767, -1195308716);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "no.af(" + ')');
        }
    }
}
