// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.rs.api.RSClient;

public class Perspective
{
	public static final int LOCAL_TILE_SIZE = 128;
	public static final int SCENE_SIZE = 104;

	/**
	 * The ground height under a local point: the heights at the four corners of its tile,
	 * interpolated by the point's place within the tile. A tile flagged as a bridge (setting bit 2
	 * on plane 1) takes its height from the plane above. Outside the scene it is 0.
	 */
	public static int getTileHeight(RSClient client, LocalPoint point, int plane)
	{
		int sceneX = point.getSceneX();
		int sceneY = point.getSceneY();
		if (sceneX >= 0 && sceneY >= 0 && sceneX < SCENE_SIZE && sceneY < SCENE_SIZE)
		{
			byte[][][] tileSettings = client.getTileSettings();
			int[][][] tileHeights = client.getTileHeights();

			int z = plane;
			if (plane < 3 && (tileSettings[1][sceneX][sceneY] & 2) == 2)
			{
				z = plane + 1;
			}

			int x = point.getX() & (LOCAL_TILE_SIZE - 1);
			int y = point.getY() & (LOCAL_TILE_SIZE - 1);
			int south = x * tileHeights[z][sceneX + 1][sceneY] + (LOCAL_TILE_SIZE - x) * tileHeights[z][sceneX][sceneY] >> 7;
			int north = (LOCAL_TILE_SIZE - x) * tileHeights[z][sceneX][sceneY + 1] + x * tileHeights[z][sceneX + 1][sceneY + 1] >> 7;
			return (LOCAL_TILE_SIZE - y) * south + y * north >> 7;
		}
		return 0;
	}
}
