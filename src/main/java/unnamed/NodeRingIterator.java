/*
 * Walks a DualNodeQueue backwards from the node before its head, following dualPrevious until it
 * comes round to the head, and lets the caller unlink the node it was last given. Every
 * hasNext-style method is the same test against the head, and every remove-style method unlinks
 * lastReturned and clears it.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSIterableDualNodeQueueIterator;

public class NodeRingIterator implements Iterator, RSIterableDualNodeQueueIterator
{

	DualNode current;
	DualNodeQueue ring;
	DualNode lastReturned = null;

	public boolean hasNodesMore()
	{
		return this.current != this.ring.head;
	}

	@Override
	public Object next()
	{
		// Past the end, when current is the head, this returns null rather than throwing and sets
		// current to null.
		DualNode node = this.current;
		if (node == this.ring.head)
		{
			node = null;
			this.current = null;
		}
		else
		{
			// The cursor moves on before the node is handed out, so unlinking that node later does
			// not lose the walk's position.
			this.current = node.dualPrevious;
		}

		this.lastReturned = node;
		return node;
	}

	@Override
	public boolean hasNext()
	{
		return this.current != this.ring.head;
	}

	@Override
	public void remove()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.removeFromDualList();
			// Clearing it makes a second remove without an intervening next throw
			// IllegalStateException.
			this.lastReturned = null;
		}
	}

	public boolean hasRemainingNodes()
	{
		return this.current != this.ring.head;
	}

	public void unlinkCurrent()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.removeFromDualList();
			this.lastReturned = null;
		}
	}

	public boolean hasNodesRemaining()
	{
		return this.current != this.ring.head;
	}

	public boolean hasNodesAhead()
	{
		return this.current != this.ring.head;
	}

	NodeRingIterator(DualNodeQueue queue)
	{
		this.ring = queue;
		this.current = this.ring.head.dualPrevious;
		this.lastReturned = null;
	}

	public Object nextNode()
	{
		DualNode node = this.current;
		if (node == this.ring.head)
		{
			node = null;
			this.current = null;
		}
		else
		{
			this.current = node.dualPrevious;
		}

		this.lastReturned = node;
		return node;
	}

	public void unlinkLastReturned()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.removeFromDualList();
			this.lastReturned = null;
		}
	}

	public boolean hasMoreNodes()
	{
		return this.current != this.ring.head;
	}

	public void unlinkPrevious()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.removeFromDualList();
			this.lastReturned = null;
		}
	}
}
