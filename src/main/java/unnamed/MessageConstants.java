/*
 * Holds shared constants and a static LruCache; the constructor always throws, so the class is
 * never instantiated.
 */
package unnamed;

public class MessageConstants extends DualNode {

	public static final String DATE_INVALID_MESSAGE = "Date not valid.";

	static final int FRAME_LIMIT = 15;

	public static final int BUFFER_SIZE = 4096;

	public static LruCache cache = new LruCache(64);

	MessageConstants() throws Throwable {
		throw new Error();
	}
}
