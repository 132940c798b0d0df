/*
 * Sorts a String array in place with recursive quicksort, moving the short at the same index of
 * the values array with each key so pairs stay matched; sort covers the whole array and quickSort
 * handles one inclusive range.
 */
package unnamed;

public class ArraySorter {
	static void quickSort(String[] keys, short[] values, int lo, int hi, byte flag) {
		try {
			if (lo < hi) {
				if (flag <= 1) throw new IllegalStateException();
				int mid = (hi + lo) / 2;
				int p = lo;
				// The middle element is the pivot, parked at hi while partitioning; a non-null
				// pivot leaves null keys on its right and a null pivot sends every other key left,
				// so nulls gather at the end.
				String pk = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pk;
				short pv = values[mid];
				values[mid] = values[hi];
				values[hi] = pv;

				for (int i = lo; i < hi; ++i) {
					if (flag <= 1) throw new IllegalStateException();
					if (pk != null) {
						if (keys[i] == null) continue;
						if (flag <= 1) throw new IllegalStateException();
						// (i & 1) alternates where keys equal to the pivot go
						if (keys[i].compareTo(pk) >= (i & 1)) continue;
					}
					String sk = keys[i];
					keys[i] = keys[p];
					keys[p] = sk;
					short sv = values[i];
					values[i] = values[p];
					values[p++] = sv;
				}

				// Example: keys c,a,b pick pivot a; neither c nor b moves, p stays 0, and placing
				// the pivot there gives a,b,c.
				keys[hi] = keys[p];
				keys[p] = pk;
				values[hi] = values[p];
				values[p] = pv;
				quickSort(keys, values, lo, p - 1, (byte) 113);
				quickSort(keys, values, 1 + p, hi, (byte) 120);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rk.ah(" + ')');
		}
	}

	public static void sort(String[] keys, short[] values, int dummy) {
		try {
			// An empty array gives hi -1, so nothing is touched.
			quickSort(keys, values, 0, keys.length - 1, (byte) 86);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rk.az(" + ')');
		}
	}

	ArraySorter() throws Throwable {
		throw new Error();
	}
}
