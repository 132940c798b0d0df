package unnamed;

/**
 * Only a static holder; no instance of this class is ever needed.
 */
public class WorldMapUtil {
	/** The operating system name, lower case. */
	static String label;
}
