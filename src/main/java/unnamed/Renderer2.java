package unnamed;

/**
 * Holds only the compass sprite, which stays null until the sprites stage sets it.
 */
public class Renderer2 {
	/** The compass sprite, loaded in the sprites start-up stage. */
	static PixelBuffer cache;
}
