package unnamed;

/**
 * Collision flags of one plane: one int per tile, kept over a square of tiles whose south-west
 * corner is (baseX, baseY). The bits are the ones PathFinder tests: walls on the sides of a tile
 * 0x2 north, 0x8 east, 0x20 south, 0x80 west and the corners between them 0x1 north-west, 0x4
 * north-east, 0x10 south-east, 0x40 south-west; 0x100 an object on the tile; 0x40000 a blocking
 * floor decoration; 0x200000 a blocked floor; 0x1000000 a tile that is not loaded. A wall or object
 * that also stops projectiles sets the same bits shifted up by 9 (0x20000 for an object).
 */
public class SceneState {
	static CacheRegion[] mapSceneSprites;
	static int amount;

	int baseX;
	int baseY;
	int width;
	int height;
	public int[][] collisionFlags;

	public SceneState(int width, int height) {
		this.baseX = 0;
		this.baseY = 0;
		this.width = width;
		this.height = height;
		this.collisionFlags = new int[width][height];
		this.reset(0);
	}

	/**
	 * Every tile becomes not loaded; the outer ring is closed on all sides, so no route leaves the
	 * square.
	 */
	public void reset(int guard) {
		for (int x = 0; x < this.width; ++x) {
			for (int y = 0; y < this.height; ++y) {
				if (x == 0 || y == 0 || x >= this.width - 1 || y >= this.height - 1) {
					// 0xffffff sets every wall, corner, object, floor and projectile bit but not
					// 0x1000000, so border tiles count as loaded yet are shut on all sides.
					this.collisionFlags[x][y] = 0xffffff;
				} else {
					this.collisionFlags[x][y] = 0x1000000;
				}
			}
		}
	}

	/**
	 * Draws the interface layer with the given root id in its box, scrolled, with the mouse at
	 * (mouseX, mouseY).
	 */
	static void drawLayer(int rootId, int x, int y, int width, int height, int scrollX, int scrollY, int mouseX, int mouseY, int guard) {
		// The components are clipped to the box and moved by the scroll; the drawing itself does
		// not use the mouse.
		MessageManager.drawWidgets(rootId, x, y, x + width, y + height, x - scrollX, y - scrollY, -1, 0);
	}

	/** Finds the routes the player walks (invokeMenuAction). */
	static final PathFinder pathFinder = new PathFinder();

	static {
		// The field initializer above runs first because it is declared earlier; moving this block
		// above it would call a method on null.
		pathFinder.initCollisionMaps(0);
	}

