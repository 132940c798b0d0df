package unnamed;

import java.util.concurrent.Future;

/** The background task started at start-up, and its result to come. */
public class SceneSupport {
	static SecureRandomTask backgroundTask;
	/**
	 * Null until the background task is submitted; it then holds that task's result.
	 */
	static Future backgroundResult;
}
