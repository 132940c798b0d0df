package unnamed;

/** Holds the world map ground archive (cache index 20). */
public class GroundStore {
	/**
	 * One static archive, shared by every reader of the world map ground.
	 */
	static ArchiveCache groundArchive;
}
