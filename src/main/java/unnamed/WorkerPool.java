package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds the pool that loads animated models, the cache index files, and a camera helper.
 */
public class WorkerPool {
	/** Loads animated model data; created on first use. */
	static ThreadPoolExecutor executor;

	/** The cache index files main_file_cache.idx0 and up. */
	static BufferedRandomAccessFile[] fileChannels;

	/** Stops the loader pool. The argument is a guard. */
	static void shutdown(byte guard) {
		if (executor != null) {
			// shutdown still lets queued tasks finish. Clearing the field makes the next use build
			// a fresh pool.
			executor.shutdown();
			executor = null;
		}
	}

	/** The camera's distance from its focus for that pitch, before the viewport scaling. */
	static int computeCameraDistance(int pitch, int guard) {
		// Linear in pitch: pitch 0 gives 600, and pitch 128 gives 984.
		return pitch * 3 + 600;
	}
}
