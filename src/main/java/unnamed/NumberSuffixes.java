package unnamed;

/**
 * Suffixes of shortened amounts: thousands (12K) and millions (12M).
 */
public class NumberSuffixes {
	/**
	 * A shortened 12,000 reads 12K; 12,000,000 reads 12M.
	 */
	static String thousandsSuffix = "K";
	static String millionsSuffix = "M";
}
