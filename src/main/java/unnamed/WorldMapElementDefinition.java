/*
 * Decodes one map element record from an opcode stream into icon ids, name, description, actions,
 * polygon bounds and alignments. It serves the icon sprites through a static LruCache keyed by
 * sprite id and backed by the sprites archive. decode and decodeStream read opcodes until a zero
 * and pass each one to decodeOpcode; the bounds methods then fold the polygon points into min/max
 * fields. getOrCreate returns an entry from the static instances table when one is present, or a
 * fresh default record otherwise. openWorldMapPanel is a separate static routine that queues
 * render tasks and swaps two selected entities.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.rs.api.RSSpritePixels;
import net.runelite.rs.api.RSWorldMapElement;

/**
 * Cache definition of icons for the world map
 */
public class WorldMapElementDefinition extends DualNode implements RSWorldMapElement {

	static final int TYPE_COUNT = 3;

	/**
	 * Shared by every instance and keyed by sprite id, not by element id.
	 */
	public static LruCache cache = new LruCache(256);

	/**
	 * Kept multiplied: opcode 1 stores readInt times 1347833149, and sprite lookups read it times
	 * -1308036587, so any new assignment must use the same factor.
	 */
	public int defaultIconId = -1347833149;

	/**
	 * Kept multiplied like defaultIconId: opcode 2 writes with -1736531735, and sprite lookups
	 * read with -1423427751.
	 */
	int altIconId;

	public String name;

	public int size;

	public String description;

	public boolean selectable;

	public ClockTypes alignment;

	public TextAlignment worldMapType;

	/**
	 * Count-prefixed shorts from opcode 15; null until that opcode is decoded.
	 */
	int[] extraValues;

	/**
	 * One byte per bounds point, read by opcode 15.
	 */
	byte[] flags;

	/**
	 * Flattened x,y pairs from opcode 15, so its length is twice the point count. It is null until
	 * that opcode is decoded, and while it is null the bounds methods do nothing.
	 */
	int[] bounds;

	/**
	 * The four extremes are seeded by the constructor and widened by the bounds methods. Each is
	 * kept multiplied, with its own read and write factors.
	 */
	int minX;

	int maxX;

	int minY;

	int maxY;

	/**
	 * Stored as the constructor argument times 2055602317; every getter multiplies by -1357659579
	 * to read it.
	 */
	public final int id;

	public String[] actions;

	public int priority;

	public boolean visible;

	public int category;

	public static Archive sprites;

	/**
	 * Must be non-null before getOrCreate or getOrCreateById runs, since both read its length.
	 */
	public static WorldMapElementDefinition[] instances;

