package unnamed;

/** Told about each value LruCache2 evicts to make room. */
interface EvictionListener {
	/**
	 * Receives each evicted value; the void return gives no way to refuse the eviction.
	 */
	void onEvict(Object value);
}
