package unnamed;

import net.runelite.rs.api.RSNPCComposition;

/**
 * An NPC definition, config group 9 (ActorNpc.definition): its size in tiles and whether it is
 * added to the scene before the players.
 */
public class NpcDefinition extends DualNode implements RSNPCComposition {
	/** The config archive and the models archive (PlayerKit.loadStage). */
	static Archive archive;
	static Archive modelArchive;
	/** Definitions by id. */
	static LruCache cache = new LruCache(64);

	/** Width in tiles; read as {@code 1152725665 * size}. */
	int size = 1 * 2118594913;
	/** Drawn before the players (ObjectSpawner.addNpcsToScene). */
	boolean priority;

	NpcDefinition() {
	}

	/** The definition of that id, loaded on first use and cached. The last argument is a guard. */
	static NpcDefinition get(int id, int guard) {
		NpcDefinition definition = (NpcDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = archive.getFile(9, id, 0);
		definition = new NpcDefinition();
		if (data != null) {
			definition.decode(new Buffer(data));
		}
		cache.put(definition, id);
		return definition;
	}

	/** Opcode 1: size byte. 2: priority (no value). 0 ends the definition. */
	void decode(Buffer buffer) {
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				this.size = buffer.readUnsignedByte(0) * 2118594913;
			} else if (opcode == 2) {
				this.priority = true;
			}
		}
	}
}
