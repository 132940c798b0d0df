package unnamed;

/** The config archive the enum definitions are read from. */
public class EnumConfig {
	/**
	 * A static field that is null until the archive is assigned.
	 */
	static Archive archive;
}
