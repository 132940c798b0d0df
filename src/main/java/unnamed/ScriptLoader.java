package unnamed;

import java.io.File;

/**
 * Static state only: the cache directory and whether it exists yet.
 */
public class ScriptLoader {
	/** The directory the cache files are kept in. */
	static File scriptDir;
	/** Set once scriptDir exists. */
	static boolean ready;
}
