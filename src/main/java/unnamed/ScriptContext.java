package unnamed;

/**
 * A client script (cache archive 12), kept in cache by id once decoded.
 */
public class ScriptContext extends DualNode {
	static LruCache cache = new LruCache(128);
}
