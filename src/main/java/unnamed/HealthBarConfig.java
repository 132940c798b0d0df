package unnamed;

/** The config archive the health bar definitions are read from. */
public class HealthBarConfig {
	static Archive archive;

	/** Sets the config archive. The last argument is a guard. */
	static void init(Archive configArchive, byte guard) {
		// Replaces any archive set before, and later reads use the new one.
		archive = configArchive;
	}
}
