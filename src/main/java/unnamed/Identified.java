package unnamed;

/**
 * A constant of a fixed set, found by its id (see PlayerKit.findById).
 */
public interface Identified {
	/**
	 * The id that a lookup such as PlayerKit.findById matches against.
	 */
	int getId(int guard);
}
