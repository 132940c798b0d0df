package unnamed;

/**
 * One entry of a keyed store: its id, the type of value it holds and the value once set. A
 * subclass supplies the header and body hooks that decode and encode run.
 */
public abstract class SceneCache {
	final int id;
	ValueType type;
	Object value;

	/**
	 * The Java class a stored value decodes to (Integer, Long, String or a Deserializable).
	 */
	static final class ValueType {
		final Class javaType;

		ValueType(Class javaType) {
			this.javaType = javaType;
		}
	}

	protected SceneCache(int id) {
		this.id = id;
	}

	boolean hasValue(int guard) {
		return this.value != null;
	}

	Object getValue(int guard) {
		return this.value;
	}

	/**
	 * The header is always read before the body, and encode writes in the same order, so each
	 * subclass's paired hooks must match.
	 */
	void decode(Buffer buffer, byte guard) {
		this.decodeHeader(buffer, 0);
		this.decodeBody(buffer, 0);
	}

	void encode(Buffer buffer, byte guard) {
		this.encodeHeader(buffer, 0);
		this.encodeBody(buffer, 0, 0);
	}

	abstract void encodeBody(Buffer buffer, int unused, int unused2);

	abstract void decodeBody(Buffer buffer, int unused);

	abstract void encodeHeader(Buffer buffer, int unused);

	abstract void decodeHeader(Buffer buffer, int unused);

	/**
	 * Rebuilds the ground item pile drawn on a tile from client.groundItems after the items there
	 * changed.
	 */
	static void refreshItemPile(int plane, int x, int y, int guard) {
		LinkedQueue items = client.groundItems[plane][x][y];
		LocationData top = items == null ? null : (LocationData) items.first();
		// A missing or empty list removes the pile, so no stale item stays drawn.
		if (top == null) {
			SceneData.scene.removeItemPile(plane, x, y);
			return;
		}
		// The first item of the tile is the one shown; kind 3 in the tag marks a ground item.
		int height = GeometryUtil.getTileHeight(x * 128 + 64, y * 128 + 64, plane, (byte) 9);
		SceneData.scene.setItemPile(plane, x, y, height, top, LabelledValue.packKey(x, y, 3, false, 0, 0));
	}
}
