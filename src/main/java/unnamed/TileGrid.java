package unnamed;

/**
 * This is only a static holder; cells stays null until something assigns it.
 */
public class TileGrid {
	/** One value per tile corner of the region (105 x 105). */
	static int[][] cells;
}
