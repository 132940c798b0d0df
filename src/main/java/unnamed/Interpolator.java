package unnamed;

/**
 * Rotations of a point by an angle given as 16.16 fixed-point sine and cosine.
 */
public class Interpolator {

	/** The first coordinate of (a, b) rotated: a * cos - b * sin. */
	static final int interpolate(int a, int b, int cos, int sin, byte guard) {
		// In 16.16 fixed point, cos 65536 with sin 0 returns a unchanged.
		return a * cos - b * sin >> 16;
	}

	/** The second coordinate of (a, b) rotated: b * cos - a * sin. */
	static final int rotate(int a, int b, int sin, int cos, byte guard) {
		return b * cos - a * sin >> 16;
	}

	/**
	 * Shows the login box of an existing user (login screen 2), with the cursor on the password
	 * when a name is already filled in; while the current terms are not accepted, the terms
	 * (screen 12) come first. The argument is a guard.
	 */
	static void resetPanel(int guard) {
		ChatState.lineOne = "";
		ChatState.lineTwo = "";
		ChatState.lineThree = "";
		// 1 puts the cursor on the password field and 0 puts it on the name field.
		ChatState.focusField = (ChatState.username.length() > 0 ? 1 : 0) * 2140859631;
		ResetHelper.reset(DefinitionLoader.isReady(0) ? 2 : 12, 139624089);
	}
}
