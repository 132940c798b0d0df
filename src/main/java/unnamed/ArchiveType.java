package unnamed;

/**
 * The groups of the world map archive: each map has a file of the same name in each group. The
 * map data and its element index are required; the labels image is optional.
 */
public class ArchiveType {

	/**
	 * Each id is the group name under which every map keeps a file of its own name.
	 */
	static final ArchiveType MAP_DATA = new ArchiveType("map_data");
	static final ArchiveType MAP_INDEX = new ArchiveType("map_index");
	static final ArchiveType MAP_LABELS = new ArchiveType("map_labels");
	static final ArchiveType TYPE_A = MAP_DATA;
	static final ArchiveType TYPE_B = MAP_LABELS;
	static final ArchiveType TYPE_C = MAP_INDEX;

	final String id;

	ArchiveType(String id) {
		this.id = id;
	}

	/**
	 * Drops any item or spell selection.
	 */
	static void resetSelection(byte guard) {
		// Clears both kinds of selection, whichever one was active.
		client.itemSelectionState = 0;
		client.isSpellSelected = false;
	}
}