	/**
	 * Applies one opcode's payload to this record. Opcodes 5, 8, 18, 21 to 25 and 28 read and
	 * discard their payload so the stream stays aligned; 16 and unknown opcodes consume nothing.
	 * guard must be below 2160, or most branches throw or return before reading; decode passes
	 * -29043 and decodeStream passes -18435.
	 */
	void decodeOpcode(Buffer buffer, int opcode, short guard) {
		try {
			if (1 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				this.defaultIconId = buffer.readInt(588756700) * 1347833149;
			} else if (opcode == 2) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				this.altIconId = buffer.readInt(1897051405) * -1736531735;
			} else if (3 == opcode) {
				this.name = buffer.readString(-1474461825);
			} else if (opcode == 4) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				this.priority = buffer.readUnsignedShort(1845425215) * 1054051423;
			} else if (opcode == 5) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readUnsignedShort(1892729616);
			} else if (6 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				this.size = buffer.readVarInt(-1834391705) * -1403561783;
			} else if (7 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				int flagBits = buffer.readVarInt(-243309769);
				// Flag bits only move fields away from their defaults: bit 0 clear hides the
				// element and bit 1 set makes it selectable. For example, flagBits 2 gives visible
				// false and selectable true.
				if (0 == (flagBits & 1)) {
					if (guard >= 2160) {
						throw new IllegalStateException();
					}

					this.visible = false;
				}

				if (2 == (flagBits & 2)) {
					if (guard >= 2160) {
						return;
					}

					this.selectable = true;
				}
			} else if (8 == opcode) {
				if (guard >= 2160) {
					return;
				}

				buffer.readVarInt(-149057750);
			} else if (opcode >= 10 && opcode <= 14) {
				// Opcodes 10 to 14 fill action slots 0 to 4, so 12 sets actions[2]; this relies on
				// the five-slot array made by the constructor.
				this.actions[opcode - 10] = buffer.readString(829409419);
			} else if (opcode == 15) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				// Payload layout: a point count, then 2×count smarts as x,y pairs, one discarded
				// short, a count-prefixed list of shorts, and then count flag bytes. A count of 3
				// gives 6 bounds ints and 3 flags.
				int pointCount = buffer.readVarInt(-1923996463);
				this.bounds = new int[pointCount * 2];

				for (int index = 0; index < pointCount * 2; ++index) {
					if (guard >= 2160) {
						return;
					}

					this.bounds[index] = buffer.readSmart((byte) 13);
				}

				buffer.readShort((short) 20915);
				this.extraValues = new int[buffer.readVarInt(-726254308)];

				for (int index = 0; index < this.extraValues.length; ++index) {
					this.extraValues[index] = buffer.readShort((short) 12959);
				}

				this.flags = new byte[pointCount];

				for (int index = 0; index < pointCount; ++index) {
					if (guard >= 2160) {
						throw new IllegalStateException();
					}

					this.flags[index] = buffer.readByte(1393193570);
				}
			} else if (16 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}
			} else if (17 == opcode) {
				if (guard >= 2160) {
					return;
				}

				this.description = buffer.readString(-267728608);
			} else if (opcode == 18) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readInt(1417596150);
			} else if (opcode == 19) {
				if (guard >= 2160) {
					return;
				}

				this.category = buffer.readUnsignedByte((byte) 45) * 1651267651;
			} else if (opcode == 21) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readShort((short) -16611);
			} else if (opcode == 22) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readShort((short) -27823);
			} else if (23 == opcode) {
				buffer.readVarInt(-743893882);
				buffer.readVarInt(-1112722117);
				buffer.readVarInt(173232473);
			} else if (opcode == 24) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readSmart((byte) 13);
				buffer.readSmart((byte) 13);
			} else if (25 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readInt(1725040367);
			} else if (28 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				buffer.readVarInt(-181829809);
			} else if (29 == opcode) {
				if (guard >= 2160) {
					throw new IllegalStateException();
				}

				// The varint is matched by PlayerKit.findById against CENTER, LEFT and RIGHT;
				// without this opcode the constructor's RIGHT stays.
				this.worldMapType = (TextAlignment) PlayerKit.findById(new TextAlignment[] { TextAlignment.CENTER, TextAlignment.LEFT, TextAlignment.RIGHT }, buffer.readVarInt(-1666688335), (byte) 118);
			} else if (opcode == 30) {
				if (guard >= 2160) {
					return;
				}

				// Without this opcode the constructor's BOTTOM stays.
				this.alignment = (ClockTypes) PlayerKit.findById(ClockTypes.values(1144972870), buffer.readVarInt(-1411176807), (byte) 89);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.af(" + ')');
		}
	}

	/**
	 * Same opcode layout as decodeOpcode but with no guard argument, so every branch reads its
	 * payload.
	 */
	void decodeOpcodeAlt(Buffer buffer, int opcode) {
		if (1 == opcode) {
			this.defaultIconId = buffer.readInt(1110240576) * 1347833149;
		} else if (opcode == 2) {
			this.altIconId = buffer.readInt(1572391705) * -1736531735;
		} else if (3 == opcode) {
			this.name = buffer.readString(-1950317309);
		} else if (opcode == 4) {
			this.priority = buffer.readUnsignedShort(1879900120) * 1054051423;
		} else if (opcode == 5) {
			buffer.readUnsignedShort(1615258647);
		} else if (6 == opcode) {
			this.size = buffer.readVarInt(-1336270434) * -1403561783;
		} else if (7 == opcode) {
			int flagBits = buffer.readVarInt(-415059042);
			if (0 == (flagBits & 1)) {
				this.visible = false;
			}

			if (2 == (flagBits & 2)) {
				this.selectable = true;
			}
		} else if (8 == opcode) {
			buffer.readVarInt(-1183639489);
		} else if (opcode >= 10 && opcode <= 14) {
			this.actions[opcode - 10] = buffer.readString(-1548745660);
		} else if (opcode == 15) {
			int pointCount = buffer.readVarInt(-1345793900);
			this.bounds = new int[pointCount * 2];

			for (int index = 0; index < pointCount * 2; ++index) {
				this.bounds[index] = buffer.readSmart((byte) 13);
			}

			buffer.readShort((short) -1971);
			this.extraValues = new int[buffer.readVarInt(-2064568543)];

			for (int index = 0; index < this.extraValues.length; ++index) {
				this.extraValues[index] = buffer.readShort((short) -2379);
			}

			this.flags = new byte[pointCount];

			for (int index = 0; index < pointCount; ++index) {
				this.flags[index] = buffer.readByte(1393193570);
			}
		} else if (16 != opcode) {
			if (17 == opcode) {
				this.description = buffer.readString(-101342764);
			} else if (opcode == 18) {
				buffer.readInt(221585584);
			} else if (opcode == 19) {
				this.category = buffer.readUnsignedByte((byte) -10) * 1651267651;
			} else if (opcode == 21) {
				buffer.readShort((short) -2892);
			} else if (opcode == 22) {
				buffer.readShort((short) 1658);
			} else if (23 == opcode) {
				buffer.readVarInt(-2031126636);
				buffer.readVarInt(255688624);
				buffer.readVarInt(-1901331046);
			} else if (opcode == 24) {
				buffer.readSmart((byte) 13);
				buffer.readSmart((byte) 13);
			} else if (25 == opcode) {
				buffer.readInt(74795801);
			} else if (28 == opcode) {
				buffer.readVarInt(-2067020094);
			} else if (29 == opcode) {
				this.worldMapType = (TextAlignment) PlayerKit.findById(new TextAlignment[] { TextAlignment.CENTER, TextAlignment.LEFT, TextAlignment.RIGHT }, buffer.readVarInt(-1160924673), (byte) 114);
			} else if (opcode == 30) {
				this.alignment = (ClockTypes) PlayerKit.findById(ClockTypes.values(-1164249099), buffer.readVarInt(-2034428803), (byte) 117);
			}
		}
	}

	/**
	 * Negative ids return null without touching the cache. On a hit the cached sprite is returned;
	 * on a miss the first group is loaded from the sprites archive. Only non-null results are
	 * cached, so a missing sprite is looked up again on every call.
	 */
	PixelBuffer loadSprite(int id) {
		if (id < 0) {
			return null;
		} else {
			PixelBuffer sprite = (PixelBuffer) WorldMapElementDefinition.cache.get(id);
			if (sprite != null) {
				return sprite;
			} else {
				sprite = ModelLoader.loadFirstModelGroup(sprites, id, 0);
				if (sprite != null) {
					WorldMapElementDefinition.cache.put(sprite, id);
				}

				return sprite;
			}
		}
	}

	/**
	 * Same lookup and caching as loadSprite.
	 */
	PixelBuffer loadSpriteOrNull(int id) {
		if (id < 0) {
			return null;
		} else {
			PixelBuffer sprite = (PixelBuffer) WorldMapElementDefinition.cache.get(id);
			if (sprite != null) {
				return sprite;
			} else {
				sprite = ModelLoader.loadFirstModelGroup(sprites, id, 0);
				if (sprite != null) {
					WorldMapElementDefinition.cache.put(sprite, id);
				}

				return sprite;
			}
		}
	}

	/**
	 * Sets the defaults that opcodes may override: visible, not selectable, five empty action
	 * slots, RIGHT and BOTTOM alignments, and the seeds for the extremes.
	 */
	public WorldMapElementDefinition(int id) {
		this.altIconId = 1736531735;
		this.size = 0;
		this.visible = true;
		this.selectable = false;
		this.actions = new String[5];
		this.minX = -298987231;
		this.minY = -1709033263;
		this.maxX = Integer.MIN_VALUE;
		this.maxY = Integer.MIN_VALUE;
		this.worldMapType = TextAlignment.RIGHT;
		this.alignment = ClockTypes.BOTTOM;
		this.category = -1651267651;
		this.id = 2055602317 * id;
	}

	/**
	 * Reads opcodes until a zero terminator.
	 */
	public void decode(Buffer buffer, int guard) {
		try {
			while (true) {
				int opcode = buffer.readVarInt(-1688462794);
				if (0 == opcode) {
					// guard must be below -464500115; otherwise reaching the terminator throws
					// IllegalStateException after all fields have been applied.
					if (guard >= -464500115) {
						throw new IllegalStateException();
					}

					return;
				} else {
					this.decodeOpcode(buffer, opcode, (short) -29043);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.ah(" + ')');
		}
	}

	/**
	 * Walks bounds two ints at a time, comparing x with minX/maxX and y with minY/maxY, each read
	 * through its own multiplier. updateBounds and recalculateBounds run the same walk.
	 */
	public void refreshBounds() {
		if (this.bounds != null) {
			for (int index = 0; index < this.bounds.length; index += 2) {
				if (this.bounds[index] < -382399201 * this.minX) {
					this.minX = this.bounds[index] * -1848496417;
				} else if (this.bounds[index] > -50187643 * this.maxX) {
					this.maxX = -1005586867 * this.bounds[index];
				}

				if (this.bounds[index + 1] < -1762205745 * this.minY) {
					this.minY = this.bounds[index + 1] * -438450385;
				} else if (this.bounds[1 + index] > this.maxY * 2055496749) {
					this.maxY = this.bounds[index + 1] * 952339365;
				}
			}
		}
	}

	public void updateBounds() {
		if (this.bounds != null) {
			for (int index = 0; index < this.bounds.length; index += 2) {
				if (this.bounds[index] < -382399201 * this.minX) {
					this.minX = this.bounds[index] * -1848496417;
				} else if (this.bounds[index] > -50187643 * this.maxX) {
					this.maxX = -1005586867 * this.bounds[index];
				}

				if (this.bounds[index + 1] < -1762205745 * this.minY) {
					this.minY = this.bounds[index + 1] * -438450385;
				} else if (this.bounds[1 + index] > this.maxY * 2055496749) {
					this.maxY = this.bounds[index + 1] * 952339365;
				}
			}
		}
	}

	public void recalculateBounds() {
		if (this.bounds != null) {
			for (int index = 0; index < this.bounds.length; index += 2) {
				if (this.bounds[index] < -382399201 * this.minX) {
					this.minX = this.bounds[index] * -1848496417;
				} else if (this.bounds[index] > -50187643 * this.maxX) {
					this.maxX = -1005586867 * this.bounds[index];
				}

				if (this.bounds[index + 1] < -1762205745 * this.minY) {
					this.minY = this.bounds[index + 1] * -438450385;
				} else if (this.bounds[1 + index] > this.maxY * 2055496749) {
					this.maxY = this.bounds[index + 1] * 952339365;
				}
			}
		}
	}

	/**
	 * Same walk as refreshBounds, but guard must be above 798984309; otherwise it returns at once.
	 */
	public void expandBounds(int guard) {
		try {
			if (this.bounds != null) {
				if (guard <= 798984309) {
					return;
				}

				for (int index = 0; index < this.bounds.length; index += 2) {
					if (guard <= 798984309) {
						throw new IllegalStateException();
					}

					if (this.bounds[index] < -382399201 * this.minX) {
						if (guard <= 798984309) {
							throw new IllegalStateException();
						}

						this.minX = this.bounds[index] * -1848496417;
					} else if (this.bounds[index] > -50187643 * this.maxX) {
						if (guard <= 798984309) {
							throw new IllegalStateException();
						}

						this.maxX = -1005586867 * this.bounds[index];
					}

					if (this.bounds[index + 1] < -1762205745 * this.minY) {
						if (guard <= 798984309) {
							throw new IllegalStateException();
						}

						this.minY = this.bounds[index + 1] * -438450385;
					} else if (this.bounds[1 + index] > this.maxY * 2055496749) {
						if (guard <= 798984309) {
							return;
						}

						this.maxY = this.bounds[index + 1] * 952339365;
					}
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.at(" + ')');
		}
	}

	/**
	 * Out-of-range ids, such as -1 or any id at or beyond instances.length, and empty slots yield
	 * a new default record that is not stored. Repeated calls for such ids therefore return
	 * distinct objects.
	 */
	public static WorldMapElementDefinition getOrCreate(int id) {
		return id >= 0 && id < WorldMapElementDefinition.instances.length && null != WorldMapElementDefinition.instances[id] ? WorldMapElementDefinition.instances[id] : new WorldMapElementDefinition(id);
	}

	/**
	 * The guard argument is not read; the result is the same id read as getId returns.
	 */
	public int getIdWithArg(int guard) {
		try {
			return this.id * -1357659579;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.ab(" + ')');
		}
	}

	public int getIdAlternate() {
		return this.id * -1357659579;
	}

	public int getIdValue() {
		return this.id * -1357659579;
	}

	public int getId() {
		return this.id * -1357659579;
	}

	/**
	 * Picks altIconId when alternate is true, otherwise defaultIconId, and loads the sprite
	 * through loadSpriteChecked with 4, the one guard value it accepts. guard must differ from
	 * 899754407 when alternate is true, or this throws.
	 */
	public PixelBuffer getIconSprite(boolean alternate, int guard) {
		try {
			int iconId;
			if (alternate) {
				if (guard == 899754407) {
					throw new IllegalStateException();
				}

				iconId = -1423427751 * this.altIconId;
			} else {
				iconId = this.defaultIconId * -1308036587;
			}

			int spriteId = iconId;
			return this.loadSpriteChecked(spriteId, (byte) 4);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.an(" + ')');
		}
	}

	/**
	 * Read through its multiplier; without opcode 19 it holds the constructor default.
	 */
	public int getCategory() {
		return this.category * 540587115;
	}

	/**
	 * Same loop as decode but with no guard, ending quietly at opcode 0.
	 */
	public void decodeStream(Buffer buffer) {
		while (true) {
			int opcode = buffer.readVarInt(-565457698);
			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(buffer, opcode, (short) -18435);
		}

	}

	/**
	 * Same lookup and caching as loadSprite, but guard must be 4, or a negative id, a cache hit or
	 * a successful load throws IllegalStateException.
	 */
	PixelBuffer loadSpriteChecked(int id, byte guard) {
		try {
			if (id < 0) {
				if (guard != 4) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				PixelBuffer sprite = (PixelBuffer) WorldMapElementDefinition.cache.get(id);
				if (sprite != null) {
					if (guard != 4) {
						throw new IllegalStateException();
					}

					return sprite;
				}

				sprite = ModelLoader.loadFirstModelGroup(sprites, id, 0);
				if (sprite != null) {
					if (guard != 4) {
						throw new IllegalStateException();
					}

					WorldMapElementDefinition.cache.put(sprite, id);
				}

				return sprite;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.ao(" + ')');
		}
	}

	/**
	 * Passes 917391848, which is not the value getIconSprite rejects, so the alternate icon is
	 * fetched without throwing.
	 */
	@Override
	public RSSpritePixels getMapIcon(boolean alternate) {
		return this.getIconSprite(alternate, 917391848);
	}

	/**
	 * Same icon choice as getIconSprite without its guard check; getAltSprite and
	 * getSelectedSprite do exactly the same.
	 */
	public PixelBuffer getDefaultSprite(boolean alternate) {
		return this.loadSpriteChecked(alternate ? -1423427751 * this.altIconId : this.defaultIconId * -1308036587, (byte) 4);
	}

	public PixelBuffer getAltSprite(boolean alternate) {
		return this.loadSpriteChecked(alternate ? -1423427751 * this.altIconId : this.defaultIconId * -1308036587, (byte) 4);
	}

	public PixelBuffer getSelectedSprite(boolean alternate) {
		return this.loadSpriteChecked(alternate ? -1423427751 * this.altIconId : this.defaultIconId * -1308036587, (byte) 4);
	}

	public static WorldMapElementDefinition getOrCreateById(int id) {
		return id >= 0 && id < WorldMapElementDefinition.instances.length && null != WorldMapElementDefinition.instances[id] ? WorldMapElementDefinition.instances[id] : new WorldMapElementDefinition(id);
	}

	/**
	 * Acts only when at least two entities exist and the first two are non-null with ready
	 * animators. It then sets the globals from the four coordinates and queues a SwapSongTask.
	 * Next it queues a ConcurrentMidiTask that wraps two DelayFadeTasks built from the clip
	 * fields. guard must not be -718766684, or any passed check throws.
	 */
	public static void openWorldMapPanel(int x1, int y1, int x2, int y2, int guard) {
		try {
			if (WidgetManager.entities.size() > 1 && (WidgetManager.entities.get(0)) != null) {
				if (guard == -718766684) {
					throw new IllegalStateException();
				}

				if (((WidgetEntity) WidgetManager.entities.get(0)).animator.isReady((byte) -94)) {
					if (guard == -718766684) {
						throw new IllegalStateException();
					}

					if ((WidgetManager.entities.get(1)) != null) {
						if (guard == -718766684) {
							throw new IllegalStateException();
						}

						if (((WidgetEntity) WidgetManager.entities.get(1)).animator.isReady((byte) -16)) {
							if (guard == -718766684) {
								throw new IllegalStateException();
							}

							WorldMapSection.setGlobals(x1, y1, x2, y2, -2121132850);
							WidgetManager.renderCommands.add(new SwapSongTask(null));
							ArrayList fadeTasks = new ArrayList<>();
							fadeTasks.add(new DelayFadeTask(new PacketBuilder(null, 1, false, WidgetManager.clipHeight
									* 1384820455), -577133529 * WidgetManager.clipWidth));
							fadeTasks.add(new DelayFadeTask(new SpriteLayer(null, 0, false, WidgetManager.clipY * 657403247), WidgetManager.clipX * 1396574253));
							WidgetManager.renderCommands.add(new ConcurrentMidiTask(null, fadeTasks));
							if ((WidgetManager.selectedEntities.get(0)) != null && (WidgetManager.selectedEntities.get(1)) != null) {
								if (guard == -718766684) {
									throw new IllegalStateException();
								}

								// The two selected entities swap places.
								WidgetEntity first = (WidgetEntity) WidgetManager.selectedEntities.get(0);
								WidgetManager.selectedEntities.set(0, WidgetManager.selectedEntities.get(1));
								WidgetManager.selectedEntities.set(1, first);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hw.at(" + ')');
		}
	}
}
