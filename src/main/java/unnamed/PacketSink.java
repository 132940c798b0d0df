package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The settings of one clan: its name, base settings, members and banned names. ScriptBlock ops
 * change it through the write methods; the trailing int or byte argument of those is a guard and
 * is not used.
 */
public class PacketSink {
	/** Read as {@code 6824289527656795237L * blockHash}. */
	long blockHash;
	/** Read as {@code 537603749 * revision}. */
	int revision;

	String name;
	boolean allowGuests;
	byte talkRank;
	byte kickRank;
	byte lootShareRank;
	byte coinShare;

	/** Read as {@code 1930840269 * memberCount}. */
	int memberCount;
	/**
	 * Member arrays run in parallel by slot. After an add each array holds exactly memberCount
	 * entries.
	 */
	long[] memberHashes = new long[0];
	String[] memberNames = new String[0];
	byte[] memberRanks = new byte[0];
	int[] memberExtraInfo = new int[0];
	int[] memberJoinDays = new int[0];
	boolean[] memberMuted = new boolean[0];
	/** Read as {@code -1587779111 * ownerSlot}. */
	int ownerSlot = -1 * 1201243753;
	/** Read as {@code -308998929 * replacementOwnerSlot}. */
	int replacementOwnerSlot = -1 * -1455709681;

	/** Read as {@code -1369259577 * bannedCount}. */
	int bannedCount;
	long[] bannedHashes = new long[0];
	String[] bannedNames = new String[0];

	int[] sortedMemberSlots;

	/** Op 13: adds a member with its name hash, name and join day. */
	void writeTagged(long hash, String name, int joinDay, int guard) {
		int count = 1930840269 * this.memberCount;
		// Every add copies all six arrays, growing each by one.
		this.memberHashes = Arrays.copyOf(this.memberHashes, count + 1);
		this.memberNames = Arrays.copyOf(this.memberNames, count + 1);
		this.memberRanks = Arrays.copyOf(this.memberRanks, count + 1);
		this.memberExtraInfo = Arrays.copyOf(this.memberExtraInfo, count + 1);
		this.memberJoinDays = Arrays.copyOf(this.memberJoinDays, count + 1);
		this.memberMuted = Arrays.copyOf(this.memberMuted, count + 1);
		this.memberHashes[count] = hash;
		this.memberNames[count] = name;
		this.memberJoinDays[count] = joinDay;
		// Stored scaled; reading multiplies by 1930840269 to get the count back.
		this.memberCount = (count + 1) * 782427141;
		// A new name changes the name order, so the sorted slots are dropped and rebuilt on next
		// use.
		this.sortedMemberSlots = null;
	}

	/** Op 6: removes the member at index. */
	void writeValue(int index, int guard) {
		int count = 1930840269 * this.memberCount - 1;
		// With 5 members, removing index 1 gives a count of 4 and a tail of 3, so slots 2 to 4
		// move to 1 to 3. Every later slot number drops by one.
		int tail = count - index;
		// The index must be below the old count; otherwise the tail is negative and arraycopy
		// throws. The arrays keep their length, and only the count shrinks.
		System.arraycopy(this.memberHashes, index + 1, this.memberHashes, index, tail);
		System.arraycopy(this.memberNames, index + 1, this.memberNames, index, tail);
		System.arraycopy(this.memberRanks, index + 1, this.memberRanks, index, tail);
		System.arraycopy(this.memberExtraInfo, index + 1, this.memberExtraInfo, index, tail);
		System.arraycopy(this.memberJoinDays, index + 1, this.memberJoinDays, index, tail);
		System.arraycopy(this.memberMuted, index + 1, this.memberMuted, index, tail);
		this.memberCount = count * 782427141;
		this.sortedMemberSlots = null;
	}

	/** Op 10: renames the member at index. */
	void writeIntString(int index, String name, byte guard) {
		this.memberNames[index] = name;
		this.sortedMemberSlots = null;
	}

	/** Op 2: sets the rank of the member at index. */
	void writeCounter(int index, byte rank, byte guard) {
		// A rank does not affect the name order, so the sorted slots stay valid.
		this.memberRanks[index] = rank;
	}

	/** Op 14: mutes or unmutes the member at index. */
	void writeToggle(int index, boolean muted, int guard) {
		this.memberMuted[index] = muted;
	}

	/** Op 7: puts value in bits start to end of the member's extra info. */
	void writeScene(int index, int value, int start, int end, int guard) {
		// For start 4 and end 7 the mask is 0xF0. End 31 is handled apart because 1 << 32 wraps to
		// 1.
		int mask = end == 31 ? -1 : (1 << end + 1) - 1;
		mask &= ~((1 << start) - 1);
		// Bits of value that do not fit between start and end are dropped, and bits outside the
		// field are kept.
		this.memberExtraInfo[index] = this.memberExtraInfo[index] & ~mask | value << start & mask;
	}

	/** Op 11: the same as op 7. */
	void writeMapRegion(int index, int value, int start, int end, int guard) {
		writeScene(index, value, start, end, guard);
	}

	/** Op 1: bans a name, with its hash. */
	void putString(long hash, String name, int unused, int guard) {
		int count = -1369259577 * this.bannedCount;
		this.bannedHashes = Arrays.copyOf(this.bannedHashes, count + 1);
		this.bannedNames = Arrays.copyOf(this.bannedNames, count + 1);
		this.bannedHashes[count] = hash;
		this.bannedNames[count] = name;
		// No check is made for a name already banned; a second ban adds a second entry.
		this.bannedCount = (count + 1) * -507465737;
	}

	/** Op 5: lifts the ban at index. */
	void writeInt(int index, byte guard) {
		int count = -1369259577 * this.bannedCount - 1;
		// Removing a ban shifts later bans down one slot. The arrays keep their length.
		System.arraycopy(this.bannedHashes, index + 1, this.bannedHashes, index, count - index);
		System.arraycopy(this.bannedNames, index + 1, this.bannedNames, index, count - index);
		this.bannedCount = count * -507465737;
	}

	/** Bits start to end of the member's extra info. */
	int getMemberExtraInfo(int index, int start, int end, int guard) {
		int bits = end - start + 1;
		// A field of 32 bits uses the full mask. Start 4 and end 7 give (info >>> 4) & 15.
		int mask = bits >= 32 ? -1 : (1 << bits) - 1;
		return this.memberExtraInfo[index] >>> start & mask;
	}

	/** The slot of the member of that name (case ignored), or -1. */
	int findMemberSlot(String name, int guard) {
		for (int i = 0; i < 1930840269 * this.memberCount; ++i) {
			// The lowest slot wins when names differ only in case.
			if (this.memberNames[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Member slots in the order of their names. */
	int[] getSortedMemberSlots(int guard) {
		if (this.sortedMemberSlots == null) {
			int count = 1930840269 * this.memberCount;
			Integer[] slots = new Integer[count];
			for (int i = 0; i < count; ++i) {
				slots[i] = i;
			}
			final String[] names = this.memberNames;
			// Arrays.sort on objects is stable, so names that are equal ignoring case keep slot
			// order.
			Arrays.sort(slots, Comparator.comparing((Integer slot) -> names[slot], String.CASE_INSENSITIVE_ORDER));
			this.sortedMemberSlots = new int[count];
			for (int i = 0; i < count; ++i) {
				this.sortedMemberSlots[i] = slots[i];
			}
		}
		// This is the cached array itself, shared by every caller until the next add, remove or
		// rename.
		return this.sortedMemberSlots;
	}
}
