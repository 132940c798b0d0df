package unnamed;

/**
 * Holds no state; its one method is static.
 */
public class SettingsHandler {
	/**
	 * Script opcode 3189 with the int it pops. The code shows no effect for it, so the value is
	 * taken and nothing else happens.
	 */
	static void apply(int value, int guard) {
	}
}
