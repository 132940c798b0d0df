package unnamed;

/**
 * The objects placed on the map's tiles, by plane, x and y: one floor decoration, one boundary
 * (a wall of up to two pieces), one wall decoration and up to five game objects per tile. Each
 * object keeps its tag (see LabelledValue.packKey) and its config ((orientation << 6) + type).
 * The camera angles of the last drawn frame are kept as 16.16 sines and cosines, in the form the
 * mouse picking test reads them (see draw).
 */
public class Scene {

	/**
	 * draw sets these, and every drawObject call in the same frame reads them. Their names do not
	 * match the angles they hold (see draw).
	 */
	static int sinYaw;
	static int cosYaw;
	static int sinPitch;
	static int cosPitch;
	static final int MAX_OBJECTS = 5;

	/**
	 * The body behind the host hook BitBuffer.addNpcToMenu: adds the menu entries of the NPC at
	 * slot index, under the mouse at scene tile (x, y): its definition's options, option 0 at the
	 * top, with opcodes 9 to 13 (SceneState.invokeMenuAction).
	 */
	static final void copy$addNpcToMenu(ActorNpc npc, int index, int x, int y, int guard) {
		// Walked from 4 down to 0, so option 0 is added last and ends up on top.
		for (int option = 4; option >= 0; --option) {
			if (npc.definition.actions[option] != null) {
				IntStack.insertMenuItem(npc.definition.actions[option], SessionManager.colorTag(0xffff00, 0) + npc.definition.name, 9 + option, index, x, y, (byte) 1);
			}
		}
	}

	final int planes;
	final int width;
	final int height;
	final int[][][] heights;
	final Tile[][][] tiles;

	static final class Tile {
		Renderable floor;
		long floorTag;
		int floorConfig;
		int floorHeight;
		Renderable wall;
		Renderable wall2;
		int wallOrientation;
		int wallOrientation2;
		long wallTag;
		int wallConfig;
		int wallHeight;
		Renderable decor;
		Renderable decor2;
		int decorOrientation;
		int decorOrientation2;
		int decorOffsetX;
		int decorOffsetY;
		long decorTag;
		int decorConfig;
		int decorHeight;
		int decorOffset = 16;
		final Renderable[] objects = new Renderable[MAX_OBJECTS];
		final long[] objectTags = new long[MAX_OBJECTS];
		final int[] objectConfigs = new int[MAX_OBJECTS];
		final int[] objectHeights = new int[MAX_OBJECTS];
		final int[] objectSizeX = new int[MAX_OBJECTS];
		final int[] objectSizeY = new int[MAX_OBJECTS];
		final int[] objectOrientations = new int[MAX_OBJECTS];
		final int[] objectOriginX = new int[MAX_OBJECTS];
		final int[] objectOriginY = new int[MAX_OBJECTS];
		int objectCount;
		/** The ground item pile shown on the tile (see SceneCache.refreshItemPile). */
		Renderable itemPile;
		long itemPileTag;
		int itemPileHeight;

		/** Index of the first game object with its origin at (x, y), or -1. */
		int originObject(int x, int y) {
			for (int i = 0; i < objectCount; i++) {
				// Entries tagged -1 are passed over.
				if (objectOriginX[i] == x && objectOriginY[i] == y && objectTags[i] != -1L) {
					return i;
				}
			}
			return -1;
		}
	}

	public Scene(int planes, int width, int height, int[][][] heights) {
		this.planes = planes;
		this.width = width;
		this.height = height;
		this.heights = heights;
		// Tiles are made on first use by tile(), so every direct lookup must allow null.
		this.tiles = new Tile[planes][width][height];
	}

