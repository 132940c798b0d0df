package unnamed;

/** Makes the PCM players that write to the sound device. The argument is a guard. */
public interface ByteStore {
	/**
	 * The byte is the guard named in the type comment, not a setting of the player.
	 */
	PcmPlayer createDevice(byte guard);
}
