/*
 * Keeps DualNodes in a circular doubly linked list closed by a sentinel, so inserts and head
 * lookup never meet a null neighbour. The head is the sentinel's dualPrevious. The first-group
 * inserts put a node there, while the last-group inserts put it beside the sentinel's dualNext, so
 * nodes added only that way come out oldest first. Several methods share each of these two bodies.
 */
package unnamed;

import net.runelite.rs.api.RSDualNodeDeque;

public final class NodeDeque implements RSDualNodeDeque
{

	/**
	 * Created before the constructor body runs; the constructor links it to itself, which is the
	 * empty state the head methods test for and answer with null.
	 */
	DualNode sentinel = new DualNode();

	public DualNode getHead()
	{
		DualNode first = this.sentinel.dualPrevious;
		return first == this.sentinel ? null : first;
	}

	public void addLast(DualNode node)
	{
		// A node still linked into a list is passed to removeFromDualList before its links are
		// overwritten.
		if (node.dualNext != null)
		{
			node.removeFromDualList();
		}

		// With A already added, adding B links B between the sentinel and A, so the head stays A.
		node.dualNext = this.sentinel.dualNext;
		node.dualPrevious = this.sentinel;
		node.dualNext.dualPrevious = node;
		node.dualPrevious.dualNext = node;
	}

	public void appendLast(DualNode node)
	{
		if (node.dualNext != null)
		{
			node.removeFromDualList();
		}

		node.dualNext = this.sentinel.dualNext;
		node.dualPrevious = this.sentinel;
		node.dualNext.dualPrevious = node;
		node.dualPrevious.dualNext = node;
	}

	public DualNode peekHead()
	{
		DualNode first = this.sentinel.dualPrevious;
		return first == this.sentinel ? null : first;
	}

	public void insertLast(DualNode node)
	{
		if (node.dualNext != null)
		{
			node.removeFromDualList();
		}

		node.dualNext = this.sentinel.dualNext;
		node.dualPrevious = this.sentinel;
		node.dualNext.dualPrevious = node;
		node.dualPrevious.dualNext = node;
	}

	public void addFirst(DualNode node)
	{
		if (node.dualNext != null)
		{
			node.removeFromDualList();
		}

		node.dualNext = this.sentinel;
		node.dualPrevious = this.sentinel.dualPrevious;
		node.dualNext.dualPrevious = node;
		node.dualPrevious.dualNext = node;
	}

	public void insertFirst(DualNode node)
	{
		if (node.dualNext != null)
		{
			node.removeFromDualList();
		}

		node.dualNext = this.sentinel;
		node.dualPrevious = this.sentinel.dualPrevious;
		node.dualNext.dualPrevious = node;
		node.dualPrevious.dualNext = node;
	}

	public DualNode firstNode()
	{
		DualNode first = this.sentinel.dualPrevious;
		return first == this.sentinel ? null : first;
	}

	public NodeDeque()
	{
		this.sentinel.dualPrevious = this.sentinel;
		this.sentinel.dualNext = this.sentinel;
	}

	public DualNode headOrNull()
	{
		DualNode first = this.sentinel.dualPrevious;
		return first == this.sentinel ? null : first;
	}

	public DualNode firstEntry()
	{
		DualNode first = this.sentinel.dualPrevious;
		return first == this.sentinel ? null : first;
	}

	public DualNode frontNode()
	{
		DualNode first = this.sentinel.dualPrevious;
		return first == this.sentinel ? null : first;
	}
}
