package unnamed;

/**
 * Definition of a map object (wall, decoration, scenery), read from group 6 of the config archive
 * and cached by id. Scaled int fields are written with their encode constant.
 */
public class ModelHolder extends DualNode {
	static Archive defaultArchive;
	static Archive secondaryArchive;
	static boolean useFlag;
	/**
	 * Holds up to 4096 decoded definitions, dropping the least recently used.
	 */
	static LruCache cache = new LruCache(4096);

	int id;
	public String name = "null";
	public String[] actions = new String[5];
	/**
	 * Defaults are stored already multiplied by each field's encode constant, as decode writes
	 * them. Reads apply the matching read constant: sizeX 1982522955, sizeY 1688733667,
	 * ambientSoundId -1952667691.
	 */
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
	/**
	 * These default to a plain 0, which stays 0 once scaled.
	 */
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
	/**
	 * Plain -1, unscaled; transform compares these with -1 directly.
	 */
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
		// A fine coordinate shifted right by 7 gives the tile, at 128 units a tile; e.g. 1600 >> 7
		// is tile 12.
		int focusX = NamedEntry.originX * 1621372683 >> 7;
		int focusY = SkeletonData.lastSpecial * -1324166715 >> 7;
		int cameraX = 1050383775 * WorldMapLabelSize.cameraX >> 7;
		int cameraY = -1300460723 * ChatHelper.pendingCount >> 7;
		// A focus outside the 104-tile region has no flags to read, so every plane is drawn.
		if (focusX < 0 || focusY < 0 || focusX >= 104 || focusY >= 104) {
			return 3;
		}
		if ((SceneTileData.tileFlags[plane][focusX][focusY] & 4) != 0) {
			return plane;
		}
		int dx = focusX - cameraX;
		int dy = focusY - cameraY;
		// Walks the longer axis one tile per step. Camera (10,10) to focus (14,12) takes 4 steps:
		// x 10 to 13, y 10, 10, 11, 11. The focus tile was checked above. With camera and focus on
		// one tile, steps is 0 and the loop is skipped, so there is no division.
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		for (int step = 0; step < steps; ++step) {
			int x = cameraX + dx * step / steps;
			int y = cameraY + dy * step / steps;
			// Tiles on the camera's side may lie outside the region; those are skipped, not
			// clamped.
			if (x >= 0 && y >= 0 && x < 104 && y < 104 && (SceneTileData.tileFlags[plane][x][y] & 4) != 0) {
				return plane;
			}
		}
		return 3;
	}

	/**
	 * The project's own format, opcodes until 0: 1 name; 2 action slot (byte) and text; 3 size x,
	 * 4 size y, 5 interact type (bytes); 6 clip type (signed byte); 7 to 14 flip the default of
	 * blocksProjectile, nonSolid, castsShadow, occludes, forceDecoration, forceLoad,
	 * animationOption, updatesInPlace; 15 decor offset (byte); 16 animation, 17 map icon, 18 map
	 * scene (shorts); 19 render mode (byte); 20 ambient sound (short); 21 sound radius, 22 sound
	 * orientation (bytes); 23 sound range min, 24 max (shorts); 25 sound effects, 26 models (byte n,
	 * n shorts); 27 transforms: varbit, varp (shorts, 65535 none), byte n, n ids (short, 65535 none).
	 */
	void decode(Buffer buffer, int guard) {
		// Opcode 0 ends the definition; an opcode not listed reads no payload.
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				name = buffer.readString(0);
			} else if (opcode == 2) {
				int slot = buffer.readUnsignedByte(0);
				// slot must be 0 to 4, since actions has five entries.
				actions[slot] = buffer.readString(0);
			} else if (opcode == 3) {
				sizeX = buffer.readUnsignedByte(0) * -275238045;
			} else if (opcode == 4) {
				sizeY = buffer.readUnsignedByte(0) * 1928164811;
			} else if (opcode == 5) {
				interactType = buffer.readUnsignedByte(0) * 893683205;
			} else if (opcode == 6) {
				// Read signed, unlike the other byte fields, so negative clip types such as the
				// default -1 can be written.
				clipType = buffer.readByte(0) * -285803433;
			} else if (opcode == 7) {
				blocksProjectile = false;
			} else if (opcode == 8) {
				nonSolid = true;
			} else if (opcode == 9) {
				castsShadow = false;
			} else if (opcode == 10) {
				occludes = true;
			} else if (opcode == 11) {
				forceDecoration = true;
			} else if (opcode == 12) {
				forceLoad = true;
			} else if (opcode == 13) {
				animationOption = false;
			} else if (opcode == 14) {
				updatesInPlace = true;
			} else if (opcode == 15) {
				decorOffset = buffer.readUnsignedByte(0) * 1471715183;
			} else if (opcode == 16) {
				animationId = buffer.readUnsignedShort(0) * -2129435031;
			} else if (opcode == 17) {
				mapIconId = buffer.readUnsignedShort(0) * -1341665805;
			} else if (opcode == 18) {
				mapSceneId = buffer.readUnsignedShort(0) * -1569620437;
			} else if (opcode == 19) {
				renderMode = buffer.readUnsignedByte(0) * -28010473;
			} else if (opcode == 20) {
				ambientSoundId = buffer.readUnsignedShort(0) * 990206333;
			} else if (opcode == 21) {
				soundRadius = buffer.readUnsignedByte(0) * 1963755;
			} else if (opcode == 22) {
				soundOrientation = buffer.readUnsignedByte(0) * -1986248521;
			} else if (opcode == 23) {
				soundRangeMin = buffer.readUnsignedShort(0) * 1611588273;
			} else if (opcode == 24) {
				soundRangeMax = buffer.readUnsignedShort(0) * 721555395;
			} else if (opcode == 25 || opcode == 26) {
				// The count is one unsigned byte, so at most 255 ids. A count of 0 gives an empty
				// array, not null, which still counts as set for the null checks in
				// hasAmbientSound and buildModel.
				int[] ids = new int[buffer.readUnsignedByte(0)];
				for (int i = 0; i < ids.length; ++i) {
					ids[i] = buffer.readUnsignedShort(0);
				}
				if (opcode == 25) {
					soundEffectIds = ids;
				} else {
					modelIds = ids;
				}
			} else if (opcode == 27) {
				transformVarbit = noneAsMinusOne(buffer.readUnsignedShort(0));
				transformVarp = noneAsMinusOne(buffer.readUnsignedShort(0));
				transforms = new int[buffer.readUnsignedByte(0)];
				for (int i = 0; i < transforms.length; ++i) {
					transforms[i] = noneAsMinusOne(buffer.readUnsignedShort(0));
				}
			}
		}
	}

	static int noneAsMinusOne(int value) {
		// 65535 is the largest unsigned short, so usable ids stop at 65534.
		return value == 65535 ? -1 : value;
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
		// A varbit wins when both are set; with neither, value stays -1 and the last transform is
		// used.
		if (this.transformVarbit != -1) {
			value = VarpTable.getVarbit(this.transformVarbit);
		} else if (this.transformVarp != -1) {
			value = VarpTable.varpValues[this.transformVarp];
		}
		int id;
		// The last entry is the fallback, not a selectable value. With 3 transforms, values 0 and
		// 1 pick their own entry and any other value picks entry 2.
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
		// Variants with id -1 are skipped. With transforms, the definition's own sound fields are
		// not checked.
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
			// &= instead of && so every model is asked for, not only those up to the first missing
			// one.
			loaded &= secondaryArchive.tryLoadGroup(this.modelIds[i], 227301890);
		}
		return loaded;
	}

	/**
	 * The scene entity for this object at the given shape and orientation, fitted to the tile
	 * heights.
	 */
	public Renderable buildModel(int shape, int orientation, int[][] heights, int x, int height, int y, int guard) {
		// The project has no mesh code: ModelRender is a blank placeholder, built once the
		// object's model files are in the model archive, with one box as wide as the object's
		// tiles (turned with it) and a tile tall, by which the mouse picks it
		// (ModelRender.renderFrame), as an actor's (Actor.getChild).
		if (this.modelIds == null || !this.isLoadable(0)) {
			// Also null when the object lists no models.
			return null;
		}
		ModelRender model = new ModelRender();
		// Odd orientations swap the sides: a 2 by 1 object at orientation 1 gets halfX 64 and
		// halfY 128, at 64 units per tile of size.
		int halfX = ((orientation & 1) == 0 ? this.sizeX * 1982522955 : this.sizeY * 1688733667) * 64;
		int halfY = ((orientation & 1) == 0 ? this.sizeY * 1688733667 : this.sizeX * 1982522955) * 64;
		model.boxes.add(new BoundingBox(0, -64, 0, halfX, 64, halfY));
		return model;
	}

	public Renderable createModel(int shape, int orientation, int[][] heights, int x, int height, int y, short guard) {
		// Same result as buildModel; the short guard is replaced by a fixed int.
		return this.buildModel(shape, orientation, heights, x, height, y, 108075600);
	}
}
