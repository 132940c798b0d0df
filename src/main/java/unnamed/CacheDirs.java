package unnamed;

/**
 * The folders searched for the cache and random.dat, and the drawing of actors' overhead
 * elements over the scene.
 */
public class CacheDirs {

	static String[] searchDirs;

	CacheDirs() {
	}

	static void drawOverheads(int viewportX, int viewportY, int viewportWidth, int viewportHeight, byte guard) {
		throw new UnsupportedOperationException("CacheDirs.drawOverheads: not written yet");
	}
}
