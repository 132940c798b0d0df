package unnamed;

/**
 * Holds the second widget a script can act on; AbstractEntryStore.cache holds the first.
 */
public class PairArrays {
	/**
	 * A single static slot; assigning it replaces the widget for every caller.
	 */
	static Widget2 sharedCache;
}
