package unnamed;

/** The config archive the hitsplat definitions are read from. */
public class HitsplatConfig {
	/**
	 * One config archive, shared by every hitsplat definition.
	 */
	static Archive archive;
}
