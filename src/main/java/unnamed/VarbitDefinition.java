package unnamed;

/**
 * A varbit: bits lowBit to highBit of the varp varp. Loaded from archive group 14.
 */
public class VarbitDefinition extends DualNode {
	static Archive archive;
	static LruCache cache = new LruCache(64);
	/** The player that ScriptCommands.stopDevice stops. */
	static PcmPlayer current;

	int varp;
	int lowBit;
	int highBit;

	VarbitDefinition() {
	}

	/** Reads opcodes until 0: opcode 1 holds the varp (2 bytes), lowBit and highBit (1 byte each). */
	void decode(Buffer buffer, byte guard) {
		// Opcodes other than 0 and 1 read nothing further, so their following bytes are read as
		// opcodes. Data must end with 0.
		while (true) {
			int opcode = buffer.readUnsignedByte(-293064770);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				// All three fields are stored scaled, so readers must use the matching factors.
				varp = buffer.readUnsignedShort(-1388645950) * -1713388227;
				lowBit = buffer.readUnsignedByte(-293064770) * 1090470789;
				highBit = buffer.readUnsignedByte(-293064770) * -2020657251;
			}
		}
	}
}
