package unnamed;

/**
 * Static only; every reader shares the same sizeTable array.
 */
public class SceneSizes {
	/** One entry per tile column of the region (104). */
	static int[] sizeTable;
}
