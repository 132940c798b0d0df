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
		for (int end = offset + length; offset < end; ++offset) {
			buffer[offset] = 0;
		}
	}
}
