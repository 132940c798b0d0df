package unnamed;

/** Holds the secondary config archive (cache index 21). */
public class SecondaryConfigStore {
	/**
	 * Stays null until assigned, so reads before loading see no archive.
	 */
	static ArchiveCache secondaryConfigArchive;
}
