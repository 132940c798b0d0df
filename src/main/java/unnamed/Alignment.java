/*
 * Defines four fixed alignment constants, each identified by a byte id: NONE -1, LEFT 0, RIGHT 1
 * and CENTER 2. values() and list() each build a new array in the order LEFT, CENTER, NONE, RIGHT,
 * so an array index does not equal the id. getId, getIdentifier and getValue all return that id.
 */
package unnamed;

public class Alignment implements Identified {
	public static final Alignment NONE = new Alignment((byte) -1);

	public static final Alignment LEFT = new Alignment((byte) 0);

	public static final Alignment RIGHT;

	public static final Alignment CENTER;

	static final int COLOR_MASK = 16777215;

	public static final int DEFAULT_ORDER = 1;

	static Asset asset;

	public byte id;

	static {
		RIGHT = new Alignment((byte) 1);
		CENTER = new Alignment((byte) 2);
	}

	Alignment(byte id) {
		this.id = id;
	}

	@Override
	public int getId(int guard) {
		try {
			return this.id;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iu.az(" + ')');
		}
	}

	public static Alignment[] values() {
		return new Alignment[]{LEFT, CENTER, NONE, RIGHT};
	}

	public static Alignment[] list() {
		return new Alignment[]{LEFT, CENTER, NONE, RIGHT};
	}

	public int getIdentifier() {
		return this.id;
	}

	public int getValue() {
		return this.id;
	}
}
