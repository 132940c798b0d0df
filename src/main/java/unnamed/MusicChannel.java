/*
 * Parses one byte array into per-key tables for 128 keys: pitch, sound reference, bank, pan,
 * volume and a shared PatchData. It also reads a channel count, and volume and pan envelopes that
 * reshape the volumes and pans. Most tables are run-length coded, with one run list per table and
 * a value read each time a run ends. loadSoundSet then turns the nonzero soundRefs for the
 * requested keys into SafeRef sounds from a SoundBank, and clears each reference it resolves.
 * release, reset and releaseChecked null soundRefs, so they have to come after any loading.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

import net.runelite.rs.api.RSMusicPatch;

public class MusicChannel extends LinkedNode2 implements RSMusicPatch {

	int channelCount;
	byte[] volumes;
	byte[] pans;
	short[] pitches;
	byte[] banks;
	/**
	 * A nonzero value is an unresolved sound reference for that key; loadSoundSet sets it to 0
	 * once it has stored the key's sound in sounds.
	 */
	int[] soundRefs;
	SafeRef[] sounds;
	/**
	 * Several keys can share one PatchData instance, as chosen through the patchIds mapping in the
	 * constructor.
	 */
	PatchData[] patches;
	static final int DEFAULT_CAPACITY = 8;
	/**
	 * Each SafeRef that loadSoundSet finds non-empty is appended here; a SafeRef shared by a run
	 * of keys with the same reference is added once per lookup.
	 */
	ArrayList loadedSounds = new ArrayList(DEFAULT_CAPACITY);

	/**
	 * Any later loadSoundSet call with a set bit would index this null array.
	 */
	void release() {
		this.soundRefs = null;
	}

	MusicChannel(byte[] config) {
		sounds = new SafeRef[128];
		pitches = new short[128];
		volumes = new byte[128];
		pans = new byte[128];
		patches = new PatchData[128];
		banks = new byte[128];
		soundRefs = new int[128];
		Buffer buffer = new Buffer(config);
		int length = 0;
		// This loop only counts bytes until a zero: it continues while the byte is nonzero, and
		// the first zero runs the whole parse once and returns.
		while (true) {
			if (buffer.data[length + 2108162897 * buffer.offset] != 0) {
				length++;
				continue;
			}
			byte[] bankRuns = new byte[length];
			for (int j = 0; j < length; ++j) {
				bankRuns[j] = buffer.readByte(1393193570);
			}
			buffer.offset += 1542137265;
			++length;
			// bankPos remembers where the per-run bank bytes start, so they can be read straight
			// from buffer.data later; the offset then moves past that block, and the pan runs are
			// read next.
			int bankPos = buffer.offset * 2108162897;
			buffer.offset += length * 1542137265;
			length = 0;
			while (0 != buffer.data[length + 2108162897 * buffer.offset]) {
				++length;
			}
			byte[] panRuns = new byte[length];
			int panPos;
			for (panPos = 0; panPos < length; ++panPos) {
				panRuns[panPos] = buffer.readByte(1393193570);
			}
			buffer.offset += 1542137265;
			++length;
			panPos = 2108162897 * buffer.offset;
			buffer.offset += length * 1542137265;
			length = 0;
			while (0 != buffer.data[length + 2108162897 * buffer.offset]) {
				++length;
			}
			byte[] patchRuns = new byte[length];
			for (length = 0; length < patchRuns.length; ++length) {
				patchRuns[length] = buffer.readByte(1393193570);
			}
			buffer.offset += 1542137265;
			length = patchRuns.length + 1;
			byte[] patchIds = new byte[length];
			// Decodes which patch each patch run uses. Entry 0 is patch 0 and entry 1 is patch 1.
			// After that, a read id of 0 opens a new patch, and a nonzero id names an earlier
			// patch; ids at or below the last one shift down by one. Example: reads 0 and then 1
			// give patchIds [0, 1, 2, 0] and patchCount 3.
			int lastPatch = 1;
			int patchCount = length;
			if (length > 1) {
				patchIds[1] = 1;
				patchCount = 2;
				for (int index = 2; index < length; ++index) {
					int id = buffer.readSmart(-1261460066);
					if (0 == id) {
						lastPatch = patchCount++;
					} else {
						if (id <= lastPatch) {
							--id;
						}
						lastPatch = id;
					}
					patchIds[index] = (byte) lastPatch;
				}
			}
			PatchData[] patches = new PatchData[patchCount];
			for (int index = 0; index < patches.length; ++index) {
				PatchData patch = patches[index] = new PatchData();
				int count = buffer.readSmart(-1061414752);
				if (count > 0) {
					// Both arrays hold (position, value) pairs: odd slots get value bytes and even
					// slots get cumulative positions, which are filled by the later passes.
					patch.sampleBytes = new byte[2 * count];
				}
				count = buffer.readSmart(-1395382234);
				if (count > 0) {
					patch.bytes = new byte[2 + count * 2];
					patch.bytes[1] = 64;
				}
			}
			byte[] volumeEnv = null;
			int count = buffer.readSmart(-590267751);
			if (count > 0) {
				volumeEnv = new byte[count * 2];
			}
			byte[] panEnv = null;
			count = buffer.readSmart(-1365841811);
			if (count > 0) {
				panEnv = new byte[count * 2];
			}
			count = 0;
			while (0 != buffer.data[2108162897 * buffer.offset + count]) {
				++count;
			}
			byte[] refRuns = new byte[count];
			for (int j = 0; j < count; ++j) {
				refRuns[j] = buffer.readByte(1393193570);
			}
			buffer.offset += 1542137265;
			++count;
			int total = 0;
			int pitch;
			// Pitches are coded as cumulative deltas: the first pass builds the low byte and the
			// second adds a second running total shifted left by 8.
			for (pitch = 0; pitch < 128; ++pitch) {
				total += buffer.readSmart(-1546995905);
				this.pitches[pitch] = (short) total;
			}
			total = 0;
			for (pitch = 0; pitch < 128; ++pitch) {
				total += buffer.readSmart(-836605443);
				this.pitches[pitch] += total << 8;
			}
			int run = 0;
			int runIndex = 0;
			int value = 0;
			for (int soundRef = 0; soundRef < 128; ++soundRef) {
				// When the runs are used up, run becomes -1 and keeps going down, so it never
				// reaches 0 again and the last value fills every remaining key.
				if (run == 0) {
					if (runIndex < refRuns.length) {
						run = refRuns[runIndex++];
					} else {
						run = -1;
					}
					value = buffer.readVarInt(-1958984581);
				}
				// Bit 1 of value - 1 adds 0x8000 to the pitch; the same bit is dropped again by
				// ref >> 2 in loadSoundSet.
				this.pitches[soundRef] += (value - 1 & 2) << 14;
				this.soundRefs[soundRef] = value;
				--run;
			}
			run = 0;
			runIndex = 0;
			value = 0;
			for (pitch = 0; pitch < 128; ++pitch) {
				// Only keys with a sound reference use up bank runs and values; keys with no
				// reference keep bank 0.
				if (0 != this.soundRefs[pitch]) {
					if (run == 0) {
						if (runIndex < bankRuns.length) {
							run = bankRuns[runIndex++];
						} else {
							run = -1;
						}
						value = buffer.data[bankPos++] - 1;
					}
					this.banks[pitch] = (byte) value;
					--run;
				}
			}
			run = 0;
			runIndex = 0;
			value = 0;
			for (pitch = 0; pitch < 128; ++pitch) {
				if (0 != this.soundRefs[pitch]) {
					if (run == 0) {
						if (runIndex < panRuns.length) {
							run = panRuns[runIndex++];
						} else {
							run = -1;
						}
						// + binds before <<, so a stored byte b gives (b + 16) * 4: 0 gives 64, 16
						// gives 128 and -16 gives 0.
						value = buffer.data[panPos++] + 16 << 2;
					}
					this.pans[pitch] = (byte) value;
					--run;
				}
			}
			run = 0;
			runIndex = 0;
			PatchData currentPatch = null;
			for (pitch = 0; pitch < 128; ++pitch) {
				if (this.soundRefs[pitch] != 0) {
					if (0 == run) {
						// The patch is looked up with runIndex before it advances, so run i uses
						// patchIds[i]; patchIds has one more entry than patchRuns, so the final
						// runIndex is still in range.
						currentPatch = patches[patchIds[runIndex]];
						if (runIndex < patchRuns.length) {
							run = patchRuns[runIndex++];
						} else {
							run = -1;
						}
					}
					this.patches[pitch] = currentPatch;
					--run;
				}
			}
			run = 0;
			runIndex = 0;
			value = 0;
			for (pitch = 0; pitch < 128; ++pitch) {
				// Volumes reuse refRuns, so their runs line up with the soundRefs runs. A new
				// value is read only when a run starts on a key with a positive reference;
				// otherwise the previous volume carries on.
				if (0 == run) {
					if (runIndex < refRuns.length) {
						run = refRuns[runIndex++];
					} else {
						run = -1;
					}
					if (this.soundRefs[pitch] > 0) {
						value = buffer.readSmart(-1714235742) + 1;
					}
				}
				this.volumes[pitch] = (byte) value;
				--run;
			}
			this.channelCount = (buffer.readSmart(-1784437479) + 1) * -353199409;
			for (pitch = 0; pitch < patches.length; ++pitch) {
				PatchData patch = patches[pitch];
				if (patch.sampleBytes != null) {
					for (int j = 1; j < patch.sampleBytes.length; j += 2) {
						patch.sampleBytes[j] = buffer.readByte(1393193570);
					}
				}
				if (null != patch.bytes) {
					// bytes[1] keeps its preset 64, and the last odd slot is never read here, so
					// it stays 0.
					for (int j = 3; j < patch.bytes.length - 2; j += 2) {
						patch.bytes[j] = buffer.readByte(1393193570);
					}
				}
			}
			if (null != volumeEnv) {
				for (pitch = 1; pitch < volumeEnv.length; pitch += 2) {
					volumeEnv[pitch] = buffer.readByte(1393193570);
				}
			}
			if (panEnv != null) {
				for (pitch = 1; pitch < panEnv.length; pitch += 2) {
					panEnv[pitch] = buffer.readByte(1393193570);
				}
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				PatchData patch = patches[pitch];
				if (patch.bytes != null) {
					value = 0;
					// Positions are stored as running sums of (delta + 1), so they rise strictly
					// from the implied 0 in slot 0.
					for (int j = 2; j < patch.bytes.length; j += 2) {
						value = 1 + value + buffer.readSmart(-862071296);
						patch.bytes[j] = (byte) value;
					}
				}
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				PatchData patch = patches[pitch];
				if (null != patch.sampleBytes) {
					value = 0;
					for (int j = 2; j < patch.sampleBytes.length; j += 2) {
						value = 1 + value + buffer.readSmart(-186432454);
						patch.sampleBytes[j] = (byte) value;
					}
				}
			}
			if (volumeEnv != null) {
				value = buffer.readSmart(-791056466);
				volumeEnv[0] = (byte) value;
				for (pitch = 2; pitch < volumeEnv.length; pitch += 2) {
					value = value + 1 + buffer.readSmart(-1844868242);
					volumeEnv[pitch] = (byte) value;
				}
				byte start = volumeEnv[0];
				currentPatch = null;
				byte startValue = volumeEnv[1];
				int j;
				// Keys before the first envelope point are scaled by its value over 64 with
				// rounding: volume 100 with value 32 gives (3200 + 32) >> 6 = 50.
				for (j = 0; j < start; ++j) {
					this.volumes[j] = (byte) (32 + this.volumes[j] * startValue >> 6);
				}
				for (j = 2; j < volumeEnv.length; j += 2) {
					byte end = volumeEnv[j];
					byte endValue = volumeEnv[j + 1];
					// acc starts at startValue * span + span / 2 and grows by the value difference
					// on each key, so acc / span is the rounded, linearly interpolated factor.
					// Example: start 10 with value 64 and end 12 with value 0 give acc 129 and
					// then 65, which are factors 64 and 32.
					int acc = startValue * (end - start) + (end - start) / 2;
					for (int note = start; note < end; ++note) {
						int span = end - start;
						// division rounding a negative numerator down
						int sign = acc >>> 31;
						int scaled = (sign + acc) / span - sign;
						this.volumes[note] = (byte) (32 + scaled * this.volumes[note] >> 6);
						acc += endValue - startValue;
					}
					start = end;
					startValue = endValue;
				}
				for (j = start; j < 128; ++j) {
					this.volumes[j] = (byte) (this.volumes[j] * startValue + 32 >> 6);
				}
			}
			if (panEnv != null) {
				value = buffer.readSmart(-512003491);
				panEnv[0] = (byte) value;
				for (pitch = 2; pitch < panEnv.length; pitch += 2) {
					value = value + 1 + buffer.readSmart(-31028871);
					panEnv[pitch] = (byte) value;
				}
				byte start = panEnv[0];
				// Pan envelope values are doubled and added as offsets, and each result is clamped
				// to 0..128.
				int startValue = panEnv[1] << 1;
				for (int j = 0; j < start; ++j) {
					// & 255 reads the byte as unsigned, because a clamped 128 is stored as byte
					// -128.
					int pan = (this.pans[j] & 255) + startValue;
					if (pan < 0) {
						pan = 0;
					}
					if (pan > 128) {
						pan = 128;
					}
					this.pans[j] = (byte) pan;
				}
				for (int j = 2; j < panEnv.length; j += 2) {
					byte end = panEnv[j];
					value = panEnv[j + 1] << 1;
					int acc = (end - start) * startValue + (end - start) / 2;
					for (int note = start; note < end; ++note) {
						int pan = BitMath.divideSigned(acc, end - start) + (this.pans[note] & 255);
						if (pan < 0) {
							pan = 0;
						}
						if (pan > 128) {
							pan = 128;
						}
						this.pans[note] = (byte) pan;
						acc += value - startValue;
					}
					start = end;
					startValue = value;
				}
				for (int j = start; j < 128; ++j) {
					int pan = (this.pans[j] & 255) + startValue;
					if (pan < 0) {
						pan = 0;
					}
					if (pan > 128) {
						pan = 128;
					}
					this.pans[j] = (byte) pan;
				}
				currentPatch = null;
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				// From here the fields are read in a fixed order, and some reads depend on earlier
				// ones; reordering these passes misaligns every later read.
				patches[pitch].sampleRate = buffer.readSmart(319740944) * 1181425211;
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				PatchData patch = patches[pitch];
				if (null != patch.sampleBytes) {
					patch.pitchBend = buffer.readSmart(-1908183298) * 359421979;
				}
				if (patch.bytes != null) {
					patch.tone = buffer.readSmart(-1263673577) * 1214333477;
				}
				// pan is read only for patches whose sampleRate passes this positive check, and
				// offset and index below are gated the same way by earlier fields.
				if (-450098445 * patch.sampleRate > 0) {
					patch.pan = buffer.readSmart(-1327386636) * -1047972175;
				}
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				patches[pitch].volume = buffer.readSmart(-5185394) * -1905819871;
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				PatchData patch = patches[pitch];
				if (-415972127 * patch.volume > 0) {
					patch.offset = buffer.readSmart(-640004454) * -1451459523;
				}
			}
			for (pitch = 0; pitch < patches.length; ++pitch) {
				PatchData patch = patches[pitch];
				if (75692821 * patch.offset > 0) {
					patch.index = buffer.readSmart(-447520601) * -1775112529;
				}
			}
			return;
		}
	}

	void releaseChecked(int guard) {
		try {
			this.soundRefs = null;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, ("mn.af(" + ')'));
		}
	}

	/**
	 * Walks each run of set bits in soundIds. For keys with a nonzero reference it fetches the
	 * sound, skipping the fetch when the reference equals the previous key's. It returns false if
	 * any fetch was empty; keys that loaded have their reference zeroed, so a later call retries
	 * only the missing ones. soundIds bits above 127 overflow the arrays.
	 */
	boolean loadSoundSet(SoundBank cache, BitSet soundIds) {
		boolean done = true;
		int lastId = 0;
		SafeRef load = new SafeRef();
		int nextClear;
		for (int nextSet = soundIds.nextSetBit(0); nextSet != -1; nextSet = soundIds.nextSetBit(nextClear)) {
			nextClear = soundIds.nextClearBit(nextSet);
			for (int ptr = nextSet; ptr < nextClear; ++ptr) {
				if (soundIds.get(ptr)) {
					int ref = this.soundRefs[ptr];
					if (ref != 0) {
						if (ref != lastId) {
							lastId = ref;
							ref = ref - 1;
							// Bit 0 of ref - 1 picks the source and ref >> 2 is the id. Example:
							// stored 9 gives 8, which is even, so getSoundSafe gets id 2; stored 6
							// gives 5, which is odd, so getSoundEntryFor gets id 1.
							if ((ref & 1) == 0) {
								load = new SafeRef(cache.getSoundSafe(ref >> 2, (byte) 13));
							} else {
								load = cache.getSoundEntryFor(ref >> 2, (short) -22537);
							}
							if (load.checkEmpty(2069554912)) {
								done = false;
							} else {
								this.loadedSounds.add(this.loadedSounds.size(), load);
							}
						}
						// An empty result leaves the reference in place and the sounds slot
						// untouched.
						if (!load.checkEmpty(2030004129)) {
							this.sounds[ptr] = load;
							this.soundRefs[ptr] = 0;
						}
					}
				}
			}
		}
		return done;
	}

	/**
	 * Returns null when the archive gives no data for the id; otherwise it parses the bytes
	 * through the constructor.
	 */
	static MusicChannel load(Archive archive, int fileGroupId) {
		byte[] data = archive.getFile(fileGroupId, 867303792);
		if (data == null) {
			return null;
		}
		return new MusicChannel(data);
	}
	
	static MusicChannel loadAlt(Archive archive, int fileGroupId) {
		byte[] data = archive.getFile(fileGroupId, 867303792);
		if (data == null) {
			return null;
		}
		return new MusicChannel(data);
	}
	
	static MusicChannel loadAlt2(Archive archive, int fileGroupId) {
		byte[] data = archive.getFile(fileGroupId, 867303792);
		if (data == null) {
			return null;
		}
		return new MusicChannel(data);
	}

	/**
	 * Same steps as loadSoundSet; only the extra byte and short arguments passed to the lookups
	 * differ.
	 */
	boolean loadSoundSetAlt(SoundBank cache, BitSet soundIds) {
		boolean done = true;
		int lastId = 0;
		SafeRef load = new SafeRef();
		int nextClear;
		for (int nextSet = soundIds.nextSetBit(0); nextSet != -1; nextSet = soundIds.nextSetBit(nextClear)) {
			nextClear = soundIds.nextClearBit(nextSet);
			for (int ptr = nextSet; ptr < nextClear; ++ptr) {
				if (soundIds.get(ptr)) {
					int ref = this.soundRefs[ptr];
					if (ref != 0) {
						if (ref != lastId) {
							lastId = ref;
							ref -= 1;
							if ((ref & 1) == 0) {
								load = new SafeRef(cache.getSoundSafe(ref >> 2, (byte) -57));
							} else {
								load = cache.getSoundEntryFor(ref >> 2, (short) -27643);
							}
							if (load.checkEmpty(2042293464)) {
								done = false;
							} else {
								this.loadedSounds.add(this.loadedSounds.size(), load);
							}
						}
						if (!load.checkEmpty(2053636161)) {
							this.sounds[ptr] = load;
							this.soundRefs[ptr] = 0;
						}
					}
				}
			}
		}
		return done;
	}

	void reset() {
		this.soundRefs = null;
	}

	boolean loadSoundSetChecked(SoundBank cache, BitSet soundIds, int guard) {
		try {
			boolean done = true;
			int lastId = 0;
			SafeRef load = new SafeRef();
			int nextClear;
			for (int nextSet = soundIds.nextSetBit(0); nextSet != -1; nextSet = soundIds.nextSetBit(nextClear)) {
				// A guard at or below -54357771 throws IllegalStateException; the same check
				// repeats at each nesting level.
				if (guard <= -54357771) {
					throw new IllegalStateException();
				}
				nextClear = soundIds.nextClearBit(nextSet);
				for (int ptr = nextSet; ptr < nextClear; ++ptr) {
					if (guard <= -54357771) {
						throw new IllegalStateException();
					}
					if (soundIds.get(ptr)) {
						if (guard <= -54357771) {
							throw new IllegalStateException();
						}
						int refs = this.soundRefs[ptr];
						if (refs != 0) {
							if (guard <= -54357771) {
								throw new IllegalStateException();
							}
							if (refs != lastId) {
								if (guard <= -54357771) {
									throw new IllegalStateException();
								}
								lastId = refs;
								refs--;
								if ((refs & 1) == 0) {
									if (guard <= -54357771) {
										throw new IllegalStateException();
									}
									load = new SafeRef(cache.getSoundSafe(refs >> 2, (byte) -42));
								} else {
									load = cache.getSoundEntryFor(refs >> 2, (short) 1769);
								}
								if (load.checkEmpty(2057267673)) {
									done = false;
								} else {
									this.loadedSounds.add(this.loadedSounds.size(), load);
								}
							}
							if (!load.checkEmpty(2043019515)) {
								this.sounds[ptr] = load;
								this.soundRefs[ptr] = 0;
							}
						}
					}
				}
			}
			return done;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the loop is rethrown through Cp1252Codec.wrapException
			// together with this label.
			throw Cp1252Codec.wrapException(runtimeexception, ("mn.ah(" + ')'));
		}
	}

}
