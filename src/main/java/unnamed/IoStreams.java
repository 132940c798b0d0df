package unnamed;

/** A definition of config group 32 (ChatHelper.loadDefinition). */
public class IoStreams extends DualNode {
	/** Loaded definitions by id. */
	static LruCache firstCache = new LruCache(64);
	/** Models and sprites built from them; all three are emptied by GameUtils.resetState. */
	static LruCache secondCache = new LruCache(64);
	static LruCache thirdCache = new LruCache(64);
	/** The config archive, whose group 32 holds these definitions (PlayerKit.loadStage). */
	static Archive archive;

	/**
	 * Reads a definition from its file. No code reads any value of these definitions, so none is
	 * kept. The last argument is a guard.
	 */
	void readFrom(Buffer buffer, byte guard) {
	}

	/**
	 * Gives body part bodyPart (0 to 6, NetQueue.slots order) of an appearance switched to body
	 * group group the first selectable kit of that part for the group, as its state (kit id + 256,
	 * a body kit state of NetQueue). Kits of group 0 hold body parts 0 to 6 and those of group 1
	 * parts 7 to 13. With no such kit the state is left as it was. The last argument is a guard.
	 */
	static void copyState(int group, int[] states, int bodyPart, int guard) {
		// Group 1 parts are offset by 7, so part 3 in group 1 becomes kit part 10.
		int part = bodyPart + group * 7;
		// Kits are scanned up from id 0, so the lowest matching kit id wins.
		for (int id = 0; id < LoaderState.kitCount * 1049191259; ++id) {
			PlayerKit kit = PlayerKit.getKitById(id);
			// Null kits and non-selectable kits are skipped.
			if (kit != null && !kit.nonSelectable && kit.bodyPartId * -2095995371 == part) {
				// The state is written at NetQueue.slots[bodyPart], which need not equal bodyPart.
				states[NetQueue.slots[bodyPart]] = id + 256;
				return;
			}
		}
	}
}
