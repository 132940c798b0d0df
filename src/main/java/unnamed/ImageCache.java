package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.runelite.rs.api.RSStructComposition;

/**
 * A struct definition: a set of parameters read from the config archive, cached by id.
 */
public class ImageCache extends DualNode implements RSStructComposition {
	static LruCache cache = new LruCache(64);

	int id = -1;
	/** The struct's values by param id: a String for a string param (ParamDef.isString), else an Integer. */
	final Map<Integer, Object> params = new HashMap<>();

	/**
	 * The layout of a struct's file (group 20 of the config archive): a count byte, then each
	 * value's param id as a short and its value, a string for a string param and else an int.
	 */
	void decode(Buffer buffer) {
		// A count of 0 gives a struct with no values. A repeated param id keeps only its last
		// value.
		for (int count = buffer.readUnsignedByte(0); count > 0; --count) {
			int param = buffer.readUnsignedShort(0);
			// The param's own definition decides how many bytes are read, so ParamDef.fetchParam
			// must succeed for every param in the file.
			params.put(param, ParamDef.fetchParam(param).isString() ? buffer.readString(0) : (Object) buffer.readInt(0));
		}
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Runs interpreter opcodes 4200 to 4299, the struct's own: 4200 pops a param id above a struct
	 * id and pushes the struct's value of that param (StructLoader.loadStructDefinition), or the
	 * param's default where the struct has none, on the string stack for a string param and else
	 * on the int stack. Any other op reports 2 (not handled).
	 */
	static int runOp(int opcode, ScriptContext state, boolean primary, short guard) {
		if (opcode != 4200) {
			return 2;
		}
		// One adjustment, twice a single pop, removes both operands; the struct id is at the new
		// top and the param id just above it.
		ExecState.intStackSize -= -1855591598;
		ImageCache struct = StructLoader.loadStructDefinition(IntStack.intValues[ExecState.intStackSize * 139624089], 0);
		int param = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
		ParamDef definition = ParamDef.fetchParam(param);
		if (definition.isString()) {
			// getOrDefault covers a struct without this param. The cast relies on decode having
			// stored a String for a string param.
			IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = (String) struct.params.getOrDefault(param, definition.getDefaultStr());
		} else {
			IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (Integer) struct.params.getOrDefault(param, definition.getDefaultInt());
		}
		return 1;
	}
}
