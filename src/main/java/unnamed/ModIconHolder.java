package unnamed;

/**
 * Starts false; nothing in this class sets it.
 */
public class ModIconHolder {
	/** Whether this is a members world; item definitions show members-only items by it. */
	static boolean membersWorld;
}
