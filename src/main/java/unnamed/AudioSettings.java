package unnamed;

public class AudioSettings {
	/** Mixer threads; read as {@code -1976190519 * threadCount}. With one or more, a mixer task runs every 10 ms. */
	static int threadCount;
}
