/*
 * Iterates the nodes of a sentinel-based LinkedQueue. It keeps a cursor on the next node, plus the
 * last node handed out so that node can be unlinked. The hasNext-, reset-, bind- and remove-style
 * methods repeat the bodies of hasNext, resetCursor, setList and remove. Binding a queue resets
 * the cursor to that queue's first node.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSIterableNodeDequeDescendingIterator;

/**
 * Walks a LinkedQueue from sentinel.next along next links and stops on returning to the sentinel.
 */
public class DescendingNodeIterator implements Iterator, RSIterableNodeDequeDescendingIterator {

	/**
	 * Target of remove. It is null after construction, a reset or a removal, so a second remove in
	 * a row throws.
	 */
	LinkedNode2 lastReturned = null;

	/**
	 * Cursor; null when no queue is bound, or after next() has returned null at the sentinel.
	 */
	LinkedNode2 next;

	LinkedQueue head;

	public boolean hasNextOk() {
		// Requires a bound head; with a null head, reading head.sentinel throws
		// NullPointerException.
		return this.next != this.head.sentinel && this.next != null;
	}

	public boolean hasNodeLeft() {
		return this.next != this.head.sentinel && this.next != null;
	}

	public boolean hasRemaining() {
		return this.next != this.head.sentinel && this.next != null;
	}

	public boolean canAdvance() {
		return this.next != this.head.sentinel && this.next != null;
	}

	void rewindCursor() {
		this.next = this.head != null ? this.head.sentinel.next : null;
		this.lastReturned = null;
	}

	void restartCursor() {
		this.next = this.head != null ? this.head.sentinel.next : null;
		this.lastReturned = null;
	}

	void resetToHead() {
		this.next = this.head != null ? this.head.sentinel.next : null;
		this.lastReturned = null;
	}

	void resetList(LinkedQueue deque) {
		this.head = deque;
		this.resetCursor();
	}

	void bindList(LinkedQueue deque) {
		this.head = deque;
		this.resetCursor();
	}

	void resetIterator() {
		this.next = this.head != null ? this.head.sentinel.next : null;
		this.lastReturned = null;
	}

	void attachList(LinkedQueue deque) {
		this.head = deque;
		this.resetCursor();
	}

	void setList(LinkedQueue deque) {
		this.head = deque;
		this.resetCursor();
	}

	DescendingNodeIterator(LinkedQueue deque) {
		this.setList(deque);
	}

	void resetCursor() {
		// A null queue leaves the cursor null instead of failing.
		this.next = this.head != null ? this.head.sentinel.next : null;
		this.lastReturned = null;
	}

	public boolean hasMoreNodes() {
		return this.next != this.head.sentinel && this.next != null;
	}

	@Override
	public boolean hasNext() {
		return this.next != this.head.sentinel && this.next != null;
	}

	@Override
	public void remove() {
		if(this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			// Unlinking does not disturb the walk, because next was moved past this node before
			// the node was returned.
			this.lastReturned.unlinkSelf();
			this.lastReturned = null;
		}
	}

	public Object nextNode() {
		LinkedNode2 node;
		// Reaching the sentinel returns null rather than throwing, so callers rely on hasNext to
		// stop.
		if(this.next == this.head.sentinel) {
			node = null;
			this.next = null;
		} else {
			node = this.next;
			this.next = node.next;
		}

		this.lastReturned = node;
		return node;
	}

	@Override
	public Object next() {
		LinkedNode2 node;
		if(this.next == this.head.sentinel) {
			node = null;
			this.next = null;
		} else {
			node = this.next;
			this.next = node.next;
		}

		this.lastReturned = node;
		return node;
	}

	public void removeLast() {
		if(this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlinkSelf();
			this.lastReturned = null;
		}
	}

	public void discardCurrent() {
		if(this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlinkSelf();
			this.lastReturned = null;
		}
	}

	public void unlinkCurrent() {
		if(this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlinkSelf();
			this.lastReturned = null;
		}
	}
}