	/**
	 * Creates the tile when missing. Read-only lookups index tiles directly so they never
	 * allocate.
	 */
	Tile tile(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile == null) {
			tile = new Tile();
			this.tiles[plane][x][y] = tile;
		}
		return tile;
	}

	/** Shows renderable as the ground item pile of the tile. */
	void setItemPile(int plane, int x, int y, int height, Renderable renderable, long tag) {
		Tile tile = this.tile(plane, x, y);
		tile.itemPile = renderable;
		tile.itemPileTag = tag;
		tile.itemPileHeight = height;
	}

	void removeItemPile(int plane, int x, int y) {
		// Never creates a tile just to clear it.
		Tile tile = this.tiles[plane][x][y];
		if (tile != null) {
			tile.itemPile = null;
		}
	}

	/** A floor decoration (type 22). */
	void addWall(int plane, int x, int y, int height, Renderable renderable, long tag, int config) {
		// A null renderable leaves the tile unchanged.
		if (renderable != null) {
			Tile tile = this.tile(plane, x, y);
			tile.floor = renderable;
			tile.floorTag = tag;
			tile.floorConfig = config;
			tile.floorHeight = height;
		}
	}

	/** A boundary of up to two pieces, each with its direction flags. */
	void addLocationPair(int plane, int x, int y, int height, Renderable first, Renderable second, int orientation, int orientation2, long tag, int config) {
		// The tile stays unchanged only when both pieces are null. One piece alone replaces both.
		if (first != null || second != null) {
			Tile tile = this.tile(plane, x, y);
			tile.wall = first;
			tile.wall2 = second;
			tile.wallOrientation = orientation;
			tile.wallOrientation2 = orientation2;
			tile.wallTag = tag;
			tile.wallConfig = config;
			tile.wallHeight = height;
		}
	}

	/** A wall decoration of up to two pieces, moved by offsetX and offsetY. */
	void addLocationDual(int plane, int x, int y, int height, Renderable first, Renderable second, int orientation, int orientation2, int offsetX, int offsetY, long tag, int config) {
		// A second piece without a first is ignored.
		if (first != null) {
			Tile tile = this.tile(plane, x, y);
			tile.decor = first;
			tile.decor2 = second;
			tile.decorOrientation = orientation;
			tile.decorOrientation2 = orientation2;
			tile.decorOffsetX = offsetX;
			tile.decorOffsetY = offsetY;
			tile.decorTag = tag;
			tile.decorConfig = config;
			tile.decorHeight = height;
		}
	}

	/**
	 * A game object covering sizeX by sizeY tiles from (x, y). Returns false when it leaves the
	 * map or a covered tile already holds MAX_OBJECTS objects.
	 */
	boolean addLocationSized(int plane, int x, int y, int height, int sizeX, int sizeY, Renderable renderable, int orientation, long tag, int config) {
		if (renderable == null) {
			return true;
		}
		// Checked before any change, so a rejected object leaves every tile as it was.
		if (x < 0 || y < 0 || x + sizeX > this.width || y + sizeY > this.height) {
			return false;
		}
		// Every covered tile is checked first, so placement is all or nothing. A 2 by 3 object
		// takes one slot on each of 6 tiles.
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tiles[plane][tx][ty];
				if (tile != null && tile.objectCount >= MAX_OBJECTS) {
					return false;
				}
			}
		}
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tile(plane, tx, ty);
				// Each covered tile gets its own entry with the shared origin. draw uses that
				// origin to draw the object once.
				int slot = tile.objectCount++;
				tile.objects[slot] = renderable;
				tile.objectTags[slot] = tag;
				tile.objectConfigs[slot] = config;
				tile.objectHeights[slot] = height;
				tile.objectSizeX[slot] = sizeX;
				tile.objectSizeY[slot] = sizeY;
				tile.objectOrientations[slot] = orientation;
				tile.objectOriginX[slot] = x;
				tile.objectOriginY[slot] = y;
			}
		}
		return true;
	}

	/** Sets how far the wall decoration on the tile stands out from its wall. */
	void setLocationOffset(int plane, int x, int y, int offset) {
		this.tile(plane, x, y).decorOffset = offset;
	}

	/** The tag of the boundary on the tile, or 0 when there is none. */
	long getLocationKey(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		// The tag counts only while a piece is present, so a removed boundary reads 0.
		return tile == null || (tile.wall == null && tile.wall2 == null) ? 0L : tile.wallTag;
	}

	/** The tag of the wall decoration on the tile, or 0. */
	long getWallDecorationTag(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || tile.decor == null ? 0L : tile.decorTag;
	}

	/** The tag of the boundary on the tile, or 0. */
	long getBoundaryObjectTag(int plane, int x, int y) {
		return this.getLocationKey(plane, x, y);
	}

	/** The tag of the first location placed with its origin on the tile, or 0. */
	long getGameObjectTag(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile != null) {
			for (int i = 0; i < tile.objectCount; i++) {
				// Entries tagged -1 are passed over.
				if (tile.objectOriginX[i] == x && tile.objectOriginY[i] == y && tile.objectTags[i] != -1L) {
					return tile.objectTags[i];
				}
			}
		}
		return 0L;
	}

	/** The tag of the floor decoration on the tile, or 0. */
	long getFloorDecorationTag(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || tile.floor == null ? 0L : tile.floorTag;
	}

	/** The tile when it holds a boundary, else null. */
	Tile getSlotA(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || (tile.wall == null && tile.wall2 == null) ? null : tile;
	}

	/** The tile when it holds a wall decoration, else null. */
	Tile getSlotB(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || tile.decor == null ? null : tile;
	}

	/** The tile when a game object has its origin on it, else null (see Tile.originObject). */
	Tile getKeySlot(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || tile.originObject(x, y) < 0 ? null : tile;
	}

	/** The tile when it holds a floor decoration, else null. */
	Tile getRendererSlot(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || tile.floor == null ? null : tile;
	}

	/** The config of the object on the tile that has this tag, or -1. */
	int getObjectFlags(int plane, int x, int y, long tag) {
		Tile tile = this.tiles[plane][x][y];
		if (tile == null) {
			return -1;
		}
		// The first tag match wins, checked in this order: boundary, wall decoration, floor
		// decoration, game objects. Only the low 8 bits, (orientation << 6) + type, are returned.
		if ((tile.wall != null || tile.wall2 != null) && tile.wallTag == tag) {
			return tile.wallConfig & 255;
		}
		if (tile.decor != null && tile.decorTag == tag) {
			return tile.decorConfig & 255;
		}
		if (tile.floor != null && tile.floorTag == tag) {
			return tile.floorConfig & 255;
		}
		for (int i = 0; i < tile.objectCount; i++) {
			if (tile.objectTags[i] == tag) {
				return tile.objectConfigs[i] & 255;
			}
		}
		return -1;
	}

	void removeBoundaryObject(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile != null) {
			// Tag and config stay behind but are not read once both pieces are null.
			tile.wall = null;
			tile.wall2 = null;
		}
	}

	void removeWallDecoration(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile != null) {
			tile.decor = null;
			tile.decor2 = null;
		}
	}

	void removeFloorDecoration(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile != null) {
			tile.floor = null;
		}
	}

	/** Removes the first location whose origin is the tile from every tile it covers. */
	void removeGameObject(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile == null) {
			return;
		}
		for (int i = 0; i < tile.objectCount; i++) {
			if (tile.objectOriginX[i] == x && tile.objectOriginY[i] == y && tile.objectTags[i] != -1L) {
				// removeObject matches by renderable, so other objects on the covered tiles stay.
				this.removeObject(plane, tile.objects[i], x, y, tile.objectSizeX[i], tile.objectSizeY[i]);
				return;
			}
		}
	}

	void removeObject(int plane, Renderable renderable, int x, int y, int sizeX, int sizeY) {
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tiles[plane][tx][ty];
				if (tile == null) {
					continue;
				}
				for (int i = 0; i < tile.objectCount; i++) {
					if (tile.objects[i] == renderable) {
						// The last entry moves into the freed slot, so the order of the remaining
						// objects changes. The old last slot is nulled so it no longer holds the
						// renderable.
						int last = --tile.objectCount;
						tile.objects[i] = tile.objects[last];
						tile.objectTags[i] = tile.objectTags[last];
						tile.objectConfigs[i] = tile.objectConfigs[last];
						tile.objectHeights[i] = tile.objectHeights[last];
						tile.objectSizeX[i] = tile.objectSizeX[last];
						tile.objectSizeY[i] = tile.objectSizeY[last];
						tile.objectOrientations[i] = tile.objectOrientations[last];
						tile.objectOriginX[i] = tile.objectOriginX[last];
						tile.objectOriginY[i] = tile.objectOriginY[last];
						tile.objects[last] = null;
						// Only the first match on each tile is removed.
						break;
					}
				}
			}
		}
	}

	/**
	 * Adds a moving entity for this frame only, at fine coordinates (x, y) (128 per tile), on
	 * every tile within size of it. Such entities carry tag -1 unless given one, and
	 * clearTempObjects removes them all.
	 */
	boolean addEntity(int plane, int x, int y, int height, int size, Renderable entity, int orientation, long tag, boolean flag) {
		if (entity == null) {
			return true;
		}
		// x 640 with size 64 spans 576 >> 7 = 4 to 704 >> 7 = 5, so tiles 4 and 5.
		int minX = x - size >> 7;
		int minY = y - size >> 7;
		int maxX = x + size >> 7;
		int maxY = y + size >> 7;
		// Here the maximum tile is inclusive, hence >= against width and height.
		if (minX < 0 || minY < 0 || maxX >= this.width || maxY >= this.height) {
			return false;
		}
		for (int tx = minX; tx <= maxX; tx++) {
			for (int ty = minY; ty <= maxY; ty++) {
				Tile tile = this.tiles[plane][tx][ty];
				// Temporary entities take no tile slot, yet a full tile still refuses one.
				if (tile != null && tile.objectCount >= MAX_OBJECTS) {
					return false;
				}
			}
		}
		// Seven parallel lists. All must be added to and cleared together so that index i always
		// refers to the same entity.
		this.tempEntities.add(entity);
		this.tempPlanes.add(plane);
		this.tempX.add(x);
		this.tempY.add(y);
		this.tempHeights.add(height);
		this.tempOrientations.add(orientation);
		this.tempTags.add(tag);
		return true;
	}

	/** The lowest plane drawn (see draw); set once a map region is built. */
	int minLevel;

	void setMinLevel(int level) {
		this.minLevel = level;
	}

	/** Empties every tile and drops the entities added by addEntity, before a new region is built. */
	void clear() {
		for (int plane = 0; plane < this.planes; plane++) {
			for (int x = 0; x < this.width; x++) {
				// Drops the tiles themselves. tile() makes new ones on next use.
				java.util.Arrays.fill(this.tiles[plane][x], null);
			}
		}
		this.clearTempObjects();
	}

	/** Drops the entities added by addEntity. */
	void clearTempObjects() {
		this.tempEntities.clear();
		this.tempPlanes.clear();
		this.tempX.clear();
		this.tempY.clear();
		this.tempHeights.clear();
		this.tempOrientations.clear();
		this.tempTags.clear();
	}

	final java.util.ArrayList<Renderable> tempEntities = new java.util.ArrayList<Renderable>();
	final java.util.ArrayList<Integer> tempPlanes = new java.util.ArrayList<Integer>();
	final java.util.ArrayList<Integer> tempX = new java.util.ArrayList<Integer>();
	final java.util.ArrayList<Integer> tempY = new java.util.ArrayList<Integer>();
	final java.util.ArrayList<Integer> tempHeights = new java.util.ArrayList<Integer>();
	final java.util.ArrayList<Integer> tempOrientations = new java.util.ArrayList<Integer>();
	final java.util.ArrayList<Long> tempTags = new java.util.ArrayList<Long>();

	/**
	 * Draws everything on planes 0 to maxPlane, seen from the camera at (cameraX, cameraY,
	 * cameraZ) (fine coordinates, y up being negative) with the given pitch and yaw (2048 per
	 * turn). Each object gets its orientation, the camera sines and cosines and its position
	 * relative to the camera.
	 */
	void draw(int cameraX, int cameraY, int cameraZ, int pitch, int yaw, int maxPlane) {
		// The picking test (PlayerKit.isVisibleInView) turns the mouse's ray back with these: it
		// reads the "yaw" pair as a quarter turn less the pitch and the "pitch" pair as the yaw
		// less a quarter turn. So the ray meets what StorageType.projectToScreen puts under the mouse.
		sinPitch = Rasterizer3DHelper.sinTable[yaw - 512 & 2047];
		cosPitch = Rasterizer3DHelper.cosTable[yaw - 512 & 2047];
		sinYaw = Rasterizer3DHelper.sinTable[512 - pitch & 2047];
		cosYaw = Rasterizer3DHelper.cosTable[512 - pitch & 2047];
		// Starts at minLevel. A maxPlane at or above planes is cut off.
		for (int plane = this.minLevel; plane <= maxPlane && plane < this.planes; plane++) {
			for (int x = 0; x < this.width; x++) {
				for (int y = 0; y < this.height; y++) {
					Tile tile = this.tiles[plane][x][y];
					if (tile == null) {
						continue;
					}
					// The +64 moves to the tile's centre, half of 128. Tile (3, 5) with the camera
					// at 0 gives (448, 704).
					int fineX = (x << 7) + 64 - cameraX;
					int fineY = (y << 7) + 64 - cameraZ;
					drawObject(tile.floor, 0, fineX, tile.floorHeight - cameraY, fineY, tile.floorTag);
					drawObject(tile.wall, 0, fineX, tile.wallHeight - cameraY, fineY, tile.wallTag);
					drawObject(tile.wall2, 0, fineX, tile.wallHeight - cameraY, fineY, tile.wallTag);
					// Only the first wall decoration piece is moved by the offsets.
					drawObject(tile.decor, 0, fineX + tile.decorOffsetX, tile.decorHeight - cameraY, fineY + tile.decorOffsetY, tile.decorTag);
					drawObject(tile.decor2, 0, fineX, tile.decorHeight - cameraY, fineY, tile.decorTag);
					drawObject(tile.itemPile, 0, fineX, tile.itemPileHeight - cameraY, fineY, tile.itemPileTag);
					for (int i = 0; i < tile.objectCount; i++) {
						// An object covering several tiles is listed on each of them. It is drawn
						// only from its origin tile, so it appears once.
						if (tile.objectOriginX[i] == x && tile.objectOriginY[i] == y) {
							// Centred on its footprint: a 2 by 2 object at tile (3, 3) centres at
							// 3 * 128 + 128 = 512.
							int centerX = (x << 7) + (tile.objectSizeX[i] << 6) - cameraX;
							int centerY = (y << 7) + (tile.objectSizeY[i] << 6) - cameraZ;
							drawObject(tile.objects[i], tile.objectOrientations[i], centerX, tile.objectHeights[i] - cameraY, centerY, tile.objectTags[i]);
						}
					}
				}
			}
		}
		for (int i = 0; i < this.tempEntities.size(); i++) {
			// Temporary entities ignore minLevel. Only maxPlane is checked.
			if (this.tempPlanes.get(i) <= maxPlane) {
				// Their coordinates are already fine, so no centring is added.
				drawObject(this.tempEntities.get(i), this.tempOrientations.get(i), this.tempX.get(i) - cameraX, this.tempHeights.get(i) - cameraY, this.tempY.get(i) - cameraZ, this.tempTags.get(i));
			}
		}
	}

	/**
	 * Draws the actor's overhead elements in the viewport (x, y, width, height): a player's name
	 * when the name settings show it (CachedStream.isInteractable), its overhead text, its health
	 * bars and its hitsplats. offset is the actor's place in the drawing order.
	 */
	static void copy$drawActor2d(Actor actor, int x, int y, int width, int height, int offset, byte guard) {
		int head = actor.getModelHeight();
		int cycle = 538624397 * client.cycle;
		if (actor instanceof Actor2) {
			Actor2 player = (Actor2) actor;
			// The name sits 15 units above the model top, higher than the overhead text.
			if (player.identity != null && CachedStream.isInteractable(player, 1000000000) && projectOver(actor, head + 15)) {
				ScriptCommands.secondaryFont.drawTextCentered(player.identity.getOriginal(0), x + client.projectedX * -797919909, y + client.projectedY * 1954584333 - 3, 0xffffff, 0);
			}
		}
		if (actor.overheadText != null && actor.overheadTextCycle * -1723863083 > 0 && projectOver(actor, head)) {
			int colour = 0xffff00;
			if (actor instanceof Actor2) {
				int code = ((Actor2) actor).textColor * 328219357;
				if (code >= 1 && code <= 5) {
					// Codes 1 to 5 pick red, green, cyan, magenta and white. Any other code keeps
					// yellow.
					colour = new int[] { 0xff0000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffffff }[code - 1];
				}
			}
			ScriptCommands.primaryFont.drawTextCentered(actor.overheadText, x + client.projectedX * -797919909, y + client.projectedY * 1954584333, colour, 0);
		}
		int barY = 0;
		for (HealthBarUpdate bar = (HealthBarUpdate) actor.healthBars.firstNode(); bar != null; bar = (HealthBarUpdate) actor.healthBars.nextBucketNode()) {
			int start = bar.cycle * -1580888811;
			int duration = bar.cycleOffset * -1022084677;
			// A bar stays shown for HITSPLAT_CYCLES after its change ends.
			if (cycle < start || cycle > start + duration + Actor2.HITSPLAT_CYCLES) {
				continue;
			}
			// Every bar projects to the same point, so if it is off screen once, none can be
			// drawn.
			if (!projectOver(actor, head + 15)) {
				break;
			}
			// The ratio moves from healthRatio to health over duration cycles; 30 is a full bar.
			int ratio = bar.getHealthRatio();
			if (duration > 0 && cycle < start + duration) {
				// healthRatio 30 moving to 10 over 20 cycles, 5 cycles in, gives 30 + (-20) * 5 /
				// 20 = 25.
				ratio += (bar.getHealth() - ratio) * (cycle - start) / duration;
			} else if (duration > 0) {
				ratio = bar.getHealth();
			}
			// Clamped so the green and red parts always fill exactly 30 pixels.
			ratio = Math.max(0, Math.min(30, ratio));
			int barX = x + client.projectedX * -797919909 - 15;
			int top = y + client.projectedY * 1954584333 - 3 + barY;
			Rasterizer2D.fillRectangle(barX, top, ratio, 5, 0x00ff00);
			Rasterizer2D.fillRectangle(barX + ratio, top, 30 - ratio, 5, 0xff0000);
			// Each further bar sits 7 pixels higher: 5 pixels tall plus a 2-pixel gap.
			barY -= 7;
		}
		for (int slot = 0; slot < 4; ++slot) {
			int end = actor.hitSplatCycles[slot];
			// A splat shows during the HITSPLAT_CYCLES before its end cycle.
			if (cycle >= end || cycle < end - Actor2.HITSPLAT_CYCLES || !projectOver(actor, head / 2)) {
				continue;
			}
			// Slot 0 in the middle, 1 above it, 2 to the left and 3 to the right.
			int splatX = x + client.projectedX * -797919909 + (slot == 2 ? -15 : slot == 3 ? 15 : 0);
			int splatY = y + client.projectedY * 1954584333 + (slot == 1 ? -20 : slot >= 2 ? -10 : 0);
			int value = actor.hitSplatValues[slot];
			// Positive values are drawn on red, zero or below on blue.
			Rasterizer2D.fillCircleAlpha(splatX, splatY, 8, value > 0 ? 0xc00000 : 0x0000c0, 256);
			ScriptCommands.secondaryFont.drawTextCentered(Integer.toString(value), splatX, splatY + 4, 0xffffff, 0);
			// The second value is drawn below the first, and only when both its type and value are
			// set.
			if (actor.hitSplatTypes2[slot] != -1 && actor.hitSplatValues2[slot] != -1) {
				ScriptCommands.secondaryFont.drawTextCentered(Integer.toString(actor.hitSplatValues2[slot]), splatX, splatY + 16, 0xffffff, 0);
			}
		}
	}

	/** Projects the point height units above the actor; false when it is not on the screen. */
	static boolean projectOver(Actor actor, int height) {
		VarcStore.sendVarcUpdate(actor, height, (byte) 0);
		// A projected x of -1 marks a point off the screen.
		return client.projectedX * -797919909 != -1;
	}

	static void drawObject(Renderable renderable, int orientation, int x, int y, int z, long tag) {
		if (renderable != null) {
			renderable.renderFrame(orientation, sinPitch, cosPitch, sinYaw, cosYaw, x, y, z, tag);
		}
	}
}
