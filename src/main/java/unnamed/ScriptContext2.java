/*
 * Groups per-run script state: four public object arrays, a TextInput, and a CoordinateTriple and
 * ByteStreamWriter that each new instance creates in its constructor.
 */
package unnamed;

public class ScriptContext2 {
	public Object[] objectsFirst;
	CoordinateTriple stack;
	static final int STACK_LIMIT = 3;
	public TextInput args = new TextInput();
	public Object[] objectsSecond;
	public Object[] objectsThird;
	public Object[] objectsFourth;
	ByteStreamWriter vars;
	public static final int FRAME_SIZE = 15;
	static GraphicsDefaults processor;
	static final int OPCODE_BASE = 88;

	ScriptContext2() {
		stack = new CoordinateTriple();
		vars = new ByteStreamWriter();
	}
}
