package unnamed;

/** The moderator icons drawn inline in chat text, set once the sprites are loaded. */
public class ChatIcons {
	/**
	 * Null until the sprites are loaded, so readers must allow for null.
	 */
	static CacheRegion[] modIcons;
}
