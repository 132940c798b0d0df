package unnamed;

/** State of the start-up stages: the font loader kept across retries, and the player kit count. */
public class LoaderState {
	/**
	 * Shared by every attempt of the font stage; nothing here resets it.
	 */
	static FontLoader fontLoader;
	/** Read as {@code 1049191259 * kitCount}. */
	static int kitCount;
}
