/*
 * Defines an abstract game clock, whose factories build a HighResMilliClock and fall back to a
 * SmoothMilliClock when that construction throws any Throwable. The two factory methods have
 * identical bodies, and subclasses supply reset, rate and arithmetic helpers.
 */
package unnamed;

import net.runelite.rs.api.RSClock;

public abstract class ClockBase implements RSClock {
	public static final int DEFAULT_RATE = 99;

	public abstract int computeRatio(int numerator, int denominator);

	public abstract int computeOffset(int index, int mask);

	public abstract int computeBlend(int time, int current, int target);

	ClockBase() {
	}

	public static ClockBase createClock() {
		try {
			return new HighResMilliClock();
		} catch (Throwable rl) {
			return new SmoothMilliClock();
		}
	}

	public abstract void reset();

	public abstract void setRate(int ratePerSecond);

	public static ClockBase createFallbackClock() {
		try {
			return new HighResMilliClock();
		} catch (Throwable rl) {
			return new SmoothMilliClock();
		}
	}

	/**
	 * Replaces ReflectionCodec.slot with a new LinkedQueue, discarding whatever queue it held
	 * before.
	 */
	public static void initialize(short unused) {
		try {
			ReflectionCodec.slot = new LinkedQueue();
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "hf.az(" + ')');
		}
	}
}
