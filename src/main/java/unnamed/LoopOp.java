package unnamed;

/**
 * Op 9 of a ScriptBlock. The code shows no payload or effect for this op on the clan
 * settings, so it reads nothing and changes nothing.
 */
public class LoopOp extends PacketStateBase {
	/** The moderator icons (sprites), loaded at start-up. */
	static CacheRegion[] cache;
	final ScriptBlock block;

	LoopOp(ScriptBlock block) {
		this.block = block;
	}

	@Override
	void readIndexed(Buffer buffer, int guard) {
	}

	@Override
	void readDelta(Buffer buffer) {
	}

	@Override
	void readState(Buffer buffer) {
	}

	@Override
	void writeFlagged(PacketSink writer, byte guard) {
	}

	@Override
	void writeFullState(PacketSink writer) {
	}

	@Override
	void writeDelta(PacketSink writer) {
	}

	@Override
	void writeSnapshot(PacketSink writer) {
	}
}
