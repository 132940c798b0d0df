package unnamed;

import net.runelite.rs.api.RSIgnoreList;

/**
 * The ignore list, and the friends chat's members (AmountValue.sharedHandler, ServerPacket.FRIENDS_CHAT):
 * its entries are SortableNodes, whose key keeps the order they were added in.
 */
public class IgnoreList extends UserNodeList implements RSIgnoreList {
	final Cache cache;

	public IgnoreList(Cache cache) {
		// 400 is the size handed to UserNodeList.
		super(400);
		this.cache = cache;
	}

	@Override
	Entity[] allocNodes(int count, byte guard) {
		// All four factories make SortableNodes, so every entry carries its insertion-order key.
		return new SortableNode[count];
	}

	@Override
	Entity[] createNodes(int count) {
		return new SortableNode[count];
	}

	@Override
	Entity createNode(int guard) {
		return new SortableNode();
	}

	@Override
	Entity createBlankNode() {
		return new SortableNode();
	}
}
