package unnamed;

/**
 * Holds the skeletons archive (cache index 1) and counts the title screen's sprite sets that are
 * ready to be taken.
 */
public class TitleAssets {
	static ArchiveCache skeletonArchive;
	/** The sprite sets the title and world-select screens draw, by name in the sprite archive. */
	static final String[] NAMES = {"sl_back", "sl_flags", "sl_arrows", "sl_stars", "sl_button", "leftarrow", "rightarrow"};

	/** How many of the title sprite sets are loaded; asks for the others. The last argument is a guard. */
	static int loadedCount(Archive binaryArchive, Archive spriteArchive, int guard) {
		int loaded = 0;
		for (String name : NAMES) {
			if (spriteArchive.checkEntry(name, "", (byte) 0)) {
				loaded++;
			}
		}
		return loaded;
	}
}
