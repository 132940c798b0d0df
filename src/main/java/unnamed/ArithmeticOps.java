package unnamed;

public class ArithmeticOps {
	/**
	 * The id in slot of the inventory with that key (IndexedCacheEntry.cache), or -1 when the
	 * inventory is unknown or the slot is outside it.
	 */
	static int combine(int inventory, int slot, int guard) {
		IndexedCacheEntry entry = (IndexedCacheEntry) IndexedCacheEntry.cache.get(inventory);
		if (entry == null || slot < 0 || slot >= entry.ids.length) {
			return -1;
		}
		return entry.ids[slot];
	}
}
