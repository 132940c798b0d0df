package unnamed;

import net.runelite.api.MessageNode;
import net.runelite.rs.api.RSChatChannel;

/**
 * The messages of one chat type, newest first (MessageManager.groups maps a type to its group).
 * It holds at most 100: when full, the oldest message is taken out of MessageManager's table and
 * queue and reused for the new one.
 */
public class Definition implements RSChatChannel {
	static final int CAPACITY = 100;
	MapListener[] lines = new MapListener[CAPACITY];
	int count;

	Definition() {
	}

	MapListener createEntry(int type, String sender, String prefix, String text, short guard) {
		// The last slot is non-null only when all 100 are in use. It is unlinked from the
		// manager's structures before the array drops it.
		MapListener entry = this.lines[CAPACITY - 1];
		if (entry != null) {
			entry.unlink();
			entry.removeFromDualList();
		}
		entry = new MapListener(type, sender, prefix, text);
		// Moves every line one slot down and drops the last, so index 0 is always the newest.
		System.arraycopy(this.lines, 0, this.lines, 1, CAPACITY - 1);
		this.lines[0] = entry;
		if (this.count < CAPACITY) {
			++this.count;
		}
		return entry;
	}

	MapListener getEntryAt(int index, int guard) {
		// An index out of range gives null, not an exception.
		return index >= 0 && index < this.count ? this.lines[index] : null;
	}

	int size(short guard) {
		return this.count;
	}

	int getValue(short guard) {
		return this.count;
	}

	@Override
	public MessageNode[] getLines() {
		// This is the array itself, all 100 slots; slots from count up are null.
		return this.lines;
	}
}