	/**
	 * Carries out a chosen menu entry: its two arguments, opcode, identifier and item id, with the
	 * action and target texts, clicked at (x, y). 23 walks to the ground under viewport point
	 * (arg0, arg1); 9 to 13 are NPC identifier's options 0 to 4, 24 to 31 player identifier's
	 * options 0 to 7; 57 is a component's action (WidgetInput.addMenuOptions). On the location
	 * identifier or the ground item identifier at scene tile (arg0, arg1)
	 * (ExperienceTable.processMenuActions): 3 to 6 and 1001 the location's options 0 to 4, 1002
	 * its Examine, 2 the selected spell on it; 18 to 22 the item's options 0 to 4, 1004 its
	 * Examine, 17 the selected spell on it. Options and spells walk there first; a spell ends the
	 * selection. Others (1 and 16, a selected item's, which nothing selects) do nothing.
	 */
	static void invokeMenuAction(int arg0, int arg1, int opcode, int identifier, int itemId, String action, String target, int x, int y, int guard) {
		if (opcode == 23) {
			// The tile walked to is where the ray of the viewport point from the last frame's camera
			// (StorageType.projectToScreen turned back) meets the ground, taken at the player's height.
			Actor2 player = SpriteType.decoderCache;
			int plane = TransferHelper.pendingCount * -228574189;
			int pitch = NameComparator.pendingCount * -541858281;
			int yaw = AnimationState.cameraYaw * 1993161155;
			int zoom = client.viewportZoom * 1263846625;
			// These are offsets from the viewport centre, so the centre pixel gives a ray straight
			// along the view.
			int screenX = arg0 - client.viewportWidth * 320464101 / 2;
			int screenY = arg1 - client.viewportHeight * -1387919075 / 2;
			// Rotates the centred screen point by the pitch into a downward part and a forward
			// part; the >> 16 undoes the scale of the sin and cos tables.
			int down = Rasterizer3DHelper.cosTable[pitch] * screenY + Rasterizer3DHelper.sinTable[pitch] * zoom >> 16;
			int depth = Rasterizer3DHelper.cosTable[pitch] * zoom - Rasterizer3DHelper.sinTable[pitch] * screenY >> 16;
			// The camera-to-ground height is taken under the player, not under the clicked point.
			int height = GeometryUtil.getTileHeight(player.x * 1862821053, player.y * 985421299, plane, (byte) 9) - InputHandler.cameraY * 393989213;
			// A ray level with or above the horizon never meets the ground; returning here also
			// keeps the division by down below from dividing by zero.
			if (down <= 0) {
				return;
			}
			// Scaling the yaw-rotated offset by height over down finds where the ray reaches the
			// ground; >> 7 turns scene units into tiles, 128 units to a tile.
			int tileX = WorldMapLabelSize.cameraX * 1050383775 + (Rasterizer3DHelper.cosTable[yaw] * screenX - Rasterizer3DHelper.sinTable[yaw] * depth >> 16) * height / down >> 7;
			int tileY = ChatHelper.pendingCount * -1300460723 + (Rasterizer3DHelper.sinTable[yaw] * screenX + Rasterizer3DHelper.cosTable[yaw] * depth >> 16) * height / down >> 7;
			walkTo(tileX, tileY);
		} else if (opcode >= 9 && opcode <= 13) {
			sendOption(PacketType2.NPC_OPTION, opcode - 9, identifier);
		} else if (opcode >= 24 && opcode <= 31) {
			sendOption(PacketType2.PLAYER_OPTION, opcode - 24, identifier);
		} else if (opcode == 57) {
			Archive.invokeWidgetAction(identifier, arg1, arg0, itemId, target, 0);
		} else if (opcode >= 3 && opcode <= 6 || opcode == 1001) {
			// The walk is queued before the option packet, so both go out in that order.
			walkTo(arg0, arg1);
			// 1001 follows 3 to 6 as option 4.
			sendTarget(PacketType2.LOC_OPTION, opcode == 1001 ? 4 : opcode - 3, identifier, arg0, arg1);
		} else if (opcode >= 18 && opcode <= 22) {
			walkTo(arg0, arg1);
			sendTarget(PacketType2.GROUND_ITEM_OPTION, opcode - 18, identifier, arg0, arg1);
		} else if (opcode == 2 || opcode == 17) {
			walkTo(arg0, arg1);
			sendTarget(opcode == 2 ? PacketType2.SPELL_ON_LOC : PacketType2.SPELL_ON_GROUND_ITEM, -1, identifier, arg0, arg1);
			// This ends the spell selection, so the next click is an ordinary one.
			ArchiveType.resetSelection((byte) 0);
		} else if (opcode == 1002 || opcode == 1004) {
			OutgoingPacket packet = OutgoingPacket.create(opcode == 1002 ? PacketType2.LOC_EXAMINE : PacketType2.GROUND_ITEM_EXAMINE, client.packetWriter.cipher);
			packet.buffer.writeShort(identifier, 0);
			client.packetWriter.addPacket(packet, 0);
		}
	}

