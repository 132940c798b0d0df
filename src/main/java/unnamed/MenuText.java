package unnamed;

/**
 * Kept separate from MenuOption.separator, which is a single space.
 */
public class MenuText {
	/** Between the selected item or spell and its target in a "Use" or cast menu entry. */
	static String separator = "->";
}
