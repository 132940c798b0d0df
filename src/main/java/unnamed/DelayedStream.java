package unnamed;

/**
 * A stream event that a SoundStreamMixer holds in its delayedStreams list, sorted by delay (in
 * samples, counted down by the mixer). When its delay runs out the mixer calls computeDelay, which
 * returns the delay until the next event, or a negative value when there are no more; the mixer
 * then unlinks it and calls clear.
 */
public abstract class DelayedStream extends LinkedNode2 {
	/**
	 * Samples left until computeDelay runs. The mixer keeps the list sorted by it, so changing it
	 * while listed breaks that order.
	 */
	int delay;

	protected DelayedStream() {
	}

	abstract int computeDelay(SoundStreamMixer mixer);

	abstract void clear();
}
