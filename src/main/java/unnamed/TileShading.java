package unnamed;

/**
 * This is only a static holder; tileData stays null until something assigns it.
 */
public class TileShading {
	/** Shadow strength per tile, by plane, x and y (4 x 105 x 105). */
	static byte[][][] tileData;
}
