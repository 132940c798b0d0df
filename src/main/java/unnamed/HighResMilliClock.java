package unnamed;

import net.runelite.rs.api.RSMilliClock;

/**
 * Clock that paces cycles from System.nanoTime: it keeps the time the next cycle is due,
 * sleeps until then (at least the minimum) and returns how many cycles have passed.
 */
public class HighResMilliClock extends ClockBase implements RSMilliClock {
	/**
	 * The nanoTime at which the next cycle is due.
	 */
	long nextNanos = System.nanoTime();

	HighResMilliClock() {
	}

	@Override
	public void reset() {
		nextNanos = System.nanoTime();
	}

	@Override
	public void setRate(int guard) {
		// The rate is not kept; only the due time restarts.
		reset();
	}

	/**
	 * Sleeps until the next cycle is due, but at least minimumSleep ms, then returns the number
	 * of cycles of cycleMillis that have passed (1 to 10). A clock more than 10 cycles behind
	 * drops the rest.
	 */
	@Override
	public int computeRatio(int cycleMillis, int minimumSleep) {
		long minimumNanos = minimumSleep * 1000000L;
		long waitNanos = nextNanos - System.nanoTime();
		if (waitNanos < minimumNanos) {
			waitNanos = minimumNanos;
		}
		// Sleeps in whole milliseconds, so any remainder under 1 ms is cut.
		GameUtils.sleepAvoidingTick(waitNanos / 1000000L);
		long now = System.nanoTime();
		int cycles = 0;
		// Always counts at least one cycle, and never more than 10, however far behind the clock
		// is.
		while (cycles < 10 && (cycles < 1 || nextNanos < now)) {
			cycles++;
			nextNanos += cycleMillis * 1000000L;
		}
		// A clock still behind after 10 cycles jumps to now, so the dropped cycles are never
		// caught up later.
		if (nextNanos < now) {
			nextNanos = now;
		}
		return cycles;
	}

	@Override
	public int computeOffset(int cycleMillis, int minimumSleep) {
		return computeRatio(cycleMillis, minimumSleep);
	}

	@Override
	public int computeBlend(int cycleMillis, int minimumSleep, int guard) {
		return computeRatio(cycleMillis, minimumSleep);
	}
}
