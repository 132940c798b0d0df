package unnamed;

/**
 * A member of a clan channel (EntryRegistry.entries): name, rank and world.
 */
public class EntryState {
	CacheName username;
	byte rank;
	/**
	 * Holds the scaled value EntryRegistry writes, not the plain world number.
	 */
	int world;

	EntryState() {
	}
}
