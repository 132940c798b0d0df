/*
 * Holds an integer value and an enabled flag that are read from a Buffer and written to a
 * PacketSink. Each read takes a smart value and then a byte, where only 1 means enabled. Each
 * write passes both to PacketSink.writeToggle. saveSettings calls ResetHelper.reset and then
 * passes three strings to ResampleFilter.setSessionTokens.
 */
package unnamed;

public class ToggleState extends PacketStateBase {

	final ScriptBlock scriptBlock;
	boolean enabled;
	int value = -2104281155;

	static void saveSettings(String first, String second, String third, byte flag) {
		try {
			ResetHelper.reset(7, 139624089);
			ResampleFilter.setSessionTokens(first, second, third, -1291647982);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fk.ax(" + ')');
		}
	}

	@Override
	void readIndexed(Buffer buffer, int mode) {
		try {
			value = buffer.readSmart((byte) 30) * 2104281155;
			boolean flag;
			if (buffer.readUnsignedByte(-343959259) == 1) {
				if (mode != 1253598633) {
					throw new IllegalStateException();
				}
				flag = true;
			} else {
				flag = false;
			}
			enabled = flag;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fk.az(" + ')');
		}
	}

	@Override
	void readDelta(Buffer buffer) {
		value = buffer.readSmart((byte) -45) * 2104281155;
		enabled = buffer.readUnsignedByte(-1080656473) == 1;
	}

	@Override
	void readState(Buffer buffer) {
		value = buffer.readSmart((byte) 114) * 2104281155;
		enabled = buffer.readUnsignedByte(-623376585) == 1;
	}

	@Override
	void writeDelta(PacketSink sink) {
		sink.writeToggle(value * -1742224277, enabled, 1844736787);
	}

	@Override
	void writeSnapshot(PacketSink sink) {
		sink.writeToggle(value * -1742224277, enabled, 1623635654);
	}

	@Override
	void writeFullState(PacketSink sink) {
		sink.writeToggle(value * -1742224277, enabled, 1507164255);
	}

	@Override
	void writeFlagged(PacketSink sink, byte flag) {
		try {
			sink.writeToggle(value * -1742224277, enabled, 1665801392);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fk.ah(" + ')');
		}
	}

	static final int MAX_SLOTS = 40;

	static final int BUFFER_LIMIT = 64;

	static final int PADDING_UNIT = 31;

	ToggleState(ScriptBlock scriptBlock) {
		this.scriptBlock = scriptBlock;
	}

}
