/*
 * Maps single characters to title case; the constructor always throws an Error, so the class is
 * used only through its static method.
 */
package unnamed;

public class CharUtils {
	static final int FIRST_INDEX = 0;
	static final int LAST_INDEX = 23;

	CharUtils() throws Throwable {
		throw new Error();
	}

	// The micro sign and the small f with hook are left unchanged.
	static char toTitleCase(char character, byte guard) {
		try {
			if (181 != character) {
				if (guard >= 102) {
					throw new IllegalStateException();
				}

				if (402 != character) {
					// Example: 'a' maps to 'A' here, while 181 and 402 are returned unchanged; a
					// guard of 102 or more throws for every character except 181.
					return Character.toTitleCase(character);
				}

				if (guard >= 102) {
					throw new IllegalStateException();
				}
			}

			return character;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "nv.af(" + ')');
		}
	}
}
