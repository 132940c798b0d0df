package unnamed;

public class Whitespace {
	/** The characters trimmed from both ends of a name: space, no-break space, '_' and '-'. */
	static boolean isWhitespace(char c, byte guard) {
		// Only these four chars match, so a tab or newline is not trimmed by this test.
		return c == ' ' || c == '\u00a0' || c == '_' || c == '-';
	}
}
