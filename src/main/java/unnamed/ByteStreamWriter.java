package unnamed;

import java.util.HashMap;

/**
 * A widget's table of values by key code and by character (script opcodes 2633 and 2634 read
 * it; a key with no value gives 0). Also holds statics of the login screen: the authenticator
 * code being typed, whether it was entered, and the sprite of an unchecked box.
 */
public class ByteStreamWriter {
	/** The authenticator code typed so far. */
	static String pinInput = "";

	/** Whether the login now under way sends an authenticator code. */
	static boolean pending;

	/** The unchecked box on the login screen. */
	static CacheRegion defaultSprite;

	/**
	 * A code with no entry reads as 0 through measure, never as null.
	 */
	HashMap<Integer, Integer> byCode = new HashMap<>();
	HashMap<Character, Integer> byChar = new HashMap<>();

	static void setPending(boolean codeEntered, int guard) {
		pending = codeEntered;
	}

	int measure(int code, byte guard) {
		Integer value = this.byCode.get(code);
		// The null check keeps a missing key from failing when the Integer is unboxed.
		return value == null ? 0 : value;
	}

	int charWidth(char c, byte guard) {
		Integer value = this.byChar.get(c);
		// c is boxed to Character, which is the key type of byChar, so the lookup can match.
		return value == null ? 0 : value;
	}
}
