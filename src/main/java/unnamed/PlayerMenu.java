package unnamed;

public class PlayerMenu {
	/**
	 * Adds the menu entries of the player at slot index, under the mouse at scene tile (x, y).
	 * The code holds no menu opcodes for player options and no handler that would carry them
	 * out, so no entry is added.
	 */
	static final void drawPlayerMenu(Actor2 player, int index, int x, int y, byte guard) {
	}
}
