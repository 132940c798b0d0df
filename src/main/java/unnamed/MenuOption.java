package unnamed;

/**
 * Fixed texts: menu actions, the title and login screen labels and messages, and the chat colour
 * and effect prefixes.
 */
public class MenuOption {
	// Menu actions.
	static String walkHere = "Walk here";
	static String take = "Take";
	static String use = "Use";
	static String examine = "Examine";
	static String cancelAction = "Cancel";
	/**
	 * Same word as use, but a separate field, so changing one leaves the other.
	 */
	static String defaultActionText = "Use";
	/** Between a menu action and its target. */
	static String separator = " ";
	static String loadingText = "Loading - please wait.";
	static String loadingMessage = "Connection lost - attempting to reestablish";

	// Chat colour prefixes, colours 0 to 12; HEX_PREFIX is followed by up to 8 colour letters
	// and ':'.
	static String PREFIX_0 = "yellow:";
	static String PREFIX_1 = "red:";
	static String PREFIX_2 = "green:";
	static String PREFIX_3 = "cyan:";
	static String PREFIX_4 = "purple:";
	static String PREFIX_5 = "white:";
	static String PREFIX_6 = "flash1:";
	static String PREFIX_7 = "flash2:";
	static String PREFIX_8 = "flash3:";
	static String PREFIX_9 = "glow1:";
	static String PREFIX_10 = "glow2:";
	static String PREFIX_11 = "glow3:";
	static String PREFIX_12 = "rainbow:";
	static String HEX_PREFIX = "pattern";
	// Chat effect prefixes, effects 1 to 5.
	static String STYLE_1 = "wave:";
	static String STYLE_2 = "wave2:";
	static String STYLE_3 = "shake:";
	static String STYLE_4 = "scroll:";
	static String STYLE_5 = "slide:";

	// World select.
	static String headerTitle = "Select a world";
	static String firstRowLabel = "Members only world";
	static String secondRowLabel = "Free world";
	static String columnOneLabel = "World";
	static String columnTwoLabel = "Players";
	static String columnThreeLabel = "Location";
	static String columnFourLabel = "Type";
	static String noneText = "OFF";
	static String tooHighText = "FULL";
	static String pageLabel = "World";
	static String actionLabelA = "Click to switch";
	/**
	 * Both labels read the same but are separate fields.
	 */
	static String actionLabelB = "Click to switch";

	// Title and login screen.
	static String titleText = "Loading...";
	static String sectionLabel = "Welcome";
	static String buttonLeftLabel = "New User";
	static String buttonRightLabel = "Existing User";
	/**
	 * backLabel and confirmLabel share "Continue", just as buyLabel and leftButtonLabel share
	 * "Recover".
	 */
	static String backLabel = "Continue";
	static String cancelLabel = "Cancel";
	static String confirmLabel = "Continue";
	static String confirmLabelA = "Try again";
	static String confirmLabelB = "Back";
	static String leftLabel = "Set date";
	static String leftLabelAlt = "Privacy";
	static String leftLabelB = "Accept";
	static String rightLabelB = "Decline";
	static String leftButtonLabel = "Recover";
	static String resetLabel = "Login";
	static String submitLabel = "Submit";
	static String centerLabel = "Open page";
	static String buyLabel = "Recover";
	static String sellLabel = "Website";
	/**
	 * These labels end in ": " so an entered value can follow directly.
	 */
	static String priceLabel = "Login: ";
	static String quantityPrefix = "Password: ";
	static String priceTag = "Code: ";
	static String ratingLabel = "Login: ";
	static String sortLabelA = "Remember username";
	static String sortLabelB = "Hide username";
	static String nameOptionA = "Forgotten your password? Click here.";
	static String nameOptionB = "Trouble logging in? Click here.";
	static String nameLabel = "Still having trouble? Click here.";
	static String unitsLabelA = "Trust this computer";
	/**
	 * Second half of the trust label; it ends in ": " like the field labels above.
	 */
	static String unitsLabelB = "for 30 days: ";
	static String stateFourTitle = "Authenticator";
	static String headlineTwo = "Forgotten password?";
	static String sellPromptA = "Invalid credentials.";
	static String sellPromptB = "Your username or password is incorrect.";
	static String sellPromptC = "Please try again.";
	static String lineA = "Your date of birth";
	static String lineB = "has not been set.";
	static String lineC = "Please set it to continue.";
	static String lineOneAlt = "Your account";
	static String lineTwoAlt = "could not be verified.";
	static String lineThreeAlt = "Please try again later.";
	static String rowA = "Before you continue, you must accept";
	static String termsLine1 = "Our Terms and Conditions (Use), our Privacy and Cookies Policies, and our End User Licence Agreement and";
	static String termsLine2 = "the rules of conduct that apply to all players.";
	static String rowD = "Do you accept them?";
	static String promptOne = "You must accept the terms";
	static String promptTwo = "to play the game.";
	static String titleA = "Your account has been locked.";
	static String titleB = "You can appeal this";
	static String titleC = "on the website.";
	static String altTitleA = "Your account has been disabled.";
	static String altTitleB = "You can appeal this";
	static String altTitleC = "on the website.";
	static String altTitleD = "Your account is not available";
	static String altTitleE = "on this world.";
	static String altTitleF = "Please choose another world.";
	static String helpUrl = "https://www.studio.example/support";
	static String accountLinkText = "To play on this account, create your character on the website.";
	/**
	 * The page MenuOptionSink.submit passes to StorageType.prefetchFile once a username is
	 * entered.
	 */
	static String accountUrl = "https://www.studio.example/account";

	// Message lines set through ResampleFilter.setSessionTokens.
	static String emptyUsernameLine1 = "";
	static String emptyUsernameLine2 = "Please enter your username.";
	static String emptyUsernameLine3 = "";
	static String emptyPasswordLine1 = "";
	static String emptyPasswordLine2 = "Please enter your password.";
	static String emptyPasswordLine3 = "";
	static String connectingLine1 = "";
	static String connectingLine2 = "Connecting to server...";
	static String connectingLine3 = "";
	/**
	 * Only a middle line is kept for the connection error.
	 */
	static String connectErrorLine2 = "Error connecting to server.";
	static String invalidCodeLine1 = "";
	/**
	 * Text only; nothing in this class checks the code's length.
	 */
	static String invalidCodeLine2 = "Please enter a 6-digit code.";
	static String invalidCodeLine3 = "";
	static String pageOpenedLine1 = "";
	static String pageOpenedLine2 = "The page has been opened";
	static String pageOpenedLine3 = "in your web browser.";
}
