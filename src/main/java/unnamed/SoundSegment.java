package unnamed;

import java.util.Random;

/**
 * One tone of a SoundEffect: an oscillator whose frequency and amplitude follow two envelopes,
 * played for duration ms starting offset ms into the effect. Stream layout: the pitch envelope,
 * the amplitude envelope (each as SoundEnvelope.readEnvelopeA reads it), then duration and offset
 * as unsigned shorts. The pitch envelope's duration field is the waveform (1 square, 2 sine,
 * 3 saw, 4 noise, anything else silence), and its start and end levels are the frequency range
 * in Hz; the amplitude envelope's levels are the amplitude range (32767 is full scale). Both
 * envelopes move between their levels as their breakpoint values go from 0 to 65536.
 */
public class SoundSegment {
	/**
	 * One cycle in 32768 steps with a peak of 16384, so value * amplitude >> 14 peaks at
	 * amplitude.
	 */
	static final int[] SINE = new int[32768];
	static final int[] NOISE = new int[32768];
	SoundEnvelope pitch;
	SoundEnvelope amplitude;
	int duration;
	int offset;

	static {
		// Fixed seed 0: the noise table is the same on every run, so effects sound alike each
		// time.
		Random random = new Random(0L);

		for (int i = 0; i < 32768; ++i) {
			SINE[i] = (int) (Math.sin((double) i * 3.141592653589793D / 16384.0D) * 16384.0D);
			// (nextInt & 2) - 1 gives only -1 or 1.
			NOISE[i] = (random.nextInt() & 2) - 1;
		}
	}

	SoundSegment() {
	}

	void decode(Buffer buffer) {
		this.pitch = new SoundEnvelope();
		this.pitch.readEnvelopeA(buffer);
		this.amplitude = new SoundEnvelope();
		this.amplitude.readEnvelopeA(buffer);
		this.duration = buffer.readUnsignedShort((byte) 9);
		this.offset = buffer.readUnsignedShort((byte) 9);
	}

	/**
	 * Returns sampleCount samples at 22050 Hz in a 16-bit range; durationMs is the tone's length
	 * in ms, and a tone shorter than 10 ms stays silent.
	 */
	final int[] synthesize(int sampleCount, int durationMs) {
		int[] samples = new int[sampleCount];
		if (durationMs < 10) {
			return samples;
		}

		this.pitch.reset();
		this.amplitude.reset();
		int form = this.pitch.duration;
		// Phase in 1/32768 of a cycle, kept in 15 bits.
		int phase = 0;

		for (int i = 0; i < sampleCount; ++i) {
			int frequency = level(this.pitch, this.pitch.nextSample(sampleCount));
			int amplitude = level(this.amplitude, this.amplitude.nextSample(sampleCount));
			samples[i] = wave(form, phase, amplitude);
			// The step is frequency / rate of a cycle, e.g. 441 Hz at 22050 adds 655 (655.36
			// truncated). + binds before &, so the mask wraps the sum to 15 bits.
			phase = phase + (int) ((long) frequency * 32768L / SoundEffect.SAMPLE_RATE) & 32767;
		}

		return samples;
	}

	/**
	 * The envelope's level for a value from 0 to 65536 between its start and end levels.
	 */
	static int level(SoundEnvelope envelope, int value) {
		// Long product, since a level span times 65536 can exceed int; e.g. 100 to 300 at 32768
		// gives 200.
		return envelope.startLevel + (int) ((long) (envelope.endLevel - envelope.startLevel) * value >> 16);
	}

	static int wave(int form, int phase, int amplitude) {
		if (form == 1) {
			// High for the first half cycle, low for the second.
			return phase < 16384 ? amplitude : -amplitude;
		} else if (form == 2) {
			return SINE[phase] * amplitude >> 14;
		} else if (form == 3) {
			// Ramp from -amplitude at phase 0 to just under amplitude at 32767.
			return (phase - 16384) * amplitude >> 14;
		} else if (form == 4) {
			return NOISE[phase] * amplitude;
		} else {
			return 0;
		}
	}
}
