/*
 * Holds an enabled flag and four signed bytes for a ScriptBlock owner. The three read methods all
 * parse the same five bytes: an unsigned byte where only 1 means enabled, then pan, pitch, volume
 * and delay. The four write methods each copy these fields into a PacketSink. A static helper
 * queues a sound effect into the client's shared arrays.
 */
package unnamed;

public class StateBlock extends PacketStateBase {
	byte volume;

	byte pan;

	byte pitch;

	byte delay;

	final ScriptBlock owner;

	static final int VERSION = 1001;

	@Override
	void writeSnapshot(PacketSink v) {
		// Every writer uses the same mapping: enabled to allowGuests, pan to talkRank, pitch to
		// kickRank, volume to lootShareRank, and delay to coinShare.
		v.allowGuests = enabled;
		v.talkRank = pan;
		v.kickRank = pitch;
		v.lootShareRank = volume;
		v.coinShare = delay;
	}

	boolean enabled;

	@Override
	void readIndexed(Buffer buffer, int check) {
		try {
			if (buffer.readUnsignedByte(-1849888501) == 1) {
				if (check != 1253598633) {
					throw new IllegalStateException();
				}
				this.enabled = true;
			} else {
				this.enabled = false;
			}
			// The read order is pan, pitch, volume, delay, not the declaration order, and every
			// read method keeps it.
			this.pan = buffer.readByte(1393193570);
			this.pitch = buffer.readByte(1393193570);
			this.volume = buffer.readByte(1393193570);
			this.delay = buffer.readByte(1393193570);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fz.az(" + ')');
		}
	}

	@Override
	void writeFlagged(PacketSink sink, byte dummy) {
		try {
			sink.allowGuests = enabled;
			sink.talkRank = pan;
			sink.kickRank = pitch;
			sink.lootShareRank = volume;
			sink.coinShare = delay;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fz.ah(" + ')');
		}
	}

	@Override
	void readDelta(Buffer buffer) {
		enabled = buffer.readUnsignedByte(-1296891959) == 1;
		pan = buffer.readByte(1393193570);
		pitch = buffer.readByte(1393193570);
		volume = buffer.readByte(1393193570);
		delay = buffer.readByte(1393193570);
	}

	static void queueSoundEffect(int soundId, int x, int y, int delay) {
		try {
			// Nothing is queued when the sound effect volume is zero, when x is zero, or when
			// fifty effects are already queued.
			if (ClientPreferences.current.getSoundEffectVolume(697132962) != 0) {
				if (delay <= -1429899503) {
					throw new IllegalStateException();
				}
				// at most 50 sound effects can be queued at once
				if (0 != x && client.queuedSoundEffectCount * -1120697751 < 50) {
					if (delay <= -1429899503) {
						return;
					}
					// soundId, x and y fill the slot at the current count, and the slot's effect,
					// location and flags are cleared; the delay parameter is only checked, not
					// stored.
					client.queuedSoundEffectIds[0 + client.queuedSoundEffectCount * -1120697751] = soundId;
					client.queuedSoundEffectRepeats[client.queuedSoundEffectCount * -1120697751 + 0] = x;
					client.queuedSoundEffectDelays[0 + -1120697751 * client.queuedSoundEffectCount] = y;
					client.queuedSoundEffects[0 + -1120697751 * client.queuedSoundEffectCount] = null;
					client.queuedSoundEffectLocations[0 + -1120697751 * client.queuedSoundEffectCount] = 0;
					client.queuedSoundEffectFlags[0 + -1120697751 * client.queuedSoundEffectCount] = 0;
					client.queuedSoundEffectCount += -455463463;
					client.queuedSoundEffectCountChanged(-1);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fz.hg(" + ')');
		}
	}

	@Override
	void writeDelta(PacketSink v) {
		v.allowGuests = enabled;
		v.talkRank = pan;
		v.kickRank = pitch;
		v.lootShareRank = volume;
		v.coinShare = delay;
	}

	@Override
	void readState(Buffer buffer) {
		enabled = buffer.readUnsignedByte(-1804682662) == 1;
		pan = buffer.readByte(1393193570);
		pitch = buffer.readByte(1393193570);
		volume = buffer.readByte(1393193570);
		delay = buffer.readByte(1393193570);
	}

   StateBlock(ScriptBlock owner) {
      super();
      this.owner = owner;
   }

	@Override
	void writeFullState(PacketSink v) {
		v.allowGuests = enabled;
		v.talkRank = pan;
		v.kickRank = pitch;
		v.lootShareRank = volume;
		v.coinShare = delay;
	}
}
