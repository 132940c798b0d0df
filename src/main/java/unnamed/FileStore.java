package unnamed;

import java.io.File;

/**
 * The files of the game-data cache on disk: its directory, the data file, the reference index
 * file, and random.dat.
 */
public class FileStore {
	/**
	 * Static and shared: every user sees the same handles, null until assigned.
	 */
	static File fileDir;
	static BufferedRandomAccessFile dataFile;
	static BufferedRandomAccessFile indexFile;
	static BufferedRandomAccessFile randomFile;
}
