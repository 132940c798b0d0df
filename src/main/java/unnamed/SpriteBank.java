package unnamed;

public class SpriteBank {
	/** The ticked check box. */
	static CacheRegion checkedSprite;
}
