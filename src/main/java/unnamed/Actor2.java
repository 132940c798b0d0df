package unnamed;

/**
 * A player (client.players; the local player is SpriteType.decoderCache): name, appearance
 * (decoder), combat level, public chat and the position updates read for it.
 */
public class Actor2 extends Actor {
	int index;
	int plane;
	CacheName identity;
	/** The player's name; the same name as identity (FriendSystem compares names with it). */
	CacheName localName;
	/** The appearance: body, colours and gender. */
	NetQueue decoder;
	int[] modelIds = new int[1];
	int combatLevel;
	String[] options = new String[3];
	boolean filtered = false;

	int textColor;
	int textEffect;
	int[] chatMask;
	boolean autoChat = false;

	boolean movePending = false;
	int pendingX;
	int pendingY;
	int pendingOrientation = -1 * -1563166449;
	boolean pendingUpdate = false;
	int updateFlag;
	boolean hasBasePosition = false;
	int baseX;
	int baseY;
	int clientX;
	int clientY;
	int targetIndex;
	int animCounter;
	int activeValue;
	int sequenceC;
	int sequenceW;
	int sequenceX;
	int sequenceY;
	int sequenceZ;
	byte faceDirX;
	byte faceDirY;
	byte hitCount;
	long lockTarget;
	/** Whether the player is on the friend list, or null until looked up again. */
	Boolean isFriend;
	/** A location model shown on the player (set by StorageType.addLocation): the cycles it starts and ends at (read as 776784083 * startX and 1197034193 * startY). */
	int startX;
	int startY;
	Renderable model;
	/** Its centre in scene units (centerZ read as 859475615 * centerZ) and the tiles it covers. */
	int centerX;
	int centerY;
	int centerZ;
	int minX;
	int maxX;
	int minY;
	int maxY;

	Actor2() {
	}

	/** A player always stands on one tile. */
	int getSize(int guard) {
		return 1;
	}

	/** Puts the player on tile x, y with no path left to walk. */
	void resetPath(int x, int y, int guard) {
		// Clearing the path first places the player without walking any queued tiles.
		queuedMoveCount = 0;
		walkFrame = 0;
		pathX[0] = x;
		pathY[0] = y;
		int size = getSize(guard);
		// The scene coordinate is tile * 128 plus size * 64. Tile 10 at size 1 gives 1280 + 64 =
		// 1344, the tile's centre.
		this.x = ((pathX[0] << 7) + (size << 6)) * 468432533;
		this.y = ((pathY[0] << 7) + (size << 6)) * -110212293;
	}

	/**
	 * Reads the appearance block: body group, the 12 equipment states (a 0 byte for an empty
	 * slot, else a short; 65535 in slot 0 is followed by the short id of the NPC the player looks
	 * like, and ends the states), the 5 body colours, the name, the combat level and whether the
	 * player's chat is hidden.
	 */
	void setBuffer(Buffer buffer, int guard) {
		// Reading always starts at byte 0, whatever offset the buffer had.
		buffer.offset = 0;
		int groupId = buffer.readUnsignedByte(guard);
		int[] states = new int[12];
		int npcId = -1;
		for (int slot = 0; slot < 12; ++slot) {
			int high = buffer.readUnsignedByte(guard);
			// A zero first byte is the whole entry, so an empty slot takes one byte and a filled
			// slot takes two.
			if (high == 0) {
				states[slot] = 0;
			} else {
				states[slot] = (high << 8) + buffer.readUnsignedByte(guard);
				// Bytes 0xff 0xff in slot 0 mean an NPC look. The loop stops, and the remaining
				// slots stay 0.
				if (slot == 0 && states[0] == 65535) {
					npcId = buffer.readUnsignedShort(guard);
					break;
				}
			}
		}
		int[] colors = new int[5];
		for (int i = 0; i < 5; ++i) {
			colors[i] = buffer.readUnsignedByte(guard);
		}
		String name = buffer.readString(guard);
		identity = new CacheName(name, client.loginType);
		// localName is the same object as identity, not a separate copy.
		localName = identity;
		// The name may have changed, so the cached friend status is dropped before use.
		resetPlayer(guard);
		combatLevel = buffer.readUnsignedByte(guard) * 1385584027;
		hidden = buffer.readUnsignedByte(guard) == 1;
		// The appearance object is kept across blocks and updated in place.
		if (decoder == null) {
			decoder = new NetQueue();
		}
		decoder.update(states, null, colors, groupId, npcId, (byte) 0);
	}

