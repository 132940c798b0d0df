package unnamed;

/**
 * Holds one counter, which MapUtils.resetClientState resets.
 */
public class ChatState2 {
	/** A counter reset with the camera transition state (MapUtils.resetClientState). */
	static int amount;
}
