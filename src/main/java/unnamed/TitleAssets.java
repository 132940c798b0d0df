package unnamed;

/**
 * Holds the skeletons archive (cache index 1) and counts the title screen's art that is ready to
 * be taken: the background image in the binary archive and the sprite sets below.
 */
public class TitleAssets {
	static ArchiveCache skeletonArchive;
	/** The sprite sets the title and world-select screens draw, by name in the sprite archive. */
	static final String[] NAMES = {GameState.LOGO, GameState.BOX, GameState.BUTTON, GameState.CHECKBOXES, GameState.MUTE, GameState.FIRE,
			"sl_back", "sl_flags", "sl_arrows", "sl_stars", "sl_button", "leftarrow", "rightarrow"};

	/** How many of the title's images and sprite sets are loaded; asks for the others. The last argument is a guard. */
	static int loadedCount(Archive binaryArchive, Archive spriteArchive, int guard) {
		// A background the binary archive does not hold counts as loaded: a blank one is used.
		int loaded = binaryArchive.getGroupId(GameState.BACKGROUND, (short) 0) < 0 || binaryArchive.checkEntry(GameState.BACKGROUND, "", (byte) 0) ? 1 : 0;
		// A set adds one only when checkEntry reports it ready. With 13 names plus the background,
		// the count reaches at most 14.
		for (String name : NAMES) {
			if (spriteArchive.checkEntry(name, "", (byte) 0)) {
				loaded++;
			}
		}
		return loaded;
	}
}
