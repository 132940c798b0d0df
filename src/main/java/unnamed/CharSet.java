package unnamed;

/**
 * The client's language. mode is the one in use; text comparison under BACKWARD breaks ties from
 * the end of the text, and SPANISH gives the letter 241 its own sort key.
 */
public class CharSet {
	static final CharSet ENGLISH = new CharSet(0);
	static final CharSet BACKWARD = new CharSet(1);
	static final CharSet SPANISH = new CharSet(2);
	/**
	 * Starts as ENGLISH. Each language is one shared instance, so == compares them.
	 */
	static CharSet mode = ENGLISH;

	final int id;

	CharSet(int id) {
		this.id = id;
	}

	/**
	 * The id of the language in use.
	 */
	static int currentValue(int guard) {
		return mode.id;
	}
}
