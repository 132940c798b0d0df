package unnamed;

/**
 * Pieces of formatted amount text (SettingVarProperty.formatAmount): the tag that ends a colour,
 * the brackets around the full amount, and the separator put between groups of three digits.
 */
public class TextFormat {
	static String colorEnd = "</col>";
	static String openBracket = "(";
	static String closeBracket = ")";
	/**
	 * Put between groups of three digits, e.g. 1234567 becomes 1,234,567.
	 */
	static String digitSeparator = ",";
}
