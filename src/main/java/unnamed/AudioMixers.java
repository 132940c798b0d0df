package unnamed;

/** The mixer the sound effects are added to; it is the first stream of the output mixer. */
public class AudioMixers {
	/**
	 * Static and shared, so every sound effect goes to this one mixer.
	 */
	static SoundStreamMixer mainMixer;
}
