package unnamed;

/** Holds the models archive (cache index 7). */
public class ModelStore {
	/**
	 * Static, so every reader shares the one models archive.
	 */
	static ArchiveCache modelsArchive;
}
