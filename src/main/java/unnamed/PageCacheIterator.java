package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of a PageCache by id, from 0 up to its entry count.
 */
public class PageCacheIterator implements Iterator {
	final PageCache cache;
	int index;

	/**
	 * Keeps the cache it was given; every step reads that same cache.
	 */
	PageCacheIterator(PageCache cache) {
		this.cache = cache;
	}

	@Override
	public boolean hasNext() {
		// Reads the entry count afresh on each call, so entries added during the walk are still
		// visited.
		return index < cache.getId();
	}

	@Override
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return cache.getEntry(index++);
	}
}
