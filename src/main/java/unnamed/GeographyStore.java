package unnamed;

/** Holds the world map geography archive (cache index 18). */
public class GeographyStore {
	/**
	 * One static archive, shared by every reader of the world map geography.
	 */
	static ArchiveCache geographyArchive;
}
