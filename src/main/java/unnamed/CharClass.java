package unnamed;

public class CharClass {
	/** ASCII letters and digits: always allowed in a name. */
	static boolean isStandard(char c, int guard) {
		// ASCII only, so accented letters give false.
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
	}
}
