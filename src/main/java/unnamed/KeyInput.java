package unnamed;

/**
 * Only a cache-clearing hook; the guard argument is never read.
 */
public class KeyInput {
	/** Empties the spot animation definition cache (GameUtils.resetState). */
	static void clearCaches(int guard) {
		InputEvents.cache.clear();
	}
}
