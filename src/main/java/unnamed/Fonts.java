package unnamed;

public class Fonts {
	/** The font of the world map labels. */
	static BitmapFont mapFont;
}
