/*
 * Seventeen fixed SpriteType constants each hold an index, a group code and a level, and are
 * resolved from an id through PlayerKit.findById with TYPE_NONE as the fallback. The class also
 * carries unrelated static helpers. One packs a slot number. One confirms that an archive group
 * and every base file its files point to are present before it builds Frames. One adds a menu
 * entry, and one lists the private chat modes.
 */
package unnamed;

public class SpriteType implements Identified {
	static final SpriteType TYPE_11;
	final int level;
	final int index;
	static final SpriteType TYPE_15;
	static final SpriteType TYPE_12;
	static final SpriteType TYPE_16;
	public static final int MAGIC_OFFSET = 29;
	static final SpriteType TYPE_13;
	static Actor2 decoderCache;
	final int groupCode;
	static final SpriteType TYPE_5;
	static final SpriteType TYPE_6;
	static final SpriteType TYPE_2;
	static final SpriteType TYPE_7;
	static final SpriteType TYPE_8;
	static final SpriteType TYPE_NONE;
	static final SpriteType TYPE_3;
	static final SpriteType TYPE_10;
	static final SpriteType TYPE_1;
	static final SpriteType TYPE_14;
	public static final int HASH_PRIME = 1009;
	static final SpriteType TYPE_9;
	static final SpriteType TYPE_4;

	/**
	 * getLevel, getLevelAt, getLevelCopy and getLevelAlt apply the same multiplier, so they return
	 * equal values; getLevelAt ignores its argument.
	 */
	int getLevel() {
		return level * 1664982399;
	}

	/**
	 * A null lookup result becomes TYPE_NONE, so callers never get null.
	 */
	static SpriteType findType(int id) {
		SpriteType type = (SpriteType) PlayerKit.findById(
				new SpriteType[] { TYPE_NONE, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9,
						TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16 },
				id, (byte) 59);
		if (type == null)
			type = TYPE_NONE;
		return type;
	}

	int getLevelAt(int i) {
		try {
			return 1664982399 * level;
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fe.at(" + ')');
		}
	}

	int getLevelCopy() {
		return 1664982399 * level;
	}

	/**
	 * getCode, getCodeScaled and getId all apply the same multiplier to groupCode, so they agree.
	 */
	public int getCode() {
		return -2032507435 * groupCode;
	}

	public int getCodeScaled() {
		return groupCode * -2032507435;
	}

	int getLevelAlt() {
		return level * 1664982399;
	}

	@Override
	public int getId(int i) {
		try {
			return groupCode * -2032507435;
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fe.az(" + ')');
		}
	}

	static {
		TYPE_NONE = new SpriteType(0, 0, null, -1, -1);
		TYPE_1 = new SpriteType(1, 1, null, 0, 2);
		TYPE_2 = new SpriteType(2, 2, null, 1, 2);
		TYPE_3 = new SpriteType(3, 3, null, 2, 2);
		TYPE_4 = new SpriteType(4, 4, null, 3, 1);
		TYPE_5 = new SpriteType(5, 5, null, 4, 1);
		TYPE_6 = new SpriteType(6, 6, null, 5, 1);
		TYPE_7 = new SpriteType(7, 7, null, 6, 3);
		TYPE_8 = new SpriteType(8, 8, null, 7, 3);
		TYPE_9 = new SpriteType(9, 9, null, 8, 3);
		TYPE_10 = new SpriteType(10, 10, null, 0, 7);
		TYPE_11 = new SpriteType(11, 11, null, 1, 7);
		TYPE_12 = new SpriteType(12, 12, null, 2, 7);
		TYPE_13 = new SpriteType(13, 13, null, 3, 7);
		TYPE_14 = new SpriteType(14, 14, null, 4, 7);
		TYPE_15 = new SpriteType(15, 15, null, 5, 7);
		TYPE_16 = new SpriteType(16, 16, null, 0, 5);
	}

	/**
	 * Adds value to (-3 - base) shifted above the low byte; check is not used. With base 0 and
	 * value 5, the shifted part is -768, giving -763. With base -3, value comes back unchanged.
	 */
	public static int packSlot(int base, int value, int check) {
		try {
			return value + ((-3 - base) << 8);
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fe.ah(" + ')');
		}
	}

	SpriteType(int indexValue, int code, String label, int levelValue, int unused) {
		index = indexValue * -1650946325;
		groupCode = code * -126112899;
		level = levelValue * -1266933121;
	}

	// Returns null unless every file of the group and each file it references are present.
	public static Frames openArchive(Archive archive, Archive baseArchive, int groupId, boolean byFile,
			int check) {
		try {
			boolean complete = true;
			int[] fileIds = archive.getFileIds(groupId, (byte) -28);
			// Once the group has any file, check must equal -512463746 or IllegalStateException is
			// thrown. An empty group skips the loop and goes straight to construction. The loop
			// does not stop at the first miss, so each file id is requested once.
			for (int i = 0; i < fileIds.length; i++) {
				if (check != -512463746)
					throw new IllegalStateException();
				byte[] data = archive.takeFile(groupId, fileIds[i], (short) 27602);
				if (data == null) {
					if (check != -512463746)
						throw new IllegalStateException();
					complete = false;
				} else {
					// The first two bytes, read big-endian, name the base entry: 0x01 0x2C gives
					// 300. A file shorter than two bytes throws, and the exception is rethrown
					// through wrapException.
					int id = ((data[0] & 0xff) << 8) + (data[1] & 0xff);
					byte[] baseData;
					// When byFile is set, the id is a file in group 0 of baseArchive; otherwise
					// the id is a group and its file 0 is taken.
					if (byFile) {
						if (check != -512463746)
							throw new IllegalStateException();
						baseData = baseArchive.takeFile(0, id, (short) 28431);
					} else
						baseData = baseArchive.takeFile(id, 0, (short) 26565);
					if (null == baseData) {
						if (check != -512463746)
							throw new IllegalStateException();
						complete = false;
					}
				}
			}
			if (!complete)
				return null;
			// Any exception from the Frames constructor, checked or not, becomes null instead of
			// propagating.
			try {
				return new Frames(archive, baseArchive, groupId, byFile);
			} catch (Exception exception) {
				return null;
			}
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fe.az(" + ')');
		}
	}

	static final void submitRequest(String jsonData, String endpoint, int timeout, int retries, int attemptDelay,
			int progressStart, int progressEnd, int pool) {
		try {
			// A menu entry (action, target, opcode, identifier, arguments), added with shift-click
			// off; the menu keeps no item id, so progressEnd is not stored.
			IntStack.insertMenuItem(jsonData, endpoint, timeout, retries, attemptDelay, progressStart, (byte) 0);
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fe.ls(" + ')');
		}
	}

	static PrivateChatMode[] getCodecs(int i) {
		try {
			// A new array is built on each call, in the order ON, OFF, FRIENDS, so a caller may
			// modify it.
			return (new PrivateChatMode[] { PrivateChatMode.ON, PrivateChatMode.OFF, PrivateChatMode.FRIENDS });
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fe.az(" + ')');
		}
	}
}
