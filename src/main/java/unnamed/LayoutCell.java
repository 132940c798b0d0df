package unnamed;

/**
 * One character of a TextBuffer with its laid-out position. x is read as -359537527 * x and y
 * as -2077581877 * y.
 */
public class LayoutCell {
	char character;
	int x;
	int y;

	/**
	 * Fields start at zero until a caller sets them.
	 */
	LayoutCell() {
	}
}
