package unnamed;

/**
 * Holds the map archive and the terrain files of the regions around the player, and a bit helper
 * of the script interpreter.
 */
public class ChannelHandler {
	/** The map archive: terrain ("m" x "_" y) and location ("l" x "_" y) groups. */
	static Archive archive;

	/** By region: its terrain file, null until loaded. */
	static byte[][] mapData;

	/** value with bits start to end (inclusive) cleared. The last argument is a guard. */
	static int clearBits(int value, int start, int end, int guard) {
		// A 32-bit span needs -1 because Java reads 1 << 32 as 1 << 0. Start 4 and end 7 give mask
		// 15, which clears bits 4 to 7.
		int mask = end - start >= 31 ? -1 : (1 << end - start + 1) - 1;
		return value & ~(mask << start);
	}
}
