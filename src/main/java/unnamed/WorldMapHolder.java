package unnamed;

/** The world map, created once in the world map start-up stage. */
public class WorldMapHolder {
	/**
	 * Static, so the whole client shares one map.
	 */
	static WorldMapManager manager;
}
