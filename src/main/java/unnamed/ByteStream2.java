package unnamed;

/**
 * Int-keyed values with stored overrides in front of a source.
 */
public interface ByteStream2 extends Iterable {
	int getValue(int key);

	void putValue(int key, Object value);

	/**
	 * Takes the same key and value as putValue, plus the guard int.
	 */
	void putValueChecked(int key, Object value, int guard);

	int getIntValue(int key);

	void setValue(int key, Object value);

	int getOrLoad(int key, int guard);
}
