package unnamed;

/**
 * Static holder; the array stays null until the sprites are assigned.
 */
public class SpriteCache {
	/** The map marker sprites. */
	static PixelBuffer[] cache;
}
