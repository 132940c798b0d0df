package unnamed;

/**
 * One chat message, kept by MessageManager in its id table and its queue. index is the message
 * id, read as -2131922271 * index and written as id * -966856351.
 */
public class MapListener extends DualNode implements net.runelite.api.MessageNode {
	int index;
	int type;
	String sender;
	String prefix;
	String text;
	/** client.cycle when the message was added. */
	int cycle;

	MapListener(int type, String sender, String prefix, String text) {
		// Each message takes the next id, stored scaled; readers multiply by -2131922271 to get it
		// back.
		this.index = MessageManager.nextId() * -966856351;
		this.type = type;
		this.sender = sender;
		this.prefix = prefix;
		this.text = text;
		this.cycle = 538624397 * client.cycle;
		// Milliseconds are divided down to whole seconds so the value fits in an int.
		this.timestamp = (int) (System.currentTimeMillis() / 1000L);
	}

	/** Seconds since 1970 when the message was added (for the host's MessageNode). */
	int timestamp;

	public int getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Called for every message when the friend or ignore list changes. A message keeps nothing
	 * that depends on those lists, so there is nothing to update.
	 */
	void onUpdate(int guard) {
	}

	/**
	 * Called for every message when the clan state is reset. A message keeps nothing that depends
	 * on it, so there is nothing to drop.
	 */
	void expire(byte guard) {
	}
}
