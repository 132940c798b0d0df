/*
 * Holds integer constants and a static writer for a Widget2's paired entry arrays; its constructor
 * throws, so it cannot be instantiated.
 */
package unnamed;

public class NodeArrays {

	public static final int ONE = 1;

	static final int SEVEN = 7;

	public static final int LIMIT_105 = 105;

	public static final int LIMIT_221 = 221;

	static final int ZERO = 0;

	static final int LIMIT_128 = 128;

	/**
	 * Writes value and key at the same index; a null entryValues always ends in a wrapped
	 * exception.
	 */
	static final void setEntryArrays(Widget2 widget, int index, int value, int key, int check) {
		try {
			if(widget.entryValues == null) {
				if(check != -1047711891) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			}

			widget.entryValues[index] = value;
			widget.entryKeys[index] = key;
		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "qb.as(" + ')');
		}
	}

	NodeArrays() throws Throwable {
		throw new Error();
	}
}