	/**
	 * Sends the route from the player to scene tile (tileX, tileY), or to the reachable tile
	 * nearest it, as a WALK packet, and marks its end as the destination; nothing when there is
	 * no step to take.
	 */
	static void walkTo(int tileX, int tileY) {
		Actor2 player = SpriteType.decoderCache;
		int[] xs = new int[25];
		int[] ys = new int[25];
		int steps = pathFinder.findPath(player.pathX[0], player.pathY[0], 1, BitBuffer.preparePathGoal(tileX, tileY, 0), client.collisionMaps[TransferHelper.pendingCount * -228574189], true, xs, ys, 0);
		if (steps > 0) {
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.WALK, client.packetWriter.cipher);
			// This is the length byte: each step is two shorts, four bytes, so 3 steps give 12.
			packet.buffer.writeByte(steps * 4, 0);
			for (int i = 0; i < steps; ++i) {
				packet.buffer.writeShort(OwnWorldOfferComparator.regionBaseX * 1754165711 + xs[i], 0);
				packet.buffer.writeShort(MinimapOffsets.baseY * -181082999 + ys[i], 0);
			}
			client.packetWriter.addPacket(packet, 0);
			// The destination is the route's last waypoint, which can differ from the clicked tile
			// when that tile is unreachable.
			client.destinationX = xs[steps - 1] * 1143305327;
			client.destinationY = ys[steps - 1] * -624656569;
		}
	}

	/**
	 * Sends an entry on the location or ground item id at scene tile (x, y): the option byte (a
	 * spell's kind, option -1, sends the selected spell's component and child instead), the id
	 * and the tile's absolute x and y.
	 */
	static void sendTarget(PacketType2 kind, int option, int id, int x, int y) {
		OutgoingPacket packet = OutgoingPacket.create(kind, client.packetWriter.cipher);
		// A negative option marks a spell, and the selected spell's int and short take the option
		// byte's place.
		if (option >= 0) {
			packet.buffer.writeByte(option, 0);
		} else {
			packet.buffer.writeInt(IntStack.spellComponent, 0);
			packet.buffer.writeShort(IntStack.spellChild, 0);
		}
		packet.buffer.writeShort(id, 0);
		packet.buffer.writeShort(OwnWorldOfferComparator.regionBaseX * 1754165711 + x, 0);
		packet.buffer.writeShort(MinimapOffsets.baseY * -181082999 + y, 0);
		client.packetWriter.addPacket(packet, 0);
	}

	/** Sends option of the NPC or player at slot index (PacketType2.NPC_OPTION, PLAYER_OPTION). */
	static void sendOption(PacketType2 kind, int option, int index) {
		OutgoingPacket packet = OutgoingPacket.create(kind, client.packetWriter.cipher);
		packet.buffer.writeByte(option, 0);
		packet.buffer.writeShort(index, 0);
		client.packetWriter.addPacket(packet, 0);
	}

	/**
	 * True when the text is a whole number in base 10 that fits an int.
	 */
	static boolean isInteger(String text, int guard) {
		try {
			// Null and values beyond the int range give false; a leading sign is accepted.
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Adds the flags of a wall of the given shape (0 straight, 1 and 3 corner post, 2 two sides)
	 * and rotation (0 west, 1 north, 2 east, 3 south, turning clockwise) at a world tile.
	 */
	public void addBlockEdge(int x, int y, int shape, int rotation, boolean blocksProjectile, int guard) {
		this.markWall(x, y, shape, rotation, false);
		if (blocksProjectile) {
			this.markWall(x, y, shape, rotation, true);
		}
	}

	public void clearWallFlags(int x, int y, int shape, int rotation, boolean blocksProjectile, byte guard) {
		this.clearWall(x, y, shape, rotation, false);
		if (blocksProjectile) {
			this.clearWall(x, y, shape, rotation, true);
		}
	}

	void markWall(int x, int y, int shape, int rotation, boolean projectile) {
		this.wall(x, y, shape, rotation, projectile, true);
	}

	void clearWall(int x, int y, int shape, int rotation, boolean projectile) {
		this.wall(x, y, shape, rotation, projectile, false);
	}

	/**
	 * Sets or clears the wall bits on the tile and the matching bits on the neighbour across the
	 * wall.
	 */
	void wall(int x, int y, int shape, int rotation, boolean projectile, boolean add) {
		// This converts world to local coordinates; after it, x and y index collisionFlags.
		x -= this.baseX * -233279593;
		y -= 1153342305 * this.baseY;
		int shift = projectile ? 9 : 0;
		if (shape == 0) {
			if (rotation == 0) {
				// Each wall sets the facing bit on both tiles: a west wall on (x, y) is an east
				// wall on (x - 1, y), so routes are blocked from either side.
				this.flag(x, y, 0x80 << shift, add);
				this.flag(x - 1, y, 0x8 << shift, add);
			} else if (rotation == 1) {
				this.flag(x, y, 0x2 << shift, add);
				this.flag(x, y + 1, 0x20 << shift, add);
			} else if (rotation == 2) {
				this.flag(x, y, 0x8 << shift, add);
				this.flag(x + 1, y, 0x80 << shift, add);
			} else if (rotation == 3) {
				this.flag(x, y, 0x20 << shift, add);
				this.flag(x, y - 1, 0x2 << shift, add);
			}
		} else if (shape == 1 || shape == 3) {
			if (rotation == 0) {
				// A corner post blocks the diagonal: north-west here is south-east on the tile up
				// and to the left.
				this.flag(x, y, 0x1 << shift, add);
				this.flag(x - 1, y + 1, 0x10 << shift, add);
			} else if (rotation == 1) {
				this.flag(x, y, 0x4 << shift, add);
				this.flag(x + 1, y + 1, 0x40 << shift, add);
			} else if (rotation == 2) {
				this.flag(x, y, 0x10 << shift, add);
				this.flag(x + 1, y - 1, 0x1 << shift, add);
			} else if (rotation == 3) {
				this.flag(x, y, 0x40 << shift, add);
				this.flag(x - 1, y - 1, 0x4 << shift, add);
			}
		} else if (shape == 2) {
			if (rotation == 0) {
				// For two sides, 0x82 is north and west together, and each side is mirrored on its
				// own neighbour.
				this.flag(x, y, 0x82 << shift, add);
				this.flag(x - 1, y, 0x8 << shift, add);
				this.flag(x, y + 1, 0x20 << shift, add);
			} else if (rotation == 1) {
				this.flag(x, y, 0xa << shift, add);
				this.flag(x, y + 1, 0x20 << shift, add);
				this.flag(x + 1, y, 0x80 << shift, add);
			} else if (rotation == 2) {
				this.flag(x, y, 0x28 << shift, add);
				this.flag(x + 1, y, 0x80 << shift, add);
				this.flag(x, y - 1, 0x2 << shift, add);
			} else if (rotation == 3) {
				this.flag(x, y, 0xa0 << shift, add);
				this.flag(x, y - 1, 0x2 << shift, add);
				this.flag(x - 1, y, 0x8 << shift, add);
			}
		}
	}

	void flag(int x, int y, int bits, boolean add) {
		// Tiles outside the square are skipped silently, so a wall on the edge marks only the
		// inside tile.
		if (x < 0 || y < 0 || x >= this.width || y >= this.height) {
			return;
		}
		if (add) {
			this.collisionFlags[x][y] |= bits;
		} else {
			this.collisionFlags[x][y] &= ~bits;
		}
	}

	/**
	 * Marks the tiles an object of sizeX by sizeY covers from its south-west world tile.
	 */
	public void addBlockArea(int x, int y, int sizeX, int sizeY, boolean blocksProjectile, int guard) {
		// 0x20100 is the object bit plus its projectile copy.
		this.area(x, y, sizeX, sizeY, blocksProjectile ? 0x20100 : 0x100, true);
	}

	/**
	 * Undoes addBlockArea; sizes are given unrotated and swapped for rotations 1 and 3.
	 */
	public void clearObjectFlags(int x, int y, int sizeX, int sizeY, int rotation, boolean blocksProjectile, byte guard) {
		if (rotation == 1 || rotation == 3) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}
		this.area(x, y, sizeX, sizeY, blocksProjectile ? 0x20100 : 0x100, false);
	}

	void area(int x, int y, int sizeX, int sizeY, int bits, boolean add) {
		x -= this.baseX * -233279593;
		y -= 1153342305 * this.baseY;
		// A size of zero or less covers no tiles.
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				this.flag(tileX, tileY, bits, add);
			}
		}
	}

	/**
	 * Marks a blocking floor decoration on a world tile.
	 */
	public void addBlock(int x, int y, int guard) {
		this.flag(x - this.baseX * -233279593, y - 1153342305 * this.baseY, 0x40000, true);
	}

	/**
	 * Marks a world tile as blocked floor.
	 */
	void setBlockedByFloor(int x, int y) {
		this.flag(x - this.baseX * -233279593, y - 1153342305 * this.baseY, 0x200000, true);
	}

	public void clearFloorDecorationFlags(int x, int y, short guard) {
		this.flag(x - this.baseX * -233279593, y - 1153342305 * this.baseY, 0x40000, false);
	}
}
