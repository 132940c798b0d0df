/*
 * Mixes a set of music voices into an int sample buffer as a PcmStream. Each mix or skip call
 * first drives the shared SoundStreamMixer. It then walks the voices queue of MusicTrack objects
 * and asks the Request controller whether each one is skipped. Voices that are not skipped are
 * rendered or skipped in spans bounded by a count read from track.volume, with
 * controller.renderContinues called between spans. For looping voices, a 20-bit phase in
 * track.priority advances per sample; on each wrap the track's PatchSlot is rebuilt, and the
 * outgoing slot is faded and may be handed to the mixer.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatchPcmStream;

public class MusicPatchMixer extends PcmStream implements RSMusicPatchPcmStream {
	static int[][] tableData;
	static int counter;
	/**
	 * Queue of voices; every mix, skip and child-lookup method casts its entries to MusicTrack and
	 * walks it with first() and next().
	 */
	LinkedQueue voices;
	/**
	 * Receives outgoing PatchSlot streams through addStream in the loop-restart paths, and is
	 * mixed or skipped ahead of the voices on every call.
	 */
	SoundStreamMixer mixer;
	/**
	 * Supplies the per-voice tables (flags, sizes, modes) indexed through track.loopEnd, plus the
	 * skip, continue and updateVoice decisions used by every render and skip loop.
	 */
	Request controller;

	MusicPatchMixer(Request controller) {
		this.voices = new LinkedQueue();
		this.mixer = new SoundStreamMixer();
		this.controller = controller;
	}

	/**
	 * Adds output into buffer[offset, offset + length): the mixer's streams first, then each voice
	 * the controller does not skip.
	 */
	@Override
	protected void mixSamplesAdd(int[] buffer, int offset, int length) {
		this.mixer.mixSamples(buffer, offset, length);

		for (MusicTrack track = (MusicTrack) this.voices.first(); track != null; track = (MusicTrack) this.voices.next()) {
			if (!this.controller.isVoiceSkipped(track, 2128142056)) {
				int position = offset;
				int remaining = length;

				while (true) {
					// The value read from track.volume is how many samples the voice may render
					// before the controller is consulted; if the rest of the request fits, render
					// it all, reduce that count and move to the next track.
					if (remaining <= track.volume * 1048714269) {
						this.renderVoice(track, buffer, position, remaining, position + remaining, (byte) 14);
						track.volume -= remaining * 539839454;
						break;
					}

					// Otherwise render exactly that many samples and advance; end stays at the end
					// of the whole request so a fading slot can fill past this span.
					this.renderVoice(track, buffer, position, 1048714269 * track.volume, remaining + position, (byte) 14);
					position += -1717301325 * track.volume;
					remaining -= 1048714269 * track.volume;
					// A true result stops this track for the current call; a false one repeats the
					// loop with the count read again from track.volume.
					if (this.controller.renderContinues(track, buffer, position, remaining, 362760085)) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns the first voice's slot; if that voice has none, returns the slot getFirst finds by
	 * moving on with next(); null when the queue is empty.
	 */
	@Override
	protected PcmStream getChild() {
		try {
			MusicTrack track = (MusicTrack) this.voices.first();
			if (track == null) {
				return null;
			} else if (track.slot != null) {
				return track.slot;
			} else {
				return this.getFirst();
			}
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.ao(" + ')');
		}
	}

	/**
	 * Skips samples on one voice in the same shape as skipVoice: if the phase wraps inside the
	 * skip, the slot is rebuilt and only the samples computed from the new phase are skipped on
	 * it.
	 */
	void stepVoice(MusicTrack track, int samples) {
		if (0 != (this.controller.flags[track.loopEnd * 1981034580] & 4)) {
			if (track.duration * -571856678 < 0) {
				int step = this.controller.sizes[-852660057 * track.loopEnd] / (Polynomial.sharedIndex * -1819265129);
				int boundary = (step - 1166310254 - -1347946143 * track.priority) / step;
				track.priority = 190735083 * (track.priority * -35637821 + step * samples & 0xfffff);
				if (boundary <= samples) {
					if (this.controller.modes[-852660057 * track.loopEnd] == 0) {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), track.slot.getCount(), track.slot.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), 0, track.slot.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, -1644077453);
					}

					if (track.channel.pitches[1451998411 * track.velocity] < 0) {
						track.slot.setLoop(-1);
					}

					samples = 751865289 * track.priority / step;
				}
			}
		}

		// Whichever path was taken, the current (possibly rebuilt) slot finally skips the computed
		// number of samples.
		track.slot.skipSamples(samples);
	}

	/**
	 * Same lookup as getChild, without the exception wrapping.
	 */
	@Override
	protected PcmStream getCopy() {
		MusicTrack track = (MusicTrack) this.voices.first();
		if (track == null) {
			return null;
		} else if (track.slot != null) {
			return track.slot;
		} else {
			return this.getFirst();
		}
	}

	/**
	 * Same span-by-span rendering as mixSamplesAdd; any RuntimeException is wrapped with a tag by
	 * Cp1252Codec.wrapException and rethrown.
	 */
	@Override
	protected void mixSamples(int[] buffer, int offset, int length) {
		try {
			this.mixer.mixSamples(buffer, offset, length);

			for (MusicTrack track = (MusicTrack) this.voices.first(); track != null; track = (MusicTrack) this.voices.next()) {
				if (!this.controller.isVoiceSkipped(track, 2124590966)) {
					int position = offset;
					int remaining = length;

					while (true) {
						if (remaining <= track.volume * 1048714269) {
							this.renderVoice(track, buffer, position, remaining, position + remaining, (byte) 14);
							track.volume -= remaining * 745375285;
							break;
						}

						this.renderVoice(track, buffer, position, 1048714269 * track.volume, remaining + position, (byte) 14);
						position += 1048714269 * track.volume;
						remaining -= 1048714269 * track.volume;
						if (this.controller.renderContinues(track, buffer, position, remaining, 1275263934)) {
							break;
						}
					}
				}
			}

		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.ad(" + ')');
		}
	}

	/**
	 * Moves the mixer and every non-skipped voice forward by samples without writing output, using
	 * skipVoice in spans bounded by the count in track.volume and calling renderContinues with a
	 * null buffer between spans.
	 */
	@Override
	protected void skipSamples(int samples) {
		try {
			this.mixer.skipSamples(samples);

			for (MusicTrack track = (MusicTrack) this.voices.first(); null != track; track = (MusicTrack) this.voices.next()) {
				if (!this.controller.isVoiceSkipped(track, 2146565938)) {
					int remaining = samples;

					while (true) {
						if (remaining <= 1048714269 * track.volume) {
							this.skipVoice(track, remaining, 2044378849);
							track.volume -= remaining * 745375285;
							break;
						}

						this.skipVoice(track, 1048714269 * track.volume, 1333643015);
						remaining -= 1048714269 * track.volume;
						if (this.controller.renderContinues(track, null, 0, remaining, 1082346919)) {
							break;
						}
					}
				}
			}

		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.as(" + ')');
		}
	}

	/**
	 * Renders length samples of one voice at offset, splitting the span at every phase wrap; end
	 * marks where the whole request stops, so the outgoing slot's fade can run to it.
	 */
	void renderVoice(MusicTrack track, int[] buffer, int offset, int length, int end, byte guard) {
		try {
			// Only voices whose controller flags entry has bit 4 set and whose duration reads
			// negative take the looping path; all others just mix length samples from their
			// current slot at the bottom.
			if (0 != (this.controller.flags[-852660057 * track.loopEnd] & 4)) {
				if (guard != 14) {
					throw new IllegalStateException();
				}

				if (track.duration * 1203991787 < 0) {
					// step is the per-sample phase increment: the controller's size for this voice
					// divided by the shared Polynomial value.
					int step = this.controller.sizes[track.loopEnd * -852660057] / (Polynomial.sharedIndex * -1819265129);

					// render up to each loop boundary, then restart the slot and fade out the old one
					while (true) {
						// chunk is the number of samples until the phase reaches 1048576. With
						// step 4096 and phase 0, chunk = (1048575 + 4096) / 4096 = 256, and 256 *
						// 4096 is exactly 1048576; with phase 1048000 it is 4671 / 4096 = 1.
						int chunk = (1048575 + step - track.priority * -35637821) / step;
						if (chunk > length) {
							if (guard != 14) {
								throw new IllegalStateException();
							}

							// The wrap lies beyond this span, so only advance the phase by step *
							// length and fall through to the final mixSamples.
							track.priority += step * length * 190735083;
							break;
						}

						// Mix up to the wrap with the current slot, then subtract 1048576 so the
						// phase keeps only the remainder past the wrap.
						track.slot.mixSamples(buffer, offset, chunk);
						offset += chunk;
						length -= chunk;
						track.priority += (step * chunk - 1048576) * 190735083;
						// The fade length is the shared Polynomial value divided by 100, capped at
						// 262144 / step; for step 4096 the cap is 64 samples.
						int fadeLength = Polynomial.sharedIndex * -1819265129 / 100;
						int maxFade = 262144 / step;
						if (maxFade < fadeLength) {
							fadeLength = maxFade;
						}

						PatchSlot previous = track.slot;
						// Mode 0 rebuilds the slot with the previous slot's count; any other mode
						// starts at count 0, lets the controller update the voice, and sets the
						// new slot's length from the fade length and the previous count.
						if (0 == this.controller.modes[-852660057 * track.loopEnd]) {
							if (guard != 14) {
								throw new IllegalStateException();
							}

							track.slot = PatchSlot.create(track.instrument, previous.getSource(), previous.getCount(), previous.getFlags());
						} else {
							track.slot = PatchSlot.create(track.instrument, previous.getSource(), 0, previous.getFlags());
							Request controller = this.controller;
							boolean looped;
							if (track.channel.pitches[track.velocity * 1451998411] < 0) {
								if (guard != 14) {
									return;
								}

								looped = true;
							} else {
								looped = false;
							}

							controller.updateVoice(track, looped, -637432552);
							track.slot.setLength(fadeLength, previous.getCount());
						}

						// A negative pitch entry at this voice's velocity index puts the new slot
						// into loop mode -1.
						if (track.channel.pitches[track.velocity * 1451998411] < 0) {
							if (guard != 14) {
								throw new IllegalStateException();
							}

							track.slot.setLoop(-1);
						}

						// The previous slot gets the fade length and is mixed over the rest of the
						// whole request up to end, not just this span; if it then reports
						// isExhausted, it is passed to the mixer.
						previous.setRate(fadeLength);
						previous.mixSamples(buffer, offset, end - offset);
						if (previous.isExhausted()) {
							if (guard != 14) {
								throw new IllegalStateException();
							}

							this.mixer.addStream(previous);
						}
					}
				}
			}

			// Mixes what remains of the span after the last wrap, or the whole span on the
			// non-looping path.
			track.slot.mixSamples(buffer, offset, length);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.az(" + ')');
		}
	}

	/**
	 * Skips samples on one voice without output, keeping the loop phase in step so a later render
	 * finds the wrap at the same place.
	 */
	void skipVoice(MusicTrack track, int samples, int guard) {
		try {
			if (0 != (this.controller.flags[track.loopEnd * -852660057] & 4)) {
				if (guard <= 1279979447) {
					throw new IllegalStateException();
				}

				if (track.duration * 1203991787 < 0) {
					if (guard <= 1279979447) {
						throw new IllegalStateException();
					}

					int step = this.controller.sizes[-852660057 * track.loopEnd] / (Polynomial.sharedIndex * -1819265129);
					// boundary is the number of samples until the wrap, computed as chunk is in
					// renderVoice; the new phase is the old one plus step * samples, masked to 20
					// bits.
					int boundary = (step + 1048575 - -35637821 * track.priority) / step;
					track.priority = 190735083 * (track.priority * -35637821 + step * samples & 0xfffff);
					// If the wrap falls inside the skip, the slot is rebuilt and only the samples
					// past the wrap are skipped on it. Example: step 4096, phase 1048000 and
					// samples 10 give boundary 1, new phase (1048000 + 40960) & 0xfffff = 40384,
					// and samples = 40384 / 4096 = 9.
					if (boundary <= samples) {
						if (this.controller.modes[-852660057 * track.loopEnd] == 0) {
							// Unlike renderVoice, the old slot is simply replaced here: it is not
							// faded, not mixed and not given to the mixer.
							track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), track.slot.getCount(), track.slot.getFlags());
						} else {
							track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), 0, track.slot.getFlags());
							this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, -1782952424);
						}

						if (track.channel.pitches[1451998411 * track.velocity] < 0) {
							if (guard <= 1279979447) {
								return;
							}

							track.slot.setLoop(-1);
						}

						samples = track.priority * -35637821 / step;
					}
				}
			}

			track.slot.skipSamples(samples);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.ah(" + ')');
		}
	}

	/**
	 * Advances the mixer and voices by samples in the same way as skipSamples, without exception
	 * wrapping.
	 */
	@Override
	protected void setGain(int samples) {
		this.mixer.skipSamples(samples);

		for (MusicTrack track = (MusicTrack) this.voices.first(); null != track; track = (MusicTrack) this.voices.next()) {
			if (!this.controller.isVoiceSkipped(track, 2110000225)) {
				int remaining = samples;

				while (true) {
					if (remaining <= 1048714269 * track.volume) {
						this.skipVoice(track, remaining, 2076711115);
						track.volume -= remaining * 745375285;
						break;
					}

					this.skipVoice(track, track.volume * 1048714269, 1807080274);
					remaining -= 1048714269 * track.volume;
					if (this.controller.renderContinues(track, null, 0, remaining, 1307423214)) {
						break;
					}
				}
			}
		}

	}

	/**
	 * Calls next() until a track with a non-null slot turns up and returns that slot, or returns
	 * null when the queue runs out.
	 */
	@Override
	protected PcmStream getSibling() {
		MusicTrack track;
		do {
			track = (MusicTrack) this.voices.next();
			if (track == null) {
				return null;
			}
		} while (track.slot == null);

		return track.slot;
	}

	/**
	 * Same next()-based search as getSibling.
	 */
	@Override
	protected PcmStream getPrevious2() {
		MusicTrack track;
		do {
			track = (MusicTrack) this.voices.next();
			if (track == null) {
				return null;
			}
		} while (track.slot == null);

		return track.slot;
	}

	/**
	 * getRemaining, getLength, getPosition and getOffset all return 0 for this mixer.
	 */
	@Override
	protected int getRemaining() {
		return 0;
	}

	@Override
	protected int getLength() {
		return 0;
	}

	@Override
	protected int getPosition() {
		return 0;
	}

	@Override
	protected int getOffset() {
		return 0;
	}

	/**
	 * Follows the same wrap, rebuild and fade sequence as renderVoice, without guard checks or
	 * exception wrapping, and with its own index and divisor expressions and a fade cap of
	 * 766148720 / step.
	 */
	void renderVoiceLoop(MusicTrack track, int[] buffer, int offset, int length, int end) {
		if (0 != (this.controller.flags[1097239305 * track.loopEnd] & 4)) {
			if (track.duration * -1852379683 < 0) {
				int step = this.controller.sizes[track.loopEnd * 1241986251] / (-217634912 * Polynomial.sharedIndex);

				while (true) {
					int chunk = (step + 1048575 - -35637821 * track.priority) / step;
					if (chunk > length) {
						track.priority += step * length * 190735083;
						break;
					}

					track.slot.mixSamples(buffer, offset, chunk);
					offset += chunk;
					length -= chunk;
					track.priority += (step * chunk - 1048576) * 190735083;
					int fadeLength = -1819265129 * Polynomial.sharedIndex / 100;
					int maxFade = 766148720 / step;
					if (maxFade < fadeLength) {
						fadeLength = maxFade;
					}

					PatchSlot previous = track.slot;
					if (0 == this.controller.modes[-2085913195 * track.loopEnd]) {
						track.slot = PatchSlot.create(track.instrument, previous.getSource(), previous.getCount(), previous.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, previous.getSource(), 0, previous.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, 1265372334);
						track.slot.setLength(fadeLength, previous.getCount());
					}

					if (track.channel.pitches[track.velocity * 1451998411] < 0) {
						track.slot.setLoop(-1);
					}

					previous.setRate(fadeLength);
					previous.mixSamples(buffer, offset, end - offset);
					if (previous.isExhausted()) {
						this.mixer.addStream(previous);
					}
				}
			}
		}

		track.slot.mixSamples(buffer, offset, length);
	}

	/**
	 * Same next()-based search as getSibling, with exception wrapping; getChild relies on it after
	 * the first voice has no slot.
	 */
	@Override
	protected PcmStream getFirst() {
		try {
			MusicTrack track;
			do {
				track = (MusicTrack) this.voices.next();
				if (track == null) {
					return null;
				}
			} while (track.slot == null);

			return track.slot;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.ab(" + ')');
		}
	}

	/**
	 * Advances the mixer and voices by samples in the same way as skipSamples.
	 */
	@Override
	protected void setPosition(int samples) {
		this.mixer.skipSamples(samples);

		for (MusicTrack track = (MusicTrack) this.voices.first(); null != track; track = (MusicTrack) this.voices.next()) {
			if (!this.controller.isVoiceSkipped(track, 2112704256)) {
				int remaining = samples;

				while (true) {
					if (remaining <= track.volume * 1048714269) {
						this.skipVoice(track, remaining, 1691519448);
						track.volume -= remaining * 745375285;
						break;
					}

					this.skipVoice(track, 1048714269 * track.volume, 1444293397);
					remaining -= 1048714269 * track.volume;
					if (this.controller.renderContinues(track, null, 0, remaining, 1773984455)) {
						break;
					}
				}
			}
		}

	}

	/**
	 * Same wrap, rebuild and fade sequence as renderVoice with the same 262144 / step cap, but
	 * without guard checks or exception wrapping.
	 */
	void stepVoiceAlt(MusicTrack track, int[] buffer, int offset, int length, int end) {
		if (0 != (this.controller.flags[track.loopEnd * -852660057] & 4)) {
			if (track.duration * 1203991787 < 0) {
				int step = this.controller.sizes[-852660057 * track.loopEnd] / (Polynomial.sharedIndex * -1819265129);

				while (true) {
					int chunk = (step + 1048575 - -35637821 * track.priority) / step;
					if (chunk > length) {
						track.priority += length * step * 190735083;
						break;
					}

					track.slot.mixSamples(buffer, offset, chunk);
					offset += chunk;
					length -= chunk;
					track.priority += (chunk * step - 1048576) * 190735083;
					int fadeLength = -1819265129 * Polynomial.sharedIndex / 100;
					int maxFade = 262144 / step;
					if (maxFade < fadeLength) {
						fadeLength = maxFade;
					}

					PatchSlot previous = track.slot;
					if (0 == this.controller.modes[-852660057 * track.loopEnd]) {
						track.slot = PatchSlot.create(track.instrument, previous.getSource(), previous.getCount(), previous.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, previous.getSource(), 0, previous.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, 1004997841);
						track.slot.setLength(fadeLength, previous.getCount());
					}

					if (track.channel.pitches[track.velocity * 1451998411] < 0) {
						track.slot.setLoop(-1);
					}

					previous.setRate(fadeLength);
					previous.mixSamples(buffer, offset, end - offset);
					if (previous.isExhausted()) {
						this.mixer.addStream(previous);
					}
				}
			}
		}

		track.slot.mixSamples(buffer, offset, length);
	}

	/**
	 * Advances the mixer and voices by samples in the same way as skipSamples.
	 */
	@Override
	protected void setPan(int samples) {
		this.mixer.skipSamples(samples);

		for (MusicTrack track = (MusicTrack) this.voices.first(); null != track; track = (MusicTrack) this.voices.next()) {
			if (!this.controller.isVoiceSkipped(track, 2145011672)) {
				int remaining = samples;

				while (true) {
					if (remaining <= 1048714269 * track.volume) {
						this.skipVoice(track, remaining, 1920455616);
						track.volume -= remaining * 745375285;
						break;
					}

					this.skipVoice(track, track.volume * 1048714269, 1744766242);
					remaining -= 1048714269 * track.volume;
					if (this.controller.renderContinues(track, null, 0, remaining, -609381272)) {
						break;
					}
				}
			}
		}

	}

	/**
	 * Always returns 0.
	 */
	@Override
	protected int getSampleRate() {
		try {
			return 0;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ms.aw(" + ')');
		}
	}

	/**
	 * Same wrap, rebuild and fade sequence as renderVoice, with its own constants in the chunk,
	 * phase, fade and index expressions.
	 */
	void renderVoiceSecond(MusicTrack track, int[] buffer, int offset, int length, int end) {
		if (0 != (this.controller.flags[-852660057 * track.loopEnd] & 4)) {
			if (track.duration * -1706866607 < 0) {
				int step = this.controller.sizes[track.loopEnd * -852660057] / (-1663046330 * Polynomial.sharedIndex);

				while (true) {
					int chunk = (step + 209689639 - -1045511456 * track.priority) / step;
					if (chunk > length) {
						track.priority += step * length * -1424765072;
						break;
					}

					track.slot.mixSamples(buffer, offset, chunk);
					offset += chunk;
					length -= chunk;
					track.priority += (step * chunk - 466046087) * 1794446508;
					int fadeLength = 1708979329 * Polynomial.sharedIndex / 100;
					int maxFade = 1046820104 / step;
					if (maxFade < fadeLength) {
						fadeLength = maxFade;
					}

					PatchSlot previous = track.slot;
					if (0 == this.controller.modes[413334544 * track.loopEnd]) {
						track.slot = PatchSlot.create(track.instrument, previous.getSource(), previous.getCount(), previous.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, previous.getSource(), 0, previous.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1182418453] < 0, 313541963);
						track.slot.setLength(fadeLength, previous.getCount());
					}

					if (track.channel.pitches[track.velocity * -95081669] < 0) {
						track.slot.setLoop(-1);
					}

					previous.setRate(fadeLength);
					previous.mixSamples(buffer, offset, end - offset);
					if (previous.isExhausted()) {
						this.mixer.addStream(previous);
					}
				}
			}
		}

		track.slot.mixSamples(buffer, offset, length);
	}

	/**
	 * Same rendering pass as mixSamples, without the exception wrapping.
	 */
	@Override
	protected void mixSamplesInto(int[] buffer, int offset, int length) {
		this.mixer.mixSamples(buffer, offset, length);

		for (MusicTrack track = (MusicTrack) this.voices.first(); track != null; track = (MusicTrack) this.voices.next()) {
			if (!this.controller.isVoiceSkipped(track, 2129307826)) {
				int position = offset;
				int remaining = length;

				while (true) {
					if (remaining <= track.volume * 1048714269) {
						this.renderVoice(track, buffer, position, remaining, position + remaining, (byte) 14);
						track.volume -= remaining * 745375285;
						break;
					}

					this.renderVoice(track, buffer, position, 1048714269 * track.volume, remaining + position, (byte) 14);
					position += 1048714269 * track.volume;
					remaining -= 1048714269 * track.volume;
					if (this.controller.renderContinues(track, buffer, position, remaining, 1284172878)) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Same skip-with-wrap shape as skipVoice, with its own constants in the boundary, phase, mask
	 * and index expressions.
	 */
	void stepVoiceThird(MusicTrack track, int samples) {
		if (0 != (this.controller.flags[track.loopEnd * 1590428955] & 4)) {
			if (track.duration * -783090766 < 0) {
				int step = this.controller.sizes[-424070820 * track.loopEnd] / (-1819265129 * Polynomial.sharedIndex);
				int boundary = (step - 1578754531 - -35637821 * track.priority) / step;
				track.priority = 190735083 * (track.priority * 1429149659 + step * samples & 0x85917e28);
				if (boundary <= samples) {
					if (this.controller.modes[-480553003 * track.loopEnd] == 0) {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), track.slot.getCount(), track.slot.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), 0, track.slot.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, 1139353691);
					}

					if (track.channel.pitches[1451998411 * track.velocity] < 0) {
						track.slot.setLoop(-1);
					}

					samples = -35637821 * track.priority / step;
				}
			}
		}

		track.slot.skipSamples(samples);
	}

	/**
	 * Uses the same expressions as skipVoice, so its example holds here too: step 4096, phase
	 * 1048000 and 10 samples rebuild the slot and skip 9 on it.
	 */
	void stepVoiceFourth(MusicTrack track, int samples) {
		if (0 != (this.controller.flags[track.loopEnd * -852660057] & 4)) {
			if (track.duration * 1203991787 < 0) {
				int step = this.controller.sizes[-852660057 * track.loopEnd] / (Polynomial.sharedIndex * -1819265129);
				int boundary = (step + 1048575 - -35637821 * track.priority) / step;
				track.priority = 190735083 * (track.priority * -35637821 + step * samples & 0xfffff);
				if (boundary <= samples) {
					if (this.controller.modes[-852660057 * track.loopEnd] == 0) {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), track.slot.getCount(), track.slot.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), 0, track.slot.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, -401888844);
					}

					if (track.channel.pitches[1451998411 * track.velocity] < 0) {
						track.slot.setLoop(-1);
					}

					samples = -35637821 * track.priority / step;
				}
			}
		}

		track.slot.skipSamples(samples);
	}

	/**
	 * Same skip-with-wrap shape as skipVoice; the divisor, phase update and final sample count use
	 * their own constants.
	 */
	void stepVoiceFifth(MusicTrack track, int samples) {
		if (0 != (this.controller.flags[track.loopEnd * -852660057] & 4)) {
			if (track.duration * 2104919990 < 0) {
				int step = this.controller.sizes[-852660057 * track.loopEnd] / (25160143 * Polynomial.sharedIndex);
				int boundary = (step + 1048575 - -35637821 * track.priority) / step;
				track.priority = 119420659 * (track.priority * 1780571780 + step * samples & 0xfffff);
				if (boundary <= samples) {
					if (this.controller.modes[-852660057 * track.loopEnd] == 0) {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), track.slot.getCount(), track.slot.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), 0, track.slot.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1151691763] < 0, -1464459814);
					}

					if (track.channel.pitches[1451998411 * track.velocity] < 0) {
						track.slot.setLoop(-1);
					}

					samples = -1641504642 * track.priority / step;
				}
			}
		}

		track.slot.skipSamples(samples);
	}

	/**
	 * Same skip-with-wrap shape as skipVoice; the phase update, its mask, the mode index and the
	 * final sample count use their own constants.
	 */
	void stepVoiceSixth(MusicTrack track, int samples) {
		if (0 != (this.controller.flags[track.loopEnd * -852660057] & 4)) {
			if (track.duration * 1203991787 < 0) {
				int step = this.controller.sizes[-852660057 * track.loopEnd] / (-1819265129 * Polynomial.sharedIndex);
				int boundary = (step + 1048575 - -35637821 * track.priority) / step;
				track.priority = -1636541616 * (track.priority * 197914086 + step * samples & 0x97e4a227);
				if (boundary <= samples) {
					if (this.controller.modes[1642757086 * track.loopEnd] == 0) {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), track.slot.getCount(), track.slot.getFlags());
					} else {
						track.slot = PatchSlot.create(track.instrument, track.slot.getSource(), 0, track.slot.getFlags());
						this.controller.updateVoice(track, track.channel.pitches[track.velocity * 1451998411] < 0, -1580804872);
					}

					if (track.channel.pitches[1451998411 * track.velocity] < 0) {
						track.slot.setLoop(-1);
					}

					samples = -239952722 * track.priority / step;
				}
			}
		}

		track.slot.skipSamples(samples);
	}
}
