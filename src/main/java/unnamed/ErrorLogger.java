package unnamed;

/**
 * Error output, and the camera orientation step of a smooth camera move.
 */
public class ErrorLogger {

	ErrorLogger() {
	}

	/**
	 * Writes the message, when there is one, and the stack trace of the error to standard error.
	 */
	static void log(String message, Throwable error, int guard) {
		// Either argument may be null; with both null nothing is written.
		if (message != null) {
			System.err.println(message);
		}
		if (error != null) {
			// The trace also goes to standard error, after the message.
			error.printStackTrace();
		}
	}

	static void clearCaches(byte guard) {
	}

	/**
	 * Sets the camera's two angles to their targets; the host is told of the pitch change.
	 */
	static void updateOrientation(int targetYaw, int targetPitch, byte guard) {
		// pendingCount is written before the host hook runs and cameraYaw after it, so the hook
		// sees only the first change.
		NameComparator.pendingCount = targetYaw * 1699328423;
		client.onCameraPitchChanged(-1);
		AnimationState.cameraYaw = targetPitch * 859471595;
	}
}
