/*
 * Keeps DualNode objects in a circular doubly linked ring closed by a sentinel head, and works as
 * a first-in first-out queue. Every insertion method links the node just after head through
 * dualNext, and every removal method takes head.dualPrevious, the oldest node still linked.
 * Walking uses the shared cursor field: firstNode and its aliases set it from the oldest node, and
 * takeCursor then steps it toward head. Static helpers link a node in front of any given node, and
 * iteration is handed to NodeRingIterator.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSDualNode;
import net.runelite.rs.api.RSIterableDualNodeQueue;

public class DualNodeQueue implements Iterable, RSIterableDualNodeQueue
{
	/**
	 * Holds the next node takeCursor returns; it is null before a walk starts and after a walk
	 * reaches head.
	 */
	DualNode cursor;
	public DualNode head = new DualNode();

	public DualNodeQueue()
	{
		// An empty ring is head linked to itself, and every emptiness check compares
		// head.dualPrevious with head.
		this.head.dualPrevious = this.head;
		this.head.dualNext = this.head;
	}

	/**
	 * Each of the four iterator methods returns a new NodeRingIterator over this queue.
	 */
	@Override
	public Iterator iterator()
	{
		return new NodeRingIterator(this);
	}

	public Iterator forwardIterator()
	{
		return new NodeRingIterator(this);
	}

	public Iterator elementIterator()
	{
		return new NodeRingIterator(this);
	}

	public Iterator nodeIterator()
	{
		return new NodeRingIterator(this);
	}

	public DualNode firstNode()
	{
		return advance(null);
	}

	public void addLast(DualNode dualNode)
	{
		// A node still linked into a ring is detached first, so its old neighbours do not keep
		// pointing at it; a new node with null dualNext is linked directly.
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		// Example: after adding A and then B, the ring reads head, B, A by dualNext, so
		// head.dualPrevious is A and poll returns A first.
		dualNode.dualNext = this.head.dualNext;
		dualNode.dualPrevious = this.head;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	public void push(DualNode dualNode)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		dualNode.dualNext = this.head.dualNext;
		dualNode.dualPrevious = this.head;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	public void enqueue(DualNode dualNode)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		dualNode.dualNext = this.head.dualNext;
		dualNode.dualPrevious = this.head;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	public void append(DualNode dualNode)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		dualNode.dualNext = this.head.dualNext;
		dualNode.dualPrevious = this.head;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	@Override
	public void add(RSDualNode node)
	{
		// Throws ClassCastException for an RSDualNode that is not a DualNode.
		addLast((DualNode) node);
	}

	public DualNode peekBackNode()
	{
		return advance(null);
	}

	// Links dualNode next to target, taking over target's previous link.
	public static void insertBefore(DualNode dualNode, DualNode target)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		// Passing a queue's head as target places the node at the oldest end, so it is removed
		// before every other node.
		dualNode.dualNext = target;
		dualNode.dualPrevious = target.dualPrevious;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	public static void linkBefore(DualNode dualNode, DualNode target)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		dualNode.dualNext = target;
		dualNode.dualPrevious = target.dualPrevious;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	public static void addBefore(DualNode dualNode, DualNode target)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		dualNode.dualNext = target;
		dualNode.dualPrevious = target.dualPrevious;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}

	public DualNode poll()
	{
		// An empty queue returns null; otherwise the oldest node is unlinked and returned.
		DualNode dualNode = this.head.dualPrevious;
		if (dualNode == this.head)
		{
			return null;
		}
		else
		{
			dualNode.removeFromDualList();
			return dualNode;
		}
	}

	public DualNode pollFirst()
	{
		DualNode dualNode = this.head.dualPrevious;
		if (dualNode == this.head)
		{
			return null;
		}
		else
		{
			dualNode.removeFromDualList();
			return dualNode;
		}
	}

	/**
	 * Starts at the given node, or at the oldest node when given null, and leaves cursor on the
	 * next newer node; at head it clears cursor and returns null.
	 */
	DualNode advance(DualNode dualNode)
	{
		if (dualNode == null)
		{
			dualNode = this.head.dualPrevious;
		}
		else
		{
			dualNode = dualNode;
		}

		if (dualNode == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = dualNode.dualPrevious;
			return dualNode;
		}
	}

	DualNode advanceFrom(DualNode dualNode)
	{
		if (dualNode == null)
		{
			dualNode = this.head.dualPrevious;
		}
		else
		{
			dualNode = dualNode;
		}

		if (dualNode == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = dualNode.dualPrevious;
			return dualNode;
		}
	}

	DualNode getNext(DualNode dualNode)
	{
		if (dualNode == null)
		{
			dualNode = this.head.dualPrevious;
		}
		else
		{
			dualNode = dualNode;
		}

		if (dualNode == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = dualNode.dualPrevious;
			return dualNode;
		}
	}

	public void removeAll()
	{
		while (true)
		{
			// The loop ends only when head.dualPrevious is head, so it depends on
			// removeFromDualList unlinking the node it is called on.
			DualNode dualNode = this.head.dualPrevious;
			if (dualNode == this.head)
			{
				return;
			}

			dualNode.removeFromDualList();
		}
	}

	public DualNode getFirst()
	{
		return advance(null);
	}

	public void clear()
	{
		while (true)
		{
			DualNode dualNode = this.head.dualPrevious;
			if (dualNode == this.head)
			{
				return;
			}

			dualNode.removeFromDualList();
		}
	}

	public void reset()
	{
		while (true)
		{
			DualNode dualNode = this.head.dualPrevious;
			if (dualNode == this.head)
			{
				return;
			}

			dualNode.removeFromDualList();
		}
	}

	public DualNode takeCursor()
	{
		// Call firstNode, getFirst, peekBackNode or advance first. With cursor null, reading
		// dualPrevious throws NullPointerException, and that includes a second call after null was
		// returned.
		DualNode dualNode = this.cursor;
		if (dualNode == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = dualNode.dualPrevious;
			return dualNode;
		}
	}

	public DualNode takeCursorNode()
	{
		DualNode dualNode = this.cursor;
		if (dualNode == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = dualNode.dualPrevious;
			return dualNode;
		}
	}

	public DualNode removeFirst()
	{
		DualNode dualNode = this.head.dualPrevious;
		if (dualNode == this.head)
		{
			return null;
		}
		else
		{
			dualNode.removeFromDualList();
			return dualNode;
		}
	}

	public DualNode popHead()
	{
		DualNode dualNode = this.head.dualPrevious;
		if (dualNode == this.head)
		{
			return null;
		}
		else
		{
			dualNode.removeFromDualList();
			return dualNode;
		}
	}

	public DualNode pollHead()
	{
		DualNode dualNode = this.head.dualPrevious;
		if (dualNode == this.head)
		{
			return null;
		}
		else
		{
			dualNode.removeFromDualList();
			return dualNode;
		}
	}

	/**
	 * The node ends up between target and target's former previous node.
	 */
	public static void init(DualNode dualNode, DualNode target)
	{
		if (dualNode.dualNext != null)
		{
			dualNode.removeFromDualList();
		}

		dualNode.dualNext = target;
		dualNode.dualPrevious = target.dualPrevious;
		dualNode.dualNext.dualPrevious = dualNode;
		dualNode.dualPrevious.dualNext = dualNode;
	}


}
