package unnamed;

public class ArithmeticOps {
	/** The shared instance ArrayFinder.getDefault hands to ConfigLoader. */
	static final ArithmeticOps DEFAULT = new ArithmeticOps();

	/**
	 * The id in slot of the inventory with that key (IndexedCacheEntry.cache), or -1 when the
	 * inventory is unknown or the slot is outside it.
	 */
	static int combine(int inventory, int slot, int guard) {
		IndexedCacheEntry entry = (IndexedCacheEntry) IndexedCacheEntry.cache.get(inventory);
		// A negative or too large slot returns -1 rather than throwing.
		if (entry == null || slot < 0 || slot >= entry.ids.length) {
			return -1;
		}
		return entry.ids[slot];
	}

	/** The message read by the last load, taken by build. */
	OverlayMessage loaded;

	/** Reads a message from its JSON; a message that fails to parse is dropped. The last argument is a guard. */
	void load(org.json.JSONObject json, int version, UrlRequester requester, byte guard) {
		OverlayMessage message = new OverlayMessage();
		// A failed parse clears the last message, so a stale one is not handed out by build.
		this.loaded = message.parse(json, version, requester, (short) 0) ? message : null;
	}

	/** Hands over the message of the last load, or null. The key and the last argument are not used. */
	OverlayMessage build(String key, int guard) {
		OverlayMessage message = this.loaded;
		// Cleared so each message is handed over at most once.
		this.loaded = null;
		return message;
	}
}
