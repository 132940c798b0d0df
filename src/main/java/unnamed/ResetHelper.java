package unnamed;

/**
 * Sets which login screen is shown, and the script test for letters and digits.
 */
public class ResetHelper {

	static LruCache cache = new LruCache(64);

	ResetHelper() {
	}

	/**
	 * Shows login screen number screen; the host is told after the change.
	 */
	static void reset(int screen, int guard) {
		// Set before loginIndex so the host sees the new screen.
		ChatState.screenState = screen * -1946622909;
		client.loginIndex(-1);
	}

	static boolean isAlpha(char c, int guard) {
		return NameComparator.isLetter(c, 0) || ResourceUtil.isDigit(c, 0);
	}
}
