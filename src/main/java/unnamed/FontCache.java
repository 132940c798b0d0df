package unnamed;

/**
 * The sprite array is static and null until assigned.
 */
public class FontCache {
	/** The minimap dot sprites. */
	static PixelBuffer[] cache;
}
