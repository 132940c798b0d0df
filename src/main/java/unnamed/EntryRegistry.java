package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A clan channel: its name, the ranks needed to kick and to talk, and its members (EntryState)
 * in slot order.
 */
public class EntryRegistry {
	/** The channel name. */
	String maxZ;
	/** The rank needed to kick. */
	byte sharedIndices;
	/** The rank needed to talk. */
	byte next;
	ArrayList entries = new ArrayList();
	/** The channel's int setting, set by an OptionHandler record. */
	int settingValue;

	EntryRegistry() {
	}

	/**
	 * A whole channel (ServerPacket.CLAN_CHANNEL): the name, the ranks to talk and to kick, the
	 * member count (u16), then each member's name, rank and world (u16).
	 */
	EntryRegistry(Buffer buffer) {
		// Wire order is name, then the talk rank into next, then the kick rank into sharedIndices.
		// Swapping the two reads swaps the ranks.
		maxZ = buffer.readString(0);
		next = buffer.readByte(0);
		sharedIndices = buffer.readByte(0);
		// The count is read once; 0 gives a channel with no members.
		for (int count = buffer.readUnsignedShort(0); count > 0; --count) {
			EntryState member = new EntryState();
			member.username = new CacheName(buffer.readString(0));
			member.rank = buffer.readByte(0);
			// world's E: script op 3858 reads it with D -1897540225.
			member.world = buffer.readUnsignedShort(0) * 363588223;
			entries.add(member);
		}
	}

	void writeValue(int value, byte guard) {
		this.settingValue = value;
	}

	int getUserCount(byte guard) {
		return entries.size();
	}

	/** The slot of the member called name, or -1. */
	int findUserSlot(String name, int guard) {
		for (int slot = 0; slot < entries.size(); ++slot) {
			// The name match ignores case; with duplicate names the lowest slot wins.
			if (((EntryState) entries.get(slot)).username.getName().equalsIgnoreCase(name)) {
				return slot;
			}
		}
		return -1;
	}

	/** The member slots ordered by member name. */
	int[] getSortedUserSlots(int guard) {
		// Only the boxed slot numbers are sorted; entries itself stays in slot order.
		Integer[] slots = new Integer[entries.size()];
		for (int slot = 0; slot < slots.length; ++slot) {
			slots[slot] = slot;
		}
		// Arrays.sort on objects is stable, so members with equal names keep their slot order.
		Arrays.sort(slots, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				return ((EntryState) entries.get(a)).username.compareTo(((EntryState) entries.get(b)).username);
			}
		});
		int[] sorted = new int[slots.length];
		for (int i = 0; i < slots.length; ++i) {
			sorted[i] = slots[i];
		}
		return sorted;
	}

	/**
	 * Opens the preferences file name in folder of the cache directory; null when it cannot be
	 * opened (its callers, VarcStore and ColorUtil, treat a null file as a failed read or write).
	 */
	static CacheFile open(String name, String folder, boolean write, byte guard) {
		try {
			// Name x and folder y open preferencesxy.dat in the cache directory.
			return new CacheFile(new File(StructLoader.cacheDir, "preferences" + name + folder + ".dat"), write ? "rw" : "r", 10000L);
		} catch (IOException e) {
			// Only IOException is caught; anything else reaches the caller.
			return null;
		}
	}
}
