package unnamed;

/**
 * Decodes a client script from its archive file.
 */
public class ModelDecoder {
	/**
	 * The project's own format: int locals, string locals, int arguments, string arguments and
	 * the instruction count n (shorts); n times an opcode (short) and its operand (a string for op
	 * 1, an int for the others); then the switch tables: their count (byte), and for each its case
	 * count (short) and that many case values and jump offsets (ints).
	 * <p>
	 * The core ops, run by client.copy$runScriptLogic (the op handlers take 100 up, where operand
	 * 1 picks the primary widget): 0 push the operand; 1 push the string operand; 2 pop an int;
	 * 3 pop a string; 10/11 push/pop int local [operand]; 12/13 push/pop string local [operand];
	 * 20/21 push/pop varp [operand]; 22/23 the same for a varbit, 24/25 an int varc, 26/27 a
	 * string varc; 30 jump by operand; 31 to 36 pop b, pop a and jump by operand if a == b,
	 * a != b, a < b, a > b, a <= b, a >= b; 40 call script [operand], its arguments popped into
	 * its first locals (ints, then strings, each in order); 41 return to the caller (as does
	 * running past the last instruction); 50 pop operand strings and push them joined; 60 pop an
	 * int and jump by its offset in switch table [operand] (no case: no jump). A jump by n skips
	 * the n instructions after the jump.
	 */
	static ScriptContext decode(byte[] data, int guard) {
		Buffer buffer = new Buffer(data);
		ScriptContext script = new ScriptContext();
		// The header order is fixed: four counts, then the instruction count. Reading them out of
		// order shifts every later field.
		script.localIntCount = buffer.readUnsignedShort(0);
		script.localStringCount = buffer.readUnsignedShort(0);
		script.intArgumentCount = buffer.readUnsignedShort(0);
		script.stringArgumentCount = buffer.readUnsignedShort(0);
		script.opcodes = new int[buffer.readUnsignedShort(0)];
		script.intOperands = new int[script.opcodes.length];
		script.stringOperands = new String[script.opcodes.length];
		for (int i = 0; i < script.opcodes.length; ++i) {
			script.opcodes[i] = buffer.readUnsignedShort(0);
			// Op 1 alone has a string operand; every other op, even one that never uses its
			// operand, takes four bytes.
			if (script.opcodes[i] == 1) {
				script.stringOperands[i] = buffer.readString(0);
			} else {
				script.intOperands[i] = buffer.readInt(0);
			}
		}
		// At most 255 switch tables, since the count is one unsigned byte.
		script.switches = new NodeHashTable[buffer.readUnsignedByte(0)];
		for (int i = 0; i < script.switches.length; ++i) {
			script.switches[i] = new NodeHashTable(16);
			for (int cases = buffer.readUnsignedShort(0); cases > 0; --cases) {
				// The case value is read before its jump offset, and the offset is stored under
				// that value.
				int value = buffer.readInt(0);
				script.switches[i].insertNode(new IntNode(buffer.readInt(0)), value);
			}
		}
		return script;
	}
}
