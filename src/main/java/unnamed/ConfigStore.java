package unnamed;

import java.util.ArrayList;

/** Holds the config archive (cache index 2) and the listeners told about friend list changes. */
public class ConfigStore {
	static ArchiveCache configArchive;
	/**
	 * Made once when the class loads; every user adds to this one shared list.
	 */
	static ArrayList messageCache = new ArrayList();
}
