package unnamed;

/** The models archive the spot animations build their models from. */
public class SpotAnimConfig {
	/**
	 * Null until assigned; spot animation models cannot be built before then.
	 */
	static Archive modelArchive;
}
