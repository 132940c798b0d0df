package unnamed;

import net.runelite.rs.api.RSNPCComposition;

/**
 * An NPC (client.npcs): its definition, and its facing and how fast it turns.
 */
public class ActorNpc extends Actor {
	ByteStream definition;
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
		if (dir <= 2) {
			--y;
		} else if (dir >= 5) {
			++y;
		}
		move(x, y, type, guard);
	}

	void setPosition(int x, int y, boolean instant, int guard) {
		throw new UnsupportedOperationException("ActorNpc.setPosition: not written yet");
	}

	static void updateEntities(byte guard) {
		throw new UnsupportedOperationException("ActorNpc.updateEntities: not written yet");
	}

	/** Host hook, run before the definition changes. */
	public void onDefinitionChanged(RSNPCComposition definition) {
	}
}
