package unnamed;

/**
 * A player's appearance: an equipment state per slot (values from 512 up hold an item id plus
 * 512, values from 1 to 511 a body kit), the default kit per slot, the body colours, the body
 * group, and a hash of all of them that keys the model cache.
 */
public class NetQueue {
	/**
	 * The equipment slots that fall back to a body kit, in body-part order: the codes of the
	 * OpcodeType slots in the order of their Level (NONE, LOW, MEDIUM, HIGH, ULTRA, MAX, EXTREME).
	 */
	static int[] slots = new int[] { 8, 11, 4, 6, 9, 7, 10 };
	/**
	 * Models built for appearances, keyed by their hash.
	 */
	static LruCache cache = new LruCache(260);
	static int pendingCount;
	static PendingQueue pendingQueue = new PendingQueue();

	int[] states;
	int[] defaults;
	int[] colors;
	/**
	 * Read as 1990618721 * groupId; write value * 1435153825.
	 */
	int groupId;
	int npcId;
	/**
	 * Read as 1320896867 * activeType.
	 */
	int activeType;
	long hash;

	NetQueue() {
	}

	/**
	 * A copy that later changes to the source do not reach.
	 */
	NetQueue(NetQueue other) {
		// The arrays are cloned so that later writes to the source's slots do not reach this copy.
		this.states = other.states == null ? null : (int[]) other.states.clone();
		this.defaults = other.defaults == null ? null : (int[]) other.defaults.clone();
		this.colors = other.colors == null ? null : (int[]) other.colors.clone();
		this.groupId = other.groupId;
		this.npcId = other.npcId;
		this.activeType = other.activeType;
		this.hash = other.hash;
	}

	/**
	 * Sets the whole appearance. Null states or defaults become empty slots.
	 */
	void update(int[] states, int[] defaults, int[] colors, int groupId, int npcId, byte guard) {
		// A null array becomes 12 zeroed slots, so the hash loop always has slots to fold.
		this.states = states == null ? new int[12] : states;
		this.defaults = defaults == null ? new int[12] : defaults;
		this.colors = colors;
		// Stored scaled; reading multiplies by 1990618721 to get the group back.
		this.groupId = groupId * 1435153825;
		this.npcId = npcId;
		// This must run after every field is set, or the hash would key the old appearance.
		this.update(0);
	}

	/**
	 * The id a head model of this appearance is kept under: its hash.
	 */
	int getValue(int guard) {
		// Only the low 32 bits of the hash are kept, so two appearances can share one key.
		return (int) this.hash;
	}

	/**
	 * Recomputes the hash from the states, the colours and the group.
	 */
	void update(int guard) {
		// The group seeds the hash, then each state and each colour folds in as value * 31 + x.
		// For example, group 2 and states {0, 5} give 62, then 1927. The defaults and npcId do not
		// affect the hash.
		long value = 1990618721 * groupId;
		if (states != null) {
			for (int index = 0; index < states.length; ++index) {
				value = value * 31L + (long) states[index];
			}
		}
		if (colors != null) {
			for (int index = 0; index < colors.length; ++index) {
				value = value * 31L + (long) colors[index];
			}
		}
		this.hash = value;
	}
}
