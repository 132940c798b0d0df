package unnamed;

/** The world map data group loaded at start-up. */
public class WorldMapState {
	/**
	 * Every reader shares this one instance, which starts on group 0 until reassigned.
	 */
	static WorldMapState current = new WorldMapState(0);

	final int groupId;

	WorldMapState(int groupId) {
		this.groupId = groupId;
	}
}
