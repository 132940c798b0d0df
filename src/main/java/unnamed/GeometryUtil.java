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
		// Shifting by 7 divides by 128 rounding down, so a negative coordinate gives a negative
		// tile and returns 0.
		int tileX = x >> 7;
		int tileY = y >> 7;
		// 103 is the last tile accepted because the blend also reads the corners at tileX + 1 and
		// tileY + 1.
		if (tileX < 0 || tileY < 0 || tileX > 103 || tileY > 103) {
			return 0;
		}
		int level = plane;
		// The bridge flag is always read from plane 1, whatever plane is asked for, and plane 3 is
		// never raised.
		if (level < 3 && (SceneTileData.tileFlags[1][tileX][tileY] & 2) == 2) {
			++level;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		int[][] heights = SceneTileData.tileHeights[level];
		// For example, fineX 32 with corner heights 100 and 200 gives (100 * 96 + 200 * 32) >> 7 =
		// 125.
		int south = heights[tileX][tileY] * (128 - fineX) + heights[tileX + 1][tileY] * fineX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 7;
		// This blends the south and north edges by fineY in the same way.
		return south * (128 - fineY) + north * fineY >> 7;
	}

	/**
	 * Runs interpreter opcodes 3900 to 3999. The code names no op of this range; the project's own
	 * are the exchange item search, which a search box's key script runs: 3900 pops the
	 * tradable-only flag and the text, searches the item names (ArchiveQueue.searchGrandExchange)
	 * and pushes how many were found; 3901 pops an index and pushes that found item's id. Any other
	 * op reports 2 (not handled), as the other ranges without ops do.
	 */
	static int runGeometry(int opcode, ScriptContext state, boolean primary, byte guard) {
		if (opcode == 3900) {
			boolean tradableOnly = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1;
			ArchiveQueue.searchGrandExchange(IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743], tradableOnly, (short) 0);
			IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.foundItemIds.length;
			return 1;
		}
		if (opcode == 3901) {
			int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
			// An index outside client.foundItemIds throws ArrayIndexOutOfBoundsException.
			IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.foundItemIds[index];
			return 1;
		}
		return 2;
	}
}
