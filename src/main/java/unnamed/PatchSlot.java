package unnamed;

/**
 * Plays one RawSound, resampled, at a volume and pan. The play position is in 1/256 samples and
 * moves by the rate each output sample. Volume 4096 is unity gain; pan runs 0 (left) to 16384
 * (right), 8192 being the centre. A ramp moves the volume linearly over a number of samples; a
 * fade-out ramp ends the slot, which then unlinks itself from any list it is in. Output is
 * added in a 16-bit range: a full-scale sample at unity gain adds about 32768; in stereo each
 * frame takes two ints, left then right.
 */
public class PatchSlot extends PcmStream {
	RawSound sound;
	int rate;
	int volume;
	int pan;
	/**
	 * Play position in 1/256 samples.
	 */
	int playPosition;
	/**
	 * Times the loop still repeats; -1 repeats for ever.
	 */
	int loops;
	int rampLength;
	int rampVolume;
	int rampStep;
	boolean fadingOut;
	boolean finished;

	PatchSlot(RawSound sound, int rate, int volume, int pan) {
		this.sound = sound;
		this.source = sound;
		this.rate = rate;
		this.volume = volume;
		this.pan = pan;
		// A looping sound repeats until it is stopped; any other sound plays once and ends.
		this.loops = sound.looping ? -1 : 0;
	}

	/**
	 * Plays sound centred at ratePercent of its own speed (100 plays it as it is) at the client's
	 * output rate (Polynomial.sharedIndex).
	 */
	static PatchSlot create(RawSound sound, int ratePercent, int volume) {
		// Long arithmetic keeps rate * 256 * percent from overflowing. For example, a 22050 Hz
		// sound at 100% with a 44100 Hz output rate gives 128, which is half a sample per output
		// sample.
		return create(sound, (int) ((long) sound.rate * 256L * ratePercent / (100L * (Polynomial.sharedIndex * -1819265129))), volume, 8192);
	}

	static PatchSlot create(RawSound sound, int rate, int volume, int pan) {
		// Gives null for a missing or empty sound, so callers must allow for having no slot.
		return sound != null && sound.samples != null && sound.samples.length != 0 ? new PatchSlot(sound, rate, volume, pan) : null;
	}

	int getSource() {
		return this.rate;
	}

	int getCount() {
		return this.volume;
	}

	int getFlags() {
		return this.pan;
	}

	void setLoop(int loops) {
		this.loops = loops;
	}

	/**
	 * Starts at volume 0 and ramps up to volume over length samples.
	 */
	void setLength(int length, int volume) {
		this.volume = volume;
		this.startRamp(length, 0, false);
	}

	/**
	 * Fades out from the current volume over length samples, after which the slot ends.
	 */
	void setRate(int length) {
		this.startRamp(length, this.volume, true);
	}

	/**
	 * True while a fade-out is still running, so the slot needs mixing to finish its tail.
	 */
	boolean isExhausted() {
		return this.fadingOut && !this.finished && this.rampLength > 0;
	}

	void startRamp(int length, int from, boolean fadeOut) {
		this.fadingOut = fadeOut;
		// A length of zero or less takes effect at once, and for a fade-out the slot ends
		// immediately.
		if (length <= 0) {
			this.rampLength = 0;
			if (fadeOut) {
				this.finish();
			}
		} else {
			this.rampLength = length;
			// The ramp is kept in 1/256 volume units so that small steps per sample are not lost.
			this.rampVolume = from << 8;
			// Shift binds looser than minus, so this is (target - from) << 8. For example, 0 to
			// 4096 over 1024 samples gives a step of 1024, which is 4 volume units a sample.
			this.rampStep = ((fadeOut ? 0 : this.volume) - from << 8) / length;
		}
	}

	void finish() {
		this.finished = true;
		this.unlinkSelf();
	}

	int currentVolume() {
		// While a ramp runs, its volume replaces the set volume.
		return this.rampLength > 0 ? this.rampVolume >> 8 : this.volume;
	}

