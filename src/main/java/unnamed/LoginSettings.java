package unnamed;

/**
 * Defaults to false, so a normal start loads the main archives.
 */
public class LoginSettings {
	/** Skips the main archives at start-up and goes straight to the login stage. */
	static boolean fastStart;
}
