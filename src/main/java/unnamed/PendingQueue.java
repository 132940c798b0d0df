package unnamed;

/** A queue of nodes waiting to be handled; reset drops them all (GameUtils.resetState). */
public class PendingQueue extends LinkedQueue {
	/**
	 * The guard is ignored, and every queued node is dropped.
	 */
	void reset(byte guard) {
		clear();
	}
}
