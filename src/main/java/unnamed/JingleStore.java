package unnamed;

/** Holds the music jingles archive (cache index 11). */
public class JingleStore {
	/**
	 * One static archive, shared by every reader of the jingles.
	 */
	static ArchiveCache jingleArchive;
}
