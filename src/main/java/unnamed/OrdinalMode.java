/*
 * Defines four shared instances, ZERO to THREE, each keeping its number times a constant and
 * implementing Identified. getId, getSlot and getCode return the same product of the stored field
 * with a second constant; getId differs only in passing any RuntimeException to
 * Cp1252Codec.wrapException.
 */
package unnamed;

public class OrdinalMode implements Identified {
	public static final OrdinalMode ZERO = new OrdinalMode(0);
	public static final OrdinalMode ONE;
	public static final OrdinalMode TWO;
	public static final OrdinalMode THREE;
	public final int value;

	OrdinalMode(int value) {
		this.value = value * 1565821523;
	}

	@Override
	public int getId(int guard) {
		try {
			return this.value * 1851017691;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oe.az(" + ')');
		}
	}

	public int getSlot() {
		return this.value * 1851017691;
	}

	public int getCode() {
		return this.value * 1851017691;
	}

	static {
		ONE = new OrdinalMode(1);
		TWO = new OrdinalMode(2);
		THREE = new OrdinalMode(3);
	}
}
