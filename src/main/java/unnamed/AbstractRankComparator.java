package unnamed;

import java.util.Comparator;

/**
 * A comparator of list entries that hands ties to the next comparator of its chain; with no next
 * comparator a tie stays 0.
 */
public abstract class AbstractRankComparator implements Comparator {
	Comparator next;

	/** Appends cmp at the end of this chain. */
	final void chain(Comparator cmp, byte guard) {
		// Walks to the tail, so cmp is asked only after every comparator chained before it. A next
		// that is not an AbstractRankComparator ends the walk, and cmp is not added.
		if (next == null) {
			next = cmp;
		} else if (next instanceof AbstractRankComparator) {
			((AbstractRankComparator) next).chain(cmp, guard);
		}
	}

	protected final int compareFallback(WorldInfo first, WorldInfo second, byte guard) {
		return next == null ? 0 : next.compare(first, second);
	}
}
