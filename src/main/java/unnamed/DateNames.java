package unnamed;

/**
 * Day and month abbreviations for dates written in HTTP headers. monthNames holds one row per
 * language; row 0 is English.
 */
public class DateNames {
	/**
	 * Index 0 is Sunday and 6 is Saturday.
	 */
	static final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

	/**
	 * Row 0 is the same array object as IntStack.monthNames, so a change to one shows in the
	 * other.
	 */
	static final String[][] monthNames = {IntStack.monthNames};
}
