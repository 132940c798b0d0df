package unnamed;

import java.util.ArrayList;

/**
 * An update read from the server as a list of records (AbstractRecord); each record belongs to
 * the update that read it and is applied to an EntryRegistry.
 */
public class RecordOwner {
	final ArrayList<AbstractRecord> records = new ArrayList<>();

	/** Applies every record's body to the registry, in the order they were read. */
	void apply(EntryRegistry registry) {
		for (AbstractRecord record : records) {
			record.writeBody(registry);
		}
	}
}
