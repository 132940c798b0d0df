package unnamed;

import java.util.Arrays;

/**
 * The music player stream: it plays the song in track (a voice, MusicTrack, for each note), its
 * child MusicPatchMixer mixes the voices, and this class keeps the per-channel tables those voices
 * read and drives each voice's envelope between mixing steps. remainingTicks counts how many users
 * hold this player.
 */
public class Request extends PcmStream {
	/**
	 * MIDI has 16 channels. Every per-channel table has one entry for each.
	 */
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
	/**
	 * The song being sequenced, track's standard MIDI (MusicTrack2.encodedData) read through
	 * reader: per MTrk chunk its read position (-1 once ended), running status and the tick of its
	 * next event. Null until a track plays, and again once it has ended or is stopped.
	 */
	MusicTrack2 sequenced;
	Buffer reader;
	int[] trackPositions;
	int[] trackStatus;
	int[] trackTicks;
	/**
	 * Ticks per quarter note, and microseconds per quarter note.
	 */
	int division;
	int tempo;
	/**
	 * The play position and the position of tick, both in 1 / (1000000 * division) samples.
	 */
	long time;
	long tickTime;
	int tick;
	/**
	 * Per channel: the bank (controllers 0 and 32) and the patch key (bank + program).
	 */
	int[] banks = new int[CHANNELS];
	int[] programs = new int[CHANNELS];
	/**
	 * The patches loaded for the songs, by key.
	 */
	NodeHashTable2 patches = new NodeHashTable2(128);

	Request() {
		// Reset with all set, so a new player starts without a track.
		this.reset((byte) 1);
	}

	/**
	 * Samples between two envelope steps of a voice: 10 ms.
	 */
	static int envelopeStep() {
		// The sample rate divided by 100; at 22050 samples per second this is 220. It is kept at
		// least 1 so a voice's countdown always moves.
		int step = Polynomial.sharedIndex * -1819265129 / 100;
		return step > 0 ? step : 1;
	}

