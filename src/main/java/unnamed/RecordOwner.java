package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * An update read from the server as a list of records (AbstractRecord); each record belongs to
 * the update that read it and is applied to an EntryRegistry.
 */
public class RecordOwner {
	final ArrayList<AbstractRecord> records = new ArrayList<>();

	/** The record kinds by the client's own number (ServerPacket.CLAN_CHANNEL_DELTA): 0, 1 and 2. */
	static final List<Function<RecordOwner, AbstractRecord>> KINDS = List.of(ConfigEntry::new, StateRecord::new, OptionHandler::new);

	/** The records up to end: each its kind (byte, KINDS), then its body (readBody). */
	RecordOwner(Buffer buffer, int end) {
		// Reading stops once the position reaches end. A body that reads past end also ends the
		// loop, with no error.
		while (buffer.pos() < end) {
			// The kind byte indexes KINDS directly, so it must be 0, 1 or 2. Any other value makes
			// List.get throw.
			AbstractRecord record = KINDS.get(buffer.readUnsignedByte(0)).apply(this);
			record.readBody(buffer);
			records.add(record);
		}
	}

	/** Applies every record's body to the registry, in the order they were read. */
	void apply(EntryRegistry registry) {
		// Records are applied in read order, so each one sees the registry as the records before
		// it left it.
		for (AbstractRecord record : records) {
			record.writeBody(registry);
		}
	}
}
