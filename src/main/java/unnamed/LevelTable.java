package unnamed;

/**
 * Storage kind of each script value type, by type id: 1 int, 2 long, 3 string, 0 none.
 */
public class LevelTable {
	/**
	 * Indexed by 1141558067 * type id, which must land in 0 to 31; unlisted types stay 0.
	 */
	static final int[] kinds = new int[32];

	static {
		kinds[1141558067 * ScriptType.INTEGER.id] = 1;
		kinds[1141558067 * ScriptType.BOOLEAN.id] = 1;
		kinds[1141558067 * ScriptType.LONG.id] = 2;
		kinds[1141558067 * ScriptType.STRING.id] = 3;
	}
}
