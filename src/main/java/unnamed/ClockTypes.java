package unnamed;

/**
 * Vertical alignment of a world map element's sprite against its point. The ordinal says where
 * the sprite goes (0: its top edge on the point, 1: its bottom edge on the point, 2: centred);
 * the value is the id a definition stores.
 */
public class ClockTypes implements Identified {

	static final ClockTypes BOTTOM = new ClockTypes(1, 0);
	static final ClockTypes TOP = new ClockTypes(0, 2);
	static final ClockTypes CENTER = new ClockTypes(2, 1);

	public final int ordinal;
	final int value;

	ClockTypes(int ordinal, int value) {
		// Stored scaled, so reading the public field does not give 0, 1 or 2.
		this.ordinal = ordinal * 1089297099;
		this.value = value;
	}

	@Override
	public int getId(int guard) {
		return this.value;
	}

	static ClockTypes[] values(int guard) {
		// Listed BOTTOM, TOP, CENTER, which is neither ordinal nor id order.
		return new ClockTypes[]{BOTTOM, TOP, CENTER};
	}
}
