package unnamed;

/** Archives the area definitions read: the config archive and the sprite archive. */
public class AreaConfig {
	/**
	 * Static, so all area definitions read from these same two archives.
	 */
	static Archive archive;
	static Archive spriteArchive;
}
