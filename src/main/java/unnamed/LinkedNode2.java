/*
 * Implements a doubly linked list node whose membership is judged by previous being non-null.
 * Several unlink methods join the two neighbours and clear both links; only unlinkSelf, and unlink
 * through it, first runs the onUnlink hook.
 */
package unnamed;

import net.runelite.rs.api.RSNode;

public class LinkedNode2 implements RSNode {

	public boolean isLinked() {
		if (previous == null)
			return false;
		return true;
	}

	public void unlinkSelf() {
		rl$unlink();
		// Assumes a linked node has next set too; the neighbours are joined before this node's
		// links are cleared, so the list stays connected.
		if (previous == null)
			return;
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public void removeFromList() {
		if (previous == null)
			return;
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public void detachFromList() {
		if (previous == null)
			return;
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public boolean isInList() {
		if (previous == null)
			return false;
		return true;
	}

	public void spliceOut() {
		if (previous == null)
			return;
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public boolean isQueued() {
		if (previous == null)
			return false;
		return true;
	}

	public void unlinkFromChain() {
		if (previous == null)
			return;
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public boolean isAttached() {
		if (previous == null)
			return false;
		return true;
	}

	/**
	 * Empty here; subclasses can override it to react before the node leaves its list.
	 */
	public void onUnlink() {
	}

	public void rl$unlink() {
		onUnlink();
	}

	public LinkedNode2 next;

	public long hash;

	public LinkedNode2 previous;


	public long getHash() {
		return hash;
	}

	@Override
	public RSNode getNext() {
		return next;
	}

	@Override
	public void setNext(RSNode node) {
		// Casts, so passing an RSNode that is not a LinkedNode2 throws ClassCastException.
		this.next = (LinkedNode2) node;
	}

	@Override
	public RSNode getPrevious() {
		return previous;
	}

	@Override
	public void setPrevious(RSNode node) {
		this.previous = (LinkedNode2) node;
	}

	@Override
	public void unlink() {
		this.unlinkSelf();
	}

}
