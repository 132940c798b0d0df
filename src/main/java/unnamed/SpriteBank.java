package unnamed;

/**
 * Static holder; the sprite stays null until one is assigned.
 */
public class SpriteBank {
	/** The unticked check box under the mouse. */
	static CacheRegion checkedSprite;
}
