package unnamed;

/**
 * Only the south edge is kept here; nothing in this class sets it.
 */
public class MinimapOffsets {
	/** Tile y of the south edge of the loaded map region (read with -181082999). */
	static int baseY;
}
