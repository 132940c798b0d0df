package unnamed;

/**
 * Starts false, as a static boolean does, until something sets it.
 */
public class DateInputConfig {
	/** Whether the date-of-birth screen takes a date typed into fields. */
	static boolean enabled;
}
