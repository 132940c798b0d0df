/*
 * In-place quicksorts that reorder a primary array and carry a parallel key array through every
 * swap, so entry i of both arrays stays paired. Each partition takes the middle element as pivot,
 * parks it at end, sweeps begin..end-1 moving entries that belong before it to the front, then
 * drops the pivot into its final slot and recurses on each side. String partitions recurse through
 * ArraySorter.quickSort or ConfigEntry.quickSortStrings, while the int pairs recurse through
 * quickSortIntPairs itself. The public wrappers sort a whole array by passing the range
 * 0..length-1.
 */
package unnamed;

public class ArraySorter2 {
	static final int SORT_LIMIT = 100;
	static final int FLAG_ONE = 1;
	/** The world list download, while one is in flight (WorldEntry.loadWorldList). */
	static UrlRequest cache;
	public static final int MAX_CODE = 103;

	/**
	 * Both arrays must hold at least end+1 entries; a range of zero or one element returns
	 * untouched.
	 */
	static void sortStringsWithShorts(String strings[], short[] keys, int begin, int end) {
		if (begin < end) {
			int mid = (end + begin) / 2;
			int store = begin;
			// Moving the middle element to end keeps it out of the sweep, and taking the middle
			// avoids the worst case on input that is already sorted.
			String pivotStr = strings[mid];
			strings[mid] = strings[end];
			strings[end] = pivotStr;
			short pivotKey = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivotKey;
			for (int i = begin; i < end; i++)
				if (null == pivotStr || strings[i] != null && strings[i].compareTo(pivotStr) < (i & 1)) {
					String swapStr = strings[i];
					strings[i] = strings[store];
					strings[store] = swapStr;
					short swapKey = keys[i];
					keys[i] = keys[store];
					// store counts how many entries went left, and it ends as the pivot's final
					// index.
					keys[store++] = swapKey;
				}
			strings[end] = strings[store];
			strings[store] = pivotStr;
			keys[end] = keys[store];
			keys[store] = pivotKey;
			// Both recursive ranges exclude index store, which already holds the pivot in its
			// sorted place.
			ArraySorter.quickSort(strings, keys, begin, store - 1, (byte) 76);
			ArraySorter.quickSort(strings, keys, 1 + store, end, (byte) 113);
		}
	}

	public static void sortStringsByInts(String strings[], int[] keys) {
		// The whole array range is passed; for an empty array end is -1.
		ConfigEntry.quickSortStrings(strings, keys, 0, strings.length - 1, 1856868517);
	}

	public static void sortStringsWithShortKeys(String[] keys, short[] vals) {
		ArraySorter.quickSort(keys, vals, 0, keys.length - 1, (byte) 28);
	}

	public static void sortStringsByIntKeys(String[] keys, int[] vals) {
		ConfigEntry.quickSortStrings(keys, vals, 0, keys.length - 1, 1604190571);
	}

	public static void sortStringsByIntValues(String[] keys, int[] vals) {
		ConfigEntry.quickSortStrings(keys, vals, 0, keys.length - 1, 1416901156);
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ArraySorter2() throws Throwable {
		throw new Error();
	}

	static void partitionStringsWithInts(String strings[], int[] keys, int begin, int end) {
		if (begin < end) {
			int mid = (end + begin) / 2;
			int store = begin;
			String pivotStr = strings[mid];
			strings[mid] = strings[end];
			strings[end] = pivotStr;
			int pivotVal = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivotVal;
			for (int i = begin; i < end; i++)
				if (null == pivotStr || strings[i] != null && strings[i].compareTo(pivotStr) < (i & 1)) {
					String swapStr = strings[i];
					strings[i] = strings[store];
					strings[store] = swapStr;
					int swapVal = keys[i];
					keys[i] = keys[store];
					keys[store++] = swapVal;
				}
			strings[end] = strings[store];
			strings[store] = pivotStr;
			keys[end] = keys[store];
			keys[store] = pivotVal;
			ConfigEntry.quickSortStrings(strings, keys, begin, store - 1, 2118252559);
			ConfigEntry.quickSortStrings(strings, keys, store + 1, end, 1924335410);
		}
	}

	public static void sortStringsByCounts(String[] strings, int[] counts) {
		ConfigEntry.quickSortStrings(strings, counts, 0, strings.length - 1, 1777750951);
	}

	static void partitionStringsWithKeys(String strings[], int[] keys, int begin, int end) {
		if (begin < end) {
			int mid = (end + begin) / 2;
			int store = begin;
			String pivotStr = strings[mid];
			strings[mid] = strings[end];
			strings[end] = pivotStr;
			int pivotKey = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivotKey;
			for (int i = begin; i < end; i++)
				if (null == pivotStr || strings[i] != null && strings[i].compareTo(pivotStr) < (i & 1)) {
					String swapStr = strings[i];
					strings[i] = strings[store];
					strings[store] = swapStr;
					int swapKey = keys[i];
					keys[i] = keys[store];
					keys[store++] = swapKey;
				}
			strings[end] = strings[store];
			strings[store] = pivotStr;
			keys[end] = keys[store];
			keys[store] = pivotKey;
			ConfigEntry.quickSortStrings(strings, keys, begin, store - 1, 2100101684);
			ConfigEntry.quickSortStrings(strings, keys, store + 1, end, 2104798970);
		}
	}

	public static void quickSortIntPairs(int[] keys, int[] values, int begin, int end) {
		if (begin < end) {
			int mid = (end + begin) / 2;
			int store = begin;
			int pivotKey = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivotKey;
			int pivotVal = values[mid];
			values[mid] = values[end];
			values[end] = pivotVal;
			// pivotKey + 1 would overflow to Integer.MIN_VALUE when the pivot is
			// Integer.MAX_VALUE, so the step drops to 0 there and only strictly smaller keys move
			// left.
			int step = Integer.MAX_VALUE == pivotKey ? 0 : 1;
			for (int i = begin; i < end; i++)
				if (keys[i] < pivotKey + (i & step)) {
					int swapKey = keys[i];
					keys[i] = keys[store];
					keys[store] = swapKey;
					int swapVal = values[i];
					values[i] = values[store];
					values[store++] = swapVal;
				}
			keys[end] = keys[store];
			keys[store] = pivotKey;
			values[end] = values[store];
			values[store] = pivotVal;
			ArraySorter2.quickSortIntPairs(keys, values, begin, store - 1);
			ArraySorter2.quickSortIntPairs(keys, values, store + 1, end);
		}
	}

	/**
	 * Partitions by keys exactly as quickSortIntPairs does and hands both sides to
	 * quickSortIntPairs, so the result is ordered by keys, with values carried along.
	 */
	public static void quickSortIntPairsByValue(int[] keys, int[] values, int begin, int end) {
		if (begin < end) {
			int mid = (end + begin) / 2;
			int store = begin;
			int pivotKey = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivotKey;
			int pivotVal = values[mid];
			values[mid] = values[end];
			values[end] = pivotVal;
			int step = Integer.MAX_VALUE == pivotKey ? 0 : 1;
			for (int i = begin; i < end; i++)
				if (keys[i] < pivotKey + (i & step)) {
					int swapKey = keys[i];
					keys[i] = keys[store];
					keys[store] = swapKey;
					int swapVal = values[i];
					values[i] = values[store];
					values[store++] = swapVal;
				}
			keys[end] = keys[store];
			keys[store] = pivotKey;
			values[end] = values[store];
			values[store] = pivotVal;
			ArraySorter2.quickSortIntPairs(keys, values, begin, store - 1);
			ArraySorter2.quickSortIntPairs(keys, values, store + 1, end);
		}
	}
}
