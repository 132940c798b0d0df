package unnamed;

/**
 * A value type that entry stores build with its no-argument constructor and then read from a
 * buffer.
 */
public interface Deserializable {
	/**
	 * Implementations must keep a no-argument constructor, so the entry stores can build them.
	 */
	void read(Buffer buffer, int guard);
}
