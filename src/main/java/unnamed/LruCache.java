package unnamed;

import net.runelite.rs.api.RSEvictingDualNodeHashTable;

/**
 * Holds up to capacity nodes by key. A get marks the node as most recently used; a put into a
 * full cache drops the least recently used node first.
 */
public final class LruCache implements RSEvictingDualNodeHashTable {
	int capacity;
	int remaining;
	NodeHashTable table;
	DualNodeQueue order = new DualNodeQueue();

	public LruCache(int capacity) {
		this.capacity = capacity;
		this.remaining = capacity;
		int buckets = 1;
		// Buckets double while twice the count stays under capacity: 64 gives 32 buckets, 4096
		// gives 2048.
		while (buckets + buckets < capacity) {
			buckets += buckets;
		}
		this.table = new NodeHashTable(buckets);
	}

	public DualNode get(long key) {
		DualNode node = (DualNode) table.findNode(key);
		if (node != null) {
			// addLast moves a found node to the newest end, so a get also refreshes recency.
			order.addLast(node);
		}
		return node;
	}

	public DualNode getValue(long key) {
		return get(key);
	}

	public void put(DualNode node, long key) {
		if (remaining == 0) {
			// The oldest node leaves the order queue, and unlinkSelf takes it out of the table.
			DualNode oldest = order.poll();
			oldest.unlinkSelf();
		} else {
			--remaining;
		}
		table.insertNode(node, key);
		order.addLast(node);
	}

	public void clear() {
		order.removeAll();
		table.clear();
		// Clearing restores the full count of free slots.
		remaining = capacity;
	}

	public void flush() {
		clear();
	}
}
