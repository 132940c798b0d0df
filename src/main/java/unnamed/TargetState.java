package unnamed;

/**
 * The reply to a REST request: its body, or the error that ended the request.
 */
public class TargetState {
	final byte[] body;
	final String error;

	TargetState(byte[] body) {
		this.body = body;
		this.error = null;
	}

	TargetState(String error) {
		this.body = null;
		this.error = error;
	}
}
