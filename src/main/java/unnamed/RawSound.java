/*
 * Holds 8-bit sample data with a rate, a start and end pair and a looping flag, and can pass each
 * field through a SessionManager that may replace it. readSoundData, decodeSound and
 * loadSoundFlags share one body. applyResampler routes the RSDecimator interface to readSoundData.
 */
package unnamed;

import net.runelite.rs.api.RSDecimator;
import net.runelite.rs.api.RSRawSound;

public class RawSound extends BaseSound implements RSRawSound {

	public boolean looping;
	public byte[] samples;
	public int start;
	public int rate;
	int end;

	public RawSound readSoundData(SessionManager decimator) {
		samples = decimator.readBytes(samples, 1061414363);
		rate = decimator.readInt(rate, 446395893);
		// When start equals end, one value is read and assigned to both. Otherwise each is read
		// separately, and if they then match, start is lowered by one so the pair differs. For
		// example, 40 and 40 become 39 and 40.
		if (start == end) {
			start = end = decimator.readShortValue(start, 512990791);
		} else {
			start = decimator.readShortValue(start, 1208612326);
			end = decimator.readShortValue(end, 1302274009);
			if (start == end) {
				--start;
			}
		}

		return this;
	}

	RawSound(int sampleRate, byte[] sampleData, int startOffset, int endOffset, boolean loop) {
		rate = sampleRate;
		samples = sampleData;
		start = startOffset;
		end = endOffset;
		looping = loop;
	}

	public RawSound decodeSound(SessionManager decimator) {
		samples = decimator.readBytes(samples, 1061414363);
		rate = decimator.readInt(rate, -1189559311);
		if (start == end) {
			start = end = decimator.readShortValue(start, -757311566);
		} else {
			start = decimator.readShortValue(start, 1810033110);
			end = decimator.readShortValue(end, -861218579);
			if (start == end) {
				--start;
			}
		}

		return this;
	}

	/**
	 * Leaves looping false.
	 */
	RawSound(int sampleRate, byte[] sampleData, int startOffset, int endOffset) {
		rate = sampleRate;
		samples = sampleData;
		start = startOffset;
		end = endOffset;
	}

	public RawSound loadSoundFlags(SessionManager decimator) {
		samples = decimator.readBytes(samples, 1061414363);
		rate = decimator.readInt(rate, -1378011735);
		if (start == end) {
			start = end = decimator.readShortValue(start, -1033232839);
		} else {
			start = decimator.readShortValue(start, -4203110);
			end = decimator.readShortValue(end, 450370040);
			if (start == end) {
				--start;
			}
		}

		return this;
	}

	@Override
	public RSRawSound applyResampler(RSDecimator decimator) {
		// The argument must be a SessionManager, or the cast throws ClassCastException.
		return readSoundData((SessionManager) decimator);
	}

}
