package unnamed;

public class ClientState {
	/** The menu action waiting to run at the next click (see LazyResource.dispatchPendingRequest). */
	static PendingRequest pendingRequest;

	/**
	 * The pending spawn of client.pendingSpawns on that plane, tile and layer, or null.
	 */
	static ReflectionLookup findTileObject(int plane, int x, int y, int layer, short guard) {
		for (ReflectionLookup spawn = (ReflectionLookup) client.pendingSpawns.first(); spawn != null; spawn = (ReflectionLookup) client.pendingSpawns.next()) {
			// Fields are stored scaled and multiplied back before comparing; the first match in
			// list order wins.
			if (plane == spawn.fieldCountE * -1065772679 && x == 720418455 * spawn.fieldCountC && y == -785032679 * spawn.fieldCountA && layer == -1898980087 * spawn.fieldCountD) {
				return spawn;
			}
		}
		return null;
	}
}
