package unnamed;

/** Fixed texts of the friend and ignore list messages (and the in-game loading label). */
public class ChatPrefixes {
	static final String ONLINE_SUFFIX = " has logged in.";
	static final String OFFLINE_SUFFIX = " has logged out.";
	static final String ALREADY_FRIEND = " is already on your friend list";
	static final String ALREADY_IGNORED = " is already on your ignore list";
	/**
	 * The limits in these texts are wording only. Nothing here enforces them.
	 */
	static final String FRIEND_LIST_FULL = "Your friend list is full. Max of 200 for free users, and 400 for members";
	static final String IGNORE_LIST_FULL = "Your ignore list is full. Max of 100 for free users, and 400 for members";
	/**
	 * Prefix and suffix go around a name: "Please remove " + name + " from your friend list
	 * first".
	 */
	static final String FRIEND_FIRST_PREFIX = "Please remove ";
	static final String FRIEND_FIRST_SUFFIX = " from your friend list first";
	static final String IGNORE_FIRST_PREFIX = "Please remove ";
	static final String IGNORE_FIRST_SUFFIX = " from your ignore list first";
	static final String SELF_FRIEND = "You can't add yourself to your own friend list";
	static final String SELF_IGNORE = "You can't add yourself to your own ignore list";
	/**
	 * Wrapped around the player's name in the same way.
	 */
	static final String MESSAGE_PREFIX = "Unable to send message - player ";
	static final String MESSAGE_SUFFIX = " is unavailable.";
	static final String EMPTY_LIST = "Your friend list is empty.";
	static final String HINT = "Use the buttons below to add or remove a friend.";
	/**
	 * Not final, unlike the rest, so it can be replaced at run time.
	 */
	static String loadingPrefix = "Loading - please wait.";
}
