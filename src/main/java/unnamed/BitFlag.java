/*
 * Defines one shared BitFlag instance per bit of a 32-bit int, from FLAG_1 through FLAG_MIN for
 * the sign bit, each built once during static initialization. Every instance keeps its bit only in
 * the multiplied flagBits field. getId, getFlags and getFlagsAlt all read the field back with the
 * same multiplication, so the three return the same number.
 */
package unnamed;

public class BitFlag implements Identified {
	/**
	 * Never holds the plain bit value; read it only through the getters.
	 */
	final int flagBits;
	public static final BitFlag FLAG_1073741824;
	public static final BitFlag FLAG_256;
	public static final BitFlag FLAG_1024;

	@Override
	public int getId(int dummy) {
		try {
			// Any RuntimeException is rethrown as whatever Cp1252Codec.wrapException returns,
			// tagged with a short label.
			return 547178953 * this.flagBits;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ut.az(" + ')');
		}
	}

	static final BitFlag FLAG_2048;
	static final BitFlag FLAG_8388608;
	public static final BitFlag FLAG_536870912;
	public static final BitFlag FLAG_65536;
	final static BitFlag FLAG_524288;
	static final BitFlag FLAG_MIN;
	static final BitFlag FLAG_67108864;
	static final BitFlag FLAG_8192;
	BitFlag(int value) {
		this(value, false);
	}

	// The stored value is scrambled by a multiplier and recovered by its inverse in the getters
	BitFlag(int value, boolean flagged) {
		this.flagBits = value * -1602805639;
	}

	/**
	 * Initialized in declaration order, before the static block that builds the remaining flags.
	 */
	public static final BitFlag FLAG_1 = new BitFlag(1);
	public int getFlags() {
		return this.flagBits * 547178953;
	}

	public int getFlagsAlt() {
		return 547178953 * this.flagBits;
	}

	static final BitFlag FLAG_128;
	public static final BitFlag FLAG_8;
	public static final BitFlag FLAG_2;
	static final BitFlag FLAG_262144;
	public static final BitFlag FLAG_4;
	static final BitFlag FLAG_4096;
	static final BitFlag FLAG_1048576;
	static final BitFlag FLAG_4194304;
	static final BitFlag FLAG_512;
	static final BitFlag FLAG_16384;
	static final BitFlag FLAG_32;
	static final BitFlag FLAG_268435456;
	static final BitFlag FLAG_131072;
	public static final BitFlag FLAG_134217728;
	final static BitFlag FLAG_16777216;
	static final BitFlag FLAG_64;
	public static final BitFlag FLAG_33554432;
	final static BitFlag FLAG_32768;
	final static BitFlag FLAG_2097152;
	static final BitFlag FLAG_16;

	static {
		FLAG_2 = new BitFlag(2);
		FLAG_4 = new BitFlag(4);
		FLAG_8 = new BitFlag(8);
		FLAG_16 = new BitFlag(16);
		FLAG_32 = new BitFlag(32);
		FLAG_64 = new BitFlag(64, true);
		FLAG_128 = new BitFlag(128);
		FLAG_256 = new BitFlag(256, true);
		FLAG_512 = new BitFlag(512);
		FLAG_1024 = new BitFlag(1024);
		FLAG_2048 = new BitFlag(2048);
		FLAG_4096 = new BitFlag(4096);
		FLAG_8192 = new BitFlag(8192);
		FLAG_16384 = new BitFlag(16384);
		FLAG_32768 = new BitFlag(32768);
		FLAG_65536 = new BitFlag(65536);
		FLAG_131072 = new BitFlag(131072);
		FLAG_262144 = new BitFlag(262144);
		FLAG_524288 = new BitFlag(524288);
		FLAG_1048576 = new BitFlag(1048576);
		FLAG_2097152 = new BitFlag(2097152);
		FLAG_4194304 = new BitFlag(4194304);
		FLAG_8388608 = new BitFlag(8388608);
		FLAG_16777216 = new BitFlag(16777216);
		FLAG_33554432 = new BitFlag(33554432);
		FLAG_67108864 = new BitFlag(67108864, true);
		FLAG_134217728 = new BitFlag(134217728);
		FLAG_268435456 = new BitFlag(268435456);
		FLAG_536870912 = new BitFlag(536870912, true);
		FLAG_1073741824 = new BitFlag(1073741824, true);
		// Integer.MIN_VALUE has only the sign bit set, which completes the 32 single-bit flags.
		FLAG_MIN = new BitFlag(Integer.MIN_VALUE);
	}
}
