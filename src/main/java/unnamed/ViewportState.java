package unnamed;

/**
 * The object selected in the viewport, cleared when the game state is reset.
 */
public class ViewportState {
	/**
	 * This is only a static holder; selectedObject is null until something assigns it.
	 */
	static Object selectedObject;
}
