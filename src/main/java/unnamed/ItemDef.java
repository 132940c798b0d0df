package unnamed;

public class ItemDef {
	/**
	 * Client option opcode 3222, with the four ints it pops. The code shows no effect for it, so
	 * the arguments are taken and nothing else happens.
	 */
	static void openWorldMapPanel(int first, int second, int third, int fourth, int guard) {
	}
}
