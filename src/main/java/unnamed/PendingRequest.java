package unnamed;

/**
 * A menu action kept to run at the next click (ClientState.pendingRequest, run by
 * LazyResource.dispatchPendingRequest). The int fields are stored scaled: write param0 as
 * value * -1493961109, param1 * 729942691, opcode * -1701211069, identifier * -330439117 and
 * itemId * -2075953123.
 */
public class PendingRequest {
	int param0;
	int param1;
	int opcode;
	int identifier;
	int itemId;
	/**
	 * The two strings are stored as they are; only the int fields are scaled.
	 */
	String action;
	String target;
}
