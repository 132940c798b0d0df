package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over every node of a NodeHashTable2, bucket by bucket (NodeHashTable2.iterator()).
 * Each bucket is a circular list closed by its sentinel; remove unlinks the last node returned.
 */
public class RuneLiteIterableNodeHashTable implements Iterator {
	final NodeHashTable2 table;
	int bucketIndex = 0;
	LinkedNode2 nextNode;
	LinkedNode2 lastNode;

	RuneLiteIterableNodeHashTable(NodeHashTable2 table) {
		this.table = table;
	}

	@Override
	public boolean hasNext() {
		// bucketIndex is one past the bucket being walked. Meeting that bucket's sentinel means
		// the bucket is done.
		if (this.nextNode != null && this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
			return true;
		}
		while (this.bucketIndex < this.table.bucketCount) {
			// An empty bucket's sentinel points to itself, so the loop moves on to the next
			// bucket.
			LinkedNode2 first = this.table.buckets[this.bucketIndex++].next;
			if (first != this.table.buckets[this.bucketIndex - 1]) {
				this.nextNode = first;
				return true;
			}
			this.nextNode = null;
		}
		return false;
	}

	@Override
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		LinkedNode2 current = this.nextNode;
		// Advanced before returning, so removing the returned node does not break the walk.
		this.nextNode = current.next;
		this.lastNode = current;
		return current;
	}

	@Override
	public void remove() {
		if (this.lastNode == null) {
			throw new IllegalStateException();
		}
		this.lastNode.unlinkSelf();
		// Cleared so that a second remove in a row throws.
		this.lastNode = null;
	}
}
