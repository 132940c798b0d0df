package unnamed;

/** Holds the defaults archive (cache index 17). */
public class DefaultsStore {
	/**
	 * A static field, null until something assigns the archive.
	 */
	static ArchiveCache defaultsArchive;
}
