package unnamed;

/**
 * Script interpreter state: the guest clan channel and the handler of ops 7500 to 7599.
 */
public class ScriptState {
	/**
	 * The guest clan channel, picked by op 3850; null when there is none.
	 */
	static EntryRegistry guestClanChannel;

	/**
	 * Ops 7500 to 7599: no op of this range is handled by this client, so all return 2.
	 */
	static int execute7500(int opcode, ScriptContext state, boolean primary, short guard) {
		// Same answer for every opcode in the range; no parameter is read.
		return 2;
	}
}
