package unnamed;

import net.runelite.rs.api.RSNPCComposition;

/**
 * An NPC definition, config group 9 (ActorNpc.definition): its size in tiles, whether it is
 * added to the scene before the players, and its name and menu options.
 */
public class NpcDefinition extends DualNode implements RSNPCComposition {
	/** The config archive and the models archive (PlayerKit.loadStage). */
	static Archive archive;
	/**
	 * The models archive; decode does not use it.
	 */
	static Archive modelArchive;
	/** Definitions by id. */
	static LruCache cache = new LruCache(64);

	/** Width in tiles; read as {@code 1152725665 * size}. */
	int size = 1 * 2118594913;
	/** Drawn before the players (ObjectSpawner.addNpcsToScene). */
	boolean drawFirst;
	/** The name and the five menu options (null: none) shown in the NPC's menu (Scene.copy$addNpcToMenu). */
	String name = "null";
	/**
	 * Five option slots. A null slot shows no option.
	 */
	String[] actions = new String[5];
	/** The sequence ids that SoundBank.copySoundState copies onto the NPC, unscaled; -1 for none. */
	int delay = -1, length = -1, volumeStart = -1, loopStart = -1, loopEnd = -1, attack = -1, decay = -1, release = -1,
			sustain = -1, pitch = -1, pan = -1, priority = -1, rate = -1, gain = -1, mix = -1, phase = -1, offset = -1;

	NpcDefinition() {
	}

	/** The definition of that id, loaded on first use and cached. The last argument is a guard. */
	static NpcDefinition get(int id, int guard) {
		// Hits return the shared cached instance, so callers must not change it.
		NpcDefinition definition = (NpcDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		// If the file is missing, a definition with the field defaults is made and still cached,
		// so the id is not looked up again.
		byte[] data = archive.takeFile(9, id, 0);
		definition = new NpcDefinition();
		if (data != null) {
			definition.decode(new Buffer(data));
		}
		cache.put(definition, id);
		return definition;
	}

	/**
	 * Opcode 1: size byte. 2: drawn first (no value). 3: the 17 sequence ids as shorts, in field
	 * order. 4: name string. 5 to 9: menu option 0 to 4, a string. 0 ends.
	 */
	void decode(Buffer buffer) {
		// Decoding ends at opcode 0. An opcode outside 1 to 9 reads no value.
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				// Stored scaled; reading multiplies by 1152725665 to get the tile count back.
				this.size = buffer.readUnsignedByte(0) * 2118594913;
			} else if (opcode == 2) {
				this.drawFirst = true;
			} else if (opcode == 3) {
				int[] ids = new int[17];
				// All 17 shorts are always read, so the next opcode is read from the right place.
				for (int i = 0; i < ids.length; i++) {
					ids[i] = buffer.readShort(0);
				}
				delay = ids[0]; length = ids[1]; volumeStart = ids[2]; loopStart = ids[3]; loopEnd = ids[4]; attack = ids[5];
				decay = ids[6]; release = ids[7]; sustain = ids[8]; pitch = ids[9]; pan = ids[10]; priority = ids[11];
				rate = ids[12]; gain = ids[13]; mix = ids[14]; phase = ids[15]; offset = ids[16];
			} else if (opcode == 4) {
				this.name = buffer.readString(0);
			} else if (opcode >= 5 && opcode <= 9) {
				// Opcode 5 fills actions[0] and opcode 9 fills actions[4].
				this.actions[opcode - 5] = buffer.readString(0);
			}
		}
	}
}
