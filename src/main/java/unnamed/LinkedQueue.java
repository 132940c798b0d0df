package unnamed;

/**
 * A circular list of nodes around a sentinel: sentinel.next is the first node and
 * sentinel.previous the last; an empty list has both pointing back at the sentinel. first/next
 * walk it with a cursor.
 */
public class LinkedQueue implements net.runelite.api.Deque {
	LinkedNode2 sentinel = new LinkedNode2();
	LinkedNode2 cursor;

	public LinkedQueue() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	public void addLast(LinkedNode2 node) {
		// A node with a previous link is taken out of its current list first, so moving it between
		// lists leaves both lists whole.
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = sentinel.previous;
		node.next = sentinel;
		// The node's own links are set before its neighbours point at it; the reverse order would
		// read links not yet set.
		node.previous.next = node;
		node.next.previous = node;
	}

	public void addFirst(LinkedNode2 node) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = sentinel;
		node.next = sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/** Puts node just before target in target's list. */
	public static void insertBefore(LinkedNode2 node, LinkedNode2 target) {
		if (node.previous != null) {
			node.unlink();
		}
		// target may be a sentinel, which makes this an addLast on that list.
		node.previous = target.previous;
		node.next = target;
		node.previous.next = node;
		node.next.previous = node;
	}

	/** Unlinks and returns the first node, or null when the list is empty. */
	public LinkedNode2 removeFirst() {
		LinkedNode2 node = sentinel.next;
		if (node == sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	/** The first node, left in the list, or null when the list is empty. */
	public LinkedNode2 reset() {
		LinkedNode2 node = sentinel.next;
		return node == sentinel ? null : node;
	}

	public LinkedNode2 first() {
		LinkedNode2 node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		// The cursor is already past the returned node, so the caller may unlink that node while
		// walking.
		cursor = node.next;
		return node;
	}

	public LinkedNode2 next() {
		LinkedNode2 node = cursor;
		// Reaching the sentinel ends the walk and clears the cursor.
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	public boolean isEmpty() {
		return sentinel.next == sentinel;
	}

	public void clear() {
		while (sentinel.next != sentinel) {
			sentinel.next.unlink();
		}
	}
}
