package unnamed;

/**
 * Definition of a map object (wall, decoration, scenery), read from group 6 of the config archive
 * and cached by id. Scaled int fields are written with their encode constant.
 */
public class ModelHolder extends DualNode {
	static Archive defaultArchive;
	static Archive secondaryArchive;
	static boolean useFlag;
	static LruCache cache = new LruCache(4096);

	int id;
	public String name = "null";
	public String[] actions = new String[5];
	int sizeX = 1 * -275238045;
	int sizeY = 1 * 1928164811;
	int interactType = 2 * 893683205;
	int clipType = -1 * -285803433;
	public boolean blocksProjectile = true;
	public boolean nonSolid = false;
	public boolean castsShadow = true;
	public boolean occludes = false;
	public boolean forceDecoration = false;
	public boolean forceLoad = false;
	public boolean animationOption = true;
	/** A location-change record for this object only re-points the pending spawn (SearchGrid). */
	public boolean updatesInPlace = false;
	int decorOffset = 16 * 1471715183;
	int animationId = -1 * -2129435031;
	int mapIconId = -1 * -1341665805;
	int mapSceneId = -1 * -1569620437;
	int renderMode = 0;
	int ambientSoundId = -1 * 990206333;
	int soundRadius = 0;
	int soundOrientation = 0;
	int soundRangeMin = 0;
	int soundRangeMax = 0;
	public int[] soundEffectIds;
	/** ids of the models in the model archive; set by decode */
	int[] modelIds;
	/** ids of the variants, picked by a varbit or varp value */
	public int[] transforms;
	int transformVarbit = -1;
	int transformVarp = -1;

	ModelHolder() {
	}

	/**
	 * The highest plane to draw: the current plane when a roof tile (flag 4) lies under the camera
	 * focus or on the tiles between the camera and the focus, so the roof does not hide the
	 * focus; otherwise 3, every plane.
	 */
	static int findTopPlane(byte guard) {
		int plane = TransferHelper.pendingCount * -228574189;
		int focusX = NamedEntry.originX * 1621372683 >> 7;
		int focusY = SkeletonData.lastSpecial * -1324166715 >> 7;
		int cameraX = 1050383775 * WorldMapLabelSize.cameraX >> 7;
		int cameraY = -1300460723 * ChatHelper.pendingCount >> 7;
		if (focusX < 0 || focusY < 0 || focusX >= 104 || focusY >= 104) {
			return 3;
		}
		if ((SceneTileData.tileFlags[plane][focusX][focusY] & 4) != 0) {
			return plane;
		}
		int dx = focusX - cameraX;
		int dy = focusY - cameraY;
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		for (int step = 0; step < steps; ++step) {
			int x = cameraX + dx * step / steps;
			int y = cameraY + dy * step / steps;
			if (x >= 0 && y >= 0 && x < 104 && y < 104 && (SceneTileData.tileFlags[plane][x][y] & 4) != 0) {
				return plane;
			}
		}
		return 3;
	}

	void decode(Buffer buffer, int guard) {
		throw new UnsupportedOperationException("ModelHolder.decode: not written yet");
	}

	/**
	 * Settles values that decode leaves open; the defaults above need nothing more.
	 */
	void postDecode(int guard) {
	}

	/**
	 * The variant selected by the current varbit or varp value, or null when the value is out of
	 * range or selects -1. Without transforms the definition itself.
	 */
	public ModelHolder transform(int guard) {
		if (this.transforms == null) {
			return this;
		}
		int value = -1;
		if (this.transformVarbit != -1) {
			value = VarpTable.getVarbit(this.transformVarbit);
		} else if (this.transformVarp != -1) {
			value = VarpTable.varpValues[this.transformVarp];
		}
		int id;
		if (value >= 0 && value < this.transforms.length - 1) {
			id = this.transforms[value];
		} else {
			id = this.transforms[this.transforms.length - 1];
		}
		return id != -1 ? MouseRecorder.loadDefinition(id, -1126485821) : null;
	}

	/**
	 * True when the object or any of its variants plays an ambient sound.
	 */
	public boolean hasAmbientSound(byte guard) {
		if (this.transforms == null) {
			return this.ambientSoundId * -1952667691 != -1 || this.soundEffectIds != null;
		}
		for (int i = 0; i < this.transforms.length; ++i) {
			if (this.transforms[i] != -1) {
				ModelHolder variant = MouseRecorder.loadDefinition(this.transforms[i], -1126485821);
				if (variant.ambientSoundId * -1952667691 != -1 || variant.soundEffectIds != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when every model this object needs is loaded from the model archive; asks for the
	 * missing ones.
	 */
	public boolean isLoadable(int guard) {
		if (this.modelIds == null) {
			return true;
		}
		boolean loaded = true;
		for (int i = 0; i < this.modelIds.length; ++i) {
			loaded &= secondaryArchive.tryLoadGroup(this.modelIds[i], 227301890);
		}
		return loaded;
	}

	/**
	 * The scene entity for this object at the given shape and orientation, fitted to the tile
	 * heights.
	 */
	public Renderable buildModel(int shape, int orientation, int[][] heights, int x, int height, int y, int guard) {
		throw new UnsupportedOperationException("ModelHolder.buildModel: not written yet");
	}

	public Renderable createModel(int shape, int orientation, int[][] heights, int x, int height, int y, short guard) {
		return this.buildModel(shape, orientation, heights, x, height, y, 108075600);
	}
}
