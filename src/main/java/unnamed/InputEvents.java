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
	int modelId;
	/** The animating sequence, -1 for none; read as {@code sequenceId * 1810535167}. */
	int sequenceId = -1 * 950824191;

	InputEvents() {
	}

	/** Opcode 1: model id short. 2: sequence id short. 0 ends the definition. */
	void decode(Buffer buffer, byte guard) {
		// Reading ends at opcode 0. Opcodes other than 1 and 2 read no data here.
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				this.modelId = buffer.readUnsignedShort(0);
			} else if (opcode == 2) {
				// Scaled by the same factor as the -1 default, so both read back the same way.
				this.sequenceId = buffer.readUnsignedShort(0) * 950824191;
			}
		}
	}

	/** Drops the arrays that the last sprite decode left in ModelLoader and its neighbours. */
	static void flush(byte guard) {
		// Dropping the references lets these arrays be collected between decodes.
		ModelLoader.xOffsets = null;
		ModelLoader.yOffsets = null;
		ModelLoader.widths = null;
		SortableNode.lookupTable = null;
		ModelBounds.sharedIndices = null;
		ModelLoader.pixels = null;
	}
}
