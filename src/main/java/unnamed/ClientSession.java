package unnamed;

public class ClientSession {
	/** The button sprite of the world-select screen ("sl_button"), loaded on first use. */
	static CacheRegion buttonSprite;

	/** Moves the camera to (x, y, z) in scene units. The last argument is a guard. */
	static void updatePosition(int x, int y, int z, int guard) {
		// Each value is stored multiplied by its field's factor, not as passed in; z goes to
		// pendingCount.
		WorldMapLabelSize.cameraX = x * -463059361;
		InputHandler.cameraY = y * -4429835;
		ChatHelper.pendingCount = z * 772777349;
	}
}
