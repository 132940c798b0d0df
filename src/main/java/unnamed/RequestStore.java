package unnamed;

/** The script event fired when start-up has finished loading. */
public class RequestStore {
	/**
	 * Stays null until start-up assigns it.
	 */
	static ScriptEvent loadedEvent;
}
