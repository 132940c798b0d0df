package unnamed;

/**
 * A value that moves from a start to an end over a number of client cycles, counted from the
 * cycle it was made on. Subclasses turn progress into their own values.
 */
public abstract class SceneBase {

	final int duration;
	final int easing;
	final int startCycle;

	SceneBase(int duration, int easing) {
		this.duration = duration;
		this.easing = easing;
		this.startCycle = client.cycle * 538624397;
	}

	/** How far along the move is: 0 at its start, rising linearly to 1 after duration cycles. */
	double progress(int guard) {
		// A duration of zero or less counts as done at once, so the division below never divides
		// by zero.
		if (this.duration <= 0) {
			return 1.0D;
		}
		int elapsed = client.cycle * 538624397 - this.startCycle;
		return elapsed >= this.duration ? 1.0D : (double) elapsed / (double) this.duration;
	}
}
