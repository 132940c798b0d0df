package unnamed;

/**
 * Keeps the sound output fed from the game thread during long work (building a map region,
 * drawing the scene). Without a sound thread (AudioSettings.threadCount 0) this is the only pump.
 */
public class PreLoader {
	static void step(int guard) {
		// This does nothing until a sound source exists, so it can be called before sound starts.
		if (VarbitDefinition.current != null) {
			VarbitDefinition.current.copy$run((byte) -19);
		}
	}

	static void pollTasks(int guard) {
		// The guard is passed through, and step does not use it.
		step(guard);
	}

	/**
	 * Adds a player to this frame's scene on the current plane, tagged (kind 0) with its player
	 * index. others is true for every player but the local one and the combat target; the order
	 * of the callers' calls alone sets which is added first, so it does not change the placement.
	 */
	static void addPlayerToScene(Actor2 player, boolean others, int guard) {
		if (player == null) {
			return;
		}
		int plane = TransferHelper.pendingCount * -228574189;
		int x = player.x * 1862821053;
		int y = player.y * 985421299;
		// 104 tiles of 128 units.
		if (x < 0 || x >= 13312 || y < 0 || y >= 13312) {
			return;
		}
		// x >> 7 turns scene units into tiles, so 13311 >> 7 = 103, the last tile in range.
		long tag = LabelledValue.packKey(x >> 7, y >> 7, 0, false, player.index * -1363721471, 0);
		SceneData.scene.addEntity(plane, x, y, GeometryUtil.getTileHeight(x, y, plane, (byte) 9), 60, player,
				player.orientation * -250909065, tag, false);
	}
}
