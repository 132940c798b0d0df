/*
 * Holds eight slots, each pairing an int in ints with a short in shorts at the same index. The
 * constructor fills leading slots from a ByteStream and marks the rest -1. The set methods write
 * one pair at a time. The array-replacing methods swap in caller arrays by reference, so later
 * edits through either side are shared.
 */
package unnamed;

public class WidgetDefaultB {
	static Widget2 sharedCache;
	short[] shorts;
	int[] ints;

	public int[] getInts() {
		return ints;
	}

	public void setPair(int index, int value, short s) {
		// index must be valid for both arrays; if shorts is the shorter one, ints is written
		// before the ArrayIndexOutOfBoundsException.
		ints[index] = value;
		shorts[index] = s;
	}

	public short[] getShorts(byte dummy) {
		try {
			return shorts;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "up.ah(" + ')');
		}
	}

	public void setPairChecked(int index, int value, short s, int dummy) {
		try {
			ints[index] = value;
			shorts[index] = s;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "up.af(" + ')');
		}
	}

	public void setArrays(int[] ints, short[] shorts, int dummy) {
		try {
			// Stores references, not copies; the new arrays need not hold 8 entries, and later set
			// calls are bounded by their own lengths.
			this.ints = ints;
			this.shorts = shorts;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "up.at(" + ')');
		}
	}

	public int[] getIntArray() {
		return ints;
	}

	public void replaceArrays(int[] ints, short[] shorts) {
		this.ints = ints;
		this.shorts = shorts;
	}

	public void setPairs(int index, int value, short s) {
		ints[index] = value;
		shorts[index] = s;
	}

	public WidgetDefaultB(ByteStream stream) {
		int count = 0;
		this.ints = new int[8];
		this.shorts = new short[8];
		// With no data available, count stays 0 and all eight slots become -1.
		if (stream.isAvailable((byte) 7)) {
			// A count above 8 makes the arraycopy below throw IndexOutOfBoundsException.
			count = stream.readIntArray((byte) -20).length;
			// Copying count entries requires both arrays read from the stream to hold at least
			// count elements.
			System.arraycopy(stream.readIntArray((byte) -7), 0, this.ints, 0, count);
			System.arraycopy(stream.readShortArray(-658649455), 0, this.shorts, 0, count);
		}

		// Unfilled slots are marked with -1
		for (int i = count; i < 8; ++i) {
			this.ints[i] = -1;
			this.shorts[i] = -1;
		}

	}

	public void setEntry(int index, int value, short s) {
		this.ints[index] = value;
		this.shorts[index] = s;
	}

	public int[] getIntsOrThrow(byte dummy) {
		try {
			return ints;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "up.az(" + ')');
		}
	}

	public void assignArrays(int[] ints, short[] shorts) {
		this.ints = ints;
		this.shorts = shorts;
	}

	public void assignArraysAlt(int[] ints, short[] shorts) {
		this.ints = ints;
		this.shorts = shorts;
	}
}
