package unnamed;

/**
 * Ground height at a point of the scene.
 */
public class GeometryUtil {
	/**
	 * Height of the ground at fine scene coordinates (128 per tile) on the plane, blended between
	 * the heights of the four tile corners. Under a bridge (flag 2 on plane 1) the plane above
	 * gives the ground. Outside the scene it is 0.
	 */
	static final int getTileHeight(int x, int y, int plane, byte guard) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		if (tileX < 0 || tileY < 0 || tileX > 103 || tileY > 103) {
			return 0;
		}
		int level = plane;
		if (level < 3 && (SceneTileData.tileFlags[1][tileX][tileY] & 2) == 2) {
			++level;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		int[][] heights = SceneTileData.tileHeights[level];
		int south = heights[tileX][tileY] * (128 - fineX) + heights[tileX + 1][tileY] * fineX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 7;
		return south * (128 - fineY) + north * fineY >> 7;
	}

	/**
	 * Runs interpreter opcodes 3900 to 3999. No op of this range is known from the code, so each
	 * reports 2 (not handled), as the other ranges without ops do.
	 */
	static int runGeometry(int opcode, ScriptContext state, boolean primary, byte guard) {
		return 2;
	}
}
