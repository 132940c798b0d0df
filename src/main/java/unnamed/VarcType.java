package unnamed;

/**
 * The kinds of value a saved varc holds: each has an id, written before the value in the save
 * file, and the Java class of its values. id is read as 845451401 * id.
 */
public class VarcType implements Identified {
	static final VarcType INT = new VarcType(0, Integer.class);
	static final VarcType STRING = new VarcType(1, String.class);

	final int id;
	final Class valueClass;

	VarcType(int id, Class valueClass) {
		// The id is stored scaled. Read it only through getId, which applies the reverse factor.
		this.id = id * -1283332679;
		this.valueClass = valueClass;
	}

	static VarcType[] getTypes(int guard) {
		return new VarcType[]{INT, STRING};
	}

	@Override
	public int getId(int guard) {
		return 845451401 * this.id;
	}

	/** Writes an Integer as 4 bytes or a String as a 0-ended string. */
	static void writeValue(Object value, Buffer buffer, int guard) {
		// Any value that is not an Integer is cast to String, so any other type throws
		// ClassCastException.
		if (value instanceof Integer) {
			buffer.writeInt((Integer) value, 0);
		} else {
			buffer.writeString((String) value, 0);
		}
	}

	/** Reads a value of this type, as writeValue wrote it. */
	Object readValue(Buffer buffer, int guard) {
		// This is an identity test, so only the INT instance reads an int; every other type reads
		// a string.
		if (this == INT) {
			return buffer.readInt(0);
		}
		return buffer.readString(0);
	}
}
