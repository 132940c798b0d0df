/*
 * Adds a key and a second pair of links so a node can sit in a dual list apart from its
 * LinkedNode2 links.
 */
package unnamed;

import net.runelite.rs.api.RSDualNode;

public class DualNode extends LinkedNode2 implements RSDualNode {
	public long dualKey;

	public DualNode dualPrevious;

	public DualNode dualNext;

	public void removeFromDualList() {
		// A null dualNext means the node is not in the dual list, so unlinking twice does nothing.
		if (dualNext == null) {
			return;
		}
		dualNext.dualPrevious = dualPrevious;
		dualPrevious.dualNext = dualNext;
		dualPrevious = null;
		dualNext = null;
	}

	@Override
	public RSDualNode previousDual() {
		return dualPrevious;
	}

	@Override
	public void unlinkDual() {
		removeFromDualList();
	}
}
