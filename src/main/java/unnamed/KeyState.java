package unnamed;

public class KeyState {
	/** Key codes pressed since the last cycle, pressedCount of them. */
	static int[] pressedKeys = new int[128];
	static int pressedCount;

	/** True when the key was pressed since the last cycle. */
	static boolean wasPressed(int keyCode, int guard) {
		for (int i = 0; i < pressedCount; i++) {
			if (pressedKeys[i] == keyCode) {
				return true;
			}
		}
		return false;
	}
}
