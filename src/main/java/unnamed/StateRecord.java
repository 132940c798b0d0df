/*
 * Decodes a record made of an id, a flags byte, a slot number and a label from a Buffer, then
 * applies those values to the EntryState stored under that id in an EntryRegistry. Every read
 * override decodes the same layout: a smart id, a signed byte, a smart slot, skipped bytes, then a
 * string. Every write override copies flags into rank, slot into world and label, wrapped in a
 * CacheName, into username, so a read must come first. The static helpers read a length-capped
 * string, load terrain tiles for one chunk of a region, and null a group of static caches.
 */
package unnamed;

public class StateRecord extends AbstractRecord {

	final RecordOwner owner;
	byte flags;
	int slot;
	String label;
	int recordId = 2113049911;

	@Override
	void writeFlags(EntryRegistry registry, byte flag) {
		try {
			EntryState entry = (EntryState) registry.entries.get(recordId * 332451705);
			entry.rank = flags;
			entry.world = -1699029557 * slot;
			entry.username = new CacheName(label);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fl.ah(" + ')');
		}
	}

	@Override
	void readFlags(Buffer buffer, byte flag) {
		try {
			recordId = buffer.readSmart((byte) 62) * -2113049911;
			flags = buffer.readByte(1393193570);
			slot = buffer.readSmart((byte) 85) * 400101277;
			buffer.skipBytes(1418342990);
			label = buffer.readString(-2085423783);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fl.az(" + ')');
		}
	}

	@Override
	void writeCopy(EntryRegistry registry) {
		EntryState entry = (EntryState) registry.entries.get(recordId * 332451705);
		entry.rank = flags;
		entry.world = -1699029557 * slot;
		entry.username = new CacheName(label);
	}

	@Override
	void writeBody(EntryRegistry registry) {
		EntryState entry = (EntryState) registry.entries.get(recordId * 332451705);
		entry.rank = flags;
		entry.world = -1699029557 * slot;
		entry.username = new CacheName(label);
	}

	@Override
	void readCopy(Buffer buffer) {
		recordId = buffer.readSmart((byte) 6) * -2113049911;
		flags = buffer.readByte(1393193570);
		slot = buffer.readSmart((byte) 29) * 400101277;
		buffer.skipBytes(1030905540);
		label = buffer.readString(-24516666);
	}

	@Override
	void readBody(Buffer buffer) {
		recordId = buffer.readSmart((byte) -11) * -2113049911;
		flags = buffer.readByte(1393193570);
		slot = buffer.readSmart((byte) -52) * 400101277;
		buffer.skipBytes(304017187);
		label = buffer.readString(-261453841);
	}

	StateRecord(RecordOwner owner) {
		this.owner = owner;
	}

	@Override
	void readHeader(Buffer buffer) {
		recordId = buffer.readSmart((byte) 68) * -2113049911;
		flags = buffer.readByte(1393193570);
		slot = buffer.readSmart((byte) 98) * 400101277;
		buffer.skipBytes(-1197701722);
		label = buffer.readString(763915485);
	}

	@Override
	void writeHeader(EntryRegistry registry) {
		EntryState entry = (EntryState) registry.entries.get(recordId * 332451705);
		entry.rank = flags;
		entry.world = -1699029557 * slot;
		entry.username = new CacheName(label);
	}

	static final int MAX_RECORDS = 50;

	static final int DEFAULT_LEVEL = 1;

	static int nextId;

	/**
	 * Reads a length, caps it at maxLength (a length of 40 with maxLength 32 decodes 32 bytes),
	 * decodes that many bytes through TextCodec, advances buffer.offset by the count decodeChecked
	 * reports, and converts the bytes from CP1252. Any Exception inside, including the
	 * IllegalStateException raised for a low flag when capping, returns the fixed string "Cabbage"
	 * instead.
	 */
	static String readBoundedString(Buffer buffer, int maxLength, int flag) {
		try {
			try {
				int length = buffer.readSmart(-200549265);
				if (length > maxLength) {
					if (flag <= -1583216861) {
						throw new IllegalStateException();
					}
					length = maxLength;
				}
				byte[] bytes = new byte[length];
				buffer.offset += TextCodec.codec.decodeChecked(buffer.data, 2108162897 * buffer.offset, bytes, 0, length,
						-1825869816) * 1542137265;
				return SceneTileData.decodeCp1252(bytes, 0, length, -1694996834);
			} catch (Exception e) {
				return "Cabbage";
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fl.at(" + ')');
		}
	}

	/**
	 * First clears bit 24 of the collision flags for the 8x8 tiles at baseTileX, baseTileY,
	 * skipping tiles at the edges of the tested bounds. Then it reads every tile record for 4
	 * planes of 64 by 64 from bytes in order, applying only those on the given level whose y lies
	 * in chunkX to chunkX+7 and whose x lies in chunkY to chunkY+7. flag must not be 1.
	 */
	static final void decodeLandscapeRegion(byte[] bytes, int index, int baseTileX, int baseTileY, int level,
			int chunkX, int chunkY, int rotation, int offsetX, int offsetY, SceneState[] scenes, byte flag) {
		try {
			for (int row = 0; row < 8; row++) {
				if (flag == 1) {
					throw new IllegalStateException();
				}
				for (int col = 0; col < 8; col++) {
					if (flag == 1) {
						throw new IllegalStateException();
					}
					if (baseTileX + row > 0 && (baseTileX + row < 103 && baseTileY + col > 0)) {
						if (flag == 1) {
							throw new IllegalStateException();
						}
						if (baseTileY + col < 103) {
							if (flag == 1) {
								throw new IllegalStateException();
							}
							scenes[index].collisionFlags[baseTileX + row][baseTileY + col] &= 0xfeffffff;
						}
					}
				}
			}

			Buffer buffer = new Buffer(bytes);

			for (int plane = 0; plane < 4; plane++) {
				if (flag == 1) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < 64; y++) {
					if (flag == 1) {
						throw new IllegalStateException();
					}
					for (int x = 0; x < 64; x++) {
						if (level == plane) {
							if (flag == 1) {
								throw new IllegalStateException();
							}
							if (y >= chunkX) {
								if (flag == 1) {
									throw new IllegalStateException();
								}
								if (y < 8 + chunkX) {
									if (flag == 1) {
										throw new IllegalStateException();
									}
									if (x >= chunkY) {
										if (flag == 1) {
											throw new IllegalStateException();
										}
										if (x < chunkY + 8) {
											if (flag == 1) {
												throw new IllegalStateException();
											}
											int worldX = baseTileX
													+ TileOrientation.rotateLocalX(y & 7, x & 7, rotation);
											int baseY = baseTileY;
											int localX = y & 7;
											int localY = x & 7;
											// Chooses the rotated offset added to baseTileY:
											// rotation 0 uses localY, 1 uses 7 - localX, 2 uses 7
											// - localY and 3 uses localX; with rotation 1 and
											// localX 2, the offset is 5.
											int quarter = rotation & 3;
											int rotatedX;
											if (quarter == 0) {
												rotatedX = localY;
											} else if (quarter == 1) {
												if (flag == 1) {
													throw new IllegalStateException();
												}
												rotatedX = 7 - localX;
											} else if (2 == quarter) {
												if (flag == 1) {
													throw new IllegalStateException();
												}
												rotatedX = 7 - localY;
											} else {
												rotatedX = localX;
											}
											// The last two coordinates add offsetX and offsetY to
											// the unrotated local position.
											FriendSystem.loadTerrainTile(buffer, index, worldX, rotatedX + baseY,
													baseTileX + offsetX + (y & 7), baseTileY + offsetY + (x & 7), rotation,
													(byte) 4);
											continue;
										}
									}
								}
							}
						}
						// Tiles outside the selected chunk are read and discarded.
						FriendSystem.loadTerrainTile(buffer, 0, -1, -1, 0, 0, 0, (byte) 4);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fl.an(" + ')');
		}
	}

	/**
	 * Nulls these static references; code that reads them afterward sees null until they are set
	 * again.
	 */
	static void clearStaticCaches(int flag) {
		try {
			Renderer2.cache = null;
			OverlayState.pixelBuffer = null;
			SceneState.mapSceneSprites = null;
			PacketType.pending = null;
			PoolRegistry.pools = null;
			LocationCache.cache = null;
			SpriteCache.cache = null;
			Flag.pendingQueue = null;
			FontCache.cache = null;
			FriendSystem.cachedEntries = null;
			LoopOp.cache = null;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fl.go(" + ')');
		}
	}

}
