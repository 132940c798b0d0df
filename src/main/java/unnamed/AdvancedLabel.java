package unnamed;

/**
 * Holds the world list address shared by the world-select screen.
 */
public class AdvancedLabel {
	/** Address of the world list the world-select screen downloads. */
	static String worldListUrl;
}
