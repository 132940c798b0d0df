package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the archives that finished loading during start-up, by their display name. */
public class ArchiveReporter {
	static final Map<String, Archive> reported = new LinkedHashMap<>();

	/** Records a fully loaded archive under its name. The last argument is a guard. */
	static void report(Archive archive, String name, short guard) {
		// A repeated name replaces the archive but keeps its first place in the order.
		reported.put(name, archive);
	}
}
