/*
 * Walks an IndexedPriorityQueue's heap array from slot 0 up to the queue's count and hands back
 * each entry's value. It fails fast with ConcurrentModificationException when the queue's modCount
 * has moved since the iterator was built. The cursor, count and mod counts are all compared only
 * after each is multiplied by a fixed constant, so those factors must stay paired. Removal and
 * mutation are refused. A static helper also loads FloorUnderlay configs through a cache.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class IndexedIterator implements Iterator
{

	/**
	 * Position in the heap array, stored multiplied by a constant and advanced by a constant step
	 * after each element is read.
	 */
	int cursor;
	IndexedPriorityQueue queue;
	static OpCode cache;
	/**
	 * Snapshot of queue.modCount taken in the constructor; next() and nextElement() compare
	 * against it on every call, so a modCount change after construction makes them throw.
	 */
	int expectedModCount;

	public boolean hasMoreElements()
	{
		return cursor * -1456196905 < queue.count * 26940847;
	}

	@Override
	public boolean hasNext()
	{
		try
		{
			return cursor * -1456196905 < queue.count * 26940847;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pn.hasNext(" + ')');
		}
	}

	IndexedIterator(IndexedPriorityQueue queue)
	{
		this.cursor = 0;
		this.queue = queue;
		this.expectedModCount = this.queue.modCount * 813867111;
	}

	public boolean hasMoreItems()
	{
		return cursor * -1456196905 < queue.count * 26940847;
	}

	public Object nextElement()
	{
		if (this.queue.modCount * -1456283695 != this.expectedModCount * -2087093497)
		{
			throw new ConcurrentModificationException();
		}
		else if (this.cursor * -1456196905 < this.queue.count * 26940847)
		{
			Object element = this.queue.heap[this.cursor * -1456196905].value;
			this.cursor += 44490983;
			return element;
		}
		else
		{
			throw new NoSuchElementException();
		}
	}

	public boolean hasRemainingNodes()
	{
		return cursor * -1456196905 < queue.count * 26940847;
	}

	@Override
	public void remove()
	{
		try
		{
			throw new UnsupportedOperationException();
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pn.remove(" + ')');
		}
	}

	public boolean hasNextEntry()
	{
		return cursor * -1456196905 < queue.count * 26940847;
	}

	@Override
	public Object next()
	{
		try
		{
			// The mod-count check runs before the bounds check, so a changed queue throws
			// ConcurrentModificationException even while elements remain.
			if (this.queue.modCount * -1456283695 != this.expectedModCount * -2087093497)
			{
				throw new ConcurrentModificationException();
			}
			else if (this.cursor * -1456196905 < this.queue.count * 26940847)
			{
				// The slot's value is returned, not the heap node itself, and the cursor moves
				// only after the read.
				Object element = this.queue.heap[this.cursor * -1456196905].value;
				this.cursor += 44490983;
				return element;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		catch (RuntimeException e)
		{
			// Any RuntimeException, including the two thrown above, is passed with this label to
			// Cp1252Codec.wrapException and its result is thrown instead.
			throw Cp1252Codec.wrapException(e, "pn.next(" + ')');
		}
	}

	public boolean hasAnotherItem()
	{
		return cursor * -1456196905 < queue.count * 26940847;
	}

	public void removeUnsupported()
	{
		throw new UnsupportedOperationException();
	}

	public void setUnsupported()
	{
		throw new UnsupportedOperationException();
	}

	public void addUnsupported()
	{
		throw new UnsupportedOperationException();
	}

	public static FloorUnderlay getOrLoadConfig(int id, byte dummy)
	{
		try
		{
			// A cache hit returns the shared instance; a miss reads the entry for id from
			// FloorUnderlay.archive.
			FloorUnderlay cachedConfig = (FloorUnderlay)FloorUnderlay.cache.get(id);
			if (cachedConfig != null)
			{
				return cachedConfig;
			}
			else
			{
				byte[] data = FloorUnderlay.archive.takeFile(1, id, 1880207925);
				cachedConfig = new FloorUnderlay();
				// With no data the config stays undecoded, yet it still gets refreshHsl and is
				// cached, so later lookups of that id return the same default object without
				// reading the archive again.
				if (data != null)
				{
					cachedConfig.decodeAll(new Buffer(data), id, 508531998);
				}

				cachedConfig.refreshHsl(415277164);
				FloorUnderlay.cache.put(cachedConfig, id);
				return cachedConfig;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pn.az(" + ')');
		}
	}
}
