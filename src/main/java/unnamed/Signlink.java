package unnamed;

public class Signlink {

	/**
	 * The spot animation definition (InputEvents, file id of group 13 of InputEvents.archive),
	 * loaded on first use and kept in InputEvents.cache; empty when the file is missing.
	 */
	static InputEvents loadItemDefinition(int id, byte guard) {
		InputEvents definition = (InputEvents) InputEvents.cache.get(id);
		if (definition == null) {
			// Group 13 holds these definitions; a missing file gives null data and leaves the
			// defaults.
			byte[] data = InputEvents.archive.takeFile(13, id, 0);
			definition = new InputEvents();
			definition.id = id;
			if (data != null) {
				definition.decode(new Buffer(data), (byte) 0);
			}
			// Cached even when empty, so a missing file is not looked up again.
			InputEvents.cache.put(definition, id);
		}
		return definition;
	}
}