	/** Drops the cached friend/ignore status, after the friend or ignore list changed. */
	void resetPlayer(int guard) {
		isFriend = null;
	}

	/**
	 * Runs after a facing was applied at once (no path left to walk). Nothing turns the actor
	 * over time here, so no turn state is left to clear.
	 */
	void resetTimers(int guard) {
	}

	/**
	 * Shows a hitsplat of type and value (with a second type and value, -1 for none) from
	 * cycle + delay for HITSPLAT_CYCLES cycles, in the first slot that is free or else in the one
	 * that ends first.
	 */
	void addLocation(int type, int value, int extraType, int extraValue, int cycle, int delay, int guard) {
		// A slot whose end cycle is <= cycle has ended and is taken at once. Otherwise the
		// earliest-ending slot is used, and ties keep the lower slot. With ends {120, 90, 150,
		// 110} at cycle 100, slot 1 is chosen.
		int slot = 0;
		for (int i = 0; i < 4; ++i) {
			if (hitSplatCycles[i] <= cycle) {
				slot = i;
				break;
			}
			if (hitSplatCycles[i] < hitSplatCycles[slot]) {
				slot = i;
			}
		}
		hitSplatTypes[slot] = type;
		hitSplatValues[slot] = value;
		hitSplatTypes2[slot] = extraType;
		hitSplatValues2[slot] = extraValue;
		// Cycle 100 with delay 5 shows the hitsplat until 175.
		hitSplatCycles[slot] = cycle + delay + HITSPLAT_CYCLES;
	}

	/** Cycles a hitsplat or a health bar update stays shown. */
	static final int HITSPLAT_CYCLES = 70;

	/**
	 * Health bar id shows ratio from cycle + delay, moving to targetRatio over duration cycles;
	 * it replaces the bar's earlier update.
	 */
	void addHitmark(int id, int cycle, int duration, int delay, int ratio, int targetRatio, int guard) {
		// Removing first keeps at most one update per bar id in healthBars.
		clearHitmark(id, (byte) 1);
		healthBars.insertNode(new HealthBarUpdate(cycle + delay, ratio, targetRatio, duration), (long) id);
	}

	/** Removes health bar id. */
	void clearHitmark(int id, byte guard) {
		LinkedNode2 bar = healthBars.findNode((long) id);
		if (bar != null) {
			bar.unlinkSelf();
		}
	}

	/**
	 * Puts spot animation id in slot (65535 or -1 only clears the slot), height units up,
	 * starting delay cycles from now; until then its frame is -1.
	 */
	void setHealth(int slot, int id, int height, int delay, int guard) {
		int start = delay + 538624397 * client.cycle;
		SpotAnimation old = (SpotAnimation) spotAnimations.findNode((long) slot);
		// The slot's old animation always goes first, so a slot holds at most one. graphicsCount
		// moves by the same step down here and up below.
		if (old != null) {
			old.unlinkSelf();
			graphicsCount -= -1981984387;
			onGraphicsCountChanged(-1);
		}
		if (id != 65535 && id != -1) {
			// A delayed animation has frame -1 until it starts; with no delay it starts at frame
			// 0.
			int frame = delay > 0 ? -1 : 0;
			spotAnimations.insertNode(new SpotAnimation(id, height, start, frame), (long) slot);
			graphicsCount += -1981984387;
			onGraphicsCountChanged(-1);
			spotAnimationChanged(-1);
		}
	}

	/** Whether the player is the local player or on the friend list; kept in isFriend until reset. */
	boolean isTargetable(byte guard) {
		// The status is looked up only when isFriend is null, and resetPlayer sets it back to
		// null.
		if (isFriend == null) {
			isFriend = VisibilityFlags.sharedCache.isSelfOrFriend(identity, false, -626395081);
		}
		return isFriend;
	}

	/** Whether the player is a member of the friends chat the local player is in. */
	boolean isAltTargetable(int guard) {
		return AmountValue.sharedHandler != null && AmountValue.sharedHandler.findOrAltName(identity, -795463886) != null;
	}
}
