/*
 * Paces a loop by sleeping and returning how many ticks are due, using a ring of ten timestamps.
 * computeBlend, computeRatio and computeOffset run the same steps, and computeBlend also checks
 * its guard. Each call measures the time since the current slot was last written, derives a step
 * and a sleep length from it, writes the new time into the slot and sleeps. It then feeds the step
 * into a carry that counts ticks. reset and setRate zero the ring, so the slots refill on later
 * calls.
 */
package unnamed;

import net.runelite.rs.api.RSMilliClock;

/**
 * Clock that paces cycles from a rolling window of recent timestamps.
 * Fields are stored multiplied by fixed keys and decoded on every read.
 * The trailing int parameter of several methods is a guard value that only
 * throws when it falls into an unexpected range.
 */
public class SmoothMilliClock extends ClockBase implements RSMilliClock {
	final static int sampleLimit = 5;
	/**
	 * Ring of timestamps, one per call; a zero slot means it has not been written since the ring
	 * was last cleared.
	 */
	long[] samples = new long[10];
	int sampleIndex;
	/**
	 * Per-call step fed into carry; larger steps give fewer ticks per call.
	 */
	int delay;
	int pending;
	/**
	 * Leftover from the tick count, kept below 256 between calls so part of a tick carries over.
	 */
	int carry;
	long lastTime;