	/**
	 * Moves on one output sample: steps the ramp and the position, looping or ending at the
	 * sample's end. Returns false once the slot has ended.
	 */
	boolean advance() {
		if (this.rampLength > 0) {
			this.rampVolume += this.rampStep;
			// A fade-out ends the slot on the sample where its ramp reaches 0; a fade-in just
			// hands over to volume.
			if (--this.rampLength == 0 && this.fadingOut) {
				this.finish();
				return false;
			}
		}

		this.playPosition += this.rate;
		// The loop end counts only while loops remain and it lies strictly inside the data;
		// otherwise play runs to the last sample.
		int length = (this.loops != 0 && this.sound.end > 0 && this.sound.end > this.sound.start && this.sound.end < this.sound.samples.length ? this.sound.end : this.sound.samples.length) << 8;
		if (this.playPosition >= length || this.playPosition < 0) {
			int loopStart = this.sound.start << 8;
			int loopEnd = (this.sound.end > 0 ? this.sound.end : this.sound.samples.length) << 8;
			if (this.loops != 0 && loopEnd > loopStart) {
				if (this.loops > 0) {
					--this.loops;
				}

				// Java's % keeps the sign of the dividend, so a position before loopStart is moved
				// back in by one loop length below.
				this.playPosition = loopStart + (this.playPosition - loopStart) % (loopEnd - loopStart);
				if (this.playPosition < loopStart) {
					this.playPosition += loopEnd - loopStart;
				}
			} else {
				this.finish();
				return false;
			}
		}

		return true;
	}

	@Override
	protected void mixSamples(int[] buffer, int offset, int length) {
		if (this.finished) {
			return;
		}

		byte[] samples = this.sound.samples;

		for (int end = offset + length; offset < end; ++offset) {
			int volume = this.currentVolume();
			// A full-scale 127 at volume 4096 gives 127 * 4096 >> 4 = 32512.
			int sample = samples[this.playPosition >> 8] * volume >> 4;
			if (PcmPlayer.stereo) {
				// At pan 8192 each side gets (sample * 8192) >> 13, which is the sample itself. At
				// pan 0 the left side gets twice the sample and the right side gets nothing.
				buffer[offset << 1] += sample * (16384 - this.pan) >> 13;
				buffer[(offset << 1) + 1] += sample * this.pan >> 13;
			} else {
				buffer[offset] += sample;
			}

			// The sample is written before the slot advances, so the last sample of a fade is
			// still heard.
			if (!this.advance()) {
				return;
			}
		}
	}

	@Override
	protected void mixSamplesAdd(int[] buffer, int offset, int length) {
		this.mixSamples(buffer, offset, length);
	}

	@Override
	protected void mixSamplesInto(int[] buffer, int offset, int length) {
		this.mixSamples(buffer, offset, length);
	}

	@Override
	protected void skipSamples(int length) {
		// The work is all done in advance(); the loop stops as soon as the slot ends.
		while (!this.finished && length-- > 0 && this.advance()) {
		}
	}

	@Override
	protected void setGain(int gain) {
		this.volume = gain;
	}

	@Override
	protected void setPan(int pan) {
		this.pan = pan;
	}

	@Override
	protected void setPosition(int position) {
		this.playPosition = position << 8;
	}

	@Override
	protected int getPosition() {
		return this.playPosition >> 8;
	}

	@Override
	protected int getOffset() {
		return this.playPosition;
	}

	@Override
	protected int getLength() {
		return this.sound.samples.length;
	}

	@Override
	protected int getRemaining() {
		// Counts to the end of the sample data and ignores loops. It gives 0 when the rate is not
		// positive, which avoids dividing by zero.
		return this.rate > 0 ? ((this.sound.samples.length << 8) - this.playPosition) / this.rate : 0;
	}

	@Override
	protected int getSampleRate() {
		return this.finished ? 0 : 1;
	}

	@Override
	protected PcmStream getChild() {
		return null;
	}

	@Override
	protected PcmStream getFirst() {
		return null;
	}

	@Override
	protected PcmStream getSibling() {
		return null;
	}

	@Override
	protected PcmStream getCopy() {
		return null;
	}

	@Override
	protected PcmStream getPrevious2() {
		return null;
	}
}
