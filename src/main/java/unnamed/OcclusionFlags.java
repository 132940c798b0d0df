package unnamed;

/**
 * Only a holder; flags stays null until it is assigned.
 */
public class OcclusionFlags {
	/** Wall occlusion bits per tile, by plane, x and y (4 x 105 x 105). */
	static int[][][] flags;
}
