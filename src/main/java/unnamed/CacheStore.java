package unnamed;

import net.runelite.rs.api.RSSequenceDefinition;

/**
 * An animation sequence: its frames (ids and lengths, in client ticks), how it loops, or instead
 * a range of an animated model's frames. Also holds the sequence caches and the caches of the
 * frames and animated models the sequences use.
 */
public class CacheStore extends DualNode implements RSSequenceDefinition {
	/** The config archive; sequences are the files of its group 12. */
	static Archive archive;

	/** Loaded sequences by id. */
	static LruCache firstCache = new LruCache(64);
	/** Loaded frame sets by id. */
	static LruCache store = new LruCache(100);
	/** Loaded animated models by id. */
	static LruCache instance = new LruCache(100);

	int id;
	int[] frameIds;
	int[] frameLengths;
	/** Frames to step back when the end is reached, -1 for none; read as {@code -1326039963 * frameStep}. */
	int frameStep = -1 * -1104931475;
	/** Whether the sequence stops after maxLoops loops. */
	boolean limitsLoops;
	/** Read as {@code 350626781 * maxLoops}. */
	int maxLoops = 99 * -1004778379;
	/**
	 * Set only by opcode 15, which carries no payload.
	 */
	boolean sequenceFlag;
	/** The animated model the sequence plays instead of frames, -1 for none. */
	int alternateId = -1;
	/**
	 * The range runs from alternateStart up to alternateEnd, not including alternateEnd. See
	 * alternateFrameCount.
	 */
	int alternateStart;
	int alternateEnd;
	/** 1: the sequence waits while the actor is still moving (Trig); read as {@code delayType * -1128908439}. */
	int delayType;
	/** What a new request for this running sequence does (OverlayMessage.updateSequence); read as {@code -1127724015 * restartMode}. */
	int restartMode;
	/** A sequence of lower priority does not replace a running one; read as {@code -1407034777 * priority}. */
	int priority;
	/** The sound each frame starts (IconBounds.queueSoundForFrame), null where a frame plays none. */
	Region[] sounds;

	/**
	 * Opcode 1: a frame count short, then that many frame lengths, frame id low shorts and frame
	 * id high shorts. 2: frameStep short. 8: maxLoops byte (the sequence then limits its loops).
	 * 14: animated model id int. 15: sequenceFlag. 16: first and end frame shorts of the animated
	 * model. 17: delayType byte. 13: a frame count byte, then each frame's sound: its sound effect
	 * id plus one as a short (0: none) and, for a sound, its loops and range bytes. 0 ends the
	 * definition.
	 */
	void decode(Buffer buffer) {
		// Unknown opcodes read no payload, so the byte after one is taken as an opcode.
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				// All lengths come first, then the low shorts of every id, then the high shorts.
				int count = buffer.readUnsignedShort(0);
				this.frameLengths = new int[count];
				this.frameIds = new int[count];
				for (int i = 0; i < count; ++i) {
					this.frameLengths[i] = buffer.readUnsignedShort(0);
				}
				for (int i = 0; i < count; ++i) {
					this.frameIds[i] = buffer.readUnsignedShort(0);
				}
				for (int i = 0; i < count; ++i) {
					// The high short fills bits 16 and up. Low 5 with high 2 gives 131077.
					this.frameIds[i] += buffer.readUnsignedShort(0) << 16;
				}
			} else if (opcode == 2) {
				this.frameStep = buffer.readUnsignedShort(0) * -1104931475;
			} else if (opcode == 8) {
				this.maxLoops = buffer.readUnsignedByte(0) * -1004778379;
				// Any opcode 8 turns the limit on, even one with a count of 0.
				this.limitsLoops = true;
			} else if (opcode == 13) {
				this.sounds = new Region[buffer.readUnsignedByte(0)];
				for (int i = 0; i < this.sounds.length; ++i) {
					// Stored as id plus one, so 0 means no sound. The two bytes follow only for a
					// sound.
					int sound = buffer.readUnsignedShort(0) - 1;
					if (sound >= 0) {
						// Java evaluates arguments left to right, so the loops byte is read before
						// the range byte.
						this.sounds[i] = new Region(sound, buffer.readUnsignedByte(0), buffer.readUnsignedByte(0), 0);
					}
				}
			} else if (opcode == 14) {
				this.alternateId = buffer.readInt(0);
			} else if (opcode == 15) {
				this.sequenceFlag = true;
			} else if (opcode == 16) {
				this.alternateStart = buffer.readUnsignedShort(0);
				this.alternateEnd = buffer.readUnsignedShort(0);
			} else if (opcode == 17) {
				// Stored scaled. delayType * -1128908439 gives back the byte.
				this.delayType = buffer.readUnsignedByte(0) * -1766988071;
			}
		}
	}

	/** The sequence of that id, loaded on first use (empty when the file is missing). */
	static RSSequenceDefinition copy$SequenceDefinition_get(int id, byte guard) {
		CacheStore sequence = (CacheStore) firstCache.get(id);
		if (sequence == null) {
			// Group 12 of the config archive holds the sequences, one file per id.
			byte[] data = archive.takeFile(12, id, 0);
			sequence = new CacheStore();
			// A missing file still yields an empty sequence. It is cached, so the file lookup is
			// not repeated.
			if (data != null) {
				sequence.decode(new Buffer(data));
			}
			firstCache.put(sequence, id);
		}
		return sequence;
	}

	boolean hasAlternateFrames(int guard) {
		return this.alternateId >= 0;
	}

	int alternateFrameCount(byte guard) {
		// 0 when opcode 16 never appeared. The result is negative if the end is below the start.
		return this.alternateEnd - this.alternateStart;
	}

	@Override
	public int[] getFrameIDs() {
		return this.frameIds;
	}

	@Override
	public boolean isCachedModelIdSet() {
		// The same test as hasAlternateFrames.
		return this.alternateId >= 0;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}
}
