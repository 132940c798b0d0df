/*
 * Linked cache node holding an id, its owning ArchiveCache and a flags byte, plus a helper that
 * reads a Definition value by id.
 */
package unnamed;

public class CacheEntry extends DualNode {
	int id;

	ArchiveCache owner;

	byte flags;

	static final int TYPE_NONE = 0;

	CacheEntry() {
	}

	/**
	 * A missing id gives 0, except that a depth at or below the guard value throws.
	 */
	static int getDefinitionValue(int id, int depth) {
		try {
			Definition def = (Definition) MessageManager.groups.get(id);

			if (null == def) {
				if (depth <= -1627139895) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return def.getValue((short) 10766);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ox.ao(" + ')');
		}
	}
}
