package unnamed;

/**
 * Slots of ids and values kept by key in IndexedCacheEntry.cache; an empty slot holds id -1.
 */
public class IndexedCacheEntry extends LinkedNode2 {
	static NodeHashTable cache = new NodeHashTable(32);
	/**
	 * Both arrays start with one slot, which is empty because its id is -1.
	 */
	int[] ids = new int[] { -1 };
	int[] values = new int[] { 0 };
}
