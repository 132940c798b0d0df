package unnamed;

/**
 * pools is a single static array shared across the client and is null until assigned.
 */
public class PoolRegistry {
	/** The prayer head icons. */
	static PixelBuffer[] pools;
}
