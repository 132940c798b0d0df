package unnamed;

/**
 * Hands byte arrays back to the shared pool set up by DefinitionLoader2.initSortedTables: sizes in
 * GameUtils.scratchInts, free counts in WorldMapIdentifier.idTable and the free arrays in
 * JsonContent.cachedBytes.
 */
public class ByteArrayUtil {

	/**
	 * Keeps the array for reuse when the pool takes arrays of its length and has room; otherwise
	 * it is left to the garbage collector. The guard is not used.
	 */
	static synchronized void clear(byte[] bytes, int guard) {
		// Until the pool is set up, returned arrays are simply dropped.
		if (GameUtils.scratchInts == null || WorldMapIdentifier.idTable == null || JsonContent.cachedBytes == null) {
			return;
		}

		for (int index = 0; index < GameUtils.scratchInts.length; ++index) {
			if (bytes.length == GameUtils.scratchInts[index]) {
				// The free count doubles as the next slot; at capacity the array is dropped.
				if (WorldMapIdentifier.idTable[index] < JsonContent.cachedBytes[index].length) {
					JsonContent.cachedBytes[index][WorldMapIdentifier.idTable[index]++] = bytes;
				}
				// Only the first pool with a matching length is tried.
				return;
			}
		}
	}
}
