package unnamed;

public class InfoBox {
	/** Loaded definitions of this kind by id; emptied by GameUtils.resetState. */
	static LruCache cache = new LruCache(64);
}
