/*
 * Loads inventory definitions on demand. A static lookup first checks a 64-entry LRU cache. On a
 * miss it takes the file for the id from group 5 of the shared archive, decodes the opcode stream
 * into capacity and caches the result. InventoryDefinition_archive must be assigned before the
 * first cache miss. The class also holds unrelated client-wide statics: a bilinear noise sampler,
 * a music-volume setter that pushes the new level to widget entities and saves it in preferences,
 * and a region shift that rebases actors, ground items, pending spawns and camera statics when the
 * loaded map area moves.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSInvDefinition;

public class InventoryDefinition extends DualNode implements RSInvDefinition {

	/**
	 * Must be assigned before any lookup misses the cache; all three loaders call takeFile on it
	 * with group 5.
	 */
	public static Archive InventoryDefinition_archive;

	public static final int maxOptions = 15;

	/**
	 * Set only by opcode 2, stored as the read unsigned short times a constant; it stays 0 when
	 * the id has no data or its stream has no opcode 2.
	 */
	public int capacity;

	static final int defaultLimit = 30;

	public static final int MAX_PLAYERS = 65536;

	static final int tileMask = 127;

	/**
	 * Holds up to 64 decoded definitions keyed by id, shared by getDefinition, loadDefinition and
	 * fetchDefinition.
	 */
	static LruCache cache;

	static {
		cache = new LruCache(64);
	}

	InventoryDefinition() {
		capacity = 0;
	}

	/**
	 * Handles one opcode that readLoop or readAll has already read. Only opcode 2 has a payload
	 * here, an unsigned short for capacity. A check of 1 or less throws IllegalStateException,
	 * which is rethrown wrapped; both callers pass values above 1.
	 */
	void readOpcode(Buffer buf, int opcode, byte check) {
		try {
			if (opcode == 2) {
				if (check <= 1)
					throw new IllegalStateException();
				this.capacity = buf.readUnsignedShort((byte) -7) * 1672155391;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hr.af(" + ')');
		}
	}

	/**
	 * Same opcode-2 decode as readOpcode, without the check guard or exception wrapping.
	 */
	void readOpcodeValue(Buffer buf, int opcode) {
		if (opcode == 2) {
			this.capacity = buf.readUnsignedShort((byte) -23) * 1672155391;
		}
	}

	void readOpcodeAlt(Buffer buf, int opcode) {
		if (opcode == 2) {
			this.capacity = buf.readUnsignedShort((byte) 77) * 1672155391;
		}
	}

	/**
	 * The value parameter plays the opcode's role; only 2 reads a capacity.
	 */
	void readOpcodeSecond(Buffer buf, int value) {
		if (value == 2) {
			this.capacity = buf.readUnsignedShort((byte) -51) * 1672155391;
		}
	}

	/**
	 * Samples smooth noise at (x, y) on a lattice of the given cell size by combining the four
	 * surrounding lattice values.
	 */
	static final int interpolate(int x, int y, int scale, int check) {
		try {
			int cellX = x / scale;
			// The mask equals x mod scale only when scale is a power of two; for x=37 and scale=16
			// this gives cellX 2 and fractionX 5.
			int fractionX = x & scale - 1;
			int cellY = y / scale;
			int fractionY = y & scale - 1;
			// Samples the four corners of the cell: (cellX, cellY), one step right, one step down
			// and the diagonal.
			int noise00 = SmoothMilliClock.smoothNoise(cellX, cellY, -1865360983);
			int noise10 = SmoothMilliClock.smoothNoise(1 + cellX, cellY, -1691032475);
			int noise01 = SmoothMilliClock.smoothNoise(cellX, cellY + 1, -538275573);
			int noise11 = SmoothMilliClock.smoothNoise(cellX + 1, cellY + 1, -2077233518);
			// Combines the corners along x for rows cellY and cellY+1, then combines those two
			// results along y using fractionY.
			int bottom = MathUtil.interpolate(noise00, noise10, fractionX, scale, -55941866);
			int top = MathUtil.interpolate(noise01, noise11, fractionX, scale, 755545829);
			return MathUtil.interpolate(bottom, top, fractionY, scale, 1801034193);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hr.ai(" + ')');
		}
	}

	/**
	 * Reads opcodes until a 0 byte ends the stream, passing each one to readOpcode; a stream
	 * holding only the 0 byte leaves the defaults.
	 */
	void readLoop(Buffer buf) {
		while (true) {
			int opcode = buf.readUnsignedByte(-319492871);

			if (opcode == 0) {
				return;
			}

			this.readOpcode(buf, opcode, (byte) 78);
		}
	}

	/**
	 * Same loop as readLoop, but any RuntimeException, including a read past the buffer's end, is
	 * rethrown wrapped.
	 */
	void readAll(Buffer buf, int check) {
		try {
			while (true) {
				int opcode = buf.readUnsignedByte(241016421);

				if (opcode == 0) {
					return;
				}

				this.readOpcode(buf, opcode, (byte) 70);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hr.ah(" + ')');
		}
	}

	/**
	 * Returns the cached definition for id or builds a new one. When the archive returns no data,
	 * the default definition (capacity 0) is still cached, so later calls for that id skip the
	 * archive.
	 */
	public static InventoryDefinition getDefinition(int id) {
		InventoryDefinition definition = (InventoryDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = InventoryDefinition_archive.takeFile(5, id, -202429575);
			definition = new InventoryDefinition();
			if (data != null) {
				definition.readAll(new Buffer(data), 276986471);
			}

			cache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Same lookup, decode and caching as getDefinition.
	 */
	public static InventoryDefinition loadDefinition(int id) {
		InventoryDefinition itemDef = (InventoryDefinition) cache.get(id);

		if (itemDef != null) {
			return itemDef;
		} else {
			byte[] data = InventoryDefinition_archive.takeFile(5, id, 1115791869);
			itemDef = new InventoryDefinition();
			if (data != null) {
				Buffer buffer = new Buffer(data);
				itemDef.readAll(buffer, 571230174);
			}

			cache.put(itemDef, id);
			return itemDef;
		}
	}

	/**
	 * Same lookup, decode and caching as getDefinition.
	 */
	public static InventoryDefinition fetchDefinition(int id) {
		InventoryDefinition definition = (InventoryDefinition) cache
				.get(id);

		if (definition != null) {
			return definition;
		} else {
			byte[] data = InventoryDefinition_archive.takeFile(5, id, -117920133);

			definition = new InventoryDefinition();

			if (data != null) {
				definition.readAll(new Buffer(data), -749173969);
			}

			cache.put(definition, id);

			return definition;
		}
	}

	/**
	 * Empties the shared cache, so the next lookup of each id reads the archive again; resetCache
	 * does the same.
	 */
	public static void clearCache() {
		cache.clear();
	}

	public static void resetCache() {
		cache.clear();
	}

	static final void setMasterVolume(int volume, int check) {
		try {
			// Clamps to 0..255, so 300 becomes 255 and -5 becomes 0. A level equal to the stored
			// one skips all work, including the save.
			int clamped = Math.min(Math.max(volume, 0), 255);
			if (clamped != ClientPreferences.current.getMusicVolume(-1723333194)) {
				update:
				{
					// Raising the level from 0 while selectedEntities has entries passes the new
					// level to dispatchSorted with the shared frame, then jumps past the other
					// branches to the save.
					if (ClientPreferences.current.getMusicVolume(-1723333194) == 0) {
						boolean hasSelected = !WidgetManager.selectedEntities.isEmpty();
						boolean selected;
						if (hasSelected) {
							if (check != -2083220223) {
								throw new IllegalStateException();
							}

							selected = true;
						} else {
							selected = false;
						}

						boolean resume = selected;
						if (resume) {
							if (check != -2083220223) {
								return;
							}

							CacheHelper.dispatchSorted(RankComparator.sharedFrame, clamped, -798255773);
							client.musicPending = false;
							break update;
						}
					}

					// A level of 0 calls beginDragAt(0, 0) and clears musicPending.
					if (clamped == 0) {
						WidgetManager.beginDragAt(0, 0);
						client.musicPending = false;
					} else if (!WidgetManager.entities.isEmpty()) {
						if (check != -2083220223) {
							return;
						}

						// Otherwise each non-null entity's depth is set from the new level,
						// multiplied by a constant.
						Iterator iterator = WidgetManager.entities.iterator();

						while (iterator.hasNext()) {
							if (check != -2083220223) {
								throw new IllegalStateException();
							}

							WidgetEntity entity = (WidgetEntity) iterator.next();
							if (entity == null) {
								if (check != -2083220223) {
									return;
								}

								continue;
							}

							entity.depth = clamped * 1450811475;
						}

						// The first entity's animator gets the new volume, and its alpha is
						// updated, only when that animator reports ready and the entity is not
						// enabled.
						WidgetEntity first = (WidgetEntity) WidgetManager.entities.get(0);
						if (first != null) {
							if (check != -2083220223) {
								throw new IllegalStateException();
							}

							if (first.animator != null) {
								if (check != -2083220223) {
									throw new IllegalStateException();
								}

								if (first.animator.isReady((byte) -122)) {
									if (check != -2083220223) {
										throw new IllegalStateException();
									}

									if (!first.enabled) {
										if (check != -2083220223) {
											throw new IllegalStateException();
										}

										first.animator.setVolume(clamped, 2036732781);
										first.alpha = clamped;
									}
								}
							}
						}
					}
				}

				// Every branch reaches this line, including the labeled break, so the new level is
				// persisted.
				ClientPreferences.current.setMusicVolume(clamped, (byte) -74);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hr.nm(" + ')');
		}
	}

	/**
	 * Moves the loaded area to base chunk (baseX, baseY) and rebases everything held in local
	 * coordinates by the difference. With reload true and both chunk values already equal, it
	 * returns with nothing changed; otherwise the full rebase runs.
	 */
	static final void shiftRegion(int baseX, int baseY, boolean reload, int check) {
		try {
			if (reload) {
				if (check <= 1689950126) {
					throw new IllegalStateException();
				}

				if (baseX == ExecState.baseChunkX * -1232628059) {
					if (check <= 1689950126) {
						throw new IllegalStateException();
					}

					if (baseY == ZoomState.baseChunkY * 818729035) {
						if (check <= 1689950126) {
							throw new IllegalStateException();
						}

						return;
					}
				}
			}

			// The chunk values are written first; then game state 25 and the loading flag are set
			// and the loading text is drawn.
			ExecState.baseChunkX = -1679924947 * baseX;
			ZoomState.baseChunkY = 1879603555 * baseY;
			GameState.setGameState(25, (byte) 4);
			client.isLoading = true;
			MapSectionType.drawLabel(MenuOption.loadingText, true, 1253723541);
			// The old decoded region base is captured before the new one (chunk minus 6) is
			// written. deltaX and deltaY are new minus old, so if the decoded base grows by 8,
			// every local coordinate below drops by 8.
			int regionX = 1754165711 * OwnWorldOfferComparator.regionBaseX;
			int regionY = -181082999 * MinimapOffsets.baseY;
			OwnWorldOfferComparator.regionBaseX = -1114134152 * (baseX - 6);
			MinimapOffsets.baseY = (baseY - 6) * -1361146424;
			int deltaX = 1754165711 * OwnWorldOfferComparator.regionBaseX - regionX;
			int deltaY = -181082999 * MinimapOffsets.baseY - regionY;
			regionX = 1754165711 * OwnWorldOfferComparator.regionBaseX;
			regionY = -181082999 * MinimapOffsets.baseY;

			// Walks all 65536 NPC slots and then 2048 player slots. Each of the 10 path entries
			// shifts by the tile delta, while x and y shift by the delta times a constant.
			for (int index = 0; index < MAX_PLAYERS; ++index) {
				if (check <= 1689950126) {
					throw new IllegalStateException();
				}

				ActorNpc npc = client.npcs[index];
				if (npc != null) {
					if (check <= 1689950126) {
						throw new IllegalStateException();
					}

					for (int step = 0; step < 10; ++step) {
						npc.pathX[step] -= deltaX;
						npc.pathY[step] -= deltaY;
					}

					npc.x -= -170177920 * deltaX;
					npc.y -= deltaY * -1222271616;
				}
			}

			for (int index = 0; index < 2048; ++index) {
				if (check <= 1689950126) {
					throw new IllegalStateException();
				}

				Actor2 player = client.players[index];
				if (player != null) {

					for (int step = 0; step < 10; ++step) {
						if (check <= 1689950126) {
							return;
						}

						player.pathX[step] -= deltaX;
						player.pathY[step] -= deltaY;
					}

					player.x -= -170177920 * deltaX;
					player.y -= deltaY * -1222271616;
				}
			}

			// The copy direction follows the delta's sign so each source cell is read before it is
			// overwritten. With deltaX 8, x ascends and reads x+8, which is still unwritten; with
			// deltaX -8, x descends from 103.
			int startX = 0;
			int endX = 104;
			int stepX = 1;
			if (deltaX < 0) {
				if (check <= 1689950126) {
					return;
				}

				startX = 103;
				endX = -1;
				stepX = -1;
			}

			int startY = 0;
			int endY = 104;
			int stepY = 1;
			if (deltaY < 0) {
				if (check <= 1689950126) {
					return;
				}

				startY = 103;
				endY = -1;
				stepY = -1;
			}

			for (int x = startX; x != endX; x += stepX) {
				for (int y = startY; endY != y; y += stepY) {
					if (check <= 1689950126) {
						throw new IllegalStateException();
					}

					int sourceX = x + deltaX;
					int sourceY = deltaY + y;

					for (int plane = 0; plane < 4; ++plane) {
						// Cells whose source lies outside 0..103 on either axis are set to null,
						// on all four planes.
						if (sourceX >= 0 && sourceY >= 0) {
							if (check <= 1689950126) {
								return;
							}

							if (sourceX < 104) {
								if (check <= 1689950126) {
									throw new IllegalStateException();
								}

								if (sourceY < 104) {
									if (check <= 1689950126) {
										throw new IllegalStateException();
									}

									client.groundItems[plane][x][y] = client.groundItems[plane][sourceX][sourceY];
									continue;
								}
							}
						}

						client.groundItems[plane][x][y] = null;
					}
				}
			}

			// Pending spawns are shifted by the delta; any whose decoded coordinates end up
			// outside 0..103 on either axis are unlinked from the list.
			for (ReflectionLookup spawn = (ReflectionLookup) client.pendingSpawns.first(); spawn != null; spawn = (ReflectionLookup) client.pendingSpawns.next()) {
				spawn.fieldCountC -= deltaX * -514184921;
				spawn.fieldCountA -= 1854890537 * deltaY;
				if (spawn.fieldCountC * 720418455 >= 0) {
					if (check <= 1689950126) {
						throw new IllegalStateException();
					}

					if (spawn.fieldCountA * -785032679 >= 0) {
						if (check <= 1689950126) {
							throw new IllegalStateException();
						}

						if (spawn.fieldCountC * 720418455 < 104) {
							if (check <= 1689950126) {
								throw new IllegalStateException();
							}

							if (spawn.fieldCountA * -785032679 < 104) {
								continue;
							}
						}
					}
				}

				spawn.unlinkSelf();
			}

			// Only a nonzero destination is shifted.
			if (0 != -1140692337 * client.destinationX) {
				if (check <= 1689950126) {
					throw new IllegalStateException();
				}

				client.destinationX -= 1143305327 * deltaX;
				client.destinationY -= -624656569 * deltaY;
			}

			// Queued sound effects are dropped rather than shifted.
			client.queuedSoundEffectCount = 0;
			client.queuedSoundEffectCountChanged(-1);
			client.soundEffectsPending = false;
			// These statics move by the delta shifted left 7 bits, i.e. times 128, so a shift of 8
			// becomes 1024.
			WorldMapLabelSize.cameraX -= -463059361 * (deltaX << 7);
			ChatHelper.pendingCount -= (deltaY << 7) * 772777349;
			NamedEntry.originX -= (deltaX << 7) * -606493533;
			SkeletonData.lastSpecial -= 1339065613 * (deltaY << 7);
			client.regionResetState = 2046686075;
			// Projectiles and graphics objects are discarded, and the collision map of each of the
			// four planes is reset.
			client.projectiles.clear();
			client.graphicsObjects.clear();

			for (int plane = 0; plane < 4; ++plane) {
				client.collisionMaps[plane].reset(1149107979);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hr.jn(" + ')');
		}
	}
}
