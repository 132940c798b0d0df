/*
 * Holds one map square's tile data and fills it from an Archive file: per-level underlay and
 * overlay ids, overlay shapes and rotations, and lists of MapDecoration entries. Each load method
 * returns at once when loaded and decoded are both set. Otherwise it fetches a file through
 * archive.takeFile, hands it to the subclass's decodeBody, and then sets both flags. The per-tile
 * readers consume one flag byte and route it to decodeOverlay for the short form or
 * decodeTileDetail for the full form; decodeTile and decodeTileFull take a flag byte already read.
 * The decoders write into the tile arrays without creating them, so the arrays must be set before
 * any tile is read.
 */
package unnamed;

import java.util.LinkedList;

import net.runelite.rs.api.RSAbstractWorldMapData;

public abstract class AbstractMapSquare implements RSAbstractWorldMapData
{
	/**
	 * Never used as stored: each loader multiplies it by its own constant before passing it to
	 * takeFile, and groupId is handled the same way.
	 */
	int fileId;
	/**
	 * Indexed [level][x][y]; a zero overlay id in the stream leaves the entry unwritten.
	 */
	short[][][] overlayIds;
	int regionX;
	int regionY;
	int minPlane;
	int planes;
	/**
	 * Indexed [level][x][y][index]; a level whose decoration count is zero keeps whatever entry it
	 * already had.
	 */
	MapDecoration[][][][] locations;
	/**
	 * Set together with decoded by every loader after decodeBody returns; isLoaded, hasData and
	 * isFullyLoaded require both flags.
	 */
	boolean loaded;
	short[][][] underlayIds;
	int groupId = -1036142303;
	/**
	 * Upper six bits of a packed shape byte, so the range is 0 to 63.
	 */
	byte[][][] shapes;
	/**
	 * Low two bits of the same packed byte, so the range is 0 to 3.
	 */
	byte[][][] rotations;
	int offsetX;
	int offsetY;
	/**
	 * Game-world region shown by this square, read as 1432148859 * baseX and 1902667505 * baseY;
	 * regionX and regionY are where it lies on the map.
	 */
	int baseX;
	int baseY;
	boolean decoded;

	/**
	 * Returns regionX times a fixed multiplier; getWidth2, getBaseSize, getBaseCount and
	 * getBaseCount2 compute the same product.
	 */
	int getRegionSize() {
		return this.regionX * 178731789;
	}

	/**
	 * Reads a full-form tile in stream order: the level-0 underlay id, then the overlays if bit 1
	 * is set, then the decorations if bit 2 is set. Example: flags 0x1E gives layerCount 1 + (24
	 * >> 3) = 4, with both overlays and decorations present.
	 */
	void decodeTile(int x, int y, Buffer buffer, int flags) {
		// bits 3-4 hold the number of decoration layers minus one
		int layerCount = 1 + ((flags & 24) >> 3);
		boolean hasOverlays = (flags & 2) != 0;
		boolean hasDecorations = (4 & flags) != 0;
		this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort((byte) 126);
		if (hasOverlays) {
			// The overlay count comes from the stream, not from layerCount, and must stay below
			// the first dimension of overlayIds or the write throws.
			int overlayCount = buffer.readUnsignedByte(-836196719);

			for (int level = 0; level < overlayCount; ++level) {
				int overlayId = buffer.readUnsignedShort((byte) 113);
				// A zero id consumes no shape byte, so the next read is the following level's id.
				if (overlayId != 0) {
					this.overlayIds[level][x][y] = (short) overlayId;
					int shapeData = buffer.readUnsignedByte(-222334861);
					// Example: shapeData 45 gives shape 45 >> 2 = 11 and rotation 45 & 3 = 1.
					this.shapes[level][x][y] = (byte) (shapeData >> 2);
					this.rotations[level][x][y] = (byte) (shapeData & 3);
				}
			}
		}

		if (hasDecorations) {
			for (int level = 0; level < layerCount; ++level) {
				int decorationCount = buffer.readUnsignedByte(-1025440920);
				if (0 != decorationCount) {
					// The array is sized exactly to the count read, so each slot is filled by the
					// loop below.
					this.locations[level][x][y] = new MapDecoration[decorationCount];

					for (int index = 0; index < decorationCount; ++index) {
						int objectId = buffer.readUnsignedShort(-1351801552);
						int shapeData = buffer.readUnsignedByte(-1452893667);
						// Object id, shape and rotation are split from the packed byte the same
						// way as for overlays.
						this.locations[level][x][y][index] = new MapDecoration(objectId, shapeData >> 2, shapeData & 3);
					}
				}
			}
		}
	}

