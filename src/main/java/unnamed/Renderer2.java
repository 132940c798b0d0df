package unnamed;

/**
 * A scene object on a tile: its location list and hash. Also holds the compass sprite.
 */
public class Renderer2 {
	/** The compass sprite, loaded in the sprites start-up stage. */
	static PixelBuffer cache;

	long hash;
	TileLocation overlay;
}
