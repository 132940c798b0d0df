package unnamed;

public class KeyState {
	/**
	 * True when the key was pressed this cycle: one of the keys typed this cycle
	 * (client.typedKeyCodes, which the cycle's key poll, ChatEncoder.readChatKeys, fills).
	 */
	static boolean wasPressed(int keyCode, int guard) {
		// The loop runs to -2088147641 * typedKeyCount; slots past that count are never checked.
		for (int i = 0; i < client.typedKeyCount * -2088147641; i++) {
			if (client.typedKeyCodes[i] == keyCode) {
				return true;
			}
		}
		return false;
	}
}
