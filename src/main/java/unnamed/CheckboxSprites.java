package unnamed;

public class CheckboxSprites {
	/** The ticked check box under the mouse. */
	static CacheRegion altCheckedSprite;
}
