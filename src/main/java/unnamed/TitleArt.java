package unnamed;

/**
 * This is only a static holder; leftBackground stays null until something assigns it.
 */
public class TitleArt {
	/** The left half of the title screen background, drawn at ChatState.panelX (the right half is ChatState.headerBar). */
	static PixelBuffer leftBackground;
}
