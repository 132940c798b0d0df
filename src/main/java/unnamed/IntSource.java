package unnamed;

/**
 * A source of stored values by int id, such as an entry store.
 */
public interface IntSource {
	Object getValue(int id, byte guard);

	Object findValue(int id);
}
