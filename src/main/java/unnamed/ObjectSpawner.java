package unnamed;

/**
 * Puts the NPCs into the scene for the frame being drawn.
 */
public class ObjectSpawner {

	/**
	 * Adds every loaded NPC on the scene whose definition's priority flag equals priority. The
	 * frame adds the priority ones first, then the players, then the others.
	 */
	static void addNpcsToScene(boolean priority, byte guard) {
		// The plane is read from the scaled TransferHelper.pendingCount.
		int plane = TransferHelper.pendingCount * -228574189;
		for (int i = 0; i < client.npcCount * -1651864319; ++i) {
			int index = client.npcIndices[i];
			ActorNpc npc = client.npcs[index];
			// The priority test splits the NPCs across the two calls, so each NPC is added in
			// exactly one pass.
			if (npc == null || npc.definition == null || npc.definition.drawFirst != priority) {
				continue;
			}

			int x = npc.x * 1862821053;
			int y = npc.y * 985421299;
			// 104 tiles of 128 units.
			if (x < 0 || x >= 13312 || y < 0 || y >= 13312) {
				continue;
			}

			// A size n NPC reaches (n - 1) * 64 units past its centre on each side.
			int radius = npc.definition.size * 1152725665 * 64 - 64;
			// The key holds the NPC's tile (x >> 7, y >> 7) and its index, so a pick can find the
			// NPC again.
			long tag = LabelledValue.packKey(x >> 7, y >> 7, 1, false, index, 0);
			SceneData.scene.addEntity(plane, x, y, GeometryUtil.getTileHeight(x, y, plane, (byte) 9), radius + 60, npc,
					npc.rotation * 8499943, tag, false);
		}
	}
}
