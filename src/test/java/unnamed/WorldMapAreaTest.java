package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** A world map area read from its record, with one section shape, and its tile lookups. */
class WorldMapAreaTest {

    static WorldMapArea area() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write("Town\0Area\0".getBytes("ISO-8859-1"));
        // Plane in bits 28 and up, x in bits 14 to 27, y in the low 14 bits: plane 0, tile (3200,
        // 3200).
        out.writeInt(0 << 28 | 3200 << 14 | 3200);
        out.writeInt(64);
        out.writeInt(64);
        out.writeByte(0);
        out.writeByte(1); // visible
        out.writeByte(4); // scale
        out.writeByte(1); // one shape
        out.writeByte(0); // shape type 0: a plain section
        out.writeByte(0); // base plane
        out.writeByte(1); // plane count
        // Region 50 starts at 50 × 64 = 3200, so the outer rectangle covers world tiles 3200 to
        // 3327 on each axis.
        for (int v : new int[] {50, 50, 51, 51, 10, 20, 11, 21}) // outer then inner region rectangle
            out.writeShort(v);
        WorldMapArea area = new WorldMapArea();
        area.decode(new Buffer(bytes.toByteArray()), 7, 0);
        return area;
    }

    @Test
    void sectionMapsBetweenWorldTilesAndMapTiles() throws IOException {
        WorldMapArea area = area();
        assertTrue(area.isVisible(0));
        assertEquals(3200, area.getOriginX());
        // Game-world tiles: regions 50..51 on plane 0 only.
        assertTrue(area.containsCoord(0, 3200, 3200));
        // 51 × 64 + 63 = 3327 is the last tile inside.
        assertTrue(area.containsCoord(0, 51 * 64 + 63, 51 * 64 + 63));
        assertFalse(area.containsCoord(1, 3200, 3200));
        assertFalse(area.containsCoord(0, 3199, 3200));
        // 52 × 64 = 3328 is one past the outer rectangle.
        assertFalse(area.containsCoord(0, 3200, 52 * 64));
        // Map tiles: the inner rectangle (regions 10..11 by 20..21), which also bounds the area.
        assertTrue(area.containsBlock(10 * 64 + 5, 20 * 64 + 7));
        assertTrue(area.containsPosition(11 * 64 + 63, 21 * 64, (short) -13886));
        assertFalse(area.containsBlock(12 * 64, 20 * 64));
        // 19 × 64 + 63 is the last row below region 20, so it lies outside.
        assertFalse(area.containsPosition(10 * 64, 19 * 64 + 63, (short) -13886));
        // Map tile (645, 1351) is offset (0, 1) regions from the inner origin (10, 20), plus (5,
        // 7) tiles, which gives world (3205, 3271).
        WorldCoord coord = area.getCoordAt(10 * 64 + 5, 21 * 64 + 7, -1391344468);
        assertEquals(0, coord.getPlane());
        assertEquals(50 * 64 + 5, coord.getX());
        assertEquals(51 * 64 + 7, coord.getY());
        // Region 9 is west of the inner rectangle, so there is no coordinate.
        assertNull(area.getCoordAt(9 * 64, 20 * 64, -1391344468));
    }
}
