package unnamed;

/**
 * A player (client.players; the local player is SpriteType.decoderCache): name, appearance
 * (decoder), combat level, public chat and the position updates read for it.
 */
public class Actor2 extends Actor {
	int index;
	int plane;
	CacheName identity;
	String localName;
	/** The appearance: body, colours and gender. */
	NetQueue decoder;
	int[] modelIds = new int[1];
	int combatLevel;
	String[] options = new String[3];
	boolean filtered = false;
	boolean chatMuted = false;

	int textColor;
	int textEffect;
	int textCycle;
	String chatMask;
	boolean autoChat = false;

	boolean movePending = false;
	int pendingX;
	int pendingY;
	int pendingOrientation = -1 * -1563166449;
	int pendingValue;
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
		queuedMoveCount = 0;
		walkFrame = 0;
		pathX[0] = x;
		pathY[0] = y;
		int size = getSize(guard);
		this.x = ((pathX[0] << 7) + (size << 6)) * 468432533;
		this.y = ((pathY[0] << 7) + (size << 6)) * -110212293;
	}

	void applySnapshot(Buffer buffer, int guard) {
		throw new UnsupportedOperationException("Actor2.applySnapshot: not written yet");
	}

	void setBuffer(Buffer buffer, int guard) {
		throw new UnsupportedOperationException("Actor2.setBuffer: not written yet");
	}

	void setPosition(int x, int y, int guard) {
		throw new UnsupportedOperationException("Actor2.setPosition: not written yet");
	}

	/** Drops the cached friend/ignore status, after the friend or ignore list changed. */
	void resetPlayer(int guard) {
		isFriend = null;
	}

	void resetTimers(int guard) {
		throw new UnsupportedOperationException("Actor2.resetTimers: not written yet");
	}

	void addLocation(int type, int value, int extraType, int extraValue, int cycle, int delay, int guard) {
		throw new UnsupportedOperationException("Actor2.addLocation: not written yet");
	}

	void addHitmark(int id, int cycle, int startValue, int endValue, int ratio, int targetRatio, int guard) {
		throw new UnsupportedOperationException("Actor2.addHitmark: not written yet");
	}

	void clearHitmark(int id, byte guard) {
		throw new UnsupportedOperationException("Actor2.clearHitmark: not written yet");
	}

	void setHealth(int type, int value, int high, int low, int guard) {
		throw new UnsupportedOperationException("Actor2.setHealth: not written yet");
	}

	boolean isTargetable(byte guard) {
		throw new UnsupportedOperationException("Actor2.isTargetable: not written yet");
	}

	boolean isAltTargetable(int guard) {
		throw new UnsupportedOperationException("Actor2.isAltTargetable: not written yet");
	}

	static boolean isReady(byte guard) {
		throw new UnsupportedOperationException("Actor2.isReady: not written yet");
	}

	static boolean isPresent(byte guard) {
		throw new UnsupportedOperationException("Actor2.isPresent: not written yet");
	}
}
