package unnamed;

/**
 * The optional trailing section of a SkeletonData: its entry (bone) count and its bytes, kept
 * as read.
 * The class also holds the shared interface loader.
 */
public class EntryTable {
	/** The interface (widget) definitions. */
	static WidgetLoader sharedCache;

	final int count;
	final byte[] data;

	EntryTable(Buffer buffer, int count) {
		this.count = count;
		// Takes every byte after the buffer's current position, so this section must be the last
		// in the data.
		this.data = new byte[buffer.data.length - 2108162897 * buffer.offset];
		buffer.readBytes(this.data, 0, this.data.length, 0);
	}

	/** The number of entries (bones), which sizes AnimatedModel.primaryFrames. */
	int getCount(byte guard) {
		return this.count;
	}

	/** Script op 4033: the cosine of an angle in degrees, as 16.16 fixed point. */
	static int convert(int degrees, byte guard) {
		// 60 degrees gives 32768 (0.5 in 16.16) and 0 gives 65536; the cast truncates toward zero.
		return (int) (Math.cos(Math.toRadians(degrees)) * 65536.0);
	}
}
