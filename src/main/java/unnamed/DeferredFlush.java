package unnamed;

/**
 * Holds the update-server worker, and two statics of the reset and script code.
 */
public class DeferredFlush {
	/** The worker that fetches archive groups from the update server. */
	static JagNetWorker sharedWorker;

	/**
	 * Part of the reset of the game caches. The argument is a guard. Which caches the original
	 * cleared here is not known from the callers; nothing is held here to clear.
	 */
	static void clearCaches(short guard) {
	}

	/**
	 * Script opcode 1207: shows a player model with that appearance in the widget. The widget
	 * gets its own copy, so later changes to it leave the player alone.
	 */
	static void apply(Widget2 target, NetQueue appearance, boolean enabled, byte guard) {
		// The widget's queue is replaced, not changed in place, so anything still holding the old
		// queue keeps the old appearance.
		target.queue = new NetQueue(appearance);
	}
}
