/*
 * Gives an Entity subclass a sort order based on its key field. Each compareTo-style override
 * casts the other object to SortableNode and returns compareKeyValue, so a non-SortableNode
 * argument fails at that cast, passing through wrapException only in the two compareTo methods.
 */
package unnamed;

import net.runelite.rs.api.RSIgnored;

public class SortableNode extends Entity implements RSIgnored {
	static final int SORT_FLAG = 32;
	public static int[] lookupTable;
	int key;

	@Override
	public int compareSortKey(Entity other) {
		return this.compareKeyValue((SortableNode) other, 1600522491);
	}

	int diffKey(SortableNode other) {
		return this.key * -1521321181 - other.key * -799605209;
	}

	@Override
	public int compareSortKeyDesc(Entity other) {
		return this.compareKeyValue((SortableNode) other, 1600522491);
	}

	@Override
	public int compareTo(Object other) {
		try {
			return this.compareKeyValue((SortableNode) other, 1600522491);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rn.compareTo(" + ')');
		}
	}

	@Override
	public int compareSortKeyA(Object other) {
		return this.compareKeyValue((SortableNode) other, 1600522491);
	}

	@Override
	public int compareSortKeyB(Object other) {
		return this.compareKeyValue((SortableNode) other, 1600522491);
	}

	@Override
	public int compareSortKeyC(Object other) {
		return this.compareKeyValue((SortableNode) other, 1600522491);
	}

	@Override
	public int compareTo(Entity other, byte flag) {
		try {
			return this.compareKeyValue((SortableNode) other, 1600522491);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rn.ah(" + ')');
		}
	}

	@Override
	public int compareSortKeyE(Entity other) {
		return this.compareKeyValue((SortableNode) other, 1600522491);
	}

	/**
	 * Subtracts the two keys after scaling each by the same constant; a negative result puts this
	 * node first.
	 */
	int compareKeyValue(SortableNode other, int dummy) {
		try {
			return this.key * -1521321181 - other.key * -1521321181;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rn.az(" + ')');
		}
	}

	int diffOther(SortableNode other) {
		return this.key * -1521321181 - other.key * 2038165689;
	}

	SortableNode() {
	}

	/**
	 * Same difference as compareKeyValue, without the exception wrapping.
	 */
	int diffKeys(SortableNode other) {
		return this.key * -1521321181 - other.key * -1521321181;
	}
}
