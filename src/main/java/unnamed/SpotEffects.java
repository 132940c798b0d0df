package unnamed;

/**
 * Starts an animation on a location already in the scene, for a zone update record
 * (SearchGrid.dispatchAction).
 */
public class SpotEffects {
	/**
	 * The location of the type in shape (type above two rotation bits) on tile (x, y) of plane is
	 * replaced by a TileLocation of the same id playing animationId. Nothing happens when the
	 * tile holds no location in that type's layer.
	 */
	static void addSpot(int plane, int x, int y, int animationId, int shape, int guard) {
		// E.g. shape 10 gives type 2 and orientation 2.
		int type = shape >> 2;
		int orientation = shape & 3;
		Scene.Tile tile = SceneData.scene.tiles[plane][x][y];
		if (tile == null) {
			return;
		}

		int layer = client.layerByType[type];
		// Each branch replaces only an entry that exists, so an empty layer is left alone.
		if (layer == 0 && tile.wall != null) {
			tile.wall = new TileLocation(ViewportCulling.getIdentifier(tile.wallTag), type, orientation, plane, x, y, animationId, false, tile.wall);
		} else if (layer == 1 && tile.decor != null) {
			tile.decor = new TileLocation(ViewportCulling.getIdentifier(tile.decorTag), type, orientation, plane, x, y, animationId, false, tile.decor);
		} else if (layer == 2) {
			for (int i = 0; i < tile.objectCount; ++i) {
				// Only an object whose origin is this tile and whose tag is not -1; only the first
				// match is replaced.
				if (tile.objectOriginX[i] == x && tile.objectOriginY[i] == y && tile.objectTags[i] != -1L) {
					tile.objects[i] = new TileLocation(ViewportCulling.getIdentifier(tile.objectTags[i]), type, orientation, plane, x, y, animationId, false, tile.objects[i]);
					break;
				}
			}
		} else if (layer == 3 && tile.floor != null) {
			tile.floor = new TileLocation(ViewportCulling.getIdentifier(tile.floorTag), type, orientation, plane, x, y, animationId, false, tile.floor);
		}
	}
}
