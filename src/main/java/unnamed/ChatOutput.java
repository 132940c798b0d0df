package unnamed;

/** Puts a game message (chat type 0, no sender) into the chat box. */
public class ChatOutput {
	static void addMessage(String text, byte guard) {
		// Type 0 with an empty sender marks this as a game message.
		SecureRandomTask.sendMessage(0, "", text, 0);
	}
}
