package unnamed;

/**
 * A client script (cache archive 12), kept in cache by id once decoded.
 */
public class ScriptContext extends DualNode {
	/**
	 * Keeps up to 128 decoded scripts, looked up by id.
	 */
	static LruCache cache = new LruCache(128);

	/** One opcode per instruction; intOperands/stringOperands hold each instruction's operand. */
	int[] opcodes;
	/**
	 * Indexed like opcodes: entry i is the operand of instruction i.
	 */
	int[] intOperands;
	String[] stringOperands;
	/** Locals of a frame, and how many of them are the script's arguments. */
	int localIntCount;
	int localStringCount;
	int intArgumentCount;
	int stringArgumentCount;
	/** Switch tables (op 60): case value -> IntNode jump offset. */
	NodeHashTable[] switches;
}
