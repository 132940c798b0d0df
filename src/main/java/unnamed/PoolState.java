package unnamed;

/**
 * A stored 0 means an empty pool, whatever the scale factor.
 */
public class PoolState {
	/** Number of quaternions in Quaternion.pool (scaled: read as 1100536913 * quaternionCount). */
	static int quaternionCount;
}
