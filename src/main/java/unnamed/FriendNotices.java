package unnamed;

public class FriendNotices {
	/** Told when the player tries to ignore their own name. */
	static void showNotice(int guard) {
		// A fixed message; nothing about the name is included.
		ChatOutput.addMessage(ChatPrefixes.SELF_IGNORE, (byte) 0);
	}
}
