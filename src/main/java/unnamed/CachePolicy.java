package unnamed;

/**
 * How a size-limited TimedCache orders its entries for eviction: mode 0 moves an entry's sort
 * order one step on every touch, mode 1 sets it from the time of the touch. mode is read as
 * -1320051105 * mode.
 */
public class CachePolicy {
	static final CachePolicy DEFAULT = new CachePolicy(0);

	final int mode;

	CachePolicy(int mode) {
		// Stored scaled, so that -1320051105 * mode gives back the argument. DEFAULT is mode 0.
		this.mode = mode * -1716634209;
	}
}
