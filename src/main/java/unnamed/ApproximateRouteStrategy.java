/*
 * Route strategy whose step checks accept a position only when it matches one target tile, plus
 * static helpers that allocate scene arrays, store an archive and reset widget scroll. Each step
 * method compares x with the scaled inherited flags field and y with the scaled stepY field, so a
 * route succeeds only on that exact tile. Runtime exceptions in the helpers and in canStepWithCost
 * are passed to Cp1252Codec.wrapException with a label and rethrown.
 */
package unnamed;

import net.runelite.rs.api.RSApproximateRouteStrategy;

public class ApproximateRouteStrategy extends AbstractRouteStrategy implements RSApproximateRouteStrategy {
	static CacheRegion[] chunkMaps;

	@Override
	protected boolean canStepSouth(int unused, int x, int y, SceneState context) {
		// Both coordinates must match exactly; the unused and context arguments never change the
		// result.
		return x == -1253528397 * super.flags && -1385365717 * super.stepY == y;
	}

	@Override
	protected boolean canStepNorth(int unused, int x, int y, SceneState context) {
		return x == -1253528397 * super.flags && -1385365717 * super.stepY == y;
	}

	ApproximateRouteStrategy() {
	}

	/**
	 * Replaces every scene array with a fresh zero-filled one, dropping earlier contents: four
	 * planes of 104 by 104 for per-tile data, 105 by 105 for the occlusion, shading and grid
	 * arrays.
	 */
	static void initRegionArrays(int unused) {
		try {
			SceneTileData.minLevel = -502021319;
			SceneTileData.underlayIds = new short[4][104][104];
			CacheFile.cacheBlocks = new short[4][104][104];
			SceneTileData.overlayPaths = new byte[4][104][104];
			SceneTileData.overlayIds = new byte[4][104][104];
			OcclusionFlags.flags = new int[4][105][105];
			TileShading.tileData = new byte[4][105][105];
			TileGrid.cells = new int[105][105];
			WorldEntry.sortColumnsBackup = new int[104];
			SceneSizes.sizeTable = new int[104];
			SampleBuffer.samples = new int[104];
			SceneTileData.tileSettings = new int[104];
			IndexBuffer.indexTable = new int[104];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ce.az(" + ')');
		}
	}

	@Override
	protected boolean canStepDiagonal(int unused, int x, int y, SceneState context) {
		return x == -1253528397 * super.flags && -1385365717 * super.stepY == y;
	}

	@Override
	protected boolean canStepEast(int unused, int x, int y, SceneState context) {
		return x == -1253528397 * super.flags && y == -1385365717 * super.stepY;
	}

	@Override
	protected boolean canStepWithCost(int unused, int x, int y, SceneState context, int guard) {
		try {
			if (x == -1253528397 * super.flags) {
				if (guard != 173564567) {
					throw new IllegalStateException();
				}

				if (y == -1385365717 * super.stepY) {
					if (guard != 173564567) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ce.az(" + ')');
		}
	}

	public static void setProgressListener(Archive archive, byte unused) {
		try {
			// Only stores the archive in a static field on ItemDefinition; the byte argument is
			// ignored.
			ItemDefinition.archive = archive;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ce.az(" + ')');
		}
	}

	/**
	 * Resets scroll to 0 for every non-null widget of the interface. It does nothing when
	 * loadGroup reports false.
	 */
	static final void clearNodeState(int interfaceId, int guard) {
		try {
			if (!EntryTable.sharedCache.loadGroup(interfaceId, (byte) 22)) {
				return;
			}

			Widget2[] widgets = EntryTable.sharedCache.widgets[interfaceId];

			for (int i = 0; i < widgets.length; ++i) {
				if (guard == -1000842004) {
					throw new IllegalStateException();
				}

				Widget2 widget = widgets[i];
				// Null slots are left unchanged and the loop moves on.
				if (null == widget) {
					if (guard == -1000842004) {
						break;
					}
				} else {
					widget.scrollX = 0;
					widget.scrollY = 0;
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ce.mq(" + ')');
		}
	}
}
