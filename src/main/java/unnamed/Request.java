package unnamed;

/**
 * The music player stream: its child MusicPatchMixer mixes the voices (MusicTrack), and this
 * class keeps the per-channel tables those voices read and drives each voice's envelope between
 * mixing steps. remainingTicks counts how many users hold this player.
 */
public class Request extends PcmStream {
	static final int CHANNELS = 16;
	/**
	 * Per channel: bit 4 turns on retriggering of held notes.
	 */
	int[] flags = new int[CHANNELS];
	/**
	 * Per channel retrigger rate; the phase step per output sample is sizes / sample rate, and
	 * one retrigger period is 1048576 of phase.
	 */
	int[] sizes = new int[CHANNELS];
	/**
	 * Per channel retrigger mode: 0 keeps the note's volume, any other value restarts it with a
	 * ramp.
	 */
	int[] modes = new int[CHANNELS];
	/**
	 * Per channel volume, 0 to 16384.
	 */
	int[] channelVolumes = new int[CHANNELS];
	/**
	 * Per channel pan, 0 to 16384 with 8192 the centre.
	 */
	int[] channelPans = new int[CHANNELS];
	int remainingTicks;
	/**
	 * Player volume, 0 to 256.
	 */
	int volume = 256;
	MusicTrack2 track;
	boolean playing;
	MusicPatchMixer patchMixer = new MusicPatchMixer(this);

	Request() {
		this.reset((byte) 1);
	}

	/**
	 * Samples between two envelope steps of a voice: 10 ms.
	 */
	static int envelopeStep() {
		int step = Polynomial.sharedIndex * -1819265129 / 100;
		return step > 0 ? step : 1;
	}

	/**
	 * Number of voices still sounding; 0 when the player is idle.
	 */
	int getState(int guard) {
		int count = 0;

		for (MusicTrack voice = (MusicTrack) this.patchMixer.voices.first(); voice != null; voice = (MusicTrack) this.patchMixer.voices.next()) {
			++count;
		}

		return count;
	}

	/**
	 * True when a track is set, so the player can be given a song to play.
	 */
	boolean isReady(byte guard) {
		return this.track != null;
	}

	/**
	 * True once the current track has stopped playing and no voice is left.
	 */
	boolean isFinished(byte guard) {
		return !this.playing && this.getState(0) == 0;
	}

	/**
	 * Stops playing and releases every voice at once.
	 */
	void clearState(int guard) {
		this.playing = false;

		MusicTrack voice;
		while ((voice = (MusicTrack) this.patchMixer.voices.first()) != null) {
			voice.clearFields(0);
			voice.unlinkSelf();
		}
	}

	/**
	 * Sets every channel back to its defaults: full volume, centred, no retrigger. A non-zero
	 * all also drops the current track.
	 */
	void reset(byte all) {
		for (int channel = 0; channel < CHANNELS; ++channel) {
			this.flags[channel] = 0;
			this.sizes[channel] = 0;
			this.modes[channel] = 0;
			this.channelVolumes[channel] = 16384;
			this.channelPans[channel] = 8192;
		}

		if (all != 0) {
			this.track = null;
		}
	}

	void setVolume(int volume, int guard) {
		this.volume = volume;
	}

	/**
	 * Volume for a voice's slot from the note volume, the channel volume, the player volume and
	 * the voice's envelopeLevel (256 is full), in the slot's units (4096 is unity).
	 */
	int voiceVolume(MusicTrack voice) {
		int channel = voice.loopEnd * -852660057;
		int note = voice.velocity * 1451998411;
		int level = voice.channel.volumes[note] & 255;
		return (int) ((long) level * this.channelVolumes[channel] * this.volume * voice.envelopeLevel >> 25);
	}

	/**
	 * Pan for a voice's slot from the note's pan (0 to 128) and the channel pan.
	 */
	int voicePan(MusicTrack voice) {
		int channel = voice.loopEnd * -852660057;
		int note = voice.velocity * 1451998411;
		int pan = ((voice.channel.pans[note] & 255) << 7) + this.channelPans[channel] - 8192;
		return pan < 0 ? 0 : (pan > 16384 ? 16384 : pan);
	}

	/**
	 * A voice without a slot has nothing to play. Once it is released as well it is dropped.
	 */
	boolean isVoiceSkipped(MusicTrack voice, int guard) {
		if (voice.slot == null) {
			if (voice.duration * 1203991787 >= 0) {
				voice.unlinkSelf();
			}

			return true;
		}

		return false;
	}

	/**
	 * Runs one envelope step of a voice whose countdown has run out: the next step is due one
	 * envelope step later. A released voice (duration >= 0) decays by its releaseRate each step
	 * and, once silent, fades out over the rest of the span (handed to the mixer when the fade
	 * outlasts it) and is dropped; then true is returned. Otherwise the slot takes the new volume
	 * and pan, and false is returned.
	 */
	boolean renderContinues(MusicTrack voice, int[] buffer, int offset, int length, int guard) {
		voice.volume = envelopeStep() * 745375285;
		if (voice.duration * 1203991787 >= 0) {
			voice.duration += 1 * -349072445;
			int rate = voice.releaseRate > 0 ? voice.releaseRate : 16;
			voice.envelopeLevel -= rate;
			if (voice.envelopeLevel <= 0) {
				voice.envelopeLevel = 0;
				PatchSlot slot = voice.slot;
				slot.setRate(envelopeStep());
				if (buffer != null) {
					slot.mixSamples(buffer, offset, length);
				} else {
					slot.skipSamples(length);
				}

				if (slot.isExhausted()) {
					this.patchMixer.mixer.addStream(slot);
				}

				voice.clearFields(0);
				voice.unlinkSelf();
				return true;
			}
		}

		voice.slot.setGain(this.voiceVolume(voice));
		voice.slot.setPan(this.voicePan(voice));
		return false;
	}

	/**
	 * Called after a retrigger gave the voice a new slot: the note starts again from the loop
	 * start when it loops, else from the beginning, with the voice's current pan.
	 */
	void updateVoice(MusicTrack voice, boolean looped, int guard) {
		voice.slot.setPosition(looped ? voice.instrument.start : 0);
		voice.slot.setPan(this.voicePan(voice));
	}

	@Override
	protected void mixSamples(int[] buffer, int offset, int length) {
		this.patchMixer.mixSamples(buffer, offset, length);
	}

	@Override
	protected void mixSamplesAdd(int[] buffer, int offset, int length) {
		this.patchMixer.mixSamples(buffer, offset, length);
	}

	@Override
	protected void mixSamplesInto(int[] buffer, int offset, int length) {
		this.patchMixer.mixSamples(buffer, offset, length);
	}

	@Override
	protected void skipSamples(int length) {
		this.patchMixer.skipSamples(length);
	}

	@Override
	protected void setGain(int gain) {
		this.volume = gain;
	}

	@Override
	protected void setPan(int pan) {
	}

	@Override
	protected void setPosition(int position) {
	}

	@Override
	protected int getPosition() {
		return 0;
	}

	@Override
	protected int getOffset() {
		return 0;
	}

	@Override
	protected int getLength() {
		return 0;
	}

	@Override
	protected int getRemaining() {
		return 0;
	}

	@Override
	protected int getSampleRate() {
		return 0;
	}

	@Override
	protected PcmStream getChild() {
		return this.patchMixer;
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
		return this.patchMixer;
	}

	@Override
	protected PcmStream getPrevious2() {
		return null;
	}
}
