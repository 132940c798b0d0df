/*
 * Holds a single string for a ScriptBlock owner as a PacketStateBase. Each read override takes a
 * string from the buffer and then skips bytes. Each write override copies the string into the
 * sink's name field.
 */
package unnamed;

public class TextAttribute extends PacketStateBase {
	static final int TYPE_CODE = 2;
	final ScriptBlock owner;
	static ArchiveCache archiveCache;

	String textValue;

	@Override
	void readIndexed(Buffer buffer, int index) {
		try {
			textValue = buffer.readString(-1539107472);
			buffer.skipBytes((short) -7490);
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fg.az(" + ')');
		}
	}

	@Override
	void writeFullState(PacketSink sink) {
		sink.name = textValue;
	}

	@Override
	void writeFlagged(PacketSink packetsink, byte i) {
		try {
			packetsink.name = textValue;
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fg.ah(" + ')');
		}
	}

	@Override
	void readDelta(Buffer buffer) {
		textValue = buffer.readString(793037092);
		buffer.skipBytes((short) 19588);
	}

	@Override
	void readState(Buffer buffer) {
		textValue = buffer.readString(-4056186);
		buffer.skipBytes((short) -19449);
	}

	TextAttribute(ScriptBlock owner) {
		this.owner = owner;
	}

	@Override
	void writeSnapshot(PacketSink packetsink) {
		packetsink.name = textValue;
	}

	@Override
	void writeDelta(PacketSink packetsink) {
		packetsink.name = textValue;
	}

	/**
	 * Returns null when archive has no file fileName in group groupName; on that path check must
	 * equal -802580152, or IllegalStateException is thrown. Otherwise the group and file ids are
	 * looked up by name, and the record is read through ResourceUtil.readRecord.
	 */
	public static CacheRegion openResource(Archive archive, String groupName, String fileName, int check) {
		try {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
				if (check != -802580152)
					throw new IllegalStateException();
				return null;
			}
			int id = archive.getGroupId(groupName, (short) -18540);
			return ResourceUtil.readRecord(archive, id, archive.getFileId(id, fileName, (byte) 16), 1824523317);
		} catch (RuntimeException runtime) {
			throw Cp1252Codec.wrapException(runtime, "fg.ao(" + ')');
		}
	}
}