	/**
	 * Number of voices still sounding; 0 when the player is idle.
	 */
	int getState(int guard) {
		int count = 0;

		// Counts by walking the whole voice list.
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
	 * True while the song still plays or a voice still sounds (CameraZState.updateSoundEffects
	 * brings the music back after a jingle once this is false).
	 */
	boolean isFinished(byte guard) {
		return this.playing || this.getState(0) != 0;
	}

	/**
	 * Stops playing and releases every voice at once.
	 */
	synchronized void clearState(int guard) {
		this.playing = false;
		this.sequenced = null;

		MusicTrack voice;
		// This takes first() again each time, because unlinkSelf removes the voice just handled
		// from the list.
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
		// The product reaches about 2^38, hence the long. Level 128 at full channel, player and
		// envelope gives 128 * 2^30 >> 25 = 4096.
		return (int) ((long) level * this.channelVolumes[channel] * this.volume * voice.envelopeLevel >> 25);
	}

	/**
	 * Pan for a voice's slot from the note's pan (0 to 128) and the channel pan.
	 */
	int voicePan(MusicTrack voice) {
		int channel = voice.loopEnd * -852660057;
		int note = voice.velocity * 1451998411;
		// The note pan is scaled by 128, so 64 lands at 8192, and the channel's offset from centre
		// is added. Note pan 64 with channel pan 12288 gives 12288.
		int pan = ((voice.channel.pans[note] & 255) << 7) + this.channelPans[channel] - 8192;
		return pan < 0 ? 0 : (pan > 16384 ? 16384 : pan);
	}

	/**
	 * A voice without a slot has nothing to play. Once it is released as well it is dropped.
	 */
	boolean isVoiceSkipped(MusicTrack voice, int guard) {
		if (voice.slot == null) {
			// A held voice stays in the list even without a slot. Only a released one is dropped.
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
		// Restarts the voice's countdown at one envelope step.
		voice.volume = envelopeStep() * 745375285;
		if (voice.duration * 1203991787 >= 0) {
			voice.duration += 1 * -349072445;
			// A releaseRate of 0 or less falls back to 16. From 256 the voice then reaches 0 in 16
			// steps, which is 160 ms.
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

		// Set on every step, so channel volume and pan changes reach held voices within 10 ms.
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

	/**
	 * Loads the patches the track's notes use (the archive's group is the key MusicTrack2 records
	 * them by) and their sounds from bank; true once all are there.
	 */
	synchronized boolean loadPatches(MusicTrack2 track, Archive archive, SoundBank bank) {
		boolean loaded = true;
		for (VisibilityFlags notes = (VisibilityFlags) track.channelTable.firstNode(); notes != null; notes = (VisibilityFlags) track.channelTable.advanceNode()) {
			// Patches are cached per player by key. Each is loaded from the archive once and
			// reused by later songs.
			MusicChannel patch = (MusicChannel) this.patches.getNode(notes.hash);
			if (patch == null) {
				patch = MusicChannel.load(archive, (int) notes.hash);
				if (patch == null) {
					loaded = false;
					// A missing patch does not stop the loop. The other patches still load in this
					// pass.
					continue;
				}
				this.patches.putNode(patch, notes.hash);
			}
			if (!patch.loadSoundSet(bank, notes.flagBits)) {
				loaded = false;
			}
		}
		return loaded;
	}

	/**
	 * Plays the song's events that are due, a new track from its start, and returns how many of
	 * the next length samples pass before the next event (all of them when no song plays).
	 */
	int sequence(int length) {
		if (!this.playing || this.track == null) {
			return length;
		}
		// A different track restarts sequencing from its beginning.
		if (this.track != this.sequenced) {
			this.startTrack();
		}
		// One output sample in the units of time and tickTime.
		long perSample = 1000000L * this.division;
		while (true) {
			int next = -1;
			for (int i = 0; i < this.trackTicks.length; ++i) {
				// Picks the active track with the earliest next tick. Ties go to the lowest index.
				if (this.trackPositions[i] >= 0 && (next < 0 || this.trackTicks[i] < this.trackTicks[next])) {
					next = i;
				}
			}
			// Every track has ended. The song stops and the rest of the span is mixed without
			// events.
			if (next < 0) {
				this.playing = false;
				this.sequenced = null;
				return length;
			}
			// ticks * tempo * rate, in 1 / (1000000 * division) samples. One tick at tempo 500000,
			// rate 22050 and division 480 is 1.1025e10 / 4.8e8, about 23 samples. The long keeps
			// the product from overflowing.
			long at = this.tickTime + (long) (this.trackTicks[next] - this.tick) * this.tempo * (Polynomial.sharedIndex * -1819265129);
			if (at > this.time) {
				// Rounded up so no event plays early, and capped at length. Since at > time, the
				// count is at least 1, so the mixing loops always advance.
				int count = (int) Math.min(length, (at - this.time + perSample - 1) / perSample);
				this.time += count * perSample;
				return count;
			}
			// A due event plays at once. tickTime moves to its tick so that a later tempo change
			// counts from here.
			this.tickTime = at;
			this.tick = this.trackTicks[next];
			this.playEvent(next);
		}
	}

	/**
	 * Reads the header's track count and division and each MTrk chunk's first delta; the channels'
	 * banks and programs start as MusicTrack2 assumes them (channel 9: 128).
	 */
	void startTrack() {
		this.sequenced = this.track;
		this.reader = new Buffer(this.track.encodedData);
		// Skips the 10 header bytes before the track count: "MThd", the header length and the
		// format.
		this.reader.offset = 10 * 1542137265;
		int count = this.reader.readUnsignedShort(0);
		this.division = this.reader.readUnsignedShort(0);
		this.trackPositions = new int[count];
		this.trackStatus = new int[count];
		this.trackTicks = new int[count];
		for (int i = 0; i < count; ++i) {
			this.reader.skipBytes(0);
			// end is where the next chunk starts. Reading jumps there after the first delta.
			int end = this.reader.readInt(0) + this.reader.pos();
			this.trackTicks[i] = this.reader.readVarInt(0);
			this.trackPositions[i] = this.reader.pos();
			this.reader.offset = end * 1542137265;
		}
		// The standard MIDI default tempo (120 beats per minute) until a tempo event sets another.
		this.tempo = 500000;
		this.time = this.tickTime = 0L;
		this.tick = 0;
		Arrays.fill(this.banks, 0);
		Arrays.fill(this.programs, 0);
		// Channel 9 is the General MIDI percussion channel, so its key starts at 128.
		this.banks[9] = this.programs[9] = 128;
	}

	/**
	 * Plays track i's event at its read position (a status byte, else the track's last one; 255 a
	 * meta event: 47 ends the track, 81 sets the tempo), then reads the delta to its next event.
	 * Channel messages: note on and off, controllers 0 and 32 (bank), 7 (volume) and 10 (pan),
	 * program change; the others are read past.
	 */
	void playEvent(int i) {
		Buffer reader = this.reader;
		reader.offset = this.trackPositions[i] * 1542137265;
		// Peeks without advancing. A byte below 128 is data, so the track's previous status is
		// reused (running status).
		int status = reader.data[reader.pos()] & 255;
		if (status >= 128) {
			reader.skip(0);
		} else {
			status = this.trackStatus[i];
		}
		this.trackStatus[i] = status;
		if (status == 255) {
			int type = reader.readUnsignedByte(0);
			// A meta event carries a variable-length size. Jumping to end skips unknown types
			// whole.
			int end = reader.readVarInt(0) + reader.pos();
			if (type == 47) {
				// An ended track drops out of the earliest-event search, and its delta is not
				// read.
				this.trackPositions[i] = -1;
				return;
			}
			if (type == 81) {
				// Three bytes: microseconds per quarter note.
				this.tempo = reader.readMedium(0);
			}
			reader.offset = end * 1542137265;
		} else {
			int channel = status & 15;
			int kind = status & 240;
			int a = reader.readUnsignedByte(0);
			// Program change (192) and channel pressure (208) carry one data byte. All other
			// channel messages carry two.
			int b = kind == 192 || kind == 208 ? 0 : reader.readUnsignedByte(0);
			// A note on with velocity 0 is handled as a note off.
			if (kind == 144 && b > 0) {
				this.noteOn(channel, a);
			} else if (kind == 128 || kind == 144) {
				for (MusicTrack voice = (MusicTrack) this.patchMixer.voices.first(); voice != null; voice = (MusicTrack) this.patchMixer.voices.next()) {
					// Releases every held voice of this channel and note. Voices already released
					// are left alone.
					if (voice.loopEnd * -852660057 == channel && voice.velocity * 1451998411 == a && voice.duration * 1203991787 < 0) {
						voice.duration = 0;
					}
				}
			} else if (kind == 176 && a == 0) {
				// The bank MSB fills bits 14 to 20 and the LSB bits 7 to 13. The program number is
				// added to that sum, so MSB 1, LSB 0 and program 5 give key 16389.
				this.banks[channel] = this.banks[channel] & ~0x1fc000 | b << 14;
			} else if (kind == 176 && a == 32) {
				this.banks[channel] = this.banks[channel] & ~0x3f80 | b << 7;
			} else if (kind == 176 && a == 7) {
				// A controller value of 0 to 127 is scaled by 128, so 127 gives 16256, just below
				// the 16384 default.
				this.channelVolumes[channel] = b << 7;
			} else if (kind == 176 && a == 10) {
				this.channelPans[channel] = b << 7;
			} else if (kind == 192) {
				this.programs[channel] = this.banks[channel] + a;
			}
		}
		this.trackTicks[i] += reader.readVarInt(0);
		this.trackPositions[i] = reader.pos();
	}

	/**
	 * Starts a held voice of the note with the sound its channel's patch gives the note, at the
	 * rate that takes the sound from its own key (pitches, in 1/256 semitones; negative when it
	 * loops) to the note's.
	 */
	void noteOn(int channel, int note) {
		MusicChannel patch = (MusicChannel) this.patches.getNode(this.programs[channel]);
		// Notes whose patch is not loaded, or that have no sound for that key, are skipped
		// silently.
		if (patch == null || patch.sounds[note] == null) {
			return;
		}
		MusicTrack voice = new MusicTrack();
		voice.channel = patch;
		voice.patch = patch.patches[note];
		voice.instrument = patch.sounds[note].get((short) 128);
		voice.loopEnd = channel * -864995561;
		voice.velocity = note * -1851012893;
		voice.duration = -1 * -349072445;
		voice.envelopeLevel = 256;
		// 3072 is 12 * 256, one octave. A sound at key 60 (15360) played as note 72 (18432) gets
		// 2^1, double the rate.
		int rate = (int) (voice.instrument.rate * 256 * Math.pow(2, (note * 256 - (patch.pitches[note] & 0x7fff)) / 3072.0) / (Polynomial.sharedIndex * -1819265129));
		voice.slot = PatchSlot.create(voice.instrument, rate, this.voiceVolume(voice), this.voicePan(voice));
		// A voice that gets no slot is not kept, so it never sounds.
		if (voice.slot != null) {
			if (patch.pitches[note] < 0) {
				voice.slot.setLoop(-1);
			}
			this.patchMixer.voices.addLast(voice);
		}
	}

	/**
	 * Mixes the voices in pieces between the song's events.
	 */
	@Override
	protected synchronized void mixSamples(int[] buffer, int offset, int length) {
		while (length > 0) {
			// Mixes only up to the next event, so each event takes effect at its own sample.
			int count = this.sequence(length);
			this.patchMixer.mixSamples(buffer, offset, count);
			offset += count;
			length -= count;
		}
	}

	/**
	 * No song events are sequenced here, unlike mixSamples.
	 */
	@Override
	protected void mixSamplesAdd(int[] buffer, int offset, int length) {
		this.patchMixer.mixSamples(buffer, offset, length);
	}

	@Override
	protected void mixSamplesInto(int[] buffer, int offset, int length) {
		this.patchMixer.mixSamples(buffer, offset, length);
	}

	@Override
	protected synchronized void skipSamples(int length) {
		while (length > 0) {
			int count = this.sequence(length);
			this.patchMixer.skipSamples(count);
			length -= count;
		}
	}

	@Override
	protected void setGain(int gain) {
		// Sets the same player volume that setVolume sets.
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
