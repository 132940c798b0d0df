/*
 * Describes two icon sizes, 16 by 16 and 40 by 40, listed by values(); the constructor keeps only
 * width and height, each stored times a constant, and ignores its other four arguments.
 */
package unnamed;

public class IconSize {
	static final IconSize SMALL_ICON = new IconSize(51, 27, 800, 0, 16, 16);
	final int width;
	final int height;
	static String defaultLabel;
	static final IconSize LARGE_ICON = new IconSize(25, 28, 800, 656, 40, 40);
	static final int DEFAULT_SIZE = 87;

	static IconSize[] values() {
		return new IconSize[] { SMALL_ICON, LARGE_ICON };
	}

	IconSize(int x, int y, int sheetWidth, int sheetOffset, int width, int height) {
		this.width = width * -1610090091;
		this.height = height * 2086311263;
	}
}
