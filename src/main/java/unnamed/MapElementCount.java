package unnamed;

/**
 * Holds only the scaled value; apply the multiplier before using it.
 */
public class MapElementCount {
	/** Number of map element definitions (config group 35). Read as {@code 1944371639 * count}. */
	static int count;
}
