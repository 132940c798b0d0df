package unnamed;

/**
 * An animation sequence's sounds: one entry per frame, null where a frame plays none.
 */
public class SoundSequence {

	Region[] sounds;
}
