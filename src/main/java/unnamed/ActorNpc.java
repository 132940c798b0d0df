package unnamed;

import net.runelite.rs.api.RSNPCComposition;

/**
 * An NPC (client.npcs): its definition, and its facing and how fast it turns.
 */
public class ActorNpc extends Actor {
	NpcDefinition definition;
	int rotation;
	int targetRotation;
	int rotationSpeed;

	ActorNpc() {
	}

	/**
	 * Steps one tile from the newest path tile in direction dir: 0 to 2 are x - 1, x and x + 1 on
	 * row y - 1, 3 and 4 are x - 1 and x + 1, 5 to 7 are x - 1, x and x + 1 on row y + 1.
	 */
	void setMovement(int dir, Alignment type, byte guard) {
		int x = pathX[0];
		int y = pathY[0];
		if (dir == 0 || dir == 3 || dir == 5) {
			--x;
		} else if (dir == 2 || dir == 4 || dir == 7) {
			++x;
		}
		// Directions 3 and 4 are neither <= 2 nor >= 5, so they keep y.
		if (dir <= 2) {
			--y;
		} else if (dir >= 5) {
			++y;
		}
		move(x, y, type, guard);
	}

	/** The NPC's size in tiles, from its definition. */
	int getSize() {
		// definition must be set before this is called.
		return definition.size * 1152725665;
	}

	/**
	 * Moves the NPC to tile x, y: one step from its newest path tile is walked, anything else (or
	 * instant) places it there with no path left.
	 */
	void setPosition(int x, int y, boolean instant, int guard) {
		int dx = x - pathX[0];
		int dy = y - pathY[0];
		// Only a step to one of the 8 neighbouring tiles is walked. A zero step or a jump of two
		// or more tiles places the NPC instead.
		if (!instant && dx >= -1 && dx <= 1 && dy >= -1 && dy <= 1 && (dx != 0 || dy != 0)) {
			move(x, y, Alignment.RIGHT, (byte) 0);
			return;
		}
		queuedMoveCount = 0;
		walkFrame = 0;
		pathX[0] = x;
		pathY[0] = y;
		int size = getSize();
		// size << 6 centres a larger NPC. A 2-tile NPC at tile 10 stands at 1280 + 128 = 1408.
		this.x = ((x << 7) + (size << 6)) * 468432533;
		this.y = ((y << 7) + (size << 6)) * -110212293;
	}

	/**
	 * First step of placing the entities of a frame: the local player, when it is drawn at all,
	 * goes in before every other entity (the other players' pass skips it).
	 */
	static void updateEntities(byte guard) {
		if (client.renderSelf) {
			PreLoader.addPlayerToScene(SpriteType.decoderCache, false, 659881899);
		}
	}

	/** Host hook, run before the definition changes. */
	public void onDefinitionChanged(RSNPCComposition definition) {
	}
}
