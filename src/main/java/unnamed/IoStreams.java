package unnamed;

/** A definition of config group 32 (ChatHelper.loadDefinition). */
public class IoStreams extends DualNode {
	/** Loaded definitions by id. */
	static LruCache firstCache = new LruCache(64);
	/** Models and sprites built from them; all three are emptied by GameUtils.resetState. */
	static LruCache secondCache = new LruCache(64);
	static LruCache thirdCache = new LruCache(64);
}
