package unnamed;

import net.runelite.rs.api.RSDecimator;

/**
 * Resamples 8-bit sounds from one sample rate to another with a windowed-sinc filter, and holds
 * two text and world statics. The trailing int argument of the methods is a guard and is not used.
 */
public class SessionManager implements RSDecimator {
	/** Taps of the filter; each input sample is spread over this many output samples. */
	static final int TAPS = 14;
	/** The disk store of the master index (cache index 255); null while no cache file is open. */
	static DiskArchive masterDisk;
	/** The models archive the object definitions build their models from. */
	static Archive modelArchive;

	int inputRate;
	int outputRate;
	/** By input phase: the filter weights (16.16 fixed point) of the TAPS output samples. */
	int[][] table;

	public SessionManager(int inputRate, int outputRate) {
		// Equal rates leave table null, and every method then returns its input unchanged.
		if (inputRate != outputRate) {
			int a = inputRate;
			int b = outputRate;
			// Euclid's algorithm: a ends as the greatest common divisor, e.g. 22050 and 11025 give
			// 11025.
			while (b != 0) {
				int t = a % b;
				a = b;
				b = t;
			}
			// Reducing keeps the table small: 22050 to 11025 becomes 2 to 1, so only 2 phase rows.
			inputRate /= a;
			outputRate /= a;
			this.inputRate = inputRate;
			this.outputRate = outputRate;
			this.table = new int[inputRate][TAPS];
			// Distances are counted in output samples. Upsampling narrows the sinc to the input's
			// band, e.g. 11025 to 22050 gives cutoff 0.5 and gain 1. Downsampling scales each
			// weight by out/in, since several inputs add into one output.
			double gain = Math.min(1.0D, (double) outputRate / inputRate);
			double cutoff = Math.min(1.0D, (double) inputRate / outputRate);
			for (int phase = 0; phase < inputRate; ++phase) {
				double center = TAPS / 2 + (double) phase / inputRate;
				for (int k = 0; k < TAPS; ++k) {
					double d = k - center;
					double x = Math.PI * d * cutoff;
					double sinc = Math.abs(x) < 1.0E-4D ? 1.0D : Math.sin(x) / x;
					// Hamming window reaching 0 at a distance of TAPS / 2 + 1 = 8, so weights
					// taper toward the ends of the 14 taps.
					double window = 0.54D + 0.46D * Math.cos(Math.PI * d / (TAPS / 2 + 1));
					// 16.16 fixed point, rounded: a weight of 1.0 is stored as 65536.
					this.table[phase][k] = (int) Math.floor(65536.0D * gain * sinc * window + 0.5D);
				}
			}
		}
	}

	/** The samples at the output rate (the same array when the rates are equal). */
	byte[] readBytes(byte[] samples, int guard) {
		if (this.table == null) {
			return samples;
		}
		// Long arithmetic so length times rate cannot overflow int; e.g. 1000 samples at 2 to 1
		// give 500.
		int length = (int) ((long) samples.length * this.outputRate / this.inputRate);
		// The TAPS + 1 spare slots take what the last inputs spread past length.
		int[] sums = new int[length + TAPS + 1];
		int out = 0;
		int phase = 0;
		for (int i = 0; i < samples.length; ++i) {
			int[] weights = this.table[phase];
			for (int k = 0; k < TAPS; ++k) {
				// Skips sums that would land past the buffer, rather than throwing.
				if (out + k < sums.length) {
					sums[out + k] += samples[i] * weights[k];
				}
			}
			// Phase gains outputRate per input, and each full inputRate moves the write position
			// one output sample. At 1 to 2 it moves 2 per input; at 2 to 1 it moves once every
			// other input.
			phase += this.outputRate;
			int step = phase / this.inputRate;
			out += step;
			phase -= step * this.inputRate;
		}
		byte[] result = new byte[length];
		for (int i = 0; i < length; ++i) {
			// Reads TAPS / 2 ahead to skip the filter's centre delay. Adding 32768 rounds before
			// the 16 fraction bits are dropped, since + binds before >>. The result is then
			// clamped to a signed byte.
			int value = sums[i + TAPS / 2] + 32768 >> 16;
			result[i] = (byte) (value < -128 ? -128 : value > 127 ? 127 : value);
		}
		return result;
	}

	/** The sample rate after resampling. */
	int readInt(int rate, int guard) {
		// Long arithmetic, as for the length, so rate times outputRate cannot overflow.
		return this.table == null ? rate : (int) ((long) rate * this.outputRate / this.inputRate);
	}

	/** A sample position after resampling. */
	int readShortValue(int position, int guard) {
		return this.table == null ? position : (int) ((long) position * this.outputRate / this.inputRate);
	}

	/** The tag that starts text of that colour. */
	static String colorTag(int color, int guard) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	/**
	 * Item definitions differ between members and free worlds, so the cached ones are dropped
	 * when that changes.
	 */
	static void setTournamentMode(boolean members, int guard) {
		// Only an actual change clears the cache; repeated calls with the same value keep it.
		if (members != ModIconHolder.membersWorld) {
			ItemDefinition.cache.clear();
			ModIconHolder.membersWorld = members;
		}
	}
}
