package unnamed;

/**
 * Supplies the PCM player device that the audio is mixed into.
 */
public interface ByteStore {
	PcmPlayer createDevice(byte guard);
}
