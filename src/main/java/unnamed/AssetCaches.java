package unnamed;

public class AssetCaches {
	/** Empties the map object definition cache and ProjectileManager's cache (GameUtils.resetState). */
	static void clearCaches(int guard) {
		// Only these two caches are reset; others keep their entries.
		ModelHolder.cache.clear();
		ProjectileManager.cache.clear();
	}
}
