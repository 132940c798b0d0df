package unnamed;

/** Holds the animations archive (cache index 0), opened in the main-archives start-up stage. */
public class AnimationStore {
	/**
	 * Starts as null; static, so one archive is shared by all readers.
	 */
	static ArchiveCache animationArchive;
}
