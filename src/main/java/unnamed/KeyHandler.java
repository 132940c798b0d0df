package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The keyboard: which keys are held, and the queue of typed keys that the login screen and the
 * interfaces read. Keys are numbered by the client's own codes (see codeOf); a key without a
 * code is queued with code -1. The trailing int or short argument of the methods is a guard.
 */
public class KeyHandler implements KeyListener, FocusListener {
	static final int ESCAPE = 13;
	static final int KEY_V = 67;
	static final int TAB = 80;
	static final int SHIFT = 81;
	static final int CONTROL = 82;
	static final int ENTER = 84;
	static final int BACKSPACE = 85;
	static final int ALT = 86;
	static final int META = 87;
	static final int LEFT = 96;
	static final int RIGHT = 97;
	static final int UP = 98;
	static final int DOWN = 99;
	/**
	 * Codes run from 0 to 111, with one held slot per code.
	 */
	static final int KEY_COUNT = 112;

	/**
	 * All of this state is guarded by this object's lock; keyTyped and focusGained touch none of
	 * it.
	 */
	final boolean[] held = new boolean[KEY_COUNT];
	/** Typed keys not yet read: a client code and a character each. */
	final ArrayDeque<int[]> queue = new ArrayDeque<>();
	/**
	 * Codes pressed and released since the queue last ran empty. pollKey clears them.
	 */
	final ArrayList<Integer> pressed = new ArrayList<>();
	final ArrayList<Integer> released = new ArrayList<>();
	/** The key read last by pollKey; read as {@code 1730330137 * keyCode}. */
	int keyCode;
	char keyChar;

	/** The client's code of a Java key code, or -1. */
	static int codeOf(int vk) {
		switch (vk) {
			case KeyEvent.VK_ESCAPE: return ESCAPE;
			case KeyEvent.VK_V: return KEY_V;
			case KeyEvent.VK_TAB: return TAB;
			case KeyEvent.VK_SHIFT: return SHIFT;
			case KeyEvent.VK_CONTROL: return CONTROL;
			case KeyEvent.VK_ENTER: return ENTER;
			case KeyEvent.VK_BACK_SPACE: return BACKSPACE;
			case KeyEvent.VK_ALT: return ALT;
			case KeyEvent.VK_META: return META;
			case KeyEvent.VK_LEFT: return LEFT;
			case KeyEvent.VK_RIGHT: return RIGHT;
			case KeyEvent.VK_UP: return UP;
			case KeyEvent.VK_DOWN: return DOWN;
			default: return -1;
		}
	}

	/** Takes the next typed key into keyCode and keyChar; false when none is left. */
	synchronized boolean pollKey(int guard) {
		int[] next = queue.poll();
		if (next == null) {
			// The lists are cleared only when the queue is empty, so they cover every key read in
			// this pass.
			pressed.clear();
			released.clear();
			return false;
		}
		keyCode = next[0] * -1639858647;
		keyChar = (char) next[1];
		return true;
	}

	synchronized boolean isKeyDown(int code, short guard) {
		// Codes that are out of range, including -1, read as not held instead of throwing.
		return code >= 0 && code < KEY_COUNT && held[code];
	}

	/** True when the key was pressed since the queue was last emptied (script op 3501). */
	synchronized boolean isKeyPressed(int code, int guard) {
		// The list may hold the same code more than once; contains tests the boxed value.
		return pressed.contains(code);
	}

	/** True when the key was released since the queue was last emptied (script op 3502). */
	synchronized boolean isKeyReleased(int code, byte guard) {
		return released.contains(code);
	}

	/** The codes pressed since the queue was last emptied. */
	synchronized int[] getPressedKeys(int guard) {
		return pressed.stream().mapToInt(Integer::intValue).toArray();
	}

	/** The codes released since the queue was last emptied. */
	synchronized int[] getReleasedKeys(int guard) {
		return released.stream().mapToInt(Integer::intValue).toArray();
	}

	@Override
	public synchronized void keyPressed(KeyEvent e) {
		int code = codeOf(e.getKeyCode());
		// A key without a client code is not tracked as held, but it is still queued with code -1.
		if (code >= 0) {
			held[code] = true;
			pressed.add(code);
		}
		char c = e.getKeyChar();
		// CHAR_UNDEFINED becomes 0, so keys such as the arrows queue character 0.
		queue.add(new int[] {code, c == KeyEvent.CHAR_UNDEFINED ? 0 : c});
		e.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent e) {
		int code = codeOf(e.getKeyCode());
		if (code >= 0) {
			held[code] = false;
			released.add(code);
		}
		e.consume();
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// Nothing is queued here because keyPressed already queued the character, so each key is
		// queued once.
		e.consume();
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	/** Keys held when the focus is lost count as released. */
	@Override
	public synchronized void focusLost(FocusEvent e) {
		// Without this loop, a key released while the window is unfocused would stay held until it
		// is pressed and released again.
		for (int code = 0; code < KEY_COUNT; code++) {
			if (held[code]) {
				held[code] = false;
				// The key is also reported in released, as if it had been let go.
				released.add(code);
			}
		}
	}
}
