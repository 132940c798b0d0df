package unnamed;

/**
 * The reply to a REST request. A request that failed gets a reply holding only its error.
 */
public class TargetState {
	/** A counter reset with the camera transition state (MapUtils.resetClientState). */
	static int amount;
	/**
	 * The failure's error, set once when the reply is built.
	 */
	final String error;

	TargetState(String error) {
		this.error = error;
	}
}
