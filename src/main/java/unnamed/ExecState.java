package unnamed;

/**
 * Script interpreter state: the int stack size and the clan settings that clan script ops act on.
 */
public class ExecState {
	/**
	 * Entries on IntStack.intValues; read as 139624089 * intStackSize, written as n * -927795799.
	 */
	static int intStackSize;
	/**
	 * Centre chunk x of the loaded region; read as -1232628059 * baseChunkX.
	 */
	static int baseChunkX;
	/**
	 * Clan settings chosen by ops 3800/3801 for the clan settings ops that follow.
	 */
	static PacketSink activeSettings;
}
