package unnamed;

/**
 * Static helpers for int sample buffers.
 */
public class Drawer {

	Drawer() {
	}

	/**
	 * Zeroes length ints of buffer starting at offset.
	 */
	static void clearRange(int[] buffer, int offset, int length) {
		// There is no bounds check: a range past the end zeroes the part that fits, then throws.
		for (int end = offset + length; offset < end; ++offset) {
			buffer[offset] = 0;
		}
	}

	/**
	 * Sorts buffer ascending over from..to inclusive (script op 8001; op 8000 sorts 0..length-1
	 * the same way). length is the array's length in use and sizes the scratch array the sort
	 * moves in step.
	 */
	static void arrange(int[] buffer, int length, int from, int to) {
		// A new scratch array is made on every call.
		ArraySorter2.quickSortIntPairs(buffer, new int[length], from, to);
	}
}
