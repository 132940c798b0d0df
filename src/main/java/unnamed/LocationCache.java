package unnamed;

/**
 * The only member is the sprite array, null until assigned.
 */
public class LocationCache {
	/** The hint head icons. */
	static PixelBuffer[] cache;
}
