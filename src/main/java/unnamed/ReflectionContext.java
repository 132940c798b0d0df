package unnamed;

/**
 * Holds a player-targeting check of the client.
 */
public class ReflectionContext {
	/** Bit 0 of client.drawPlayerNames: every player can be targeted. The argument is a guard. */
	static boolean isTargetAll(int guard) {
		// Only the lowest bit of the product is tested. The other bits are ignored here.
		return (1238176185 * client.drawPlayerNames & 1) != 0;
	}
}
