package unnamed;

/**
 * A definition of config group 13, and the statics that drop the shared sprite decode arrays.
 */
public class InputEvents extends DualNode {
	static Archive archive;
	static LruCache cache = new LruCache(64);
	static LruCache firstCache = new LruCache(30);
	static LruCache secondCache = new LruCache(30);

	int id;

	InputEvents() {
	}

	void decode(Buffer buffer, byte guard) {
		throw new UnsupportedOperationException("InputEvents.decode: not written yet");
	}

	/** Drops the arrays that the last sprite decode left in ModelLoader and its neighbours. */
	static void flush(byte guard) {
		ModelLoader.xOffsets = null;
		ModelLoader.yOffsets = null;
		ModelLoader.widths = null;
		SortableNode.lookupTable = null;
		ModelBounds.sharedIndices = null;
		ModelLoader.pixels = null;
	}
}
