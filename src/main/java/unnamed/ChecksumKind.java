/*
 * Six fixed ChecksumKind constants are built in the static block and resolved from an id through
 * PlayerKit.findById, with KIND_NONE as the fallback. Their fields are stored multiplied by
 * constants, and the getters multiply them again. Two static helpers sit beside them: one masks
 * text with asterisks and one computes a table-driven checksum over a byte range.
 */
package unnamed;

public class ChecksumKind implements Identified {
	static final ChecksumKind KIND_NONE;
	static final ChecksumKind KIND_ONE;
	static final ChecksumKind KIND_TWO;
	final int keyValue;
	final int weightValue;
	final int codeValue;
	static final ChecksumKind KIND_THREE;
	public static final int BUFFER_HINT = 66;
	static final ChecksumKind KIND_FOUR;
	static final ChecksumKind KIND_FIVE;
	public static final int CAPACITY_HINT = 37;
	static final int LOOKUP_SEED = 13;

	/**
	 * Ignores i and returns the same product as getWeight.
	 */
	int getWeightAt(int i) {
		try {
			return weightValue * -840093281;
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fd.an(" + ')');
		}
	}

	@Override
	public int getId(int i) {
		try {
			return -1552462787 * codeValue;
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fd.az(" + ')');
		}
	}

	/**
	 * The three findKind methods differ only in the byte passed to findById; each replaces a null
	 * result with KIND_NONE, so callers never receive null.
	 */
	static ChecksumKind findKindA(int id) {
		ChecksumKind kind = (ChecksumKind) PlayerKit.findById(
				new ChecksumKind[] { KIND_NONE, KIND_ONE, KIND_TWO, KIND_THREE, KIND_FOUR, KIND_FIVE }, id,
				(byte) 13);
		if (kind == null)
			kind = KIND_NONE;
		return kind;
	}

	public int getCode() {
		return codeValue * -1552462787;
	}

	static ChecksumKind findKindB(int id) {
		ChecksumKind kind = (ChecksumKind) PlayerKit.findById(
				new ChecksumKind[] { KIND_NONE, KIND_ONE, KIND_TWO, KIND_THREE, KIND_FOUR, KIND_FIVE }, id,
				(byte) 18);
		if (kind == null)
			kind = KIND_NONE;
		return kind;
	}

	public int getCodeScaled() {
		return codeValue * 106360415;
	}

	/**
	 * Returns a string of the same length in which every character is '*'. An empty sequence gives
	 * an empty string without looking at check. A non-empty one needs check above 480, or the
	 * first iteration throws IllegalStateException, which is rethrown through wrapException.
	 */
	public static String maskChars(CharSequence text, short check) {
		try {
			int length = text.length();
			char[] cs = new char[length];
			for (int i = 0; i < length; i++) {
				if (check > 480)
					cs[i] = '*';
				else
					throw new IllegalStateException();
			}
			return new String(cs);
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fd.ag(" + ')');
		}
	}

	int getWeight() {
		return weightValue * -840093281;
	}

	static ChecksumKind findKindC(int id) {
		ChecksumKind kind = (ChecksumKind) PlayerKit.findById(
				new ChecksumKind[] { KIND_NONE, KIND_ONE, KIND_TWO, KIND_THREE, KIND_FOUR, KIND_FIVE }, id,
				(byte) 115);
		if (kind == null)
			kind = KIND_NONE;
		return kind;
	}

	static {
		KIND_NONE = new ChecksumKind(0, 0, null, 0);
		KIND_ONE = new ChecksumKind(1, 1, null, 9);
		KIND_TWO = new ChecksumKind(2, 2, null, 3);
		KIND_THREE = new ChecksumKind(3, 3, null, 6);
		KIND_FOUR = new ChecksumKind(4, 4, null, 1);
		KIND_FIVE = new ChecksumKind(5, 5, null, 3);
	}

	ChecksumKind(int key, int code, String label, int weight) {
		keyValue = key * -1850911077;
		codeValue = code * 1729276693;
		weightValue = weight * 1452911199;
	}

	/**
	 * Covers data[start..end) one byte at a time: the low 8 bits of crc xor the byte index
	 * Buffer.crcTable, and that entry is xored into crc shifted right by 8. Masking with 0xff
	 * drops the sign extension of negative bytes. Starting at -1 and complementing at the end
	 * makes an empty range (start >= end) return 0.
	 */
	public static int computeCrc32(byte[] data, int start, int end, int check) {
		try {
			int crc = -1;
			for (int pos = start; pos < end; pos++) {
				if (check != -547070371)
					crc = crc >>> 8 ^ Buffer.crcTable[(crc ^ data[pos]) & 0xff];
				else
					throw new IllegalStateException();
			}
			return ~crc;
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fd.bs(" + ')');
		}
	}
}
