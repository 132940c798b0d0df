package unnamed;

public class MapElement {
	/** Told when a friend cannot be added because the friend list is full. */
	static void showListUnavailable(int guard) {
		// Only posts the fixed text; the guard argument is not read.
		ChatOutput.addMessage(ChatPrefixes.FRIEND_LIST_FULL, (byte) 0);
	}
}
