package unnamed;

/**
 * The operating system name read at start-up, or "Unknown".
 */
public class ResultFactory {
	/**
	 * Null until start-up sets it.
	 */
	static String osName;
}
