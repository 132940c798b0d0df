package unnamed;

/**
 * Starts true, so reads before loading ends see start-up as pending.
 */
public class LoginFlags {
	/** Cleared once start-up has finished loading. */
	static boolean pending = true;
}
