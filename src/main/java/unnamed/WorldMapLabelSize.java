package unnamed;

/**
 * The three sizes of world map labels. A definition's text size picks one by zoomLevel, and a
 * label is drawn only while the map zoom is at least the size's minZoom. The class also holds the
 * camera x and two statics that callers reach through its name.
 */
public class WorldMapLabelSize {
	/**
	 * A size shows while zoom >= minZoom: SMALL from zoom 4, MEDIUM from 2, LARGE at any zoom.
	 */
	static final WorldMapLabelSize SMALL = new WorldMapLabelSize(0, 4.0F);
	static final WorldMapLabelSize MEDIUM = new WorldMapLabelSize(1, 2.0F);
	static final WorldMapLabelSize LARGE = new WorldMapLabelSize(2, 0.0F);

	/** The camera's scene x. */
	static int cameraX;

	final int zoomLevel;
	final float minZoom;

	WorldMapLabelSize(int zoomLevel, float minZoom) {
		this.zoomLevel = zoomLevel * -1027158249;
		this.minZoom = minZoom;
	}

	static WorldMapLabelSize[] valuesChecked(int guard) {
		// Builds a new array on each call, so a caller that changes it leaves the constants alone;
		// the order follows zoomLevel.
		return new WorldMapLabelSize[] { SMALL, MEDIUM, LARGE };
	}

	boolean fitsThreshold(float zoom, int guard) {
		// The test is inclusive, so a zoom of exactly 2.0 already shows MEDIUM labels.
		return zoom >= minZoom;
	}

	/** Opens cache archive archiveId on the disk cache, fetched through the update server. */
	static ArchiveCache createLayer(int archiveId, boolean a, boolean b, boolean c, boolean d, byte guard) {
		DiskArchive disk = null;
		// With no data file, no DiskArchive is made and null is passed in its place.
		if (FileStore.dataFile != null) {
			// fileChannels must have an entry at archiveId, or this indexing throws.
			disk = new DiskArchive(archiveId, FileStore.dataFile, WorkerPool.fileChannels[archiveId], 1000000);
		}
		return new ArchiveCache(disk, SessionManager.masterDisk, DeferredFlush.sharedWorker, archiveId, a, b, c, d, false);
	}

	/**
	 * Script ops 1700 to 1702 on the active widget (primary) or the dot widget: its item id, its
	 * item quantity (0 without an item) and its child index. Returns 2 for other opcodes.
	 */
	static int handleScriptOp(int opcode, ScriptContext state, boolean primary, int guard) {
		Widget2 widget = primary ? AbstractEntryStore.cache : PairArrays.sharedCache;
		if (opcode == 1700) {
			// Each handled op pushes one int and returns 1; any other opcode returns 2 without
			// touching the stack.
			IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.itemId * -599119121;
			return 1;
		}
		if (opcode == 1701) {
			// An itemId of -1 means no item, so the quantity pushed is 0.
			if (widget.itemId * -599119121 != -1) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1513720115 * widget.value;
			} else {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
			}
			return 1;
		}
		if (opcode == 1702) {
			IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.childIndex * 1782099365;
			return 1;
		}
		return 2;
	}
}
