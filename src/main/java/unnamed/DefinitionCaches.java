package unnamed;

public class DefinitionCaches {
	/** Empties the varbit, param and database row definition caches (GameUtils.resetState). */
	static void clearCaches(byte guard) {
		// Only the entries are cleared; the cache objects stay in place.
		VarbitDefinition.cache.clear();
		ParamManager.cache.clear();
		DbRowDefinition.cache.clear();
	}
}
