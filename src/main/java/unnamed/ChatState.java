package unnamed;

/**
 * State of the title and login screen: the box position, the screen shown in the box, the typed
 * username, password and date digits, the three message lines, the loading bar and the world
 * select grid. Int and long fields are kept scaled like the rest of the code.
 */
public class ChatState {
	/** Left edge of the 765 wide title area (read with -1629550627). */
	static int panelX;
	/** Left edge of the login box (read with 577739393). */
	static int centerX;
	/** Which screen the login box shows (read with 1252493419). */
	static int screenState;
	/**
	 * Both start empty, never null.
	 */
	static String username = "";
	static String password = "";
	/** The three message lines over the login box. */
	static String lineOne = "";
	static String lineTwo = "";
	static String lineThree = "";
	static String headline = "";
	static String message = "";
	/** 0 while the username field has the cursor, 1 for the password field (read with -980303345). */
	static int focusField;
	/** Characters that may be typed into the username and password fields. */
	static String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!\"$%^&*()-_=+[{]};:'@#~,<.>/?\\| ";
	/** Characters that may be typed into the authenticator code. */
	static String pinChars = "1234567890";
	/** The eight date digits of the date of birth screen, null where not typed yet. */
	static String[] digits = new String[8];
	/** Date digit that has the cursor (read with 58966259). */
	static int cursorIndex;
	/**
	 * The trust box starts ticked.
	 */
	static boolean trustComputer = true;
	static boolean hoverLeftCheckbox;
	static boolean hoverRightCheckbox;
	/** Picks the title lines of screen 14 (read with -175464077). */
	static int menuMode;
	/** Picks the help link of screen 2 (read with 1228226987). */
	static int helpLink;
	static String displayName;
	static String label;
	/** Loading bar text and filled width, 0 to 300 (read with -7017067). */
	static String progressLabel = "";
	/**
	 * Filled width out of 300. 150 is half full.
	 */
	static int progressWidth;
	/** When the title screen finishes fading in (read with -4310875596448659801L). */
	static long titleFadeTime = -7775820114747867415L;
	/** When loading completed (read with -1733690883729819501L). */
	static long loadCompleteTime = -1919611870980629915L;
	static boolean worldSelectionOpen;
	/** First world column shown and the last first column (read with 660618563 and 440579911). */
	static int scrollOffset;
	static int maxScroll;
	/** World under the mouse in the world select grid, -1 for none (read with -425448161). */
	static int hoverIndex = -500895455;
	static CacheRegion buttonSprite;
	static CacheRegion panelSprite;
	/** Right half of the title background. */
	static PixelBuffer headerBar;

	/** Loads interface group {@code group} and runs updateWidgets over its widgets with eventId. */
	static void updateInterface(int group, int eventId, int guard) {
		// While loadGroup returns false, updateWidgets is skipped for this call.
		if (EntryTable.sharedCache.loadGroup(group, (byte) 0)) {
			Flag.updateWidgets(EntryTable.sharedCache.widgets[group], eventId, 566896631);
		}
	}
}