	/**
	 * Drops every tile array and both load flags, so the next loader call fetches and decodes the
	 * file again; resetTileData and clearArrays do the same.
	 */
	void clearData() {
		this.underlayIds = (short[][][]) null;
		this.overlayIds = (short[][][]) null;
		this.shapes = (byte[][][]) null;
		this.rotations = (byte[][][]) null;
		this.locations = (MapDecoration[][][][]) null;
		this.loaded = false;
		this.decoded = false;
	}

	void resetTileData(int check) {
		try {
			this.underlayIds = (short[][][]) null;
			this.overlayIds = (short[][][]) null;
			this.shapes = (byte[][][]) null;
			this.rotations = (byte[][][]) null;
			this.locations = (MapDecoration[][][][]) null;
			this.loaded = false;
			this.decoded = false;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through Cp1252Codec.wrapException with a tag for
			// this method; every try block in the class follows this pattern.
			throw Cp1252Codec.wrapException(e, "kl.am(" + ')');
		}
	}

	/**
	 * Reads the flag byte for tile (x, y) and dispatches on it; a zero byte carries nothing
	 * further. When check is 1640320318, the zero and short-form branches throw
	 * IllegalStateException instead.
	 */
	void decodeTileFlags(int x, int y, Buffer buffer, int check) {
		try {
			int flags = buffer.readUnsignedByte(-1764762041);
			if (flags == 0) {
				if (check == 1640320318) {
					throw new IllegalStateException();
				}
			} else {
				// bit 0 selects the short form with a single overlay
				if (0 != (flags & 1)) {
					if (check == 1640320318) {
						throw new IllegalStateException();
					}
					this.decodeOverlay(x, y, buffer, flags, 660851776);
				} else {
					// The full-form branch passes a negative value, so decodeTileDetail's guards
					// never fire from here.
					this.decodeTileDetail(x, y, buffer, flags, (byte) -59);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.ac(" + ')');
		}
	}

	/**
	 * Short form: if bit 1 is set, the level-0 overlay id is read first, then the level-0 underlay
	 * id, the reverse of the full form's order. No shape, rotation or decoration data follows. A
	 * check of 616895541 throws when the overlay bit is set.
	 */
	void decodeOverlay(int x, int y, Buffer buffer, int flags, int check) {
		try {
			boolean overlayBit = (flags & 2) != 0;
			boolean overlayPresent;
			if (overlayBit) {
				if (check == 616895541) {
					throw new IllegalStateException();
				}
				overlayPresent = true;
			} else {
				overlayPresent = false;
			}
			boolean hasOverlay = overlayPresent;
			if (hasOverlay) {
				if (check == 616895541) {
					throw new IllegalStateException();
				}
				this.overlayIds[0][x][y] = (short) buffer.readUnsignedShort((byte) -37);
			}
			this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort((byte) 51);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.ae(" + ')');
		}
	}

	/**
	 * Same test as hasData and as isFullyLoaded with a zero argument.
	 */
	boolean isLoaded() {
		return this.loaded && this.decoded;
	}

	/**
	 * Parses a whole file; each loader wraps the fetched bytes in a new Buffer. If decodeBody
	 * throws, the flags stay false.
	 */
	abstract void decodeBody(Buffer buffer, byte check);

	int getWidth2(int check) {
		try {
			return this.regionX * 178731789;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.bp(" + ')');
		}
	}

	/**
	 * Returns regionY times a fixed multiplier; getScaledWidth and getScaledHeight use other
	 * multipliers on the same field.
	 */
	int getHeight2(int check) {
		try {
			return this.regionY * -104609509;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.bz(" + ')');
		}
	}

	/**
	 * Same dispatch as decodeTileFlags without a check argument; the values it passes on never
	 * reach the IllegalStateException paths in decodeOverlay or decodeTileDetail.
	 */
	void decodeTileLayer(int x, int y, Buffer buffer) {
		int flags = buffer.readUnsignedByte(-1525469369);
		if (flags == 0) {
		} else {
			boolean shortForm = 0 != (flags & 1);
			if (shortForm) {
				this.decodeOverlay(x, y, buffer, flags, -1828124807);
			} else {
				this.decodeTileDetail(x, y, buffer, flags, (byte) -51);
			}
		}
	}

	/**
	 * Declared for subclasses; nothing in this class calls it.
	 */
	abstract void decodeHeader(Buffer buffer);

	/**
	 * A null result from takeFile leaves both flags false, so a later call tries again. Each
	 * loader computes group and file indices with its own multipliers; only loadMapFile and
	 * tryLoad share a pair.
	 */
	void loadFromArchive(Archive archive) {
		if (this.isFullyLoaded((byte) 0)) {
		} else {
			byte[] data = archive.takeFile(1465144664 * this.groupId, -787998329 * this.fileId, 1588166689);
			if (null != data) {
				this.decodeBody(new Buffer(data), (byte) 78);
				this.loaded = true;
				this.decoded = true;
			}
		}
	}

	/**
	 * Both flags start false, so the first load call reads the file.
	 */
	AbstractMapSquare() {
		this.fileId = -1859769355;
		new LinkedList<>();
		this.loaded = false;
		this.decoded = false;
	}

	int getBaseSize() {
		return this.regionX * 178731789;
	}

	/**
	 * Same layout as decodeTile, with the flag byte passed in. A non-negative check makes any
	 * reached branch throw IllegalStateException before reading, and every caller here passes a
	 * negative value.
	 */
	void decodeTileDetail(int x, int y, Buffer buffer, int flags, byte check) {
		try {
			int layerCount = 1 + ((flags & 24) >> 3);
			boolean overlayBit = (flags & 2) != 0;
			boolean overlaysPresent;
			if (overlayBit) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				overlaysPresent = true;
			} else {
				overlaysPresent = false;
			}
			boolean hasOverlays = overlaysPresent;
			boolean hasDecorations = 0 != (flags & 4);
			// The underlay is read unconditionally before the overlay and decoration blocks, so
			// the stream must always start the full form with it.
			this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort((byte) -38);
			if (hasOverlays) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				int overlayCount = buffer.readUnsignedByte(-1296727217);

				for (int level = 0; level < overlayCount; ++level) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
					int overlayId = buffer.readUnsignedShort((byte) -43);
					if (overlayId != 0) {
						this.overlayIds[level][x][y] = (short) overlayId;
						int shapeData = buffer.readUnsignedByte(-212971462);
						this.shapes[level][x][y] = (byte) (shapeData >> 2);
						this.rotations[level][x][y] = (byte) (shapeData & 3);
					}
				}
			}

			if (hasDecorations) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				for (int level = 0; level < layerCount; ++level) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
					int decorationCount = buffer.readUnsignedByte(-1477463661);
					if (0 == decorationCount) {
						if (check >= 0) {
							throw new IllegalStateException();
						}
					} else {
						// Each nonzero count replaces the level's previous array; duplicate ids
						// within one tile are kept as separate entries.
						this.locations[level][x][y] = new MapDecoration[decorationCount];

						for (int index = 0; index < decorationCount; ++index) {
							int objectId = buffer.readUnsignedShort(-1530341646);
							int shapeData = buffer.readUnsignedByte(-1516470739);
							this.locations[level][x][y][index] = new MapDecoration(objectId, shapeData >> 2, shapeData & 3);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.ak(" + ')');
		}
	}

	/**
	 * Same steps as loadFromArchive with the multiplier pair shared by tryLoad.
	 */
	void loadMapFile(Archive archive) {
		if (this.isFullyLoaded((byte) 0)) {
		} else {
			byte[] data = archive.takeFile(991622431 * this.groupId, 727914403 * this.fileId, -597584269);
			if (null != data) {
				this.decodeBody(new Buffer(data), (byte) 88);
				this.loaded = true;
				this.decoded = true;
			}
		}
	}

	/**
	 * Shares the group multiplier of loadMapFile but uses a different file multiplier.
	 */
	void loadLandscape(Archive archive) {
		if (this.isFullyLoaded((byte) 0)) {
		} else {
			byte[] data = archive.takeFile(991622431 * this.groupId, -897515618 * this.fileId, 1836249778);
			if (null != data) {
				this.decodeBody(new Buffer(data), (byte) 110);
				this.loaded = true;
				this.decoded = true;
			}
		}
	}

	/**
	 * True only when loaded and decoded are both set; with both set, a nonzero check throws
	 * IllegalStateException, and every loader here passes 0.
	 */
	boolean isFullyLoaded(byte check) {
		try {
			boolean fullyLoaded;
			if (this.loaded && this.decoded) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				fullyLoaded = true;
			} else {
				fullyLoaded = false;
			}
			return fullyLoaded;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.aa(" + ')');
		}
	}

	/**
	 * Identical effect to clearData.
	 */
	void clearArrays() {
		this.underlayIds = (short[][][]) null;
		this.overlayIds = (short[][][]) null;
		this.shapes = (byte[][][]) null;
		this.rotations = (byte[][][]) null;
		this.locations = (MapDecoration[][][][]) null;
		this.loaded = false;
		this.decoded = false;
	}

	/**
	 * Same flag-byte dispatch as decodeTileLayer.
	 */
	void decodeTileOptional(int x, int y, Buffer buffer) {
		int flags = buffer.readUnsignedByte(237621281);
		if (flags == 0) {
		} else {
			boolean shortForm = 0 != (flags & 1);
			if (shortForm) {
				this.decodeOverlay(x, y, buffer, flags, -1508474119);
			} else {
				this.decodeTileDetail(x, y, buffer, flags, (byte) -55);
			}
		}
	}

	/**
	 * Same fetch as loadMapFile, but check must be -1645561353; otherwise it throws once the
	 * square is loaded or once data arrives. With null data and an unloaded square, no check is
	 * made.
	 */
	void tryLoad(Archive archive, int check) {
		try {
			if (this.isFullyLoaded((byte) 0)) {
				if (check != -1645561353) {
					throw new IllegalStateException();
				}
			} else {
				byte[] data = archive.takeFile(991622431 * this.groupId, this.fileId * 727914403, 887777370);
				if (null != data) {
					if (check != -1645561353) {
						throw new IllegalStateException();
					}
					this.decodeBody(new Buffer(data), (byte) 63);
					this.loaded = true;
					this.decoded = true;
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.aq(" + ')');
		}
	}

	/**
	 * Same flag-byte dispatch as decodeTileLayer.
	 */
	void decodeTileAlt(int x, int y, Buffer buffer) {
		int flags = buffer.readUnsignedByte(-1778865846);
		if (flags == 0) {
		} else {
			boolean shortForm = 0 != (flags & 1);
			if (shortForm) {
				this.decodeOverlay(x, y, buffer, flags, 379252130);
			} else {
				this.decodeTileDetail(x, y, buffer, flags, (byte) -34);
			}
		}
	}

	/**
	 * Same flag-byte dispatch as decodeTileLayer.
	 */
	void decodeTileExtra(int x, int y, Buffer buffer) {
		int flags = buffer.readUnsignedByte(-1353062262);
		if (flags == 0) {
		} else {
			boolean shortForm = 0 != (flags & 1);
			if (shortForm) {
				this.decodeOverlay(x, y, buffer, flags, 1606326547);
			} else {
				this.decodeTileDetail(x, y, buffer, flags, (byte) -112);
			}
		}
	}

	/**
	 * Declared for subclasses; nothing in this class calls it.
	 */
	abstract void decodeExtra(Buffer buffer);

	/**
	 * Performs the same reads and writes as decodeTile for a flag byte the caller has already
	 * consumed.
	 */
	void decodeTileFull(int x, int y, Buffer buffer, int flags) {
		int layerCount = 1 + ((flags & 24) >> 3);
		boolean hasOverlays = (flags & 2) != 0;
		boolean hasDecorations = (4 & flags) != 0;
		this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort((byte) -10);
		if (hasOverlays) {
			int overlayCount = buffer.readUnsignedByte(-1451961719);

			for (int level = 0; level < overlayCount; ++level) {
				int overlayId = buffer.readUnsignedShort((byte) 24);
				if (overlayId != 0) {
					this.overlayIds[level][x][y] = (short) overlayId;
					int shapeData = buffer.readUnsignedByte(369711021);
					this.shapes[level][x][y] = (byte) (shapeData >> 2);
					this.rotations[level][x][y] = (byte) (shapeData & 3);
				}
			}
		}

		if (hasDecorations) {
			for (int level = 0; level < layerCount; ++level) {
				int decorationCount = buffer.readUnsignedByte(-28726126);
				if (0 != decorationCount) {
					this.locations[level][x][y] = new MapDecoration[decorationCount];

					for (int index = 0; index < decorationCount; ++index) {
						int objectId = buffer.readUnsignedShort(-702705981);
						int shapeData = buffer.readUnsignedByte(-1994480385);
						this.locations[level][x][y][index] = new MapDecoration(objectId, shapeData >> 2, shapeData & 3);
					}
				}
			}
		}
	}

	/**
	 * Same steps as loadFromArchive with a different multiplier pair.
	 */
	void loadMapSquare(Archive archive) {
		if (this.isFullyLoaded((byte) 0)) {
		} else {
			byte[] data = archive.takeFile(this.groupId * -849764688, this.fileId * 1907577138, -1476340269);
			if (null != data) {
				this.decodeBody(new Buffer(data), (byte) 85);
				this.loaded = true;
				this.decoded = true;
			}
		}
	}

	/**
	 * Same flag-byte dispatch as decodeTileLayer.
	 */
	void decodeTileSimple(int x, int y, Buffer buffer) {
		int flags = buffer.readUnsignedByte(-952075849);
		if (flags == 0) {
		} else {
			boolean shortForm = 0 != (flags & 1);
			if (shortForm) {
				this.decodeOverlay(x, y, buffer, flags, -1297686077);
			} else {
				this.decodeTileDetail(x, y, buffer, flags, (byte) -93);
			}
		}
	}

	int getBaseCount() {
		return this.regionX * 178731789;
	}

	int getBaseCount2() {
		return this.regionX * 178731789;
	}

	boolean hasData() {
		return this.loaded && this.decoded;
	}

	/**
	 * Uses regionY, not regionX, despite its name.
	 */
	int getScaledWidth() {
		return this.regionY * 1596939437;
	}

	int getScaledHeight() {
		return this.regionY * -1556902395;
	}

	/**
	 * Writes the given value straight into client.debugFlag.
	 */
	static void setDebugFlag(boolean enabled, int check) {
		try {
			client.debugFlag = enabled;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.ou(" + ')');
		}
	}

	/**
	 * Passes event straight to ScriptMode.runScript with fixed numeric arguments.
	 */
	public static void preloadCache(ScriptEvent event, int check) {
		try {
			ScriptMode.runScript(event, 500000, 475000, (short) 30357);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.az(" + ')');
		}
	}

	/**
	 * Searches the seventeen SpriteType constants for id through PlayerKit.findById. It falls back
	 * to TYPE_NONE when that returns null, so the result is never null.
	 */
	static SpriteType lookupShape(int id, int check) {
		try {
			SpriteType type = (SpriteType) PlayerKit.findById(new SpriteType[]{SpriteType.TYPE_NONE, SpriteType.TYPE_1, SpriteType.TYPE_2, SpriteType.TYPE_3, SpriteType.TYPE_4, SpriteType.TYPE_5, SpriteType.TYPE_6, SpriteType.TYPE_7, SpriteType.TYPE_8, SpriteType.TYPE_9, SpriteType.TYPE_10, SpriteType.TYPE_11, SpriteType.TYPE_12, SpriteType.TYPE_13, SpriteType.TYPE_14, SpriteType.TYPE_15, SpriteType.TYPE_16}, id, (byte) 115);
			if (type == null) {
				type = SpriteType.TYPE_NONE;
			}

			return type;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kl.an(" + ')');
		}
	}
}
