package unnamed;

public class StringUtil {
	/** Bytes that Buffer.writeString takes for text: one per character and the closing 0. */
	static int encodedLength(String text, int guard) {
		// E.g. "abc" takes 4 bytes.
		return text.length() + 1;
	}

	/** Told when the player tries to add their own name as a friend. */
	static void showSelfError(int guard) {
		ChatOutput.addMessage(ChatPrefixes.SELF_FRIEND, (byte) 0);
	}
}
