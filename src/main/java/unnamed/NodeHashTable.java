/*
 * Hashes LinkedNode2 nodes by a long key into a fixed array of circular doubly linked lists, each
 * headed by a sentinel node. A lookup picks a bucket by masking the key with bucketCount - 1 and
 * scans that list, leaving currentNode on the match's successor. An insert appends at a bucket's
 * tail after detaching the node from any list it was in. A built-in cursor (bucketCursor with
 * iteratorNode) walks all nodes bucket by bucket, while iterator() hands out separate
 * NodeHashTableIterator objects that read the buckets array directly.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Node;
import net.runelite.rs.api.RSIterableNodeHashTable;
import net.runelite.rs.api.RSNode;

public final class NodeHashTable implements Iterable, RSIterableNodeHashTable {

	/**
	 * One past the index of the bucket the built-in cursor is walking; 0 means the walk has not
	 * started.
	 */
	int bucketCursor = 0;
	LinkedNode2[] buckets;
	/**
	 * Left by lookups on the node after the match, or null after a miss.
	 */
	LinkedNode2 currentNode;
	/**
	 * Next node the built-in cursor will return. It equals the current bucket's sentinel once that
	 * bucket is used up.
	 */
	LinkedNode2 iteratorNode;
	/**
	 * Used as a mask after subtracting one, so keys spread over every bucket only when this is a
	 * power of two.
	 */
	int bucketCount;

	public NodeHashTable(int bucketCount) {
		this.bucketCount = bucketCount;
		buckets = new LinkedNode2[bucketCount];

		// Each bucket is a sentinel of a circular list, initially pointing to itself
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode2 bucket = buckets[i] = new LinkedNode2();
			bucket.next = bucket;
			bucket.previous = bucket;
		}

	}

	public LinkedNode2 findNode(long key) {
		// With 8 buckets, key 13 lands in bucket 13 & 7 = 5. For any positive bucketCount the mask
		// is non-negative, so negative keys still give a valid index.
		LinkedNode2 bucket = buckets[(int) (key & (long) (bucketCount - 1))];

		currentNode = bucket.next;
		while (currentNode != bucket) {
			// Nodes with equal keys stay in insertion order, so the earliest inserted one is found
			// first.
			if (currentNode.hash == key) {
				LinkedNode2 found = currentNode;
				currentNode = currentNode.next;
				return found;
			}

			currentNode = currentNode.next;
		}

		// A miss clears currentNode rather than leaving it on the sentinel.
		currentNode = null;
		return null;
	}

	public void insertNode(LinkedNode2 node, long hash) {
		// A node that is already linked is detached through unlinkSelf before it is relinked here.
		if (node.previous != null) {
			node.unlinkSelf();
		}

		LinkedNode2 bucket = buckets[(int) (hash & (long) (bucketCount - 1))];
		// Linking just before the sentinel places the node at the bucket's tail.
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = hash;
	}

	public LinkedNode2 nextBucketNode() {
		// While the cursor's node is not the sentinel of bucket bucketCursor - 1, the current
		// bucket still has nodes to hand out.
		if (bucketCursor > 0 && iteratorNode != buckets[bucketCursor - 1]) {
			LinkedNode2 node = iteratorNode;
			iteratorNode = node.next;
			return node;
		} else {
			// Otherwise the cursor moves to the next non-empty bucket, returning its first node
			// and remembering that node's successor. It returns null once every bucket has been
			// passed.
			while (bucketCursor < bucketCount) {
				LinkedNode2 candidate = buckets[bucketCursor++].next;
				if (candidate != buckets[bucketCursor - 1]) {
					iteratorNode = candidate.next;
					return candidate;
				}
			}

			return null;
		}
	}

	/**
	 * Unlinks nodes one by one from each bucket until only the sentinel remains, then drops both
	 * node cursors. bucketCursor is left unchanged.
	 */
	public void clear() {
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode2 bucket = buckets[i];

			while (true) {
				LinkedNode2 candidate = bucket.next;
				if (candidate == bucket) {
					break;
				}
				candidate.unlinkSelf();
			}
		}

		currentNode = null;
		iteratorNode = null;
	}

	/**
	 * Restarts the built-in walk at bucket 0. restartIteration, restartIterationAlt and
	 * restartIterationB do the same.
	 */
	public LinkedNode2 firstNode() {
		bucketCursor = 0;
		return nextBucketNode();
	}

	/**
	 * nextBucketNodeAlt, B, C and D repeat nextBucketNode over the same cursor fields, so calls to
	 * any of them advance one shared walk.
	 */
	public LinkedNode2 nextBucketNodeAlt() {
		if (bucketCursor > 0 && iteratorNode != buckets[bucketCursor - 1]) {
			LinkedNode2 node = iteratorNode;
			iteratorNode = node.next;
			return node;
		} else {
			while (bucketCursor < bucketCount) {
				LinkedNode2 candidate = buckets[bucketCursor++].next;
				if (candidate != buckets[bucketCursor - 1]) {
					iteratorNode = candidate.next;
					return candidate;
				}
			}

			return null;
		}
	}

	@Override
	public Iterator iterator() {
		// Each call returns a fresh iterator with its own position, separate from the built-in
		// cursor. createIterator, createIteratorAlt and createIteratorLegacy do the same.
		return new NodeHashTableIterator(this);
	}

	/**
	 * linkNode, addNode and storeNode repeat insertNode.
	 */
	public void linkNode(LinkedNode2 node, long hash) {
		if (node.previous != null) {
			node.unlinkSelf();
		}

		LinkedNode2 bucket = buckets[(int) (hash & (long) (bucketCount - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = hash;
	}

	/**
	 * clearNodes, clearBuckets, clearAllNodes and resetNodes repeat clear.
	 */
	public void clearNodes() {
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode2 bucket = buckets[i];

			while (true) {
				LinkedNode2 candidate = bucket.next;
				if (candidate == bucket) {
					break;
				}
				candidate.unlinkSelf();
			}
		}

		currentNode = null;
		iteratorNode = null;
	}

	public Iterator createIteratorLegacy() {
		return new NodeHashTableIterator(this);
	}

	/**
	 * lookupNode, searchNode, probeNode and getNodeByKey repeat findNode, including how it updates
	 * currentNode.
	 */
	public LinkedNode2 lookupNode(long key) {
		LinkedNode2 bucket = buckets[(int) (key & (long) (bucketCount - 1))];

		currentNode = bucket.next;
		while (currentNode != bucket) {
			if (currentNode.hash == key) {
				LinkedNode2 found = currentNode;
				currentNode = currentNode.next;
				return found;
			}

			currentNode = currentNode.next;
		}

		currentNode = null;
		return null;
	}

	public LinkedNode2 searchNode(long key) {
		LinkedNode2 bucket = buckets[(int) (key & (long) (bucketCount - 1))];

		currentNode = bucket.next;
		while (currentNode != bucket) {
			if (currentNode.hash == key) {
				LinkedNode2 found = currentNode;
				currentNode = currentNode.next;
				return found;
			}

			currentNode = currentNode.next;
		}

		currentNode = null;
		return null;
	}

	public LinkedNode2 probeNode(long key) {
		LinkedNode2 bucket = buckets[(int) (key & (long) (bucketCount - 1))];

		currentNode = bucket.next;
		while (currentNode != bucket) {
			if (currentNode.hash == key) {
				LinkedNode2 found = currentNode;
				currentNode = currentNode.next;
				return found;
			}

			currentNode = currentNode.next;
		}

		currentNode = null;
		return null;
	}

	public Iterator createIteratorAlt() {
		return new NodeHashTableIterator(this);
	}

	public void addNode(LinkedNode2 node, long hash) {
		if (node.previous != null) {
			node.unlinkSelf();
		}

		LinkedNode2 bucket = buckets[(int) (hash & (long) (bucketCount - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = hash;
	}

	public void clearBuckets() {
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode2 bucket = buckets[i];

			while (true) {
				LinkedNode2 candidate = bucket.next;
				if (candidate == bucket) {
					break;
				}
				candidate.unlinkSelf();
			}
		}

		currentNode = null;
		iteratorNode = null;
	}

	public void clearAllNodes() {
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode2 bucket = buckets[i];

			while (true) {
				LinkedNode2 candidate = bucket.next;
				if (candidate == bucket) {
					break;
				}
				candidate.unlinkSelf();
			}
		}

		currentNode = null;
		iteratorNode = null;
	}

	public LinkedNode2 nextBucketNodeB() {
		if (bucketCursor > 0 && iteratorNode != buckets[bucketCursor - 1]) {
			LinkedNode2 node = iteratorNode;
			iteratorNode = node.next;
			return node;
		} else {
			while (bucketCursor < bucketCount) {
				LinkedNode2 candidate = buckets[bucketCursor++].next;
				if (candidate != buckets[bucketCursor - 1]) {
					iteratorNode = candidate.next;
					return candidate;
				}
			}

			return null;
		}
	}

	public void resetNodes() {
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode2 bucket = buckets[i];

			while (true) {
				LinkedNode2 candidate = bucket.next;
				if (candidate == bucket) {
					break;
				}
				candidate.unlinkSelf();
			}
		}

		currentNode = null;
		iteratorNode = null;
	}

	public LinkedNode2 restartIteration() {
		bucketCursor = 0;
		return nextBucketNode();
	}

	public LinkedNode2 nextBucketNodeC() {
		if (bucketCursor > 0 && iteratorNode != buckets[bucketCursor - 1]) {
			LinkedNode2 node = iteratorNode;
			iteratorNode = node.next;
			return node;
		} else {
			while (bucketCursor < bucketCount) {
				LinkedNode2 candidate = buckets[bucketCursor++].next;
				if (candidate != buckets[bucketCursor - 1]) {
					iteratorNode = candidate.next;
					return candidate;
				}
			}

			return null;
		}
	}

	public LinkedNode2 getNodeByKey(long key) {
		LinkedNode2 bucket = buckets[(int) (key & (long) (bucketCount - 1))];

		currentNode = bucket.next;
		while (currentNode != bucket) {
			if (currentNode.hash == key) {
				LinkedNode2 found = currentNode;
				currentNode = currentNode.next;
				return found;
			}

			currentNode = currentNode.next;
		}

		currentNode = null;
		return null;
	}

	public LinkedNode2 restartIterationAlt() {
		bucketCursor = 0;
		return nextBucketNode();
	}

	public LinkedNode2 nextBucketNodeD() {
		if (bucketCursor > 0 && iteratorNode != buckets[bucketCursor - 1]) {
			LinkedNode2 node = iteratorNode;
			iteratorNode = node.next;
			return node;
		} else {
			while (bucketCursor < bucketCount) {
				LinkedNode2 candidate = buckets[bucketCursor++].next;
				if (candidate != buckets[bucketCursor - 1]) {
					iteratorNode = candidate.next;
					return candidate;
				}
			}

			return null;
		}
	}

	public void storeNode(LinkedNode2 node, long hash) {
		if (node.previous != null) {
			node.unlinkSelf();
		}

		LinkedNode2 bucket = buckets[(int) (hash & (long) (bucketCount - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = hash;
	}

	public LinkedNode2 restartIterationB() {
		bucketCursor = 0;
		return nextBucketNode();
	}

	public Iterator createIterator() {
		return new NodeHashTableIterator(this);
	}

	@Override
	public RSNode get(long key) {
		// RuneLite lookup by key; a miss returns null.
		return this.findNode(key);
	}

	@Override
	public void put(Node node, long key) {
		// The node must be a LinkedNode2, or the cast throws ClassCastException.
		this.storeNode((LinkedNode2) node, key);
	}
}
