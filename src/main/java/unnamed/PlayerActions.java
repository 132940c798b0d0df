package unnamed;

public class PlayerActions {
	/**
	 * Script opcode 3107: player option `option` on the player called name. The code holds no
	 * menu opcodes for player options, so nothing is carried out.
	 */
	static void opPlayer(int option, String name, byte guard) {
	}
}
