package unnamed;

/**
 * Decodes a client script from its archive file.
 */
public class ModelDecoder {
	/**
	 * The project's own format: int locals (short), string locals (short), instruction count n
	 * (short), then n times an opcode (short) and its int operand (int).
	 */
	static ScriptContext decode(byte[] data, int guard) {
		Buffer buffer = new Buffer(data);
		ScriptContext script = new ScriptContext();
		script.localIntCount = buffer.readUnsignedShort(0);
		script.localStringCount = buffer.readUnsignedShort(0);
		script.opcodes = new int[buffer.readUnsignedShort(0)];
		script.intOperands = new int[script.opcodes.length];
		for (int i = 0; i < script.opcodes.length; ++i) {
			script.opcodes[i] = buffer.readUnsignedShort(0);
			script.intOperands[i] = buffer.readInt(0);
		}
		return script;
	}
}
