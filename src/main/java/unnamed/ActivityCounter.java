package unnamed;

/**
 * Holds one shared value of the title screen's login box.
 */
public class ActivityCounter {
	/** Centre x of the login box on the title screen; read as {@code -1102759223 * activeCount}. */
	static int activeCount;
}
