package unnamed;

/**
 * Two caches emptied with the other caches when the game state is reset.
 */
public class MarkerDrawer {
	/**
	 * Each cache holds at most 64 entries and drops its least recently used entry first.
	 */
	static LruCache primary = new LruCache(64);
	static LruCache secondary = new LruCache(64);
}
