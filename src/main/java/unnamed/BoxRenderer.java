package unnamed;

/**
 * Holds the sprite archive and another archive that the memory release step empties.
 */
public class BoxRenderer {
	/** the sprite archive: title screen, map and interface sprites */
	static Archive archiveCache;
	/**
	 * Shared static; emptying it affects every user of this archive.
	 */
	static Archive store;
}
