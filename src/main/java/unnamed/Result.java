package unnamed;

/**
 * How a table column value is stored: FIRST an int, SECOND a long, THIRD a string.
 */
public class Result {
	static final Result FIRST = new Result(1);
	static final Result SECOND = new Result(2);
	static final Result THIRD = new Result(3);

	final int kind;

	Result(int kind) {
		this.kind = kind;
	}

	Object readValue(Buffer buffer, int guard) {
		if (kind == 1) {
			return buffer.readInt(guard);
		} else if (kind == 2) {
			return buffer.readLong(guard);
		}
		// Any kind other than 1 or 2 reads a string.
		return buffer.readString(guard);
	}
}
