package unnamed;

public class ChatManager {
	/**
	 * Applies a new world's type flags (WorldEntry.typeMask) to the art of the sprite archive,
	 * when the client moves to a world of another type (ResourceLoader.applyWorldChange). The code
	 * names no sprite that depends on the world type, so nothing is reloaded. The last argument is
	 * a guard.
	 */
	static void applyWorldProperties(Archive spriteArchive, int typeMask, int guard) {
	}
}
