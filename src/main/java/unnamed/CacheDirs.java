package unnamed;

/**
 * The folders searched for the cache and random.dat, and the drawing of actors' overhead
 * elements over the scene.
 */
public class CacheDirs {

	static String[] searchDirs;

	CacheDirs() {
	}

	/**
	 * Draws the overhead elements of every actor over the viewport: the other players and the
	 * NPCs first, then the local player (when it is drawn at all) and last the combat target, so
	 * those two end up on top. Each actor gets its place in that list as offset.
	 */
	static void drawOverheads(int viewportX, int viewportY, int viewportWidth, int viewportHeight, byte guard) {
		int playerCount = PlayerSync.activeOffset * 1603190335;
		int[] playerIndices = PlayerSync.activeIndices;
		int localIndex = client.localPlayerIndex * 513998151;
		int targetIndex = client.combatTargetPlayerIndex * -318971713;
		int localOffset = -1;
		int targetOffset = -1;
		// Players take offsets 0 to playerCount - 1 and NPCs take the offsets after that. i is
		// passed as the offset, so each actor keeps its slot.
		for (int i = 0; i < playerCount + client.npcCount * -1651864319; ++i) {
			Actor actor;
			if (i < playerCount) {
				int index = playerIndices[i];
				// The target test comes first. A target that is also the local player is drawn
				// once, as the target, and localOffset stays -1.
				if (index == targetIndex) {
					targetOffset = i;
					continue;
				}
				if (index == localIndex) {
					localOffset = i;
					continue;
				}
				actor = client.players[index];
			} else {
				actor = client.npcs[client.npcIndices[i - playerCount]];
			}
			if (actor != null) {
				OverlayMessage.drawActor2d(actor, viewportX, viewportY, viewportWidth, viewportHeight, i, (byte) 0);
			}
		}
		// The local player is drawn from SpriteType.decoderCache, not client.players, and only
		// when renderSelf is set.
		if (client.renderSelf && localOffset != -1 && SpriteType.decoderCache != null) {
			OverlayMessage.drawActor2d(SpriteType.decoderCache, viewportX, viewportY, viewportWidth, viewportHeight, localOffset, (byte) 0);
		}
		// Drawn last, so the target's elements sit above all the others.
		if (targetOffset != -1 && client.players[targetIndex] != null) {
			OverlayMessage.drawActor2d(client.players[targetIndex], viewportX, viewportY, viewportWidth, viewportHeight, targetOffset, (byte) 0);
		}
	}
}
