package unnamed;

import net.runelite.rs.api.RSStructComposition;

/**
 * A struct definition: a set of parameters read from the config archive, cached by id.
 */
public class ImageCache extends DualNode implements RSStructComposition {
	static LruCache cache = new LruCache(64);

	int id = -1;

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Runs interpreter opcodes 4200 to 4299. No op of this range is known from the code, so each
	 * reports 2 (not handled), as the other ranges without ops do.
	 */
	static int runOp(int opcode, ScriptContext state, boolean primary, short guard) {
		return 2;
	}
}
