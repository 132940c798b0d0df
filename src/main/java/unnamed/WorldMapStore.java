package unnamed;

/** Holds the world map archive (cache index 19). */
public class WorldMapStore {
	/**
	 * Stays null until assigned; nothing in this class opens or fills it.
	 */
	static ArchiveCache worldMapArchive;
}