	@Override
	public int computeBlend(int max, int minimumValue2, int guard) {
		try {
			// Saved so a call that meets an empty slot can reuse the last step and sleep length
			// instead of the defaults set just below.
			int oldDelay = delay * -981477377;
			int oldPending = pending * 632704011;
			delay = 992927444;
			pending = 1343283107;
			lastTime = -3571416795126647751L * Clock2.monotonicNow();
			if (samples[sampleIndex * 1326604207] == 0L) {
				if (guard <= -310503758)
					throw new IllegalStateException();
				delay = 876619775 * oldDelay;
				pending = oldPending * 1343283107;
			} else if (lastTime * 1026994790827227657L > samples[1326604207 * sampleIndex]) {
				if (guard <= -310503758)
					throw new IllegalStateException();
				// The slot was written ten calls ago, so this is 256 * max over the average call
				// length: max 20 with 400 ms over ten calls (40 ms each) gives 5*10240/400 = 128.
				int minimum = (int) (sampleLimit * (512 * max) / (1026994790827227657L * lastTime - samples[sampleIndex * 1326604207]));
				delay = minimum * 876619775;
			}
			// Clamps the step to at least 25 so the loop below returns at most about ten ticks.
			if (-981477377 * delay < 25) {
				if (guard <= -310503758)
					throw new IllegalStateException();
				delay = 440657895;
			}
			if (-981477377 * delay > 256) {
				delay = 1076363008;
				// Calls faster than max: with max 20 and 100 ms over ten calls, the sleep becomes
				// 20 - 100/10 = 10.
				pending = 1343283107 * (int) (max - (1026994790827227657L * lastTime - samples[sampleIndex * 1326604207]) / 10L);
			}

			if (632704011 * pending > max)
				pending = 1343283107 * max;
			samples[1326604207 * sampleIndex] = 1026994790827227657L * lastTime;
			sampleIndex = (1 + sampleIndex * 1326604207) % 10 * -1238345905;
			// Moves every written slot forward by the sleep, so time spent sleeping is not counted
			// as elapsed on later calls.
			if (632704011 * pending > 1) {
				if (guard <= -310503758)
					throw new IllegalStateException();
				for (int i = 0; i < 10; i++) {
					if (guard <= -310503758)
						throw new IllegalStateException();
					if (0L != samples[i])
						samples[i] += pending * 632704011;
				}
			}
			// Applied after the ring shift, so a sleep raised to this floor is not added to the
			// samples.
			if (632704011 * pending < minimumValue2)
				pending = 1343283107 * minimumValue2;

			GameUtils.sleepSafely(632704011 * pending);
			int miliDiff = 0;
			// Counts how many additions reach 256; carry starts at 0 to 255, so at least one tick
			// is returned. With carry 0 and step 128 it returns 2.
			while (carry * 352660841 < 256) {
				if (guard <= -310503758)
					throw new IllegalStateException();
				miliDiff++;
				carry += 25158951 * delay;
			}
			// Keeps only the overshoot past each multiple of 256 for the next call.
			carry = (carry * 352660841 & 255) * 806236889;
			return miliDiff;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "go.ah(" + ')');
		}
	}

	@Override
	public void reset() {
		for (int i = 0; i < 10; i++)
			samples[i] = 0L;
	}

	@Override
	public int computeRatio(int max, int minimumValue) {
		int oldDelay = delay * -981477377;
		int oldPending = pending * 632704011;
		delay = 992927444;
		pending = 1343283107;
		lastTime = Clock2.monotonicNow() * -3571416795126647751L;
		if (samples[sampleIndex * 1326604207] == 0L) {
			delay = 876619775 * oldDelay;
			pending = oldPending * 1343283107;
		} else if (lastTime * 1026994790827227657L > samples[1326604207 * sampleIndex]) {
			int minimum = (int) (sampleLimit * (max * 512) / (lastTime * 1026994790827227657L - samples[sampleIndex * 1326604207]));
			delay = minimum * 876619775;
		}
		if (-981477377 * delay < 25)
			delay = 440657895;
		if (-981477377 * delay > 256) {
			delay = 1076363008;
			pending = 1343283107 * (int) (max - (lastTime * 1026994790827227657L - samples[1326604207 * sampleIndex]) / 10L);
		}
		if (632704011 * pending > max)
			pending = 1343283107 * max;
		samples[1326604207 * sampleIndex] = 1026994790827227657L * lastTime;
		sampleIndex = (sampleIndex * 1326604207 + 1) % 10 * -1238345905;

		if (632704011 * pending > 1) {
			for (int i = 0; i < 10; i++)
				if (0L != samples[i])
					samples[i] += pending * 632704011;
		}
		if (632704011 * pending < minimumValue)
			pending = 1343283107 * minimumValue;
		GameUtils.sleepSafely(pending * 632704011);
		int miliDiff = 0;
		while (carry * 352660841 < 256) {
			miliDiff++;
			carry += 25158951 * delay;
		}
		carry = (carry * 352660841 & 255) * 806236889;
		return miliDiff;
	}

	@Override
	public void setRate(int guard) {
		try {
			for (int i = 0; i < 10; i++) {
				if (guard == -47716877)
					throw new IllegalStateException();
				samples[i] = 0L;
			}
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "go.az(" + ')');
		}
	}

	/**
	 * Filling every slot with the start time makes the first ten calls measure from construction
	 * rather than meet empty slots.
	 */
	SmoothMilliClock() {
		delay = 1076363008;
		pending = 1343283107;
		carry = 0;
		lastTime = -3571416795126647751L * Clock2.monotonicNow();
		for (int i = 0; i < 10; i++)
			samples[i] = 1026994790827227657L * lastTime;
	}

	@Override
	public int computeOffset(int max, int minimumValue) {
		int oldDelay = delay * -981477377;
		int oldPending = pending * 632704011;
		delay = 992927444;
		pending = 1343283107;
		lastTime = Clock2.monotonicNow() * -3571416795126647751L;
		if (samples[sampleIndex * 1326604207] == 0L) {
			delay = 876619775 * oldDelay;
			pending = oldPending * 1343283107;
		} else if (lastTime * 1026994790827227657L > samples[1326604207 * sampleIndex]) {
			int minimum = (int) (sampleLimit * (max * 512)
					/ (1026994790827227657L * lastTime - samples[sampleIndex * 1326604207]));
			delay = minimum * 876619775;
		}
		if (-981477377 * delay < 25)
			delay = 440657895;
		if (-981477377 * delay > 256) {
			delay = 1076363008;
			pending = 1343283107 * (int) (max - (1026994790827227657L * lastTime - samples[sampleIndex * 1326604207]) / 10L);
		}

		if (632704011 * pending > max)
			pending = 1343283107 * max;
		samples[1326604207 * sampleIndex] = 1026994790827227657L * lastTime;
		sampleIndex = (1 + sampleIndex * 1326604207) % 10 * -1238345905;
		if (632704011 * pending > 1) {
			for (int i = 0; i < 10; i++) {
				if (0L != samples[i])
					samples[i] += pending * 632704011;
			}
		}
		if (632704011 * pending < minimumValue)
			pending = 1343283107 * minimumValue;
		GameUtils.sleepSafely(632704011 * pending);
		int miliDiff = 0;
		while (352660841 * carry < 256) {
			miliDiff++;
			carry += 25158951 * delay;
		}
		carry = (352660841 * carry & 255) * 806236889;
		return miliDiff;
	}

	static final int smoothNoise(int x, int y, int guard) {
		try {
			int corners = SceneTileData.hashNoise(x - 1, y - 1) + SceneTileData.hashNoise(1 + x, y - 1)
					+ SceneTileData.hashNoise(x - 1, 1 + y) + SceneTileData.hashNoise(x + 1, 1 + y);
			int sides = SceneTileData.hashNoise(x - 1, y) + SceneTileData.hashNoise(x + 1, y)
					+ SceneTileData.hashNoise(x, y - 1) + SceneTileData.hashNoise(x, y + 1);
			int center = SceneTileData.hashNoise(x, y);
			// Each group is summed before dividing, so weights are 1/16 per corner, 1/8 per side
			// and 1/4 for the center; nine values of 100 give 25 + 50 + 25 = 100.
			return corners / 16 + sides / 8 + center / 4;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "go.ar(" + ')');
		}
	}
}
