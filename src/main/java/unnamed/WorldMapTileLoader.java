/*
 * Keeps a region manager with a tile position and rotation, and carries a static helper that reads
 * one scene object's id, shape and rotation. computeTileFlags picks the scene slot from
 * holder.fieldCountD, looks it up at fieldCountE, fieldCountC and fieldCountA, and writes the
 * results into fieldCountB, fieldCountG and fieldCountF.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapRectangle;

public final class WorldMapTileLoader implements RSWorldMapRectangle
{
	final WorldMapRegionManager regionManager;

	int tileX;

	public static final int defaultMode = 0;

	static final int maxDepth = 9;

	static boolean enabled;

	int tileY;

	public static final int flagBits = 6;

	int tileZ;

	static final int timeout = 600;

	int rotation;

	/**
	 * Slot 0 is the boundary object, 1 the wall decoration, 2 the game object and 3 the floor
	 * decoration; other values keep the tag at 0. Guard 1635195738 throws or returns early once a
	 * slot is picked.
	 */
	static final void computeTileFlags(ReflectionLookup holder, int guard)
	{
		try
		{
			long tag = 0L;
			int objectId = -1;
			int shape = 0;
			int objectRotation = 0;

			if (0 == -1898980087 * holder.fieldCountD)
			{
				if (guard == 1635195738)
				{
					throw new IllegalStateException();
				}

				tag = SceneData.scene.getBoundaryObjectTag(-1065772679 * holder.fieldCountE, 720418455 * holder.fieldCountC, holder.fieldCountA * -785032679);
			}

			if (1 == holder.fieldCountD * -1898980087)
			{
				if (guard == 1635195738)
				{
					return;
				}

				tag = SceneData.scene.getWallDecorationTag(holder.fieldCountE * -1065772679, 720418455 * holder.fieldCountC, holder.fieldCountA * -785032679);
			}

			if (2 == holder.fieldCountD * -1898980087)
			{
				if (guard == 1635195738)
				{
					return;
				}

				tag = SceneData.scene.getGameObjectTag(holder.fieldCountE * -1065772679, 720418455 * holder.fieldCountC, -785032679 * holder.fieldCountA);
			}

			if (3 == -1898980087 * holder.fieldCountD)
			{
				if (guard == 1635195738)
				{
					return;
				}

				tag = SceneData.scene.getFloorDecorationTag(-1065772679 * holder.fieldCountE, 720418455 * holder.fieldCountC, -785032679 * holder.fieldCountA);
			}

			// A zero tag means no object, so the holder receives id -1, shape 0 and rotation 0.
			if (tag != 0L)
			{
				if (guard == 1635195738)
				{
					throw new IllegalStateException();
				}

				int config = SceneData.scene.getObjectFlags(-1065772679 * holder.fieldCountE, holder.fieldCountC * 720418455, -785032679 * holder.fieldCountA, tag);
				objectId = ViewportCulling.getIdentifier(tag);
				// Shape is the low five bits and rotation bits 6 and 7, bit 5 going unused: config
				// 74 gives shape 10 and rotation 1.
				shape = config & 31;
				objectRotation = config >> 6 & 3;
			}

			holder.fieldCountB = objectId * 830819477;
			holder.fieldCountG = -1954684375 * shape;
			holder.fieldCountF = objectRotation * -1890056121;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "kc.kr(" + ')');
		}
	}

	WorldMapTileLoader(WorldMapRegionManager regionManager)
	{
		this.regionManager = regionManager;
	}
}
