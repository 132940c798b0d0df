package unnamed;

import net.runelite.rs.api.RSCoord;

/**
 * A world map position: plane, x and y. Two coordinates with the same three values are equal,
 * so a coordinate can key a map.
 */
public class WorldCoord implements RSCoord {
	int plane;
	int x;
	int y;

	public WorldCoord(int plane, int x, int y) {
		this.plane = plane * 218726445;
		this.x = x * 1792388971;
		this.y = y * -1435974243;
	}

	public WorldCoord(WorldCoord other) {
		this.plane = other.plane;
		this.x = other.x;
		this.y = other.y;
	}

	/** Unpacks plane from bits 28 and up, x from bits 14 to 27 and y from bits 0 to 13. */
	public WorldCoord(int packed) {
		// The >>> keeps the plane non-negative. For example, (1 << 28) | (3200 << 14) | 3200
		// unpacks to plane 1, x 3200, y 3200.
		this(packed >>> 28, packed >> 14 & 16383, packed & 16383);
	}

	public int getX() {
		return 1081214275 * x;
	}

	public int getY() {
		return 1464789173 * y;
	}

	public int getPlane() {
		return 2091700133 * plane;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof WorldCoord)) {
			return false;
		}
		WorldCoord coord = (WorldCoord) other;
		// Compares the stored fields directly, which match exactly when the plane, x and y given
		// to the constructor match.
		return plane == coord.plane && x == coord.x && y == coord.y;
	}

	public int hashCode() {
		// Uses the same packing as the int constructor, so for in-range values the hash is the
		// packed form.
		return (2091700133 * plane) << 28 | (1081214275 * x) << 14 | 1464789173 * y;
	}

	public String toString() {
		// Prints plane, x, y, then the tile within the region (& 63); x and y are shown as regions
		// (>> 6). For example, x 3205 prints as 50 and then 5.
		return 2091700133 * plane + "," + (1081214275 * x >> 6) + "," + (1464789173 * y >> 6) + "," + (1081214275 * x & 63) + "," + (1464789173 * y & 63);
	}
}
