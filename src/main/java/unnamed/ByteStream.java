package unnamed;

/**
 * A definition from group 9 of the interface archive: a name and up to eight pairs of an int and
 * a short. Also holds the scene step that adds the players.
 */
public class ByteStream extends DualNode {
	/** Loaded definitions by id. */
	static LruCache cache = new LruCache(64);
	static LruCache secondCache = new LruCache(64);

	/** Read as {@code 2114128667 * id}. */
	int id;
	String name = "null";
	/** The number of pairs; read as {@code -917072141 * count}. */
	int count;
	int[] primary;
	short[] secondary;

	/**
	 * Opcode 1: the name. Opcode 2: a pair count byte, then that many pairs of an int and a
	 * short. Opcode 0 ends the definition.
	 */
	void decode(Buffer buffer, int guard) {
		// Any other opcode reads no payload, so the byte after it is taken as the next opcode.
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				this.name = buffer.readString(0);
			} else if (opcode == 2) {
				// At most 255 pairs. A second opcode 2 replaces the arrays of the first.
				int pairs = buffer.readUnsignedByte(0);
				this.primary = new int[pairs];
				this.secondary = new short[pairs];
				for (int i = 0; i < pairs; ++i) {
					this.primary[i] = buffer.readInt(0);
					this.secondary[i] = (short) buffer.readShort(0);
				}
			}
		}
	}

	void postDecode(int guard) {
		// Zero when no opcode 2 was read. With 3 pairs this stores 3 * 966881851, and -917072141 *
		// count gives 3 back.
		this.count = (this.primary == null ? 0 : this.primary.length) * 966881851;
	}

	boolean isAvailable(byte guard) {
		// True after any opcode 2, even one with zero pairs, since the arrays then exist with
		// length 0.
		return this.primary != null;
	}

	int[] readIntArray(byte guard) {
		return this.primary;
	}

	short[] readShortArray(int guard) {
		return this.secondary;
	}

	int getPrimary(int index, int guard) {
		// index must be below the pair count. When isAvailable is false the array is null and this
		// throws.
		return this.primary[index];
	}

	int getSecondary(int index, int guard) {
		return this.secondary[index];
	}

	/**
	 * Adds every player other than the local player and the combat target to the scene; those
	 * two are added before the other entities.
	 */
	static void addPlayersToScene(int guard) {
		int count = 1603190335 * PlayerSync.activeOffset;
		int[] indices = PlayerSync.activeIndices;
		for (int i = 0; i < count; ++i) {
			int index = indices[i];
			// Each index is decoded with its own multiplier, the same ones CacheDirs.drawOverheads
			// uses.
			if (index != client.combatTargetPlayerIndex * -318971713 && index != client.localPlayerIndex * 513998151) {
				PreLoader.addPlayerToScene(client.players[index], true, 659881899);
			}
		}
	}
}
