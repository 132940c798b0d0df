package unnamed;

/**
 * Camera distance scaling and the build of the loaded scene.
 */
public class MathHelper {
	/**
	 * Scales the camera's distance from its focus by the viewport height, relative to the fixed
	 * 334-pixel viewport, so a taller viewport shows the same part of the scene.
	 */
	static int computeOffset(int distance, int viewportHeight, int guard) {
		// E.g. distance 600 at height 501 gives 900; integer division truncates any fraction.
		return distance * viewportHeight / 334;
	}

	/**
	 * The last step of loading the scene: every tile whose terrain flag 1 is set is blocked floor
	 * on its collision map, which is the plane below when the tile is under a bridge (flag 2 on
	 * plane 1). The scene shares its heights with SceneTileData.tileHeights and keeps no floor
	 * paint of its own, so nothing else is built here.
	 */
	static final void renderScene(Scene scene, SceneState[] collisionMaps, int guard) {
		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < 104; ++x) {
				for (int y = 0; y < 104; ++y) {
					if ((SceneTileData.tileFlags[plane][x][y] & 1) == 1) {
						int level = plane;
						// The bridge flag always comes from plane 1, whatever plane is looped, so
						// a bridge moves every plane's block down one. On plane 0 the level drops
						// below 0 and is skipped.
						if ((SceneTileData.tileFlags[1][x][y] & 2) == 2) {
							--level;
						}
						if (level >= 0) {
							collisionMaps[level].setBlockedByFloor(x, y);
						}
					}
				}
			}
		}
	}
}
