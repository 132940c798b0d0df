package unnamed;

/**
 * Per map square of the current region list: the archive group id of its "l" (locations) file,
 * or -1. Filled with the square list by MapRegionPacket.loadMapRegions.
 */
public class MapIndex {
	/**
	 * Indexed like the region's square list; null before any region is loaded.
	 */
	static int[] mapFileIds;
}
