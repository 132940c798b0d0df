package unnamed;

/** The fonts the client loads at start-up; each names its sprite group and metrics file. */
public class FontType {
	static final FontType SMALL = new FontType("small");
	static final FontType REGULAR = new FontType("regular");
	static final FontType BOLD = new FontType("bold");
	static final FontType FANCY = new FontType("fancy");
	static final FontType FANCY_LARGE = new FontType("fancy_large");
	static final FontType MAP_LABEL = new FontType("map_label");

	/** Name of the font in the sprite archive and in the font archive. */
	final String name;

	FontType(String name) {
		// One name is looked up in both archives. A font needs its sprite group and its metrics
		// file under the same name.
		this.name = name;
	}
}
