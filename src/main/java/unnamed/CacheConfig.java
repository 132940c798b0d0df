package unnamed;

import java.util.Hashtable;

/**
 * Only statics. Hashtable locks every call, so a single get or put on fileMap needs no outside
 * lock.
 */
public class CacheConfig {
	/** Cache files that passed the write check, by name. */
	static Hashtable fileMap = new Hashtable(16);
	/** The font item stack counts are drawn with. */
	static BitmapFont font;
}
