package unnamed;

public class ConfigCaches {
	/** Empties the kit definition cache (GameUtils.resetState). */
	static void clearCaches(int guard) {
		// Only the kit cache is emptied; nothing else is reset here.
		ArrayUtil.kitCache.clear();
	}
}
