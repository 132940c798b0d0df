package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs REST requests on its own pool of daemon threads, named after the reader.
 */
public class ArchiveReader {
	final String name;
	final ExecutorService executor;

	ArchiveReader(String name, int threads) {
		this.name = name;
		// The factory gets this reader so it can name the threads; the pool stays at the given
		// size.
		this.executor = Executors.newFixedThreadPool(threads, new RestThreadFactory(this));
	}
}
